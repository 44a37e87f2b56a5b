/*
 * Keeps one shared, reference-counted container per site configuration file, holding the parsed
 * SiteModel, its command stack, adapter factories and listeners. Callers get a
 * SiteModelContainerDelegate from the getModelContainerFor* or find* methods. Each delegate adds
 * one edit or read reference to the shared BaseSiteModelContainer and records what it installs, so
 * its release() undoes only its own work. When both counters reach zero, internalRelease disposes
 * the shared state and removes the container from the manager. The next lookup for that file then
 * builds a fresh container that reads the file again. A workspace listener also forces that
 * release when the owning project is about to be deleted.
 */
package com.ibm.etools.siteedit.site.model;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.core.SiteCorePlugin;
import org.eclipse.wst.sse.core.StructuredModelManager;
import com.ibm.etools.siteedit.internal.core.util.SiteXmlDocumentUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.model.command.SiteCommandStack;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

/**
 * Manager class of SiteModel life cycle.
 * one shared container is kept per site configuration file.
 * clients obtain a delegate for reading or editing and release it when done;
 * the shared container is released when no reference remains.
 */
public class SiteModelManager implements SiteXmlStrings, IResourceChangeListener{
    /**
     * Trace option checked by _isTracing and used by _trace for every lifecycle message in this
     * file.
     */
    private static final String TRACE_KEY = "model/manager";

    /**
     * Live BaseSiteModelContainer instances, at most one per file as matched by equals. It is only
     * touched inside methods synchronized on this manager.
     */
    private ArrayList modelContainers = new ArrayList(5);

    public SiteModelManager(){
        super();
        // Registration is needed so that resourceChanged can drop containers of projects being
        // deleted.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
    }

    /**
     * returns an existing shared container without adding a reference,
     * or null if there is none.
     */
    public SiteModelContainer getModelContainerForTemp(IVirtualComponent component){
        // This looks up the active config file and passes false, so no container is created and no
        // reference is counted; the caller must not release the result.
        IFile siteXml = WebComponentUtil.getActiveWebSiteConfigFile(component);
        return getBasicModelContainer(siteXml,false);
    }

    /** 
     * returns a container for editting.
     * DO NOT CLOSE returned object.
     */
    public SiteModelContainer getModelContainerForEdit(IFile file){
        // Passing true creates the shared container on first use. The delegate constructor then
        // adds the edit reference that its release() later removes.
        BaseSiteModelContainer basicContainer = getBasicModelContainer(file, true);
        if(basicContainer!=null)
            return new SiteModelContainerDelegate(basicContainer,true);
        return null;
    }
    public SiteModelContainer getModelContainerForEdit(IVirtualComponent component){
        // This overload resolves the file with getWebSiteConfigFile, while the read and temp
        // overloads use getActiveWebSiteConfigFile.
        IFile siteXml = WebComponentUtil.getWebSiteConfigFile(component);
        return getModelContainerForEdit(siteXml);
    }
    
    /**
     * returns a container for reading.
     * DO NOT CLOSE returned object.
     */
    public SiteModelContainer getModelContainerForRead(IFile file){
        BaseSiteModelContainer basicContainer = getBasicModelContainer(file, true);
        if(basicContainer!=null)
            return new SiteModelContainerDelegate(basicContainer,false);
        return null;
    }
    public SiteModelContainer getModelContainerForRead(IVirtualComponent component){
        IFile siteXml = WebComponentUtil.getActiveWebSiteConfigFile(component);
        return getModelContainerForRead(siteXml);
    }

    /**
     * find managed(returned) model content provider by given siteModel.
     * creates a delegate to that.
     */
    public SiteModelContainer findModelContainerForRead(SiteModel siteModel){
        // The match is by model identity, so only a container that already holds this exact
        // SiteModel instance is found.
        BaseSiteModelContainer basicContainer = findBasicModelContainer(siteModel);
        if(basicContainer!=null)
            return new SiteModelContainerDelegate(basicContainer,false);
        return null;
    }
    public SiteModelContainer findModelContainerForTemp(SiteModel siteModel){
        // The shared container itself is returned without a reference; its release() is empty, so
        // calling it has no effect.
        return findBasicModelContainer(siteModel);
    }

