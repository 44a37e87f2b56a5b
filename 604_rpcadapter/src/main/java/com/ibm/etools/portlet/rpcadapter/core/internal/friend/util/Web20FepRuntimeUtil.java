package com.ibm.etools.portlet.rpcadapter.core.internal.friend.util;

import com.ibm.etools.portlet.rpcadapter.RPCAdapterActivator;
import com.ibm.ws.ast.st.core.WASRuntimeLocator;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Utility that determines if any version of the Web 2.0 FP is installed 
 * on a runtime.
 * If the runtime is a stub it checks in the stub directory of the 
 * runtime for the Web 2.0 FP
 * Also can determine if a particular version of the Web 2.0 FP can be run on a 
 * particular WebSphere Application Server runtime version
 *
 */

public class Web20FepRuntimeUtil extends AbstractWeb20Fep {
	
	/**
	 * Determine the most recent Web 2.0 FP project facet version that can be
	 * installed for a runtime
	 * @param runtime
	 * @return
	 */
	public static Web20FepProjectFacetVersion getBestVersionOfWeb2FePFacetVersionToInstall(IRuntime runtime) {
		// Wraps the single runtime so both overloads apply the same newest-version rule.
		Set <IRuntime>runtimes = new HashSet<IRuntime>();
		runtimes.add(runtime);
		return getBestVersionOfWeb2FePFacetVersionToInstall(runtimes);
	}
	
	public static Web20FepProjectFacetVersion getBestVersionOfWeb2FePFacetVersionToInstall(Set <IRuntime>runtimes) {
		Set <Web20FepServerVersion>installedVersions = new HashSet <Web20FepServerVersion>();
		
		/*
		 * Get the most recent Web 2.0 FP server version installed for any runtime
		 */
		for(IRuntime runtime : runtimes){
			Set <Web20FepServerVersion> installedVersionOfWeb2FeaturePack = Web20FepRuntimeUtil.getInstalledVersionOfWeb2FeaturePack(runtime);
			installedVersions.addAll(installedVersionOfWeb2FeaturePack);
		}
		
		// The server version picked is the newest across all runtimes, not one every runtime
		// supports.
		Web20FepServerVersion serverVersion = getMostRecentWeb20FepServerVersion(installedVersions);

		/*
		 * Get the most recent Web 2.0 FP version corresponding to the most recent server version
		 */
		Set<Web20FepProjectFacetVersion> availableFacetVersions = serverVersionToFacetVersion.get(serverVersion);

		// With nothing installed, the result depends on what the map holds for the "none" server
		// version.
		Web20FepProjectFacetVersion version = getMostRecentWeb20FepProjectFacetVersion(availableFacetVersions);
		
		return version;
	}
	
	public static Web20FepServerVersion getBestVersionOfWeb2FePServerVersionToInstall(IRuntime runtime) {
		Set <Web20FepServerVersion> versions = Web20FepRuntimeUtil.getInstalledVersionOfWeb2FeaturePack(runtime);
		return getMostRecentWeb20FepServerVersion(versions);
	}
	
	/**
	 * Get any Web 2.0 FP version installed for the runtime.  
	 * If runtime is not a stub, the product file of the server install is checked
	 * for each Web 2.0 FP version
	 * If runtime is a stub or null, however, then the path for each Web 2.0 FP version
	 * will be checked to see if any Web 2.0 FP is present in that directory
	 * @param runtime
	 * @return
	 */
	public static Set <Web20FepServerVersion> getInstalledVersionOfWeb2FeaturePack(IRuntime runtime) {
		// We need to check this differently for stubs
		Set<Web20FepServerVersion> versions = new HashSet <Web20FepServerVersion>();
		
		// Real installs are confirmed through the product file; stubs and null are checked only by
		// directory existence.
		if(runtime != null && !runtime.isStub()){
			
			IPath rootPath = runtime.getLocation();
			if (rootPath != null) {
				for (Web20FepServerVersion version : Web20FepServerVersion.values()){
					if (isVersionInstalledOnServer(runtime, version)){
						if (!versions.contains(version)) {
							versions.add(version);							
						}
					}
				}
			}
		} else {
			IPath rootPath = WASRuntimeLocator.getRuntimeStubLocation((byte) 1, true);
			if (rootPath != null) {

				// Several versions may share one root directory; grouping by File lets that
				// directory report just its newest version.
				HashMap <File, Set<Web20FepServerVersion>> locationToVersionMap = new HashMap<File, Set<Web20FepServerVersion>>();
				for (Web20FepServerVersion version : Web20FepServerVersion.values()){
					IPath versionRoot = rootPath.append(version.getFepRootPath());
					
					File file = versionRoot.toFile();
					
					Set<Web20FepServerVersion> vSet = locationToVersionMap.get(file);
					
					if(vSet == null){
						vSet = new HashSet<Web20FepServerVersion>();
						locationToVersionMap.put(file, vSet);
					}
					
					// A null runtime accepts every version found on disk; a stub runtime keeps
					// only versions its WAS version supports.
					if (file != null && file.exists() && !vSet.contains(version)
							&& (runtime == null || isServerVersionCompatibleWithRuntime(runtime, version))) 
						vSet.add(version);
				}
				
				// Keep only the most recent version found in each directory
				for(Set<Web20FepServerVersion> vSet : locationToVersionMap.values()) {
					if(!vSet.isEmpty()){
						Web20FepServerVersion v = AbstractWeb20Fep.getMostRecentWeb20FepServerVersion(vSet);
						versions.add(v);
					}
				}				
			}
		}
		// Read-only result; callers must copy it before changing it.
		return Collections.unmodifiableSet(versions);
	}
	
