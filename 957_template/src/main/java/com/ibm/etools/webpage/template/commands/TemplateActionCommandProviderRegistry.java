package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.commands.Command;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * The page template action command providers contributed on
 * com.ibm.etools.webpage.template.templateActionCommandProvider (provider: class), read once; the
 * template actions ask them for the command of an action before falling back to their own wizards.
 */
public class TemplateActionCommandProviderRegistry {
	private static final String EXTENSION_POINT = "com.ibm.etools.webpage.template.templateActionCommandProvider"; //$NON-NLS-1$
	private static TemplateActionCommandProviderRegistry instance;
	private final List<ITemplateActionCommandProvider> providers = new ArrayList<ITemplateActionCommandProvider>();

	public static synchronized TemplateActionCommandProviderRegistry getInstance() {
		if (instance == null)
			instance = new TemplateActionCommandProviderRegistry();
		return instance;
	}

	private TemplateActionCommandProviderRegistry() {
		if (Platform.getExtensionRegistry() == null)
			return;
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			try {
				Object provider = elements[i].createExecutableExtension("class"); //$NON-NLS-1$
				if (provider instanceof ITemplateActionCommandProvider)
					providers.add((ITemplateActionCommandProvider) provider);
			} catch (Exception e) {
				// a provider that cannot be made is left out
			}
		}
	}

	/** The commands the providers give for running the action on the page, in contribution order. */
	public List<Command> getCommandsForExecute(IDOMModel model, String actionID) {
		return getCommands(model, actionID, true);
	}

	/** The commands the providers give for the action's enablement on the page. */
	public List<Command> getCommandsForUpdate(IDOMModel model, String actionID) {
		return getCommands(model, actionID, false);
	}

	/** The providers' commands for the target's active page in one command; null when none has one. */
	public CompoundHTMLCommand getCompoundedCommandFromProviders(HTMLCommandTarget target, String actionID, boolean forExecute) {
		return target != null ? getCompoundedCommandFromProviders(target.getActiveModel(), actionID, forExecute) : null;
	}

	/** The providers' commands for the page model in one command; null when none has one. */
	public CompoundHTMLCommand getCompoundedCommandFromProviders(IStructuredModel model, String actionID, boolean forExecute) {
		if (!(model instanceof IDOMModel))
			return null;
		CompoundHTMLCommand compound = null;
		for (Command command : getCommands((IDOMModel) model, actionID, forExecute)) {
			if (command instanceof HTMLCommand) {
				if (compound == null)
					compound = new CompoundHTMLCommand(command.getLabel());
				compound.append((HTMLCommand) command);
			}
		}
		return compound;
	}

	private List<Command> getCommands(IDOMModel model, String actionID, boolean forExecute) {
		List<Command> commands = new ArrayList<Command>();
		if (model == null)
			return commands;
		for (ITemplateActionCommandProvider provider : providers) {
			Command command = forExecute ? provider.getCommandForExecute(model, actionID) : provider.getCommandForUpdate(model, actionID);
			if (command != null)
				commands.add(command);
		}
		return commands;
	}
}
