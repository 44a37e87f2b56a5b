package com.ibm.etools.model2.base.wizards;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.SelectionUtil;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.webtools.wizards.impl.WebRegionWizard;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.Collection;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Base wizard for this plugin.
 * This class knows how to do some initialization easily and performs some
 * common checks.
 */

public abstract class Model2Wizard extends WebRegionWizard {

    /**
     * {@inheritDoc}
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // The selection is normalised before the superclass sees it, so both use the same
        // selection.
        selection = SelectionUtil.getStructuredSelection(selection);

        super.init(workbench, selection);
        IModel2RegionData srd = getModel2RegionData();

        // Initialize things that need to be set before validation
        if (srd != null && srd.getProject() == null) {
            initVirtualComponent(srd);
            init(srd);
        }
    }

    /**
     * Subclasses implement to perform additional initialization.
     */
    protected abstract void init(IAdaptable element);

    protected abstract void init(IModel2RegionData srd);

    protected void initClassData(IModel2RegionData srd, String defaultClassName,
                                 String defaultSuperclassName) {
        // Both names must be non-empty; the class name is stored as the prefix before the
        // superclass default is applied.
        assert srd != null;
        assert defaultClassName != null && defaultClassName.length() > 0;
        assert defaultSuperclassName != null && defaultSuperclassName.length() > 0;
        srd.setPrefix(defaultClassName);
        srd.setDefaultSuperClassName(defaultSuperclassName);
        srd.setDefaultSuperclass();
    }

    protected IVirtualComponent initVirtualComponent(IModel2RegionData srd) {
        IVirtualComponent ret = null;
        // The first non-EAR module becomes the default component; with none, the region data is
        // left unchanged.
        IVirtualComponent[] vcs = WizardUtils.getNonEarModules();
        if (!WizardUtils.isEmpty(vcs)) {
            ret = vcs[0];
        }
        if (ret != null) {
            srd.setComponent(ret);
        }
        return ret;
    }

    /**
     * This method filters the element passed as the argument and 
     * returns the IProject.
     *
     * @param element Element for which IProject should be returned.
     * @return IProject for the element, or null.
     */
    protected IProject initProject(IAdaptable element, IModel2RegionData srd) {
        // Projects are tested first, since a project is also an IResource.
        if (element instanceof IProject) {
            return ((IProject) element);
        }
        else if (element instanceof IResource) {
            return ((IResource) element).getProject();
        }
        return null;
    }

    /**
     * Initializes the container from the project of the given Java element.
     *
     * @param elem Java element whose project is used; may be null.
     */
    protected void initContainerFromJavaElement(IJavaElement elem, IModel2RegionData srd) {
        if (elem != null) {
            IJavaProject jproject = elem.getJavaProject();
            // A Java element is expected always to belong to a Java project.
            assert jproject != null;
            IProject p = jproject.getProject();
            initContainer(p, srd);
        }
    }

    /**
     * This method extract the information from the project 
     * passed as the argument and initializes the param container 
     * with that information.
     *
     * @param project Project from which the container info 
     *                has to be extracted.
     */
    protected abstract void initContainer(IProject project, IModel2RegionData srd);

    /**
     * {@inheritDoc}
     */
    public boolean performFinish() {
        return super.performFinish();
    }

    /**
     * Template method. Performs some edit validation (is the project web-ready?) and
     * posts dialogs to the user upon failure
     */
    protected abstract boolean validateEdit();

    /**
     * {@inheritDoc}
     */
    public IWTRegionData getRegionData() {
        return super.getRegionData();
    }

    /**
     * Helper method.  The superclass member is declared using a more general
     * type
     */
    public IModel2RegionData getModel2RegionData() {
        return (IModel2RegionData) getRegionData();
    }

    /**
     * {@inheritDoc}
     */
    public boolean canFinish() {
        // Finishing needs every page complete, not only the pages visited so far.
        IWizardPage[] pages = getPages();
        for (int i = 0; i < pages.length; i++) {
            IWizardPage page = pages[i];
            if (!page.isPageComplete())
                return false;
        }
        return true;
    }

    /**
     * Sets the source folder of the given component, if any, as the
     * destination folder of the region data.
     *
     * @param vc virtual component whose source folder is used.
     */
    protected void initContainerFromVirtualComponent(IVirtualComponent vc,
                                                     IModel2RegionData srd) {

        // With no source folder found, the destination folder keeps its earlier value.
        IFolder sf = Model2Util.getSourceFolder(vc);
        if (sf != null) {
            srd.setDestinationFolder(sf);
        }
    }

    /**
     * Indicate to the wizard that the region data object has changed so any 
     * listeners can take any necessary actions.  
     */
    public void signalRegionDataChanged(String changed) {
        // A single name is wrapped in a list so that listeners always receive a collection.
        fireRegionDataChangedEvent(WizardUtils.makeList(changed));
    }

    /**
     * Indicate to the wizard that the region data object has changed so any 
     * listeners can take any necessary actions.  
     */
    public void signalRegionDataChanged(String[] changed) {
        fireRegionDataChangedEvent(WizardUtils.makeList(changed));
    }

    /**
     * Indicate to the wizard that the region data object has changed so any 
     * listeners can take any necessary actions.  
     */
    public void signalRegionDataChanged(Collection changed) {
        fireRegionDataChangedEvent(changed);
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // Region data is disposed before the superclass disposes the wizard.
        if (getModel2RegionData() != null) {
            getModel2RegionData().dispose();
        }
        super.dispose();
    }

    /**
     * {@inheritDoc}
     */
    protected void finalize() throws Throwable {
        // This repeats the dispose step, so the region data's dispose may run twice, once here and
        // once in dispose().
        if (getModel2RegionData() != null) {
            getModel2RegionData().dispose();
        }
        super.finalize();
    }
}
