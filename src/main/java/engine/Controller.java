package engine;

/**
 * Methods related to input items, such as mouse input.
 */
public class Controller {

	
	/**
	 * Make a spark of blood at this x y location.
	 * @param x
	 * @param y
	 */
	public void makeSpark(float x, float y){
		Gamestate.getCurrent().makeBlood(x, y, 0f);
		
	}//makeSpark
	
	/**
	 * Store the x y location for the mouse.
	 * @param x
	 * @param y
	 */
	public void setMouseCoords(float x, float y){
		// Writes into the current gamestate, so a current gamestate must exist before mouse input
		// arrives.
		Gamestate.getCurrent().mouseLocation.x = x;
		Gamestate.getCurrent().mouseLocation.y = y;
	}//setMouseCoords
	
}//Controller
