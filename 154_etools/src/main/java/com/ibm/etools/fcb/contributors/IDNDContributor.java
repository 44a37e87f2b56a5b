package com.ibm.etools.fcb.contributors;

import org.eclipse.gef.commands.Command;

import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;

/**
 * A contributor of drag and drop onto the flow editor for one kind of file (declared with its file
 * extension and node id, see DNDContributorUtils): the command that adds a node for a file dropped
 * on the canvas, and the one that updates a node a file is dropped onto (null when it does not).
 */
public interface IDNDContributor {

	Command getAddCommand(Object container, DndCreateRequest request);

	Command getUpdateCommand(DndUpdateRequest request);
}
