package com.ibm.etools.systems.core.ui.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemPreferencesManager;
import com.ibm.etools.systems.core.SystemType;
import com.ibm.etools.systems.core.ui.ValidatorUserId;

/**
 * Prompts for the default user id of a system type (proposed for its new connections). The field
 * starts with the id set so far; an empty id removes it; an id the user id validator refuses keeps
 * the dialog open with the error shown.
 */
public class SystemUserIdPerSystemTypeDialog extends SystemPromptDialog
{
	private final SystemType systemType;
	private final ValidatorUserId validator = new ValidatorUserId(true);
	private Text userIdField;
	private String userId;

	public SystemUserIdPerSystemTypeDialog(Shell shell, SystemType systemType)
	{
		super(shell, SystemPlugin.getString("com.ibm.etools.systems.ui.dialog.userIdPerSystemType.title")); //$NON-NLS-1$
		this.systemType = systemType;
		setInputObject(systemType);
		userId = SystemPreferencesManager.getGlobalPreferences().getDefaultUserId(systemType.getName());
	}

	protected Control createInner(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText(SystemPlugin.getString("com.ibm.etools.systems.ui.dialog.userIdPerSystemType.systemType.label")); //$NON-NLS-1$
		new Label(composite, SWT.NONE).setText(systemType.getName());
		new Label(composite, SWT.NONE).setText(SystemPlugin.getString("com.ibm.etools.systems.ui.dialog.userIdPerSystemType.userId.label")); //$NON-NLS-1$
		userIdField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		userIdField.setLayoutData(data);
		if (userId != null)
			userIdField.setText(userId);
		userIdField.addModifyListener(e -> validate());
		return composite;
	}

	protected Control getInitialFocusControl()
	{
		return userIdField;
	}

	private boolean validate()
	{
		String error = validator.isValid(userIdField.getText().trim());
		if (error != null)
			setErrorMessage(validator.getSystemMessage());
		else
			clearErrorMessage();
		setPageComplete(error == null);
		return error == null;
	}

	protected boolean processOK()
	{
		if (!validate())
			return false;
		userId = userIdField.getText().trim();
		setOutputObject(userId);
		return true;
	}

	/** The user id entered (empty to remove the type's id). */
	public String getUserId()
	{
		return userId;
	}

	public SystemType getSystemType()
	{
		return systemType;
	}
}
