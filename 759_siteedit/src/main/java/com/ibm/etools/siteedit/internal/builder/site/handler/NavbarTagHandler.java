/*
 * Expands navbar-style site tags into markup by evaluating a navspec template. getResult loads the
 * page model for the context file, turns the tag into a NavModel and has SiteNavMaker build the
 * navigation bean; a bean with no items yields an empty string. The bean and a page-wide id
 * generator are passed as attributes to the navspec read from the tag's spec attribute, and the
 * evaluated text is returned. Taglib prefixes used during evaluation are looked up lazily from the
 * page context.
 */
package com.ibm.etools.siteedit.internal.builder.site.handler;

import com.ibm.etools.siteedit.internal.builder.common.StringUtil;
import com.ibm.etools.siteedit.internal.builder.common.TagNodeLinkUtil;
import com.ibm.etools.siteedit.internal.builder.model.NavElement;
import com.ibm.etools.siteedit.internal.builder.model.NavTagHandler;
import com.ibm.etools.siteedit.internal.builder.model.SitePageContext;
import com.ibm.etools.siteedit.internal.builder.navspec.NavspecModel;
import com.ibm.etools.siteedit.internal.builder.navspec.NavspecProvider;
import com.ibm.etools.siteedit.internal.builder.navspec.impl.PageAttrImpl;
import com.ibm.etools.siteedit.internal.builder.site.GSPage;
import com.ibm.etools.siteedit.internal.builder.site.SiteNavMaker;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteId;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav;
import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModelFactory;

import java.util.Map;

import org.eclipse.core.resources.IFile;

public class NavbarTagHandler extends NavTagHandler {

    /**
     * Page-data key for the shared SiteId generator, so later tags on the same page continue one
     * counter instead of restarting it.
     */
    public static String PAGEDATA_ID_BEAN = "id";

    private final NavspecProvider navspecProvider;

    NavbarTagHandler(NavspecProvider navspecProvider,
                     GSModelHandler gsModelHandler) {
        super(gsModelHandler);
        this.navspecProvider = navspecProvider;
    }

    /**
     * Returns the expanded text prefixed with a newline, an empty string when the bean has no
     * items, or null when no navspec model is available.
     */
    @Override
    public String getResult(NavElement node,
                            SitePageContext context) {
        IFile contextFile = context.getContextFile();

        // Create GSPage (holds info to be substituted)
        GSPage gspage = gsModelHandler.getGSPage(contextFile);

        // build model from navelement
        NavModel model = (NavModel) SiteTagModelFactory.createModel(node);

        // Get spec
        IFile spec = TagNodeLinkUtil.getFileOfAttr(
                contextFile,
                node,
                "spec",
                null);

        // build Bean from model
        PageAttrImpl attrs = new PageAttrImpl();

        // get sitenav bean
        SiteNav bean = SiteNavMaker.createNav(gsModelHandler.getGSStructure(),
                                              gspage,
                                              model, 
                                              context.isTemplate());

        // return if empty (i.e. there is no item)
        if (isEmptyObject(bean.getItems()))
            return "";

        attrs.set("sitenav", bean);

        // get id generator Object (if not gennerated, create & put to pagedata)
        // and set 
        Object siteidBean = context.getPageData().get(PAGEDATA_ID_BEAN);
        // Created on first use and stored back into the page data; with SiteId's default prefix
        // the first id handed out is siteid1.
        if (siteidBean == null) {
            siteidBean = new SiteId();
            context.getPageData().put(PAGEDATA_ID_BEAN, siteidBean);
        }

        // for spec expression
        attrs.set("siteid", siteidBean);

        // Evaluate navspec
        NavspecModel specModel =
            this.navspecProvider.getNavspec(spec,
                                            context.getDeclaration(),
                                            context.getPublicId());

        // Null here is distinct from the empty-string result used when there are no items.
        if (specModel == null)
            return null; // err

        // The resolver is built per evaluation, so taglib mappings are fetched at most once per
        // tag.
        String str = specModel.eval(attrs, creaetTaglibPrefixResolver(context));
        //for the case "</tag>new_line", remove empty lines
        return "\n" + StringUtil.removeEmptyLine(str);
    }

    /**
     * Builds a resolver that fetches the context's taglib mappings on the first getPrefix call and
     * caches them; a null mapping makes every lookup return null.
     */
    private NavspecModel.TaglibPrefixResolver creaetTaglibPrefixResolver(final SitePageContext context) {
        return new NavspecModel.TaglibPrefixResolver() {
            private Map map;
            private boolean isAttempted;

            @Override
            public String getPrefix(String targetUri) {
                // isAttempted, not map, guards the fetch, so a null mapping is not requested again
                // on each call.
                if (!isAttempted) {
                    isAttempted = true;
                    map = context.getTaglibMappings();
                }
                return (map == null ? null : (String) map.get(targetUri));
            }
        };
    }
}
