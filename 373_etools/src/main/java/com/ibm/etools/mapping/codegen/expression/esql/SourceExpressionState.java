/*
 * Turns a mappable reference expression into ESQL path strings. genESQLExpression dispatches on
 * the map root: main-map and sub-map message paths, source RDB paths and target RDB paths, and
 * stores the resulting list in mreInserts. Message segments become quoted ESQL identifiers.
 * Prefixes registered in the loop-reference map are replaced by their latest reference name, and
 * attribute paths gain XML.Attribute and XMLNSC.Attribute variants. The correlation and
 * select-reference setters must run before RDB generation, and whichever of
 * setCorrelationReferences or setSelectReference ran last decides whether correlation names are
 * tried first.
 */
package com.ibm.etools.mapping.codegen.expression.esql;

import com.ibm.etools.mapping.codegen.esql.CodeGenException;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDWildcard;

public class SourceExpressionState extends AbstractESQLExpressionState {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, "
		+ "5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users "
		+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private MapOperation mapOperation;
	/**
	 * Chooses between processMsgMainMapExpression and processMsgSubMapExpression for message
	 * roots.
	 */
	private boolean isMainMap = true;
	/**
	 * Maps a dotted path prefix to an ArrayList of reference names, and only the last entry is
	 * used. It is created empty here and handed out by getLoopReferences for callers to fill.
	 */
	private HashMap sourceRefs;
	String targetParserDomain = "MRM";
	/**
	 * Set to true by setCorrelationReferences and to false by setSelectReference. When false,
	 * source RDB columns go straight to the select-reference form.
	 */
	boolean processCorrelationFirst;
	/**
	 * Keyed like dbCorrelationNames and tried only when that map has no entry for the row path.
	 */
	HashMap selectWhereClauseCorrelationNames = null;
	/**
	 * Keyed by the full mappable reference path. setCorrelationReferences adds entries with putAll
	 * and never removes them.
	 */
	HashMap columnPath2resultSetAlias = new HashMap();
	HashMap selectReferences = null;
	
	HashMap resultSetLocation = null;
			
	/**
	 * Keyed by the row path, that is the reference name followed by each segment before the
	 * column, joined with dots.
	 */
	HashMap dbCorrelationNames = null;
							
	/**
	 * Replaced by a new list on every genESQLExpression call.
	 */
	protected ArrayList mreInserts;
			
	public SourceExpressionState(MapOperation mapOp, boolean isMainMap) {
		this.mapOperation = mapOp;
		this.isMainMap = isMainMap;
		resultSetLocation = new HashMap(); 
		selectReferences = new HashMap();
		processCorrelationFirst = true;
		sourceRefs = new HashMap();
	}
	
	/**
	 * Returns true only for an element declaration that matches the simple name and namespace of a
	 * message handle on a source map root. References are resolved first. An empty handle
	 * namespace is matched as a null target namespace.
	 */
	private boolean isSourceMessageBodyElement (XSDNamedComponent current) {
		Iterator sourceIter = this.mapOperation.getSourceMapRoots().iterator();
		if (!(current instanceof XSDElementDeclaration)) {
			return false;
		}
		XSDElementDeclaration currentDecl = ((XSDElementDeclaration)current).getResolvedElementDeclaration();
		while (sourceIter.hasNext()) {
			Object sourceRoot = sourceIter.next();
			if (sourceRoot instanceof IMsgMapRoot){
				MessageHandle handle = ((IMsgMapRoot)sourceRoot).getHandle();
			if (handle.getNamespaceName() == ""){
				if (currentDecl.hasNameAndTargetNamespace(handle.getSimpleName(), null)) {
					return true;
				} 
			} else if (currentDecl.hasNameAndTargetNamespace(handle.getSimpleName(), handle
					.getNamespaceName())) {
				return true;
		    }
		  }
		}
		return false;
	}
	
