/*
 * Turns sequence-flow map nodes into indented COBOL statement text for a generated navigator
 * program. buildMap compiles each mapping routine into ESQL, and buildSFMap does the same for each
 * graphical mapping declaration. Both parse and translate that ESQL with a COBOL syntax factory
 * and append one formatted line per translated statement. Parse, translation and build problems
 * pass through checkForESQLError, which logs them and turns an error into a
 * CiaCobolGenerationException. Both builders read the navigator type from props, so props must be
 * set first. They share instance state (levelIndex, commentTable, collectedLiterals, errorMsg,
 * simpleFlow) with static parser scopes and helper singletons that they reset for each statement.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.compiler.MappingSqlCompiler;
import com.ibm.etools.mft.esql.parser.CompaundStatement;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.VNMapFC;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.cia.esql.cobol.CobolFactory;
import com.ibm.etools.sfm.cia.generator.util.BidiHelper;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.SELECTHelper;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.mapping.codegen.MXSDMappingCodegenHandler;
import com.ibm.etools.sfm.mapping.codegen.MXSDMappingHandler;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

    /**
     * Run-flow properties whose MAT_TYPE entry selects the navigator type; it must be non-null
     * before either builder runs.
     */
    private Properties props;
	/**
	 * Index into COBOL_LEVEL that sets the indentation of emitted statements; both builders reset
	 * it to 1 on entry.
	 */
	private int levelIndex = 1;
	/**
	 * Cleared by the builders when an R-type navigator produces any map text.
	 */
	private boolean simpleFlow;
	
    private Hashtable msgReferenceTable = null;

    

    /**
     * Holds the message of the most recent parse failure or logged problem; checkForESQLError
     * overwrites it for each problem it processes.
     */
    private String errorMsg = "";

    // used for extracting comments from DBCS data
    private Hashtable commentTable = null; 

	/**
	 * When set, each named mapping reports its display name as the progress task name.
	 */
	private SubProgressMonitor subMonitor = null;

    /**
     * Starts a new generated line as a COBOL comment: the six-character MACGEN label fills the
     * sequence area, so the asterisk lands in column 7, the indicator column.
     */
    public final static String COMMENT = new StringBuilder(
			String.valueOf(CRLF)).append("MACGEN* ").toString() ; 
    /**
     * Indentation prefixes by nesting depth: entry 0 starts code in column 8, entry 1 in column
     * 12, and each later entry two columns further right. An index past the last entry throws
     * ArrayIndexOutOfBoundsException.
     */
    public final static String [] COBOL_LEVEL = { "MACGEN ",
														"MACGEN     ",
														"MACGEN       ",
														"MACGEN         ",
														"MACGEN           ",
														"MACGEN             ",
														"MACGEN               ",
														"MACGEN                 ",
														"MACGEN                   ",
														"MACGEN                     ",
														"MACGEN                       ",
														"MACGEN                         "    
                                                 };  

    /**
     * Builds the COBOL statements of the iteration safety net.
     */
    protected StringBuffer buildIterationSafetyNet()
    {
        // Emits one IF/ELSE sentence with the condition and ELSE at level 1 and each PERFORM one
        // level deeper; the period after the second PERFORM closes the whole sentence.
        StringBuffer iterationSafetyNet = new StringBuffer(100);
        
        iterationSafetyNet.append(CRLF + COBOL_LEVEL[1]);
        iterationSafetyNet.append("IF NAVIGATOR-GOOD  OR  ASYNC-REQUEST");
        iterationSafetyNet.append(CRLF + COBOL_LEVEL[2]);
        iterationSafetyNet.append("PERFORM 9000-NAVIGATOR-EXIT");
        iterationSafetyNet.append(CRLF + COBOL_LEVEL[1]);
        iterationSafetyNet.append("ELSE");
        iterationSafetyNet.append(CRLF + COBOL_LEVEL[2]);
        iterationSafetyNet.append("PERFORM 9010-NAVIGATOR-RETURN.");
        
        return iterationSafetyNet;
    }


   
    private xmlScreen screen = null;
    /**
     * Recreated for each non-empty routine or declaration and filled with the DBCS string
     * constants found in its ESQL.
     */
    private Vector collectedLiterals = null;

    /**
     * Maps that carry graphical mapping declarations go to buildSFMap, and the rest are generated
     * here from their mapping routines. Returns the mapping comment line and the statements,
     * followed by one CRLF, and registers copybooks for any message references the routines used.
     */
    protected StringBuffer buildMap(VNMapFC vnMap) throws CiaCobolGenerationException {
    	if(vnMap != null && vnMap.getMapDeclarations() != null && !vnMap.getMapDeclarations().isEmpty()){
    		return buildSFMap(vnMap); // generation of a graphical map
    	}
        String thisMethod = "buildMap";
        levelIndex = 1;
   		String navType = getNavigatorType();

        // Create the return data structure
        StringBuffer result = new StringBuffer(250);

        SyntaxNode rootExpr = null;
        
        // Make empty table to contain authentic cobol data references that need to be declared
        Hashtable mapMsgReferenceTable = new Hashtable();

        // A null map yields just a CRLF, although copybook creation still runs with the empty
        // reference table.
        if (vnMap != null)
        {
	 		String mapId = vnMap.getDisplayName();

    		// add this mapping comments into generated binding
	 		if ( mapId != null )
	 		{
	 			// This comment line makes result non-empty whenever the map has a name, which
	 			// matters for the simpleFlow test at the end.
	 			result.append(COMMENT).append("Mapping: ").append(mapId);
				if ( subMonitor != null )
				{
					subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_COBOL_MAPPING",mapId));
				}
	 		}
            
            // parse the esql
            Vector mapRoutines = vnMap.getMapRoutines();
            Iterator it = mapRoutines.iterator();

            while(it.hasNext())
            {

            	MappingRoutine routine = (MappingRoutine)it.next();
           		IFile mappingFile = vnMap.getFile();
          		routine.getMappingRoutineCollection();

                // Compiles the routine into ESQL source text; an empty result skips parsing for
                // this routine.
                StringBuffer mfsqlCode = new MappingSqlCompiler().createProcedure(routine);
                
                // convert BIDI functions with APIs
    			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
    			{	
    				StringBuffer tmpBuf = BidiTools.handleBidiFunctions(mfsqlCode); 
    				// The converted buffer replaces the original only when its text differs.
    				if (!tmpBuf.toString().equals(mfsqlCode.toString()))
    					mfsqlCode = tmpBuf;
    			}
                
                if (mfsqlCode.length() > 0)
                {
	            	collectedLiterals = new Vector();
	            	//collect All containing DBCS string constants
	            	collectForContainingDbcsLiteral(mfsqlCode.toString(), collectedLiterals);
	            	
	            	// Computed once per routine; when false, DBCS expression collection is skipped
	            	// for every statement of the routine.
	            	boolean containDBCS = DBCSUtil.containDBCSChar(mfsqlCode.toString());
	            	
	             	EsqlResourceProcessor proc = new EsqlResourceProcessor(mappingFile,mfsqlCode.toString(), routine);
			    	// The static parser scopes must point at this file and code before parsing,
			    	// and the resource processor must be installed before translate, because these
			    	// settings are static rather than tied to this parser.
			    	Scopes.setValidationFile(mappingFile);
			    	Scopes.setValidationCode(mfsqlCode.toString());
			     	SqlParser parser = new SqlParser();
					parser.setParseString(mfsqlCode.toString(),  new CobolFactory(getCodepage()));
                	try
                	{
                		// A syntax failure surfaces as IllegalArgumentException and becomes a
                		// logged error status that aborts generation of the whole map.
                		rootExpr = parser.parse();
                	}
					catch (IllegalArgumentException e)
					{
						errorMsg =  CiaCommonPlugin.getString("CIA_COBOL_GEN_7311", //$NON-NLS-1$
										new Object[] {"SQL",//$NON-NLS-1$
													  "Map named " + mapId,  //$NON-NLS-1$
													  thisMethod});
						IStatus newStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(newStatus);
						throw new CiaCobolGenerationException(newStatus);
					}	
					
					Collection schemaPaths = null;
					// check if rootExpr is instance of ESQLResource
					if (rootExpr instanceof ESQLResource)
					{
						// Schema paths declared in the parsed ESQL are registered for the mapping
						// file; any other kind of root registers an empty list.
						schemaPaths = ((ESQLResource)rootExpr).getPathStrings();
					}
					else
					{
						schemaPaths = Collections.EMPTY_LIST;
					}
	        				           	
	        		EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(mappingFile, schemaPaths);
	       		 	Scopes.setResourceProcessor(proc);
                    	try
                       	{
                         	// Translation exceptions are only logged here; reported problems come
                         	// through the parser and build error lists checked afterwards.
                         	rootExpr.translate();
                    	}
                    	catch (Exception e)
                       	{
                     		EsqlUtil.logError(e);
                    	}
					
                    // Parser errors are checked before any statement is emitted, so a failing
                    // routine contributes no lines.
                    IStatus error = checkForESQLError(parser.getSqlErrors(), 
				 		CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT"), 
					 	mapId);
			    	 
        			if ( error != null )
        			{
        	    		throw new CiaCobolGenerationException(error);
        			}

		        	// Only an ESQLResource root yields statements; any other root produces no
		        	// output for this routine but still goes through the build-error check and the
		        	// reference merge.
		        	if(rootExpr instanceof ESQLResource){
			          ESQLResource exp = (ESQLResource)rootExpr;

			          Vector contents = exp.getEsqlContents().getVector();

			          Expression cobolExp = null;
			          Iterator it3 = contents.iterator();
		                while(it3.hasNext())
		                {
		                  Routine cobolRoutine = (Routine) it3.next();
		                  CompaundStatement stmts = cobolRoutine.getStatements();
		                  StatementList stmtList = stmts.getStatements();
				          Vector stmtListVec = stmtList.getVector();
			              Iterator it4 = stmtListVec.iterator();
			              while(it4.hasNext())
				          {
							// The shared MDTHelper is configured afresh for each statement, with
							// the MDT and length flags cleared. It is reset again after the
							// statement is formatted, so its state does not carry over to the next
							// statement.
							MDTHelper mdtHelper = MDTHelper.getInstance();
							mdtHelper.setNeedsMDT(false);
							mdtHelper.setNeedsLEN(false);
							mdtHelper.setFlowType(navType);
							
							mdtHelper.setRuntimeIsCICS32( isRuntimeCICSSFR32() );
							
			                 
							cobolExp = (Expression)it4.next();
			
							if(cobolExp != null)
							{				
								// The cast and SELECT helpers are also singletons and are cleared
								// before each statement is rendered.
								CastHelper.resetInstance();
								SELECTHelper.resetInstance();	// clear instance for further use
								String statement = ((Object) cobolExp).toString();
								 
								// The comment table exists only while one statement is formatted,
								// and it is filled with DBCS expressions only when the routine's
								// ESQL contained DBCS characters.
								commentTable = new Hashtable();
								if( containDBCS )
								{
									collectDbcsExpresion(cobolExp, commentTable);
								}
								
								// Empty translations produce no line. Otherwise a period ends the
								// COBOL sentence; for example, with levelIndex 1 the text MOVE A
								// TO B is emitted as CRLF, then MACGEN followed by five spaces,
								// then the reformatLine output for MOVE A TO B with the period.
								if (!statement.equals("")) {
									statement += "."; 
									// For Bidi, append the resulting attributes
									if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
									{			
										statement += BidiHelper.getResultingAttributes();
									}
									result.append(CRLF + COBOL_LEVEL[levelIndex] + reformatLine(statement));
								}
								commentTable = null;
								MDTHelper.resetInstance();
							}
								
				        }

		           		// Runs once per translated routine, after that routine's statements, so
		           		// each routine's L3270 bridge statements follow its own lines.
		           		if (navType.equals("L"))
		           		{
				          // Add l3270 function, if navigator type is L
					          
					        Hashtable msgReferenceTable = proc.getMsgReferenceTable();
					        // Uses the processor's reference table, read into a local variable
					        // that hides the msgReferenceTable field.
					        String l3270bridgeStatements =  createL3270bridgeStatements (cobolRoutine, msgReferenceTable );
					        result.append(l3270bridgeStatements);
					        	
		           		}
		                }

               // check for ESQL translation warnings and errors
			       error = checkForESQLError(Scopes.getBuildErrors(), 
					 CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT"), 
					 mapId);
			    	 
			       // Build errors gathered in the static scopes during translation abort
			       // generation in the same way as parser errors.
			       if ( error != null )
				   {
				      throw new CiaCobolGenerationException(error);
				   }
			       //Collect any msgReferences that occured.
			       Hashtable procMsgReferenceTable = proc.getMsgReferenceTable();
		           // Merges this routine's message references into the map-wide table; when two
		           // routines use the same name, the first entry stored is kept.
		           if ( procMsgReferenceTable != null )
				   {
		        	  Enumeration procMsgReferenceNames = procMsgReferenceTable.keys();
		        	  while ( procMsgReferenceNames.hasMoreElements() )
				      {
		             	String procMsgName = (String)procMsgReferenceNames.nextElement();
						if ( !mapMsgReferenceTable.containsKey(procMsgName) )
						{
			               	Object obj = procMsgReferenceTable.get(procMsgName);
			               	mapMsgReferenceTable.put(procMsgName,obj);
			            }
				      }
				   }              
		        }

              }
            }
        }
		
	    // Declares copybooks for every reference collected across all routines, under the
	    // navDataContextLocal context.
	    createCopybooksFromEsqlReferenceTable(mapMsgReferenceTable,"navDataContextLocal");	    
	    
	    // Because a named map always adds its comment line, any named map in an R-type flow clears
	    // simpleFlow; a null map leaves it unchanged.
	    if(navType.equals("R") && !(result.toString().equals("")))
	      simpleFlow = false;
		
        return result.append(CRLF);
	
    }
    
    /**
     * Produces the same output as buildMap, but builds the ESQL from each graphical mapping
     * declaration through an MXSD mapping handler instead of from mapping routines. The parse,
     * translate, emit and merge steps after compilation match buildMap.
     */
    protected StringBuffer buildSFMap(VNMapFC vnMap) throws CiaCobolGenerationException {
         
        String thisMethod = "buildSFMap";
        levelIndex = 1;
   		String navType = getNavigatorType();

        // Create the return data structure
        StringBuffer result = new StringBuffer(250);

        SyntaxNode rootExpr = null;
        
        // Make empty table to contain authentic cobol data references that need to be declared
        Hashtable mapMsgReferenceTable = new Hashtable();

        if (vnMap != null)
        {
	 		String mapId = vnMap.getDisplayName();

    		// add this mapping comments into generated binding
	 		if ( mapId != null )
	 		{
	 			result.append(COMMENT).append("Mapping: ").append(mapId);
				if ( subMonitor != null )
				{
					subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_COBOL_MAPPING",mapId));
				}
	 		}
            
            // parse the esql
	 		MXSDMappingHandler XMAP = new MXSDMappingHandler();
	 		
            // One MXSDMappingHandler is reused for every declaration in the map.
            Vector<MappingDeclaration> mapDeclarations = vnMap.getMapDeclarations();
            Iterator it = mapDeclarations.iterator();

            while(it.hasNext())
            {

            	MappingDeclaration mapDecl = (MappingDeclaration)it.next();
           		IFile mappingFile = vnMap.getFile();
           		// The cast requires each declaration's container to be a MappingRoot; any other
           		// container throws ClassCastException.
           		MappingRoot mappingRoot = (MappingRoot) mapDecl.eContainer();
           		// Re-initialising the shared handler for each declaration points it at that
           		// declaration's root before the codegen handler wraps it.
           		XMAP.init(mappingRoot, mappingFile);
           		MXSDMappingCodegenHandler handler = new MXSDMappingCodegenHandler(XMAP);

           		StringBuffer mfsqlCode = new MappingSqlCompiler().createProcedure(handler, mapDecl);
           		String generatedString = mfsqlCode.toString();
           		
				// Traces the compiled ESQL only when RAS debugging is on.
				if (Ras.debug)
				{
					Ras.trace(256,
							Ras.TEXT,
							"CobolFlowLanguageBinding",
							"buildSFMap",
							"generated mfsqlCode= " + generatedString);
				}
				
                // convert BIDI functions with APIs
    			if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
    			{	
    				StringBuffer tmpBuf = BidiTools.handleBidiFunctions(mfsqlCode); 
    				if (!tmpBuf.toString().equals(generatedString))
    					mfsqlCode = tmpBuf;
    			}
                
                if (mfsqlCode.length() > 0)
                {
	            	collectedLiterals = new Vector();
	            	//collect All containing DBCS string constants
	            	collectForContainingDbcsLiteral(generatedString, collectedLiterals);
	            	
	            	boolean containDBCS = DBCSUtil.containDBCSChar(generatedString);
	            	
	             	// The processor is tied to the mapping declaration rather than to a mapping
	             	// routine.
	             	EsqlResourceProcessor proc = new EsqlResourceProcessor(mappingFile, generatedString, mapDecl);
			    	Scopes.setValidationFile(mappingFile);
			    	Scopes.setValidationCode(generatedString);
			     	SqlParser parser = new SqlParser();
					parser.setParseString(generatedString,  new CobolFactory(getCodepage()));
                	try
                	{
                		rootExpr = parser.parse();
                	}
					catch (IllegalArgumentException e)
					{
						errorMsg =  CiaCommonPlugin.getString("CIA_COBOL_GEN_7311", //$NON-NLS-1$
										new Object[] {"SQL",//$NON-NLS-1$
													  "Map named " + mapId,  //$NON-NLS-1$
													  thisMethod});
						IStatus newStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(newStatus);
						throw new CiaCobolGenerationException(newStatus);
					}	
					
					Collection schemaPaths = null;
					// check if rootExpr is instance of ESQLResource
					if (rootExpr instanceof ESQLResource)
					{
						schemaPaths = ((ESQLResource)rootExpr).getPathStrings();
					}
					else
					{
						schemaPaths = Collections.EMPTY_LIST;
					}
	        				           	
	        		EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(mappingFile, schemaPaths);
	       		 	Scopes.setResourceProcessor(proc);
                    	try
                       	{
                         	rootExpr.translate();
                    	}
                    	catch (Exception e)
                       	{
                     		EsqlUtil.logError(e);
                    	}
					
                    IStatus error = checkForESQLError(parser.getSqlErrors(), 
				 		CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT"), 
					 	mapId);
			    	 
        			if ( error != null )
        			{
        	    		throw new CiaCobolGenerationException(error);
        			}

		        	if(rootExpr instanceof ESQLResource){
			          ESQLResource exp = (ESQLResource)rootExpr;

			          Vector contents = exp.getEsqlContents().getVector();

			          Expression cobolExp = null;
			          Iterator it3 = contents.iterator();
		                while(it3.hasNext())
		                {
		                  Routine cobolRoutine = (Routine) it3.next();
		                  CompaundStatement stmts = cobolRoutine.getStatements();
		                  StatementList stmtList = stmts.getStatements();
				          Vector stmtListVec = stmtList.getVector();
			              Iterator it4 = stmtListVec.iterator();
			              while(it4.hasNext())
				          {
							MDTHelper mdtHelper = MDTHelper.getInstance();
							mdtHelper.setNeedsMDT(false);
							mdtHelper.setNeedsLEN(false);
							mdtHelper.setFlowType(navType);
							
							mdtHelper.setRuntimeIsCICS32( isRuntimeCICSSFR32() );
							
			                 
							cobolExp = (Expression)it4.next();
			
							if(cobolExp != null)
							{				
								CastHelper.resetInstance();
								SELECTHelper.resetInstance();	// clear instance for further use
								String statement = ((Object) cobolExp).toString();
								 
								commentTable = new Hashtable();
								if( containDBCS )
								{
									collectDbcsExpresion(cobolExp, commentTable);
								}
								
								if (!statement.equals("")) {
									statement += "."; 
									// For Bidi, append the resulting attributes
									if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled"))
									{			
										statement += BidiHelper.getResultingAttributes();
									}
									result.append(CRLF + COBOL_LEVEL[levelIndex] + reformatLine(statement));
								}
								commentTable = null;
								MDTHelper.resetInstance();
							}
								
				        }

		           		if (navType.equals("L"))
		           		{
				          // Add l3270 function, if navigator type is L
					          
					        Hashtable msgReferenceTable = proc.getMsgReferenceTable();
					        // For graphical maps the L3270 bridge statements are built from the
					        // declaration, not from the parsed routine.
					        String l3270bridgeStatements =  createL3270bridgeStatements (mapDecl, msgReferenceTable );
					        result.append(l3270bridgeStatements);
					        	
		           		}
		                }

               // check for ESQL translation warnings and errors
			       error = checkForESQLError(Scopes.getBuildErrors(), 
					 CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT"), 
					 mapId);
			    	 
			       if ( error != null )
				   {
				      throw new CiaCobolGenerationException(error);
				   }
			       //Collect any msgReferences that occured.
			       Hashtable procMsgReferenceTable = proc.getMsgReferenceTable();
		           if ( procMsgReferenceTable != null )
				   {
		        	  Enumeration procMsgReferenceNames = procMsgReferenceTable.keys();
		        	  while ( procMsgReferenceNames.hasMoreElements() )
				      {
		             	String procMsgName = (String)procMsgReferenceNames.nextElement();
						if ( !mapMsgReferenceTable.containsKey(procMsgName) )
						{
			               	Object obj = procMsgReferenceTable.get(procMsgName);
			               	mapMsgReferenceTable.put(procMsgName,obj);
			            }
				      }
				   }              
		        }

              }
            }
        }
		
	    createCopybooksFromEsqlReferenceTable(mapMsgReferenceTable,"navDataContextLocal");	    
	    
	    if(navType.equals("R") && !(result.toString().equals("")))
	      simpleFlow = false;
		
        return result.append(CRLF);
	
    }

	/**
	 * Logs the given parse problems and returns the last status if it is an error.
	 * @return the error status, or null if the last problem is not an error
	 */
	private IStatus checkForESQLError(Vector errors, String resourceType, String resourceName) {

    	// A null list means there are no problems; an empty list also returns null, because no
    	// status is ever created.
    	if (errors == null)  
    	{
    		return null; // no error messages
    	}
    	Status status = null;

    	// Each problem is logged in order, and only the status built for the final one decides the
    	// return value. For example, the sequence error then warning logs both and returns null,
    	// while warning then error returns the error.
    	for ( int eInd=0; eInd<errors.size(); ++eInd )
		{
		 	ParseProblem eMsg = (ParseProblem)errors.get(eInd);
		 	errorMsg = eMsg.getMessage();
		 	if (eMsg.isError())
		 	{
		 		// Code 501 becomes a message naming the resource and the offending node's id, with
		 		// a shorter form for mapping routines that omits the resource type.
		 		if (errorMsg.equals("501")) 
	       		{	 
	       			if (resourceType.equals(CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT")))
	       			{
	       				errorMsg = CiaCommonPlugin.getString("CIA_ESQL_GEN_7707_MAPRT", new Object[]{resourceName,
	   																		  eMsg.getSyntaxNode().getIdString()});
	       			}
	       			else
	       			{ 
	          			errorMsg = CiaCommonPlugin.getString("CIA_ESQL_GEN_7707", new Object[]{resourceType,
	   																		  resourceName,
	   																		  eMsg.getSyntaxNode().getIdString()});
	       			}
	       			status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
	       		}
		 		else if (errorMsg.equals("502")) 
		 		{
		 			// Code 502 is replaced by the cast helper message.
		 			errorMsg = CiaCommonPlugin.getString("CIA_CAST_HELPER_7301S");
		 			status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
		 		}
		 		else
		 		{
		 			// Any other error text is replaced by a generic message naming the resource,
		 			// so the parser's own text is not kept in the status.
		 			if (resourceType.equals(CiaCommonPlugin.getString("MAPPING_ROUTINE_ELEMENT")))
	       			{
		 				errorMsg = CiaCommonPlugin.getString("CIA_ESQL_GEN_7319E_MAPRT", resourceName);
	       			}
		 			else
	       			{
		 				errorMsg = CiaCommonPlugin.getString("CIA_ESQL_GEN_7319E", new Object[]{resourceType,
	   																				resourceName});
	       			}
		 			status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
		 		}
		 	} 
		 	else if (eMsg.isWarning())
		 	{
		 		
		 		// Warnings and informational problems keep the parser's message text unchanged.
		 		status = new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
		    }
		 	else 
		 	{
		 		status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
		 	}
		 	MsgsPlugin.getDefault().getLog().log(status);
		}
		if (status != null && status.getSeverity() == IStatus.ERROR)
		{
			return status;
		}
		return null;
	} 
    
    
    
    

    /**
     * This method reads the navigator type for this run flow from the properties
     * @return String R, L, or F
     */
    private String getNavigatorType(){

      // R is the default when MAT_TYPE is missing or holds anything other than F or L; the
      // comparison ignores case, so f yields F.
      String navType = "R";
      // props must be non-null here, otherwise this throws NullPointerException.
      Object navTypeEntry = (Object) props.getProperty("MAT_TYPE");

      if (navTypeEntry != null) {
        if (navTypeEntry.toString().toUpperCase().equals("F")) {
          navType = "F";
        }
        else {
          if (navTypeEntry.toString().toUpperCase().equals("L")) {
            navType = "L";
          }
        }
      }
      return navType;
    }
}
