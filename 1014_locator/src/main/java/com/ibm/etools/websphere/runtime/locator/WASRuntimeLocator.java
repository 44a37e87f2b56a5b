package com.ibm.etools.websphere.runtime.locator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.osgi.framework.Bundle;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Locates installed WebSphere runtimes by searching known directories relative to the
 * plugin and boot loader locations, contributed "locator" extensions (implementations of
 * IWASRuntimeLocator) and the "was.runtime" system property.
 */
public class WASRuntimeLocator {
	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	/*
	 * Runtime codes - used as indexes into paths
	 */
	public static final byte AES_V4_STUB = 7;
	/**
	 * Codes 0 to 8 index the paths table, so each value must match its entry's position there.
	 */
	public static final byte AES_V4 = 0;
	public static final byte AE_V4 = 1;
	public static final byte EXPRESS_V5 = 2;
	public static final byte BASE_V5 = 3;
	public static final byte ND_V5 = 4;
	public static final byte EE_V5 = 5;
	public static final byte BASE_TP_V5 = 6;
	public static final byte EXPRESS_TP_V5 = 8;
	/**
	 * Must equal paths.length; getInstalledRuntimes probes codes 0 to RUNTIME_COUNT-1.
	 */
	private static final byte RUNTIME_COUNT = 9;

	private static final String PLUGIN_ID = "com.ibm.etools.websphere.runtime.locator"; //$NON-NLS-1$

	// Directory under the search root where each runtime may exist, indexed by runtime code.
	private static final String[] paths = {
		// v40 AES
		"aes_v4", // $NON-NLS-1$
		// v40 AE
		"ae_v4", // $NON-NLS-1$
		// v50 Express
		"express_v5", // $NON-NLS-1$
		// v50 base
		"base_v5", // $NON-NLS-1$
		// v50 network deployment
		"nd_v5", // $NON-NLS-1$
		// v50 EE
		"ee_v5", // $NON-NLS-1$
		// v50 base TP (stored under base dir)
		"base_v5", // $NON-NLS-1$
		// AEs v40 stub jars
		"aes_v4_jars", // $NON-NLS-1$
		// v50 Express TP (stored under express dir)
		"express_v5" //$NON-NLS-1$
	};

	private static List locators;	
	private static Properties runtimeVerifyProps = null;
	/**
	 * Keyed by directory name, not runtime code, so BASE_V5 and BASE_TP_V5 share one entry, as do
	 * EXPRESS_V5 and EXPRESS_TP_V5.
	 */
	private static Hashtable runtimeLocationCache = new Hashtable();
	/**
	 * Search for a runtime that is compatible with the specified environment and return its path.
	 */
	public static IPath getCompatibleRuntimeLocation( byte environment ) {
	    
		IPath path;
		boolean findAllRuntimes = false;
		
		// Prefer the full v40 AES runtime over the stub jars.
		if( environment == AES_V4_STUB ){
			path = getRuntimeLocation(AES_V4);
			if( path != null ){
				return path;
			}
			return getRuntimeLocation(AES_V4_STUB);
		}
		
		// Get the requested runtime. 
		// If it isn't available, fall back to the next runtime in its group
		findAllRuntimes = true;
		// Fallback walks upward by code. A request for AES_V4 tries AE_V4 next, EXPRESS_V5 tries
		// BASE_V5, ND_V5, then EE_V5, and each group ends at its terminal code.
		byte runtimeId = environment;
		while(findAllRuntimes) {    			
			path = getRuntimeLocation(runtimeId);
			if(path != null){
				// Runtime found!
				return path;						
			} else if(runtimeId == AE_V4 
					|| runtimeId == EE_V5 
					|| runtimeId == BASE_TP_V5 
					|| runtimeId == EXPRESS_TP_V5){
				// Last runtime of its fallback group -- exit with "unfound"
				findAllRuntimes = false;
			} else {
				// Move on to next runtime
				runtimeId++;
			}
		}
		
		return null;
	}
	
	/**
	 * Return the byte values of the runtime installations found on the local machine.  Pass these values to either
	 * getCompatibleRuntimeLocation(byte) or getRuntimeLocation(byte) to determine the specific path of a runtime.
	 */
	public static byte[] getInstalledRuntimes() {
		// Sized for every code; only the first count slots are filled, then copied out.
		byte[] mayBeInstalled = new byte[RUNTIME_COUNT];
		int count = 0;

		for(byte i=0; i<mayBeInstalled.length; i++) {
			if(getRuntimeLocation(i)!=null) {
				mayBeInstalled[count++] = i;
			}
		}

		byte[] result = new byte[count];
		System.arraycopy(mayBeInstalled,0,result,0,count);

		return result;
	}
	
