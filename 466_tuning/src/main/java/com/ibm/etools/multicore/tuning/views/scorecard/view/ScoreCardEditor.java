/*
 * Shows an application score card as a read-only Eclipse Forms editor. setInput populates the
 * ScoreCardEditorInput, registers this editor as a score card listener and looks up the matching
 * Activity. createPartControl then stacks six collapsible sections in one column: overall score,
 * build system, runtime system, executables, shared libraries and legend. Recommendation-count
 * events add or relabel a hyperlink on the UI thread, and tuning model changes to the activity or
 * its parent close or rename the editor. setInput must run before createPartControl, because every
 * section builder reads _editorInput and _imageProvider.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard.ScoreRange;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEvent;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEventListener;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.IPerformancePart;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.recommendations.view.RecommendationsView;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.views.util.EmptySelectionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.progress.UIJob;

/**
 * Acts as an editor part, a score card event listener and a tuning model listener at once, so both
 * data sources can push updates into the widgets built here.
 */
public class ScoreCardEditor extends EditorPart implements IPerformancePart, IAppScoreCardEventListener, ITuningModelChangeListener {
	
	public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$
	
	private Composite _parentComposite;
	
	/**
	 * Set only when the input is a ScoreCardEditorInput; stays null for other inputs, and the
	 * section builders dereference it without checks.
	 */
	private ScoreCardEditorInput _editorInput;
	/**
	 * Taken from the input object when it also implements the image provider interface; supplies
	 * OS and score images for labels and table rows.
	 */
	private IScoreCardImageProvider _imageProvider;
	
	/**
	 * Null until at least one recommendation is known, either at build time or from a later event.
	 */
	private Hyperlink _recommendationLink;
	/**
	 * Kept so that a recommendation link arriving after the build can be appended to the overview
	 * grid.
	 */
	private Composite _overviewSectionComposite;
	
	private FormToolkit _toolkit;
	private Form _form;
	
	/**
	 * Compared by identity with changed model elements in tuningModelElementChanged.
	 */
	private Activity _activity;
	
	private Section _overviewScoreSection;
	private Section _buildSystemSection;
	private Section _runtimeSystemSection;
	private Section _executablesSection;
	private Section _sharedLibsSection;
	private Section _legendSection;

	private enum TableType {EXECUTABLES, SHAREDLIBS};
	
	private final String _colon = ": "; //$NON-NLS-1$

	/**
	 * Delegates to the input, so calling it before setInput has stored a ScoreCardEditorInput
	 * throws a NullPointerException.
	 */
	public UUID getDataContextId() {
		return _editorInput.getDataContextId();
	}
	
