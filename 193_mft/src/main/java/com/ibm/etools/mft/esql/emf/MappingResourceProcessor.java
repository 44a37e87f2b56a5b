/*
 * Finds or creates the routine collection of a mapping file, turns it into ESQL, validates that
 * ESQL and saves the model back to the file. Lookup and creation both go through
 * initializeMappingRoutineCollection, which derives the node schema from the file's location and
 * adds namespace definitions built from constants of that schema. validate and validateAndCompile
 * pass the collection to MappingSqlCompiler and run the generated text through
 * EsqlResourceProcessor. They then store the reference collections it reports for the getters and
 * record each generated statement's token range in DebuggerMappingTable. All getters except
 * getInLineSchemaReferences return null until one of those two methods has produced non-empty
 * ESQL.
 */
package com.ibm.etools.mft.esql.emf;

import com.ibm.etools.mft.esql.DebuggerMappingTable;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MessageFlowNodeHelper;
import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.compiler.MappingSqlCompiler;
import com.ibm.etools.mft.esql.parser.CompaundStatement;
import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineImpl;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Utility class for processing resources of ComIbmMapping node.
 * 
 */
public class MappingResourceProcessor {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Markers, schema derivation, routine naming, debug entries and saving all refer to this one
	 * file, set in the constructor.
	 */
	protected IFile mappingFile; // the location of the mapping file

	/**
	 * Starts as an empty set, unlike the other reference fields, which start null; all five are
	 * replaced together by each validation that generates ESQL.
	 */
	protected Collection fInLineSchemaReferences = new HashSet();
	private Collection fReferencedRoutines = null;
	private Collection fReferencedConstants = null;
	private Collection fReferencedRdbTables = null;
	private Collection fReferencedMsgs = null;

	public MappingResourceProcessor(IFile mappingFile) {
		this.mappingFile = mappingFile;
	}

	/**
	 * Extract the mapping routine collection from the resource.
	 * 
	 * @param resource
	 * @return
	 */
	public MappingRoutineCollection getMappingRoutineCollection(Resource resource) {
		MappingRoutineCollection mappingRoutineCollection = null;

		// Null is returned for a null or empty resource and also when no content is a
		// MappingRoutineCollection; only a collection that was found gets initialized.
		if (resource == null || resource.getContents().isEmpty())
			return mappingRoutineCollection;

		Iterator iterator = resource.getContents().iterator();

		while (iterator.hasNext()) {
			Object currentContent = iterator.next();

			if (currentContent instanceof MappingRoutineCollection) {
				mappingRoutineCollection = (MappingRoutineCollection) currentContent;
				break; // use the first mapping routine collection in the file
			}
		}

		// Initialization changes the loaded collection in place: its node schema is overwritten
		// and namespace definitions are appended to those it already holds.
		if (mappingRoutineCollection != null)
			initializeMappingRoutineCollection(mappingRoutineCollection);

		return mappingRoutineCollection;
	}

	/**
	 * Create a mapping routine collection for a given mapping routine.
	 * 
	 * @param routine
	 */
	public MappingRoutineCollection createRoutineCollectionWithRoutine(MappingRoutine routine) {
		MappingRoutineCollection routineCollection = MfmapPackage.eINSTANCE.getMfmapFactory().createMappingRoutineCollection();

		initializeMappingRoutineCollection(routineCollection);

		routineCollection.getRoutines().add(routine);
		// The routine marker is placed on the mapping file under the routine's name, the same way
		// createDefaultRoutineCollectionWithRoutine marks its generated routine.
		EsqlMarkerUtil.createMarkerForRoutine(mappingFile, routine.getName());

		return routineCollection;
	}

	/**
	 * Create a mapping routine collection with a default MappingRoutine in it.
	 * 
	 * @return
	 */
	public MappingRoutineCollection createDefaultRoutineCollectionWithRoutine() {
		MappingRoutineCollection routineCollection = MfmapPackage.eINSTANCE.getMfmapFactory().createMappingRoutineCollection();

		initializeMappingRoutineCollection(routineCollection);

		MappingRoutine routine = addDefaultMappingRoutine(routineCollection);

		EsqlMarkerUtil.createMarkerForRoutine(mappingFile, routine.getName());

		return routineCollection;
	}

