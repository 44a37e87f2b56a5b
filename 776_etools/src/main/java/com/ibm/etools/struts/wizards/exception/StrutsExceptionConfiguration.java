package com.ibm.etools.struts.wizards.exception;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.web.WebUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The exception element the exception wizard adds: the web project and struts-config file
 * (document-root relative path), global or local to an action mapping, the exception type, key,
 * handler, path, bundle, scope and (Struts 1.3) the exception it extends.
 */
public class StrutsExceptionConfiguration {
	private IVirtualComponent component;
	private IPath strutsConfigPath;
	private boolean contextGlobal = true;
	private String actionMapping = ""; //$NON-NLS-1$
	private String extendsValue = ""; //$NON-NLS-1$
	private IType type;
	private IType handler;
	private String key = ""; //$NON-NLS-1$
	private String path;
	private String resourceBundle;
	private String scope;

	/** Starts from the selected struts-config file, or from the selected resource's web project. */
	public void init(IStructuredSelection selection) {
		Object first = selection == null ? null : selection.getFirstElement();
		IResource res = first instanceof IResource ? (IResource) first
			: first instanceof IAdaptable ? (IResource) ((IAdaptable) first).getAdapter(IResource.class) : null;
		if (res == null)
			return;
		component = Model2Util.findComponent(res.getProject());
		IContainer root = res instanceof IFile ? WebUtil.getDocumentRootContainer(res) : null;
		if (root != null && root.getFullPath().isPrefixOf(res.getFullPath()))
			strutsConfigPath = res.getFullPath().removeFirstSegments(root.getFullPath().segmentCount());
	}

	public IVirtualComponent getComponent() {
		return component;
	}

	public void setComponent(IVirtualComponent component) {
		this.component = component;
	}

	public String getComponentName() {
		return component == null || component.getProject() == null ? "" : component.getProject().getName(); //$NON-NLS-1$
	}

	public IPath getStrutsConfigPath() {
		return strutsConfigPath;
	}

	public void setStrutsConfigPath(IPath path) {
		this.strutsConfigPath = path;
	}

	/** The chosen struts-config file under the web project's document root; null until both are known. */
	public IFile getStrutsConfigFile() {
		if (component == null || strutsConfigPath == null)
			return null;
		IContainer root = WebUtil.getDocumentRootContainer(component);
		return root == null ? null : root.getFile(strutsConfigPath.makeRelative());
	}

	public boolean isContextGlobal() {
		return contextGlobal;
	}

	public void setContextGlobal(boolean global) {
		this.contextGlobal = global;
	}

	/** The path of the action mapping a local exception goes in; "" when none. */
	public String getActionMapping() {
		return actionMapping == null ? "" : actionMapping; //$NON-NLS-1$
	}

	public void setActionMapping(String actionMapping) {
		this.actionMapping = actionMapping;
	}

	public String getExtends() {
		return extendsValue == null ? "" : extendsValue; //$NON-NLS-1$
	}

	public void setExtends(String extendsValue) {
		this.extendsValue = extendsValue;
	}

	public IType getType() {
		return type;
	}

	public void setType(IType type) {
		this.type = type;
	}

	public IType getHandler() {
		return handler;
	}

	public void setHandler(IType handler) {
		this.handler = handler;
	}

	public String getKey() {
		return key == null ? "" : key; //$NON-NLS-1$
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** The bundle of the key; "" or null for the module's default bundle. */
	public String getResourceBundle() {
		return resourceBundle;
	}

	public void setResourceBundle(String bundle) {
		this.resourceBundle = bundle;
	}

	/** "request" or "session"; null for the default. */
	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}
}
