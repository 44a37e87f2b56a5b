/*
 * Collects, during one session, the names of CICS programs, transactions and process types plus
 * JCL member names, then turns them into requests published through an
 * ApplicationDeploymentManager: JCL jobs sent to JES, resource installs on a CICS region, pipeline
 * and service flow rescans, or entries in a manifest file. One shared instance holds these name
 * vectors and a vector of IStatus messages. clearSession resets them, the add methods fill them,
 * and the batch and createManifest methods read them. Each request builds a destination (and for
 * installs an origination), publishes it and reads only the first response. Its codes become a
 * localized message that is both returned and appended to the status vector, and CICS regions are
 * always found by exact name among the systems listed by getDeploymentSystems.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ADMPluginActivator;
import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.cics.contributors.CICSADMContributorActivator;
import com.ibm.etools.adm.cics.contributors.CICSADMDeploymentSystem;
import com.ibm.etools.adm.cics.contributors.CICSADMDestination;
import com.ibm.etools.adm.cics.contributors.CICSADMListResponseData;
import com.ibm.etools.adm.cics.contributors.CICSADMResource;
import com.ibm.etools.adm.cics.contributors.CICSADMStatus;
import com.ibm.etools.adm.cics.contributors.resources.CICSAttribute;
import com.ibm.etools.adm.cics.contributors.resources.CICSProcessType;
import com.ibm.etools.adm.cics.contributors.resources.CICSProgram;
import com.ibm.etools.adm.cics.contributors.resources.CICSResourcesUtil;
import com.ibm.etools.adm.cics.contributors.resources.CICSTransaction;
import com.ibm.etools.adm.cics.resmgr.contributors.CICSADMRegionDeployAssociation;
import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.ADMOrigination;
import com.ibm.etools.adm.resources.BaseADMElement;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.jes.JESADMDestination;
import com.ibm.etools.adm.wdz.contributors.jes.JESADMStatus;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMember;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.neoPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * The constructor is private and the only instance is created eagerly, so every caller of
 * getInstance shares the same session vectors, token tables and deployment manager.
 */
public class ADMFacade {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Attribute keywords of a process type definition; PROCESSTYPE_TOKENS maps each keyword
	 * string, spelled exactly as the constant name, to its constant.
	 */
	enum PROCESSTYPE_ATTR {
		PROCESSTYPE,
		GROUP,
		DESCRIPTION,
		FILE,
		AUDITLOG,
		AUDITLEVEL,
		STATUS
	}	
	
	/**
	 * Attribute keywords of a program definition; PROGRAM_TOKENS holds one upper-case string key
	 * per constant, so a lookup with "group" instead of "GROUP" finds nothing.
	 */
	enum PROGRAM_ATTR {
		PROGRAM,
		GROUP,
		DESCRIPTION,
		API,
		CEDF,
		DATALOCATION,
		DYNAMIC,
		EXECKEY,
		EXECUTIONSET,
		JVM,
		REMOTESYSTEM,
		REMOTENAME,
		STATUS,
		TRANSID,
		CONCURRENCY,
		LANGUAGE,
		RELOAD,
		RESIDENT,
		USAGE,
		USELPACOPY,
		JVMCLASS,
		JVMPROFILE
	}
	
	/**
	 * Attribute keywords of a transaction definition, mirrored one to one by the keys of
	 * TRANSACTION_TOKENS.
	 */
	enum TRANSACTION_ATTR {
		TRANSACTION,
		GROUP,
		DESCRIPTION,
		ACTION,
		ALIAS,
		BREXIT,
		CMDSEC,
		CONFDATA,
		DTIMOUT,
		DUMP,
		DYNAMIC,
		ISOLATE,
		LOCALQ,
		ROUTABLE,
		OTSTIMEOUT,
		PRIORITY,
		PARTITIONSET,
		PROFILE,
		PROGRAM,
		REMOTESYSTEM,
		REMOTENAME,
		RESSEC,
		RESTART,
		RUNAWAY,
		SHUTDOWN,
		SPURGE,
		STATUS,
		STORAGECLEAR,
		TASKDATAKEY,
		TASKDATALOC,
		TASKREQ,
		TPNAME,
		XTPNAME,
		TPURGE,
		TRACE,
		TRANCLASS,
		TRPROF,
		TWASIZE,
		WAIT,
		WAITTIME,
		XTRANID
	}
	
	/**
	 * Public and not final, so other code can read this preference page identifier or reassign it.
	 */
	public static String ConnectionPreferencePageID  = "com.ibm.cics.core.ui.connectionpreferencepage";
	
    /**
     * Built during class initialisation, so the constructor runs once per class loader, before any
     * caller can reach getInstance.
     */
    private static ADMFacade singleton = new ADMFacade();

    /**
     * Stays null when the first ADMManifestFacade construction fails. On a later failed rebuild in
     * clearSession the previous facade is kept, because the assignment never happens.
     */
    private ADMManifestFacade manifest = null;
    
    /**
     * RDO names queued for install. Duplicates are allowed and each one produces its own request.
     * transactionRDONames entries have the form "TRANSACTION;PROGRAM".
     */
    private Vector<String> programRDONames;
    private Vector<String> transactionRDONames;
    private Vector<String> processtypeRDONames;
    /**
     * JCL member names; batchJCLSubmissions sends the compile list first, then properties, then
     * RDO, each in the order the names were added.
     */
    private Vector<String> compileJCLs;
    private Vector<String> propertiesJCLs;
    private Vector<String> rdoJCLs;
    /**
     * Accumulates across every request until clearSession; getStatusMessages hands out this live
     * vector rather than a copy.
     */
    private Vector<IStatus> messages;
    
    /**
     * A single manager publishes every request made by this facade.
     */
    ApplicationDeploymentManager deploymentManager = null;
    
