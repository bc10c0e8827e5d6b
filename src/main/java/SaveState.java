import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import framework.serialization.StreamSerializable;

/**
 * Snapshot of player progress written to and read from a data stream in a fixed binary order. The
 * constructor and setState copy values from the game and clear saved. writeTo emits seven ints, a
 * collected/markerDrawn pair for the first 11 items, the room and the tagalog flag. readFrom
 * consumes them in the same order.
 */
public class SaveState implements StreamSerializable {

	protected int x, y;
	protected int health;
	protected int coins, gems;
	protected int pearls;
	protected int kills;
	protected Item[] items;
	protected boolean saved;
	protected int room;
	protected boolean tagalog;

	public SaveState(int x, int y, int health, int coins, int gems,
			int pearls, int kills, Item[] items, int room, boolean tagalog) {
		this.x = x;
		this.y = y;
		this.health = health;
		this.coins = coins;
		this.gems = gems;
		this.pearls = pearls;
		this.kills = kills;
		// Only the array reference is stored, so readFrom later updates the game's own Item
		// objects.
		this.items = items;
		saved = false;
		this.room = room;
		this.tagalog = tagalog;
	}

	public void setState(int x, int y, int health, int coins,
			int gems, int pearls, int kills, Item[] items, int room,
			boolean tagalog) {
		this.x = x;
		this.y = y;
		this.health = health;
		this.coins = coins;
		this.gems = gems;
		this.pearls = pearls;
		this.kills = kills;
		this.items = items;
		saved = false;
		this.room = room;
		this.tagalog = tagalog;
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(x);
		out.writeInt(y);
		out.writeInt(health);
		out.writeInt(coins);
		out.writeInt(gems);
		out.writeInt(pearls);
		out.writeInt(kills);
		// The count of 11 is fixed. items must have at least 11 entries on both write and read,
		// and any change to count or order misreads saves made with the old layout.
		for (int i = 0; i < 11; i++) {
			out.writeBoolean(items[i].collected);
			out.writeBoolean(items[i].markerDrawn);
		}
		out.writeInt(room);
		out.writeBoolean(tagalog);
		System.out.println("serializing");
	}

	public void readFrom(DataInputStream in) throws IOException {
		this.x = in.readInt();
		this.y = in.readInt();
		this.health = in.readInt();
		this.coins = in.readInt();
		this.gems = in.readInt();
		this.pearls = in.readInt();
		this.kills = in.readInt();
		// readFrom writes into existing Item objects rather than creating them, so items must be
		// set before reading.
		for (int i = 0; i < 11; i++) {
			items[i].collected = in.readBoolean();
			items[i].markerDrawn = in.readBoolean();
		}
		this.room = in.readInt();
		this.tagalog = in.readBoolean();
		System.out.println("deserializing");
	}
	
}
