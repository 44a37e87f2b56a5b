/*
 * Serves as the base for property pages that edit a message set wire format's date and time
 * settings and offer reset, rename and delete actions. Subclasses supply the wire format rep and
 * the reset logic. createContents builds a two-column group whose editors start from the rep's
 * current values. updateModel appends a set command for each editor that shouldUpdate reports.
 * updatePropertiesPageWidgets keeps the daylight saving checkbox and the default format combo
 * enabled only when they apply. validateFieldEditor checks that the century window is set and lies
 * between 0 and 99.
 */
package com.ibm.etools.msg.editor.properties.mset;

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

public abstract class MSetPhysicalFormatPage extends AbstractMSetPage implements IGlobalDeleteActionProvider
{
	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Taken from the message set node and passed to each rename and delete action this page
	 * creates.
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

	public MSetPhysicalFormatPage(MessageSetNode element, String title) 
	{
		super(element.getDomainModel());
		fMessageSetHelper = element.getMessageSetHelper();
		setTitle(title);
		
  	// Built in the constructor so that it exists before addAddActions puts it in a menu. Its run
  	// method wraps the subclass's reset in one compound command and executes it on the command
  	// stack.
  	fResetPhysicalFormatAction = new Action(MSGEditorPlugin.getMSGString("Messages.Prop.WF.ResetPhysicalFormat.Action")) //$NON-NLS-1$
   	{

	 		public void run()
	 		{
	 			MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
	 			resetPhysicalFromat(cmd);
	 			getDomainModel().getCommandStack().execute(cmd);
	 		}
	 	};
 	 	
	}
	/**
	 * Implementations append their commands to cmd. The reset action executes cmd once this method
	 * returns.
	 */
	public abstract void resetPhysicalFromat(MSGCompoundCommand cmd);
	
