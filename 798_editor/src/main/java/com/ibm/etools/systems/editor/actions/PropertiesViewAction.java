/*
 * Opens the workbench Properties view from a system text editor, as a workbench action and as the
 * LPEX view action "propertiesView", then activates the editor again. The constructor registers
 * the action in the editor's first view when there is one; registerView adds it to other views.
 */
package com.ibm.etools.systems.editor.actions;

import java.util.ResourceBundle;

import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/** Shows the Properties view (of the edited file). Also the view's action "propertiesView". */
public class PropertiesViewAction extends TextEditorAction implements LpexAction {

	public static final String STRID = "action.properties"; //$NON-NLS-1$
	public static final String LPEX_ACTION = "propertiesView"; //$NON-NLS-1$
	private static final String STRPREFIX = "properties_"; //$NON-NLS-1$
	protected static final ResourceBundle _bundle = ResourceBundle.getBundle("com.ibm.etools.systems.editor.SystemEditorResources"); //$NON-NLS-1$

	public PropertiesViewAction(ITextEditor editor) {
		super(_bundle, STRPREFIX, editor);
		setId(STRID);
		// getFirstLpexView is checked for null before use, since registerView reads the view
		// without a null check.
		if (editor instanceof LpexTextEditor && ((LpexTextEditor) editor).getFirstLpexView() != null)
			registerView(((LpexTextEditor) editor).getFirstLpexView());
	}

	public void registerView(LpexView view) {
		// An action already defined under this name in the view is kept, so registering the same
		// view twice does not replace it.
		if (view.action(LPEX_ACTION) == null)
			view.defineAction(LPEX_ACTION, this);
	}

	/** Lets go of the editor (when its contributor is cleaned up). */
	public void cleanup() {
		setEditor(null);
	}

	public boolean available(LpexView view) {
		// After cleanup the editor is null, so LPEX then reports the action unavailable and run
		// does nothing.
		return getTextEditor() != null;
	}

	public void doAction(LpexView view) {
		run();
	}

	public void run() {
		ITextEditor editor = getTextEditor();
		if (editor == null)
			return;
		IWorkbenchPage page = editor.getSite().getPage();
		try {
			page.showView(IPageLayout.ID_PROP_SHEET);
			// showView makes the Properties view the active part; activating the editor afterwards
			// returns focus to the text.
			page.activate(editor);
		} catch (PartInitException e) {
			// the view cannot be shown
		}
	}
}
