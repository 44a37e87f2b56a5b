package com.ibm.etools.model2.diagram.faces.ui.wizard.pages;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.Property;

/** The faces page of the new web diagram wizard records its default folder on the new diagram. */
public class FacesWizardPageTest {

	@Test
	public void recordsDefaultFolderOnDiagram() {
		final FacesWizardPage page = new FacesWizardPage();
		Shell shell = new Shell();
		WizardDialog dialog = new WizardDialog(shell, new Wizard() {
			public void addPages() { addPage(page); }
			public boolean performFinish() { return true; }
		});
		try {
			dialog.create();
			final EList<Property> props = new BasicEList<Property>();
			MDiagram diagram = (MDiagram) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { MDiagram.class }, (p, m, a) -> "getPersistedProperties".equals(m.getName()) ? props : null);
			page.modifyInitialDiagram(diagram);
			assertEquals(1, props.size());
			assertEquals("Faces Default Folder Key", props.get(0).getName());
			assertEquals("WebContent", props.get(0).getValue());
		} finally {
			dialog.close();
			shell.dispose();
		}
	}
}
