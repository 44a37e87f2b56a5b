/*
 * Watches workspace resource changes for the files open in the page designer and turns them into
 * model updates and view refreshes on the UI thread. On PRE_BUILD it records the modification
 * stamp of the file being serialized. On POST_CHANGE a ResourceDeltaVisitor gathers file
 * additions, removals, moves and content changes into ResourceChangeInfo records, and a move's two
 * delta halves are merged into one record. processResourceChanges sorts these records with
 * ResourceChangeSorter, queues handler runnables, and sets refreshPD, refreshCSS and subResources.
 * resourceChanged then posts those runnables through Display.asyncExec. All per-event fields are
 * reset at the start of each POST_CHANGE and cleared again when it ends.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.css.edit.util.ImportRuleAndLinkTagCollector;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.viewer.utils.FileTypeUtil;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.sed.css.model.ICSSImportRule;
import com.ibm.sed.css.model.ICSSNode;
import com.ibm.sed.css.model.ICSSStyleSheet;
import com.ibm.sed.css.util.CSSPathService;
import com.ibm.sed.edit.nls.ResourceHandler;
import com.ibm.sed.exceptions.ResourceInUse;
import com.ibm.sed.exceptions.SourceEditingRuntimeException;
import com.ibm.sed.model.ModelManager;
import com.ibm.sed.model.ModelManagerImpl;
import com.ibm.sed.model.ModelManagerPlugin;
import com.ibm.sed.model.Notifier;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.URLModelProvider;
import com.ibm.sed.model.html.css.LinkElementAdapter;
import com.ibm.sed.model.html.css.StyleSheetAdapter;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.util.Assert;
import com.ibm.sed.util.ProjectResolver;
import com.ibm.sed.util.Sorter;
import com.ibm.sed.util.URIResolver;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSImportRule;
import org.w3c.dom.stylesheets.LinkStyle;

/**
 * Listens to workspace resource changes to know what files have
 * changed and need to be refreshed w/in the pagedesigner
 */
public class FileSynchronizer implements IResourceChangeListener {
	/**
	 * While this is null, resourceChanged ignores every event, so setPageDesigner must be called
	 * before any changes are handled.
	 */
	private IPageDesigner pagedesigner = null;
	private IBaseWebNature nature = null;
	/**
	 * Set while the changes of one event are processed, then copied into final locals and reset at
	 * the end of resourceChanged.
	 */
	private boolean refreshPD, refreshCSS;// rebuild view
	private Vector subResources;
	/**
	 * Runnables queued in processing order and run together, in that order, by one asyncExec call.
	 */
	private Vector runAfterVisits; // Stored the steps for asyncExec
	private ModelManager modelManager;
	/**
	 * Stamp recorded in handlePreBuild and compared during the following POST_CHANGE; the finally
	 * block of resourceChanged clears it.
	 */
	private Long currentSerializingFileStamp;

	/**
	 * Kind values are distinct bits so that one change can combine them; a move with content
	 * change is MOVED|UPDATED, which is 9.
	 */
	private static int UNKNOWN = 0;
	/* resource has been moved */
	static int MOVED = 1;
	/* resource has been added */
	static int ADDED = 2;
	/* resource has been removed */
	static int REMOVED = 4;
	/* resource has been updated */
	static int UPDATED = 8;
	/**
	 * Changes gathered by the visitor for the current event; null outside resourceChanged.
	 */
	private Vector changedResources;
	/**
	 * Set by the visitor for removals, moves and content changes, but not for plain additions.
	 * When set, the queued work is bracketed by aboutToChangeModels and changedModels.
	 */
	private boolean needModelManagerNotifier;

	/**
	 * Looks up the model manager from the plugin once and caches it for later calls.
	 */
	protected ModelManager getModelManager() {
		if (modelManager == null) {
			Plugin plugin = Platform.getPlugin("com.ibm.sed.model");
			modelManager = ((ModelManagerPlugin) plugin).getModelManager();
		}
		return modelManager;
	}