	/**
	 * Check for runtime installation using runtimeType specific criteria from getRuntimeVerifyList().
	 */
	private static boolean getIsRuntimeExists(IPath rootPath, byte runtimeType) {
		boolean exists = false;
		// A missing root fails at once; an empty verify list means the root alone is enough.
		if(rootPath != null && rootPath.toFile().exists()){
			exists = true;
			
			Iterator iterator = getRuntimeVerifyList(runtimeType).iterator();
			while(exists && iterator.hasNext()){
				String element = (String)iterator.next();
				if(!rootPath.append(element).toFile().exists()){
					exists = false;
				}
			}			
		}		
		return exists;
	}
	
	// Invoke available IWASRuntimeLocator extension points
	protected static IPath getRuntimeFromLocators( byte runtimeType ) {
		IPath ret = null;
	    // Lazily loaded once; the list is reused for every later lookup.
	    if (locators == null)
	        loadRuntimeLocators();
	    Iterator i = locators.iterator();
	    while(i.hasNext()) {
	        try {
	    	    IWASRuntimeLocator l = (IWASRuntimeLocator)i.next();
	            ret = l.getRuntimeLocation(runtimeType);
	            if (ret != null)
	            	return ret;
	        }
	        catch (Exception e) {
	            // skip this one.
	        }
	    }
	    return ret;
	}

	/**
	 * Return the path where product is installed (based on target environment type). Returns null if no such product is found.
	 */
	public static IPath getRuntimeLocation( byte runtimeType) {
		
		// If this was calculated before, return the cached location
		IPath cachedRuntimePath = (IPath) runtimeLocationCache.get(paths[runtimeType]);
		if(cachedRuntimePath != null){
			return cachedRuntimePath;
		}
		// ... otherwise try and find the runtime
		
		try {

			// Take the runtime locator plugin path and walk up three levels.
			URL installURL = Platform.resolve(Platform.getBundle( PLUGIN_ID ).getEntry("/"));

			// Three levels up from the plugin directory; getParentFile returns null if the path is
			// too shallow, which triggers the boot loader search below.
			File runtimeRootRef = new File(URLDecoder.decode(installURL.getFile())).getParentFile().getParentFile().getParentFile();

			// Search 1: Based on boot loader location
			if(runtimeRootRef == null) {
				installURL = Platform.resolve(Platform.getInstallLocation().getURL());
				File rootLoaderRef = new File(URLDecoder.decode(installURL.getFile()));
							
				// Look under the boot loader's parent directory
				if (rootLoaderRef.getParentFile()!=null && rootLoaderRef.getParentFile().exists()) {  
					IPath rootPath = new Path(rootLoaderRef.getParentFile().getAbsolutePath()).append("runtimes").append(paths[runtimeType]);	                      //$NON-NLS-1$
	
					if(getIsRuntimeExists(rootPath,runtimeType)){
						runtimeLocationCache.put(paths[runtimeType], rootPath);					
						return rootPath;
					}
				} 				
			}
			
			// Search 2: Based on plugin location
			// Add runtimes under plugin directory.
			IPath rootPath = new Path(runtimeRootRef.getAbsolutePath()).append("runtimes").append(paths[runtimeType]);	                      //$NON-NLS-1$
			if(getIsRuntimeExists(rootPath,runtimeType)){
				runtimeLocationCache.put(paths[runtimeType], rootPath);					
				return rootPath;
			} 

			// Add runtimes under large plugin directory.
			if (runtimeRootRef.getParentFile()!=null) {  
				rootPath = new Path(runtimeRootRef.getParentFile().getAbsolutePath()).append("runtimes").append(paths[runtimeType]);	                      //$NON-NLS-1$
				if(getIsRuntimeExists(rootPath,runtimeType)){
					runtimeLocationCache.put(paths[runtimeType], rootPath);					
					return rootPath;
				} 
			}	
			
			// Search 3: Contributed locator extensions
			rootPath = getRuntimeFromLocators(runtimeType);
			if(rootPath!=null) {
				return rootPath;				
			}
			
			// Search 4: Based on boot loader location
			installURL = Platform.resolve(Platform.getInstallLocation().getURL());
			File rootLoaderRef = new File(URLDecoder.decode(installURL.getFile()));
						
			// Look directly under the boot loader directory
			rootPath = new Path(rootLoaderRef.getAbsolutePath()).append(paths[runtimeType]);	   				
			if(getIsRuntimeExists(rootPath,runtimeType)){
				runtimeLocationCache.put(paths[runtimeType], rootPath);					
				return rootPath;
			} 
			
			// Look under the boot loader's parent directory
			if (rootLoaderRef.getParentFile()!=null && rootLoaderRef.getParentFile().exists()) {  
			    rootPath = new Path(rootLoaderRef.getParentFile().getAbsolutePath()).append("runtimes").append(paths[runtimeType]);	       				//$NON-NLS-1$
			    
				if(getIsRuntimeExists(rootPath,runtimeType)){
					runtimeLocationCache.put(paths[runtimeType], rootPath);					
					return rootPath;
				} 
			} 
			
			// It's not there, but try in the default place anyway
			rootPath = new Path(rootLoaderRef.getAbsolutePath()).append("runtimes").append(paths[runtimeType]);	       				//$NON-NLS-1$
			if(getIsRuntimeExists(rootPath,runtimeType)){
				runtimeLocationCache.put(paths[runtimeType], rootPath);					
				return rootPath;
			} 							

			// Search 5: was.runtime system property
			String wasHome = System.getProperty("was.runtime");

			if (wasHome != null) {
				rootPath = new Path(wasHome).append(paths[runtimeType]);

				if(getIsRuntimeExists(rootPath,runtimeType)){
					runtimeLocationCache.put(paths[runtimeType], rootPath);					
					return rootPath;
				} 							
			}
								
			// None are available 
			return null;
			
		} catch(Exception e) {
			// Something REALLY bad happened...
			return null;
		}

	}
		
