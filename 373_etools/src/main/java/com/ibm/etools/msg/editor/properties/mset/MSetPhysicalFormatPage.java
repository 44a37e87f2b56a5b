/*
 * Abstract properties page for one wire format of a message set. It shows that wire format's date
 * and time settings in a single two-column group and turns edits back into model commands.
 * Subclasses supply the wire format object and the reset logic. createContents fills each editor
 * from the current model values. updateModel then appends a set command for each changed editor to
 * the PropertiesCommand it is given. updatePropertiesPageWidgets keeps two editors enabled only
 * when they apply, validateFieldEditor checks the century window, and the menu hooks add reset,
 * rename and delete actions that all act on getMRMessageSetWireFormatRep.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.refactor.DeleteWireFormatAction;
import com.ibm.etools.msg.editor.refactor.RenameWireFormatAction;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind;
import com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.TimeZoneHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public abstract class MSetPhysicalFormatPage extends AbstractMSetPage implements IGlobalDeleteActionProvider {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Taken from the node passed to the constructor and handed to the rename and delete actions so
	 * they act on this message set.
	 */
	protected MSGMessageSetHelper fMessageSetHelper;
	protected Action fResetPhysicalFormatAction;
	protected Action fRenameWireFormatAction;
	
	protected EditableEnumComboFieldEditor fDefaultDateTimeFormat;
	protected RadioFieldEditor fUseDefaultDateTimeFormat;
	protected BooleanFieldEditor fUTCFormat;
	protected RadioFieldEditor fUseSetDateTimeFormatFromLogicalType;
	protected BooleanFieldEditor fStrictDateTimeChecking;

	protected EnumLabelValueFieldEditor fTimeZone;
	protected BooleanFieldEditor fDaylightSavingsTime;
	protected IntegerFieldEditor fCentryWindow;
	protected EnumLabelValueFieldEditor fFirstWeekOfYear;
	protected EnumLabelValueFieldEditor fFirstDayOfWeek;

	public MSetPhysicalFormatPage(MessageSetNode messageSetNode, String title) {
		super(messageSetNode.getDomainModel());
		fMessageSetHelper = messageSetNode.getMessageSetHelper();
		setTitle(title);

		// The reset action lets the subclass fill one compound command and then executes it on the
		// domain model's command stack, so the whole reset is a single stack entry.
		fResetPhysicalFormatAction = new Action(MSGEditorPlugin.getMSGString("Messages.Prop.WF.ResetPhysicalFormat.Action")) { //$NON-NLS-1$
			public void run() {
				MSGCompoundCommand cpdCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
				resetPhysicalFromat(cpdCmd);
				getDomainModel().getCommandStack().execute(cpdCmd);
			}
		};
	}

	/**
	 * abstract method to reset the physical format to it's defaults.
	 */
	public abstract void resetPhysicalFromat(MSGCompoundCommand cpdCmd);
	
	/*
	 * ---------------------------------------------- Global Cut/Copy/Paste
	 * Delete Actions
	 * ----------------------------------------------
	 */
	public void addAddActions(IMenuManager manager) {
		manager.add(fResetPhysicalFormatAction);
	}


	public void addRenameAction(IMenuManager manager) {
		// A new rename action is built each time the menu is filled, bound to the wire format
		// returned at that moment.
		manager.add(new RenameWireFormatAction(fMessageSetHelper, getMRMessageSetWireFormatRep()));
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider#createDeleteActionDelegate()
	 */
	public Object createDeleteActionDelegate() {
		// Returned as a plain Object to the global delete handling; the action is bound to this
		// page's wire format through the message set helper.
		DeleteWireFormatAction delAction = new DeleteWireFormatAction(fMessageSetHelper, getMRMessageSetWireFormatRep());
		return delAction;
	}

	public abstract MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() ;
	
	protected void createContents(Composite cmp) {
		Group group;
		String labelKey;
		
		
		labelKey = "Messages.Prop.WF.DateTime.Group"; //$NON-NLS-1$
		String groupLB = MSGEditorPlugin.getMSGString(labelKey);
		group = getWidgetFactory().createGroupFillHorizontal(cmp, groupLB, 2);

		// b is the inverse of the model flag: true means each logical type's own format is used
		// rather than the message set default. It only decides which of the two radio buttons
		// starts selected.
		Boolean b = new Boolean(!getMRMessageSetWireFormatRep().isUseMessageSetDefaultDateTimeFormat());
		fUseSetDateTimeFormatFromLogicalType = createRadioEditor(group, "Messages.Prop.WF.UseDefaultDateTimeFormatFromLogicalType"); //$NON-NLS-1$
		// This radio spans both columns because nothing sits beside it, while the default-format
		// radio below is followed by its combo in the second column.
		fUseSetDateTimeFormatFromLogicalType.getLayoutData().horizontalSpan = 2;
	
		fUseDefaultDateTimeFormat = createRadioEditor(group, "Messages.Prop.WF.DefaultDateTimeFormat"); //$NON-NLS-1$
		fDefaultDateTimeFormat = createEditableEnumEditor(group);
		String[] fmts = IMSGCoreModelConstants.DATETIME_FORMATS;
		fDefaultDateTimeFormat.populateAndTranslateEMFEnumsCombo(fmts);
		// The stored format string is selected only after the combo has been populated with the
		// known formats.
		fDefaultDateTimeFormat.selectValue(getMRMessageSetWireFormatRep().getDefaultDateTimeFormat());
		if (b.booleanValue()) {
			fUseSetDateTimeFormatFromLogicalType.setDefaultSelection();
		} else {
			fUseDefaultDateTimeFormat.setDefaultSelection();
		}
		
		getWidgetFactory().createHorizontalSeparator(group, 2);

		// Each label and its editor fill the two columns of the group as one row.
		createLabel(group, "Messages.Prop.WF.CenturyWindow"); //$NON-NLS-1$
		fCentryWindow = createIntegerEditor(group, getMRMessageSetWireFormatRep().getCenturyWindow());

		createLabel(group, "Messages.Prop.WF.FirstWeekOfYear"); //$NON-NLS-1$
		fFirstWeekOfYear = createEnumEditor(group);
		fFirstWeekOfYear.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRDaysInFirstWeekKind);
		fFirstWeekOfYear.selectValue(getMRMessageSetWireFormatRep().getDaysInFirstWeekOfTheYear().getName());

		createLabel(group, "Messages.Prop.WF.FirstDayOfWeek"); //$NON-NLS-1$
		fFirstDayOfWeek = createEnumEditor(group);
		fFirstDayOfWeek.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFDayOfTheWeekKind);
		fFirstDayOfWeek.selectValue(getMRMessageSetWireFormatRep().getFirstDayOfWeek().getName());
		
		// The checkbox shows strict checking, so it starts as the negation of the model's
		// allow-lenient flag; updateModel negates it back when saving.
		fStrictDateTimeChecking = createBooleanEditor(group, !getMRMessageSetWireFormatRep().isAllowLenientDateTimes(), "Messages.Prop.WF.AllowLenientDateTimes"); //$NON-NLS-1$
		fStrictDateTimeChecking.getLayoutData().horizontalSpan = 2;
		getWidgetFactory().createHorizontalSeparator(group, 2);
		
		createLabel(group, "Messages.Prop.WF.TimeZone"); //$NON-NLS-1$
		fTimeZone = createEnumEditor(group);
		fTimeZone.populateCombo(LabelValuePairHelper.getTimeZones());
		fTimeZone.selectValue(getMRMessageSetWireFormatRep().getTimeZoneID());
		// The DST checkbox starts from the model flag whatever the zone; whether it can be edited
		// is set in updatePropertiesPageWidgets.
		fDaylightSavingsTime = createBooleanEditor(group, getMRMessageSetWireFormatRep().isEnableDST(), "Messages.Prop.WF.DST"); //$NON-NLS-1$
		fDaylightSavingsTime.getLayoutData().horizontalSpan = 2;
		fUTCFormat = createBooleanEditor(group, getMRMessageSetWireFormatRep().getUseInputUTCFormatOnOutput(),  "Messages.Prop.WF.UTCFormat"); //$NON-NLS-1$
		fUTCFormat.getLayoutData().horizontalSpan = 2;
	}

	protected void updateModel(PropertiesCommand cc) {
		// Each block is guarded by shouldUpdate on its own editor, so only editors it reports
		// produce a command, each appended to the same PropertiesCommand.
		if (shouldUpdate(fDefaultDateTimeFormat)) {
			cc.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_DefaultDateTimeFormat(), fDefaultDateTimeFormat.getSelectedValueAsString());
		}
		
		// The two radios share one model flag, so a change to either writes it. The value is read
		// from the default-format radio: selected stores true, otherwise false.
		if (shouldUpdate(fUseDefaultDateTimeFormat) || shouldUpdate(fUseSetDateTimeFormatFromLogicalType)) {
			Boolean b = new Boolean(fUseDefaultDateTimeFormat.isSelected());
			cc.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat(), b);
		}
		
		if (shouldUpdate(fUTCFormat)) {
			boolean b = fUTCFormat.getBooleanValue();
			cc.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_UseInputUTCFormatOnOutput(), new Boolean(b));
		}

		if (shouldUpdate(fStrictDateTimeChecking)) {
			boolean b = fStrictDateTimeChecking.getBooleanValue();
			// Inverted back to the model's meaning: a ticked strict box stores
			// AllowLenientDateTimes as false.
			java.lang.Boolean bb = new Boolean(!b);
			cc.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_AllowLenientDateTimes(), bb);
		}		
		
		if (shouldUpdate(fCentryWindow)) {
			cc.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_CenturyWindow(), fCentryWindow.getIntegerValue());
		}
		if (shouldUpdate(fFirstWeekOfYear)) {
			// The selected combo string is turned into the enum literal through get before being
			// set.
			cc.appendEnumSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_DaysInFirstWeekOfTheYear(), MRDaysInFirstWeekKind.get(fFirstWeekOfYear.getSelectedValueAsString()));
		}
		if (shouldUpdate(fFirstDayOfWeek)) {
			cc.appendEnumSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_FirstDayOfWeek(), MRDayOfTheWeekKind.get(fFirstDayOfWeek.getSelectedValueAsString()));
		}
		// Zone and DST are written together because DST depends on the zone. If the zone does not
		// support DST, EnableDST is stored as false even when the checkbox is ticked. For example,
		// picking such a zone with the box still ticked saves the zone and false.
		if (shouldUpdate(fTimeZone) || shouldUpdate(fDaylightSavingsTime)) {
			String tz = fTimeZone.getSelectedValueAsString();
			cc.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_TimeZoneID(), tz);
			if (TimeZoneHelper.isDSTApplicable(tz)) {
				cc.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_EnableDST(), fDaylightSavingsTime.getBooleanValue());
			} else {
				cc.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_EnableDST(), new Boolean(false));
			}
		}
	}

	public void updatePropertiesPageWidgets(BaseFieldEditor fe) {
		/* daylight savings only where the timezone supports it; the format only when the default format is chosen. */
		if (TimeZoneHelper.isDSTApplicable(fTimeZone.getSelectedValueAsString())) {
			fDaylightSavingsTime.setEnabled(true);
		} else {
			fDaylightSavingsTime.setEnabled(false);
		}
		// The fe argument is ignored, so every call re-derives both enabled states. The format
		// combo is editable only while the default-format radio is selected.
		fDefaultDateTimeFormat.setEnabled(fUseDefaultDateTimeFormat.isSelected());
	}

	public boolean validateFieldEditor(BaseFieldEditor fe, boolean isDirtyUpdate) {
		// Only the century window has a check; every other editor is reported valid.
		if (fe == fCentryWindow) {
			return validateCentryWindow();
		}
		return true;
	}
	
	/**
	 * The century window must be set and must be an integer from 0 to 99 inclusive, so 100 or -1
	 * fail. Any failure shows its message through setErrorMessage and returns false.
	 */
	private boolean validateCentryWindow() {
		int min = 0;
		int max = 99;
		String attributeName = MSGEditorPlugin.getMSGString("Messages.Prop.WF.CenturyWindow"); //$NON-NLS-1$
		// The unset case is tested first, so an empty field gets the must-be-set message instead
		// of a range error.
		if (!fCentryWindow.isSet()) {
			setErrorMessage(fErrorHandle.getMessageFormat("Messages.Error.PropMustBeSet", attributeName)); //$NON-NLS-1$
			return false;
		}
		String errMsg = AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fCentryWindow.getText(), attributeName, min, max);
		if (errMsg != null) {
			setErrorMessage(errMsg);
			return false;
		}
		return true;
	}
	

}
