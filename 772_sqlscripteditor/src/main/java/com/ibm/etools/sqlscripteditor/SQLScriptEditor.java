/*
 * Text editor for SQL script files that ties together an SQL source viewer configuration, a
 * partitioning document provider and an outline page. The constructor installs the viewer
 * configuration, document provider and preference store before it builds the outline page from
 * that provider. It also registers for font changes, and dispose unregisters it. The outline is
 * kept in step with the text on input changes, reverts, reconciled regions and saves; a save
 * reparses the document with the file's vendor type before writing. Only file inputs are accepted,
 * and a database context passed in is forwarded to the viewer configuration.
 */
package com.ibm.etools.sqlscripteditor;

import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.VendorTypeHelperExtension;
import com.ibm.etools.sqlscripteditor.actions.ValidateScriptAction;
import com.ibm.etools.sqlscripteditor.outliner.SQLScriptContentOutlinePage;
import com.ibm.etools.sqlsource.context.IDBContext;
import com.ibm.etools.sqlsource.gui.utils.ISQLScriptEditorExtensions;
import com.ibm.etools.sqlsource.gui.utils.SQLSourceEditingEnvironment;
import com.ibm.etools.sqlsource.gui.utils.SQLSourceViewerConfiguration;

import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.reconciler.DirtyRegion;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.DefaultRangeIndicator;
import org.eclipse.ui.texteditor.ITextEditorActionDefinitionIds;
import org.eclipse.ui.texteditor.TextOperationAction;

/**
 * 
 * The main editor class.
 * 
 */
public class SQLScriptEditor extends TextEditor implements IDataAwareEditor, ISQLScriptEditorExtensions, IPropertyChangeListener {
	
    
    public static final String copyright =
        "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
	
	/** The Editor's resource bundle */
	private ResourceBundle fResourceBundle;
	
	/** The Content Outline page */
	private SQLScriptContentOutlinePage fOutlinePage = null;
    
	/**
	 * Last context given to addDBContext; removeDBContext resets it to null.
	 */
	private IDBContext fDBContext = null;
    
	ValidateScriptAction fValidateScript = null;
	

