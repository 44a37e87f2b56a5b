/*
 * A two-page Eclipse editor for a symptom database file. It builds an overview page at once and a
 * details tree page whose EMF model loads only when page 1 is first shown. init registers the
 * editor as a workspace resource-change listener. visit reacts to outside content changes of the
 * edited file by reloading the model, or by refreshing just the overview if no model is loaded
 * yet, and closes the editor when the file is removed. Two dirty flags are kept: dirtyUI drives
 * the workbench dirty marker, while dirtyModel tells doSave to commit the details page's current
 * selection first.
 */
package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.actionhandler.ActionHandlerPlugin;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.RASWidgetFactory;
import com.ibm.etools.pd.ras.util.ResourceStateInputProvider;
import com.ibm.etools.pd.ras.util.ResourceStateValidatorImpl;
import com.ibm.etools.pd.ras.util.SymptomDBSearchDialog;
import com.ibm.etools.pd.ras.util.TString;
import com.ibm.etools.pd.ras.util.ValidateEditListener;
import com.ibm.etools.pd.ras.util.ValidateSymptomDBEditListener;
import com.ibm.etools.perftrace.util.SaveUtil;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;
import com.ibm.etools.symptomdb.impl.SymptomDBResourceFactoryImpl;
import com.ibm.etools.symptomdb.impl.SymptomDBResourceSetImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.xml.sax.SAXParseException;

public class SymptomDBEditor extends MultiPageEditorPart implements ResourceStateInputProvider, IResourceChangeListener, IResourceDeltaVisitor {

	private final static String kCBIBMCopyright = "Confidential OCO Source Materials 5724-D14 (c) Copyright Example Corp. 2002";


	/**
	 * Set in init only when the input is an IFileEditorInput; loadModel skips loading while it is
	 * null.
	 */
	IFile iFile;
	SymptomDBEditorOverviewPage overviewPage = null;
	SymptomDBEditorDetailsPage detailsPage = null;
	
	private RASWidgetFactory factory;
	/**
	 * Root of the loaded model. It is null until the details page is first shown, and
	 * refreshEditor clears it to force a reload, because loadModel does nothing while it is
	 * non-null.
	 */
	private TRCRuntime fDatabase;
	/**
	 * dirtyUI is what isDirty reports to the workbench; dirtyModel only tells doSave that the
	 * details page's current selection must be committed before saving.
	 */
	private boolean dirtyUI = false;
	private boolean dirtyModel = false;	
	/**
	 * Platform line separator that convertToPlatformNL normalizes model text to.
	 */
	private final String NL = System.getProperties().getProperty("line.separator");
	private List resources;
	private ValidateSymptomDBEditListener validateEditListener;
	/**
	 * File modification time recorded at init, after each save and after each handled outside
	 * change; visit reloads only when the current time differs from it.
	 */
	private long cachedTimestamp;
	private ArrayList mofResources;
	/**
	 * True only while doSave is writing the file, so that visit ignores the resource deltas caused
	 * by this editor's own save.
	 */
	private boolean changed;


	/**
	 * UI display captured in init; refreshEditor compares the calling thread with its thread to
	 * decide whether it may touch widgets directly.
	 */
	private Display display;
	
	public SymptomDBEditor() {
		super();
		factory = new RASWidgetFactory();
		changed = false;
		mofResources = new ArrayList(0);
	}

	private RASWidgetFactory getWidgetFactory() {
		return factory;
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		if (input instanceof IFileEditorInput) {
			iFile = ((IFileEditorInput)input).getFile();
			setTitle(iFile.getName());
		}
		// The listener is registered before the baseline timestamp is taken, and dispose removes
		// it again.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		ActionHandlerPlugin.connectPart(this);
		cachedTimestamp = getFileTimestamp();
		display = Display.getCurrent();
	}

