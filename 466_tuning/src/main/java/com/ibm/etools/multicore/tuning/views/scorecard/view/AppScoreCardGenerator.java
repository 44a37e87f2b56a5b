package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.advisor.Activator;
import com.ibm.etools.multicore.tuning.data.api.CPUType;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.api.IHostModelJavaInfo;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModelList;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel.CompareValue;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOption;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel.OSType;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CommandLineOptionModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CommandLineOptionModelList;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilationUnitModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilerOptionList;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard.ScoreRange;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry.ScoreEntryType;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCard;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardEntry;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardEntryChild;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardEntryParentAdd;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardEntryParentLowest;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardExecutableEntry;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardJavaEntry;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.ScoreCardTemplate;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.ScoreCardTemplate.ScoreResult;
import com.ibm.etools.multicore.tuning.model.JavaOptions;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.wizards.GetJavaPropertiesRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;

public class AppScoreCardGenerator {
	public final static String copyright = "(c) Copyright IBM Corp 2012."; //$NON-NLS-1$

	final private static String XLC="XLC";
	final private static String GCC="GCC";
	final private static String ATC_PREFIX = "advance-toolchain-at";//$NON-NLS-1$

	private String _appName;
	private UUID _dataContextID;
	private List<String> _executables;
	private List<String> _sharedLibs;
	private SystemModel _systemModel;
	private String _osType;
	private IHostModel _buildHostModel;
	private String _ATC_version = null;
	private Session _session = null;

	public AppScoreCardGenerator(String name, UUID dataContextID, List<String> executables, List<String> sharedLibs){
		_appName = name;
		_dataContextID = dataContextID;
		_executables = executables;
		_sharedLibs = sharedLibs;
	}

	/**
	 * A cached scorecard for the data context is returned as is, so later weighting changes do not
	 * rescore it. The monitor gets up to 4 units of work.
	 */
	public IAppScoreCard generate(IProgressMonitor monitor){
		monitor.subTask(Messages.NL_Scorecard_Query_SystemModel_Task);
		//TODO, the score should be recalculated when user change the scorecard weighting?
		IAppScoreCard scoreCard = DataManager.instance().getAppScoreCard(_dataContextID);
		if(null != scoreCard){
			return scoreCard;
		}
		
		//get session
		_session = TuningManager.instance().getSessionRoot().getActivityByID(_dataContextID).getSession();
		
		// look for existing System Model
		_systemModel = (SystemModel) DataManager.instance().getDataModel(_dataContextID, DataModelType.StaticSystemModel);
		monitor.worked(1);
		
		monitor.subTask(Messages.NL_Scorecard_Query_Host_Task);
		scoreCard = new AppScoreCard(_appName);
				
		// This assumes the static system model exists; a null _systemModel throws here.
		IHostModelCollection hosts = _systemModel.getHostModelCollection();
		if(hosts != null){
			//create host info for build host
			IHostModel buildHost = hosts.getHostByRole(IHostModel.HostRole.HOST_ROLE_BUILD);
			if(buildHost != null){
				AppScoreCardEntry buildHostEntry = createHostEntry(buildHost, true);
				scoreCard.addEntry(ScoreEntryType.BUILD_HOST, buildHostEntry);
				
				//save the build host model for ATC version checking in processing module.
				_buildHostModel = buildHost;
			} else {
				Activator.logError(Messages.NL_Scorecard_Buildhost_Empty);
			}
			IHostModel runtimeHost = hosts.getHostByRole(IHostModel.HostRole.HOST_ROLE_RUNTIME);
			if(runtimeHost != null){
				AppScoreCardEntry runtimeHostEntry = createHostEntry(runtimeHost,false);
				scoreCard.addEntry(ScoreEntryType.RUNTIME_HOST, runtimeHostEntry);
			} else {
				Activator.logError(Messages.NL_Scorecard_Runtimehost_Empty);
			}
			monitor.worked(1);		
			
			// Modules are scored only when there is a build host, because GCC scoring and ATC
			// detection read it.
			if(buildHost != null){
				monitor.subTask(Messages.NL_Scorecard_Query_Executable_Task);
				buildExectuableInfo(scoreCard, buildHost, _executables, _sharedLibs);
				monitor.worked(1);
			}
		}
			
		//add the score card to the data manager
		if(null != scoreCard){
			DataManager.instance().addAppScoreCard(_dataContextID, scoreCard);
		}
		
		monitor.worked(1);

		return scoreCard;
	}