	/**
	 * Initialize the particles of a <code>MappingRoutineCollection</code>.
	 * Set the node schema to given mapping file's corresponding node schema, and
	 * set namespaces based on <code>NamespaceDefinition</code> constant.
	 * 
	 * @param collection
	 */
	private void initializeMappingRoutineCollection(MappingRoutineCollection collection) {
		String schema = EsqlUtil.formSchemaString(mappingFile);

		// A file that yields no schema string leaves the collection with neither a node schema nor
		// namespaces.
		if (schema == null) {
			return;
		}

		collection.setNodeSchema(schema);

		MfmapFactoryImpl factoryImpl = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();

		Collection constants = EsqlPlugin.getInstance().getSubroutineRegistry().getNamespaceConstantsInSchemaExcludingResource(
				schema, mappingFile);
		Iterator it = constants.iterator();

		while (it.hasNext()) {
			ConstantDefinition namepsaceConstant = (ConstantDefinition) it.next();

			// One namespace constant can produce several NamespaceDefinition objects; all of them
			// are appended in the registry's iteration order.
			Collection namepsaceDefs = factoryImpl.createNamespaceDefinition(namepsaceConstant);
			collection.getNamespaces().addAll(namepsaceDefs);
		}
	}

	/**
	 * Create a default mapping routine and add it to the collection.
	 * 
	 * @param collection
	 * @return
	 */
	public MappingRoutine addDefaultMappingRoutine(MappingRoutineCollection collection) {
		if (collection == null)
			return null;

		String moduleName = mappingFile.getName();
		// The module name is the file name without its extension: "Order.mfmap" gives "Order", and
		// a name without ".mfmap" is used unchanged.
		int mfmapIdx = moduleName.lastIndexOf(".mfmap");

		if (mfmapIdx > -1)
			moduleName = moduleName.substring(0, mfmapIdx);

		// The schema string serves as the routine's namespace and also feeds
		// composeUniqueValidRoutineName, so the base name "Order" may be altered to stay unique
		// and valid within that schema.
		String namespace = EsqlUtil.formSchemaString(mappingFile);
		String moduleNamePrefix = "ComIbmMapping";
		MappingRoutine mappingRoutine = MessageFlowNodeHelper.createMappingRoutine(moduleNamePrefix,
				EsqlUtil.composeUniqueValidRoutineName(moduleName, namespace), namespace);
		collection.getRoutines().add(mappingRoutine);

		return mappingRoutine;
	}

