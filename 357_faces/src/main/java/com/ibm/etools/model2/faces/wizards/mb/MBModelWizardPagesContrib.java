/*
 * Supplies the managed bean wizard's single page, the class page. The page and the page array are
 * both created lazily on first request and cached, so later calls return the same instances.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.model2.faces.wizards.WizardResourceHandler;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

import org.eclipse.jface.wizard.IWizardPage;

public class MBModelWizardPagesContrib extends WebRegionPagesContrib {

    public static final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Software Ltd., 2000,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

    protected static final String FQNAME = "com.ibm.etools.model2.faces.wizards.mb.MBModelWizardPagesContrib";

    /**
     * Filled once by getPages; getFirstPage and getLastPage return null until getPages has run.
     */
    protected IWizardPage[] fbmPages = null;

    protected MBClassPage mPage = null;

    /**
     * With one page, the first and last page are the same page.
     */
    protected static final int N_PAGES = 1;

    protected static final String CLASS_PAGE_NAME = "faw_class_page";

    protected static final String CLASS_PAGE_TITLE = WizardResourceHandler
            .getString("wizards.mb.cp.title"); //$NON-NLS-1$

    protected static final String CLASS_PAGE_DESCRIPTION = WizardResourceHandler
            .getString("wizards.mb.cp.description"); //$NON-NLS-1$

    public IWizardPage[] getPages() {
        if (fbmPages == null) {
            fbmPages = new IWizardPage[N_PAGES];
            fbmPages[0] = getClassPage();
        }
        return fbmPages;
    }

    public IWizardPage getLastPage() {
        // Reads the cached array directly, so getPages must be called first or this throws
        // NullPointerException.
        return fbmPages[0];
    }

    public IWizardPage getFirstPage() {
        return fbmPages[0];
    }

    public IWizardPage getClassPage() {
        if (mPage == null) {
            // Created only once; the title and description come from the resource bundle.
            mPage = new MBClassPage(CLASS_PAGE_NAME, CLASS_PAGE_TITLE, null);
            mPage.setDescription(CLASS_PAGE_DESCRIPTION);
        }
        return mPage;
    }

}
