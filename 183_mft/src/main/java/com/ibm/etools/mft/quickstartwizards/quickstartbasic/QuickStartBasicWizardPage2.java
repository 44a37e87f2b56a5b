/*
 * Shows a wizard page of three check boxes for the physical formats to create: XML, checked by
 * default, plus language and TDS, each followed by an indented description label. createControl
 * builds the boxes in one column, with empty labels as spacer rows between groups. The caller
 * reads the choices through the three getters once the page exists. Each getter returns a resource
 * string with "1" appended, or null when that format is not chosen.
 */
package com.ibm.etools.mft.quickstartwizards.quickstartbasic;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class QuickStartBasicWizardPage2 extends WizardPage{
	
	
	protected Button fXMLButton;
	
	protected Button fLanguageButton;
	
	protected Button fTDSButton;
		
	/**
	 * Horizontal indent, in pixels, applied to each description label so it is offset from the
	 * check box above it.
	 */
	private static final int DESCRIPTION_INDENT = 18;

	public QuickStartBasicWizardPage2() {
		super("quickstartbasic",   //$NON-NLS-1$
			QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.descriptionTitle"),  //$NON-NLS-1$
			QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartbasic_wiz.gif") //$NON-NLS-1$
			);
		
		this.setDescription(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.description"));  //$NON-NLS-1$
		
	}
	
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite c0 = new Composite(parent, SWT.NULL);

		c0.setLayoutData(new GridData(GridData.FILL_BOTH
			| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		// One column, so every control sits on its own row in creation order: box, description,
		// spacer, box, and so on.
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.verticalSpacing = 10;
		c0.setLayout(gridLayout);
				
		fXMLButton = new Button(c0, SWT.CHECK);
				
		GridData buttonData = new GridData(GridData.BEGINNING);
		
		fXMLButton.setLayoutData(buttonData);
		fXMLButton.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.XMLFormat")); //$NON-NLS-1$
		// XML is the only format selected at start; the language and TDS boxes start cleared.
		fXMLButton.setSelection(true);
		
		Label label0 = new Label(c0, SWT.NONE);
		label0.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.XMLFormat.description")); //$NON-NLS-1$
		GridData labelData = new GridData();
		labelData.horizontalIndent = DESCRIPTION_INDENT;
		label0.setLayoutData(labelData);
		
		// Empty label with no text, used as a blank row to separate the XML group from the
		// language group.
		Label label01 = new Label(c0, SWT.NONE);
		GridData dataLabel = new GridData();
		label01.setLayoutData(dataLabel);
		
		fLanguageButton = new Button(c0, SWT.CHECK);
		buttonData = new GridData(GridData.BEGINNING);
		fLanguageButton.setLayoutData(buttonData);
		fLanguageButton.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.LanguageFormat")); //$NON-NLS-1$
		fLanguageButton.setSelection(false);
		
		Label label1 = new Label(c0, SWT.NONE);
		label1.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.LanguageFormat.description")); //$NON-NLS-1$
		labelData = new GridData();
		labelData.horizontalIndent = DESCRIPTION_INDENT;
		label1.setLayoutData(labelData);
		
		
		Label label11 = new Label(c0, SWT.NONE);
		label11.setLayoutData(new GridData());
		
		fTDSButton = new Button(c0, SWT.CHECK);
		buttonData = new GridData(GridData.BEGINNING);
		fTDSButton.setLayoutData(buttonData);
		fTDSButton.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.TDSFormat")); //$NON-NLS-1$
		fTDSButton.setSelection(false);
		
		Label label2 = new Label(c0, SWT.NONE);
		label2.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.TDSFormat.description")); //$NON-NLS-1$
		labelData = new GridData();
		labelData.horizontalIndent = DESCRIPTION_INDENT;
		label2.setLayoutData(labelData);
		
		// Marked complete at once because no choice is required; clearing all three boxes still
		// lets the page complete.
		setControl(c0);
		setPageComplete(true);
		
	}
	
	
	/**
	 * Returns null both before createControl has built the box and when it is cleared. If the
	 * DefaultCWFName string resolved to N, the result would be "N1".
	 */
	public String getCWFPhysicalFormat()
	{
		if (fLanguageButton != null && fLanguageButton.getSelection())
		{
			return MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultCWFName") + "1"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}
	
	/**
	 * Same rule as the language getter: null unless the TDS box exists and is checked, otherwise
	 * the DefaultTDSName string plus "1".
	 */
	public String getTDSPhysicalFormat()
	{
		if (fTDSButton != null && fTDSButton.getSelection())
		{
			return MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultTDSName") + "1";//$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}
	
	public String getXMLPhysicalFormat()
	{
		// Unlike the other two getters, a missing button counts as selected. Before createControl
		// runs, this still returns the XML name, which matches the box's checked default.
		if (fXMLButton == null || fXMLButton.getSelection())
		{
			return MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultXMLWFName") + "1";//$NON-NLS-1$ //$NON-NLS-2$ 
		}
		return null;
	}

}