    /**
     * A linear search by file equality comes first. Only when nothing matches and bCreate is true
     * is a new container built. If parsing fails, the constructor throws IllegalArgumentException
     * before the add, so the list stays unchanged.
     */
    protected synchronized BaseSiteModelContainer getBasicModelContainer(IFile file, boolean bCreate){
        if(file==null)
            return null;
        BaseSiteModelContainer e;
        for(Iterator it = modelContainers.iterator();it.hasNext();){
            e = (BaseSiteModelContainer) it.next(); 
            if(e.siteXml.equals(file))
                return e;
        }
        
        if(bCreate){
            IVirtualComponent component = WebComponentUtil.findComponentFromWebSiteConfig(file);
            BaseSiteModelContainer result = new BaseSiteModelContainer(component, file);
            modelContainers.add(result);
            if(_isTracing())
                _trace("SiteModelManager: new model container for "+file+" is created.");
            return result;
        }else
            return null;
    }
    
    /**
     * Called from internalRelease once both counters are zero. Afterwards a lookup for the same
     * file builds a new container.
     */
    protected synchronized void releaseModelContainer(BaseSiteModelContainer container){
        if(_isTracing())
            _trace("SiteModelManager: release container for "+container.getFile()+".");
        modelContainers.remove(container);
    }

    /**
     * Returns null when no live container holds the given model, for example after the model was
     * replaced by reload.
     */
    protected synchronized BaseSiteModelContainer findBasicModelContainer(SiteModel siteModel){
        BaseSiteModelContainer e;
        for(Iterator it = modelContainers.iterator();it.hasNext();){
            e = (BaseSiteModelContainer) it.next(); 
            if(e.getSiteModel()==siteModel)
                return e;
        }
        return null;
    }

    /**
     * Per-client view of a shared container. It forwards each call to the parent and remembers the
     * factories and listeners it added, so release() can remove them from the shared container.
     */
    protected static class SiteModelContainerDelegate implements SiteModelContainer{
        protected final BaseSiteModelContainer parent;
        protected final boolean forEdit;

        /**
         * Classes installed through this delegate. The set keeps a delegate from raising the
         * parent's install count more than once per class.
         */
        protected final HashSet installedAdapterFactories = new HashSet();
        protected final HashSet addedContainerListeners = new HashSet();
        protected final HashSet addedModelListeners = new HashSet();
        
        public SiteModelContainerDelegate(BaseSiteModelContainer parent, boolean forEdit){
            super();
            this.parent = parent;
            this.forEdit = forEdit;
            // The reference is taken at construction, so every delegate must be released exactly
            // once to balance the counter.
            if(forEdit) parent.getForEdit();
            else parent.getForRead();
        }
        
        /**
         * Factories are uninstalled before the reference is dropped. If this is the last
         * reference, internalRelease would otherwise log them as not released. Listeners are
         * removed from the parent after the counter is decremented.
         */
        public void release() {
            Iterator it;
            it = installedAdapterFactories.iterator();
            while (it.hasNext()) {
                Class clazz = (Class) it.next();
                parent.uninstallAdapterFactory(clazz);
            }
            if(forEdit) parent.relaseFromEdit();
            else parent.releaseFromRead();
            
            it = addedContainerListeners.iterator();
            while (it.hasNext()) {
                parent.removeListener((SiteModelContainerListener) it.next());
            }
            it = addedModelListeners.iterator();
            while (it.hasNext()) {
                parent.removeListener((SiteModelListener) it.next());
            }
        }
        public void installAdapterFactory(Class adapterFactory) {
            // A second install of the same class through this delegate does nothing, so the parent
            // count rises by one per delegate. Two delegates installing the same class leave a
            // count of 2.
            if(!installedAdapterFactories.contains(adapterFactory)){
                parent.installAdapterFactory(adapterFactory);
                installedAdapterFactories.add(adapterFactory);
            }
        }
        public CommandStack getCommandStack() {
            return parent.getCommandStack();
        }
        public SiteModel getSiteModel() {
            return parent.getSiteModel();
        }
        public boolean isDirty() {
            return parent.isDirty();
        }
        public boolean isSharedForEdit() {
            return parent.isSharedForEdit();
        }
        public boolean save(IProgressMonitor monitor) {
            return parent.save(monitor);
        }
        public IVirtualComponent getComponent() {
            return parent.getComponent();
        }
        public IFile getFile() {
            return parent.getFile();
        }
        public void resetSynchronizationStamp() {
            parent.resetSynchronizationStamp();
        }
        public boolean isSynchronizationStampUpdated() {
            return parent.isSynchronizationStampUpdated();
        }
        public void reload() {
            parent.reload();
        }
        public void addListener(SiteModelContainerListener listener) {
            parent.addListener(listener);
            // The parent set ignores duplicates, and this set remembers the listener so release()
            // removes it.
            addedContainerListeners.add(listener);
        }
        public void removeListener(SiteModelContainerListener listener) {
            // Only listeners added through this delegate are removed from the shared container, so
            // one client cannot detach another's listener.
            if(addedContainerListeners.remove(listener))
                parent.removeListener(listener);
        }
        public void addListener(SiteModelListener listener) {
            // A listener already on the parent, perhaps added by another delegate, is not recorded
            // here. This delegate's release therefore leaves it in place.
            if(parent.modelListeners.contains(listener)){
                if(_isTracing())
                    _trace("Trying to add existing SiteModelListener: "+listener);
            }else{
                parent.addListener(listener);
                addedModelListeners.add(listener);
            }
        }
        public void removeListener(SiteModelListener listener) {
            if(addedModelListeners.remove(listener))
                parent.removeListener(listener);
        }
    }
    
