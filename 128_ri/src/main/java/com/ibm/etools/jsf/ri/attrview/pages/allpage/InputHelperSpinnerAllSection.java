/*
 * Describes inputHelperSpinner, which adds no data-map entries: fillAttributeDataMap always
 * returns false, so the caller supplies every attribute's editor. Only delta and buttonBorder are
 * validated, and bValidated is true for those two names and false for any other.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfAllPage;

public class InputHelperSpinnerAllSection extends AbstractAllSection
{
		public InputHelperSpinnerAllSection(JsfAllPage page)
		{
			super(page);
			tagName = "inputHelperSpinner";					 //$NON-NLS-1$
		}

		public boolean fillAttributeDataMap(String attrName)
		{
			return false;
		}
		public boolean validateAttrValue(String name, String value)
		{
			bValidated = false;
			if (name.equals("delta")) //$NON-NLS-1$
			{		
				bValidated = true;
				return page.validateValueChangeLength(name, value);
			}
			else if (name.equals("buttonBorder")) //$NON-NLS-1$
			{
				bValidated = true;
				return page.validateValueChangeLength(name, value, true);
			}			
			return true;
		}
}
