/*
 * Keeps the ESQL object-code table that builders fill in. Each row links a source file URI,
 * schema, public symbol and content type to a builder id, source offsets and a data value. That
 * value is either inline text or the name of a content file in the plug-in state directory.
 * start() sets the static state-directory path and loads the schema, and every other method
 * depends on that having run. setEsqlObjectCode finds or inserts a row and writes code text to a
 * randomly named .esqlobj file; the remove and clean methods delete rows and their files;
 * saveSchema writes the schema back when dirty.
 */
package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.builder.esqlobj.internal.Trace;
import com.ibm.etools.mft.builder.selectors.PluginSelectOperation;
import com.ibm.etools.mft.builder.selectors.ProjectAndBuilderSelectOperation;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.uri.URIPluginMessages;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.BundleContext;

final public class EsqlObjectCodePlugin extends MFTAbstractUIPlugin implements IEsqlObjectCodeConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
    private EsqlObjectCodeSchema _esqlObjectCodeSchema;
    /**
     * Object-code table taken from the schema in start(); null until then.
     */
    private EsqlObjectCodeTable  ESQL_OBJECT_CODE_TABLE;
    /**
     * Set by the constructor, so getInstance returns the most recently constructed plug-in.
     */
    private static EsqlObjectCodePlugin __instance;
    /**
     * Created on first use by getEsqlLinker and then kept for the life of the class.
     */
    private static EsqlObjectCodeLinker __linker;
    /**
     * State directory path ending in "/", so a file name read from DATA_COLUMN can be appended
     * directly. EsqlObjectCodeSchema reads it while loading, so start() sets it before building
     * the schema.
     */
    public static String __pluginStateLocation; 
    private static String __schemaFilepath;
    
    /**
     * Single-element scratch arrays for one-column queries: removeEsqlForFile and
     * processRemovedFile fill both before each select.
     */
    private final Object[] value = new Object[1];
    private final String[] where = new String[1];
    
    public static final String Saving_Schema = URIPluginMessages.ESQLObj_Saving_Schema;
    public static final String Removing_File = URIPluginMessages.ESQLObj_Removing_File;
    public static final String Cleaning_Project = URIPluginMessages.ESQLObj_Cleaning_Project;
    
    /**
     * Alphabet of 37 characters: 26 lowercase letters, ten digits and the underscore.
     */
    private final static char __CHARS[] =       
       					{'a','b','c','d','e','f','g',
        				'h','i','j','k','l','m','n',
        				'o','p','q','r','s','t','u',
        				'v','w','x','y','z','0','1',
        				'2','3','4','5','6','7','8',
        				'9','_'};                
 	private final static Random rand = new Random();

	/**
	 * Draws 37 random characters from the alphabet and adds ".esqlobj", giving a 45-character
	 * name. The buffer's initial capacity of 37 grows when the suffix is added. The name is not
	 * checked here; setEsqlObjectCode keeps drawing until no file of that name exists.
	 */
	private static String generateName(){

		StringBuffer buf = new StringBuffer (37);
		for (int i = 0; i < 37; i++){
			buf.append (__CHARS[rand.nextInt(__CHARS.length)]);
		}
		buf.append (".esqlobj");

		return buf.toString();
	}
    
	/**
	 * Returns the plugin instance.
	 * 	 @return the plugin instance
	 */
	public static EsqlObjectCodePlugin getInstance() {
		return __instance;
	}
    
    public EsqlObjectCodePlugin() {
        super();
        __instance = this;
    }
    
    public static EsqlObjectWorkspaceListener getEsqlObjectWorkspaceListener() {
    	return Startup.getListener();
    }
    

    
   /**
    * Adds a row to the esql object code table.
    */
    private IRow addEsqlContentRow(String builderId,
    				        	   String absoluteUri, 
                                   String schemaName,
                                   String publicSymbol,
                                   EsqlContentTypeEnum contentType,
                                   String parameterList,
                                   EsqlMapRoutineTypeEnum mapType,
                                   int    startOffset,
                                   int    stopOffset) {

    	// Fills every column except DATA_COLUMN, which the caller sets afterwards, and marks the
    	// row UNINITIALIZED for mark-sweep. The row returned is the one from insert(), not
    	// necessarily the local object.
    	IRow row = new DefaultRow (ESQL_OBJECT_CODE_TABLE);

        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.BUILDER_ID_COLUMN,           builderId);
        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.OBJ_ABSOLUTE_URI_COLUMN,     absoluteUri);
        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.SCHEMA_NAME_COLUMN,          schemaName);
        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.PUBLIC_SYMBOL_COLUMN,        publicSymbol);
        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.CONTENT_TYPE_COLUMN,         contentType);
        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.PARAMETER_LIST_COLUMN,       parameterList);
        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.MAP_TYPE_COLUMN,             mapType);
        
        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.START_OFFSET_COLUMN,         new Integer(startOffset));
        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.STOP_OFFSET_COLUMN,          new Integer(stopOffset));
        row.setColumnValue (ESQL_OBJECT_CODE_TABLE.MARK_SWEEP_COLUMN,           MarkSweep.UNINITIALIZED);
        return (ESQL_OBJECT_CODE_TABLE.insert(row));
    }

    /**
     * Called at the end of a build so the table changes are written to disk only if the schema is
     * dirty.
     */
    public void buildEnd(IProgressMonitor monitor){
    	saveSchema (monitor);
    }
    

    /**
     * Deletes the rows picked by PluginSelectOperation on the OBJ_ABSOLUTE_URI column, then
     * removes each deleted row's content file from the state directory.
     */
    public void cleanPluginContributions () {

        	EsqlObjectCodeSchema schema = getInstance().getEsqlObjectCodeSchema();

            EsqlObjectCodeTable objCodeTable = schema.getObjCodeTable();  
            schema.getMapDebugInfoTable();
            
            PluginSelectOperation selectOp = new PluginSelectOperation();
            selectOp.setColumn (objCodeTable.OBJ_ABSOLUTE_URI_COLUMN);
            
            IRow[] rows = objCodeTable.selectAndDeleteRows (selectOp);
        	// One buffer is reused for all files: length marks the end of the directory prefix.
        	// After each name is appended, deleting from length to the end restores the prefix.
        	// For example, "/s/" has length 3, becomes "/s/ab.esqlobj", and is cut back to "/s/".
        	StringBuffer esqlFilename = new StringBuffer (__pluginStateLocation);
        	int length = esqlFilename.length();
            for (int i = 0; i < rows.length; i++) {
                	String data = (String) rows[i].getColumnValue (ESQL_OBJECT_CODE_TABLE.DATA_COLUMN);

              	// An empty data value means the row has no content file, so nothing is deleted.
              	if (data.length() > 0){
              		esqlFilename.append (data);
                    File file = new File(esqlFilename.toString());
                    if (file.exists()) {
                        file.delete();
                    }
                    
                    esqlFilename.delete (length, esqlFilename.length());               		
               	}
            }
            
    }    
    /**
     * Removes only the table rows for the file URI; unlike processRemovedFile, it leaves any
     * content files on disk.
     */
    public void removeEsqlForFile(String fileAbsUri) {
        
        where[0] = "OBJ_ABSOLUTE_URI";
        value[0] = fileAbsUri;
        ESQL_OBJECT_CODE_TABLE.selectAndDeleteRows(where, value);
    }
	/**
	 * Clears the object code tables and deletes the plug-in's state directory (then makes it
	 * again). Moved in from 227_esqlobj's copy: the plug-in builders' clean() delegates here.
	 */
	public void clean() {
		java.util.Iterator iter = getInstance().getEsqlObjectCodeSchema().getAllTables().iterator();
		while (iter.hasNext()) {
			((com.ibm.etools.mft.builder.engine.ITable)iter.next()).clear();
		}
		com.ibm.etools.mft.builder.AbstractBuilder.deleteFileOrDirectory(new File(__pluginStateLocation));
		// Called for its effect of recreating the state directory just deleted; the returned path
		// is not used.
		getStateLocation();
	}

    /**
     * Clears the project's mapping debug-info rows, then deletes the object-code rows matching
     * both this builder id and the project. Each deleted row's content file is then removed, with
     * progress reported per row.
     */
    public void clearTablesOnFullBuild(String builderId,IProject project,IProgressMonitor monitor){
    	
    	String projectName = project.getName();
    	
    	EsqlObjectCodeSchema schema = getEsqlObjectCodeSchema();
    	MappingDebugInfoTable mapDebugInfoTable = (MappingDebugInfoTable)schema.getTable("Mapping Debug Information Table");
    	    	
    	ProjectSelectOperation dbgInfoSelectOp = new ProjectSelectOperation(projectName,mapDebugInfoTable.source_absolute_uri_COLUMN );
    	mapDebugInfoTable.deleteRows(dbgInfoSelectOp);
    	
        ProjectAndBuilderSelectOperation selectOp = new ProjectAndBuilderSelectOperation(ESQL_OBJECT_CODE_TABLE.BUILDER_ID_COLUMN, builderId, projectName, ESQL_OBJECT_CODE_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
        IRow[] rows = ESQL_OBJECT_CODE_TABLE.selectAndDeleteRows(selectOp);
        
        StringBuffer esqlFilename = new StringBuffer (__pluginStateLocation);
        int length = esqlFilename.length();
        
        monitor.beginTask (NLS.bind(Cleaning_Project, new Object[] {projectName}), rows.length);
        
        for (int i = 0; i < rows.length; i++) {

	        	EsqlContentTypeEnum contentType = (EsqlContentTypeEnum) rows[i].getColumnValue(ESQL_OBJECT_CODE_TABLE.CONTENT_TYPE_COLUMN);
	            // Schema path and schema variable rows hold their value inline in DATA_COLUMN
	            // rather than a file name, so there is no file to delete.
	            if (contentType == EsqlContentTypeEnum.SCHEMA_PATH || contentType == EsqlContentTypeEnum.SCHEMA_VARIABLE) {
	               continue;
	            }
	            
                	String data = (String) rows[i].getColumnValue (ESQL_OBJECT_CODE_TABLE.DATA_COLUMN);

              	if (data.length() > 0){
              		esqlFilename.append (data);
                    File file = new File(esqlFilename.toString());
                    if (file.exists()) {
                        file.delete();
                    }
                    
                    esqlFilename.delete (length, esqlFilename.length());               		
               	}
              	monitor.worked (1);
            }

        monitor.done();
    }
    
    
    /**
     * Looks up a row by URI, schema, symbol and content type; parameterList does not take part in
     * the match. It returns null when nothing matches and the row when exactly one does. Two or
     * more matches mean the key is not unique and cause an IllegalStateException.
     */
    public IRow getEsqlContentRow( String  fileAbsUri,
                                       String  schemaName,
                                       String  publicSymbol,
                                       EsqlContentTypeEnum contentType,
                                       String  parameterList) {

        String[] columnNames = { "OBJ_ABSOLUTE_URI"    ,
        						 "SCHEMA_NAME"          ,
        						 "PUBLIC_SYMBOL"        ,
        						 "CONTENT_TYPE"           };

        
        Object[] values = {  fileAbsUri      ,
                             schemaName      ,
                             publicSymbol    ,
                             contentType       };
        
        IRow[] rows =  ESQL_OBJECT_CODE_TABLE.selectRows(columnNames, values);
        if (rows == null) {
            return(null);
        }
        
        if (rows.length == 0) {
            return(null);
        }
        
        if (rows.length == 1) {
            return(rows[0]);
        }
        
        throw new IllegalStateException("Duplicate precompiled esql module for file "+fileAbsUri+" and symbol "+publicSymbol);
    }   

    /**
     * Matches on schema, symbol and content type across all files, then returns the first row
     * whose URI lies in the same project as fileAbsUri. The result can be a row recorded for a
     * different file in that project; null if none.
     */
    public IRow getEsqlContentRowInProject( String  fileAbsUri,
            String  schemaName,
            String  publicSymbol,
            EsqlContentTypeEnum contentType,
            String  parameterList) {

		String[] columnNames = { "SCHEMA_NAME"          ,
						 		 "PUBLIC_SYMBOL"        ,
						 		 "CONTENT_TYPE"           };
		
		
		Object[] values = { schemaName      ,
		          	      	publicSymbol    ,
		              		contentType       };
		
		IRow[] rows =  ESQL_OBJECT_CODE_TABLE.selectRows(columnNames, values);
		if (rows == null) {
			return(null);
		}
		
		if (rows.length == 0) {
			return(null);
		}
		
		String uriprj = getUriProject(fileAbsUri);
		for (int i = 0; i < rows.length; i++) {
			String prj = (String)rows[i].getColumnValue(ESQL_OBJECT_CODE_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
			if (uriprj.equals(getUriProject(prj))) {
				return(rows[i]);			
			}
    	}
		
        return(null);
    }

    /**
     * Derives a project key from a platform URI. For example, "platform:/resource/P1/a/b.esql"
     * loses the prefix and its following slash, leaving "P1/a/b.esql"; the slash at index 2 gives
     * "/P1". A URI without the prefix gives "", so any two such URIs compare equal. A remainder
     * with no slash after the project is returned without the leading "/".
     */
    private String getUriProject(String uri) {
		String prj = "";
		String platformUri = "platform:/resource";
		if (uri.startsWith(platformUri)) {
			prj = uri.substring(platformUri.length()+1);
			int i = prj.indexOf("/");
			if (i > 0) {
				prj = "/" + prj.substring(0, i);
			}
		}
		return prj;
    }

    public EsqlObjectCodeLinker getEsqlLinker() {
        if (__linker == null) {
            __linker = new EsqlObjectCodeLinker(this);
        }
        return __linker;
    }
    
    
    public EsqlObjectCodeSchema getEsqlObjectCodeSchema() {
    	return _esqlObjectCodeSchema;
    }

    
    /**
     * Deletes every row for the removed file's platform URI. Only routine and module content types
     * store a file name in DATA_COLUMN, so only those rows have a state-directory file deleted.
     */
    public void processRemovedFile(IFile file, IProgressMonitor monitor) { 
        String fileUri = PlatformProtocol.createForResource(file);
        where[0] = "OBJ_ABSOLUTE_URI";
        value[0] = fileUri;
        IRow[] rows = ESQL_OBJECT_CODE_TABLE.selectAndDeleteRows(where, value);

        monitor.beginTask (NLS.bind(Removing_File, new Object[] {fileUri}), rows.length);
        for (int i = 0; i < rows.length; i++) {
        	
            IRow row = rows[i];
        	EsqlContentTypeEnum contentType = (EsqlContentTypeEnum)row.getColumnValue(ESQL_OBJECT_CODE_TABLE.CONTENT_TYPE_COLUMN);        	
            if (contentType == EsqlContentTypeEnum.SCHEMA_ROUTINE ||
            	contentType == EsqlContentTypeEnum.MODULE         ||
            	contentType == EsqlContentTypeEnum.MODULE_21      ||
            	contentType == EsqlContentTypeEnum.MODULE_ROUTINE   ) {

            	String data = (String) row.getColumnValue (ESQL_OBJECT_CODE_TABLE.DATA_COLUMN);
            	monitor.subTask (data);
            	// remove associated file
                (new File(__pluginStateLocation+data)).delete();
            }
            monitor.worked(1);
        }
        monitor.done();
    }           
    
	/**
	 * The monitor may be null, as it is from stop(). Nothing is written if the schema is missing
	 * or not dirty. A write failure is only traced, leaving the file possibly partial, and the
	 * finally block flushes and closes the stream whether or not save succeeded.
	 */
	public void saveSchema(IProgressMonitor monitor) { 
		
		 /*
		  * time to save
		  */
		 if (monitor != null){
			 monitor.beginTask (NLS.bind(Saving_Schema, (Object[]) null), 1);
		 }

		if (_esqlObjectCodeSchema != null){
			if (_esqlObjectCodeSchema.isDirty() == false) return;
            DataOutputStream fos = null;
			try{
				FileOutputStream output = new FileOutputStream (_esqlObjectCodeSchema.getEsqlFilename());
		        fos = new DataOutputStream (output);
				_esqlObjectCodeSchema.save (fos);
			}catch (IOException ioe){
				Trace.trace ("Error saving esql state, full rebuild required", ioe);
			}finally{
				 if (monitor != null){
					 monitor.done();
				 }
				 try{
					 if (fos != null){
						 fos.flush();
						 fos.close();
					 }
				}catch (IOException ioe){
					/*ignore*/
				}
			}
		}	
	}	
	
    /**
     * Converts the workspace file to its platform URI and delegates to the String overload.
     */
    public IRow setEsqlObjectCode(String builderId,
    							  IFile file,
                                  String schemaName,
                                  String publicSymbol,
                                  EsqlContentTypeEnum contentType, 
                                  String data,
                                  String parameterList,
                                  EsqlMapRoutineTypeEnum mapType,
                                  int    startOffset,
                                  int    stopOffset) {

    	
    	String fileAbsUri = PlatformProtocol.createForResource(file);
    	return (setEsqlObjectCode(
                               builderId,
                               fileAbsUri,
                               schemaName,
                               publicSymbol,
                               contentType, 
                               data,
                               parameterList,
                               mapType,
                               startOffset,
                               stopOffset));
    }
    
    public IRow setEsqlObjectCode(String builderId,
    							  String fileAbsUri,
                                  String schemaName,
                                  String publicSymbol,
                                  EsqlContentTypeEnum contentType, 
                                  String data,
                                  String parameterList,
                                  EsqlMapRoutineTypeEnum mapType,
                                  int    startOffset,
                                  int    stopOffset) {

        // Every URI stored in the table must use the platform protocol; getUriProject also relies
        // on that prefix.
        if (!fileAbsUri.startsWith("platform:")) {
            throw new IllegalArgumentException("fileAbsUri must be platform protocol");
        }
        
        File file = null;
        IRow row = null;
        
        // For mapping routines, check if the row exists in this project.
        if (publicSymbol.startsWith("esql://routine/") && publicSymbol.indexOf("#WBIMBJAVA_") > 0) {
        	row = getEsqlContentRowInProject(fileAbsUri,
            						  schemaName,
            						  publicSymbol,
            						  contentType,
            						  parameterList);        	
        }
        else {
        	row = getEsqlContentRow(fileAbsUri,
								  schemaName,
								  publicSymbol,
								  contentType,
								  parameterList);
        }
      
        
        // A new row is inserted when none matches or the match belongs to a different builder; in
        // the second case the other builder's row stays in the table.
        if (row == null || row.getColumnValue(ESQL_OBJECT_CODE_TABLE.BUILDER_ID_COLUMN).equals(builderId) == false) {
       		row = addEsqlContentRow(builderId,
            fileAbsUri,
            schemaName,
            publicSymbol,
            contentType,
            parameterList,
            mapType,
            startOffset ,
            stopOffset);
 
       	}
        
         /*
          * Special case for module routines:
          *   no data saved to separate file
          *   save start and stop offsets for later processing
          */
       	if (contentType == EsqlContentTypeEnum.MODULE_ROUTINE){
       		// Module routines keep only their offsets plus a fixed marker in DATA_COLUMN; the data
       		// argument is not written anywhere.
       		row.setColumnValue (ESQL_OBJECT_CODE_TABLE.START_OFFSET_COLUMN, new Integer (startOffset));
       		row.setColumnValue (ESQL_OBJECT_CODE_TABLE.STOP_OFFSET_COLUMN,  new Integer (stopOffset));
       		row.setColumnValue (ESQL_OBJECT_CODE_TABLE.DATA_COLUMN,         "no.esqlobj");
       		return (row);
       	}
       	
        // Schema path and schema variable values are short enough to live in the row itself.
        if (contentType == EsqlContentTypeEnum.SCHEMA_PATH || contentType == EsqlContentTypeEnum.SCHEMA_VARIABLE){
        	row.setColumnValue (ESQL_OBJECT_CODE_TABLE.DATA_COLUMN, data);
        }else{
        	// Data already ending in ".esqlobj" is taken as the name of an existing content file
        	// and stored without writing anything.
        	if (data.endsWith (".esqlobj")){
        		// already a content file name
        		row.setColumnValue (ESQL_OBJECT_CODE_TABLE.DATA_COLUMN, data);
        	}else{
        		/*
        		 * get existing content file or make up new file name
        		 */
        		String existingDataFileName = (String)row.getColumnValue (ESQL_OBJECT_CODE_TABLE.DATA_COLUMN);
        		file = null;
        		// A row that already has a content file keeps and overwrites it. Otherwise a fresh
        		// name is drawn until no file with that name exists in the state directory.
        		if (existingDataFileName == null || "".equals(existingDataFileName)){
        			String uniqueName = generateName();
        			while((file=new File (__pluginStateLocation + uniqueName)).exists()){
        				uniqueName = generateName();
        				file = new File (__pluginStateLocation + uniqueName);
        			}
        			row.setColumnValue (ESQL_OBJECT_CODE_TABLE.DATA_COLUMN, uniqueName);
        		}else{
        			file = new File (__pluginStateLocation + existingDataFileName);
        		}

        		// Writes the code as UTF-8, replacing any earlier contents. On failure the error
        		// is logged with the symbol as the message argument, and the row still names the
        		// file.
        		try{
        			FileOutputStream fos = new FileOutputStream (file);        		
        			OutputStreamWriter fw = new OutputStreamWriter (fos, "UTF-8");
        			fw.write (data);
        			fw.flush();
        			fw.close();
        		}catch (IOException ioe){
        			String msgArgs[] = new String[1];
        			msgArgs[0] = publicSymbol;
        			UtilityPlugin.getInstance().logError(985, 
        					null, 
							msgArgs,
							ioe); 
        		}
        	}
        }

    	// Offsets are refreshed on every path except module routines, including rows that already
    	// existed.
    	row.setColumnValue (ESQL_OBJECT_CODE_TABLE.START_OFFSET_COLUMN, new Integer (startOffset));
    	row.setColumnValue (ESQL_OBJECT_CODE_TABLE.STOP_OFFSET_COLUMN,  new Integer (stopOffset));

    	return (row);
    }            
    

    
    @Override
    public void stop(BundleContext context) throws Exception {
            
        // Saves pending table changes before the bundle stops; there is no monitor at shutdown.
        saveSchema (null);
        super.stop(context);
    }
    
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The order matters: super.start must run before getStateLocation. The path must be set
        // before the schema is built, because the schema constructor reads it when its file is
        // missing.
        __pluginStateLocation = getStateLocation().toString()+"/";
        __schemaFilepath      = __pluginStateLocation+"esqlobjectcode";
        _esqlObjectCodeSchema = new EsqlObjectCodeSchema (__schemaFilepath);
        ESQL_OBJECT_CODE_TABLE = (EsqlObjectCodeTable) _esqlObjectCodeSchema.getTable("ESQL_OBJECT_CODE_TABLE");
    }
    
}
