package com.ibm.etools.webedit.common.internal.selection;

import java.util.List;

/**
 * The selection mediator of an editor's views, as the CSS action manager sees it: the caret offset
 * in the source and the nodes selected.
 */
public interface INodeSelectionMediator {
	int getCaretPosition();

	List getSelectedNodes();
}
