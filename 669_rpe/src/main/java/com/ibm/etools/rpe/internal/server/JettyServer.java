package com.ibm.etools.rpe.internal.server;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.model.ModelContainer;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class JettyServer {
    
	final private static String IMPL_CLASS_JETTY9 = "com.ibm.etools.rpe.internal.server.Jetty9ServerImpl";
	final private static String IMPL_CLASS_JETTY8 = "com.ibm.etools.rpe.internal.server.Jetty8ServerImpl";
	final private static String IMPL_CLASS_JETTY6 = "com.ibm.etools.rpe.internal.server.Jetty6ServerImpl";
    
    private static JettyServer server;

    /**
     * Lazily creates and starts the single server; synchronized so only one setup runs.
     */
    public static synchronized JettyServer getInstance() {
    	if (server == null) {
    		server = new JettyServer();
    		server.setupServer();
    	}
    	return server;
    }

    protected Map<String, ModelContainer> pathToModelMap = new HashMap<String, ModelContainer>();
    protected Map<String, String> pathToContentsMap = new HashMap<String, String>();
    /**
     * Weak keys let a closed editor's entry be collected if removeRegisteredPaths is never called.
     */
    protected Map<RichPageEditor, List<String>> editorToPathsMap = new WeakHashMap<RichPageEditor, List<String>>();
    
    protected int port = -1;

    private JettyServer() { }
    
    private void setupServer() {
    	
    	// Check if there's a supported Jetty bundle available
    	
    	String jettyImplClassName = null;
    	
    	// Jetty version 8 or 9
        Bundle jettyBundle = Platform.getBundle("org.eclipse.jetty.server"); //$NON-NLS-1$
        // in case the bundle has been resolved
        if (jettyBundle != null && (jettyBundle.getState() & Bundle.RESOLVED) > 0) { 
        	
        	// Any resolved org.eclipse.jetty.server bundle other than major version 9 is tried
        	// with the Jetty 8 implementation first.
        	switch (jettyBundle.getVersion().getMajor()) {
        	case 9:
        		jettyImplClassName = IMPL_CLASS_JETTY9;
        		break;
        	default:
        		jettyImplClassName = IMPL_CLASS_JETTY8;
        		break;
        	}
        }
        else {
        	// Jetty version 6
            jettyBundle = Platform.getBundle("org.mortbay.jetty.server"); //$NON-NLS-1$
            if (jettyBundle != null) {
            	jettyImplClassName = IMPL_CLASS_JETTY6;
            }
        }
        
        if (jettyImplClassName == null) {
        	// no bundle found - server will not be set up
        	return;
        }
         
    	// Try loading the best matching implementation
        Class<?> jettyImpl = null;
        try {
            jettyImpl = RPEPlugin.getDefault().getBundle().loadClass(jettyImplClassName);
            if (jettyImpl != null) {
            	// The implementation is expected to set port from its constructor; the instance
            	// itself is not kept.
            	jettyImpl.newInstance();
            }
        } catch (ClassNotFoundException e) {
        	// the secondary implementation below is going to be tried
        } catch (IllegalAccessException e) {
        	// the secondary implementation below is going to be tried
        } catch (InstantiationException e) {
        	// the secondary implementation below is going to be tried
        } catch (NoClassDefFoundError e) {
        	// the secondary implementation below is going to be tried
        }
                
        // port still at -1 means the first implementation loaded but did not start, so the other
        // of Jetty 8 and 9 is tried.
        if (jettyImpl == null || port == -1) {
        	
        	// Failed loading best matching implementation (version is
        	// lying or implementation does not work) - try the secondary
        	
        	if (jettyImplClassName.equals(IMPL_CLASS_JETTY9)) {
        		jettyImplClassName = IMPL_CLASS_JETTY8;
        	}
        	else {
        		// For Jetty 6 this also falls back to the Jetty 9 implementation.
        		jettyImplClassName = IMPL_CLASS_JETTY9;
        	}
        	
        	try {
                jettyImpl = RPEPlugin.getDefault().getBundle().loadClass(jettyImplClassName);
                if (jettyImpl != null) {
                	jettyImpl.newInstance();
                }
            } catch (ClassNotFoundException e) {
            	// the secondary implementation could not be loaded
            } catch (IllegalAccessException e) {
            	// the secondary implementation could not be loaded
            } catch (InstantiationException e) {
            	// the secondary implementation could not be loaded
            } catch (NoClassDefFoundError e) {
            	// the secondary implementation could not be loaded
            }
        }   
    }
    
   // --------------------------------------------------------------------------
    
    public void registerPath(String path, ModelContainer modelContainer) {
    	pathToModelMap.put(path, modelContainer);
    }
    
    public void registerPath(String path, String contents, RichPageEditor editor) {
    	pathToContentsMap.put(path, contents);
    	List<String> pathsList = editorToPathsMap.get(editor);
    	if (pathsList == null) {
    		pathsList = new ArrayList<String>();
    		editorToPathsMap.put(editor, pathsList);
    	}
    	// Duplicate registrations of a path are appended again; the contents map keeps only the
    	// latest value.
    	pathsList.add(path);
    }
    
    // removes the editor's registered contents after a delay
    public void removeRegisteredPaths(RichPageEditor editor) {
    	final List<String> pathsList = editorToPathsMap.get(editor);
    	if (pathsList != null) {
    		
    		// A snapshot is taken so later registrations for the same editor are not removed by
    		// this task.
    		final List<String> pathsListCopy = new ArrayList<String>(pathsList);
    		
    		Timer timer = new Timer();
    		// Contents stay available for 15 seconds so requests still in flight after an editor
    		// closes can be served; the editor's path list itself is not cleared.
    		timer.schedule(new TimerTask() {
				@Override
				public void run() {
			        Iterator<String> iter = pathsListCopy.iterator();
			        while (iter.hasNext()) {
			        	String path = iter.next();
			            pathToContentsMap.remove(path);
			        }
				}
    		}, 15000L);
    	}
    }
    
    public int getPort() {
    	return port;
    }
   
}
