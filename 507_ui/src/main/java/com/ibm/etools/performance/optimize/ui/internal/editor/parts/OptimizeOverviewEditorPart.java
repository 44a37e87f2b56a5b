package com.ibm.etools.performance.optimize.ui.internal.editor.parts;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.etools.performance.optimize.core.internal.ExtPointUtils;
import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;
import com.ibm.etools.performance.optimize.ui.FormProgressMonitor;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.TableWrapLayoutFactory;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.UIUtils;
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
import com.ibm.etools.performance.optimize.ui.internal.widgets.OptimizeRuleTreeViewer;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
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
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledFormText;

/**
 * Page in an editor which serves as a starting point for the Optimize Workspace.
 * That is to say, this page is the "home" page for the Optimize Workspace.
 * 
 */
public class OptimizeOverviewEditorPart extends AbstractOptimizeEditorPart
{
	/**
	 * Rejects any input that is not an OptimizeOverviewEditorPartInput, so the editor cannot open
	 * this page for other inputs.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input)
		throws PartInitException
	{
		if (!(input instanceof OptimizeOverviewEditorPartInput))
			throw new PartInitException(
				"Invalid Input: Must be OptimizeHomeEditorPartInput"); //$NON-NLS-1$
		this.setSite(site);
		this.setInput(input);
		this.setPartName(Messages.OverviewEditorHeaderLabel);
		this.setContentDescription(Messages.OverviewEditorHeaderDescription);
	}
	
	/**
	 * Assumes the controls exist; before createPartControl the run button is null.
	 */
	@Override
	public void setFocus()
	{
		this.runOptimizationButton.setFocus();
	}
	
	/**
	 * These controls are created in createPartControl, so disposing a part whose controls were
	 * never built throws NullPointerException. The font was made by this part, so it must be
	 * disposed here or the handle leaks.
	 */
	@Override
	public void dispose()
	{
		super.dispose();
		
		this.progressMonitorPart.dispose();
		this.filterTree.dispose();
		
		if (this.ruleDescription != null)
		{
			this.ruleDescription.dispose();
		}
		
		this.runButtonFont.dispose();
	}

	@Override
	public void createPartControl(Composite parent)
	{
		// The base class creates the form; everything below depends on it.
		super.createPartControl(parent);
		
		IToolBarManager toolbar = getManagedForm().getForm().getToolBarManager();
		toolbar.add(new CustomizeRulesAction(getEditor()));
		toolbar.update(true);

		Composite formBody = getManagedForm().getForm().getBody();
		// Repeats the layout already applied to the body by the base class.
		TableWrapLayoutFactory.fillDefaults().applyTo(formBody);
		TableWrapDataFactory.fillDefaults(true).applyTo(formBody);
		
		// Create the section where the description of the optimize
		// workspace will appear.
		createDescriptionComposite(formBody);
		
		// Create the section where the user can select the tasks
		// which will be performed upon launching the workspace
		// optimizer
		createTasksComposite(formBody);
		
		// Create the composite containing the button that launches
		// the optimize workspace
		createLaunchButtonComposite(formBody);
		
		// Created after the launch composite, so the cancel listener there was handed a monitor
		// that was still null at that moment.
		this.progressMonitorPart = new FormProgressMonitor(formBody, 
			getManagedForm());
	}
	
	/**
	 * Populates the specified parent with the composite containing a description
	 * of the Workspace Optimize tool
	 * 
	 * @param parent the parent of the description composite
	 */
	private void createDescriptionComposite(Composite parent)
	{
		Composite descriptionComposite = getToolkit().createComposite(parent);
		TableWrapLayoutFactory.fillDefaults().numColumns(2).applyTo(descriptionComposite);
		TableWrapDataFactory.fillDefaults(true).applyTo(descriptionComposite);
		// The toolkit border style is shared state: it is cleared so the description text has no
		// border, then restored to SWT.BORDER straight after.
		getToolkit().setBorderStyle(SWT.NULL);
		
		Text descriptionText = getToolkit().createText(descriptionComposite,
			Messages.OverviewEditorDescription,
			SWT.WRAP | SWT.READ_ONLY);
		getToolkit().setBorderStyle(SWT.BORDER);
	
		TableWrapDataFactory.fillDefaults(true).applyTo(descriptionText);
		
		final ImageHyperlink extendedDescription = getToolkit()
			.createImageHyperlink(descriptionComposite, SWT.TOP);
		
		extendedDescription.setImage(FrameworkUI.getSharedImages()
			.getImage("question.mark.image")); //$NON-NLS-1$
		extendedDescription.setText(Messages.OverviewEditorExtendedTitle);
		extendedDescription.addHyperlinkListener(new HyperlinkAdapter()
		{
			@Override
			public void linkActivated(HyperlinkEvent e)
			{
				ExtendedDescriptionDialog dialog = new ExtendedDescriptionDialog(OptimizeOverviewEditorPart.this.
					getSite().getShell());
				dialog.open();
			}
		});
		
		// The width hint of 16 keeps the help link narrow next to the wrapping description text.
		TableWrapDataFactory.fillDefaults().hint(16).applyTo(extendedDescription);
	}
	
