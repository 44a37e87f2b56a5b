package com.ibm.etools.j2ee.internal.extensions;

import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.common.ui.presentation.CommonPageForm;
import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;

/**
 * Contributes a page to the EJB deployment descriptor editor: whether the page belongs to a
 * project's editor, and the page itself.
 */
public abstract class EjbPageExtensionFactory {

	public abstract CommonPageForm createPage(Composite parent, FormControlInitializer formControlInitializer);

	public abstract boolean shouldCreatePage(J2EEEditModel editModel);
}
