/*
 * Static query helpers that look up rows in message-model feature tables and in the ESQL build
 * symbol table for lineage mapping. Most selectors build an array of column names and an array of
 * values at matching positions. They then pass both, with a search path chosen for the project, to
 * selectRowsWithSearchPath. Some of those values are pattern objects whose equals method does the
 * matching instead of plain equality. Each search path is given the project as its context
 * resource before the select runs. The class also strips quoting from literal text and resolves an
 * ESQL namespace prefix to its URI.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.etools.esql.lang.validation.ESQLMsgValidationUtils;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.AllXsdFeatureTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class MessageDefinitionUtils {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected static final String SOAP_DOMAIN_MSG = "SOAP_Domain_Msg";
	protected static final SymbolTable SYMBOL_TABLE;
	protected static final AllXsdFeatureTable ALL_FEATURE_TABLE;
	protected static final IColumn URI_COLUMN;
	protected static final IColumn NAME_COLUMN;
	protected static final IColumn NAMESPACE_COLUMN;
	protected static final IColumn PARENTNAME_COLUMN;
	protected static final IColumn MESSAGESET_COLUMN;
	protected static final IColumn MESSAGE_NAME_COLUMN;
	protected static final IColumn IS_GLOBAL_COLUMN;

	static {
		// The table and column handles are fetched once, when the class is initialised, and then
		// shared by every caller, so both plugin singletons must be reachable the first time the
		// class is touched.
		SYMBOL_TABLE = (SymbolTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable");
		ALL_FEATURE_TABLE = XSIModelPlugin.getDefault().getMSetCacheSchema().getAllMxsdFeatureTable();
		URI_COLUMN = ALL_FEATURE_TABLE.getColumn("OBJ_ABSOLUTE_URI");
		NAME_COLUMN = ALL_FEATURE_TABLE.getColumn("XsiTables.FeatureNameColumn");
		NAMESPACE_COLUMN = ALL_FEATURE_TABLE.getColumn("XsiTables.FeatureNamespaceColumn");
		PARENTNAME_COLUMN = ALL_FEATURE_TABLE.getColumn("AllXsiTables.ParentNameColumn");
		MESSAGESET_COLUMN = ALL_FEATURE_TABLE.getColumn("XsiTables.MessageSetNameColumn");
		MESSAGE_NAME_COLUMN = ALL_FEATURE_TABLE.getColumn("AllXsiTables.MessageNameColumn");
		IS_GLOBAL_COLUMN = ALL_FEATURE_TABLE.getColumn("AllXsiTables.isGlobalColumn");
	}

	/**
	 * Rows must match namespace, feature name and absolute URI together; each entry in names pairs
	 * by index with the entry in values, so both arrays must keep the same length and order.
	 */
	public static IRow[] selectRowByNamespaceNameURI(AllXsdFeatureTable table, String newValueNamespace, String filePathUri, String elementNewValue, IProject iProject) {
		String[] names = { "XsiTables.FeatureNamespaceColumn", "XsiTables.FeatureNameColumn", "OBJ_ABSOLUTE_URI" };
		Object[] values = { newValueNamespace, elementNewValue, filePathUri };
		// The search path is chosen for iProject and then given iProject as its context resource;
		// that step must come before the select call that uses the path.
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(iProject);
		mPath.setContextResource(iProject);

		IRow[] temp1 = table.selectRowsWithSearchPath(names, values, mPath);
		return temp1;
	}

	/**
	 * Same query as selectRowByNamespaceNameURI but without the URI condition, so matching
	 * namespace and name rows from any file reached through the search path are returned.
	 */
	public static IRow[] selectRowByNamespaceName(AllXsdFeatureTable table, String newValueNamespace, String elementNewValue, IProject iProject) {
		String[] names = { "XsiTables.FeatureNamespaceColumn", "XsiTables.FeatureNameColumn" };
		Object[] values = { newValueNamespace, elementNewValue };
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(iProject);
		mPath.setContextResource(iProject);

		IRow[] temp1 = table.selectRowsWithSearchPath(names, values, mPath);
		return temp1;
	}

	/**
	 * This is the one lookup here with no search path: selectRows filters on the absolute URI
	 * alone, so no project is needed.
	 */
	public static IRow[] selectRowByObjectURI(AllXsdFeatureTable table, String filePathUri) {
		String[] names = { "OBJ_ABSOLUTE_URI" };
		Object[] values = { filePathUri };

		IRow[] temp1 = table.selectRows(names, values);
		return temp1;
	}

	public static IRow[] selectRowByParentObjectURI(AllXsdFeatureTable table, final String elementParentName, String filePathUri,
			IProject iProject) {
		// Goes into the values array in place of a plain string. Its equals accepts a QName[]
		// holding at least one entry whose name equals elementParentName, ignoring namespaces, and
		// rejects an empty array or any other type. For example, parents [{ns1,A},{ns2,B}] match
		// elementParentName B.
		Object searchPatternCreate = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof QName[]) {
					if (((QName[]) paramObject).length > 0) {
						for (int i = 0; i < ((QName[]) paramObject).length; i++) {
							if (((QName[]) paramObject)[i].name.equals(elementParentName))
								return true;
						}
						return false;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		// The parent name is tested through the pattern and the URI by plain value; a row must
		// satisfy both.
		String[] names = { "AllXsiTables.ParentNameColumn", "OBJ_ABSOLUTE_URI" };
		Object[] values = { searchPatternCreate, filePathUri };
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(iProject);
		mPath.setContextResource(iProject);

		IRow[] temp1 = table.selectRowsWithSearchPath(names, values, mPath);
		return temp1;
	}

	/**
	 * Adds a namespace condition to the parent-and-URI match of selectRowByParentObjectURI; the
	 * parent test is the same name-only pattern.
	 */
	public static IRow[] selectRowByNamespaceParentObjectURI(AllXsdFeatureTable table, String elementNewValueNamespace,
			final String elementParentName, String filePathUri, IProject iProject) {
		Object searchPatternCreate = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof QName[]) {
					if (((QName[]) paramObject).length > 0) {
						for (int i = 0; i < ((QName[]) paramObject).length; i++) {
							if (((QName[]) paramObject)[i].name.equals(elementParentName))
								return true;
						}
						return false;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		String[] names = { "XsiTables.FeatureNamespaceColumn", "AllXsiTables.ParentNameColumn",
				"OBJ_ABSOLUTE_URI" };
		Object[] values = { elementNewValueNamespace, searchPatternCreate, filePathUri };
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(iProject);
		mPath.setContextResource(iProject);

		IRow[] temp1 = table.selectRowsWithSearchPath(names, values, mPath);
		return temp1;
	}

	/**
	 * Matches rows by parent name and, when elementName is not null, also by having a child with
	 * that name.
	 */
	public static IRow[] selectRowByParent(AllXsdFeatureTable table, final String elementParentName, final String elementName,
			IProject iProject) {
		Object searchPatternCreate = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof QName[]) {
					if (((QName[]) paramObject).length > 0) {
						for (int i = 0; i < ((QName[]) paramObject).length; i++) {
							if (((QName[]) paramObject)[i].name.equals(elementParentName))
								return true;
						}
						return false;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		// Casts its argument straight to QName[] without an instanceof check, and accepts the
		// array when any entry's name equals elementName.
		Object searchPatternCreateChildren = new Object() {
			public boolean equals(Object paramObject) {
				QName[] values = (QName[]) paramObject;
				for (int i = 0; i < values.length; i++) {
					if (values[i].name.equals(elementName))
						return true;
				}
				return false;
			}
		};

		String[] names;
		Object[] values;
		// A null elementName leaves out the children condition entirely. For example, parent Order
		// with a null element name returns every row whose parent is named Order, while element
		// name Item also requires a child named Item.
		if (elementName == null) {
			String[] names1 = { "AllXsiTables.ParentNameColumn" };
			Object[] values1 = { searchPatternCreate };
			names = names1;
			values = values1;
		} else {
			String[] names2 = { "AllXsiTables.ParentNameColumn", "AllXsiTables.ChildrenNamesColumn" };
			Object[] values2 = { searchPatternCreate, searchPatternCreateChildren };
			names = names2;
			values = values2;
		}
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(iProject);
		mPath.setContextResource(iProject);

		IRow[] temp1 = table.selectRowsWithSearchPath(names, values, mPath);
		return temp1;
	}

	/**
	 * Feature name by value, parent name through the pattern, and URI by value must all match.
	 */
	public static IRow[] selectRowByNameParentObjectURI(AllXsdFeatureTable table, String elementNewValue, final String elementParentName,
			String filePathUri, IProject iProject) {
		Object searchPatternCreate = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof QName[]) {
					if (((QName[]) paramObject).length > 0) {
						for (int i = 0; i < ((QName[]) paramObject).length; i++) {
							if (((QName[]) paramObject)[i].name.equals(elementParentName))
								return true;
						}
						return false;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		String[] names = { "XsiTables.FeatureNameColumn", "AllXsiTables.ParentNameColumn",
				"OBJ_ABSOLUTE_URI" };
		Object[] values = { elementNewValue, searchPatternCreate, filePathUri };
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(iProject);
		mPath.setContextResource(iProject);

		IRow[] rows = table.selectRowsWithSearchPath(names, values, mPath);
		return rows;
	}

	/**
	 * Returns relevant rows of the global elements in the whole table
	 */
	public static IRow[] selectGlobalElementRows(AllXsdFeatureTable table, IProject project) {
		// Boolean.TRUE is compared with the global flag column, so only rows marked global are
		// kept; no name or namespace condition applies.
		String[] names = { "AllXsiTables.isGlobalColumn" };
		Object[] values = { (Object) Boolean.TRUE };
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(project);
		mPath.setContextResource(project);

		IRow[] result = table.selectRowsWithSearchPath(names, values, mPath);
		return result;
	}

	/**
	 * Returns the relevant rows for the global elements with a given name
	 */
	public static IRow[] selectGlobalElementRowsByName(AllXsdFeatureTable table, String name, IProject project) {
		String[] names = { "XsiTables.FeatureNameColumn", "AllXsiTables.isGlobalColumn" };
		// Both the feature name and the global flag must match.
		Object[] values = { name, Boolean.TRUE };
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(project);
		mPath.setContextResource(project);

		IRow[] result = table.selectRowsWithSearchPath(names, values, mPath);
		return result;
	}

	/**
	 * Returns the relevant rows for the global elements inside a given namespace
	 */
	public static IRow[] selectGlobalElementRowsByNamespace(AllXsdFeatureTable table, String namespace, IProject project) {
		String[] names = { "XsiTables.FeatureNamespaceColumn", "AllXsiTables.isGlobalColumn" };
		// Both the feature namespace and the global flag must match.
		Object[] values = { namespace, Boolean.TRUE };
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(project);
		mPath.setContextResource(project);

		IRow[] result = table.selectRowsWithSearchPath(names, values, mPath);
		return result;
	}

	/**
	 * Returns the relevant rows for global elements inside a given namespace with a given name
	 */
	public static IRow[] selectGlobalElementRowsByNamespaceName(AllXsdFeatureTable table, String namespace, String name, IProject project) {
		// The columns are listed name first, then namespace, which is the reverse of the parameter
		// order; the values array follows the names array, not the parameters.
		String[] names = { "XsiTables.FeatureNameColumn", "XsiTables.FeatureNamespaceColumn", "AllXsiTables.isGlobalColumn" };
		Object[] values = { name, namespace, Boolean.TRUE };
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(project);
		mPath.setContextResource(project);

		IRow[] result = table.selectRowsWithSearchPath(names, values, mPath);
		return result;
	}

	public static IRow[] selectRowByName(AllXsdFeatureTable table, String elementNewValue, IProject iProject) {
		// Single condition on the feature name, so same-named features under any parent or
		// namespace are all returned.
		String[] ColumnNames = { "XsiTables.FeatureNameColumn" };
		Object[] ColumnValues = { elementNewValue };
		ISearchPath mPath = ESQLMsgValidationUtils.getAppropriateSearchPath(iProject);
		mPath.setContextResource(iProject);

		IRow[] temp1 = table.selectRowsWithSearchPath(ColumnNames, ColumnValues, mPath);
		return temp1;
	}

	public static IRow[] selectRowByName_withParent(AllXsdFeatureTable table, String parentName, final String parentNamespace,
			final String elementNewValue, final String elementName, IProject project) {
		// Unlike the earlier parent patterns, this one needs both the name and the namespace of
		// some parent entry to match parentName and parentNamespace.
		Object searchPatternCreate = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof QName[]) {
					if (((QName[]) paramObject).length > 0) {
						for (int i = 0; i < ((QName[]) paramObject).length; i++) {
							if (((QName[]) paramObject)[i].name.equals(parentName)
									&& ((QName[]) paramObject)[i].namespace.equals(parentNamespace))
								return true;
						}
						return false;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		// Accepts only a String equal to elementNewValue; a non-String cell gives false, and so
		// does any cell when elementNewValue is null.
		Object searchPatternCreate1 = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof String) {
					if (((String) paramObject).equals(elementNewValue)) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		Object searchPatternCreate2 = new Object() {
			public boolean equals(Object paramObject) {
				QName[] values = (QName[]) paramObject;
				for (int i = 0; i < values.length; i++) {
					if (values[i].name.equals(elementName))
						return true;
				}
				return false;
			}
		};

		String[] names;
		Object[] values;

		// As in selectRowByParent, a null elementName drops the children column, leaving two
		// conditions instead of three.
		if (elementName == null) {
			String[] names1 = { "AllXsiTables.ParentNameColumn", "XsiTables.FeatureNameColumn" };
			Object[] values1 = { searchPatternCreate, searchPatternCreate1 };
			names = names1;
			values = values1;
		} else {
			String[] names2 = { "AllXsiTables.ParentNameColumn", "XsiTables.FeatureNameColumn",
					"AllXsiTables.ChildrenNamesColumn" };
			Object[] values2 = { searchPatternCreate, searchPatternCreate1, searchPatternCreate2 };
			names = names2;
			values = values2;
		}

		// Uses this class's own getAppropriateSearchPath, not the ESQLMsgValidationUtils one used
		// by the selectors above.
		ISearchPath mPath = getAppropriateSearchPath(project);
		mPath.setContextResource(project);

		IRow[] result = table.selectRowsWithSearchPath(names, values, mPath);
		return result;
	}

	/**
	 * Same structure as selectRowByName_withParent, but elementNewValue is tested against the
	 * feature namespace column rather than the feature name.
	 */
	public static IRow[] selectRowByNamespace_withParent(AllXsdFeatureTable table, String parentName, final String parentNamespace,
			final String elementNewValue, final String elementName, IProject project) {
		Object searchPatternCreate = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof QName[]) {
					if (((QName[]) paramObject).length > 0) {
						for (int i = 0; i < ((QName[]) paramObject).length; i++) {
							if (((QName[]) paramObject)[i].name.equals(parentName)
									&& ((QName[]) paramObject)[i].namespace.equals(parentNamespace))
								return true;
						}
						return false;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		Object searchPatternCreate1 = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof String) {
					if (((String) paramObject).equals(elementNewValue)) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		Object searchPatternCreate2 = new Object() {
			public boolean equals(Object paramObject) {
				QName[] values = (QName[]) paramObject;
				for (int i = 0; i < values.length; i++) {
					if (values[i].name.equals(elementName))
						return true;
				}
				return false;
			}
		};

		String[] names;
		Object[] values;

		if (elementName == null) {
			String[] names1 = { "AllXsiTables.ParentNameColumn", "XsiTables.FeatureNamespaceColumn" };
			Object[] values1 = { searchPatternCreate, searchPatternCreate1 };
			names = names1;
			values = values1;
		} else {
			String[] names2 = { "AllXsiTables.ParentNameColumn", "XsiTables.FeatureNamespaceColumn",
					"AllXsiTables.ChildrenNamesColumn" };
			Object[] values2 = { searchPatternCreate, searchPatternCreate1, searchPatternCreate2 };
			names = names2;
			values = values2;
		}

		ISearchPath mPath = getAppropriateSearchPath(project);
		mPath.setContextResource(project);

		IRow[] result = table.selectRowsWithSearchPath(names, values, mPath);
		return result;
	}

	public static IRow[] selectRowByNameNamespace_withParent(AllXsdFeatureTable table, String parentName,
			final String parentNamespace, String elementNewValue, final String elementNameSpace, final String elementName,
			IProject project) {
		// Combines the two preceding methods: the parent must match by name and namespace, and the
		// element must match by namespace (elementNameSpace) and name (elementNewValue), with the
		// optional children test.
		Object searchPatternCreate = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof QName[]) {
					if (((QName[]) paramObject).length > 0) {
						for (int i = 0; i < ((QName[]) paramObject).length; i++) {
							if (((QName[]) paramObject)[i].name.equals(parentName)
									&& ((QName[]) paramObject)[i].namespace.equals(parentNamespace))
								return true;
						}
						return false;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		Object searchPatternCreate1 = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof String) {
					if (((String) paramObject).equals(elementNewValue)) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		// Compared against the namespace column, while searchPatternCreate1 goes with the name
		// column; this is why the values arrays list pattern 3 before pattern 1.
		Object searchPatternCreate3 = new Object() {
			public boolean equals(Object paramObject) {
				if (paramObject instanceof String) {
					if (((String) paramObject).equals(elementNameSpace)) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		};

		Object searchPatternCreate2 = new Object() {
			public boolean equals(Object paramObject) {
				QName[] values = (QName[]) paramObject;
				for (int i = 0; i < values.length; i++) {
					if (values[i].name.equals(elementName))
						return true;
				}
				return false;
			}
		};

		String[] names;
		Object[] values;

		if (elementName == null) {
			String[] names1 = { "AllXsiTables.ParentNameColumn", "XsiTables.FeatureNamespaceColumn",
					"XsiTables.FeatureNameColumn" };
			Object[] values1 = { searchPatternCreate, searchPatternCreate3, searchPatternCreate1 };
			names = names1;
			values = values1;
		} else {
			String[] names2 = { "AllXsiTables.ParentNameColumn", "XsiTables.FeatureNamespaceColumn",
					"XsiTables.FeatureNameColumn", "AllXsiTables.ChildrenNamesColumn" };
			Object[] values2 = { searchPatternCreate, searchPatternCreate3, searchPatternCreate1, searchPatternCreate2 };
			names = names2;
			values = values2;
		}

		ISearchPath mPath = getAppropriateSearchPath(project);
		mPath.setContextResource(project);

		IRow[] result = table.selectRowsWithSearchPath(names, values, mPath);
		return result;
	}

	/**
	 * If the passed in project is application or library project, this method
	 * returns <tt>ApplicationsLibraryVisibleArtifactsSearchPath</tt>, else it
	 * will return <tt>MessagingSearchPath</tt> search path
	 * 
	 * @param project
	 *            the passed in project
	 * @return the appropriate <tt>ISearchPath</tt>
	 */
	public static ISearchPath getAppropriateSearchPath(IProject project) {
		// Builds a new search path object on every call, so a caller setting its context resource
		// does not affect any other caller.
		if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project)) {
			return new ApplicationsLibraryVisibleArtifactsSearchPath(project);
		} else {
			return new MessagingSearchPath();

		}
	}

	/**
	 * For a given string remove bracket and quotes
	 */
	public static String removeBracketAndQuotes(String input) {
		// input must not be null, because isEmpty is called on it. An empty string, or text whose
		// two ends do not form one of the recognised pairs (for example a quote at the start and a
		// brace at the end), is returned unchanged.
		String result = input;
		if (!input.isEmpty()) {
			// the combined {'...'} form must be checked before the plain brace form
			if (input.length() >= 4 && input.startsWith("{'") && input.endsWith("'}")) {
				// Two characters come off each end, so {'abc'} becomes abc. The length check keeps
				// the three-character {'}, whose prefix and suffix overlap, out of this branch; it
				// falls to the brace case below and becomes '.
				result = result.substring(2, result.length() - 2);
			} else if ((input.startsWith("'") && input.endsWith("'")) || (input.startsWith("{") && input.endsWith("}"))
					|| (input.startsWith("\"") && input.endsWith("\""))) {
				// Exactly one character comes off each end, so 'x', {x} and "x" all become x. Only
				// the outer pair is removed, so ''x'' becomes 'x'.
				result = result.substring(1, result.length() - 1);
			}
		}
		return result;
	}

	/**
	 * For the given current scope and namespace prefix, find namespace from build symbol table
	 */
	public static String lookupNamespaceWithNamespacePrefix(String namespacePrefix, String currentScope_parameter, IFile file) {
		// Returns the namespace URI bound to namespacePrefix in currentScope_parameter. It returns
		// an empty string when the prefix is null or empty, when no symbol row matches, or when no
		// matching row is a constant namespace.
		String NamespaceUri = "";

		if (namespacePrefix != null && !namespacePrefix.isEmpty()) {
			MessagingSearchPath msearchPath = new MessagingSearchPath(file);
			// The key is the ESQL protocol variable prefix followed by the scope, '#', and the
			// namespace prefix; for scope MyModule and prefix ns1 it ends in MyModule#ns1.
			String PUBLIC_SYMBOL = EsqlProtocolComposer.ESQL_PROTOCOL_VARIABLE + currentScope_parameter + '#' + namespacePrefix;

			IRow[] rows = SYMBOL_TABLE.selectRowsWithSearchPath(new String[] { "PUBLIC_SYMBOL" },
					new Object[] { PUBLIC_SYMBOL }, msearchPath);

			if (rows.length > 0) {
				// The DATA and SIGNATURE column handles are taken from the first row's table and
				// then reused for every row in the loop.
				IColumn datacolumn = rows[0].getTable().getColumn("DATA");
				IColumn returnSignature = rows[0].getTable().getColumn("SIGNATURE");

				for (int i = 0; i < rows.length; i++) {
					// Only a row whose DATA is CONSTANT_NS counts; the first such row's SIGNATURE
					// is returned as the URI, and any later matches are ignored.
					if ("CONSTANT_NS".equals(rows[i].getColumnValue(datacolumn).toString())) {
						NamespaceUri = rows[i].getColumnValue(returnSignature).toString();
						return NamespaceUri;
					}
				}
			}

			return NamespaceUri;
		} else {
			return "";
		}
	}
}