	/**
	 * Rewrites the passed buffer in place. It tokenises on dots, and when a growing prefix is a
	 * key, it replaces that prefix with the key's last reference name and restarts from the
	 * rewritten text. Example: with {"A.B": ["r1","r2"]}, "A.B.C" becomes "r2.C".
	 */
	private String getIterativeESQLPath(StringBuffer pathExpression, HashMap handles) {
		// Replace each path prefix that has a loop reference with the latest reference name
		StringBuffer tempESQLPath = pathExpression;
		if ((ArrayList)handles.get(pathExpression) == null) {
			StringTokenizer st = new StringTokenizer(pathExpression.toString(), ".");
			StringBuffer currentPath = new StringBuffer();
			while(st.hasMoreTokens()) {
				String nextSegment = st.nextToken();
				currentPath.append(nextSegment);
				ArrayList refPair = (ArrayList)handles.get(currentPath.toString());
				int replaceIndex = 0;
				if(st.hasMoreTokens()) {
					currentPath.append(".");
					// The replacement stops before the trailing dot, so the separator after the
					// replaced prefix stays in place.
					replaceIndex = currentPath.length() - 1;
				} else 
					replaceIndex = currentPath.length();
				if (refPair != null) {
					pathExpression.replace(0,replaceIndex, (String)refPair.get(refPair.size() - 1));
					// The tokenizer restarts because the buffer's length and contents have
					// changed.
					st = new StringTokenizer(pathExpression.toString(), ".");
					currentPath = new StringBuffer();
				}
			}
		}
		tempESQLPath.replace(0, pathExpression.length(), pathExpression.toString());
		return tempESQLPath.toString();
	}
	
	/**
	 * Joins the quoted names of named-component and wildcard segments, but only for a
	 * MsgSourceMapRoot. A segment that is a source message body element is left out and marks the
	 * path as header-relative. Header objects and the body are then rewritten to broker names, and
	 * loop references are substituted.
	 */
	private ArrayList processMsgMainMapExpression(MappableReferenceExpression mappableRef, IMsgMapRoot rootElement) {
		// Processing a message main map
		String switchName = mappableRef.getName();
		StringBuffer esqlPath = new StringBuffer();
		
		// The first segment may be the mapID, which starts with $
		if (switchName.startsWith("$")) {
			String parentMap = switchName.substring(1);
			esqlPath.append(new StringBuffer(parentMap).append(".").toString());
			switchName = switchName.substring(1);
		}	
		MapPathSegment current = mappableRef.getNextSegment();
		EObject lastMappable = null;
		boolean isMQHeader = false;
		boolean containsSegments = false;
		if (rootElement instanceof MsgSourceMapRoot) {
			while (current != null) {
				EObject componentRef = current.getMappable();
				containsSegments = true;
				if (componentRef instanceof XSDNamedComponent && isMainMap) {
					if (!this.isSourceMessageBodyElement((XSDNamedComponent)componentRef)) {
						esqlPath.append(new StringBuffer(convertQNameToESQLIdentifier(current.getEntityName())).append('.').toString());
					} else 
						isMQHeader = true;
				} else if (componentRef instanceof XSDWildcard && isMainMap) {
					esqlPath.append(new StringBuffer(convertQNameToESQLIdentifier(current.getEntityName())).append('.').toString());
				}
				current = current.getNextSegment();
				lastMappable = componentRef;
			}
		}	
		// Remove the last '.'
		
		if(esqlPath.toString().endsWith("."))
			esqlPath.deleteCharAt(esqlPath.length()-1);

		// Inspects the part after the map id. Example: "Input.\"MQRFH2\".\"usr\"" has its first 14
		// characters replaced, giving "Input_MQRFH2.\"usr\"".
		if (containsSegments)
		{
			boolean processCheckedPath = false;	
			int objectRefStart = esqlPath.indexOf(".");
			if (objectRefStart != -1)
			{
				int objectRefEnd = esqlPath.indexOf(".",objectRefStart+1);
				if (objectRefEnd != -1)
				{
					String objectName = esqlPath.substring(objectRefStart+1, objectRefEnd);	
					if (objectName.equals("\"MQRFH2\""))
					{
						esqlPath.replace(0, objectRefEnd, new StringBuffer(switchName).append("_").append("MQRFH2").toString());
						processCheckedPath = true;
					
					 }	
					else if (objectName.equals("\"MQCFH\""))
					{
						// An MQCFH object is addressed as switchName.MQPCF instead of by its own
						// name.
						esqlPath.replace(0, objectRefEnd, new StringBuffer(switchName).append(".").append("MQPCF").toString());
						processCheckedPath = true;
					}	
					else if (objectName.equals("\"LocalEnvironment\""))
						esqlPath.replace(0,  objectRefEnd, "InputLocalEnvironment");
				} else {
					String objectName = esqlPath.substring(objectRefStart + 1);
					if (objectName.equals("\"MQRFH2\""))
					{
						esqlPath.replace(0, esqlPath.length(), new StringBuffer(switchName).append("_").append("MQRFH2").toString());
						processCheckedPath = true;
					}	
					else if (objectName.equals("\"MQCFH\""))
					{
						esqlPath.replace(0, esqlPath.length(), new StringBuffer(switchName).append(".").append("MQPCF").toString());
						processCheckedPath = true;
						
					}	
					else if (objectName.equals("\"LocalEnvironment\""))
						esqlPath.replace(0, esqlPath.length(), "InputLocalEnvironment");
				}
			}
			// This applies only when a body element was skipped and no MQRFH2 or MQCFH rewrite
			// happened. It relies on the path starting with switchName: "Input.\"x\"" becomes
			// "Input_body.\"x\"".
			if (!processCheckedPath && isMQHeader)
				esqlPath.replace(0, switchName.length(), new StringBuffer(switchName).append("_body").toString());
		}		
		StringBuffer result = new StringBuffer();	

		if (sourceRefs != null){
			result.append(getIterativeESQLPath(esqlPath, sourceRefs));
		} else
			result.append(esqlPath.toString());
		return getBrokerSpecificPaths(result, lastMappable);
	}
	
