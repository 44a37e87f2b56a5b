package com.ibm.etools.iseries.webtools.migration;

import com.ibm.etools.iseries.core.ISeriesSystemPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Logger class for logging errors, warnings, and successes for webtools<br>
 * migration.<br>
 * <br>
 * 
 */
public class Logger {

	public static final String Copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004, 2005"; //$NON-NLS-1$

	/**
	 * Keys are full workspace paths and values are the names themselves, as stored by
	 * logFileSuccess.
	 */
	private Hashtable JSPsMigratedSuccessfully = new Hashtable();

	private Hashtable templatesMigratedSuccessfully = new Hashtable();

	private Hashtable WITsMigratedSuccessfully = new Hashtable();

	/**
	 * Each value is a two-element row: the path, then a Vector of codes in arrival order.
	 */
	private Hashtable JSPsWithErrors = new Hashtable();

	private Hashtable templatesWithErrors = new Hashtable();

	private Hashtable WITsWithErrors = new Hashtable();

	private Hashtable WITsWithWarnings = new Hashtable();

	private Hashtable JSPsWithWarnings = new Hashtable();

	private Hashtable templatesWithWarnings = new Hashtable();

	/**
	 * Keys are the DTC id plus position plus JSP path, and values are five-element rows from
	 * createDTCErrWrnListElement.
	 */
	private Hashtable DTCsWithErrors = new Hashtable();

	private Hashtable DTCsWithWarnings = new Hashtable();

	/**
	 * Values are four-element rows from createDTCSuccessElement, and that size is how generateList
	 * recognises them.
	 */
	private Hashtable DTCsMigratedSuccessfully = new Hashtable();

	private Vector DTCs = new Vector();

	private Vector JSPs = new Vector();

	private Vector WITs = new Vector();

	private int iErrors = 0;

	private int iWarnings = 0;

	private IProject project = null;

	private IFile migrationFile = null;

	private String migrationFileName = null;

	private WebIntPlugin plugin = WebIntPlugin.getDefault();

	private String migrationFileSuffix = new String("_MigrationDetails"); //$NON-NLS-1$

	private String fileType = new String(".txt"); //$NON-NLS-1$

	/**
	 * ERROR_* and WARNING_* are the error and warning codes that are logged<br>
	 * for migrated files and DTCs.<br>
	 */
	public static final String ERROR_TEMPLATE_UNDETERMINED = "E400"; //$NON-NLS-1$

	public static final String ERROR_TEMPLATE_MERGE_REQUIRED = "E401"; //$NON-NLS-1$

	public static final String ERROR_JSP_UNDETERMINED = "E100"; //$NON-NLS-1$

	public static final String ERROR_JSP_DTCERROR = "E101"; //$NON-NLS-1$

	public static final String WARNING_JSP_DTCWRNING = "W100"; //$NON-NLS-1$

	public static final String ERROR_WIT_UNDETERMINED = "E200"; //$NON-NLS-1$

	public static final String ERROR_WIT_JSP_NAMES_CONTAIN_DUPS = "E201"; //$NON-NLS-1$

	public static final String ERROR_WIT_OUTPUTPARM_WAS_ADVANCE_MESSAGE_HANDLER = "E202"; //$NON-NLS-1$

	public static final String ERROR_DTC_UNDETERMINED = "E300"; //$NON-NLS-1$

	public static final String ERROR_DTC_ButtonAttribute_Type_Value_Next_NOTSUPPORTED = "E301"; //$NON-NLS-1$

	public static final String ERROR_DTC_ButtonAttribute_Type_Value_Previous_NOTSUPPORTED = "E302"; //$NON-NLS-1$

	public static final String WARNING_DTC_MULTIPLEDELIM = "W300"; //$NON-NLS-1$

	public static final String WARNING_DTC_CONTENT_PRESELECT_FOUND_IN_KEY = "W301"; //$NON-NLS-1$

	public static final String WARNING_DTC_CONTENT_PRESELECT_FOUND_IN_VALUE = "W302"; //$NON-NLS-1$

	public static final String WARNING_DTC_RADIOBUTTON_NEWGROUPING = "W303"; //$NON-NLS-1$

	public static final String WARNING_DTC_LABEL_NOTSUPPORTED_ForButton = "W304"; //$NON-NLS-1$

	public static final String WARNING_DTC_TABLE_OUTSIDE_FORM = "W305"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnDblClick = "W306"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnMouseDown = "W307"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnMouseOut = "W308"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnMouseOver = "W309"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnSelect = "W310"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnChange_ForRBG = "W312"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnChange_ForChB = "W313"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnMouseUp = "W314"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnKeyDown_ForRBG = "W315"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnKeyPress_ForRBG = "W316"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnKeyUp_ForRBG = "W317"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnKeyDown_ForButton = "W318"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnKeyPress_ForButton = "W319"; //$NON-NLS-1$

	public static final String WARNING_DTC_EVENT_NOTSUPPORTED_OnKeyUp_ForButton = "W320"; //$NON-NLS-1$

	public static final String WARNING_WebComponent_ATTRIBUTE_NOTSUPPORTED = "W321"; //$NON-NLS-1$

	/**
	 * Flag value denoting an error.
	 */
	public static final boolean ERROR = true;

	/**
	 * Flag value denoting a warning.
	 */
	public static final boolean WARNING = false;

