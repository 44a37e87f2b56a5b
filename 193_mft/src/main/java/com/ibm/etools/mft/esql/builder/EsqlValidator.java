/*
 * Validates ESQL files during an incremental build. On an add or change it clears the file's ESQL
 * markers, then either records an empty file in the shared SubroutineRegistry or scans, validates
 * and compiles the file through an EsqlResourceProcessor. The processor's results update the
 * registry, set or remove a version 5.0 feature marker, and fill the builder's defined and touched
 * symbol sets. The processor lives in a field only while processFileChanged runs, because
 * getReferencedSymbols reads it from there. Removing a file drops its registry entry and deletes
 * its .path, .schema, .schemaRoutines and .module entries under the plugin state location.
 */
package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.builder.ProjectBuilder;
import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.mft.builder.emf.BuilderResources;
import com.ibm.etools.mft.builder.filetype.FiletypeValidator;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.SubroutineRegistry;
import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.esql.preference.EsqlCodeGenerationOptions;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * EsqlValidator is for the purpose of parsing and validating sql statements,
 * and checks if any of the sql statements reference out of date items.
 */
public class EsqlValidator implements FiletypeValidator,
		SubroutineBuilderConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final boolean _timing_ = false;

	/**
	 * Processor for the file being handled. It is set at the start of processFileChanged and
	 * nulled at its end, so getReferencedSymbols works only between those two points.
	 */
	private EsqlResourceProcessor fResourceProcessor;

	/**
	 * Obtained lazily on the first fileChanged call; fileRemoved fetches the registry from the
	 * plugin directly instead of using this field.
	 */
	SubroutineRegistry fSubroutineRegistry;

	/*
	 * @see FiletypeValidator#fileAdded(IFile,BuilderResourceSet,Set,Set)
	 */
	public void fileAdded(IFile file, BuilderResourceSet resourceSet,
			Set definedSymbols, Set touchedSymbols) {
		// An added file goes through the same path as a changed one: markers are cleared and the
		// file is fully processed.
		fileChanged(file, resourceSet, definedSymbols, touchedSymbols);
	}

	/*
	 * @see FiletypeValidator#fileChanged(IFile,BuilderResourceSet,Set,Set)
	 */
	public void fileChanged(IFile file, BuilderResourceSet resourceSet,
			Set definedSymbols, Set touchedSymbols) {
		if (fSubroutineRegistry == null) {
			fSubroutineRegistry = EsqlPlugin.getInstance()
					.getSubroutineRegistry();
		}

		// Markers are cleared before either branch, so problems from an earlier build do not
		// survive, even when the file is now empty.
		EsqlMarkerUtil.clearAllESQLMarkers(file);
		if (EsqlUtil.isEmpty(file)) { // Zero length file check.
			// For an empty file nothing is added to definedSymbols or touchedSymbols.
			fSubroutineRegistry.updateForEmptyResource(file);
		} else {
			processFileChanged(file, resourceSet, definedSymbols,
					touchedSymbols);
		}
	}

	private void processFileChanged(IFile file, BuilderResourceSet resourceSet,
			Set definedSymbols, Set touchedSymbols) {
		// A fresh processor is created for each file, and scan runs before validate and
		// incrementallyCompile.
		fResourceProcessor = new EsqlResourceProcessor(file);
		fResourceProcessor.scan();

		// Validate path for logical errors.
		fResourceProcessor.validate();
		fResourceProcessor.incrementallyCompile();

		int level = 0;
		String v5FeatureMarkerText = "";
		String compatibilitySetting = EsqlCodeGenerationOptions
				.getCompatibilityLevelOption();

		boolean detected5dot0Feature = false;
		// With the 5.0 preference selected, the marker is created whatever the file contains;
		// otherwise it is created only when the processor reports 5.0 features. Calling equals on
		// the constant means a null setting simply compares false.
		if (EsqlCodeGenerationOptions.choiceCompLevel50
				.equals(compatibilitySetting)) {
			detected5dot0Feature = true;
			v5FeatureMarkerText = "Version 5.0 compatibility is selected in ESQL preferences.";
		} else {
			detected5dot0Feature = fResourceProcessor.uses5dotOFeatures();

			if (detected5dot0Feature) {
				v5FeatureMarkerText = "Version 5.0 ESQL features are used.";
			}
		}

		// The marker is created or removed on every build, so it always follows the latest content
		// and preference.
		if (detected5dot0Feature) {
			EsqlMarkerUtil.createMarkerForV5EsqlFeature(file,
					v5FeatureMarkerText);
		} else {
			EsqlMarkerUtil.removeMarkerForV5EsqlFeature(file);
		}

		Collection returnedRoutines = fResourceProcessor.getReturnedRoutines();
		Collection voidRoutines = fResourceProcessor.getVoidRoutines();
		Collection moduleNames = fResourceProcessor.getModuleNames();

		Collection dbModuleNamesWithMainRoutines = fResourceProcessor
				.getDatabaseModuleNamesWithMain();

		Collection computeModuleNamesWithMainRoutines = fResourceProcessor
				.getComputeModuleNamesWithMain();
		Collection filterModuleNamesWithMainRoutines = fResourceProcessor
				.getFilterModuleNamesWithMain();
		Collection constants = fResourceProcessor.getConstants();
		Collection schemaReferences = fResourceProcessor.getInLineSchemaRefs();

		// Update the registry.
		fSubroutineRegistry.updateResourceInfo(file, returnedRoutines,
				voidRoutines, moduleNames, constants, schemaReferences,
				dbModuleNamesWithMainRoutines, computeModuleNamesWithMainRoutines, filterModuleNamesWithMainRoutines);

		// Generate all the public symbols (i.e., routines and constants).
		String schemaName = EsqlUtil.formSchemaString(file);
		// Symbols are qualified by the schema derived from the file, so equal names in different
		// schemas give different symbols.
		Collection publicSymbols = getPublicSymbols(schemaName, returnedRoutines,
				voidRoutines, constants, 
				dbModuleNamesWithMainRoutines,
				computeModuleNamesWithMainRoutines, filterModuleNamesWithMainRoutines);
		definedSymbols.addAll(publicSymbols);

		// This must run before fResourceProcessor is nulled below, because getReferencedSymbols
		// reads that field.
		touchedSymbols.addAll(getReferencedSymbols());

		// The defined symbols are recorded as touched symbols as well.
		touchedSymbols.addAll(publicSymbols);
		
		// Releases the processor so it is not kept between files.
		fResourceProcessor = null;
	}

	/**
	 * Generate all the public ESQL symbols.
	 *
	 * @param schemaName - The name of the schema within which these symbols are unique
	 * @param returnedRoutines (Collection of RoutineInfo items)
	 * @param voidRoutines (Collection of RoutineInfo items)
	 * @param constants (Collection of ConstantDefinition items)
	 * @param dbModuleNamesWithMainRoutines (Collection of strings)
	 * @param computeModuleNamesWithMainRoutines (Collection of strings)
	 * @param filterModuleNamesWithMainRoutines (Collection of strings)
	 * @return All procedure, function, constant and module main public symbols
	 */
	private Collection getPublicSymbols(String schemaName, Collection returnedRoutines,
			Collection voidRoutines, Collection constants, 
			Collection dbModuleNamesWithMainRoutines,
			Collection computeModuleNamesWithMainRoutines, 
			Collection filterModuleNamesWithMainRoutines) {

		// A null schema name becomes "", so the composer never receives null.
		if (schemaName == null || schemaName.length() == 0) {
			schemaName = "";
		}
			
		// Collected in a HashSet, so a name produced twice is stored once whenever the
		// CompositeName values compare equal.
		Collection symbols = new HashSet();

		ProtocolComposer protocolComposer = new ProtocolComposer();

		// Add the procedures and functions.
		Iterator iter = returnedRoutines.iterator();
		// Returned and void routines both become getEsqlSubroutine names, so a function and a
		// procedure share one symbol form.
		while (iter.hasNext()) {
			RoutineInfo routine = (RoutineInfo) iter.next();
			CompositeName esqlRoutine = protocolComposer.getEsqlSubroutine(
					schemaName, routine.getName());
			symbols.add(esqlRoutine);
		}
		iter = voidRoutines.iterator();
		while (iter.hasNext()) {
			RoutineInfo routine = (RoutineInfo) iter.next();
			CompositeName esqlRoutine = protocolComposer.getEsqlSubroutine(
					schemaName, routine.getName());
			symbols.add(esqlRoutine);
		}

		// Add the constants.
		iter = constants.iterator();
		// One constant definition can declare several identifiers, and each identifier becomes its
		// own member symbol.
		while (iter.hasNext()) {
			ConstantDefinition cd = (ConstantDefinition) iter.next();
			Collection localIds = cd.getIdList();
			Iterator iter2 = localIds.iterator();
			while (iter2.hasNext()) {
				Identifier id = (Identifier) iter2.next();
				CompositeName esqlMember = protocolComposer.getEsqlMember(
						schemaName, id.getId());
				symbols.add(esqlMember);
			}
		}

		// Add the compute modules that have main.
		iter = computeModuleNamesWithMainRoutines.iterator();
		// Compute, filter and database modules all produce getEsqlMainInModule names. Only modules
		// listed as having a main routine are included.
		while (iter.hasNext()) {
			String moduleName = (String) iter.next();
			CompositeName esqlModule = protocolComposer.getEsqlMainInModule(
					schemaName, moduleName);
			symbols.add(esqlModule);
		}

		// Add the Filter modules that have main.
		iter = filterModuleNamesWithMainRoutines.iterator();
		while (iter.hasNext()) {
			String moduleName = (String) iter.next();
			CompositeName esqlModule = protocolComposer.getEsqlMainInModule(
					schemaName, moduleName);
			symbols.add(esqlModule);
		}

		// Add the Database modules that have main.
		iter = dbModuleNamesWithMainRoutines.iterator();
		while (iter.hasNext()) {
			String moduleName = (String) iter.next();
			CompositeName esqlModule = protocolComposer.getEsqlMainInModule(
					schemaName, moduleName);
			symbols.add(esqlModule);
		}
		
		return symbols;
	}

	/**
	 * Generate all the referenced symbols.
	 *
	 * @return Collection of referenced symbols
	 */
	@SuppressWarnings("unchecked")
	private Collection getReferencedSymbols() {
		 // Routines, constants, database tables and messages referenced by the file are merged
		 // into one set. Any collection the processor returns as null is skipped.
		 Collection references = new HashSet();
		 
		 Collection routines = fResourceProcessor.getReferencedRoutines();
		 if (routines != null)
			 references.addAll(routines);
		 
		 Collection constants = fResourceProcessor.getReferencedConstants();
		 if (constants != null)
			 references.addAll(constants);

		 Collection tables = fResourceProcessor.getReferencedRdbTables();
		 if (tables != null)
			 references.addAll(tables);
		 
		 Collection msgs = fResourceProcessor.getReferencedMsgs();
		 if (msgs != null)
			 references.addAll(msgs);
		 
		 return references;
	}

	/*
	 * @see FiletypeValidator#buildEnd()
	 */
	public void buildEnd() {
	}

	/*
	 * @see FiletypeValidator#buildStart(BuilderResources)
	 */
	public void buildStart(BuilderResources resources) {
	}

	/*
	 * @see FiletypeValidator#fileRemoved(IFile,BuilderResourceSet)
	 */
	public void fileRemoved(IFile file, BuilderResourceSet resourceSet)
			throws Exception {
		// The registry entry is removed first, and this works even if fileChanged never ran for
		// this file.
		EsqlPlugin.getInstance().getSubroutineRegistry().removeResourceInfo(
				file);
		// Path remove.
		StringBuffer buffer = new StringBuffer(((Plugin) EsqlPlugin
				.getInstance()).getStateLocation().toOSString());
		buffer.append(File.separatorChar);
		buffer.append(file.getProject().getName());
		buffer.append(File.separatorChar);
		buffer.append(file.getProjectRelativePath());
		// filenameIndex marks where the base path ends, so each delete below strips the previous
		// suffix. For example, base "state/Proj/a.esql" becomes "state/Proj/a.esql.path" and then
		// "state/Proj/a.esql.schema". The end index buffer.length() + 1 is allowed because
		// StringBuffer.delete clamps it to the length.
		int filenameIndex = buffer.length();

		buffer.append(".path");
		File pathFile = new File(buffer.toString());
		// The result of delete is ignored, and a missing file is skipped.
		if (pathFile.exists()) {
			pathFile.delete();
		}
		// Schema remove.
		buffer.delete(filenameIndex, buffer.length() + 1);
		buffer.append(".schema");
		File schemaFile = new File(buffer.toString());
		if (schemaFile.exists()) {
			schemaFile.delete();
		}

		// Schema routines remove.
		buffer.delete(filenameIndex, buffer.length() + 1);
		buffer.append(".schemaRoutines");
		File routinesFile = new File(buffer.toString());
		if (routinesFile.exists()) {
			routinesFile.delete();
		}

		// Module remove.
		buffer.delete(filenameIndex, buffer.length() + 1);
		buffer.append(".module");
		// The .module entry goes through ProjectBuilder.deleteFileOrDirectory, so it may be either
		// a file or a directory.
		ProjectBuilder.deleteFileOrDirectory(new File(buffer.toString()));
	}

	// -----------------------------------------------
	//
	// FiletypeValidator
	//
	// -----------------------------------------------

	/*
	 * @see FiletypeValidator#createMissingEPackage(String)
	 */
	public Resource createMissingEPackage(String nsURI) {
		// No package is created for a missing namespace.
		return null;
	}

	/*
	 * @see FiletypeValidator#dependencyChanged(IFile,BuilderResourceSet)
	 */
	public void dependencyChanged(IFile file, BuilderResourceSet resourceSet)
			throws Exception {
		// A dependency change only clears the markers and revalidates. There is no scan or
		// compile, and neither the registry nor any symbol set is updated.
		EsqlMarkerUtil.clearAllESQLMarkers(file);
		// Validate path for logical errors.
		EsqlResourceProcessor rp = new EsqlResourceProcessor(file);
		rp.validate();
	}
}
