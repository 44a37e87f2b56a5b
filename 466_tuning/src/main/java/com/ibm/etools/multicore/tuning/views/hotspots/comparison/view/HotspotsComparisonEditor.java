/*
 * Shows an editor that compares the hotspot results of two activities, built from the delta
 * collection carried by a HotspotsComparisonEditorInput. setInput copies the deltas, both
 * activities, their runtime hosts and the default event name into fields. createPartControl then
 * builds three stacked areas from those fields: an activity header with a swap button, an optional
 * collapsible table of environment changes, and the hotspot results. The results appear either as
 * one tab per filter delta, sorted, or as a single result row plus one tab. The editor listens to
 * the tuning model: a rename refreshes labels, column headers and tool tips, and some event types
 * close the editor. dispose unregisters the listener and releases the italic font and the tabs.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.IPerformancePart;
import com.ibm.etools.multicore.tuning.views.explorer.actions.CompareHotspotsAction;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.Change;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ComparisonUtil;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FilterDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ImpactCalculator;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.views.util.EmptySelectionProvider;
import com.ibm.etools.multicore.tuning.model.ui.util.ResourceDisposeListener;
import com.ibm.etools.multicore.tuning.model.ui.util.SWTUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPreferenceConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.progress.UIJob;

/**
 * Acts as the editor part and as its own model change listener, so the same instance both builds
 * the widgets and later updates or closes them in response to model events.
 */
