/*
 * Links message flow node type strings to the mapping or ESQL artefacts each node needs. It builds
 * new mapping routines with their matching mapping roots, produces starter ESQL module text, and
 * sorts node types by the editor that edits them. It also finds the URIs of routines and modules
 * by name. The lookups walk the project's workspace search path and turn a dotted package name
 * into a schema folder. They ask the plug-in's SubroutineRegistry what each .mfmap or .esql file
 * declares, and gather the matches as platform URIs in a HashSet, so a URI found twice is kept
 * once. ESQL module lookups search plug-in bundles through PluginFlowsRegistry only when the
 * workspace gives no match.
 */
package com.ibm.etools.mft.esql;

import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.search.PluginspaceSearchPath;
import com.ibm.etools.mft.uri.search.PluginspaceSearchRoot;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.io.File;
import java.io.FileFilter;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.mapping.MappingRoot;

public class MessageFlowNodeHelper {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Node type identifiers are compared with equals throughout. The six from MAPPING_NODE to
	 * WAREHOUSE_NODE are the mapping-editor types, and COMPUTE_NODE, FILTER_NODE and DATABASE_NODE
	 * are the ESQL-editor types.
	 */
	public static final String MAPPING_NODE = "ComIbmMapping"; //$NON-NLS-1$

	public static final String EXTRACT_NODE = "ComIbmExtract"; //$NON-NLS-1$

	public static final String DATADELETE_NODE = "ComIbmDataDelete"; //$NON-NLS-1$

	public static final String DATAINSERT_NODE = "ComIbmDataInsert"; //$NON-NLS-1$

	public static final String DATAUPDATE_NODE = "ComIbmDataUpdate"; //$NON-NLS-1$

	public static final String WAREHOUSE_NODE = "ComIbmWarehouse"; //$NON-NLS-1$

	public static final String COMPUTE_NODE = "ComIbmCompute"; //$NON-NLS-1$

	public static final String FILTER_NODE = "ComIbmFilter"; //$NON-NLS-1$

	public static final String DATABASE_NODE = "ComIbmDatabase"; //$NON-NLS-1$

	/**
	 * Builds a routine and a mapping root for one of the six mapping-editor node types, links each
	 * to the other and names the routine through EsqlUtil.composeUniqueValidRoutineName. Any other
	 * type, including the three ESQL types or null, returns null; the routine object is still
	 * created first and then dropped. For example, "ComIbmExtract" yields a routine of type
	 * EXTRACT_LITERAL whose root comes from createExtractMappingRoot.
	 */
	public static MappingRoutine createMappingRoutine(String messageFlowNodeType, String schemaName, String baseName) {
		MfmapFactoryImpl factory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		MfmapFactoryImpl.getPackage();
		MappingRoutine routine = factory.createMappingRoutine();
		
		TransformMappingRoot mappingRoot = null;

		if (MAPPING_NODE.equals(messageFlowNodeType)) {
			mappingRoot =  factory.createMessageMappingRoot();
			routine.setType(MappingRoutineType.MESSAGE_LITERAL);
		} else if (EXTRACT_NODE.equals(messageFlowNodeType)) {
			mappingRoot =  factory.createExtractMappingRoot();
			routine.setType(MappingRoutineType.EXTRACT_LITERAL);
		} else if (DATADELETE_NODE.equals(messageFlowNodeType)) {
			mappingRoot =  factory.createDataDeleteMappingRoot();
			routine.setType(MappingRoutineType.DATA_DELETE_LITERAL);
		} else if (DATAINSERT_NODE.equals(messageFlowNodeType)) {
			mappingRoot =  factory.createDataInsertMappingRoot();
			routine.setType(MappingRoutineType.DATA_INSERT_LITERAL);
		} else if (DATAUPDATE_NODE.equals(messageFlowNodeType)) {
			mappingRoot =  factory.createDataUpdateMappingRoot();
			routine.setType(MappingRoutineType.DATA_UPDATE_LITERAL);
		} else if (WAREHOUSE_NODE.equals(messageFlowNodeType)) {
			mappingRoot =  factory.createWarehouseMappingRoot();
			routine.setType(MappingRoutineType.WAREHOUSE_LITERAL);
		}
		
		String uniqueValidNodeName = EsqlUtil.composeUniqueValidRoutineName(schemaName, baseName);

		// Both directions of the link are set, routine to root and root back to routine. The root
		// is then made editable on its output side and laid out top to bottom. The casts need
		// every root the factory creates here to also be an EMF MappingRoot.
		if (mappingRoot != null) {
			routine.setMappingRoot(mappingRoot);
			routine.setName(uniqueValidNodeName);
			mappingRoot.setRoutine(routine);	
			((MappingRoot) mappingRoot).setOutputReadOnly(false);
			((MappingRoot) mappingRoot).setTopToBottom(true);
		} else {
			routine = null;
		}

		return routine;
	}

