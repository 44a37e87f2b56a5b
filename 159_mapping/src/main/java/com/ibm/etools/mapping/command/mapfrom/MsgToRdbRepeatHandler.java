/*
 * Connects repeating message sources to a relational-database target. handleRepeat lifts a column
 * statement to its enclosing RDB target statement and gathers that statement's loop ancestors.
 * mapUntilExhaustSourceRepeats then works inward through the source's repeating mappables, one
 * loop level per pass, until none are left.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

class MsgToRdbRepeatHandler extends AbstractMessageSourceRepeatHandler {

	MsgToRdbRepeatHandler(EditDomain editDomain, EList sourceMappables) {
		super(editDomain,sourceMappables);
	}

	MsgToRdbRepeatHandler(EditDomain editDomain, MappableReferenceExpression sourceMre) {
		super(editDomain,sourceMre);
	}

	/**
	 * Gets the RDB target statement for the given column.
	 *  
	 * @param column Column to get the containing RDB target for.
	 * 
	 * @return Returns the RDB target statement or null if the column is not contained
	 * 		   by a RDB statement.
	 */
	private AbstractRdbTargetStatement getRdbTargetStatement( ColumnStatement column ) {
		// Walks up the chain of enclosing block-open statements and stops at the first map
		// operation. If none of the statements passed is an RDB target, the result is null.
		BlockOpenStatement current = column.getBlockOpen();
		while ( current!=null && current.eClass()!=MaplangPackage.eINSTANCE.getMapOperation()) {
			if ( current instanceof AbstractRdbTargetStatement ) {
				return (AbstractRdbTargetStatement)current;
			}
			current = current.getBlockOpen();
		}
		return null;
	}

	public void handleRepeat(AbstractMapStatementCommand command, Statement statement ) {
		// A column is replaced by its enclosing RDB target, so the repeat is mapped around the
		// whole RDB target statement rather than around one column.
		if ( statement instanceof ColumnStatement ) {
			statement = getRdbTargetStatement((ColumnStatement)statement);
		}
		EList loopAncestors = getLoopAncestors(statement);
		mapUntilExhaustSourceRepeats(command,statement,getSourceMres(),loopAncestors);
	}

	private void mapUntilExhaustSourceRepeats(AbstractMapStatementCommand command,
												   Statement targetStatement,
												   EList sourceMappables,
												   EList loopAncestors) {
		Statement currentStatement = targetStatement;
		// Each pass takes the innermost repeating level. With exactly one mappable, the loop
		// continues only while a further repeating mappable is found, and an empty list ends it at
		// once.
		EList currentMappables = getInnerMostRepeatingMappables(sourceMappables,false);
		while ( true ) {
			int numSourceMappables = currentMappables.size();
			if ( numSourceMappables==1 ) {
				MappableReferenceExpression sourceMre = (MappableReferenceExpression)currentMappables.iterator().next();
				// A target count of one is passed, and the returned statement becomes the
				// container for the next, inner level.
				currentStatement = mapAllInstancesInLoop(command,currentStatement,1,sourceMre,loopAncestors);
				sourceMre = getInnerMostRepeatingMappable(sourceMre,true);
				if ( sourceMre!=null ) {
					currentMappables = new BasicEList(1);
					currentMappables.add(sourceMre);
					continue;
				}
			}
			else if ( numSourceMappables>1 ) {
				// Map over all instances of the source and target.
				mapAllInstancesInLoop(command,targetStatement,1,currentMappables,loopAncestors);
				currentMappables = getInnerMostRepeatingMappables(currentMappables,true);
				continue;
			}
			break;
		}
	}

}
