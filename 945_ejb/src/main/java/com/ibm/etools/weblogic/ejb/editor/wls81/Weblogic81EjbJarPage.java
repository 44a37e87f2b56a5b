/*
 * Editor page for WebLogic 8.1 projects; it reuses the shared page layout and overrides the two
 * factory hooks so the page builds 8.1 sections. The general section handles JNDI names, and the
 * persistence section is chosen by the CMP version of the bean.
 */
package com.ibm.etools.weblogic.ejb.editor.wls81;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarPage;
import com.ibm.etools.weblogic.ejb.editor.rdbms.WeblogicRdbms11Persistence600Section;
import com.ibm.etools.weblogic.ejb.editor.rdbms.WeblogicRdbms20Persistence810Section;
import com.ibm.etools.weblogic.ejb.internal.Translate;

import org.eclipse.swt.widgets.Composite;

public class Weblogic81EjbJarPage extends WeblogicEjbJarPage {



	public Weblogic81EjbJarPage(Composite parent, int style, FormControlInitializer controlInitializer) {
		super(parent, style, controlInitializer);
	}

	public Weblogic81EjbJarPage(Composite parent, int style, String title, String description, FormControlInitializer controlInitializer) {
		super(parent, style, title, description, controlInitializer);
	}

	
	/**
	 * @see com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarPage#createGeneralSection(Composite)
	 */
	protected void createGeneralSection(Composite parent) {
		// Builds the 8.1 JNDI section, with translated title and description, as the page's
		// general section.
		generalSection =
			new Weblogic81EjbJarGeneralSection(
				parent,
				0,
				Translate.getString("editor.jndi.title"),
				Translate.getString("editor.jndi.description"),
				createInnerSectionControlInitializer());
	}
	
	
	/**
	 * @see com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarPage#createRdbmsPersistenceSection(Composite, ContainerManagedEntity)
	 */
	protected void createRdbmsPersistenceSection(Composite parent, ContainerManagedEntity cmpBean) {
		// A null bean or a 2.x CMP bean gets the 8.1 RDBMS 2.0 section. A 1.x CMP bean gets the
		// 6.0 RDBMS 1.1 section, which is given the 8.1 nature id string.
		if ((cmpBean == null) || (cmpBean.isVersion2_X()))
			rdbmsSection = new WeblogicRdbms20Persistence810Section(
				parent,
				0,
				Translate.getString("editor.rdbms.title"),
				Translate.getString("editor.rdbms.description"),
				createInnerSectionControlInitializer());
		else
			rdbmsSection = new WeblogicRdbms11Persistence600Section(
						parent,
						0,
						Translate.getString("editor.rdbms.title"),
						Translate.getString("editor.rdbms.description"),
						createInnerSectionControlInitializer(),
						"com.ibm.etools.weblogic.ejb.WeblogicEJBNature81");
	}
}
