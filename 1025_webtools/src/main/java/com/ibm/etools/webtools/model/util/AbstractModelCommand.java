package com.ibm.etools.webtools.model.util;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;

/**
 * Base of the commands run against the web model (edit helper advice, element creation):
 * subclasses do their work in doExecuteWithResult and hand back a CommandResult.
 */
public abstract class AbstractModelCommand extends AbstractCommand {

	protected AbstractModelCommand(String label) {
		super(label);
	}

	protected AbstractModelCommand(String label, List affectedFiles) {
		super(label, affectedFiles);
	}
}
