/*
 * Stand-in for the maker's debugger code coverage UI (com.ibm.debug.pdt.codecoverage), which is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.debug.pdt.codecoverage.internal.ui.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Opens a preference dialog that shows one code coverage preference page, which a subclass
 * supplies with its id.
 */
public abstract class PreferencesHandler extends AbstractHandler
{
	protected abstract IPreferencePage getPreferencePage();

	protected abstract String getPreferencePageId();

	public Object execute(ExecutionEvent event) throws ExecutionException
	{
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode(getPreferencePageId(), getPreferencePage()));
		PreferenceDialog dialog = new PreferenceDialog(HandlerUtil.getActiveShellChecked(event), manager);
		dialog.setSelectedNode(getPreferencePageId());
		dialog.open();
		return null;
	}
}
