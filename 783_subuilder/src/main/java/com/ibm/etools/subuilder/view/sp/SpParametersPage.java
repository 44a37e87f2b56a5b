/*
 * Shows a stored procedure's parameters on a property page. createContents takes the first
 * RLStoredProcedure from the selected file's document and derives language and platform flags from
 * it. It registers the page with the SpPropertyViewMgr singleton and builds a description label, a
 * read-only method field (Java procedures only) and a factory-made parameter table. Its last step
 * asks the manager's assist to copy the procedure's parameter data into the panel. setTableData
 * and methodSetText are how rows and the method name reach the widgets, so they rely on
 * createParameterGUI and createMethod having run first.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpParametersPanel;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.mgr.SpPropertyViewMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;
import com.ibm.etools.subuilder.view.parameter.ParameterGUIFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class SpParametersPage extends PropertyPage implements ISpParametersPanel {

protected Text method;
protected Label tabDesc;
protected Label methodsLbl;
protected boolean dirty = false;
/**
 * Set true when the language is "Java" or "COMPJAVA" in any letter case. It decides whether the
 * method field exists and which description text is shown.
 */
protected boolean isJAVASP = false;
/**
 * Starts true and is cleared only when the manager's os value is 3 and the language is exactly
 * "Java" (case-insensitive).
 */
protected boolean allowLOB;
protected boolean clearDisabled;
protected String lang;
protected RLStoredProcedure theSP;
protected AParameterGUI paramGUI = null;
protected boolean disablePanel = false;
/**
 * Holds the RoutineParameter rows behind the parameter table. The same instance is handed to the
 * factory, and setTableData appends to it.
 */
protected RoutineParameterUtil rpu;
/**
 * Stays -1 until createContents reads it from the manager. It is then passed to the parameter GUI
 * factory.
 */
protected int os = -1;

protected Control createContents(Composite parent) {

	IAdaptable element = getElement();
	
	// Load the stored procedure object
	if (element instanceof IFile) {
		// Only the first RLStoredProcedure among the loaded document's top-level contents is used;
		// any later ones are skipped by the break.
		for (Iterator i = ((List) RSCCoreUIUtil.loadDoc((IResource) element).getContents()).iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof RLStoredProcedure) {
				theSP = (RLStoredProcedure) o;
				break;
			}
		}
	}
	lang = theSP.getLanguage();
	if (lang.equalsIgnoreCase("Java") || lang.equalsIgnoreCase("COMPJAVA"))
		isJAVASP = true;
		
	SUBuilderUtilityImpl.setDCFolder(theSP);
	
	// Registration comes before the copy at the end of this method, so the manager already holds
	// this page when parameter data is pushed to it.
	SpPropertyViewMgr.getInstance().setSPParametersPage(this);

	os = SpPropertyViewMgr.getInstance().getOs();

	// For example, os 3 with "java" gives allowLOB false, while os 3 with "COMPJAVA" keeps it true
	// because only the plain Java name is tested.
	allowLOB = true;
	clearDisabled = true;
	if (os == 3 && lang.equalsIgnoreCase("Java"))
		allowLOB = false;

	Composite parametersPanel = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.numColumns = 1;
	layout.verticalSpacing = 12;
	parametersPanel.setLayout(layout);

	createDescLabel(parametersPanel);

	// methodSetText writes to the field created here, so it has a target only for Java procedures.
	if (isJAVASP) {
		createMethod(parametersPanel);
	}

	createParameterGUI(parametersPanel);

	viewOnly();

	// This runs last so the table, rpu and the method field all exist before data is copied into
	// them.
	SpPropertyViewMgr.getInstance().getPropertyViewAssist().copyParametersDataToPanel(theSP);

	return parametersPanel;
}

