/*
 * Provides a read-only, multi-page form editor that shows statistics for the project owning the
 * opened file. Subclasses create the pages in the constructor; init then initializes each page
 * with the editor's site and input, names the editor after the project, and runs a StatCollector
 * over that project. createPartControl adds the pages to the form workbook and shows the home
 * page. A part listener compares the file's modification stamp each time the editor is activated
 * and, on a change, collects the statistics again, re-initializes the registered sections and
 * returns to the home page. Saving does nothing.
 */
package com.ibm.etools.webfacing.editor.stats;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.editor.stats.forms.CustomWorkbook;
import com.ibm.etools.webfacing.editor.stats.forms.IFormPage;
import com.ibm.etools.webfacing.editor.stats.forms.IFormSelectionListener;
import com.ibm.etools.webfacing.editor.stats.forms.IFormWorkbook;
import com.ibm.etools.webfacing.editor.stats.model.StatCollector;
import com.ibm.etools.webfacing.messages.Editor;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

public abstract class StatMultiPageEditor extends EditorPart implements ISelectionProvider {

  private static final String copyRight = new String ("(C) Copyright IBM Corporation 1999-2003 all rights reserved");

protected IFormWorkbook formWorkbook;
private SelectionProvider selectionProvider = new SelectionProvider();
protected Object model;
/**
 * Pages in the order they were added; createPartControl adds them to the workbook in this order.
 */
private Vector pages;
/**
 * Registered IModelListener sections that updateAllListeners re-initializes.
 */
private Vector pageSections;
	protected String firstPageId;
	/**
	 * Maps each page id to its page so that showPage(String) and getPage can find it.
	 */
	private Hashtable table = new Hashtable();
	private Menu contextMenu;
	private IDocumentProvider documentProvider;
	private boolean disposed;
	private IFile fileObject;
	private String titleName;
	private StatCollector stats;
	
	/**
	 * Watches activation of workbench parts so that a change to the input file after opening
	 * triggers a refresh.
	 */
	class PartListener implements IPartListener {
		private long fModificationStamp= -1;
		
