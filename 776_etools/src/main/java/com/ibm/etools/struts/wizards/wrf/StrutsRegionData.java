package com.ibm.etools.struts.wizards.wrf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Event;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.etools.model2.base.util.BackingApproach;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.DataModelChangedEvent;
import com.ibm.etools.webtools.wizards.regiondata.IDataModelChangedListener;

/**
 * The region data the Struts wizards share. It holds what the pages enter and derives the Java
 * elements (project, source root, package, superclass) from it.
 */
public abstract class StrutsRegionData implements IStrutsRegionData {

	public static final String REUSE_MODEL_ID = "reuseModel"; //$NON-NLS-1$

	protected IVirtualComponent component;
	protected IContainer destinationFolder;
	protected IPackageFragmentRoot packageFragmentRoot;
	protected IPackageFragment packageFragment;
	protected String javaPackageName;
	/** The simple name of the class (the wizards' "prefix"). */
	protected String wtPrefix;
	protected String superClassName;
	protected IType superClass;
	protected String defaultSuperClassName;
	protected final List superInterfaces = new ArrayList();
	protected boolean isPublic = true;
	protected boolean isAbstract;
	protected boolean isFinal;
	protected boolean cfs;
	protected boolean dc = true;
	protected boolean iams = true;
	protected BackingApproach backing = new BackingApproach();
	protected boolean editWhenFinished = true;
	protected Event lastEvent;
	protected String containerText;
	protected WebRegionCodeGenModel[] codeGenModels;
	protected WebRegionCodeGenModel currentCodeGenModel;
	protected WebRegionCodeGenModel defaultCodeGenModel;
	protected int defaultModelIndex = -1;
	protected String wizardId;
	protected String moduleName;
	protected String strutsConfigFileName;
	protected List<String> strutsConfigFileNames;
	protected List<String> formBeanNames;
	protected List<FormBean> formBeans;
	private final List listeners = new ArrayList();

	// --- project and Java elements

	public IVirtualComponent getComponent() {
		return component;
	}

	public void setComponent(IVirtualComponent vc) {
		component = vc;
	}

	public IProject getProject() {
		return component == null ? null : component.getProject();
	}

	public IJavaProject getJavaProject() {
		IProject p = getProject();
		if (p == null || !p.isAccessible())
			return null;
		IJavaProject jp = JavaCore.create(p);
		return jp.exists() ? jp : null;
	}

	public IContainer getDestinationFolder() {
		return destinationFolder;
	}

	public void setDestinationFolder(IContainer folder) {
		destinationFolder = folder;
	}

