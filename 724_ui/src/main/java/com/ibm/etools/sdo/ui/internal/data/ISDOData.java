package com.ibm.etools.sdo.ui.internal.data;

import org.eclipse.core.resources.IProject;

/**
 * Settings for one SDO tag on a page.
 */
public interface ISDOData{
		
	/**
	 * Values for setAction: FILL fills in data access, CREATE creates the data.
	 */
	public static final int FILL = 0;
	public static final int CREATE = 1;
	
	
	/**
	 * @return Returns the project.
	 */
	public IProject getProject();
	/**
	 * @param project The project to set.
	 */
	public void setProject(IProject project); 
	/**		 
	 * @return Returns how the data should be filled.
	 * */
	public int getAction();
	/**
	 * Sets how the data should be filled (ie for create) of for a create of
	 * use an existing sdo.
	 *  
	 * @param action The action to set.
	 */
	public void setAction(int action);
	
	/**
	 * @return Returns the fId.
 	 */
	public String getId();
	/**
	 * If the tag is set to create, the id is tied to the item name of
	 * the tag. The item name of the tag should always begin with a
	 * lower case although the item may begin with a capital.
	 * 
	 * @param id The id to set.
	 */
	public void setId(String id); 
	/**
	 * Returns whether values for access of the data should be filled in.
	 * This really means is the data selected on the JSP.
	 * 
	 * @return Returns whether the fill out UI should be displayed.
	 */
	
	public boolean isDisplayUI(); 
	/**
	 * Sets whether values for access of the data should be filled in.
	 * This really means is the data selected on the JSP.
	 *  
	 * @param setDisplay Whether the fill out UI should be displayed.
	 */
	public void setDisplayUI(boolean setDisplay); 
	
	 /**
	  * Implementations may report false whenever the display UI is off.
	  */
	 public boolean isGenerateDefaultUI();	
	 public void setGenerateDefaultUI(boolean generateDefaultUI);

	public String getPageType();

	public boolean isUseExistingFile();	
	public boolean isConfigureExistingData();
	public void setConfigureExistingData(boolean configureExistingData);
	
	public void setUseExistingFile(boolean useExistingFile);	
	
	public String getExistingFilePath();
	/**
	 * Implementations may also update the tag's metadata file name.
	 */
	public void setExistingFilePath(String existingFilePath);

	public boolean isUseExistingSDOFromScope();
	public void setUseExistingSDOFromScope(boolean useExistingSDOFromScope);
	public String getExistingSDOObjectKey();
	public void setExistingSDOObjectKey(String existinSDOObjectKey);
	public String getExistingSDOObjectScope();
	public void setExistingSDOObjectScope(String existinSDOObjectScope);
	public String getExistingSDOSubPath();
	/**
	 * An optional sub path within the object found under the scope and key.
	 */
	public void setExistingSDOSubPath(String path);
	public boolean isUseStaticSDOs();
	public void setUseStaticSDOs(boolean useStaticSDOs);	
	public ITagRegionData getTagData();

}
