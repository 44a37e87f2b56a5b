/*
 * Builds map files into ESQL object code. For each added or changed file it derives a schema name
 * from the folder path, loads the map into an EditDomain, and checks names, roots, message
 * domains, map type, paths and statements. It then records the map's protocol symbol and
 * references, generates ESQL routines when no error was marked, and indexes the map if the index
 * preference is on. The editDomain field is set by loadMapOperation and read by parameter
 * composition, code generation and the validators, so loading must come first for each file.
 * Problems become markers on the file. The map type flags computed during validation label the
 * protocol symbol and decide whether code is generated as a main map or a sub map.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.codegen.debug.MappingDebugTablePathSelection;
import com.ibm.etools.mapping.codegen.esql.EsqlMapCodeGenVisitor;
import com.ibm.etools.mapping.emf.AbstractStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.emf.MessageDomainConstraints;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.AbstractEsqlObjectCodeIncrementalProjectBuillder;
import com.ibm.etools.mft.builder.esqlobj.EsqlContentTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlMapRoutineTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.esqlobj.IEsqlObjectCodeConstants;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.index.preferences.IndexPreferencesHelper;
import com.ibm.etools.mft.index.writer.MBIndexWriterDelegate;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolMessageParameter;
import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPluginMessages;
import com.ibm.etools.mft.mapping.index.MappingIndexer;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.util.NullRunnableContext;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Incremental builder for map files. getBuilderId tags every object code entry it writes, and the
 * inherited SYMBOL_TABLE and REFERENCED_TABLE receive the symbols and references of each built
 * map.
 */
public class MappingBuilder extends AbstractEsqlObjectCodeIncrementalProjectBuillder implements IEsqlObjectCodeConstants{

	/**
	 * Identifier passed through getBuilderId as the owner of every ESQL object code entry this
	 * builder registers.
	 */
	static final private String builderId = "com.ibm.etools.mft.mapping.mappingbuilder"; //$NON-NLS-1$
	
	/**
	 * Map names rejected by validateMapName; the file's base name is compared with each entry
	 * ignoring case, so "from" and "FROM" are both refused.
	 */
	private static String[] reservedNames = {"All", "Distinct", "Not", "Case", "When", "Item", "Symmetric", "Asymmetric", "Leading", "Trailing", "Both", "From"};
	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor (c)Copyright Example Vendor - All Rights Reserved.";

	/**
	 * Object code store fetched once in the constructor; generateEsqlCode writes routines through
	 * it, while processChangedFile calls EsqlObjectCodePlugin.getInstance() directly.
	 */
	private EsqlObjectCodePlugin _esqlObjectCodePlugin;

	/**
	 * Replaced by loadMapOperation for each file built and then read by composeParameter,
	 * generateEsqlCode and the validators, so it refers to the map most recently loaded; those
	 * methods must run after loading.
	 */
	private EditDomain editDomain;
	/**
	 * Used for unset offsets, namespaces and text fields in table entries, and as the namespace of
	 * a global type that has none.
	 */
	private final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	/**
	 * Finds the element statements with a given name that sit directly under the target map
	 * statement for a given root. Container statements such as conditions, loops, selects and
	 * stored procedures are expanded, so elements inside them are still found. Element, attribute,
	 * type and wildcard statements are not expanded, so elements nested under another element are
	 * never collected.
	 */
	class FindTopLevelElementVisitor extends AbstractStatementVisitor implements IMsgMapStatementVisitor
	{
		private final String mapRootName;

		private final String headerQName;

		/**
		 * Matching element statements; being a set, a statement reached twice is held once.
		 */
		private Set<ElementMsgStatement> headerElements;

		/**
		 * Last target map statement whose target map name equaled the root name; stays null when
		 * none matched.
		 */
		private MsgTargetMapStatement msgTargetMap;

		/**
		 * Runs the whole traversal at once, so the getters are ready as soon as the object exists.
		 * Both names must be non-null because they are the receivers of equals in the visit
		 * methods.
		 */
		FindTopLevelElementVisitor(MapOperation mapOperation, String aMapRootName, String aQName)
		{
			Assert.isNotNull(aMapRootName);
			Assert.isNotNull(aQName);
			mapRootName = aMapRootName;
			headerQName = aQName;
			headerElements = new HashSet<ElementMsgStatement>(1);
			mapOperation.accept(this);
		}

		Set getHeaderElements()
		{
			return headerElements;
		}
		
		MsgTargetMapStatement getTargetMap()
		{
			return msgTargetMap;
		}

		public void visit(AttributeMsgStatement attributeMsgStatement)
		{
		}

		public void visit(ComplexTypeMsgStatement complexTypeMsgStatement)
		{
		}

		public void visit(ConditionStatement conditionStatement)
		{
			expandBlockContent(conditionStatement);
		}

		public void visit(DefaultStatement defaultStatement)
		{
			expandBlockContent(defaultStatement);
		}

		/**
		 * Collects the element when its mappable name equals the searched name; the element's own
		 * content is not visited.
		 */
		public void visit(ElementMsgStatement elementMsgStatement)
		{
			final String qName = elementMsgStatement.getMappableName();
			if (headerQName.equals(qName)) {
				headerElements.add(elementMsgStatement);
			}
		}

		public void visit(ForEachStatement forEachStatement)
		{
			expandBlockContent(forEachStatement);
		}

		public void visit(MapOperation mapOperation)
		{
			expandBlockContent(mapOperation);
		}

		/**
		 * Only the target map for the wanted root is descended into; target maps of other roots
		 * are skipped with all their content, so their elements never count.
		 */
		public void visit(MsgTargetMapStatement msgTargetMapStatement)
		{
			final String targetMapName = msgTargetMapStatement.getTargetMapName();
			if (mapRootName.equals(targetMapName)) {
				msgTargetMap = msgTargetMapStatement;
				expandBlockContent(msgTargetMapStatement);
			}
		}

