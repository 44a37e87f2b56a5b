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
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.provider.DomUiUtil;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.parser.DdsParser;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyPropertyChangeEvent;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyManagerPropertyListener;
import com.ibm.etools.iseries.dds.tui.commands.DesignerCommandStackManager;
import com.ibm.etools.iseries.dds.tui.design.SdDesignPage;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.preview.PreviewPage;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesValidator;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.edit.ISeriesEditorUtilities;
import com.ibm.etools.iseries.edit.language.model.DdsModelLpexAdapter;
import com.ibm.etools.iseries.edit.language.model.IDdsLanguageModel;
import com.ibm.etools.iseries.edit.propertysheet.dds.DdsPropertySheetPage;
import com.ibm.etools.iseries.edit.propertysheet.dds.IDdsElementSelectionListener;
import com.ibm.etools.iseries.edit.propertysheet.dds.IDdsPropertySheetAdapter;
import com.ibm.etools.iseries.edit.propertysheet.dds.IPropertySheetTester;
import com.ibm.etools.iseries.edit.views.IDdsParserAdapter;
import com.ibm.etools.iseries.edit.views.IDdsParserListener;
import com.ibm.etools.iseries.edit.views.IISeriesEditorPromptAdapter;
import com.ibm.etools.iseries.parsers.IISeriesEditorParser;
import com.ibm.etools.iseries.parsers.ISeriesEditorParser;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.systems.editor.ISystemTextEditorAdapterContributor;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.models.ITuiPresentationModel;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageSelectionProvider;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IElementStateListener;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * Provides a multi-page editor for the screen designer. The multipage
 * editor includes a UI page for screen design, a preview page, and a source
 * (parser) page. The source page is an embedded source editor (LPEX editor).
 * Storage inputs get the source page only.
 */
