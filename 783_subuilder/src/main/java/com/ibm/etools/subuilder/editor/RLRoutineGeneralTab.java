/*
 * Builds the general page of the routine editor by placing one form section, created lazily as an
 * SPGeneralContentUI, into a two-column grid on the parent. The routine is read from the editor at
 * construction. setRoutine and refreshPage rebind the content UI to this tab, and refreshPage also
 * retitles the page with the routine name and refreshes the section. Dirty state is read from the
 * content UI, and dirty-status updates are forwarded to the editor.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rlogic.RLRoutine;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * General tab of the routine editor.
 */
public class RLRoutineGeneralTab extends RLEditorPage {
	protected RLEditor editor;
	/**
	 * Taken from the editor once at construction; later changes arrive only through setRoutine.
	 */
	protected RLRoutine routine = null;
	protected Control content;
	protected Button moreButton;
	protected RLRoutineEditWidgetFactory factory;
	/**
	 * Created on the first getContentUI call and reused after that; it is null until then, which
	 * refreshPage and setRoutine check.
	 */
	GeneralContentUI generalContentUI;
	protected Composite tabContainer;
	/**
	 * RLRoutineGeneralTab constructor.
	 */
	public RLRoutineGeneralTab(RLRoutineEditWidgetFactory factory, RLEditor editor) {
		super(factory);
		this.factory = factory;
		this.editor = editor;
		this.routine = editor.getRoutine();
	}
	/**
	 * Creates the content of the general tab.
	 */
	public void createPageContent(Composite parent) {
		super.createPageContent(parent);
		
		GridLayout layout = new GridLayout();
		// Equal-width columns with 10-pixel margins and 15-pixel gaps are set on the parent
		// itself, not on a child composite.
		layout.makeColumnsEqualWidth = true;
		layout.numColumns = 2;
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.horizontalSpacing = 15;
		layout.verticalSpacing = 15;
		parent.setLayout(layout);
		GridData gd= new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_BEGINNING);
		parent.setLayoutData(gd);
		// Forces creation of the content UI before the field is cast below; the cast throws
		// ClassCastException if the content UI is not a FormSection.
		getContentUI();
	    	FormSection tableSection=(FormSection)generalContentUI;
	    	Control composite = tableSection.createControl(parent, factory);
	    	// The section stretches across its cell but stays at the top.
	    	composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
	}
	/**
	 * Returns the editor.
	 * @return RLEditor
	 */
	public RLEditor getEditor() {
		return editor;
	}
	/**
	 * Sets the editor.
	 * @param newEditor the editor
	 */
	public void setEditor(RLEditor newEditor) {
		editor = newEditor;
	}
	/**
	 * Returns the routine.
	 * @return RLRoutine
	 */
	public RLRoutine getRoutine() {
		return routine;
	}
	public void setRoutine(RLRoutine table){
		this.routine =table;
		this.routine = (RLRoutine)table;
		// Only a content UI that already exists is rebound; one created later gets this tab from
		// its constructor.
		if (this.generalContentUI!=null) 			this.generalContentUI.setTabPage(this);
	}
	/**
	 * Returns the widget factory.
	 * @return RLRoutineEditWidgetFactory
	 */
	public RLRoutineEditWidgetFactory getFactory() {
		return factory;
	}
    public void refreshPage() {
   		// The title update is skipped when there is no routine, and the section refresh is skipped
   		// until the content UI exists.
   		if (routine!=null) {			setTitle(routine.getName()); 		}    	if (this.generalContentUI!=null){    		this.generalContentUI.setTabPage(this);    		this.generalContentUI.refreshSection();    	}
    }
	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#getRoutineName()	 */	public String getRoutineName() {		return this.generalContentUI.getRoutineName();	}	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#updateDirtyStatus()	 */	public void updateDirtyStatus() {		this.editor.updateDirtyStatus();	}    public GeneralContentUI getContentUI() {        if (this.generalContentUI==null)            this.generalContentUI = new SPGeneralContentUI(this);        return this.generalContentUI;    }	/**	 * Creates a single-column container composite.	 */	private Composite createPageContainer(Composite parent) {		Composite composite = factory.createComposite(parent, SWT.NULL);	    GridLayout layout = new GridLayout();        layout.numColumns = 1;	    composite.setLayout(layout);		return composite;	}	/**	 * Returns whether the content panel is dirty.	 * @return boolean	 */	public boolean isDirty() {		return getContentUI().isPanelDirty();	}}
