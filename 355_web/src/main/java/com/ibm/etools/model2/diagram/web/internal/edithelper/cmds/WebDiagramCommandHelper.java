/*
 * The internal web diagram page-edit helper is in no part (the older com.ibm.etools.model2.diagram.web.edithelper.cmds
 * copy is left out); the Struts and Faces target utilities name it. Only the members its callers use are written here,
 * after the older copy (updateLink as in the older copy).
 */
package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds;

import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.webedit.commands.factories.BRFactory;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

import com.ibm.etools.linkscollection.linksmodel.Link;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/** Puts the links drawn in the web diagram into pages, in one section (a DIV) the diagram keeps for them. */
public class WebDiagramCommandHelper {

	/** The id of the DIV that collects the links added from the diagram. */
	public static final String idString = "WebDiagramContributions"; //$NON-NLS-1$
	public static final String styleString = "margin: 20px; padding: 10px; border: 2px dashed #aaa; background-color: #eee"; //$NON-NLS-1$

	/**
	 * Adds the element the factory makes to the page, followed by a line break, at the end of the diagram's DIV; the
	 * first time, the DIV (two title lines, then the element) is put at the start of the page's render root (or of an
	 * editable comment element when the root is read-only). The taglib command, when given, runs first, in the same
	 * compound command. The page model is saved afterwards.
	 */
	public static void addLink(HTMLEditDomain domain, AbstractNodeFactory factory, HTMLCommand taglibCommand)
			throws IOException, CoreException {
		CompoundHTMLCommand compoundCommand = new CompoundHTMLCommand("addLink"); //$NON-NLS-1$
		if (taglibCommand != null)
			compoundCommand.append(taglibCommand);

		IDOMDocument doc = domain.getActiveModel().getDocument();
		Range range = ((DocumentRange) doc).createRange();
		Element divElement = doc.getElementById(idString);

		if (divElement == null) {
			DocumentQuery query = (DocumentQuery) doc.getAdapterFor(DocumentQuery.class);
			Range insertionRange = query.getRenderRootRange(doc).cloneRange();
			if (!((IDOMNode) insertionRange.getStartContainer()).isChildEditable()) {
				Element element = ReadOnlySupport.getChildEditableCommentElement(insertionRange.getStartContainer(), true);
				if (element == null)
					throw new RuntimeException(Messages.CouldNotFindWritableLocation);
				insertionRange.setStart(element, 0);
			}
			insertionRange.collapse(true);
			range = insertionRange;

			InsertContainerCommand cc = new InsertContainerCommand(new DivFactory(factory));
			cc.setCommandTarget(domain);
			compoundCommand.append(cc);
		} else {
			if (!((IDOMElement) divElement).isChildEditable())
				throw new RuntimeException(Messages.CouldNotFindWritableLocation);

			InsertSolidCommand cmd = new InsertSolidCommand(factory);
			cmd.setCommandTarget(domain);
			compoundCommand.append(cmd);

			// the caret goes after the inserted link, so the line break follows it
			MyEditRangeCommand cmdForCaret = new MyEditRangeCommand(""); //$NON-NLS-1$
			cmdForCaret.setCommandTarget(domain);
			compoundCommand.append(cmdForCaret);

			InsertSolidCommand insert = new InsertSolidCommand(new ElementFactory("BR")); //$NON-NLS-1$
			insert.setCommandTarget(domain);
			compoundCommand.append(insert);

			// new links go after the last child of the DIV
			range.setStart(divElement, divElement.getChildNodes().getLength());
			range.collapse(true);
		}

		// the commands act at the current selection
		domain.getSelectionMediator().setRange(range);
		compoundCommand.setCommandTarget(domain);
		compoundCommand.execute();
		domain.getModel().save();
	}

	/** Moves the caret to just after the node the range ends in. */
	public static class MyEditRangeCommand extends EditRangeCommand {
		public MyEditRangeCommand(String name) {
			super(name);
		}

		protected void doExecute() {
			Range range = getRange();
			Node container = range.getEndContainer();
			Node parentNode = container.getParentNode();
			int i = 1;
			for (Node node = parentNode.getFirstChild(); node != null && !node.equals(container); node = node.getNextSibling())
				i++;
			range.setEnd(parentNode, i);
			range.setStart(parentNode, i);
			setRange(range);
		}
	}

