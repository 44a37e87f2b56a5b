/*
 * Base for the EJB editor's form pages. Both constructors pass their arguments straight to the
 * common page form, with or without a title and description, and subclasses get one helper for
 * making a WebSphere extension of a jar.
 */
package com.ibm.etools.ejb.ui.presentation.pages;

import org.eclipse.swt.widgets.Composite;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbextPackage;
import com.ibm.etools.common.ui.presentation.CommonPageForm;
import com.ibm.etools.common.ui.presentation.FormControlInitializer;
import com.ibm.etools.ejb.EJBJar;

/**
 * A page of the EJB deployment descriptor editor.
 */
public abstract class AbstractEJBPageForm extends CommonPageForm {

	public AbstractEJBPageForm(Composite parent, int style, FormControlInitializer initializer) {
		super(parent, style, initializer);
	}

	public AbstractEJBPageForm(Composite parent, int style, String title, String description, FormControlInitializer initializer) {
		super(parent, style, title, description, initializer);
	}

	/** A new WebSphere extension of the deployment descriptor. */
	protected EJBJarExtension createEJBExt(EJBJar jar) {
		// Delegates to the extension package's singleton instance and passes the jar along.
		return EjbextPackage.eINSTANCE.createEJBJarExtension(jar);
	}
}
