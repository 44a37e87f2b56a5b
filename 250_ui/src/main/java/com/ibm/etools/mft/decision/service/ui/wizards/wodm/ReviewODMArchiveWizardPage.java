/*
 * Wizard page that shows which rule sets of a rule application archive, chosen on the select page,
 * were accepted and which were rejected, with a label that explains the selected rejection.
 * createControl builds two bordered lists and a wrapping label, and registers the page as a
 * page-changing listener on the dialog. Each time the dialog is about to switch to this page,
 * handlePageChanging calls updatePage. updatePage reads the parsed archive from the select page
 * and refills both lists, plus a list of rejection reasons kept parallel to the rejected list.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.wodm;

import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.RuleApplicationImportJAR;
import com.ibm.etools.mft.navigator.UIMnemonics;
import com.ibm.etools.mft.flow.pdhelp.PDHelpUtils;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IPageChangingListener;
import org.eclipse.jface.dialogs.PageChangingEvent;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;

public class ReviewODMArchiveWizardPage extends WizardPage implements IPageChangingListener
{
	/**
	 * Passed to PDHelpUtils as the page part of the help context ids for both lists.
	 */
	private static String CLASS_ID = ReviewODMArchiveWizardPage.class.getSimpleName();
	private RuleApplicationImportJAR fRuleApplicationImportJAR;	
	private List fValidRuleSetsList;
	private List fInvalidRuleSetsList;
	private Label fInvalidRuleSetRejectionReason;
	/**
	 * Index-aligned with the items of fInvalidRuleSetsList, so list selection index i shows
	 * get(i); both are filled in the same loop in updatePage.
	 */
	private ArrayList<String> fInvalidRuleSetRejectionReasons = new ArrayList<String>();
	/**
	 * Fallback text for the reason label when no rejected entry is selected; stays empty unless
	 * updatePage finds a rule set with schema names.
	 */
	private String fHasXMLSchemasMessage = "";
	
	public ReviewODMArchiveWizardPage(String pageName)
	{
		super(pageName);

		setTitle(Messages.Importer_Title);
		setDescription(Messages.Importer_ReviewRuleApplicationArchive);
	}

	public void createControl(Composite parent)
	{
		Composite outerComposite = new Composite(parent, SWT.NONE);
		outerComposite.setLayout(new GridLayout(1, true));
		GridData data = new GridData(GridData.FILL_BOTH);
		outerComposite.setLayoutData(data);
		
		// The Rule Sets Composite
		Composite validRuleSetsComposite = new Composite(outerComposite, SWT.NONE);
		validRuleSetsComposite.setLayout(new GridLayout(1, true));
		data = new GridData(GridData.FILL_BOTH);
		validRuleSetsComposite.setLayoutData(data);
		
		Label ruleSetsLabel = new Label(validRuleSetsComposite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		ruleSetsLabel.setLayoutData(data);
		ruleSetsLabel.setText(Messages.Importer_ValidRuleSets);
		
		fValidRuleSetsList = new List(validRuleSetsComposite, SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		fValidRuleSetsList.setLayoutData(data);
		fValidRuleSetsList.addFocusListener(new FocusListener() 
		{
			public void focusLost(FocusEvent e) 
			{
				// Clear any selection in the list when the focus is lost
				fValidRuleSetsList.setSelection(-1);
			}

			public void focusGained(FocusEvent e) 
			{
			}
		});		
		// Each list gets its own help context id, built from the plugin id, CLASS_ID and a field
		// key.
		fValidRuleSetsList.setData("PDControlHelp", 
			PDHelpUtils.getUniqueContextIDForWizardPageField("com.ibm.etools.mft.decision.service.ui", ReviewODMArchiveWizardPage.CLASS_ID, "validrulesets"));
		
		// The "invalid rule sets" list
		
		Composite invalidRuleSetsComposite = new Composite(outerComposite, SWT.NONE);
		invalidRuleSetsComposite.setLayout(new GridLayout(1, true));
		data = new GridData(GridData.FILL_BOTH);
		invalidRuleSetsComposite.setLayoutData(data);

		Label invalidRuleLabel = new Label(invalidRuleSetsComposite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		invalidRuleLabel.setLayoutData(data);
		invalidRuleLabel.setText(Messages.Importer_InvalidRuleSets);
		
		fInvalidRuleSetsList = new List(invalidRuleSetsComposite, SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		fInvalidRuleSetsList.setLayoutData(data);
		fInvalidRuleSetsList.addFocusListener(new FocusListener() 
		{
			public void focusLost(FocusEvent e) 
			{
				// Clear any selection in the list when the focus is lost
				fInvalidRuleSetsList.setSelection(-1);
				// Reset the reason message
				fInvalidRuleSetRejectionReason.setText(fHasXMLSchemasMessage);
				// Relayout is needed because the wrapping label's height changes with the length
				// of its text.
				fInvalidRuleSetRejectionReason.getParent().layout();
			}

			public void focusGained(FocusEvent e) 
			{
			}
		});
		
		fInvalidRuleSetsList.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				// Selecting the third rejected entry gives index 2, which shows
				// fInvalidRuleSetRejectionReasons.get(2); -1 means nothing is selected.
				int selection = fInvalidRuleSetsList.getSelectionIndex();
				
				if (selection == -1)
				{
					fInvalidRuleSetRejectionReason.setText(fHasXMLSchemasMessage);
				}
				else
				{
					fInvalidRuleSetRejectionReason.setText(fInvalidRuleSetRejectionReasons.get(selection));
				}
				fInvalidRuleSetRejectionReason.getParent().layout();
			}
			
			// Double-click or Enter is handled exactly like a single selection.
			public void widgetDefaultSelected(SelectionEvent e) 
			{
				int selection = fInvalidRuleSetsList.getSelectionIndex();
				
				if (selection == -1)
				{
					fInvalidRuleSetRejectionReason.setText(fHasXMLSchemasMessage);
				}
				else
				{
					fInvalidRuleSetRejectionReason.setText(fInvalidRuleSetRejectionReasons.get(selection));
				}
				
				fInvalidRuleSetRejectionReason.getParent().layout();
			}
		});
		
		fInvalidRuleSetsList.setData("PDControlHelp", 
			PDHelpUtils.getUniqueContextIDForWizardPageField("com.ibm.etools.mft.decision.service.ui", ReviewODMArchiveWizardPage.CLASS_ID, "invalidrulesets"));
		
		fInvalidRuleSetRejectionReason = new Label(invalidRuleSetsComposite, SWT.WRAP);
		data = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		// The fixed width hint gives the wrapping label a width to wrap at, so a long reason grows
		// downward instead of widening the page.
		data.widthHint = 550;
		
		fInvalidRuleSetRejectionReason.setLayoutData(data);
		fInvalidRuleSetRejectionReason.setText(fHasXMLSchemasMessage);
		
		UIMnemonics.setWizardPageMnemonics(parent); 
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.decision.service.ui.DecisionServiceODMImportWizard");
		PDHelpUtils.activateProgressiveDisclosureForWizardPageFields(outerComposite);
		setControl(outerComposite);  

		setErrorMessage(null);
		// The page starts complete, so it never holds back the wizard before any archive is
		// reviewed.
		setPageComplete(true);
		
		IWizard wizard = getWizard();
		
		// The listener is only added for a WizardDialog container; in any other container
		// updatePage is never called and both lists stay empty.
		if(wizard.getContainer() instanceof WizardDialog)
		{
			((WizardDialog) wizard.getContainer()).addPageChangingListener(this);
		}
		
	}
	
	/**
	 * Process a Rule App archive once the Select Rule App Archive page completes.
	 */
	private void updatePage()
	{
		boolean canFinish;

		// Precondition: the select page was added under its class name as page name; otherwise the
		// lookup or the cast fails.
		SelectODMArchiveWizardPage selectODMArchiveWizardPage = (SelectODMArchiveWizardPage) getWizard().getPage(SelectODMArchiveWizardPage.class.getName());		

		fRuleApplicationImportJAR = selectODMArchiveWizardPage.getRuleApplicationImportJAR();
	
		// Display valid Rule Sets:
		canFinish = true;
		
		// With no valid rule app the error is shown but the page stays complete; canFinish false
		// keeps the error from being cleared at the end.
		if (! selectODMArchiveWizardPage.hasValidRuleApp())
		{
			setErrorMessage(NLS.bind(Messages.Importer_NoValidRulesets, new Object[]{fRuleApplicationImportJAR.getJarFileName()}));
			setPageComplete(true);
			canFinish = false;
		}
		
		// Reset so that a message from a previously reviewed archive does not carry over to a
		// newly chosen one.
		fHasXMLSchemasMessage = "";
		fValidRuleSetsList.removeAll();
		for(RuleApplicationImportJAR.ApplicationRuleSet ars : fRuleApplicationImportJAR.getRuleSets().values())
		{
			// One rule set with any schema name is enough to set the message; later rule sets
			// without schemas leave it set.
			if(ars.getSchemaNames().hasNext())
			{
				fHasXMLSchemasMessage = Messages.Importer_ContainsXMLSchemas;
			}
			fValidRuleSetsList.add(ars.getCanonicalPath());
		}
		fInvalidRuleSetRejectionReason.setText(fHasXMLSchemasMessage);
		fInvalidRuleSetRejectionReason.getParent().layout();

		// Display rejected Rule Sets:
		fInvalidRuleSetsList.removeAll();
		fInvalidRuleSetRejectionReasons.clear();

		for ( RuleApplicationImportJAR.ApplicationRuleSet ars : fRuleApplicationImportJAR.getRejectedRuleSets().values() )
		{
			fInvalidRuleSetsList.add(ars.getCanonicalPath());
			fInvalidRuleSetRejectionReasons.add(ars.getRejectionReason());
		}
		
		// Only clears the error when the archive had a valid rule app, leaving the earlier error
		// visible otherwise.
		if ( canFinish )
		{
			setErrorMessage(null);
			setPageComplete(true);
		}
	}

	public void handlePageChanging(PageChangingEvent event)
	{
		// Runs before this page is shown, on every entry, so going back and choosing another
		// archive refreshes the lists.
		if(event.getTargetPage() == this)
		{
			updatePage();
		}
	}
}
