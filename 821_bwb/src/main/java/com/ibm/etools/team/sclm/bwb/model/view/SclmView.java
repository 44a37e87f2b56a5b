package com.ibm.etools.team.sclm.bwb.model.view;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SclmItemProviderAdapterFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.ThreadSafeProgressMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.view.ExtendedPropertySheetPage;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Base view that hosts an EMF editing domain over the SCLM resources and acts as its own selection
 * provider.
 */
@SuppressWarnings("restriction")
public abstract class SclmView extends ViewPart implements
		IEditingDomainProvider, ISelectionProvider, ISelectionChangedListener {

	/**
	 * This keeps track of the viewer that is being used
	 * to show the list of projects.
	 */
	protected Viewer viewer;

	/**
	 * This keeps track of the ComposedAdapterFactory that is being
	 * used to create all our eclipse ITEM elements for the SCLM model.
	 */
	protected ComposedAdapterFactory adapterFactory;

	/**
	 * This keeps track of the property view
	 */
	protected PropertySheetPage propertySheetPage;

	public enum ViewType {
		EXPLORER, DEVELOPER, TABLE, DEFAULT;
	}

	/**
	 * This keeps track of all the {@link org.eclipse.jface.viewers.ISelectionChangedListener}s
	 * that are listening to this selection changer.
	 */
	protected Collection<ISelectionChangedListener> selectionChangedListeners = new ArrayList<ISelectionChangedListener>();

	/**
	 * This keeps track of the selection of the view as a whole.
	 */
	protected ISelection selection;

	protected AdapterFactoryEditingDomain editingDomain;

	protected SclmResourceManager resourceManager;

	private MenuManager menuMgr;

	private IMenuListener menuListener;

	protected SclmItemProviderAdapterFactory sclmItemProviderAdapterFactory;

	public static SclmBaseFilter FILTER;

	/**
	 * Create item provider factory used while creating adapters.
	 * Must be overridden to specify the ITEM PROVIDERS used to indicate which actions should 
	 * be associated with objects added by the viewer (very important!!!)
	 */
	protected abstract SclmItemProviderAdapterFactory createSclmItemProviderAdapterFactory();

	/**
	 * Create the viewer
	 * 
	 * @param parent
	 * @return
	 */
	protected abstract Viewer getViewer(Composite parent);

	/**
	 * Decide how the input is placed into the viewer
	 */
	protected abstract void setInput();

	/**
	 * This is the method called to create the view
	 * @param parent is the parent composite
	 */
	@Override
	public void createPartControl(Composite parent) {
		try {
			// The adapter factory is built only once per instance, so creating the part control
			// again reuses it.
			if (this.adapterFactory == null) {
				this.adapterFactory = new ComposedAdapterFactory(
						ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

				this.adapterFactory
						.addAdapterFactory(new ResourceItemProviderAdapterFactory());

				this.sclmItemProviderAdapterFactory = createSclmItemProviderAdapterFactory();

				// Order matters: the composed factory tries its child factories in the order
				// added, so the reflective factory only covers types the SCLM factory does not.
				this.adapterFactory
						.addAdapterFactory(this.sclmItemProviderAdapterFactory);
				this.adapterFactory
						.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
			}

			// Create the command stack that will notify this view as commands are executed.
			final Display display = parent.getShell().getDisplay();
			final BasicCommandStack commandStack = new BasicCommandStack();

			// Add a listener to set the most recent command's affected objects to be the selection of the viewer with focus.
			commandStack
					.addCommandStackListener(new CommandStackListener() {
						@Override
						public void commandStackChanged(final EventObject event) {
							// Command stack events can arrive off the UI thread, so the viewer and
							// property sheet updates run on the display thread.
							display.asyncExec(new Runnable() {
								@Override
								public void run() {
									SclmView.this.firePropertyChange(IEditorPart.PROP_DIRTY);

									Command mostRecentCommand = ((CommandStack) event
											.getSource())
											.getMostRecentCommand();
									if (mostRecentCommand != null) {
										setSelectionToViewer(mostRecentCommand
												.getAffectedObjects());
									}
									if (propertySheetPage != null
											&& !propertySheetPage.getControl()
													.isDisposed()) {
										propertySheetPage.refresh();
									}
								}
							});
						}
					});

			// Load the existing resources and print any errors if they exist
			try {
				// A failed load is not rethrown; only the filter resource's diagnostics are
				// printed, and the view is still built.
				SclmResourceManager.load();
			} catch (Exception e) {
				Iterator<Resource.Diagnostic> iter = SclmResourceManager.getFilterResource().getErrors().iterator();
				while (iter.hasNext()) {
					Resource.Diagnostic d = iter.next();
					System.out.println(d.getMessage());
				}
			}
			// The resources must be loaded before the editing domain is created

			if (this.editingDomain == null) {
				// Built after loading, because it takes the resource set that the load fills.
				this.editingDomain = new AdapterFactoryEditingDomain(
						adapterFactory, commandStack,
						SclmResourceManager.getResourceSet());

				HashMap<Resource, Boolean> map = new HashMap<Resource, Boolean>();
				map.put(SclmResourceManager.getProjectResource(), new Boolean(
						true));
				map.put(SclmResourceManager.getFilterResource(), new Boolean(
						true));

				// Marks the project and filter resources read-only, so the editing domain treats
				// them as not editable.
				this.editingDomain.setResourceToReadOnlyMap(map);
			}

			// Create the viewer
			this.viewer = getViewer(parent);

			// Must come after getViewer, since setInput uses the viewer field that the previous
			// line assigns.
			setInput();

			// Specify a provider for the property sheet.
			getSite().setSelectionProvider(this.viewer);

			// This makes sure our selection listeners know when the viewer's selection has changed.
			addSelectionChangedListener(new SclmSelectionListener());

			// Calls our selection changed method anytime a viewer is selected.
			this.viewer.addSelectionChangedListener(this);

			hookContextMenu();

			// Initialize the view	to display something before a filter has been selected.
			parent.pack();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This sets the selection into whichever viewer is active.
	 */
	public void setSelectionToViewer(Collection<?> collection) {
		final Collection<?> theSelection = collection;
		// Make sure it's okay.
		//
		if (theSelection != null && !theSelection.isEmpty()) {
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					// Try to select the items in the current viewer.
					//
					if (SclmView.this.viewer != null) {
						StructuredSelection s = new StructuredSelection(
								theSelection.toArray());
						if (SclmView.this.viewer instanceof StructuredViewer) {
							StructuredViewer v = (StructuredViewer) SclmView.this.viewer;
							Iterator<?> iter = theSelection
									.iterator();
							while (iter.hasNext()) {
								v.reveal(iter.next());
							}
						}
						SclmView.this.viewer.setSelection(s, true);
					}
				}
			};
			// Runs at once on the calling thread; callers off the UI thread must marshal the call
			// themselves, as the command stack listener does.
			runnable.run();
		}
	}

	/**
	 * This restores the saved selection into the viewer.
	 */
	@Override
	public void setFocus() {
		if (this.selection != null) {
			// Assumes that any stored selection is an IStructuredSelection; any other kind throws
			// ClassCastException.
			setSelectionToViewer(((IStructuredSelection) this.selection)
					.toList());
		}
	}

	/**
	 * This returns the editing domain.
	 */
	@Override
	public EditingDomain getEditingDomain() {
		return this.editingDomain;
	}

	/**
	 * This supplies the property sheet page as an adapter.
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class key) {
		if (key.equals(IPropertySheetPage.class)) {
			return getPropertySheetPage();
		} else {
			return super.getAdapter(key);
		}
	}

	/**
	 * This accesses a cached version of the property sheet.
	 */
	public IPropertySheetPage getPropertySheetPage() {
		if (propertySheetPage == null) {
			// Created lazily on first request and then cached, so every later request returns the
			// same page.
			propertySheetPage = new ExtendedPropertySheetPage(editingDomain);
			propertySheetPage
					.setPropertySourceProvider(new AdapterFactoryContentProvider(
							adapterFactory));
		}
		return propertySheetPage;
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionProvider} and keeps track of listeners
	 */
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.add(listener);
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionProvider} and keeps track of listeners
	 */
	@Override
	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		selectionChangedListeners.remove(listener);
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionProvider} and allows you to grab the selection
	 */
	@Override
	public ISelection getSelection() {
		return selection;
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionProvider} and allows you set the selection of the selection changer
	 */
	public void setSelection(ISelection selection) {
		this.selection = selection;

		for (ISelectionChangedListener listener : selectionChangedListeners) {
			// Each listener is given its own event, with this view as the source.
			listener.selectionChanged(new SelectionChangedEvent(this, selection));
		}
	}

	/**
	 * It saves the selection, but does not fire a selection change event.
	 */
	public void saveSelection(ISelection selection) {
		this.selection = selection;
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionChangedListener},
	 * handling {@link org.eclipse.jface.viewers.SelectionChangedEvent}s by querying for the selection
	 * and handling it.
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// Remember the selection.
		setSelection(event.getSelection());
	}

	@Override
	public void dispose() {
		// Throws NullPointerException if createPartControl failed before assigning the viewer.
		this.viewer.removeSelectionChangedListener(this);
	}

	protected void hookContextMenu() {

		this.menuMgr = new MenuManager("#PopupMenu");

		// The menu is emptied before each showing and refilled with only the "additions" separator
		// that contributions attach to.
		this.menuMgr.setRemoveAllWhenShown(true);

		this.menuListener = new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager manager) {
				manager.add(new Separator("additions"));
			}
		};

		this.menuMgr.addMenuListener(this.menuListener);

		Menu menu = this.menuMgr.createContextMenu(viewer.getControl());

		viewer.getControl().setMenu(menu);

		getSite().registerContextMenu(this.menuMgr, viewer);
	}

	public IProgressMonitor getProgressMonitorForStatusLine() {
		// May return null when there is no view site and no active workbench window, and then
		// getProgressMonitor below throws.
		IStatusLineManager statMan = getStatusLineManager();
		// Wrap the existing progress monitor the manager created
		IProgressMonitor statusMonitor = statMan.getProgressMonitor();
		IProgressMonitor wrappingMonitor = new ThreadSafeProgressMonitor(
				statusMonitor);
		return wrappingMonitor;
	}

	public IStatusLineManager getStatusLineManager() {
		if (this.getViewSite() != null) {
			return this.getViewSite().getActionBars().getStatusLineManager();
		} else {
			// Casting to the internal WorkbenchWindow class is what the restriction warning on the
			// class is suppressed for.
			WorkbenchWindow win = (WorkbenchWindow) SCLMTeamPlugin
					.getActiveWorkbenchWindow();
			if (win != null)
				return win.getActionBars().getStatusLineManager();
		}
		return null;
	}

	public void clearViewerInput() {
		this.viewer.setInput(null);
		this.viewer.refresh();
	}

	public Viewer getViewer() {
		return this.viewer;
	}

	public SclmItemProviderAdapterFactory getAdapterFactory() {
		return sclmItemProviderAdapterFactory;
	}
}
