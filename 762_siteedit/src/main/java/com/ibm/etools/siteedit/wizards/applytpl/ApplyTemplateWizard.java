/*
 * Adapts the generic apply-template wizard to site components. init wraps the given components in
 * page-model proxies and then delegates, and getTargetComponents turns the chosen proxies back
 * into site components.
 */
package com.ibm.etools.siteedit.wizards.applytpl;

import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.wizards.model.IPageModelTemplateWizard;
import com.ibm.etools.siteedit.wizards.model.PageModelProxy;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.pages.applytpl.ApplyTplWizard;

import java.util.ArrayList;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ApplyTemplateWizard extends ApplyTplWizard implements IPageModelTemplateWizard {

	public ApplyTemplateWizard() {
		super();
	}

	public boolean init(IVirtualComponent component, SiteComponent[] components) {
		return init(component, PageModelProxy.createFileModelProxies(component, components));
	}

	public SiteComponent[] getTargetComponents() {
		FileModelProxy[] proxies = getTargetFilesProxy();
		ArrayList components = new ArrayList(proxies.length);
		for (int i = 0; i < proxies.length; i++) {
			// The cast expects every target proxy to be a PageModelProxy, as built in init; any
			// other proxy type would throw ClassCastException.
			PageModelProxy proxy = (PageModelProxy) proxies[i];
			// Only proxies with the apply-template flag set are returned, so with none set the
			// result is an empty array.
			if (proxy.isApplyTemplateFlag()) {
				components.add(proxy.getSiteComponent());
			}
		}
		return (SiteComponent[]) components.toArray(new SiteComponent[components.size()]);
	}
}