		public void partActivated(IWorkbenchPart part) {
			
			// The first activation only records the current stamp, so opening the editor does not
			// cause a refresh.
			if (fModificationStamp == -1) 
				fModificationStamp= fileObject.getModificationStamp();
			
			long stamp= fileObject.getModificationStamp();
			if (stamp != fModificationStamp) {
				fModificationStamp = stamp;
				handleEditorInputChanged();
			}
		}
		public void partBroughtToTop(IWorkbenchPart part) {
		}
		public void partClosed(IWorkbenchPart part) {
		}
		public void partDeactivated(IWorkbenchPart part) {
		}
		public void partOpened(IWorkbenchPart part) {
		}
	}
	private IPartListener fPartListener= new PartListener();
/**
 * createPages runs here, before init, so subclasses must not rely on the site or the input while
 * building pages.
 */
public StatMultiPageEditor() {

	formWorkbook = new CustomWorkbook();
	formWorkbook.setFirstPageSelected(false);
	pages = new Vector();
	pageSections = new Vector();
	createPages();
	updateAllListeners();
}
public void addListener(IModelListener obj) {
	pageSections.addElement(obj);
}
/**
 * Refreshes in a fixed order: new statistics first, then the sections are re-initialized, then the
 * home page is shown.
 */
protected void handleEditorInputChanged() {
	getData();
	updateAllListeners();
	showPage(getHomePage());
}

public void addPage(String id, IStatEditorPage page) {
	table.put(id, page);
	pages.addElement(page);
}
public void addSelectionChangedListener(ISelectionChangedListener listener) {
	selectionProvider.addSelectionChangedListener(listener);
}
/**
 * The close is posted with asyncExec so it runs after the current UI event finishes; getData uses
 * this while init is still running.
 */
public void close(final boolean save) {
	Display display = getSite().getShell().getDisplay();

	display.asyncExec(new Runnable() {
		public void run() {
			getSite().getPage().closeEditor(StatMultiPageEditor.this, save);
		}
	});
}
public void commitFormPages(boolean onSave) {
	Iterator iter = getPages();
	while (iter.hasNext()) {
		IStatEditorPage page = (IStatEditorPage)iter.next();
		if (page instanceof StatFormPage) {
			StatFormPage formPage = (StatFormPage) page;
			formPage.getForm().commitChanges(onSave);
		}
	}
}
protected IDocumentPartitioner createDocumentPartitioner() {
	return null;
}
/**
 * Returns null for any input that is not an IFile.
 */
private IDocumentProvider createDocumentProvider(Object input) {
	IDocumentProvider documentProvider = null;
	if (input instanceof IFile) {
		documentProvider = new FileDocumentProvider() {
			public IDocument createDocument(Object element) throws CoreException {
				IDocument document = super.createDocument(element);
				if (document != null) {
					// createDocumentPartitioner returns null here, so a partitioner is attached
					// only when a subclass overrides it.
					IDocumentPartitioner partitioner =
						createDocumentPartitioner();
					if (partitioner != null) {
						partitioner.connect(document);
						document.setDocumentPartitioner(partitioner);
					}
				}
				return document;
			}
		};
	}
	return documentProvider;
}
protected abstract Object createModel(Object inputObject);
protected abstract void createPages();
/**
 * @see IWorkbenchPart
 */
public void createPartControl(Composite parent) {
	formWorkbook.createControl(parent);
	// When the user switches pages, the contributor is told the new active page, and a form page's
	// own selection, if it has one, becomes the editor's selection.
	formWorkbook.addFormSelectionListener(new IFormSelectionListener() {
		public void formSelected(IFormPage page) {
			updateSynchronizedViews((IStatEditorPage)page);
			getContributor().setActivePage((IStatEditorPage)page);
			if (page instanceof StatFormPage) {
				StatFormPage formPage = (StatFormPage) page;
				if (formPage.getSelection() != null)
					setSelection(formPage.getSelection());
			}
		}
	});
	MenuManager manager = new MenuManager();

	IMenuListener listener = new IMenuListener() {
		public void menuAboutToShow(IMenuManager manager) {
			editorContextMenuAboutToShow(manager);
		}
	};
	// The menu is emptied before each showing, so editorContextMenuAboutToShow rebuilds it every
	// time from the current page and the contributor.
	manager.setRemoveAllWhenShown(true);
	manager.addMenuListener(listener);
	contextMenu = manager.createContextMenu(formWorkbook.getControl());
	// Every page added with addPage must also be an IFormPage, because of this cast.
	Iterator iter = pages.iterator();
	while (iter.hasNext()) {
		IFormPage page = (IFormPage) iter.next();
		formWorkbook.addPage(page);
	}
	showPage(getHomePage());
}
/**
 * Removes the part listener so that later activations no longer touch this editor's file.
 */
public void dispose() {
	if (fPartListener != null) {
		getSite().getWorkbenchWindow().getPartService().removePartListener(fPartListener);
		fPartListener= null;
	}
	disposed = true;
}
/**
 * @see IEditorPart
 */
public void doSave(IProgressMonitor monitor) {
/* Nothing to be saved here */
}
/**
 * Delegates Save As to the current page.
 */
public void doSaveAs() {
	getCurrentPage().doSaveAs();
}
public void editorContextMenuAboutToShow(IMenuManager menu) {

	StatEditorContributor contributor = getContributor();
	getCurrentPage().contextMenuAboutToShow(menu);

	if (contributor != null)
		contributor.contextMenuAboutToShow(menu);
}
public void fireSaveNeeded() {
/* No editable input in this part */
}
/**
 * Throws if the editor site has no action bar contributor, because getContributor then returns
 * null.
 */
public IAction getAction(String id) {
	return getContributor().getGlobalAction(id);
}
public Object getAdapter(Class key) {
	return super.getAdapter(key);
}
public Menu getContextMenu() {
	return contextMenu;
}
public StatEditorContributor getContributor() {
	return (StatEditorContributor) getEditorSite().getActionBarContributor();
}
public IStatEditorPage getCurrentPage() {
	return (IStatEditorPage)formWorkbook.getCurrentPage();
}
public IDocumentProvider getDocumentProvider() {
	return documentProvider;
}
public abstract IStatEditorPage getHomePage();
public Object getModel() {
	return model;
}
public IStatEditorPage getPage(String pageId) {
	return (IStatEditorPage)table.get(pageId);
}
public Iterator getPages() {
	return pages.iterator();
}

public ISelection getSelection() {
	return selectionProvider.getSelection();
}

public StatCollector getStats() {
	return stats;
}

public IStatusLineManager getStatusLineManager() {
	StatEditorContributor contributor = getContributor();
	if (contributor != null)
		return contributor.getStatusLineManager();
	else
		return null;
}
/**
 * Null unless init built a title from a message containing "%1".
 */
public String getTitle() {
	return titleName;
}

/**
 * Each page must be an IEditorPart, and the pages are initialized after initializeModels and
 * before the title and statistics are set.
 */
public void init(IEditorSite site, IEditorInput input)
	throws PartInitException {
	setSite(site);
	Object inputObject= null;

	if (input instanceof FileEditorInput) {
		// Only a FileEditorInput yields a file; other inputs leave inputObject null and fall
		// through to the last branch below.
		inputObject= input.getAdapter(IFile.class);
	}

	site.setSelectionProvider(this);
	initializeModels(inputObject);
	Iterator iter = pages.iterator();
	while (iter.hasNext()) {
		IEditorPart part = (IEditorPart) iter.next();
		part.init(site, input);
	}
	if (inputObject instanceof IFile) {
		// The first segment of the workspace path is the project name, so "/Proj/a/b.txt" gives
		// "Proj"; the message text below can replace it.
		setPartName(((IFile)inputObject).getFullPath().segment(0));
		fileObject = (IFile) inputObject;
		
		// display project name on editor title part
		String text = Editor.GeneralSection_Log;
		if (text.length() > 0) {
			// The "%1" marker is replaced by the project name, so "Log for %1" and project "Proj"
			// give "Log for Proj"; without the marker the project name set above is kept.
			int index = text.indexOf("%1");
			if (index > -1) {
				titleName =
					new StringBuffer(text.substring(0, index))
						.append(fileObject.getProject().getName())
						.append(text.substring(index + 2))
						.toString();
				setPartName(titleName);
			}
		}
		// Statistics are collected here only for file inputs, so for other inputs getStats stays
		// null.
		getData();
	} else if (inputObject instanceof File) {
		setPartName(new StringBuffer("system:")
			.append(((File)inputObject).getName())
			.toString());
	} else {
		setPartName(input.toString());
	}
	setInput(input);
	// The listener is registered last, after the file and the statistics are in place.
	getSite().getWorkbenchWindow().getPartService().addPartListener(fPartListener);
}

/**
 * Requires fileObject to be set, which init does only for file inputs.
 */
private void getData() {
	if (fileObject.getProject().exists() == false)
	{
		// The project is gone, so the editor closes itself without saving and keeps its earlier
		// statistics.
		close(false);
		
		return;
	}
	
	// The StatCollector scans the project of the file
	stats = new StatCollector();	
	// The collector is given both the opened file and the project that contains it before it runs.
	stats.setFile(fileObject);
	stats.setProject(fileObject.getProject());
	try
	{
		stats.execute();
	}
	catch (Exception e) 
	{
		// No Data can be gathered. Use empty values.
		WFTrace.logError("StatMultiPageEditor.getData()", e);
	}
}

private void updateAllListeners() {

	for (int i = 0; i < pageSections.size(); i++) {
		IModelListener o = (IModelListener) pageSections.elementAt(i);
		// The sections receive null and no model object.
		o.initialize(null);
	}
}

protected void initializeModels(Object input) {
}
public boolean isDisposed() {
	return disposed;
}
public boolean isEditable() {
	return true;
}

/**
 * Default implementation always returns true. Subclasses can override
 * to provide model-specific checks to make sure the model is valid.
 * For example, one could use this to check if the XML schema version
 * used is compatible with the tool being used.
 */
protected boolean isModelCorrect(Object model) {
	return true;
}
public boolean isSaveAsAllowed() {
	return false;
}

protected boolean isValidContentType(IEditorInput editorInput) {
	return true;
}
protected void performGlobalAction(String id) {
	getCurrentPage().performGlobalAction(id);
}
public void registerContentOutline(IStatEditorPage page) {
}
/**
 * Removes the page from the workbook and the ordered list, but its id stays in the lookup table,
 * so getPage can still return it.
 */
public void removePage(IStatEditorPage page) {
	formWorkbook.removePage(page);
	pages.remove(page);
}
public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	selectionProvider.removeSelectionChangedListener(listener);
}
public void setFocus() {
	getCurrentPage().setFocus();
}
public void setSelection(ISelection selection) {
	selectionProvider.setSelection(selection);
}
/**
 * The current page is looked up but not used; only selectPage changes what is shown.
 */
