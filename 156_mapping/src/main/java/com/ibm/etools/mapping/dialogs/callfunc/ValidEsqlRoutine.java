/*
 * Describes one ESQL routine that a map can call: its project, schema, routine name, and whether
 * it is a function or a procedure. The selection tree uses these values to group the routine and
 * to pick its icon. Arguments are passed through in the order given, and a source argument gets a
 * name only when it is a wildcard.
 */
package com.ibm.etools.mapping.dialogs.callfunc;

import com.ibm.etools.mapping.actions.map.ICalledFunction;
import com.ibm.etools.mapping.emf.MaplangPlugin;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

public class ValidEsqlRoutine implements ICalledFunction {
	/**
	 * The wildcard labels are read from the plugin resource bundle once, when the class is first
	 * loaded.
	 */
	private static final String _wildcardAttribute = MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Attribute"); //$NON-NLS-1$
	private static final String _wildcardElement = MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Element"); //$NON-NLS-1$
	private static final String _wildcardMessage = MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Message"); //$NON-NLS-1$

	private final IProject project;
	private final String schemaName;
	private final String functionName;
	private final boolean isFunction;

	public ValidEsqlRoutine(IProject _project, String _schemaName, String _routineName, boolean _isFunction) {
		project = _project;
		schemaName = _schemaName;
		functionName = _routineName;
		isFunction = _isFunction;
	}

	public boolean isFunction() {
		return isFunction;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getFunctionName() {
		return functionName;
	}

	/**
	 * ESQL routines take the source expressions in the order given, so the same list is returned.
	 */
	public EList getOrderedArguments(EList mreArgs) {
		return mreArgs;
	}

	public String getSourceArgumentName(MappableReferenceExpression src, int index) {

		String argKey = ""; //$NON-NLS-1$
		EObject mappable = src.getLastSegment().getMappable();
		// Only a wildcard last segment gets a label; any other mappable leaves the name as the
		// empty string.
		if (mappable instanceof XSDWildcard) {
			XSDWildcard w = (XSDWildcard) mappable;
			// An XSD element wildcard sits inside a particle, so a wildcard held anywhere else is
			// treated as an attribute wildcard. Among element wildcards, the helper singles out
			// message wildcards.
			if (w.getContainer() instanceof XSDParticle) {
				if (MXSDMessageWildcardHelper.getInstance().isMessageWildcard(w))
					argKey = _wildcardMessage;
				else
					argKey = _wildcardElement;
			}
			else
				argKey = _wildcardAttribute;
		}

		return argKey;
	}

	public List getRequiredProjects() {
		return Collections.singletonList(project);
	}
}
