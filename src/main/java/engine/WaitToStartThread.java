/*
 * After a two-second pause, points the last dragon segment's follow controller at the mouse
 * location so the dragon starts chasing the pointer.
 */
package engine;

import LandeRex.FollowAI;

public class WaitToStartThread extends Thread {

	Gamestate g = null;
	
	WaitToStartThread(Gamestate g) {
		this.g = g;
	}
	
	@Override
	public void run() {
		try {
			// An interrupt only cuts the wait short and is otherwise ignored.
			sleep(2000);
		} catch (InterruptedException e) {
		}
		
		FollowAI follow = (FollowAI) g.dragon.get(g.dragon.size() - 1).aiController;
		follow.setTarget(g.mouseLocation);
	}
}
