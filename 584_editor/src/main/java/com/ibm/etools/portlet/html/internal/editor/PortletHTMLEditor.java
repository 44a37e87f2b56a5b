/*
 * Turns the page in the active DOM model into a fragment. It removes the first two nodes named
 * html or wml, copies the head's remaining children to the document's top level, and appends a
 * placeholder div. findFirst finds each node with a fresh document-order scan, so each search sees
 * the tree as the earlier removals left it. shouldRun stores the given page model and always
 * returns true.
 */
package com.ibm.etools.portlet.html.internal.editor;

import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class PortletHTMLEditor implements IDocumentEditor
{

	/**
	 * Set by shouldRun to the page model it receives.
	 */
	IDataModel model;

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.webpage.core.IDocumentEditor#editDocument(com.ibm.etools.webedit.common.editdomain.HTMLEditDomain)
	 */
	public boolean editDocument(HTMLEditDomain editDomain)
	{
		EditDomainUtil.setEditDomain(editDomain);

		IDOMModel domModel = editDomain.getActiveModel();
		// With no active model nothing is edited, but the method still returns true.
		if (domModel != null)
		{
			IDOMDocument document = domModel.getDocument();

			// process document type
			Node headTag = findFirst(editDomain, "head");
			RemoveNodeCommand cmdType;
			// Matching ignores case, so this search and the html search below use the same test.
			// This one takes the earliest match in document order, which can be a doctype named
			// HTML. wml is tried only when nothing matches.
			Node type = findFirst(editDomain, "HTML");
			if (type == null)
			{
				type = findFirst(editDomain, "wml");
			}
			if(type!=null)
			{			
				cmdType = new RemoveNodeCommand("some_name", type);
				cmdType.setCommandTarget(editDomain);
				cmdType.setSelectionMediator(editDomain.getSelectionMediator());
				editDomain.execCommand(cmdType);
			}

			// remove the <html> tag
			RemoveNodeCommand cmdhtml;
			// This runs after the first removal, so it finds the next html or wml node still in
			// the tree.
			Node html = findFirst(editDomain, "html");
			if (html == null)
			{
				html = findFirst(editDomain, "wml");
			}
			if (html != null)
			{
				cmdhtml = new RemoveNodeCommand("some_name", html);
				cmdhtml.setCommandTarget(editDomain);
				cmdhtml.setSelectionMediator(editDomain.getSelectionMediator());
				editDomain.execCommand(cmdhtml);
			}
			Node n;

			// add the head nodes to the top, minus the <meta> and <title> tags and text.
			// there should never be any comments here, but if there are, keep them.
			for(n = headTag.getFirstChild(); n != null; n = n
					.getNextSibling())
			{
				// The name test is case-sensitive, and only meta, title and text children are
				// skipped. Comments and all other children are copied deeply, each followed by a
				// newline.
				if (n.getNodeName().equals("meta")
						|| n.getNodeName().equals("#text") || n.getNodeName()
						.equals("title"))
				{
					continue;
				}

				((Document) document).appendChild(n.cloneNode(true));
				((Document) document).appendChild(((Document) document)
						.createTextNode("\n"));
			}

			// The div holds a newline, two spaces of indent, the prompt text and a final newline.
			// It is appended after the copied head children.
			Element divTag = ((Document) document)
					.createElement("div");
			Text content = ((Document) document)
					.createTextNode("Place content here.");
			divTag.appendChild(((Document) document).createTextNode("\n"));
			divTag.appendChild(((Document) document).createTextNode("  "));
			divTag.appendChild(content);
			divTag.appendChild(((Document) document).createTextNode("\n"));
			((Document) document).appendChild(divTag);

		}

		return true;
	}

	private Node findFirst(HTMLEditDomain editDomain, String tag)
	{
		Node n;
		Node firstNode = null;
		IDOMDocument doc = editDomain.getActiveModel().getDocument();
		// A new iterator over every node type, with no filter and no entity expansion, so each
		// call reflects the current tree.
		NodeIterator nodeIter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ALL, null, false);

		boolean found = false;
		while (!found)
		{
			// If the nodes run out, the scan ends and null is returned.
			if ((n = nodeIter.nextNode()) == null)
			{
				break;
			}
			String name = n.getNodeName();
			// For example, tag html matches an element named html or HTML, or a doctype named
			// HTML; the scan stops at the first match.
			if (name.equalsIgnoreCase(tag))
			{
				firstNode = n;
				found = true;
			}
		}

		return firstNode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.webpage.core.IDocumentEditor#shouldRun(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
	 */
	public boolean shouldRun(IDataModel pageModel)
	{
		model = pageModel;
		return true;
	}


}
