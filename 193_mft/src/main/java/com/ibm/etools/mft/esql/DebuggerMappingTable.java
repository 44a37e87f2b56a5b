package com.ibm.etools.mft.esql;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Holds routine entries in a list and gives each inserted statement a positive key that maps back
 * to its XMI id. One instance is shared through getInstance, and the constructor restores
 * persisted state.
 */
public class DebuggerMappingTable {
	
	/**
	 * This is the main datastructure which maintains the XMI info.
	 */
	protected ArrayList mappingTable;
	/**
	 * This will assign the hash key index for the mapping table.
	 */
	protected int hashKey;
	/**
	 * This is the datastructure which keeps the index info of the debugger table.
	 */
	protected Hashtable XmiLocationData;
	private Hashtable fileContent = null;
	private static DebuggerMappingTable instance;
	
	/**
	 * Lazy creation is not synchronized, so two threads calling this at the same time could each
	 * build and load their own table.
	 */
	public static DebuggerMappingTable getInstance() {
	    if (instance == null) {
	        instance = new DebuggerMappingTable();
	    }
		
		return instance;
	}
	
	public DebuggerMappingTable() {
		mappingTable = new ArrayList();
		hashKey = 0;
		XmiLocationData = new Hashtable();
		fileContent = new Hashtable(1);
		// Loading happens inside the constructor, so every new instance, not only the shared one,
		// reads the state file.
		initDebugMappingTable( this );
	}
	
    public void initDebugMappingTable(DebuggerMappingTable dmp) {
        // First retrieve a handle on the plugin's standard location for saving plugin
        // state.  Then restore the persisted state.
        IPath path = EsqlPlugin.getInstance().getStateLocation().append( "debuggerMappingTable");
        File iFile = new File( path.toOSString() );
        DataInputStream istream = null;
		// A missing state file leaves the table empty. Any failure while reading is traced and
		// ignored, so a partly read file keeps whatever entries were loaded before the error.
		if ( iFile.exists() ) {
	        try {
	            istream = new DataInputStream( new FileInputStream( iFile ) );
	            dmp.load( istream );
	    		
	        }
	        catch (Throwable throwable) {
	            Trace.trace( "Exception restoring debugger mapping table." , throwable);
	        }finally {
                // istream is only assigned when the file exists, and the close is wrapped so that
                // a failed open does not hide the original trace.
                try { istream.close(); }catch (Throwable throwable) { }
            }
        }
    }	
	
	/**
	 * Defined to assign the hash index for the debugger table
	 */ 
	private int getHashKey(){
		// Keys start at 1 and only grow, even when statements are removed. That keeps 0 free as
		// the "no match" value returned by getMatchingXMIIndex.
		hashKey++;
		return hashKey;
	}
	
	private void updateXmiTable(int index, String xmiId){
		XmiLocationData.put( new Integer(index), xmiId);
	}

	private void removefromXmiTable(int index){
		if (XmiLocationData.containsKey(new Integer(index)))
			XmiLocationData.remove(new Integer(index));
	}
	
	/**
	 * Retrieve MappingRoutineInfo instance which matches the given schema name, 
	 * module name and routine name criteria.
	 * 
	 * @param schemaName Name of the schema name.
	 * @param moduleName Name of the module name.
	 * @param routineName Name of the routine name.
	 * @return MappingRoutineInfo which contains the MappingStatementInfo for the input module name
	 * 				and routine name.
	 */
	private MappingRoutineInfo getRoutineInfo(final String schemaName, final String moduleName, final String routineName) {
	    if (!mappingTable.isEmpty()) {
            final Iterator iterator = mappingTable.iterator();
            
            while (iterator.hasNext()) {
                final MappingRoutineInfo mappingRoutineInfo = (MappingRoutineInfo)iterator.next();
                
                // Matching ignores case on all three names, so routines that differ only in case
                // share one entry.
                if (schemaName.equalsIgnoreCase(mappingRoutineInfo.schemaName) && 
                        moduleName.equalsIgnoreCase(mappingRoutineInfo.moduleName) && 
                        routineName.equalsIgnoreCase(mappingRoutineInfo.routineName) ) {
                    return mappingRoutineInfo;
                }
            }
        }
	    
		return null;
	}
	