	/**
	 * Appends every named-component and wildcard segment, with no body or header handling. Only
	 * the "$" map-id prefix is added in front.
	 */
	private ArrayList processMsgSubMapExpression(MappableReferenceExpression mappableRef) {
		MapPathSegment current = mappableRef.getNextSegment();
		String entityName = mappableRef.getName();
		StringBuffer esqlPath = new StringBuffer();
		EObject lastMappable = null;
	
		// The mapID starts with $
		if (entityName.startsWith("$")) {
			 String parentMap = entityName.substring(1);
			 esqlPath.append(new StringBuffer(parentMap).append(".").toString());
		}
			
		while (current != null) {
			EObject componentRef = current.getMappable();
			lastMappable = componentRef;
			if (componentRef instanceof XSDNamedComponent || componentRef instanceof XSDWildcard) {
				esqlPath.append(new StringBuffer(convertQNameToESQLIdentifier(current.getEntityName())).append('.').toString());
			}
			current = current.getNextSegment();
		}
		//Remove the last '.'
		if(esqlPath.toString().endsWith("."))
			esqlPath.deleteCharAt(esqlPath.length()-1);
		
		StringBuffer result = new StringBuffer();
		if (sourceRefs != null){
			result.append(getIterativeESQLPath(esqlPath, sourceRefs));
		} else 	
			result.append(esqlPath.toString());
		// A reference with no segments yields a single path without attribute variants.
		if (mappableRef.getSegmentCount() > 0)
			return getBrokerSpecificPaths(result, lastMappable);
		else {
			ArrayList paths = new ArrayList();
			paths.add(result.toString());
			return paths;
		} 
	}
	
	/**
	 * An attribute path yields three entries: the plain path and copies with "(XML.Attribute)" or
	 * "(XMLNSC.Attribute)" inserted before the last segment. Example: "A.\"id\"" gives
	 * "A.(XML.Attribute)\"id\"". With no dot, endindex is -1 and the marker goes at the very
	 * start.
	 */
	private ArrayList getBrokerSpecificPaths(StringBuffer stub, EObject lastMappable) {
		ArrayList result = new ArrayList();
		int endindex = stub.lastIndexOf(".");
		
		if ( (lastMappable != null) && (lastMappable instanceof XSDAttributeDeclaration)) {
			result.add(stub.toString());
			result.add(new StringBuffer(stub.subSequence(0, endindex+1).toString())
						.append("(XML.Attribute)").append(stub.subSequence(endindex+1, stub.length()).toString()).toString());
			result.add(new StringBuffer(stub.subSequence(0, endindex+1).toString())
						.append("(XMLNSC.Attribute)").append(stub.subSequence(endindex+1, stub.length()).toString()).toString());
		} else {
			result.add(stub.toString());
		}
		return result;
	}
	
	public HashMap getLoopReferences() {
		return sourceRefs;
	}
	