	/* *
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		// Do nothing
	}

	public void doSaveAs() {
		// Do nothing		
	}

	/* *
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
	}
	
	/* *
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#isDirty()
	 */
	public boolean isDirty() {
		// Always false, so the workbench never prompts to save, which matches the empty doSave and
		// doSaveAs.
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	protected void setInput(IEditorInput input) {
		
		super.setInput(input);
		
		// populate runs before any getter is read, so the part name, score card and data context
		// id all come from the populated input.
		if (input instanceof ScoreCardEditorInput) {
			
			_editorInput = (ScoreCardEditorInput) input;
			_editorInput.populate();
			setPartName(_editorInput.getParName());
			IAppScoreCard scoreCard = _editorInput.getScoreCard();
			if (scoreCard != null) {
				// Registration is undone in dispose; without that removal the score card would
				// keep calling a disposed editor.
				scoreCard.addListener(this);
			}
			// Resolves the activity for this data context from the session root;
			// tuningModelElementChanged uses it to decide which events matter.
			_activity = TuningManager.instance().getSessionRoot().getActivityByID(_editorInput.getDataContextId());
		}

		// Checked separately from the cast above, because one input object can play both roles.
		if (input instanceof IScoreCardImageProvider) {
			
			_imageProvider = (IScoreCardImageProvider) input;
		}
	}

	/* *
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		_parentComposite = parent;
		createUI(_parentComposite);

		// Attaches the score card context help to the parent composite so the help key works
		// anywhere inside the editor.
		ContextHelp.setHelp(parent, ContextHelp.SCORECARD_VIEW);
	}
	
	/* *
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#setFocus()
	 */
	@Override
	public void setFocus() {
		// Focus goes to the parent composite, because the form has no single widget that should
		// receive it.
		_parentComposite.setFocus();
	}

	private void createUI(Composite composite) {
		
		// The toolkit is bound to the composite's display and creates every form widget built
		// later, including the link added asynchronously.
		_toolkit = new FormToolkit(composite.getDisplay());
		ScrolledForm scrolledForm = _toolkit.createScrolledForm(composite);
		_form = scrolledForm.getForm();
	
		// A one-column wrap layout stacks the sections vertically in the order in which they are
		// created below.
		TableWrapLayout twLayout = new TableWrapLayout();
		twLayout.numColumns = 1;
		_form.getBody().setLayout(twLayout);
		
		createOverallSection();
		createBuildSystemSection();
		createRuntimeSection();
		createExecutablesSection();
		createSharedLibsSection();
		createLegendSection();
		
		// Registers a selection provider, so the site has one even though this editor publishes no
		// selection.
		getSite().setSelectionProvider(new EmptySelectionProvider());

		// Must run after createOverallSection, since the link exists at this point only if
		// recommendations were already counted.
		addRecommendationLinkListener();
		
		TuningManager.instance().addTuningModelChangeListener(this);
	}

	/**
	 * Sections start expanded with a twistie and title bar; the DESCRIPTION style is added only
	 * when a description is given, and the text is set under the same check.
	 */
	private Section createAbstractSection(String sectionTitle, String description) {
		
		TableWrapData twData = new TableWrapData(TableWrapData.FILL_GRAB);
		int style = Section.TWISTIE | Section.TITLE_BAR | Section.EXPANDED;
		
		if (description != null) {
			style |= Section.DESCRIPTION;
		}
		
		Section section = _toolkit.createSection(_form.getBody(), style);
		section.setLayoutData(twData);
		section.setText(sectionTitle);
		if (description != null) {
			section.setDescription(description);
		}

		return section;
	}
	
	/**
	 * The title is the overview message bound with the session's project name.
	 */
	private void createOverallSection() {
		
		_overviewScoreSection = createAbstractSection(Messages.bind(
																  Messages.NL_Scorecard_overviewScore_title, 
																  _editorInput.getSession().getProject().getName()), null);

		Composite sectionComposite = _toolkit.createComposite(_overviewScoreSection);
		sectionComposite.setLayout(createGridLayout(2));
		
		// NA is the fallback when the input has no score card data and the getter throws a
		// NullPointerException.
		ScoreRange range = ScoreRange.NA;
		try {
			range = _editorInput.getOverAllScoreRange();
		} catch (NullPointerException ex) {
			/* No score card info - use default values*/
		}

		// The two-column grid puts the score image in the first column and the range tooltip text
		// beside it.
		Label imgLabel = _toolkit.createLabel(sectionComposite, ""); //$NON-NLS-1$
		imgLabel.setImage(_imageProvider.getScoreImage(range));
		_toolkit.createLabel(sectionComposite, _editorInput.getTooltip(range));

		/* Kept so that the recommendation link can be added later
		 * if recommendations are reported after the section is built.
		 */
		_overviewSectionComposite = sectionComposite;
		// A positive count adds a second row with an icon and the link. For a count of 1 the
		// single-recommendation message is used; for a count of 3 the multiple message is bound
		// with 3.
		int recommendationNumber = _editorInput.getRecommendationsNumber();
		if (recommendationNumber > 0) {
			imgLabel = _toolkit.createLabel(sectionComposite, ""); //$NON-NLS-1$
			imgLabel.setImage(Activator.getImage("icons/obj16/globalrecommendation_obj.gif")); //$NON-NLS-1$
			/* Different messages are used for a single recommendation
			 * and for multiple recommendations.
			 */
			String message = (recommendationNumber == 1) ?  Messages.NL_Scorecard_singleRecommendation : Messages.NL_Scorecard_multipleRecommendations;
			String recommendationText = Messages.bind(message, recommendationNumber);
			_recommendationLink = _toolkit.createHyperlink(sectionComposite, recommendationText, SWT.NONE);
		}

		_overviewScoreSection.setClient(sectionComposite);
	}
	
	private void createBuildSystemSection() {

		_buildSystemSection = createAbstractSection(Messages.NL_Scorecard_buildSystem_title, Messages.NL_Scorecard_BuildSystem_Description);

		Composite sectionComposite = _toolkit.createComposite(_buildSystemSection);
		// Three columns per row: an image, a title ending in ": " and a value. The first row shows
		// the build host OS image instead of a score image.
		sectionComposite.setLayout(createGridLayout(3));
		
		Label imgLabel = _toolkit.createLabel(sectionComposite, ""); //$NON-NLS-1$
		imgLabel.setImage(_imageProvider.getOSImage(_editorInput.getBuildHostOSType()));

		_toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_host + _colon);
		// Each value starts as an empty string, so a missing entry shows as a blank label instead
		// of failing the build.
		String itemText = ""; //$NON-NLS-1$
		try {
			itemText = (String) _editorInput.getBuildHost().getValue();
		} catch (NullPointerException ex) {
			/* No score card info - use default values*/
		}
		_toolkit.createLabel(sectionComposite, itemText);

		// The hardware row's score icon and its value text both come from the build host hardware
		// entry, read in two separate guarded calls.
		ScoreRange scoreRange = ScoreRange.NA;
		try {
			scoreRange = _editorInput.getBuildHostHardware().getScoreRange();
		} catch (NullPointerException ex) {
			/* No score card info - use default values*/
		}
		imgLabel = createImageLabel(_toolkit, sectionComposite, scoreRange);

		_toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_hardware + _colon);
		itemText = ""; //$NON-NLS-1$
		try {
			itemText = (String) _editorInput.getBuildHostHardware().getValue();
		} catch (NullPointerException ex) {
			/* No score card info - use default values*/
		}
		_toolkit.createLabel(sectionComposite, itemText);

