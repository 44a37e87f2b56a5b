package com.ibm.etools.mft.broker.repository.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.broker.config.common.CommonServiceInterface;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.RepositoryPlugin;
import com.ibm.etools.mft.broker.repository.model.ServiceModel;

import java.lang.reflect.Field;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The repository view's import-to-workspace action: its label, id, and enablement on service selections only. */
public class ImportToWorkspaceActionTest {

	@Test
	public void enabledOnlyForServiceSelections() throws Exception {
		// Outside OSGi nobody starts the plug-in: give the image lookup its shared instance.
		Field plugin = RepositoryPlugin.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, new RepositoryPlugin());
		Shell shell = new Shell(Display.getDefault());
		try {
			ImportToWorkspaceAction action = new ImportToWorkspaceAction(new TreeViewer(shell));
			assertEquals(RepositoryMessages.importToWorkspace, action.getText());
			assertEquals(ImportToWorkspaceAction.class.getName(), action.getId());

			action.setSelection(new StructuredSelection("not a service"));
			assertFalse(action.isEnabled());

			ServiceModel service = new ServiceModel(null, (CommonServiceInterface) () -> "Orders");
			action.setSelection(new StructuredSelection(service));
			assertTrue(action.isEnabled());
		} finally {
			shell.dispose();
			plugin.set(null, null);
		}
	}
}
