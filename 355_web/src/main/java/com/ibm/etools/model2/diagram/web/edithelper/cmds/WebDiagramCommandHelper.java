/*
 * Edits the active HTML model of an edit domain to add, remove and retarget links, and saves the
 * model after each change it makes. addLink builds one compound command, with an optional taglib
 * command first. If no container is found by id, it inserts a new container at the first editable
 * spot of the render root. Otherwise it appends a link, a caret move and a line break at the end
 * of the existing container, then points the selection at that spot and runs the command.
 * removeLink and updateLink walk the elements of one tag name in document order and count matches
 * on candidate attributes, so a caller can pick a match by index. MyEditRangeCommand moves the
 * caret past the node just inserted, and getAddBRCommand packages that move with a line break
 * without running it.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds;

import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.factories.DivFactory;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.webedit.commands.RemoveTagCommand;
import com.ibm.etools.webedit.commands.factories.BRFactory;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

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
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Helper methods for adding, removing and updating links in web pages.
 */
public class WebDiagramCommandHelper {
	
	public static final String styleString = "margin: 20px; padding: 10px; border: 2px dashed #aaa; background-color: #eee"; //$NON-NLS-1$
	/**
	 * Id that addLink looks up to find the container of earlier links; when no element carries it,
	 * a new container is inserted instead of appending to one.
	 */
	public static final String idString = "WebDiagramContributions";	 //$NON-NLS-1$
	public static final String alignString = "center"; //$NON-NLS-1$
	public static final String faceString = "Arial"; //$NON-NLS-1$
	public static final String divSectionTitleLine1 = Messages.NewLinksFromWDEHEading;
	public static final String divSectionTitleLine2 = Messages.NewLinksFromWDEDesc;
	
	public static void addLink(HTMLEditDomain domain, AbstractNodeFactory factory,
			HTMLCommand taglibCommand) throws UnsupportedEncodingException,
			IOException, CoreException {
		
		// Appended commands run in order on one execute, so the taglib command, when given, runs
		// before any insertion.
		CompoundHTMLCommand compoundCommand = new CompoundHTMLCommand("addLink");//$NON-NLS-1$
		if (taglibCommand != null)
			compoundCommand.append(taglibCommand);
		
		IDOMDocument doc = domain.getActiveModel().getDocument();
		// Used only when the container exists; the other branch replaces it with a range taken
		// from the render root.
		Range range = ((DocumentRange) doc).createRange();
		Element divElement = doc.getElementById(idString);
		Node target = (Node) divElement;
		
		if(divElement == null) {
			
			// Resolved by name once and cached in the static field, then used as the key that
			// fetches the document's DocumentQuery adapter.
			if(documentQueryClass == null)
				try {documentQueryClass = Class.forName("org.eclipse.wst.html.core.internal.modelquery.DocumentQuery");}
				catch (ClassNotFoundException e1) { throw new NoClassDefFoundError(e1.getMessage()); }
			
			DocumentQuery query = (DocumentQuery) doc.getAdapterFor(documentQueryClass);
			Range insertionRange = query.getRenderRootRange(doc);
			// Cloned because the range is moved and collapsed below, and the range the query
			// returned must not change.
			insertionRange = insertionRange.cloneRange();
			// When the render root's start cannot take children, the insertion point moves to the
			// start of an editable comment element found from it; if there is none, a
			// RuntimeException is thrown before any command has run.
			if (! ((IDOMNode)insertionRange.getStartContainer()).isChildEditable()) {
				Element element = ReadOnlySupport.getChildEditableCommentElement(insertionRange.getStartContainer(), true);
				if(element == null) {
					throw new RuntimeException(Messages.CouldNotFindWritableLocation);
				} else {
					insertionRange.setStart(element, 0);
				}
			}
			// Collapsing to the start inserts the new container at the beginning of the editable
			// area instead of over its content.
			insertionRange.collapse(true);
			range = insertionRange;
			
			InsertContainerCommand cc = new InsertContainerCommand(new DivFactory(factory));
			cc.setCommandTarget(domain);
			compoundCommand.append(cc);
			
		} else {
			
			// Fails the same way as when no writable spot exists; nothing has executed yet, so the
			// document is unchanged.
			if (! ((IDOMElement)target).isChildEditable()) {
				// can't edit, odd case
				throw new RuntimeException(Messages.CouldNotFindWritableLocation);
			}
			
			// Link command
			InsertSolidCommand cmd = new InsertSolidCommand(factory);
			cmd.setCommandTarget(domain);
			// The order matters: link, then a caret move past it, then a line break, so the break
			// lands after the link and not inside it.
			compoundCommand.append(cmd);
			
			// Reposition caret outside of the inserted link
			MyEditRangeCommand cmdForCaret = new MyEditRangeCommand(""); //$NON-NLS-1$
			cmdForCaret.setCommandTarget(domain);
			compoundCommand.append(cmdForCaret);
			
			// Line break command
			InsertSolidCommand insert = new InsertSolidCommand(new BRFactory());
			insert.setCommandTarget(domain);
			compoundCommand.append(insert);
			
			// An offset equal to the child count puts the caret after the container's last child,
			// so each link is appended at the end; with 4 children the offset is 4.
			range.setStart(target, target.getChildNodes().getLength());
			range.collapse(true);
		}
		
		// The commands act on the selection, so it must be set before execute; the save that
		// follows writes every add at once.
		domain.getSelectionMediator().setRange(range);
		compoundCommand.setCommandTarget(domain);
		compoundCommand.execute();			
		domain.getModel().save();		
	}
	
