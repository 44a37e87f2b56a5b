package com.ibm.etools.msg.reporting.infrastructure.wizard.pages;

import com.ibm.etools.msg.reporting.infrastructure.ReportingConstants;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.PageOrientation;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.PageSize;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportWizardUtils;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * This class controls a page of the Report Wizard and allows the user
 * to set the page layout
 */

public class LayoutSettingsPage
		       extends WizardPage {

	// parameters to adjust the dialog layout --> The size of the Margins and
	// spaces
	final int       MARGIN_HEIGTH              = 8;
	final int       VERTICAL_SPACING           = 16;
	final static String COPYRIGHT              = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00A9 Copyright Example Corp. 2004, 2008."; //$NON-NLS-1$
	private boolean enableNext                 = false;
	private boolean enableFinish               = false;
	static final int PARAGRAPH_MARGIN          = 0;

	// Fields to store user settings for the page layout
	private Combo                 pageSizeC            = null;
	private Combo                 orientationC         = null;
	private Combo                 nestingC             = null;
	private Button                orientPortrait       = null;
	private Button                orientLandscape      = null;
	private Group                 layoutOptions        = null;
	private Button                overwriteButton      = null;
	private Button                fontsButton          = null;
	private PageSize []           pageSizeValues       = null;
	private PageSize              defaultPageSize      = null;
	private String []             pageSizeItems        = null;
	private PageOrientation []    pageOrientationValues = null;
	private String []             pageOrientationItems = null;
	private int []                tocNestingValues     = null;
	private String []             tocNestingItems      = null;
	// Reference to the according data bean
	private ReportWizardBean wizardBean                = null;
	private SelectionListener pageSettingsListener     =  new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent event) {
		}				

		/**
		 * This is the action performed, when the user clicks on an option of
		 * the combo boxes regarding the page setup No validation is done, as
		 * the only valid options are cotained in the combo boxes --> Only valid
		 * options that don't need any cross validation
		 */
		public void widgetSelected(SelectionEvent event) {
			// Each combo carries its value array in getData(), set in the same order as its items,
			// so the selection index maps directly to a value: selecting item 2 of the page size
			// combo stores pageSizeValues[2].
			if (event.getSource().equals(pageSizeC)) {
				PageSize[] data = (PageSize[]) pageSizeC.getData();
				// With SWT.READ_ONLY the combo only fires after a list item is chosen, so the
				// index is not -1 here; a combo whose data and items arrays differ in length would
				// break this lookup.
				wizardBean.setPageSize(data[pageSizeC.getSelectionIndex()]);
				// The index is stored together with the size so the bean can restore the same
				// combo entry later.
				wizardBean.setSelectedPageSizeIndex(pageSizeC.getSelectionIndex());
			}
			if (event.getSource().equals(orientationC)) {
				PageOrientation[] data = (PageOrientation[]) orientationC.getData();
				// orientationC is never created on this page, so this branch does not match any
				// source here; orientation is set by the radio buttons instead.
				wizardBean.setPageOrientation(data[orientationC
						.getSelectionIndex()]);
			}
			if (event.getSource().equals(nestingC)) {
				int[] data = (int[]) nestingC.getData();
				wizardBean.setTocNestingValue(data[nestingC
						.getSelectionIndex()]);
			}
		}
	};

	/**
	 * This is the action taken when an orientation radio button is selected
	 * Stores the chosen page orientation in the wizard bean
	 */
	private SelectionListener orientationListener = 
	new SelectionListener() {

		// Only widgetSelected reacts; a default selection (such as Enter) leaves the bean
		// unchanged.
		public void widgetDefaultSelected(SelectionEvent event) {
		}

		public void widgetSelected(SelectionEvent event) {
			// Radio buttons send an event both to the button being selected and to the one losing
			// its selection, so only the button whose selection is now true writes the
			// orientation; otherwise the deselected one could overwrite the new choice.
			if (event.getSource().equals(orientPortrait)) {
                 if (orientPortrait.getSelection()) {
                	 // Set portrait
                	 PageOrientation orientation = new PageOrientation("Portrait",1,true); //$NON-NLS-1$
                	 wizardBean.setPageOrientation(orientation);
                 } 
			}
			else if (event.getSource().equals(orientLandscape)) {
				if (orientLandscape.getSelection()) {
					// Set Landscape
					PageOrientation orientation = new PageOrientation("Landscape",2,false); //$NON-NLS-1$
					wizardBean.setPageOrientation(orientation);
				}
			}
		} //of method widgetSelected

	}; //of SelectionListener

	/**
	 * This is the action performed, when the user clicks on the buttons 
	 * Checks which button is clicked and performs the appropriate action 
	 */
	private SelectionListener buttonListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent event) {
		}

		/**
		 * When a button is clicked the enabled statuses of 
		 * the buttons in the page are changed
		 * 
		 * In case the "Overwrite Paragraph Style Definitions" button is clicked,
		 * the "Layout Fonst ..." Button is enabled or disabled according to its selection
		 * 
		 * In case the  "Layout Fonst ..." Button is clicked, the layout settings dialog is invoked 
		 * 
		 */
		public void widgetSelected(SelectionEvent event) {

			// The check box state is mirrored into the bean so the fonts dialog's settings are
			// applied only while it is selected.
			if (event.getSource().equals(overwriteButton)) {

				// Set the status of the "Layout Fonst ..." Button
				// depending on the status of the "Overwrite Paragraph Style Definitions" Button
				if (overwriteButton.getSelection()) {
					
					fontsButton.setEnabled(true);	
					wizardBean.setLayoutSettingsActive(true);
				
				} 
				else {
					
					fontsButton.setEnabled(false);
					wizardBean.setLayoutSettingsActive(false);
				
				} //of else ( if (overwriteButton.getSelection()))
			
			} //of if overwriteButton			

			// Only reachable while the fonts button is enabled, which happens only while the
			// overwrite check box is selected.
			if (event.getSource().equals(fontsButton)) {
				
				Shell shell = getShell();
				// The dialog works with the wizard bean attributes directly
				DocumentationStyleSettings dialog = new DocumentationStyleSettings(
						shell, wizardBean);
				dialog.open();

			} //of if fontsButton
		
		} //of method widgetSelected
	
	};//of SelectionListener


	/**
	 * A page in the report wizard allowing the user to choose the page layout
	 * options
	 * 
	 * @param wizardBean The wizard bean to store generated values for the newly
	 *            generated file
	 */
	public LayoutSettingsPage(ReportWizardBean wizardBean) {

		// The title string also serves as the page name that the wizard uses to identify this
		// page.
		super(Messages.LayoutSettingsPage_Title);
		setTitle(Messages.LayoutSettingsPage_Title);
		setDescription(Messages.LayoutSettingsPage_Description);
		
		this.wizardBean = wizardBean;
		
		// Runs in the constructor, before createControl, because the section builders read the
		// item and value arrays; the bean must already hold a page size here.
		initComboBoxValues();
	
	} // of constructor

	/**
	 * Creates the SWT Widgets for the page
	 */
	public void createControl(Composite parent) {
		
		// Create a composite for this page
		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 15;
		layout.verticalSpacing = VERTICAL_SPACING;
		GridData gridData = new GridData();
		mainComposite.setLayout(layout);
		mainComposite.setLayoutData(gridData);
		mainComposite.setToolTipText(Messages.Tooltip_LayoutSettingsPage);

		// The first section must be built before the second, as both are added in order to the
		// single column layout.
		createFirstSection(mainComposite);
		
		createSecondSection(mainComposite);

		// Set the initial Values for the page
		setInitialSectionPageValues();

		// Mark the page complete according to the initial values
		setPageComplete(enableFinish);

		// Show the composite
		setControl(mainComposite);
	
	} //of method createControl
	
	
	/**
	 * This method is creating the and the content of the first section of page layout options
	 * The section consists of the page size and orientation
	 */
	private void createFirstSection(Composite mainComposite) {
				
		// The first Composite is used to hold the complete Page setup
		Composite pageSettings = new Composite(mainComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		// Two columns: a label on the left and its control (combo or radio group) on the right.
		layout.makeColumnsEqualWidth = false;
		layout.marginWidth = PARAGRAPH_MARGIN;
		layout.verticalSpacing = VERTICAL_SPACING;
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = SWT.FILL;
		pageSettings.setLayout(layout);
		pageSettings.setLayoutData(gridData);

		// The Combo and Text to Deal with the Page Size
		Label l = new Label(pageSettings, SWT.NONE);
		l.setLayoutData(new GridData());
		l.setText(Messages.LayoutSettingsPage_pageSizeL);
		pageSizeC = new Combo(pageSettings, SWT.READ_ONLY);
		GridData comboGridData = new GridData();
		comboGridData.horizontalAlignment = SWT.FILL;
		comboGridData.grabExcessHorizontalSpace = true;
		pageSizeC.setLayoutData(comboGridData);
		// The value array is attached before the items so the selection listener can resolve any
		// index it receives.
		pageSizeC.setData(pageSizeValues);
		pageSizeC.setItems(pageSizeItems);
		// Shows the bean's current page size by its display text; the text must equal one of the
		// items for the combo to select it.
		pageSizeC.setText(defaultPageSize.getDisplayText());
		pageSizeC.addSelectionListener(pageSettingsListener);
		pageSizeC.setToolTipText(Messages.Tooltip_LayoutSettingsPageSize);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageSizeC,
				"com.ibm.etools.msg.reporting.infrastructure.wdoc0030"); //$NON-NLS-1$

		// The radio buttons to Deal with the Page Orientation
		Label orientationL = new Label(pageSettings, SWT.NONE);
		orientationL.setLayoutData(new GridData());
		orientationL.setText(Messages.LayoutSettingsPage_orientationL);
		// The second Composite is used to hold the complete radio group for the
		// Orientation
		Composite orientationRadios = new Composite(pageSettings, SWT.NONE);
		GridLayout alayout = new GridLayout(2, false);
		alayout.marginWidth = PARAGRAPH_MARGIN;
		GridData ngridData = new GridData();
		ngridData.grabExcessHorizontalSpace = true;
		ngridData.horizontalAlignment = SWT.FILL;
		orientationRadios.setLayout(alayout);
		orientationRadios.setLayoutData(ngridData);
		orientPortrait = new Button(orientationRadios, SWT.RADIO);
		orientPortrait.setText(Messages.LayoutSettingsPage_Portrait);
		orientPortrait.addSelectionListener(orientationListener);
		orientPortrait.setToolTipText(Messages.Tooltip_LayoutSettingsPageOrientationPortrait);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(orientPortrait,
				"com.ibm.etools.msg.reporting.infrastructure.wdoc0031"); //$NON-NLS-1$
		// The same tooltip and help id were already set on pageSizeC above; repeating them has no
		// further effect.
		pageSizeC.setToolTipText(Messages.Tooltip_LayoutSettingsPageSize);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageSizeC,
				"com.ibm.etools.msg.reporting.infrastructure.wdoc0030"); //$NON-NLS-1$
		orientLandscape = new Button(orientationRadios, SWT.RADIO);
		orientLandscape.setText(Messages.LayoutSettingsPage_Landscape);
		orientLandscape.addSelectionListener(orientationListener);
		orientLandscape.setToolTipText(Messages.Tooltip_LayoutSettingsPageOrientationLandscape);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(orientLandscape,
				"com.ibm.etools.msg.reporting.infrastructure.wdoc0032"); //$NON-NLS-1$

		// Verify which radio button to set as active (1 = portrait)
		if (this.wizardBean.getPageOrientation().getOrientation() == 1) {
			orientPortrait.setSelection(true);
			orientLandscape.setSelection(false);
		} else {
			// Any orientation value other than 1 selects landscape.
			orientLandscape.setSelection(true);
			orientPortrait.setSelection(false);
		} //of if (this.wizardBean.getPageOrientation().getOrientation() == 1)
		
	} //--- of method createFirstSection
	
	
	/**
	 * This method is creating and the content of the second section of page layout options
	 * The second section contains the TOC nesting and the Paragraph Style Definitons.
	 */
	private void createSecondSection(Composite mainComposite) {
		
		// The Composite is used to hold the complete Group buttons, text and
		// combos related to the "Paragraph Style Definitions" Options
		layoutOptions = new Group(mainComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = true;
		layout.numColumns = 1;
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = SWT.FILL;
		layoutOptions.setLayout(layout);
		layoutOptions.setLayoutData(gridData);

		layoutOptions.setText(Messages.LayoutSettingsPage_layoutOptions);

		// Display the TOC nesting combo box
		Composite layoutSettingsOptions1 = new Composite(layoutOptions, SWT.NONE);
		GridLayout optionsLayout1 = new GridLayout();
		optionsLayout1.numColumns = 2;
		optionsLayout1.makeColumnsEqualWidth = true;
		optionsLayout1.verticalSpacing = VERTICAL_SPACING;
		layoutSettingsOptions1.setLayout(optionsLayout1);
		GridData optionsLgd1 = new GridData();
		optionsLgd1.grabExcessHorizontalSpace = true;
		optionsLgd1.horizontalAlignment = SWT.FILL;
		layoutSettingsOptions1.setLayoutData(optionsLgd1);

		// Label style 1 is passed as a raw constant.
		Label nestingL = new Label(layoutSettingsOptions1, 1);
		nestingL.setText(Messages.LayoutSettingsPage_nestingL);
		GridData solgd4 = new GridData();
		solgd4.grabExcessHorizontalSpace = true;
		solgd4.horizontalAlignment = SWT.FILL;
		nestingL.setLayoutData(solgd4);
		nestingC = new Combo(layoutSettingsOptions1, SWT.READ_ONLY);
		nestingC.setFont(layoutOptions.getFont());
		GridData solgd5 = new GridData();
		solgd5.horizontalAlignment = GridData.END;
		nestingC.setLayoutData(solgd5);
		ReportWizardUtils.setDefaultButtonSize(nestingC);
		nestingC.setData(tocNestingValues);
		nestingC.setItems(tocNestingItems);
		// The current nesting value is shown as its decimal text, which matches the item format
		// built in initComboBoxValues; for example 3 displays as "3".
		nestingC.setText(Integer.toString(wizardBean.getTocNestingValue()));
		nestingC.addSelectionListener(pageSettingsListener);
		nestingC.setToolTipText(Messages.Tooltip_LayoutSettingsPageTOCLevel);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(nestingC,
				"com.ibm.etools.msg.reporting.infrastructure.wdoc0033"); //$NON-NLS-1$

		// Adds the check box used to decide to apply style definitions or not
		Composite layoutSettingsOptions2 = new Composite(layoutOptions,
				SWT.NONE);
		GridLayout optionsLayout2 = new GridLayout();
		optionsLayout2.verticalSpacing = VERTICAL_SPACING;
		optionsLayout2.numColumns = 2;
		optionsLayout2.makeColumnsEqualWidth = true;
		layoutSettingsOptions2.setLayout(optionsLayout2);
		GridData optionsLgd2 = new GridData();
		optionsLgd2.grabExcessHorizontalSpace = true;
		optionsLgd2.horizontalAlignment = SWT.FILL;
		layoutSettingsOptions2.setLayoutData(optionsLgd2);

		// When this button is selected the button opening the paragraph
		// settings dialog is enabled
		overwriteButton = new Button(layoutSettingsOptions2, 33);
		GridData sogd1 = new GridData();
		sogd1.grabExcessHorizontalSpace = true;
		overwriteButton.setLayoutData(sogd1);
		overwriteButton.setText(Messages.LayoutSettingsPage_overrideButton);
		overwriteButton.setSelection(wizardBean.isLayoutSettingsActive());
		overwriteButton.addSelectionListener(buttonListener);
		overwriteButton.setToolTipText(Messages.Tooltip_LayoutSettingsPageOverwriteFonts);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(overwriteButton,
				"com.ibm.etools.msg.reporting.infrastructure.wdoc0034"); //$NON-NLS-1$

		// When pressing this button, a dialog where the fonts styles and sizes
		// for the body, structure, comment, header and footers is popped up
		fontsButton = new Button(layoutSettingsOptions2, SWT.END);
		fontsButton.setFont(layoutOptions.getFont());
		GridData sogd2 = new GridData();
		sogd2.grabExcessHorizontalSpace = true;
		sogd2.horizontalAlignment = GridData.END;
		fontsButton.setLayoutData(sogd2);
		ReportWizardUtils.setDefaultButtonSize(fontsButton);
		fontsButton.setText(Messages.LayoutSettingsPage_layoutFonts);
		// Enable only if it has a selection
		fontsButton.setEnabled(overwriteButton.getSelection());
		fontsButton.addSelectionListener(buttonListener);
		fontsButton.setToolTipText(Messages.Tooltip_LayoutSettingsPageFontDefinition);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fontsButton,
				"com.ibm.etools.msg.reporting.infrastructure.wdoc0035"); //$NON-NLS-1$

	} // of method createSecondSection
	
	
	/**
	 * Used for the initialization of parts of the page
	 * 
	 * For this page, the next button is disabled and finish is enabled initially
	 */
	void setInitialSectionPageValues() {

		// Next stays disabled, so this page offers no further page; canFlipToNextPage returns this
		// flag.
		this.enableNext   = false;
		this.enableFinish = true;

	} //of method setInitialSectionPageValues


	/**
	 * Returns whether the Next button is enabled for this page
	 */
	public boolean canFlipToNextPage() {
		// Returns false until setInitialSectionPageValues runs and false afterwards as well.
		return this.enableNext;
	} // ---> of method canFlipToNextPage


	/**
	 * Initialize the drop-down Boxes in this dialog Depending on the predefined
	 * values in the ReportingConstant Class.
	 * 
	 * This method needs to populate the combo-menu items nad the values stored
	 * in the attached arrays
	 */
	private void initComboBoxValues() {

		// Locate a reference to the Reporting Constants
		ReportingConstants reportingValues = ReportingManager.getReportingConstants();

		// Loads the page sizes and display names
		pageSizeValues = reportingValues.getPageSizeValues();

		// Determine the default page size
		defaultPageSize = this.wizardBean.getPageSize();

		// Load the array of display names used for pageSize
		pageSizeItems = new String[pageSizeValues.length];
		
		// Cycles trough all available page sizes and loads them
		for (int i = 0; i < pageSizeValues.length; i++) {
			pageSizeItems[i] = pageSizeValues[i].getDisplayText() ;
		} // of for loop to load page sizes
		
		// Loads the page orientation items and display names
		pageOrientationValues = reportingValues.getPageOrientationValues();

		// Loads the array of display names for pageOrientation
		pageOrientationItems = new String[pageOrientationValues.length];

		// Cycles trough all available page orientations and loads them
		for (int i = 0; i < pageOrientationValues.length; i++) {
			pageOrientationItems[i] = pageOrientationValues[i]
					.getDisplayText();
		} // of for loop to load page orientations

		// Loads the TOC nesting values
		tocNestingValues = reportingValues.getTocNestingValues();

		// Loads the TOC Nesting display names
		tocNestingItems = new String[tocNestingValues.length];
		// Cycles trough all available nesting values and loads them
		
		for (int i = 0; i < tocNestingValues.length; i++) {
			// Converts each nesting level to its decimal text, such as 2 to "2".
			tocNestingItems[i] = ( (Integer) (new Integer(tocNestingValues[i]))).toString();
		} //end of for loop
		
	} //of method initComboBoxValues

	
} //of class LayoutSettingsPage
