package com.ibm.etools.webedit.editor.internal.page;

import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;

import org.eclipse.ui.IEditorPart;

/**
 * The page designer editor, as its users see it: its design page.
 */
public interface IPageDesigner extends IEditorPart {
	IDesignPage getDesignPage();

	/** Saves the page as the configuration says (save as, its prompt and preparations' keys). */
	void doSaveAs(SaveConfiguration config);
}
