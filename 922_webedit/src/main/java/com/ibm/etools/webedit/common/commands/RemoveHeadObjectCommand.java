/*
 * Removes HEAD-level objects selected by a filter. A filter must first be set through
 * getDirectiveTaglibFilter or setElementFilter. Until then canDoExecute is false and doExecute
 * does nothing. doExecute saves the selection, gives attribute-fixup filters the link context,
 * runs the filter's operation and then restores the selection.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.internal.commands.utils.CommonCommandLabel;

/**
 * Removes an object from the HEAD
 */
public class RemoveHeadObjectCommand extends DocLevelEditCommand {

	/** ElementFilter */
	private HeadElementModifier.ElementFilter elemFilter = null;
	public RemoveHeadObjectCommand() {
		super(CommonCommandLabel.LABEL_REMOVE_TAG_OF_HEAD_TAG);
		elemFilter = null;
	}
	public boolean canDoExecute() {
		return (elemFilter != null);
	}

	protected void doExecute() {
		if (!canDoExecute())
			return;

		storeSelection();

        // Only attribute-fixup filters take a link context, and it must be set before doOperation
        // runs.
        if (elemFilter instanceof HeadElementModifier.AttrFixupElementFilter) {
            ((HeadElementModifier.AttrFixupElementFilter) elemFilter).setLinkContext(getCommandTarget().getActiveSubModelContext());
        }
		elemFilter.doOperation();

		restoreSelection();

	}

	/**
	 * Gets a filter for a directive:taglib.
	 * @return com.ibm.etools.webedit.common.commands.utils.HeadElementModifier.DirectiveTaglibFilter
	 * @param prefix java.lang.String
	 * @param uri java.lang.String
	 */
	public HeadElementModifier.DirectiveTaglibFilter getDirectiveTaglibFilter(String prefix, String uri) {
		// Each call builds a new filter for the current document and replaces any earlier one, so
		// only the last filter set is run.
		HeadElementModifier.DirectiveTaglibFilter filter = new HeadElementModifier().getDirectiveTaglibFilter(getDocument(), prefix, uri, (short) 2);
		this.elemFilter = filter;
		return filter;
	}

	/**
	 * Sets an element filter
	 * @param filter com.ibm.etools.webedit.common.commands.utils.HeadElementModifier.ElementFilter
	 */
	public void setElementFilter(HeadElementModifier.ElementFilter filter) {
		this.elemFilter = filter;
	}
}