public class SdEditor extends DesignerEditor implements CommandStackListener,
		ICommunicationsListener, IDdsParserListener,
		IDdsPropertySheetAdapter, IEditingDomainProvider, IElementStateListener,
		IMenuListener, IModelActionListener, IPartListener,
		IResourceChangeListener, IResourceDeltaVisitor,
		IAssemblyManagerPropertyListener, ISelectionProvider, ITuiEditor,
		LpexDocumentListener, SelectionListener {

    /** editor ID */
    public static String getID() {
        return "com.ibm.etools.iseries.dds.tui.editor.ScreenDesigner"; //$NON-NLS-1$
    }

    
	/** copyright */
	public static final String copyright = "(c) Copyright Example Vendor 2005, 2011."; //$NON-NLS-1$

	/** flag for outline page drag and drop support */
	public static final boolean OUTLINE_DRAG_DROP = false;

	/** adapter factory */
	protected ComposedAdapterFactory _adapterFactory = null;

	/** assembly manager */
	protected AssemblyManager _assemblyManager = null;

	/** document changed for design page */
	protected boolean _bDocumentChangedForDesignPage = false;

	/** document changed for preview page */
	protected boolean _bDocumentChangedForPreviewPage = false;

	/** 'first' refresh has been completed */
	protected boolean _bFirstRefresh = false;

	/** outline drag and drop initialized */
	protected boolean _bOutlineDragDropInitialized = false;

	/** pages have been created */
	protected boolean _bPagesCreated = false;

	/** read-only */
	protected boolean _bReadOnly = false;

	/** simple mode - no EMF UI */
	protected boolean _bSimpleMode = false;

	/** test mode */
	protected boolean _bTestMode = false;

	/** changed resource */
	protected Collection _changedResources = new ArrayList();

	/** command stack manager */
	protected DesignerCommandStackManager _commandStackManager = null;

	/** iSeries connection */
	protected IBMiConnection _connection = null;

	/** content outline page */
	protected IContentOutlinePage _contentOutlinePage = null;

	/** designer agent */
	protected DesignerAgent _designerAgent = null;

	/** SD design page */
	protected SdDesignPage _designPage = null;

	/** editing domain */
	protected AdapterFactoryEditingDomain _emfEditingDomain = null;

	/** model action nesting level */
	protected int _iModelActionLevel = 0;

	/** model */
	protected DdsModel _model = null;

	/** model adapter */
	protected DdsModelLpexAdapter _modelAdapter = null;

	/** preferences */
	protected TuiEditorPreferences _preferences = null;

	/** preview page */
	protected PreviewPage _previewPage = null;

	/** prompt adapter */
	protected DesignerPromptAdapter _promptAdapter = null;

	/** property sheet page */
	protected DdsPropertySheetPage _propertySheet = null;

	/** record sequences */
	protected RecordSequences _recordSequences = null;

	/** refresh manager */
	protected DesignerRefreshManager _refreshManager = null;

	/** removed resources */
	protected Collection _removedResources = new ArrayList();

	/**
	 * Constructor
	 */
	public SdEditor() {
		// This sets a static multiplier shared by all TUI UI code, not only by this editor
		// instance.
		TuiUiFunctions.RGB_VALUE_MULTIPLIER = 0.78f;
		// create the adapter factory
		_adapterFactory = new ComposedAdapterFactory(DomUiUtil
				.getItemProviderAdapterFactory());
		// create the command stack
		_commandStackManager = new DesignerCommandStackManager(this);
		BasicCommandStack emfCommandStack = _commandStackManager
				.getEmfCommandStack();
		// Listening to the EMF command stack lets every executed, undone or redone command refresh
		// the dirty marker through commandStackChanged.
		emfCommandStack.addCommandStackListener(this);
		// create the editing domain with a special command stack
		_emfEditingDomain = new AdapterFactoryEditingDomain(_adapterFactory,
				emfCommandStack);
		// create selection manager
		_selectionManager = new DesignerSelectionManager(this);
	}

	/** saved resources */
	protected Collection _savedResources = new ArrayList();

	/** selection manager */
	protected DesignerSelectionManager _selectionManager = null;

	/** property sheet tester */
	protected IPropertySheetTester _propertySheetTester = null;
	
	/**
	 * Add a model selection listener.
	 * 
	 * @param listener
	 *            to be added
	 */
	public void addDdsElementSelectionListener(
			IDdsElementSelectionListener listener) {
		DdsModelLpexAdapter adapter = getModelAdapter();
		if (adapter != null) {
			adapter.addDdsElementSelectionListener(listener);
		}
	}

	/**
	 * Remove a model selection listener.
	 * 
	 * @param listener
	 *            to be removed
	 */
	public void removeDdsElementSelectionListener(
			IDdsElementSelectionListener listener) {
		DdsModelLpexAdapter adapter = getModelAdapter();
		if (adapter != null) {
			getModelAdapter().removeDdsElementSelectionListener(listener);
		}
	}

	/**
	 * Property has changed in the assembly manager.
	 */
	public void assemblyPropertyChangedFromAssemblyManager(
			AssemblyPropertyChangeEvent event) {
		refreshVisiblePage();
	}

	/**
	 * Closes this editor.
	 */
	public void close(final boolean bSave) {
		// Must sync with UI thread
		Display display = getSite().getShell().getDisplay();
		// Closing is posted to the UI thread so this method can be called from a non-UI thread,
		// such as a resource change notification.
		display.asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor(SdEditor.this, bSave);
			}
		});
	}

	/**
	 * Closes the editor; if it does not close, closes it without saving.
	 */
	protected void abend(final boolean bSave) {
		// Must sync with UI thread
		Display display = getSite().getShell().getDisplay();
		display.asyncExec(new Runnable() {
			public void run() {
				Boolean closed = getSite().getPage().closeEditor(
						SdEditor.this, bSave);
				// When a save-and-close is refused, for example when the user cancels the save
				// prompt, the editor is closed again without saving, so it always ends up closed.
				if (!closed) {
					close(false);
				}
			}
		});
	}

	/**
	 * This is called when the command stack has changed.
	 */
	public void commandStackChanged(java.util.EventObject event) {
		// firePropertyChange must run on the UI thread, but command stack events can arrive on
		// other threads, so the call is posted asynchronously.
		getContainer().getDisplay().asyncExec(new Runnable() {
			public void run() {
				firePropertyChange(IEditorPart.PROP_DIRTY);
			}
		});
	}

	/**
	 * iSeries host connection state has changed.
	 */
	public void communicationsStateChange(CommunicationsEvent e) {
		int i = e.getState();
		switch (i) {
		// Only state 2 triggers connection initialization; every other communications state is
		// ignored.
		case 2:
			initializeConnection();
			break;
		default:
			break;
		}
	}

	/**
	 * Create page one. The visual screen designer.
	 */
	protected void createAndInitializeDesignPage() {
		// Without a parsed model, no design page is created and _designPage stays null.
		if (_model != null) {
			initializePresentationModel();
			createPageDesign();
		}
	}

	/**
	 * Create a context menu for a given graphical view.
	 * 
	 * @param viewer
	 *            viewer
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
	 * Create page one. The visual screen designer.
	 */
	protected void createPageDesign() {
		setStatusLineMessage(Messages.NL_Creating_design_page);
		if (_designPage == null) {
			_designPage = new SdDesignPage(this);
			try {
				// Inserting at index 0 puts the design page before the already created source
				// page, so the source page shifts to index 1.
				addPage(0, _designPage, getEditorInput());
				setPageText(0, Messages.NL_Design);
			} catch (PartInitException e) {
				// ignore failure to add page
			}
			// initialize the selection manager
			_selectionManager.setDesignPage(_designPage);
		}
	}

	/**
	 * Create page Three. The preview page.
	 */
	protected void createPagePreview() {
		setStatusLineMessage(Messages.NL_Creating_preview_page);
		if (_previewPage == null) {
			_previewPage = new PreviewPage(this);
			try {
				int iPageIndex = addPage(_previewPage, getEditorInput());
				setPageText(iPageIndex, Messages.NL_Preview);
			} catch (PartInitException e) {
				e.printStackTrace();
			}
			_previewPage.setScreenManager((ScreenManager) getAssemblyManager());
		}
	}

	public void createPages() {
		IEditorInput editorInput = getEditorInput();
		if (editorInput instanceof IFileEditorInput
				|| editorInput instanceof IPathEditorInput) {
			// The design and preview pages are built only after the source page exists, because
			// the model adapter, the selection manager's text editor and the connection all come
			// from the embedded source editor.
			boolean bCreated = createPageSource();
			if (bCreated) {
				createPageDesign();
				createPagePreview();
				CTabFolder tabFolder = (CTabFolder) getContainer();
				DesignerHelp.setHelp(tabFolder, DesignerHelp.SCREEN_DESIGNER);
				CTabItem[] tabItems = tabFolder.getItems();
				// Indexing the three tab items assumes the design page was inserted at 0 and the
				// preview page appended at 2. Reordering the createPage calls above would mislabel
				// the tabs.
				tabItems[0].setToolTipText(Tooltips.NL_Design_screens_visually);
				tabItems[1].setToolTipText(Tooltips.NL_Work_with_source_code);
				tabItems[2]
						.setToolTipText(Tooltips.NL_View_how_screens_will_be_presented);
				tabFolder.addSelectionListener(this);
			}
			// A failed source page replaces every page with an error page, and _bPagesCreated
			// stays false, so isSdEditorInitializationComplete keeps returning false.
			if (!bCreated) {
				handleStartupError();
				return;
			}
			_bPagesCreated = true;
		} else if (editorInput instanceof IStorageEditorInput) {
			// Storage inputs get only the source page. Simple mode makes getContentOutlinePage
			// return null instead of asking the source editor.
			_bSimpleMode = true;
			createPageSourceOnly();
			CTabFolder tabFolder = (CTabFolder) getContainer();
			CTabItem[] tabItems = tabFolder.getItems();
			tabItems[0].setToolTipText(Tooltips.NL_Work_with_source_code);
		}
	}

	/**
	 * Create 'page source' for a file or path input.
	 */
	protected boolean createPageSource() {
		setStatusLineMessage(Messages.NL_Creating_source_page);
		IEditorInput editorInput = getEditorInput();
		if (editorInput instanceof IFileEditorInput
				|| editorInput instanceof IPathEditorInput) {
			_editorLpex = new SystemTextEditor();
		}
		if (_editorLpex != null) {
			try {
				int iPageIndex = addPage(_editorLpex, editorInput);
				LpexView view = _editorLpex.getLpexView();
				if (view != null) {
					LpexParser parser = view.parser();
					if (parser instanceof ISeriesEditorParser) {
						((ISeriesEditorParser) parser).setEditor(_editorLpex);
					}
					ISystemTextEditorAdapterContributor contributor = _editorLpex
							.getLanguageAdapterFactory();
					IDdsLanguageModel languageModel = (IDdsLanguageModel) contributor
							.getAdapter(_editorLpex, IDdsLanguageModel.class);
					_modelAdapter = (DdsModelLpexAdapter) languageModel;
					_selectionManager.setTextEditor(_editorLpex);
					// model selection listener
					_modelAdapter.getDdsCursorListener()
							.addStatementSelectionListener(this);
					setPageText(iPageIndex, Messages.NL_Source);
					view.addLpexDocumentListener(this);
					// set auto-check off
					_editorLpex.getLpexView().doCommand("set autoCheck off"); //$NON-NLS-1$
					// add a listener to catch external renames
					IDocumentProvider provider = _editorLpex
							.getDocumentProvider();
					// The element state listener receives renames made by the document provider,
					// which elementMoved handles.
					provider.addElementStateListener(this);
					// set part name
					String strTitle = _editorLpex.getTitle();
					if (strTitle != null) {
						setPartName(strTitle);
					}
					return true;
				} else {
					// Without an LPEX view the source page cannot be used, so it is closed and the
					// failure is reported to createPages.
					_editorLpex.close(false);
					_editorLpex = null;
					return false;
				}
			} catch (PartInitException e) {
				_editorLpex.close(false);
				_editorLpex = null;
				return false;
			}
		} else {
			// This is reached only when the input is neither a file nor a path, so no source page
			// is needed.
			return true;
		}
	}

	/**
	 * Create 'page source' for a storage input.
	 */
	protected boolean createPageSourceOnly() {
		setStatusLineMessage(Messages.NL_Creating_source_page);
		IEditorInput editorInput = getEditorInput();
		if (editorInput instanceof IStorageEditorInput) {
			_editorLpex = new SystemTextEditor();
		}
		if (_editorLpex != null) {
			try {
				int iPageIndex = addPage(_editorLpex, editorInput);
				LpexView view = _editorLpex.getLpexView();
				if (view != null) {
					setPageText(iPageIndex, Messages.NL_Source);
					// set part name
					String strTitle = _editorLpex.getTitle();
					if (strTitle != null) {
						setPartName(strTitle);
					}
					return true;
				} else {
					_editorLpex.close(false);
					_editorLpex = null;
					return false;
				}
			} catch (PartInitException e) {
				_editorLpex.close(false);
				_editorLpex = null;
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Indicates whether the selection was initiated by the last selection
	 * request.
	 * 
	 * @return boolean
	 */
	public boolean didInitiateSelection() {
		return false;
	}

	/**
	 * Disable the UI
	 */
	public void disable() {
		setStatusLineMessage(Messages.NL_Updating_model);
		if (isDesignPageVisible() && getContainer().isEnabled()) {
			getContainer().setEnabled(false);
		}
	}

	/**
	 * Disposes of all resources related to this editor.
	 */
	public void dispose() {
		// need to delete listeners
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		// Listeners and the refresh timer are removed before the superclass disposes the pages, so
		// no callbacks reach a half-disposed editor.
		if (_modelAdapter != null) {
			_modelAdapter.getDdsCursorListener().removeSelectionListener(this);
		}
		if (_refreshManager != null) {
			_refreshManager.stopTimer();
		}
		if (_selectionManager != null) {
			_selectionManager.terminate();
		}
		getSite().getPage().removePartListener(this);
		// dispose of the adapter factory
		_adapterFactory.dispose();
		// The contributor is detached from this editor so that it keeps no reference after
		// disposal.
		getActionBarContributor().setActiveEditor(null);
		// dispose of outline page
		if (_contentOutlinePage != null) {
			_contentOutlinePage.dispose();
		}
		// call parent method
		super.dispose();
	}

	/**
	 * Responds to changes in the source document.
	 */
	public void documentChanged(LpexView view, int iType, int iLine,
			int iPosition, int iCount) {
		// perform a delayed "soft" refresh
		_refreshManager.documentChanged();
		// post document changed message
		if (!isDesignPageVisible()) {
			_bDocumentChangedForDesignPage = true;
		}
		if (!isPreviewPageVisible()) {
			_bDocumentChangedForPreviewPage = true;
		}
		// Must sync with UI thread
		getContainer().getDisplay().asyncExec(new Runnable() {
			public void run() {
				firePropertyChange(IEditorPart.PROP_DIRTY);
			}
		});
	}

	/**
	 * Handles "Save" requests.
	 * 
	 * @param progressMonitor
	 *            the progress monitor to report saving progress to
	 */
	public void doSave(IProgressMonitor progressMonitor) {
		// The save is delegated to the source editor, which owns the document. Afterwards the EMF
		// stack is marked saved so that its dirty state matches.
		_editorLpex.doSave(getActionBars().getStatusLineManager()
				.getProgressMonitor());
		// Handle any processing following the save.
		BasicCommandStack commandStack = (BasicCommandStack) _emfEditingDomain
				.getCommandStack();
		commandStack.saveIsDone();
		// update the dirty state image
		getContainer().getDisplay().asyncExec(new Runnable() {
			public void run() {
				firePropertyChange(IEditorPart.PROP_DIRTY);
			}
		});
	}

	/**
	 * Handles "Save As" requests
	 */
	public void doSaveAs() {
		_editorLpex.performSaveAs(getActionBars().getStatusLineManager()
				.getProgressMonitor());
		// Save As can change the file, so this editor adopts the source editor's new input.
		setInput(_editorLpex.getEditorInput());
		// update the dirty state image
		BasicCommandStack commandStack = (BasicCommandStack) _emfEditingDomain
				.getCommandStack();
		commandStack.saveIsDone();
	}

	/**
	 * Performs a Test action on behalf of the properties page.
	 */
	public void doTest(String strType) {
		if (_propertySheet != null) {
			_propertySheet.elementSelected(
					new DesignerTestElement(strType), this, true);
		}
	}

	/**
	 * Dump the Edit Part Tree
	 */
	protected void dumpEditPartTree() {
		Map mapEditParts = _designPage.getViewer()
				.getEditPartRegistry();
		Set setKeys = mapEditParts.keySet();
		Iterator it = setKeys.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			System.out.println("Key = " + obj + ": " + obj.getClass().getName() //$NON-NLS-1$ //$NON-NLS-2$
					+ " Value = " + mapEditParts.get(obj)); //$NON-NLS-1$
		}
	}

	public void elementContentAboutToBeReplaced(Object element) {
		// add for implementation part of IElementStateListener.
	}

	public void elementContentReplaced(Object element) {
		// add for implementation part of IElementStateListener.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.texteditor.IElementStateListener#elementDeleted(java.lang.Object)
	 */
	public void elementDeleted(Object element) {
		// add for implementation part of IElementStateListener.
	}

	public void elementDirtyStateChanged(Object element, boolean isDirty) {
		// add for implementation part of IElementStateListener.
	}

	/**
	 * Listen to "Rename" actions and update the editor input as the resource
	 * changes.
	 */
	public void elementMoved(Object originalElement, Object movedElement) {
		// if original element is the same as the one in the editor
		if (originalElement != null
				&& originalElement.equals(getEditorInput())) {
			// check movedElement's type
			if (movedElement instanceof IEditorInput) {
				// set the movedElement to setInput's method arguments
				setInput((IEditorInput) movedElement);
				// Both this editor and the embedded source editor take the moved input, so that
				// they keep referring to the same element.
				_editorLpex.setInput((IEditorInput) movedElement);
			}
		}
	}

	/**
	 * Fires a property change event.
	 * 
	 * @param intProperty
	 *            property id
	 */
	protected void firePropertyChange(int intProperty) {
		super.firePropertyChange(intProperty);
	}

	/**
	 * Returns the action bar contributor of the editor site.
	 */
	public EditingDomainActionBarContributor getActionBarContributor() {
		return (EditingDomainActionBarContributor) getEditorSite()
				.getActionBarContributor();
	}

	/**
	 * Returns the action bars of the action bar contributor.
	 */
	public IActionBars getActionBars() {
		return getActionBarContributor().getActionBars();
	}

	/**
	 * Returns the property sheet tester for this editor.
	 */
	public IPropertySheetTester getPropertySheetTester() {
		if (_propertySheetTester == null) {
			_propertySheetTester = new SdPropertySheetTester();
		}
		return _propertySheetTester;
	}

	/**
	 * Provide indication of sub-components associated with this editor.
	 * 
	 * Note: Part of interface IAdaptable, defined in class MultiPageEditorPart.
	 */
	public Object getAdapter(Class key) {
		// The property sheet page comes from a getInstance call. Each request re-fetches it and
		// stores it, so doTest and promptLineChanged talk to the page last handed out.
		if (key.equals(IPropertySheetPage.class)) {
			// update and return the property sheet page
			_propertySheet = DdsPropertySheetPage.getInstance();
			return _propertySheet;
		} else if (key.equals(IDdsPropertySheetAdapter.class)) {
			return this;
		} else if (_editorLpex == null) {
			// source page is not created yet
			return super.getAdapter(key);
		} else if (key.equals(IContentOutlinePage.class)) {
			return getContentOutlinePage();
		} else if (key.equals(SystemTextEditor.class)) {
			return _editorLpex;
		} else if (key.equals(IISeriesEditorPromptAdapter.class)) {
			if (_editorLpex != null) {
				LpexView view = _editorLpex.getLpexView();
				if (view != null) {
					LpexParser parser = view.parser();
					if (parser != null
							&& parser instanceof IISeriesEditorParser) {
						// The prompt adapter is created once and wraps the source parser's
						// adapter, so later requests return the same wrapper.
						if (_promptAdapter == null) {
							// get source editor's prompt adapter
							IISeriesEditorPromptAdapter sourceEditorAdapter = ((IISeriesEditorParser) parser)
									.getPromptAdapter();
							// implement prompt adapter
							_promptAdapter = new DesignerPromptAdapter(
									sourceEditorAdapter, this);
						}
						return _promptAdapter;
					}
				}
			}
			return super.getAdapter(key);
		} else if (key.equals(IDdsLanguageModel.class)) {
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

	/**
	 * Get the adapter factory
	 */
	public AdapterFactory getAdapterFactory() {
		return _adapterFactory;
	}

	/**
	 * Returns the assembly manager.
	 * 
	 * @return assembly manager
	 */
	public AssemblyManager getAssemblyManager() {
		// The assembly manager is created lazily as a ScreenManager. createPagePreview relies on
		// this when it casts it back.
		if (_assemblyManager == null) {
			_assemblyManager = new ScreenManager();
			_assemblyManager.addAssemblyManagerPropertyListener(this);
		}
		return _assemblyManager;
	}

	/**
	 * @see org.eclipse.gef.EditDomain#getCommandStack()
	 */
	public CommandStack getCommandStack() {
		return _commandStackManager.getGefCommandStack();
	}

	/**
	 * Returns the content outline page.
	 */
	public IContentOutlinePage getContentOutlinePage() {
		if (_bSimpleMode) {
			// no UI
			return null;
		}

		if (_contentOutlinePage == null) {
			// The outline comes from the embedded source editor. If it cannot supply one, the
			// editor falls back to the startup error page.
			_contentOutlinePage = (IContentOutlinePage) _editorLpex
					.getAdapter(IContentOutlinePage.class);
			if (_contentOutlinePage == null) {
				handleStartupError();
				return null;
			}
		}
		return _contentOutlinePage;
	}

	public String getContextMenuId() {
		return "com.ibm.etools.iseries.dds.ui.editor.contextmenu";
	}

	/**
	 * Returns the designer agent for this editor.
	 * 
	 * @return designer agent
	 */
	public DesignerAgent getDesignerAgent() {
		// Requesting the designer agent switches on test mode permanently, and from then on
		// isDirty always reports false.
		_bTestMode = true;
		if (_designerAgent == null) {
			_designerAgent = new DesignerAgent(this);
		}
		return _designerAgent;
	}

	/** editing domain */
	public EditingDomain getEditingDomain() {
		return _emfEditingDomain;
	}

	/**
	 * Returns the editor part's ID.
	 * 
	 * @return editor id
	 */
	public String getEditorId() {
		return getEditorSite().getId();
	}

	/**
	 * Returns the file being edited.
	 * 
	 * @return file
	 */
	public IFile getFile() {
		IEditorInput editorInput = getEditorInput();
		if (!(editorInput instanceof IFileEditorInput)) {
			return null;
		}
		IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
		return fileEditorInput.getFile();
	}

	/**
	 * Gets the current TUI filter set.
	 * 
	 * @return TUI filter set
	 */
	public ITuiFilterSet getFilterSet() {
		return getAssemblyManager().getFilterSet();
	}

	/**
	 * Get iseries connection.
	 * 
	 * @return iSeries connection
	 */
	public IBMiConnection getISeriesConnection(boolean bPromptAllowed) {
		// check locally saved connection
		if (_connection != null) {
			return _connection;
		}
		// try to get connection from source editor
		try {
			_connection = ISeriesEditorUtilities
					.getISeriesConnection(_editorLpex);

			QSYSSubSystemPlugin
					.logInfo("ISeriesEditorParser getISeriesConnection - ifile connection = " + _connection);//$NON-NLS-1$ 

		} catch (Exception e) {
		}
		// check again locally saved connection
		if (_connection != null) {
			return _connection;
		}
		// get host connection from preference setting or prompt
		_connection = ISeriesEditorUtilities
				.getHostConnectionForLocalFile(bPromptAllowed);

		QSYSSubSystemPlugin
				.logInfo("ISeriesEditorParser getISeriesConnection - preference connection = " + _connection);//$NON-NLS-1$ 

		// return connection
		return _connection;
	}

	/**
	 * Returns the Dds model.
	 */
	public DdsModel getModel() {
		return _model;
	}

	/**
	 * Get the model adapter.
	 * 
	 * @return Model adapter
	 */
	public DdsModelLpexAdapter getModelAdapter() {
		return _modelAdapter;
	}

	/**
	 * Returns page One.
	 * 
	 * @return design page
	 */
	public SdDesignPage getPageDesign() {
		return _designPage;
	}

	/**
	 * Returns page Three
	 * 
	 * @return preview page
	 */
	public PreviewPage getPagePreview() {
		return _previewPage;
	}

	/**
	 * Returns the preferred perspective ID for the editor.
	 * 
	 * @return perspective ID
	 */
	public String getPreferredPerspectiveId() {
		return DdsTuiPerspective.ID;
	}

	/**
	 * Returns the current presentation model object.
	 * 
	 * @return presentation model
	 */
	public ITuiPresentationModel getPresentationModel() {
		return getAssemblyManager().getActiveAssembly();
	}

	/**
	 * Returns the record sequences object.
	 * 
	 * @return record sequences
	 */
	public RecordSequences getRecordSequences() {
		return _recordSequences;
	}

	/**
	 * Returns the selected element.
	 * 
	 * @return selected element
	 */
	public List<IDdsElement> getSelectedElement() {
		// The selection manager's element wins. Otherwise the design page's selected edit part is
		// unwrapped; the result holds at most one element and is empty when nothing is selected.
		List<IDdsElement> listElements = new ArrayList<IDdsElement>();
		// check for selected element from selection manager
		IDdsElement elementSelected = _selectionManager.getSelectedElement();
		if (elementSelected != null) {
			listElements.add(elementSelected);
		} else if (_designPage != null) {
			// check for selection on the design page
			EditPart editPart = _designPage.getSelectedEditPart();
			if (editPart != null) {
				// This cast assumes that every edit part on the design page is backed by a
				// DesignerAdapter.
				DesignerAdapter adapter = (DesignerAdapter) editPart.getModel();
				if (adapter != null) {
					Object objElement = adapter.getModel();
					if (objElement instanceof IDdsElement) {
						listElements.add((IDdsElement) objElement);
					}
				}
			}
		}
		return listElements;
	}

	/**
	 * Returns the designer selection manager.
	 * 
	 * @return selection manager
	 */
	public DesignerSelectionManager getSelectionManager() {
		return _selectionManager;
	}

	/**
	 * Get the source LPEX editor.
	 * 
	 * @return source editor
	 */
	public SystemTextEditor getSourceEditor() {
		return _editorLpex;
	}

	/**
	 * 
	 * Gets the designer editor preference object.
	 * 
	 * @return designer preferences
	 */
	public TuiEditorPreferences getTuiEditorPreferences() {
		// Preferences are created once. The same store is registered with the TUI plugin under the
		// designer's key, so TUI code reads the designer's settings.
		if (_preferences == null) {
			IPreferenceStore store = getTuiPlugin().getPreferenceStore();
			_preferences = new TuiEditorPreferences(store);
			store.addPropertyChangeListener(_preferences);
			// set tui preferences
			TuiUiPlugin.getInstance().setWorkingPreferenceStore(
					"com.ibm.etools.iseries.dds.tui", store); //$NON-NLS-1$
		}
		return _preferences;
	}

	/**
	 * Returns the layout mapper.
	 * 
	 * @return layout mapper
	 */
	public ITuiLayoutMapper getTuiLayoutMapper() {
		return new TuiFontLayoutMapper(TuiResourceManager.getInstance()
				.getFont(
						getTuiEditorPreferences().getString(
								"com.ibm.etools.tui.ui.preferences.fontName"), //$NON-NLS-1$
						getTuiEditorPreferences().getInt(
								"com.ibm.etools.tui.ui.preferences.fontSize"), //$NON-NLS-1$
						0 // style
				));
	}

	/**
	 * Returns the TUI plugin for this editor.
	 * 
	 * @return TUI plugin
	 */
	public ITuiPlugin getTuiPlugin() {
		return DesignerPlugin.getInstance();
	}

	/**
	 * Does nothing.
	 */
	public void gotoMarker(IMarker marker) {
	}

	/**
	 * Handles event processing whenever the user returns to this editor.
	 */
	protected void handleActivate() {
		// A removed resource takes priority over changed ones. If the user discards the unsaved
		// changes, the editor is closed and disposed; otherwise all three pending lists are
		// cleared and editing continues.
		if (!_removedResources.isEmpty()) {
			if (handleDirtyConflict()) {
				getSite().getPage().closeEditor(this, false);
				dispose();
			} else {
				_removedResources.clear();
				_changedResources.clear();
				_savedResources.clear();
			}
		} else {
			if (!_changedResources.isEmpty()) {
				// Resources that this editor saved itself are not treated as external changes, so
				// saving does not trigger a reload prompt.
				_changedResources.removeAll(_savedResources);
				handleChangedResources();
				_changedResources.clear();
				_savedResources.clear();
			}
		}
	}

	/**
	 * Handle any changed resources.
	 */
	protected void handleChangedResources() {
		// An editor that is not dirty reloads without asking. A dirty editor reloads only if the
		// user agrees to discard its changes.
		if (!isDirty() || handleDirtyConflict()) {
			Iterator i = _changedResources.iterator();
			while (i.hasNext()) {
				Resource resource = (Resource) i.next();
				// Only loaded resources are reloaded. A load failure is logged and the resource
				// stays unloaded.
				if (resource.isLoaded()) {
					resource.unload();
					try {
						resource.load(Collections.EMPTY_MAP);
					} catch (IOException exception) {
						DesignerPlugin.INSTANCE.log(exception);
					}
				}
			}
		}
	}

	/**
	 * Resolve editor conflicts for dirty files
	 */
	protected boolean handleDirtyConflict() {
		return MessageDialog
				.openQuestion(
						getSite().getShell(),
						Messages.NL_File_Conflict,
						Messages.NL_There_are_unsaved_changes_that_conflict_with_changes_made_outside_the_editorXperiodX
								+ " " + Messages.NL_Do_you_wish_to_discard_the_changesXquestionX); //$NON-NLS-1$
	}

	/**
	 * Open a message on the editor when a startup error occurs.
	 */
	protected void handleStartupError() {
		// Every page is removed before the error page is added, so the error page is always the
		// only page and index 0.
		while (getPageCount() > 0) {
			removePage(0);
		}
		StatusInfo statusInfo = new StatusInfo();
		statusInfo
				.setInfo(Messages.NL_The_editor_cannot_be_opened_for_this_resource);
		DesignerStatusErrorPart errorPart = new DesignerStatusErrorPart(
				statusInfo);
		try {
			int iPage = addPage(errorPart, getEditorInput());
			setActivePage(iPage);
		} catch (PartInitException e) {
			// ignore
		}
	}

	/**
	 * Hide tab items
	 */
	protected void hideTabs() {
		// Tabs are hidden only when at most one page exists. The extra 2 pixels of height make up
		// for the collapsed tab row.
		if (getPageCount() <= 1) {
			setPageText(0, ""); //$NON-NLS-1$
			((CTabFolder) getContainer()).setTabHeight(1);
			Point point = getContainer().getSize();
			getContainer().setSize(point.x, point.y + 2);
		}
	}

	/**
	 * Initialize the editor from the site.
	 */
	public void init(IEditorSite site, IEditorInput editorInput)
			throws PartInitException {
		setSite(site);
		setInput(editorInput);
		site.setSelectionProvider(new MultiPageSelectionProvider(this));
		// listen for part events
		site.getPage().addPartListener(this);
		// listen for workspace resource changes
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this,
				IResourceChangeEvent.POST_CHANGE);
		// set the designer part name
		if (editorInput instanceof IFileEditorInput) {
			setPartName(((IFileEditorInput) editorInput).getFile().getName());
		} else if (editorInput instanceof IStorageEditorInput) {
			try {
				setPartName(((IStorageEditorInput) editorInput).getStorage()
						.getName());
			} catch (CoreException exception) {
				DesignerPlugin.INSTANCE.log(exception);
			}
		} else {
			setPartName(editorInput.getName());
		}

	}

	/**
	 * Initialize the iSeries edit model.
	 */
	protected void initializeDdsModel() {
		// If the adapter has no model yet, _model and the refresh manager are left as they were.
		if (_modelAdapter.getDdsModel() != null) {
			_model = _modelAdapter.getDdsModel();
			if (_refreshManager == null) {
				// create the refresh manager
				_refreshManager = new DesignerRefreshManager(_model,
						_commandStackManager, this);
			} else {
				_refreshManager.setDdsModel(_model);
			}
		}
	}

	/**
	 * Initializes the presentation model.
	 */
	protected ITuiPresentationModel initializePresentationModel() {
		// initialize record sequences and assembly manager
		DeviceFileLevel fileLevel = (DeviceFileLevel) _model.getFileLevel();
		// The design page must exist before this runs, because the record sequences are handed to
		// it here.
		_recordSequences = new RecordSequences(_model, this);
		_designPage.setRecordSequences(getRecordSequences());
		getAssemblyManager().initialize(fileLevel, _recordSequences);
		return getAssemblyManager().getAssemblyAllRecords();
	}

	/**
	 * Indicates whether page One is the visible page.
	 * 
	 * @return boolean
	 */
	public boolean isDesignPageVisible() {
		// Page 0 is the design page only for file and path inputs. For a storage input the only
		// page, the source page, is also index 0.
		if (getActivePage() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Indicates whether the editor is dirty.
	 * 
	 * @return boolean
	 */
	public boolean isDirty() {
		// In test mode the editor never reports unsaved changes.
		if (_bTestMode) {
			return false;
		} else if (_editorLpex != null) {
			return _editorLpex.isDirty();
		} else {
			return false;
		}
	}

	/**
	 * Indicates that this editor is a passive communications listener.
	 * 
	 * @return boolean
	 */
	public boolean isPassiveCommunicationsListener() {
		return true;
	}

	/**
	 * Indicates whether page Three is the visible page.
	 * 
	 * @return boolean
	 */
	public boolean isPreviewPageVisible() {
		// Index 2 is the preview page, which exists only when all three pages were created.
		if (getActivePage() == 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Indicates whether the editor is in 'read-only' mode.
	 * 
	 * @return boolean
	 */
	public boolean isReadOnly() {
		return _bReadOnly;
	}

	/**
	 * Indicates that the editor supports the "Save As" function.
	 * 
	 * Note: Part of interface IEditorPart, defined in class EditorPart.
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Load DdsModel from the given file input.
	 * 
	 * @param file
	 */
	protected void loadDdsModel(IFileEditorInput file) {
		String fileName = file.getFile().getFullPath().toString();
		Path filePath = new Path(fileName);
		// The model is reloaded only when none exists or it was loaded from a different path.
		// Extensions other than dspf and ddsxmi leave the model unchanged.
		if ((_model == null) || !_model.getSourceFileInfo().getName().equals(filePath.makeAbsolute())) {
			// if model does not exist and it is a dspf file
			if ("dspf".equals(filePath.getFileExtension())) { //$NON-NLS-1$
				IPath fullPath = file.getFile().getLocation();
				_model = DdsParser.parseLocalFile(fullPath.toOSString());
			} else if ("ddsxmi".equals(filePath.getFileExtension())) { //$NON-NLS-1$
				try {
					Resource resource = _emfEditingDomain
							.loadResource(URI.createPlatformResourceURI(
									fileName).toString());
					// The first root object of the resource is taken to be the DdsModel; a failed
					// load or a wrong type is only logged.
					_model = (DdsModel) resource.getContents().get(0);
				} catch (Exception exception) {
					DesignerPlugin.INSTANCE.log(exception);
				}
			}
		}
	}

	/**
	 * Menu about to show
	 */
	public void menuAboutToShow(IMenuManager menuManager) {
		((IMenuListener) getEditorSite().getActionBarContributor())
				.menuAboutToShow(menuManager);
	}

	/**
	 * A model action has ended; at the outermost level an LPEX undo check is
	 * performed.
	 */
	public void modelActionEnded() {
		// The nesting level never drops below 0, so an unmatched end call does not leave a
		// negative count. For example, starting twice and ending twice gives levels 1, 2, 1, 0,
		// and the undo check runs only at the final 0.
		_iModelActionLevel = Math.max(_iModelActionLevel - 1, 0);
		if (_iModelActionLevel == 0) {
			// Running the LPEX undo check only at the outermost level groups all source edits made
			// by nested model actions into one undoable change.
			_editorLpex.getLpexView().doCommand("undo check"); //$NON-NLS-1$
		}
	}

	/**
	 * A model action is starting.
	 */
	public void modelActionStarting() {
		_iModelActionLevel += 1;
	}

	/**
	 * Handles activation of the editor's pages.
	 */
	protected void pageChange(int pageIndex) {
		super.pageChange(pageIndex);
	}

	/**
	 * Part has been activated.
	 * 
	 * Note: Part of interface IPartListener, defined in class EditorPart.
	 */
	public void partActivated(IWorkbenchPart part) {
		if (part instanceof ContentOutline) {
			// initialize drag and drop icon
			if (!_bOutlineDragDropInitialized) {
				// Drag-and-drop setup in the outline runs only once, and only when the outline is
				// currently showing this editor's page.
				if (((ContentOutline) part).getCurrentPage() == _contentOutlinePage) {
					getActionBarContributor().setActiveEditor(this);
					_bOutlineDragDropInitialized = true;
				}
			}
		} else if (part == this) {
			// Activation of this editor also checks for external resource changes recorded while
			// it was inactive.
			if (_propertySheet == null) {
				_propertySheet = DdsPropertySheetPage.getInstance();
			}
			_propertySheet.partActivated(part);
			handleActivate();
		}
	}

	/**
	 * Part has been brought to top.
	 * 
	 * Note: Part of interface IPartListener, defined in class EditorPart.
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
		// ignore
	}

	/**
	 * Part has been closed.
	 * 
	 * Note: Part of interface IPartListener, defined in class EditorPart.
	 */
	public void partClosed(IWorkbenchPart part) {
		// ignore
	}

	/**
	 * Part has been deactivated.
	 * 
	 * Note: Part of interface IPartListener, defined in class EditorPart.
	 */
	public void partDeactivated(IWorkbenchPart part) {
		// ignore
	}

	/**
	 * Part has been opened.
	 * 
	 * Note: Part of interface IPartListener, defined in class EditorPart.
	 */
	public void partOpened(IWorkbenchPart part) {
		// ignore
	}

	/**
	 * Print record hierarchy
	 */
	protected void printFileHierarchy() {
		System.out.println(Messages.NL_File_Hierarchy
				+ " ------------------------------------------------"); //$NON-NLS-1$

		FileLevel fileLevel = _model.getFileLevel();

		EList groups = null;
		// Record groups exist only on display file levels; for other levels this section prints
		// nothing.
		if (fileLevel instanceof DspfFileLevel) {
			groups = ((DspfFileLevel) fileLevel).getGroups();
		}

		System.out.println("  " + Messages.NL_Record_Groups //$NON-NLS-1$
				+ " ------------------------------------------------"); //$NON-NLS-1$
		if (groups != null && !groups.isEmpty()) {
			System.out.println("  " + groups.getClass().getName()); //$NON-NLS-1$
			for (int i = 0; i < groups.size(); i++) {
				RecordGroup group = (RecordGroup) groups.get(i);
				System.out.println("  " + Messages.NL_Record_groupXcolonX //$NON-NLS-1$
						+ "  " + group.getName()); //$NON-NLS-1$
				EList writtenRecords = group.getRecords();
				for (int j = 0; j < writtenRecords.size(); j++) {
					WrittenRecord writtenRecord = (WrittenRecord) writtenRecords
							.get(j);
					System.out.println("    " + Messages.NL_WrittenRecordXcolonX //$NON-NLS-1$
							+ " " + writtenRecord.toString()); //$NON-NLS-1$
					Record record = writtenRecord.getRecord();
					System.out.println("      " + Messages.NL_RecordXcolonX //$NON-NLS-1$
							+ " " + record.getClass().getName() + " " + record.getName()); //$NON-NLS-1$ //$NON-NLS-2$
					KeywordContainer keywordContainer = record
							.getKeywordContainer();
					EList keywords = keywordContainer.getKeywords();
					for (int m = 0; m < keywords.size(); m++) {
						Object obj = keywords.get(m);
						System.out
								.println("        " + Messages.NL_KeywordXcolonX //$NON-NLS-1$
										+ " " + obj.getClass().getName()); //$NON-NLS-1$
					}
					AnnotationContainer annotationContainer = record
							.getAnnotationContainer();
					EList annotations = annotationContainer.getAnnotations();
					for (int m = 0; m < annotations.size(); m++) {
						Object obj = annotations.get(m);
						System.out
								.println("        " + Messages.NL_AnnotationXcolonX //$NON-NLS-1$
										+ " " + obj.getClass().getName()); //$NON-NLS-1$
					}
					EList fields = record.getFields();
					for (int k = 0; k < fields.size(); k++) {
						Field field = (Field) fields.get(k);
						if (field instanceof NamedField) {
							System.out
									.println("      " + Messages.NL_FieldXcolonX //$NON-NLS-1$ 
											+ " " + field.getClass().getName() //$NON-NLS-1$ 
											+ " " + ((NamedField) field).getName()); //$NON-NLS-1$ 
						} else if (field instanceof ConstantField) {
							System.out
									.println("      " + Messages.NL_FieldXcolonX //$NON-NLS-1$ 
											+ " " + field.getClass().getName() //$NON-NLS-1$ 
											+ " " + ((ConstantField) field).getDisplayedText());
						} else {
							System.out.println("      " + Messages.NL_FieldXcolonX //$NON-NLS-1$ 
									+ " " + field.getClass().getName()); //$NON-NLS-1$ 
						}

						keywordContainer = field.getKeywordContainer();
						keywords = keywordContainer.getKeywords();
						for (int m = 0; m < keywords.size(); m++) {
							Object obj = keywords.get(m);
							System.out
									.println("          " + Messages.NL_KeywordXcolonX //$NON-NLS-1$
											+ " " + obj.getClass().getName()); //$NON-NLS-1$
						}
						annotationContainer = field.getAnnotationContainer();
						annotations = annotationContainer.getAnnotations();
						for (int m = 0; m < annotations.size(); m++) {
							Object obj = annotations.get(m);
							System.out
									.println("          " + Messages.NL_AnnotationXcolonX //$NON-NLS-1$
											+ " " + obj.getClass().getName()); //$NON-NLS-1$
						}
					}
				}
			}
		}

		System.out.println("  " + Messages.NL_Records //$NON-NLS-1$
				+ " ------------------------------------------------"); //$NON-NLS-1$
		EList records = fileLevel.getRecords();
		for (int j = 0; j < records.size(); j++) {
			// Every record is assumed to be a DspfRecord here.
			DspfRecord dspfRecord = (DspfRecord) records.get(j);
			System.out.println("  DspfRecord: " + dspfRecord.getClass().getName() + " " + dspfRecord.getName()); //$NON-NLS-1$ //$NON-NLS-2$

			// check record keywords
			KeywordContainer keywordContainer = dspfRecord
					.getKeywordContainer();
			EList keywords = keywordContainer.getKeywords();
			for (int m = 0; m < keywords.size(); m++) {
				Object obj = keywords.get(m);
				System.out
						.println("        " + Messages.NL_KeywordXcolonX //$NON-NLS-1$
								+ " " + obj.getClass().getName()); //$NON-NLS-1$
			}
			// check record annotations
			AnnotationContainer annotationContainer = dspfRecord
					.getAnnotationContainer();
			EList annotations = annotationContainer.getAnnotations();
			for (int m = 0; m < annotations.size(); m++) {
				Object obj = annotations.get(m);
				System.out
						.println("        " + Messages.NL_AnnotationXcolonX //$NON-NLS-1$
								+ " " + obj.getClass().getName()); //$NON-NLS-1$
			}
			// check record fields
			EList fields = dspfRecord.getFields();
			for (int k = 0; k < fields.size(); k++) {
				Field field = (Field) fields.get(k);
				// check field type
				if (field instanceof NamedField) {
					System.out.println("    " + Messages.NL_FieldXcolonX //$NON-NLS-1$
							+ " " + field.getClass().getName() //$NON-NLS-1$
							+ " " + ((NamedField) field).getName()); //$NON-NLS-1$
				} else if (field instanceof ConstantField) {
					System.out.println("    " + Messages.NL_FieldXcolonX //$NON-NLS-1$
							+ " " + field.getClass().getName() //$NON-NLS-1$
							+ " " + ((ConstantField) field).getDisplayedText());
				} else {
					System.out.println("    " + Messages.NL_FieldXcolonX //$NON-NLS-1$
							+ " " + field.getClass().getName()); //$NON-NLS-1$
				}
				// check field keywords
				keywordContainer = field.getKeywordContainer();
				keywords = keywordContainer.getKeywords();
				for (int m = 0; m < keywords.size(); m++) {
					Object obj = keywords.get(m);
					System.out
							.println("          " + Messages.NL_KeywordXcolonX //$NON-NLS-1$
									+ " " + obj.getClass().getName()); //$NON-NLS-1$
				}
				// check field annotations
				annotationContainer = field.getAnnotationContainer();
				annotations = annotationContainer.getAnnotations();
				for (int m = 0; m < annotations.size(); m++) {
					Object obj = annotations.get(m);
					System.out
							.println("          " + Messages.NL_AnnotationXcolonX //$NON-NLS-1$
									+ " " + obj.getClass().getName()); //$NON-NLS-1$
				}
			}
		}

	}

	/**
	 * Responds to a change in current prompt line
	 */
	public void promptLineChanged() {
		refreshVisiblePageAsync();
		if (_propertySheet != null) {
			_propertySheet.update();
		}
	}

	/**
	 * property change from property sheet ended
	 */
	public void propertyChangeFromPropertySheetEnded() {
		// This pairs with modelActionStarting in propertyChangeFromPropertySheetStarting. The
		// nesting level is decremented before the refresh, so the undo check runs first.
		modelActionEnded();
		refreshVisiblePage();
	}

	/**
	 * Property change from property sheet starting
	 */
	public void propertyChangeFromPropertySheetStarting() {
		modelActionStarting();
	}

	/**
	 * Recreate the design page.
	 */
	protected void recreateDesignPage() {
		setStatusLineMessage(Messages.NL_Refreshing_page);
		AssemblyManager assemblyManager = getAssemblyManager();
		// The model is fetched again from the source adapter before the design page is
		// reinitialized, because a reparse can replace the model object.
		initializeDdsModel();
		createAndInitializeDesignPage();
		_designPage.setAssemblyManager(assemblyManager);
		_selectionManager.setAssemblyManager(_assemblyManager);
		_selectionManager.refreshViews();
		setStatusLineMessage(null);
	}

	/**
	 * Refresh the active page
	 */
	public void refresh(IDdsElementWithSource ddsElement, boolean readOnly) {
		// Once the refresh manager exists, reparse notifications go through it as delayed
		// refreshes. Before that, the first reparse does the full initial refresh, selects the
		// first record and requests the designer perspective.
		if (_refreshManager != null) {
			_refreshManager.ddsModelReparsed(ddsElement);
		} else {
			// refresh the editor's pages
			refreshAll();
			// logical selection of selected element
			List listRecords = _assemblyManager.getAllRecords();
			// With no records there is no initial selection.
			if (listRecords.size() > 0) {
				Record record = (Record) listRecords.get(0);
				DesignerAdapterRecord adapterRecord = _assemblyManager
						.createAllRecordsRecordAdapter(record, true);
				StructuredSelection selection = new StructuredSelection(
						adapterRecord);
				SelectionChangedEvent event = new SelectionChangedEvent(this,
						selection);
				_selectionManager.selectionChanged(event);
			}
			// requesting switch of perspective
			DesignerPlugin.getInstance().getPerspectiveManager().editorOpened(
					this);
		}
	}

	/**
	 * Refresh all the pages.
	 */
	public void refreshAll() {
		setStatusLineMessage(Messages.NL_Updating_views);
		// The first refresh builds the model, the connection and the design page, then switches to
		// the design page. Later refreshes rebuild only when the design or preview page is
		// visible; otherwise documentChanged's flags defer the work.
		if (_designPage == null) {
			initializeDdsModel();
			initializeConnection();
			createAndInitializeDesignPage();
			setActivePage(0);
			CTabFolder tabFolder = (CTabFolder) getContainer();
			tabFolder.addSelectionListener(this);
		} else if (isDesignPageVisible() || isPreviewPageVisible()) {
			initializeConnection();
			recreateDesignPage();
			_designPage.refresh();
		}

		if (isPreviewPageVisible()) {
			_previewPage.refresh();
		}

		// get ready to hide tabs when this inherits tui display dimensions
		getContainer().addControlListener(new ControlAdapter() {
			// hideTabs resizes the container, which would fire this listener again, so the guard
			// blocks that re-entry.
			boolean guard = false;

			public void controlResized(ControlEvent event) {
				if (!guard) {
					guard = true;
					hideTabs();
					guard = false;
				}
			}
		});
		if (!getContainer().isEnabled()) {
			getContainer().setEnabled(true);
		}
		setStatusLineMessage(null);
		if (_designerAgent != null) {
			_designerAgent.refreshComplete();
		}
		// This flag, together with _bPagesCreated, is what isSdEditorInitializationComplete
		// reports.
		_bFirstRefresh = true;
	}

	/**
	 * Validate the record sequences and refresh all the pages.
	 */
	public void refreshFromRefreshManager(boolean bRecordSequencesChanged) {
		// Record sequences are validated against the current assemblies before the pages are
		// rebuilt from them.
		RecordSequencesValidator validator = new RecordSequencesValidator(
				_assemblyManager, _recordSequences);
		validator.validate();
		refreshAll();
	}

	/**
	 * Refresh the visible page.
	 */
	protected void refreshVisiblePage() {
		try {
			setStatusLineMessage(Messages.NL_Refreshing_page);
			if (isDesignPageVisible()) {
				_designPage.refresh();
			} else if (isPreviewPageVisible()) {
				_previewPage.refresh();
			}
		} finally {
			setStatusLineMessage(null);
			if (_designerAgent != null) {
				_designerAgent.refreshComplete();
			}
		}
	}

	/**
	 * Currently does nothing.
	 */
	protected void refreshVisiblePageAsync() {
	}

	/**
	 * Associates the model with the host connection of the source parser.
	 */
	protected void initializeConnection() {
		// get LPEX view
		LpexView view = _editorLpex.getLpexView();
		if (view == null) {
			return;
		}
		// get LPEX parser
		LpexParser parser = view.parser();
		if (!(parser instanceof ISeriesEditorParser)) {
			return;
		}
		// try to get the current connection from the source parser
		((ISeriesEditorParser) parser).setEditor(_editorLpex);
		// A connection already cached, or set through setISeriesConnection, is kept in preference
		// to the parser's connection.
		if (_connection == null) {
			_connection = ((ISeriesEditorParser) parser)
					.getISeriesConnection(false);
		}

		// is there an associated model?
		if (_model == null) {
			return;
		}

		// get the connection object
		IConnectorService system = null;
		if (_connection != null) {
			// associate model with the connection
			SourceFileInfo fileInfo = _model.getSourceFileInfo();
			if (fileInfo != null) {
				fileInfo.setConnection(ISeriesConnection.getConnection(_connection.getConnectionName()));
			}
			// get the connector service

			system = _connection.getConnectorService();
		}
		// is there a system?
		if (system == null) {
			return;
		}

		// is the system connected?
		if (system.isConnected()) {
			// stop listening for communications events
			system.removeCommunicationsListener(this);
		}
	}

	/**
	 * Passes workspace resource changes to the delta visitor.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		try {
			if (delta != null) {
				delta.accept(this);
			}
		} catch (CoreException exception) {
			// ignore
		}
	}

	/**
	 * Select an adapter.
	 * 
	 * @param adapter
	 *            selected backing object
	 */
	public void selectAdapter(DesignerAdapter adapter) {
		// Only adapters whose model carries source can be selected, because the selection manager
		// maps them to source lines.
		Assert.isTrue(adapter.getModel() instanceof IDdsElementWithSource);
		_selectionManager.selectionChanged(
				(IDdsElementWithSource) adapter.getModel(), false, this);
	}

	/**
	 * Selection has changed.
	 * 
	 * @param ddsElement
	 *            selected element
	 */
	public void selectionChanged(IDdsElementWithSource ddsElement,
			boolean readOnly, Object selectionInitiator) {
		_selectionManager
				.selectionChanged(ddsElement, readOnly, selectionInitiator);
	}

	/**
	 * Sets the current TUI filter set.
	 * 
	 * @param filterSet
	 *            TUI filter set
	 */
	public void setFilterSet(ITuiFilterSet filterSet) {
		// ignore
	}

	/**
	 * This set the focus.
	 */
	public void setFocus() {
		int iActivePage = getActivePage();
		// With no active page, page creation failed, so the error page is shown instead.
		if (iActivePage > -1) {
			getControl(iActivePage).setFocus();
		} else {
			handleStartupError();
		}
	}

	/**
	 * Set iSeries connection.
	 * 
	 * @param connection
	 */
	public void setISeriesConnection(IBMiConnection connection) {
		_connection = connection;
	}

	/**
	 * Sets the read-only indicator.
	 * 
	 * @param bReadOnly
	 *            read-only indicator
	 */
	public void setReadOnly(boolean bReadOnly) {
		// The read-only state is passed on to every page that exists; pages created later do not
		// receive it here.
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
	 * Shows a status line message describing the selection.
	 */
	public void setStatusLineManager(ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Collection collection = ((IStructuredSelection) selection)
					.toList();
			// The status text depends on the number of selected items: none, one named by the item
			// provider, or a count.
			switch (collection.size()) {
			case 0:
				setStatusLineMessage(Messages.NL_Nothing_selected);
				break;
			case 1: {
				String text = new AdapterFactoryItemDelegator(_adapterFactory)
						.getText(collection.iterator().next());
				setStatusLineMessage(MessageFormat.format(
						Messages.NL_Selected_objectXcolonX_X000X, new Object[] { text }));
				break;
			}
			default:
				setStatusLineMessage(MessageFormat.format(
						Messages.NL_Selected_X000X_objects, new Object[] { Integer.toString(collection.size()) }));
				break;
			}
		} else {
			setStatusLineMessage(""); //$NON-NLS-1$
		}
	}

	/**
	 * Configures the status line manager with a message
	 */
	protected void setStatusLineMessage(String strMessage) {
		// status line manager is not yet available
		IActionBars actionBars = getActionBars();
		// Before the action bar contributor is in place there is no status line, so messages set
		// during early startup are dropped.
		if (actionBars == null) {
			return;
		}
		IStatusLineManager statusLineManager = actionBars
				.getStatusLineManager();
		if (statusLineManager == null) {
			return;
		}
		// set the default message if needed
		if (strMessage == null) {
			// A null message means the default status text is shown: host, user and connection
			// state, or a no-connection notice. This call never prompts.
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
		// change to "final" variable for inner class
		final String str = strMessage;
		final IStatusLineManager manager = statusLineManager;
		// The status line is updated asynchronously so that callers on any thread can set
		// messages. Messages therefore show in the order they were posted.
		getContainer().getDisplay().asyncExec(new Runnable() {
			public void run() {
				// use the message manager
				manager.setMessage(str);
			}
		});
	}

	protected void updateDesignView() {
		// The flag is set by documentChanged while the design page was hidden. It is cleared here
		// even when no rebuild happened, so a rebuild runs at most once per batch of edits.
		if (_bDocumentChangedForDesignPage) {
			initializeConnection();
			// refresh the visible page
			recreateDesignPage();
		}
		_bDocumentChangedForDesignPage = false;
	}

	/**
	 * Handles moves and removals of the edited file.
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		if (delta == null) {
			return false;
		}
		// check if the file has been deleted and if the save as option is
		// available
		IFile file = getFile();
		if (file == null) {
			return false;
		}
		IPath path = file.getFullPath();
		if (path == null) {
			return false;
		}
		// get information about this file re; open, delete, etc.
		delta = delta.findMember(path);
		if (delta == null) {
			return false;
		}
		switch (delta.getKind()) {
		case IResourceDelta.REMOVED: {
			// A removal flagged MOVED_TO is a move or rename. Any other removal is treated as a
			// deletion and asks the user whether to save or close.
			if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
				IPath pathA = path;
				IPath pathB = delta.getMovedToPath();
				if (pathB == null) {
					return false;
				}
				// compare the parent folders of the old and new paths
				pathA = pathA.removeLastSegments(1);
				IPath pathBParent = pathB.removeLastSegments(1);
				if (pathA == null || pathBParent == null) {
					return false;
				}
				// A move to another folder only updates the tooltip to the new path. A rename
				// within the same folder updates the part name and takes the source editor's new
				// input.
				if (!pathA.equals(pathBParent)) {
					super.setTitleToolTip(pathB.toString());
				} else {
					// modify part name
					String strFileName = pathB.lastSegment();
					setPartName(strFileName);
					// get editor input from source editor
					IEditorInput inputSource = _editorLpex.getEditorInput();
					if (inputSource == null) {
						return false;
					}
					// get designer input
					IEditorInput input = getEditorInput();
					if (input == null) {
						return false;
					}
					// check if include name has changed
					if (input != inputSource) {
						// store new input
						setInput(inputSource);
					}
				}
			} else {
				if (isSaveAsAllowed()) {
					getSite().getShell().getDisplay().asyncExec(new Runnable() {
						public void run() {
							final String SAVE = Messages.NL_Save;
							final String CLOSE = Messages.NL_Close;
							String[] buttons = { SAVE, CLOSE };
							final MessageDialog dialog = new MessageDialog(
									getSite().getShell(),
									Messages.NL_File_Not_Accessible, null,
									Messages.NL_The_file_has_been_deleted_or_is_not_accessible,
									MessageDialog.QUESTION, buttons, 0);
							int ret = dialog.open();
							// Button 0 is Save, so choosing it saves before closing; any other
							// choice, including dismissing the dialog, closes without saving.
							abend(ret == 0);
						}
					});
				}
			}
		}
			;
			break;
		}
		return true;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// ignore
	}

	/**
	 * Selection event, respond to selection request to a new page. The source
	 * listened to is the CTab widget.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() instanceof CTabFolder) {
			if (e.item instanceof CTabItem) {
				// if selected tab item is design page
				if (((CTabFolder) e.getSource()).getItem(0) == (CTabItem) e.item) {
					if (_previewPage != null) {
						_previewPage.activateBlinking(false);
					}
					updateDesignView();
					_selectionManager.pageActivated(0);
				} else if (((CTabFolder) e.getSource()).getItem(1) == (CTabItem) e.item) {
					if (_previewPage != null) {
						_previewPage.activateBlinking(false);
					}
					_selectionManager.pageActivated(1);
				} else if (((CTabFolder) e.getSource()).getItem(2) == (CTabItem) e.item) {
					// The preview is built from the same assemblies as the design view, so a
					// pending source change is folded into the design view before the preview
					// refreshes.
					updateDesignView();
					_previewPage.refresh();
					_previewPage.activateBlinking(true);
					_selectionManager.pageActivated(2);
				}
			}
		}
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// ignore
	}

	public ISelection getSelection() {
		// no selection is provided
		return null;
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		// ignore
	}

	public void setSelection(ISelection selection) {
		// ignore
	}

	public boolean isSdEditorInitializationComplete() {
		// Initialization is complete only after all pages were created and the first full refresh
		// has run.
		if (_bPagesCreated && _bFirstRefresh) {
			return true;
		}
		return false;
	}

}
