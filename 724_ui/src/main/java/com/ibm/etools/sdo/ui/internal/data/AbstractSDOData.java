package com.ibm.etools.sdo.ui.internal.data;

import com.ibm.etools.sdo.ui.internal.consts.SDOConstants;

import org.eclipse.core.resources.IProject;

/**
 * Base holder for one SDO tag's settings; the action starts as FILL and the fill-out UI starts
 * displayed.
 */
public abstract class AbstractSDOData  implements ISDOData, SDOConstants{
	private IProject fProject;
	private boolean configureExistingData = false;
	private String fExistingFilePath;
	private boolean fUseExistingFile;
	private boolean fUseExistingSDOFromScope;
	private String fExistinSDOObjectScope;
	private String fExistinSDOObjectKey;
	private boolean fIsDisplayUI = true;
	private String fId;
	private boolean fFieldsModelInit = false;		
	private boolean fGenerateDefaultUI;
	private boolean fUseStaticSDOs;
	
	private int fAction=FILL; 
	private String fSubPath;
	private ITagRegionData fTagData;
	
	/**
	 * @return Returns the fId.
	 */
	public String getId() {
		return fId;
	}
	/**
	 * If the tag is set to create, the id is tied to the variablename of
	 * the tag. The variable name of the tag should always begin with a
	 * lower case although the attribute name may begin with a capital.
	 * 
	 * @param id The id to set.
	 */
	public void setId(String id) {
		// A null id is stored as is; only the first character is ever changed.
		if (id != null){
			// A single capital letter is lowered, so "A" becomes "a".
			if (id.length() == 1){
				if (Character.isUpperCase(id.charAt(0))){
					id = new StringBuilder().append(Character.toLowerCase(id.charAt(0))).toString();
				}
			}else if (id.length() > 1){				
				// The first letter is lowered only when the second is not a capital: "Name"
				// becomes "name", but "URL" stays "URL".
				if (Character.isUpperCase(id.charAt(0)) && !Character.isUpperCase(id.charAt(1))){
					id = new StringBuilder().append(Character.toLowerCase(id.charAt(0))).append(id.substring(1)).toString();				 
				}
			}
		}
		fId = id;
	}
	
	/**
	 * Stores the id exactly as given, skipping the lower-casing done by setId.
	 */
	protected void setIdUnchanged(String id) {
		fId = id;
	}

	/**
	 * @return Returns the fIsDisplayUI.
	 */
	public boolean isDisplayUI() {
		return fIsDisplayUI;
	}
			
	/**
	 * Sets whether the fill out UI is displayed.
	 * @param setDisplay The fIsDisplayUI to set.
	 */
	public void setDisplayUI(boolean setDisplay) {
		fIsDisplayUI = setDisplay;		
	}
		
	
	/**
	 * @return Returns the fGenerateDefaultUI, or false if the UI is not displayed.
	 */
	public boolean isGenerateDefaultUI() {
		// Turning off the display UI also reports default UI generation as off, whatever
		// fGenerateDefaultUI holds; the stored flag itself is kept.
		boolean ret = isDisplayUI();
		if (ret)
			ret = fGenerateDefaultUI;
		return ret;
	}
	
	/**
	 * @param generateDefaultUI The fGenerateDefaultUI to set.
	 */
	public void setGenerateDefaultUI(boolean generateDefaultUI) {
		this.fGenerateDefaultUI = generateDefaultUI;
	}

	public boolean isFieldsModelInit() {
		return fFieldsModelInit;
	}

	public void setFieldsModelInit(boolean modelInit) {
		fFieldsModelInit = modelInit;
	}

	
	/**
	 * @return Returns the page type.
	 * */
	public String getPageType() {
		// Always JSTL here.
		return "JSTL";
	}
		
	/**
	 * @return Returns the fUseExistingFile.
	 */
	public boolean isUseExistingFile() {
		return fUseExistingFile;
	}
	
