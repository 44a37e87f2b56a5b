/*
 * Describes inputHelperAssist attributes by filling the owning page's data map. Four flags share
 * the boolean lists, and imeMode gets its own paired value and label arrays. The four success and
 * error action attributes reuse the behaviour action lists from IBehaviorConstants, and
 * promptCharacter offers a fixed set of characters. fillAttributeDataMap returns true for these
 * names and false otherwise, so the caller handles the rest.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.IBehaviorConstants;

public class InputHelperAssistAllSection extends AbstractAllSection
{
	/**
	 * Stored imeMode values, with labels at the same indexes in IMEMODE_CHOICES and DEFAULT first
	 * in both arrays.
	 */
	private static final String[] IMEMODE_CHOICES_VALUES =
	{
		Strings.DEFAULT,
		"auto", //$NON-NLS-1$
		"active", //$NON-NLS-1$
		"inactive", //$NON-NLS-1$
		"disabled" //$NON-NLS-1$
	};

	private static final String[] IMEMODE_CHOICES =
	{
		Strings.DEFAULT,
		Messages.InputTextBehaviorPage_auto_9,
		Messages.InputTextBehaviorPage_active_10,
		Messages.InputTextBehaviorPage_inactive_11,
		Messages.InputTextBehaviorPage_disabled_12
	};
	
	public InputHelperAssistAllSection(JsfAllPage page)
	{
		super(page);
		tagName = "inputHelperAssist";		
	}

	public boolean fillAttributeDataMap(String attrName)
	{
		// attrName must be non-null, since equals is called on it.
		if (attrName.equals("autoSubmit") || attrName.equals("autoTab") || attrName.equals("inputAssist") || attrName.equals("validation")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		{
			// Enumeration attribute
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
			return true;
		}			
		else if (attrName.equals("imeMode")) //$NON-NLS-1$
		{
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", IMEMODE_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", IMEMODE_CHOICES); //$NON-NLS-1$
			return true;			
		}
		else if (attrName.equals("successAction") || attrName.equals("errorAction") || //$NON-NLS-1$ //$NON-NLS-2$
			attrName.equals("onfocusSuccessAction") || attrName.equals("onfocusErrorAction")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			// The focus and non-focus action variants share one list.
			page.getAttrDataMap().put("Type", "ENUM");	 //$NON-NLS-1$  //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", IBehaviorConstants.BEHAVIORACTION_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", IBehaviorConstants.BEHAVIORACTION_CHOICES); //$NON-NLS-1$
			return true;
		}
		else if (attrName.equals("promptCharacter")) //$NON-NLS-1$
		{
			page.getAttrDataMap().put("Type", "ENUM");	 //$NON-NLS-1$  //$NON-NLS-2$
			// Only AttrValues is set, so each prompt character serves as its own label.
			page.getAttrDataMap().put("AttrValues", new String[] { //$NON-NLS-1$ 
				"*", //$NON-NLS-1$
				"_", //$NON-NLS-1$
				"#", //$NON-NLS-1$
				"-", //$NON-NLS-1$
				"X", //$NON-NLS-1$
				"x", //$NON-NLS-1$
				"?"}); //$NON-NLS-1$
			return true;			
		}		
		return false;
	}
}
