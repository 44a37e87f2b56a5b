/*
 * Shows a C/C++ source file read-only, with profiling tick data laid over it. Eclipse calls
 * createSourceViewer from inside super.createPartControl, which builds the toolbar, an optional
 * message bar, the source viewer and an optional ticks overview ruler; createPartControl then adds
 * listeners, the go-to-line action and inlining annotations. Picking a scope in the toolbar
 * breadcrumb stores a scope and base timing model in the input's shared SourceFileTicksData, then
 * redraws the rulers, the summary label and the outline page. The summary label sums ticks over
 * the selected lines and divides by the base model's self time. Tuning model events for this
 * editor's data context either close the editor or refresh its tooltip.
 */
package com.ibm.etools.multicore.tuning.views.source.editor;

import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.bars.IPerformanceEditorMessage;
import com.ibm.etools.multicore.tuning.model.ui.IPerformancePart;
import com.ibm.etools.multicore.tuning.views.bars.PerformanceEditorMessageBar;
import com.ibm.etools.multicore.tuning.views.breadcrumb.ext.SourceLinesBreadcrumb;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyGroupNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyNode;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.preferences.OpenPreferencePageAction;
import com.ibm.etools.multicore.tuning.views.scopeoutline.IScopeOutlinePage;
import com.ibm.etools.multicore.tuning.views.scopeoutline.ScopeOutlinePage;
import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;
import com.ibm.etools.multicore.tuning.views.source.editor.rulers.LineNumberRulerColumn;
import com.ibm.etools.multicore.tuning.views.source.editor.rulers.TicksOverviewRuler;
import com.ibm.etools.multicore.tuning.views.source.editor.rulers.TicksOverviewRulerLayout;
import com.ibm.etools.multicore.tuning.views.source.inlining.InliningInstaller;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.InliningAnnotationModel;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.views.util.DecimalFormatter;
import com.ibm.etools.multicore.tuning.views.util.HotnessActions;
import com.ibm.etools.multicore.tuning.views.util.IHotnessHost;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRange;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRangeFactory;
import com.ibm.etools.multicore.tuning.views.util.TicksDataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.IVerticalRulerColumn;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.ITextEditorActionDefinitionIds;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Listens to the tuning model so it can react to session and activity changes, and serves as a
 * performance part that exposes its data context id.
 */
public class PerformanceEditor extends TextEditor implements ITuningModelChangeListener, IPerformancePart {

	/** The editor identifier. */
	public static final String EDITOR_ID = "com.ibm.etools.multicore.tuning.views.source.PerformanceEditor"; //$NON-NLS-1$

	/**
	 * The id for the context menu of the ticks overview ruler.
	 */
	public static final String TICKS_OVERVIEW_RULER_CONTEXT_MENU_ID = "com.ibm.etools.multicore.tuning.views.source.PerformanceEditor.TicksOverviewRulerContenxtMenuID"; //$NON-NLS-1$

	/**
	 * Registered only when the ticks overview ruler is created; it stays null otherwise, and
	 * dispose unregisters it.
	 */
	private IPropertyChangeListener colorChangeListener = null;