		public void visit(QualifyStatement qualifyStatement)
		{
			expandBlockContent(qualifyStatement);
		}

		public void visit(SimpleTypeMsgStatement simpleTypeMsgStatement)
		{
			// Do nothing
		}

		public void visit(SelectStatement selectStatement)
		{
			expandBlockContent(selectStatement);
		}

		public void visit(StoredProcedureStatement storedProcedureStatement)
		{
			expandBlockContent(storedProcedureStatement);
		}

		public void visit(StoredProcedureParameterStatement storedProcedureParameterStatement)
		{
			expandBlockContent(storedProcedureParameterStatement);
		}

		public void visit(WildcardAttributeMsgStatement wildcardAttributeMsgStatement)
		{
		}

		public void visit(WildcardMsgStatement wildcardMsgStatement)
		{
		}

	}

	public MappingBuilder() {
		_esqlObjectCodePlugin = EsqlObjectCodePlugin.getInstance();
	}
	
	/**
	 * Builds map protocol parameters from the message roots in the given order. Roots that are
	 * neither message source nor message target roots are skipped, and roots for which
	 * composeParameter yields null leave no entry, so the list can be shorter than the input.
	 */
	private ArrayList composeMapProtocolMessageParameterList(EList mapRoots) {
		
		ArrayList parameters = new ArrayList();
		for (Object mapRoot : mapRoots) {
			if (mapRoot instanceof MsgSourceMapRoot) {
				MsgSourceMapRoot sourceMapRoot = (MsgSourceMapRoot)mapRoot;
				String rootName = sourceMapRoot.getName();
				
				MapProtocolMessageParameter param = composeParameter(sourceMapRoot, rootName);
				if (param != null) {
					parameters.add(param);
				}
				continue;
			}
			if (mapRoot instanceof MsgTargetMapRoot) {
				MsgTargetMapRoot targetMapRoot = (MsgTargetMapRoot)mapRoot;
				String rootName = targetMapRoot.getName();
				
				MapProtocolMessageParameter param = composeParameter(targetMapRoot, rootName);
				if (param != null) {
					parameters.add(param);
				}
				continue;
			}
		}
		
		return parameters;
	}

	/**
	 * Describes one message root for the map protocol. The model comes from the edit domain: the
	 * message body for assembly messages, the mappable declaration for other kinds. A null handle
	 * or model gives null. With a derived type handle, that handle's namespace and name are added.
	 * Otherwise a type declared directly in a schema supplies them, with an empty namespace when
	 * it has none. Anonymous types, or models that are neither element nor attribute declarations,
	 * fall back to the five-argument form.
	 */
	private MapProtocolMessageParameter composeParameter(IMsgMapRoot mapRoot, String rootName) {
		MessageHandle handle = mapRoot.getHandle();
		if (handle == null) {
			return null;
		}
		MessageKind messageKind = handle.getMessageKind();
		EObject model;
		if (messageKind == MessageKind.ASSEMBLY_LITERAL) {
			model = editDomain.getMessageBody(mapRoot);
		} else {
			model = editDomain.getMappable(handle);
		}
		if (model == null) {
			return null;
		}
		MapProtocolMessageParameter param = null;
		MessageHandle derivedTypeHandle = handle.getDerivedTypeHandle();
		if (derivedTypeHandle == null) {
			XSDTypeDefinition typeDefinition = null;
			if (model instanceof XSDElementDeclaration) {
				typeDefinition = ((XSDElementDeclaration)model).getTypeDefinition();
			} else
			if (model instanceof XSDAttributeDeclaration) {
				typeDefinition = ((XSDAttributeDeclaration)model).getTypeDefinition();
			}
			// Only a type whose container is the schema itself is recorded by name; a type held
			// inside its declaration leaves param null here.
			if (typeDefinition != null && typeDefinition.eContainer() instanceof XSDSchema) {
				String binsituNamespace = EMPTY_STRING;
				if (typeDefinition.getTargetNamespace() != null) {
					binsituNamespace = typeDefinition.getTargetNamespace();
				}
				param = new MapProtocolMessageParameter(rootName,
								handle.getMessageSetName(),
								messageKind.toString(),
								handle.getNamespaceName(),
								handle.getSimpleName(),
								binsituNamespace,
								typeDefinition.getName());
			}
		} else {
			param = new MapProtocolMessageParameter(rootName,
							handle.getMessageSetName(),
							messageKind.toString(),
							handle.getNamespaceName(),
							handle.getSimpleName(),
							derivedTypeHandle.getNamespaceName(),
							derivedTypeHandle.getSimpleName());
		}
		// Fallback when neither a derived type nor a global type gave type details.
		if (param == null) {
			param = new MapProtocolMessageParameter(rootName,
						handle.getMessageSetName(),
						messageKind.toString(),
						handle.getNamespaceName(),
						handle.getSimpleName());
		}
		return param;
	}

