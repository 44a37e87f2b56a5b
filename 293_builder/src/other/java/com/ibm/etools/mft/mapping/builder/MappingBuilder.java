/*
 * Builds message map files during an incremental project build. For each added or changed file it
 * clears earlier markers and debug rows, derives a dot-separated scope from the folder path,
 * records the two map schema paths, loads the map into a fresh EditDomain, and runs validations
 * that add problem markers. It then records the map's symbol and reference entries, and generates
 * ESQL object code only when no errors remain. The editDomain field is replaced on every load and
 * read later by composeParameter and generateEsqlCode, so those must run after loadMapOperation
 * for the same file. validateMapType returns bit flags that choose main-map or sub-map code.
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
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.AbstractEsqlObjectCodeIncrementalProjectBuillder;
import com.ibm.etools.mft.builder.esqlobj.EsqlContentTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlMapRoutineTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.esqlobj.IEsqlObjectCodeConstants;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolMessageParameter;
import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPlugin;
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
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Builder that validates message map files and generates ESQL object code from them.
 */


public class MappingBuilder extends AbstractEsqlObjectCodeIncrementalProjectBuillder implements IEsqlObjectCodeConstants {
	/**
	 * Returned by getBuilderId and passed to every setEsqlObjectCode call, so all object code
	 * stored here is tagged with this builder.
	 */
	private static final String builderId = "com.ibm.etools.mft.mapping.mappingbuilder";
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
    /**
     * Includes the dot because processChangedFile tests path segments with endsWith; the array
     * below has no dot because isBuildable compares it with IFile.getFileExtension.
     */
    private static final String MAP_FILE_EXTENSION = ".msgmap"; //$NON-NLS-1$
    public static final String[] MAP_FILE_EXTENSIONS = { "msgmap" }; //$NON-NLS-1$
	/**
	 * A map whose name equals one of these words, ignoring case, gets an error in validateMapName;
	 * for example "case.msgmap" is rejected.
	 */
	private static String[] reservedNames = {"All", "Distinct", "Not", "Case", 
		"When", "Item", "Symmetric", "Asymmetric", "Leading", "Trailing", "Both", "From"};
	
	private EsqlObjectCodePlugin _esqlObjectCodePlugin;	
	/**
	 * Replaced by loadMapOperation for each file; composeParameter and generateEsqlCode resolve
	 * message bodies and mappables through it, so they always see the most recently loaded map.
	 */
	private EditDomain editDomain;
	/**
	 * Used as the initial scope buffer, the fallback target namespace and the blank text argument
	 * to the object-code and symbol calls.
	 */
	private final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	private ResourceBundle fBundle = MappingBuilderPlugin.getInstance().getResourceBundle();
	private String mapPrefix;
	private String msetPrefix;
	private String rdbPrefix;
	private String esqlPrefix;
	private String mapTargetKind;

	
	public MappingBuilder() {
		this._esqlObjectCodePlugin = EsqlObjectCodePlugin.getInstance();
	}	
	
	/**
	 * Only message source and target roots produce parameters; any other root type in the list is
	 * skipped. Roots whose parameter comes back null are dropped, so the result can be shorter
	 * than the input, or empty.
	 */
	private ArrayList composeMapProtocolMessageParameterList(EList msgMapRoots) {
		ArrayList paramList = new ArrayList();
		MapProtocolMessageParameter param;		

		for (Object object : msgMapRoots) {
			if (object instanceof MsgSourceMapRoot) {
				MsgSourceMapRoot msgSourceRoot = (MsgSourceMapRoot) object;
				// Both branches make the same call, passing the root's name as the parameter's
				// variable name.
				param = composeParameter((IMsgMapRoot) msgSourceRoot, msgSourceRoot.getName());
				if (param != null) {
					paramList.add(param); 
				}
			}
			else if (object instanceof MsgTargetMapRoot) {
				MsgTargetMapRoot msgTargetRoot = (MsgTargetMapRoot) object;
				param = composeParameter((IMsgMapRoot) msgTargetRoot, msgTargetRoot.getName());
				if (param != null) {
					paramList.add(param); 
				}
			}
		}
		
		return paramList;
	}
	
