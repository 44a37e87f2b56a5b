/*
 * Builds the single, informational page of the migration wizard: a warning icon and message on one
 * row and a second message below it, with no inputs. The page marks itself complete as soon as its
 * controls exist, so Finish is enabled at once; the combo group methods are left empty.
 */
package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.wizard.common.IComboGroup;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class MigrationWizardPage1 extends WizardPage implements IComboGroup  {


	/**
	 * Set from the wizard's constructor argument; when true, an extra interop sentence is appended
	 * to the first message.
	 */
	boolean isInterOpProject = false;

	protected MigrationWizardPage1(String pageName, boolean isInterOp) {
		super(pageName);
		isInterOpProject = isInterOp;
		setImageDescriptor(WebFacingImagePlugin.MIGRATION_BANNER);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
	    // create page components
        Composite composite = new Composite(parent, SWT.NONE);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gd);
        GridLayout gridLayout = new GridLayout();
        // Five columns let the icon take two and the first message three on the top row, while the
        // second message spans all five on its own row.
        gridLayout.numColumns = 5;
        gridLayout.verticalSpacing = 20;
        gridLayout.horizontalSpacing = 5;
        gridLayout.marginWidth = 10;
        composite.setLayout(gridLayout);

        // image and label indicating warning
        Image infoImage = WebFacingImagePlugin.getImageObject(
        		"warning_obj.gif");
        Label warning_image = new Label(composite, SWT.NONE);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gd.horizontalSpan = 2;
        warning_image.setLayoutData(gd);
        warning_image.setImage(infoImage);
        Label desc = new Label(composite, SWT.NONE);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gd.horizontalSpan = 3;
        desc.setLayoutData(gd);
        desc.setText(WebFacingView.WebFacing_Migration_Wizard1 +
        		(isInterOpProject ? WebFacingView.WebFacing_Migration_Wizard_Interop : ""));
	
        Label desc2 = new Label(composite, SWT.NONE);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gd.horizontalSpan = 5;
        desc2.setLayoutData(gd);
        desc2.setText(WebFacingView.WebFacing_Migration_Wizard2);
	        
		setPageComplete(true);
		setControl(composite);		
	}
	
    public void setVisible( boolean visible) {
        super.setVisible( visible );
    }

	public void validateInput()
	{
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.common.IComboGroup#doTraverse()
	 */
	public void doTraverse() {
	}

}
