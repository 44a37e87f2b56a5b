/*
 * Builds the parameters section of a routine editor tab: a description label, a read-only Java
 * method name field for Java routines, and a parameter table built by ParameterGUIFactory. The
 * constructor lays out the widgets, loads the routine's parameters into a RoutineParameterUtil
 * that backs the table, and switches to view-only mode for read-only editors or non-Java routines.
 * It then registers itself on the table's button 1. Clicking that button marks the panel dirty and
 * tells the editor, and refreshSection reloads the rows from the routine, which clears that dirty
 * flag.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.extensions.ui.util.TypeRenderer;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;
import com.ibm.etools.subuilder.view.parameter.ParameterGUIFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

public class ParametersContentUI implements Listener, SelectionListener {
	private RLRoutineParametersTab tab;
	private Composite container;
	private RLRoutineGeneralTab fPage;

	Group SPGrp, externalSecGrp;
	RLRoutine routine;
	RLRoutineEditWidgetFactory factory;

	/**
	 * os stays -1 until the constructor asks the utility for the connection's value; isUNOV8 is
	 * filled in the same way.
	 */
	int paramStyle = -1;
	protected int os = -1;
	boolean isUNOV8 = false;
	boolean bViewOnly = false;
	boolean bPanelDirty = false;
	protected boolean disablePanel = false;
	protected boolean dirty = false;
	/**
	 * allowLOB starts true and becomes false only when os is 3 and the editor is Java.
	 */
	protected boolean allowLOB, clearDisabled;

	protected Text method;
	protected Label tabDesc, methodsLbl;
	protected AParameterGUI paramGUI = null;
	protected RoutineParameterUtil rpu;

	private Label types_lbl;
	private CCombo types_cmb;
	private Label name_lbl;
	private Text name_txt;

	private TypeRenderer typerenderer_cmp;

	public ParametersContentUI(RLRoutineParametersTab tab) {
		this.tab = tab;

		factory = SUBuilderPlugin.getWidgetFactory();
		container = factory.createComposite(tab.getComposite(), SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);
		container.setLayoutData(GridUtil.createFill());
		routine = tab.getRoutine();

		SUBuilderUtilityImpl.setDCFolder(routine);
		SUBuilderUtilityImpl util =
			(SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance();
		os = util.getOs(routine.getSchema().getDatabase().getRlCon());
		isUNOV8 = util.isUNOV8(routine.getSchema().getDatabase().getRlCon());

		GridData gdFill;

		allowLOB = true;
		clearDisabled = true;

		if ((os == 3) && (tab.getEditor().isJava()))
			allowLOB = false;

		Composite cmpDetails = factory.createComposite(container, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 12;
		cmpDetails.setLayout(layout);
		gdFill = new GridData(GridData.FILL_BOTH);
		cmpDetails.setLayoutData(gdFill);

		// The order matters: createParameterGUI creates rpu and paramGUI, and
		// copyParametersDataToPanel needs both. method exists only when createMethod ran, which is
		// why the copy touches it only for Java.
		createDescLabel(cmpDetails);
		if (tab.getEditor().isJava())
			createMethod(cmpDetails);
		createParameterGUI(cmpDetails);

		factory.paintBordersFor(cmpDetails);

		copyParametersDataToPanel();

		// View-only is split in two steps: paramGUI.viewOnly locks the table GUI, and setViewOnly
		// only hides the description label.
		if (tab.getEditor().getReadOnly()
			|| !tab.getEditor().isJava()) {
			paramGUI.viewOnly();
			setViewOnly();
		}
		addListeners();

	}

	/**
	 * Rebuilds rpu from the routine: clears it, wraps each RLParameter in a RoutineParameter in
	 * list order, refreshes the table, and resets bPanelDirty. A routine with no parameters also
	 * hides the description label.
	 */
	protected void copyParametersDataToPanel() {

		if (tab.getEditor().isJava()) {
			String methodName = routine.getMethodName();
			method.setText(methodName != null ? methodName : "");
		}

		rpu.clear();

		List parameters = routine.getParms();
		if (parameters.size() == 0) {
			this.setViewOnly();
		}
		Iterator iter = parameters.iterator();
		while (iter.hasNext()) {
			RLParameter parameterObj = (RLParameter) iter.next();
			RoutineParameter parameterTemp = new RoutineParameter(parameterObj);
			rpu.add(parameterTemp);
		}
		paramGUI.getTable().refresh();
		bPanelDirty = false;
	}

	/**
	 * Appends every type name in order without clearing the combo first, so a second call adds
	 * each name again.
	 */
	public void populateTypes() {
		String types[] = typerenderer_cmp.getTypes();

		for (int i = 0; i < types.length; i++) {
			types_cmb.add(types[i]);
		}
	}

	public void setVisible(boolean visible) {
		container.setVisible(visible);
	}

	/**
	 * Clears the editor's reload flag first, then returns true only when validateState reports a
	 * severity below ERROR and the flag is still false after that call.
	 */
	private boolean validate() {
		tab.getEditor().setReloadFlag(false);

		if ((tab
			.getEditor()
			.getValidateEditListener()
			.validateState()
			.getSeverity()
			!= IStatus.ERROR)
			&& (!tab.getEditor().getReloadFlag()))
			return true;
		else
			return false;
	}

	Text getNameText() {
		return name_txt;
	}

	public void setTabPage(RLRoutineParametersTab page) {
		this.tab = page;
	}

	public Composite getContainter() {
		return container;
	}

	/**
	 * Uses fPage, which is set only by setTabPage(RLRoutineGeneralTab); before that call fPage is
	 * null. The status returned by validateState is not used here.
	 */
	public void handleEvent(Event event) {
		fPage.getEditor().getValidateEditListener().validateState();
		Widget source = event.widget;
	}

	/**
	 * Besides storing the page, this replaces routine with the page's routine, so later reloads
	 * read from it.
	 */
	public void setTabPage(RLRoutineGeneralTab page) {

		this.fPage = page;
		routine = fPage.routine;
	}

	/**
	 * The change-button listener is detached while the rows are reloaded and attached again
	 * afterwards; the reload leaves bPanelDirty false.
	 */
	public void refreshSection() {

		removeListeners();
		copyParametersDataToPanel();
		addListeners();
	}

	/**
	 * Picks the description text by language and routine kind: Java, SQL and C routines get 621
	 * for a stored procedure and 716 otherwise, and other languages get 622 or 717. For example, a
	 * C function gets 716.
	 */
	protected void createDescLabel(Composite parent) {
		String desc;

		if (!tab.getEditor().isJava()
			&& !tab.getEditor().isSQL()
			&& !tab.getEditor().getLanguage().equalsIgnoreCase("C")) {

			if (routine instanceof RLStoredProcedure)
				desc = CMResources.getString(622);
			else
				desc = CMResources.getString(717);
		} else {
			if (routine instanceof RLStoredProcedure)
				desc = CMResources.getString(621);
			else
				desc = CMResources.getString(716);
		}

		tabDesc = factory.createLabel(parent, desc, SWT.NULL);

		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		tabDesc.setLayoutData(gd);
	}

	/**
	 * The method text field is not editable; its value comes only from copyParametersDataToPanel
	 * or methodSetText.
	 */
	protected void createMethod(Composite parent) {

		String item = CMResources.getString(623);
		methodsLbl = factory.createLabel(parent, item, SWT.LEFT);

		Composite methodArea = factory.createComposite(parent, SWT.NULL);
		methodArea.setLayout(new GridLayout());
		methodArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		method = factory.createText(methodArea, "", SWT.NULL);
		method.setEditable(false);

		WorkbenchHelp.setHelp(
			method,
			"com.ibm.etools.subuilder.sp_parameterspanel_method");

		GridData gdMethod = new GridData(GridData.FILL_HORIZONTAL);
		method.setLayoutData(gdMethod);

		factory.paintBordersFor(methodArea);
	}

	/**
	 * rpu is the model shared with paramGUI, so rows added to rpu show up after a table refresh.
	 * Help ids and tooltips are set after createGUI because they address the buttons it creates.
	 */
	protected void createParameterGUI(Composite parent) {

		Composite cmp = factory.createComposite(parent, SWT.NULL);
		cmp.setLayout(new GridLayout());
		cmp.setLayoutData(GridUtil.createFill());

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.widthHint = 200;
		data.heightHint = 200;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;

		rpu = new RoutineParameterUtil();
		paramGUI =
			ParameterGUIFactory.getInstance().createParameterGUI(
				cmp,
				SWT.NULL,
				routine,
				os,
				tab.getEditor().getLanguage(),
				1,
				rpu);
		paramGUI.createGUI();

		setInfoPop();
		setToolTip();

		Composite pmg = paramGUI.getParamGUI();
		pmg.setLayoutData(data);

		Widget tablePMG = paramGUI.getTable().getTable();

		factory.paintBordersFor(cmp);
		factory.paintBordersFor(pmg);
		factory.paintBordersFor(paramGUI.getCmpButtons());
		factory.paintBordersFor(pmg.getParent());

		// Recomputes the column widths whenever the table itself is resized.
		tablePMG.addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event event) {
				paramGUI.resetColumnWidths();
			}
		});
	}

	/**
	 * A null check guards GUIs that have no button at index 1.
	 */
	public void addListeners() {
		// button 1 is the "change" button
		if (paramGUI.getButton(1) != null) {
			paramGUI.getButton(1).addSelectionListener(this);
		}
	}

	public void removeListeners() {
		if (paramGUI.getButton(1) != null) {
			paramGUI.getButton(1).removeSelectionListener(
				this);
		}
	}

	/**
	 * Any selection of the change button counts as an edit. The editor is told at once so it can
	 * update its dirty state.
	 */
	public void widgetSelected(SelectionEvent e_Sw) {

		bPanelDirty = true;
		tab.getEditor().updateDirtyStatus();

	}

	/**
	 * Sets the flag and hides the description label. The parameter table itself is not locked
	 * here.
	 */
	public void setViewOnly() {

		bViewOnly = true;
		if (bViewOnly) {
			tabDesc.setVisible(false);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e_SDw) {
	}

	/**
	 * Appends one parameter to the end of the model and refreshes the table. bPanelDirty is left
	 * unchanged.
	 */
	public void setTableData(RLParameter objRLParm) {

		RoutineParameter parameterTemp = new RoutineParameter(objRLParm);

		rpu.add(parameterTemp);

		paramGUI.getTable().refresh();
	}

	public RoutineParameterUtil getParams() {
		return rpu;
	}

	public boolean isPanelDirty() {
		return bPanelDirty;
	}

	public void setPanelDirty(boolean bPD) {
		bPanelDirty = bPD;
	}

	public void methodSetText(String strMethodName) {
		if (strMethodName != null) {
			method.setText(strMethodName);
		}
	}

	/**
	 * The cast throws ClassCastException when routine is not an RLStoredProcedure, for example a
	 * function.
	 */
	public RLStoredProcedure getRlSP() {
		return (RLStoredProcedure) routine;
	}

	/**
	 * Always returns false; the panel's edit state is tracked by bPanelDirty and read through
	 * isPanelDirty.
	 */
	public boolean isContentDirty() {

		boolean dirty = false;
		return dirty;

	}

	public TableViewer getTableViewer () {
		return this.paramGUI.getTable() ;
	}

	
		/**
		 * The table help id starts as the UDF id and is switched to the stored-procedure id when
		 * routine is an RLStoredProcedure. Button indexes 0 to 4 are add, change, remove, move up
		 * and move down.
		 */
		protected void setInfoPop()
		{
			String helpResource = "com.ibm.etools.subuilder.udf_editprops_parameters";
			WorkbenchHelp.setHelp(paramGUI.getCommentControl(), "com.ibm.etools.subuilder.spudf_parameters_comment");
			if (routine instanceof RLStoredProcedure)
				{
				 helpResource = "com.ibm.etools.subuilder.sp_editprops_parameters";
				}
			
			WorkbenchHelp.setHelp(paramGUI.getTable().getControl(), helpResource);

			paramGUI.setInfoPop(0, "com.ibm.etools.subuilder.sp_parampage_add");
			paramGUI.setInfoPop(1, "com.ibm.etools.subuilder.sp_parampage_change");
			paramGUI.setInfoPop(2, "com.ibm.etools.subuilder.sp_parampage_remove");
			paramGUI.setInfoPop(3, "com.ibm.etools.subuilder.sp_parampage_moveup");
			paramGUI.setInfoPop(4, "com.ibm.etools.subuilder.sp_parampage_movedown");
		}

	/**
	 * Uses the same button indexes 0 to 4 as setInfoPop, each with its tooltip text from the
	 * plugin's resources.
	 */
	protected void setToolTip()
	{
			paramGUI.setToolTip(0, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNADD"));
			paramGUI.setToolTip(1, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNCHANGE"));
			paramGUI.setToolTip(2, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNREMOVE"));
			paramGUI.setToolTip(3, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNMOVEUP"));
			paramGUI.setToolTip(4, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNMOVEDOWN"));
	}

}
