/*
 * Reads a layout file as a read-only XML model and collects the non-empty content attribute of
 * each childless areapart element. doAnalyze must run first: it fills the list that getArray
 * returns and releases the model afterwards.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * It analyzes contents of a layout file and 
 * collects the shared files referenced by its areapart elements
 */
public class LayoutFileAnalyzer{
	private IFile layoutFile;
	private IDOMModel model;
	private IProject project;
	private List array;
	public LayoutFileAnalyzer(IProject aProject, IFile layoutFile){
		this.layoutFile = layoutFile;
		this.project = aProject;
	}
	
	/**
	 * Returns the number of collected references, or 0 when no model could be read; in that case
	 * array keeps its earlier value, which is null if no analysis has run.
	 */
	public int doAnalyze(){
		int result = 0;
		SiteModelUtil smu = new SiteModelUtil(project);
		model = smu.getXmlModelForRead(layoutFile);
		if(model != null){
			IDOMDocument doc = ((IDOMModel) model).getDocument();
			array = new ArrayList(0);

			getSharedFiles(array, doc);
			((IStructuredModel) model).releaseFromRead();
			result = array.size();
		}
		return result;
	}
	
	/**
	 * Depth-first walk in which an element with children is only descended into, so an areapart
	 * matches only when it has no child nodes; the name match ignores case.
	 */
	public void getSharedFiles(List result, Node node){

		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {

			String nodeName = null;

			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (child.hasChildNodes())
					getSharedFiles(result, child);
				else {
					nodeName = child.getNodeName();
					if (nodeName.equalsIgnoreCase("areapart")) { //$NON-NLS-1$
						String content = ((Element) child).getAttribute("content"); //$NON-NLS-1$
						if (content!=null && content.length()>0) result.add(content);
					}
				}
			}

		}
	}
	
	public List getArray(){
		return array;
	}
}
