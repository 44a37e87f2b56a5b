package com.ibm.etools.iseries.application.collector.binary;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.application.collector.resource.I5OSBinaryResource;
import com.ibm.etools.iseries.application.internal.ISeriesModelActivator;
import com.ibm.etools.iseries.comm.ISeriesAPIErrorCodeException;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostModuleBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostProcedureBasic;
import com.ibm.etools.iseries.core.ISeriesSystemPlugin;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesObject;
import com.ibm.etools.iseries.core.dstore.miners.ISeriesModuleAdditionalInformation;
import com.ibm.etools.iseries.core.dstore.miners.ISeriesOPMProgramAddInfo;
import com.ibm.etools.iseries.core.dstore.miners.ISeriesProgramAdditionalInformation;
import com.ibm.etools.iseries.core.dstore.miners.ISeriesProgramInformation;
import com.ibm.etools.iseries.core.dstore.miners.RSEUtilWrapper;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.bin.BinFactory;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.bin.BinaryCallableBlock;
import com.ibm.etools.systems.app.model.bin.BoundRelationship;
import com.ibm.etools.systems.app.model.bin.LibraryCallableExport;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.app.model.src.impl.SourceModelHelper;
import com.ibm.etools.systems.application.collector.AbstractCollector;
import com.ibm.etools.systems.application.collector.ICollector;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Collector to populate the model with information around binaries from a set of
 * input resources.	
 * The inputs to this object are:
 * 1) The model to populate
 * 2) Resources to collect binary information for.
 * 3) A progress Monitor for progress reporting
 * <p>
 * Only resources of type I5OSBinaryResource are processed.
 * 
 */
