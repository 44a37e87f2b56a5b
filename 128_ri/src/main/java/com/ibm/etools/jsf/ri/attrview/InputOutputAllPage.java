/*
 * Attribute-table page for input and output format tags: some rows become dropdowns or a dialog,
 * and values are translated between their stored form and the labels shown. fillAttributeData
 * makes dateStyle, timeStyle, type, required, integerOnly, firstDay and pattern into ENUM rows and
 * timeZone into a dialog row, and passes any other name to the base class. getDisplayValue and
 * getAttributeValue map style keywords and firstDay digits to localized labels and back.
 * openDialogBox opens a time zone chooser for timezone rows, and update forces a first-time
 * refresh while the type row is being edited.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.support.attrview.IInputOutputFormatConstants;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.support.dialogs.SelectTimezoneDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputOutputAllPage extends AllAttributesPage
{


	public final static String[] NUMBER_FORMATS = { "number", "currency", "percent"};
	
	/**
	 * Paired by index with STYLE_CHOICES: a stored "medium" shows as the label at index 1, and
	 * that label maps back to "medium".
	 */
	static final String[] STYLE_CHOICES_VALUES =
	{
		"short", "medium", "long", "full"
	};

	private static final String[] STYLE_CHOICES =
	{		
		ResourceHandler.getString("InputOutputAllPage.Short_1"),
		ResourceHandler.getString("InputOutputAllPage.Medium_2"), 		
		ResourceHandler.getString("InputOutputAllPage.Long_3"),    	
		ResourceHandler.getString("InputOutputAllPage.Full_4")
	};


	private final static String SUNDAY = ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Sunday_2"); //$NON-NLS-1$
	private final static String MONDAY = ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Monday_1"); //$NON-NLS-1$
	private final static String TUESDAY = ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Tuesday"); //$NON-NLS-1$
	private final static String WEDNESDAY = ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Wednesday"); //$NON-NLS-1$
	private final static String THURSDAY = ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Thursday"); //$NON-NLS-1$
	private final static String FRIDAY = ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Friday"); //$NON-NLS-1$
	private final static String SATURDAY = ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Saturday"); //$NON-NLS-1$

	/**
	 * Stored as the DialogType of timeZone rows and checked by openDialogBox to choose the time
	 * zone chooser.
	 */
	private final static String DIALOG_TIMEZONE = "timezone"; //$NON-NLS-1$

	
	protected boolean fillAttributeData(TableTreeItem ttItem, String name)
	{
		// A name handled here returns true; any other name is passed to the base class, whose
		// result is returned.
		if (name.equals("dateStyle") || name.equals("timeStyle"))
		{
			ttItem.setData("Type", "ENUM");
			ttItem.setData("ENUMValues", STYLE_CHOICES);
		}
		else if (name.equals("type"))
		{
			ttItem.setData("Type", "ENUM");
			ttItem.setData("ENUMValues", new String[] { "date", "time", "both" });
		}
		else if (name.equals("timeZone"))
		{
			ttItem.setData("Type", "DIALOG");
			ttItem.setData("DialogType", DIALOG_TIMEZONE);
		}
		else if (name.equals("required")
			|| name.equals("integerOnly"))
		{
			ttItem.setData("Type", "ENUM");
			// Strings.DEFAULT is offered as a third choice next to true and false.
			ttItem.setData("ENUMValues", new String[] { "true", "false", Strings.DEFAULT });
		}
		else if (name.equals("firstDay"))
		{
			ttItem.setData("Type", "ENUM");
			// Labels run from Sunday to Saturday, matching the digits 0 to 6 that getDisplayValue
			// and getAttributeValue convert.
			ttItem.setData("ENUMValues", new String[] { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY });
		}
		else if (name.equals("pattern"))
		{
			// The choices follow the type attribute of the first node: "time" gives TIME_FORMATS
			// and "both" gives DATETIME_FORMATS. "date", any other value, a missing type attribute
			// or an empty or null node list all give DATE_FORMATS.
			String[] validValues = null;
			// if user has used "type" attr then update ENUMs accordingly
			if (nodeList != null && nodeList.getLength() > 0) {
				Node n = nodeList.item(0).getAttributes().getNamedItem("type");
				if (n != null)
				{
					if (n.getNodeValue().equals("date"))
					{
						validValues = IInputOutputFormatConstants.DATE_FORMATS;
					}
					else if (n.getNodeValue().equals("both"))
					{
						validValues = IInputOutputFormatConstants.DATETIME_FORMATS;
					}
					else if (n.getNodeValue().equals("time"))
					{
						validValues = IInputOutputFormatConstants.TIME_FORMATS;
					}
					else {
						validValues = IInputOutputFormatConstants.DATE_FORMATS;
					}						
				}
				else {
					validValues = IInputOutputFormatConstants.DATE_FORMATS;
				}
			}
			else {
				validValues = IInputOutputFormatConstants.DATE_FORMATS;
			}
			
			ttItem.setData("Type", "ENUM");
			ttItem.setData("ENUMValues", validValues);
		}
		else
		{
			return super.fillAttributeData(ttItem, name);
		}

		return true;
	}


	protected String getDisplayValue(String name, String value)
	{
		if (name.equals("dateStyle") || name.equals("timeStyle"))
		{
			// A value with no matching keyword, or a firstDay value outside "0" to "6", falls
			// through to the base class display.
			for (int i = 0; i < STYLE_CHOICES.length; i++)
			{
				if (value.equals(STYLE_CHOICES_VALUES[i]))
				{
					return STYLE_CHOICES[i];
				}
			}
		}
		else if (name.equals("firstDay"))
		{
			// For example, a stored "3" shows as the WEDNESDAY label.
			if (value.equals("0"))
				return SUNDAY;
			else
				if (value.equals("1"))
					return MONDAY;
				else
					if (value.equals("2"))
						return TUESDAY;
					else
						if (value.equals("3"))
							return WEDNESDAY;
						else
							if (value.equals("4"))
								return THURSDAY;
							else
								if (value.equals("5"))
									return FRIDAY;
								else
									if (value.equals("6"))
										return SATURDAY;
		}
		return super.getDisplayValue(name, value);
	}

	protected String getAttributeValue(String name, String displayValue)
	{
		if (name.equals("dateStyle") || name.equals("timeStyle"))
		{
			// The inverse lookup: a label with no match falls through to the base class.
			for (int i = 0; i < STYLE_CHOICES.length; i++)
			{
				if (displayValue.equals(STYLE_CHOICES[i]))
				{
					return STYLE_CHOICES_VALUES[i];
				}
			}
		}
		else
			if (name.equals("firstDay"))
			{
				if (displayValue.equals(SUNDAY))
					return "0";
				else
				{
					if (displayValue.equals(MONDAY))
						return "1";
					else
						if (displayValue.equals(TUESDAY))
							return "2";
						else
							if (displayValue.equals(WEDNESDAY))
								return "3";
							else
								if (displayValue.equals(THURSDAY))
									return "4";
								else
									if (displayValue.equals(FRIDAY))
										return "5";
									else
										if (displayValue.equals(SATURDAY))
											return "6";
								
				}
			}
		return super.getAttributeValue(name, displayValue);
	}

	public String openDialogBox()
	{
		if (dialogType.equals(DIALOG_TIMEZONE))
		{
			return openTimezoneDialog();
		}
		else
		{
			return super.openDialogBox();
		}
	}

	private String openTimezoneDialog()
	{
		// The current cell text seeds the dialog; OK returns the chosen zone and any other close
		// returns null.
		String zone = bindbrowse2.getText();
		SelectTimezoneDialog dialog =
			new SelectTimezoneDialog(((Control) bindbrowse2.getParent()).getShell(), zone);
		
		if (dialog.open() == Window.OK)
		{
			zone = dialog.getTimezone();
		}
		else
		{
			zone = null;
		}

		return zone;
	}

	public void update(NodeList nodeList)
	{
		// if the "type" attribute is being edited, force a first-time update
		// so the pattern ENUMs follow the new type
		this.nodeList = nodeList;
		// fillAttributeData reads this field for the pattern choices. The flag is set only when a
		// row is being edited and its text is "type".
		if (nodeList != null && nodeList.getLength() > 0 && itemBeingEdited != null) {
			if (itemBeingEdited.getText().equals("type")) {
				bFirstTimeUpdate = true;
			}
		}
		super.update(nodeList);
	}
}
