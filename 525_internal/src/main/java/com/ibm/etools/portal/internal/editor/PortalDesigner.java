/*
 * Hosts an Eclipse multi-page editor with a single design page over a portal topology model, which
 * it reads and writes through an artifact edit opened for writing. The editor also supplies an
 * outline tree and a tabbed property sheet. init builds the edit model, the portal settings and an
 * EMF editing domain that shares the edit model's command stack, and createPages then loads the
 * theme found for the initial navigation element into the design pane. Each command on that stack
 * reaches commandLaunched through a listener; it sorts the command and then reloads the theme,
 * recolours the pane or schedules a delayed DesignPaneUpdater that merges with any pending one.
 * Workspace changes to the input file are stored as flags and handled when the editor, its outline
 * or its property sheet is next activated. Selections from the active viewer go through
 * setSelection to the registered listeners and the status line.
 */
package com.ibm.etools.portal.internal.editor;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.properties.AttributesViewTabbedPropertySheetPage;
import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.PortalAdapterFactoryContentProvider;
import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.attrview.PortalEditPropertySheetPage;
import com.ibm.etools.portal.internal.attrview.editor.PortalEditorContextManager;
import com.ibm.etools.portal.internal.commands.AddPortletInPortletProjectCommand;
import com.ibm.etools.portal.internal.commands.RemoveCommand;
import com.ibm.etools.portal.internal.component.PortalThemeComponentInfoProvider;
import com.ibm.etools.portal.internal.css.color.CurrentColorPalette;
import com.ibm.etools.portal.internal.css.color.CurrentColorPaletteImpl;
import com.ibm.etools.portal.internal.edit.support.ThemeInfoProvider;
import com.ibm.etools.portal.internal.map.TopologyNodeMapper;
import com.ibm.etools.portal.internal.map.TopologyNodeMapperAdapter;
import com.ibm.etools.portal.internal.map.TopologyNodeMapperAdapterFactory;
import com.ibm.etools.portal.internal.map.TopologyNodeMapperUtil;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.base.provider.BaseItemProviderAdapterFactory;
import com.ibm.etools.portal.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portal.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portal.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portal.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portal.internal.model.commands.AddPortletCommand;
import com.ibm.etools.portal.internal.model.commands.AddProducerCommand;
import com.ibm.etools.portal.internal.model.commands.AddRowCommand;
import com.ibm.etools.portal.internal.model.commands.AddTaskListPageCommand;
import com.ibm.etools.portal.internal.model.commands.AddURLCommand;
import com.ibm.etools.portal.internal.model.commands.AddWireCommand;
import com.ibm.etools.portal.internal.model.commands.ChangeDefaultSkinCommand;
import com.ibm.etools.portal.internal.model.commands.MoveCommand;
import com.ibm.etools.portal.internal.model.commands.MoveContainerCommand;
import com.ibm.etools.portal.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portal.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveColorPaletteCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveWireCommand;
import com.ibm.etools.portal.internal.model.commands.SetColorPaletteCommand;
import com.ibm.etools.portal.internal.model.commands.SetNlsStringCommand;
import com.ibm.etools.portal.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portal.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portal.internal.model.commands.SetThemePolicyCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.model.topology.impl.ApplicationTreeImpl;
import com.ibm.etools.portal.internal.model.topology.provider.TopologyItemProviderAdapterFactory;
import com.ibm.etools.portal.internal.navigation.NavigationTagManager;
import com.ibm.etools.portal.internal.navigation.NavigationTagManagerData;
import com.ibm.etools.portal.internal.pagelayout.StaticPageFolderManager;
import com.ibm.etools.portal.internal.palette.view.PortalPalettePage;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.PortalSettings;
import com.ibm.etools.portal.internal.project.PortalSettingsManager;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.project.ValidateEditUtil;
import com.ibm.etools.portal.internal.selection.PortalSelection;
import com.ibm.etools.portal.internal.selection.PortalSelectionManager;
import com.ibm.etools.portal.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.portal.internal.themepolicy.ThemePolicyManager;
import com.ibm.etools.portal.internal.themepolicy.ThemePolicyManagerImpl;
import com.ibm.etools.portal.internal.ui.commands.RevertCommand;
import com.ibm.etools.portal.internal.viewer.ThemeUpdater;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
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
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.CutToClipboardCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelEvent;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelListener;

/**
 * Serves as its own editing domain provider and selection provider for the site, as the menu
 * listener that fills the context menus built in createContextMenuFor, as tabbed property
 * contributor under the id from getContributorId, and as the edit model listener registered in
 * initEditModel.
 */
public class PortalDesigner extends MultiPageEditorPart implements

IEditingDomainProvider,

ISelectionProvider,

IMenuListener,

ITabbedPropertySheetPageContributor,

EditModelListener,

ThemeUpdater

