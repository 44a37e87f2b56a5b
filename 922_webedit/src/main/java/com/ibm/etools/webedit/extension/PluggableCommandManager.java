package com.ibm.etools.webedit.extension;

import com.ibm.etools.webedit.internal.extension.AbstractRequest;
import com.ibm.etools.webedit.internal.extension.DesignActionProviderRegistry;
import com.ibm.etools.webedit.internal.extension.TaglibURIProvider;
import com.ibm.sse.model.INodeNotifier;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gef.commands.Command;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A wrapper for all command providers.
 * 
 * When obtaining a command, the node is tested against all matching command providers. If a  command
 * provider returns a command, that command is returned. null otherwise.
 *
 */
public final class PluggableCommandManager implements CommandProvider {

	private HashMap map; // command providers keyed by configuration element
	/**
	 * Lazily created singleton without synchronization.
	 */
	private static PluggableCommandManager instance;
	/**
	 * Stands in for configurations that fail to create a provider, so the failed creation is
	 * cached and not retried on every request.
	 */
	private CommandProvider nullCommandProvider = new CommandProvider() {
		public Command getCommand(String type, Request request) {
			return null;
		}

		public EditHint getEditHint(String type, Node node, Node container) {
			return null;
		}
		
	};

	private PluggableCommandManager() {
	}

	public static PluggableCommandManager getInstance() {
		if (instance == null) {
			instance = new PluggableCommandManager();
		}
		return instance;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.extension.CommandProvider#getCommand(java.lang.String, com.ibm.etools.webedit.extension.Request)
	 */
	public Command getCommand(String type, Request base) {
		// The request must be an AbstractRequest, or the cast fails.
		Node node = ((AbstractRequest)base).getRealNode();
		String taglibURI = getTaglibURI(node);

		// Get the list of command providers for the node. If there isn't any, return null
		List list = DesignActionProviderRegistry.getInstance().getCommandList(taglibURI);
		if (list == null)
			return null;

		// Providers are tried in registry order, and the first non-null command wins.
		for (int i = 0; i < list.size(); i++) {
			IConfigurationElement config = (IConfigurationElement) list.get(i);
			String name = config.getAttribute("name");
			if (nameMatches(name, node)) {
				// get the command provider, and invoke getCommand. Return the command 
				// if one is found.
				CommandProvider commandProvider = getCommandProvider(config);
				Command candidate = commandProvider.getCommand(type, base);
				if (candidate != null) {
					return candidate;
				}
			}
		}
		return null;
	}

	private CommandProvider getCommandProvider(IConfigurationElement config) {
		if (map == null)
			map = new HashMap();
		CommandProvider provider = (CommandProvider) map.get(config);
		if (provider == null) {
			provider = DesignActionProviderRegistry.getInstance().createCommandProvider(config);
			if (provider == null)
				provider = nullCommandProvider;
			// Cached per configuration element, so each provider is created at most once.
			map.put(config, provider);
		}
		return provider;
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.extension.CommandProvider#getEditHint(java.lang.String, org.w3c.dom.Node, org.w3c.dom.Node)
	 */
	public EditHint getEditHint(String type, Node node, Node container) {
		String taglibURI = getTaglibURI(node);

		// Get the list of command providers for the node. If there isn't any, return null
		List list = DesignActionProviderRegistry.getInstance().getCommandList(taglibURI);
		if (list == null)
			return null;

		for (int i = 0; i < list.size(); i++) {
			IConfigurationElement config = (IConfigurationElement) list.get(i);
			String name = config.getAttribute("name");
			if (nameMatches(name, node)) {
				// get the command provider, and invoke getEditHint. Return the hint 
				// if one is found.
				CommandProvider commandProvider = getCommandProvider(config);
				EditHint candidate = commandProvider.getEditHint(type, node, container);
				if (candidate != null) {
					return candidate;
				}
			}
		}
		return null;
	}

	private String getTaglibURI(Node node) {
		if (node == null)
			return null;

		// the prefix is the part of the node name before the colon
		String prefix    = null;
		// For example, "h:form" gives prefix "h". A name with no colon, or one that starts with a
		// colon, gives no URI.
		String localName = node.getNodeName();
		int    colonIndex = localName.indexOf(":");
		if (colonIndex > 0)
			prefix = localName.substring(0, colonIndex);

		if (prefix == null)
			return null;

		Document theDoc = node.getOwnerDocument();
		// A node with no owner document is taken to be the document itself.
		if (theDoc == null)
			theDoc = (Document) node;

		TaglibURIProvider uriProvider = 
			(TaglibURIProvider) ((INodeNotifier) theDoc).getAdapterFor(taglibURIProviderClass != null ? taglibURIProviderClass : (taglibURIProviderClass = loadClass("com.ibm.etools.webedit.internal.extension.TaglibURIProvider")));
		if (uriProvider == null) {
			return null;
		}

		Vector uRIsByPrefix = uriProvider.getURIsByPrefix(prefix);
		if (uRIsByPrefix != null) {
			// just get the first one
			return (String) uRIsByPrefix.get(0);
		}
		return null;
	}

	private boolean nameMatches(String name, Node node) {
		if (name == null || name.length() == 0)
			return true; // empty name matches all elements
		else {
			String myName = node.getLocalName();
			// Elements without a namespace-aware local name never match a named provider.
			return (myName != null && name.equalsIgnoreCase(myName));
		}
	}

	static Class taglibURIProviderClass;
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
