/*
 * A wizard page that lays out a read-only module class, an editable file name and a read-only
 * target folder, each bound by synchHelper to a property of the shared IDataModel. Edits in the
 * fields flow into the model, and the page reports validation for the four properties listed by
 * getValidationPropertyNames. The browse button reads the project from the model, opens a folder
 * tree rooted at the project's web root and writes the chosen folder back into the target folder
 * text, which carries it into the model.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

import com.ibm.etools.webtools.doh.core.internal.Activator;
import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.ui.internal.FolderViewerFilter;
import com.ibm.etools.webtools.doh.ui.internal.IncludedInPathViewerFilter;
import com.ibm.etools.webtools.doh.ui.internal.nls.Messages;
import com.ibm.etools.webtools.doh.ui.internal.util.DohUIUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

@SuppressWarnings("restriction")
public class NewDohRunTestsFileWizardPageOne extends DataModelWizardPage
{

    private Composite baseComposite;

    /**
     * Kept as a field because the browse listener both reads it, as the dialog's starting value,
     * and writes the chosen folder into it.
     */
    private Text targetFolderText;

    private Button browseTargetFolderButton;

    public NewDohRunTestsFileWizardPageOne(IDataModel model, String pageName)
    {
        super(model, pageName);
        setTitle( Messages.NewDohRunTetsFileWizardPageOne_dialog_title );
        setDescription( Messages.NewDohRunTetsFileWizardPageOne_dialog_desc );
        setFirstTimeToPage( false );
    }

    @Override
    protected Composite createTopLevelComposite( Composite parent )
    {
        // Assumes the parent's layout data is already a GridData; the hints of 90 by 480 pixels
        // size the page area, and the same object is set back after changing it.
        GridData gData = ( GridData ) parent.getLayoutData();
        gData.heightHint = 90;
        gData.widthHint = 480;
        parent.setLayoutData( gData );

        baseComposite = new Composite( parent, SWT.NONE );
        baseComposite.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
        // Three columns per row: a label, a field, and a third cell that holds the browse button
        // on the target folder row and an empty Label on the other rows, so each row starts again
        // at the first column.
        baseComposite.setLayout( new GridLayout( 3, false ) );

        Label dohModuleClassLabel = new Label( baseComposite, SWT.NONE );
        dohModuleClassLabel.setText( Messages.NewDohRunTetsFileWizardPageOne_dohModuleClass_label );
        Text dohModuleClassText = new Text( baseComposite, SWT.BORDER );
        dohModuleClassText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        // The class name is shown from CLASS_NAME but cannot be edited here.
        synchHelper.synchText( dohModuleClassText, "com.ibm.etools.webtools.doh.core.model.CLASS_NAME", null );
        dohModuleClassText.setEditable( false );
        new Label( baseComposite, SWT.NONE ); // space

        Label fileNameLabel = new Label( baseComposite, SWT.NONE );
        fileNameLabel.setText( Messages.NewDohRunTetsFileWizardPageOne_fileName_label );
        Text fileNameText = new Text( baseComposite, SWT.BORDER );
        fileNameText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        // The only field the user types into; each change is written to FILE_NAME.
        synchHelper.synchText( fileNameText, "com.ibm.etools.webtools.doh.core.model.FILE_NAME", null );
        new Label( baseComposite, SWT.NONE ); // space

        Label targetFolderLabel = new Label( baseComposite, SWT.NONE );
        targetFolderLabel.setText( Messages.NewDohRunTetsFileWizardPageOne_targetFolder_label );
        targetFolderText = new Text( baseComposite, SWT.BORDER );
        targetFolderText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        // Not editable, so TARGET_FOLDER changes only when the browse handler calls setText below,
        // which synchHelper carries into the model.
        targetFolderText.setEditable( false );
        synchHelper.synchText( targetFolderText, "com.ibm.etools.webtools.doh.core.model.TARGET_FOLDER", null );
        browseTargetFolderButton = new Button( baseComposite, SWT.PUSH );
        browseTargetFolderButton.setText( Messages.NewDohTestFileWizardPageOne_browse );
        setButtonLayoutData( browseTargetFolderButton );
        browseTargetFolderButton.addSelectionListener( new SelectionAdapter()
        {
            @Override
            public void widgetSelected( SelectionEvent e )
            {
                // Both filters are built from the project's web root, so getProject must find a
                // project in the model before the dialog can open.
                ViewerFilter[] filters = new ViewerFilter[] { new IncludedInPathViewerFilter(
                        new Path( Activator.getWebRoot( getProject() ) ) ), new FolderViewerFilter() };
                // The tree is rooted at the project's web root container, and the current target
                // folder text is passed in as the starting value.
                ElementTreeSelectionDialog dialog = DohUIUtil
                        .browseRootButtonPressed(
                                getShell(),
                                Messages.DohProjectSetupPropertiesPage_doh_runner_folder_dialog_title,
                                Messages.DohProjectSetupPropertiesPage_doh_runner_folder_dialog_desc,
                                DohModelUtil.getWebRootContainerFolder( getProject() ),
                                targetFolderText.getText(), true, filters );
                // Only an OK result changes anything; cancelling leaves both the text and the
                // model as they were.
                if (dialog.open() == ElementTreeSelectionDialog.OK)
                {
                    Object element = dialog.getFirstResult();
                    try
                    {
                        // A result that is not a container is ignored; for a folder the full
                        // workspace path is used, which begins with the project name, for example
                        // /Proj/WebContent/tests.
                        if (element instanceof IContainer)
                        {
                            IContainer container = (IContainer) element;
                            targetFolderText.setText( container.getFullPath().toString() );
                        }
                    }
                    catch (Exception ex)
                    {
                    }
                }
            }
        } );
        return baseComposite;
    }

    @Override
    protected String[] getValidationPropertyNames()
    {
        // DOH_RUN_TESTS_FILE_PATH has no widget on this page but is listed anyway, so its
        // validation status is still reported here.
        return new String[] { "com.ibm.etools.webtools.doh.core.model.CLASS_NAME", "com.ibm.etools.webtools.doh.core.model.TARGET_FOLDER",
                "com.ibm.etools.webtools.doh.core.model.FILE_NAME", "com.ibm.etools.webtools.doh.core.model.DOH_RUN_TESTS_FILE_PATH" };
    }

    private IProject getProject()
    {
        // Reads the PROJECT property of the shared model; the cast requires that property to hold
        // an IProject.
        IProject project = (IProject) getDataModel().getProperty( "com.ibm.etools.webtools.doh.core.model.PROJECT" );
        return project;
    }
}
