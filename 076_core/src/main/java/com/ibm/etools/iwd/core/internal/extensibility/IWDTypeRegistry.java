package com.ibm.etools.iwd.core.internal.extensibility;

import com.ibm.etools.iwd.core.internal.common.IIWDConstants;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.operations.core.factory.BaseOperationFactory;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.servercom.InletProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * 
 * For internal use only.
 *
 */
public class IWDTypeRegistry {
	
	/**
	 * The singleton instance of this registry
	 */
	private static final IWDTypeRegistry registry_ = new IWDTypeRegistry();
	
	/**
	 * The extension point ID for IWD Types
	 */
	private static final String IWD_TYPE_EXTENSION_ID = "com.ibm.etools.iwd.core.iwdTypes";
	
	/**
	 *  Extension point ID for JSON attributes
	 */
	private static final String JSON_PROPERTIES_EXTENSION_ID = "com.ibm.etools.iwd.core.jsonPropertiesProvider";
	
	/**
	 *  Extension point ID for operations
	 */
	private static final String OPERATION_FACTORY_EXTENSION_ID = "com.ibm.etools.iwd.core.operationFactoryProvider";
	
	/**
	 *  Extension point ID for inlet properties
	 */
	private static final String INLET_PROPERTIES_EXTENSION_ID = "com.ibm.etools.iwd.core.inletPropertiesProvider";

	/**
	 * A map that maps IWD versions to their IWD type information.
	 */
	private Map<String, IWDTypeInfo> supportedIWDTypes_ = null;
	
	/**
	 * A list where the versions are kept sorted.
	 */
	private ArrayList<String> sortedVersions_ = null;
	
	/**
	 * Returns the singleton instance of an <code>IWDTypeRegistry</code>
	 * 
	 * @return An instance of <code>IWDTypeRegistry</code>
	 */
	public static IWDTypeRegistry getInstance() {
		// The instance is created eagerly when the class loads, but its type data loads lazily on
		// first use.
		return registry_;
	}
	
	/**
	 * Constructs an IWDTypeRegistry
	 */
	private IWDTypeRegistry() {
	}	
	
