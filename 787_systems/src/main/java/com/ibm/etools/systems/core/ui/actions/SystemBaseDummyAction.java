package com.ibm.etools.systems.core.ui.actions;

/**
 * A place-holder action with no label that does nothing, for a cascading menu that must hold an
 * item before it is filled when shown.
 */
public class SystemBaseDummyAction extends SystemBaseAction
{
	public SystemBaseDummyAction()
	{
		super("", null); //$NON-NLS-1$
		setSelectionSensitive(false);
	}

	public void run()
	{
	}
}
