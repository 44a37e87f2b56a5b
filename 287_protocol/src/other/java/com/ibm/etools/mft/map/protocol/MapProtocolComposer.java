package com.ibm.etools.mft.map.protocol;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This helper class is used by other classes to conveniently create, parse and
 * reformat URIs that resolve to symbols which contain programmatic maps.
 * 
 */
public class MapProtocolComposer {

	public static final String PROTOCOL_MAP = "map"; //$NON-NLS-1$

	private static final String _MSET_PARAM_SPACE = "mset"; //$NON-NLS-1$

	public static final String _MAIN_MAP_ROUTINE = "mainMap"; //$NON-NLS-1$

	public static final String _SUB_MAP_ROUTINE = "subMap"; //$NON-NLS-1$

	private static final String _SOURCE_PARAM_SPACE = "source"; //$NON-NLS-1$

	private static final String _TARGET_PARAM_SPACE = "target"; //$NON-NLS-1$

	private static final String _PROTOCOL_QUALIFIER = "://"; //$NON-NLS-1$

	public static final String WILDCARD_MSET = "*"; //$NON-NLS-1$

	/**
	 * Returns a URI from a file path.
	 * 
	 * @param path
	 * @return uri
	 */

	public String getURIForPath(String path) {

		// There could be a reference to an Element within the file.
		// If so we need to copy this.
		int hrefLocation = path.indexOf("#"); //$NON-NLS-1$ 
		String href = ""; //$NON-NLS-1$
		// The "#" fragment is removed before Path parsing and re-appended afterwards, so Path does
		// not alter it.
		if (hrefLocation != -1) {
			href = path.substring(hrefLocation);
			path = path.substring(0, hrefLocation);
		}

		// The data has the workspace name at the start, which must be removed
		IPath ipath = new Path(path);
		// Drops the first segment (the workspace name), so "/W/a/b.map#e" becomes "a/b.map#e".
		String filename = ipath.removeFirstSegments(1).toString();

		// Now add on the element to create the mapping specification.
		String uri = filename + href;

		return uri;
	}

	/**
	 * This method creates the prefix of create and parse a map URI reference
	 * including the scheme, protocol / object, schema, module and routine name.
	 * This includes a new element in order to define the parameter list.
	 * <em>Clients should not attempt to parse this string directly</em> but
	 * use other API in this class to do so.
	 * 
	 * @param mainMap
	 *        If true a main map routine, if false a submap.
	 * @param schemaName
	 *        Message set (broker schema) name or empty string for no schema
	 *        qualify
	 * @param mapName
	 *        The module and routine name.
	 */
	public String composeMapProtocolSymbol(boolean mainMap, String schemaName,
			String mapName) {
		StringBuffer mapProtocol = new StringBuffer();

		mapProtocol.append(composeRoutine(mainMap, schemaName, mapName));

		return mapProtocol.toString();

	}

	/**
	 * Composes a parameter symbol representing the given parameters as a String.
	 * 
	 * @param paramSpaceName
	 *        The name of the whether to use the indicated symbols. <em>Clients
	 *        should use either the Composer class' source or target space
	 *        name.</em> Failure to do so may lead to undefined behaviour.
	 */
	protected String composeParameterList(String paramSpaceName, List parameters) {
		ListIterator it = parameters.listIterator();
		StringBuffer paramList = new StringBuffer();

		while (it.hasNext()) {
			Object obj = it.next();
			// Elements of any other type are skipped silently and add nothing to the string.
			if (obj instanceof MapProtocolMessageParameter) {
				MapProtocolMessageParameter param = (MapProtocolMessageParameter) obj;
				// Write the {parameterSpace>?{ProtocolMessageParameter.getParamName>?
				// For example:
				// @source?parameter1#
				paramList.append("@" + paramSpaceName + "?"); //$NON-NLS-1$ //$NON-NLS-2$
				paramList.append(param.getParamName() + "#"); //$NON-NLS-1$

				// For non-schema "mset:Common!GLB:emplooo"
				// For a schema "mset:Common!GLB:fff:emplooo"
				// Append the remainder of the URI with the informational
				// details.
				if (param.getNamespaceName() != null) {
					paramList.append("mset:" + param.getMessageSetName() + "!" + //$NON-NLS-1$ //$NON-NLS-2$
							param.getItemKind() + ":" + param.getNamespaceName() //$NON-NLS-1$
							+ ":" + param.getItemName()); //$NON-NLS-1$
				} else {
					paramList.append("mset:" + param.getMessageSetName() + "!" + //$NON-NLS-1$  //$NON-NLS-2$
							param.getItemKind() + ":" + param.getItemName()); //$NON-NLS-1$
				}
				
				// Do we want to include the type information? If so add it here.
		        String typeNameSpaceName = param.getTypeNameSpace();
		        String typeName = param.getTypeName();

		        // The type is written only when a type name exists; a type namespace without a
		        // name is dropped.
		        if (typeName != null) {
		          if (typeNameSpaceName != null) {
		            // Example:
		            // mset:/fff:book            
		            paramList.append("!/" + typeNameSpaceName + ":" + typeName); //$NON-NLS-1$ //$NON-NLS-2$
		          } else {
		            // Example:
		            // mset:/book
		            paramList.append("!/" + typeName); //$NON-NLS-1$
		          }
		        }
			}
		}
		return paramList.toString();
	}

