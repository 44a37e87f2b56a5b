package com.ibm.etools.webedit.extension.override;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.IEditorPart;

/**
 * The context of a command run from an action: adapts to the edit domain (also as any type it
 * implements), to the command, to the command id (String) and to the domain's editor; objects
 * registered with adapt come first.
 */
public class DefaultCommandExtensionContext implements CommandExtensionContext {
	private final HTMLCommandTarget domain;
	private final HTMLCommand command;
	private final String id;

	private final Map adapters = new HashMap();

	public DefaultCommandExtensionContext(HTMLCommandTarget domain, HTMLCommand command, String id) {
		this.domain = domain;
		this.command = command;
		this.id = id;
	}

	public Object getAdapter(Class adapter) {
		if (adapter == null)
			return null;
		if (adapters.containsKey(adapter))
			return adapters.get(adapter);
		if (domain != null && adapter.isInstance(domain))
			return domain;
		if (command != null && adapter.isInstance(command))
			return command;
		if (adapter == String.class)
			return id;
		if (adapter == IEditorPart.class && domain instanceof HTMLEditDomain && ((HTMLEditDomain) domain).getPartSite() != null) {
			HTMLEditDomain editDomain = (HTMLEditDomain) domain;
			return editDomain.getPartSite().getPage() == null ? null : editDomain.getPartSite().getPage().getActiveEditor();
		}
		return null;
	}

	/** Makes the context answer object when asked for type. */
	protected void adapt(Class type, Object object) {
		adapters.put(type, object);
	}
}
