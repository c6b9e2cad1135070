/*
 * Shared contract: each controller returns its object and advances it one step.
 */
package LandeRex;

import engine.GameObject;

public interface AIController{

	public GameObject getMe();
	public void aiStep();
}
