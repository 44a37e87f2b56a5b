package com.ibm.etools.portlet.rpcadapter.core.internal.friend.util;

import com.ibm.ws.ast.st.core.WASRuntimeLocator;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Factory that provides paths to various Web 2.0 Feature Pack elements
 * 
 *
 */
public class Web20FepPathFactory extends AbstractWeb20Fep {	
	/**
	 * Path segments below are resolved against the selected feature pack root by
	 * buildFepRelativePath, so they must stay relative.
	 */
	private static final String AJAX_CLIENT_PATH = "ajax-rt_1.X";                                                          //$NON-NLS-1$
	private static final String OPTIONAL_LIB_PATH = "optionalLibraries";                                                   //$NON-NLS-1$	
	private static final String AJAXPROXY_WAR_PATH = "installableApps/AjaxProxy/AjaxProxy.war";                           //$NON-NLS-1$	
	
	
	/** IPath of the most up to date Web 2.0 Feature Pack, or null if none was found */
	private IPath preferredWeb20FepPath;
	
	/** Constructor that uses the most recent version of the Web 2.0 FP 
	 * installed for the set of Runtimes
	 */
	public Web20FepPathFactory(Set<IRuntime> runtimes) {
		this(runtimes, null);
	}
	
	/** Constructor that uses a specific version of the Web 2.0 FP
	 */
	public Web20FepPathFactory(Set<IRuntime> runtimes, Web20FepServerVersion version) {
		// The preferred path is computed once here; later getters never re-scan the disk, so
		// installs made after construction are not seen.
		buildPreferredWeb20FepPath(runtimes, version);
	}	
	
	/**
	 * Returns null when no feature pack root was found, so every derived getter returns null in
	 * that case too.
	 */
	private IPath buildFepRelativePath(IPath root, IPath relativePath) {
		if (root != null) {
			return root.append(relativePath);
		}
		return null;
	}

