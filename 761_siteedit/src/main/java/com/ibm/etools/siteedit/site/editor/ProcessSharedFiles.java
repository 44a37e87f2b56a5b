/*
 * Sets the site attribute on the first childless siteedit:navigation element of each listed shared
 * file so that it points at a given site file. SetSitePath turns each path relative to the
 * document root into a project file, and setAttribute edits, saves and releases that file's model.
 * Nothing happens when documentRoot is null.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ProcessSharedFiles {
	IProject project;
	IPath documentRoot;
	
	public ProcessSharedFiles(IProject project, IPath documentRoot){
		this.project = project;
		this.documentRoot = documentRoot;
	}

	public void SetSitePath(List file, IFile sitePath){

		if(documentRoot != null){
			for(int count = 0; count<file.size(); count++){
				String filePath = (String) file.get(count);
				IPath rootRelativePath = documentRoot.append(filePath);
				// Removing the project location's segments turns the absolute path into one
				// relative to the project, which is what project.getFile takes.
				rootRelativePath = rootRelativePath.removeFirstSegments(project.getLocation().segmentCount());
				IFile rootfile = project.getFile(rootRelativePath);

				// The site file's location with the document root's text cut from the front; for
				// example, root /ws/p/WebContent and site /ws/p/WebContent/a.site give /a.site,
				// the same value for every entry.
				String toSitePath = sitePath.getLocation().toString().substring(documentRoot.toString().length());
			
				setAttribute(rootfile, toSitePath);
			}
		}		
	}


	private void setAttribute(IFile file, String sitePath){

		SiteModelUtil smu = new SiteModelUtil(project);
		IDOMModel xmlModel = smu.getModelForEdit(file, false);
		if(xmlModel!=null){

			IDOMDocument doc = ((IDOMModel) xmlModel).getDocument();
			Node node = null;
			if(doc!=null){
				node = findNode(doc, "siteedit:navigation");
				if(node!=null)
					((Element) node).setAttribute("site", sitePath);
			}
			smu.saveModel(file, xmlModel);
			((IStructuredModel) xmlModel).releaseFromEdit();
		}

	}

	/**
	 * Returns the first childless element whose name matches ignoring case in depth-first order,
	 * or null; elements with children are only searched into, never matched.
	 */
	private Node findNode(Node node, String name){
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {

			String nodeName = null;
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (child.hasChildNodes()) {
					Node temp = findNode(child, name);
					if(temp!=null)
						return temp;
				} else {
					nodeName = child.getNodeName();
					if (nodeName.equalsIgnoreCase(name))
						return child;
				}
			}
		}
		return null;
	}

}
