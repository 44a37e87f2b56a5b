/*
 * Stores a configuration tree node's name, description, image, export flag, file, in-memory
 * buffer, properties and import flags in plain fields that the setters overwrite. Nodes are linked
 * by add, which records the parent only on ConfigurationElement children. getExtension uses those
 * parent links to climb to the nearest top element carrying an extension. The package sets that
 * extension field on top elements only.
 */
package com.ibm.etools.systems.pushtoclient.core.extensions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;

/** The plain configuration tree node that extensions build their export and import trees from. */
public class ConfigurationElement implements IConfigurationElement {

	private String _name;
	private String _description;
	private ImageDescriptor _image;
	private IConfigurationElement _parent;
	/**
	 * Children stay in the order they were added; the same child added twice is listed twice.
	 */
	private final List<IConfigurationElement> _children = new ArrayList<IConfigurationElement>();
	private boolean _toExport;
	private File _file;
	private File _fileToReplace;
	/**
	 * A second setProperty with the same key replaces the first value; a key never set reads back
	 * as null.
	 */
	private final Map<String, String> _properties = new HashMap<String, String>();
	private boolean _conflicting;
	private boolean _different;
	private String _buffer;
	/** The extension whose top element this is (null for the elements below it). */
	IConfigurationExtension _extension;

	public ConfigurationElement(String name, String description) {
		_name = name;
		_description = description;
	}

	public ConfigurationElement(String name, String description, ImageDescriptor image) {
		this(name, description);
		_image = image;
	}

	public String getName() {
		return _name;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public ImageDescriptor getImage() {
		return _image;
	}

	public void setImage(ImageDescriptor image) {
		_image = image;
	}

	public IConfigurationElement getParent() {
		return _parent;
	}

	public IConfigurationElement[] getChildren() {
		// Returns a fresh array on each call, so changing it never changes this node's children.
		return _children.toArray(new IConfigurationElement[_children.size()]);
	}

	public boolean hasChildren() {
		return !_children.isEmpty();
	}

	public void add(IConfigurationElement child) {
		_children.add(child);
		// Children of another IConfigurationElement type keep whatever parent they report, so
		// getExtension stops climbing when it reaches one.
		if (child instanceof ConfigurationElement) {
			((ConfigurationElement) child)._parent = this;
		}
	}

	public boolean isSetToExport() {
		return _toExport;
	}

	public void setToExport(boolean export) {
		_toExport = export;
	}

	public File getFile() {
		return _file;
	}

	public void setFile(File file) {
		_file = file;
	}

	public File getFileToReplace() {
		return _fileToReplace;
	}

	public void setFileToReplace(File file) {
		_fileToReplace = file;
	}

	public String getBuffer() {
		return _buffer;
	}

	public void setBuffer(String buffer) {
		_buffer = buffer;
	}

	public String getProperty(String key) {
		return _properties.get(key);
	}

	public void setProperty(String key, String value) {
		_properties.put(key, value);
	}

	public boolean isConflicting() {
		return _conflicting;
	}

	public void setConflicting(boolean conflicting) {
		_conflicting = conflicting;
	}

	public boolean isDifferent() {
		return _different;
	}

	public void setDifferent(boolean different) {
		_different = different;
	}

	/** The extension that owns this element: its own, or that of the nearest top element above it. */
	public IConfigurationExtension getExtension() {
		IConfigurationElement e = this;
		// Example: a file element two levels below a top element has no extension, nor does its
		// parent, so the loop returns the grandparent's extension. At a ConfigurationRoot the
		// extension and parent are both null, and the result is null.
		while (e instanceof ConfigurationElement) {
			if (((ConfigurationElement) e)._extension != null) {
				return ((ConfigurationElement) e)._extension;
			}
			e = e.getParent();
		}
		return null;
	}

	public String toString() {
		return _name;
	}
}
