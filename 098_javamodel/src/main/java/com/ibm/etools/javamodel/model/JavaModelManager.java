package com.ibm.etools.javamodel.model;

import com.ibm.etools.javamodel.internal.Debug;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * Manages instances of JavaModel. The instances of Java Model
 * are held in a cache and reference counted (so they can be
 * automatically disposed of when not used anymore).
 * 
 * This class is Singleton, as there can not be multiple instances of
 * a JavaModelManager in the system.
 */
public class JavaModelManager {

	
	/**
	 * Pair of JavaModel instance and reference count of that instance.
	 * Keep reference count to properly support dispose.
	 */
	private static class ReferenceCountWrapper {
		JavaModel model = null;
		int refCount = 0;		
	}
	
	public final static String DEFAULT_JAVA_MODEL = "defaultjavamodel"; //$NON-NLS-1$
	
	private HashMap factoryCache = new HashMap();

	
	private static JavaModelManager singleton = null;
	
	// Java Model cache keyed by IFile of underlying Java file
	// Elements are of type ReferenceCountWrapper
	private Map activeModels = new HashMap();
	
	protected JavaModelManager() {
		super();		
	}
	
	/**
	 * Return the singleton instance of the JavaModelManager
	 * 
	 * @return instance of JavaModelManager
	 */
	public static synchronized JavaModelManager getInstance() {
		if (singleton == null)
			singleton = new JavaModelManager();
		return singleton;
	}

	
	/**
	 * Get a model for a Java file, of a given type. 
	 * Try to get the model from model cache, or create it using the appropriate factory.
	 * If a model already exists in cache, it is returned, with the reference
	 * count incremented.
	 * 
	 * @param type  model type (a name defined in the extension point)
	 * @param project  project of the underlying java file
	 * @param path  the IPath of the Java file
	 * @return  the created model, or null if not found
	 */
	public synchronized JavaModel getModel(String type, IProject project, IPath path) {
		IFile fullpath = project.getFile(path);
		JavaModelManager.ReferenceCountWrapper modelref = (JavaModelManager.ReferenceCountWrapper)activeModels.get(fullpath);
		if (modelref == null) { // First time request for this model
			modelref = new JavaModelManager.ReferenceCountWrapper();
			modelref.model = createModel(type, project, path);
			if (modelref.model == null) // can't create model
				return null;
			activeModels.put(fullpath, modelref);
		} else {
			// A cached model whose dispose job can no longer be cancelled is being torn down, so
			// it is dropped from the cache and replaced by a fresh model; the replacement starts
			// with a reference count of zero before the increment below.
			if (!modelref.model.cancelPendingDisposeJob()) {
				// Someone else has already called dispose. So remove this model from cache
				// and create a new one
				removemodel(modelref.model);
				modelref = new JavaModelManager.ReferenceCountWrapper();
				modelref.model = createModel(type, project, path);
				if (modelref.model == null) // can't create model
					return null;
				activeModels.put(fullpath, modelref);	
				
			}
		}
		// Every successful return adds one reference; each caller is expected to balance it with
		// one decrementRefCount call.
		modelref.refCount++;
		if (JavaModelPlugin.getDefault().isDebugging()) {
			StringBuffer debug = new StringBuffer();
			debug.append("[cb] (+1) Java Model:  ");  //$NON-NLS-1$
			debug.append(modelref.model.getJavaFile());
			debug.append(" ref count: "); //$NON-NLS-1$
			debug.append(modelref.refCount);
			Debug.trace(debug.toString(), "javamodelmanager"); //$NON-NLS-1$
			
		}
		
		return modelref.model;
	}
	
