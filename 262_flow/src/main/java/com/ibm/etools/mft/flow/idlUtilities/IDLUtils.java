package com.ibm.etools.mft.flow.idlUtilities;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.flow.dnd.idl.IDLDragAndDropOntoMessageFlowPlugin;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.ApplicationLibraryAllArtifactsSearchPath;
import com.ibm.etools.mft.uri.search.ProjectSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Finds imported IDL files across the workspace.
 */
public class IDLUtils {
	public static final String IDL_FOLDER_PATH = "IDL"; //$NON-NLS-1$

	/**
	 * Returns a list of imported IDL files in all projects in the workspace.
	 * 
	 * @return list of imported IDL files in all projects in the workspace
	 */
	public static List<IFile> getAllImportedIDLFiles() {
		ArrayList<IFile> list = new ArrayList<IFile>();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (IProject project : projects) {
			try {
				if (project.isOpen()) {
					// The nature test and the project-type test below must agree, or path stays
					// null for a project that passes the nature test.
					if (project.hasNature("com.ibm.etools.msg.validation.msetnature")
							|| ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
						ISearchPath path = null;
						if (WorkspaceHelper.isMessageSetProject(project)) {
							path = new ProjectSearchPath(project);
						} else if (ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
							path = new ApplicationLibraryAllArtifactsSearchPath(project);
						}
						while (path.hasNextSearchRoot()) {
							recursiveGetSchemaFiles(list, ((WorkspaceSearchRoot) path.nextSearchRoot()).getContainer());
						}
					}
				}
			}
			catch (CoreException ex) {
				IDLDragAndDropOntoMessageFlowPlugin.log(ex);
			}
		}
		return list;
	}

	/**
	 * Returns the IDL files that are direct members of the container. A container that cannot be
	 * read yields an empty list, and a file whose checks throw is logged and skipped.
	 */
	private static List<IFile> getSchemaFiles(IContainer container) {
		List<IFile> files = new ArrayList<IFile>();
		IResource[] members;

		try {
			members = container.members();
		} catch (Exception e) {
			// the members could not be read; return an empty list
			return (new ArrayList<IFile>());
		}

		for (int i = 0; i < members.length; ++i) {
			// Bit test on the resource type mask, so only files are considered and folders are
			// skipped.
			if ((members[i].getType() & IResource.FILE) > 0) {
				IFile file = (IFile) members[i];
				try {
					// imported IDL files whose project supports the DataObject domain
					if (isImportedIDL(file) && messageSetSupportsDataObjectDomain(file.getProject()))
						files.add(file);
				} catch (Exception e) {
					IDLDragAndDropOntoMessageFlowPlugin.log(e);
				}
			}

		}
		return files;

	}

	/**
	 * In a message set project only .idl files whose first project-relative segment is "IDL"
	 * count; in application or library projects any .idl file counts. The extension match is case
	 * sensitive.
	 */
	protected static boolean isImportedIDL(IFile file) {
		if (file != null && file.getFileExtension() != null && "idl".equals(file.getFileExtension())) {
			if (WorkspaceHelper.isMessageSetProject(file.getProject()))
				return IDL_FOLDER_PATH.equals(file.getProjectRelativePath().segment(0));
			else if (ApplicationLibraryHelper.isApplicationOrLibraryProject(file.getProject()))
				return true;
		}
		return false;
	}
	
	protected static boolean messageSetSupportsDataObjectDomain(IProject project) {
		if (project == null) {
			return false;
		}
		// all Application and Library projects are assumed to support the domain
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(project))
			return true;
		MRMessageSetHelper messageSetHelper = null;
		IFolder messageSetFolder = MessageSetUtils.getFirstMessageSetFolder(project);
		if (messageSetFolder != null) {
			messageSetHelper = new MRMessageSetHelper(messageSetFolder);
			if (messageSetHelper != null) {
				return messageSetHelper.hasSupportedMessageDomain("DataObject");
			}
		}
		return false;
	}


	/**
	 * A project's own files are collected first, then each folder's files before its subfolders.
	 * Results accumulate in list; the returned list is empty, not list, when the members cannot be
	 * read.
	 */
	protected static List<IFile> recursiveGetSchemaFiles(List<IFile> list, IContainer current) {
		if (current instanceof IProject) {
			list.addAll(getSchemaFiles(current));
		}
		IResource[] members;
		try {
			members = current.members();
		} catch (Exception e) {
			// the members could not be read; return an empty list
			return (new ArrayList<IFile>());
		}

		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IFolder) {
				IFolder folder = (IFolder) members[i];
				list.addAll(getSchemaFiles(folder));
				recursiveGetSchemaFiles(list, folder);
			}

		}
		return list;
	}

	/**
	 * Returns the imported IDL file with the given project relative path.
	 * 
	 * @param projectRelativePathToIDLFile
	 *            project relative path of the IDL file
	 * @return the matching IDL file, or null if none is found
	 */
	public static IFile findProjectRelativeFile(Object projectRelativePathToIDLFile) {
		boolean stop = false;
		List<IFile> list = getAllImportedIDLFiles();
		if (list == null)
			stop = true;
		if (!stop) {
			Iterator<IFile> i = list.iterator();
			IFile schemaFile;
			while (i.hasNext()) {
				schemaFile = (IFile) i.next();
				if (schemaFile.getProjectRelativePath().toString().equals(projectRelativePathToIDLFile)) {
					return schemaFile;
				}
			}
		}
		return null;
	}

	/**
	 * @param file
	 * @return the name of the first message set in the file's project, or null
	 */
	public static String getMessageSetPropertyValue(IFile file) {
		String result = null;
		if (file != null) {
			IProject project = file.getProject();
			// Message broker projects have no message set, so no value is produced for them.
			if (WorkspaceHelper.isMessageBrokerProject(project)) {
				return null;
			}
			IFolder messageSetFolder = MessageSetUtils
					.getFirstMessageSetFolder(project);
			MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(messageSetFolder);
			Object messageSet = messageSetHelper.getMessageSet();

			if (messageSet != null) {
				result = messageSetHelper.getMessageSetName();
			}
		}
		return result;
	}

}
