/*
 * Shows a modal JFace dialog in which the user picks a record, a field or special constant, and an
 * attribute of a display-file statement, then builds a bracketed attribute reference from those
 * choices. The constructor takes the statement's file, its record and field lists, and the
 * attribute lists to offer. JFace builds the dialog area before the button bar, so
 * createDialogArea creates the three combos and their listeners, and createButtonsForButtonBar
 * later creates OK and Cancel and only then fills the combos. Selecting a record, field or
 * attribute refills or locks the other combos, and any text change revalidates. Pressing OK
 * assembles the string that getValue returns.
 */
package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.annotation.WSSendHidden;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHECK;
import com.ibm.etools.iseries.dds.dom.impl.WebSettingContainer;
import com.ibm.etools.webfacing.messages.Wsview;
import com.ibm.etools.webfacing.messages.Wsview_mrm;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class InsertFieldAttrDialog extends Dialog {

	/**
	 * No restriction on Input and Hidden fields
	 */
	public static final int NO_RESTRICTIONS = 0;
	/**
	 * Restriction to disallow choosing any Input field type 
	 */
	public static final int NO_INPUT_FIELDS = 1; 
	
	/**
	 * Offers the right-to-left tab index attribute when the file specifies CHECK(RLTB)
	 */
	public static final int BIDI_TAG_INDEX = 2;
	
	/**
	 * Shown as the shell text by configureShell; when null, the shell keeps its default text.
	 */
	private String title;	// Setting value to 'null' results in a default dialog title
	/**
	 * Stays "" until OK is accepted with a complete choice; any other button resets it to "".
	 */
	private String value = ""; // resulting user value
	private DdsStatement statement;
	/**
	 * Read once in createButtonsForButtonBar to list every record of the statement's file; a
	 * ListIterator is used up after one pass.
	 */
	private ListIterator recordIterator;
	/**
	 * Starts on the statement's own record; the record selection listener replaces it with an
	 * iterator over the chosen record's fields.
	 */
	private ListIterator fieldIterator;
	private String currentRecordName;
	/**
	 * Used by the record selection listener to look up the chosen record by the text in
	 * recordCombo.
	 */
	private FileLevel currentFile;
	/**
	 * Offered for fields whose usage is not output; outputAttrList is a shorter list with no
	 * current value or reference.
	 */
	private String[] attrList;
	private String[] outputAttrList;
	/**
	 * When not null, this list replaces attrList, and an output field then offers only the initial
	 * value.
	 */
	private String[] ovrAttrList;
	private IInputValidator validator;
	private Button actionButton;
	private String actionButtonLabel;
	private Combo recordCombo;
	private Combo fieldCombo;
	private Combo attrCombo;
	// This will reflect usages corresponding to those added to fieldCombo
	private List fldUsageDB;
	private Text errorMessageText;
	/**
	 * Checked against NO_INPUT_FIELDS while filling the field list, and against BIDI_TAG_INDEX in
	 * the constructor.
	 */
	private int restrictions = NO_RESTRICTIONS;

	public static final String COPYRIGHT = "(c) Copyright IBM Corporation 2010."; //$NON-NLS-1$

	/**
	 * Creates a dialog instance. Note that the dialog will have no visual
	 * representation (no widgets) until it is told to open.
	 * <p>
	 * Note that the <code>open</code> method blocks for input dialogs.
	 * </p>
	 * 
	 * @param parentShell
	 *            the parent shell, or <code>null</code> to create a top-level
	 *            shell
	 * @param dialogTitle
	 *            the dialog title, or <code>null</code> if none
	 * @param statement
	 *            The statement that caused the dialog to be opened.
	 * @param buttonLabel
	 *            The label used on the OK button.
	 * @param ovrrideList
	 *            The attribute list used to override the hardcoded one.
	 * @param restrictions
	 *            The int value that is used to determine if the fields with Input 
	 *            usage are allowed or not
	 * @param validator
	 *            an input validator, or <code>null</code> if none
	 * 
	 */

	public InsertFieldAttrDialog(Shell parentShell, String dialogTitle, DdsStatement statement, String buttonLabel, String[] ovrrideList, int restrictions, IInputValidator validator) {
		super(parentShell);
		title = dialogTitle;
		this.statement = statement;
		this.restrictions = restrictions;
		actionButtonLabel = buttonLabel;
		DspfFileLevel fileLevel = null;

		// Each of the three statement kinds yields the same values from its record. For any other
		// kind they all stay null, and fileLevel stays null, so the CHECK test below is skipped.
		if (statement instanceof DspfField && statement != null) {
			DspfField field = (DspfField) statement;
			recordIterator = field.getRecord().getFile().getRecords().listIterator();
			fieldIterator = field.getRecord().getFields().listIterator();
			currentRecordName = field.getRecord().getName();
			currentFile = field.getRecord().getFile();
			// The cast requires the record's file to be a DspfFileLevel, whose keyword container
			// is read below for CHECK.
			fileLevel = (DspfFileLevel)field.getRecord().getFile();
		}
		else if (statement instanceof DspfConstant) {
			DspfConstant field = (DspfConstant) statement;
			recordIterator = field.getRecord().getFile().getRecords().listIterator();
			fieldIterator = field.getRecord().getFields().listIterator();
			currentRecordName = field.getRecord().getName();
			currentFile = field.getRecord().getFile();
			fileLevel = (DspfFileLevel)field.getRecord().getFile();
		}
		else if (statement instanceof Record && statement != null) {
			Record record = (Record) statement;
			recordIterator = record.getFile().getRecords().listIterator();
			fieldIterator = record.getFields().listIterator();
			currentRecordName = record.getName();
			currentFile = record.getFile();
			fileLevel = (DspfFileLevel)record.getFile();
		}
		
		// Default lists; the branch below replaces both only when BIDI_TAG_INDEX was passed and
		// the file's CHECK keyword specifies RLTB, inserting the right-to-left tab index just
		// before the form id.
		attrList = new String[] { Wsview.static_currentvalue, Wsview.static_initialvalue, Wsview.static_reference, Wsview.static_id, Wsview.static_formid };
		outputAttrList = new String[] { Wsview.static_initialvalue, Wsview.static_id, Wsview.static_formid };
		if (restrictions == BIDI_TAG_INDEX) {
			if (fileLevel != null && fileLevel.getKeywordContainer().isKeywordSpecified(KeywordId.CHECK_LITERAL)) {
				CHECK check = (CHECK) fileLevel.getKeywordContainer().findKeyword(KeywordId.CHECK_LITERAL);
				if (check != null && check.isRLTBSpecified()) {
					//attrList needs a new list from command type RLTBRCDINDEX
					attrList = new String[] { Wsview.static_currentvalue, Wsview.static_initialvalue, Wsview.static_reference, Wsview.static_id, Wsview.static_rtltabindex, Wsview.static_formid };
					//RTLTBRCDINDEX should be present for Outputs too
					outputAttrList = new String[] { Wsview.static_initialvalue, Wsview.static_id, Wsview.static_rtltabindex, Wsview.static_formid };
				}
			}
		}
		// Kept as given; null means the computed lists above decide what is offered.
		ovrAttrList = ovrrideList;
		this.validator = validator;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void buttonPressed(int buttonId) {
		// For OK, an incomplete choice keeps the dialog open, because returning before
		// super.buttonPressed means okPressed never runs. The guard lets the right-to-left tab
		// index through with an empty record or field, but an empty attribute always returns.
		if (buttonId == IDialogConstants.OK_ID) {
			// the right-to-left tab index needs no record or field
			if ((recordCombo.getText().equals("") || fieldCombo.getText().equals("") || attrCombo.getText().equals("")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					&& (!attrCombo.getText().equals(Wsview.static_rtltabindex) || attrCombo.getText().equals(""))) { //$NON-NLS-1$
				return;
			}
			String recordName = recordCombo.getText();
			// The attribute cannot be empty here, since the guard returned on it, so charAt(0) is
			// safe. An attribute beginning with '*' gets no record prefix.
			if (attrCombo.getText().charAt(0) == '*') {
				recordName = ""; //$NON-NLS-1$
			}
			else {
				recordName = new StringBuffer(String.valueOf(recordName)).append(Wsview_mrm.static_attrsep).toString();
			}
			// Each attribute picks its suffix; the form id and the tab index build value outright
			// and use neither record nor field.
			String attrsuffix = ""; //$NON-NLS-1$
			if (attrCombo.getText().equals(Wsview.static_currentvalue)) {
				attrsuffix = new StringBuffer(String.valueOf(Wsview_mrm.static_attrsep)).append(Wsview_mrm.suffix_currentvalue).toString();
			}
			else if (attrCombo.getText().equals(Wsview.static_initialvalue)) {
				attrsuffix = new StringBuffer(String.valueOf(Wsview_mrm.static_attrsep)).append(Wsview_mrm.suffix_initialvalue).toString();
			}
			else if (attrCombo.getText().equals(Wsview.static_reference)) {
				attrsuffix = new StringBuffer(String.valueOf(Wsview_mrm.static_attrsep)).append(Wsview_mrm.suffix_reference).toString();
			}
			else if (attrCombo.getText().equals(Wsview.static_id)) {
				attrsuffix = new StringBuffer(String.valueOf(Wsview_mrm.static_attrsep)).append(Wsview_mrm.suffix_id).toString();
			}
			else if (attrCombo.getText().equals(Wsview.static_formid)) {
				value = new StringBuffer(String.valueOf(Wsview_mrm.static_attropen)).append(Wsview_mrm.suffix_formid).append(Wsview_mrm.static_attrclose).toString();
			}
			else if (attrCombo.getText().equals(Wsview.static_rtltabindex)) {
				value = new StringBuffer(String.valueOf(Wsview_mrm.static_attropen)).append(Wsview_mrm.suffix_tabindex).append(Wsview_mrm.static_attrclose).toString();
			}
			// Example: record ORDHDR, field CUSTNO and current value give attropen + ORDHDR +
			// attrsep + CUSTNO + attrsep + suffix_currentvalue + attrclose. For a '*' attribute,
			// the prefix and the suffix are both empty, so only the field sits between the
			// brackets.
			if (!attrCombo.getText().equals(Wsview.static_formid) && !attrCombo.getText().equals(Wsview.static_rtltabindex)) {
				value = new StringBuffer(String.valueOf(Wsview_mrm.static_attropen)).append(recordName).append(fieldCombo.getText()).append(attrsuffix).append(Wsview_mrm.static_attrclose).toString();
			}
		}
		else {
			// Resetting here makes getValue return "" after Cancel, even if an earlier OK attempt
			// had set a value.
			value = ""; //$NON-NLS-1$
		}
		// Dispatches to okPressed or cancelPressed, which close the dialog with the matching
		// return code.
		super.buttonPressed(buttonId);
	}

	/*
	 * (non-Javadoc) Method declared on Window.
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// A null title leaves the shell text as the platform default.
		if (title != null)
			shell.setText(title);
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) { // Create standard action button:
		// Runs after createDialogArea, so the combos exist. The OK button must be created before
		// the combos are filled, because each setText below fires a modify listener whose
		// validateInput enables or disables actionButton.
		actionButton = createButton(parent, IDialogConstants.OK_ID, actionButtonLabel, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		// Initialize the record-level data structures:
		Field field = null;
		Usage fldUsage = null;
		// fldUsageDB runs parallel to fieldCombo: entry i holds the usage of item i. Special
		// constants go to the front with a null usage, matching fieldCombo.add(..., 0), so the
		// indices stay aligned.
		fldUsageDB = new Vector<Usage>(10, 10);
		while (fieldIterator.hasNext()) {
			field = (Field) fieldIterator.next();
			if (field instanceof DspfField) {
				fldUsage = ((DspfField) field).getUsage();
				// A hidden field is listed only when it carries the send-hidden web setting and
				// restrictions is not NO_INPUT_FIELDS.
				if (fldUsage.equals(Usage.HIDDEN_LITERAL)) {
					WebSettingContainer wsc = new WebSettingContainer(field.getAnnotationContainer());
					// 19 selects the send-hidden web setting
					WSSendHidden ws_sendhidden = (WSSendHidden) wsc.getValidWebSetting(19);
					if (ws_sendhidden != null && restrictions != NO_INPUT_FIELDS) {
						fldUsageDB.add(fldUsage);
						fieldCombo.add(((DspfField) field).getName());
					}
				}
				else {
					// Other usages are always listed, except input fields under NO_INPUT_FIELDS.
					if (!(fldUsage.equals(Usage.INPUT_LITERAL) && restrictions == NO_INPUT_FIELDS)) {
						fldUsageDB.add(fldUsage);
						fieldCombo.add(((DspfField) field).getName());
					}
				}
			}
			else if (field instanceof DspfConstant && statement instanceof DspfConstant) {
				// A constant is listed only if it is the same special kind as the statement.
				// Example: when the statement is a date constant, each date constant in the record
				// adds special_date at the top, while a time constant adds nothing.
				DspfConstant constant = (DspfConstant) field;
				DspfConstant stmConst = (DspfConstant) statement;
				if (constant.isDateConstant() && stmConst.isDateConstant()) {
					fldUsageDB.add(0, null);
					fieldCombo.add(Wsview_mrm.special_date, 0);
				}
				else if (constant.isSystemConstant() && stmConst.isSystemConstant()) {
					fldUsageDB.add(0, null);
					fieldCombo.add(Wsview_mrm.special_sysname, 0);
				}
				else if (constant.isTimeConstant() && stmConst.isTimeConstant()) {
					fldUsageDB.add(0, null);
					fieldCombo.add(Wsview_mrm.special_time, 0);
				}
				else if (constant.isUserConstant() && stmConst.isUserConstant()) {
					fldUsageDB.add(0, null);
					fieldCombo.add(Wsview_mrm.special_user, 0);
				}
			}
		}

		// The first item is preselected; with no items the field text stays empty, and
		// validateInput then keeps OK disabled.
		if (fieldCombo.getItemCount() > 0) {
			fieldCombo.setText(fieldCombo.getItem(0));
		}

		// Every record of the file is listed, and the text is then set to the statement's own
		// record.
		while (recordIterator.hasNext()) {
			recordCombo.add(((Record) recordIterator.next()).getName());
		}

		if (recordCombo.getItem(0) != null) {
			recordCombo.setText(currentRecordName);
		}

		// initialize the attrCombo record: 
		if (ovrAttrList != null && !(fldUsageDB.isEmpty())) {
			// The attribute choices follow the usage of the first listed field, which is also the
			// preselected one. With an override list, an output field offers only the initial
			// value.
			switch (((Usage) fldUsageDB.get(0)).getValue()) {
				case 2: // output usage
					attrCombo.setItems(new String[] { Wsview.static_initialvalue });
					break;
				default:
					attrCombo.setItems(ovrAttrList);
			}
		}
		else if (statement instanceof DspfConstant) {
			// A special constant statement offers just its own special entry; any other constant
			// falls back to the usage-based lists.
			DspfConstant constant = (DspfConstant) statement;
			if (constant.isDateConstant()) {
				attrCombo.setItems(new String[] { Wsview_mrm.special_date });
			}
			else if (constant.isSystemConstant()) {
				attrCombo.setItems(new String[] { Wsview_mrm.special_sysname });
			}
			else if (constant.isTimeConstant()) {
				attrCombo.setItems(new String[] { Wsview_mrm.special_time });
			}
			else if (constant.isUserConstant()) {
				attrCombo.setItems(new String[] { Wsview_mrm.special_user });
			}
			else if (!(fldUsageDB.isEmpty())) {
				switch (((Usage) fldUsageDB.get(0)).getValue()) {
					case 2: // output usage
						attrCombo.setItems(outputAttrList);
						break;
					default:
						attrCombo.setItems(attrList);
				}
			}
			else {
				attrCombo.setItems(attrList);
			}
		}
		else if (!(fldUsageDB.isEmpty())) {
			switch (((Usage) fldUsageDB.get(0)).getValue()) {
				case 2: // output usage
					attrCombo.setItems(outputAttrList);
					break;
				default:
					attrCombo.setItems(attrList);
			}
		}
		else {
			attrCombo.setItems(attrList);
		}

		// Preselects the first attribute, so a complete default choice is ready as soon as the
		// dialog opens.
		attrCombo.setText(attrCombo.getItem(0));
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		// create composite 
		Composite composite = (Composite) super.createDialogArea(parent);
		// create field record view 
		GridLayout grid = (GridLayout) composite.getLayout();
		// Two columns, so each label sits beside its combo.
		grid.numColumns = 2;

		Label recordLabel = new Label(composite, SWT.WRAP);
		recordLabel.setText(Wsview.label_record);
		recordLabel.setFont(parent.getFont());

		// create the input record field 
		recordCombo = new Combo(composite, SWT.SINGLE | SWT.BORDER | SWT.DROP_DOWN);
		recordCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Typing in or selecting from any of the combos runs validateInput, which updates the
		// error text and the OK button.
		recordCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		});

		recordCombo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Upper-cases a typed record name when focus leaves; the setText fires the modify
				// listener again.
				recordCombo.setText(recordCombo.getText().toUpperCase());
			}
		});

		recordCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Initialize the field-level data structures for this record:
				fieldIterator = currentFile.findRecord(((Combo) e.getSource()).getText()).getFields().listIterator();
				Field field = null;
				Usage fldUsage = null;
				// Clearing both lists together keeps fldUsageDB aligned with fieldCombo; the
				// refill below applies the same rules as createButtonsForButtonBar.
				fieldCombo.removeAll();
				fldUsageDB.clear();
				while (fieldIterator.hasNext()) {
					field = (Field) fieldIterator.next();
					if (field instanceof DspfField) {
						fldUsage = ((DspfField) field).getUsage();
						if (fldUsage.equals(Usage.HIDDEN_LITERAL)) {
							WebSettingContainer wsc = new WebSettingContainer(field.getAnnotationContainer());
							// 19 selects the send-hidden web setting
							WSSendHidden ws_sendhidden = (WSSendHidden) wsc.getValidWebSetting(19);
							// Hidden fields are skipped when they lack the send-hidden setting or
							// when NO_INPUT_FIELDS is in force.
							if (ws_sendhidden == null || restrictions == NO_INPUT_FIELDS) {
								continue;
							}
							//technically not needed, but for safety
							if (fldUsage.equals(Usage.INPUT_LITERAL) && restrictions == NO_INPUT_FIELDS) {
								continue;
							}
						}
						else {
							if (fldUsage.equals(Usage.INPUT_LITERAL) && restrictions == NO_INPUT_FIELDS) {
								continue;
							}
						}
						fldUsageDB.add(fldUsage);
						fieldCombo.add(((DspfField) field).getName());
					}
					else if (field instanceof DspfConstant && statement instanceof DspfConstant) {
						DspfConstant constant = (DspfConstant) field;
						DspfConstant stmConst = (DspfConstant) statement;
						if (constant.isDateConstant() && stmConst.isDateConstant()) {
							fldUsageDB.add(0, null);
							fieldCombo.add(Wsview_mrm.special_date, 0);
						}
						else if (constant.isSystemConstant() && stmConst.isSystemConstant()) {
							fldUsageDB.add(0, null);
							fieldCombo.add(Wsview_mrm.special_sysname, 0);
						}
						else if (constant.isTimeConstant() && stmConst.isTimeConstant()) {
							fldUsageDB.add(0, null);
							fieldCombo.add(Wsview_mrm.special_time, 0);
						}
						else if (constant.isUserConstant() && stmConst.isUserConstant()) {
							fldUsageDB.add(0, null);
							fieldCombo.add(Wsview_mrm.special_user, 0);
						}
					}
				}
				// The attributes are refreshed only when the new record lists at least one field;
				// otherwise the previous attribute list stays.
				if (fieldCombo.getItemCount() > 0) {
					fieldCombo.setText(fieldCombo.getItem(0));

					// intelligently set the attribute list 
					if (ovrAttrList != null) {
						switch (((Usage) fldUsageDB.get(0)).getValue()) {
							case 2: // output usage
								attrCombo.setItems(new String[] { Wsview.static_initialvalue });
								break;
							default:
								attrCombo.setItems(ovrAttrList);
						}
					}
					else { //reset the attributes
						// A first item beginning with '*' is a special constant. Those are
						// inserted only when the statement is a DspfConstant, and the cast relies
						// on that.
						if (fieldCombo.getText().charAt(0) == '*') {
							DspfConstant constant = (DspfConstant) statement;
							if (constant.isDateConstant()) {
								attrCombo.setItems(new String[] { Wsview_mrm.special_date });
							}
							else if (constant.isSystemConstant()) {
								attrCombo.setItems(new String[] { Wsview_mrm.special_sysname });
							}
							else if (constant.isTimeConstant()) {
								attrCombo.setItems(new String[] { Wsview_mrm.special_time });
							}
							else if (constant.isUserConstant()) {
								attrCombo.setItems(new String[] { Wsview_mrm.special_user });
							}
						}
						else if (!(fldUsageDB.isEmpty())) {
							switch (((Usage) fldUsageDB.get(0)).getValue()) {
								case 2: // output usage
									attrCombo.setItems(outputAttrList);
									break;
								default:
									attrCombo.setItems(attrList);
							}
						}
						else {
							attrCombo.setItems(attrList);
						}
					}

					attrCombo.setText(attrCombo.getItem(0));
				}
			}
		});

		Label fieldLabel = new Label(composite, SWT.WRAP);
		fieldLabel.setText(Wsview.label_field);
		fieldLabel.setFont(parent.getFont());

		// create the input field field 
		fieldCombo = new Combo(composite, SWT.SINGLE | SWT.BORDER | SWT.DROP_DOWN);
		fieldCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fieldCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		});

		fieldCombo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				fieldCombo.setText(fieldCombo.getText().toUpperCase());
			}
		});

		fieldCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// intelligently set the attribute list 
				if (ovrAttrList == null && fieldCombo.getSelectionIndex() != -1) {
					if (fieldCombo.getText().charAt(0) == '*') {
						DspfConstant constant = (DspfConstant) statement;
						if (constant.isDateConstant()) {
							attrCombo.setItems(new String[] { Wsview_mrm.special_date });
						}
						else if (constant.isSystemConstant()) {
							attrCombo.setItems(new String[] { Wsview_mrm.special_sysname });
						}
						else if (constant.isTimeConstant()) {
							attrCombo.setItems(new String[] { Wsview_mrm.special_time });
						}
						else if (constant.isUserConstant()) {
							attrCombo.setItems(new String[] { Wsview_mrm.special_user });
						}
					}
					else if (!(fldUsageDB.isEmpty())) {
						switch (((Usage) fldUsageDB.get(fieldCombo.getSelectionIndex())).getValue()) {
							case 2: // output usage
								attrCombo.setItems(outputAttrList);
								break;
							default:
								attrCombo.setItems(attrList);
						}
					}
				}
				else if (fieldCombo.getSelectionIndex() == -1) {
					attrCombo.setItems(attrList);
				}
				else if (ovrAttrList != null && !(fldUsageDB.isEmpty())) {
					switch (((Usage) fldUsageDB.get(fieldCombo.getSelectionIndex())).getValue()) {
						case 2: // output usage
							attrCombo.setItems(new String[] { Wsview.static_initialvalue });
							break;
						default:
							attrCombo.setItems(ovrAttrList);
					}
				}

				// Preselects the first attribute, so the attribute combo never stays empty after a
				// field change.
				attrCombo.setText(attrCombo.getItem(0));
			}
		});

		Label attrLabel = new Label(composite, SWT.WRAP);
		attrLabel.setText(Wsview.label_attribute);
		attrLabel.setFont(parent.getFont());

		// Read-only, so only listed attributes can be chosen, and the exact text comparisons in
		// buttonPressed always match one of them.
		attrCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		attrCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		attrCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		});
		
		attrCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The tab index reference uses no record or field, so both combos are locked. A
				// field statement keeps its first field shown; a constant clears both.
				if (attrCombo.getText().equals(Wsview.static_rtltabindex)) {
					// set the field name of the statement passed in as argument
					if (statement instanceof DspfField && statement != null) {
						fieldCombo.setText(fieldCombo.getItem(0));
					}
					else if (statement instanceof DspfConstant) {
						recordCombo.setText(""); //$NON-NLS-1$
						fieldCombo.setText(""); //$NON-NLS-1$
					}
					recordCombo.setEnabled(false);
					fieldCombo.setEnabled(false);
				}
				else {
					// Any other attribute restores what the tab index branch cleared and unlocks
					// both combos; fieldCombo.getItem(0) needs at least one field listed.
					if (recordCombo.getText().equals("")) { //$NON-NLS-1$
						recordCombo.setText(currentRecordName);
					}
					if (fieldCombo.getText().equals("")) { //$NON-NLS-1$
						fieldCombo.setText(fieldCombo.getItem(0));
					}
					recordCombo.setEnabled(true);
					fieldCombo.setEnabled(true);
				}
			}
		});		

		// A read-only Text with the widget background shows validation messages in place of a
		// label.
		errorMessageText = new Text(composite, SWT.READ_ONLY);
		errorMessageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		errorMessageText.setBackground(errorMessageText.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		applyDialogFont(composite);
		return composite;
	}

	/**
	 * No error label is created; messages go to errorMessageText instead.
	 */
	protected Label getErrorMessageLabel() {
		return null;
	}

	protected Button getOkButton() {
		return this.actionButton;
	}

	protected Combo getFieldCombo() {
		return fieldCombo;
	}

	protected IInputValidator getValidator() {
		return validator;
	}

	/**
	 * Read after open returns; "" means no attribute reference was built.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * The validator checks the record, then the field, then the attribute text, and keeps the
	 * first non-null message. After that, OK is disabled whenever any of the three texts is empty.
	 */
	protected void validateInput() {
		String errorMessage = null;
		if (validator != null) {
			errorMessage = validator.isValid(recordCombo.getText());
			if (errorMessage == null) {
				errorMessage = validator.isValid(fieldCombo.getText());
			}
			if (errorMessage == null) {
				errorMessage = validator.isValid(attrCombo.getText());
			}
		}
		setErrorMessage(errorMessage);
		if (recordCombo.getText().equals("") || fieldCombo.getText().equals("") || attrCombo.getText().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			getOkButton().setEnabled(false);
		}
		else {
			getOkButton().setEnabled(true);
		}
	}

	/**
	 * Touches both errorMessageText and actionButton, so it may run only after the dialog area and
	 * the button bar exist. A null message clears the text and enables OK; update repaints the
	 * parent at once, so the message shows before the event returns.
	 */
	public void setErrorMessage(String errorMessage) {
		errorMessageText.setText(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
		actionButton.setEnabled(errorMessage == null);
		errorMessageText.getParent().update();
	}
}
