/*
 * Rewrites the author meta tag of one HTML page in a web component and keeps the replaced value so
 * undo can restore it. Callers set the component, the page path with setSRC and the text with
 * setSelected before execute. Execute resolves the file, opens its DOM model for edit, updates or
 * appends the tag under the editable head, saves, and releases the model. The outcome is left in
 * rc.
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

public class PageSetMetaAuthorCommand extends SiteDesignerCommand {
	// The web project's virtual component.
	private IVirtualComponent component = null;
	/**
	 * Content replaced by the last execute, or an empty string when there was no earlier content
	 * to read or no file was changed.
	 */
	private String originalAuthor;
	private String newAuthor;

	private String SRC;

	private int rc = 0; // return code.

	public PageSetMetaAuthorCommand() {
		super("");//$NON-NLS-1$
	}
	public void execute() {
		originalAuthor = setAuthor(newAuthor);
	}
	//0 on success, 1 if saving failed, -1 if there is no editable head
	public int getReturnCode(){
		return rc;
	}
	//Needs to set this to the html page to be operated on
	public void setSRC(String src){
		SRC=src;
	}
	public String setAuthor(String title) {
		String orgAuthor = "";	//$NON-NLS-1$
		// Without a component no file can be resolved, so nothing changes and an empty string is
		// returned.
		if (component == null ) {
			return orgAuthor;
		}
		String url = SRC;
		IFile projrel = SiteResourceUtil.fileForProjectRelative(component, url);
		if (projrel.isAccessible()) {
			orgAuthor = setAuthorString(projrel, title);
		}
		return orgAuthor;
	}
	private String setAuthorString(IFile htmlFile, String author) {

		String orgAuthor = "";	//$NON-NLS-1$

		// A null author leaves the page untouched, so execute before setSelected records an empty
		// string.
		if (component == null || author == null) {
			return orgAuthor;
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
				
				// The model is released here because this return skips the shared release at the
				// end.
				if(head == null) {
					model.releaseFromEdit();
					rc = -1;
					return orgAuthor;
				}
				ArrayList list = new ArrayList(0);
				findNodes(head, "meta", list);
				Iterator it;
				Object o = null;
				Node metaTag = null;
				NamedNodeMap nnm = null;
				Node node = null;
				boolean found = false;
				if (list.size() > 0) {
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
								// Name and value match ignoring case, so NAME="Author" counts.
								// Each matching tag whose CONTENT lookup succeeds is updated and
								// saved, and the value returned comes from the last one.
								if(attr.getName().equalsIgnoreCase("name") && attr.getValue().equalsIgnoreCase("author")) {
									node = nnm.getNamedItem("CONTENT");
									if(node !=null){
										orgAuthor = node.getNodeValue();
										node.setNodeValue(author);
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
				// A new tag is appended only when no matching tag was updated and no save has
				// failed.
				if (!found && rc == 0) {
					
					Element elem = doc.createElement("META");	//$NON-NLS-1$
					if (elem != null) {
						elem.setAttribute("name", "author");        //$NON-NLS-1$ //$NON-NLS-2$
						elem.setAttribute("content", author);        //$NON-NLS-1$ //$NON-NLS-2$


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

		return orgAuthor;
	}
	//recursive method to find nodes in the document that have the tagName
		private void findNodes(Node node, String tagName, ArrayList list) {
			// Depth-first walk in document order that collects every element below the node whose
			// tag matches ignoring case, such as META or meta.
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
		// Undo and redo run the same path as execute, so they also save the page and can change
		// rc.
		setAuthor(originalAuthor);
	}
	public void redo() {
		setAuthor(newAuthor);
	}
	public void setSelected(String kw) {
		newAuthor = kw;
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
