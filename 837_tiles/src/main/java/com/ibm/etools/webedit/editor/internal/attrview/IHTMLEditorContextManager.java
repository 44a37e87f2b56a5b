package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import org.w3c.dom.Node;

/** The attributes view context of the page editor (the editor part is its workbench part). */
public interface IHTMLEditorContextManager extends AVEditorContextProvider {
	/** The selection mediator of the editor this context shows (its current range and nodes). */
	HTMLSelectionMediator getHTMLSelectionMediator();
	/** Moves the editor's selection (and so its focus) to the given node, as the attributes view parts ask. */
	void setFocus(Node node);
}