	public ArrayList getMREInserts() {
		return mreInserts;
	}
	/**
	 * Splits at the last colon and quotes the prefix as it stands. It quotes the name unless it is
	 * already wrapped in quotes, doubling any embedded quotes. Examples: "ns:a" gives
	 * "\"ns\":\"a\"", "a\"b" gives "\"a\"\"b\"", and "ns:" gives "\"ns\":".
	 */
	private String convertQNameToESQLIdentifier(String qname) {
		String prefix;
		String name;     
		int colIndex = qname.lastIndexOf(':');
		if (colIndex == -1) {
			name = qname;
			prefix = null;
		}
		else if (colIndex == qname.length() - 1) {
			name = "";
			prefix = qname.substring(0, colIndex);      
		}       
		else {
			name = qname.substring(colIndex + 1);
			prefix = qname.substring(0, colIndex);
		}
 		if (prefix != null) {
			// quote the prefix which should be a URI reference to a namespace 
			prefix = new StringBuffer(String.valueOf('\"')).append(prefix).append('\"').toString();
		}
		int count = name.length();
		if (count > 0 && !(name.startsWith("\"") && name.endsWith("\""))) {
			// Quote the name if appropriate
			int quoteIndex = name.indexOf('\"');
			if (quoteIndex != -1) {
				StringBuffer quotedName = new StringBuffer(String.valueOf('\"'));
				for (int j = 0; j < count; j++) {
					char c = name.charAt(j);
					if (c == '\"') {
						quotedName.append("\"\"");
					}
					else {
						quotedName.append(c);
					}
				}
				quotedName.append('\"');
				name = quotedName.toString();
			}
			else {
				name = new StringBuffer(String.valueOf('\"')).append(name).append('\"').toString();
			}
		}      
 		return prefix == null ? name : new StringBuffer(String.valueOf(prefix)).append(':').append(name).toString();
	}
	
	public MapOperation getMapOperation() {
		return this.mapOperation;
	}
	
	public void setTargetParserDomain(String domainName) {
		targetParserDomain = domainName;
	}
	
	public void setDBCorrelationReferences(HashMap dbReferences) {
		dbCorrelationNames = dbReferences;
	}
	
	/**
	 * Message roots fill mreInserts with one path, or three for attributes. RDB roots add a single
	 * string. CodeGenException is rethrown as the unchecked EMF WrappedException, so this method
	 * declares no checked exception.
	 */
	public String genESQLExpression(MappableReferenceExpression mappableRef) {
		genESQLExpression= new StringBuffer();
		MapRoot mapRoot = mappableRef.getMapRoot();
		mreInserts = new ArrayList();
		if (mapRoot instanceof IMsgMapRoot) {
			if (this.isMainMap) {
				mreInserts = processMsgMainMapExpression(mappableRef, (IMsgMapRoot)mapRoot);
			} else
				mreInserts = processMsgSubMapExpression(mappableRef);
		} else {
			try {
				if (mapRoot instanceof SourceRoot) 
					mreInserts.add(processSourceRDBPaths(mappableRef));
				else 
					mreInserts.add(processTargetRDBPaths(mappableRef));
			} catch (CodeGenException e) {
				throw new WrappedException(e);
			}
		}
		return genESQLExpression.toString();
	}
	