	private AppScoreCardEntry createHostEntry(IHostModel hostModel, boolean isBuildHost){

		ScoreEntryType type = isBuildHost? ScoreEntryType.BUILD_HOST : ScoreEntryType.RUNTIME_HOST;

		String hostName = hostModel.getHostAlias();
		// If hostName is empty then use the name
		if((hostName == null) || (hostName.length() == 0)){
			hostName = hostModel.getHostName();
		}
		//the parent host entry, which will contain the HW, OS, JAVA and other system info
		AppScoreCardEntryParentAdd add = new AppScoreCardEntryParentAdd(type, "HOST_NAME", hostModel.getHostName());//$NON-NLS-1$ 
		
		String cpuModelName = "";//$NON-NLS-1$

		CPUType cpuType = hostModel.getHostCPUType();
		if(null != cpuType){
			cpuModelName = cpuType.getCPUModelName();
		}
		
		if(!isBuildHost){
			ScoreResult result = ScoreCardTemplate.instance().queryTestBedScore(hostModel);
			add.addEntry(new AppScoreCardEntryChild(type, "HW", cpuModelName, result.getItemScore(), result.getTotalScore()));				 //$NON-NLS-1$  
		}else{
			add.addEntry(new AppScoreCardEntryChild(type, "HW", cpuModelName)); //$NON-NLS-1$  
		}
		
		//OS information
		ArrayList<String> OSName = new ArrayList<String>();
		// _osType is overwritten on each call, so it ends as the OS of the last host processed.
		// generate() creates the runtime host after the build host, so compiler and optimization
		// scoring use the runtime host's OS name.
		_osType = hostModel.getHostOSName();
		OSName.add(_osType);

		OSName.add(hostModel.getHostOSVendor());
		add.addEntry(new AppScoreCardEntryChild(type, "OS_NAME", OSName));

		ArrayList<String> version = new ArrayList<String>();
		version.add(hostModel.getHostOSVersionNumber());
		version.add(hostModel.getHostOSVersionLevel());
		version.add(hostModel.getHostOSVersionPack());
		
		if(isBuildHost){
			ScoreResult result = ScoreCardTemplate.instance().queryDevEnvScore(hostModel);
			add.addEntry(new AppScoreCardEntryChild(type, "OS_VERSION", version, result.getItemScore(), result.getTotalScore())); //$NON-NLS-1$ 
		}else{
			add.addEntry(new AppScoreCardEntryChild(type, "OS_VERSION", version)); //$NON-NLS-1$ 
		}

		//Java information
		if(!isBuildHost){
			AppScoreCardEntry javaEntry = processJavaProperties(hostModel, type);
			add.addEntry(javaEntry);
		}

		return add; 
	}

	private void buildExectuableInfo(IAppScoreCard scoreCard, IHostModel buildHost, List<String> executables, List<String> sharedLibs){
		
		ModuleModelCollection moduleCollection = _systemModel.getModuleModelCollection();
		if(moduleCollection == null){
			return;
		}
		CompilationUnitModelCollection cuCollection = _systemModel.getCompilationUnitModelCollection();
		
		if(executables != null && !executables.isEmpty()){
			//generate the metrics based on executable
			AppScoreCardEntry rootForExecutables = processModules(buildHost, executables, moduleCollection, cuCollection, true);
			if(rootForExecutables != null){
				scoreCard.addEntry(rootForExecutables.getType(), rootForExecutables);
			}
		}
		
		if(sharedLibs != null && !sharedLibs.isEmpty()){
			//generate the metrics based on shared library
			AppScoreCardEntry rootForSharedLibs = processModules(buildHost, sharedLibs, moduleCollection, cuCollection,false);
			if(rootForSharedLibs != null){
				scoreCard.addEntry(rootForSharedLibs.getType(), rootForSharedLibs);
			}
		}
	}

