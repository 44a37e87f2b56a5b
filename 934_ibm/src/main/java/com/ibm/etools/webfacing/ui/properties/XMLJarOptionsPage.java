/*
 * A preference page with two radio buttons that choose whether converted XML files stay in a jar
 * or stay as separate files. populatePage reads the starting state from the dialog and keeps it in
 * originalState. updateXMLData writes "TRUE" or "FALSE" into the XMLJar element. When the choice
 * differs from the starting state, it also runs XMLJarOptionSwitchLogic through the plugin's
 * runnable context and refreshes the dialog tree. copyXMLData copies the dialog's stored state
 * into the element unchanged.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.ui.properties.resources.WFPropConstants;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.XMLJar;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This page controls whether the converted XML files are kept in a jar
 * archive or as separate files
 */
public class XMLJarOptionsPage extends ConversionPage
{
	private static final String copyRight = new String(" (C) Copyright IBM Corporation 2002, 2003");

	// State variables
	private Button archiveButton;

	private Button unarchiveButton;

	/**
	 * Null until populatePage runs; updateXMLData compares the current selection against it.
	 */
	private String originalState = null;

	public XMLJarOptionsPage(String title, IWebFacingProject wfProject,
			WFPreferenceDialog dlg) {

		super(title, wfProject, dlg);
	}

	protected Control createContents(Composite parent)
	{
		contentCreated = true;
		noDefaultAndApplyButton();

		GridLayout gridLayout = null;
		Composite comp = new Composite(parent, SWT.NONE);

		gridLayout = new GridLayout();

		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 10;
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 10;
		comp.setLayout(gridLayout);

		createPageDescription(comp, WFPropResourceBundle.JAR_SELECTION_DESC, 3);

		archiveButton = new Button(comp, SWT.RADIO);
		archiveButton.setText(WFPropResourceBundle.JAR_SELECTION_CHK);


		unarchiveButton = new Button(comp, SWT.RADIO);	
		unarchiveButton.setText(WFPropResourceBundle.JAR_SELECTION_NOTCHK);

		WFHelp.setHelp(
			parent,
			WFPropConstants.HELPPREFIX + "xmljar0000");

		// Must follow button creation, since populatePage selects one of the buttons.
		populatePage();

		return comp;
	}

	public void validateEntries()
	{
	}

	/**
	 * @see com.ibm.etools.webfacing.ui.properties.ConversionPage#copyXMLData(IBMXMLElement)
	 */
	public void copyXMLData(IBMXMLElement rootElement)
	{
		//---------------------------- state
		XMLJar xmlJar = ((LookandFeel) rootElement).getXMLJar();
		if (xmlJar != null)
		{   
			// The element is left unchanged when there is no dialog or the dialog holds no state.
			if (preferenceDialog != null)
			{  		
				String f = null;
				f = preferenceDialog.getXMLJar_State();  // Initial value
				if (f != null)
				{  
					xmlJar.setAttributeValue("state", f);
				}
			}	

		}
	}

	public void populatePage()
	{
		com.ibm.etools.webfacing.ui.properties.WFPreferenceDialog prefDlg = (com.ibm.etools.webfacing.ui.properties.WFPreferenceDialog) this.getContainer();
 
		originalState = prefDlg.getXMLJar_State();
		
		// Any value other than "TRUE" in any case selects the separate-files button.
		if (originalState.equalsIgnoreCase("TRUE") ){
			archiveButton.setSelection(true);
		}else{
			unarchiveButton.setSelection(true);
		}

		setFinishPopulated(true);
	}

	public void textFocusLost(FocusEvent event)
	{
	}

	public void textModified(ModifyEvent event)
	{
	}

	public void updateXMLData(IBMXMLElement rootElement)
	{
		//---------------------------- state
		XMLJar xmlJar = ((LookandFeel) rootElement).getXMLJar();
		// 0 means no change, 1 means off to on, 2 means on to off; for example, an original
		// "FALSE" with the archive button selected gives 1 and runs the jar conversion.
		int test = 0;
		if (xmlJar != null)
		{
			if (archiveButton.getSelection()) {
				
				xmlJar.setAttributeValue("state","TRUE");
				// Only "FALSE" counts as off here, so any other original value leaves test at 0.
				test = (originalState.equalsIgnoreCase("FALSE"))? 1 : 0; //changing from off to on
				
			} else
			{ 
				xmlJar.setAttributeValue("state","FALSE");
				test = (originalState.equalsIgnoreCase("TRUE"))? 2 : 0; //changing from on to off
			
			}			
		}

		// The conversion runs here, while the XML data is being updated.
		if (test == 1){ 
			//In this case, we need to change_to_jar logic
			XMLJarOptionSwitchLogic switchLogic = 
				new XMLJarOptionSwitchLogic(wfProject, true, this.getShell());
			this.runChange(switchLogic); 
			// only need to refresh if there is a jar change that happens, thus the if stmt
			preferenceDialog.refreshTree();
		}else if(test ==2)
		{
			//In this case, we need to change_from_jar logic
			XMLJarOptionSwitchLogic switchLogic = 
				new XMLJarOptionSwitchLogic(wfProject, false, this.getShell());
			this.runChange(switchLogic); 
			// only need to refresh if there is a jar change that happens, thus the if stmt
			preferenceDialog.refreshTree();
		}		

	}

	/**
	 * The context runs the logic forked from the UI thread with cancel disabled; errors, including
	 * failures inside the logic, are logged rather than shown.
	 */
	private void runChange(XMLJarOptionSwitchLogic logic){
		IRunnableContext parseContext = WebFacingPlugin.getPlugin().getRunnableContext(this.getShell());
		try
		{
			parseContext.run(true, false, logic);
		}
		catch (Exception e)
		{
			WFTrace.logError("XMLJarOptionsPage.runnable", e);
		}
		
	}
	public void widgetDefaultSelected(SelectionEvent event)
	{
	}

	public void widgetSelected(SelectionEvent event)
	{
	}
	/**
	 * Always accepts; this page checks nothing at OK time.
	 */
	public boolean performOk()
	{
		return true;
	}

}