	/**
	 * Walks segments until the first RDB column, growing the row path used as a lookup key. It
	 * produces either "correlation.column" or the select reference plus the result-set alias
	 * looked up by the full reference path.
	 */
	private String processSourceRDBPaths(MappableReferenceExpression mappableRef) throws CodeGenException { 
		StringBuffer associatedRow = new StringBuffer(mappableRef.getName());
		MapPathSegment current = mappableRef.getNextSegment();
		StringBuffer pathExpression = new StringBuffer();
		int pathElements = 1;
		
		MapRoot mapRoot = mappableRef.getMapRoot();
		if (mapRoot != null) {
			while (current != null) {
				if (current instanceof RdbPathComponent) {
					if (((RdbPathComponent)current).getRdbMappable() instanceof RDBColumn) {
						// When correlation-first mode is off, the select-reference form is used at
						// once.
						boolean useSelectReference = processCorrelationFirst?false:true;
						String segmentKey = mappableRef.getPath();
						if (processCorrelationFirst) {
							// First check with correlations in place instead of table name
							if (dbCorrelationNames != null) {
								String correlation = (String)dbCorrelationNames.get(associatedRow.toString());
								if (correlation != null){
									pathExpression.append(new StringBuffer(correlation).append(".").append(current.getEntityName()).toString());
								} else if (selectWhereClauseCorrelationNames != null) {
									String whereCorrelation = (String)(selectWhereClauseCorrelationNames).get(associatedRow.toString());
									if (whereCorrelation != null)
										pathExpression.append(new StringBuffer(whereCorrelation).append(".").append(current.getEntityName()).toString());
									else 
										useSelectReference = true;
								} else 
									useSelectReference = true;
							} else if (selectWhereClauseCorrelationNames != null) {
								String whereCorrelation = (String)(selectWhereClauseCorrelationNames).get(associatedRow.toString());
								if (whereCorrelation != null)
									pathExpression.append(new StringBuffer(whereCorrelation).append(".").append(current.getEntityName()).toString());
								else 
									useSelectReference = true;
							}
						}
						if (useSelectReference) {
							// get the select name
							String selectEntityName = ((SelectStatement)mapRoot).getSelectName();
							if(mapRoot.eClass() == MaplangPackage.eINSTANCE.getSelectStatement()) {
								 String cutAlias = (String)(selectReferences).get(selectEntityName);
								 if (cutAlias != null) {
									 String esqlAlias = (String)columnPath2resultSetAlias.get(segmentKey);
									 pathExpression.append(new StringBuffer(cutAlias).append(".").append(esqlAlias).toString());
								 }
							}
						}
						break;
					}
				}
				associatedRow.append(new StringBuffer(".").append(current.getEntityName()).toString());
				current = current.getNextSegment();
				pathElements++;
			}
		}
						
		StringBuffer result = new StringBuffer();
		// pathElements stays 1 when there are no segments or the column is the first segment. In
		// that case, for a select root the select's reference name is appended and loop references
		// are not applied.
		if (pathElements == 1) {
			if(mapRoot.eClass() == MaplangPackage.eINSTANCE.getSelectStatement()) {
				pathExpression.append((String)(selectReferences).get(((SelectStatement)mapRoot).getSelectName()));
				result.append(pathExpression.toString());
			}
		} else {
			if (sourceRefs != null){ 
				result.append(getIterativeESQLPath(pathExpression, sourceRefs));
			} else
				result.append(pathExpression.toString());
		}
		return result.toString();
	}
	
	/**
	 * Only dbCorrelationNames is consulted. An unknown row path or a path with no column gives an
	 * empty string. A column reached while the map is null raises CodeGenException.
	 */
	private String processTargetRDBPaths(MappableReferenceExpression mappableRef) throws CodeGenException  {
		StringBuffer pairs = new StringBuffer(mappableRef.getName());
		MapPathSegment current = mappableRef.getNextSegment();
		StringBuffer pathExpression = new StringBuffer();
		while (current != null) {
			if (current instanceof RdbPathComponent) {
				if (((RdbPathComponent)current).getRdbMappable() instanceof RDBColumn) {
					if (dbCorrelationNames != null) {
						String correlation = (String)dbCorrelationNames.get(pairs.toString());
						if (correlation != null) 
							pathExpression.append(new StringBuffer(correlation).append(".").append(current.getEntityName()).toString());
					} else 
						// We shouldn't be here at all
						throw new CodeGenException("ESQLCodeGenerator: RDB paths cannot be generated");
					break;
				}
			}
			pairs.append(new StringBuffer(".").append(current.getEntityName()).toString());
			current = current.getNextSegment();
		}
		return pathExpression.toString();
	}
	
	/**
	 * Replaces both correlation maps, merges the aliases into the accumulated map and switches to
	 * correlation-first mode.
	 */
	public void setCorrelationReferences(HashMap correlationNames, HashMap condExpReferences,  HashMap resultAlias) {
		dbCorrelationNames = correlationNames;
		selectWhereClauseCorrelationNames = condExpReferences;
		columnPath2resultSetAlias.putAll(resultAlias);
		processCorrelationFirst = true;
	}

	/**
	 * Also switches correlation-first mode off for every later source RDB path.
	 */
	public void setSelectReference(String selectName, String selectReferenceName) {
		selectReferences.put(selectName, selectReferenceName);
		processCorrelationFirst = false;
	}

	public HashMap getSelectReference() {
		return selectReferences;
	}

	public void setResultSetLocation(String selectName, String resultLocation) {
		resultSetLocation.put(selectName, resultLocation);
	}
	
	/**
	 * Returns null for a select name that was never registered through setResultSetLocation.
	 */
	String getSelectResultLocation(String selectName) {
		return (String)resultSetLocation.get(selectName);
	}
}
