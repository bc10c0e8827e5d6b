/*
 * Persists objects implementing StreamSerializable as one record per named MIDP record store
 * through a stateless shared instance. save deletes any existing store, serializes the object into
 * a byte array, then creates the store and adds that array as its single record. load skips a
 * missing store, reads the record that comes last in the enumeration and lets the object rebuild
 * itself from it.
 */
package framework.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreManager {

    private static RecordStoreManager instance = new RecordStoreManager();

    private RecordStoreManager() {
    }

    public static RecordStoreManager getInstance() {
        return instance;
    }

    public boolean exists(String recordStoreName) {
        try {
            // listRecordStores yields null when the suite owns no stores, so that case is treated
            // as absent.
            String[] storeNames = RecordStore.listRecordStores();

            if (storeNames == null) {
                return false;
            }

            for (int i = 0; i < storeNames.length; i++) {
                if (storeNames[i].equals(recordStoreName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure while listing counts as absent, so deleteStore and load then do nothing.
            return false;
        }

        return false;
    }

    public void deleteStore(String recordStoreName) {
        if (!exists(recordStoreName)) {
            return;
        }

        try {
            RecordStore.deleteRecordStore(recordStoreName);
        } catch (Exception e) {
            // It's not critical if the deletion fails.
            // If in any case we can't overwrite the record
            // in a store, a RecordStoreException will be thrown.
        }
    }

    public void save(String recordStoreName, StreamSerializable streamSerializable)
            throws IOException, RecordStoreException {

        // Deleting first leaves the new record as the only one in the store.
        deleteStore(recordStoreName);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Serialization finishes before the store opens, so a writeTo failure leaves the name with
        // no store at all.
        streamSerializable.writeTo(new DataOutputStream(bos));

        RecordStore recordStore = RecordStore.openRecordStore(recordStoreName, true);

        byte[] record = bos.toByteArray();
        try {
            recordStore.addRecord(record, 0, record.length);
        } finally {
            // Closing in finally runs even when addRecord throws, which can leave an empty store
            // that load rejects.
            recordStore.closeRecordStore();
        }
    }

    public void load(String recordStoreName, StreamSerializable streamSerializable)
            throws IOException, RecordStoreException {

        if (!exists(recordStoreName)) {
            // A missing store leaves the passed object unchanged.
            return;
        }

        RecordStore recordStore = RecordStore.openRecordStore(recordStoreName, false);

        try {
            // Only the last record is used.
            // Obsolete records are not deleted from the store.
            byte[] record = null;
            // With no filter or comparator, the traversal order decides which record is last.
            RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                record = re.nextRecord();
            }
            re.destroy();

            // a store left empty, as by a failed save, holds nothing to load
            if (record == null) {
                throw new RecordStoreException("no record in " + recordStoreName);
            }
            ByteArrayInputStream bis = new ByteArrayInputStream(record);
            streamSerializable.readFrom(new DataInputStream(bis));
        } finally {
            recordStore.closeRecordStore();
        }
    }
}
