/*
 * Strategy that rewrites a database call statement and returns the statement for repeat handling.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.model.gplang.Statement;

interface ICallRdbOperationHandler {
	Statement setCallOperation(AbstractMapStatementCommand cmd);
}