	/**
	 * Removes the tag of the matching element (its content stays), as the older copy of this
	 * helper does: the element is matched on one of the attributes, whichOne picks the match (-1:
	 * the first); at most one element is removed. The model is saved when one was removed.
	 * @return true if we found a matching node
	 */
	public static boolean removeLink(int whichOne, HTMLEditDomain domain, String tagName, Collection attributeNames, String path) throws UnsupportedEncodingException, IOException, CoreException {
		int matched = 0;
		IDOMDocument doc = domain.getActiveModel().getDocument();
		NodeList list = doc.getElementsByTagName(tagName);
		boolean removed = false;
		for (int i = 0; i < list.getLength() && !removed; i++) {
			Element e = (Element) list.item(i);
			if (attributeNames.isEmpty()) {
				matched++;
				if (whichOne < 0 || whichOne == (matched-1)) {
					removeTag(domain, doc, e);
					removed = true;
				}
			}
			Iterator iter = attributeNames.iterator();
			while (iter.hasNext() && !removed) {
				String compareName = e.getAttribute((String)iter.next());
				if (compareName == null)
					compareName = ""; //$NON-NLS-1$
				if (path.equals(compareName)) {
					matched++;
					if (whichOne < 0 || whichOne == (matched-1)) {
						removeTag(domain, doc, e);
						removed = true;
					}
				}
			}
		}
		if (removed)
			domain.getModel().save();
		return removed;
	}

	/** Runs, at a caret put at the start of the element, a range command that removes the element's tag. */
	private static void removeTag(HTMLEditDomain domain, Document doc, final Element e) {
		Range range = ((DocumentRange)doc).createRange();
		range.setStart(e, 0);
		range.collapse(true);
		EditRangeCommand removeTag = new EditRangeCommand("") { //$NON-NLS-1$
			protected void doExecute() {
				Range r = getRange();
				new RemoveTag(r).remove(e);
				setRange(r);
			}
		};
		removeTag.setCommandTarget(domain);
		domain.getSelectionMediator().setRange(range, range.getStartContainer());
		removeTag.execute();
	}

	/** A plain element of the given tag (BR, SPAN). */
	public static boolean updateLink(int whichOne, HTMLEditDomain domain, String tagName, Collection oldAttributeName, String newAttributeName, String oldPath, String targetPath ) throws UnsupportedEncodingException, IOException, CoreException {
		return updateLink(whichOne, domain, tagName, oldAttributeName, newAttributeName, oldPath, targetPath, true);
	}
	
