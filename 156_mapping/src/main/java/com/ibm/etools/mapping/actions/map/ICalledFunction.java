package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * A routine a map statement can call: an ESQL routine, an existing submap or a submap still to be
 * created. Gives the qualified name parts, the argument order and the projects the call needs.
 */
public interface ICalledFunction {
	/** The schema (dotted folder path) that holds the routine; null for the default schema. */
	String getSchemaName();

	String getFunctionName();

	/** The source arguments, in the order the routine takes them. */
	EList getOrderedArguments(EList mreArgs);

	/** The name the routine gives the source argument at the index. */
	String getSourceArgumentName(MappableReferenceExpression mre, int index);

	/** The projects the calling map must reference. */
	List getRequiredProjects();
}