	/**
	 * Create the overview and details pages
	 */
	public void createPages() {

		// create the overview page inside a scrolled composite
		ScrolledComposite sc = new ScrolledComposite(getContainer(), SWT.H_SCROLL|SWT.V_SCROLL);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		GridLayout layout = new GridLayout();
		layout.numColumns= 1;
		sc.setLayout(layout);
		// Page order matters: the overview is index 0 and the details page index 1, and
		// pageChange, getPage and setGlobalFindActionHandler all rely on these indices.
		overviewPage = new SymptomDBEditorOverviewPage(getWidgetFactory());
		Control orig = overviewPage.getContent(sc);
		sc.setContent(orig);
		int index = addPage(sc);
		setPageText(index, RASPlugin.getResourceString("STR_OVERVIEW_LABEL"));
		WorkbenchHelp.setHelp(sc, ContextIds.SYMDB_EDITOR_PAGE_OVERVIEW);

		// create the details page inside a scrolled composite
		ScrolledComposite sc1 = new ScrolledComposite(getContainer(), SWT.H_SCROLL|SWT.V_SCROLL);
		sc1.setExpandHorizontal(true);
		sc1.setExpandVertical(true);
		GridLayout layout1 = new GridLayout();
		layout1.numColumns= 1;
		sc1.setLayout(layout1);
		detailsPage = new SymptomDBEditorDetailsPage(getWidgetFactory());
		sc1.setContent(detailsPage.getContent(sc1));
		// The details content's natural size becomes the scroller's minimum, so scrollbars appear
		// once the editor is smaller than that.
		Point size = detailsPage.getContent().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		sc1.setMinWidth(size.x);
		sc1.setMinHeight(size.y);
		int index1 = addPage(sc1);
		setPageText( index1, RASPlugin.getResourceString("STR_DETAILS_LABEL"));
		WorkbenchHelp.setHelp(sc1, ContextIds.SYMDB_EDITOR_PAGE_DETAILS);
		overviewPage.init(this);
		// The overview page is active at start, so the search dialog, if any, is pointed at the
		// details page but its button is disabled.
		if (getSearchDialog() != null) {
			getSearchDialog().setTarget(detailsPage);
			getSearchDialog().enableButton(false);
		}
	}