public IStatEditorPage showPage(IStatEditorPage page) {
	getCurrentPage();

	formWorkbook.selectPage(page);
	return page;
}
public IStatEditorPage showPage(String pageId) {
	return showPage(getPage(pageId));
}
/**
 * If the id is unknown, openTo is skipped.
 */
public void showPage(String pageId, Object openToObject) {
	IStatEditorPage page = showPage(getPage(pageId));
	if (page != null) {
		page.openTo(openToObject);
	}
}
void updateContentOutline(IStatEditorPage source) {
}
void updateDocument() {
}
protected abstract boolean updateModel();

void updatePropertySheet(IStatEditorPage source) {
}
void updateSynchronizedViews(IStatEditorPage source) {
}
	

/** The editor's texts by key, such as "DriverSection.title" (the message field DriverSection_title). */
public java.util.ResourceBundle getResourceBundle() {
	// The bundle is built anew on every call and has no parent.
	return new java.util.ResourceBundle() {
		protected Object handleGetObject(String key) {
			try {
				// Dots in the key become underscores, and the public static field of that name on
				// Editor supplies the text.
				return Editor.class.getField(key.replace('.', '_')).get(null);
			} catch (Exception e) {
				// A missing field gives null, so ResourceBundle.getObject and getString throw
				// MissingResourceException for that key.
				return null;
			}
		}
		// No keys are listed, so only direct lookups by a known key work.
		public java.util.Enumeration getKeys() {
			return new java.util.Vector().elements();
		}
	};
}
}
