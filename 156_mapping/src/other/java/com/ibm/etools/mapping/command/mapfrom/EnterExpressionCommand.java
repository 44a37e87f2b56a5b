package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import org.eclipse.emf.common.util.BasicEList;

/**
 * Command class for the case where 'Enter Expression...' action is performed.
 */
public class EnterExpressionCommand extends BaseMapFromCommand {

	/**
	 * Constructor.
	 */
	public EnterExpressionCommand(EditDomain editDomain,
								  MappableReferenceExpression target) {
		// An empty source list and a null expression give an empty map-from statement;
		// NoOpSchemaHandler makes no changes for sources.
		super(editDomain,
			  new BasicEList(0),
			  target,
			  null, 
			  new NoOpSchemaHandler());
		setLabel(bundle.getString("EditorAction.Map.Commands.EnterExpression.undoRedo"));  //$NON-NLS-1$
	}
}
