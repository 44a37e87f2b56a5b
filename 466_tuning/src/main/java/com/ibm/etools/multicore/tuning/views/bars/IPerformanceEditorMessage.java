/*
 * Describes one message for a performance editor: styled text requested for a given control, plus
 * a severity level.
 */
package com.ibm.etools.multicore.tuning.views.bars;

import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.widgets.Control;

public interface IPerformanceEditorMessage
{
	public enum MessageType { INFORMATION, WARNING, ERROR };
	
	public StyledString getMessage(Control control);
    
    public MessageType getMessageType();
}
