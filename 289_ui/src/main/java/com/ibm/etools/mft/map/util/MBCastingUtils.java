package com.ibm.etools.mft.map.util;

import com.ibm.broker.rest.Parameter;
import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.resolvers.IPathResolver;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.util.StatusException;
import com.ibm.msl.mapping.xml.XSDPathResolver;

/**
 * Casts of parts of a broker map's inputs and outputs.
 */
public class MBCastingUtils {

	/**
	 * Where the broker puts the path and query parameters of a REST API operation's request: the Parameters folder of the
	 * REST input of the local environment ("LocalEnvironment/REST/Input", the REST input the map's operation task reads).
	 */
	private static final String REST_INPUT_PARAMETERS_PATH = "LocalEnvironment/REST/Input/Parameters"; //$NON-NLS-1$

	/**
	 * Adds to the input declaration a cast of the REST parameter: a cast designator for the parameter's element in the
	 * local environment's REST input parameters, resolved against the declaration when the map has an XML schema path
	 * resolver for it. A designator bound to variable "in" gives the ref name "$in/LocalEnvironment/REST/Input/Parameters/"
	 * plus the parameter's name.
	 *
	 * @param declaration the input declaration of the map
	 * @param parameter a path or query parameter of the REST API operation
	 * @return the cast added
	 */
	public static CastDesignator addCast(DeclarationDesignator declaration, Parameter parameter) {
		CastDesignator cast = MappingFactory.eINSTANCE.createCastDesignator();
		cast.setInlinedXMLSchema(false);
		String prefix = declaration.getVariable() == null ? "" : "$" + declaration.getVariable() + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		cast.setRefName(prefix + REST_INPUT_PARAMETERS_PATH + "/" + parameter.getName()); //$NON-NLS-1$

		MappingRoot root = ModelUtils.getMappingRoot(declaration);
		IPathResolver resolver = root == null ? null : root.getPathResolver(declaration);
		if (resolver instanceof XSDPathResolver) {
			try {
				((XSDPathResolver) resolver).resolve(cast, declaration);
			} catch (StatusException e) {
				// the cast is added unresolved
			}
		}
		declaration.getCasts().add(cast);
		return cast;
	}
}
