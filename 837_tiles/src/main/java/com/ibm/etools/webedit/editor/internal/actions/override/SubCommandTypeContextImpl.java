package com.ibm.etools.webedit.editor.internal.actions.override;

/**
 * Base of the contexts of the typed sub commands (copy, paste): a sub command context for the
 * overridden action's id.
 */
public class SubCommandTypeContextImpl extends SubCommandContextImpl {
	public SubCommandTypeContextImpl(String id) {
		super(id);
	}
}
