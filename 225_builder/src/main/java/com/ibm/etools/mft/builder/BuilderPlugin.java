/*
 * Runs as the builder plug-in. At startup it registers a workspace listener for pre-auto-build,
 * pre-delete and pre-close events and then loads the dependency graph from a file in the plug-in
 * state area. At shutdown it writes that graph back to the same file. It also loads, on first
 * request, the builder delegates declared on its "delegate" extension point. It keeps one schema
 * object for each project or plug-in, created on first lookup. The listener's constructor calls
 * getDependencyGraphSchema and getDelegates, so the constructor here must create the graph before
 * startup registers the listener.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.projectschema.AbstractBuilderSchema;
import com.ibm.etools.mft.builder.projectschema.BuilderPluginSchema;
import com.ibm.etools.mft.builder.projectschema.BuilderProjectSchema;
import com.ibm.etools.mft.uri.ISearchRoot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.IStartup;

/**
 * This class controls all aspects of the builder plug-in's behaviour, in particular its
 * lifecycle behaviour.
 */
public class BuilderPlugin extends Plugin implements IStartup {
    
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$
    
    //The shared instance
    private static BuilderPlugin instance;
        
    protected MsgLogger logger;
    /**
     * Lock used only by getDelegates, so that the delegate lists are built at most once when
     * several threads ask for them at the same time.
     */
    private Object syncOnDelegates = new Object[0];
    /**
     * Null until the first getDelegates call. After that it holds an unmodifiable list that pairs
     * each loaded delegate with the id of the plug-in that declared it.
     */
    private List delegateData= null;
    private List delegates = null;
    /**
     * Maps a project nature id to a delegate. If two delegates report the same nature id, the one
     * later in extension order replaces the earlier, so delegates A then B with nature n leave
     * only n to B.
     */
    private Map delegatesByProjectNatureId = null;
    private DependencyGraphSchema fDependencyGraphSchema;
    
    //builder schemas keyed by IProject or Plugin
    private Map fBuilderProjectSchemas;    
    /**
     * Non-null once earlyStartup has registered it. The null check there keeps a second call from
     * adding a second listener.
     */
    private IResourceChangeListener resourceListener;
    /**
     * Mask passed to addResourceChangeListener, so the listener receives only these three event
     * types.
     */
    private final int flags = IResourceChangeEvent.PRE_AUTO_BUILD | IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.PRE_CLOSE ;
  
    public final DependencyGraphSchema getDependencyGraphSchema(){
    	return fDependencyGraphSchema;
    }
    
    /**
     * Builds the lists on the first call while holding the lock. Every later call returns the same
     * unmodifiable list.
     */
    public final List getDelegates() {
    	synchronized(syncOnDelegates){
			if (delegates == null)
				instanciateDelegates();
    	}
        return delegates;
    }
    
    /**
     * For each configuration element of each extension, loads the class named in its "class"
     * attribute through the declaring plug-in's class loader and creates an instance. Any
     * throwable is traced and that element is skipped. This includes a failed load and a class
     * that is not an IBuilderDelegate. The lists therefore hold only the delegates that loaded, in
     * extension order.
     */
    private void instanciateDelegates(){
		List result = new ArrayList();
	 	IExtensionPoint point = getDescriptor().getExtensionPoint("delegate"); //$NON-NLS-1$
	    IExtension[] extensions= point.getExtensions();
	    for (int index = 0; index < extensions.length; index++) {
	        IExtension extension= extensions[index];
	        IPluginDescriptor descriptor= extension.getDeclaringPluginDescriptor();
	        ClassLoader classloader= descriptor.getPluginClassLoader();
	        IConfigurationElement[] configElements= extension.getConfigurationElements();
	        for (int j = 0; j < configElements.length; j++) {
	            String className= configElements[j].getAttribute("class"); //$NON-NLS-1$
	            IBuilderDelegate delegate = null;
	            try {
	                delegate = (IBuilderDelegate)classloader.loadClass(className).newInstance();
	            }catch (Throwable e){
                    StringBuffer buf = new StringBuffer();
                    buf.append( "Builder.instanciateDelegates(): "); //$NON-NLS-1$
                    buf.append( e.getMessage() );
                    Trace.trace( buf.toString(), e );
	                continue;
	            }
	            result.add( new DelegateData(delegate, descriptor.getUniqueIdentifier()) );
	        }
	    }
	    delegateData = Collections.unmodifiableList(result);	
	    
	    // Built from the same pass as the delegate list, so every map value also appears in that
	    // list.
	    delegatesByProjectNatureId = new HashMap();
	    Iterator iterator = delegateData.iterator();
	    List list = new ArrayList();
	    while (iterator.hasNext()) {
	    	DelegateData delegateData1 = (DelegateData)iterator.next();
	    	IBuilderDelegate delegate = delegateData1.delegate;
	    	list.add(delegate);
	    	delegatesByProjectNatureId.put(delegate.getProjectNatureId(), delegate);
	    }
		delegates = Collections.unmodifiableList(list);
	}
    
    /**
     * Creates the plug-in and records it as the shared instance.
     */
    public BuilderPlugin (IPluginDescriptor descriptor){
        super(descriptor);
        
        fDependencyGraphSchema = new DependencyGraphSchema();             
        fBuilderProjectSchemas = new HashMap();
        // Set last, after the graph schema and the schema map exist, so getInstance never returns
        // a plug-in without them.
        instance = this;
    }

    /**
    * Returns the shared instance.
    */
    public static final BuilderPlugin getInstance(){
        return instance;
    }
    
    /**
     * @see Plugin.startup()
     */
    public void startup() throws CoreException {
        // The listener is registered before the graph is loaded. If no state file exists, the
        // graph stays as the constructor created it.
        super.startup();
        earlyStartup();
        loadState();
    }

