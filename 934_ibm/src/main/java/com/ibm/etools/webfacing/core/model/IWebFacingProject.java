package com.ibm.etools.webfacing.core.model;

import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.WebFacingProjectProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 *
 * WebFacing Project interface.
 * 
 */
public interface IWebFacingProject extends IWebFacingElement {
	/**
	 * Project nature identifier that marks an Eclipse project as a WebFacing project.
	 */
	public static final String NATURE_ID = "com.ibm.etools.iseries.webfacing.webfacingnature";

	/**
	 * 
	 * @return Returns the cfgFile.
	 */
	public IFile getCfgFile();
	/**
	 * 
	 * @return Returns the clFolder.
	 */
	public ICLFolder getCLFolder();
	/**
	 * 
	 * @return Returns the ddsFolder.
	 */
	public IDDSFolder getDDSFolder();
	/**
	 * 
	 * @return Returns the uimFolder.
	 */
	public IUIMFolder getUIMFolder();
	
	/**
	 * @return Returns the underlying project.
	 */
	public IProject getProject();
	
	/**
	 * @param cfgFile The cfgFile to set.
	 */
	public void setCfgFile(IFile cfgFile);
	/**
	 * @param clFolder The clFolder to set.
	 */
	public void setCLFolder(ICLFolder clFolder);
	/**
	 * @return Returns the webfacingDefinition.
	 */
	public WebFacingProjectDefinition getDefinition();
	/**
	 * @return true if the dds jars need to migrated.
	 */
	public boolean isMigrationRequired();
	/**
	 * @param ddsFolder The ddsFolder to set.
	 */
	public void setDDSFolder(IDDSFolder ddsFolder);
	
	/**
	 * @param uimFolder The uimFolder to set.
	 */
	public void setUIMFolder(IUIMFolder uimFolder);
	
	/**
	 * @param webfacingDefinition The webfacingDefinition to set.
	 */
	public void setDefinition(WebFacingProjectDefinition webfacingDefinition);
	
	/** 
	 * @return IStyleFolder
	 */
	public IStyleFolder getStyleFolder();

	/**
	 * Sets the style folder returned by getStyleFolder.
	 */
	public void setStyleFolder(IStyleFolder styleFolder);
	/**
	 * Majority of workflow
	 *
	 */
	public void getData();
	/**
	 * @return Returns the pData.
	 */
	public IWebFacingPropertyData getPropertyObject();
	/**
	 * @param data The pData to set.
	 */
	public void setPropertyObject(IWebFacingPropertyData data);
	
	/**
	 * 
	 * @return true if migration of Webfacing projects should be done
	 */
	public boolean isJ2EEMigrationRequired();
	
	/**
	 * 
	 * @param setting - the project j2ee level to set
	 */
	public void setProjectJ2EELevel(String setting);
	
	/** 
	 * 
	 * @return true if HATS is enabled for this project.
	 */
	public boolean isHATSEnabled();
	
	/**
	 * 
	 * @param ddsFiles IDDSFiles that user selected. Models should not be added till the project is created, since if
	 * the user cancels, the model should not be updated.
	 */
	public void setProjectCreationDDSInfo(String[] ddsFiles);
	
	/**
	 * 
	 * @param uimFiles IUIMFiles that user selected. Models should not be added till the project is created, since if
	 * the user cancels, the model should not be updated.
	 */
	public void setProjectCreationUIMInfo(String[] uimFiles);
	
	/**
	 * 
	 * @param properties that the user selected. Models should not be added till the project is created, since if
	 * the user cancels, the model should not be updated.
	 */
	public void setProjectCreationProperties(WebFacingProjectProperty properties);
	
	/**
	 * Retrieves the DDS resources information that the user selected.
	 * @return string array of DDS resources that were selected on the DDS Folder page.
	 */
	public String[] getProjectCreationDDSInfo();
	
	/**
	 * Retrieves the UIM resources information that the user selected.
	 * @return string array of UIM resources that were selected on the DDS Folder page.
	 */
	public String[] getProjectCreationUIMInfo();
	
	/**
	 * Retrieves that project properties the user selected.
	 * @return project properties that were selected on the DDS Folder page.
	 */
	public WebFacingProjectProperty getProjectCreationProperties();
	/**
	 * @return project j2ee level.
	 */
	public String getProjectJ2EELevel();
}