	private AppScoreCardEntry processModules(IHostModel buildHost, List<String> moduleNames, ModuleModelCollection moduleCollection, CompilationUnitModelCollection cuCollection, boolean isExecutable){
		// A null list gives no entry. An empty list gives a root with no children, but
		// buildExectuableInfo never passes one.
		if(moduleNames == null){
			return null;
		}
		ScoreEntryType type = isExecutable? ScoreEntryType.EXECUTABLES : ScoreEntryType.SHAREDLIBS;
		
		String identify_name = isExecutable? "EXECUTABLES" : "SHAREDLIBS";
		String identify_value = identify_name;
		int moduleMaxScore = ScoreCardTemplate.instance().queryModuleMaxScore(buildHost.getHostOSType());
		// The root takes the lowest child score, weighted by the C/C++ coefficient.
		AppScoreCardEntry rootEntry = new AppScoreCardEntryParentLowest(type, identify_name, identify_value, moduleMaxScore,getCPlusPlusCoefficient());
		Iterator<String> iter = moduleNames.iterator();
		while(iter.hasNext()){
			String moduleName = iter.next();
			IModuleModel module = moduleCollection.findModule(moduleName);
			AppScoreCardEntry entry = null;
			ScoreEntryType moduleType = isExecutable ? ScoreEntryType.EXECUTABLE : ScoreEntryType.SHAREDLIB;
			if(module != null){
				entry = processModule(module,cuCollection, moduleType);
			}else{
				//generate the 2 metrics "not available" since there is no module model.
				entry = new AppScoreCardExecutableEntry(moduleType, "NAME", moduleName);//$NON-NLS-1$ 
				entry.addEntry(new AppScoreCardEntryChild(moduleType, "COMPILER_VERSION", "NA")); //$NON-NLS-1$ //$NON-NLS-2$ 	
				entry.addEntry(new AppScoreCardEntryChild(moduleType, "OPTIMIZATION_LEVEL", "NA")); //$NON-NLS-1$ //$NON-NLS-2$ 
			}
			if(entry != null){
				rootEntry.addEntry(entry);
			}
		}

		return rootEntry; 
	}

	private AppScoreCardExecutableEntry processModule(IModuleModel module, CompilationUnitModelCollection cuCollection, ScoreEntryType type){
	
		AppScoreCardExecutableEntry moduleEntry = new AppScoreCardExecutableEntry(type, "NAME", module.getName());//$NON-NLS-1$ 
		
		if(cuCollection != null){
			//find out the CU for this executable, then identify the compiler version and optimization level
			ArrayList<CompilationUnitModel> matchedCUModels = cuCollection.findCUWithModuleName(module.getName()); 
			if(matchedCUModels != null && !matchedCUModels.isEmpty()){
				//For executables and shared libs: this should display a “worst case” value that represents that executable (i.e. min for score). 
				//Worst case compiler version would be the oldest compiler. 
				processVersion(type, matchedCUModels, moduleEntry);
				//Worst case optimization level is the lowest of optimization level for all relevant compilation units
				processOPLevel(type, matchedCUModels, moduleEntry);
			}
		}
		return moduleEntry; 
	}
	
	private void processVersion(ScoreEntryType type, ArrayList<CompilationUnitModel> cuModels, AppScoreCardExecutableEntry moduleEntry){
		if(cuModels == null || cuModels.isEmpty()){
			return;
		}
		// Only the first CU's compiler picks the XLC or GCC path. Other CUs are then scored by
		// that path, and a compiler that is neither adds no version entry.
		CompilationUnitModel sampled = cuModels.get(0);
		ICompilerModel compilerModel = sampled.getCompiler();
		
		if(compilerModel != null){
			//For XLC, need take the major number into consideration as there is gap between 9.X 10.X . 
			if(compilerModel.isXLC()){
				processXLCVersion(type, cuModels, moduleEntry);
			}else if(compilerModel.isGCC()){
				processGCCVersion(type, cuModels, moduleEntry);
			}
		}
	}
	
