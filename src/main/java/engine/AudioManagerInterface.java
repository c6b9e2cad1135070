package engine;

import java.util.ArrayList;

/**
 * Common interface for the classes which control the sound in games.
 */
public interface AudioManagerInterface {

	
	//Init
	public void init() throws Exception;
	
	/**
	 * Implementations ignore names that are not in their manifest.
	 */
	public void playResource(String sampleName);
	
	
	public boolean isMute();
	
	public void setMute(boolean muteTo);
	
	public ArrayList<String> getClipList();
	
}//AudioManagerInterface
