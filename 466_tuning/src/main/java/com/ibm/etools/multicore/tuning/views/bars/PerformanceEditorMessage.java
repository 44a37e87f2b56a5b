/*
 * Holds a fixed message text and its severity. getMessage returns the same StyledString for any
 * control passed in. A plain string is wrapped in a StyledString that has no styles.
 */
package com.ibm.etools.multicore.tuning.views.bars;

import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.widgets.Control;

public class PerformanceEditorMessage implements IPerformanceEditorMessage
{
	private StyledString _strMessage= null;
    private MessageType _messageType= null;
    
    public PerformanceEditorMessage(String strMessage, MessageType messageType)
    {
    	_strMessage= new StyledString(strMessage);
    	_messageType= messageType;
    }
    
    public PerformanceEditorMessage(StyledString strMessage, MessageType messageType)
    {
    	_strMessage= strMessage;
    	_messageType= messageType;
    }
    
	/**
	 * The control argument is ignored; every caller receives the stored instance.
	 */
	public StyledString getMessage(Control control)
	{
		return _strMessage;
	}
	
    public MessageType getMessageType()
    {
    	return _messageType;
    }
}
