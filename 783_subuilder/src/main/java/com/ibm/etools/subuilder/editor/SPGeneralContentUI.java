/*
 * Stored-procedure version of the general properties panel: it picks the description label text
 * from the routine's language and binds context-help IDs to the folder, name, schema and comments
 * fields.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.mri.CMResources;

import org.eclipse.ui.help.WorkbenchHelp;

public class SPGeneralContentUI extends GeneralContentUI
{
	public SPGeneralContentUI(RLRoutineGeneralTab rlRoutineGeneralTab) {
		super(rlRoutineGeneralTab);
	}
	
	public void setDescriptionText() {
		String descMessage;
		// Java, SQL or C (any case) routines get resource message 616, and every other language
		// gets 617.
		if (tab.getEditor().isJava() || 
						tab.getEditor().isSQL() ||
						tab.getEditor().getLanguage().equalsIgnoreCase("C")) {
			
			descMessage = CMResources.getString(616);			
		}
		else {
			descMessage = CMResources.getString(617);
		}
		descLabel.setText(descMessage);
	}

	public void setInfoHelp() {
		WorkbenchHelp.setHelp(containerNameField, "com.ibm.etools.subuilder.sp_editprops_folder");
		WorkbenchHelp.setHelp(routineNameField, "com.ibm.etools.subuilder.sp_namepanel_name");
		WorkbenchHelp.setHelp(schemaCombo, "com.ibm.etools.subuilder.sp_namepanel_schema");
		WorkbenchHelp.setHelp(commentsField, "com.ibm.etools.subuilder.sp_namepanel_comments");
	}
}
