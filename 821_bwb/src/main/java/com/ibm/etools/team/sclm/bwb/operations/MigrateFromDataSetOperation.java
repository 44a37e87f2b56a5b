/*
 * Sends data set members to the host migration function. In migration mode it sends one request
 * per type. In remigration mode it sends one request per unique project group. execute picks the
 * mode from the flag the constructor sets, after it gets a connector and attaches the monitor.
 * Each round writes a temporary file of DSN= and MEM=...,LANG= lines and uploads it under a
 * timestamped MIGFILE name. It then sends MIGPDS function properties and reads the reply, all
 * under the location's connector-key lock. Migration mode gathers each type's RC, info and
 * messages into combined buffers. Once completed is set, getRC, getInfo and getMessage return
 * those combined values.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MigProcessingInfo;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.RemigInfo;
import com.ibm.etools.team.sclm.bwb.util.RemigrateDSData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * @see SCLMOperation
 */
public class MigrateFromDataSetOperation extends SCLMOperation {
	public static final String copyright = "Licensed Materials - Property of Sample Company 5724-T07(C) Copyright Sample Company 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Company.";

    /**
     * Holds the highest RC seen across all types in migration mode. It starts at -1 so that the
     * first type's RC always replaces it. Example: per-type RCs of 4, 8 and 0 leave 8.
     */
    private int combRC = -1;
    /**
     * Collects an echo of every DSN and MEM line written, plus each type's RC line and host
     * message.
     */
    private StringBuffer combMessage = new StringBuffer();
    /**
     * Like combMessage, but gets each type's host info instead of its message, and also gets the
     * failed count line when that count is above zero.
     */
    private StringBuffer combInformation = new StringBuffer();
    /**
     * Switches getRC, getInfo and getMessage from the superclass's per-type values to the combined
     * ones. It is set only when doMigration finishes every type.
     */
    private boolean completed = false;
    /**
     * Cleared after each type. It is reported in the information only when it is above zero.
     */
    private int failedCount;

    /**
     * Temporary file used by doReMigration. doMigration uses a local variable of the same name
     * instead.
     */
    private java.io.File migFile;
    
    private ISCLMLocation location;
    private String proj;
    private String projDef;
    private MigProcessingInfo migProcInfo;
    private String devGroup;
    private boolean remigrate = false;
    /**
     * Supplies, per unique project group, the member names and languages. It also holds group and
     * type lists indexed in step with those groups, plus the authorization and change codes.
     */
    RemigrateDSData remigrateDSData;

    /**
     * Constructor used for remigration purposes only.
     */
    public MigrateFromDataSetOperation( RemigrateDSData RemigInfo, String proj, String projDef, ISCLMLocation location  ){
        // devGroup and migProcInfo stay null here. execute still works because remigrate is forced
        // true, so it goes to doReMigration, which takes group and type from remigrateDSData.
        super( location );
        this.proj = proj;
        this.projDef = projDef;
        this.location = location;
        remigrate = true;
        remigrateDSData = RemigInfo;
    }
        
    /**
     * Constructor
     * @param proj project code
     * @param projDef project definition code
     * @param type type (not used)
     * @param devGroup development group
     * @param migProcInfo types, data sets, members and languages to migrate
     * @param location location
     * @param remigrate true to remigrate instead of migrate
     */
    public MigrateFromDataSetOperation( String proj, String projDef, String type, 
    		String devGroup, MigProcessingInfo migProcInfo, ISCLMLocation location, boolean remigrate ){
        // The type argument is not stored. Each request's TYPE comes from migProcInfo instead.
        super(location);
        this.proj = proj;
        this.projDef = projDef;
        this.devGroup = devGroup;
        this.migProcInfo = migProcInfo;
        this.location = location;
        this.remigrate = remigrate;
    }

    /**
     * Perform the migration or remigration.
     * @param monitor the monitor to be used for reporting progress
     * @exception com.ibm.etools.team.sclm.bwb.SCLMException - general exception for interface errors
     */
    @Override
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException{
        // When the connection already failed, the method returns before any connector is obtained
        // or progress is reported.
        if (isFailedConnection()) { return; }
        monitor.beginTask("", 5);
        monitor.setTaskName(getName());
        // con must be set before either migration path runs, since both use it. cancel also relies
        // on it to disconnect.
        con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
        con.setMonitor( monitor );
        if (!remigrate)
            doMigration( monitor );
        else
            doReMigration( monitor );
    }


    /**
     * Cancel the transfer
     */
    @Override
	public void cancel(){
         // Disconnecting the connector ends a transfer in progress. It needs execute to have
         // already assigned con.
         con.disconnect();
    }

