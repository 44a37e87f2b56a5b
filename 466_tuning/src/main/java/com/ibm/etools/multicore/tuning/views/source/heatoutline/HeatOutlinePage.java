/*
 * Shows an outline tree beside a text editor and, when linking is on, keeps the two selections in
 * step: a caret move in the editor selects the element the root reports for that line, and a tree
 * selection highlights that element's whole line range in the editor. Subclasses supply the label
 * provider, root element and sort comparator. createControl builds the viewer, columns, listeners
 * and actions in that order and must run before any other method that touches the tree. When the
 * editor input is an IPerformanceEditorInput, heat, ticks and percent columns are added, and their
 * colours and visibility follow the plugin preference store until dispose.
 */
package com.ibm.etools.multicore.tuning.views.source.heatoutline;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.preferences.OpenPreferencePageAction;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRange;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRangeFactory;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.texteditor.ITextEditor;

public abstract class HeatOutlinePage extends Page implements IHeatOutlinePage {
	public final static int DEFAULT_WIDTH_SCOPE = 170;
	/**
	 * The ticks and percent widths are also the widths restored when updateColumnVisibility shows
	 * those columns again; a hidden column gets width 0.
	 */
	public final static int DEFAULT_WIDTH_HEAT = 10;
	public final static int DEFAULT_WIDTH_TICKS = 50;
	public final static int DEFAULT_WIDTH_PERCENT = 50;

	/**
	 * Never null, as the constructor asserts; the page reads its selection provider, document
	 * provider and current input on each sync.
	 */
	protected final ITextEditor editor;

	protected Composite composite;
	protected TreeViewer treeViewer;
	protected HeatOutlineLabelProvider labelProvider;

	/**
	 * These listeners are kept in fields so the same instances can be removed: the editor and
	 * preference listeners in dispose, and the tree listener around each programmatic selection in
	 * syncEditorSelection.
	 */
	private ISelectionChangedListener editorSelectionChangeListener;
	private ISelectionChangedListener treeSelectionChangeListener;
	private IPropertyChangeListener ticksPropertyChangeListener;

	/**
	 * Called once in createControl; the returned provider labels the tree and every column.
	 */
	protected abstract HeatOutlineLabelProvider getLabelProvider();

	protected abstract ViewerComparator getViewerComparator();

	/**
	 * May return null, in which case syncEditorSelection does nothing.
	 */
	protected abstract Object getRootElement();

	public HeatOutlinePage(ITextEditor editor) {
		Assert.isNotNull(editor);
		this.editor = editor;
	}

	/**
	 * This is recomputed from the current editor input on every call, so every ticks-related
	 * branch follows the input the editor has at that moment.
	 */
	@Override
	public boolean isShowingTicks() {
		return editor.getEditorInput() instanceof IPerformanceEditorInput;
	}

	/**
	 * Actions returned here go into the view menu between the linking toggle and the separator;
	 * createActions also accepts null.
	 */
	protected List<Action> getAdditionalToggleActions() {
		return Collections.emptyList();
	}

	@Override
	public void createControl(Composite parent) {

		composite = new Composite(parent, SWT.NONE);
		TreeColumnLayout layout = new TreeColumnLayout();
		composite.setLayout(layout);

		treeViewer = new TreeViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);

		labelProvider = getLabelProvider();
		treeViewer.setLabelProvider(labelProvider);
		// The ticks data is set before the input so that the first labelling pass already has it.
		if (isShowingTicks()) {
			labelProvider.setTicksData((IPerformanceEditorInput)editor.getEditorInput());
		}

		treeViewer.setContentProvider(new HeatOutlineContentProvider());
		treeViewer.setInput(HeatOutlineContentProvider.PENDING_ROOT);

		// Columns must be created in the order of the COLUMN_ indices (0 to 3), because
		// updateColumnVisibility looks the ticks and percent columns up by position. The scope
		// column takes the remaining width (weight 100), and heat is fixed at 10 pixels.
		if (isShowingTicks()) {
			treeViewer.getTree().setHeaderVisible(true);

			TreeViewerColumn col0 = createColumn(0, Messages.NL_ScopeOutlinePage_scope);
			col0.getColumn().setResizable(false);
			layout.setColumnData(col0.getColumn(), new ColumnWeightData(100, false));
			TreeViewerColumn col1 = createColumn(1, Messages.NL_ScopeOutlinePage_heat);
			col1.getColumn().setResizable(false);
			layout.setColumnData(col1.getColumn(), new ColumnPixelData(DEFAULT_WIDTH_HEAT, false));
			TreeViewerColumn col2 = createColumn(2, Messages.NL_ScopeOutlinePage_ticks);
			layout.setColumnData(col2.getColumn(), new ColumnPixelData(DEFAULT_WIDTH_TICKS, true));
			col2.getColumn().setAlignment(SWT.RIGHT);
			TreeViewerColumn col3 = createColumn(3, Messages.NL_ScopeOutlinePage_percent);
			layout.setColumnData(col3.getColumn(), new ColumnPixelData(DEFAULT_WIDTH_PERCENT, true));
			col3.getColumn().setAlignment(SWT.RIGHT);
		}

