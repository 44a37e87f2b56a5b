package com.ibm.etools.systems.contexts.ui.wizards;

import com.ibm.etools.systems.contexts.ui.widgets.INewContextCallback;

import org.eclipse.rse.ui.actions.ISystemWizardAction;

/**
 * Wizard action for creating a remote context
 */
public interface INewContextWizardAction extends ISystemWizardAction, INewContextCallback 
{
}
