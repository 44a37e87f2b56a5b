/*
 * Shows a tree of scopes parsed from the C or C++ text of the attached editor, on top of the heat
 * outline page. createControl hooks editor reconcile events and two preference stores, applies
 * keyword highlighting, then schedules a background parse job. The job reads the working copy or
 * document text, picks C or C++ from the content type, builds a file scope model and hands it to
 * the tree viewer on the UI thread. Later reconcile events shift the stored model's lines instead
 * of reparsing. The labelProvider field is set only by getLabelProvider, and the highlighting code
 * dereferences it.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeModelBuilder;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeOutlineModelBuilder;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IBlockScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IFileScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.editor.IReconcileListener;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.HeatOutlineLabelProvider;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.HeatOutlinePage;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;

import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.ICLanguageKeywords;
import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.cdt.core.parser.ParserLanguage;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.cdt.ui.PreferenceConstants;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

@SuppressWarnings("restriction")
public class ScopeOutlinePage extends HeatOutlinePage {
	
	/**
	 * Job family token: belongsTo matches it by identity, so the job manager can find, join or
	 * cancel parse jobs by this family.
	 */
	public static final Object SCOPE_PARSE_JOB_FAMILY = new Object();
	
	/**
	 * Root of the last parsed model; null until the parse job delivers it, and written only on the
	 * UI thread.
	 */
	private IFileScope rootScope;
	
	/**
	 * Replaced on every getLabelProvider call; the column provider, the preference listener and
	 * updateKeywordHighlight all use this instance.
	 */
	private ScopeLabelProvider labelProvider;
	private IReconcileListener reconcileListener;
	private IPropertyChangeListener keywordPropertyChangeListener;
	private IPropertyChangeListener keywordHighlightActivationListener;
	
	public ScopeOutlinePage(ITextEditor editor) {
		super(editor);
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		
		installEditorReconcilingListener();
		installKeywordPropertyChangeListeners();
		// updateKeywordHighlight refreshes treeViewer, so it must follow super.createControl; the
		// parse job is scheduled last, once the viewer exists.
		updateKeywordHighlight();
		
		generateModel();
		
		ContextHelp.setHelp(treeViewer.getControl(), ContextHelp.SCOPE_OUTLINE_VIEW);
	}
	
	@Override
	protected TreeViewerColumn createColumn(int index, String text) {
		
		TreeViewerColumn column = super.createColumn(index, text);

		// Only the first column gets the scope labels, wrapped so their styled
		// (keyword-highlighted) text is drawn; other columns keep the superclass provider.
		if (index == 0){
			column.setLabelProvider(new DelegatingStyledCellLabelProvider(labelProvider));
		}
		
		return column;
	}
	
	@Override
	public HeatOutlineLabelProvider getLabelProvider() {
		ScopeLabelProvider labelProvider = new ScopeLabelProvider(this);
		
		// If the editor does not adapt to ICLanguageKeywords, no keyword list is set on the
		// provider.
		ICLanguageKeywords keywords = (ICLanguageKeywords) editor.getAdapter(ICLanguageKeywords.class);
		if (keywords != null){
			labelProvider.setKeywordsToHighlight(keywords.getKeywords(), keywords.getBuiltinTypes());
		}
		
		this.labelProvider = labelProvider;
		return labelProvider;
	}
	
	private void installKeywordPropertyChangeListeners(){
		keywordPropertyChangeListener = new IPropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent event){
				String prop = event.getProperty();
				// Every CDT preference change is forwarded by property name; the label provider
				// decides whether it matters.
				labelProvider.updateKeywordHighlightingPreferences(prop);
			}
		};
		PreferenceConstants.getPreferenceStore().addPropertyChangeListener(keywordPropertyChangeListener);
		
		//listen for activation/deactivation of the keyword highlight action
		keywordHighlightActivationListener = new IPropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent event){
				String key = event.getProperty();
				
				// Preference events may arrive off the UI thread, and refreshing the tree touches
				// widgets, so the update is posted with asyncExec.
				if ("com.ibm.etools.multicore.tuning.views.source.preferences.scopeOutlineKeywordHighlight".equals(key)){//preference toggled
					getControl().getDisplay().asyncExec(new Runnable(){
						@Override
						public void run(){
							updateKeywordHighlight();
						}
					});
				}
			}
		};
		Activator.getDefault().getPreferenceStore().addPropertyChangeListener(keywordHighlightActivationListener);
	}
	
	@Override
	public void dispose() {
		// The finally block makes sure super.dispose runs even if removing a listener throws.
		try {
			removeEditorReconcilingListener();
			PreferenceConstants.getPreferenceStore().removePropertyChangeListener(keywordPropertyChangeListener);
			
			Activator.getDefault().getPreferenceStore().removePropertyChangeListener(keywordHighlightActivationListener);
		} finally{
			super.dispose();
		}
	}

	protected void updateKeywordHighlight(){
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		labelProvider.setKeywordHighlightEnabled(store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.scopeOutlineKeywordHighlight"));
		
		// Refreshing with labels updated redraws existing items so the highlight change shows
		// without a new model.
		treeViewer.refresh(true);
	}
	
	private void installEditorReconcilingListener() {
		// Only a PerformanceEditor reports reconciles; with any other editor reconcileListener
		// stays null and the model is never shifted.
		if (editor instanceof PerformanceEditor) {
			reconcileListener = new IReconcileListener() {
				public void reconciled(int startLines, int lines, boolean added) {
					shiftModel(startLines, lines, added);
				}
			};

			((PerformanceEditor)editor).addReconcileListener(reconcileListener);			
		}
	}
	
	private void removeEditorReconcilingListener() {
		if (editor instanceof PerformanceEditor) {
			((PerformanceEditor)editor).removeReconcileListener(reconcileListener);
		}
	}
	
	@Override
	public List<Action> getAdditionalToggleActions(){
		return Arrays.asList(new Action[]{new ToggleKeywordHighlightAction(this)});
	}
	
	private void generateModel(){
		
		Job parseJob = new Job(Messages.NL_ScopeOutlinePage_job){
			public boolean belongsTo(Object family){
				if (family == SCOPE_PARSE_JOB_FAMILY){
					return true;
				}
				
				return false;
			}
			
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				monitor.beginTask(Messages.NL_ScopeOutlinePage_job, 100);
				try{
					IEditorInput input = editor.getEditorInput();
					IWorkingCopy workingCopy = CUIPlugin.getDefault().getWorkingCopyManager().getWorkingCopy(input);
					
					char[] buffer;
					
					// The working copy is preferred, so unsaved edits are parsed; otherwise the
					// text comes from the editor's document.
					if(workingCopy != null){
						buffer = workingCopy.getContents();
					} else {
						IDocument document = editor.getDocumentProvider().getDocument(input);
						buffer = document.get().toCharArray();
					}
					
					monitor.worked(20);
					// A cancel returns OK rather than a cancel status and leaves rootScope as it
					// was.
					if (monitor.isCanceled()){
						return Status.OK_STATUS;
					}
					
					ParserLanguage parserLanguage = getParserLanguage();
					CScopeModelBuilder.CLanguage builderLanguage;
					
					// Only ParserLanguage.C selects the C builder; every other value, including
					// CPP, selects CPP.
					if (parserLanguage == ParserLanguage.C){
						builderLanguage = CScopeModelBuilder.CLanguage.C;
					} else {
						builderLanguage = CScopeModelBuilder.CLanguage.CPP;
					}
					
					CScopeModelBuilder modelBuilder =new CScopeOutlineModelBuilder(buffer, builderLanguage);
					final IFileScope fileScope = modelBuilder.buildScopeModel();
					
					final Control control = getControl();
					
					// Disposal is checked again inside syncExec because the page may close while
					// the job waits for the UI thread.
					if (!control.isDisposed()){
						control.getDisplay().syncExec(new Runnable(){
							@Override
							public void run() {
								if (!control.isDisposed()){
									rootScope = fileScope;
									treeViewer.setInput(fileScope);
								}
							}
						});
					}
				
				} finally {
					monitor.done();
				}
				
				return Status.OK_STATUS;
			}
		};
		
		// A system job stays out of the progress UI; SHORT priority favours it over longer jobs.
		parseJob.setSystem(true);
		parseJob.setPriority(Job.SHORT);
		
		parseJob.schedule();
	}

	/**
	 * Does nothing before the first parse finishes; afterwards the root scope applies the line
	 * shift to its own tree.
	 */
	private void shiftModel(int startLine, int lines, boolean added){
		if (rootScope != null){
			rootScope.shift(startLine, lines, added);
		}
	}

	public IFileScope getModel() {
		return rootScope;
	}

	private ParserLanguage getParserLanguage() {

		// For a workspace file the content type comes from the project and file name; for storage
		// input, from the path's last segment. If no type is found, including after a logged
		// CoreException, CPP is returned. Example: a storage path ending in "util.c" whose type id
		// is CCorePlugin.CONTENT_TYPE_CSOURCE yields C.
		IEditorInput input = editor.getEditorInput();
		
		IContentType contentType = null;

		if(input instanceof IFileEditorInput) {
			IFileEditorInput fileInput = (IFileEditorInput)input;
			IFile file = fileInput.getFile();
			contentType = CCorePlugin.getContentType(file.getProject(), file.getName());
		} else if (input instanceof IStorageEditorInput){
			IStorageEditorInput storageInput = (IStorageEditorInput)input; 
			
			try {
				IPath path = storageInput.getStorage().getFullPath();
				if (path != null){
					contentType = CCorePlugin.getContentType(path.lastSegment());
				}
			} catch (CoreException e) {
				Activator.logError(e.getMessage(), e);
			}
		}
		
		if (contentType == null) 
			return ParserLanguage.CPP;
		
		String id = contentType.getId();
		
		if (CCorePlugin.CONTENT_TYPE_CHEADER.equals(id) || 
			CCorePlugin.CONTENT_TYPE_CSOURCE.equals(id)) {
			return ParserLanguage.C;
		}
		
		return ParserLanguage.CPP;
	}

	@Override
	public ViewerComparator getViewerComparator() {
		return new ViewerComparator(){
			@Override
			public int compare(Viewer viewer, Object e1, Object e2){
				// When either element is a block scope the pair compares equal, so block scopes
				// are not reordered by name. Other scope elements sort by text ignoring case, so
				// "alpha" precedes "Beta". Non-scope pairs fall back to the default comparison.
				if (!(e1 instanceof IBlockScope) && !(e2 instanceof IBlockScope)){
					
					if (e1 instanceof IScopeElement && e2 instanceof IScopeElement){
						
						String name1 = ((IScopeElement)e1).getText();
						String name2 = ((IScopeElement)e2).getText();
						
						return name1.compareToIgnoreCase(name2);
					}
					
					return super.compare(viewer, e1, e2);
				}
				
				return 0;
			}	
		};
	}

	@Override
	public IScopeElement getRootElement() {
		return rootScope;
	}

	protected TreeViewer getTreeViewer() {
		return treeViewer;
	}

}
