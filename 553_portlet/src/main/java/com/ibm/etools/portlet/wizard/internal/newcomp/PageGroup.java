/*
 * Holds an ordered run of wizard pages and answers navigation questions about it, by page object
 * or by page name. Pages keep insertion order. Name lookups cast each entry to IWizardPage, so
 * only wizard pages can be added safely. The next page after the last page, or after an unknown
 * page, is null.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;

public class PageGroup {

    private List pages = new ArrayList(1);

    public boolean contains(Object page) {
        return pages.contains(page);
    }

    /**
     * Returns true at the first page whose name matches.
     */
    public boolean contains(String pageName) {
        for (Iterator iter = pages.iterator(); iter.hasNext();) {
            IWizardPage page = (IWizardPage) iter.next();
            if (page.getName().equals(pageName))
                return true;
        }
        return false;
    }

    public boolean isLastPage(Object page) {
        if (pages.contains(page)) {
            // Compares the page with the final entry using equals; a page added twice counts as
            // last only at its final position.
            return pages.get(pages.size() - 1).equals(page);
        } else {
            return false;
        }
    }

    public boolean isLastPage(String pageName) {
        if (pages.isEmpty())
            return false;
        IWizardPage page = (IWizardPage) pages.get(pages.size() - 1);
        return page.getName().equals(pageName);
    }

    public void addPage(Object page) {
        pages.add(page);
    }

    public Object getNextPage(Object page) {
        int idx = pages.indexOf(page);
        if (idx >= 0 && idx < pages.size() - 1) {
            return pages.get(idx + 1);
        } else {
            return null;
        }
    }

    public String getNextPage(String pageName) {
        for (int i = 0; i < pages.size(); i++) {
            IWizardPage page = (IWizardPage) pages.get(i);
            if (page.getName().equals(pageName)) {
                if (i >= pages.size() - 1)
                    return null;
                else
                    return ((IWizardPage) pages.get(i + 1)).getName();
            }
        }
        return null;
    }

    public Object getFirstPage() {
        // Throws IndexOutOfBoundsException if no page has been added.
        return pages.get(0);
    }

    public List getPages() {
        // Returns the internal list itself, so changes made through it alter the group.
        return pages;
    }

}