	/**
	 * Forwards only when content-change broadcasting is on and the container reports this path as
	 * updated. When there is no container, the call is always forwarded.
	 */
	protected void handleContentChanged(IPath remote) {
		if (null != pagedesigner) {
			PageDesignerModelContainer pdmc = pagedesigner.getModelContainer();
			if (null != pdmc && (!pdmc.isBroadcastContentChanges() || !pdmc.isUpdated(remote)))
				return;

			pagedesigner.handleContentReplaced(remote);
		}
	}

	protected void handleDeleted(IPath remote) {
		if (null != pagedesigner) {
			pagedesigner.handleDeleted(remote);
		}
	}

	protected void handleMoved(IPath fromLoc, IPath toLoc) {
		if (null != pagedesigner) {
			pagedesigner.handleMoved(fromLoc, toLoc);
		}
	}

	/**
	 * Keeps an already loaded model attached to a file that is being moved. The model gets the id
	 * computed for the destination file, the destination's file-system location, and a resolver
	 * based on that location. Non-files, files without an id and files with no model loaded for
	 * edit are left alone.
	 */
	protected void handlePreResourceMoved(final IResource from, final IPath toLoc) {
		if (!(from instanceof IFile))
			return;
		////////////////
		// get model
		////////////////
		IFile iFile = (IFile) from;
		String id = ModelManagerUtil.getId(iFile);
		if (id == null) {
			return;
		}

		ModelManager modelManager = getModelManager();
		StructuredModel model = modelManager.getExistingModelForEdit(id);
		if (model == null) {
			/*
			 * File has no model loaded for edit; nothing to update.
			 */
			return;
		}
		// The edit access from the lookup above is given back at once; the model object is still
		// used below to change its id and location.
		model.releaseFromEdit();

		////////////////
		// calculate new id
		////////////////
		IContainer ws = (IContainer) ResourcesPlugin.getWorkspace().getRoot();
		IFile newFile = ws.getFile(toLoc);
		Assert.isNotNull(newFile, ResourceHandler.getString("new_File_was_null_after_mo_UI_")); //$NON-NLS-1$
		// The id is recomputed by the model's own manager from the destination file. An unchanged
		// id means there is nothing to update.
		String newid = ((ModelManagerImpl) model.getModelManager()).calculateId(newFile);

		if (model.getId().equals(newid)) {
			// Same id. Just ignore.
			return;
		}

		/////////////////
		// try to set
		/////////////////
		try {
			// set new id and file base location
			model.setId(newid);

			String fileBaseLocation = ((IResource) newFile).getLocation().toString();
			model.setBaseLocation(fileBaseLocation);

			// register with the resolver
			if (newFile != null) {
				IResource res = (IResource) newFile;
				IProject project = res.getProject();
				if (project != null) {
					// Prefers the URIResolver adapter of the destination project and falls back to
					// a new ProjectResolver for that project.
					URIResolver resolver = null;
					if (project != null) {
						resolver = (URIResolver) ((IAdaptable) project).getAdapter(URIResolver.class);
					}
					if (resolver == null)
						resolver = new ProjectResolver(project);
					if (resolver != null) {
						resolver.setFileBaseLocation(fileBaseLocation);
						model.setResolver(resolver);
					}
				}
			}

		} catch (ResourceInUse e) {
		}
	}

	/**
	 * Reloads an open model from disk in place. This happens only when a model exists for the
	 * file, it is not shared for edit, and its synchronization stamp differs from the file's
	 * current modification stamp.
	 */
	protected void handleReloadNonEditResource(IResource resource) {
		if (!(resource instanceof IFile))
			return;
		ModelManager modelManager = getModelManager();
		StructuredModel model = modelManager.getExistingModelForEdit((IFile) resource);
		// Computed before releaseFromEdit below, while this method still holds its own edit
		// access.
		boolean mustReload = model != null && !model.isSharedForEdit();
		if (model != null) {
			model.releaseFromEdit();
			if (mustReload && model.getSynchronizationStamp() != model.computeModificationStamp(resource)) {
				InputStream inputstream = null;
				try {
					inputstream = ((IFile) resource).getContents();
				} catch (CoreException exception) {
					// If the file contents cannot be opened, the model is left as it was.
					return;
				}
				try {
					StructuredModel reloadedModel = model.reload(inputstream);
					// The reloaded model must be the same instance; then
					// reset its sync stamp
					Assert.isTrue(reloadedModel == model);
					model.resetSynchronizationStamp(resource);
				} catch (IOException exception) {
					// Should not happen, rethrow as runtime
					throw new SourceEditingRuntimeException(exception);
				} finally {
					// The stream is always closed; a failure to close is logged rather than
					// thrown.
					try {
						if (inputstream != null)
							inputstream.close();
					} catch (IOException e) {
						Logger.log(e);
					}
				}
			}
		}
	}