		// Tree-to-editor direction of the link; the editor-to-tree direction is installed just
		// below.
		treeSelectionChangeListener = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				syncTreeSelection(event.getSelection());
			}
		};
		treeViewer.addSelectionChangedListener(treeSelectionChangeListener);

		// These steps need treeViewer and the page site, which are already in place here. The last
		// step applies the stored column mode to the columns just created.
		installEditorSelectionChangeListener();
		installTicksPropertyChangeListener();
		createActions();
		updateColumnVisibility();
	}

	/**
	 * Appends a column to the tree and has it rendered by the shared labelProvider, which
	 * therefore must be set before this is called.
	 */
	protected TreeViewerColumn createColumn(int index, String text) {
		TreeViewerColumn treeViewerColumn = new TreeViewerColumn(treeViewer, SWT.NONE);
		treeViewerColumn.setLabelProvider(labelProvider);
		TreeColumn col = treeViewerColumn.getColumn();
		col.setText(text);

		return treeViewerColumn;
	}

	@Override
	public void dispose() {
		// The try/finally makes super.dispose run even if removing a listener throws.
		try {
			removeEditorSelectionChangeListener();
			Activator.getDefault().getPreferenceStore().removePropertyChangeListener(ticksPropertyChangeListener);
		} finally {
			super.dispose();
		}
	}

	private void installEditorSelectionChangeListener() {
		editorSelectionChangeListener = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				syncEditorSelection();
			}
		};

		final ISelectionProvider provider = editor.getSelectionProvider();
		// JFace post-selection events are delayed during keyboard navigation, so the tree does not
		// chase every caret step when the provider offers them.
		if (provider instanceof IPostSelectionProvider) {
			((IPostSelectionProvider)provider).addPostSelectionChangedListener(editorSelectionChangeListener);
		} else {
			provider.addSelectionChangedListener(editorSelectionChangeListener);
		}
	}

	@Override
	public Font getTreeFont() {
		return treeViewer.getTree().getFont();
	}

	private void installTicksPropertyChangeListener() {
		// Either colour key rebuilds the colour range and repaints, and the ruler key re-reads the
		// column mode; any other key is ignored. Both reactions run through asyncExec, which puts
		// the widget work on the display thread whatever thread fires the event.
		ticksPropertyChangeListener = new IPropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent event) {
				String key = event.getProperty();
				if ("com.ibm.etools.multicore.tuning.views.source.preferences.coldColor".equals(key)
					|| "com.ibm.etools.multicore.tuning.views.source.preferences.hotColor".equals(key)) {
					TicksColorRange range = TicksColorRangeFactory.forLexicalScope();
					labelProvider.setColorRange(range);
					refreshTreeViewerInUIThread();
				} else if ("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler".equals(key)) {
					getControl().getDisplay().asyncExec(new Runnable() {
						@Override
						public void run() {
							updateColumnVisibility();
						}
					});
				}
			}
		};
		Activator.getDefault().getPreferenceStore().addPropertyChangeListener(ticksPropertyChangeListener);
	}

	/**
	 * The refresh is queued with asyncExec, so it runs after the current event finishes rather
	 * than inside this call.
	 */
	private void refreshTreeViewerInUIThread() {
		treeViewer.getControl().getDisplay().asyncExec(new Runnable() {
			@Override
			public void run() {
				treeViewer.refresh();
			}
		});
	}

	@Override
	public void refresh() {
		// The ticks data is re-read from the current input before the repaint, so labels reflect a
		// replaced performance input.
		IEditorInput input = editor.getEditorInput();
		if (isShowingTicks() && input instanceof IPerformanceEditorInput) {
			labelProvider.setTicksData((IPerformanceEditorInput) input);
		}
		refreshTreeViewerInUIThread();
	}

	/**
	 * Maps the showTicksVerticalRuler preference to column widths: 0 shows ticks only, 1 shows
	 * percent only and 2 shows both. Any other value leaves the columns as they are. For example,
	 * 1 gives ticks a width of 0 (not resizable) and percent a width of 50 (resizable).
	 */
	private void updateColumnVisibility() {
		if (!isShowingTicks()) {
			return;
		}

		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		int value = store.getInt("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler");
		switch (value) {
		case 0:
			updateColumnVisibility(true, false);
			break;
		case 1:
			updateColumnVisibility(false, true);
			break;
		case 2:
			updateColumnVisibility(true, true);
			break;
		default:
			break;
		}
	}

	private void updateColumnVisibility(boolean showTicks, boolean showPercent) {
		// Without ticks only the scope column exists, and SWT's getColumn(2) would throw for an
		// out-of-range index.
		if (!isShowingTicks()) {
			return;
		}
		TreeColumn column = treeViewer.getTree().getColumn(COLUMN_TICKS);
		column.setWidth(showTicks ? DEFAULT_WIDTH_TICKS : 0);
		column.setResizable(showTicks);

		column = treeViewer.getTree().getColumn(COLUMN_PERCENT);
		column.setWidth(showPercent ? DEFAULT_WIDTH_PERCENT : 0);
		column.setResizable(showPercent);
	}

	private void removeEditorSelectionChangeListener() {
		// This mirrors the install branch, so the listener is removed from the same kind of
		// registration it was added to.
		ISelectionProvider provider = editor.getSelectionProvider();
		if (provider instanceof IPostSelectionProvider) {
			((IPostSelectionProvider)provider).removePostSelectionChangedListener(editorSelectionChangeListener);
		} else {
			provider.removeSelectionChangedListener(editorSelectionChangeListener);
		}
	}

	protected void syncEditorSelection() {
		if (ToggleLinkingAction.isLinkingEnabled()) {
			ITextSelection textSelection = (ITextSelection) editor.getSelectionProvider().getSelection();
			int line = textSelection.getStartLine() + 1;
			Object root = getRootElement();
			if (root == null) {
				return;
			}
			IHeatOutlineElement<?> heatElement = HeatOutlineContentProvider.adapt(root);
			final Object scope = heatElement.getElementAtLine(line);
			if (scope != null) {
				// The listener is detached while the tree is selected in code, so the resulting
				// tree event does not run syncTreeSelection and push the selection back into the
				// editor.
				getControl().getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						treeViewer.removeSelectionChangedListener(treeSelectionChangeListener);
						treeViewer.setSelection(new StructuredSelection(scope), true);
						treeViewer.addSelectionChangedListener(treeSelectionChangeListener);
					}
				});
			}
		}
	}

	private void syncTreeSelection(ISelection selection) {
		if (ToggleLinkingAction.isLinkingEnabled() && selection instanceof IStructuredSelection) {
			try {
				Object selected = ((IStructuredSelection)selection).getFirstElement();
				if (selected != null) {
					IHeatOutlineElement<?> scope = HeatOutlineContentProvider.adapt(selected);
					if (scope != null) {
						IDocument document = editor.getDocumentProvider().getDocument(editor.getEditorInput());
						IRegion region = document.getLineInformation(scope.getStartLine() - 1);
						int offset = region.getOffset();
						region = document.getLineInformation(scope.getEndLine() - 1);
						int length = (region.getOffset() + region.getLength()) - offset;
						editor.selectAndReveal(offset, length);
					}
				}
			} catch (BadLocationException e) {
				Activator.logError(e.getMessage(), e);
			}
		}
	}

	private void createActions() {
		// The menu order is: linking toggle, subclass toggles, separator, preferences. The toolbar
		// holds sort and collapse-all. getSite needs the page to have been initialised by its page
		// book.
		IActionBars actionBars = getSite().getActionBars();
		IMenuManager menuManager = actionBars.getMenuManager();
		menuManager.add(new ToggleLinkingAction(this));

		List<Action> toggleActions = getAdditionalToggleActions();
		if (toggleActions != null) {
			for (Action action : toggleActions) {
				menuManager.add(action);
			}
		}

		menuManager.add(new Separator());
		menuManager.add(new OpenPreferencePageAction());

		IToolBarManager toolbarManager = actionBars.getToolBarManager();
		ToggleSortingAction sortAction =  new ToggleSortingAction(treeViewer, getViewerComparator());
		toolbarManager.add(sortAction);
		// The sort action's constructor only sets its checked state, so this call is what applies
		// the stored sorting choice to the viewer.
		sortAction.updateSorting(); // should set sorting on or off

		Action collapseAll = new Action(Messages.NL_PerformanceExplorerView_collapseAll) {
			@Override
			public void run() {
				treeViewer.collapseAll();
			}
		};
		collapseAll.setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/collapseall_tsk.gif"));
		toolbarManager.add(collapseAll);
	}

	@Override
	public ITextEditor getEditor() {
		return editor;
	}

	/**
	 * Null until createControl has run.
	 */
	@Override
	public Control getControl() {
		return composite;
	}

	protected TreeViewer getTreeViewer() {
		return treeViewer;
	}

	@Override
	public void setFocus() {
		treeViewer.getControl().setFocus();
	}

	/**
	 * The selection-provider methods delegate to the tree, so consumers of the outline see the
	 * tree's selection.
	 */
	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		treeViewer.addSelectionChangedListener(listener);
	}

	@Override
	public ISelection getSelection() {
		return treeViewer.getSelection();
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		treeViewer.removeSelectionChangedListener(listener);
	}

	@Override
	public void setSelection(ISelection selection) {
		treeViewer.setSelection(selection);
	}
}