    /**
     * @see Plugin.shutdown()
     */
    public void shutdown() throws CoreException {
        super.shutdown();
        saveState();
    }
    
    /**
     * The file name joins the schema's name and version label with an underscore, so a schema
     * named Deps with label 2 reads Deps_2. A schema with a different label looks for a different
     * file. A missing file leaves the graph untouched, and read errors are only traced.
     */
    private void loadState(){
        IPath path = getStateLocation().append(fDependencyGraphSchema.getName()+"_"+fDependencyGraphSchema.getVersionLabel());
        File file = path.toFile();
        if (!file.exists()) {
            return;
        }
        
        FileInputStream fis = null;
        DataInputStream dis = null;
        try {
            fis = new FileInputStream(file);
            dis = new DataInputStream(fis);
            fDependencyGraphSchema.load(dis);
        }
        catch (IOException e) {
            Trace.trace("BuilderPlugin.saveState(): error restoring builder state.", e);
        }
        finally {
            try {
                // Closing the data stream also closes the file stream it wraps.
                if (dis!=null){
                    dis.close();
                }
                    
            }
            catch (IOException e){
                Trace.trace("BuilderPlugin.saveState(): error closing builder state file.", e);
            }
        }
    }
    
    /**
     * Writes to the same file name that loadState reads, replacing any earlier contents. Errors
     * are traced and not rethrown, so shutdown completes even if the state cannot be saved.
     */
    private void saveState(){
        IPath path = getStateLocation().append(fDependencyGraphSchema.getName()+"_"+fDependencyGraphSchema.getVersionLabel());
        String fileName = path.toOSString();
        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            fos = new FileOutputStream(fileName);
            dos = new DataOutputStream(fos);
            fDependencyGraphSchema.save(dos);
        }
        catch (FileNotFoundException e) {
            Trace.trace("BuilderPlugin.saveState(): error saving builder state.", e);
        }
        catch (IOException e) {
            Trace.trace("BuilderPlugin.saveState(): error saving builder state.", e);
        }
        finally {
            try {   
                if (dos!=null){                
                    // Flushes buffered bytes before closing so that the written graph is complete
                    // on disk.
                    dos.flush();
                }               
                if (dos!=null){
                    dos.close();
                }
            }
            catch (IOException e) {
                Trace.trace("BuilderPlugin.saveState(): error closing builder state file.", e);
            }
        }
    }
    
    /**
     * Can be reached both from startup and from the IStartup callback. The synchronized null check
     * makes sure only one listener is registered.
     */
    public synchronized void earlyStartup() {
        if (resourceListener == null){
            resourceListener = new BuilderWorkspaceListener(this);
            ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener, flags);
        }        
    }
    /**
     * Chooses the container according to the search root's type. It returns the cached schema for
     * that container. If none is cached, it creates a project schema for type 1 or a plug-in
     * schema for type 2, and the init methods also cache it. For any other type, no schema is
     * created.
     */
    public final AbstractBuilderSchema getBuilderProjectSchema(ISearchRoot sr){
    	Object container = null;
    	int type = sr.getType();
    	switch( type ){
    		case 1: // workspace
    			container = sr.getWorkspaceContainer();
    			break;
    		case 2: // pluginspace
    			container = sr.getPluginspaceContainer();
    			break;    		
    		default:
    	}
    	// Lookup is by the container object itself, so a schema is reused only when the same
    	// project or plug-in key is passed again.
    	AbstractBuilderSchema abs = (AbstractBuilderSchema)fBuilderProjectSchemas.get(container);
    	if (abs == null ){
	    	switch( type ){
    		case 1: // workspace
    			abs = initBuilderProjectSchema((IProject)container);
    			break;
    		case 2: // pluginspace
    			abs = initBuilderPluginSchema((Plugin) container);
    			break;    		
    		default:
	    	}    		
    	}
    	return abs;
    }
    
    /**
     * this method returns an AbstractBuilderSchema for a given plugin.
     */
    public final AbstractBuilderSchema getBuilderProjectSchema(Plugin plugin){
    	// Same cache as the search-root lookup, so a plug-in reached either way shares one schema.
    	AbstractBuilderSchema abs = (AbstractBuilderSchema)fBuilderProjectSchemas.get(plugin);
    	if (abs == null){
    		abs = initBuilderPluginSchema(plugin);
    	}
    	return abs;
    }
   
    /**
     * this method returns an AbstractBuilderSchema for a given project.
     */
    public final AbstractBuilderSchema getBuilderProjectSchema(IProject project){
    	AbstractBuilderSchema abs = (AbstractBuilderSchema)fBuilderProjectSchemas.get(project);
    	if (abs == null){
    		abs = initBuilderProjectSchema(project);
    	}
    	return abs;
    }
  
    /**
     * Stores the new schema under the project, so later lookups return this same instance instead
     * of creating another.
     */
    private AbstractBuilderSchema initBuilderProjectSchema(IProject project){
    	BuilderProjectSchema schema= new BuilderProjectSchema(project);
    	fBuilderProjectSchemas.put(project, schema);
    	return schema;
    }
    
    private AbstractBuilderSchema initBuilderPluginSchema(Plugin plugin){
    	BuilderPluginSchema schema= new BuilderPluginSchema(plugin);
    	fBuilderProjectSchemas.put(plugin, schema);
    	return schema;    	
    }

    /**
     * Iterates over the cached map's values directly. Creating a new schema while a caller is
     * still iterating changes that map underneath the iterator.
     */
    public Iterator getAllBuilderSchemas() {
        return fBuilderProjectSchemas.values().iterator();
    }
}
