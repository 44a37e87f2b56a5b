/*
 * Checks which rows the Dojo summary factory prepares from a project setup model, reading its
 * private headings and headingValues lists by reflection. The two lists run in step, with value i
 * belonging to heading i. A remote root URI with metadata on disk gives a root row and a metadata
 * path row. Copying the provided Dojo into the project, with nothing else set, gives no rows.
 */
package com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

/** The Dojo summary rows follow the deployment choice of the project setup model. */
public class DojoSummaryCompositeFactoryTest {

	@Test
	public void remoteUriWithOnDiskMetadataShowsRootAndMetadataPath() throws Exception {
		IDataModel model = DataModelFactory.createDataModel(new ProjectSetupWizardModelProvider());
		// These three flags together select the remote URI with on-disk metadata case; both the
		// root URL and the metadata path then appear as row values.
		model.setBooleanProperty("ProjectSetupProperties.deploy.another.remote.cdn", true);
		model.setBooleanProperty("ProjectSetupProperties.deploy.remote.and.is.remote.uri", true);
		model.setBooleanProperty("ProjectSetupProperties.is.on.disk.metadata", true);
		model.setProperty("ProjectSetupProperties.runtime.root.url", "http://host/dojo/");
		model.setProperty("ProjectSetupProperties.path.to.metadata", "/tmp/dojo-src");
		DojoSummaryCompositeFactory summary = new DojoSummaryCompositeFactory(model);
		assertEquals(Arrays.asList(Messages.DojoFacetInstallWizardPage_7, Messages.DojoFacetInstallWizardPage_9), rows(summary, "headings"));
		assertEquals(Arrays.asList("http://host/dojo/", "/tmp/dojo-src"), rows(summary, "headingValues"));
	}

	@Test
	public void copyOfMissingProvidedDojoShowsNoRows() throws Exception {
		IDataModel model = DataModelFactory.createDataModel(new ProjectSetupWizardModelProvider());
		model.setBooleanProperty("ProjectSetupProperties.deploy.as.part.of.this.project", true);
		model.setBooleanProperty("ProjectSetupProperties.copy.provided.dojo", true);
		assertEquals(0, rows(new DojoSummaryCompositeFactory(model), "headings").size());
	}

	/**
	 * Works for any List field of the factory; the name must match the declared field exactly.
	 */
	private static List<?> rows(DojoSummaryCompositeFactory summary, String name) throws Exception {
		Field f = DojoSummaryCompositeFactory.class.getDeclaredField(name);
		f.setAccessible(true);
		return (List<?>) f.get(summary);
	}
}
