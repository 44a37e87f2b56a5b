/*
 * Answers lookups for ESQL modules, routines, variables and constants by reading rows of the
 * inherited symbol table and returning names, proxies, files or source offsets. Project-wide
 * lookups point a shared file-type selector at one project, select that project's rows, and keep
 * the rows that pass filters on name, schema, excluded resource and parameter count. The
 * "accessible" and "find" methods repeat this over the projects that a project references.
 * Per-resource lookups build parallel arrays of column names and criteria, in which anonymous
 * objects decide a match in equals, and then read one column from the matching rows with
 * selectColumn. The selectors are instance state that each project query overwrites, so
 * setProjectName must come right before the selectRows call that relies on it.
 */
package com.ibm.etools.esql.lang.helper;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.selectors.ProjectSelectFileTypeOperation;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.helper.EsqlModuleProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlVariableProxy;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public class EsqlProtocolHelper extends com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper {
	public static final String copyright =
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users "
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Selects symbol rows of files of type esql in one project, keyed by absolute URI; the project
	 * name is set per query and stays until the next query sets it again.
	 */
	private ProjectSelectFileTypeOperation esqlProjectSelector =
		new ProjectSelectFileTypeOperation(null, __symbolTable.getColumn("OBJ_ABSOLUTE_URI"), new String[] { "esql" });
	/**
	 * Same as the esql selector but for msgmap files; only the routine search reads it, after
	 * setting the same project name.
	 */
	private ProjectSelectFileTypeOperation msgmapProjectSelector =
		new ProjectSelectFileTypeOperation(null, __symbolTable.getColumn("OBJ_ABSOLUTE_URI"), new String[] { "msgmap" });

	/**
	 * Column handles read from each selected row; the field names differ from the column names, so
	 * PUBLIC_SYMBOL holds the symbol id that EsqlProtocolComposer parses for kind, module,
	 * routine, variable and schema.
	 */
	private final IColumn uriColumn = __symbolTable.getColumn("PUBLIC_SYMBOL");
	private final IColumn dataColumn = __symbolTable.getColumn("DATA");
	private final IColumn pathColumn = __symbolTable.getColumn("OBJ_ABSOLUTE_URI");
	private final IColumn locationStartColumn = __symbolTable.getColumn("OBJ_REFERENCE");
	private final IColumn locationStopColumn = __symbolTable.getColumn("OBJ_REFERENCE_STOP_OFFSET");
	private final IColumn signatureColumn = __symbolTable.getColumn("SIGNATURE");
	/**
	 * Codes passed to getEsqlSymbolsForSpace to choose which id test and which DATA prefix test
	 * apply; they are constant variables, so the anonymous matchers can use them as switch labels.
	 */
	protected final int FUNCTION_SYMBOL_SPACE = 0;
	protected final int PROCEDURE_SYMBOL_SPACE = 1;
	protected final int VARIABLE_SYMBOL_SPACE = 2;
	protected final int MODULE_SYMBOL_SPACE = 3;

	/**
	 * Node-type suffixes handed to getModuleNamesWithMain, which keeps a routine row when its DATA
	 * ends with the given suffix.
	 */
	public static final String COMPUTE_NODE = "ComIbmCompute";
	public static final String FILTER_NODE = "ComIbmFilter";
	public static final String DATABASE_NODE = "ComIbmDatabase";

	/**
	 * Lazily created shared helper; getInstance creates it on the first call and returns the same
	 * object after that.
	 */
	public static EsqlProtocolHelper instance;

	public static EsqlProtocolHelper getInstance() {
		if (instance == null)
			instance = new EsqlProtocolHelper();
		return instance;
	}

	/**
	 * Looks in the given project first and moves on to referenced projects only if it finds
	 * nothing, stopping at the first referenced project that yields a module. The result is the
	 * file of the first module whose name matches ignoring case, or null when no project has one.
	 */
	public IResource findResourceForModuleName(IProject project, String moduleName, String schemaName) {
		// A null except keeps modules from every file of the project, including the caller's own.
		Collection modules = getModulesInProject(project, moduleName, schemaName, null);
		if (modules.isEmpty()) {
			IProject projects[] = EsqlUtil.getReferencedProjects(project);
			for (int i = 0; i < projects.length; i++) {
				modules = getModulesInProject(projects[i], moduleName, schemaName, null);
				if (!modules.isEmpty())
					break;
			}
			if (modules.isEmpty())
				return null;
		}
		for (Iterator itr = modules.iterator(); itr.hasNext();) {
			EsqlModuleProxy module = (EsqlModuleProxy) itr.next();
			if (module.getName().equalsIgnoreCase(moduleName))
				return module.getFile();
		}
		return null;
	}

	/**
	 * Same search order as the module lookup, but over functions and procedures of any parameter
	 * count; returns the file of the first case-insensitive name match, or null.
	 */
	public IResource findResourceForRoutineName(IProject project, String name, String schemaName) {
		Collection routines = getUserDefinedRoutinesInProject(project, name, schemaName, -1, null, true, true);
		if (routines.isEmpty()) {
			IProject projects[] = EsqlUtil.getReferencedProjects(project);
			for (int i = 0; i < projects.length; i++) {
				routines = getUserDefinedRoutinesInProject(projects[i], name, schemaName, -1, null, true, true);
				if (!routines.isEmpty())
					break;
			}
			if (routines.isEmpty())
				return null;
		}
		for (Iterator itr = routines.iterator(); itr.hasNext();) {
			EsqlRoutineProxy routine = (EsqlRoutineProxy) itr.next();
			if (routine.getName().equalsIgnoreCase(name))
				return routine.getFile();
		}
		return null;
	}

	/**
	 * Scans every routine the inherited getAllRoutines returns; the name matches ignoring case but
	 * the schema must match exactly, so "myschema" does not match "MySchema".
	 */
	public IResource findResourceForRoutineName(String name, String schemaName) {
		Collection allRrts = getAllRoutines();
		for (Iterator itr = allRrts.iterator(); itr.hasNext();) {
			EsqlRoutineProxy routine = (EsqlRoutineProxy) itr.next();
			if (routine.getName().equalsIgnoreCase(name) && routine.getSchema().equals(schemaName))
				return routine.getFile();
		}
		return null;
	}

	/**
	 * Collects variables visible from a resource: those in other files of its own project (the
	 * resource itself is excluded) plus those in referenced projects. A variable is kept only when
	 * its schema equals the schema derived from the resource; a null name keeps every variable of
	 * that schema.
	 */
	public Collection getAccessibleVariablesFromResource(IResource resource, String name) {
		ArrayList varCollection = new ArrayList();
		varCollection.addAll(getVariablesInProject(resource.getProject(), name, resource));
		IProject[] referencedProjects = EsqlUtil.getReferencedProjects(resource.getProject());
		for (int index = 0; index < referencedProjects.length; index++) {
			varCollection.addAll(getVariablesInProject(referencedProjects[index], name, null));
		}
		ArrayList collection = new ArrayList();
		String schema = EsqlUtil.formSchemaString(resource);
		for (Iterator i = varCollection.iterator(); i.hasNext();) {
			EsqlVariableProxy varProxy = (EsqlVariableProxy) i.next();
			if (name != null && !((EsqlVariableProxy) varProxy).getName().equalsIgnoreCase(name))
				continue;
			// Schema comparison here is case-sensitive, unlike the name test above it.
			if (!varProxy.getSchema().equals(schema))
				continue;
			collection.add(varProxy);
		}
		return collection;
	}

	/**
	 * Gathers modules from the resource's project, leaving out the resource itself, and from all
	 * referenced projects, then filters a second time. The project query compares schemas ignoring
	 * case, while the second pass needs an exact match, so with schema "ABC" a module in "abc" is
	 * dropped here; a null name or schema skips that filter.
	 */
	public Collection getAccessibleModulesFromResource(IResource resource, String moduleName, String schema) {
		ArrayList modCollection = new ArrayList();
		modCollection.addAll(getModulesInProject(resource.getProject(), moduleName, schema, resource));
		IProject[] referencedProjects = EsqlUtil.getReferencedProjects(resource.getProject());
		for (int index = 0; index < referencedProjects.length; index++) {
			modCollection.addAll(getModulesInProject(referencedProjects[index], moduleName, schema, null));
		}
		ArrayList collection = new ArrayList();
		for (Iterator i = modCollection.iterator(); i.hasNext();) {
			EsqlModuleProxy modProxy = (EsqlModuleProxy) i.next();
			if (moduleName != null && !moduleName.equalsIgnoreCase(((EsqlModuleProxy) modProxy).getName()))
				continue;
			if (schema != null && !schema.equals(modProxy.getSchema()))
				continue;
			collection.add(modProxy);
		}
		return collection;
	}

	/**
	 * Accepts a project or a file. When a project is passed, it becomes the except argument, but
	 * the routine search excludes only IFile resources, so in that case no file is left out.
	 * noParams below zero means any parameter count.
	 */
	public Collection getAccessibleRoutinesFromResource(IResource resource, String name, int noParams) {
		ArrayList routineCollection = new ArrayList();
		IProject project = null;
		if (resource instanceof IProject)
			project = (IProject) resource;
		else
			project = resource.getProject();
		routineCollection.addAll(getUserDefinedRoutinesInProject(project, name, null, noParams, resource, true, true));
		IProject[] referencedProjects = EsqlUtil.getReferencedProjects(project);
		for (int index = 0; index < referencedProjects.length; index++) {
			// Reference comparison, so a referenced-projects array that contains the starting
			// project object does not add its routines twice.
			if (referencedProjects[index] != project)
				routineCollection.addAll(
					getUserDefinedRoutinesInProject(referencedProjects[index], name, null, noParams, null, true, true));
		}
		return routineCollection;
	}
	/**
	 * The cast fails with ClassCastException when the resource is not a file; the same holds for
	 * the database and filter variants.
	 */
	public Collection getComputeModuleNamesWithMainInResource(IResource resource) {
		return getModuleNamesWithMain((IFile) resource, EsqlProtocolHelper.COMPUTE_NODE);
	}

	/**
	 * Reads the variable-space symbol ids stored under the path and reduces each to its variable
	 * name; the resource variant below does the same using the resource's full path.
	 */
	public Collection getVariableNamesInPath(IPath path) {
		ArrayList variableIds = new ArrayList();
		Object[] vars = getEsqlSymbolsForSpace(path, VARIABLE_SYMBOL_SPACE);
		for (int varIndex = 0; varIndex < vars.length; varIndex++) {
			variableIds.add(EsqlProtocolComposer.getVariableName((String) vars[varIndex]));
		}
		return variableIds;
	}

	public Collection getVariableNamesInResource(IResource resource) {
		ArrayList variableIds = new ArrayList();
		Object[] vars = getEsqlSymbolsForSpace(resource.getFullPath(), VARIABLE_SYMBOL_SPACE);
		for (int varIndex = 0; varIndex < vars.length; varIndex++) {
			variableIds.add(EsqlProtocolComposer.getVariableName((String) vars[varIndex]));
		}
		return variableIds;
	}

	/**
	 * Turns every variable row of the project's esql files into a proxy, skipping rows from the
	 * except resource and, when a name is given, rows whose variable name differs ignoring case.
	 * No schema filter is applied here, so callers filter by schema themselves.
	 */
	private Collection getVariablesInProject(IProject project, String name, IResource except) {
		ArrayList varsInProject = new ArrayList();
		esqlProjectSelector.setProjectName(project.getName());
		IRow rows[] = __symbolTable.selectRows(esqlProjectSelector);
		int n = rows.length;

		String id = null;
		String absolutePath = null;
		String pathRef = null;
		String endOffSet = null;
		String data = null;
		String signature = null;
		String exceptPath = null;
		// The except URI is computed once and compared as a string against each row's
		// OBJ_ABSOLUTE_URI.
		exceptPath = (except == null ? null : PlatformProtocol.createForResource(except));
		for (int i = 0; i < n; i++) {
			id = (String) rows[i].getColumnValue(uriColumn);
			if (EsqlProtocolComposer.isVariable(id)) {
				absolutePath = (String) rows[i].getColumnValue(pathColumn);
				pathRef = (String) rows[i].getColumnValue(locationStartColumn);
				endOffSet = (String) rows[i].getColumnValue(locationStopColumn);
				data = (String) rows[i].getColumnValue(dataColumn);
				signature = (String) rows[i].getColumnValue(signatureColumn);
				// Do not add if this resource is to be excepted from the search
				if (exceptPath != null && exceptPath.equals(absolutePath))
					continue;
				String varName = EsqlProtocolComposer.getVariableName(id);
				if (name != null) {
					if (!varName.equalsIgnoreCase(name))
						continue;
				}
				String schemaName = EsqlProtocolComposer.getSchemaName(id);
				varsInProject.add(
					new EsqlVariableProxy(
						absolutePath,
						varName,
						schemaName,
						pathRef,
						endOffSet,
						data,
						signature));
			}
		}
		return varsInProject;
	}
	public Collection getDatabaseModuleNamesWithMainInResource(IResource resource) {
		return getModuleNamesWithMain((IFile) resource, EsqlProtocolHelper.DATABASE_NODE);
	}

	/**
	 * Selects PUBLIC_SYMBOL ids of rows that belong to the resource, hold a variable id, and have
	 * DATA exactly equal to varType. The constant and shared lookups pass the type labels that
	 * this match compares against.
	 */
	private Object[] getEsqlVariableSymbols(IResource resource, final String varType) {

		String esqlSpaceColumnName = "PUBLIC_SYMBOL";
		String resourceColumnName = "OBJ_ABSOLUTE_URI";
		String variableTypeColumnName = "DATA";
		String colSymbolNames[] = { resourceColumnName, esqlSpaceColumnName, variableTypeColumnName };
		Object colSymbolValues[] = {
			PlatformProtocol.createForResource(resource),
			new Object() {
				public boolean equals(Object obj) {
					String symbolId = (String) obj;
					return EsqlProtocolComposer.isVariable(symbolId);
				}
			},
			new Object() {
				public boolean equals(Object obj) {
					// Exact, case-sensitive comparison; a null DATA value would throw here.
					String type = (String) obj;
					return type.equals(varType);
				}
			}
		};

		Object[] ids = (Object[]) __symbolTable.selectColumn(colSymbolNames, colSymbolValues, esqlSpaceColumnName);
		return ids;
	}

	public Collection getFilterModuleNamesWithMainInResource(IResource resource) {
		return getModuleNamesWithMain((IFile) resource, EsqlProtocolHelper.FILTER_NODE);
	}
	/**
	 * Reads function-space ids for the resource path and keeps only the routine part of each id.
	 */
	public Collection getFunctionNamesInResource(IResource resource) {
		ArrayList idList = new ArrayList();
		Object functionSpaceIds[] = getEsqlSymbolsForSpace(resource.getFullPath(), FUNCTION_SYMBOL_SPACE);
		for (int index = 0; index < functionSpaceIds.length; index++) {
			idList.add(EsqlProtocolComposer.getRoutineName((String) functionSpaceIds[index]));
		}
		return idList;
	}
	/**
	 * Searches every message flow project for functions (not procedures) of any name and parameter
	 * count in the given schema.
	 */
	public Collection getFunctionsInSchema(String schemaName) {
		Collection projects = EsqlUtil.findAllMsgFlowProjects();
		ArrayList functionCol = new ArrayList();
		for (Iterator p = projects.iterator(); p.hasNext();) {
			IProject proj = (IProject) p.next();
			functionCol.addAll(getUserDefinedRoutinesInProject(proj, null /*any name */
			, schemaName, -1, null, true, false));
		}
		return functionCol;
	}

	public Collection getModuleNamesInPath(IPath path) {
		ArrayList moduleIds = new ArrayList();
		Object mods[] = getEsqlSymbolsForSpace(path, MODULE_SYMBOL_SPACE);
		for (int modIndex = 0; modIndex < mods.length; modIndex++) {
			moduleIds.add(EsqlProtocolComposer.getModuleName((String) mods[modIndex]));
		}
		return moduleIds;
	}

	public Collection getModuleNamesInResource(IResource resource) {
		ArrayList moduleIds = new ArrayList();
		Object mods[] = getEsqlSymbolsForSpace(resource.getFullPath(), MODULE_SYMBOL_SPACE);
		for (int modIndex = 0; modIndex < mods.length; modIndex++) {
			moduleIds.add(EsqlProtocolComposer.getModuleName((String) mods[modIndex]));
		}
		return moduleIds;
	}

	/**
	 * Like the schema routine lookups, but over modules, and it returns only the names; a name
	 * found in several projects appears once for each project.
	 */
	public Collection getModuleNamesInSchema(String schemaName) {
		Collection projects = EsqlUtil.findAllMsgFlowProjects();
		ArrayList moduleCol = new ArrayList();
		for (Iterator p = projects.iterator(); p.hasNext();) {
			IProject proj = (IProject) p.next();
			moduleCol.addAll(getModulesInProject(proj, null, /*any name */
			schemaName, null));
		}
		ArrayList fNames = new ArrayList();
		for (Iterator i = moduleCol.iterator(); i.hasNext();) {
			EsqlModuleProxy modProxy = (EsqlModuleProxy) i.next();
			fNames.add(modProxy.getName());
		}
		return fNames;
	}

	/**
	 * Returns the module part of each routine id in the resource whose DATA ends with nodeName. An
	 * empty nodeName matches every routine. Duplicates are not removed, so one module with two
	 * matching routines is listed twice.
	 */
	public Collection getModuleNamesWithMain(IResource resource, final String nodeName) {
		ArrayList moduleIds = new ArrayList();
		String esqlSpaceColumnName = "PUBLIC_SYMBOL";
		String resourceColumnName = "OBJ_ABSOLUTE_URI";
		String nodeName2 = "DATA";

		String colSymbolNames[] =
			new String[] { resourceColumnName, esqlSpaceColumnName, nodeName2 };

		Object colSymbolValues[] =
			new Object[] {
				PlatformProtocol.createForResource(resource),
				new Object() {
					public boolean equals(Object o) {
						String symbolId = (String) o;
						return EsqlProtocolComposer.isRoutine(symbolId);
					}
				},
				new Object() {
					public boolean equals(Object o) {
						String symbolData = (String) o;
						// Checking the empty string first means symbolData is not read at all in
						// that case.
						return nodeName.equals("") || symbolData.endsWith(nodeName);
					}
				}
	};

		String[] mainModuleInteractions= (String[]) __symbolTable.selectColumn(colSymbolNames, colSymbolValues, esqlSpaceColumnName);
		for (int mainInteractionIndex = 0; mainInteractionIndex < mainModuleInteractions.length; mainInteractionIndex++) {
			moduleIds.add(EsqlProtocolComposer.getModuleName(mainModuleInteractions[mainInteractionIndex]));
		}
		return moduleIds;
	}

	/**
	 * Locates the routine row of the given module (name compared ignoring case) whose DATA ends
	 * with nodeName, and returns its start offset and stop offset. It runs the same criteria
	 * twice, once per offset column.
	 */
	public int[] getModuleNameWithMainPosition(IResource resource, final String moduleId, final String nodeName) {
		String esqlSpaceColumnName = "PUBLIC_SYMBOL";
		String resourceColumnName = "OBJ_ABSOLUTE_URI";
		String nodeName2 = "DATA";

		String colSymbolNames[] =
			new String[] { resourceColumnName, esqlSpaceColumnName, nodeName2 };

		Object colSymbolValues[] =
			new Object[] {
				PlatformProtocol.createForResource(resource),
				new Object() {
					// The id criterion matches on the module part of the id only, so any routine
					// of that module satisfies it.
					public boolean equals(Object o) {
						String resourceId = (String) o;
						String resourceModuleId =
							EsqlProtocolComposer.getModuleName(resourceId);
						return resourceModuleId.equalsIgnoreCase(moduleId);
					}
				},
				new Object() {
					public boolean equals(Object o) {
						String nodesName = (String) o;
						return nodeName.equals("") || nodesName.endsWith(nodeName);
					}
				}
	};

		String offsets[] = (String[]) __symbolTable.selectColumn(colSymbolNames, colSymbolValues, "OBJ_REFERENCE");
		// Anything other than exactly two start values gives null, for example when no row matches
		// (length 0) or when one row matches (length 1).
		if (offsets.length != 2)
			return null;
		String stopOffsets[] = (String[]) __symbolTable.selectColumn(colSymbolNames, colSymbolValues, "OBJ_REFERENCE_STOP_OFFSET");

		// Only the first value of each selection is used; the two selections share the same
		// criteria, so their first entries are expected to come from the same row.
		String startOffset = (offsets[0]);
		String stopOffset = (stopOffsets[0]);

		// Offsets are stored as strings; a non-numeric value throws NumberFormatException. The
		// second element holds the stop offset value as read, not a length computed from the
		// start.
		int pos = Integer.valueOf(startOffset).intValue();
		int len = Integer.valueOf(stopOffset).intValue();
		int position[] = new int[2];
		position[0] = pos;
		position[1] = len;
		return position;
	}

	/**
	 * Builds module proxies from the project's esql rows. A row counts as a module when its DATA
	 * is present and starts with neither FUNCTION nor PROCEDURE; the id itself is not tested for
	 * kind. The name and schema filters ignore case, and a null argument turns that filter off.
	 */
	private Collection getModulesInProject(IProject project, String name, String schema, IResource except) {
		ArrayList modulesInProject = new ArrayList();
		esqlProjectSelector.setProjectName(project.getName());
		IRow rows[] = __symbolTable.selectRows(esqlProjectSelector);
		int n = rows.length;

		String id = null;
		String absolutePath = null;
		String pathRef = null;
		String module = null;
		String data = null;
		String sPos = null;
		String ePos = null;

		for (int i = 0; i < n; i++) {
			id = (String) rows[i].getColumnValue(uriColumn);
			absolutePath = (String) rows[i].getColumnValue(pathColumn);
			data = (String) rows[i].getColumnValue(dataColumn);
			sPos = (String) rows[i].getColumnValue(locationStartColumn);
			ePos = (String) rows[i].getColumnValue(locationStopColumn);
			if (data == null || data.startsWith("FUNCTION") || data.startsWith("PROCEDURE"))
				continue;
			module = EsqlProtocolComposer.getModuleName(id);
			if (name != null && !name.equalsIgnoreCase(module))
				continue;
			// The except URI is rebuilt for every row that reaches this test.
			if (except != null && PlatformProtocol.createForResource(except).equals(absolutePath))
				continue;
			String schemaName = EsqlProtocolComposer.getSchemaName(id);
			if (schema != null && !schema.equalsIgnoreCase(schemaName))
				continue;
			EsqlModuleProxy mod = new EsqlModuleProxy(absolutePath, module, schemaName, sPos, ePos, data);

			modulesInProject.add(mod);
		}
		return modulesInProject;
	}

	/**
	 * The four methods below differ only in the DATA label passed to getEsqlVariableSymbols; each
	 * returns the variable part of the matching ids, in table order.
	 */
	public Collection getNameConstantNamesInResource(IResource resource) {
		ArrayList idList = new ArrayList();
		Object idArray[] = getEsqlVariableSymbols(resource, "CONSTANT_NAME");
		for (int i = 0; i < idArray.length; i++) {
			idList.add(EsqlProtocolComposer.getVariableName((String) idArray[i]));
		}
		return idList;
	}

	public Collection getNamespaceConstantNamesInResource(IResource resource) {
		ArrayList idList = new ArrayList();
		Object idArray[] = getEsqlVariableSymbols(resource, "CONSTANT_NS");
		for (int i = 0; i < idArray.length; i++) {
			idList.add(EsqlProtocolComposer.getVariableName((String) idArray[i]));
		}
		return idList;
	}

	public Collection getPlainConstantNamesInResource(IResource resource) {
		ArrayList idList = new ArrayList();
		Object idArray[] = getEsqlVariableSymbols(resource, "CONSTANT");
		for (int i = 0; i < idArray.length; i++) {
			idList.add(EsqlProtocolComposer.getVariableName((String) idArray[i]));
		}
		return idList;
	}

	public Collection getPlainSharedNamesInResource(IResource resource) {
		ArrayList idList = new ArrayList();
		Object idArray[] = getEsqlVariableSymbols(resource, "SHARED");
		for (int i = 0; i < idArray.length; i++) {
			idList.add(EsqlProtocolComposer.getVariableName((String) idArray[i]));
		}
		return idList;
	}

	public Collection getProcedureNamesInResource(IResource resource) {
		ArrayList idList = new ArrayList();
		Object procedureSpaceIds[] = getEsqlSymbolsForSpace(resource.getFullPath(), PROCEDURE_SYMBOL_SPACE);
		for (int index = 0; index < procedureSpaceIds.length; index++) {
			idList.add(EsqlProtocolComposer.getRoutineName((String) procedureSpaceIds[index]));
		}
		return idList;
	}

	public Collection getProceduresInSchema(String schemaName) {
		Collection projects = EsqlUtil.findAllMsgFlowProjects();
		ArrayList procCol = new ArrayList();
		for (Iterator p = projects.iterator(); p.hasNext();) {
			IProject proj = (IProject) p.next();
			procCol.addAll(getUserDefinedRoutinesInProject(proj, null /*any name */
			, schemaName, -1, null, false, true));
		}
		return procCol;
	}

	public Collection getRoutineNamesInSchema(String schemaName) {
		Collection projects = EsqlUtil.findAllMsgFlowProjects();
		ArrayList rouCol = new ArrayList();
		for (Iterator p = projects.iterator(); p.hasNext();) {
			IProject proj = (IProject) p.next();
			rouCol.addAll(getUserDefinedRoutinesInProject(proj, null /*any name */
			, schemaName, -1, null, true, true));
		}
		ArrayList fNames = new ArrayList();
		for (Iterator i = rouCol.iterator(); i.hasNext();) {
			EsqlRoutineProxy rouProxy = (EsqlRoutineProxy) i.next();
			fNames.add(rouProxy.getName());
		}
		return fNames;
	}

	/**
	 * Queries all routines of the resource's project, then keeps those whose file path string
	 * equals the resource's full path, so routines of other files in the same project are dropped.
	 */
	public Collection getRoutinesInResource(IResource resource) {
		Collection routines =
			getUserDefinedRoutinesInProject(
				resource.getProject(),
				null,
				null,
				-1,
				null,
				true,
				true);
		ArrayList collection = new ArrayList();
		for (Iterator i = routines.iterator(); i.hasNext();) {
			EsqlRoutineProxy routine = (EsqlRoutineProxy) i.next();
			if (routine.getFilePath().equals(resource.getFullPath().toString()))
				collection.add(routine);
		}
		return collection;
	}

	/**
	 * Returns routine proxies rather than names; otherwise it is the same search as
	 * getRoutineNamesInSchema.
	 */
	public Collection getRoutinesInSchema(String schemaName) {
		Collection projects = EsqlUtil.findAllMsgFlowProjects();
		ArrayList rouCol = new ArrayList();
		for (Iterator p = projects.iterator(); p.hasNext();) {
			IProject proj = (IProject) p.next();
			rouCol.addAll(getUserDefinedRoutinesInProject(proj, null /*any name */
			, schemaName, -1, null, true, true));
		}
		return rouCol;
	}

	/**
	 * Builds routine proxies in two passes, esql rows first and msgmap rows second, so esql
	 * routines come first in the list. isFunc and isProc choose which kinds to keep; with both
	 * false the list is always empty. noParams below zero accepts any arity. For example, noParams
	 * 2 keeps only two-argument routines.
	 */
	private Collection getUserDefinedRoutinesInProject(
		IProject project,
		String name,
		String schema,
		int noParams,
		IResource except,
		boolean isFunc,
		boolean isProc) {
		ArrayList routines = new ArrayList();

		esqlProjectSelector.setProjectName(project.getName());
		msgmapProjectSelector.setProjectName(project.getName());

		IRow rows[] = __symbolTable.selectRows(esqlProjectSelector);

		String esqlPath = null;
		String id = null;
		String absolutePath = null;
		String pathRef = null;
		String endOffSet = null;
		String data = null;
		String signature = null;
		String exceptPath = null;
		int descLen = -1;
		int n = rows.length;
	
		for (int i = 0; i < n; i++) {
			id = (String) rows[i].getColumnValue(uriColumn);
			absolutePath = (String) rows[i].getColumnValue(pathColumn);
			data = (String) rows[i].getColumnValue(dataColumn);
			pathRef = (String) rows[i].getColumnValue(locationStartColumn);
			endOffSet = (String) rows[i].getColumnValue(locationStopColumn);
			signature = (String) rows[i].getColumnValue(signatureColumn);
			// Rows whose signature or DATA is empty are skipped in the esql pass; the values are
			// assumed non-null, since length() is called on them.
			if (!EsqlProtocolComposer.isRoutine(id)
				|| signature.length() == 0
				|| data.length() == 0)
				continue;
			String routineName = EsqlProtocolComposer.getRoutineName(id);
			if (name != null) {
				if (!routineName.equalsIgnoreCase(name))
					continue;
			}
			// Only a file is excluded; when except is a project or folder, every row is kept.
			if (except != null
				&& (except instanceof IFile)
				&& PlatformProtocol.createForResource(except).equals(absolutePath))
				continue;
			String schemaName = EsqlProtocolComposer.getSchemaName(id);
			// Schema comparison ignores case; a null schema accepts every schema.
			if (schema != null) {
				if (!schema.equalsIgnoreCase(schemaName))
					continue;
			}
			EsqlRoutineProxy routine =
				new EsqlRoutineProxy(
					absolutePath,
					routineName,
					schemaName,
					pathRef,
					endOffSet,
					data,
					signature);
			// If noParams is less than zero, then ignore it and add routine.
			// Otherwise, if it is equal to number of routine parameters
			// add it to the list.
			if (noParams >= 0 && routine.getArgumentCount() != noParams)
				continue;
			if (isFunc && routine.isFunction())
				routines.add(routine);
			else if (isProc && !routine.isFunction())
				routines.add(routine);
		}

		// Second pass over msgmap rows. It applies no schema filter, because schema is ignored
		// here and every proxy gets an empty schema, and it does not skip rows with an empty DATA.
		IRow msgMapRow[] = __symbolTable.selectRows(msgmapProjectSelector);

		descLen = -1;
		n = msgMapRow.length;
		for (int i = 0; i < n; i++) {
			id = (String) msgMapRow[i].getColumnValue(uriColumn);
			absolutePath = (String) msgMapRow[i].getColumnValue(pathColumn);
			data = (String) msgMapRow[i].getColumnValue(dataColumn);
			pathRef = (String) msgMapRow[i].getColumnValue(locationStartColumn);
			endOffSet = (String) msgMapRow[i].getColumnValue(locationStopColumn);
			signature = (String) msgMapRow[i].getColumnValue(signatureColumn);
			if (!EsqlProtocolComposer.isRoutine(id))
				continue;
			String routineName = EsqlProtocolComposer.getRoutineName(id);
			if (name != null) {
				if (!routineName.equalsIgnoreCase(name))
					continue;
			}
			// The exclusion compares the URI's string form with the row's path, as the esql pass
			// does.
			if (except != null
				&& (except instanceof IFile)
				&& PlatformProtocol.createForResource(except).toString().equals(absolutePath))
				continue;
			EsqlRoutineProxy routine =
				new EsqlRoutineProxy(
					absolutePath,
					routineName,
					"",
					pathRef,
					endOffSet,
					data,
					signature);
			// If the signature is empty or noParams is less than zero, then ignore
			// the parameter count and add routine. Otherwise, add it only if
			// noParams is equal to the number of routine parameters.
			if (signature.length() <= 0 || noParams < 0 || routine.getArgumentCount() == noParams)
				if (isFunc && routine.isFunction())
					routines.add(routine);
				else if (isProc && !routine.isFunction())
					routines.add(routine);
		}
		return routines;
	}

	/**
	 * Selects the PUBLIC_SYMBOL ids of rows under the path that fit the symbol space and are not
	 * marked removed. For functions, procedures and modules, the id must be a routine id that is
	 * not a main module, and the DATA prefix separates them: FUNCTION, PROCEDURE, or neither for
	 * modules. For variables, the id must be a variable id and DATA is not tested.
	 */
	private Object[] getEsqlSymbolsForSpace(IPath path, final int symbolSpace) {
		String colSymbolNames[] =
			new String[] {
				"OBJ_ABSOLUTE_URI",
				"PUBLIC_SYMBOL",
				"DATA",
				"MARKSWEEP" };

		Object colSymbolValues[] =
			new Object[] {
				PlatformProtocol.createResourceUri(path).toString(),
				new Object() {
					public boolean equals(Object o) {
						String symbolId = (String) o;
						// Ids outside the ESQL protocol never match, whatever the space.
						if (EsqlProtocolComposer.isEsqlProtocol(symbolId)) {
							switch (symbolSpace) {
								case FUNCTION_SYMBOL_SPACE :
								case PROCEDURE_SYMBOL_SPACE :
								case MODULE_SYMBOL_SPACE :
									if (EsqlProtocolComposer.isRoutine(symbolId)
										&& !EsqlProtocolComposer.isMainModule(symbolId))
										return true;
									else
										return false;
								case VARIABLE_SYMBOL_SPACE :
									return EsqlProtocolComposer.isVariable(symbolId);
							}
							// An unknown space code matches no id, so the whole query returns
							// nothing for it.
							return false;
						} else
							return false;
					}
				},
				new Object() {
					public boolean equals(Object o) {
						String symbolName = (String) o;
						switch (symbolSpace) {
							case FUNCTION_SYMBOL_SPACE :
								return symbolName.startsWith("FUNCTION");
							case PROCEDURE_SYMBOL_SPACE :
								return symbolName.startsWith("PROCEDURE");
							case MODULE_SYMBOL_SPACE :
								return !symbolName.startsWith("PROCEDURE")
									&& !symbolName.startsWith("FUNCTION");
							// The variable space, and any other code, accepts every DATA value.
							default :
								return true;
						}
					}
				},
				new Object() {
					public boolean equals(Object o) {
						Object obj = o;
							// Reference comparison against the REMOVED marker; rows with any other
							// MARKSWEEP value count as live.
							return (obj != MarkSweep.REMOVED);
					}
				}};

		Object[] ids =
			(Object[]) __symbolTable.selectColumn(colSymbolNames, colSymbolValues, "PUBLIC_SYMBOL");
		return ids;
	}
}
