/*
 * Palette generator built from a target file, a category name and a list of flow paths.
 * createContent adds one group to the category with one entry per flow path. getPluginID resolves
 * the ID through the project that holds the given plugin.xml.
 */
package com.ibm.etools.mft.node.builder;

import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.mft.model.PaletteGenerator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public class NodesPaletteGenerator extends PaletteGenerator {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private IFile file;
	private IPath[] flowPaths;
	private String categoryName;

	/**
	 * This constructor leaves all fields null, so only the three-argument constructor can be used
	 * from outside the class.
	 */
	private NodesPaletteGenerator() {
		//can't instantiate without arguments
	}


	public NodesPaletteGenerator(IFile aFile, String theCategoryName, IPath[] aFlowPaths) {
		super();
		categoryName = theCategoryName;
		file = aFile;
		flowPaths = aFlowPaths;
	}

	protected IFile getResource() {
		return file;
	}

	protected String getCategoryName() {
		return categoryName;
	}

	protected void createContent() {
		// flowPaths must not be null; an empty array produces an empty group.
		GroupCmp group = addGroup(category, "group");
		for (int i = 0; i < flowPaths.length; i++) {
			String flowName = flowPaths[i].removeFileExtension().lastSegment();
			// Example: /P/Router.msgnode gives an entry with type ".msgnode", name "Router" and
			// icon "Router.gif". A path with no extension gives ".null", because appending a null
			// String writes "null".
			addEntry(group, new StringBuffer(".").append(flowPaths[i].getFileExtension()).toString(), flowName, new StringBuffer(flowName).append(".gif").toString());
		}
	}

	protected String getPluginID(IFile aPluginXMLFile) {
		// The ID is looked up by the file's project rather than by the file itself.
		return XMLFileHelper.extractPluginId(aPluginXMLFile.getProject());
	}
	
}
