/*
 * Keeps an open page designer in step with file changes in the workspace: it listens for
 * resource-change events, turns each event's file delta into a list of change records, and decides
 * what the editor must reload or refresh. A pre-build event only records the modification stamp of
 * the file the model container is currently serializing. A post-change event first resets the
 * per-event state, then visits the delta and sorts the collected records. Each record is then
 * checked in turn, and the work it needs is queued as runnables together with refresh flags.
 * Everything queued is run synchronously on the workbench display thread in the finally block, so
 * the queued work finishes before the listener returns.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.css.edit.util.ImportRuleAndLinkTagCollector;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.editparts.style.GraphicalStyleSheetList;
import com.ibm.etools.webedit.editparts.style.LinkStyleStore;
import com.ibm.etools.webedit.editparts.style.LinkStyleStoreForLink;
import com.ibm.etools.webedit.util.FileTypeUtil;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.sse.editor.util.Assert;
import com.ibm.sse.editor.util.Sorter;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.css.document.ICSSImportRule;
import com.ibm.sse.model.css.document.ICSSModel;
import com.ibm.sse.model.css.document.ICSSStyleSheet;
import com.ibm.sse.model.css.util.CSSPathService;
import com.ibm.sse.model.exceptions.SourceEditingRuntimeException;
import com.ibm.sse.model.html.core.htmlcss.URLModelProvider;
import com.ibm.sse.model.html.htmlcss.LinkElementAdapter;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.stylesheets.LinkStyle;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * One instance serves one page designer; most fields below are scratch state that is rebuilt at
 * the start of each post-change pass and cleared when it ends.
 */
public class FileSynchronizer implements IResourceChangeListener {

	/**
	 * While this is null, every handler and both event paths return at once, so events are ignored
	 * until setPageDesigner has been called.
	 */
	private IPageDesigner pagedesigner = null;
	/**
	 * Set again on each post-change pass from the project of the edited file; it stays null when
	 * the input has no file or the project is closed.
	 */
	private IBaseWebNature nature = null;
	/**
	 * Set while records are checked; both flags are copied into finals and cleared before the
	 * design-page refresh is queued.
	 */
	private boolean refreshPD;
	private boolean refreshCSS;
	/**
	 * Locations of implicit CSS files touched by this event, held without duplicates; it is turned
	 * into an array for rebuildImplicitCSSFiles.
	 */
	private ArrayList changedImplicitCSSFiles;
	/**
	 * Updated files whose extension passes the CSS source test; they are reloaded after the
	 * design-page work has been queued.
	 */
	private Vector subResources;
	/**
	 * Work produced while records are checked; it is cloned into a single display-thread runnable
	 * and then set to null.
	 */
	private Vector runAfterVisits;
	private IModelManager modelManager;
	/**
	 * Stamp of the serializing file taken at pre-build time; a different stamp at post-change
	 * means the file was written by something else. Cleared in the finally block and after one
	 * match.
	 */
	private Long currentSerializingFileStamp;
	/**
	 * Queue filled by runInUIThread and emptied by frushRunnable.
	 */
	private List runnables;

	/**
	 * Bit flags that are OR-ed together; a move that also changed content carries MOVED|UPDATED,
	 * which is 0x09.
	 */
	static int MOVED   = 0x01;
	static int ADDED   = 0x02;
	static int REMOVED = 0x04;
	static int UPDATED = 0x08;
	
	private Vector changedResources; // ResourceChangeInfo
	// whether modelManager.changedModels method should be called
	private boolean needModelManagerNotifier;

	/**
	 * Looked up on first use and cached for the rest of this object's life.
	 */
	protected IModelManager getModelManager() {
		if (modelManager == null) {
			modelManager = ((IModelManagerPlugin) Platform.getPlugin("com.ibm.sse.model")).getModelManager();
		}
		return modelManager;
	}
	/**
	 * When there is no model container the change is always forwarded. With a container it is
	 * forwarded only if the container broadcasts content changes and reports this location as
	 * updated.
	 */
	protected void handleContentChanged(IPath location){
		if(!((null != pagedesigner))){
			return;
		}
		PageDesignerModelContainer container = pagedesigner.getModelContainer();
		if(null != container){
			if(!container.isBroadcastContentChanges() || !container.isUpdated(location)){
				return;
			}
		}
		pagedesigner.handleContentReplaced(location);
	}
	/**
	 * Like handleMoved below, this only forwards to the page designer and does nothing when none
	 * is set.
	 */
	protected void handleDeleted(IPath location){
		if(!((null != pagedesigner))){
			return;
		}
		pagedesigner.handleDeleted(location);
	}
	protected void handleMoved(IPath from, IPath to){
		if(!((null != pagedesigner))){
			return;
		}
		pagedesigner.handleMoved(from, to);
	}
	
