/*
 * Stand-in for the Web Tools faceted-project UI (org.eclipse.wst.common.project.facet.ui), which is
 * not served: the base of a facet install wizard page. The facet wizard hands the page its facet's
 * configuration object through setConfig before the page is shown.
 */
package org.eclipse.wst.common.project.facet.ui;

import org.eclipse.jface.wizard.WizardPage;

public abstract class AbstractFacetWizardPage extends WizardPage
{
	protected AbstractFacetWizardPage(String name)
	{
		super(name);
	}

	public abstract void setConfig(Object config);

	/** Called by the facet wizard when the page is left: the page copies its state into the config. */
	public void transferStateToConfig()
	{
	}
}
