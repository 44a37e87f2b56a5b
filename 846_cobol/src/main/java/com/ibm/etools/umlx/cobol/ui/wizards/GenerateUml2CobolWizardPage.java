/*
 * Wizard page showing the source model path in a text field, read-only if requested, above a
 * GenerateTargetGroup for picking the target project. setSourceFile, setSourceFileReadonly and
 * setInitialProjectName must be called before createControl to shape the widgets, though
 * setSourceFile also updates an existing field. The owning wizard must implement
 * GenerationTargetListener, because createTargetGroup casts it. validatePage accepts every state,
 * so the page is complete as soon as it is shown.
 */
package com.ibm.etools.umlx.cobol.ui.wizards;

import com.ibm.etools.umlx.cobol.events.GenerationTargetListener;
import com.ibm.etools.umlx.cobol.ui.GenerateTargetGroup;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class GenerateUml2CobolWizardPage extends WizardPage
{
    private IFile initialSourceFile;
    private String initialProjectName;
    private Text sourceFileText;
    private boolean sourceFileReadonly = false;
    private GenerateTargetGroup targetGroup;
    
    public GenerateUml2CobolWizardPage(String pageName)
    {
        super(pageName);
        this.setPageTitle();
    }
    public GenerateUml2CobolWizardPage(String pageName, String title, ImageDescriptor titleImage)
    {
        super(pageName, title, titleImage);
        setPageTitle();
    }

    protected void setPageTitle()
    {
        setTitle("UML-to-COBOL Generation"); //$NON-NLS-1$
        setDescription("This wizard generates COBOL programs from UML."); //$NON-NLS-1$
    }

    @Override
    public void createControl(Composite parent)
    {
        // create composite
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());


        // initialize dialog units
        initializeDialogUnits(parent); 
        
        // set main page grid layout and layout data
        // 2 columns of unequal width
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        createDialogAreaGroup(composite);
        
        // validatePage always returns true, so the page starts complete.
        setPageComplete(validatePage());
        
        // Show description on opening
        setErrorMessage(null);
        setMessage(null);
        setControl(composite);
    }

    /**
     * Creates the source model field and the generation target group.
     * 
     * @param composite
     */
    private void createDialogAreaGroup(Composite composite)
    {
        // label
        Label label = new Label(composite, SWT.NONE);
        label.setText("Cobol source model:"); 
        // The read-only style is fixed when the widget is created, so setSourceFileReadonly has no
        // effect on it afterwards.
        sourceFileText = new Text(composite, SWT.BORDER | SWT.SINGLE | (isSourceFileReadonly() ? SWT.READ_ONLY : 0));
        GridData gd = new GridData(GridData.FILL, SWT.NONE, true, false);
        sourceFileText.setLayoutData(gd);
        if (initialSourceFile != null)
        {
            sourceFileText.setText(initialSourceFile.getFullPath().toOSString());
        }
        createTargetGroup(composite);
    }

    private void createTargetGroup(Composite container)
    {
        // initialProjectName must already be set, because the group puts it into its radio label
        // at construction.
        targetGroup = new GenerateTargetGroup(container, SWT.NONE,initialProjectName);
        GridData groupData = new GridData(GridData.FILL, SWT.NONE, true, false);
        groupData.horizontalSpan = 2;       
        targetGroup.setLayoutData(groupData);
        // The cast throws ClassCastException if the owning wizard is not a
        // GenerationTargetListener.
        targetGroup.setGenerationTargetListener((GenerationTargetListener)getWizard());
        
        // When the source file is fixed, focus goes to the target group, the only choice left to
        // make.
        if (sourceFileReadonly) targetGroup.forceFocus();
    }

    

    protected boolean validatePage()
    {
        setErrorMessage(null);
        setMessage(null);
        return true;
    }

    /**
     * A non-null text field is the sign that createControl has run.
     */
    protected boolean controlsCreated()
    {
        if (sourceFileText != null)
            return true;
        return false;
    }

    public String getSourceFileName()
    {
        // Before the controls exist, this falls back to initialSourceFile, which must then be
        // non-null.
        if (!controlsCreated())
            return initialSourceFile.getFullPath().toOSString();
        return sourceFileText.getText();
    }


    public void setSourceFile(IFile value)
    {
        initialSourceFile = value;
        if (controlsCreated())
        {
            sourceFileText.setText(value.getFullPath().toOSString());
        }
    }

    public Text getSourceFileText()
    {
        return sourceFileText;
    }
    public boolean isSourceFileReadonly()
    {
        return sourceFileReadonly;
    }
    public void setSourceFileReadonly(boolean sourceFileReadonly)
    {
        this.sourceFileReadonly = sourceFileReadonly;
    }
    

    public String getInitialProjectName()
    {
        return initialProjectName;
    }

    public void setInitialProjectName(String initialProjectName)
    {
        this.initialProjectName = initialProjectName;
    }

    /**
     * Called by the wizard after each target change, so that the completion state is recomputed.
     */
    public void dialogChanged()
    {
        setPageComplete(validatePage());  
    }
}