	/**
	 * Returns null when the root has no handle or its mappable cannot be resolved. Assembly,
	 * property-and-body and headers-and-body kinds resolve the body from the root; other kinds
	 * resolve it from the handle. A named global type gives the seven-argument form with target
	 * namespace and type name; otherwise the five-argument form is used.
	 */
	private MapProtocolMessageParameter composeParameter(IMsgMapRoot msgRoot, String varName) {
		MapProtocolMessageParameter param = null;
		MessageHandle handle = msgRoot.getHandle();
		if (handle != null) {
			MessageKind aMessageKind = handle.getMessageKind(); 
			EObject mappable = null;
			if (aMessageKind == MessageKind.ASSEMBLY_LITERAL ||
					aMessageKind == MessageKind.PROPERTY_AND_BODY_LITERAL ||
					aMessageKind == MessageKind.HEADERS_AND_BODY_LITERAL) {
				mappable = editDomain.getMessageBody(msgRoot);
			}
			else {
				mappable = editDomain.getMappable(handle);
			}
			
			if (mappable != null) {				
				XSDTypeDefinition type = null;
				if (mappable instanceof XSDElementDeclaration) {
					type = ((XSDElementDeclaration) mappable).getTypeDefinition();
				}
				else if (mappable instanceof XSDAttributeDeclaration) {
					type = ((XSDAttributeDeclaration) mappable).getTypeDefinition();
				}
				// Only a type whose direct container is the schema, a global named type, adds
				// namespace and type name. An anonymous type nested in a declaration falls through
				// to the short form below.
				if (type != null && type.eContainer() instanceof XSDSchema) {
					// A type in a schema without a target namespace reports null, which becomes
					// the empty string here.
					String targetNamespace = EMPTY_STRING;
					if (type.getTargetNamespace() != null) {
						targetNamespace = type.getTargetNamespace();
					}
					param = new MapProtocolMessageParameter(
							varName,
							handle.getMessageSetName(),
							aMessageKind.toString(),
							handle.getNamespaceName(),
							handle.getSimpleName(), 
							targetNamespace,
							type.getName());
				}
				// Reached when the mappable is neither an element nor an attribute declaration, or
				// when its type is not global.
				if (param == null) {
					param = new MapProtocolMessageParameter(
							varName,
							handle.getMessageSetName(),
							aMessageKind.toString(),
							handle.getNamespaceName(),
							handle.getSimpleName());
				}
			}
		}
		return param;
	}
	
