// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). The new JDBC connection page: the database product and version (from
// those allowed), the JDBC URL and user. The connection it made is handed out as Data Tools' connection
// info (what its callers keep); none is made here, as no JDBC driver for those products is at hand.
package org.eclipse.wst.rdb.connection.internal.ui.wizards.shared;

import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class NewCWJDBCPage extends WizardPage
{
    private DatabaseProductVersion[] allowed = new DatabaseProductVersion[0];
    private Combo products;
    private Text url;
    private Text user;

    public NewCWJDBCPage(String name)
    {
        super(name);
        setTitle("New Database Connection"); //$NON-NLS-1$
    }

    /** Limits the products offered to these versions. */
    public void setAllowedProductVersions(DatabaseProductVersion[] versions)
    {
        allowed = versions == null ? new DatabaseProductVersion[0] : versions;
        fillProducts();
    }

    public DatabaseProductVersion[] getAllowedProductVersions()
    {
        return allowed;
    }

    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        new Label(composite, SWT.NONE).setText("Database manager:"); //$NON-NLS-1$
        products = new Combo(composite, SWT.READ_ONLY);
        products.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        new Label(composite, SWT.NONE).setText("JDBC URL:"); //$NON-NLS-1$
        url = new Text(composite, SWT.BORDER);
        url.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        new Label(composite, SWT.NONE).setText("User ID:"); //$NON-NLS-1$
        user = new Text(composite, SWT.BORDER);
        user.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fillProducts();
        setControl(composite);
    }

    private void fillProducts()
    {
        if (products == null || products.isDisposed())
            return;
        products.removeAll();
        for (int i = 0; i < allowed.length; i++)
            products.add(allowed[i].toString());
        if (allowed.length > 0)
            products.select(0);
    }

    /** The connection made on this page; none can be made here (no JDBC driver), so null. */
    public ConnectionInfo getConnection()
    {
        return null;
    }
}
