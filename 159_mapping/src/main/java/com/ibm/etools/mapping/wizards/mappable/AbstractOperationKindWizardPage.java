package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.maplang.OperationKind;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Abstract page allowing selection of operation kind for new mappings.
 */
abstract class AbstractOperationKindWizardPage extends WizardPage {

	/** Internationalized strings. */
	private static final String PROPERTY_QUALIFIER = "MappableTypeWizardPage."; //$NON-NLS-1$

	private static final String TITLE = PROPERTY_QUALIFIER + "title"; //$NON-NLS-1$
	private static final String DESCRIPTION = PROPERTY_QUALIFIER
			+ "description"; //$NON-NLS-1$

	private static final String INTRODUCTION = PROPERTY_QUALIFIER
			+ "introduction"; //$NON-NLS-1$

	private static final String TARGET_HEADING = PROPERTY_QUALIFIER
			+ "targetHeading"; //$NON-NLS-1$
	private static final String TARGET_MESSAGE = PROPERTY_QUALIFIER
			+ "targetMessage"; //$NON-NLS-1$
	private static final String MSGTARGET_SOURCE_HEADING = PROPERTY_QUALIFIER
			+ "targetMessage.sourceHeading"; //$NON-NLS-1$
	private static final String MSGTARGET_SOURCE_MESSAGE = PROPERTY_QUALIFIER
			+ "targetMessage.sourceMessage"; //$NON-NLS-1$
	private static final String MSGTARGET_SOURCE_RDB = PROPERTY_QUALIFIER
			+ "targetMessage.sourceRDB"; //$NON-NLS-1$

	private static final String TARGET_RDB = PROPERTY_QUALIFIER + "targetRDB"; //$NON-NLS-1$
	private static final String RDBTARGET_OP_HEADING = PROPERTY_QUALIFIER
			+ "targetRDB.operationHeading"; //$NON-NLS-1$
	private static final String RDBTARGET_OP_INSERT = PROPERTY_QUALIFIER
			+ "targetRDB.operationInsert"; //$NON-NLS-1$
	private static final String RDBTARGET_OP_UPDATE = PROPERTY_QUALIFIER
			+ "targetRDB.operationUpdate"; //$NON-NLS-1$
	private static final String RDBTARGET_OP_DELETE = PROPERTY_QUALIFIER
			+ "targetRDB.operationDelete"; //$NON-NLS-1$
	private static final String RDBTARGET_OP_CALL = PROPERTY_QUALIFIER
			+ "targetRDB.operationCall"; //$NON-NLS-1$

	/** Resource bundle for GUI text. */
	private final ResourceBundle fBundle;

	/**
	 * Operation kind to preselect; null until initialize() replaces it with the message-to-message
	 * default.
	 */
	private OperationKind fOpKind;

	/**
	 * Database operation code shared with the wizard: 1 insert, 16 update, 256 delete, 4096 call;
	 * any other value leaves all four database buttons unselected.
	 */
	private int fRdbOpKind;

	/* GUI controls */
	private Text fIntroduction;
	protected Text fTargetHeading;
	protected Button fTargetMessage;
	protected Text fSourceHeading;
	protected Button fSourceMessage;
	protected Button fSourceRDB;
	protected Button fTargetRDB;
	protected Text fDBHeading;
	protected Button fDBInsert;
	protected Button fDBUpdate;
	protected Button fDBDelete;
	protected Button fDBCall;

