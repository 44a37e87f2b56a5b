/*
 * Runs a remote syntax check of one SCLM member on a z/OS host and reports problems as markers.
 * execute makes sure a local cached copy exists, takes its extension, and builds syntax-check
 * properties with a syslib list that puts temporary (sandbox) data sets ahead of the original
 * ones. It then resolves the remote system, the file subsystem and the JES subsystem, and calls
 * establishOptions to fill in the job card, compile options, JCL names, feedback data set and
 * extra JCL. Finally it picks the temporary copy of the member when one exists and hands
 * everything to DefaultRemoteSyntaxChecker, along with a map from data set names to display names.
 * Most failures are reported through setRC(8) and an appended message rather than thrown.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck.SCLMCompileOptions;
import com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck.SCLMRemoteSyslibObject;
import com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck.SCLMSyntaxCheckProperties;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.PropertyResolver;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.SyslibResolver;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.ZOSResourceManager;
import com.ibm.etools.zos.subsystem.jes.JESSubSystem;
import com.ibm.ftt.core.language.manager.ILanguage;
import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.resource.utils.PBResourceUtils;
import com.ibm.ftt.resources.core.IPhysicalResourceCoreConstants;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.ZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultRemoteSyntaxChecker;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;
import com.ibm.tpf.connectionmgr.actions.RemoteActionHelper;
import com.ibm.tpf.connectionmgr.errorlist.zOSErrorListConstants;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.SystemStartHere;
import org.eclipse.rse.core.subsystems.ISubSystem;

public class RemoteSyntaxCheckOperation extends SCLMOperation implements
		IPhysicalResourceCoreConstants, ILanguageActionCorrellatorConstants, IzServicesConstants, zOSErrorListConstants {

	/**
	 * Cached local copy of the member. Its file extension decides the language and is pushed onto
	 * the remote resource in establishOptions.
	 */
	private IFile localFile;
	private SCLMFileDescriptor selectedMember = null;
	private SCLMCompileOptions compilerOptions = null;
	private PropertyResolver resolver;
	private IOSImage system;
	private String extension;
	/**
	 * Keyed by real data set name, as built from DSNameResolver.getRealDSName with the member part
	 * cut off. Each value is the temporary partitioned data set that stands in for that real one.
	 */
	private Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources;
	private Vector<String> filesToDownload = new Vector<String>();
	/**
	 * The syslib identifiers as resolved before any sandbox entries are added. saveSyslibToRSEView
	 * and createSandBoxMap read it, so it must be set in execute before either runs. The empty
	 * default makes their loops do nothing.
	 */
	private ZOSResourceIdentifier[] nonSandBoxSyslibResources = new ZOSResourceIdentifier[0];
	/**
	 * Despite the name, keys are temporary or real data set names and values are the names shown
	 * to the user; createSandBoxMap builds it.
	 */
	private HashMap<String,String> sandBoxToRealMap = new HashMap<String, String>();
	/**
	 * Set only by cancel and read by isOperationCancelled.
	 */
	private boolean wasCancelled = false;
	
	/**
	 * Keeps the caller's table itself, so entries the caller adds or removes later are seen by
	 * execute.
	 */
	public RemoteSyntaxCheckOperation(ISCLMLocation location, SCLMFileDescriptor member, Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources){
		super(location);
		selectedMember = member;
		this.tempDatasetResources = tempDatasetResources;
	}
	
	public void execute(IProgressMonitor monitor)
			throws SCLMException, InterruptedException {
		
		// Six units are declared; progress is reported in single units at each stage below.
		monitor.beginTask("", 6);
		localFile = SCLMCacheManager.findOrDownloadMember(selectedMember, false, monitor);
		
		// Without a local copy nothing can be checked, so RC 8 and a message are the whole result.
		if (localFile == null) {
			setRC(8);
			getMessage().append(NLS.getString("RefreshDependenciesOperation.NoLocalCopy", selectedMember.getSCLMName())); //$NON-NLS-1$
			return;
		}
		// Writes a small placeholder under the config project. If creation fails, the
		// CoreException is only printed and the check goes on.
		if (!localFile.exists()) {
			// Need to create the cache file for ZIDE as it relies on the file
			// existing
			try {
				ResourceOperations.createDirs(SCLMTeamPlugin.getConfigProject(), localFile.getFullPath().removeLastSegments(1).toPortableString(), "/"); //$NON-NLS-1$
				IFolder f = SCLMTeamPlugin.getConfigProject().getFolder(SCLMTeamPlugin.getConfigProject().getFullPath());
				IFile file = f.getFile(localFile.getFullPath().lastSegment());
				file.create(new ByteArrayInputStream("SCLM...".getBytes()), true, monitor); //$NON-NLS-1$
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		// get language
		int dotIndex = localFile.getName().lastIndexOf('.');

		// A name with no dot, such as "PAYROLL", skips the whole check and gets RC 8.
		// "PAYROLL.cbl" yields extension "cbl".
		if (dotIndex > -1) {
			extension = localFile.getName().substring(dotIndex+1);

			monitor.setTaskName(NLS.getString("RemoteSyntaxCheckOperation.RemoteSyntaxCheckTask", localFile.getName())); //$NON-NLS-1$
			setRC(0);
			monitor.worked(1);
				
			//create syntax check properties
			SCLMSyntaxCheckProperties syntaxCheckProperties = new SCLMSyntaxCheckProperties();
			compilerOptions = new SCLMCompileOptions();
			syntaxCheckProperties.setCompileOptions(compilerOptions);
			IRemoteSyslibObject syslibObject = SyslibResolver.getRemoteSyslib(selectedMember);
			// When the resolver finds no syslib array, an empty SCLMRemoteSyslibObject is used
			// instead.
			if (syslibObject.getRemoteSyslib() == null)
				syslibObject = new SCLMRemoteSyslibObject();
			
			//save off the non sandbox syslibs
			nonSandBoxSyslibResources = syslibObject.getRemoteSyslib();
			
			// Order matters: sandbox copies come first so they are searched before the originals
			// they shadow.
			syslibObject.setRemoteSyslib(addSandBoxResourcesToSyslib());
			
			monitor.worked(1);
			//create command for invoke syntax check			
			try
			{			
				//get remote system from location
				String locationName = selectedMember.getLocation().toString();
				system = PBResourceUtils.findSystem(locationName, 2);
				if(system == null) {
					setRC(8);
					getMessage().append(NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure", locationName)); //$NON-NLS-1$
					throw new SCLMException(4, NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure", locationName)); //$NON-NLS-1$
				}
				
				// Assumes the found system is a z/OS image; any ClassCastException lands in the
				// catch below.
				MVSFileSubSystem filesubSystem = (MVSFileSubSystem) PBResourceMvsUtils.getFileSubSystem((IZOSSystemImage) system);
	
				resolver = new PropertyResolver(filesubSystem);
	
				JESSubSystem jesSubSystem = getJMSubSystem(system);
				if (jesSubSystem == null) {
					setRC(8);
					getMessage().append(NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure", locationName)); //$NON-NLS-1$
					throw new SCLMException(4, NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure", locationName)); //$NON-NLS-1$
				}
				
				// The JES subsystem is connected here if needed, before the checker runs.
				if(!jesSubSystem.isConnected()) {
					jesSubSystem.connect(null, false);
				}
			}
			catch (Exception ec) {
				ec.printStackTrace();
				setRC(8);
				getMessage().append(ec.getClass().getName() + "\n" + ec.getMessage()); //$NON-NLS-1$
				return;
			}
			
			syntaxCheckProperties.setSyslib(syslibObject);

			monitor.worked(1);

			DefaultRemoteSyntaxChecker defaultRemoteSyntaxChecker = new DefaultRemoteSyntaxChecker();
			try {
				
				// A first value only; establishOptions replaces it for COBOL and PL/I members.
				syntaxCheckProperties.setErrorFeedbackQualifier(system.getUserId().toUpperCase());
	
				// This lookup by the SCLM member serves only to read properties. The resource that
				// is actually checked is chosen again below.
				IZOSResource physicalResource = ZOSResourceManager.findPhysicalResource(system,selectedMember);
				
				// Needs system and resolver, both set above. Any RC it sets stops the check before
				// markers are touched.
				establishOptions(physicalResource, syntaxCheckProperties, compilerOptions);
				if (getRC() != 0)
					return;
	
				ILanguageManager langManager = LanguageManagerFactory.getSingleton();
				String language = langManager.getExtensionLanguage(localFile);
				// Language here comes from the local file's extension; groups other than COBOL and
				// PL/I leave the language unset.
				if(langManager.matches(language, ILanguageActionCorrellatorConstants.CobolLanguageGroup))
				{
					syntaxCheckProperties.setLang("COBOL"); //$NON-NLS-1$
				}
				else if(langManager.matches(language, ILanguageActionCorrellatorConstants.PliLanguageGroup))
				{					
					syntaxCheckProperties.setLang("PLI"); //$NON-NLS-1$
				}
				
				String realname = DSNameResolver.getRealDSName(selectedMember,true);
				// "PRJ.DEV.COBOL(MEM)" becomes "PRJ.DEV.COBOL". A name without "(" makes substring
				// throw, which the catch turns into RC 8.
				realname = realname.substring(0,realname.indexOf("(")); //$NON-NLS-1$
				IZOSResource realSandboxDSResource = tempDatasetResources.get(realname);
				physicalResource = null;
				// Prefers the member in the temporary data set, e.g. "TEMP.DS(MEM)", and falls
				// back to the real data set when no temporary copy or member is found.
				if (realSandboxDSResource != null) {
					String tempDSandMember = realSandboxDSResource.getResourceIdentifier().getDataSetName();
					tempDSandMember = tempDSandMember + "(" + selectedMember.getMemberName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
					physicalResource = ZOSResourceManager.findPhysicalResource(system,tempDSandMember);
				}
				if (physicalResource == null) {
					String tempDSandMember = realname;
					tempDSandMember = tempDSandMember + "(" + selectedMember.getMemberName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
					physicalResource = ZOSResourceManager.findPhysicalResource(system,tempDSandMember);
				}
				
				//set compiler options to system properties
				syntaxCheckProperties.setCompileOptions(compilerOptions);
				
				sandBoxToRealMap = createSandBoxMap();
				
				// Old zOS problem markers for this location and all problem markers in the config
				// project are removed first, so only this run's results remain.
				RemoteActionHelper.removeMarkersForFolder(location.toString(), "", "com.ibm.tpf.connectionmgr.zOSProblemMarker"); //$NON-NLS-1$ //$NON-NLS-2$
				SCLMTeamPlugin.getConfigProject().deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
				
				// The resolver ID and the name map let the checker relate reported data set names
				// back to what the user sees.
				defaultRemoteSyntaxChecker.invokeSyntaxCheckOperation(physicalResource,
					syntaxCheckProperties, "com.ibm.etools.team.sclm.bwb.sclmzservices.markers.RemoteResolver", sandBoxToRealMap, monitor);
				
			}
			catch (Exception e) {
				setRC(8);
				getMessage().append(e.getClass().getName() + "\n" + e.getMessage()); //$NON-NLS-1$
				return;
			}

			monitor.worked(1);

		} else {
			setRC(8);
			getMessage().append(NLS.getString("RemoteSyntaxCheckOperation.NoZIDEextension")); //$NON-NLS-1$
		}
	}
	
	/**
	 * Works only for data set members with a known language, and only COBOL and PL/I are handled.
	 * Every other case sets RC 8, which execute checks right after the call.
	 */
	private void establishOptions(IZOSResource resource, SCLMSyntaxCheckProperties properties, 
			SCLMCompileOptions compileOptionsObject){
		if(resource instanceof IZOSDataSetMember){
			IZOSDataSetMember zRes = (IZOSDataSetMember)resource;
			boolean dbrmDefined = false;
			// Casts to the concrete ZOSResource to reach the MVS resource.
			IMVSResource mRes = ((ZOSResource)resource).getMvsResource();
			
			//now that we are setting the extension to be the when downloading a file for a sandbox, we need to set it 
			//there is a dependency on the extension on IZOSResource by DefaultRemoteSyntaxChecker.
			mRes.setExtension(extension);
			
			ILanguageManager langManager = LanguageManagerFactory.getSingleton();
			ILanguage language = langManager.getLanguage(zRes);
			if(language != null){	
				String jobcard = getPropertyOrOverride(zRes, "JOBCARD"); //$NON-NLS-1$
				
				// A missing job card stops here, before any property is set.
				if( jobcard == null) {
					setRC(8);
					getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextensionUseRSE", zRes.getName())); //$NON-NLS-1$
					return;
				}
				
				// The test is for "<JOBNAME> " with a trailing space. For user "ibmuser" the name
				// becomes "IBMUSERA".
				if(jobcard.toUpperCase().indexOf("<JOBNAME> ")>-1) //$NON-NLS-1$
					jobcard = RefreshDependenciesOperation.substitutionHandler(jobcard, "<jobname>", system.getUserId().toUpperCase()+"A"); //$NON-NLS-1$ //$NON-NLS-2$
				
				properties.setJobCard(jobcard);

				String compileOptions = language.getCompileOptions(resource);
				
				// Normalised to empty so the options can be appended to below.
				if(compileOptions == null)
					compileOptions = ""; //$NON-NLS-1$
				
				if(langManager.matches(language.getName(), ILanguageActionCorrellatorConstants.CobolLanguageGroup))
				{			
					String useCICS = getPropertyOrOverride(zRes, "COBOL.CICS.USECICS"); //$NON-NLS-1$
					// Options are appended only when not already present. Starting from "" this
					// gives " CICS LIB".
					if(useCICS.equalsIgnoreCase("TRUE")){ //$NON-NLS-1$
						compileOptionsObject.setInvokeCICSTranslator(true);
						if(compileOptions.indexOf("CICS")<=-1) //$NON-NLS-1$
							compileOptions = compileOptions+" CICS"; //$NON-NLS-1$
						if(compileOptions.indexOf("LIB")<=-1) //$NON-NLS-1$
							compileOptions = compileOptions+" LIB"; //$NON-NLS-1$
					}else if(useCICS.equalsIgnoreCase("FALSE")){ //$NON-NLS-1$
						compileOptionsObject.setInvokeCICSTranslator(false);
					}
					String useDB2 = getPropertyOrOverride(zRes, "COBOL.DB2.USEDB2"); //$NON-NLS-1$
					if(useDB2.equalsIgnoreCase("TRUE")){ //$NON-NLS-1$
						compileOptionsObject.setInvokeDB2Processor(true);
						if(compileOptions.indexOf("SQL")<=-1) //$NON-NLS-1$
							compileOptions = compileOptions+" SQL"; //$NON-NLS-1$
						// LIB is appended here only when the CICS branch has not already handled
						// it. For example, "RENT" with DB2 on and CICS off becomes "RENT SQL LIB".
						if(compileOptions.indexOf("LIB")<=-1 && !useCICS.equalsIgnoreCase("TRUE")) //$NON-NLS-1$ //$NON-NLS-2$
							compileOptions = compileOptions+" LIB"; //$NON-NLS-1$
						String dbrmLocation = compileOptionsObject.getDB2DBRMLIB();
						dbrmLocation = getPropertyOrOverride(zRes, "COBOL.DB2.DBRMLOCATION"); //$NON-NLS-1$
						// A DBRM location with "<HLQ>" replaced by the upper-cased user ID is used
						// as given, and dbrmDefined stops the temporary DBRMLIB DD from being
						// generated below.
						if(dbrmLocation!=null && dbrmLocation.length()>0){
							dbrmLocation = RefreshDependenciesOperation.substitutionHandler(dbrmLocation, "<HLQ>", system.getUserId().toUpperCase()); //$NON-NLS-1$
							compileOptionsObject.setDB2DBRMLIB(dbrmLocation);
							dbrmDefined = true;
						}					
					}else if(useDB2.equalsIgnoreCase("FALSE")){ //$NON-NLS-1$
						compileOptionsObject.setInvokeDB2Processor(false);
					}
					//establish JCL STEP and PROC NAMES
					String stepName = language.getCompileStepName(zRes);
					// Step name from the language definition first, then from the property. Only
					// the first comma-separated entry is kept, so "COBOL,LKED" becomes "COBOL".
					if(stepName ==null){
						stepName = getPropertyOrOverride(zRes, "COBOL.COMPILE.DATASETNAME");  //$NON-NLS-1$
					}
					String procName = getPropertyOrOverride(zRes, "COBOL.COMPILE.MAINMODULE"); //$NON-NLS-1$
					System.out.println(stepName);
					stepName = stepName.split(",")[0]; //$NON-NLS-1$
					properties.setJCLStepName(stepName);
					properties.setJCLProcedureName(procName);
					
					String feedBackDSName = getPropertyOrOverride(zRes, "COBOL.COMPILE.XMLOUTPUT"); //$NON-NLS-1$
					// An empty or missing setting defaults to USERID.ERRMSG. "<HLQ>.XML.ERR" for
					// user ibmuser becomes "IBMUSER.XML.ERR".
					if(feedBackDSName ==null || feedBackDSName.length()==0){
						feedBackDSName = system.getUserId().toUpperCase() + ".ERRMSG"; //$NON-NLS-1$
					}
					feedBackDSName = RefreshDependenciesOperation.substitutionHandler(feedBackDSName, "<HLQ>", system.getUserId().toUpperCase()); //$NON-NLS-1$
					properties.setErrorFeedbackQualifier(feedBackDSName);
					
					String additionalJCL = getPropertyOrOverride(zRes, "COBOL.COMPILE.ADDITIONALJCL"); //$NON-NLS-1$
					// With DB2 on but no DBRM location, a DD for a passed temporary &&DBRM library
					// is put in front of any extra JCL. Its step prefix comes from the step name,
					// e.g. "//COBOL.DBRMLIB".
					if(useDB2.equalsIgnoreCase("TRUE") && !dbrmDefined){ //$NON-NLS-1$
						String dd = "//"+stepName+".DBRMLIB   DD DISP=(,PASS),DSN=&&DBRM(TEMPNAME),\n"; //$NON-NLS-1$ //$NON-NLS-2$
						dd += "// SPACE=(TRK,(15,30,2),RLSE),UNIT=SYSALLDA,\n"; //$NON-NLS-1$
						dd += "// DCB=(LRECL=80,BLKSIZE=0,DSORG=PO,RECFM=FB),\n"; //$NON-NLS-1$
						dd += "// DSNTYPE=LIBRARY\n"; //$NON-NLS-1$
						additionalJCL = dd + additionalJCL;
					}
					properties.setAdditionalJCL(additionalJCL);

						// Stores the original syslib names as an override of the copy-library
						// property.
						saveSyslibToRSEView(properties, zRes, "COBOL.COMPILE.COPYLIBRARIES"); //$NON-NLS-1$
				}
				else if(langManager.matches(language.getName(), ILanguageActionCorrellatorConstants.PliLanguageGroup))
				{
					// PL/I always gets XINFO(XML) first, so an empty option string becomes
					// "XINFO(XML) " before the CICS and SQL preprocessor options are appended.
					if(compileOptions != null && !compileOptions.equals(""))
						compileOptions = "XINFO(XML) " + compileOptions; //$NON-NLS-1$
					else
						compileOptions = "XINFO(XML) "; //$NON-NLS-1$
					
					String useCICS = getPropertyOrOverride(zRes, "PLI.CICS.USECICS"); //$NON-NLS-1$
					if(useCICS.equalsIgnoreCase("TRUE")){ //$NON-NLS-1$
						compileOptionsObject.setInvokeCICSTranslator(true);
						// Same append-if-absent rule as the COBOL branch, using the PL/I forms
						// SYSTEM(CICS) and PP(MACRO,CICS).
						if(compileOptions.indexOf("SYSTEM(CICS)")<=-1) //$NON-NLS-1$
							compileOptions = compileOptions+" SYSTEM(CICS)"; //$NON-NLS-1$
						if(compileOptions.indexOf("PP(MACRO,CICS)")<=-1) //$NON-NLS-1$
							compileOptions = compileOptions+" PP(MACRO,CICS)"; //$NON-NLS-1$
					}else if(useCICS.equalsIgnoreCase("FALSE")){ //$NON-NLS-1$
						compileOptionsObject.setInvokeCICSTranslator(false);
					}
					String useDB2 = getPropertyOrOverride(zRes, "PLI.DB2.USEDB2"); //$NON-NLS-1$
					if(useDB2.equalsIgnoreCase("TRUE")){ //$NON-NLS-1$
						compileOptionsObject.setInvokeDB2Processor(true);
						if(compileOptions.indexOf("PP(SQL)")<=-1) //$NON-NLS-1$
							compileOptions = compileOptions+" PP(SQL)"; //$NON-NLS-1$
						String dbrmLocation = getPropertyOrOverride(zRes, "PLI.DB2.DBRMLOCATION"); //$NON-NLS-1$
						if(dbrmLocation!=null && dbrmLocation.length()>0){
							dbrmLocation = RefreshDependenciesOperation.substitutionHandler(dbrmLocation, "<HLQ>", system.getUserId().toUpperCase()); //$NON-NLS-1$
							compileOptionsObject.setDB2DBRMLIB(dbrmLocation);
							dbrmDefined = true;
						}			
					}else if(useDB2.equalsIgnoreCase("FALSE")){ //$NON-NLS-1$
						compileOptionsObject.setInvokeDB2Processor(false);
					}
					
					String procName = getPropertyOrOverride(zRes, "PLI.COMPILE.MAINMODULE"); //$NON-NLS-1$
					String stepName = language.getCompileStepName(zRes);
					if(stepName ==null){
						stepName = getPropertyOrOverride(zRes, "PLI.COMPILE.DATASETNAME");  //$NON-NLS-1$
					}
					stepName = stepName.split(",")[0]; //$NON-NLS-1$
					properties.setJCLProcedureName(procName);
					properties.setJCLStepName(stepName);					
					
					String feedBackDSName = getPropertyOrOverride(zRes, "PLI.COMPILE.XMLOUTPUT"); //$NON-NLS-1$
					if(feedBackDSName ==null || feedBackDSName.length()==0){
						feedBackDSName = system.getUserId().toUpperCase() + ".ERRMSG"; //$NON-NLS-1$
					}
					feedBackDSName = RefreshDependenciesOperation.substitutionHandler(feedBackDSName, "<HLQ>", system.getUserId().toUpperCase()); //$NON-NLS-1$
					properties.setErrorFeedbackQualifier(feedBackDSName);
					
					String additionalJCL = getPropertyOrOverride(zRes, "PLI.COMPILE.ADDITIONALJCL"); //$NON-NLS-1$
					// Same temporary DBRMLIB DD as for COBOL, prefixed with the PL/I step name.
					if(useDB2.equalsIgnoreCase("TRUE")&& !dbrmDefined){ //$NON-NLS-1$
						String dd = "//"+stepName+".DBRMLIB   DD DISP=(,PASS),DSN=&&DBRM(TEMPNAME),\n"; //$NON-NLS-1$ //$NON-NLS-2$
						dd += "// SPACE=(TRK,(15,30,2),RLSE),UNIT=SYSALLDA,\n"; //$NON-NLS-1$
						dd += "// DCB=(LRECL=80,BLKSIZE=0,DSORG=PO,RECFM=FB),\n"; //$NON-NLS-1$
						dd += "// DSNTYPE=LIBRARY\n"; //$NON-NLS-1$
						additionalJCL = dd + additionalJCL;
					}
					properties.setAdditionalJCL(additionalJCL);
					
					//SaveSylibToRSEView
					saveSyslibToRSEView(properties, zRes, "PLI.COMPILE.INCLIBRARIES"); //$NON-NLS-1$
				}
				else
				{
					setRC(8);
					getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextension")); //$NON-NLS-1$
					return;
				}	
				// Reached only after the COBOL or PL/I branch; every other path has returned or
				// set RC 8.
				compileOptionsObject.setCompileOptions(compileOptions);
			}
			else{
				setRC(8);
				getMessage().append(NLS.getString("RefreshDependenciesOperation.NoExtensionzIDE")); //$NON-NLS-1$
			}
		}else{
			setRC(8);
			getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextension")); //$NON-NLS-1$
		}
	}
	
	/**
	 * Joins the original syslib data set names with single spaces. "A.COPY" and "B.COPY" give
	 * "A.COPY B.COPY", and an empty list gives "".
	 */
	private void saveSyslibToRSEView(SCLMSyntaxCheckProperties properties, IZOSDataSetMember zRes, String key){
		String syslibs = ""; //$NON-NLS-1$
		for(ZOSResourceIdentifier s:nonSandBoxSyslibResources ){
			syslibs = syslibs+ s.getDataSetName()+ " "; //$NON-NLS-1$
		}
		resolver.setOverride(zRes, key, syslibs.trim());
	}
	
	/**
	 * Delegates to resolver, which is only created in execute, so this must not be called before
	 * that point.
	 */
	private String getPropertyOrOverride(IZOSDataSetMember res, String propertyName){
		return resolver.getPropertyOrOverride(res, propertyName);
	}

	/**
	 * Disconnects the inherited connection, records the cancellation and RC 8, and always ends by
	 * throwing InterruptedException.
	 */
	public void cancel() throws InterruptedException {
		con.disconnect();
		wasCancelled = true;		
		setRC(8);
		throw new InterruptedException(NLS.getString("Common.OperationCancelled")); //$NON-NLS-1$	
	}
	
	
	/**
	 * Scans RSE hosts of the z/OS system type whose alias matches the system name, ignoring case.
	 * It returns the first JESSubSystem of the first such host that has one, otherwise null.
	 */
	private JESSubSystem getJMSubSystem(IOSImage system){
		if(system==null)
			return null;

		JESSubSystem con = null;
		IHost[] connections = SystemStartHere.getConnections();

		for(int i =0;i<connections.length;i++)
		{
			if(connections[i].getSystemType().getId().equals("com.ibm.etools.zos.system")) //$NON-NLS-1$
			{
				if(connections[i].getAliasName().equalsIgnoreCase(system.getName()))
				{					
					ISubSystem[] subsystems = connections[i].getSubSystems();
					for(int j =0; j<subsystems.length;j++)
					{
						if(subsystems[j] instanceof JESSubSystem){
							return (JESSubSystem) subsystems[j];						
						}
					}
				}
			}
		}
		return con;
	}
	
	/**
	 * Builds the sandbox-first syslib list. With originals [A, B] and a temporary copy only for B,
	 * the result is [tempB, A, B]. Matching is by exact data set name against the table keys.
	 */
	private ZOSResourceIdentifier[] addSandBoxResourcesToSyslib() {
		ArrayList<IZOSResourceIdentifier> newSyslibResources = new ArrayList<IZOSResourceIdentifier>();
		for(IZOSResourceIdentifier res:nonSandBoxSyslibResources){
			String syslibDSname = res.getDataSetName();
			if (tempDatasetResources.containsKey(syslibDSname)) {
				newSyslibResources.add(tempDatasetResources.get(syslibDSname).getResourceIdentifier());
			}
		}
		for(ZOSResourceIdentifier res:nonSandBoxSyslibResources){
			newSyslibResources.add(res);
		}
		
		return newSyslibResources.toArray(new ZOSResourceIdentifier[newSyslibResources.size()]);
	}
	
	/**
	 * Maps each temporary data set name, and each original syslib name, to a display name. Entries
	 * are prefixed "project:projdef:" unless the SCLM name's first qualifier equals the project
	 * and the project equals projdef. With project and projdef "PRJ", "PRJ.DEV.COBOL" shows as is;
	 * with projdef "ALT" it shows as "PRJ:ALT:PRJ.DEV.COBOL".
	 */
	private HashMap<String,String> createSandBoxMap(){
		String project = selectedMember.getProjectName();
		String projdef = selectedMember.getProjDef();
		String prefix = project+":"+projdef+":"; //$NON-NLS-1$ //$NON-NLS-2$
		HashMap<String,String> sandboxMap = new HashMap<String, String>(tempDatasetResources.size());
		//sandbox mapping
		Iterator<String> i = tempDatasetResources.keySet().iterator();
		while(i.hasNext()){
			String dsn = i.next();
			String realdsn = tempDatasetResources.get(dsn).getResourceIdentifier().getDataSetName();
			// The real name, which is the table key, is resolved, but the map entry is keyed by
			// the temporary data set name. Temporary sets whose name does not resolve get no
			// entry.
			String sclmdsn = DSNameResolver.getSCLMName(location, project, projdef, dsn);
			if(sclmdsn != null){
				int qualLen = sclmdsn.indexOf(".");
				String qual = ""; //$NON-NLS-1$
				if(qualLen > -1){
					qual = sclmdsn.substring(0, qualLen);
				}
				String showname = qual.equals(project) && project.equals(projdef) ? sclmdsn : prefix + sclmdsn; 
				sandboxMap.put(realdsn, showname);
			}
		}
		//non sandbox mapping
		for(ZOSResourceIdentifier res:nonSandBoxSyslibResources){			
			String realdsn = res.getDataSetName();
			String sclmdsn = DSNameResolver.getSCLMName(location, project, projdef, realdsn);
			if(sclmdsn != null){
				int qualLen = sclmdsn.indexOf(".");
				String qual = ""; //$NON-NLS-1$
				if(qualLen > -1){
					qual = sclmdsn.substring(0, qualLen);
				}
				String showname = qual.equals(project) && project.equals(projdef) ? sclmdsn : prefix + sclmdsn; //real ds name so we are good
				sandboxMap.put(realdsn, showname);
			}else{
				sandboxMap.put(realdsn, prefix + realdsn);
			}
		}
		
		return sandboxMap;
	}
	
	/**
	 * Returns the same table given to the constructor, not a copy.
	 */
	public Hashtable<String, IZOSPartitionedDataSet> getTempDatasetResources() {
		return this.tempDatasetResources;
	}

	public Vector<String> getFilesToDownload() {
		return filesToDownload;
	}
	
	public boolean isOperationCancelled() {
		return wasCancelled;
	}
}
