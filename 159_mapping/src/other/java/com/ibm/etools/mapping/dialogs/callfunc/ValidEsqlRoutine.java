/*
 * Describes one ESQL routine through ICalledFunction: its schema and name, whether it is a
 * function, and the single project getRequiredProjects reports. Arguments pass through in the
 * order given, and only wildcard source arguments get a display name, taken from labels that are
 * loaded once when the class initialises.
 */
package com.ibm.etools.mapping.dialogs.callfunc;

import com.ibm.etools.mapping.actions.map.ICalledFunction;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

public class ValidEsqlRoutine implements ICalledFunction {
	private final IProject project;
	private final String    schemaName;
	private final String    functionName;
	private final boolean   isFunction;

	private static final String _wildcardAttribute;
	private static final String _wildcardElement;
	private static final String _wildcardMessage;
	static {
		_wildcardAttribute = MappingPlugin.getInstance().getResourceBundle()
			.getString("MXSDTextProvider.Wildcard_Attribute"); //$NON-NLS-1$
		_wildcardElement =   MappingPlugin.getInstance().getResourceBundle()
			.getString("MXSDTextProvider.Wildcard_Element"); //$NON-NLS-1$
		_wildcardMessage =   MappingPlugin.getInstance().getResourceBundle()
			.getString("MXSDTextProvider.Wildcard_Message"); //$NON-NLS-1$
	}
	/**
	 * Constructor.
	 */
	public ValidEsqlRoutine(IProject project, String schemaName, String functionName, boolean isFunction) {
		this.project      = project;
		this.schemaName   = schemaName; 
		this.functionName = functionName;
		this.isFunction   = isFunction;
	}

	public boolean isFunction() {
		return isFunction;
	}

	/**
	 * The function's schema.
	 */
	public String getSchemaName() {
		return schemaName;
	}

	/**
	 * The name of the function.
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * Returns the arguments unchanged.
	 */
	public EList getOrderedArguments(EList arguments) {
		// Returns the same list instance, so callers get the arguments in the order they passed
		// them.
		return arguments;
	}

	/**
	 * Returns the wildcard label when the given segment's mappable is a Wildcard,
	 * otherwise an empty string.
	 */
	public String getSourceArgumentName(MappableReferenceExpression forMappableSegment, int argIndex) {
		// Only the mappable of the last segment is examined; argIndex is not used.
		EObject mappable = forMappableSegment.getLastSegment().getMappable();
		String  name = "";  //$NON-NLS-1$
		if (mappable instanceof XSDWildcard) {
			XSDWildcard wildcard = (XSDWildcard) mappable;
			// A wildcard held in a particle gets the message or element label, depending on the
			// helper's check; a wildcard in any other container gets the attribute label.
			if (wildcard.getContainer() instanceof XSDParticle) {
				if (MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wildcard))
					name = _wildcardMessage;	
				else
					name = _wildcardElement;
			}
			else {
				name = _wildcardAttribute;
			}
		}
		return name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.map.ICalledFunction#getRequiredProjects()
	 */
	public List getRequiredProjects() {
		// Returns an immutable single-element list holding the project given to the constructor.
		return Collections.singletonList(this.project); 
	}
}
