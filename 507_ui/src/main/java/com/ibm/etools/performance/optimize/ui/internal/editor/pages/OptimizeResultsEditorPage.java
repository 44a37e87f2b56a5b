package com.ibm.etools.performance.optimize.ui.internal.editor.pages;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.TableWrapLayoutFactory;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.Trace;
import com.ibm.etools.performance.optimize.ui.internal.UIExtPointUtils;
import com.ibm.etools.performance.optimize.ui.internal.editor.OptimizeWorkspaceEditor;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.CollapseAllAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.CustomizeRulesAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.DeleteInformationAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.FilterAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.RefreshAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.SummaryViewKeyListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.SummaryViewMouseListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.SummaryViewMouseTrackListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.ResultsFilter;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.SectionSorter;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.SuggestionsLabelDecorator;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.SuggestionsLabelProvider;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.SummaryLabelProvider;
import com.ibm.etools.performance.optimize.ui.internal.widgets.OptimizeOverviewResultHeader;
import com.ibm.etools.performance.optimize.ui.internal.widgets.SectionViewer;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/***
 * Main page of the OptimizeWorkspaceEditor--
 * Within this Form container, this page uses
 * the SuggestionSections to fill out the
 * contents.  Hooks in SectionSorter and
 * ResultsFilter, which sort and filter the
 * sections shown in the viewers.
 *
 */
public class OptimizeResultsEditorPage extends FormPage {

	/**
	 * Create the page for the given editor
	 * @param editor The parent OptimizeWorkspaceEditor 
	 */
	public OptimizeResultsEditorPage(final FormEditor editor) {
		super(editor, "com.ibm.etools.performance.optimize.ui.results_page", Messages.ResultsEditorPartName); //$NON-NLS-1$
		headers = new LinkedList<OptimizeOverviewResultHeader>();
		// Set the editor description
		setContentDescription(Messages.ResultsEditorHeaderDescription);
	}
	
	/**
	 * Set the focus to this page
	 */
	public void setFocus() {
		//Update the actions enablement on page activation.
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
		// Sections whose rule is not available are skipped, so only the visible sections get their
		// stop action state updated on activation.
		final Iterator<SuggestionSection> sectionsIterator = 
			getSectionsForViewers().iterator();
		
		while (sectionsIterator.hasNext()) {
			sectionsIterator.next().updateStopActionState();
		}

		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}


	/**
	 * Internal disposal of OptimizeResultsEditorPage
	 * Dispose all section contents
	 */
	public void dispose() {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
		// Headers are disposed before the sections. The headers list is built in the constructor,
		// so it is never null here even when createFormContent never ran.
		final Iterator<OptimizeOverviewResultHeader> headersIterator =
			headers.iterator();
		while (headersIterator.hasNext()) {
			headersIterator.next().dispose();
		}
		//Dispose of all sections
		final Collection<SuggestionSection> allSections = getSections();
		// The sections map exists only after init, and dispose sets it to null. Without this
		// check, a page that was never initialized would throw here.
		if (allSections != null) {
			final Iterator<SuggestionSection> sectionsIterator = allSections.iterator();
			//Iterate over the sections
			while (sectionsIterator.hasNext()) {
				sectionsIterator.next().dispose();
			}
			// The map is cleared and dropped after each section is disposed. Any later call to
			// getSection, getSections or getSectionsForViewers on this page will throw a
			// NullPointerException.
			sections.clear();
			sections = null;
		}
		// Invoke the parent's dispose behavior
		super.dispose();
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}
		