	/**
	 * @return Returns the configureExistingData.
	 */
	public boolean isConfigureExistingData() {
		return configureExistingData;
	}
	
	/**
	 * @param configureExistingData The configureExistingData to set.
	 */
	public void setConfigureExistingData(boolean configureExistingData) {
		this.configureExistingData = configureExistingData;
	}

	/**
	 * @param useExistingFile The fUseExistingFile to set.
	 */
	public void setUseExistingFile(boolean useExistingFile) {
		fUseExistingFile = useExistingFile;
	}
	
	/**
	 * @return Returns the fExistingFilePath.
	 */
	public String getExistingFilePath() {
		return fExistingFilePath;
	}
	
	/**
	 * @param existingFilePath The fExistingFilePath to set.
	 */
	public void setExistingFilePath(String existingFilePath) {
		// The path is also pushed to the tools factory as its metadata file name, so tag data must
		// be set first or this throws a NullPointerException.
		fExistingFilePath = existingFilePath;
		getTagData().getSDOToolsFactory().setMetadataFileName(existingFilePath);
	}
		
	/**		 
	 * @return Returns how the data should be filled.
	 * */
	public int getAction() {
		return fAction;
	}
	
	/**
	 * Sets how the data should be filled (ie for create) of for a create of
	 * use an existing sdo.
	 *  
	 * @param action The action to set.
	 */
	public void setAction(int action) {
		// The value is not checked against FILL or CREATE.
		this.fAction = action;
	}

	/**
	 * @return Returns the fUseExistingSDOFromScope.
	 */
	public boolean isUseExistingSDOFromScope() {
		return fUseExistingSDOFromScope;
	}
	
	/**
	 * @param useExistingSDOFromScope The fUseExistingSDOFromScope to set.
	 */
	public void setUseExistingSDOFromScope(boolean useExistingSDOFromScope) {
		fUseExistingSDOFromScope = useExistingSDOFromScope;
	}
	/**
	 * @return Returns the fExistinSDOObjectKey.
	 */
	public String getExistingSDOObjectKey() {
		return fExistinSDOObjectKey;
	}
	/**
	 * @param existinSDOObjectKey The fExistinSDOObjectKey to set.
	 */
	public void setExistingSDOObjectKey(String existinSDOObjectKey) {
		fExistinSDOObjectKey = existinSDOObjectKey;
	}
		
	/**
	 * @return Returns the fExistinSDOObjectScope.
	 */
	public String getExistingSDOObjectScope() {
		return fExistinSDOObjectScope;
	}
	/**
	 * @param existinSDOObjectScope The fExistinSDOObjectScope to set.
	 */
	public void setExistingSDOObjectScope(String existinSDOObjectScope) {
		fExistinSDOObjectScope = existinSDOObjectScope;
	}
	/**
	 * @return Returns an optional sub path for the scoped object.
	 */
	public String getExistingSDOSubPath() {
		return fSubPath;
	}
	/**
	 * @param path An optional sub path for the scoped object
	 */
	public void setExistingSDOSubPath(String path) {
		fSubPath = path;
	}
	/**
	 * @param tagData The fTagData to set.
	 */
	public void setTagData(ITagRegionData tagData) {
		// Must be set before setExistingFilePath, which reads it.
		fTagData= tagData;
	}
	/**
	 * @return Returns the fTagData.
	 */
	public ITagRegionData getTagData() {
		return fTagData;
	}

	/**
	 * @return Returns the project.
	 */
	public IProject getProject() {
		return fProject;
	}
	
	/**
	 * @param project The project to set.
	 */
	public void setProject(IProject project) {
		fProject = project;		
	}

	/**
	 * @return Returns the fUseStaticSDOs.
	 */
	public boolean isUseStaticSDOs() {
		return fUseStaticSDOs;
	}

	
	/**
	 * @param useStaticSDOs The fUseStaticSDOs to set.
	 */
	public void setUseStaticSDOs(boolean useStaticSDOs) {
		fUseStaticSDOs = useStaticSDOs;
	}

}
