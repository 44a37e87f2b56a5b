/*
 * Rewrites the description meta tag of one HTML page and keeps the replaced text for undo. The
 * component, page path and new text must be set before execute. Execute opens the page's DOM model
 * for edit, changes the content of each matching meta under the editable head or appends a new
 * META element, saves when the model reports changes, and releases the model. Status goes to rc.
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

public class PageSetMetaDescriptionCommand extends SiteDesignerCommand {
	// The web project's virtual component.
	private IVirtualComponent component = null;
	/**
	 * Holds what execute read before overwriting; stays empty when the page had no matching tag,
	 * the file was not accessible or the new text was null.
	 */
	private String originalDesc;
	private String newDesc;
	private String SRC;
	private int rc = 0; // return code.

	public PageSetMetaDescriptionCommand() {
		super("");//$NON-NLS-1$
	}
	public void execute() {
		originalDesc = setDesc(newDesc);
	}
	//0 on success, 1 if saving failed, -1 if there is no editable head
	public int getReturnCode(){
		return rc;
	}
	//Needs to set this to the html page to be operated on
	public void setSRC(String src){
		SRC=src;
	}
	public String setDesc(String title) {
		String orgTitle = "";	//$NON-NLS-1$
		// A missing component means no file lookup, so the page is left as is and an empty string
		// comes back.
		if (component == null ) {
			return orgTitle;
		}
		if (component != null) {
			String url = SRC;
			IFile projrel = SiteResourceUtil.fileForProjectRelative(component, url);
			if (projrel.isAccessible()) {
				orgTitle = setDescString(projrel, title);
			}
		}

		return orgTitle;
	}
	private String setDescString(IFile htmlFile, String desc) {

		String orgTitle = "";	//$NON-NLS-1$

		if (component == null || desc == null) {
			return orgTitle;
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
				
				// Without an editable head there is nowhere to write, so rc becomes -1 and the
				// model is released before returning.
				if(head == null) {
					model.releaseFromEdit();
					rc = -1;
					return orgTitle;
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
								// The attribute name and value are compared ignoring case, e.g.
								// name="Description" matches. With several matching tags, each is
								// rewritten and saved, and the last old value wins.
								if(attr.getName().equalsIgnoreCase("name") && attr.getValue().equalsIgnoreCase("description")) {
									node = nnm.getNamedItem("CONTENT");
									if(node !=null){
										orgTitle = node.getNodeValue();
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
				// Appending runs only if nothing was rewritten above and no earlier save set rc to
				// 1.
				if (!found && rc == 0) {
					Element elem = doc.createElement("META");	//$NON-NLS-1$

					if (elem != null) {
						elem.setAttribute("name", "description");        //$NON-NLS-1$ //$NON-NLS-2$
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

		return orgTitle;
	}
	//recursive method to find nodes in the document that have the tagName
		private void findNodes(Node node, String tagName, ArrayList list) {
			// Recurses into every element child, so meta tags nested at any depth below the head
			// are gathered in document order.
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
		// Reapplies the recorded text through the same save path, which can also set rc.
		setDesc(originalDesc);
	}
	public void redo() {
		setDesc(newDesc);
	}
	public void setSelected(String title) {
		newDesc = title;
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
