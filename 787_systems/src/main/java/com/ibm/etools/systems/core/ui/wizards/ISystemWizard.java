package com.ibm.etools.systems.core.ui.wizards;

import org.eclipse.jface.wizard.IWizard;

/** A wizard of the framework: it may be given the object it was started on. */
public interface ISystemWizard extends IWizard
{
	/** The object (usually the selection) the wizard was started on. */
	public void setInputObject(Object inputObject);

	public Object getInputObject();
}
