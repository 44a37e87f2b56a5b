package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import org.eclipse.emf.common.util.EList;

/**
 * Creates and places in the target mapping the provided
 * call function expression.
 */
public class CallRdbFunctionCommand extends BaseMapFromCommand {

	/**
	 * Constructs a CallRdbFunctionCommand with the given EditDomain,
	 * sources, target MappableReferenceExpression, input target
	 * MappableReferenceExpression string and label i18n key.
	 * @param editDomain
	 * @param sources
	 * @param target
	 * @param targetExp
	 * @param labelKey
	 */
	public CallRdbFunctionCommand(EditDomain editDomain,
							  	  EList sources,
							  	  MappableReferenceExpression target,
							  	  String targetExp,
							  	  String labelKey) {

		// The schema handler comes from the same factory as the message function command, chosen
		// from the sources and target.
		super(editDomain,
			  sources,
			  target,
			  targetExp,
				SchemaHandlerFactory.createSchemaHandler(editDomain, sources, target));

		// The label is looked up from a caller-supplied key, so any key passed in must exist in
		// the bundle.
		setLabel(bundle.getString(labelKey));
	}
}