		scoreRange = ScoreRange.NA;
		try {
			scoreRange = _editorInput.getBuildOSVersion().getScoreRange();
		} catch (NullPointerException ex) {
			/* No score card info - use default values*/
		}
		imgLabel = createImageLabel(_toolkit, sectionComposite, scoreRange);

		_toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_os + _colon);
		// The OS text is derived from the build host entry, while the score icon on this row comes
		// from the OS version entry.
		String osText = ScoreCardUtil.getOSName(_editorInput.getBuildHost());
		_toolkit.createLabel(sectionComposite, osText);

		_buildSystemSection.setClient(sectionComposite);
	}
	
	private void createRuntimeSection() {

		_runtimeSystemSection = createAbstractSection(Messages.NL_Scorecard_runtimeSystem_title, Messages.NL_Scorecard_RuntimeSystem_Description);

		Composite sectionComposite = _toolkit.createComposite(_runtimeSystemSection);
		// Same three-column layout as the build system section, filled from the runtime host
		// entries.
		sectionComposite.setLayout(createGridLayout(3));
		
		Label imgLabel = _toolkit.createLabel(sectionComposite, ""); //$NON-NLS-1$
		imgLabel.setImage(_imageProvider.getOSImage(_editorInput.getRuntimeHostOSType()));

		Label itemTitle = _toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_host + _colon);
		String itemText = ""; //$NON-NLS-1$
		try {
			itemText = (String) _editorInput.getRuntimeHost().getValue();
		} catch (NullPointerException ex) {
			/* No score card info - use default values*/
		}
		_toolkit.createLabel(sectionComposite, itemText);
		
		ScoreRange scoreRange = ScoreRange.NA;
		try {
			scoreRange = _editorInput.getRuntimeHostHardware().getScoreRange();
		} catch (NullPointerException ex) {
			/* No score card info - use default values*/
		}
		imgLabel = createImageLabel(_toolkit, sectionComposite, scoreRange);

		itemTitle = _toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_hardware + _colon);
		itemText = ""; //$NON-NLS-1$
		try {
			itemText = (String) _editorInput.getRuntimeHostHardware().getValue();
		} catch (NullPointerException ex) {
			/* No score card info - use default values*/
		}
		_toolkit.createLabel(sectionComposite, itemText);

		scoreRange = ScoreRange.NA;
		try {
			scoreRange = _editorInput.getRuntimeOSVersion().getScoreRange();
		} catch (NullPointerException ex) {
			/* No score card info - use default values*/
		}
		imgLabel = createImageLabel(_toolkit, sectionComposite, scoreRange);

		itemTitle = _toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_system_os + _colon);
		_toolkit.createLabel(sectionComposite, ScoreCardUtil.getOSName(_editorInput.getRuntimeHost()));

		// The client is set here so that the early returns below, with no Java entries, still
		// leave a complete section.
		_runtimeSystemSection.setClient(sectionComposite);
		
		IAppScoreCardEntry javaVersion = _editorInput.getJavaVersion();
		if( javaVersion == null ) {
			return;
		}
		
		// Each child of the Java version entry becomes one extra row below the OS row.
		ArrayList<IAppScoreCardEntry> javaChildren = javaVersion.getChildren();
		if( javaChildren == null ) {
			return;
		}
		// Only the first Java row carries the JVM title. Later rows get an empty title label, so
		// their values stay aligned in the third column.
		boolean isFirstJavaEntry = true;
		for (IAppScoreCardEntry jc : javaChildren) {

			scoreRange = ScoreRange.NA;
			try {
				scoreRange = jc.getScoreRange();
			} catch (NullPointerException ex) {
				/* No score card info - use default values*/
			}
			imgLabel = createImageLabel(_toolkit, sectionComposite, scoreRange);
			
			if(isFirstJavaEntry) {
				itemTitle = _toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_runtimeSystem_jvm + _colon);
				isFirstJavaEntry = false;
			} else {
				itemTitle = _toolkit.createLabel(sectionComposite, ""); //$NON-NLS-1$
			}
			// The entry value is cast to String and shown without the null guard used for the
			// other rows.
			_toolkit.createLabel(sectionComposite, (String) jc.getValue());
			
			// Separate GridData objects are created for the image and the title, because SWT
			// layout data cannot be shared between controls.
			GridData gridData = new GridData();
			gridData.verticalAlignment = 128;
			imgLabel.setLayoutData(gridData);
			
			gridData = new GridData();
			gridData.verticalAlignment = 128;
			itemTitle.setLayoutData(gridData);
		} 
		// Set again so that the section picks up the Java rows appended after the first setClient.
		_runtimeSystemSection.setClient(sectionComposite);
	}
	
	private void createExecutablesSection() {

		_executablesSection = createAbstractSection(Messages.NL_Scorecard_executables_title, null);
		
		Composite sectionComposite = _toolkit.createComposite(_executablesSection);
		sectionComposite.setLayout(createGridLayout(1));
		
		createUITable(_toolkit, sectionComposite, TableType.EXECUTABLES);
		
		_executablesSection.setClient(sectionComposite);
		// The section stays expanded only when the input reports executables; otherwise it starts
		// collapsed.
		_executablesSection.setExpanded(_editorInput.hasExecutables());
	}
	
	private void createSharedLibsSection() {
		
		_sharedLibsSection = createAbstractSection(Messages.NL_Scorecard_sharedLibraries_title, null);
		
		Composite sectionComposite = _toolkit.createComposite(_sharedLibsSection);
		sectionComposite.setLayout(createGridLayout(1));

		createUITable(_toolkit, sectionComposite, TableType.SHAREDLIBS);

		_sharedLibsSection.setClient(sectionComposite);
		// Collapsed when the input has no shared libraries, expanded otherwise.
		_sharedLibsSection.setExpanded(_editorInput.hasSharedLibs());
	}
	
	private void createLegendSection() {
		
		_legendSection = createAbstractSection(Messages.NL_Scorecard_legend_title, null);
		
		Composite sectionComposite = _toolkit.createComposite(_legendSection);
		// Built by hand instead of with createGridLayout, to add a left margin and leave out the
		// bottom margin.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 15;
		gridLayout.marginLeft = 10;
		sectionComposite.setLayout(gridLayout);
		
		// One row for each score colour: the icon from createImageLabel, with its tooltip,
		// followed by the legend text.
		createImageLabel(_toolkit, sectionComposite, ScoreRange.GREEN);
		_toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_Lengend_Green);

		createImageLabel(_toolkit, sectionComposite, ScoreRange.YELLOW);
		_toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_Lengend_Yellow);
		
		createImageLabel(_toolkit, sectionComposite, ScoreRange.RED);
		_toolkit.createLabel(sectionComposite, Messages.NL_Scorecard_Lengend_Red);
		
		_legendSection.setClient(sectionComposite);
		
	}
	
	/**
	 * Shared by the content sections: the given column count, 15 pixels between columns and a
	 * 10-pixel bottom margin.
	 */
	private GridLayout createGridLayout(int numberColumns) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numberColumns;
		gridLayout.horizontalSpacing = 15;
		gridLayout.marginBottom = 10;
		return gridLayout;
	}

	/**
	 * Builds a three-column sortable table and fills it with the executables or shared libraries
	 * chosen by type.
	 */
	private void createUITable(FormToolkit toolkit, Composite composite, TableType type) {
	
		Table table = toolkit.createTable(composite, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		TableViewer tableViewer = new TableViewer(table);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		table.setLayoutData(gridData);
		
		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.getTable().setLinesVisible(true);
		
		TableColumn nameColumn = new TableColumn(table, SWT.LEFT);
		// One sorter serves all three columns; a click on any header passes that column to
		// setColumnSorter, and the same object is installed as the viewer's comparator.
		final ScoreCardSorter comparator = new ScoreCardSorter(tableViewer, nameColumn);
		nameColumn.setText(Messages.NL_Scorecard_tableField_name);
		nameColumn.setWidth(180);
		// Each column stores its own numeric id under "Column_ID" in its widget data.
		nameColumn.setData("Column_ID", Integer.valueOf(80));  //$NON-NLS-1$
		nameColumn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				comparator.setColumnSorter(nameColumn);
			}
		});
		
		TableColumn compilerColumn = new TableColumn(table, SWT.LEFT);
		compilerColumn.setText(Messages.NL_Scorecard_tableField_compiler);
		compilerColumn.setToolTipText(Messages.NL_Scorecard_tableField_compiler_tooltip);
		compilerColumn.setWidth(260);
		compilerColumn.setData("Column_ID", Integer.valueOf(81)); //$NON-NLS-1$
		compilerColumn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				comparator.setColumnSorter(compilerColumn);
			}
		});
		
		TableColumn optColumn = new TableColumn(table, SWT.LEFT);
		optColumn.setText(Messages.NL_Scorecard_tableField_optimization);
		optColumn.setToolTipText(Messages.NL_Scorecard_tableField_optimization_tooltip);
		optColumn.setWidth(260);
		optColumn.setData("Column_ID", Integer.valueOf(82)); //$NON-NLS-1$
		optColumn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				comparator.setColumnSorter(optColumn);
			}
		});

		// The content provider and label provider must be set before setInput, or the viewer
		// cannot turn the list into rows.
		tableViewer.setContentProvider(new ScoreCardContentProvider());
		tableViewer.setLabelProvider(new ScoreCardLabelProvider(_imageProvider));
		tableViewer.setComparator(comparator);

		// Only the header indicator is set here, showing the name column in ascending order.
		tableViewer.getTable().setSortColumn(nameColumn);
		tableViewer.getTable().setSortDirection(SWT.UP);
		
		List<IAppScoreCardEntry> resources = null;
		if (type == TableType.EXECUTABLES) {
			resources = _editorInput.getExecutables();
		} else if (type == TableType.SHAREDLIBS) {
			resources = _editorInput.getSharedLibs();
		}
		
		// A null list leaves the viewer without input, so the table shows only its headers.
		if (resources != null) {
			tableViewer.setInput(resources);
		}
	}
	/**
	 * Does nothing until the link exists. It is called once after the UI is built and again when
	 * updateRecommendationLink creates the link, so each link gets a single listener.
	 */
	private void addRecommendationLinkListener() {
		if (_recommendationLink == null) return;

		_recommendationLink.addHyperlinkListener(new IHyperlinkListener() {

			public void linkEntered(HyperlinkEvent e) {
			}
			
            public void linkExited(HyperlinkEvent e) {
			}

			public void linkActivated(HyperlinkEvent e) {
				try {
					// showView opens the recommendations view by its id, or brings it forward if
					// it is already open. The activity for this data context is then revealed in
					// it.
					RecommendationsView view = (RecommendationsView)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.ibm.etools.multicore.tuning.views.recommendations.view.RecommendationsView"); //$NON-NLS-1$
					view.revealNodes(new Object[]{_editorInput.getSession().getActivityByID(_editorInput.getDataContextId())});
				} catch (PartInitException e1) {
					/* Eat exception if views are not initialized or other view initialization error */
				}
			}
		
	    });
	} 

	/**
	 * The icon and its tooltip both come from the same score range, so hovering explains the
	 * colour.
	 */
	private Label createImageLabel(FormToolkit toolkit, Composite composite, IAppScoreCard.ScoreRange scoreRange) {
		
		Label imgLabel = toolkit.createLabel(composite, ""); //$NON-NLS-1$
		imgLabel.setImage(_imageProvider.getScoreImage(scoreRange));
		imgLabel.setToolTipText(_editorInput.getTooltip(scoreRange));

		return imgLabel;
	}
	
	/**
	 * Only RECOMMENDATION_NUMBER events are handled; their value is cast to Integer and unboxed
	 * into the new count.
	 */
	public void handleChange(IAppScoreCardEvent event) {
		
		final IAppScoreCardEvent notificationEvent = event;
		if (notificationEvent.getEventType() == IAppScoreCardEvent.IAppScoreCardEventType.RECOMMENDATION_NUMBER) {
			updateRecommendationLink((Integer)notificationEvent.getEventValue());
		}

	}
	
	/**
	 * The message text is built on the calling thread, while all widget work runs later on the UI
	 * thread through asyncExec, so the caller does not wait.
	 */
	private void updateRecommendationLink(final int recNumber) {
		
		/* Different messages are used for a single recommendation
		 * and for multiple recommendations.
		 */
		String message = (recNumber == 1) ?  Messages.NL_Scorecard_singleRecommendation : Messages.NL_Scorecard_multipleRecommendations;
		final String recommendationText = Messages.bind(message, recNumber);
		
		Display.getDefault().asyncExec(new Runnable(){
			public void run() {
				// Without an existing link, an icon label and a hyperlink are appended to the
				// saved overview grid, filling one new two-column row. Otherwise only the link
				// text changes.
				if (_recommendationLink == null) {
					/* Create the link and its icon */
					Label imgLabel = _toolkit.createLabel(_overviewSectionComposite, ""); //$NON-NLS-1$
					imgLabel.setImage(Activator.getImage("icons/obj16/globalrecommendation_obj.gif")); //$NON-NLS-1$
					_recommendationLink = _toolkit.createHyperlink(_overviewSectionComposite, recommendationText, SWT.NONE);
					addRecommendationLinkListener();
				} else {
					/* Just update the text in the link */
                   _recommendationLink.setText(recommendationText);
				}

				// Lays out the form again, so the new or relabelled link gets its size and
				// position.
				_form.layout();
			}
		});
	}
	/**
	 * Removes the score card listener added in setInput; the check guards inputs that never
	 * produced a ScoreCardEditorInput.
	 */
	public void dispose() {

		if (_editorInput != null) {
			IAppScoreCard scoreCard = _editorInput.getScoreCard();
			if (scoreCard != null) {
				scoreCard.removeListener(this);
			}
		}
		super.dispose();
	}
	
	public void tuningModelElementChanged(TuningModelChangeEvent event) {
		
		ITuningModelElement element = event.getElement();

		// Reacts only to the editor's own activity or its parent. Event types 2 and 5 close the
		// editor, and type 3 refreshes its name and tooltip.
		if (element == _activity || element == _activity.getParent()) {
			
			switch (event.getType()) {
			case 2:
			case 5:
				// The model listener is removed before the close is scheduled, so further events
				// cannot schedule a second close.
				TuningManager.instance().removeTuningModelChangeListener(this);

				UIJob uiJob = new UIJob(getSite().getShell().getDisplay(), Messages.NL_Close_Hotspots_Job) {

					public IStatus runInUIThread(IProgressMonitor monitor) {

						// Passing false closes the editor without a save prompt.
						ScoreCardEditor.this.getSite().getPage().closeEditor(ScoreCardEditor.this, false);
						return Status.OK_STATUS;
					}
				};
				// A system job is not shown to the user in the progress views.
				uiJob.setSystem(true);
				uiJob.schedule();
				break;

			case 3:

				IEditorInput input = getEditorInput();
				if (input instanceof ScoreCardEditorInput) {
					final ScoreCardEditorInput scorecardInput = (ScoreCardEditorInput)input;

					final String activityName = _editorInput.getName();
					final String toolTip = scorecardInput.getToolTipText();

					// syncExec blocks the notifying thread until the name and tooltip are applied
					// on the UI thread.
					this.getSite().getShell().getDisplay().syncExec(new Runnable() {
						public void run() {
							setPartName(activityName);
							setTitleToolTip(toolTip);
						}
					});
				}
				break;

			}
		}
	}
	
	/**
	 * Package-private accessors that expose the input and the built sections and link to classes
	 * in the same package.
	 */
	ScoreCardEditorInput getInput() {
		return _editorInput;
	}
	
	Section getOverviewScoreSection() {
		return _overviewScoreSection;
	}
	
	Section getBuildSystemSection() {
		return _buildSystemSection;
	}
	
	Section getRuntimeSystemSection() {
		return _runtimeSystemSection;
	}
	
	Section getExecutablesSection() {
		return _executablesSection;
	}
	
	Section getSharedLibsSection() {
		return _sharedLibsSection;
	}
	
	Section getLegendSection() {
		return _legendSection;
	}
	
	Hyperlink getRecommendationLink() {
		return _recommendationLink;
	}
}
