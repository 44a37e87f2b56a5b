package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Accessibility page of attribute view for extended:inputMiniCalendar<br>
 */
public class InputMiniCalendarAccessibilityPage extends AccessibilityPageBase
{
    public InputMiniCalendarAccessibilityPage()
    {
        // set registered custom tag name
        tagName = EXTENDED_PREFIX + "inputMiniCalendar"; //$NON-NLS-1$
    }

    /* 
     * No need to display alt. 
     */
    protected void createAlt()
    {
    }


    /* (non-Javadoc)
     * @see com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase#getHelpId()
     */
    public String getHelpId()
    {
        return "inputMiniCalendar";
    }
}
