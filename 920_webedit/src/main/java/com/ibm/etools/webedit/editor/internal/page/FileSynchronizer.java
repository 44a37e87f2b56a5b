/*
 * Keeps an open page designer in step with workspace file changes by turning resource change
 * events into ordered work that runs later on the UI thread. A PRE_BUILD event only records the
 * modification stamp of the file being saved. Any other event is first turned into
 * ResourceChangeInfo records, either from a project about to close or be deleted or from a delta
 * walk. processResourceChanges sorts those records, queues runnables for the page designer and
 * sets the refresh flags. The finally block hands every queued runnable to the display in one
 * asynchronous batch. setPageDesigner must be called before events have any effect, and install
 * and uninstall add and remove the listener.
 */
package com.ibm.etools.webedit.editor.internal.page;

import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.css.edit.util.ImportRuleAndLinkTagCollector;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.editparts.style.GraphicalStyleSheetList;
import com.ibm.etools.webedit.editparts.style.LinkStyleStore;
import com.ibm.etools.webedit.editparts.style.LinkStyleStoreForLink;
import com.ibm.etools.webedit.links.util.ModuleUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponentFactory;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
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
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;
import org.eclipse.wst.css.core.internal.provisional.adapters.IStyleSheetAdapter;
import org.eclipse.wst.css.core.internal.provisional.contenttype.ContentTypeIdForCSS;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.CSSPathService;
import org.eclipse.wst.html.core.internal.htmlcss.LinkElementAdapter;
import org.eclipse.wst.html.core.internal.htmlcss.URLModelProvider;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.util.Sorter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.stylesheets.LinkStyle;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * Keeps the page designer in sync with changes to files in the workspace.
 * Changes to managed files are forwarded to the page designer, and changes to
 * CSS files refresh the style sheets of the managed models.
 */

public class FileSynchronizer implements IResourceChangeListener {

	/**
	 * Receives every notification; while it is null, resourceChanged ignores all events.
	 */
	private IPageDesigner pagedesigner = null;
	/**
	 * Set while changes are processed and read once per event to decide whether all views are
	 * refreshed; reset at the start and after use.
	 */
	private boolean refreshPD;
	/**
	 * Set when style sheets of the managed models must be reloaded; cleared with refreshPD.
	 */
	private boolean refreshCSS;
	/**
	 * Locations of the design page's implicit CSS files touched by the current event, each held
	 * once; passed to rebuildImplicitCSSFiles.
	 */
	private ArrayList changedImplicitCSSFiles;
	/**
	 * Updated files whose extension passes the CSS test in processResourceChanges.
	 */
	private Vector subResources;
	/**
	 * Ordered runnables built for one event; the list is copied, queued and then set to null.
	 */
	private Vector runAfterVisits;
	private IModelManager modelManager;
	/**
	 * Modification stamp of the file being saved, taken at PRE_BUILD and compared during the next
	 * event to tell whether the file changed after it was written; cleared when each non-PRE_BUILD
	 * event ends.
	 */
	private Long currentSerializingFileStamp;
	/**
	 * UI work queued by runInUIThread; nothing in it runs until frushRunnable is called.
	 */
	private List runnables;
	
	/**
	 * Kinds are bit flags and can be combined, so a file moved with new content carries MOVED |
	 * UPDATED, which is 1 | 8 = 9.
	 */
	private static int MOVED = 1;
	private static int ADDED = 2;
	private static int REMOVED = 4;
	private static int UPDATED = 8;
	/**
	 * Rebuilt for every event and set to null in the finally block.
	 */
	private Vector changedResources;	// of ResourceChangeInfo describing the changed files
	/**
	 * Set when file contents change, a file is removed, or either half of a move arrives; it
	 * brackets the per-file runnables with modelsAboutToBeChanged and modelsChanged calls.
	 */
	private boolean needModelManagerNotifier;

	/**
	 * One changed file. Added, removed and updated files are keyed by their resource. Moves are
	 * keyed by source and destination path, and the two resources are filled in as the two halves
	 * of the move delta arrive.
	 */
	class ResourceChangeInfo {
		
		private int kind;
		private IResource target;
		private IPath targetLocation = null;
		private IResource from;
		private IPath fromPath;
		private IResource to;
		private IPath toPath;
		
		public ResourceChangeInfo(IPath fromPath, IPath toPath, int kind) {
			this.fromPath = fromPath;
			this.toPath = toPath;
			this.kind = kind;
		}
		
