package com.ibm.etools.weblogic.ejb.editor.wls70;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarPage;
import com.ibm.etools.weblogic.ejb.editor.rdbms.WeblogicRdbms11Persistence600Section;
import com.ibm.etools.weblogic.ejb.editor.rdbms.WeblogicRdbms20Persistence700Section;
import com.ibm.etools.weblogic.ejb.internal.Translate;

import org.eclipse.swt.widgets.Composite;

/**
 * Page for the weblogic 7.0 editor
 */
public class Weblogic70EjbJarPage extends WeblogicEjbJarPage {

	/**
	 * Constructor for Weblogic70EjbJarPage.
	 * @param parent
	 * @param style
	 * @param initializer
	 */
	public Weblogic70EjbJarPage(Composite parent, int style, FormControlInitializer initializer) {
		super(parent, style, initializer);
	}

	/**
	 * Constructor for Weblogic70EjbJarPage.
	 * @param parent
	 * @param style
	 * @param title
	 * @param formInfo
	 * @param initializer
	 */
	public Weblogic70EjbJarPage(Composite parent, int style, String title, String formInfo, FormControlInitializer initializer) {
		super(parent, style, title, formInfo, initializer);
	}

	/**
	 * Creates the General section.
	 */
	protected void createGeneralSection(Composite parent) {
		// Replaces the inherited general section with the 7.0 variant, whose features come from
		// the 7.0 descriptor package.
		this.generalSection =
			new Weblogic70EjbJarGeneralSection(
				parent,
				0,
				Translate.getString("editor.jndi.title"), //$NON-NLS-1$
				Translate.getString("editor.jndi.description"), //$NON-NLS-1$
				createInnerSectionControlInitializer());
	}

	/**
	 * Creates the Rdbms Persistence section.
	 * In 7.0 both rdbms 1.1 persistence and rdbms 2.0 persistence
	 * are supported.
	 */
	protected void createRdbmsPersistenceSection(Composite parent, ContainerManagedEntity cmpBean) {
		// Choose the section matching the CMP version
		if (cmpBean == null || cmpBean.isVersion2_X()) {
			this.rdbmsSection =
				new WeblogicRdbms20Persistence700Section(
					parent,
					0,
					Translate.getString("editor.rdbms.title"), //$NON-NLS-1$
					Translate.getString("editor.rdbms.description"), //$NON-NLS-1$
					createInnerSectionControlInitializer());
		} else {
			// The 1.x case reuses the 6.0 section class and passes the 7.0 nature id, so that
			// section can work against a 7.0 project.
			this.rdbmsSection =
				new WeblogicRdbms11Persistence600Section(
					parent,
					0,
					Translate.getString("editor.rdbms.title"), //$NON-NLS-1$
					Translate.getString("editor.rdbms.description"), //$NON-NLS-1$
					createInnerSectionControlInitializer(),"com.ibm.etools.weblogic.ejb.WeblogicEJBNature70");
		}
	}

}
