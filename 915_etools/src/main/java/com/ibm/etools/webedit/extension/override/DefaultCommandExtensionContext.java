package com.ibm.etools.webedit.extension.override;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.ui.IEditorPart;

/**
 * The context of a command run from an action: adapts to the edit domain (also as any type it
 * implements), to the command, to the command id (String) and to the domain's editor.
 */
public class DefaultCommandExtensionContext implements CommandExtensionContext {
	private final HTMLEditDomain domain;
	private final HTMLCommand command;
	private final String id;

	public DefaultCommandExtensionContext(HTMLEditDomain domain, HTMLCommand command, String id) {
		this.domain = domain;
		this.command = command;
		this.id = id;
	}

	public Object getAdapter(Class adapter) {
		if (adapter == null)
			return null;
		if (domain != null && adapter.isInstance(domain))
			return domain;
		if (command != null && adapter.isInstance(command))
			return command;
		if (adapter == String.class)
			return id;
		if (adapter == IEditorPart.class && domain != null && domain.getPartSite() != null)
			return domain.getPartSite().getPage() == null ? null : domain.getPartSite().getPage().getActiveEditor();
		return null;
	}
}
