/*
 * Builds the parameters page of the stored procedure creation wizard. createControl reads the
 * language and OS from the wizard's assist object and asks ParameterGUIFactory for a parameter
 * editor. That editor is bound to the procedure and the wizard's parameter table, and is laid out
 * in a two-column grid. updateParameterPage later pushes a new procedure, assist and table into
 * the same editor, and setVisible refreshes the editor's table whenever the page is shown.
 * createControl must run before setVisible(true), because paramGUI is only assigned there.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.view.sp.SpCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;
import com.ibm.etools.subuilder.view.parameter.ParameterGUIFactory;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;

public class SpCreatePageParameters extends WizardPage {

	SpCreateWizardAssist guide;
	SpCreateWizard wizard;
	AParameterGUI paramGUI;

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Class SpCreatePageParameters is the parameters page of "New Stored Procedure".
	//
	////////////////////////////////////////////////////////////////////////////////////////////////

	String lang;
	int os;

	RLStoredProcedure theSP;

	protected Label lblParameters;
	protected Composite control;
	protected Composite cmpParamGUI;

	/////////////////////////////////////////////////////////////////
	// constructs the wizard page
	/////////////////////////////////////////////////////////////////
	public SpCreatePageParameters(String title, RLStoredProcedure theSP, SpCreateWizardAssist guide) {
		super(title);
		setTitle(CMResources.getString(447));
		setDescription(CMResources.getString(449));
		// The guide kept here is replaced in createControl by the wizard's own assist object.
		this.theSP = theSP;
		this.guide = guide;

	}

	///////////////////////////////////////////////////////////////////////////////////////
	//
	//  This routine creates the main control of the wizard page
	//
	///////////////////////////////////////////////////////////////////////////////////////
	public void createControl(Composite parent) {

		// The cast requires the page to be hosted by an SpCreateWizard; any other wizard throws
		// ClassCastException here and again when the parameter table is fetched.
		wizard = (SpCreateWizard) getWizard();
		guide = wizard.getAssist();
		lang = (String) guide.getDetail("sLanguage"); //$NON-NLS-1$
		// The OS is held in a local, so the os field keeps its default of zero.
		int os = guide.getOS();

		control = new Composite(parent, SWT.NULL);


		// check if this is a Java stored procedure and set help ID
		if(guide.isJava()) {
			// Only a Java procedure gets the Java help ID; every other language falls through to
			// the SQL help.
			WorkbenchHelp.setHelp(control, "com.ibm.etools.subuilder.sp_default_java"); //$NON-NLS-1$
		} else {
			WorkbenchHelp.setHelp(control, "com.ibm.etools.subuilder.sp_default_sql"); //$NON-NLS-1$
		}

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		control.setLayout(layout);

		GridData parmText = new GridData();
		// The label spans both grid columns, so it sits alone on the first row above the editor.
		parmText.horizontalSpan = 2;

		// getComposite returns control, so control must be created before the label and the editor
		// are added to it.
		lblParameters = new Label(getComposite(), SWT.LEFT);
		lblParameters.setText(CMResources.getString(450));
		lblParameters.setLayoutData(parmText);

		GridData txtParams = new GridData();
		txtParams.horizontalAlignment = GridData.FILL;
		txtParams.verticalAlignment = GridData.FILL;
		// The 100 by 100 hints set the editor's preferred size, while the grab flags let it take
		// all remaining space in the page.
		txtParams.widthHint = 100;
		txtParams.heightHint = 100;
		txtParams.grabExcessHorizontalSpace = true;
		txtParams.grabExcessVerticalSpace = true;

		RoutineParameterUtil param_Table = ((SpCreateWizard) getWizard()).getParameter();
		// The editor works directly on theSP and the wizard's parameter table, the same objects
		// that updateParameterPage later passes to updateParms.
		paramGUI = ParameterGUIFactory.getInstance().createParameterGUI(this.getComposite(), SWT.NULL, theSP, os, lang, 0, param_Table);

		paramGUI.createGUI();

		//set context sensitive help ids
		paramGUI.setInfoPop(0, "com.ibm.etools.subuilder.sp_parampage_add"); //$NON-NLS-1$
		paramGUI.setInfoPop(1, "com.ibm.etools.subuilder.sp_parampage_change"); //$NON-NLS-1$
		paramGUI.setInfoPop(2, "com.ibm.etools.subuilder.sp_parampage_remove"); //$NON-NLS-1$
		paramGUI.setInfoPop(3, "com.ibm.etools.subuilder.sp_parampage_moveup"); //$NON-NLS-1$
		paramGUI.setInfoPop(4, "com.ibm.etools.subuilder.sp_parampage_movedown"); //$NON-NLS-1$

		// Tooltips use the same button indices 0 to 4 as the help IDs above: add, change, remove,
		// move up and move down.
		paramGUI.setToolTip(0, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNADD"));
		paramGUI.setToolTip(1, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNCHANGE"));
		paramGUI.setToolTip(2, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNREMOVE"));
		paramGUI.setToolTip(3, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNMOVEUP"));
		paramGUI.setToolTip(4, SUBuilderPlugin.getString("TT_SP_PARAMPAGE_BTNMOVEDOWN"));

		cmpParamGUI = paramGUI.getParamGUI();
		cmpParamGUI.setLayoutData(txtParams);

		// Column widths are recomputed on every resize of the underlying table widget, so the
		// columns follow the page size.
		paramGUI.getTable().getTable().addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event event) {
				paramGUI.resetColumnWidths();
			}
		});

		paramGUI.getTable().refresh();
		// WizardPage requires setControl to be called by the end of createControl.
		setControl(control);
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//
	//  Refresh display with new values for the SP
	//
	///////////////////////////////////////////////////////////////////////////////////////
	public void updateParameterPage(RLStoredProcedure sp, SpCreateWizardAssist guide) {
	
		this.theSP = sp;
		this.guide = guide;
		
		int os = this.guide.getOS();
		lang = (String) this.guide.getDetail("sLanguage");

		RoutineParameterUtil param_Table = ((SpCreateWizard) getWizard()).getParameter();

		// Before createControl has run, only theSP and guide are stored, and createControl later
		// builds the editor from the stored theSP.
		if( paramGUI != null ){
			paramGUI.updateParms( theSP, os, lang, param_Table );
		}
	}

	//////////////////////////////////////////////////////////////////////
	//  This routine gets the composite parent
	//////////////////////////////////////////////////////////////////////
	public Composite getComposite() {

		return control;
	}

	public void updatePage() {
	}

	//////////////////////////////////////////////////////////////////////
	//  This routine validates the page
	//////////////////////////////////////////////////////////////////////
	public boolean validatePage() {
		// Returns true regardless of which parameters are defined.
		return true; //need to hook up so parameters can be defined
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//
	//  This routine processes the page when either becomes visible or hidden
	//
	///////////////////////////////////////////////////////////////////////////////////////
	public void setVisible(boolean visible) {

		if (visible) {
			// The table is refreshed before the superclass shows the page, so it is redrawn from
			// its current data each time the page appears.
			paramGUI.getTable().refresh();
		}
		super.setVisible(visible);
	}

}
