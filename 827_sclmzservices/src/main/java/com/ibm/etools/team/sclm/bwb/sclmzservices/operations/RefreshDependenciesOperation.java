/*
 * Works out which copybooks or include members one SCLM member depends on, by running a remote
 * dependency scan and mapping sandbox temporary data sets to their real names. execute first makes
 * sure a local cached copy exists, then builds syntax-check properties and a syslib list that puts
 * sandbox data sets ahead of the real ones. Next it resolves the z/OS system and its JES
 * subsystem, fills in the job card and compile options through establishOptions, and scans the
 * sandbox copy of the member if there is one. The results are rewritten to real data set names and
 * stored in the cache. Most failures inside execute end as RC 8 with a message appended, not as a
 * thrown exception, and the getters only hold results after execute has run.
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
import com.ibm.etools.zos.system.ZOSSystemType;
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
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultGetDependencies;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.SystemStartHere;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * One instance handles one member; its fields carry state between the steps of execute, so each
 * instance should run execute once.
 */
public class RefreshDependenciesOperation
		extends SCLMOperation
		implements IzServicesConstants, IPhysicalResourceCoreConstants, ILanguageActionCorrellatorConstants {

	/**
	 * Cached workspace copy of the member; its file extension drives the language choice and the
	 * extension set on the MVS resource.
	 */
	private IFile localFile;
	private SCLMFileDescriptor selectedMember = null;
	private Vector<String> dependencies = new Vector<String>();
	
	/**
	 * Built in execute, then changed in place by establishOptions (CICS, DB2, DBRM library and
	 * option string) before the dependency scan reads it.
	 */
	private SCLMCompileOptions compilerOptions = null;
	/**
	 * Created in execute from the MVS file subsystem; establishOptions and saveSyslibToRSEView
	 * need it, so they must not run before that point.
	 */
	private PropertyResolver resolver;
	private IOSImage system;
	private String extension;
	/**
	 * Maps a real data set name, without a member, to the sandbox temporary partitioned data set
	 * that stands in for it.
	 */
	private Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources;
	/**
	 * Dependencies that were not found in a sandbox data set; removeDependenciesFoundInSandbox
	 * rebuilds it on each run.
	 */
	private Vector<String> filesToDownload = new Vector<String>();
	/**
	 * Syslib entries as SyslibResolver returned them, before sandbox data sets are added;
	 * saveSyslibToRSEView writes these names back as a property override.
	 */
	private ZOSResourceIdentifier[] nonSandBoxSyslibResources = new ZOSResourceIdentifier[0];
	private boolean wasCancelled = false;


	/**
	 * The caller's hashtable is kept by reference, not copied, so getTempDatasetResources returns
	 * that same map.
	 */
	public RefreshDependenciesOperation(ISCLMLocation location, SCLMFileDescriptor member, Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources) {
		super(location);
		this.selectedMember = member;
		this.tempDatasetResources = tempDatasetResources;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		// The task is given a budget of 6 units, and execute reports progress in steps of 1.
		monitor.beginTask("", 6);
		localFile = SCLMCacheManager.findOrDownloadMember(selectedMember, false, monitor);
		// Without a local copy there is no extension to pick a language from, so the run stops
		// with RC 8.
		if (localFile == null) {
			setRC(8);
			getMessage().append(NLS.getString("RefreshDependenciesOperation.NoLocalCopy", selectedMember.getSCLMName())); //$NON-NLS-1$
			return;
		}
		// If the cached file is not on disk, a small placeholder file is created in the config
		// project so the name exists locally; a CoreException here is only printed.
		if (! localFile.exists()) {
			try {
				ResourceOperations.createDirs(SCLMTeamPlugin.getConfigProject(), localFile.getFullPath().removeLastSegments(1).toPortableString(), "/"); //$NON-NLS-1$
				IFolder f = SCLMTeamPlugin.getConfigProject().getFolder(SCLMTeamPlugin.getConfigProject().getFullPath());
				IFile file = f.getFile(localFile.getFullPath().lastSegment());
				file.create(new ByteArrayInputStream("SCLM...".getBytes()), true, monitor); //$NON-NLS-1$
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		// The extension is the text after the last dot, so "PAYROLL.cbl" gives "cbl"; a name with
		// no dot falls through to the else branch and ends with RC 8.
		int dotIndex = localFile.getName().lastIndexOf('.');
		if (dotIndex > -1) {
			extension = localFile.getName().substring(dotIndex+1);

			monitor.setTaskName(NLS.getString("RefreshDependenciesOperation.GetDependencies", localFile.getName())); //$NON-NLS-1$

			setRC(0);
			monitor.worked(1);
			//create properties that are used to determine mainframe environment parameters
			SCLMSyntaxCheckProperties syntaxCheckProperties = new SCLMSyntaxCheckProperties();
			compilerOptions = new SCLMCompileOptions();
			syntaxCheckProperties.setCompileOptions(compilerOptions);
			IRemoteSyslibObject syslibObject = SyslibResolver.getRemoteSyslib(selectedMember);
			// A null or empty syslib is replaced by a fresh SCLMRemoteSyslibObject.
			if (syslibObject.getRemoteSyslib() == null || syslibObject.getRemoteSyslib().length == 0) {
				syslibObject = new SCLMRemoteSyslibObject();
			}
			// The unaltered list is saved first, because addSandBoxResourcesToSyslib reads this
			// field to build the combined list.
			nonSandBoxSyslibResources = (ZOSResourceIdentifier[]) syslibObject.getRemoteSyslib();
			// The cast through Object bridges the two ZOSResourceIdentifier types from different
			// packages.
			syslibObject.setRemoteSyslib(
					(com.ibm.ftt.resources.zos.zosfactory.ZOSResourceIdentifier[]) (Object) addSandBoxResourcesToSyslib()
					);

			monitor.worked(1);

			//need to resolve filesubsystem related to the selectedMember
			try {
				String locationName = selectedMember.getLocation().toString();
				system = PBResourceUtils.findSystem(locationName, 2);
				if (system == null) {
					setRC(8);
					getMessage().append(NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure", locationName)); //$NON-NLS-1$
					// Both SCLMException throws in this block are caught by the catch below, so
					// the caller still sees RC 8, plus the exception class and text appended after
					// the message already added here.
					throw new SCLMException(4, NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure", locationName)); //$NON-NLS-1$
				}
				MVSFileSubSystem filesubSystem = (MVSFileSubSystem)(Object) PBResourceMvsUtils.getFileSubSystem((IZOSSystemImage) system);
				resolver = new PropertyResolver(filesubSystem);
				JESSubSystem jesSubSystem = getJMSubSystem(system);
				if (jesSubSystem == null) {
					setRC(8);
					getMessage().append(NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure", locationName)); //$NON-NLS-1$
					throw new SCLMException(4, NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure", locationName)); //$NON-NLS-1$
				}
				// The JES subsystem is connected on demand, since the dependency scan is not
				// started until later.
				if (jesSubSystem.isConnected()==false){
					jesSubSystem.connect(null, false);
				}
			}catch (Exception ec){
				ec.printStackTrace();
				setRC(8);
				getMessage().append(ec.getClass().getName()+"\n"+ec.getMessage()); //$NON-NLS-1$
				return;
			}

			syntaxCheckProperties.setSyslib(syslibObject);

			monitor.worked(1);

			DefaultGetDependencies defaultGetDependencies = new DefaultGetDependencies();
			try {
				// The user id, upper-cased, is only a default; establishOptions replaces it with
				// the language's feedback data set name.
				syntaxCheckProperties.setErrorFeedbackQualifier(system.getUserId().toUpperCase());
				IZOSResource physicalResource = ZOSResourceManager.findPhysicalResource(system, selectedMember);
				establishOptions(physicalResource, syntaxCheckProperties,compilerOptions);
				// establishOptions reports its problems through setRC instead of throwing, so this
				// check is the only thing that stops a scan with incomplete properties.
				if (getRC() != 0) {
					return;
				}
				ILanguageManager langManager = LanguageManagerFactory.getSingleton();
				String language = langManager.getExtensionLanguage(localFile);
				boolean cobolResource = false;
				boolean pliResource = false;
				// These flags are passed on to setSavedDependencies; a language in neither group
				// leaves both false.
				if (langManager.matches(language, CobolLanguageGroup)) {
					cobolResource = true;
					syntaxCheckProperties.setLang("COBOL");
				} else if (langManager.matches(language, PliLanguageGroup)) {
					pliResource = true;
					syntaxCheckProperties.setLang("PLI");
				}
				
				//Use the member in the sandbox temporary data set if one exists for the real data set,
				//otherwise use the member in the real data set
				String realname = DSNameResolver.getRealDSName(selectedMember, true);
				// This strips the member part, so "USER.COBOL(PROG)" becomes "USER.COBOL"; a name
				// with no "(" makes substring throw, and the catch below turns that into RC 8.
				realname = realname.substring(0, realname.indexOf("("));
				IZOSResource realSandboxDSResource = tempDatasetResources.get(realname);
				// The lookup from the earlier call is cleared, so the null test below decides
				// between the sandbox member and the real member.
				physicalResource = null;
				
				//Real name matches sandbox temp resource, so use the IZOSResource associated with it
				if (realSandboxDSResource != null) {
					String tempDSandMember = realSandboxDSResource.getResourceIdentifier().getDataSetName();
					tempDSandMember += "(" + selectedMember.getMemberName() + ")";
					physicalResource = ZOSResourceManager.findPhysicalResource(system, tempDSandMember);
				}
				// Falls back to the real data set when there is no sandbox data set, or when it
				// has no resource for this member.
				if (physicalResource == null) {
					String tempDSandMember = realname;
					tempDSandMember += "(" + selectedMember.getMemberName() + ")";
					physicalResource = ZOSResourceManager.findPhysicalResource(system, tempDSandMember);
				}
				syntaxCheckProperties.setCompileOptions(compilerOptions);
				dependencies = defaultGetDependencies.getDependencies(physicalResource,
						syntaxCheckProperties, monitor);
				
				// This has to run before caching, so the saved dependencies use real data set
				// names, not temporary ones.
				removeDependenciesFoundInSandbox();
				
				SCLMCacheManager.setSavedDependencies(localFile, dependencies,cobolResource,pliResource);
				
			}catch (Exception e){
				e.printStackTrace();
				setRC(8);
				getMessage().append(e.getClass().getName()+"\n"+e.getMessage()); //$NON-NLS-1$
				return;
			}

			monitor.worked(1);


		}else{
			setRC(8);
			getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextension")); //$NON-NLS-1$
		}
	}


	/**
	 * Only data set members are handled, and the cast assumes every IZOSDataSetMember is also a
	 * ZOSResource; any other resource type gives RC 8 with the NoZIDEextension message.
	 */
	private void establishOptions(IZOSResource resource, SCLMSyntaxCheckProperties properties,SCLMCompileOptions compileOptionsObject) {
		if (resource instanceof IZOSDataSetMember) {
			IZOSDataSetMember zRes = (IZOSDataSetMember) resource;
    		IMVSResource mRes = ((ZOSResource) resource).getMvsResource();
    		boolean dbrmDefined = false;
    		// The local file extension is set on the MVS resource before the language lookup
    		// below.
    		mRes.setExtension(extension);
    		ILanguageManager langManager = LanguageManagerFactory.getSingleton();
    		ILanguage language = langManager.getLanguage(zRes);
    		// A member with no language mapping gives RC 8 with the NoExtensionzIDE message, and
    		// no properties are set.
    		if (language != null) {
    			String jobcard = getPropertyOrOverride(zRes, "JOBCARD"); //$NON-NLS-1$
    			if (jobcard == null) {
    				setRC(8);
    				getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextensionUseRSE", zRes.getName())); //$NON-NLS-1$
    				return;
    			}
    			// The replacement only happens when "<JOBNAME> " with a trailing space appears, in
    			// any case; a user id of "ibmuser" gives the job name "IBMUSERA".
    			if (jobcard.toUpperCase().indexOf("<JOBNAME> ")>-1) {//$NON-NLS-1$
    				jobcard = substitutionHandler(jobcard, "<jobname>", system.getUserId().toUpperCase() + "A");  //$NON-NLS-1$//$NON-NLS-2$
    			}
    			properties.setJobCard(jobcard);
    			String compileOptions = language.getCompileOptions(resource);
    			if (compileOptions == null) {
    				compileOptions = ""; //$NON-NLS-1$
    			}
    			if (langManager.matches(language.getName(), CobolLanguageGroup)) {
    				// With USECICS true, an empty option string becomes " CICS LIB"; a value other
    				// than true or false leaves the translator flag as it was.
    				String useCICS = getPropertyOrOverride(zRes, "COBOL.CICS.USECICS"); //$NON-NLS-1$
    				if (useCICS.equalsIgnoreCase(Boolean.TRUE.toString())) {
    					compileOptionsObject.setInvokeCICSTranslator(true);
    					if (compileOptions.indexOf("CICS") <= -1) { //$NON-NLS-1$
    						compileOptions += " CICS"; //$NON-NLS-1$
    					}
    					if (compileOptions.indexOf("LIB") <= -1) { //$NON-NLS-1$
    						compileOptions += " LIB"; //$NON-NLS-1$
    					}
    				} else if (useCICS.equalsIgnoreCase(Boolean.FALSE.toString())) {
    					compileOptionsObject.setInvokeCICSTranslator(false);
    				}
    				String useDB2 = getPropertyOrOverride(zRes, "COBOL.DB2.USEDB2"); //$NON-NLS-1$
    				if (useDB2.equalsIgnoreCase(Boolean.TRUE.toString())) {
    					compileOptionsObject.setInvokeDB2Processor(true);
    					if (compileOptions.indexOf("SQL") <= -1) { //$NON-NLS-1$
    						compileOptions += " SQL"; //$NON-NLS-1$
    					}
    					// LIB is added at most once; when CICS is also on, the CICS branch has
    					// already added it.
    					if (compileOptions.indexOf("LIB") <= -1 && ! useCICS.equalsIgnoreCase(Boolean.TRUE.toString())) { //$NON-NLS-1$
    						compileOptions += " LIB"; //$NON-NLS-1$
    					}
    					String dbrmLocation = compileOptionsObject.getDB2DBRMLIB();
    					dbrmLocation = getPropertyOrOverride(zRes, "COBOL.DB2.DBRMLOCATION"); //$NON-NLS-1$
    					// Only a non-empty DBRM location counts, and it gets its "<HLQ>" replaced
    					// by the upper-cased user id; dbrmDefined later controls whether a
    					// temporary DBRMLIB DD is generated.
    					if (dbrmLocation != null && dbrmLocation.length() > 0) {
    						dbrmLocation = substitutionHandler(dbrmLocation, "<HLQ>", system.getUserId().toUpperCase()); //$NON-NLS-1$
    						compileOptionsObject.setDB2DBRMLIB(dbrmLocation);
    						dbrmDefined = true;
    					}
    				} else if (useDB2.equalsIgnoreCase(Boolean.FALSE.toString())) {
    					compileOptionsObject.setInvokeDB2Processor(false);
    				}
    				//Use the language's compile step name, falling back to the configured property
    				String stepName = language.getCompileStepName(zRes);
    				if (stepName == null) {
    					stepName = getPropertyOrOverride(zRes, "COBOL.COMPILE.DATASETNAME"); //$NON-NLS-1$
    				}
    				String procName = getPropertyOrOverride(zRes, "COBOL.COMPILE.MAINMODULE"); //$NON-NLS-1$
    				// Only the first comma-separated entry is used as the step name, so
    				// "COBOL,LKED" gives "COBOL".
    				stepName = stepName.split(",")[0];
    				properties.setJCLStepName(stepName);
    				properties.setJCLProcedureName(procName);
    				String feedBackDSName = getPropertyOrOverride(zRes, "COBOL.COMPILE.XMLOUTPUT"); //$NON-NLS-1$
    				if (feedBackDSName == null || feedBackDSName.length() == 0) {
    					// The COBOL default uses the user id exactly as the system returns it,
    					// while the PL/I branch upper-cases it.
    					feedBackDSName = system.getUserId() + ".ERRMSG"; //$NON-NLS-1$
    				}
    				feedBackDSName = substitutionHandler(feedBackDSName, "<HLQ>", system.getUserId().toUpperCase()); //$NON-NLS-1$
    				properties.setErrorFeedbackQualifier(feedBackDSName);
    				String additionalJCL = getPropertyOrOverride(zRes, "COBOL.COMPILE.ADDITIONALJCL"); //$NON-NLS-1$
    				// When DB2 is on but no DBRM location was set, a DD statement is put in front
    				// of the extra JCL; it gives the compile step's DBRMLIB a passed temporary
    				// library named &&DBRM.
    				if (useDB2.equalsIgnoreCase(Boolean.TRUE.toString()) && ! dbrmDefined) {
    					String dd = "//" + stepName + ".DBRMLIB   DD DISP=(,PASS),DSN=&&DBRM(TEMPNAME),\n"; //$NON-NLS-1$ //$NON-NLS-2$
    					dd += "// SPACE=(TRK,(15,30,2),RLSE),UNIT=SYSALLDA,\n"; //$NON-NLS-1$
    					dd += "// DCB=(LRECL=80,BLKSIZE=0,DSORG=PO,RECFM=FB),\n"; //$NON-NLS-1$
    					dd += "// DSNTYPE=LIBRARY\n"; //$NON-NLS-1$
    					additionalJCL = dd + additionalJCL;
    				}
    				properties.setAdditionalJCL(additionalJCL);
    				// The non-sandbox syslib names are stored as the COBOL copy-library override.
    				saveSyslibToRSEView(properties, zRes, "COBOL.COMPILE.COPYLIBRARIES"); //$NON-NLS-1$
    			} else if (langManager.matches(language.getName(), PliLanguageGroup)) {
    				// PL/I options always start with XINFO(XML), so "LIST" becomes "XINFO(XML)
    				// LIST" and empty options become "XINFO(XML) ".
    				if (compileOptions != null && ! compileOptions.equals("")) { //$NON-NLS-1$
    					compileOptions = "XINFO(XML) " + compileOptions; //$NON-NLS-1$
    				} else {
    					compileOptions = "XINFO(XML) "; //$NON-NLS-1$
    				}
    				String useCICS = getPropertyOrOverride(zRes, "PLI.CICS.USECICS"); //$NON-NLS-1$
    				if (useCICS.equalsIgnoreCase(Boolean.TRUE.toString())) {
    					compileOptionsObject.setInvokeCICSTranslator(true);
    					if (compileOptions.indexOf("SYSTEM(CICS)") <= -1) { //$NON-NLS-1$
    						compileOptions += " SYSTEM(CICS)"; //$NON-NLS-1$
    					}
    					if (compileOptions.indexOf("PP(MACRO,CICS)") <= -1) { //$NON-NLS-1$
    						compileOptions += " PP(MACRO,CICS)"; //$NON-NLS-1$
    					}
    				} else if (useCICS.equalsIgnoreCase(Boolean.FALSE.toString())) {
    					compileOptionsObject.setInvokeCICSTranslator(false);
    				}
    				String useDB2 = getPropertyOrOverride(zRes, "PLI.DB2.USEDB2"); //$NON-NLS-1$
    				if (useDB2.equalsIgnoreCase(Boolean.TRUE.toString())) {
    					compileOptionsObject.setInvokeDB2Processor(true);
    					if (compileOptions.indexOf("PP(SQL)") <= -1) { //$NON-NLS-1$
    						compileOptions += " PP(SQL)"; //$NON-NLS-1$
    					}
    					String dbrmLocation = compileOptionsObject.getDB2DBRMLIB();
    					dbrmLocation = getPropertyOrOverride(zRes, "PLI.DB2.DBRMLOCATION"); //$NON-NLS-1$
    					// Unlike the COBOL branch, an empty PL/I DBRM location is still applied,
    					// and no DBRMLIB DD is ever generated here.
    					if (dbrmLocation != null) {
    						dbrmLocation = substitutionHandler(dbrmLocation, "<HLQ>", system.getUserId().toUpperCase()); //$NON-NLS-1$
    						compileOptionsObject.setDB2DBRMLIB(dbrmLocation);
    					}
    				} else if (useDB2.equalsIgnoreCase(Boolean.FALSE.toString())) {
    					compileOptionsObject.setInvokeDB2Processor(false);
    				}
    				//Use the language's compile step name, falling back to the configured property
    				String procName = getPropertyOrOverride(zRes, "PLI.COMPILE.MAINMODULE"); //$NON-NLS-1$
    				String stepName = language.getCompileStepName(zRes);
    				if (stepName == null) {
    					stepName = getPropertyOrOverride(zRes, "PLI.COMPILE.DATASETNAME"); //$NON-NLS-1$
    				}
    				stepName = stepName.split(",")[0];
    				properties.setJCLProcedureName(procName);
    				properties.setJCLStepName(stepName);
    				String feedBackDSName = getPropertyOrOverride(zRes, "PLI.COMPILE.XMLOUTPUT"); //$NON-NLS-1$
    				if (feedBackDSName == null || feedBackDSName.length() == 0) {
    					feedBackDSName = system.getUserId().toUpperCase() + ".ERRMSG"; //$NON-NLS-1$
    				}
    				feedBackDSName = substitutionHandler(feedBackDSName, "<HLQ>", system.getUserId().toUpperCase()); //$NON-NLS-1$
    				properties.setErrorFeedbackQualifier(feedBackDSName);
    				String additionalJCL = getPropertyOrOverride(zRes, "PLI.COMPILE.ADDITIONALJCL"); //$NON-NLS-1$
    				properties.setAdditionalJCL(additionalJCL);
    				// The non-sandbox syslib names are stored as the PL/I include-library
    				// override.
    				saveSyslibToRSEView(properties, zRes, "PLI.COMPILE.INCLIBRARIES"); //$NON-NLS-1$
    			} else {
    				setRC(8);
    				getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextension")); //$NON-NLS-1$
    				return;
    			}


    			// This is only reached from the COBOL and PL/I branches; the other branches return
    			// or set RC 8 first.
    			compileOptionsObject.setCompileOptions(compileOptions);
    		} else {
    			setRC(8);
    			getMessage().append(NLS.getString("RefreshDependenciesOperation.NoExtensionzIDE")); //$NON-NLS-1$
    		}
    	} else {
    		setRC(8);
    		getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextension")); //$NON-NLS-1$
    	}
	}

	/**
	 * Joins the data set names with single spaces, so [A.COPY, B.COPY] gives "A.COPY B.COPY" and
	 * an empty array gives "".
	 */
	private void saveSyslibToRSEView(SCLMSyntaxCheckProperties properties, IZOSDataSetMember zRes, String key) {
		String syslibs = ""; //$NON-NLS-1$
		for (ZOSResourceIdentifier s : nonSandBoxSyslibResources) {
			syslibs += s.getDataSetName() + " "; //$NON-NLS-1$
		}
		resolver.setOverride(zRes, key, syslibs.trim());
	}
	
	/**
	 * Replaces matches without regard to case, for example ("<hlq>.DBRM", "<HLQ>", "USER") gives
	 * "USER.DBRM"; each pass searches again from the start, so the loop stops after 30
	 * replacements even if newValue itself contains oldValue.
	 */
	public static String substitutionHandler(String template, String oldValue, String newValue) {
    	oldValue = oldValue.toUpperCase();
    	int offset = template.toUpperCase().indexOf(oldValue);
    	int maxIterations = 0;
    	while (offset > -1 && maxIterations<30) {
    		template = template.substring(0,offset) + newValue + template.substring(offset+oldValue.length());
    		offset = template.toUpperCase().indexOf(oldValue);
    		maxIterations++;
    	}
    	return template;
    }
	
	/**
	 * Every property read in establishOptions goes through the shared PropertyResolver, so an
	 * override set on the member takes precedence there.
	 */
	private String getPropertyOrOverride(IZOSDataSetMember res, String propertyName) {
		return resolver.getPropertyOrOverride(res, propertyName);
	}

	
	/**
	 * Disconnects the inherited connection, marks the operation as cancelled with RC 8, and always
	 * ends by throwing InterruptedException.
	 */
	public void cancel() throws InterruptedException {
		con.disconnect();
		wasCancelled  = true;
		setRC(8);
		throw new InterruptedException(NLS.getString("Common.OperationCancelled")); //$NON-NLS-1$
	}

	/**
	 * Before execute runs this is an empty vector; afterwards it holds real data set names with
	 * the member in parentheses.
	 */
	public Vector<String> getDependencies() {
		return dependencies;
	}
	
	/**
	 * Returns the first JES subsystem of the first z/OS host whose alias matches the system name,
	 * ignoring case, or null if none matches.
	 */
	private JESSubSystem getJMSubSystem(IOSImage system){
		if (system==null){
			return null;
		}
		JESSubSystem con = null;
		IHost[] connections = SystemStartHere.getSystemRegistry().getHostsBySystemType(new ZOSSystemType());
		for ( int i=0;i<connections.length;i++ ) {
			if (connections[i].getAliasName().equalsIgnoreCase(system.getName())){
				ISubSystem[] subsystems = connections[i].getSubSystems();
				for ( int j=0; j<subsystems.length;j++ ) {
					if ( subsystems[j] instanceof JESSubSystem ){
						return (JESSubSystem)subsystems[j]; 
					}
				}
			}
		}
		return con;
	}

	
	/**
	 * Each syslib entry that has a sandbox counterpart gets that counterpart first, so [A, B] with
	 * A mapped to temporary T gives [T, A, B].
	 */
	private ZOSResourceIdentifier[] addSandBoxResourcesToSyslib() {
		ArrayList<IZOSResourceIdentifier> newSyslibResources = new ArrayList<IZOSResourceIdentifier>();
        for ( IZOSResourceIdentifier res: nonSandBoxSyslibResources) {
            String syslibDSname = res.getDataSetName();
            if ( tempDatasetResources.containsKey(syslibDSname) ){
	            newSyslibResources.add(tempDatasetResources.get(syslibDSname).getResourceIdentifier());
            }
 		}
        for ( IZOSResourceIdentifier res: nonSandBoxSyslibResources) {
     	    newSyslibResources.add(res); //added after the sandbox resources so those are searched first
		}
        return newSyslibResources.toArray(new ZOSResourceIdentifier[newSyslibResources.size()]);
	}
	
	/**
	 * Each dependency is expected to look like "DSN(MEMBER)"; one found in the temporary data set
	 * TEMP.COPY, which stands in for REAL.COPY, is recorded as "REAL.COPY(X)".
	 */
	private void removeDependenciesFoundInSandbox() {
		//loop over dependencies checking the dsName.. if it is a temporary dsname then replace with the 
		//real name from the tempDatasetResources, and if not keep it and record it for download
		ArrayList<String> tempnames = new ArrayList<String>();
		for ( IZOSPartitionedDataSet tres : tempDatasetResources.values()) {
			tempnames.add(tres.getResourceIdentifier().getDataSetName());
		}
		Vector<String> newDependencies = new Vector<String>();
		filesToDownload = new Vector<String>(); 
		for ( String dep : dependencies ) {
			// A dependency string with no "(" makes substring throw; that is caught in execute and
			// reported as RC 8.
			String depDsName = dep.substring(0,dep.indexOf("("));
			if( ! tempnames.contains(depDsName) ) {
				filesToDownload.add(dep);
				newDependencies.add(dep);
			} else {
				//find a real name associated with this resource
                for (String savedRealName : tempDatasetResources.keySet()) {
                	String sandBoxName = tempDatasetResources.get(savedRealName).getResourceIdentifier().getDataSetName();
                	if (sandBoxName.equals(depDsName) ) {
                		String memberName = dep.substring(dep.indexOf("("));
                		newDependencies.add(savedRealName+memberName);
               		}
                }
              }
		}
		dependencies = newDependencies;
	}
	
	/**
	 * Returns the same map that was passed to the constructor.
	 */
	public Hashtable<String, IZOSPartitionedDataSet>getTempDatasetResources(){
		return tempDatasetResources;
	}
	
	/**
	 * Lists dependencies that live outside the sandbox; this is only filled after execute has
	 * reached the dependency rewrite.
	 */
	public Vector<String> getFilesToDownload(){
		return filesToDownload;
	}
	
	/**
	 * This becomes true only through cancel.
	 */
	public boolean isOperationCancelled() {
		return wasCancelled;
	}


}
