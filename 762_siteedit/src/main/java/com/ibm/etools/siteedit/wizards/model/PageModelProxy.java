/*
 * Wraps site navigation nodes as file model proxies, so template wizards can handle pages and the
 * site root the same way. The static factory walks an array of site components and builds one
 * proxy for each page or site node. A page proxy copies its title and source from the page. The
 * site proxy records only the model and that model's template. The fields title, src, file,
 * isRealized and template are inherited and filled in by the constructors.
 */
package com.ibm.etools.siteedit.wizards.model;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteModelTemplateUtil;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PageModelProxy extends FileModelProxy {

    private SiteComponent siteComponent;

    protected PageModelProxy(IVirtualComponent webContentComponent, PageModel pageModel) {
        super();

        this.siteComponent = pageModel;
        this.title = pageModel.getTitle();
        this.src = pageModel.getSRC();

        IFile file = SiteModelResUtil.getIFile(pageModel);
        // An existing file marks the proxy as realized and supplies the template applied to it.
        // Otherwise file stays null and the template is read from the page's entry in the site
        // model.
        if (file != null && file.exists()) {
            this.file = file;
            this.isRealized = true;
            this.template = ApplyTplUtil.getTemplateOfInstance(file);
        } else {
            this.file = null;
            this.isRealized = false;
            this.template = SiteModelTemplateUtil.getTemplateObject(pageModel);
        }
    }

    protected PageModelProxy(IVirtualComponent webContentComponent, SiteModel siteModel) {
        // This calls the superclass constructor with null, so title, src and file keep whatever
        // that constructor sets.
        super(null);

        this.siteComponent = siteModel;
        this.template = SiteModelTemplateUtil.getTemplateObject(siteModel);
    }

    public static FileModelProxy[] createFileModelProxies(IVirtualComponent webContentComponent, SiteComponent[] siteComponents) {
        // The result keeps the input order. A null array gives an empty result, and nodes that are
        // neither PageModel nor SiteModel are skipped, so the result can be shorter than the
        // input.
        ArrayList ar = new ArrayList();
        if(siteComponents != null){
            for(int i = 0; i < siteComponents.length; i++){
                if(siteComponents[i] instanceof PageModel){
                    ar.add(new PageModelProxy(webContentComponent, (PageModel)siteComponents[i]));
                }
                else if(siteComponents[i] instanceof SiteModel){
                    ar.add(new PageModelProxy(webContentComponent, (SiteModel)siteComponents[i]));
                }
            }
        }
        return (FileModelProxy[])ar.toArray(new FileModelProxy[ar.size()]);
    }

    public SiteComponent getSiteComponent() {
        return this.siteComponent;
    }

}
