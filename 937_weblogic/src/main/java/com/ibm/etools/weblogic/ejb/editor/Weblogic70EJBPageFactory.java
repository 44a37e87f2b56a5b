/*
 * Builds the WebLogic 7.0 EJB page for the extension editor: a Weblogic70EJBPage with SWT.NONE, a
 * title read from the plugin resource key %weblogic70, and no description.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.CommonPageForm;
import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.j2ee.internal.extensions.EjbPageExtensionFactory;
import com.ibm.etools.weblogic.ejb.EjbPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class Weblogic70EJBPageFactory extends EjbPageExtensionFactory {

	public CommonPageForm createPage(Composite parent, FormControlInitializer c) {
	    return new Weblogic70EJBPage(parent, SWT.NONE, EjbPlugin.getResource("%weblogic70"), null, c); //$NON-NLS-1$
	}
	
}