	/**
	 * Constructor of this <code>Logger</code> class.<br>
	 * 
	 * Creates a <code>Logger</code> that persists migration results<br>
	 * for an iSeries project to a file named<br>
	 * <code>projectName</code>_MigrationDetails.txt.<br>
	 * 
	 * It reads the hashtables, which have all the files with errors and<br>
	 * warnings and then lists them in the migration file. This file resides<br>
	 * in the given project.<br>
	 * 
	 * 
	 * @param project
	 *            the project being migrated.<br>
	 */
	public Logger(IProject project) {
		this.project = project;
		// Field initializers, including the resource headings, run before this body, so init can
		// measure their lengths.
		init();
	}

	/**
	 * This method switches a key from one hashtable to another.
	 * 
	 * Used when a file or DTC that was logged with warnings gets an error.<br>
	 * The entry is taken from the warnings hashtable and added to the<br>
	 * errors hashtable.
	 * 
	 * @param fromHT
	 *            the table which has the key.
	 * @param toHT
	 *            the table to which the key will be added.
	 * @param key
	 *            the key to be moved.
	 */
	public void switchList(Hashtable fromHT, Hashtable toHT, String key) {

		// Hashtable.remove returns the whole row vector, so the moved entry keeps every code
		// already gathered for it. Callers check containsKey first, because putting a null value
		// into a Hashtable throws NullPointerException.
		toHT.put(key, fromHT.remove(key));
	}

	/**
	 * This method sorts the file errors into a Hashtable. It creates a vector
	 * for the fileName and Error Codes that occur in this file.
	 * 
	 * 
	 * @param file
	 *            the migrated file.<br>
	 * @param err_wrn
	 *            a file error/warning code.<br>
	 * 
	 */
	public void logFileProblem(IFile file, String err_wrn) {

		// Files that no longer exist are ignored and are never counted.
		if (file.exists() == false)
			return;

		if (err_wrn == null)
			return;

		String fileName = file.getFullPath().toString();

		Hashtable warningsHT;
		Hashtable errorsHT;

		// The suffix test is case-insensitive, and every file that does not end in "jsp" is filed
		// under the WIT tables.
		if (fileName.toLowerCase().endsWith("jsp")) { //$NON-NLS-1$
			warningsHT = JSPsWithWarnings;
			errorsHT = JSPsWithErrors;
		} else {
			warningsHT = WITsWithWarnings;
			errorsHT = WITsWithErrors;
		}

		// Only the "E" prefix marks an error. Every other code, W codes included, is treated as a
		// warning.
		if (err_wrn.startsWith("E")) { // this is an error //$NON-NLS-1$

			// if it is already in the warning list , remove and put in error
			// list
			if (warningsHT.containsKey(fileName)) {
				// This runs before the error insert, so a file that had warnings ends up with a
				// single error row holding its earlier warning codes first.
				switchList(warningsHT, errorsHT, fileName);
			}
			// After a switch the key is already present, so the new code is appended to the moved
			// row.
			if (!errorsHT.containsKey(fileName)) {

				Vector listElement = createFileErrWrnListElement(fileName,
						err_wrn);
				errorsHT.put(fileName, listElement);
			} else
				((Vector) ((Vector) errorsHT.get(fileName)).get(1))
						.add(err_wrn);
		} else { // this is a warning
			// If found in error list just ad it to the current value in the
			// errors list
			if (errorsHT.containsKey(fileName)) {
				((Vector) ((Vector) errorsHT.get(fileName)).get(1))
						.add(err_wrn);
			} else if (!warningsHT.containsKey(fileName)) {

				Vector listElement = createFileErrWrnListElement(fileName,
						err_wrn);
				warningsHT.put(fileName, listElement);
			}
			// If found in the warning list , just add it to the list value
			else
				((Vector) ((Vector) warningsHT.get(fileName)).get(1))
						.add(err_wrn);
		}
	}

	/**
	 * This method sorts the templates errors into a Hashtable. templates has no
	 * DTCs. It creates a vector for the fileName and Error Codes that occur in
	 * this file.
	 * 
	 * 
	 * @param fileName
	 *            the fully quallified File Name.<br>
	 * @param err_wrn
	 *            a file error/warning code.<br>
	 * 
	 */
	public void logFileProblem(String fileName, String err_wrn) {

		// Templates go only to the template tables, whatever the name's suffix.
		if (fileName == null)
			return;

		if (err_wrn == null)
			return;

		Hashtable warningsHT = templatesWithWarnings;
		Hashtable errorsHT = templatesWithErrors;

		if (err_wrn.startsWith("E")) { // this is an error //$NON-NLS-1$

			// if it is already in the warning list , remove and put in error
			// list
			if (warningsHT.containsKey(fileName)) {
				switchList(warningsHT, errorsHT, fileName);
			}

			if (!errorsHT.containsKey(fileName)) {

				Vector listElement = createFileErrWrnListElement(fileName,
						err_wrn);
				errorsHT.put(fileName, listElement);
			} else
				((Vector) ((Vector) errorsHT.get(fileName)).get(1))
						.add(err_wrn);
		} else { // this is a warning

			// If found in error list just ad it to the current value in the
			// errors list
			if (errorsHT.containsKey(fileName)) {
				((Vector) ((Vector) errorsHT.get(fileName)).get(1))
						.add(err_wrn);
			} else if (!warningsHT.containsKey(fileName)) {

				Vector listElement = createFileErrWrnListElement(fileName,
						err_wrn);
				warningsHT.put(fileName, listElement);
			}
			// If found in the warning list , just add it to the list value
			else
				((Vector) ((Vector) warningsHT.get(fileName)).get(1))
						.add(err_wrn);

		}

	}

