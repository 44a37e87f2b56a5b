/*
 * Models a WebFacing project as a tree node wrapped around an Eclipse IProject, and also serves as
 * that project's nature with empty configure and deconfigure hooks. The constructor fills in the
 * node's name, icon and child flag. The source folders, definition, configuration file and
 * property data sit in fields that callers fill through the setters. getData points the config
 * file at config/configuration.xml, and getPropertyObject fills the property data on first use.
 * The creation buffers carry DDS, UIM and property input from project creation to later steps.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.model.ICLFolder;
import com.ibm.etools.webfacing.model.IDDSFolder;
import com.ibm.etools.webfacing.model.IStyleFolder;
import com.ibm.etools.webfacing.model.IUIMFolder;
import com.ibm.etools.webfacing.model.IWebfacingProject;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.ResolvePropertyObjects;
import com.ibm.etools.webfacing.ui.properties.WebFacingProjectProperty;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

public class WebfacingProject extends WebfacingElement implements IWebfacingProject, IProjectNature {
	/**
	 * Stays null until getData or setCfgFile assigns it.
	 */
	private IFile configFile;
	private IProject project;
	private ICLFolder clFolder;
	private IDDSFolder ddsFolder;
	private IUIMFolder uimFolder;
	private IStyleFolder styleFolder;
	private Vector publishVector ;
	/**
	 * Stays null until setDefinition is called.
	 */
	private WebFacingProjectDefinition configInfo = null;
	private String as400Name;
	private IWebFacingPropertyData pData; 
	private String[] projectCreationDDSBuffer;
	private String[] projectCreationUIMBuffer;
	private WebFacingProjectProperty projectCreationProperties;
	
	/**
	 * Leaves project null, so a later getData hits a NullPointerException, which its catch logs,
	 * and configFile stays unset.
	 */
	public WebfacingProject() {
	}

	public WebfacingProject(IProject obj) {
		this.project = obj;
		// The project node points to itself as its owning project.
		this.setWebfacingProject(this);
		// A null IProject fails here with a NullPointerException, before the try block, so the
		// object is never built.
		String projectName = project.getName();
		// A failure while setting the name or icon is only logged, and construction goes on to
		// mark the node as having children.
		try {
			this.setName(projectName);
			setImage(WebFacingImagePlugin.get("prj_obj.gif"));
		} catch (Exception e) {
			WFTrace.logError("WebfacingProject.constructor", e);
		}
		setHasChildren(true);
	}
	
	/**
	 * Adding or removing the nature does nothing beyond the platform's own bookkeeping.
	 */
	public void configure() throws CoreException {
	}
	
	public void deconfigure() throws CoreException {
		
	}
	
	/** 
	 * @return IFile
	 */
	public IFile getCfgFile() {
		return configFile;
	}
	
	public ICLFolder getCLFolder() {
		return clFolder;
	}
		
	/** 
	 * @see com.ibm.etools.webfacing.model.IWebfacingProject
	 * Looks up the configuration file in the project's config folder.
	 */
	public void getData() {
		try {
			IFolder cFolder = this.project.getFolder("config");
			// Eclipse returns a handle, so configFile is set even when the file does not exist on
			// disk.
			this.configFile = cFolder.getFile("configuration.xml");
		} catch (Exception e) {
			WFTrace.logError("WebfacingProject.getData()", e ) ;
		}
	}
	
	public IDDSFolder getDDSFolder() {
		return ddsFolder;
	}
	public IUIMFolder getUIMFolder() {
		return uimFolder;
	}
		
	public IProject getProject() {
		return project;
	}
		
	public IStyleFolder getStyleFolder() {
		return styleFolder;
	}
	 
	/** 
	 * @see com.ibm.etools.webfacing.model.IWebfacingProject
	 */
	public void setCfgFile(IFile obj) {
		configFile = obj;
	}
	
	/** 
	 * @see com.ibm.etools.webfacing.model.IWebfacingProject
	 */
	public void setProject(IProject project) {
	}


	/** 
	 * @return WebFacingProjectDefinition
	 */
	public WebFacingProjectDefinition getDefinition() {
		return configInfo;
	}


	/** 
	 * @see com.ibm.etools.webfacing.model.IWebfacingProject
	 */
	public void setCLFolder(ICLFolder obj) {
		this.clFolder = obj;
	}
		
	/** 
	 * @see com.ibm.etools.webfacing.model.IWebfacingProject
	 */
	public void setDDSFolder(IDDSFolder obj) {
		this.ddsFolder = obj;
	}
	/** 
	 * @see com.ibm.etools.webfacing.model.IWebfacingProject
	 */
	public void setUIMFolder(IUIMFolder obj) {
		this.uimFolder = obj;
	}
	
	public void setDefinition(WebFacingProjectDefinition obj) {
		configInfo = obj;
	}
	
	public void setStyleFolder(IStyleFolder obj) {
		styleFolder = obj;
	}
	/**
	 * Returns the pData.
	 * @return IWebFacingPropertyData
	 */
	public IWebFacingPropertyData getPropertyObject() {
		// Only a null pData triggers a lookup. The lookup's return value is discarded, so a
		// non-null result depends on pData being set during getProjectData, for example through
		// setPropertyObject. Otherwise null is returned, and the lookup runs again on the next
		// call.
		if ( pData == null){
			ResolvePropertyObjects r = new ResolvePropertyObjects();
			r.getProjectData(this);
		}
		return this.pData;
	}
	/**
	 * Sets the pData.
	 * @param obj The pData to set
	 */
	public void setPropertyObject(IWebFacingPropertyData obj) {
		this.pData = obj;
	}

	/**
	 * Set project creation dds info for later use during creation
	 */
	public void setProjectCreationDDSInfo(String[] obj) {
		// Keeps the caller's array reference, so later changes to that array are seen by
		// getProjectCreationDDSInfo.
		this.projectCreationDDSBuffer = obj;
	}

	/**
	 * set project creation uim info for later when uims are created.
	 */
	public void setProjectCreationUIMInfo(String[] obj) {
		this.projectCreationUIMBuffer = obj;
	}

	/**
	 * set project creation properties.
	 */
	public void setProjectCreationProperties(WebFacingProjectProperty obj) {
		this.projectCreationProperties = obj;
	}

	/**
	 * Get the project creation dds info to use
	 */
	public String[] getProjectCreationDDSInfo() {
		return projectCreationDDSBuffer;
	}

	/**
	 * get the project creation uim info to use
	 */
	public String[] getProjectCreationUIMInfo() {
		return projectCreationUIMBuffer;
	}

	/**
	 * get the creation properties.
	 */
	public WebFacingProjectProperty getProjectCreationProperties() {
		return projectCreationProperties;
	}
}
