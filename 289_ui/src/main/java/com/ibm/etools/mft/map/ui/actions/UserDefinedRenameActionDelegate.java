/*
 * Replaces the base rename command with a UserDefinedRenameCommand built from the mapping root
 * reached through the node's cast designator, together with the edit part, node and new name.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.ui.commands.UserDefinedRenameCommand;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.util.ModelUtils;

import org.eclipse.gef.commands.Command;

public class UserDefinedRenameActionDelegate
        extends
            com.ibm.msl.mapping.xml.ui.actions.UserDefinedRenameActionDelegate {

	public Command getCommand() {
        MappingRoot mapRoot = ModelUtils.getMappingRoot(fUserDefinedNode.getCastDesignator());
		return new UserDefinedRenameCommand(fEditPart, mapRoot, fUserDefinedNode,
				fNewName);
	}
}