	/**
	 * This method sorts the DTC errors into a Hashtable. It creates a vector
	 * for the DTC and Error Codes that occur for it, and logs a corresponding
	 * error or warning for the containing JSP.
	 * 
	 * 
	 * @param file
	 *            the JSP containing the DTC.<br>
	 * @param err_wrn
	 *            a DTC error/warning code.<br>
	 * 
	 */
	public void logJSPFieldProblem(IFile file, String err_wrn, String DTCid,
			int DTCNumInPage, String DTCType, String DTCName) {
		if (file.exists() == false)
			return;

		// A missing id, type or name drops the problem without logging anything for the JSP
		// either.
		if (err_wrn == null || DTCid == null || DTCType == null
				|| DTCName == null)
			return;

		String fileName = file.getFullPath().toString();

		Hashtable warningsHT = DTCsWithWarnings;
		Hashtable errorsHT = DTCsWithErrors;

		// build unique key for this field

		String thisKey = DTCid + DTCNumInPage
				+ file.getFullPath().toString();

		if (err_wrn.startsWith("E")) { // this is an error //$NON-NLS-1$
			// if it is already in the warning list , remove and put in error
			// list
			if (warningsHT.containsKey(thisKey)) {
				// A DTC keeps one row: its earlier warnings move along with it when the first
				// error arrives.
				switchList(warningsHT, errorsHT, thisKey);
			}
			if (!errorsHT.containsKey(thisKey)) {
				// if not in either table just add it to the errors list
				Vector listElement = createDTCErrWrnListElement(DTCid, err_wrn,
						DTCType, DTCName, fileName);
				errorsHT.put(thisKey, listElement);
			} else
				// there have already been errors for this DTC so just add this
				// error to the vector
				((Vector) ((Vector) errorsHT.get(thisKey)).get(1))
						.add(err_wrn);
			// There was an error so we should log an error in the JSP
			logFileProblem(file, ERROR_JSP_DTCERROR);
		} else { // this is a warning
			// If found in error list just ad it to the current value in the
			// errors list
			if (errorsHT.containsKey(thisKey)) {
				((Vector) ((Vector) errorsHT.get(thisKey)).get(1))
						.add(err_wrn);
			} else if (!warningsHT.containsKey(thisKey)) {
				// if not in either list add this as the first warning to the
				// vector
				Vector listElement = createDTCErrWrnListElement(DTCid, err_wrn,
						DTCType, DTCName, fileName);
				warningsHT.put(thisKey, listElement);
			}
			// If found in the warning list , just add it to the list value
			else
				((Vector) ((Vector) warningsHT.get(thisKey)).get(1))
						.add(err_wrn);
			// There was at least one warning on this JSP page so we log a
			// warning for the JSP
			logFileProblem(file, WARNING_JSP_DTCWRNING);
		}
	}

	// This just creates the warnings/errors vector that will hold the details
	// about a file that has had some errors or warnings encountered.

	public Vector createFileErrWrnListElement(String fileName, String err_wrn) {
		// This vector will hold the list of errors and warnings associated with
		// a table element
		Vector errorsVector = new Vector(10, 10);
		// Add the first occuring error to the vector of errors for this file
		errorsVector.add(err_wrn);
		// Vector to hold all the information about this file , basically a table
		// row
		Vector listElement = new Vector(1);
		// add the name of the file
		listElement.add(fileName);
		// Add to this element the vector of errors
		listElement.add(errorsVector);
		return listElement;
	}

	// This just creates the warnings/errors vector that will hold the details
	// about of a DTC that has had some formatting errors or warnings encounted.

	public Vector createDTCErrWrnListElement(String DTCid, String err_wrn,
			String DTCType, String DTCName, String fileName) {
		// This vector will hold the list of errors and warnings associated with
		// a table element
		Vector errorsVector = new Vector(10, 10);
		// Add the first occuring error to the vector of errors for this DTC
		errorsVector.add(err_wrn);
		// Vector to hold all the information about this DTC , basically a table
		// row
		Vector listElement = new Vector(5);
		// add the id of the DTC Element
		listElement.add(DTCid);
		// Add to this element the vector of errors
		listElement.add(errorsVector);
		// add the type of the DTC element
		listElement.add(DTCType);
		// add the name of the DTC element
		listElement.add(DTCName);
		// add the full path and name of the JSP being parsed
		listElement.add(fileName);
		return listElement;
	}

	public Vector createDTCSuccessElement(String DTCid, String DTCType, String DTCName,
			String fileName) {
		// Vector to hold all the information about this DTC , basically a table
		// row
		Vector listElement = new Vector(4);
		// add the id of the DTC Element
		listElement.add(DTCid);
		// add the type of the DTC element
		listElement.add(DTCType);
		// add the name of the DTC element
		listElement.add(DTCName);
		// add the full path and name of the JSP being parsed
		listElement.add(fileName);
		return listElement;
	}

	public void logFileSuccess(IFile file) {

		if (file.exists() == false)
			return;

		String fileName = file.getFullPath().toString();
		Hashtable successHT;

		if (fileName.toLowerCase().endsWith("jsp")) { //$NON-NLS-1$
			successHT = JSPsMigratedSuccessfully;
		} else {
			successHT = WITsMigratedSuccessfully;
		}

		// The name is both the key and the value, and generateList1Heading prints the value. A
		// repeated success overwrites the entry and is counted once.
		successHT.put(fileName, fileName);

	}

	/**
	 * This method puts the fileName in the templatesMigratedSuccessfully
	 * hashtable.
	 * 
	 * 
	 * @param fileName
	 *            the template file name.
	 * 
	 */
	public void logFileSuccess(String fileName) {

		if (fileName == null)
			return;

		Hashtable successHT;

		successHT = templatesMigratedSuccessfully;

		successHT.put(fileName, fileName);

	}

