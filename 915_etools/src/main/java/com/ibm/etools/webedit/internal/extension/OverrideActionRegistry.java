package com.ibm.etools.webedit.internal.extension;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.extension.override.ActionListener;
import com.ibm.etools.webedit.extension.override.ActionListenerProvider;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends a page editor command by the commands contributed for its id (extension point
 * overrideActions): the contributors' pre-execute commands, the command, then their
 * post-execute commands, contributors of priority high first, then normal, then low.
 */
public class OverrideActionRegistry {

	private static final String[] PRIORITIES = {"high", "normal", "low"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private static final OverrideActionRegistry instance = new OverrideActionRegistry();

	public static OverrideActionRegistry getInstance() {
		return instance;
	}

	/**
	 * The command with the contributed commands around it, or the command itself when nothing is
	 * contributed for the id. The command may be null (only contributed commands are run); the
	 * result is null when there is nothing at all.
	 */
	public static HTMLCommand generateExtendedCommand(HTMLCommand command, CommandExtensionContext context, String id) {
		if (id == null)
			return command;
		OverrideActionRegistryReader reader = OverrideActionRegistryReader.getInstance();
		CompoundHTMLCommand pre = new CompoundHTMLCommand(command == null ? id : command.getLabel());
		CompoundHTMLCommand post = new CompoundHTMLCommand(command == null ? id : command.getLabel());
		for (int p = 0; p < PRIORITIES.length; p++) {
			CommandExtensionProvider[] providers = reader.getCommandExtensionProvider(id, PRIORITIES[p]);
			for (int i = 0; i < providers.length; i++) {
				HTMLCommand before = providers[i].getPreExecuteCommand(context, id);
				if (before != null)
					pre.append(before);
				HTMLCommand after = providers[i].getPostExecuteCommand(context, id);
				if (after != null)
					post.append(after);
			}
		}
		if (pre.isEmpty() && post.isEmpty())
			return command;
		CompoundHTMLCommand extended = new CompoundHTMLCommand(command == null ? id : command.getLabel());
		if (!pre.isEmpty())
			extended.append(pre);
		if (command != null)
			extended.append(command);
		if (!post.isEmpty())
			extended.append(post);
		return extended;
	}

	/**
	 * The listeners of the contributed action listener providers for the action id, in contribution order.
	 */
	public ActionListener[] getActionListeners(String id) {
		List result = new ArrayList();
		ActionListenerProvider[] providers = OverrideActionRegistryReader.getInstance().getActionListenerProviders();
		for (int i = 0; i < providers.length; i++) {
			ActionListener[] listeners = providers[i].getActionListeners(id);
			for (int j = 0; listeners != null && j < listeners.length; j++) {
				if (listeners[j] != null)
					result.add(listeners[j]);
			}
		}
		return (ActionListener[]) result.toArray(new ActionListener[result.size()]);
	}
}
