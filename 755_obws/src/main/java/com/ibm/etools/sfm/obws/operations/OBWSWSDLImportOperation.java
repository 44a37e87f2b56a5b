package com.ibm.etools.sfm.obws.operations;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.obws.OBWSPlugin;
import com.ibm.etools.sfm.obws.builders.OBWSReferenceTables;
import com.ibm.etools.sfm.obws.generation.WSBINDGenerator;
import com.ibm.etools.sfm.operations.WSDLImportOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

public class OBWSWSDLImportOperation extends WSDLImportOperation {
	IProject project;

	protected String wsbindCodepage;
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " +
			"AIMCSFM00 5724T07 " +
			"(C) Copyright Sample Vendor 2005, 2008 " +
			"All Rights Reserved. US Government Users Restricted Rights " +
			"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Sample Vendor.";
	
	
	public OBWSWSDLImportOperation( IProject destination, List ops, List fileDefPairs, boolean overwrite) {
		super(destination, ops, fileDefPairs, overwrite);
		this.project = destination;
		setObwsType(true);
	}
	
	public OBWSWSDLImportOperation( IProject destination, List ops, List fileDefPairs, boolean overwrite, int[] bidiAttributes) {
		super(destination, ops, fileDefPairs, overwrite, bidiAttributes);
		this.project = destination;
		setObwsType(true);
	}
	
	/*
	 * Copies each imported WSDL file into the services folder, generates its
	 * WSBIND file and records the linked files in the reference tables.
	 * @see com.ibm.etools.sfm.operations.WSDLImportOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// The superclass fills importWSDLtoModelWSDLMap, and the loop below reads it, so
		// super.execute must run first.
		super.execute(monitor);
		IFolder servicesFolder = project.getFolder(OBWSPlugin.getString("OBWS.serviceFolder"));
		// Only grows: a 4 from an error is never lowered to 2 by a later warning.
		int severity = 0; //0 = ok, 2=warnings, 4=errors
		Vector statusList = new Vector();
        
		// collects the generator messages for the MultiStatus
		
		Enumeration keys = importWSDLtoModelWSDLMap.keys(); // pass through all the wsdl files
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			File wsdlFile = (File) key;
			IFile modelWSDL = (IFile) importWSDLtoModelWSDLMap.get(key);
			monitor.setTaskName(OBWSPlugin.getString("OBWS_WSDL_IMPORT_PROGRESS", new Object[] {wsdlFile.getName()}));
			URI uri = URI.createFileURI(wsdlFile.getAbsolutePath());
			String filename = uri.lastSegment();
			IFile copy = servicesFolder.getFile(filename);
			// checkOverWrite may return a different target file, so the reassigned handle is the
			// one used from here on.
			copy = checkOverWrite(copy);
			monitor.worked(1);
			// copy the wsdl file into the services folder.
			InputStream fis = null;
			try {
				// A missing source file is skipped without error. The WSBIND generator still runs
				// on copy, which may not exist.
				if (wsdlFile.exists()) {
					fis = new FileInputStream(wsdlFile);
					if( copy.exists())
						copy.setContents(fis, true, false, monitor);
					else
						copy.create(fis, true, monitor);
					// The stream is closed again in finally; the second close only runs when fis
					// is not null, and its IOException is ignored.
					fis.close();
				}
			} catch (Exception e) {
				// Copy failures are logged but do not stop the import or raise severity.
				Ras.writeMsg(IStatus.ERROR, e.getMessage(), e);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e1) {
					}
				}
			}
			monitor.worked(1);
			// ok generate dfhls on the file created
			WSBINDGenerator gen = new WSBINDGenerator(copy);
			gen.setWsbindCodepage(wsbindCodepage);
			int rc = gen.generateWSBIND();
			if (rc != 0) {
				// Return code 4 means warnings and 12 means errors. Any other nonzero code still
				// collects messages but leaves severity unchanged, and so may not raise the
				// exception.
				if (rc == 4 ) { 
					// The generator returned warning messages increase the severity to warning only if errors were not previously found
					if(severity != 4) {
						severity = 2;
					}
				} else if (rc == 12 ) {
					// The generator returned error messages so increase the severity to error.
					severity =4;
				} 
				String[] errors = gen.getErrorMessages();
				for (int j=0; j<errors.length; j++) {
					IStatus status = new Status( IStatus.ERROR, "com.ibm.etools.sfm.obws", 0, errors[j], null);
					statusList.add(status);
				}
				String[] warnings = gen.getWarningMessages();
				for (int j=0; j<warnings.length; j++) {
					IStatus status = new Status( IStatus.WARNING, "com.ibm.etools.sfm.obws", 0, warnings[j], null);
					statusList.add(status);
				}

				String[] msgs = gen.getAllMessages();
				// The full generator output goes to standard error in addition to the status
				// entries.
				System.err.println("DFHWS2LS returned "+rc);
				for (int j=0; j<msgs.length; j++) {
					System.err.println("\t"+msgs[j]);
					
				}
			}
			monitor.worked(1);
			// now add these as linked files on the model wsdl
			OBWSReferenceTables.getInstance(project).addLinkedFiles(modelWSDL, copy, gen.getWsbindFile());
			monitor.worked(1);
			// done is called on every pass through the loop, not once after it.
			monitor.done();
		}
		     
         servicesFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
         project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
         // Any warning or error stops the operation with a CoreException after both refreshes, so
         // the copied files and reference-table links from this run remain in place.
         if( severity != 0 ) {
        	 // The top-level status code is OK; the child statuses carry the severity, and the
        	 // message picks errors over warnings.
        	 MultiStatus multiStatus = 
        		 new MultiStatus("com.ibm.etools.sfm.obws", IStatus.OK, (IStatus[]) statusList.toArray(new IStatus[0]), 
        				 severity==4?
        						 OBWSPlugin.getString("OBWS_WSDL_IMPORT_ERRORS"):
        							 OBWSPlugin.getString("OBWS_WSDL_IMPORT_WARNINGS"), null);
              throw new CoreException(multiStatus);
         }
	}

	/**
	 * Returns the wsbindCodepage, which is an optional parameter for the
	 * DFHWS2LS utility.
	 */
	
	public String getWsbindCodepage() {
		return wsbindCodepage;
	}
	
	/**
	 * Sets the wsbindCodepage, which is an optional parameter for the
	 * DFHWS2LS utility.
	 * 
	 * @param wsbindCodepage
	 */
	public void setWsbindCodepage(String wsbindCodepage) {
		this.wsbindCodepage = wsbindCodepage;
	}
	protected String getPluginIDString() {
		return "com.ibm.etools.sfm.obws";
	}
	protected String getMessageFromPlugin(String msgKey, Object[] reps) {
		return com.ibm.etools.sfm.obws.OBWSPlugin.getString(msgKey,reps);	
	}

}