    /**
     * base functionality of SiteModelContainer.
     * container with same contents are shared, so they should not
     * be disposed by client.
     */
    protected class BaseSiteModelContainer implements SiteModelContainer{
        /** a model */
        protected SiteModel model;

        /** a command management object */
        protected CommandStack commandStack = new SiteCommandStack();
        
        /** model (and contents) is bound to the site.xml */
        protected IFile siteXml;

        /** version component */
        protected IVirtualComponent component;

        /**
         * Baseline from calcurateSynchronizationStamp, compared against the current value by
         * isSynchronizationStampUpdated.
         */
        protected long modificationStamp;
        
        /**
         * Set while save runs. A nested save call from the same thread, such as from a PRE_SAVE
         * listener, returns false.
         */
        protected boolean isSaving;

        /** contex-shared reference counter for EDITING */
        protected int referenceCountForEdit;
        /**
         * Read counterpart of referenceCountForEdit. internalRelease frees the container only when
         * both are at or below zero.
         */
        protected int referenceCountForRead;
        /**
         * Maps a factory class to an Integer count of installs, kept in step with
         * adapterFactories.
         */
        protected HashMap adapterFactoriesManager = new HashMap();
        /**
         * Maps a factory class to the one IAdapterFactory instance shared by all delegates.
         */
        protected HashMap adapterFactories = new HashMap();
        protected HashSet containerListeners = new HashSet();
        /**
         * Kept apart from the model so reload can attach the same listeners to the newly loaded
         * SiteModel.
         */
        protected HashSet modelListeners = new HashSet();
        
        protected DocumentBuilderFactory docFactory = null;
        /**
         * Used by save to create the output document. It stays null if the parser configuration
         * fails.
         */
        protected DocumentBuilder docBuilder = null;

        /**
         * Event kinds passed to notifyListeners, each mapped to one SiteModelContainerListener
         * callback.
         */
        protected static final int PRE_REPLACED = 1;
        protected static final int POST_REPLACED = 2;
        protected static final int PRE_SAVE = 3;
        protected static final int POST_SAVE = 4;
        protected static final int PRE_DISPOSE = 5;

