/*
 * Builds the wizard page where the user picks the final options of a DBUTIL report: header and sum
 * flags, whether to show the default and tailored listings, and, for the tailored listing, a
 * delimiter, a file extension and the variables it contains. createInnerControl builds the widgets
 * and seeds each control from stored dialog settings, falling back to fixed defaults; setData can
 * then overwrite them from a DBUtilReportDetails object. Every listener updates its "Y"/"N" or
 * format field and re-runs isPageComplete, which goes through validateReport and checkOutputs. As
 * a result, output choices on the wizard's general option page can force flags on and disable
 * checkboxes. finish repeats that validation and, only on success, writes the values back into the
 * dialog settings.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.Wizard.DBUtilWizard;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.DBUtilReportDetails;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.PopupList;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DBUtilReportDetailsPage extends SCLMScrolledPage {

	public static final String	copyright			= "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * This class is responsible for setting the final report details options for running the DBUTIL REPORT command
	 */
	public final static String	TAILORED_REPORT_YES	= "Y";
	/**
	 * Values of reportFormat: with V the contents text is read-only and filled from the selection
	 * dialog, with F the user types into it. The chosen value is also written to the dialog
	 * settings.
	 */
	public final static String	VARIABLE_FORMAT_REPORT	= "V";
	public final static String	FREE_FORMAT_REPORT	= "F";	
	/**
	 * Keys for getStoredValue and getStoredValues when the widgets are built, and for
	 * getSettings().put in finish. Changing a key means values saved under the old key are no
	 * longer found.
	 */
	protected final static String	REPORT_DELIM_COMBO	= "delimCombo";
	protected final static String	REPORT_EXTENSION_COMBO	= "extensionCombo";
	protected final static String	REPORT_CONTENTS_TEXT	= "reportContents";
	protected final static String	REPORT_FORMAT		= "reportFormat";
	protected final static String	DISPLAY_DEFAULT_REPORT	= "displayDefaultReport";
	protected final static String	DISPLAY_TAILORED_REPORT	= "displayTailoredReport";
	protected final static String	REPORT_SUM = "reportSum";
	protected final static String	REPORT_HEADERS = "reportHeaders";
	/**
	 * These flag fields hold "Y" or "N" and are what the getters and finish expose. The checkbox
	 * listeners and checkOutputs keep them in step with the buttons.
	 */
	protected String includeHeaderInfo;
	protected String sumNumericFields;	
	protected String displayReport;
	protected String displayTailoredReport;
	/**
	 * In this class these are set only by validateDelim, validateExtension and
	 * validateReportContents when their checks pass. They stay null until a validation succeeds
	 * and then keep the last valid value.
	 */
	protected String tailoredReportDelim;
	protected String tailoredReportExtension;
	protected String reportContents;
	/**
	 * Holds either VARIABLE_FORMAT_REPORT or FREE_FORMAT_REPORT and is set by the radio button
	 * listeners. handleSelectContents reads it to decide whether to clear the text before
	 * appending.
	 */
	protected String reportFormat;
	protected Button	includeHeaderButton;
	protected Button	sumNumericFieldsButton;	
	protected Button	displayReportButton;
	protected Button	displayTailoredReportButton;
	protected Combo	tailoredReportDelimCombo;
	protected Combo	tailoredReportExtensionCombo;
	protected Text	reportContentsText;
	protected Button	selectContentsButton;		
	protected Button	clearContentsButton;
	protected Button	varSelectionButton;	
	protected Button	freeFormatButton;	
	/**
	 * Display strings for the report variables, resolved through NLS. Code that turns an entry
	 * into a report token keeps only the text before the first space, so each resolved entry is
	 * expected to contain a space. handleSelectContents indexes this array with positions from the
	 * selection page's boolean array.
	 */
	protected final static String[] mainVariables = new String[] {
		NLS.getString("@@FLM#AF"),
		NLS.getString("@@FLM#AL"),
		NLS.getString("@@LNGNME"),
		NLS.getString("@@FLMPRJ"),
		NLS.getString("@@FLMALT"),
		NLS.getString("@@FLMGRP"),
		NLS.getString("@@FLMTYP"),
		NLS.getString("@@FLMLAN"),
		NLS.getString("@@FLMMBR"),
		NLS.getString("@@FLMACD"),
		NLS.getString("@@FLMSTA"),
		NLS.getString("@@FLMMVR"),
		NLS.getString("@@FLM$CC"),
		NLS.getString("@@FLMCD4"),
		NLS.getString("@@FLMCTM"),
		NLS.getString("@@FLMCUS"),
		NLS.getString("@@FLMID4"),
		NLS.getString("@@FLMITM"),
		NLS.getString("@@FLM$MP") };
	/**
	 * Static fields are initialised in textual order, so this list and the ones below must stay
	 * after the arrays they copy. Moved above them, makeList or concatLists would receive null.
	 */
	protected final static ArrayList mainVarList = makeList(mainVariables);
	protected final static String[] addlVariables = new String[] {
		NLS.getString("@@FLMACC"),
		NLS.getString("@@FLMACK"),
		NLS.getString("@@FLMASG"),
		NLS.getString("@@FLMATP"),
		NLS.getString("@@FLMBDT"),
		NLS.getString("@@FLMBD4"),
		NLS.getString("@@FLMBLL"),
		NLS.getString("@@FLMBTM"),
		NLS.getString("@@FLMCDT"),
		NLS.getString("@@FLMCLV"),
		NLS.getString("@@FLMCML"),
		NLS.getString("@@FLMCMS"),
		NLS.getString("@@FLMCNS"),
		NLS.getString("@@FLMDBQ"),
		NLS.getString("@@FLMLVS"),
		NLS.getString("@@FLMDSN"),
		NLS.getString("@@FLMIDT"),
		NLS.getString("@@FLMMDT"),
		NLS.getString("@@FLMMNM"),
		NLS.getString("@@FLMMSC"),
		NLS.getString("@@FLMMTM"),
		NLS.getString("@@FLMNCC"),
		NLS.getString("@@FLMNCL"),
		NLS.getString("@@FLMNCS"),
		NLS.getString("@@FLMNCU"),
		NLS.getString("@@FLMNIN"),
		NLS.getString("@@FLMNUE"),
		NLS.getString("@@FLMPDT"),
		NLS.getString("@@FLMPD4"),
		NLS.getString("@@FLMPRL"),
		NLS.getString("@@FLMPTM"),
		NLS.getString("@@FLMPUS"),
		NLS.getString("@@FLMTLL"),
		NLS.getString("@@FLMTLS"),
		NLS.getString("@@FLMTVS"),
		NLS.getString("@@FLMVER"),
		NLS.getString("@@FLM$CD"),
		NLS.getString("@@FLM$C4"),
		NLS.getString("@@FLM$CT"),
		NLS.getString("@@FLM$IN"),
		NLS.getString("@@FLM$IS"),
		NLS.getString("@@FLM$UD"),
		NLS.getString("@@FLM$XN"),
		NLS.getString("@@FLM$XT") };
	protected final static ArrayList addlVarList = makeList(addlVariables); 
	/**
	 * Main variables come first, then the additional ones; the Ctrl+Space popup shows them in this
	 * combined order.
	 */
	protected final static ArrayList variableList = concatLists(mainVarList, addlVarList);
	
	
	public DBUtilReportDetailsPage() {
		// Passes the class name as the page name, plus two null arguments, to the superclass. Each
		// validator restores the description set here as the page message when its check passes.
		super(DBUtilReportDetailsPage.class.getName(), null, null);
		setTitle(NLS.getString("DBUtilReportDetailsPage.Title"));
		setDescription(NLS.getString("DBUtilReportDetailsPage.Description"));
	}

	/**
	 * Make an ArrayList from an array
	 * @param itemArray
	 * @return
	 */
	public static ArrayList makeList(String[] itemArray) {
		// Presizes the list to the array length and copies the entries in order. An empty array
		// gives an empty list, and a null array throws NullPointerException.
		ArrayList result = new ArrayList(itemArray.length);
		for (int i = 0; i < itemArray.length; i++) {
			result.add(itemArray[i]);
		}
		return result;
	}
	
	/**
	 * Concat two lists
	 * @param list1
	 * @param list2
	 * @return
	 */
	public static ArrayList concatLists(ArrayList list1, ArrayList list2) {
		// The result holds every element of list1 followed by every element of list2, duplicates
		// included, and neither input is changed. For example, [a,b] and [b] give [a,b,b].
		ArrayList result = new ArrayList(list1.size() + list2.size());
		result.addAll(list1);
		result.addAll(list2);
		return result;
	}

	/**
	 * Stuffs the DBUtilReportDetails into the page to use as a starting point.
	 * @param data
	 */
	public void setData(DBUtilReportDetails data) {
		// Must run after createInnerControl, because it writes straight into the widgets, and each
		// getter on data is compared with equals, so none may return null. Only the exact string
		// "Y" checks a box; any other value, such as "y" or "", clears it.
		if (data.getIncludeHeaderInfo().equals("Y")) {
			this.includeHeaderButton.setSelection(true);
		}
		else
			this.includeHeaderButton.setSelection(false);
		this.includeHeaderInfo = data.getIncludeHeaderInfo();

		if (data.getSumNumericFields().equals("Y")) {
			this.sumNumericFieldsButton.setSelection(true);
		}
		else
			this.sumNumericFieldsButton.setSelection(false);
		this.sumNumericFields = data.getSumNumericFields();
		
		if (data.getDisplayReport().equals("Y")) {
			this.displayReportButton.setSelection(true);
		}
		else
			this.displayReportButton.setSelection(false);
		this.displayReport = data.getDisplayReport();
		
		if (data.getDisplayTailoredReport().equals("Y")) {
			this.displayTailoredReportButton.setSelection(true);
			// Delimiter, extension and contents are copied only for a tailored report. Otherwise
			// the widgets keep whatever they held and are disabled instead.
			this.tailoredReportDelimCombo.setText(data.getTailoredReportDelim());
			this.tailoredReportExtensionCombo.setText(data.getTailoredReportExtension());		
			this.reportContentsText.setText(data.getReportContents());
			enableTailoredReportDetails(true);
		}
		else {
			this.displayTailoredReportButton.setSelection(false);
			enableTailoredReportDetails(false);
		}
		this.displayTailoredReport = data.getDisplayTailoredReport();

		// Re-validating here also runs checkOutputs, which can override the flags just copied when
		// the general option page sends a report to a data set.
		setPageComplete(isPageComplete());		
	}
	
	public Composite createInnerControl(Composite parent) {
		// Attaches context help to the parent, then builds the contents group before the
		// checkboxes and combos. Every widget field is non-null only after both create methods
		// return, and setData and the validators rely on that.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.cshelp.Dbutil_Rep_Detail");
		Composite mainComposite = createComposite(parent, 1);
		GridData gd = (GridData) mainComposite.getLayoutData();
		gd.horizontalIndent =20;
		gd.verticalAlignment = GridData.VERTICAL_ALIGN_CENTER;
		gd.horizontalAlignment = GridData.HORIZONTAL_ALIGN_CENTER;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		mainComposite.setLayoutData(gd);
		createReportContentsComposite(mainComposite);		
		createLabel(parent, "");
		createMiscDetailsComposite(mainComposite);
		mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));	
		// isPageComplete is overridden to validate on every call, so this flag alone does not
		// decide whether the page is complete.
		setPageComplete(true);
		return mainComposite;
	}
	
	/**
	 * This will create a check box to include header information.
	 * @param topComposite
	 */
	protected void createHeaderInfoChoice(Composite topComposite) {
		// A missing or empty stored value falls back to "Y", so headers are included on a first
		// run. The sum, display and tailored checkboxes below follow the same pattern with
		// defaults of "N", "Y" and "Y".
		this.includeHeaderInfo = getStoredValue(REPORT_HEADERS);
		if (!isNonEmptyString(this.includeHeaderInfo)) this.includeHeaderInfo = "Y";
		this.includeHeaderButton = createCheckBox(topComposite, NLS.getString("DBUtilReportDetailsPage.CreateHeader"));
		this.includeHeaderButton.setSelection(this.includeHeaderInfo.equals("Y"));
		this.includeHeaderButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			};
			public void widgetSelected(SelectionEvent e) {
				// Keeps the string flag in step with the checkbox, then re-validates so the wizard
				// buttons follow.
				includeHeaderInfo = (includeHeaderButton.getSelection()) ? "Y" : "N";
				setPageComplete(isPageComplete());
			};
		});
	}

	/**
	 * This will create a check button to sum up numeric fields.
	 * @param topComposite
	 */
	protected void createSumChoice(Composite topComposite) {
		this.sumNumericFields = getStoredValue(REPORT_SUM);
		if (!isNonEmptyString(this.sumNumericFields)) this.sumNumericFields = "N";
		this.sumNumericFieldsButton = createCheckBox(topComposite, NLS.getString("DBUtilReportDetailsPage.SumNumeric"));
		this.sumNumericFieldsButton.setSelection(this.sumNumericFields.equals("Y"));
		this.sumNumericFieldsButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			};
			public void widgetSelected(SelectionEvent e) {
				sumNumericFields = (sumNumericFieldsButton.getSelection()) ? "Y" : "N";
				setPageComplete(isPageComplete());
			};
		});
	}
	
	/**
	 * This will create a check box to display the default listing report.
	 * @param topComposite
	 */
	protected void createDisplayReportChoice(Composite topComposite) {
		this.displayReport = getStoredValue(DISPLAY_DEFAULT_REPORT);
		if (!isNonEmptyString(this.displayReport)) this.displayReport = TAILORED_REPORT_YES;
		this.displayReportButton = createCheckBox(topComposite, NLS.getString("DBUtilReportDetailsPage.DispReport"));
		this.displayReportButton.setSelection(this.displayReport.equals(TAILORED_REPORT_YES));
		this.displayReportButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			};
			public void widgetSelected(SelectionEvent e) {
				displayReport = (displayReportButton.getSelection()) ? TAILORED_REPORT_YES : "N";
				setPageComplete(isPageComplete());
			};
		});
	}
	
	
	/**
	 * This will create a check box to display a tailored report.
	 * @param mainComposite
	 */	
	protected void createTailoredReportChoice(Composite mainComposite) {
		this.displayTailoredReport = getStoredValue(DISPLAY_TAILORED_REPORT);
		if (!isNonEmptyString(this.displayTailoredReport)) this.displayTailoredReport = TAILORED_REPORT_YES;
		this.displayTailoredReportButton = createCheckBox(mainComposite, NLS.getString("DBUtilReportDetailsPage.TailoredReport"));
		this.displayTailoredReportButton.setSelection(this.displayTailoredReport.equals(TAILORED_REPORT_YES));
		this.displayTailoredReportButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			};
			public void widgetSelected(SelectionEvent e) {
				// Only the flag changes here; the enabled state of the tailored detail widgets is
				// left alone. Turning the flag off only makes validateReport skip their checks.
				displayTailoredReport = (displayTailoredReportButton.getSelection()) ? TAILORED_REPORT_YES : "N";
				setPageComplete(isPageComplete());
			};
		});
	}

	
	
	/**
	 * Creates the composite for entering details about the report
	 * @param mainComposite
	 */
	protected void createMiscDetailsComposite(Composite mainComposite) {
		// A four-column wrapper holds two two-column composites, each spanning two columns. The
		// first holds the four checkboxes and the second the delimiter and extension label/combo
		// pairs.
		Composite wrapperComp = createComposite(mainComposite, 4);
		GridData gdW = (GridData) wrapperComp.getLayoutData();
		gdW.horizontalIndent = 8;
		gdW.verticalIndent = 8;
		Composite c1 = createComposite(wrapperComp, 2);
		GridData gd = (GridData) c1.getLayoutData();
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 2;
		gd.verticalIndent = 2;
		c1.setLayoutData(gd);
		createHeaderInfoChoice(c1);
		createSumChoice(c1);
		createDisplayReportChoice(c1);
		createTailoredReportChoice(c1);
		Composite c2 = createComposite(wrapperComp, 2);
		GridData gd2 = (GridData) c2.getLayoutData();
		gd2.horizontalSpan = 2;
		gd2.horizontalIndent = 2;
		gd2.verticalIndent = 2;
		c2.setLayoutData(gd2);		

		// create editable delimiter and extension combos
		createLabel(c2, NLS.getString("DBUtilReportDetailsPage.Delim"));
		// The combo width is at least 20, or four character widths when that is larger.
		this.tailoredReportDelimCombo = createEditableCombo(c2, 
						Math.max(20, 4 * SCLMTeamConstants.CharacterWidth), false);
		// Stored history items come first, and the built-in choices are appended only when absent,
		// so no duplicates arise. select(0) therefore shows the first stored entry, or the tab
		// entry when nothing is stored. The tab entry is the two-character text backslash-t, not a
		// tab character.
		this.tailoredReportDelimCombo.setItems(getStoredValues(REPORT_DELIM_COMBO));
		if (this.tailoredReportDelimCombo.indexOf("\\t") == -1) {
			this.tailoredReportDelimCombo.add("\\t");
		}
		if (this.tailoredReportDelimCombo.indexOf(",") == -1) {
			this.tailoredReportDelimCombo.add(",");
		}
		this.tailoredReportDelimCombo.select(0);
		// Any edit re-validates, which also refreshes tailoredReportDelim when the text is
		// non-empty.
		this.tailoredReportDelimCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(isPageComplete());				
			}
		});
		createLabel(c2, NLS.getString("SCLM.Extension"));
		this.tailoredReportExtensionCombo = createEditableCombo(c2,
			Math.max(20, 4 * SCLMTeamConstants.CharacterWidth), false);
		// Follows the delimiter pattern: stored extensions come first, then .csv, .xls, .doc and
		// .txt are added if missing. select(0) picks .csv when nothing is stored.
		this.tailoredReportExtensionCombo.setItems(getStoredValues(REPORT_EXTENSION_COMBO));
		if (this.tailoredReportExtensionCombo.indexOf(".csv") == -1) {
			this.tailoredReportExtensionCombo.add(".csv");
		}
		if (this.tailoredReportExtensionCombo.indexOf(".xls") == -1) {
			this.tailoredReportExtensionCombo.add(".xls");
		}
		if (this.tailoredReportExtensionCombo.indexOf(".doc") == -1) {
			this.tailoredReportExtensionCombo.add(".doc");
		}
		if (this.tailoredReportExtensionCombo.indexOf(".txt") == -1) {
			this.tailoredReportExtensionCombo.add(".txt");
		}
		this.tailoredReportExtensionCombo.select(0);
		this.tailoredReportExtensionCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(isPageComplete());				
			}
		});
	}

	/**
	 * Creates a group of buttons where user can choose a variable selection
	 * method or a free format selection method.
	 * @param mainComposite
	 */
	protected Group createReportEntryFormatGroup(Composite mainComposite) {
		// A four-column group holds the two radio buttons; the contents text and buttons are built
		// after it by the caller.
		Group contentsGroup = createGroup(mainComposite, 4, NLS.getString("DBUtilReportDetailsPage.EntryMethod"));
		GridData gd = (GridData) contentsGroup.getLayoutData();
		gd.verticalAlignment = SWT.CENTER;
		gd.horizontalAlignment = SWT.CENTER;
		gd.verticalIndent = 2;
		gd.horizontalIndent = 5;
		contentsGroup.setLayoutData(gd);
		
		// Uses isEmptyString rather than isNonEmptyString, but likewise falls back to variable
		// format when nothing is stored.
		this.reportFormat = getStoredValue(REPORT_FORMAT);
		if (isEmptyString(this.reportFormat)) this.reportFormat = VARIABLE_FORMAT_REPORT;
			
		varSelectionButton = createRadioButton(contentsGroup, NLS.getString("DBUtilReportDetailsPage.VarSel"), 1);
		varSelectionButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			};
			public void widgetSelected(SelectionEvent e) {
				// SWT radio buttons fire both when selected and when deselected. Only the newly
				// selected side switches the format and editability; the deselection event just
				// re-validates.
				if (varSelectionButton.getSelection()) {
					reportFormat = VARIABLE_FORMAT_REPORT;
					enableFreeFormatEntry(false);
				}
				setPageComplete(isPageComplete());
			};
		});
				
		freeFormatButton = createRadioButton(contentsGroup, NLS.getString("DBUtilReportDetailsPage.FreeFormat"), 1);
		freeFormatButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			};
			public void widgetSelected(SelectionEvent e) {
				if (freeFormatButton.getSelection()) {
					reportFormat = FREE_FORMAT_REPORT;
					enableFreeFormatEntry(true);
				}
				setPageComplete(isPageComplete());
			};
		});
		
		// from the stored values, set the buttons accordingly.
		if (this.reportFormat.equals(VARIABLE_FORMAT_REPORT))
			this.varSelectionButton.setSelection(true);
		else {
			// Any stored value other than V selects free format. A programmatic setSelection fires
			// no SelectionEvent in SWT, so enableFreeFormatEntry does not run here; the text area
			// does not exist yet at this point anyway.
			this.freeFormatButton.setSelection(true);
		}
		return contentsGroup;
	}

	
	/**
	 * Creates the composite where the user can select the variables to
	 * show in the report
	 * @param parent
	 */
	protected void createReportContentsComposite(Composite parent) {
		Group mainComposite = createGroup(parent, 1, NLS.getString("DBUtilReportDetailsPage.Contents"));
		GridData mainGD = (GridData)mainComposite.getLayoutData();
		// Sets the group's preferred width; the text area below gets its own width hint of 400.
		mainGD.widthHint = 440;
		mainComposite.setLayoutData(mainGD);
		createReportEntryFormatGroup(mainComposite);	
		
		this.reportContentsText = createTextArea(mainComposite, 8, true);
		GridData gd = (GridData) this.reportContentsText.getLayoutData();
		gd.verticalAlignment = SWT.CENTER;
		gd.horizontalAlignment = 320;
		gd.verticalIndent = 2;
		gd.horizontalIndent = 2;
		gd.widthHint = 400;
		this.reportContentsText.setLayoutData(gd);
		// The contents text is restored from the settings whether or not a tailored report is
		// chosen.
		this.reportContentsText.setText(getStoredValue(REPORT_CONTENTS_TEXT));
		// Ctrl+Space in an editable text area opens a popup list of the report variables
		this.reportContentsText.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				// Reacts only to Ctrl alone with the space character (32), and only while the text
				// is editable, which means free format mode. Ctrl+Shift+Space does not match,
				// because stateMask is compared for equality.
				if ( e.stateMask == SWT.CONTROL && e.character == 32 && reportContentsText.getEditable() ) {
					PopupList pList = new PopupList(Display.getCurrent().getActiveShell());
					pList.setItems((String[]) variableList.toArray(new String[variableList.size()]));
					Rectangle rect = new Rectangle(100, 200, 300, 50);
					// PopupList.open blocks until the user picks an item, returning it, or
					// dismisses the list, returning null.
					String selectedItemValue = pList.open(rect);
					if (selectedItemValue != null) {
						// Keeps the token before the first space, then replaces the one character
						// just before the caret with it. For example, with text "AB CD", caret 3
						// and token T: "AB" + "T" + "CD" gives "ABTCD".
						selectedItemValue = selectedItemValue.substring(0,selectedItemValue.indexOf(" "));
						String contents = reportContentsText.getText();
						int caretPosition = reportContentsText.getCaretPosition();
						String before = contents.substring(0,caretPosition-1) + selectedItemValue;
						String after = contents.substring(caretPosition,contents.length()); 
						reportContentsText.setText(before+after);
						reportContentsText.append("");
					}
				}	
				// Runs on every key press, so validation and its message follow the typing.
				setPageComplete(isPageComplete());
			}
			public void keyReleased(KeyEvent e) {
			}
		});	
		
		
		Composite buttonContainerComposite = createComposite(mainComposite, 2);
		Composite buttonComposite = createComposite(buttonContainerComposite, 2);
		// FillLayout gives the Select and Clear buttons equal size.
		buttonComposite.setLayout(new FillLayout());
		selectContentsButton = new Button(buttonComposite, SWT.PUSH);
		selectContentsButton.setText(NLS.getString("SCLM.SelectButton"));
		selectContentsButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			};
			public void widgetSelected(SelectionEvent e) {
				handleSelectContents();
				setPageComplete(isPageComplete());
			};
		});
		clearContentsButton = new Button(buttonComposite, SWT.PUSH);
		clearContentsButton.setText(NLS.getString("SCLM.Clear"));
		clearContentsButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			};
			public void widgetSelected(SelectionEvent e) {
				// Clear works in both formats, because setText changes the text even when the
				// control is read-only.
				reportContentsText.setText("");
				setPageComplete(isPageComplete());
			};
		});	
	}
	

	/**
	 * Execute code after the Selection button has been pressed
	 */
	protected void handleSelectContents() {
		// The dialog page is built from the same two arrays, so its selection arrays line up index
		// for index with mainVariables and addlVariables.
		DBUtilVariableSelectionPage page = new DBUtilVariableSelectionPage(mainVariables, addlVariables);
		SCLMDialog sclmDlg = new SCLMDialog(Display.getCurrent().getActiveShell(), page);
		if (sclmDlg.open() != 0)
			return; //User pressed Cancel.
		
		//User pressed OK; get the list of variables he selected.
		if (getReportFormat().equals(VARIABLE_FORMAT_REPORT))
			this.reportContentsText.setText("");
		// In variable format the text is rebuilt from scratch; in free format the chosen tokens
		// are appended after what the user typed. Each selected entry adds its first word and a
		// space, main variables before additional ones. For example, main selections 0 and 2
		// append token0, a space, token2 and a space.
		boolean[] selection = page.getMainSelections();
		for (int i = 0; i < selection.length; i++) {
			if (selection[i] == true) {
				String selVar = mainVariables[i];
				selVar = selVar.substring(0, selVar.indexOf(' ')).trim() + ' ';
				this.reportContentsText.append(selVar);
			}
		}
		boolean[] addlSelection = page.getAddlSelections();
		for (int i = 0; i < addlSelection.length; i++) {
			if (addlSelection[i] == true) {
				String selVar = addlVariables[i];
				selVar = selVar.substring(0, selVar.indexOf(' ')).trim() + ' ';
				this.reportContentsText.append(selVar);
			}
		}
	}
	
	/**
	 * Enables/disables all of the tailored report fields.
	 * @param enable
	 */
	protected void enableTailoredReportDetails(boolean enable) {
		// The two combos, the text and all four buttons are toggled together; in this class only
		// setData calls this.
		this.tailoredReportDelimCombo.setEnabled(enable);
		this.tailoredReportExtensionCombo.setEnabled(enable);
		this.reportContentsText.setEnabled(enable);
		this.selectContentsButton.setEnabled(enable);
		this.varSelectionButton.setEnabled(enable);
		this.freeFormatButton.setEnabled(enable);
		this.clearContentsButton.setEnabled(enable);
	}

	/**
	 * Enables the free format entry
	 * @param enable
	 */
	protected void enableFreeFormatEntry(boolean enable) {
		// In variable format the text is read-only, so its contents change only through the Select
		// and Clear buttons. Read-only also blocks the Ctrl+Space popup, which checks getEditable.
		if (enable)
			this.reportContentsText.setEditable(true);
		else
			this.reportContentsText.setEditable(false);
	}
	
	/**
	 * Validates the page and stores the report details in the dialog settings.
	 */
	public boolean finish() {
		// Validation runs first so the delimiter, extension and contents fields hold the current
		// widget values before they are saved. On failure nothing is stored and the error message
		// stays shown.
		if (validateFields()) {
			if (this.displayTailoredReport.equals(TAILORED_REPORT_YES)) {
				// Drops an empty entry from the combo items so it is not saved as history, then
				// passes the validated value to addItem before the items are stored.
				if (this.tailoredReportDelimCombo.indexOf("") > -1)
						this.tailoredReportDelimCombo.remove(this.tailoredReportDelimCombo.indexOf(""));
				addItem(this.tailoredReportDelimCombo, this.tailoredReportDelim);
				getSettings().put(REPORT_DELIM_COMBO, tailoredReportDelimCombo.getItems());
				
				if (this.tailoredReportExtensionCombo.indexOf("") > -1)
					this.tailoredReportExtensionCombo.remove(this.tailoredReportExtensionCombo.indexOf(""));				
				addItem(this.tailoredReportExtensionCombo, this.tailoredReportExtension);
				getSettings().put(REPORT_EXTENSION_COMBO, tailoredReportExtensionCombo.getItems());
				// Delimiter, extension and contents are saved only for tailored reports, while the
				// flags and format below are saved on every successful finish.
				getSettings().put(REPORT_CONTENTS_TEXT, reportContents);
			}
			getSettings().put(REPORT_FORMAT, reportFormat);	
			getSettings().put(REPORT_HEADERS, includeHeaderInfo);
			getSettings().put(REPORT_SUM, sumNumericFields);
			getSettings().put(DISPLAY_DEFAULT_REPORT, displayReport);
			getSettings().put(DISPLAY_TAILORED_REPORT, displayTailoredReport);
			saveDialogSettings();
			return true;
		}
		return false;
	}

	/**
	 * Validates on every call instead of reading the flag set by setPageComplete. Each call can
	 * also change the page message and, through checkOutputs, the display flags and checkbox
	 * states.
	 */
	public boolean isPageComplete() {
		if (validateFields()) {			
			return true;
		}
		return false;
	}
	
	/**
	 * Validation for fields
	 */
	protected boolean validateFields() {	
		return validateReport();
	}
	
	/**
	 * Conditionally validates the report composite once the tailored report option has been selected
	 * @return boolean
	 */
	protected boolean validateReport() {
		// checkOutputs runs first so flags forced by the general option page are in effect before
		// they are tested. For a tailored report, delimiter, extension and contents are checked in
		// that order, and the first failure returns with its error message. Without a tailored
		// report the default report must be on; otherwise the page is incomplete and no error
		// message is set.
		checkOutputs();
		if (this.displayTailoredReport.equals(TAILORED_REPORT_YES)) {
			if (!validateDelim()) return false;
			if (!validateExtension()) return false;			
			if (!validateReportContents()) return false;
		}
		else if (!this.displayReport.equals(TAILORED_REPORT_YES)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Validates the Delimiter field
	 * @return boolean
	 */
	protected boolean validateDelim() {
		// The delimiter is not trimmed, so a single space is a valid delimiter; only empty text
		// fails.
		String value = this.tailoredReportDelimCombo.getText();
		if (value.length() == 0) {
			setMessage(NLS.getString("DBUtilReportDetailsPage.InvalidDelim"), IMessageProvider.ERROR);
			return false;
		}
		this.tailoredReportDelim = value;
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Validates the Extension field
	 * @return boolean
	 */	
	protected boolean validateExtension() {
		// Unlike the delimiter, the extension is trimmed, so blank input fails and surrounding
		// spaces are not stored.
		String value = this.tailoredReportExtensionCombo.getText().trim();
		if (value.length() == 0) {
			setMessage(NLS.getString("DBUtilReportDetailsPage.InvalidExtension"), IMessageProvider.ERROR);
			return false;
		}
		this.tailoredReportExtension = value;
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Validates the Content field
	 * @return boolean
	 */
	protected boolean validateReportContents() {
		String value = this.reportContentsText.getText().trim();
		if (value.length() == 0) {
			setMessage(NLS.getString("DBUtilReportDetailsPage.InvalidReportContents1"), IMessageProvider.ERROR);
			return false;
		}
		// The limit applies to the trimmed text: 158 characters pass and 159 fail. The value
		// stored in reportContents is the trimmed text.
		if (value.length() > 158) {
			setMessage(NLS.getString("DBUtilReportDetailsPage.InvalidReportContents2"), IMessageProvider.ERROR);
			return false;
		}
		this.reportContents = value;
		setMessage(getDescription());		
		return true;
	}
	
	public String getIncludeHeaderInfo() {
		// The getters return the fields as they stand; the tailored values are current only after
		// a validation pass has succeeded.
		return this.includeHeaderInfo;		
	}

	public String getSumNumericFields() {
		return this.sumNumericFields;		
	}
	
	public String getDisplayReport() {
		return this.displayReport;		
	}

	public String getDisplayTailoredReport() {
		return this.displayTailoredReport;		
	}
	
	public String getTailoredReportDelim() {
		return this.tailoredReportDelim;
	}
	
	public String getTailoredReportExtension() {
		return this.tailoredReportExtension;
	}
	
	public String getReportContents() {
		return this.reportContents;
	}
	
	public String getReportFormat() {
		return this.reportFormat;
	}
	
	/**
	 * Enables/disables controls, depending on previous wizard choices.
	 * For example, if the default report is written to a data set,
	 * the display report button is selected and not enabled.
	 */
	private void checkOutputs() {
		// Casts the wizard to DBUtilWizard, so this page needs that wizard, and reads both
		// data-set choices from its general option page.
		boolean defaultReportToDataset = ((DBUtilWizard) getWizard()).getGeneralOptionPage().defaultReportToDataset();
		boolean tailoredReportToDataset = ((DBUtilWizard) getWizard()).getGeneralOptionPage().tailoredReportToDataset();
		// A report written to a data set forces its display flag to Y and disables its checkbox so
		// it cannot be cleared. For example, a default report sent to a data set with
		// displayReport "N" gives "Y", checked and disabled. Because the current value is ORed in,
		// the flag stays Y when the data-set choice is later dropped, but the checkbox is enabled
		// again.
		this.displayReport = (defaultReportToDataset || this.displayReport.equals(TAILORED_REPORT_YES)) ? TAILORED_REPORT_YES : "N";
		this.displayTailoredReport = (tailoredReportToDataset || this.displayTailoredReport.equals(TAILORED_REPORT_YES)) ? TAILORED_REPORT_YES : "N";
		this.displayReportButton.setSelection(this.displayReport.equals(TAILORED_REPORT_YES));
		this.displayTailoredReportButton.setSelection(this.displayTailoredReport.equals(TAILORED_REPORT_YES));
		this.displayReportButton.setEnabled(!defaultReportToDataset);
		this.displayTailoredReportButton.setEnabled(!tailoredReportToDataset);		
	}
	
}
