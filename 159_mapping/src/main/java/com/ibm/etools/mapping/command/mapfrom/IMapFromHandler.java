package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.model.gplang.Statement;

/**
 * A IMapFromHandler is responsible for taking an existing target structure
 * statement and 'map from' structure expression statement, and ensure
 * that a 'map from' is already set on the target statement (or modify or
 * add conditions as necessary). If the map item exists, it must already be
 * on the target statement.
 */
interface IMapFromHandler
{
	/**
	 * Returns the statement that occupies the target's place afterwards, which may be a new
	 * wrapper rather than mapMsoStmt.
	 */
	Statement mapTargetInExistingStatement(
		AbstractMapStatementCommand command,
		MapStructureStatement mapMsoStmt);
}
