/*
 * Declares validate(), a check on an Expression iteration factor and a check on a list of PLINode
 * items, all returning boolean.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLINode;

public interface IterationSpecificationValidator {

	public boolean validate();

	public boolean validateIterationFactor( final Expression iterationFactor );

	public boolean validateIterationItem( final java.util.List<PLINode> iterationItem );
}