    /**
     * Migrate the members of each type.
     * @param monitor the monitor to be used for reporting progress
     * @exception com.ibm.etools.team.sclm.bwb.SCLMException - general exception for interface errors
     */
    public void doMigration( IProgressMonitor monitor ) throws SCLMException, InterruptedException{
    	
    	// Declared outside the type loop, so once FORCE is set it stays FORCE for every later
    	// type.
    	String strMigMode = "";
        String strType = "";
        String strAuthcode = "";
        String strccode = "";
        int currentMemberNumber = 0;
        String msg = "";
        int groupIndex = 0;
        
        // One host request per type. groupIndex advances only at the end of the locked block,
        // after that type's results are collected.
        while (groupIndex < migProcInfo.getNumTypes()) {
            
            File migFile;
            // write out migration file
            try {
                // A fresh temporary file is made for each type. deleteOnExit removes it when the
                // JVM exits, not after the upload.
                migFile = File.createTempFile("mig", ".tmp");
                migFile.deleteOnExit();
                // Index into this type's members. It restarts at zero for each type and is also
                // the argument given to getDSN.
                currentMemberNumber = 0;
                BufferedWriter out = new BufferedWriter(new FileWriter(migFile));
                int memberCount = 0;
                
    	        // For each data set of the type, writes a DSN line and echoes it to both buffers,
    	        // then writes the members that follow it.
    	        for ( int i = 0; i < migProcInfo.getMigInfoArray()[groupIndex].getNumDSNinType(); i++ ){
                	out.write( "DSN=" + migProcInfo.getMigInfoArray()[groupIndex].getDSN(currentMemberNumber) + "\n" );
                	msg = "\nDSN=" + migProcInfo.getMigInfoArray()[groupIndex].getDSN(currentMemberNumber) + "\n";
                	combInformation.append( msg );
                    combMessage.append( msg );
                	boolean countSentinal = true;
                	int countindex = 0;
                	
                	// Scans the inserted entries from index 0. memberCount grows while an entry's
                	// DSN matches the next one's, ignoring case, and the scan stops at the first
                	// mismatch. The last entry is counted and ends the scan. Example: DSNs A, a, B
                	// give one match, then stop, so memberCount rises by 1. memberCount is
                	// declared outside the data set loop, so it carries over between data sets.
                	while ( countSentinal && memberCount <= migProcInfo.getMigInfoArray()[groupIndex].getNumMembersInType()){
                		if ( countindex + 1 < migProcInfo.getMigInfoArray()[groupIndex].getNumInserted()){
                			if ( migProcInfo.getMigInfoArray()[groupIndex].getMigInfo()[countindex].getDNS().equalsIgnoreCase(migProcInfo.getMigInfoArray()[groupIndex].getMigInfo()[countindex+1].getDNS() )){
                				memberCount++;
                			} else {
                				countSentinal = false;
                			}
                		} else {
                			memberCount++;
                			countSentinal = false;
                		}
            			// A type with no inserted entries stops the scan and sets migFile to null.
            			// That null is what doPut later receives for this type.
            			if (migProcInfo.getMigInfoArray()[groupIndex].getNumInserted() == 0){
            				migFile = null;
            				countSentinal = false;
            			}
                		countindex++;
                	}
                    // Runs at most memberCount + 1 times and never past the type's member count.
                    // Only members flagged for migration are written as MEM/LANG lines. Example:
                    // memberCount 1 allows two passes.
                    for ( int j = 0; j <= memberCount && currentMemberNumber < migProcInfo.getMigInfoArray()[groupIndex].getNumMembersInType(); j++){
                            	if (migProcInfo.getMigInfoArray()[groupIndex].isMigrate(currentMemberNumber)){
                            		out.write( "MEM=" + migProcInfo.getMigInfoArray()[groupIndex].getMEM(currentMemberNumber)
                            				+ ",LANG=" + migProcInfo.getMigInfoArray()[groupIndex].getLANG(currentMemberNumber) + "\n" );
                            		msg = "MEM=" + migProcInfo.getMigInfoArray()[groupIndex].getMEM(currentMemberNumber)
                            				+ ",LANG=" + migProcInfo.getMigInfoArray()[groupIndex].getLANG(currentMemberNumber) + "\n";
                            		combInformation.append( msg );
                                    combMessage.append( msg );
                                	currentMemberNumber++;
                            	}
                    }
                }   
                // Closing flushes the buffered writer. Without it the uploaded file could be empty
                // or cut short.
                out.close();
            } catch ( IOException e ){
                e.printStackTrace();
                migFile = null;
                System.err.println("Error creating temporary file for migration purposes.");
            }
            
            // setup parameter values
            if ( migProcInfo.isForceMigrate() ){
            	strMigMode = "FORCE";
            }
    
            strType = migProcInfo.getMigInfoArray()[groupIndex].getType();
            strAuthcode = migProcInfo.getAuthCode();
            strccode = migProcInfo.getChangeCode();
            // Always false in this path, so MIGONLY is never sent during a plain migration.
            boolean migOnly = false;
            
            //Get the connector key
            Object connectionKey = SCLMTeamPlugin.getConnections().
    			getConnectorKey(location);
            // Locking on the connector key for the location keeps the upload and the function call
            // of one type from interleaving with other threads using that connector.
            synchronized (connectionKey) {
               
                // Get the connection for this thread   
                connection = SCLMTeamPlugin.getConnections().
                    getConnection(location);
                
                // The same timestamped name is used in the upload path and in the MIGFILE
                // property, which ties the request to the uploaded file.
                String migFileName = "MIGFILE." + System.currentTimeMillis();
    
                //open connection 
                con.connect( connection, "/J2EEPUT/"+migFileName );
                
                //send datastream to host
                con.doPut( migFile);
                
                //setup the function parameters 
                funcProps = new SCLMFunctionProperties();
                // MIGPDS runs against the uploaded file for the given project, project definition,
                // group and type.
                funcProps.setProperty( "SCLMFUNC", "MIGPDS" );
                funcProps.setProperty( "MIGFILE", migFileName );
                funcProps.setProperty( "PROJECT", proj );
                funcProps.setProperty( "PROJDEF", projDef );
                funcProps.setProperty( "GROUP", devGroup );
                funcProps.setProperty( "TYPE", strType );
                
                if ( migOnly ){
                    funcProps.setProperty( "MIGONLY", "Y" );
                }
                
                if ( strAuthcode.trim().length() >= 0 ) {
                   funcProps.setProperty( "AUTHCODE", strAuthcode );
                }
                if ( strccode.trim().length() >= 0 ) {
                   funcProps.setProperty( "CCODE", strccode );
                }
                if ( strMigMode.trim().length() >= 0 ) {
                   funcProps.setProperty( "MIGMODE", strMigMode );
                }
            
                //set connection again to reset
                connection = SCLMTeamPlugin.getConnections().
                    getConnection(location);
                con.connect( connection );
                
                //send the parameters and data, and perform the function
                con.doPut( funcProps );
    
                // receive streams and write to file
                con.doGet( connection );
                
                // build group, rc and message output string
                msg = NLS.getString("SCLM.Type") + "=" + strType + " " + " RC=" + getRC() + "\n";
                // completed is still false here, so getRC, getInfo and getMessage return this
                // type's own results, not the combined ones.
                combInformation.append( msg );
                combMessage.append( msg );
                combInformation.append( getInfo() + "\n" );
                combMessage.append( getMessage() + "\n" );

                // build failed output
                if ( failedCount > 0 ){
                	// The failed count line goes only into the information buffer, not the message
                	// buffer.
                	StringBuffer buf = new StringBuffer(NLS.getString("AddOperation.failed"));
                    buf.append(" ").append(failedCount).append("\n");
                    combInformation.append(buf.toString());
                }
                
                // save highest rc
                combRC = getRC() > combRC ? getRC() : combRC;
                
                // reset for next set
                reset();
                // Cleared so the next type reports only its own failures.
                failedCount = 0;
                
                // Advancing inside the lock means a thrown SCLMException leaves groupIndex on the
                // failed type and ends the loop.
                groupIndex++;
            }
        }
        
        // Reached only if every type finished without an exception. Otherwise the getters keep
        // returning the last type's per-type values.
        completed = true;
    }
    
    
    /**
     * Remigrate the members of each unique project group.
     * @param monitor the monitor to be used for reporting progress
     * @exception com.ibm.etools.team.sclm.bwb.SCLMException - general exception for interface errors
     */
    public void doReMigration( IProgressMonitor monitor ) throws SCLMException, InterruptedException{
        // Remigration always sends MIGMODE=FORCE and MIGONLY=Y. Only the file contents, group,
        // type and codes vary per project group.
        String strMigMode = "";
              
        monitor.beginTask("", 5);
        monitor.setTaskName(getName());
        
        // The same index selects the member lists and the parallel group and type lists, so those
        // lists must line up with the unique project groups.
        for ( int indexProjGrp = 0; indexProjGrp < remigrateDSData.getListOfUniqueProjGroup().size(); indexProjGrp++ ){
            // write out migration file
            try {
                // The migFile field is overwritten on each round.
                migFile = File.createTempFile("mig", ".tmp");
                migFile.deleteOnExit();
                BufferedWriter out = new BufferedWriter(new FileWriter(migFile));
                // Names and languages are paired by index, so both lists need at least as many
                // entries as there are names. No DSN lines are written in this mode.
                for ( int indexNumMembers = 0; indexNumMembers < ((RemigInfo) remigrateDSData.getListOfUniqueProjGroup().get(indexProjGrp)).getMemberName().size(); indexNumMembers++ ){
                    out.write( "MEM=" 
                            + ((RemigInfo) remigrateDSData.getListOfUniqueProjGroup().get(indexProjGrp)).getMemberName().get(indexNumMembers) + ",LANG="
                            + ((RemigInfo) remigrateDSData.getListOfUniqueProjGroup().get(indexProjGrp)).getMemberLang().get(indexNumMembers) + "\n" );
                }
                out.close();
            } catch ( IOException e ){
                e.printStackTrace();
                migFile = null;
                // The failure is logged, and the host request still goes ahead with a null file.
                SCLMTeamPlugin.log(IStatus.ERROR,"Error creating temporary file for migration purposes.", e);
            }
            
            // setup parameter values
            strMigMode = "FORCE";
            boolean migOnly = true;
            
            //Get the connector key
            Object connectionKey = SCLMTeamPlugin.getConnections().
    			getConnectorKey(location);
            // Takes the same connector-key lock as doMigration for the upload and the function
            // call.
            synchronized (connectionKey) {
               
                // Get the connection for this thread   
                connection = SCLMTeamPlugin.getConnections().
                    getConnection(location);
                
                String migFileName = "MIGFILE." + System.currentTimeMillis();
    
                //open connection 
                con.connect( connection, "/J2EEPUT/"+migFileName );
                
                //send datastream to host
                con.doPut( migFile);
                
                //setup the function parameters 
                funcProps = new SCLMFunctionProperties();
                funcProps.setProperty( "SCLMFUNC", "MIGPDS" );
                funcProps.setProperty( "MIGFILE", migFileName );
                funcProps.setProperty( "PROJECT", proj );
                funcProps.setProperty( "PROJDEF", projDef );
                // Group and type come from lists indexed by indexProjGrp, not from devGroup.
                funcProps.setProperty( "GROUP", (String) remigrateDSData.getStrDSMembGrpLst().get(indexProjGrp));
                funcProps.setProperty( "TYPE", (String) remigrateDSData.getStrDSMembTypeLst().get(indexProjGrp));
                
                if ( migOnly ){
                    funcProps.setProperty( "MIGONLY", "Y" );
                }
                
                // AUTHCODE and CCODE are sent only when the value is non-blank after trimming.
                // Blank values leave them out.
                if ( remigrateDSData.getAuthCode().trim().length() > 0 ) {
                   funcProps.setProperty( "AUTHCODE", remigrateDSData.getAuthCode() );
                }
                if ( remigrateDSData.getChangeCode().trim().length() > 0 ) {
                   funcProps.setProperty( "CCODE", remigrateDSData.getChangeCode() );
                }
                funcProps.setProperty( "MIGMODE", strMigMode );
            
                //set connection again to reset
                connection = SCLMTeamPlugin.getConnections().
                    getConnection(location);
                con.connect( connection );
                
                //send the parameters and data, and perform the function
                con.doPut( funcProps );
    
                // receive streams and write to file
                con.doGet( connection );
            }
        }
    }
            
    /*
     * Get the return code for the operation.
     * @return int the return code
     */
    @Override
	public int getRC(){
        // Before completion this returns the superclass RC, which doMigration reads per type.
        if ( completed ){
            return combRC;        
        }
        else {
            return super.getRC();
        }
    }
    
    
    /**
     * Gets the information
     * @return StringBuffer
     */
    @Override
	public StringBuffer getInfo() {
        // Returns the combined buffer after completion, so later calls see every type's
        // information.
        if ( completed ){
            return combInformation;
        }
        else {
            return super.getInfo(); 
        }
    }
         
    
    /**
     * Gets the message
     * @return StringBuffer
     */
    @Override
	public StringBuffer getMessage() {
        // As with getInfo, returns per-type messages until completed is set, then the combined
        // ones.
        if ( completed ){
            return combMessage;
        }
        else {
            return super.getMessage(); 
        }
    }

}
