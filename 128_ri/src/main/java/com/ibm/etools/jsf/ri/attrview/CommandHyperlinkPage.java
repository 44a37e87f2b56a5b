/*
 * Builds the basics page for a commandHyperlink. Its value group holds a titled separator and a
 * single message area. The id group is built without the bind option, and no size group is added.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * basic page for commandHyperlink
 */
public class CommandHyperlinkPage extends BasicsPage
{
	private static final String ACTION = ResourceHandler.getString("UI_PROPPAGE_CommandHyperlink_Basics_Action_1");    private static final String MESSAGE = ResourceHandler.getString("UI_PROPPAGE_CommandHyperlink_Basics_Message_2");    
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.support.attrview.BasicsPage#createGroupValue()
	 */
	protected void createGroupValue() 
	{
        createSeparator(ACTION);

		Composite other = createArea(1, 4);
		// command 
		Text label = PartsUtil.createLabelAreaWithSpan(other, MESSAGE, SWT.NONE, 1, null);
		// The area is created with the message as its label and is then given the same text as its
		// content.
		label.setText(MESSAGE);
	}  
    
	// do not create bind group
	protected void createGroupId()
	{
		// Bind creation is turned off before the superclass builds the id group, so the setting is
		// already in effect while that group is built.
		setCreateBind(false);
		super.createGroupId();
	}
	
	// no size group
	protected void createGroupSize()
	{
	}		
}
