package com.ibm.etools.portlet.rpcadapter.core.internal.friend.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

public abstract class AbstractWeb20Fep {
	/**
	 * Each constant carries a stub byte and two install-relative paths. The setters change the
	 * enum constant itself, so a new value is seen wherever that constant is used for the rest of
	 * the run.
	 */
	public enum WasVersion {
		// STUB, OPTIONAL LIBRARIES PATH, AJAX PROXY PATH
		WAS_9((byte)49, "optionalLibraries/web2mobile", "installableApps/AjaxProxy.war"), //$NON-NLS-1$ //$NON-NLS-2$
		WAS_85((byte)45, "optionalLibraries/web2mobile", "installableApps/AjaxProxy.war"), //$NON-NLS-1$ //$NON-NLS-2$
		WAS_8((byte)1, "optionalLibraries", "installableApps/AjaxProxy/AjaxProxy.war"), //$NON-NLS-1$ //$NON-NLS-2$
		WAS_7((byte)1, "optionalLibraries", "installableApps/AjaxProxy/AjaxProxy.war"), //$NON-NLS-1$ //$NON-NLS-2$
		WAS_61((byte)1, "optionalLibraries", "installableApps/AjaxProxy/AjaxProxy.war"), //$NON-NLS-1$ //$NON-NLS-2$
		WAS_6((byte)1, "optionalLibraries", "installableApps/AjaxProxy/AjaxProxy.war"); //$NON-NLS-1$ //$NON-NLS-2$
		
		private Byte stub;
		private String optionalLibraryPath;
		private String ajaxProxyPath;
		
		private WasVersion(Byte stub, String optionalLibraryPath, String ajaxProxyPath) {
			this.stub = stub;
			this.optionalLibraryPath = optionalLibraryPath;
			this.ajaxProxyPath = ajaxProxyPath;
		}

		public Byte getStub() {
			return stub;
		}

		public void setStub(Byte stub) {
			this.stub = stub;
		}

		public String getOptionalLibraryPath() {
			return optionalLibraryPath;
		}

		public void setOptionalLibraryPath(String optionalLibraryPath) {
			this.optionalLibraryPath = optionalLibraryPath;
		}

		public String getAjaxProxyPath() {
			return ajaxProxyPath;
		}

		public void setAjaxProxyPath(String ajaxProxyPath) {
			this.ajaxProxyPath = ajaxProxyPath;
		}
		
	}
	
	// Web 2.0 feature pack project facet versions
	public enum Web20FepProjectFacetVersion {
		/**
		 * All four constants share the facet id and differ only in the version string. That string
		 * is the key of versionToProjectFacetWeb20FepMap, so it must be unique per constant.
		 */
		VERSION_1("1.0", "web2featurepack"), //$NON-NLS-1$ //$NON-NLS-2$
		VERSION_1001("1.0.0.1", "web2featurepack"), //$NON-NLS-1$ //$NON-NLS-2$
		VERSION_110("1.1.0", "web2featurepack"), //$NON-NLS-1$ //$NON-NLS-2$
		VERSION_85("8.5", "web2featurepack"); //$NON-NLS-1$ //$NON-NLS-2$
		
		private String version;
		private String id;
		
		private Web20FepProjectFacetVersion(String version, String facet_id) {
			this.version = version;
			this.id = facet_id;
		}

		public String getId() {
			return id;
		}

		public String getVersion() {
			return version;
		}
	}
	
	// Web 2.0 feature pack versions installed on a server
	public enum Web20FepServerVersion {
		// used when no Web 2.0 feature pack is installed
		VERSION_NONE("0.0.0.0", "INVALID_WEB20FEP", "INVALID_WEB20FEP", "INVALID_WEB20FEP", "INVALID_WEB20FEP", new WasVersion[0]), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				
		/**
		 * The arguments are, in order, version, extension point id, fepId, fepRootPath and
		 * productPath. So "WEB2FEP" becomes fepId, "web2fep" becomes fepRootPath, and the .product
		 * path becomes productPath, an order that differs from the field declarations.
		 */
		VERSION_1("1.0.0.0", "com.ibm.etools.webtools.rpcadapter.websphere.internal.Web2FeaturePack", "WEB2FEP", "web2fep", "/properties/version/WEB2FEP.product", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				new WasVersion[] { 
			WasVersion.WAS_6, 
			WasVersion.WAS_61, 
			WasVersion.WAS_7
		}),
		
