/*
 * Decides whether a workspace resource can go into a broker archive and, if so, copies it in byte
 * for byte under a flattened entry name. canAddToBarFile accepts only files whose extension is
 * xsl, xslt or xml, in any case; isValidResource returns the same answer. getAddedBarEntryName
 * builds the entry name from the project-relative path, an optional version number and a fixed
 * extension. addToBarFile streams the file contents into deployData and records success or failure
 * through a new XSLTCompilerLog. The descriptor-only and CMF-only requests do nothing here.
 */
package com.ibm.etools.mft.bar.xml;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.IBARNLConstants;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.trace.TraceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Bar generator delegate that copies XSL, XSLT and XML files into the bar file unchanged.
 */
public class XSLTCompiler implements IBarGeneratorDelegate, BARConstants, IBARNLConstants
{

	public final static String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
    "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with IBM Corp.";
    
	/**
	 * Replaced by a new log on each addToBarFile call, named after the resource being copied; it
	 * gathers the text that call writes to the user and service log streams.
	 */
	private XSLTCompilerLog report;

	public XSLTCompiler() {}

	public IStatus canAddToBarFile(IResource resource)
	{
		TraceFactory.eINSTANCE.entry(getClass(), "canAddToBarFile", //$NON-NLS-1$
		new Object[]{resource});
		// Folders, projects and files with no extension all fall through to the generic CANCEL
		// status at the end of the method.
		if (resource.getType() == IResource.FILE)
		{
			IFile file = (IFile) resource;
			String fileExt = file.getFileExtension();
			if (fileExt != null)
			{
				// Matching ignores case, so "XSL" or "Xml" is accepted; any other extension is
				// refused with a message naming the file.
				if (!fileExt.equalsIgnoreCase("xsl") && !fileExt.equalsIgnoreCase("xslt") && !fileExt.equalsIgnoreCase("xml")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				{
					String message =
						BARPlugin.getInstance().getString("XSLTCompiler.BAR.canAdd.notxslt", file.getName()); //$NON-NLS-1$
					// A refusal carries CANCEL severity with a code of OK (0), so only the
					// severity tells it apart from the success status below.
					IStatus status =
						new Status(
							IStatus.CANCEL,
							"com.ibm.etools.mft.bar", //$NON-NLS-1$
							Status.OK,
							message,
							null);
					TraceFactory.eINSTANCE.exit(getClass(), "canAddToBarFile", status); //$NON-NLS-1$
					return status;
				}
	
				//It is an XSL, XSLT or XML file so we can package it up no problem...
	
				String message =
					BARPlugin.getInstance().getString(
						"XSLTCompiler.BAR.canAdd.success", //$NON-NLS-1$
						file.getName());
				IStatus status = new Status(IStatus.OK, "com.ibm.etools.mft.bar", IStatus.OK, message, null); //$NON-NLS-1$
				TraceFactory.eINSTANCE.exit(getClass(), "canAddToBarFile", status); //$NON-NLS-1$
				return status;
			}
		}
		String message =
			BARPlugin.getInstance().getString(
				"XSLTCompiler.BAR.canAdd.error", //$NON-NLS-1$
				resource.getName());
		IStatus status =
			new Status(
				IStatus.CANCEL,
				"com.ibm.etools.mft.bar", //$NON-NLS-1$
				Status.OK,
				message,
				null);
		TraceFactory.eINSTANCE.exit(getClass(), "canAddToBarFile", status); //$NON-NLS-1$
		return status;
	}

	// Added for this build: the delegate interface's validity check (a valid resource is one it can add).
	public IStatus isValidResource(IResource resource)
	{
		return canAddToBarFile(resource);
	}

	public String getProjectNatureId()
	{
		// No nature
		return ""; //$NON-NLS-1$
	}

	/**
	 * Example: project path flows/a/b.xslt with versionNumber "2" becomes flows/a/b, then
	 * flows.a.b, then flows.a.b_2, and is returned as flows.a.b_2.xsl.
	 */
	public String getAddedBarEntryName(
		IResource resource,
		Properties properties)
	{
		TraceFactory.eINSTANCE.entry(getClass(), "getAddedBarEntryName", //$NON-NLS-1$
		new Object[]{resource, properties});
		// Dropping the extension before turning slashes into dots means the dot added later is the
		// only one that marks the extension.
		IPath path = resource.getProjectRelativePath().removeFileExtension();
		
		String name = path.toString().replace('/', '.');
		// The cast expects a file, as canAddToBarFile requires; a null extension takes the xml
		// branch below.
		String ext = ((IFile)resource).getFileExtension();

		if (properties != null)
		{
			String versionNumber =
				properties.getProperty("versionNumber"); //$NON-NLS-1$
			// An empty versionNumber counts as missing, so no trailing underscore is added.
			if (versionNumber != null && !versionNumber.equals("")) //$NON-NLS-1$
			{
				name = name + '_' + versionNumber;
			}
		}

		// Both xsl and xslt sources get an .xsl entry; xml and any other extension get .xml.
		if (ext != null && (ext.equalsIgnoreCase("xsl") || ext.equalsIgnoreCase("xslt"))) { //$NON-NLS-1$ //$NON-NLS-2$
			path = new Path(name).addFileExtension("xsl"); //$NON-NLS-1$			
		}
		else {
			path = new Path(name).addFileExtension("xml"); //$NON-NLS-1$			
		}

		String entry = path.toString();

		TraceFactory.eINSTANCE.exit(getClass(), "getAddedBarEntryName", entry); //$NON-NLS-1$
		return entry;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.bar.model.IBarGeneratorDelegate#addToBarFile(org.eclipse.core.resources.IResource, java.io.OutputStream, java.io.OutputStream, java.io.OutputStream, java.io.OutputStream, java.util.Set, java.util.Set, org.eclipse.core.runtime.IProgressMonitor, java.util.Properties)
	 */
	public void addToBarFile(
		IResource resource,
		OutputStream deployData,
		OutputStream deployDescFragStream,
		OutputStream userLog,
		OutputStream serviceLog,
		Set externalFilesSet,
		Set deployDescFragFilesSet,
		IProgressMonitor monitor,
		Properties options)
		throws Exception
	{
		TraceFactory.eINSTANCE.entry(getClass(), "addToBarFile"); //$NON-NLS-1$
		String relResourceName = resource.getProjectRelativePath().toOSString();
		report = new XSLTCompilerLog(relResourceName);
		// Passing false makes the call fail instead of reading a file whose local copy is out of
		// sync with the workspace.
		InputStream inputStream = ((IFile) resource).getContents(false);
		try
		{
			// Data is copied unchanged in chunks of 10240 bytes; read returns -1 at end of stream,
			// and a short last chunk writes only numRead bytes.
			byte[] buffer = new byte[10240];
			int numRead;
			while ((numRead = inputStream.read(buffer)) != -1)
			{
				deployData.write(buffer, 0, numRead);
			}
		}
		finally
		{
			// The input is closed before deployData. A failed close is logged to both streams and
			// rethrown, so if the input close fails, deployData is never closed.
			try
			{
				inputStream.close();
			}
			catch (IOException ioe)
			{
				TraceFactory.eINSTANCE.FFDC(getClass(), ioe);
				if (report != null)
				{
					report.generateUserLog(userLog, IStatus.ERROR, ioe.getMessage());
					String failure_msg =
						BARPlugin.getInstance().getString(
							"BrokerArchiveFile.failure", //$NON-NLS-1$
							new String[] { relResourceName })
							+ '\n';
					// The failure text and stack trace go into the service buffer before
					// generateServiceLog writes that buffer, so both appear in the written log.
					report.updateSvcLogWithException(failure_msg, ioe);
					report.generateServiceLog(serviceLog, IStatus.ERROR, ioe.getLocalizedMessage());
				}
				throw ioe;
			}
			try
			{
				deployData.close();
			}
			catch (IOException ioe)
			{
				TraceFactory.eINSTANCE.FFDC(getClass(), ioe);
				if (report != null)
				{
					report.generateUserLog(userLog, IStatus.ERROR, ioe.getMessage());
					String failure_msg =
						BARPlugin.getInstance().getString(
							"BrokerArchiveFile.failure", //$NON-NLS-1$
							new String[] { relResourceName })
							+ '\n';
					report.updateSvcLogWithException(failure_msg, ioe);
					report.generateServiceLog(serviceLog, IStatus.ERROR, ioe.getLocalizedMessage());
				}
				throw ioe;
			}
		}
		// Success entries are written only after the copy and both closes succeed; an exception
		// from read or write still runs the closes but leaves both logs unwritten.
		if (report != null)
		{
			report.generateUserLog(userLog, IStatus.OK, null);
			report.generateServiceLog(serviceLog, IStatus.OK, null);
		}
	}

	/**
	 * Only traces entry and exit; no deploy descriptor fragment is written for these files.
	 */
	public void addOnlyDeployDescFragToBarFile(
		IResource resource,
		OutputStream deployDescFragStream,
		IProgressMonitor monitor)
		throws Exception
	{
		TraceFactory.eINSTANCE.entry(getClass(), "addOnlyDeployDescFragToBarFile"); //$NON-NLS-1$					
		TraceFactory.eINSTANCE.exit(getClass(), "addOnlyDeployDescFragToBarFile"); //$NON-NLS-1$
	}
	
	/**
	 * Only traces entry and exit; no CMF output is written and the sets and options are not read.
	 */
	public void addOnlyCmfToBarFile(
		IResource resource,
		OutputStream cmfStream,
		Set excludedResourcesSet,
		Set recursiveResourcesSet,
		IProgressMonitor monitor,
		Properties options)
		throws Exception
	{                   
		TraceFactory.eINSTANCE.entry(getClass(), "addOnlyCmfToBarFile"); //$NON-NLS-1$		
		TraceFactory.eINSTANCE.exit(getClass(), "addOnlyCmfToBarFile"); //$NON-NLS-1$
	}

}
