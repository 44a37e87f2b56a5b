package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.model.gplang.Statement;

/**
 * A RepeatHandler is responsible for taking an existing ConditionStatement
 * and ensuring that the repeat conditions, if any, are pruned and a
 * RepeatingStructureStatement is used over a MapStructureStatement.
 *
 */
interface IRepeatHandler
{
	/**
	 * mapMsoStmt is the statement returned by the map-from handler.
	 */
	void handleRepeat(
		AbstractMapStatementCommand command,
		Statement mapMsoStmt);
}
