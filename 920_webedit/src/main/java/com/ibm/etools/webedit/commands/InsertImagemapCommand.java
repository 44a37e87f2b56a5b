package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;

/**
 * Insert Imagemap command
 */
public class InsertImagemapCommand extends ReplaceImagemapCommand {

	/**
	 * Constructor for InsertImagemapCommand.
	 * @param id
	 * @param obj
	 */
	public InsertImagemapCommand(
		String id,
		NodeFactory obj) {
		super(id, obj);
	}

	/**
	 * @see com.ibm.etools.webedit.commands.ReplaceImagemapCommand#canDoExecute()
	 */
	public boolean canDoExecute() {
		// Check if command is executable
		EditModelQuery query = getEditQuery();
		// Without an edit query the command is never enabled.
		if (query == null)
			return false;

		// Needs both a factory and a target image; the range is not checked here.
		if (factory != null && getImageElement() != null) {
			return true;
		}

		return false;
	}

	/**
	 * @see com.ibm.etools.webedit.commands.ReplaceImagemapCommand#doExecute()
	 */
	protected void doExecute() {
		super.doExecute();
	}
}