	/**
	 * Main constructor.
	 * 
	 * @param page_name
	 *            Identification name for the page.
	 * @param op_kind
	 *            Initial operation kind, or null for the default.
	 * @param rdb_op_kind
	 *            Initial database operation kind.
	 */
	public AbstractOperationKindWizardPage(String page_name,
			OperationKind op_kind, int rdb_op_kind) {
		super(page_name);

		// Stored only; the controls do not exist yet, so the selection is applied later by
		// initialize() from createControl().
		fOpKind = op_kind;
		fRdbOpKind = rdb_op_kind;
		fBundle = MappingPlugin.getInstance().getResourceBundle();
		setTitle(fBundle.getString(TITLE));
		setDescription(fBundle.getString(DESCRIPTION));
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite main_composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		GridData main_layout_data = new GridData(GridData.FILL_BOTH);
		main_composite.setLayout(layout);
		main_composite.setLayoutData(main_layout_data);

		// The introduction and heading use read-only wrapping Text rather than Label, with a width
		// hint of 500 so wrapped lines get a fixed preferred width instead of growing with the
		// text.
		fIntroduction = new Text(main_composite, SWT.READ_ONLY | SWT.MULTI
				| SWT.WRAP | SWT.H_SCROLL);
		GridData introduction_layout_data = new GridData(
				GridData.FILL_HORIZONTAL);
		introduction_layout_data.widthHint = 500;
		fIntroduction.setLayoutData(introduction_layout_data);
		fIntroduction.setText(fBundle.getString(INTRODUCTION));

		fTargetHeading = new Text(main_composite, SWT.READ_ONLY | SWT.MULTI
				| SWT.WRAP | SWT.H_SCROLL);
		GridData heading_layout_data = new GridData(
				GridData.FILL_HORIZONTAL);
		heading_layout_data.widthHint = 500;
		fTargetHeading.setLayoutData(heading_layout_data);
		fTargetHeading.setText(fBundle.getString(TARGET_HEADING));

		fTargetMessage = new Button(main_composite, SWT.RADIO);
		fTargetMessage.setText(fBundle.getString(TARGET_MESSAGE));

		// The source checkboxes sit in their own composite indented by 20 pixels so they read as
		// options under the message-target radio button.
		Composite source_composite = new Composite(main_composite, SWT.NONE);
		source_composite.setLayout(new GridLayout());
		GridData source_layout_data = new GridData(
				GridData.FILL_HORIZONTAL);
		source_layout_data.horizontalIndent = 20;
		source_composite.setLayoutData(source_layout_data);

		fSourceHeading = new Text(source_composite, SWT.READ_ONLY);
		fSourceHeading.setText(fBundle.getString(MSGTARGET_SOURCE_HEADING));
		fSourceMessage = new Button(source_composite, SWT.CHECK);
		fSourceMessage.setText(fBundle.getString(MSGTARGET_SOURCE_MESSAGE));
		fSourceRDB = new Button(source_composite, SWT.CHECK);
		fSourceRDB.setText(fBundle.getString(MSGTARGET_SOURCE_RDB));

		// fTargetRDB shares main_composite with fTargetMessage, and SWT groups radio buttons by
		// parent, so selecting one target clears the other.
		fTargetRDB = new Button(main_composite, SWT.RADIO);
		fTargetRDB.setText(fBundle.getString(TARGET_RDB));

		// Separate parent so the four database radio buttons form their own group, independent of
		// the two target buttons.
		Composite db_composite = new Composite(main_composite, SWT.NONE);
		db_composite.setLayout(new GridLayout());
		GridData db_layout_data = new GridData(GridData.FILL_HORIZONTAL);
		db_layout_data.horizontalIndent = 20;
		db_composite.setLayoutData(db_layout_data);

		fDBHeading = new Text(db_composite, SWT.READ_ONLY);
		fDBHeading.setText(fBundle.getString(RDBTARGET_OP_HEADING));
		fDBInsert = new Button(db_composite, SWT.RADIO);
		fDBInsert.setText(fBundle.getString(RDBTARGET_OP_INSERT));
		fDBUpdate = new Button(db_composite, SWT.RADIO);
		fDBUpdate.setText(fBundle.getString(RDBTARGET_OP_UPDATE));
		fDBDelete = new Button(db_composite, SWT.RADIO);
		fDBDelete.setText(fBundle.getString(RDBTARGET_OP_DELETE));
		fDBCall = new Button(db_composite, SWT.RADIO);
		fDBCall.setText(fBundle.getString(RDBTARGET_OP_CALL));

		// One listener serves every control; handleSelectionEvent tells them apart by the event
		// widget.
		MappableTypeSelectionListener listener = new MappableTypeSelectionListener();
		fTargetMessage.addSelectionListener(listener);
		fTargetRDB.addSelectionListener(listener);

		fSourceMessage.addSelectionListener(listener);
		fSourceRDB.addSelectionListener(listener);

		fDBInsert.addSelectionListener(listener);
		fDBUpdate.addSelectionListener(listener);
		fDBDelete.addSelectionListener(listener);
		fDBCall.addSelectionListener(listener);

		setControl(main_composite);

		// Must run after setControl and after every control exists, because initialize() sets
		// selections and calls notifyWizard, which needs getWizard().
		initialize();
		// The page starts incomplete when the initial selection is a message target with no source
		// checked, or a database target with no operation.
		setPageComplete(validateSelection());
	}