	private static String getRuntimeLocatorPluginLocation() {
		Bundle plugin = Platform.getBundle(PLUGIN_ID);
		if (plugin == null){
			return null;
		}
		URL installURL = plugin.getEntry("/");
		String locatorLocation = null;
		try {
			locatorLocation = Platform.resolve(installURL).getFile();	
			// A resolved file URL on Windows looks like "/C:/dir"; the leading slash is dropped so
			// the string is usable as a file path, and a trailing slash is ensured for appending a
			// file name.
			if(locatorLocation != null && locatorLocation.startsWith("/") && locatorLocation.indexOf(":") > 0){
				// remove inappropriate '/' from win32 URL
				locatorLocation = locatorLocation.substring(1);
				if(!locatorLocation.endsWith("/")){
					locatorLocation = locatorLocation + "/";
				}
			}
		} catch (IOException e) {
		}
		return locatorLocation;
	}


	/**
	 * Return the long name of a runtime.
	 */
	public static String getRuntimeLongName( byte runtimeType ){
		try {
			if(runtimeType == AES_V4_STUB){
				runtimeType = AES_V4;
			}
			// The resource key is the numeric code, e.g. "%runtimeLong3" for BASE_V5; stub
			// requests reuse the AES_V4 name.
			return Platform.getResourceString(Platform.getBundle( PLUGIN_ID ), "%runtimeLong" + runtimeType); //$NON-NLS-1$
		} catch(Exception e) {
			// Something REALLY bad happened...
			return "-"; 					//$NON-NLS-1$
		}
	}
	
	/**
	 * Return the short name of a runtime.
	 */
	public static String getRuntimeShortName( byte runtimeType ){
		try {
			if(runtimeType == AES_V4_STUB){
				runtimeType = AES_V4;
			}
			return Platform.getResourceString(Platform.getBundle( PLUGIN_ID ), "%runtimeShort" + runtimeType); //$NON-NLS-1$
		} catch(Exception e) {
			// Something REALLY bad happened...
			return "-"; 					//$NON-NLS-1$
		}
	}
	
	private static List getRuntimeVerifyList(byte runtimeType){

		List verifyList = new ArrayList();
		// The properties are loaded only once; if the file is missing, the empty Properties stays
		// cached and later calls never retry the load.
		if(runtimeVerifyProps == null){

			runtimeVerifyProps = new Properties();
			String locLocation = getRuntimeLocatorPluginLocation();
			if(locLocation != null){
				FileInputStream in = null;
				try {
					in = new FileInputStream(locLocation + "runtimeCheck.properties");
					runtimeVerifyProps.load(in);
					
				} catch (IOException e) {
					// if the props file is not here - treat all verifications as good
				} finally{
					if(in != null){
						try {
							in.close();
						} catch (IOException e1) {
						}	
					}
				}			
			}
		}
		// Keyed by directory name, so runtimes sharing a directory share one verify list.
		String verifyString = (String)runtimeVerifyProps.get(paths[runtimeType]);
		if(verifyString != null){
			// Values are comma-separated relative paths, e.g. "lib, bin/x" gives ["lib", "bin/x"]
			// after trimming.
			StringTokenizer st = new StringTokenizer(verifyString, ",");
			while(st.hasMoreElements()){
				String element = (String) st.nextElement();
				verifyList.add(element.trim());
			}
			return verifyList;
		}
		return verifyList;		
	}
	
	
    private static void loadRuntimeLocators() {           
        // The extension point id is "<PLUGIN_ID>.locator"; elements are kept in registry order,
        // which sets the order locators are asked.
        IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID, "locator");
        int size = elements.length;
        locators = new ArrayList(size);       
        for (int i = 0; i < size; i++){
            try {
                IWASRuntimeLocator locator = (IWASRuntimeLocator) elements[i].createExecutableExtension("class");               
                locators.add(locator);
            }
            catch (Throwable t) {
				// skip this one
            }
        }        
    }}
