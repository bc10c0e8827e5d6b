/*
 * Contract for objects that write their state to a data stream and rebuild it from one.
 */
package framework.serialization;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface StreamSerializable {

    public void readFrom(DataInputStream stream) throws IOException;
    public void writeTo(DataOutputStream stream) throws IOException;
}
