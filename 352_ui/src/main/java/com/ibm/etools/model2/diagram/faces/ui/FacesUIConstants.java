/*
 * Constants for the faces diagram UI: two preference page IDs, which FacesUIPlugin registers when
 * it starts, and preference keys for the fill and line colours of faces actions and the line
 * colours of faces connectors. These sit on top of the web diagram constants and preference keys
 * that they extend.
 */
package com.ibm.etools.model2.diagram.faces.ui;

import com.ibm.etools.model2.diagram.web.ui.WebUIConstants;

public class FacesUIConstants extends WebUIConstants {
	
	public static final String FACES_APPEARANCE_PREFPAGE_ID = "com.ibm.etools.model2.diagram.faces.ui.preferences.pages.FacesAppearancePreferencePage";
	public static final String FACES_WEBCONNECTORS_PREFPAGE_ID = "com.ibm.etools.model2.diagram.faces.ui.preferences.pages.FacesConnectorsPreferencePage";

	
	public interface IFacesPreferenceConstants extends IWebPreferenceConstants {
		
		/**
		 * Interface fields are implicitly public, static and final, so these keys are plain
		 * constants.
		 */
		final String PREF_FACESACTION_FILL_COLOR = "facesAction.Appearance.fillColor";
		final String PREF_FACESACTION_LINE_COLOR = "facesAction.Appearance.lineColor";
		
		final String PREF_CONN_FACES_ACTIONINVOCATION_COLOR = "faces.actioninvocation.Appearance.lineColor";
		final String PREF_CONN_FACES_ACTIONOUTCOME_COLOR ="faces.actionoutcome.Appearance.lineColor";
		final String PREF_CONN_FACES_PAGENAVIGATION_ACTIONOUTCOME_COLOR ="faces.pagenavigationoutcome.Appearance.lineColor";
	}
}
