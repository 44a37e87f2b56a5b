/*
 * Stand-in for Web Tools' first page of the dynamic web project wizard (org.eclipse.jst.servlet.ui),
 * which is not served: the project name (into the data model's facet project name) and the web
 * module version combo; the page is complete when the model accepts the name.
 */
package org.eclipse.jst.servlet.ui.project.facet;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class WebProjectFirstPage extends WizardPage
{
    private static final String PROJECT_NAME = "IFacetDataModelProperties.FACET_PROJECT_NAME"; //$NON-NLS-1$
    private static final String WEB_FACET = "jst.web"; //$NON-NLS-1$

    protected IDataModel model;
    protected Combo primaryVersionCombo;
    private String infopopID;

    public WebProjectFirstPage(IDataModel model, String pageName)
    {
        super(pageName);
        this.model = model;
        setPageComplete(false);
    }

    public void setInfopopID(String infopopID)
    {
        this.infopopID = infopopID;
    }

    public void createControl(Composite parent)
    {
        Composite top = createTopLevelComposite(parent);
        setControl(top);
        restoreDefaultSettings();
        if (infopopID != null && PlatformUI.isWorkbenchRunning())
            PlatformUI.getWorkbench().getHelpSystem().setHelp(top, infopopID);
    }

    protected Composite createTopLevelComposite(Composite parent)
    {
        // The stub builds only the project name field and the web module version combo, unlike the
        // Web Tools page, which also offers project location, target runtime, configuration and
        // EAR membership.
        Composite top = new Composite(parent, SWT.NONE);
        top.setLayout(new GridLayout(2, false));
        top.setLayoutData(new GridData(GridData.FILL_BOTH));
        new Label(top, SWT.NONE).setText("Project name:"); //$NON-NLS-1$
        final Text name = new Text(top, SWT.BORDER);
        name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        name.addModifyListener(e -> {
            model.setProperty(PROJECT_NAME, name.getText().trim());
            IStatus status = model.validateProperty(PROJECT_NAME);
            setErrorMessage(status.isOK() ? null : status.getMessage());
            setPageComplete(name.getText().trim().length() > 0 && status.isOK());
        });
        new Label(top, SWT.NONE).setText("Web module version:"); //$NON-NLS-1$
        primaryVersionCombo = new Combo(top, SWT.READ_ONLY | SWT.DROP_DOWN);
        primaryVersionCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        if (ProjectFacetsManager.isProjectFacetDefined(WEB_FACET))
        {
            for (Iterator it = ProjectFacetsManager.getProjectFacet(WEB_FACET).getVersions().iterator(); it.hasNext();)
                primaryVersionCombo.add(((IProjectFacetVersion) it.next()).getVersionString());
            primaryVersionCombo.select(primaryVersionCombo.getItemCount() - 1);
        }
        return top;
    }

    public void restoreDefaultSettings()
    {
    }
}