	/**
	 * Constructs the section of this editor part that provides users
	 * with a list of all tasks available in the Optimize Workspace
	 * 
	 * @param parent the parent of the tasks composite
	 */
	private final void createTasksComposite(Composite parent)
	{
		Composite taskComposite = getToolkit().createComposite(parent);
		TableWrapLayoutFactory.fillDefaults().margins(10, 10, 10, 0).
			applyTo(taskComposite);
		TableWrapDataFactory.fillDefaults(true).applyTo(taskComposite);
		
		Group allTasksGroup = new Group(taskComposite, SWT.NONE);
		allTasksGroup.setText(Messages.OverviewEditorTasksGroup);
		
		getToolkit().adapt(allTasksGroup);
		TableWrapLayoutFactory.fillDefaults().applyTo(allTasksGroup);
		TableWrapDataFactory.fillDefaults(true).applyTo(allTasksGroup);
		
		this.filterTree = new OptimizeRuleTreeViewer(allTasksGroup);

		getToolkit().adapt(filterTree);

		addSelectButtons(allTasksGroup);
		addDescriptionGroup(allTasksGroup);
		
		// Must follow addDescriptionGroup, because the selection listener set up here writes into
		// the description group and text.
		initializeFilterTreeRules();
	}
	
	/**
	 * Construct the section containing the button that launches the
	 * workspace analysis/optimization, together with an initially hidden
	 * cancel button.
	 * 
	 * @param parent the parent of the launch button composite
	 */
	private void createLaunchButtonComposite(Composite parent)
	{
		Composite buttonComposite = getToolkit().createComposite(parent);
		TableWrapLayoutFactory.fillDefaults().numColumns(2).margins(0, 0, 20, 0).spacing(
			0,0).applyTo(buttonComposite);
		TableWrapDataFactory.fillDefaults(true).applyTo(buttonComposite);
		
		Composite runButtonComposite = getToolkit().createComposite(buttonComposite);
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0).applyTo(runButtonComposite);
		TableWrapDataFactory.fillDefaults(true).applyTo(runButtonComposite);
		
		this.runOptimizationButton = getToolkit().createButton(runButtonComposite, 
				Messages.OverviewEditorClickToOptimize, SWT.PUSH);
		this.runOptimizationButton.getAccessible().addAccessibleListener(
			new ScanWorkspaceAccessibleListener());
		
		// The numbers 8 and 16 are passed through as TableWrapData alignments.
		TableWrapDataFactory.fillDefaults(true).align(8, 16).
			applyTo(this.runOptimizationButton);
		this.runOptimizationButton.setImage(FrameworkUI.getSharedImages().
			getImage("optimize.run.large")); //$NON-NLS-1$
		this.runOptimizationButton.addSelectionListener(new ScanWorkspaceSelectionListener(this));
		
		// Copies the button's font data with every height raised by one point, so a 9 point font
		// becomes 10; the new Font is owned here and released in dispose.
		Device device = this.runOptimizationButton.getFont().getDevice();
		FontData[] data = this.runOptimizationButton.getFont().getFontData();
		
		for (FontData fontData : data)
		{
			fontData.setHeight(fontData.getHeight() + 1);
		}
		
		this.runButtonFont = new Font(device, data);
		this.runOptimizationButton.setFont(this.runButtonFont);
		
