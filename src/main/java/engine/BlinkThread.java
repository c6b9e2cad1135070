package engine;

public class BlinkThread extends Thread {

		boolean cease = false;
		GameObject targetObject = null;
		
		/**
		 * Create a new BlinkThread
		 * @param g the object to turn on and off.
		 */
		BlinkThread(GameObject g){
			targetObject = g;
		}//ctor
		
		@Override
		public void run(){
			// Each cycle shows the object for 800 ms and hides it for 300 ms. About 30% of cycles
			// also play the goat sound.
			while(!cease){
				targetObject.active = true;
				if(Math.random() < 0.3){
					AudioManager.playResource("goat");
				}//if
				try {
					sleep(800);
				} catch (InterruptedException e) {}
				targetObject.active = false;
				try {
					sleep(300);
				} catch (InterruptedException e) {}
			}//while
			// The object is left hidden once the thread stops.
			targetObject.active = false;
		}//run
		
	}//BlinkThread
