/*
 * Hosts an ESQL text editor as one page of a multi-page editor and, when the loaded source
 * declares database event modules, inserts a design page at index 0 in front of it. The workbench
 * calls setInitializationData, then init, then createPages. createPages builds the text editor,
 * forwards the saved extension data to it, reads module info from its document provider, and only
 * then decides whether a design page exists. A PropertyListener keeps this part's input and title
 * in step with the text editor. The ITextEditor and ILocationEditor methods near the end pass
 * calls to the text editor, with a fallback result when it is absent. Switching to the design page
 * can show a reload dialog and refresh the design tree.
 */
package com.ibm.etools.mft.esql.editor;

import com.ibm.etools.mft.esql.editor.config.EsqlActionContributor;
import com.ibm.etools.mft.esql.editor.config.EsqlDocumentProvider;
import com.ibm.etools.mft.esql.editor.dbevent.DatabaseEventDesignEditor;
import com.ibm.etools.mft.esql.editor.dbevent.DatabaseEventModuleInfo;
import com.ibm.etools.mft.esql.editor.dbevent.DatabaseEventModulePropertiesComposite;
import com.ibm.etools.mft.navigator.interfaces.INavigatorSelectionChangedListener;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextInputListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;

public class EsqlMultiPageEditorPart extends MultiPageEditorPart implements
		INavigatorSelectionChangedListener, ILocationEditor, ITextEditor {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Set to 0 when the design page exists and -1 otherwise, so pageChange never matches a real
     * page index when there is no design page.
     */
    private int fDesignPageIndex;
    /**
     * Created in init and disposed in dispose; it stays registered with the part service and the
     * workbench until then.
     */
    private ActivationListener fActivationListener;
    
    /**
     * Created lazily in createSourcePage and removed from the text editor in dispose.
     */
    IPropertyListener fPropertyListener = null;
    
	/**
	 * Index returned by addPage when the source page was added; addDesignPage does not update it.
	 */
	int fSourcePageIndex;
	private EsqlEditor fTextEditor;
	private ILabelProvider fStatusLineLabelProvider;
	private PageInitializationData fPageInitializer;
	private DatabaseEventDesignEditor fDesignEditor = null;
	/**
	 * Filled as a side effect of isLoadedResourceValid; createDesignPage reads it right after that
	 * call.
	 */
	private DatabaseEventModuleInfo fDatabaseEventModuleInfo;
	private EsqlDocumentProvider esqlDocProvider = null;

	// activation stuff
	class ActivationListener implements IPartListener, IWindowListener {
		private IWorkbenchPart fActivePart;
		private boolean fIsHandlingActivation = false;
		private IPartService fPartService;

		/**
		 * Registers itself in the constructor, so each instance must be released through dispose
		 * to stop receiving part and window events.
		 */
		public ActivationListener(IPartService partService) {
			fPartService = partService;
			fPartService.addPartListener(this);
			PlatformUI.getWorkbench().addWindowListener(this);
		}

		public void dispose() {
			fPartService.removePartListener(this);
			PlatformUI.getWorkbench().removeWindowListener(this);
			fPartService = null;
		}

		public void partActivated(IWorkbenchPart part) {
			fActivePart = part;
			handleActivation();
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partClosed(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
			fActivePart = null;
		}

		public void partOpened(IWorkbenchPart part) {
		}

		/**
		 * Returns early while a previous activation is still being handled, and does nothing
		 * before the text editor has been created.
		 */
		void handleActivation() {
			if (fIsHandlingActivation)
				return;

			if (getTextEditor() == null)
				return; 

			if (fActivePart == EsqlMultiPageEditorPart.this) {
				fIsHandlingActivation = false;
			}
		}

		/**
		 * Only activation of the window that holds this editor matters; the work is posted with
		 * asyncExec so it runs after the current activation event finishes.
		 */
		public void windowActivated(final IWorkbenchWindow window) {
			if (window == EsqlMultiPageEditorPart.this.getEditorSite().getWorkbenchWindow()) {
				window.getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						handleActivation();
					}
				});
			}
		}

		public void windowDeactivated(IWorkbenchWindow window) {
		}

		public void windowClosed(IWorkbenchWindow window) {
		}

		public void windowOpened(IWorkbenchWindow window) {
		}

	}

	/**
	 * Keeps the extension configuration given to this editor so createSourcePage can pass the same
	 * data to the nested EsqlEditor.
	 */
	private class PageInitializationData {

		IConfigurationElement fElement;

		String fPropertyName;

		Object fData;

		PageInitializationData(IConfigurationElement element,
				String propertyName, Object data) {
			fElement = element;
			fPropertyName = propertyName;
			fData = data;
		}

		void sendInitializationData(IExecutableExtension extension) {
			try {
				// A CoreException is dropped, so the nested editor is then left without its
				// initialization data.
				extension.setInitializationData(fElement, fPropertyName, fData);
			} catch (CoreException ignored) {
				return;
			}
		}
	}

	class PropertyListener implements IPropertyListener {
		/**
		 * Every branch acts only on events from the nested text editor; events from other sources
		 * are ignored.
		 */
		public void propertyChanged(Object source, int propertyId) {
			switch (propertyId) {
			case IWorkbenchPart.PROP_TITLE:
				// When the text editor's input has been replaced, for example by Save As, this
				// part adopts the new input, and setInput also renames the part.
				if (source == getTextEditor() && getTextEditor().getEditorInput() != getEditorInput()) {
					EsqlMultiPageEditorPart.this.setInput(getTextEditor().getEditorInput());
				}
				break;
			case IEditorPart.PROP_DIRTY:
			case IEditorPart.PROP_INPUT:
			    if (source == getTextEditor() && getTextEditor().getEditorInput() != getEditorInput())
			    {
			    	setInput(getTextEditor().getEditorInput());
			        // The title event is fired later through the display's queue, so listeners see
			        // it after the input change has been fully processed.
			        Runnable listenerCaller= new Runnable()
			        {
			            public void run()
			            {
			                _firePropertyChange(IWorkbenchPart.PROP_TITLE);
			            }
			        };

			        Control control = (Control) getTextEditor().getAdapter(Control.class);
			        control.getDisplay().asyncExec(listenerCaller);
			    }
			    break;
			default:
				// All other property ids from the text editor are re-fired as if this part had
				// raised them.
				if (source == getTextEditor())
					_firePropertyChange(propertyId);
				break;
			}
		}
	}

	class TextInputListener implements ITextInputListener {
		public void inputDocumentAboutToBeChanged(IDocument oldInput,
				IDocument newInput) {
		}

		public void inputDocumentChanged(IDocument oldInput, IDocument newInput) {
		}
	}

	/**
	 * PropertyListener and its Runnable call this to fire events on the outer part.
	 */
	void  _firePropertyChange(int changeCode) {
		super.firePropertyChange(changeCode);
	}
	
	private void addSourcePage() throws PartInitException {
		// addPage creates the editor's controls inside the container and returns the new page's
		// position.
		fSourcePageIndex= addPage(fTextEditor, getEditorInput());
		setPageText(fSourcePageIndex, EsqlEditorMessages.ESQLMultiPageEditorPart_Source); 
		firePropertyChange(IWorkbenchPart.PROP_TITLE);
	}
	
	private void addDesignPage(int index) throws PartInitException {
		if (fDesignEditor != null)
		{
			// Inserting at index 0 shifts every existing page one place to the right.
			addPage(index, fDesignEditor);
			setPageText(index, EsqlEditorMessages.ESQLMultiPageEditorPart_DBEvent); 
		}
	}
	
	private void createDesignPage() {
		getContainer();
		
		// isLoadedResourceValid must run first because it fills fDatabaseEventModuleInfo and
		// esqlDocProvider; the design editor is built only when at least one module is found.
		if (isLoadedResourceValid() && fDatabaseEventModuleInfo != null && fDatabaseEventModuleInfo.getDatabaseEventModules().size() > 0)
		{	
			fDesignEditor = new DatabaseEventDesignEditor(getContainer(), SWT.NONE, this, esqlDocProvider);	
		}
	}
	
	protected void createPages() 
	{	
		try 
		{	
			// The source page has to exist before createDesignPage, which reads module info
			// through the text editor's document provider.
			createSourcePage();
			addSourcePage();
			
			createDesignPage();
			
			if (fDesignEditor != null)
			{
				addDesignPage(0);
				fDesignPageIndex = 0;

				if (DebugUITools.getDebugContext()!=null )
				{
					// With the design page at index 0, the source page is now at index 1, so an
					// active debug context opens on the source.
					setActivePage(1);							
				}
			}
			else
			{
				fDesignPageIndex = -1;
			}
						
			IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
			// Points the action contributor at this multi-page part rather than at the nested text
			// editor.
			if (contributor instanceof EsqlActionContributor)
				((EsqlActionContributor)contributor).setActiveEditor(this);						
		} 
		catch (PartInitException e) {
			// PartInitException is rethrown unchecked because createPages declares no checked
			// exceptions.
			throw new RuntimeException(e); 
		}
	}
	
	/**
	 * Only the source page gets a custom site; any other nested editor gets the default
	 * MultiPageEditorSite.
	 */
	protected IEditorSite createSite(IEditorPart editor) {
		IEditorSite site = null;
		if (editor == fTextEditor) {
			// replace site type/ext using our naming instead of eclipse 
			site = new MultiPageEditorSite(this, editor) {
				// Returns the outer editor's contributor, so actions registered for this editor
				// also apply to the nested text editor.
				public IEditorActionBarContributor getActionBarContributor() {
					super.getActionBarContributor(); 
					return EsqlMultiPageEditorPart.this.getEditorSite().getActionBarContributor();
				}
				public String getId() {
					return "com.ibm.etools.mft.esql.editor.EsqlEditor"; 
				}
			};	
		} else {
			site = super.createSite(editor);
		}
		return site;
	}
	
	protected void createSourcePage() throws PartInitException {
		fTextEditor = createTextEditor();
		// Needs setInitializationData to have run already; otherwise fPageInitializer is null.
		fPageInitializer.sendInitializationData(fTextEditor);
		
		if (fPropertyListener == null)
		{
			 fPropertyListener = new PropertyListener();
		}
		fTextEditor.addPropertyListener(fPropertyListener);
	}
	
	private EsqlEditor createTextEditor() {	
		return new EsqlEditor();
	}

	private void disconnectDesignPage() {
	}

	// Returns true if the document provider of the text editor could be inspected;
	// when it is an EsqlDocumentProvider, its DatabaseEventModuleInfo is picked up as well.
	public boolean isLoadedResourceValid()
	{
		// return false if text editor hasn't been set
		try
		{
			// Throws when the text editor does not exist yet; the catch below turns that into
			// false.
			IDocumentProvider docProvider = getTextEditor().getDocumentProvider();
			if (docProvider != null && docProvider instanceof EsqlDocumentProvider)
			{
				this.esqlDocProvider = (EsqlDocumentProvider)docProvider;
				// Caches the provider and its module info for createDesignPage; any other kind of
				// provider leaves both fields unchanged but still returns true.
				this.fDatabaseEventModuleInfo = ((EsqlDocumentProvider)docProvider).getEsqlDocumentPartitoner().getDatabaseEventModuleInfo();
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/*
	 * @see IWorkbenchPart#dispose()
	 */
	public void dispose() {
		disconnectDesignPage();

		// Listeners are unregistered before super.dispose, which disposes the nested editors.
		if (fActivationListener != null) {
			fActivationListener.dispose();
			fActivationListener = null;
		}

		if (fTextEditor != null && fPropertyListener !=null) {
			fTextEditor.removePropertyListener(fPropertyListener);
		}
		
		super.dispose();
	}
	
	/*
	 * @see ITextEditor#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		fTextEditor.doSave(monitor);
	}
	
	/*
	 * @see ITextEditor#doSaveAs()
	 */
	public void doSaveAs() {
		fTextEditor.doSaveAs();
	}
	
	/*
	 * @see IWorkbenchPart#getAdapter(Class)
	 */
	public Object getAdapter(Class required) {
		return super.getAdapter(required);
	}
	
	public IDocument getDocument() {
		// Stays null until createSourcePage has run; after that, the text editor's own input is
		// used to look up the document.
		IDocument document = null;
		if (fTextEditor != null) {
			document = fTextEditor.getDocumentProvider().getDocument(fTextEditor.getEditorInput());
		}
		return document;
	}
	
	public EsqlEditor getTextEditor() {
		return fTextEditor;
	}
		
	public String getTitle() {
        String title = null;
        // Fallback order: the text editor's title, then the input's name, then the part name.
        if (getTextEditor() == null)
        {
            if (getEditorInput() != null)
                title = getEditorInput().getName();
        }
        else
            title = getTextEditor().getTitle();
        if (title == null)
            title = getPartName();
        return title;
    }
	
	void gotoMarker(IMarker marker) {
		// Activates the page recorded at fSourcePageIndex, then lets IDE.gotoMarker move the text
		// editor's selection to the marker.
		setActivePage(fSourcePageIndex);
		IDE.gotoMarker(fTextEditor, marker);
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		try {
			super.init(site, input); 
			// Any exception from super.init or from creating the listener is swallowed;
			// setPartName below still runs with the given input.
			fActivationListener = new ActivationListener(site.getWorkbenchWindow().getPartService());
		}
		catch (Exception e) {}
		setPartName(input.getName());
	}
	
	/*
	 * @see ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		if (fTextEditor != null && fTextEditor.isSaveAsAllowed()) {
			return true;
		}
		return false;
	}
	
	/*
	 * @see ISaveablePart#isSaveOnCloseNeeded()
	 */
	public boolean isSaveOnCloseNeeded() {
		if (fTextEditor != null) {
			return fTextEditor.isSaveOnCloseNeeded();
		}
		// Without a text editor, the answer falls back to this part's own dirty state.
		return isDirty();
	}

	protected void pageChange(int newPageIndex) {
		super.pageChange(newPageIndex);
		// The reload check runs only when the design page becomes visible and its tree was flagged
		// as stale.
		if (newPageIndex == fDesignPageIndex && this.getDesignEditor().isTreeNeedsRefreshed()) {

			if (confirmReloaded()) {
				// Clears the flag before refreshing, so the next switch to this page does not
				// prompt again unless something flags the tree again.
				this.getDesignEditor().setTreeNeedsRefreshed(false);
				this.getDesignEditor().refreshTreeContent(null, false);
				//Reset the map so that it has same entries as modules
				this.getDesignEditor().resetPreviousModulesMap();
			}
			else 
			{
				// When the reload is not confirmed, the tree keeps its old content and only the
				// properties page is re-validated.
				Composite c = this.getDesignEditor().getPropertiesComposite();
				if (c != null && c instanceof DatabaseEventModulePropertiesComposite) {
					((DatabaseEventModulePropertiesComposite)c).validatePage();				
				}
			}
		}	
	}
	public void setInitializationData(IConfigurationElement cfig, String propertyName, Object data) {
		super.setInitializationData(cfig, propertyName, data);
		// Saved so the same configuration can later be forwarded to the nested text editor in
		// createSourcePage.
		fPageInitializer = new PageInitializationData(cfig, propertyName, data);
	}
	
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		setPartName(input.getName());
	}
	
	void updateStatusLine(ISelection selection) {
		IStatusLineManager mgr = getEditorSite().getActionBars().getStatusLineManager();
		// Does nothing unless both a label provider and a status line manager are present; the
		// text and image come from the first selected element only.
		if (fStatusLineLabelProvider != null && mgr != null) {
			String msg = null;
			Image img = null;
			if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
				Object e = ((IStructuredSelection) selection).getFirstElement();
				if (e != null) {
					msg= fStatusLineLabelProvider.getText(e);
					img= fStatusLineLabelProvider.getImage(e);
				}
			}
			// An empty or non-structured selection leaves msg null, which clears the status line
			// message.
			if (img != null)
				mgr.setMessage(img, msg);
			else
				mgr.setMessage(msg);
		}
	}
	
	public DatabaseEventDesignEditor getDesignEditor() {
		return fDesignEditor;
	}
	
	public void selectAndReveal(int hrOffset, int hrLength, String typeName, String treeItemKey, boolean bExpannd) {
		int length = hrLength;
		// A zero length widens the selection to the length of the whole line that contains
		// hrOffset, counted from hrOffset itself; for example, offset 120 on a 30-character line
		// gives length 30.
		if (length == 0) {
			IDocument d = getTextEditor().getDocumentProvider().getDocument(getEditorInput());
			if (d != null) {
				try { 
					int lnum = d.getLineOfOffset(hrOffset);
					length = d.getLineLength(lnum); 
				}
				catch (BadLocationException ee) {}
			}
		}
		getTextEditor().selectAndReveal(hrOffset, length);
		
		// For this type name the design tree selection is updated and the design page at index 0
		// is shown; any other type switches to the source page at index 1 when a design page
		// exists.
		if ("ComIbmDatabaseInput".equals(typeName)) {
			fDesignEditor.setTreeSelection(treeItemKey, bExpannd);
			if (getActivePage() != 0) { 
			    setActivePage(0);
			}
		}
		else if (fDesignEditor != null && getActivePage() != 1) {
			setActivePage(1);
		}
	}
	/*
	 * @see com.ibm.etools.mft.util.ui.editors.ILocationEditor#selectAndReveal(int, int)
	 */
	public void selectAndReveal(int offset, int length) {
		if (fTextEditor != null) {
			fTextEditor.selectAndReveal(offset, length);
		}
	}
	
	// returns true if we should continue with the operation, false otherwise
	public final boolean confirmReloaded() {
		
		String msg = EsqlEditorMessages.DBEventPage_updateConflict_message;

		// A dirty design editor gets the message warning that design changes will be lost.
		if (this.getDesignEditor() != null && this.getDesignEditor().isDirty()) {
			msg = EsqlEditorMessages.DBEventPage_updateConflictLostDesignData_message;
		}
			
		String title = EsqlEditorMessages.DBEventPage_updateConflict_title;
		Shell shell = this.getSite().getShell();
		// The dialog offers only an OK button, whose index 0 becomes the return code.
		final MessageDialog dialog = new MessageDialog(shell, title, null,msg, 
			MessageDialog.INFORMATION, new String[] {IDialogConstants.OK_LABEL}, 0);
		
		// syncExec opens the dialog on the UI thread and waits, so the return code can be read
		// right after.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				dialog.open();
			}
		});
		// Pressing OK returns true; closing the dialog any other way leaves a different code and
		// returns false.
		if (dialog.getReturnCode() == 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Forwards the item selected in the Navigator view to the text editor.
	 */
	public void navigatorSelectionChanged(Object selection) {
		if (fTextEditor != null) {
			fTextEditor.navigatorSelectionChanged(selection);
		}
	}

	/**
	 * @see org.eclipse.ui.texteditor.ITextEditor#getDocumentProvider()
	 */
	public IDocumentProvider getDocumentProvider() {
		// Returns null until the text editor has been created; the delegating methods below follow
		// the same pattern of forwarding when the editor exists and giving a default otherwise.
		if (fTextEditor != null) {
			return fTextEditor.getDocumentProvider();
		}
		return null;
	}

	/**
	 * @see org.eclipse.ui.texteditor.ITextEditor#close(boolean)
	 */
	public void close(boolean closeEditorStack) {
		if (fTextEditor != null) {
			fTextEditor.close(closeEditorStack);
		}
	}

	/**
	 * @see org.eclipse.ui.texteditor.ITextEditor#isEditable()
	 */
	public boolean isEditable() {
		if (fTextEditor != null) {
			return fTextEditor.isEditable();
		}
		// Treats the part as editable before the text editor exists.
		return true;
	}
	
	/**
	 * @see org.eclipse.ui.texteditor.ITextEditor#doRevertToSaved()
	 */
	public void doRevertToSaved() {
		if (fTextEditor != null) {
			fTextEditor.doRevertToSaved();
		}
	}
	
	/**
	 * @see org.eclipse.ui.texteditor.ITextEditor#setAction(String, IAction)
	 */
	public void setAction(String actionID, IAction action) {
		if (fTextEditor != null) {
			fTextEditor.setAction(actionID, action);
		}
	}
	
	/**
	 * @see org.eclipse.ui.texteditor.ITextEditor#getAction(String)
	 */
	public IAction getAction(String actionId) {
		if (fTextEditor != null) {
			return fTextEditor.getAction(actionId);
		}
		return null;
	}

	/**
	 * @see org.eclipse.ui.texteditor.ITextEditor#setActionActivationCode(String, char, int, int)
	 */
	public void setActionActivationCode(String actionId, char activationCharacter, int activationKeyCode, int activationStateMask) {
		if (fTextEditor != null) {
			fTextEditor.setActionActivationCode(actionId, activationCharacter, activationKeyCode, activationStateMask);
		}
	}
	
	/**
	 * @see org.eclipse.ui.texteditor.ITextEditor#removeActionActivationCode(String)
	 */
	public void removeActionActivationCode(String actionId) {
		if (fTextEditor != null) {
			fTextEditor.removeActionActivationCode(actionId);
		}
	}
	
	public boolean showsHighlightRangeOnly() {
		if (fTextEditor != null) {
			return fTextEditor.showsHighlightRangeOnly();
		}
		return false;
	}
	
	public void showHighlightRangeOnly(boolean showHighlightRangeOnly) {
		if (fTextEditor != null) {
			fTextEditor.showHighlightRangeOnly(showHighlightRangeOnly);
		}

	}
	
	public void setHighlightRange(int offset, int length, boolean moveCursor) {
		if (fTextEditor != null) {
			fTextEditor.setHighlightRange(offset, length, moveCursor);
		}
	}

	public IRegion getHighlightRange() {
		if (fTextEditor != null) {
			return fTextEditor.getHighlightRange();
		}
		return null;
	}

	public void resetHighlightRange() {
		if (fTextEditor != null) {
			fTextEditor.resetHighlightRange();
		}
	}

	/**
	 * @see org.eclipse.ui.texteditor.ITextEditor#getSelectionProvider()
	 */
	public ISelectionProvider getSelectionProvider() {
		if (fTextEditor != null) {
			return fTextEditor.getSelectionProvider();
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.mft.util.ui.editors.ILocationEditor#gotoLocation(Object)
	 */
	public void gotoLocation(Object location) {
		if (fTextEditor != null) {
			fTextEditor.gotoLocation(location);
		}
	}
}
