package com.ibm.etools.struts.wizards.wrf;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.etools.struts.wizards.actions.GenericActionRegionData;
import com.ibm.etools.struts.wizards.mappings.ActionMappingRegionData;
import com.ibm.etools.struts.wizards.mappings.ActionMappingRegionDataPage;
import com.ibm.etools.webtools.wizards.impl.WebRegionWizard;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * Base of the Struts region wizards. On init it takes the web component from the selection into
 * the region data and sets up the class to generate (name, package, superclass, model).
 */
public abstract class AbstractStrutsWizard extends WebRegionWizard {

	/** The action mapping wizard's region data for its id, the generic action data otherwise. */
	protected IWTRegionData createRegionData() {
		return "com.ibm.etools.struts.ActionMappingWizard".equals(getId()) ? new ActionMappingRegionData() //$NON-NLS-1$
				: new GenericActionRegionData();
	}

	/** The action mapping wizard starts on its mapping page (path, form bean, forwards). */
	protected IWizardPage[] createRegionDataPages() {
		return "com.ibm.etools.struts.ActionMappingWizard".equals(getId()) //$NON-NLS-1$
				? new IWizardPage[] { new ActionMappingRegionDataPage() }
				: super.createRegionDataPages();
	}

	public IStrutsRegionData getStrutsRegionData() {
		return (IStrutsRegionData) getRegionData();
	}

	public void init(IWorkbench wb, IStructuredSelection sel) {
		super.init(wb, sel);
		IStrutsRegionData srd = getStrutsRegionData();
		srd.setWizardId(getId());
		Object o = sel == null ? null : sel.getFirstElement();
		IVirtualComponent vc = toComponent(o);
		if (vc != null)
			srd.setComponent(vc);
		else
			com.ibm.etools.model2.base.util.WizardUtils.getComponent(srd);
		init(srd);
		if (o instanceof IJavaElement)
			initJavaPackageFromJavaElement((IJavaElement) o);
	}

	private static IVirtualComponent toComponent(Object o) {
		if (o instanceof IVirtualComponent)
			return (IVirtualComponent) o;
		IProject p = null;
		if (o instanceof IJavaElement)
			p = ((IJavaElement) o).getJavaProject().getProject();
		else if (o instanceof IResource)
			p = ((IResource) o).getProject();
		else if (o instanceof IAdaptable) {
			IResource r = ((IAdaptable) o).getAdapter(IResource.class);
			p = r == null ? null : r.getProject();
		}
		return p == null ? null : ComponentCore.createComponent(p);
	}

	/** Sets up the region data once the component is known. */
	protected void init(IStrutsRegionData srd) {
		initClassData(srd, srd.getPrefix(), srd.getDefaultSuperClassName());
	}

	/** Class name, superclass, default package and code generation model of the region data. */
	protected void initClassData(IStrutsRegionData srd, String defaultClassName, String defaultSuperclassName) {
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(srd.getPrefix()) && defaultClassName != null)
			srd.setPrefix(defaultClassName);
		if (defaultSuperclassName != null)
			srd.setDefaultSuperclass(defaultSuperclassName);
		else if (srd.getSuperClassName() == null)
			srd.setDefaultSuperclass();
		if (srd.getJavaPackageName() == null) {
			IPackageFragment pf = com.ibm.etools.model2.base.util.WizardUtils.getDefaultJavaPackageFragment(srd);
			if (pf != null)
				srd.setJavaPackageFragment(pf);
		}
		srd.initCurrentCodeGenModelIfNecessary();
	}

	/** A package selected when the wizard opened becomes the package of the class. */
	protected void initJavaPackageFromJavaElement(IJavaElement elem) {
		IJavaElement pf = elem.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
		if (pf != null && ((IPackageFragment) pf).getElementName().length() > 0)
			getStrutsRegionData().setJavaPackageFragment((IPackageFragment) pf);
	}
}
