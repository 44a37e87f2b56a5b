/*
 * Wizard page that lists SCA projects lacking the module-core nature in a checkbox table. Projects
 * passed to the constructor are pre-checked. Select-all, deselect-all and restore buttons change
 * the checks, and getSelectedProjectList reads them back. createControl builds the table before
 * applying the initial checks and wiring the buttons, because both of those steps use the viewer
 * and button fields.
 */
package com.ibm.etools.sca.internal.ui.componentcore;

import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.osgi.framework.Bundle;

public class SCADeploymentAssemblyPage extends WizardPage {

    /**
     * Flat provider: each project in a List input becomes one row with no children, and any other
     * input yields no rows.
     */
    private class SCANoDeploymentAssemblyContentProvider implements
        ITreeContentProvider {

        public Object[] getChildren( Object parentElement ) {
            return new Object[0];
        }

        public Object[] getElements( Object inputElement ) {
            Object[] result = new Object[0];
            // Here the input is always the list built by getSCANoDeploymentAssemblySupport.
            if (inputElement instanceof List) {
                List<IProject> elements = (List<IProject>)inputElement;
                return elements.toArray();
            }
            return result;
        }

        public Object getParent( Object element ) {
            return null;
        }

        public boolean hasChildren( Object element ) {
            return false;
        }

        public void inputChanged( Viewer viewer, Object oldInput, Object newInput ) {
            // do nothing here
        }

        public void dispose() {
            // do nothing here
        }

    }

    /**
     * Path relative to the plug-in bundle root. The image is shown as the page's banner.
     */
    private static final String ENHANCESCAPROJECT_WIZARD_GIF = "icons/enhance_project_wizard.png"; //$NON-NLS-1$

    /**
     * Projects that have this nature are left out of the table.
     */
    private static final String MODULE_NATURE_ID = "org.eclipse.wst.common.modulecore.ModuleCoreNature"; //$NON-NLS-1$

    private CheckboxTableViewer projectCheckboxTableList;

    private Button selectAllButton;

    private Button deSelectAllButton;

    private Button restoreButton;

    /**
     * Projects to check when the page opens and again on restore. The list is iterated, so it must
     * not be null.
     */
    private List<IProject> initialSelection;

    /**
     * The banner image is loaded from this plug-in's own bundle entry.
     */
    public SCADeploymentAssemblyPage( List<IProject> initialSelection ) {

        super( ComponentCoreMessages.TITLE_DEPLOYMENT_ASSEMBLY_WIZARD_PAGE );

        this.initialSelection = initialSelection;
        setDescription( ComponentCoreMessages.DESC_DEPLOYMENT_ASSEMBLY_WIZARD_PAGE );

        Bundle bundle = Platform.getBundle( "com.ibm.etools.sca.ui" ); //$NON-NLS-1$
        URL url = bundle.getEntry( ENHANCESCAPROJECT_WIZARD_GIF );

        setTitle( ComponentCoreMessages.TITLE_DEPLOYMENT_ASSEMBLY_WIZARD_PAGE );
        setImageDescriptor( ImageDescriptor.createFromURL( url ) );
    }

    /**
     * The order matters: listeners dereference the button fields, so the buttons must exist first,
     * and checks can only be set once the table holds its rows.
     */
    public void createControl( Composite parent ) {

        Composite composite = new Composite( parent, SWT.NULL );
        composite.setLayout( new GridLayout() );

        GridData data = new GridData( GridData.FILL_BOTH );
        data.grabExcessVerticalSpace = true;
        composite.setLayoutData( data );
        createTable( composite );

        intializeTableSelection();

        createButtons( composite );

        addButtonListeners();

        setControl( composite );
    }

    private void addButtonListeners() {
        selectAllButton.addSelectionListener( new SelectionAdapter() {

            public void widgetSelected( SelectionEvent e ) {
                projectCheckboxTableList.setAllChecked( true );

            }
        } );
        deSelectAllButton.addSelectionListener( new SelectionAdapter() {

            public void widgetSelected( SelectionEvent e ) {
                projectCheckboxTableList.setAllChecked( false );

            }
        } );

        // Clearing before re-checking reverts the table exactly to its opening state, dropping
        // checks the user added.
        restoreButton.addSelectionListener( new SelectionAdapter() {

            public void widgetSelected( SelectionEvent e ) {
                projectCheckboxTableList.setAllChecked( false );
                intializeTableSelection();
            }
        } );

    }

    /**
     * Three columns keep the three buttons on one row.
     */
    private void createButtons( Composite parent ) {

        Composite composite = new Composite( parent, SWT.NULL );
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;

        composite.setLayout( layout );

        composite.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

        selectAllButton = new Button( composite, SWT.PUSH );
        selectAllButton.setText( ComponentCoreMessages.LABEL_BUTTON_SELECT_ALL );
        deSelectAllButton = new Button( composite, SWT.PUSH );
        deSelectAllButton.setText( ComponentCoreMessages.LABEL_BUTTON_DESELECT_ALL );

        restoreButton = new Button( composite, SWT.PUSH );
        restoreButton.setText( ComponentCoreMessages.LABEL_BUTTON_RESTORE );

    }

    private void createTable( Composite parent ) {

        // SINGLE limits row selection only. Checks are independent of it, so several projects can
        // still be checked.
        projectCheckboxTableList = CheckboxTableViewer.newCheckList( parent,
            SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE );

        GridData gridData = new GridData( GridData.FILL_BOTH );

        projectCheckboxTableList.getControl().setLayoutData( gridData );

        projectCheckboxTableList.setContentProvider( new SCANoDeploymentAssemblyContentProvider() );
        projectCheckboxTableList.setLabelProvider( WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider() );
        // The input is computed once, at creation, so the rows do not follow later project
        // changes.
        projectCheckboxTableList.setInput( getSCANoDeploymentAssemblySupport() );

    }

    /**
     * Counts down through the manager's list, so the rows come out reversed: [A, B, C] becomes [C,
     * B, A]. If hasNature throws a CoreException, the projects gathered before it are returned,
     * and the error is traced only when the deployment-assembly flag is on.
     */
    private List<IProject> getSCANoDeploymentAssemblySupport() {
        List<IProject> returnObj = new ArrayList<IProject>( 0 );
        try {
            List<ISCAProject> scaProjects = SCAModelManager.getSCAProjectsList();
            for (int i = scaProjects.size() - 1; i >= 0; i--) {
                ISCAProject scaProject = scaProjects.get( i );
                IProject project = scaProject.getProject();
                if (!project.hasNature( MODULE_NATURE_ID ))
                    returnObj.add( project );
            }
        } catch (CoreException e) {
            if(Trace.DEPLOMENT_ASSEMBLY)
                Activator.getTrace().trace(null, e.getMessage(), e);
        }

        return returnObj;
    }

    /**
     * A project with no row in the table gets no check, since the viewer has nothing to mark.
     */
    private void intializeTableSelection() {

        for (IProject project : initialSelection) {
            projectCheckboxTableList.setChecked( project, true );
        }

    }

    /**
     * Builds a new list from the checked rows. The cast holds because every row comes from the
     * IProject input list. This needs createControl to have run first.
     */
    public List<IProject> getSelectedProjectList() {
        Object[] selection = projectCheckboxTableList.getCheckedElements();
        List<IProject> returnObj = new ArrayList<IProject>( selection.length );
        for (Object selected : selection) {
            returnObj.add( (IProject)selected );
        }

        return returnObj;
    }

}
