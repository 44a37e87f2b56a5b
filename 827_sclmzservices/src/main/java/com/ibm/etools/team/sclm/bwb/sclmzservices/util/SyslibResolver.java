/*
 * Turns the SYSLIB data set list stored for an SCLM member into forms a syntax check can use: z/OS
 * resource identifiers on a connected remote system, or local folder paths. Each public method
 * first loads the project information for the member's project, project definition and location.
 * It then indexes that project's SYSLIB entries with a key built from project, project definition
 * and language. The two getters register an empty entry when none exists, so a first call yields
 * an empty list rather than failing, while saveRemoteSyslib puts a filled entry under the key and
 * saves it.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmSyslibEntry;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck.SCLMLocalSyslibObject;
import com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck.SCLMRemoteSyslibObject;
import com.ibm.etools.team.sclm.bwb.util.ZOSResourceManager;
import com.ibm.ftt.resource.utils.PBResourceUtils;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifier;
import com.ibm.ftt.services.syntaxcheck.ILocalSyslibObject;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Display;

/**
 * Utility to resolve the remote/local syslibs
 */
public class SyslibResolver {

	/**
	 * Returns null when no system matches the location name or the connection cannot be made;
	 * otherwise one identifier per stored data set name, in stored order.
	 */
	public static IRemoteSyslibObject getRemoteSyslib(SCLMFileDescriptor selectedMember) {

		// First try to find the IOSImage based on the location
		final String locationName = selectedMember.getLocation().toString();

		final IOSImage system = PBResourceUtils.findSystem(locationName, 2);
		if (system == null)
			return null;

		// syncExec blocks the calling thread until the UI thread has run the connect, and a
		// failure there is only logged, so the connection is tested again afterwards.
		if (!system.isConnected()) {
			// Connect on the UI thread.
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					try {
						system.connect();
					} catch (Exception e) {
						SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
					}
				}
			});
		}

		if (!system.isConnected()) {
			return null;
		}

		ISCLMLocation location = selectedMember.getLocation();
		SclmProject projInfo = SclmResourceManager.getProjectInformation(selectedMember.getProjectName(), selectedMember.getProjDef(), location);

		String key = createKey(selectedMember);
		EList syslibConcatenation = projInfo.getSyslibConcatenation(key);
		// The new empty entry is put on the project but not saved here, and it leads to a
		// zero-length identifier array.
		if (syslibConcatenation == null) {
			SclmSyslibEntry e = SclmFactory.eINSTANCE.createSclmSyslibEntry();
			e.setKey(key);
			projInfo.putSyslibEntry(e);

			syslibConcatenation = e.getSyslibConcatenation();
		}

		IZOSResourceIdentifier[] rids = new ZOSResourceIdentifier[syslibConcatenation.size()];

		for (int i = 0; i < syslibConcatenation.size(); i++) {

			IZOSResourceIdentifier rid = ZOSResourceManager.createZOSResourceIdentifier(system, (String) syslibConcatenation.get(i));
			rids[i] = rid;
		}

		SCLMRemoteSyslibObject syslibObject = new SCLMRemoteSyslibObject();
		syslibObject.setRemoteSyslib(rids);

		return syslibObject;
	}

	/**
	 * A SYSLIB concatenation must be unique to a specific project, project definition and member type.
	 * This method creates a key that is unique to that combination.
	 * 
	 * @param selectedMember
	 * @return the key "project+projdef+language"
	 */
	private static String createKey(SCLMFileDescriptor selectedMember) {
		// Example: project "PROJ", definition "DEF" and language "COBOL" give "PROJ+DEF+COBOL"; a
		// null part appears as the text "null".
		return new StringBuilder(String.valueOf(selectedMember.getProjectName())).append("+").append(selectedMember.getProjDef()).append("+")
				.append(selectedMember.getLanguage()).toString();
	}

	/**
	 * Paths come from two passes over the same list: existing checked-out folders first, then the
	 * folders of cached or downloaded members, each path kept once at its first position.
	 */
	public static ILocalSyslibObject getLocalSyslib(SCLMFileDescriptor selectedMember) throws SCLMException {

		SCLMLocalSyslibObject syslibObject = new SCLMLocalSyslibObject();
		ISCLMLocation location = selectedMember.getLocation();
		String projectName = selectedMember.getProjectName();
		String projDef = selectedMember.getProjDef();

		String separator = "/"; //$NON-NLS-1$

		SclmProject projInfo = SclmResourceManager.getProjectInformation(selectedMember.getProjectName(), selectedMember.getProjDef(), location);

		String key = createKey(selectedMember);
		EList syslibConcatenation = projInfo.getSyslibConcatenation(key);
		if (syslibConcatenation == null) {
			SclmSyslibEntry e = SclmFactory.eINSTANCE.createSclmSyslibEntry();
			e.setKey(key);
			projInfo.putSyslibEntry(e);

			syslibConcatenation = e.getSyslibConcatenation();
		}

		ArrayList<IPath> paths = new ArrayList<IPath>(syslibConcatenation.size());

		for (Iterator pathIterator = syslibConcatenation.iterator(); pathIterator.hasNext(); ) {
			String syslibDSname = (String) pathIterator.next();
			// A member name is appended so the data set name has member form for the resolver; the
			// member part is split off again below.
			String sclmname = DSNameResolver.getSCLMName(location, projectName, projDef, syslibDSname + "(DUMMY)");

			if (sclmname != null) {
				// Perform the path resolution
				String[] qual = sclmname.split("\\(")[0].split("\\.");
				
				String path = "CheckedOut" + separator + projectName + separator + projDef + separator + qual[1] + separator
						+ qual[2];
				IFolder newPath = SCLMTeamPlugin.getConfigProject().getFolder(path);
				// Only folders that already exist are added, compared by file system location so
				// repeats are skipped.
				if (newPath.exists() && !paths.contains(newPath.getLocation()))
					paths.add(newPath.getLocation());

			}
		}

		// Every data set is visited again whether or not the first pass found a folder for it.
		for (Iterator downloadIterator = syslibConcatenation.iterator(); downloadIterator.hasNext(); ) {
			String syslibDSname = (String) downloadIterator.next();
			IFile iFile = SCLMCacheManager.findOrDownloadMember(location, projectName, projDef, (syslibDSname + "(DUMMY)"), "", false,
					new NullProgressMonitor());

			// The parent folder of the returned file is used as the library path, not the file
			// itself.
			IPath newPath = iFile.getParent().getLocation();
			if (!paths.contains(newPath))
				paths.add(newPath);
		}

		syslibObject.setLocalSyslib(paths.toArray(new IPath[paths.size()]));
		return syslibObject;
	}

	/**
	 * Stores the given SYSLIB concatenation for the member's project, project definition
	 * and language, then saves the project information.
	 *
	 * @param fileMember
	 * @param syslibs
	 */
	public static void saveRemoteSyslib(SCLMFileDescriptor fileMember, String[] syslibs) {
		ISCLMLocation location = fileMember.getLocation();
		SclmProject project = SclmResourceManager.getProjectInformation(fileMember.getProjectName(), fileMember.getProjDef(), location);

		String key = createKey(fileMember);
		SclmSyslibEntry entry = SclmFactory.eINSTANCE.createSclmSyslibEntry();
		entry.setKey(key);
		// Names are appended in array order, which becomes the order getRemoteSyslib returns
		// identifiers in.
		for (int i = 0; i < syslibs.length; i++) {
			entry.getSyslibConcatenation().add(syslibs[i]);
		}
		project.putSyslibEntry(entry);
		// Saving persists the entry, unlike the empty entries the getters create.
		SclmResourceManager.save();
	}

}
