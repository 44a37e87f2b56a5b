package com.ibm.etools.mft.map.protocol;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class MapProtocolComposer {

	private static final String _MSET_PARAM_SPACE = "mset"; //$NON-NLS-1$

	private static final String _RDB_PARAM_SPACE = "rdb"; //$NON-NLS-1$

	private static final String _MAIN_MAP_ROUTINE = "mainMap"; //$NON-NLS-1$

	private static final String _SUB_MAP_ROUTINE = "subMap"; //$NON-NLS-1$

	public static final String PROTOCOL_MAP = "map"; //$NON-NLS-1$

	private static final String _SOURCE_PARAM_SPACE = "source"; //$NON-NLS-1$

	private static final String _TARGET_PARAM_SPACE = "target"; //$NON-NLS-1$

	private static final String _VARIABLE_SYMBOL_SPACE = "variable"; //$NON-NLS-1$

	/**
	 * Get the URI string from the full path string of a mfmap
	 * @param fullPath
	 * @return the URI string of the mfmap path
	 */
	public String getURIForPath(String fullPath) {
		String symbolString = ""; //$NON-NLS-1$
		// The fragment is split off first so that a "/" inside it is not treated as a path
		// segment. It is appended back unchanged. For example, "/proj/a/b.mfmap#r" gives
		// "a/b.mfmap#r".
		int symbolStartIndex = fullPath.indexOf("#"); //$NON-NLS-1$
		if (symbolStartIndex != -1) {
			symbolString = fullPath.substring(symbolStartIndex);
			fullPath = fullPath.substring(0, symbolStartIndex);
		}
		IPath pathObj = new Path(fullPath);
		// Drops the first segment of the path. If the path has only one segment, the result is an
		// empty path and only the fragment is returned.
		String uriPath = pathObj.removeFirstSegments(1).toString();
		return uriPath + symbolString;
	}

	/**
	 * Compose the Map Protocol symbol URI string
	 * @param bIsMainMap true if the URI is for a main map symbol, false if it is for a sub map (function) symbol
	 * @param mapName the file name of the mfmap that contains the map routine
	 * @param routineName the name of the map routine
	 * @return the Map Protocol symbol URI string
	 */
	public String composeMapProtocolSymbol(boolean bIsMainMap,
			String mapName, String routineName) {
		StringBuffer sb = new StringBuffer();
		sb.append(composeRoutine(bIsMainMap, mapName, routineName));
		return sb.toString();
	}

	protected String composeParameterList(String paramSpace, List parameterList) {
		ListIterator iterator = parameterList.listIterator();
		StringBuffer sb = new StringBuffer();

		while (iterator.hasNext()) {
			Object object = iterator.next();
			// Elements that are not MapProtocolMessageParameter are skipped silently, so a list of
			// other objects yields an empty string.
			if (object instanceof MapProtocolMessageParameter) {
				MapProtocolMessageParameter nextParam = (MapProtocolMessageParameter) object;
				sb.append("@"
						+ paramSpace + "?");
				sb.append(nextParam.getParamName() + "#");
	
				// Without a namespace the item is written as kind:name. parseParameterList then
				// uses the last ":" to tell namespace from name, so a namespace may contain ":"
				// but a name may not.
				if (nextParam.getNamespaceName() != null) {
					sb.append("mset:" + nextParam.getMessageSetName()
							+ "!"
							+ nextParam.getItemKind() + ":"
							+ nextParam.getNamespaceName() + ":"
							+ nextParam.getItemName());
				}
				else {
					sb.append("mset:" + nextParam.getMessageSetName()
							+ "!"
							+ nextParam.getItemKind() + ":"
							+ nextParam.getItemName());
				}
				String typeNameSpace = nextParam.getTypeNameSpace();
				String typeName = nextParam.getTypeName();
				// The "!/type" suffix is written only when a type name exists. A type namespace
				// without a type name is dropped.
				if (typeName != null) {
					if (typeNameSpace != null) {
						sb.append("!/" + typeNameSpace + ":" + typeName);
					}
					else {
						sb.append("!/" + typeName);
					}
				}
			}
		}
		return sb.toString();
	}

	protected String composeRoutine(boolean bIsMainMap, String mapName,
			String routineName) {
		StringBuffer sb = new StringBuffer(MapProtocolComposer.PROTOCOL_MAP
				+ "://"); //$NON-NLS-1$

		if (bIsMainMap) {
			sb.append(MapProtocolComposer._MAIN_MAP_ROUTINE);
		}
		else {
			sb.append(MapProtocolComposer._SUB_MAP_ROUTINE);
		}
		// mapName and routineName are appended as given, with no escaping. A "#" or "/" inside
		// them would change how getSchemaName and getRoutineName split the URI.
		sb.append("/" + mapName + "#" + routineName); //$NON-NLS-1$ //$NON-NLS-2$

		return sb.toString();
	}

	public String composeSourceAndTargetParameterList(List sourceParamList,
			List targetParamList) {
		StringBuffer sb = new StringBuffer();
		sb.append(composeParameterList(MapProtocolComposer._SOURCE_PARAM_SPACE,
				sourceParamList));
		sb.append(composeParameterList(MapProtocolComposer._TARGET_PARAM_SPACE,
				targetParamList));

		return sb.toString();
	}

	/**
	 * Get the module name from a Map Protocol URI string
	 * @param uri a Map Protocol URI string
	 * @return the module name, or an empty string if the routine has none
	 */
	public String getModuleName(String uri) {
		/* Assume a routine string is in the format of <mainRoutine> or <intTemplateName.mainRoutine> */
		int activeNamePlace = uri.indexOf("#"); //$NON-NLS-1$
		uri = uri.substring(activeNamePlace + 1);
		activeNamePlace = uri.indexOf("."); //$NON-NLS-1$
		if (activeNamePlace == -1) {
			return ""; //$NON-NLS-1$
		}

		String moduleName = uri.substring(0, activeNamePlace);

		return moduleName;
	}

	/**
	 * Get the routine name from a URI string
	 * @param uri a Map Protocol URI string
	 * @return the routine name
	 */
	public String getRoutineName(String uri) {
		/* Assume a routine string is in the format of <mainRoutine> or <intTemplateName.mainRoutine> */
		int activeNamePlace = uri.indexOf("#"); //$NON-NLS-1$
		uri = uri.substring(activeNamePlace + 1);
		activeNamePlace = uri.indexOf("."); //$NON-NLS-1$
		if (activeNamePlace == -1) {
			return uri;
		}
		// Only the first "." splits the string. For example, "#T.a.b" gives the routine "a.b".
		return uri.substring(activeNamePlace + 1);
	}

	/**
	 * Get the schema (file) name of the map routine
	 * @param uri a Map Protocol URI string
	 * @return the schema (file) name
	 */
	public String getSchemaName(String uri) {
		int slashPlace = uri.lastIndexOf("/"); //$NON-NLS-1$
		int fragmentPlace = uri.indexOf("#"); //$NON-NLS-1$
		// The name must lie strictly between the last "/" and the first "#". If the uri has no
		// "#", or the name is empty, the result is "".
		if ((fragmentPlace - slashPlace) > 1) {
			return uri.substring(slashPlace + 1, fragmentPlace);
		}
		else {
			return ""; //$NON-NLS-1$
		}

	}
	
	/**
	 * @param uri a Map Protocol URI string
	 * @return true if the URI is for a main map symbol, otherwise false
	 */
	public boolean isMainMapProtocol (String uri) {
		// The +3 skips "://" after "map". The uri must contain a "/" after that point, otherwise
		// substring throws.
		int schemaStartIndex = PROTOCOL_MAP.length() + 3;
		int schemaEndIndex = uri.indexOf("/", schemaStartIndex); //$NON-NLS-1$
		String schemaString = uri.substring(schemaStartIndex, schemaEndIndex);
		if (schemaString.equals(_MAIN_MAP_ROUTINE)) {
			return true;			
		}
		return false;
	}

	/**
	 * Parse a Map Protocol URI string for a symbol string
	 * @param parameterListString a parameter list string from a Map Protocol URI string
	 * @return a List of Map Protocol parameter symbol objects
	 */
	public List parseParameterList(String parameterListString) {
		List parameterList = new ArrayList();

		if ((parameterListString == null) || (parameterListString.length() == 0)) {
			return parameterList;
		}

		// Get rid of the first @ in the string
		String paramListString = parameterListString.substring(1);

		String targetParamList = null;
		boolean bIsSource = true;

		int currentIndex = paramListString.indexOf('@');

		while (paramListString != null) {
			if (currentIndex != -1) {
				targetParamList = paramListString.substring(0, currentIndex);
				paramListString = paramListString.substring(currentIndex + 1);
			}
			else {
				// This is the last parameter in the list
				targetParamList = paramListString;
				paramListString = null;
			}
			// Any segment that does not begin with "source" is treated as a target. The +1 skips
			// the "?" separator.
			if (targetParamList.startsWith(MapProtocolComposer._SOURCE_PARAM_SPACE)) {
				targetParamList = targetParamList
						.substring(MapProtocolComposer._SOURCE_PARAM_SPACE
								.length() + 1);
				bIsSource = true;
			}
			else {
				targetParamList = targetParamList
						.substring(MapProtocolComposer._TARGET_PARAM_SPACE
								.length() + 1);
				bIsSource = false;
			}

			// Get the parameter name
			int questionMarkIndex = targetParamList.indexOf('#');
			String paramName = targetParamList.substring(0, questionMarkIndex);

			// Get the message set name
			String messageSetPath = targetParamList.substring(questionMarkIndex + 1);
			int colonIndex = messageSetPath.indexOf(':');
			// The message set name runs from the first ":" (after "mset") to the next "!". It
			// therefore must not contain "!".
			int messageSetIndex = messageSetPath.indexOf('!', colonIndex + 1);
			String messageSetName = messageSetPath.substring(colonIndex + 1, messageSetIndex);
			String itemPath = messageSetPath.substring(messageSetIndex + 1);

			// Get the item kind and namespace name and item name
			int colon2Index = itemPath.indexOf(':', 0);
			String itemKind = itemPath.substring(0, colon2Index);
			String itemNamespaceNamepathString = itemPath.substring(colon2Index + 1);
			String typeNamespaceName;
			String typeName;
			String itemNamespaceName;
			String itemName;

			// "!/" marks the optional type part written by composeParameterList. The item part
			// before it is split on its last ":".
			int typeIndex = itemNamespaceNamepathString.indexOf("!/", 0);
			typeNamespaceName = null;
			typeName = null;
			itemNamespaceName = null;

			if (typeIndex != -1) {
				String itemNamespaceNamepath = itemNamespaceNamepathString
						.substring(0, typeIndex);

				int colon3Index = itemNamespaceNamepath.lastIndexOf(":");
				if (colon3Index != -1) {
					itemNamespaceName = itemNamespaceNamepath.substring(0,
							colon3Index);
					itemName = itemNamespaceNamepath.substring(colon3Index + 1);
				}
				else {
					itemName = itemNamespaceNamepath;
				}

				// Get the item type namespace and name
				String typeNamespaceNamepath = itemNamespaceNamepathString
						.substring(typeIndex + 2);
				int colon4Index = typeNamespaceNamepath.lastIndexOf(":");
				if (colon4Index != -1) {
					typeNamespaceName = typeNamespaceNamepath.substring(0,
							colon4Index);
					typeName = typeNamespaceNamepath.substring(colon4Index + 1);
				}
				else {
					typeName = typeNamespaceNamepath;
				}
			}
			else {
				int colon3Index = itemNamespaceNamepathString.lastIndexOf(":");
				if (colon3Index != -1) {
					itemNamespaceName = itemNamespaceNamepathString.substring(0, colon3Index);
					itemName = itemNamespaceNamepathString.substring(colon3Index + 1);
				}
				else {
					itemName = itemNamespaceNamepathString;
				}
			}

			MapProtocolSourceTargetParameter nextParameter = new MapProtocolSourceTargetParameter(
					paramName, messageSetName, itemKind, itemNamespaceName,
					itemName, typeNamespaceName, typeName, bIsSource);
			parameterList.add(nextParameter);

			if (paramListString != null) {
				// Segments are split on every "@". A parameter field containing "@" would break
				// parsing.
				currentIndex = paramListString.indexOf('@');
			}
		}

		return parameterList;
	}
}
