/*
 * Opens the IWCL tag selection dialog for the markup editor most recently made active. An editor
 * is set through setActiveExtendedEditor or setActiveEditor, both of which store it in
 * targetEditor. The run entry points shown here all funnel into run(), which opens the dialog only
 * when targetEditor is set. The extended path also fetches an HTMLSelectionMediator adapter, whose
 * Class is resolved once and cached in a static field.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedMarkupEditor;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Opens the dialog for inserting an IWCL tag into the page
 */
public class InsertIWCLAction extends Action implements IExtendedEditorAction,
IEditorActionDelegate {
	
	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved.";

	protected String labelText;
	protected HTMLSelectionMediator selManager;
	protected IExtendedMarkupEditor targetEditor;
	protected IDocument idoc;
	protected org.eclipse.swt.widgets.Shell shell;
	
	public InsertIWCLAction() {
		super();
	}
	
	/**
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#setActiveExtendedEditor(com.ibm.sed.edit.extension.IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		if (editor instanceof IExtendedMarkupEditor) {
			this.targetEditor = (IExtendedMarkupEditor) editor;
			// The adapter Class is loaded by name on the first call, assigned to the static field
			// inside the conditional expression, and reused on later calls.
			if (editor != null && editor instanceof IEditorPart)
				this.selManager = (HTMLSelectionMediator) ((IEditorPart) editor)
				.getAdapter(htmlViewerSelectionManagerClass == null
							? (htmlViewerSelectionManagerClass = classForName("com.ibm.etools.webedit.selection.HTMLSelectionMediator"))
							: htmlViewerSelectionManagerClass);
		} else {
			// Clearing the editor makes run a no-op for non-markup editors instead of acting on a
			// stale one.
			this.targetEditor = null;
		}
	}
	
	/**
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#run()
	 */
	public void run() {
		if (targetEditor != null) {
			// The dialog is parented on the shell of the editor's workbench site and is handed the
			// target editor.
			SelectIWCLDialog dlg = new SelectIWCLDialog(((IWorkbenchSite)((IWorkbenchPart) ((IExtendedSimpleEditor)targetEditor).getEditorPart()).getSite()).getShell(),
														targetEditor);
			dlg.open();
		}
	}
	
	public void runWithEvent(org.eclipse.swt.widgets.Event event) {
	    this.run();
	}

	public IMenuCreator getMenuCreator() {
		return null;
	}

	public void run(IAction action) {
		this.run();
	}
	
	/**
	 * Visibility and enablement are unconditionally true, so the action is never hidden or greyed
	 * out; with no target editor, run simply does nothing.
	 */
	public boolean isVisible() {
		return true;
	}
	
	public boolean isEnabled() {
		return true;
	}
	
	public void setActiveEditor(IAction action, IEditorPart editor) {
		// The editor must implement IExtendedMarkupEditor or this cast throws ClassCastException;
		// no selection mediator is fetched on this path.
		this.targetEditor = (IExtendedMarkupEditor)editor;
	}

	public  void update() {}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	static Class htmlViewerSelectionManagerClass;
	
	/**
	 * Rethrowing as NoClassDefFoundError, an unchecked Error, lets the inline getAdapter lookup
	 * run without a try block.
	 */
	static Class classForName(String nm) {
		try {
			return Class.forName(nm);
		} catch (ClassNotFoundException err) {
			throw new NoClassDefFoundError(err.getMessage());
		}
	}

}