	/**
	 * This method creates the protocol values as a routine to place in the
	 * protocol map URI. This allows an easier reuse of this class as trying to
	 * reuse this method by including this string in other URIs would lead to
	 * conflicts if other URIs hosted these protocol URIs.
	 * 
	 * @param mainMapType
	 *        If true a main map routine, if false a submap.
	 * @param schemaName
	 *        Message set (broker schema) name or empty string for no schema
	 *        qualify
	 * @param mapName
	 *        The module and routine name.
	 */
	protected String composeRoutine(boolean mainMapType, String schemaName,
			String mapName) {
		StringBuffer mapObj = new StringBuffer(MapProtocolComposer.PROTOCOL_MAP
				+ MapProtocolComposer._PROTOCOL_QUALIFIER);
		if (mainMapType) {
			mapObj.append(MapProtocolComposer._MAIN_MAP_ROUTINE);
		} else {
			mapObj.append(MapProtocolComposer._SUB_MAP_ROUTINE);
		}

		mapObj.append("/" + schemaName + "#" + mapName); //$NON-NLS-1$  //$NON-NLS-2$

		return mapObj.toString();
	}

	/**
	 * Performs a conversion between the a set of source and target parameter
	 * definitions in this special API and a String representation of the params
	 * suitable for use in a Protocol Map URI.
	 * 
	 * @param sourceParams
	 *        The list of parameters (Instance of
	 *        {@link MapProtocolMessageParameter}) to the routine, indicating
	 *        source parameters.
	 * @param targetParams
	 *        The list of parameters (Instance of
	 *        {@link MapProtocolMessageParameter}) to the routine, indicating
	 *        target parameters.
	 */
	public String composeSourceAndTargetParameterList(List sourceParams,
			List targetParams) {
		StringBuffer paramList = new StringBuffer();

		// Add the source then target parameters to the URI.
		paramList.append(composeParameterList(
				MapProtocolComposer._SOURCE_PARAM_SPACE, sourceParams));
		paramList.append(composeParameterList(
				MapProtocolComposer._TARGET_PARAM_SPACE, targetParams));

		return paramList.toString();
	}

