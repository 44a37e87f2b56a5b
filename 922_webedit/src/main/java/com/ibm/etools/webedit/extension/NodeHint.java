package com.ibm.etools.webedit.extension;

/**
 * Edit hint for a node (CommandProvider.HINT_NODE): whether its children and its data may be edited
 * on the design page.
 */
public interface NodeHint extends EditHint {
	public boolean isChildEditable();

	public boolean isDataEditable();
}