	/**
	 * Method that gets the supported IWD types from the extension point registry.
	 * Callers synchronize on this registry so that other threads can not
	 * change the contents of supportedIWDTypes_ at the same time.
	 */
	private void initList() {
		// Load the JSONAttributes elements
		Map<String, IConfigurationElement> jProperties = new HashMap<String, IConfigurationElement>(6);
		// Provider maps are keyed by iwdTypeID. If two contributions share an id, the later one
		// read replaces the earlier; elements without the attribute are skipped.
		IConfigurationElement[] extensions = Platform.getExtensionRegistry().getConfigurationElementsFor(JSON_PROPERTIES_EXTENSION_ID);
		for (IConfigurationElement element : extensions) {
			String id = element.getAttribute(IWDExtensionPointConstants.IWD_EP_IWD_TYPE_ID);
			if (id != null) {
				jProperties.put(id, element);
			}
		}
		// Load the BaseOperationFactoryProvider elements
		Map<String, IConfigurationElement> ofProviders = new HashMap<String, IConfigurationElement>(6);
		extensions = Platform.getExtensionRegistry().getConfigurationElementsFor(OPERATION_FACTORY_EXTENSION_ID);
		for (IConfigurationElement element : extensions) {
			String id = element.getAttribute(IWDExtensionPointConstants.IWD_EP_IWD_TYPE_ID);
			if (id != null) {
				ofProviders.put(id, element);
			}
		}
		// Load the inletProperties extension elements
		Map<String, IConfigurationElement> opProviders = new HashMap<String, IConfigurationElement>(6);
		extensions = Platform.getExtensionRegistry().getConfigurationElementsFor(INLET_PROPERTIES_EXTENSION_ID);
		for (IConfigurationElement element : extensions) {
			String id = element.getAttribute(IWDExtensionPointConstants.IWD_EP_IWD_TYPE_ID);
			if (id != null) {
				opProviders.put(id, element);
			}
		}

		// Now load the Types
		supportedIWDTypes_ =  new HashMap<String, IWDTypeInfo>(6);
		sortedVersions_ = new ArrayList<String>(6);
		extensions = Platform.getExtensionRegistry().getConfigurationElementsFor(IWD_TYPE_EXTENSION_ID);
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement configurationElement = extensions[i];
			IWDTypeInfo typeInfo = new IWDTypeInfo();
			typeInfo.version_= configurationElement.getAttribute(IWDExtensionPointConstants.IWD_EP_VERSION);
			typeInfo.id_= configurationElement.getAttribute(IWDExtensionPointConstants.IWD_EP_ID);
			typeInfo.name_ = configurationElement.getAttribute(IWDExtensionPointConstants.IWD_EP_NAME);
			typeInfo.desc_ = configurationElement.getAttribute(IWDExtensionPointConstants.IWD_EP_DESCRIPTION);
			// Find and add the JSONProperties, OperationFactory and InletProperties providers
			typeInfo.jsonProperties_ = jProperties.get(typeInfo.id_);
			typeInfo.operationProvider_ = ofProviders.get(typeInfo.id_);
			typeInfo.inletProperties_ = opProviders.get(typeInfo.id_);

			// Types without a version are dropped. Two types with the same version leave the last
			// one in the map and a single entry in the list.
			if (typeInfo.version_ != null) {
				supportedIWDTypes_.put(typeInfo.version_, typeInfo);
				if (!sortedVersions_.contains(typeInfo.version_)) {
					sortedVersions_.add(typeInfo.version_);
				}
			}
		}
		// Ascending order by the IWD version comparator; findProperVersion and the empty-request
		// default depend on it.
		Collections.sort(sortedVersions_, IIWDConstants.IWD_VERSION_COMPARATOR);
	}
	
	/**
	 * Get the supported versions of the IWD types that have been registered
	 * in the development environment.
	 * 
	 * @return an array of one or more IWD versions.
	 */
	public String[] getSupportedVersions() {
		synchronized(this) {	
			if (supportedIWDTypes_ == null) {
				initList();
			}
		}
		// Reads sortedVersions_ outside the lock, which is valid only because initList has run
		// fully at least once.
		String [] versionsArray = new String[sortedVersions_.size()];
		sortedVersions_.toArray(versionsArray);
		return versionsArray;
	}
	
	/** 
	 * Method to get the IWD version that is supported by IWD if the requestedVersion can not be found.
	 * This method will check to see if the requested version is supported and if so, the requestedVersion
	 * is returned, otherwise, it will find the closest supported version and return it.  If no version is
	 * requested, the lowest supported version is returned.
	 * 
	 * @param requestedVersion The requested IWD version
	 * @return The IWD version to be used that is supported.
	 */
	public String getSupportedIWDVersion(String requestedVersion) {
		// Unlike the other getters, this does not trigger initList, so it requires a prior call
		// such as getSupportedVersions. get(0) throws if no versions are registered.
		if (requestedVersion == null || requestedVersion.isEmpty()) {
			return sortedVersions_.get(0);
		}
		if (sortedVersions_.contains(requestedVersion)) {
			return requestedVersion;
		}
		return findProperVersion(requestedVersion);
	}	

	/**
	 * Get the description for an IWD version. 
	 * 
	 * @param version the IWD version if null the default IWD version will be used.
	 * @return the description of the IWD version
	 */
	public String getDescription(String version) {
		synchronized(this) {	
			if (supportedIWDTypes_ == null) {
				initList();
			}
		}
		IWDTypeInfo type = supportedIWDTypes_.get(checkVersion(version));
		return type != null ? type.desc_ : null;
	}

	/**
	 * Get the <code>JSONModelProperties</code> for the IWD version.
	 * 
	 * @param version the IWD version if null the default IWD version will be used.
	 * @return The JSONModeProperties for the IWD version.
	 */
	public JSONModelProperties getJSONProperties(String version) {
		synchronized(this) {	
			if (supportedIWDTypes_ == null) {
				initList();
			}
		}
		String newVersion = checkVersion(version);
		IWDTypeInfo info = supportedIWDTypes_.get(newVersion);
		if (info != null) {
			if (info.jsonProperties_ == null) {
				// Falls back to the closest lower version and caches that result on this entry. If
				// the fallback returns this same version, for example the lowest version has no
				// provider, the recursion never ends.
				info.jsonProperties_ = getJSONProperties(findProperVersion(newVersion));
				return (JSONModelProperties)info.jsonProperties_;
			}
			if (info.jsonProperties_ instanceof IConfigurationElement) {
				try {
					// The element is swapped for the created instance so the class is instantiated
					// only once per version. On failure, the element stays and creation is retried
					// on the next call.
					info.jsonProperties_ = ((IConfigurationElement)info.jsonProperties_).createExecutableExtension(IWDExtensionPointConstants.IWD_EP_CLASS);
					return (JSONModelProperties)info.jsonProperties_;
				}
				catch (Exception e) {
					if (CoreTracer.getDefault().ErrorTracingEnabled) {
						CoreTracer.getDefault().traceMethod(4, "IWDTypeRegistry", "getJSONProperties()", "Exception when creating JSONProperties class." , e);
					}
					return null;
				}			
			}
			return (JSONModelProperties)info.jsonProperties_;
		}
		else {
			// An unregistered version resolves to the closest lower registered one. For example,
			// versions [1.0, 2.0] with a request for 1.5 resolve to 1.0.
			return getJSONProperties(findProperVersion(newVersion));
		}
	}
	
	/**
	 * Method to find the next supported version that should be backward compatible to the
	 * version requested.
	 * @param version The IWD version that is requested
	 * 
	 * @return The highest supported version below the requested version, or the lowest
	 * supported version if there is none below it.
	 */
	protected String findProperVersion(String version) {
		// Starts at the lowest version, so a request below every registered version returns the
		// lowest. A match counts as not below, so the exact version is skipped: for [1.0, 2.0], a
		// request for 2.0 gives 1.0.
		String prevVersion = sortedVersions_.get(0);
		for (String ver : sortedVersions_) {
			if (IIWDConstants.IWD_VERSION_COMPARATOR.compare(ver, version) >= 0) {
				break;
			}
			prevVersion = ver;
		}
		return prevVersion;
	}
	
	/**
	 * Get the operation factory provider for a specific IWD version.
	 * 
	 * @param version the IWD version if null the default IWD version will be used.
	 * @return The operation factory provider for the IWD version.
	 */
	public BaseOperationFactory getOperationFactoryProvider(String version) {
		synchronized(this) {	
			if (supportedIWDTypes_ == null) {
				initList();
			}
		}
		String newVersion = checkVersion(version);
		IWDTypeInfo info = supportedIWDTypes_.get(newVersion);
		if (info != null) {

			if (info.operationProvider_ == null) {
				info.operationProvider_ = getOperationFactoryProvider(findProperVersion(newVersion));
				return (BaseOperationFactory)info.operationProvider_;
			}
			if (info.operationProvider_ instanceof IConfigurationElement) {
				try {
					info.operationProvider_ = ((IConfigurationElement)info.operationProvider_).createExecutableExtension(IWDExtensionPointConstants.IWD_EP_CLASS);
					return (BaseOperationFactory)info.operationProvider_;
				}
				catch (Exception e) {
					if (CoreTracer.getDefault().ErrorTracingEnabled) {
						CoreTracer.getDefault().traceMethod(4, "IWDTypeRegistry", "getOperationFactoryProvider()", "Exception when creating OperationFactoryProvider class." , e);
					}
					return null;
				}
			}
			return (BaseOperationFactory)info.operationProvider_;
		}
		else {
			return getOperationFactoryProvider(findProperVersion(newVersion));
		}
	}
	
	/**
	 * Given a version, check to see if it's valid, otherwise return the default version of IWD to work off of.
	 * @param version - The version of IWD.
	 * 
	 * @return - The version of IWD that will be used, whether it was the one passed in or the default version.
	 */
	protected String checkVersion(String version) {
		// Null or empty falls back to the stored preference. A missing preference would make
		// toString() throw.
		return ((version != null) && !version.isEmpty() ? version : IWDPreferenceStore.getValue("iwd.default.version").toString());
	}
	
	/**
	 * Class used to hold the information on an IWDType from the IWD Type extension point.
	 */
	protected static class IWDTypeInfo {
		String id_, name_, desc_, version_;
		/**
		 * Each provider holds null, the IConfigurationElement, or, once created, the provider
		 * instance itself, replaced lazily by the getters.
		 */
		Object jsonProperties_, operationProvider_, inletProperties_;
	}
	
	/**
	 * Get the <code>InletProperties</code> for the IWD version.
	 * 
	 * @param version the IWD version if null the default IWD version will be used.
	 * @return The InletProperties for the IWD version.
	 */
	public InletProperties getInletProperties(String version) {
		synchronized(this) {	
			if (supportedIWDTypes_ == null) {
				initList();
			}
		}
		String newVersion = checkVersion(version);
		IWDTypeInfo info = supportedIWDTypes_.get(newVersion);
		if (info != null) {
			if (info.inletProperties_ == null) {
				// Same fallback and caching as getJSONProperties; a version without its own inlet
				// provider shares the older one's instance.
				info.inletProperties_ = getInletProperties(findProperVersion(newVersion));
				return (InletProperties)info.inletProperties_;
			}
			if (info.inletProperties_ instanceof IConfigurationElement) {
				try {
					info.inletProperties_ = ((IConfigurationElement)info.inletProperties_).createExecutableExtension(IWDExtensionPointConstants.IWD_EP_CLASS);
					return (InletProperties)info.inletProperties_;
				}
				catch (Exception e) {
					if (CoreTracer.getDefault().ErrorTracingEnabled) {
						CoreTracer.getDefault().traceMethod(4, "IWDTypeRegistry", "getInletProperties()", "Exception when creating InletProperties class." , e);
					}
					return null;
				}			
			}
			return (InletProperties)info.inletProperties_;
		}
		else {
			return getInletProperties(findProperVersion(newVersion));
		}
	}
	
}
