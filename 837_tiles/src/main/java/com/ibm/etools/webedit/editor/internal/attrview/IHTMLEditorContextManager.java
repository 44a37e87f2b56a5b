package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;

/** The attributes view context of the page editor (the editor part is its workbench part). */
public interface IHTMLEditorContextManager extends AVEditorContextProvider {
}
