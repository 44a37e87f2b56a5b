package com.ibm.etools.portlet.cooperative.attributes.legacy;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.util.Logger;

/**
 * The PageFactory class provides a way to create pages for the active folders
 */
public class C2APageFactory {
    private static final String classNamePrefix = "com.ibm.etools.portlet.cooperative.attributes.pages."; //$NON-NLS-1$

    public C2APageFactory() {
    }

    /**
     * Creates the page described by the given descriptor, or returns null if
     * it cannot be created.
     */
    public HTMLPage createPage(HTMLPageDescriptor desc) {
        if (desc == null) {
            return null;
        }

        String className = desc.getClassName();

        if (className != null && className.length() > 0) {
            try {
                // The prefix is joined directly to the descriptor's class name, so the descriptor
                // must give the rest of the fully qualified name after the pages package.
                Class clazz = Class.forName(getPageClassName(className));
                // Any load, instantiation or cast failure is logged and turned into a null page.
                HTMLPage page = (HTMLPage) (clazz.newInstance());
                return page;
            } catch (Exception e) {
                Logger.log(e.toString());
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the page class name for the given class name.
     */
    public String getPageClassName(String className) {
        return classNamePrefix + className;
    }
}
