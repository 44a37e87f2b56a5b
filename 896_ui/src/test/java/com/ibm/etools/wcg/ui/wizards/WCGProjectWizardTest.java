package com.ibm.etools.wcg.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.wcg.core.facet.WCGFacetInstallDataModelProvider;
import com.ibm.etools.wcg.ui.Messages;

/**
 * The batch project wizard and the batch facet install page, on the plug-in started as in
 * BatchPagesTest. The pages' controls need a workbench (help) and a workspace (the project
 * combos), so the wizard is checked up to its pages and the facet page up to its config model.
 */
public class WCGProjectWizardTest {

	@BeforeClass
	public static void startPlugin() throws Exception {
		BatchPagesTest.startPlugin();
	}

	/** The wizard's first page is the batch project page, under the project banner. */
	@Test
	public void projectWizardStartsOnTheBatchProjectPage() {
		Display.getDefault();
		IDataModel model = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
		});
		WCGProjectWizard wizard = new WCGProjectWizard(model);
		wizard.addPages();
		assertEquals(Messages.ProjectWizard_TITLE, wizard.getWindowTitle());

		IWizardPage first = wizard.getStartingPage();
		assertTrue(first instanceof WCGProjectFirstPage);
		assertEquals("first.page", first.getName()); //$NON-NLS-1$
		assertEquals(Messages.ProjectWizard_TITLE, first.getTitle());
		assertEquals(Messages.PAGE_DESCRIPTION, first.getDescription());

		// the banner is the plug-in's 75x66 project image, not the missing-image square
		Rectangle banner = wizard.getDefaultPageImage().getBounds();
		assertEquals(75, banner.width);
		assertEquals(66, banner.height);
		wizard.dispose();
	}

	/** The facet page works on the batch facet's install model once the facet wizard hands it over. */
	@Test
	public void facetInstallPageValidatesTheBatchFacetModel() {
		IDataModel config = DataModelFactory.createDataModel(new WCGFacetInstallDataModelProvider());
		WCGBatchFacetInstallPage page = new WCGBatchFacetInstallPage();
		assertEquals("wcg.facet.install.page", page.getName()); //$NON-NLS-1$
		assertEquals(Messages.FacetInstallPage_TITLE, page.getTitle());
		assertEquals(Messages.FacetInstallPage_DESC, page.getDescription());

		page.setConfig(config);
		String[] names = page.getValidationPropertyNames();
		assertEquals(3, names.length);
		for (String name : names)
			assertTrue(name, config.isProperty(name));
		// a new project (no name yet) generates its EAR and EJB projects by default
		assertEquals(Boolean.TRUE, config.getProperty(names[2]));
	}
}
