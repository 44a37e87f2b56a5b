package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.CommonPageForm;
import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.j2ee.internal.extensions.EjbPageExtensionFactory;
import com.ibm.etools.weblogic.ejb.EjbPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Factory for creation WeblogicEJBEditor pages.
 * 
 * This creates the 6.1 Enterprise Bean property page.
 */
public class Weblogic61EJBPageFactory extends EjbPageExtensionFactory {

    /**
     * Creates the WebLogic 6.1 Enterprise Bean page.
     */
    public CommonPageForm createPage(Composite containerComposite, FormControlInitializer control) {
        // The title is resolved from the plugin resources by its %weblogic61 key, and the page is
        // given no description.
        return new Weblogic61EJBPage(containerComposite, SWT.NONE, EjbPlugin.getResource("%weblogic61"), null, control);
    }
}
