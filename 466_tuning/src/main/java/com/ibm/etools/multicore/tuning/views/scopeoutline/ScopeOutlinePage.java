package com.ibm.etools.multicore.tuning.views.scopeoutline;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeModelBuilder;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.CScopeOutlineModelBuilder;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IFileScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopePosition;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.preferences.OpenPreferencePageAction;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.IReconcileListener;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRange;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRangeFactory;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.ICLanguageKeywords;
import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.cdt.core.parser.ParserLanguage;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.cdt.ui.PreferenceConstants;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * A page for showing the Scope Outline, which shows
 * the function scope or statement block for each line of source code
 * in a file.
 */
public class ScopeOutlinePage extends Page implements IScopeOutlinePage {

	/**
	 * Never null; checked in the constructor and used by every method without a further check.
	 */
	private final ITextEditor editor;

	/**
	 * Null until the first parse job delivers its model on the UI thread; selection sync and
	 * reconcile shifts do nothing while it is null.
	 */
	private IFileScope rootScope;

	private Composite composite;

    private TreeViewer treeViewer;

	private ScopeLabelProvider labelProvider;

	private IReconcileListener reconcileListener;
	private ISelectionChangedListener editorSelectionChangeListener;
	private ISelectionChangedListener treeSelectionChangeListener;
	private IPropertyChangeListener ticksPropertyChangeListener;
	private IPropertyChangeListener keywordPropertyChangeListener;

    /**
     * Family token matched by identity in the parse job's belongsTo, so callers can join or cancel
     * all scope parse jobs at once.
     */
    public static final Object SCOPE_PARSE_JOB_FAMILY = new Object();

	/**
	 * Default pixel widths for the scope, heat, ticks and percent columns; the ticks and percent
	 * widths are also restored when those columns are shown again.
	 */
	public static final int DEFAULT_WIDTH_SCOPE = 170;
	public static final int DEFAULT_WIDTH_HEAT = 10;
	public static final int DEFAULT_WIDTH_TICKS = 50;
	public static final int DEFAULT_WIDTH_PERCENT = 50;

	/**
	 * Construct the scope outline page.
	 *
	 * @param editor The editor for the file for which the scope outline is shown.
	 */
	public ScopeOutlinePage(ITextEditor editor) {
		Assert.isNotNull(editor);
		this.editor = editor;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.Page#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new FillLayout());
		treeViewer = new TreeViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);

        labelProvider = new ScopeLabelProvider(this);

        // If the CDT keywords are available, highlight them in the outline
        ICLanguageKeywords keywords = (ICLanguageKeywords)editor.getAdapter(ICLanguageKeywords.class);
        if (keywords != null) {
            labelProvider.setKeywordsToHighlight(keywords.getKeywords(), keywords.getBuiltinTypes());
        }

		// Tick data only exists for performance editor inputs; for other inputs no columns are
		// created and the label provider serves the tree alone.
		if (isShowingTicks()) {
			labelProvider.setTicksData((IPerformanceEditorInput) editor.getEditorInput());
		}

        if (isShowingTicks()) {
            Tree tree = treeViewer.getTree();
            tree.setHeaderVisible(true);

            // Column order is fixed: 0 scope, 1 heat, 2 ticks, 3 percent. updateColumnVisibility
            // addresses columns 2 and 3 by index.
            TreeViewerColumn scopeCol = createColumn(Messages.NL_ScopeOutlinePage_scope, DEFAULT_WIDTH_SCOPE);
            scopeCol.setLabelProvider(new DelegatingStyledCellLabelProvider(labelProvider));
            createColumn(Messages.NL_ScopeOutlinePage_heat, DEFAULT_WIDTH_HEAT);
            createColumn(Messages.NL_ScopeOutlinePage_ticks, DEFAULT_WIDTH_TICKS).getColumn().setAlignment(SWT.RIGHT);
            createColumn(Messages.NL_ScopeOutlinePage_percent, DEFAULT_WIDTH_PERCENT).getColumn().setAlignment(SWT.RIGHT);
        }