	/**
	 * The visitor generates the routine for the whole map. When it yields code, the code is stored
	 * as a schema routine at offset 0, linked to the debug rows, and registered as a symbol with
	 * references to the map schemas. Stored procedures the visitor collected are then stored as
	 * separate routines, whether or not main code was produced.
	 */
	private void generateEsqlCode(IFile mapFile, String scopePath, MapOperation mapOperation, String mapName, boolean isMainMap) {
	    String routineCode;
		
		EsqlMapRoutineTypeEnum mapRoutineType;

		EsqlMapCodeGenVisitor codeGenVisitor = new EsqlMapCodeGenVisitor(mapName, mapFile, editDomain, isMainMap);
		mapOperation.accept(codeGenVisitor);
		if((routineCode = codeGenVisitor.getGeneratedCode()) != null) { 
	
		    String               routineSymbol        = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(scopePath, mapName);
		    int                  routineOffset        = 0;
		    // Counts bytes in the platform default charset, not characters, so multi-byte text
		    // gives a larger length than routineCode.length().
		    int                  routineLength        = routineCode.getBytes().length;
		    _esqlObjectCodePlugin.getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE").getColumn("DATA"); //$NON-NLS-1$ //$NON-NLS-2$
		    
		    // isMainMap comes from the map type flags computed in processChangedFile.
		    if (isMainMap) {
		        mapRoutineType = EsqlMapRoutineTypeEnum.MAIN_MAP;
		    } else {
		        mapRoutineType = EsqlMapRoutineTypeEnum.SUB_MAP;
		    }
		    _esqlObjectCodePlugin.setEsqlObjectCode(getBuilderId(), mapFile, 
		            scopePath, routineSymbol, EsqlContentTypeEnum.SCHEMA_ROUTINE, 
		            routineCode, EMPTY_STRING, mapRoutineType, routineOffset, 
		            routineLength);
		    
		    MappingDebugInfoTable mappingDebugTable = (MappingDebugInfoTable)
		    	EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("Mapping Debug Information Table"); //$NON-NLS-1$
		    MappingDebugTablePathSelection pathSelection = 
		   		new MappingDebugTablePathSelection(mapFile, mappingDebugTable.getColumn("Mapping Source File Name")); //$NON-NLS-1$
		    
		    // Every debug row whose source file column matches this map file gets the routine
		    // symbol, linking debug entries to the generated procedure.
		    IRow[] rowsToUpdate = mappingDebugTable.selectRows(pathSelection);
		    for (int i=0; i<rowsToUpdate.length; i++) {
		    	rowsToUpdate[i].setColumnValue(mappingDebugTable.getColumn("Esql protocol of Map"), routineSymbol); //$NON-NLS-1$
		    }
		    String generatedESQL = codeGenVisitor.getGeneratedSignature();
		    // The generated signature is stored with the symbol so callers of this procedure can
		    // be matched against it.
		    SYMBOL_TABLE.addSymbol(mapFile, routineSymbol, 
		            "", Integer.toString(routineLength), "PROCEDURE", //$NON-NLS-1$ //$NON-NLS-2$
		            generatedESQL, -1);

		    REFERENCED_TABLE.addReference(mapFile, routineSymbol, 
		    		Integer.toString(routineOffset), Integer.toString(routineLength), "", generatedESQL, -1); //$NON-NLS-1$

		    // These symbols match the two schema path entries recorded in processChangedFile, so
		    // the generated routine's dependencies on sql.map and sql.map.xpath20 are tracked.
		    String mapDependencySymbol = EsqlProtocolComposer.composeESQLBrokerSchemaSymbol("sql.map"); //$NON-NLS-1$
		    String xPathDependencySymbol = EsqlProtocolComposer.composeESQLBrokerSchemaSymbol("sql.map.xpath20"); //$NON-NLS-1$

		    /* add references to the internal map schemas, using a dummy offset */
		    REFERENCED_TABLE.addReference(mapFile, mapDependencySymbol, "0"); //$NON-NLS-1$
		    REFERENCED_TABLE.addReference(mapFile, xPathDependencySymbol, "0"); //$NON-NLS-1$



		}
		// Each entry maps a procedure signature to its full routine code.
		HashMap storeProcMap = codeGenVisitor.getStoredProcedures();
		if (storeProcMap != null) {
			Iterator storedProcedures = storeProcMap.entrySet().iterator();
			
			while (storedProcedures.hasNext()) {
				Map.Entry entry = (Map.Entry)storedProcedures.next(); 
				String signature = (String) entry.getKey();
				routineCode = (String) entry.getValue();
				// The key must contain '('; the routine name is the text before the first one, so
				// "getRows(IN id INT)" gives "getRows".
				String routineName = signature.substring(0, signature.indexOf('('));
				String routineSymbol        = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(scopePath, routineName);
				int routineOffset = 0;
			    int routineLength        = routineCode.getBytes().length;
			    _esqlObjectCodePlugin.setEsqlObjectCode(getBuilderId(), mapFile, 
			            scopePath, routineSymbol, EsqlContentTypeEnum.SCHEMA_ROUTINE, 
			            routineCode, EMPTY_STRING, EsqlMapRoutineTypeEnum.NOT_APPLICABLE, routineOffset, 
			            routineLength);
			    // Takes the text between the first '(' and the first ')' of the code, trimmed;
			    // "CREATE PROCEDURE getRows( IN id INT ) ..." gives "IN id INT".
			    String routingSignature = routineCode.substring(
			    		routineCode.indexOf('(') + 1,routineCode.indexOf(')')).trim();
			  
			    // Unlike the main routine, the symbol offset is the position of the routine name
			    // inside its code rather than 0.
			    SYMBOL_TABLE.addSymbol(mapFile,
			    		routineSymbol, 
			            Integer.toString(routineCode.indexOf(routineName)), 
			            Integer.toString(routineLength), 
			            "PROCEDURE#ESQL", //$NON-NLS-1$
			            routingSignature, -1); 
			    REFERENCED_TABLE.addReference(mapFile,
			    		routineSymbol, Integer.toString(routineCode.indexOf(routineName)), Integer.toString(routineLength),
			    		"PROCEDURE#ESQL", routingSignature, -1); //$NON-NLS-1$
			}
		}
	}
	
	public String getBuilderId() {
		return builderId;
	}
	
	/**
	 * The comparison ignores case, so "MSGMAP" also builds; a file with no extension yields null,
	 * which never matches.
	 */
	public boolean isBuildable(IFile file) {
		boolean retVal = false;
		String extension = file.getFileExtension();
		for (int i = 0; i < MAP_FILE_EXTENSIONS.length; i++) {
				if (MAP_FILE_EXTENSIONS[i].equalsIgnoreCase(extension)) {
					retVal = true;
					break;
				}
		}
		return retVal;
	}
	
	public boolean isPassive() {
		return false;
	}
  