		VERSION_1001("1.0.0.1", "com.ibm.etools.webtools.rpcadapter.websphere.internal.Web2FeaturePack", "WEB2FEP", "web2fep", "/properties/version/WEB2FEP.product", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				new WasVersion[] { 
			WasVersion.WAS_6,
			WasVersion.WAS_61,
			WasVersion.WAS_7
		}),
		
		VERSION_101("1.0.1.0", "com.ibm.etools.webtools.rpcadapter.websphere.internal.Web2FeaturePack", "WEB2FEP", "web2fep", "/properties/version/WEB2FEP.product", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				new WasVersion[] { 
			WasVersion.WAS_6,
			WasVersion.WAS_61,
			WasVersion.WAS_7
		}),
		
		VERSION_1011("1.0.1.1", "com.ibm.etools.webtools.rpcadapter.websphere.internal.Web2FeaturePack", "WEB2FEP", "web2fep", "/properties/version/WEB2FEP.product", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				new WasVersion[] { 
			WasVersion.WAS_6,
			WasVersion.WAS_61,
			WasVersion.WAS_7
		}),
		
		VERSION_110("1.1.0.0", "com.ibm.etools.webtools.rpcadapter.websphere.internal.Web2MobileFeaturePack", "WEB2MOBILE", "web2mobilefep_1.1", "/properties/version/WEB2MOBILE.product", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				new WasVersion[] {
			WasVersion.WAS_61,
			WasVersion.WAS_7,
			WasVersion.WAS_8
		}),
		
		VERSION_1101("1.1.0.1", "com.ibm.etools.webtools.rpcadapter.websphere.internal.Web2MobileFeaturePack", "WEB2MOBILE", "web2mobilefep_1.1", "/properties/version/WEB2MOBILE.product", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				new WasVersion[] {
			WasVersion.WAS_61,
			WasVersion.WAS_7,
			WasVersion.WAS_8
		}),

		VERSION_1102("1.1.0.2", "com.ibm.etools.webtools.rpcadapter.websphere.internal.Web2MobileFeaturePack", "WEB2MOBILE", "web2mobilefep_1.1", "/properties/version/WEB2MOBILE.product", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				new WasVersion[] { 
			WasVersion.WAS_7, 
			WasVersion.WAS_8,
			WasVersion.WAS_85
		}),
		
		VERSION_1103("1.1.0.3", "com.ibm.etools.webtools.rpcadapter.websphere.internal.Web2MobileFeaturePack", "WEB2MOBILE", "web2mobilefep_1.1", "/properties/version/WEB2MOBILE.product", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				new WasVersion[] { 
			WasVersion.WAS_7, 
			WasVersion.WAS_8
		}),
		
		/**
		 * Its id and paths are empty. Its version "8.5" is the highest by compare, so
		 * getHighestWeb20FepServerVersion returns this constant.
		 */
		VERSION_WAS85("8.5", "com.ibm.etools.webtools.rpcadapter.websphere.internal.Web2Mobile", "", "", "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				new WasVersion[] { 
			WasVersion.WAS_85
		});
		
		private String version;
		private String extensionPointId;
		private String fepId;
		private String productPath;
		private String fepRootPath;
		private HashSet<WasVersion> supportedWASVersions;
		
		private Web20FepServerVersion(String version, String extensionPointId, String fepId, String fepRootPath, String productPath, WasVersion[] supportedWASVersions) {
			this.version = version;
			this.extensionPointId = extensionPointId;
			this.fepId = fepId;
			this.fepRootPath = fepRootPath;
			this.productPath = productPath;
			// Copies the constructor's array into a set; the empty array of VERSION_NONE gives an
			// empty set.
			this.supportedWASVersions = new HashSet<WasVersion>();
			for(WasVersion wasVersion : supportedWASVersions) {
				this.supportedWASVersions.add(wasVersion);
			}
		}

		public String getExtensionPointId() {
			return extensionPointId;
		}

		public String getFepId() {
			return fepId;
		}

		public String getFepRootPath() {
			return fepRootPath;
		}

