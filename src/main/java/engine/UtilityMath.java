package engine;

/**
 * Distance and heading helpers for moving game objects about.
 */
public class UtilityMath {

	/**
	 * Straight-line distance between two points.
	 */
	public static float distance(float x1, float y1, float x2, float y2){
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}//distance
	
	/**
	 * Distance along one axis, a cheap test before distance.
	 */
	public static float distanceTestA(float a, float b){
		return Math.abs(a - b);
	}//distanceTestA
	
	/**
	 * Heading in radians from the first point to the second, as Gamestate moves by v*cos(r) in x
	 * and v*sin(r) in y.
	 */
	public static float angleFrom(float x1, float y1, float x2, float y2){
		return (float) Math.atan2(y2 - y1, x2 - x1);
	}//angleFrom
	
}//UtilityMath
