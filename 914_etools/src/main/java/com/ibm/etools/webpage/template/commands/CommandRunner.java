/*
 * Runs HTML commands against an edit domain after pointing the domain's selection at a stored DOM
 * range. Callers may set a range and an optional focused node with setRange. executeCommand then
 * hands that range to the selection mediator, binds the command to the domain and executes it.
 * When the range has neither a start nor an end container, the whole document is used instead. The
 * stored range persists, so later commands reuse it until setRange replaces it.
 */
package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class CommandRunner {
	private HTMLEditDomain editDomain;
	private Range range;
	private Node focusedNode;

	public CommandRunner(HTMLEditDomain editDomain) {
		this.editDomain = editDomain;
	}

	/**
	 * Returns true only when execCommand completes; a null edit domain or a RuntimeException from
	 * the command yields false, and the exception is logged with the command label rather than
	 * rethrown.
	 */
	public boolean executeCommand(HTMLCommand command) {
		boolean finished = false;
		if(canExecute(command)) {
			// We set the range of the command first, if the range
			// exists prior to execution
			Range range = getRange();
			if (range.getStartContainer() == null && range.getEndContainer() == null) {
				range = getEntireRange(editDomain);				
			}

			editDomain.getSelectionMediator().setRange(range, focusedNode);
			command.setCommandTarget(editDomain);

			try {
				editDomain.execCommand(command, true);
				finished = true;
			} catch (RuntimeException e) {
				Logger.log(NLS.bind("Error encountered while executing the following HTMLCommand: {0}", command.getLabel()), e); //$NON-NLS-1$
			}
		}
		
		return finished;
	}

	public void setRange(Range newRange) {
		setRange(newRange, null);
	}

	public void setRange(Range newRange, Node newFocusedNode) {
		range = newRange;
		focusedNode = newFocusedNode;
	}

	public Range getRange() {
		// On first use this creates a range on the active model's document and keeps it for later
		// calls.
		if(range == null) {
			range = ((DocumentRange) editDomain.getActiveModel().getDocument()).createRange();			
		}
		return range;
	}
			
	private boolean canExecute(HTMLCommand command) {
		boolean canExecute = editDomain != null;
		return canExecute;
	}

	private static Range getEntireRange(HTMLEditDomain editDomain) {
		Range entireRange = createRange(editDomain);
		IDOMDocument doc = editDomain.getActiveModel().getDocument();
		// The whole-document range runs from before the document's first child to after its last
		// child.
		entireRange.setStartBefore(doc.getFirstChild());
		entireRange.setEndAfter(doc.getLastChild());
		return entireRange;
	}
	
	private static Range createRange(HTMLEditDomain editDomain) {
		IDOMDocument doc = editDomain.getActiveModel().getDocument();
		return ((DocumentRange)doc).createRange();
	}
	
}