		public String getProductPath() {
			return productPath;
		}

		public String getVersion() {
			return version;
		}

		public HashSet<WasVersion> getSupportedWASVersions() {
			// Returns the live set rather than a copy, so a caller that adds or removes entries
			// changes the constant for every user.
			return supportedWASVersions;
		}
		
	};

	/**
	 * All four maps are filled once by the static initializer and then replaced by unmodifiable
	 * views. The inner sets of the two compatibility maps are still plain HashSets.
	 */
	protected static Map<String,Web20FepServerVersion> versionToServerWeb20FepMap  = null;
	protected static Map<String,Web20FepProjectFacetVersion> versionToProjectFacetWeb20FepMap = null;
	protected static Map<Web20FepProjectFacetVersion, Set<Web20FepServerVersion>> facetVersionToServerVersion = null;
	/**
	 * Every server version except VERSION_NONE has an entry here.
	 */
	protected static Map<Web20FepServerVersion, Set<Web20FepProjectFacetVersion>> serverVersionToFacetVersion = null;

	static {
		// Build the lookup version maps
		Web20FepServerVersion[] serverVersions;
		
		// SERVERS MAP
		versionToServerWeb20FepMap = new HashMap<String,Web20FepServerVersion>();
		serverVersions = Web20FepServerVersion.values();
		for(Web20FepServerVersion version : serverVersions) {
			versionToServerWeb20FepMap.put(version.getVersion(), version);
		}
		// After this reassignment, a put through the field throws UnsupportedOperationException.
		versionToServerWeb20FepMap = Collections.unmodifiableMap(versionToServerWeb20FepMap);

		// FACETS MAP
		versionToProjectFacetWeb20FepMap = new HashMap<String,Web20FepProjectFacetVersion>();
		Web20FepProjectFacetVersion[] facetVersions = Web20FepProjectFacetVersion.values();
		for(Web20FepProjectFacetVersion version : facetVersions) {
			versionToProjectFacetWeb20FepMap.put(version.getVersion(), version);
		}
		versionToProjectFacetWeb20FepMap = Collections.unmodifiableMap(versionToProjectFacetWeb20FepMap);
		
		// Build the COMPATIBILITY maps (both ways)
		
		// facet version to Set of server versions
		facetVersionToServerVersion = new HashMap<Web20FepProjectFacetVersion, Set<Web20FepServerVersion>>();
		Set<Web20FepServerVersion> tempServerSet = new HashSet<Web20FepServerVersion>();
		tempServerSet.add(Web20FepServerVersion.VERSION_1);
		tempServerSet.add(Web20FepServerVersion.VERSION_1001);
		tempServerSet.add(Web20FepServerVersion.VERSION_101);
		tempServerSet.add(Web20FepServerVersion.VERSION_1011);
		facetVersionToServerVersion.put(Web20FepProjectFacetVersion.VERSION_1, tempServerSet);
	
		tempServerSet = new HashSet<Web20FepServerVersion>();
		tempServerSet.add(Web20FepServerVersion.VERSION_1001);
		tempServerSet.add(Web20FepServerVersion.VERSION_101);
		tempServerSet.add(Web20FepServerVersion.VERSION_1011);
		facetVersionToServerVersion.put(Web20FepProjectFacetVersion.VERSION_1001, tempServerSet);
		
		tempServerSet = new HashSet<Web20FepServerVersion>();
		tempServerSet.add(Web20FepServerVersion.VERSION_110);
		tempServerSet.add(Web20FepServerVersion.VERSION_1101);
		tempServerSet.add(Web20FepServerVersion.VERSION_1102);
		tempServerSet.add(Web20FepServerVersion.VERSION_1103);
		facetVersionToServerVersion.put(Web20FepProjectFacetVersion.VERSION_110, tempServerSet);
		
		facetVersionToServerVersion = Collections.unmodifiableMap(facetVersionToServerVersion);	
		
		// server version to Set of facet versions
		serverVersionToFacetVersion = new HashMap<Web20FepServerVersion, Set<Web20FepProjectFacetVersion>>();
		
		Set<Web20FepProjectFacetVersion> tempFacetSet = new HashSet<Web20FepProjectFacetVersion>();
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_1);
		serverVersionToFacetVersion.put(Web20FepServerVersion.VERSION_1, tempFacetSet);
			
		tempFacetSet = new HashSet<Web20FepProjectFacetVersion>();
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_1);
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_1001);
		serverVersionToFacetVersion.put(Web20FepServerVersion.VERSION_1001, tempFacetSet);		
		
		tempFacetSet = new HashSet<Web20FepProjectFacetVersion>();
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_1);
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_1001);
		serverVersionToFacetVersion.put(Web20FepServerVersion.VERSION_101, tempFacetSet);

		tempFacetSet = new HashSet<Web20FepProjectFacetVersion>();
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_1);
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_1001);
		serverVersionToFacetVersion.put(Web20FepServerVersion.VERSION_1011, tempFacetSet);

		tempFacetSet = new HashSet<Web20FepProjectFacetVersion>();
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_110);
		serverVersionToFacetVersion.put(Web20FepServerVersion.VERSION_110, tempFacetSet);
		
		tempFacetSet = new HashSet<Web20FepProjectFacetVersion>();
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_110);
		// This one set instance is shared by the three 1.1.0.x server entries that follow.
		serverVersionToFacetVersion.put(Web20FepServerVersion.VERSION_1101, tempFacetSet);
		serverVersionToFacetVersion.put(Web20FepServerVersion.VERSION_1102, tempFacetSet);
		serverVersionToFacetVersion.put(Web20FepServerVersion.VERSION_1103, tempFacetSet);

		tempFacetSet = new HashSet<Web20FepProjectFacetVersion>();
		tempFacetSet.add(Web20FepProjectFacetVersion.VERSION_85);
		serverVersionToFacetVersion.put(Web20FepServerVersion.VERSION_WAS85, tempFacetSet);

		serverVersionToFacetVersion = Collections.unmodifiableMap(serverVersionToFacetVersion);	
	}
	
	/**
	 * Checks whether the given project facet version can be used with the given server feature pack version.
	 * @return 0 if compatible, 4 if the server has no feature pack or the versions lie on different sides
	 *         of 1.1.0, 2 for any other incompatibility
	 */
	public static int checkCompatibilityOfFacetVersionWithServerVersion(Web20FepProjectFacetVersion facetVersionToPutOnProject, Web20FepServerVersion currentServerVersion) {
		int result = 0;
		
		// Checked first because VERSION_NONE has no entry in serverVersionToFacetVersion.
		if(currentServerVersion == Web20FepServerVersion.VERSION_NONE) return 4;
		
		Set<Web20FepProjectFacetVersion> supportedFacetsOnServer = getFacetVersionsCompatibleWithServer(currentServerVersion);
		
		if(!supportedFacetsOnServer.contains(facetVersionToPutOnProject)) {
			result = 2;

			// project facet is 1.1.0 or newer AND server is older than 1.1.0
			if(compare(facetVersionToPutOnProject.getVersion(), Web20FepProjectFacetVersion.VERSION_110.getVersion()) >= 0) {
				if(compare(currentServerVersion.getVersion(), Web20FepServerVersion.VERSION_110.getVersion()) < 0) {
					result = 4;
				}
			} else {
				// server is 1.1.0 or newer AND project facet is older than 1.1.0
				if(compare(currentServerVersion.getVersion(), Web20FepServerVersion.VERSION_110.getVersion()) >= 0) {
					if(compare(facetVersionToPutOnProject.getVersion(), Web20FepProjectFacetVersion.VERSION_110.getVersion()) < 0) {
						result = 4;
					}
				}
			}
		}
		
		return result;
	}

	/**
	 * Compare the two version strings numerically.  If one is longer than the other, assume 0 for trailing components
	 * @param v1
	 * @param v2
	 * @return 0 if both versions are the same, -1 if first version is numerically before second, +1 if numerically after.
	 */
	protected static int compare(String v1, String v2) {
		// Assert.isNotNull throws Eclipse's AssertionFailedException on null.
		Assert.isNotNull(v1);
		Assert.isNotNull(v2);
		// String equality short-circuits before any parsing.
		if (v1.equals(v2))
			return 0;
		String[] nv1 = normalizeVersion(v1);
		String[] nv2 = normalizeVersion(v2);
		// Both arrays always have four entries, so indexing nv2 with nv1's length stays in range.
		for (int i = 0; i < nv1.length; i++) {
			// A non-numeric part such as "beta" makes Integer.parseInt throw
			// NumberFormatException. Parts past the fourth are ignored, so "1.0.0.0.9" equals
			// "1.0".
			int iv1 = Integer.parseInt(nv1[i]);
			int iv2 = Integer.parseInt(nv2[i]);
			if (iv1 != iv2) {
				if (iv1 > iv2)
					return 1;
				return -1;
			}
		}
		return 0;
	}
	
	/**
	 * Wraps the result in an unmodifiable view, so callers cannot change the shared sets stored in
	 * serverVersionToFacetVersion.
	 */
	private static Set<Web20FepProjectFacetVersion> getFacetVersionsCompatibleWithServer(Web20FepServerVersion currentServerVersion) {
		Set<Web20FepProjectFacetVersion> result = new HashSet<Web20FepProjectFacetVersion>();
		
		Set<Web20FepProjectFacetVersion> allVersions = serverVersionToFacetVersion.get(currentServerVersion);
		
		// prefer the facet versions that exactly match the server version
		for (Web20FepProjectFacetVersion projectFacetVersion : allVersions) {
			if(compare(projectFacetVersion.getVersion(), currentServerVersion.getVersion()) == 0) {
				result.add(projectFacetVersion);
			}
		}
		
		// if none exactly matched, use all facet versions mapped to the server version
		if(result.isEmpty()) {
			if(allVersions != null)
				result = allVersions;
		}
		
		return Collections.unmodifiableSet(result);
	}
	
	protected static Web20FepProjectFacetVersion getMostRecentWeb20FepProjectFacetVersion(Set<Web20FepProjectFacetVersion> versions) {
		// Returns null for null or empty input.
		if(versions == null || versions.isEmpty()) return null;
		
		Web20FepProjectFacetVersion maxVersion = null;
		
		for(Web20FepProjectFacetVersion version : versions) {
			 // A strict less-than keeps the first of equal versions, and HashSet iteration order
			 // decides which one comes first.
			 if(maxVersion == null || compare(maxVersion.getVersion(), version.getVersion()) < 0)
				 maxVersion = version;
		}

		return maxVersion;
	}
	
	protected static Web20FepServerVersion getMostRecentWeb20FepServerVersion(Set<Web20FepServerVersion> versions) {
		if(versions == null || versions.isEmpty()) return null;
		
		Web20FepServerVersion maxVersion = null;
		
		for(Web20FepServerVersion version : versions) {
			 if(maxVersion == null || compare(maxVersion.getVersion(), version.getVersion()) < 0)
				 maxVersion = version;
		}

		return maxVersion;
	}
	
	protected static Web20FepServerVersion getHighestWeb20FepServerVersion() {
		HashSet<Web20FepServerVersion> versions = new HashSet<Web20FepServerVersion>();
		for(Web20FepServerVersion version : Web20FepServerVersion.values())
			versions.add(version); 
		
		return getMostRecentWeb20FepServerVersion(versions);
	}
	
	public static Web20FepServerVersion getWeb20FepServerVersion(String serverFepVersionString) {
		return versionToServerWeb20FepMap.get(serverFepVersionString);
	}
	
	public static Web20FepProjectFacetVersion getWeb20ProjectFacetVersion(String facetVersionString) {
		return versionToProjectFacetWeb20FepMap.get(facetVersionString);
	}

	/**
	 * Normalize the version string array to 4 components, i.e. major, minor, bug and build. 
	 * e.g. version "1.0" will be normalized to ["1", "0", "0", "0"].
	 * @param v
	 * @return String[]
	 */
	private static String[] normalizeVersion(String v) {
		// split takes a regex, hence the escaped dot. Trailing empty parts are dropped, so "1.0."
		// gives two parts and pads like "1.0".
		String[] v1 = v.split("\\."); //$NON-NLS-1$
		String[] ret = new String[4];
		
		for (int i = 0; i < ret.length; i++) {
			if (v1.length - 1 >= i) {
				ret[i] = v1[i];
			} else {
				ret[i] = "0"; //$NON-NLS-1$
			}
		}
		return ret;
	}
}
