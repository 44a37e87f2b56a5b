/*
 * Gives each contributed extension its id, name and description, and builds the top elements that
 * the subclass's populate methods fill. getExportElement builds a new tree on every call.
 * getImportElement builds its tree once and keeps it until resetImportElement. Both top elements
 * take the extension's name, description and the workbench folder image.
 */
package com.ibm.etools.systems.pushtoclient.core.extensions;

import java.io.File;

/**
 * Base of the configuration extensions: keeps the id, name and description the extension point
 * gives, and builds the top elements that the subclass fills.
 */
public abstract class ConfigurationExtension implements IConfigurationExtension {

	private final String _id;
	private final String _name;
	private final String _description;
	/**
	 * Null until the first getImportElement call and again after resetImportElement.
	 */
	private IConfigurationElement _importElement;

	public ConfigurationExtension(String id, String name, String description) {
		_id = id;
		_name = name;
		_description = description;
	}

	public String getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public String getDescription() {
		return _description;
	}

	public IConfigurationElement getExportElement() {
		ConfigurationElement element = newTopElement();
		populateExportElements(element);
		return element;
	}

	public IConfigurationElement getImportElement(File folder) {
		// While a tree is cached, the folder argument is ignored, so a different folder needs
		// resetImportElement first.
		if (_importElement == null) {
			ConfigurationElement element = newTopElement();
			element.setFile(folder);
			populateImportElements(element);
			_importElement = element;
		}
		return _importElement;
	}

	public void resetImportElement() {
		_importElement = null;
	}

	private ConfigurationElement newTopElement() {
		ConfigurationElement element = new ConfigurationElement(_name, _description,
				com.ibm.etools.systems.pushtoclient.core.Activator.getFolderImage());
		// Marking the top element lets getExtension on any element beneath it resolve to this
		// extension.
		element._extension = this;
		return element;
	}
}
