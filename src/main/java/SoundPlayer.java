import com.nokia.mid.sound.Sound;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SoundPlayer {
	/**
	 * 
	 * Load all data stream out of specific resource into 
	 * a byte array.
	 * 
	 * @param resourcePath should be absolute path under res folder or src root of built package
	 * @return the resource's bytes, or null if it could not be read
	 */
	public  byte[] readResource(String resourcePath) {
		InputStream stream = null;
		ByteArrayOutputStream bos = null;
		byte data[] = null;
		try {
			stream = resourcePath.getClass().getResourceAsStream(resourcePath);
			bos = new ByteArrayOutputStream();
			int ch;
			while ((ch = stream.read()) != -1) {
				bos.write(ch);
			}
			data = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{
				bos.close();
				stream.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return data;
	}
	
	protected Sound loadSound(String fileName) {
		Sound result = null;
		try {

			int type = Sound.FORMAT_TONE;

			// obtain the raw sound data
			byte[] sampledAudio = this.readResource(fileName);

			// create the Sound object
			result = new Sound(sampledAudio, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void playSound(Sound sound,boolean toLoop){
		if (sound != null) {
			if (sound.getState() != Sound.SOUND_UNINITIALIZED && sound.getState() != Sound.SOUND_PLAYING) {
				if (!toLoop) {
					sound.play(1);
				} else {
					sound.play(0);
				}
				sound.setGain(100);
			}
		}
	}
				 
}
