/*
 * Stand-in for the Web Tools faceted-project UI (org.eclipse.wst.common.project.facet.ui), which is
 * not served: a page the facet wizard shows for a facet being installed. The wizard passes the
 * wizard context and the facet's configuration object, and asks the page to copy its state into
 * that object when the page is left.
 */
package org.eclipse.wst.common.project.facet.ui;

import org.eclipse.jface.wizard.IWizardPage;

public interface IFacetWizardPage extends IWizardPage
{
	void setWizardContext(IWizardContext context);

	void setConfig(Object config);

	void transferStateToConfig();
}
