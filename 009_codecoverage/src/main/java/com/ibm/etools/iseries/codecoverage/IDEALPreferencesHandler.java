/*
 * Plugs a specific code coverage preference page and its id into the inherited preferences handler
 * through two overridden hooks.
 */
package com.ibm.etools.iseries.codecoverage;

import com.ibm.debug.pdt.codecoverage.internal.ui.handlers.PreferencesHandler;

import org.eclipse.jface.preference.IPreferencePage;

public class IDEALPreferencesHandler extends PreferencesHandler
{
	@Override
	protected IPreferencePage getPreferencePage()
	{
		// A new page object is built on every call; none is cached here.
		return new IDEALCodeCoveragePreferencePage();
	}

	@Override
	protected String getPreferencePageId()
	{
		return "com.ibm.etools.iseries.codecoverage.CodeCoveragePreferencePage";
	}
}