	public void addAddActions(IMenuManager manager) 
	{
		manager.add(fResetPhysicalFormatAction);
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.PropertiesPage#addRenameAction(org.eclipse.jface.action.IMenuManager)
	 */
	public void addRenameAction(IMenuManager manager) 
	{
		// Built anew each time the menu is filled, so it acts on whatever rep
		// getMRMessageSetWireFormatRep returns at that time.
		manager.add(new RenameWireFormatAction(fMessageSetHelper,getMRMessageSetWireFormatRep()));
		
	}
	 public Object createDeleteActionDelegate() 
		{
			return new DeleteWireFormatAction(fMessageSetHelper,getMRMessageSetWireFormatRep());
		 }
	
	/**
	 * Called many times in createContents and updateModel, so it must keep returning the same rep
	 * for the values read and written to line up.
	 */
	public abstract MRMessageSetWireFormatRep getMRMessageSetWireFormatRep() ;


	protected void createContents(Composite parent) 
	{
			String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.WF.DateTime.Group");
			Group datetimeSettings = getWidgetFactory().createGroupFillHorizontal(parent,textLabel,2);
	
	
//			Default date format
				//// If there is Logical datetime format selection use the logical data format
			Boolean useDateTimeFormatFromLogicalType = new Boolean(!getMRMessageSetWireFormatRep().isUseMessageSetDefaultDateTimeFormat());
			fUseSetDateTimeFormatFromLogicalType = createRadioEditor( datetimeSettings, "Messages.Prop.WF.UseDefaultDateTimeFormatFromLogicalType" );
			// The logical-type radio takes both columns, while the default-format radio shares its
			// row with the format combo.
			fUseSetDateTimeFormatFromLogicalType.getLayoutData().horizontalSpan = 2;
			fUseDefaultDateTimeFormat = createRadioEditor( datetimeSettings, "Messages.Prop.WF.DefaultDateTimeFormat" );
			fDefaultDateTimeFormat =createEditableEnumEditor(datetimeSettings);
			String[] values = IMSGModelConstants.DATETIME_FORMATS;
			fDefaultDateTimeFormat.populateAndTranslateEMFEnumsCombo(values);
			fDefaultDateTimeFormat.selectValue(getMRMessageSetWireFormatRep().getDefaultDateTimeFormat());

			//// check if there is anyLogical type date time format selection
			if (useDateTimeFormatFromLogicalType) 
			{
				fUseSetDateTimeFormatFromLogicalType.setDefaultSelection(); 

			}
			else
			{
				fUseDefaultDateTimeFormat.setDefaultSelection();
			}
			getWidgetFactory().createHorizontalSeparator(datetimeSettings, 2);
//			 Century window
			createLabel(datetimeSettings, "Messages.Prop.WF.CenturyWindow");
			fCentryWindow = createIntegerEditor(datetimeSettings, getMRMessageSetWireFormatRep().getCenturyWindow());
			//// First week of the year
			createLabel(datetimeSettings, "Messages.Prop.WF.FirstWeekOfYear");
			fFirstWeekOfYear = createEnumEditor(datetimeSettings);
			fFirstWeekOfYear.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRDaysInFirstWeekKind);			 
			fFirstWeekOfYear.selectValue(getMRMessageSetWireFormatRep().getDaysInFirstWeekOfTheYear().getName());
			//// First day of the week
			createLabel(datetimeSettings, "Messages.Prop.WF.FirstDayOfWeek");
			fFirstDayOfWeek = createEnumEditor(datetimeSettings);
			fFirstDayOfWeek.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRCWFDayOfTheWeekKind);			 
			fFirstDayOfWeek.selectValue(getMRMessageSetWireFormatRep().getFirstDayOfWeek().getName());
			
			
//			// Date Time Checking
			boolean allowLenientDateTimes = getMRMessageSetWireFormatRep().isAllowLenientDateTimes();
			// The checkbox shows strict checking, the inverse of the model's
			// allowLenientDateTimes. For example, a lenient value of true gives an unchecked box.
			boolean strictDateTimeValue = allowLenientDateTimes == true? false:true;
			fStrictDateTimeChecking= createBooleanEditor( datetimeSettings, strictDateTimeValue, "Messages.Prop.WF.AllowLenientDateTimes" ); //$NON-NLS-1$
			fStrictDateTimeChecking.getLayoutData().horizontalSpan = 2;			
		
//			 Time zone id
			getWidgetFactory().createHorizontalSeparator(datetimeSettings, 2);
			createLabel(datetimeSettings, "Messages.Prop.WF.TimeZone");  
			fTimeZone = createEnumEditor(datetimeSettings);
			// Lists the zones provided by LabelValuePairHelper, then selects the rep's stored zone
			// ID.
			fTimeZone.populateCombo(LabelValuePairHelper.getTimeZones());			 
			fTimeZone.selectValue(getMRMessageSetWireFormatRep().getTimeZoneID());

			// Daylight Saving Time
			fDaylightSavingsTime= createBooleanEditor( datetimeSettings, getMRMessageSetWireFormatRep().isEnableDST(), "Messages.Prop.WF.DST" ); //$NON-NLS-1$
			fDaylightSavingsTime.getLayoutData().horizontalSpan = 2;			
		
//			 UTC format
			fUTCFormat = createBooleanEditor( datetimeSettings, getMRMessageSetWireFormatRep().getUseInputUTCFormatOnOutput(), "Messages.Prop.WF.UTCFormat" ); //$NON-NLS-1$
			fUTCFormat.getLayoutData().horizontalSpan = 2;			
	
	
	}

	protected void updateModel(PropertiesCommand commands)
	{
//			Default date format
		if( shouldUpdate(fDefaultDateTimeFormat)){
			commands.appendSetCmd( getMRMessageSetWireFormatRep(),fMSGModelPackage.getMRMessageSetWireFormatRep_DefaultDateTimeFormat(),
							fDefaultDateTimeFormat.getSelectedValueAsString() );
		}
		// A change to either radio writes one boolean: true when the default-format radio is
		// selected. Choosing the logical-type radio therefore stores false.
		if(shouldUpdate(fUseDefaultDateTimeFormat)|| shouldUpdate(fUseSetDateTimeFormatFromLogicalType)){
			Boolean useDefaultDateTime = new Boolean( fUseDefaultDateTimeFormat.isSelected() ) ;
			commands.appendSetCmd( getMRMessageSetWireFormatRep(),fMSGModelPackage.getMRMessageSetWireFormatRep_UseMessageSetDefaultDateTimeFormat(),useDefaultDateTime );
		}	
		
		
		
//			 UTC format
		if( shouldUpdate(fUTCFormat )){
			boolean  utcFormat = fUTCFormat.getBooleanValue();
			commands.appendSetCmd( getMRMessageSetWireFormatRep(),fMSGModelPackage.getMRMessageSetWireFormatRep_UseInputUTCFormatOnOutput(),new Boolean( utcFormat ) );
		}
			
//			 Date Time Checking (allow lenient date)
		if( shouldUpdate( fStrictDateTimeChecking ) ){
			boolean  strictDateTimeChecking = fStrictDateTimeChecking.getBooleanValue();
			// Inverts the checkbox value back to the model's lenient flag. A checked box, meaning
			// strict, stores false.
			boolean allowLenientDateTimes = strictDateTimeChecking==true?false:true;
			commands.appendSetCmd(getMRMessageSetWireFormatRep(),fMSGModelPackage.getMRMessageSetWireFormatRep_AllowLenientDateTimes(),new Boolean(allowLenientDateTimes));

		}

//			 Century window
		if (shouldUpdate(fCentryWindow)) {
			commands.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_CenturyWindow(), fCentryWindow.getIntegerValue());
		}			
