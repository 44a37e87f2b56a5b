/*
 * Supplies this attribute view folder's pages by passing each page descriptor to a page factory
 * that is built on the first request and reused for every later page.
 */
package com.ibm.etools.portlet.cooperative.attributes.folders;

import com.ibm.etools.portlet.cooperative.attributes.legacy.C2APageFactory;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * A generic attribute view folder for the cooperative action tags.
 * 
 */
public class C2AFolder extends
        HTMLFolder {
    private C2APageFactory pageFactory;

    public C2AFolder() {
        super();
    }

    protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
        if (pageFactory == null) {
            pageFactory = new C2APageFactory();
        }
        // Returns null when the factory cannot create the page, for example when the descriptor
        // gives no class name.
        return pageFactory.createPage(pageDesc);
    }
}