	/**	 
	 * Insert new MappingRoutineInfo based on the given schema name, module name and 
	 * routine name as the search criteria.
	 * 
	 * @param schemaName Name of the schema.
	 * @param moduleName Name of the model.
	 * @param routineName Name of the routine.
	 * @param mappingFileName Name of the mapping file.
	 * @return MappingRoutineInfo instance which will maintain the details of the 
	 * 				module name, routine name and the MappingStatementInfo.
	 */
	private MappingRoutineInfo insertRoutineInfo(final String schemaName, final String moduleName, 
            final String routineName, final String mappingFileName) {	    
	    MappingRoutineInfo mappingRoutineInfo = getRoutineInfo(schemaName, moduleName, routineName);
	    
        // An existing routine keeps its original mapping file name; the name passed here is then
        // dropped.
        if (mappingRoutineInfo == null) {            
            mappingRoutineInfo = new MappingRoutineInfo(schemaName, moduleName, routineName, mappingFileName);
            mappingTable.add(mappingRoutineInfo);
        }
        
        return mappingRoutineInfo;
	}
	
	/**	 
	 * Get the XMI id stored under the given index.
	 * 
	 * @param index
	 * @return	XMI id stored for the index, or null if there is none.
	 */
	public String getMappingXMIIdFromIndex(int index){
		return (String)XmiLocationData.get(new Integer(index));
	}
	

	/** 
	 * Load the persistence store.
	 * 
	 * @param istream New mapping table is built from this input stream.
	 */
	private void load( final DataInputStream istream) 
            throws IOException{
	    
	    // The format must mirror save exactly: a routine count, then for each routine four UTF
	    // strings, a statement count, and per statement a UTF id, two ints and a UTF project name.
	    final int iNoOfEntries = istream.readInt();
	    
	    for (int i = 0; i < iNoOfEntries; i++) {
	        final String schemaName = istream.readUTF();
	        final String moduleName = istream.readUTF();
	        final String routineName = istream.readUTF();
	        final String mappingFileName = istream.readUTF();
	        final MappingRoutineInfo mappingRoutineInfo = insertRoutineInfo(schemaName, moduleName, routineName, mappingFileName);
	        final int iNoOfStmt = istream.readInt();
	        
    		for (int j = 0; j < iNoOfStmt; j++) {
    			final String xmiID = istream.readUTF();
    			final int offset1 = istream.readInt();
    			final int offset2 = istream.readInt();
    			final String projName = istream.readUTF();
    			// Keys are not persisted. Each load hands out fresh keys in file order, so an
    			// index is only meaningful for the instance that issued it.
    			if (!mappingRoutineInfo.statementExists(xmiID, offset1, offset2)) {
    				final int key = getHashKey();
    				mappingRoutineInfo.insert(xmiID, offset1, offset2, key, projName);
    				updateXmiTable(key, xmiID);			  
    			}
    		}
	    }
	}

	/**	 
	 * Save the mapping table
	 * 
	 * @param ostream
	 */
	public void save( final DataOutputStream ostream ) throws IOException {
	    // writeUTF fails on strings whose encoded form exceeds 65535 bytes, and a null field makes
	    // this throw, leaving a truncated stream behind.
	    ostream.writeInt(mappingTable.size());
	    
		for (int i = 0; i < mappingTable.size(); i++ ){
			final MappingRoutineInfo mappingRoutineInfo = (MappingRoutineInfo)mappingTable.get(i);
			
			ostream.writeUTF(mappingRoutineInfo.schemaName);
			ostream.writeUTF(mappingRoutineInfo.moduleName);
			ostream.writeUTF(mappingRoutineInfo.routineName);
			ostream.writeUTF(mappingRoutineInfo.mappingFileName);			
			
			final ArrayList al = mappingRoutineInfo.getStatementList();
		    ostream.writeInt(al.size());
			
			for( int j = 0; j < al.size(); j++ ){
				final MappingStatementInfo xmiInfo = (MappingStatementInfo)al.get(j);				
				ostream.writeUTF(xmiInfo.xmiID);
				ostream.writeInt(xmiInfo.offset1);
				ostream.writeInt(xmiInfo.offset2);
				ostream.writeUTF(xmiInfo.projectName);
			}
		}	
	}