	/***
	 * Initialize the selected page.
	 * @param input The IEditorInput to process
	 */
	public void init(final IEditorSite site, final IEditorInput input) {
		super.init(site, input);
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().trace("/debug", "Beginning population of the UI sections"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Sections must exist before createFormContent runs, because both viewers take their input
		// from them.
		sections = UIExtPointUtils.populateSections(this);
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().trace("/debug", "Completed populating the UI sections"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// One filter instance is shared by both viewers. A change made through updateFilter
		// therefore applies to the summary and the suggestions views together.
		filter = new ResultsFilter();		
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}

	/***
	 * Toolkit used from the base class. Just returns
	 * toolkit used by model.
	 * @returns Toolkit used by this page
	 */
	public final FormToolkit getToolkit() {
		return getManagedForm().getToolkit();
	}
	
	/***
	 * Update the contents of the filter
	 * with the "filter" value. Then, refresh 
	 * the UI viewers.
	 * @param newFilter The filter value
	 */
	public final void updateFilter(final byte newFilter) {
		// The filter keeps the new value, but the viewers only apply it when they are refreshed.
		filter.setFilter(newFilter);
		refresh();
	}
	
	/***
	 * Create the content for the editor page:
	 * the form toolbar, the summary section and
	 * the suggestions section.
	 * 
	 * @param managedForm The managed form 
	 */
	protected void createFormContent(final IManagedForm managedForm) {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
			
		//Get form and toolkit
		final ScrolledForm scrolledForm = managedForm.getForm();
		managedForm.getToolkit().decorateFormHeading(scrolledForm.getForm());
		scrolledForm.setText(Messages.ResultsEditorHeaderLabel);
						
		//Form toolbar settings.
		final IToolBarManager toolbar = scrolledForm.getToolBarManager();
		// The Separator id "modify" marks the point where the refresh and delete actions start.
		// Other contributions can be placed relative to this id.
		toolbar.add(new CustomizeRulesAction(getEditor()));
		toolbar.add(new FilterAction(this));
		toolbar.add(new Separator("modify")); //$NON-NLS-1$
		toolbar.add(new RefreshAction(this));
		toolbar.add(new DeleteInformationAction(this));
		// The true argument forces the toolbar to rebuild so the newly added actions appear.
		toolbar.update(true);
				
		//Overall body has table layout.
		final Composite formBody = scrolledForm.getBody();
		TableWrapLayoutFactory.fillDefaults().applyTo(formBody);
		// Set fillDefaults(true) on the body so it fills the form width.
		TableWrapDataFactory.fillDefaults(true).applyTo(formBody);
		
		// Create the summary section
		createSummarySection(formBody);

		// Create the suggestions section with suggestion rule viewers
		createSuggestionsSections(formBody);		
	
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}

	/**
	 * Attempt to return the focus control for the currently active page
	 */
	protected Control getFocusControl() {
		//If there is no managed form, don't return a focus control		
		final IManagedForm form = getManagedForm();		
		// Each step can return null before the form is created or after it is disposed. Callers
		// must handle a null focus control.
		if (form == null) {
			return null;
		}
		final Control control = form.getForm();
		if (control == null || control.isDisposed()) {
			return null;
		}
		final Display display = control.getDisplay();
		final Control focusControl = display.getFocusControl();
		if (null == focusControl || focusControl.isDisposed()) {
			return null;
		}
		return focusControl;
	}

	private final OptimizeOverviewResultHeader createResultSection (
		final Composite parent, final String label, final String description) {
		final OptimizeOverviewResultHeader header =			
			new OptimizeOverviewResultHeader(label, description, this);
		header.createControl(parent);
		// Each header is recorded so dispose can release it.
		headers.add(header);
		return header;
	}

	private final void createSummarySection (final Composite parent) {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}

		//Create section, and its surrounding Composite
		final OptimizeOverviewResultHeader header = 
			createResultSection(parent,
			Messages.ResultsEditorSummaryHeaderLabel,
			Messages.ResultsEditorSummaryHeaderDescription);

		//Create TableViewer
		summaryViewer = new TableViewer(
			header.getComposite(), 
			SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
			
		summaryViewer.setContentProvider(new ArrayContentProvider());
		summaryViewer.setLabelProvider(new SummaryLabelProvider(getDisplay()));
		summaryViewer.setSorter(new SectionSorter());
		// The filter must be added before setInput, so rows are filtered from the first display.
		summaryViewer.addFilter(filter);
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().trace("/debug", "Beginning to initializing the summary viewer content"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The input is a snapshot of the sections whose rule is available at this moment. If
		// availability changes later, updateInput must be called; refresh alone only redraws the
		// existing elements.
		summaryViewer.setInput(getSectionsForViewers());
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().trace("/debug", "Completed initializing the summary viewer content"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		final Table summaryViewTable = summaryViewer.getTable();
		//Attach listeners
		summaryViewTable.addMouseTrackListener(
			new SummaryViewMouseTrackListener(summaryViewer));
		summaryViewTable.addMouseListener(
			new SummaryViewMouseListener(summaryViewer));
		summaryViewTable.addKeyListener(
			new SummaryViewKeyListener(summaryViewer));

		//Set layout
		getToolkit().adapt(summaryViewTable);
		// The hint of 80 sets the preferred size of the summary table inside the wrap layout.
		TableWrapDataFactory.fillDefaults(true).hint(80).applyTo(summaryViewer.getControl());

		header.update();
		
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
		
	}

	private final void createSuggestionsSections (final Composite parent) {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}

		// Create the header/composite
		final OptimizeOverviewResultHeader header =
			createResultSection(parent,
			Messages.ResultsEditorResultHeaderLabel,
			Messages.ResultsEditorResultHeaderDescription);
		
		//Create the SectionViewer widget
		suggestionsViewer = new SectionViewer(header.getComposite(), this);
		suggestionsViewer.setContentProvider(new ArrayContentProvider());
		suggestionsViewer.setLabelProvider(
			new DecoratingLabelProvider(
				new SuggestionsLabelProvider(),
				new SuggestionsLabelDecorator()));
		suggestionsViewer.addFilter(filter);
		//Input is the viewable SuggestionSections
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().trace("/debug", "Beginning to initializing the suggestions viewer content"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// This collection is captured by the focus listener below. Its emptiness reflects the
		// input at creation time, not a later updateInput.
		final Collection<SuggestionSection> suggestionSections = 
			getSectionsForViewers();
		suggestionsViewer.setInput(suggestionSections);
		
		//On focusGain -- pass the focus on to the first child control.
		suggestionsViewer.getControl().addFocusListener(new FocusAdapter() {
			// Focus is handed on to the first child of the viewer composite, so keyboard focus
			// lands on actual content. If there are no sections or no children, focus stays on the
			// viewer itself.
			public void focusGained (final FocusEvent e) {
				if (!suggestionSections.isEmpty()) {
					final Composite viewerComposite = (Composite) suggestionsViewer.getControl();
					final Control[] controls = viewerComposite.getChildren();
					if (controls.length > 0) {
						controls[0].setFocus();
					}
				}
			}
		});
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().trace("/debug", "Completed initializing the suggestions viewer content"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		header.addAction(new CollapseAllAction(suggestionsViewer));
		header.update();
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}
	
	/***
	 * Refresh the results 
	 */
	public final void refresh() {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
		//Refresh all contents of each viewer -- includes label provider.
		if (summaryViewer != null) {
			summaryViewer.refresh();
		}
		if (suggestionsViewer != null) {
			suggestionsViewer.refresh();
		}
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}	

	/***
	 * Individually refresh the content of
	 * one of the UI sections.
	 * @param rule The rule to refresh
	 */
	public final void refresh(final IOptimizeWorkspaceRule rule) {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug", rule); //$NON-NLS-1$
		}
		// If the rule has no section, section is null and null is passed to each viewer's refresh.
		final SuggestionSection section = getSection(rule.getId());
		if (summaryViewer != null) {
			summaryViewer.refresh(section);
		}
		if (suggestionsViewer != null) {
			suggestionsViewer.refresh(section);
		}
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}
	
	/***
	 * Update the input of the viewer
	 */
	public final void updateInput() {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
		// Both viewers receive the same collection instance, recomputed from the current rule
		// availability.
		final Collection<SuggestionSection> viewableSections = getSectionsForViewers();
		if (summaryViewer != null) {
			summaryViewer.setInput(viewableSections);
		}
		if (suggestionsViewer != null) {
			suggestionsViewer.setInput(viewableSections);
		}
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}
	
	/***
	 * Collapses all entries in the suggestions viewer.
	 */
	public final void collapseAll() {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
		if (suggestionsViewer != null) {
			suggestionsViewer.collapseAll();
		}
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}

	/**
	 * Handle the given status based on its severity.
	 * Log all errors to the detailed log.
	 * 
	 * @param status the IStatus to handle
	 */
	public void handleError(final IStatus status) {
		if (status != null) {
			// The 0 here is always overwritten by the switch below.
			int type = 0;
			switch (status.getSeverity()) {
			case(IStatus.INFO):
				type = IMessageProvider.INFORMATION;
				break;
			case(IStatus.WARNING):
				type = IMessageProvider.WARNING;
				break;
			case(IStatus.ERROR):
				type = IMessageProvider.ERROR;
				// Only errors are written to the plug-in log. Info and warning statuses appear
				// only in the form header.
				Activator.getInstance().getLog().log(status);
				break;
			case(IStatus.OK):
			case(IStatus.CANCEL):
			default:
				// OK, CANCEL and any unknown severity show the message with no icon.
				type = IMessageProvider.NONE;
				break;
			}
			// This assumes the form content has been created. getManagedForm returns null before
			// then.
			getManagedForm().getForm().setMessage(status.getMessage(), type);
		} else {
			// A null status clears any message currently shown in the form header.
			getManagedForm().getForm().setMessage(null, IMessageProvider.NONE);
		}
	}
	

	/**
	 * Find the current Display for use
	 */
	public final Display getDisplay() {
		return getEditorSite().getShell().getDisplay();
	}

	/**
	 * Find the SuggestionSection associated with this ruleID
	 * @param ruleId The rule of interest
	 */
	public final SuggestionSection getSection(final String ruleId) {
		return sections.get(ruleId);
	}

	/***
	 * Find all SuggestionSections for this page
	 * @return All SuggestionSections for the page
	 */
	public final Collection<SuggestionSection> getSections() {
		return sections.values();
	}

	/***
	 * Get the sections for assignment to the Viewers
	 * @return The sections for assignment to the Viewers.
	 */
	public final Collection<SuggestionSection> getSectionsForViewers() {
		// First -- get all possible sections
		final Collection<SuggestionSection> allSections = getSections();
		// Next -- iterate over the collection to see which ones should be added
		final Iterator<SuggestionSection> sectionsIterator = allSections.iterator();
		// A HashSet does not keep any order. The order shown on screen comes from the viewers'
		// sorter, not from this collection.
		final Collection<SuggestionSection> viewableSections = new HashSet<SuggestionSection> (allSections.size()); 
		while (sectionsIterator.hasNext()) {
			final SuggestionSection section = sectionsIterator.next();
			// A section is shown only when its rule reports itself available. Sections for
			// unavailable rules stay in the map but are hidden from both viewers.
			if (section.getRule().isAvailable()) {
				viewableSections.add(section);
			}
		}
		return viewableSections;
	}
	
	/***
	 * Get the editor input, which is an 
	 * OptimizeResultsEditorPartInput
	 * @return The OptimizeResultsEditorPartInput
	 */
	public OptimizeResultsEditorPartInput getEditorInput() {
		// This cast fails with a ClassCastException if the page was opened with any other kind of
		// input.
		return (OptimizeResultsEditorPartInput) super.getEditorInput();
	}
	
	public OptimizeWorkspaceEditor getEditor() {
		return ( OptimizeWorkspaceEditor ) super.getEditor();
	}
				
	/**
	 * The map is keyed by rule id, so getSection(rule.getId()) finds the section for a rule. It is
	 * null before init and after dispose.
	 */
	private Map<String, SuggestionSection> sections = null; //Map of rule IDs to sections
	TableViewer summaryViewer = null; //Summary viewer
	SectionViewer suggestionsViewer = null; //Suggestions viewer
	ResultsFilter filter = null; // Filter applied to both viewers
	private final List<OptimizeOverviewResultHeader> headers;
}
