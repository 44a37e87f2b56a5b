/*
 * Tree folder node for a project's DDS members. The files Vector comes straight from the project
 * definition and is shared, not copied. The array and Vector getters both read that same list.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;

import java.util.Enumeration;
import java.util.Vector;

/**
 * WebFacing DDSFolder model object.
 * 
 */
public class DDSFolder extends WebFacingElement implements
IDDSFolder {

	private Vector fDDSFiles;
	
    public Enumeration getDDSFiles(){
    	return fDDSFiles.elements(); 
    }
    	

	public DDSFolder(WebFacingProjectDefinition definition, IWebFacingProject project) {
		super();
		setWebfacingProject(project);
		setName("DDS");//$NON-NLS-1$
		fDDSFiles = definition.getDDSFiles();
		// No null check is made here, so definition.getDDSFiles() must return a Vector. An empty
		// one leaves hasChildren unchanged.
		if (fDDSFiles.size()>0) setHasChildren(true);
	}
	public void initImage() {
		setImage(WebFacingImagePlugin.get("full/obj16/ddsfolder.gif"));
	}
	
	/**
	 *
	 * @return Returns the member list as an array
	 */
	public IDDSFile[] getDDSFilesArray() {
		IDDSFile[] rv = null;
		try{
			// For example, three files give a three-element array. If an exception is caught, it
			// is logged and null is returned.
			rv = new IDDSFile[fDDSFiles.size()];
			fDDSFiles.copyInto(rv);
		}catch (Exception e){
			WFTrace.logError("DDSFolder.getDDSFilesArray()", e);//$NON-NLS-1$
		}
	return rv;
	}
	/**
	 * @return Returns the ddsFiles.
	 */
	public Vector getDDSFilesVector() {
		return fDDSFiles;
	}
	/**
	 * @param ddsFiles The ddsFiles to set.
	 */
	public void setDDSFiles(Vector ddsFiles) {
		// hasChildren keeps the value set at construction.
		fDDSFiles = ddsFiles;
	}
}
