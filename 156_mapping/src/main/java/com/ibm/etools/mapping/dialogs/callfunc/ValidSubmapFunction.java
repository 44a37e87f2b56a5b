/*
 * Describes a submap that a map can call: its project, schema, name, parameter list and ordered
 * parameter expressions. getOrderedArguments lines up the caller's source expressions with the
 * stored order. getSourceArgumentName names an argument by the qualified name of the parameter at
 * the same index.
 */
package com.ibm.etools.mapping.dialogs.callfunc;

import com.ibm.etools.mapping.actions.map.ICalledFunction;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mft.map.protocol.MapProtocolMessageParameter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ValidSubmapFunction implements ICalledFunction {
	private final EditDomain editDomain;
	private final IProject project;
	private final String schemaName;
	private final String functionName;
	private final List paramList;
	private final EList orderedParameterMres;

	public ValidSubmapFunction(EditDomain _editDomain, List _parameterList, IProject _project, String _schemaName, String _customName, EList _orderedParameterMres) {
		editDomain = _editDomain;
		project = _project;
		schemaName = _schemaName;
		functionName = _customName;
		paramList = _parameterList;
		orderedParameterMres = _orderedParameterMres;
	}

	public List getSubmapParameterList() {
		return paramList;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getFunctionName() {
		return functionName;
	}

	/**
	 * Builds the result in the stored orderedParameterMres list itself, so appended entries stay
	 * there for later calls. For example, with 3 stored expressions and 5 arguments, diff is 2,
	 * and each argument not already stored is appended after the 3. With equal sizes or fewer
	 * arguments, the stored list comes back unchanged.
	 */
	public EList getOrderedArguments(EList mreArgs) {
		int paramMREsSize = orderedParameterMres.size();
		int mreArgsSize = mreArgs.size();


		int diff = mreArgsSize - paramMREsSize;

		if (diff == 0)
			return orderedParameterMres;
		else if (diff > 0) {
			EList arrNew = new BasicEList(diff);

			Iterator iter = mreArgs.iterator();
			while (iter.hasNext()) {
				Object obSourceMRE = iter.next();
				if (!orderedParameterMres.contains(obSourceMRE))
					arrNew.add(obSourceMRE);
			}

			orderedParameterMres.addAll(arrNew);
			return orderedParameterMres;
		} else
			return orderedParameterMres;
	}

	public String getSourceArgumentName(MappableReferenceExpression sourceMRE, int index) {
		// The index must be valid for the parameter list, and the entry there must be a
		// MapProtocolMessageParameter for the cast to succeed.
		MapProtocolMessageParameter param = (MapProtocolMessageParameter) getSubmapParameterList().get(index);

		String argQName = editDomain.getNamespaceProvider().getQName(param);

		return argQName;
	}

	public List getRequiredProjects() {
		return Collections.singletonList(project);
	}
}
