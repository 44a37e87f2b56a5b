/*
 * Collects the msgmap files reachable from a set of selected workspace resources, grouped by the
 * project that owns each file. Projects are walked recursively through their folders. Application
 * and library projects also pull in the projects of every library they reference. Other projects,
 * and selected folders and files, are searched only when their project has the message broker
 * project nature.
 */
package com.ibm.etools.mft.map.msgmap.convert;

import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class FindMsgmapUtil {
	
	/**
	 * Resources of other kinds, and selections matching none of the checks, contribute nothing; an
	 * empty input gives an empty map.
	 */
	public static Map<IProject, Set<IFile>> getAllMsgmaps(Set<IResource> resources) {
		Map<IProject, Set<IFile>> projectToMapsMap = new HashMap<IProject, Set<IFile>>();	
		
		for (IResource r : resources) {
			if (r instanceof IProject) {
				if (ApplicationLibraryHelper.isApplicationProject((IProject)r)) {
					collectMsgmaps(projectToMapsMap, (IProject)r);

					// Maps found in a referenced library are keyed by the library's own project,
					// not by the project that references it.
					HashSet<IMBLibrary> libs = ApplicationLibraryHelper.getAllLibrariesReferencedByProject((IProject)r);
					for (IMBLibrary l : libs) {
						collectMsgmaps(projectToMapsMap, l.getProject());
					}
				} else if (ApplicationLibraryHelper.isLibraryProject((IProject)r)) {
					collectMsgmaps(projectToMapsMap, (IProject)r);

					HashSet<IMBLibrary> libs = ApplicationLibraryHelper.getAllLibrariesReferencedByProject((IProject)r);
					for (IMBLibrary l : libs) {
						collectMsgmaps(projectToMapsMap, l.getProject());
					}
				} else if (isMessageBrokerProject((IProject)r)){
					collectMsgmaps(projectToMapsMap, (IProject)r);					
				}
				
			} else if (r instanceof IFolder) {
				if (isMessageBrokerProject((IFolder)r)) {
					collectMsgmaps(projectToMapsMap, (IFolder)r);
				}
			} else if (r instanceof IFile) {
				if (isMessageBrokerProject((IFile)r)) {
					collectMsgmaps(projectToMapsMap, (IFile)r);
				}
			}
		}
		
		return projectToMapsMap;
	}
	
	/**
	 * A CoreException while listing members skips that container without a message; nested folders
	 * catch their own failures.
	 */
	private static void collectMsgmaps(Map<IProject, Set<IFile>> map, IProject project) {
		try {
			IResource[] res = project.members();
			for (int i = 0; i< res.length; i++) {
				if (res[i] instanceof IFolder) {
					collectMsgmaps(map, (IFolder)res[i]);
				} else if (res[i] instanceof IFile) {
					collectMsgmaps(map, (IFile)res[i]);
				}
			}
		} catch (CoreException e) {
		}
	}
	
	private static void collectMsgmaps(Map<IProject, Set<IFile>> map, IFolder folder) {
		try {
			IResource[] res = folder.members();
			for (int i = 0; i< res.length; i++) {
				if (res[i] instanceof IFolder) {
					collectMsgmaps(map, (IFolder)res[i]);
				} else if (res[i] instanceof IFile) {
					collectMsgmaps(map, (IFile)res[i]);
				}
			}
		} catch (CoreException e) {
		}		
	}
	
	/**
	 * Only files whose extension is exactly msgmap are kept; the per-project set absorbs a file
	 * reached through several selections or library references.
	 */
	private static void collectMsgmaps(Map<IProject, Set<IFile>> map, IFile file) {
		if ("msgmap".equals(file.getFileExtension())) {
			IProject project = file.getProject();
			if (map.keySet().contains(project)) {
				((Set<IFile>)map.get(project)).add(file);
			} else {
				Set<IFile> fileSet = new HashSet<IFile>();
				fileSet.add(file);
				map.put(project, fileSet);
			}
		}
	}
	
	private static boolean isMessageBrokerProject(IFile file) {
		return isMessageBrokerProject(file.getProject());
	}
	
	private static boolean isMessageBrokerProject(IFolder file) {
		return isMessageBrokerProject(file.getProject());
	}
	
	/**
	 * A CoreException from the nature lookup is treated as not being a message broker project.
	 */
	private static boolean isMessageBrokerProject(IProject project) {		
		try {
			if (project.getNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature") != null) {				
				return true;
			}
		} catch (CoreException e) {
		}
		
		return false;
	}
	
}
