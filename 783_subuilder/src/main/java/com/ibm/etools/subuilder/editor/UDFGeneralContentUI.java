/*
 * Gives the inherited general-page UI the text and help that belong to a UDF. It sets the
 * description label from a CMResources message and attaches a context-help ID to each of the
 * folder, name, schema and comments widgets. UDFGeneralTab creates this object the first time
 * getContentUI is called and reuses it after that.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.mri.CMResources;

import org.eclipse.ui.help.WorkbenchHelp;

/**
 * UDFGeneralContentUI used to show the UDF general content UI.
 * 
 *
 */

public class UDFGeneralContentUI extends GeneralContentUI {

	
	//	  ---------------------------
	//	 |                           |
	//	 |		UDFGeneralContentUI  |
	//	 |                           |
	//	  ---------------------------	

	public UDFGeneralContentUI(UDFGeneralTab generalTab){
		
		super(generalTab);
	}

 	public void setDescriptionText(){
        String description = CMResources.getString(714);
        descLabel.setText(description);        
    }
    
    
    public void setInfoHelp(){
        
        // Each widget gets its own help context, so the help shown depends on which field has
        // focus.
        WorkbenchHelp.setHelp(containerNameField, "com.ibm.etools.subuilder.udf_editprops_folder");      
		WorkbenchHelp.setHelp(routineNameField, "com.ibm.etools.subuilder.udf_namepanel_name");
        WorkbenchHelp.setHelp(schemaCombo, "com.ibm.etools.subuilder.udf_namepanel_schema");
        WorkbenchHelp.setHelp(commentsField, "com.ibm.etools.subuilder.udf_namepanel_comments");
    }
    
    
}
