package com.ibm.etools.systems.files.ui.wizards;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.files.ui.actions.SystemFileNewFilterStringAction;
import com.ibm.etools.systems.files.ui.actions.SystemFileUpdateFilterStringAction;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterAbstractNewFilterWizard;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterNewFilterWizardDefaultMainPage;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterNewFilterWizardMainPageInterface;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

/**
 * The new filter wizard of a file subsystem factory's filter pool: the default new filter page,
 * whose strings are added and changed through the file filter string actions (the file filter
 * string form), as the change file filter dialog does.
 */
public class SystemFileNewFilterWizard extends SystemFilterAbstractNewFilterWizard
{
	private final RemoteFileSubSystemFactory inputSubsystemFactory;
	private final SystemFileNewFilterStringAction newFilterStringAction;
	private final SystemFileUpdateFilterStringAction updFilterStringAction;

	public SystemFileNewFilterWizard(RemoteFileSubSystemFactory subsystemFactory, SystemFilterPool parentPool)
	{
		super(SystemPlugin.getString("com.ibm.etools.systems.files.ui.action.NewFilter.label"), //$NON-NLS-1$
			  ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.newfilter_wizBannerIcon"), //$NON-NLS-1$
			  parentPool);
		inputSubsystemFactory = subsystemFactory;
		newFilterStringAction = new SystemFileNewFilterStringAction(null, inputSubsystemFactory);
		updFilterStringAction = new SystemFileUpdateFilterStringAction(null, inputSubsystemFactory);
	}

	/** The connection the folder prompts of the filter string actions start at; null is ignored. */
	public void setConnection(SystemConnection connection)
	{
		if (connection != null)
		{
			newFilterStringAction.setConnection(connection);
			updFilterStringAction.setConnection(connection);
		}
	}

	protected SystemFilterNewFilterWizardMainPageInterface createMainPage()
	{
		return new SystemFilterNewFilterWizardDefaultMainPage(this, "NewFilterPage1", getWindowTitle(), //$NON-NLS-1$
				SystemPlugin.getString("com.ibm.etools.systems.ui.NewFilter.page1.description"), //$NON-NLS-1$
				parentPool, new SystemBaseDialogAction[] { newFilterStringAction }, updFilterStringAction);
	}
}
