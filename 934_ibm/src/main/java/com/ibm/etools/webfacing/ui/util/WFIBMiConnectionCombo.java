/*
 * Subclasses the IBMi connection combo without adding state. The constructor forwards every
 * argument unchanged, and the two-argument init is redirected to the base class's three-argument
 * form.
 */
package com.ibm.etools.webfacing.ui.util;

import com.ibm.etools.iseries.rse.ui.widgets.IBMiConnectionCombo;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.swt.widgets.Composite;

public class WFIBMiConnectionCombo extends IBMiConnectionCombo
{
	public static final String copyRight = new String("(C) Copyright IBM Corporation 2008 all rights reserved");

	public WFIBMiConnectionCombo(Composite parent, IBMiConnection defaultConnection, boolean showNewButton)
	{
		super(parent, defaultConnection, showNewButton);
	}

	/**
	 * Delegates to the three-argument init with the last flag set to false.
	 */
	protected void init(Composite parent, boolean showNewButton)
	{
		init(parent, showNewButton, false);
	}
}