	protected void initialize() {
		// A given kind only adjusts the page; the wizard is not notified, since it is assumed to
		// already hold that kind.
		if (fOpKind != null) {
			setInitialSelection(fOpKind, fRdbOpKind);
			// Values 0 and 3 leave both target buttons enabled; every other value locks the target
			// choice, and 6 and 8 fall into the same branch as the default.
			switch (fOpKind.getValue()) {
			case 0:
			case 3:
				// target selection available
				fTargetMessage.setEnabled(true);
				fTargetRDB.setEnabled(true);
				break;
			case 6:
			case 8:
				// target selection not available
				fTargetMessage.setEnabled(false);
				fTargetRDB.setEnabled(false);
				break;
			default:
				// target selection not available
				fTargetMessage.setEnabled(false);
				fTargetRDB.setEnabled(false);
				break;
			}
		} else {
			// Select "message to message" by default, with insert
			fOpKind = OperationKind.MSG_TO_MSG_LITERAL;
			// 1 is the insert code, matching fDBInsert.
			fRdbOpKind = 1;
			setInitialSelection(fOpKind, fRdbOpKind);
			// The wizard is notified here because the default was chosen by the page, not passed
			// in.
			notifyWizard(fOpKind);
			notifyWizard(fRdbOpKind);
		}
	}