	/**
	 * Returns the name of the artifact that contains this map. For example: GLB
	 * 
	 * @param mapProtocol
	 * @return name
	 */
	public String getModuleName(String mapProtocol) {
		// Everything passed this is the routine name, for example: mainMap/GLB#calculatePAsAtB
		// We need this before the ".", such as "GLB"
		int startIndex = mapProtocol.indexOf("#");
		// With no '#', indexOf gives -1 and the whole string is used as the symbol.
		String symbol = mapProtocol.substring(startIndex + 1);

		int endIndex;
		// No '.' means there is no module part, so an empty name is returned; getRoutineName then
		// returns the whole symbol.
		if ((endIndex = symbol.indexOf(".")) == -1) { //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}

		return (symbol.substring(0, endIndex));
	}

	/**
	 * Returns the name of the routine in the URI of this map. For example: validateMembership.
	 * 
	 * @param mapProtocol
	 * @return name
	 */
	public String getRoutineName(String mapProtocol) {
		// Everything before this is the main routine element, for example: mainMap/GLB#calculatePAsAtB
		// We need this after the ".", such as "calculatePAsAtB"
		int startIndex = mapProtocol.indexOf("#");
		String symbol = mapProtocol.substring(startIndex + 1);

		int endIndex;
		if ((endIndex = symbol.indexOf(".")) == -1) { //$NON-NLS-1$
			return symbol;
		}

		return symbol.substring(endIndex + 1);
	}

	/**
	 * Returns the name of the schema in the URI of this map or an empty
	 * string if the map is not defined in a schema. For example: Common
	 * 
	 * @param mapProtocol
	 * @return name
	 */
	public String getSchemaName(String mapProtocol) {
		int startIndex = mapProtocol.lastIndexOf("/");
		int endIndex = mapProtocol.indexOf("#"); //$NON-NLS-1$
		// A difference of 1 means "/#", the empty schema written by composeRoutine, so an empty
		// string is returned.
		if (endIndex - startIndex > 1) {
			return mapProtocol.substring(startIndex + 1, endIndex);
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * This method determines if a string representing a map assignment and
	 * invocation is a main mapping routine.
	 * 
	 * @param mapURI
	 *        The string containing the name of the map.
	 * @return True if this is a Main Map instruction.
	 */
	public boolean isMainMapProtocol(String mapURI) {
		if (mapURI == null) {
			return false;
		}
		// Each step advances offset past the part just matched, so the checks must stay in this
		// order: scheme, "://", routine kind, then '/'.
		if (!mapURI.startsWith(MapProtocolComposer.PROTOCOL_MAP)) {
			return false;
		}
		int offset = MapProtocolComposer.PROTOCOL_MAP.length();
		if (!mapURI.regionMatches(offset,
				MapProtocolComposer._PROTOCOL_QUALIFIER, 0,
				MapProtocolComposer._PROTOCOL_QUALIFIER.length())) {
			return false;
		}
		offset += MapProtocolComposer._PROTOCOL_QUALIFIER.length();
		if (!mapURI.regionMatches(offset,
				MapProtocolComposer._MAIN_MAP_ROUTINE, 0,
				MapProtocolComposer._MAIN_MAP_ROUTINE.length())) {
			return false;
		}
		offset += MapProtocolComposer._MAIN_MAP_ROUTINE.length();
		// The trailing '/' check keeps a routine name that merely starts with "mainMap" from
		// matching.
		if (!mapURI.regionMatches(offset, "/", 0, 1)) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * This method determines if a string representing a map assignment and
	 * invocation is a submap.
	 * 
	 * @param mapURI
	 *        The string containing the name of the map.
	 * @return True if this is a submap instruction.
	 */
	public boolean isSubMapProtocol(String mapURI) {

		if (mapURI == null) {
			return false;
		}
		if (!mapURI.startsWith(MapProtocolComposer.PROTOCOL_MAP)) {
			return false;
		}
		int offset = MapProtocolComposer.PROTOCOL_MAP.length();
		if (!mapURI.regionMatches(offset,
				MapProtocolComposer._PROTOCOL_QUALIFIER, 0,
				MapProtocolComposer._PROTOCOL_QUALIFIER.length())) {
			return false;
		}
		offset += MapProtocolComposer._PROTOCOL_QUALIFIER.length();
		if (!mapURI.regionMatches(offset,
				MapProtocolComposer._SUB_MAP_ROUTINE, 0,
				MapProtocolComposer._SUB_MAP_ROUTINE.length())) {
			return false;
		}
		offset += MapProtocolComposer._SUB_MAP_ROUTINE.length();
		// The trailing '/' check keeps a routine name that merely starts with "subMap" from
		// matching.
		if (!mapURI.regionMatches(offset, "/", 0, 1)) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * Parse a map protocol element to produce a list of parameters to be
	 * placed in input trees between the last # and start of routine Name.
	 * 
	 * @param parameterString
	 *        The remainder of the URI not including the scheme, host and
	 *        paramspace.
	 */
	public List parseParameterList(String parameterString) {
		List returnValue = new ArrayList();
		// Null or empty input yields an empty list rather than an error.
		if (parameterString != null && parameterString.length() != 0) {
			// Strip the "@"
			String paramString = parameterString.substring(1);
			String nextArgument = null;

			int endIndex = paramString.indexOf('@');

			// Each pass consumes one "@"-separated argument; paramString becomes null after the
			// last one, which ends the loop. Parameter names or values containing '@' would be
			// split wrongly.
			while (paramString != null) {
				if (endIndex != -1) {
					nextArgument = paramString.substring(0, endIndex);
					paramString = paramString.substring(endIndex + 1);
				} else {
					nextArgument = paramString;
					paramString = null;
				}
				// A parameter not in the source space is taken to be in the
				// target space.

				boolean isSourceParam = false;
				if (nextArgument.startsWith(MapProtocolComposer._SOURCE_PARAM_SPACE)) {
					nextArgument = nextArgument.substring(MapProtocolComposer._SOURCE_PARAM_SPACE.length() + 1);
					isSourceParam = true;
				} else {
					// Anything not starting with "source" is assumed to be "target" and its prefix
					// length plus the "?" is skipped, so "@target?p#..." and "@source?p#..." both
					// leave "p#..." here.
					nextArgument = nextArgument.substring(MapProtocolComposer._TARGET_PARAM_SPACE.length() + 1);
					isSourceParam = false;
				}
				// Now we start to get the values
				int endOfParameter = nextArgument.indexOf('#');
				// A missing '#' gives -1 and substring throws StringIndexOutOfBoundsException; the
				// parser expects the exact shape composeParameterList writes.
				String parameterName = nextArgument.substring(0, endOfParameter);
				nextArgument = nextArgument.substring(endOfParameter + 1);
				// Skips the "mset:" prefix by finding the first ':'; for "mset:Common!GLB:emplooo"
				// the message set is "Common".
				int startOfMsgSetName = nextArgument.indexOf(':') + 1;
				int endOfMsgSetName = nextArgument.indexOf('!', startOfMsgSetName);
				String messageSet = nextArgument.substring(startOfMsgSetName, endOfMsgSetName);
				nextArgument = nextArgument.substring(endOfMsgSetName + 1);
				int startOfParamKind = 0;
				int endOfParamKind = nextArgument.indexOf(':', startOfParamKind);
				String paramKind = nextArgument.substring(startOfParamKind, endOfParamKind);
				nextArgument = nextArgument.substring(endOfParamKind + 1);
				// We now have the namespace name (if it is in a particular one)
				// and then the item name and then any type name and type namespace name if it is
				int startOffset = 0;
				// "!/" marks the optional type part appended by composeParameterList; its absence
				// means no type was written.
				int endOffset = nextArgument.indexOf("!/"); //$NON-NLS-1$
				String paramName = null; 
				String paramNamespace = null;
				String typeName = null;
				String typeNamespace = null;
				if (endOffset != -1) {
					// Get the namespace name, param name and typeNamespace and typeName
					String namespaceNameSegment = nextArgument.substring(startOffset, endOffset);
					// lastIndexOf is used so the item name is what follows the final ':'; for
					// "fff:emplooo" the namespace is "fff" and the name "emplooo". Namespaces
					// containing ':' stay intact, but an item name containing ':' would be split.
					int endOfNamespace = namespaceNameSegment.lastIndexOf(":");
					if (endOfNamespace != -1) {
						paramNamespace = namespaceNameSegment.substring(startOffset, endOfNamespace);
						paramName = namespaceNameSegment.substring(endOfNamespace+1);
					} else {
						paramName = namespaceNameSegment;
					}
					// The +2 skips the two characters of "!/".
					String typeSegment = nextArgument.substring(endOffset+2);
					endOfNamespace = typeSegment.lastIndexOf(":");
					if (endOfNamespace != -1) {
						typeNamespace = typeSegment.substring(startOffset, endOfNamespace);
						typeName = typeSegment.substring(endOfNamespace+1);
					} else {
						typeName = typeSegment;
					}
				} else {
					int endOfNamespace = nextArgument.lastIndexOf(':');
					if (endOfNamespace != -1) {
						paramNamespace = nextArgument.substring(startOffset, endOfNamespace);
						paramName = nextArgument.substring(endOfNamespace+1);
					} else {
						paramName = nextArgument;
					}
				}
				MapProtocolSourceTargetParameter param = new MapProtocolSourceTargetParameter(parameterName, messageSet, paramKind, paramNamespace, paramName, typeNamespace, typeName, isSourceParam);
				
				returnValue.add(param);
				
				// Pick up the next parameter (if another one exists)
				if (paramString != null) {
				  // Looked up again only while input remains, because paramString is null after
				  // the last argument.
				  endIndex = paramString.indexOf('@');			
				}
			}
		}
		return returnValue;
	}
}