public class ISeriesBinaryCollector extends AbstractCollector implements ICollector
  {
    

    // constants for various type of programs
    private static final int C = 4;
    private static final int CPP = 5;
    private static final int ILERPG = 6;
    private static final int ILECL = 7;
    private static final int ILECOBOL = 8;
    private static final int PLX = 9;
    private static final int OPMRPG = 10;
    private static final int OPMCOBOL = 11;
    private static final int OPMCL = 12;
    private static final int JAVA = 13;
    
    // constant for *LIBL
    private static final String LIBL = "*LIBL";
    
    // database file subsystem
    private static final String ISERIES_DATABASE_FILE_SUBSYSTEM = "ibm.files400"; //$NON-NLS-1$
    
    // Service program filter (not show the service programs related to the compilers, etc)
    private static final String[] SERVICE_PROGRAM_FILTER = new String[] {
        "QSYS/QLE",
        "QSYS/QRNX",
        "QSYS/QC2",
        "QSYS/QYPP",
        "QSYS/QLNR",
        "QSYS/QCLSRV"
    };
    private CollectorResource[] _resources;
  
    // Bin Factories
    private BinFactory _systemBinFactory = BinFactory.eINSTANCE;
    private com.ibm.etools.iseries.app.model.bin.BinFactory _iSeriesBinFactory = com.ibm.etools.iseries.app.model.bin.BinFactory.eINSTANCE;
    
    // Src factory
    private SrcFactory _systemSrcFactory = SrcFactory.eINSTANCE;
    
    private ApplicationModel _nModel;
    private HashMap<String,BinaryArtifact> programHashMap = new HashMap<String,BinaryArtifact>();
    private HashMap<String,ServiceProgram> serviceProgramHashMap = new HashMap<String,ServiceProgram>();
    
   public ISeriesBinaryCollector()
   {
   }
   
 
  /**
   * Populates the model with the binaries of the given resources
   * @param rsc - The resource List 
   * @param m - model to populate
   * @param monitor - Progress Monitor
   * @return - List of messages, or null if there is nothing to collect
   * @throws InterruptedException
   */
	public List populate(ApplicationModel m, CollectorResource[] rsc, IProgressMonitor monitor) throws InterruptedException 
	   {
	   	
	   	  
	   	 // Returning null here, rather than an empty list, is how the caller learns that nothing
	   	 // was collected; a null monitor gets past this check but fails at the subTask call
	   	 // further down.
	   	 if ((rsc == null) || (rsc.length == 0) || (m == null))
	   	 	return null;
	   	 
	   	 // Retrieve the preference information - whether to filter out service programs w.r.t. the compiler
	   	 int preferenceValue = ISeriesSystemPlugin.getDefault().getPreferenceStore().getInt("com.ibm.etools.iseries.core.preferences.filterOutCompilerSrvpgms");  //$NON-NLS-1$
         boolean filterOutCompilerRelatedSrvpgms = true;
         // Preference values 0 and 99 both switch the compiler service program filter on, and any
         // other value switches it off; the initial true is always overwritten by this test.
         if ((preferenceValue == 0) || (preferenceValue == 99)) {
            filterOutCompilerRelatedSrvpgms = true;
        }else {
            filterOutCompilerRelatedSrvpgms = false;
        }        	 
	   	 
	   	 
	   	 // The resources and the model are kept in fields, so one instance serves one populate run
	   	 // at a time, and the program caches carry over into any later run on the same instance.
	   	 _resources = rsc;
	   	 _nModel = m;
	   	 
	   	 List<Object> messages = new ArrayList<Object>();
	  
	   	 // Each resource is handled in its own try block, so a failure on one binary adds a
	   	 // message and moves on to the next, except for CPF226E, which ends the whole run.
	   	 for (int i = 0; i < _resources.length; i++)
	   	 	{
	   	 		
	   	 		
	   	 		// see if the monitor is cancelled
	   	 		isCancelled(monitor);
	   	 		
	   	 		// Resources of any other type are skipped in silence, but they still count one
	   	 		// unit of progress.
	   	 		if (_resources[i] instanceof I5OSBinaryResource)
	   	 			{

	   	 				I5OSBinaryResource thisI5OSBinaryResource = (I5OSBinaryResource)_resources[i];
		   	 				   	 			
	   	 				// Retrieve the resource information
	   	 				ISeriesConnection thisResourceConnection = (ISeriesConnection)thisI5OSBinaryResource.getISeriesConnection();
	   	 				String library = thisI5OSBinaryResource.getLibrary();
	   	 				String objectName = thisI5OSBinaryResource.getName();
	   	 				String type = thisI5OSBinaryResource.getType(); 
	   	 				
	   	 				// Retrieve Connection information
	   	 				String connectionName = thisResourceConnection.getConnectionName();
	   	 				String connectionProfile = thisResourceConnection.getProfileName();
	   	 				// The location prefix is "profile.connection", for example "P1.SYS1"; the
	   	 				// program location then becomes "P1.SYS1/MYLIB".
	   	 				String connectionFullName = connectionProfile + "." + connectionName; //$NON-NLS-1$
	   	 						   	 				
	   	 			    // For some programs, information can be retrieved from different system (given that the program is created from different system)
	   	 				// we need to construct the connection information for the source member specially
	   	 				String sourceContainerConnectionName = connectionName;
	   	 				String sourceContainerConnectionProfileName = connectionProfile;
	   	 				String sourceContainerConnectionFullName = connectionFullName;
	   	 				
	   	 				boolean isServiceProgram = false;
	   	 				boolean exportOnly = false;
	   	 				
	   	 				// Display some information on the UI
	   	 				
	   	 				monitor.subTask(thisI5OSBinaryResource.getAbsolutePath());
	   	 				
	   	 		// A null connection is already dereferenced a few lines above, so this check never
	   	 		// guards those calls.
	   	 		if (thisResourceConnection != null) {
		   	 		  try {
                         
                         // See if we already see this binary
                         BinaryArtifact thisModelProgram = null;
                         
                         // The object type decides which cache is consulted, so a *PGM and a
                         // *SRVPGM with the same LIB/NAME are kept apart.
                         if (type.equalsIgnoreCase("*SRVPGM")) //$NON-NLS-1$
                        	 isServiceProgram = true;

                         // Cache keys are "LIB/NAME" exactly as given, with no change of case, so
                         // names that differ only in case are cached as separate entries.
                         if (isServiceProgram)
                        	 thisModelProgram = (BinaryArtifact)serviceProgramHashMap.get(library+'/'+objectName);
                         else 
                        	 thisModelProgram= (BinaryArtifact)programHashMap.get(library+'/'+objectName);
                         
		   	 			// Model already includes this binary
		   	 			if ((thisModelProgram != null) && (!thisModelProgram.isExternal()))
		   	 				continue;
		   	 				
		   	 					///////////////////
		   	 					// Get the information through the API
		   	 					///////////////////
		   	 					// Retrieve the program information from the API (includes module information)
		   	 					ISeriesProgramInformation pgmInfo = null;
		   	 					ISeriesProgramAdditionalInformation additionalPgmInfo = null;
		   	 					ISeriesOPMProgramAddInfo additionalOPMPgmInfo = null;
					   	 			
		   	 					
		   	 					// Construct and a retrieve the information through call back to the server 
		   	 					AS400 iSeriesHost = (AS400)thisResourceConnection.getAS400ToolboxObject(null);
		   	 					RSEUtilWrapper api = new RSEUtilWrapper(iSeriesHost);
		  	 					   	 					
		   	 					
		   	 					// pgmInfo is dereferenced on the next statement, so the null
		   	 					// checks further down never protect that call.
		   	 					pgmInfo = api.retrieveProgramInformation(library, objectName, isServiceProgram, exportOnly);
	
		   	 				    // See if we need to parse out additional information
		   	 					// only bound *PGM will contain modules and binding directory, also
		   	 					// its source can be from different system
		   	 					List moduleList = pgmInfo.getModules();
		   	 					
		   	 					// Retrieve the source system - we can only retrieve it for program (not module) and service program
		   	 					String systemCreatedFrom = null;
	 					   	 			
		   	 					// Types other than *PGM and *SRVPGM fall through both branches; an
		   	 					// entry that is new then stays null and fails at setName, and that
		   	 					// failure is reported by the general catch.
		   	 					if ((pgmInfo != null) && (type.equalsIgnoreCase("*PGM"))) //$NON-NLS-1$
			   	 					{	
		   	 						   if (pgmInfo.isOPMProgram() == false)
		   	 						   {
		   	 						   // Retrieve additional information
		   	 						   additionalPgmInfo = api.retrieveAdditionalProgramInformation(library, objectName, isServiceProgram);

		   	 						   // Create a bound program
		   	 						   if (thisModelProgram == null)
		   	 						   	{
		   	 						   		// The first time a given ILE program is seen it is
		   	 						   		// registered in the cache, so later resources and
		   	 						   		// bound references resolve to this one object.
		   	 						   		thisModelProgram = _iSeriesBinFactory.createILEProgram();
		   	 						   		programHashMap.put(library + "/" + objectName, thisModelProgram); //$NON-NLS-1$ 
		   	 						   	}
		   	 						   
		   	 						   // Set type information
		   	 						   thisModelProgram.setType("*PGM"); //$NON-NLS-1$
		   	 						   
		   	 						   }
		   	 						   else
		   	 						   	{
											   
		   	 							   // Retrieve additional information
			   	 						   additionalOPMPgmInfo = api.retrieveAdditionalOPMProgramInformation(library, objectName);
			   	 						   
		   	 							   if (thisModelProgram == null)
		   	 							   	{
		   	 							   		thisModelProgram = _iSeriesBinFactory.createOPMProgram();
		   	 							   		programHashMap.put(library + "/" + objectName, thisModelProgram); //$NON-NLS-1$
		   	 							   	}
		   	 							   
		   	 							   // Set type information
		   	 							   thisModelProgram.setType("*PGM"); //$NON-NLS-1$					   	 							
		   	 							   
		   	 							   
		   	 						   	}
			   	 					}	
		   	 					else if ((pgmInfo != null) && (type.equalsIgnoreCase("*SRVPGM")) )  //$NON-NLS-1$
			   	 					{
		   	 						   // Retrieve additional information
		   	 						   additionalPgmInfo = api.retrieveAdditionalProgramInformation(library, objectName, isServiceProgram);

		   	 						   // Create a service program
		   	 						   if (thisModelProgram == null)
		   	 							   {
		   	 							   		thisModelProgram = _iSeriesBinFactory.createServiceProgram();
		   	 							   		serviceProgramHashMap.put(library + "/" + objectName, (ServiceProgram)thisModelProgram); //$NON-NLS-1$
		   	 							   }
		   	 						   
		   	 						   // Set type information
		   	 						   thisModelProgram.setType("*SRVPGM"); //$NON-NLS-1$
		   	 						   // A service program's subtype is cleared here, but it is
		   	 						   // overwritten with the program attribute a little further
		   	 						   // down.
		   	 						   thisModelProgram.setSubtype(""); //$NON-NLS-1$						   	 						   
			   	 					}
		   	 					// set name and location
		   	 					thisModelProgram.setName(objectName);						   	 					
	   	 						// The location combines the connection and the library, while the
	   	 						// name is set separately, so the artifact's identity is the
	   	 						// connection, the library and the name.
	   	 						thisModelProgram.setLocation(connectionFullName + "/" + library);  //$NON-NLS-1$
	   	 						
	   	 						// Marking the entry as internal stops later duplicates of this
	   	 						// resource from processing it again, through the cache check
	   	 						// above.
	   	 						thisModelProgram.setExternal(false);
	   	 						
		   	 					// default
		   	 					thisModelProgram.setVersion(""); //$NON-NLS-1$
		   	 					
		   	 					// OPMProgram is the only non-ILE kind, so additionalPgmInfo is set
		   	 					// on every path that reaches this block for *PGM and *SRVPGM.
		   	 					if (!(thisModelProgram instanceof OPMProgram))
				   	 					{	   	 					
					   	 					// set create time
					   	 					thisModelProgram.setVersion(additionalPgmInfo.getCreationTime());
					   	 					// set subtype (program attribute)
					   	 					String programSubtype = additionalPgmInfo.getProgramAttrbute();
					   	 					thisModelProgram.setSubtype(programSubtype);
					   	 					
					   	 					// Retrieve the source system
						   	 				systemCreatedFrom = additionalPgmInfo.getSystemCreatedFrom();
						   	 				// When the program was compiled on another host, its
						   	 				// source members are looked up under a pseudo-profile
						   	 				// named "hostname"; for example, "SYS2" becomes
						   	 				// "hostname.SYS2".
						   	 				if (!systemCreatedFrom.equalsIgnoreCase(thisResourceConnection.getHostName()))
						   	 					{
						   	 						sourceContainerConnectionName = systemCreatedFrom; 
						   	 						sourceContainerConnectionProfileName = "hostname"; //$NON-NLS-1$
						   	 						sourceContainerConnectionFullName = sourceContainerConnectionProfileName + "." + sourceContainerConnectionName; //$NON-NLS-1$
						   	 					
						   	 					}	   	 					
				   	 					
				   	 					
						   	 			/////////////////////////////////////////////////
						   	 			// for each module
						   	 			//
						   	 			// Create modules for the ILE program
						   	 			////////////////////////////////////////////////
						   	 			
					   	 				// Additional module information for this program
					   	 				List listOfAdditionalModuleInfo = additionalPgmInfo.getModules();
					   	 				// Modules are not cached: processing the same program
					   	 				// again, after it was only external, adds a fresh set of
					   	 				// module objects.
					   	 				for (int moduleIndex = 0; moduleIndex < moduleList.size(); moduleIndex++)						   	 		
		   		   	 					{
						   	 				ILEBoundModule thisModelModule = _iSeriesBinFactory.createILEBoundModule();
							   	 			IISeriesHostModuleBasic thisModule = (IISeriesHostModuleBasic)moduleList.get(moduleIndex);						   	 				
						   	 				
						   	 				
						   	 				thisModelModule.setName(thisModule.getModuleName());
						   	 				// The module's location holds only its library name,
						   	 				// not the connection prefix that the programs use.
						   	 				thisModelModule.setLocation(thisModule.getModuleLibraryName());
						   	 				// we don't set qualified name here, since module is not defined at top level. It is defined
						   	 				// within the container.
						   	 				thisModelModule.setBinaryContainer(thisModelProgram);
						   	 				thisModelModule.setExternal(false);
						   	 					
						   	 				// Debuggable
						   	 				thisModelModule.setDebuggable(thisModule.isDebuggable());
					
						   	 				// Type
						   	 				thisModelModule.setType("*MODULE"); //$NON-NLS-1$
						   	 				
						   	 				// SubType
						   	 				// need to construct the table to change the compiler id to sub type string
						   	 				thisModelModule.setSubtype(getLanguageFromID(thisModule.getLanguageID()));
						   	 								   	 				
						   	 				// Callable blocks
				
						   	 				List procedureList = thisModule.getProcedureList();
						   	 				
										   	 	// Every procedure becomes a callable block; only
										   	 	// procedures exported from a service program also
										   	 	// become callable exports.
										   	 	for (int procedureIndex = 0; procedureIndex < procedureList.size(); procedureIndex++)
											   	 	{
											   	 		IISeriesHostProcedureBasic thisProcedure = (IISeriesHostProcedureBasic)procedureList.get(procedureIndex);
											   	 
											   	 		
											   	 		// Procedure Name
											   	 		String procedureName = thisProcedure.getProcedureName();
					
											   	 		// create the binary callable module (bound procedure)
											   	 		BinaryCallableBlock modelProcedure = _systemBinFactory.createBinaryCallableBlock();
											   	 		
											   	 		
											   	 		modelProcedure.setName(procedureName);
											   	 		
											   	 		// add to the module
											   	 		thisModelModule.getCallableBlocks().add(modelProcedure);
					
											   	 		// If this procedure is exported to service program, need to add it to the bound binaries
											   	 		if ((thisProcedure.getIfExportedFromServiceProgram()) && (thisModelProgram instanceof ServiceProgram))
											   	 			{
											   	 				// The export points back to its module, so a caller
											   	 				// of the service program can be traced to the
											   	 				// defining module.
											   	 				LibraryCallableExport modelExportProcedure = _systemBinFactory.createLibraryCallableExport();
											   	 				modelExportProcedure.setName(procedureName);
											   	 				modelExportProcedure.setSourceModule(thisModelModule);
											   	 				((ServiceProgram)thisModelProgram).getCallableExports().add(modelExportProcedure);		
											   	 				
											   	 				
											   	 				
											   	 				// This procedure eventually exported as well
											   	 				modelProcedure.setExported(true);
											   	 			}
					
						
											   	 	}
						   	 										   	 				
						   	 					// The module and its extra information are matched
						   	 					// by name, ignoring case, and the first match wins;
						   	 					// a module with no match keeps no version and no
						   	 					// source.
						   	 					for (int additionalModuleIndex = 0; (additionalModuleIndex < listOfAdditionalModuleInfo.size()); additionalModuleIndex++)
						   	 						{
						   	 							ISeriesModuleAdditionalInformation thisModuleAdditionInfo = (ISeriesModuleAdditionalInformation)listOfAdditionalModuleInfo.get(additionalModuleIndex);
							   	 							String moduleNameInAdditionalList = thisModuleAdditionInfo.getName();
							   	 							if (moduleNameInAdditionalList.equalsIgnoreCase(thisModule.getModuleName())) 
							   	 								{
													   	 			// set create time
													   	 			thisModelModule.setVersion(thisModuleAdditionInfo.getCreationTime());
													   	 			
													   	 			// Source member
													   	 			String thisSourceFullPath = thisModuleAdditionInfo.getSourceFileFullPath();
													   	 			// A blank source path means the module has no source
													   	 			// member to link, so it is left without a source
													   	 			// container.
													   	 			if ((thisSourceFullPath != null) && (thisSourceFullPath.trim().length() > 0))
													   	 				{
													   	 					// This builds
													   	 					// "profile.connection:ibm.files400:LIB/FILE(MEMBER)",
													   	 					// which is the key the source model lookup matches
													   	 					// on.
													   	 					String sourceLocation = sourceContainerConnectionFullName + ":" + ISERIES_DATABASE_FILE_SUBSYSTEM + ":" + thisSourceFullPath; //$NON-NLS-1$ //$NON-NLS-2$
													   	 					
													   	 					String containerSourceType = thisModuleAdditionInfo.getSourceFileSourceType();
													   	 					String containerSourceSubtype = getSourceSubTypeFromID(thisModule.getLanguageID());
													   	 					// This returns null when the path has no library
													   	 					// part or no member brackets, and the container is
													   	 					// then searched and created with a null name.
													   	 					String containerName = getBaseFileNameFromLocation(thisSourceFullPath);
													   	 					// An existing container is looked up first, so that
													   	 					// several modules or programs built from the same
													   	 					// member share one container.
													   	 					SourceContainer thisSourceContainer = SourceModelHelper.findSourceContainer(_nModel, containerName, "MEMBER", containerSourceSubtype, sourceLocation); //$NON-NLS-1$
													   	 					if (thisSourceContainer == null)
													   	 						{
													   	 							thisSourceContainer = _systemSrcFactory.createSourceContainer(_nModel, containerName, "MEMBER", containerSourceSubtype, sourceLocation); //$NON-NLS-1$
													   	 							// A newly created container is marked external
													   	 							// because only its member was referenced here and
													   	 							// the container itself was not collected.
													   	 							thisSourceContainer.setExternal(true);
													   	 						
													   	 						}
													   	 					// The version and source type are written even onto
													   	 					// a container that was found, so the last program
													   	 					// processed decides them.
													   	 					thisSourceContainer.setVersion(thisModuleAdditionInfo.getSourceUpdateTime());
													   	 					thisSourceContainer.setSourceType(containerSourceType);
													   	 					thisModelModule.setSourceContainer(thisSourceContainer);
													   	 					
													   	 				}
													   	 			break;						   	 								
													   	 		}	
						   	 						}
		   		   	 					}
					
						   	 					///////////////////////////////////
						   	 					// for each service program
						   	 					// Bound directory entries
						   	 					///////////////////////////////////
					   	 						// We only care about Service programs represented by this information
						   	 					List boundServicePrograms = additionalPgmInfo.getBoundServicePrograms();
						   	 					
										   	 	// Each entry names a bound service program as
										   	 	// "LIB/NAME", as "/NAME", or as a bare "NAME"; the
										   	 	// last two are resolved through the library list.
										   	 	for (int boundIndex = 0; boundIndex < boundServicePrograms.size(); boundIndex++)
										   	 		{	   	 				
										   	 			
										   	 			String thisBoundServiceProgramFullName = (String)boundServicePrograms.get(boundIndex);
										   	 			
										   	 			// Check if we need to filter out this service program
										   	 			boolean needToBeFilterOut = false;
										   	 			if (filterOutCompilerRelatedSrvpgms)
										   	 			{
										   	 			   // The filter matches on prefixes,
										   	 			   // case-insensitively, so "QSYS/QLEAWI" is dropped by
										   	 			   // the entry "QSYS/QLE".
										   	 			   needToBeFilterOut = checkNeedToFilterOutThisServiceProgram(thisBoundServiceProgramFullName);
										   	 			}
										   	 			
										   	 			if (!needToBeFilterOut)
										   	 			   {
										   	 			   // The library may not be given by name; then only the program name is known.
										   	 			   
										   	 			   // Parse out the name of the service program and it library name
										   	 			   int slashIndex = thisBoundServiceProgramFullName.indexOf('/');
										   	 			   String thisServiceProgramName = null;
										   	 			   String thisServiceProgramLibraryName = null;
										   	 			   if (-1 != slashIndex)
										   	 			   	{
										   	 			   		thisServiceProgramName = thisBoundServiceProgramFullName.substring(slashIndex + 1);
										   	 			   		thisServiceProgramLibraryName = thisBoundServiceProgramFullName.substring(0, slashIndex);   	 			   				
										   	 			   		if (thisServiceProgramLibraryName.trim().length() == 0)
										   	 			   			{
										   	 			   				// If we can not retrieve the library name (e.g. *lible service program)
										   	 			   				// keep *LIBL to indicate that we need to go through *LIBL
										   	 			   				thisServiceProgramLibraryName = LIBL;
										   	 			   			
										   	 			   			}
										   	 			   		
										   	 			   	}
										   	 			   else
											   	 			   {
											   	 			   	thisServiceProgramName = thisBoundServiceProgramFullName;
											   	 			   	// If we can not retrieve the library name (e.g. *lible service program)
											   	 			    // keep *LIBL to indicate that we need to go through *LIBL
											   	 			    thisServiceProgramLibraryName = LIBL;											   	 			   	
											   	 			   	
											   	 			   }
										   	 			   
										   	 			   // If the library is not specified, go through library list
										   	 			   if (LIBL.equalsIgnoreCase(thisServiceProgramLibraryName))
										   	 			   	{
										   	 			   		// If the object is not found on the library list,
										   	 			   		// the library stays "*LIBL", and the key becomes
										   	 			   		// "*LIBL/NAME".
										   	 			   		String libraryFoundInConnection = foundObjectInLibraryList(thisResourceConnection, thisServiceProgramName, "*SRVPGM");  //$NON-NLS-1$
										   	 			   		if (libraryFoundInConnection != null)
										   	 			   			{
										   	 			   				thisServiceProgramLibraryName = libraryFoundInConnection;
										   	 			   				
										   	 			   			}    
										   	 			   		    	 			   		
										   	 			   	}
										   	 			   
										   	 				// Find the cached representation of this service program, if we don't don't find it
										   	 				// we need to construct a new one.
										   	 			   	thisBoundServiceProgramFullName = thisServiceProgramLibraryName + '/' + thisServiceProgramName;
										   	 				// The key is trimmed before the lookup but stored
										   	 				// untrimmed below, so a padded name may fail to
										   	 				// match its own cache entry.
										   	 				ServiceProgram thisBoundServiceProgram = (ServiceProgram)serviceProgramHashMap.get(thisBoundServiceProgramFullName.trim());
					
										   	 				// If it exists
										   	 				if (thisBoundServiceProgram != null)
										   	 					{
										   	 						// A "Uses" relationship is added each time a binding
										   	 						// is seen; binding the same pair twice yields two
										   	 						// relationships.
										   	 						BoundRelationship boundRelationship = _systemBinFactory.createBoundRelationship();
										   	 						boundRelationship.setSource(thisModelProgram);
										   	 						boundRelationship.setTarget(thisBoundServiceProgram);
										   	 						boundRelationship.setType("Uses"); //$NON-NLS-1$
										   	 						boundRelationship.setSubtype("Uses"); //$NON-NLS-1$
										   	 						
										   	 						_nModel.getRelationships().add(boundRelationship);
										   	 					}
										   	 				else // Create a new bound service program
										   	 					{
										   	 						// An unknown bound service program is added as an
										   	 						// external placeholder; if it is collected later,
										   	 						// the cache hit fills in this same object.
										   	 						thisBoundServiceProgram = _iSeriesBinFactory.createServiceProgram();
										   	 						thisBoundServiceProgram.setName(thisServiceProgramName);
											   	 					thisBoundServiceProgram.setLocation(connectionFullName + "/" + thisServiceProgramLibraryName); //$NON-NLS-1$
												   	 					
											   	 					thisBoundServiceProgram.setExternal(true);	
											   	 					thisBoundServiceProgram.setType("*SRVPGM"); //$NON-NLS-1$
											   	 					thisBoundServiceProgram.setSubtype(""); //$NON-NLS-1$
										   	 						// Put this new service program in to the cache list
										   	 						serviceProgramHashMap.put(thisBoundServiceProgramFullName, thisBoundServiceProgram);
										   	 										   	 						
										   	 						// Binding relationship
										   	 						BoundRelationship boundRelationship = _systemBinFactory.createBoundRelationship();
										   	 						boundRelationship.setSource(thisModelProgram);
									
										   	 						boundRelationship.setTarget(thisBoundServiceProgram);
										   	 						boundRelationship.setType("Uses");  //$NON-NLS-1$
										   	 						boundRelationship.setSubtype("Uses"); //$NON-NLS-1$
										   	 						_nModel.getRelationships().add(boundRelationship);						   	 						
										   	 					}
										   	 		
										   	 			   }
										   	 		}
	   	 						}   	 						
		   	 					else
	   	 							{
		   	 						    // Set debuggable for OPM program
		   	 							((OPMProgram)thisModelProgram).setDebuggable(pgmInfo.isDebuggable());
		   	 							
		   	 							// set subtype (program attribute)
		   	 							thisModelProgram.setSubtype(additionalOPMPgmInfo.getProgramAttrbute());						   	 							
		   	 							
		   	 							// Source system
		   	 							// Retrieve the source system
		   	 							systemCreatedFrom = additionalOPMPgmInfo.getSystemCreatedFrom();
		   	 							if (!systemCreatedFrom.equalsIgnoreCase(thisResourceConnection.getHostName()))
		   	 								{
		   	 									sourceContainerConnectionName = systemCreatedFrom; 
				   	 							sourceContainerConnectionProfileName = "hostname"; //$NON-NLS-1$
				   	 							sourceContainerConnectionFullName = sourceContainerConnectionProfileName + "." + sourceContainerConnectionName; //$NON-NLS-1$
		   	 								}
		   	 			
		   	 							// Source member
		   	 							String thisSourceFullPath = null;
		   	 							// The source path is built only when a member name is
		   	 							// present, for example "SRCLIB/QRPGSRC(MYPGM)".
		   	 							if ((additionalOPMPgmInfo.getSourceMember() != null) && (additionalOPMPgmInfo.getSourceMember().trim().length() > 0))
						   	 				{
		   	 									thisSourceFullPath = additionalOPMPgmInfo.getSourceLibrary() + "/" + additionalOPMPgmInfo.getSourceFile() + "(" + additionalOPMPgmInfo.getSourceMember() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
												   	 			
						   	 				}
		   	 							
		   	 							if ((thisSourceFullPath != null) && (thisSourceFullPath.trim().length() > 0))
									   	 	{
									   	 		String sourceLocation = sourceContainerConnectionFullName + ":" + ISERIES_DATABASE_FILE_SUBSYSTEM + ":" + thisSourceFullPath; //$NON-NLS-1$ //$NON-NLS-2$
									   	 		
									   	 		String containerSourceType = additionalOPMPgmInfo.getSourceFileSourceType();
									   	 		// For OPM programs the source subtype comes from the
									   	 		// attribute prefix, because no module language ID is
									   	 		// available.
									   	 		String containerSourceSubtype = getOPMSourceSubTypeFromProgramAttribute(additionalOPMPgmInfo.getProgramAttrbute());
									   	 		String containerName = getBaseFileNameFromLocation(thisSourceFullPath);
									   	 		SourceContainer thisSourceContainer = SourceModelHelper.findSourceContainer(_nModel, containerName, "MEMBER", containerSourceSubtype, sourceLocation); //$NON-NLS-1$
									   	 		if (thisSourceContainer == null)
									   	 			{
									   	 				thisSourceContainer = _systemSrcFactory.createSourceContainer(_nModel, containerName, "MEMBER", containerSourceSubtype, sourceLocation); //$NON-NLS-1$
									   	 				thisSourceContainer.setExternal(true);
									   	 				
									   	 			}
									   	 		thisSourceContainer.setVersion(additionalOPMPgmInfo.getSourceUpdateTime());
									   	 		thisSourceContainer.setSourceType(containerSourceType);
									   	 		
									   	 		// set the source container
									   	 		((OPMProgram)thisModelProgram).setSourceContainer(thisSourceContainer);
	   	 									}
		   	 							
		   	 							// set create time
		   	 							thisModelProgram.setVersion(additionalOPMPgmInfo.getCreationTime());
	   	 							}

		   	 				}
		   	 			catch(ISeriesAPIErrorCodeException e)
		   	 				{
		   	 					
		   	 					// CPF226E stops collection at once and returns only this message;
		   	 					// binaries that were already cached are then never added to the
		   	 					// model.
		   	 					String messageID = e.getID();
		   	 					if (messageID.equalsIgnoreCase("CPF226E")) //$NON-NLS-1$
	   	 						{   	 						   							
		   	 							SystemMessage msg = ISeriesSystemPlugin.getPluginMessage("EVFC2040");  //$NON-NLS-1$
		   	 							msg = cloneSystemMessage(msg);
		   	 							
		   	 							messages.add(msg);					   	 							
		   	 							
		   	 							return messages;
	   	 						}
		   	 					else if (messageID.equalsIgnoreCase("MCH1001"))  //$NON-NLS-1$
	   	 							{
		   	 							// For MCH1001 a typed message carrying the library and
		   	 							// object is produced; for any other type the raw text is
		   	 							// used instead.
		   	 							if (type.equalsIgnoreCase("*PGM"))  //$NON-NLS-1$
		   	 								{
		   	 								SystemMessage msg = ISeriesModelActivator.getPluginMessage("IAMC1003");  //$NON-NLS-1$					   	 							  				   	 										   	 									
					   	 					msg = cloneSystemMessage(msg);
		   	 								
		   	 								messages.add(msg.makeSubstitution(library, objectName));
		   	 								
		   	 								}
		   	 							else if (type.equalsIgnoreCase("*SRVPGM"))  //$NON-NLS-1$
		   	 								{
		   	 								   SystemMessage msg = ISeriesModelActivator.getPluginMessage("IAMC1004");  //$NON-NLS-1$
											   	 	msg = cloneSystemMessage(msg);
													   	 												   	 									
												
											
												messages.add(msg.makeSubstitution(library, objectName));
		   	 								}
		   	 							else
		   	 								messages.add(e.getMessage());  
	   	 							}
		   	 					else
		   	 						{
		   	 							messages.add(e.getMessage());  
		   	 						}
	   	 					    						   	 					
		   	 					
		   	 				}
		   	 			catch (ObjectDoesNotExistException e)
		   	 				{
		   	 					// The object is reported as "LIB/NAME" together with its type and
		   	 					// host, for example "MYLIB/PGM1", "*PGM".
		   	 					String thisObjectName = library + "/" + objectName; //$NON-NLS-1$
		   	 					SystemMessage msg = ISeriesModelActivator.getPluginMessage("IAMC1005");  //$NON-NLS-1$							   	 							  				   	 										   	 									
			   	 				msg = cloneSystemMessage(msg);
				   	 			
			   	 				messages.add(msg.makeSubstitution(thisObjectName, type, thisResourceConnection.getHostName()));
		   	 					
		   	 				}
		   	 				
		   	 			catch (Exception e)
		   	 				{
		   	 					// getMessage may be null, so the list can hold null entries as
		   	 					// well as the message objects and strings it otherwise collects.
		   	 					messages.add(e.getMessage()); 
		   	 				
		   	 					e.printStackTrace();
		   	 				}
		   	 	   }		
		   	 		
	   	 		// Report progress after each resource is processed
	   	 		if (monitor != null)
	   	 		   monitor.worked(1);
		   	 				
	   	 			}
	   	 		
	   	 		
	   	 	}
	   	 
	   	// Artifacts are added only after every resource is done, so internal entries and external
	   	// placeholders are all added, each one once.
	   	Collection programs = programHashMap.values();
		Iterator programIterator = programs.iterator();
		
		while (programIterator.hasNext())
			{
				
				_nModel.getArtifacts().add(programIterator.next());
				
				
			}
		
		Collection servicePrograms = serviceProgramHashMap.values();
		Iterator serviceProgramIterator = servicePrograms.iterator();
		
		while (serviceProgramIterator.hasNext())
			{
				
				_nModel.getArtifacts().add(serviceProgramIterator.next());
				
				
			}
	   	 
	   	 
	   	 return messages;
	   	 
	   }
	
	public List populateFinal(ApplicationModel m, CollectorResource[] rsc, IProgressMonitor monitor) 
    throws InterruptedException
		{
		
		// Nothing is done in the final pass; a null return means there are no messages.
		return null;
		
		}
		
	
	/**
	 * Builds additional navigations from the collected data; nothing is needed for binaries.
	 */
	public void createNavigation(int navigationId) 
	   {
	         
	   }
	
	/**
	 * Get the String based on the program language ID
	 */
	private String getLanguageFromID (int id)
		{
			// The IDs 4 to 13 map to display names, and any other ID gives "UNKNOWN".
			if (id == C)
				return "C"; //$NON-NLS-1$
			else if (id == CPP)
					return "C++"; //$NON-NLS-1$
			else if (id == ILERPG)
						return "RPGLE"; //$NON-NLS-1$
			else if (id == ILECL)
						return "CLLE"; //$NON-NLS-1$
			else if (id == ILECOBOL)
						return "CBLLE"; //$NON-NLS-1$
			else if (id == PLX)
						return "PLX"; //$NON-NLS-1$
			else if (id == OPMRPG)
						return "RPG"; //$NON-NLS-1$
			else if (id == OPMCOBOL)
						return "CBL"; //$NON-NLS-1$
			else if (id == OPMCL)
						return "CL"; //$NON-NLS-1$
			else if (id == JAVA)
						return "Java"; //$NON-NLS-1$
			
			return "UNKNOWN";			 //$NON-NLS-1$
		}
	
	/**
	 * Get the String for source subtype based on the program language ID
	 */
	private String getSourceSubTypeFromID (int id)
		{
			// Unlike getLanguageFromID, this folds the ILE and OPM variants into a single family,
			// so ILERPG and OPMRPG both give "RPG".
			if (id == C)
				return "C"; //$NON-NLS-1$
			else if (id == CPP)
					return "C++"; //$NON-NLS-1$
			else if ((id == ILERPG) || (id == OPMRPG))
						return "RPG"; //$NON-NLS-1$
			else if ((id == ILECL) || (id == OPMCL))
						return "CL"; //$NON-NLS-1$
			else if ((id == ILECOBOL) || (id == OPMCOBOL))
						return "COBOL"; //$NON-NLS-1$
			else if (id == PLX)
						return "PLX"; //$NON-NLS-1$
			else if (id == JAVA)
						return "Java"; //$NON-NLS-1$
			
			return "UNKNOWN";			 //$NON-NLS-1$
		}
	
	private String getOPMSourceSubTypeFromProgramAttribute(String programAttribute)
		{
			
			if ((programAttribute == null) || (programAttribute.trim().length() == 0))
				return "UNKNOWN";
			// The prefixes are tested in order; "CBL" is tested before "CL", although neither one
			// is a prefix of the other.
			if (programAttribute.toUpperCase().startsWith("RPG"))
				return "RPG";  //$NON-NLS-1$
			if (programAttribute.toUpperCase().startsWith("CBL"))
				return "COBOL";  //$NON-NLS-1$
			if (programAttribute.toUpperCase().startsWith("CL"))
				return "CL";  //$NON-NLS-1$
			if (programAttribute.toUpperCase().startsWith("PLX"))
				return "PLX";  //$NON-NLS-1$
			
			return "UNKNOWN"; //$NON-NLS-1$
			
		}
	
	
	
	
	
	/**
	 * Return the base name of the resource
	 * 
	 * The location can be:
	 * LIB/FILE(MEMBER)
	 */
	private String getBaseFileNameFromLocation(String location)
		{
			int leftBracketIndex = -1;
			int rightBracketIndex = -1;
			
			// Paths in IFS form, which start with "/", have no member part and give null.
			if (location.startsWith("/")) //$NON-NLS-1$
				return null;
			
			if (-1 == location.indexOf('/'))
				return null;
			
			leftBracketIndex = location.indexOf('(');
			rightBracketIndex = location.indexOf(')');
			
			if ((leftBracketIndex != -1) && (rightBracketIndex != -1))
				{
					// "LIB/FILE(MEMBER)" gives "MEMBER", the member name being used as the
					// container name.
					return location.substring(leftBracketIndex+1, rightBracketIndex);
					
				}
			
			return null;
			
			
		}
	
	/**
	 * Return true if this service program need to be filtered out
	 */
	private boolean checkNeedToFilterOutThisServiceProgram (String thisBoundServiceProgramFullName)
		{
			
			boolean needToFilterOutThisServiceProgram = false;
			
			// Look through the filter list
			for (int i = 0; i < SERVICE_PROGRAM_FILTER.length; i++)
				{
				
					// Only the input is upper-cased, so the entries in the filter list have to
					// stay in upper case.
					if (thisBoundServiceProgramFullName.toUpperCase().startsWith(SERVICE_PROGRAM_FILTER[i]))
						{
							needToFilterOutThisServiceProgram = true;
							break;							
						}					
				}
			
			return needToFilterOutThisServiceProgram;
			
			
		}
	
	/**
	 * If found, return the name of the library that the passed in object is found in the
	 * name of the library list for the connection.
	 */
	private String foundObjectInLibraryList(ISeriesConnection thisConnection, String objectName, String objectType)
		{
		
			ISeriesObject iSeriesObject = null;
			String foundLibraryName = null;
			
			// Try to retrieve it through the library list
			try {
				// A null return and a SystemMessageException both give null, which leaves the
				// caller's "*LIBL" in place.
				iSeriesObject = thisConnection.getISeriesObject(null, LIBL, objectName, objectType);
				if (iSeriesObject != null)
						foundLibraryName = iSeriesObject.getLibraryName();
				  	} 
					catch (SystemMessageException e) 
						{
							// not found return null
							foundLibraryName = null;							
						}
					
			return foundLibraryName;			
			
		}
	
	
	

}