        treeViewer.setContentProvider(new ScopeContentProvider());
        // Initialize the tree viewer with a placeholder
        treeViewer.setInput(ScopeContentProvider.PENDING_ROOT);

		// Create the listener,  register on tree viewer selection changes
		treeSelectionChangeListener = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				syncTreeSelection(event.getSelection());
			}
		};

		treeViewer.addSelectionChangedListener(treeSelectionChangeListener);

		// Register with the editor reconcilers
		installEditorReconcilingListener();
		// Register for editor selection changes
		installEditorSelectionChangeListener();
		// Register for property changed events
		installTicksPropertyChangeListener();
		installKeywordPropertyChangeListener();

		// Actions are created before column visibility and highlighting are applied, so the sort
		// action's initial sorting is set before the first model arrives.
		createActions();

		updateColumnVisibility();
		updateKeywordHighlight();

		// Start to compute and display the scope outline
		generateModel();

		// Install help for the tree viewer's control
        ContextHelp.setHelp(treeViewer.getControl(), ContextHelp.SCOPE_OUTLINE_VIEW);

    }

	/**
	 * Returns the font used for text in the scope outline tree.
	 * @return a non-null instance of {@link Font}
	 */
	@Override
	public Font getTreeFont() {
		return treeViewer.getTree().getFont();
	}

    /**
	 * Creates a column in the tree viewer.
	 *
	 * @param text The column's name.
	 * @param width The column's default width.
	 * @return The column, not <code>null</code>.
	 */
	private TreeViewerColumn createColumn(String text, int width) {
		TreeViewerColumn treeViewerColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		treeViewerColumn.setLabelProvider(labelProvider);
		TreeColumn col = treeViewerColumn.getColumn();
		col.setText(text);
		col.setWidth(width);
		return treeViewerColumn;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.Page#dispose()
	 */
	@Override
	public void dispose() {
		// The finally block makes sure the page itself is disposed even if removing a listener
		// throws.
		try {
			removeEditorReconcilingListener();
			removeEditorSelectionChangeListener();
			Activator.getDefault().getPreferenceStore().removePropertyChangeListener(ticksPropertyChangeListener);
			PreferenceConstants.getPreferenceStore().removePropertyChangeListener(keywordPropertyChangeListener);
		} finally {
			super.dispose();
		}
	}

	/**
	 * Safe to call from any thread; the refresh runs later on the display thread.
	 */
	private void refreshTreeViewerInUIThread() {
		treeViewer.getControl().getDisplay().asyncExec(new Runnable() {

			@Override
			public void run() {
				treeViewer.refresh();
			}
		});
	}

	/**
	 * Refreshes the scope outline tree's tick count data. Call this when new
	 * frame data is loaded.
	 */
	@Override
	public void refresh() {
		IEditorInput input = editor.getEditorInput();
		if (isShowingTicks() && input instanceof IPerformanceEditorInput) {
			labelProvider.setTicksData((IPerformanceEditorInput) input);
		}
		refreshTreeViewerInUIThread();
	}

	/**
	 * Reacts to changes in heat colors, tick column and keyword highlight
	 * preferences and updates the scope outline accordingly.
	 */
	private void installTicksPropertyChangeListener() {
		ticksPropertyChangeListener = new IPropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent event) {
				String key = event.getProperty();
				// The preference keys must match the ones written by the preference pages; an
				// unmatched key is ignored.
				if ("com.ibm.etools.multicore.tuning.views.source.preferences.coldColor".equals(key) //$NON-NLS-1$
						|| "com.ibm.etools.multicore.tuning.views.source.preferences.hotColor".equals(key)) { //$NON-NLS-1$
					// The heat colors changed, so update our color scheme
					TicksColorRange range = TicksColorRangeFactory.forLexicalScope();
					labelProvider.setColorRange(range);
					refreshTreeViewerInUIThread();
				} else if ("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler".equals(key)) { //$NON-NLS-1$
					// Column and highlight updates touch widgets, so they are posted to the
					// display thread, since preference events may arrive on other threads.
					getControl().getDisplay().asyncExec(new Runnable() {
						@Override
						public void run() {
							updateColumnVisibility();
						}
					});
				} else if ("com.ibm.etools.multicore.tuning.views.source.preferences.scopeOutlineKeywordHighlight".equals(key)) { //$NON-NLS-1$
					getControl().getDisplay().asyncExec(new Runnable() {
						@Override
						public void run() {
							updateKeywordHighlight();
						}
					});
				}
			}
		};

		Activator.getDefault().getPreferenceStore().addPropertyChangeListener(ticksPropertyChangeListener);
	}

	/**
	 * Reacts to changes in CUI preferences that impact the scope outline.
	 */
	private void installKeywordPropertyChangeListener() {
		keywordPropertyChangeListener = new IPropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent event) {
				String prop = event.getProperty();
				// Every CUI preference change is forwarded; the label provider decides which keys
				// matter.
				labelProvider.updateKeywordHighlightingPreferences(prop);
			}
		};

		PreferenceConstants.getPreferenceStore().addPropertyChangeListener(keywordPropertyChangeListener);
	}

	private void updateColumnVisibility() {
		if (!isShowingTicks()) {
			// We don't show the ticks columns
			return;
		}
		boolean showTicksScopeOutline = false, showPercentScopeOutline = false;

		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// 0 shows ticks only, 1 percent only, 2 both. Any other stored value leaves the current
		// widths as they are.
		switch (store.getInt("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler")) { //$NON-NLS-1$
		case 0:
			showTicksScopeOutline = true;
			showPercentScopeOutline = false;
			break;
		case 1:
			showTicksScopeOutline = false;
			showPercentScopeOutline = true;
			break;
		case 2:
			showTicksScopeOutline = true;
			showPercentScopeOutline = true;
			break;
		default:
			// Other values leave the columns unchanged
			return;
		}

		updateColumnVisibility(showTicksScopeOutline, showPercentScopeOutline);
	}

	protected void updateKeywordHighlight() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		labelProvider.setKeywordHighlightEnabled(store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.scopeOutlineKeywordHighlight")); //$NON-NLS-1$
		treeViewer.refresh(true);
	}

	private void updateColumnVisibility(boolean showTicks, boolean showPercent) {
		if (!isShowingTicks()) {
			// We don't show the ticks columns
			return;
		}
		// The ticks and percent columns
		TreeColumn column = treeViewer.getTree().getColumn(2);
		// A hidden column keeps its slot at width 0 and is made non-resizable, so the user cannot
		// drag it open again.
		column.setWidth(showTicks ? DEFAULT_WIDTH_TICKS : 0);
		column.setResizable(showTicks);

		column = treeViewer.getTree().getColumn(3);
		column.setWidth(showPercent ? DEFAULT_WIDTH_PERCENT : 0);
		column.setResizable(showPercent);
	}

	/**
	 * Adds a listener to the editor's selection provider, so we can
	 * sync selection in the editor with selection in the scope tree.
	 */
	private void installEditorSelectionChangeListener() {
		editorSelectionChangeListener = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				syncEditorSelection();
			}};

		ISelectionProvider provider = editor.getSelectionProvider();
		// Post-selection events are used when available, so fast cursor movement gives fewer
		// outline updates; removal has to use the same branch.
		if (provider instanceof IPostSelectionProvider) {
			((IPostSelectionProvider) provider).addPostSelectionChangedListener(editorSelectionChangeListener);
		} else {
			provider.addSelectionChangedListener(editorSelectionChangeListener);
		}
	}

	/**
	 * Removes the listener on the editor's selection provider.
	 * The listener was installed in installEditorSelectionChangeListener().
	 */
	private void removeEditorSelectionChangeListener() {
		ISelectionProvider provider = editor.getSelectionProvider();
		if (provider instanceof IPostSelectionProvider) {
			((IPostSelectionProvider) provider).removePostSelectionChangedListener(editorSelectionChangeListener);
		} else {
			provider.removeSelectionChangedListener(editorSelectionChangeListener);
		}
	}

	/**
	 * Registers the editor reconciler callback, so we can track editor changes
	 */
	private void installEditorReconcilingListener() {
        // Only a PerformanceEditor sends reconcile events; for other editors the model is not
        // shifted after edits.
        if (editor instanceof PerformanceEditor) {
        	reconcileListener = new IReconcileListener() {
				@Override
				public void reconciled(int startLines, int lines, boolean added) {
					shiftModel(startLines, lines, added);
				}};
			((PerformanceEditor) editor).addReconcileListener(reconcileListener);
        }
	}

	/**
	 * Unregisters the editor reconciler callback.
	 * The listener was installed in installEditorReconcilingListener().
	 */
	private void removeEditorReconcilingListener() {
        if (editor instanceof PerformanceEditor) {
			((PerformanceEditor) editor).removeReconcileListener(reconcileListener);
        }
	}

	/**
	 * Is this page showing tick counts?
	 *
	 * @return <code>true</code> if the scope outline is currently showing tick
	 *         count data in columns.
	 */
	@Override
	public boolean isShowingTicks() {
		// Re-evaluated on each call, so the result follows the editor's current input.
		return editor.getEditorInput() instanceof IPerformanceEditorInput;
	}

    /**
     * Helper function to create actions
     */
    private void createActions() {
    	IActionBars actionBars = getSite().getActionBars();
    	IMenuManager menuManager = actionBars.getMenuManager();
		menuManager.add(new ToggleLinkingAction(this));
		menuManager.add(new ToggleKeywordHighlightAction(this));
		menuManager.add(new Separator());
		menuManager.add(new OpenPreferencePageAction());
        // Sort the displayed source outline
        IToolBarManager toolbarManager = actionBars.getToolBarManager();
        ToggleSortingAction sortAction = new ToggleSortingAction(
                treeViewer);
        toolbarManager.add(sortAction);
        // Applies the action's current sort state to the viewer right away instead of waiting for
        // a toggle.
        sortAction.updateSorting();
        Action collapseAll = new Action(
				Messages.NL_PerformanceExplorerView_collapseAll) {
			@Override
			public void run() {
				treeViewer.collapseAll();
			}
		};
		collapseAll.setImageDescriptor(
				Activator.getImageDescriptor("icons/elcl16/collapseall_tsk.gif")); //$NON-NLS-1$
		toolbarManager.add(collapseAll);

    }

	@SuppressWarnings("restriction")
	private void generateModel() {
        Job parseJob = new Job(Messages.NL_ScopeOutlinePage_job) {
            @Override
            public boolean belongsTo(Object family) {
                if (family == SCOPE_PARSE_JOB_FAMILY)
                    return true;
                return false;
            }
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                // 100 units in total; 20 are reported after the source text is read, and done()
                // closes the task on every path.
                monitor.beginTask(Messages.NL_ScopeOutlinePage_job, 100);

                char [] buffer = null;
                try {
                    final IEditorInput input = editor.getEditorInput();
                    // A CDT working copy is preferred, so unsaved editor contents are parsed;
                    // otherwise the document provider's text is used.
                    IWorkingCopy workingCopy = CUIPlugin.getDefault().getWorkingCopyManager().getWorkingCopy(input);
                    if (workingCopy != null)
                        buffer = workingCopy.getContents();
                    else {
                        IDocument document= editor.getDocumentProvider().getDocument(input);
                        buffer = document.get().toCharArray();
                    }
                    monitor.worked(20);
                    // A cancel here returns OK rather than CANCEL, which leaves the placeholder
                    // shown.
                    if (monitor.isCanceled()) {
                        return Status.OK_STATUS;
                    }

                    ParserLanguage parserLanguage = getParserLanguage();

                    // Build the model of the scope outline
                    CScopeModelBuilder.CLanguage builderLanguage;
                    // Anything that is not plain C, including the CPP default, is built as C++.
                    if(parserLanguage == ParserLanguage.C) {
                    	builderLanguage = CScopeModelBuilder.CLanguage.C;
                    } else {
                    	builderLanguage = CScopeModelBuilder.CLanguage.CPP;
                    }
                    CScopeModelBuilder modelBuilder = new CScopeOutlineModelBuilder(
                    		buffer, builderLanguage);
                    final IFileScope fileScope = modelBuilder.buildScopeModel();

                    final Control control = getControl();
                    // The page may be disposed while parsing, so disposal is checked before and
                    // again inside syncExec. rootScope and the viewer input are set together on
                    // the UI thread.
                    if (!control.isDisposed()) {
                        control.getDisplay().syncExec(new Runnable() {
                            @Override
                            public void run() {
                                if (!control.isDisposed()) {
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
        // Runs as a system job, so the progress UI does not show it.
        parseJob.setSystem(true);
        parseJob.setPriority(Job.SHORT);
        parseJob.schedule();
	}

	/**
	 * A reconcile notification has come in, so incrementally handle
	 * changes in the file.
	 *
	 * @param startLine Line at which this edit starts.
	 * @param lines Currently, this is the delta between old to new number of lines.
	 * @param added <code>true</code> if the changes added lines,
	 * 				<code>false</code> if the changes removed lines.
	 */
	private void shiftModel(int startLine, int lines, boolean added) {
		// Edits made before the first model arrives are dropped; the parsed model already reflects
		// that text.
		if (rootScope != null) {
			rootScope.shift(startLine, lines, added);
		}
	}

    /**
     * Returns the root scope for the current model, used to locate scopes
     * based on file positions.
     *
     * @return <code>IFileScope</code> the root scope
     */
	public IFileScope getModel() {
	    return rootScope;
    }

	/**
	 * Calculate the parser language
	 *
	 * @return the parser language for the resource being indexed, not <code>null</code>.
	 */
	@SuppressWarnings("restriction")
	private ParserLanguage getParserLanguage() {
		// A content type comes from the workspace file, or from the storage path's last segment.
		// With no content type, C++ is assumed.
		IEditorInput input = editor.getEditorInput();
		IContentType contentType = null;
		if (input instanceof IFileEditorInput) {
			IFileEditorInput fileEditorInput = (IFileEditorInput) input;
			IFile file = fileEditorInput.getFile();
			contentType = CCorePlugin.getContentType(file.getProject(),
					file.getName());
		} else if (input instanceof IStorageEditorInput) {
			IStorageEditorInput storageEditorInput = (IStorageEditorInput) input;
			try {
				IPath path = storageEditorInput.getStorage().getFullPath();
				if (path != null) {
					contentType = CCorePlugin.getContentType(path
							.lastSegment());
				}
			} catch (CoreException e) {
				// A storage failure is logged and C++ is used as the fallback.
				Activator.logError(e.getMessage(), e);
			}
		}
		if (contentType == null) {
			return ParserLanguage.CPP;
		}
		String id = contentType.getId();
		if (CCorePlugin.CONTENT_TYPE_CHEADER.equals(id)
				|| CCorePlugin.CONTENT_TYPE_CSOURCE.equals(id)) {
			return ParserLanguage.C;
		}
		return ParserLanguage.CPP;
	}

	/**
	 * Synchronize changes in the selection in the editor with the selection
	 * in the scope tree.
	 */
	protected void syncEditorSelection() {
		if (!ToggleLinkingAction.isLinkingEnabled()
				|| rootScope == null) {
			return;
		}

		// Compute the scope corresponding to the selection in the editor.
		// Update the tree to highlight that scope.

		// Get the editor's selection, use the current line counting
		// from the 1st line as 1.
		ITextSelection textSelection = (ITextSelection) editor.getSelectionProvider()
				.getSelection();
		// Editor lines start at 0, scope positions at 1; the first editor line is scope line 1.
		int line = textSelection.getStartLine() + 1;

		final IScopeElement scope = rootScope.getScopeAtLine(line);
		getControl().getDisplay().asyncExec(new Runnable() {
			@Override
			public void run() {
				// Disable the tree's selection change listener before setting the selection
				treeViewer.removeSelectionChangedListener(treeSelectionChangeListener);
				treeViewer.setSelection(new StructuredSelection(scope), true);

				// Re-enable the listener
				treeViewer.addSelectionChangedListener(treeSelectionChangeListener);
			}});
	}

	/**
	 * Handles synchronizing changes in the selection in the scope tree with the selection
	 * in the editor. Selecting an element that encompasses a block will select the block
	 * in the editor.
	 *
	 * @param selection The selection that changed in the tree.
	 */
	private void syncTreeSelection(ISelection selection) {
		if (!ToggleLinkingAction.isLinkingEnabled()
				|| rootScope == null ||
				!(selection instanceof IStructuredSelection)) {
			return;
		}
		try {
			// Handle only the first selected element
			Object selected = ((IStructuredSelection) selection).getFirstElement();
			if (selected instanceof IScopeElement) {
				IScopeElement scope = (IScopeElement) selected;
				if (scope != null) {

					// Go from line numbers counted as starting from 1, to a doc
					// counted as starting from 0
					IScopePosition pos = scope.getPosition();
					IDocument document = editor.getDocumentProvider().getDocument(editor.getEditorInput());
					// Scope lines start at 1 and document lines at 0. For a scope on lines 3 to 5,
					// the selection runs from the start of document line 2 to the end of document
					// line 4.
					IRegion region = document.getLineInformation(pos.getStartLine() - 1);
					int offset = region.getOffset();
					region = document.getLineInformation(pos.getEndLine() - 1);
					int length = region.getOffset() + region.getLength() - offset;

					// Selection in the outline causes selection in the editor
					editor.selectAndReveal(offset, length);
				}
			}

		} catch (BadLocationException e) {
    		// A scope position outside the current document is logged and the editor selection is
    		// left unchanged.
    		Activator.logError(e.getMessage(), e);
		}
	}

	/**
	 * Get the editor for which this page shows the scope outline.
	 * @return the non-null editor.
	 */
	@Override
	public ITextEditor getEditor() {
		return editor;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.IPage#getControl()
	 */
	@Override
	public Control getControl() {
		return composite;
	}

	/**
	 * Exposed for collaborators in this package; this is the same viewer that getSelection and
	 * setSelection delegate to.
	 */
	protected TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.Page#setFocus()
	 */
	public void setFocus() {
		treeViewer.getControl().setFocus();
	}

	/**
	 * Adds a listener for selection changes in this selection provider.
	 * Has no effect if an identical listener is already registered.
	 *
	 * @param listener a selection changed listener
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		treeViewer.addSelectionChangedListener(listener);
	}

	/**
	 * Returns the current selection for this provider.
	 *
	 * @return the current selection
	 */
	public ISelection getSelection() {
		return treeViewer.getSelection();
	}

	/**
	 * Removes the given selection change listener from this selection provider.
	 * Has no effect if an identical listener is not registered.
	 *
	 * @param listener a selection changed listener
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		treeViewer.removeSelectionChangedListener(listener);
	}

	/**
	 * Sets the current selection for this selection provider.
	 *
	 * @param selection the new selection
	 */
	public void setSelection(ISelection selection) {
		treeViewer.setSelection(selection);
	}
}
