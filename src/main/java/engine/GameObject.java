package engine;

import LandeRex.AIController;

/**
 * Base class for objects in a gamestate, could be used for other purposes.
 * All variables are public.
 */
public class GameObject {

	/**
	 * Current x coordinate of this object.
	 */
	public float x;
	
	/**
	 * Current y coordinate of this object.
	 */
	public float y;
	
	/**
	 * Current rotation of this object.
	 */
	public float r;
	
	/**
	 * Current velocity of this object.
	 */
	public float v;
	
	/**
	 * Type of this object.
	 * Reference GameObjectTypes class for possible values.  
	 */
	public int type = GameObjectTypes.UNASSIGNED;
	
	/**
	 * If the object has an image this is the ID used to look up the image
	 */
	public String imageID = "";
	
	/**
	 * The maximum velocity of this object
	 */
	public float maxV = 100f;
	
	/**
	 * The diameter of a circle surrounding the object, used to check for hits
	 * with other objects.
	 */
	public float hitDiameter = 0f;
	
	/**
	 * True if this object is visible and active
	 */
	public boolean active = true;
	
	/**
	 * The AIController for this object.
	 */
	public AIController aiController = null;
	
	/**
	 * True if the object can be 'eaten', by the dragon head. 
	 */
	public boolean edible = true;
	
	/**
	 * Only objects that are considered inUse = true are part of
	 * gameplay.  Otherwise they should be placed off screen and 
	 * contain inactive AIController objects etc.
	 */
	public boolean inUse = true;
	
	
	/**
	 * How high the object is "off the ground"
	 */
	public float height = 50;
}//GameObject
