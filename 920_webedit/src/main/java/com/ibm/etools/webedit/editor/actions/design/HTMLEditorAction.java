package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.WebEditPlugin;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

/**
 * Base of the page editor's command actions: the action works on the edit domain of the
 * active extended editor. A subclass builds the command to run (getCommandForExec) and the
 * command that tells whether the action can run now (getCommandForUpdate); running executes
 * the command through the domain, so it lands on the domain's command stack.
 */
public abstract class HTMLEditorAction extends Action implements IExtendedEditorAction {

	private IExtendedSimpleEditor activeEditor;

	public HTMLEditorAction(String id, String label) {
		super(label);
		setId(id);
	}

	public HTMLEditorAction(String id, String label, String iconResourcePath) {
		this(id, label);
		WebEditPlugin plugin = WebEditPlugin.getDefault();
		if (iconResourcePath != null && plugin != null && plugin.getBundle() != null) {
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(plugin.getBundle().getSymbolicName(), iconResourcePath));
		}
	}

	public HTMLEditorAction(String id, String label, String toolTip, String iconResourcePath) {
		this(id, label, iconResourcePath);
		setToolTipText(toolTip);
	}

	/** The command run by this action, or null when there is nothing to do. */
	protected abstract Command getCommandForExec();

	/** A command whose canExecute decides the enablement, or null to disable. */
	protected abstract Command getCommandForUpdate();

	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		activeEditor = editor;
		update();
	}

	/** The edit domain of the active extended editor, or null. */
	protected HTMLEditDomain getTarget() {
		if (activeEditor == null)
			return null;
		if (activeEditor instanceof HTMLEditDomain)
			return (HTMLEditDomain) activeEditor;
		IEditorPart part = activeEditor.getEditorPart();
		if (part instanceof HTMLEditDomain)
			return (HTMLEditDomain) part;
		return part == null ? null : (HTMLEditDomain) part.getAdapter(HTMLEditDomain.class);
	}

	public boolean isVisible() {
		return true;
	}

	public void update() {
		Command command = getTarget() == null ? null : getCommandForUpdate();
		setEnabled(command != null && command.canExecute());
	}

	public void run() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return;
		Command command = getCommandForExec();
		if (command != null)
			target.execCommand(command);
	}
}