	/**
	 * Does the same construction as the node-type overload but is keyed by the routine type
	 * itself, which is stored as given. The routine is created only once a root exists, so a type
	 * outside the six handled literals, or null, returns null without creating anything.
	 */
	public static MappingRoutine createMappingRoutine(MappingRoutineType type, String schemaName, String baseName) {
		MfmapFactoryImpl factory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		MfmapFactoryImpl.getPackage();

		
		TransformMappingRoot mappingRoot = null;

		if (type == MappingRoutineType.MESSAGE_LITERAL) { 
				mappingRoot =  factory.createMessageMappingRoot();
		} else if (type == MappingRoutineType.EXTRACT_LITERAL) { 	
			mappingRoot =  factory.createExtractMappingRoot();
		} else if (type == MappingRoutineType.DATA_DELETE_LITERAL) { 
			mappingRoot =  factory.createDataDeleteMappingRoot();
		} else if (type == MappingRoutineType.DATA_INSERT_LITERAL) { 
			mappingRoot =  factory.createDataInsertMappingRoot();
		} else if (type == MappingRoutineType.DATA_UPDATE_LITERAL) { 
			mappingRoot =  factory.createDataUpdateMappingRoot();
		} else if (type == MappingRoutineType.WAREHOUSE_LITERAL) { 
			mappingRoot =  factory.createWarehouseMappingRoot();
		}
				
		String uniqueValidNodeName = EsqlUtil.composeUniqueValidRoutineName(schemaName, baseName);

		MappingRoutine routine = null;
		if (mappingRoot != null) {
			routine = factory.createMappingRoutine();
			routine.setType(type);
			
			routine.setMappingRoot(mappingRoot);
			routine.setName(uniqueValidNodeName);
			mappingRoot.setRoutine(routine);	
			((MappingRoot) mappingRoot).setOutputReadOnly(false);
			((MappingRoot) mappingRoot).setTopToBottom(true);
		}

		return routine;

	}

	/**
	 * Returns starter ESQL source for an ESQL-editor node. Compute nodes get the fuller template
	 * below. Filter and database nodes get a module whose Main function returns TRUE, headed by
	 * CREATE FILTER MODULE or CREATE DATABASE MODULE. For example, type "ComIbmFilter" with name
	 * Check gives the first line "CREATE FILTER MODULE Check".
	 */
	public static String getESQLModuleTemplate(String messageFlowNodeType, String nodeName) {
		String nodeKeyword = null;
		
		if (COMPUTE_NODE.equals(messageFlowNodeType)) {
			return getESQLComputeModuleTemplate(nodeName);
		} else if (FILTER_NODE.equals(messageFlowNodeType)) {
			nodeKeyword = "FILTER"; //$NON-NLS-1$
		} else if (DATABASE_NODE.equals(messageFlowNodeType)) {
			nodeKeyword = "DATABASE"; //$NON-NLS-1$
		}
		
		// A name that SqlParser does not accept as an identifier is wrapped in double quotes so
		// the CREATE statement still names it; for example, My Node becomes "My Node". The compute
		// branch has already returned by this point, so its name is passed through as given.
		if (!SqlParser.isValidIdentifier(nodeName)) {
			nodeName = '"' + nodeName + '"';
		}
		
		String template = 
			"CREATE " + nodeKeyword + " MODULE " +nodeName +"\n"  + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			 "\tCREATE FUNCTION Main() RETURNS BOOLEAN\n" +
			 "\tBEGIN\n" +
			 "\t\tRETURN TRUE;\n" +
			 "\tEND;\n\n" +
			 "END MODULE;\n";

		return template;
	}

