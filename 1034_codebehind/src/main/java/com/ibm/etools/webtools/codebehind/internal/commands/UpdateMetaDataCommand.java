/*
 * Keeps a JSP DOM document's code-behind metadata tag in line with a given language and location.
 * execute first updates an existing jsf:pagecode comment element, then an old-style jsf:codeBehind
 * one, and creates a new jsf:pagecode tag only when neither exists. A new or moved tag is inserted
 * at the page insertion target reported by the document's edit query. It is wrapped in a
 * tpl:metadata comment for templates and in an editable comment when its spot is read-only. The
 * document, language and location must be set, by constructor or setters, before execute runs;
 * getMetaDataModified then reports whether that run changed anything.
 */
package com.ibm.etools.webtools.codebehind.internal.commands;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webtools.codebehind.internal.util.Command;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UpdateMetaDataCommand extends Command {
	
	private String newLanguage;
	private IPath newLocation;
	private boolean templateStyle;
	private IDOMDocument document;
	/**
	 * Set whenever an attribute is rewritten, a tag is moved into tpl:metadata or a new tag is
	 * created; cleared at the start of each execute.
	 */
	private boolean modified;
	
	public UpdateMetaDataCommand(IDOMDocument document, String newLanguage, IPath newLocation, boolean templateStyle) {
		this();
		this.newLanguage = newLanguage;
		this.newLocation = newLocation;
		this.templateStyle = templateStyle;
		this.document = document;
	}
	
	public UpdateMetaDataCommand() {
		super();
	}
	
	public boolean canExecute() {
		return true;
	}
	
	/**
	 * Changes are applied straight to the DOM and no prior state is kept, so undo is not offered.
	 */
	public boolean canUndo() {
		return false;
	}
	
	/**
	 * Returns true whenever a tag named nodeName is found, even if nothing in it changed; whether
	 * anything changed is reported through modified instead.
	 */
	private boolean updateExistingTag(String nodeName) {
		boolean isModified = false;
		
		Element element = (Element)JsfComponentUtil.getFirstNodeInstance(document, nodeName);

		if (element != null) {
			isModified = true;
			String existingLanguage = element.getAttribute("language");
			// Each attribute is rewritten only when its value differs, so a tag that already
			// matches leaves modified false unless templateStyle is set.
			if ((existingLanguage == null) || (!existingLanguage.equals(newLanguage))) {
				element.setAttribute("language", newLanguage);
				modified = true;
			}
				
			String existingLocation = element.getAttribute("location");
			if ((existingLocation == null) || (!existingLocation.equals(newLocation.toString()))) {
				element.setAttribute("location", newLocation.toString());
				modified = true;
			}
			
			// With templateStyle the tag is always moved and modified is always set, even if the
			// tag already sits inside tpl:metadata.
			if (templateStyle) {
				modified = true;
				// Move the original element into the tpl:metadata comment,
				// creating that comment if it is not already there
				IDOMElement tplComment = (IDOMElement)JsfComponentUtil.getFirstNodeInstance(document, "tpl:metadata");
				
				IDOMNode parent = (IDOMNode)element.getParentNode();
				
				// With an existing tpl:metadata, the tag is detached and appended, so it ends up
				// as that comment's last child.
				if (tplComment != null) {
					// Now remove original tag from its parent and put it in the comment
					parent.removeChild(element);
					// Now add the original element
					tplComment.appendChild(element);
				} else {
					// Per DOM appendChild, appending the tag to the new comment also takes it out
					// of its old parent; the comment is then inserted in the same way as a
					// brand-new tag.
					tplComment = (IDOMElement)PageTemplateCommandUtil.createCommentElement(document, "tpl:metadata");
					tplComment.appendChild(element);
					tplComment.setJSPTag(true);
					Node tplNode = tplComment;
					// If the comment may not be placed directly, an editable comment element wraps
					// it and the wrapper is inserted instead; a null wrapper leaves the comment to
					// be inserted bare.
					if(!ReadOnlySupport.isChildEditable(tplNode)){
						Element comment = ReadOnlySupport.getChildEditableCommentElement(tplNode,false);
						if(comment != null){
							comment.appendChild(tplNode);
							tplNode = comment;
						}
					}
					EditModelQuery query = EditQueryUtil.getEditQuery(document);
					DocumentQuery.InsertionTarget target =  query.getPageInsertionTarget(document);
					target.getParent().insertBefore(tplNode,target.getRef());
				}
			}
		}
		return isModified;
	}
	
	@Override
	public void execute() {
		// Reset so the flag reflects only this run.
		modified = false;
		
		// First look for tag in case it is already there, updating it if it is
		boolean tagProcessed = updateExistingTag("jsf:pagecode");

		// Next look for old style
		if (!tagProcessed) {
			// The old-style tag is looked at only when no jsf:pagecode exists, so if both are
			// present only jsf:pagecode is updated.
			tagProcessed = updateExistingTag("jsf:codeBehind");
		}

		// Comment element for tag is not already there (new or old style is not already present)
		// Create the tag as a comment
		if (!tagProcessed) {
			modified = true;
			Object insertNode = document.createCommentElement("jsf:pagecode",true);
			((Element)insertNode).setAttribute("language", newLanguage);
			((Element)insertNode).setAttribute("location", newLocation.toString());
			
			// Add the tpl:metadata tag if this is a template file
			if (TemplateTypeUtil.isTemplate(document.getModel())) {
				IDOMElement tplComment;
				tplComment = (IDOMElement)PageTemplateCommandUtil.createCommentElement(document, "tpl:metadata");
				tplComment.appendChild((Node)insertNode);
				tplComment.setJSPTag(true);
				insertNode = tplComment;
			}
			if(!ReadOnlySupport.isChildEditable((Node)insertNode)){
				Element comment = ReadOnlySupport.getChildEditableCommentElement((Node)insertNode,false);
				if(comment != null){
					comment.appendChild((Node)insertNode);
					insertNode = comment;
				}
			}
			EditModelQuery query = EditQueryUtil.getEditQuery(document);
			DocumentQuery.InsertionTarget target =  query.getPageInsertionTarget(document);
			target.getParent().insertBefore((Node)insertNode,target.getRef());
		}
	}
	
	/**
	 * Meaningful only after execute has run.
	 */
	public boolean getMetaDataModified() {
		return modified;
	}

	public void setDocument(IDOMDocument document) {
		this.document = document;
	}
	
	public void setNewLanguage(String string) {
		newLanguage = string;
	}
	
	public void setNewLocation(IPath path) {
		newLocation = path;
	}
	
	public void setTemplateStyle(boolean b) {
		templateStyle = b;
	}

}
