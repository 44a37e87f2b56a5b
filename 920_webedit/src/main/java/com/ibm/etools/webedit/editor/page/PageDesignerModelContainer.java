/*
 * Keeps the set of models a page designer editor works on: the model of the top document plus the
 * models of the pages its FRAME elements load, followed from page to page. The constructor loads
 * the top model from the editor input and builds the frame list with refresh. manageModel and
 * createModelList walk each page's FRAME SRC attributes, turn every link into a model id, and
 * record the id in fileNameList and in the parent, child and element tables. Two inner listeners
 * share state with the container. The manager listener mutes the design page during batch changes,
 * and the state listener counts pending model changes so that reloads can wait until they finish.
 * Saving and the close checks go through a PageDesignerModelDumper, and dispose gives back every
 * managed model.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.ProjectUtil;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.sed.exceptions.ResourceInUse;
import com.ibm.sed.exceptions.SourceEditingRuntimeException;
import com.ibm.sed.model.IModelManagerListener;
import com.ibm.sed.model.IModelStateListener;
import com.ibm.sed.model.ModelManager;
import com.ibm.sed.model.ModelManagerPlugin;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.util.ProjectResolver;
import com.ibm.sed.util.URIResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PageDesignerModelContainer {
    /**
     * The model manager sends model manager events
     */
    private ModelManagerListener modelManagerListener;
    /**
     * The internal model state listener
     */
    private InternalModelStateListener internalStateListener;
    
    /**
     * Strings used for dialogs
     */
    final static String DLG_TITLE_WARNING = ResourceHandler.getString("Warning_UI_");
    /**
     * The single OK label that showDialog receives for the warning dialogs raised by
     * getManagedModel.
     */
    final static String[] okButtons = new String[]{IDialogConstants.OK_LABEL};
    /**
     * Tag name and attribute name const.
     */
    private static final String TAG_NAME_FRAME = "FRAME";
    /**
     * Attribute read from each FRAME element to find the page it shows. createModelList, isFixedUp
     * and replaceParentFrameSrc use it, and the three resolve it with the same rules.
     */
    private static final String ATTRIBUTE_NAME_SRC = "SRC";

    /**
     * Stays null when the constructor receives no page designer. Most later methods then fail on
     * it, so the container only works with a page designer.
     */
    private IPageDesigner pageDesigner = null;
    /**
     * Wraps the model of the top document. update and getModel replace it, and getActiveModel
     * falls back to it when the active id has no managed model.
     */
    private ModelInfo topModelInfo = null;
    /**
     * Taken from the top model. It computes ids for frame files and finds models that are already
     * open in other editors.
     */
    private ModelManager modelManager = null;
    /**
     * Set to true by createModelList for any scanned page that has FRAME elements. It is set back
     * to false only when the top model has none. isFrame and the frame branches of the save
     * methods read it.
     */
    private boolean hasFrames=false;
    /**
     * Ordered ids of the top model and the frame pages it reaches. refresh rebuilds it with the
     * top id first, and manageModel appends each newly managed id. It stays null until the first
     * refresh.
     */
    private Vector fileNameList = null;
    /**
     * Ids of frame pages dropped by deleteFrames. createModelList skips links to these ids so they
     * are not picked up again, until clearDeleteList or handleRefeshAllViews empties the list.
     */
    private Vector delList = null;
    /**
     * The page being edited. setActiveResID moves the previous value into oldResId, and
     * highlightView uses oldResId to switch the source page back.
     */
    private Object activeResId = null;
    private Object topResId = null;
    private Object oldResId = null;
    /**
     * Maps a model id to the ModelInfo of every model this container has registered its state
     * listener on. getManagedModelInfoObjects creates it lazily, and dispose sets it to null.
     */
    private Dictionary managedModelInfoObjects = null;
    /**
     * parentObjects maps a frame id to the ids of pages whose FRAME points at it. childObjects
     * maps a page id to the open frame pages it loads. elementObjects maps a frame id to the FRAME
     * elements that reference it.
     */
    private Dictionary parentObjects = null;
    private Dictionary childObjects = null;
    private Dictionary elementObjects = null;
    /**
     * While true, handleRefeshAllViews neither refreshes the views nor clears delList. Set through
     * lockRefresh.
     */
    private boolean onLocking = false;
    /**
     * Incremented by modelAboutToBeChanged and decremented by modelChanged in the state listener.
     * While it is above zero, a reload for a model that is mid-change is queued instead of being
     * run.
     */
    private int aboutToChangeModelCount = 0;
    /**
     * Does the actual writing of models and keeps the saving, closing and save-as flags that this
     * container reads and resets.
     */
    private PageDesignerModelDumper dumper = new PageDesignerModelDumper(this);
    
    /**
     * Model manager listener
     */
    class ModelManagerListener implements IModelManagerListener {
        /**
         * The flag is true between the manager's modelsAboutToBeChanged and modelsChanged. During
         * that window the design page is told to be quiet, and the state listener records each
         * model that starts changing as changed by a builder.
         */
        private boolean modelsChanging = false;
        /**
         * @see com.ibm.sed.model.IModelManagerListener#modelsAboutToBeChanged()
         */
        public void modelsAboutToBeChanged() {
            // Set before the page is quieted, so that modelAboutToBeChanged calls arriving during
            // the batch already see it.
            modelsChanging = true;
            if (pageDesigner != null) {
                if (pageDesigner.getDesignPage() != null) {
                    pageDesigner.getDesignPage().beQuiet(true);
                }
            }
        }

        /**
         * @see com.ibm.sed.model.IModelManagerListener#modelsChanged()
         */
        public void modelsChanged() {
            modelsChanging = false;
            if (pageDesigner != null) {
                if (pageDesigner.getDesignPage() != null) {
                    pageDesigner.getDesignPage().beQuiet(false);
                }
            }
        }
        
        /**
         * Here to access models are changing state
         * @return boolean
         */
        public boolean isModelsChanging() {
        	return modelsChanging;
        }
    };
    
    /**
     * ModelInfo class
     */
    protected class ModelInfo {
        /**
         * The wrapped model can be null. Every helper then reports -1 or not updated instead of
         * failing.
         */
        private StructuredModel model = null;
    	  
        public ModelInfo(StructuredModel model)
        {
            super();
            this.model = model;
        }
        
        public StructuredModel getModel() {
            return model;
        }
        public long getModificationStamp() {
            if ( model != null ) {
                return model.getSynchronizationStamp();
            }
            // -1 marks a missing model, the same value calculateTimeStampe uses when it cannot
            // tell.
            return -1;
        }
        public void setModel(StructuredModel model) {
            this.model = model;
        }
        
        /**
         * @param model
         * @return long 
         */
        
        private long calculateTimeStampe( StructuredModel model) {
            // For a location inside the workspace, the model computes the stamp of that IFile.
            // Otherwise the code uses the file system's last-modified time, which java.io.File
            // gives as 0 for a missing file.
            long modifiedStamp = -1;
            if ( model == null ) {
                return -1;
            }
            IPath baseLocation = new Path(model.getBaseLocation());
            if ( baseLocation != null ){
                IFile srcIFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(baseLocation);
                if ( srcIFile != null ){
                    modifiedStamp = model.computeModificationStamp(srcIFile); 	   			
                } else {
                    File srcFile  = baseLocation.toFile();
                    modifiedStamp = srcFile.lastModified();
                }
            }
            return modifiedStamp;
        }
        
        /**
         * Example: a synchronization stamp of 5 against a computed stamp of 7 gives true, and
         * equal stamps give false. A null model always gives false. An unknown computed stamp of 0
         * or -1 gives true.
         */
        public boolean isUpdated() {
        	if ( model != null) {
        		long timeStampe = calculateTimeStampe(getModel());
        		// an unknown time stamp (0 or -1) is treated as updated
        		if (timeStampe == 0 ||  timeStampe == -1 ) {
        			return true;
        		}
        		// a stamp different from the model's synchronization stamp means the file changed
        		if (getModificationStamp() != timeStampe){
        			return true;
        		}
        	}
        	return false;
        	
        }

    }
    
    /**
     * ModalStateListener
     */
    class InternalModelStateListener implements IModelStateListener {
        /**
         * The container registers this listener on every model it manages. changingModels holds
         * ids between the about-to-change and changed calls. changedModels holds ids whose change
         * began during a manager batch. deferredReloadList holds ids whose reload was asked for
         * while they were changing.
         */
        private Map changedModels = null;
        private Map changingModels = null;
        private List deferredReloadList = null;

        public InternalModelStateListener() {
        	changedModels = new HashMap(10);
        	changingModels = new HashMap(10);
        	deferredReloadList = new ArrayList();
        }
        /**
         * Called through the container's clearChangedModels, so isChangedByBuilder afterwards
         * reports only changes recorded after that point.
         */
        public void clearChangedModels() {
        	changedModels.clear();
        }
        public boolean isChangedByBuilder(Object aResId) {
        	return (null != changedModels) ?  (null != changedModels.get(aResId)) : false;
        }
        public boolean isChangingModel(Object aResId) {
        	return (null != changingModels) ? (null != changingModels.get(aResId)) : false;
        }
        /**
         * The modelAboutToBeChanged method allows a listener to know when a major change is
         * about to occur on a model.  This change can not be ignored or go unnoticed by a
         * listener.  If it must be done later, then it must recorded, and then executed later.
         */
        public void modelAboutToBeChanged(StructuredModel model) {
        	// The counter lives in the container. reload(IPath) and reload(IEditorInput) read it
        	// together with isChangingModel to decide whether to queue a request.
        	++aboutToChangeModelCount;
        	changingModels.put(model.getId(), model);
        	// record the model while the model manager is changing models
        	if (isModelsChanging()) {
		  		changedModels.put(model.getId(), model);
        	}
        }
        /**
         * The modelChanged method allows a listener to know when a major change has happened
         * to a model.  Anyone holding a reference to the model that was changed should
         * dispose of their copy of the model data, and get a new reference.  The model is
         * not guaranteed to be locked while the listeners are notified, therefore, it is
         * possible that the model is in the middle of some other operation after that listener
         * returns.
         */
        public void modelChanged(StructuredModel model) {
        	// Once the id is removed, later reload calls for this model run at once instead of
        	// being queued.
        	changingModels.remove(model.getId());
        	--aboutToChangeModelCount;
        	// The queue is flushed when no change is pending any more. A count that drops below
        	// zero flushes it as well.
        	if (aboutToChangeModelCount <= 0) {
        		// The last pending change is done, so reload all of
        		// the deferred requests, if any
        		runDeferredReload();
        	}
        }
        /**
         * Passes dirty-state changes of any managed model, frames included, on to the page
         * designer.
         */
        public void modelDirtyStateChanged(StructuredModel model, boolean isDirty) {
        	if (pageDesigner != null) {
        		pageDesigner.fireModelDirtyStateChanged(model, isDirty);
        	}
        }
        public void modelResourceDeleted(StructuredModel model) {
        }
        public void modelResourceMoved(StructuredModel oldModel, StructuredModel newModel) {
        }
        /**
         * @param source
         */
        public void requestReload(Object source) {
        	// Queues each id at most once and ignores null. The container's reload methods call
        	// this when the target model is mid-change.
        	if ((source != null) && !deferredReloadList.contains(source)) {
        		deferredReloadList.add(source);
        	}
        }
        
        /**
         * The run flavor of this method only asynchronously checks to see if any models that 
         * need to be reloaded have been requested to be reloaded
         */
        public void runDeferredReload() {
        	// An empty queue schedules no UI work.
        	if (deferredReloadList.size() <= 0) {
        		return;
        	}
        	Display display = Display.getDefault();
        	// The runnable runs later on the UI thread. The queue is copied and cleared inside it,
        	// so ids added before it runs are handled in the same pass.
        	display.asyncExec(new Runnable() {
        		public void run() {
        			Object[] resourceLocations = deferredReloadList.toArray();
        			deferredReloadList.clear();
        			if ((resourceLocations == null) || (resourceLocations.length <= 0)) {
        				return;
        			}
  					boolean framesNeedReload = false;
  					XMLModel modelResId = null;
        			for (int i = 0; i < resourceLocations.length; i++){
        				Object resId = resourceLocations[i];
        			    // Each queued entry is a model id read as a file system location. Ids with
        			    // no workspace file, or with no model managed here, are skipped.
        			    IPath baseLocation  = new Path(resId.toString());
            			IFile srcIFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(baseLocation);
			            if ( srcIFile != null ){
			               	StructuredModel model = getCorrespondingModel(resId);
			               	if ( model != null ) {
			              	    reload(model, srcIFile);
			              	    // A reloaded frame only needs the frame list rebuilt. A reloaded
			              	    // top model is also given to update, which wraps it again and
			              	    // registers it again.
			              	    if (model != getTopModel()) {
			              	    	framesNeedReload = true;
			              	    } else {
			              	    	modelResId = (XMLModel)model;
			              	    }
			               	}
			            }
	              	}
        			// if any of the reloaded models was the top model, then
        			// update all of the editors
        			if (modelResId != null) {
        				update(modelResId);
        			}
        			// if any frames need reloading, then cycle through all of the
        			// frames.
        			if (framesNeedReload) {
        				// refresh(true) rebuilds fileNameList and may offer frames that are no
        				// longer referenced for saving.
        				refresh(true);
        			}
        			
        		}
        	});
        }
        
    };    
    
    /**
     * When the page designer is null, or the input gives no XML model, the constructor stops
     * early. No listener is then registered and topResId stays null.
     */
    public PageDesignerModelContainer(IEditorInput inputFile, IPageDesigner pageDesigner) {
        super();
        if ( pageDesigner == null )
            return;
            
        this.pageDesigner = pageDesigner;
        
        // initialize topModel
        topModelInfo = getModelInfo(inputFile);
        if (topModelInfo == null)
            return;
        
        StructuredModel model = topModelInfo.getModel();
        if (model == null)
            return;
        
        // The active page starts as the top document.
        topResId = model.getId();
        activeResId = topResId;
        modelManager = model.getModelManager();
        internalStateListener = new InternalModelStateListener();
        
        if (managedModelInfoObjects != null)
            managedModelInfoObjects = null;
        
        // refresh creates fileNameList with the top id first and scans the frames. manageModel
        // then adds the listener and the ModelInfo for the top model and scans again, and
        // isStoredFileName keeps an id from being listed twice.
        refresh(false);
        
        manageModel(topResId, model);
        
        // Add listeners
        modelManagerListener = new ModelManagerListener();
        if (null != modelManager) {
        	// dispose removes this listener again.
        	modelManager.addModelManagerListener(modelManagerListener);
        }
    }
    
    /**
     * A call back function to check the time stamp for all files and see if
     * we can tell there are changed or not that we did not know. For example, 
     * if we save the model to the original source,
     */
    public void checkModelStamp (){
    	// If the receiver is broadcasting changes, we don't want to check the model
    	if (!isBroadcastContentChanges()) {
    		return;
    	}
        // For each managed model with a known synchronization stamp, the base location is mapped
        // to a workspace file inside its project and a fresh stamp is computed from that file.
        // When the two stamps differ, the page designer is told the input changed.
        if (managedModelInfoObjects != null) { 
            Enumeration keys = managedModelInfoObjects.keys();
            while (keys.hasMoreElements()) {
                Object key = keys.nextElement();
                ModelInfo modelInfo = (ModelInfo)managedModelInfoObjects.get(key);
                if (modelInfo != null) {
                    StructuredModel model = modelInfo.getModel(); 
                    if (model != null) {
                        long oldStamp  = model.getSynchronizationStamp(); 
                        // -1 means the model has never been synchronized, so there is nothing to
                        // compare.
                        if ( oldStamp == -1 )
                            continue;

                        org.eclipse.core.runtime.IPath baseLocation = new Path(model.getBaseLocation());
                        IResource project= WebProject.getProjectForIPath(baseLocation);
                        if ( project != null && project.getLocation().isPrefixOf(baseLocation)) {
                            // Example: with project location /ws/proj and base location
                            // /ws/proj/web/a.html, the two project segments are dropped, which
                            // gives the workspace path /proj/web/a.html.
                            org.eclipse.core.runtime.IPath newLocation = project.getFullPath().append(baseLocation.removeFirstSegments(project.getLocation().segmentCount()));
                            IFile newFile = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).getFile(newLocation);
                            long newStamp = model.computeModificationStamp(newFile);
                            // A zero stamp right after a failed save-as is skipped, so it is not
                            // reported as a change.
                            if ( newStamp == 0 && dumper.isSaveAsFailed() )
                                continue;

                            // An unknown new stamp is replaced by the stored one, so the
                            // comparison below cannot fire for it.
                            if (newStamp == -1 ) {
                                newStamp = model.getSynchronizationStamp();
                            }
                            if (oldStamp != newStamp) {
                                pageDesigner.handleEditorInputChanged(baseLocation);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Clears the list of models that have been changed by the internal model state listener
     */
    public void clearChangedModels() {
    	if (internalStateListener != null) {
    		internalStateListener.clearChangedModels();
    	}
    }
    
    /**
     * The list is emptied and set to null, so the next deleteFrames starts a new one.
     */
    public void clearDeleteList() {
        if (delList != null) {
            delList.clear();
            delList = null;
        }
    }
    
    /**
     * Collects the frame sources of the given model into the file name list
     * and records their parent/child relations.
     */
    private void createModelList(XMLModel model) {
        // A frame page is scanned further in two cases: manageModel manages it, or it was already
        // managed but first listed in this pass. Either path calls this method again for that
        // page's model.
        Object modelId = model.getId();

        // Only FRAME elements are scanned, and a page without them records no relations.
        NodeList nodelist = ((Document)model.getDocument()).getElementsByTagName(TAG_NAME_FRAME);
        if (nodelist == null || nodelist.getLength() <=0) {
            // A frame page with no frames leaves hasFrames as it is. Only the top model can reset
            // it to false.
            if (modelId.equals(topResId)) {
                hasFrames = false; 
            }
            return;
        }
        
        int nodelistLength = nodelist.getLength();
        if (nodelistLength > 0) {
            // Set before the base location and project checks, so a page with frames counts as
            // framed even when none of its links can be resolved.
            hasFrames = true;
            
            String baseLocation = model.getBaseLocation();           
            if (baseLocation == null || baseLocation.length() == 0) {
                return;
            }
            
            IPath baseLocationPath = new Path(baseLocation);            
            IProject project = WebProject.getProjectForIPath(baseLocationPath);
            if (project == null)
                return;

            WebProject webProject = new WebProject(project);
            IBaseWebNature nature = webProject.getWebNatureRuntime();
            // Links are resolved against the web nature's publishable root when there is one,
            // otherwise against the project folder. A trailing separator is added in both cases.
            String rootPath = (nature != null) ? 
    						nature.getRootPublishableFolder().getLocation().addTrailingSeparator().toString() :
    					   	project.getLocation().addTrailingSeparator().toString();
            
            // Check for the project being encoded during the creation of the list
            IFile sourceFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(baseLocationPath);
            // An encoder is passed on only when the project has one and it reports that this
            // source file needs encoding. Otherwise null and false are passed.
            IUrlEncoder urlEncoder = null;
            boolean needsEncoding = false;
            if ((sourceFile != null) && (project != null)) {
                urlEncoder = UrlEncoderProvider.getUrlEncoder(project);
                if (urlEncoder != null) {
                    needsEncoding = urlEncoder.needsEncoding(sourceFile);
                    if (!needsEncoding) {
                        urlEncoder = null;
                    }
                }
            }
            for (int i = 0; i < nodelistLength; i++) {
                Node node = nodelist.item(i);
                if (node instanceof Element) {
                    Element element = (Element)node;
                    if (element != null) {
                        String srcAttr = element.getAttribute(ATTRIBUTE_NAME_SRC);

                        if ( srcAttr != null ) {
                            // Get the real link/uri without query and frag
                            // so that fix-up doesn't need to take care of them.
                            String url = LinkRefactorUtil.createAbsoluteLinkContextRootAware(srcAttr, baseLocation, rootPath, project, (nature != null)?nature.getContextRoot():null, true, urlEncoder, needsEncoding);
                            if (url == null) { // input couldn't be url
                                continue;
                            }
                            
                            // parseRawLink splits the link into path, query and fragment. Only the
                            // path is kept, and the whole url stays when the path part is empty.
                            String[] parts = new String[3];
                            LinkRefactorUtil.parseRawLink(url, parts);
                            if (parts[0] != null && parts[0].trim().length() > 0) {
                                url = parts[0].trim();
                            }

                            // check if the url points to remote servers
                            IPath href = null;
                            // A file: URL becomes a path. Any other scheme leaves href null, and
                            // the id then comes from the URL below. A link with no scheme is used
                            // as a path.
                            String urlScheme = URI.getOnlyScheme(url);

                            if ( urlScheme != null && urlScheme.length() > 0)  {
                                if (urlScheme.compareToIgnoreCase("file") == 0) {
                                    try {
                                        href = (new FileURL(url)).getPath();
                                    } catch (InvalidURLException ex) {
                                        Logger.log(ex);
                                    }
                                }
                            } else {
                                // no scheme: treat it as a path reference
    							href = new Path(url);
                            }

                            // in case you have something like this from external libs, servers
                            if (href != null) {
                            	// The path is replaced by the real location only when
                            	// getRealLocationOfIPath sets the second flag.
                            	boolean[] wouldBeOutsideFlag = new boolean[2];
                            	IPath realPath = webProject.getRealLocationOfIPath(href, wouldBeOutsideFlag);
                            	if (wouldBeOutsideFlag[1]) {
                            		href = realPath;
                            	}
                            }

                            // The id is chosen this way. A workspace file gets the model manager's
                            // computed id. A path outside the workspace uses its string. A URL
                            // with another scheme uses the file part of java.net.URL, and if that
                            // URL is malformed the resolved url string stays the id.
                            String resId = url;
                            if (href != null) {
    					        FileURL fileURL = new FileURL(href);
    					        IFile iFile = fileURL.getIFile();
    					        if (iFile != null) {
    					       	   resId = modelManager.calculateId(iFile);
    					        } else {
      						   	   resId = href.toString();
    					        } 
                            } else {
                            	try {
			    	                resId = new URL(url).getFile();
						        } catch (MalformedURLException ex) {
						            Logger.log(ex);
						        }
                            }
                            
                            if ((delList != null) && delList.contains(resId)) {
                            	// If the resource is on the list to be deleted due
                            	// to a replace of one of its parent frames, skip it...
                            	continue;
                            }

                            // bStored records whether this pass added the id. For a frame that is
                            // already managed it decides whether the frame is scanned again, so a
                            // frame reached twice in one pass is walked only once.
                            boolean bStored = false;
                            if (!isStoredFileName(resId)) {
                                fileNameList.add(resId);
                                bStored = true;
                            }
                            
                            // The parent and element tables are updated for every FRAME found,
                            // even when the frame page has no open model and never becomes a
                            // child.
                            setParentModel(resId, modelId);
                            setElementList(resId, element);

		                    // If the model is already created (through an editor for example)
		                    // then go through the process of managing it
		                    StructuredModel frameModel = modelManager.getExistingModelForEdit(resId);
		                    if (frameModel != null) {
		                    	if (!ModelManagerUtil.isHTMLFamily(frameModel)) {
		                    		// release the non-HTML Family model anyway
		                    		frameModel.releaseFromEdit();
		                    		// we do not want the frame to be loaded
	                            	fileNameList.remove(resId);
		                    	} else {
		                            // Only frames with an open HTML-family model are recorded as
		                            // children.
		                            setChildModel(modelId, resId);

		                            // A frame that is already managed keeps the container's
		                            // earlier hold on it, so the reference taken just now is
		                            // released.
		                            if (isManagedModel(resId)) {
	                                    frameModel.releaseFromEdit();

			                            if (bStored) { 
			                            	// create model list of itself.
			                            	createModelList((XMLModel)frameModel);
			                            }
		                            } else {
			                            // manageModel keeps this reference, adds the state
			                            // listener and goes on into the frame's own FRAME
			                            // elements.
			                            manageModel(resId, frameModel);
		                            }
		                    	}
		                    }
                        }
                    }
                }
            }
        } else {
            if (modelId.equals(topResId)) {
                hasFrames = false;
            }
            return;
        }        
    }

    /*
     * Delete frames and associated resources:
     * - If frame doesn't have model (i.e. it is not open in the editor),
     *   then remove it from list of resources to update...
     */
    public void deleteFrames(Object modelId) {
        // Walks childObjects depth first and acts only on leaves, meaning ids with no child list.
        // A parent id is not released itself. Each leaf is put on delList, the toolbar title is
        // reset to the active file, and the model is released.
        if (modelId == null)
            return;
        // Classify the model whether it has a frame or not...
        List childList = getChildModels(modelId);
        if (childList != null) {
            Iterator iterator = childList.iterator();
            while (iterator.hasNext()) {
                Object aChildId = iterator.next();
                deleteFrames(aChildId);
            }
        } else {
            if (getPageDesigner().getDesignPage() != null) {
                // if the last model in this list deactivate title in document window...
                if (getReferenceCountFromPageDesigner(modelId) == 1) {
                    // The document is deleted from the page designer only when this editor holds
                    // its sole reference among the open page designers, as counted by
                    // getReferenceCountFromPageDesigner.
                    getPageDesigner().deleteDocument((String)modelId);
                }

                if (delList == null)
                    delList = new Vector();                
                
                // add the file to the deletion list.
                delList.add(modelId);
                String[] name_type = ((DesignPart)getPageDesigner().getDesignPage()).getActiveFilename();
                getViewToolbar().setTitle(getViewToolbar().getTitleUtil().getDocumentTitleByFilename(name_type[0], name_type[1]));
            }
            releaseModel(modelId);
        }
    }
    
    /**
     * dispose slot.
     */
    public void dispose() {

        if (topResId.equals(getResIdList().get(0)) && null != getViewToolbar()) {
            getViewToolbar().getTitleUtil().removeEditorFromAdapter(pageDesigner, pageDesigner.getModel());
        }
        
        // Each managed model loses its title adapter and state listener and then goes through
        // releaseModelForEdit. That call may reload a dirty model that other readers still hold.
        if (managedModelInfoObjects != null) {
            Enumeration keys = managedModelInfoObjects.keys();
            while (keys.hasMoreElements()) {
                Object key = keys.nextElement();
                ModelInfo modelInfo = (ModelInfo)managedModelInfoObjects.get(key);
            
                if (modelInfo != null) {
                    StructuredModel model = modelInfo.getModel();
                    if (model != null)
                    {
                        if (null != getViewToolbar()) {
                            getViewToolbar().getTitleUtil().removeEditorFromAdapter(pageDesigner, (XMLModel)model);
                        }
                        model.removeModelStateListener(internalStateListener);
                        releaseModelForEdit(model);
                    }
                }
            }
        }        
        // Set to null so that later lookups through getManagedModelInfoObjects start from an empty
        // table.
        managedModelInfoObjects = null;

        if (null != modelManager) {
        	modelManager.removeModelManagerListener(modelManagerListener);
        }
    }
    
    public void documentTitleChanged(Object resId) {
        if (pageDesigner.getViewToolbar() != null)
            pageDesigner.getViewToolbar().updateTitle(resId);
    }
    
    /**
     * Rebuilds the frame list first, which may offer dropped frames for saving. It then runs the
     * dumper's save of this one model in a progress dialog and returns that runner's result.
     */
    public boolean doSave(StructuredModel modelResId) {
        refresh(true);

        Shell shell = getShell();
        
        IRunnableWithProgress saveRunnable = dumper.getSaveDispatcher(modelResId);
        return PageDesignerModelDumper.runSaveWithProgressMonitor(shell, saveRunnable);
    }
    
    /**
     * For framed pages, every frame in fileNameList is saved through a copy of the list. A false
     * result from saveFrames returns before the top model is saved and before doneClose.
     */
    public void doSave(IProgressMonitor monitor) {
        if (isFrame()) {
            refresh(true);
            // Checked again because refresh may have found the frames gone.
            if (isFrame()) {
                // check linked models
                Vector fileCopy = (Vector)fileNameList.clone();
                if (!dumper.saveFrames(fileCopy, monitor, true)) {
                    return;
                }
            }
            StructuredModel topModel = getTopModel();
            // Top model is dirty or new, then should be saved! 
            if (!dumper.isOnClosing() || topModel.isSaveNeeded() || topModel.isNew()) {
                // Outside a close the top model is always saved. During a close it is saved only
                // when it is dirty or new.
                dumper.runDispatchedSave(topModel, monitor);
            }

            documentTitleChanged(getActiveResID());
        } else {
        	// Without frames only the top model is saved.
        	dumper.runDispatchedSave(getTopModel(), monitor);
        }
        
        // Ends the closing state on every path that reaches this line.
        dumper.doneClose();
    }

    public void doSaveActiveFrame(){
        StructuredModel activeModel = null;
        // getActiveModel falls back to the top model, so a match saves the top model directly.
        // Otherwise the active id's managed model is looked up, and a null result saves nothing.
        if (getActiveModel().equals(getTopModel())) {
            activeModel = getActiveModel();
        } else {
            activeModel = getCorrespondingModel(activeResId);
        }

        if (activeModel == null)
            return;

        doSave(activeModel);
    }

    public void doSaveActiveFrameAs(){
        final StructuredModel activeModel;
        if (getActiveModel().equals(getTopModel())) {
            activeModel = getActiveModel();
        } else {
            activeModel = getCorrespondingModel(activeResId);
        }

        if (activeModel == null)
            return;
        
        refresh(true);

        // The save-as runs inside the progress runner with a configuration marked saveAs. The
        // title is refreshed only when doSaveAs returns false.
        IRunnableWithProgress saveRunnable = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) {
            	SaveConfiguration configuration = new SaveConfiguration();
        		configuration.set("saveAs");
                if (!dumper.doSaveAs(activeModel, monitor, configuration)) {
                    documentTitleChanged(getActiveResID());
                }
            }
        };

        PageDesignerModelDumper.runSaveWithProgressMonitor(getShell(), saveRunnable);
    }
    
    public void doSaveAs(IProgressMonitor monitor, SaveConfiguration configuration) {
        // For framed pages every frame in fileNameList is saved first, and a failed frame save
        // ends the method. The top model, taken from topModelInfo, is then saved under a new name.
        refresh(true);
        
        StructuredModel model = null; // model to be saved
        String modelId = null; // active model id.
        
        if (isFrame()) {
            // check linked models
            List fileCopy = (List)fileNameList.clone();
           
            if (!dumper.saveFrames(fileCopy, monitor, true)) {
                // some model is locked, can not go ahead.
                return;
            }
            // all linked models are written, 
            // do the same thing as in the top model.
            model = topModelInfo.getModel();
        } else {
            model = getTopModel();
        }
        
        // Save as
        boolean savingCancelled = dumper.doSaveAs(model, monitor, configuration);

        // After a framed save-as the title is refreshed whatever the result. Otherwise it is
        // refreshed only when doSaveAs returns false.
        if (isFrame() || !savingCancelled) {
            documentTitleChanged(getActiveResID());
        }
    }
    
    /**
     * Returns true only when the save-as of the model reports cancelled. It returns false for a
     * null id, when the frame save fails, when nothing needs saving, and after a completed
     * save-as, which also releases that model.
     */
    public boolean doSaveFramesAs(Object modelId, IProgressMonitor monitor) {
        // if active document is not top document or part of frames,
        // release all other frames and set only active document to be saved.        
        if (modelId == null)
            return false;
            
        List childList = getChildModels(modelId);
        if (childList != null && childList.size()>0) {
            // save as frames
            childList = childList.subList(0, childList.size() - 1);
            if (childList.contains(modelId)) {
                childList.remove(modelId);
            }
            
            // startClose and doneClose bracket the frame save, so the dumper treats it as part of
            // a close.
            dumper.startClose();
            boolean wereSaved = dumper.saveFrames(childList, monitor, true);
            dumper.doneClose();
            if (!wereSaved) {
                return false;
            }
        }
		
		StructuredModel activeModel = getCorrespondingModel(modelId);
        if (activeModel != null && (activeModel.isDirty() || pageDesigner.isHandlingSaveAs() )) {
    		SaveConfiguration configuration = new SaveConfiguration();
    		configuration.set("saveAs");
    		boolean savingCancelled = dumper.doSaveAs(activeModel, monitor, configuration);
    		if (savingCancelled) {
                return true;
    		}
            releaseModel(activeModel.getId());
        }
        
        return false;
    }
    
    /**
     * When the active id has no managed model, for example after it was released, the top model is
     * returned.
     */
    public XMLModel getActiveModel() {
    	XMLModel activeModel = (XMLModel)getCorrespondingModel(activeResId);
        StructuredModel topModel = topModelInfo.getModel();
        activeModel = (activeModel == null) ? (XMLModel)topModel : activeModel;
        return activeModel;
    }
    
    public Object getActiveResID() {
        return activeResId;
    }
    
    /**
     * Returns null when no child table exists yet or when the id has no open frames.
     */
    private List getChildModels(Object modelId) {
        if (childObjects == null) {
            return null;
        }
        return (List)childObjects.get(modelId);
        
    }
    
    /**
     * Follows the first child of theParent that appears in resIds, drops it from a working copy,
     * and recurses from it. Returns the deepest id reached, or null when no child is listed.
     * Example: A has child B, B has child C, and resIds holds B and C, so the call for A returns
     * C.
     */
    Object getDescendantModel(List resIds, Object theParent) {
        
        if (resIds == null)
            return null;
            
        List tempResIds = new ArrayList(resIds);    
        List children = getChildModels(theParent);
        if (children != null) {
            Iterator childIterator = children.iterator();
            while (childIterator.hasNext()) {
                Object direct_child = childIterator.next();    
                if (resIds.contains(direct_child)) {
                    tempResIds.remove(direct_child);    
                    Object indirect_child = getDescendantModel(tempResIds, direct_child);
                    if (indirect_child == null) {
                        return direct_child;
                    } else {
                        return indirect_child;
                    }
                } else {
                    continue;
                }
            }
        } else {
            return null;
        }
        return null;
    }
    
    /**
     * Get elements that have a reference to resId (model id)
     */
    private List getElementList(Object modelId) {
        if (elementObjects == null) {
            return null;
        }
        return (List)elementObjects.get(modelId);
    }

    public Vector getFileNameList() {
        return fileNameList;
    }
    
    /**
     * Returns the position of filename in fileNameList. A missing name (-1) and a null name both
     * give 0, the same value as the first entry, which refresh makes the top id.
     */
    public int getIndexOfFileName(String filename) {
        if (filename == null) {
            return 0;
        }
        int index = fileNameList.indexOf(filename);               
        return (index > 0) ? index : 0;
    }
    
    /**
     * Same rule as above, applied to a list the caller supplies.
     */
    public int getIndexOfFileName(List fileNames, String filename) {
        if (filename == null) {
            return 0;
        }
        int index = fileNames.indexOf(filename);
        return (index > 0) ? index : 0;        
    }
    
    public Object getManagedModel(Object resId) {
        // Looks the id up in this order: the top id (which also becomes active), a model already
        // managed here, a model open elsewhere (which is then managed), and finally a model loaded
        // anew. A missing model, a non-HTML model, or one outside every project raises a warning
        // dialog.
        if (resId.equals(topResId)) {
            setActiveResID(topResId);
            return topModelInfo.getModel();
        }
        Object model = getCorrespondingModel(resId);
        if (model != null) {
            return model;
        }
        
        model = modelManager.getExistingModelForEdit(resId);
        if (model != null) {
            manageModel(resId, model);
        } else {
            // calling createModel will manage the model, and also create one if file does not exists.
            model = getNewManagedModel(resId);
        }
        
        // report error if no model is created or the file is not within the project!        
        if (model == null) {
            String filename = getNameUnderProject(resId);
            if (filename == null)
                filename = (String)resId;
            Object[] args = new Object[] {filename};
            String message = ResourceHandler.getString("The_specified_URL_can_not__UI_", args);

            showDialog(MessageDialog.WARNING,
                       DLG_TITLE_WARNING, 
                       message,
                       okButtons);
        } else {
            // A non-HTML model gets the same message as a missing one. Its reference is released,
            // its listener removed and its table entry dropped before null is returned.
            if (!ModelManagerUtil.isHTMLFamily((StructuredModel)model)) {
                String filename = getNameUnderProject(resId);
                if (filename == null)
                    filename = (String)resId;
                Object[] args = new Object[] {filename};
                String message = ResourceHandler.getString("The_specified_URL_can_not__UI_", args);

                showDialog(MessageDialog.WARNING,
                           DLG_TITLE_WARNING, 
                           message,
                           okButtons);
                ((StructuredModel)model).releaseFromEdit();
                ((StructuredModel)model).removeModelStateListener(internalStateListener);
                getManagedModelInfoObjects().remove(resId);
                return null;
            } else if (!isInsideProject(((XMLModel)model).getBaseLocation())) {
                String filename = getNameUnderProject(resId);
                if (filename == null)
                    filename = (String)resId;
                Object[] args = new Object[] {filename};
                String message = ResourceHandler.getString("The_specified_URL_can_not_1_UI_", args);

                showDialog(MessageDialog.WARNING,
                           DLG_TITLE_WARNING, 
                           message,
                           okButtons);
                ((StructuredModel)model).releaseFromEdit();
                ((StructuredModel)model).removeModelStateListener(internalStateListener);
                getManagedModelInfoObjects().remove(resId);
                return null;
            }
        }
        
        return model;
    }

    /**
     * Creates the table on first use, so callers never receive null.
     */
    protected Dictionary getManagedModelInfoObjects() {
    	if (managedModelInfoObjects == null) {
        	managedModelInfoObjects = new Hashtable();
		} 
        return managedModelInfoObjects;
    }
    
    /**
     * For any id other than the top id, the model open for that id through the model manager
     * plugin replaces the top model. The old top model is released and unmanaged. topResId is not
     * changed, and the new model is not managed here.
     */
    public XMLModel getModel(Object resId) {
        if (!resId.equals(topResId)) {
        	XMLModel model = (XMLModel)((ModelManagerPlugin)Platform.getPlugin("com.ibm.sed.model")).getModelManager().getExistingModelForEdit(resId);
            StructuredModel Oldmodel = getTopModel();
            if (Oldmodel != null) {
                Oldmodel.releaseFromEdit();
                unmanageModel(Oldmodel.getId());
            }
            topModelInfo = new ModelInfo(model);
        }
        return getTopModel();
    }
    
    /**
     * The input must be an IFileEditorInput because of the cast below. A model that is not an
     * XMLModel is released and gives null. An XML model also replaces topModelInfo as a side
     * effect.
     */
    private ModelInfo getModelInfo(final IEditorInput input) {
        if ( input == null )
            return null;
            
        IFile inputFile = ((IFileEditorInput)input).getFile();
        if ( inputFile == null )
            return null;

        final StructuredModel model = (new ModelManagerUtil(((IWorkbenchSite)((IWorkbenchPart)pageDesigner).getSite()).getWorkbenchWindow().getShell(),((IWorkbenchPart)pageDesigner).getTitle())).getModelForEdit(inputFile);

        if (model instanceof XMLModel) {
            topModelInfo = new ModelInfo((StructuredModel)model);
            return topModelInfo;
        }

        // free the non XMLModel.
        if ( model != null ) {
            model.releaseFromEdit();
        }        
        return null;
    }

    /**
     * Returns -1 unless the input is a file input for an existing file. The stamp is then computed
     * from the file by the top model when the ids match, or by the matching managed frame model.
     * It is -1 when neither matches.
     */
    public long getModificationStamp(Object inputfile) {
        // confirm passed in param is of type IFileEditorInput.
        if (inputfile == null )
            return -1;

        if ( !(inputfile instanceof IFileEditorInput) )
            return -1;
            
        StructuredModel model = getTopModel(); 
        if ( null == model ) 
            return -1;

        IFile file = ((IFileEditorInput)inputfile).getFile();
        if (file == null )
            return -1;

        if (file.exists()) {
            String modelId = modelManager.calculateId(file);
            if (null == modelId) {
                return -1;
            } else if (model.getId().equals(modelId)) {
               return model.computeModificationStamp(file);
            } else {
                StructuredModel correspondingModel = getCorrespondingModel(modelId);
                if (null != correspondingModel) {
                    return correspondingModel.computeModificationStamp(file);
                } 
            }
        }

   			return -1;
   }
    /**
     * Maps a file system location id to a workspace path in the same way as checkModelStamp.
     * Returns null when the location lies outside every project.
     */
    static String getNameUnderProject(Object resId) {
        IPath baseLocation  = new Path((String)resId);
        IResource project= WebProject.getProjectForIPath(baseLocation);
        if ( project != null && project.getLocation().isPrefixOf(baseLocation)) {
            IPath newLocation = project.getFullPath().append(baseLocation.removeFirstSegments(project.getLocation().segmentCount()));
            if ( newLocation != null ){
                return newLocation.toString();
            }
        }
        return null;
    }
    
    /**
     * A non-HTML model is released but still returned, and getManagedModel then rejects it.
     */
    private Object getNewManagedModel(Object resId) {
        StructuredModel model = getNewModel(resId, false);
        if (model != null) {
            if (ModelManagerUtil.isHTMLFamily(model)) {
                manageModel(resId, model);
            } else {
                model.releaseFromEdit();
            }
        }
        return model;
    }
    
    /**
    * Return a model for edit for the given resource id, optionally creating a new one
    */
    StructuredModel  getNewModel(Object resId, boolean forceCreate) {
        // The id is read as a file system location. Inside a project the model is loaded through
        // its IFile, otherwise through the location itself. forceCreate asks for a new model only
        // when loading returned null.
        IPath baseLocation  = new Path((String)resId);
        
        IProject project= WebProject.getProjectForIPath(baseLocation);
        
        IFile iFile = null;
        if ( project != null && project.getLocation().isPrefixOf(baseLocation))
        {
            iFile = project.getFile(baseLocation.removeFirstSegments(project.getLocation().segmentCount()));
        }
        
        String shellTitle = (pageDesigner != null) ? ((IWorkbenchPart)pageDesigner).getTitle() : null;
        ModelManagerUtil mmutil = new ModelManagerUtil(getShell(), shellTitle);
        StructuredModel model = null;
        if (iFile != null)
            model = mmutil.getModelForEdit(iFile);
        else
            model = mmutil.getModelForEdit(baseLocation);
        if (model != null)
            return model;
        
        if (forceCreate)            
            model = mmutil.getNewModelForEdit(iFile);
        return model;
    }
    
    public IPageDesigner getPageDesigner() {
        return pageDesigner;    
    }
    
    /**
     * Collects the IPageDesigner editors of every window and page. Because getEditor(false) does
     * not restore editors that have not been created yet, those are left out.
     */
    static List getPageDesigners() {
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow [] workbenchWindows = workbench.getWorkbenchWindows();
        
        List pageDesigners = new ArrayList();
        
        for (int i = 0; i < workbenchWindows.length; i++) {
            IWorkbenchPage[] pages = workbenchWindows[i].getPages();
            for (int j = 0; j < pages.length; j++) {
                IEditorReference[] refs = pages[j].getEditorReferences();
                for(int k=0;k<refs.length;k++)
                {
                    IEditorPart part=refs[k].getEditor(false);
                    if(part instanceof IPageDesigner) {
                        pageDesigners.add(part);
                    }
                }
            }
        }
        return pageDesigners;
    }
    
    /**
	 * Returns models that have a reference to resId (model id)
	 * This only returns parents for the current model being viewed.
	 * It does not account for models being viewed from another model
	 */
    public List getParentModels(Object resId) {
        if ( parentObjects  == null){
            return null;
        }

        return (List)parentObjects.get(resId);
    }
    
    /**
     * Counts this editor plus every other page designer that lists modelId as a frame other than
     * its own top id, capped at the model's edit reference count. Example: two other editors share
     * the frame and the model has 2 edit references, so the count of 3 is capped to 2. Returns 0
     * when the model is not managed here.
     */
    private int getReferenceCountFromFrameSrc(Object modelId) {
        StructuredModel model = getCorrespondingModel(modelId);
        if (model == null) {
            return 0;
        }
        
        List editorList = getPageDesigners();
        int frameSetSrcCount = 1;
        for (Iterator iterator = editorList.iterator(); iterator.hasNext();) {
            IPageDesigner curPageDesigner = (IPageDesigner)iterator.next();
            PageDesignerModelContainer modelContainer = curPageDesigner.getModelContainer();
            if (modelContainer == null)
                continue;

            if (modelContainer != this) {
                if (modelContainer.isSharedFrameSrc(modelId)) {
                    frameSetSrcCount++;
                }
            }

        }
        if (frameSetSrcCount > model.getReferenceCountForEdit()) {
            frameSetSrcCount = model.getReferenceCountForEdit();
        }
        
        return frameSetSrcCount;
    }
    
    /**
     * Same count and cap as getReferenceCountFromFrameSrc, except that another editor counts when
     * it manages the model in any role.
     */
    private int getReferenceCountFromPageDesigner(Object modelId) {
        StructuredModel model = getCorrespondingModel(modelId);
        if (model == null) {
            return 0;
        }
        
        List editorList = getPageDesigners();
        int modelCount = 1;
        for (Iterator iterator = editorList.iterator(); iterator.hasNext();) {
            IPageDesigner curPageDesigner = (IPageDesigner)iterator.next();
            PageDesignerModelContainer modelContainer = curPageDesigner.getModelContainer();
            if (modelContainer == null)
                continue;

            if (modelContainer != this) {
						if (modelContainer.isManagedModel((String)modelId)) {
							modelCount ++;
						}                            
                }
        }
        

        if ( modelCount > model.getReferenceCountForEdit() ) {
            modelCount = model.getReferenceCountForEdit();
        }
        
        return modelCount;
    }
    
    public String getResId(int index) {
        return (String)fileNameList.get(index);
    }
    
    /**
     * Uses the shell of the editor's site. Without a page designer it takes the current display's
     * active shell, which needs the UI thread because Display.getCurrent is null elsewhere.
     */
    Shell getShell() {
        return (pageDesigner != null) ? 
            ((IWorkbenchSite)(((IWorkbenchPart)pageDesigner).getSite())).getShell() : org.eclipse.swt.widgets.Display.getCurrent().getActiveShell();
    }    
    
    public long getSynchronizationStamp(Object input) {
        // get the modification stamp of the input, which may or may not be
        // equals to the model's stamp. We will check the stamp and see if
        // there were any changes we do not know so far
        if ( !(input instanceof IFileEditorInput) )
            return -1;

        StructuredModel model = getTopModel(); 
        if ( null == model ) 
            return -1;

        IFileEditorInput inputFile = (IFileEditorInput)input;
        // Unlike getModificationStamp, this returns the stamp stored in the model, not one
        // computed from the file.
        String modelId = modelManager.calculateId(inputFile.getFile());
        if (null == modelId) {
            return -1;
        } else if (model.getId().equals(modelId)) {
            return model.getSynchronizationStamp();
        } else {
            StructuredModel correspondingModel = getCorrespondingModel(modelId);
            if (null != correspondingModel) {
                return correspondingModel.getSynchronizationStamp();
            } 
        }

        return -1;
    }
    
    /**
     * Return internal top model object
     */
    public XMLModel getTopModel() {
        if (topModelInfo != null) {
            return (XMLModel)topModelInfo.getModel();
        }
        return null;
    }
    
    
    private IProject getTopModelIProject() {

        String baseLocation = getTopModel().getBaseLocation();
        
        return ProjectUtil.getProjectForIPath(new Path(baseLocation)); 
    }
    
    /**
     * Return Top Resource ID
     */
    public Object getTopResID() {
        return topResId;
    }

    /**
     * Return Toolbar
     */
    private PageDesignerViewToolbar getViewToolbar() {
        return pageDesigner.getViewToolbar();    
    }

    /**
     * While refresh is locked, the views are not refreshed and delList is kept.
     */
    public void handleRefeshAllViews() {
        if(!isLockingRefresh()) {
            refreshAllViews();
            clearDeleteList();
        }
    }

    /**
     * Highlights (or unhighlights) the view of the given frame model.
     */
    public void highlightView(StructuredModel model, boolean isTop) {
        // The top model is never highlighted. On the design page the frame's view is highlighted
        // or not. On the source page the designer switches to the frame when highlighting, and
        // back to oldResId when not.
        if (model == null)
            return;

        Object theModelID = model.getId();
        if (theModelID.equals(((StructuredModel)getTopModel()).getId()))
            return;

        if (isTop) {
            // highligt the linked file.
            if (pageDesigner.getActiveWebPage() instanceof IDesignPage) {
                lockView((String)theModelID, true);
            } else if (pageDesigner.getActiveWebPage() instanceof HTMLSourcePage) {
                pageDesigner.modelChanged(theModelID);
            }
        } else {
            if (pageDesigner.getActiveWebPage() instanceof IDesignPage) {
                lockView((String)theModelID, false);
            } else if (pageDesigner.getActiveWebPage() instanceof HTMLSourcePage) {
                pageDesigner.modelChanged(oldResId);
            }
        }
    }
    
    public boolean isBroadcastContentChanges() {
        return dumper.isBroadcastContentChanges();
    }

    /**
     * Returns whether the given model (or, for frames, any managed model)
     * was changed while the model manager was changing models.
     */
    public boolean isChangedByBuilder(Object aResId) {
        // For framed pages the argument is ignored, and any managed model recorded by the state
        // listener counts. Otherwise only aResId is checked.
        if (internalStateListener == null) {
        	return false;
        }
    	if (isFrame()) {
    		if (managedModelInfoObjects != null) {
    			Enumeration pageDesignerObjects = managedModelInfoObjects.keys();
    			while (pageDesignerObjects.hasMoreElements()) {
    				Object key = pageDesignerObjects.nextElement();
    				ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(key);
    				if (modelInfo != null) {
    					StructuredModel model = modelInfo.getModel();
    					if (model != null) {
    						Object id = model.getId();
    						if (internalStateListener.isChangedByBuilder(id)) {
    							return true;
    						}
    					}
    				}
    			}
    		}
    		return false;
    	}
    	return internalStateListener.isChangedByBuilder(aResId);
    }
    
    /**
     * A file input or a path with no existing file at its location counts as deleted. Any other
     * input type counts as present.
     */
    public boolean isDeleted(Object input) {
        if ( input instanceof IFileEditorInput ) {

            IPath location = ((IFileEditorInput)input).getFile().getLocation();
            if ( location == null ) 
                return true;

            return !location.toFile().exists();

        } else if ( input instanceof IPath ) {
            IPath location = (IPath)input;
            if ( location == null ) 
                return true;

            return !location.toFile().exists();
        }

        return false;
    }
    
    /**
     * True when any managed model, the top one or a frame, is dirty.
     */
    public boolean isDirty() {
        if (managedModelInfoObjects == null) {
            return false;
        }

        Enumeration keys = managedModelInfoObjects.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            ModelInfo modelInfo = (ModelInfo)managedModelInfoObjects.get(key);
        
            if (modelInfo != null) {
                StructuredModel model = modelInfo.getModel();
                if (model != null && model.isDirty()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private boolean isFixedUp(Object oldResId, Object newResId) {
        // Returns true when some FRAME in a page that refers to oldResId already resolves, by the
        // rules of createModelList, to newResId. The top model has no parent list, so it gives
        // false.
        List parentModelIds = getParentModels(oldResId);
        if (parentModelIds == null) // top model 
            return false;

        boolean fixedUp = false;
        Iterator iterator = parentModelIds.iterator();
        while (iterator.hasNext()) {
            Object id = iterator.next();
            
            XMLModel model = (XMLModel)getCorrespondingModel(id);
            // The top model may not be in the managed table under this id, so the top id falls
            // back to getTopModel.
            if (model == null && ((String)id).equals(getTopResID())) {
                model = getTopModel();
            }
            if (model == null)
                continue;
            
            Document document = (Document)model.getDocument();
            NodeList nodelist = document.getElementsByTagName(TAG_NAME_FRAME);
            if (nodelist == null || nodelist.getLength() <=0) {
                continue;
            }
            
            String baseLocation = model.getBaseLocation();
            if (baseLocation == null || baseLocation.length() == 0) {
                continue;
            }
            
            IPath baseLocationPath = new Path(baseLocation);            
            IProject project = WebProject.getProjectForIPath(baseLocationPath);
            if (project == null)
                continue;

            WebProject webProject = new WebProject(project); 
            IBaseWebNature webNature = webProject.getWebNatureRuntime();
            String rootPath = (webNature != null) ? webNature.getRootPublishableFolder().getLocation().addTrailingSeparator().toString() : project.getLocation().addTrailingSeparator().toString();

            IFile sourceFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(baseLocationPath);
            IUrlEncoder urlEncoder = null;
            boolean needsEncoding = false;
            if ((sourceFile != null) && (project != null)) {
                urlEncoder = UrlEncoderProvider.getUrlEncoder(project);
                if (urlEncoder != null) {
                    needsEncoding = urlEncoder.needsEncoding(sourceFile);
                    if (!needsEncoding) {
                        urlEncoder = null;
                    }
                }
            }
            for (int j = 0; j < nodelist.getLength(); j++) {
                Element currentElement = (Element) nodelist.item(j);
                if (currentElement != null) {
                    String srcAttr = currentElement.getAttribute(ATTRIBUTE_NAME_SRC);
                    if (srcAttr != null) {
                        srcAttr = srcAttr.trim();
                    }

                    // Get the real link/uri without query and frag
                    // so that fix-up doesn't need to take care of them.
                    String url = LinkRefactorUtil.createAbsoluteLinkContextRootAware(srcAttr, baseLocation, rootPath, project, (webNature != null)?webNature.getContextRoot():null, true, urlEncoder, needsEncoding);

                    String[] parts = new String[3];
                    LinkRefactorUtil.parseRawLink(url, parts);
                    if (parts[0] != null && parts[0].trim().length() > 0) {
                        url = parts[0].trim();
                    }
                    
                    // check if the url points to remote servers
                    if (url != null) {
                        IPath href = null;
                        String urlScheme = URI.getOnlyScheme(url);

                        if ( urlScheme != null && urlScheme.length() > 0) {
                            if (urlScheme.compareToIgnoreCase("file") == 0) {
                                try {
                                    href = (new FileURL(url)).getPath();
                                } catch (InvalidURLException ex) {
                                    Logger.log(ex);
                                }
                            }
                        } else {
                            // no scheme: treat it as a path reference
                            href = new Path(url);                            
                        }

                        // in case you have something like this from external libs, servers
                        if (href != null) {
                            boolean[] wouldBeOutsideFlag = new boolean[2];
                            IPath realPath = webProject.getRealLocationOfIPath(href, wouldBeOutsideFlag);                        
                            if (wouldBeOutsideFlag[1]) {
                            	href = realPath;
                            }
                        }

                        String resId = url;
                        if (href != null) {
					        FileURL fileURL = new FileURL(href);        
					        IFile iFile = fileURL.getIFile();
					        if (iFile != null) {
					       	   resId = modelManager.calculateId(iFile);
					        } else {
							   resId = href.toString();
					        } 
                        } else {
                        	try {
	    		                resId = new URL(url).getFile();
					        } catch (MalformedURLException ex) {
					            Logger.log(ex);
					        }
                        }
					            
                        // The first match returns at once. Otherwise every FRAME of every parent
                        // is checked.
                        if (((Comparable)resId).compareTo(newResId) == 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return fixedUp;
    }

    public boolean isFrame() {
        return hasFrames;
    }
    
    /**
     * True when the id has at least one recorded child frame.
     */
    private boolean isFrame(String modelId) {
        List childList = getChildModels(modelId);
        if (childList == null)
            return false;

        return (childList.size() > 0);
    }
    
    public boolean isInsideProject(Object resId) {
    	// the caller is responsible to handle the case when it is outside of project.
         return (WebProject.getProjectForIPath(new Path( (String)resId )) != null);
    }
    
    boolean isLockingRefresh() {
        return onLocking;
    }
    
    public boolean isManagedModel(Object resId) {
        return (getCorrespondingModel(resId) != null);
    }
    
    /**
     * Here to access model manager is accessing models
     * @return boolean
     */
    public boolean isModelsChanging() {
    	// False until the constructor registers the manager listener.
    	return (null != modelManagerListener) ? modelManagerListener.isModelsChanging() : false;
    }

    public boolean isSaveNeeded() {
        if (managedModelInfoObjects == null) {
            return false;
        }

        Enumeration keys = managedModelInfoObjects.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            ModelInfo modelInfo = (ModelInfo)managedModelInfoObjects.get(key);
        
            if (modelInfo != null) {
                StructuredModel model = modelInfo.getModel();
                if (model != null && model.isSaveNeeded()) {
                    return true;
                }
            }
        }
        return false;
    } 
    
    /**
     * Stops at the first managed model that needs a save and puts the dumper into closing mode.
     * The mode is not set when nothing needs saving.
     */
    public boolean isSaveOnCloseNeeded() {
    	    	if (managedModelInfoObjects == null) {
            return false;
        }

        Enumeration keys = managedModelInfoObjects.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            ModelInfo modelInfo = (ModelInfo)managedModelInfoObjects.get(key);
        
            if (modelInfo != null) {
                if (isSaveOnCloseNeeded((StructuredModel)modelInfo.getModel(), false)) {
                 	dumper.startClose();
                    return true;
                }
            }
        }
        return false;
    }
    
    boolean isSaveOnCloseNeeded(StructuredModel model, boolean isActive) {
        // Example: a new, clean, unshared frame while the top model is dirty needs a save unless
        // it is active. A dirty model for an existing file needs one only when no other editor
        // shares it for edit.
        if (model == null)
            return false;
        	// first test: isNew()
        if (model.isNew()) {
			// A shared new model needs no save when it is active or the top model.
			// A new, clean, unshared model needs a save only if the top model is
			// dirty or new and the model is not active.
			if (model.isDirty()) {
				if (!model.isSharedForEdit() || (!isActive && !topResId.equals(model.getId()))) {
					return true;
				}
			}
			else { // !isDirty			
				if (model.isSharedForEdit()) {
					if (!isActive && !topResId.equals(model.getId())) {
						return true;
					}
				}
				else {		
					XMLModel topModel = getTopModel();
					if (topModel.isDirty() || topModel.isNew()) {
						return !isActive;
					}
				}
			}
        }
        else { // !model.isNew()
        	// A model for an existing file needs a save only when it is dirty and not shared for
        	// edit.
        	if (model.isDirty() && !model.isSharedForEdit()) {
        		return true;
        	}
        }
        return false;
    }

    /**
     * For a page with frames only its direct children are checked, not the page itself. A leaf is
     * checked alone, and an id with no managed model gives false.
     */
    public boolean isSaveOnCloseNeeded(Object modelId) {
        List childList = getChildModels(modelId);
        if (childList != null) {
            Iterator iterator = childList.iterator();
            while (iterator.hasNext()) {
                Object id = iterator.next();
                if (isSaveOnCloseNeeded((XMLModel)getCorrespondingModel(id), false)) {
                    return true;
                }
            }
            return false;
        } else {
            return isSaveOnCloseNeeded((XMLModel)getCorrespondingModel(modelId), false);
        }
    }

    /**
     * Asking clears the dumper's saving flag, so a second call right after returns false.
     */
    public boolean isSaving() {
        if (dumper.isOnSaving()) {
            dumper.doneSave();
            return true;
        }
        return false;
    }
    
    /**
     * True when modelId is one of this container's frames other than its own top id. Other
     * containers call this to count shared frame sources.
     */
    boolean isSharedFrameSrc(Object modelId) {
        if (fileNameList == null) {
            return false;
        }
        
        Iterator iterator = fileNameList.iterator();
        while (iterator.hasNext()) {
            Object fileName = iterator.next();
            if (fileName.equals(topResId)) {
                continue;
            }
            
            if (fileName.equals(modelId)) {
                return true;
            }
        }
        return false;
    }
    
    public boolean isStoredFileName(String filename) {
        return fileNameList.contains(filename);    
    }
    
    public void lockRefresh(boolean onLocking) {
        this.onLocking = onLocking;
    }
    
    private void lockView(String resId, boolean lock) {
        pageDesigner.getDesignPage().highlightView(resId, lock);
    }
     
    /**
     * The model must be an XMLModel. The listener and ModelInfo are registered before
     * createModelList, so a frame linking back to this page finds it already managed.
     */
    void manageModel(Object resId, Object model) {
        if (resId == null || model == null)
            return;

        ((XMLModel)model).addModelStateListener(internalStateListener);
        getManagedModelInfoObjects().put(resId, new ModelInfo((StructuredModel)model));
        if (fileNameList != null && !fileNameList.contains(resId))
            fileNameList.add(resId);
        if (null != getViewToolbar()) {        	
            // Creates the title adapter for this id in the toolbar's title helper.
            getViewToolbar().getTitleUtil().createAdapter(resId);
        }
        createModelList((XMLModel)model);
    }
    
    /**
     * Releases the model of the old file and makes the new input the top model. A null input or a
     * non-file old input is ignored.
     */
    public void modelMoved(IEditorInput oldFile, IEditorInput newFile) {
        if ( oldFile == null || newFile == null ) 
            return;
    
        if ( !(oldFile instanceof IFileEditorInput) ) 
            return;
        releaseModel(ModelManagerUtil.getId(((IFileEditorInput)oldFile).getFile()));
        update(newFile);
    }
    
    // Moves a managed model from oldSegmentLocation to newSegmentLocation
    // (relative to the workspace) and fixes up the frame relations,
    // id, base location and URI resolver of the model.
    public void moveManagedModel(IPath oldSegmentLocation, IPath newSegmentLocation) {
        if (oldSegmentLocation == null || newSegmentLocation == null)
            return;
        
        // newSegmentLocation is relative to the workspace
        IFile newFile = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).getFile(newSegmentLocation);
        if (newFile == null)
            return; 

        String newResId = modelManager.calculateId(newFile);
        String oldResId = oldSegmentLocation.toString();
        StructuredModel theModel = getCorrespondingModel(oldResId);
        if (theModel == null)
            return; 
                
        // handle multiple frameset reference in different files (source)
        int myRefCount = theModel.getReferenceCountForEdit();
        int frameSetSrcCount = getReferenceCountFromFrameSrc(oldResId);
        int initialRefCount = 0;
        if (myRefCount > frameSetSrcCount) {
            initialRefCount = myRefCount - frameSetSrcCount;
        }

        // When no parent page's link already resolves to the new id, the model is only registered
        // again under the new id and the frame list is rebuilt. The model's own id and base
        // location stay as they are.
        if (!isFixedUp(oldResId, newResId)) {
            if (oldResId.equals(activeResId)) {
                pageDesigner.modelChanged(topResId);
            }
  
            unmanageModel(oldResId);
            manageModel(newResId, theModel);

            refresh(true);
            return;
        }
        
        // Otherwise the parent and child tables are renamed before the model's id changes, and the
        // rename is undone below if setId fails.
        updateParentAndChild(oldResId, newResId);
        unmanageModel(oldResId);
        
        try {        
            // fix the theModel
            theModel.setId(newResId);
        } catch (ResourceInUse ex) {
            // report error
            String errorTitle = ResourceHandler.getString("Error_during_save_UI_");
            String errorMessage = ResourceHandler.getString("Operation_could_not_be_completed_UI_");
            Object[] args = new Object[] {newSegmentLocation.toString()};
            IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webedit.editor", IStatus.OK, ResourceHandler.getString("was_in_use_or_open_ERROR_", args), ex);
            ErrorDialog.openError(((IWorkbenchSite)((IWorkbenchPart)getPageDesigner()).getSite()).getShell(), errorTitle, errorMessage, status);

            // Restores the old registration so the container matches the model's unchanged id.
            manageModel(oldResId, theModel);
            updateParentAndChild(newResId, oldResId);
            return;
        }
       
        // The base location and the resolver are moved to the new file, so links inside the model
        // resolve from its new folder.
        String newModelLocation = ((IResource)newFile).getLocation().toString();
	    theModel.setBaseLocation(newModelLocation);

     	// fix theModel's URI resolver 
	    if (newFile != null) {
		    IProject newProject= ((IResource)newFile).getProject();
		    if (newProject != null) {
			      // A resolver adapted from the project is used when there is one. Otherwise a
			      // ProjectResolver for the new project is created.
			      URIResolver resolver = (newProject != null) ? (URIResolver) newProject.getAdapter(URIResolver.class) : null;
                  if (resolver == null) {
   	    	        resolver = new ProjectResolver(newProject);
                  }
                  if (resolver != null) {
   	    	        resolver.setFileBaseLocation(newModelLocation);
   	    	        theModel.setResolver(resolver);
   	          }
		    }
		}

        getPageDesigner().renameDocument((String)oldResId, (String)newResId, false);
        manageModel(newResId, theModel);
        
        if (oldResId != null) {
            // A page that was active stays active under its new id.
            if (oldResId.equals(activeResId))
                setActiveResID(newResId); 
        }
        
        IDesignPage designPage = getPageDesigner().getDesignPage();
        if (designPage != null) {
            getViewToolbar().setTitle(getViewToolbar().getTitleUtil().getDocumentTitle(designPage.getActiveResID()));
        }
    }
    
    /**
     * Rebuilds the frame file name list; when saveFrames is set, frames that
     * are no longer referenced are offered for saving.
     */
    public boolean refresh(boolean saveFrames) {
        
        // Returns false when the page had no frames before or after, or when saveFrames is set and
        // no frame was dropped. When frames were dropped it returns the dumper's saveFrames
        // result, and otherwise true. Example: an old list of top, a, b and a new list of top, a
        // offer b for saving.
        boolean savingCancelled = true;
        
        boolean oldValue = hasFrames;
                
        // release the already saved refererene models.        
        dumper.doneSave();

        // doneSave has already ended the dumper's saving state, and the previous list is now
        // copied so that frames no longer referenced can be found.
        Vector theFileNameList = null;
        if (fileNameList == null) {
            fileNameList = new Vector();
        } else {
            if (theFileNameList == null) {
                theFileNameList = new Vector();
            } else {
                theFileNameList.clear();
            }
            theFileNameList  = (Vector)fileNameList.clone();
            fileNameList.clear();
        }
        
        // The top id always comes first, matching the 0 fallback of getIndexOfFileName.
        fileNameList.add(topResId);

        // createModelList also adds the frames it reaches and updates hasFrames.
        createModelList(getTopModel());

        if ((oldValue == hasFrames) && (hasFrames == false)) {
            return false;
        }

        if (saveFrames) {
            if (theFileNameList != null && fileNameList != null) {
                if (theFileNameList.equals(fileNameList))
                    return false;
                    
                // Removing every current entry from the snapshot leaves only the frames that were
                // dropped.
                for (int i=0; i<fileNameList.size(); i++) {
                    Object fileName = fileNameList.get(i);
                    if (theFileNameList.contains(fileName)) {
                        theFileNameList.remove(fileName);
                    }
                }
                
                if (theFileNameList.size() == 0) {
                    return false;
                }
                
                Vector fileCopy = (Vector)theFileNameList.clone();

                dumper.startClose();
                // No monitor is given, and startClose and doneClose bracket the call so the dumper
                // treats it as a close.
                savingCancelled = dumper.saveFrames(fileCopy, null, false);
                dumper.doneClose();
            } else {
                return false;
            }
        }
        
        return savingCancelled;
    }    
    
    /**
     * refresh all design views
     */
    protected void refreshAllViews() {
        DesignPart designPart = (DesignPart)getPageDesigner().getDesignPage();
        if (designPart == null) 
            return;

        designPart.refreshAllViews();
    }
    
    /**
     * Releases the leaf frames under modelId depth first and resets the title for each one. Parent
     * ids keep their models.
     */
    private void releaseFrames(Object modelId) {
        if (modelId == null)
            return;

        List childList = getChildModels(modelId);               
           
        if (childList != null) {
            Iterator iterator = childList.iterator();
            while (iterator.hasNext()) {
                Object id = iterator.next();
                releaseFrames(id);
            }
        } else {
            DesignPart designPage = getPageDesigner().getDesignPage();
            if (designPage != null) {
                String[] name_type = (designPage).getActiveFilename();
                getViewToolbar().setTitle(getViewToolbar().getTitleUtil().getDocumentTitleByFilename(name_type[0], name_type[1]));
            }
            releaseModel(modelId);
        }
    }
    
    /**
     * release the reference to Model object
     */
    public void releaseModel(Object resId) {
        // Drops the id from fileNameList even when it is not managed. For a managed model it
        // removes the title adapter and listener, gives back the edit reference and clears the
        // parent and child entries. Element entries and the parents' child lists stay in place.
        if (resId == null)
            return;

        if (fileNameList != null) {
            fileNameList.remove(resId);
        }
        XMLModel model = (XMLModel)getCorrespondingModel(resId);
        if (model == null)
            return;

        PageDesignerViewToolbar toolbar = getViewToolbar();
        if (null != toolbar) {
            toolbar.getTitleUtil().removeEditorFromAdapter(pageDesigner, model);
        }
        // Don't listen to this model anymore, just bail out on it
        ((StructuredModel)model).removeModelStateListener(internalStateListener);
        ((StructuredModel)model).releaseFromEdit();
        
        getManagedModelInfoObjects().remove(resId);

        if (parentObjects != null) {
            parentObjects.remove(resId);
        }
        
        if (childObjects != null) {
            childObjects.remove(resId);
        }
    }
    
    /**
     * Works only for locations inside a project. A model that is mid-change is queued on the state
     * listener and reloaded after the last change. Otherwise the file is read now and the frame
     * list rebuilt.
     */
    public void reload(IPath resourceLocation) {
        if (resourceLocation == null)
            return;

        IResource project= WebProject.getProjectForIPath(resourceLocation);
        if ( project != null && project.getLocation().isPrefixOf(resourceLocation)) {
            IPath newLocation = project.getFullPath().append(resourceLocation.removeFirstSegments(project.getLocation().segmentCount()));
            IFile newFile = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).getFile(newLocation);
            if (newFile == null)
                return;
                
            // The model is looked up by the location string, so here the ids are file system
            // locations.
            String resId = resourceLocation.toString();
            if (resId == null)
                return;
            
            StructuredModel model = getCorrespondingModel(resId);
            if (model == null)
                return;
            
            if (aboutToChangeModelCount > 0 && null != internalStateListener && internalStateListener.isChangingModel(model.getId())) {
            	internalStateListener.requestReload(model.getId());
            	return;
            }
            reload(model, newFile);
            refresh(true);
        }
    }
    
    /**
     * Replaces the model content with the file's content and resets the stamp, so isUpdated and
     * checkModelStamp see the model as synchronized. Core and I/O failures are thrown again as
     * unchecked exceptions.
     */
    private void reload(StructuredModel model, IFile srcIFile) {
        InputStream inputStream = null;
        try {
            // The argument true reads the contents even when the workspace is out of sync with the
            // file system.
            inputStream = srcIFile.getContents(true);
            if (inputStream != null) {
                model.reload(inputStream);

                // Reset synchronization stamp
                model.resetSynchronizationStamp(srcIFile);
            }
        } catch (CoreException e) {
            throw new SourceEditingRuntimeException(e);
        } catch (IOException e) {
            throw new SourceEditingRuntimeException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new SourceEditingRuntimeException(e);
                }
            }
        }
    }

    /**
     * getModelInfo takes a new edit reference for the input, and the finally block gives it back
     * on both paths. A queued request returns before update, so the model is adopted as top model
     * only after an immediate reload.
     */
    public void reload(IEditorInput inputFile) {
        ModelInfo modelInfo = getModelInfo(inputFile);
        if (modelInfo == null)
            return;
        
        XMLModel model = (XMLModel)modelInfo.getModel();
        try {
        	if (aboutToChangeModelCount > 0 && null != internalStateListener && internalStateListener.isChangingModel(model.getId())) {
        		internalStateListener.requestReload(model.getId());
        		return;
        	}
            reload(model, ((IFileEditorInput)inputFile).getFile());
        } finally {
	        	model.releaseFromEdit();
		}
        update(model);
    }

    /**
     * For each parent page of oldResId, finds FRAME elements that resolve to oldResId and rewrites
     * their SRC to point at newResId, keeping the old query and fragment. Returns true when at
     * least one attribute was rewritten.
     */
    boolean replaceParentFrameSrc(String oldResId, String newResId) {
        boolean replacedFails = true;
        
        // uriType 1 selects document-root-relative links from the preference and 0 selects
        // relative links. It only matters for links that carry a scheme.
        int uriType = WebEditCorePlugin.getDefault().getPreferenceLinkStyle().compareToIgnoreCase("DOC_ROOT_RELATIVE")==0?1:0;

        List parentModelIds = getParentModels(oldResId);
        if (parentModelIds == null)
            return false;
            
        Iterator iterator = parentModelIds.iterator();
        while (iterator.hasNext()) {
            Object id = iterator.next();
            
            XMLModel model = (XMLModel)getCorrespondingModel(id);
            if (model == null && ((String)id).equals(getTopResID())) {
                model = getTopModel();
            }
            if (model == null)
                continue;
            
            Document document = (Document)model.getDocument();
            NodeList nodelist = document.getElementsByTagName(TAG_NAME_FRAME);
            if (nodelist == null || nodelist.getLength() <=0) {
                continue;
            }
            
            String baseLocation = model.getBaseLocation();
            if (baseLocation == null || baseLocation.length() == 0) {
                continue;
            }
            
            IPath baseLocationPath = new Path(baseLocation);            
            IProject project = WebProject.getProjectForIPath(baseLocationPath);
            if (project == null)
                continue;

            WebProject webProject = new WebProject(project); 
            IBaseWebNature webNature = webProject.getWebNatureRuntime();
            String rootPath = (webNature != null) ? webNature.getRootPublishableFolder().getLocation().addTrailingSeparator().toString() : project.getLocation().addTrailingSeparator().toString();
            
            IFile sourceFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(baseLocationPath);
            IUrlEncoder urlEncoder = null;
            boolean needsEncoding = false;
            if ((sourceFile != null) && (project != null)) {
                urlEncoder = UrlEncoderProvider.getUrlEncoder(project);
                if (urlEncoder != null) {
                    needsEncoding = urlEncoder.needsEncoding(sourceFile);
                    if (!needsEncoding) {
                        urlEncoder = null;
                    }
                }
            }
                
            for (int j = 0; j < nodelist.getLength(); j++) {
                Element currentElement = (Element) nodelist.item(j);
                if (currentElement != null) {
                    String srcAttr = currentElement.getAttribute(ATTRIBUTE_NAME_SRC);
                    if (srcAttr != null) {
                        srcAttr = srcAttr.trim();
                    }

                    // Get the real link/uri without query and frag
                    // so that fix-up doesn't need to take care of them.
                    String url = LinkRefactorUtil.createAbsoluteLinkContextRootAware(srcAttr, baseLocation, rootPath, project, (webNature != null)?webNature.getContextRoot():null, true, urlEncoder, needsEncoding);

                    String[] parts = new String[3];
                    LinkRefactorUtil.parseRawLink(url, parts);
                    if (parts[0] != null && parts[0].trim().length() > 0) {
                        url = parts[0].trim();
                    }
                    String linkQuery = parts[1];
                    String linkFragment = parts[2];

                    // check if the url points to remote servers
                    if (url != null) {
                        IPath href = null;
                        String urlScheme = URI.getOnlyScheme(url);

                        if ( urlScheme != null && urlScheme.length() > 0) {
                            if (urlScheme.compareToIgnoreCase("file") == 0) {
                                try {
                                    href = (new FileURL(url)).getPath();
                                } catch (InvalidURLException ex) {
                                    Logger.log(ex);
                                }
                            }
                        } else {
                            // no scheme: treat it as a path reference
                            href = new Path(url);                            
                        }

                        // in case you have something like this from external libs, servers
                        if (href != null) {
                            boolean[] wouldBeOutsideFlag = new boolean[2];
                            IPath realPath = webProject.getRealLocationOfIPath(href, wouldBeOutsideFlag);                        
                            if (wouldBeOutsideFlag[1]) {
                            	href = realPath;
                            }
                        }

                        String resId = url;
                        if (href != null) {
					        FileURL fileURL = new FileURL(href);
					        IFile iFile = fileURL.getIFile();
					        if (iFile != null) {
					       	   resId = modelManager.calculateId(iFile);
					        } else {
							   resId = href.toString();
					        } 
                        } else {
                        	try {
	    		                resId = new URL(url).getFile();
					        } catch (MalformedURLException ex) {
					            Logger.log(ex);
					        }
                        }
					            
                        if (resId.compareTo(oldResId) == 0) {
                            // The attribute and the final decision it suffices the user's preference  
                            String relativeURI = null; 
                            // The replacement link is built from the parent's base location, so a
                            // relative result is relative to the parent page's folder.
                            IPath finalResolvePath = new Path(baseLocation);
                            if (srcAttr != null && srcAttr.length() > 0 && srcAttr.charAt(0) == '/') {
                                // a link starting with / stays document root relative
                                relativeURI = LinkRefactorUtil.makeDocRootRelative(null, newResId, rootPath, (webNature != null)?webNature.getContextRoot():null, null, null, needsEncoding, urlEncoder);
                            } else {
                                // links with a <schema>:// follow the link style preference
                                String schema = URI.getOnlyScheme(srcAttr);
                                if (schema != null && schema.length() != 0) {
                                    if (uriType == 1) {
                                        relativeURI = LinkRefactorUtil.makeDocRootRelative(null, newResId, rootPath, (webNature != null)?webNature.getContextRoot():null, null, null, needsEncoding, urlEncoder);
                                    } else {
                                        relativeURI = LinkRefactorUtil.makeRelative(finalResolvePath, newResId, null, null, null, urlEncoder, needsEncoding);
                                    }
                                } else {
                                    relativeURI = LinkRefactorUtil.makeRelative(finalResolvePath, newResId, null, null, null, urlEncoder, needsEncoding);
                                }
                            }
                            
                            // The query and fragment were split off before resolution and are
                            // appended back unchanged.
                            if (linkQuery != null && linkQuery.length() > 0) {
                                relativeURI += linkQuery;
                            }
                
                            if (linkFragment != null && linkFragment.length() != 0) {
                                relativeURI += linkFragment;
                            }
                            
                            try {
                                currentElement.setAttribute(ATTRIBUTE_NAME_SRC, relativeURI);
                                parentObjects.remove(oldResId);
                                setParentModel(newResId, baseLocation);
                                replacedFails = false;
                            } catch (SourceEditingRuntimeException ex) {
                                Logger.log(ex);
                            }
                        }
                    }
                }
            }
        }
        
        return !replacedFails;
    }
    
    /**
     * Sets the active resource id; falls back to the top resource id when
     * the id is null or outside of any project.
     */
    public void setActiveResID(Object resId) {
        if (resId == null || !isInsideProject(resId)) {
            resId = topResId;
        }
        // The previous value is kept in oldResId for highlightView.
        oldResId = activeResId;
        activeResId = resId;
    }
    
    /**
     * Adds refResId to the child list of resid once. Lists start at capacity 1 and are stored back
     * into the table on each call.
     */
    private void setChildModel(Object resid, Object refResId) {
        if (childObjects == null)
            childObjects = new Hashtable();
            
        List childList = (List)childObjects.get(resid);
        if (childList == null) {
            childList = new ArrayList(1);
        }
        
        if (!childList.contains(refResId)) {
            childList.add(refResId);
        }

        childObjects.put(resid, childList);            
    }
    
    /**
     * Adds the element to the resource's element list once, creating the table and list when
     * needed.
     */
    private void setElementList(Object resId, Object element) {
        if (elementObjects == null) {
            elementObjects = new Hashtable();
        }

        List elementList = (List)elementObjects.get(resId);
        if (elementList == null) {
            elementList = new ArrayList(1);
        }
        if (!elementList.contains(element)) {
            elementList.add(element);
        }
        elementObjects.put(resId, elementList);            
    }
    
    /**
     * Set the model parent info
     */
    private void setParentModel(Object resId, Object refResId) {
        // Adds refResId to the parent list of resId once, creating the table and list when needed.
        if (parentObjects == null) {
            parentObjects = new Hashtable();
        }
        List parentObjectList = (List)parentObjects.get(resId);
        if (parentObjectList == null) {
            parentObjectList = new ArrayList(1);
        }
        if (!parentObjectList.contains(refResId)) {
            parentObjectList.add(refResId);
        }
        parentObjects.put(resId, parentObjectList);            
    }

    /**
     * Opens a modal message dialog on getShell with the first button as default and returns the
     * index of the pressed button.
     */
    private int showDialog(int style, String title, String message, String[] buttonLabels) {
        MessageDialog dialog = new MessageDialog(getShell(),
                                                 title,
                                                 null,
                                                 message,
                                                 style,
                                                 buttonLabels,
                                                 0);
        return dialog.open();
    }
    
    /**
     * Works like releaseModel but keeps the edit reference and the title adapter, so callers
     * either release the model themselves or manage it again. Returns false when the id was not
     * managed.
     */
    boolean unmanageModel(Object resId) {
        if (resId == null)
            return false;

        if (fileNameList != null) {
            fileNameList.remove(resId);
        }
        XMLModel model = (XMLModel)getCorrespondingModel(resId);
        if (model == null)
            return false;

        // Don't listen to this model anymore, just bail out on it
        ((StructuredModel)model).removeModelStateListener(internalStateListener);
        getManagedModelInfoObjects().remove(resId);

        if (parentObjects != null) {
            parentObjects.remove(resId);
        }
        
        if (childObjects != null) {
            childObjects.remove(resId);
        }

        return true;
    }
    
    /**
     * Adopts the top model again and then rebuilds the frame list, offering dropped frames for
     * saving.
     */
    public void update() {
        update(getTopModel());
        // save all frames...
        refresh(true);
    }
    
    /**
     * Makes the model the top model, takes topResId and modelManager from it, and manages it. No
     * edit reference is taken here.
     */
    private void update(XMLModel model) {
        if (model == null)
            return;

        topModelInfo = new ModelInfo(model);
        // Also update the topResId if it is not equal
        if (topResId == null || !topResId.equals(((StructuredModel)model).getId())) {
            topResId = ((StructuredModel)model).getId();
        }
        this.modelManager = ((StructuredModel)model).getModelManager();
        
        manageModel(topResId, getTopModel());
    }
    
    public void update(IEditorInput inputFile) {
        ModelInfo modelInfo = getModelInfo(inputFile);
        if (modelInfo == null)
            return;
        
        XMLModel model = (XMLModel)modelInfo.getModel();
        // do not release the model now. Otherwise, there is risk of loading model twice.

        update(model);
    }
    
    /**
     * Renames an id in both tables. Its own lists move to the new key, and the new id replaces the
     * old one in each parent's child list and each child's parent list. Example: with B under A,
     * renaming B to B2 gives childObjects[A] = [B2] and parentObjects[B2] = [A].
     */
    void updateParentAndChild(Object oldModelId, Object newModelId) {
        List oldParentList = getParentModels(oldModelId);
        if (oldParentList != null && oldParentList.size() > 0) {
            parentObjects.remove(oldModelId);
            parentObjects.put(newModelId, oldParentList);
            
            Iterator parentIterator = oldParentList.iterator();
            while (parentIterator.hasNext()) {
                Object parentModelId = parentIterator.next();
                if (parentModelId == null) {
                    continue;
                }
                
                List childList = getChildModels(parentModelId);
                if (childList != null && childList.size() > 0) {
                    childList.remove(oldModelId);
                    childList.add(newModelId);
                }
            }
        }
        
        List oldChildList = getChildModels(oldModelId);
        if (oldChildList != null && oldChildList.size() > 0) {
            childObjects.remove(oldModelId);
            childObjects.put(newModelId, oldChildList);
            
            Iterator childIterator = oldChildList.iterator();
            while (childIterator.hasNext()) {
                Object childModelId = childIterator.next();
                if (childModelId == null) {
                    continue;
                }
                
                List parentList = getParentModels(childModelId);
                if (parentList != null && parentList.size() > 0) {
                    parentList.remove(oldModelId);
                    parentList.add(newModelId);
                }
            }
        }
    }
    
    /**
     * The current top id only rebuilds the frame list. Any other id asks the page designer to
     * change its model.
     */
    public void updateTopModel(Object resId) {
        if (resId == null)
            return;
            
        if (resId.equals(topResId)) {
            refresh(true);
        } else {
            pageDesigner.changeModel(resId);
        }
    }
    
    /**
     * Returns the deepest level at which resId occurs below parentId, or -1;
     * parentStack guards against cyclic frame references.
     */
    private int findMyLevel(Object parentId, Object resId, int level, Stack parentStack) {
        // Example: top T has child F and F has child G, so a search for G from T at level 0
        // returns 2. Each child is pushed while its subtree is searched, so a frame loop back to
        // an id on the path is not followed.
        int myLevel = -1;
        
        if (parentId.equals(resId)) {
            myLevel = level;
        }

        List childList = getChildModels(parentId);
        if (childList != null) {
            Iterator iterator = childList.iterator();
            while (iterator.hasNext()) {
                Object childId = iterator.next();
                if (childId != null && (!parentStack.contains(childId))) {
                    parentStack.push(childId);
                    int thisLevel = findMyLevel(childId, resId, level+1, parentStack);
                    parentStack.pop();
                    if (myLevel < thisLevel) {
                        myLevel = thisLevel;
                    }
                }
            }

            if (myLevel != -1)
                return myLevel;
            else                    
                return myLevel;
        } else {
            return myLevel;
        }
    }
    
    /**
     * return the frame level of the given resId using topResId.
     */
    public int findMyLevel(Object topResourceId, Object resId, int level) {
        // The stack is sized to the number of pages that have children. It starts empty, so the
        // top id itself is not on it.
        Stack parentStack = new Stack();
        
        if (childObjects != null) {
            parentStack.ensureCapacity(childObjects.size());
        }

        return findMyLevel(topResourceId, resId, level, parentStack);
    }
    
    /**
     * Gets the resId (model id) list for all resources managed by this model container
     */
	private Vector getResIdList() {
		// Collects the ids of all managed models in the table's enumeration order. The result is
		// empty when nothing is managed.
		Vector resIdList = new Vector();
		
		if (managedModelInfoObjects == null) {
            return resIdList;
        }

        Enumeration keys = managedModelInfoObjects.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            ModelInfo modelInfo = (ModelInfo)managedModelInfoObjects.get(key);
        
            if (modelInfo != null) {
                StructuredModel model = modelInfo.getModel();
                if (model != null)
                {
					resIdList.add(model.getId());
					}
            }
        }
        return resIdList;
	}
	
	/**
	 * Returns the corresponding model based on the resId (model id)
	 */
	public StructuredModel getCorrespondingModel(Object resId) {
        // Finds only models managed by this container. Because the table is a Hashtable, a null id
        // throws.
        ModelInfo modelInfo = (ModelInfo)getManagedModelInfoObjects().get(resId);
        if ( modelInfo != null ) {
            return modelInfo.getModel();
        }
        return null;
	}
	
	/**
	 * Locations outside the workspace and files not managed here are treated as updated. Otherwise
	 * the ModelInfo decides. When the manager gives no id, the file's location string is tried
	 * instead.
	 */
	public boolean isUpdated(IPath reloadFile) {
		IFile iFile=  ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(reloadFile);
		if (iFile != null) {
			String id = modelManager.calculateId(iFile);				
			
			if (id == null) {
				IPath location = ModelManagerUtil.getLocation(iFile);
				if (location != null)
					id = location.toString();
			}
			if (id != null) {
				
				ModelInfo modelInfo = (ModelInfo) getManagedModelInfoObjects().get(id);
				if (modelInfo != null) {
					return modelInfo.isUpdated();
				}
			}
		} 
		return true;
	}
	
	/*
	 * Locate the IFile handle that matches the given model: the model's ID
	 * when it is an IFile, otherwise the workspace file for the model's
	 * base location inside its project.
	 * @param model
	 * @return IFile
	 */
	private IFile getModelFile(StructuredModel model) {
		if (model == null) {
			return null;
		}
		Object id = model.getId();
		if (id instanceof IFile) {
			return (IFile) id;
		}
		IPath baseLocation = new Path(model.getBaseLocation());
		IResource project = WebProject.getProjectForIPath(baseLocation);						
		if ((project != null) && project.getLocation().isPrefixOf(baseLocation)) {
			IPath newLocation = project.getFullPath().append(baseLocation.removeFirstSegments(project.getLocation().segmentCount()));
			return ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).getFile(newLocation);
		}
		return null;
	}
	
    /**
     * releaseFromEdit must be called for Models in the model manger that are being released from edit
     * If a dirty model is released and no edit references remain
     * (but there are still references for reading), reload it from its file.
     * @param model
     */
	private void releaseModelForEdit(StructuredModel model) {
		if (model == null) {
			return;
		}
		// The edit reference is given back before the counts are read, so the check below sees
		// whether this was the last edit reference.
		model.releaseFromEdit();
		// discard the unsaved changes for the remaining readers
		if (model.isDirty() && ((model.getReferenceCountForEdit() == 0) && (model.getReferenceCountForRead() > 0))) {
			IFile iFile = getModelFile(model);
			if (iFile != null) {
				reload(model, iFile);
			}
		} 
	}

	public IFile getCurrentSerializingFile() {
		return dumper.getCurrentSerializingFile();
	}
}
