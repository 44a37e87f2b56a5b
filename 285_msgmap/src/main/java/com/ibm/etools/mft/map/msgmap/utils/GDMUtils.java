package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.lib.XPathAggregateLibrary;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mft.map.msgmap.visitor.FindNestedForEachVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.IGDMContainerMapping;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.api.gdm.IGDMMapping;
import com.ibm.msl.mapping.api.gdm.Mapping;
import com.ibm.msl.mapping.api.gdm.MappingGroup;
import com.ibm.msl.mapping.rdb.util.RDBXPathNameUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class GDMUtils {
	public static final String CARDINALITY_1 = "[1]"; //$NON-NLS-1$
	private static final String DotCardinality1 = ".[1]"; //$NON-NLS-1$
	private static final String SeparatorDotCardinality1 = "/.[1]"; //$NON-NLS-1$
	
	private static final String DEFAULT_VARIABLE_NAME = "var";
	
	/**
	 * Derives a variable-name stem from the last meaningful step of a GDM path, falling back to
	 * "var" when none can be found. For example, "/Root/ns:item[1]" gives "item", "$Order/." gives
	 * "Order", and "$in/spath('post')" gives "post".
	 */
	public static String getVariableNameBase(String path) {
		String base = path;
		// Only one trailing predicate is removed, so "a[1][2]" keeps "a[1]". A path that ends in
		// "]" with no "[" stays as it is.
		if (base.endsWith("]")) { // foo[1] remove [1] and look for foo
			int predicateStartPos = base.lastIndexOf('[');
			if (predicateStartPos > -1) {
				base = base.substring(0, predicateStartPos);
			}
		}
		// Only "()" is cut off, so "text()" becomes "text" and is kept as a usable name.
		if (base.endsWith("text()")) { // /Root/foo[1]/text() -> /Root/foo[1]/text
			base = base.substring(0, base.length()-2);
		}
		String lastSegment = null;
		String f = "spath('"; //$NON-NLS-1$
		// A path made only of a predicate, such as "[1]", is empty at this point and falls through
		// to the default name.
		if (base != null && base.length() > 0) {
			int slash = base.lastIndexOf("/"); //$NON-NLS-1$
			if (slash > -1) {
				if (base.length() > slash + 1) {
					String tail = base.substring(slash+1);
					// Only a "$"-rooted path uses the variable name that comes before the first
					// "/". Any other trailing "." leaves the segment null.
					if (".".equals(tail)) { //$NON-NLS-1$
						// a "." typically refers to an untyped root element. untyped roots are named such that
						// they match the model folder name, just do a substring
						if (base.startsWith("$")) { //$NON-NLS-1$
							int slash1 = base.indexOf("/"); //$NON-NLS-1$
							if (slash1 > -1) {
								lastSegment = base.substring(1, slash1);
							} else {
								lastSegment = base.substring(1);
							}
						}
					} else if (tail.startsWith(f)) { // spath('post') -> post
						int start = f.length();
						int end = tail.indexOf("'",start); //$NON-NLS-1$
						if (end > -1) {
							lastSegment = tail.substring(start,end);
						}
					} else if (!tail.startsWith("msl:db-name")) { //$NON-NLS-1$
						lastSegment = tail;
					}
				}
			} else  {
				if (base.startsWith("$")) { //$NON-NLS-1$
					lastSegment = base.substring(1);
				} else if (".".equals(base)) { //$NON-NLS-1$
					// cant do anything with .
				} else if (base.startsWith(f)) { // spath('post') -> post
					int start = f.length();
					int end = base.indexOf("'",start); //$NON-NLS-1$
					if (end > -1) {
						lastSegment = base.substring(start,end);
					} else {
						lastSegment = null;
					}
				} else if (base.startsWith("msl:db-name")) { //$NON-NLS-1$
					lastSegment = null;
				} else {
					lastSegment = base;
				}
			}
		}
		if (lastSegment != null && lastSegment.startsWith("@")) { //$NON-NLS-1$
			lastSegment = lastSegment.substring(1);
		}
		if (lastSegment != null) {
			int colon = lastSegment.indexOf(":"); //$NON-NLS-1$
			// A prefix is removed only when something follows the colon. A trailing "ns:" is kept
			// and is then filtered by the alphanumeric step.
			if (colon > -1 && lastSegment.length() > colon + 1) {
				lastSegment = lastSegment.substring(colon+1);
			}
		}
		if (lastSegment != null) {
			lastSegment = RDBXPathNameUtil.getAlphanumericName(lastSegment);
		}
		// A name that starts with a digit would not be a valid variable, so it falls back to the
		// default.
		if (lastSegment != null && lastSegment.length() > 0 && Character.isDigit(lastSegment.charAt(0))) {
			lastSegment = null;
		}
		return (lastSegment == null || lastSegment.length() == 0)?DEFAULT_VARIABLE_NAME:lastSegment;
	}

	/**
	 * Fills in only the inputs that have no variable name yet. Each new name is made unique
	 * against the whole mapping before it is set, so later inputs in the same loop also avoid the
	 * earlier ones.
	 */
	public static void setInputVariableNames(IGDMMapping mapping) {
		List<IGDMInputOutput> inputs = mapping.getInputs();
		for (IGDMInputOutput io : inputs) {
			String var = io.getVariableName();
			if (var != null && var.length() != 0) continue;
			String path = io.getPath();
			var = getVariableNameBase(path);
			var = GDMFactoryUtils.getUniqueVariableName(mapping, var);
			io.setVariableName(var);
		}
	}
	
	/**
	 * Gets a path that should be used for mapping the element's text content given its type.
	 * @param type the element's type
	 * @param path the model path of the element
	 * @return if the type is a complex type with mixed content, then the "mixed" operator
	 * is appended to path. if the type is a complex type with simple content, then the "text()" operator
	 * is appended. in all other cases, path is returned
	 */
	public static String getPathForTextContent(XSDTypeDefinition type, String path) {
		if (type instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition) type;
			XSDContentTypeCategory category = ct.getContentTypeCategory();
			if (category == XSDContentTypeCategory.SIMPLE_LITERAL) {
				path += "/"+"text"+"()"; //$NON-NLS-1$ //$NON-NLS-2$
			} else if (category == XSDContentTypeCategory.MIXED_LITERAL) {
				path += "/"+"mixed"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return path;
	}
	
	/**
	 * Adds additional primary inputs to the mapping instance. Duplicate paths are allowed.
	 * @param mapping the instance to add to
	 * @param paths all the paths that all still be mapped from the mapping instance. if empty or
	 * holding a single path, no change is made to the mapping's primary inputs. The first path must
	 * match the first primary input's path and its variable name is set to a unique value based on the
	 * path. The other primary inputs that are added get variable names that are unique to those already
	 * in the mapping and those added, based on their paths.  
	 */
	public static void addAdditionalPrimaryInputs(Mapping mapping, List<String> paths) {
		// Nothing changes for zero or one path, and the first input keeps its current name. The
		// first path is only used for naming; it is assumed to match the first input and is never
		// checked.
		if (paths.size() > 1) {
			// The existing first input is renamed before any more inputs are added, so every added
			// name is also unique against it.
			mapping.getFirstInput().setVariableName(GDMFactoryUtils.getUniqueVariableName(mapping, getVariableNameBase(paths.get(0))));
			for (int i = 1; i < paths.size(); i++) {
				String path = paths.get(i);
				mapping.addPrimaryInput(path, GDMFactoryUtils.getUniqueVariableName(mapping, getVariableNameBase(path)));
			}
		}
	}
	
	/**
	 * Adds additional outputs to the mapping instance. Duplicate paths are allowed.
	 * @param mapping the instance to add to
	 * @param paths all the paths that all still be mapped to from the mapping instance. if empty or
	 * holding a single path, no change is made to the mapping's outputs. The first path must match the
	 * first output's path and its variable name is set to a unique value based on the path. The other
	 * outputs that are added get variable names that are unique to those already in the mapping and
	 * those added, based on their paths.  
	 */
	public static void addAdditionalOutputs(Mapping mapping, List<String> paths) {
		// Same rules as addAdditionalPrimaryInputs, applied to outputs.
		if (paths.size() > 1) {
			mapping.getFirstOutput().setVariableName(GDMFactoryUtils.getUniqueVariableName(mapping, getVariableNameBase(paths.get(0))));
			for (int i = 1; i < paths.size(); i++) {
				String path = paths.get(i);
				mapping.addOutput(path, GDMFactoryUtils.getUniqueVariableName(mapping, getVariableNameBase(path)));
			}
		}
	}

	/**
	 * Gets a complete list of all inputs or outputs for a mapping, including all nested mappings if a group
	 * @param getInputs if true, this method returns the mapping's inputs. if false, the mapping's outputs are returned
	 */
	public static List<IGDMInputOutput> getMappingIOs(IGDMMapping mapping, boolean getInputs) {
		// For a group, a new flattened list is built from the leaf mappings only, at any depth.
		// For a plain mapping, the mapping's own list is returned rather than a copy.
		if (mapping instanceof MappingGroup) {
			List<IGDMInputOutput> list = new ArrayList<IGDMInputOutput>();
			recursiveGetMappingInputsOutputs((MappingGroup)mapping, list, getInputs);
			return list;
		} else {
			return getInputs?mapping.getInputs():mapping.getOutputs();
		}
	}
	
	/**
	 * Depth-first walk that keeps the nested order. The IOs of the group itself are never added.
	 */
	private static void recursiveGetMappingInputsOutputs(MappingGroup group, List<IGDMInputOutput> accumulator, boolean getInputs) {
		for (IGDMMapping nested : (List<IGDMMapping>) (List) group.getNestedMappings()) {
			if (nested instanceof MappingGroup) {
				recursiveGetMappingInputsOutputs((MappingGroup)nested, accumulator, getInputs);
			} else {
				if (getInputs) {
					accumulator.addAll(nested.getInputs());
				} else {
					accumulator.addAll(nested.getOutputs());
				}
			}
		}
	}
	
	/**
	 * Takes a path being used as input or output to a gdm mapping that has been calculated by the 
	 * message mapping language expression generator. If this path ends up on a repeating element or
	 * wildcard and lacks cardinality selection, then appropriate cardinality is added to the 
	 * path and returned. If it is not appropriate to add cardinality, then the path is returned unchanged.
	 * <p/>
	 * <b>This api only handles paths used to for for each input and iterating sequence parameters.
	 * It should only be used for paths assigned to end objects.</b>
	 * @param expression expression being used to calculate the GDM path
	 * @param originalPath the GDM path that the expression would normally create
	 * @param iteratedSources track the iteration GDM path and foreach mapping for nested, 
	 * circular references and function args that take sequences. if function args taking sequences
	 * need to have their cardinality specified, consider using the second api instead.
	 * @return if the path ends up on a repeating element or wildcard that is not iterated, cardinality
	 * is added on that element/wildcard
	 * @see setCardinalityWhenRequired(MappableReferenceExpression, String, IteratedSources, BlockOpenStatement)
	 */
	public static String setCardinalityWhenRequired(MappableReferenceExpression expression, String originalPath, IteratedSources iteratedSources) {
		return setCardinalityWhenRequired(expression, originalPath, iteratedSources, null);
	}
	
	/**
	 * Takes a path being used as input or output to a gdm mapping that has been calculated by the 
	 * message mapping language expression generator. If this path ends up on a repeating element or
	 * wildcard and lacks cardinality selection, then appropriate cardinality is added to the 
	 * path and returned. If it is not appropriate to add cardinality, then the path is returned unchanged.
	 * <p/>
	 * <b>This api only handles paths used to for for each input and iterating sequence parameters.
	 * It should only be used for paths assigned to end objects.</b>
	 * @param expression expression being used to calculate the GDM path
	 * @param originalPath the GDM path that the expression would normally create
	 * @param iteratedSources track the iteration GDM path and foreach mapping for nested, 
	 * circular references.
	 * @param blockStatement the statement searched for nested for each loops iterating the same
	 * object; may be null
	 * @return if the path ends up on a repeating element or wildcard that is not iterated, cardinality
	 * is added on that element/wildcard
	 */
	public static String setCardinalityWhenRequired(MappableReferenceExpression expression, String originalPath, 
			IteratedSources iteratedSources, BlockOpenStatement blockStatement) {
		String rootSegment = null;
		int start;
		List<String> segments = new ArrayList<String>();
		// end is the index of the last character. A "/" at that index ends the split without
		// adding an empty trailing segment.
		int end = originalPath.length()-1;
		// A "$var" root is kept apart from the segments, so it never gets cardinality and is added
		// back unchanged when the path is rebuilt.
		if (originalPath.startsWith("$")) { //$NON-NLS-1$
			start = originalPath.indexOf("/"); //$NON-NLS-1$
			if (start == -1) {
				rootSegment = originalPath;
			} else {
				rootSegment = originalPath.substring(0, start);
				// "$var/" has nothing after the slash, so start stays on the slash and an empty
				// segment is added.
				if (start < end) {
					start++;
				}
			}
		} else {
			start = 0;
		}
		while (start > -1) {
			int startForNext = start;
			// Table names can contain "/", so a db-name step stretches up to "')/" instead of the
			// next slash. For example, "msl:db-name('a/b')/c" splits into "msl:db-name('a/b')" and
			// "c".
			if (originalPath.startsWith("msl:db-name(", startForNext)) { //$NON-NLS-1$
				// special case for sql, this will be a table segment whose db name is just
				// dbname1') to dbnameN'), everything must be treated as one segment
				start = originalPath.indexOf("')/",startForNext); //$NON-NLS-1$
				if (start == -1) {
					segments.add(originalPath.substring(startForNext));
				} else {
					segments.add(originalPath.substring(startForNext,start+2));
					if (start < end) {
						start += 3;
					} else {
						start = -1;
					}
				}
			} else {
				start = originalPath.indexOf("/",startForNext); //$NON-NLS-1$
				if (start == -1) {
					segments.add(originalPath.substring(startForNext));
				} else {
					segments.add(originalPath.substring(startForNext,start));
					if (start < end) {
						start += 1;
					} else {
						start = -1;
					}
				}
			}
		}
		if (segments.isEmpty()) {
			// need at least one segment, we should not be here
			return originalPath;
		}
		int pos = segments.size() - 1;
		
		MapPathSegment pathSeg = expression.getLastSegment();
		String s = segments.get(pos);
		// A trailing text() has no model segment of its own, so matching starts from the segment
		// before it.
		if (s.equals("text()")) { //$NON-NLS-1$
			pos--;
		}
		
		boolean updated = false;
		// Walks the string segments and the model segments backward together. This relies on there
		// being one model segment per string segment below the root.
		while (pos > -1 && (pathSeg != null)) {
			// pathSeg is the segment model object we are at in the model path, pos is the current
			// gdm path string segment, there are equal in number.
			s = segments.get(pos);
			MapPathSegment nextPathSegment = pathSeg.getPreviousSegment();
			boolean setCardinality = false;
			
			EObject mappable = pathSeg.getMappable();
			if (mappable instanceof XSDElementDeclaration) {
				XSDElementDeclaration ei = (XSDElementDeclaration) mappable;
				if (XSDUtils.isRepeatable(ei)) {
					// With null iteratedSources, cardinality is never added.
					if (iteratedSources != null && !iteratedSources.isIterated(ei)) {
						// make sure we aren't in a nested for each loop iterating the same element
						if (!isSequenceArgumentForFunction(expression)) {
							// The resolved declaration is passed so that element references and
							// global declarations match the same object.
							setCardinality = blockStatement == null || !hasNestedIteration(ei.getResolvedElementDeclaration(), blockStatement);
						}
					}
				}
			} else if (mappable instanceof XSDWildcard) {
				if (XSDUtils.isRepeatable((XSDWildcard)mappable)) {
					if (iteratedSources != null && !iteratedSources.isIterated((XSDWildcard)mappable,pathSeg.getEntityName())) {
						// make sure we aren't in a nested for each loop iterating the same element
						if (!isSequenceArgumentForFunction(expression)) {
							setCardinality = blockStatement == null || !hasNestedIteration(mappable, blockStatement);
						}
					}
				}
			} else if (mappable instanceof Database) {
				EObject expressionMapObject = expression.getMappable();
				// Database segments take cardinality only when the whole expression belongs to a
				// select or stored procedure statement. What is checked is the statement, not the
				// individual segment.
				if (expressionMapObject instanceof SelectStatement || expressionMapObject instanceof StoredProcedureStatement) {
					// see if statement is iterated, for each input only
					if (iteratedSources != null) {
						Statement statement = (Statement) expressionMapObject;
						if (!iteratedSources.isIterated(statement)) {
							// only the last segment of a path against the database representation could
							// ever require cardinality, because {Table..} is always the utimate mappable object
							// when backtracking to its root
							if (!isSequenceArgumentForFunction(expression)) {
								setCardinality = blockStatement == null || !hasNestedIteration(expressionMapObject, blockStatement);
							}
						}
					}
				}
			}
			if (setCardinality) {
				updated = true;
				// The segment is replaced in place, so positions that come earlier are still valid
				// as pos goes down.
				segments.remove(pos);
				segments.add(pos, s+CARDINALITY_1);
			}
			pathSeg = nextPathSegment;
			pos--;
		}
		
		// Returns the exact original string when nothing changed, so the rebuild cannot alter
		// separators.
		if (updated) {
			StringBuffer buffer = new StringBuffer();
			if (rootSegment != null) {
				buffer.append(rootSegment);
				buffer.append("/"); //$NON-NLS-1$
			}
			for (int i = 0; i < segments.size()-1; i++) {
				buffer.append(segments.get(i));
				buffer.append("/"); //$NON-NLS-1$
			}
			buffer.append(segments.get(segments.size()-1));
			return buffer.toString();
		} else {
			return originalPath;
		}
	}
	
	/**
	 * True when the expression supplies a sequence: an aggregate function argument, the iterated
	 * path of a for clause, or a reference to a for variable. Cardinality must not be added in
	 * those cases.
	 */
	private static boolean isSequenceArgumentForFunction(MappableReferenceExpression expression) {
		EObject container = expression.eContainer();
		if (container instanceof FunctionCallExpression) {
			String functionName = ((FunctionCallExpression)container).getName();
			XPathAggregateLibrary lib = XPathAggregateLibrary.getInstance();
			return lib.getFunctionNames().contains(functionName);
		} else if (container instanceof SimpleForClauseItem) {
			SimpleForClauseItem clauseItem = (SimpleForClauseItem) container;
			MappableReferenceExpression pathExpression = clauseItem.getPath();
			if (pathExpression == expression) return true;
			String path = pathExpression.getPath(); // this would be the lhs object path. remove last predicate, if any
			int predicate = path.lastIndexOf("["); //$NON-NLS-1$
			// The test is > 1 rather than > -1, so a "[" at index 0 or 1 is not treated as a
			// predicate.
			if (predicate > 1) {
				path = path.substring(0,predicate);
			}
			return path.equals(expression.getPath());
		} else if (container instanceof Expression) {
			ForExpression forExpression = null;
			// Climbs only through Expression containers, so a ForExpression outside the enclosing
			// expression tree is never found.
			while (true) {
				if (container instanceof ForExpression) {
					forExpression = (ForExpression) container;
					break;
				}
				container = container.eContainer();
				if (!(container instanceof Expression)) {
					break;
				}
			}
			if (forExpression != null) {
				// see if this expression is being used in the "for each" path
				List<SimpleForClauseItem> items = forExpression.getClause();
				for (SimpleForClauseItem item : items) {
					// substring(1) removes the leading "$" from the reference text so it can be
					// compared with the variable name. This assumes the text is at least one
					// character long.
					if (expression.getText().substring(1).equals(item.getVariable().getText())) {
						return true;
					}
				}
			}
			return false; // expression is being used as some other kind of path param
		} else {
			// expression is not sourced within for each or a function library call
			return false;
		}
	}
	
	
	/**
	 * Finds all inputs of the nested mappings of the group whose paths are ".[1]" or end with "/.[1]"
	 * on a group input variable, removes their cardinality and moves it to the matching group input.
	 */
	public static void moveCardinalityFromHeadToContainer(IGDMContainerMapping group) {
		// Sets are used so a group input shared by several nested heads gets "[1]" added only
		// once.
		Set<IGDMInputOutput> headIOs = new HashSet<IGDMInputOutput>(1);
		Set<IGDMInputOutput> groupIOs = new HashSet<IGDMInputOutput>(1);
		for (IGDMMapping nested : (List<IGDMMapping>) (List) group.getNestedMappings()) {
			for (IGDMInputOutput io : (List<IGDMInputOutput>) (List) nested.getInputs()) {
				String path = io.getPath();
				if (path.equals(".[1]")) { //$NON-NLS-1$
					// this can happen for example in the head mapping off a loop
					headIOs.add(io);
					// A bare ".[1]" is always credited to the group's first input.
					IGDMInputOutput groupInput = (IGDMInputOutput) group.getInputs().get(0);
					groupIOs.add(groupInput);
				} else {
					if (path.startsWith("$") && path.endsWith("/.[1]")) { //$NON-NLS-1$ //$NON-NLS-2$
						// For example, "$src/.[1]" gives "src", made by removing "$" and the
						// 5-character "/.[1]".
						String groupVarName = path.substring(1, path.length()-5);
						for (IGDMInputOutput groupInput : (List<IGDMInputOutput>) (List) group.getInputs()) {
							if (groupVarName.equals(groupInput.getVariableName())) {
								headIOs.add(io);
								groupIOs.add(groupInput);
								break;
							}
						}
					}
				}
			}
		}
		for (IGDMInputOutput io : headIOs) {
			String s = io.getPath();
			// Removes the trailing 3-character "[1]" from both forms, leaving "." or "$var/.".
			s = s.substring(0,s.length()-3);
			io.setPath(s);
		}

		for (IGDMInputOutput io : groupIOs) {
			String s = io.getPath();
			// Makes sure "[1]" is added only once, even if the input already carries it.
			if (!s.endsWith(CARDINALITY_1)) {
				io.setPath(s+CARDINALITY_1);
			}
		}
	}
	
	private static boolean hasNestedIteration(EObject obj, BlockOpenStatement blockStatement) {
		FindNestedForEachVisitor visitor = new FindNestedForEachVisitor(obj);
		return visitor.isIterated(blockStatement);
	}
}
