package com.ibm.etools.systems.filters.ui.actions;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.ui.ISystemStringsInputAction;
import com.ibm.etools.systems.core.ui.actions.SystemBaseWizardAction;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizard;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.SystemFilterReference;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterStringWizardInterface;

/**
 * The base of the actions that add a filter string through a wizard: a subclass makes the wizard;
 * the action hands it the parent filter (when the string goes straight into a filter), the strings
 * the filter already has, and the provider (subsystem) it is tested against. The action's value
 * is the string entered, which is what the filter's list of strings adds.
 */
public abstract class SystemFilterBaseNewFilterStringAction extends SystemBaseWizardAction implements ISystemStringsInputAction
{
	protected SystemFilter parentFilter;
	protected SystemFilterPoolReferenceManagerProvider provider;
	protected String[] existingStrings;
	protected boolean caseSensitive;
	private SystemFilterStringWizardInterface wizard;

	public SystemFilterBaseNewFilterStringAction(Shell shell, SystemFilter parentFilter, ResourceBundle rb, String key, ImageDescriptor image)
	{
		super(rb, key, image, shell);
		this.parentFilter = parentFilter;
	}

	/** Makes the wizard that prompts for the string. */
	protected abstract SystemFilterStringWizardInterface createNewFilterStringWizard();

	public void setParentFilter(SystemFilter parentFilter)
	{
		this.parentFilter = parentFilter;
	}

	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider)
	{
		this.provider = provider;
	}

	public void setExistingStrings(String[] existingStrings, boolean caseSensitive)
	{
		this.existingStrings = existingStrings;
		this.caseSensitive = caseSensitive;
	}

	protected IWizard createWizard()
	{
		wizard = createNewFilterStringWizard();
		SystemFilter filter = parentFilter;
		Object selected = getFirstSelection();
		if (filter == null && selected instanceof SystemFilterReference)
			filter = ((SystemFilterReference) selected).getReferencedFilter();
		else if (filter == null && selected instanceof SystemFilter)
			filter = (SystemFilter) selected;
		if (filter != null)
			wizard.setParentFilter(filter);
		if (existingStrings != null)
			wizard.setExistingStrings(existingStrings, caseSensitive);
		SystemFilterPoolReferenceManagerProvider p = provider;
		if (p == null && selected instanceof SystemFilterReference)
			p = ((SystemFilterReference) selected).getProvider();
		wizard.setSystemFilterPoolReferenceManagerProvider(p);
		return wizard;
	}

	/** The string entered; null when the wizard was cancelled. */
	protected Object getDialogValue(Dialog dialog)
	{
		if (dialog.getReturnCode() != Dialog.OK)
			return null;
		return wizard instanceof AbstractSystemWizard ? ((AbstractSystemWizard) wizard).getOutputObject() : wizard.getInputObject();
	}
}