	private static String getESQLComputeModuleTemplate(String nodeName) {
		String template =
		"CREATE COMPUTE MODULE " + nodeName + '\n' +
		"\tCREATE FUNCTION Main() RETURNS BOOLEAN\n" +
		"\tBEGIN\n" + //$NON-NLS-1$
		"\t\t-- CALL CopyMessageHeaders();\n" + //$NON-NLS-1$
		"\t\t-- CALL CopyEntireMessage();\n" + //$NON-NLS-1$
		"\t\tRETURN TRUE;\n" +  //$NON-NLS-1$
		"\tEND;\n\n" + //$NON-NLS-1$
		"\tCREATE PROCEDURE CopyMessageHeaders() BEGIN\n" + //$NON-NLS-1$
		"\t\tDECLARE I INTEGER 1;\n" + //$NON-NLS-1$
		"\t\tDECLARE J INTEGER CARDINALITY(InputRoot.*[]);\n" +  //$NON-NLS-1$
		"\t\tWHILE I < J DO\n" + //$NON-NLS-1$
		"\t\t\tSET OutputRoot.*[I] = InputRoot.*[I];\n" + //$NON-NLS-1$
		"\t\t\tSET I = I + 1;\n" +  //$NON-NLS-1$
		"\t\tEND WHILE;\n" +   //$NON-NLS-1$
		"\tEND;\n\n" +  //$NON-NLS-1$
		"\tCREATE PROCEDURE CopyEntireMessage() BEGIN\n" + //$NON-NLS-1$
		"\t\tSET OutputRoot = InputRoot;\n" +     //$NON-NLS-1$
		"\tEND;\n" + //$NON-NLS-1$
		"END MODULE;\n"; //$NON-NLS-1$
		
		return template;
	}

	/**
	 * A routine can only be used for one specific message flow node type.
	 */
	public static boolean isRoutineTypeCorrectForNode(String messageFlowNodeType, MappingRoutine routine) {
		
		MfmapFactoryImpl.getPackage();
	
		// Returns true only when the node type is a mapping-editor type and the routine's type is
		// the literal that createMappingRoutine pairs with it; ESQL and unknown node types always
		// give false. Because && short-circuits, routine is dereferenced only when the node type
		// matches one of the six, so a null routine fails only in that case.
		if (MAPPING_NODE.equals(messageFlowNodeType) && MappingRoutineType.MESSAGE_LITERAL.equals(routine.getType())) {	
			return true;
		}
		else if (EXTRACT_NODE.equals(messageFlowNodeType) && MappingRoutineType.EXTRACT_LITERAL.equals(routine.getType())) {
			return true;
		}
		else if (DATADELETE_NODE.equals(messageFlowNodeType) && MappingRoutineType.DATA_DELETE_LITERAL.equals(routine.getType())) {
			return true;
		}
		else if (DATAINSERT_NODE.equals(messageFlowNodeType) && MappingRoutineType.DATA_INSERT_LITERAL.equals(routine.getType())) {
			return true;
		}
		else if (DATAUPDATE_NODE.equals(messageFlowNodeType) && MappingRoutineType.DATA_UPDATE_LITERAL.equals(routine.getType())) {
			return true;
		}
		else if (WAREHOUSE_NODE.equals(messageFlowNodeType) &&  MappingRoutineType.WAREHOUSE_LITERAL.equals(routine.getType())) {
			return true;
		}
		else {
			return false;
		}

	}
	
