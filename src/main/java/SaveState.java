import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import framework.serialization.StreamSerializable;

public class SaveState implements StreamSerializable {

	protected int stage;
	protected int startX, startY;
	protected int goalX, goalY;
	protected int timeLimit;
	protected int speed;
	protected Item[] cells;
	protected boolean saved;
	protected int score;
	protected boolean complete;

	public SaveState(int stage, int startX, int startY, int goalX, int goalY,
			int timeLimit, int speed, Item[] cells, int score, boolean complete) {
		this.stage = stage;
		this.startX = startX;
		this.startY = startY;
		this.goalX = goalX;
		this.goalY = goalY;
		this.timeLimit = timeLimit;
		this.speed = speed;
		this.cells = cells;
		saved = false;
		this.score = score;
		this.complete = complete;
	}

	public void setState(int stage, int startX, int startY, int goalX,
			int goalY, int timeLimit, int speed, Item[] cells, int score,
			boolean complete) {
		this.stage = stage;
		this.startX = startX;
		this.startY = startY;
		this.goalX = goalX;
		this.goalY = goalY;
		this.timeLimit = timeLimit;
		this.speed = speed;
		this.cells = cells;
		saved = false;
		this.score = score;
		this.complete = complete;
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(stage);
		out.writeInt(startX);
		out.writeInt(startY);
		out.writeInt(goalX);
		out.writeInt(goalY);
		out.writeInt(timeLimit);
		out.writeInt(speed);
		for (int i = 0; i < 11; i++) {
			out.writeBoolean(cells[i].collected);
			out.writeBoolean(cells[i].markerDrawn);
		}
		out.writeInt(score);
		out.writeBoolean(complete);
		System.out.println("serializing");
	}

	public void readFrom(DataInputStream in) throws IOException {
		this.stage = in.readInt();
		this.startX = in.readInt();
		this.startY = in.readInt();
		this.goalX = in.readInt();
		this.goalY = in.readInt();
		this.timeLimit = in.readInt();
		this.speed = in.readInt();
		for (int i = 0; i < 11; i++) {
			cells[i].collected = in.readBoolean();
			cells[i].markerDrawn = in.readBoolean();
		}
		this.score = in.readInt();
		this.complete = in.readBoolean();
		System.out.println("deserializing");
	}
	
}
