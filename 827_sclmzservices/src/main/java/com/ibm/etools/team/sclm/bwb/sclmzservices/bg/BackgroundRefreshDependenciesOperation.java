package com.ibm.etools.team.sclm.bwb.sclmzservices.bg;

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
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultGetDependencies;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.SystemStartHere;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Refreshes the dependencies and included files.
 */
public class BackgroundRefreshDependenciesOperation extends SCLMOperation implements IzServicesConstants, IPhysicalResourceCoreConstants,
                                                                                     ILanguageActionCorrellatorConstants {

    private IFile localFile;
    private SCLMFileDescriptor selectedMember = null;

    private Vector<String> dependencies = new Vector<String>();
    private SCLMCompileOptions compilerOptions = null;
    private PropertyResolver resolver;
    private IOSImage system;
    private String extension;
    private Hashtable<String,IZOSPartitionedDataSet> tempDatasetResources; // key=real name, value=sandbox dataset
    
	// filesToDownload - list of dependencies whose dataset is not a sandbox dataset
	private Vector<String> filesToDownload = new Vector<String>();
    private IZOSResourceIdentifier[] nonSandBoxSyslibResources = new ZOSResourceIdentifier[0];
    /**
     * Creates the operation for a member and its sandbox dataset mapping
     */
    public BackgroundRefreshDependenciesOperation(ISCLMLocation location, SCLMFileDescriptor member, Hashtable<String,IZOSPartitionedDataSet> tempDatasetResources) {
        super(location);
        selectedMember = member;
        this.tempDatasetResources = tempDatasetResources;
    }

    /**
     * Get all the current dependencies of the target member
     */
    @Override
    public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException  {
        monitor.beginTask("", 6);
        localFile = SCLMCacheManager.findOrDownloadMember(selectedMember, false, monitor);
        if(localFile == null) {
            setRC(8);
            getMessage().append(NLS.getString("RefreshDependenciesOperation.NoLocalCopy",selectedMember.getSCLMName()));
            return;
        }
        if(!localFile.exists())
        {
        	try { // create a placeholder file when the local copy is missing
				// Builds the parent folders in the config project before the placeholder file is
				// created; a CoreException is printed and processing goes on.
				ResourceOperations.createDirs(SCLMTeamPlugin.getConfigProject(),localFile.getFullPath().removeLastSegments(1).toPortableString(),"/");
				IFolder folder = SCLMTeamPlugin.getConfigProject().getFolder(SCLMTeamPlugin.getConfigProject().getFullPath());
				IFile file = folder.getFile(localFile.getFullPath().lastSegment());
				// The placeholder only has to exist so the language and extension can be resolved
				// from the local file; its content is not parsed here.
				file.create(new ByteArrayInputStream("SCLM...".getBytes()),true,monitor);
			} catch (CoreException e) {
				e.printStackTrace();
			}
        	
        }
        
        // Make sure that the file ends in a supported extension
        int index = localFile.getName().lastIndexOf('.');
        if(index > -1) {
            extension = localFile.getName().substring(index+1);
        }
        else {
            // Fail without a valid extension
            setRC(8);
            getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextension"));
            return;
        }
        
        monitor.setTaskName(NLS.getString("RefreshDependenciesOperation.GetDependencies",localFile.getName()));
        // Resets RC after the local copy checks, so a later nonzero RC comes only from the steps
        // below.
        setRC(0);
        monitor.worked(1);

        // ****************************************************
        // Cursory Syntax Check Properties
        // ****************************************************
        SCLMSyntaxCheckProperties syntaxCheckProperties = new SCLMSyntaxCheckProperties();
        // create the local syntax check options obj
        compilerOptions = new SCLMCompileOptions();
        syntaxCheckProperties.setCompileOptions(compilerOptions);

        // Get syslib
        IRemoteSyslibObject syslibObject = SyslibResolver.getRemoteSyslib(selectedMember);
        // if the syslib returned is null or empty, create a blank syslib
        if (syslibObject.getRemoteSyslib() == null || syslibObject.getRemoteSyslib().length == 0) {
            syslibObject = new SCLMRemoteSyslibObject();
        }
        // Keeps the syslib as resolved, before sandbox datasets are added, so it can be written
        // back as the copylib override and used to match dependencies.
        this.nonSandBoxSyslibResources = syslibObject.getRemoteSyslib();
		// The syslib sent to the dependency scan lists sandbox copies ahead of the real datasets,
		// while nonSandBoxSyslibResources keeps the real list for alias matching and the saved
		// copylib property.
		syslibObject.setRemoteSyslib(addSandBoxResourcesToSyslib());
		
		
				
		// ***********************************************
        // Get the resources from the system 
        // ***********************************************
        try {
            String locationName = selectedMember.getLocation().toString();
			// The system is resolved from the member location; without it no file or JES subsystem
			// can be reached.
			system = PBResourceUtils.findSystem(locationName, 2);
            if(system == null) {
                setRC(8);
                getMessage().append(NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure",locationName));
                throw new SCLMException(4,NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure",locationName));
            }

            MVSFileSubSystem filesubSystem = (MVSFileSubSystem) PBResourceMvsUtils.getFileSubSystem((IZOSSystemImage) system);
            resolver = new PropertyResolver(filesubSystem);

            JESSubSystem jesSubSystem = getJMSubSystem(system);

            if(jesSubSystem == null) {
                setRC(8);
                getMessage().append(NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure",locationName));
                throw new SCLMException(4,NLS.getString("RefreshDependenciesOperation.SystemResolutionFailure",locationName));
            }
            if(!jesSubSystem.isConnected()) {
                // JES must be connected before the dependency scan; any failure here ends the
                // operation with RC 8 and the exception text in the message.
                jesSubSystem.connect(null, false);
            }

        } catch (Exception ec) {
            ec.printStackTrace();
            setRC(8);
            getMessage().append(ec.getClass().getName()+"\n"+ec.getMessage());
            return;
        }
        syntaxCheckProperties.setSyslib(syslibObject);
        monitor.worked(1);
        // ************************
        // Initialise zResources
        // ************************
        DefaultGetDependencies defaultGetDependencies = new DefaultGetDependencies();

        try {
            // Sets a default error feedback qualifier of the upper-cased user id; establishOptions
            // replaces it with the COBOL or PL/I XMLOUTPUT name.
            syntaxCheckProperties.setErrorFeedbackQualifier(this.system.getUserId().toUpperCase());
          
            IZOSResource physicalResource = ZOSResourceManager.findPhysicalResource(system, selectedMember);            
            // ****************************************************
            // Set up the parameters required by the compile
            // ****************************************************
            establishOptions(physicalResource, syntaxCheckProperties, compilerOptions);
            // establishOptions signals failure only through RC, so a nonzero RC has to end
            // processing here.
            if (getRC() != 0)
            	return;
            
            // set the lang on the syntax check properties too
            ILanguageManager langManager = LanguageManagerFactory.getSingleton();
            String language = langManager.getExtensionLanguage(localFile);
            // Records the language for SCLMCacheManager and the isCobolResource and isPliResource
            // getters; other languages leave both false.
            if (langManager.matches(language, CobolLanguageGroup)) {
                cobolResource = true;
                syntaxCheckProperties.setLang("COBOL");
            } else if (langManager.matches(language, PliLanguageGroup)) {
                pliResource = true;
                syntaxCheckProperties.setLang("PLI");
            } 
        

            // **********************************************************************
            // Set up the target resource
    		String realname = DSNameResolver.getRealDSName(selectedMember, true);
    		realname = realname.substring(0, realname.indexOf("(")); // remove the member name
    		// A null result means the dataset has no sandbox copy; the lookup below then falls
    		// back to the real dataset.
    		IZOSResource realSandboxDSResource = tempDatasetResources.get(realname);
    		// Clears the resource found earlier for establishOptions so the member is looked up
    		// again, sandbox first.
    		physicalResource = null;
    		if(realSandboxDSResource != null) // prefer the sandbox version if there is one
    		{
    			// The sandbox dataset name plus the original member name, e.g. sandbox "T.COBOL"
    			// and member "X" give "T.COBOL(X)".
    			String tempDSandMember = realSandboxDSResource.getResourceIdentifier().getDataSetName();
    			tempDSandMember += "("+selectedMember.getMemberName()+")";
    			physicalResource = ZOSResourceManager.findPhysicalResource(system, tempDSandMember);
    		}
    		if (physicalResource == null) // fall back to the real deal
    		{
    			String tempDSandMember = realname;
    			tempDSandMember += "("+selectedMember.getMemberName()+")";
    			physicalResource = ZOSResourceManager.findPhysicalResource(system, tempDSandMember);
    		}
    		
          
            
            syntaxCheckProperties.setCompileOptions(compilerOptions);
            dependencies = defaultGetDependencies.getDependencies(physicalResource, syntaxCheckProperties, monitor);
            // Alias rewriting runs before the sandbox filtering so that dependency dataset names
            // can be compared with the real names used as keys in tempDatasetResources.
            dependencies = adjustAliasedDependencies(system, syslibObject, dependencies);
          
     		// Figure out if any of our dependencies are already compiled in a sandbox to remove them and only keep what needs to be downloaded
            removeDependenciesFoundInSandbox();
            // Cached dependencies hold real dataset names, including for members resolved through
            // the sandbox.
            SCLMCacheManager.setSavedDependencies(localFile, dependencies, cobolResource, pliResource);

        } catch (Exception e) {
            e.printStackTrace();
            setRC(8);
            getMessage().append(e.getClass().getName()+"\n"+e.getMessage());
            return;
        }
        monitor.worked(1);
    } // end execute

	/**
	 * Dependencies that are referenced by aliased dataset names in the member should be adjusted
	 * to refer to the dependency by its actual dataset name, so that they can later be matched
	 * when attempting to find a sandbox equivalent of a dependency dataset.  
	 * 
	 * @param system IOSImage
	 * @param systemsSyslibObject IRemoteSyslibObject
	 * @param priorDependencies Vector<String> dependency list
	 * @return Vector<String> corrected dependencies, with aliases in member replaced with the real dataset name
	 */
	private Vector<String> adjustAliasedDependencies(IOSImage system, IRemoteSyslibObject systemsSyslibObject,
			Vector<String> priorDependencies) {
		
		// Uses the syslib passed in, which in execute already has sandbox datasets in front, so
		// sandbox names are also matched directly.
		com.ibm.ftt.resources.zos.zosfactory.ZOSResourceIdentifier[] sr = systemsSyslibObject.getRemoteSyslib();
		
		List<String> syslibDatasets = new ArrayList<String>();
		for (IZOSResourceIdentifier id: sr)
		{
			syslibDatasets.add(id.getDataSetName());
		}
				
		Vector<String> dependencies = new Vector<String>();
		for (String dependency : priorDependencies)
		{
			// Each dependency is expected as "DATASET(MEMBER)"; with no "(" indexOf gives -1 and
			// substring throws.
			String dataset = dependency.substring(0, dependency.indexOf('('));
			if (syslibDatasets.contains(dataset))
			{
				// if the dependency matches a non-aliased dataset name on the syslibs then just keep it.
				dependencies.add(dependency);
			}
			else // if the dependency doesn't match a dependency on the syslibs then match it to the real name of the matching syslib via an alias
			{
				boolean foundAlias = false;
				for (String slds : syslibDatasets)
				{
					// Every syslib dataset is looked up on the host for each unmatched dependency,
					// so the cost grows with dependencies times syslib size.
					IZOSResource physicalDataset = ZOSResourceManager.findDataset(system, slds);
					IZOSPartitionedDataSet ds = (IZOSPartitionedDataSet) physicalDataset;
					// Assumes every syslib entry resolves to a ZOSPartitionedDataSet; anything
					// else fails the cast and execute reports RC 8.
					IMVSResource mvsr = ((ZOSPartitionedDataSet)ds).getMvsResource();
					DataElement d = mvsr.getDataElement(); // the aliased name comes from the data element

					// The data element name is taken as the real dataset and its value as the
					// alias; a dependency naming the alias is rewritten to the real name.
					String namedDataset = d.getName();
					String aliasDataset = d.getValue();
					if (dataset.equals(aliasDataset))
					{					
						// we found the dataset name of a member that has a dependency reference matching the value of a syslib's member alias
						// lets rewrite this dependency to be to the real name of the dataset
						String newDependency = namedDataset + dependency.substring(dependency.indexOf("("));
						dependencies.add(newDependency);
						foundAlias = true;
						// The first syslib whose alias matches wins; later syslibs are not
						// checked.
						break;
					}
				}
				if (!foundAlias)
				{
					// no alias matched, keep the dependency as is
					dependencies.add(dependency);
				}	
			}
			
		}
		
		return dependencies;
	}
    
    /**
     * Set up the compiler options
     */
    private void establishOptions(IZOSResource resource, SCLMSyntaxCheckProperties properties, SCLMCompileOptions compileOptionsObject) {
        // Only partitioned dataset members are supported; any other resource, including null, ends
        // with RC 8.
        if (resource instanceof ZOSDataSetMember) {
            IZOSDataSetMember zRes = (ZOSDataSetMember) resource;
            IMVSResource mRes = ((ZOSResource) resource).getMvsResource();
            boolean dbrmDefined = false;

            // The member extension is set before the language lookup so the language is resolved
            // from the local file's extension.
            mRes.setExtension(extension);

            // ****************************************
            // Determine the resource's language from its extension
            // ****************************************
            ILanguageManager langManager = LanguageManagerFactory.getSingleton();
            ILanguage language = langManager.getLanguage(zRes);

            if (language == null) {
                // fail when no language could be resolved
            	setRC(8);
                getMessage().append(NLS.getString("RefreshDependenciesOperation.NoExtensionzIDE"));
                return;
            }
            // ****************************************
            // Set up JCL parms
            // ****************************************
            String jobcard = getPropertyOrOverride(zRes, "JOBCARD");
            if(jobcard == null) {
                setRC(8);
                getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextensionUseRSE",zRes.getName()));
                return;
            }
            // Only "<JOBNAME> " with a trailing space triggers the replacement; the job name
            // becomes the upper-cased user id plus "A".
            if (jobcard.toUpperCase().indexOf("<JOBNAME> ") > -1) {
                jobcard = substitutionHandler(jobcard, "<jobname>", system.getUserId().toUpperCase() + "A");
            }
            properties.setJobCard(jobcard);

            // ****************************************
            // Set up compiler parms
            // ****************************************
            String compileOptions = language.getCompileOptions(resource);
            // A null option string becomes empty so the indexOf checks and appends below cannot
            // fail.
            if (compileOptions == null) {
                compileOptions = "";
            }
            // ****************************************
            // Set up COBOL compiler parms
            // ****************************************
            if (langManager.matches(language.getName(), CobolLanguageGroup)) {


                String useCICS = getPropertyOrOverride(zRes, "COBOL.CICS.USECICS");
                // Assumes the USECICS property is never null; a null value throws
                // NullPointerException, caught in execute. Values other than TRUE or FALSE leave
                // the translator setting as it is.
                if (useCICS.equalsIgnoreCase("TRUE")) {
                    // add LIB option
                    compileOptionsObject.setInvokeCICSTranslator(true);
                    // The substring checks stop duplicate options, but also match text inside
                    // other options, e.g. "NOCICS" counts as containing "CICS".
                    if (compileOptions.indexOf("CICS") <= -1) {
                        compileOptions = compileOptions + " CICS";
                    }
                    if (compileOptions.indexOf("LIB") <= -1) {
                        compileOptions = compileOptions + " LIB";
                    }
                } else if (useCICS.equalsIgnoreCase("FALSE")) {
                    compileOptionsObject.setInvokeCICSTranslator(false);
                } // else do nothing and pick up the user options


                String useDB2 = getPropertyOrOverride(zRes, "COBOL.DB2.USEDB2");
                if (useDB2.equalsIgnoreCase("TRUE")) {
                    // add LIB option
                    compileOptionsObject.setInvokeDB2Processor(true);
                    if (compileOptions.indexOf("SQL") <= -1) {
                        compileOptions = compileOptions + " SQL";
                    }
                    // LIB is added for DB2 only when CICS has not already added it.
                    if (compileOptions.indexOf("LIB") <= -1 && !useCICS.equalsIgnoreCase("TRUE")) {
                        compileOptions = compileOptions + " LIB";
                    }
                    // get the DBRM lib
                    String dbrmLocation = compileOptionsObject.getDB2DBRMLIB();
                    dbrmLocation = getPropertyOrOverride(zRes, "COBOL.DB2.DBRMLOCATION");
                    if (dbrmLocation != null && dbrmLocation.length() > 0) {
                        // resolve the dbrm qualifier
                        dbrmLocation = substitutionHandler(dbrmLocation, "<HLQ>", system.getUserId().toUpperCase());
                        compileOptionsObject.setDB2DBRMLIB(dbrmLocation);
                        // Marks that a DBRM library was configured, so no temporary DBRMLIB DD is
                        // added below.
                        dbrmDefined = true;
                    }
                } else if (useDB2.equalsIgnoreCase("FALSE")) {
                    compileOptionsObject.setInvokeDB2Processor(false);
                } // else do nothing and pick up the user options

                // now load the jcl prefs
                String stepName = language.getCompileStepName(zRes);
                if (stepName == null) {
                    stepName = getPropertyOrOverride(zRes, "COBOL.COMPILE.DATASETNAME");
                }
                String procName = getPropertyOrOverride(zRes, "COBOL.COMPILE.MAINMODULE");
                // Only the first name of a comma list is used as the JCL step name, e.g.
                // "COBOL,LKED" gives "COBOL".
                stepName = stepName.split(",")[0];
                
                properties.setJCLStepName(stepName);
                properties.setJCLProcedureName(procName);

                
                String feedBackDSName = getPropertyOrOverride(zRes, "COBOL.COMPILE.XMLOUTPUT");
                if (feedBackDSName == null || feedBackDSName.length() == 0) {
                    // The default feedback dataset is "<userid>.ERRMSG", with the user id in its
                    // original case.
                    feedBackDSName = system.getUserId() + ".ERRMSG";
                }
                feedBackDSName = substitutionHandler(feedBackDSName, "<HLQ>", system.getUserId().toUpperCase());
                properties.setErrorFeedbackQualifier(feedBackDSName);

                // get the customer's override jcl
                String additionalJCL = getPropertyOrOverride(zRes, "COBOL.COMPILE.ADDITIONALJCL");
                // we need to add a dbrmlib if db2 is being used, but no custom dbrmlib is defined
                if (useDB2.equalsIgnoreCase("TRUE")) {
                    // Without a configured DBRM library, a temporary &&DBRM library DD is put in
                    // front of the user's extra JCL for the compile step.
                    if (!dbrmDefined) {
                        String dd = "//" + stepName
                            + ".DBRMLIB   DD DISP=(,PASS),DSN=&&DBRM(TEMPNAME),\n";
                        dd += "// SPACE=(TRK,(15,30,2),RLSE),UNIT=SYSALLDA,\n";
                        dd += "// DCB=(LRECL=80,BLKSIZE=0,DSORG=PO,RECFM=FB),\n";
                        dd += "// DSNTYPE=LIBRARY\n";
                        additionalJCL = dd +additionalJCL;
                    }
                }
                

                properties.setAdditionalJCL(additionalJCL);
                // write the copylibs
                saveSyslibToRSEView(properties, zRes, "COBOL.COMPILE.COPYLIBRARIES");
            // ****************************************
            // Set up PL1 compiler parms
            // ****************************************
            } else if (langManager.matches(language.getName(), PliLanguageGroup)) {

                // PL/I options always start with XINFO(XML), with any user options after it.
                if (compileOptions != null && !compileOptions.equals("")) {
                    compileOptions = "XINFO(XML) " + compileOptions;
                } else {
                    compileOptions = "XINFO(XML) ";
                }


                
                
                String useCICS = getPropertyOrOverride(zRes, "PLI.CICS.USECICS");
                if (useCICS.equalsIgnoreCase("TRUE")) {
                    compileOptionsObject.setInvokeCICSTranslator(true);
                    if (compileOptions.indexOf("SYSTEM(CICS)") <= -1) {
                        compileOptions = compileOptions + " SYSTEM(CICS)";
                    }
                    if (compileOptions.indexOf("PP(MACRO,CICS)") <= -1) {
                        compileOptions = compileOptions + " PP(MACRO,CICS)";
                    }
                } else if (useCICS.equalsIgnoreCase("FALSE")) {
                    compileOptionsObject.setInvokeCICSTranslator(false);
                } // else do nothing and pick up the user options


                String useDB2 = getPropertyOrOverride(zRes, "PLI.DB2.USEDB2");
                if (useDB2.equalsIgnoreCase("TRUE")) {
                    compileOptionsObject.setInvokeDB2Processor(true);
                    if (compileOptions.indexOf("PP(SQL)") <= -1) {
                        compileOptions = compileOptions + " PP(SQL)";
                    }
                    // get the DBRM lib
                    String dbrmLocation = compileOptionsObject.getDB2DBRMLIB();
                    dbrmLocation = getPropertyOrOverride(zRes, "PLI.DB2.DBRMLOCATION");
                    // Unlike COBOL, an empty DBRM location is still substituted and set here.
                    if (dbrmLocation != null) {
                        // resolve the dbrm qualifier
                        dbrmLocation = substitutionHandler(dbrmLocation, "<HLQ>", system.getUserId().toUpperCase());
                        compileOptionsObject.setDB2DBRMLIB(dbrmLocation);
                    }
                } else if (useDB2.equalsIgnoreCase("FALSE")) {
                    compileOptionsObject.setInvokeDB2Processor(false);
                } // else do nothing and pick up the user options

                // now load the jcl prefs
                String procName = getPropertyOrOverride(zRes,"PLI.COMPILE.MAINMODULE");
                String stepName = language.getCompileStepName(zRes);
                if (stepName == null) {
                    stepName = getPropertyOrOverride(zRes,"PLI.COMPILE.DATASETNAME");
                }
                stepName = stepName.split(",")[0];
                
                properties.setJCLProcedureName(procName);
                properties.setJCLStepName(stepName);

                String feedBackDSName = getPropertyOrOverride(zRes,"PLI.COMPILE.XMLOUTPUT");
                if (feedBackDSName == null || feedBackDSName.length() == 0) {
                    // For PL/I the default feedback dataset uses the upper-cased user id.
                    feedBackDSName = system.getUserId().toUpperCase() + ".ERRMSG";
                }
                feedBackDSName = substitutionHandler(feedBackDSName, "<HLQ>", system.getUserId().toUpperCase());
                properties.setErrorFeedbackQualifier(feedBackDSName);

                // get the customer's override jcl
                String additionalJCL = getPropertyOrOverride(zRes,"PLI.COMPILE.ADDITIONALJCL");
                
                properties.setAdditionalJCL(additionalJCL);
                // write the copylibs
                saveSyslibToRSEView(properties, zRes, "PLI.COMPILE.INCLIBRARIES");
            } else {
                // Neither COBOL nor PL/I
                setRC(8);
                getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextension"));
                return;
            }
            // Options are stored only after the language branch succeeded; failed branches return
            // before this line.
            compileOptionsObject.setCompileOptions(compileOptions);
            
        // Not a supported resource type
        } else { 
            setRC(8);
            getMessage().append(NLS.getString("RefreshDependenciesOperation.NoZIDEextension"));
            return;
        }
    }
    
    private void saveSyslibToRSEView(SCLMSyntaxCheckProperties properties, IZOSDataSetMember zRes,
            String key) {
        String syslibs = "";
        // Only the datasets from before the sandbox additions are saved, separated by spaces, as
        // the copylib or include library override.
        for (IZOSResourceIdentifier s : this.nonSandBoxSyslibResources) {
			syslibs += s.getDataSetName() + " ";
		}

        resolver.setOverride(zRes, key, syslibs.trim());        
    }

    // ****************************************************************************************
    // Replace all instances of a value in a string, ignoring case, at most 30 times
    // ****************************************************************************************
    public static String substitutionHandler(String template, String oldValue, String newValue) {
        // Matching ignores case by comparing with upper-cased copies; newValue is inserted exactly
        // as passed.
        oldValue = oldValue.toUpperCase();
        // since it is possible for the caller to send in the string <id>
        // in the form <ID> to avoid endless loops we will uppercase everything
        int offset = template.toUpperCase().indexOf(oldValue);
        int maxIterations = 0;
        // Stops after 30 replacements so a newValue that contains oldValue cannot loop forever.
        while (offset > -1 && (maxIterations < 30)) {

            template = template.substring(0, offset) + newValue
                + template.substring(offset + oldValue.length());
            offset = template.toUpperCase().indexOf(oldValue);
            maxIterations++;
        }
        return template;
    }

    private String getPropertyOrOverride(IZOSDataSetMember res, String propertyName) {
        return resolver.getPropertyOrOverride(res, propertyName);
    }

    private JESSubSystem getJMSubSystem(IOSImage system) {
        if (system == null)
            return null;
        JESSubSystem con = null;

        IHost[] connections = SystemStartHere.getSystemRegistry().getHostsBySystemType(
        new ZOSSystemType());
        for (int i = 0; i < connections.length; i++) {
            // Hosts are matched by alias name against the system name, ignoring case; the first
            // JES subsystem of the first matching host is returned.
            if (connections[i].getAliasName().equalsIgnoreCase(system.getName())) {
                ISubSystem[] subsystems = connections[i].getSubSystems();
                for (int j = 0; j < subsystems.length; j++) {
                    if (subsystems[j] instanceof JESSubSystem) {
                        return (JESSubSystem) subsystems[j];

                    }
                }
            }
        }
        // Null when no host or JES subsystem matches, which execute treats as a failure.
        return con;
    }

    private boolean wasCancelled=false;
    private boolean cobolResource = false;
    private boolean pliResource = false;

    /**
     * Attempt to terminate any processing on this operation
     */
    @Override
    public void cancel() throws InterruptedException {
        con.disconnect();
        wasCancelled = true;
        setRC(8);
        throw new InterruptedException(NLS.getString("Common.OperationCancelled"));
    }

    /**
     * Output the dependencies discovered for the selected member
     */
    public Vector<String> getDependencies() {
        return dependencies;
    }

      
  
    /**
     * Add any sandbox resources to the Syslib
     * @return the sandbox datasets followed by the original syslib datasets
     */
    private ZOSResourceIdentifier[] addSandBoxResourcesToSyslib() {
    	// First give the sandbox versions preference
    	ArrayList<IZOSResourceIdentifier> newSyslibResources = new ArrayList<IZOSResourceIdentifier>();
    	// Sandbox copies come first in syslib order, and only for syslib datasets that have an
    	// entry in the mapping.
    	for(IZOSResourceIdentifier res : this.nonSandBoxSyslibResources)
    	{
    		String syslibDSname = res.getDataSetName();
    		if(tempDatasetResources.containsKey(syslibDSname)) // if the real dataset name appears in the sandbox mapping
    		{
    			// add the sandbox dataset to the list
    			newSyslibResources.add(tempDatasetResources.get(syslibDSname).getResourceIdentifier());
    			
    		}
    	}
    	// add the non sandbox versions to the end
    	for (IZOSResourceIdentifier res: this.nonSandBoxSyslibResources)
    	{
    		newSyslibResources.add(res);
    	}
    	
    	return newSyslibResources.toArray(new ZOSResourceIdentifier[newSyslibResources.size()]);
	}
    
        
    /**
     * remove the roverride libs from the file list to download to the client.
     */
    private void removeDependenciesFoundInSandbox() {
		ArrayList<String> tempnames = new ArrayList<String>();
		for (IZOSPartitionedDataSet tres : tempDatasetResources.values()) {
			tempnames.add(tres.getResourceIdentifier().getDataSetName());
		}
		
		Vector<String> newDependencies = new Vector<String>();
		filesToDownload = new Vector<String>();
		for (String dep : this.dependencies)
		{
			String depDsName = dep.substring(0,dep.indexOf("("));
			// Dependencies outside any sandbox dataset are both kept and queued for download.
			if (!tempnames.contains(depDsName)) // if the dependency isn't in the sandbox so we must download it
			{
				filesToDownload.add(dep);
				newDependencies.add(dep);
			}
			else //not downloading
			{
				// A sandbox dependency is listed under its real dataset name and not downloaded;
				// if several real names share one sandbox, each gets an entry.
				for(String savedRealName : tempDatasetResources.keySet())
				{
					String sandBoxName = tempDatasetResources.get(savedRealName).getResourceIdentifier().getDataSetName();
					if (sandBoxName.equals(depDsName))
					{
						//we want to add the real dataset name to the dependency list instead
						String memberName = dep.substring(dep.indexOf("("));
						newDependencies.add(savedRealName+memberName);
					}
				}
				
			}
		}
		this.dependencies = newDependencies;		
	}
    
    /**
     * For access to the sandbox temp datasets created during processing
     * @return tempDatasetResources
     */
    public Hashtable<String, IZOSPartitionedDataSet> getTempDatasetResources() {
		return tempDatasetResources;
	}
    
    /**
     * a list of the dependencies that need to be downloaded to the client
     */
    public Vector<String> getFilesToDownload() {
		return filesToDownload;
	}
    
    public boolean isOperationCancelled()
    {
    	return wasCancelled;
    }
    
    public boolean isCobolResource() {
		return cobolResource;
	}
    
    public boolean isPliResource()
    {
    	return pliResource;
    }
    
  
}