        /**
         * ctor.
         * loads the model from the given file if it exists, otherwise starts with an empty model.
         */
        public BaseSiteModelContainer(IVirtualComponent component, IFile siteXml){
            super();
            this.siteXml = siteXml;
            this.component = component;
            
            docFactory = DocumentBuilderFactory.newInstance();
            try {
                docBuilder = docFactory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                Logger.log(e);
            }

            // A missing file is not an error; it falls through to an empty SiteModel below.
            if(siteXml.exists()){
                try {
                    model = SiteModelLoader.createSite(siteXml.getLocation().toOSString());
                } catch (ParsingException e) {
                    Logger.log(e);
                    // A parse failure is logged and turned into IllegalArgumentException, so a
                    // container is never created for a file it cannot parse.
                    throw new IllegalArgumentException(); 
                }
            }
            if(model==null)
                model = new SiteModel();

            // The baseline is taken right after loading, so edits made outside this container are
            // detected as stamp changes.
            resetSynchronizationStamp();
            
            // hold a temporary read reference for a short while, so that the container is
            // released afterwards unless some client has taken it meanwhile
            if(!Logger.isDebugging()){
	            // Creating the delegate raises referenceCountForRead to 1. Its release 200 ms
	            // later drops the count back, and internalRelease frees the container unless a
	            // client took a reference meanwhile. When Logger.isDebugging() is true, this step
	            // is skipped and the container stays registered.
	            final SiteModelContainer delegate = new SiteModelContainerDelegate(this, false);
	            new Thread(){
	                public void run() {
	                    try {
                            sleep(200);
                        } catch (InterruptedException e) {
                        }
	                    delegate.release();
	                }
	            }.start();
            }
        }

        public SiteModel getSiteModel() {
            return model;
        }

        public CommandStack getCommandStack() {
            return commandStack;
        }

        public boolean isDirty() {
            // After internalRelease sets commandStack to null, this reports false.
            if (commandStack != null && commandStack.isDirty())
                return true;
            return false;
        }

        public boolean isSharedForEdit() {
            // True when more than one edit reference is held, for example by two editors open on
            // the same file.
            if (referenceCountForEdit > 1)
                return true;
            return false;
        }

        /**
         * Serialization runs by dumping the SiteModel into the file's structured-editor DOM,
         * copying its root element into a new document and writing that to siteXml. PRE_SAVE and
         * POST_SAVE are both sent, POST_SAVE even when writing fails. Any exception in the dump or
         * write returns false and cancels the monitor.
         */
        public synchronized boolean save(IProgressMonitor monitor) {
        	if(isSaving)
        		return false;
        	notifyListeners(PRE_SAVE);
            try {
                isSaving = true;
                // The save location is marked before dumping.
                getCommandStack().markSaveLocation();
                IDOMModel xml = getXMLModelToDump();
                
                Document document = docBuilder.newDocument();
                try {
                    SiteModelDumper dumper = SiteModelDumper.create(
                            xml.getDocument(), "700");
                    getSiteModel().accept(dumper);

                    // copy the dumped root element into a fresh document
                    if(xml.getDocument().getDocumentElement() != null){
                        document.appendChild(document.importNode(xml.getDocument().getDocumentElement(), true));
                    }
                    SiteXmlDocumentUtil.saveDocument(document, siteXml, monitor);
                    document = null;
                } catch (Exception e) {
                    Logger.log(e);
                    if (monitor != null) {
                        monitor.setCanceled(true);
                    }
                    return false;
                } finally {
                    // This balances the getModelForEdit or getNewModelForEdit call in
                    // getXMLModelToDump, whether or not the write succeeded.
                    xml.releaseFromEdit();
                }
                return true;
            } finally {
                notifyListeners(POST_SAVE);
                isSaving = false;
            }
        }

