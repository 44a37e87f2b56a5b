package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog in which the user picks remote contexts of a connection, written for its subclass
 * QSYSSelectRemoteContextsDialog (the remote IBM i reconciler handler's dialog), which uses the
 * constructor, the form _form (getHostCombo(), refresh()), processAdd() and
 * getSupportedSystemTypes(). The connections offered are those of getSupportedSystemTypes(); the
 * contexts listed are those the chosen connection keeps, less the hidden ones.
 */
public abstract class AbstractSelectRemoteContextsDialog extends Dialog implements ISelectRemoteContextsDialog
{
	private final String _title;

	/** The connection combo and the contexts of the chosen connection. */
	protected SelectRemoteContextsForm _form;

	/**
	 * @param shell the parent shell
	 * @param title the dialog's title
	 * @param defaultConnection the connection chosen first (may be null)
	 * @param hiddenContexts contexts not to list (may be null)
	 */
	public AbstractSelectRemoteContextsDialog(Shell shell, String title, IHost defaultConnection, IRemoteContext[] hiddenContexts)
	{
		super(shell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		_title = title;
		_form = new SelectRemoteContextsForm(this, defaultConnection, hiddenContexts);
	}

	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		if (_title != null)
			shell.setText(_title);
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite area = (Composite) super.createDialogArea(parent);
		_form.createContents(area);
		return area;
	}

	/**
	 * The Add... button: asks for "(connection) /folder", prefilled with the chosen connection, and
	 * keeps a new context of that folder in the connection's context subsystem, whose connection
	 * the combo then shows.
	 * @return true when a context was added (the form then lists the contexts again)
	 */
	protected boolean processAdd()
	{
		IHost host = _form.getHostCombo().getHost();
		String initial = host == null ? "" : "(" + host.getAliasName() + ") "; //$NON-NLS-1$ //$NON-NLS-2$
		InputDialog dialog = new InputDialog(getShell(), ProjectsUIResources.RemoteContextsForm_Add_title,
				ProjectsUIResources.RemoteContextsForm_Add_message, initial, new IInputValidator() {
					public String isValid(String text) {
						return RemoteContextsForm.validateLocation(text);
					}
				});
		if (dialog.open() != Window.OK)
			return false;
		String text = dialog.getValue().trim();
		int end = text.indexOf(')');
		IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(text.substring(1, end));
		IRemoteContext context = ss.findOrCreateRemoteContext(text.substring(end + 1).trim(), true);
		IHost contextHost = context.getHost();
		if (contextHost != null && contextHost != host)
			_form.getHostCombo().select(contextHost);
		return true;
	}

	/**
	 * The system types whose connections the dialog offers; null for connections of every type.
	 */
	public abstract IRSESystemType[] getSupportedSystemTypes();
}
