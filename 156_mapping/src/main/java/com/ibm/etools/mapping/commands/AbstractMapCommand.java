package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

import org.eclipse.emf.common.command.AbstractCommand;

/**
 * Base of the map editor's commands: they run on the edit domain's command stack and take their undo/redo
 * labels from the plug-in's resource bundle.
 */
public abstract class AbstractMapCommand extends AbstractCommand {

	protected static final ResourceBundle bundle = pluginBundle();

	protected final EditDomain editDomain;

	protected AbstractMapCommand(EditDomain editDomain) {
		this.editDomain = editDomain;
	}

	public EditDomain getEditDomain() {
		return editDomain;
	}

	protected boolean prepare() {
		return editDomain != null;
	}

	/** The plug-in's bundle; when the plug-in is not running, a bundle that answers each key with itself. */
	private static ResourceBundle pluginBundle() {
		MappingPlugin plugin = MappingPlugin.getInstance();
		if (plugin != null && plugin.getBundle() != null)
			return plugin.getResourceBundle();
		return new ResourceBundle() {
			protected Object handleGetObject(String key) {
				return key;
			}

			public Enumeration getKeys() {
				return Collections.enumeration(Collections.EMPTY_LIST);
			}
		};
	}
}
