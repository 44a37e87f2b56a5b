/*
 * Turns ESQL left-hand-side field references into schema path descriptors for data lineage,
 * working as a statement visitor. getFullSchemaPath and
 * getSchemaPathUnderCorrelationForRefVariable build segment lists from a reference's root name,
 * optional domain and path terms, and handle a reference variable through its recorded target
 * paths. When no domain can be found under a body correlation name, they return two guesses: one
 * under MRM with a wildcard root element and one under XMLNSC. Built-in function calls are
 * recorded per scope element and line number, keyed by the top of inScopeIndices, so a scope must
 * be pushed before anything is recorded. A symbol-table lookup and a routine-signature parser sit
 * alongside.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.NameClause;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.SpaceClause;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.lineage.util.EsqlPathHelper;
import com.ibm.etools.mft.esql.lineage.util.EsqlPathHelper.SchemaPathDescriptor;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.icu.util.StringTokenizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class EsqlDataLineage extends AbstractStatementVisitor {
	
	/**
	 * Fetched once, when the class is initialised, from the URI plugin's dependency graph schema;
	 * both resolve methods query it on a single column.
	 */
	protected static final SymbolTable SYMBOL_TABLE = (SymbolTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable");

	/**
	 * The top element selects which inner map addBuiltInFunctionMap and the one-scope
	 * applyBuiltInFunctionCallToNewLineNumber read and write.
	 */
	private Stack <ElementInfo> inScopeIndices;
	private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;	// tracks values of referenced variables only
	
//<P> - support built-in routine lineage
	private HashMap<ElementInfo, HashMap<Integer, HashSet<String>>> builtInFunctionsCalled;
	private HashMap<Integer, ArrayList<String>> UDRInAssignment;	// tracks UDR calls in assignment
//</P>
		
	public Set<EsqlPathHelper.SchemaPathDescriptor> getFullSchemaPath(LeftValue leftValue) {
		// The root identifier decides the starting point. A root correlation name takes its domain
		// from the first term, a body correlation name starts with an empty domain, and a
		// reference variable seeds exprSegments with its first recorded path. Any other root
		// leaves domain null, so the loop adds nothing and the empty set is returned.
		boolean isBodyCorrelationName = false;
		Set<SchemaPathDescriptor> answer  = new HashSet<SchemaPathDescriptor>();
		String domain = null;
		ArrayList<SchemaReferenceInfo> fullRefList = null;	// references the entire schema
		Identifier exprIdentifier = leftValue.getIdentifier();
		// A missing identifier, a missing term list or an empty term list gives back the empty
		// mutable set.
		if (exprIdentifier == null) return answer;
		PathComponentList components = leftValue.getTerms();
		if (components == null) return answer;
		List<String> exprSegments = new ArrayList<String>(components.getEntryCount());
		
		Iterator<SyntaxNode> i = components.getSyntaxNodes().iterator();
		if (!i.hasNext()) return answer;
			
		String rootName = exprIdentifier.getIdentifier();
		// The first term is consumed here as the domain, so the later loop collects only the
		// remaining terms. If that term has no usable name, domain stays null and nothing is
		// produced.
		if (EsqlPathHelper.rootCorrelationNames.contains(rootName)) {
			exprSegments.add(rootName);
			SyntaxNode term = i.next();
			if (term instanceof PathElement) {
				NameClause name = ((PathElement)term).getElementName();
				if (name != null) {
					Identifier id = name.getIdentifier();
					if (id != null) {
						domain = id.getIdentifier();
						exprSegments.add(domain);
					}
				}
			}
		} else if (EsqlPathHelper.bodyCorrelationNames.contains(rootName)) {
			isBodyCorrelationName = true;
			domain = "";
		} else if (isReferencedVariableIdentifier(rootName)) {
			// Only the first recorded path is used here; the do-while loop walks the rest through
			// refIdx. The domain is taken only when the second segment is a known domain, else it
			// is left empty for later recovery.
			fullRefList = getReferencedVariableValue(rootName);
			exprSegments.addAll(fullRefList.get(0).getEsqlPathSegs());
			if (exprSegments.size() >= 2 && EsqlPathHelper.allDomains.contains(exprSegments.get(1))) {
				domain = exprSegments.get(1);
			} else {
				domain = "";
			}
		}
		
		// One pass for a direct path, one pass per recorded path of a reference variable. answer
		// is reassigned on each pass that has expression segments, so the returned set comes from
		// the last such pass.
		boolean repeat = true;
		int refIdx = -1;
		List<String> segments = new ArrayList<String>(components.getEntryCount());
		do {
			refIdx++;
			if (domain != null) {
				// Terms are read only on the first pass; later passes reuse the same segments,
				// since the iterator is already exhausted.
				if (segments.size() == 0) {
					while (i.hasNext()) {
						SyntaxNode term = i.next();
						if (term instanceof PathElement) {
							PathElement pathElem = (PathElement)term;
							String index = null;
							// The space clause supplies an optional prefix: identifier text, "*"
							// for a times wildcard or missing expression, or the expression's id
							// string. A term with prefix p and name a becomes "p:a". A name
							// without an identifier becomes "*", and a missing name becomes "".
							SpaceClause index2 = pathElem.getSpace();
							if (index2 != null) {
								Identifier id = index2.getIdentifier();
								if (id != null) {
									index = id.getIdentifier();
								} else {
									if (index2.getTimes() != null) {
										index = "*";
									} else {
										Expression exp = index2.getExpression();
										if (exp != null) {
											index = exp.getIdString();
										} else {
											index = "*";
										}
									}
								}
							}
							String pathSegment = "";
							NameClause elemName = pathElem.getElementName();
							if (elemName != null) {
								Identifier id = elemName.getIdentifier();
								if (id != null) {
									pathSegment = id.getIdentifier();
								} else {
									pathSegment = "*";
								}
							}
							segments.add(index == null ? pathSegment : index + ":" + pathSegment);
						}
					}
				}
				int exprSegCount = exprSegments.size();
				
//<1> - domain not explicitly mentioned
				if (exprSegments.size() > 0 && EsqlPathHelper.bodyCorrelationNames.contains(exprSegments.get(0))) {
					isBodyCorrelationName = true;
					if (domain.isEmpty()) {	// domain not explicitly mentioned
						if (exprSegments.size() >= 2 && EsqlPathHelper.allDomains.contains(exprSegments.get(1))) {
							domain = exprSegments.get(1);
						} else {
							if (segments.size() >= 1 && EsqlPathHelper.allDomains.contains(segments.get(0))) {
								domain = segments.get(0);
							}
						}
					}
					// Still no domain, so both guesses are returned at once. For root B and terms
					// a, b this gives [B, MRM, *, a, b] flagged true and [B, XMLNSC, a, b] flagged
					// false. Any remaining recorded paths are not visited.
					if (domain.isEmpty() && EsqlPathHelper.bodyCorrelationNames.contains(exprSegments.get(0))) {
//<2> - (with body correlation name) assume that schema path is under "MRM.*" or "XMLNSC.*" under that body correlation name
						domain = "MRM";
						Set<SchemaPathDescriptor> result = new HashSet<SchemaPathDescriptor>(1);
						List<String> mrmFullPath = new ArrayList<String>();
						mrmFullPath.add(exprSegments.get(0));
						mrmFullPath.add(domain);
						mrmFullPath.add("*");
						mrmFullPath.addAll(segments);
						result.add(new SchemaPathDescriptor(true, mrmFullPath, domain, true));
						List<String> xmlPath = new ArrayList<String>();
						domain = "XMLNSC";
						xmlPath.add(exprSegments.get(0));
						xmlPath.add(domain);
						xmlPath.addAll(segments);
						result.add(new SchemaPathDescriptor(false, xmlPath, domain, true));
						return result;
					}
				}
				// A body correlation root always lands here, because its branch leaves domain
				// empty and adds nothing to exprSegments. Explicit domain terms stay inside
				// segments.
				if (domain.isEmpty() && EsqlPathHelper.bodyCorrelationNames.contains(rootName)) {
//<2> - (with body correlation name) assume that schema path is under "MRM.*" or "XMLNSC.*" under that body correlation name
					domain = "MRM";
					Set<SchemaPathDescriptor> result = new HashSet<SchemaPathDescriptor>(1);
					List<String> mrmFullPath = new ArrayList<String>();
					mrmFullPath.add(rootName);
					mrmFullPath.add(domain);
					mrmFullPath.add("*");
					mrmFullPath.addAll(segments);
					result.add(new SchemaPathDescriptor(true, mrmFullPath, domain, true));
					List<String> xmlPath = new ArrayList<String>();
					domain = "XMLNSC";
					xmlPath.add(rootName);
					xmlPath.add(domain);
					xmlPath.addAll(segments);
					result.add(new SchemaPathDescriptor(false, xmlPath, domain, true));
					return result;
				}
				
				// fullPath joins the expression segments and the terms. For domains in
				// domainsSkipRootElement, a "*" is inserted after the domain unless one is already
				// there: [R, D, a] becomes [R, D, *, a], while [R, D, *, a] is kept as is. The
				// descriptor's first flag records whether the root element was skipped.
				if (exprSegCount > 0) {
					answer = new HashSet<SchemaPathDescriptor>(1);
					List<String> path = new ArrayList<String>();
					List<String> fullPath = new ArrayList<String>();
					fullPath.addAll(exprSegments);
					fullPath.addAll(segments);
					if (domain.isEmpty()) {	// domain not explicitly mentioned
						if (exprSegments.size() >= 2 && EsqlPathHelper.allDomains.contains(exprSegments.get(1))) {
							domain = exprSegments.get(1);
						} else {
							if (segments.size() >= 1 && EsqlPathHelper.allDomains.contains(segments.get(0))) {
								domain = segments.get(0);
							}
						}
					}
					if (EsqlPathHelper.domainsSkipRootElement.contains(domain)) {
						path.add(fullPath.get(0));
						path.add(fullPath.get(1));
						if (fullPath.size() <= 2 || !"*".equals(fullPath.get(2))) path.add("*");
						for (int p = 2; p < fullPath.size(); p++) {
							path.add(fullPath.get(p));
						}
					} else {
						path.addAll(fullPath);
					}
					answer.add(new SchemaPathDescriptor(EsqlPathHelper.domainsSkipRootElement.contains(domain), path, domain, isBodyCorrelationName));
				}
			}
			// Loads the next recorded path and recomputes its domain from the second segment
			// before repeating; the terms collected on the first pass are appended again.
			if (fullRefList != null) {
				if (fullRefList.size() > refIdx + 1) {
					repeat = true;
					exprSegments.clear();
					exprSegments.addAll(fullRefList.get(refIdx + 1).getEsqlPathSegs());
					
//<1> - domain not explicitly mentioned
					if (exprSegments.size() >= 2 && EsqlPathHelper.allDomains.contains(exprSegments.get(1))) {
						domain = exprSegments.get(1);
					} else {
						domain = "";
					}
				} else {
					repeat = false;
				}
			} else {
				repeat = false;
			}
		} while (repeat);
		return answer;
	}

	/**
	 * Uses this visitor's in-scope variable map.
	 */
	private Set<SchemaPathDescriptor> getSchemaPathUnderCorrelationForRefVariable(LeftValue leftValue) {
		return getSchemaPathUnderCorrelationForRefVariable(inScopeReferencedVariablesMap, leftValue);
	}
	
	/**
	 * For each recorded target of the variable, joins that path with the reference's terms and
	 * maps it to descriptors by domain. Returns the immutable empty set when the identifier is
	 * missing or the variable has no recorded target. answer is reassigned per target, so the last
	 * target that yields paths decides the result.
	 */
	private Set<SchemaPathDescriptor> getSchemaPathUnderCorrelationForRefVariable(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> refVariables, LeftValue leftValue) {
		Set<SchemaPathDescriptor> answer = Collections.emptySet();
		String domain = null;
		ArrayList<SchemaReferenceInfo> fullRefList = null;	// references the entire schema
		Identifier exprIdentifier = leftValue.getIdentifier();
		if (exprIdentifier == null) return answer;
		String refVarName = exprIdentifier.getIdentifier();
		fullRefList = getReferencedVariableValue(refVariables, refVarName);
		if (fullRefList == null || fullRefList.isEmpty()) return answer;
			
		for (SchemaReferenceInfo fullRef : fullRefList) {
			List<String> orgExprSeg = fullRef.getEsqlPathSegs();
			int orgExprSegCount = orgExprSeg.size();
			List<String> exprSegments = new ArrayList<String>(orgExprSegCount);
			exprSegments.addAll(orgExprSeg);
			String rootName = orgExprSeg.get(0);
			// Index in segments where schema nodes start, after root and domain. It drops to 1
			// when a body correlation name has no domain after it.
			int startingNodeIdx = 2;
			// The returned list is exprSegments itself, extended in place.
			List<String> segments = getPathSegments(leftValue, exprSegments);
	
			//<1> - domain not explicitly mentioned
			if (segments.size() > 1 && (EsqlPathHelper.rootCorrelationNames.contains(rootName) || EsqlPathHelper.isMQHeaders(domain))) {
				domain = segments.get(1);
			} else if (EsqlPathHelper.bodyCorrelationNames.contains(rootName)) {
				if (segments.size() > 1 && EsqlPathHelper.allDomains.contains(segments.get(1))) {
					domain = segments.get(1);
				} else {
					domain = "";
					startingNodeIdx = 1;
				}
			}
			
			int size = segments.size();
			// Nothing is added for a target unless there are nodes beyond the domain.
			if (size > startingNodeIdx) {
				// With root B and segments [B, a, b] (startingNodeIdx 1) this yields [B, MRM, *,
				// a, b] and [B, XMLNSC, a, b].
				if (domain.length() == 0) {
					// no domain known: assume the path is under either MRM or XMLNSC
					answer = new HashSet<SchemaPathDescriptor>(2);
					List<String> mrmPath = new ArrayList<String>(size);
					domain = "MRM";
					mrmPath.add(rootName);
					mrmPath.add(domain);
					mrmPath.add("*");
					
					for (int p = startingNodeIdx; p < size; p++) {
						mrmPath.add(segments.get(p));
					}
					answer.add(new SchemaPathDescriptor(true, mrmPath, domain, true));
			
					List<String> xnscPath = new ArrayList<String>(size);
					domain = "XMLNSC";
					xnscPath.add(rootName);
					xnscPath.add(domain);
					for (int p = startingNodeIdx; p < size; p++) {
						xnscPath.add(segments.get(p));
					}
					answer.add(new SchemaPathDescriptor(false, xnscPath, domain, true));
				} else {
					// The wildcard is added only when the recorded path stopped at the domain.
					// Target [R, D] with term x gives [R, D, *, x], while [R, D, top] with x gives
					// [R, D, top, x].
					if (EsqlPathHelper.domainsSkipRootElement.contains(domain)) {
						answer = new HashSet<SchemaPathDescriptor>(1);
						List<String> path = new ArrayList<String>(size);
						path.add(rootName);
						path.add(domain);
						if (orgExprSeg.size() <= startingNodeIdx) path.add("*");
	
						for (int p = startingNodeIdx; p < size; p++) {
							path.add(segments.get(p));
						}
						answer.add(new SchemaPathDescriptor(true, path, domain, false));
					} else {
						// Retain-root domains use the segments unchanged. MQ header domains are
						// rebased under "WMBMessageHeaders". A domain in neither set adds nothing.
						if (EsqlPathHelper.domainsRetainRootElement.contains(domain)) {
							answer = new HashSet<SchemaPathDescriptor>(1);
							answer.add(new SchemaPathDescriptor(false, segments, domain, false));
						} else if (EsqlPathHelper.isMQHeaders(domain)) {
							answer = new HashSet<SchemaPathDescriptor>(1);
							List<String> path = new ArrayList<String>(size + 1);
							path.add("WMBMessageHeaders");
							path.add(domain);
							for (int p = startingNodeIdx; p < size; p++) {
								path.add(segments.get(p));
							}
							answer.add(new SchemaPathDescriptor(false, path, domain, false));
						}
					}
				}
			}
		}
		return answer;
	}

	/**
	 * Appends to the caller's list and returns it. The first term adds its whole id string,
	 * skipped when null, and later terms add name or "prefix:name" built as in getFullSchemaPath.
	 * A null or empty term list returns the list unchanged.
	 */
	private List<String> getPathSegments(LeftValue leftValue, List<String> exprSegments) {
		PathComponentList components = leftValue.getTerms();	//FIXME duplicate code
		if (components == null) return exprSegments;
		Iterator<SyntaxNode> i = components.getSyntaxNodes().iterator();
		if (!i.hasNext()) return exprSegments;
		SyntaxNode term = i.next();
		if (term instanceof PathElement) {
			PathElement pathElem = (PathElement)term;
			String pathSegment = pathElem.getIdString();
			// skip a missing path segment
			if (pathSegment != null) exprSegments.add(pathSegment);
		}

		List<String> segments = new ArrayList<String>(components.getEntryCount());
		while (i.hasNext()) {
			term = i.next();
			if (term instanceof PathElement) {
				PathElement pathElem = (PathElement)term;
				String index = null;
				SpaceClause index2 = pathElem.getSpace();
				if (index2 != null) {
					Identifier id = index2.getIdentifier();
					if (id != null) {
						index = id.getIdentifier();
					} else {
						if (index2.getTimes() != null) {
							index = "*";
						} else {
							Expression exp = index2.getExpression();
							if (exp != null) {
								index = exp.getIdString();
							} else {
								index = "*";
							}
						}
					}
				}
				String pathSegment = "";
				NameClause elemName = pathElem.getElementName();
				if (elemName != null) {
					Identifier id = elemName.getIdentifier();
					if (id != null) {
						pathSegment = id.getIdentifier();
					} else {
						pathSegment = "*";
					}
				}
				exprSegments.add(index == null ? pathSegment : index + ":" + pathSegment);
			}
		}
		return exprSegments;
	}
	
//<P> - support built-in routine lineage
	private void addBuiltInFunctionMap(int lineNumber, String builtInFunctionName) {
		// peek throws EmptyStackException when no scope is pushed. A name repeated on the same
		// line collapses in the set, and newly created maps or sets are stored back by the puts
		// below.
		ElementInfo index = inScopeIndices.peek();
		HashMap <Integer, HashSet<String>> map1 = builtInFunctionsCalled.get(index);
		if (map1 == null) map1 = new HashMap <Integer, HashSet<String>>();
		Integer lineNumberInt = new Integer(lineNumber);
		HashSet<String> setOfFunctions = map1.get(lineNumberInt);
		if (setOfFunctions == null) setOfFunctions = new HashSet<String>();
		setOfFunctions.add(builtInFunctionName);
		map1.put(lineNumberInt, setOfFunctions);
		builtInFunctionsCalled.put(index, map1);
	}

	/**
	 * Hands out the internal map itself, so changes by the caller are seen here.
	 */
	public HashMap<ElementInfo, HashMap<Integer, HashSet<String>>> getBuiltInFunctionsCalled() {
		return builtInFunctionsCalled;
	}
	
	public HashMap<Integer, ArrayList<String>> getUDRInAssignment() {	// returns the UDR (not built-in) called in assignment statement, using lineNumber as the key
		return UDRInAssignment;
	}
	
	/**
	 * Copying a line onto itself would change nothing, so it returns early; otherwise both sides
	 * use the current top scope.
	 */
	private void applyBuiltInFunctionCallToNewLineNumber(int oldLineNumber, int newLineNumber) {	//<P> - support built-in routine lineage
		if (oldLineNumber == newLineNumber) return;
		ElementInfo indexFromTopOfStack = inScopeIndices.peek();
		applyBuiltInFunctionCallToNewLineNumber(oldLineNumber, indexFromTopOfStack, newLineNumber, indexFromTopOfStack);
	}
	
	/**
	 * Merges the names recorded at the old scope and line into the new ones; the old entries stay
	 * in place. It returns without creating anything when the old line has no names.
	 */
	private void applyBuiltInFunctionCallToNewLineNumber(int oldLineNumber, ElementInfo oldIndex, int newLineNumber, ElementInfo newIndex) {
//<P> - support built-in routine lineage
		HashMap <Integer, HashSet<String>> map1 = builtInFunctionsCalled.get(oldIndex);
		if (map1 == null) return;
		HashSet<String> setOfFunctionNames = map1.get(new Integer(oldLineNumber));
		if (setOfFunctionNames == null || setOfFunctionNames.isEmpty()) {
			return;
		}
		map1 = builtInFunctionsCalled.get(newIndex);
		if (map1 == null) map1 = new HashMap <Integer, HashSet<String>>();
		Integer newLineNumberInt = new Integer(newLineNumber);
		HashSet<String> newSetOfFunctions = map1.get(newLineNumberInt);
		if (newSetOfFunctions == null) newSetOfFunctions = new HashSet<String>();
		newSetOfFunctions.addAll(setOfFunctionNames);
		map1.put(newLineNumberInt, newSetOfFunctions);
		builtInFunctionsCalled.put(newIndex, map1);
	}
	
	/**
	 * Rows whose PUBLIC_SYMBOL column equals the argument.
	 */
	private IRow[] resolvePublicSymbol(String publicSymbol) {
		String[] colNames = {"PUBLIC_SYMBOL"};
		String[] colValues = {publicSymbol};
		return SYMBOL_TABLE.selectRows(colNames, colValues);
	}
	
	/**
	 * Rows whose OBJ_ABSOLUTE_URI column equals the argument.
	 */
	private IRow[] resolveObjectAbsoluteURI(String objectAbsoluteURI) {
		String[] colNames = {"OBJ_ABSOLUTE_URI"};
		String[] colValues = {objectAbsoluteURI};
		return SYMBOL_TABLE.selectRows(colNames, colValues);
	}
	
	/**
	 * Compared case-insensitively against builtInRoutineClassNames; a null or empty name is never
	 * a match.
	 */
	public static boolean isBuiltInRoutineName(String name) {
		if (name != null && !name.isEmpty()) {
			boolean result = false;
			for (int i = 0; i < builtInRoutineClassNames.length; i++) {
				if (name.equalsIgnoreCase(builtInRoutineClassNames[i])) {
					result = true;
					break;
				}
			}
			return result;
		}
		return false;
	}
	
	//Parameters will be ordered as they appear in the signature, from lef to right
	private List<EsqlParamDeclProxy> decodeRoutineSignature(String signature){
		// Splits on commas, one token per parameter, keeping the signature's order. An empty
		// signature yields an empty list. Tokens that neither start with a quote nor contain a
		// space after their first character are skipped.
		List<EsqlParamDeclProxy> params = new ArrayList<EsqlParamDeclProxy>();
		
		if(signature.length() == 0){
			return params;
		}
		
		/*
		 * This function assumes signature will be String having the following format:
		 *   - paramdir, "paramName", "paramtype" repeated for 0,... in the function
		 * Anything which is not this format (es: additional *::* in the string) will break the function 
		 */
		
		String paramDir;	//IN, OUT, INOUT 
		String paramName;	//param name
		String paramType;	//with her possible *::*
		
		paramDir = null;
		paramName = null;
		paramType = null;
		
		StringTokenizer signStringTokenizer = new StringTokenizer(signature,",");
		String token = null;
		while(signStringTokenizer.hasMoreTokens()){
			token = (signStringTokenizer.nextToken()).trim();
			
			//Direction
			if((token.indexOf("\"")) == 0){
				//This is the case in which paramDir is not reported, so it should be assume to be IN by default
				paramDir = "IN";
			} else if((token.indexOf(" ") > 0)){
				//Extract the paramdir
				paramDir = token.substring(0, token.indexOf(" "));
			} else {
				//this is something we cannot understand
				continue;
			}
			
			//paramName [""]
			if((token.indexOf("\"")) > -1){
				// The name lies between the first two quotes. 'INOUT "x" CHARACTER' gives
				// direction INOUT, name x and type CHARACTER, and '"y" INTEGER::z' gives IN, y and
				// INTEGER.
				paramName = token.substring((token.indexOf("\"") + 1), (token.indexOf("\"", token.indexOf("\"") + 1)));
			} else {
				paramName = token.substring(token.indexOf(" "), (token.indexOf(" ", (token.indexOf(" ") + 1)) + 1));
			}
			
			//Parameter type, the string after ""
			if((token.indexOf("\"")) > -1){
				// The type is everything after the closing quote, trimmed, then cut before any
				// "::".
				paramType = token.substring((token.indexOf("\"", token.indexOf("\"") + 1) + 1)).trim();
			} else {
				paramType = token.substring((token.indexOf(" ", (token.indexOf(" ") + 1)) + 2)).trim();
			}
			
			//Cut type at "::", if present
			if(paramType.indexOf("::") > -1){
				paramType = paramType.substring(0, (paramType.indexOf("::")));
			}
			
			//Add parameter to list
			params.add(new EsqlParamDeclProxy(paramName, paramType, paramDir));
			
			//Reset parameters
			paramDir = null;
			paramName = null;
			paramType = null;
		}
		
		return params;
	}
}