public class HotspotsComparisonEditor extends EditorPart implements
		ITuningModelChangeListener, IPerformancePart {

	public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$

	/**
	 * Root of all sections; it is laid out again when the environment table is shown or hidden and
	 * after a rename, so the sections below shift into place.
	 */
	private Composite compositeContent;
	private Label deltaImageLabel;
	private Text deltaText;

	private Text firstActivityText;
	private Text secondActivityText;

	/**
	 * Italic tab-title font, created lazily by getHighlightFont, shared by every CTabItem and
	 * released in dispose.
	 */
	private Font _hightlightFont;
	private Composite _activityComposite;

	private ActivityHotspotsDeltaCollection _deltaCollection;
	/**
	 * True when the delta collection holds more than a single filter; createTableSection and
	 * refreshActivityNames branch on it to choose between the tab folder and the single result
	 * row.
	 */
	private boolean _isTabMode = false;
	/**
	 * Stays null until createTableSection runs; it then holds one tab per delta in tab mode and
	 * exactly one tab otherwise, and refreshActivityNames and dispose walk it.
	 */
	private IHotspotsComparisonTab[] _tabs = null;
	private Activity _baseActivity = null;
	private Activity _secondActivity = null;
	private Label _filterResult;
	/**
	 * Shown only in single-filter mode, and only when the delta is not time based.
	 */
	private String _eventName;
	/**
	 * Captured once in setInput; used solely for the host alias in the activity column tool tips.
	 */
	private IHost _baseActivityHost;
	private IHost _secondActivityHost;

	private Button _btSwitcher;

	private TableViewer _envChangesTableViewer;
	/**
	 * Holds the label providers of the two activity columns only (the name column's provider is
	 * not added), so refreshEnvironmentChangeNames can push new activity names into them.
	 */
	private List<EnvironmentChangesLabelProvider> _envChangesLabelProviders = new ArrayList<EnvironmentChangesLabelProvider>();

	public HotspotsComparisonEditor() {
	}

	/**
	 * Nothing is ever saved: isDirty and isSaveAsAllowed both return false, so the save hooks stay
	 * empty.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {

	}

	@Override
	public void doSaveAs() {

	}

	/**
	 * Accepts any input without checking its type; the field extraction happens in setInput.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		setSite(site);
		setInput(input);
	}

	/**
	 * The fields are filled only for a HotspotsComparisonEditorInput, and createPartControl relies
	 * on them, so this must run before the controls are built. Tab mode is the inverse of
	 * isSingleFilter.
	 */
	@Override
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		setPartName(input.getName());
		if (input instanceof HotspotsComparisonEditorInput) {
			_deltaCollection = ((HotspotsComparisonEditorInput) input)
					.getDeltaCollection();
			_isTabMode = !_deltaCollection.isSingleFilter();
			_baseActivity = ((HotspotsComparisonEditorInput) input)
					.getBaseActivity();
			_secondActivity = ((HotspotsComparisonEditorInput) input)
					.getSecondActivity();
			_eventName = ((HotspotsComparisonEditorInput) input)
					.getDefaultEventName();

			// Each host is reached through activity, then session, then runtime host, and is kept
			// for the column tool tips.
			_baseActivityHost = ((HotspotsComparisonEditorInput) input)
					.getBaseActivity().getSession().getRuntimeHost();
			_secondActivityHost = ((HotspotsComparisonEditorInput) input)
					.getSecondActivity().getSession().getRuntimeHost();
		}
	}

	@Override
	public boolean isDirty() {

		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Create contents of the view part
	 * 
	 * @param parent
	 * @wbp.parser.entryPoint
	 */
	@Override
	public void createPartControl(Composite parent) {

		compositeContent = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Zero margins and spacing let the header, environment and result sections stack flush
		// against each other.
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;

		compositeContent.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		compositeContent.setLayoutData(gridData);

		// Order matters: the header comes first because addListeners attaches to the switch button
		// created there, and the environment section is created before the results so it sits
		// above them in the grid.
		createInfoSection(compositeContent);

		createEnvironmentSection(compositeContent);

		createTableSection(compositeContent);

		addListeners();

		// An empty selection provider keeps the editor from publishing any selection to the
		// workbench.
		getSite().setSelectionProvider(new EmptySelectionProvider());

		ContextHelp.setHelp(parent, ContextHelp.HOTSPOTS_COMPARE_VIEW);
	}

	/**
	 * Creates the table section.
	 * 
	 * @param composite
	 *            The parent composite.
	 */
	protected void createTableSection(Composite composite) {
		// Tab mode builds one CTabItem per filter delta; otherwise a header row plus a single tab
		// is placed directly in the parent.
		if (_isTabMode) {
			final CTabFolder tabFolder = new CTabFolder(composite, SWT.TOP);
			// Follows the workbench preference for traditional tab style, so these tabs match the
			// rest of the workbench.
			tabFolder.setSimple(PlatformUI.getPreferenceStore().getBoolean(
					IWorkbenchPreferenceConstants.SHOW_TRADITIONAL_STYLE_TABS));
			tabFolder.setBorderVisible(true);
			tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
			// Works on a sorted copy, so the collection's own delta order is left unchanged.
			ArrayList<CompositeDelta> deltas = getSortedFilterDeltas(_deltaCollection
					.getDeltas());
			_tabs = new IHotspotsComparisonTab[deltas.size()];

			for (int i = 0; i < deltas.size(); i++) {
				CompositeDelta filterDelta = deltas.get(i);
				// The sign of the speedup picks the icon: positive gives the improvement image and
				// negative the degradation image. An infinite value, or one judged approximately
				// equal, gets no icon.
				double delta = ImpactCalculator.computeSpeedup(filterDelta);
				boolean isTimeBased = false;
				if (filterDelta instanceof FilterDelta) {
					isTimeBased = ((FilterDelta) filterDelta).isTimeBased();
				}
				boolean isApproximatelyEqual = ImpactCalculator
						.isApproximatelyEqual(delta);

				Image indicator = null;

				if (!ComparisonUtil.isDoubleInfinite(delta)
						&& !isApproximatelyEqual) {
					if (delta > 0) {
						indicator = Activator.getImageDescriptor(
								"icons/obj16/activityimproved_obj.gif") //$NON-NLS-1$
								.createImage();
					}

					if (delta < 0) {
						indicator = Activator
								.getImageDescriptor(
										"icons/obj16/activitydegradation_obj.gif") //$NON-NLS-1$
								.createImage();
					}
				}

				// An infinite speedup gets a tab without data; any finite value gets a full
				// comparison tab with a function content provider.
				IHotspotsComparisonTab filterTab = ComparisonUtil
						.isDoubleInfinite(delta) ? new HotspotsComparisonWithoutDataTab()
						: new HotspotsComparisonTab(this,
								new ComparisonFunctionsContentProvider(),
								filterDelta.getResourceName());

				// For a finite speedup the title is the resource name, a space, then the formatted
				// speedup; for example, the name "libA" becomes "libA " followed by the text from
				// makeSpeedupString. An infinite speedup shows the name alone.
				String title = ComparisonUtil.isDoubleInfinite(delta) ? filterDelta
						.getResourceName()
						: new StringBuilder(String.valueOf(filterDelta.getResourceName()))
								.append(" ")
								.append(ViewUtil.makeSpeedupString(
										(float) delta, isTimeBased))
								.toString();

				// The control must exist before addTab, because addTab hands
				// filterTab.getControl() to the tab item. The input is set afterwards, once the
				// tab is attached.
				filterTab.createControl(tabFolder);
				String tooltip = ViewUtil.createToolTip(filterDelta,
						getBaseActivityName(), getSecondActivityName());
				addTab(filterTab, tabFolder, title, indicator, tooltip);
				filterTab.setInput(filterDelta);
				filterTab.updateWarningMessageBar();
				// Index i follows the sorted order, so _tabs matches the visual order of the tabs.
				_tabs[i] = filterTab;
			}

			// Ensure the first tab is always active
			tabFolder.setSelection(0);
		} else {
			// Single-filter layout is a three-column row: resource name, a delta cell (icon and
			// text), and an optional hardware event cell.
			Composite resultComposite = new Composite(composite, SWT.NONE);
			GridLayout gridLayout = new GridLayout(3, false);
			resultComposite.setLayout(gridLayout);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			resultComposite.setLayoutData(gridData);

			_filterResult = new Label(resultComposite, SWT.NONE);
			// Reads the first delta, so this branch expects the collection to hold at least one
			// delta.
			CompositeDelta filterDelta = _deltaCollection.getDeltas().get(0);
			_filterResult.setText(filterDelta.getResourceName());
			String tooltip = ViewUtil.createToolTip(filterDelta,
					getBaseActivityName(), getSecondActivityName());
			_filterResult.setToolTipText(tooltip);

			Composite deltaComposite = new Composite(resultComposite, SWT.NONE);
			gridLayout.horizontalSpacing = 0;
			gridLayout = new GridLayout(2, false);
			deltaComposite.setLayout(gridLayout);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			deltaComposite.setLayoutData(gridData);

			deltaImageLabel = new Label(deltaComposite, SWT.NONE);
			deltaText = new Text(deltaComposite, SWT.NONE);
			double delta = ImpactCalculator.computeSpeedup(filterDelta);

			boolean isApproximatelyEqual = ImpactCalculator
					.isApproximatelyEqual(delta);

			Image indicator = null;

			// Here only approximate equality suppresses the icon; the sign of the speedup still
			// chooses between the improvement and degradation images.
			if (!isApproximatelyEqual && delta > 0) {
				indicator = Activator.getImageDescriptor(
						"icons/obj16/activityimproved_obj.gif") //$NON-NLS-1$
						.createImage();
			}

			if (!isApproximatelyEqual && delta < 0) {
				indicator = Activator.getImageDescriptor(
						"icons/obj16/activitydegradation_obj.gif") //$NON-NLS-1$
						.createImage();
			}

			deltaImageLabel.setImage(indicator);
			deltaImageLabel.setToolTipText(tooltip);

			boolean isTimeBased = false;

			if (filterDelta instanceof FilterDelta) {
				isTimeBased = ((FilterDelta) filterDelta).isTimeBased();
			}

			deltaText.setText(ViewUtil.makeSpeedupString((float) delta,
					isTimeBased));
			deltaText.setToolTipText(tooltip);
			// Matching the parent background makes the read-only Text look like a label while its
			// value stays selectable.
			deltaText.setBackground(deltaComposite.getBackground());

			// The hardware event row is added only for counter-based deltas that have an event
			// name.
			if (!isTimeBased && _eventName != null) {
				Composite eventComposite = new Composite(resultComposite,
						SWT.NONE);
				gridLayout.horizontalSpacing = 0;
				gridLayout = new GridLayout(2, false);
				eventComposite.setLayout(gridLayout);
				gridData = new GridData(GridData.FILL_HORIZONTAL);
				eventComposite.setLayoutData(gridData);

				Label eventLabel = new Label(eventComposite, SWT.NONE);
				eventLabel
						.setText(Messages.NL_Hardware_Event_Counter);
				Label eventNameLabel = new Label(eventComposite, SWT.NONE);
				eventNameLabel.setText(_eventName);

			}

			IHotspotsComparisonTab filterTab = new HotspotsComparisonTab(this,
					new ComparisonFunctionsContentProvider(),
					filterDelta.getResourceName());
			// With no folder, the tab's control goes straight into the main composite below the
			// result row.
			filterTab.createControl(composite);
			filterTab.setInput(filterDelta);
			filterTab.updateWarningMessageBar();
			_tabs = new IHotspotsComparisonTab[1];
			_tabs[0] = filterTab;
		}
	}

	/**
	 * Retrieve a list of the filter deltas sorted by filter name.
	 * 
	 * @param deltas
	 *            The list of deltas.
	 * @return Returns the sorted list of deltas.
	 */
	private ArrayList<CompositeDelta> getSortedFilterDeltas(
			ArrayList<CompositeDelta> deltas) {
		// Copies the list and sorts the copy with FilterDeltaComparator; the list passed in is
		// never reordered.
		ArrayList<CompositeDelta> sortedDeltas = new ArrayList<CompositeDelta>(
				deltas.size());
		sortedDeltas.addAll(deltas);
		Collections.sort(sortedDeltas, new FilterDeltaComparator());
		return sortedDeltas;
	}

	/**
	 * Add a tab to the filter result folder.
	 * 
	 * @param tabFolder
	 *            The CTabFolder the tab should belong to.
	 * @param tabItemTitle
	 *            The title of the tab.
	 * @return Returns the newly created tab.
	 */
	public CTabItem addTab(IHotspotsComparisonTab filterTab,
			CTabFolder tabFolder, String tabItemTitle, Image tabItemImage,
			String tooltip) {
		// Each item gets the shared italic font. associateTabItem hands the item back to the tab
		// so that later calls such as updateTabHeadToooltip can change its header.
		CTabItem item = new CTabItem(tabFolder, SWT.NONE);
		item.setFont(getHighlightFont());
		item.setText(tabItemTitle);
		item.setToolTipText(tooltip);
		item.setImage(tabItemImage);
		item.setControl(filterTab.getControl());
		filterTab.associateTabItem(item);
		return item;
	}

	/**
	 * Create and return the highlight font.
	 * 
	 * @return Returns the highlight font.
	 */
	private Font getHighlightFont() {
		// Built once from the first FontData of the shell font. OR-ing in ITALIC keeps any
		// existing style bits such as bold.
		if (_hightlightFont == null) {
			Display display = getSite().getShell().getDisplay();
			Font originalFont = getSite().getShell().getFont();
			FontData fd = originalFont.getFontData()[0];
			fd.setStyle(fd.getStyle() | SWT.ITALIC);
			_hightlightFont = new Font(display, fd);
		}
		return _hightlightFont;
	}

	/**
	 * Add listeners.
	 */
	private void addListeners() {
		// Unregistered in dispose, and also as soon as a closing event arrives in
		// tuningModelElementChanged.
		TuningManager.instance().addTuningModelChangeListener(this);

		_btSwitcher.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Opens a new comparison with the roles swapped: the current second activity
				// becomes the base and the base becomes the second.
				CompareHotspotsAction compareHotspotsAction = new CompareHotspotsAction();
				compareHotspotsAction.SetBaseActivity(_secondActivity);
				compareHotspotsAction.SetSecondActivity(_baseActivity);
				compareHotspotsAction.run();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
	}

	/**
	 * Five columns in one row: a label, the second activity name, a label, the base activity name,
	 * and the swap button. Each label's message is bound with the name of the other activity.
	 */
	protected void createInfoSection(Composite compositeContent) {
		_activityComposite = new Composite(compositeContent, SWT.NONE);

		GridLayout gridLayout = new GridLayout(5, false);
		_activityComposite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		_activityComposite.setLayoutData(gridData);
		Label secondActivity = new Label(_activityComposite, SWT.NONE);
		secondActivity
				.setText(Messages.bind(Messages.NL_Compare_Hotspots_Second_Activity,
						getBaseActivityName()));
		secondActivityText = new Text(_activityComposite, SWT.NONE);
		secondActivityText.setText(getSecondActivityName());
		secondActivityText.setEditable(false);
		// Each bold font is a new resource owned by its Text widget; the ResourceDisposeListener
		// releases it when that widget is disposed.
		Font secondBoldFont = SWTUtil.makeBold(secondActivityText.getFont());

		secondActivityText.setFont(secondBoldFont);
		secondActivityText.setBackground(_activityComposite.getBackground());
		secondActivityText
				.addDisposeListener(new ResourceDisposeListener(secondBoldFont));
		Label firstActivity = new Label(_activityComposite, SWT.NONE);
		firstActivity.setText(Messages.bind(
				Messages.NL_Compare_Hotspots_First_Activity,
				getSecondActivityName()));
		firstActivityText = new Text(_activityComposite, SWT.NONE);
		firstActivityText.setText(getBaseActivityName());
		firstActivityText.setEditable(false);
		Font firstBoldFont = SWTUtil.makeBold(firstActivityText.getFont());
		firstActivityText.setFont(firstBoldFont);
		firstActivityText.setBackground(_activityComposite.getBackground());
		firstActivityText
				.addDisposeListener(new ResourceDisposeListener(firstBoldFont));

		_btSwitcher = new Button(_activityComposite, SWT.NONE);
		_btSwitcher.setImage(Activator
				.getImage("icons/view16/hotspotscomparisonview_nav.gif")); //$NON-NLS-1$
	}

	/**
	 * Runs inside syncExec after a rename. It returns early if the header widgets were never
	 * created. When they are disposed it skips the text update but still refreshes the tool tips.
	 */
	private void refreshActivityNames() {
		if (firstActivityText == null || secondActivityText == null) {
			return;
		}

		if (!(firstActivityText.isDisposed() || secondActivityText.isDisposed() )) {
			firstActivityText.setText(getBaseActivityName());
			secondActivityText.setText(getSecondActivityName());
			_activityComposite.layout();
		}

		// Tab mode updates every tab header tool tip; single mode rebuilds the result label's tool
		// tip from the first delta.
		if (_isTabMode) {
			int size = _tabs.length;
			for (int i = 0; i < size; i++) {
				_tabs[i].updateTabHeadToooltip(getBaseActivityName(),
						getSecondActivityName());
			}
		} else {
			if (_filterResult != null) {
				CompositeDelta filterDelta = _deltaCollection.getDeltas()
						.get(0);
				_filterResult.setToolTipText(ViewUtil.createToolTip(
						filterDelta, getBaseActivityName(),
						getSecondActivityName()));
			}
		}
	}

	/**
	 * Names are read from the activity on each call instead of being cached, so after a rename
	 * every caller sees the current name.
	 */
	private String getBaseActivityName() {
		return _baseActivity.getName();
	}

	private String getSecondActivityName() {
		return _secondActivity.getName();
	}

	@Override
	public void setFocus() {
		// Focus goes to the read-only base activity name field, which createInfoSection always
		// creates.
		firstActivityText.setFocus();
	}

	@Override
	public void tuningModelElementChanged(final TuningModelChangeEvent event) {
		// Ignores events unless the input is a comparison input. It reacts only when the changed
		// element is either activity or the base activity's parent.
		IEditorInput input = getEditorInput();

		if (!(input instanceof HotspotsComparisonEditorInput))
			return;

		HotspotsComparisonEditorInput hotspotsInput = (HotspotsComparisonEditorInput) input;

		ITuningModelElement element = event.getElement();
		Activity base = hotspotsInput.getBaseActivity();
		Activity second = hotspotsInput.getSecondActivity();

		if (element == base || element == second || element == base.getParent()) {
			switch (event.getType()) {
			case 2:
			case 5:
				// For types 2 and 5 the listener is removed first, so no further events reach a
				// closing editor. The close then runs in a system UIJob on the display thread, and
				// false closes it without a save prompt.
				TuningManager.instance().removeTuningModelChangeListener(this);
				UIJob uiJob = new UIJob(getSite().getShell().getDisplay(),
						Messages.NL_Close_Compare_Hotspots_Job) {
					@Override
					public IStatus runInUIThread(IProgressMonitor monitor) {
						getSite().getPage().closeEditor(
								HotspotsComparisonEditor.this, false);

						return Status.OK_STATUS;
					}
				};
				uiJob.setSystem(true);
				uiJob.schedule();
				break;
			case 3:
				// refreshName reports whether the name changed; only then are the title, tool tip,
				// header texts and environment columns updated, inside syncExec on the display
				// thread.
				if (hotspotsInput.refreshName()) {
					final String newName = hotspotsInput.getName();
					final String newToolTipText = hotspotsInput.getToolTipText();
					getSite().getShell().getDisplay().syncExec(new Runnable() {
						@Override
						public void run() {
							setPartName(newName);
							setTitleToolTip(newToolTipText);
							refreshActivityNames();
							refreshEnvironmentChangeNames();
						}
					});

				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void dispose() {
		// Releases only what was created: the font only if getHighlightFont ever ran, and the tabs
		// only if createTableSection filled the array.
		TuningManager.instance().removeTuningModelChangeListener(this);
		if (_hightlightFont != null) {
			_hightlightFont.dispose();
		}
		if (_tabs != null) {
			for (int i = 0; i < _tabs.length; i++) {
				_tabs[i].dispose();
			}
		}

		super.dispose();
	}

	public Activity getBaseActivity() {
		return _baseActivity;
	}

	public Activity getSecondActivity() {
		return _secondActivity;
	}

	public IHotspotsComparisonTab[] getTabs() {
		return _tabs;
	}

	/**
	 * Return the ID of the data that is captured for metrics and analysis. If
	 * it is derived from other data then the id returned will match the id
	 * returned by the main data.
	 */
	@Override
	public UUID getDataContextId() {
		// The data context comes from the second activity, not the base one.
		return getSecondActivity().getDataContextId();
	}

	protected void createEnvironmentSection(Composite mainComposite) {

		// With no environment changes nothing is built and _envChangesTableViewer stays null,
		// which refreshEnvironmentChangeNames checks before doing anything.
		List<Change> envChanges = _deltaCollection.getEnvironmentChanges();

		// if empty, return
		if (envChanges == null || envChanges.isEmpty()) {
			return;
		}

		Group group = new Group(mainComposite, SWT.NONE);
		group.setText(""); //$NON-NLS-1$
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.marginBottom = 0;
		// position to top
		layout.marginTop = -8;
		layout.marginBottom = 0;
		group.setLayout(layout);

		final Composite composite = group;

		// The header title picks the singular message for exactly one change and the plural one
		// otherwise; for example, three changes bind the plural title with 3.
		ExpandableComposite epComposite = new ExpandableComposite(composite,
				SWT.WRAP);

		String title = null;
		int size = envChanges.size();
		if (size == 1) {
			title = Messages.bind(
					Messages.NL_Compare_Hotspots_HasSingleEnvironmentChanges_Title,
					Integer.valueOf(size));
		} else {
			title = Messages.bind(
					Messages.NL_Compare_Hotspots_HasMultipleEnvironmentChanges_Title,
					Integer.valueOf(size));
		}

		epComposite.setText(title);
		epComposite.marginHeight = 8;
		epComposite.marginWidth = 0;
		// set default to collapsed
		epComposite.setExpanded(false);

		// The table is a sibling of the expandable header inside the group, not its client, so its
		// visibility is toggled by hand in the expansion listener.
		final Table table = new Table(composite, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION);
		final GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);

		epComposite.addExpansionListener(new IExpansionListener() {

			@Override
			public void expansionStateChanging(ExpansionEvent e) {
			}

			@Override
			public void expansionStateChanged(ExpansionEvent e) {
				// Flips the table's visibility and its layout exclusion together: a visible table
				// is hidden and excluded, a hidden one is shown and included. Laying out the group
				// and then the root moves the result section to match.
				boolean isVisible = table.isVisible();
				table.setVisible(!isVisible);
				gridData.exclude = isVisible;
				composite.layout();
				compositeContent.layout();
			}
		});

		_envChangesTableViewer = new TableViewer(table);
		ColumnViewerToolTipSupport.enableFor(_envChangesTableViewer,
				ToolTip.NO_RECREATE);

		// More than 8 changes caps the table at a 200-pixel height hint so it scrolls; for
		// example, 9 changes get the cap and 8 are sized naturally.
		if (_deltaCollection.getEnvironmentChanges().size() > 8) {
			gridData.heightHint = 200;
		}
		table.setLayoutData(gridData);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// The table starts hidden and excluded from layout, matching the header's collapsed state.
		table.setVisible(false);
		gridData.exclude = true;
		composite.layout();

		TableViewerColumn nameViewerColumn = new TableViewerColumn(
				_envChangesTableViewer, SWT.LEFT);
		nameViewerColumn.setLabelProvider(new EnvironmentChangesLabelProvider(
				0, getBaseActivityName(),
				getSecondActivityName()));

		final TableColumn nameColunm = nameViewerColumn.getColumn();
		// The sorter is bound to the viewer and the name column; clicking that header calls
		// setColumnSorter on it.
		final EnvironmentChangesSorter comparator = new EnvironmentChangesSorter(
				_envChangesTableViewer, nameColunm);

		nameColunm
				.setText(Messages.NL_Compare_Hotspots_EnvironmentChanges_Column_Name);
		nameColunm.setWidth(200);

		nameColunm
				.setData("Column_ID", //$NON-NLS-1$
						Integer.valueOf(87));

		nameColunm.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				comparator.setColumnSorter(nameColunm);
			}
		});

		// Columns 1 and 2 are the base and second activity columns. refreshEnvironmentChangeNames
		// reconfigures them by those indexes, so the creation order must not change.
		configFirstActivityColumn(createEnvTableViewColumn(
				1).getColumn());

		configSecondActivityColumn(createEnvTableViewColumn(
				2).getColumn());

		_envChangesTableViewer
				.setContentProvider(new EnvironmentContentProvider());
		_envChangesTableViewer.setComparator(comparator);

		// Marks the name column as sorted ascending, matching the comparator's initial column.
		table.setSortColumn(nameColunm);
		table.setSortDirection(SWT.UP);

		if (_deltaCollection == null)
			return;

		_envChangesTableViewer.setInput(_deltaCollection
				.getEnvironmentChanges());
	}

	/**
	 * columnId tells the label provider which value to show. The provider is kept in
	 * _envChangesLabelProviders so it can later receive renamed activity names.
	 */
	private TableViewerColumn createEnvTableViewColumn(int columnId) {
		TableViewerColumn activityViewerColumn = new TableViewerColumn(
				_envChangesTableViewer, SWT.LEFT);
		EnvironmentChangesLabelProvider labelProvider = new EnvironmentChangesLabelProvider(
				columnId, getBaseActivityName(), getSecondActivityName());
		activityViewerColumn.setLabelProvider(labelProvider);
		// save the reference to the label provider, so that we can update it
		// when activity names get changed
		_envChangesLabelProviders.add(labelProvider);
		return activityViewerColumn;
	}

	/**
	 * The header shows the base activity's name, and its tool tip adds that activity's host alias.
	 */
	private void configFirstActivityColumn(TableColumn firstActivityColumn) {
		firstActivityColumn.setText(getBaseActivityName());
		configActivityColumnDetail(new ActivityColumnDetail(firstActivityColumn, getBaseActivityName(), 
				_baseActivityHost, 88));
	}

	private void configSecondActivityColumn(TableColumn secondActivityColumn) {
		secondActivityColumn.setText(getSecondActivityName());
		configActivityColumnDetail(new ActivityColumnDetail(secondActivityColumn, getSecondActivityName(), 
				_secondActivityHost, 89));
	}

	/**
	 * The tool tip is bound with the activity name and host alias. The width is fixed at 200 and
	 * the column's id is stored under the "Column_ID" key.
	 */
	private void configActivityColumnDetail(ActivityColumnDetail activityColumnDetail) {
		
		if (activityColumnDetail == null) {
			return;
		}
		
		if (activityColumnDetail.getActivityColumn() != null) {
			activityColumnDetail.getActivityColumn().setToolTipText(
					Messages.bind(
							Messages.NL_Compare_Hotspots_EnvironmentChanges_ColumnToolTip,
							activityColumnDetail.getActivityName(), activityColumnDetail.getActivityHostName()));
		}
		activityColumnDetail.getActivityColumn().setWidth(200);
		activityColumnDetail.getActivityColumn().setData(
				"Column_ID", activityColumnDetail.getColumnData()); //$NON-NLS-1$
	}

/**
 * A short-lived holder that bundles a column with its activity name, host and id so
 * configActivityColumnDetail takes a single argument; a new one is built on each configure call.
 */
private class ActivityColumnDetail {
	
	private final TableColumn _activityColumn;
	private final String _activityName;
	private final IHost _activityHost;
	final int _columnData;
	
	public ActivityColumnDetail(TableColumn activityColumn, String activityName, IHost activityHost, 
			int columnData) {
		super();
		this._activityColumn = activityColumn;
		this._activityName = activityName;
		this._activityHost = activityHost;
		this._columnData = columnData;
	}
	public TableColumn getActivityColumn() {
		return _activityColumn;
	}
	public String getActivityName() {
		return _activityName;
	}
	public String getActivityHostName() {

		// With no host recorded the NullPointerException is caught, so the tool tip gets an empty
		// alias instead of failing.
		try {
			return _activityHost.getAliasName();
		} catch (java.lang.NullPointerException e) {
			return "";
		}
	}
	public int getColumnData() {
		return _columnData;
	}
}

	private void refreshEnvironmentChangeNames() {
		// the table only exists when there are environment changes
		if (_envChangesTableViewer == null) {
			return;
		}
		TableColumn[] columns = _envChangesTableViewer.getTable().getColumns();
		// we expect there are three columns
		if (columns.length != 3) {
			return;
		}
		// Reapplies header text, tool tip, width and id using the current activity names.
		configFirstActivityColumn(columns[1]);
		configSecondActivityColumn(columns[2]);

		// The saved providers receive the new names; the name column's provider was never saved
		// and is not updated.
		for (EnvironmentChangesLabelProvider labelProvider : _envChangesLabelProviders) {
			labelProvider.updateActivityNames(getBaseActivityName(),
					getSecondActivityName());
		}

		// Lays out the root again so the header width and text changes take effect.
		compositeContent.layout();
	}
}
