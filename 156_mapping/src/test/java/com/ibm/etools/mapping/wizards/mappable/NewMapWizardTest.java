/*
 * Runs the New Map wizard against the fixture plug-in. Its title is read from the plug-in's
 * bundle, and a listener records the type of each change event the wizard sends to its pages. A
 * display and the plug-in are set up before any wizard is made.
 */
package com.ibm.etools.mapping.wizards.mappable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mapping.plugin.PluginFixture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The New Map wizard: its title comes from the bundle by class name, and it tells its pages only of real changes. */
public class NewMapWizardTest {
	@Test
	public void titleAndChangeEvents() throws Exception {
		Display.getDefault();
		PluginFixture.plugin();
		NewMapWizard wizard = new NewMapWizard();
		wizard.init(null, null);
		assertEquals("New Message Map", wizard.getWindowTitle());

		final List<Integer> events = new ArrayList<Integer>();
		wizard.addMappableWizardListener(new IMappableWizardListener() {
			public void updatePageContent(MappableWizardEvent event) {
				events.add(event.type);
			}
		});
		// Expected events, in order: parts gives 2, the first kind 16 gives 4, and each of the two
		// mappable selections gives 5. Null, the repeated parts and the repeated 16 give none.
		wizard.setMapKind(null); // no kind before, none now: silent
		MapKind parts = MapKind.createMessagePartsMapKind();
		wizard.setMapKind(parts);
		wizard.setMapKind(parts); // same kind: silent
		wizard.setRdbOperationKind(16);
		wizard.setRdbOperationKind(16);
		wizard.setSelectedSourceMappables(Collections.EMPTY_LIST, Collections.EMPTY_SET);
		wizard.setSelectedTargetMappables(Collections.EMPTY_LIST, Collections.EMPTY_SET);
		assertEquals("[2, 4, 5, 5]", events.toString());
		assertEquals(16, wizard.getRdbOperationKind());
	}

	@Test
	public void openActionMakesTheWizard() throws Exception {
		Display.getDefault();
		PluginFixture.plugin();
		NewMapWizardOpenAction action = new NewMapWizardOpenAction();
		assertTrue(action.createWizard() instanceof NewMapWizard);
		// The open action's title key resolves in the same bundle to the wizard's title.
		assertEquals("New Message Map", com.ibm.etools.mapping.plugin.MappingPlugin.getInstance().getResourceBundle().getString(action.getTitleKey()));
	}
}
