/*
 * Turns a generated JSP page into a fragment. It runs the full JSPPageEditor edit, then sets the
 * target file's charset to the model encoding. It then strips the doctype and the first HTML
 * element, keeping the children of HEAD and BODY and any other non-text children of HTML, and
 * appends them at document level. The removals go through RemoveNodeCommand on the edit domain,
 * while the final appends change the DOM directly.
 */
package com.ibm.etools.webtools.webpage.javaee.core.internal.editors;

import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webpage.core.internal.WebPageGenCorePlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocumentType;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MakeFragmentEditor extends JSPPageEditor {
	public static final String FRAGMENT_TEMPLATE_ID = "com.ibm.etools.webtools.webpage.BasicJSPFragmentTemplate"; //$NON-NLS-1$
	
	 @Override
	 public boolean editDocument(HTMLEditDomain editDomain) {
	 	super.editDocument(editDomain);
	 	IFile fragmentFile = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE"); //$NON-NLS-1$
	 	try {
			// Only an accessible file gets the charset. A CoreException is logged as a warning,
			// and editing still goes on.
			if (fragmentFile != null && fragmentFile.isAccessible())
				fragmentFile.setCharset(model.getStringProperty("IWebPageDataModelProperties.ENCODING"), null); //$NON-NLS-1$
		} catch (CoreException e) {
			WebPageGenCorePlugin.log(IStatus.WARNING, "Could not setCharset on fragment " + model.getStringProperty("IWebPageDataModelProperties.FILE_NAME"), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		//Get the doctype, if exist remove it
		IDOMModel domModel = editDomain.getActiveModel();
		if(domModel != null) {
			Document document = domModel.getDocument();
			IDOMDocumentType domDoctype = (IDOMDocumentType) editDomain.getActiveModel().getDocument().getDoctype();
			if(domDoctype != null) {
				RemoveNodeCommand cmd = new RemoveNodeCommand("remove doctype declaration", domDoctype); //$NON-NLS-1$
				cmd.setCommandTarget(editDomain);
				editDomain.execCommand(cmd);			
			}
			// Nodes are collected before HTML is removed; the list keeps them reachable after
			// their parent leaves the tree.
			List<Node> savedContents = new ArrayList<Node>();
				
			// remove HTML, HEAD and BODY tags
			// saves the contents of head and body elements to savedContents
			NodeList htmlTags = document.getElementsByTagName("HTML"); //$NON-NLS-1$
			// Only the first HTML element is unwrapped, and the lookup uses the uppercase tag
			// name.
			Node htmlTag = htmlTags.item(0);
			
			if (htmlTag != null) {
				NodeList htmlContents = htmlTag.getChildNodes();
				for (int i = 0; i < htmlContents.getLength(); i++) {
					Node current = htmlContents.item(i);
					String nodeName = current.getNodeName();
					// HEAD and BODY, matched in any case, are flattened into their children. Text
					// nodes directly under HTML, such as whitespace between tags, are dropped,
					// while text inside HEAD and BODY is kept.
					if (nodeName.equalsIgnoreCase("HEAD") || nodeName.equalsIgnoreCase("BODY")) { //$NON-NLS-1$ //$NON-NLS-2$
						for (Node child = current.getFirstChild(); child != null; child = child.getNextSibling()) {
							savedContents.add(child);
						}
					} else {
						if (current.getNodeType() != Node.TEXT_NODE) {
							savedContents.add(current);
						}
					}
				}
	
				// remove the HTML tag
				RemoveNodeCommand cmd = new RemoveNodeCommand("some_name", htmlTag); //$NON-NLS-1$
				cmd.setCommandTarget(editDomain);
				editDomain.execCommand(cmd);
			}
				
			// insert saved contents
			for (int j = 0; j < savedContents.size(); j++){
				// appendChild detaches each node from the removed HTML subtree, so the content
				// ends up as document children in its original document order.
				document.appendChild((Node) savedContents.get(j));
			}
		}
		return true;
	 }
}
