package com.ibm.etools.webfacing.editor.stats;

import com.ibm.etools.webfacing.editor.stats.forms.IFormPage;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IEditorPart;

/** A page of the statistics editor. */
public interface IStatEditorPage extends IEditorPart, IFormPage {

	/** Adds the page's entries to the editor's context menu; true when it added some. */
	boolean contextMenuAboutToShow(IMenuManager manager);

	/** Runs a global action (copy, select all, ...) on the page. */
	boolean performGlobalAction(String id);

	/** Shows the given object on the page. */
	void openTo(Object object);
}
