/*
 * Supplies the attribute-view editor descriptions for the convertDateTime tag by writing into the
 * owning page's attribute data map. Each handled attribute gets a Type key; enumerations also get
 * an AttrValues array and a DispValues array, paired by index. timeZone instead gets a Dialog type
 * with a dialog kind. fillAttributeDataMap returns true for the attributes it handles and false
 * otherwise, so the caller can use its own handling.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.IInputOutputFormatConstants;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.PatternBeanManager;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;

public class ConvertDateTimeAllSection extends AbstractAllSection
{
	/**
	 * Stored calendar values, paired by index with CALENDAR_CHOICES, so both arrays must keep the
	 * same length and order.
	 */
	private static final String[] CALENDAR_CHOICES_VALUES = {
		Strings.DEFAULT,
		"gregorian",
		"buddhist",
		"hebrew",
		"islamic",
		"japanese"
	};

	private static final String[] CALENDAR_CHOICES =
	{
		Strings.DEFAULT,
		Messages.ConvertDateTimeAllSection_Calendar_Gregorian_1,
		Messages.ConvertDateTimeAllSection_Calendar_Buddhist_2,
		Messages.ConvertDateTimeAllSection_Calendar_Hebrew_3,
		Messages.ConvertDateTimeAllSection_Calendar_Islamic_4,
		Messages.ConvertDateTimeAllSection_Calendar_Japanese_5
	};
	
	/**
	 * Style values shared by dateStyle and timeStyle, matched by position with the labels in
	 * STYLE_CHOICES.
	 */
	private static final String[] STYLE_CHOICES_VALUES =
	{
		Strings.DEFAULT,
		"short", 
		"medium",
		"long",
		"full"

	};

	private static final String[] STYLE_CHOICES =
	{
		Strings.DEFAULT,
		Messages.InputOutputAllPage_Short_1,
		Messages.InputOutputAllPage_Medium_2,
		Messages.InputOutputAllPage_Long_3,
		Messages.InputOutputAllPage_Full_4
	};

	private static final String[] TYPE_CHOICES_VALUES =
	{
		Strings.DEFAULT,
		"date",
		"time",
		"both"

	};

	private static final String[] TYPE_CHOICES =
	{
		Strings.DEFAULT,
		Messages.IInputOutputFormatConstants_Date_only_1,
		Messages.IInputOutputFormatConstants_Time_only_2,
		Messages.IInputOutputFormatConstants_Date_and_time_3
	};
	
	/**
	 * Stored under DialogType for timeZone, so the page can tell which dialog to open.
	 */
	private static final String DIALOG_TIMEZONE = "timezone"; //$NON-NLS-1$

	public ConvertDateTimeAllSection(JsfAllPage page)
	{
		super(page);
		tagName = "convertDateTime"; //$NON-NLS-1$
	}

	/**
	 * For a name it doesn't handle, this leaves the map untouched and returns false. attrName must
	 * be non-null, since equals is called on it.
	 */
	public boolean fillAttributeDataMap(String attrName)
	{
		if (attrName.equals("dateStyle") || attrName.equals("timeStyle")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", STYLE_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", STYLE_CHOICES); //$NON-NLS-1$
			return true;
		}
		else if (attrName.equals("calendar")) //$NON-NLS-1$ 
		{
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", CALENDAR_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", CALENDAR_CHOICES); //$NON-NLS-1$
			return true;			
		}
		else if (attrName.equals("type")) //$NON-NLS-1$ 
		{
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", TYPE_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", TYPE_CHOICES); //$NON-NLS-1$
			return true;			
		}
		else if (attrName.equals("pattern")) //$NON-NLS-1$
		{
			// Default pattern
			List<String> values = new ArrayList<String>();
			List<String> displayStrings = new ArrayList<String>();
			PatternBeanManager mgr = new PatternBeanManager(JsfProjectUtil.getCurrentPageResource());
			// The empty first entry lets pattern stay unset. values and displayStrings are
			// appended in lockstep, so index i of one is always labelled by index i of the other.
			values.add("");
			displayStrings.add("");
			// Project-defined patterns come first. Each label is the pattern name followed by the
			// first element of its array, e.g. "short" with {"MM/dd/yy", ...} shows as "short
			// (MM/dd/yy)".
			for (Iterator it = mgr.getDateTimePatterns().keySet().iterator(); it.hasNext();)
			{
				String patternName = it.next().toString();
				values.add(mgr.generateAttrValue(1, patternName));
				displayStrings.add(NLS.bind("{0} ({1})", new String[]{patternName, ((String[])mgr.getDateTimePatterns().get(patternName))[0]}));
			}
			// Each built-in loop starts at 1, so the first element of each constant array is left
			// out, and the same string serves as both value and label. With 2 project patterns and
			// arrays of 4, 3 and 3 entries, the lists hold 1 + 2 + 3 + 2 + 2 = 10 items.
			for (int i = 1; i < IInputOutputFormatConstants.DATE_PATTERNS.length; i++)
			{
				values.add(IInputOutputFormatConstants.DATE_PATTERNS[i]);
				displayStrings.add(IInputOutputFormatConstants.DATE_PATTERNS[i]);
			}
			for (int i = 1; i < IInputOutputFormatConstants.TIME_PATTERNS.length; i++)
			{
				values.add(IInputOutputFormatConstants.TIME_PATTERNS[i]);
				displayStrings.add(IInputOutputFormatConstants.TIME_PATTERNS[i]);
			}
			for (int i = 1; i < IInputOutputFormatConstants.DATETIME_PATTERNS.length; i++)
			{
				values.add(IInputOutputFormatConstants.DATETIME_PATTERNS[i]);
				displayStrings.add(IInputOutputFormatConstants.DATETIME_PATTERNS[i]);
			}
			String[] tmpPattern = (String[])values.toArray(new String[values.size()]);
			String[] tmpDispPattern = (String[])displayStrings.toArray(new String[displayStrings.size()]);
			page.getAttrDataMap().put("Type", "ENUM");
			page.getAttrDataMap().put("AttrValues", tmpPattern); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", tmpDispPattern); //$NON-NLS-1$
			return true;
		}		
		else if (attrName.equals("timeZone")) //$NON-NLS-1$ 
		{
			// timeZone has no fixed list and is edited through the dialog named by
			// DIALOG_TIMEZONE.
			page.getAttrDataMap().put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("DialogType", DIALOG_TIMEZONE); //$NON-NLS-1$				
			return true;			
		}

		return false;
	}
}
