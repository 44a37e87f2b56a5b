/*
 * Declares what a site-compose wizard shares with its pages: the root site component, its
 * replaceable proxy, the owning virtual component, and a hook to set the current page.
 */
package com.ibm.etools.siteedit.wizards.composer;

import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.wizards.model.SiteComponentProxy;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public interface IWebSiteComposeInfo {

	public SiteComponent getRootSiteComponent();
	public SiteComponentProxy getRootSiteComponentProxy();

	public void setRootSiteComponentProxy(SiteComponentProxy root);

	public IVirtualComponent getComponent();

	public void setCurrentPage(WizardPage page);
}
