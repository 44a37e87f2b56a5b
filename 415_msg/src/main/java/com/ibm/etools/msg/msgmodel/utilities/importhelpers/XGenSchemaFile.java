package com.ibm.etools.msg.msgmodel.utilities.importhelpers;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.XSDRemoteLocationHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDSchema;

/**
 *
 * Internal Use Only
 */
public class XGenSchemaFile {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2002, 2011 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Example Corp."; //$NON-NLS-1$

	// No target namespace is represented here by the empty string
	private static final String NO_TARGET_NAMESPACE = ""; //$NON-NLS-1$

	protected IFolder msetFolder = null;
	protected IFile fMSDFile = null;
	protected IFile fSerializedFile = null;
	protected String fSerializedFileName = null;

	protected XSDSchema fSchema = null;
	protected boolean fEmittable;
	protected boolean fCannotUpdateFolder = false;
	protected IProject project = null; // used when cannot compute from folder
	protected IFolder folder = null;
	protected boolean fUseNSPath = true;
	protected boolean isRemote = false;
	protected boolean fIsInlinedSchema = false;
	protected IPath fSchemaLocationPath = null;
	
	protected XGenSchemaFile() {
		// default constructor
	}

	/**
	 * @param schema
	 */
	public XGenSchemaFile(XSDSchema schema) {
		super();
		this.fSchema = schema;

		String schemaLocationURL = this.fSchema.getSchemaLocation();
		String schemaLocation = schemaLocationURL;

		//Check if the schema was imported from remote location
		if (XSDRemoteLocationHelper.getInstance().isRemoteUrl(schemaLocationURL)) {
			String remotePath = WorkbenchUtil.getWSDLNameFromRemoteURL(schemaLocationURL);
			// A remote URL cannot name a workspace file, so a placeholder first segment is added
			// to give the path at least project/file form before the workspace root resolves it.
			schemaLocation = "dummyProjectName/" + remotePath; //$NON-NLS-1$
			this.isRemote = true;

		}

		this.fMSDFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(schemaLocation));

