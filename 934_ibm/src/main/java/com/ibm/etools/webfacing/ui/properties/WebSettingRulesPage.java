/*
 * Copies the web-setting choices held by the preference dialog into the look-and-feel XML tree
 * passed to copyXMLData. Under the tree's WebSetting it creates a ValueMigration element, an
 * INITIALVALUETransform element, both or neither, one for each choice the dialog holds.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.INITIALVALUETransform;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.ValueMigration;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.WebSetting;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class WebSettingRulesPage extends ConversionPage {


    /**
     * Constructor for WebSettingRulesPage.
     */
    public WebSettingRulesPage(String title, WFPreferenceDialog dlg) {
        super(title, dlg);
    }

    /**
     * Constructor for WebSettingRulesPage.
     */
    public WebSettingRulesPage(String title, IWebFacingProject wfProject, WFPreferenceDialog dlg) {
        super(title, wfProject, dlg);
    }


    
    @Override
    public void copyXMLData(IBMXMLElement root) {
    	
    	// The root must be a LookandFeel, or the cast throws ClassCastException. When there is no
    	// WebSetting or no dialog, nothing is written.
    	WebSetting ws = ((LookandFeel)root).getWebSetting();
    	if (ws != null && preferenceDialog != null){
    		if (preferenceDialog.getWebsetting_valueMigration() != null){
            	// An element is created only when its dialog value is non-null, so an unset choice
            	// leaves no element behind.
            	ValueMigration vm = (ValueMigration) ws.createElement("ValueMigration");
            	vm.setOption(preferenceDialog.getWebsetting_valueMigration());
    		}
    		if (preferenceDialog.getWebsetting_initialValueTransform() != null){
            	INITIALVALUETransform it =(INITIALVALUETransform) ws.createElement("INITIALVALUETransform");
               	it.setType(preferenceDialog.getWebsetting_initialValueTransform());
    		}
    	}
    }


}