	/**
	 * Process XLC compiler version. The XLC compiler versions are grouped as categories: 9.X, 10.X and later, and known compilers without a version.
	 * @param type
	 * @param cuModels
	 * @param moduleEntry
	 */
	private void processXLCVersion(ScoreEntryType type, ArrayList<CompilationUnitModel> cuModels, AppScoreCardExecutableEntry moduleEntry){	
		// 99 marks that no CU had a non-null XLC version string; it only survives when no CU
		// reports a usable version or an unknown-named compiler, and case 99 then yields "NA".
		int lowestVersionNum = 99;
		String lowestVersion = "";
		CompilationUnitModel cuWithLowestVersion = null;
		for(CompilationUnitModel cuModel: cuModels){
			String version = cuModel.getVersionString();
			int local = lowestVersionNum;
			if(version != null){
				// Any version containing "10.", "11." or "12." falls into one bucket scored as
				// "10", so "12.1" and "10.1" get the same score. The first match wins, so a string
				// holding both "10." and "9." counts as 10.
				if(version.contains("10.") || version.contains("11.") || version.contains("12.")){//$NON-NLS-1$
					local = 10;
				} else if (version.contains("9.")){//$NON-NLS-1$ //
					local = 9;
				} else {//could not get the version, then use default 0 for the low compiler version string
					//If the sampled compiler info is known XLC but no version, return the lowest category string –“0”
					ICompilerModel compilerModel = cuModel.getCompiler();
					if(compilerModel != null){
						// A compiler named "unknown" leaves local at the running lowest, so it
						// never replaces the current pick. Any other named compiler drops the
						// category to 0, the lowest.
						if(!compilerModel.getName().equalsIgnoreCase("unknown")){//$NON-NLS-1$ 
							local = 0;	
						}
					}
				}
			
				// Strict less-than keeps the first CU seen in a category. Ties don't move the
				// reported version or CU.
				if(local < lowestVersionNum){
					lowestVersionNum = local;
					lowestVersion = version;
					cuWithLowestVersion = cuModel;
				}
			}
		}
		String searchStr = null;
		// Only 0, 9, 10 and 99 can reach here, because local is only ever set to one of those
		// values.
		switch (lowestVersionNum) {
			case 0:
				searchStr = "0";//$NON-NLS-1$
				break;
			case 9:
				searchStr = "9";//$NON-NLS-1$
				break;
			case 10:
				searchStr = "10";//$NON-NLS-1$
				break;
			case 99:
				//The compiler is unknown.
				searchStr = null;
				break;
		}
		AppScoreCardEntry versionEntry = null;
		if(searchStr != null){
			ScoreResult result = ScoreCardTemplate.instance().queryCompilerVersionScore(_osType, XLC, searchStr);
			versionEntry = new AppScoreCardEntryChild(type, "COMPILER_VERSION", lowestVersion, result.getItemScore(), result.getTotalScore());			
			if(cuWithLowestVersion != null){
				// Only a non-green score records the CU, so the report lists the compilation unit
				// that pulled the module's score down.
				if(!versionEntry.getScoreRange().equals(ScoreRange.GREEN)){
					moduleEntry.addCU4LowCompilerVersion(cuWithLowestVersion.getCompilationUnitName(), lowestVersion);
				}
			}
		}else{
			versionEntry = new AppScoreCardEntryChild(type, "COMPILER_VERSION", "NA");
		}

		moduleEntry.addEntry(versionEntry);	
	}
	