protected void createDescLabel(Composite parent) {

	String desc = null; 
	// Java, SQL and C procedures get resource text 621; any other language gets 622.
	if (isJAVASP || lang.equalsIgnoreCase("SQL") ||
		lang.equalsIgnoreCase("C"))
		desc = CMResources.getString(621);
	else	
		desc = CMResources.getString(622);
		
	tabDesc = new Label(parent, SWT.LEFT);
	tabDesc.setText(desc);

	GridData tabDescLayoutData = new GridData();
	tabDescLayoutData.horizontalSpan = 2; 
	tabDescLayoutData.horizontalAlignment = GridData.FILL;
	tabDescLayoutData.grabExcessHorizontalSpace = true;
	tabDesc.setLayoutData(tabDescLayoutData);
}

protected void createMethod(Composite parent) {

	// Methods Label
	methodsLbl = new Label(parent, SWT.LEFT);
	methodsLbl.setText(CMResources.getString(623));

	// Methods entry field
	method = new Text(parent, SWT.BORDER | SWT.SINGLE);
	// Read-only, because the method name is only displayed here.
	method.setEditable(false);
	WorkbenchHelp.setHelp(
		method,
		"com.ibm.etools.subuilder.sp_parameterspanel_method");
	GridData methodsLayoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	method.setLayoutData(methodsLayoutData); 

}

protected void createParameterGUI(Composite parent) {

	GridData paramGUILayoutData = new GridData();
	paramGUILayoutData.horizontalAlignment = GridData.FILL;
	paramGUILayoutData.verticalAlignment = GridData.FILL;
	// The 100-pixel hints set a modest preferred size, and the grab flags let the table take any
	// extra space in both directions.
	paramGUILayoutData.widthHint = 100;
	paramGUILayoutData.heightHint = 100;
	paramGUILayoutData.grabExcessHorizontalSpace = true;
	paramGUILayoutData.grabExcessVerticalSpace = true;
	
	rpu = new RoutineParameterUtil();
	// The factory receives the procedure, os, language, the constant 1 and rpu. The resulting
	// table therefore reads its rows from the same rpu that setTableData fills.
	paramGUI =
		ParameterGUIFactory.getInstance().createParameterGUI(
			parent,
			SWT.NONE,
			theSP,
			os,
			lang,
			1,
			rpu);
	paramGUI.createGUI();
	paramGUI.viewOnly();
	// getParamGUI returns the control built by createGUI, so layout data can only be attached
	// after that call.
	paramGUI.getParamGUI().setLayoutData(paramGUILayoutData);
	
	// Reset the column widths of the parameters table whenever it is resized
	paramGUI.getTable().getTable().addListener(SWT.Resize, new Listener() {
		public void handleEvent(Event event) {
			paramGUI.resetColumnWidths();
		}
	});
}

/**
 * Wraps the model parameter in a RoutineParameter, appends it to rpu and refreshes the table so
 * the new row appears. It needs createParameterGUI to have run, or rpu and paramGUI are null.
 */
public void setTableData(RLParameter rlParm) {
	
	RoutineParameter tableData = new RoutineParameter(rlParm);
	rpu.add(tableData);

	paramGUI.getTable().refresh();
}

/**
 * Always returns false, whatever setPanelDirty was given, because setPanelDirty stores nothing.
 */
public boolean isPanelDirty() {
	
	return false;
}

public void setPanelDirty(boolean flag) {

}
/**
 * The getter and setter share a name. The stored flag is only kept and returned here.
 */
public boolean disablePanel() {
	return disablePanel;
}

public void disablePanel(boolean disable) {
	disablePanel = disable;
}

public void viewOnly() {
}
/**
 * @see com.ibm.db2.tools.dev.dc.cm.view.sp.ISpParametersPanel#methodSetText(java.lang.String)
 */
public void methodSetText(String text) {
	// A null text leaves the current field content unchanged.
	if (text != null) {
		method.setText(text);
	}
}

public RLStoredProcedure getRlSP() {
	return theSP;
}

}
