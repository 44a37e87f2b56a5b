package com.ibm.etools.portal.runtime.core.internal;

import com.ibm.etools.portal.runtime.core.internal.indexing.IWPSClasspathIndexHelper;
import com.ibm.etools.portal.runtime.core.internal.util.trace.Logger;
import com.ibm.ws.ast.st.core.WASRuntimeLocator;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.ws.ast.st.core.internal.runtime.WASRuntime;
import com.ibm.ws.ast.st.core.internal.util.SDKUtilities;
import com.ibm.ws.ast.st.core.model.IWASRuntime;
import com.ibm.ws.ast.st.core.model.SDKInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.LibraryLocation;
import org.eclipse.jdt.launching.VMStandin;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;

/**
 * Extension of WASRuntime.
 * 
 */
@SuppressWarnings("restriction")
public class WPSRuntime extends WASRuntime implements IWASRuntime {
	protected static final String PROP_WPS_LOCATION = "wps-location";
	
	public static final String WAS_VM_ID = "was.vm.";
	
	// Stub to be used on Portal test environments (7.0 based)
	public static final String PORTAL_70_STUBFOLDER = "portal_v70_stub";
	
	// Stub to be used on Portal test environments (8.0 based with WAS8.0 Core)
	public static final String PORTAL_80_STUBFOLDER = "portal_v80_stub";
	
	//Stub to be used on Portal test environments (8.0 based with WAS8.5 Core)
	public static final String PORTAL_80_WAS85_STUBFOLDER = "portal_v80_stub";
	
