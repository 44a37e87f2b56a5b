/*
 * Repeat handler whose handleRepeat does nothing, leaving the command and statement unchanged.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.model.gplang.Statement;

class NoOpRepeatHandler implements IRepeatHandler {

	NoOpRepeatHandler() {
	}

	public void handleRepeat(AbstractMapStatementCommand command, Statement statement) {
	}

}
