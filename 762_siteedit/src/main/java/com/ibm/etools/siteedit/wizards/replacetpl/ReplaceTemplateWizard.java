/*
 * Connects site components to the template-replacement wizard: init wraps the components as file
 * model proxies, and getTargetComponents maps the proxies back to site components, keeping only
 * those flagged to have the template applied.
 */
package com.ibm.etools.siteedit.wizards.replacetpl;

import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.wizards.model.IPageModelTemplateWizard;
import com.ibm.etools.siteedit.wizards.model.PageModelProxy;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.pages.replacetpl.ReplaceTPLWizard;

import java.util.ArrayList;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ReplaceTemplateWizard extends ReplaceTPLWizard implements IPageModelTemplateWizard
{
    @Override
    public boolean init(IVirtualComponent target,
                         SiteComponent[] components)
    {
        // The superclass works on file proxies, so the site components are converted before
        // delegating.
        return super.init(target,
                          PageModelProxy.
                          createFileModelProxies(target, components));
    }

    @Override
    public SiteComponent[] getTargetComponents()
    {
        FileModelProxy[] proxies = getTargetFilesProxy();
        ArrayList result = new ArrayList(proxies.length);
        for (int i=0; i<proxies.length; i++)
        {
            // The cast expects the proxies built by PageModelProxy in init; any other proxy type
            // throws ClassCastException.
            PageModelProxy proxy =
                (PageModelProxy) proxies[i];
            // Unflagged proxies are dropped, so the result can be shorter than the proxy array, or
            // empty.
            if (proxy.isApplyTemplateFlag())
            {
                result.add(proxy.getSiteComponent());
            }
        }
        return (SiteComponent[])
            result.toArray(new SiteComponent[result.size()]);
    }
}
