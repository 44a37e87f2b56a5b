/*
 * Collects performance editor messages: each is added singly, and all are read back as a list.
 */
package com.ibm.etools.multicore.tuning.views.bars;

import java.util.List;

public interface IPerformanceEditorMessageInput
{
	public void addMessage(IPerformanceEditorMessage iPerformanceEditorMessage);
	
	public List<IPerformanceEditorMessage> getMessages();
}
