/*
 * Collects the display-file list for a project. The constructor runs init at once. init refreshes
 * the statistics file under config from disk, then replaces the initially empty vector with the
 * DDS files of the project definition, which getDSPFs hands back.
 */
package com.ibm.etools.webfacing.editor.stats.model;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class DSPFInfo {
	private static final String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
	private Vector vDSPFs;
	private IProject project;
	private int totalDSPF;
	private WebFacingProjectDefinition def = null;
	private IFile statIFile = null;

	public DSPFInfo(IProject prj, WebFacingProjectDefinition pDef) {
		project = prj;
		vDSPFs = new Vector(10, 10);
		def = pDef;
		init();
	}
	
	private IFile findConfigXML() {
	  try {
		// Returns a workspace handle to config/configuration.xml; such a handle can exist even
		// when the file does not.
		IFolder cFolder = project.getFolder("config"); //$NON-NLS-1$
		IFile file = cFolder.getFile("configuration.xml"); //$NON-NLS-1$
		return file;
	  }catch(Exception e) {
		  WFTrace.logError("DSPFInfo.findConfigXML()", e); //$NON-NLS-1$
		  return null;
	  }
	}
	
	public IFile findStatFile() {
		try {
			// statIFile is returned when set; otherwise a new handle to
			// config/webfacing.statistics is built on each call.
			if(statIFile != null)
			   return statIFile;
			IFolder cFolder = project.getFolder("config"); //$NON-NLS-1$
			IFile file = cFolder.getFile("webfacing.statistics"); //$NON-NLS-1$
			return file;
		}catch(Exception e) {
			WFTrace.logError("DSPFInfo.findStatFile()", e); //$NON-NLS-1$
			return null;
		}
	  }

	
	public Vector getDSPFs() {
		return vDSPFs;
	}

	private void init() {

		IFile zipFile = findStatFile();
		WFTrace.logInfo("DSPFInfo.init() - zipFile ="+zipFile.getFullPath().toOSString());

		try {
		  // DEPTH_INFINITE with a null monitor synchronizes the workspace with changes made on
		  // disk. A failure is logged and init carries on.
		  zipFile.refreshLocal(IResource.DEPTH_INFINITE, null);//forces a refresh to synch files
		} catch (Exception e){
			WFTrace.logError("DSPFInfo.init()", e); //$NON-NLS-1$
		}
		
		if(zipFile == null)
			return;
		
		// getDSPFs returns this vector itself, so callers share it with this object.
		vDSPFs = def.getDDSFiles();
	}
}