	/**
	 * Created by createToolBar during createSourceViewer, so it exists before createPartControl
	 * adds its listeners.
	 */
	private SourceEditorToolBar toolbar;
	/**
	 * Assigned in createSourceViewer; createPartControl and the summary code rely on it once
	 * super.createPartControl has returned.
	 */
	private PerformanceSourceViewer sourceViewer;
	/**
	 * Kept in a field so dispose can remove it from the viewer's selection provider.
	 */
	private ISelectionChangedListener selectionChangedListener = null;
	private MouseListener mouseListener = null;
	/**
	 * Returned by InliningInstaller; the reveal-range callback checks it for null before use.
	 */
	private InliningAnnotationModel inliningAnnotationModel = null;
	/**
	 * Notified by reconciled(); the ListenerList ignores duplicate registrations.
	 */
	private ListenerList reconcileListeners = new ListenerList();
	/**
	 * Created lazily by getScopeOutlinePage and refreshed whenever the breadcrumb scope changes.
	 */
	private IScopeOutlinePage scopeOutlinePage;
	/**
	 * Stays null when the ticks overview ruler preference was off at creation time; callers check
	 * for null.
	 */
	private TicksOverviewRuler ticksRuler;

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void createPartControl(Composite parent) {
		// The superclass calls createSourceViewer from here, so sourceViewer and toolbar are set
		// only after this call returns.
		super.createPartControl(parent);

		{
			this.selectionChangedListener = new ISelectionChangedListener() {
				// Keyboard and programmatic selection changes reach this listener and keep the
				// summary label current.
				public void selectionChanged(SelectionChangedEvent arg0) {
					updateSummaryLine();
				}
			};
			sourceViewer.getSelectionProvider().addSelectionChangedListener(selectionChangedListener);
		}

		{
			//to collect mouse click selections, which are not gathered by the selection change listener above.
			this.mouseListener = new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					// Only left-button releases recompute the summary; other buttons leave the
					// label unchanged.
					if (e.button == 1) {//left button
						updateSummaryLine();
					}
				}
			};
			sourceViewer.getTextWidget().addMouseListener(mouseListener);
		}

		{
			final IDocument document = getDocumentProvider().getDocument(getEditorInput());
			// The go-to-line action receives the document's line count, so it knows the valid line
			// range of this read-only document.
			final GoToLineAction gotoLineAction = new GoToLineAction(this, document.getNumberOfLines());
			gotoLineAction.setActionDefinitionId(ITextEditorActionDefinitionIds.LINE_GOTO);
			// replace the default goto line action with this editor's own
			setAction("GotoLine", null); //$NON-NLS-1$
			setAction("GotoLine", gotoLineAction); //$NON-NLS-1$
		}

		{
			//listen to profile session changes for eager close of the editor when corresponding session is closed.
			TuningManager.instance().addTuningModelChangeListener(this);
		}

		// Needs sourceViewer, and ticksRuler when one exists, so it must run after the viewer has
		// been created.
		installInliningSupport();
		// Sets the summary label for the initial caret position before the user selects anything.
		updateSummaryLine();

		ContextHelp.setHelp(sourceViewer.getTextWidget(), ContextHelp.SOURCE_VIEWER);
	}

	/**
	 * Creates no undo/redo actions.
	 *
	 * @see org.eclipse.ui.editors.text.TextEditor#createUndoRedoActions()
	 */
	@Override
	protected void createUndoRedoActions() {}

	/**
	 * Updates the summary line of the toolbar.
	 */
	private void updateSummaryLine() {

		// x is the selection's start offset and y its length in characters; a bare caret has
		// length zero.
		final Point range = sourceViewer.getSelectedRange();
		final IDocument document = sourceViewer.getDocument();

		int numberOfLines = 0;	
		int startingLine = 0;
		try {
			// Counts every line the range touches, so a selection ending partway into a line still
			// counts that line; a bare caret counts as one line.
			numberOfLines = document.getNumberOfLines(range.x, range.y);
			startingLine = document.getLineOfOffset(range.x) + 1;
		} catch (BadLocationException e) {
			// If the first call throws, both values stay 0, no lines are summed and the label is
			// cleared below.
			Activator.logError(e.getMessage(), e);
		}

		// Reads the display format from the preference store; only the value 2 changes the output,
		// as the branch below shows.
		int toolTipDataFormat = Activator.getDefault().getPreferenceStore().getInt("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler"); //$NON-NLS-1$
		
		int ticks = resolveSelectionTotal(startingLine, numberOfLines);

		// A selection with no ticks gets no summary text, since a null label takes the else
		// branch.
		if(ticks > 0){
			String tooltipText = NLS.bind(Messages.NL_PerformanceEditor_LINES, numberOfLines);
			// Picks the singular message for a one-line selection and the plural message
			// otherwise.
			if(numberOfLines == 1){
				tooltipText = NLS.bind(Messages.NL_PerformanceEditor_LINE, numberOfLines);
			}
			
			// getTotalPercent returns a ratio rather than a percentage, e.g. 50 ticks against a
			// self time of 200 gives 0.25, which the formatter then renders.
			String percentage = DecimalFormatter.formatPercentageString(getTotalPercent(ticks));
			
			// 2: show ticks together with percentages
			if(2 == toolTipDataFormat) {
				percentage = DecimalFormatter.formatTicksPercentString(ticks, getTotalPercent(ticks));
			}

			tooltipText += NLS.bind(Messages.NL_PerformanceEditor_summaryLine, percentage);
			toolbar.updateSummaryLabel(tooltipText);
		} else {
			toolbar.updateSummaryLabel(null);
		}

		// The label text can change length, so the toolbar is refreshed and laid out again to fit
		// it.
		toolbar.refresh();
		toolbar.layout();
	}

	/**
	 * Returns the sum of ticks/samples that intersect the lines in the selected range.
	 * 
	 * @param startingLine the starting line index.
	 * @param linesCount the number of lines.
	 * @return the sum of ticks/samples.
	 */
	private int resolveSelectionTotal(int startingLine, int linesCount){
		int ticks = 0;
		
		// The line provider comes from the same SourceFileTicksData that breadcrumb scope changes
		// update, so the sum follows the current scope.
		IRulerLineProvider lineProvider = getSourceFileTicksData().getRulerLineProvider();
		for (int i = 0; i < linesCount; i++) {
			ticks += lineProvider.getTicksForLine(startingLine + i);
		}
		
		return ticks;
	}
	
	/**
	 * Returns the percentage of selected ticks.
	 * 
	 * @param ticks number of ticks/samples in the selection.
	 * 
	 * @return the percentage of selected ticks.
	 */
	private double getTotalPercent(int ticks){
		double result = 0.0;
		
		// The base timing model is null when no valid scope filter is set, and the ratio then
		// stays 0.0.
		ITimingModel baseTimingModel = getEditorInput().getTicksData().getBaseTimingModel();
		if(baseTimingModel != null){
			// Casting to float makes the division floating-point instead of integer, so 50 / 200
			// gives 0.25 rather than 0.
			result = (float)ticks / baseTimingModel.getTimeSelf();
		}		
		return result;
	}



	@Override
	protected void initializeEditor() {
		super.initializeEditor();
		// The configuration receives this editor so that viewer features can call back into it.
		setSourceViewerConfiguration(new PerformanceSourceViewerConfiguration(this));	
		// Uses the CDT UI document provider, so C/C++ documents are loaded the way the CDT editors
		// load them.
		setDocumentProvider(CUIPlugin.getDefault().getDocumentProvider());
	}

	/**
	 * Notifies listeners that this editor has finished processing a reconcile.
	 *
	 * @param startLine the first line affected
	 * @param lines the number of lines affected
	 * @param added <code>true</code> if the lines were added
	 */
	public void reconciled(int startLine, int lines, boolean added) {
		// getListeners returns an array snapshot, so listeners added or removed during
		// notification do not affect this pass.
		Object[] listeners= reconcileListeners.getListeners();
		for (int i= 0, length= listeners.length; i < length; i++) {
			((IReconcileListener)listeners[i]).reconciled(startLine, lines, added);
		}
	}

	/**
	 * Adds the given reconcile listener to this editor.
	 *
	 * @param listener the reconciler listener to be added
	 */
	public void addReconcileListener(IReconcileListener listener) {
		reconcileListeners.add(listener);
	}

	/**
	 * Removes the given reconcile listener from this editor.
	 *
	 * @param listener the reconciler listener to be removed
	 */
	public void removeReconcileListener(IReconcileListener listener) {
		reconcileListeners.remove(listener);
	}

	@Override
	protected boolean isLineNumberRulerVisible() {
		return super.isLineNumberRulerVisible();
	}

	@Override
	protected IVerticalRulerColumn createLineNumberRulerColumn() {
		// Line-number column built from the editor input, so the input must already be set when
		// the superclass asks for it.
		LineNumberRulerColumn column = new LineNumberRulerColumn();
		column.setInput(getEditorInput());
		return column;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean isSaveOnCloseNeeded() {
		// The editor is read-only, so closing it never prompts the user to save.
		return false;
	}

	@Override
	public boolean isDirty() {
		// A read-only editor never reports unsaved changes.
		return false;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	protected ISourceViewer createSourceViewer(Composite parent, IVerticalRuler ruler, int styles) {
		// Called from super.createPartControl; init has already checked that the input has the
		// performance input type.
		final IPerformanceEditorInput input = getEditorInput();

		Composite rootContainer = new Composite(parent, SWT.NONE);
		// A single-column grid with no margins stacks the toolbar, the optional message bar and
		// the viewer area vertically.
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.horizontalSpacing = 0;
		gl.verticalSpacing = 0;
		rootContainer.setLayout(gl);
		rootContainer.setLayoutData(new GridData(GridData.FILL_BOTH));

		createToolBar(rootContainer);

		List<IPerformanceEditorMessage> messages = input.getMessages();
		// The message bar is added only when the input has messages; otherwise the viewer area
		// sits directly under the toolbar.
		if(messages.size() > 0){
			createMessageBar(rootContainer, messages);
		}

		Composite gui = new Composite(rootContainer, SWT.NONE);
		// Two columns: the source viewer takes the remaining width and the ticks overview ruler,
		// when present, sits at the right.
		gl = new GridLayout(2, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.horizontalSpacing = 0;
		gl.verticalSpacing = 0;
		gui.setLayout(gl);
		gui.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite sourceViewerComposite = new Composite(gui, SWT.NONE);
		sourceViewerComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		FillLayout fl = new FillLayout(SWT.VERTICAL);
		fl.marginHeight = 0;
		fl.marginWidth = 0;
		fl.spacing = 0;
		sourceViewerComposite.setLayout(fl);

		// The viewer gets the standard vertical and overview rulers; the ticks ruler is a separate
		// control beside it.
		sourceViewer = new PerformanceSourceViewer(sourceViewerComposite, ruler, getOverviewRuler(), isOverviewRulerVisible(), styles);
		// ensure decoration support has been created and configured.
		getSourceViewerDecorationSupport(sourceViewer);

		// The preference is read only here, so turning it on or off later does not add or remove
		// the ruler in an editor that is already open.
		if (isTicksOverviewRulerVisible()) {
			IPreferenceStore preferenceStore = Activator.getDefault().getPreferenceStore();
			TicksColorRange colorRange = TicksColorRangeFactory.forLine();
			// The width of 12 matches the widthHint given to the composite that holds the ruler.
			ticksRuler = new TicksOverviewRuler(input, 12, colorRange);
			
			colorChangeListener = new IPropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					String property = event.getProperty();
					// Only changes to the hot or cold color rebuild the color range and repaint
					// the ruler.
					if ("com.ibm.etools.multicore.tuning.views.source.preferences.coldColor".equals(property) //$NON-NLS-1$
							|| "com.ibm.etools.multicore.tuning.views.source.preferences.hotColor".equals(property)) { //$NON-NLS-1$
						TicksColorRange range = TicksColorRangeFactory.forLine();
						ticksRuler.setColorRange(range);
						ticksRuler.redraw();
					}

					// Runs for every preference change, so a change to the summary display format
					// updates the label right away.
					updateSummaryLine();
				}
			};

			// Kept in colorChangeListener so dispose can unregister it from the preference store.
			preferenceStore.addPropertyChangeListener(colorChangeListener);

			Composite ticksOverviewComposite = new Composite(gui, SWT.NONE);
			// The custom layout ties the ruler's geometry to the source viewer so the two stay
			// aligned.
			TicksOverviewRulerLayout layout = new TicksOverviewRulerLayout(ticksRuler, sourceViewer);
			ticksOverviewComposite.setLayout(layout);
			
			// Aligned right with fixed width and no horizontal grab, while filling the full height
			// next to the viewer.
			GridData gd = new GridData(SWT.END, SWT.FILL, false, true);
			gd.widthHint = 12;
			ticksOverviewComposite.setLayoutData(gd);

			ticksRuler.createControl(ticksOverviewComposite, sourceViewer);
			createTicksOverviewRulerContextMenu(ticksRuler.getControl());
		}

		return sourceViewer;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// The superclass stores the input first; the type check after it lets getEditorInput cast
		// without a further check.
		super.init(site, input);

		if (!(input instanceof IPerformanceEditorInput)) {
			IStatus status = new Status(IStatus.ERROR,
										"com.ibm.etools.multicore.tuning.views", //$NON-NLS-1$
										Messages.NL_PerformanceEditor_WrongInput);
			// Rejects other input types, so the editor never opens with them.
			throw new PartInitException(status);
		}
		
		// The title image is set on the display thread with syncExec; the icon depends on whether
		// the file is a header.
		Shell shell = getEditorSite().getShell();
		if(shell != null && ! shell.isDisposed()) {
			shell.getDisplay().syncExec(new Runnable(){
				public void run() {
					String path = isHeader()? "icons/view16/source_viewer_h.gif" : "icons/view16/source_viewer_c.gif"; //$NON-NLS-1$ //$NON-NLS-2$
					setTitleImage(Activator.getImage(path));
				}
			});
		}
	}
	
	private boolean isHeader() {
		IPerformanceEditorInput input = getEditorInput();
		
		IContentType contentType = null;
		try {
			// The content type is looked up from the storage path's last segment, i.e. the file
			// name alone.
			IPath path = input.getStorage().getFullPath();
			
			if(path != null) {
				contentType = CCorePlugin.getContentType(path.lastSegment());
			}
			
		} catch (CoreException e) {
			// On a storage error the type stays null, so the method reports the file as not a
			// header.
			Activator.logError(e.getMessage(), e);
		}
		
		if(contentType == null) {
			return false;
		}	
		
		String id = contentType.getId();

		// True only for the CDT C header and C++ header content types; any other type, such as a
		// source file, gives false.
		if(!("org.eclipse.cdt.core.cHeader".equals(id) || "org.eclipse.cdt.core.cxxHeader".equals(id))) { //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		
		return true;
	}

	/**
	 * {@inheritDoc}.
	 */
	public final ISourceViewer getViewer() {
		return getSourceViewer();
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public IPerformanceEditorInput getEditorInput() {
		// The cast holds because init rejects any other input type.
		return (IPerformanceEditorInput)super.getEditorInput();
	}

	/**
	 * Return the {@link SourceFileTicksData} of the current editor input data context.
	 * @return the sourceFileTicksData
	 */
	private SourceFileTicksData getSourceFileTicksData() {
		IPerformanceEditorInput editorInput = getEditorInput();
		return editorInput.getTicksData();
	}

	/** Creates the toolbar. */
	private void createToolBar(Composite parent) {

		// The toolbar must exist before the action bar, breadcrumb and drop-down menu are filled,
		// because each of them reads toolbar members.
		toolbar = new SourceEditorToolBar(parent, SWT.BORDER);
		contributeActionBar();
		configureBreadcrumb();
		createDropDownMenu();

		// Reacts to breadcrumb selections by changing the scope the tick data is measured against.
		toolbar.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if(selection instanceof IStructuredSelection){
					final Object selectedObj = ((IStructuredSelection) selection).getFirstElement();
					if(selectedObj instanceof ProfileHierarchyNode){
						ProfileHierarchyNode scope = (ProfileHierarchyNode) selectedObj;
						if(scope != null){
							ITimingModel tm = null;
							// A plain hierarchy node gives a base timing model only when the
							// breadcrumb accepts it as a filter; otherwise the model is set to
							// null and percentages become 0.
							if(toolbar.getBreadcrumb().isValidFilter(scope)) {
								tm = (ITimingModel) scope.getAdapter(ITimingModel.class);
							}
							// Both values live in the shared SourceFileTicksData, which the
							// rulers, the summary and the hotness actions all read.
							getSourceFileTicksData().setBaseTimingModel(tm);
							getSourceFileTicksData().setScope(scope);
							updateToolBar();
						}
					} else if(selectedObj instanceof ProfileHierarchyGroupNode){
						ProfileHierarchyGroupNode scope = (ProfileHierarchyGroupNode) selectedObj;
						if(scope != null){
							// Group nodes always supply their adapted timing model, with no filter
							// check.
							ITimingModel tm = (ITimingModel) scope.getAdapter(ITimingModel.class);
							getSourceFileTicksData().setBaseTimingModel(tm);
							getSourceFileTicksData().setScope(scope);
							updateToolBar();
						}
					}
				}				
			}

			// Repaints every view of the tick data after a scope change: both standard rulers, the
			// ticks ruler, the summary and the outline page.
			private void updateToolBar() {
				PerformanceEditor.this.getVerticalRuler().update();
				PerformanceEditor.this.getOverviewRuler().update();


				if (isTicksOverviewRulerVisible() && ticksRuler != null) {
					ticksRuler.redraw();
				}
				
				updateSummaryLine();

				if (scopeOutlinePage != null) {
					scopeOutlinePage.refresh();
				}
			}
		});
		
		toolbar.redraw();
	}
	
	/**
	 * Creates the message bar showing the given messages.
	 * 
	 * @param parent the parent composite
	 * @param messages the messages to show
	 */
	private void createMessageBar(Composite parent, List<IPerformanceEditorMessage> messages){
		PerformanceEditorMessageBar messagesBar = new PerformanceEditorMessageBar(parent,
																						SWT.BORDER,
																						messages);

		// Spans the full width of the single-column root grid, between the toolbar and the viewer
		// area.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		messagesBar.setLayoutData(gd);
	}

	/**
	 * {@inheritDoc}.
	 *
	 * Additionally handles the ScopeOutlinePage and associated adapters
	 */
	@Override
	public Object getAdapter(Class klass) {
		// Both outline adapter types return the same lazily created page, so the Outline view and
		// scope-outline clients share one instance.
		if (IContentOutlinePage.class.equals(klass)){
			return getScopeOutlinePage();
		}
		if (IScopeOutlinePage.class.equals(klass)){
			return getScopeOutlinePage();
		}
		return super.getAdapter(klass);
	}

	/**
	 * Creates if needed and returns an outline scope page for this editor.
	 * @return the outline scope page
	 * @see #getAdapter(Class)
	 */
	private synchronized IScopeOutlinePage getScopeOutlinePage() {
		// Synchronized so that concurrent adapter requests create only one page per editor.
		if (scopeOutlinePage == null) {
			scopeOutlinePage = new ScopeOutlinePage (this);
		}
		return scopeOutlinePage;
	}
	
	/** Setup the breadcrumb. */
	private void configureBreadcrumb(){
		SourceLinesBreadcrumb breadcrumb = toolbar.getBreadcrumb();
		// The breadcrumb gets this part and the editor input, which it uses to build its scope
		// path.
		breadcrumb.setWorkbenchPart(this);
		
		IPerformanceEditorInput input = getEditorInput();
		breadcrumb.setInput(input);	
	}

	private void installInliningSupport() {
		IPerformanceEditorInput editorInput = getEditorInput();		
		// ticksRuler is null when the ticks ruler preference is off, and the installer receives it
		// in that state.
		inliningAnnotationModel = InliningInstaller.installInliningSupport(editorInput, sourceViewer, ticksRuler);

		//register the inlining annotation type with the overview ruler
		Color color = sourceViewer.getTextWidget().getDisplay().getSystemColor(SWT.COLOR_DARK_CYAN);
		IOverviewRuler ruler = getOverviewRuler();	
		ruler.addAnnotationType("com.ibm.etools.multicore.tuning.views.source.inlining.InliningAnnotation"); //$NON-NLS-1$
		ruler.setAnnotationTypeColor("com.ibm.etools.multicore.tuning.views.source.inlining.InliningAnnotation", color); //$NON-NLS-1$
		ruler.setAnnotationTypeLayer("com.ibm.etools.multicore.tuning.views.source.inlining.InliningAnnotation", 100); //$NON-NLS-1$
		
		// After each reveal-range call the viewer runs this callback, which recomputes all
		// inlining annotation positions.
		sourceViewer.setRevealRangeCallback(new Runnable() {
			
			public void run() {
				if(inliningAnnotationModel != null){
					inliningAnnotationModel.refreshAllLocations();
				}
			} 
		});
	}

	public InliningAnnotationModel getInliningAnnotationModel() {
		return inliningAnnotationModel;
	}

	/**
	 * Add all appropriate actions for the Source Editor.
	 */
	private void contributeActionBar() {
		ToolBarManager mgr = toolbar.getToolBarManager();
		// Adapts the tick data and the viewer to HotnessActions, which use it to find and move
		// between lines with tick data.
		IHotnessHost host = new IHotnessHost() {
			public int getItemCount() {
				// The item count is the last line number that has tick data, not the document's
				// line count.
				return getSourceFileTicksData().getLastLineWithTickData();
			}

			public String getMetircsName() {
				return Messages.NL_Ticks;
			}

			public int getSelectionIndex() {
				Point p = sourceViewer.getSelectedRange();
				int offstart = p.x;
				int start = 0;
				IDocument document = sourceViewer.getDocument();
				try {
					// Returns the zero-based line of the selection start; on a bad offset it
					// returns 0, the first line.
					start = document.getLineOfOffset(offstart);
				} catch (BadLocationException e) {
				}

				return start;
			}

			public List<TicksDataObject> getTicksDataList() {
				List<TicksDataObject> list = new ArrayList<TicksDataObject>();
				SourceFileTicksData data = getSourceFileTicksData();
				// Returns null rather than an empty list when the input has no tick data.
				if (data == null) {
					return null;
				}
				// Lines are one-based, from 1 up to and including the last line with tick data, so
				// lines without ticks appear with their value.
				for (int i = 1; i <= data.getLastLineWithTickData(); i++) {
					list.add(new TicksDataObject(i, data.getTicksForLine(i)));
				}
				return list;
			}

			public void setSelection(int index) {
				index--;
					//document lines are counted starting from the 0, UI counts from 1
				IDocument document = sourceViewer.getDocument();
					try {
						// An out-of-range index throws BadLocationException, which is ignored, so
						// the caret stays where it was.
						IRegion line= document.getLineInformation(index);
						sourceViewer.revealRange(line.getOffset(), line.getLength());
						sourceViewer.setSelectedRange(line.getOffset(), 0);
						sourceViewer.getTextWidget().setFocus();
					} catch (BadLocationException x) {
					}

			}
		};
		// Adds the hotness buttons, sets their tooltips and their initial state before the
		// separator and the switch-editor button.
		HotnessActions actions = new HotnessActions(mgr, host);
		actions.fillToolBar();
		actions.updateTooltips();
		actions.update(false);
		mgr.add(new Separator());
		// Toolbar button that opens the original workspace file in its default editor.
		Action action = new Action() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return Activator.getImageDescriptor("icons/elcl16/editor.gif"); //$NON-NLS-1$
			}

			@Override
			public String getToolTipText() {
				return Messages.NL_PerformanceEditor_switchEditor;
			}

			public void run() {
				try {
					IPerformanceEditorInput editorInput = getEditorInput();
					IFile file = editorInput.getOriginalFile();
					if (file != null && file.exists()) {
						IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						// Looks up the default editor registered for the file name; MATCH_INPUT
						// and MATCH_ID reuse an already open editor for the same file.
						String editorId = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId();
						page.openEditor(new FileEditorInput(file), editorId, true, IWorkbenchPage.MATCH_INPUT | IWorkbenchPage.MATCH_ID);
					}
				} catch (PartInitException e) {
					Activator.logError(e.getMessage(), e);
				}
			}
		};
		mgr.add(action);
		IPerformanceEditorInput editorInput = getEditorInput();
		// Enabled only when the input has an original file; run also checks that the file still
		// exists.
		if(editorInput.getOriginalFile() != null) {
			action.setEnabled(true);
		} else {
			action.setEnabled(false);
		}
	}

	/**
	 * Return whether a ticks overview ruler should be displayed.
	 * @return <code>true</code> if a ticks overview ruler should be displayed.
	 */
	protected boolean isTicksOverviewRulerVisible() {
		return Activator.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksOverviewRuler"); //$NON-NLS-1$
	}

	/**
	 * One instance is shared by the ruler context menu and the toolbar drop-down menu.
	 */
	private final IAction openPreferencePageAction = new OpenPreferencePageAction();

	/**
	 * Creates the context menu of the ticks overview ruler.
	 * @param ticksOverviewRulerControl the ticks overview ruler control.
	 */
	private void createTicksOverviewRulerContextMenu(Control ticksOverviewRulerControl) {
		final MenuManager menuManager= new MenuManager(
				TICKS_OVERVIEW_RULER_CONTEXT_MENU_ID, 
				TICKS_OVERVIEW_RULER_CONTEXT_MENU_ID);
		// The menu is emptied before each showing, so the listener adds the same entries again
		// every time it opens.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				menuManager.add(openPreferencePageAction);
				// The additions group lets registered contributions add entries to this menu.
				menuManager.add(new Separator("additions")); //$NON-NLS-1$
			}
		});
		
		Menu menu =	menuManager.createContextMenu(ticksOverviewRulerControl);
		ticksOverviewRulerControl.setMenu(menu);

		// Registering under the menu id lets menu extensions target the ticks ruler's context
		// menu.
		getEditorSite().registerContextMenu(TICKS_OVERVIEW_RULER_CONTEXT_MENU_ID, menuManager, getSelectionProvider(), false);
	}

	/**
	 * Creates own drop down menu.
	 */
	private void createDropDownMenu() {
		IMenuManager mgr =  toolbar.getMenuManager();
		mgr.add(openPreferencePageAction);
	}

	/**
	 * Listener for the current session.
	 * Closes the editor when its data context goes away and refreshes the tooltip when its name changes.
	 */
	public void tuningModelElementChanged(TuningModelChangeEvent event) {
		// An event matters here only when it names a session that contains this editor's activity,
		// or the activity with this editor's data context id.
		ITuningModelElement element = event.getElement();
		final IPerformanceEditorInput input = getEditorInput();
		boolean handleEvent = false;
		if(element instanceof Session) {
			Session session = (Session) element;
			Activity activity = session.getActivityByID(input.getDataContextId());
			if(activity != null) {
				handleEvent = true;
			}
		} else if(element instanceof Activity) {
			Activity activity = (Activity) element;
			if(activity.getDataContextId().equals(input.getDataContextId())) {
				handleEvent = true;
			}
		}

		if(handleEvent) {
			int eventType = event.getType();
			switch(eventType) {
				// Event types 2 and 5 close the editor; unregistering first stops further events
				// from reaching it while the close is pending.
				case 2:
				case 5:
				{
					TuningManager.instance().removeTuningModelChangeListener(this);
					//need to close the editor immediately
					UIJob job = new UIJob(getSite().getShell().getDisplay(), Messages.NL_PerformanceEditor_Close_Editor_Job) {

						@Override
						public IStatus runInUIThread(IProgressMonitor monitor) {
							// false closes without a save prompt, which matches the read-only
							// editor.
							getSite().getPage().closeEditor(PerformanceEditor.this, false);
							return Status.OK_STATUS;
						}
					};
					// A system job does not show up in the progress UI.
					job.setSystem(true);
					job.schedule();
				}

					break;

				case 3: {
					// The tooltip is updated on the display thread only when refreshName reports a
					// change.
					if(input.refreshName()) {
						getSite().getShell().getDisplay().syncExec(new Runnable(){
							public void run() {
								PerformanceEditor.this.setTitleToolTip(input.getToolTipText());
							}
						});
					}
				} break;
			}
		}
	}

	/**
	 * Returns whether the contents of this editor can be modified.
	 *
	 * @return always <code>false</code>
	 */
	public boolean isEditable() {
		// Always false, because this editor only displays source with tick data.
		return false;
	}
	
	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	@Override
	public void dispose() {
		// Listener removal and ruler disposal sit in try so that super.dispose runs even if one of
		// them throws.
		try {
			if (this.colorChangeListener != null) { 
				IPreferenceStore preferenceStore = Activator.getDefault().getPreferenceStore();
				preferenceStore.removePropertyChangeListener(colorChangeListener);
				colorChangeListener = null;
			}
			
			if (this.sourceViewer != null) {
				sourceViewer.getSelectionProvider().removeSelectionChangedListener(selectionChangedListener);
			}
			
			if(this.ticksRuler != null){
				ticksRuler.dispose();
			}
		} finally {
			super.dispose();
		}
	}
	
	/**
	 * Adds the performance editor preference page to the standard context menu preference pages.
	 * 
	 * @see TextEditor#collectContextMenuPreferencePages()
	 */
	@Override
	protected String[] collectContextMenuPreferencePages() {
		// Puts this editor's preference page before the inherited ones; e.g. two inherited ids
		// give a three-element array with this page first.
		String[] ids = super.collectContextMenuPreferencePages();
		String[] result = new String[ids.length + 1];
		int size = 0;
		result[size++] = "com.ibm.etools.multicore.tuning.views.preferences.PerformanceEditorPreferencePage"; //$NON-NLS-1$
		System.arraycopy(ids, 0, result, size, ids.length);
		return result;
	}	
	
	@Override
	public void setFocus() {
		// Skipped until the viewer exists, because focus can be requested before the part control
		// is created.
		if(sourceViewer != null) {
			sourceViewer.getTextWidget().setFocus();
		}
	}
	
	/**
	 * This is the id that tuningModelElementChanged compares against to match incoming events to
	 * this editor.
	 */
	public UUID getDataContextId() {
		return getEditorInput().getDataContextId();
	}
}
