package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import org.eclipse.emf.common.util.EList;

/**
 * Creates and places in the target mapping the provided
 * call function expression.
 *
 */
public class CallMsgFunctionCommand extends BaseMapFromCommand {

	/**
	 * Constructs a CallMsgFunctionCommand with the given EditDomain,
	 * sources, target MappableReferenceExpression, input target
	 * MappableReferenceExpression string and label i18n key.
	 *
	 * @param editDomain
	 * @param sources
	 * @param target
	 * @param targetExp
	 * @param labelKey
	 */
	public CallMsgFunctionCommand(EditDomain editDomain,
							  	  EList sources,
							  	  MappableReferenceExpression target,
							  	  String targetExp,
							  	  String labelKey) {

		// The schema handler is chosen from the sources and target before the superclass stores
		// it; it must not be null.
		super(editDomain,
			  sources,
			  target,
			  targetExp,
				SchemaHandlerFactory.createSchemaHandler(editDomain, sources, target));

		// The label key must exist in the bundle, or the lookup fails while the command is being
		// built.
		setLabel(bundle.getString(labelKey));
	}
}