	/**
	 * Determine if the WAS version of a runtime supports a particular version of the 
	 * Web 2.0 FP
	 * @param runtime
	 * @param version
	 * @return true if version is compatible with runtime version
	 */
	public static boolean isServerVersionCompatibleWithRuntime(IRuntime runtime, Web20FepServerVersion version){

		if(runtime != null){
			WasVersion rVersion = getWasVersion(runtime);			
			// If the runtime is neither WAS 9 nor 8.5, rVersion is null and this is true only if a
			// version lists null as supported.
			return version.getSupportedWASVersions().contains(rVersion);
		}

		return false;
	}
	
	/**
	 * Determine the version of Web 2.0 FP installed for a particular runtime
	 * and project facet version
	 * @param runtime
	 * @param facetVersion
	 * @param showServerVersionsNotInstalled
	 * @return
	 */
	public static Web20FepServerVersion getInstalledVersionOfWeb2FeaturePackForFacet(IRuntime runtime, Web20FepProjectFacetVersion facetVersion, boolean showServerVersionsNotInstalled){

		Web20FepServerVersion version = null;
		
		Set <Web20FepServerVersion>versions = getInstalledVersionOfWeb2FeaturePack(runtime);
		Set <Web20FepServerVersion>compatibleVersions = new HashSet<Web20FepServerVersion>();		
		// Try to get the same version of the facet and server if they are not the same check the facet compatibility
		for(Web20FepServerVersion p : versions){
			// An exact version match wins at once over any merely compatible version.
			if(compare(p.getVersion(), facetVersion.getVersion()) == 0){
				version = p;
				break;
			}
			// Any result other than 4 counts as compatible, so that value is the only one that
			// excludes a version.
			if(checkCompatibilityOfFacetVersionWithServerVersion(facetVersion, p) != 4){
				compatibleVersions.add(p);
			}
		}
		// If the same version is not found try to get a compatible version
		if(version == null){
			version = getMostRecentWeb20FepServerVersion(compatibleVersions);
		}
		
		// If the compatible version is not found get the most recent version of the Web 2.0 FP
		// installed on the runtime
		if(version == null && showServerVersionsNotInstalled){
			version = getMostRecentWeb20FepServerVersion(versions);
		}

		// Never returns null; callers test against VERSION_NONE.
		if (version == null) {
			return Web20FepServerVersion.VERSION_NONE;
		}

		return version;
	}
	
	/***
	 * Methods for processing WebSphere and Web 2.0 FP runtime values specific to a
	 * a project
	 **/

	/**
	 * Get the primary runtime for a project 
	 * @param project
	 * @return
	 */
	public static IRuntime getProjectPrimaryRuntimes(IProject project) {

		IRuntime runtime = null;

		try {
			IFacetedProject fproject = ProjectFacetsManager.create(project);
			org.eclipse.wst.common.project.facet.core.runtime.IRuntime rt = fproject.getPrimaryRuntime();
			if(rt != null){
				runtime = FacetUtil.getRuntime(rt);
			}
		} 
		catch (CoreException e) {
			RPCAdapterActivator.getDefault().getLog().log(
					new Status(
							IStatus.ERROR,
							"com.ibm.etools.webtools.rpcadapter.core",
							"Could not create IFacetedProject: " + project,
							e));
		}

		return runtime;
	}

	/**
	 * Get all runtimes targeted to a project
	 * @param project
	 * @return
	 */
	public static Set<IRuntime> getProjectRuntimes(IProject project) {

		Set<IRuntime> runtimes = new HashSet<IRuntime>();

		try {
			IFacetedProject fproject = ProjectFacetsManager.create(project);
			Set<org.eclipse.wst.common.project.facet.core.runtime.IRuntime> rts = fproject.getTargetedRuntimes();
			IRuntime runtime = null;
			for (org.eclipse.wst.common.project.facet.core.runtime.IRuntime r : rts) {

				runtime = FacetUtil.getRuntime(r);

				// Several facet runtimes can map to one server runtime or to none; nulls are
				// dropped and the set removes duplicates.
				if (runtime != null && !runtimes.contains(runtime)) {
					runtimes.add(runtime);
				}
			}

		} 
		catch (CoreException e) {
			RPCAdapterActivator.getDefault().getLog().log(
					new Status(
							IStatus.ERROR,
							"com.ibm.etools.webtools.rpcadapter.core",
							"Could not create IFacetedProject: " + project,
							e));
		}
		return Collections.unmodifiableSet(runtimes);
	}

	/*** Parameter Validation methods ***/

