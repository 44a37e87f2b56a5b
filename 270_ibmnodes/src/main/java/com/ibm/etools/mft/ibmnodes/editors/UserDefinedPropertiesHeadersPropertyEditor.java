/*
 * Headers editor for user-defined properties that supplies the group label and id, and its own
 * titles for the add and edit dialogs through the dialog-titles interface.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.xproperties.IComplexPropertyEditorWithSpecializedAddEditDialogTitles;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

public class UserDefinedPropertiesHeadersPropertyEditor extends AbstractHeadersPropertyEditor implements IComplexPropertyEditorWithSpecializedAddEditDialogTitles{

	public String getInnerGroupHeader(){
		return IBMNodesResources.UserDefinedProperties_Group;
	}

	public String getInnerGroupDescription(){
		// This group has no tooltip description.
		return null;
	}
	
	public String getInnerGroupId(){
		return "UserDefinedProperties_Group"; //$NON-NLS-1$
	}
	
	public String getAddDialogTitle() {
		return IBMNodesResources.UserDefinedProperties_Add_Dialog_Title;
	}

	public String getEditDialogTitle() {
		return IBMNodesResources.UserDefinedProperties_Edit_Dialog_Title;
	}
}