	/**
	 * This method records a DTC that was migrated successfully.
	 * 
	 * 
	 * @param DTCType
	 *            the Type of the DTC.<br>
	 * @param DTCName
	 *            the name of the DTC.<br>
	 * @param file
	 *            the JSP being migrated.<br>
	 * 
	 */
	public void logJSPFieldSuccess(String DTCType, String DTCName, IFile file,
			String DTCid, int DTCNumInPage) {
		if (file.exists() == false)
			return;

		// Nothing is recorded when any identifying value is null.
		if (DTCid == null || DTCType == null || DTCName == null)
			return;

		Hashtable sucessHT = DTCsMigratedSuccessfully;
		String fileName = file.getFullPath().toString();

		String thisKey = DTCid + DTCNumInPage
				+ file.getFullPath().toString();

		Vector listElement = createDTCSuccessElement(DTCid, DTCType, DTCName,
				fileName);
		// A later success for the same id, position and file replaces the earlier row.
		sucessHT.put(thisKey, listElement);
	}

	private String HeadingHead = new String(
			"\n*******************************************************************************\n*\n"); //$NON-NLS-1$

	private String HeadingTail = new String(
			"*\n*******************************************************************************\n\n"); //$NON-NLS-1$

	private String space5 = new String("     "); //$NON-NLS-1$

	private String space1 = new String(" "); //$NON-NLS-1$

	private int spaceBtwnHeading1_2 = 15;

	private int spaceBtwnHeading2_3 = 15;

	private String us = new String("-"); //$NON-NLS-1$

	private int longestHeading1Len;

	private int heading2Len;

	private String headingWITErrs = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_witError;

	private String headingWITWrns = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_witWarning;

	private String headingWITSccs = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_witSuccess;

	private String headingJSPErrs = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_jspError;

	private String headingJSPWrns = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_jspWarning;

	private String headingtemplateErrs = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_templateError;

	private String headingtemplateWrns = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_templateWarning;

	private String headingJSPSccs = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_jspSuccess;

	private String headingtemplateSccs = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_templateSuccess;

	private String headingDTCErrs = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_dtcError;

	private String headingDTCWrns = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_dtcWarning;

	private String headingDTCSccs = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_dtcSuccess;

	private String headingErrWrn = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_errors;

	private String headingDTCInfo = WebIntResources.com_ibm_etools_iseries_webtools_migration_details_heading_dtcInfo;

	private String HeadingMigrationResult = new String(
			new StringBuffer("*").append(space5).append(WebIntResources.com_ibm_etools_iseries_webtools_migration_heading_result).append("\n").toString());  //$NON-NLS-1$ //$NON-NLS-2$

	private String HeadingSummary = new String(
			new StringBuffer("*").append(space5).append(WebIntResources.com_ibm_etools_iseries_webtools_migration_heading_summary).append("\n").toString());  //$NON-NLS-1$ //$NON-NLS-2$

