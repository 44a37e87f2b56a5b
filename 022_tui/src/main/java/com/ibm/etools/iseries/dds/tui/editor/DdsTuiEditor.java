/*
 * Presents a display-file DDS source as three tab pages: a graphical design page at index 0, the
 * text source editor at index 1 and a preview page at index 2. The source editor's language model
 * adapter supplies the DdsModel, from which the screen manager and record sequences are built and
 * the design page is created or rebuilt. Edits in the source only mark the hidden pages stale, so
 * the rebuild happens when their tab is chosen. Selections from the source, the content outline,
 * the design page and the screen manager all pass through select, which refills the shared
 * _elementSelected list and echoes it to the other views while this editor's listener is detached,
 * to avoid loops. Workspace resource events are queued and handled when the editor is next
 * activated.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.db.kwd.provider.DbkwdItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.db.provider.DbItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.provider.DspkwdItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.dev.provider.DevItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.provider.PrtkwdItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.provider.DomItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.parser.DdsParser;
import com.ibm.etools.iseries.dds.tui.adapters.AbstractRecordAdapter;
import com.ibm.etools.iseries.dds.tui.commands.DesignerCommandStackManager;
import com.ibm.etools.iseries.dds.tui.editparts.DdsRecordEditPart;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.preferences.DdsTuiEditorPreferences;
import com.ibm.etools.iseries.dds.tui.propertysheet.DdsPropertySheetPage;
import com.ibm.etools.iseries.dds.tui.propertysheet.IDdsElementSelectionListener;
import com.ibm.etools.iseries.dds.tui.propertysheet.IDdsPropertySheetAdapter;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.screens.IScreenManagerListener;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.screens.ScreenPropertyChangeEvent;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.edit.ISeriesEditorUtilities;
import com.ibm.etools.iseries.edit.language.model.DdsModelLpexAdapter;
import com.ibm.etools.iseries.edit.language.model.IDdsLanguageModel;
import com.ibm.etools.iseries.edit.views.IDdsParserAdapter;
import com.ibm.etools.iseries.edit.views.IDdsParserListener;
import com.ibm.etools.iseries.edit.views.IISeriesEditorPromptAdapter;
import com.ibm.etools.iseries.edit.views.ISeriesEditorDDSContentOutlinePage;
import com.ibm.etools.iseries.parsers.IISeriesEditorParser;
import com.ibm.etools.iseries.parsers.ISeriesEditorParser;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.systems.editor.ISystemEditor;
import com.ibm.etools.systems.editor.ISystemTextEditorAdapterContributor;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.ITuiPlugin;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiFontLayoutMapper;
import com.ibm.lpex.core.LpexDocumentListener;
import com.ibm.lpex.core.LpexParser;
import com.ibm.lpex.core.LpexView;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageSelectionProvider;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public class DdsTuiEditor 
  	extends MultiPageEditorPart
    implements 
		CommandStackListener,
		ISelectionChangedListener,
		ICommunicationsListener,
		IResourceChangeListener,
		IEditingDomainProvider,
		IPartListener, 
		IDdsParserListener,
		IDdsPropertySheetAdapter,
		IModelActionListener,
		IMenuListener,
		ITuiEditor,
		LpexDocumentListener,
		IScreenManagerListener,
    	SelectionListener,
		ISystemEditor
	{

	public static final String copyright = " \u00A9 Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	/**
	 * Editor identifier returned by getID; getEditorId instead reads the id from the editor site
	 * at run time rather than from this constant.
	 */
	public static final String DDS_TUI_EDITOR_ID =
		"com.ibm.etools.iseries.dds.tui.editor.TuiEditor"; //$NON-NLS-1$

	public final static String FILTER_SET_KEY = "FILTER_SET"; //$NON-NLS-1$

	/**
	 * A method to return the Editor ID for use by other classes.
	 * Note that the value is equivalent to the value 
	 * returned by this object's getEditorId() method.
	 * @return String Editor ID value.
	 */
	public static String getID() {
		return DDS_TUI_EDITOR_ID;
	}

    /**
     * Composes the item providers for the resource layer and each DDS model package; used by the
     * EMF editing domain and for status-line labels, and disposed in dispose.
     */
    protected ComposedAdapterFactory		_adapterFactory = null;
	protected boolean						_bActivated = false;
	/**
	 * Set by documentChanged when the source changes while the design page is not showing;
	 * updateDesignView reads it to decide between a full rebuild and a plain refresh, then clears
	 * it.
	 */
	protected boolean						_bDocumentChangedForDesignPage = false;
	/**
	 * Set by documentChanged when the source changes while the preview page is not the active
	 * page.
	 */
	protected boolean						_bDocumentChangedForPreviewPage = false;
	/**
	 * Makes partActivated point the action bar contributor at this editor only once, the first
	 * time the Outline view shows this editor's outline page.
	 */
	protected boolean						_bOutlineDragDropInitialized = false;
	protected boolean						_bReadOnly = false;
	/**
	 * Resources reported as changed by resourceChanged, held until handleActivate reloads them and
	 * clears the queue.
	 */
	protected Collection					_changedResources = new ArrayList();
	/**
	 * Owns the paired EMF and GEF command stacks; the editing domain wraps its EMF stack and
	 * getCommandStack returns its GEF stack.
	 */
	protected DesignerCommandStackManager		_commandStackManager = null;
	/**
	 * Cached host connection; filled by getISeriesConnection, resolveDatabaseReferences or
	 * setISeriesConnection, and reused once set.
	 */
	protected IBMiConnection				_connection = null;
	protected IContentOutlinePage 			_contentOutlinePage = null;
	protected DdsTuiDesignPage				_designPage = null;
	protected SystemTextEditor				_editorLpex = null;
	/**
	 * Current selection shared by all views. It is cleared and refilled in place rather than
	 * replaced, so the list returned by getSelectedElement reflects later changes. Its last entry
	 * is the one reported to the screen manager as the selected record.
	 */
	protected ArrayList<IDdsElement> 				_elementSelected = null;
	protected IDdsElementSelectionListener	_elementSelectionListener = null;
	protected AdapterFactoryEditingDomain	_emfEditingDomain = null;
	/**
	 * Nesting depth of model actions; modelActionEnded sends an undo check command to the source
	 * view only when the depth returns to zero.
	 */
	protected int							_iModelActionLevel = 0;
	/**
	 * Null until initializeDdsModel copies it from the language model adapter; it stays null for a
	 * blank file, and several methods return early in that case.
	 */
	protected DdsModel						_model = null;
	protected DdsModelLpexAdapter			_modelAdapter = null;
	protected TuiEditorPreferences			_preferences = null;
	protected ITuiPresentationModel      	_presentationModelScreen = null;
	protected DdsTuiPreviewPage				_previewPage = null;
	protected DdsPropertySheetPage			_propertySheet = null;
	protected RecordSequences				_recordSequences = null;
	/**
	 * Resources reported as removed by resourceChanged; while non-empty, handleActivate asks the
	 * user whether to discard the changes and close.
	 */
	protected Collection					_removedResources = new ArrayList();
	protected IResourceChangeListener		_resourceChangeListener = null;
	/**
	 * Resources subtracted from the changed queue before reloading, so that they are not reloaded
	 * as external changes.
	 */
	protected Collection					_savedResources = new ArrayList();
    /**
     * Created lazily by getScreenManager, which also registers this editor as its listener;
     * recreateDesignPage reads this field directly and relies on it already existing.
     */
    protected ScreenManager 				_screenManager = null;

    /**
     * Builds the adapter factory, both command stacks, the editing domain and the property sheet
     * before any page exists. The editing domain must come after the command stack manager because
     * it wraps the EMF stack that the manager owns.
     */
    public DdsTuiEditor() {
    	super();
    	
    	// A static field, so this assignment changes the value for every user of TuiUiFunctions in
    	// the process, not only for this editor.
    	TuiUiFunctions.RGB_VALUE_MULTIPLIER = 0.78F;

    	_elementSelected = new ArrayList<IDdsElement>();

        // Combining these factories lets one adapter factory supply item providers for any object
        // in the resource set, whichever DDS package it belongs to.
        List factories = new ArrayList();
        factories.add(new ResourceItemProviderAdapterFactory());
        factories.add(new DomItemProviderAdapterFactory());
        factories.add(new DevItemProviderAdapterFactory());
        factories.add(new DbItemProviderAdapterFactory());
        factories.add(new DspkwdItemProviderAdapterFactory());
        factories.add(new PrtkwdItemProviderAdapterFactory());
        factories.add(new DbkwdItemProviderAdapterFactory());
        _adapterFactory = new ComposedAdapterFactory(factories);

		_commandStackManager = new DesignerCommandStackManager(this);
		BasicCommandStack emfCommandStack = _commandStackManager.getEmfCommandStack();
		// Registering here makes every executed, undone or redone EMF command call
		// commandStackChanged, which updates the dirty indicator and the visible page.
		emfCommandStack.addCommandStackListener(this);
        _emfEditingDomain = new AdapterFactoryEditingDomain(_adapterFactory, emfCommandStack);

        // Returned by getAdapter for IPropertySheetAdapter requests, and switched along with the
        // other pages by setReadOnly.
        _propertySheet = new DdsPropertySheetPage(this);
    }

    /**
     * Holds a single listener; a second call replaces the first rather than adding to it.
     */
    public void addDdsElementSelectionListener(IDdsElementSelectionListener listener) {
    	_elementSelectionListener = listener;
    }

    /**
     * The dirty notification is posted asynchronously to the display thread, while the page
     * refresh runs at once on the calling thread.
     */
    public void commandStackChanged(final EventObject event) {
        getContainer().getDisplay().asyncExec(new Runnable() {
            public void run() {
                firePropertyChange(IEditorPart.PROP_DIRTY);
            }
		});

        refreshVisiblePage();
    }

    /**
     * Only state 2 does anything, by retrying the resolution of database references;
     * resolveDatabaseReferences registers this listener when the connector service is not yet
     * connected.
     */
    public void communicationsStateChange(CommunicationsEvent e) {
        int i = e.getState();
        switch (i) {
            case 1 :
                break;

            case 2 :
                resolveDatabaseReferences();
                break;

            case 3 :
                break;

            case 4 :
                break;
        }
    }

    /**
     * Requires a model and returns without effect when there is none. It builds the presentation
     * model first because the design page and the screens come from the screen manager it
     * initialises. It then activates screen 0 and makes that screen's first record the only
     * selected element.
     */
    protected void createAndInitializeDesignPage() {
    	if (_model == null) {
    		return;
    	}
    	
    	initializePresentationModel();

		createPageDesign();

		// Select the first screen as the default active screen
		Screen screen = getScreenManager().getActiveScreen();
		// The first record adapter may be null for a screen without records; the active screen
		// index is still set to 0 in that case, and the selection is left untouched.
		AbstractRecordAdapter recordAdapter = screen.getFirstRecordAdapter();
		getScreenManager().setActiveScreenIndex(0,recordAdapter);

		if (recordAdapter != null) {
    		IDdsElement record = (IDdsElement)recordAdapter.getModel();
    		_elementSelected.clear();
			_elementSelected.add(record);
			getScreenManager().recordSelectionChangedFromDesigner(record);
		}
    }

    /**
     * setRemoveAllWhenShown empties the menu on each showing, so menuAboutToShow, which delegates
     * to the action bar contributor, rebuilds it every time. Registering the menu with the site
     * lets contributions target its additions group.
     */
    protected void createContextMenuFor(StructuredViewer viewer) {
        MenuManager contextMenu = new MenuManager("#PopUp"); //$NON-NLS-1$
        contextMenu.add(new Separator("additions")); //$NON-NLS-1$
        contextMenu.setRemoveAllWhenShown(true);
        contextMenu.addMenuListener(this);
        Menu menu = contextMenu.createContextMenu(viewer.getControl());
        viewer.getControl().setMenu(menu);
        getSite().registerContextMenu(contextMenu, viewer);
    }

    /**
     * Inserts the design page at index 0, ahead of the source page added earlier, so the tab order
     * becomes design, source, preview. It does nothing once _designPage exists, which
     * recreateDesignPage relies on to reuse the page. A PartInitException is only printed, and the
     * listener and screen manager are still attached.
     */
    protected void createPageDesign() {
    	setStatusLineMessage(Messages.NL_Creating_design_page);
        if (_designPage == null) {
            _designPage = new DdsTuiDesignPage(this);
            try {
				addPage(0, _designPage, getEditorInput());
				setPageText(0, Messages.NL_Design);
			} catch (PartInitException e) {
				e.printStackTrace();
			}
        	_designPage.addSelectionChangedListener(this);
        	_designPage.setScreenManager(getScreenManager());
        }
    }

    /**
     * Appends the preview page after the existing pages, giving it index 2 once the source and
     * design pages exist; like createPageDesign, it does nothing when the page already exists.
     */
    protected void createPagePreview() {
    	setStatusLineMessage(Messages.NL_Creating_preview_page);
        if (_previewPage == null) {
            _previewPage = new DdsTuiPreviewPage(this);
            try {
				int iPageIndex = addPage(_previewPage, getEditorInput());
				setPageText(iPageIndex, Messages.NL_Preview);
			} catch (PartInitException e) {
				e.printStackTrace();
			}
            _previewPage.setScreenManager(getScreenManager());
        }
    }

    /**
     * The source page must be created first: the design page is then inserted before it, which
     * yields the indices 0, 1 and 2 used below and by isDesignPageVisible and
     * isPreviewPageVisible. When the source page fails, all pages are replaced by the error page.
     */
    public void createPages() {
        boolean bCreated = createPageSource();
        if (bCreated) {
        	createPageDesign();
            createPagePreview();

            // Set default help for the tui editor pages
            CTabFolder tabFolder = (CTabFolder)getContainer();
            DdsTuiHelp.setHelp(tabFolder, DdsTuiHelp.SCREEN_DESIGNER);
            // Set tooltips for the tui editor pages
            CTabItem[] tabItems = tabFolder.getItems();
            tabItems[0].setToolTipText(Tooltips.NL_Design_screens_visually);
            tabItems[1].setToolTipText(Tooltips.NL_Work_with_source_code);
            tabItems[2].setToolTipText(Tooltips.NL_View_how_screens_will_be_presented);
            // Tab switches reach widgetSelected, which brings the design and preview pages up to
            // date only when they are shown.
            tabFolder.addSelectionListener(this);
        }

       	if (!bCreated) {
       		handleStartupError();
       		return;
       	}
    }

    /**
     * Returns false only when adding the source page throws PartInitException, after the text
     * editor has been closed and cleared. Otherwise it wires the text editor's parser, language
     * model and document listener to this editor.
     */
    protected boolean createPageSource() {
    	setStatusLineMessage(Messages.NL_Creating_source_page);
        
    	IEditorInput editorInput = getEditorInput();
    	if ((editorInput instanceof IFileEditorInput) ||
        	(editorInput instanceof IPathEditorInput) )
    	{	
				_editorLpex = new SystemTextEditor();
    	}

        if (_editorLpex != null) {
			try {
				int iPageIndex = addPage(_editorLpex, editorInput);
				LpexView view = _editorLpex.getLpexView();
                LpexParser parser = view.parser();
                // Gives the parser a reference to this text editor; resolveDatabaseReferences sets
                // it again before asking the parser for a connection.
                if (parser instanceof ISeriesEditorParser) {
                    ((ISeriesEditorParser)parser).setEditor(_editorLpex);
                }
				ISystemTextEditorAdapterContributor contributor = _editorLpex.getLanguageAdapterFactory();
				// The language model from the editor's adapter factory is cast to
				// DdsModelLpexAdapter, the object initializeDdsModel later reads the DdsModel
				// from. This editor is also registered for statement selections made through the
				// source cursor.
				IDdsLanguageModel languageModel = (IDdsLanguageModel)contributor.getAdapter(_editorLpex, IDdsLanguageModel.class);
				_modelAdapter = (DdsModelLpexAdapter)languageModel;
				_modelAdapter.getDdsCursorListener().addStatementSelectionListener(this);
				setPageText(iPageIndex, Messages.NL_Source);
				// Every text change then calls documentChanged, which marks the hidden pages stale
				// instead of rebuilding them.
				view.addLpexDocumentListener(this);
				
				// Turn off auto-check for the source view
				_editorLpex.getLpexView().doCommand("set autoCheck off");
				
			} catch (PartInitException e) {
				_editorLpex.close(false);
				_editorLpex = null;
				return false;
			}
        }
        return true;
    }

    public boolean didInitiateSelection() {
    	return false;
    }

	/**
	 * Greys out the pages only while the design page is showing and the container is still
	 * enabled; refresh turns the container back on when it finishes.
	 */
	public void disable() {
	    setStatusLineMessage(Messages.NL_Updating_model);
		if (isDesignPageVisible() && getContainer().isEnabled()) {
			getContainer().setEnabled(false);
		}
	}

	/**
	 * Removes the workspace and part listeners added in init before disposing the shared adapter
	 * factory. Clearing the contributor's active editor stops it from acting on this editor after
	 * disposal. The superclass dispose runs last and tears down the pages.
	 */
	public void dispose() {
    	if (_resourceChangeListener != null) {
    		ResourcesPlugin.getWorkspace().removeResourceChangeListener(_resourceChangeListener);
    	}
    	ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
    	this.getSite().getPage().removePartListener(this);

    	_adapterFactory.dispose();

        getActionBarContributor().setActiveEditor((IEditorPart) null);

		if (_contentOutlinePage != null) {
			_contentOutlinePage.dispose();
		}
		
        super.dispose();
    }

    /**
     * Rebuilds nothing: it only marks the design and preview pages stale when they are hidden, so
     * the cost of rebuilding is paid in updateDesignView when their tab is selected. The dirty
     * notification is posted to the display thread.
     */
    public void documentChanged(LpexView view, int iType, int iLine, int iPosition, int iCount) {
    	if (!isDesignPageVisible()) {
    		_bDocumentChangedForDesignPage = true;
    	}
    	if (!isPreviewPageVisible()) {
    		_bDocumentChangedForPreviewPage = true;
    	}

        getContainer().getDisplay().asyncExec(new Runnable() {
            public void run() {
                firePropertyChange(IEditorPart.PROP_DIRTY);
            }
		});
    }

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor progressMonitor) {
		// Saves through the text editor, which holds the file content, using the status line's
		// progress monitor. It then marks the EMF command stack as saved so that its own save
		// point matches the file.
		_editorLpex.doSave(getActionBars().getStatusLineManager().getProgressMonitor());
		((BasicCommandStack)_emfEditingDomain.getCommandStack()).saveIsDone();

	    getContainer().getDisplay().asyncExec(new Runnable() {
            public void run() {
                firePropertyChange(IEditorPart.PROP_DIRTY);
            }
		});
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
		// After Save As the text editor may point at another file, so the part name is taken from
		// its title, and the input and title changes are fired at once rather than posted as in
		// doSave.
		_editorLpex.performSaveAs(getActionBars().getStatusLineManager().getProgressMonitor());
		setPartName(_editorLpex.getTitle());
		((BasicCommandStack)_emfEditingDomain.getCommandStack()).saveIsDone();
		firePropertyChange(IEditorPart.PROP_DIRTY);		
		firePropertyChange(IWorkbenchPart.PROP_INPUT);
		firePropertyChange(IWorkbenchPart.PROP_TITLE);		
	}
	
	/**
	 * Prints each key of the design viewer's edit part registry, its class name and the edit part
	 * mapped to it to standard output.
	 */
	protected void dumpEditPartTree() {
		Map mapEditParts = _designPage.getViewer().getEditPartRegistry();
		Set setKeys = mapEditParts.keySet();
		Iterator it = setKeys.iterator();
		while(it.hasNext()) {
			Object obj = it.next();
			System.out.println(
				"Key = " + obj + //$NON-NLS-1$
				": " + obj.getClass().getName() + //$NON-NLS-1$
				" Value = " + mapEditParts.get(obj)); //$NON-NLS-1$
		}
	}

    protected void firePropertyChange(int action) {
        super.firePropertyChange(action);
    }

    public EditingDomainActionBarContributor getActionBarContributor() {
        return (EditingDomainActionBarContributor) getEditorSite().getActionBarContributor();
    }

    public IActionBars getActionBars() {
    	return getActionBarContributor().getActionBars();
    }

    /**
     * Requests for the property sheet and IDdsPropertySheetAdapter are answered even without a
     * text editor. While _editorLpex is null, every other key goes to the superclass, so the
     * outline, the prompt adapter, the language model and the parser adapter are only supplied
     * once the source page exists.
     */
    public Object getAdapter(Class key) {
        if (key.equals(IPropertySheetPage.class)) {
            return _propertySheet;
        } else if (key.equals(IDdsPropertySheetAdapter.class)) {
            return this;
        } else if (_editorLpex == null) {
            return super.getAdapter(key);
        } else if (key.equals(IContentOutlinePage.class)) {
            return getContentOutlinePage();
        } else if (key.equals(IISeriesEditorPromptAdapter.class)) {
        	if (_editorLpex != null) {
	            LpexView view = _editorLpex.getLpexView();
	            if (view != null) {
		            LpexParser parser = view.parser();
		            if (parser != null && parser instanceof IISeriesEditorParser) {
		            	return ((IISeriesEditorParser)parser).getPromptAdapter();
		            }
	            }
        	}
	    	return super.getAdapter(key);
            } else if (key.equals(IDdsLanguageModel.class)) {
                 // Answered with the current DdsModel, which is null before the first model has
                 // been loaded.
                 return getModel();
            } else if (key.equals(IDdsParserAdapter.class)) {
                if (_editorLpex != null) {
                    return _editorLpex.getAdapter(key);
                } else {
                    return super.getAdapter(key);
                }
        } else {
         return super.getAdapter(key);
		}
    }

    public AdapterFactory getAdapterFactory() {
        return _adapterFactory;
    }

    /**
     * This GEF stack belongs to the same manager as the EMF stack that drives commandStackChanged
     * and the save point.
     */
    public CommandStack getCommandStack() {
		return _commandStackManager.getGefCommandStack();
    }

    /**
     * Fetched lazily from the text editor and cached. This editor listens to its selections so
     * that outline clicks reach selectionChangedContentOutline. If the text editor supplies no
     * outline page, the editor switches to its error page and returns null, and the next call
     * tries again.
     */
    public IContentOutlinePage getContentOutlinePage() {
		if (_contentOutlinePage == null) {
			_contentOutlinePage = (IContentOutlinePage)_editorLpex.getAdapter(IContentOutlinePage.class);
			if (_contentOutlinePage == null) {
			    handleStartupError();
				return null;
			} else {
				_contentOutlinePage.addSelectionChangedListener(this);
			}
		}
		return _contentOutlinePage;
    }

    public String getContextMenuId () {
    	return "com.ibm.etools.iseries.dds.ui.editor.contextmenu"; //$NON-NLS-1$
    }

    public EditingDomain getEditingDomain() {
        return _emfEditingDomain;
    }

    public String getEditorId() {
    	return getEditorSite().getId();
    }

	public ITuiFilterSet getFilterSet() {
		return getScreenManager().getFilterSet();
	}
    
    /**
     * Tries the connection tied to the input file first, then the default host connection for
     * local files, passing bPromptAllowed through. The first non-null result is cached, so later
     * calls return it without any lookup. A null result is not cached, so each call repeats both
     * lookups and log lines.
     */
    public IBMiConnection getISeriesConnection(boolean bPromptAllowed) {
    	if (_connection != null) {
    		return _connection;
    	}
    	
    	// Get connection from input file
    	_connection = ISeriesEditorUtilities.getISeriesConnection(_editorLpex);
    	QSYSSubSystemPlugin.logInfo("ISeriesEditorParser getISeriesConnection - ifile connection = " + _connection); //$NON-NLS-1$
    	if (_connection != null) {
    		return _connection;
    	}
    	
	    // Get default connection from preferences
    	_connection = ISeriesEditorUtilities.getHostConnectionForLocalFile(bPromptAllowed);
    	QSYSSubSystemPlugin.logInfo("ISeriesEditorParser getISeriesConnection - preference connection = " + _connection); //$NON-NLS-1$
    	return _connection;
    }

    public DdsModel getModel() {
        return _model;
    }

    public DdsTuiDesignPage getPageDesign() {
        return _designPage;
    }

    public DdsTuiPreviewPage getPagePreview() {
        return _previewPage;
    }

    @Deprecated
    public TuiEditorPreferences getPreferences() {
        return _preferences;
    }

	/**
	 * Returns the active screen rather than the all-records screen kept in
	 * _presentationModelScreen, so the result follows screen switches.
	 */
	public ITuiPresentationModel getPresentationModel() {
		return getScreenManager().getActiveScreen();
	}

	public RecordSequences getRecordSequences() {
		return _recordSequences;
	}

    public ScreenManager getScreenManager() {
        if (_screenManager == null) {
            _screenManager = new ScreenManager();
            _screenManager.addScreenManagerListener(this);
        }
        return _screenManager;
    }

	/**
	 * Returns the live list itself; any change a caller makes alters the editor's selection.
	 */
	public List<IDdsElement> getSelectedElement() {
		return _elementSelected;
    }

	public SystemTextEditor getSourceEditor() {
		return _editorLpex;
	}

    public SystemTextEditor getSystemTextEditor() {
        return _editorLpex;
    }

	/**
	 * Created once. Registering the preferences object as a listener on the plug-in store keeps it
	 * up to date with later preference edits. The same store is also registered as a working store
	 * under a fixed key for other TUI code.
	 */
	public TuiEditorPreferences getTuiEditorPreferences() {
		if (_preferences == null) {
			IPreferenceStore store = getTuiPlugin().getPreferenceStore();
			_preferences = new DdsTuiEditorPreferences(store);  
			store.addPropertyChangeListener(_preferences);

			// Hook up the working preference store for properties that we will need later. 
			TuiUiPlugin.getInstance().setWorkingPreferenceStore("com.ibm.etools.ddseditor.ui", store); //$NON-NLS-1$
		}
		return _preferences;
	}

	/**
	 * A new mapper is built on every call from the current font name and size preferences, so a
	 * font change takes effect on the next call.
	 */
	public ITuiLayoutMapper getTuiLayoutMapper() {
		return new TuiFontLayoutMapper(TuiResourceManager.getInstance().getFont(getTuiEditorPreferences().getString("com.ibm.etools.tui.ui.preferences.fontName"), getTuiEditorPreferences().getInt("com.ibm.etools.tui.ui.preferences.fontSize"), 0)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public ITuiPlugin getTuiPlugin() {
		return DdsTuiPlugin.getInstance();
	}

    public void gotoMarker(IMarker marker) {

    }

	/**
	 * Runs when this editor part is activated, through partActivated. The outline is refreshed
	 * with the current selection only on the first activation. Queued removals take precedence
	 * over changes: the user either discards and closes, or keeps the editor and all three queues
	 * are emptied. Otherwise the changed resources, minus the saved ones, are reloaded and both
	 * queues cleared.
	 */
	protected void handleActivate() {

		// Handle new selection notification
		if (!_bActivated && _contentOutlinePage != null && _elementSelected != null) {
			((ISeriesEditorDDSContentOutlinePage)_contentOutlinePage).refreshView(new StructuredSelection(_elementSelected));
			_bActivated = true;
		}

		// Handle removed resources
		if (!_removedResources.isEmpty()) {
			// A yes answer in handleDirtyConflict means the unsaved edits are to be discarded, so
			// the editor closes without saving.
			if (handleDirtyConflict()) {
				getSite().getPage().closeEditor(DdsTuiEditor.this, false);
				dispose();
			} else {
				_removedResources.clear();
				_changedResources.clear();
				_savedResources.clear();
			}
		} else if (!_changedResources.isEmpty()) {
			_changedResources.removeAll(_savedResources);
			handleChangedResources();
			_changedResources.clear();
			_savedResources.clear();
		}
	}

    /**
     * Reloads only when the text editor has no unsaved edits or the user agrees to discard them.
     * Each loaded resource is unloaded and loaded again from storage. A load failure is logged and
     * the loop goes on, so the remaining resources are still reloaded; unloaded resources are
     * skipped.
     */
    protected void handleChangedResources() {
		if (!isDirty() || handleDirtyConflict())  {
			Iterator i = _changedResources.iterator();
			while (i.hasNext()) {
				Resource resource = (Resource)i.next();
				if (resource.isLoaded()) {
					resource.unload();
					try {
						resource.load(Collections.EMPTY_MAP);
					} catch (IOException exception) {
						DdsTuiPlugin.INSTANCE.log(exception);				
					}
				}
			}
		}
	}

	/**
	 * Returns true when the user answers yes, that is, agrees to discard unsaved changes; the two
	 * message parts are joined with a single space.
	 */
	protected boolean handleDirtyConflict() {
		return
			MessageDialog.openQuestion
				(getSite().getShell(), 
				 Messages.NL_File_Conflict, 
				 Messages.NL_There_are_unsaved_changes_that_conflict_with_changes_made_outside_the_editorXperiodX + " " + //$NON-NLS-1$
				 Messages.NL_Do_you_wish_to_discard_the_changesXquestionX);
	} 

    /**
     * Removes pages from index 0 until none remain, then adds a single status page with a generic
     * error message and activates it. If that page cannot be added, the exception is dropped and
     * the editor is left without pages.
     */
    protected void handleStartupError() {
		while (getPageCount() > 0) {
			removePage(0);
		}
		StatusInfo statusInfo = new StatusInfo();
		statusInfo.setInfo(Messages.NL_An_error_occurred_while_opening_the_editor);
		DesignerStatusErrorPart errorPart = new DesignerStatusErrorPart(statusInfo);
		try {
			int iPage = addPage(errorPart, getEditorInput());
			setActivePage(iPage);
		} catch (PartInitException e) {
		}
    }

	/**
	 * Acts only when at most one page remains, as after handleStartupError. It blanks the tab
	 * label, shrinks the tab strip to 1 pixel and makes the container 2 pixels taller, and that
	 * resize fires the control listener again.
	 */
	protected void hideTabs() {
		if (getPageCount() <= 1) {
			CTabFolder tabFolder = (CTabFolder)getContainer();
			setPageText(0, ""); //$NON-NLS-1$
			tabFolder.setTabHeight(1);
			Point point = getContainer().getSize();
			getContainer().setSize(point.x, point.y+2);
		}
	}

    /**
     * The site and input must be set here, before createPages adds any page. The multi-page
     * selection provider forwards the selection of the active page. Because of the cast used for
     * the part name, the input must be an IFileEditorInput. POST_CHANGE registration delivers
     * resource deltas after each workspace change has completed.
     */
    public void init(IEditorSite site, IEditorInput editorInput)
            throws PartInitException {
        setSite(site);
        setInput(editorInput);
        site.setSelectionProvider(new MultiPageSelectionProvider(this));
        site.getPage().addPartListener(this);
        org.eclipse.core.resources.ResourcesPlugin.getWorkspace().addResourceChangeListener( this, IResourceChangeEvent.POST_CHANGE);
        setPartName(((IFileEditorInput) editorInput).getFile().getName());
    }

	/**
	 * Keeps the previous model when the adapter currently returns none, so the designer goes on
	 * showing the last model it had.
	 */
	protected void initializeDdsModel() {
		if (_modelAdapter.getDdsModel() != null) {
			_model = _modelAdapter.getDdsModel();
		}		
	}

	/**
	 * Must run after _model is set. The file level is cast to DspfFileLevel, so only display-file
	 * models are accepted. Record sequences are rebuilt from scratch and the screen manager is
	 * initialised with them; the all-records screen is both stored and returned.
	 */
	protected ITuiPresentationModel initializePresentationModel() {
	    DspfFileLevel fileLevel = (DspfFileLevel)_model.getFileLevel();
        _recordSequences = new RecordSequences(_model, this);
        getScreenManager().initialize(fileLevel, _recordSequences);
        _presentationModelScreen = getScreenManager().getScreenAllRecords();
	    return _presentationModelScreen;
	}

	public boolean isDesignPageVisible() {
		if (getActivePage() == 0) 
			return true;
		return false;
	}

	/**
	 * Dirtiness comes only from the text editor; the command stack's own state is used solely to
	 * fire the change notification.
	 */
	public boolean isDirty() {
		return _editorLpex.isDirty();
	}

	public boolean isPassiveCommunicationsListener() {
		return true;
	}

	public boolean isPreviewPageVisible() {
		if (getActivePage() == 2) 
			return true;
		return false;
	}

	public boolean isReadOnly() {
		return _bReadOnly;
	}

 	public boolean isSaveAsAllowed() {
 		return true;
 	}

	/**
	 * Loads only when there is no model yet or the model's source name differs from this file's
	 * absolute workspace path. A .dspf file is parsed from its location on the local file system,
	 * and a .ddsxmi file is loaded as an EMF resource whose first root object becomes the model.
	 * Other extensions, and a failed .ddsxmi load, which is logged, leave the model unchanged.
	 */
	protected void loadDdsModel(IFileEditorInput file) {
		String fileName = file.getFile().getFullPath().toString();
		Path filePath = new Path(fileName);
		if (_model == null || !_model.getSourceFileInfo().getName().equals(filePath.makeAbsolute())) {
			if (filePath.getFileExtension().equals("dspf")) { //$NON-NLS-1$
				// Parse local DDS file to create the model
				IPath fullPath = file.getFile().getLocation();
				_model = DdsParser.parseLocalFile(fullPath.toOSString());
			} else if (filePath.getFileExtension().equals("ddsxmi")) { //$NON-NLS-1$
				try {
					Resource resource = _emfEditingDomain.loadResource(URI.createPlatformResourceURI(fileName).toString());
					_model =(DdsModel)(resource.getContents().get(0));
				} catch (Exception exception) {
					DdsTuiPlugin.INSTANCE.log(exception);
				}
			}
		}
	}

	public void menuAboutToShow(IMenuManager menuManager) {
        // Delegate to the editor's action bar contributor
        ((IMenuListener) getEditorSite().getActionBarContributor())
				.menuAboutToShow(menuManager);
    }

	/**
	 * The depth is clamped at zero, so an unmatched end cannot push it negative, and only the
	 * outermost end sends the command. Example: start, start, end, end moves the depth 1, 2, 1, 0,
	 * and the undo check is sent only on the last call.
	 */
	public void modelActionEnded() {
		_iModelActionLevel = Math.max(_iModelActionLevel - 1, 0);
		if (_iModelActionLevel == 0) {
			_editorLpex.getLpexView().doCommand("undo check"); // lpex
		}
	}

	public void modelActionStarting() {
		_iModelActionLevel++;
	}

	protected void pageChange(int pageIndex) {
		super.pageChange(pageIndex);
	}

	/**
	 * Two cases are handled. The first time the Outline view becomes active showing this editor's
	 * outline page, the action bar contributor is pointed at this editor, and the flag prevents a
	 * repeat. Activation of this editor itself runs handleActivate to process queued resource
	 * changes.
	 */
	public void partActivated(IWorkbenchPart part) {
        if (part instanceof ContentOutline) {
            if (!_bOutlineDragDropInitialized){
                if (((ContentOutline) part).getCurrentPage() == _contentOutlinePage) {
                    getActionBarContributor().setActiveEditor(this);
                    _bOutlineDragDropInitialized = true;
                }
            }
        } else if (part == this) {
        	handleActivate();
        }
    }

	public void partBroughtToTop(IWorkbenchPart part) {
		//Ignore
	}

	public void partClosed(IWorkbenchPart part) {
		//Ignore
	}

	public void partDeactivated(IWorkbenchPart part) {
		//Ignore
	}

	public void partOpened(IWorkbenchPart part) {
		//Ignore
	}

	/**
	 * Writes the record groups and then all records, each with its keywords, annotations and
	 * fields, to standard output. Groups are read only from a DspfFileLevel. In the second part
	 * every record is cast to DspfRecord, and constant fields print their displayed text instead
	 * of a name.
	 */
	protected void printFileHierarchy() {
		System.out.println(Messages.NL_File_Hierarchy + " ------------------------------------------------"); //$NON-NLS-1$
		FileLevel fileLevel = _model.getFileLevel();
		EList groups = null;
		if (fileLevel instanceof DspfFileLevel) {
			groups = ((DspfFileLevel)fileLevel).getGroups();
		}
		System.out.println("  " + Messages.NL_Record_Groups + " ------------------------------------------------"); //$NON-NLS-1$ //$NON-NLS-2$
		if (groups != null && !groups.isEmpty()) {

			System.out.println("  " + groups.getClass().getName()); //$NON-NLS-1$
	        
			for(int i=0; i<groups.size(); i++) {
	        
				RecordGroup group = (RecordGroup)groups.get(i);
	        
				System.out.println("  " + Messages.NL_Record_groupXcolonX + "  " + group.getName()); //$NON-NLS-1$ //$NON-NLS-2$
	        
				EList writtenRecords = group.getRecords();
				for(int j=0; j<writtenRecords.size(); j++) {
					WrittenRecord writtenRecord = (WrittenRecord)writtenRecords.get(j);
	        
					System.out.println("    " + Messages.NL_WrittenRecordXcolonX + " " + writtenRecord.toString()); //$NON-NLS-1$ //$NON-NLS-2$
	        
					Record record = writtenRecord.getRecord();
	        
					System.out.println("      " + Messages.NL_RecordXcolonX + " " + record.getClass().getName() + " " + record.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	        
					KeywordContainer keywordContainer = record.getKeywordContainer();
					EList keywords = keywordContainer.getKeywords();
	        
					for(int m=0; m<keywords.size(); m++) {
						Object obj = keywords.get(m);
	        
						System.out.println("        " + Messages.NL_KeywordXcolonX + " " + obj.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
					}
	        
					AnnotationContainer annotationContainer = record.getAnnotationContainer();
					EList annotations = annotationContainer.getAnnotations();
	        
					for(int m=0; m<annotations.size(); m++) {
						Object obj = annotations.get(m);
	        
						System.out.println("        " + Messages.NL_AnnotationXcolonX + " " + obj.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
					}
	        
					EList fields = record.getFields();
					for(int k=0; k<fields.size(); k++) {
	        
						Field field = (Field)fields.get(k);
	        
						if (field instanceof NamedField) {
							System.out.println("      " + Messages.NL_FieldXcolonX + " " + field.getClass().getName() + " " + ((NamedField)field).getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						} else if (field instanceof ConstantField) {
							System.out.println("      " + Messages.NL_FieldXcolonX + " " + field.getClass().getName() + " " + ((ConstantField)field).getDisplayedText()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}  else {
							System.out.println("      " + Messages.NL_FieldXcolonX + " " + field.getClass().getName());		 //$NON-NLS-1$ //$NON-NLS-2$
						}
	        
						keywordContainer = field.getKeywordContainer();
						keywords = keywordContainer.getKeywords();
	        
						for(int m=0; m<keywords.size(); m++) {
	        
							Object obj = keywords.get(m);
	        
							System.out.println("          " + Messages.NL_KeywordXcolonX + " " + obj.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
						}
	        
						annotationContainer = field.getAnnotationContainer();
						annotations = annotationContainer.getAnnotations();
	        
						for(int m=0; m<annotations.size(); m++) {
							Object obj = annotations.get(m);
	        
							System.out.println("          " + Messages.NL_AnnotationXcolonX + " " + obj.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
						}
	        
					}
	        
				}
			}
	   }
	
   	System.out.println("  " + Messages.NL_Records + " ------------------------------------------------"); //$NON-NLS-1$ //$NON-NLS-2$
   	EList records = fileLevel.getRecords();
   	for(int j=0; j<records.size(); j++) {
   		DspfRecord dspfRecord = (DspfRecord)records.get(j);
			System.out.println("  DspfRecord: " + dspfRecord.getClass().getName() + " " + dspfRecord.getName()); //$NON-NLS-1$ //$NON-NLS-2$
   		KeywordContainer keywordContainer = dspfRecord.getKeywordContainer();
			EList keywords = keywordContainer.getKeywords();
   		for(int m=0; m<keywords.size(); m++) {
   			Object obj = keywords.get(m);
   			System.out.println("        " + Messages.NL_KeywordXcolonX + " " + obj.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
   		}
			AnnotationContainer annotationContainer = dspfRecord.getAnnotationContainer();
			EList annotations = annotationContainer.getAnnotations();
   		for(int m=0; m<annotations.size(); m++) {
   			Object obj = annotations.get(m);
   			System.out.println("        " + Messages.NL_AnnotationXcolonX + " " + obj.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
   		}
			EList fields = dspfRecord.getFields();
			for(int k=0; k<fields.size(); k++) {
				Field field = (Field)fields.get(k);
				if (field instanceof NamedField) {
					System.out.println("    " + Messages.NL_FieldXcolonX + " " + field.getClass().getName() + " " + ((NamedField)field).getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				} else if (field instanceof ConstantField) {
					System.out.println("    " + Messages.NL_FieldXcolonX + " " + field.getClass().getName() + " " + ((ConstantField)field).getDisplayedText()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				} else {
					System.out.println("    " + Messages.NL_FieldXcolonX + " " + field.getClass().getName());		 //$NON-NLS-1$ //$NON-NLS-2$
				}
				keywordContainer = field.getKeywordContainer();
				keywords = keywordContainer.getKeywords();
				for(int m=0; m<keywords.size(); m++) {
					Object obj = keywords.get(m);
					System.out.println("          " + Messages.NL_KeywordXcolonX + " " + obj.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				annotationContainer = field.getAnnotationContainer();
				annotations = annotationContainer.getAnnotations();
				for(int m=0; m<annotations.size(); m++) {
					Object obj = annotations.get(m);
					System.out.println("          " + Messages.NL_AnnotationXcolonX + " " + obj.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
				}
   		}
   	}

	}
    /**
     * Closes the model action bracket opened by propertyChangeFromPropertySheetStarting, so the
     * undo check is sent once per property edit, then refreshes whichever page is showing.
     */
    public void propertyChangeFromPropertySheetEnded() {
    	modelActionEnded();
		refreshVisiblePage();
    }

    public void propertyChangeFromPropertySheetStarting() {
    	modelActionStarting();
    }


	/**
	 * Replaces the selection with the record chosen on a screen, tells the design page's screen
	 * composite about it and echoes it to the property sheet, the outline and the design page. A
	 * null adapter is ignored.
	 */
	public void recordSelectedFromScreenManager(AbstractRecordAdapter recordAdapter) {
		// Handle selection from designer - record changed on a screen
		if (recordAdapter == null) 
			return;

		Object objModel = recordAdapter.getModel();

		_elementSelected.clear();
		_elementSelected.add((IDdsElement)objModel);
		_designPage._compositeScreen.recordSelected(recordAdapter);
		select(_elementSelected, true, true, true);
	}

	/**
	 * Rebuilds the presentation model after a source change while keeping the user's place. The
	 * selection and active screen index are saved first because createAndInitializeDesignPage
	 * resets the screen to 0 and the selection to the first record. The design page object is
	 * reused, and only its viewer contents are replaced.
	 */
	protected void recreateDesignPage() {
		setStatusLineMessage(Messages.NL_Refreshing_page);
		// Save the selected element so that we can restore it later
		ArrayList<IDdsElement> elementSelectedInSource = new ArrayList<IDdsElement>();
		if (_elementSelected != null) {
			elementSelectedInSource.addAll(_elementSelected);
		}

		// Reads the field directly; the screen manager already exists here because the design page
		// was created through getScreenManager.
		int iActiveScreen = _screenManager.getActiveScreenIndex();

		initializeDdsModel();
		createAndInitializeDesignPage();

		// Save the tempSelection so that we can restore it to the screen designer.
		ArrayList<IDdsElement> tempSelection = new ArrayList<IDdsElement>(_elementSelected);

		// Restore the active screen index.
		_screenManager.setActiveScreenIndex(iActiveScreen,null);
		
		_designPage.setScreenManager(getScreenManager());

		_designPage.getGraphicalViewer().setContents(getScreenManager().getActiveScreen());

		// The net effect is that the earlier selection wins whenever it was not empty. Example:
		// with field A selected before, the list ends as [A]; with nothing selected before, it
		// stays as the first record chosen during the rebuild.
		if (tempSelection.size() > 0) {
			_elementSelected.clear();
			_elementSelected.addAll(tempSelection);
		}
        if (elementSelectedInSource.size() > 0) {
            _elementSelected.clear();
            _elementSelected.addAll(elementSelectedInSource);
        }
		if (_elementSelected.size() > 0) {
			select(_elementSelected, true, true, true);
			// The last selected element is reported as the selected record, so that the screen
			// manager shows the screen containing it.
			getScreenManager().recordSelectionChangedFromDesigner(_elementSelected.get(_elementSelected.size()-1));
		}
		
		setStatusLineMessage(null);
	}

	/**
	 * On the first call no design page exists, so the model, the design page and the database
	 * references are built and the design tab is activated. Later calls rebuild only while the
	 * design or preview tab is showing. When the source tab is active, the stale flag set by
	 * documentChanged makes updateDesignView rebuild on the next tab switch.
	 */
	public void refresh(IDdsElementWithSource ddsElement, boolean readOnly) {
	    setStatusLineMessage(Messages.NL_Updating_views);
		if (_designPage == null) {
			initializeDdsModel();
			createAndInitializeDesignPage();
			resolveDatabaseReferences();
			setActivePage(0);
	        CTabFolder tabFolder = (CTabFolder)getContainer();
	        tabFolder.addSelectionListener(this);
		} else {
			if (isDesignPageVisible() || isPreviewPageVisible()) {
				recreateDesignPage();	// This refreshes the design page
				resolveDatabaseReferences();
			}
		}

		// The design selection is not changed here, although showSelectedInDesignPage still brings
		// the element's record to the front.
		select(ddsElement, true, true, false);

		if (isPreviewPageVisible()) {
			_previewPage.refresh();
		}

		// Add a listener to hide the tabs for the TUI editor
		getContainer().addControlListener(new ControlAdapter() {
			// The guard stops the resize that hideTabs itself causes from re-entering hideTabs.
			boolean guard = false;
			public void controlResized(ControlEvent event) {
				if (!guard) {
					guard = true;
					hideTabs();
					guard = false;
				}
			}
		});

		// Re-enables the container that disable may have turned off while the model was being
		// updated.
		if (!getContainer().isEnabled()) {
			getContainer().setEnabled(true);
		}
		
		setStatusLineMessage(null);
	}

	/**
	 * Only the page being shown is refreshed; afterwards the status line goes back to the
	 * connection summary, which a null message produces.
	 */
	protected void refreshVisiblePage() {
	    setStatusLineMessage(Messages.NL_Refreshing_page);

		if (isDesignPageVisible()) {
			_designPage.refresh();
		} else if (isPreviewPageVisible()) {
    		_previewPage.refresh();
		}

		setStatusLineMessage(null);
	}

	/**
	 * Resolves the model's database references through the host connection, but only when the
	 * connector service is already connected; otherwise this editor registers for communications
	 * events so that communicationsStateChange can retry. It returns early when the parser is of
	 * another type, when there is no model, or when there is no connector service.
	 */
	protected void resolveDatabaseReferences() {
    	// Resolve database file references
        LpexView view = _editorLpex.getLpexView();
        if (view == null) {
        	return;
        }
        LpexParser parser = view.parser();
        if (!(parser instanceof ISeriesEditorParser)) {
        	return;
        }
		((ISeriesEditorParser)parser).setEditor(_editorLpex);

        if (_connection == null) {
       		_connection = ((ISeriesEditorParser)parser).getISeriesConnection(false);
        }

        if (_model == null) {
        	return;	// Model is null for blank file
        }

        IConnectorService system = null;

    	if (_connection != null) {
    		SourceFileInfo fileInfo = _model.getSourceFileInfo();
    		// Hands the source file info a connection looked up by name, so that reference
    		// resolution in the model can reach the host.
    		if (fileInfo != null) {
    			fileInfo.setConnection(ISeriesConnection.getConnection(_connection.getConnectionName()));
    		}
    		system = _connection.getConnectorService();
    	}

        if (system == null) {
        	return;
        }

       	// Removing first keeps at most one registration of this editor, since this method runs on
       	// every rebuild and may add the listener below.
       	system.removeCommunicationsListener(this);	// Previous instance might still be attached

       	if (system.isConnected()) {
       		try {
       			setStatusLineMessage(Messages.NL_Resolving_database_references);
       			// The pages are disabled and a wait cursor is shown during the remote call; the
       			// finally block re-enables them asynchronously whether or not resolution
       			// succeeded.
       			getContainer().setEnabled(false);

       			Cursor busyCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT);
       			getSite().getShell().setCursor(busyCursor);

       			_model.resolveReferences();

       			getSite().getShell().setCursor(null);
       			busyCursor.dispose();
       		} catch(Exception exception) {
       		} finally {
       			getContainer().getDisplay().asyncExec(
       				new Runnable() {
       					public void run() {
       						getContainer().setEnabled(true);
       						// An empty string rather than null, so the connection summary is not
       						// shown at this point.
       						setStatusLineMessage(""); //$NON-NLS-1$
       					}
       				}
       			);
       		}
    	} else {
       		system.addCommunicationsListener(this);
       	}
    }

	/**
	 * Only records work during the workspace notification. Removed files that match resources
	 * already loaded in the editing domain's resource set are queued, and when there are no
	 * unsaved edits the editor closes itself asynchronously on the UI thread. Changed files are
	 * queued for handleActivate.
	 */
	public void resourceChanged(final IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		try {

			class ResourceDeltaVisitor implements IResourceDeltaVisitor  {

				/**
				 * These collections shadow the editor's fields of the same name; their contents
				 * are copied into the editor's queues after the delta has been visited.
				 */
				protected Collection _changedResources = new ArrayList();
				protected Collection _removedResources = new ArrayList();
				protected ResourceSet resourceSet;

				ResourceDeltaVisitor() {
					super();
					resourceSet = _emfEditingDomain.getResourceSet();
				}

				public Collection getChangedResources() {
					return _changedResources;
				}

				public Collection getRemovedResources() {
					return _removedResources;
				}

				public boolean visit(IResourceDelta delta) {
					// Only file deltas of kind CHANGED or REMOVED count; returning true below
					// keeps the visitor descending into folders.
					if (delta.getResource().getType() == IResource.FILE && (delta.getKind() & (IResourceDelta.CHANGED | IResourceDelta.REMOVED)) != 0) {
						// With loadOnDemand set to false, only resources already in the set are
						// found, so files the editor never loaded are ignored.
						Resource	resource = resourceSet.getResource(URI.createURI(delta.getFullPath().toString()), false);
						if (resource != null) {
							if ((delta.getKind() & IResourceDelta.REMOVED) != 0) {
								_removedResources.add(resource);
							}
							else {
								_changedResources.add(resource);
							}
	                    }
	                }
	                return true;
				}
			}

			ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
			delta.accept(visitor);

			_removedResources.addAll(visitor.getRemovedResources());
			if (!visitor.getRemovedResources().isEmpty() && !isDirty()) {
				getSite().getShell().getDisplay().asyncExec
					(new Runnable() {
						public void run() {
							getSite().getPage().closeEditor(DdsTuiEditor.this, false);
							dispose();
						}
					});
			}
			_changedResources.addAll(visitor.getChangedResources());

		} catch (CoreException exception) {
			DdsTuiPlugin.INSTANCE.log(exception);
		}
	}

	public void screenPropertyChangedFromScreenManager(ScreenPropertyChangeEvent event) {
		refreshVisiblePage();
	}

	public void screenSelectedFromScreenManager(ScreenManager screenManager) {
		refreshVisiblePage();
	}

	public void selectionChanged(IDdsElementWithSource ddsElement, boolean readOnly, Object selectionInitiator) {
		selectionChangedSourcePage(ddsElement, selectionInitiator);
	}

	/**
	 * Dispatches by event source; selections from any other provider are ignored.
	 */
	public void selectionChanged(final SelectionChangedEvent event) {
		if (event.getSource() instanceof DdsTuiDesignPage) {
			selectionChangedDesignPage(event.getSelection());
		} else if (event.getSource() instanceof ISeriesEditorDDSContentOutlinePage) {
			selectionChangedContentOutline(event.getSelection());
		}
	}

	/**
	 * Detaches from the outline while handling, restored in the finally block, so the outline
	 * cannot echo the change back. A selected object that is not a DDS element is replaced by its
	 * EMF container, one level only, and dropped if that is still not a DDS element. When every
	 * object is dropped, the previous selection is kept.
	 */
	protected void selectionChangedContentOutline(ISelection selection) {
    	if (selection.isEmpty()) {
    		return;
    	}

    	_contentOutlinePage.removeSelectionChangedListener(this);
    	try {

    	if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			// Update the selection for the content outline page and design page
			ArrayList<IDdsElement> tempSelection = new ArrayList<IDdsElement>();
			Iterator selectedElements = ((IStructuredSelection)selection).iterator();
			while(selectedElements.hasNext()) {
				Object objSelectedElement = selectedElements.next();
				if (!(objSelectedElement instanceof IDdsElement)) {
					if (objSelectedElement instanceof EObject) {
						objSelectedElement = ((EObject)objSelectedElement).eContainer();
					}
					if (!(objSelectedElement instanceof IDdsElement)) {
						continue;
					}
				}
				tempSelection.add((IDdsElement)objSelectedElement);
			}
			if (tempSelection.size() > 0) {
				_elementSelected.clear();
				_elementSelected.addAll(tempSelection);
			}

			// The outline is not notified because the selection came from it.
			select(_elementSelected, true, false, true);

			// Handle selection from content outline view - Record selected in source
			getScreenManager().recordSelectionChangedFromDesigner(_elementSelected.size()>0 ? _elementSelected.get(_elementSelected.size()-1) : null);
		}

    	} finally {
    		_contentOutlinePage.addSelectionChangedListener(this);
    	}
	}

	/**
	 * Unlike the outline path, the selection is cleared before the loop, so an empty design
	 * selection leaves nothing selected and null is passed to the screen manager. Only adapters
	 * whose model is a DDS element are kept.
	 */
	protected void selectionChangedDesignPage(ISelection selection) {
		if (selection instanceof StructuredSelection) {
			StructuredSelection structuredSelection = (StructuredSelection)selection;
			
			// Handle selection from designer - TUI Adapter selected
			Iterator it = structuredSelection.iterator();
			_elementSelected.clear();
			while(it.hasNext()) {
				Object objSelection = it.next();
				if (objSelection instanceof AbstractTuiAdapter) {
					Object objModel = ((AbstractTuiAdapter)objSelection).getModel();
					if (!(objModel instanceof IDdsElement)) {
						continue;
					}
					_elementSelected.add((IDdsElement)objModel);
				}
			}

			// The design page is not told because the selection came from it, but the records of
			// the selected elements are still brought to the front.
			select(_elementSelected, true, true, false);

			// Handle selection from designer - Record selected in source
			getScreenManager().recordSelectionChangedFromDesigner(_elementSelected.size()>0 ? _elementSelected.get(_elementSelected.size()-1) : null);
		}
	}

	/**
	 * A selection whose initiator is a content outline page is ignored; outline selections are
	 * handled through selectionChanged(SelectionChangedEvent). Others replace the selection with
	 * the single element and update the properties and the design page.
	 */
	protected void selectionChangedSourcePage(IDdsElement element, Object initiator) {
    	if (initiator instanceof ContentOutlinePage) {
    		return;
    	}

		// Handle selection from the source page
		_elementSelected.clear();
		_elementSelected.add(element);

		select(_elementSelected, true, false, true);
	}

	/**
	 * Central fan-out of a selection. The outline listener is removed around setSelection, and
	 * restored in a finally block, so the outline does not report the change back. The property
	 * listener receives only the first element, or null for an empty list. The design page always
	 * brings the records forward; notifyDesign decides only whether its selection changes.
	 */
	protected void select(List<IDdsElement> elements, boolean notifyProperties, boolean notifyOutline, boolean notifyDesign) {
		if (notifyOutline && _contentOutlinePage != null) {
			StructuredSelection selectedModel = new StructuredSelection(elements);
			try {
				_contentOutlinePage.removeSelectionChangedListener(this);
				_contentOutlinePage.setSelection(selectedModel);
			} finally {
				_contentOutlinePage.addSelectionChangedListener(this);
			}
		}

		if (notifyProperties && _elementSelectionListener != null) {
			_elementSelectionListener.elementSelected(elements.isEmpty() ? null : elements.get(0), false);
		}
		
		showSelectedInDesignPage(elements, notifyDesign);
	}

	/**
	 * Wraps one element in a list; a null element gives a one-element list holding null.
	 */
	protected void select(IDdsElement element, boolean notifyProperties, boolean notifyOutline, boolean notifyDesign) {
		ArrayList<IDdsElement> wrapper = new ArrayList<IDdsElement>(1);
		wrapper.add(element);
		select(wrapper, notifyProperties, notifyOutline, notifyDesign);
	}

	/**
	 * Keeps the multi-page input and the text editor's input in step.
	 */
	public void setEditorInput(IEditorInput input) 
	{
		super.setInput(input);

		if (_editorLpex != null) {
			_editorLpex.setInput(input);
		}
		
	}

	public void setFilterSet(ITuiFilterSet filterSet) {
	}

	/**
	 * getActivePage returns -1 when there are no pages; the editor then shows the error page
	 * instead of giving focus to a control.
	 */
	public void setFocus() {
		int iActivePage = getActivePage();
		if (iActivePage > -1) {
			getControl(iActivePage).setFocus();
		} else {
        	handleStartupError();
		}
	}

	public void setISeriesConnection(IBMiConnection connection) {
		_connection = connection;
	}

	/**
	 * Pushes the flag to every component created so far; components that do not yet exist are
	 * skipped.
	 */
	public void setReadOnly(boolean bReadOnly) {
		_bReadOnly = bReadOnly;
		
		if (_designPage != null) {
			_designPage.setReadOnly(bReadOnly);
		}

		if (_previewPage != null) {
			_previewPage.setReadOnly(bReadOnly);
		}

		if (_editorLpex != null) {
			_editorLpex.setReadOnly(bReadOnly);
		}

		if (_propertySheet != null) {
			_propertySheet.setReadOnly(bReadOnly);
		}
	}

	/**
	 * Example: three selected objects format the count message with "3"; a single object is
	 * labelled through its item provider from the composed adapter factory; a non-structured
	 * selection clears the status line.
	 */
	public void setStatusLineManager(ISelection selection) {
        if (selection instanceof IStructuredSelection) {
            Collection collection = ((IStructuredSelection) selection)
					.toList();
            switch (collection.size()) {
                case 0:
                    setStatusLineMessage(Messages.NL_Nothing_selected);
                    break;
                case 1: {
                    String text = new AdapterFactoryItemDelegator(_adapterFactory).getText(collection.iterator().next());
                    setStatusLineMessage(MessageFormat.format(Messages.NL_Selected_objectXcolonX_X000X, text));
                    break;
                }
                default:
                    setStatusLineMessage(MessageFormat.format(Messages.NL_Selected_X000X_objects, Integer.toString(collection.size())));
                    break;
            }
        } else {
            setStatusLineMessage(""); //$NON-NLS-1$
        }
    }

	/**
	 * A null message means show the connection as host name, a space, user ID, a colon and the
	 * connected state, which may look up and cache a connection. The text is set asynchronously on
	 * the display thread, so messages appear in call order after the current event has finished.
	 */
	protected void setStatusLineMessage(String strMessage) {
		IActionBars actionBars = getActionBars();
		if (actionBars == null) {
			return;
		}
		IStatusLineManager statusLineManager = actionBars.getStatusLineManager();
		if (statusLineManager == null) {
			return;
		}

		if (strMessage == null) {
			// Show connection information in the status bar
			IBMiConnection connection = getISeriesConnection(false);
			if (connection != null) {
				StringBuffer strb = new StringBuffer();
				strb.append(connection.getHostName());
				strb.append(" "); //$NON-NLS-1$
				strb.append(connection.getUserID());
				strb.append(": "); //$NON-NLS-1$
				if (_connection.isConnected()) {
					strb.append(Messages.NL_Connected);
				} else {
					strb.append(Messages.NL_Disconnected);
				}
				strMessage = strb.toString();
			} else {
				strMessage = Messages.NL_No_host_connection;
			}
		}
		final String str = strMessage;
		final IStatusLineManager manager = statusLineManager;
		getContainer().getDisplay().asyncExec(
				new Runnable() {
					public void run() {
						manager.setMessage(str);
					}
				}
		);
	}

	/**
	 * Takes a List or a single element. For a list, each element is located recursively without
	 * changing the design selection, then all found edit parts are selected together with this
	 * listener detached, and null is returned. A single DDS element is first mapped by ElementUtil
	 * to the object registered in the design viewer; null is returned when nothing is registered
	 * for it.
	 */
	protected EditPart showSelectedInDesignPage(Object selectedElement, boolean bNotifyDesignPage) {
		// Handle selection event from source page
		
		if (_designPage == null) {
			return null;
		}

		if (selectedElement instanceof List) {
			List selection = (List)selectedElement;
			if (selection.size() > 0) {
				ArrayList<EditPart> parts = new ArrayList<EditPart>();
				Iterator it = selection.iterator();
				while(it.hasNext()) {
					Object element = it.next();
					EditPart selectionElement = showSelectedInDesignPage(element, false);
					if (selectionElement != null) {
						parts.add(selectionElement);
					}
				}
				if (bNotifyDesignPage && parts.size() > 0) {
					_designPage.removeSelectionChangedListener(this);
					_designPage.selectAndShowEditPart(parts);
					_designPage.addSelectionChangedListener(this);
				}
			}
			return null;
		}
		
		if (selectedElement instanceof IDdsElement) {
			// Find the file, screen specific record, or screen specific field for the DDS element.
			selectedElement = ElementUtil.findFileOrRecordOrField((IDdsElement)selectedElement);
		}
		 
		Map mapEditParts = _designPage.getViewer().getEditPartRegistry();
		EditPart editPart = (EditPart)mapEditParts.get(selectedElement);
		if (editPart == null) {
			return null;
	    }

		// The owning record is either the edit part itself or its nearest ancestor of record type,
		// found by climbing the parent chain.
		DdsRecordEditPart epRecord = null;
		if (editPart instanceof DdsRecordEditPart) {
	    	epRecord = (DdsRecordEditPart)editPart;
	    }
	    else {
	    	EditPart ep = editPart;
	    	while(ep != null) {
	    		ep = ep.getParent();
	    		if (ep instanceof DdsRecordEditPart) {
	    	    	epRecord = (DdsRecordEditPart)ep;
	    	    	break;
	    	    }
	    	}
	    }

		if (epRecord != null) {
			// Exactly one record per parent carries the top flag: every sibling is cleared before
			// the chosen record is set, and each child of the parent is cast to DdsRecordEditPart.
			if (!epRecord.isOnTop()) {

				// Move the record to the top

		    	// Reset the 'top' flags for all records before 
		    	// setting the top flag on the selected instance.

				EditPart epParent = epRecord.getParent();
				List list = epParent.getChildren();
				Iterator iterRecords = list.iterator();
		    	while(iterRecords.hasNext()) {
					DdsRecordEditPart ep = (DdsRecordEditPart)iterRecords.next();
		    		ep.setOnTop(false);
		    	}

		    	epRecord.setOnTop(true);
			}
			
			// Bring the record figure to the front by moving it to the end of the parent's children
			IFigure figure = epRecord.getFigure();	
			AbstractGraphicalEditPart parentEditPart = (AbstractGraphicalEditPart)epRecord.getParent();
			IFigure figureParent = parentEditPart.getFigure();
			List list = figureParent.getChildren();
			// Draw2d paints children in list order, so moving the record's figure to the end of
			// its parent's list draws it over any overlapping records.
			int iIndex = list.indexOf(figure);
			if (iIndex >= 0) {
				list.remove(iIndex);
				list.add(figure);
			}

			// Fire the selection event
			if (bNotifyDesignPage) {
				_designPage.removeSelectionChangedListener(this);
				_designPage.selectAndShowEditPart(editPart);
				_designPage.addSelectionChangedListener(this);
			}

			// Repaint the design page
			if (isDesignPageVisible()) {
				// The root refresh runs only while the design page is showing; otherwise the page
				// is brought up to date by updateDesignView.
				epRecord.getRoot().refresh();
			}
		}
	
		return editPart;
	}

	/**
	 * After an undo or redo, the page being shown is redrawn from the changed model.
	 */
	public void undoRedoActionEnded() {
		refreshVisiblePage();
	}

	public void updateDirtyIndicator() {
		if (_editorLpex != null) {
			_editorLpex.updateDirtyIndicator();
		}
	}

	/**
	 * Runs when the design or preview tab is chosen. A stale flag from documentChanged triggers a
	 * full rebuild and a new resolution of database references; otherwise the current selection is
	 * shown again and the page is only refreshed. The flag is cleared afterwards in either case.
	 */
	protected void updateDesignView() {
		if (_bDocumentChangedForDesignPage) {
			recreateDesignPage();	// This refreshes the design page
			resolveDatabaseReferences();
		} else {
			showSelectedInDesignPage(_elementSelected, true);
			_designPage.refresh();
		}

		// Handle selection from designer - Record selected in source
		getScreenManager().recordSelectionChangedFromDesigner(_elementSelected.size()>0 ? _elementSelected.get(_elementSelected.size()-1) : null);

		_bDocumentChangedForDesignPage = false;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		//Ignore
	}

	/**
	 * The design tab (0) and the preview tab (2) both bring the design model up to date first,
	 * since the preview uses the same screen manager. Blinking is switched on only for the preview
	 * tab and off for the design and source tabs.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() instanceof CTabFolder && e.item instanceof CTabItem) {
			if (((CTabFolder)e.getSource()).getItem(0) == (CTabItem)e.item) {
				_previewPage.activateBlinking(false);
				updateDesignView();
			} else if (((CTabFolder)e.getSource()).getItem(1) == (CTabItem)e.item) {
				_previewPage.activateBlinking(false);
			} else if (((CTabFolder)e.getSource()).getItem(2) == (CTabItem)e.item) {
				updateDesignView();
				_previewPage.refresh();
				_previewPage.activateBlinking(true);
			}
		}
		
	}

	/**
	 * Sends a DesignerTestElement of the given type to the selection listener, passing true as the
	 * second argument where select passes false; nothing happens without a listener.
	 */
	public void doTest(String strType) {
        if (_elementSelectionListener != null) {
            _elementSelectionListener.elementSelected(new DesignerTestElement(strType), true);
        }
	}
}