	/**
	 * Each call builds a fresh EditDomain. Load failures become error markers on the file instead
	 * of exceptions, and cancellation or an IOException leaves no marker. The result is whatever
	 * map operation the domain holds afterwards, which can be null and is checked by the caller.
	 */
	private MapOperation loadMapOperation(IFile file, IProgressMonitor monitor) {
		editDomain = new EditDomain(file);
		NullRunnableContext rc = new NullRunnableContext(monitor);
		try {
			editDomain.loadMapFile(rc);	
		} catch (InterruptedException e) {
			/* Ignore - the operation was cancelled */			
		} catch (InvocationTargetException e) {
			// The runnable context wraps the load's own exception, so the cause is unwrapped to
			// report the real problem.
			Throwable realException = e.getTargetException();
			// For an EMF WrappedException the inner exception's message is the one shown.
			if (realException instanceof WrappedException) {
				Exception actualException = ((WrappedException)realException).exception();
	    		MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoading", IMarker.SEVERITY_ERROR, 0, //$NON-NLS-1$
	    				new Object[]{file.getName(), actualException.getMessage()});				
			} else if (realException instanceof InterruptedException) {
				/* Ignore - The operation was cancelled */
			} else {
				// When the cause has no message, the NoInfo marker key is used and toString
				// supplies the text instead.
				String msg = e.getTargetException().getMessage();
				if (msg != null) {
		    		MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoading", IMarker.SEVERITY_ERROR, 0, //$NON-NLS-1$
		    				new Object[]{file.getName(), msg});
				} else {
		    		MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoadingNoInfo", IMarker.SEVERITY_ERROR, 0, //$NON-NLS-1$
		    				new Object[]{file.getName(), e.getTargetException().toString()});
				}
			}
		} catch (WrappedException e) {
    		// A WrappedException can also escape the load directly, without the runnable context
    		// wrapping it.
    		MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoading", IMarker.SEVERITY_ERROR, 0, //$NON-NLS-1$
    				new Object[]{file.getName(), e.getMessage()});
		} catch (IOException e) {
			/* Ignored - no marker is created */
        } catch (Exception e) {
            // Same message or NoInfo choice as above, for any other failure.
            String msg = e.getMessage();
            if (msg != null) {
    		    		MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoading", IMarker.SEVERITY_ERROR, 0, //$NON-NLS-1$
    		    				new Object[]{file.getName(), msg});
            } else {
        		MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoadingNoInfo", IMarker.SEVERITY_ERROR, 0, //$NON-NLS-1$
        				new Object[]{file.getName(), e.toString()});
            }
		} 

		return editDomain.getMapOperation();		
		
	}
    
	/**
	 * Added files take the same path as changed ones; processChangedFile calls isValidPath again.
	 */
	protected void processAddedFile(IFile mapfile, IProgressMonitor monitor)
		throws CoreException {
		isValidPath(mapfile);
		processChangedFile(mapfile, monitor);
	}

	protected void processChangedFile(IFile mapFile, IProgressMonitor monitor)
		throws CoreException {
		// The task has one unit of work, reported just before done at the end.
		monitor.beginTask(MessageFormat.format(fBundle.getString("Progress.mapping.file"), new Object[] { mapFile.getName() }), 1); //$NON-NLS-1$

		isValidPath(mapFile);

		// Refreshing an out-of-sync file makes the load read current disk contents; a refresh
		// failure is only logged and the build continues.
		if (!mapFile.isSynchronized(IResource.DEPTH_ZERO)) {
			try {
				mapFile.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (CoreException e) {
				UtilityPlugin.getInstance().getMsgLogger().write(e);
			}
		}

		// Removing earlier markers first means every later fileContainsErrors check reflects only
		// problems found in this build.
		MappingProblemMarker.removeErrorMarkers(mapFile);
		
		// Segment 0 is the project and is skipped; each folder segment is appended with a trailing
		// '.', and the last dot is removed when the map file segment is reached.
		// "/proj/a/b/M.msgmap" gives "a.b"; a map directly under the project gives "".
		URI uri = URI.createURI(mapFile.getFullPath().toString());
		StringBuffer scopeBuff = new StringBuffer(EMPTY_STRING);
		if (uri != null) {
			int segmentCount = uri.segmentCount();
			for (int i = 1; i < segmentCount; i++) {
				String path = uri.segment(i);
				if (!path.endsWith(MAP_FILE_EXTENSION)) {
					scopeBuff.append(new StringBuffer(path).append(".")); //$NON-NLS-1$
				} else {
					if (scopeBuff.length() > 0) {
						scopeBuff.deleteCharAt(scopeBuff.length() - 1);
					}
					break;
				}
			}
		}
		String scopePath = scopeBuff.toString();
		
    	// Records schema path entries for sql.map and sql.map.xpath20 in this scope, with -1
    	// offsets because they do not point into the file.
    	EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
    			getBuilderId(),
				mapFile,
				scopePath,
				"sql.map", //$NON-NLS-1$
				EsqlContentTypeEnum.SCHEMA_PATH,
				"sql.map", //$NON-NLS-1$
				EMPTY_STRING,
				EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
				-1,
				-1);

    	EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
    			getBuilderId(),
				mapFile,
				scopePath,
				"sql.map.xpath20", //$NON-NLS-1$
				EsqlContentTypeEnum.SCHEMA_PATH,
				"sql.map.xpath20", //$NON-NLS-1$
				EMPTY_STRING,
				EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
				-1,
				-1);
    	// clean up previous content in mapping debug informantion table
    	MappingDebugInfoTable mappingDebugTable = (MappingDebugInfoTable)
    		EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("Mapping Debug Information Table"); //$NON-NLS-1$
    	// Rows for this file are deleted before regeneration so that debug entries from an earlier
    	// build do not remain.
    	MappingDebugTablePathSelection pathSelection = 
    		new MappingDebugTablePathSelection(mapFile, mappingDebugTable.getColumn("Mapping Source File Name")); //$NON-NLS-1$
    	mappingDebugTable.deleteRows(pathSelection);
    	
		// Loading happens only after the old state is cleared, so a failed load leaves the file
		// with its load markers and no stale object code from this builder's steps above.
		MapOperation mapOperation = loadMapOperation(mapFile, monitor);

		// A null operation means the load failed; validation, symbols and code generation are all
		// skipped.
		if (mapOperation != null) {
			try {
				/* validate that the map operation is named to match the file */
				validateMapName(mapFile, mapOperation);
	
				/* Ensure that the map roots are $ prefixed and unique */
				validateMapRootNames(mapFile, mapOperation);
				
				/* Examine the map's source and target roots to determine its map type */
				int mapType = validateMapType(mapFile, mapOperation);
				
				// The map symbol combines the scope with the operation's name, so the same map
				// name in different folders gives different symbols.
				MapProtocolComposer mapProtocolComposer = new MapProtocolComposer();
				String mapSymbol = mapProtocolComposer.composeMapProtocolSymbol(
						scopePath,
						mapOperation.getName().toString());
				
				String sourceANDtargetParameterList = mapProtocolComposer.composeSourceAndTargetParameterList(
						composeMapProtocolMessageParameterList(mapOperation.getSourceMapRoots()),
						composeMapProtocolMessageParameterList(mapOperation.getTargetMapRoots()));

				// The map type flags are stored as a decimal string; flags 0x02 | 0x04 give "6".
				SYMBOL_TABLE.addSymbol(mapFile, mapSymbol, "", new Integer(mapType).toString(), sourceANDtargetParameterList); //$NON-NLS-1$
				
				// The reference points at the operation's start offset in the map file.
				REFERENCED_TABLE.addReference(mapFile, mapSymbol, Integer.toString(mapOperation.getStartOffset()), "", sourceANDtargetParameterList);

				// Both validators add markers; the error check below sees their results.
				MapPathValidationVisitor mapPathValidator = 
					new MapPathValidationVisitor(editDomain, mapFile);
				mapPathValidator.validate(mapOperation);
				
				StatementsValidationVisitor stmtValidator =
					new StatementsValidationVisitor(editDomain, mapFile);
				stmtValidator.validate(mapOperation);
				
				// Code is generated only when no errors are reported after every validation. The
				// mask 0x3e covers flags 0x02 to 0x20: type 0x01 or 0 gives a sub map, while 0x03
				// or 0x06 gives a main map.
				if (!MappingProblemMarker.fileContainsErrors(mapFile)) {
					// every map type flag except 0x01 marks a main map
					generateEsqlCode(mapFile, scopePath, mapOperation, mapOperation.getName(), (mapType & 0x3e)>0);
				}
			}
			catch (WrappedException e) {
				// Only a wrapped CoreException is rethrown; any other wrapped cause is dropped and
				// the build still finishes the monitor task.
				Exception realException = e.exception();
				if (realException instanceof CoreException){
					throw (CoreException)realException;
				}
			}
		}
		monitor.worked(1);
		monitor.done();
		return;
	}

	/**
	 * The superclass handles cleanup for the removed file; this method then reports one unit of
	 * progress.
	 */
	protected void processRemovedFile(IFile mapFile, IProgressMonitor monitor)
		throws CoreException {
		super.processRemovedFile(mapFile, monitor);
		monitor.beginTask(MessageFormat.format(fBundle.getString("Progress.mapping.file"), new Object[] { mapFile.getName() }), 1); //$NON-NLS-1$
		monitor.worked(1);
		monitor.done();
	}
	
	/**
	 * Runs only when the file has no errors yet. The expected name is the file name up to its
	 * first '.', so "Order.v2.msgmap" requires the map to be named "Order". A name mismatch is
	 * reported and the reserved-word check is skipped.
	 */
	private void validateMapName(IFile mapFile, MapOperation mapOp) {
		if (!MappingProblemMarker.fileContainsErrors(mapFile)) {
			String fileName = mapFile.getName();
			int indOfExtnSep = fileName.indexOf('.');
			String mapName = EMPTY_STRING;
			String fileNameNoExt = fileName;
			// The separator must be past position 0, so a name that starts with '.' or has no dot
			// is compared whole.
			if (indOfExtnSep > 0) {
				mapName = fileName.substring(0, indOfExtnSep);
				fileNameNoExt = mapName;
			}
			
			if (!mapOp.getName().equals(fileNameNoExt)) {
				MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.invalidMapOperationName",
						IMarker.SEVERITY_ERROR, mapOp,
						new Object[]{mapOp.getName(), mapFile.getName()});
				return;
			}
			for (int i = 0; i < reservedNames.length; i++) {
				if (reservedNames[i].equalsIgnoreCase(fileNameNoExt)) {
					MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.invalidMapNameReserved",
							IMarker.SEVERITY_ERROR, 0,
							new Object[]{fileName, fileNameNoExt});
				}
			}
		}
	}
	
	/**
	 * Runs only when the file has no errors. Source and target roots are checked as one list: it
	 * must not be empty, and each name must be non-null, start with '$' and be unique across both
	 * sides. The first failure adds one marker and stops. Then each message target map statement
	 * must name an existing message target root.
	 */
	private void validateMapRootNames(IFile mapFile, MapOperation mapOp) {
		if (!MappingProblemMarker.fileContainsErrors(mapFile)) {
			EList sourceRoots = mapOp.getSourceMapRoots();
			EList targetRoots = mapOp.getTargetMapRoots();
			ArrayList allRoots = new ArrayList(sourceRoots.size() + targetRoots.size());
			allRoots.addAll(sourceRoots);
			allRoots.addAll(targetRoots);

			
			
			if (allRoots.size() == 0) {
				MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.notCallable",
						IMarker.SEVERITY_ERROR, mapOp, null
			);
				return;
			} else {

				for(int i = 0; i < allRoots.size(); i++) {
					String rootName = ((MapRoot)allRoots.get(i)).getRootName();
					if (rootName == null) {
						MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.invalidMapRootName", 
								IMarker.SEVERITY_ERROR, mapOp, null);
						return;
					}
					if (!rootName.startsWith("$")) { //$NON-NLS-1$
						MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.invalidMapRootName", 
								IMarker.SEVERITY_ERROR, mapOp, null);
						return;
					}
					
					/* Check for duplicate roots */
					for (int j = i+1; j < allRoots.size(); j++) {
						if (rootName.equals(((MapRoot)allRoots.get(j)).getRootName())) {
							MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.duplicateRootNames", 
									IMarker.SEVERITY_ERROR, mapOp, new String[]{rootName});
							return;
						}
					}
				}
			}
			
			Iterator itr = mapOp.getTargetMaps().iterator();
			while (itr.hasNext()) {
				Object targetMap = itr.next();
				if (targetMap instanceof MsgTargetMapStatement) {
					boolean nameMatch = false;
					String targetMapName = ((MsgTargetMapStatement) targetMap).getTargetMapName(); 
					
					// Target root names are read with getName here, while the uniqueness check
					// above uses getRootName.
					Iterator mapItr = mapOp.getMapRoots().iterator();
					while (mapItr.hasNext()) {
						Object mapRoot = mapItr.next();
						if (mapRoot instanceof MsgTargetMapRoot) {
							if (((MsgTargetMapRoot) mapRoot).getName().equals(targetMapName)) {
								nameMatch = true;
								break;
							}
						}
					}
					
					// Only the first target map statement with no matching root is reported.
					if (nameMatch == false) {
						MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.invalidTargetMapName", 
								IMarker.SEVERITY_ERROR, mapOp, new String[]{targetMapName});
						break;
					}
				}
				
			}		
		}
	}
	
	/**
	 * Returns 0 when the file already has errors. Otherwise message roots are counted as literal
	 * kinds (assembly, property-and-body, headers-and-body) or others, and target roots that are
	 * database statements are counted by kind. One literal source with an insert target gives 0x02
	 * | 0x04 = 0x06. One plain message source with one plain target gives only 0x01.
	 */
	private int validateMapType(IFile mapFile, MapOperation mapOp) {
		int mapType = 0;  // no parameters mapping
		
		if (!MappingProblemMarker.fileContainsErrors(mapFile)) {
			int numSrcLitRoots = 0;
			int numOtherRoots = 0;
			int numTgtRoots = 0;
			int numTgtLitRoots = 0;
			int numRDBInSert = 0;
			int numRDBUpdate = 0;
			int numRDBDelete = 0;
			int numRDBStoredProc = 0;

			
			// find out the input parameters of this map
			EList srcRoots = mapOp.getSourceMapRoots();
			Iterator itr = srcRoots.iterator();
			while (itr.hasNext()) {
				Object root = itr.next();
				if (root instanceof MsgSourceMapRoot) {
					MessageKind mk = (((MsgSourceMapRoot) root).getHandle()).getMessageKind();
					if (mk == MessageKind.ASSEMBLY_LITERAL || mk == MessageKind.PROPERTY_AND_BODY_LITERAL 
							|| mk == MessageKind.HEADERS_AND_BODY_LITERAL) {
						numSrcLitRoots++;
					} else {
						numOtherRoots++;
					}
				}
			}
			
			// find out the output parameters of this map
			EList tgtRoots = mapOp.getTargetMapRoots();
			itr = tgtRoots.iterator();
			while (itr.hasNext()) {
				Object root = itr.next();
				if (root instanceof MsgTargetMapRoot) {
					MsgTargetMapRoot tgtMapRoot = (MsgTargetMapRoot)root;
					MessageHandle msgHandle = tgtMapRoot.getHandle();
					MessageKind mk = (msgHandle).getMessageKind();
					if (mk == MessageKind.ASSEMBLY_LITERAL || mk == MessageKind.PROPERTY_AND_BODY_LITERAL 
							|| mk == MessageKind.HEADERS_AND_BODY_LITERAL) {
						numTgtLitRoots++;
						// The Properties and MQMD warnings run only for literal target roots, and
						// only when this method gets past its error check.
						validatePropertiesFolderMapped(mapFile, mapOp, tgtMapRoot);
						validateMQMDHeader(mapFile, mapOp, tgtMapRoot, msgHandle);
					} else {
						numTgtRoots++;
					}
				} else {
					if (root instanceof InsertStatement) {
						numRDBInSert++;
					} else if (root instanceof UpdateStatement) {
						numRDBUpdate++;
					} else if (root instanceof DeleteStatement) {
						numRDBDelete++;
					} else if (root instanceof StoredProcedureStatement) {
						numRDBStoredProc++;
					}
				}
			}

			// With one literal source and one plain target, numTgtRoots is 1, so this flag is not
			// set.
			if ((numOtherRoots == 0) && (numTgtRoots == 0) && (numSrcLitRoots < 2)) {
				// source roots are field or literal of one body parameter, with optional map outputs
				mapType = mapType | 0x02;
			}
			
			// Any literal root on either side clears this flag, so a map with one literal source
			// and one plain target ends with type 0.
			if ((numSrcLitRoots == 0) && (numTgtLitRoots == 0) && (numTgtRoots < 2)) {
				// target roots are body outputs, with optional map inputs
				mapType = mapType | 0x01;
			}
			
			// The database flags are set only when no message targets exist, one for each
			// statement kind present.
			if (numSrcLitRoots < 2 && numOtherRoots == 0 && (numTgtLitRoots + numTgtRoots == 0)) {
				// source roots are field or literals, with insert/update/delete as outputs
				if (numRDBInSert > 0) {
					mapType = mapType | 0x04;
				}
				if (numRDBUpdate > 0) {
					mapType = mapType | 0x08;
				}
				if (numRDBDelete > 0) {
					mapType = mapType | 0x10;
				}
				if (numRDBStoredProc > 0) {
					mapType = mapType | 0x20;
				}
			}
		}
		return mapType;

	}

	/**
	 * Warns when the Properties folder of a target message is not mapped.
	 */
	private void validatePropertiesFolderMapped(IFile mapFile, MapOperation mapOp, MsgTargetMapRoot tgtMapRoot) {
		FindTopLevelElementVisitor v = new FindTopLevelElementVisitor(mapOp, tgtMapRoot.getRootName(), "Properties"); //$NON-NLS-1$
		Set s = v.getHeaderElements();
		if (!s.isEmpty()) {
			Iterator itr = s.iterator();
			while (itr.hasNext()) {
				ElementMsgStatement elm = (ElementMsgStatement)itr.next();
				if (! new FindMappingVisitor().isMapped(elm)) {
					MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.PropertiesMayBeRequired", IMarker.SEVERITY_WARNING, elm, null);
				}
			}
		} else {
			if (v.getTargetMap() != null) {
				MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.PropertiesMayBeRequired", IMarker.SEVERITY_WARNING, v.getTargetMap(), null);
			}
		}
	}

	/**
	 * Warns when the target message carries an MQMD header that is not mapped.
	 */
	private void validateMQMDHeader(IFile mapFile, MapOperation mapOp, MsgTargetMapRoot tgtMapRoot, MessageHandle handle) {
		// A headers-and-body target is treated as carrying MQMD; any other kind must list a header
		// named exactly "MQMD". When MQMD elements exist and none is mapped, a severity 1
		// (warning) marker is added. Unlike Properties, no warning is raised when no MQMD element
		// exists at all.
		String qName = "MQMD";
		boolean transportHas = false;
		if (handle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL) {
			transportHas = true;
		} else {
			for (Iterator iterator = handle.getHeaders().iterator(); iterator.hasNext();) {
				AssemblyHeader header = (AssemblyHeader)iterator.next();
				if (qName.equals(header.getName())) {
					transportHas = true;
					break;
				}
			}
		}
		
		if(transportHas) {
			FindTopLevelElementVisitor v = new FindTopLevelElementVisitor(mapOp, tgtMapRoot.getRootName(), qName);
			Set s = v.getHeaderElements();
			if (!s.isEmpty()) {
				boolean valid = false;
				Iterator itr = s.iterator();
				// The scan stops at the first mapped element, since one mapped element is enough.
				while (!valid && itr.hasNext()) {
					ElementMsgStatement elm = (ElementMsgStatement)itr.next();
					valid = new FindMappingVisitor().isMapped(elm);
				}
				
				if (!valid) {
					if (s.size() == 1) {
						// With one element the marker goes on that element; with several it goes
						// on the target map statement.
						MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.MQMDMayBeRequired", 1, (ElementMsgStatement)s.iterator().next(), null);
					} else {
						MappingProblemMarker.createMappingMarker(mapFile, "MappingMarkers.MQMDMayBeRequired", 1, v.getTargetMap(), null);
					}
				}
			}
		}
	}
	
	/**
	 * Traverses the operation in its constructor, so results are ready as soon as it is built. It
	 * descends through block statements but enters only the target map statement named by the
	 * given root, and never expands element statements. Only elements reached without passing
	 * through another element are therefore collected. Attributes and wildcards are ignored.
	 */
	static class FindTopLevelElementVisitor extends AbstractStatementVisitor
	implements IMsgMapStatementVisitor {
		
		private final String mapRootName;
		private final String headerQName;
		private Set headerElements;
		private MsgTargetMapStatement msgTargetMap;
		
		/**
		 * Null names fail the assertions before the traversal starts.
		 */
		FindTopLevelElementVisitor(MapOperation mapOp, String rootName, String qName) {
			Assert.isNotNull(rootName);
			Assert.isNotNull(qName);
			this.mapRootName = rootName;
			this.headerQName = qName;
			// A set, so an element statement reached twice is counted once.
			this.headerElements = new HashSet(1);
			mapOp.accept(this);
       }
		
		Set getHeaderElements() {
			return headerElements;
		}			
		
		MsgTargetMapStatement getTargetMap() {
			return msgTargetMap;
		}			
						
		public void visit(AttributeMsgStatement stmt) {
		}

		public void visit(ConditionStatement stmt) {
			super.expandBlockContent(stmt);
		}

		public void visit(DefaultStatement stmt) {
			super.expandBlockContent(stmt);
		}

		/**
		 * Matching is by exact, case-sensitive mappable name, such as "Properties" or "MQMD".
		 */
		public void visit(ElementMsgStatement stmt) {
			if (headerQName.equals(stmt.getMappableName())) {
				this.headerElements.add(stmt);
			}
		}

		public void visit(ForEachStatement stmt) {
			super.expandBlockContent(stmt);
		}

		public void visit(MapOperation mapOp) {
			super.expandBlockContent(mapOp);
		}

		/**
		 * Target map statements for other roots are neither recorded nor expanded. If several
		 * statements match, the last one visited is kept.
		 */
		public void visit(MsgTargetMapStatement stmt) {
			if (mapRootName.equals(stmt.getTargetMapName())) {
				msgTargetMap = stmt;
				super.expandBlockContent(stmt);
			}
		}

		public void visit(QualifyStatement stmt) {
			super.expandBlockContent(stmt);
		}

		public void visit(SelectStatement stmt) {
			super.expandBlockContent(stmt);
		}

		public void visit(WildcardAttributeMsgStatement stmt) {
		}

		public void visit(WildcardMsgStatement stmt) {
		}		

	}
}
