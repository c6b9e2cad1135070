/*
 * Plays a sound effect at random while a game object stays active: every 500 ms, with chance
 * effectRate, it plays effectToPlay, and stops once cease is set or the object goes inactive.
 */
package engine;

public class SoundEffectThread extends Thread {

	boolean cease = false;

	GameObject targetObject = null;
	
	SoundEffectThread(GameObject g) {
		targetObject = g;
	}
	
	float effectRate = 0.3f;
	String effectToPlay = "";
	
	public void run ( )  {
		while (!cease) {
			if (!targetObject.active) {
				cease = true;
				continue;
			}
			
			if (Math.random() < effectRate ) {
				AudioManager.playResource(effectToPlay);
			}
			
			try {
				sleep (500);
			}
			catch (InterruptedException ie) { }
		}
	}	
}
