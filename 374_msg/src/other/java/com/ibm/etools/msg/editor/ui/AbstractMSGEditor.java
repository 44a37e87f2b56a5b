/*
 * Base for multi-page editors of message model files, built around a DomainModel that each
 * subclass supplies. init accepts only a file input, initialises the domain model with that file
 * and registers the editor on the model's command stack, so each command stack change refreshes
 * edit actions and fires a dirty notification. Dirtiness combines a manual flag with the model's
 * own state, and doSave saves the model, marks the stack's save point, clears the flag, optionally
 * reloads and then posts a refresh of all elements. Load failures are turned into message lists by
 * handleLoadException and can be shown on an error page built by createPartControlWithErrors.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.common.command.CommandStackListener;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.MSGActionManager;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDLoadResourceException;
import com.ibm.xmi.base.FeatureNotFoundException;
import com.ibm.xmi.base.NamespaceNotFoundException;
import com.ibm.xmi.base.WarningException;
import com.ibm.xmi.base.WarningsException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class AbstractMSGEditor extends MultiPageEditorPart implements IEditingDomainProvider, CommandStackListener {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor " //$NON-NLS-1$
		+ "5724-E11, 5724-E26 " //$NON-NLS-1$	
		+ "(c)Copyright Example Vendor Inc. 2002, 2003 - " //$NON-NLS-1$	
		+ "All Rights Reserved. " //$NON-NLS-1$	
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$	
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$	
		+ "Contract with Example Vendor Inc."; //$NON-NLS-1$

	protected Object fRootObject;
	protected IFile fModelFile;
	protected DomainModel fDomainModel;
	protected PropertiesEditor fPropertiesEditor;
	protected MSGActionManager fMSGActionManager;
	/**
	 * Set to true once createPartControlWithErrors has built the error page.
	 */
	protected boolean fIsEditorInErrorState = false;
	/**
	 * When true, each doSave ends by calling reloadEditor, which does nothing here unless a
	 * subclass overrides it.
	 */
	protected boolean fReloadEditor = false;
	protected XMLTextPage fXMLTextPage;
	/**
	 * Manual dirty flag set through setEditorDirty; while it is true isDirty reports dirty
	 * regardless of the model, and doSave clears it.
	 */
	private boolean fIsEditorDirty;

	
	/**
	 * Builds the source page: an XMLTextPage is created against the domain model and the given
	 * resource, kept in fXMLTextPage, and placed in a horizontal sash whose outer control is
	 * returned for use as a page.
	 */
	protected Control createSourceViewerControl(Composite superParent, Resource mxsdResource) {
		
		// Create the outer sash form holding the source viewer
		SashForm superContainer = new SashForm(superParent, SWT.HORIZONTAL);
		
		fXMLTextPage = new XMLTextPage(getDomainModel(), mxsdResource); 
		fXMLTextPage.createControl(superContainer);
		
		return superContainer;
	}	

	public void reloadEditor() {
	}
	
	public abstract DomainModel getDomainModel();

	/**
	 * Created lazily on first call so it binds to the domain model the subclass returns; later
	 * calls return the same manager.
	 */
	public MSGActionManager getMSGActionManager(){
		if (fMSGActionManager == null ){
			fMSGActionManager = new MSGActionManager(getDomainModel());			
		}
		return fMSGActionManager;
	}


	/**
	 * Save As is refused, so the workbench does not offer doSaveAs, which is empty.
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}
	
	public void doSaveAs() {
	}
	
	public void gotoMarker(IMarker marker) {
	}

	/**
	 * The properties editor may never have been created, hence the null check; the domain model is
	 * disposed before the superclass tears down the pages.
	 */
	public void dispose() {
		if( fPropertiesEditor != null ) {
			fPropertiesEditor.dispose();
		}
		
		getDomainModel().dispose();
		super.dispose();			
	}

	/**
	 * saveIsDone follows the save so the command stack's save point matches the written file; the
	 * two property events make the workbench re-read the title and isDirty.
	 */
	public void doSave(IProgressMonitor monitor) {
		getDomainModel().save( monitor );
		getDomainModel().getCommandStack().saveIsDone();
		fIsEditorDirty = false;		
		firePropertyChange(PROP_TITLE);
		firePropertyChange(IEditorPart.PROP_DIRTY);
		if (fReloadEditor) {
			reloadEditor();
		}
		
		// Use the display async to trigger a refresh of all elements
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				// Posted to run after the current UI event; doSave must be called on the UI
				// thread, since Display.getCurrent returns null on any other thread.
				getDomainModel().getMSGElementSelectionManager().refreshAll();
			}
		});		
	}

	public void setReloadEditor( boolean reload ) {
		fReloadEditor = reload;
	}
	/**
	 * The domain model is initialised with the file before the listener is added, because the
	 * command stack is taken from that model and cast to BasicCommandStack. Any non-file input
	 * ends in a PartInitException whose message names the input.
	 */
	public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
		setSite(site);
		setInput(editorInput);
		if (editorInput instanceof IFileEditorInput) {
			fModelFile = ((IFileEditorInput) editorInput).getFile();
			setTitle(fModelFile.getName());			
			getDomainModel().init(fModelFile);
			BasicCommandStack commandStack = (BasicCommandStack) getDomainModel().getCommandStack();
			commandStack.addCommandStackListener(this);			
		} else {
			String message = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat("Messages.MSGEditor.Error.InputNotFile", editorInput.getName()); //$NON-NLS-1$
			throw new PartInitException(message);
		}
	}

	/**
	 * Called through the listener registered in init whenever the command stack changes; it
	 * refreshes action enablement and makes the workbench re-check isDirty.
	 */
	public void commandStackChanged(EventObject event) {
		getMSGActionManager().updateEditActions();
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}


	/**
	 * The manual flag wins when set; otherwise the answer comes from the model, so clearing the
	 * flag never hides real model changes.
	 */
	public boolean isDirty() {
		return fIsEditorDirty ? fIsEditorDirty : getDomainModel().isModelDirty();
	}

	/**
	 * The close is posted asynchronously so the editor is not closed while still inside the
	 * current call; thisPart carries the editor into the anonymous Runnable.
	 */
	protected void closeEditor(final boolean save) {
		final IWorkbenchPart thisPart = this;
		getSite().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor((IEditorPart) thisPart, save);
			}
		});
	}

	public void setEditorDirty(boolean dirty) {
		fIsEditorDirty = dirty;
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}
	
	public EditingDomain getEditingDomain() {
		return getDomainModel().getEditingDomain();
	}	
	/**
	 * Adds a page holding read-only wrapped message text and, when listItems is non-null, a list
	 * of its entries, each of which is cast to String.
	 */
	protected void createPartControlWithErrors(Composite parent, String message, List listItems) {
		fIsEditorInErrorState = true;
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		container.setLayout(gl);		
		container.setLayoutData(new GridData());

		Text t = new Text(container, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
		t.setText(message);
		GridData g = new GridData(GridData.FILL_HORIZONTAL);
		t.setLayoutData(g);
		org.eclipse.swt.widgets.List l = null;
		if (listItems != null) {
			l = WidgetFactory.createList(container);
			Iterator it = listItems.iterator();
			while (it.hasNext()) {
				String mess = (String) it.next();
				l.add(mess);
			}
		}

		String notLongTab = MSGEditorPlugin.getMSGString("Messages.MSGEditor.Error.Tab"); //$NON-NLS-1$
		int index = addPage(container);
		setPageText(index, notLongTab);
	}
	/**
	 * Unwraps one level of MXSDLoadResourceException, InvocationTargetException or CoreException
	 * status. A SAXParseException gives one line-numbered message, a SAXException wrapping
	 * WarningsException gives one message per warning, any other SAXException gives an empty list,
	 * and anything else gives its toString.
	 */
	protected List handleLoadException(Throwable ex) {
		List messageList = new ArrayList();
		// Unwrap the exception that actually caused the load failure
		Throwable transcodeException = ex;
		if (ex instanceof MXSDLoadResourceException) {
			transcodeException = ((MXSDLoadResourceException) ex).getException();
		} else if (ex instanceof InvocationTargetException) {
			transcodeException = ((InvocationTargetException) ex).getTargetException();
		} else if (ex instanceof CoreException) {
			transcodeException = ((CoreException) ex).getStatus().getException();
		}
		if (transcodeException instanceof SAXParseException) {
			messageList.add(getErrorMessageFromMOFException((SAXParseException) transcodeException));
		} else if (transcodeException instanceof SAXException) {
			SAXException saxException = (SAXException) transcodeException;

			if (saxException.getException() instanceof WarningsException) {
				WarningsException warningsException = (WarningsException) saxException.getException();
				Collection exceptions = warningsException.getExceptions();
				Iterator exceptionIts = exceptions.iterator();
				while (exceptionIts.hasNext()) {
					WarningException exception = (WarningException) exceptionIts.next();
					messageList.add(getErrorMessageFromMOFException(exception));
				}
			}
		} else {
			messageList.add(transcodeException.toString());
		}

		return messageList;
	}
	/**
	 * Feature, namespace and warning exceptions first get a specific message, which is then
	 * wrapped in the line-number format; other exception types return the empty initial message.
	 */
	private String getErrorMessageFromMOFException(Exception ex) {
		String message = ""; //$NON-NLS-1$

		if (ex instanceof SAXParseException) {
			SAXParseException p = (SAXParseException) ex;
			message = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat("Messages.MSGEditor.Error.LineNumber", //$NON-NLS-1$
			p.getLocalizedMessage(), p.getLineNumber());
		} else if (ex instanceof FeatureNotFoundException) {
			FeatureNotFoundException featureException = (FeatureNotFoundException) ex;
			message = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat("Messages.MSGEditor.Error.MissingFeature", featureException.getName()); //$NON-NLS-1$
			message = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat("Messages.MSGEditor.Error.LineNumber", message, featureException.getLineNumber()); //$NON-NLS-1$
		} else if (ex instanceof NamespaceNotFoundException) {
			NamespaceNotFoundException nsException = (NamespaceNotFoundException) ex;
			message = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat("Messages.MSGEditor.Error.NamespaceNotFound", nsException.getName()); //$NON-NLS-1$
			message = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat("Messages.MSGEditor.Error.LineNumber", message, nsException.getLineNumber()); //$NON-NLS-1$
		} else if (ex instanceof WarningException) {
			WarningException wex = (WarningException) ex;
			message = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat("Messages.MSGEditor.Error.WarningException", wex.getLocalizedMessage()); //$NON-NLS-1$
			message = ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat("Messages.MSGEditor.Error.LineNumber", message, wex.getLineNumber()); //$NON-NLS-1$
		}
		return message;
	}
}