	/**
	 * Validate and compile the mapping statement.
	 * 
	 * @param routineCollection
	 */
	public void validateAndCompile(MappingRoutineCollection routineCollection) {
		MappingRoutineImpl routine;

		for (Iterator iterator = routineCollection.getRoutines().iterator(); iterator.hasNext();) {
			routine = (MappingRoutineImpl) iterator.next();

			int messageCount = routine.getPropagatedMessages().size();

			// A routine that propagates specific messages must not also carry general mappings;
			// such a routine with no mappings is accepted and skipped.
			if (messageCount > 0) { // routine propagates specific messages
				int mappingCount = routine.getAllMappings().size();

				if (mappingCount <= 0)
					continue;
				else {
					MFTAbstractUIPlugin plugin = (MFTAbstractUIPlugin) EsqlPlugin.getInstance();
					String msg = plugin.getResourceBundle().getString("MarkerMessage.PropagateGeneralMappingCoexist");

					EsqlMarkerUtil.createMarker(mappingFile, "com.ibm.etools.mft.esql.propagateGeneralMappingCoexist", msg,
							IMarker.PRIORITY_HIGH, IMarker.SEVERITY_ERROR);
					// Returning here skips marker removal, schema path registration and
					// compilation, so the error marker stays and the reference fields keep
					// whatever an earlier run stored.
					return;
				}
			}
		}
		try {
			// Reached only when no routine combines both kinds, so any conflict marker from an
			// earlier run is removed; a CoreException from the delete is ignored.
			mappingFile.deleteMarkers("com.ibm.etools.mft.esql.propagateGeneralMappingCoexist", false, IResource.DEPTH_ONE);
		} catch (CoreException e) {
		}

		EList schemaPaths = routineCollection.getSchemaPaths();

		// The collection's schema paths are registered for the mapping file before the generated
		// ESQL is validated against it.
		EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(mappingFile, schemaPaths);

		MappingSqlCompiler compiler = new MappingSqlCompiler();

		StringBuffer sb = compiler.createModuleAndProcedure(routineCollection);

		// An empty buffer means nothing was generated: no validation runs, no debug entries are
		// recorded and the reference fields keep their previous values.
		if (sb.length() > 0) {
			EsqlResourceProcessor esqlResProcObj = new EsqlResourceProcessor(mappingFile, sb.toString());
			esqlResProcObj.validate();
			// Compilation follows validation on the same processor; this step and the propagation
			// check above are all that set this method apart from validate.
			esqlResProcObj.incrementallyCompile();

			// After validation the reference getters are ready to use for the
			// needed handling of references.
			fInLineSchemaReferences = esqlResProcObj.getInLineSchemaRefs();
			fReferencedRoutines = esqlResProcObj.getReferencedRoutines();
			fReferencedConstants = esqlResProcObj.getReferencedConstants();
			fReferencedRdbTables = esqlResProcObj.getReferencedRdbTables();
			fReferencedMsgs = esqlResProcObj.getReferencedMsgs();

			if (esqlResProcObj != null)
				addDebugMappingInfo(esqlResProcObj.getRootSyntaxNode());
		}
	}

	/**
	 * Validate the mapping statement.
	 * 
	 * @param routineCollection
	 */
	public void validate(MappingRoutineCollection routineCollection) {
		// Unlike validateAndCompile, this method neither checks the propagation rule nor creates
		// or removes the conflict marker.
		EList schemaPaths = routineCollection.getSchemaPaths();

		EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(mappingFile, schemaPaths);

		StringBuffer sb = new MappingSqlCompiler().createModuleAndProcedure(routineCollection);

		if (sb.length() > 0) {
			EsqlResourceProcessor esqlResProcObj = new EsqlResourceProcessor(mappingFile, sb.toString());
			esqlResProcObj.validate();
			// After validation the reference getters are ready to use for the
			// needed handling of references.
			fInLineSchemaReferences = esqlResProcObj.getInLineSchemaRefs();
			fReferencedRoutines = esqlResProcObj.getReferencedRoutines();
			fReferencedConstants = esqlResProcObj.getReferencedConstants();
			fReferencedRdbTables = esqlResProcObj.getReferencedRdbTables();
			fReferencedMsgs = esqlResProcObj.getReferencedMsgs();

			if (esqlResProcObj != null)
				addDebugMappingInfo(esqlResProcObj.getRootSyntaxNode());
		}
	}

	/**
	 * Save the given mapping routine collection to mapping file.
	 * 
	 * @param routineCollection
	 * @throws CoreException
	 */
	public void save(MappingRoutineCollection routineCollection) throws CoreException {
		URI uri = URI.createURI(mappingFile.getFullPath().toString());
		// The new resource is built from the file's full workspace path, and adding the collection
		// to its contents moves the collection out of any resource that held it before.
		Resource resource = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);
		resource.getContents().add(routineCollection);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean fail = false;

		// Serializing to memory first means a save failure is logged and the method returns before
		// the file is touched.
		try {
			if (resource != null) {
				resource.save(out, new HashMap());
			}
		} catch (Exception ex) {
			EsqlUtil.logError(ex);
			fail = true;
		} finally {
			try {
				out.close();
			} catch (IOException ioex) {
			}
			if (fail)
				return;
		}

