/*
 * Checks that the remote deploy page switches the model from provided metadata to metadata on disk
 * while building its controls, when no provided.metadata value has been set. The model comes from
 * an inline provider that declares only the ten property names the test gives the page. The page
 * is built on a shell that the finally block disposes.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

/** The remote deploy page of the Dojo project setup: with no provided metadata it falls back to metadata on disk. */
public class ProjectSetupRemoteDeployPageTest {

	@Test
	public void withoutProvidedMetadataOnDiskIsChosen() {
		IDataModel model = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			public Set getPropertyNames() {
				return new HashSet<String>(Arrays.asList("ProjectSetupProperties.cdn.text", "ProjectSetupProperties.deploy.another.remote.cdn",
						"ProjectSetupProperties.deploy.remote.and.is.from.cdn", "ProjectSetupProperties.deploy.remote.and.is.remote.uri",
						"ProjectSetupProperties.is.on.disk.metadata", "ProjectSetupProperties.is.provided.metadata",
						"ProjectSetupProperties.path.to.metadata", "ProjectSetupProperties.provided.metadata",
						"ProjectSetupProperties.runtime.root.url", "PropjectSetupProperties.existing.project"));
			}
		});
		// Starts from provided metadata, so the switch to on-disk metadata made during
		// createControl shows in the assertions below.
		model.setBooleanProperty("ProjectSetupProperties.is.provided.metadata", true);
		// Makes sure a display exists on this thread before the shell is made.
		Display.getDefault();
		Shell shell = new Shell();
		try {
			ProjectSetupRemoteDeployPage page = new ProjectSetupRemoteDeployPage(model);
			// Checked before createControl, so the title is set by the constructor.
			assertEquals(Messages.ProjectSetupRemoteDeployPage_1, page.getTitle());
			page.createControl(shell);
			assertTrue(model.getBooleanProperty("ProjectSetupProperties.is.on.disk.metadata"));
			assertFalse(model.getBooleanProperty("ProjectSetupProperties.is.provided.metadata"));
		} finally {
			shell.dispose();
		}
	}
}