	private String HeadingDetails = new String(
			new StringBuffer("*").append(space5).append(WebIntResources.com_ibm_etools_iseries_webtools_migration_heading_details).append("\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$

	private String docLink = new String(WebIntPlugin.getBinding(
			WebIntResources.com_ibm_etools_iseries_webtools_migration_doc_link, new String[] { ISeriesSystemPlugin.getProductName() }));

	/**
	 * Method: Initialize
	 * 
	 */
	public void init() {
		setLongestHeading1Len();
		setHeading2Len();
	}

	/**
	 * Method: Get heading of migration results
	 * 
	 * @return string of heading of migration results
	 */
	public String getHeadingMigrationResult() {
		StringBuffer buff = new StringBuffer();
		buff.append(HeadingHead);
		buff.append(HeadingMigrationResult);
		buff.append(HeadingTail);
		return buff.toString();
	}

	/**
	 * Method: Get migration results
	 * 
	 * @return string of migration results
	 */
	public String getMigrationResult() {
		StringBuffer buff = new StringBuffer();
		// These sums count table entries, that is files or DTCs, not individual codes.
		int errors = JSPsWithErrors.size() + WITsWithErrors.size()
				+ DTCsWithErrors.size() + templatesWithErrors.size();
		int warngs = JSPsWithWarnings.size() + WITsWithWarnings.size()
				+ DTCsWithWarnings.size() + templatesWithWarnings.size();
		// The timestamp uses the default locale's LONG date and time format.
		String currTime = DateFormat.getDateTimeInstance(DateFormat.LONG,
				DateFormat.LONG).format(new Date());
		// Errors take precedence over warnings when choosing the headline message, and all three
		// branches append the same documentation text.
		if (errors > 0) {
			buff.append(new StringBuffer(String.valueOf(WebIntPlugin
							.getBinding(
									WebIntResources.com_ibm_etools_iseries_webtools_migration_failure,
											new Object[] { project.getName(), currTime })))
							.append("\n\n").toString()); //$NON-NLS-1$
			buff.append(new StringBuffer(docLink).append("\n").toString()); //$NON-NLS-1$
		} else if (warngs > 0) {
			buff.append(new StringBuffer(String.valueOf(WebIntPlugin
							.getBinding(
									WebIntResources.com_ibm_etools_iseries_webtools_migration_warning,
											new Object[] { project.getName(), currTime})))
							.append("\n\n").toString()); //$NON-NLS-1$
			buff.append(new StringBuffer(docLink).append("\n").toString()); //$NON-NLS-1$
		} else {
			buff.append(new StringBuffer(String.valueOf(WebIntPlugin
							.getBinding(
									WebIntResources.com_ibm_etools_iseries_webtools_migration_success,
											new Object[] { project.getName(), currTime})))
							.append("\n\n").toString()); //$NON-NLS-1$
			buff.append(new StringBuffer(docLink).append("\n").toString()); //$NON-NLS-1$
		}
		
		return buff.toString();
	}

	/**
	 * Method: underline headings
	 * 
	 * @param buff
	 *            formatted buffer
	 * @param heading1
	 *            heading 1
	 * @param heading2
	 *            heading 2
	 * @param heading3
	 *            heading 3
	 * @param longestHeadingLen
	 *            longest length of heading
	 */
	private void underlineHeadings(StringBuffer buff, String heading1,
			String heading2, String heading3, int longestHeadingLen) {
		// underline heading1
		for (int i = 0; i < heading1.length(); i++)
			buff.append(us);
		// underline heading2
		if (heading2 != null) {
			// This pad must match the one in formatDetailsHeading, which runs from
			// heading1.length() up to largestHeadingLen + 15. That keeps the dashes under heading2
			// aligned with it.
			for (int i = 0; i < (longestHeadingLen - heading1.length())
					+ spaceBtwnHeading1_2; i++)
				buff.append(space1);
			for (int i = 0; i < heading2.length(); i++)
				buff.append(us);
		}
		// underline heading3
		if (heading3 != null) {
			for (int i = 0; i < spaceBtwnHeading2_3; i++)
				buff.append(space1);
			for (int i = 0; i < heading3.length(); i++)
				buff.append(us);
		}
		// new line
		buff.append("\n"); //$NON-NLS-1$
	}

	/**
	 * Method: format details heading
	 * 
	 * @param buff
	 *            formatted buffer
	 * @param heading1
	 *            heading 1
	 * @param heading2
	 *            heading 2
	 * @param heading3
	 *            heading 3
	 * @param largestHeadingLen
	 *            longest length of heading
	 */
	public void formatDetailsHeading(StringBuffer buff, String heading1,
			String heading2, String heading3, int largestHeadingLen) {
		// fix format of heading 1,2 and 3
		// heading2 has space filled between heading1 and heading2
		buff.append(heading1);
		if (heading2 != null && heading3 != null) {
			// The loop starts at heading1's length, so the padding is largestHeadingLen + 15 -
			// len. A heading of 20 characters with a largest length of 25 gets 20 spaces.
			for (int i = heading1.length(); i < largestHeadingLen
					+ spaceBtwnHeading1_2; i++)
				buff.append(space1);
			buff.append(heading2);
			for (int i = 0; i < spaceBtwnHeading2_3; i++)
				buff.append(space1);
			buff.append(heading3);
			buff.append("\n"); //$NON-NLS-1$
			// underline heading section
			underlineHeadings(buff, heading1, heading2, heading3,
					largestHeadingLen);
		} else if (heading2 != null && heading3 == null) {
			for (int i = heading1.length(); i < largestHeadingLen
					+ spaceBtwnHeading1_2; i++)
				buff.append(space1);
			buff.append(heading2);
			buff.append("\n"); //$NON-NLS-1$
			// underline heading section
			underlineHeadings(buff, heading1, heading2, null, largestHeadingLen);
		} else { // heading 2 is null
			buff.append("\n"); //$NON-NLS-1$
			// underline heading section
			underlineHeadings(buff, heading1, null, null, largestHeadingLen);
		}
		buff.append("\n");
	}

	/**
	 * Method: generate list(s) of logs
	 * 
	 * @param buff
	 *            formatted buffer
	 * @param listWErrs
	 *            hashtable of errors
	 * @param longestLen
	 *            longest length of heading
	 */
	private void generateList(StringBuffer buff, Hashtable listWErrs,
			int longestLen) {
		// generate list of errors for file/DTC
		Enumeration en = listWErrs.keys();
		while (en.hasMoreElements()) {
			// get next vector from hash table list
			Vector listelem = (Vector) listWErrs.get(en.nextElement());
			// check if this is for DTC success
			boolean sccsDTCList = false;
			// The row size is the only thing that tells row kinds apart. File rows have 2
			// elements, DTC success rows have 4, and DTC error or warning rows have 5. Changing
			// the layout of any create*Element method breaks this check.
			if (listelem.size() == 4) { // success for DTC has 4 elements
				sccsDTCList = true;
			}
			// check if this is for file list
			boolean fileList = true;
			// Both DTC row kinds have more than 2 elements, so anything larger is printed as a DTC
			// row rather than a file row.
			if (listelem.size() > 2) { // this line has > 2 row elements,
										// meaning, we are
				fileList = false; // dealing with DTC, not file
			}
			// heading1 or file name
			String heading1 = null;
			// heading3, DTC type and file name of the DTC
			String heading3 = null;
			// print name of file or print name of DTC
			if (fileList) // we are dealing with list of files for fields,
							// JspFle, Template, WIT
				heading1 = (String) listelem.get(0); // list->vector containing
														// Strings
			else {
				// for errors and warnings
				if (!sccsDTCList) { // we are dealing with DTC table list, like
									// "DTC Migration Errors", "DTC Migration
									// Warnings"
					heading1 = ((String) listelem.get(3)) + ", " //$NON-NLS-1$
							+ ((String) listelem.get(0));
					// Error and warning rows from createDTCErrWrnListElement hold 0 id, 1 codes
					// vector, 2 type, 3 name and 4 JSP path. The first column shows "name, id" and
					// the third shows "type, path".
					heading3 = ((String) listelem.get(2)) + ", " //$NON-NLS-1$
							+ ((String) listelem.get(4));
				} else { // This accounts for "DTC Migration Successes"
					// Success rows from createDTCSuccessElement have no codes vector, so every
					// index after 0 shifts down by one: 0 id, 1 type, 2 name, 3 JSP path.
					heading1 = ((String) listelem.get(2)) + ", " //$NON-NLS-1$
							+ ((String) listelem.get(0));
					heading3 = ((String) listelem.get(1)) + ", " //$NON-NLS-1$
							+ ((String) listelem.get(3));
				}

			}
			// print file or DTC name
			buff.append(heading1);
			// find spaces to fill in
			int sLen1 = heading1.length();
			// The padding lines the second column up at longestHeading1Len + 15. For example, with
			// a longest heading of 20 and a row heading of 12, 23 spaces are added and the next
			// column starts at position 35. Longer row headings get five spaces instead of
			// alignment.
			if (sLen1 < longestHeading1Len + spaceBtwnHeading1_2) {
				for (int j = 0; j < (longestHeading1Len - sLen1)
						+ spaceBtwnHeading1_2; j++) {
					buff.append(space1);
				}
			} else { // After long DTC table lists
				buff.append(space5);
			}
			// print list of errors or warnings only for errors and warnings
			if (!sccsDTCList) {
				// get vector of errors or warnings for this file or DTC
				Vector errors = (Vector) listelem.get(1);
				StringBuffer temp = new StringBuffer();
				for (int errNum = 0; errNum < errors.size(); errNum++) {
					if (errNum != errors.size() - 1) {
						temp.append(new StringBuffer().append(errors.get(errNum)).append(", ").toString()); //$NON-NLS-1$
					} else {
						temp.append(errors.get(errNum));
					}
				}
				// find spaces to fill in only for errors and warnings
				int sLen2 = temp.length();
				// if there are any errors or warnings
				buff.append(temp);
				if (heading3 != null) {
					// fill in space up to heading3 only when the error list
					// is shorter than the heading2 column
					if (sLen2 < spaceBtwnHeading2_3 + heading2Len ) {
						// The pad width is heading2Len + 15, measured from the start of the codes
						// text. For example, with an 11-character header and "E101, E300" (10
						// characters), 16 spaces are added before the third column.
						for (int j = 0; j < (spaceBtwnHeading2_3 + heading2Len) - sLen2; j++) {
							buff.append(space1);
						}
					} else { // After long DTC table lists
						buff.append(space5);
					}
				}
			}
			// File rows have no heading3, so it is only appended for DTC rows. Success DTC rows
			// skip the codes column entirely.
			if (sccsDTCList || !fileList) // For DTC lists the DTC type and
											// file name are displayed in the
											// next column.
				buff.append(heading3);
			// new line
			buff.append("\n");
		}
		buff.append("\n");
		buff.append("\n");
	}

	/**
	 * Method: generate list(s) of logs
	 * 
	 * @param buff
	 *            formatted buffer
	 * @param listNoErrors
	 *            hashtable of no errors
	 * @param longestLen
	 *            longest length of heading
	 */
	private void generateList1Heading(StringBuffer buff, Hashtable listNoErrors,
			int longestLen) {
		// generate list of succesful files
		Enumeration en = listNoErrors.keys();
		while (en.hasMoreElements()) {
			// get next element
			String fileName = (String) listNoErrors.get(en.nextElement());
			// print name of file
			buff.append(fileName);
			// find spaces to fill in
			int sLen = fileName.length();
			if (sLen < longestLen + spaceBtwnHeading1_2) {
				for (int j = 0; j < (longestLen - sLen) + spaceBtwnHeading1_2; j++) {
					buff.append(space1);
				}
			} else { // After a long DTC table lists
				buff.append(space5);
			}
			// new line
			buff.append("\n");
		}
		buff.append("\n");
		buff.append("\n");
	}

	/**
	 * Method: JSP details list
	 * 
	 * @return string of JSP details
	 */
	public String getJSPDetails() {
		StringBuffer buff = new StringBuffer();
		// errors
		if (JSPsWithErrors.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingJSPErrs, headingErrWrn, null,
					longestHeading1Len);
			// generate list of JSP with errors
			generateList(buff, JSPsWithErrors, longestHeading1Len);
		}
		// warnings
		if (JSPsWithWarnings.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingJSPWrns, headingErrWrn, null,
					longestHeading1Len);
			// generate list of JSP with warnings
			generateList(buff, JSPsWithWarnings, longestHeading1Len);
		}
		// success
		if (JSPsMigratedSuccessfully.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingJSPSccs, null, null,
					longestHeading1Len);
			// generate list of JSP with success
			generateList1Heading(buff, JSPsMigratedSuccessfully, longestHeading1Len);
		}
		return buff.toString();
	}

	/**
	 * Method: template details list
	 * 
	 * @return string of template details
	 */
	public String getTemplateDetails() {
		StringBuffer buff = new StringBuffer();
		// errors
		if (templatesWithErrors.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingtemplateErrs, headingErrWrn,
					null, longestHeading1Len);
			// generate list of templates with errors
			generateList(buff, templatesWithErrors, longestHeading1Len);
		}
		// warnings
		if (templatesWithWarnings.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingtemplateWrns, headingErrWrn,
					null, longestHeading1Len);
			// generate list of templates with warnings
			generateList(buff, templatesWithWarnings, longestHeading1Len);
		}
		// success
		if (templatesMigratedSuccessfully.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingtemplateSccs, null, null,
					longestHeading1Len);
			// generate list of templates with success
			generateList1Heading(buff, templatesMigratedSuccessfully, longestHeading1Len);
		}

		return buff.toString();
	}

	/**
	 * Method: DTC details list
	 * 
	 * @return string of DTC details
	 */
	public String getDTCDetails() {
		StringBuffer buff = new StringBuffer();
		// errors
		if (DTCsWithErrors.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingDTCErrs, headingErrWrn,
					headingDTCInfo, longestHeading1Len);
			// generate list of DTCs with errors
			generateList(buff, DTCsWithErrors, longestHeading1Len);
		}
		// warnings
		if (DTCsWithWarnings.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingDTCWrns, headingErrWrn,
					headingDTCInfo, longestHeading1Len);
			// generate list of DTCs with warnings
			generateList(buff, DTCsWithWarnings, longestHeading1Len);
		}
		// success
		if (DTCsMigratedSuccessfully.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingDTCSccs, headingDTCInfo, null,
					longestHeading1Len);
			// generate list of DTCs with success
			generateList(buff, DTCsMigratedSuccessfully, longestHeading1Len);
		}
		return buff.toString();
	}

	/**
	 * Method: WIT details list
	 * 
	 * @return string of WIT details
	 */
	public String getWITDetails() {
		StringBuffer buff = new StringBuffer();
		// errors
		if (WITsWithErrors.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingWITErrs, headingErrWrn, null,
					longestHeading1Len);
			// generate list of WITs with errors
			generateList(buff, WITsWithErrors, longestHeading1Len);
		}
		// warnings
		if (WITsWithWarnings.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingWITWrns, headingErrWrn, null,
					longestHeading1Len);
			// generate list of WITs with warnings
			generateList(buff, WITsWithWarnings, longestHeading1Len);
		}
		// success
		if (WITsMigratedSuccessfully.size() > 0) {
			// format heading
			formatDetailsHeading(buff, headingWITSccs, null, null,
					longestHeading1Len);
			// generate list of WITs with success
			generateList1Heading(buff, WITsMigratedSuccessfully, longestHeading1Len);
		}
		return buff.toString();
	}

	private void setLongestHeading1Len() {
		int ErrWITLen = headingWITErrs.length();
		int WrnWITLen = headingWITWrns.length();
		int ScsWITLen = headingWITSccs.length();
		int ErrJSPLen = headingJSPErrs.length();
		int WrnJSPLen = headingJSPWrns.length();
		int ScsJSPLen = headingJSPSccs.length();
		int ErrtemplateLen = headingtemplateErrs.length();
		int WrntemplateLen = headingtemplateWrns.length();
		int ScstemplateLen = headingtemplateSccs.length();
		int ErrDTCLen = headingDTCErrs.length();
		int WrnDTCLen = headingDTCWrns.length();
		int ScsDTCLen = headingDTCSccs.length();
		// This is the widest of the twelve first-column headings, and every list pads its first
		// column against it. It is computed once in init, so the headings must already be set.
		longestHeading1Len = Math.max(
				Math.max(Math.max(Math.max(ErrWITLen, WrnWITLen), Math.max(
						ErrtemplateLen, ScsWITLen)), Math.max(Math.max(
						ErrJSPLen, WrnJSPLen), Math.max(WrntemplateLen,
						ScsJSPLen))), Math.max(Math.max(ErrDTCLen, WrnDTCLen),
						Math.max(ScstemplateLen, ScsDTCLen)));
	}

	private void setHeading2Len() {
		// This is the width of the error/warning column header, used for third-column alignment in
		// generateList.
		heading2Len = headingErrWrn.length();
	}

	/**
	 * Method: details on migration
	 * 
	 * @return string of details on migration
	 */
	public String getDetails() {
		// Sections are always emitted in the order WITs, JSPs, templates, DTCs. Empty tables emit
		// nothing.
		StringBuffer buff = new StringBuffer();
		// get WIT details
		buff.append(getWITDetails());
		// get JSP details
		buff.append(getJSPDetails());
		// for templates
		buff.append(getTemplateDetails());
		// get DTC details
		buff.append(getDTCDetails());
		return buff.toString();
	}

	/**
	 * Method: get heading for summary of migration
	 * 
	 * @return string of heading for summary of migration
	 */
	public String getHeadingSummary() {
		StringBuffer buff = new StringBuffer();
		//format heading for summary of migration
		buff.append(HeadingHead);
		//heading
		buff.append(HeadingSummary);
		buff.append(HeadingTail);
		return buff.toString();
	}

	/**
	 * Method: get heading for details of migration
	 * 
	 * @return string of heading for details of migration
	 */
	public String getHeadingDetails() {
		StringBuffer buff = new StringBuffer();
		//format heading for details of migration
		buff.append(HeadingHead);
		//headeing
		buff.append(HeadingDetails);
		buff.append(HeadingTail);
		return buff.toString();
	}

	/**
	 * Method: summary of migration
	 * 
	 * @return string of summary of migration
	 */
	public String getSummary() {
		StringBuffer buff = new StringBuffer();
		//get Summary of errors
		iErrors = JSPsWithErrors.size() + WITsWithErrors.size()
				+ DTCsWithErrors.size() + templatesWithErrors.size();
		String sErrors = Integer.toString(iErrors);
		String SummaryErrors = new String(
				WebIntPlugin.getBinding(
						WebIntResources.com_ibm_etools_iseries_webtools_migration_summary_heading_errors,
						new Object[] { sErrors }));
		//get Summary of warnings
		iWarnings = JSPsWithWarnings.size() + WITsWithWarnings.size()
				+ DTCsWithWarnings.size() + templatesWithWarnings.size();
		String sWarnings = Integer.toString(iWarnings);
		String SummaryWarnings = new String(
				WebIntPlugin.getBinding(
						WebIntResources.com_ibm_etools_iseries_webtools_migration_summary_heading_warnings,
						new Object[] { sWarnings }));
		//get Summary of WITs
		int iWITs = WITsMigratedSuccessfully.size() + WITsWithErrors.size()
				+ WITsWithWarnings.size();
		String sWITs = Integer.toString(iWITs);
		String SummaryWITs = new String(
				WebIntPlugin.getBinding(
						WebIntResources.com_ibm_etools_iseries_webtools_migration_summary_heading_wits,
						new Object[] { sWITs }));
		//get Summary of JSPs
		int iJSPs = JSPsMigratedSuccessfully.size() + JSPsWithErrors.size()
				+ JSPsWithWarnings.size();
		String sJSPs = Integer.toString(iJSPs);
		String SummaryJSPs = new String(
				WebIntPlugin.getBinding(
						WebIntResources.com_ibm_etools_iseries_webtools_migration_summary_heading_jsps,
						new Object[] { sJSPs }));
		//get Summary of templates
		int itemplate = templatesMigratedSuccessfully.size()
				+ templatesWithErrors.size() + templatesWithWarnings.size();
		String stemplates = Integer.toString(itemplate);
		String Summarytemplates = new String(
				WebIntPlugin.getBinding(
						WebIntResources.com_ibm_etools_iseries_webtools_migration_summary_heading_templates,
						new Object[] { stemplates }));
		//get Summary of DTCs
		int iDTCs = DTCsMigratedSuccessfully.size() + DTCsWithErrors.size()
				+ DTCsWithWarnings.size();
		String sDTCs = Integer.toString(iDTCs);
		String SummaryDTCs = new String(
				WebIntPlugin.getBinding(
						WebIntResources.com_ibm_etools_iseries_webtools_migration_summary_heading_dtcs,
						new Object[] { sDTCs }));
		//append all those summeries
		buff.append(new StringBuffer(SummaryErrors).append("\n").toString()); //$NON-NLS-1$
		buff.append(new StringBuffer(SummaryWarnings).append("\n").toString()); //$NON-NLS-1$
		buff.append(new StringBuffer(SummaryWITs).append("\n").toString()); //$NON-NLS-1$
		buff.append(new StringBuffer(SummaryJSPs).append("\n").toString()); //$NON-NLS-1$
		buff.append(new StringBuffer(Summarytemplates).append("\n").toString()); //$NON-NLS-1$
		buff.append(new StringBuffer(SummaryDTCs).append("\n").toString()); //$NON-NLS-1$
		return buff.toString();
	}

	/**
	 * Method: get file for migration
	 * 
	 * @return string of file for migration
	 */
	public String getMigrationFileName() {
		// migrationFile is only assigned in summarize, so this must not be called before it.
		return migrationFile.getFullPath().toString();
	}

	/**
	 * Method: get file for migration
	 * 
	 * @return <code>IFile</code> file for migration
	 */
	public IFile getMigrationFile() {
		return migrationFile;
	}

	/**
	 * Method migration summary
	 * <p>
	 * Log all the detailed Errors, Warnings and success and save it
	 * </p>
	 * <ul>
	 * <li>Returns <b>0</b> if result is success</li>
	 * <li>Returns <b>-1</b> if it has encountered an unexpected error</li>
	 * <li>Returns <b>2</b> if it has encountered Errors</li>
	 * <li>Returns <b>1</b> if it has encountered some Warnings</li>
	 * </ul>
	 * 
	 * @return integer of migration summary
	 */
	public int summarize() {
		ByteArrayInputStream inputStream = null;
		ByteArrayInputStream errorStream = null;

		// get the handle of the migration file
		migrationFile = project.getFile(project.getName()
				+ migrationFileSuffix + fileType);

		// This starts as an empty stream, so the finally block has an object to close even when
		// the write succeeds.
		errorStream = new ByteArrayInputStream(new byte[] {});
		try {
			// write log message into migration plan file
			StringBuffer buff = new StringBuffer();
			// iErrors and iWarnings are only assigned inside getSummary. The return value at the
			// end therefore depends on getSummary being called in this sequence.
			buff.append(getHeadingMigrationResult());
			buff.append(getMigrationResult());
			buff.append(getHeadingSummary());
			buff.append(getSummary());
			buff.append(getHeadingDetails());
			buff.append(getDetails());
			// getBytes uses the platform default charset.
			inputStream = new ByteArrayInputStream(buff.toString().getBytes());
			if (migrationFile.exists()) {
				// Force is true, so the workspace is overwritten even if it is out of sync, and
				// keepHistory is false, so no local history is kept.
				migrationFile.setContents(inputStream, true, false, null);
			} else {
				migrationFile.create(inputStream, true, null);
			}
		} catch (Exception e) { // the migration file failed to be written
			// On failure the file gets only the fixed exception message instead of the report.
			errorStream = new ByteArrayInputStream(WebIntResources.com_ibm_etools_iseries_webtools_migration_exception
					.getBytes());
			try {
				if (migrationFile.exists()) {
					migrationFile.setContents(errorStream, true, false, null);
				} else {
					migrationFile.create(errorStream,
							true, null);
				}
			} catch (Exception x) {
				WebIntPlugin.logExceptionError("IWTL0006", x); //$NON-NLS-1$
				return -1;
			}
		} finally {
			try {
				inputStream.close();
				errorStream.close();
			} catch (Exception excep) {
				WebIntPlugin.logExceptionError("IWTL0006", excep); //$NON-NLS-1$
				return -1;
			}
		}
		//check for errors/warnings to give return values
		if (iErrors == 0 && iWarnings == 0)
			return 0;
		else if (iErrors != 0)
			return 2;
		else
			return 1;
	}
}
