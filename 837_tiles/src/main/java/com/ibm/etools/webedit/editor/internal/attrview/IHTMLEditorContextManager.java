package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

/** The attributes view context of the page editor (the editor part is its workbench part). */
public interface IHTMLEditorContextManager extends AVEditorContextProvider {
	/** The selection mediator of the editor this context shows (its current range and nodes). */
	HTMLSelectionMediator getHTMLSelectionMediator();
}