	/**
	 * for GCC, there is no group. Each version has a unique score and display on the UI.
	 * The GCC version check has ATC specific handling, as the ATC GCC compiler is different from the normal community version GCC compiler.
	 * There will be an ATC_PREFIX package name for the ATC compiler installed on the platform.
	 * @param type
	 * @param cuModels
	 * @param moduleEntry
	 */
	private void processGCCVersion(ScoreEntryType type, ArrayList<CompilationUnitModel> cuModels, AppScoreCardExecutableEntry moduleEntry){

		String lowestVersion = null;
		CompilationUnitModel cuWithLowestVersion = null;
		
		//query the base score for GCC compiler
		ScoreResult baseResult = null;
		String base_vendor = "";//$NON-NLS-1$
		String base_osVersion = "";//$NON-NLS-1$
		String base_osLevel = "";//$NON-NLS-1$
		String base_osSP = "";//$NON-NLS-1$
		
		String atc_version = getATCVersion();
		IHostModel buildHost = getBuildHost();
		if(null != buildHost){
			//AppScoreCard -Compiler version    Default value      ATC checking
			//Linux                               100                     100
			//ATC(Last 3 digits)          100                       last 3 digits
			//ATC (other values)            100                       0 
			if(atc_version.trim().length() == 0){//none ATC
				base_vendor = buildHost.getHostOSVendor();
				base_osVersion = buildHost.getHostOSVersionNumber();
				base_osLevel = buildHost.getHostOSVersionLevel();
				base_osSP = buildHost.getHostOSVersionPack();
				baseResult = ScoreCardTemplate.instance().queryCompilerVersionScore("POWERLINUX", GCC, base_vendor, base_osVersion, base_osLevel, base_osSP);//$NON-NLS-1$
			}else{//ATC
				//ATC (other values)            100                       0 
				baseResult = ScoreCardTemplate.instance().queryATCCompilerVersionScore("POWERLINUX", GCC, atc_version);//$NON-NLS-1$ 
			}
		}
		
		// currentLowestResult is never assigned, so result is always baseResult. If there is no
		// build host, baseResult is null and result.getItemScore() throws.
		ScoreResult currentLowestResult = null;
		for(CompilationUnitModel cuModel: cuModels){
			String version = cuModel.getVersionString();
			if(version != null){
				if(lowestVersion == null){
					lowestVersion = version;
					cuWithLowestVersion = cuModel;
				}else{
					//compare
					if(version.compareTo(lowestVersion) < 0){
						lowestVersion = version;
						cuWithLowestVersion = cuModel;
					}
				}
			}
		}
		
		ScoreResult result = baseResult;
		if(currentLowestResult != null && currentLowestResult.getItemScore() <= baseResult.getItemScore()){
			result = currentLowestResult;
		}
		
		if(lowestVersion == null){
			lowestVersion = "";
		}
		AppScoreCardEntry versionEntry = new AppScoreCardEntryChild(type, "COMPILER_VERSION", lowestVersion, result.getItemScore(), result.getTotalScore());			
		if(cuWithLowestVersion != null){
			if(!versionEntry.getScoreRange().equals(ScoreRange.GREEN)){
				moduleEntry.addCU4LowCompilerVersion(cuWithLowestVersion.getCompilationUnitName(), lowestVersion);
			}
		}
		
		moduleEntry.addEntry(versionEntry);
	}
	
	private String getATCVersion(){
		// The result, including "", is cached for this generator's lifetime. The first caller
		// fixes the value even if the build host changes later.
		if(_ATC_version != null){
			return _ATC_version;
		}
		
		IHostModel buildHost = getBuildHost();
		if(null != buildHost){
			// The first matching package in iteration order wins, so with several ATC packages the
			// choice depends on the set's order.
			Set<String> installedCompilers = buildHost.getHostCompilerPackages();
			Iterator<String> iter = installedCompilers.iterator();
			
			while(iter.hasNext()){
				String compilerPackage = iter.next();
				if(compilerPackage.startsWith(ATC_PREFIX)){
					int startIndex = ATC_PREFIX.length();
					
					//take up to 3 characters following the prefix as the version
					int range = Math.min(3, compilerPackage.length()-startIndex);
					_ATC_version = compilerPackage.substring(startIndex, startIndex+range);
					return _ATC_version;
				}
			}
			// Caching "" also records "no ATC" so the package scan is not repeated.
			_ATC_version = "";
			return _ATC_version;
		}
		
		_ATC_version = "";
		return _ATC_version;
	}
	
	private IHostModel getBuildHost(){
		return _buildHostModel;
	}
	
