/*
 * Holds the per-project settings that the composite generators read while writing classes and the
 * taglib. The package prefix, taglib URI and taglib short name return a value derived from the
 * project name until a setter stores an override. The package fragments, META-INF folder and the
 * faces-config and taglib DOM documents have no defaults, so their getters return null until the
 * matching setter is called. Callers share one instance across a generation run and call dispose
 * when finished.
 */
package com.ibm.etools.jsf.composite.internal.generator;

import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.w3c.dom.Document;

public class ProjectConfig {
	private IProject project;
	private boolean bJava5;
	private String taglibUri;
	private String taglibShortName;
	private String packagePrefix;
	private IPackageFragmentRoot rootPackage;
	private IPackageFragment componentPackage;
	private IPackageFragment taglibPackage;
	private IPackageFragment utilPackage;
	private IFolder metainfFolder;
	private Document docFacesConfig;
	private Document docTaglib;
	
	public ProjectConfig(IProject project)
	{
		bJava5 = true;
		this.project = project;
		// The Java 5 flag is computed once here; isJava5Project returns this cached value and
		// nothing later updates it.
		bJava5 = JsfProjectUtil.isJava5Project(project);
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * A null prefix means no override: the default is recomputed on every call and not stored, so
	 * a later setPackagePrefix(null) brings the default back.
	 */
	public String getPackagePrefix() {
		if(packagePrefix == null)
			return CompositeUtil.getDefaultPackagePrefix(project.getName());
		return packagePrefix;
	}

	public String getTaglibUri() {
		if(taglibUri == null) {
			return CompositeUtil.getDefaultTaglibURI(project.getName());
		}
		return taglibUri;
	}

	public IPackageFragmentRoot getRootPackage() {
		return rootPackage;
	}

	
	public void setRootPackage(IPackageFragmentRoot rootPackage) {
		this.rootPackage = rootPackage;
	}

	public IPackageFragment getComponentPackage() {
		return componentPackage;
	}

	public void setComponentPackage(IPackageFragment componentPackage) {
		this.componentPackage = componentPackage;
	}

	public void setPackagePrefix(String packagePrefix) {
		this.packagePrefix = packagePrefix;
	}
	public IPackageFragment getTaglibPackage() {
		return taglibPackage;
	}

	public IPackageFragment getUtilPackage() {
		return utilPackage;
	}

	public void setTaglibPackage(IPackageFragment taglibPackage) {
		this.taglibPackage = taglibPackage;
	}

	public void setUtilPackage(IPackageFragment utilPackage) {
		this.utilPackage = utilPackage;
	}

	public IFolder getMetainfFolder() {
		return metainfFolder;
	}

	public void setMetainfFolder(IFolder metainfFolder) {
		this.metainfFolder = metainfFolder;
	}

	public Document getDocFacesConfig() {
		return docFacesConfig;
	}

	public void setDocFacesConfig(Document docFacesConfig) {
		this.docFacesConfig = docFacesConfig;
	}

	public Document getDocTaglib() {
		return docTaglib;
	}

	public void setDocTaglib(Document docTaglib) {
		this.docTaglib = docTaglib;
	}

	public String getTaglibShortName() {
		if(taglibShortName == null) {
			return CompositeUtil.getDefaultTaglibShortName(project.getName());
		}
		return taglibShortName;
	}

	public void setTaglibShortName(String taglibShortName) {
		this.taglibShortName = taglibShortName;
	}

	public void setTaglibUri(String taglibUri) {
		this.taglibUri = taglibUri;
	}
	public boolean isJava5Project() {return bJava5;}
	
	/**
	 * Clears the project and the JDT and DOM handles but keeps the prefix, URI, short name and
	 * Java 5 flag. After this, any getter that falls back to a default needs project and throws a
	 * NullPointerException.
	 */
	public void dispose()
	{
		project = null;
		rootPackage = null;
		componentPackage = null;
		taglibPackage = null;
		utilPackage = null;
		metainfFolder = null;
		docFacesConfig = null;
		docTaglib = null;
	}
}
