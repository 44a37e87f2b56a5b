/*
 * Checks that the appearance and connector preference pages write their colour defaults into a
 * store under the keys the faces diagram reads.
 */
package com.ibm.etools.model2.diagram.faces.ui.preferences.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Test;

import com.ibm.etools.diagram.ui.internal.DiagramColors;
import com.ibm.etools.model2.diagram.faces.ui.FacesDiagramColors;
import com.ibm.etools.model2.diagram.faces.ui.FacesUIConstants.IFacesPreferenceConstants;

/** The faces appearance and connector pages give their colour keys defaults, under the keys the diagram reads. */
public class FacesPreferencePagesTest {

	@Test
	public void defaultsOfBothPages() {
		// An in-memory store with no backing file, so the test writes nothing to disk.
		PreferenceStore store = new PreferenceStore();
		FacesAppearancePreferencePage.initDefaults(store);
		FacesConnectorsPreferencePage.initDefaults(store);
		assertEquals(FacesDiagramColors.facesActionSolid,
				PreferenceConverter.getDefaultColor(store, IFacesPreferenceConstants.PREF_FACESACTION_FILL_COLOR));
		// Only the presence of the line colour default is checked, not its value.
		assertTrue(store.contains(IFacesPreferenceConstants.PREF_FACESACTION_LINE_COLOR));
		// Each of the three connector colours defaults to the realized wire colour; the key is
		// passed as the assertion message to name the one that fails.
		for (String key : new String[] { IFacesPreferenceConstants.PREF_CONN_FACES_ACTIONINVOCATION_COLOR,
				IFacesPreferenceConstants.PREF_CONN_FACES_ACTIONOUTCOME_COLOR,
				IFacesPreferenceConstants.PREF_CONN_FACES_PAGENAVIGATION_ACTIONOUTCOME_COLOR })
			assertEquals(key, DiagramColors.wireRealized, PreferenceConverter.getDefaultColor(store, key));
	}
}
