package engine;

import java.util.Comparator;

/**
 * Orders game objects by y, lower y first, so nearer objects draw over farther ones. Nulls sort
 * after every object.
 */
public class YComparator implements Comparator<GameObject> {

	public int compare(GameObject a, GameObject b){
		if(a == null || b == null){
			return (a == null ? 1 : 0) - (b == null ? 1 : 0);
		}//if
		return Float.compare(a.y, b.y);
	}//compare
	
}//YComparator
