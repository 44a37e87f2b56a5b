/*
 * Wizard page that collects a broker name and a data source name, and shows the queue manager
 * chosen on the broker domain page. createControl builds the label and field pairs and fills in
 * defaults from the page resources. setVisible refreshes the queue manager from the domain page
 * each time this page appears. getNextPage asks the user before moving on if the named DB2
 * database already exists. The bJustEntered flag links the two: setVisible sets it when the page
 * is shown, and getNextPage clears it when moving on.
 */
package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.wizards.local.EouMultiLineLabel;
import com.ibm.etools.mft.admin.wizards.local.validating.IValidatingPage;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingButton;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingPage;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingText;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public final class PageBroker extends ValidatingPage
{
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Co. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co."; //$NON-NLS-1$

    // Widgets on this page
    ValidatingButton checkBox1;
    ValidatingText field_BrokerName;
    ValidatingText field_QM;
    ValidatingText field_BrokerDB;

    boolean bAutomatic;
    private boolean bJustEntered=false;

    // Internal Methods:
    public PageBroker(String  pageTitle, ImageDescriptor titleImage)
    {
        super(ValidatingPage.createPageName(PageBroker.class.getName()), pageTitle, titleImage);
    }

    @Override
    public void createControl(Composite parent)
    {
      Composite composite = createComposite(parent);
      SelectionListener chkboxListener = new SelectionAdapter()
      {
          public void widgetSelected(SelectionEvent e)
          {
              if (checkBox1.button.getSelection())
              {
                  bAutomatic=true;
              } else
              {
                  bAutomatic=false;
              }
          }
      };

      EouMultiLineLabel label = new EouMultiLineLabel(composite,SWT.MULTI | SWT.READ_ONLY);
      label.setText(getPageResourceString("label_for_brkrname_field"));

      field_BrokerName = new ValidatingText(composite, SWT.BORDER | SWT.SINGLE, "brkrname", this);
      field_BrokerName.setToolTipText(getPageResourceString("tooltip_for_brkrname_field"));
      field_BrokerName.addModifyListener(modifyListener);

      label = new EouMultiLineLabel(composite,SWT.MULTI | SWT.READ_ONLY);
      label.setText(getPageResourceString("label_for_qmgrname_field"));

      field_QM = new ValidatingText(composite, SWT.BORDER | SWT.SINGLE, "qmgrname", this);
      field_QM.setToolTipText(getPageResourceString("tooltip_for_qmgrname_field"));
      // This field is read-only and has no modify listener, because setVisible fills it from the
      // broker domain page instead of from user input.
      field_QM.text.setEnabled(false);

      label = new EouMultiLineLabel(composite,SWT.MULTI | SWT.READ_ONLY);
      label.setText(getPageResourceString("label_for_datasourcename_field"));

      field_BrokerDB = new ValidatingText(composite, SWT.BORDER | SWT.SINGLE, "datasourcename", this);
      field_BrokerDB.setToolTipText(getPageResourceString("tooltip_for_datasourcename_field"));
      field_BrokerDB.addModifyListener(modifyListener);
      // The data source name is capped at eight characters, the same cap as field_DB on the domain
      // page.
      field_BrokerDB.text.setTextLimit(8);

      // An invisible separator that takes up a spacer row. Setting horizontalSpan after
      // setLayoutData still applies, because the label holds this same GridData object, so the row
      // spans two columns.
      Label empty = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
      GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
      empty.setLayoutData(gd);
      gd.horizontalSpan = 2;
      empty.setVisible(false);

      // Defaults come from the page resources and are set before validatePage, so the first
      // validation sees them.
      field_BrokerName.setText(getPageResourceString("defaultbrkrname"));
      field_BrokerDB.setText(getPageResourceString("defaultdatasourcename"));

      // Set Tab List
      Control[] tablist = new Control[] {
          field_BrokerName
          , field_QM
          , field_BrokerDB
      };

      // The tab order follows the visual order and includes the disabled queue manager field.
      composite.setTabList(tablist);
      setControl(composite);
      validatePage();
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        if (b)
        {
            // the queue manager is taken from the broker domain page
            PageBrokerDomain dompage = ((GetStartedWizard)super.wizard).getPageBrokerDomain();
            // The domain page's controls must already exist, since its field_QM is read each time
            // this page is shown. As a result, changes made there after going back are picked up.
            String qMgr=dompage.field_QM.getText();
            field_QM.setText(qMgr);
            field_BrokerName.text.setFocus();
            // Marks the page as just shown, so the next getNextPage call skips the database
            // prompt.
            bJustEntered=true;
        }
    }

    @Override
    public IWizardPage getNextPage()
    {
        // ask before reusing an existing DB2 database
        if (!currentlyValidating() && !((IValidatingPage)getPreviousPage()).currentlyValidating()  && !bJustEntered)
        {
            // Reached only when neither this page nor the previous one is validating and the page
            // was not just shown. The previous page must implement IValidatingPage for the cast in
            // the condition.
            String dbName = field_BrokerDB.getText();
            if (super.wizard.getOperationsUtil().query_DB2DatabaseExists(dbName))
            {
                // Answering No returns this page, which keeps the user here to pick another name.
                // Answering Yes falls through to the normal next page.
                int response = showMessageBox(getPageResourceString("popuptitle"), dbName + " " + getPageResourceString("popuptext"),
                        SWT.YES | SWT.NO);
                if (response == SWT.NO) {
                    return this;
                }
            }
        }
        // Cleared before moving on, so later calls while this page stays current run the database
        // check.
        bJustEntered=false;
        IWizardPage page = super.getNextPage();
        return (page == null) ? null : page;
    }
}