	/**
	 * Create a new model of a given type
	 * 
	 * @param type  model type (a name defined in the extension point)
	 * @param path  the IPath of the Java file
	 * @param project  project of the underlying java file
	 * @return The model which was created
	 */
	protected JavaModel createModel(String type, IProject project, IPath path) {
		// if type is the default Java model, just return one
		if (type.equalsIgnoreCase(DEFAULT_JAVA_MODEL)) 
				return new JavaModel(project, path);
		// Look on cache
		IJavaModelFactory factory = (IJavaModelFactory)factoryCache.get(type);
		// Factories are cached by the exact type string, while the extension lookup below ignores
		// case, so differently cased requests for one type each add their own cache entry.
		if (factory != null)
			return factory.createModel(project,path);
		
		// Look on the extension point for a factory class with the corresponding type name
		IExtensionPoint  extPt = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.javamodel.javaModelFactory"); //$NON-NLS-1$
		IConfigurationElement[] elements = extPt.getConfigurationElements();
		for (int i=0;i < elements.length;i++) {
			IConfigurationElement element = elements[i];
			if (element.getName().equals("factory")) {  //$NON-NLS-1$
				String cElementType = element.getAttribute("type"); //$NON-NLS-1$
				// The first matching factory that instantiates wins; if instantiation fails the
				// search continues with later elements.
				if (cElementType != null && cElementType.equalsIgnoreCase(type))
					try {
						// Found a factory, instanciates it and cache it
						IJavaModelFactory modelFactory = (IJavaModelFactory)element.createExecutableExtension("class"); //$NON-NLS-1$
						// The factory is cached before createModel is called, so it stays cached
						// even if that call returns null.
						factoryCache.put(type, modelFactory);
						return modelFactory.createModel(project, path);
					} catch (CoreException e) {
						e.printStackTrace();
					}
			}
		}

		// Reached when no factory element matches the type or every matching one failed to
		// instantiate; getModel then caches nothing.
		return null;
	}
		
	/** 
	 * Decrements the reference count to a Java Model. If the count becomes 0,
	 * the caller is told that the model should be disposed.
	 * 
	 * @param model  The java model being decremented
	 * 
	 * @return true if Java Model needs to be disposed, false otherwise
	 */
	public synchronized boolean decrementRefCount(JavaModel model) {
		boolean dispose = false;
		// The lookup uses the model's current file, so after a rename the cache must be re-keyed
		// through renamemodel or this lookup finds nothing and no dispose is reported.
		IFile fullpath = model.getJavaFile();
		ReferenceCountWrapper modelref = (ReferenceCountWrapper)activeModels.get(fullpath);
		if (modelref != null) {
			// The wrapper stays in the cache at zero; it is only taken out by removemodel or
			// replaced in getModel when its dispose job cannot be cancelled.
			modelref.refCount--;
			if (JavaModelPlugin.getDefault().isDebugging())
				Debug.trace(new StringBuffer("[cb] (-1) Java Model:  ").append(model.getJavaFile()).append(" ref count: ").append(modelref.refCount).toString(), "javamodelmanager"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			// If there are no more users then
			// the cached model should be removed later
			if (modelref.refCount == 0) 
				dispose = true;
		}
		return dispose;
	}
	
	/**
	 * Removes a Java Model from the cache.
	 * No save is attempted.
	 * 
	 * @param model   The Java Model to remove
	 */
	public synchronized void removemodel(JavaModel model) {

		// Entries are matched by identity of the model rather than by key, so a model still cached
		// under a stale file key is found too.
		Set keys= activeModels.entrySet();
		
		for (Iterator kItr = keys.iterator(); kItr.hasNext();) {
			Map.Entry entry = (Map.Entry) kItr.next();
			
			Object o = entry.getValue();
			if (o instanceof ReferenceCountWrapper) {
				ReferenceCountWrapper wrapper = (ReferenceCountWrapper)o;
				if (model == wrapper.model){
					// Removal goes through the iterator; removing through the map while iterating
					// would throw ConcurrentModificationException.
					kItr.remove();
				}
			}
		}
	}
	
	
	/**
	 * Re-keys a cached model after its file was renamed; the caller
	 * supplies the old IFile reference the model was cached under.
	 * 
	 * @param oldCBFile the old file with the old name
	 */
	synchronized void renamemodel(IFile oldCBFile){
		//retrieve the model
		JavaModelManager.ReferenceCountWrapper refcountwrapper = (JavaModelManager.ReferenceCountWrapper)
			    activeModels.remove(oldCBFile);
		// The old key must be cached, otherwise the removal above yields null and this line throws
		// NullPointerException.
		IFile currentCBFile = refcountwrapper.model.getJavaFile();
		activeModels.put(currentCBFile,refcountwrapper);
	}
	
	/**
	 * Returns the list of the cached Java Models that is dirty.
	 * 
	 * @return list of cached dirty models
	 */
	public synchronized List getDirtyModels() {
		List list = new ArrayList();
		Collection values = activeModels.values();
		for (Iterator vItr = values.iterator(); vItr.hasNext();) {
			ReferenceCountWrapper wrapper = (ReferenceCountWrapper) vItr.next();
			// Every cached wrapper holds a non-null model, because getModel returns before caching
			// when creation gives null.
			if (wrapper.model.isDirty())
				list.add(wrapper.model);
		}
		return list;
	}

}
