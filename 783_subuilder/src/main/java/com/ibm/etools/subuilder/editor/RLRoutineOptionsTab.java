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

/** * Options tab of the routine editor. */
public class RLRoutineOptionsTab extends RLEditorPage {
	RLRoutineEditor editor;
	RDBTable table = null;
	RLRoutine routine = null;
	Control content;
	private Composite tabContainer;
	private Button moreButton;
	private RLRoutineEditWidgetFactory factory;
	protected SPOptionsContentUI fContentUI;
	
	/**	 * RLRoutineOptionsTab constructor.	 * @param factory   * @param editor the routine editor	 */
	public RLRoutineOptionsTab(RLRoutineEditWidgetFactory factory, RLRoutineEditor editor) {
		super(factory);
		this.factory = factory;
		this.editor = editor;
		this.routine = ((RLEditor)editor).getRoutine();
	}
	/**
	* Creates the content of the options tab.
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
		// A span of 2 in a one-column layout; the hidden text still reserves a row.
		gd.horizontalSpan = 2;
		text.setLayoutData(gd);
		text.setVisible(false);
		this.tabContainer = createPageContainer(client);
			this.tabContainer.setLayoutData(GridUtil.createFill());
			 
		// Lazily creates the SPOptionsContentUI so refreshPage and isDirty can use it.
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
	/** * Returns the routine. * @return RLRoutine */
	public RLRoutine getRoutine() {
		return    routine;
	}
	/**	 * Returns the widget factory.	 * @return RLRoutineEditWidgetFactory	 */
	public RLRoutineEditWidgetFactory getFactory() {
		return    factory;
	}
    /**
     * Refresh is a no-op before the content UI exists; the routine name is always an empty string
     * here.
     */
    public void refreshPage() {    	if (fContentUI != null) {  	 		fContentUI.refreshSection();    	}    }	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#getRoutineName()	 */	public String getRoutineName() {		return "";	}	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#updateDirtyStatus()	 */	public void updateDirtyStatus() {		this.editor.updateDirtyStatus();	}	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#getComposite()	 */	public Composite getComposite() {		return this.tabContainer;	}	/* (non-Javadoc)	 * @see com.ibm.etools.subuilder.editor.RLEditorPage#getContentUI()	 */	public SPOptionsContentUI getContentUI() {		if (this.fContentUI == null)			this.fContentUI = new SPOptionsContentUI(this);		return this.fContentUI;	}}
