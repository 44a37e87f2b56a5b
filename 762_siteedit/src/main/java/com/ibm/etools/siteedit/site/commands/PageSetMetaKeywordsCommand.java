/*
 * Rewrites the keywords meta tag of one HTML page and remembers the replaced value for undo.
 * Before execute, the caller supplies the component, the page path via setSRC and the keywords via
 * setSelected. The page is resolved to a project file and opened as a DOM model for edit. Matching
 * meta tags under the editable head get the new content, or a new META element is appended. The
 * model is saved if needed and then released, with the result code kept in rc.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.internal.core.util.SiteModelUtil;
import com.ibm.etools.siteedit.util.HtmlEditUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PageSetMetaKeywordsCommand extends SiteDesignerCommand {
	// The web project's virtual component.
	private IVirtualComponent component = null;
	/**
	 * Filled by execute with the content it replaced; an empty string when no earlier keywords
	 * were read.
	 */
	private String originalKeyword;
	private String newKeyword;

	private String SRC;

	private int rc = 0; // return code.

	public PageSetMetaKeywordsCommand() {
		super("");//$NON-NLS-1$
	}
	public void execute() {
		originalKeyword = setKeyword(newKeyword);
	}
	//0 on success, 1 if saving failed, -1 if there is no editable head
	public int getReturnCode(){
		return rc;
	}
	//Needs to set this to the html page to be operated on
	public void setSRC(String src){
		SRC=src;
	}
	public String setKeyword(String title) {
		String orgKeyword = "";	//$NON-NLS-1$
		// No component means nothing to resolve against, so no file is touched and an empty string
		// is returned.
		if (component == null ) {
			return orgKeyword;
		}
		String url = SRC;
		IFile projrel = SiteResourceUtil.fileForProjectRelative(component, url);
		if (projrel.isAccessible()) {
			orgKeyword = setDescString(projrel, title);
		}

		return orgKeyword;
	}
	private String setDescString(IFile htmlFile, String desc) {

		String orgKeyword = "";	//$NON-NLS-1$

		if (component == null || desc == null) {
			return orgKeyword;
		}

		// Use Site Util to bring up model
		SiteModelUtil smu = new SiteModelUtil();

		IDOMModel model = smu.getModelForEdit(htmlFile);

		if (model != null) {
			SiteModelUtil.addReadOnlyAdapter(model);
			Document doc = model.getDocument();
			if (doc != null) {

				// Find the head tag.
				Node head = HtmlEditUtil.getEditableHead(doc);
				
				// The model must be released on this early exit because the release after the main
				// block is not reached.
				if(head == null) {
					model.releaseFromEdit();
					rc = -1;
					return orgKeyword;
				}
				ArrayList list = new ArrayList(0);
				findNodes(head, "meta", list);
				Iterator it;
				Object o = null;
				Node metaTag = null;
				NamedNodeMap nnm = null;
				Node node = null;
				boolean found = false;
				if (list.size() != 0) {
					for (it = list.iterator(); it.hasNext();) {
						o = it.next();
						if(o != null)
						{
							metaTag = (Node)o;
							nnm = ((Node)metaTag).getAttributes();
							int count = nnm.getLength();
							Attr attr;
							
							for(int i=0; i<count; i++) {
								attr = (Attr)nnm.item(i);
								// Matching ignores case for both the attribute name and its value.
								// Every matching tag with a CONTENT attribute found is rewritten
								// and saved, and the returned value is from the last one.
								if(attr.getName().equalsIgnoreCase("name") && attr.getValue().equalsIgnoreCase("keywords")) {
									node = nnm.getNamedItem("CONTENT");
									if(node !=null){
										orgKeyword = node.getNodeValue();
										node.setNodeValue(desc);
										found = true;
										if (model.isSaveNeeded()) {
			    							if (!smu.saveModel(htmlFile, model)) {
			    								rc = 1;
			    							}
			    						}
									}
								}
							}
						}
					}
					
				}
				// A new META element is added only when no matching tag was rewritten and rc is
				// still 0.
				if (!found && rc == 0) {
					Element elem = doc.createElement("META");	//$NON-NLS-1$

					if (elem != null) {
						elem.setAttribute("name", "keywords");        //$NON-NLS-1$ //$NON-NLS-2$
						elem.setAttribute("content", desc);        //$NON-NLS-1$ //$NON-NLS-2$

						head.appendChild(elem);

						if (model.isSaveNeeded()) {
							if (!smu.saveModel(htmlFile, model)) {
								rc = 1;
							}
						}
					}
				}
			}

			model.releaseFromEdit();
		}

		return orgKeyword;
	}
	//recursive method to find nodes in the document that have the tagName
		private void findNodes(Node node, String tagName, ArrayList list) {
			// Visits children depth-first, adding matching elements and descending into any
			// element that has children.
			Node child = node.getFirstChild();
			for (; child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {	
			    	
					if(child.getNodeName().equalsIgnoreCase(tagName)) {
						
						list.add(child);
					}
					if (child.hasChildNodes()) findNodes(child, tagName, list);
			    }
			}
		}
	public void undo() {
		// Restores the recorded keywords through the same path as execute, so it also saves the
		// page and may change rc.
		setKeyword(originalKeyword);
	}
	public void redo() {
		setKeyword(newKeyword);
	}
	public void setSelected(String kw) {
		newKeyword = kw;
	}
	/**
	 * @param pr The component to set.
	 */
	public void setComponent(IVirtualComponent pr) {
		component = pr;
	}

	/**
	 * @return IVirtualComponent
	 */
	public IVirtualComponent getComponent() {
		return component;
	}
	

}
