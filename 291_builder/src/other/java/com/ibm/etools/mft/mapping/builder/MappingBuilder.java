/*
 * Incremental Eclipse project builder that validates each .msgmap file and generates ESQL routine
 * code from it, recording object code, symbols, references and debug-table rows, and reporting
 * problems as Eclipse markers. For an added or changed file, processChangedFile clears old markers
 * and debug rows, derives a dotted schema path from the workspace path, and records the sql.map
 * and sql.map.xpath20 schema paths. It then loads the MapOperation through a new EditDomain,
 * classifies it as a main or sub map and registers its map protocol symbol. Finally it runs the
 * path and statement validators and generates the code. The fields editDomain, isMainMap and
 * mapTargetKind are per-file state: loadMapOperation and validateMainVsSubMap set them, and
 * composeParameter and generateEsqlCode read them, so these calls must keep that order. Code
 * generation is skipped whenever the file already carries error markers.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.codegen.debug.MappingDebugTablePathSelection;
import com.ibm.etools.mapping.codegen.esql.EsqlMsgMapCodeGenVisitor;
import com.ibm.etools.mapping.codegen.esql.EsqlRDBMapCodeGenVisitor;
import com.ibm.etools.mapping.emf.AbstractStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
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
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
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
import java.util.HashSet;
import java.util.Iterator;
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
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This class is incremental builder for ESQL generation from mapping.
 */

public class MappingBuilder extends AbstractEsqlObjectCodeIncrementalProjectBuillder implements IEsqlObjectCodeConstants {
    
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * One of the two values validateMainVsSubMap assigns to mapTargetKind; processChangedFile
     * stores it as the kind of the map protocol symbol.
     */
    public static final String MAIN_MAP_KIND__MSG = "Message"; //$NON-NLS-1$
    public static final String MAIN_MAP_KIND__RDB = "Database"; //$NON-NLS-1$
    
    /**
     * Used by processChangedFile to find the map file segment while building the schema path; the
     * endsWith check there is case-sensitive, unlike the equalsIgnoreCase match in isBuildable.
     */
    private static final String MAP_FILE_EXTENSION = ".msgmap"; //$NON-NLS-1$
    /**
     * Active map file extensions.
     */
    public static final String[] MAP_FILE_EXTENSIONS = {"msgmap"}; //$NON-NLS-1$
    /**
     * Returned by getBuilderId and passed as the builder id on every setEsqlObjectCode call this
     * class makes.
     */
    private static final String builderId = "com.ibm.etools.mft.mapping.mappingbuilder"; //$NON-NLS-1$
    
    /**
     * Shared blank value used as the schema-path seed, the default type namespace and the empty
     * column arguments to the symbol and reference tables.
     */
    private final String EMPTY_STRING = ""; //$NON-NLS-1$
    
    private ResourceBundle fBundle = MappingBuilderPlugin.getInstance().getResourceBundle();
    private EsqlObjectCodePlugin _esqlObjectCodePlugin = EsqlObjectCodePlugin.getInstance();
    /**
     * Replaced on every loadMapOperation call; composeParameter, the validation visitors and the
     * code generators all read the domain of the file loaded last.
     */
    private EditDomain editDomain;
    /**
     * Assigned only inside validateMainVsSubMap, and only when the file has no error markers and
     * its map name matches the file name; otherwise it keeps the value left by the previous file
     * this builder instance processed.
     */
    private boolean isMainMap;
  	/**
  	 * Empty string, MAIN_MAP_KIND__MSG or MAIN_MAP_KIND__RDB, depending on which main-map check
  	 * passed; like isMainMap it keeps its previous value when classification is skipped.
  	 */
  	private String mapTargetKind;

	private String mapPrefix;
    private String msetPrefix;
    private String rdbPrefix;
    private String esqlPrefix;