{

	/**
	 * This keeps track of the design pane.
	 */
	protected DesignPaneImpl designPane;
	/**
	 * Index returned by addPage in createPages; each update path compares it with getActivePage,
	 * so design pane updates are only scheduled while this page is showing.
	 */
	protected int designPaneIndex;

	/**
	 * Created in createPages only when the component is not below portal version 6, so it stays
	 * null for older components; createPages and dispose test it for null before use.
	 */
	protected ThemePolicyManagerImpl themePolicyManager;

	/**
	 * This keeps track of the editing domain that is used to track all changes
	 * to the model.
	 */
	protected PortalAdapterFactoryEditingDomain editingDomain;

	/**
	 * This is the one adapter factory used for providing views of the model.
	 */
	protected ComposedAdapterFactory adapterFactory;

	/**
	 * This is the content outline page.
	 */
	protected IContentOutlinePage contentOutlinePage;

	/**
	 * This is the status line manager of the content outline page.
	 */
	protected IStatusLineManager contentOutlineStatusLineManager;

	/**
	 * This is the content outline page's viewer.
	 */
	protected TreeViewer contentOutlineViewer;

	/**
	 * This is the property sheet page.
	 */
	protected AttributesViewTabbedPropertySheetPage propertySheetPage;

	/**
	 * This keeps track of the active viewer pane, in the book.
	 */
	protected Viewer currentViewer;

	/**
	 * This listens to whichever viewer is active.
	 */
	protected ISelectionChangedListener selectionChangedListener;

	/**
	 * This keeps track of all the {@link org.eclipse.jface.viewers.ISelectionChangedListener}s that are listening
	 * to this editor.
	 */
	protected Collection selectionChangedListeners = new ArrayList();

	/**
	 * This records the selection object which may be a tree 
	 * or tree selection object
	 */
	protected ISelection editorSelection;

	/**
	 * GEF edit domain, built lazily by getDomain and used as the base of every palette page
	 * returned by getPalettePage.
	 */
	private EditDomain fDomain;

	private KeyHandler sharedKeyHandler;

	/**
	 * Fetched in init from the settings manager for the input file's component; its dirty flag is
	 * part of isDirty, doSave writes it through the manager when dirty, and dispose releases it.
	 */
	private PortalSettings portalSettings;
	

	/**
	 * Only ever assigned through setPortalThemeComponentInfoProvider, so getAdapter returns null
	 * for this key until something has called the setter.
	 */
	private PortalThemeComponentInfoProvider portalThemeComponentInfoProvider;

	/**
	 * Keeps track of the slection on the content outline and design pane
	 */
	protected PortalSelectionManagerImpl selectionManager;

	/**
	 * This manages the mappings from a model to topology nodes.
	 */
	private TopologyNodeMapper topologyMapper = new TopologyNodeMapper();

	/**
	 * Creates a portal editor context provider for Properties View integration
	 */
	private PortalEditorContextManager editorContextManager;

	/**
	 * Write-mode artifact edit that supplies the topology, the command stack shared with the
	 * editing domain and the XMI resource; this editor registers itself as its listener and
	 * disposes it in dispose.
	 */
	protected PortalArtifactEdit editModel;

	/**
	 * Set at the very start of dispose; afterwards getAdapter answers null for every key and
	 * editModelChanged no longer schedules a close of the editor.
	 */
	protected boolean hasDisposed = false;

	protected ThemeInfoProvider themeInfoProvider;
	/**
	 * Token from activating the design page context in init; dispose hands it back to the context
	 * service so the context ends with the editor.
	 */
	private IContextActivation contextActivation;

	/**
	 * This is the time delay to wait for further updates before updating 
	 * the design pane.
	 * <p>
	 * The time delay is in msecs.
	 * </p>
	 * <p>
	 * @see PortalDesigner#setDesignPaneUpdater(DesignPaneUpdater)
	 * </p>
	 */
	protected int delayMSecs = 300;
	
	/**
	 * Created only inside getCurrentColorPalette; commandLaunched and updateTheme read this field
	 * directly rather than through that getter.
	 */
	private CurrentColorPaletteImpl currentColorPalette;

	/**
	 * Obtained per component in init and released in dispose, so its lifetime matches the
	 * editor's.
	 */
	private StaticPageFolderManager staticPageFolderManager;

	/**
	 * This listens for when the outline becomes active
	 */
	protected IPartListener partListener =

	new IPartListener() {

		// When the outline or property sheet shows this editor's own page, the action bar
		// contributor is pointed at this editor and pending resource changes are handled; only the
		// outline also becomes the current viewer, so outline tree selections flow into
		// setSelection.
		public void partActivated(IWorkbenchPart p) {

			if (p instanceof ContentOutline) {

				if (((ContentOutline) p).getCurrentPage() == contentOutlinePage) {

					getActionBarContributor().setActiveEditor(PortalDesigner.this);

					handleActivate();

					setCurrentViewer(contentOutlineViewer);

				}

			} else if (p instanceof PropertySheet) {

				if (((PropertySheet) p).getCurrentPage() == propertySheetPage) {

					getActionBarContributor().setActiveEditor(PortalDesigner.this);

					handleActivate();

				}

			} else if (p == PortalDesigner.this) {

				handleActivate();

				// Detaches the selection listener from the outline tree; the empty selection that
				// setCurrentViewer then pushes is ignored by setSelection, so the last recorded
				// editorSelection is kept.
				setCurrentViewer(null);

			}

		}

		public void partBroughtToTop(IWorkbenchPart p) {

			// Ignore.

		}

		public void partClosed(IWorkbenchPart p) {

			if (p instanceof PropertySheet) {

				// Any closed property sheet view clears the cached page, so the next
				// getPropertySheetPage call builds a fresh one instead of returning a page whose
				// view is gone.
				propertySheetPage = null;

			}

		}

		public void partDeactivated(IWorkbenchPart p) {

			// Ignore.

		}

		public void partOpened(IWorkbenchPart p) {

			// Ignore.

		}

	};

	/**
	 * Resources that have been removed since last activation.
	 */
	protected boolean isResourceRemoved;

	/**
	 * Resources that have been changed since last activation.
	 */
	protected boolean isResourceChanged;

	/**
	 * Set by doSave and by edit model event code 1 so that the workspace change caused by our own
	 * save is not reloaded as an external change; handleResourceChanged consumes it once.
	 */
	protected boolean isResourceSaved;

	/**
	 * Handles activation of the editor or it's associated views.
	 */
	protected void handleActivate() {

		// Flagged external changes are applied before the outline is shown, so the outline never
		// appears over a model that is about to be reloaded or closed.
		handleResourceChanged();

		IViewPart outviewPart;
		outviewPart = getEditorSite().getPage().findView("org.eclipse.ui.views.ContentOutline"); //$NON-NLS-1$
		// If the Content Outline view is not open it is opened later through asyncExec, after the
		// current activation callback has returned; an already open one is simply brought to the
		// top.
		if (outviewPart == null) {
			getContainer().getDisplay().asyncExec(new Runnable() {
				public void run() {
					try {
						IViewPart view = PortalDesigner.this.getEditorSite().getPage().showView("org.eclipse.ui.views.ContentOutline"); //$NON-NLS-1$
						if (view != null) {
							PortalDesigner.this.getEditorSite().getPage().bringToTop(view);
						}
					} catch (PartInitException e) {
						PortalEditorPlugin.getDefault().log(e);
					}
				}
			});
		} else {
			getEditorSite().getPage().bringToTop(outviewPart);
		}

	}

	/**
	 * Handles what to do with changed resources on activation.
	 */
	protected void handleChangedResources() {

		// Reloads the model only when the in-memory resource has no unsaved edits, is not loaded,
		// or the user agrees to discard them; answering no leaves the local edits and the current
		// model untouched.
		Resource resource = editModel.getPortalXmiResource();

		if (!resource.isModified() || !resource.isLoaded() || handleDirtyConflict()) {

			if (resource.isLoaded()) {

				// Unloading drops the in-memory content; postReloadModelOperation then resets the
				// outline input and selects the topology fetched again from the edit model.
				resource.unload();

			}

			postReloadModelOperation();

			firePropertyChange(IEditorPart.PROP_DIRTY);

			selectionManager.resetNavigationElements();

			// updateTheme returns true only when it loaded a different theme file; when the theme
			// path is unchanged the pane is instead refreshed with a full updateDesignPane for the
			// topology.
			if (!updateTheme(selectionManager.getActiveNavigationElementLeaf())) {

				updateDesignPane(true, editModel.getIbmPortalTopology());

			}

		}

	}

	/**
	 * Removal takes precedence over change. A removed file closes the editor only if the user
	 * confirms discarding; declining clears all three flags and keeps the editor open with its
	 * current content.
	 */
	protected void handleResourceChanged() {

		if (isResourceRemoved) {

			if (handleDirtyConflict()) {

				getSite().getPage().closeEditor(this, false);

				dispose();

			} else {

				isResourceRemoved = false;

				isResourceChanged = false;

				isResourceSaved = false;

			}

		} else if (isResourceChanged) {

			// The change came from our own save, so the flag is consumed and nothing is reloaded;
			// any other change goes through handleChangedResources.
			if (isResourceSaved) {

				isResourceSaved = false;

			} else {

				handleChangedResources();

			}

			isResourceChanged = false;

		}

	}

	/**
	 * Shows a dialog that asks if conflicting changes
	 * should be discarded.
	 */
	protected boolean handleDirtyConflict() {

		// Returns true when the user answers yes, meaning unsaved editor content may be thrown
		// away in favour of the workspace state.
		return MessageDialog.openQuestion(

		getSite().getShell(),

		Messages._UI_PortalDesigner_0,

		Messages._UI_PortalDesigner_1);

	}

	/**
	 * This listens for workspace changes.
	 */
	protected IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {

		// Registered in init for POST_CHANGE events, which the workspace may deliver off the UI
		// thread; all UI work below is therefore posted with asyncExec rather than done in place.
		public void resourceChanged(IResourceChangeEvent event) {

			IResourceDelta delta = event.getDelta();

			try {

				// Records a change or removal only for the file that is this editor's input; if
				// one delta reports that file removed, isRemoved is set instead of isChanged.
				class ResourceDeltaVisitor implements IResourceDeltaVisitor {

					protected boolean isChanged;

					protected boolean isRemoved;

					public boolean visit(IResourceDelta resourceDelta) {

						IResource res = resourceDelta.getResource();

						switch (res.getType()) {

							case IResource.FILE :

								// Only CHANGED and REMOVED kinds are tested, so an added file is
								// never recorded.
								if ((resourceDelta.getKind() & (IResourceDelta.CHANGED | IResourceDelta.REMOVED)) != 0) {

									IEditorInput input = getEditorInput();

									if (input instanceof IFileEditorInput && res.equals(((IFileEditorInput) input).getFile())) {

										if ((resourceDelta.getKind() & IResourceDelta.REMOVED) != 0) {

											isRemoved = true;

										} else {

											isChanged = true;

										}

									}

								}

							// After the file case the switch continues into the folder case, so
							// files also return true; folders are always visited further, while
							// projects are visited only when they are this editor's project, which
							// skips unrelated projects.
							case IResource.FOLDER :

								return true;

							case IResource.PROJECT :

								return res.equals(getProject());

						}

						// The workspace root and any other resource type fall through the switch
						// and are always visited.
						return true;

					}

					public boolean isChanged() {

						return isChanged;

					}

					public boolean isRemoved() {

						return isRemoved;

					}

				}

				ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();

				delta.accept(visitor);

				// If nothing has changed we return.
				//
				if (!visitor.isChanged() && !visitor.isRemoved()) {

					return;

				}

				// The flags only ever go from false to true here, so a later delta that does not
				// touch the file cannot erase a change recorded earlier but not yet handled.
				if (!isResourceRemoved) {

					isResourceRemoved = visitor.isRemoved();

				}

				// A deleted input with no unsaved edits closes the editor without asking; a dirty
				// one waits for handleResourceChanged, which asks through handleDirtyConflict.
				if (isResourceRemoved && !isDirty()) {

					getSite().getShell().getDisplay().asyncExec(

					new Runnable() {

						public void run() {

							getSite().getPage().closeEditor(PortalDesigner.this, false);

							dispose();

						}

					});

				}

				if (!isResourceChanged) {

					isResourceChanged = visitor.isChanged();

				}

				// If this editor is the active one the flags are handled straight away on the UI
				// thread; otherwise the selection manager's selection is cleared and handling
				// waits for the next partActivated.
				if (ActionUtil.getActiveEditorPart() == PortalDesigner.this) {

					getSite().getShell().getDisplay().asyncExec(

					new Runnable() {

						public void run() {
							handleResourceChanged();
						}

					});

				} else {

					selectionManager.setSelection(null, null);
				}

			} catch (CoreException exception) {

				PortalEditorPlugin.getDefault().log(exception);
			}
		}

	};

	/**
	 * Ignores adapter factory notifications.
	 */
	protected INotifyChangedListener notifyChangedListener = new INotifyChangedListener() {

		public void notifyChanged(Notification notification) {
		}

	};

	/**
	 * Marks the editor dirty state as changed and reacts to the most recent
	 * command whenever the command stack changes.
	 */
	protected CommandStackListener commandStackListener = new CommandStackListener() {

		// Deferred to the UI thread so the dirty refresh and command handling run after the stack
		// has finished; only the most recent command is examined, which EMF's stack also reports
		// for undo and redo, and which is null after a flush.
		public void commandStackChanged(final EventObject event) {

			getContainer().getDisplay().asyncExec(

			new Runnable() {

				public void run() {

					firePropertyChange(IEditorPart.PROP_DIRTY);

					Command mostRecentCommand = ((CommandStack)event.getSource()).getMostRecentCommand();

					if (mostRecentCommand != null) {

						commandLaunched(mostRecentCommand);

					}

				}

			});

		}

	};

	public PortalDesigner() {
		// Created in the constructor because it needs only the node mapper and this editor; its
		// component is supplied later in init once the input is known.
		selectionManager = new PortalSelectionManagerImpl(topologyMapper, this);
	}

	protected void firePropertyChange(int action) {
		super.firePropertyChange(action);
	}

	/**
	 * Runs on the calling thread at once; null or empty collections are ignored, and nothing
	 * happens while no viewer is current, such as when the design pane itself is active.
	 */
	public void setSelectionToViewer(Collection collection) {
		final Collection theSelection = collection;
		if (theSelection != null && !theSelection.isEmpty()) {
			Runnable runnable = new Runnable() {
				public void run() {
					if (currentViewer != null) {
						currentViewer.setSelection(new StructuredSelection(theSelection.toArray()), true);
					}
				}
			};
			runnable.run();
		}
	}

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	/**
	 * Content provider that inverts the tree: each object's only child is its own parent, so
	 * expanding walks upward. An object whose parent is null has no children and hasChildren is
	 * false, and getParent always answers null.
	 */
	public class ReverseAdapterFactoryContentProvider extends AdapterFactoryContentProvider {
		public ReverseAdapterFactoryContentProvider(AdapterFactory adapterFactory) {
			super(adapterFactory);
		}

		public Object[] getElements(Object object) {
			Object parent = super.getParent(object);
			return (parent == null ? Collections.EMPTY_SET : Collections.singleton(parent)).toArray();
		}

		public Object[] getChildren(Object object) {
			Object parent = super.getParent(object);
			return (parent == null ? Collections.EMPTY_SET : Collections.singleton(parent)).toArray();
		}

		public boolean hasChildren(Object object) {
			Object parent = super.getParent(object);
			if (parent != null) {
				return true;
			}

			return false;
		}

		public Object getParent(Object object) {
			return null;
		}
	}

	/**
	 * This sets the specified viewer as the current viewer.
	 */
	public void setCurrentViewer(Viewer viewer) {
		// If it is changing...
		//
		if (currentViewer != viewer) {
			// The single listener is created once and reused for every viewer, so the instance
			// removed from the old viewer is the same one that was added to it.
			if (selectionChangedListener == null) {
				// Create the listener on demand.
				//
				selectionChangedListener = new ISelectionChangedListener() {
					// This just notifies those things that are affected by the
					// section.
					//
					public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
						setSelection(selectionChangedEvent.getSelection());
					}
				};
			}

			// Stop listening to the old one.
			//
			if (currentViewer != null) {
				currentViewer.removeSelectionChangedListener(selectionChangedListener);
			}

			// Start listening to the new one.
			//
			if (viewer != null) {
				viewer.addSelectionChangedListener(selectionChangedListener);
			}

			// Remember it.
			//
			currentViewer = viewer;

			// Set the editors selection based on the current viewer's selection.
			//
			setSelection(currentViewer == null ? StructuredSelection.EMPTY : currentViewer.getSelection());
		}
	}

	/**
	 * This creates the context menu and the drag and drop support for the
	 * given viewer.
	 */
	protected void createContextMenuFor(StructuredViewer viewer) {
		// The menu is emptied each time it shows and refilled by menuAboutToShow; the "additions"
		// separator gives contributions a place to attach.
		MenuManager contextMenu = new MenuManager("#PopUp"); //$NON-NLS-1$
		contextMenu.add(new Separator("additions")); //$NON-NLS-1$
		contextMenu.setRemoveAllWhenShown(true);

		contextMenu.addMenuListener(PortalDesigner.this);
		Menu menu = contextMenu.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);

		// Drags may move, copy or link through LocalTransfer, but drops accept only moves, handled
		// by the portal drop adapter against editingDomain, so the domain must already exist when
		// this runs.
		int dndOperations = DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK;
		Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };
		viewer.addDragSupport(dndOperations, transfers, new ViewerDragAdapter(viewer));
		viewer.addDropSupport(DND.DROP_MOVE, transfers, new PortalEditingDomainViewerDropAdapter(editingDomain, viewer));

	}

	/**
	 * Resolves the theme element for the navigation element through getThemeApplicationElement and
	 * converts it to the theme JSP path inside the component of the project owning that element; a
	 * null topology gives null. Comparing this path with designPane.getPath decides whether a
	 * reload is needed.
	 */
	protected IPath getThemePath(IbmPortalTopology topology, NavigationElement navElement) {
		if (topology == null) {
			return null;
		}
		ApplicationElement defaultTheme = getThemeApplicationElement(topology, navElement);
		return ProjectUtil.getThemeJSPPath(ComponentCore.createComponent(ProjectUtilities.getProject(defaultTheme)), defaultTheme);
	}

	public void createPages() {
		
		//This should be called first
		ActionUtil.activatePortalDesigner(this);
		// A script resolver is created per component here and released in dispose with a component
		// built from the same project.
		IVirtualComponent component = ComponentCore.createComponent(getProject());
		PortalPlugin.getDefault().getPortalScriptResolverManager().createPortalScriptResolver(component);
		if (!ProjectUtil.isPortalVersionLessThan6(component)) {
			themePolicyManager = new ThemePolicyManagerImpl(component);
		}
		// The design pane is wired to the selection manager before loading; it loads a theme only
		// when a path was found, otherwise its canvas is placed in the page empty.
		ViewForm viewForm = new ViewForm(getContainer(), SWT.NULL);
		designPane = new DesignPaneImpl(this, selectionManager, this);
		designPane.createPane(viewForm);

		IbmPortalTopology topology = getIbmPortalTopology();

		NavigationElement navElement = selectionManager.getInitialNavigationElement(topology);
		if (themePolicyManager != null) {
			themePolicyManager.setCurrentThemePolicy(ModelUtil.getCurrentThemePolicyPath(navElement));
		}

		IPath path = getThemePath(topology, navElement);
		if (path != null) {
			designPane.load(path);
		}
		Canvas canvas = (Canvas) designPane.getControl();		
		viewForm.setContent(canvas);

		// The domain built in init receives the artifact edit and shell only now, once the page
		// container and its shell exist.
		editingDomain.setArtifactEdit(editModel);
		editingDomain.setShell(getContainer().getShell());

		designPaneIndex = addPage(viewForm);
		setPageText(designPaneIndex, Messages._UI_PortalDesigner_4);

		setActivePage(designPaneIndex);

		// The outline may have been created before the pages and left without input; it is filled
		// here only if still empty.
		if (contentOutlineViewer != null && contentOutlineViewer.getInput() == null) {
			contentOutlineViewer.setInput(topology);
		}
		// The initial navigation element is selected, falling back to the topology root; when both
		// are null nothing is selected.
		EObject sel  =  navElement != null ? navElement : topology;
		if ( sel != null ) {
			ISelection selection = new StructuredSelection(sel);
			setSelection(selection);			
			if (contentOutlineViewer != null) {
				contentOutlineViewer.setSelection(selection,true);
			}	
		}
		// hideTabs resizes the container, which fires another resize event; the guard makes that
		// nested call return at once instead of recursing. Example: a resize runs hideTabs, which
		// grows the height by 2, fires controlResized again, sees guard true and skips.
		getContainer().addControlListener(new ControlAdapter() {
			//To avoid infinite loop while resizing
			boolean guard = false;

			public void controlResized(ControlEvent event) {
				if (!guard) {
					guard  = true;
					hideTabs();
					guard  = false;
				}
			}
		});
	}

	public DesignPane getDesignPane() {
		return designPane;
	}

	public ThemePolicyManager getThemePolicyManager() {
		return themePolicyManager;
	}

	/**
	 * If there is just one page in the multi-page editor part,
	 * this hides the single tab at the bottom.
	 */
	protected void hideTabs() {
		// With one page the tab is blanked and shrunk to height 1, and the container is grown by 2
		// pixels; the cast relies on MultiPageEditorPart's container being a CTabFolder.
		if (getPageCount() <= 1) {
			setPageText(0, ""); //$NON-NLS-1$
			((CTabFolder) getContainer()).setTabHeight(1);
			Point point = getContainer().getSize();
			getContainer().setSize(point.x, point.y + 2);
		}
	}

	/**
	 * Updates the newly activated page.
	 * 
	 * @param pageIndex
	 */
	protected void pageChange(int pageIndex) {
		// After super switches pages, updateActivePage reloads the theme if the design page became
		// active and makes that page's control visible and focused.
		super.pageChange(pageIndex);
		updateActivePage();
	}

	protected void updateActivePage() {
		int pageIndex = getActivePage();

		if (designPaneIndex == pageIndex) {
			updateTheme(selectionManager.getActiveNavigationElementLeaf());
		}

		Control control = getControl(pageIndex);
		if (control != null) {
			control.setVisible(true);
			control.setFocus();
		}
	}

	/**
	 * This returns the adapters this editor provides.
	 */
	public Object getAdapter(final Class key) {
		// After dispose every key answers null, even ones super would handle. Outline and property
		// pages are cached, while the palette page is new on each call.
		if (hasDisposed) {
			return null;
		} else if (key.equals(IContentOutlinePage.class)) {
			return getContentOutlinePage();
		} else if (key.equals(IEditingDomainProvider.class)) {
			return this;
		} else if (key.equals(ISelectionProvider.class)) {
			return this;
		} else if (key.equals (IPropertySheetPage.class) ) {
			return getPropertySheetPage();
		} else if (AVEditorContextProvider.class.equals(key)) {
			return getEditorContextManager();
		} else if (PalettePage.class.equals(key)) {
			return getPalettePage();
		} else if (key.equals(FigureCanvas.class)) {
			// Returns the top control of the StackLayout used by the design pane's composite, so
			// this relies on that layout being a StackLayout.
			return ((StackLayout)((Composite)designPane.getControl()).getLayout()).topControl;
		} else if (ThemeInfoProvider.class.equals(key)) {
			return getThemeInfoProvider();
		} else if (PortalThemeComponentInfoProvider.class.equals(key)) {
			return getPortalThemeComponentInfoProvider();
		} else {
			return super.getAdapter(key);
		}
	}

	/**
	 * This accesses a cached version of the content outliner.
	 */
	public IContentOutlinePage getContentOutlinePage() {
		// The outline page is built once and cached; dispose clears it so a new one can be made.
		if (contentOutlinePage == null) {
			// The content outline is just a tree.
			//
			class MyContentOutlinePage extends ContentOutlinePage implements IAdaptable {

				public void createControl(Composite parent) {
					super.createControl(parent);
					contentOutlineViewer = getTreeViewer();
					// The page listens to its own tree so that tree selections are passed on to
					// the page's own listeners as well.
					contentOutlineViewer.addSelectionChangedListener(this);

					// Set up the tree viewer.

					IbmPortalTopology topology = getIbmPortalTopology();
					// The content provider receives the topology; the input is set only when a
					// topology exists, otherwise createPages sets it later.
					contentOutlineViewer.setContentProvider(new PortalAdapterFactoryContentProvider(adapterFactory, topology));
					contentOutlineViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));

					if (topology != null) {
						contentOutlineViewer.setInput(topology);
					}

					// Make sure our popups work.
					//
					createContextMenuFor(contentOutlineViewer);
					// The selection manager's current object is preferred, falling back to the
					// topology root, so the tree opens on what the design pane shows.
					EObject selection = null;
					if (selectionManager != null) {
						selection = selectionManager.getSelection();
					}
					if (selection == null) {
						selection = topology;
					}

					// Select the current selection, or the root object, in the view.
					//
					contentOutlineViewer.setSelection(new StructuredSelection(selection), true);
				}

				public void makeContributions(IMenuManager menuManager, IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
					super.makeContributions(menuManager, toolBarManager, statusLineManager);
					// Remembered so setStatusLineManager can write to the outline's status line
					// while the outline is the current viewer.
					contentOutlineStatusLineManager = statusLineManager;
				}

				public void setActionBars(IActionBars actionBars) {
					super.setActionBars(actionBars);
					getActionBarContributor().shareGlobalActions(this, actionBars);
				}

				public Object getAdapter(Class adapter) {
					// Adapter requests made to the outline page are answered by the editor, giving
					// views the same adapters either way.
					return PortalDesigner.this.getAdapter(adapter);
				}

			};

			contentOutlinePage = new MyContentOutlinePage();
		}

		return contentOutlinePage;
	}

	/**
	 * This accesses a cached version of the property sheet.
	 */
	public IPropertySheetPage getPropertySheetPage() {
		if (propertySheetPage == null) {
			// Lazily created; the field is cleared when a property sheet closes and in dispose, so
			// this may build several pages over the editor's life.
			propertySheetPage = new PortalEditPropertySheetPage(this);
			
		}
		return propertySheetPage;
	}

	/**
	 * The editor is dirty if the model or the portal settings are dirty.
	 */
	public boolean isDirty() {
		// Both checks always run and are combined with a non-short-circuit or; either a dirty
		// model or dirty settings makes the editor dirty.
		boolean dirty  = isModelDirty();
		boolean dirty2  = isPortalSettingsDirty();
		return dirty | dirty2;
	}
		
	public  boolean isModelDirty () {
		boolean dirty  = false;
		if ( editModel != null )
			dirty = editModel.isDirty();
		return dirty;
	}
	
	public  boolean isPortalSettingsDirty () {
		return portalSettings.isDirty();
	}

	/**
	 * This is for implementing {@link IEditorPart} and saves the model
	 * file and the portal settings.
	 */
	public void doSave(IProgressMonitor progressMonitor) {
		// The flag is set before writing so the workspace change from this save is treated as our
		// own; only the parts that are dirty are saved.
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			// This is the method that gets invoked when the operation runs.
			//
			protected void execute(IProgressMonitor monitor) throws CoreException {
				// record the fact that we are going to save the file
				// so that the following resource change is not handled as an external change

                isResourceSaved = true;
                if ( isModelDirty() ) {
                	editModel.save(monitor);
                }
                if (isPortalSettingsDirty()){
                	PortalSettingsManager.getInstance().savePortalSettings(getVirtalComponent(), portalSettings);                	
                }
			}

		};

		// Do the work within an operation.
		//
		try {
			// Runs on the UI thread without fork and cannot be cancelled; a failure is logged and
			// an interruption ignored, and the command stack is marked saved either way.
			PlatformUI.getWorkbench().getProgressService().run(false, false, operation);
		} catch(InvocationTargetException e){
			PortalEditorPlugin.getDefault().log(e);
		} catch (InterruptedException ie) {
			// Do nothing.
		}

		// Let the command stack know the model has been saved.
		//
		((BasicCommandStack) editingDomain.getCommandStack()).saveIsDone();
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * Save As is not supported.
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Does nothing.
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
	}

	public void gotoMarker(IMarker anIMarker) {
		// Does nothing
	}

	/**
	 * <p>
	 * This setup the editor's initial contents.
	 * </p>
	 */
	public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
		// Settings, edit model and editing domain are built before the site is set;
		// initEditingDomain reads the edit model's command stack, so initEditModel must run first.
		// Non-file inputs are rejected.
		if (editorInput instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) editorInput).getFile();
			IVirtualComponent component = ComponentCore.createComponent(file.getProject());
			portalSettings = PortalSettingsManager.getInstance().getPortalSettings(component);
			initEditModel(component);
			initEditingDomain();
						
			setSite(site);
			setInput(editorInput);
			selectionManager.setComponent(component);
			setPartName(Messages._UI_PortalDesigner_7);
			site.setSelectionProvider(this);
			site.getPage().addPartListener(partListener);			
			// Pairs with the removal in dispose; the listener fires for every later workspace
			// change and filters for this input file itself.
			ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener, IResourceChangeEvent.POST_CHANGE);
			
			staticPageFolderManager = StaticPageFolderManager.getStaticPageFolderManager(component);

			IContextService contextService = (IContextService) site.getService(IContextService.class);
			if (contextService != null) {
				// Activates the design page key binding context for this site only if the service
				// exists; dispose deactivates it.
				contextActivation = contextService.activateContext("com.ibm.etools.portal.internal.editor.designPageScope"); //$NON-NLS-1$
			}
			
		} else {
			throw new PartInitException(Messages._UI_PortalDesigner_5);
		}

	}

	protected void initEditModel(IVirtualComponent component) {
		// The write-mode artifact edit may be null, in which case no listener is added; later
		// steps use editModel directly.
		editModel = PortalArtifactEdit.getPortalArtifactEditForWrite(component);
		if (editModel != null) {
			editModel.addListener(this);
		}
	}

	/**
	 * Sets up the editing domain for the model editor.
	 */
	protected void initEditingDomain() {
		// The composed factory asks these factories in list order; the node mapper factory wraps
		// the topologyMapper shared with the selection manager and is found again by
		// getNodeMapperAdapterFactory.
		List factories = new ArrayList();

		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new TopologyItemProviderAdapterFactory());
		factories.add(new BaseItemProviderAdapterFactory());
		factories.add(new TopologyNodeMapperAdapterFactory(topologyMapper));

		// Create the adapter factory
		//
		adapterFactory = new ComposedAdapterFactory(factories);

		// Listen to the command stack of the edit model so that this editor
		// is notified as commands are executed.
		//
		adapterFactory.addListener(notifyChangedListener);
		// Using the edit model's own stack means commands run through the editing domain and
		// through the edit model reach the same listener and dirty state.
		CommandStack commandStack = editModel.getCommandStack();
		commandStack.addCommandStackListener(commandStackListener);

		// Create the editing domain with a special command stack.
		//
		this.editingDomain = new PortalAdapterFactoryEditingDomain(adapterFactory, commandStack);
		editingDomain.getResourceSet().setResourceFactoryRegistry(WTPResourceFactoryRegistry.INSTANCE);
	}

	/**
	 * Gives the focus to the active page.
	 */
	public void setFocus() {
		// Skipped until createPages has made the design pane, because before that there is no page
		// control to focus.
		if ( designPane != null ) 
			getControl(getActivePage()).setFocus();
	}

	/**
	 * This adds a listener.
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.add(listener);
	}

	/**
	 * This removes a listener.
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.remove(listener);
	}

	/**
	 * <p>
	 * Returns the selection contained in the editor 
	 * selection provider.
	 * </p>
	 */
	public ISelection getSelection() {
		// When the selection manager's object does not belong to a topology, for example null or
		// removed from the model, the topology root or an empty selection is returned instead of
		// the stored editorSelection.
		EObject eObject = selectionManager.getSelection();
		if (TopologyModelUtil.getIbmPortalTopology(eObject) == null) {
			IbmPortalTopology topology = editModel.getIbmPortalTopology();
			if (topology != null) {
				return new StructuredSelection(topology);
			} else {
				return new StructuredSelection();
			}
		} else {
			return editorSelection;
		}
	}

	/**
	 * <p>
	 * This allows the designer to record a selection.
	 * </p>
	 * 
	 * @param selection
	 */
	public void setSelection(ISelection selection) {
		// Empty selections are dropped before anything changes, so listeners are not notified and
		// editorSelection keeps its previous value.
		if (selection.isEmpty()) {
			return;
		}
		// Only a PortalSelection is mirrored into the outline tree and revealed; selections that
		// arrive from the tree through selectionChangedListener are not sent back to it.
		if (selection instanceof PortalSelection) {
			if (contentOutlineViewer != null) {
				contentOutlineViewer.setSelection(selection, true);
			}
		}
		editorSelection = selection;

		// Each listener receives a new event with this editor as source, in registration order.
		for (Iterator listeners = selectionChangedListeners.iterator(); listeners.hasNext();) {
			ISelectionChangedListener listener = (ISelectionChangedListener) listeners.next();
			listener.selectionChanged(new SelectionChangedEvent(this, selection));
		}
		setStatusLineManager(selection);
	}

	public void setStatusLineManager(ISelection selection) {
		// The editor's status line is used unless the outline is the current viewer; with no
		// manager available nothing is shown.
		IStatusLineManager statusLineManager = getActionBars().getStatusLineManager();
		if (contentOutlineViewer != null && currentViewer == contentOutlineViewer) {
			statusLineManager = contentOutlineStatusLineManager;
		}

		if (statusLineManager == null) {
			return;
		}

		if (selection instanceof IStructuredSelection) {
			Collection collection = ((IStructuredSelection) selection).toList();
			// Example: a selection of three objects shows message 6 formatted with "3"; a single
			// object shows its item-provider label inside message 3; an empty structured selection
			// shows message 2; non-structured selections clear the line.
			switch (collection.size()) {
				case 0 :
					{
						statusLineManager.setMessage(Messages._UI_PortalDesigner_2);
						break;
					}
				case 1 :
					{
						String text = new AdapterFactoryItemDelegator(adapterFactory).getText(collection.iterator().next());
						statusLineManager.setMessage(MessageFormat.format(Messages._UI_PortalDesigner_3, new Object[] { text }));
						break;
					}
				default :
					{
						statusLineManager.setMessage(MessageFormat.format(Messages._UI_PortalDesigner_6, new Object[] { Integer.toString(collection.size())}));
						break;
					}
			}
		} else {
			statusLineManager.setMessage(""); //$NON-NLS-1$
		}
	}

	/**
	 * This implements {@link org.eclipse.jface.action.IMenuListener} to help
	 * fill the context menus.
	 */
	public void menuAboutToShow(IMenuManager menuManager) {
		// Called each time the menu opens because removeAllWhenShown is set; the provider is built
		// without a viewer and fills the menu afresh.
		new PortalContextMenuProvider(null).buildContextMenu(menuManager);

	}

	public EditingDomainActionBarContributor getActionBarContributor() {
		// The cast requires the site's action bar contributor to be an
		// EditingDomainActionBarContributor.
		return (EditingDomainActionBarContributor) getEditorSite().getActionBarContributor();
	}

	public IActionBars getActionBars() {
		return getActionBarContributor().getActionBars();
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	/**
	 * Dispose of the editor
	 */
	public void dispose() {
		// hasDisposed is set first so getAdapter answers null during teardown; listeners are
		// unhooked before the objects they watch are disposed, and super.dispose runs last.
		hasDisposed = true;
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
		getSite().getPage().removePartListener(partListener);
		if (adapterFactory != null) {
			adapterFactory.removeListener(notifyChangedListener);
			adapterFactory.dispose();
			adapterFactory = null;
		}
		IContextService contextService = (IContextService) getSite().getService(IContextService.class);
		if (contextActivation != null) {
			contextService.deactivateContext(contextActivation);
		}
		// The command stack listener is removed through the edit model before the edit model
		// itself is disposed below.
		CommandStack commandStack = editModel.getCommandStack();
		commandStack.removeCommandStackListener(commandStackListener);
		getActionBarContributor().setActiveEditor(null);
		ActionUtil.disposePortalDesigner(this);

		// Releases the script resolver created in createPages for a component built from the same
		// project.
		IVirtualComponent component = ComponentCore.createComponent(getProject());
		PortalPlugin.getDefault().getPortalScriptResolverManager().releasePortalScriptResolver(component);
		
		if (propertySheetPage != null) {
			propertySheetPage.dispose();
			propertySheetPage = null;
		}

		if (contentOutlinePage != null) {
			contentOutlinePage.dispose();
			contentOutlinePage = null;
		}
		if (contentOutlineViewer != null) {
			contentOutlineViewer = null;
		}

		if (editModel != null) {
			editModel.removeListener(this);
			editModel.dispose();
			editModel = null;
		}
		if (editingDomain != null) {
			editingDomain.setShell(null);
			editingDomain = null;
		}
		if (portalSettings != null){
			portalSettings.release();
			portalSettings  = null;
		}
		if (themePolicyManager != null) {
			themePolicyManager.dispose();
			themePolicyManager = null;
		}
		if (staticPageFolderManager != null) {
			staticPageFolderManager.release();
			staticPageFolderManager = null;
		}

		if (designPane != null) {
			designPane.dispose();
			designPane = null;
		}

		super.dispose();

	}

	/**
	 * Lazily built DefaultEditDomain bound to this part; palette pages share this one instance.
	 */
	public EditDomain getDomain() {
		if (fDomain == null)
			fDomain = createEditDomain();
		return fDomain;
	}

	protected EditDomain createEditDomain() {
		return new DefaultEditDomain(this);
	}
	
	protected KeyHandler getCommonKeyHandler() {
		if (sharedKeyHandler == null) {
			sharedKeyHandler = new KeyHandler();
		}
		return sharedKeyHandler;
	}

	protected void setInput(IEditorInput input) {
		super.setInput(input);		
	}

	

	private AVEditorContextProvider getEditorContextManager() {
		if (editorContextManager == null)
			editorContextManager = new PortalEditorContextManager(this, this);
		return editorContextManager;
	}

	protected Object getPalettePage() {
		// A new palette page is built on every request, all sharing the edit domain from
		// getDomain.
		return new PortalPalettePage(getDomain());
	}

	public String getContributorId() {
		// Tabbed property contributions are matched against this contributor id.
		return "com.ibm.etools.attrview"; //$NON-NLS-1$
	}

	public PortalSelectionManager getSelectionManager() {
		return selectionManager;
	}

	public IbmPortalTopology getIbmPortalTopology() {
		return editModel != null ? editModel.getIbmPortalTopology() : null;
	}

	/**
	 * A null topology, or no current topology, does nothing. Otherwise the current resource is
	 * cleared and unloaded, then the new topology's container becomes its content, followed by a
	 * full design pane update and an outline reset.
	 */
	public void setIbmPortalTopology(IbmPortalTopology topology) {
		if (topology != null) {
			IbmPortalTopology current = getIbmPortalTopology();
			if (current != null) {
				Resource resource = current.eResource();
				if (resource != null) {
					resource.getContents().clear();
					resource.unload();
					resource.getContents().add(topology.eContainer());
				}
				updateDesignPane(true, topology);
				reloadOutlineViewer();
			}
		}

	}

	/**
	 * Handles a command that changed the model.
	 */
	protected void commandLaunched(Command command) {
		// For commands that do not change the navigation structure, a theme change at the active
		// leaf reloads the pane and ends handling; navigation structure commands skip this check
		// because the && stops before updateTheme is called.
		if (!isNavStructureChangeCommand(command) && updateTheme(selectionManager.getActiveNavigationElementLeaf())) {
			return;
		}
		// The theme policy path is recomputed from the current selection before a full update of
		// the pane around that selection.
		if(command instanceof SetThemePolicyCommand){
			EObject  eObject = selectionManager.getSelection();
			String themePolicyPath = ModelUtil.getCurrentThemePolicyPath(eObject);
			if (themePolicyPath != null) {
				themePolicyManager.setCurrentThemePolicy(themePolicyPath);
			}
			updateDesignPane(true,eObject);
			return;
		}
		if  ( command instanceof SetColorPaletteCommand) {
			NavigationElement navigationElement = selectionManager.getActiveNavigationElementLeaf();
			// The pane is recoloured only when the palette reports that the active leaf changed
			// its colours.
			if (currentColorPalette.setNavigationElement(navigationElement)) {
				designPane.updateColor();
			}
			return;
		}
		if  ( command instanceof RemoveColorPaletteCommand) {
			NavigationElement navigationElement = selectionManager.getActiveNavigationElementLeaf();
			if (currentColorPalette.setNavigationElement(navigationElement)) {
				designPane.updateColor();
			}
			return;
		}
		// Only the first affected object is examined; a Title there schedules a title-only update,
		// anything else is ignored.
		if (command instanceof SetNlsStringCommand) {
			Collection collection = command.getAffectedObjects();
			if (collection != null) {
				Iterator itr = collection.iterator();
				if (itr.hasNext()) {
					Object object = itr.next();
					if (object instanceof Title) {
						updateObjectTitle((Title) object);
					}
				}
			}
			return;
		}

		// Order matters: no-update commands stop first, ChangeDefaultSkinCommand updates without a
		// full refresh, screen structure commands come next, and everything else falls to the
		// general branch.
		if (isNoUpdateCommand(command)) {
			return;
		} else if (isScreenUpdateCommand(command)) {
			updateDesignPane(false, findSelection(command));
		} else if (isScreenStructureChangeCommand(command)) {
			updateDesignPaneScreenStructureChanged(findSelection(command));
		} else {
			// A full refresh is chosen when the affected objects are not all screen-level items.
			boolean fAll = !isScreenUpdateTarget(command);
			EObject eObject=null;

			if ((command instanceof RemoveCommand) || (command instanceof CutToClipboardCommand)) {
				// A removal whose objects are all skins or windows, or all portlets or containers,
				// is handled as a screen structure change and nothing further.
				if (isSkinRemoved(command) || isPortletRemoved(command)) {
					updateDesignPaneScreenStructureChanged(findSelection(command));
					return;
				}
				EObject eSel = (EObject) selectionManager.getSelection();
				// A selected navigation element that no longer belongs to a topology was just
				// removed, so the selection manager's replacement element is shown instead.
				if (eSel instanceof NavigationElement && TopologyModelUtil.getIbmPortalTopology(eSel) == null) {
					NavigationElement e = (NavigationElement) selectionManager.getNewNavigationelement();
					if (e != null) {
						eObject = e;
					}
				}
			} else if (command instanceof RevertCommand) {
				eObject = selectionManager.getInitialNavigationelement();
				// A revert reselects the initial navigation element and refreshes fully only when
				// the revert changed the model.
				fAll = ((RevertCommand) command).isModelAffected();
			} else if (command instanceof MoveCommand) {
				eObject = selectionManager.getSelection();
			}
			// When no branch chose an object, the first mappable affected object is used; null
			// leads to an update with no selection.
			if (eObject == null) {
				eObject = findSelection(command);
			}
			if (isNavStructureChangeCommand(command)) {
				updateDesignPaneNavStructureChanged(eObject);
			} else {
				updateDesignPane(fAll, eObject);
			}
		}
	}


	/**
	 * Wire, producer and parameter additions and removals never update the pane;
	 * SetParameterCommand is skipped only for certain targets; any command whose target passes
	 * isNoUpdateTarget is skipped as well.
	 */
	private boolean isNoUpdateCommand(Command command) {
		if ((command instanceof AddWireCommand) || (command instanceof RemoveWireCommand) || (command instanceof AddProducerCommand)) {
			return true;
		} else if ((command instanceof AddParameterCommand) || (command instanceof RemoveParameterCommand)) {
			return true;
		} else if (command instanceof SetParameterCommand) {
			if (isNoUpdateTargetForSetParameter(command)) {
				return true;
			}
		}
		if (isNoUpdateTarget(command)) {
			return true;
		}
		return false;
	}

	/**
	 * The target is the first affected object, and a Parameter is judged by its container, so a
	 * parameter change counts as a change to its owner.
	 */
	private boolean isNoUpdateTarget(Command command) {
		EObject o = getTarget(command);
		if (o instanceof Parameter) {
			o = o.eContainer();
		}
		if (o instanceof ApplicationElement) {
			ApplicationElementType type = ((ApplicationElement) o).getType();
			if (type.getValue() == 4) {
				return true;
			}
		}
		return false;
	}
		

	/**
	 * Column, row, portlet, move and skin commands always count; compound, remove, cut, paste and
	 * set-parameter commands count only when isScreenUpdateTarget holds for them.
	 */
	private boolean isScreenStructureChangeCommand(Command command) {
		if ((command instanceof AddColumnCommand) || (command instanceof AddRowCommand)) {
			return true;
		} else if ((command instanceof AddPortletInPortletProjectCommand) || command instanceof AddPortletCommand) {
			return true;
		} else if ((command instanceof MovePortletCommand) || (command instanceof MoveContainerCommand)) {
			return true;
		} else if (command instanceof SetSkinCommand) {
			return true;
		} else if (isScreenUpdateTarget(command)) {
			if (command instanceof CompoundCommand) {
				return true;
			} else if ((command instanceof RemoveCommand) || (command instanceof CutToClipboardCommand) || (command instanceof PasteFromClipboardCommand)) {
				return true;
			} else if (command instanceof SetParameterCommand) {
				return true;
			}
		}
		return false;
	}


	private boolean isScreenUpdateCommand(Command command) {
		if (command instanceof ChangeDefaultSkinCommand) {
			return true;
		}
		return false;
	}

	/**
	 * True only for a non-empty collection in which every object passes: a Container, a Window, an
	 * ApplicationElement of type value 1, 4 or 5, an ApplicationTree with one of the five names
	 * listed, or a LayoutElement. An empty collection gives false.
	 */
	private boolean isScreenUpdateTarget(Command command) {
		Collection collection = command.getAffectedObjects();
		if (collection.size() == 0) {
			return false;
		}
		Iterator itr = collection.iterator();
		EObject eObject = null;
		while (itr.hasNext()) {
			eObject = (EObject) itr.next();
			if (eObject instanceof Container) {
				// ok
			} else if (eObject instanceof Window) {
				// ok
			} else {
				if (eObject instanceof ApplicationElement) {
					ApplicationElementType type = ((ApplicationElement) eObject).getType();
					if (type.getValue() == 5 || type.getValue() == 1 || type.getValue() == 4) {
						// ok
						continue;
					}
				}
				if(eObject instanceof ApplicationTree){
					if("wps.portletentity".equals(((ApplicationTree)eObject).getUniqueName())){
						// ok
					}else if("wps.wsrp-producer".equals(((ApplicationTree)eObject).getUniqueName())){
						// ok							
					}else if("wps.cross-page-wire".equals(((ApplicationTree)eObject).getUniqueName())){
						// ok							
					}else if("wps.wire".equals(((ApplicationTree)eObject).getUniqueName())){
						// ok							
					}else if("wps.transformation".equals(((ApplicationTree)eObject).getUniqueName())){
						// ok							
					}else{
						return false;							
					}
				}else if (eObject instanceof LayoutElement) {
				 	//ok							
				}else{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True only when the collection is non-empty and every object is a Window, an
	 * ApplicationElement of type value 6, or an ApplicationTreeImpl named "wps.skin".
	 */
	private boolean isSkinRemoved(Command command) {
		Collection collection = command.getAffectedObjects();
		if (collection.size() == 0) {
			return false;
		}
		Iterator itr = collection.iterator();
		EObject eObject = null;
		while (itr.hasNext()) {
			eObject = (EObject) itr.next();
			if (eObject instanceof Window) {
				// ok
			} else {
				if (eObject instanceof ApplicationElement) {
					ApplicationElementType type = ((ApplicationElement) eObject).getType();
					if (type.getValue() == 6) {
						// ok
						continue;
					}
				}
				if (eObject instanceof ApplicationTreeImpl && "wps.skin".equals(((ApplicationTreeImpl)eObject).getUniqueName())) {
				 	//ok							
				}else{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True only when the collection is non-empty and every object is a Container or an
	 * ApplicationTreeImpl named "wps.portletentity"; any other object gives false.
	 */
	private boolean isPortletRemoved(Command command) {
		Collection collection = command.getAffectedObjects();
		if (collection.size() == 0) {
			return false;
		}
		Iterator itr = collection.iterator();
		EObject eObject = null;
		while (itr.hasNext()) {
			eObject = (EObject) itr.next();
			if (eObject instanceof Container) {
				// ok
			}else if (eObject instanceof ApplicationTreeImpl) {
				if("wps.portletentity".equals(((ApplicationTreeImpl)eObject).getUniqueName())){
				 	//ok							
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
		return true;
	}

	/**
	 * Because commandLaunched runs after the command executes, the selection checked here reflects
	 * the model after the command. A move counts while a navigation element is selected, and
	 * reverts always count.
	 */
	private boolean isNavStructureChangeCommand(Command command) {
		if ((command instanceof AddLabelCommand) || (command instanceof AddPageWithRowAndColumnCommand) || (command instanceof AddURLCommand) || (command instanceof AddTaskListPageCommand)) {
			return true;
		} else if (command instanceof MoveCommand) {
			{
				EObject eObject = (EObject) selectionManager.getSelection();
				if (eObject instanceof NavigationElement) {
					return true;
				}
			}
		} else if ((command instanceof RemoveCommand) || (command instanceof CutToClipboardCommand)) {
			EObject eObject = (EObject) selectionManager.getSelection();
			if (eObject instanceof NavigationElement && TopologyModelUtil.getIbmPortalTopology(eObject) == null) {
				return true;
			} else if (isNavUpdateTarget(command)) {
				return true;
			}
		} else if (command instanceof RevertCommand) {
			return true;
		}

		return false;
	}

	/**
	 * Unlike the all-of checks above, a single NavigationElement anywhere among the affected
	 * objects is enough.
	 */
	private boolean isNavUpdateTarget(Command command) {
		Collection collection = command.getAffectedObjects();
		if (collection.size() == 0) {
			return false;
		}
		Iterator itr = collection.iterator();
		EObject eObject = null;
		while (itr.hasNext()) {
			eObject = (EObject) itr.next();
			if (eObject instanceof NavigationElement) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For portlet and container moves the current selection wins if it can be mapped to a topology
	 * node; otherwise the first mappable affected object is returned, or null when none is.
	 */
	private EObject findSelection(Command command) {
		EObject  o = null;
		Collection collection;
		if((command instanceof MovePortletCommand ) || (command instanceof MoveContainerCommand)){
			o = (EObject) selectionManager.getSelection();
			if (TopologyNodeMapperUtil.isMappable(o)) {
				return o;
			}	
		}
		collection = command.getAffectedObjects();
		Iterator itr = collection.iterator();
		while (itr.hasNext()) {
			o = (EObject) itr.next();
			if (TopologyNodeMapperUtil.isMappable(o)) {
				return o;
			}
		}
		return null;
	}

	/**
	 * Set-parameter commands are ignored for layout elements, application elements of type value
	 * 7, 8 or 10, and containers of type value 0.
	 */
	private boolean isNoUpdateTargetForSetParameter(Command command) {
		EObject o = getTarget(command);
		if (o instanceof LayoutElement) {
			return true;
		} else if (o instanceof ApplicationElement) {
			ApplicationElementType type = ((ApplicationElement) o).getType();
			if (type.getValue() == 10 || type.getValue() == 8 || type.getValue() == 7) {
				return true;
			}
		}
		if (o instanceof Container) {
			ContainerType type = ((Container) o).getType();
			if (type.getValue() == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first affected object, or null when the command affected nothing.
	 */
	private EObject getTarget(Command command) {
		EObject o = null;
		Collection collection = command.getAffectedObjects();
		Iterator itr = collection.iterator();
		if (itr.hasNext()) {
			o = (EObject) itr.next();
			return o;
		}
		return null;
	}

	/**
	 * Reloads only when the theme path for the element differs from the loaded one, under a busy
	 * cursor, and returns whether it did; the same navigation tag manager is queried before and
	 * after the load.
	 */
	public boolean updateTheme(final NavigationElement navigationElement) {
		IbmPortalTopology topology = getIbmPortalTopology();
		final IPath path = getThemePath(topology, navigationElement);

		if (path != null && !path.equals(designPane.getPath())) {
			BusyIndicator.showWhile(designPane.getControl().getDisplay(), new Runnable() {
				public void run() {
					final int themeTargetLevel=2;
					NavigationElement eNavElement = selectionManager.getActiveNavigationElement(themeTargetLevel);					
					NavigationTagManagerData tempData = null; 
					
					NavigationTagManager navigationTagManager = designPane.getNavigationTagManager();
					List list = navigationTagManager.getValueList();
					if (list != null && eNavElement != null) {
						Iterator itr = list.iterator();
						while (itr.hasNext()) {
							NavigationTagManagerData data = (NavigationTagManagerData) itr.next();
							// Remembers the first level-2 navigation tag whose display window has
							// been scrolled, that is whose start id is above zero.
							if (data.getStartLevel() == themeTargetLevel && data.getDispStartId() > 0) {
								tempData = data;
								break;
							}
						}
					}
					designPane.load(path);
					list = navigationTagManager.getValueList();
					if (list != null && eNavElement != null) {
						Iterator itr = list.iterator();
						while (itr.hasNext()) {
							NavigationTagManagerData data = (NavigationTagManagerData) itr.next();
							if (data.getStartLevel() == themeTargetLevel) {
								// Example: before the load a level-2 tag showed ids 3 to 7 with
								// maxPages 5; if the new theme's first level-2 tag also has
								// maxPages 5 and the same byNext, ids 3 to 7 are copied over so
								// the same range stays visible.
								if (tempData != null && data.getMaxPages() == tempData.getMaxPages() && data.getByNext() == tempData.getByNext()) {
									data.setDispStartId(tempData.getDispStartId());
									data.setDispEndId(tempData.getDispEndId());
									designPane.updateView(true);
									NavigationElement navigationElement = selectionManager.getActiveNavigationElementLeaf();
									if (currentColorPalette.setNavigationElement(navigationElement)) {
										designPane.updateColor();
									}
								} else {
									// When the tags do not match, the pane instead reveals the
									// level-2 navigation element; in both branches the colours
									// follow the active leaf.
									designPane.revealNavigationElement(eNavElement);
									NavigationElement navigationElement = selectionManager.getActiveNavigationElementLeaf();
									if (currentColorPalette.setNavigationElement(navigationElement)) {
										designPane.updateColor();
									}
								}
								break;
							}
						}
					}
				}
			});
			return true;
		}
		return false;
	}

	protected void updateObjectTitle(Title title) {
		int pageIndex = getActivePage();

		// Title updates are scheduled only while the design page is active; otherwise the change
		// is dropped.
		if (designPaneIndex == pageIndex) {
			setDesignPaneUpdater(new DesignPaneUpdater(title));
		}
	}

	/**
	 * This is the pending update of the design pane.  
	 * It allows the design pane to delay work if other updates are on the way.
	 * This is normally invoked from commandLaunched.
	 */
	protected DesignPaneUpdater designPaneUpdater;

	/**
	 * This class delays the design pane updates, in case there are more coming
	 * in that are worth holding out to before doing the update.
	 */
	class DesignPaneUpdater implements Runnable {

		/**
		 * Set through setNavigationStructureChanged; run then forces the selection manager to
		 * refresh navigation structure and reselect.
		 */
		boolean navigationStructureChanged;

		boolean screenStructureChanged;

		boolean updateView = false;

		EObject eSelection;

		/**
		 * Replaces eSelection when updateDesignPaneSelection is called while this updater is still
		 * pending.
		 */
		EObject eUpdatedSelection;

		Title title;

		/**
		 * Set when a newer updater merges this one; its timer still fires, but run then does
		 * nothing.
		 */
		boolean canceled = false;

		/**
		 * The constructor.
		 * <p>
		 * @param updateView if true then the whole view is updated.
		 * @param eObject object to select after the update
		 * </p>
		 */
		DesignPaneUpdater(boolean updateView, EObject eObject) {
			this.updateView = updateView;
			this.eSelection = eObject;
			this.eUpdatedSelection = null;
		}

		/**
		 * The constructor.
		 * <p>
		 * @param eObject object to select after the update
		 * </p>
		 */
		DesignPaneUpdater(EObject eObject) {
			this.eSelection = eObject;
		}

		/**
		 * The constructor.
		 * <p>
		 * @param updateView if true then the whole view is updated.
		 * </p>
		 */
		DesignPaneUpdater(boolean updateView) {
			this.updateView = updateView;
			this.eUpdatedSelection = null;
		}

		DesignPaneUpdater(Title title) {
			this.title = title;
			// A null title means a whole-view update; a real title gives a title-only update.
			this.updateView = (title == null);
			this.eUpdatedSelection = null;
		}

		public void run() {
			// Only the updater still stored as pending acts; earlier updaters whose timers fire
			// later fail this identity test. Example: with a title set and no selection, run
			// reaches updateTitle.
			if (designPaneUpdater == this) {
				designPaneUpdater = null;
				// Do nothing if already superseded.
				//
				if (!canceled) {
					EObject newSelection = (eUpdatedSelection != null) ? eUpdatedSelection : eSelection;

					// If navigation structure is updated then need to refresh
					// the entire tree.
					if (navigationStructureChanged && (newSelection != null)) {
						selectionManager.setNavigationStructureChanged();
						selectionManager.setSelectionForce(newSelection, null);
					} else if (screenStructureChanged && (newSelection != null)) {
						selectionManager.setScreenStructureChanged();
						selectionManager.setSelectionForce(newSelection, null);
					} else if (newSelection != null && !newSelection.equals(selectionManager.getSelection())) {
						selectionManager.setSelection(newSelection, null);
					} else if (title != null) {
						designPane.updateTitle(title);
					} else if (updateView) {
						// A whole-view update passes true only when no selection was given to the
						// updater.
						designPane.updateView(eSelection == null);
					} else {
						designPane.updateScreen();
					}
				}
			}
		}

		public void updateSelection(EObject object) {
			eUpdatedSelection = object;
		}

		public void cancel() {
			canceled = true;
		}

		/**
		 * The older pending updater is cancelled and its scope folded in: if it wanted the whole
		 * view, so does this one and the title is dropped; if this one was title-only and the
		 * older one was not, this falls back to updateScreen. Structure flags and selections of
		 * the older one are not carried over.
		 */
		public void merge(DesignPaneUpdater updater) {
			if (updater != null) {
				updater.cancel();
				if (!this.updateView) {
					if (updater.updateView) {
						this.title = null;
						this.updateView = true;
					} else if (this.title != null && updater.title == null) {
						this.title = null;
						this.updateView = false;
					}
				}
			}
		}

		public void setNavigationStructureChanged() {
			navigationStructureChanged = true;
		}

		public void setScreenStructureChanged() {
			screenStructureChanged = true;
		}

	}

	protected void updateDesignPane(boolean all, EObject eSelection) {
		int pageIndex = getActivePage();
		// Updates requested while another page is active are dropped rather than queued.
		if (designPaneIndex == pageIndex) {
			if (eSelection != null) {
				setDesignPaneUpdater(new DesignPaneUpdater(all, eSelection));
			} else {
				setDesignPaneUpdater(new DesignPaneUpdater(all));
			}
		}
	}

	protected void updateDesignPaneNavStructureChanged(EObject eSelection) {
		int pageIndex = getActivePage();

		if (designPaneIndex == pageIndex) {
			DesignPaneUpdater updater = new DesignPaneUpdater(eSelection);
			updater.setNavigationStructureChanged();
			setDesignPaneUpdater(updater);
		}
	}

	
	protected void updateDesignPaneScreenStructureChanged(EObject eSelection) {
		int pageIndex = getActivePage();

		if (designPaneIndex == pageIndex) {
			DesignPaneUpdater updater = new DesignPaneUpdater(eSelection);
			updater.setScreenStructureChanged();
			setDesignPaneUpdater(updater);
		}
	}

	/**
	 * Runs only on a UI thread; calls from other threads are silently dropped. Example: three
	 * commands within 300 ms schedule three timers, and only the last, merged updater does work
	 * when its timer fires.
	 */
	protected synchronized void setDesignPaneUpdater(DesignPaneUpdater updater) {
		if (Display.getCurrent() != null) {
			updater.merge(designPaneUpdater);
			designPaneUpdater = updater;
			Display.getCurrent().timerExec(delayMSecs, designPaneUpdater);
		}
	}

	/**
	 * This updates the selection of the pending {@link DesignPaneUpdater}, if any.
	 */
	public synchronized void updateDesignPaneSelection(EObject object) {
		// With no pending updater the object is ignored.
		if (designPaneUpdater != null) {
			designPaneUpdater.updateSelection(object);
		}
	}

	/**
	 * Updates the colors of the design pane.
	 */
	public void updateColor() {
		designPane.updateColor();
	}

	/**
	 * This gives back the project that this editor is associated with.
	 */
	protected IProject getProject() {
		IEditorInput input = getEditorInput();
		// Non-file inputs have no project, so null is returned.
		if ((input instanceof IFileEditorInput) == false) {
			return null;
		}
		IFile file = ((IFileEditorInput) input).getFile();
		return file.getProject();
	}

	/**
	 * This gives back the virtual component that this editor is associated with.
	 */
	protected IVirtualComponent getVirtalComponent() {
		// Used by doSave to save the portal settings; returns null for non-file inputs or a
		// missing file.
		IEditorInput input = getEditorInput();
		if ((input instanceof IFileEditorInput) == false) {
			return null;
		}
		IFile file = ((IFileEditorInput) input).getFile();
		if (file == null) {
			return null;
		}
		return ComponentCore.createComponent(file.getProject());
	}

	/**
	 * This validates the edit on this file.
	 * Note: This method needs to be called from the UI thread.
	 * 
	 * @param shell
	 *            Shell to anchor any dialog, otherwise the shell of this
	 *            editor's site is used
	 * @return Status
	 */
	public IStatus validateEdit(Shell shell) {
		// Checks that the XMI resource may be edited, using the site's shell when none is given.
		Resource resource = editModel.getPortalXmiResource();
		if (shell == null) {
			shell = getSite().getShell();
		}
		return ValidateEditUtil.validateEdit(resource, shell, true);
	}
	
	public void reloadOutlineViewer() {		
		IbmPortalTopology topology = getIbmPortalTopology();
		if (topology != null && contentOutlineViewer != null) {
			contentOutlineViewer.setInput(topology);
		}		
	}	
	
		
	/**
	 * Resets the outline input and then selects the topology root through the selection manager,
	 * if one exists.
	 */
	public void postReloadModelOperation(){
		reloadOutlineViewer();
		IbmPortalTopology topology = getIbmPortalTopology();
		if (topology != null) {
			selectionManager.setSelection(topology, null);				
		}
	}
	

	/** 
	 * Listen for model (Resource) changed... will fire editor changed event
	 *  and relay to other parts of this editor 
	 */
	public void editModelChanged(EditModelEvent anEvent) {
		// Code 5 closes the editor asynchronously unless already disposed; code 1 also sets
		// isResourceSaved and then continues into code 2; both refresh the dirty state on the UI
		// thread, directly if already on it. Other codes are ignored.
		switch (anEvent.getEventCode()) {
			case 5 :
				if (!hasDisposed) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							getSite().getPage().closeEditor(PortalDesigner.this, false);
						}
					});
				}
				break;
			case 1 :
				 isResourceSaved = true;
			case 2 :
			 	if (Display.getDefault() != Display.getCurrent()) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
					firePropertyChange(IEditorPart.PROP_DIRTY);
					}
				});
			 	} else {
			 		firePropertyChange(IEditorPart.PROP_DIRTY);
			 	}
		}
	}

	public AdapterFactory getNodeMapperAdapterFactory() {
		// Looks up the node mapper factory added in initEditingDomain by its adapter type.
		return adapterFactory.getFactoryForType(TopologyNodeMapperAdapter.class);
	}

	protected ThemeInfoProvider getThemeInfoProvider() {
		if (this.themeInfoProvider == null)
			this.themeInfoProvider = new ThemeInfoProviderImpl(this);
		return this.themeInfoProvider;
	}

	/**
	 * The theme is searched on the element and its parents, then the default theme, then the first
	 * theme element of the topology.
	 */
	protected ApplicationElement getThemeApplicationElement(IbmPortalTopology topology, NavigationElement navElement) {
		//First look for a theme on the current selection or parents
		ApplicationElement theme = TopologyModelUtil.getThemeForNavigationElement(topology, navElement);
		if (theme == null) {
			//Else look for default theme
			theme = ModelUtil.getDefaultThemeElement(topology);
			if (theme == null) {
				//Else pick whatever is first in the list
				theme = (ApplicationElement)ModelUtil.getThemeElements(topology).get(0);				
			}
		}
		return theme;
	}

	public CurrentColorPalette getCurrentColorPalette() {
		if (currentColorPalette == null) {
			currentColorPalette = new CurrentColorPaletteImpl();
		}
		return currentColorPalette;
	}

	/**
	 * <p>
	 * This method determines wheteher updateTheme() should be called based on the 
	 * current navigationElement
	 * </p>
	 * <p>
	 * @param navigationElement
	 * </p>
	 */
	public boolean isUpdateNeeded(NavigationElement navigationElement) {
		// Same test as updateTheme but without loading, so callers can check before asking for a
		// reload.
		IbmPortalTopology topology = getIbmPortalTopology();
		IPath path = getThemePath(topology, navigationElement);
		if (path != null && !path.equals(designPane.getPath())) {
			return true;			
		}
		return false;
	}

  public PortalThemeComponentInfoProvider getPortalThemeComponentInfoProvider()
  {
    return portalThemeComponentInfoProvider;
  }

  public void setPortalThemeComponentInfoProvider(PortalThemeComponentInfoProvider portalThemeComponentInfoProvider)
  {
    this.portalThemeComponentInfoProvider = portalThemeComponentInfoProvider;
  }
	
	
}
