/*
 * Flags possible duplicate screens among a project's schema files. Screens are grouped by the
 * string form of their fields checksum. When a second screen joins a group that already has
 * members, a warning problem marker goes on the file of the group's first screen. fullBuild must
 * run first, since it creates the tables that addChecksum needs. After that, added and removed
 * keep the tables current as single screen files come and go, and loadedScreens, keyed by
 * workspace path, stops a file from being counted twice.
 */
package com.ibm.etools.sfm.builders;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.TerminalEditorProvider;
import com.ibm.etools.terminal.model.utils.URINameingServiceUtil;
import com.ibm.etools.terminal.parse.ScreenFactoryImpl;
import com.ibm.etools.terminal.util.MXSDUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class ScreenBuilder extends ResourceSpecificBuilder
{
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected static boolean debug = false;
	
	/**
	 * Maps a checksum string to the list of screens that share it; the first entry in each list is
	 * the one that receives duplicate markers, and the map stays null until fullBuild runs.
	 */
	private Hashtable checksums;
	/**
	 * Maps a screen file's full path in OS form to its loaded screen, so removed can find which
	 * checksum group to take the screen out of.
	 */
	private Hashtable loadedScreens;
	private IProject project;
	
	public void fullBuild(IProject project)
	{
		super.fullBuild(project);
		// Must be set before getFile is called, because getFile resolves every path against this
		// project.
		this.project = project;
		loadedScreens = new Hashtable();
		TerminalEditorProvider tep = new TerminalEditorProvider(project);
		Hashtable screens = tep.getScreens();
		checksums = new Hashtable(screens.size());
		
		//Clear the old markers
		for (Enumeration enumeration = screens.elements(); enumeration.hasMoreElements();)
		{
			xmlScreen screen = (xmlScreen)enumeration.nextElement();
			try
			{
				// Markers are cleared before any checksum is added, so warnings from an earlier
				// build do not pile up with the new ones.
				getFile(screen).deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ONE);
			}
			catch (CoreException e)
			{
				e.printStackTrace();
			}
		}
		
		//Compare each screen to the other screens until done
		for (Enumeration enumeration = screens.elements(); enumeration.hasMoreElements();)
		{
			addChecksum((xmlScreen)enumeration.nextElement());
		}
	}
	
	public void added(IResource resource)
	{
		// Only screen schema files are loaded; if loading fails, getScreen returns null and
		// addChecksum ignores it.
		if (MXSDUtil.isMXSDFileScreenResource((IFile)resource))
		{
			addChecksum(getScreen((IFile)resource));
		}
	}

	private IFile getFile(xmlScreen screen)
	{
		IPath screenPath = URINameingServiceUtil.getPathFromNamespaceURI(screen.getNamespaceURI());
		IFolder schema = project.getFolder("Schema");
		String screenFilename = screen.getName() + ".mxsd";
		// Example: a screen named Logon whose namespace maps to path a/b gives Schema, the file
		// separator, then a/b/Logon.mxsd, relative to the project.
		return project.getFile(schema.getFullPath().lastSegment() + System.getProperty("file.separator") + screenPath.append(screenFilename));
	}
	
	private xmlScreen getScreen(IFile file)
	{
		ScreenFactoryImpl sfi = new ScreenFactoryImpl();
		try
		{
			file.refreshLocal(IResource.DEPTH_ZERO, null);
			sfi.load(file);
		}
		catch (Exception e)
		{
			// Any refresh or load failure yields null rather than a partly built screen.
			return null;
		}
		
		if (sfi.getScreen() != null)
		{
			sfi.getScreen().setResourceURI(file.getName());
			String name = file.getName();
			String fileName = "";
			if (file.getFileExtension() == null && !name.equals("."))
			{
				fileName = name;
			}
			else
			{
				// Strips the last extension, so Logon.mxsd gives Logon, the name getFile later
				// turns back into a file name.
				fileName = name.substring(0, name.lastIndexOf("."));
			}
			sfi.getScreen().setName(fileName);
		}
		
		return sfi.getScreen();
	}

	public synchronized void addChecksum(xmlScreen screen)
	{
		if (screen == null)
		{
			if (debug)
			{
				System.out.println("ScreenBuilder.addChecksum-null screen");
			}
			return;
		}
		// Before fullBuild has run there are no tables, so the screen is skipped.
		if (checksums == null)
		{
			if (debug)
			{
				System.out.println("ScreenBuilder.addChecksum-checksums null when adding screen " + screen.getName());
			}
			return;
		}
		//If the file is not in the project, don't do anything.
		IFile file = getFile(screen);
		if (!file.exists())
		{
			return;
		}
		//If the screen is already in the loaded screens, don't add it again.
		if (loadedScreens.containsKey(file.getFullPath().toOSString()))
		{
			return;
		}
		loadedScreens.put(file.getFullPath().toOSString(), screen);
		String checkSum = "" + screen.getFieldsChecksum();
		
		// Second and later screens with the same checksum join the list, and each one adds a
		// further warning to the first screen's file that names the newcomer.
		if (checksums.containsKey(checkSum) && (!((ArrayList)checksums.get(checkSum)).isEmpty()))
		{
			//If we already have a match in: Add the new file to the array list, and add a warning marker
			//to the original file (only the first occurance of the duplicate) that says that the screen
			//is a duplicate.
			ArrayList list = (ArrayList)checksums.get(checkSum);
			list.add(screen);
			IFile firstFile = getFile((xmlScreen)list.get(0));
			try
			{
				IMarker marker = firstFile.createMarker(IMarker.PROBLEM);
				marker.setAttribute(IMarker.MESSAGE, "This screen may be a duplicate of " + screen.getName());
				marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_NORMAL);
				marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
			}
			catch (CoreException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// The first screen for a checksum starts a new group with no marker.
			ArrayList list = new ArrayList(1);
			list.add(screen);
			checksums.put(checkSum, list);
		}
	}

	public void removed(IResource resource)
	{
		super.removed(resource);
		xmlScreen screen = (xmlScreen)loadedScreens.remove(resource.getFullPath().toOSString());
		if (screen != null)
		{
			ArrayList list = (ArrayList)checksums.get("" + screen.getFieldsChecksum());
			if (list != null)
			{
				list.remove(screen);
				// Dropping the emptied list lets the next screen with this checksum start a fresh
				// group.
				if (list.size() == 0)
				{
					checksums.remove("" + screen.getFieldsChecksum());
				}
			}
		}
	}
}