	/**
	 * Edit-range step that moves a collapsed caret to just after the node holding the range's end,
	 * within that node's parent.
	 */
	public static class MyEditRangeCommand extends EditRangeCommand {
		public MyEditRangeCommand(String name) {
			super(name);
		}

		protected void doExecute() {
			Range range = getRange();
			
			// Find the index of the endContainer node
			Node node = range.getEndContainer().getParentNode().getFirstChild();
			// Counting starts at 1, so the result is the offset after the end container rather
			// than its index: for the third child the loop advances twice and ends with i = 3,
			// between the third and fourth children.
			int i = 1;
			while ((node != null) && (!node.equals(range.getEndContainer()))) {
				node = node.getNextSibling();
				i++;
			}
			
			// Collapse range to a caret position after the link command
			Node parentNode = range.getEndContainer().getParentNode();
			// End and start are set to the same point, which leaves a collapsed range, that is, a
			// caret.
			range.setEnd(parentNode, i);
			range.setStart(parentNode, i);
			setRange(range);
		}
	}
	
	/**
	 * Removes the first matching element, or the given match when several elements match.
	 * @param whichOne -1 for the first match, otherwise the index of the match to remove
	 * @param domain
	 * @param tagName
	 * @param attributeNames
	 * @param path
	 * @return true if we found a matching node
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws CoreException
	 */
	public static boolean removeLink(int whichOne, HTMLEditDomain domain, String tagName, Collection attributeNames, String path) throws UnsupportedEncodingException, IOException, CoreException {
		// Counts matches across all elements in document order; it is compared as matched-1, so
		// the first match has index 0.
		int matched = 0;
		IDOMDocument doc = domain.getActiveModel().getDocument();
		NodeList list = doc.getElementsByTagName(tagName);		
		Iterator iter;
		boolean removed = false;
		
		// The scan stops once one element is removed, so at most one tag goes per call.
		for (int i = 0; i < list.getLength() && !removed; i++) {
			Element e = (Element) list.item(i);
			// With no attribute names, every element of the tag counts as a match, and the
			// attribute loop below does nothing.
			if (attributeNames.isEmpty()) {
				matched++;
				boolean doit = true;
				// A negative whichOne removes the first match; otherwise only the match whose
				// zero-based index equals whichOne is removed, so whichOne 2 skips two matches.
				if (whichOne >= 0 && whichOne != (matched-1))
					doit = false;
				
				if (doit) {
					Range range =((DocumentRange)doc).createRange() ;	
					range.setStart(e,0);
					range.collapse(true) ;				
					
					RemoveTagCommand removeTag = new RemoveTagCommand();
		
					removeTag.setCommandTarget(domain);
			
					// The removal acts on the current selection, so the selection is placed at the
					// start of the element's content before execute.
					domain.getSelectionMediator().setRange(range, range.getStartContainer());
					
					removeTag.execute();
					removed = true;
				}
			}
			iter = attributeNames.iterator();
			while (iter.hasNext()) {
				String attributeName = (String)iter.next();
				// Each matching attribute counts on its own, so an element whose two listed
				// attributes both equal path uses two match indexes; a null value compares as
				// empty.
				String compareName = e.getAttribute(attributeName);
				if (compareName == null)
					compareName = ""; //$NON-NLS-1$
				if (path.equals(compareName)) {
					matched++;
					// if more than one instance, we will only remove the first one
					boolean doit = true;
					if (whichOne >= 0 && whichOne != (matched-1)) {
						doit = false;
					}
					if (doit) {
						Range range =((DocumentRange)doc).createRange();
						range.setStart(e,0);
						range.collapse(true);
						
						RemoveTagCommand removeTag = new RemoveTagCommand();
						removeTag.setCommandTarget(domain);
						domain.getSelectionMediator().setRange(range, range.getStartContainer());
						removeTag.execute();
						removed = true;
						// Leaves the attribute loop; the outer loop's removed check then ends the
						// scan.
						break;
					}
				}
			}
		}
		
		// The model is saved only when a tag was removed.
		if (removed)
			domain.getModel().save();
		return removed;
	}
	