	/**	 
	 * Inserts an XMI id and associated character offset into the debugger mapping table.
	 * 
	 * @param schemaName
	 * @param moduleName
	 * @param routineName
	 * @param xmiID
	 * @param startOffset1
	 * @param endOffset1
	 * @param currentProjectName
	 * @param mappingFileName
	 */
	public void addStatementInfoEntry( final String schemaName, final String moduleName, final String routineName, final String xmiID, 
            final int startOffset1, final int endOffset1, final String currentProjectName, final String mappingFileName ) {				
        MappingRoutineInfo mappingRoutineInfo = getRoutineInfo(schemaName, moduleName, routineName);
           
        if (mappingRoutineInfo == null) {
            mappingRoutineInfo = new MappingRoutineInfo(schemaName, moduleName, routineName, mappingFileName);
            mappingTable.add(mappingRoutineInfo);
        }
       
        // Duplicate id and offset triples are skipped, so repeated builds do not grow the table or
        // consume keys.
        if (!mappingRoutineInfo.statementExists(xmiID, startOffset1, endOffset1)) {
            final int key = getHashKey();
            mappingRoutineInfo.insert(xmiID, startOffset1, endOffset1, key, currentProjectName);
            updateXmiTable(key, xmiID);		  
        }
	}

	/** 
	 *  Removes the MappingStatementInfo entries of the given project from the
	 *  routines matching the schema name and mapping file name.
	 * 
	 * @param schemaName
	 * @param projectName
	 * @param mappingFileName
	 */
    public void removeStatementInfoEntry( final String schemaName,
            final String projectName, final String mappingFileName) {

        if (!mappingTable.isEmpty()) {
            final Iterator iterator = mappingTable.iterator();
            
            while (iterator.hasNext()) {
                final MappingRoutineInfo mappingRoutineInfo = (MappingRoutineInfo) iterator.next();
                
                // Routine matching here ignores the module and routine names and uses only schema
                // and mapping file. Every routine from that file loses the project's statements.
                if (schemaName.equalsIgnoreCase(mappingRoutineInfo.schemaName) && mappingFileName.equalsIgnoreCase(mappingRoutineInfo.getMappingFileName())) {
                    final ArrayList mappingStatementInfos = mappingRoutineInfo.getStatementList();
                    
                    if (!mappingStatementInfos.isEmpty()) {
                        final Iterator it = mappingStatementInfos.iterator();
                        
                        while (it.hasNext()) {
                            final MappingStatementInfo mappingStatementInfo = (MappingStatementInfo) it.next();
                            
                            if (projectName.equalsIgnoreCase(mappingStatementInfo.getProject())) {
                                // The key is dropped from XmiLocationData before the statement is
                                // removed, so no key is left pointing at a statement that no
                                // longer exists.
                                removefromXmiTable(mappingStatementInfo.getXmiIndex());
                                it.remove();


                            }
                        }
                    }                    
                }
            }
        }
    }

	/**	 
	 * Returns the index based on the XMI details stored
	 * 
	 * @param schemaName
	 * @param moduleName
	 * @param routineName
	 * @param offset1
	 * @param offset2
	 * @return 
	 */
	public int getMatchingXMIIndex(final String schemaName, final String moduleName, final String routineName, final int offset1, final int offset2) {
	    if (mappingTable.isEmpty()) return 0;
	    
	    final Iterator iterator = mappingTable.iterator(); 
	    
	    while (iterator.hasNext()) {
	        final MappingRoutineInfo mappingRoutineInfo = (MappingRoutineInfo) iterator.next();
	        
	        // The module name is not compared, so the first routine in insertion order with a
	        // matching schema and routine name wins.
	        if (schemaName.equalsIgnoreCase(mappingRoutineInfo.schemaName) && 
	                routineName.equalsIgnoreCase(mappingRoutineInfo.routineName)) {
	            final ArrayList mappingStatementInfos = mappingRoutineInfo.getStatementList();
	            
	            if (!mappingStatementInfos.isEmpty()) {
	                final Iterator it = mappingStatementInfos.iterator();
	                
	                while (it.hasNext()) {
	                    final MappingStatementInfo mappingStatementInfo = (MappingStatementInfo) it.next();
		                
	                    // This is a containment test. The first statement whose range encloses
	                    // [offset1, offset2] is chosen, not the tightest one; for example, [10,50]
	                    // is found before [20,30] for the query 25..28.
	                    if (mappingStatementInfo.getOffset1() <= offset1 && mappingStatementInfo.getOffset2() >= offset2) {
		                    return mappingStatementInfo.getXmiIndex();
		               }
	                }
	            }
	        }		 
	    }
	    
	    // 0 is never issued as a key, so getMappingXMIIdFromIndex(0) yields null for the caller.
	    return 0;
	}
	