	// Stub to be used on Portal test environments (8.5 based with WAS8.5 Core)
	public static final String PORTAL_85_STUBFOLDER = "portal_v85_stub";
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.server.core.IServerLifecycleListener#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();

	}

	/**
	 * Checking stub state of runtime
	 * 
	 * @return true if stubbed
	 */
	public boolean isStub() {
		return (((IRuntime) getRuntime()).isStub());
	}
	
	/**
	 * Checking stub state of runtime
	 * 
	 * @return true if not stubbed
	 */
	public boolean isTestEnvironment(){
		return !isStub();
	}

	
	/**
	 * Validate Runtime configuration information
	 * @return status of the validation
	 */
	public IStatus validate() {
		IRuntime runtime = (IRuntime) getRuntime();
		if (runtime.getName() == null || runtime.getName().length() == 0) {
			return new Status(IStatus.ERROR,
					"com.ibm.etools.portal.runtime.core", 0,
					WPSRuntimePlugin.getResource("%errorName"),
					null);
		}
		// This assumes the runtime always adapts to WPSRuntime. getWpsLocation is called before
		// the later null check on wpsRuntime.
		WPSRuntime wpsRuntime = (WPSRuntime) runtime.getAdapter(
				WPSRuntime.class);
		IPath path = wpsRuntime.getWpsLocation();
		if (runtime.getLocation() == null
				|| runtime.getLocation().toString().equals("")) {
			if (path == null || path.toString().equals("")) {
				return new Status(IStatus.INFO,
						"com.ibm.etools.portal.runtime.core", 0,
						WPSRuntimePlugin
								.getResource("%specifyLocation"),
						null);
			} else {
				return new Status(IStatus.INFO,
						"com.ibm.etools.portal.runtime.core", 0,
						WPSRuntimePlugin
								.getResource("%specifyWASLocation"),
						null);
			}
		}
		if (path == null || path.toString().equals("")) {
			return new Status(IStatus.INFO,
					"com.ibm.etools.portal.runtime.core", 0,
					WPSRuntimePlugin.getResource("%specifyWPSLocation"),
					null);
		}
		
		byte runtimeLocatorType = WPSRuntimeLocator.convertGenericToLocatorRuntimeType(runtime);
		
		if (!runtime.isReadOnly()) {
			if (runtime.isStub()) {
				return new Status(
						IStatus.ERROR,
						"com.ibm.etools.portal.runtime.core", 
						0,
						WPSRuntimePlugin.getResource("%errorLocation_Stub"),
						null);
			}else{
				// WAS runtime locator type matching the portal runtime type
				byte runtimeTypeWASStub = 0;
				// Unknown runtime type ids leave runtimeTypeWASStub at 0, and that skips the WAS
				// existence check below. The v85.v8 and v85 types share value 43 because both run
				// on WAS 8.5.
				if(runtime.getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v70.portal")){
					runtimeTypeWASStub = 35;
				}else if(runtime.getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v80.portal")){
					runtimeTypeWASStub = 39;
				}else if(runtime.getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v85.v8.portal")){
					runtimeTypeWASStub = 43;
				}else if(runtime.getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v85.portal")){
					runtimeTypeWASStub = 43;
				}
				// getLocation() is an IPath, so comparing it with "" is always unequal. Only the
				// null check and the type guard decide whether the WAS lookup runs.
				if (runtime.getLocation() != null && !runtime.getLocation().equals("") && runtimeTypeWASStub != 0) {
					boolean wasFound = WASRuntimeLocator.getIsRuntimeExists(runtime.getLocation(), runtimeTypeWASStub);
					if(!wasFound){
							return new Status(
									IStatus.ERROR,
									"com.ibm.etools.portal.runtime.core", 
									0,
									WPSRuntimePlugin.getResource("%errorLocation_WASStub"),
									null);
					}
				}
			}
		}
		
		// A -1 locator type means the runtime type could not be mapped. Without this check
		// getIsRuntimeExists would be called with an invalid type.
		if (runtimeLocatorType == -1 || !WPSRuntimeLocator.getIsRuntimeExists(path, runtimeLocatorType)){
			return new Status(
					IStatus.ERROR,
					"com.ibm.etools.portal.runtime.core", 
					0,
					WPSRuntimePlugin.getResource("%errorLocation"),
					null);
		}
		
		if (wpsRuntime != null) {
			path = wpsRuntime.getWpsLocation();
			try {
				if (path == null || !path.toFile().exists()) {
					return new Status(IStatus.ERROR,
							"com.ibm.etools.portal.runtime.core", 0,
							WPSRuntimePlugin
									.getResource("%errorLocation_Stub"),
							null);
					
				}else{
					// Stub runtimes end validation here with OK. Only real installs are checked
					// against wps.properties and the profile's WAS home.
					if(!wpsRuntime.isStub()){
						String versionPortal = "";
						if(runtime.getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v70.portal")){
							versionPortal = "7.0";
						}
						// The 8.0-on-WAS8.5 type also looks for "8.0", since the Portal version is
						// 8.0 even though the core is WAS 8.5.
						if(runtime.getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v80.portal") || runtime.getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v85.v8.portal")){
							versionPortal = "8.0";
						}
						if(runtime.getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v85.portal")){
							versionPortal = "8.5";
						}
						
						File wpsPropertiesFile = path.append("wps.properties").toFile();
						if(  wpsPropertiesFile == null || !wpsPropertiesFile.exists() ){
							return new Status(
									IStatus.ERROR,
									"com.ibm.etools.portal.runtime.core", 
									0,
									WPSRuntimePlugin.getResource("%errorLocation"),
									null);
						}else if(!hasVersionInWpsProperties(path.append("wps.properties").toFile(),versionPortal)){
							return new Status(
									IStatus.ERROR,
									"com.ibm.etools.portal.runtime.core", 
									0,
									WPSRuntimePlugin.getResource("%errorLocation_Stub"),
									null);
						}else{
							//obtain the profile directory of the server
							String profilePathStr = getPortalProfileDir(path); 
							if(profilePathStr == null || profilePathStr.equals("")){
								 String[] validationMessageParts = {"ProfileDirectory", "<PortalServerRoot>/wps.properties"};
								 return new Status(
											IStatus.ERROR,
											"com.ibm.etools.portal.runtime.core", 
											0,
											WPSRuntimePlugin.getResource("%errorNoProfile", validationMessageParts),
											null);
							
							}else{
								String os = System.getProperty("os.name");
								IPath appServerPath = findAppServer(path, versionPortal);
								// paths are case-insensitive on Windows
								if(os.startsWith("Win")) {
									// Both branches reject a null appServerPath. That happens when
									// wkplc.properties is missing, has no WasHome entry, or names
									// a folder that does not exist.
									if(appServerPath == null || !runtime.getLocation().toString().equalsIgnoreCase(appServerPath.toString())){
										return new Status(
												IStatus.ERROR,
												"com.ibm.etools.portal.runtime.core", 
												0,
												WPSRuntimePlugin.getResource("%errorLocation"),
												null);
									}
								} else {
									// Paths are compared as plain strings, so a trailing separator
									// or a different spelling of the same folder fails the match.
									if(appServerPath == null || !runtime.getLocation().toString().equals(appServerPath.toString())){
										return new Status(
												IStatus.ERROR,
												"com.ibm.etools.portal.runtime.core", 
												0,
												WPSRuntimePlugin.getResource("%errorLocation"),
												null);
									}
								}
							}
						}
					}

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return new Status(IStatus.OK,
				"com.ibm.etools.portal.runtime.core", 0, "", null);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.server.core.IRuntimeDelegate#getVMInstall()
	 */
	@Override
	public IVMInstall getVMInstall() {
		IRuntime runtime = (IRuntime) getRuntime();
		IVMInstallType type = JavaRuntime
				.getVMInstallType(org.eclipse.jdt.internal.launching.StandardVMType.ID_STANDARD_VM_TYPE);
		
		IVMInstall[] installs = type.getVMInstalls();
		IPath path = runtime.getLocation();
		if (path == null)
			return null;
		File installLoc = null;
		
		// On Mac, Portal 8.5 uses the workbench JRE. Other versions try the Java16Home property
		// first, then fixed JDK paths. new Path(...).toFile() never returns null, so once the
		// fixed 1.6 path is assigned the later fallbacks are never reached.
		if (System.getProperty("os.name").contains("OS X")) {
			
			if (isPortal85Runtime(runtime)) {
				
				// On Mac, Portal 8.5 servers use the JRE of the running workbench
        		if (System.getProperty("java.home") != null) {
        			installLoc = new Path(System.getProperty("java.home")).toFile();
			    }
        		
			} else {
				
         	   if (System.getProperty("com.ibm.ws.ast.st.Java16Home") != null) {
	    			installLoc = new Path(System.getProperty("com.ibm.ws.ast.st.Java16Home")).toFile();
         	   }
               if(installLoc == null) {
         		   installLoc = new Path("/System/Library/Java/JavaVirtualMachines/1.6.0.jdk/Contents/Home").toFile();
         	   }
               if(installLoc == null) {
         		   installLoc = new Path("/Library/Java/Home").toFile();
         	   }
               if (installLoc == null && System.getProperty("java.home") != null) {
         		   installLoc = new Path(System.getProperty("java.home")).toFile();
         	   }
			}
		}
		else {
			
			// Portal 8.5 takes the first SDK bundled with WAS whose version starts with "1.7". If
			// none is found, installLoc stays null and only an error is logged.
			if (isPortal85Runtime(runtime)) {
			
				// If portal 85 server, use the JDK 1.7 installed with WAS.
				boolean isJDK7Found = false;
				List<SDKInfo> sdks = SDKUtilities.getWASSDKInfo(runtime.getLocation().toString());						
				Iterator<SDKInfo> iterotor = sdks.iterator();
				while (iterotor.hasNext()) {
					SDKInfo sdk = iterotor.next();					
					if (sdk != null && sdk.getVersion().startsWith("1.7")) {
						installLoc = new Path(sdk.getLocation()).toFile();						
						isJDK7Found = true;
						break;
					}
				}
				
				if (!isJDK7Found) {
					if (Logger.ERROR) {
						Logger.println("/debug/error", this,
								"getVMInstall()", "JDK 1.7 could not found");
					}
				}
			
			} else {			
				// Other WAS installs keep their JRE at <location>/java/jre. On z/OS it is
				// <location>/java, with no jre segment.
				path = path.append("java");
				if (!System.getProperty("os.name").equals("z/OS")) {
					path = path.append("jre");
				}
				installLoc = path.toFile();
			}
		}
		
		// The VM id is tied to the runtime id, so each runtime owns exactly one JDT VM entry, and
		// that entry is reused on later calls.
		String id = WAS_VM_ID + runtime.getId();

		if (installs != null) {
			int size = installs.length;
			for (int i = 0; i < size; i++) {
				if (id.equals(installs[i].getId())) {
					// installLoc must be non-null here. A null installLoc (for example, no JDK 1.7
					// on Portal 8.5) throws a NullPointerException when a matching VM already
					// exists.
					if (!installLoc
							.equals(installs[i].getInstallLocation())) {
						// Only a changed location rewrites the name and libraries and saves the
						// configuration. An unchanged VM is returned without saving.
						installs[i].setInstallLocation(installLoc);
						installs[i]
								.setName(WPSRuntimePlugin
										.getResource(
												"%runtimeJRE",
												getJREName()));
						installs[i].setLibraryLocations(appendEndorsedDir(
								installs[i], installLoc, true));
						try {
							JavaRuntime.saveVMConfiguration();
						} catch (Exception e) {
							if (Logger.ERROR) {
								Logger.println(
										"/debug/error", 
										this, 
										"updateVM()",
										"Could not save VM", 
										e);
							}
						}
					}
					return installs[i];
				}
			}
		}

		// New VMs are built as a standin, so that the library locations can be indexed before the
		// VM is registered through convertToRealVM.
		VMStandin vm = new VMStandin(type, id);
		vm.setInstallLocation(installLoc);
		vm.setLibraryLocations(appendEndorsedDir(vm, installLoc, false));
		vm.setName(WPSRuntimePlugin.getResource("%runtimeJRE",
				getJREName()));
		LibraryLocation[] libLocations = vm.getLibraryLocations();

		IWPSClasspathIndexHelper helper = WPSRuntimePlugin.getInstance()
			.getClasspathIndexHelper();
		
		// The classpath index has to be set up from the library locations before the VM becomes
		// real.
		helper.setIndexLocation(runtime, libLocations);

		IVMInstall vmInstall = vm.convertToRealVM();

		try {
			JavaRuntime.saveVMConfiguration();
		} catch (Exception e) {
			if (Logger.ERROR) {
				Logger.println(
					"/debug/error",
					this, 
					"updateVM()",
					"Could not save VM", 
					e);
			}
		}
		return vmInstall;
	}
	
	/**
	 * Unknown type ids fall back to the generic JRE name.
	 */
	protected String getJREName() {
		String id = getRuntime().getRuntimeType().getId();
		if (id.equals("com.ibm.ws.ast.st.runtime.v70.portal"))
			return Messages.WPSRuntime_5;
		else if (id.equals("com.ibm.ws.ast.st.runtime.v80.portal"))
			return Messages.WPSRuntime_6;
		else if (id.equals("com.ibm.ws.ast.st.runtime.v85.v8.portal"))
			return Messages.WPSRuntime_7;
		else if (id.equals("com.ibm.ws.ast.st.runtime.v85.portal"))
			return Messages.WPSRuntime_8;
		return Messages.WPSRuntime_2;
	}

	/**
	 * Returns the location of the WPS install directory on the file system.
	 * 
	 * @return The location of the WPS install directory on the file system.
	 */
	public IPath getWpsLocation() {
		String temp = getAttribute(PROP_WPS_LOCATION, (String) null);
		return temp != null ? new Path(temp) : null;
	}

	/**
	 * Sets the location of the WPS install directory on the file system.
	 * 
	 * @param portalLocation
	 *            The location of the WPS install directory on the file system.
	 */
	public void setWpsLocation(final IPath portalLocation) {
		// portalLocation must not be null. It is stored as a string attribute under
		// PROP_WPS_LOCATION.
		setAttribute(PROP_WPS_LOCATION, portalLocation.toString());

	}

	/**
	 * Marks the runtime as a stub when no Portal install is found at the WPS location. It does
	 * nothing if the location is unset or missing, or if the stub flag already matches.
	 */
	public void updateTestEnvironmentStatus() {
		IPath path = getWpsLocation();
		if( path == null || !path.toFile().exists() ) return;	
		IRuntimeWorkingCopy runtime = getRuntimeWorkingCopy();
		
		boolean runtimeExists = WPSRuntimeLocator.getIsRuntimeExists(path, ((IRuntime) getRuntime()).getRuntimeType().getId());
		boolean stub = !runtimeExists;
		
		// Returning early when nothing changed avoids dirtying the working copy.
		if (runtime.isStub() == stub) {
			return;
		}
		
		runtime.setStub(stub);
		
		WPSRuntime wpsRuntime = (WPSRuntime)runtime.loadAdapter(WPSRuntime.class, null);
		wpsRuntime.setTestEnvironment(!stub);
	}
	
	/**
	 * Portal 7.0 and 8.0 are matched on portalVersion. The two WAS 8.5 based types are matched
	 * only on the server id, so they need a non-null id. The v8 id is tested first because it is
	 * the more specific prefix.
	 */
	public static org.eclipse.wst.server.core.IRuntime getPortalRuntime(String portalVersion, String id) {
		String typeId = null;
		String defaultId = null;
		
		if (VersionUtil.isCompatible("7.0", portalVersion)) {
			typeId = "com.ibm.ws.ast.st.runtime.v70.portal";
			defaultId = "wps.base.v70"; //$NON-NLS-1$
		} else if (VersionUtil.isCompatible("8.0", portalVersion)) {
			typeId = "com.ibm.ws.ast.st.runtime.v80.portal";
			defaultId = "wps.base.v80"; //$NON-NLS-1$
		}else if (id!=null&&VersionUtil.isCompatible("com.ibm.ws.ast.st.v85.server.base.portal.v8", id)) {
			typeId = "com.ibm.ws.ast.st.runtime.v85.v8.portal";
			defaultId = "wps.base.v80.was85"; //$NON-NLS-1$
		}else if (id!=null&&VersionUtil.isCompatible("com.ibm.ws.ast.st.v85.server.base.portal", id)) {
			typeId = "com.ibm.ws.ast.st.runtime.v85.portal";
			defaultId = "wps.base.v85"; //$NON-NLS-1$
		}
		
		if(typeId == null)
			return null;

		org.eclipse.wst.server.core.IRuntime[] runtimes = org.eclipse.wst.server.core.ServerCore.getRuntimes();

		// prefer the default runtime, otherwise take the last one of the matching type
		org.eclipse.wst.server.core.IRuntime runtime = null;
		// A runtime whose id equals defaultId wins at once. Otherwise the last runtime of the
		// matching type in ServerCore order is returned, or null if there is none.
		for(int i = 0; i < runtimes.length; i++){
			if(runtimes[i].getRuntimeType().getId().equals(typeId)){
				if((runtimes[i].getId()).equals(defaultId)){
					return runtimes[i];
				}
				runtime = runtimes[i];
			}
		}

		return runtime;
	}
	
	/**
	 * Check if the Portal runtime is v70
	 * 
	 * @param runtime
	 * @return true if runtime is v70.
	 */
	public static boolean isPortal70Runtime(IRuntime runtime){
		if(runtime == null){
			return false;
		}
		WPSRuntime wpsRuntime = (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
		if(wpsRuntime == null){
			return false;
		}
		return wpsRuntime.isPortal70Runtime();
	}
	
	/**
	 * Check if the Portal runtime is v80
	 * 
	 * @param runtime
	 * @return true if runtime is v80
	 */
	public static boolean isPortal80Runtime(IRuntime runtime){
		if(runtime == null){
			return false;
		}
		WPSRuntime wpsRuntime = (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
		if(wpsRuntime == null){
			return false;
		}
		return wpsRuntime.isPortal80Runtime();
	}

	/**
	 * Check if the Portal runtime is v80onWAS85
	 * 
	 * @param runtime
	 * @return true if runtime is v80onWAS85
	 */
	public static boolean isPortal80onWAS85Runtime(IRuntime runtime){
		if(runtime == null){
			return false;
		}
		WPSRuntime wpsRuntime = (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
		if(wpsRuntime == null){
			return false;
		}
		return wpsRuntime.isPortal80onWAS85Runtime();
	}
	/**
	 * Check if the Portal runtime is v85
	 * 
	 * @param runtime
	 * @return true if runtime is v85
	 */
	public static boolean isPortal85Runtime(IRuntime runtime){
		if(runtime == null){
			return false;
		}
		WPSRuntime wpsRuntime = (WPSRuntime) runtime.loadAdapter(WPSRuntime.class, null);
		if(wpsRuntime == null){
			return false;
		}
		return wpsRuntime.isPortal85Runtime();
	}


	
	/**
	 * Check if the Portal runtime is v70
	 * 
	 * @return true if runtime is v70
	 */
	public boolean isPortal70Runtime(){
		return getRuntime().getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v70.portal");
	}
	
	/**
	 * Check if the Portal runtime is v80
	 * 
	 * @return true if runtime is v80
	 */
	public boolean isPortal80Runtime(){
		return getRuntime().getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v80.portal");
	}
	
	/**
	 * Check if the Portal runtime is v80onWAS85
	 * 
	 * @return true if runtime is v80onWAS85
	 */
	public boolean isPortal80onWAS85Runtime(){
		return getRuntime().getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v85.v8.portal");
	}

	/**
	 * Check if the Portal runtime is v85
	 * 
	 * @return true if runtime is v85
	 */
	public boolean isPortal85Runtime(){
		return getRuntime().getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v85.portal");
	}
	
	/**
	 * Check if the Portal runtime is v9 on WAS 8.5 (its facet runtime's portal component is 9.0.85)
	 * 
	 * @return true if runtime is v9 on WAS 8.5
	 */
	public boolean isPortal9onWAS85Runtime(){
		return hasPortalComponentVersion("9.0.85"); //$NON-NLS-1$
	}

	/**
	 * Check if the Portal runtime is v9 (its facet runtime's portal component is 9.0)
	 * 
	 * @return true if runtime is v9
	 */
	public boolean isPortal9Runtime(){
		return hasPortalComponentVersion("9.0"); //$NON-NLS-1$
	}

	private boolean hasPortalComponentVersion(String version) {
		org.eclipse.wst.common.project.facet.core.runtime.IRuntime facetRuntime = org.eclipse.jst.server.core.FacetUtil.getRuntime(getRuntime());
		if (facetRuntime == null) {
			return false;
		}
		for (Iterator it = facetRuntime.getRuntimeComponents().iterator(); it.hasNext();) {
			org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent component = (org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent) it.next();
			if ("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId()) //$NON-NLS-1$
					&& version.equals(component.getRuntimeComponentVersion().getVersionString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get location of Stub Location
	 * 
	 * @param stubFolder name of Stub folder to locate
	 * @return location
	 */
	public static IPath getStubFolder(String stubFolder){
		// The was.runtime system property overrides the search, but only if the stub folder exists
		// under it.
		String runtimeLocation = System.getProperty("was.runtime"); //$NON-NLS-1$
		if (runtimeLocation != null) {
			IPath p = new Path(runtimeLocation).append(stubFolder);
			if (p.toFile().exists()) {
				return p;
			}
		}
		IPath rootPath = null;
		try {
			URL installURL = WebSphereCorePlugin.getInstance().getBundle().getEntry("/"); //$NON-NLS-1$
			URL realURL = FileLocator.resolve(installURL);
			IPath pluginPath = new Path(new File(realURL.getFile())
			.getAbsolutePath());
			// go up three levels from the plugin location
			rootPath = pluginPath.removeLastSegments(3);
		} catch (IOException e) {
			return null;
		}
		if (rootPath != null) {
			IPath p = rootPath.append("runtimes").append(stubFolder); //$NON-NLS-1$
			if (p.toFile().exists()) {
				return p;
			}
			if (rootPath.segmentCount() > 1) {
				p = rootPath.removeLastSegments(1).append("runtimes") //$NON-NLS-1$
				.append(stubFolder);
				if (p.toFile().exists()) {
					return p;
				}
			}
		}
		return null;
	}
	
	/**
	 * Properties are not supported; always returns null.
	 * 
	 * @param id a name
	 * @param defaultValue the default value
	 */
	public String getProperty(String id, String defaultValue) {
	    return null;
	}

	public void setProperty(String id, String value) {
	}
	
	/**
	 * Answers whether the specified file has the given version in it.  
	 * 
	 * @param WpsPropertiesFile - a file to check for its version
	 * @param versionPortalServer - a version to check
	 * @return true if any line of the file contains the given version
	 * @throws IOException 
	 */
	protected boolean hasVersionInWpsProperties(final File WpsPropertiesFile, 
												final String versionPortalServer) throws IOException {
		boolean isSameVersion = false;
		// The FileReader throws if the file cannot be opened, so the null check never fires. A
		// read error after opening is swallowed and returns the result so far, leaving the reader
		// open.
		BufferedReader reader = new BufferedReader(new FileReader(WpsPropertiesFile));
		if (reader != null) {
			try {
				String line = reader.readLine();
				while (line != null) {
					if (line.contains(versionPortalServer)) {
						isSameVersion = true;
					}
					line = reader.readLine();
				}
				reader.close();
			} catch (IOException e) {
				// ignore
			}
		}
		return isSameVersion;
	}
	
    /**
     * Reads the WAS home of the portal profile from its wkplc.properties.
     * @param portalPath the portal server root
     * @param portalVersion the portal version
     * @return the WAS home directory, or null if it cannot be found
     */
    private IPath findAppServer(final IPath portalPath, String portalVersion) {
        IPath pathAppServer = null;
        File file = null;

        // The caller has already checked that the profile dir is non-empty. A null value here
        // would make new Path throw.
        String profilePathStr = getPortalProfileDir(portalPath); 
        IPath profilePath = new Path(profilePathStr);

        file = profilePath.append("ConfigEngine/properties/wkplc.properties").toFile(); //$NON-NLS-1$

        if (file != null && file.exists()) {
            try {
                FileInputStream fileIn = new FileInputStream(file);
                Properties wpConfigProps = new Properties();
                wpConfigProps.load(fileIn);
                fileIn.close();
                // A missing WasHome key gives null, and new Path(null) throws rather than
                // returning a null path.
                String wasHome = wpConfigProps.getProperty(
                    getWasHomePropertyName());

                pathAppServer = new Path(wasHome);
            } catch (IOException e) {
            	pathAppServer = null;
            }
        }
        // A WasHome value that is not an existing directory counts as not found.
        if( pathAppServer != null && 
                (!pathAppServer.toFile().exists() || !pathAppServer.toFile().isDirectory()) ){
            pathAppServer = null;
        }

        return pathAppServer;
    }
    /**
     * Reads the profile directory from the wps.properties of the portal server.
     * @param portalPath the portal server root
     * @return the profile directory, or null if it cannot be determined
     */
    public String getPortalProfileDir(final IPath portalPath){
		
		// ProfileDirectory is returned only when a ProfileName entry is also present. Otherwise
		// the result is null, which validation reports as a missing profile.
		String portalProfileDir=null;
		
		 IPath wpsProperties = portalPath;
		 wpsProperties = wpsProperties.append("wps.properties");//$NON-NLS-1$
		 Properties props=null;
		try {

			File propsFile = wpsProperties.toFile();

			if (propsFile.exists() && propsFile.isFile()) {
				props = new Properties();
				// The input stream is not closed here.
				props.load(new FileInputStream(propsFile));
			}
			 else {
				return null;
			}
		} catch (FileNotFoundException e) {			
			return null;
		} catch (IOException e) {
			return null;
		}
			if(props!=null){
				String profileName =props.getProperty("ProfileName");
				if(profileName!=null)
					portalProfileDir =props.getProperty("ProfileDirectory");
			}
				
			
		return portalProfileDir;
	}

    /**
     * Name of the WAS home property in wkplc.properties.
     * @return the property name
     */
    private String getWasHomePropertyName() {
        return "WasHome";//$NON-NLS-1$
    }
}