        /**
         * get xml model to dump, attached to site xml file.
         */
        private IDOMModel getXMLModelToDump(){
            // The existing model for the file is requested for edit first. If that returns null or
            // throws, a new model for edit is created, and null is returned only when both fail.
            IModelManager mm = StructuredModelManager.getModelManager();
            IStructuredModel result = null;
            try{
                result = mm.getModelForEdit(getFile());
            } catch (IOException e) {
                Logger.log(e);
            } catch (CoreException e) {
                Logger.log(e);
            }
            if(result==null){
                try {
                    result = mm.getNewModelForEdit(getFile(), true);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
            return (IDOMModel) result;
        }

        /**
         * The class must implement IAdapterFactory. Instantiation first tries a constructor taking
         * SiteModelContainer, passing this shared container, then falls back to a no-argument
         * constructor. Each call adds one to the install count, so the first install leaves it at
         * 1.
         */
        public void installAdapterFactory(Class adapterFactory) {
            if(!IAdapterFactory.class.isAssignableFrom(adapterFactory))
                throw new IllegalArgumentException();
            if(!adapterFactories.containsKey(adapterFactory)){
                IAdapterFactory factory = null;
                try {
                    Constructor c = adapterFactory.getConstructor(new Class[]{SiteModelContainer.class});
                    factory = (IAdapterFactory) c.newInstance(new Object[]{this});
                } catch (Exception e) {
                    try {
                        Constructor c = adapterFactory.getConstructor(new Class[]{});
                        factory = (IAdapterFactory) c.newInstance(new Object[]{});
                    } catch (Exception e1) {
                    }
                }
                // Both constructor attempts failed, so the class cannot be registered.
                if(factory==null)
                    throw new IllegalArgumentException("Cannot create an instance for "+adapterFactory);
                adapterFactories.put(adapterFactory, factory);
                adapterFactoriesManager.put(adapterFactory, new Integer(0));
            }
            Integer prevRef = (Integer) adapterFactoriesManager.get(adapterFactory);
            adapterFactoriesManager.put(adapterFactory, new Integer(prevRef.intValue()+1));
        }
        
        /**
         * Throws IllegalArgumentException for a class that is not installed.
         */
        public void uninstallAdapterFactory(Class adapterFactory) {
            if(!IAdapterFactory.class.isAssignableFrom(adapterFactory))
                throw new IllegalArgumentException();
            if(!adapterFactoriesManager.containsKey(adapterFactory))
                throw new IllegalArgumentException();

            Integer prevRef = (Integer) adapterFactoriesManager.get(adapterFactory);
            adapterFactoriesManager.put(adapterFactory, new Integer(prevRef.intValue()-1));
            // prevRef holds the count before the decrement. A previous value of 1 means this was
            // the last install, so the instance and its counter are both dropped. For example,
            // counts go 2 then 1, and only the second uninstall removes the factory.
            if(prevRef.intValue()<=1){
                adapterFactoriesManager.remove(adapterFactory);
                adapterFactories.remove(adapterFactory);
            }
        }

        /**
         * The lifetime is driven by the counters through delegates, so releasing the shared
         * container directly has no effect.
         */
        public void release() {
        }
        
        public synchronized void getForEdit(){
            referenceCountForEdit++;
            if(_isTracing()) _trace("SiteModelManager: EDIT reference INCreased: "+this);
        }

        public synchronized void relaseFromEdit(){
            referenceCountForEdit--;
            internalRelease();
            if(_isTracing()) _trace("SiteModelManager: EDIT reference DECleased: "+this);
        }
        
        public synchronized void getForRead(){
            referenceCountForRead++;
            if(_isTracing()) _trace("SiteModelManager: READ reference INCreased: "+this);
        }

        public synchronized void releaseFromRead(){
            referenceCountForRead--;
            internalRelease();
            if(_isTracing()) _trace("SiteModelManager: READ reference DECreased: "+this);
        }
        
        /**
         * Runs only when both counters are zero or below. It disposes the command stack, clears
         * any factories still installed and logs them, then unregisters from the manager. Any
         * later call on this instance sees a null command stack.
         */
        private void internalRelease(){
            if(referenceCountForEdit<=0 && 
                    referenceCountForRead<=0){
               if (commandStack != null) {
                    getCommandStack().dispose();
                    commandStack=null;
               }

               if (!adapterFactories.isEmpty()) {
                   Logger.log("Following adapter factories are not released: "+adapterFactoriesManager.toString());
                   Iterator it = adapterFactories.values().iterator();
                   while(it.hasNext()){
                       it.next();
                       it.remove();
                   }
               }
               // Unregistering makes the next request for this file read it afresh instead of
               // reusing disposed state.
               SiteModelManager.this.releaseModelContainer(this);
            }
        }

        public IVirtualComponent getComponent() {
            return component;
        }

        public IFile getFile() {
            return siteXml;
        }

        private long calcurateSynchronizationStamp(){
            long localTimeStamp = siteXml.getLocalTimeStamp();
            long fileModificationStamp = siteXml.getModificationStamp();
            // Combines the local time stamp and the resource modification stamp with XOR, so a
            // change to either one usually changes the result.
            return localTimeStamp ^ fileModificationStamp;
        }
        
        public void resetSynchronizationStamp(){
            this.modificationStamp = calcurateSynchronizationStamp();
        }
        
        /**
         * returns true if file had been updated, somehow.
         */
        public boolean isSynchronizationStampUpdated(){
            // Compares against the baseline set by the constructor, resetSynchronizationStamp or
            // reload.
            if(calcurateSynchronizationStamp() != modificationStamp)
                return true;
            return false;
        }

        /**
         * Replaces the model with a fresh parse of siteXml between PRE_REPLACED and POST_REPLACED
         * notices. The finally block always flushes the command stack, since its commands refer to
         * the previous model, and notifies POST_REPLACED. On a ParsingException the previous model
         * stays in place.
         */
        public void reload(){
            notifyListeners(PRE_REPLACED);
        	if(model!=null)
        		model.addSiteModelListener(modelListeners);
            try {
            	// The baseline is reset before parsing, so it matches the file contents being
            	// loaded.
            	resetSynchronizationStamp();
            	model = SiteModelLoader.createSite(siteXml.getLocation().toOSString());
            } catch (ParsingException e) {
                Logger.log(e);
                return;
            }finally{
                getCommandStack().flush();
            	// The stored modelListeners are attached to the newly loaded model so existing
            	// clients keep receiving its events.
            	if(model!=null)
            		model.addSiteModelListener(modelListeners);
                notifyListeners(POST_REPLACED);
            }
        }

        public void addListener(SiteModelContainerListener listener) {
            if(!containerListeners.contains(listener)){
                containerListeners.add(listener);
            }
        }
        public void removeListener(SiteModelContainerListener listener) {
            containerListeners.remove(listener);
        }

        protected void notifyListeners(int kind){
            // Notification walks a copy, so a listener may add or remove listeners during its
            // callback without disturbing the loop.
            SiteModelContainerListener[] listeners = (SiteModelContainerListener[]) containerListeners.toArray(
                    new SiteModelContainerListener[containerListeners.size()]);
            
            int n = listeners.length;

            for(int i =0;i<n;i++){
                switch(kind){
                case PRE_REPLACED:  listeners[i].preModelReplaced(this); break;
                case POST_REPLACED: listeners[i].postModelReplaced(this); break;
                case PRE_SAVE:  listeners[i].preSave(this); break;
                case POST_SAVE: listeners[i].postSave(this); break;
                case PRE_DISPOSE:   listeners[i].preDisposed(this); break;
                }
            }
        }
        
        public String toString(){
            return "BaseModelContainer["+getFile()+
                ",edit/read="+referenceCountForEdit+
                "/"+referenceCountForRead+"]";
            
        }

        public void addListener(SiteModelListener listener) {
            // The listener is recorded in modelListeners as well as on the current model, so
            // reload can attach it to the replacement model.
            modelListeners.add(listener);
            if(getSiteModel()!=null) getSiteModel().addSiteModelListener(listener);
        }

        public void removeListener(SiteModelListener listener) {
            modelListeners.remove(listener);
            if(getSiteModel()!=null) getSiteModel().removeSiteModelListener(listener);
        }
    }

    /**
     * does nothing.
     */
    public void dispose() {
    }
    
    /**
     * Returns the singleton manager for SiteModel.
     * @return SiteModelManager
     */
    public static SiteModelManager getDefault() {
        // The one instance owned by SiteCorePlugin, which all callers share.
        return SiteCorePlugin.getDefault().getSiteModelManager();
    }

    static void _trace(String msg) {
        Logger.trace(TRACE_KEY, msg);
    }

    static boolean _isTracing() {
        return Logger.isTracing(TRACE_KEY);
    }

    /**
     * On a PRE_DELETE event for a project, the container for that project's ".website-config"
     * file, if any, is freed at once. Both counters are forced to zero regardless of outstanding
     * delegates. Passing false to getBasicModelContainer keeps a container from being created
     * here.
     */
    public void resourceChanged(IResourceChangeEvent event) {
      if ((event.getResource() instanceof IProject) && (event.getType() == IResourceChangeEvent.PRE_DELETE)) {
        synchronized (this) {
          IProject project = (IProject) event.getResource();
          IFile file = project.getFile(".website-config");
          BaseSiteModelContainer baseCont = getBasicModelContainer(file, false);
          if (baseCont != null) {
            baseCont.referenceCountForEdit = 0;
            baseCont.referenceCountForRead = 0;
            baseCont.internalRelease();
          }
        }
      }
    }
}