		public ResourceChangeInfo(IResource target, int kind) {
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
		
		public IPath getTargetLocation() {
			// Location is computed on the first call and cached, so later changes to the target
			// are not reflected.
			if (targetLocation != null)
				return targetLocation;
			
			targetLocation = ModelManagerUtil.getLocation(getTarget());
			return targetLocation;
		}
		
		public IResource getTo() {
			return to;
		}
		
		public void setFrom(IResource from) {
			this.from = from;
		}
		
		public void setTo(IResource to) {
			this.to = to;
		}
		
		/**
		 * Two records are equal when the argument's move paths are set and both match, or when the
		 * argument's target equals this target. Vector.indexOf relies on this to merge the two
		 * halves of one move into a single record.
		 */
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof ResourceChangeInfo)) {
				return false;
			}
			
			ResourceChangeInfo rci = (ResourceChangeInfo)obj;
			
			// check the moved paths first
			IPath rciFromPath = rci.getFromPath();
			IPath rciToPath = rci.getToPath();
			if (rciFromPath != null && rciToPath != null && rciFromPath.equals(getFromPath()) && rciToPath.equals(getToPath())) {
				return true;
			}
			
			// check a target
			IResource rciTarget = rci.getTarget();
			if (rciTarget != null && rciTarget.equals(getTarget())) {
				return true;
			}
			
