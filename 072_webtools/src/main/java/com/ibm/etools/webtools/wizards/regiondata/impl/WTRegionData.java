package com.ibm.etools.webtools.wizards.regiondata.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IDataModelChangedListener;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * Base implementation of a web region wizard's data: the data model the region is generated from, the
 * destination folder and Java package, the file name prefix, the files to generate, named properties the
 * wizard pages share, and the code generation models.
 */
public abstract class WTRegionData implements IWTRegionData {

	/** Listeners told when the data model changes (IDataModelChangedListener). */
	protected List wtDataModelChangeListeners = new ArrayList();

	/** The folder the region's files go to. */
	protected IContainer wtDestinationFolder;

	/** The source folder root of the region's Java package. */
	protected IPackageFragmentRoot wtPackageFragmentRoot;

	private Object dataModel;
	private IPackageFragment javaPackageFragment;
	private String javaPackageName = ""; //$NON-NLS-1$
	private String prefix;
	private final List files = new ArrayList();
	private final Map properties = new HashMap();
	private WebRegionCodeGenModel[] codeGenModels = new WebRegionCodeGenModel[0];
	private WebRegionCodeGenModel currentCodeGenModel;

	/** The project of the destination folder, or null while no destination is set. */
	public IProject getProject() {
		return wtDestinationFolder == null ? null : wtDestinationFolder.getProject();
	}

	public IContainer getDestinationFolder() {
		return wtDestinationFolder;
	}

	public void setDestinationFolder(IContainer folder) {
		wtDestinationFolder = folder;
	}

	/** The Java project of the region's project, or null while no destination is set. */
	public IJavaProject getJavaProject() {
		IProject project = getProject();
		return project == null ? null : JavaCore.create(project);
	}

	/** The web component of the region's project, or null while no destination is set. */
	public IVirtualComponent getWebComponent() {
		IProject project = getProject();
		return project == null ? null : ComponentCore.createComponent(project);
	}

	/** The object the region is generated from (a Java class for a Java bean region). */
	public Object getDataModel() {
		return dataModel;
	}

	public void setDataModel(Object dataModel) {
		this.dataModel = dataModel;
	}

	public void addDataModelChangedListener(IDataModelChangedListener listener) {
		if (!wtDataModelChangeListeners.contains(listener)) {
			wtDataModelChangeListeners.add(listener);
		}
	}

	public void removeDataModelChangedListener(IDataModelChangedListener listener) {
		wtDataModelChangeListeners.remove(listener);
	}

	/** The source folder root of the region's Java package, or null while none is known. */
	public IPackageFragmentRoot getJavaPackageFragmentRoot() {
		return wtPackageFragmentRoot;
	}

	/** The folder of the region's Java source root, or null while none is known. */
	public IContainer getJavaContainer() {
		IResource r = wtPackageFragmentRoot == null ? null : wtPackageFragmentRoot.getResource();
		return r instanceof IContainer ? (IContainer) r : null;
	}

	public IPackageFragment getJavaPackageFragment() {
		return javaPackageFragment;
	}

	public void setJavaPackageFragment(IPackageFragment fragment) {
		javaPackageFragment = fragment;
	}

	/** The name of the region's Java package; the default package is "". */
	public String getJavaPackageName() {
		return javaPackageName;
	}

	public void setJavaPackageName(String name) {
		javaPackageName = name == null ? "" : name; //$NON-NLS-1$
	}

	/** The prefix the names of the generated files start with. */
	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/** The files the region generates. */
	public IWTFileData[] getFiles() {
		return (IWTFileData[]) files.toArray(new IWTFileData[files.size()]);
	}

	/** The files registered with addFile. */
	public IWTFileData[] getRegisteredFiles() {
		return getFiles();
	}

	public void addFile(IWTFileData file) {
		files.add(file);
	}

	/** A value the wizard pages share under the given key, or null. */
	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	public WebRegionCodeGenModel[] getCodeGenModels() {
		return codeGenModels;
	}

	public void setCodeGenModels(WebRegionCodeGenModel[] models) {
		codeGenModels = models == null ? new WebRegionCodeGenModel[0] : models;
		currentCodeGenModel = getDefaultCodeGenModel();
	}

	/** The index of the model marked default, else 0; -1 when there are no models. */
	public int getDefaultCodeGenModelIndex() {
		for (int i = 0; i < codeGenModels.length; i++) {
			if (codeGenModels[i].isDefault()) {
				return i;
			}
		}
		return codeGenModels.length > 0 ? 0 : -1;
	}

	public WebRegionCodeGenModel getDefaultCodeGenModel() {
		int i = getDefaultCodeGenModelIndex();
		return i < 0 ? null : codeGenModels[i];
	}

	public WebRegionCodeGenModel getCurrentCodeGenModel() {
		return currentCodeGenModel;
	}

	public void setCurrentCodeGenModel(WebRegionCodeGenModel cgm) {
		currentCodeGenModel = cgm;
	}
}
