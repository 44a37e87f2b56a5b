/*
 * Project property page for editing one project's package prefix. The text starts from
 * Util.getPackagePrefix, and each edit is checked as a Java package name to set the messages and
 * page validity. Restore Defaults puts back the name-derived prefix, and OK saves the text as the
 * project's persistent property.
 */
package com.ibm.etools.model2.base.packages.internal.properties;

import com.ibm.etools.model2.base.packages.Util;
import com.ibm.etools.model2.base.packages.internal.nls.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

public class PackagePropertyPage extends PropertyPage implements ModifyListener
{
  private Text packagePrefixText;

  protected Control createContents(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout compositeLayout = new GridLayout(2, false);
    composite.setLayout(compositeLayout);
    GridData gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
    gridData.grabExcessHorizontalSpace = true;
    composite.setLayoutData(gridData);
    
    Label packagePrefixLabel = new Label(composite, SWT.NONE);
    packagePrefixLabel.setText(Messages.PackagePropertyPage_0);
    
    packagePrefixText = new Text(composite, SWT.SINGLE | SWT.BORDER);
    packagePrefixText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // The listener is added after this fill, so the first value is shown without being validated.
    packagePrefixText.setText(Util.getPackagePrefix(getProject()));
    packagePrefixText.addModifyListener(this);
    
    return composite;
  }

  private IProject getProject() {
    // Util.getPackagePrefix accepts a null project and then falls back to the workspace prefix.
    IProject project = (IProject)getElement().getAdapter(IProject.class);
    return project;
  }
  
	public void modifyText(ModifyEvent event) 
	{
		if(event.getSource()==packagePrefixText) {
			String packagePrefix = packagePrefixText.getText();
			// Empty text skips the check and reaches the clearing below, since empty means the
			// default package is off.
			if(packagePrefix.length()>0) {
				IStatus status = JavaConventions.validatePackageName(packagePrefix);
				switch(status.getSeverity()) {
					case IStatus.WARNING:				
					case IStatus.INFO:
						setErrorMessage(null);
						setMessage(status.getMessage(), WARNING);
						setValid(true);
						return;
					case IStatus.ERROR:
						setMessage(null);
						setErrorMessage(status.getMessage());
						setValid(false);
						return;
				}				
			}
			setMessage(null);
			setErrorMessage(null);
			setValid(true);
		}
	}
  
  @Override
  protected void performDefaults()
  {
    // Setting the text fires modifyText, so the derived default is validated like typed input.
    packagePrefixText.setText(Util.getPackagePrefixDefault(getProject()));
    super.performDefaults();
  }
  
  public boolean performOk()
  {
    // The text is stored even when it equals the derived default, so getPackagePrefix then returns
    // the stored value instead of deriving one; empty text is stored too and reads back as
    // disabled.
    Util.setPackagePrefix(getProject(), packagePrefixText.getText());
    return true;
  }
}