	private void processOPLevel(ScoreEntryType type, ArrayList<CompilationUnitModel> cuModels, AppScoreCardExecutableEntry moduleEntry){

		String lowestLevel = "";
		CompilationUnitModel cuWithLowestVersion = null;
		ICommandLineOptionModelList lowestList = null;

		//default base option lists for XLC (-O2) and GCC (-O3); they are built here but not used in the comparison below.
		CommandLineOptionModelList XLCcmdOptionList = new CommandLineOptionModelList();
		CommandLineOptionModel O2 = new CommandLineOptionModel();
		O2.setOption("-O2");//$NON-NLS-1$
		XLCcmdOptionList.add(O2);
		
		CommandLineOptionModelList GCCcmdOptionList = new CommandLineOptionModelList();
		CommandLineOptionModel O3 = new CommandLineOptionModel();
		O3.setOption("-O3");//$NON-NLS-1$
		GCCcmdOptionList.add(O3);
		boolean isXLC = true;
		boolean noCmdLine = true;
		for(CompilationUnitModel cuModel: cuModels){
			ICommandLineOptionModelList commandLineOptionModelList = cuModel.getOptionList();
			ICompilerModel compilerModel = cuModel.getCompiler();
			
			if(compilerModel == null){
				continue;
			}
			
			// One GCC CU switches the whole module to GCC scoring, even if other CUs are XLC.
			if(compilerModel.isGCC()){
				isXLC = false;
			}
			
			if(commandLineOptionModelList == null){
				continue;
			}
			// noCmdLine stays true only when no CU with a compiler has an option list. In that
			// case the entry is "NA" with no score.
			if(noCmdLine){
				noCmdLine = false;
			}

			//the first CU with a command line is taken as the initial lowest
			if(lowestList == null){
				lowestList = commandLineOptionModelList;
				lowestLevel = getOPLevelString(compilerModel, lowestList);
				cuWithLowestVersion = cuModel;
			}else{
				// The compiler of the current CU does the comparison. With mixed compilers the
				// result depends on which CU's compiler compares.
				ICompilerModel.CompareValue compareValue = compilerModel.compare(commandLineOptionModelList, lowestList);
				if(compareValue.equals(CompareValue.LOWER)){
					lowestList = commandLineOptionModelList;
					lowestLevel = getOPLevelString(compilerModel, lowestList);
					cuWithLowestVersion = cuModel;
				}
			}
		}
		
		AppScoreCardEntry opLevelEntry = null;
		if(noCmdLine){
			opLevelEntry = new AppScoreCardEntryChild(type, "OPTIMIZATION_LEVEL", "NA"); //$NON-NLS-1$ //$NON-NLS-2$
		}else{
			ScoreResult result = null;
			// getOPLevelString prefixes each option with a space, so " -O" matches only when a
			// converted option starts with -O. Anything else is scored through the "*" row.
			if(lowestLevel != null && lowestLevel.contains(" -O")){//$NON-NLS-1$ 
				String lowestLevel4Query = lowestLevel.trim();
				//Don't include a hyphen in the lookup for optimization levels in the score card table. 
				//e.g if query the scorecard with -O3, then no record would be found from the table. Therefore, we have to make sure the hyphen “-“ 
				//is removed before the query
				int index = lowestLevel4Query.indexOf("-"); //$NON-NLS-1$ 
				if(index >= 0){
					lowestLevel4Query = lowestLevel4Query.substring(index+1);	
				}
				
				result = ScoreCardTemplate.instance().queryOPLevelScore(_osType, isXLC, lowestLevel4Query);	
			}else{//otherwise query with the wildcard level “*”
				result = ScoreCardTemplate.instance().queryOPLevelScore(_osType, isXLC, "*");
			}

			opLevelEntry = new AppScoreCardEntryChild(type, "OPTIMIZATION_LEVEL", lowestLevel, result.getItemScore(), result.getTotalScore()); //$NON-NLS-1$
			
			if(cuWithLowestVersion != null){
				if(!opLevelEntry.getScoreRange().equals(ScoreRange.GREEN)){
					moduleEntry.addCU4LowOP(cuWithLowestVersion.getCompilationUnitName(), lowestLevel);
				}
			}
		}
		moduleEntry.addEntry(opLevelEntry);
	}
	
