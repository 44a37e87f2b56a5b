/*
 * Configures web project creation for WebFacing. Before the inherited initialization runs, it
 * finds or creates the nested features model and sets status values for the Struts and web diagram
 * features. Afterward it sets the module version property and registers a boolean dummy-project
 * flag with a default of false. The version labels offered and the validation both read the
 * highest J2EE version ID from the J2EE plugin preferences.
 */
package com.ibm.etools.webfacing.operations;

import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.webfacing.wizard.util.NLText;
import com.ibm.etools.webtools.webproject.features.operation.WebProjectFeaturesDataModel;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.common.plugin.WTPCommonPlugin;

import org.eclipse.core.runtime.IStatus;

/**
 * WebFacing's subclass of a WebProjectCreationDataModel
 *
 */
public class WebFacingProjectCreationDataModel extends WebProjectCreationDataModel {
    
	private static final String copyRight = new String("(C) Copyright IBM Corporation 2005 all rights reserved"); //$NON-NLS-1$
	
	public static final String STRUTS_FEATURE_ID    = "com.ibm.etools.struts.wizards.project.feature";// enable struts by default //$NON-NLS-1$
    private static final String WEBDIAGRAM_FEATURE_ID= "com.ibm.etools.web.diagram.project.feature"; //$NON-NLS-1$

	public static final String IS_DUMMY_PROJECT_NAME = "WebFacingProjectCreationDataModel.IS_DUMMY_PROJECT_NAME"; //$NON-NLS-1$;
    
    protected void setWebProjectFeatureDataModel() {        
        WebProjectFeaturesDataModel wpfdm = null;
        try {
            // A RuntimeException from this lookup is swallowed and handled like a missing model,
            // so a new features model is created and registered below.
            wpfdm = (WebProjectFeaturesDataModel) getNestedModel("WebProjectFeaturesDataModel.FEATURES_DATA_MODEL"); //$NON-NLS-1$
        }
         catch (RuntimeException e) {
        }        
        if( wpfdm == null ) {
            wpfdm = new WebProjectFeaturesDataModel();
            addNestedModel("WebProjectFeaturesDataModel.FEATURES_DATA_MODEL", wpfdm); //$NON-NLS-1$
        }
        // enable Struts feature
        wpfdm.setFeatureStatus( STRUTS_FEATURE_ID, 1 );
        wpfdm.setFeatureStatus( WEBDIAGRAM_FEATURE_ID, 2 );
    }
    
    protected void init() {
    	// Called before super.init so the features model and its feature statuses are in place
    	// before the inherited initialization runs.
    	setWebProjectFeatureDataModel();
        super. init();
        doSetProperty( "J2EEModuleCreationDataModel.J2EE_MODULE_VERSION", new Integer(23)); //$NON-NLS-1$
        addValidBaseProperty(IS_DUMMY_PROJECT_NAME);
        setBooleanProperty(IS_DUMMY_PROJECT_NAME, false);
    }

    protected Object[] getValidJ2EEVersionLabels() {
    	int highestJ2ee = J2EEPlugin.getDefault().getJ2EEPreferences().getHighestJ2EEVersionID();
		// For example, a highest ID of 13 yields only "2.3", and any ID other than 12 or 13 yields
		// both labels.
		if ( highestJ2ee == 12 ) {
				return null; //1.2 Is not valid version, so we need to return an empty string array
		} else if ( highestJ2ee == 13 ) {
			return new String[]{ "2.3" }; //$NON-NLS-1$
		} else
    	return new String[]{"2.3", "2.4"}; //$NON-NLS-1$ //$NON-NLS-2$
    }
	
	protected IStatus doValidateProperty(String propertyName) {

		//WebFacing does not understand 1.2 projects.  We test for this specifically to make sure
		// 1.2 is not selected
		int highestJ2ee = J2EEPlugin.getDefault().getJ2EEPreferences().getHighestJ2EEVersionID();
		// This check ignores propertyName. When the highest ID is 12, every property gets the same
		// error and the superclass validation is never reached.
		if ( highestJ2ee == 12 ) {
			return WTPCommonPlugin.createErrorStatus(NLText.getString("J2EE12_PRJ_NOT_ALLOWED"));
		}
			
		return super.doValidateProperty(propertyName);
	}

}
