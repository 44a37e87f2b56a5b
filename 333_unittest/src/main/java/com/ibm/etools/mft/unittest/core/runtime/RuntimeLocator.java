/*
 * Reads the Eclipse extension registry for runtime environment types, test controllers, test
 * controller extensions and runtime server types, and caches each result in a public static field.
 * Each getter loads its cache on first call and returns that same object afterwards; nothing here
 * clears or reloads a cache. The three server type maps are filled together by
 * manipulateRuntimeServerType, so whichever of their getters runs first loads all three. The
 * lookup methods scan a cached collection and return the first match, or null when nothing
 * matches.
 */
package com.ibm.etools.mft.unittest.core.runtime;

import com.ibm.wbit.comptest.common.framework.IRuntimeEnvType;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class RuntimeLocator {
    public final static String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation " + "2005, 2006" + //$NON-NLS-$
	" - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +	 //$NON-NLS-$
	"restricted by GSA ADP Schedule Contract with IBM Corp.".intern();	

    /**
     * RuntimeEnvDescription objects in registry order, built by getRuntimeEnvTypes; null means not
     * loaded yet.
     */
    public static List   _runtimeEnvTypes = null;

    public static List    _componentRuntimes = null;

    /**
     * Test controller id mapped to the object instantiated from its declared class; a later
     * declaration with the same id replaces the earlier one.
     */
    public static HashMap _testControllers = null;

    /**
     * Server type id mapped to its runtime environment type id, or to "none" when the extension
     * declares none.
     */
    public static HashMap _runtimeServerTypes = null ; 

    /**
     * Reverse of the server type map, so each environment type keeps only the last server type
     * declared for it.
     */
    public static HashMap _envType2ServerMap = null ;

    /**
     * Test controller id mapped to a LinkedList of instantiated extension objects.
     */
    public static HashMap _testControllerExtensions = null ;

    /**
     * Server type id mapped to the icon URL resolved in the declaring bundle.
     */
    public static HashMap _runtimeServerIcons = null ;

    public static List getRuntimeEnvTypes() {
        if (_runtimeEnvTypes == null) {
			_runtimeEnvTypes = new Vector();
			IExtensionPoint extp = Platform.getExtensionRegistry().getExtensionPoint(
			        "com.ibm.etools.mft.unittest.core.runtimeEnvType");
			IExtension[] exts = extp.getExtensions();
			for (int i = 0; i < exts.length; i++) {
				IExtension ext = exts[i];
				for (int j = 0; j < ext.getConfigurationElements().length; j++) {
					IConfigurationElement cfg = ext.getConfigurationElements()[j];
					// Elements with any other name are skipped.
					if (cfg.getName().equals("runtimeEnvType")) {
						RuntimeEnvDescription rtype = new RuntimeEnvDescription();
						rtype.setId(cfg.getAttribute("id"));
						rtype.setDesc(cfg.getAttribute("description"));
						rtype.setName(cfg.getAttribute("name"));
						rtype.setTestControllerId(cfg.getAttribute("testControllerId"));
						String cls = cfg.getAttribute("class");
						Bundle b = Platform.getBundle(ext.getNamespace());
						// The icon is optional, and its path is resolved against the declaring
						// bundle, not this one.
						if (cfg.getAttribute("icon") != null)
							rtype.setIconURL(b.getEntry(cfg.getAttribute("icon")));
						try {
							// If the class cannot be loaded or instantiated, the trace is printed
							// and the description is still added below, so its getEnvType returns
							// null.
							Object ns = b.loadClass(cls).newInstance();
							// the runtime environment takes the name declared by its extension
							((IRuntimeEnvType)ns).setName(rtype.getName());
							rtype.setEnvType((IRuntimeEnvType) ns);

						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						_runtimeEnvTypes.add(rtype);
					}
				}
			}
		}

		return _runtimeEnvTypes;
	}

	/**
	 * Descriptions with a null name are skipped; with no match the result is null.
	 */
	public static RuntimeEnvDescription getRuntimeEnvTypeNamed(String name) {
		for (Iterator it = getRuntimeEnvTypes().iterator(); it.hasNext();) {
			RuntimeEnvDescription desc = (RuntimeEnvDescription) it.next();
			if (desc.getName() != null) {
				if (desc.getName().equals(name)) {
					return desc ; 
				}
			}
		}
		return null ; 
	}
	
	
	/**
     * 
     * @param id The unique id of the runtime environment
     * @return the runtime environment registered with the id.
     */
    public static RuntimeEnvDescription getRuntimeEnvType(String id) {

		// Same scan as getRuntimeEnvTypeNamed but matching the declared id.
		for (Iterator it = getRuntimeEnvTypes().iterator(); it.hasNext();) {
			RuntimeEnvDescription desc = (RuntimeEnvDescription) it.next();
			if (desc.getId() != null) {
				if (desc.getId().equals(id)) {
					return desc ; 
				}
			}
		}
		return null ; 
	}

    public static HashMap getTestControllerDescriptions() {

		if (_testControllers == null) {
			_testControllers = new HashMap();
			IExtensionPoint extp = Platform.getExtensionRegistry().getExtensionPoint(
			        "com.ibm.etools.mft.unittest.core.testControllerDescription");
			IExtension[] exts = extp.getExtensions();
			for (int i = 0; i < exts.length; i++) {
				IExtension ext = exts[i];
				for (int j = 0; j < ext.getConfigurationElements().length; j++) {
					IConfigurationElement cfg = ext.getConfigurationElements()[j];
					if (cfg.getName().equals("testControllerDescription")) {
						String tcid = cfg.getAttribute("id");
						String cls = cfg.getAttribute("class");
						Bundle b = Platform.getBundle(ext.getNamespace());
						try {
							// A class that fails to load leaves no entry for its id.
							Object ns = b.loadClass(cls).newInstance();
							_testControllers.put(tcid, ns);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
			}

		}

		return _testControllers;
	}
    
	public static HashMap getTestControllerDescriptionExtensions() {
	    
	    if (_testControllerExtensions == null) {
	        _testControllerExtensions = new HashMap();
	        IExtensionPoint extp = Platform.getExtensionRegistry().getExtensionPoint(
	        "com.ibm.etools.mft.unittest.core.testControllerDescriptionExtension");
	        IExtension[] exts = extp.getExtensions();
	        for(int i=0; i < exts.length; i++) {
	            IExtension ext = exts[i];
	            for(int j = 0; j < ext.getConfigurationElements().length; j++) {
	                IConfigurationElement cfg = ext.getConfigurationElements()[j];
					if (cfg.getName().equals("testControllerDescriptionExtension")) {
	                    String testControllerId = cfg.getAttribute("testControllerId");
	                    String cls = cfg.getAttribute("class");
						Bundle b = Platform.getBundle(ext.getNamespace());
						try {
	                        Object ns = b.loadClass(cls).newInstance();
	                        // Extensions are grouped by controller id: two declarations naming the
	                        // same controller give one list of two objects in registry order. The
	                        // cast holds because only LinkedLists are stored.
	                        if (_testControllerExtensions.containsKey(testControllerId)) {
	                            List list = (LinkedList) _testControllerExtensions.get(testControllerId);
	                            list.add(ns);
	                        } else {
	                            List list = new LinkedList();
	                            list.add(ns);
	                            _testControllerExtensions.put(testControllerId, list); 
	                        }
	                    } catch (ClassNotFoundException e) {
	                        e.printStackTrace();
						} catch (InstantiationException e) {
	                        e.printStackTrace();
	                    } catch (IllegalAccessException e) {
	                        e.printStackTrace();
	                    }
	                }
	            }
	        }
	    }
	    
	    return _testControllerExtensions;
	}
	
    /**
     * When the id has no extensions, a new empty list is returned so callers can iterate without a
     * null check, but adding to it does not change the cache.
     */
    public static List getTestControllerDescriptionExtensions(String testControllerId) {
        HashMap map = getTestControllerDescriptionExtensions();
        if (map.containsKey(testControllerId)) {
            return (List) map.get(testControllerId);
        }
        return new LinkedList();
    }
    
    public static IRuntimeInstance getRuntimeInstanceNamed(String name, List runtimes) {
		// A null or empty list gives null, the same result as no match.
		if (runtimes == null || runtimes.size() == 0)
			return null;
		for (Iterator it = runtimes.iterator(); it.hasNext();) {
			IRuntimeInstance runtime = (IRuntimeInstance) it.next();
			// The first runtime whose name equals the argument wins.
			if (runtime.getName().equals(name)) {
				return runtime;
			}
		}
		return null;
	}

    /**
     * The server type, icon and environment-to-server getters share one loader.
     */
    public static HashMap getRuntimeServerTypes() {
        if (_runtimeServerTypes == null)
            RuntimeLocator.manipulateRuntimeServerType() ;
        return _runtimeServerTypes ;
    }
    
    public static HashMap getRuntimeServerIcons() {
        if (_runtimeServerIcons == null)
            RuntimeLocator.manipulateRuntimeServerType() ;
        return _runtimeServerIcons ;
    }
    
    public static HashMap getRuntimeEnvTypeToServerMap() {
		if (_envType2ServerMap == null)
		    RuntimeLocator.manipulateRuntimeServerType() ;
		return _envType2ServerMap ;
    }

	/**
	 * Loads the server type, runtime environment and icon maps from the
	 * runtimeServerType extensions.
	 */
	protected static void manipulateRuntimeServerType() {
		// The three maps are assigned together, so in practice this body runs once; if any map
		// were null, all three would be rebuilt.
		if (_runtimeServerTypes == null || _runtimeServerIcons == null || _envType2ServerMap == null) {
		    _runtimeServerTypes = new HashMap() ;
			_runtimeServerIcons = new HashMap() ;
			_envType2ServerMap = new HashMap() ; 
		    IExtensionPoint extp = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.mft.unittest.core.runtimeServerType");
		    IExtension[] exts = extp.getExtensions(); 
		    for (int i = 0; i < exts.length; i++) {
		        IExtension ext = exts[i] ; 
		        for (int j = 0 ; j < ext.getConfigurationElements().length; j++ ) {
		            IConfigurationElement cfg = ext.getConfigurationElements()[j] ; 
					if (cfg.getName().equals("runtimeServerType")) {
						String servertype = cfg.getAttribute("serverType");
						String envtype = cfg.getAttribute("runtimeEnvTypeID") ; 
						// Server types declared without an environment are keyed to "none", so
						// isServerTypeAllowed matches them only for an environment whose id is
						// "none".
						if (envtype == null)
						    envtype = "none" ; 
						RuntimeLocator._runtimeServerTypes.put(servertype, envtype) ;
						// If server types A then B both name environment E, this map ends with E
						// mapped to B.
						RuntimeLocator._envType2ServerMap.put(envtype, servertype) ; 
						Bundle b = Platform.getBundle(ext.getNamespace()) ; 
						String iconpath = cfg.getAttribute("icon") ; 
						// The icon attribute is passed to getEntry as read, without a null check.
						RuntimeLocator._runtimeServerIcons.put(servertype, b.getEntry(iconpath)) ;  
					}
		        }
		    }
		}
	}
	
	/**
	 * Copies the key set into a new Vector, in HashMap iteration order rather than declaration
	 * order.
	 */
	public static List getServerTypes() {
	    Set keys = RuntimeLocator.getRuntimeServerTypes().keySet() ; 
	    Vector list = new Vector(keys) ; 
	    return list ;
	}
	
	/**
	 * envId must not be null, since equals is called on it; passing "none" returns the server
	 * types declared without an environment.
	 */
	public static List getServerTypesForRuntimeEnvType(String envId) {
	    List servicelist = RuntimeLocator.getServerTypes(); 
	    /* collect into a list */
	    Vector vec = new Vector() ;
	    for (Iterator it = servicelist.iterator(); it.hasNext();) {
	        String id = (String) it.next(); 
	        if (envId.equals(RuntimeLocator.getRuntimeServerTypes().get(id))) {
	            vec.add(id) ; 
	        }
	    }
	    return vec ; 
	}

}