	public static boolean isFacetVersionCompatibleWithWeb2FPVersion(
			Web20FepProjectFacetVersion version, Web20FepServerVersion wVersion) {

		// Throws if the facet version has no entry in the map.
		return (facetVersionToServerVersion.get(version).contains(wVersion));
	}

	/************* PRIVATE METHODS *******************/
	/**
	 * Check to see if this particular version of the Web 2.0 FP is installed
	 * on a particular server
	 * @param runtime
	 * @param desiredVersion
	 * @return
	 */
	private static boolean isVersionInstalledOnServer(IRuntime runtime,
			Web20FepServerVersion desiredVersion) {

		boolean isInstalled = false;
		Web20FepServerVersion installedVersion = null;

		// Stubs have no product file, so only real installs may reach this check.
		Assert.isTrue(!runtime.isStub());

		if (desiredVersion == Web20FepServerVersion.VERSION_NONE){
			return isInstalled;
		}

		// Build the product file path
		IPath runtimeRootPath = runtime.getLocation();		

		if (runtimeRootPath != null) {

			// Plain string concatenation, so the product path must start with a separator.
			String productFilePath  = runtimeRootPath.toString() + desiredVersion.getProductPath();

			File productFile = new File(productFilePath);

			if (productFile.exists()) {

				// Parse it for the version info
				try {
					DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
							.newInstance();
					// Validation is turned off when reading the product file
					docBuilderFactory.setValidating(false);
					// External entities are never expanded from the product file
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					// Turning off external entities stops the parser reading other files while
					// loading the product file.
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					DocumentBuilder docBuilder;

					docBuilder = docBuilderFactory.newDocumentBuilder();

					// Replace the product DTD with an empty document
					docBuilder.setEntityResolver(new EntityResolver(){
						public InputSource resolveEntity (String publicId, String systemId)
						throws SAXException, IOException {
						
							// The product DTD is replaced by an empty document so parsing works
							// offline and without the DTD file.
							if(systemId != null && systemId.endsWith("product.dtd")) {
								return new InputSource(new ByteArrayInputStream("<?xml version='1.0' encoding='UTF-8'?>".getBytes()));
							} else {
								return null;
							}
						}
					});
				
					Document doc = docBuilder.parse(productFile);

					// Get the version, can be multiple entries if
					// there are multiple release and corresponding versions installed
					NodeList childNodes = doc.getElementsByTagName(VERSION_ELEMENT);
					Node child;
					// The product file may list several versions; any one that matches the desired
					// version is enough.
					for (int i = 0; i < childNodes.getLength(); i++) {
						child = childNodes.item(i);
						String versionString = child.getTextContent();						
						installedVersion = versionToServerWeb20FepMap.get(versionString);						

						// The desired Web 2.0 FP version is consistent with the product file
						// Double-check that the Web 2.0 FP files are actually installed in the
						// correct directory
						if (installedVersion != null && installedVersion == desiredVersion) {
							// A version listed in the product file still counts only if its
							// directory exists.
							File web2fepRootDirector = runtimeRootPath.append(desiredVersion.getFepRootPath()).toFile();
							if (web2fepRootDirector != null && web2fepRootDirector.exists()) {
								isInstalled = true;
								break;	
							}
						}
					}
				} catch (Exception e) {
					// Any parse or I/O failure means not installed, never an error for the caller.
					isInstalled = false;
				}

			} 
		}
		return isInstalled;
	}
	
	public static boolean isWeb20AnyFeaturePackInstalled(IRuntime runtime){
		if(runtime != null){
			return !getInstalledVersionOfWeb2FeaturePack(runtime).isEmpty();
		}
		
		// An empty set makes the path factory search the stub directory for any feature pack
		// version.
		Set<IRuntime> runtimes = new HashSet<IRuntime>();
		Web20FepPathFactory fepPathFactory = new Web20FepPathFactory(runtimes);
		if (fepPathFactory.getWeb20FepPath() != null){
			return true;
		}
		return false;		
	}
	
	public static boolean isWeb20AnyFeaturePackInstalled(IRuntime runtime, Web20FepServerVersion version){
		
		if(runtime != null){
			// The version argument is ignored when a runtime is given; any installed version gives
			// true.
			return !getInstalledVersionOfWeb2FeaturePack(runtime).isEmpty();
		}
		
		Set<IRuntime> runtimes = new HashSet<IRuntime>();
		runtimes.add(runtime);
		Web20FepPathFactory fepPathFactory = new Web20FepPathFactory(runtimes, version);
		if (fepPathFactory.getWeb20FepPath() == null){
			return true;
		}
		
		return false;
	}
	
	private static WasVersion getWasVersion(IRuntime runtime) {
		WasVersion rVersion = null;
		// WAS 9 is tested before 8.5, so a runtime matching both checks counts as WAS 9.
		if(WASRuntimeUtil.isWASv9Runtime(runtime)){
			rVersion = WasVersion.WAS_9;
		} else if(WASRuntimeUtil.isWASv85Runtime(runtime)){
			rVersion = WasVersion.WAS_85;
		}
		return rVersion;
	}
	
	// Constants 
	private static final String VERSION_ELEMENT = "version";
}
