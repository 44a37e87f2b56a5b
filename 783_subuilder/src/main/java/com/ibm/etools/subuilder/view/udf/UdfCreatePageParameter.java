/*
 * Wizard page that lets the user define the parameters of a UDF through a shared parameter editor.
 * createControl takes the assist object, language and OS from the wizard and has
 * ParameterGUIFactory build the editor inside the page's composite. It then attaches help IDs,
 * tooltips, and a resize handler that resets column widths. updateParameterPage replaces the UDF
 * and assist later and pushes the new language, OS and parameter list into the editor if it
 * already exists. Validation always passes, so the page never blocks the wizard.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;
import com.ibm.etools.subuilder.view.parameter.AParameterGUI;
import com.ibm.etools.subuilder.view.parameter.ParameterGUIFactory;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 *
 * Wizard page to define the parameters of the UDF
 * 
 */
public class UdfCreatePageParameter extends WizardPage {
	
	protected Composite control;
	protected UdfCreateWizardAssist guide;
	protected UdfCreateWizard wizard;
	
	/**
	 * Parameter editor; null until createControl runs, which both updateParameterPage and
	 * setVisible rely on.
	 */
	protected AParameterGUI paramGUI;
	
	protected Composite cmpParamGUI;

	protected Label lblParameters;
	
	/**
	 * Language read from the assist's "sLanguage" detail; it is passed to the editor on creation
	 * and on update.
	 */
	protected String	lang;
	protected RLUDF		theUDF;

	public UdfCreatePageParameter(String title, RLUDF theUDF) {
		super(title);
		// validatePage ignores theUDF, so assigning the UDF after this call does not change the
		// result.
		setPageComplete(validatePage());
		this.theUDF	= theUDF;
	}
	
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
				
		GridData data;
		GridLayout layout;
		
		setTitle(CMResources.getString(580));
		setDescription(CMResources.getString(581));
		
		wizard = (UdfCreateWizard) getWizard();
		guide  = wizard.getAssist();
		
		// The detail is cast to String, so it must be a String or null.
		lang 		= (String) guide.getDetail("sLanguage");
		int iOS 	= guide.getOS();

		
		control = new Composite(parent, SWT.NONE); 
		
		WorkbenchHelp.setHelp(
			            control, 
			            "com.ibm.etools.subuilder.udf_default_sql");  
		
		layout = new GridLayout();
		layout.numColumns = 2;
		control.setLayout(layout); 

		
		data = new GridData();
		data.horizontalSpan = 2;
		lblParameters = new Label(control, SWT.LEFT);
		lblParameters.setText(CMResources.getString(450));
		lblParameters.setLayoutData(data);

		
		// This layout data is held back and applied to the editor's composite, letting it fill and
		// grab all spare space with a 100 by 100 size hint.
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.widthHint = 100;
		data.heightHint = 100;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		
		
		RoutineParameterUtil wizardParm = 
			((UdfCreateWizard) getWizard()).getParameter();
		// getComposite returns control, so this call must come after control is created.
		paramGUI = ParameterGUIFactory.getInstance().createParameterGUI(getComposite(), SWT.NULL, 
											theUDF, iOS, lang, 0, wizardParm);
			
		paramGUI.createGUI(); 
		
		// set infopops for the buttons (add, change, remove, move up, move down)
		paramGUI.setInfoPop(0, "com.ibm.etools.subuilder.udf_parampage_add");		
		paramGUI.setInfoPop(1, "com.ibm.etools.subuilder.udf_parampage_change");
		paramGUI.setInfoPop(2, "com.ibm.etools.subuilder.udf_parampage_remove");		
		paramGUI.setInfoPop(3, "com.ibm.etools.subuilder.udf_parampage_moveup");		
		paramGUI.setInfoPop(4, "com.ibm.etools.subuilder.udf_parampage_movedown");		
		
		// set tool tip texts for buttons
		paramGUI.setToolTip(0, SUBuilderPlugin.getString("TT_UDF_PARAMPAGE_BTNADD"));
		paramGUI.setToolTip(1, SUBuilderPlugin.getString("TT_UDF_PARAMPAGE_BTNCHANGE"));
		paramGUI.setToolTip(2, SUBuilderPlugin.getString("TT_UDF_PARAMPAGE_BTNREMOVE"));
		paramGUI.setToolTip(3, SUBuilderPlugin.getString("TT_UDF_PARAMPAGE_BTNMOVEUP"));
		paramGUI.setToolTip(4, SUBuilderPlugin.getString("TT_UDF_PARAMPAGE_BTNMOVEDOWN"));

		
		cmpParamGUI = paramGUI.getParamGUI(); 		
		cmpParamGUI.setLayoutData(data);


			
		// Recomputes column widths whenever the underlying table is resized.
		paramGUI.getTable().getTable().addListener(
			SWT.Resize,
			new Listener() {
				public void handleEvent(Event event) {
					
					paramGUI.resetColumnWidths();
				}
			});			
																
			
		paramGUI.getTable().refresh();
		
		setControl(control);
	}
		
	public void updateParameterPage(RLUDF theUDF, UdfCreateWizardAssist guide)
	{
		// Replaces the fields used by later calls; the assist's OS and language are read again
		// from the new guide.
		this.theUDF	= theUDF;
		this.guide 	= guide;
		
		int iOS 	= this.guide.getOS();
		lang 		= (String) this.guide.getDetail("sLanguage");
				
		RoutineParameterUtil routineParms =
			((UdfCreateWizard) getWizard()).getParameter();
				
		// Before createControl there is no editor, so only the fields change and createControl
		// picks up the current wizard state.
		if (paramGUI != null)
		{
			paramGUI.updateParms(this.theUDF, iOS, lang, routineParms);
		}
	}
	
	public Control getControl()
	{
		return control;
	}
	
	public Composite getComposite()
	{
		return control;
	}

	// validate page input
	public boolean validatePage()
	{
		// Always true: the page accepts any parameter list, including an empty one.
		boolean isValid = true;
		
		return isValid;
	}
	
	 	
	public void setVisible(boolean visible) 
	{
		if (visible)
		{
			// Refreshes the table each time the page is shown so edits made elsewhere appear;
			// assumes createControl has already run.
			paramGUI.getTable().refresh();
		}
		
		setPageComplete(validatePage());
		super.setVisible(visible);
	}

}
