/*
 * Declares a no-argument boolean validate() and three checks. The begin and end statements each
 * arrive as a NodeReference, while the contents arrive as a List of StructureNode values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.List;

public interface BeginBlockValidator {
	public boolean validate();

	public boolean validateBeginStatement(final NodeReference value);

	public boolean validateContents(final List<StructureNode> values);

	public boolean validateEndStatement(final NodeReference value);
}
