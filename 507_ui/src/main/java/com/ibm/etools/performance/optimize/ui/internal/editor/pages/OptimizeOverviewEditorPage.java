/*
 * Builds the editor's overview tab: a description with a help link, a checkbox tree of
 * optimization rule groups with select and clear buttons and a details pane, and a run button with
 * a hidden cancel button and a progress monitor. createFormContent creates these in that order.
 * Checking or clearing rules and reloading the tree all lead to updateScanButtonState, which
 * enables the run button only while at least one tree element is checked. Selecting a tree element
 * rebuilds the details pane as form markup. dispose releases the widgets and the enlarged button
 * font that the page created.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.pages;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.etools.performance.optimize.core.internal.ExtPointUtils;
import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.TableWrapLayoutFactory;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.Trace;
import com.ibm.etools.performance.optimize.ui.internal.UIUtils;
import com.ibm.etools.performance.optimize.ui.internal.editor.OptimizeWorkspaceEditor;
import com.ibm.etools.performance.optimize.ui.internal.editor.actions.CustomizeRulesAction;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.CancelScanWorkspaceSelectionListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.OptimizeRuleAccessibleListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.OptimizeRuleCheckStateListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.ScanWorkspaceAccessibleListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.listeners.ScanWorkspaceSelectionListener;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.OptimizeRuleCheckStateProvider;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.RuleLabelDecorator;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.RuleLabelProvider;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.RuleTreeContentProvider;
import com.ibm.etools.performance.optimize.ui.internal.editor.providers.SuggestionsLabelDecorator;
import com.ibm.etools.performance.optimize.ui.internal.editor.parts.ExtendedDescriptionDialog;
import com.ibm.etools.performance.optimize.ui.internal.widgets.FormProgressMonitor;
import com.ibm.etools.performance.optimize.ui.internal.widgets.OptimizeRuleTreeViewer;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.ScrolledFormText;

/**
 * The initial overview tab for the optimize workspace experience.
 *
 */
public class OptimizeOverviewEditorPage extends FormPage {

	public OptimizeOverviewEditorPage(FormEditor editor) {
		super(editor, "com.ibm.etools.performance.optimize.ui.overview_page", Messages.OverviewEditorPartName);
		setContentDescription(Messages.OverviewEditorHeaderDescription);
	}

	@Override
	public void setFocus() {
		// Assumes createFormContent has already run, because the button field is null until then.
		scanOptimizationButton.setFocus();
	}

	@Override
	public void dispose() {
		// Each owned resource is disposed and then nulled, so a second dispose call skips it.
		super.dispose();
		if(monitor != null) {
			monitor.dispose();
			monitor = null;
		}
		if(filterTree != null) {
			filterTree.dispose();
			filterTree = null;
		}
		if(ruleDescription != null) {
			ruleDescription.dispose();
			ruleDescription = null;
		}
		// The page created this font itself in createLaunchButtonComposite, so it must also
		// dispose it.
		if(runButtonFont != null) {
			runButtonFont.dispose();
			runButtonFont = null;
		}
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		// Entry and exit are traced only when the debug trace flag is on.
		if(Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug"); //$NON-NLS-1$
		}
		final ScrolledForm scrolledForm = managedForm.getForm();

		managedForm.getToolkit().decorateFormHeading(scrolledForm.getForm());
		scrolledForm.setText(Messages.OverviewEditorHeaderLabel);

		final IToolBarManager toolbar = scrolledForm.getToolBarManager();
		toolbar.add(new CustomizeRulesAction(getEditor()));
		// Passing true forces the toolbar to rebuild so the newly added action appears.
		toolbar.update(true);

		final Composite formBody = scrolledForm.getBody();
		TableWrapLayoutFactory.fillDefaults()
				.applyTo(formBody);
		TableWrapDataFactory.fillDefaults(true)
				.applyTo(formBody);

		// top description
		createDescriptionComposite(formBody);
		// tasks tree
		createTasksTreeComposite(formBody);
		// start button
		createLaunchButtonComposite(formBody);

		// Created last, so the progress area sits below the launch buttons.
		monitor = new FormProgressMonitor(formBody, managedForm);
		if(Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug"); //$NON-NLS-1$
		}
	}

