/*
 * Builds and maintains one collapsible form section that shows a single workspace rule's outcome
 * inside the results editor. A caller first runs init to bind the configuration element, the rule
 * and the editor part. It then runs doCreateSection, which lays out a priority icon beside a
 * titled section with its own toolbar. The section's client area holds subclass content from
 * createSection and displayResults, followed by optional auto fix, manual fix, reload interval,
 * attribute and progress parts. Once built, a SectionRuleListener is registered with RuleLauncher,
 * and doDisplayResults and refresh re-sync the icon, attribute text and toolbar enablement with
 * the rule's current result and running state.
 */
package com.ibm.etools.performance.optimize.ui;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.OptimizeResultPriority;
import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.etools.performance.optimize.core.RuleCompleteListener;
import com.ibm.etools.performance.optimize.core.RuleLauncher;
import com.ibm.etools.performance.optimize.core.internal.ExtPointUtils;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.Trace;
import com.ibm.etools.performance.optimize.ui.internal.UIExtPointUtils;
import com.ibm.etools.performance.optimize.ui.internal.editor.SectionRuleListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.DeleteInformationAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.ModifyRulePreferenceAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.RunRuleAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.StopDynamicRuleAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.parts.OptimizeResultsEditorPart;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public abstract class OptimizeWorkspaceSection {

    /**
     * Created by createProgressPart during createClient and handed out through getMonitorPart; it
     * stays null until the section's client is built.
     */
    protected FormProgressMonitor progressMonitorPart = null;
    /**
     * Looked up from the "ruleId" attribute in init; it stays null when no rule matches, and most
     * methods below dereference it without checking.
     */
    protected IOptimizeWorkspaceRule rule = null;
    protected IConfigurationElement sectionElement = null;
    /**
     * Set by doCreateSection and used by every create method, so none of them may run before
     * doCreateSection.
     */
    FormToolkit fToolkit = null;

    private Label priorityImageLabel = null;    
    private Section section = null;
    /**
     * Registered in doCreateSection only when a rule exists, and removed again in dispose.
     */
    private RuleCompleteListener listener = null;   
    private OptimizeResultsEditorPart part = null;
    private Button progressCancelButton = null;
    private Button autoFixButton = null;
    /**
     * Outer two-column composite that owns the priority label and the section; disposing it in
     * dispose tears down the whole section tree.
     */
    private Composite sectionComposite = null;
      
    // Each section contains its own toolbar at the top-right of each section
    // to allow the actions to apply only to that section.
    private ToolBarManager toolbarManager = null;
    private IAction runRuleAction = null;
    private IAction stopRuleAction = null;
    private IAction deleteResultAction = null;
    /**
     * Created by createRuleAttributePart and rewritten on every refresh by updateLastRunValue.
     */
    private FormText ruleAttributesText = null;
    
    /**
     * Stores the element before the part type check, so a PartInitException still leaves
     * sectionElement set. Returns false when the rule id matches no rule, which tells the caller
     * to skip building this section.
     */
    public boolean init(IConfigurationElement section, IEditorPart newPart) throws OptimizeWorkspaceException, PartInitException {
        assert section != null;
   
        sectionElement = section;

        if(newPart instanceof OptimizeResultsEditorPart == false) {
            throw new PartInitException("The editor part is not an OptimizeResultsEditorPart");
        }
        
        part = (OptimizeResultsEditorPart)newPart;
        // look up the underlying rule
        String ruleId = sectionElement.getAttribute("ruleId");
        rule = ExtPointUtils.getRule(ruleId);
        
        boolean sectionStatus = false;
        
        // Only create the rule sections if the underlying rule exists.
        if(rule != null) { 
            sectionStatus = true;
        }
        
        return sectionStatus;
    }

    /**
     * The stop action exists only after createToolbar; until then this does nothing. Otherwise it
     * is enabled only while a dynamic rule is running.
     */
    public void setFocus() {
        if(stopRuleAction != null) { 
            stopRuleAction.setEnabled(rule.isRunning() && rule.isDynamic());
        }
    }

    public void dispose() {
        // The listener is still null here if doCreateSection never ran.
        RuleLauncher.removeListener(rule, listener);
        
        if(sectionComposite != null) {
            sectionComposite.dispose();
            sectionComposite = null;
        }
        if(toolbarManager != null) {
            toolbarManager.dispose();
            toolbarManager = null;
        }
    }
    
    /**
     * Enables auto fix only when a result exists. Runs the subclass display first, then refresh so
     * the icon, attribute text and toolbar reflect the new result, and finally reflows the managed
     * form so the changed content gets resized.
     */
    public final void doDisplayResults(final IOptimizeWorkspaceResult newResults) {
        if(autoFixButton != null) {
            autoFixButton.setEnabled(newResults != null);
        }
        
        // pass the result to the implementation
        displayResults(newResults);
        refresh();
        part.getManagedForm().reflow(true);
    }
    
    /**
     * Requires the client area to exist, because updateLastRunValue writes into ruleAttributesText
     * and updateSectionPriority into priorityImageLabel; doCreateSection therefore calls it only
     * after createClient.
     */
    public final void refresh() {
        if(Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
        }
        
        updateLastRunValue();
        updateToolbarEnablement();
        updateSectionPriority();
        
        if(Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
        }
    }
    
    public final Composite doCreateSection(Composite parent, FormToolkit toolkit) {
        if(Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
        }
        
        fToolkit = toolkit;
        
        // This composite allows the 'priority' label to appear beside the adaptable
        // section.
        sectionComposite = toolkit.createComposite(parent);
        // Two columns so the priority icon sits in the first and the section fills the second.
        TableWrapLayoutFactory.fillDefaults().numColumns(2).margins(0, 0, 0, 0).applyTo(sectionComposite);
        TableWrapDataFactory.fillDefaults(true).applyTo(sectionComposite);

        // create the section (needed before creating the toolbar)
        createUISection(sectionComposite);
        
        // Create the toolbar and add it to the section.
        createToolbar();
        
        // createClient also sets the client itself; this sets the same composite it returns.
        section.setClient(createClient());
        
        // Update the section label.
        refresh();
                           
        // Registered last so any rule callback finds the widgets and actions already built.
        if(rule != null) {
            listener = new SectionRuleListener(this);
            RuleLauncher.addListener(rule, listener);
        }
        
        if(Trace.OPTIMIZE_WORKSPACE_TRACE) {
            Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
        }
        return sectionComposite;
    }

    /**
     * Both controls go into the sectionComposite field rather than the parent argument, so that
     * field must be set first, as doCreateSection does.
     */
    protected void createUISection(Composite parent) {
         priorityImageLabel = fToolkit.createLabel(sectionComposite, null);
         priorityImageLabel.setImage(null);
         TableWrapDataFactory.fillDefaults().align(4, 16).applyTo(priorityImageLabel);
         
        section = fToolkit.createSection(sectionComposite, Section.TWISTIE | Section.TITLE_BAR | Section.DESCRIPTION);     
        // The title combines the configured name with the medium-style last-run text in
        // parentheses; refresh does not rewrite it afterwards.
        section.setText(getName() + " (" + getLastRunText(DateFormat.MEDIUM) + ")"); //$NON-NLS-1$
        section.setDescription(getDescription());
        // Starts collapsed; only the title bar, icon and toolbar show until the user expands it.
        section.setExpanded(false);
        TableWrapDataFactory.fillDefaults(true).applyTo(section);
    }
    
    protected void createToolbar() {
        toolbarManager = new ToolBarManager(SWT.FLAT | SWT.HORIZONTAL);
        // The toolbar control is parented to the section, which is why createUISection must have
        // run.
        ToolBar toolbar = toolbarManager.createControl(section);
    
        runRuleAction = new RunRuleAction(this, Messages.RulesRunSingleRuleText, NLS.bind(Messages.RulesRunSingleRuleTooltip, rule.getName()));
        // Created for every rule even though only dynamic rules show it, so getStopRuleAction and
        // updateToolbarEnablement never meet null.
        stopRuleAction = new StopDynamicRuleAction(this);
        deleteResultAction = new DeleteInformationAction(this);
                        
        toolbarManager.add(runRuleAction);  
        if(getRule().isDynamic()) {
            toolbarManager.add(stopRuleAction);
        }
        // Named separator that divides the run and stop actions from the preference and delete
        // actions.
        toolbarManager.add(new Separator("modify")); //$NON-NLS-1$
        
        // The 'modify rule preference' action is only present if a
        // preference page is registered against the rule.
        AbstractRulePreferencePage prefPage = null;
        try { 
            prefPage = UIExtPointUtils.getPreferencePage(sectionElement, rule);
        } catch (OptimizeWorkspaceException opEx) { 
            // A lookup failure is logged rather than thrown, and the section is still built
            // without the preference action.
            Activator.getInstance().getLog().log(opEx.getStatus());
        }
                
        if(prefPage != null) { 
            toolbarManager.add(new ModifyRulePreferenceAction(this, prefPage));
        }
        
        toolbarManager.add(deleteResultAction);
        toolbarManager.update(true);
        
        // Puts the toolbar into the section's title bar so its actions act on this section only.
        section.setTextClient(toolbar);
    }
    
    /**
     * Builds the client area in a fixed order: subclass content, any existing result, auto fix,
     * manual fix, the reload interval for dynamic rules only, the attributes list and the hidden
     * progress part. Calling displayResults here lets a section show a result the rule already
     * holds when the editor opens.
     */
    protected Composite createClient() {               
        final Composite sectionChildComposite = fToolkit.createComposite(section);
        TableWrapLayoutFactory.fillDefaults().margins(0, 0, 5, 5).applyTo(sectionChildComposite);
        TableWrapDataFactory.fillDefaults(true).applyTo(sectionChildComposite);

        // Running the subclass createSection through SafeRunner means an exception there is
        // reported to the editor part and the remaining parts are still built.
        SafeRunner.run(new ISafeRunnable() {
            public void handleException(Throwable exception) {
                OptimizeWorkspaceSection.this.handleException(exception);

            }

            public void run() throws Exception {
                if(Trace.OPTIMIZE_WORKSPACE_TRACE) {
                    Activator.getTrace().trace("/debug", "Beginning creation of the custom section entry"); //$NON-NLS-1$ //$NON-NLS-2$
                }

                createSection(sectionChildComposite, fToolkit);

                if(Trace.OPTIMIZE_WORKSPACE_TRACE) {
                    Activator.getTrace().trace("/debug", "Completed creation of the custom section entry"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        });

        // the section in which we're placing the generated info.
        section.setClient(sectionChildComposite);
        
        if(getRule().getResult() != null) {
            displayResults(getRule().getResult());
        }
 
        createAutoFixPart(sectionChildComposite);
        createManualFixPart(sectionChildComposite);
        
        if(rule.isDynamic()) {
            createReloadIntervalPart(sectionChildComposite);
        }
        
        createRuleAttributePart(sectionChildComposite);
        createProgressPart(sectionChildComposite);
                
        return sectionChildComposite;
    }
    
    protected abstract void createSection(Composite parent, FormToolkit toolkit);
    protected abstract void displayResults(IOptimizeWorkspaceResult results);
    
    /**
     * The one-element array lets the anonymous runnable hand its lookup back out, since captured
     * locals must be final. If both descriptions exist, the plain text wins and the custom part is
     * never created.
     */
    private final void createManualFixPart(Composite parent) {     
        final String plainTextDesc = UIExtPointUtils.getManualFixPlainDescription(sectionElement);
        final OptimizeWorkspaceCustomManualFix[] styledDesc = new OptimizeWorkspaceCustomManualFix[1];
        
        SafeRunner.run(new ISafeRunnable() {
            public void run() throws Exception {
                styledDesc[0] = UIExtPointUtils.getManualFixCustomDescription(sectionElement);
                
                if(styledDesc[0] != null) {
                    styledDesc[0].setSection(OptimizeWorkspaceSection.this);
                }
            }

            public void handleException(Throwable exception) {
                OptimizeWorkspaceSection.this.handleException(exception);
            }           
        });
        
        // The manual fix subsection is added only when at least one description was contributed.
        if(plainTextDesc != null || styledDesc[0] != null) { 
            Section manualFixComposite = fToolkit.createSection(parent, Section.TWISTIE | Section.CLIENT_INDENT);
            manualFixComposite.setExpanded(false);
            manualFixComposite.setText(Messages.ResultsSectionManualFixLabel);
            TableWrapLayoutFactory.fillDefaults().applyTo(manualFixComposite);
            TableWrapDataFactory.fillDefaults(true).applyTo(manualFixComposite);

            Control client = null;
            if(plainTextDesc != null) { 
                FormText manualFixText = fToolkit.createFormText(manualFixComposite, true);
                // formatting the form text contents requires this blob of XML
                String finalText = new StringBuilder("<form>").append(plainTextDesc).append("</form>").toString(); //$NON-NLS-1$ //$NON-NLS-2$
                // The two true flags tell FormText to parse the markup tags and turn URLs into
                // links; the plain description is wrapped in form tags because tag parsing expects
                // a form root.
                manualFixText.setText(finalText, true, true);
                client = manualFixText;
            } else if(styledDesc[0] != null){
                client = styledDesc[0].createPart(manualFixComposite, fToolkit);
            }
                
            // Stays null when the custom part returns no control, leaving the subsection with a
            // title but no body.
            if(client != null) {
                manualFixComposite.setClient(client);
                TableWrapDataFactory.fillDefaults(true).applyTo(client);
            }
        }
    }
    
    /**
     * The button is created only when an auto fix is contributed, and starts enabled only if the
     * rule already has a result; doDisplayResults updates that state later.
     */
    private final void createAutoFixPart(Composite parent) {
        final OptimizeWorkspaceAutoFix[] autoFix = new OptimizeWorkspaceAutoFix[1];
        SafeRunner.run(new ISafeRunnable() {
            public void run() throws Exception {
                autoFix[0] = UIExtPointUtils.getAutoFix(sectionElement);
            }

            public void handleException(Throwable exception) {
                OptimizeWorkspaceSection.this.handleException(exception);
            }           
        });
        
        if(autoFix[0] != null) {
            autoFixButton = fToolkit.createButton(parent, Messages.ResultsSectionAutoFixLabel, SWT.PUSH);    
            autoFixButton.setEnabled(getRule().getResult() != null);
            autoFixButton.addSelectionListener(new SelectionAdapter() {                         
                public void widgetSelected(SelectionEvent e) { 
                    // The auto fix itself is run as a safe runnable, so its failures are handled
                    // by SafeRunner instead of escaping the click handler.
                    SafeRunner.run(autoFix[0]); 
                }
            });
            
            TableWrapDataFactory.fillDefaults().applyTo(autoFixButton);
        }  
    }
    
    // Allows the user to change the reload interval for a dynamic rule.
    private void createReloadIntervalPart(Composite parent) { 
         Composite reloadIntervalComposite = fToolkit.createComposite(parent);
         TableWrapLayoutFactory.fillDefaults().numColumns(2).margins(0, 0, 0, 0).applyTo(reloadIntervalComposite);
         TableWrapDataFactory.fillDefaults().align(128, 16).applyTo(reloadIntervalComposite);

         Label reloadIntervalLabel = fToolkit.createLabel(reloadIntervalComposite, Messages.ResultsSectionRuleReloadInterval);
         TableWrapDataFactory.fillDefaults().align(2, 32).applyTo(reloadIntervalLabel);
         
         // convert the time to seconds
         long reloadTime = rule.getDynamicReloadInterval() / 1000;
         
         final Spinner reloadInterval = new Spinner(reloadIntervalComposite, SWT.BORDER);
         fToolkit.adapt(reloadInterval);
         // Arguments are selection, minimum 1, maximum 9999, no decimal digits, step 1 and page
         // step 10.
         reloadInterval.setValues((int)reloadTime, 1, 9999, 0, 1, 10);
         reloadInterval.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
               try { 
                   // Converts back to milliseconds: an entry of 45 stores 45000. Text that is not
                   // a number throws NumberFormatException, which is reported to the editor as an
                   // error status and leaves the rule's interval unchanged.
                   long newValue = (Long.valueOf(reloadInterval.getText()) * 1000);
                   rule.setDynamicReloadInterval(newValue);
               } catch(NumberFormatException nfe) {
                   IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.performance.optimize.ui", Messages.ResultsSectionRuleReloadIntervalInvalid); //$NON-NLS-1$
                   ((OptimizeResultsEditorPart)getEditorPart()).handleError(status);
               }
            }           
         });
         
         TableWrapDataFactory.fillDefaults().align(2, 32).applyTo(reloadInterval);
    }
    
    /**
     * Only creates the empty form text; its contents come from updateLastRunValue on each refresh.
     */
    private final void createRuleAttributePart(Composite parent) { 
        Composite attributeComposite = fToolkit.createComposite(parent);
        TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0).applyTo(attributeComposite);
        TableWrapDataFactory.fillDefaults().align(128, 16).applyTo(attributeComposite);

        ruleAttributesText = fToolkit.createFormText(attributeComposite, true);
        TableWrapDataFactory.fillDefaults(true).applyTo(ruleAttributesText);
    }
    
    /**
     * Builds FormText markup with a bold heading paragraph and then list items for the full-style
     * last-run text, dynamic or static behaviour, and the long-running description when the rule
     * has one. With no rule, only the heading is shown.
     */
    private final void updateLastRunValue() {
        StringBuffer newText = new StringBuffer("<form><p><b>"); //$NON-NLS-1$
        newText.append(Messages.TaskAttributesLabel);
        newText.append("</b></p>"); //$NON-NLS-1$
        
        if(getRule() != null) { 
            // last successful run time
            newText.append("<li>"); //$NON-NLS-1$
            newText.append(getLastRunText(DateFormat.FULL));
            newText.append("</li>"); //$NON-NLS-1$
            
            // how frequently the rule is run (static, dynamic)
            newText.append("<li>"); //$NON-NLS-1$
            if(getRule().isDynamic()) { 
                // The raw millisecond value is bound here, so an interval of 60000 is passed to
                // the message as "60000".
                String interval = Long.valueOf(getRule().getDynamicReloadInterval()).toString();
                newText.append(NLS.bind(Messages.OverviewEditorDetailsDynamicInfo, interval));
            } else {
                newText.append(Messages.OverviewEditorDetailsStaticInfo);
            }
            newText.append("</li>"); //$NON-NLS-1$
            
            // Is the rule long running?
            if(getRule().isLongRunning()) {
                newText.append("<li>"); //$NON-NLS-1$
                newText.append(NLS.bind(Messages.OverviewEditorDetailsLongRunningInfo, rule.getLongRunningDescription()));
                newText.append("</li>"); //$NON-NLS-1$
            }
        }
             
        newText.append("</form>"); //$NON-NLS-1$
        ruleAttributesText.setText(newText.toString(), true, true);
    }
    
    /**
     * The style applies to both the date and the time. A missing result or a last-run value of -1
     * both produce the "never" text, and either form is then bound into the last-run label.
     */
    private final String getLastRunText(int style) { 
        String lastRunDate = null;
        IOptimizeWorkspaceResult result = getRule().getResult();
        if(result != null && result.getLastRun() != -1) {
            lastRunDate = DateFormat.getDateTimeInstance(style, style).format(new Date(result.getLastRun()));
        } else {
            lastRunDate = Messages.ResultsSectionLastRunNever;            
        }
   
        return NLS.bind(Messages.ResultsSectionLastRunLabel, lastRunDate);
    }
    
    /**
     * Run and stop are kept mutually exclusive by the running state; the stop action's enablement
     * is set even when it is not on the toolbar. Delete is enabled only when there is a result to
     * remove.
     */
    protected void updateToolbarEnablement() { 
        // If there's no result for the current rule.
        getDeleteResultAction().setEnabled(getRule().getResult() != null);
            
        getRunRuleAction().setEnabled(getRule().isRunning() == false);
        getStopRuleAction().setEnabled(getRule().isRunning() == true);
    }

    /**
     * Maps the result priority to a shared icon and tooltip. Non-pass priorities keep the
     * priority's own message as the tooltip, while pass replaces it with a fixed text.
     */
    private final void updateSectionPriority() {           
        Image image = null;
        String tooltip = null;
        
        if(getRule() != null && getRule().getResult() != null) {           
            OptimizeResultPriority priority = getRule().getResult().getPriority();
            if(priority != null) {
                tooltip = priority.getMessage();
                
                if(priority.isPassPriority()) { 
                    image = FrameworkUI.getSharedImages().getImage("priority.pass.image"); //$NON-NLS-1$
                    tooltip = Messages.TooltipPassPriority;
                } else if(priority.isLowPriority()) {                 
                    image = FrameworkUI.getSharedImages().getImage("priority.low.image"); //$NON-NLS-1$
                } else if(priority.isAveragePriority()) {             
                    image = FrameworkUI.getSharedImages().getImage("priority.medium.image"); //$NON-NLS-1$
                } else if(priority.isHighPriority()) {                                   
                    image = FrameworkUI.getSharedImages().getImage("priority.high.image"); //$NON-NLS-1$
                }
            }
        } 
              
        // The unknown icon and tooltip cover every case that found no image: no rule, no result, a
        // null priority, or a priority matching none of the four checks.
        if(image == null) {
            image = FrameworkUI.getSharedImages().getImage("priority.unknown.image"); //$NON-NLS-1$
            tooltip = Messages.TooltipUnknownPriority;
        }
        
        priorityImageLabel.setImage(image);
        priorityImageLabel.setToolTipText(tooltip);
    }
    
    /**
     * The button composite and cancel button start hidden, and the zero height hint keeps the
     * hidden composite from taking up space in the layout.
     */
    private final void createProgressPart(Composite parent) {
        // Insert the custom progress monitor part and the cancel button
        Composite buttonComposite = fToolkit.createComposite(parent);
        buttonComposite.setVisible(false);
        TableWrapLayoutFactory.fillDefaults().applyTo(buttonComposite);
        TableWrapDataFactory.fillDefaults(true).hint(0).applyTo(buttonComposite);
        
        progressCancelButton = fToolkit.createButton(buttonComposite, null, SWT.PUSH);
        progressCancelButton.setVisible(false);
        
        progressCancelButton.addSelectionListener(new SelectionAdapter() {
           public void widgetSelected(SelectionEvent e) {
               // Reads the field at click time, so the monitor created just below is the one that
               // gets cancelled.
               progressMonitorPart.setCanceled(true);
           }
        });
        
        // The monitor is placed in the client composite itself, not inside the button composite.
        progressMonitorPart = new FormProgressMonitor(parent, part.getManagedForm());
    }
    
    /**
     * A null throwable is ignored; otherwise it is wrapped in an error status with the message and
     * cause and passed to the editor part.
     */
    protected final void handleException(Throwable ex) { 
        if(ex != null) {
            IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.performance.optimize.ui", ex.getMessage(), ex); //$NON-NLS-1$
            part.handleError(status);
        }
    }
    
    /**
     * Returns null when the rule has no result yet, and also when the result carries no priority.
     */
    public final OptimizeResultPriority getPriority() {
        OptimizeResultPriority priority = null;
        
        if(getRule().getResult() != null) {
            priority = getRule().getResult().getPriority();
        }
        
        return priority;
    }
   
    // ---------------------------------------------------------------
    // all the methods below are getters.
    // ---------------------------------------------------------------
    public final Section getUISection() {
        return section;
    }
    
    public final String getDescription() {
        return sectionElement.getAttribute("description"); //$NON-NLS-1$
    }
    
    public final String getName() {
        return sectionElement.getAttribute("name"); //$NON-NLS-1$
    }
       
    public final IOptimizeWorkspaceRule getRule() {
        return rule;
    }
    
    public final IEditorPart getEditorPart() {
        return part;
    }
    
    public final IEditorSite getSite() { 
        return part.getEditorSite();
    }
    
    public final FormProgressMonitor getMonitorPart() {
        return progressMonitorPart;
    }
    
    public final Button getCancelButton() {
        return progressCancelButton;
    }
    
    public final IAction getRunRuleAction() {
        return runRuleAction;
    }
    
    public final IAction getStopRuleAction() {
        return stopRuleAction;
    }
    
    public final IAction getDeleteResultAction() {
        return deleteResultAction;
    }
    
    /**
     * Replaces the section reference that createToolbar, createClient and getUISection later use.
     */
    public final void setSection(Section newSection) { 
        section = newSection;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the rule id takes part, matching equals; for id "x" the hash is 31 * 1 +
        // "x".hashCode(), and a null id contributes 0. Both methods dereference rule, so they
        // apply only to sections whose init found a rule.
        result = prime * result + ((rule.getId() == null) ? 0 : rule.getId().hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so two different subclasses showing the same rule
        // are never equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        OptimizeWorkspaceSection other = (OptimizeWorkspaceSection) obj;
        // Two null ids count as equal; otherwise the ids are compared with equals.
        if (rule.getId() == null) {
            if (other.rule.getId() != null) {
                return false;
            }
        } else if (!rule.getId().equals(other.rule.getId())) {
            return false;
        }
        return true;
    }
}
