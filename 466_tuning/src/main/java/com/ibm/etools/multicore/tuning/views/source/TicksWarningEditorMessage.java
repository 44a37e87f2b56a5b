package com.ibm.etools.multicore.tuning.views.source;

import com.ibm.etools.multicore.tuning.views.bars.PerformanceEditorMessage;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

/**
 * The warning the source editor shows when the ticks of a file could not be mapped to its lines accurately.
 */
public class TicksWarningEditorMessage extends PerformanceEditorMessage {

	public TicksWarningEditorMessage() {
		super(Messages.NL_SourceNavigator_accuracyMessage, MessageType.WARNING);
	}
}