		// If the file doesn't exist or its project is not a message broker project then default to mxsd extension
		this.recalculateSerializedFileName(this.fMSDFile.exists() && WorkspaceHelper.isMessageBrokerProject(this.fMSDFile.getProject()));
		this.fEmittable = true;
	}

	/**
	 * @param schema
	 * @param location String - fully qualified document url is expected
	 */
	public XGenSchemaFile(XSDSchema schema, String location) {
		super();
		this.fSchema = schema;
		this.fMSDFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
		// Unlike the one-argument constructor, this does not check that the file exists before
		// choosing the extension.
		this.recalculateSerializedFileName(WorkspaceHelper.isMessageBrokerProject(this.fMSDFile.getProject()));
		this.fEmittable = true;

	}

	public XGenSchemaFile(XSDSchema schema, boolean useNSPath) {
		this(schema);
		this.fUseNSPath = useNSPath;
	}

	public boolean isNoTargetNamespace() {
		if (this.getTargetNamespace() == null)
			return true;
		else
			return false;
	}

	/**
	 * Null matches only null: a schema without a target namespace matches only a null argument,
	 * and a schema with one never matches null.
	 */
	public boolean hasTargetNamespace(String namespace) {
		if (this.isNoTargetNamespace()) {
			if (namespace == null)
				return true;
			else
				return false;
		} else if (namespace == null)
			return false;
		else
			return this.getTargetNamespace().equals(namespace);
	}

	public String getFileName() {
		return this.fMSDFile.getName();
	}

	public String getFullName() {
		return this.fMSDFile.getFullPath().toString();
	}

	/**
	 * The namespace subpath is appended to the mset folder when one is set and namespace paths are
	 * in use, else to the folder, else to the project; with neither folder nor project set this
	 * throws.
	 */
	public IPath getFilePath() {
		IPath namespacePath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(this.getTargetNamespace());

		if (!fUseNSPath) {
			namespacePath = new Path(""); //$NON-NLS-1$
		}
		IPath filePath = null;

		if (this.msetFolder != null && this.fUseNSPath) {
			filePath = this.msetFolder.getFullPath().append(namespacePath);
		} else if (this.folder != null) {
			filePath = this.folder.getFullPath().append(namespacePath);
		} else {
			filePath = this.project.getFullPath().append(namespacePath);
		}

		return filePath;
	}

	/**
	 * @return Returns the fMSDFile.
	 */
	public IFile getMSDFile() {
		return this.fMSDFile;
	}

	public IFolder getMsetFolder() {
		return this.msetFolder;
	}

	/**
	 * @param file The fMSDFile to set.
	 */
	public void setMSDFile(IFile file) {
		this.fMSDFile = file;
		// This keeps the file's own extension rather than recomputing xsd or mxsd.
		this.fSerializedFileName = file.getName();
	}

	public void setMsetFolder(IFolder folder) {
		this.msetFolder = folder;
		this.project = folder.getProject();
		// Setting an mset folder always forces the mxsd extension.
		this.recalculateSerializedFileName(false);
	}

	public void setFolder(IFolder folder) {

		// Once locked by setCannotUpdateFolder, both the folder and the serialized name stay as
		// they are.
		if (fCannotUpdateFolder) {
			return;
		}
		this.folder = folder;
		
		if (folder != null) {
			// A folder outside a message set project is treated as a bundle project and gets the
			// xsd extension.
			this.recalculateSerializedFileName(!WorkspaceHelper.isMessageSetProject(folder.getProject()));
		}
		
	}
	
	public void recalculateSerializedFileName(boolean isBundleProject) {
		// The serialized name is the MSD file name with an xsd or mxsd extension
		String filePath = null;

		filePath = getTargetFilePath(this.fMSDFile.getFullPath(), isBundleProject).toString();
		this.fSerializedFileName = getFileName(filePath);
	}

	public String getSerializedFileName() {
		return this.fSerializedFileName;
	}

	public void setSerializedFileName(String name) {
		this.fSerializedFileName = name;
	}

	/**
	 * @return Returns the fEmittable.
	 */
	public boolean isEmittable() {
		return this.fEmittable;
	}

	/**
	 * @param emittable The fEmittable to set.
	 */
	public void setEmittable(boolean emittable) {
		this.fEmittable = emittable;
	}

	public String getTargetNamespace() {
		return this.fSchema.getTargetNamespace();
	}

	public void setTargetNamespace(String newNS) {
		this.fSchema.setTargetNamespace(newNS);
	}

	/**
	 * @return Returns the fSchema.
	 */
	public XSDSchema getSchema() {
		return this.fSchema;
	}

	/**
	 * @param schema The fSchema to set.
	 */
	public void setSchema(XSDSchema schema) {
		this.fSchema = schema;
	}

	/**
	 * @return Returns the fSerializedFile.
	 */
	public IFile getSerializedFile() {
		return this.fSerializedFile;
	}

	/**
	 * @param serializedFile The fSerializedFile to set.
	 */
	public void setSerializedFile(IFile serializedFile) {
		this.fSerializedFile = serializedFile;
	}

	public static String getFileName(String fullName) {
		IPath path = new Path(fullName);
		return path.lastSegment();
	}

	/**
	 * Only the last segment survives, with its extension replaced, so "/P/a/b/Order.wsdl" becomes
	 * "Order.xsd" for a bundle project and "Order.mxsd" otherwise.
	 */
	public static IPath getTargetFilePath(IPath xsdFilePath, boolean isBundleProject) {
		IPath path = xsdFilePath.setDevice(null);

		IPath result = path.removeFirstSegments(path.segmentCount() - 1);

		result = result.removeFileExtension();
		if (isBundleProject)
			result = result.addFileExtension("xsd"); //$NON-NLS-1$
		else
			result = result.addFileExtension("mxsd"); //$NON-NLS-1$
		return result;
	}

	public IProject getProject() {
		return this.project;
	}

	public void setProject(IProject project) {
		this.project = project;
		boolean isBundleProject = WorkspaceHelper.isMessageBrokerProject(project);
		String schemaLocationURL = this.fSchema.getSchemaLocation();

		/*Check if the schema was imported from remote location and then change it to a locally referenced location*/
		if (XSDRemoteLocationHelper.getInstance().isRemoteUrl(schemaLocationURL)) {
			IPath namespacePath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(this.fSchema.getTargetNamespace());
			// This uses the current serialized name, so it must be set before this call to place
			// the local copy correctly.
			IPath localPath = XSDRemoteLocationHelper.getInstance().getLocalPathForRemoteFile(project, namespacePath, this.fSerializedFileName);
			this.fMSDFile = ResourcesPlugin.getWorkspace().getRoot().getFile(localPath);
			if (isBundleProject)
				this.fSchema.setSchemaLocation(this.fMSDFile.getProjectRelativePath().toString());
			else
				this.fSchema.setSchemaLocation(this.fMSDFile.getFullPath().removeFirstSegments(2).toString()); //Remove the first two segments from location
		}

		// Recomputed after any relocation so the extension follows this project's kind.
		this.fSerializedFileName = getFileName(getTargetFilePath(this.fMSDFile.getFullPath(), isBundleProject).toString());
	}

	public IFolder getFolder() {
		return this.folder;
	}

	public boolean isUseNSPath() {
		return this.fUseNSPath;
	}

	public void setUseNSPath(boolean useNS) {
		this.fUseNSPath = useNS;
	}

	public void setCannotUpdateFolder(boolean b) {
		fCannotUpdateFolder = b;

	}

	public boolean isRemoteSchema() {
		return this.isRemote;
	}

	/** Whether the schema is one inlined in a WSDL's types (written out as a standalone schema). */
	public boolean isInlinedSchema() {
		return this.fIsInlinedSchema;
	}

	public void setIsInlinedSchema(boolean isInlinedSchema) {
		this.fIsInlinedSchema = isInlinedSchema;
	}

	/** The folder path of the schema's location, relative to the folder the import started from. */
	public void setSchemaLocationPath(IPath schemaLocationPath) {
		this.fSchemaLocationPath = schemaLocationPath;
	}

}
