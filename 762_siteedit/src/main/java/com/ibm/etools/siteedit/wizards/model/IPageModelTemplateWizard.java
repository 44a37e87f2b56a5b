/*
 * Contract for a wizard that is first set up with a web component and a set of site components,
 * and then reports which site components it targets.
 */
package com.ibm.etools.siteedit.wizards.model;

import com.ibm.etools.siteedit.site.model.SiteComponent;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public interface IPageModelTemplateWizard {

    public boolean init(IVirtualComponent jwfComponent, SiteComponent[] siteComponents);

    public SiteComponent[] getTargetComponents();

}
