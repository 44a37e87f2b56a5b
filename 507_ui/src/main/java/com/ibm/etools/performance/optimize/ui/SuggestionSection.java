package com.ibm.etools.performance.optimize.ui;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

import com.ibm.etools.performance.optimize.core.DynamicRuleListener;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.etools.performance.optimize.core.RuleLauncher;
import com.ibm.etools.performance.optimize.core.internal.ExtPointUtils;
import com.ibm.etools.performance.optimize.ui.autofix.AutomaticFixWizard;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.UIExtPointUtils;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.DeleteInformationAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.ModifyRulePreferenceAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;
import com.ibm.etools.performance.optimize.ui.internal.widgets.FormProgressMonitor;

/**
 * One rule's suggestion on the optimize results page, contributed by the rule's UI through the
 * <code>optimizeResultSection</code> extension point (attributes class, ruleId, name,
 * description; children preferences, manualFix, autoFix). The page creates it with
 * {@link #init}, its suggestions viewer builds it with {@link #doCreateSection} and keeps its
 * label, priority image and tooltip up to date. A suggestion is a collapsible form section with a
 * priority image beside it and a toolbar (run the rule, stop a dynamic rule, the rule's
 * preferences, delete its result); inside are the contributor's content
 * ({@link #createSection}, filled with the result by {@link #displayResults}), the automatic fix
 * button, the manual fix description, the reload interval of a dynamic rule, the rule's
 * attributes and a progress monitor. Two suggestions are equal when their rules have the same id.
 * Subclasses need a constructor without parameters.
 */
public abstract class SuggestionSection {
	protected IOptimizeWorkspaceRule rule = null;
	protected IConfigurationElement sectionElement = null;
	protected FormProgressMonitor progressMonitorPart = null;

	private OptimizeResultsEditorPage page = null;
	private IConfigurationElement autoFixElement = null;
	private FormToolkit toolkit = null;
	private Composite sectionComposite = null;
	private Label priorityImageLabel = null;
	private Section section = null;
	private FormText ruleAttributesText = null;
	private Button autoFixButton = null;
	private Button progressCancelButton = null;
	private ToolBarManager toolbarManager = null;
	private IAction runRuleAction = null;
	private IAction stopRuleAction = null;
	private IAction deleteResultAction = null;
	/** The result last given to displayResults, to show a new one only once. */
	private IOptimizeWorkspaceResult displayedResult = null;

