/*
 * Static helpers for migration: parse an XML configuration file into a DOM, returning null on any
 * failure, and swap open old RSE perspectives for the new one in the active workbench window. The
 * IFile overloads check for existence and then delegate down to the File overload. So every caller
 * gets null for a missing or unreadable file and never an exception. The perspective helper waits
 * for RSE initialization first, then restores whichever perspective was on top.
 */
package com.ibm.etools.systems.migration2.provider;

import com.ibm.etools.systems.migration2.ISystemMigrationConstants;
import com.ibm.etools.systems.migration2.SystemMigrationPlugin;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class MigrationUtil {

	public static String copyright = "\ufffd Copyright IBM Corp 2008."; //$NON-NLS-1$

	/**
	 * Shorthand for namespace-unaware parsing; a missing file yields null before any filesystem
	 * path is resolved.
	 */
	public static Document getDocument(IFile configurationIFile)
	{
		if (!configurationIFile.exists())
		{
			return null;
		}
		return getDocument(configurationIFile, false);
	}
		
	/**
	 * parse the configuration file and return its DOM
	 */
	public static Document getDocument(IFile configurationIFile, boolean nameSpaceAware)
	{
		if (!configurationIFile.exists())
		{
			return null;
		}
		
		// Resolves the workspace resource to its local filesystem location so the standard JAXP
		// parser can read it directly.
		File configurationFile = configurationIFile.getLocation().toFile();
		return getDocument(configurationFile, nameSpaceAware);
	}

	/**
	 * parse the configuration file and return its DOM
	 */
	public static Document getDocument(File configurationFile, boolean nameSpaceAware)
	{
		// A new factory is built on each call, so the namespace setting affects only this parse.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(nameSpaceAware);
		// do not resolve external entities
		try
		{
			// If the factory rejects either feature, the exception is ignored and parsing goes on
			// with the factory's defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		}
		catch (ParserConfigurationException e)
		{
		}
		factory.setExpandEntityReferences(false);
		Document doc = null;
		// Configuration, I/O and malformed-XML errors all collapse to a null return, so callers
		// must check for null and cannot tell these causes apart.
		try 
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(configurationFile);
		}
		catch(ParserConfigurationException e)
		{
			return null;
		}
		catch(IOException e)
		{
			return null;
		}
		catch(SAXException e)
		{
			return null;
		}
		
		return doc;
	}
	
	/**
	 * Waits for RSE core initialization before touching perspectives. A failed wait is only logged
	 * and the method carries on. With no active window or page it does nothing.
	 */
	static public void reopenRSEPerspective(IWorkbench workbench){
		//make sure that RSE has completed initialized before continuing on with perspective shuffling.
		try {
			RSECorePlugin.waitForInitCompletion();
		}
		catch (Exception e){
			SystemMigrationPlugin.getDefault().getLogger().logError("Error occurs while waiting for RSE init completion",e);
		}
		
		IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
		if ((workbenchWindow == null)) {
			return;
		}

		IWorkbenchPage page = workbenchWindow.getActivePage();
		if (page == null) {
			return;
		}
		
		// replace any open old RSE perspective with the new one
		IPerspectiveDescriptor currentTopPerspectiveDesc = page.getPerspective();
		IPerspectiveDescriptor[] perspectiveDescs = page.getOpenPerspectives();
		for (int k = 0; k < perspectiveDescs.length; k++) {
			IPerspectiveDescriptor desc = perspectiveDescs[k];
			
			// IDs are compared ignoring case. Each matching old perspective is closed without
			// saving its parts and without closing the page, and then the new RSE perspective is
			// shown in the same window.
			if (desc.getId().equalsIgnoreCase(ISystemMigrationConstants.OLD_RSE_PERSPECTIVE_ID))
			{
				//close the old perspective
				page.closePerspective(desc, false, false); 
        		try {
        			workbench.showPerspective(ISystemMigrationConstants.NEW_RSE_PERSPECTIVE_ID, workbenchWindow);
        		}
        		catch (WorkbenchException e){
        			SystemMigrationPlugin.getDefault().getLogger().logError("Error occurs while re-opening RSE perspective",e);
        		}
        		
			}
		}

	    // re-open again the current active Perspective if one exists
		if (currentTopPerspectiveDesc != null)
		{
			// The top descriptor was read before the loop closed anything, so it still names the
			// perspective the user was on. If that was the old RSE perspective, its replacement is
			// shown instead, which leaves the user on the equivalent view.
			String currentPerspectiveID = currentTopPerspectiveDesc.getId(); 
			if (currentPerspectiveID.equalsIgnoreCase(ISystemMigrationConstants.OLD_RSE_PERSPECTIVE_ID)){
				currentPerspectiveID = ISystemMigrationConstants.NEW_RSE_PERSPECTIVE_ID; 
			}
			try {
		     workbench.showPerspective(currentPerspectiveID, workbenchWindow);
			}
        		catch (WorkbenchException e2){
        			SystemMigrationPlugin.getDefault().getLogger().logError("Error occurs while restoring active perspective",e2);
        		}

		}

	}



}
