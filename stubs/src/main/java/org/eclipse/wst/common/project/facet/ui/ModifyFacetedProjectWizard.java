/*
 * Stand-in for Eclipse Web Tools' faceted project UI (org.eclipse.wst.common.project.facet.ui),
 * which neither Debian nor Maven Central serves at the release the project builds against.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.common.project.facet.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * A wizard that changes the facets of a faceted project working copy: one page, a checked list of
 * the facets the working copy offers; checking adds a facet at its default version, unchecking
 * removes it. Finishing commits the working copy.
 */
public class ModifyFacetedProjectWizard extends Wizard
{
    private final IFacetedProjectWorkingCopy fpjwc;

    public ModifyFacetedProjectWizard(IFacetedProjectWorkingCopy fpjwc)
    {
        this.fpjwc = fpjwc;
        setWindowTitle("Project Facets"); //$NON-NLS-1$
    }

    public IFacetedProjectWorkingCopy getFacetedProjectWorkingCopy()
    {
        return fpjwc;
    }

    public void addPages()
    {
        addPage(new FacetsPage());
    }

    public boolean performFinish()
    {
        try
        {
            fpjwc.commitChanges(null);
            return true;
        }
        catch (CoreException e)
        {
            return false;
        }
    }

    private class FacetsPage extends WizardPage
    {
        FacetsPage()
        {
            super("facets"); //$NON-NLS-1$
            setTitle("Project Facets"); //$NON-NLS-1$
            setDescription("Select the facets of the project."); //$NON-NLS-1$
        }

        public void createControl(Composite parent)
        {
            Composite composite = new Composite(parent, SWT.NONE);
            composite.setLayout(new GridLayout());
            CheckboxTableViewer viewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
            viewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
            viewer.setContentProvider(ArrayContentProvider.getInstance());
            viewer.setLabelProvider(new LabelProvider()
            {
                public String getText(Object element)
                {
                    return ((IProjectFacet) element).getLabel();
                }
            });
            List<IProjectFacet> facets = new ArrayList<IProjectFacet>(fpjwc.getAvailableFacets().keySet());
            viewer.setInput(facets);
            for (IProjectFacet facet : facets)
            {
                viewer.setChecked(facet, fpjwc.hasProjectFacet(facet));
            }
            viewer.addCheckStateListener(new ICheckStateListener()
            {
                public void checkStateChanged(CheckStateChangedEvent event)
                {
                    IProjectFacet facet = (IProjectFacet) event.getElement();
                    if (event.getChecked())
                    {
                        IProjectFacetVersion version = facet.getDefaultVersion();
                        fpjwc.addProjectFacet(version);
                    }
                    else
                    {
                        fpjwc.removeProjectFacet(facet);
                    }
                    setErrorMessage(fpjwc.validate().isOK() ? null : fpjwc.validate().getMessage());
                }
            });
            setControl(composite);
        }
    }
}