		// update file content
		InputStream source = new ByteArrayInputStream(out.toByteArray());
		IProgressMonitor monitor = new NullProgressMonitor();

		// setContents requires an existing file, so a missing one is first created empty together
		// with any missing parent folders.
		if (!mappingFile.exists()) {
			createEmptyNewFile(monitor, mappingFile);
		}

		IProgressMonitor sub = new SubProgressMonitor(monitor, 1);

		String name = mappingFile == null ? null : mappingFile.getName();

		sub.subTask(name);
		// The write is not forced and keeps local history, so it fails with a CoreException if the
		// workspace is out of sync with the file system.
		mappingFile.setContents(source, false, true, sub);

		try {
			source.close();
		} catch (IOException ioex) {
		}
	}

	private void createEmptyNewFile(IProgressMonitor monitor, IFile mappingFile2) throws CoreException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		// Dropping the last segment gives the parent folder path, which ContainerGenerator creates
		// along with any missing ancestors.
		IPath destPath = mappingFile2.getFullPath().removeLastSegments(1);
		ContainerGenerator generator = new ContainerGenerator(destPath);
		generator.generateContainer(new SubProgressMonitor(monitor, 0));

		mappingFile2.create(new ByteArrayInputStream(new byte[0]), false, monitor);
	}

	public Collection getInLineSchemaReferences() {
		return fInLineSchemaReferences;
	}

	public Collection getReferencedConstants() {
		return fReferencedConstants;
	}

	public Collection getReferencedRoutines() {
		return fReferencedRoutines;
	}

	public Collection getReferencedRdbTables() {
		return fReferencedRdbTables;
	}

	public Collection getReferencedMsgs() {
		return fReferencedMsgs;
	}

	private String getModuleName(String routineName) {
		// Module names are this fixed prefix followed by the routine name, so a routine "Order"
		// maps to the prefix followed by "Order".
		return "IBM_WBIMB_" + routineName;
	}

	private void processStatement(Expression statement, String moduleSchema, String moduleName, String procedureName) {
		// Recursion flattens nested compound statements so that only leaf statements are recorded,
		// in statement-list order.
		if (statement instanceof CompaundStatement) {
			CompaundStatement compound = (CompaundStatement) statement;
			StatementList list = compound.getStatements();
			int count = list.size();

			for (int i = 0; i < count; i++)
				processStatement(list.getStatement(i), moduleSchema, moduleName, procedureName);
		} else {
			if (statement == null)
				return;

			// A statement without an XMI id is not recorded in the debug table.
			String stmtName = statement.getXmiId();

			if (stmtName == null)
				return;

			int tokenStart = statement.getTokenStart();
			int tokenEnd = statement.getTokenEnd();
			String projectName = (((IResource) mappingFile).getProject()).getName();
			String fileName = mappingFile.getName();

			DebuggerMappingTable table = DebuggerMappingTable.getInstance();

			// Each entry ties the statement's XMI id and token range to its schema, module and
			// procedure, and to the project and name of the mapping file.
			table.addStatementInfoEntry(moduleSchema, moduleName, procedureName, stmtName, tokenStart, tokenEnd, projectName,
					fileName);
		}
	}

	private void addDebugMappingInfo(SyntaxNode node) {
		// Only an ESQLResource root is processed; any other node, null included, records nothing.
		if (!(node instanceof ESQLResource))
			return;

		ESQLResource resource = (ESQLResource) node;

		for (Object o : resource.getEsqlContents().getAllRoutines()) {
			if (!(o instanceof Routine))
				continue;

			Routine routine = (Routine) o;
			// The schema is computed again for each routine from the same file, so every routine's
			// entries share one schema string.
			String schema = EsqlUtil.formSchemaString(mappingFile);
			String procedure = routine.getName();
			String module = getModuleName(procedure);

			processStatement(routine.getStatements(), schema, module, procedure);

		}
	}
}