	public SQLScriptEditor() {
	   
		// Must run first: it installs the document provider and viewer configuration, so the
		// outline page built below gets a non-null provider from getDocumentProvider.
		initializeEditor();
		// Fetched here so createActions, which the workbench calls later when the part's controls
		// are built, can label its content-assist actions from it.
		fResourceBundle = SQLScriptEditorPlugin.getPlugin().getResourceBundle();
		fOutlinePage = new SQLScriptContentOutlinePage(this,getDocumentProvider());
		// Registers for font registry events, which propertyChange handles; dispose removes this
		// listener.
		JFaceResources.getFontRegistry().addListener(this);
	}
	
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site,input);
		// Inputs that are not IFileEditorInput are rejected after super.init. getAdapter and
		// doSave later cast the input to FileEditorInput. The error message gets the input's name
		// for %1 and an empty string for %2.
		if (!(input instanceof IFileEditorInput)){
			String error = RSCCoreUIPlugin.getString("CUI_EDITOR_OPEN_ERROR_");//$NON-NLS-1$
			error = TString.change(error,"%1",input.getName());
			error = TString.change(error,"%2","");
			throw new PartInitException(error);
		}
	}
	
	
	/**
	 * Adds the DB Context
	 * @param dbContext
	 */
	public void addDBContext(IDBContext dbContext) {
	   	// The context is also handed to the viewer configuration, whose cast assumes
	   	// initializeEditor installed a SQLSourceViewerConfiguration.
	   	fDBContext = dbContext;
		((SQLSourceViewerConfiguration)getSourceViewerConfiguration()).addDBContext(dbContext);
	}
	
	protected void createActions() {
		super.createActions();
		IAction a = null; 

		// Label, tooltip and description come from bundle keys under the ContentAssistProposal.
		// prefix; the definition id binds the action to the platform content assist command.
		a = new TextOperationAction(fResourceBundle, "ContentAssistProposal.", this, ISourceViewer.CONTENTASSIST_PROPOSALS);//$NON-NLS-1$
        a.setActionDefinitionId(ITextEditorActionDefinitionIds.CONTENT_ASSIST_PROPOSALS);
		setAction("ContentAssistProposal", a);//$NON-NLS-1$

		a = new TextOperationAction(fResourceBundle, "ContentAssistTip.", this, ISourceViewer.CONTENTASSIST_CONTEXT_INFORMATION);//$NON-NLS-1$
        a.setActionDefinitionId(ITextEditorActionDefinitionIds.CONTENT_ASSIST_CONTEXT_INFORMATION); 
		setAction("ContentAssistTip", a);//$NON-NLS-1$
		
	
		// State-dependent actions are updated again whenever the editor's state changes.
		markAsStateDependentAction("ContentAssistProposal", true);//$NON-NLS-1$
		markAsStateDependentAction("ContentAssistTip", true); //$NON-NLS-1$
	}
    
    public void dispose(){
        // Undoes the connect made in initializeEditor and the font listener added by the
        // constructor.
        SQLSourceEditingEnvironment.disconnect(this);
        JFaceResources.getFontRegistry().removeListener(this);
        
        super.dispose();
    }
	
	public void doRevertToSaved() {
		super.doRevertToSaved();
		// Reverting reloads the saved text, so the outline is refreshed to match it.
		if (fOutlinePage != null) {
            fOutlinePage.update();
        }
	}
	
    /**
     * @see org.eclipse.ui.texteditor.AbstractTextEditor#doSetInput(IEditorInput)
     */
    public void doSetInput(IEditorInput input) throws CoreException {
        super.doSetInput(input);
        // fOutlinePage is created in the constructor, so it is used here without a null check.
        fOutlinePage.setInput(input);
    }

	public void editorContextMenuAboutToShow(IMenuManager menu) {
		super.editorContextMenuAboutToShow(menu);
		menu.add(new Separator());

		// These ids must match the names passed to setAction in createActions, or addAction finds
		// nothing to add.
		addAction(menu,"ContentAssistProposal");//$NON-NLS-1$
		addAction(menu,"ContentAssistTip");//$NON-NLS-1$
		menu.add(new Separator());
	}

	// Cached outline page interface class, loaded on first use
	static Class contentOutlinePageClass;

    public Object getAdapter(Class required) {
		// The IContentOutlinePage class is loaded by name once and cached in the static field; if
		// it cannot be found, the failure surfaces as NoClassDefFoundError instead of a checked
		// exception.
		Class c = contentOutlinePageClass;
		if (c == null) {
			try {
				c = Class.forName("org.eclipse.ui.views.contentoutline.IContentOutlinePage");  //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			contentOutlinePageClass = c;
		}

		// For an outline request the page is refreshed before it is returned: it gets the current
		// provider, the underlying file's vendor type and the input. With no input yet, the page
		// is returned unchanged.
		if (c.equals(required)) {
			if (getEditorInput() != null) {
			  fOutlinePage.setDocumentProvider(getDocumentProvider());
			  IResource file = ((FileEditorInput)getEditorInput()).getFile();
			  
			  int vendorType = VendorTypeHelperExtension.getVendorTypeHelperExtension().retrieveVendorType((IFile)file);
			  fOutlinePage.getContentProvider().setVendorType(vendorType);
			  fOutlinePage.setInput(getEditorInput());
			}
			return fOutlinePage;
		}
		return super.getAdapter(required);
	}

	public Shell getUIShell(){
		// Needs the source viewer's text widget, so it only works after the part's controls exist.
		return getSourceViewer().getTextWidget().getShell();
	}
	// *************************************************************************
	// Helper methods
	//
	// *************************************************************************
	/**
	 * Common initialization code called from the constructor
	 * 
	 */
	protected void initializeEditor() {
        
        //connect to the shared editing environment
        SQLSourceEditingEnvironment.connect(this);
        
		// addDBContext and removeDBContext cast this configuration back to
		// SQLSourceViewerConfiguration.
		setSourceViewerConfiguration(new SQLSourceViewerConfiguration());
            
		setEditorContextMenuId("#SQLScriptEditorContext"); // // //$NON-NLS-1$
		setRangeIndicator(new DefaultRangeIndicator());

		// A PreferenceStore created without a file name, so its values live only in memory.
		setPreferenceStore(new PreferenceStore());
        SQLSourceDocumentProvider provider = new SQLSourceDocumentProvider();
		setDocumentProvider(provider);
        
        IPropertyChangeListener fPreferenceChangeListener = 
			new IPropertyChangeListener() {
				
				public void propertyChange(PropertyChangeEvent event) {
					String key = event.getProperty();
					// For the five SQL color keys the shared text attributes are rebuilt first.
					// Then, on any color registry change, the document is set on the viewer again
					// so it redraws with the current settings.
					if (key.equals("SQL_KEYWORD_COLOR") || //$NON-NLS-1$
							key.equals("SQL_OTHER_TEXT_COLOR") || //$NON-NLS-1$
							key.equals("SQL_LITERAL_STRINGS_COLOR")|| //$NON-NLS-1$
							key.equals("SQL_ENTITY_COLOR")|| //$NON-NLS-1$
							key.equals("SQL_COMMENT_COLOR")){ //$NON-NLS-1$
							SQLSourceEditingEnvironment.updateTestAttributes();
					}

					// Reset the document so the viewer picks up the changed settings.
					getSourceViewer().setDocument(getSourceViewer().getDocument());
				}
			};
        JFaceResources.getColorRegistry().addListener(fPreferenceChangeListener);    
	}
    
    public void removeDBContext() {
		// Clears both the stored context and the one held by the viewer configuration.
		fDBContext = null;
		((SQLSourceViewerConfiguration)getSourceViewerConfiguration()).removeDBContext();
		
	}

    public void outlinePageClosed() {
    }

	public List getContentModel() {
		// Returns the outline's parsed content list.
		return fOutlinePage.getContent();
	}
	
    public void doSave(IProgressMonitor progressMonitor) {
        // Ensuring that the file is valid for save        
        FileEditorInput input = (FileEditorInput) this.getEditorInput();      
        IResource file =   input.getFile();
        IFile [] files = { input.getFile() };

        
        // validateEdit lets the workspace make the file writable, for example by checking it out.
        // If it refuses, an error dialog is shown, the monitor is marked canceled and nothing is
        // written.
        IStatus status = RSCPlugin.getWorkspace().validateEdit(files,getUIShell());
        if (!status.isOK()) {
    		MessageDialog.openError(getUIShell(),"Error checking out files.", status.getMessage()); //$NON-NLS-1$
            progressMonitor.setCanceled(true);
            return;
        }
        
        SQLSourceDocumentProvider dp = (SQLSourceDocumentProvider)this.getDocumentProvider();
        IDocument doc = dp.getDocument(input);
        
		try{
			// removePositionCategory throws when the category is not defined, and that exception
			// is ignored here. Removing and then re-adding leaves the partition segments category
			// defined but empty before the save.
			doc.removePositionCategory("__partition__segments__"); //$NON-NLS-1$
		}
		catch(BadPositionCategoryException bpce){}
		doc.addPositionCategory("__partition__segments__"); //$NON-NLS-1$
        
		// Ensure the outline page is updated before saving
		
		int vendorType = VendorTypeHelperExtension.getVendorTypeHelperExtension().retrieveVendorType((IFile)file);
		// The outline model is reparsed from the current document with the file's vendor type
		// whether or not the page is showing. Only the page's visible control waits on
		// isOutlinePageValid.
		fOutlinePage.getContentProvider().setVendorType(vendorType);
		fOutlinePage.getContentProvider().clearContent();
		fOutlinePage.getContentProvider().parse(doc);
		if(isOutlinePageValid()){
			fOutlinePage.update();
		}
        
        super.doSave(progressMonitor);
    }
    
    /**
	 * Returns the outline page for this editor.
	 * 
	 * @return SQLScriptContentOutlinePage
	 */
    public SQLScriptContentOutlinePage getOutline() {
    	return fOutlinePage;
    }

	public void setVendorType(int vendorType) {
		 // Forwards to the outline's content provider; no reparse is triggered here.
		 fOutlinePage.getContentProvider().setVendorType(vendorType);
		 
	}
	
	public void regionChanged(DirtyRegion region) {

        // Changes from the reconciler are passed to the outline page when one exists.
        if(fOutlinePage != null){
        	fOutlinePage.regionChanged(region);
        }
	}

	/**
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		ISourceViewer sourceViewer = getSourceViewer();
	
		// Only text font changes are applied, and only once the source viewer exists.
		if (JFaceResources.TEXT_FONT.equals(event.getProperty()) && sourceViewer != null){
			sourceViewer.getTextWidget().setFont(
				JFaceResources.getFontRegistry().get(JFaceResources.TEXT_FONT));
		}
		
	}
	
    /**
     * Be sure the editor's outline page is valid.
     * 
     * @return <code>true</code> if valid; <code>false</code> otherwise
     */
	public boolean isOutlinePageValid(){
		// True only when the page exists and its control has been created and not yet disposed.
		if(fOutlinePage != null){
			if(fOutlinePage.getControl() != null && !fOutlinePage.getControl().isDisposed()){
			  return true;
			}
		}
		return false;
	}
}