	/**
	 * Generates ESQL for the map with EsqlMapCodeGenVisitor and stores three kinds of output for
	 * the file: the map's own routine, one routine per Java method entry, and one routine per
	 * stored procedure entry. Each is stored as a schema routine and entered in SYMBOL_TABLE and
	 * REFERENCED_TABLE under a symbol built from the schema name and routine name. isMainMap picks
	 * the routine type and is passed to the visitor.
	 */
	private void generateEsqlCode(IFile file, String schemaName, MapOperation mapOperation, String mapName, boolean isMainMap) {
	    EsqlMapCodeGenVisitor visitor = new EsqlMapCodeGenVisitor(mapName, file, editDomain, isMainMap);
		mapOperation.accept(visitor);
		String esqlCode = visitor.getGeneratedCode();
		if (esqlCode != null) {
			// Symbol of the map routine, scoped by the schema name derived from the folder path.
			String schemaRelativeSymbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaName, mapName);
			int startPos = 0;
			// Length counts bytes in the platform default charset, not characters, so text with
			// non-ASCII letters gives a larger value than the string length.
			int length = esqlCode.getBytes().length;
			_esqlObjectCodePlugin.getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE").getColumn("DATA"); //$NON-NLS-1$ //$NON-NLS-2$
			EsqlMapRoutineTypeEnum mapRoutineType = isMainMap ? EsqlMapRoutineTypeEnum.MAIN_MAP :  EsqlMapRoutineTypeEnum.SUB_MAP;
			// The whole routine is stored from offset 0.
			_esqlObjectCodePlugin.setEsqlObjectCode(getBuilderId(), 
													file, 
													schemaName, 
													schemaRelativeSymbol, 
													EsqlContentTypeEnum.SCHEMA_ROUTINE, 
													esqlCode, 
													EMPTY_STRING, 
													mapRoutineType, 
													startPos, 
													length);
			
			// Debug rows for this file were deleted before the map was loaded; any rows the debug
			// table holds for the file at this point are stamped with the map routine's symbol.
			MappingDebugInfoTable debugTable = (MappingDebugInfoTable) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("Mapping Debug Information Table"); //$NON-NLS-1$
			MappingDebugTablePathSelection selection = new MappingDebugTablePathSelection (file, debugTable.getColumn("Mapping Source File Name")); //$NON-NLS-1$
			IRow[] rows = debugTable.selectRows(selection);
			for (int i = 0; i < rows.length; i++)
			{
				rows[i].setColumnValue(debugTable.getColumn("Esql protocol of Map"), schemaRelativeSymbol); //$NON-NLS-1$
			}
		
			String mapSignature = visitor.getGeneratedSignature();
			// The map routine is recorded as a PROCEDURE with the visitor's signature; its offset
			// is left empty and its length is the byte count.
			SYMBOL_TABLE.addSymbol(file, schemaRelativeSymbol, EMPTY_STRING, Integer.toString(length), "PROCEDURE", mapSignature, -1); //$NON-NLS-1$
			REFERENCED_TABLE.addReference(file, schemaRelativeSymbol, Integer.toString(startPos), Integer.toString(length), EMPTY_STRING, mapSignature, -1);
			// The generated code refers to the sql.map and sql.map.xpath20 broker schemas, which
			// processChangedFile also registers as schema paths for this file; these references
			// record that at offset 0.
			String requiredPrefix = EsqlProtocolComposer.composeESQLBrokerSchemaSymbol("sql.map"); //$NON-NLS-1$
			String requiredPrefix2 = EsqlProtocolComposer.composeESQLBrokerSchemaSymbol("sql.map.xpath20"); //$NON-NLS-1$

			REFERENCED_TABLE.addReference(file, requiredPrefix, "0"); //$NON-NLS-1$
			REFERENCED_TABLE.addReference(file, requiredPrefix2, "0"); //$NON-NLS-1$
			
		}
		// Keys are dotted Java method symbols and values are the ESQL text built for each one.
		HashMap methods = visitor.getJavaMethods();
		if( methods != null ){
			Iterator it = methods.entrySet().iterator();
  			Map.Entry pairs;
  			
  			while( it.hasNext() ){
  				pairs = ( Map.Entry ) it.next();
  				String javaMethodSymbol = ( String ) pairs.getKey();
  				String javaFunctionBodyEsql = ( String ) pairs.getValue();
  				
  				// Dots become underscores to form a routine name, so "pkg.Util.calc" becomes
  				// "pkg_Util_calc".
  				String methodName = javaMethodSymbol.replace( '.', '_' );
  				
  				String schemaRelativeSymbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaName, methodName);
  				
  				int startPos = 0;
  				int length = javaFunctionBodyEsql.getBytes().length;
  				_esqlObjectCodePlugin.setEsqlObjectCode(getBuilderId(), 
  														file, 
  														schemaName, 
  														schemaRelativeSymbol, 
  														EsqlContentTypeEnum.SCHEMA_ROUTINE, 
  														javaFunctionBodyEsql, 
  														EMPTY_STRING, 
  														EsqlMapRoutineTypeEnum.NOT_APPLICABLE, 
  														startPos, 
  														length);
  				
  				// The signature is the text between the first '(' and the first ')' of the
  				// routine, trimmed; a body containing "f( IN a INTEGER )" gives "IN a INTEGER".
  				String signature = javaFunctionBodyEsql.substring( javaFunctionBodyEsql.indexOf( '(' ) + 1,
																	javaFunctionBodyEsql.indexOf( ')' ) ).trim();
  				
  				// The offset is where the routine name first occurs in the body, or -1 when it
  				// does not occur; the kind FUNCTION#JAVA sets these entries apart from the map
  				// procedure.
  				SYMBOL_TABLE.addSymbol( file,
										schemaRelativeSymbol,
										Integer.toString( javaFunctionBodyEsql.indexOf( methodName ) ),
										Integer.toString( length ),
										"FUNCTION#JAVA", //$NON-NLS-1$
										signature,
										-1 );
				
				REFERENCED_TABLE.addReference( file,
												schemaRelativeSymbol,
												Integer.toString( javaFunctionBodyEsql.indexOf( methodName ) ),
												Integer.toString( length ),
												"FUNCTION#JAVA", //$NON-NLS-1$
												signature,
												-1 );
				
  			}
		}
		
		// Keys are call symbols of the form name(...) and values are the ESQL body for each stored
		// procedure.
		HashMap storedProcedures = visitor.getStoredProcedures();
		if( storedProcedures != null ){
			Iterator it = storedProcedures.entrySet().iterator();
  			Map.Entry pairs;
  			
  			while( it.hasNext() ){
  				pairs = ( Map.Entry ) it.next();
  				String storedProcedureCallSymbol = ( String ) pairs.getKey();
  				String storedProcedureFunctionBodyEsql = ( String ) pairs.getValue();
  				
  				// The routine name is the key's text before its first '(', so "getCustomer(IN id
  				// INTEGER)" gives "getCustomer".
  				String methodName = storedProcedureCallSymbol.substring( 0, storedProcedureCallSymbol.indexOf( '(' ) );
  				
  				String schemaRelativeSymbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaName, methodName);
  				int startPos = 0;
  				int length = storedProcedureFunctionBodyEsql.getBytes().length;
  				_esqlObjectCodePlugin.setEsqlObjectCode(getBuilderId(), 
  														file, 
  														schemaName, 
  														schemaRelativeSymbol, 
  														EsqlContentTypeEnum.SCHEMA_ROUTINE, 
  														storedProcedureFunctionBodyEsql, 
  														EMPTY_STRING, 
  														EsqlMapRoutineTypeEnum.NOT_APPLICABLE, 
  														startPos, 
  														length);
  				
  				String signature = storedProcedureFunctionBodyEsql.substring( storedProcedureFunctionBodyEsql.indexOf( '(' ) + 1,
																				storedProcedureFunctionBodyEsql.indexOf( ')' ) ).trim();
  				
  				// Recorded the same way as the Java functions, but with the kind PROCEDURE#ESQL.
  				SYMBOL_TABLE.addSymbol( file,
										schemaRelativeSymbol,
										Integer.toString( storedProcedureFunctionBodyEsql.indexOf( methodName ) ),
										Integer.toString( length ),
										"PROCEDURE#ESQL", //$NON-NLS-1$
										signature,
										-1 );
				
				REFERENCED_TABLE.addReference(file,
												schemaRelativeSymbol,
												Integer.toString(storedProcedureFunctionBodyEsql.indexOf(methodName)),
												Integer.toString(length),
												"PROCEDURE#ESQL", //$NON-NLS-1$
												signature,
												-1);
  			}
		}
	}

	public String getBuilderId() {
		return builderId;
	}
	
	/**
	 * Only files whose extension is msgmap in any letter case are built; a file without an
	 * extension gives null, which equalsIgnoreCase treats as no match.
	 */
	public boolean isBuildable(IFile resource) {
		String extension = resource.getFileExtension();
		if ("msgmap".equalsIgnoreCase(extension)) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public boolean isPassive() {
		return false;
	}
	
	/**
	 * Loads the map into a fresh EditDomain that replaces the shared field, so every later step of
	 * this build reads the newly loaded map. Failures do not propagate. Interruptions and IO
	 * errors leave no marker. Other failures become an error marker at offset 0 with the file name
	 * and the message, or with the exception text when there is no message. In every case the
	 * domain's map operation is returned, and the caller checks it for null.
	 */
	private MapOperation loadMapOperation(IFile mapFile, IProgressMonitor monitor) {
		
		editDomain = new EditDomain(mapFile);
		NullRunnableContext mrc = new NullRunnableContext(monitor);
		try
		{
			editDomain.loadMapFile(mrc);
		}
		catch (InterruptedException e)
		{
			// Treat as a CANCEL
		}
		catch (InvocationTargetException e)
		{
			Throwable target = e.getTargetException();
			// EMF wraps its own exceptions; the wrapped cause's message is reported instead of the
			// wrapper's.
			if (target instanceof WrappedException)
			{
				Exception anE = ((WrappedException)target).exception();
				MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers_MapFailedLoading", IMarker.SEVERITY_ERROR, 0, new Object[] {mapFile.getName(), anE.getMessage()}); //$NON-NLS-1$
			}
			else
			{
				// An interruption arriving through the invocation is handled like a direct one and
				// leaves no marker.
				if (target instanceof InterruptedException)
				{
					// Treat as a CANCEL
				}
				else
				{
					String errorMessage = e.getTargetException().getMessage();
					if (errorMessage != null)
						MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers_MapFailedLoading", IMarker.SEVERITY_ERROR, 0, new Object[] {mapFile.getName(), errorMessage}); //$NON-NLS-1$
					else
						MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers_MapFailedLoadingNoInfo", IMarker.SEVERITY_ERROR, 0, new Object[] {mapFile.getName(), e.getTargetException().toString()}); //$NON-NLS-1$
				}
			}
		}
		catch (WrappedException e)
		{
			MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers_MapFailedLoading", IMarker.SEVERITY_ERROR, 0, new Object[] {mapFile.getName(), e.getMessage()}); //$NON-NLS-1$
		}
		catch (IOException e)
		{
			// Ignore
		}
		catch (Exception e)
		{
			String errorMessage = e.getMessage();
			if (errorMessage != null)
				MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers_MapFailedLoading", IMarker.SEVERITY_ERROR, 0, new Object[] {mapFile.getName(), errorMessage}); //$NON-NLS-1$
			else
				MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers_MapFailedLoadingNoInfo", IMarker.SEVERITY_ERROR, 0, new Object[] {mapFile.getName(), e.toString()}); //$NON-NLS-1$
		}
		return editDomain.getMapOperation();
	}



	/**
	 * Added files go through the same build as changed ones after the path check.
	 */
	protected void processAddedFile(IFile addedFile, IProgressMonitor ipm) throws CoreException {
		
		isValidPath(addedFile);
		processChangedFile(addedFile, ipm);
		
	}

	/**
	 * Rebuilds one map file, reported as one unit of progress. Markers are cleared first, so
	 * fileContainsErrors reflects only this build. Schema paths are registered and old debug rows
	 * removed before loading. The map must load before any check, because the checks and
	 * generation read the editDomain field set by loading. ESQL is generated only when no check
	 * marked an error.
	 */
	protected void processChangedFile(IFile changedFile, IProgressMonitor ipm)
			throws CoreException {
		String filename = changedFile.getName();
		
		ipm.beginTask(MessageFormat.format(MappingBuilderPluginMessages.Progress_mapping_file, new Object[] {filename}), 1);
		isValidPath(changedFile);
		// A file changed outside the workspace is refreshed before it is read; a refresh failure
		// is logged and the build goes on.
		if(!changedFile.isSynchronized(IResource.DEPTH_ZERO))
		{
			try {
				changedFile.refreshLocal(IResource.DEPTH_ZERO, (IProgressMonitor)null);
			} catch (CoreException ce) {
				UtilityPlugin.getLogger().log(Level.SEVERE, ce.getLocalizedMessage(), ce);
			}
		}
		
		// Delete all old markers of the file before it is built again.
		MappingProblemMarker.removeErrorMarkers(changedFile);
		
		// Build the schema name from the folder segments of the path.
		URI pkgURI = URI.createURI(changedFile.getFullPath().toString());
		// Example: the full path /Proj/a/b/Orders.msgmap has segments Proj, a, b and
		// Orders.msgmap; this gives "a." then "a.b.", and reaching the map file drops the trailing
		// dot, leaving "a.b". A map placed directly in the project gives an empty schema name.
		StringBuffer sbPackage = new StringBuffer(EMPTY_STRING);

		if (pkgURI != null) {
			
			int pkgSegCount = pkgURI.segmentCount();
			// Loop through the segments after the first one (the project segment)
			// up to the map file segment
			for (int j = 1; j < pkgSegCount; j++) {
				String segment = pkgURI.segment(j);

				// The suffix test is case-sensitive, and the loop stops at the first segment that
				// ends with it.
				if (!segment.endsWith(".msgmap")) { //$NON-NLS-1$
					sbPackage.append(segment + "."); //$NON-NLS-1$
				} else {
					if (sbPackage.length() > 0)
						sbPackage.deleteCharAt(sbPackage.length() - 1);
					break;
				}
			}
		}	
			
			// The same schema name serves the schema paths, the map protocol, code generation and
			// indexing.
			String mappingPackage = sbPackage.toString();
			
			// Register the schema paths for this map
			EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(getBuilderId(), 
													changedFile, 
													mappingPackage,
													"sql.map", //$NON-NLS-1$
													EsqlContentTypeEnum.SCHEMA_PATH, 
													"sql.map", //$NON-NLS-1$
													EMPTY_STRING, 
													EsqlMapRoutineTypeEnum.NOT_APPLICABLE, 
													-1, 
													-1);
			// Second schema path entry, for sql.map.xpath20; both path entries pass -1 as start
			// and length.
			EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(getBuilderId(), 
													changedFile, 
													mappingPackage,
													"sql.map.xpath20", //$NON-NLS-1$
													EsqlContentTypeEnum.SCHEMA_PATH, 
													"sql.map.xpath20", //$NON-NLS-1$
													EMPTY_STRING, EsqlMapRoutineTypeEnum.NOT_APPLICABLE, 
													-1, 
													-1);
			// All debug rows for this file are removed before the new build, so rows from the
			// previous version of the map are not kept.
			MappingDebugInfoTable mappingDebugInfoTable = (MappingDebugInfoTable) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("Mapping Debug Information Table"); //$NON-NLS-1$
			MappingDebugTablePathSelection selection = new MappingDebugTablePathSelection (changedFile, mappingDebugInfoTable.getColumn("Mapping Source File Name")); //$NON-NLS-1$
			mappingDebugInfoTable.deleteRows(selection);
	   		// Load failures become markers, and the name, root and type checks below skip their
	   		// work once the file carries an error.
	   		MapOperation mapOperation = loadMapOperation(changedFile, ipm);
			if (mapOperation != null) 
			{
				
				try
				{
			 		// The name, root and type checks each do nothing if the file already carries
			 		// an error, so the first failing check suppresses the later ones; the message
			 		// domain check has no such test and always runs.
			 		validateMapName(changedFile, mapOperation);
			 		validateMapRootNames(changedFile, mapOperation);
			 		validateMessageAndParserDomain(changedFile, mapOperation);
			 		// validateMapType returns bit flags with 64 always set.
			 		int dynamicContext = validateMapType(changedFile, mapOperation);
					MapProtocolComposer mapProtocolComposer = new MapProtocolComposer();
					String mapProtocol = mapProtocolComposer.composeMapProtocolSymbol(mappingPackage, mapOperation.getName().toString());
					
					ArrayList sourceParams = composeMapProtocolMessageParameterList(mapOperation.getSourceMapRoots());
					ArrayList targetParams = composeMapProtocolMessageParameterList(mapOperation.getTargetMapRoots());
					String mapProtocolSig = mapProtocolComposer.composeSourceAndTargetParameterList(sourceParams, targetParams);
					// The map type flags are stored as the symbol's length field in decimal text,
					// such as "66"; the reference uses the map operation's start offset.
					SYMBOL_TABLE.addSymbol(changedFile, mapProtocol, EMPTY_STRING, new Integer(dynamicContext).toString(), mapProtocolSig);
					REFERENCED_TABLE.addReference(changedFile, mapProtocol, Integer.toString(mapOperation.getStartOffset()), EMPTY_STRING, mapProtocolSig);
	
					//Validate the map paths
					MapPathValidationVisitor pathValidator = new MapPathValidationVisitor(editDomain, changedFile);
					pathValidator.validate(mapOperation);
					
					//Validate the statements and their child statements
					StatementsValidationVisitor statementValidator = new StatementsValidationVisitor(editDomain, changedFile);
					statementValidator.validate(mapOperation);
					
					// A map with any error marker leaves no generated routines. Example for the
					// main map test: flags 66 give 66 & 0x3e = 2, a main map, while flags 65 give
					// 0, a sub map.
					if(! MappingProblemMarker.fileContainsErrors(changedFile)){
				    	// Main map when any of the flags 0x02 to 0x20 is set
				    	generateEsqlCode(changedFile, sbPackage.toString(), mapOperation, mapOperation.getName(), ((dynamicContext & 0x3e)>0));
					}
			    	
					//------------------------------------------------------------------------	
					// Index the map
					//
					if (IndexPreferencesHelper.getInstance().getIsEnableIndexPreference() ) {
						
						// index the Mapping file
						MappingIndexer mappingIndexer = new MappingIndexer(mappingPackage, mapOperation.getName(), editDomain, mapOperation);
						// Indexing sits outside the error test, so it runs even when errors were
						// marked, using the namespace, map index and reference indices computed by
						// the indexer.
						MBIndexWriterDelegate mbIndexWriterDelegate = new MBIndexWriterDelegate();
						mbIndexWriterDelegate.indexFile(changedFile, mappingIndexer.getMapNamspace(), mappingIndexer
								.getMapIndex(), mappingIndexer.getReferenceIndices());
						
					}
				}
				catch (WrappedException e)
				{
					// Only a CoreException wrapped by EMF is passed on to the build; any other
					// wrapped exception is dropped and the method goes on to report progress.
					Exception anE = e.exception();
					if (anE instanceof CoreException)
						throw (CoreException)anE;
				}
			}
			// Reached whether or not the map loaded.
			ipm.worked(1);
			ipm.done();
	}

	/**
	 * Removal itself is left to the base builder; this override only reports one unit of progress
	 * for the file.
	 */
	@Override
	protected void processRemovedFile(IFile removedFile, IProgressMonitor ipm) throws CoreException {
		super.processRemovedFile(removedFile, ipm);
		ipm.beginTask(MessageFormat.format(MappingBuilderPluginMessages.Progress_mapping_file, new Object[] {removedFile.getName()}), 1);
		ipm.worked(1);
		ipm.done();
}


	/**
	 * @param changedFile
	 * @param operation
	 */
	private void validateMapName(IFile changedFile, MapOperation operation) {
		// Runs only when no error is marked yet. The base name is the file name up to its first
		// dot: "Orders.msgmap" and "Orders.v2.msgmap" both give "Orders", and a name starting with
		// a dot is used whole. The map operation's name must equal it exactly, case included, and
		// only then is the reserved word test made.
		if( !MappingProblemMarker.fileContainsErrors(changedFile))
		{
			String fname = changedFile.getName();
			String basename;
			String dot = "."; //$NON-NLS-1$
			int dotLoc = fname.indexOf(dot);
			if(dotLoc > 0)
			{
				basename = fname.substring(0,dotLoc);
			}
			else
			{
				basename = fname;
			}
			
			String mapName = operation.getName();
			if(!mapName.equals(basename))
			{
				MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_invalidMapOperationName", IMarker.SEVERITY_ERROR, operation, new Object[] {mapName, changedFile.getName()}); //$NON-NLS-1$
			}
			else {
				// Reserved words match ignoring case, so "case.msgmap" holding a map named "case"
				// is rejected; one marker is enough, so the loop stops at the first hit.
				for (int i = 0; i < reservedNames.length; i++) {
					if (reservedNames[i].equalsIgnoreCase(basename)) {
						MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_invalidMapNameReserved", IMarker.SEVERITY_ERROR, 0, new Object[] {fname, basename}); //$NON-NLS-1$
						break;
					}
				}
			}
		}
	}
	



	/**
	 * @param changedFile
	 * @param operation
	 */
	private void validateMapRootNames(IFile changedFile, MapOperation operation) {
		String rootname;
		// Runs only when no error is marked yet, and each test stops at its first problem with a
		// single marker. A map with no source or target roots is not callable. Every root name
		// must start with "$", and a missing name counts as invalid.
		if( !MappingProblemMarker.fileContainsErrors(changedFile))
		{
			EList smaps = operation.getSourceMapRoots();
			EList tmaps = operation.getTargetMapRoots();
			// Source and target roots are checked together, so a source and a target sharing a
			// name count as duplicates.
			ArrayList allmaps = new ArrayList(smaps.size()+tmaps.size());
			allmaps.addAll(smaps);
			allmaps.addAll(tmaps);
			int total = allmaps.size();
			
			if (total == 0)
			{
				MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_notCallable", IMarker.SEVERITY_ERROR, operation, null); //$NON-NLS-1$
				return;
			}

			boolean ok = true;
			for (int i = 0; i < total; i++) {
				MapRoot aroot = (MapRoot) allmaps.get(i);
				rootname = aroot.getRootName();
				if (rootname == null || !rootname.startsWith("$")) { //$NON-NLS-1$
					ok = false;
					MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_invalidMapRootName", IMarker.SEVERITY_ERROR, operation, null); //$NON-NLS-1$
					break;
				}
				// Each root is compared only with later roots, so each pair is seen once. A later
				// match that is not a stored procedure statement is an error at once; stored
				// procedure matches are counted, and two or more are an error. Example: roots $a,
				// $b, $a where the third is a stored procedure give a count of 1 for the first $a
				// and no marker.
				int duplicate_count = 0;
				for (int j = i + 1; j < total; j++) {
					MapRoot bmap = (MapRoot) allmaps.get(j);
					String bname = bmap.getRootName();
					if (rootname.equals(bname)) {
						if (!(bmap instanceof StoredProcedureStatement)) {
							MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_duplicateRootNames", IMarker.SEVERITY_ERROR, operation, new String[] {rootname}); //$NON-NLS-1$
							ok = false;
							break;
						}
						duplicate_count++;
					}
				}
				if (!ok) {
					break;
				} else if (duplicate_count > 1) {
					MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_duplicateRootNames", IMarker.SEVERITY_ERROR, operation, new String[] {rootname}); //$NON-NLS-1$
					ok = false;
					break;
				}
			}
			
			// Every message target map statement must name a message target map root of the
			// operation; the first name without a matching root is marked.
			if(ok){
				EList targets = operation.getTargetMaps();
				for (Iterator tmapIterator = targets.iterator(); tmapIterator.hasNext();){
					Object object = tmapIterator.next();
					if(object instanceof MsgTargetMapStatement){
						String targetMaps = ((MsgTargetMapStatement)object).getTargetMapName();
						boolean tmapok = false;
						for (Iterator mapIterator = operation.getMapRoots().iterator(); mapIterator.hasNext();){
							Object mapObject = mapIterator.next();
							if(mapObject instanceof MsgTargetMapRoot){
								if(((MsgTargetMapRoot)mapObject).getName().equals(targetMaps)){
									tmapok = true;
									break;
								}
							}
						}
						if(tmapok == false){
							MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_invalidTargetMapName", IMarker.SEVERITY_ERROR, operation, new String[] {targetMaps}); //$NON-NLS-1$
							ok = false;
							break;
						}
						continue;
					}
				}
			}
		}
	}
	
	/**
	 * Computes the map type flags and marks maps whose roots cannot be called.
	 * @param changedFile
	 * @param operation
	 * @return int
	 */
	private int validateMapType(IFile changedFile, MapOperation operation) {
		
		// Bit 64 is always set, and it is the whole result when the file already has errors. Bit 1
		// is set when no root is an assembly message, unless two or more targets are other message
		// kinds. Bit 2 is set when every message root is an assembly and there is at most one
		// assembly source. Bits 4, 8, 0x10 and 0x20 mark inserts, updates, deletes and stored
		// procedures, and are set only when there are no message targets and no non-assembly
		// sources.
		int mapTypeFlags = 64;
		int sourceAssemblies = 0;
		int sourceAssembliesInvalid = 0;
		int targetAssemblies = 0;
		int targetAssembliesInvalid = 0;
		int inserts = 0;
		int updates = 0;
		int deletes = 0;
		int storedProcedures = 0;
		// Call operations set no bit, but they keep a map with no message targets callable.
		int callOperations = 0;
		
		if( !MappingProblemMarker.fileContainsErrors(changedFile))
		{
			EList source = operation.getSourceMapRoots();
			EList target = operation.getTargetMapRoots();
			// Only message source roots are counted; other source roots are ignored here.
			for (Iterator sourceIterator = source.iterator(); sourceIterator.hasNext();){
				Object object = sourceIterator.next();
				if(object instanceof MsgSourceMapRoot){
					MsgSourceMapRoot aSource = (MsgSourceMapRoot)object;
					if (aSource.getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
						sourceAssemblies++;
					} else {
						sourceAssembliesInvalid++;
					}
					continue;
				}
			}
			
			for (Iterator targetIterator = target.iterator(); targetIterator.hasNext();){
				Object object = targetIterator.next();
				if(object instanceof MsgTargetMapRoot){
					MsgTargetMapRoot aTarget = (MsgTargetMapRoot)object;
					if (aTarget.getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
						targetAssemblies++;
						// Each assembly target is also checked for a mapped Properties folder,
						// which can only add warnings.
						validatePropertiesFolderMapped(changedFile, operation, aTarget);
					} else {
						targetAssembliesInvalid++;
					}
					continue;
				}
				// Non-message target roots are counted by statement kind; any other kind is
				// ignored.
				if (object instanceof InsertStatement) {
					inserts++;
				} else
				if (object instanceof UpdateStatement) {
					updates++;
				} else
				if (object instanceof DeleteStatement) {
					deletes++;
				} else
				if (object instanceof StoredProcedureStatement) {
					storedProcedures++;
				} else
				if (object instanceof CallOperationStatement) {
					callOperations++;
				}
			}
			
			// The empty branch means two or more assembly sources never get bit 2.
			if (sourceAssemblies > 1) {
			} else {
				if (sourceAssembliesInvalid == 0 && targetAssembliesInvalid == 0) {
					// Here we have no source or target messages of a type other than Assembly
					mapTypeFlags = mapTypeFlags | 2;
				}
			}
			
			// Likewise, two or more non-assembly targets never get bit 1.
			if (targetAssembliesInvalid > 1) {
			} else {			
				if (sourceAssemblies == 0 && targetAssemblies == 0) {
					// Here we have no Assembly source or target messages
					mapTypeFlags = mapTypeFlags | 1;
				}
			}
			
			// Example: one assembly source and one insert target give 64 | 2 | 4 = 70, because bit
			// 2 is set as well when no root is a non-assembly message.
			if (sourceAssemblies < 2 && sourceAssembliesInvalid == 0 && targetAssemblies == 0 && targetAssembliesInvalid == 0) {
				// No target messages and no source messages other than Assembly
				if (inserts > 0) {
					mapTypeFlags = mapTypeFlags | 4;
				}
				if (updates > 0) {
					mapTypeFlags = mapTypeFlags | 8;
				}
				if (deletes > 0) {
					mapTypeFlags = mapTypeFlags | 0x10;
				}
				if (storedProcedures > 0) {
					mapTypeFlags = mapTypeFlags | 0x20;
				}
			}
			
			// Example of a rejected map: one assembly source and one non-assembly target set no
			// bit besides 64 and meet the sixth clause. Mixing assembly and other message kinds,
			// more than one assembly source, or more than one non-assembly target makes the map
			// not callable. So does having no target of any counted kind. The flags are returned
			// either way.
			if (
					(sourceAssemblies > 1)
					||
					(sourceAssemblies == 1 && sourceAssembliesInvalid >= 1)
					||
					(targetAssembliesInvalid > 1)
					||
					(targetAssemblies >= 1 && targetAssembliesInvalid == 1)
					||
					(targetAssemblies >= 1 && sourceAssembliesInvalid >= 1)
					||
					(sourceAssemblies == 1 && targetAssembliesInvalid == 1)
					||
					(targetAssemblies == 0 && targetAssembliesInvalid == 0 && inserts == 0 && updates == 0 && deletes == 0 && storedProcedures == 0 && callOperations == 0)
					
				) {
				
				// This combination of source and target roots cannot be called
				MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_notCallable", IMarker.SEVERITY_ERROR, operation, null); //$NON-NLS-1$
			}
		}
		return mapTypeFlags;
	}



	/**
	 * Warns when an assembly target may lack its Properties folder. Each top-level Properties
	 * element under this root's target map that FindMappingVisitor reports as unmapped gets a
	 * warning. If there is no such element, the target map statement itself is warned when one is
	 * found, and with no target map statement for the root nothing is marked.
	 */
	private void validatePropertiesFolderMapped(IFile changedFile, MapOperation operation, MsgTargetMapRoot targetMapRoot) {
		FindTopLevelElementVisitor findTopLevelElementVisitor = new FindTopLevelElementVisitor(operation, targetMapRoot.getRootName(), "Properties");
		Set aSet = findTopLevelElementVisitor.getHeaderElements();
		if (!aSet.isEmpty()) {
			for (Iterator iterator2 = aSet.iterator(); iterator2.hasNext();) {
				ElementMsgStatement statement = (ElementMsgStatement) iterator2.next();
				if (!new FindMappingVisitor().isMapped(statement)) {
					MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_PropertiesMayBeRequired", IMarker.SEVERITY_WARNING, statement, null); //$NON-NLS-1$
				}
			}
		} else {
			MsgTargetMapStatement targetMapStatement = findTopLevelElementVisitor.getTargetMap();
			if (targetMapStatement != null) {
				MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_PropertiesMayBeRequired", IMarker.SEVERITY_WARNING, targetMapStatement, null); //$NON-NLS-1$
			}
		}
		

	}
	
	/**
	 * Checks the domain of each assembly message target, skipping message sets for which
	 * PlatformProtocol.isInPlugin holds. The domain comes from the handle, or from the message
	 * set's default when the handle names none. It must be supported by the message set and by
	 * maps. Then a SOAP domain needs a SOAP message, and any other domain must carry neither a
	 * SOAP nor a MIME message, with at most one error marker per target.
	 */
	private void validateMessageAndParserDomain(IFile changedFile, MapOperation operation){
		Iterator tmapIterator = operation.getMsgTargetMaps().iterator(); 
		while (tmapIterator.hasNext()){
			MsgTargetMapStatement statement = (MsgTargetMapStatement)tmapIterator.next();
			// Each target map statement is resolved to its map root within the operation to reach
			// the message handle.
			MessageHandle mapHandle = ((IMsgMapRoot)statement.getMapRoot(operation)).getHandle();
			if(mapHandle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL){
				String inputSet = mapHandle.getMessageSetName();
				// not check the predefined msgset
				if(!PlatformProtocol.isInPlugin(inputSet)){
					String inputMsg = mapHandle.getSimpleName();
					String inputMsgNS = mapHandle.getNamespaceName();
					String inputDomain = mapHandle.getDomainName();
					
					if(inputDomain == null)
						inputDomain = MessageDomainConstraints.getMessageSetDefaultDomain(inputSet, changedFile);
					
					if(MessageDomainConstraints.isDomainSupportedByMessageSet(inputDomain, inputSet, changedFile)){
						if(MessageDomainConstraints.mapSupportedDomains.contains(inputDomain)){
							if("SOAP".equals(inputDomain)){
								if(!MessageDomainConstraints.isSOAPDomainMessage(inputSet, inputMsgNS, inputMsg, changedFile)){
									MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_SOAPDomainMessageMismatch", IMarker.SEVERITY_ERROR, statement, new String[]{inputMsg, inputDomain}); //$NON-NLS-1$
								}
							}
							else{
								if(MessageDomainConstraints.isSOAPDomainMessage(inputSet, inputMsgNS, inputMsg, changedFile)){
									MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_SOAPDomainMessageMismatch", IMarker.SEVERITY_ERROR, statement, new String[]{inputMsg, inputDomain}); //$NON-NLS-1$
								}
								else if(MessageDomainConstraints.isMIMEDomainMessage(inputSet, inputMsgNS, inputMsg, changedFile)){
									MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_MIMEDomainMessageMismatch", IMarker.SEVERITY_ERROR, statement, new String[]{inputMsg, inputDomain}); //$NON-NLS-1$
								}
							}
						}
						else
							MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_DomainUnsupportedByMap", IMarker.SEVERITY_ERROR, statement, new String[]{inputDomain}); //$NON-NLS-1$
					}
					else
						MappingProblemMarker.createMappingMarker(changedFile, "MappingMarkers_DomainUnsupportedInMessageSet", IMarker.SEVERITY_ERROR, statement, new String[]{inputDomain, inputSet}); //$NON-NLS-1$
				}
			}
			
		}
	}

}