	protected void pageChange(final int pageIndex){
		// Switching to the details page for the first time loads the model under a busy cursor; a
		// load failure is logged and reported in a dialog instead of being thrown.
		if (pageIndex == 1) {
			if (fDatabase == null) {
				BusyIndicator.showWhile(getContainer().getDisplay(), new Runnable() {
					public void run() {
						try {
							loadModel();
						}
						catch (Exception e) {
							((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(4, e);
							String msg = RASPlugin.getResourceString("STR_LOAD_MODEL_ERROR_");
							MessageDialog.openError(getContainer().getShell(), RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), msg);
							e.printStackTrace();
						}
					}
				});
				// The edit validator is created together with the first model load, so it exists
				// only once the details page has been shown; doSave and validateState use it.
				validateEditListener = new ValidateSymptomDBEditListener(this, new ResourceStateValidatorImpl(this));
				setViewerInput();
			}
			
			// The find handler is bound each time the details page becomes active and cleared for
			// any other page.
			setGlobalFindActionHandler(detailsPage.getFindAction());
			if (getSearchDialog() != null) {
				getSearchDialog().enableButton(true);
			}
		}
		else {
			setGlobalFindActionHandler(null);
		}
		if (pageIndex == 0) {
			// Returning to the overview re-initializes it so that it reflects edits made on the
			// details page.
			overviewPage.init(this);
			if (getSearchDialog() != null) {
				getSearchDialog().enableButton(false);
			}
		}
	}

	/**
	 * @see IEditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		try {
			// Pending edits in the details page are committed first; if that commit is refused,
			// the whole save is abandoned and the editor stays dirty.
			if ( isModelDirty()) {
				if (!detailsPage.updateCurrentSelection(detailsPage.getCurrentSelection())) {
					return;
				}
			}
			if (validateEditListener.checkSave()) {
				// changed brackets the write so visit ignores the resulting delta. The timestamp
				// is then re-cached so later deltas compare against the saved file.
				changed = true;
				// validateModel runs first so that objects reachable only by reference are
				// contained in the resource and written with it.
				validateModel();
				SaveUtil.saveResource(null, fDatabase.eResource());
				changed = false;
				cachedTimestamp = getFileTimestamp();
				updateUIDirtyStatus(false);
			}
		}
		catch (Exception e) {
			((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(4, e);
			e.printStackTrace();
			// TString.change puts the database name in place of %1 in the message.
			String msg = TString.change(RASPlugin.getResourceString("STR_SAVE_SYMPTOMDB_ERROR_"), "%1", fDatabase.getName());
			MessageDialog.openError(getContainer().getShell(), RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), msg);
		}
	}

	/**
	 * @see IEditorPart#doSaveAs()
	 */
	public void doSaveAs() {
	}


	/**
	 * @see IEditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * @see IGotoMarker#gotoMarker(IMarker)
	 */
	public void gotoMarker(IMarker marker) {
	}

	public boolean isDirtyUI() {
		return dirtyUI;
	}

	public void updateUIDirtyStatus(boolean dirty) {
		dirtyUI =  dirty;
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * Restores the old text of the field when the resource may not be edited.
	 */
	public boolean validateState(Widget field, Listener listener, String oldText) {
		// When the resource may not be edited, the listener is detached while the old text is put
		// back, so restoring the text does not fire it. For a Text it is re-added as a Modify
		// listener, for a CCombo as a Selection listener.
		boolean valid = ((ValidateEditListener)validateEditListener).validateState().isOK();
		if (!valid && field != null) {
			field.removeListener(SWT.Modify, listener);
			if (field instanceof Text) {
				((Text)field).setText(oldText);
				field.addListener(SWT.Modify, listener);
			}
			else if (field instanceof CCombo) {
				((CCombo)field).setText(oldText);
				field.addListener(SWT.Selection, listener);
			}
		}
		return valid;
	}

	public boolean isModelDirty() {
		return dirtyModel;
	}

	public void updateModelDirtyStatus(boolean dirty) {
		dirtyModel =  dirty;
	}


	/**
	 * @see EditorPart#isDirty()
	 */
	public boolean isDirty() {
		// Only the UI flag is reported; dirtyModel alone does not mark the editor dirty.
		return isDirtyUI();
	}
	
	public void dispose() {
		factory.dispose();
		iFile.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
	}
	
	public void setFocus() {
		Control c = getControl(getActivePage());
		c.setFocus();
	}

	public IFile getFile() {
		return iFile;
	}

	public TRCRuntime getModel() {		
		return fDatabase;
	}

	public void loadModel() {
		
		// No-op when a model is already loaded; callers must set fDatabase to null to force a
		// fresh read.
		if (fDatabase == null){
			if(iFile != null) {
				try {
					ResourceSet set = new SymptomDBResourceSetImpl();
					Map extensionToFactoryMap = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
					// Registers the factory for the "trcdbxmi" extension in the global registry on
					// each load, before the resource is read.
					extensionToFactoryMap.put("trcdbxmi", new SymptomDBResourceFactoryImpl());

					// Builds a platform resource URI from the workspace path, e.g.
					// /proj/db.trcdbxmi becomes platform:/resource/proj/db.trcdbxmi.
					String uriPath = "platform:/resource" + iFile.getFullPath().toString();
					URI fileURI = URI.createURI(uriPath);
					List contents = set.getResource(fileURI,true).getContents();
					Iterator iter = contents.iterator();
					// Only the first TRCRuntime in the resource contents is used; if none is
					// found, fDatabase stays null.
					while (iter.hasNext()) {
						Object currentNode = iter.next();
						if (currentNode instanceof TRCRuntime) {
							fDatabase = (TRCRuntime) currentNode;
							
							List solutions = fDatabase.getSolutions();
							for (int i = 0; i < solutions.size(); i++) {
								TRCSolution solution = (TRCSolution)solutions.get(i);
								// Solution descriptions and directive strings are rewritten to the
								// platform line separator so the text widgets show them as typed.
								solution.setDescription(convertToPlatformNL(solution.getDescription()));
							}
							List directives = this.fDatabase.getDirectives();
							for (int i = 0; i < directives.size(); i++) {
								TRCDirective directive = (TRCDirective)directives.get(i);
								directive.setDirectiveString(convertToPlatformNL(directive.getDirectiveString()));
							}
							break;
						}
					}
				} catch (Exception e) {
					String msg = RASPlugin.getResourceString("STR_LOAD_XMI_ERROR_");
					// XML parse errors are shown with their cause in an ErrorDialog carrying a
					// warning status; other failures get a plain message dialog. Neither is
					// rethrown.
					if(e instanceof SAXParseException) {
						Status error = new Status(Status.WARNING,ResourcesPlugin.PI_RESOURCES,566, RASPlugin.getResourceString("STR_LOAD_XMI_EXC_REASON_"),e);
						ErrorDialog.openError(getContainer().getShell(), RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), msg, error);
					}
					else {
						MessageDialog.openError(getContainer().getShell(), RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), msg);
					}
					e.printStackTrace();
				}
			}
		}
	}

	public IStatusLineManager getStatusLineManager() {
		IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
		// Returns null when the contributor is not an EditorActionBarContributor.
		if (contributor instanceof EditorActionBarContributor) {
			return ((EditorActionBarContributor)contributor).getActionBars().getStatusLineManager();
		}
		else {
			return null;
		}
	}
	
	public boolean isSetGlobalFindActionHandler() {
		IAction action = null;
		IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
		if (contributor != null) {
			IActionBars bars = ((EditorActionBarContributor)contributor).getActionBars();
			if (bars != null) {
				action = bars.getGlobalActionHandler("find");
			}
		}
		// True only when the registered "find" handler is the details page's FindAction.
		if (action instanceof SymptomDBEditorDetailsPage.FindAction) {
			return true;
		}
		return false;
	}
	