    /**
     * Keyword-to-constant lookup tables. The program table is created by its field initialiser and
     * the other two in the constructor, so all three are filled before getInstance can return.
     */
    HashMap<String,PROGRAM_ATTR> PROGRAM_TOKENS = new  HashMap<String,PROGRAM_ATTR>();
    HashMap<String,TRANSACTION_ATTR> TRANSACTION_TOKENS;
    HashMap<String,PROCESSTYPE_ATTR> PROCESSTYPE_TOKENS;
    
    
	/**
	 * Fills each token table with one entry per enum constant, then creates the deployment manager
	 * and the empty session vectors. The manifest writer is set up last; a failure there is only
	 * logged, so the singleton is still usable without a manifest.
	 */
	private ADMFacade() { 
		PROGRAM_TOKENS.put("PROGRAM", PROGRAM_ATTR.PROGRAM) ;
		PROGRAM_TOKENS.put("GROUP", PROGRAM_ATTR.GROUP) ;
		PROGRAM_TOKENS.put("DESCRIPTION",PROGRAM_ATTR.DESCRIPTION) ;
		PROGRAM_TOKENS.put("API", PROGRAM_ATTR.API) ;
		PROGRAM_TOKENS.put("CEDF", PROGRAM_ATTR.CEDF) ;
		PROGRAM_TOKENS.put("DATALOCATION", PROGRAM_ATTR.DATALOCATION) ;
		PROGRAM_TOKENS.put("DYNAMIC", PROGRAM_ATTR.DYNAMIC) ;
		PROGRAM_TOKENS.put("EXECKEY", PROGRAM_ATTR.EXECKEY) ;
		PROGRAM_TOKENS.put("EXECUTIONSET", PROGRAM_ATTR.EXECUTIONSET) ;
		PROGRAM_TOKENS.put("JVM", PROGRAM_ATTR.JVM) ;
		PROGRAM_TOKENS.put("REMOTESYSTEM", PROGRAM_ATTR.REMOTESYSTEM) ;
		PROGRAM_TOKENS.put("REMOTENAME", PROGRAM_ATTR.REMOTENAME) ;
		PROGRAM_TOKENS.put("STATUS", PROGRAM_ATTR.STATUS) ;
		PROGRAM_TOKENS.put("TRANSID", PROGRAM_ATTR.TRANSID) ;
		PROGRAM_TOKENS.put("CONCURRENCY", PROGRAM_ATTR.CONCURRENCY) ;
		PROGRAM_TOKENS.put("LANGUAGE", PROGRAM_ATTR.LANGUAGE) ;
		PROGRAM_TOKENS.put("RELOAD", PROGRAM_ATTR.RELOAD) ;
		PROGRAM_TOKENS.put("RESIDENT", PROGRAM_ATTR.RESIDENT) ;
		PROGRAM_TOKENS.put("USAGE", PROGRAM_ATTR.USAGE) ;
		PROGRAM_TOKENS.put("USELPACOPY",PROGRAM_ATTR.USELPACOPY) ;
		PROGRAM_TOKENS.put("JVMCLASS", PROGRAM_ATTR.JVMCLASS) ;
		PROGRAM_TOKENS.put("JVMPROFILE",PROGRAM_ATTR.JVMPROFILE) ;
		    
		TRANSACTION_TOKENS = new HashMap<String,TRANSACTION_ATTR>();
		TRANSACTION_TOKENS.put("TRANSACTION",TRANSACTION_ATTR.TRANSACTION);
		TRANSACTION_TOKENS.put("GROUP",TRANSACTION_ATTR.GROUP);
		TRANSACTION_TOKENS.put("DESCRIPTION",TRANSACTION_ATTR.DESCRIPTION);
		TRANSACTION_TOKENS.put("ACTION",TRANSACTION_ATTR.ACTION);
		TRANSACTION_TOKENS.put("ALIAS",TRANSACTION_ATTR.ALIAS);
		TRANSACTION_TOKENS.put("BREXIT",TRANSACTION_ATTR.BREXIT);
		TRANSACTION_TOKENS.put("CMDSEC",TRANSACTION_ATTR.CMDSEC);
		TRANSACTION_TOKENS.put("CONFDATA",TRANSACTION_ATTR.CONFDATA);
		TRANSACTION_TOKENS.put("DTIMOUT",TRANSACTION_ATTR.DTIMOUT);
		TRANSACTION_TOKENS.put("DUMP",TRANSACTION_ATTR.DUMP);
		TRANSACTION_TOKENS.put("DYNAMIC",TRANSACTION_ATTR.DYNAMIC);
		TRANSACTION_TOKENS.put("ISOLATE",TRANSACTION_ATTR.ISOLATE);
		TRANSACTION_TOKENS.put("LOCALQ",TRANSACTION_ATTR.LOCALQ);
		TRANSACTION_TOKENS.put("ROUTABLE",TRANSACTION_ATTR.ROUTABLE);
		TRANSACTION_TOKENS.put("OTSTIMEOUT",TRANSACTION_ATTR.OTSTIMEOUT);
		TRANSACTION_TOKENS.put("PRIORITY",TRANSACTION_ATTR.PRIORITY);
		TRANSACTION_TOKENS.put("PARTITIONSET",TRANSACTION_ATTR.PARTITIONSET);
		TRANSACTION_TOKENS.put("PROFILE",TRANSACTION_ATTR.PROFILE);
		TRANSACTION_TOKENS.put("PROGRAM",TRANSACTION_ATTR.PROGRAM);
		TRANSACTION_TOKENS.put("REMOTESYSTEM",TRANSACTION_ATTR.REMOTESYSTEM);
		TRANSACTION_TOKENS.put("REMOTENAME",TRANSACTION_ATTR.REMOTENAME);
		TRANSACTION_TOKENS.put("RESSEC",TRANSACTION_ATTR.RESSEC);
		TRANSACTION_TOKENS.put("RESTART",TRANSACTION_ATTR.RESTART);
		TRANSACTION_TOKENS.put("RUNAWAY",TRANSACTION_ATTR.RUNAWAY);
		TRANSACTION_TOKENS.put("SHUTDOWN",TRANSACTION_ATTR.SHUTDOWN);
		TRANSACTION_TOKENS.put("SPURGE",TRANSACTION_ATTR.SPURGE);
		TRANSACTION_TOKENS.put("STATUS",TRANSACTION_ATTR.STATUS);
		TRANSACTION_TOKENS.put("STORAGECLEAR",TRANSACTION_ATTR.STORAGECLEAR);
		TRANSACTION_TOKENS.put("TASKDATAKEY",TRANSACTION_ATTR.TASKDATAKEY);
		TRANSACTION_TOKENS.put("TASKDATALOC",TRANSACTION_ATTR.TASKDATALOC);
		TRANSACTION_TOKENS.put("TASKREQ",TRANSACTION_ATTR.TASKREQ);
		TRANSACTION_TOKENS.put("TPNAME",TRANSACTION_ATTR.TPNAME);
		TRANSACTION_TOKENS.put("XTPNAME",TRANSACTION_ATTR.XTPNAME);
		TRANSACTION_TOKENS.put("TPURGE",TRANSACTION_ATTR.TPURGE);
		TRANSACTION_TOKENS.put("TRACE",TRANSACTION_ATTR.TRACE);
		TRANSACTION_TOKENS.put("TRANCLASS",TRANSACTION_ATTR.TRANCLASS);
		TRANSACTION_TOKENS.put("TRPROF",TRANSACTION_ATTR.TRPROF);
		TRANSACTION_TOKENS.put("TWASIZE",TRANSACTION_ATTR.TWASIZE);
		TRANSACTION_TOKENS.put("WAIT",TRANSACTION_ATTR.WAIT);
		TRANSACTION_TOKENS.put("WAITTIME",TRANSACTION_ATTR.WAITTIME);
		TRANSACTION_TOKENS.put("XTRANID",TRANSACTION_ATTR.XTRANID);
		
		PROCESSTYPE_TOKENS = new HashMap<String,PROCESSTYPE_ATTR>();    
		PROCESSTYPE_TOKENS.put("PROCESSTYPE",PROCESSTYPE_ATTR.PROCESSTYPE);
		PROCESSTYPE_TOKENS.put("GROUP", PROCESSTYPE_ATTR.GROUP);
		PROCESSTYPE_TOKENS.put("DESCRIPTION",PROCESSTYPE_ATTR.DESCRIPTION);
		PROCESSTYPE_TOKENS.put("FILE",PROCESSTYPE_ATTR.FILE);
		PROCESSTYPE_TOKENS.put("AUDITLOG",PROCESSTYPE_ATTR.AUDITLOG);
		PROCESSTYPE_TOKENS.put("AUDITLEVEL",PROCESSTYPE_ATTR.AUDITLEVEL);
		PROCESSTYPE_TOKENS.put("STATUS",PROCESSTYPE_ATTR.STATUS);
		    
		deploymentManager = new ApplicationDeploymentManager();
		programRDONames  = new Vector<String>();
		transactionRDONames = new Vector<String>();
		processtypeRDONames = new Vector<String>();
		compileJCLs = new Vector<String>();
		propertiesJCLs = new Vector<String>();
		rdoJCLs = new Vector<String>();
		messages = new Vector<IStatus>();
		setupManifestWriter();
	}
	
