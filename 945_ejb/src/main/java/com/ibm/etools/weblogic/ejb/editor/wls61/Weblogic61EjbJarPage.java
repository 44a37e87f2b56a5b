/*
 * Editor page for the WebLogic 6.1 runtime that overrides the base page's section factories. It
 * plugs in the 6.1 general section and picks an RDBMS persistence section according to the bean's
 * CMP version. Titles and descriptions come from the Translate string keys.
 */
package com.ibm.etools.weblogic.ejb.editor.wls61;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarPage;
import com.ibm.etools.weblogic.ejb.editor.rdbms.WeblogicRdbms11Persistence600Section;
import com.ibm.etools.weblogic.ejb.editor.rdbms.WeblogicRdbms20Persistence600Section;
import com.ibm.etools.weblogic.ejb.internal.Translate;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class Weblogic61EjbJarPage extends WeblogicEjbJarPage {

	public Weblogic61EjbJarPage(Composite parent, int flags, FormControlInitializer initializer) {
		super(parent, flags, initializer);
	}

	public Weblogic61EjbJarPage(Composite parent, int flags, String label, String description, FormControlInitializer initializer) {
		super(parent, flags, label, description, initializer);
	}
	
	protected void createGeneralSection(Composite parent) {
		// This is the section that carries the remote, local and message-destination JNDI fields
		// with their model adapters.
		generalSection = new Weblogic61EjbJarGeneralSection(
			parent,
			SWT.NONE,
			Translate.getString("editor.jndi.title"), //$NON-NLS-1$
			Translate.getString("editor.jndi.description"), //$NON-NLS-1$
			createInnerSectionControlInitializer());
	}

	protected void createRdbmsPersistenceSection(Composite parent, ContainerManagedEntity selectedBean) {
		// A null bean, or a bean whose isVersion2_X is true, gets the 2.0 persistence section; any
		// other bean gets the 1.1 section. For example, a CMP 1.x entity falls to the else branch.
		if (selectedBean == null || selectedBean.isVersion2_X()) {
			rdbmsSection = new WeblogicRdbms20Persistence600Section(
				parent,
				SWT.NONE,
				Translate.getString("editor.rdbms.title"), //$NON-NLS-1$
				Translate.getString("editor.rdbms.description"), //$NON-NLS-1$
				createInnerSectionControlInitializer());
		} else {
			// Only the 1.1 section receives a nature identifier, here the WebLogic 6.1 EJB nature.
			rdbmsSection = new WeblogicRdbms11Persistence600Section(
				parent,
				SWT.NONE,
				Translate.getString("editor.rdbms.title"), //$NON-NLS-1$
				Translate.getString("editor.rdbms.description"), //$NON-NLS-1$
				createInnerSectionControlInitializer(),
				"com.ibm.etools.weblogic.ejb.WeblogicEJBNature61"); //$NON-NLS-1$
		}
	}
	
}
