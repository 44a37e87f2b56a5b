package com.ibm.etools.performance.optimize.ui.internal.editor.parts;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.ui.OptimizeWorkspaceSection;
import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.Trace;
import com.ibm.etools.performance.optimize.ui.internal.UIExtPointUtils;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.CollapseAllAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.CustomizeRulesAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.DeleteInformationAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.FilterAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.RefreshAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.SummaryViewKeyListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.SummaryViewMouseListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.SummaryViewMouseTrackListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.ResultsFilter;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.SectionContentProvider;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.SectionSorter;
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
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

/**
 * <code>OptimizeResultsEditorPart</code> is the editor responsible for displaying analysis results that users
 * will interact with in the Optimize Workspace UI. It shows a summary of the available sections and the
 * sections contributed by the rules.
 */
public class OptimizeResultsEditorPart extends
        AbstractOptimizeEditorPart {

    private Map<String, OptimizeWorkspaceSection> sections = null;

    /**
     * The table viewer displaying the summary of available analysis results for which there a rules
     * capable of running against.
     */
    TableViewer summaryViewer = null;

    /**
     * The viewer that the rules contribute their UI elements to.
     */
    SectionViewer sectionViewer = null;

    /**
     * List of header applied to each section in the editor. This list is assist in tearing down the
     * header when the editor is disposed.
     */
    private final List<OptimizeOverviewResultHeader> headers;

    /**
     * The result filter that is applied to the editor viewers.
     */
    ResultsFilter filter = null;

    /**
     * Constructor.
     */
    public OptimizeResultsEditorPart() {
        this.headers = new LinkedList<OptimizeOverviewResultHeader>();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
     */
    public void setFocus() {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug");

        // Recomputed on every call, so focus reaches only sections whose rule is currently
        // available; a section hidden from the viewers is never given focus.
        Iterator<OptimizeWorkspaceSection> sectionsIterator = this.getSectionsForViewers().iterator();
        while (sectionsIterator.hasNext()) {
            sectionsIterator.next().setFocus();
        }

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /*
     * (non-Javadoc)
     * @see AbstractOptimizeEditorPart#dispose()
     */
    public void dispose() {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug");

        // Iterate through the headers and dispose them
        Iterator<OptimizeOverviewResultHeader> headersIterator = this.headers.iterator();
        // Headers are disposed before the sections, matching the order in which createPartControl
        // built them, the headers holding the viewers that show the sections.
        while (headersIterator.hasNext()) {
            headersIterator.next().dispose();
        }

        // Iterate through the sections and dispose them.
        Collection<OptimizeWorkspaceSection> allSections = this.getSections();
        if (allSections != null) {
            Iterator<OptimizeWorkspaceSection> sectionsIterator = allSections.iterator();
            while (sectionsIterator.hasNext()) {
                sectionsIterator.next().dispose();
            }
            // The map is cleared and set to null, so any later call to getSection, getSections or
            // getSectionsForViewers throws a NullPointerException; the null check above only
            // guards against a missing map before init.
            sections.clear();
            sections = null;
        }

        super.dispose();

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /*
     * (non-Javadoc)
     * @see
     * AbstractOptimizeEditorPart#init(org.eclipse.ui.IEditorSite,
     * org.eclipse.ui.IEditorInput)
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug");

        // the object passed in must be of type
        // OptimizeResultEditorPartInput
        if (!(input instanceof OptimizeResultsEditorPartInput)) {
            // Rejecting other inputs here is what makes the cast in getEditorInput hold for the
            // whole life of the part.
            throw new PartInitException("Invalid Input: Must be OptimizeResultEditorPartInput");
        }

        setSite(site);
        setInput(input);

        // set title of the editor part
        setPartName(Messages.ResultsEditorHeaderLabel);

        // set the content description
        setContentDescription(Messages.ResultsEditorHeaderDescription);

        // Populate the rules.
        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().trace("/debug", "Beginning population of the UI sections");
        // Sections must exist before createPartControl runs, since both viewers take
        // getSectionsForViewers as input and that method reads this map without a null check.
        this.sections = UIExtPointUtils
                .populateSections(this);
        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().trace("/debug", "Completed populating the UI sections");

        // Build the filter
        this.filter = new ResultsFilter();

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /**
     * Convenience method for updating the filter and subsequently refreshing the viewers.
     * @param newFilter the new filter value
     */
    public final void updateFilter(byte newFilter) {
        // Changing the filter alone does not redraw anything; the refresh makes both viewers apply
        // the new value.
        this.filter.setFilter(newFilter);
        this.refresh();
    }

    /*
     * @see
     * AbstractOptimizeEditorPart#createPartControl(org.eclipse.swt
     * .widgets.Composite)
     */
    public void createPartControl(Composite parent) {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug");

        // The superclass must create the managed form first, since the toolbar and form body below
        // are taken from it.
        super.createPartControl(parent);

        IToolBarManager toolbar = getManagedForm().getForm().getToolBarManager();
        toolbar.add(new CustomizeRulesAction(getEditor()));
        toolbar.add(new FilterAction(this));
        toolbar.add(new Separator("modify"));
        toolbar.add(new RefreshAction(this));
        toolbar.add(new DeleteInformationAction(this));
        toolbar.update(true);

        // Create the summary and results sections.
        Composite formBody = getManagedForm().getForm().getBody();
        // The summary section is created first so it sits above the results section in the form
        // body.
        this.createSummarySection(formBody);
        this.createResultsSections(formBody);

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /**
     * Helper method that creates a section header for the parent <code>Composite</code>. Note that this method
     * will add the newly created <code>OptimizeOverviewResultHeader</code> to the headers list to manage its
     * contribution should the editor is disposed.
     * @param parent the owner of the section header
     * @param label the title of the header
     * @param description the explanation of what the header encompasses
     * @return the section header
     */
    private final OptimizeOverviewResultHeader createResultSection(Composite parent,
            String label,
            String description) {
        // Section
        OptimizeOverviewResultHeader header = new OptimizeOverviewResultHeader(label, description, this);
        header.createControl(parent);
        // Recorded so dispose can release every header that was created, in creation order.
        this.headers.add(header);
        return header;
    }

    /**
     * Creates the summary section and its table viewer.
     * @param parent the owner of the section
     */
    private final void createSummarySection(Composite parent) {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug");

        // Create section
        OptimizeOverviewResultHeader header = this.createResultSection(parent,
                Messages.ResultsEditorSummaryHeaderLabel,
                Messages.ResultsEditorSummaryHeaderDescription);

        // Summary viewer creation and initialization
        this.summaryViewer = new TableViewer(header.getComposite(), SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
        summaryViewer.setContentProvider(new ArrayContentProvider());
        summaryViewer.setLabelProvider(new SummaryLabelProvider(this.getDisplay()));
        summaryViewer.setSorter(new SectionSorter());
        // The same filter instance is shared with the section viewer, so one updateFilter call
        // changes what both show.
        summaryViewer.addFilter(this.filter);

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().trace("/debug", "Beginning to initializing the summary viewer content");
        // Input is a snapshot of the sections whose rule is available when this runs; updateInput
        // must be called to pick up changes in availability.
        summaryViewer.setInput(this.getSectionsForViewers());
        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().trace("/debug", "Completed initializing the summary viewer content");

        // Add listeners for providing functionality only
        // available when the user interaction
        // with the viewer.
        Table summaryViewTable = summaryViewer.getTable();
        summaryViewTable.addMouseTrackListener(new SummaryViewMouseTrackListener(summaryViewer));
        summaryViewTable.addMouseListener(new SummaryViewMouseListener(summaryViewer));
        summaryViewTable.addKeyListener(new SummaryViewKeyListener(summaryViewer));

        // Set the gridding for the viewer.
        this.getToolkit().adapt(summaryViewTable);
        // The height hint of 80 keeps the summary table small so the results section below stays
        // visible.
        TableWrapDataFactory.fillDefaults(true).hint(80).applyTo(summaryViewer.getControl());

        // Update the section heading
        header.update();

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /**
     * Creates the results section whose viewer shows the contributions of the sections, with a
     * collapse-all action in its header.
     */
    private final void createResultsSections(Composite parent) {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug");

        // Create section
        OptimizeOverviewResultHeader header = this.createResultSection(parent,
                Messages.ResultsEditorResultHeaderLabel,
                Messages.ResultsEditorResultHeaderDescription);

        // Create viewer
        this.sectionViewer = new SectionViewer(header.getComposite(), SWT.NONE, this);
        this.sectionViewer.setContentProvider(new SectionContentProvider());
        this.sectionViewer.addFilter(filter);

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().trace("/debug", "Beginning to initializing the results viewer content");
        this.sectionViewer.setInput(this.getSectionsForViewers());
        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().trace("/debug", "Completed initializing the results viewer content");

        // Add the collapse all action to the section
        header.addAction(new CollapseAllAction(sectionViewer));

        // Update the section header
        header.update();

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /**
     * Convenience method for refreshing all section contributions.
     */
    public final void refresh() {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug");

        // Both viewers are null until createPartControl runs, so refresh may be called before the
        // controls exist and then does nothing.
        if (this.summaryViewer != null) {
            this.summaryViewer.refresh();
        }

        if (this.sectionViewer != null) {
            this.sectionViewer.refresh();
        }

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /**
     * Convenience method that refreshes the section belonging to the given rule in the viewers.
     * @param rule The rule whose section is to be refreshed.
     */
    public final void refresh(IOptimizeWorkspaceRule rule) {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug", rule);

        // Throws a NullPointerException for a null rule; for a rule id with no section the viewers
        // are refreshed with a null element.
        OptimizeWorkspaceSection section = this.getSection(rule.getId());

        if (this.summaryViewer != null) {
            this.summaryViewer.refresh(section);
        }

        if (this.sectionViewer != null) {
            this.sectionViewer.refresh(section);
        }

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /**
     * Convenience method for updating the input on all of the section viewers.
     */
    public final void updateInput() {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug");

        // The viewable set is computed once and the same collection is given to both viewers, so
        // they always show the same sections.
        Collection<OptimizeWorkspaceSection> viewableSections = this.getSectionsForViewers();
        if (this.summaryViewer != null) {
            this.summaryViewer.setInput(viewableSections);
        }

        if (this.sectionViewer != null) {
            this.sectionViewer.setInput(viewableSections);
        }

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /**
     * Convenience method to collapse all expandable contributions.
     */
    public final void collapseAll() {

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceEntry("/debug");

        if (this.sectionViewer != null) {
            this.sectionViewer.collapseAll();
        }

        if (Trace.OPTIMIZE_WORKSPACE_TRACE)
            Activator.getTrace().traceExit("/debug");
    }

    /**
     * Convenience method for displaying any kind of message in the editor. Errors are also written to the
     * log; a <code>null</code> status clears the message.
     * @param status The status typically associated with the operation the user requested.
     */
    public void handleError(IStatus status) {
        if (status != null) {
            int type = IMessageProvider.NONE;
            // Severities other than INFO, WARNING and ERROR, such as OK or CANCEL, show the
            // message with no icon; only ERROR is also written to the log.
            switch (status.getSeverity()) {
            case IStatus.INFO:
                type = IMessageProvider.INFORMATION;
                break;
            case IStatus.WARNING:
                type = IMessageProvider.WARNING;
                break;
            case IStatus.ERROR:
                type = IMessageProvider.ERROR;
                Activator.getInstance().getLog().log(status);
                break;
            default:
                type = IMessageProvider.NONE;
                break;
            }
            getManagedForm().getForm().setMessage(status.getMessage(), type);
        } else {
            // A null status clears any message currently shown on the form.
            getManagedForm().getForm().setMessage(null, IMessageProvider.NONE);
        }
    }

    /**
     * Utility methods for fetching the <code>Display</code> the editor is currently present on.
     * @return the <code>Display</code> the editor is being displayed on.
     */
    public final Display getDisplay() {
        return this.getEditorSite().getShell().getDisplay();
    }

    /**
     * Convenience method that locate a section by its rule unique id
     * @param ruleId The id of the rule
     * @return The <code> OptimizeWorkspaceSection</code> for the rule.
     */
    public final OptimizeWorkspaceSection getSection(String ruleId) {
        // Returns null when no section is registered for ruleId.
        return this.sections.get(ruleId);
    }

    /**
     * Utility method that returns the sections registered and populated for the editor.
     * @return All sections in the editor.
     */
    public final Collection<OptimizeWorkspaceSection> getSections() {
        // The returned view is backed by the map, so it reflects later changes to the sections.
        return this.sections.values();
    }

    /**
     * Convenience method for getting the sections that are viewable in the editor.
     * @return All sections that are to be displayed in the editor.
     */
    public final Collection<OptimizeWorkspaceSection> getSectionsForViewers() {
        Collection<OptimizeWorkspaceSection> allSections = this.getSections();
        Iterator<OptimizeWorkspaceSection> sectionsIterator = allSections.iterator();
        // A HashSet gives no order; the summary viewer orders its rows with SectionSorter.
        Collection<OptimizeWorkspaceSection> viewableSections = new HashSet<OptimizeWorkspaceSection>(
                allSections.size());
        while (sectionsIterator.hasNext()) {
            OptimizeWorkspaceSection section = sectionsIterator.next();
            // A section is shown only while its rule reports itself available; this is checked
            // again on every call.
            if (section.getRule().isAvailable()) {
                viewableSections.add(section);
            }
        }
        return viewableSections;
    }

    public OptimizeResultsEditorPartInput getEditorInput() {
        // The cast always succeeds because init refuses any other input type.
        return (OptimizeResultsEditorPartInput) super.getEditorInput();
    }
}