		Composite cancelButtonComposite = getToolkit().createComposite(buttonComposite);
		// The cancel area starts hidden and is shown only while a scan runs.
		cancelButtonComposite.setVisible(false);
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0).applyTo(cancelButtonComposite);
		TableWrapDataFactory.fillDefaults().applyTo(cancelButtonComposite);
		this.progressCancelButton = getToolkit().createButton(cancelButtonComposite,
				null, SWT.PUSH);
		this.progressCancelButton.setVisible(false);
		this.progressCancelButton.addSelectionListener(new CancelScanWorkspaceSelectionListener
			(this.getMonitorPart()));
		TableWrapDataFactory.fillDefaults().applyTo(this.progressCancelButton);
	}

	private final void addDescriptionGroup(Composite parent)
	{
		this.descriptionGroup = new Group(parent, SWT.NONE);
		this.descriptionGroup.setText(Messages.DetailsLabel);
		getToolkit().adapt(this.descriptionGroup);
		TableWrapLayoutFactory.fillDefaults().applyTo(this.descriptionGroup);
		TableWrapDataFactory.fillDefaults(true).applyTo(this.descriptionGroup);

		// Add the description
		this.ruleDescription = new ScrolledFormText(this.descriptionGroup, true);
		this.ruleDescription.setExpandVertical(true);
		this.ruleDescription.setExpandHorizontal(false);
		this.ruleDescription.setAlwaysShowScrollBars(false);
		this.ruleDescription.setText(Messages.OverviewEditorDetailsDefaultInfo);
		getToolkit().adapt(this.ruleDescription);
		
		// Sized to eight lines of the parent's font; with a 15 pixel line that gives a 120 pixel
		// hint.
		int heightHint = UIUtils.getFontMetrics(parent).getHeight() * 8;
		TableWrapDataFactory.fillDefaults(true).hint(heightHint).applyTo(
			this.ruleDescription);
	}

	private final void initializeFilterTreeRules()
	{
		// Hash lookup lets the viewer find artifacts by equality during check and expand calls.
		getRuleViewer().setUseHashlookup(true);
		getRuleViewer().setContentProvider(new RuleTreeContentProvider(false));
		getRuleViewer().setLabelProvider(new DecoratingLabelProvider(
			new RuleLabelProvider(), new RuleLabelDecorator()));
		getRuleViewer().setSorter(new ViewerSorter());

		getRuleViewer().addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				ISelection sel = event.getSelection();
				// Only the first element of a multiple selection drives the details text.
				if (!sel.isEmpty() && sel instanceof IStructuredSelection)
				{
					IStructuredSelection structSelection = (IStructuredSelection) sel;
					final IOptimizationArtifact selectedArtifact = (IOptimizationArtifact)
						structSelection.getFirstElement();
					updateDetailsSelection(selectedArtifact);
				}
			}
		});

		getRuleViewer().addCheckStateListener(new OptimizeRuleCheckStateListener(
			getRuleViewer()));
		getRuleViewerTree().getAccessible().addAccessibleListener(
			new OptimizeRuleAccessibleListener(this));
		updateInput();
	}
	
	/**
	 * Updates the details section of this page as a result of the specified
	 * optimization artifact (rule or group) being selected.
	 * 
	 * @param artifact the rule or group in Optimize Workspace that was selected
	 */
	protected final void updateDetailsSelection(IOptimizationArtifact artifact)
	{
		StringBuffer buffer = new StringBuffer(artifact.getDescription());
		
		// Type 1 is a rule
		if (artifact.getType() == 1)
		{
			this.descriptionGroup.setText(Messages.TaskDetailsLabel);
			
			IOptimizeWorkspaceRule rule = (IOptimizeWorkspaceRule) artifact;
			buffer.append("<p><b>"); //$NON-NLS-1$
			buffer.append(Messages.TaskAttributesLabel);
			buffer.append("</b></p>"); //$NON-NLS-1$
			
			String lastRunDate = null;
			IOptimizeWorkspaceResult result = rule.getResult();
			
			if (result != null && result.getLastRun() != -1)
			{
				lastRunDate = DateFormat.getDateTimeInstance(DateFormat.FULL, 
						DateFormat.FULL).format(new Date(result.getLastRun()));
			}
			else
				lastRunDate = Messages.ResultsSectionLastRunNever;
			
			buffer.append("<li>"); //$NON-NLS-1$
			buffer.append(NLS.bind(Messages.ResultsSectionLastRunLabel, lastRunDate));
			buffer.append("</li>"); //$NON-NLS-1$
			buffer.append("<li>"); //$NON-NLS-1$
			
			if (rule.isDynamic())
			{
				// The reload interval is in milliseconds and shown in whole seconds, truncated, so
				// 90500 ms shows as 90.
				String interval = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(
					rule.getDynamicReloadInterval()));
				buffer.append(NLS.bind(Messages.OverviewEditorDetailsDynamicInfo, 
					interval));
			}
			else
			{
				buffer.append(Messages.OverviewEditorDetailsStaticInfo);
			}
			
			buffer.append("</li>"); //$NON-NLS-1$
			
			if (rule.isLongRunning())
			{
				buffer.append("<li>"); //$NON-NLS-1$
				buffer.append(NLS.bind(Messages.OverviewEditorDetailsLongRunningInfo,
					rule.getLongRunningDescription()));
				buffer.append("</li>"); //$NON-NLS-1$
			}
		}
		else
		{
			this.descriptionGroup.setText(Messages.GroupDetailsLabel);
		}
		
		this.ruleDescription.setText(buffer.toString());
	}

	private final void addSelectButtons(Composite parent)
	{
		Composite selectAllComposite = getToolkit().createComposite(parent);
		TableWrapLayoutFactory.fillDefaults().margins(0, 0, 0, 0).numColumns(2).
			applyTo(selectAllComposite);
		TableWrapDataFactory.fillDefaults(true).applyTo(selectAllComposite);
		
		Button selectAllButton = getToolkit().createButton(selectAllComposite,
				Messages.SelectAllLabel, SWT.PUSH);
		selectAllButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				selectAll(true);
			}
		});
		TableWrapDataFactory.fillDefaults().applyTo(selectAllButton);
		
		Button clearAllButton = getToolkit().createButton(selectAllComposite,
				Messages.ClearAllLabel, SWT.PUSH);
		clearAllButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				selectAll(false);
			}
		});
		TableWrapDataFactory.fillDefaults().applyTo(clearAllButton);
	}
	
	/**
	 * Sets all rules [and consequently groups] available for selection in this view
	 * to be checked when the specified state is <code>true</code>. Otherwise when
	 * <code>false</code> is specified, all rules [and consequently groups] will be
	 * cleared.
	 * 
	 * @param state if true, select/check all the items in the viewer; if false,
	 * clear all selections/unchecked all check mark
	 */
	protected final void selectAll(boolean state)
	{
		// Checking walks only the top-level artifacts, checking each group's whole subtree; an
		// artifact that is not type 2 is never checked. A false state, or no loaded groups, clears
		// every check.
		if (state && this.optimizationGroups != null)
		{
			Iterator<IOptimizationArtifact> artifactsIterator = this.optimizationGroups.iterator();
			
			while (artifactsIterator.hasNext())
			{
				IOptimizationArtifact artifact = artifactsIterator.next();
				
				// Type 2 is a group
				if (artifact.getType() == 2)
				{
					getRuleViewer().setSubtreeChecked(artifact, state);
				}
				else if (artifact.getType() == 2)
				{
					getRuleViewer().setChecked(artifact, state);
				}
			}
		}
		else
			getRuleViewer().setCheckedElements(new Object[0]);
	}
	
	/**
	 * Reloads the optimization groups and sets them as the input of the rule viewer.
	 */
	public final void updateInput()
	{
		if (getRuleViewer() != null)
		{
			try
			{
				this.optimizationGroups = ExtPointUtils.getGroups(false);
			}
			catch (OptimizeWorkspaceException optimizeEx)
			{
				this.optimizationGroups = Collections.emptySet();
				
				// Only log the exception and continue with no rules.
				Activator.getInstance().getLog().log(optimizeEx.getStatus());
			}
			
			getRuleViewer().setInput(this.optimizationGroups);
			// The check state provider is set after the new input so the check marks reflect the
			// freshly loaded rules.
			getRuleViewer().setCheckStateProvider(new OptimizeRuleCheckStateProvider());
			getRuleViewer().expandAll();
		}
	}
	
	/**
	 * 
	 * @return the Tree widget structured view that contains all of the rules available for
	 * selection in the Optimize Workspace Editor
	 */
	protected final Tree getRuleViewerTree()
	{
		return getRuleViewer().getTree();
	}
	
	/**
	 * 
	 * @return the checkbox tree viewer containing all of the rules and groups available
	 * for optimization
	 */
	public final CheckboxTreeViewer getRuleViewer()
	{
		return (CheckboxTreeViewer) this.filterTree.getViewer();
	}
	
	/**
	 * 
	 * @return the part in this page, which monitors the progress of the currently running
	 * optimization
	 */
	public final FormProgressMonitor getMonitorPart()
	{
		return this.progressMonitorPart;
	}
	
	/**
	 * 
	 * @return the button which users click to cancel a running analysis/optimization
	 */
	public final Button getCancelButton()
	{
		return this.progressCancelButton;
	}
	
	/**
	 * 
	 * @return the button which users typically click to analyze their workspace(s)
	 */
	public final Button getRunButton()
	{
		return this.runOptimizationButton;
	}
	
	/**
	 * Package visible, not private, so classes in this package can read them directly.
	 */
	Button runOptimizationButton = null;
	FormProgressMonitor progressMonitorPart = null;
	
	/**
	 * A font in slightly different format (larger, in fact) than the default.
	 */
	private Font runButtonFont;
	
	/**
	 * Filtered tree showing the rules and groups available for selection
	 */
	private FilteredTree filterTree = null;
	
	/**
	 * The description block for a rule/group
	 */
	private ScrolledFormText ruleDescription = null;
	
	/**
	 * Button which is pressed to cancel an analysis/optimization task
	 */
	private Button progressCancelButton = null;
	
	/**
	 * Group containing the description of each optimization item
	 */
	private Group descriptionGroup;
	
	/**
	 * Collection of all of the rules (optimization artifact) available for analyzing/optimizing the workspace
	 */
	private Collection<IOptimizationArtifact> optimizationGroups = null;
}