	/**
	 * Catches Error as well as Exception so that a class-loading or linkage failure while building
	 * ADMManifestFacade cannot escape the constructor and break class initialisation of the
	 * singleton. Because the exception happens before the assignment, manifest keeps whatever
	 * value it had before.
	 */
	private void setupManifestWriter() {
		try {
			manifest = new ADMManifestFacade();
		} catch (Exception e) {
			Ras.writeMsg(4, e.getMessage(),e);
		} catch (Error e) {
			Ras.writeMsg(4, e.getMessage(),e);
		}
  	}
    /**
     * Get the singleton instance of the ADMFacade
     * @return The singleton instance of the ADMFacade
     */
    public static ADMFacade getInstance() {
        // Always the same object, so state left by one caller (queued names, messages) is visible
        // to the next.
        return singleton;
    }

    /**
     * Return whether or not the manifest file writer is enabled
     * @return boolean
     */
    public boolean isManifestWriterEnabled() {
    	// True whenever any manifest facade exists, including one kept from an earlier session
    	// after a later rebuild failed.
    	if (manifest != null) return true;
    	return false;
    }

    /**
     * Clears the vectors that hold program and transaction names. Invoked at the beginning of
     * a session.
     */
    public void clearSession() {
    	// Empties every queue and the message list. Call this before a new round of add calls,
    	// because nothing else removes entries, and a second batch run would resend the old names.
    	programRDONames.clear();
		transactionRDONames.clear();
		processtypeRDONames.clear();
		compileJCLs.clear();
		propertiesJCLs.clear();
		rdoJCLs.clear();
		messages.clear();
		// Rebuilds the manifest writer so each session starts with a fresh ADMManifestFacade.
		setupManifestWriter();
    }

    /**
     * Return the vector containing IStatus messages.
     * @return The vector containing IStatus messages.
     */
    public Vector<IStatus> getStatusMessages() {
    	// Callers see later additions through the returned reference, and clearing it here also
    	// clears the facade's list.
    	return messages;
    }
    
    /**
     * Adds the name of a program to the programRDONames vector.
     * @param name The name of the program.
     */
    public void addProgramRDOName (String name) {
    	// No check for null or duplicates; adding "PROG1" twice makes batchRDOCreations install
    	// PROG1 twice.
    	programRDONames.add(name);
    }
    
    /**
     * Adds the RDO name of a transaction and its associated program
     * to the transactionRDONames vector. The transactionName can be a PROGRAM
     * type of transaction.
     * @param transactionName The transaction name (could be the program name)
     * @param programName The program associated with the transaction
     */
    public void addTransactionRDOName (String transactionName, String programName) {
    	// Neither name should contain ';', because createTransaction splits on it and uses parts 0
    	// and 1. For example "TRN1" and "PROG1" are stored as "TRN1;PROG1" and read back as
    	// transaction TRN1 with program PROG1.
    	transactionRDONames.add(transactionName + ";" + programName);
    }
      
    /**
     * Adds the name of a processtype to the processtypeRDONames vector.
     * @param name The name of the processtype.
     */
    public void addProcessTypeRDOName (String name) {
    	processtypeRDONames.add(name);
    }
    
    /**
     * Adds the jcl member name of a compile JCL
     * @param filename The jcl member name.
     */
	public void addCompileJCL(String filename) {
		compileJCLs.add(filename);
	}

    /**
     * Adds the jcl member name of a properties 
     * configuration JCL
     * @param filename The jcl member name.
     */
	public void addPropertiesJCL(String filename) {
		propertiesJCLs.add(filename);
	}

    /**
     * Adds the jcl member name of a resource definition(RDO) JCL
     * @param filename The jcl member name.
     */
	public void addRdoJCL(String filename) {
		rdoJCLs.add(filename);
	}

	/**
	 * Loop through the vector of JCL member names and submit them for execution.
	 * @param systemName 
	 * @param pdsName
	 * @param submitCompile
	 * @param submitProperty
	 * @param submitRDO
	 * @param monitor
	 */
	public void batchJCLSubmissions (String systemName, 
									 String pdsName,
									 boolean submitCompile,
									 boolean submitProperty,
									 boolean submitRDO,
									 IProgressMonitor monitor) {
		// Total work is UNKNOWN, so the monitor shows activity rather than a percentage. After
		// each submission the task name becomes that job's result message, so the monitor always
		// shows the latest outcome.
		SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN);
		subMonitor.beginTask(neoPlugin.getString("ADM_JCL_BEGIN"), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
		
		// Each group is sent only when its flag is set, and the lists are not emptied afterwards,
		// so a repeat call resubmits the same members.
		if (submitCompile) {
			for (String filename : compileJCLs) {
				subMonitor.setTaskName(submitJCL(systemName, pdsName, filename));
			}
		}
		if (submitProperty) {
			for (String filename : propertiesJCLs) {
				subMonitor.setTaskName(submitJCL(systemName, pdsName, filename));
			}
		}
		if (submitRDO) {
			for (String filename : rdoJCLs) {
				subMonitor.setTaskName(submitJCL(systemName, pdsName, filename));
			}
		}
		subMonitor.done();
		
	}	
	
    /**
     * Loop through the vectors of programRDONames, transactionRDONames, and processtypeRDONames
     * and generate an rdo create request for each one.
     * @param cicsSystemRegion The cics system to be used to deploy the RDOs
     * @param monitor The progress monitor.
     */
    
    public void batchRDOCreations (String cicsSystemRegion, IProgressMonitor monitor) {
    	// Progress is reported the same way as for JCL: the task name is replaced by each
    	// install's message.
    	SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN);
		subMonitor.beginTask(neoPlugin.getString("ADM_RDO_BEGIN"), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
		
		// The region is looked up once for the whole batch. When no CICS system has that exact
		// name, no install is attempted and a single message is queued; severity 8 maps to
		// IStatus.ERROR in createADMStatusMessage.
		CICSADMDeploymentSystem cadSystem = lookupCADSystem (cicsSystemRegion);		
		
		if (cadSystem != null) {
	    	// Programs are installed first, then transactions, then process types. Each create
	    	// method queues its own status message, so one failure does not stop the rest.
	    	for (String name : programRDONames) {
                subMonitor.setTaskName(createProgram (cadSystem, name));
	    	}
	    	for (String name : transactionRDONames) {
	    		subMonitor.setTaskName(createTransaction (cadSystem, name));
	    	}
			
	    	for (String name : processtypeRDONames) {
	    		subMonitor.setTaskName(createProcesstype (cadSystem, name));
	    	}
		} else {
			addStatusMessage(CiaCommonPlugin.getString("ADM_TOTAL_ERROR",cicsSystemRegion)+"  "+
					CiaCommonPlugin.getString("ADM_CICS_REGION_NOT_FOUND", cicsSystemRegion),(short)8);
		}
		subMonitor.done();
    }
    
    /**
     * Loop through the selected pipelines and request a scan of each one
     * @param cicsSystemRegion The cics system on which the pipelines are scanned
     * @param pipelines The names of the pipelines.
     * @param monitor The progress monitor.
     */
    
    public void batchPipelineScans (String cicsSystemRegion, String[] pipelines, IProgressMonitor monitor) {
    	// One rescan request per array element. A null array throws NullPointerException in the
    	// loop, and an empty array sends nothing.
    	SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN);
		subMonitor.beginTask(neoPlugin.getString("ADM_PIPELINE_BEGIN"), IProgressMonitor.UNKNOWN); //$NON-NLS-1$

