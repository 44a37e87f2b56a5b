package com.ibm.etools.mft.map.protocol;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class MapProtocolComposer{

	public static final String PROTOCOL_MAP = "map"; //$NON-NLS-1$
	private static final String _MSET_PARAM_SPACE = "mset"; //$NON-NLS-1$
	private static final String _SOURCE_PARAM_SPACE = "source";//$NON-NLS-1$
	private static final String _TARGET_PARAM_SPACE = "target";//$NON-NLS-1$
	private static final String _PROTOCOL_QUALIFIER = "://";//$NON-NLS-1$
	public static final String WILDCARD_MSET = "*";//$NON-NLS-1$
	public static final String _MAIN_MAP_ROUTINE = "mainMap"; //$NON-NLS-1$
	public static final String _SUB_MAP_ROUTINE = "subMap"; //$NON-NLS-1$
	
	
	/**
	 * Map ESQL callable/supported flag
	 */
	public static final int CALLABLE_FROM_ESQL = 0;
	public static final int CALLABLE_FROM_MAP = 1;
	public static final int CALLABLE_FROM_MAPPING_NODE = 2;
	public static final int CALLABLE_FROM_DATAINSERT_NODE = 4;

	public static final int CALLABLE_FROM_DATAUPDATE_NODE = 8;

	public static final int CALLABLE_FROM_DATADELETE_NODE = 16;

	public static final int CALLABLE_FROM_STOREDPROC_NODE = 32;


	/**
	 * Map Compute node callable/supported flag
	 */
	public static final int CALLABLE_FROM_COMPUTE_NODE = 2;			
	/**
	 * Map Database node callable/supported flag
	 */
	public static final int CALLABLE_FROM_DATABASE_NODE = CALLABLE_FROM_DATAINSERT_NODE|
												CALLABLE_FROM_DATAUPDATE_NODE|
												CALLABLE_FROM_DATADELETE_NODE|
												CALLABLE_FROM_STOREDPROC_NODE;
	
	/**
	 * Map node usage flag
	 */
	public static final int CALLABLE_FROM_NODE = CALLABLE_FROM_COMPUTE_NODE|
											CALLABLE_FROM_MAPPING_NODE|
											CALLABLE_FROM_DATAINSERT_NODE|
											CALLABLE_FROM_DATAUPDATE_NODE|
											CALLABLE_FROM_DATADELETE_NODE|
											CALLABLE_FROM_STOREDPROC_NODE;		                              
	
	/**
	 * Drops the first path segment (the project) and keeps any '#' fragment. Example:
	 * "/proj/a/b.map#x" gives "a/b.map#x".
	 */
	public String getURIForPath(String path) {
		int lastIndex = path.indexOf("#"); //$NON-NLS-1$
        String fragment = "";//$NON-NLS-1$
        if(lastIndex != -1){
			fragment = path.substring(lastIndex);
			path = path.substring(0, lastIndex);
        }
        IPath ipath = new Path(path);
        path = ipath.removeFirstSegments(1).toString();
        if("".equals(fragment)) { //$NON-NLS-1$
        	return path;
		} else {
			return new StringBuffer(path)
				.append(fragment)
				.toString();
		}
	}
	
	public String composeMapProtocolSymbol(String projectName, String resourceName){
		return new String(new StringBuffer(PROTOCOL_MAP)
			.append(_PROTOCOL_QUALIFIER)
		    .append(projectName)
		    .append("#")//$NON-NLS-1$
		    .append(resourceName)
		    .toString());
	}
	
	/**
	 * The public symbol of a local submap called by name, e.g. "round" gives
	 * "map://subMap/#round": a submap routine with no schema, as callers of a
	 * submap by its unprefixed name look it up.
	 */
	public String composeMapProtocolSymbol(String mapName) {
		return composeMapProtocolSymbol(false, "", mapName); //$NON-NLS-1$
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

	/***********************************************************************
	 * Routine Input/output encoding
	 * 
	 * Example: mapSymbol(source?#mset:MsgSet1.Msg:NS1:define2#mset:MsgSet2.Msg:NS2:define3,target?#mset:MsgSet1.Msg:NS1:define2#mset:MsgSet2.Msg:NS2:define3)
	 * Output: source?#mset:MsgSet1.Msg:NS1:define2#mset:MsgSet2.Msg:NS2:define3!/moto1:northeast
	 * target?#mset:MsgSet1.Msg:NS1:define2#mset:MsgSet2.Msg:NS3:define1!/moto1:convnote
	 ***********************************************************************/
	protected String composeParameterList(String space, List parameterList){
		// Entries that are not MapProtocolMessageParameter are skipped, so an empty or foreign
		// list yields "". Each parameter is written as
		// "@space?name#mset:set!kind:[ns:]item[!/[typeNs:]type]", which is the layout
		// parseParameterList reads back.
		ListIterator iter = parameterList.listIterator();
		StringBuffer sb = new StringBuffer();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof MapProtocolMessageParameter) {
				MapProtocolMessageParameter routineParameter = (MapProtocolMessageParameter)obj;
				sb.append(new StringBuffer("@").append(space).append("?").toString());
				sb.append(new StringBuffer().append(routineParameter.getParamName()).append("#").toString());
				if (routineParameter.getNamespaceName() != null)
					sb.append(new StringBuffer()
						.append(_MSET_PARAM_SPACE)
						.append(":")
						.append(routineParameter.getMessageSetName())
						.append("!")
						.append(routineParameter.getItemKind())
						.append(":")
						.append(routineParameter.getNamespaceName())
						.append(":")
						.append(routineParameter.getItemName())
						.toString());
				else
					sb.append(new StringBuffer()
					.append(_MSET_PARAM_SPACE)
					.append(":")
					.append(routineParameter.getMessageSetName())
					.append("!")
					.append(routineParameter.getItemKind())
					.append(":")
					.append(routineParameter.getItemName())
					.toString());
				String typeNameSpace = routineParameter.getTypeNameSpace();
				String typeName = routineParameter.getTypeName(); 
				// The "!/" type suffix is added only when a type name exists. parseParameterList
				// relies on "!/" to tell a type apart from the item name.
				if (typeName != null){
					if (typeNameSpace != null)
						sb.append(new StringBuffer().append("!/").append(typeNameSpace).append(":").append(typeName).toString());	
					else
						sb.append(new StringBuffer().append("!/").append(typeName).toString());
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * a single routine can contains more then one message 
	 */
	public String composeSourceAndTargetParameterList(List sourceList, List targetList){
		StringBuffer sb = new StringBuffer();
		sb.append(composeParameterList(_SOURCE_PARAM_SPACE, sourceList));
		sb.append(composeParameterList(_TARGET_PARAM_SPACE, targetList));
		return sb.toString();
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

	public String getRoutineName(String publicSymbol){
		int start = publicSymbol.indexOf("#");//$NON-NLS-1$
		String routineName = publicSymbol.substring(start+1);
		int third = routineName.indexOf(".");   //$NON-NLS-1$
		if (third == -1)
			return routineName;
		else
			return routineName.substring(third+1);
	}
	
	public String getSchemaName(String publicSymbol) {
		int start = publicSymbol.lastIndexOf("/")+1; //$NON-NLS-1$
		int end = publicSymbol.indexOf("#");
		if(end - start > 0) {
			return publicSymbol.substring(start,end);
		} else {
			return "";//$NON-NLS-1$
		}
	}
	
	public List parseParameterList(String paramList){
		List retList = new ArrayList();
		if (paramList == null || paramList.length() == 0) {
			return retList; 
		}
		// The leading '@' is dropped, so each remaining '@' marks the start of the next parameter.
		String parameters = paramList.substring(1);			 
		String raw_param = null;
		int end;
		int last_end = 0; 
		
		end = parameters.indexOf('@');
		while (parameters != null){
			if (end != -1){
				raw_param = parameters.substring(0, end);
				parameters = parameters.substring(end+1);
			}  else {
				raw_param = parameters;
				parameters = null;
			}
			String routineParam = null;
			boolean sourceParam = false;
			// Anything not starting with "source" is read as a target. The extra 1 skips the '?'
			// after the space name.
			if (raw_param.startsWith(_SOURCE_PARAM_SPACE)){
				routineParam = raw_param.substring(_SOURCE_PARAM_SPACE.length() + 1);
				sourceParam = true;
			}
			else 
				routineParam = raw_param.substring(_TARGET_PARAM_SPACE.length() + 1);
			// '#', ':' and '!' must all be present, or substring throws
			// StringIndexOutOfBoundsException.
			int fragment = routineParam.indexOf('#');

			String paramName = routineParam.substring(0, fragment);
			String msgParam = routineParam.substring(fragment+1);
			
			int colon = msgParam.indexOf(':');

			colon++;
			int bang = msgParam.indexOf('!', colon);
			String messageSetName = msgParam.substring(colon, bang);
			msgParam = msgParam.substring(bang+1);
			last_end = 0;
			colon = msgParam.indexOf(':', last_end);
			String itemKind = msgParam.substring(last_end, colon);
			msgParam = msgParam.substring(colon+1);
			
			//parse the optional namespace name and message name
			last_end = 0;
			int bang_slash = msgParam.indexOf("!/");
			String namespaceName = null;
			String messageName = null;
			String typeNamespaceName = null;
			String typeName = null;
			if (bang_slash != -1){
				String namespaceMessageName = msgParam.substring(last_end, bang_slash);
				// lastIndexOf is used so that a namespace containing ':' stays whole, and only the
				// final segment becomes the name.
				colon = namespaceMessageName.lastIndexOf(":");
				if (colon != -1){
					namespaceName = namespaceMessageName.substring(last_end, colon);
					messageName = namespaceMessageName.substring(colon+1);
				} else
					messageName = namespaceMessageName;
				
				String namespaceTypeName = msgParam.substring(bang_slash+2);
				colon = namespaceTypeName.lastIndexOf(":");
				if (colon != -1){
					typeNamespaceName = namespaceTypeName.substring(last_end, colon);
					typeName = namespaceTypeName.substring(colon+1);
				} else
					typeName = namespaceTypeName;
			}
			else {
				colon = msgParam.lastIndexOf(':');
				if (colon != -1){
					namespaceName = msgParam.substring(last_end, colon);
					messageName = msgParam.substring(colon+1);
				} else
					messageName = msgParam;
			}
			
			MapProtocolSourceTargetParameter routineParameterObject = new MapProtocolSourceTargetParameter(paramName,messageSetName,itemKind,namespaceName,messageName,typeNamespaceName,typeName,sourceParam);

			retList.add(routineParameterObject);
			if (parameters != null)
				end = parameters.indexOf('@');
		}
		return retList;
	}
	/**
	 * The source parameter at the given position (counting source parameters
	 * only) of a routine signature, or null if it has fewer.
	 */
	public MapProtocolSourceTargetParameter getInputParameter(String signature, int index) {
		int count = 0;
		for (Iterator i = parseParameterList(signature).iterator(); i.hasNext();) {
			MapProtocolSourceTargetParameter param = (MapProtocolSourceTargetParameter) i.next();
			if (param.isSourceParameter() && count++ == index) {
				return param;
			}
		}
		return null;
	}

	/**
	 * The first target parameter of a routine signature, or null if it has none.
	 */
	public MapProtocolSourceTargetParameter getOutputParameter(String signature) {
		for (Iterator i = parseParameterList(signature).iterator(); i.hasNext();) {
			MapProtocolSourceTargetParameter param = (MapProtocolSourceTargetParameter) i.next();
			if (param.isTargetParameter()) {
				return param;
			}
		}
		return null;
	}

	/**
	 * The filter objects are matched against the column values through equals().
	 */
	public IRow[] getMapPublicSymbolRows(final int mapUsage){
		// selectRows compares these filters with column values through equals(obj), so each filter
		// decides whether one cell matches.
		Object nameFilter = new Object(){

			public boolean equals(Object obj) {
				return (obj.toString().startsWith(PROTOCOL_MAP + _PROTOCOL_QUALIFIER));
			}
		};
		// DATA holds the usage bit flags as a decimal string. A row matches when it shares at
		// least one bit with mapUsage. Non-numeric values never match.
		Object typeFilter = new Object(){
			public boolean equals(Object obj) {
				try{
					return ((mapUsage & Integer.parseInt(obj.toString())) > 0);					
				} catch (NumberFormatException e){
					return false;
				}
			}
		};
		
		// Keeps only rows whose absolute URI still resolves to a file.
		Object uriFilter = new Object(){
			public boolean equals(Object obj){
				if(PlatformProtocolResolver.resolveFile(obj.toString()) != null)
					return true;
				return false;
			}
		};
		return URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable") //$NON-NLS-1$
			.selectRows(new String[]{"PUBLIC_SYMBOL", "OBJ_ABSOLUTE_URI", "DATA"}, new Object[]{nameFilter,uriFilter,typeFilter}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
	}
	
	/**
	 * A null symbol counts as not a map symbol.
	 */
	public boolean isMapProtocol(String publicSymbol){
		if (publicSymbol != null && publicSymbol.startsWith(PROTOCOL_MAP + _PROTOCOL_QUALIFIER)) {
			return true;
		} else {
			return false;
		}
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

	public boolean isMapProtocolV6002(String publicSymbol){
        if(publicSymbol != null 
        		&& (publicSymbol.startsWith(PROTOCOL_MAP + _PROTOCOL_QUALIFIER + "mainMap/") //$NON-NLS-1$
        				|| publicSymbol.startsWith(PROTOCOL_MAP + _PROTOCOL_QUALIFIER + "subMap/"))){ //$NON-NLS-1$
            return true;
        } else {
            return false;
        }
	}

	public String convert(String publicSymbol) {
		//map://mainMap/map1
		StringBuffer sb = new StringBuffer(PROTOCOL_MAP + _PROTOCOL_QUALIFIER);
		int lastSlashIndex = publicSymbol.lastIndexOf('/');
		sb.append(publicSymbol.substring(lastSlashIndex + 1));
		return sb.toString();
	}

	
	
}