	public IAction getGlobalFindActionHandler() {
		return detailsPage.getFindAction();
	}
	
	public SymptomDBSearchDialog getSearchDialog() {
		return detailsPage.getDialog();
	}
	
	public void setGlobalFindActionHandler(IAction action) {
		// Clearing the handler (null) is always applied, but a non-null action is installed only
		// while the details page is active.
		if (action == null || getActivePage() == 1) {
			IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
			if (contributor != null) {
				IActionBars bars = ((EditorActionBarContributor)contributor).getActionBars();
				if (bars != null) {
					bars.setGlobalActionHandler("find",action);
					bars.updateActionBars();
				}
			}
		}
	}

	private String convertToPlatformNL(String text) {
	
		int index = 0;
		int nextIndex = 0;
		// opp is the terminator opposite to NL: "\n" on "\r\n" platforms and "\r\n" on "\n"
		// platforms; for any other NL it stays "\r\n". text must be non-null, since indexOf is
		// called on it.
		String opp = "\r\n";
		String origString = text;
		if (NL.equals("\r\n"))
			opp = "\n";
		else if (NL.equals("\n"))
			opp = "\r\n";

		// see if there are opposite line terminators to convert
		if (text.indexOf(opp) < 0) {
			return text;
		}

		StringBuffer buf = new StringBuffer();
				
		// Each "\n" becomes "\r\n", and a '\r' just before it is dropped so existing "\r\n" pairs
		// are not doubled. Example: "a\nb\r\nc" gives "a" + NL, then "b" + NL (the '\r' at index 3
		// is skipped), then "c".
		if (NL.equals("\r\n")) {
			while (index <= origString.length()) {
				if ((nextIndex = origString.indexOf(opp,index)) > -1) {
					if (nextIndex != 0 && origString.charAt(nextIndex - 1) == '\r') {
						buf.append(origString.substring(index,nextIndex - 1) + NL);
					}
					else {
						buf.append(origString.substring(index,nextIndex) + NL);
					}
					index = nextIndex + opp.length();
				}
				else {
					buf.append(origString.substring(index));
					break;
				}
			}
		}
		else if (NL.equals("\n")) {
			// Each "\r\n" becomes "\n", e.g. "a\r\nb" gives "a\nb"; the loop ends through the
			// break once no further terminator is found.
			while (index <= origString.length()) {
				if ((nextIndex = origString.indexOf(opp,index)) > -1) {
					buf.append(origString.substring(index,nextIndex) + NL);
					index = nextIndex + opp.length();
				}
				else {
					buf.append(origString.substring(index));
					break;
				}
			}
		}
		return buf.toString();
	}
	
