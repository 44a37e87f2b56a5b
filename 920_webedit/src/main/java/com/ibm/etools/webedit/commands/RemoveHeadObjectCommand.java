/*
 * Runs a HeadElementModifier filter's operation on the document, with the selection saved before
 * and restored after. A filter must be supplied first, by getDirectiveTaglibFilter for a taglib
 * uri and prefix or by setElementFilter; until then canDoExecute is false and doExecute returns
 * without changes.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.HeadElementModifier;

/**
 * Runs the operation of a HeadElementModifier element filter on the document.
 */
public class RemoveHeadObjectCommand extends DocLevelEditCommand {
	private HeadElementModifier.ElementFilter elemFilter = null;

	/**
	 * constructor
	 */
	public RemoveHeadObjectCommand() {
		super(CommandLabel.LABEL_REMOVE_TAG_OF_HEAD_TAG);
		elemFilter = null;
	}
	
	/**
	 * Can do execute of this command
	 */
	public boolean canDoExecute() {
		return (elemFilter != null);
	}

	/**
	 * do execute
	 */
	protected void doExecute() {
		if (!canDoExecute())
			return;

		// Saving first lets restoreSelection reapply the selection after the filter edits the
		// document.
		storeSelection();
		elemFilter.doOperation();
		restoreSelection();
	}

	public HeadElementModifier.DirectiveTaglibFilter getDirectiveTaglibFilter(String uri, String prefix) {
		HeadElementModifier header = new HeadElementModifier();

		short selectionType = 2;

		HeadElementModifier.DirectiveTaglibFilter filter = header.getDirectiveTaglibFilter(getDocument(), uri, prefix, selectionType);
		elemFilter = filter;
		return filter;
	}
	
	/**
	 * Passing null makes canDoExecute false again.
	 */
	public void setElementFilter(HeadElementModifier.ElementFilter elemFilter) {
		this.elemFilter = elemFilter;
	}
}
