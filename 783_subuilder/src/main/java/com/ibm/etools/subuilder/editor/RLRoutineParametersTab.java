package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rsc.core.ui.util.GridUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** * Parameters tab of the routine editor. */
public class RLRoutineParametersTab extends RLEditorPage {
	private RLEditor editor;
	private RLRoutine routine = null;
	private Control content;
	
	private Composite tabContainer;
	private Button moreButton;
	private RLRoutineEditWidgetFactory factory;
	protected ParametersContentUI parameterContentUI;
	/**	 * RLRoutineParametersTab constructor.	 * @param factory   * @param editor the editor	 */
	public RLRoutineParametersTab(RLRoutineEditWidgetFactory factory, RLEditor editor) {
		super(factory);
		this.factory = factory;
		this.editor = editor;
		// The routine is captured once; the field is not updated by setEditor.
		this.routine = editor.getRoutine();
	}
	/**
	* Creates the content of the parameters tab.
	*/
	public void createPageContent(Composite parent) {
		super.createPageContent(parent);
		
		Composite client = factory.createComposite(parent, SWT.NULL);
		// A default GridLayout gives one column, so this tab needs no span on the hidden text.
		GridLayout layout = new GridLayout();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 450;
			client.setLayout(layout);
			client.setLayoutData(gd);
		
		Control text = factory.createText(client, "");
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The hidden text still occupies the first row above the page container.
		text.setVisible(false);
		this.tabContainer = createPageContainer(client);
			this.tabContainer.setLayoutData(GridUtil.createFill());
		
		// Lazily creates the ParametersContentUI; refreshPage does nothing until this has run.
		this.getContentUI();
		client.layout(true);
		factory.paintBordersFor(client);
	}
	
	private Composite createPageContainer(Composite parent) {
		Composite composite = this.factory.createComposite(parent, SWT.NULL);
	    GridLayout layout = new GridLayout();
        layout.numColumns = 1;
	    composite.setLayout(layout);
		return composite;
	}
	/**	 * Returns the editor.	 * @return RLEditor	 */
	public RLEditor getEditor() {
		return editor;
	}
	/**	 * Sets the editor.	 * @param newEditor the routine editor	 */
	public void setEditor(RLRoutineEditor newEditor) {
		// Accepts only the routine editor type, although the field is typed as the wider RLEditor.
		editor = newEditor;
	}
	/** * Returns the routine. * @return RLRoutine */
	public RLRoutine getRoutine() {
		return routine;
	}
	/**	 * Returns the widget factory.	 * @return RLRoutineEditWidgetFactory	 */
	public RLRoutineEditWidgetFactory getFactory() {
		return factory;
	}
	/**	 * Returns whether the content panel is dirty.	 * @return boolean	 */
	public boolean isDirty() {
		return getContentUI().isPanelDirty();
	}
    public void refreshPage() {
    	if (this.parameterContentUI!=null){
    		this.parameterContentUI.refreshSection();
    	}
    }
    /* (non-Javadoc)
     * @see com.ibm.etools.subuilder.editor.RLEditorPage#updateDirtyStatus()
     */
    public void updateDirtyStatus() {
        this.editor.updateDirtyStatus();
    }
    /* (non-Javadoc)
     * @see com.ibm.etools.subuilder.editor.RLEditorPage#getComposite()
     */
    public Composite getComposite() {
        return this.tabContainer;
    }
    /* (non-Javadoc)
     * @see com.ibm.etools.subuilder.editor.RLEditorPage#getContentUI()
     */
    public ParametersContentUI getContentUI() {
        if (this.parameterContentUI == null)
            this.parameterContentUI = new ParametersContentUI(this);
        return this.parameterContentUI;
    }
}
