package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.resource.actions.ShowHideFileExtensionAction;
import com.ibm.etools.mft.navigator.resource.actions.ShowHideNamespaceAction;
import com.ibm.etools.mft.navigator.resource.actions.ShowHideVirtualFolderAction;
import com.ibm.etools.mft.navigator.resource.element.ConnectorServiceFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.FlowFile;
import com.ibm.etools.mft.navigator.resource.element.FlowFolder;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.element.MessageCategoryFile;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderDB;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderESQL;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderEnqueue;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlow;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlowTest;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMap;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgCat;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgDef;
import com.ibm.etools.mft.navigator.resource.element.lib.SchemaFile;
import com.ibm.etools.mft.navigator.resource.element.lib.WSDLFile;
import com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory;
import com.ibm.etools.mft.navigator.resource.factory.ResourceMessageSetFactory;
import com.ibm.etools.mft.uri.udn.UDNManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class VirtualFolderUtils {
	
	public static final int VF_TYPE_UNKNOWN = -1;
	public static final int	VF_TYPE_FLOW = 0;
	public static final int	VF_TYPE_MAP = 1;
	public static final int	VF_TYPE_ESQL = 2;
	public static final int	VF_TYPE_DB = 3;
	public static final int VF_TYPE_ENQUEUE = 4;
	public static final int VF_TYPE_FLOWTEST = 5;
	public static final int	VF_TYPE_MSGDEF = 6;
	public static final int	VF_TYPE_MSGCAT = 7;
	public static final int	VIRTUAL_FOLDERS_NUM = 8;
	
	/**
	 * Indexed by the VF_TYPE_ constants, so the array size must equal VIRTUAL_FOLDERS_NUM and each
	 * constant from 0 up must stay below it. Each slot holds the lowercase extensions, without a
	 * dot, that belong to that category.
	 */
	private static List[] fileTypes = new ArrayList[VIRTUAL_FOLDERS_NUM];
	private static List flowFileTypes;
	private static List msetFileTypes;
	private static Map fileTypeTable;

	
	static {
		for (int i = 0; i < VIRTUAL_FOLDERS_NUM; i++) {
			fileTypes[i] = new ArrayList();
		}
		
		fileTypes[VF_TYPE_FLOW].add("msgflow");
		
		fileTypes[VF_TYPE_MAP].add("mfmap");
		fileTypes[VF_TYPE_MAP].add("msgmap");
		
		fileTypes[VF_TYPE_ESQL].add("esql");
		
		fileTypes[VF_TYPE_DB].add("conxmi");
		fileTypes[VF_TYPE_DB].add("dbxmi");
		fileTypes[VF_TYPE_DB].add("schxmi");
		fileTypes[VF_TYPE_DB].add("tblxmi");
		fileTypes[VF_TYPE_DB].add("spxmi");
		fileTypes[VF_TYPE_DB].add("rlconxmi");
		
		fileTypes[VF_TYPE_ENQUEUE].add("enqueue");
		
		fileTypes[VF_TYPE_FLOWTEST].add("mbtest");
		
		fileTypes[VF_TYPE_MSGDEF].add("mxsd");
		
		fileTypes[VF_TYPE_MSGCAT].add("category");

		// Flow projects own the first six categories and message set projects own the last two. A
		// new category must go into exactly one of these lists, or the top-level file filtering
		// will misplace its files.
		flowFileTypes = new ArrayList();
		flowFileTypes.addAll(fileTypes[VF_TYPE_FLOW]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_MAP]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_ESQL]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_DB]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_ENQUEUE]);
		flowFileTypes.addAll(fileTypes[VF_TYPE_FLOWTEST]);

		msetFileTypes = new ArrayList();
		msetFileTypes.addAll(fileTypes[VF_TYPE_MSGDEF]);
		msetFileTypes.addAll(fileTypes[VF_TYPE_MSGCAT]);

		// Every extension registered in fileTypes must also appear here with the same type.
		// Otherwise getVFType(String) returns VF_TYPE_UNKNOWN for a file that the category lists
		// still accept.
		fileTypeTable = new Hashtable(flowFileTypes.size()+msetFileTypes.size());
		fileTypeTable.put("msgflow", new Integer(VF_TYPE_FLOW));
		fileTypeTable.put("mfmap", new Integer(VF_TYPE_MAP));
		fileTypeTable.put("msgmap", new Integer(VF_TYPE_MAP));
		fileTypeTable.put("esql", new Integer(VF_TYPE_ESQL));
		fileTypeTable.put("conxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("dbxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("schxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("tblxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("spxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("rlconxmi", new Integer(VF_TYPE_DB));
		fileTypeTable.put("enqueue", new Integer(VF_TYPE_ENQUEUE));
		fileTypeTable.put("mbtest", new Integer(VF_TYPE_FLOWTEST));
		fileTypeTable.put("mxsd", new Integer(VF_TYPE_MSGDEF));
		fileTypeTable.put("category", new Integer(VF_TYPE_MSGCAT));
	}
	
	private VirtualFolderUtils(){
		// this prevents instantiation
	}
	
	/**
	 * Determine whether the NavigatorView should show or hide virtual folder categories.
	 * 
	 * @return <code>true</code> if virtual folder categories should be hidden
	 */
	public static boolean isHideCategories() {
		return ShowHideVirtualFolderAction.propertyIsChecked();
	}

	/**
	 * Determine whether the NavigatorView should show or hide virtual folder namespaces.
	 * 
	 * @return <code>true</code> if virtual folder namespaces should be hidden
	 */
	public static boolean isHideNamespaces() {
		return ShowHideNamespaceAction.propertyIsChecked();
	}

	/**
	 * Determines whether we should hide the file extensions
	 */
	public static boolean isHideFileExtension() {
		return ShowHideFileExtensionAction.propertyIsChecked();
	}
	

	/**
	 * Get the children for the given Flow Project: the virtual folder
	 * categories, followed by any other top-level folders and files.
	 * 
	 * @param project the Flow Project for which to get children
	 * @return an array of top-level project children
	 */
	public static Object[] getProjectChildrenForFlowProj(IProject project) {
		List children = new ArrayList();

		// add fixed virtual folders
		children.add(new VirtualFolderFlow(project));
		if (hasFileTypeForFlowProj(project, VF_TYPE_MAP))
			children.add(new VirtualFolderMap(project));
		if (hasFileTypeForFlowProj(project, VF_TYPE_ESQL))
			children.add(new VirtualFolderESQL(project));
		if (hasFileTypeForFlowProj(project, VF_TYPE_DB))
			children.add(new VirtualFolderDB(project));
		if (hasFileTypeForFlowProj(project, VF_TYPE_ENQUEUE))
			children.add(new VirtualFolderEnqueue(project));
		if (hasFileTypeForFlowProj(project, VF_TYPE_FLOWTEST))
			children.add(new VirtualFolderFlowTest(project));

		// add any other top-level resources
		List folderChildren = new ArrayList();
		List fileChildren = new ArrayList();
		try {
			IResource[] resourceMembers = project.members();
			for (int i = 0; i < resourceMembers.length; i++) {
				IResource member = resourceMembers[i];
				if (member instanceof IFolder) {
					IFolder folder = (IFolder)member;
					// A folder is listed at top level if it holds any file that is not a flow
					// file. It is also listed if it is non-empty and not a valid schema. A valid
					// schema folder holding only flow files is left out, because its files already
					// appear under the virtual folders.
					if ((hasNonFlowProjVFFileType(folder))
						|| (!isEmpty(folder) && !NavigatorFlowUtils.isValidSchema(folder))) {
							folderChildren.add(folder);
						}
				}
				else if (member instanceof IFile) {
					// Files with flow extensions are shown inside their virtual folders, so they
					// are skipped here to avoid showing them twice.
					if (!isFlowProjVFFileType((IFile)member))
						fileChildren.add(member);
				}
			}
		}
		catch (CoreException e) {
			// TODO: put error into ErrorHandler somehow
		}
		// Folders come before loose files, and both come after the virtual folders. If members()
		// fails, only the virtual folders are returned.
		children.addAll(folderChildren);
		children.addAll(fileChildren);
		return children.toArray();
	}

	/**
	 * Get the children for the given Message Set Project.
	 * 
	 * @param project the Message Set Project for which to get children
	 * @return an array of top-level project children
	 */
	public static Object[] getProjectChildrenForMSetProj(IProject project) {
		List children = new ArrayList();
		List folderChildren = new ArrayList();
		List otherChildren = new ArrayList();

		try {
			IResource[] resourceMembers = project.members();
			for (int i = 0; i < resourceMembers.length; i++) {
				IResource member = resourceMembers[i];
				if (member instanceof IFolder) {
					IFolder folder = (IFolder)member;
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(folder)) {
						folderChildren.add(new MessageSetFolder(folder));
						// A message set folder that also holds foreign files is listed twice: once
						// as a MessageSetFolder and once as a plain folder, so those files stay
						// reachable.
						if (hasNonMSetProjVFFileType(folder)) {
							otherChildren.add(folder);
						}
					}
					else {
						if (!isEmpty(folder)) {
							otherChildren.add(folder);
						}
					}
				}
				else {	// not a folder
					otherChildren.add(member);
				}
			}

			// Add all message set folders first, then other resources
			children.addAll(folderChildren);
			children.addAll(otherChildren);
		}
		catch (CoreException e) {
			// TODO: put CoreException into ErrorHandler somehow
		}
		return children.toArray();
	}


	/**
	 * Get the children of the given Message Set, which includes a single message
	 * set file (not placed in a virtual folder), and virtual folders for Message
	 * Definition and Message Categories. Do not return the Message Set's folder.
	 * 
	 * @param mset the Message Set for which to get children
	 * @return an array of children contained within the Message Set
	 */
	public static Object[] getMessageSetFolderChildren(MessageSetFolder mset) {
		List children = new ArrayList();

		// get the .mset file
		IFolder folder = mset.getFolder();
		try {
			IResource[] resourceMembers = folder.members();
			for (int i = 0; i < resourceMembers.length; i++) {
				IResource member = resourceMembers[i];
				if (member instanceof IFile) {
					IFile file = (IFile)member;
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile(file)) {
						children.add(new MessageSetFile(file, mset));
						// Only the first message set file found is shown. Any later ones in the
						// same folder are ignored.
						break;
					}
				}
			}
		}
		catch (CoreException e) {
			// TODO: put error into ErrorHandler somehow
		}
		
		// add MSetProj virtual folders
		IProject project = folder.getProject();
		children.add(new VirtualFolderMsgDef(project, mset));
		// The message category folder is decided with the flow project search, which scans root
		// files and valid flow schemas. It does not use hasFileTypeForMSetProj. The definition
		// folder, by contrast, is always added.
		if (hasFileTypeForFlowProj(project, VF_TYPE_MSGCAT)) {
			children.add(new VirtualFolderMsgCat(project, mset));
		}

		return children.toArray();
	}


	/**
	 * Get the children of the given Namespace for a Flow Project: the files of
	 * the given virtual folder type contained in the namespace's folder.
	 * 
	 * @param parent the parent that contains the namespace of interest
	 * @param namespace the namespace for which to get children
	 * @param namespacePath the projectRelativeResource path
	 * @param vfType the VirtualFolder type
	 * @return an array of children contained within the given namespace
	 */
	public static Object[] getFlowNamespaceChildren(IContainer parent, FlowNamespace namespace, String namespacePath, int vfType) {
		// get the namespace folder
		String relativePath = namespacePath.replace('.', '/');
		IResource resource = parent.findMember(relativePath);
		
		List children = new ArrayList();
		
		if (resource instanceof IFolder) {
			addFlowProjFiles(children, (IFolder)resource, namespace, vfType);
		}
		
		return children.toArray();
	}
	
	
	/**
	 * Get the children of the given project directly above a default Namespace:
	 * the files of the given virtual folder type that are directly in the project.
	 * 
	 * @param parent the parent that contains the namespace
	 * @param namespace the namespace to hide
	 * @param vfType the VirtualFolder type
	 * @return an array of children contained by the parent
	 */
	public static Object[] getDefaultFlowNamespaceChildren(IProject parent, FlowNamespace namespace, int vfType) {
		List children = new ArrayList();
		
		addFlowProjFiles(children, parent, namespace, vfType);
		
		return children.toArray();
	}
	
	
	/**
	 * Get the children of the given folder for a Flow Project. Show the folders and
	 * files for the given folder and add the subset of categorized files that are
	 * directly in that folder.
	 * 
	 * @param parent the parent that contains the folder
	 * @param flowFolder the folder for which we want children
	 * @param vfType the VirtualFolder type
	 * @return an array of children contained by the folder
	 */
	public static Object[] getFlowFolderChildren(IFolder parent, FlowFolder flowFolder, int vfType) {
		List children = new ArrayList();
		addFlowProjFiles(children, parent, flowFolder, vfType);
		return children.toArray();
	}
	
	
	/**
	 * Get the children of the given Namespace for a Message Set Project: the
	 * files of the given virtual folder type contained in the namespace's folder.
	 * 
	 * @param parent the parent that contains the namespace
	 * @param namespace the namespace for which we want children
	 * @param namespacePath the projectRelativeResource path
	 * @param vfType the VirtualFolder type
	 * @return an array of children contained within the given namespace
	 */
	public static Object[] getMessageNamespaceChildren(IFolder parent, MessageNamespace namespace, String namespacePath, int vfType) {
		// get the namespace folder
		ResourceMessageSetFactory factory = (ResourceMessageSetFactory)ResourceElementFactory.getFactory(parent.getProject());
		IFolder namespaceFolder = factory.getFolderFromPath(parent, namespacePath);

		List children = new ArrayList();
		addMSetProjFiles(children, namespaceFolder, namespace, vfType);

		return children.toArray();
	}
	
	
	
	/**
	 * Determine whether the specified IFile is valid in a Flow Project.
	 * 
	 * @param file the file to test
	 * @return <code>true</code> if the file belongs in a Flow Project
	 */
	public static boolean isFlowProjVFFileType(IFile file) {
		String fileExt = file.getFileExtension();
		return (flowFileTypes.contains(fileExt));
	}

	/**
	 * Determine whether the specified IFile is valid in a Message Set Project.
	 * 
	 * @param file the file to test
	 * @return <code>true</code> if the file belongs in a Message Set Project
	 */
	public static boolean isMSetProjVFFileType(IFile file) {
		String fileExt = file.getFileExtension();
		return (msetFileTypes.contains(fileExt));
	}


	/**
	 * Get the virtual folder type for the given file.
	 * 
	 * @param fileExt the file extension
	 * @return the virtual folder type
	 */
	public static int getVFType(String fileExt) {
		if (fileExt == null)
			return VF_TYPE_UNKNOWN;
		Integer type = (Integer)fileTypeTable.get(fileExt);
		if (type == null) {
			return VF_TYPE_UNKNOWN;
		}
		else {
			return type.intValue();
		}
	}

	
	/**
	 * Get the virtual folder type for the given object. If categories are
	 * hidden, or the object does not have a type, return VF_TYPE_UNKNOWN.
	 * 
	 * @param object the object for which to get a type
	 * @return the virtual folder type, or VF_TYPE_UNKNOWN for schemas
	 */
	public static int getVFType(Object object) {
		int type = VF_TYPE_UNKNOWN;
		
		// When categories are hidden, every object reports VF_TYPE_UNKNOWN. The add and has
		// methods then return nothing for that type.
		if (!isHideCategories()) {	
			if (object instanceof AbstractVirtualFolder) {
				type = ((AbstractVirtualFolder)object).getVFType();
			}
			else if (object instanceof FlowNamespace) {
				// Assumes a namespace's parent is always an AbstractVirtualFolder. Any other
				// parent makes this cast throw ClassCastException.
				type = ((AbstractVirtualFolder)((FlowNamespace)object).getParent()).getVFType();
			}
			else if (object instanceof MessageNamespace) {
				type = ((AbstractVirtualFolder)((MessageNamespace)object).getParent()).getVFType();
			}
			else if (object instanceof FlowFile) {
				FlowFile file = (FlowFile)object;
				if (iFileClass == null) {
					try {
						iFileClass = Class.forName("org.eclipse.core.resources.IFile");
					} catch (ClassNotFoundException t) {
					    throw new NoClassDefFoundError(t.getMessage());
					}
				}
				// The IFile class is looked up once and cached in iFileClass, then reused by the
				// later branches. The adapter result is cast without a null check, so an element
				// that cannot adapt to IFile throws here.
				Object obj1 = file.getAdapter(iFileClass);
				type = getVFType(((IFile)obj1).getFileExtension());
			} else if (object instanceof MXSDFile) {
				MXSDFile file = (MXSDFile)object;
				if (iFileClass == null) {
					try {
						iFileClass = Class.forName("org.eclipse.core.resources.IFile");
					} catch (ClassNotFoundException t) {
					    throw new NoClassDefFoundError(t.getMessage());
					}
				}
				Object obj1 = file.getAdapter(iFileClass);
				type = getVFType(((IFile)obj1).getFileExtension());
			}
			else if (object instanceof MessageCategoryFile) {
				MessageCategoryFile file = (MessageCategoryFile)object;
				if (iFileClass == null) {
					try {
						iFileClass = Class.forName("org.eclipse.core.resources.IFile");
					} catch (ClassNotFoundException t) {
					    throw new NoClassDefFoundError(t.getMessage());
					}
				}
				Object obj1 = file.getAdapter(iFileClass);
				type = getVFType(((IFile)obj1).getFileExtension());
			}
		}
		return type;
	}

	
	/**
	 * Creates a VirtualFolder of the appropriate type for the given file
	 * extension.
	 * 
	 * @param aProject the project that this Virtual Folder will serve
	 * @param fileExtension the file extension
	 * @return the virtual folder
	 */
	public static AbstractVirtualFolder createVirtualFolderForFlowProj(
			IProject aProject, String fileExtension) {
		AbstractVirtualFolder folder = null;
		int vfType = getVFType(fileExtension);
		switch (vfType) {
			case VF_TYPE_FLOW :
				folder = new VirtualFolderFlow(aProject);
				break;
			case VF_TYPE_MAP :
				folder = new VirtualFolderMap(aProject);
				break;
			case VF_TYPE_ESQL :
				folder = new VirtualFolderESQL(aProject);
				break;
			case VF_TYPE_DB :
				folder = new VirtualFolderDB(aProject);
				break;
			case VF_TYPE_ENQUEUE :
				folder = new VirtualFolderEnqueue(aProject);
				break;
			case VF_TYPE_FLOWTEST :
				folder = new VirtualFolderFlowTest(aProject);
				break;
		}
		return folder;
	}

	public static AbstractVirtualFolder createVirtualFolderForMSetProj(
			IProject aProject, MessageSetFolder mset, String fileExtension) {
		AbstractVirtualFolder folder = null;
		int vfType = getVFType(fileExtension);
		switch (vfType) {
			case VF_TYPE_MSGDEF :
				folder = new VirtualFolderMsgDef(aProject, mset);
				break;
			case VF_TYPE_MSGCAT :
				folder = new VirtualFolderMsgCat(aProject, mset);
				break;
		}
		return folder;
	}

	/**
	 * Determines whether the given IFolder contains any files that do not
	 * belong in a Flow Project; recurses through subdirectories.
	 * 
	 * @param folder the folder to test
	 * @return <code>true</code> unless the folder contains only valid Flow files
	 */
	public static boolean hasNonFlowProjVFFileType(IFolder folder) {
		boolean foundInvalidFile = false;

		try {
			IResource[] members = folder.members();
			int i = 0;
			while(!foundInvalidFile && i < members.length) {
				IResource member = members[i];
				if (member instanceof IFile) {
					if (!isFlowProjVFFileType((IFile)member)) {
						// The early return and the loop flag both stop the scan at the first file
						// that does not belong. A folder with no files returns false. If members()
						// fails, this also returns false.
						return true;
					}
				}
				else if (member instanceof IFolder) {
					foundInvalidFile = hasNonFlowProjVFFileType((IFolder)member);
				}
				i++;
			}
		}
		catch (CoreException e) {
			// TODO: handle exception? put error into ErrorHandler?
		}

		return foundInvalidFile;
	}


	/**
	 * Determines whether the given IFolder contains any files that do not
	 * belong in a Message Set Project (neither Message Set virtual folder files
	 * nor message set files); recurses through subdirectories.
	 * 
	 * @param folder the folder to test
	 * @return <code>true</code> unless the folder contains only valid Message Set files
	 */
	public static boolean hasNonMSetProjVFFileType(IFolder folder) {
		boolean foundInvalidFile = false;

		try {
			IResource[] members = folder.members();
			int i = 0;
			while(!foundInvalidFile && i < members.length) {
				IResource member = members[i];
				if (member instanceof IFile) {
					IFile file = (IFile)member;
					if (!isMSetProjVFFileType(file)
					&& !NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFile(file)) {
						return true;
					}
				}
				else if (member instanceof IFolder) {
					foundInvalidFile = hasNonMSetProjVFFileType((IFolder)member);
				}
				i++;
			}
		}
		catch (CoreException e) {
			// TODO: handle exception? put error into ErrorHandler?
		}

		return foundInvalidFile;
	}

	
	/**
	 * Determines whether the given folder is empty, or only contains other empty folders.
	 * 
	 * @param folder the folder to test
	 * @return <code>true</code> if neither the folder nor any of its subfolders contains an IFile
	 */
	public static boolean isEmpty(IFolder folder) {
		boolean empty = true;
		try {
			IResource[] members = folder.members();
			int i = 0;
			while (empty && i < members.length) {
				IResource member = members[i];
				if (member instanceof IFile) {
					// Any file anywhere in the tree makes the folder non-empty. If reading a
					// member fails, the folder is reported as empty.
					return false;
				}
				else if (member instanceof IFolder) {
					empty = isEmpty((IFolder)member);
				}
				i++;
			}
		}
		catch (CoreException e) {
			// TODO: put error into ErrorHandler somehow
		}
		return empty;
	}
	

	/**
	 * Find the folder that contains the Message Set.
	 * 
	 * @return the message set folder, or <code>null</code> if there is none
	 */
	public static IFolder getMessageSetFolder(IProject project) {
		try {
			if (project.hasNature("com.ibm.etools.msg.validation.msetnature")) {
				IResource[] rootMembers = project.members();
				int i = 0;
				while (i < rootMembers.length) {
					IResource root = rootMembers[i];
					if (root instanceof IFolder) {
						IFolder folder = (IFolder)root;
						if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(folder)) {
							return folder;
						}
					}
					i++;
				}
			}
		}
		catch (CoreException e) {
			// TODO: handle exception? put error into ErrorHandler?
		}
		return null;
	}


	/**
	 * Recursively visit the members of the given folder, building up the list
	 * of project-relative paths along the way. Exclude members of the path that
	 * contain invalid schema names.
	 * 
	 * This version is for Flow Projects.
	 * 
	 * @param children the List being built up, which gets passed along the way
	 * @param path the projectRelativeResource path leading up the folder
	 * @param folder the folder to recurse into
	 * @return the list of valid project-relative paths
	 */
	private static List getFolderChildrenForFlowProj(List children, String path, IFolder folder) {
		try {
			// A folder with an invalid schema name is skipped together with its whole subtree,
			// even if deeper folders have valid names.
			if (NavigatorFlowUtils.isValidSchema(folder)) {
				// append any folders contained within this one and add
				if (path == null) {
					path = new String(folder.getName());
				}
				else {
					// Builds a dotted path. For example, folder b inside a gives "a.b", and each
					// level is added before its children.
					path = new String(path + "." + folder.getName());
				}
				children.add(path);
				IResource[] resources = folder.members();
				for (int k = 0; k < resources.length; k++) {
					IResource member = resources[k];
					if (member instanceof IFolder) {
						children = getFolderChildrenForFlowProj(children, path, (IFolder)member);
					}
				}
			}
		}
		catch (CoreException e) {
			// TODO: handle exception? put error into ErrorHandler?
		}
		return children;
	}
	
	
	/**
	 * Recursively visit the members of the given folder, building up the list
	 * of project-relative paths along the way. Unlike the flow project version,
	 * members with invalid schema names are not excluded.
	 * 
	 * This version is for Message Set Projects.
	 * 
	 * @param children the List being built up, which gets passed along the way
	 * @param path the projectRelativeResource path leading up the folder
	 * @param folder the folder to recurse into
	 * @return the list of project-relative paths
	 */
	private static List getFolderChildrenForMSetProj(List children, String path, IFolder folder) {
		try {
			// append any folders contained within this one and add
			if (path == null) {
				path = new String(folder.getName());
			}
			else {
				path = new String(path + "." + folder.getName());
			}
			children.add(path);
			
			// Continue on to recurse into subfolders
			IResource[] resources = folder.members();
			for (int k = 0; k < resources.length; k++) {
				IResource member = resources[k];
				if (member instanceof IFolder) {
					children = getFolderChildrenForMSetProj(children, path, (IFolder)member);
				}
			}
		}
		catch (CoreException e) {
			// TODO: handle exception? put error into ErrorHandler?
		}
		return children;
	}


	/**
	 * Gets the project-relative resource paths in the given Flow Project.
	 * 
	 * @param project the project for which to get namespace paths
	 * @return an array of namespace paths
	 */
	public static Object[] getNamespacePathsForFlowProj(IProject project) {
		List children = new ArrayList();
		String parentPath = null;
		
		// recurse through namespaces
		try {
			IResource[] rootMembers = project.members();
			for (int i = 0; i < rootMembers.length; i++) {
				IResource root = rootMembers[i];
				if (root instanceof IFolder) {
					children = (List)getFolderChildrenForFlowProj(children, parentPath, (IFolder)root);
				}
			}
		}
		catch (CoreException e) {
			// TODO: handle exception? put error into ErrorHandler?
		}
		
		return children.toArray();
	}

	public static ArrayList<String> getJavaProjectSourceAndOutputFolders(IProject absProject){
		
		ArrayList<String> namespacePaths = new ArrayList<String>();
		if(absProject == null){
			return namespacePaths;
		}
		
		IJavaProject javaProject;
		IPath outputPath;
		IClasspathEntry[] entries = null;
		
		
			
			try {
				javaProject = JavaCore.create ( absProject );
				entries = javaProject.getRawClasspath ();
				outputPath = javaProject.getOutputLocation();
			} catch(Exception e){
				entries = null;
				outputPath = null;
			}
			IPath absProjectFullPath = absProject.getFullPath();
			int matchingSegments = 0;
			
			if(entries != null && entries.length > 0){
		
				for ( int indexOfEntries= 0; indexOfEntries < entries.length; indexOfEntries++ ) {
					if(entries[indexOfEntries].getEntryKind() == IClasspathEntry.CPE_SOURCE){
						// Converts source paths to dotted project-relative names, e.g. /P/src/main
						// becomes "src.main".
						matchingSegments = absProjectFullPath.matchingFirstSegments(entries[indexOfEntries].getPath());
						IPath sourcePath = entries[indexOfEntries].getPath().removeFirstSegments(matchingSegments);
						if(!sourcePath.isEmpty()){
							namespacePaths.add(sourcePath.toString().replace('/', '.'));
						}
					}
				}
			}
			if(outputPath != null && !outputPath.isEmpty()){
				IPath namespacePath = outputPath.removeFirstSegments(absProjectFullPath.matchingFirstSegments(outputPath));
				if(!namespacePath.isEmpty()){
					namespacePaths.add(namespacePath.toString().replace('/', '.'));
				}
			}
			
						
			
			
		return namespacePaths;
	}
	
	
	/**
	 * Returns the namespace paths of a flow project, leaving out the Java source and output,
	 * icons and generated folders of node projects.
	 * 
	 * @param project
	 *            The IProject for which the namespaces will be computed
	 */
	public static Object[] getNamespacePathsForFlowProjMinusUnwanted(IProject project)
	{
		List<String> s = new ArrayList<String>();
		String pathtofolder = null; // uninitialized
		IResource r;
		int i;
		try
		{
			IResource[] members = project.members();
			for (i = 0; i < members.length; i++)
			{
				r = members[i];
				if (r instanceof IFolder)
				{
					s = getFolderChildrenForFlowProj(s, pathtofolder, (IFolder) r);
				}
			}
		}
		catch (CoreException e1)
		{
		}
		
		// now remove source/output/generated/icons folders for node projects
		
		if( s.size() > 0){
			ArrayList<String> compliancyPaths = new ArrayList<String>();
			ArrayList<String> javaPaths = null;
			
			if(UDNManager.isUDNProject(project)){
				
				javaPaths = getJavaProjectSourceAndOutputFolders(project);
				if(javaPaths != null && javaPaths.size() > 0){
					for (String string : s) {
						for (String compPaths : javaPaths) {
							// Removes each Java source or output path and everything below it,
							// e.g. "src" removes "src" and "src.a" but not "srcx".
							if(string.equals(compPaths) || string.startsWith(compPaths + ".")){
								compliancyPaths.add(string);
							}
						}
					}
				}
			}
			
			if(UDNManager.isUDNProject(project)){
				for (String string : s) {
					if(string.equals("icons") || string.startsWith("icons" + ".")){
						compliancyPaths.add(string);
					}
				}
			}
			
			if(UDNManager.isUDNProject(project)){
				for (String string : s) {
					if(string.equals("generated") || string.startsWith("generated" + ".")){
						compliancyPaths.add(string);
					}
				}
			}
			
			if(compliancyPaths.size() > 0){
				s.removeAll(compliancyPaths);
			}
		}
		
		return s.toArray();
	}


	/**
	 * Gets the project-relative resource paths in the given Message Set Project.
	 * 
	 * @param project the project for which to get namespace paths
	 * @return an array of namespace paths
	 */
	public static Object[] getNamespacePathsForMSetProj(IProject project) {
		List children = new ArrayList();
		String parentPath = null;
		
		// recurse through namespaces
		try {
			IResource[] rootMembers = project.members();
			for (int i = 0; i < rootMembers.length; i++) {
				IResource root = rootMembers[i];
				if (root instanceof IFolder) {
					IFolder folder = (IFolder)root;
					if (NavigatorMessageSetExtensions.getInstance().getMessageSetUtils().isMessageSetFolder(folder)) {
						// Namespace paths start at the children of the message set folder, so the
						// message set folder's own name is not part of any path.
						IResource[] resources = ((IFolder)root).members();
						for (int j = 0; j < resources.length; j++) {
							IResource resource = resources[j];
							if (resource instanceof IFolder) {
								children = (List)getFolderChildrenForMSetProj(children, parentPath, (IFolder)resource);
							}
						}
					}
				}
			}
		}
		catch (CoreException e) {
			// TODO: handle exception? put error into ErrorHandler?
		}
		
		return children.toArray();
	}


	/**
	 * Returns true if a file matching the given virtual folder type is
	 * directly contained in the namespace's folder. Subfolders are not searched.
	 * 
	 * @param parent the container that contains the namespace
	 * @param namespacePath the project-relative path
	 * @param vfType the VirtualFolder type
	 * @return true if the specified resource was found
	 */
	public static boolean hasFileType(IContainer parent, String namespacePath, int vfType) {
		// The UNKNOWN guard also protects the fileTypes[vfType] index below. Any other value
		// outside 0 to 7 still throws ArrayIndexOutOfBoundsException.
		if (vfType == VF_TYPE_UNKNOWN)		// cannot even look at the resources
			return false;

		boolean found = false;

		// An empty namespace path resolves to the parent itself. This is why the IProject branch
		// is needed.
		IResource resource = parent.findMember(namespacePath.replace('.', '/'));
		
		IResource[] resources = null;
		try {
			if (resource instanceof IFolder) {
				resources = ((IFolder)resource).members();
			}
			else if (resource instanceof IProject) {
				resources = ((IProject)resource).members();
			}
		}
		catch (CoreException e) {
			NavigatorPlugin.getInstance().log(e.getStatus());
		}
		
		if (resources != null) {
			for (int i = 0; !found && i < resources.length; i++) {
				if (resources[i] instanceof IFile) {
					String fileExt = ((IFile)resources[i]).getFileExtension();
					Iterator it = fileTypes[vfType].iterator();
					while (it.hasNext()) {
						String thisExt = (String)it.next();
						if (thisExt.equals(fileExt)) {
							found = true;
							break;
						}
					}
				}
			}
		}
		
		return found;
	}


	/**
	 * Determines if space in the schema is taken up by any resources (file or folder)
	 * of the specified type. No "quick fail" is done when some folders are unacceptable,
	 * since they still might contain acceptable file types.
	 * 
	 * @param parent the container that contains the namespace
	 * @param namespacePath the project-relative path
	 * @param vfType the VirtualFolder type
	 * @return true if the specified schema contains an acceptable resource
	 */
	public static boolean hasFileTypeInPath(IContainer parent, String namespacePath, int vfType) {
		if (vfType == VF_TYPE_UNKNOWN)		// cannot even look at the resources
			return false;

		boolean found = false;

		IResource resource = parent.findMember(namespacePath.replace('.', '/'));
		
		IResource[] resources = null;
		try {
			if (resource instanceof IFolder) {
				resources = ((IFolder)resource).members();
			}
			else if (resource instanceof IProject) {
				resources = ((IProject)resource).members();
			}
		}
		catch (CoreException e) {
			NavigatorPlugin.getInstance().log(e.getStatus());
		}
		
		if (resources != null) {
			// The loop ends at the first match. That match can come from a file here or from any
			// depth below a subfolder.
			for (int i = 0; !found && i < resources.length; i++) {
				if (resources[i] instanceof IFile) {
					String fileExt = ((IFile)resources[i]).getFileExtension();
					Iterator it = fileTypes[vfType].iterator();
					while (it.hasNext()) {
						String thisExt = (String)it.next();
						if (thisExt.equals(fileExt)) {
							found = true;
							break;
						}
					}
				}
				else if (resources[i] instanceof IFolder) {
					IFolder folder = (IFolder)resources[i];
					// Each subfolder is searched again from the parent using its extended dotted
					// path. This means a folder name containing a dot resolves to a different,
					// nested path.
					found = hasFileTypeInPath(parent, namespacePath + "." + folder.getName(), vfType);
				}
			}
		}
		
		return found;
	}


	/**
	 * Returns true if a file matching the given virtual folder type exists
	 * in the root of the given Flow Project or under one of its valid
	 * Flow namespaces.
	 * 
	 * @param project the project to search
	 * @param vfType the VirtualFolder type
	 * @return true if the specified resource was found
	 */
	public static boolean hasFileTypeForFlowProj(IProject project, int vfType) {
		if (vfType == VF_TYPE_UNKNOWN)		// cannot even look at the resources
			return false;
		
		boolean found = false;

		try {
			// check the root folders
			IResource[] resources = project.members();
			for (int i = 0; !found && i < resources.length; i++) {
				if (resources[i] instanceof IFile) {
					String fileExt = ((IFile)resources[i]).getFileExtension();
					Iterator it = fileTypes[vfType].iterator();
					while (it.hasNext()) {
						String thisExt = (String)it.next();
						if (thisExt.equals(fileExt)) {
							found = true;
							break;
						}
					}
				}
			}
		}
		catch (CoreException e) {
			// TODO: handle exception? put error into ErrorHandler?
		}
		
		// Root files are checked first and cheaply. The full namespace walk runs only when no root
		// file matches.
		if (!found) {
			// check subfolders
			Object paths[] = VirtualFolderUtils.getNamespacePathsForFlowProj(project);
			for (int i = 0; i < paths.length; i++) {
				if (hasFileTypeInPath(project, (String)paths[i], vfType)) {
					return true;
				}
			}
		}
		
		return found;
	}

	
	/**
	 * Returns true if an IResource matching the given virtual folder category
	 * exists in the given Project.
	 * 
	 * Note: This is similar to hasFileTypeInPath in that it goes through
	 * the project, but it only looks into folders below the message set folder.
	 * 
	 * @param project the project to search
	 * @param vfType the VirtualFolder type
	 * @return true if the specified resource was found
	 */
	public static boolean hasFileTypeForMSetProj(IProject project, int vfType) {
		if (vfType == VF_TYPE_UNKNOWN)		// cannot even look at the resources
			return false;
		
		boolean found = false;

		IFolder msetFolder = getMessageSetFolder(project);
		
		if (msetFolder != null) {
			try {
				// check the root folders
				IResource[] resources = msetFolder.members();

				for (int i = 0; !found && i < resources.length; i++) {
					if (resources[i] instanceof IFile) {
						String fileExt = ((IFile)resources[i]).getFileExtension();
						Iterator it = fileTypes[vfType].iterator();
						while (it.hasNext()) {
							String thisExt = (String)it.next();
							if (thisExt.equals(fileExt)) {
								found = true;
								break;
							}
						}
					}
				}
			}
			catch (CoreException e) {
				// TODO: handle exception? put error into ErrorHandler?
			}
		}
		
		if (!found) {
			// check subfolders
			Object paths[] = VirtualFolderUtils.getNamespacePathsForMSetProj(project);
			for (int i = 0; i < paths.length; i++) {
				// Only the folders directly at each namespace path are searched. Nesting is still
				// covered, because every nested path appears in the list on its own.
				if (hasFileType(project, (String)paths[i], vfType)) {
					return true;
				}
			}
		}
		
		return found;
	}

	/**
	 * Returns true if an IResource matching the given virtual folder category
	 * exists in the given Flow or Message Set Project.
	 * 
	 * @param project the project to search
	 * @param vfType the VirtualFolder type
	 * @return true if the specified resource was found
	 */
	public static boolean hasFileType(IProject project, int vfType) {
		if (vfType == VF_TYPE_UNKNOWN)		// cannot even look at the resources
			return false;
		
		boolean found = false;
		
		try {
			// A project with both natures is treated as a flow project. A project with neither
			// nature gives false.
			if (project.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
				found = hasFileTypeForFlowProj(project, vfType);
			}
			else if (project.hasNature("com.ibm.etools.msg.validation.msetnature")) {
				found = hasFileTypeForMSetProj(project, vfType);
			}
		}
		catch (CoreException e) {
			// TODO: handle exception? put error into ErrorHandler?
		}
		
		return found;
	}
	

	/**
	 * Given a parent, adds the files that fall into the given Virtual Folder
	 * type. When the parent is a folder, qualifying subfolders are added as
	 * FlowFolders.
	 * 
	 * @param children the list of children that gets populated
	 * @param parent the parent that can contain files
	 * @param vfParent defines the AbstractVirtualFolder category and parent
	 * @param vfType the virtual folder type (see VF_TYPE_ constants)
	 */
	public static void addFlowProjFiles(List children, IContainer parent, Object vfParent, int vfType) {

		if (vfType == VF_TYPE_UNKNOWN)	// cannot even look at the resources
			return;

		boolean parentIsFolder = false;

		IResource[] action = null;
		
		try {
			if (parent instanceof IFolder) {
				action = ((IFolder)parent).members();
				parentIsFolder = true;
			}
			else if (parent instanceof IProject) {
				action = ((IProject)parent).members();
			}
		}
		catch (CoreException e) {
			// action will remain null, and nothing will be added
		}
		
		if (action != null) {
			for (int i = 0; i < action.length; i++) {
				if (action[i] instanceof IFile) {
					IFile file = (IFile)action[i];
					String fileName = file.getFileExtension();
									
					Iterator it = fileTypes[vfType].iterator();
					while (it.hasNext()) {   //iterate through all corresponding file extensions for vfTypes
						String thisExt = (String)it.next();
						if (thisExt.equals(fileName)) {
							// ESQL files get their own element type. All other matching flow
							// extensions become plain FlowFile elements.
							if ("esql".equals(fileName)) {
								children.add(new ESQLFile(file, vfParent));
							} else {
								children.add(new FlowFile(file, vfParent));
							}
							break;
						}
					}
				}
				else if (parentIsFolder
					&& action[i] instanceof IFolder) {
						IFolder folder = (IFolder)action[i];
						IProject aProject = folder.getProject();
						// The folder's project-relative path is turned back into dotted form so it
						// can be checked as a schema and searched by hasFileTypeInPath.
						String path = folder.getProjectRelativePath().toString();
						path = path.replace('/', '.');
						// Only add if:
						// - parent is a FlowFolder
						// OR
						// - subfolder is not a valid schema and contains
						//   resources of this VF type
						if ((vfParent instanceof FlowFolder)
							|| (!NavigatorFlowUtils.isValidSchema(path)
							&& hasFileTypeInPath(aProject, path, vfType))) {
								children.add(new FlowFolder(folder, vfParent, vfType));
							}
					}
			}
		}
	}


	/**
	 * Given a parent folder, adds the files that fall into the given Virtual
	 * Folder type.
	 * 
	 * @param children the list of children that gets populated
	 * @param parent the parent that can contain files
	 * @param vfParent defines the AbstractVirtualFolder category and parent
	 * @param vfType the virtual folder type (see VF_TYPE_ constants)
	 */
	public static void addMSetProjFiles(List children, IFolder parent, Object vfParent, int vfType) {
		if (vfType == VF_TYPE_UNKNOWN)		// cannot even look at the resources
			return;
		
		try {
			IResource[] action = parent.members();

			for (int i = 0; i < action.length; i++) {
				if (action[i] instanceof IFile) {
					IFile file = (IFile)action[i];
					String fileName = file.getFileExtension();
					
					Iterator it = fileTypes[vfType].iterator();
					while (it.hasNext()) {   //iterate through all corresponding file extensions for vfTypes
						String thisExt = (String)it.next();
						if (thisExt.equals(fileName)) {
							// Only the two message set extensions create elements. A new extension
							// added to these categories would match but add nothing.
							if ("mxsd".equals(fileName)) {
								children.add(new MXSDFile(file, vfParent));
							}
							else if ("category".equals(fileName)) {
								children.add(new MessageCategoryFile(file, vfParent));
							}
							break;
						}
					}
				}
			}
		}
		catch (CoreException e) {
			// do nothing
		}
	}
	
	// cached IFile class used for adapter lookups
	static Class iFileClass;

	/**
	 * Creates the navigator element of a file of the given virtual folder type, with the
	 * given parent (used by ConnectorServiceUtils for the files of a connector service).
	 * Files that no virtual folder type takes are told by their extension (WSDL, XML schema,
	 * connector service); null when no element kind fits the file.
	 */
	public static Object createVirtualFileObject(int fileType, IFile file, Object parent) {
		if (file == null)
			return null;
		switch (fileType) {
		case VF_TYPE_ESQL:
			return new ESQLFile(file, parent);
		case VF_TYPE_FLOW:
		case VF_TYPE_MAP:
		case VF_TYPE_DB:
		case VF_TYPE_ENQUEUE:
		case VF_TYPE_FLOWTEST:
			return new FlowFile(file, parent);
		case VF_TYPE_MSGDEF:
			return new MXSDFile(file, parent);
		case VF_TYPE_MSGCAT:
			return new MessageCategoryFile(file, parent);
		default:
			break;
		}
		String extension = file.getFileExtension() == null ? null : file.getFileExtension().toLowerCase();
		if ("wsdl".equals(extension)) //$NON-NLS-1$
			return new WSDLFile(file, parent);
		if ("xsd".equals(extension)) //$NON-NLS-1$
			return new SchemaFile(file, parent);
		if ("service".equals(extension)) //$NON-NLS-1$
			return new ConnectorServiceFile(file, parent);
		return null;
	}

	/**
	 * Whether files of the given virtual folder type are shown under namespace nodes: the
	 * flow project types listed by broker schema (getFlowNamespaceChildren) and the message
	 * set types listed by message namespace (getMessageNamespaceChildren).
	 */
	public static boolean supportsShowingNamespaces(int type) {
		return type == VF_TYPE_FLOW || type == VF_TYPE_MAP || type == VF_TYPE_ESQL
				|| type == VF_TYPE_FLOWTEST || type == VF_TYPE_MSGDEF || type == VF_TYPE_MSGCAT;
	}

	/**
	 * The namespace of a file: the target namespace of a WSDL or XML schema file, else the
	 * dotted project-relative path of the folder holding it (its broker schema).
	 */
	public static String getNamespace(IFile file) {
		if (file == null || file.getFileExtension() == null)
			return null;
		String extension = file.getFileExtension().toLowerCase();
		if (extension.equals("wsdl") || extension.equals("xsd")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (!file.exists())
				return null;
			InputStream in = null;
			try {
				in = file.getContents(true);
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
				return root.hasAttribute("targetNamespace") ? root.getAttribute("targetNamespace") : null; //$NON-NLS-1$ //$NON-NLS-2$
			} catch (CoreException e) {
				return null;
			} catch (IOException e) {
				return null;
			} catch (SAXException e) {
				return null;
			} catch (ParserConfigurationException e) {
				return null;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						// closing failed: nothing more to read
					}
				}
			}
		}
		String namespace = file.getParent().getProjectRelativePath().toPortableString();
		return namespace.replace('/', '.');
	}
}
