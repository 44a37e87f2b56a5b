/*
 * Describes convertNumber attributes for the attribute view and checks its digit-count attributes.
 * fillAttributeDataMap puts a Type into the page's map, plus index-paired AttrValues and
 * DispValues arrays for enumerations, and returns true when it handled the name. validateAttrValue
 * sets bValidated to say whether it actually checked the value, so the page knows whether to use
 * its result or run its own check.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.IInputOutputFormatConstants;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.PatternBeanManager;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;

public class ConvertNumberAllSection extends AbstractAllSection
{
	/**
	 * Stored type values, matched by position with NUMBER_CHOICES; unlike the date-time arrays,
	 * these have no DEFAULT entry.
	 */
	private static final String[] NUMBER_CHOICES_VALUES =
	{
		"number",
		"currency",
		"percent"
	};

	private static final String[] NUMBER_CHOICES =
	{
		Messages.Number_21,
		Messages.Currency_23,
		Messages.Percent_24
	};	
	
	public ConvertNumberAllSection(JsfAllPage page)
	{
		super(page);
		tagName = "convertNumber"; //$NON-NLS-1$		
	}

	public boolean fillAttributeDataMap(String attrName)
	{
		if (attrName.equals("type")) //$NON-NLS-1$
		{
			// Enumeration attribute
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", NUMBER_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", NUMBER_CHOICES); //$NON-NLS-1$
			return true;
		}
		else if (attrName.equals("integerOnly") || attrName.equals("groupingUsed")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			// Enumeration attribute for boolean
			page.getAttrDataMap().put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			page.getAttrDataMap().put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
			return true;
		}
		else if (attrName.equals("pattern")) //$NON-NLS-1$
		{
			// Default pattern
			List<String> values = new ArrayList<String>();
			List<String> displayStrings = new ArrayList<String>();
			PatternBeanManager mgr = new PatternBeanManager(JsfProjectUtil.getCurrentPageResource());
			// The empty entry lets pattern stay unset, and both lists grow together so their
			// indexes stay paired. Project patterns come first, each labelled as its name followed
			// by the first element of its array.
			values.add("");
			displayStrings.add("");
			for (Iterator it = mgr.getNumberPatterns().keySet().iterator(); it.hasNext();)
			{
				String patternName = it.next().toString();
				values.add(mgr.generateAttrValue(0, patternName));
				displayStrings.add(NLS.bind("{0} ({1})", new String[]{patternName, ((String[])mgr.getNumberPatterns().get(patternName))[0]}));
			}
			// Built-in patterns start at index 1. Each label comes from NUMBER_PATTERNS_TEXT at
			// the same index, so that array must be at least as long as NUMBER_PATTERNS.
			for (int i = 1; i < IInputOutputFormatConstants.NUMBER_PATTERNS.length; i++)
			{
				values.add(IInputOutputFormatConstants.NUMBER_PATTERNS[i]);
				displayStrings.add(IInputOutputFormatConstants.NUMBER_PATTERNS_TEXT[i]);
			}
			String[] tmpPattern = (String[])values.toArray(new String[values.size()]);
			String[] tmpDispPattern = (String[])displayStrings.toArray(new String[displayStrings.size()]);
			page.getAttrDataMap().put("Type", "ENUM");
			page.getAttrDataMap().put("AttrValues", tmpPattern); //$NON-NLS-1$
			page.getAttrDataMap().put("DispValues", tmpDispPattern); //$NON-NLS-1$
			return true;
		}
		else if (attrName.equals("currencyCode")) //$NON-NLS-1$
		{
			// Claiming currencyCode as free text here means ConvertNumberAllPage does not fall
			// back to its superclass for it.
			page.getAttrDataMap().put("Type", "CDATA");
			return true;
		}			
		return false;
	}
	
	public boolean validateAttrValue(String name, String value)
	{
		// Reset first, so a name this section doesn't check leaves the flag false and the page
		// runs its own validation; the true returned in that case is not used.
		bValidated = false;
		if (name.equals("maxFractionDigits") || name.equals("maxIntegerDigits") || name.equals("minFractionDigits") || name.equals("minIntegerDigits"))  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		{		
			bValidated = true;
			return page.validateValueChangeLength(name, value);
		}
		return true;
	}
}