		for (String pipeline : pipelines) {
			subMonitor.setTaskName(requestPipelineScan (cicsSystemRegion, pipeline));
		}
    }
    

    /**
     * Perform service flow rescan via ADM
     * @param cicsSystemRegion The cics system on which the service flows are rescanned
     * @param monitor The progress monitor.
     */
    
    public void batchServiceFlowScans (String cicsSystemRegion, IProgressMonitor monitor) {
    	// Sends exactly one rescan request for the region; its message becomes the task name.
    	SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN);
		subMonitor.beginTask(neoPlugin.getString("ADM_SFR_RESCAN_BEGIN"), IProgressMonitor.UNKNOWN); //$NON-NLS-1$

		subMonitor.setTaskName(requestServiceFlowScan (cicsSystemRegion));
    }
	
    /**
     * Submit a JCL member via the ADM api.
     * @param systemName The host connection alias
     * @param pdsName The PDS where the JCL resides 
     * @param jclMember The JCL member name to be submitted. PDS + JCL identifies the origination member.
     */
    
	public String submitJCL(String systemName,
										String pdsName,
										String jclMember) {
		
		String jobID = null;
		// The same connection alias is resolved twice: under "WDZ-MVS" to locate the member
		// pdsName(jclMember) as the origination, and under "WDZ-JES" as the destination that
		// receives the job.
		IADMDeploymentSystem mvsDeploymentSystem = this.deploymentManager.getDeploymentSystem(systemName, "WDZ-MVS"); //$NON-NLS-1$
		MVSADMMember member = new MVSADMMember(pdsName, jclMember);
		IADMOrigination origination = new ADMOrigination(mvsDeploymentSystem, member);
		
		IADMDeploymentSystem jesDeploymentSystem = this.deploymentManager.getDeploymentSystem(systemName, "WDZ-JES"); //$NON-NLS-1$ 
		IADMDestination jesDestination = new JESADMDestination(jesDeploymentSystem, 0);
		
		ADMDeployment deployment = new ADMDeployment(origination, jesDestination);
		
		// Only the first response is read; an empty list would make get(0) throw
		// IndexOutOfBoundsException.
		ArrayList responses = this.deploymentManager.publish(deployment);
		ADMDeploymentResponse response = (ADMDeploymentResponse)responses.get(0);
		
		String msg;
		// Only return code 0 counts as success, and only then is the status cast to JESADMStatus
		// to read the job id. Any other code, 4 included, produces the failure text, yet the code
		// itself still goes to addStatusMessage, so 4 is queued as a WARNING and 8 as an ERROR.
		if( response.getReturnCode() == 0) {
			JESADMStatus jesStatus = (JESADMStatus)response.getStatus();
			jobID = jesStatus.getJobID();
			// Also echoed to standard output, separate from the queued status message.
			System.out.println("Successful JCL submission - Job id: " + jclMember + ":" + jobID + ":" + systemName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			msg = CiaCommonPlugin.getString("ADM_JCL_SUCCESS", new Object[] {jclMember, jobID, systemName });
			addStatusMessage(msg, response.getReturnCode());
		} else {
			System.out.println("Failed JCL submission - :" + jclMember + ":" + systemName + ": Reason Code:" + response.getReasonCode()); //$NON-NLS-1$ //$NON-NLS-2$
			msg = CiaCommonPlugin.getString("ADM_JCL_FAILURE", new Object[] {jclMember, systemName });
			addStatusMessage(msg, response.getReturnCode());
		}
		// Returns the same localized text that was queued, so batchJCLSubmissions can show it as
		// the task name.
		return msg;
	}
	
	/**
	 * Determine if the input name is an ADM type connection
	 * @param name
	 * @return
	 */
    public boolean isADMconnectionType(String name) {
		
		// The name comparison is exact and case-sensitive, and the loop keeps going after a match,
		// so any same-named CICS system whose category is "CICS" or "CICS-RESTFUL" gives true. A
		// match with any other category, or no match at all, gives false. A null name throws on
		// the first CICS system.
		List depsys = getDeploymentSystems();
		
		Iterator cicsSystems = depsys.iterator();
		while (cicsSystems.hasNext()) {
			Object ob = cicsSystems.next();
			if (ob instanceof CICSADMDeploymentSystem) {
				CICSADMDeploymentSystem cadSystem = (CICSADMDeploymentSystem)ob;
				if (name.equals(cadSystem.getName())){
					String categoryName = cadSystem.getDeploymentSystemCategoryName();
					if (categoryName.equals("CICS") ||
						categoryName.equals("CICS-RESTFUL")) return true;
				}
			}
		}
		return false;
	}

	/**
     * Get the names of the CICS system regions defined as ADM deployment systems
     * @return The vector containing the list of CICS system regions
     */
    
    public Vector<String> getCicsSystemRegions () {
    	// Names come back in the order getDeploymentSystems lists them. Entries that are not
    	// CICSADMDeploymentSystem, null entries included since instanceof is false for null, are
    	// skipped.
    	Vector<String> retval = new Vector<String>();
		
		List depsys = getDeploymentSystems();
		
		Iterator cicsSystems = depsys.iterator();
		while (cicsSystems.hasNext()) {
			Object ob = cicsSystems.next();
			if (ob instanceof CICSADMDeploymentSystem) {
				CICSADMDeploymentSystem cadSystem = (CICSADMDeploymentSystem)ob;
				retval.add(cadSystem.getName());
			}
		}
    	return retval; 
    }

    /**
	 * Finds the pickup directories of the pipelines on each region.
	 * Returns a Vector containing an array per pipeline
	 *   [regionname, pipelinename, pickup directory]
	 * 
	 * @return Vector<String[]>> 
	 */
	public Vector<String[]> getAllPickupDirectories(){
		// For each CICS region this publishes a list request, with the action number set below,
		// using the region's stored user name and password. Return codes 0 and 4 are both
		// accepted. Any other code skips that region with no status message. Each list entry gives
		// one triple; for example two pipelines on region R1 yield two arrays that both start with
		// R1.
		Vector<String[]> retval = new Vector<String[]> ();
		
		List depsys = getDeploymentSystems();
		
		Iterator cicsSystems = depsys.iterator();
		while (cicsSystems.hasNext()) {
			Object ob = cicsSystems.next();
			if (ob instanceof CICSADMDeploymentSystem) {
				CICSADMDeploymentSystem cadSystem = (CICSADMDeploymentSystem)ob;
				CICSADMDestination cicsDestination = new CICSADMDestination();
				cicsDestination.setSystem(cadSystem);
				cicsDestination.setUserName(cadSystem.getUserName());
				cicsDestination.setPassword(cadSystem.getPassword());
				cicsDestination.setAction(55);
	    	
				ADMDeployment cicsDeployment = new ADMDeployment(cicsDestination);
								
				ArrayList responses = this.deploymentManager.publish(cicsDeployment);
				
				ADMDeploymentResponse response = (ADMDeploymentResponse)responses.get(0);	
				
				if( response.getReturnCode() == 0 ||
					response.getReturnCode() == 4	) {
					// The response data is cast without a check, but its contents are used only
					// when they are a CICSADMListResponseData array; any other content adds
					// nothing for that region.
					CICSADMResource resource = (CICSADMResource) response.getResponseData();	
					Object o = resource.getContents();
					if(o instanceof CICSADMListResponseData[]){
						CICSADMListResponseData[] responseData = (CICSADMListResponseData[])o;
						for (int i = 0; i < responseData.length; i++) {
							retval.add(new String[] {cadSystem.getName(),
										responseData[i].getPipelineName(),
										responseData[i].getPickupDirectory()});
						}	
					}							
				}
			}				
		}		
				
		return retval;		
	}
	
	/**
	 * Finds the set of WSDL file directories of the pipelines on each region.
	 * Returns a HashSet of directory names
	 * 
	 * @return HashSet<String>> 
	 */
	public HashSet<String> getAllWSDLFileDirectories(){
		// Same per-region list request and acceptance rule as getAllPickupDirectories, with a
		// different action number. Each WSDL path is reduced to its directory, and the HashSet
		// merges directories shared by several pipelines or regions.
		HashSet<String> retval = new HashSet<String> ();
		
		List depsys = getDeploymentSystems();
		
		Iterator cicsSystems = depsys.iterator();
		while (cicsSystems.hasNext()) {
			Object ob = cicsSystems.next();
			if (ob instanceof CICSADMDeploymentSystem) {
				CICSADMDeploymentSystem cadSystem = (CICSADMDeploymentSystem)ob;
				CICSADMDestination cicsDestination = new CICSADMDestination();
				cicsDestination.setSystem(cadSystem);
				cicsDestination.setUserName(cadSystem.getUserName());
				cicsDestination.setPassword(cadSystem.getPassword());
				cicsDestination.setAction(56);
	    	
				ADMDeployment cicsDeployment = new ADMDeployment(cicsDestination);
								
				ArrayList responses = this.deploymentManager.publish(cicsDeployment);
				
				ADMDeploymentResponse response = (ADMDeploymentResponse)responses.get(0);	
				
				if( response.getReturnCode() == 0 ||
					response.getReturnCode() == 4	) {
					CICSADMResource resource = (CICSADMResource) response.getResponseData();	
					Object o = resource.getContents();
					if(o instanceof CICSADMListResponseData[]){
						CICSADMListResponseData[] responseData = (CICSADMListResponseData[])o;
						for (int i = 0; i < responseData.length; i++) {
							String wsdlFile = responseData[i].getWsdlFile();
							int ind1 = wsdlFile.lastIndexOf("/");
							int ind2 = wsdlFile.lastIndexOf("\\");
							// Takes whichever separator, '/' or '\', occurs last, so mixed paths
							// also work. For example "/u/ws/a.wsdl" gives lastIndex 5 and adds
							// "/u/ws". A bare "a.wsdl" (-1) or "/a.wsdl" (0) fails the > 0 test
							// and is dropped.
							int lastIndex = (ind1 > ind2)? ind1 : ind2; 
							if(lastIndex>0){
									retval.add(wsdlFile.substring(0,lastIndex));				
							}
						}	
					}							
				}
			}				
		}		
				
		return retval;		
	}
	

	/**
	 * Finds the set of endpoint URIs of the pipelines on each region.
	 * Returns a HashSet of URIs
	 * 
	 * @return HashSet<String>> 
	 */
	public HashSet<String> getAllEndpointURIs(){
		// Same per-region list request and acceptance rule as the two methods above. Each
		// pipeline's endpoint URI is added as is, and duplicates across regions collapse into one
		// set element.
		HashSet<String> retval = new HashSet<String> ();
		
		List depsys = getDeploymentSystems();
		
		Iterator cicsSystems = depsys.iterator();
		while (cicsSystems.hasNext()) {
			Object ob = cicsSystems.next();
			if (ob instanceof CICSADMDeploymentSystem) {
				CICSADMDeploymentSystem cadSystem = (CICSADMDeploymentSystem)ob;
				CICSADMDestination cicsDestination = new CICSADMDestination();
				cicsDestination.setSystem(cadSystem);
				cicsDestination.setUserName(cadSystem.getUserName());
				cicsDestination.setPassword(cadSystem.getPassword());
				cicsDestination.setAction(57);
	    	
				ADMDeployment cicsDeployment = new ADMDeployment(cicsDestination);
								
				ArrayList responses = this.deploymentManager.publish(cicsDeployment);
				
				ADMDeploymentResponse response = (ADMDeploymentResponse)responses.get(0);	
				
				if( response.getReturnCode() == 0 ||
					response.getReturnCode() == 4	) {
					CICSADMResource resource = (CICSADMResource) response.getResponseData();	
					Object o = resource.getContents();
					if(o instanceof CICSADMListResponseData[]){
						CICSADMListResponseData[] responseData = (CICSADMListResponseData[])o;
						for (int i = 0; i < responseData.length; i++) {
							retval.add(responseData[i].getEndPointURI());				
						}	
					}							
				}
			}				
		}		
				
		return retval;		
	}
	
    public String requestNewCopy() {
    	return null;
    }

    /**
     * Find the CICS deployment system with the given region name.
     * @return The matching CICS deployment system, or null if there is none
     */
    public CICSADMDeploymentSystem lookupCADSystem (String cicsSystemRegion) {
    	
    	// Returns the first CICS deployment system whose name equals cicsSystemRegion exactly
    	// (case-sensitive), or null when none matches. Every call rebuilds the system list through
    	// getDeploymentSystems.
    	List depsys = getDeploymentSystems();
		
		CICSADMDeploymentSystem cadSystem = null;
		Iterator cicsSystems = depsys.iterator();
		while (cicsSystems.hasNext()) {
			Object ob = cicsSystems.next();
			if (!(ob instanceof CICSADMDeploymentSystem)) continue;
			CICSADMDeploymentSystem system = (CICSADMDeploymentSystem)ob;
			if (system.getName().equals(cicsSystemRegion)) {
				cadSystem = system;
				break;
			}
		}
		
		return cadSystem;
    }

    /**
     *  Makes a request through ADM to have the one pipeline rescanned
     * @param cicsSystemRegion
     * @param resourceName
     * @return msg
     */
    public String requestPipelineScan (String cicsSystemRegion, String resourceName) {
    	// Starts as an empty string, but every branch below overwrites it, so callers always
    	// receive a localized message.
    	String msg = "";
		CICSADMDeploymentSystem cadSystem = lookupCADSystem(cicsSystemRegion);
		if (cadSystem != null) {
			CICSADMDestination cicsDestination = new CICSADMDestination();
			cicsDestination.setSystem(cadSystem);
			cicsDestination.setUserName(cadSystem.getUserName());
			cicsDestination.setPassword(cadSystem.getPassword());
			// The trimmed name is sent, while the messages below use resourceName as given, so
			// surrounding blanks still appear in the text.
			cicsDestination.setResourceName(resourceName.trim());
			cicsDestination.setAction(59);
    	
			ADMDeployment cicsDeployment = new ADMDeployment(cicsDestination);
			
			ArrayList responses = this.deploymentManager.publish(cicsDeployment);
			
			ADMDeploymentResponse response = (ADMDeploymentResponse)responses.get(0);	
			
			// Built before the branch from the top-level return code of the response, while
			// success is judged by the status object's return code, which is also the value queued
			// as severity.
			String detailedMsg = generateResponseStatus(response);
			
			if( response.getStatus().getReturnCode() == 0 ) {
				msg = CiaCommonPlugin.getString("ADM_PIPELINE_SUCCESS",resourceName);
			} else {
				msg = CiaCommonPlugin.getString("ADM_PIPELINE_FAILURE",new Object[] {resourceName,detailedMsg});
			}
			
			addStatusMessage(msg,response.getStatus().getReturnCode());
		} else {
			// An unknown region is reported in the pipeline failure text with the region-not-found
			// detail and queued as severity 8 (ERROR), without publishing anything.
			msg = CiaCommonPlugin.getString("ADM_PIPELINE_FAILURE",
					new Object[] {resourceName,CiaCommonPlugin.getString("ADM_CICS_REGION_NOT_FOUND", cicsSystemRegion)});
			addStatusMessage(msg,(short)8);
		} 

		return msg;
    }

    /**
     * Makes a request through ADM to have the service flows rescanned
     * @param cicsSystemRegion
     * @return msg
     */
   
    public String requestServiceFlowScan (String cicsSystemRegion) {
    	// Overwritten by every branch, so callers never get the empty initial value.
    	String msg = "";
		CICSADMDeploymentSystem cadSystem = lookupCADSystem(cicsSystemRegion);
		if (cadSystem != null) {
			CICSADMDestination cicsDestination = new CICSADMDestination();
			cicsDestination.setSystem(cadSystem);
			cicsDestination.setUserName(cadSystem.getUserName());
			cicsDestination.setPassword(cadSystem.getPassword());
			cicsDestination.setAction(65);
    	
			ADMDeployment cicsDeployment = new ADMDeployment(cicsDestination);
	
			ArrayList responses = this.deploymentManager.publish(cicsDeployment);
	
			ADMDeploymentResponse response = (ADMDeploymentResponse)responses.get(0);	
			
			if( response.getStatus().getReturnCode() == 0 ) {
				msg = CiaCommonPlugin.getString("ADM_SFR_RESCAN_SUCCESS");
			} else {
				// Only a failure chooses a message by reason code: 50 and 54 each have their own
				// text. 55 adds the CICS resp and resp2 values, but only when the status is a
				// CICSADMStatus. Anything else falls through to a generic text carrying the reason
				// code.
				if( response.getStatus().getReasonCode() == 50) {
					msg = CiaCommonPlugin.getString("ADM_SFR_RESCAN_FAILURE1");
				} else if( response.getStatus().getReasonCode() == 54) {
					msg = CiaCommonPlugin.getString("ADM_SFR_RESCAN_FAILURE2");
				} else if( response.getStatus().getReasonCode() == 55 &&
						(response.getStatus() instanceof CICSADMStatus)) {
					CICSADMStatus cStatus = (CICSADMStatus)response.getStatus();
					msg = CiaCommonPlugin.getString("ADM_SFR_RESCAN_FAILURE3", cStatus.getCics_resp(), cStatus.getCics_resp2());
				} else {
					msg = CiaCommonPlugin.getString("ADM_SFR_RESCAN_FAILURE5", response.getStatus().getReasonCode());
				}
			}
			// Severity follows the status return code, so a non-zero code of 4 queues the failure
			// text as a WARNING rather than an ERROR.
			addStatusMessage(msg,response.getStatus().getReturnCode());
		} else {
			msg = CiaCommonPlugin.getString("ADM_SFR_RESCAN_FAILURE4", cicsSystemRegion);
			addStatusMessage(msg,(short)8);
		} 
		return msg;
    }
	
    /**
     * Load the default and modify the necessary tokens
     * @param cadSystem
     * @param programName The name of the program
     * @return
     */
    public String createProgram (CICSADMDeploymentSystem cadSystem, String programName) {
    	// Makes two requests: first it fetches the region's default program definition, then it
    	// installs that definition under the new name, so every attribute except the name comes
    	// from the defaults.
    	String msg = "";
    	String detailedMsg = null;
    	
    	// Load the default program
    	CICSProgram program = null;
    	ADMDeploymentResponse response = getResourceDefaultAttributes(cadSystem, 
    					24);
    	
    	if (response.getResponseData() != null) {
    		Object contents = response.getResponseData().getContents();
    		if (contents instanceof CICSProgram) {
    			program = ((CICSProgram)contents);  			
    			
    			// Modify the definition of the program definition
    			program.setName(new CICSAttribute(programName));
    		}
    	}
    	// The default load counts as failed on return code 8 or 16, or when no CICSProgram came
    	// back. A return code of 4 with a usable program goes on to the install.
    	if (response.getReturnCode() == 8 || response.getReturnCode() == 16 || program == null) {
    		msg = CiaCommonPlugin.getString("ADM_PROGRAM_LOAD_DEFAULT_ERROR");
    	} else {
	    	// install request
	    	response = installResource(cadSystem, 6, 
	    			program, programName);
	    		
			detailedMsg = generateResponseStatus(response);
	    	if( response.getStatus().getReturnCode() == 0 ) {
	    		msg = CiaCommonPlugin.getString("ADM_PROGRAM_SUCCESS", new Object[] {program.getName().getValue(), cadSystem.getName()});
	    	} else {
	    		msg = CiaCommonPlugin.getString("ADM_PROGRAM_ERROR", new Object[] {programName, cadSystem.getName(), detailedMsg});
	    	}
    	}
    	// Uses the status of whichever response is held last. After a failed default load that is
    	// the load response, otherwise the install response. A response without a status object
    	// would throw here.
    	addStatusMessage(msg,response.getStatus().getReturnCode());
    	
    	return msg;
    }
    
    
    /**
     * Load the default and modify the necessary tokens
     * @param cadSystem
     * @param bothNames The transaction name and the program name, separated by ';'
     * @return
     */
    public String createTransaction (CICSADMDeploymentSystem cadSystem, String bothNames) {
    	String msg = "";
    	String detailedMsg = null;
    	
    	// Parts 0 and 1 of the stored "TRANSACTION;PROGRAM" entry. An entry without ';' yields one
    	// part, and reading fNames[1] throws ArrayIndexOutOfBoundsException.
    	String[] fNames = bothNames.split(";");
    	String transactionName = fNames[0];
    	String programName = fNames[1];
    	
    	//Load the default transaction
    	CICSTransaction transaction = null;
	
    	ADMDeploymentResponse response = getResourceDefaultAttributes(cadSystem, 
					26);
	
    	if (response.getResponseData() != null) {
    		Object contents = response.getResponseData().getContents();
    		if (contents instanceof CICSTransaction) {
    			transaction = ((CICSTransaction)contents);  			
    			
    			// Modify the definition of the transaction definition
    			transaction.setName(new CICSAttribute(transactionName));
    			// Besides the name, the transaction's PROGRAM attribute is replaced, so the
    			// installed transaction runs the program it was queued with instead of the default
    			// one.
    			transaction.setProgram(new CICSAttribute(programName));
    		}
    	}
    	// Same failure rule as for programs: 8, 16 or a missing CICSTransaction skip the install
    	// and report that the default could not be loaded.
    	if (response.getReturnCode() == 8 || response.getReturnCode() == 16 || transaction == null) {
    		msg = CiaCommonPlugin.getString("ADM_TRANSACTION_LOAD_DEFAULT_ERROR");
    	} else {
	
	    	// install request
	    	response = installResource(cadSystem, 8, 
	    			transaction, transactionName);
	    		
			detailedMsg = generateResponseStatus(response);
	    	if( response.getStatus().getReturnCode() == 0 ) {
	    		msg = CiaCommonPlugin.getString("ADM_TRANSACTION_SUCCESS", new Object[] {transaction.getName().getValue(),cadSystem.getName()});
	    	} else {
	    		msg = CiaCommonPlugin.getString("ADM_TRANSACTION_ERROR", new Object[] {transactionName, cadSystem.getName(), detailedMsg});
	    	}
    	}
			
    	addStatusMessage(msg,response.getStatus().getReturnCode());
		return msg;
    }
    
    /**
     * Load the default and modify the necessary tokens 
     */
    public String createProcesstype (CICSADMDeploymentSystem cadSystem, String processtypeName) {
    	// Same two-step pattern as createProgram: fetch the default process type definition,
    	// rename it, and install it under processtypeName.
    	String msg = "";
    	String detailedMsg = null;
    	
    	//Load the default processtype
    	CICSProcessType processtype = null;
    	ADMDeploymentResponse response = getResourceDefaultAttributes(cadSystem,
				23);

    	if (response.getResponseData() != null) {
    		Object contents = response.getResponseData().getContents();
    		if (contents instanceof CICSProcessType) {
    			processtype = ((CICSProcessType)contents);  			
    			
    			// Modify the definition of the processtype definition
    			processtype.setName(new CICSAttribute(processtypeName));
    		}
    	}
    	// The install runs only when the defaults arrived as a CICSProcessType with a return code
    	// other than 8 or 16.
    	if (response.getReturnCode() == 8 || response.getReturnCode() == 16 || processtype == null) {
    		msg = CiaCommonPlugin.getString("ADM_PROCESSTYPE_LOAD_DEFAULT_ERROR");
    	} else {
		
	    	// install request
	    	response = installResource(cadSystem, 5, 
	    			processtype, processtypeName);
	    		
			detailedMsg = generateResponseStatus(response);
	    	if( response.getStatus().getReturnCode() == 0 ) {
	    		msg = CiaCommonPlugin.getString("ADM_PROCESSTYPE_SUCCESS", new Object[] {processtype.getName().getValue(), cadSystem.getName()});
	    	} else {
	    		msg = CiaCommonPlugin.getString("ADM_PROCESSTYPE_ERROR", new Object[] {processtypeName, cadSystem.getName(), detailedMsg});
	    	}
    	}
		
    	addStatusMessage(msg,response.getStatus().getReturnCode());
		return msg;
    }

    
    /**
     * Maps ADM severity to Eclipse severity: 0 gives INFO, 4 gives WARNING, every other value
     * gives ERROR. The severity is also used as the status code. Text with a newline after its
     * first character becomes a MultiStatus: "A\nB\nC" yields MultiStatus "A" with children "B"
     * and "C".
     */
    public static IStatus createADMStatusMessage (String msg, short admStatus) {
    	int istatus = IStatus.ERROR;
    	if (admStatus == 0) istatus = IStatus.INFO;
    	else if (admStatus == 4) istatus = IStatus.WARNING;
    	// The > 0 test means text that starts with a newline stays a single Status. String.split
    	// drops trailing empty strings, so "A\n" yields a MultiStatus "A" with no children.
    	if (msg.indexOf('\n') > 0) {
    		MultiStatus ms = null;
    		for (String message : msg.split("\n")) {
    			if (ms == null) ms = new MultiStatus(CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), istatus, message, null);
    			else ms.add(new Status(istatus, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), istatus, message, null));
    		}
    		return ms;
    	}
    	return new Status(istatus, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), istatus, msg, null);
    }
    
    /**
     * Wraps the text through createADMStatusMessage before queueing, so multi-line text arrives as
     * one MultiStatus entry.
     */
    public void addStatusMessage(String msg, short admStatus) {
    	messages.add(createADMStatusMessage(msg, admStatus));
    }

    /**
     * Queues a prepared status unchanged, without any severity mapping.
     */
    public void addStatusMessage(IStatus status) {
    	messages.add(status);
    }
    
    public void createManifest(IProject project, IPath pathToManifest, 
    					String cicsSystemRegion, boolean createRDO, String selectedPipelines,  boolean rescanFlows, 
    					String reqname) {
    	
    	// The manifest is named reqname plus ".admr". The first segment of pathToManifest is
    	// dropped because project.getFile resolves relative to the project, so "/Proj/dir/sub"
    	// with reqname "req" becomes dir/sub/req.admr inside Proj.
    	String fileName = reqname + ".admr";
    	IFile file = project.getFile(pathToManifest.removeFirstSegments(1).append((char)'/' + fileName));
    	
    	// Both the looked-up system and the manifest field are used without a null check, so
    	// callers must pass a known region name and confirm isManifestWriterEnabled beforehand.
    	CICSADMDeploymentSystem cadSystem = lookupCADSystem(cicsSystemRegion);
    	manifest.createManifest(project.getName(), file, "SFM", cadSystem.getDeploymentSystemCategoryName(), cadSystem.getUserName(), cicsSystemRegion, "UNKNOWN");
    	// The queued RDO names are written only when createRDO is set; transactions go in with
    	// their "TRANSACTION;PROGRAM" form.
    	if (createRDO) {
    		manifest.addPrograms(retrievePrograms());
    		manifest.addTransactions(retrieveTransactions());
    		manifest.addProcesstypes(retrieveProcessTypes());
    	}
    	// Pipeline names arrive as one ';'-separated string, for example "P1;P2" gives two scan
    	// entries; null or empty adds none.
    	if (selectedPipelines != null && selectedPipelines.length() > 0) manifest.addPipelineScans(selectedPipelines.split(";"));
    	if (rescanFlows) manifest.addFlowScan();
    	
    	// Saving happens after every entry has been added; entries added to the manifest later
    	// would not reach this file.
    	manifest.saveManifest();
    	String dPath = "";
    	// The display path is the last two segments of pathToManifest, for example "/Proj/dir/sub"
    	// gives "dir/sub", or the last segment alone when there is only one. It is used only in
    	// the success message below.
    	if(pathToManifest.segments().length>1){
    		String[] segs = pathToManifest.segments();
    		dPath = segs[segs.length-2]+'/'+segs[segs.length-1];
    	}else{
    		dPath = pathToManifest.lastSegment();
    	}
    	
    	// The message text always comes from the success key with severity 0, so a success message
    	// is queued whenever saveManifest returns without throwing.
    	addStatusMessage(createADMStatusMessage(neoPlugin.getString("ADM_FILE_TRANSFER_SUCCESS", fileName, dPath), (short) 0));
    }

	/**
	 * Copies the queue into a new array in insertion order, so later additions to the vector do
	 * not change what the manifest received.
	 */
	private String[] retrievePrograms() {
		return (String[])programRDONames.toArray(new String[programRDONames.size()]);
	}
	
	private String[] retrieveTransactions() {
		return (String[])transactionRDONames.toArray(new String[transactionRDONames.size()]);
	}

	private String[] retrieveProcessTypes() {
		return (String[])processtypeRDONames.toArray(new String[processtypeRDONames.size()]);
	}
	
	/**
	 * Builds the multi-line detail text from the response's top-level return code. 0 and 4 give a
	 * success line plus return and reason codes. 8 adds the exception text and, for a
	 * CICSADMStatus, the CICS and CPSM codes. 16 gives only the error label and exception. Any
	 * other code gives an empty string.
	 */
	private String generateResponseStatus(ADMDeploymentResponse response) {
		StringBuffer toTextArea = new StringBuffer();
		
		short responseCode = response.getReturnCode();
		if( responseCode == 0 || responseCode == 4 ) {
			toTextArea.append(CICSADMContributorActivator.getResourceString("Command_Sucessful") + "\n");
			appendCommonCodes(response, toTextArea);
		} else if( responseCode == 8 ) {
			toTextArea.append(CICSADMContributorActivator.getResourceString("Processing_Error"));
			if (response.getException() != null)
				toTextArea.append("\n   - " + response.getException().getLocalizedMessage() + " ");
			appendCommonCodes(response, toTextArea);
			if(response.getStatus() != null && (response.getStatus() instanceof CICSADMStatus)) {
				CICSADMStatus status = (CICSADMStatus)response.getStatus();
				appendCICSStatusCodes(status, toTextArea);
			
			}
		} else if( responseCode == 16 ) {
			toTextArea.append(CICSADMContributorActivator.getResourceString("Processing_Error"));
			// For code 16 the exception text follows the label directly, without the "\n   - "
			// prefix used for code 8.
			if (response.getException() != null)
				toTextArea.append(response.getException().getLocalizedMessage() + " ");
		}
		
		return toTextArea.toString();
	}
	
	/**
	 * The return code line is always written. The reason code line appears only when the reason is
	 * non-zero. When no name key exists for a code, a generic "CRD" label is used, for example
	 * "CRD Return Code: (8)".
	 */
	private void appendCommonCodes(ADMDeploymentResponse response, StringBuffer toTextArea) {
		String codeText;
		String codeKey = CICSResourcesUtil.getCRDReturnCodeNameKey(response.getReturnCode());
		if(codeKey.length() == 0) {
			codeText = "CRD " + CICSADMContributorActivator.getResourceString("Return_Code") + ": ";
		} else {
			codeText = (codeKey + " " + ADMPluginActivator.getResourceString(codeKey));
		}
		appendStatusLine(Short.toString(response.getReturnCode()), codeText, toTextArea);
		
		if( response.getReasonCode() != 0){
			codeKey = CICSResourcesUtil.getCRDReasonCodeNameKey(response.getReasonCode());
			if(codeKey.length() == 0) {
				codeText = "CRD " + CICSADMContributorActivator.getResourceString("Reason_Code") + ": ";
			} else {
				codeText = (codeKey + " " + ADMPluginActivator.getResourceString(codeKey));
			}
			appendStatusLine(Integer.toString(response.getReasonCode()), codeText, toTextArea);
		}
	}
	
	/**
	 * Function, response and resp2 lines are always written. Resp2 text is resolved through
	 * ADMPluginActivator and then that result through CICSADMContributorActivator. The three CPSM
	 * lines appear only when the CPSM indicator is 1.
	 */
	private void appendCICSStatusCodes(CICSADMStatus status, StringBuffer toTextArea) {
		String codeText;
		String codeKey;
		codeText = CICSADMContributorActivator.getResourceString("Function_Code") + ": " + CICSResourcesUtil.getCICSFunctionCodeName(status.getCics_function_code());
		appendStatusLine(Integer.toString(status.getCics_function_code()), codeText, toTextArea);			

		codeText = CICSADMContributorActivator.getResourceString("Response_Code") + ": " + CICSResourcesUtil.getCICSResponseCodeName(status.getCics_resp());
		appendStatusLine(Integer.toString(status.getCics_resp()), codeText, toTextArea);			

		codeKey = CICSResourcesUtil.getCICSResponseCodeName2Key(status.getCics_resp2());
		if(codeKey.length() == 0) {
			codeText = CICSADMContributorActivator.getResourceString("Response2_Code") + ": ";
		} else {
			codeText = (codeKey + " " + CICSADMContributorActivator.getResourceString(ADMPluginActivator.getResourceString(codeKey)));
		}
		appendStatusLine(Integer.toString(status.getCics_resp2()), codeText, toTextArea);			
		
		if (status.getCpsm_indicator() == 1){
			codeKey = CICSResourcesUtil.getCPSMResponseCodeNameKey(status.getCpsm_response());
			if(codeKey.length() == 0) {
				codeText = "CPSM " + CICSADMContributorActivator.getResourceString("Return_Code") + ": ";
			} else {
				codeText = (codeKey + " " + ADMPluginActivator.getResourceString(codeKey));
			}
			appendStatusLine(Integer.toString(status.getCpsm_response()), codeText, toTextArea);
			
			codeText = "CPSM " + CICSADMContributorActivator.getResourceString("Reason_Code") + ": ";
			codeText += CICSResourcesUtil.getCPSMReasonCodeName(status.getCpsm_reason());
			appendStatusLine(Integer.toString(status.getCpsm_reason()), codeText, toTextArea);
			
			codeKey = CICSResourcesUtil.getCPSMErrorCodeNameKey(status.getCpsm_errorcd());
			if(codeKey.length() == 0) {
				codeText = "CPSM " + CICSADMContributorActivator.getResourceString("Error_Code") + ": ";
			} else {
				codeText = (codeKey + " " + ADMPluginActivator.getResourceString(codeKey));
			}
			appendStatusLine(Integer.toString(status.getCpsm_errorcd()), codeText, toTextArea);	
		}

	}
	
	/**
	 * Each line has the form "\n   - text (code)", so text "Response Code: NOTFND" with code 13
	 * appends "\n   - Response Code: NOTFND (13)".
	 */
	private void appendStatusLine(String code, String codeText, StringBuffer toTextArea) {
		toTextArea.append("\n   - " + codeText);
		toTextArea.append(" (");
		toTextArea.append(code);
		toTextArea.append(")");
	}

	/**
	 * Creates a deployment response for the particular resource type.
	 * @param cadSystem
	 * @param cicsAdmAction
	 * @return
	 */
	protected ADMDeploymentResponse getResourceDefaultAttributes (
			CICSADMDeploymentSystem cadSystem, int cicsAdmAction) {
		// The request carries no origination and no resource name; the action number alone selects
		// which resource type's defaults come back. Only the first response is returned.
		CICSADMDestination cicsDestination = new CICSADMDestination();
		cicsDestination.setSystem(cadSystem);
		cicsDestination.setUserName(cadSystem.getUserName());
		cicsDestination.setPassword(cadSystem.getPassword());
		cicsDestination.setAction(cicsAdmAction);

		ADMDeployment cicsDeployment = new ADMDeployment(cicsDestination);
		
		ArrayList responses = this.deploymentManager.publish(cicsDeployment);
		
		return (ADMDeploymentResponse)responses.get(0);
	}
	
	/**
	 * The named destination tells the region which resource to define. The element is wrapped in a
	 * CICSADMResource origination so its attributes travel with the request.
	 */
	private ADMDeploymentResponse installResource(CICSADMDeploymentSystem cadSystem, int cicsAdmAction,
			BaseADMElement baseResource, String resourceName) {
		// Create the destination
		CICSADMDestination cicsDestination = new CICSADMDestination();
		cicsDestination.setSystem(cadSystem);
		cicsDestination.setUserName(cadSystem.getUserName());
		cicsDestination.setPassword(cadSystem.getPassword());
		cicsDestination.setResourceName(resourceName);
		cicsDestination.setAction(cicsAdmAction);
		
		// Create the origination (resource)
		CICSADMResource resource = new CICSADMResource(baseResource);
		ADMOrigination cicsOrigination = new ADMOrigination(resource);
		ADMDeployment cicsDeployment = new ADMDeployment(cicsOrigination, cicsDestination);

		// Execute the deployment
		ArrayList responses = this.deploymentManager.publish(cicsDeployment);
		
		return (ADMDeploymentResponse)responses.get(0);
	}

	/**
	 * Builds a fresh region association on every call over four category names and resolves each
	 * region name to its deployment system. Callers filter with instanceof, so entries of other
	 * types are ignored. Because nothing is cached, each lookup sees the current set of defined
	 * regions.
	 */
	private List getDeploymentSystems(){
		
		List retval = new ArrayList();
		CICSADMRegionDeployAssociation rda = new CICSADMRegionDeployAssociation(
				new String[] { 
					"CICS-CMCI",
					"CICS-CPSM",
					"CICS-RESTFUL",
					"CICS"
					}, false);
		
		String[] regionNames = rda.getRegionNames();
		for (String region : regionNames) {
			retval.add(rda.getDeploymentSystem(region));		}
		return retval;
	}
}