	/**
	 * Reloads a model that is open but not used by an editor once its file has changed on disk.
	 * getExistingModelForEdit takes an edit reference, and that reference is released straight
	 * away. A reload happens only when the model is not shared and its synchronization stamp
	 * differs from the file's current stamp. If the contents cannot be opened, nothing happens; an
	 * I/O failure during reload is rethrown unchecked.
	 */
	protected void handleReloadNonEditResource(IResource target) {
		if (!(target instanceof IFile))
			return;
		IFile f = (IFile) target;
		IStructuredModel model = getModelManager().getExistingModelForEdit(f);
		// reload only a model that no editor is sharing
		boolean doReload = model != null && !model.isSharedForEdit();
		if (model != null) {
			model.releaseFromEdit();
			if (doReload) {
				if (model.getSynchronizationStamp() == model.computeModificationStamp(target))
					return;

				// the old timestamp no longer match
				// the file system.
				InputStream is = null;
				try {
					is = ((IFile) target).getContents();
				} catch (CoreException e) {
					return;
				}
				try {
					IStructuredModel reloadedModel = model.reload(is);
					// The reload must keep the same model instance. Resetting its stamp makes the
					// next comparison match, so the same change is not reloaded twice.
					Assert.isTrue(reloadedModel == model);
					reloadedModel.resetSynchronizationStamp(target);
				}
				catch (IOException e) {
					throw new SourceEditingRuntimeException(e);
				}
				finally {
					// A failure while closing the stream is only logged, so the reload result is
					// kept.
					try {
						if (is != null)
							is.close();
					}
					catch (IOException e) {
						Logger.log(e);
					}
				}
			}
		}
	}
	
	/**
	 * An empty or null array is a no-op; otherwise each entry is handled on its own and entries
	 * that are not files are skipped.
	 */
	protected void handleReloadNonEditResources(final IResource[] subRes) {
		if (subRes == null || subRes.length == 0)
			return;
		for (int i = 0; i < subRes.length; i++) {
			handleReloadNonEditResource(subRes[i]);
		}
	}
	
