package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rsc.core.ui.util.GridUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** * Files tab of the routine editor. */
public class RLRoutineFilesTab extends RLEditorPage {
	RLRoutineEditor editor;
	RDBTable table = null;
	RLRoutine routine = null;
	Control content;
	private Composite tabContainer;
	private Button moreButton;
	private RLRoutineEditWidgetFactory factory;
	protected FilesContentUI fContentUI;
	
	/**	 * RLRoutineFilesTab constructor.	 * @param factory   * @param editor the routine editor	 */
	public RLRoutineFilesTab(RLRoutineEditWidgetFactory factory, RLRoutineEditor editor) {
		super(factory);
		this.factory = factory;
		this.editor = editor;
		this.routine = ((RLEditor)editor).getRoutine();
	}
	/**
	* Creates the content of the files tab.
	*/
	public void createPageContent(Composite parent) {
		super.createPageContent(parent);
		 
		Composite client = this.factory.createComposite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		// The last assignment wins: one column and a vertical spacing of 1.
		layout.numColumns = 1;
		layout.verticalSpacing = 2;
		layout.verticalSpacing = 1;
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 450;
			client.setLayout(layout);
			client.setLayoutData(gd);
		 
		Control text = this.factory.createText(client, "");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// A span of 2 in a one-column layout; the hidden text still takes up a row in the grid.
		gd.horizontalSpan = 2;
		text.setLayoutData(gd);
		// The invisible text field occupies the first grid row above the page container.
		text.setVisible(false);
		this.tabContainer = createPageContainer(client);
			this.tabContainer.setLayoutData(GridUtil.createFill());
			 
		// Forces lazy creation of the content UI so that later isDirty and refreshPage calls find
		// it.
		this.getContentUI();
		client.layout(true);
		this.factory.paintBordersFor(client);
	}
	
	private Composite createPageContainer(Composite parent) {
		Composite composite = this.factory.createComposite(parent, SWT.NULL);
	    GridLayout layout = new GridLayout();
        layout.numColumns = 1;
	    composite.setLayout(layout);
		return composite;
	}
	/**	 * Returns whether the content panel is dirty.	 * @return boolean	 */
	public boolean isDirty() {
		// Creates the content UI on demand, so calling this before createPageContent still works.
		return getContentUI().isPanelDirty();
	}
	/**	 * Returns the editor.	 * @return the routine editor	 */
	public RLRoutineEditor getEditor() {
		return editor;
	}
	/**	 * Sets the editor.	 * @param newEditor the routine editor	 */
	public void setEditor(RLRoutineEditor newEditor) {
		editor = newEditor;
	}
	/** * Returns the table. * @return RDBTable */
	public RDBTable getTable() {
		return    table;
	}
	/** * Returns the routine. * @return RLRoutine */
	public RLRoutine getRoutine() {
		return    routine;
	}
	/**	 * Returns the widget factory.	 * @return RLRoutineEditWidgetFactory	 */
	public RLRoutineEditWidgetFactory getFactory() {
		return    factory;
	}
    /**
     * refreshPage does nothing until the content UI exists; getRoutineName always returns an empty
     * string for this tab.
     */
    public void refreshPage() {    	if (fContentUI != null) {  	 		fContentUI.refreshSection();    	}    }	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#getRoutineName()	 */	public String getRoutineName() {		return "";	}	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#updateDirtyStatus()	 */	public void updateDirtyStatus() {		this.editor.updateDirtyStatus();	}	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#getComposite()	 */	public Composite getComposite() {		return this.tabContainer;	}	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#getContentUI()	 */	public FilesContentUI getContentUI() {		if (this.fContentUI == null)			this.fContentUI = new FilesContentUI(this);		return this.fContentUI;	}}
