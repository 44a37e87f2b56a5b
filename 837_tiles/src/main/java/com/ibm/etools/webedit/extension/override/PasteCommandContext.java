package com.ibm.etools.webedit.extension.override;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.ranges.Range;

/**
 * Context of a paste sub command: the nodes to paste and the range they go to, which a sub command
 * may move; force insertion pastes even where the target would refuse the nodes.
 */
public interface PasteCommandContext extends SubCommandContext {
	DocumentFragment getSource();

	Range getRange();

	void setRange(Range range);

	void setForceInsertion(boolean force);
}
