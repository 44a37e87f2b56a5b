/*
 * Drag-and-drop contributor for subflows. A drop becomes an add-node command that places the
 * dropped object at the drop location in the parent, and it never offers a command to update an
 * existing node.
 */
package com.ibm.etools.mft.flow.editor.contributors;

import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;

import org.eclipse.gef.commands.Command;

public class SubflowContributor implements IDNDContributor {
	public Command getAddCommand(Object parent, DndCreateRequest request) {
		return new FCBAddNodeCommand(parent, request.getNewObject(), request
				.getLocation());
	}

	public Command getUpdateCommand(DndUpdateRequest resource) {
		return null;
	}
}
