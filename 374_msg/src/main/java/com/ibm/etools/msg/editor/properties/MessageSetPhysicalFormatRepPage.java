/*
 * Builds and maintains the shared date and time section of a property page for one message set
 * physical format. The subclass supplies the wire format rep and the reset logic. createContents
 * fills a two-column group with widgets set from that rep. updateModel turns the widgets that
 * shouldUpdate accepts into set commands on the rep, appended to the caller's compound command.
 * updatePropertiesPageWidgets and validateFieldEditor read the editor fields that createContents
 * assigns, so createContents must run first. The context menu offers reset, rename and delete
 * actions on the same rep.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.refactor.DeleteWireFormatAction;
import com.ibm.etools.msg.editor.refactor.RenameWireFormatAction;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.elements.MessageSetNode;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.TimeZoneHelper;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public abstract class MessageSetPhysicalFormatRepPage extends PropertiesPage {
	public final static String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
	/**
	 * Taken from the node at construction and handed to the rename and delete actions.
	 */
	protected MessageSetHelper fMessageSetHelper;

	private Action fResetPhysicalFormatAction;
	private Action fRenameWireFormatAction;

	/**
	 * Enabled only while fUseDefaultDateTimeFormat is selected; see updatePropertiesPageWidgets.
	 */
	protected EditableEnumComboFieldEditor fDefaultDateTimeFormat;
	protected RadioButtonFieldEditor fUseDefaultDateTimeFormat;
	protected RadioButtonFieldEditor fUseSetDateTimeFormatFromLogicalType;
	protected BooleanButtonFieldEditor fStrictDateTimeChecking;
	protected EnumLabelValueFieldEditor fTimeZone;
	protected BooleanButtonFieldEditor fDaylightSavingsTime;
	/**
	 * Must hold an integer from 0 to 99 inclusive, checked by validateCentryWindow.
	 */
	protected IntegerFieldEditor fCentryWindow;
	protected EnumLabelValueFieldEditor fFirstWeekOfYear;
	protected EnumLabelValueFieldEditor fFirstDayOfWeek;

	/**
	 * The reset action builds a fresh compound command on each run, so every reset is queued on
	 * the domain model's command stack as one command.
	 */
	public MessageSetPhysicalFormatRepPage(MessageSetNode node, String label) {
		super(node.getDomainModel());
		fMessageSetHelper = node.getMessageSetHelper();
		setTitle(label);

		fResetPhysicalFormatAction = new Action(MSGEditorPlugin.getMSGString("Messages.Prop.WF.ResetPhysicalFormat.Action")) { //$NON-NLS-1$ 
			public void run() {
				MSGCompoundCommand command = new MSGCompoundCommand(getEditingDomain());
				resetPhysicalFromat(command);
				getDomainModel().getCommandStack().execute(command);
			}
		};

	}

	/**
	 * Implementations only append their commands; the reset action executes the command right
	 * after this returns.
	 */
	public abstract void resetPhysicalFromat(MSGCompoundCommand command);

	public void createAddMenuItems(IMenuManager manager) {
		manager.add(fResetPhysicalFormatAction);
	}

	public void createDeleteMenuItems(IMenuManager manager) {
		// Both actions get the rep as it is when the menu is built.
		manager.add(new RenameWireFormatAction(fMessageSetHelper, getMRMessageSetWireFormatRep()));
		manager.add(new DeleteWireFormatAction(fMessageSetHelper, getMRMessageSetWireFormatRep()));
	}

	/**
	 * Called again for every read in createContents and every appended command, rather than being
	 * cached in a field.
	 */
	public abstract MRMessageSetWireFormatRep getMRMessageSetWireFormatRep();

	/**
	 * Creates widgets within the widget parent
	 */
	protected void createContents(Composite parent) {

		String title = MSGEditorPlugin.getMSGString("Messages.Prop.WF.DateTime.Group"); //$NON-NLS-1$  
		Group dateTimeGroup = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);

		// editor initialization
		Boolean useSetLevelDefaultDateTimeFormat = new Boolean(!getMRMessageSetWireFormatRep().getUseMessageSetDefaultDateTimeFormat().booleanValue());

		// Spans both columns because it has no companion field, while the default format radio
		// shares its row with the combo.
		fUseSetDateTimeFormatFromLogicalType = createRadioEditor(dateTimeGroup, "Messages.Prop.WF.UseDefaultDateTimeFormatFromLogicalType"); //$NON-NLS-1$
		((ButtonFieldEditor) fUseSetDateTimeFormatFromLogicalType).getLayoutData().horizontalSpan = 2;

		fUseDefaultDateTimeFormat = createRadioEditor(dateTimeGroup, "Messages.Prop.WF.DefaultDateTimeFormat"); //$NON-NLS-1$
		fDefaultDateTimeFormat = createEditableEnumEditor(dateTimeGroup);

		String[] dateTimeValues = IMSGModelConstants.DATETIME_FORMATS;
		fDefaultDateTimeFormat.populateAndTranslateMOFEnumsCombo(dateTimeValues);
		// The combo holds the translated DATETIME_FORMATS and is preselected with the model's
		// stored format string.
		fDefaultDateTimeFormat.selectValue(getMRMessageSetWireFormatRep().getDefaultDateTimeFormat());

		// The model flag is inverted before this test. For example,
		// UseMessageSetDefaultDateTimeFormat true gives false here, so the default format radio is
		// selected.
		if (useSetLevelDefaultDateTimeFormat)
			fUseSetDateTimeFormatFromLogicalType.setDefaultSelection();
		else
			fUseDefaultDateTimeFormat.setDefaultSelection();

		getWidgetFactory().createHorizontalSeparator(dateTimeGroup, 2);

		// get the century window value
		createLabel(dateTimeGroup, "Messages.Prop.WF.CenturyWindow");
		// The century window label is created just before it, so label and editor fill one row of
		// the two-column group.
		fCentryWindow = createIntegerEditor(dateTimeGroup, getMRMessageSetWireFormatRep().getCenturyWindow());

		// get the first week value
		createLabel(dateTimeGroup, "Messages.Prop.WF.FirstWeekOfYear"); //$NON-NLS-1$
		fFirstWeekOfYear = createEnumEditor(dateTimeGroup);
		fFirstWeekOfYear.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRDaysInFirstWeekKind);
		fFirstWeekOfYear.selectValue(getMRMessageSetWireFormatRep().getStringDaysInFirstWeekOfTheYear());

		// get the first day of week
		createLabel(dateTimeGroup, "Messages.Prop.WF.FirstDayOfWeek"); //$NON-NLS-1$
		fFirstDayOfWeek = createEnumEditor(dateTimeGroup);
		fFirstDayOfWeek.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRCWFDayOfTheWeekKind);
		fFirstDayOfWeek.selectValue(getMRMessageSetWireFormatRep().getStringFirstDayOfWeek());

		Boolean strictDateTimeChecking = getMRMessageSetWireFormatRep().getAllowLenientDateTimes();
		// The checkbox starts as the negation of AllowLenientDateTimes, and updateModel negates it
		// again on write. A stored true therefore shows unchecked and is written back as true.
		fStrictDateTimeChecking = createBooleanEditor(dateTimeGroup, new Boolean(!strictDateTimeChecking.booleanValue()), "Messages.Prop.WF.AllowLenientDateTimes");
		((ButtonFieldEditor) fStrictDateTimeChecking).getLayoutData().horizontalSpan = 2;

		getWidgetFactory().createHorizontalSeparator(dateTimeGroup, 2);

		// get the timezone 
		createLabel(dateTimeGroup, "Messages.Prop.WF.TimeZone"); //$NON-NLS-1$
		fTimeZone = createEnumEditor(dateTimeGroup);
		// Unlike the other enum combos, this one is filled with label and value pairs from
		// LabelValuePairHelper and selected by the stored time zone ID.
		fTimeZone.populateCombo(LabelValuePairHelper.getTimeZones());
		fTimeZone.selectValue(getMRMessageSetWireFormatRep().getTimeZoneID());

		// Get the enable DST value
		fDaylightSavingsTime = createBooleanEditor(dateTimeGroup, getMRMessageSetWireFormatRep().getEnableDST(), "Messages.Prop.WF.DST");
		((ButtonFieldEditor) fDaylightSavingsTime).getLayoutData().horizontalSpan = 2;

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.PropertiesPage#updateModel(com.ibm.etools.msg.editor.command.PropertiesCommand)
	 */
	protected void updateModel(PropertiesCommand command) {
		// Each block below appends a set command only for editors that shouldUpdate accepts, so
		// untouched properties stay out of the compound command.
		if (shouldUpdate(fDefaultDateTimeFormat)) {
			((MSGCompoundCommand) command).appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_DefaultDateTimeFormat(), fDefaultDateTimeFormat.getSelectedValueAsString());
		}

		// The two radios control one flag, so a change to either one writes whether the default
		// format radio is selected. Choosing the logical type radio therefore stores false.
		if (shouldUpdate(fUseDefaultDateTimeFormat) || shouldUpdate(fUseSetDateTimeFormatFromLogicalType)) {
			Boolean useSetLevelDefaultDateTimeFormat = new Boolean(((ButtonFieldEditor) fUseDefaultDateTimeFormat).isSelected());
			((MSGCompoundCommand) command).appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat(), useSetLevelDefaultDateTimeFormat);
		}

		if (shouldUpdate(fStrictDateTimeChecking)) {
			boolean strictDateTimeChecking = !fStrictDateTimeChecking.getBooleanValue();
			((MSGCompoundCommand) command).appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_AllowLenientDateTimes(), new Boolean(strictDateTimeChecking));
		}

		if (shouldUpdate(fCentryWindow)) {
			((MSGCompoundCommand) command).appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_CenturyWindow(), fCentryWindow.getIntegerValue());
		}

		// Enumerated features go through appendEnumSetCmd with the selected string, while plain
		// values use appendSetCmd.
		if (shouldUpdate(fFirstWeekOfYear)) {
			((MSGCompoundCommand) command).appendEnumSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_DaysInFirstWeekOfTheYear(), fFirstWeekOfYear.getSelectedValueAsString());
		}

		if (shouldUpdate(fFirstDayOfWeek)) {
			((MSGCompoundCommand) command).appendEnumSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_FirstDayOfWeek(), fFirstDayOfWeek.getSelectedValueAsString());
		}

		// Zone and DST are always written together. When the chosen zone has no daylight saving,
		// EnableDST is forced to false whatever the checkbox shows.
		if (shouldUpdate(fTimeZone) || shouldUpdate(fDaylightSavingsTime)) {
			String timeZone = fTimeZone.getSelectedValueAsString();
			((MSGCompoundCommand) command).appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_TimeZoneID(), timeZone);

			if (!TimeZoneHelper.isDSTApplicable(timeZone)) {
				((MSGCompoundCommand) command).appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_EnableDST(), new Boolean(false));
			} else {
				((MSGCompoundCommand) command).appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_EnableDST(), fDaylightSavingsTime.getBooleanValue());
			}

		}
	}

	/**
	 * The argument is ignored. Every call recomputes the enabled state of both the DST checkbox
	 * and the default format combo from the current selections.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		if (TimeZoneHelper.isDSTApplicable(fTimeZone.getSelectedValueAsString()))
			((BaseWidgetEditor) fDaylightSavingsTime).setEnabled(true);
		else
			((BaseWidgetEditor) fDaylightSavingsTime).setEnabled(false);

		((BaseWidgetEditor) fDefaultDateTimeFormat).setEnabled(((ButtonFieldEditor) fUseDefaultDateTimeFormat).isSelected());

	}

	/**
	 * Only the century window has a rule here, so every other editor is reported valid.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean forced) {
		boolean valid = true;
		if (fieldEditor == fCentryWindow)
			valid = validateCentryWindow();

		return valid;
	}

	/**
	 * An unset field fails with the must-be-set message. Otherwise the helper returns null for
	 * text inside the inclusive range and an error message for anything else. For example, "99"
	 * passes and "100" fails.
	 */
	private boolean validateCentryWindow() {
		int minimum = 0;
		int maximum = 99;

		String propertyName = MSGEditorPlugin.getMSGString("Messages.Prop.WF.CenturyWindow");
		if (!fCentryWindow.isSet()) {
			// The plugin's message format fills the localized property name into the must-be-set
			// text.
			String propertyMustBeSet = ((MSGAbstractPlugin) fErrorHandle).getMessageFormat("Messages.Error.PropMustBeSet", propertyName); //$NON-NLS-1$
			setErrorMessage(propertyMustBeSet);
			return false;
		}

		String errorMessage = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fCentryWindow.getText(), propertyName, minimum, maximum);

		if (errorMessage != null) {
			// The helper's message is shown unchanged, and false marks the field invalid.
			setErrorMessage(errorMessage);
			return false;

		}

		return true;

	}

}
