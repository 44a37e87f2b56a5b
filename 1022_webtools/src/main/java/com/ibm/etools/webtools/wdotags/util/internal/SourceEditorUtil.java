package com.ibm.etools.webtools.wdotags.util.internal;

import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.util.PageDataNodeUtil;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public abstract class SourceEditorUtil {
	
	/**
	 * Upper bound on numbered suffixes tried when looking for a free name, so the search stops
	 * after 999 tries.
	 */
	private static final int MAX_FILES_WITH_THE_SAME_PREFIX = 999;

	/**
	 * Looked up by name once and cached by getDomain, so later calls skip the class lookup.
	 */
	static Class htmlEditDomainClass;

	/**
	 * Returns the HTMLEditDomain of the active editor, or null if there is none.
	 */
	public static final HTMLEditDomain getDomain() {
		try {
			// Any failure along the chain, such as no active window, page or editor, is caught and
			// reported as null.
			return (HTMLEditDomain) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getAdapter(htmlEditDomainClass == null ? htmlEditDomainClass = classForName("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain") : htmlEditDomainClass); //$NON-NLS-1$			
		}
		catch (Exception e) {
			return null;
		}
	}
	/**
	 * Returns the active Model.
	 */
	protected static final IDOMModel getActiveModel() {
		HTMLEditDomain domain = getDomain();
		if (domain != null) {
			return domain.getModel();
		}
		return null;
	}
	
	/**
	* Returns the active page type.
	*/
	protected static final int getActivePageType() {
		HTMLEditDomain domain = getDomain();
		if (domain != null) {
			return domain.getActivePageType();
		}
		// -1 stands for "no active editor domain".
		return -1;
	}
	
	/** 
	* Returns the focused node in the source page.
	*/
	public static final Node getFocusedNode() {
		HTMLSelectionMediator rangeMediator = getRangeMediator();
		if (rangeMediator == null)
			return null;
		Node node = rangeMediator.getFocusedNode();
		// A text node is replaced by its parent element, so callers get the enclosing tag rather
		// than the text inside it.
		if (node != null && node.getNodeType() == Node.TEXT_NODE) {
			node = node.getParentNode();
		}
		String location = getDomain().getModel().getBaseLocation();
		return node;
	}
	/**
	 * Returns the base location of the active model. 
	 */
	public static final String getBaseLocation() {
		// Throws NullPointerException when there is no active editor domain, because getDomain
		// returns null then.
		return getDomain().getModel().getBaseLocation();
	}
	/**
	 * Returns the active model for the selection.
	 */
	public static final IDOMModel getModel() {
		// -- try node list
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			try {
				// Only the first selected node is used; any failure, such as a node that is not an
				// XMLNode, falls through to the range.
				IDOMNode node = (IDOMNode) nodeList.item(0);
				if (node != null)
					return node.getModel();
			}
			catch (Exception e) {
			}
		}
		// -- try range
		Range range = getRange();
		if (range != null) {
			try {
				// Fallback when there is no node list: the model comes from the start container of
				// the selected range.
				IDOMNode node = (IDOMNode) range.getStartContainer();
				if (node != null)
					return node.getModel();
			}
			catch (Exception e) {
			}
		}
		
		return null;
	}
	/**
	 * Returns the nodes selected in the source page.
	 */
	protected static final NodeList getNodeList() {
		// -- get the NodeList from the mediator	
		HTMLSelectionMediator rangeMediator = getRangeMediator();
		if (rangeMediator == null)
			return null;
		return rangeMediator.getNodeList();
	}
	
	/**
	 * Returns the range selected in the source page.
	 */
	protected static final Range getRange() {
		// -- get the Range from the mediator	
		HTMLSelectionMediator rangeMediator = getRangeMediator();
		if (rangeMediator == null)
			return null;
		return rangeMediator.getRange();
	}
	
	protected static HTMLSelectionMediator getRangeMediator() {
		HTMLEditDomain domain = getDomain();
		if (domain != null) {
			return domain.getSelectionMediator();
		}
		return null;
	}
	
	/**
	 * Returns the nearest common ancestor of the start and end containers of the
	 * selected range in the source page, or null if there is no range or no
	 * common ancestor.
	 */
	public static final Node getRangeCommonAncestor() {
		// Walks every ancestor of the start node against every ancestor of the end node, so the
		// cost is quadratic in tree depth. The first match is the nearest common ancestor.
		Range range = getRange();
		if (range == null)
			return null;
		Node startNode = range.getStartContainer();
		Node endNode = range.getEndContainer();
		if (startNode == null || endNode == null)
			return null;

		// -- search common ancestor for start node and end node
		Node node1 = startNode;
		while(node1 != null) {
			Node node2 = endNode;
			while(node2 != null) {
				if (node1 == node2)
					return node1;
				node2 = node2.getParentNode();
			}
			node1 = node1.getParentNode();
		}
		return null;
	}
	/**
	 * Returns the start offset in the selected (focused) node.
	 */
	protected static final int getSelectionStartOffset() {
		Range range = getRange();
		if (range != null) {
			// A range takes precedence over a node list; the offset is turned into a flat document
			// offset.
			return SelectionUtil.calcFlatModelOffset((IDOMNode) range.getStartContainer(), range.getStartOffset());
		}
		NodeList nodeList = getNodeList();
		if (nodeList != null && nodeList.getLength() > 0) {
			// Without a range, the start of the last selected node is used, so start and end
			// offsets come out equal.
			IDOMNode endNode = (IDOMNode) nodeList.item(nodeList.getLength() - 1);
			return SelectionUtil.calcFlatModelOffset(endNode, 0);
		}
		// 0 when nothing at all is selected.
		return 0;
	}
	
	/**
	 * Returns the end offset in the selected (focused) node:
	 */
	protected static final int getSelectionEndOffset() {
		Range range = getRange();
		if (range != null) {
			return SelectionUtil.calcFlatModelOffset((IDOMNode) range.getEndContainer(), range.getEndOffset());
		}
		NodeList nodeList = getNodeList();
		if (nodeList != null && nodeList.getLength() > 0) {
			IDOMNode endNode = (IDOMNode) nodeList.item(nodeList.getLength() - 1);
			return SelectionUtil.calcFlatModelOffset(endNode, 0);
		}
		return 0;
	}

	/**
	 * Returns the nodes for all Record Nodes on this web page data model
	 */
	public static final ISDOPageDataNode[] getPageRecordNodes() {
		// Requires an active editor domain; with none, this throws NullPointerException.
		return PageDataNodeUtil.getPageRecordNodes(getDomain().getModel().getDocument());
	}

	/**
	 * Returns the nodes for all Record Set Nodes on this web page data model
	 *
	 * @return array of ISDOPageDataNode
	 */
	public static final ISDOPageDataNode[] getPageRecordSetNodes() {
		return PageDataNodeUtil.getPageRecordSetNodes(getDomain().getModel().getDocument());
	}

	/**
	 * Returns the project for the current active editor.
	 */
	public static final IProject getProject() {
		IProject project = null;
		IPageDataModel pageDataModel = getPageDataModel();
		if (pageDataModel != null) {
			IFile file = pageDataModel.getResource();
			if (file != null)
				project = file.getProject();
		}
		return project;
	}
	public static final IResource getResource(HTMLEditDomain domain) {
		// Maps the model's file-system location back to a workspace file. The lookup gives null
		// when the location is outside the workspace.
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(domain.getModel().getBaseLocation()));
		return resource;
	}
	/**
	 * Returns the nodes of the given types on this web page data model
	 */
	public static final ISDOPageDataNode[] getPageDataNodes(short[] types) {
		return PageDataNodeUtil.getPageDataNodes(getDomain().getModel().getDocument(), types);
	}
	/**
	 * Returns the named PageDataNode
	 */
	public static final ISDOPageDataNode getPageDataNode(String nodeName) {
		ISDOPageDataNode node = null;
		// Types 1 and 2 are the node kinds searched for names; type 2 is named as a data list in
		// getUniqueNameAndFile.
		ISDOPageDataNode[] allNodes = getPageDataNodes(new short[] { 1, 2 });
		for (int i = 0; i < allNodes.length; i++) {
			ISDOPageDataNode pageDataNode = (ISDOPageDataNode)allNodes[i];
			// Exact, case-sensitive match; isUniqueName compares ignoring case.
			if (pageDataNode.getName().equals(nodeName)) {
				node = pageDataNode;
				break;
			}
		}
		return node;
	}
	/**
	 * Returns the current Page Data Model.
	 * @return IPageDataModel
	 */
	public static final IPageDataModel getPageDataModel() {

		// Throws NullPointerException if no model can be found from the selection.
		PageDataModelAdapter adapter = (PageDataModelAdapter) getModel().getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		IPageDataModel pageDataModel = adapter.getPageDataModel();
		return pageDataModel;
	}

	public static final String[] getUniqueNameAndFile(short type, String fileExtension) {
		String name = "DataObject"; //$NON-NLS-1$
		String prefix = "DataObject"; //$NON-NLS-1$
		// type 2 nodes are named as data lists
		if (type == 2) {
			name = "DataList"; //$NON-NLS-1$
			prefix = "DataList"; //$NON-NLS-1$				
		}
		return getUniqueNameAndFile(type, name, prefix, fileExtension);
	}
	
	/**
	* Given a file name prefix (ie. myObjects) and file extension, returns the URI of a
	* meta data file name that does not yet exist in the wdo folder.
	* For example, if myObjects.mod and myObjects1.mod already exist,
	* this will return the uri of (path)myObjects2.mod
	*/
	public static final String getUniqueMetaFileFromName(String prefix, String fileExtension) {
		String fileName = prefix + fileExtension;
		// Fallback result when every numbered name up to 999 is taken: the URL of the unnumbered
		// name.
		String uri = constructURL(getBaseFile(), getMetaDataFile(fileName));
		// make sure files doesn't already exist
		// - modify the name until the files doesn't exist. Limited to 999 different names.
		for (int postfix = 1; postfix <= MAX_FILES_WITH_THE_SAME_PREFIX; postfix++) {
			IFile wdoFile = getWDOFolder().getFile(fileName);
			// The first free name wins. Example: with prefix "a", extension ".mod" and a.mod
			// already present, a1.mod is tried next.
			if (wdoFile == null || (!wdoFile.getLocation().toFile().exists())) {
				uri = constructURL(getBaseFile(), getMetaDataFile(fileName));
				break;
			}
			// Numbering starts at 1 only after the bare name has been tried, so the order is name,
			// name1, name2, ...
			fileName = prefix + Integer.toString(postfix) + fileExtension;
		}
		return uri;
	}
	
	public static final String getMetaFileFromName(String prefix, String fileExtension) {
		String fileName = prefix + fileExtension;
		String uri = constructURL(getBaseFile(), getMetaDataFile(fileName));
		return uri;
	}

	/**
	* Given a variable name, returns a name that is not used by any Object or Record Node
	* and a unique URL for the Data Object File name.
	* For example, if myObject2.mod and myObject3.mod are already be in use,
	* this will return a name of myObject4 and a uri of (path)myObject4.mod
	*
	* @param name   base of the variable and file names
	* @param prefix not used
	*/
	public static final String[] getUniqueNameAndFile(short type, String name, String prefix, String fileExtension) {
		// get the existing names
		HashSet existingNames = new HashSet();
		HashSet existingFileNames 	= new HashSet();
		ISDOPageDataNode[] allNodes = getPageDataNodes(new short[] { 1, 2 });
		for (int i = 0; i < allNodes.length; i++) {
			ISDOPageDataNode pageDataNode = (ISDOPageDataNode)allNodes[i];
			// Sets ignore duplicates; the contains check before add changes nothing.
			if (!existingNames.contains(pageDataNode.getName()))
				existingNames.add(pageDataNode.getName());
			if (!existingFileNames.contains(pageDataNode.getFilename()))
				existingFileNames.add(pageDataNode.getFilename());
		}
		// If the file extension is null, set to ".xml"
		if (fileExtension == null)
			fileExtension = ".xml"; //$NON-NLS-1$
		// set initial variables
		String uri = name;
		String fileName = name + fileExtension;
		IFile webRelative = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(getModel().getBaseLocation()));
		// The candidate file is checked against this path, next to the page, but the URL returned
		// points into the wdo folder.
		IPath modelPath = webRelative.getProjectRelativePath();
		// set the default return values
		String[] uniqueNameAndFile = new String[] { uri, constructURL(getBaseFile(), getMetaDataFile(fileName))};
		// make sure files doesn't already exist
		// - modify the name until the files doesn't exist. Limited to 999 different names.
		for (int postfix = 1; postfix <= MAX_FILES_WITH_THE_SAME_PREFIX; postfix++) {
			// check if this record node file is the same as any of the other record nodes
			if (!existingNames.contains(uri) && !existingFileNames.contains(fileName)) {
				// check if a file with this name already exists next to the model
				IPath loadableRelativePath = modelPath;
				IFile file = loadableRelativePath.append(fileName) != null? webRelative.getProject().getFile(loadableRelativePath.append(fileName)) : null;				
				if (file == null || !file.getLocation().toFile().exists())
					return new String[] { uri, constructURL(getBaseFile(), getMetaDataFile(fileName))};
			}
			// Name and file name keep the same number. Example: name "x" with x and x1 taken gives
			// "x2" and "x2.xml".
			uri = name + Integer.toString(postfix);
			fileName = name + Integer.toString(postfix) + fileExtension;
		}
		return uniqueNameAndFile;
	}

	private static final IFolder getWDOFolder() {
		final String WDO_ROOT = "wdo"; //$NON-NLS-1$
		IFolder wdoFolder = null;
		J2EEWebNatureRuntime j2EERuntime = WebNatureRuntimeUtilities.getJ2EERuntime(getProject());
		if (j2EERuntime != null) {
			wdoFolder = j2EERuntime.getMetaFolder().getFolder(WDO_ROOT);
			// Side effect: looking up the folder creates it when it is missing. A failure is only
			// printed, and the folder handle is still returned.
			if (wdoFolder != null && !wdoFolder.exists()) {
				try {
					wdoFolder.create(true, true, new NullProgressMonitor());
				}
				catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		return wdoFolder;
	}
private static IFile getMetaDataFile(String fileName) {
	IFile file = null;
	IResource resource = getWDOFolder().getFile(fileName);
	if (resource instanceof IFile)
		file = (IFile)resource;
	return file;
}

private static String constructURL(IFile baseFile, IFile metaFile) {
	String result = null;
	if (baseFile != null && metaFile != null) {
		// Returns null unless both files resolve.
		result = LinkRefactorUtil.getResolvedUrl(baseFile, metaFile, "taglib", "uri", 1);
	}
	return result;
}

/**
 * Returns true if this name is a unique Name of an Object or Record Node 
 */
public static final boolean isUniqueName(String name) { 
	boolean isUnique = true;
	ISDOPageDataNode[] allNodes = getPageDataNodes(new short[] { 1, 2 });
	for (int i = 0; i < allNodes.length; i++) {
		ISDOPageDataNode pageDataNode = (ISDOPageDataNode)allNodes[i];
		// Case-insensitive, so "Foo" counts as a clash with "foo".
		if (pageDataNode.getName().equalsIgnoreCase(name)) {
			isUnique = false;
			break;
		}
	}
	return isUnique;
}

/**
 * Returns true if this fileName is a unique File Name of an Object or Record Node 
 */
public static final boolean isUniqueFile(String fileName) {
	boolean isUnique = true;
	ISDOPageDataNode[] allNodes = getPageDataNodes(new short[] { 1, 2 });
	for (int i = 0; i < allNodes.length; i++) {
		ISDOPageDataNode pageDataNode = (ISDOPageDataNode)allNodes[i];
		if (pageDataNode.getFilename().equalsIgnoreCase(fileName)) {
			isUnique = false;
			break;	
		}
	}
	return isUnique;
}

 /**
  * Always reports JSP EL as enabled.
  */
 public static final boolean isJSPEnabled(IStructuredModel model) {
    return true;
 } 
 
	/**
	 * Returns the relative path to this resource relative to the base location model.
	 */
	public static final IPath getBaseLocationRelativePath(IPath resourcePath) {
		IPath baseLocationPath = new Path(getBaseLocation());
		// Example: with resource /p/a/b.gif and base /p/c/d.jsp, one segment matches and the
		// remainder is a/b.gif. The base remainder c/d.jsp has 2 segments, giving one "../" and
		// the result ../a/b.gif.
		int matchingSeqments = resourcePath.matchingFirstSegments(baseLocationPath);	
		IPath relativePath = resourcePath.removeFirstSegments(matchingSeqments);
		
		int numLocationToWebRootRelativePathSegments = baseLocationPath.removeFirstSegments(matchingSeqments).segmentCount();

		IPath rootRelativePath = new Path(""); //$NON-NLS-1$		
		// The count is one less than the remaining base segments, because the last base segment is
		// the page file, not a folder.
		for (int i = 1; i <= numLocationToWebRootRelativePathSegments - 1; i++) {
			rootRelativePath = rootRelativePath.append("../"); //$NON-NLS-1$
		}
		return rootRelativePath.append(relativePath);	
	}

	/**
	 * Returns the web app relative path to this resource relative to the base location model.
	 */
	public static final IPath getWebAppRelativePath(IPath resourcePath) {		
		IPath webAppPath = WebNatureRuntimeUtilities.getJ2EERuntime(getProject()).getModuleServerRoot().getLocation();
		int matchingSeqments = resourcePath.matchingFirstSegments(webAppPath);	
		IPath relativePath = resourcePath.removeFirstSegments(matchingSeqments);
		
		int numLocationToWebRootRelativePathSegments = webAppPath.removeFirstSegments(matchingSeqments).segmentCount();

		// Starts from "/", so the result is absolute with respect to the web application root.
		IPath rootRelativePath = new Path("/"); //$NON-NLS-1$
		for (int i = 1; i <= numLocationToWebRootRelativePathSegments - 1; i++) {
			rootRelativePath = rootRelativePath.append("../"); //$NON-NLS-1$
		}
		return rootRelativePath.append(relativePath);	
	}

	/**
	 * Returns the file at the base location of the active model, if it is in the project.
	 */
	public static final IFile getBaseFile() {

		IFile file = null;
    
		// Strips the project's location prefix from the base location to get a project-relative
		// path. Null when the member is missing or is not a file.
		IPath projectLocation = getProject().getLocation();
		IPath baseLocationPath = new Path(getBaseLocation());
		IPath fileProjectPath = baseLocationPath.removeFirstSegments(baseLocationPath.matchingFirstSegments(projectLocation));
		IResource resource = getProject().findMember(fileProjectPath);
		if (resource instanceof IFile)
			file = (IFile)resource; 
		return file; 
	}

	/**
	 * this methods takes the specified relative path to a resource (i.e. IMG tag URL) and resolves it
	 * against the folder of the base location
	 */
	public static final IPath resolveBaseLocationRelativePath(IPath relativePath) {
		IPath baseLocationFullPath = new Path(getBaseLocation());
		// remove the file name
		IPath baseLoactionPathRelativyToProject = baseLocationFullPath.removeLastSegments(1);
		// resolve the specified relative path
		IPath fullPath = baseLoactionPathRelativyToProject.append(relativePath);
		return fullPath;
	}
	/**
	 * this methods takes the specified relative path to a resource (i.e. IMG tag URL) and returns
	 * the matching resource in the project
	 */
	public static final IResource resolveBaseLocationRelativeResource(IPath relativePath) {
		IPath baseLocationFullPath = resolveBaseLocationRelativePath(relativePath);
		IPath projectPath = getProject().getLocation();
		IPath workspacePath = baseLocationFullPath.removeFirstSegments(baseLocationFullPath.matchingFirstSegments(projectPath));
		return getProject().findMember(workspacePath);
	}

	/**
	 * this methods takes the specified relative path to a resource (i.e. IMG tag URL) and resovles it is  
	 * relative to a web application root (i.e WebContent/xxx.jsp becoms WebContent/abc/xxx.jsp relative to the 
	 * web app root)
	 */	
	public static final IPath resolveWebAppRelativePath(IPath rootRelativePath) {
		return resolveWebAppRelativePath(rootRelativePath, SourceEditorUtil.getProject());
	}

	/**
	 * this methods takes the specified relative path to a resource (i.e. IMG tag URL) and resovles it is  
	 * relative to a web application root (i.e WebContent/xxx.jsp becoms WebContent/abc/xxx.jsp relative to the 
	 * web app root)
	 */	
	public static final IPath resolveWebAppRelativePath(IPath rootRelativePath, IProject aProject) {			
		J2EEWebNatureRuntime j2EERuntime = WebNatureRuntimeUtilities.getJ2EERuntime(aProject);
		// Throws NullPointerException when the project has no J2EE web runtime.
		IPath webapproot = j2EERuntime.getModuleServerRoot().getLocation();
		IPath sysDependentPath = webapproot.append(rootRelativePath);		
		return sysDependentPath;
	}
	  
	/**
	 * this methods takes the specified relative path to a resource (i.e. IMG tag URL) and resovles it is  
	 * relative to a web application root (i.e WebContent/xxx.jsp becoms WebContent/abc/xxx.jsp relative to the 
	 * web app root)
	 */	
	public static final IResource resolveWebAppRelativeResource(IPath rootRelativePath) {			
		return WebNatureRuntimeUtilities.getJ2EERuntime(SourceEditorUtil.getProject()).getModuleServerRoot().findMember(rootRelativePath);
	}
	  
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			// A missing class is turned into an Error, which callers catching Exception will not
			// catch.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