	private void buildPreferredWeb20FepPath(Set<IRuntime> runtimes, Web20FepServerVersion preferredVersion) {
		/*
		 * 3 possible cases for runtime:
		 * case 1 : runtimes.size() > 0
		 * case 2 : runtimes.size() == 0 && runtime stub available
		 * case 3 : runtimes.size() == 0 && no runtime stub available
		 */
		
		/*
		 * case 1
		 * Select most up to date version of Web 2.0 FP installed on servers that match
		 * the runtimes.
		 */
		if (runtimes != null && !runtimes.isEmpty()) {
			
			/*
			 * If a specific version of the Web 2.0 FP is being checked for
			 * we only need to check the runtimes for that specific version.
			 * Path may be null if it is not available in the WAS installs
			 * for the input runtimes
			 */
			if (preferredVersion != null) {
				IPath runtimePath; 				
				for (IRuntime runtime : runtimes) {
					// Only runtimes whose WAS version supports the requested feature pack are
					// checked; an incompatible runtime is skipped even if the directory exists.
					if (Web20FepRuntimeUtil.isServerVersionCompatibleWithRuntime(runtime, preferredVersion)) { 
									
						if (runtime.isStub()) {
							// Stub runtimes all share one stub location, so every stub runtime
							// resolves to the same directory.
							runtimePath = WASRuntimeLocator.getRuntimeStubLocation((byte)1, true);
						} else {
							runtimePath = runtime.getLocation();
						}					
						// A null runtime location here would throw; non-stub runtimes are expected
						// to have a location.
						IPath web20Path = runtimePath.append(preferredVersion.getFepRootPath());
						File fepDir = web20Path.toFile();				
						if (fepDir != null && fepDir.exists()) {
							preferredWeb20FepPath = web20Path;
						}
					}
					
					/*
					 * If a path has already been found for the specified version
					 * of the Web 2.0 FP then we are done.
					 */
					if (preferredWeb20FepPath != null) {
						break;
					}
				}
				// With a specific version requested, the newest-version search below is never run,
				// even if nothing was found.
				return;
			} 				
			
			IPath runtimePath; 
			
			/*
			 * Of all of the specified runtimes, find the most recent version
			 * of the Web 2.0 FP that is valid on at least one of the runtimes.
			 * This version of the Web 2.0 FP will be the path that is returned.
			 */
			Web20FepServerVersion selectedFepVersion = Web20FepServerVersion.VERSION_NONE;
			// Reaching the highest known version lets both loops stop early, since no later
			// runtime can give a newer one.
			Web20FepServerVersion maxVersion = AbstractWeb20Fep.getHighestWeb20FepServerVersion(); 
			
			for (IRuntime runtime : runtimes) {				
				for (Web20FepServerVersion version : Web20FepServerVersion.values()){

					if (Web20FepRuntimeUtil.isServerVersionCompatibleWithRuntime(runtime, version)) { 
						
						runtimePath = null;
						
						if (runtime.isStub()) {
							runtimePath = WASRuntimeLocator.getRuntimeStubLocation((byte)1, true);
						} else {
							runtimePath = runtime.getLocation();
						}					
						IPath web20Path = runtimePath.append(version.getFepRootPath());
						File fepDir = web20Path.toFile();				
						if (fepDir != null && fepDir.exists()) {
							// A strictly newer version is required, so when two runtimes hold the
							// same version the first runtime's path wins.
							if(selectedFepVersion == Web20FepServerVersion.VERSION_NONE || compare(selectedFepVersion.getVersion(), version.getVersion()) < 0){
								preferredWeb20FepPath = web20Path;
								selectedFepVersion = version;
							}
						}
					}
					
					if(selectedFepVersion == maxVersion){
						break;
					}
				}
				
				if(selectedFepVersion == maxVersion){
					break;
				}
			}
		} else {
			/*
			 * case 2 : runtime stub available
			 */
			IPath runtimeStubLocation = 
				WASRuntimeLocator.getRuntimeStubLocation((byte) 1, true);
			// With no runtimes and no stub location, the path stays null (case 3).
			if (runtimeStubLocation != null) {
				
				IPath web20Path;
				/*
				 * If a specific version is desired check it for
				 * the existence of the Web 2.0 FP
				 */
				if (preferredVersion != null) {
					web20Path = runtimeStubLocation.append(preferredVersion.getFepRootPath());
					File fepDir = web20Path.toFile();				
					if (fepDir != null && fepDir.exists()) {
						preferredWeb20FepPath = web20Path;
					} 	
				} else {
					
					/*
					 * No target runtimes were specified. 
					 * Look for the most up to date Web 2.0 FP Version installed for 
					 * any of the WAS versions in the runtime stub directory.
					 * If no Web 2.0 FP is found do not set the path.
					 */
					Web20FepServerVersion selectedFepVersion = Web20FepServerVersion.VERSION_NONE;
					Web20FepServerVersion maxVersion = AbstractWeb20Fep.getHighestWeb20FepServerVersion();
					for (Web20FepServerVersion version : Web20FepServerVersion.values()){					
						web20Path = runtimeStubLocation.append(version.getFepRootPath());
						File fepDir = web20Path.toFile();				
						if (fepDir != null && fepDir.exists()) {
							// Same strictly-newer rule as for real runtimes: the first directory
							// found for the highest version is kept.
							if(selectedFepVersion == Web20FepServerVersion.VERSION_NONE || compare(selectedFepVersion.getVersion(), version.getVersion()) < 0){
								preferredWeb20FepPath = web20Path;
								selectedFepVersion = version;
							}
						}
						
						if(selectedFepVersion == maxVersion){
							break;
						}
					}					
				}
			}			
		}		
	}
	
	/**
	 * @return Returns the ajaxClientPath.
	 */
	public IPath getAjaxClientPath() {
		// Null when no feature pack was found.
		return buildFepRelativePath(getWeb20FepPath(), new Path(AJAX_CLIENT_PATH));
	}

	/**
	 * @return Returns the ajaxProxyWarPath.
	 */
	public IPath getAjaxProxyWarPath() {
		return buildFepRelativePath(getWeb20FepPath(), new Path(AJAXPROXY_WAR_PATH));
	}

	/**
	 * @return Returns the optionalLibraryPath.
	 */
	public IPath getOptionalLibraryPath() {
		return	buildFepRelativePath(getWeb20FepPath(), new Path(OPTIONAL_LIB_PATH));
	}

	/**
	 * @return Returns the path to the most up to date installed Web 2.0 FP
	 * The path may be null if no version of the Web 2.0 FP were installed
	 */
	public IPath getWeb20FepPath() {
		return preferredWeb20FepPath;
	}
}
