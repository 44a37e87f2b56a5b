/*
 * Builds the QSYS new-context wizard and its main page around the context subsystem given as the
 * wizard's input.
 */
package com.ibm.etools.iseries.contexts.ui.wizards;

import com.ibm.etools.iseries.contexts.IBMiUIResources;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.ui.widgets.INewContextCallback;
import com.ibm.etools.systems.contexts.ui.wizards.AbstractNewContextWizard;
import com.ibm.etools.systems.contexts.ui.wizards.AbstractNewContextWizardMainPage;

public class QSYSNewContextWizard extends AbstractNewContextWizard
{

	/**
	 * Constructor for QSYSNewContextWizard.
	 */
	public QSYSNewContextWizard(INewContextCallback callback)
	{
		super(callback, null, true);
	}

	/**
	 * @see com.ibm.etools.systems.contexts.ui.wizards.AbstractNewContextWizard#createMainPage()
	 */
	protected AbstractNewContextWizardMainPage createMainPage() {
		// The input object must be a context subsystem. It is stored in the inherited field and
		// handed to the page, which takes the host from it.
		_subSystem = (IRemoteContextSubSystem)getInputObject();
	    // Create the main wizard page
		AbstractNewContextWizardMainPage page = new QSYSNewContextWizardMainPage(
		        this,
				IBMiUIResources.New_Remote_Context,
				IBMiUIResources.Specify_a_remote_location,
				_subSystem,
				null, false);
		// With no library preselected and onAnyHost false, the page opens with empty name and path
		// fields, restricted to the subsystem's host.
		return page;
	}
	
}
