package com.ibm.etools.systems.files.ui.wizards;

import com.ibm.etools.systems.files.ui.SystemFileFilterStringForm;
import com.ibm.etools.systems.filters.ui.SystemFilterStringFormInterface;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterNewFilterStringWizard;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterNewFilterStringWizardDefaultMainPage;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterNewFilterStringWizardMainPageInterface;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

/**
 * The new filter string wizard of a file subsystem factory's filters: the default new filter
 * string page with the file filter string form (folder, file name or types, files only).
 */
public class SystemFileNewFilterStringWizard extends SystemFilterNewFilterStringWizard
{
	private final RemoteFileSubSystemFactory inputSubsystemFactory;
	private SystemConnection inputConnection;
	private SystemFileFilterStringForm form;

	public SystemFileNewFilterStringWizard(RemoteFileSubSystemFactory subsystemFactory)
	{
		super();
		inputSubsystemFactory = subsystemFactory;
	}

	/** The connection the folder prompt starts at. */
	public void setConnection(SystemConnection connection)
	{
		inputConnection = connection;
		if (form != null)
			form.setConnection(connection);
	}

	protected SystemFilterNewFilterStringWizardMainPageInterface createMainPage()
	{
		mainPage = new SystemFilterNewFilterStringWizardDefaultMainPage(this, wizardPageTitle, wizardPageDescription)
		{
			public SystemFilterStringFormInterface getForm()
			{
				SystemFileFilterStringForm fileForm = new SystemFileFilterStringForm(true);
				fileForm.setSubSystemFactory(inputSubsystemFactory);
				if (inputConnection != null)
					fileForm.setConnection(inputConnection);
				SystemFileNewFilterStringWizard.this.form = fileForm;
				return fileForm;
			}
		};
		return mainPage;
	}
}
