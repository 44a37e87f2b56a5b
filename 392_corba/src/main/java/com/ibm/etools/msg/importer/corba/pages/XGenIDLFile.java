/*
 * Works out where an imported IDL file is copied in the workspace and where its message definition
 * (MSD) file goes. The MSD path is the target namespace turned into a path by
 * URIToPackageGeneratorHelper, with the serialized file name appended. The message-set constructor
 * puts the copy in the project's IDL folder. The folder/project constructor puts it at the project
 * root. setIDLTargetNamespace recomputes the MSD file, and setFolder recomputes the serialized
 * file; the other setters update only their own fields.
 */
package com.ibm.etools.msg.importer.corba.pages;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

public class XGenIDLFile extends XGenSchemaFile {

	/**
	 * Only the last segment of this path is used for the serialized and backup file names.
	 */
	protected IPath fOriginalIDLPath;
	protected boolean fIsRootIDL = false;
	protected String fNS;

	/**
	 * Constructor for XGenIDLFile
	 * 
	 * @param originalIDLPath
	 *            The original IDL filepath
	 * @param targetNS
	 *            The target namespace
	 * @param msetFolder
	 *            The message set folder
	 */
	public XGenIDLFile(IPath originalIDLPath, String targetNS, IFolder msetFolder) {
		fOriginalIDLPath = originalIDLPath;
		this.msetFolder = msetFolder;
		// msetFolder must not be null, because the project is taken from it.
		this.project = this.msetFolder.getProject();

		// IDL files always go into the IDL folder in the project.
		fSerializedFile = project.getFile("IDL/" //$NON-NLS-1$
				+ originalIDLPath.lastSegment());
		fSerializedFileName = fSerializedFile.getFullPath().lastSegment();
		fMSDFile = this.msetFolder.getFile(URIToPackageGeneratorHelper
				.getPathFromNamespaceURI(targetNS).append(fSerializedFileName));
		fNS = targetNS;
		fEmittable = true;
	}

	public XGenIDLFile(IPath originalIDLPath, String targetNS, IFolder folder,
			IProject project) {
		fOriginalIDLPath = originalIDLPath;
		this.folder = folder;
		this.project = project;
		// Unlike the first constructor, this one places the copy directly in the project root, not
		// under IDL/.
		fSerializedFile = project.getFile(originalIDLPath.lastSegment());
		fSerializedFileName = fSerializedFile.getFullPath().lastSegment();
		// folder may be null; the MSD file then falls back to the project.
		if (folder != null) {
			fMSDFile = folder.getFile(URIToPackageGeneratorHelper
					.getPathFromNamespaceURI(targetNS).append(
							fSerializedFileName));
		} else {
			fMSDFile = project.getFile(URIToPackageGeneratorHelper
					.getPathFromNamespaceURI(targetNS).append(
							fSerializedFileName));
		}
		fNS = targetNS;
		fEmittable = true;
	}

	@Override
	public void setProject(IProject iproject) {
		// Only the project is replaced; fSerializedFile and fMSDFile keep the paths built from the
		// old project.
		this.project = iproject;

	}

	@Override
	public String getTargetNamespace() {
		return fNS;
	}

	public void setIDLTargetNamespace(String targetNS) {
		// The MSD location is chosen from msetFolder, then folder, then project; if all three are
		// null, only the namespace changes.
		fNS = targetNS;
		if (msetFolder != null) {

			fMSDFile = msetFolder.getFile(URIToPackageGeneratorHelper
					.getPathFromNamespaceURI(targetNS).append(
							fSerializedFileName));
		} else if (folder != null) {
			fMSDFile = folder.getFile(URIToPackageGeneratorHelper
					.getPathFromNamespaceURI(targetNS).append(
							fSerializedFileName));
		} else if (project != null) {
			fMSDFile = project.getFile(URIToPackageGeneratorHelper
					.getPathFromNamespaceURI(targetNS).append(
							fSerializedFileName));
		}

	}

	@Override
	public void setMsetFolder(IFolder iFolder) {
		// The project and message-set folder change, but the serialized and MSD files are not
		// recomputed.
		project = iFolder.getProject();
		msetFolder = iFolder;
	}

	/**
	 * Sets the folder and recalculates the serialized file.
	 * 
	 * @param iFolder
	 */
	@Override
	public void setFolder(IFolder iFolder) {
		this.folder = iFolder;
		recalculateSerializedFileName(true);
	}

	/**
	 * The serialized file is located under the folder's project-relative path,
	 * or in the project root when no folder is set.
	 */
	public void recalculateSerializedFileName(boolean useSerializeFolderPath) {
		// Example: a folder at project-relative msgs with the name bank.idl gives the project file
		// msgs/bank.idl; with no folder it gives bank.idl at the project root. project must be
		// set.
		IPath serializedPath = null;
		if (getFolder() == null) {
			serializedPath = new Path(fSerializedFileName);
		} else {

			serializedPath = getFolder().getProjectRelativePath().append(
					fSerializedFileName);
		}
		fSerializedFile = project.getFile(serializedPath);
		fSerializedFileName = fSerializedFile.getName();
	}

	/**
	 * Returns the original IDL filepath.
	 * 
	 * @return IPath The object's filepath
	 */
	public IPath getOriginalIDLFilePath() {
		return fOriginalIDLPath;
	}

	@Override
	public IPath getFilePath() {
		if (fSerializedFile != null) {
			// Returns the folder that holds the serialized file; the IDL-folder branches are used
			// only while fSerializedFile is null.
			return fSerializedFile.getFullPath().removeLastSegments(1);
		} else {
			if (folder != null) {
				return folder.getFolder("IDL").getFullPath(); //$NON-NLS-1$
			} else {
				return project.getFolder("IDL").getFullPath(); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Returns a new, empty schema.
	 */
	@Override
	public XSDSchema getSchema() {
		// A new schema is created on each call and nothing is kept, so changes to the result are
		// not seen by later calls.
		return XSDFactory.eINSTANCE.createXSDSchema();
	}

	public IPath getBackupPath() {
		// Example: namespace path P and original file bank.idl give importFiles/P/bank.idl,
		// resolved in folder if it is set, otherwise in the project, and returned as a full
		// workspace path.
		IPath backupPath = new Path("importFiles") //$NON-NLS-1$
				.append(
						URIToPackageGeneratorHelper
								.getPathFromNamespaceURI(fNS)).append(
						fOriginalIDLPath.lastSegment());
		if (folder != null) {
			return folder.getFile(backupPath).getFullPath();
		} else {
			return project.getFile(backupPath).getFullPath();
		}
	}

	public boolean isRootIDL() {
		return fIsRootIDL;
	}

	public void setIsRootIDL(boolean rootIDL) {
		// This class only stores the flag and never reads it itself.
		fIsRootIDL = rootIDL;
	}

}
