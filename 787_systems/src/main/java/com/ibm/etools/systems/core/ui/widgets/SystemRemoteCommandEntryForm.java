package com.ibm.etools.systems.core.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.ISystemResourceChangeEvent;
import com.ibm.etools.systems.model.ISystemResourceChangeListener;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;

/**
 * The entry line below the remote commands log: a command field and a Run button. Running a
 * command announces it to the framework (event 110, the command as source), which logs it in the
 * commands view; an empty command is not run.
 */
public class SystemRemoteCommandEntryForm extends Composite implements ISystemResourceChangeListener
{
	/** The type of the event a run command is announced with. */
	public static final int EVENT_COMMAND_RUN = 110;

	private final Text commandText;
	private final Button runButton;

	public SystemRemoteCommandEntryForm(Composite parent, int style)
	{
		super(parent, style);
		GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(this, SWT.NONE).setText(SystemPlugin.getString("com.ibm.etools.systems.ui.commandEntry.label")); //$NON-NLS-1$
		commandText = new Text(this, SWT.SINGLE | SWT.BORDER);
		commandText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		runButton = new Button(this, SWT.PUSH);
		runButton.setText(SystemPlugin.getString("com.ibm.etools.systems.ui.commandEntry.run.label")); //$NON-NLS-1$
		runButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				runCommand();
			}
		});
		commandText.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e)
			{
				runCommand();
			}
		});
		SystemPlugin.getTheSystemRegistry().addSystemResourceChangeListener(this);
	}

	/** Announces the entered command and clears the field; answers false when the field is empty. */
	public boolean runCommand()
	{
		String command = commandText.getText().trim();
		if (command.length() == 0)
			return false;
		SystemPlugin.getTheSystemRegistry().fireEvent(new SystemResourceChangeEvent(command, EVENT_COMMAND_RUN, null));
		commandText.setText(""); //$NON-NLS-1$
		return true;
	}

	public Text getCommandText()
	{
		return commandText;
	}

	/** The form keeps no state of the framework's resources. */
	public void systemResourceChanged(ISystemResourceChangeEvent event)
	{
	}

	public void dispose()
	{
		SystemPlugin.getTheSystemRegistry().removeSystemResourceChangeListener(this);
		super.dispose();
	}
}