	/**
	 * Sets the selection defined by the given operation type.
	 * 
	 * @param opKind
	 *            Operation kind.
	 * @param rdbOpKind
	 *            Database operation kind.
	 */
	protected void setInitialSelection(OperationKind opKind, int rdbOpKind) {
		// Values 1, 4, 6, 7, 8 and 9 select a message target, 2 and 5 a database target, and
		// anything else clears the target choice.
		int value = opKind.getValue();
		switch (value) {
		case 1:
		case 4:
		case 6:
		case 7:
		case 8:
		case 9:
			// target is message
			fTargetMessage.setSelection(true);
			fTargetRDB.setSelection(false);

			// source is message and/or rdb
			fSourceMessage.setSelection(value == 4 || value == 9);
			fSourceRDB.setSelection(value == 7 || value == 9);

			/*
			 * since source is available, disable db selection and set to insert
			 */
			fSourceHeading.setEnabled(true);
			fSourceMessage.setEnabled(true);
			fSourceRDB.setEnabled(true);
			fDBHeading.setEnabled(false);
			fDBInsert.setEnabled(false);
			fDBUpdate.setEnabled(false);
			fDBDelete.setEnabled(false);
			fDBCall.setEnabled(false);

			// Insert stays preselected while disabled, so switching the target to database later
			// starts with a valid operation.
			fDBInsert.setSelection(true);
			break;
		case 2:
		case 5:
			// target is db
			fTargetMessage.setSelection(false);
			fTargetRDB.setSelection(true);

			// target db operation type: insert, update, delete or call
			switch (rdbOpKind) {
			case 1:
				fDBInsert.setSelection(true);
				fDBUpdate.setSelection(false);
				fDBDelete.setSelection(false);
				fDBCall.setSelection(false);
				break;
			case 16:
				fDBInsert.setSelection(false);
				fDBUpdate.setSelection(true);
				fDBDelete.setSelection(false);
				fDBCall.setSelection(false);
				break;
			case 256:
				fDBInsert.setSelection(false);
				fDBUpdate.setSelection(false);
				fDBDelete.setSelection(true);
				fDBCall.setSelection(false);
				break;
			case 4096:
				fDBInsert.setSelection(false);
				fDBUpdate.setSelection(false);
				fDBDelete.setSelection(false);
				fDBCall.setSelection(true);
				break;
			default:
				fDBInsert.setSelection(false);
				fDBUpdate.setSelection(false);
				fDBDelete.setSelection(false);
				fDBCall.setSelection(false);
				break;
			}

			/*
			 * since source is not valid, disable source selection
			 */
			fSourceHeading.setEnabled(false);
			fSourceMessage.setEnabled(false);
			fSourceRDB.setEnabled(false);

			fDBHeading.setEnabled(true);
			fDBInsert.setEnabled(true);
			fDBUpdate.setEnabled(true);
			fDBDelete.setEnabled(true);
			fDBCall.setEnabled(true);
			break;
		default:
			// clear target selection
			fTargetMessage.setSelection(false);
			fTargetRDB.setSelection(false);

			// source is message, set selection
			fSourceMessage.setSelection(value == 3);
			fSourceRDB.setSelection(false);

			// enable all options, default to insertion
			fSourceHeading.setEnabled(true);
			fSourceMessage.setEnabled(true);
			fSourceRDB.setEnabled(true);

			fDBHeading.setEnabled(true);
			fDBInsert.setEnabled(true);
			fDBUpdate.setEnabled(true);
			fDBDelete.setEnabled(true);
			fDBCall.setEnabled(true);

			// With no target chosen, insert is preselected and the wizard told so; the operation
			// kind itself is not sent from here.
			fDBInsert.setSelection(true);

			// insert
			notifyWizard(1);
			break;
		}
	}