	private void createDescriptionComposite(Composite parent) {
		final Composite descriptionComposite = getToolkit().createComposite(parent);
		TableWrapLayoutFactory.fillDefaults().numColumns(2)
				.applyTo(descriptionComposite);
		TableWrapDataFactory.fillDefaults(true).applyTo(descriptionComposite);
		// Sets the border style to none only while the read-only description text is created, then
		// restores the bordered style because the toolkit is shared by every later widget.
		getToolkit().setBorderStyle(SWT.NULL);
		final Text descriptionText = getToolkit().createText(descriptionComposite, Messages.OverviewEditorDescription, SWT.WRAP
				| SWT.READ_ONLY);
		getToolkit().setBorderStyle(SWT.BORDER);
		TableWrapDataFactory.fillDefaults(true).applyTo(descriptionText);

		// help link
		final ImageHyperlink extendedDescription = getToolkit().createImageHyperlink(descriptionComposite, SWT.TOP);
		extendedDescription.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_LCL_LINKTO_HELP));
		extendedDescription.setText(Messages.OverviewEditorExtendedTitle);
		// The link opens the extended description dialog on the page's shell.
		extendedDescription.addHyperlinkListener(new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				ExtendedDescriptionDialog dialog = new ExtendedDescriptionDialog(getSite().getShell());
				dialog.open();
			}
		});
		TableWrapDataFactory.fillDefaults().hint(16).applyTo(extendedDescription);
	}

	private final void createTasksTreeComposite(Composite parent) {
		// The Group is a plain SWT widget rather than one made by the toolkit, so adapt gives it
		// the form's colors.
		final Group allTasksGroup = new Group(parent, SWT.NONE);
		allTasksGroup.setText(Messages.OverviewEditorTasksGroup);
		getToolkit().adapt(allTasksGroup); // apply default styles
		TableWrapLayoutFactory.fillDefaults().applyTo(allTasksGroup);
		TableWrapDataFactory.fillDefaults(true, true).applyTo(allTasksGroup);

		final Composite treeButtonComposite = getToolkit().createComposite(allTasksGroup);
		// Two columns: the rule tree on the left and the select and clear buttons on the right.
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0).numColumns(2)
				.applyTo(treeButtonComposite);
		TableWrapDataFactory.fillDefaults(true, true).applyTo(treeButtonComposite);

		// Must be created before initializeFilterTreeRules, because getRuleViewer dereferences
		// filterTree.
		filterTree = new OptimizeRuleTreeViewer(treeButtonComposite);
		getToolkit().adapt(filterTree);

		// create details for tasks
		initializeFilterTreeRules();
		// add buttons to select and clear all
		addSelectButtons(treeButtonComposite);
		// add details for currently selected rule
		addDetails(allTasksGroup);
	}

	private void createLaunchButtonComposite(Composite parent) {
		final Composite buttonComposite = getToolkit().createComposite(parent);
		TableWrapLayoutFactory.fillDefaults().numColumns(2)
				.margins(0, 0, 20, 0).spacing(0, 0).applyTo(buttonComposite);
		TableWrapDataFactory.fillDefaults(true).applyTo(buttonComposite);

		// bottom optimize workspace button
		scanOptimizationButton = getToolkit().createButton(buttonComposite, Messages.OverviewEditorClickToOptimize, SWT.PUSH);
		scanOptimizationButton.getAccessible().addAccessibleListener(new ScanWorkspaceAccessibleListener());
		// Spans both columns so the run button takes a full row of its own.
		TableWrapDataFactory.fillDefaults().span(2, 1).align(8, 16).grab(true, false).applyTo(scanOptimizationButton);
		// This is the first call that can take effect: when updateInput ran during tree setup, the
		// button was still null, so the guard in updateScanButtonState skipped it.
		updateScanButtonState();
		scanOptimizationButton.setImage(FrameworkUI.getSharedImages().getImage("optimize.run.large")); //$NON-NLS-1$
		scanOptimizationButton.addSelectionListener(new ScanWorkspaceSelectionListener(this));
		Device device = scanOptimizationButton.getFont().getDevice();
		FontData[] data = scanOptimizationButton.getFont().getFontData();
		// datas is the same array as data, so raising heights through datas also changes the
		// FontData passed to the new Font.
		FontData[] datas = data;
		for(FontData element : datas) {
			// Each font entry grows by one point, for example 9 to 10, which makes the run
			// button's label larger than the default.
			element.setHeight(element.getHeight() + 1);
		}
		this.runButtonFont = new Font(device, data);
		scanOptimizationButton.setFont(this.runButtonFont);

		Composite cancelButtonComposite = getToolkit().createComposite(buttonComposite);
		// The cancel area starts hidden. activateMonitor later attaches the cancel button, which
		// has no label here, to the progress monitor.
		cancelButtonComposite.setVisible(false);
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0)
				.applyTo(cancelButtonComposite);
		TableWrapDataFactory.fillDefaults().applyTo(cancelButtonComposite);
		progressCancelButton = getToolkit().createButton(cancelButtonComposite, null, SWT.PUSH);
		progressCancelButton.setVisible(false);
		progressCancelButton.addSelectionListener(new CancelScanWorkspaceSelectionListener(monitor));
		TableWrapDataFactory.fillDefaults().applyTo(progressCancelButton);

	}

	private final void addDetails(Composite parent) {
		// create description details, will change based on what type of element is selected
		ruleDescription = new ScrolledFormText(parent, true);
		ruleDescription.setExpandVertical(true);
		ruleDescription.setExpandHorizontal(false);
		ruleDescription.setAlwaysShowScrollBars(false);
		ruleDescription.setText(Messages.OverviewEditorDetailsDefaultInfo);
		getToolkit().adapt(ruleDescription);
		// set minimum height
		final int heightHint = UIUtils.getFontMetrics(parent).getHeight() * 8;
		TableWrapDataFactory.fillDefaults(true).hint(heightHint)
				.applyTo(ruleDescription);
	}

	private final void initializeFilterTreeRules() {
		// Hash lookup makes the viewer find tree items through equals and hashCode, so artifacts
		// must implement both consistently.
		getRuleViewer().setUseHashlookup(true);

		getRuleViewer().setContentProvider(new RuleTreeContentProvider(false));
		getRuleViewer().setLabelProvider(new DecoratingLabelProvider(new RuleLabelProvider(), new RuleLabelDecorator()));
		// The default ViewerSorter orders elements by their label text.
		getRuleViewer().setSorter(new ViewerSorter());

		getRuleViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				final ISelection sel = event.getSelection();
				// Empty or non-structured selections leave the details pane unchanged. In a
				// multi-selection only the first element is shown, and it is cast on the
				// assumption that every tree element is an IOptimizationArtifact.
				if(!sel.isEmpty() && (sel instanceof IStructuredSelection)) {
					final IStructuredSelection structSelection = (IStructuredSelection) sel;
					final IOptimizationArtifact selectedArtifact = (IOptimizationArtifact) structSelection.getFirstElement();
					updateDetailsSelection(selectedArtifact);
				}
			}
		});

		getRuleViewer().addCheckStateListener(new OptimizeRuleCheckStateListener(this));
		getRuleViewer().getTree().getAccessible().addAccessibleListener(new OptimizeRuleAccessibleListener(this));
		// Loads the rule groups. The scan button does not exist yet, so the button state update
		// inside has no effect at this point.
		updateInput();
	}

	/*
	 * Updates state based on tree selection. Should not null pointer because
	 * descriptions should be initialized.
	 */
	protected final void updateDetailsSelection(final IOptimizationArtifact artifact) {
		// The artifact's description always comes first. Rule attributes are appended after it as
		// form-text paragraphs and list items.
		final StringBuilder buffer = new StringBuilder(artifact.getDescription());

		// Only show task attributes for rules
		if(artifact.getType() == 1) {
			final IOptimizeWorkspaceRule rule = (IOptimizeWorkspaceRule) artifact;

			// Append the task attributes title
			buffer.append("<p><b>"); //$NON-NLS-1$
			buffer.append(Messages.TaskAttributesLabel);
			buffer.append("</b></p>"); //$NON-NLS-1$

			// Append dynamic/static info
			buffer.append("<li>"); //$NON-NLS-1$
			if(rule.isDynamic()) {
				// The reload interval is in milliseconds and is truncated to whole seconds. For
				// example, 90500 ms is shown as "90".
				final String interval = String.valueOf(TimeUnit.MILLISECONDS
						.toSeconds(rule.getDynamicReloadInterval()));
				buffer.append(NLS.bind(Messages.OverviewEditorDetailsDynamicInfo, interval));
			} else {
				buffer.append(Messages.OverviewEditorDetailsStaticInfo);
			}
			buffer.append("</li>"); //$NON-NLS-1$

			// Append long running info
			if(rule.isLongRunning()) {
				buffer.append("<li>"); //$NON-NLS-1$
				buffer.append(NLS.bind(Messages.OverviewEditorDetailsLongRunningInfo, rule.getLongRunningDescription()));
				buffer.append("</li>"); //$NON-NLS-1$
			}
			//Add the last run info
			final IOptimizeWorkspaceResult result = rule.getResult();
			// A decorator is created on each selection only to format the age label of the rule's
			// last result.
			final SuggestionsLabelDecorator decorator = new SuggestionsLabelDecorator();
			final String lastRunValue = decorator.getAgeLabel(result);

			buffer.append("<li>"); //$NON-NLS-1$
			buffer.append(NLS.bind(Messages.ResultsSectionLastRunLabel, lastRunValue));
			buffer.append("</li>"); //$NON-NLS-1$

		}
		// Replaces the whole details text on each selection rather than appending to it.
		ruleDescription.setText(buffer.toString());
	}

	/*
	 * Updates state of optimize button based on if there are selected checked tasks.
	 */
	protected final void updateScanButtonState() {
		// Both null checks matter because this method is called while the page is still being
		// built.
		if(getScanButton() != null && getRuleViewer() != null) {
			// The button is enabled exactly when the checked-element array is non-empty. Zero
			// checked elements disables it.
			getScanButton().setEnabled(getRuleViewer().getCheckedElements().length > 0);
		}
	}

	/*
	 * Create the mark all and clear all buttons
	 */
	private final void addSelectButtons(final Composite parent) {
		final Composite selectionButtonsComposite = getToolkit().createComposite(parent, SWT.NULL);
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0)
				.applyTo(selectionButtonsComposite);
		TableWrapDataFactory.fillDefaults().align(8, 16)
				.applyTo(selectionButtonsComposite);
		final Button selectAllButton = getToolkit().createButton(selectionButtonsComposite, Messages.SelectAllLabel, SWT.PUSH);
		selectAllButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				selectAll(true);
			}
		});
		final Button clearAllButton = getToolkit().createButton(selectionButtonsComposite, Messages.ClearAllLabel, SWT.PUSH);
		clearAllButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				selectAll(false);
			}
		});
	}

	/*
	 * Marks or clears all rules in the tree, based on boolean
	 */
	protected final void selectAll(boolean state) {
		// Marking checks each top-level group's whole subtree. Clearing, or marking before any
		// groups are loaded, sets an empty checked array, which unchecks everything.
		if(state && optimizationGroups != null) {
			final Iterator<IOptimizationArtifact> artifactsIterator = optimizationGroups.iterator();
			while(artifactsIterator.hasNext()) {
				final IOptimizationArtifact artifact = artifactsIterator.next();
				getRuleViewer().setSubtreeChecked(artifact, state);
			}
		} else {
			getRuleViewer().setCheckedElements(new Object[]{ });
		}
		// Programmatic check changes in JFace do not fire check-state events, so the button state
		// is refreshed explicitly here.
		updateScanButtonState();
	}

	/*
	 * Update tasks viewer input.
	 */
	public final void updateInput() {
		Collection<IOptimizationArtifact> topGroups;
		if(getRuleViewer() != null) {
			try {
				// If loading the groups fails, the error status is logged to the plug-in log and
				// the tree gets an empty set instead of failing.
				topGroups = ExtPointUtils.getGroups(false);
			} catch(OptimizeWorkspaceException optimizeEx) {
				topGroups = Collections.emptySet();
				Activator.getInstance().getLog().log(optimizeEx.getStatus());
			}
			// Kept so that selectAll can walk the same top-level groups the tree shows.
			this.optimizationGroups = topGroups;
			getRuleViewer().setInput(optimizationGroups);
			// A new check state provider is installed on every reload, so initial check marks come
			// from it each time the input is replaced.
			getRuleViewer().setCheckStateProvider(new OptimizeRuleCheckStateProvider());
			// Expands every level so all rules are visible without manual expansion.
			getRuleViewer().expandAll();
		}
		updateScanButtonState();
	}

	private final FormToolkit getToolkit() {
		// Valid only once the managed form exists, which is during or after createFormContent.
		return getManagedForm().getToolkit();
	}

	public final CheckboxTreeViewer getRuleViewer() {
		// The cast relies on the filtered tree being built with a checkbox viewer.
		return (CheckboxTreeViewer) filterTree.getViewer();
	}

	public final Button getScanButton() {
		return scanOptimizationButton;
	}

	@Override
	public OptimizeWorkspaceEditor getEditor() {
		// Narrows the return type; this assumes the page is always hosted by an
		// OptimizeWorkspaceEditor.
		return (OptimizeWorkspaceEditor) super.getEditor();
	}

	public final FormProgressMonitor getProgressMonitor() {
		return monitor;
	}

	/**
	 * Must run after createFormContent. It shows the monitor, clears any cancel flag left by the
	 * previous run, and hooks up the cancel button.
	 */
	public final void activateMonitor() {
		monitor.setVisible(true); // force monitor to become visible for use
		monitor.setCanceled(false); // reset cancel state
		monitor.attachToCancelComponent(progressCancelButton);
	}

	Button scanOptimizationButton = null;
	FormProgressMonitor monitor = null;
	private Font runButtonFont;
	private FilteredTree filterTree = null;
	private ScrolledFormText ruleDescription = null;
	private Button progressCancelButton = null;

	/**
	 * Stays null until updateInput runs, and in that state selectAll(true) clears the checks
	 * instead of marking them.
	 */
	private Collection<IOptimizationArtifact> optimizationGroups = null;

}
