/*
 * Context-menu action that opens the quick edit view for the active page. setActiveExtendedEditor
 * stores the edit domain and sets the label. Executing the command shows the view through the
 * editor site's workbench page, and isVisible limits the action to files recognised as JSF pages.
 */
package com.ibm.etools.jsf.events.internal.ui;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.qev.internal.QEVPluginImageHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.core.internal.util.ResourceUtil;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/*
 * Invoke the quick editor
 *  
 */
public class EditEventAction extends EditActionBase {

	public EditEventAction() {
		super("", ""); //$NON-NLS-1$ //$NON-NLS-2$
		setImageDescriptor(QEVPluginImageHelper.getInstance()
				.getImageDescriptor("icons/quickedit_view.gif"));
	}

	/**
	 * @see com.ibm.etools.jsf.events.internal.ui.EditActionBase#setActiveExtendedEditor(org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		super.setActiveExtendedEditor(targetEditor);
		setText(Messages.EditEventAction_1);
	}

	/**
	 * @see com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		// The command cannot be undone and reports itself executable; nothing happens when no
		// editor domain has been captured, and a view that fails to open is ignored.
		return new Command() {
			public void execute() {
				if (domain != null) {
					try {
						IWorkbenchWindow window = domain.getEditorSite()
								.getWorkbenchWindow();
						IWorkbenchPage page = window.getActivePage();
						page.showView("com.ibm.etools.qev.view.QEVView");
					} catch (PartInitException e) {
					}
				}
			}

			public boolean canUndo() {
				return false;
			}

			public boolean canExecute() {
				return true;
			}
		};
	}

	/**
	 * @see com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		// The update command only marks the action as enabled and non-undoable; it does no work.
		return new Command() {
			public boolean canUndo() {
				return false;
			}

			public boolean canExecute() {
				return true;
			}
		};
	}

	/**
	 * Visible only when a domain and an active model exist and the model's file is a JSF page;
	 * otherwise false.
	 */
	public boolean isVisible() {
		boolean visible = false;
		// for determining validity
		if (domain != null) {
			IDOMModel model = domain.getActiveModel();
			if (model != null) {
				IFile file = ResourceUtil.getFileFor(model);
				if (JsfComponentUtil.isJsfPage(file))
					visible = true;
			}
		}
		return visible;
	}
}
