package com.ibm.etools.struts.wizards.module;

import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * What a new Struts module is made of: the web project, the module name, its struts-config file
 * (by default /WEB-INF/struts-config-module.xml), its folder under the web content and its resource
 * bundle (by default ApplicationResources in the project's package prefix + ".resources").
 * Values left unset, or reset with null, follow the defaults as the others change.
 */
public abstract class AbstractModuleConfiguration {
	private IVirtualComponent component;
	private String moduleName;
	private String strutsConfigFileName;
	private String resourceBundlePackage;
	private String resourceBundleName = "ApplicationResources"; //$NON-NLS-1$
	private boolean createResourceBundle = true;
	private boolean createModuleDirectory = true;

	/** Takes the web project of the first selected resource. */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object first = selection == null ? null : selection.getFirstElement();
		IResource res = first instanceof IResource ? (IResource) first
			: first instanceof IAdaptable ? (IResource) ((IAdaptable) first).getAdapter(IResource.class) : null;
		if (res != null)
			setComponent(Model2Util.findComponent(res.getProject()));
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

	public int getStrutsVersion() {
		return component == null ? -1 : StrutsProjectCoreUtil.getStrutsVersion(component.getProject());
	}

	public String getModuleName() {
		return moduleName == null ? "" : moduleName; //$NON-NLS-1$
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public boolean isDefaultModuleName() {
		return moduleName == null;
	}

	public String getStrutsConfigFileName() {
		if (strutsConfigFileName != null)
			return strutsConfigFileName;
		String module = getModuleName().replace('/', '-');
		return "/WEB-INF/struts-config" + (module.length() == 0 ? "" : "-" + module) + ".xml"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public void setStrutsConfigFileName(String name) {
		this.strutsConfigFileName = name;
	}

	public boolean isDefaultStrutsConfigFileName() {
		return strutsConfigFileName == null;
	}

	/** The struts-config file in the web content; null without a project. */
	public IFile getStrutsConfigFile() {
		return component == null ? null : component.getRootFolder().getFile(getStrutsConfigFileName()).getUnderlyingFile();
	}

	/** The module's folder in the web content; null without a project or module name. */
	public IFolder getModuleFolder() {
		if (component == null || getModuleName().length() == 0)
			return null;
		IContainer folder = component.getRootFolder().getFolder(getModuleName()).getUnderlyingFolder();
		return folder instanceof IFolder ? (IFolder) folder : null;
	}

	public String getResourceBundlePackage() {
		if (resourceBundlePackage != null)
			return resourceBundlePackage;
		String prefix = component == null ? Model2ProjectPropertyUtils.getGlobalPackagePrefix()
			: Model2ProjectPropertyUtils.getPackagePrefix(component.getProject());
		StringBuffer sb = new StringBuffer(prefix == null ? "" : prefix); //$NON-NLS-1$
		if (sb.length() > 0)
			sb.append('.');
		sb.append("resources"); //$NON-NLS-1$
		String module = getModuleName();
		if (module.length() > 0)
			sb.append('.').append(module.replace('/', '.').toLowerCase());
		return sb.toString();
	}

	public void setResourceBundlePackage(String pkg) {
		this.resourceBundlePackage = pkg;
	}

	public boolean isDefaultResourceBundlePackage() {
		return resourceBundlePackage == null;
	}

	public String getResourceBundleName() {
		return resourceBundleName == null ? "" : resourceBundleName; //$NON-NLS-1$
	}

	public void setResourceBundleName(String name) {
		this.resourceBundleName = name;
	}

	/** package.Name, or Name in the default package. */
	public String getFullResourceBundleName() {
		String pkg = getResourceBundlePackage();
		return pkg.length() == 0 ? getResourceBundleName() : pkg + '.' + getResourceBundleName();
	}

	public boolean isCreateResourceBundle() {
		return createResourceBundle;
	}

	public void setCreateResourceBundle(boolean create) {
		this.createResourceBundle = create;
	}

	public boolean isCreateModuleDirectory() {
		return createModuleDirectory;
	}

	public void setCreateModuleDirectory(boolean create) {
		this.createModuleDirectory = create;
	}
}
