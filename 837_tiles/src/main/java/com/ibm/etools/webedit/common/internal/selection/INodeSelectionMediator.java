package com.ibm.etools.webedit.common.internal.selection;

/**
 * The selection mediator of an editor's views, as the CSS action manager sees it: the caret offset
 * in the source.
 */
public interface INodeSelectionMediator {
	int getCaretPosition();
}
