package engine;

/**
 * Class used to store information about the various
 * types of units in the game.
 */
public class GameObjectTypes {

	/**
	 * These are compared against GameObject.type. UNASSIGNED, 0, is the default for a new object.
	 */
	public static final int UNASSIGNED = 0;
	public static final int DRAGONHEAD = 1;  
	public static final int DRAGONBODY = 2; 
	public static final int ARCHER = 3;
	public static final int WARRIOR = 4;
	public static final int PARTICLE = 5;
	public static final int ARROW = 6;
	public static final int GOAT = 7;
	public static final int PARTICLETARGET = 8;
}//GameObjectTypes