//			 Week of year
		if(shouldUpdate(fFirstWeekOfYear)){
			// Turns the selected string back into the enum with MRDaysInFirstWeekKind.get. This
			// matches createContents, which selected the combo entry by the enum's getName.
			commands.appendEnumSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_DaysInFirstWeekOfTheYear(),MRDaysInFirstWeekKind.get(fFirstWeekOfYear.getSelectedValueAsString()));
		}
//		 Day of the week
		if(shouldUpdate(fFirstDayOfWeek)){
			commands.appendEnumSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_FirstDayOfWeek(),MRDayOfTheWeekKind.get(fFirstDayOfWeek.getSelectedValueAsString()));
		}

//		 Daylight Saving Time
//		 Time zone id
		if (shouldUpdate(fTimeZone)||shouldUpdate(fDaylightSavingsTime)) {
			
			String timezone = fTimeZone.getSelectedValueAsString();
			commands.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_TimeZoneID(), timezone);
			if (TimeZoneHelper.isDSTApplicable(timezone)) {
				commands.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_EnableDST(), fDaylightSavingsTime.getBooleanValue());
			} else {
				commands.appendSetCmd(getMRMessageSetWireFormatRep(), fMSGModelPackage.getMRMessageSetWireFormatRep_EnableDST(), new Boolean(false));
			}
		}
	}

	/**
	 * Runs the same checks whatever editor changed. The daylight saving checkbox is enabled only
	 * for zones where TimeZoneHelper says it applies, and the format combo only while the
	 * default-format radio is selected.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		String timezone = fTimeZone.getSelectedValueAsString();
		if (TimeZoneHelper.isDSTApplicable(timezone)) {
			fDaylightSavingsTime.setEnabled(true);
		} else {
			fDaylightSavingsTime.setEnabled(false);

		}
		fDefaultDateTimeFormat.setEnabled(fUseDefaultDateTimeFormat.isSelected());
	}

	/**
	 * Only the century window has a check here. Every other editor is reported valid.
	 */
	public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
		if(fieldEditor == fCentryWindow)
		{
			return validateCentryWindow();
		}
		return true;
	}

	/**
	 * An unset field gives the must-be-set error. Otherwise the text must be an integer from 0 to
	 * 99 inclusive, so "53" passes and "100" returns the helper's error message. A null result
	 * from the helper means the text is valid.
	 */
	private boolean validateCentryWindow()
	{
		// The literal 00 is simply zero, the inclusive lower bound.
		int min_value = 00;
		int max_value = 99;
		String property = MSGEditorPlugin.getMSGString("Messages.Prop.WF.CenturyWindow");
		if( !fCentryWindow.isSet() )
		{
			setErrorMessage(fErrorHandle.getMessageFormat( "Messages.Error.PropMustBeSet", property ));
			return false;
		}
		String error =AttributeValidatorHelper.getInstance().isValidIntegerWithinRangeInclusive(fCentryWindow.getText(),property, min_value,max_value);
		if( error != null )
		{
			setErrorMessage( error );
			
			return false;
		}
		return true;

	}


	}
