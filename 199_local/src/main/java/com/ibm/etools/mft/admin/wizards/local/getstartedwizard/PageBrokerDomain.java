/*
 * Builds a wizard page that collects a domain name and, inside a bordered group, a queue manager
 * name, a port and a database name, pre-filling the domain, queue manager and database fields from
 * page resources. Each text field reports edits to the inherited modify listener, and
 * createControl ends by running validatePage once the composite is installed. When the wizard asks
 * for the next page, the page may check whether the named database already exists; if the user
 * answers No in the confirmation box, it returns itself so the wizard stays here. The
 * bPageActivated flag decides whether that check runs. setVisible(true) sets it, and each
 * getNextPage call clears it.
 */
package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.wizards.local.EouMultiLineLabel;
import com.ibm.etools.mft.admin.wizards.local.validating.IValidatingPage;
import com.ibm.etools.mft.eou.widgets.NumericalVerifyListener;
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
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public final class PageBrokerDomain extends ValidatingPage
{
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Co. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co."; //$NON-NLS-1$

    // Widgets on this page
    ValidatingText field_QM;
    ValidatingText field_DB;
    ValidatingText field_QMPort;
    ValidatingText field_Domain;
    ValidatingButton checkBox1;

    boolean bAutomatic;
    /**
     * While this is true, getNextPage skips the database existence check.
     */
    private boolean bPageActivated=false;

    // Internal Methods:
    public PageBrokerDomain(String  pageTitle, ImageDescriptor titleImage)
    {
        // The page name comes from this class's fully qualified name, passed through the inherited
        // createPageName.
        super(createPageName(PageBrokerDomain.class.getName()), pageTitle, titleImage);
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
      label.setText(getPageResourceString("label_for_domain_field"));

      field_Domain = new ValidatingText(composite, SWT.BORDER | SWT.SINGLE, "domain", this);
      field_Domain.setToolTipText(getPageResourceString("tooltip_for_domain_field"));
      field_Domain.addModifyListener(modifyListener);

      // The group's GridLayout and GridData are changed after being attached, which works because
      // the group holds the same objects. The span of 2 lets the group stretch across two columns
      // of the parent grid.
      Group advanced = new Group(composite,SWT.SHADOW_ETCHED_IN);
      GridLayout GSlayout = new GridLayout();
      advanced.setLayout(GSlayout);
      GSlayout.numColumns=2;
      GridData gridCoords = new GridData(GridData.FILL_BOTH);
      advanced.setLayoutData(gridCoords);
      gridCoords.horizontalSpan=2;

      // Broker Domain specific things:
      label = new EouMultiLineLabel(advanced,SWT.MULTI | SWT.READ_ONLY);
      label.setText(getPageResourceString("label_for_qmgrname_field"));

      field_QM = new ValidatingText(advanced, SWT.BORDER | SWT.SINGLE, "qmgrname", this);
      field_QM.setToolTipText(getPageResourceString("tooltip_for_qmgrname_field"));
      field_QM.addModifyListener(modifyListener);
      // Input for the queue manager name is capped at 48 characters.
      field_QM.text.setTextLimit(48);

      label = new EouMultiLineLabel(advanced,SWT.MULTI | SWT.READ_ONLY);
      label.setText(getPageResourceString("label_for_qmgrport_field"));

      field_QMPort = new ValidatingText(advanced, SWT.BORDER | SWT.SINGLE, "qmgrport", this);
      field_QMPort.setToolTipText(getPageResourceString("tooltip_for_qmgrport_field"));
      field_QMPort.addModifyListener(modifyListener);
      field_QMPort.text.addVerifyListener(new NumericalVerifyListener());

      label = new EouMultiLineLabel(advanced,SWT.MULTI | SWT.READ_ONLY);
      label.setText(getPageResourceString("label_for_dbname_field"));

      // Broker Domain: Standalone Database Params
      field_DB = new ValidatingText(advanced, SWT.BORDER | SWT.SINGLE, "dbname", this);
      field_DB.setToolTipText(getPageResourceString("tooltip_for_dbname_field"));
      field_DB.addModifyListener(modifyListener);
      // Input for the database name is capped at 8 characters.
      field_DB.text.setTextLimit(8);

      // This invisible separator spans both group columns and serves only as spacing below the
      // database row.
      Label empty = new Label(advanced,SWT.SEPARATOR | SWT.HORIZONTAL);
      gridCoords = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
      empty.setLayoutData(gridCoords);
      gridCoords.horizontalSpan=2;
      empty.setVisible(false);

      // The port field gets no default, so it starts empty.
      field_Domain.setText(getPageResourceString("defaultdomain"));
      field_DB.setText(getPageResourceString("defaultdbname"));

      field_QM.setText(getPageResourceString("defaultqmgrname"));
      // Inside the group, tabbing runs from the queue manager to the port and then the database.
      // The outer list moves from the domain field into the group.
      Control [] controls = new Control[]{field_QM,field_QMPort,field_DB};
      advanced.setTabList(controls);

      Control [] mainPageTabList = new Control[]{field_Domain,advanced};
      composite.setTabList(mainPageTabList);
      setControl(composite);
      // Validation runs after the defaults are filled and the control is set, so the page's
      // initial state reflects those defaults.
      validatePage();
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        if (b)
        {
            bPageActivated=true;
            // Focus returns to the domain field every time the page is shown.
            field_Domain.text.setFocus();
        }
    }

    @Override
    public IWizardPage getNextPage()
    {
        // ask before reusing an existing DB2 database
        if (!currentlyValidating() && !((IValidatingPage)getPreviousPage()).currentlyValidating()  && !bPageActivated)
        {
            String dbName = field_DB.getText();
            if (super.wizard.getOperationsUtil().query_DB2DatabaseExists(dbName))
            {
                int response = showMessageBox(getPageResourceString("popuptitle"), dbName + " " + getPageResourceString("popuptext"),
                        SWT.YES | SWT.NO);
                if (response == SWT.NO) {
                    // Returning this page keeps the wizard here so the user can enter a different
                    // database name.
                    return this;
                }
            }
        }
        // Clearing the flag here means the next call runs the database check, unless the page is
        // shown again first.
        bPageActivated=false;
        IWizardPage page = super.getNextPage();
        return (page == null) ? null : page;
    }
}