	/**
	 * Returns true for exactly the six node types that createMappingRoutine can build a root for.
	 * Together with isEditedUsingESQLEditor this splits the nine constants into two groups with no
	 * overlap; any other string, or null, belongs to neither editor.
	 */
	public static boolean isEditedUsingMappingEditor(String messageFlowNodeType) {
		
		if (MAPPING_NODE.equals(messageFlowNodeType)) {	
			return true;
		} else if (EXTRACT_NODE.equals(messageFlowNodeType)) {
			return true;
		} else if (DATADELETE_NODE.equals(messageFlowNodeType)) {
			return true;
		} else if (DATAINSERT_NODE.equals(messageFlowNodeType)) {
			return true;
		} else if (DATAUPDATE_NODE.equals(messageFlowNodeType)) {
			return true;
		} else if (WAREHOUSE_NODE.equals(messageFlowNodeType)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isEditedUsingESQLEditor(String messageFlowNodeType) {
		if (COMPUTE_NODE.equals(messageFlowNodeType)) {
			return true;
		} else if (FILTER_NODE.equals(messageFlowNodeType)) {
			return true;
		} else if (DATABASE_NODE.equals(messageFlowNodeType)) {
			return true;
		} else {
			return false;
		}
	}
	
	public static Collection getMappingRootUriList(IProject project, String packageName, String routineName) {
		return getMappingRootUriList(project, packageName, routineName, ""); //$NON-NLS-1$
	}

	/**
	 * Returns platform:/resource URIs of the form project/projectRelativePath#routineName. One is
	 * added for each .mfmap file, in the package's schema folder on any workspace search root,
	 * that declares a routine whose name matches routineName ignoring case. For example, routine
	 * Foo in project P at project-relative path a/b/x.mfmap gives
	 * "platform:/resource/P/a/b/x.mfmap#Foo".
	 */
	public static Collection getMappingRootUriList(IProject project, String packageName, String routineName, String messageFlowNodeType) {
		Collection result = new HashSet();

		// search the user's workspace
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(project);
		WorkspaceSearchRoot searchRoot;
		IContainer folder;
		while (searchPath.hasNextSearchRoot()) {
			searchRoot = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
			// A dotted package name becomes a folder path, so a.b.c is looked up as a/b/c under
			// each search root; roots without that folder are skipped.
			String folderPath = packageName.replace('.', '/');
			folder = EsqlUtil.getSchemaFolder(searchRoot.getContainer(), folderPath);
			if (folder == null) {
				continue;
			}
			String extension = null;
			for (Iterator iter = EsqlUtil.findFilesInSchema(folder, "mfmap").iterator(); iter.hasNext();) { //$NON-NLS-1$
				IFile file = (IFile) iter.next();
				extension = file.getFileExtension();
				// The extension of each file returned by findFilesInSchema is checked again,
				// ignoring case, before the registry is asked for that file's routines.
				if (extension != null && extension.equalsIgnoreCase("mfmap")) { //$NON-NLS-1$
					for (Iterator iterator = getProceduresInResource(file, messageFlowNodeType).iterator(); iterator.hasNext();) {
						Object object = iterator.next();
						// Registry entries that are not RoutineInfo, and routines with a null
						// name, are passed over.
						if (object != null && object instanceof RoutineInfo) {
							RoutineInfo ri = (RoutineInfo) object;
							String routineName2 = ri.getName(); 
							if (routineName2 != null && routineName2.equalsIgnoreCase(routineName)) {
								IResource r = file.getProject();
								String pName = r.getName();
								IPath pPath = file.getProjectRelativePath();
								// The URI fragment keeps the caller's spelling of routineName, not
								// the name found in the file, so a search for foo that matches
								// routine Foo yields #foo.
								String uri = pName + "/" + pPath.toString() + "#" + routineName; //$NON-NLS-2$ //$NON-NLS-1$
								uri = "platform:/resource/" + uri; //$NON-NLS-1$
								result.add(uri);
							} else {
								continue;
							}
						} else {
							continue;
						}
					}
				}
			}
		}
	
		return result;
	}
	
	/**
	 * Returns whatever the plug-in-wide SubroutineRegistry records as routines for this resource.
	 */
	private static Collection getProceduresInResource(IResource resource, String messageFlowNodeType) {
		EsqlPlugin esqlPlugin = EsqlPlugin.getInstance();
		SubroutineRegistry subroutineRegistry = esqlPlugin.getSubroutineRegistry();

		Collection result = subroutineRegistry.getRoutinesInResource(resource);
		return result;
	}
	
	/**
	 * The schemaName argument is passed on as the module name to search for.
	 */
	public static Collection getEsqlUriList(IProject project, String packageName, String schemaName, String fileName) {
		return getEsqlUriList(project, packageName, schemaName, "", fileName); //$NON-NLS-1$
	}


	/**
	 * Returns platform:/resource URIs of the form project/projectRelativePath#moduleName. One is
	 * added for each .esql file, in the package's schema folder on any workspace search root, that
	 * declares a module matching moduleName ignoring case. Which modules count depends on
	 * messageFlowNodeType through getModuleNamesInResource. Bundles are searched for fileName.esql
	 * only when no workspace file matches, so a workspace match always hides copies shipped in
	 * plug-ins.
	 */
	public static Collection getEsqlUriList(IProject project, String packageName, String moduleName, String messageFlowNodeType, String fileName) {
		Collection result = new HashSet();
		
		String extension = "esql"; //$NON-NLS-1$

		// search the user's workspace
		WorkspaceSearchPath searchPath = new WorkspaceSearchPath(project);
		WorkspaceSearchRoot searchRoot;
		for (ISearchPath i = searchPath; i.hasNextSearchRoot();) {
			searchRoot = (WorkspaceSearchRoot)(i.nextSearchRoot());
			String folderPath = packageName.replace('.', '/');
			IContainer folder = EsqlUtil.getSchemaFolder(searchRoot.getContainer(), folderPath);
			if (folder == null) {
				continue;
			}
			for (Iterator iter = EsqlUtil.findFilesInSchema(folder, extension).iterator(); iter.hasNext();) {
				IFile file = (IFile) iter.next();
				// Each registry entry is cast to String and compared ignoring case. As in the
				// mapping lookup, the URI keeps the caller's spelling of moduleName.
				for (Iterator iterator = getModuleNamesInResource(file, messageFlowNodeType).iterator(); iterator.hasNext();) {
					String moduleName2 = (String) iterator.next();
					if (moduleName2.equalsIgnoreCase(moduleName)) {
						IResource r = file.getProject();
						String pName = r.getName();
						IPath pPath = file.getProjectRelativePath();
						String uri = pName + "/" + pPath.toString() + "#" + moduleName; //$NON-NLS-2$ //$NON-NLS-1$
						uri = "platform:/resource/" + uri;//$NON-NLS-1$
						result.add(uri);
					} else {
						continue;
					}
				}
			}
		}
		
		// nothing in the workspace, so look at the flows shipped in plug-ins
		if (result.isEmpty()) {
			Collection otherNodeUris;
			otherNodeUris = getPluginFlowUriList(moduleName, messageFlowNodeType, fileName);
			
			result.addAll(otherNodeUris);
		}
		
		return result;
	}


	/**
	 * Accepts a java.io.File when its absolute path, read as an Eclipse Path, ends in the
	 * extension esql. The comparison is case-sensitive, so x.ESQL and files without an extension
	 * are rejected.
	 */
	static class ESQLFileFilter implements FileFilter {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
		public boolean accept(File file) {
			String fileExtension = "esql"; //$NON-NLS-1$
			String name = file.getAbsolutePath();
			IPath p = new Path(name);
			if (p.getFileExtension() != null && p.getFileExtension().equals(fileExtension)) {
				return true;
			}
			return false;
		}
	}

	/**
	 * ESQLFileFilter has no instance fields, so this one shared instance can serve every caller.
	 */
	public static final ESQLFileFilter esqlFilter = new ESQLFileFilter();

	/**
	 * Uses the registry query specific to compute, filter or database nodes when the type is one
	 * of those three. Any other type lists every module name the registry holds for the file.
	 */
	private static Collection getModuleNamesInResource(IResource file, String messageFlowNodeType) {
		EsqlPlugin esqlPlugin = EsqlPlugin.getInstance();
		SubroutineRegistry subroutineRegistry = esqlPlugin.getSubroutineRegistry();
		Collection result = null;
		
		if (COMPUTE_NODE.equals(messageFlowNodeType)) {
			result = subroutineRegistry.getComputeModuleNamesWithMainInResource((IResource) file);
		} else if (FILTER_NODE.equals(messageFlowNodeType)) {
			result = subroutineRegistry.getFilterModuleNamesWithMainInResource((IResource) file);
		} else if (DATABASE_NODE.equals(messageFlowNodeType)) {
			result = subroutineRegistry.getDatabaseModuleNamesWithMainInResource((IResource) file);
		} else {
			result = subroutineRegistry.getModuleNamesInResource((IResource) file);
		}
	
		return result;
	}
	
	/**
	 * Looks for fileName.esql relative to the root of each plug-in search root's bundle, skipping
	 * the one bundle whose symbolic name is tested below. For each module in a found file that
	 * matches moduleName ignoring case, it adds a "platform:" URI. A null fileName returns an
	 * empty set at the first bundle not skipped.
	 */
	private static Collection getPluginFlowUriList(String moduleName, String messageFlowNodeType, String fileName) {
		Collection result = new HashSet();
		
		PluginFlowsRegistry registry = EsqlPlugin.getPluginFlowsRegistry();
		
		new PluginspaceSearchPath();
		ISearchRoot[] roots = PluginspaceSearchPath.getPluginSpaceSearchRoots();
		for (int h = 0; h < roots.length; h++) {
			PluginspaceSearchRoot searchRoot2 = (PluginspaceSearchRoot)roots[h];
			Bundle descriptor = searchRoot2.getPlugin();
			String pluginName = descriptor.getSymbolicName();
			if (pluginName.equals("com.ibm.etools.mft.ibmnodes")) { //$NON-NLS-1$
				continue;
			}
			
			if (fileName == null) {
				return result;
			}
			String fElementId = fileName + "." + "esql"; //$NON-NLS-1$ //$NON-NLS-2$
			URL fileURL;
			fileURL = FileLocator.find(descriptor, new Path(fElementId), null);
			if (fileURL != null) {
				// The found URL's file part is treated as a local path, and PluginFlowsRegistry
				// parses and caches the module names under that File.
				String pathName = fileURL.getFile();
				File file = new File(pathName);
				for (Iterator iterator = registry.getModuleNamesInResource(file).iterator(); iterator.hasNext();) {
					String moduleName2 = (String) iterator.next();
					if (moduleName2.equalsIgnoreCase(moduleName)) {
						// The URI is the bundle root entry's path followed by only the file's bare
						// name, so any folder given in fileName does not appear in it.
						String plugin = descriptor.getEntry("/")
								.getPath();
						String path2 = file.getName();
						String uri = "platform:" + plugin + path2 + "#" + moduleName; //$NON-NLS-2$ //$NON-NLS-1$
						result.add(uri);
					} else {
						continue;
					}
				}
			}
		}
		
		return result;
	}	
}
