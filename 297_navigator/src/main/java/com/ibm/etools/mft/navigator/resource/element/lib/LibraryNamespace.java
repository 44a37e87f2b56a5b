package com.ibm.etools.mft.navigator.resource.element.lib;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Namespace node of a library or application: groups the file elements that share
 * one target namespace, each child kept under the key of its file.
 */
public class LibraryNamespace extends AbstractTreeElement {

	private final IProject project;
	private final Object parent;
	private final String namespace;
	private final Map<Object, Object> children = new LinkedHashMap<Object, Object>();

	public LibraryNamespace(IProject project, Object parent, String namespace) {
		this.project = project;
		this.parent = parent;
		this.namespace = namespace;
	}

	/** The key a file's element is kept under: the file's workspace path. */
	public Object getKey(IFile file) {
		return file.getFullPath().toString();
	}

	public void addChild(Object key, Object child) {
		children.put(key, child);
	}

	public IProject getProject() {
		return project;
	}

	public String getNamespace() {
		return namespace;
	}

	public Object[] getChildren() {
		return children.values().toArray();
	}

	public Object getParent() {
		return parent;
	}

	public String getText() {
		return namespace;
	}

	public ImageDescriptor getImageDescriptor() {
		return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/" + "namespace" + ".gif");
	}

	public int hashCode() {
		return (project == null ? 0 : project.hashCode()) ^ (namespace == null ? 0 : namespace.hashCode());
	}
}
