/*
 * Multi-page editor for message schema files. It loads the file into a lazily created domain
 * model, adds a simpler editor tab and any contributed tabs, and chains selection from the outline
 * page to the simpler editor, then the overview editor, then the properties editor. The overview
 * editor is the site's selection provider. The outline page exists only once a root model object
 * is loaded. The class also gives navigation-history locations that replay an outline selection,
 * and it routes marker hrefs and navigator selections to the outline page. dispose unhooks the
 * selection chain before the superclass disposes.
 */
package com.ibm.etools.msg.editor.edit.mxsd;

import com.ibm.etools.mft.navigator.resource.element.ElementAndAttributeCollection;
import com.ibm.etools.mft.navigator.resource.element.GroupCollection;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.element.MessageCollection;
import com.ibm.etools.mft.navigator.resource.element.TypeCollection;
import com.ibm.etools.msg.builder.MarkerUtilities;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorTabExtensionsHelper;
import com.ibm.etools.msg.editor.actions.OpenOnSelectionHelper;
import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;
import com.ibm.etools.msg.editor.edit.IMSGEditorTabExtension;
import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSGCommandStack;
import com.ibm.etools.msg.editor.model.MSGModelChangeEvent;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.INavigationLocation;
import org.eclipse.ui.INavigationLocationProvider;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.NavigationLocation;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class MXSDEditor extends AbstractMSGEditor implements INavigationLocationProvider
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Used for constructor entry/exit tracing and for logging selection failures.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDEditor.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Created lazily by getContentOutlinePage and stays null until a root model object exists.
	 */
	private MXSDOutlinePage fOutlinePage;

	/**
	 * Set in createPages and cleared in dispose, so the reload and selection paths check it for
	 * null.
	 */
	private SimplerEditor simplerEditor;

	/**
	 * Created on first call of getOpenOnSelectionHelper, bound to the outline page present at that
	 * time.
	 */
	protected OpenOnSelectionHelper fOpenOnSelectionHelper;

	/**
	 * Added to the overview editor in createPages, so each non-null overview selection marks a
	 * navigation-history location for this editor.
	 */
	public class MXSDNavigationSelectionListener implements ISelectionChangedListener
	{
		private MXSDEditor fMXSDEditor;

		/**
		 * @param editor
		 */
		public MXSDNavigationSelectionListener(MXSDEditor editor)
		{
			fMXSDEditor = editor;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
		 */
		public void selectionChanged(SelectionChangedEvent event)
		{
			IWorkbenchPage page = fMXSDEditor.getEditorSite().getPage();
			// When this yields null, no history entry is added.
			Object selectedObject = WorkbenchUtil.getSelection(event.getSelection());

			if (selectedObject != null)
			{
				page.getNavigationHistory().markLocation(fMXSDEditor);
			}
		}
	}

	/**
	 * A history entry that holds one selection; going back or forward reapplies it to this
	 * editor's outline page.
	 */
	public class MXSDNavigationLocation extends NavigationLocation
	{

		private ISelection fSelection;

		/**
		 * @param editorPart
		 */
		public MXSDNavigationLocation(IEditorPart editorPart)
		{
			super(editorPart);
			// Restoring a location built here clears the outline selection.
			fSelection = StructuredSelection.EMPTY;
		}

		/**
		 * @param editorPart
		 * @param selection
		 */
		public MXSDNavigationLocation(IEditorPart editorPart, ISelection selection)
		{
			super(editorPart);
			fSelection = selection;
		}

		/**
		 * This location never merges with another one, so return false
		 */
		@Override
		public boolean mergeInto(INavigationLocation location)
		{
			// Refusing to merge keeps every marked location as a separate history entry.
			return false;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.INavigationLocation#restoreLocation()
		 */
		public void restoreLocation()
		{
			// This relies on the outline page existing, which requires a loaded root model object.
			MXSDEditor.this.getContentOutlinePage().setSelection(fSelection);

		}

		/**
		 * restoreState is not needed as no state needs to be reloaded
		 */
		@Override
		public void restoreState(IMemento memento)
		{
		}

		/**
		 * This is not needed since there is no state saved
		 */
		@Override
		public void saveState(IMemento memento)
		{
		}

		/**
		 * During an update nothing is needed to change on the navigation location for this editor
		 */
		@Override
		public void update()
		{
		}
	}

	// default constructor
	public MXSDEditor()
	{
		super();

		tc.entry("MXSDEditor"); //$NON-NLS-1$
		tc.exit("MXSDEditor"); //$NON-NLS-1$
	}

	public void modelChanged(MSGModelChangeEvent event)
	{
		super.modelChanged(event);
		// After a command updates the model, the objects it just created are selected, and the
		// addition flag is passed on as the inline-wizard flag.
		if (event.isModelUpdateEvent())
		{
			// The cast assumes update events come from the editor's command stack.
			MSGCommandStack commandStack = (MSGCommandStack) event.getSource();
			List changedObjects = commandStack.getMostRecentNewlyCreatedObjects();
			// A command that created nothing leaves the selection as it is.
			if (!changedObjects.isEmpty())
			{
				updateSelection(changedObjects, commandStack.isAddition());
			}
		}
	}

	public void reloadEditor()
	{
		super.reloadEditor();
		try
		{

			// The model is reloaded from the same file. On failure the editor body becomes an
			// error view with the load errors, and the method returns before any page is
			// refreshed.
			getDomainModel().reloadDomainModel(getModelFile());

		}
		catch (Exception exe)
		{
			String message = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error");
			List errors = handleLoadException(exe);
			createPartControlWithErrors(getContainer(), message, errors);
			return;
		}

		// The pages get the new root element, and the outline refresh runs last.
		if (getOverviewEditor() != null)
		{
			getOverviewEditor().setInput(getDomainModel().getRootMSGElement());
		}
		if (simplerEditor != null)
		{
			simplerEditor.reload(getDomainModel());
		}

		getContentOutlinePage().refreshRoot();
	}

	public MXSDDomainModel getMXSDDomainModel()
	{
		// The cast holds because getDomainModel creates an MXSDDomainModel.
		return (MXSDDomainModel) getDomainModel();
	}

	/**
	 * Get the DomainModel that contains the current file
	 * 
	 * @return the domain model, created on first use
	 */
	public DomainModel getDomainModel()
	{
		// fDomainModel is inherited; the first call, from any path, creates the model for this
		// editor.
		if (fDomainModel == null)
		{
			fDomainModel = new MXSDDomainModel(this);
		}
		return fDomainModel;
	}

	public void createPages()
	{
		IFile modelFile = getModelFile();

		// A file outside a message set gets an error view instead of pages, and no load is
		// attempted.
		if (!MSGMessageSetUtils.isInMessageSet(modelFile))
		{
			String message = MSGEditorPlugin.getPlugin().getMessageFormat(
					"Messages.MSGEditor.Error.FileNotInMessageSetFolder", modelFile.getFullPath().toString());
			createPartControlWithErrors(getContainer(), message, null);
			return;
		}

		try
		{
			// Loading must succeed before any tab is added, since the outline page and adapters
			// depend on the root model object.
			getDomainModel().loadModel(modelFile);
		}
		catch (Exception exe)
		{
			String message = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error");
			List errors = handleLoadException(exe);
			createPartControlWithErrors(getContainer(), message, errors);
			return;
		}

		// Add Tabs to Editor

		// Add simpler editor to editor
		simplerEditor = new SimplerEditor();
		// The simpler editor is the first tab, ahead of the contributed tabs.
		addMSGEditorExtensionTab(simplerEditor);

		getContentOutlinePage().addSelectionChangedListener(simplerEditor);

		// Contributed tabs are added in the helper's order, and any properties editor among them
		// gets the schema help context ID.
		Iterator iter = MSGEditorTabExtensionsHelper.getInstance().getMXSDEditorTabs().iterator();
		while (iter.hasNext())
		{
			IMSGEditorTabExtension extension = (IMSGEditorTabExtension) iter.next();
			// Adding helpContextID for properties view of MXSD editor.
			if (extension instanceof PropertiesEditor)
			{
				((PropertiesEditor) extension)
						.setPropertiesHierarchyHelpContextID("com.ibm.etools.sfm.msg.editor.PropertiesEditor_MXSDPropertiesHierarchy");
			}
			addMSGEditorExtensionTab(extension);
		}


		// Glue together the outline, simpler, overview and properties editors
		// once the overview editor exists
		PropertiesEditor propertiesEditor = (PropertiesEditor) getAdapter(PropertiesEditor.class);
		OverviewEditor overviewEditor = getOverviewEditor();
		if (overviewEditor != null && propertiesEditor != null)
		{
			// Adding helpContextID for properties view of MXSD editor.
			propertiesEditor
					.setPropertiesHierarchyHelpContextID("com.ibm.etools.sfm.msg.editor.PropertiesEditor_MXSDPropertiesHierarchy");

			// Chain: outline page to simpler editor to overview editor to properties editor.
			getContentOutlinePage().addSelectionChangedListener(simplerEditor);
			simplerEditor.addSelectionChangedListener(overviewEditor);
			overviewEditor.addSelectionChangedListener(propertiesEditor);

			// Make the overview editor the selection provider of this editor's site.
			getSite().setSelectionProvider(overviewEditor);

			MXSDNavigationSelectionListener listener = new MXSDNavigationSelectionListener(this);
			overviewEditor.addSelectionChangedListener(listener);
		}


		// The superclass runs only after all tabs have been added.
		super.createPages();
	}

	/**
	 * @see org.eclipse.ui.part.MultiPageEditorPart#getAdapter(Class)
	 */
	public Object getAdapter(Class type)
	{
		// if there is no root model object, leave all adapters to the superclass

		if (getDomainModel().getRootModelObject() == null)
		{
			return super.getAdapter(type);
		}

		// return this editor's outline page
		else if (type.equals(IContentOutlinePage.class))
		{
			return getContentOutlinePage();
		}

		// show in target of the properties part is the content outline
		else if (type.equals(IShowInTargetList.class))
		{
			// The Show In menu targets the standard Outline view.
			return new IShowInTargetList()
			{

				public String[] getShowInTargetIds()
				{
					return new String[]
					{ IPageLayout.ID_OUTLINE };
				}

			};
		}

		// return super's adapter for any requests not handled above
		else
		{
			return super.getAdapter(type);
		}
	}

	public MXSDOutlinePage getContentOutlinePage()
	{
		// After first creation the same page is reused, and reloadEditor refreshes its root
		// instead of replacing it.
		if (fOutlinePage == null && getDomainModel().getRootModelObject() != null)
		{
			fOutlinePage = new MXSDOutlinePage(getMXSDDomainModel());
		}

		return fOutlinePage;
	}

	public void openOnGlobalReference(org.eclipse.emf.ecore.EObject comp)
	{
		getOpenOnSelectionHelper().openOnGlobalReference(comp);
	}

	public OpenOnSelectionHelper getOpenOnSelectionHelper()
	{
		if (fOpenOnSelectionHelper == null)
		{
			fOpenOnSelectionHelper = new OpenOnSelectionHelper(getContentOutlinePage());
		}

		return fOpenOnSelectionHelper;
	}

	public void gotoMarker(IMarker marker)
	{
		try
		{
			// Markers carrying an href are resolved to a model object and selected. Other markers
			// use the default handling. Any exception is logged, not thrown.
			if (MarkerUtilities.hasHref(marker))
			{
				String hrefURIAsString = (String) marker.getAttribute("href");
				// A marker may report an href without a string value, in which case nothing is
				// selected.
				if (hrefURIAsString != null)
				{
					URI hrefURI = URI.createURI(hrefURIAsString);
					selectInOutlineView(hrefURI);
				}
			}
			else
			{
				super.gotoMarker(marker);
			}
		}
		catch (Exception exe)
		{
			tc.error("gotoMarker(), Could not select Object", new Object[]
			{ exe });
		}
	}

	public void selectInOutlineView(URI uri)
	{
		if (uri == null)
		{
			return;
		}

		// EMF's getEObject with true loads the containing resource on demand; an unresolved URI
		// gives null and nothing happens.
		final EObject eObject = getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
		if (eObject != null)
		{
			// A busy cursor shows while the Outline view is opened and the object is selected in
			// the outline page and, if present, the simpler editor.
			BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(), new Runnable()
			{
				public void run()
				{
					try
					{
						WorkbenchUtil.findAndOpenInActivePerspective(IPageLayout.ID_OUTLINE);

						getContentOutlinePage().findAndSelectMXSDElement(eObject);

						if (simplerEditor != null)
						{
							simplerEditor.findAndSelectMXSDElement(eObject);
						}
					}
					catch (Exception exe)
					{
						tc.error("gotoMarker(), Could not select Object", new Object[]
						{ exe });
					}
				}
			});

		}
	}

	/**
	 * Selects the given objects in the outline page or in the overview editor, depending on which part is active.
	 */
	protected void updateSelection(Collection objectsToSelect, boolean selectForOpenInlineWizard)
	{
		// The target depends on the active part. If the outline view is active, the outline page
		// is used. If this editor is active and its overview tab is showing, the overview editor
		// is used. For any other part nothing is selected.
		IWorkbenchPart part = WorkbenchUtil.getActivePage().getActivePart();
		final boolean rename = selectForOpenInlineWizard;
		final ISelection selection = new StructuredSelection(objectsToSelect.toArray());

		int activePageIndex = getActivePage();

		if (part instanceof ContentOutline && getContentOutlinePage() != null && objectsToSelect != null && !objectsToSelect.isEmpty())
		{
			// Selection is deferred to a later UI event; Display.getCurrent requires the caller to
			// be on the UI thread.
			Display.getCurrent().asyncExec(new Runnable()
			{
				public void run()
				{
					getContentOutlinePage().setSelection(selection, rename, true);
				}
			});
		}
		else if (part instanceof MXSDEditor && getOverviewEditor() != null)
		{
			String overviewText = getOverviewEditor().getEditorName();
			// The overview tab is recognised by matching its editor name against the active page's
			// tab text.
			if (overviewText.equals(getPageText(activePageIndex)))
			{
				Display.getCurrent().asyncExec(new Runnable()
				{
					public void run()
					{
						getOverviewEditor().setSelection(selection, rename, true);
					}
				});
			}
		}
	}

	public void navigatorSelectionChanged(Object selection)
	{
		if (getContentOutlinePage() == null) return;

		MSGElementImpl outlineRootNode = getContentOutlinePage().getTreeViewerRoot();

		Object nodeToSelect = null;
		// Navigator collections map to outline nodes only when the root has exactly one child,
		// cast to the file node. Otherwise nodeToSelect stays null and null is passed to the
		// outline page.
		if (outlineRootNode.getCachedChildren().size() == 1)
		{
			MXSDFileNode interMedNode = (MXSDFileNode) outlineRootNode.getCachedChildren().get(0);
			if (selection instanceof MXSDFile)
			{
				nodeToSelect = interMedNode;
			}
			else if (selection instanceof MessageCollection)
			{
				nodeToSelect = interMedNode.getMessageCollectionNode();
			}
			else if (selection instanceof TypeCollection)
			{
				nodeToSelect = interMedNode.getTypeCollectionNode();
			}
			else if (selection instanceof GroupCollection)
			{
				nodeToSelect = interMedNode.getGroupCollectionNode();
			}
			else if (selection instanceof ElementAndAttributeCollection)
			{
				nodeToSelect = interMedNode.getElementAndAttributeCollectionNode();
			}
		}

		// The Outline view is opened only if it is not already in the active perspective.
		if (WorkbenchUtil.findInActivePerspective(IPageLayout.ID_OUTLINE) == null)
		{
			WorkbenchUtil.findAndOpenInActivePerspective(IPageLayout.ID_OUTLINE);
		}

		getContentOutlinePage().findAndSelectMXSDElement(nodeToSelect);
	}

	/**
	 * @return the schema location URIs of the root schema
	 */
	protected List getDependentURIs()
	{
		// The dependent URIs are the schema locations referenced by the root schema.
		return MSGXSDHelper.getMSGSchemaHelper().getSchemaLocationURIs(this.getMXSDDomainModel().getRootSchema());
	}

	public void dispose() {
		// Listeners added in createPages are removed before the superclass disposes the pages.
		simplerEditor = null;
		getSite().setSelectionProvider(null);

	    OverviewEditor overviewEditor = getOverviewEditor();
	    if (overviewEditor != null) {
	        // Remove the overview editor as a selection changed listener of the
	        // outline page
	        getContentOutlinePage().removeSelectionChangedListener(overviewEditor);
	    }
	    
	    PropertiesEditor propertiesEditor = (PropertiesEditor) getAdapter(PropertiesEditor.class);
	    if ((propertiesEditor != null) && (overviewEditor != null)) {
	        // Remove the selection changed listeners which were created in 
	        // the createPages() method.
	        overviewEditor.removeSelectionChangedListener(propertiesEditor);
	    }
		
		super.dispose();
	}

	/**
	 * createEmptyNavigationLocation is used when we need an empty navigation location and set the node after it has been created
	 */
	public INavigationLocation createEmptyNavigationLocation()
	{
		// A location built here restores an empty outline selection.
		return new MXSDNavigationLocation(this);
	}

	public OverviewEditor getOverviewEditor()
	{
		return (OverviewEditor) getAdapter(OverviewEditor.class);
	}

	/**
	 * Creates a navigation location for the overview editor's current selection.
	 */
	public INavigationLocation createNavigationLocation()
	{
		// This needs an overview editor; the location captures its current selection.
		ISelection selection = getOverviewEditor().getSelection();
		return new MXSDNavigationLocation(this, selection);
	}

}
