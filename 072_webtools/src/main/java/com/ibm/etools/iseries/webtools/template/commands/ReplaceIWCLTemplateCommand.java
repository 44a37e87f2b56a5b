/*
 * After a template replacement, makes sure the active JSP model holds an IWCL Foundation element,
 * but only when the command info says the IWCL tag was found. It looks up the prefix bound to the
 * IWCL taglib URI. If Foundation elements exist, it removes page-specific duplicates. If none
 * exist, it creates one around template content and moves page-specific IWCL taglib directives out
 * in front of it. It then writes the encoding scriptlet when the target and template encodings
 * differ, and releases one edit reference; setCommandInfo must be called first because doExecute
 * reads commandInfo unguarded.
 */
package com.ibm.etools.iseries.webtools.template.commands;

import com.ibm.etools.iseries.webtools.template.util.PageTemplateIWCLUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReplaceIWCLTemplateCommand extends HTMLCommand {

	public static final String Copyright = "(C) Copyright IBM Corporation 2004-2006.  All Rights Reserved."; //$NON-NLS-1$
	private final static String commandName = "iwcl.replacetemplate.command"; //$NON-NLS-1$
	private final boolean keepUseFoundation = true;
	/**
	 * Stays null until setCommandInfo supplies the flags and encodings that doExecute relies on.
	 */
	private PageTemplateCommandInfoWrapper commandInfo = null;

	public ReplaceIWCLTemplateCommand() {
		super(commandName);
	}

	public void setCommandInfo(PageTemplateCommandInfoWrapper cmdInfo) {
		commandInfo = cmdInfo;
	}
	
	protected void doExecute() {
		HTMLCommandTarget target = getCommandTarget();
		IDOMModel model = null;
		
		if (target != null) {
			model = target.getActiveModel();
			// Returns before any edit when there is no active model or no IWCL tag was found.
			if (model == null || !commandInfo.isIWCL_TAG_FOUND())
				return;
		}
    	Document doc = (Document)model.getDocument();
    	NodeList jspNodeList = doc.getElementsByTagName("jsp:directive.page"); //$NON-NLS-1$
    	 if (jspNodeList != null && jspNodeList.getLength() > 0) {
             // get the first element(page directive) within the page
             Element pageNode = (Element)jspNodeList.item(0);
         }
     	 jspNodeList = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
     	 
     	 TemplateModelSession session = new TemplateModelSession();
    	 RemoveTag rmTag = new RemoveTag(null, true);
    	 String prefix = PageTemplateIWCLUtil.getIWCLPrefix(model);
    	 
    	 // With no prefix bound to the IWCL URI the Foundation handling is skipped, but the
    	 // encoding and release steps below still run.
    	 if (prefix != null && prefix.length() > 0) {	        	
   		 NodeList useFoundationList = doc.getElementsByTagName(prefix + PageTemplateIWCLUtil.USE_FOUNDATION_TAGNAME);
   		 // Check if iwcl:Foundation tag already exists
   		 // If there are multiple instances of the tag, remove all but 1 of them unless the tag is not associated jsp page.
   		 if (useFoundationList != null && useFoundationList.getLength() > 0) {
   			 if (useFoundationList.getLength() > 1) {
   				 // Delete duplicate tag. By default, leave one entry on the page
   				 RemoveTag rmTagOnly = new RemoveTag(null);
   				 // Counts how many elements must go: with 3 Foundation elements it is 2, and the
   				 // loop walks index i, removing only page-specific nodes, until 2 are removed or i
   				 // reaches the list length.
   				 int numUseFoundations = useFoundationList.getLength() - 1;
   				 int i = 0;
   				 while (numUseFoundations > 0 && useFoundationList.getLength() > i) {
   					 Node newUseFoundationNode = useFoundationList.item(i++);
   					 
   					 if (PageTemplateIWCLUtil.isPageSpecificNode(newUseFoundationNode)) {
   						 rmTagOnly.removeNode(newUseFoundationNode, true);
   						 numUseFoundations--;
   					 }
   				 }
   			 }
   		 } else {
   			 Node newUseFoundationNode = doc.createElement(prefix + PageTemplateIWCLUtil.USE_FOUNDATION_TAGNAME);
   			 jspNodeList = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$ 
   	    	 // Find the taglib directive declaring the iwcl prefix
   	     	 Element tldNode = PageTemplateIWCLUtil.findTaglibDirectiveWithSpecifiedPrefix (jspNodeList, prefix);
   	     	 
   	     	 session.clear();
				TemplateModel tplModel = session.getTemplateModel(model);
					
   			 // A taglib directive that is present and not page-specific puts Foundation inside the
   			 // last put node, taking all its children; otherwise Foundation wraps the template
   			 // node.
   			 if (tldNode != null && !PageTemplateIWCLUtil.isPageSpecificNode(tldNode)) {				
					List putNodes = TemplateModelUtil.collectPutNode(tplModel);
					Node targetNode = putNodes != null && putNodes.size() > 0 ? ((TplNode)putNodes.get(putNodes.size()-1)).getRefNode().getDomNode() : null;
					
					// Move the content of the last put node into iwcl:Foundation
					while (targetNode.getFirstChild() != null) {
						// appendChild moves the node, so repeatedly taking the first child empties
						// targetNode in order.
						newUseFoundationNode.appendChild(targetNode.getFirstChild());
					}
   	     			// Line delimiter text nodes on either side put Foundation on its own line.
   	     			targetNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));					
    				targetNode.appendChild(newUseFoundationNode);
   	     			targetNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
   			 } else {	   	     		
					TplNode templateNode = TemplateModelUtil.findTemplateNodeOf(tplModel, false);
					Node templateEle = templateNode.getRefNode().getDomNode();
						// Insert iwcl:Foundation before the template node		
					doc.insertBefore(newUseFoundationNode, templateEle);									
					// Insert iwcl:Foundation as parent of instance node
					newUseFoundationNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
					// Appending moves templateEle out of its old position into Foundation, which
					// already sits where the template node was.
					newUseFoundationNode.appendChild(templateEle);
					newUseFoundationNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
   			 }
   			 // Move page-specific /WEB-INF/IWCLTagLib.tld directives inside iwcl:Foundation in front of it
   			 if (jspNodeList != null) {  
   				 Node jspNode = null;
   				// Each page-specific directive for IWCL_CORE_URI now inside Foundation is detached
   				// and re-inserted as the sibling just before Foundation, followed by a line break.
   				for (int i = 0; i < jspNodeList.getLength(); i++) {
   					jspNode = jspNodeList.item(i);
   					if (PageTemplateIWCLUtil.isPageSpecificNode(jspNode) &&
   							PageTemplateIWCLUtil.IWCL_CORE_URI.equals(((Element)jspNode).getAttribute("uri")) &&
   							PageTemplateIWCLUtil.isContainer(newUseFoundationNode, jspNode)) {
   						rmTag.removeNode(jspNode, true);
   						newUseFoundationNode.getParentNode().insertBefore(jspNode, newUseFoundationNode);
   						newUseFoundationNode.getParentNode().insertBefore(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()), newUseFoundationNode);
   					} 
   				}
   			 }
   		 } 
     	}
    	 
		// The encoding scriptlet is written only when both encodings are known and differ.
		if (commandInfo.getTargetFileEncoding() != null 
				&& commandInfo.getTemplateFileEncoding() != null
				&& !commandInfo.getTargetFileEncoding().equals(commandInfo.getTemplateFileEncoding())) {
			PageTemplateIWCLUtil.createPageEncodingTag((IDOMDocument)doc, commandInfo.getTemplateFileEncoding());
		}
		
		// One edit reference is released only while more than one is held.
		if (model.getReferenceCountForEdit() > 1) {
			model.releaseFromEdit();
		}
 	
	}
}
