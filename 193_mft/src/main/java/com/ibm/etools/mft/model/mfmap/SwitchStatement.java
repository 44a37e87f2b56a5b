/*
 * Declares a switch-style transform statement made of a main expression, a default assignment and
 * a list of conditional assignments, each with EMF get, unset and isSet accessors. It also offers
 * deep cloning, renaming of a namespace prefix, composition of ESQL text and a copy for runtime.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import org.eclipse.emf.common.util.EList;

/**
 * The SwitchStatement type of the model (interface of SwitchStatementImpl; written from the implementation and the
 * package metadata).
 */
public interface SwitchStatement extends BaseMessageStatement {

	String getMainExpression();

	void setMainExpression(String newMainExpression);

	void unsetMainExpression();

	boolean isSetMainExpression();

	AssignmentStatement getDefaultAssignment();

	void setDefaultAssignment(AssignmentStatement newDefaultAssignment);

	void unsetDefaultAssignment();

	boolean isSetDefaultAssignment();

	/**
	 * The list has no setter; its contents change through the returned EList.
	 */
	EList getConditionalAssignments();

	void unsetConditionalAssignments();

	boolean isSetConditionalAssignments();

	SwitchStatement deepClone();

	void modifyNamespacePrefix(String oldPrefix, String newPrefix);

	/**
	 * This takes a counter and the helper of the enclosing mapping, and returns the composed ESQL
	 * text.
	 */
	String composeESQLStatement(int counter, TransformMappingHelper helper);

	/**
	 * This returns the wider TransformStatement type, while deepClone returns SwitchStatement.
	 */
	TransformStatement createCopyForRuntime();

}
