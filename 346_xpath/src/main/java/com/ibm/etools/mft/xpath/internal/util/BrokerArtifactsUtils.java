/*
 * Static workspace queries for broker artifacts. They test project natures by id, find message set
 * folders and files, find message flow files and projects, and follow project references from a
 * starting resource. A message set folder is a top-level folder of a message-set-natured project
 * that holds messageSet.mset. The first-folder getters, name lookups and referenced-file set all
 * build on getAllMessageSets(IProject) and isMessageSetFolder. Referenced projects come from
 * WorkbenchUtil.getDownProjects seeded with the start resource's project, then filtered by nature.
 * Errors while reading the workspace are swallowed and give empty or partial results.
 */
package com.ibm.etools.mft.xpath.internal.util;

import com.ibm.etools.mft.xpath.plugin.IMFTXPathConstants;
import com.ibm.msl.xml.ui.xpath.internal.util.WorkbenchUtil;
import com.ibm.msl.xml.xpath.IXPathModelConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class BrokerArtifactsUtils implements IXPathModelConstants, IMFTXPathConstants { 

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Private constructor, because only the static members are used.
	 */
	private BrokerArtifactsUtils() {
		super();
	}

	public static boolean hasMessageSetNature(IProject project) {
		return hasNature(project, "com.ibm.etools.msg.validation.msetnature");
	}

	public static boolean hasMessageFlowNature(IProject project) {
		return hasNature(project, "com.ibm.etools.mft.flow.messageflownature");
	}
	
	public static boolean hasJavaNature(IProject project) {
		return hasNature(project, "org.eclipse.jdt.core.javanature");
	}

	public static boolean hasNature(IProject project, String natureId) {
		if(project == null || natureId == null)
			return false;

		// IProject.hasNature throws CoreException for a project that does not exist or is closed.
		// Such projects count as lacking the nature.
		try {
			return project.hasNature(natureId);
		} catch(CoreException e) {
			return false;
		}
	}
	
	// Return a list of mset files in the workspace
		public static List getMessageSetFiles() {

			List list = new ArrayList();
			try {
				IWorkspace workspace = WorkbenchUtil.getWorkspace();
				IWorkspaceRoot root = workspace.getRoot();
				IProject[] projects = root.getProjects();
				if (projects != null) {
					for (int i = 0; i < projects.length; i++) {
						// Only each project's top-level members are passed to findChildFiles,
						// which adds files with the mset extension to list.
						IResource [] sourceFolders = projects[i].members();
						for (int j = 0; j < sourceFolders.length; j++) {					
							WorkbenchUtil.findChildFiles(sourceFolders[j], list, "mset");
						}
					}
				}
			} catch (Exception ex) {}
			
			// Any exception, such as members() on a closed project, ends the scan, and the files
			// gathered up to that point are returned.
			return list;
		}
		
		public static boolean isMsetFile(IResource resource) {
			return isFileType(resource, "mset");
		}

		public static Set getReferencedMessageSetFolders(IResource startResource) {
			// Folders are gathered from every referenced message set project into a HashSet.
			// Duplicates are dropped, and the iteration order is unspecified.
			Set projects = getReferencedMessageSetProjects(startResource);

			Set messageSets = new HashSet();
			for (Iterator it = projects.iterator(); it.hasNext();) {
				IProject msetProj = (IProject) it.next();
				messageSets.addAll(getAllMessageSets(msetProj));
			}
			return messageSets;
		}

		public static Set getReferencedMessageSetProjects(IResource startResource) {
			IProject startProject = startResource.getProject();

			Set projects = new HashSet();
			projects.add(startProject);
			
			// The start project's reference closure from getDownProjects is filtered below, and
			// only projects with the message set nature are kept.
			Set allProjects = WorkbenchUtil.getDownProjects(projects);
			
			Set messageSetProjects = new HashSet();
			for (Iterator it = allProjects.iterator(); it.hasNext();) {
				IProject proj = (IProject) it.next();
				if (hasMessageSetNature(proj)) {
					messageSetProjects.add(proj);
				}
			}
			return messageSetProjects;
		}
		
		public static IFolder getFirstMessageSet(IProject project) {
			List messageSets = getAllMessageSets(project);
			if (!messageSets.isEmpty()){
				// The result is the first folder in the order members() returned, or null when the
				// project has none.
				return (IFolder) messageSets.get(0);	
			} else {
				return null;
			}
		}
		
		
		public static IFolder getFirstMessageSet(String subject) {
			if (subject == null) {
				return null;
			}
			
			// Scans every message set folder in the workspace by folder name. They come from a
			// HashSet, so when two projects hold folders with the same name, which one is returned
			// is not fixed.
			Object[] sets = getAllMessageSets().toArray();
			for (int i = 0; i < sets.length; i++) {
				if (sets[i] instanceof IFolder) {
					IFolder messageSet = (IFolder) sets[i];
					if (subject.equals(messageSet.getName())) {
						return messageSet;
					}
				}
			}		
			return null;
		}
		
		public static Set getAllMessageSets() {
			Set messageSets = new HashSet();
			// A closed or unreadable project contributes nothing, because
			// getAllMessageSets(IProject) swallows its CoreException.
			IProject projects[] = ResourcesPlugin.getWorkspace().getRoot()
					.getProjects();
			for (int i = 0; i < projects.length; i++) {
				messageSets.addAll(getAllMessageSets(projects[i]));
			}
			return messageSets;
		}
		
		public static List getAllMessageSets(IProject proj) {
			List messageSetFiles = new ArrayList();
			if (proj != null) {
				try {
					IResource[] resourceList = proj.members();

					for (int i = 0; i < resourceList.length; i++) {
						if (resourceList[i] instanceof IFolder
								&& isMessageSetFolder((IFolder) resourceList[i])) {
							messageSetFiles.add((IFolder) resourceList[i]);
						}
					}
				} catch (CoreException ex) {
				}
			}
			return messageSetFiles;
		}
		
		public static boolean isMessageSetFolder(IFolder folder) {
			// Only folders directly under a project qualify, and nested folders are rejected
			// before the nature check.
			if (folder != null && (folder.getParent() instanceof IProject)) {
				IProject project = (IProject) folder.getParent();
				if (hasMessageSetNature(project)) {
					IFile messageSetFile = folder.getFile("messageSet.mset");
					// getFile only builds a handle, so exists() is the actual test for the marker
					// file.
					return (messageSetFile.exists());
				}
			}
			return false;
		}
		
		public static IFile getFirstMessageSetIFile(IResource startResource) {
			IProject project = startResource.getProject();
			IFolder messageSetFolder = BrokerArtifactsUtils.getFirstMessageSet(project);
			if (messageSetFolder != null) {
				// The handle is returned without an exists check. isMessageSetFolder already
				// required this file when the folder was chosen.
				return messageSetFolder.getFile("messageSet.mset");
			}
			return null;
		}

		public static Set getReferencedMessageSetFiles(IResource startResource) {
			Set projects = getReferencedMessageSetProjects(startResource);

			Set messageSets = new HashSet();
			for (Iterator i = projects.iterator(); i.hasNext();) {
				IProject msetProj = (IProject) i.next();
				if (hasMessageSetNature(msetProj)) {
					// The message set file in each importing project
					IFile messageSetFile = getFirstMessageSetIFile(msetProj);
					if (messageSetFile != null) {
						messageSets.add(messageSetFile);
					}
				}
			}
			return messageSets;
		}
		
		
		// Return a list of msgflow files in the workspace
		public static List getMessageFlowFiles() {

			// Same top-level scan as getMessageSetFiles, but for msgflow files. An exception
			// returns whatever was found before it.
			List list = new ArrayList();
			try {
				IWorkspace workspace = WorkbenchUtil.getWorkspace();
				IWorkspaceRoot root = workspace.getRoot();
				IProject[] projects = root.getProjects();
				if (projects != null) {
					for (int i = 0; i < projects.length; i++) {
						IResource [] sourceFolders = projects[i].members();
						for (int j = 0; j < sourceFolders.length; j++) {					
							WorkbenchUtil.findChildFiles(sourceFolders[j], list, "msgflow");
						}
					}
				}
			} catch (Exception ex) {}
			
			return list;
		}
		
		public static boolean isMsgFlowFile(IResource resource) {
			return isFileType(resource, "msgflow");
		}
		
		public static boolean isFileType(IResource resource, String type) {
			if(resource == null || type == null)
				return false;
			
			// getFileExtension is null for a name without a dot, which never equals type. The
			// comparison is case-sensitive, so "MSET" does not match "mset".
			String extension = resource.getFileExtension();
			return type.equals(extension);
		}
		
		public static boolean isCMF(String someFile) {
			if (someFile == null) {
				return false;
			} else {
				// Takes the text after the last dot. For "flow.cmf" the index is 4, the suffix is
				// "cmf", and the result is true. The match is case-sensitive.
				int cmfIndex = someFile.lastIndexOf('.');
				String cmfString = someFile.substring(cmfIndex + 1);
				if (cmfString.equals("cmf")) { //$NON-NLS-1$
					return true;
				}
			}
			return false;
		}
		
		
		/**
		 * Method - Return a list of all MFT project Names
		 * 
		 * @return A list of the names of all message flow projects
		 */
		public static List getAllMessageFlowProjectNames() {
			// Names follow the order of getAllMessageFlowProjects, which keeps the workspace
			// root's project order.
			List list = new ArrayList();
			List msVector = BrokerArtifactsUtils.getAllMessageFlowProjects();
			Iterator msIter = msVector.iterator();
			while (msIter.hasNext()) {
				IProject project = (IProject) msIter.next();
				list.add(project.getName());
			}

			return list;
		}
		
		/**
		 * Method - Return a list of all MFT projects
		 * 
		 * @return A list of all message flow projects in the workspace
		 */
		public static List getAllMessageFlowProjects() {
			IWorkspaceRoot workspaceRoot = WorkbenchUtil.getWorkspaceRoot();
			IProject[] msList = workspaceRoot.getProjects();
			List list = new ArrayList();

			if (msList != null) {
				for (int i = 0; i < msList.length; i++) {
					IProject project = msList[i];
					if (BrokerArtifactsUtils.hasMessageFlowNature(project))
						list.add(project);
				}
			}

			return list;
		}
		
		/**
		 * Method - Return a list of all refrenced message flow projects when provided a reference file
		 * 
		 * @param startResource
		 *            selected file
		 * @return A set of identified referenced message flow projects
		 */
		public static Set getReferencedMessageFlowProjects(IResource startResource) {
			IProject startProject = startResource.getProject();
	
			Set projects = new HashSet();
			projects.add(startProject);
	
			// Same expansion as getReferencedMessageSetProjects, but filtered by the message flow
			// nature.
			Set allProjectsToCheck = WorkbenchUtil.getDownProjects(projects);
	
			Set messageFlowProjects = new HashSet();
			for (Iterator iterator = allProjectsToCheck.iterator(); iterator
					.hasNext();) {
				IProject project = (IProject) iterator.next();
				if (BrokerArtifactsUtils.hasMessageFlowNature(project)) {
					messageFlowProjects.add(project);
				}
			}
			return messageFlowProjects;
		}
}