	/** The set root, else the root of the destination folder, else the project's first source root. */
	public IPackageFragmentRoot getJavaPackageFragmentRoot() {
		if (packageFragmentRoot != null)
			return packageFragmentRoot;
		IJavaProject jp = getJavaProject();
		if (jp == null)
			return null;
		try {
			if (destinationFolder != null) {
				IPackageFragmentRoot r = jp.findPackageFragmentRoot(destinationFolder.getFullPath());
				if (r != null)
					return r;
			}
			IPackageFragmentRoot[] roots = jp.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++)
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
					return roots[i];
		} catch (JavaModelException e) {
			// no source root
		}
		return null;
	}

	public IPackageFragmentRoot getPackageFragmentRoot() {
		return getJavaPackageFragmentRoot();
	}

	/** The folder of the source root the classes go to, or null without one. */
	public IContainer getJavaContainer() {
		IPackageFragmentRoot root = getJavaPackageFragmentRoot();
		IResource r = root == null ? null : root.getResource();
		return r instanceof IContainer ? (IContainer) r : null;
	}

	public void setPackageFragmentRoot(IPackageFragmentRoot root) {
		packageFragmentRoot = root;
	}

	public void setJavaPackageFragmentRoot(IPackageFragmentRoot root) {
		packageFragmentRoot = root;
	}

	public IPackageFragment getJavaPackageFragment() {
		if (packageFragment == null && javaPackageName != null) {
			IPackageFragmentRoot r = getJavaPackageFragmentRoot();
			if (r != null)
				packageFragment = r.getPackageFragment(javaPackageName);
		}
		return packageFragment;
	}

	public void setJavaPackageFragment(IPackageFragment fragment) {
		packageFragment = fragment;
		javaPackageName = fragment == null ? null : fragment.getElementName();
	}

	public String getJavaPackageName() {
		return packageFragment != null ? packageFragment.getElementName() : javaPackageName;
	}

	public String getPackageName() {
		return getJavaPackageName();
	}

	public void setJavaPackageName(String name) {
		javaPackageName = name;
		packageFragment = null;
	}

	public String getDefaultJavaPackageSuffix() {
		return ""; //$NON-NLS-1$
	}

	public IType getType(String name) throws JavaModelException {
		IJavaProject jp = getJavaProject();
		return jp == null || name == null || name.length() == 0 ? null : jp.findType(name);
	}

	/** The fully qualified names of the classes of the project that extend that type. */
	protected String[] getSubclasses(String typeName, boolean excludeSelf) {
		List ret = new ArrayList();
		try {
			IType t = getType(typeName);
			if (t != null) {
				ITypeHierarchy h = t.newTypeHierarchy(getJavaProject(), null);
				IType[] subs = h.getAllSubtypes(t);
				if (!excludeSelf)
					ret.add(t.getFullyQualifiedName('.'));
				for (int i = 0; i < subs.length; i++)
					ret.add(subs[i].getFullyQualifiedName('.'));
			}
		} catch (JavaModelException e) {
			// nothing found
		}
		return (String[]) ret.toArray(new String[ret.size()]);
	}

	/** The project's Struts version (-1 without a Struts project). */
	public int getStrutsVersion() {
		return StrutsProjectCoreUtil.getStrutsVersion(getProject());
	}

	// --- the class

	public String getPrefix() {
		return wtPrefix;
	}

	public void setPrefix(String prefix) {
		wtPrefix = prefix;
	}

	public String getClassname() {
		return getPrefix();
	}

	public void setClassname(String classname) {
		setPrefix(classname);
	}

	public String getFQClassname() {
		String pn = getJavaPackageName();
		String cn = getPrefix();
		return pn == null || pn.length() == 0 ? cn : pn + '.' + cn;
	}

	public String getDefaultSuperClassName() {
		return defaultSuperClassName;
	}

	public void setDefaultSuperClassName(String s) {
		defaultSuperClassName = s;
	}

	public void setDefaultSuperclass() {
		setSuperClassName(getDefaultSuperClassName());
	}

	public void setDefaultSuperclass(String newSCN) {
		setDefaultSuperClassName(newSCN);
		setSuperClassName(newSCN);
	}

	public String getSuperClassName() {
		return superClassName;
	}

	public void setSuperClassName(String scn) {
		superClassName = scn;
		superClass = null;
	}

	public IType getSuperClass() {
		if (superClass == null && superClassName != null) {
			try {
				superClass = getType(superClassName);
			} catch (JavaModelException e) {
				return null;
			}
		}
		return superClass;
	}

	public void setSuperClass(IType type) {
		superClass = type;
		superClassName = type == null ? null : type.getFullyQualifiedName('.');
	}

	public void setSuperClassType(IType type) {
		setSuperClass(type);
	}

	/** The extends clause of the class ("extends a.B"), empty for Object. */
	public String getExtendsString() {
		String scn = getSuperClassName();
		return scn == null || scn.length() == 0 || "java.lang.Object".equals(scn) ? "" : "extends " + scn; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public IType[] getSuperInterfaces() {
		return (IType[]) superInterfaces.toArray(new IType[superInterfaces.size()]);
	}

	public void addSuperInterface(IType type) {
		if (type != null && !superInterfaces.contains(type))
			superInterfaces.add(type);
	}

	public void removeSuperInterface(IType type) {
		superInterfaces.remove(type);
	}

	/** The implements clause of the class ("implements a.I, b.J"), empty without interfaces. */
	public String getImplementsString() {
		StringBuffer sb = new StringBuffer();
		for (Iterator it = superInterfaces.iterator(); it.hasNext();)
			sb.append(sb.length() == 0 ? "implements " : ", ").append(((IType) it.next()).getFullyQualifiedName('.')); //$NON-NLS-1$ //$NON-NLS-2$
		return sb.toString();
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setPublic(boolean b) {
		isPublic = b;
	}

	public boolean isAbstract() {
		return isAbstract;
	}

	public void setAbstract(boolean b) {
		isAbstract = b;
	}

	public boolean isFinal() {
		return isFinal;
	}

	public void setFinal(boolean b) {
		isFinal = b;
	}

	public boolean getCFS() {
		return cfs;
	}

	public boolean isCFS() {
		return cfs;
	}

	public void setCFS(boolean set) {
		cfs = set;
	}

	public boolean getDC() {
		return dc;
	}

	public boolean isDC() {
		return dc;
	}

	public void setDC(boolean set) {
		dc = set;
	}

	public boolean getIAMs() {
		return iams;
	}

	public void setIAMs(boolean b) {
		iams = b;
	}

	public boolean isCreateStub(String stub) {
		return false;
	}

	// --- backing

	public BackingApproach getBacking() {
		return backing;
	}

	public void setBacking(BackingApproach b) {
		backing = b;
	}

	public boolean hasBacking() {
		return backing.hasBacking();
	}

	public boolean isGenerate() {
		return backing.isGenerate();
	}

	public boolean isNothing() {
		return backing.isNothing();
	}

	public boolean isReuse() {
		return backing.isReuse();
	}

	public void setGenerateBacking() {
		backing.setGenerate();
	}

	public void setNothingBacking() {
		backing.setNothing();
	}

	public void setReuseBacking() {
		backing.setReuse();
	}

	// --- code generation models

	public String getWizardId() {
		return wizardId;
	}

	public void setWizardId(String id) {
		wizardId = id;
		codeGenModels = null;
	}

	public WebRegionCodeGenModel[] getCodeGenModels() {
		if (codeGenModels == null)
			codeGenModels = WebRegionCodeGenModel.getModels(wizardId);
		return codeGenModels;
	}

	public int getDefaultCodeGenModelIndex() {
		WebRegionCodeGenModel[] cgms = getCodeGenModels();
		if (defaultCodeGenModel != null)
			for (int i = 0; i < cgms.length; i++)
				if (cgms[i] == defaultCodeGenModel)
					return i;
		if (defaultModelIndex >= 0 && defaultModelIndex < cgms.length)
			return defaultModelIndex;
		for (int i = 0; i < cgms.length; i++)
			if (cgms[i].isDefault())
				return i;
		return cgms.length > 0 ? 0 : -1;
	}

	public void setDefaultModelIndex(int newIndex) {
		defaultModelIndex = newIndex;
		defaultCodeGenModel = null;
	}

	public WebRegionCodeGenModel getDefaultCodeGenModel() {
		int i = getDefaultCodeGenModelIndex();
		return i < 0 ? null : getCodeGenModels()[i];
	}

	public void setDefaultCodeGenModel(WebRegionCodeGenModel cgm) {
		defaultCodeGenModel = cgm;
	}

	public WebRegionCodeGenModel getCurrentCodeGenModel() {
		return currentCodeGenModel;
	}

	public void setCurrentCodeGenModel(WebRegionCodeGenModel cgm) {
		currentCodeGenModel = cgm;
	}

	public void initCurrentCodeGenModelIfNecessary() {
		if (currentCodeGenModel == null)
			currentCodeGenModel = getDefaultCodeGenModel();
	}

	public String getModelId() {
		return currentCodeGenModel == null ? null : currentCodeGenModel.getId();
	}

	public void setModelId(String id) throws CoreException {
		WebRegionCodeGenModel[] cgms = getCodeGenModels();
		for (int i = 0; i < cgms.length; i++)
			if (cgms[i].getId().equals(id)) {
				setCurrentCodeGenModel(cgms[i]);
				return;
			}
		throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.struts", "No code generation model " + id + " for " + wizardId)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getModelDescription() {
		return currentCodeGenModel == null ? "" : currentCodeGenModel.getDescription(); //$NON-NLS-1$
	}

	public String getReuseModelId() {
		return REUSE_MODEL_ID;
	}

	public boolean isReuseModel(String mID) {
		return getReuseModelId().equals(mID);
	}

	// --- Struts module, config file and form beans

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String name) {
		moduleName = name;
	}

	public String getStrutsConfigFileName() {
		return strutsConfigFileName;
	}

	public void setStrutsConfigFileName(String name) {
		strutsConfigFileName = name;
	}

	public boolean hasStrutsConfigFile() {
		return strutsConfigFileName != null && strutsConfigFileName.length() > 0;
	}

	public List<String> getStrutsConfigFileNames() {
		return strutsConfigFileNames;
	}

	public void setStrutsConfigFileNames(List<String> names) {
		strutsConfigFileNames = names;
	}

	public List<String> getFormBeanNames() {
		return formBeanNames;
	}

	public void setFormBeanNames(List<String> names) {
		formBeanNames = names;
	}

	public List<FormBean> getFormBeans() {
		return formBeans;
	}

	public void setFormBeans(List<FormBean> fbs) {
		formBeans = fbs;
	}

	// --- page state

	public String getContainerText() {
		return containerText;
	}

	public void setContainerText(String ct) {
		containerText = ct;
	}

	public boolean isEditWhenFinished() {
		return editWhenFinished;
	}

	public void setEditWhenFinished(boolean b) {
		editWhenFinished = b;
	}

	public Event getLastEvent() {
		return lastEvent;
	}

	public void setLastEvent(Event e) {
		lastEvent = e;
	}

	public void clearLastEvent() {
		lastEvent = null;
	}

	public void addDataModelChangedListener(IDataModelChangedListener l) {
		if (!listeners.contains(l))
			listeners.add(l);
	}

	public void removeDataModelChangedListener(IDataModelChangedListener l) {
		listeners.remove(l);
	}

	/** Tells the listeners that a property changed. */
	protected void fireDataModelChanged(String property) {
		DataModelChangedEvent e = new DataModelChangedEvent(this, property);
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++)
			((IDataModelChangedListener) ls[i]).dataModelChanged(e);
	}

	public void dispose() {
		listeners.clear();
	}

	public void finalize() throws Throwable {
		super.finalize();
	}
}
