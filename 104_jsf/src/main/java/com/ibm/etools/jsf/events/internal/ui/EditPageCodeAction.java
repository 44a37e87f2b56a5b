/*
 * Menu action that opens the code-behind source of the current JSF page. When the editor is set,
 * the action labels itself and takes its icon from the code-behind file's workbench adapter. When
 * run, it finds the selected node's JSF event and hands the node, the event and the domain to
 * LaunchPageCodeEditorCommand.
 */
package com.ibm.etools.jsf.events.internal.ui;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

/**
 * For editing java source
 * 
 * 
 */
public class EditPageCodeAction extends EditActionBase {

	public EditPageCodeAction() {
		super("", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @see com.ibm.etools.jsf.events.internal.ui.EditActionBase#setActiveExtendedEditor(org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		super.setActiveExtendedEditor(targetEditor);
		// Find the codebehind file and use its icon for the menu item
		if (null != domain) {
			if (null != domain.getActiveModel()) {
				IFile codebehindFile = CodeBehindUtil
						.getPageCodeFile(domain.getActiveModel()
								.getDocument());

				if (null != codebehindFile) {
					IWorkbenchAdapter adapter = (IWorkbenchAdapter) codebehindFile
							.getAdapter(IWorkbenchAdapter.class);
					if (adapter != null)
						setImageDescriptor(adapter
								.getImageDescriptor(codebehindFile));
				}
			}
		}
		// The label is set even when no domain or code-behind file was found, so only the icon
		// depends on them.
		setText(Messages.EditPageCodeAction_1);
	}

	protected Command getCommandForExec() {
		// Must run before getJsfEditorEvent, which only returns the field that this call fills.
		initializeJsfEvent();
		return new LaunchPageCodeEditorCommand(getSelectedNode(),
				getJsfEditorEvent(), domain);
	}

	/**
	 * For updates the command always reports executable and not undoable; whether the item shows
	 * is decided by isVisible.
	 */
	protected Command getCommandForUpdate() {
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
	 * Shown only on a JSF page whose code-behind language is not "none" and has a registered
	 * factory.
	 */
	public boolean isVisible() {
		boolean visible = false;
		// for determining validity
		if (isJSFPage() && !isLanguageNone() && doesLanguageExist()) {
			visible = true;
		}
		return visible;
	}

}
