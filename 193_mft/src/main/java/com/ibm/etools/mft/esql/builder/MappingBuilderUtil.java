package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.model.mfmap.GlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class MappingBuilderUtil implements SubroutineBuilderConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static Vector createArguments(MappingRoutine mrRoutine) {
		Vector vector = new Vector();
		return createMappingRoutineDefArguments(mrRoutine, vector);
	}

	public static Vector createCallArguments(MappingRoutine mrRoutine) {
		Vector vector = new Vector();
		return createCallArguments(mrRoutine, vector);
	}

	/**
	 * Builds the parameter declarations of the routine; the order must match createCallArguments
	 * entry for entry.
	 */
	private static Vector createMappingRoutineDefArguments(
			MappingRoutine mrRoutine, Vector vector) {
		// MsgRoot comes first, but only for warehouse routines that have
		// outputs
		if ((mrRoutine.getOutputResources().size() > 0)
				&& mrRoutine.getType() == MappingRoutineType.WAREHOUSE_LITERAL) {
			// Only a warehouse routine with at least one output gets this leading parameter.
			vector.add("IN  MsgRoot  REFERENCE");
		}
		// Add the inputs.
		Iterator iter = mrRoutine.getInputResources().iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			// Resources that are not global types are skipped here and in the call list alike,
			// keeping both lists the same length.
			if (next instanceof GlobalTypeResource) {
				String nameInMappings = ((GlobalTypeResource) next)
						.getNameInMappings();
				String typeCompleteGrammarName = ((GlobalTypeResource) next)
						.getMessageType();
				if (typeCompleteGrammarName != null) {
					typeCompleteGrammarName = convertToReferenceType(
							((MappingRoutineImpl) mrRoutine)
									.getAllVisibleNamespaces(),
							typeCompleteGrammarName);
				}
				// When the type cannot be converted, the trailing type text is empty and only
				// REFERENCE remains.
				String argument = "IN " + " " // Mapping input resources are IN
												// args
						+ EsqlUtil.prependMessageSourcePrefix(nameInMappings)
						+ " " + " REFERENCE" + " "
						+ (typeCompleteGrammarName != null ? // Null when no
																// usable type
								typeCompleteGrammarName : "");
				vector.add(argument);
			}
		}

		// Add the outputs
		iter = mrRoutine.getOutputResources().iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof GlobalTypeResource) {
				String nameInMappings = ((GlobalTypeResource) next)
						.getNameInMappings();
				String typeCompleteGrammarName = ((GlobalTypeResource) next)
						.getMessageType();
				if (typeCompleteGrammarName != null) {
					typeCompleteGrammarName = convertToReferenceType(
							((MappingRoutineImpl) mrRoutine)
									.getAllVisibleNamespaces(),
							typeCompleteGrammarName);
				}
				// Outputs are declared IN as well, after the inputs, and take the target prefix
				// instead of the source prefix.
				String argument = "IN " + " " // Mapping output resources are
												// also IN args
						+ EsqlUtil.prependMessageTargetPrefix(nameInMappings)
						+ " " + " REFERENCE" + " "
						+ (typeCompleteGrammarName != null ? // Null when no
																// usable type
								typeCompleteGrammarName : "");
				vector.add(argument);
			}
		}
		return vector;
	}

	/**
	 * Argument names for a call; count and order must match createMappingRoutineDefArguments.
	 */
	private static Vector createCallArguments(MappingRoutine mrRoutine,
			Vector vector) {
		// MsgRoot comes first, but only for warehouse routines that have
		// outputs
		if ((mrRoutine.getOutputResources().size() > 0)
				&& mrRoutine.getType() == MappingRoutineType.WAREHOUSE_LITERAL) {
			vector.add("MsgRoot");
		}

		// Add the inputs.
		Iterator iter = mrRoutine.getInputResources().iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof GlobalTypeResource) {
				String nameInMappings = ((GlobalTypeResource) next)
						.getNameInMappings();
				vector.add(EsqlUtil.prependMessageSourcePrefix(nameInMappings));
			}
		}

		// Add the outputs
		iter = mrRoutine.getOutputResources().iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof GlobalTypeResource) {
				String nameInMappings = ((GlobalTypeResource) next)
						.getNameInMappings();
				vector.add(EsqlUtil.prependMessageTargetPrefix(nameInMappings));
			}
		}
		return vector;
	}

	public static boolean hasMRGlobalTypeInput(MappingRoutine mappingRoutine) {
		Iterator iter = mappingRoutine.getInputResources().iterator();
		while (iter.hasNext()) {
			if (iter.next() instanceof GlobalTypeResource) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasMRGlobalTypeOutput(MappingRoutine mappingRoutine) {
		Iterator iter = mappingRoutine.getOutputResources().iterator();
		while (iter.hasNext()) {
			if (iter.next() instanceof GlobalTypeResource) {
				return true;
			}
		}
		return false;
	}

	// True if the MappingRoutine has one or more input nodes
	public static boolean hasInput(MappingRoutine mappingRoutine) {
		List list = mappingRoutine.getInputResources();
		if (list.size() > 0) {
			return true;
		}
		return false;
	}

	// True if the MappingRoutine has one or more output nodes
	public static boolean hasOutput(MappingRoutine mappingRoutine) {
		List list = mappingRoutine.getOutputResources();
		if (list.size() > 0) {
			return true;
		}
		return false;
	}

	// True if the MappingRoutine has an Output node with mappings
	public static boolean hasMappedOutput(MappingRoutine mappingRoutine) {
		Iterator iter = mappingRoutine.getOutputResources().iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof OutputResource) {
				OutputResource outputResource = (OutputResource) next;
				if (outputResource.getMappings().size() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Convert a dot-separated series of path elements to complete grammar form.
	 * 
	 * Element names that are not ordinary identifiers are quoted, and
	 * namespace prefixes are resolved.
	 * 
	 * @param namespaces
	 * @param typeName
	 * @return complete grammar form, or null if an element cannot be converted.
	 */
	private static String convertToReferenceType(Collection namespaces,
			String typeName) {
		boolean validTrim = false;
		// Dots are returned as tokens so they are copied back unchanged between the converted
		// elements, e.g. "p:A.B" becomes "{'uri'}:A.B" when p resolves.
		StringTokenizer tokenizer = new StringTokenizer(typeName, ".", true);
		int numTokens = tokenizer.countTokens();
		if (numTokens > 1) {
			validTrim = true;
		}
		String conversion = "";
		while (tokenizer.hasMoreTokens()) {
			String next = tokenizer.nextToken();
			if (next.equals(".")) {
				conversion = conversion + next;
			} else {
				String converted = convertPathElement(namespaces, next);
				// One unconvertible element makes the whole name null, and the caller then leaves
				// out the type.
				if (converted == null) {
					// We're returning null to mean don't use a REFERENCE to
					// clause.
					return null;
				} else {
					conversion = conversion + converted;
				}
			}
		}
		return conversion;
	}

	/**
	 * Convert a Global Type path element to complete grammar form.
	 * 
	 * Quotes element names that are not valid identifiers or are reserved
	 * words, and resolves a namespace prefix to the form {'namespaceUri'}.
	 * Namespaces already of the form {...} are kept as they are.
	 * 
	 * @param namespaces
	 * @param pathElement
	 * @return pathElement converted to complete grammar form, or null if its
	 *         quotes are unbalanced.
	 */
	private static String convertPathElement(Collection namespaces,
			String pathElement) {
		String namespace;
		String element;
		// The last colon splits prefix from element, so only the part after it is checked and
		// quoted.
		int colonIndex = pathElement.lastIndexOf(':');
		if (colonIndex == -1) {
			namespace = null;
			element = pathElement;
		} else if (colonIndex == pathElement.length() - 1) {
			// empty element
			element = "";
			namespace = pathElement.substring(0, colonIndex);
		} else {
			element = pathElement.substring(colonIndex + 1);
			namespace = pathElement.substring(0, colonIndex);
		}
		// Names already in double quotes are used as they are.
		if ((!element.startsWith("\"") || !element.endsWith("\""))
				&& (!SqlParser.isValidIdentifier(element) || EsqlUtil
						.isESQLReservedWord(element))) {
			element = '"' + element + '"';
		}
		boolean inSingleQuotes = true;
		// Counts double quotes by toggling; the flag ends true only for an even count, e.g. "a"b"
		// has three and gives null.
		for (int i = 0; i < element.length(); i++) {
			if (element.charAt(i) == '\"') {
				if (inSingleQuotes) {
					inSingleQuotes = false;
				} else {
					inSingleQuotes = true;
				}
			}
		}
		// An odd number of double quotes is not good.
		if (!inSingleQuotes) {
			return null;
		}
		if (namespace != null && namespace.length() > 0) {
			String compositeName = null;
			// A namespace already written as {...} is kept as it is, without prefix lookup.
			if (namespace.startsWith("{") && namespace.endsWith("}")) {
				compositeName = namespace;
			} else {
				// Resolve the prefix to its namespace URI.
				MappingItemNameHelper helper = new MappingItemNameHelper();
				compositeName = helper.getNamespaceUriForPrefix(namespaces,
						namespace);
				if (compositeName != null) {
					compositeName = "{\'" + compositeName + "\'}";
				}
			}
			if (compositeName != null) {
				return compositeName + ':' + element;
			}
			// If the prefix has no known URI, the prefix text is kept as written before the
			// element.
			return namespace + ':' + element;
		} else {
			return element;
		}
	}
}
