package engine;

/**
 * Poll the Visualisor/Gamestate for draw/update
 * steps and time each step, sleeping so that steps
 * are at least 10ms apart.
 */
public class Doodler extends Thread {

	Visualisor v = null;
	/**
	 * Create a doodler thread
	 * @param v - Visualisor thread to draw and elicit drawstep.
	 */
	public Doodler(Visualisor v){
		this.v = v;
	}//ctor
	
	
	public void run(){
		while(true){
			long startTime = System.currentTimeMillis();
			
			if(v!=null){
				v.doPaintStep();
			}//if
			
			if(Gamestate.getCurrent() != null){
				Gamestate.getCurrent().updateStep();
			}//if
			
			long doneTime = System.currentTimeMillis();
			long timeTaken = doneTime - startTime;
			// Each pass is padded to at least 10 ms, which is about 100 passes a second. Slower
			// passes run back to back with no catch-up.
			if(timeTaken < 10){
				try {
					sleep(10 - timeTaken);
				} catch (InterruptedException e) {
					
				}
			}//if
			
			
		}//while
	}//run
	
	
}//Doodler