	private String getOPLevelString(ICompilerModel compilerModel, ICommandLineOptionModelList lowestList){
		CompilerOptionList list4report = compilerModel.getConvertedOptimizationOptions(lowestList);
		
		// For example, options -O3 and -qhot give " -O3 -qhot", which has a leading space.
		StringBuffer sb = new StringBuffer();
		for(ICompilerOption option: list4report){
			sb = sb.append(" ").append(option.toString()); //$NON-NLS-1$ 
		}
		
		return sb.toString(); 
	}
	
	private AppScoreCardEntry processJavaProperties(IHostModel hostModel, ScoreEntryType scoreEntryType){

		Set<IHostModelJavaInfo> infos = hostModel.getIHostModelJavaInfos();
		OSType osType = hostModel.getHostOSType();
		int javaMaxScore = ScoreCardTemplate.instance().queryJavaMaxScore(osType);
		AppScoreCardEntryParentLowest javaEntry = new AppScoreCardEntryParentLowest(scoreEntryType, "JAVA", null, javaMaxScore, getJavaCoefficient());//$NON-NLS-1$
		
		//To ensure that JVM entries are output in the right order, we create temporary lists with the entries and then add them to the appropriate
		//entry list. First show the valid JVMs, followed by the invalid JVMs
		List<AppScoreCardJavaEntry> listValidEntries = new ArrayList<AppScoreCardJavaEntry>();
		List<AppScoreCardJavaEntry> listInvalidEntries = new ArrayList<AppScoreCardJavaEntry>();
		
		for(IHostModelJavaInfo info : infos){
			Properties p = info.getProperties();
			String propertyStatus = info.getStatusCode();
			// A null status code throws here. Any status other than "OK" gives score 0 out of the
			// Java max score.
			if(propertyStatus.equals("OK")) { //$NON-NLS-1$
				//TODO, to improve the performance, we can do query for multiple java configuration, using the query criteria using "and os_type contains = ? and (a contains(?) or b contains(?))"
				ScoreResult result = ScoreCardTemplate.instance().queryIndividualJavaScore(p, osType);
				String translatedString = ScoreCardTemplate.instance().getTranslatedJavaInfo(p, osType);
				listValidEntries.add(new AppScoreCardJavaEntry(scoreEntryType, "JAVACHILD", translatedString, result.getItemScore(), result.getTotalScore(), hostModel, true));//$NON-NLS-1$
			} else {
				ScoreResult result = ScoreCardTemplate.instance().new ScoreResult(0,ScoreCardTemplate.instance().queryJavaMaxScore(osType));
				String jrePath = info.getJREHome();
				String statusCode = info.getStatusCode();
				String errorMessage = GetJavaPropertiesRunnable.getErrMsg(statusCode);
				String translatedString = Messages.bind(Messages.NL_Scorecard_InvalidJRE_Label, jrePath, errorMessage);
				listInvalidEntries.add(new AppScoreCardJavaEntry(scoreEntryType,"JAVACHILD", translatedString, result.getItemScore(), result.getTotalScore(), hostModel, false));//$NON-NLS-1$
			}
		}
		for(AppScoreCardJavaEntry entry : listValidEntries) {
			javaEntry.addEntry(entry);
		}
		for(AppScoreCardJavaEntry entry : listInvalidEntries) {
			javaEntry.addEntry(entry);
		}
		return javaEntry;
	}
	
	private double getCPlusPlusCoefficient(){
		
		double percentage = 0;
		
		// _session is set in generate() before any module processing, so this must not be called
		// earlier.
		JavaOptions options = _session.getJavaOptions();
		if(options != null){
			percentage = options.getPercent();
		}
		
		// This is the complement of the Java share. For example, a Java percent of 0.3 gives C/C++
		// 0.7 and Java 0.3. Without JavaOptions, C/C++ weighs 1 and Java 0.
		return 1-percentage;
	}
	
	private double getJavaCoefficient(){
		double percentage = 0;
		
		JavaOptions options = _session.getJavaOptions();
		if(options != null){
			percentage = options.getPercent();
		}
		
		return percentage;
	}
}