	/**
	 * Generate and assign the ESQL Code of the Map, according to the its type.
	 * @param file
	 * @param schemaName
	 * @param mapOp
	 */
    private void generateEsqlCode(IFile file, String schemaName, MapOperation mapOp) {
        // Operation kind values (as returned by getOperationKind().getValue()) that select the
        // message code-generation visitor; membership is tested with Integer equality through
        // contains.
        ArrayList msgOperations = new ArrayList();
        msgOperations.add(new Integer(4));
        msgOperations.add(new Integer(7));
        msgOperations.add(new Integer(1));
        msgOperations.add(new Integer(9));

        // Operation kind values that select the RDB visitor; a kind in neither list runs no
        // visitor and leaves code and signature as empty strings.
        ArrayList rdbOperations = new ArrayList();
        rdbOperations.add(new Integer(5));
        rdbOperations.add(new Integer(2));

        // Any error marker, including those just added by validateMainVsSubMap and the two
        // validation visitors, suppresses generation for the whole file.
        if (MappingProblemMarker.fileContainsErrors(file) == false) {

            int executeMode = mapOp.getOperationKind().getValue();
            
            // Starts as an empty string rather than null, so when no visitor runs the code != null
            // check below still passes and a routine of length 0 is recorded.
            String code = new String();
            String signature = new String();
            EsqlMapRoutineTypeEnum mapRoutineType = EsqlMapRoutineTypeEnum.NOT_APPLICABLE;
            // The final constructor argument of each visitor is true for a main map and false for
            // a submap, so the same visitor classes produce both forms.
            if(isMainMap) { // Main map
                mapRoutineType = EsqlMapRoutineTypeEnum.MAIN_MAP;

            	if (msgOperations.contains(new Integer(executeMode))) {
            		EsqlMsgMapCodeGenVisitor msgMapCodeGenVisitor = new EsqlMsgMapCodeGenVisitor(mapOp.getName().toString(), file, editDomain, true);
            		mapOp.accept(msgMapCodeGenVisitor);
            		code = msgMapCodeGenVisitor.getGeneratedCode();
            		signature = msgMapCodeGenVisitor.getGeneratedSignature();
            	}
            	else if (rdbOperations.contains(new Integer(executeMode))) {
            		EsqlRDBMapCodeGenVisitor rdbMapCodeGenVisitor = new EsqlRDBMapCodeGenVisitor(mapOp.getName().toString(), file, editDomain, true);
            		mapOp.accept(rdbMapCodeGenVisitor);
            		code = rdbMapCodeGenVisitor.getGeneratedCode();
            		signature = rdbMapCodeGenVisitor.getGeneratedSignature();
            	}
            } 
            else { // Sub
            	if (msgOperations.contains(new Integer(executeMode))) {
            		EsqlMsgMapCodeGenVisitor msgSubMapCodeGenVisitor = new EsqlMsgMapCodeGenVisitor(mapOp.getName().toString(), file, editDomain, false);
            		// Message submaps are tagged SUB_MAP; the RDB submap branch below keeps
            		// NOT_APPLICABLE as its routine type.
            		mapRoutineType = EsqlMapRoutineTypeEnum.SUB_MAP;
            		mapOp.accept(msgSubMapCodeGenVisitor);
            		code = msgSubMapCodeGenVisitor.getGeneratedCode();
            		signature = msgSubMapCodeGenVisitor.getGeneratedSignature();
            	}
            	else if (rdbOperations.contains(new Integer(executeMode))) {
            		EsqlRDBMapCodeGenVisitor rdbSubMapCodeGenVisitor = new EsqlRDBMapCodeGenVisitor(mapOp.getName().toString(), file, editDomain, false);
            		mapOp.accept(rdbSubMapCodeGenVisitor);
            		code = rdbSubMapCodeGenVisitor.getGeneratedCode();
            		signature = rdbSubMapCodeGenVisitor.getGeneratedSignature();
            	}
            	
            }
            // A visitor may return null code, in which case nothing is stored for the routine.
            if(code != null){
            	// The routine symbol joins the dotted schema path and the map operation name, and
            	// it keys the object code, the debug rows and both table entries below.
            	String mapRoutineSymbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaName, mapOp.getName().toString());
                int offset = 0;
                // Length is counted in bytes of the platform default encoding, not in characters;
                // for ASCII-only code of 120 characters it is 120.
                int length = code.getBytes().length;
                _esqlObjectCodePlugin.getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE").getColumn("DATA"); //$NON-NLS-1$ //$NON-NLS-2$
                // The routine is stored as a single block starting at offset 0 and spanning the
                // full byte length.
                _esqlObjectCodePlugin.setEsqlObjectCode(getBuilderId(), file, schemaName, mapRoutineSymbol, 
                    EsqlContentTypeEnum.SCHEMA_ROUTINE, code, EMPTY_STRING, mapRoutineType, offset, length);
                
            	// Mapping Debug Information
        		MappingDebugInfoTable debugInfoTable = (MappingDebugInfoTable) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("Mapping Debug Information Table"); //$NON-NLS-1$
        		// Selects the debug rows whose source file name column refers to this file;
        		// processChangedFile deleted the old ones before loading, so only rows present for
        		// this build are found.
        		MappingDebugTablePathSelection debugInfoPathSelection = new MappingDebugTablePathSelection(file, debugInfoTable.getColumn("Mapping Source File Name")); //$NON-NLS-1$
        		IRow rows[] = debugInfoTable.selectRows(debugInfoPathSelection);
        		// Each selected row is stamped with the routine symbol so debug information can be
        		// tied to the generated procedure.
        		for (int ii=0; ii<rows.length; ii++) {
        			rows[ii].setColumnValue(debugInfoTable.getColumn("Esql protocol of Map"), mapRoutineSymbol); //$NON-NLS-1$
        		}
        		
            	// Registers the routine as a PROCEDURE symbol carrying the visitor's signature,
            	// with its byte length as the size.
            	SYMBOL_TABLE.addSymbol(file, mapRoutineSymbol, EMPTY_STRING, Integer.toString(length), "PROCEDURE", signature, -1); //$NON-NLS-1$
            	// The matching reference spans the same offset 0 and length as the stored code.
            	REFERENCED_TABLE.addReference(file, mapRoutineSymbol, Integer.toString(offset), Integer.toString(length), EMPTY_STRING, signature, -1);
                
            	// Routines
            	String mfutility_Old = EsqlProtocolComposer.composeESQLBrokerSchemaSymbol("sql.map"); //$NON-NLS-1$
            	// References to both utility schemas are recorded at offset 0 for every generated
            	// map, whether or not the code calls into them.
            	String mfutility_New = EsqlProtocolComposer.composeESQLBrokerSchemaSymbol("sql.map.xpath20"); //$NON-NLS-1$
            	REFERENCED_TABLE.addReference(file, mfutility_Old, "0"); //$NON-NLS-1$
            	REFERENCED_TABLE.addReference(file, mfutility_New, "0"); //$NON-NLS-1$
            }
        }
    }

	/**
	 * Invoke editDomain.loadMapFile() in order to load the *.msgmap file.
	 * 
	 * @param file
	 * @param progressMonitor
	 * @return MapOperation 
	 */
    private MapOperation loadMapOperation(IFile file, IProgressMonitor progressMonitor) {
        // A fresh domain per file; the field is replaced before loading, so later readers see this
        // file even when loading fails.
        editDomain = new EditDomain(file);
		// Wraps the caller's monitor so the load runs under the same progress and cancellation.
		NullRunnableContext runContext = new NullRunnableContext(progressMonitor);
        try {
			// Load failures are turned into error markers on the file rather than exceptions; the
			// method then still returns whatever getMapOperation yields, which processChangedFile
			// checks for null.
			editDomain.loadMapFile(runContext);
        } catch (InterruptedException e) {
        	// Not interested if the user chooses to exit
        } catch (InvocationTargetException e) {
        	// The real failure is the target exception of the invocation wrapper.
        	Throwable cause = e.getTargetException();
        	if (cause instanceof WrappedException) {
				// An EMF WrappedException carries the inner exception, whose message is used in
				// the marker text.
				Exception ex = (Exception) ((WrappedException) cause).exception();	
				MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoading", IMarker.SEVERITY_ERROR, 0, new Object[] {file.getName(), ex.getMessage()}); //$NON-NLS-1$
        	} else {
        		// A cancellation raised inside the load runnable is treated like a direct
        		// interruption and produces no marker.
        		if (cause instanceof InterruptedException) {
        			// Not interested if the user chooses to exit
        		} else {	
	        		// A null message switches to the NoInfo marker key, which shows the
	        		// exception's toString instead.
	        		String msg = e.getTargetException().getMessage();
	        		if (msg != null) {
	        			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoading", IMarker.SEVERITY_ERROR, 0, new Object[] {file.getName(), msg}); //$NON-NLS-1$
	        		} else {
	        			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoadingNoInfo", IMarker.SEVERITY_ERROR, 0, new Object[] {file.getName(), e.getTargetException().toString()}); //$NON-NLS-1$
	        		}
        		}
			}
		} catch (WrappedException e) {
			// A WrappedException thrown directly, outside the invocation wrapper, is reported the
			// same way.
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoading", IMarker.SEVERITY_ERROR, 0, new Object[] {file.getName(), e.getMessage()}); //$NON-NLS-1$
        } catch (IOException e) {
            // Ignored
        } catch (Exception e) {
        	// Any other failure gets the same message-or-toString choice as the invocation case
        	// above.
        	String msg = e.getMessage();
        	if (msg != null) {
				MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoading", IMarker.SEVERITY_ERROR, 0, new Object[] {file.getName(), msg}); //$NON-NLS-1$
        	} else {
        		MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MapFailedLoadingNoInfo", IMarker.SEVERITY_ERROR, 0, new Object[] {file.getName(), e.toString()}); //$NON-NLS-1$
        	}
	    }
        // Reached after every caught failure as well as on success, so the result may be null or
        // partly loaded.
        MapOperation mapOp = editDomain.getMapOperation();
        return mapOp;
    }

	/**
	 * Create ESQL signature according to the list of input and output maproots.
	 * 
	 * @param maps
	 * @return
	 */
    private ArrayList composeMapProtocolMessageParameterList(EList maps) {
        // Builds one parameter per message map root, in list order, for
        // composeSourceAndTargetParameterList.
        MapProtocolMessageParameter mappingProtocalMessageParamter = null;
		ArrayList splist = new ArrayList();
		// Only MsgSourceMapRoot and MsgTargetMapRoot entries contribute; any other entry in the
		// list, such as a SelectStatement source, is skipped.
		for (Iterator it = maps.iterator(); it.hasNext();) {
			IMsgMapRoot mapRoot = null;
			Object targetObj = it.next();
			if (targetObj instanceof MsgSourceMapRoot) {
				mapRoot = (MsgSourceMapRoot) targetObj;
				mappingProtocalMessageParamter = composeParameter(mapRoot, ((MsgSourceMapRoot)targetObj).getName());
				// Roots whose handle or message cannot be resolved yield null and are dropped, so
				// the result can be shorter than the input list.
				if (mappingProtocalMessageParamter != null) {
					splist.add(mappingProtocalMessageParamter);
				}
			}
			else if (targetObj instanceof MsgTargetMapRoot) {
				mapRoot = (MsgTargetMapRoot) targetObj;
				mappingProtocalMessageParamter = composeParameter(mapRoot, ((MsgTargetMapRoot)targetObj).getName());
				if (mappingProtocalMessageParamter != null) {
					splist.add(mappingProtocalMessageParamter);
				}
			}
		}
        return splist;
    }

	/**
	 * Create the Map Protocol Message Parameter
	 * 
	 * @param msgRt
	 * @param mapRootName
	 * @return
	 */
    private MapProtocolMessageParameter composeParameter(IMsgMapRoot msgRt, String mapRootName) {
    	// Stays null when the root has no handle or its message object cannot be resolved.
    	MapProtocolMessageParameter parameter = null;
        MessageHandle messageHandle = msgRt.getHandle();
        
        if (messageHandle != null) {
            MessageKind messageKind = messageHandle.getMessageKind();
            EObject messageEO = null;
            // For headers-and-body and property-and-body roots the message body is looked up
            // through the root; all other kinds are resolved from the handle directly.
            if (messageKind.equals(MessageKind.HEADERS_AND_BODY_LITERAL) || messageKind.equals(MessageKind.PROPERTY_AND_BODY_LITERAL)) {
            	messageEO = editDomain.getMessageBody(msgRt);
            } else {
            	messageEO = editDomain.getMappable(messageHandle);
            }
            if(messageEO != null) {
	            XSDTypeDefinition xsdType = null;
	            // Only element and attribute declarations supply a type; for any other object
	            // xsdType stays null when passed to isGlobalType.
	            if (messageEO instanceof XSDElementDeclaration) {
	                xsdType = ((XSDElementDeclaration) messageEO).getTypeDefinition();
	            }
	            else if (messageEO instanceof XSDAttributeDeclaration) {
	                xsdType = ((XSDAttributeDeclaration) messageEO).getTypeDefinition();
	            }            
	            // A global type adds the type namespace and name, making a seven-field parameter;
	            // a missing target namespace is written as the empty string.
	            if (MapValidationHelper.isGlobalType(xsdType)) {
	            	String msgTypeNamespace = EMPTY_STRING;
	            	if (xsdType.getTargetNamespace() != null) {
	            		msgTypeNamespace = xsdType.getTargetNamespace();
	            	}
	            	parameter = new MapProtocolMessageParameter(mapRootName, messageHandle.getMessageSetName(),
						        messageHandle.getMessageKind().toString(), 
						        messageHandle.getNamespaceName(),
						        messageHandle.getSimpleName(),
						        msgTypeNamespace,
						        xsdType.getName());
	            } 
	            // Otherwise falls back to the five-field form without type information.
	            if (parameter == null) {	            	
					parameter = new MapProtocolMessageParameter(mapRootName, messageHandle.getMessageSetName(),
					        messageHandle.getMessageKind().toString(), 
					        messageHandle.getNamespaceName(),
					        messageHandle.getSimpleName());
	            }
        	}
        }
        return parameter;
    }
    
	/**
     * Return <code>true</code> if the file has one of the map file
     * extensions; <code>false</code> otherwise.
     * 
     * @param file The input file
     * @return <true> if a buildable file and <false> otherwise.
     */
    public boolean isBuildable(IFile file) {
        // The extension is matched case-insensitively, so "MSGMAP" is accepted; a file with no
        // extension gives null, which equalsIgnoreCase rejects, so the result is false.
        String fileExt = file.getFileExtension();
        
        for (int i = 0; i < MAP_FILE_EXTENSIONS.length; i ++) {
            if (MAP_FILE_EXTENSIONS[i].equalsIgnoreCase(fileExt)) {
                return true;
            }
        }

        return false;
    }

	/**
	 * Delegate to process changed file.
	 * 
	 * @param file
	 * @param progressMonitor
	 * @throws CoreException
	 */
    protected void processAddedFile(IFile file, IProgressMonitor progressMonitor) throws CoreException {
        // Added files then follow exactly the same path as changed files.
        isValidPath(file);
        processChangedFile(file, progressMonitor);
    }

    /**
     * Handle the map file change
     * 
     * @param file
     * @param progressMonitor
     * @throws CoreException
     */
	protected void processChangedFile(IFile file, IProgressMonitor progressMonitor) throws CoreException {

        // The progress task has a single unit of work, completed at the end of the method.
        progressMonitor.beginTask(MessageFormat.format(fBundle.getString("Progress.mapping.file"), new Object[] { file.getName() }), 1);
        
        isValidPath(file);

        // An out-of-sync file is refreshed from disk before loading; a refresh failure is only
        // logged and the build continues.
        if(!file.isSynchronized(IResource.DEPTH_ZERO))
        {
		    try {
		        file.refreshLocal(IResource.DEPTH_ZERO, null);
		    } catch (CoreException logQuietly) {
		        UtilityPlugin.getInstance().getMsgLogger().write(logQuietly);
		    }
        }
        
        // Old markers are removed first so that later fileContainsErrors checks reflect only
        // problems found in this build.
        MappingProblemMarker.removeErrorMarkers(file);
        
        URI fileURI = URI.createURI(file.getFullPath().toString());
        new MapProtocolComposer();
        StringBuffer buffer = new StringBuffer(EMPTY_STRING);
        
        if(fileURI != null) {
        	// Segment 0 is the project and is skipped; the remaining folder segments are joined
        	// with dots up to the map file, e.g. /Proj/a/b/M.msgmap gives "a.b." and then "a.b",
        	// while a map directly in the project gives "".
        	int segmentCount = fileURI.segmentCount();
        	// Remove the Project Name segment from Schema Path
        	for(int i=1; i<segmentCount; i++) {
        		String segment = fileURI.segment(i);
        		if(!segment.endsWith(MAP_FILE_EXTENSION)) {
        			buffer.append(segment+'.');
        		}
        		else {
        			// The guard avoids deleting from an empty buffer when the map sits directly
        			// under the project.
        			if(buffer.length()>0) buffer.deleteCharAt(buffer.length()-1);
        			break;
        		}
        	}
        }
        
        final String sqlMapSymbol = "sql.map"; //$NON-NLS-1$
        final String sqlMapXpath20Symbol = "sql.map.xpath20"; //$NON-NLS-1$
        String schemaPath = buffer.toString();
        // Both utility schemas are recorded as SCHEMA_PATH entries for this schema, with -1 for
        // offset and length.
        EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(getBuilderId(), file, schemaPath, 
            sqlMapSymbol, EsqlContentTypeEnum.SCHEMA_PATH, sqlMapSymbol, EMPTY_STRING, EsqlMapRoutineTypeEnum.NOT_APPLICABLE, -1, -1);

        EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(getBuilderId(), file, schemaPath, 
            sqlMapXpath20Symbol, EsqlContentTypeEnum.SCHEMA_PATH, sqlMapXpath20Symbol, EMPTY_STRING, EsqlMapRoutineTypeEnum.NOT_APPLICABLE, -1, -1);
        
        // Mapping Debug Information
		MappingDebugInfoTable debugInfoTable = 
			(MappingDebugInfoTable) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("Mapping Debug Information Table"); //$NON-NLS-1$
		MappingDebugTablePathSelection debugInfoPathSelection = new MappingDebugTablePathSelection(file, debugInfoTable.getColumn("Mapping Source File Name")); //$NON-NLS-1$
		// Debug rows for this file are cleared before the code visitors run, so generateEsqlCode
		// later sees only rows produced by this build.
		debugInfoTable.deleteRows(debugInfoPathSelection);
        
        MapOperation mapOp = loadMapOperation(file, progressMonitor);
        if (mapOp != null) {
            try {
                // Must run before the symbol is composed because it sets isMainMap and
                // mapTargetKind, both read below and in generateEsqlCode.
                validateMainVsSubMap(file, mapOp);
                MapProtocolComposer mapProtocolComposer = new MapProtocolComposer();
                String mapProtocolSymbol;
                if(isMainMap) {
                	mapProtocolSymbol = mapProtocolComposer.composeMapProtocolSymbol(true, schemaPath, mapOp.getName().toString());
                }
                else {
                	mapProtocolSymbol = mapProtocolComposer.composeMapProtocolSymbol(false, schemaPath, mapOp.getName().toString());
                }
            	// Source and target roots are converted separately, so the parameter list keeps
            	// sources apart from targets.
            	String mapProtocolParameterList = mapProtocolComposer.composeSourceAndTargetParameterList(composeMapProtocolMessageParameterList(mapOp.getSourceMapRoots()), 
            	        composeMapProtocolMessageParameterList(mapOp.getTargetMapRoots()));
            	// The symbol kind is mapTargetKind, which is empty for a submap.
            	SYMBOL_TABLE.addSymbol(file, mapProtocolSymbol, EMPTY_STRING, mapTargetKind, mapProtocolParameterList);
            	// The reference is placed at the map operation's start offset in the file.
            	REFERENCED_TABLE.addReference(file, mapProtocolSymbol, Integer.toString(mapOp.getStartOffset()),
                    EMPTY_STRING, mapProtocolParameterList);
            	
        		/* Validate Map Paths elements with mapped attributes (child of map roots) */    		
            	MapPathValidationVisitor mapPathValVisitor = new MapPathValidationVisitor(file, editDomain);
                // Both validators may add markers, and generateEsqlCode checks for errors, so they
                // must run before generation.
                mapPathValVisitor.validate(mapOp);
                
                /* Validate Map MsgStatements for GlobalType */
                StatementsValidationVisitor statementsVisitor = new StatementsValidationVisitor(editDomain, file);
                statementsVisitor.validate(mapOp);
                
                /* Generate ESQL Code */
                generateEsqlCode(file, buffer.toString(), mapOp);
                
            } catch (WrappedException e) {
        		// Only a CoreException wrapped by EMF is rethrown to the build framework; any
        		// other wrapped cause is dropped.
        		Exception cause = (Exception) (e.exception());
        		if (cause instanceof CoreException) {
        			throw (CoreException) cause;
        		}        			
          	}
            
        }
        progressMonitor.worked(1);
        progressMonitor.done();
		
	}

    /**
     * Report progress for a removed map file.
     */
    protected void processRemovedFile(IFile file, IProgressMonitor monitor)
    throws CoreException {
        // The superclass handles the removal itself; this override only reports a one-step
        // progress task for the file.
        super.processRemovedFile(file, monitor);
        monitor.beginTask(MessageFormat.format(fBundle.getString("Progress.mapping.file"), new Object[] { file.getName() }), 1);
        monitor.worked(1);
        monitor.done();
    }

    /**
     * Return the builder Id.
     * 
     * @return The builder Id.
     */
    public String getBuilderId() {
        return builderId;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.builder.esqlobj.AbstractEsqlObjectCodeIncrementalProjectBuillder#isPassive()
     */
    public boolean isPassive() {
    	// Returning false marks this builder as active rather than passive for the base builder.
    	return false;
    }
    
    /* Collects the message header elements (e.g. MQMD) mapped under a target map root */
    
    static class FindMessageHeaderVisitor extends AbstractStatementVisitor implements IMsgMapStatementVisitor {
    	
        /**
         * Only the target map statement with this target map name is searched; all others are
         * skipped without descending.
         */
        private final String mapRootName;
        /**
         * Compared with the mappable name of each element statement, for example "MQMD" as used by
         * isValidMsgTargetedMainMap.
         */
        private final String headerQName;

        /**
         * Matching element statements are collected here; a set, so a statement is counted once.
         */
        private Set headerElements;
        /**
         * The target map statement whose name matched; stays null when no statement matched.
         */
        private MsgTargetMapStatement msgTargetMap;
        
        private final MappingBuilder mappingBuilder;
        
        /**
         * The traversal runs inside the constructor, so both getters return final results as soon
         * as the object is built.
         */
        FindMessageHeaderVisitor(MappingBuilder mappingBuilder, MapOperation mapOp, String mapRootName, String headerQName) {
            super();
            this.mappingBuilder = mappingBuilder;
            Assert.isNotNull(mapRootName);
            Assert.isNotNull(headerQName);
            this.mapRootName = mapRootName;
            this.headerQName = headerQName;
            headerElements = new HashSet(1);
            mapOp.accept(this);
        }
        
        Set getHeaderElements() {
            return headerElements;
        }
        
        MsgTargetMapStatement getTargetMap() {
            return msgTargetMap;
        }

        /**
         * Attribute and wildcard statements are neither collected nor descended into.
         */
        public void visit(AttributeMsgStatement statement) {
        }

        /**
         * Matching element statements are recorded but not expanded, so a header element nested
         * under another element statement is not found.
         */
        public void visit(ElementMsgStatement statement) {
            if (headerQName.equals(statement.getMappableName())) {
                headerElements.add(statement);
            }
        }

        public void visit(WildcardAttributeMsgStatement statement) {
        }

        public void visit(WildcardMsgStatement statement) {
        }

        /**
         * Block statements are expanded so element statements nested in conditions, defaults,
         * loops, qualifies and selects are reached.
         */
        public void visit(ConditionStatement statement) {
            expandBlockContent(statement);
        }

        public void visit(DefaultStatement statement) {
            expandBlockContent(statement);
        }

        public void visit(ForEachStatement statement) {
            expandBlockContent(statement);
        }

        public void visit(QualifyStatement statement) {
            expandBlockContent(statement);
        }

        public void visit(SelectStatement statement) {
            expandBlockContent(statement);
        }

        /**
         * Descends only into the requested target map; other target maps and their children are
         * ignored.
         */
        public void visit(MsgTargetMapStatement msgTargetMap) {
        	if (mapRootName.equals(msgTargetMap.getTargetMapName())) {
                this.msgTargetMap = msgTargetMap;
                expandBlockContent(msgTargetMap);
            }
        }

        public void visit(MapOperation statement) {
            expandBlockContent(statement);
        }
        
    }
    
	/**
	 * Classifies the map as main or sub and reports naming and shape errors; when errors already
	 * exist it returns without touching isMainMap or mapTargetKind.
	 */
	private void validateMainVsSubMap(IFile file, MapOperation mapOp) {
		
		// Check if there are any errors before doing anything else.
    	// If so, we can just ignore these given that build will fail anyway.
    	if (!MappingProblemMarker.fileContainsErrors(file)) {
    		// OK find the Main map or Sub map, and validate accordingly
			int msgHeaderCount = 0; 
			boolean validRdbTarget = false; 
			boolean isMapValid = false;
	    	String mapOpName = ""; //$NON-NLS-1$
			// The expected map name is the file name up to its first dot, e.g. "Order.v2.msgmap"
			// gives "Order"; a name with no dot or starting with a dot is used whole.
			int index = file.getName().indexOf('.');
			if (index > 0) {
				mapOpName = file.getName().substring(0, index);
			} else {
				mapOpName = file.getName();
			}

			// On a name mismatch only that marker is added and classification is skipped.
			if (!mapOp.getName().equals(mapOpName)) {
        		MappingProblemMarker.createMappingMarker(file, "MappingMarkers.invalidMapOperationName", IMarker.SEVERITY_ERROR, mapOp, new Object [] {mapOp.getName(), file.getName()}); //$NON-NLS-1$
        	} else {
        		// The message main-map check is tried first; the RDB check runs only when it
        		// fails, so a map passing both is classed as a message map.
        		boolean validMsgTarget = isValidMsgTargetedMainMap(file, mapOp);
        		if (!validMsgTarget) {
        			validRdbTarget = isValidRdbTargetedMainMap(mapOp);
        		}
        		mapTargetKind = EMPTY_STRING;
        		if(validMsgTarget) {
        			mapTargetKind = MappingBuilder.MAIN_MAP_KIND__MSG;
        		}
        		else if(validRdbTarget){
        			mapTargetKind = MappingBuilder.MAIN_MAP_KIND__RDB;
        		}
        		isMainMap = validMsgTarget || validRdbTarget;
        		// The submap checks run only when neither main-map check passes; the message
        		// submap check is tried first, then the RDB one.
        		if (!isMainMap) {
        			// Not a main map, so check for a valid submap
        			isMapValid = isValidMsgTargetedSubMap(mapOp);
        			if (!isMapValid) {
        				isMapValid = isValidRdbTargetedSubMap(mapOp);
        			}
        		}
        		// A map that is neither kind gets one invalidMapType error; root names are checked
        		// only for maps that passed some classification.
        		if (!isMainMap && !isMapValid) {
        			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.invalidMapType", IMarker.SEVERITY_ERROR, mapOp, null); //$NON-NLS-1$
        		} else {
        			String error = areMapRootNamesValid(mapOp);
        			if (error != null) {
        				// The returned reason is appended to the marker key prefix, e.g.
        				// "multipleDSN" becomes "MappingMarkers.multipleDSN".
        				MappingProblemMarker.createMappingMarker(file, "MappingMarkers." + error, IMarker.SEVERITY_ERROR, mapOp, null); //$NON-NLS-1$
        			}
        		}
        	}
        }
			
	}
	
	private boolean isValidMsgTargetedMainMap(IFile file, MapOperation mapOp) {
		// Message out check...
		if (mapOp.getSourceMapRoots().size() == 0 && mapOp.getTargetMapRoots().size() == 0) {
			return true;
		}
		
		boolean invalidSource = false;
		boolean invalidTarget = false;
		boolean sourceHeaderBody = false;
		int headerCount = 0;
   		// Every source must be a header/property message root or a SelectStatement; any other
   		// entry marks the sources invalid.
   		for (Iterator it = mapOp.getSourceMapRoots().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof MsgSourceMapRoot) {
				MsgSourceMapRoot mr = (MsgSourceMapRoot) obj;
				MessageHandle mh = mr.getHandle();
	    		if (mh.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL || 
	    				mh.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
	    			headerCount++;
	    			sourceHeaderBody = true;
	    		} else {
	    			invalidSource = true;
	    		}
			} else if (!(obj instanceof SelectStatement)) {
				invalidSource = true;
			}
		}
   		
   		// At most one header/property source is allowed; e.g. two headers-and-body sources give
   		// headerCount 2 and the check fails.
   		if (sourceHeaderBody == true && headerCount > 1) {
   			return false;
   		}
   		
		if (invalidSource) {
			return false;
		}

		// Every target must be a message root of headers-and-body or property-and-body kind; any
		// other target fails the check.
		for (Iterator it = mapOp.getTargetMapRoots().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof MsgTargetMapRoot) {
				MsgTargetMapRoot mr = (MsgTargetMapRoot) obj;
				MessageHandle mh = mr.getHandle();
	    		if (mh.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL) {
	    			// For a headers-and-body target, finds the MQMD element statements under that
	    			// root's target map to check whether one is mapped.
	    			FindMessageHeaderVisitor mfhVisitor = new FindMessageHeaderVisitor(this, mapOp, mr.getRootName(), "MQMD");  //$NON-NLS-1$
	    			Set headerElements = mfhVisitor.getHeaderElements();
	    			if (!headerElements.isEmpty()) {
	    				boolean headerMapped = false;
	    				Iterator iter = headerElements.iterator();
		    			for (; !headerMapped && iter.hasNext();) {
		    				ElementMsgStatement headerElementStmt = (ElementMsgStatement) iter.next();
		    				// The loop stops at the first header statement reported as mapped.
		    				headerMapped = new FindMappingVisitor().isMapped(headerElementStmt);
		    			}
		    			if (!headerMapped) {
		    				// With a single unmapped header statement the warning points at it;
		    				// with several it points at the enclosing target map statement.
		    				if (headerElements.size() == 1) {
		    					// display warning, referencing actual attribute
		    					ElementMsgStatement headerElementStmt = (ElementMsgStatement) headerElements.iterator().next();
		            			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MQMDMayBeRequired", IMarker.SEVERITY_WARNING, headerElementStmt, null); //$NON-NLS-1$		
		    				} else {
		    					// display warning, referencing targetMap
		            			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.MQMDMayBeRequired", IMarker.SEVERITY_WARNING, mfhVisitor.getTargetMap(), null); //$NON-NLS-1$		
		    				}
		    			}
	    			}
	    		} else if (mh.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
	    			// Property-and-body targets need no header check.
	    			continue;
	    		} else {
	    			invalidTarget = true;
	    		}
			} else {
				invalidTarget = true;
			}
		}
		if (invalidTarget) {
			return false;
		}
		return true;
	}
	
	private boolean isValidRdbTargetedMainMap(MapOperation mapOp) {
		// Source has zero messages or one header/body or one message
		boolean invalidSource = false;
		boolean sourceHeaderBody = false;
		int headerCount = 0;
   		// Unlike the message check, non-message source entries are ignored here; only message
   		// roots are checked for header/property kind and count.
   		for (Iterator it = mapOp.getSourceMapRoots().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof MsgSourceMapRoot) {
				MsgSourceMapRoot mr = (MsgSourceMapRoot) obj;
				MessageHandle mh = mr.getHandle();
	    		if (mh.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL || 
	    				mh.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
	    			headerCount++;
	    			sourceHeaderBody = true;
	    		} else {
	    			invalidSource = true;
	    		}
			}
		}
   		
   		if (sourceHeaderBody == true && headerCount > 1) {
   			return false;
   		}
   		
		if (invalidSource) {
			return false;
		}

		// one (or more) target DBTargetStatement
		boolean validRdbTarget = false;
		// One RDB target statement anywhere in the targets is enough; the other targets are not
		// examined.
		for (Iterator it = mapOp.getTargetMapRoots().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof AbstractRdbTargetStatement) {
				validRdbTarget = true;
				break;
			}
		}
		if (!validRdbTarget) {
			return false;
		}
		
		return true;
	}
	
	private boolean isValidMsgTargetedSubMap(MapOperation mapOp) {
		// one and only one target MapTarget
		EList out = mapOp.getTargetMapRoots();
		Iterator it = out.iterator();
		// Requires exactly one target root, which must be a message root with a handle whose kind
		// is neither headers-and-body nor property-and-body.
		if (out.size() == 1) {
			Object obj = it.next();
			if (obj instanceof MsgTargetMapRoot) {
				MsgTargetMapRoot mr = (MsgTargetMapRoot) obj;
				MessageHandle mh = mr.getHandle();
				if (mh != null) {
		    		if (mh.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL || 
		    				mh.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
		    			return false;
		    		}
					// Plain message sources let the loop continue, a SelectStatement returns true
					// at once without checking later sources, and any other entry returns false;
					// no sources at all returns true.
					for (Iterator sourceIt = mapOp.getSourceMapRoots().iterator(); sourceIt.hasNext();) {
						Object sourceObj = sourceIt.next();
						if (sourceObj instanceof MsgSourceMapRoot) {
							MsgSourceMapRoot sourceRoot = (MsgSourceMapRoot) sourceObj;
							MessageHandle sourceHandle = sourceRoot.getHandle();
				    		if (sourceHandle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL || 
				    				sourceHandle.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
				    			return false;
				    		}
						} else if (sourceObj instanceof SelectStatement) {
							return true;
						} else {
							return false;
						}
					}
					return true;
				}
	    		// Target does not define a message
				return false;
			}
		}
		return false;
	}
	
	private boolean isValidRdbTargetedSubMap(MapOperation mapOp) {
		// one (or more) target DBTargetStatement
		boolean validRdbTarget = false;
		// There is no break, so every target is checked: message targets need a handle without
		// header/property kind, and at least one RDB target must be present.
		for (Iterator it = mapOp.getTargetMapRoots().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof AbstractRdbTargetStatement) {
				validRdbTarget = true;
			}
			if (obj instanceof MsgTargetMapRoot) {
				MsgTargetMapRoot mr = (MsgTargetMapRoot) obj;
				MessageHandle mh = mr.getHandle();
				if (mh != null) {
		    		if (mh.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL || 
		    				mh.getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
		    			return false;
		    		}
				} else {
		    		// Target does not define a message
		    		return false;
				}
			}
		}
		
		if (!validRdbTarget) {
			return false;
		}
		
		// The sources must also pass the stricter submap source check.
		return areValidSourcesForSubMap(mapOp);
	}
	
	/**
	 * Validate the sources of a submap: only message sources without
	 * headers or properties are allowed.
	 * 
	 * @param mapOp
	 * @return boolean (true): Valid Source Map
	 */
	private boolean areValidSourcesForSubMap(MapOperation mapOp) {

		// Every source must be a plain message root; unlike isValidMsgTargetedSubMap, a
		// SelectStatement source fails here, while an empty source list passes.
		for (Iterator sourceIt = mapOp.getSourceMapRoots().iterator(); sourceIt.hasNext();) {
			Object sourceObj = sourceIt.next();
			if (sourceObj instanceof MsgSourceMapRoot) {
				MsgSourceMapRoot sourceRoot = (MsgSourceMapRoot) sourceObj;
	    		if (sourceRoot.getHandle().getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL || 
	    				sourceRoot.getHandle().getMessageKind() == MessageKind.PROPERTY_AND_BODY_LITERAL) {
	    			return false;
	    		}
			} else {
				return false;
			}
		}					
		
		return true;
	}

	/**
	 * Returns non-null error string if source and target map roots are not valid.
	 */
	private String areMapRootNamesValid(MapOperation mapOp) {
        EList sourceMaps = mapOp.getSourceMapRoots();
        EList targetMaps = mapOp.getTargetMapRoots();
		// Source and target roots are combined so the name rules below apply across both lists.
		ArrayList mapRoots = new ArrayList(sourceMaps.size() + targetMaps.size());
		mapRoots.addAll(sourceMaps);
		mapRoots.addAll(targetMaps);
		
		// Validate source and target map roots.  Rules are as follows:
		//  - Must have at least one map root.
		//  - Map root names.  Rules are as follows:
		//    - Must start with '$'.
		//    - No duplicate names among the map roots.		
		//  - Each message target map statement must reference a target map root.
		//  - If more than one RDB root, must all reference the same DSN
		
		if (mapRoots.size() == 0) {
			return "invalidMapRoots"; //$NON-NLS-1$
		}		
		
		// Validate map root names
		for (int i = 0; i < mapRoots.size(); i++) {
			String rootName = ((MapRoot) mapRoots.get(i)).getRootName();
			// A root name must begin with '$'; the first name that does not fails the whole check.
			if (rootName.substring(0, 1).equals("$") == false) { //$NON-NLS-1$
				return "invalidRootMapName"; //$NON-NLS-1$
			}
		}
		// Pairwise comparison over the combined list, e.g. roots $in, $out, $in fail when i is 0
		// and j is 2.
		for (int i = 0; i < mapRoots.size(); i++) {
			for (int j = i + 1; j < mapRoots.size(); j++) {
				MapRoot iMapRoot = (MapRoot) mapRoots.get(i);
				MapRoot jMapRoot = (MapRoot) mapRoots.get(j);
				if (iMapRoot.getRootName().equals(jMapRoot.getRootName())) {
					return "invalidMapRoots"; //$NON-NLS-1$
				}
			}
		}
		
		// Validate links from target statements to message target map roots
		for (Iterator it = mapOp.getTargetMaps().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof MsgTargetMapStatement) {
				boolean found = false;
				String mapTargetName = ((MsgTargetMapStatement) obj).getTargetMapName();
				for (Iterator rootIt = mapOp.getMapRoots().iterator(); rootIt.hasNext();) {
					Object rootObj = rootIt.next();
					if (rootObj instanceof MsgTargetMapRoot) {
						if(((MsgTargetMapRoot)rootObj).getName().equals(mapTargetName)) {
							found = true;
							break;
						}
					}
				}
				if (!found) {
					return "invalidMapRoots"; //$NON-NLS-1$
				}
			}			
		}
				
		// With more than one RDB root, each later DSN is compared with the first; entries that are
		// not RDB target statements are read as SelectStatements.
		EList rdbRoots = mapOp.getRdbMapRoots();
		if (rdbRoots.size() > 1) {
			Iterator iter = rdbRoots.iterator();
			Object first = iter.next();
			String dnsName;
			if (first instanceof AbstractRdbTargetStatement) {
				dnsName = ((AbstractRdbTargetStatement) first).getDsnName();
			} else {
				dnsName = ((SelectStatement) first).getDsnName();
			}
			while (iter.hasNext()) {
				Object curr = iter.next();
				String currDnsName;
				if (curr instanceof AbstractRdbTargetStatement) {
					currDnsName = ((AbstractRdbTargetStatement) curr).getDsnName();
				} else {
					currDnsName = ((SelectStatement) curr).getDsnName();
				}
				// For example, DSNs A, A, B pass the second root and fail on the third with
				// multipleDSN.
				if (!dnsName.equals(currDnsName)) {
					return "multipleDSN"; //$NON-NLS-1$
				}
			}
		}
		// Null means every rule passed and validateMainVsSubMap adds no marker.
		return null;
	}

}