	/**
	 * Returns up to 20 characters of the mapping file content starting at offset1
	 * for the statement covering the given offsets.
	 */
	public String displayStackFrame( final String schemaName, final String moduleName, final String routineName, final int offset1, final int offset2) 
	        throws IOException, CoreException {
	    if(mappingTable.isEmpty()) {
	        return null;    
	    }
	    
        final Iterator iterator = mappingTable.iterator();
        
        while (iterator.hasNext()) {
            final MappingRoutineInfo mappingRoutineInfo = (MappingRoutineInfo) iterator.next();
            
            if (schemaName.equalsIgnoreCase(mappingRoutineInfo.schemaName) && 
                    routineName.equalsIgnoreCase(mappingRoutineInfo.routineName)) {
                final ArrayList mappingStatementInfos = mappingRoutineInfo.getStatementList();
                
                if (!mappingStatementInfos.isEmpty()) {
                    final Iterator it = mappingStatementInfos.iterator();
                    
                    while (it.hasNext()) {
                        final MappingStatementInfo mappingStatementInfo = (MappingStatementInfo) it.next();
                        
    	                if (mappingStatementInfo.getOffset1() <= offset1 && mappingStatementInfo.getOffset2() >= offset2) {
    		                final String contents = getMappingFileContent(mappingStatementInfo.getProject(), schemaName, routineName, mappingRoutineInfo.getMappingFileName());

    								
                            // The excerpt is capped at 20 characters and never runs past the
                            // statement end. For example, offset1=100 and end 110 gives
                            // substring(100,110).
                            if(offset1+20 <= mappingStatementInfo.getOffset2()){
                                final String mappingXMI = contents.substring(offset1, offset1+20);
                                return mappingXMI;
                            }
                            else{
                                final String mappingXMI = contents.substring(offset1, mappingStatementInfo.getOffset2());
                                return mappingXMI;
                            }
    					}
                    }
                }
            }
        }
      
	    
		// This text is returned when no statement covers the offsets, which is different from the
		// null returned for an empty table.
		return " Initilize variables... " ;
	}
	
   /**	 
    * Checks if the mapping table is empty.
    * 
    * @return
    */
	public boolean isEmptyTable() {
		return mappingTable.isEmpty();
	}

	/**	 
	 * Return the mapped file content
	 * @param project
	 * @param schemaName
	 * @param routineName
	 * @param mappingFileName mapping file name except extension
	 * @return mapped file contents
	 */
	private String getMappingFileContent( final String project, final String schemaName, final String routineName, final String mappingFileName) 
	        throws CoreException {
	    final StringBuffer strBuffer = new StringBuffer();
	    // The cache key is built from project, schema and routine, not the file name. Two routines
	    // reading the same file therefore each reload it.
	    strBuffer.append(project).append("\\").append(schemaName).append("\\").append(routineName);

	    
		if (!fileContent.containsKey( strBuffer.toString())) {
	        final IPath stateLocation = EsqlPlugin.getInstance().getStateLocation();
	        String path = new StringBuffer().append(stateLocation.toOSString()).append(File.separator).append(project).append(File.separator).toString();
	        
	        if(!schemaName.equals("")) {		
	        	final String newPath = schemaName.replace('.', File.separatorChar);
	        	path = new StringBuffer().append(path).append(newPath).append(File.separator).toString();
	        }
	        
	        final String mappingXmi = new StringBuffer().append(path).append(mappingFileName).append(".schemaRoutines").toString();
	        final File inFile = new java.io.File( mappingXmi );
	        final String content = EsqlUtil.getFileContent( inFile);
	        // if we put more than one entry in here a huge collection of content will be created.  Clearing means that
	        // repeated access to the same file is cheap but memory is minimised in most cases
				fileContent.clear();
			fileContent.put( strBuffer.toString(), content );
            return content;
		}
		
        return (String)fileContent.get( strBuffer.toString() );
	}
	
	/**	 
	 * Cleans up the content
	 */
	public void cleanup(){
		fileContent.clear();
	}
	
    public String getMappingXmi(final String schemaName, final String moduleName, final String routineName, 
            final int startOffset, final int endOffset) {
        // This yields null when no statement covers the range, because key 0 is never stored.
        final int xmiIndex = getMatchingXMIIndex(schemaName, moduleName, routineName, startOffset, endOffset);       
        return getMappingXMIIdFromIndex(xmiIndex);
    }

	
}