	/**
	 * Binds this suggestion to its extension element and results page.
	 * 
	 * @return false when the element's rule does not exist: the page then drops the suggestion
	 * @throws PartInitException when there is no page
	 * @throws OptimizeWorkspaceException when the element's automatic fix can't be read
	 */
	public boolean init(IConfigurationElement element, OptimizeResultsEditorPage resultsPage)
			throws OptimizeWorkspaceException, PartInitException {
		sectionElement = element;
		if (resultsPage == null) {
			throw new PartInitException("The suggestion " + element.getAttribute("name") + " has no results page"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		page = resultsPage;
		rule = ExtPointUtils.getRule(element.getAttribute(UIExtPointUtils.EXTENSION_RULEID_ATTRIBUTE_NAME));
		autoFixElement = UIExtPointUtils.getAutomaticFix(element);
		return rule != null;
	}

	/**
	 * Creates the contributor's content of the suggestion.
	 */
	protected abstract void createSection(Composite parent, FormToolkit formToolkit);

	/**
	 * Shows a result of the rule (null: the result was deleted) in the contributor's content.
	 */
	protected abstract void displayResults(IOptimizeWorkspaceResult results);

	/**
	 * Builds the suggestion in the parent: the priority image, the form section with its toolbar
	 * and its client, then brings it up to date.
	 * 
	 * @return the composite holding the suggestion
	 */
	public final Composite doCreateSection(Composite parent, FormToolkit formToolkit) {
		toolkit = formToolkit;
		sectionComposite = toolkit.createComposite(parent);
		TableWrapLayoutFactory.fillDefaults().numColumns(2).margins(0, 0, 0, 0).applyTo(sectionComposite);
		TableWrapDataFactory.fillDefaults(true).applyTo(sectionComposite);

		priorityImageLabel = toolkit.createLabel(sectionComposite, null);
		TableWrapDataFactory.fillDefaults().align(4, 16).applyTo(priorityImageLabel);

		section = toolkit.createSection(sectionComposite, Section.TWISTIE | Section.TITLE_BAR | Section.DESCRIPTION);
		section.setText(getName());
		section.setDescription(getDescription());
		section.setExpanded(false);
		TableWrapDataFactory.fillDefaults(true).applyTo(section);

		createToolbar();
		section.setClient(createClient());
		refresh(false);
		return sectionComposite;
	}

	private void createToolbar() {
		toolbarManager = new ToolBarManager(SWT.FLAT | SWT.HORIZONTAL);
		ToolBar toolbar = toolbarManager.createControl(section);

		runRuleAction = new RunRuleAction();
		stopRuleAction = new StopRuleAction();
		deleteResultAction = new DeleteInformationAction(this);

		toolbarManager.add(runRuleAction);
		if (rule.isDynamic()) {
			toolbarManager.add(stopRuleAction);
		}
		toolbarManager.add(new Separator("modify")); //$NON-NLS-1$
		if (UIExtPointUtils.hasPreferencePage(sectionElement)) {
			toolbarManager.add(new ModifyRulePreferenceAction(this, sectionElement));
		}
		toolbarManager.add(deleteResultAction);
		toolbarManager.update(true);
		section.setTextClient(toolbar);
	}

	private Composite createClient() {
		final Composite client = toolkit.createComposite(section);
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 5, 5).applyTo(client);
		TableWrapDataFactory.fillDefaults(true).applyTo(client);

		// a failing contribution is reported; the framework's parts are still built
		SafeRunner.run(new ISafeRunnable() {
			public void run() throws Exception {
				createSection(client, toolkit);
			}

			public void handleException(Throwable exception) {
				SuggestionSection.this.handleException(exception);
			}
		});

		createAutoFixPart(client);
		createManualFixPart(client);
		if (rule.isDynamic()) {
			createReloadIntervalPart(client);
		}
		ruleAttributesText = toolkit.createFormText(client, true);
		TableWrapDataFactory.fillDefaults(true).applyTo(ruleAttributesText);
		createProgressPart(client);
		return client;
	}

	private void createAutoFixPart(Composite parent) {
		if (autoFixElement == null) {
			return;
		}
		autoFixButton = toolkit.createButton(parent, Messages.ResultsSectionAutoFixLabel, SWT.PUSH);
		autoFixButton.setImage(FrameworkUI.getSharedImages().getImage("quickfix.image")); //$NON-NLS-1$
		autoFixButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				openAutomaticFix();
			}
		});
		TableWrapDataFactory.fillDefaults().applyTo(autoFixButton);
	}

	/**
	 * Opens the automatic fix wizard of this suggestion's rule.
	 */
	protected void openAutomaticFix() {
		SafeRunner.run(new ISafeRunnable() {
			public void run() throws Exception {
				AutomaticFixWizard wizard = new AutomaticFixWizard(autoFixElement, SuggestionSection.this);
				new WizardDialog(getSite().getShell(), wizard).open();
			}

			public void handleException(Throwable exception) {
				SuggestionSection.this.handleException(exception);
			}
		});
	}

	private void createManualFixPart(Composite parent) {
		String plainText = UIExtPointUtils.getManualFixPlainDescription(sectionElement);
		final CustomManualFix[] custom = new CustomManualFix[1];
		if (plainText == null) {
			SafeRunner.run(new ISafeRunnable() {
				public void run() throws Exception {
					custom[0] = UIExtPointUtils.getManualFixCustomDescription(sectionElement);
					if (custom[0] != null) {
						custom[0].setSection(SuggestionSection.this);
					}
				}

				public void handleException(Throwable exception) {
					SuggestionSection.this.handleException(exception);
				}
			});
		}
		if (plainText == null && custom[0] == null) {
			return;
		}
		Section manualFix = toolkit.createSection(parent, Section.TWISTIE | Section.CLIENT_INDENT);
		manualFix.setExpanded(false);
		manualFix.setText(Messages.ResultsSectionManualFixLabel);
		TableWrapLayoutFactory.fillDefaults().applyTo(manualFix);
		TableWrapDataFactory.fillDefaults(true).applyTo(manualFix);
		Control client;
		if (plainText != null) {
			FormText text = toolkit.createFormText(manualFix, true);
			text.setText("<form>" + plainText + "</form>", true, true); //$NON-NLS-1$ //$NON-NLS-2$
			client = text;
		} else {
			client = custom[0].createPart(manualFix, toolkit);
		}
		if (client != null) {
			manualFix.setClient(client);
			TableWrapDataFactory.fillDefaults(true).applyTo(client);
		}
	}

	private void createReloadIntervalPart(Composite parent) {
		Composite composite = toolkit.createComposite(parent);
		TableWrapLayoutFactory.fillDefaults().numColumns(2).margins(0, 0, 0, 0).applyTo(composite);
		TableWrapDataFactory.fillDefaults().align(128, 16).applyTo(composite);
		Label label = toolkit.createLabel(composite, Messages.ResultsSectionRuleReloadInterval);
		TableWrapDataFactory.fillDefaults().align(2, 32).applyTo(label);
		final org.eclipse.swt.widgets.Spinner interval = new org.eclipse.swt.widgets.Spinner(composite, SWT.BORDER);
		toolkit.adapt(interval);
		// the rule keeps milliseconds; the spinner shows seconds
		interval.setValues((int) (rule.getDynamicReloadInterval() / 1000), 1, 9999, 0, 1, 10);
		interval.addModifyListener(new org.eclipse.swt.events.ModifyListener() {
			public void modifyText(org.eclipse.swt.events.ModifyEvent e) {
				try {
					rule.setDynamicReloadInterval(Long.parseLong(interval.getText()) * 1000);
				} catch (NumberFormatException nfe) {
					page.handleError(new Status(IStatus.ERROR, Activator.BUNDLE_ID,
							Messages.ResultsSectionRuleReloadIntervalInvalid));
				}
			}
		});
		TableWrapDataFactory.fillDefaults().align(2, 32).applyTo(interval);
	}

	private void createProgressPart(Composite parent) {
		Composite buttons = toolkit.createComposite(parent);
		buttons.setVisible(false);
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0).applyTo(buttons);
		TableWrapDataFactory.fillDefaults().applyTo(buttons);
		progressCancelButton = toolkit.createButton(buttons, null, SWT.PUSH);
		progressCancelButton.setVisible(false);
		progressMonitorPart = new FormProgressMonitor(parent, page.getManagedForm());
		progressMonitorPart.attachToCancelComponent(progressCancelButton);
	}

	/**
	 * Brings the suggestion up to date with its rule: shows a new result, the rule's attributes,
	 * the toolbar and auto-fix enablement.
	 * 
	 * @param reflow whether to lay the results page out again afterwards (the suggestions viewer
	 *        does so itself when it refreshes)
	 */
	public void refresh(boolean reflow) {
		if (section == null || section.isDisposed()) {
			return;
		}
		IOptimizeWorkspaceResult result = rule.getResult();
		if (result != displayedResult) {
			displayedResult = result;
			final IOptimizeWorkspaceResult shown = result;
			SafeRunner.run(new ISafeRunnable() {
				public void run() throws Exception {
					displayResults(shown);
				}

				public void handleException(Throwable exception) {
					SuggestionSection.this.handleException(exception);
				}
			});
		}
		updateAttributes();
		updateToolbarEnablement();
		if (autoFixButton != null && !autoFixButton.isDisposed()) {
			boolean optimized = result != null && result.getPriority() != null && result.getPriority().isPassPriority();
			autoFixButton.setEnabled(result != null && !optimized && !rule.isRunning());
			autoFixButton.setToolTipText(optimized ? Messages.ResultsSectionAutoFixOptimizedTooltip : null);
		}
		if (reflow && page.getManagedForm() != null) {
			page.getManagedForm().reflow(true);
		}
	}

	private void updateAttributes() {
		StringBuilder text = new StringBuilder("<form><p><b>"); //$NON-NLS-1$
		text.append(Messages.TaskAttributesLabel).append("</b></p>"); //$NON-NLS-1$
		IOptimizeWorkspaceResult result = rule.getResult();
		String lastRun = result != null && result.getLastRun() != -1
				? DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL).format(new Date(result.getLastRun()))
				: Messages.Never;
		text.append("<li>").append(NLS.bind(Messages.ResultsSectionLastRunLabel, lastRun)).append("</li>"); //$NON-NLS-1$ //$NON-NLS-2$
		text.append("<li>"); //$NON-NLS-1$
		if (rule.isDynamic()) {
			text.append(NLS.bind(Messages.OverviewEditorDetailsDynamicInfo,
					String.valueOf(rule.getDynamicReloadInterval() / 1000)));
		} else {
			text.append(Messages.OverviewEditorDetailsStaticInfo);
		}
		text.append("</li>"); //$NON-NLS-1$
		if (rule.isLongRunning()) {
			text.append("<li>").append(NLS.bind(Messages.OverviewEditorDetailsLongRunningInfo, //$NON-NLS-1$
					rule.getLongRunningDescription())).append("</li>"); //$NON-NLS-1$
		}
		text.append("</form>"); //$NON-NLS-1$
		ruleAttributesText.setText(text.toString(), true, false);
	}

	private void updateToolbarEnablement() {
		if (runRuleAction == null) {
			return;
		}
		runRuleAction.setEnabled(!rule.isRunning());
		stopRuleAction.setEnabled(rule.isRunning() && rule.isDynamic());
		deleteResultAction.setEnabled(rule.getResult() != null);
	}

	/**
	 * Enables the stop action only while this suggestion's dynamic rule runs (the page calls it
	 * when it comes to the front).
	 */
	public void updateStopActionState() {
		if (stopRuleAction != null) {
			stopRuleAction.setEnabled(rule.isRunning() && rule.isDynamic());
		}
	}

	/**
	 * Gives the suggestion the focus.
	 */
	public void setFocus() {
		updateStopActionState();
		if (section != null && !section.isDisposed()) {
			section.setFocus();
		}
	}

	/** Sets the suggestion's title. */
	public final void setLabel(String label) {
		if (section != null && !section.isDisposed() && label != null) {
			section.setText(label);
		}
	}

	/** Sets the priority image beside the suggestion. */
	public final void setImage(Image image) {
		if (priorityImageLabel != null && !priorityImageLabel.isDisposed()) {
			priorityImageLabel.setImage(image);
		}
	}

	/** Sets the tooltip of the priority image. */
	public final void setImageTooltip(String tooltip) {
		if (priorityImageLabel != null && !priorityImageLabel.isDisposed()) {
			priorityImageLabel.setToolTipText(tooltip);
		}
	}

	/**
	 * Disposes the suggestion's widgets; the suggestions viewer builds them again when the
	 * suggestion shows again.
	 */
	public void dispose() {
		if (progressMonitorPart != null) {
			progressMonitorPart.dispose();
			progressMonitorPart = null;
		}
		if (toolbarManager != null) {
			toolbarManager.dispose();
			toolbarManager = null;
		}
		if (sectionComposite != null && !sectionComposite.isDisposed()) {
			sectionComposite.dispose();
		}
		sectionComposite = null;
		section = null;
		priorityImageLabel = null;
		autoFixButton = null;
		runRuleAction = null;
		stopRuleAction = null;
		deleteResultAction = null;
		displayedResult = null;
	}

	/**
	 * Reports an exception of a contribution in the results page.
	 */
	protected final void handleException(Throwable ex) {
		if (ex != null) {
			page.handleError(new Status(IStatus.ERROR, Activator.BUNDLE_ID, ex.getMessage(), ex));
		}
	}

	/** Runs the rule of this suggestion, following it in the suggestion's progress monitor. */
	private final class RunRuleAction extends Action {
		RunRuleAction() {
			super(Messages.RulesRunSingleRuleText, IAction.AS_PUSH_BUTTON);
			setToolTipText(NLS.bind(Messages.RulesRunSingleRuleTooltip, rule.getName()));
			setImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("optimize.run.enabled.small")); //$NON-NLS-1$
			setDisabledImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("optimize.run.disabled.small")); //$NON-NLS-1$
		}

		@Override
		public void run() {
			final Display display = section.getDisplay();
			progressMonitorPart.setCanceled(false);
			progressMonitorPart.setVisible(true);
			setEnabled(false);
			IJobChangeListener done = new JobChangeAdapter() {
				@Override
				public void done(IJobChangeEvent event) {
					refreshLater(display);
				}
			};
			if (rule.isDynamic()) {
				rule.setDynamicTerminate(false);
				RuleLauncher.launchDynamicRule(rule, done, new DynamicRuleListener() {
					public void running() {
						refreshLater(display);
					}

					public void done(IOptimizeWorkspaceResult result) {
						refreshLater(display);
					}
				}, progressMonitorPart);
			} else {
				RuleLauncher.launchStaticRule(rule, done, progressMonitorPart);
			}
			updateToolbarEnablement();
		}
	}

	/** Asks a running dynamic rule to stop after its current run. */
	private final class StopRuleAction extends Action {
		StopRuleAction() {
			super(Messages.StopSingleRule, IAction.AS_PUSH_BUTTON);
			setToolTipText(Messages.StopSingleRule);
			setImageDescriptor(org.eclipse.ui.PlatformUI.getWorkbench().getSharedImages()
					.getImageDescriptor(org.eclipse.ui.ISharedImages.IMG_ELCL_STOP));
			setDisabledImageDescriptor(org.eclipse.ui.PlatformUI.getWorkbench().getSharedImages()
					.getImageDescriptor(org.eclipse.ui.ISharedImages.IMG_ELCL_STOP_DISABLED));
		}

		@Override
		public void run() {
			rule.setDynamicTerminate(true);
			setEnabled(false);
		}
	}

	private void refreshLater(Display display) {
		if (display.isDisposed()) {
			return;
		}
		display.asyncExec(new Runnable() {
			public void run() {
				if (section != null && !section.isDisposed()) {
					page.refresh(rule);
					refresh(true);
				}
			}
		});
	}

	/** @return the rule's current result, or null */
	public final IOptimizeWorkspaceResult getResults() {
		return rule.getResult();
	}

	/** @return whether the rule contributes an automatic fix */
	public final boolean hasAutomaticFix() {
		return autoFixElement != null;
	}

	/** @return the form section of the suggestion, or null before it is built */
	public final Section getUISection() {
		return section;
	}

	public final String getName() {
		return sectionElement.getAttribute("name"); //$NON-NLS-1$
	}

	public final String getDescription() {
		return sectionElement.getAttribute("description"); //$NON-NLS-1$
	}

	public final IOptimizeWorkspaceRule getRule() {
		return rule;
	}

	/** @return the results page showing this suggestion */
	public final IEditorPart getEditorPart() {
		return page;
	}

	public final IEditorSite getSite() {
		return page.getEditorSite();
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

	@Override
	public int hashCode() {
		return 31 + (rule == null || rule.getId() == null ? 0 : rule.getId().hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		SuggestionSection other = (SuggestionSection) obj;
		String id = rule == null ? null : rule.getId();
		String otherId = other.rule == null ? null : other.rule.getId();
		return id == null ? otherId == null : id.equals(otherId);
	}

	@Override
	public String toString() {
		return getClass().getName() + ": " + (rule == null ? null : rule.getId()); //$NON-NLS-1$
	}
}
