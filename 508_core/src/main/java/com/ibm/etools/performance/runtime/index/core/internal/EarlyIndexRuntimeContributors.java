/*
 * Looks up early-index support for server runtimes in a static map that is filled once, on first
 * use, from this bundle's "runtimeEarlyIndex" extension point, keyed by each contribution's "type"
 * attribute. The parameterless getEarlyIndexRuntimes builds the map and returns its values. The
 * IRuntime overload builds the map if needed and then treats each key as a regular expression
 * matched against the runtime's type id. Activator.getInstance() is used to name the extension
 * point, so the bundle must already be started.
 */
package com.ibm.etools.performance.runtime.index.core.internal;

import com.ibm.etools.performance.runtime.index.core.IRuntimeJARProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Centralized util to keep track of all registered extensions of type
 * early index runtime
 * 
 *
 */
public class EarlyIndexRuntimeContributors {

	/**
	 * Returns the entry whose key, read as a regular expression, matches the whole runtime type
	 * id, or null if none matches. For example, key "myserver\..*" matches type id "myserver.v9"
	 * but not "other.myserver.v9", because String.matches needs the full id to match. When several
	 * keys match, the one returned follows the HashMap's iteration order, not the order of
	 * contribution.
	 */
	public static final EarlyIndexRuntime getEarlyIndexRuntimes(IRuntime runtime) {
		// The return value is not needed here, since the call fills the static field that the loop
		// below reads.
		if( earlyIndexRuntimes == null ) {
			getEarlyIndexRuntimes();
		}
		
		Iterator<Map.Entry<String,EarlyIndexRuntime>> runtimesIterator = earlyIndexRuntimes.entrySet().iterator();
		
		// The runtime and its runtime type must both be non-null here.
		final String runtimeTypeID = runtime.getRuntimeType().getId();
		
		EarlyIndexRuntime result = null;
		
		while( runtimesIterator.hasNext() ) {
			Map.Entry<String,EarlyIndexRuntime> entry = runtimesIterator.next();
			if( runtimeTypeID.matches(entry.getKey()) ) {
				result = entry.getValue();
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Retrieves the types and their associated initializers from the extension point
	 * @return The registered early index runtimes.
	 */
	public static final Collection<EarlyIndexRuntime> getEarlyIndexRuntimes() {
		// The map is assigned before it is filled. If the registry is unavailable, the map stays
		// empty and is never filled on later calls, because it is no longer null.
		if( earlyIndexRuntimes == null ) {
			earlyIndexRuntimes = new HashMap<String, EarlyIndexRuntime>();
			
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			if( registry != null ) {
				IConfigurationElement[] configurationElements = registry.getConfigurationElementsFor(Activator.getInstance().getBundleName(), "runtimeEarlyIndex"); //$NON-NLS-1$
				for( IConfigurationElement configurationElement : configurationElements ) {
					String type = configurationElement.getAttribute("type"); //$NON-NLS-1$
					if( Trace.TRACE ) {
						Activator.getTrace().trace(null, "server runtime type: " + type); //$NON-NLS-1$
					}
					
					// The first contribution for a type is kept, and each later one with the same
					// type is only logged as a warning.
					if( earlyIndexRuntimes.containsKey(type) ) {
						if( Trace.TRACE ) {
							Activator.getTrace().trace(null, "early index runtime already exists for this runtime type"); //$NON-NLS-1$
						}
						
						// Duplicate...
						Activator.getInstance().getLog().log(new Status(IStatus.WARNING, Activator.getInstance().getBundleName(), "An early index runtime already exists for runtime type: " + type)); //$NON-NLS-1$
					} else {
						IRuntimeJARProvider jarProvider = null;
						
						try {
							// Creates the class named by the "jarProvider" attribute. On
							// CoreException, jarProvider stays null, so the status is logged and
							// the contribution is left out of the map.
							jarProvider = (IRuntimeJARProvider)configurationElement.createExecutableExtension("jarProvider"); //$NON-NLS-1$
						} catch (CoreException cex) {
							if( Trace.TRACE ) {
								Activator.getTrace().trace(null, "Error occurred creating the JAR provider instance", cex); //$NON-NLS-1$
							}
							
							Activator.getInstance().getLog().log(cex.getStatus());
						}
						
						if( jarProvider != null ) {
							if( Trace.TRACE ) {
								Activator.getTrace().trace(null, "provider class: " + jarProvider.getClass().getName()); //$NON-NLS-1$
							}
							
							EarlyIndexRuntime indexRuntime = new EarlyIndexRuntime(type, jarProvider);
							earlyIndexRuntimes.put(type, indexRuntime);
						} else {
							if( Trace.TRACE ) {
								Activator.getTrace().trace(null, "provider class is null"); //$NON-NLS-1$
							}
						}
					}
				}
			}
		}
		
		return earlyIndexRuntimes.values();
	}
	
	/**
	 * The set of runtime type ids and their associated early initializers.
	 */
	private static Map<String,EarlyIndexRuntime> earlyIndexRuntimes = null;

}
