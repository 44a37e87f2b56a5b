package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.model.gplang.Statement;

/**
 * A MapFromEmptyExpressionHandler is responsible for adding an empty
 * 'map from' statement to an existing target structure statement.
 */
class MapFromEmptyExpressionHandler implements IMapFromHandler
{
	/**
	 * Inserts at index 0 so the map-from precedes any existing contents; the structure statement
	 * stays where it was.
	 */
	public Statement mapTargetInExistingStatement(
			AbstractMapStatementCommand cmd,
			MapStructureStatement mapMsoStmt)
	{
		MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
		mapMsoStmt.getBlockContents().add(0, mapFromStmt);
		cmd.addUndoPoint(mapMsoStmt, null, mapFromStmt, 0);
		return mapMsoStmt; // we did not create a new one
	}
}