	/**
	 * Handles the event of a manipulation of the selection boxes and notifies
	 * the wizard of the changes.
	 * 
	 * @param widget
	 *            Control manipulated
	 */
	protected void handleSelectionEvent(Widget widget) {
		// Radio buttons also fire an event when they are deselected, so the getSelection() checks
		// skip that event and handle only the button being turned on.
		if (widget == fTargetMessage && fTargetMessage.getSelection()) {
			// message created; determine source and notify wizard
			OperationKind msg_op_kind;
			// With both boxes unchecked the kind is EMPTY_TO_MSG, which validateSelection rejects,
			// so the page stays incomplete until a source is checked.
			if (fSourceMessage.getSelection()) {
				if (fSourceRDB.getSelection()) {
					msg_op_kind = OperationKind.MSG_RDB_TO_MSG_LITERAL;
				} else {
					msg_op_kind = OperationKind.MSG_TO_MSG_LITERAL;
				}
			} else {
				if (fSourceRDB.getSelection()) {
					msg_op_kind = OperationKind.RDB_TO_MSG_LITERAL;
				} else {
					msg_op_kind = OperationKind.EMPTY_TO_MSG_LITERAL;
				}
			}
			notifyWizard(msg_op_kind);

			// enable source selection
			fSourceHeading.setEnabled(true);
			fSourceMessage.setEnabled(true);
			fSourceRDB.setEnabled(true);

			// disable database selection
			fDBHeading.setEnabled(false);
			fDBInsert.setEnabled(false);
			fDBUpdate.setEnabled(false);
			fDBDelete.setEnabled(false);
			fDBCall.setEnabled(false);
		} else if (widget == fTargetRDB && fTargetRDB.getSelection()) {
			// database operation created; notify wizard
			notifyWizard(OperationKind.MSG_TO_RDB_LITERAL);

			// disable source selection
			fSourceHeading.setEnabled(false);
			fSourceMessage.setEnabled(false);
			fSourceRDB.setEnabled(false);

			// enable database selection
			fDBHeading.setEnabled(true);
			fDBInsert.setEnabled(true);
			fDBUpdate.setEnabled(true);
			fDBDelete.setEnabled(true);
			fDBCall.setEnabled(true);
		} else if (widget == fSourceMessage || widget == fSourceRDB) {
			// source selection checked; notify wizard of operation type
			OperationKind msg_op_kind;
			if (fSourceMessage.getSelection()) {
				if (fSourceRDB.getSelection()) {
					msg_op_kind = OperationKind.MSG_RDB_TO_MSG_LITERAL;
				} else {
					msg_op_kind = OperationKind.MSG_TO_MSG_LITERAL;
				}
			} else {
				if (fSourceRDB.getSelection()) {
					msg_op_kind = OperationKind.RDB_TO_MSG_LITERAL;
				} else {
					msg_op_kind = OperationKind.EMPTY_TO_MSG_LITERAL;
				}
			}
			notifyWizard(msg_op_kind);
		} else if ((widget == fDBInsert && fDBInsert.getSelection())
				|| (widget == fDBUpdate && fDBUpdate.getSelection())
				|| (widget == fDBDelete && fDBDelete.getSelection())
				|| (widget == fDBCall && fDBCall.getSelection())) {
			// database operation selected; notify wizard
			int rdbOpKind = 0;
			if (fDBInsert.getSelection()) {
				rdbOpKind = 1;
			} else if (fDBUpdate.getSelection()) {
				rdbOpKind = 16;
			} else if (fDBDelete.getSelection()) {
				rdbOpKind = 256;
			} else if (fDBCall.getSelection()) {
				rdbOpKind = 4096;
			}
			notifyWizard(rdbOpKind);
		}
	}

	/**
	 * Validates the selection boxes.
	 * 
	 * @return True if the options are properly set for the wizard to proceed.
	 */
	boolean validateSelection() {
		// either target message with source, or database operation
		return (fTargetMessage.getSelection() && (fSourceMessage.getSelection() || fSourceRDB.getSelection()))
				|| (fTargetRDB.getSelection() && (fDBInsert.getSelection()
						|| fDBUpdate.getSelection() || fDBDelete.getSelection() || fDBCall.getSelection()));
	}

	/**
	 * Notifies the wizard of the operation kind.
	 * 
	 * @param kind
	 *            Kind of operation performed.
	 */
	protected void notifyWizard(OperationKind kind) {
		// Fails with ClassCastException unless the page was added to a wizard implementing
		// IMappableWizard.
		IMappableWizard wizard = (IMappableWizard) this.getWizard();
		wizard.setOperationKind(kind);
	}

	/**
	 * Notifies the wizard of the database operation kind.
	 * 
	 * @param rdbOpKind
	 *            Kind of database operation performed.
	 */
	protected void notifyWizard(int rdbOpKind) {
		IMappableWizard wizard = (IMappableWizard) this.getWizard();
		wizard.setRdbOperationKind(rdbOpKind);
	}

	/**
	 * Sets the visibility of the page.
	 * 
	 * @param visible
	 *            If true, the page is made visible; if false it is hidden.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Gives keyboard focus to the page body each time the page is shown.
			getControl().setFocus();
		}
	}

	/**
	 * Internal selection listener for the mappable type selection widgets.
	 */
	class MappableTypeSelectionListener implements SelectionListener {
		/**
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent event) {
			// Both callbacks do the same work, so a default selection acts like a normal
			// selection.
			handleSelectionEvent(event.widget);
			setPageComplete(validateSelection());
		}

		/**
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent event) {
			handleSelectionEvent(event.widget);
			setPageComplete(validateSelection());
		}
	}

}
