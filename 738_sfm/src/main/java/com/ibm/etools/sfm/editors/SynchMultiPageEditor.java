/*
 * A base multi-page editor that keeps one shared model object in step across its pages and with a
 * backing file. init connects a FileDocumentProvider to the input and has the subclass build the
 * model from the document. Pages registered as SynchListener are told on each page switch, through
 * pageChangeFrom on the page being left and pageChangeTo on the page entered, and either one can
 * refuse the switch. Saving first brings the model and the source text into agreement and then
 * writes the file. The editor also listens to the provider's element-state events to handle
 * outside changes, deletes and moves, keeps its own dirty flag, and shows one combined outline
 * that follows the active page.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.etools.sfm.views.pages.MultiPageOutlinePage;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.IElementStateListener;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public abstract class SynchMultiPageEditor extends MultiPageEditorPart
														implements IElementStateListener, IAdaptable {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	/**
	 * Returning false from pageChangeFrom or pageChangeTo makes pageChange undo the switch;
	 * synchDataReload refreshes a page from the model without any page switch.
	 */
	public interface SynchListener {
		public boolean pageChangeTo(ISynchEditorInput newModel) throws Exception;
		public boolean pageChangeFrom() throws Exception;
		public void synchDataReload(ISynchEditorInput synchData) throws Exception;
	}

	public interface ISynchEditorInput extends IEditorInput {
		public Object getSynchData();
	}

	protected NeoSourceEditor xmlSourceEditor;
	/**
	 * Stays -1 until createSourcePage adds the source page; while it is -1, isSourcePageActive is
	 * true only when getActivePage also reports -1.
	 */
	protected int sourcePageIndex = -1;
	protected FileDocumentProvider docProvider;
	/**
	 * The editor's own dirty flag, used in place of the computed one; change it only through
	 * setIsDirty so that PROP_DIRTY is fired.
	 */
	private boolean isDirty=false;
	/**
	 * The page that was active before the current switch; pageChange uses it to find the page
	 * being left and to return to it on a veto, and -1 means no page.
	 */
	protected int prevEditorPage = -2;
	/**
	 * Listeners are notified in the order they registered; addSynchListener keeps out duplicates.
	 */
	private Vector /*SynchListener*/ synchListeners = new Vector();
	private MultiPageOutlinePage multiPageOutlinePage = null;
	private boolean isDisposed = false;
	/**
	 * Set by doSave so that the next elementContentReplaced event, caused by this editor's own
	 * write, is swallowed instead of prompting a reload.
	 */
	private boolean saving=false;
	
	public void addSynchListener(SynchListener sl){
		if(!synchListeners.contains(sl)) synchListeners.add(sl);
	}
	
	public void removeSynchListener(SynchListener sl){
		if(synchListeners.contains(sl)) synchListeners.remove(sl);
	}

	/**
	 * The provider must be connected before getDocument or getAnnotationModel return anything; if
	 * connecting fails, an error dialog is shown and init returns without registering the listener
	 * or building the model.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		docProvider = new FileDocumentProvider();
		try {
         docProvider.connect(input);
      } catch (CoreException e) {			
			openErrorDialog(e, "Could not connect to editor input."); //$NON-NLS-1$
			return;
       }
       docProvider.addElementStateListener(this);
       docProvider.getAnnotationModel(input).connect(docProvider.getDocument(input));
       try {
         // If building the model fails, the state listener is removed and the error is rethrown as
         // PartInitException, so the editor does not open.
         createSynchInput(input, docProvider.getDocument(input));
      } catch (Exception e) {
      	e.printStackTrace();
      	if(docProvider != null) docProvider.removeElementStateListener(this);
        throw new PartInitException(e.getMessage());
      }
	}

	/**
	 * Every IEditorInput method delegates to the editor's current input, so after setInput (for
	 * example on a move) the name and tooltip follow the new file; the only thing it adds is the
	 * model object.
	 */
	public class SynchEditorInput implements ISynchEditorInput{
		
		private Object synchData;
	
		public SynchEditorInput(Object synchData){
			this.synchData = synchData;
		}
		public boolean exists() {
			return getEditorInput().exists();
		}

		public ImageDescriptor getImageDescriptor() {
			return getEditorInput().getImageDescriptor();
		}

		public IPersistableElement getPersistable() {
			return getEditorInput().getPersistable();
		}

		public String getName() {
			return getEditorInput().getName();
		}

		public String getToolTipText() {
			return getEditorInput().getToolTipText();
		}

		public Object getAdapter(Class adapter) {
			return getEditorInput().getAdapter(adapter);
		}

		public Object getSynchData() {
			return synchData;
		}
		
		public IEditorInput getMultiPageInput(){
			return getEditorInput();
		}
	}

 	protected abstract ISynchEditorInput getSynchInput();

	protected abstract void createSynchInput(IEditorInput input, IDocument doc) throws Exception;
	
	protected abstract void serializeSynchInput(IEditorInput input, IDocument doc) throws Exception;
	
	/**
	 * Call this after the pages are added. Each page, whether an editor or a plain control, that
	 * implements SynchListener gets synchDataReload with the current model instead of
	 * pageChangeTo, and a failure on one page shows a dialog and moves on. Pages that adapt to
	 * IContentOutlinePage are added to the combined outline, which is created when the first such
	 * page is found.
	 */
	protected void initPages(){
		prevEditorPage = getActivePage();
		//Let the editors initialize from the model without calling pageChangeTo.
		int nc = getPageCount();
		for (int i=0; i<nc; i++){
			Object pageEditorOrControl = getEditor(i);
			if(pageEditorOrControl == null) pageEditorOrControl = getControl(i);
			if(pageEditorOrControl == null) continue;
			if(pageEditorOrControl instanceof SynchListener){
				try{
					((SynchListener)pageEditorOrControl).synchDataReload(getSynchInput());
				} 
				catch (Exception e) {
					e.printStackTrace();
					this.openErrorDialog(e, "Init failed"); //$NON-NLS-1$
				}
			}
			if(pageEditorOrControl instanceof IAdaptable){
				IContentOutlinePage cop = (IContentOutlinePage) ((IAdaptable)pageEditorOrControl).getAdapter(
					classForName("org.eclipse.ui.views.contentoutline.IContentOutlinePage") //$NON-NLS-1$
				);
				if(cop != null){
					if(multiPageOutlinePage==null) multiPageOutlinePage = new MultiPageOutlinePage();
					multiPageOutlinePage.addOutlinePage(cop);
				}
			}
		}
	}
	
	/**
	 * Works only for file inputs. The source editor is registered as a listener so that it takes
	 * part in switch vetoes; if adding it fails, xmlSourceEditor is set back to null, which sends
	 * doSave down its provider-only branch.
	 */
	protected void createSourcePage(String helpId) {
		if (!(getEditorInput() instanceof IFileEditorInput)) return;
		try {
			xmlSourceEditor = new NeoSourceEditor(this);
			addSynchListener(xmlSourceEditor);
			sourcePageIndex = addPage(xmlSourceEditor, getEditorInput());
			xmlSourceEditor.setModel((IFileEditorInput) getEditorInput());
			setPageText(sourcePageIndex, "Source"); //$NON-NLS-1$
			WorkbenchHelp.setHelp(xmlSourceEditor.getTextViewer().getTextWidget(), helpId);
		} catch (PartInitException e) {
			System.out.println("error creating source editor"); //$NON-NLS-1$
			xmlSourceEditor = null;
		}
	}

	public void doSave(IProgressMonitor monitor) {
		saving = true;//prevents dokumentProvider change listener
			//from popping up a file changed dialog after save and setting dirty to true
		if (xmlSourceEditor != null) {
			//If the source page is not active, serialize the model into its document;
			//otherwise rebuild the model from the source text.
			if (getActivePage() != sourcePageIndex) {
				try {
					serializeSynchInput(getEditorInput(), xmlSourceEditor.getDocument());
				} 
				catch (Exception e) {
					e.printStackTrace();
					this.openErrorDialog(e, "Save failed"); //$NON-NLS-1$
					return;
				}
			}
			else{
				try {
					createSynchInput(getEditorInput(), xmlSourceEditor.getDocument());
				} 
				catch (Exception e) {
					e.printStackTrace();
					this.openErrorDialog(e, "Save failed"); //$NON-NLS-1$
					return;
				}
			}
			// The source editor writes the file, and the editor's dirty flag is then copied from
			// it.
			xmlSourceEditor.doSave(monitor);
			setIsDirty(xmlSourceEditor.isDirty());
		}		
		else{
			// With no source page, the model is serialized into the provider's document, which is
			// then saved with overwrite set to true, so it is written even if the file changed on
			// disk.
			IDocument document = docProvider.getDocument(getEditorInput());
			try {
				serializeSynchInput(getEditorInput(), document);
			} 
			catch (Exception e) {
				e.printStackTrace();
				this.openErrorDialog(e, "Save failed"); //$NON-NLS-1$
			}
			try{
				docProvider.saveDocument(monitor, getEditorInput(),
											document, true);
			}
			catch(CoreException e){
				e.printStackTrace();
				this.openErrorDialog(e, "Save failed"); //$NON-NLS-1$
			} 
		}
	}
	
	/**
	 * Pushes the current model to every registered listener whatever page is active; an exception
	 * from one listener is reported and the rest are still called.
	 */
	public void synchUpListeners(){
		Iterator synchListenerIter = synchListeners.iterator();
		ISynchEditorInput synchData = getSynchInput();
		while(synchListenerIter.hasNext()){
			SynchListener curEp = (SynchListener)synchListenerIter.next();
			try {
				curEp.synchDataReload(synchData);
			} 
			catch (Exception e) {
				e.printStackTrace();
				this.openErrorDialog(e, "Page synchronization failed");
			}
		}
	}

	/**
	 * MultiPageEditorPart has already switched the active page when this runs, so getActivePage is
	 * the new page and prevEditorPage the old one. For example, going from source page 1 to page 0
	 * calls pageChangeFrom on page 1 and then pageChangeTo(model) on page 0; if both return true,
	 * prevEditorPage becomes 0. Only pages found in synchListeners are asked.
	 */
	protected void pageChange(int newPageIndex) {
		Object fromEditor = null;
		if(prevEditorPage != -1){
			fromEditor = getEditor(prevEditorPage);
			if(fromEditor == null) fromEditor = getControl(prevEditorPage);
		}
		
		Object toEditor = getActiveEditor();
		if(toEditor == null && getActivePage() != -1) toEditor = getControl(getActivePage());
		
		//Then warn the page being left that it is leaving.
		//If it cannot save the changes it has made to the model,
		//than we don't want the page to be change
		if(fromEditor != null && synchListeners.contains(fromEditor)){
			// A false result or an exception counts as a veto; the exception, or null, is passed
			// to the dialog, and null gives the message alone.
			Exception fromEx = null;
			boolean fromSuccess = false;
			try {
				fromSuccess = ((SynchListener)fromEditor).pageChangeFrom();
			} 
			catch (Exception e) {
				e.printStackTrace();
				fromEx = e;
			}
			if(!fromSuccess) {
				openErrorDialog(fromEx, 
					"Cannot change editor page until finished updating current page.");
				// Going back happens before prevEditorPage is updated and before super.pageChange
				// runs.
				setActivePage(prevEditorPage);
				return;
			}
		}			

		if(toEditor != null && synchListeners.contains(toEditor)){
			Exception toEx = null;
			boolean toSuccess = false;
			try {
				toSuccess = ((SynchListener)toEditor).pageChangeTo(getSynchInput());
			} 
			catch (Exception e) {
				e.printStackTrace();
				toEx = e;
			}
			if(!toSuccess) {
				openErrorDialog(toEx, 
					"Cannot change to this editor page in current state.");
				setActivePage(prevEditorPage);
				return;
		}			
		}			
		
		prevEditorPage = getActivePage();
		
		try{
			// Exceptions from the superclass are printed and swallowed, so the outline below is
			// still switched.
			super.pageChange(newPageIndex);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// The combined outline is pointed at the new page's outline adapter, and the result is
		// passed on even when it is null.
		if(multiPageOutlinePage != null && toEditor != null){
			if(toEditor instanceof IAdaptable){
				IContentOutlinePage selectedOutline = (IContentOutlinePage) ((IAdaptable)toEditor)
																		.getAdapter(contentOutlinePageClass == null ? 
							    										(contentOutlinePageClass = 
							    												classForName("org.eclipse.ui.views.contentoutline.IContentOutlinePage" //$NON-NLS-1$
							    										)) : contentOutlinePageClass);
				multiPageOutlinePage.setOutlinePage(selectedOutline);
			}
		}		
	}
	
	/**
	 * A CoreException is shown with its IStatus through ErrorDialog; any other exception, or null,
	 * gets a plain message with toString appended when it is not null.
	 */
	protected void openErrorDialog(Exception e, String errorMessage){
		if(!(e instanceof CoreException)){
			MessageDialog.openError(getSite().getShell(), "Error", errorMessage + 
				((e != null) ? "\n" + e.toString() : ""));
		}
		else{
			ErrorDialog.openError(getSite().getShell(), 
				errorMessage, null, ((CoreException)e).getStatus());
		}
	}

	/**
	 * asyncExec puts off closing until current event handling finishes, so the editor is not
	 * closed inside the provider callback that asked for it.
	 */
	public void close(final boolean save) {
		getSite().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor(SynchMultiPageEditor.this, save);
			}
		});
	}

	public void dispose() {
		if (docProvider != null) docProvider.removeElementStateListener(this);
		super.dispose();
		isDisposed = true;
	}

	public boolean isDisposed(){
		return isDisposed;
	}
	
	protected ISelection getFinalSelection() {
		return new StructuredSelection();
	}
	
	/**
	 * Drops this listener if provider events still arrive after dispose.
	 */
	private boolean disposalCheck() {
		if (isDisposed() && docProvider != null) docProvider.removeElementStateListener(this);
		return isDisposed();
	 }
 
	/**
	 * If the user accepts and the source page is active, the file text is copied into the source
	 * document; otherwise the model is rebuilt from the provider's document and pushed to all
	 * listeners. Declining marks the editor dirty so the version in memory still counts as
	 * unsaved.
	 */
	public void elementContentReplaced(Object element) {
		if (disposalCheck()) return;
		if (saving) {
			saving=false;
			return;
		}			
		final String  REVERT_TEXT = "The file has changed on the file system, would you like to reload?";
		boolean revertFile = MessageDialog.openQuestion(getSite().getShell(),"File Changed", REVERT_TEXT);	
		if (revertFile) {
			if (getActivePage() == sourcePageIndex) {
				xmlSourceEditor.getDocument().set(docProvider.getDocument(getEditorInput()).get());
			} else {
				try {
					createSynchInput(getEditorInput(), docProvider.getDocument(getEditorInput()));
				} 
				catch (Exception e) {
					e.printStackTrace();
					this.openErrorDialog(e, "Deserialization failed"); //$NON-NLS-1$
				}
				synchUpListeners();
			}				
			setIsDirty(false);
		}
		else setIsDirty(true);
	}
	
	public void elementDeleted(Object element) {	
		// save is true, so the workbench is asked to save a dirty editor while closing it.
		close(true);
	}
	
	public void elementDirtyStateChanged(Object element,boolean contentDirty) {
		setIsDirty(contentDirty);
	}
	
	public void elementContentAboutToBeReplaced(Object element) {
		//NOOP
	}

	/**
	 * Listening is paused and both providers are disconnected from the old element. Reconnecting
	 * reloads the document from the moved file, so unsaved source text is captured beforehand, but
	 * only when the source editor is active, and then put back.
	 */
	public void elementMoved(Object originalElement, Object movedElement) {
		docProvider.removeElementStateListener(this);
		docProvider.disconnect(originalElement);
		if(xmlSourceEditor != null){
			xmlSourceEditor.getDocumentProvider().disconnect (originalElement);
		}
		boolean wasDirty = isDirty();
		String sourceText = null;
		if (wasDirty && getActiveEditor() == xmlSourceEditor) {
			sourceText = xmlSourceEditor.getDocument().get();
		}
		setInput((IFileEditorInput)movedElement);
		if (xmlSourceEditor != null) {
			xmlSourceEditor.setModel((IFileEditorInput)movedElement);
		}
		try {
			docProvider.connect(movedElement);
			if(xmlSourceEditor != null)
				xmlSourceEditor.getDocumentProvider().connect(movedElement);
		}
		catch (CoreException ce) {
			openErrorDialog(ce, "Error connecting to editor input.");
			return;
		}
		if (wasDirty && getActiveEditor() == xmlSourceEditor) {
			xmlSourceEditor.getDocument().set(sourceText);
		} 			
		docProvider.addElementStateListener(this);
		setIsDirty(wasDirty);
	}

	/**
	 * Pages can only raise the dirty flag here; it is cleared only by save, reload or provider
	 * events through setIsDirty.
	 */
	protected void handlePropertyChange(int propertyId) {
		if (propertyId == IEditorPart.PROP_DIRTY && super.isDirty()) setIsDirty(true);
	}

	protected void setIsDirty(boolean isIt) {
		isDirty = isIt;
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}
	 
	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * Outline requests get the combined outline, which is null if no page offered one; any other
	 * type is delegated to the active page's editor or control, and null is returned when there is
	 * no active page.
	 */
	public Object getAdapter(Class type) {
		if(type == (contentOutlinePageClass == null ? 
	    			(contentOutlinePageClass = 
	    				classForName("org.eclipse.ui.views.contentoutline.IContentOutlinePage" //$NON-NLS-1$
	    			)) : contentOutlinePageClass)) return multiPageOutlinePage;
		if(getActivePage() < 0) return null;
		Object pageEditorOrControl = getEditor(getActivePage());
		if(pageEditorOrControl == null) pageEditorOrControl = getControl(getActivePage());
		if(pageEditorOrControl == null) return null;
		if(pageEditorOrControl instanceof IAdaptable){
			return ((IAdaptable)pageEditorOrControl).getAdapter(type);
		}
		return null;
	}
	
	/**
	 * The same model-and-source step as doSave, but it always goes through xmlSourceEditor, so it
	 * relies on the source page existing. The provider listener is removed while saving so the
	 * write does not trigger the reload prompt.
	 */
	public void doSaveAs() {
		docProvider.removeElementStateListener(this);
		if (getActivePage() != sourcePageIndex) {
			//If the source page is not active, serialize the model into its document;
			//otherwise rebuild the model from the source text.
			try {
				serializeSynchInput(getEditorInput(), xmlSourceEditor.getDocument());
			} 
			catch (Exception e) {
				e.printStackTrace();
				openErrorDialog(e, "Save as failed");
				return;
			}
		}
		else{
			try {
				createSynchInput(getEditorInput(), xmlSourceEditor.getDocument());
			} 
			catch (Exception e) {
				e.printStackTrace();
				openErrorDialog(e, "Save as failed");
				return;
			}
		}
		xmlSourceEditor.doSaveAs();
		setIsDirty(xmlSourceEditor.isDirty());
		docProvider.addElementStateListener(this);
	 }
	 
	public boolean isSaveAsAllowed() {
		return true;
	}
	 
	public boolean isSourcePageActive() {
		return (getActivePage() == sourcePageIndex);
	}

	public NeoSourceEditor getSourcePage(){
		// Casts the active page's editor only when the source page is active; otherwise returns
		// null.
		if(isSourcePageActive()) return (NeoSourceEditor)getEditor(getActivePage());
		return null;
	}

	public MultiPageOutlinePage getOutline(){
		return multiPageOutlinePage;
	}

	/**
	 * Filled in on first use by getAdapter or pageChange and reused afterwards.
	 */
	private static Class contentOutlinePageClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can be used
     * inline within expressions.
     */
    static Class classForName(String name) {
		try{
        	return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
