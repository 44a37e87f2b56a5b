/*
 * Finds the install root of a portal runtime for each locator type, a byte from -1 to 7 that also
 * indexes the paths array of folder names. getRuntimeLocation searches in this order: runtimes
 * registered with the server core, then folders under a "runtimes" directory near this plugin's
 * install location, then the wps.runtime system property. It accepts a folder only when
 * getIsRuntimeExists finds every marker listed for it in runtimeCheck.properties. Found roots go
 * into a shared cache keyed by folder name, which a memory listener and setRuntimeLocationDirty
 * clear.
 */
package com.ibm.etools.portal.runtime.core.internal;

import com.ibm.etools.portlet.cachecoordinator.MemoryListener;
import com.ibm.icu.util.StringTokenizer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class WPSRuntimeLocator {
	
    public final static byte UNKNOWN_RUNTIME_LOCATOR_TYPE	= -1;
    public final static byte PORTAL_V70     				= 0;
    public final static byte PORTAL_V70_STUB				= 1;
    public final static byte PORTAL_V80     				= 2;
    public final static byte PORTAL_V80_STUB				= 3;
    public final static byte PORTAL_V80_WAS85	     		= 4;
    public final static byte PORTAL_V80_WAS85_STUB			= 5;
    public final static byte PORTAL_V85     				= 6;
    public final static byte PORTAL_V85_STUB				= 7;
    
    public final static String PORTAL_V70_ID		= "wps.base.v70";
    public final static String PORTAL_V80_ID		= "wps.base.v80";
    public final static String PORTAL_V80_WAS85_ID	= "wps.base.v80.was85";
    public final static String PORTAL_V85_ID		= "wps.base.v85";
    
    public final static String PORTAL_V70_TYPEID	= "com.ibm.ws.ast.st.runtime.v70.portal";
    public final static String PORTAL_V80_TYPEID	= "com.ibm.ws.ast.st.runtime.v80.portal";
    public final static String PORTAL_V80_WAS85_TYPEID	= "com.ibm.ws.ast.st.runtime.v85.v8.portal";
    public final static String PORTAL_V85_TYPEID	= "com.ibm.ws.ast.st.runtime.v85.portal";
    
    /**
     * Folder names indexed by locator type, so the order must match the byte constants;
     * PORTAL_V80_WAS85 (4) and its stub (5) reuse the v80 names, so they share cache entries and
     * property keys with PORTAL_V80 and PORTAL_V80_STUB.
     */
    private final static  String paths[] = { 
    	    "portal_v70",  "portal_v70_stub", 
    	    "portal_v80",  "portal_v80_stub", 
    	    "portal_v80",  "portal_v80_stub", 
    	    "portal_v85",  "portal_v85_stub", 
    	    };

    /**
     * Loaded lazily by getRuntimeVerifyList and loaded again whenever it is null or empty.
     */
    private static Properties runtimeVerifyProps = null;
    
    /**
     * Maps a paths entry to its verified root IPath, and every access locks on the table itself;
     * only found roots are stored, so a failed lookup is repeated on every call.
     */
    private static Hashtable runtimeLocationCache = new Hashtable();
    
    static {
    	// Registered once when the class loads, so later memory events empty the location cache
    	// and the next lookups search the disk again.
    	WPSRuntimeLocatorMemoryListner listener = new WPSRuntimeLocatorMemoryListner();
    	listener.connect();
    }
    
    private static class WPSRuntimeLocatorMemoryListner extends MemoryListener {
        
    	protected static BundleContext CONTEXT = (WPSRuntimePlugin.getInstance() != null) ? WPSRuntimePlugin.getInstance().getBundle().getBundleContext() : null;

        public WPSRuntimeLocatorMemoryListner () {
        	super();
        }
        
		/**
		 * The severity is ignored: every event clears the whole cache.
		 */
		protected void handleMemoryEvent(MemoryListener.Severity severity) {
	    	synchronized(runtimeLocationCache) {
	    		runtimeLocationCache.clear();
	    	}
		} 
    }
    
    /**
     * Only non-stub types map to a server core runtime type id; stub and unknown types give null,
     * which makes getRuntimeLocation skip the server core search.
     */
    private static String convertToGenericRuntimeType(byte runtime) {
        switch (runtime) {
        case PORTAL_V70:            // v70 portal
            return "com.ibm.etools.websphere.runtime.v70.portal.base";
        case PORTAL_V80:            // v80 portal
            return "com.ibm.etools.websphere.runtime.v80.portal.base";
            
        case PORTAL_V80_WAS85:            // v80 portal on was85
            return "com.ibm.etools.websphere.runtime.v8.portal.base.was85";
        case PORTAL_V85:            // v85 portal
            return "com.ibm.etools.websphere.runtime.v85.portal.base";
        default:
        	return null;
        }
    }


    /**
     *  Picks out the WPS runtime, given to get the runtime information.
     */
    public static byte convertGenericToLocatorRuntimeType(IRuntime runtime) {
        if (runtime == null) {
            return UNKNOWN_RUNTIME_LOCATOR_TYPE;
        }
        
        // Runtimes that cannot adapt to WPSRuntime are reported as unknown.
        if (runtime.loadAdapter(WPSRuntime.class, null) == null) {
        	return UNKNOWN_RUNTIME_LOCATOR_TYPE;
        }
        
        String curRuntimeType = runtime.getRuntimeType().getId();
        boolean curIsStub = runtime.isStub();
        
        // A missing type id is treated as portal 7.0.
        if (curRuntimeType == null) {
        	return PORTAL_V70;
        }
        
        // Each known type id yields the stub or non-stub variant from the runtime's stub flag,
        // e.g. the v80 type id with isStub true gives PORTAL_V80_STUB (3); any other id is
        // unknown.
        if (curRuntimeType.equals(PORTAL_V70_TYPEID)) {
        	return (curIsStub) ? PORTAL_V70_STUB : PORTAL_V70;
        } else if (curRuntimeType.equals(PORTAL_V80_TYPEID)) {
        	return (curIsStub) ? PORTAL_V80_STUB : PORTAL_V80;
        } else if (curRuntimeType.equals(PORTAL_V80_WAS85_TYPEID)) {
        	return (curIsStub) ? PORTAL_V80_WAS85_STUB : PORTAL_V80_WAS85;
        } else if (curRuntimeType.equals(PORTAL_V85_TYPEID)) {
        	return (curIsStub) ? PORTAL_V85_STUB : PORTAL_V85;
        }
        else {
        	return UNKNOWN_RUNTIME_LOCATOR_TYPE;
        }
    }
    
    /**
     * A stub type first tries its real installation and only then its stub folder, e.g.
     * PORTAL_V85_STUB looks up 6 and then 7; any other type is tried as given and then with each
     * next higher type number until a root is found, e.g. PORTAL_V70 (0) tries 0, then
     * PORTAL_V70_STUB (1), then PORTAL_V80 (2).
     */
    public static IPath getCompatibleRuntimeLocation(byte runtime) {
    	
    	IPath path = null;
    	switch (runtime) {
    	case PORTAL_V70_STUB:
    		path = getRuntimeLocation(PORTAL_V70);
    		if (path == null) {
    			path = getRuntimeLocation(PORTAL_V70_STUB);
    		}
    		return path;
    		
    	case PORTAL_V80_STUB:
    		path = getRuntimeLocation(PORTAL_V80);
    		if (path == null) {
    			path = getRuntimeLocation(PORTAL_V80_STUB);
    		}
    		return path;
    	case PORTAL_V80_WAS85_STUB:
    		path = getRuntimeLocation(PORTAL_V80_WAS85);
    		if (path == null) {
    			path = getRuntimeLocation(PORTAL_V80_WAS85_STUB);
    		}
    		return path;
    		
    	case PORTAL_V85_STUB: 
    		path = getRuntimeLocation(PORTAL_V85);
    		if (path == null) {
    			path = getRuntimeLocation(PORTAL_V85_STUB);
    		}
    		return path;

    	default:
    		boolean keepTrying = true;

    		while(keepTrying) {
    			path = getRuntimeLocation(runtime);
    			if (path != null) {
    				return path;
    			}
    			runtime++;
    		}
    		return null;
    	}
    }

    /**
     *  Checks against table of possible library locations to determine if there
     *  are sufficient components to assume it exists.
     *    
     *  @param path	Location of runtime root.  
     *  @return True if the root location corresponding to runtime is available, false otherwise.
     */
    public static boolean getIsRuntimeExists(IPath path, byte runtime) {
    	// A missing or non-existent root fails before the marker list is loaded.
    	if(( path == null ) || (!path.toFile().exists())) 
    		return false;
    	
		boolean result = true;
		Iterator curRuntimeVerifyIter = getRuntimeVerifyList(runtime).iterator();

		// Every marker must exist below the root, and the loop stops at the first missing one,
		// e.g. root /x with markers lib/a.jar and shared needs /x/lib/a.jar and /x/shared; with no
		// markers listed, an existing root alone passes.
		while (result && curRuntimeVerifyIter.hasNext()) {
			if (!path.append((String)curRuntimeVerifyIter.next()).toFile().exists())
			{
				result = false;
			}
		}
		return result;
    }
    
    /**
     * Maps a server runtime type id to its non-stub locator type; ids not listed return false
     * without touching the disk.
     */
    public static boolean getIsRuntimeExists(IPath path, String runtimeTypeId) {
    	byte runtime = PORTAL_V70;
    	
    	if (PORTAL_V70_TYPEID.equals(runtimeTypeId)) {
    		runtime = PORTAL_V70;
    	} else if (PORTAL_V80_TYPEID.equals(runtimeTypeId)) {
    		runtime = PORTAL_V80;
    	} else if (PORTAL_V80_WAS85_TYPEID.equals(runtimeTypeId)) {
    		runtime = PORTAL_V80_WAS85;
    	} else if (PORTAL_V85_TYPEID.equals(runtimeTypeId)) {
    		runtime = PORTAL_V85;
    	} else {
    		return false;
    	}
    	return getIsRuntimeExists(path, runtime);
    }
    
    /**
     * Dirty Runtime Location Cache.
     */
    public static void setRuntimeLocationDirty() {
    	// handleSave in WPSRuntimeWorkingCopy calls this after changing the stub state, so the
    	// next lookup searches again instead of returning an old root.
    	synchronized(runtimeLocationCache) {
    		runtimeLocationCache.clear();
    	}
    }

    /**
     * Get the root path for the WPS runtime.  If the runtime is not correct,
     * null will be returned as well.
     */    
    public static IPath getRuntimeLocation(byte runtime) {
    	
    	// The lock is held for the whole search, so concurrent lookups run one at a time.
    	synchronized(runtimeLocationCache) {
        	// The runtime must be 0 to 7 because it indexes paths directly; a cache hit returns
        	// with no disk check, so a root deleted since it was cached is still returned until
        	// the cache is cleared.
        	IPath cachedRuntimeLocation = (IPath)runtimeLocationCache.get(paths[runtime]);
        	
        	if (cachedRuntimeLocation != null) {
        		return cachedRuntimeLocation;
        	}
        	
        	// First step is to see if we can get the runtime from the server core
        	// plugin.  Get the identification for this runtime and then check
        	// to see if it is fully installed.  If we find this then we are good.
        	if (isServerCorePluginInitialized()) {
        	    String genericRuntimeType =  convertToGenericRuntimeType(runtime);
        		if (genericRuntimeType != null) {
        			try {
        				IRuntimeType curRuntimeType = ServerCore.findRuntimeType(genericRuntimeType);
        		
        				if(curRuntimeType!=null) {
        					IRuntime[] curRuntimeLst = ServerCore.getRuntimes();
        				
        					if(curRuntimeLst!=null ) {
        						for (int i=0;i<curRuntimeLst.length;i++) {
        						    IRuntime curRuntime = curRuntimeLst[i];
        							// Only runtimes of exactly this type are considered; the first
        							// non-stub one whose location passes the marker check is
        							// cached and returned.
        							if (curRuntime.getRuntimeType().getId().equals(curRuntimeType.getId())) {
        							    WPSRuntime wr = (WPSRuntime)curRuntime.loadAdapter(WPSRuntime.class,null);
        								if (wr!=null) {
        								    IPath path =  wr.getWpsLocation();
        								    if (!wr.isStub() && getIsRuntimeExists(path,runtime)){
        								        runtimeLocationCache.put(paths[runtime], path);
        								    	return path;
        								    }						
        								}
        							}
        						}
        					}
        				}
        			} catch (Throwable e) {
        				// fall back to the install-relative locations
        			}
        		}
        	}
        	
        	try {
        	    URL installURL = WPSRuntimePlugin.getInstance().getBundle().getEntry("/");
        		URL realURL = FileLocator.resolve(installURL);
				IPath pluginPath = new Path(new File(realURL.getFile()).getAbsolutePath());
				// Goes three segments up from the plugin's install folder, e.g. /opt/ide/plugins/p
				// becomes /opt, then checks /opt/runtimes/ followed by the paths name.
				IPath rootPath = pluginPath.removeLastSegments(3);
				if (rootPath != null) {
					IPath path = rootPath.append("runtimes").append(paths[runtime]);
					if (getIsRuntimeExists(path,runtime))
					{
						runtimeLocationCache.put(paths[runtime], path);
						return path;
					}
					// If that fails and more than one segment remains, tries one level higher,
					// e.g. /a/b leads to /a/runtimes.
					if ( rootPath.segmentCount() > 1 ) {
						path = rootPath.removeLastSegments(1).append("runtimes").append(paths[runtime]);
						if (getIsRuntimeExists(path,runtime))
						{
							runtimeLocationCache.put(paths[runtime], path);
							return path;						
						}
					}
				}

				// Last fallback: the wps.runtime system property names a directory holding the
				// runtime folders under their paths names.
				String runtimeLoc = System.getProperty("wps.runtime");
				
				if(  runtimeLoc == null ) {
					return null;
				}
				
				IPath path = new Path(runtimeLoc).append(paths[runtime]);
				
				if (!getIsRuntimeExists(path,runtime)) {
					return null;
				}
				runtimeLocationCache.put(paths[runtime], path);
				return path;
			} catch (Exception e) {
				// Any exception in the install-relative search returns null and caches nothing.
				return null;
			}
    	}
        		
    }
    
    /**
     * Lines are split on CR and LF and trimmed, and blank lines and lines starting with # are
     * dropped; bytes are decoded with the platform default charset, and if reading fails an empty
     * array is returned.
     */
    public static String[] getRuntimeTargetJars(String runtimeListFile) {

        String [] curJars = new String [0];

        BufferedInputStream reader = null;
        StringBuffer fileContent = new StringBuffer();

		URL installURL = WPSRuntimePlugin.getInstance().getBundle().getEntry("/" + runtimeListFile);

		try {
			URL realURL = FileLocator.resolve(installURL);
			reader = new BufferedInputStream(realURL.openStream());
	        byte[] buf = new byte[2048];
	        int count;
	        
			while((count = reader.read(buf)) > 0) {
				fileContent.append(new String(buf, 0, count));
			}

	        List jarLst = new java.util.ArrayList();
	        StringTokenizer strToken = new StringTokenizer(fileContent.toString(),"\n\r");
	        while(strToken.hasMoreTokens()) {
	        	String curStr = strToken.nextToken().trim();
	        	
	        	if ((curStr.length()>0) && !curStr.startsWith("#")) {
	        		jarLst.add(curStr);
	        	}
	        }
	        
	        
			curJars = new String[jarLst.size()];
			jarLst.toArray(curJars);
		} catch (Exception e) {
			// no action
		} finally {
			try {
				if (reader != null) {
		            reader.close(); 
				}
			} catch (IOException e2) {
				//no action
			}
		}
        return curJars;

    }
    
    /**
	 * Return the install location.
	 */
	public static String getRuntimeLocatorPluginLocation()
	{
        URL installURL = WPSRuntimePlugin.getInstance().getBundle().getEntry("/");
		String installLocation = null;
		try {
			URL realURL = FileLocator.resolve(installURL);
			installLocation = realURL.getFile();
			// Strips the leading slash from drive-letter paths and adds a trailing slash, e.g.
			// /C:/ide/plugins/p becomes C:/ide/plugins/p/; other paths are returned as resolved,
			// and a resolve failure returns null.
			if ((installLocation != null) && (installLocation.startsWith("/")) && (installLocation.indexOf(":") > 0)) {
				installLocation = installLocation.substring(1);
				if (!installLocation.endsWith("/")) {
					installLocation = installLocation +"/";
				}
			}
		} catch (IOException e) {
			//no action
		}
		return installLocation;
	}
    
    private static java.util.List getRuntimeVerifyList(byte runtime) {
        java.util.List runtimeVerifyLst = new java.util.ArrayList();
		InputStream reader = null;
		
		// Read errors are swallowed, leaving the properties empty so the next call tries the load
		// again.
		if ((runtimeVerifyProps == null) || (runtimeVerifyProps.isEmpty())) {
			runtimeVerifyProps = new Properties();
	        URL installURL = WPSRuntimePlugin.getInstance().getBundle().getEntry("/runtimeCheck.properties");
			try {
				URL realURL = FileLocator.resolve(installURL);
				reader = realURL.openStream();
				runtimeVerifyProps.load(reader);
			} catch (IOException e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		}
		String verifyProp = (String)runtimeVerifyProps.get(paths[runtime]);
		String curRuntimeVerifyStr = (String)runtimeVerifyProps.get(paths[runtime]);
		if (curRuntimeVerifyStr != null)
		{
			// Each value is a comma-separated list of relative paths, each trimmed; a missing key
			// gives an empty list.
			StringTokenizer tokenizer = new StringTokenizer(curRuntimeVerifyStr, ",");

			while (tokenizer.hasMoreElements()) 
			{
				runtimeVerifyLst.add(((String)tokenizer.nextElement()).trim());
			}
		}
		return runtimeVerifyLst;
	}
    
    /**
     * Determine if ServerCore plug-in has been initialized yet.
     */
    private static boolean isServerCorePluginInitialized() {
    	
       	// Check to see if server core plug-in is ready yet or not.
    	Bundle serverCoreBundle = Platform.getBundle("org.eclipse.wst.server.core");
    	
    	if ( serverCoreBundle == null ) {
    		return false;
    	}
    	
    	// Only an ACTIVE bundle counts, so while the server core is still starting, lookups use
    	// the install-relative search only.
    	if ( serverCoreBundle.getState() != Bundle.ACTIVE ) {
    		return false;
    	}
    	
    	return true;
    }

}