	/**
	 * A null or empty array does nothing; otherwise each resource gets the single-resource reload
	 * check.
	 */
	protected void handleReloadNonEditResources(IResource[] resources) {
		if (resources == null || resources.length == 0)
			return;
		for (int i = 0; i < resources.length; ++i) {
			handleReloadNonEditResource(resources[i]);
		}
	}

	protected void handleStyleRefresh() {
		if (pagedesigner == null) {
			return;
		}
		PageDesignerModelContainer modelContainer = pagedesigner.getModelContainer();
		if (modelContainer == null)
			return;
		Enumeration infos = modelContainer.getManagedModelInfoObjects().elements();
		// One collector serves all models and is reset at the end of each loop pass, so nodes from
		// one model do not carry over to the next.
		ImportRuleAndLinkTagCollector collector = new ImportRuleAndLinkTagCollector();
		while (infos.hasMoreElements()) {
			PageDesignerModelContainer.ModelInfo info = (PageDesignerModelContainer.ModelInfo) infos.nextElement();
			XMLModel xmlModel = (XMLModel) info.getModel();
			collector.apply(xmlModel);
			// /////////////////////////////////////////////////
			// handles link element
			// /////////////////////////////////////////////////
			Node[] links = collector.getNodes();
			for (int i = 0; i < links.length; i++) {
				if (links[i] == null)
					continue;
				ICSSStyleSheet s = (ICSSStyleSheet) ((LinkStyle) links[i]).getSheet();
				LinkElementAdapter adapter = (LinkElementAdapter) ((Notifier) links[i]).getAdapterFor(StyleSheetAdapter.class);
				String href = ((Element) links[i]).getAttribute("href");
				String p = URLModelProvider.resolveURI(xmlModel, href, true);
				IResource res = null;
				// If resolving the path throws, the exception is logged, res stays null and the
				// link is skipped.
				try {
					res = CSSPathService.location2File(p);
				} catch (Exception e) {
					Logger.log(e);
				}
				if (res == null)
					continue;
				if (s != null) {
					StructuredModel candidateModel = s.getModel();
					IResource resource = CSSPathService.location2File(candidateModel.getBaseLocation());
					// A sheet whose model points at a different file, or at a file that no longer
					// exists, is refreshed from its href instead of being reloaded.
					if (res.equals(resource) && res.exists()) {
						// do not refresh if model is current
						if (candidateModel.getSynchronizationStamp() != candidateModel.computeModificationStamp(res))
							handleReloadNonEditResource(res);
					} else
						adapter.refreshSheet();
				} else {
					// With no sheet loaded yet, a refresh is tried only when the target file
					// exists.
					if (res.exists())
						adapter.refreshSheet();
				}
			}
			// /////////////////////////////////////////////////
			// handles import rule
			// /////////////////////////////////////////////////
			ICSSImportRule[] importRules = collector.getRules();
			for (int i = 0; i < importRules.length; i++) {
				if (importRules[i] == null)
					continue;
				StructuredModel base = ((ICSSNode) importRules[i]).getOwnerDocument().getModel();
				// Rules are handled only when their owning model is the instance registered under
				// its id. The read access taken for this check is released at once.
				StructuredModel candidateBase = base.getModelManager().getExistingModelForRead((Object) base.getId());
				if (candidateBase != null)
					candidateBase.releaseFromRead();
				if (base == candidateBase) {
					String href = ((CSSImportRule) importRules[i]).getHref();
					String p = URLModelProvider.resolveURI(((ICSSNode) importRules[i]).getOwnerDocument().getModel(), href, true);
					IResource res = null;
					try {
						res = CSSPathService.location2File(p);
					} catch (Exception e) {
						Logger.log(e);
					}
					if (res == null)
						continue;
					// The same reload-or-refresh decision as for link elements, applied to the
					// imported sheet.
					if (((CSSImportRule) importRules[i]).getStyleSheet() != null) {
						StructuredModel candidateModel = ((ICSSStyleSheet) ((CSSImportRule) importRules[i]).getStyleSheet()).getModel();
						IResource resource = CSSPathService.location2File(candidateModel.getBaseLocation());
						if (res.equals(resource) && res.exists()) {
							// do not refresh if model is current
							if (candidateModel.getSynchronizationStamp() != candidateModel.computeModificationStamp(res))
								handleReloadNonEditResource(res);
						} else
							importRules[i].refreshStyleSheet();
					} else {
						// Note: for a non-existence file in IResource system,
						// we should handle it separately with java.io.File.exist(URIPath)
						if (res.exists())
							importRules[i].refreshStyleSheet();
					}
				}
			}
			collector.reset();
		}
	}

