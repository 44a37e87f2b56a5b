/*
 * Builds one DSPF per DDS file of a WebFacing project definition, all sharing the project's
 * config/webfacing.statistics file. The constructor runs init at once, so getDSPFs returns the
 * complete list right after construction. Each DSPF then reads its own keywords from that file on
 * demand.
 */
package com.ibm.etools.webfacing.editor.model;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.core.model.IDDSFile;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public class DSPFInfo 
{
	private Vector vDSPFs;
	private IProject project;
	private int totalDSPF;
	private IProgressMonitor monitor;
	private WebFacingProjectDefinition def=null;
	/**
	 * The definition must be set before init runs, since init reads its DDS files.
	 */
	public DSPFInfo(IProject prj, WebFacingProjectDefinition pDef, IProgressMonitor mon)
	{
		this.project=prj;
		this.monitor=mon;
		this.vDSPFs= new Vector(10,10);
		this.def=pDef;
		init();
	}
	
	/**
	 * Returns a handle to config/configuration.xml; a handle is returned whether or not the file
	 * exists.
	 */
	private IFile findConfigXML()
	{
          try
          {
		 	IFolder cFolder=(IFolder) this.project.getFolder("config");
		 	IFile file = cFolder.getFile("configuration.xml");
		 	return file;
		  }
		catch(Exception e)
		{
			WFTrace.logError("DSPFInfo.findConfigXML()",e);
		}
		return null;
		
	}
	/**
	 * The refresh in init syncs this handle with the file system before DSPFs read it.
	 */
	private IFile findStatFile()
	{
		try
          {
		 	IFolder cFolder=(IFolder) this.project.getFolder("config");
		 	IFile file = cFolder.getFile("webfacing.statistics");
		 	return file;
		  }
		catch(Exception e)
		{
			WFTrace.logError("DSPFInfo.findStatFile()",e);
		}
		return null;


	}
	/**
	 * Returns the list itself, so changes by callers show up here.
	 */
	public Vector getDSPFs()
	{
		return this.vDSPFs;
	}
	private void init()
	{

 		IFile zipFile = findStatFile();
 		WFTrace.logInfo(new StringBuffer("DSPFInfo.init() - zipFile =").append(zipFile.getFullPath().toOSString()).toString());
		try
		{
			zipFile.refreshLocal(IResource.DEPTH_INFINITE,null);
		}
		catch(Exception e)
		{
			WFTrace.logError("DSPFInfo.init()",e);
		}
 		if (zipFile == null)
	 		return; // no stats, this code will not do anything
	
 		// The DSPF list follows the order of the definition's DDS files.
 		Vector tmpV = def.getDDSFiles();
		this.totalDSPF = tmpV.size();
 		for (int i=0;i<this.totalDSPF;i++)
 		{
	 		DSPF d = new DSPF((IDDSFile)tmpV.elementAt(i),zipFile);
	 		this.vDSPFs.addElement(d);
 		}

	}

}
