package com.ibm.etools.webedit.extension.override;

import java.util.Map;

import org.w3c.dom.DocumentFragment;

/**
 * Context of a copy sub command: the copied nodes and the clipboard contents (transfer to data)
 * a sub command may add to.
 */
public interface CopyCommandContext extends SubCommandContext {
	DocumentFragment getSource();

	Map getContents();
}
