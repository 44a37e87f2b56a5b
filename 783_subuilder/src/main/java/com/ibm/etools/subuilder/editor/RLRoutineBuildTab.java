package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rsc.core.ui.util.GridUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Tab within SQL Routine editor.
 */
public class RLRoutineBuildTab extends RLEditorPage {

	// Fields.
	RLRoutineEditor editor;
	RLRoutine routine = null;      
	Control content;


	// Widget stuff.
	private Composite tabContainer;
	private Button moreButton;

	private RLRoutineEditWidgetFactory factory;

	protected BuildContentUI buildContentUI;


	/**
	 * Constructor for Tab
	 */
	public RLRoutineBuildTab (RLRoutineEditWidgetFactory factoryArg, RLRoutineEditor editorArg) {
		super(factoryArg);
		factory = factoryArg;
		editor = editorArg;
		// The routine is captured once here; setEditor later does not refresh it.
		routine = ((RLEditor) editor).getRoutine();
	}
	/**
	 * Creates the content of this page.
	 */
	public void createPageContent(Composite parent)
	{
		super.createPageContent(parent);

		// Create main layout
		Composite panel = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 1;

		GridData layoutData = new GridData(GridData.FILL_BOTH);
		// Width hint for the whole page panel; FILL_BOTH still lets it grow.
		layoutData.widthHint = 450; // About optimum size.

		panel.setLayout(layout);
		panel.setLayoutData(layoutData);

		// This hidden text control is added to the form as the first control, in order to force the 
		// focus to go to it as the page is to release focus (i.e. had focus at some point), thus saving
		// the current value of any control that was being edited.
		Control focusSink = factory.createText(panel, "");
		GridData fsg = new GridData(GridData.FILL_HORIZONTAL);
		// Spans two columns although the panel layout has one.
		fsg.horizontalSpan = 2;
		focusSink.setLayoutData(fsg);
		focusSink.setVisible(false);

		tabContainer = createPageContainer(panel);
		tabContainer.setLayoutData(GridUtil.createFill());
		// Creates the content UI eagerly so isDirty and refreshPage have an object to use; filling
		// it with data happens on a later refresh.
		getContentUI(); // Call so that it's created, will refresh later.
		panel.layout(true);
		factory.paintBordersFor(panel);
	}

	/**
	 * Create the container that the page controls will be added to.
	 * @param parent The parent container.
	 */
	private Composite createPageContainer(Composite parent) {
		Composite container = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);
		return container;
	}
	/**
	 * @return the editor
	 */
	public RLRoutineEditor getEditor() {
		return editor;
	}

	/**
	 * @param editor the editor to set
	 */
	public void setEditor(RLRoutineEditor editor) {
		this.editor = editor;
	}

	/**
	 * @return the routine
	 */
	public RLRoutine getRoutine() {
		return routine;
	}
	public RLRoutineEditWidgetFactory getFactory() {
		return factory;
	}

	/**
	 * Refresh page.
	 */
	public void refreshPage() {
		// Skips the refresh if the page content has not been built yet.
		if (buildContentUI != null) {
			buildContentUI.refreshSection();
		}
	}

	/**
	 * Returns true if the page should prompt for a save, else false.
	 */
	public boolean isDirty() {
		// Calling this before the page is built creates the content UI as a side effect.
		return getContentUI().isPanelDirty();
	}


	/**
	 * Updates the page's dirty state.
	 */
	public void updateDirtyStatus() {
		((RLEditor) editor).updateDirtyStatus(); // A change has occurred to the model.
	}

	public Composite getComposite() {
		return tabContainer;
	}

	/**
	 * Get Content UI class associated with this tab.
	 */
	public BuildContentUI getContentUI() {
		// Lazy creation; the same instance is reused for the life of the tab.
		if (buildContentUI == null) {
			buildContentUI = new BuildContentUI(this);
		}
		return buildContentUI;
	}
}