			return false;
		}
		
		public IPath getFromPath() {
			return fromPath;
		}
		
		public IPath getToPath() {
			return toPath;
		}
		
		public void setKind(int kind) {
			this.kind = kind;
		}
		
		public void setTarget(IResource target) {
			this.target = target;
		}
	}
	
	/**
	 * Used for PRE_CLOSE and PRE_DELETE events: every file in the project is recorded as REMOVED,
	 * and returning true lets the walk go down into folders.
	 */
	class ProjectDeletionResourceVisitor implements IResourceVisitor {
		/**
		 * @see org.eclipse.core.resources.IResourceVisitor#visit
		 */
		public boolean visit(IResource resource) {
			if (resource != null && resource.getType() == IResource.FILE) {
				ResourceChangeInfo rci = new ResourceChangeInfo(resource, REMOVED);
				changedResources.add(rci);
			}
			return true;
		}
	}
	
	
	/**
	 * Records only file deltas; folders and projects return true so their children are still
	 * visited.
	 */
	class ResourceDeltaVisitor implements IResourceDeltaVisitor {

		/**
		 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(IResourceDelta)
		 */
		public boolean visit(IResourceDelta subdelta) {
			IResource resource = subdelta.getResource();
			if (resource != null && resource.getType() == IResource.FILE) {
				int kind = subdelta.getKind();
				int flag = subdelta.getFlags();

				switch (kind) {
					case IResourceDelta.ADDED:
						// Destination half of a move. Moving /p/a.html to /p/b.html gives a
						// REMOVED delta with MOVED_TO and an ADDED delta with MOVED_FROM;
						// whichever comes first creates the MOVED record, and the other finds it
						// through indexOf and fills in its resource.
						if ((flag & IResourceDelta.MOVED_FROM) != 0) {
							IPath fromPath = subdelta.getMovedFromPath();
							IPath toPath = resource.getFullPath();
							if (fromPath != null) {
								ResourceChangeInfo rci = new ResourceChangeInfo(fromPath, toPath, MOVED);
								int index = changedResources.indexOf(rci);
								if (index == -1) {
									changedResources.add(rci);
								}
								else {
									rci = (ResourceChangeInfo)changedResources.elementAt(index);
								}
								rci.setTo(resource);
								// Content changed during the move: the kind becomes 9 and the
								// target becomes the new file, so update handling later reads the
								// new location.
								if ((flag & IResourceDelta.CONTENT) != 0) {
									rci.setKind(rci.getKind() | UPDATED);
									rci.setTarget(resource);
									needModelManagerNotifier = true;
								}
							}
							
						}
						else {
							ResourceChangeInfo rci = new ResourceChangeInfo(resource, ADDED);
							changedResources.add(rci);
						}
						break;
					case IResourceDelta.CHANGED:
						// Only content or encoding changes count; other flags on a CHANGED delta
						// produce no record.
						if ((flag & IResourceDelta.CONTENT) != 0 ||
							(flag & IResourceDelta.ENCODING) != 0) {
							ResourceChangeInfo rci = new ResourceChangeInfo(resource, UPDATED);
							changedResources.add(rci);
							needModelManagerNotifier = true;
						}
						break;
					case IResourceDelta.REMOVED:
						// Source half of a move, keyed the same way as the destination half so
						// both halves meet in one record.
						if ((flag & IResourceDelta.MOVED_TO) != 0) {
							IPath fromPath = resource.getFullPath();
							IPath toPath = subdelta.getMovedToPath();
							if (toPath != null) {
								ResourceChangeInfo rci = new ResourceChangeInfo(fromPath, toPath, MOVED);
								int index = changedResources.indexOf(rci);
								if (index == -1) {
									changedResources.add(rci);
								}
								else {
									rci = (ResourceChangeInfo)changedResources.elementAt(index);
								}
								rci.setFrom(resource);
							}
						}
						else {
							ResourceChangeInfo rci = new ResourceChangeInfo(resource, REMOVED);
							changedResources.add(rci);
						}
						// Reached for plain removals and for the source half of a move.
						needModelManagerNotifier = true;
						break;
				}
			}
			return true;
		}
	}
	
	
	/**
	 * @return the modelManager
	 */
	protected IModelManager getModelManager() {
		if (modelManager == null) {
			modelManager = StructuredModelManager.getModelManager();
		}
		return modelManager;
	}

	/**
	 * Forwards the replacement when there is no container, or when the container broadcasts
	 * content changes and reports the path as updated; in every other case the call does nothing.
	 */
	protected void handleContentChanged(IPath path) {
        // only replace the content when changes are broadcast and the path has been updated
        if (pagedesigner != null) {
        	PageDesignerModelContainer pdmc = pagedesigner.getModelContainer();
        	if (pdmc != null && !(pdmc.isBroadcastContentChanges() && pdmc.isUpdated(path))) {
                return;
            }
            
			pagedesigner.handleContentReplaced(path);	
        }
		
	}
	
	protected void handleDeleted(IPath path) {
		if (pagedesigner != null) {
			pagedesigner.handleDeleted(path);
		}
	}
	
	protected void handleMoved(IPath oldPath, IPath newPath) {
		if (pagedesigner != null) {
			pagedesigner.handleMoved(oldPath, newPath);
		}
	}

	protected void handleStyleRefresh() {
		if (pagedesigner == null) {
			return;
		}
		
		PageDesignerModelContainer container = pagedesigner.getModelContainer();
		if (container == null) {
			return;
		}
		
		Iterator it = container.getManagedModels().iterator();
		IDOMModel model;
		DocumentStyleHTML stylecontainer;
		ImportRuleAndLinkTagCollector trav = new ImportRuleAndLinkTagCollector();
		while (it.hasNext()) {
			model = (IDOMModel)it.next();
			stylecontainer = pagedesigner.getStyleContainerProvider().getStyleContainer(model);
			
			// The collector is reused for every model; trav.reset below clears it so one model's
			// nodes are not handled again for the next model.
			trav.apply(stylecontainer);
			Node[] nodes = trav.getNodes();
			
			for (int i = 0; i < nodes.length; i++) {
				if (nodes[i] != null) {
					ICSSStyleSheet sheet = (ICSSStyleSheet)((LinkStyle)nodes[i]).getSheet();
					LinkElementAdapter adapter = (LinkElementAdapter)((INodeNotifier)nodes[i]).getAdapterFor(IStyleSheetAdapter.class);
					
					// get resolvedPath
					String absURL = URLModelProvider.resolveURI(model, ((Element)nodes[i]).getAttribute("href"), true);
					IFile cssFile = absURL != null ? CSSPathService.location2File(absURL) : null;
					
					if (cssFile != null) {
						if (sheet != null) {
							ICSSModel cssModel = sheet.getModel();
							IFile cssFile2 = CSSPathService.location2File(ModelManagerUtil.getBaseLocation(cssModel));
							
							// Same file still behind the loaded model: recomputing the stamp lets
							// the model catch up with the disk without a reload.
							if (cssFile.equals(cssFile2) && cssFile.exists()) {
								cssModel.getSynchronizationStamp();
								cssModel.computeModificationStamp(cssFile);
							}
							else {
								adapter.refreshSheet();
							}
						}
						else if (cssFile.exists()) {
							adapter.refreshSheet();
						}
					}
				}
			}
			
			ICSSImportRule[] rules = trav.getRules();
			for (int i = 0; i < rules.length; i++) {
				if (rules[i] != null) {
					ICSSModel refModel = (ICSSModel)rules[i].getOwnerDocument().getModel();
					
					// get resolvedPath
					IStructuredModel baseModel = null;
					// An external sheet is handled only when it is the very instance the model
					// manager holds for its document. getExistingModelForRead adds a read
					// reference, which releaseFromRead gives back at once. An embedded sheet
					// resolves its href against the HTML model that owns it.
					if (refModel.getStyleSheetType() == ICSSModel.EXTERNAL) {
						IStructuredModel mgdModel = refModel.getModelManager().getExistingModelForRead(refModel.getStructuredDocument());
						if (mgdModel != null)
							mgdModel.releaseFromRead();
						if (refModel != mgdModel) {
							continue;
						}
						baseModel = refModel;
					}
					else {
						baseModel = ((IDOMNode)refModel.getOwnerDOMNode()).getModel();
					}
					String absURL = URLModelProvider.resolveURI(baseModel, rules[i].getHref(), true);
					IFile subCssFile = absURL != null ? CSSPathService.location2File(absURL) : null;
					
					if (subCssFile != null) {
						if (rules[i].getStyleSheet() != null) {
							ICSSModel subModel = ((ICSSStyleSheet)rules[i].getStyleSheet()).getModel();
							IFile subCssFile2 = CSSPathService.location2File(ModelManagerUtil.getBaseLocation(subModel));
							
							if (subCssFile.equals(subCssFile2) && subCssFile.exists()) {
								subModel.getSynchronizationStamp();
								subModel.computeModificationStamp(subCssFile);
							}
							else {
								rules[i].refreshStyleSheet();
							}
						}
						else if (subCssFile.exists()) {
							rules[i].refreshStyleSheet();
						}
					}
				}
			}
			trav.reset();
			
			// refresh all link styles
			StyleSheetList ssList = stylecontainer.getStyleSheets();
			if (ssList instanceof GraphicalStyleSheetList) {
				
				int len = ((GraphicalStyleSheetList)ssList).getLength();
				int i = 0;
				LinkStyleStore store;
				
				for (i = 0; i < len; i++) {
					store = ((GraphicalStyleSheetList)ssList).getRawOwner(i);
					if ((Object)store instanceof LinkStyleStoreForLink) {
						LinkStyleStoreForLink linkStore = (LinkStyleStoreForLink)(Object)store;
						ICSSStyleSheet sheet = (ICSSStyleSheet)linkStore.getSheet();
						String fileName = linkStore.calculateResFileName();
						IFile cssFile = fileName != null ? CSSPathService.location2File(fileName) : null;
						
						if (cssFile != null) {
							// A store that is not broken has a sheet, so its model is compared the
							// same way as above; a broken store is refreshed once its file exists.
							if (!linkStore.isBroken()) {
								ICSSModel cssModel = sheet.getModel();
								IFile cssFile2 = CSSPathService.location2File(ModelManagerUtil.getBaseLocation(cssModel));
								
								if (cssFile.equals(cssFile2) && cssFile.exists()) {
									cssModel.getSynchronizationStamp();
									cssModel.computeModificationStamp(cssFile);
								}
								else {
									linkStore.refresh();
								}
							}
							else if (cssFile.exists()) {
								linkStore.refresh();
							}
						}
					}
				}
			}
		}
	}

	/*
	 * Brings in the listener
	 */
	public void install() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, 
			IResourceChangeEvent.PRE_BUILD |
			IResourceChangeEvent.PRE_CLOSE | 
			IResourceChangeEvent.PRE_DELETE |
			IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * Does whatever needs to be done to handle editorInput / file synchronization.
	 * 
	 * @param event The event which was just modified
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		if (pagedesigner == null)
			return;
		// PRE_BUILD returns before the try block, so it neither resets the per-event fields nor
		// flushes queued runnables.
		if (event.getType() == IResourceChangeEvent.PRE_BUILD) {
			handlePreBuild(event);
			return;
		}
		try {
			// prepare
			refreshPD = false;
			refreshCSS = false;
			subResources = new Vector();
			runAfterVisits = new Vector();
			changedImplicitCSSFiles = new ArrayList();
			changedResources = new Vector();
			needModelManagerNotifier = false;
			
			// gather all changes
			if (event.getType() == IResourceChangeEvent.PRE_CLOSE || event.getType() == IResourceChangeEvent.PRE_DELETE) {
				IResource project = event.getResource();
				if (project != null) {
					project.accept(new ProjectDeletionResourceVisitor());
				}
			}
			else {
				IResourceDelta delta = event.getDelta();
				if (delta != null) {
					delta.accept(new ResourceDeltaVisitor());
				}
			}
			
			final PageDesignerModelContainer pdmc = pagedesigner.getModelContainer();
			
			// notify model manager
			if (needModelManagerNotifier) {
				runAfterVisits.add(new Runnable() {
					public void run() {
						if (pdmc != null) {
							pdmc.modelsAboutToBeChanged();
						}
					}
				});
			}
			
			// process the changes -> create runable sets
			processResourceChanges();
			
			// notify model manager
			if (needModelManagerNotifier) {
				runAfterVisits.add(new Runnable() {
					public void run() {
						if (pdmc != null) {
							pdmc.modelsChanged();
							pdmc.clearChangedModels();
						}
					}
				});
			}
			
			// do all the actions
			if (runAfterVisits != null && runAfterVisits.size() > 0) {
				// The clone keeps the queued list after runAfterVisits is set to null.
				final Vector runNow = (Vector)runAfterVisits.clone();
				runInUIThread(new Runnable() {
					public void run() {
						if (runNow != null && runNow.size() > 0 ) {
							Iterator it = runNow.iterator();
							while (it.hasNext()) {
								((Runnable)it.next()).run();
							}
						}
					}
				});
				runAfterVisits = null;
			}

			// Copied into locals so the runnable keeps this event's values after the fields are
			// cleared.
			boolean doRefreshPD = refreshPD; 
			boolean doRefreshCSS = refreshCSS;
			refreshPD = false;
			refreshCSS = false;
			if (doRefreshPD || doRefreshCSS) {
				final IDesignPage designPage = pagedesigner.getDesignPage();
				final IPath[] implicitCssFiles;
				// Implicit CSS files are passed only when a design page exists, because the
				// runnable calls that page.
				if (changedImplicitCSSFiles != null && changedImplicitCSSFiles.size() > 0 && designPage != null) {
					implicitCssFiles = (IPath[])changedImplicitCSSFiles.toArray(new IPath[changedImplicitCSSFiles.size()]);
				}
				else {
					implicitCssFiles = null;
				}
				
				// Inside the runnable, implicit CSS files are rebuilt first, then style sheets are
				// refreshed, and all views are refreshed last.
				runInUIThread(new Runnable() {
					public void run() {
						if (implicitCssFiles != null && implicitCssFiles.length > 0) {
							designPage.rebuildImplicitCSSFiles(implicitCssFiles);
						}
						if (doRefreshCSS) {
							// update all CSS files
							handleStyleRefresh();
						}
						if (doRefreshPD) {
							// refresh all views
							if (designPage != null) {
								pdmc.handleRefeshAllViews();
							}
						}
					}
				});
				changedImplicitCSSFiles = null;
			}
			if (subResources.size() > 0) {
				final IResource[] subRes = new IResource[subResources.size()];
				subResources.toArray(subRes);
				runInUIThread(new Runnable() {
					public void run() {
					}
				});
				subResources = null;
			}
		}
		catch (CoreException e) {
			Logger.log(e.getStatus());
		}
		finally {
			// cleanup
			changedResources = null;
			needModelManagerNotifier = false;
			currentSerializingFileStamp = null;
			
			frushRunnable();
		}
	}
	
	/**
	 * When the container is writing a file and that file appears in the pre-build delta, its
	 * current stamp is stored. If the stamp is 100 here and the file reports 101 during the
	 * following event, something rewrote it after the save and the page is reloaded.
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
		
		IFile savingFile = pdmc.getCurrentSerializingFile();
	
		if (savingFile != null) {
			IPath savingFilePath = savingFile.getFullPath();
			IResourceDelta savingFileDelta = delta.findMember(savingFilePath);
			
			if (savingFileDelta == null)
				return;
			
			currentSerializingFileStamp = new Long(savingFile.getModificationStamp());
		}
	}
	
	public void setPageDesigner(IPageDesigner pagedesigner) {
		this.pagedesigner = pagedesigner;
	}
	
	/*
	 * Takes the listener out
	 */
	public void uninstall() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
	}

	/**
	 * Only queues the runnable; it runs when frushRunnable sends the batch to the display.
	 */
	protected void runInUIThread(Runnable runnable) {
		
		if (runnables == null) {
			runnables = new ArrayList();
		}
		
		runnables.add(runnable);
	}
	
	/**
	 * The queue is copied and cleared before asyncExec, so anything queued later goes into a
	 * separate batch. The copied runnables run in queue order inside a single call on the display
	 * thread.
	 */
	protected void frushRunnable() {
		
		if (runnables == null)
			return;
		
		final Runnable[] runnableArray = (Runnable[])runnables.toArray(new Runnable[runnables.size()]);

		runnables.clear();
		
		PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
			public void run() {
				for (int i = 0; i < runnableArray.length; i++) {
					runnableArray[i].run();
				}
			}
		});
	}
	
	// process update, move, remove, and add
	private void processResourceChanges() {
		if (changedResources == null)
			return;
		
		int changedCount = changedResources.size();
		if (changedCount <= 0)
			return;
		
		final PageDesignerModelContainer pdmc = pagedesigner.getModelContainer();
		
		Sorter sorter = new Sorter() {
			// Location string of the file a record refers to; moves use their source file, and the
			// container looks up the record's level by this key.
			public Object targetId(ResourceChangeInfo rci) {
				int kind = rci.getKind();
				IPath path = null;
				if ((kind & REMOVED) != 0) {
					path = rci.getTargetLocation();
				}
				else if ((kind & MOVED) != 0 && (kind & UPDATED) != 0) {
					path = ModelManagerUtil.getLocation(rci.getFrom());
				}
				else if ((kind & MOVED) != 0) {
					path = ModelManagerUtil.getLocation(rci.getFrom());
				}
				else if ((kind & UPDATED) != 0) {
					path = rci.getTargetLocation();
				}
				else if ((kind & ADDED) != 0) {
					path = rci.getTargetLocation();
				}
				return path != null ? path.toString() : null;
			}
			// Reports whether obj1 ranks above obj2. A higher container level decides first. When
			// the levels are equal or either is -1, kind decides in this order: REMOVED, then
			// MOVED|UPDATED, MOVED, UPDATED and ADDED. For example, a removal and an addition at
			// the same level give true.
			public boolean compare(Object obj1, Object obj2) {
				// return true if obj1 has responsibility to obj2
				if (obj1 == obj2)
					return false;
				
				if (pdmc == null)
					return false;
				
				ResourceChangeInfo rci = (ResourceChangeInfo)obj1;
				Object id = targetId(rci);
				int kind = rci.getKind();
				// A level of -1 means the id was not found under the container's top resource, and
				// kind alone then decides.
				int level = pdmc.findMyLevel(pdmc.getTopResID(), id, 0);
				
				ResourceChangeInfo rci2 = (ResourceChangeInfo)obj2;
				Object id2 = targetId(rci2);
				int kind2 = rci2.getKind();
				int level2 = pdmc.findMyLevel(pdmc.getTopResID(), id2, 0);
				
				if (level != -1 && level2 != -1) {
					if (level > level2)
						return true;
					else if (level < level2)
						return false;
				}
				
				// if levels are same, consider kinds
				if ((kind & REMOVED) != 0)
					return true;
				else if ((kind2 & REMOVED) != 0)
					return false;
				else if ((kind & MOVED) != 0 && (kind & UPDATED) != 0)
					return true;
				else if ((kind2 & MOVED) != 0 && (kind2 & UPDATED) != 0)
					return false;
				else if ((kind & MOVED) != 0)
					return true;
				else if ((kind2 & MOVED) != 0)
					return false;
				else if ((kind & UPDATED) != 0)
					return true;
				else if ((kind2 & UPDATED) != 0)
					return false;
				else if ((kind & ADDED) != 0)
					return true;
				else if ((kind2 & ADDED) != 0)
					return false;
				return false;
			}
		};
		// The sorter works on an array, so the sorted records are written back into the Vector in
		// place.
		ResourceChangeInfo[] originalResInfo = new ResourceChangeInfo[changedCount];
		for (int i = 0; i < changedCount; i++) {
			originalResInfo[i] = (ResourceChangeInfo)changedResources.get(i);
		}
		Object[] sortedObjes = sorter.sort(originalResInfo);
		for (int i = 0; i < changedCount; i++) {
			changedResources.set(i, sortedObjes[i]);
		}
		
		// build structures for runnable
		IPath[] implicitCSSFiles = null;
		// Read once before the loop and matched against every record.
		IDesignPage designPage = pagedesigner.getDesignPage();
		if (designPage != null) {
			implicitCSSFiles = designPage.getImplicitCSSFiles();
		}
		
		for (Enumeration enumeration = changedResources.elements(); enumeration.hasMoreElements();) {
			if (runAfterVisits == null) {
				runAfterVisits = new Vector();
			}
			
			ResourceChangeInfo rci = (ResourceChangeInfo)enumeration.nextElement();
			int kind = rci.getKind();
			if (pdmc != null) {
				
				// moved, removed or updated files
				if ((kind & MOVED) != 0 || (kind & REMOVED) != 0 || (kind & UPDATED) != 0) {
					boolean needContinue = false;
					
					if ((kind & REMOVED) != 0 && rci.getTarget() instanceof IFile) {
						Object modelId = ModelManagerUtil.calculateModelId((IFile)rci.getTarget());
						if (pdmc.isManagedModel(modelId)) {
							final IPath path = rci.getTarget().getLocation();
							Runnable runnable = new Runnable() {
								public void run() {
									handleDeleted(path);
								}
							};
							runAfterVisits.add(runnable);
							needContinue = true;
							// update page designer
							refreshPD = true;
						}
					}
					
					if ((kind & MOVED) != 0 && rci.getFrom() instanceof IFile) {
						Object modelId = ModelManagerUtil.calculateModelId((IFile)rci.getFrom());
						if (pdmc.isManagedModel(modelId)) {
							final IPath oldPath = rci.getFromPath();
							final IPath newPath = rci.getToPath();
							Runnable runnable = new Runnable() {
								public void run() {
									handleMoved(oldPath, newPath);
								}
							};
							runAfterVisits.add(runnable);
							needContinue = true;
							// update page designer
							refreshPD = true;
						}
					}
					
					// For MOVED|UPDATED the model id comes from the source file, the id the
					// container knows, while the path comes from the new target set by the
					// visitor.
					if ((kind & UPDATED) != 0) {
						Object modelId = null;
						if ((kind & MOVED) != 0) {
							if (rci.getFrom() instanceof IFile) {
								modelId = ModelManagerUtil.calculateModelId((IFile)rci.getFrom());
							}
						}
						else if (rci.getTarget() instanceof IFile) {
							modelId = ModelManagerUtil.calculateModelId((IFile)rci.getTarget());
						}
						if (modelId != null && pdmc.isManagedModel(modelId)) {
							final IPath path = rci.getTargetLocation();
							// Changes are broadcast unless a builder changed the editor's own
							// model. Otherwise, during a save, the page is reloaded only when the
							// saved file's stamp differs from the one stored at PRE_BUILD.
							// Clearing the stamp limits this to one reload per event.
							if (pdmc.isBroadcastContentChanges() && !pdmc.isChangedByBuilder(pdmc.getCorrespondingModelId(pagedesigner.getModel()))) {
								Runnable runnable = new Runnable() {
									public void run() {
										handleContentChanged(path);
									}
								};
								runAfterVisits.add(runnable);
								needContinue = true;
								// update page designer
								refreshPD |= pdmc.isUpdated(path);
							}
							else if (currentSerializingFileStamp != null) {
								// save was done right now
								IFile serializedFile = pdmc.getCurrentSerializingFile();
								if (serializedFile != null && serializedFile.equals(rci.getTarget()) && serializedFile.getModificationStamp() != currentSerializingFileStamp.longValue()) {
									final IPath targetPath = path;
									Runnable runnable = new Runnable() {
										public void run() {
											if (pagedesigner != null) {
												pagedesigner.handleContentReplaced(targetPath);
											}
										}
									};
									runAfterVisits.add(runnable);
									needContinue = true;
									// update page designer
									refreshPD = true;
									currentSerializingFileStamp = null;
								}
							}
						}
					}
					
					if (needContinue) {
						continue;
					}
				}
				else if ((kind & ADDED) != 0 && currentSerializingFileStamp != null) {
					// the file being saved was added
					IFile serializedFile = pdmc.getCurrentSerializingFile();
					if (serializedFile != null && serializedFile.equals(rci.getTarget()) && serializedFile.getModificationStamp() != currentSerializingFileStamp.longValue()) {
						final IPath targetPath = rci.getTargetLocation();
						Runnable runnable = new Runnable() {
							public void run() {
								if (pagedesigner != null) {
									pagedesigner.handleContentReplaced(targetPath);
								}
							}
						};
						runAfterVisits.add(runnable);
						// update page designer
						refreshPD = true;
						currentSerializingFileStamp = null;
						continue;
					}
				}
			}
			
			// if already refreshPD is true, this does not need to continue saving resource delta
			if (!refreshPD && ((kind & ADDED) != 0 || (kind & UPDATED) != 0 || (kind & REMOVED) != 0 || (kind & MOVED) != 0)) {
				// A move is judged by its destination resource.
				IResource resource = (kind & MOVED) != 0 ? rci.getTo() : rci.getTarget();
				if (resource != null) {
					IProject project = resource.getProject();
					if (ModuleUtil.isDynamicWeb(project)) {
						WebComponentFactory webCompFactory = new WebComponentFactory();

						refreshPD = webCompFactory.getWebXmlReader(resource);
					}
				}
			}
			
			// if already refreshPD and refreshCSS is true, this does not need to continue saving resource delta
			if ((!refreshPD || !refreshCSS) && ((kind & ADDED) != 0 || (kind & UPDATED) != 0 || (kind & REMOVED) != 0 || (kind & MOVED) != 0)) {
				IResource resource = (kind & MOVED) != 0 ? rci.getTo() : rci.getTarget();
				if (resource != null && resource instanceof IFile) {
					IProject project = resource.getProject();
					IFile wtpmodule = project != null ? project.getFile(IModuleConstants.WTPMODULE_FILE_PATH) : null;
					// A change to the project's WTP module file refreshes both the views and the
					// style sheets.
					if (wtpmodule != null && resource.getFullPath().equals(wtpmodule.getFullPath())) {
						refreshPD = true;
						refreshCSS = true;
					}
				}
			}
			
			if (!refreshPD && !refreshPD && designPage != null && ((kind & ADDED) != 0 || (kind & UPDATED) != 0 || (kind & REMOVED) != 0 || (kind & MOVED) != 0)) {
				IResource resource = (kind & MOVED) != 0 ? rci.getTo() : rci.getTarget();
				// A nonzero image kind marks an image file; the views are refreshed only if the
				// design page shows that image.
				if (resource != null && FileTypeUtil.whatKindOfImage(resource.getFullPath()) != 0) {
					if (designPage.showsThisImage(resource)) {
						refreshPD = true;
					}
				}
			}
			
			if (!refreshPD) {
				IPath deltaPath = null;
				// Only additions and move destinations are looked up among the container's linked
				// file names; a match refreshes the views.
				if ((kind & ADDED) != 0) {
					deltaPath = rci.getTarget().getLocation();
				}
				else if ((kind & MOVED) != 0 && rci.getTo() != null) {
					deltaPath = rci.getTo().getLocation();
				}
				if (deltaPath != null && pdmc != null && pdmc.isLinkedFileName(deltaPath.toString())) {
					refreshPD = true;
				}
			}
			
			if (implicitCSSFiles != null && ((kind & ADDED) != 0 || (kind & UPDATED) != 0 || (kind & REMOVED) != 0 || (kind & MOVED) != 0)) {
				IResource resource = (kind & MOVED) != 0 ? rci.getTo() : rci.getTarget();
				if (resource != null) {
					for (int i = 0; i < implicitCSSFiles.length; i++) {
						IPath cssFile = implicitCSSFiles[i];
						IPath targetFile = resource.getLocation();
						// Matched by location against the design page's implicit CSS files; each
						// match is recorded once and forces a view refresh.
						if (cssFile != null && targetFile != null && cssFile.equals(targetFile) && changedImplicitCSSFiles != null && !changedImplicitCSSFiles.contains(cssFile)) {
							changedImplicitCSSFiles.add(cssFile);
							refreshPD = true;
						}
					}
				}
			}
			
			// if already refreshCSS is true, this does not need to continue saving resource delta
			if (!refreshCSS && pagedesigner.getEditorInput() != null) {
				IFile file = (IFile)pagedesigner.getEditorInput().getAdapter(IFile.class);
				// Kinds 1 and 9 take the move branch: the style sheets are refreshed unless both
				// ends of the move are the editor's own file. Kinds 2, 4 and 8 take the else
				// branch: any target other than the editor's file sets refreshCSS.
				if ((kind & ADDED) == 0 && (kind & REMOVED) == 0 && kind != UPDATED) {	// MOVED kinds
					IResource fromResource = rci.getFrom();
					IResource toResource = rci.getTo();
					if (fromResource != null && toResource != null && (!file.equals(fromResource) || !file.equals(toResource))) {
						refreshCSS = true;
					}
				}
				else {
					IResource resource = rci.getTarget();
					if (resource != null && !file.equals(resource)) {
						refreshCSS = true;
					}
				}
			}
			
			// collect new or changed resource and handle them later
			if ((kind & UPDATED) != 0) {
				IResource resource = rci.getTarget();
				if (resource != null) {
					String extension = resource.getFileExtension();
					// The lower-cased extension is compared with the end of the lower-cased CSS
					// content type id, using Locale.US so the result does not depend on the user's
					// locale.
					if (extension != null && extension.length() > 0 && ContentTypeIdForCSS.ContentTypeID_CSS.toLowerCase(Locale.US).endsWith(extension.toLowerCase(Locale.US))) {
						if (subResources == null) {
							subResources = new Vector();
						}
						subResources.add(resource);
					}
				}
			}
		}
	}
}
