package com.ibm.etools.mft.navigator.quickstartbasic;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

//
// The second page the user sees when they launch the quickstart basic utils action
//
public class QuickStartBasicWizardPage2 extends WizardPage {
	
	protected Button fXMLButton;
	protected Button fLanguageButton;
	protected Button fTDSButton;

	public QuickStartBasicWizardPage2() {
		super("quickstartbasic", //$NON-NLS-1$
			  QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.descriptionTitle"), //$NON-NLS-1$
			  QuickstartwizardsPlugin.getImageDescriptor("full/wizban/quickstartbasic_wiz.gif")); //$NON-NLS-1$
		setDescription(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.description")); //$NON-NLS-1$
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gd);
		
		GridLayout layout = new GridLayout(1, false);
		layout.verticalSpacing = 10;
		container.setLayout(layout);
		
		fXMLButton = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.BEGINNING);
		fXMLButton.setLayoutData(gd);
		fXMLButton.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.XMLFormat")); //$NON-NLS-1$
		fXMLButton.setSelection(true);
		
		fLanguageButton = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.BEGINNING);
		fLanguageButton.setLayoutData(gd);
		fLanguageButton.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.LanguageFormat")); //$NON-NLS-1$
		fLanguageButton.setSelection(false);

		fTDSButton = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.BEGINNING);
		fTDSButton.setLayoutData(gd);
		fTDSButton.setText(QuickStartWizardsMessages.getString("QuickStartWizardBasic.page2.TDSFormat")); //$NON-NLS-1$
		fTDSButton.setSelection(false);

		setControl(container);
		
		// Every option on this page is optional, so the page is complete right from the start.
		setPageComplete(true);
		
	}
	
	/*
	 * Returns the CWF format name when the language option is selected, otherwise null.
	 */
	public String getCWFPhysicalFormat() {
		// A null button means the page was never shown, so the format is left out.
		if (fLanguageButton != null && fLanguageButton.getSelection()) {
			// The "1" suffix gives the first instance of the default format name.
			return MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultCWFName")+"1"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/*
	 * Returns the TDS format name when the TDS option is selected, otherwise null.
	 */
	public String getTDSPhysicalFormat() {
		if (fTDSButton != null && fTDSButton.getSelection()) {
			return MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultTDSName")+"1"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/*
	 * Returns the XML format name unless the XML option has been unchecked.
	 */
	public String getXMLPhysicalFormat() {
		// Unlike the other two formats, XML is included when the page was never shown (button
		// still null), matching its checked-by-default state.
		if (fXMLButton != null && !fXMLButton.getSelection()) {
			return null;
		}
		return MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultXMLWFName")+"1"; //$NON-NLS-1$ //$NON-NLS-2$
	}

}
