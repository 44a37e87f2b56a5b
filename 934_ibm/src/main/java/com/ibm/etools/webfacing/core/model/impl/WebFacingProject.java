/*
 * Represents one Eclipse project as a model element and also serves as its project nature and as a
 * runnable that reports progress. Building it from an IProject names the element after the project
 * and adds the nature ID to the project description if it is missing. Calling execute or run after
 * setProject does the same. Folder handles, the definition, creation buffers and property data are
 * injected through setters and read back through getters. setDefinition must run before getImage,
 * getProjectJ2EELevel or the migration checks, because they dereference the definition.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IStyleFolder;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.editor.stats.model.RuntimeInfo;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.ResolvePropertyObjects;
import com.ibm.etools.webfacing.ui.properties.WebFacingProjectProperty;
import com.ibm.etools.webfacing.ui.util.HATSEnabled;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.graphics.Image;

public  class WebFacingProject extends WebFacingElement implements IWebFacingProject,
		IProjectNature,IRunnableWithProgress {
	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2011 all rights reserved");
	/**
	 * Handle to config/configuration.xml, filled by getData or setCfgFile; it is only a workspace
	 * handle, so the file need not exist.
	 */
	private IFile configFile;
	private IProject project;
	private ICLFolder clFolder;
	private IDDSFolder ddsFolder;
	private IUIMFolder uimFolder;
	private IStyleFolder styleFolder;
	private Vector publishVector;
	/**
	 * Stays null until setDefinition is called; the image, J2EE level and migration methods all
	 * read it.
	 */
	private WebFacingProjectDefinition configInfo = null;
	/**
	 * Lazily filled cache. getProjectJ2EELevel sets it on first use and setProjectJ2EELevel
	 * overrides it; setting it to null makes the next read consult the definition again.
	 */
	private String projectJ2EELevel = null;
	private String as400Name;
	private IWebFacingPropertyData pData; 
	private String[] projectCreationDDSBuffer;
	private String[] projectCreationUIMBuffer;
	private WebFacingProjectProperty projectCreationProperties;
	

	
	/**
	 * Runs the setup under a progress task of unknown length (-1 is IProgressMonitor.UNKNOWN),
	 * then ends the task. project must already be set, because createWFProject reads its name.
	 */
	public void execute(IProgressMonitor monitor) throws CoreException
	{
		monitor.beginTask(WebFacingView.com_ibm_etools_webfacing_core_WebFacingProcessControl_process13, -1);
			createWFProject();
			monitor.done();
	}

	/**
	 * IRunnableWithProgress entry point. It delegates to execute and catches every exception, so
	 * nothing propagates to the caller.
	 */
	public void run(IProgressMonitor monitor) 
	{
		try
		{
			execute(monitor);
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Performs the same setup as createWFProject. A CoreException from adding the nature is
	 * printed, and the object is still built.
	 */
	public WebFacingProject(IProject project) 
	{
		super();
		this.project = project;
		setWebfacingProject(this);
		String projectName = this.project.getName();
		setName(projectName);
		setHasChildren(true);
		try{
			setProjectNature(this.project);
		}catch(CoreException e){e.printStackTrace();}
	}
	
	/**
	 * Leaves project null, so setProject must run before createWFProject, execute or run, which
	 * all dereference it.
	 */
	public WebFacingProject() 
	{
		super();
	}
	
	/**
	 * Registers this object as its own owning project, takes the project's name and marks the
	 * element as having children. Repeated calls do not add the nature twice, because
	 * setProjectNature checks for it first.
	 */
	public void createWFProject()
	{
		
		setWebfacingProject(this);
		String projectName = project.getName();
		setName(projectName);
		setHasChildren(true);
		try{
			setProjectNature(project);
		}catch(CoreException e){e.printStackTrace();}
		
	}

	/**
	 * Maps the level to a version-specific project icon; a level outside the five listed gives
	 * null. Since getProjectJ2EELevel defaults to J2EE_1_2, an unset level gets the 1.2 icon.
	 */
	private Image getProjectImage() 
	{
	   Image image = null;
	   if (getProjectJ2EELevel().equals("JAVA_EE_6_0")) {//$NON-NLS-1$
		 image = WebFacingImagePlugin.get("projectv60_obj.gif");//$NON-NLS-1$
	   } else if (getProjectJ2EELevel().equals("JAVA_EE_5_0")) {//$NON-NLS-1$
			 image = WebFacingImagePlugin.get("projectv50_obj.gif");//$NON-NLS-1$
		} else if (getProjectJ2EELevel().equals("J2EE_1_4")) {//$NON-NLS-1$
		 image = WebFacingImagePlugin.get("projectv14_obj.gif");//$NON-NLS-1$
	   } else if (getProjectJ2EELevel().equals("J2EE_1_3")) {//$NON-NLS-1$
		 image = WebFacingImagePlugin.get("projectv13_obj.gif");//$NON-NLS-1$
	   } else if (getProjectJ2EELevel().equals("J2EE_1_2")) {//$NON-NLS-1$
		 image = WebFacingImagePlugin.get("projectv12_obj.gif");//$NON-NLS-1$
	   }
	   return image;
   }

  /**
   * Uses the same level-to-icon mapping with the migration-required variants. An unknown level
   * gives null, so getImage falls through to the next source.
   */
  private Image getMigrationImage() {
      String level = getProjectJ2EELevel();
	  Image image = null;
	  if (level.equals("J2EE_1_2")) {//$NON-NLS-1$
		image = WebFacingImagePlugin.get("mig_requir12_obj.gif");//$NON-NLS-1$
	  } else if (level.equals("J2EE_1_3")) {//$NON-NLS-1$
	    image = WebFacingImagePlugin.get("mig_requir13_obj.gif");//$NON-NLS-1$
	  } else if (level.equals("J2EE_1_4")) {//$NON-NLS-1$
	    image = WebFacingImagePlugin.get("mig_requir14_obj.gif");//$NON-NLS-1$
	  } else if (level.equals("JAVA_EE_5_0")) {//$NON-NLS-1$
		image = WebFacingImagePlugin.get("mig_requir50_obj.gif");//$NON-NLS-1$
	  } else if (level.equals("JAVA_EE_6_0")) {//$NON-NLS-1$
		  image = WebFacingImagePlugin.get("mig_requir60_obj.gif");//$NON-NLS-1$
	  }
	  return image;
  }
  
  private Image getHATSEnabledImage() {
	  return WebFacingImagePlugin.get("hats_enabled_obj.gif");//$NON-NLS-1$
  }

  /**
   * Takes the first registered defined element type whose project type equals the definition's
   * type, ignoring case. The level passed comes straight from the definition, so a value given to
   * setProjectJ2EELevel is not used here. No match gives null.
   */
  private Image getExtensionPointImage() {
	  Image image = null;
	  boolean found = false;
	  IDefinedElementType elementType = null;
	  Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
	  for (int i = 0; i < types.size() && !found; i++) {
		  elementType = (IDefinedElementType)types.elementAt(i);
		  if (elementType.getProjectType().equalsIgnoreCase(configInfo.getProjectType())) {
			  // TODO need to pass more info so we get correct icon for the element type. Right now we default to 0.
			  image = elementType.getImageForElement(0, configInfo.getProjectJ2EELevel());
			  found = true;
		  }
	  }
	  return image;
  }
  
  /**
   * Each later source is tried only while the result is still null. Example: a J2EE_1_3 project
   * always needs migration, so it shows mig_requir13_obj.gif. A project needing no migration, not
   * HATS-enabled and with no extension match ends at its plain level icon.
   */
  public Image getImage() {
	  Image image = null;
	  //  migration decorator takes precedence over HATS decorator
	  if (isMigrationRequired()) {
	  	image = getMigrationImage();
	  } else if (isHATSEnabled()) {
		image = getHATSEnabledImage();
	  }
	  if (image == null)
		image = getExtensionPointImage();
	  if (image == null)
		image = getProjectImage();
	  return image;
  }

  /**
   * Both nature hooks are empty, so adding or removing the nature changes nothing else in the
   * project.
   */
  public void configure() throws CoreException {
  }

  public void deconfigure() throws CoreException {
  }

  public IFile getCfgFile() {
	return configFile;
  }

  public ICLFolder getCLFolder() 
  {
	return clFolder;
  }

  /**
   * Only resolves the config/configuration.xml handle; no content is read. If an exception occurs,
   * it is logged and configFile keeps its earlier value.
   */
  public void getData() {
	try {
	  IFolder cFolder = project.getFolder("config");//$NON-NLS-1$
	  configFile = cFolder.getFile("configuration.xml");//$NON-NLS-1$	
	} catch (Exception e) {
	  WFTrace.logError("WebfacingProject.getData()", e);//$NON-NLS-1$
	}
  }

  public IDDSFolder getDDSFolder() {
	return this.ddsFolder;
  }

  public IUIMFolder getUIMFolder() {
	return this.uimFolder;
  }

  

  
  
  
 
  public IProject getProject() {
	return this.project;
  }

  /**
   * Looks first at the cached value, then at the definition's level, and falls back to J2EE_1_2
   * when both are null. The result is cached, so later changes to the definition are not seen.
   */
  public String getProjectJ2EELevel() {
    if (null == projectJ2EELevel)	
      projectJ2EELevel = configInfo.getProjectJ2EELevel();
    if (null == projectJ2EELevel) 
      projectJ2EELevel = "J2EE_1_2";//$NON-NLS-1$
	return projectJ2EELevel;
  }

  public IStyleFolder getStyleFolder() {
	return this.styleFolder;
  }

  
  public WebFacingProjectProperty getProjectCreationProperties(){
	  return this.projectCreationProperties;
  }
  
  public String[] getProjectCreationUIMInfo() {
	  return projectCreationUIMBuffer;
  }
  
  public String[] getProjectCreationDDSInfo() {
	  return projectCreationDDSBuffer;
  }
  
  /**
   * When no property data is held, a ResolvePropertyObjects is asked for this project's data. This
   * method never assigns pData, so it returns whatever setPropertyObject holds after that call,
   * possibly still null.
   */
  public IWebFacingPropertyData getPropertyObject()
  {
	  if(pData==null)
	  {
		ResolvePropertyObjects r = new ResolvePropertyObjects();
		  r.getProjectData(this);
	  }
	  return pData;
  }

  public WebFacingProjectDefinition getDefinition()
  {
	  return configInfo;
  }
  
  /*
   *  This method determines if an J2EE migration is required for this
   *  project.
   */
  
  public boolean isJ2EEMigrationRequired() {
	  // Reads the definition's level directly rather than the cached one, ignoring case. J2EE_1_2
	  // and J2EE_1_3 need migration; any other level does not.
	  if ( configInfo.getProjectJ2EELevel().equalsIgnoreCase("J2EE_1_2") || //$NON-NLS-1$
		   configInfo.getProjectJ2EELevel().equalsIgnoreCase("J2EE_1_3") ) //$NON-NLS-1$
		 return true;
	  return false;
  } 
  
  /*
   *  This method determines if an J2EE or Product migration is required for this
   *  project, returns true if either is required, false if no migration is 
   *  required
   */
  public boolean isMigrationRequired() {
	  //  determine if j2ee migration required for this project
	  if (isJ2EEMigrationRequired())
		return true;
	  //  now check for product migration by comparing the release (aka version)
	  //  of the project to the current runtime version
	  if (configInfo.getProjectRelease().compareToIgnoreCase(RuntimeInfo.getFullPcVersion()) != 0)
		return true;
	  return false;
  }
  
  public boolean isHATSEnabled() {
	  return HATSEnabled.isEnabled(this);
  }

  public void setCfgFile(IFile file) {
	configFile = file;
  }

  
  public void setProject(IProject project) {
	this.project = project;	
  }

  public void setProjectJ2EELevel(String level) {
	 projectJ2EELevel = level;
  }

  public void setCLFolder(ICLFolder folder) {	
	clFolder = folder;
  }

  public void setDDSFolder(IDDSFolder folder) {
	ddsFolder = folder;
  }	

  public void setUIMFolder(IUIMFolder folder) {
	uimFolder = folder;
  }	

  public void setDefinition(WebFacingProjectDefinition definition)
  {
	  configInfo = definition;
  }
  

  

  public void setStyleFolder(IStyleFolder folder) {
	styleFolder = folder;
  }

  public void setPropertyObject(IWebFacingPropertyData data) {
	pData = data;
  }

  public void setProjectCreationDDSInfo(String[] info){
	  projectCreationDDSBuffer = info;
  }
  
  public void setProjectCreationUIMInfo(String[] info){
	  projectCreationUIMBuffer = info;
  }
  
  public void setProjectCreationProperties(WebFacingProjectProperty properties){
	  projectCreationProperties = properties;
  }
  
  /**
   * Static, so it can tag any project. It copies the current nature IDs into an array one slot
   * longer and appends the ID last, so two natures become three. The description is written back
   * with no progress monitor. A project that already has the nature is left untouched, so the ID
   * is never duplicated.
   */
  public static void setProjectNature(IProject project) throws CoreException {
	if (!project.hasNature("com.ibm.etools.iseries.webfacing.webfacingnature")) //$NON-NLS-1$
	{
	  IProjectDescription desc = project.getDescription();
	  String[] allNatures = desc.getNatureIds();
	  String [] newNatures = new String[allNatures.length + 1];
  	   
      System.arraycopy(allNatures,0,newNatures,0,allNatures.length);
      newNatures[allNatures.length] = "com.ibm.etools.iseries.webfacing.webfacingnature";//$NON-NLS-1$
      desc.setNatureIds(newNatures);                      
	  project.setDescription(desc,null);
	}
  }
}