	/**
	 * Both event types are needed: PRE_BUILD feeds handlePreBuild and POST_CHANGE carries the
	 * delta. Pair each call with uninstall.
	 */
	public void install() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.PRE_BUILD | IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * Order of work matters here. First the per-event state is reset and the delta is visited.
	 * Then the changes are sorted and turned into runnables, and those runnables are posted in a
	 * single asyncExec. After that the refresh and the sub-resource reloads are posted as separate
	 * runnables.
	 */
	public void resourceChanged(final IResourceChangeEvent event) {
		if (pagedesigner == null)
			return;

		if (event.getType() == IResourceChangeEvent.PRE_BUILD) {
			handlePreBuild(event);
			return;
		}

		IResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
		IResourceDelta delta = event.getDelta();
		try {
			if (delta == null)
				return;

			// Retrieve web nature
			nature = null;
			IEditorInput editorInput = ((IEditorPart) pagedesigner).getEditorInput();
			if (editorInput != null) {
				IFile file = ((IFileEditorInput) editorInput).getFile();
				if (file != null) {
					IProject project = file.getProject();
					if (project != null && project.isOpen()) {
						WebProject webPrj = new WebProject(project);
						nature = webPrj.getWebNatureRuntime();
					}
				}
			}

			// Fresh collections for each event; processResourceChanges fills them and the code
			// below drains them.
			refreshPD = false;
			refreshCSS = false;
			subResources = new Vector();
			runAfterVisits = new Vector();
			changedResources = new Vector();
			needModelManagerNotifier = false;
			// Visit the delta and save the changed resources
			delta.accept(visitor);

			// Queued before processResourceChanges adds its handlers, so aboutToChangeModels runs
			// first and changedModels runs last around them.
			if (needModelManagerNotifier) {
				runAfterVisits.add(new Runnable() {
					public void run() {
						if (getModelManager() != null) {
							getModelManager().aboutToChangeModels();
						}
					}
				});
			}

			// sort the changes and queue the UI steps
			processResourceChanges();

			final PageDesignerModelContainer modelContainer = this.pagedesigner.getModelContainer();
			if (needModelManagerNotifier) {
				runAfterVisits.add(new Runnable() {
					public void run() {
						if (getModelManager() != null) {
							getModelManager().changedModels();
						}
						if (null != modelContainer)
							(modelContainer).clearChangedModels();
					}
				});
			}

			// Do the refreshes
			if (runAfterVisits != null && runAfterVisits.size() > 0) {
				// Posts a snapshot of the queue as one UI runnable. The field is then nulled, so
				// handlers queued with update during processing were posted before this batch.
				final Vector runNow = (Vector) runAfterVisits.clone();
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						if (runNow == null || runNow.size() <= 0)
							return;
						Iterator it = runNow.iterator();
						while (it.hasNext()) {
							Runnable r = (Runnable) it.next();
							r.run();
						}
					}
				});
				runAfterVisits = null;
			}

			// Copies the flags for the runnable and resets the fields. In the runnable, the style
			// refresh runs before all views are refreshed.
			final boolean doRefreshPD = refreshPD;
			final boolean doRefreshCSS = refreshCSS;
			refreshPD = false;
			refreshCSS = false;
			if (doRefreshPD | doRefreshCSS) {
				final IDesignPage dp = pagedesigner.getDesignPage();
				update(new Runnable() {
					public void run() {
						if (doRefreshCSS) {
							handleStyleRefresh();
						}
						if (doRefreshPD) {
							if (dp != null) {
								modelContainer.handleRefeshAllViews();
							}
						}
					}
				});
			}

			// Stale style-sheet models found during processing are reloaded in a separate runnable
			// posted after the refresh.
			if (subResources.size() > 0) {
				final IResource[] subRes = new IResource[subResources.size()];
				subResources.toArray(subRes);
				update(new Runnable() {
					public void run() {
						handleReloadNonEditResources(subRes);
					}
				});
				subResources = null;
			}
		} catch (CoreException e) {
			Logger.log(e.getStatus());
		} finally {
			changedResources = null;
			needModelManagerNotifier = false;
			currentSerializingFileStamp = null;
		}
	}

	/**
	 * Records the modification stamp of the file currently being serialized, but only when this
	 * delta contains that file. If the stamp seen during POST_CHANGE differs from this one,
	 * processResourceChanges treats the file's content as replaced.
	 */
	private void handlePreBuild(IResourceChangeEvent event) {
		if (null == pagedesigner || null == event)
			return;
		IResourceDelta delta = event.getDelta();
		if (null == delta)
			return;
		IResource serializing = pagedesigner.getModelContainer().getCurrentSerializingFile();
		if (null == serializing)
			return;
		if (delta.findMember(serializing.getFullPath()) == null)
			return;
		currentSerializingFileStamp = new Long(serializing.getModificationStamp());
	}

	public void setPageDesigner(IPageDesigner pd) {
		this.pagedesigner = pd;
	}

	public void uninstall() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
	}

	/**
	 * Each call posts its own runnable to the default display.
	 */
	protected void update(Runnable runnable) {
		Display.getDefault().asyncExec(runnable);
	}

	/**
	 * Visits every delta node and returns true so the whole tree is walked, but it records only
	 * files. A move appears as two halves: ADDED with MOVED_FROM on the destination and REMOVED
	 * with MOVED_TO on the source. Both halves build a key from the same two paths, so indexOf
	 * finds whichever record came first, and each half fills in its own resource.
	 */
	class ResourceDeltaVisitor implements IResourceDeltaVisitor {
		public boolean visit(IResourceDelta delta) throws CoreException {
			IResource resource = delta.getResource();
			if (resource == null || resource.getType() != IResource.FILE)
				return true;

			int kind = delta.getKind();
			int flags = delta.getFlags();

			switch (kind) {
				case IResourceDelta.ADDED : {
					if ((flags & IResourceDelta.MOVED_FROM) != 0) {
						IPath from = delta.getMovedFromPath();
						IPath to = resource.getFullPath();
						if (from != null) {
							ResourceChangeInfo key = new ResourceChangeInfo(from, to, MOVED);
							int index = changedResources.indexOf(key);
							if (index == -1) {
								changedResources.add(key);
							} else {
								key = (ResourceChangeInfo) changedResources.elementAt(index);
							}
							key.setTo(resource);

							// A move that also changed content becomes MOVED|UPDATED, with the
							// destination as its target.
							if ((flags & IResourceDelta.CONTENT) != 0) {
								key.setKind(key.getKind() | UPDATED);
								key.setTarget(resource);
								needModelManagerNotifier = true;
							}
						}
					} else {
						ResourceChangeInfo key = new ResourceChangeInfo(resource, ADDED);
						changedResources.add(key);
					}
					break;
				}

				case IResourceDelta.REMOVED : {
					if ((flags & IResourceDelta.MOVED_TO) != 0) {
						IPath from = resource.getFullPath();
						IPath to = delta.getMovedToPath();
						if (to != null) {
							ResourceChangeInfo key = new ResourceChangeInfo(from, to, MOVED);
							int index = changedResources.indexOf(key);
							if (index == -1) {
								changedResources.add(key);
							} else {
								key = (ResourceChangeInfo) changedResources.elementAt(index);
							}
							key.setFrom(resource);
						}
					} else {
						ResourceChangeInfo key = new ResourceChangeInfo(resource, REMOVED);
						changedResources.add(key);
					}
					needModelManagerNotifier = true;
					break;
				}

				case IResourceDelta.CHANGED : {
					// Only CONTENT or REPLACED changes count as updates; changes with other flags
					// alone are ignored.
					if ((flags & IResourceDelta.CONTENT) != 0 || (flags & IResourceDelta.REPLACED) != 0) {
						ResourceChangeInfo key = new ResourceChangeInfo(resource, UPDATED);
						changedResources.add(key);
						needModelManagerNotifier = true;
					}
					break;
				}
			}

			return true;
		}
	}

	/**
	 * Describes one change in one of two shapes: a from/to path pair for moves, or a single target
	 * resource for additions, removals and updates. Moves later get their from and to resources,
	 * and a target as well when content also changed.
	 */
	class ResourceChangeInfo {
		private int kind;
		private IResource target, from, to;
		private IPath toPath, fromPath;

		public ResourceChangeInfo(IPath from, IPath to, int kind) {
			this.fromPath = from;
			this.toPath = to;
			this.kind = kind;
		}

		public ResourceChangeInfo(IResource target, int kind) {
			this.target = target;
			this.kind = kind;
		}

		public int getKind() {
			return this.kind;
		}

		public IResource getFrom() {
			return this.from;
		}

		public IResource getTarget() {
			return this.target;
		}

		public IResource getTo() {
			return this.to;
		}

		public void setFrom(IResource from) {
			this.from = from;
		}

		public void setTo(IResource to) {
			this.to = to;
		}

		/**
		 * Matches when the other record's from and to paths are both non-null and equal this
		 * one's, or when its target is non-null and equals this one's target. For example, two
		 * move keys built from the same source and destination paths are equal.
		 */
		public boolean equals(Object objectRaw) {
			if (this == objectRaw)
				return true;

			if (!(objectRaw instanceof ResourceChangeInfo))
				return false;

			ResourceChangeInfo object = (ResourceChangeInfo) objectRaw;

			IPath objectFrom = object.getFromPath();
			IPath objectTo = object.getToPath();
			if (objectFrom != null && objectTo != null) {
				if (objectFrom.equals(this.getFromPath()) && objectTo.equals(this.getToPath()))
					return true;
			}

			IResource objectTarget = object.getTarget();
			if (objectTarget != null) {
				if (objectTarget.equals(this.getTarget()))
					return true;
			}

			return false;
		}

		public IPath getFromPath() {
			return this.fromPath;
		}

		public IPath getToPath() {
			return this.toPath;
		}

		public void setKind(int kind) {
			this.kind = kind;
		}

		public void setTarget(IResource target) {
			this.target = target;
		}
	}

	/**
	 * Sorts the gathered changes with ResourceChangeSorter and handles each one in that order.
	 * Changes to managed models queue model handlers; a handled change skips the later checks.
	 * Every other change is checked against web.xml, the web settings file, the stored file names
	 * and the editor's own file to decide refreshPD, refreshCSS and subResources.
	 */
	private void processResourceChanges() {
		if (changedResources == null)
			return;

		int changesSize = changedResources.size();
		if (changesSize <= 0)
			return;

		final PageDesignerModelContainer mc = this.pagedesigner.getModelContainer();

		final Sorter sorter = new ResourceChangeSorter(this, mc);

		// sort the changed resources by model logical precedence
		ResourceChangeInfo[] cragy = new ResourceChangeInfo[changesSize];
		for (int i = 0; i < changesSize; ++i) {
			cragy[i] = (ResourceChangeInfo) changedResources.get(i);
		}

		Object[] craray = sorter.sort(cragy);

		for (int i = 0; i < changesSize; i++) {
			changedResources.set(i, (ResourceChangeInfo) craray[i]);
		}

		// For each changed resource: update it's model and set a runnable for the
		// UI thread
		Enumeration enumeration = changedResources.elements();
		while (enumeration.hasMoreElements()) {
			ResourceChangeInfo info = (ResourceChangeInfo) enumeration.nextElement();
			int kind = info.getKind();
			// The model re-id for a move is posted directly with update rather than added to the
			// runAfterVisits batch.
			if ((kind & MOVED) != 0) {
				final IResource from = info.getFrom();
				final IPath topath = info.getToPath();
				update(new Runnable() {
					public void run() {
						handlePreResourceMoved(from, topath);
					}
				});
			}

			// The file associated with the page designer has changed.
			// Check if this has been changed from the serializer or not

			if (mc != null) {
				// When a managed model was handled, forwardToStruct skips the nature, refresh and
				// style checks for this change.
				if ((kind & UPDATED) != 0 || (kind & MOVED) != 0 || (kind & REMOVED) != 0) {

					boolean forwardToStruct = false;

					if ((kind & MOVED) != 0) {
						IPath from = ModelManagerUtil.getLocation(info.getFrom());
						if ((mc).isManagedModel(from.toString())) {
							final IPath loc = from;
							final IPath topath = info.getToPath();
							Runnable run = new Runnable() {
								public void run() {
									handleMoved(loc, topath);
								}
							};
							runAfterVisits.add(run);
							forwardToStruct = true;
							refreshPD = true;
						}
					}

					if ((kind & REMOVED) != 0) {
						IPath loc = ModelManagerUtil.getLocation(info.getTarget());
						if (mc.isManagedModel(loc.toString())) {
							final IPath remote = loc;
							Runnable run = new Runnable() {
								public void run() {
									handleDeleted(remote);
								}
							};
							runAfterVisits.add(run);
							refreshPD = true;
							forwardToStruct = true;
						}
					}

					if ((kind & UPDATED) != 0) {
						IPath from = null;
						IPath to = null;
						// For MOVED|UPDATED the managed check uses the old location, while remote
						// below is taken from the target, which the visitor set to the
						// destination.
						if ((kind & MOVED) != 0) {
							from = ModelManagerUtil.getLocation(info.getFrom());
						} else {
							to = ModelManagerUtil.getLocation(info.getTarget());
							from = to;
						}
						if ((mc).isManagedModel(from.toString())) {
							final IPath remote = ModelManagerUtil.getLocation(info.getTarget());
							// Content changes are broadcast unless the container attributes the
							// editor model's change to a builder. Otherwise the serializing stamp
							// decides.
							if (mc.isBroadcastContentChanges() && !mc.isChangedByBuilder(((StructuredModel) pagedesigner.getModel()).getId())) {
								Runnable run = new Runnable() {
									public void run() {
										handleContentChanged(remote);
									}
								};
								runAfterVisits.add(run);
								forwardToStruct = true;
								refreshPD = true;
							} else {
								// Example: handlePreBuild recorded 100 and the serializing file
								// now reports 105, so content replacement is queued. The stamp is
								// then cleared, so only the first matching change in this event
								// triggers it.
								if (null != currentSerializingFileStamp) {
									IResource serializing = mc.getCurrentSerializingFile();
									if (serializing != null && serializing.equals(info.getTarget())) {
										long curStamp = serializing.getModificationStamp();
										if (curStamp != currentSerializingFileStamp.longValue()) {
											Runnable run = new Runnable() {
												public void run() {
													if (null != pagedesigner)
														pagedesigner.handleContentReplaced(remote);
												}
											};
											runAfterVisits.add(run);
											forwardToStruct = true;
											refreshPD = true;
											currentSerializingFileStamp = null;
										}
									}
								}
							}
						}
					}

					if (forwardToStruct) {
						continue;
					}
				} else if ((kind & ADDED) != 0 && null != currentSerializingFileStamp) {
					IResource serializing = mc.getCurrentSerializingFile();
					if (serializing != null && serializing.equals(info.getTarget())
							&& serializing.getModificationStamp() != currentSerializingFileStamp.longValue()) {
						final IPath remote = ModelManagerUtil.getLocation(info.getTarget());
						Runnable run = new Runnable() {
							public void run() {
								if (null != pagedesigner)
									pagedesigner.handleContentReplaced(remote);
							}
						};
						runAfterVisits.add(run);
						refreshPD = true;
						currentSerializingFileStamp = null;
						continue;
					}
				}
			}

			if (nature != null) {
				// Check for web.xml changes
				if (!refreshPD && nature.isJ2EE()) {
					if ((kind & ADDED) != 0 || (kind & UPDATED) != 0 || (kind & REMOVED) != 0 || (kind & MOVED) != 0) {
						IResource res;
						if ((kind & MOVED) != 0) {
							res = info.getTo();
						} else {
							res = info.getTarget();
						}
						if (WebXmlUtil.isWebXml((IJ2EEWebNature) nature, res.getFullPath()))
							refreshPD = true;
					}
				}

				// Check for web settings changes
				if (!refreshPD || !refreshCSS) {
					// A change to the nature's web settings file forces both a view refresh and a
					// style refresh.
					if ((kind & ADDED) != 0 || (kind & UPDATED) != 0 || (kind & REMOVED) != 0 || (kind & MOVED) != 0) {
						IResource res;
						if ((kind & MOVED) != 0) {
							res = info.getTo();
						} else {
							res = info.getTarget();
						}

						if (res != null && nature.getWebSettingsPath() != null && nature.getWebSettingsPath().equals(res.getFullPath())) {
							refreshPD = true;
							refreshCSS = true;
						}
					}
				}
			}

			// If a file is added, updated, removed or moved,
			// refresh the pagedesigner unless FileTypeUtil
			// reports image kind 24 for it.
			if (!refreshPD) {
				// Once refreshPD is true it stays true for the remaining changes of this event, so
				// later changes skip this check.
				if (!refreshPD && ((kind & ADDED) != 0 || (kind & UPDATED) != 0 || (kind & REMOVED) != 0 || (kind & MOVED) != 0)) {
					IResource res;
					if ((kind & MOVED) != 0) {
						res = info.getTo();
					} else {
						res = info.getTarget();
					}
					if (res != null && 24 != FileTypeUtil.whatKindOfImage(res.getFullPath())) {
						refreshPD = true;
					}
				}
			}

			// If the resource added or moved matches one of the top
			// level files, then refresh the pagedesigner
			if (!refreshPD) {
				// The new location of an added file or a move destination is compared with the
				// container's stored file names.
				IPath added = null;
				if ((kind & ADDED) != 0) {
					IResource res = info.getTarget();
					added = res.getLocation();
				} else if ((kind & MOVED) != 0) {
					IResource res = info.getTo();
					added = res.getLocation();
				}
				if (added != null && mc != null) {
					if (mc.isStoredFileName(added.toString()))
						refreshPD = true;
				}
			}

			// Determine if style sheet needs to be updated.
			if (!refreshCSS && ((IEditorPart) pagedesigner).getEditorInput() != null) {
				IResource resource = ((IFileEditorInput) ((IEditorPart) pagedesigner).getEditorInput()).getFile();
				// A kind of exactly UPDATED (8) goes here, but MOVED|UPDATED (9) falls to the move
				// branch. A move refreshes styles when either end differs from the editor's own
				// file.
				if ((kind & ADDED) != 0 || (kind & REMOVED) != 0 || kind == UPDATED) {
					IResource target = info.getTarget();
					if (target != null && !resource.equals(target))
						refreshCSS = true;
				} else {
					IResource from = info.getFrom();
					IResource to = info.getTo();
					if (from != null && to != null)
						if (!resource.equals(from) || !resource.equals(to))
							refreshCSS = true;
				}
			}

			if ((kind & UPDATED) != 0) {
				IResource target = info.getTarget();
				if (target != null) {
					String ext = target.getFileExtension();
					if (ext != null && ext.length() > 0) {
						// Both sides are lowercased with Locale.US, so an extension of "CSS"
						// becomes "css", which the literal ends with. The file is then queued for
						// a reload check.
						if ("com.ibm.sed.manage.CSS".toLowerCase(Locale.US).endsWith(ext.toLowerCase(Locale.US)))
							subResources.add(target);
					}
				}
			}

		}
	}
}