	/**
	 * @param whichOne
	 * @param domain
	 * @param tagName
	 * @param oldAttributeName - collection of possible attributes to match on
	 * @param newAttributeName - output attribute name
	 * @param oldPath
	 * @param targetPath
	 * @param parseParams
	 * @return true if an attribute was updated
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws CoreException
	 */
	public static boolean updateLink(int whichOne, HTMLEditDomain domain, String tagName, Collection oldAttributeName, String newAttributeName, String oldPath, String targetPath, boolean parseParams) throws UnsupportedEncodingException, IOException, CoreException {
		int matched = 0;
		
		boolean performedUpdate = false;
		
		// Returns false at once when the old and new paths are the same. When both are null, the
		// update goes ahead.
		if (oldPath != null && oldPath.equals(targetPath)) {
			return performedUpdate;
		}
		IDOMDocument doc = domain.getActiveModel().getDocument();
		NodeList list = doc.getElementsByTagName(tagName);		
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			
			boolean removeAttribute = false;
			// Try each candidate attribute
			Iterator iter = oldAttributeName.iterator();
			while (iter.hasNext()) {
				String attributeToMatch = (String)iter.next();
				String actionAttrib = e.getAttribute(attributeToMatch);
				String targetWithParams = targetPath;
				if (targetPath != null && targetPath.length() > 0 && parseParams) {
					// If we have an actionAttrib, let's parse parameters
					if (actionAttrib != null) {
						// Strip off the parameters and carry them over to the new target
						String[] parsedLink = new String[3];
						// Splits the current value into the base link (index 0) and two suffixes
						// (indexes 1 and 2), which are put back after the new target. For example,
						// with a suffix "?a=1", "old.jsp?a=1" becomes "new.jsp?a=1".
						Link.parseRawLink(actionAttrib, parsedLink);
						actionAttrib = parsedLink[0];
						
						targetWithParams = new StringBuffer(targetPath).append(parsedLink[1]).append(parsedLink[2]).toString();
					}
				}
				// A null oldPath matches only when the attribute value is null, and that depends
				// on what getAttribute returns here for a missing attribute.
				if ( (oldPath == null && actionAttrib == null)  || (oldPath != null && oldPath.equals(actionAttrib))) {
					matched++;
					boolean doit = true;
					if (whichOne >= 0 && whichOne != (matched-1))
						doit = false;
					if (doit) {
						// Remove the old attribute when the output attribute name differs
						if (!newAttributeName.equals(attributeToMatch))
							removeAttribute = true;
						
						IDOMAttr attr = (IDOMAttr)e.getAttributeNode(newAttributeName);
                        if (attr == null) {
                        	Attr newAttr = doc.createAttribute(newAttributeName);
                        	newAttr.setValue(targetWithParams);
                            e.setAttributeNode(newAttr);   	
                        }
                        else {
                        	// Stick text directly in
                    		int startOffset = attr.getValueRegionStartOffset();
                    		int length = attr.getValueRegionText().length();
                    		try {
                    			doc.getStructuredDocument().replace(startOffset, length, new StringBuffer("\"").append(targetWithParams).append("\"").toString());                    		 //$NON-NLS-1$ //$NON-NLS-2$
                    		} catch(BadLocationException exception) {
                    		}
                        }
						
						performedUpdate = true;
					}
					if (removeAttribute) {
						e.removeAttribute(attributeToMatch);
					}
				}
			}
		}
		
		if (performedUpdate) {
			domain.getModel().save();
		}
		
		return performedUpdate;
	}
	
	private static class ElementFactory extends AbstractNodeFactory {
		ElementFactory(String tagName) {
			super(tagName);
		}
	}

	/** The diagram's DIV: two styled title lines, then the given element, each followed by a line break. */
	private static class DivFactory extends AbstractNodeFactory {
		DivFactory(AbstractNodeFactory factoryIn) {
			super("DIV"); //$NON-NLS-1$
			ElementFactory title1 = new ElementFactory("SPAN"); //$NON-NLS-1$
			title1.setTextSourceAsChild(Messages.NewLinksFromWDEHEading);
			title1.pushAttribute("style", "font: bold 12pt sans-serif"); //$NON-NLS-1$ //$NON-NLS-2$
			appendChildFactory(title1);
			appendChildFactory(new ElementFactory("BR")); //$NON-NLS-1$
			ElementFactory title2 = new ElementFactory("SPAN"); //$NON-NLS-1$
			title2.setTextSourceAsChild(Messages.NewLinksFromWDEDesc);
			title2.pushAttribute("style", "font:  10pt sans-serif"); //$NON-NLS-1$ //$NON-NLS-2$
			appendChildFactory(title2);
			appendChildFactory(new ElementFactory("BR")); //$NON-NLS-1$
			if (factoryIn != null) {
				appendChildFactory(factoryIn);
				appendChildFactory(new ElementFactory("BR")); //$NON-NLS-1$
			}
		}

		public Node createNode(Document doc, Range range) {
			pushAttribute("style", styleString); //$NON-NLS-1$
			pushAttribute("id", idString); //$NON-NLS-1$
			return super.createNode(doc, range);
		}
	}

	public static HTMLCommand getAddBRCommand(HTMLEditDomain domain) {
		CompoundHTMLCommand htmlCommand = new CompoundHTMLCommand(Messages.WebDiagramCommandHelper_2);
		
		htmlCommand.setCommandTarget(domain);
		
		// Reposition caret outside of the inserted link
		MyEditRangeCommand cmdForCaret = new MyEditRangeCommand(""); //$NON-NLS-1$
		cmdForCaret.setCommandTarget(domain);
		
		// Line break command
		InsertSolidCommand insert = new InsertSolidCommand(new BRFactory());
		insert.setCommandTarget(domain);
		
		htmlCommand.append(cmdForCaret);
		htmlCommand.append(insert);		
		
		return htmlCommand;
	}
}