	public static boolean updateLink(int whichOne, HTMLEditDomain domain, String tagName, Collection oldAttributeName, String newAttributeName, String oldPath, String targetPath ) throws UnsupportedEncodingException, IOException, CoreException {
		// By default, parameters found in the old link value carry over to the new target.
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
		
		// Equal non-null paths mean there is nothing to change, so nothing is saved.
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
				// Parsing happens only for a non-empty target with parseParams set. The comparison
				// then uses parsedLink[0], and the new value is targetPath plus parsedLink[1] and
				// parsedLink[2]; if parsing gave "a.jsp", "?x=1" and "", target "b.jsp" becomes
				// "b.jsp?x=1".
				if (targetPath != null && targetPath.length() > 0 && parseParams) {
					// If we have an actionAttrib, let's parse parameters
					if (actionAttrib != null) {
						// Strip off the parameters and carry them over to the new target
						String[] parsedLink = new String[3];
						Link.parseRawLink(actionAttrib, parsedLink);
						actionAttrib = parsedLink[0];
						
						targetWithParams = new StringBuffer(targetPath).append(parsedLink[1]).append(parsedLink[2]).toString();
					}
				}
				// A null oldPath matches only a null attribute value; otherwise the value,
				// stripped if parsed, must equal oldPath exactly.
				if ( (oldPath == null && actionAttrib == null)  || (oldPath != null && oldPath.equals(actionAttrib))) {
					matched++;
					boolean doit = true;
					// Unlike removeLink, a negative whichOne updates every match, because the
					// loops never stop early; a non-negative one updates only the match with that
					// zero-based index.
					if (whichOne >= 0 && whichOne != (matched-1))
						doit = false;
					if (doit) {
						// Remove the old attribute when the output attribute name differs
						if (!newAttributeName.equals(attributeToMatch))
							removeAttribute = true;
						
						// The value is always written to newAttributeName; when that name differs
						// from the matched attribute, the matched one is removed afterwards, which
						// renames the attribute.
						IDOMAttr attr = (IDOMAttr)e.getAttributeNode(newAttributeName);
                        if (attr == null) {
                        	Attr newAttr = doc.createAttribute(newAttributeName);
                        	newAttr.setValue(targetWithParams);
                            e.setAttributeNode(newAttr);   	
                        }
                        else {
                        	// Stick text directly in
                    		int startOffset = attr.getValueRegionStartOffset();
                    		// An existing attribute is rewritten in the structured document text
                    		// over its whole value region, with the new value wrapped in double
                    		// quotes.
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
		
		// The model is saved once, after all elements are processed, and only when something was
		// updated.
		if (performedUpdate) {
			domain.getModel().save();
		}
		
		return performedUpdate;
	}
	
	/**
	 * Returns, without running them, the caret move and line break that addLink appends after a
	 * link, in the same order.
	 */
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
	
	/**
	 * Cached on first use by addLink; being static, it is shared by all calls.
	 */
	static Class documentQueryClass;
}