	/**
	 * @return List A list containing the edited file.
	 */
	public List getNonResourceFiles() {

		// Built on the first call as a one-element list holding the edited file; later calls
		// return the same list.
		if (resources == null) {
			resources = new ArrayList();
			resources.add(iFile);
		}
		return resources;
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		try {
			// A change event may carry no delta; exceptions thrown while visiting are printed and
			// not passed on.
			if (delta != null) {
				delta.accept(this);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean visit(IResourceDelta delta) {
		long currentTimestamp = getFileTimestamp();
		// Reloads only for a content change to this very file whose on-disk time differs from the
		// cached one and which did not come from this editor's own save.
		if (delta.getResource()!=null && delta.getResource().equals(iFile) && delta.getKind() == IResourceDelta.CHANGED && (delta.getFlags() & IResourceDelta.CONTENT) != 0 && cachedTimestamp != currentTimestamp && !changed) {
			if (fDatabase == null) {
				// With no model loaded only the overview needs refreshing; it is posted to the UI
				// thread because resource notifications may arrive on another thread.
				Display.getDefault().asyncExec(new Runnable(){
					public void run() {
						overviewPage.init(SymptomDBEditor.this);
					}
				});
			}
			else {
				refreshEditor();
			}
			cachedTimestamp = getFileTimestamp();
		}
		// Removing the file closes the editor without prompting to save.
		if (delta.getResource()!=null && delta.getResource().equals(iFile) && delta.getKind() == IResourceDelta.REMOVED) {
			closeEditor();
		}
		// Returning true keeps the visitor walking child deltas, which is how it reaches the file
		// below its project and folders.
		return true;
	}
	
	private void setViewerInput() {
		// The runtime is wrapped in a one-element array so the tree shows it as a single expanded
		// root node; detailsPage.init runs after the input is set.
		Object[] values = new Object[1];
		values[0] = fDatabase;		
		detailsPage.getViewer().setInput(values);
		detailsPage.setTreeRoot(values);
		detailsPage.getViewer().setExpandedState(values[0],true);		
		detailsPage.init(this);
	}
	
	private void refreshEditor() {
		// On the UI thread the reload and widget updates run together under a busy cursor. From
		// another thread the model is loaded on that thread and only the widget updates are posted
		// with asyncExec. Both paths mark the UI clean, since reloading drops unsaved edits.
		if (Thread.currentThread() == display.getThread()) {
			BusyIndicator.showWhile(getContainer().getDisplay(), new Runnable() {
				public void run() {
					try {
						fDatabase = null;
						loadModel();
						setViewerInput();
						overviewPage.init(SymptomDBEditor.this);
						updateUIDirtyStatus(false);
					}
					catch (Exception e) {
						((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(4, e);
						String msg = RASPlugin.getResourceString("STR_LOAD_MODEL_ERROR_");
						MessageDialog.openError(getContainer().getShell(), RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), msg);
						e.printStackTrace();
					}
				}
			});		
		}
		else {
			fDatabase = null;
			loadModel();
			Display.getDefault().asyncExec(new Runnable(){
				public void run() {
					setViewerInput();
					overviewPage.init(SymptomDBEditor.this);
					updateUIDirtyStatus(false);
				}
			});
		}
	}
	
	private void closeEditor() {
		// Closing is posted to the UI thread because visit may run elsewhere; passing false closes
		// without a save prompt.
		Display.getDefault().asyncExec(new Runnable(){
			public void run() {
				((IWorkbenchSite)getSite()).getPage().closeEditor(SymptomDBEditor.this, false);							
			}
		});		
	}

	
	private long getFileTimestamp() {
		// Returns 0 when the file has no local file-system location, and java.io.File.lastModified
		// also yields 0 for a missing file.
		long modifyTime = 0;
		IPath iPath = iFile.getLocation();
		if (iPath != null) {
			modifyTime = iPath.toFile().lastModified();
		}
		return modifyTime;
	}
	
	public Control getControl(int pageIndex) {
		return super.getControl(pageIndex);
	}
	
	public EditorPage getPage(int pageIndex) {
		// Index 0 maps to the overview page and 1 to the details page; any other index gives null.
		EditorPage page = null;
		if (pageIndex == 0) {
			page = overviewPage;
		}
		else if (pageIndex == 1) {
			page = detailsPage;
		}
		return page;
	}
	
	public int getActivePage() {
		return super.getActivePage();
	}
	
	private void validateModel() {
		
		// Directives
		List directives = fDatabase.getDirectives();
		Iterator dIter = directives.iterator();
		while (dIter.hasNext()) {
			TRCDirective d = (TRCDirective)dIter.next();
			List solutions = d.getSolutions();
			Iterator sIter = solutions.iterator();
			while (sIter.hasNext()) {
				TRCSolution s = (TRCSolution)sIter.next();
				// A solution referenced by a directive but held by no container is added to the
				// runtime's solution list so it is saved inside the resource.
				if (s.eContainer() == null) {
					fDatabase.getSolutions().add(s);
				}
			}
		}
		
		// Symptoms
		List symptoms = fDatabase.getSymptoms();
		Iterator symIter = symptoms.iterator();
		while (symIter.hasNext()) {
			TRCSymptom sym = (TRCSymptom)symIter.next();
			List solutions = sym.getSolutions();
			Iterator sIter = solutions.iterator();
			while (sIter.hasNext()) {
				TRCSolution s = (TRCSolution)sIter.next();
				if (s.eContainer() == null) {
					fDatabase.getSolutions().add(s);
				}
			}
		}

		// Solutions
		List solutions = fDatabase.getSolutions();
		Iterator sIter = solutions.iterator();
		while (sIter.hasNext()) {
			TRCSolution sol = (TRCSolution)sIter.next();
			List syms = sol.getSymptoms();
			Iterator symI = syms.iterator();
			while (symI.hasNext()) {
				TRCSymptom sym = (TRCSymptom)symI.next();
				if (sym.eContainer() == null) {
					fDatabase.getSymptoms().add(sym);
				}
			}
			directives = sol.getDirectives();
			dIter = directives.iterator();
			while (dIter.hasNext()) {
				TRCDirective d = (TRCDirective)dIter.next();
				if (d.eContainer() == null) {
					fDatabase.getDirectives().add(d);
				}
			}
		}
	}
}