	protected void handleStyleRefresh() {
		if (pagedesigner == null)
			return;
		PageDesignerModelContainer container = pagedesigner.getModelContainer();
		if (container == null)
			return;
		Vector modelInfos = container.getManagedModelInfoObjects();

		Enumeration models = modelInfos.elements();
		// One collector serves all models; it is reset after each model so one model's nodes and
		// rules do not reach the next.
		ImportRuleAndLinkTagCollector collector = new ImportRuleAndLinkTagCollector();
		while (models.hasMoreElements()) {
			PageDesignerModelContainer.ModelInfo modelInfo = (PageDesignerModelContainer.ModelInfo) models.nextElement();
			XMLModel xmlModel = modelInfo.getModel();
			DocumentStyleHTML document = pagedesigner.getStyleContainerProvider().getStyleContainer(xmlModel);
			collector.apply(document);
			Node linkTags[] = collector.getNodes();
			for (int j = 0; j < linkTags.length; j++) {
				if (linkTags[j] == null)
					continue;
				ICSSStyleSheet styleSheet = (ICSSStyleSheet) ((LinkStyle) linkTags[j]).getSheet();
				// The adapter interface class is loaded by name on first use and cached in the
				// static field below.
				LinkElementAdapter adapter = (LinkElementAdapter) ((INodeNotifier) linkTags[j]).getAdapterFor(iStyleSheetAdapterClass == null ? (iStyleSheetAdapterClass = loadClass("com.ibm.sse.model.css.adapters.IStyleSheetAdapter")) : iStyleSheetAdapterClass);
				String uri = ((Element) linkTags[j]).getAttribute("href"); //$NON-NLS-1$
				// Relative hrefs are resolved against the HTML model, so the same href can give
				// different files for different models.
				uri = URLModelProvider.resolveURI(xmlModel, uri, true);
				IFile file = null;
				try {
					file = CSSPathService.location2File(uri);
				} catch (Exception e) {
					Logger.log(e);
				}
				// A reference that cannot be mapped to a workspace file is skipped; any mapping
				// error has already been logged.
				if (file == null)
					continue;

				if (styleSheet != null) {
					ICSSModel model = styleSheet.getModel();
					if (file.equals(CSSPathService.location2File(model.getBaseLocation())) && file.exists()) {
						if(model.getSynchronizationStamp() != model.computeModificationStamp(file)){
							handleReloadNonEditResource(file);
						}
					} else
						adapter.refreshSheet();
				} else if (file.exists()) {
					adapter.refreshSheet();
				}

			}

			ICSSImportRule importRules[] = collector.getRules();
			for (int j = 0; j < importRules.length; j++) {
				if (importRules[j] == null)
					continue;
				IStructuredModel importOwnerModel = null;
				// Each import rule is resolved against the model that owns its style sheet, found
				// differently for external and embedded sheets.
				ICSSModel ownerModel = importRules[j].getOwnerDocument().getModel(); 
				if(ownerModel.getStyleSheetType()  == "externalCSS") {
					// For an external sheet, the rule is kept only if its model is the same
					// instance the model manager holds for that id. The read reference taken for
					// this check is released at once.
					importOwnerModel = ownerModel.getModelManager().getExistingModelForRead(ownerModel.getId());
					if (importOwnerModel != null) {
						importOwnerModel.releaseFromRead();
					}
					if (ownerModel != importOwnerModel) continue;
					importOwnerModel = ownerModel;
				}
				else {
					// For an embedded sheet, the base for resolving is the model of the DOM node
					// that owns the sheet.
					importOwnerModel = ((XMLNode) ownerModel.getOwnerDOMNode()).getModel();
				}

				String uri = importRules[j].getHref();
				uri = URLModelProvider.resolveURI(importOwnerModel, uri, true);

				IFile file = null;
				try {
					file = CSSPathService.location2File(uri);
				} catch (Exception e) {
					Logger.log(e);
				}
				if (file == null)
					continue;

				if (importRules[j].getStyleSheet() != null) {
					ICSSModel model = ((ICSSStyleSheet) importRules[j].getStyleSheet()).getModel();
					if (file.equals(CSSPathService.location2File(model.getBaseLocation())) && file.exists()) {
						if(model.getSynchronizationStamp() != model.computeModificationStamp(file))
							handleReloadNonEditResource(file);
					} else
						importRules[j].refreshStyleSheet();
				} else if (file.exists()) {
					importRules[j].refreshStyleSheet();
				}
			}
			collector.reset();
			// Third pass, taken only when the document's list is the graphical kind: its link
			// stores are checked by their resource id rather than by an href.
			StyleSheetList styleSheetList = document.getStyleSheets();
			if (styleSheetList instanceof GraphicalStyleSheetList) {
				// link style sheets
				final int len = ((GraphicalStyleSheetList) styleSheetList).getLength();
				for (int j = 0; j < len; j++) {
					// check link
					LinkStyleStore obj = ((GraphicalStyleSheetList) styleSheetList).getRawOwner(j);
					if (obj instanceof LinkStyleStoreForLink) {
						LinkStyleStoreForLink store = (LinkStyleStoreForLink) obj;
						ICSSStyleSheet styleSheet = (ICSSStyleSheet) store.getSheet();
						IFile file = null;
						try {
							file = CSSPathService.location2File(store.calculateResId());
						} catch (Exception e) {
							Logger.log(e);
						}
						if (file == null)
							continue;
						// A store that is not broken has a loaded sheet and follows the
						// stale-stamp rule. A broken store is refreshed only once its file exists.
						if (!store.isBroken()) {
							ICSSModel model = styleSheet.getModel();
							if (file.equals(CSSPathService.location2File(model.getBaseLocation())) && file.exists()) {
								if(model.getSynchronizationStamp() != model.computeModificationStamp(file))
									handleReloadNonEditResource(file);
							} else
								store.refresh();
						} else if (file.exists())
							store.refresh();
					}
				}
			}

		}

	}
	/**
	 * The event mask asks for both pre-build and post-change events; resourceChanged tells them
	 * apart by type.
	 */
	public void install() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE | IResourceChangeEvent.PRE_BUILD);
	}

	/**
	 * Pre-build events only capture the serializing file's stamp. Every other event delivered is
	 * treated as post-change and fully processed when it carries a delta.
	 */
	public void resourceChanged(final IResourceChangeEvent event) {
		if (pagedesigner == null)
			return;
		if (event.getType() == IResourceChangeEvent.PRE_BUILD) {
			handlePreBuild(event);
			return;
		}

		IResourceDelta delta = event.getDelta();

		try {
			if (delta != null) {
				// Cleared first so a closed project or a missing file leaves no web nature from an
				// earlier event.
				this.nature = null;

				// Get current web nature
				IFileEditorInput fei = (IFileEditorInput) pagedesigner.getEditorInput();
				if (fei != null) {
					IFile ifile = fei.getFile();
					if (ifile != null) {
						IProject project = ifile.getProject();
						if (project != null && project.isOpen()) {

							WebProject wproject = new WebProject(project);
							this.nature= (IBaseWebNature) wproject.getWebNatureRuntime();
						}
					}
				}

				// Per-event state must be fresh before the visitor runs, because the visitor
				// appends to changedResources and sets needModelManagerNotifier.
				refreshPD = false;
				refreshCSS = false;
				subResources = new Vector();
				runAfterVisits = new Vector();
				changedImplicitCSSFiles = new ArrayList();
				changedResources = new Vector();
				needModelManagerNotifier = false;
				//	visit delta	
				delta.accept(new ResourceDeltaVisitor());
				// aboutToChangeModels is queued before processResourceChanges adds its handlers,
				// and changedModels is queued after them, so the handlers run between the two
				// model-manager calls.
				if (needModelManagerNotifier) {
					this.runAfterVisits.add(new Runnable () {
						public void run() {
							if(getModelManager() != null)
						    	getModelManager().aboutToChangeModels();
						}
					});			
				}
				
				// check changedResources
				processResourceChanges();
				final PageDesignerModelContainer pdmc = pagedesigner.getModelContainer();
				if (needModelManagerNotifier) {
					this.runAfterVisits.add(new Runnable () {
						public void run() {
						    if (getModelManager() != null)
						    	getModelManager().changedModels();
							if (null != pdmc)
								pdmc.clearChangedModels();
						}
					});			
				}
			
			
				// Do modified case
				if (runAfterVisits != null && runAfterVisits.size() > 0) {
					// The clone is captured by the runnable, and the field is then set to null, so
					// later additions in this pass cannot reach that batch.
					final Vector runNow = (Vector) runAfterVisits.clone();
					runInUIThread(new Runnable() {
						public void run() {
							if (runNow == null || runNow.size() <= 0)
								return;
							for (Enumeration e = runNow.elements(); e.hasMoreElements();) {
								Runnable agent = (Runnable) e.nextElement();           
								agent.run();
							}
						}
					});
					// consume and reset previous needs.
					runAfterVisits = null;
				}
	
				// updates within 'Design' page
				final boolean doRefreshPD = refreshPD;
				final boolean doRefreshCSS = refreshCSS;
				refreshPD = false;
				refreshCSS = false;
	
				if (doRefreshPD || doRefreshCSS) {
					final IDesignPage dp = pagedesigner.getDesignPage();
					final IPath[] implicitCssFiles;
					// Implicit CSS files are passed on only when a design page exists to rebuild
					// them.
					if (this.changedImplicitCSSFiles != null&& changedImplicitCSSFiles.size() > 0 && dp != null)
					  implicitCssFiles = (IPath[]) changedImplicitCSSFiles.toArray(new IPath[changedImplicitCSSFiles.size()]);
					else
					  implicitCssFiles = null;
					runInUIThread(new Runnable() {
						public void run() {
							if (implicitCssFiles != null && implicitCssFiles.length > 0)
							  dp.rebuildImplicitCSSFiles(implicitCssFiles);
							if (doRefreshCSS)
							  handleStyleRefresh();
							if (doRefreshPD && dp != null) 
							  pdmc.handleRefeshAllViews();
							
						}
					});
					this.changedImplicitCSSFiles = null;
					}
	
				// updates sub-resources such as CSS.
				if (subResources.size() > 0) {
					final IResource[] subRes = new IResource[subResources.size()];
					subResources.toArray(subRes);
					runInUIThread(new Runnable() {
						public void run() {
							handleReloadNonEditResources(subRes);
						}
					});
					this.subResources = null;
				}
			}
		} catch (CoreException e) {
			Logger.log(e.getStatus());
		} finally {
			changedResources = null; 
			needModelManagerNotifier = false;
			currentSerializingFileStamp = null; // clear 
			frushRunnable();
		}
	}

	/**
	 * Records a stamp only when the container is serializing a file and this delta includes that
	 * file's path. That stamp lets the post-change pass tell a later, outside rewrite from the
	 * serialization itself.
	 */
	private void handlePreBuild(IResourceChangeEvent event) {
		if (pagedesigner == null || event == null)
			return;
		IResourceDelta delta = event.getDelta();
		if (delta == null)
			return;
		PageDesignerModelContainer pdmc = pagedesigner.getModelContainer();
		if (pdmc == null)
			return;
		IFile serializingFile = pdmc.getCurrentSerializingFile();
		if (serializingFile == null)
			return;
		IResourceDelta theResource = delta.findMember(serializingFile.getFullPath());
		if (theResource == null)
			return;
		this.currentSerializingFileStamp = new Long(serializingFile.getModificationStamp());
	}

	public void setPageDesigner(IPageDesigner pagedesigner) {
		this.pagedesigner = pagedesigner;
	}

	public void uninstall() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
	}
	/**
	 * Only queues the runnable; nothing runs until frushRunnable is called at the end of
	 * resourceChanged.
	 */
	protected void runInUIThread(Runnable agent){
		if(runnables == null)
			runnables = new ArrayList();
		runnables.add(agent);
	}
	/**
	 * syncExec blocks the calling thread until every queued runnable has run on the display
	 * thread, in the order they were queued. The queue is cleared afterwards.
	 */
	protected void frushRunnable(){
		if(this.runnables == null)
			return;
		final Runnable[] runarray = new Runnable[runnables.size()];
		runnables.toArray(runarray);
		PlatformUI.getWorkbench().getDisplay().syncExec(
			new Runnable() {
				public void run() {
    				for (int i = 0; i < runarray.length; i++) {
    					runarray[i].run();
    				}
				}
			}
		);
    	runnables.clear();
	}
	
	/**
	 * Sorts the records, then checks each one against a chain of tests. Each test queues a handler
	 * runnable or sets refreshPD, refreshCSS, changedImplicitCSSFiles or subResources, and later
	 * tests are mostly skipped once refreshPD is set.
	 */
	private void processResourceChanges() {

		if (changedResources == null)
			return;

		int size = changedResources.size();
		if (size <= 0)
			return;

		final PageDesignerModelContainer pdmc = pagedesigner.getModelContainer();

		// sort resources
		Sorter sorter = new Sorter() {
			public Object targetId(Object x) {
				ResourceChangeInfo info = (ResourceChangeInfo) x;
				IPath location = null;
				int kind = info.getKind();
				// A removal or a move is identified by its old resource and anything else by its
				// target. A plain move has no target, so its from resource must be used.
				if ((kind & REMOVED) != 0) {
					location = ModelManagerUtil.getLocation(info.getTarget());
				} else if ((kind & MOVED) != 0	&& (kind & UPDATED) != 0) {
					location = ModelManagerUtil.getLocation(info.getFrom());
				} else if ((kind & MOVED) != 0) {
					location = ModelManagerUtil.getLocation(info.getFrom());
				} else if ((kind & UPDATED) != 0) {
					location = ModelManagerUtil.getLocation(info.getTarget());
				}
				else if ((kind & ADDED) != 0){
					location = ModelManagerUtil.getLocation(info.getTarget());
				}
				if(location != null)
					return location.toString();
				return null;
			}

			public boolean compare(Object x, Object y) {
				if (x == y)
					return false;
				if (pdmc == null)
					return false;
				
				ResourceChangeInfo resX = (ResourceChangeInfo) x;
				Object targetX = targetId(resX);
				int kindX = resX.getKind();
				// A level of -1 means the location is not in the container's tree. If either level
				// is -1, only the kinds decide.
				int levelX = pdmc.findMyLevel(pdmc.getTopResID(), targetX, 0);

				ResourceChangeInfo resY = (ResourceChangeInfo) y;
				Object targetY = targetId(resY);
				int kindY = resY.getKind();
				int levelY = pdmc.findMyLevel(pdmc.getTopResID(), targetY, 0);

				if (levelX != -1 && levelY != -1) {
					if (levelX > levelY)
						return true;
					if (levelX < levelY)
						return false;
				}
				// If files are same level ...
				if ((kindX & REMOVED) != 0){
					return true;
				}
				if ((kindY & REMOVED) != 0){
					return false;
				}
				if ((kindX & MOVED) != 0 && (kindX & UPDATED) != 0){
					return true;
				}
				if ((kindY & MOVED) != 0 && (kindY & UPDATED) != 0){
					return false;
				}

				if ((kindX & MOVED) != 0){
					return true;
				}
				if ((kindY & MOVED) != 0){
					return false;
				}
				
				if ((kindX & UPDATED) != 0){
					return true;
				}
				if ((kindY & UPDATED) != 0){
					return false;
				}
				
				if ((kindX & ADDED) != 0){
					return true;
				}
				if ((kindY & ADDED) != 0){
					return false;
				}
				return false;
			}
		};

		// Sorted through an array and written back in place, so the enumeration below sees the
		// sorted order.
		ResourceChangeInfo[] changes = new ResourceChangeInfo[size];
		for (int i = 0; i < size; i++) {
			changes[i] = (ResourceChangeInfo) changedResources.get(i);
		}
		Object[] sorted = sorter.sort(changes);
		for (int i = 0; i < size; i++) {
			changedResources.set(i, sorted[i]);
		}

		IPath[] implicitCSSs = null;
		IDesignPage dp = pagedesigner.getDesignPage();
		if (dp != null)
			implicitCSSs = dp.getImplicitCSSFiles();

		// Check
		Enumeration e = changedResources.elements();
		while (e.hasMoreElements()) {
			ResourceChangeInfo changeInfo = (ResourceChangeInfo) e.nextElement();
			int kind = changeInfo.getKind();

			// Notify resources to PageDesignerModelContainer
			if (pdmc != null) {
				// When a handler is queued for a managed model, found skips every remaining check
				// for this record.
				boolean found = false;
				if ((kind & UPDATED) != 0 || (kind & MOVED) != 0
					|| (kind & REMOVED) != 0) {
						
		        	if ((kind & MOVED) != 0) {
		        		final IPath location = ModelManagerUtil.getLocation(changeInfo.getFrom());
	        			// Managed models are looked up by the location string of the old resource.
	        			if(pdmc.isManagedModel(location.toString()))  {
	        				final IPath toLocation = changeInfo.getToPath();
						Runnable runnable = new Runnable() {
		  		        		public void run() {
						        	handleMoved(location, toLocation);
						        }
						    };
						this.runAfterVisits.add(runnable);
	        				found = true;
	        				refreshPD = true;
	        			}
					}
		        	if ((kind & REMOVED) != 0) {
					    final IPath location = ModelManagerUtil.getLocation(changeInfo.getTarget());
	        			if(pdmc.isManagedModel(location.toString())){
						Runnable runnable = new Runnable() {
							public void run() {
								handleDeleted(location);
							}
						};
						this.runAfterVisits.add(runnable);
	        				found = true;
	        				refreshPD = true;
	        			}
		        	}


				    if ((kind & UPDATED) != 0 ) {
					    IPath location = null;
	        			// For a move with a content change, the old location decides whether the
	        			// model is managed, but the notification uses the new target's location.
	        			if((kind & MOVED) != 0)
	        				location = ModelManagerUtil.getLocation(changeInfo.getFrom());
	        			else
	        				location = ModelManagerUtil.getLocation(changeInfo.getTarget());
				        if(pdmc.isManagedModel(location.toString())){
							final IPath getLocation =  ModelManagerUtil.getLocation(changeInfo.getTarget());
							// A content change is broadcast only when it was not made by the
							// builder. refreshPD is OR-ed, so it is set only if the container
							// reports this location as updated.
							if (pdmc.isBroadcastContentChanges() && !pdmc.isChangedByBuilder(pagedesigner.getModel().getId())) {
								Runnable runnabletopdmc = new Runnable() {
									public void run() {
										handleContentChanged(getLocation);
									}
								};
								this.runAfterVisits.add(runnabletopdmc);
								found = true;
								refreshPD |= pdmc.isUpdated(getLocation);
							}
							else if(this.currentSerializingFileStamp != null){
								IFile currentSerializingFile = pdmc.getCurrentSerializingFile();
								if (currentSerializingFile != null) {
									// if the serialization did not overwrite the specified resource, notify the update.
									if (((IResource) currentSerializingFile).equals(changeInfo.getTarget())
									    && currentSerializingFile.getModificationStamp() != this.currentSerializingFileStamp.longValue()) {
									      final IPath getLoc = getLocation;
										Runnable runnableSave = new Runnable() {
											public void run() {
												if(null != pagedesigner)
													pagedesigner.handleContentReplaced(getLoc);
											}
										};
										this.runAfterVisits.add(runnableSave);
										found = true;
										refreshPD = true;
										this.currentSerializingFileStamp = null;
									}
								}
							}
				            
		        			}
					}
				    
				    if(found)
					    continue;
				} else if ((kind & ADDED) != 0 && this.currentSerializingFileStamp != null) {
					IFile currentSerializingFile = pdmc.getCurrentSerializingFile();
					// the serializing file was re-created with different contents
					if (currentSerializingFile != null
						&& ((IResource) currentSerializingFile).equals(changeInfo.getTarget())
						&& currentSerializingFile.getModificationStamp() != this.currentSerializingFileStamp.longValue()) {
						final IPath addedLocation = ModelManagerUtil.getLocation(changeInfo.getTarget());
						Runnable runnableAdded = new Runnable() {
							public void run() {
								if(null != pagedesigner)
									pagedesigner.handleContentReplaced(addedLocation);
							}
						};
						this.runAfterVisits.add(runnableAdded);
						refreshPD = true;
						this.currentSerializingFileStamp = null;
						continue;
					}
				}
			}
			
			// Notify resources to IBaseWebNature
			if (nature != null) {
				// Web.xml
				if (!refreshPD) {
					if (nature.isJ2EE()) {
						if ((kind & ADDED) != 0 || (kind & UPDATED) != 0
							 || (kind & REMOVED) != 0
							 || (kind & MOVED) != 0) {

							IResource eventTarget = null;

							if ((kind & MOVED) != 0)
								eventTarget = changeInfo.getTo();
							else
								eventTarget = changeInfo.getTarget();

							if (WebXmlUtil.isWebXml((J2EEWebNatureRuntime) nature, eventTarget.getFullPath()))
								refreshPD = true;
						}
					}
				}


				// Settings file
				if ((!refreshPD) || (!refreshCSS)) {
					if ((kind & ADDED) != 0 || (kind & UPDATED) != 0
						 || (kind & REMOVED) != 0
						 || (kind & MOVED) != 0) {

						IResource eventTarget = null;

						if ((kind & MOVED) != 0)
							eventTarget = changeInfo.getTo();
						else
							eventTarget = changeInfo.getTarget();

						if (eventTarget != null) {
							if (nature.getWebSettingsPath() != null
								 && nature.getWebSettingsPath().equals(eventTarget.getFullPath())) {
								refreshPD = true;
								refreshCSS = true;
							}
						}
					}
				}
			}

			// This test applies to all four kinds, so any record still unflagged sets refreshPD
			// unless its file type result is 24.
			if (!refreshPD) {
				if ((kind & ADDED) != 0 || (kind & UPDATED) != 0
					 || (kind & REMOVED) != 0
					 || (kind & MOVED) != 0) {

					IResource eventTarget = null;

					if ((kind & MOVED) != 0)
						eventTarget = changeInfo.getTo();
					else
						eventTarget = changeInfo.getTarget();

					if (eventTarget != null) {
						int whatKindOfImage = FileTypeUtil.whatKindOfImage(eventTarget.getFullPath());
						if (24 != whatKindOfImage)
							refreshPD = true;
					}
				}
			}

			// An added file, or a move destination, whose location the container has stored as a
			// file name also needs a page refresh.
			if (!refreshPD) {
				IPath eventTarget = null;
				if ((kind & ADDED) != 0) {
					eventTarget = changeInfo.getTarget().getLocation();
				} else if ((kind & MOVED) != 0) {
					eventTarget = changeInfo.getTo().getLocation();
				}

				if (eventTarget != null && pdmc != null) {
					if (pdmc.isStoredFileName(eventTarget.toString())) {
						refreshPD = true;
					}
				}
			}

			// Implicit CSS file
			if (implicitCSSs != null) {
				if ((kind & ADDED) != 0 || (kind & UPDATED) != 0
					 || (kind & REMOVED) != 0
					 || (kind & MOVED) != 0) {

					IResource eventTarget = null;

					if ((kind & MOVED) != 0)
						eventTarget = changeInfo.getTo();
					else
						eventTarget = changeInfo.getTarget();

					if (eventTarget != null) {
						for (int i = 0; i < implicitCSSs.length; i++) {

							IPath implicitCSS = implicitCSSs[i];
							IPath fullPath = eventTarget.getLocation();

							if (implicitCSS != null
								&& fullPath != null
								&& implicitCSS.equals(fullPath)) {
								if (!changedImplicitCSSFiles
									.contains(implicitCSS)) {
									changedImplicitCSSFiles
										.add(implicitCSS);
									refreshPD = true;
								}
							}
						}
					}
				}
			}

			// CSS editor reconciler.
			if ((!refreshCSS)
				&& pagedesigner.getEditorInput() != null) {
				IResource target = ((IFileEditorInput) (pagedesigner
					.getEditorInput())).getFile();
				// Records without ADDED or REMOVED that are not a plain UPDATED are moves, with or
				// without a content change.
				if ((kind & ADDED) == 0 && (kind & REMOVED) == 0 && kind != UPDATED) {
					IResource f, t;
					f = (changeInfo.getFrom());
					t = (changeInfo.getTo());
					if (f != null && t != null) {
						if ((!target.equals(f))
							|| (!target.equals(t)))
							refreshCSS = true;
					}
				} else {
					IResource t = (changeInfo.getTarget());
					if (t != null) {
						if (!target.equals(t)) {
							refreshCSS = true;
						}
					}
				}
			}

			// CSS reconciler.
			String extension;
			// The lower-cased extension is tested against the end of that identifier string; a
			// file that passes is queued for reload as a CSS sub-resource.
			if ((kind & UPDATED) != 0 && changeInfo.getTarget() != null && (extension = changeInfo.getTarget().getFileExtension()) != null
				&& extension.length() > 0) {
				extension = extension.toLowerCase(Locale.US);
				if ("com.ibm.sse.model.css.csssource".toLowerCase(Locale.US).endsWith(extension))
					subResources.add(changeInfo.getTarget());
			}
		}
	}
	/**
	 * Holds one file change. Additions, removals and updates carry a target. A move is keyed by
	 * its from and to paths, and its from and to resources are filled in as each half of the move
	 * is visited.
	 */
	class ResourceChangeInfo{
		private IResource target;
		private IResource from;
		private IPath fromPath;
		private IResource to;
		private IPath toPath;
		private int kind;

		public ResourceChangeInfo(IPath fromLocation, IPath toLocation, int kind) {
			super();
			fromPath = fromLocation;
			toPath = toLocation;
			this.kind = kind;
		}
		
		public ResourceChangeInfo(IResource target, int kind) {
			super();
			this.target = target;
			this.kind = kind;
		}

		public int getKind() {
			return kind;
		}

		public IResource getFrom() {
			return from;
		}

		public IResource getTarget() {
			return target;
		}

		public IResource getTo() {
			return to;
		}

		public void setFrom(IResource resource){
			this.from = resource;
		}
		
		public void setTo(IResource resource){
			this.to = resource;
		}
		
		/**
		 * Two records are equal when both their from and to paths match, or when they have the
		 * same non-null target. This lets Vector.indexOf find the move record built from the other
		 * half of a move.
		 */
		public boolean equals(Object o){
			if(this == o)
				return true;
			if(!(o instanceof ResourceChangeInfo))
				return false;
			IPath fromLocation = ((ResourceChangeInfo)o).getFromPath();
			IPath toLocation = ((ResourceChangeInfo)o).getToPath();
			
			if(fromLocation != null && toLocation != null
			    && fromLocation.equals(getFromPath()) && toLocation.equals(getToPath()))
			    return true;
			
			IResource thisTarget = ((ResourceChangeInfo)o).getTarget();
			
			if(thisTarget != null && thisTarget.equals(getTarget()))
			    return true;
			
			return false;
		}

		public IPath getFromPath() {
			return fromPath;
		}

		public IPath getToPath() {
			return toPath;
		}

		public void setKind(int i) {
			kind = i;
		}

		public void setTarget(IResource getTarget) {
			target = getTarget;
		}
	}

	/**
	 * A move appears in a delta twice: as ADDED with MOVED_FROM at the new path and as REMOVED
	 * with MOVED_TO at the old one. Both halves are merged into one MOVED record, whichever comes
	 * first.
	 */
	class ResourceDeltaVisitor implements IResourceDeltaVisitor {
		public ResourceDeltaVisitor() {
			super();
		}

		public boolean visit(IResourceDelta delta) {
			IResource resource = delta.getResource();
			// only files are tracked
			if (resource == null || resource.getType() != IResource.FILE)
				return true;
			int deltaKind = delta.getKind();
			int deltaFlags = delta.getFlags();

			switch (deltaKind) {
				case IResourceDelta.ADDED :
					if ((deltaFlags & IResourceDelta.MOVED_FROM) != 0) {
						IPath from = delta.getMovedFromPath();
						IPath to = resource.getFullPath();
						if(from != null){
							ResourceChangeInfo changeInfo = new ResourceChangeInfo(from, to, MOVED);
							// If the other half of the move was seen first, that record is reused,
							// so a move gives exactly one entry.
							int index = changedResources.indexOf(changeInfo);
							if(index == -1){
								changedResources.add(changeInfo);
							}
							else{
								changeInfo = (ResourceChangeInfo) changedResources.elementAt(index);
							}
							changeInfo.setTo(resource);
							// A content change that came with the move turns the record into
							// MOVED|UPDATED and sets its target to the new resource, which later
							// checks read.
							if((deltaFlags & IResourceDelta.CONTENT) != 0){
								changeInfo.setKind(changeInfo.getKind()|UPDATED);
								changeInfo.setTarget(resource);
								needModelManagerNotifier = true;
							}
						}
						break;
					}
					else{
						ResourceChangeInfo changeInfo = new ResourceChangeInfo(resource, ADDED);
						changedResources.add(changeInfo);
					}
					break;
				case IResourceDelta.REMOVED :
					if ((deltaFlags & IResourceDelta.MOVED_TO) != 0) {
						IPath from = resource.getFullPath();
						IPath to = delta.getMovedToPath();
						if(to != null){
							ResourceChangeInfo changeInfo = new ResourceChangeInfo(from, to, MOVED);
							int index = changedResources.indexOf(changeInfo);
							if(index == -1){
								changedResources.add(changeInfo);
							}
							else{
								changeInfo = (ResourceChangeInfo) changedResources.elementAt(index);
							}
							changeInfo.setFrom(resource);
						}
					}
					else{
						ResourceChangeInfo changeInfo = new ResourceChangeInfo(resource, REMOVED);
						changedResources.add(changeInfo);
					}
					// will be included in changes.
					needModelManagerNotifier = true;
					break;
				case IResourceDelta.CHANGED :
					// Only content or replaced changes are recorded; marker-only or other
					// flag-only changes are ignored.
					if (
						((deltaFlags & IResourceDelta.CONTENT) != 0
						|| (deltaFlags & IResourceDelta.REPLACED) != 0)) {

						ResourceChangeInfo changeInfo = new ResourceChangeInfo(resource, UPDATED);
						changedResources.add(changeInfo);
						// will be included in changes.
						needModelManagerNotifier = true;
						break;
					}
					break;
				default :
					break;
			}
			return true;
		}
	}
	
	/**
	 * Cache for the adapter class looked up by name in handleStyleRefresh; it is null until first
	 * use.
	 */
	static Class iStyleSheetAdapterClass;

	/**
	 * A missing class is rethrown as NoClassDefFoundError carrying the original message, so
	 * callers need no checked exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
