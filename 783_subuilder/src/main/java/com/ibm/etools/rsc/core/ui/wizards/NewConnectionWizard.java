package com.ibm.etools.rsc.core.ui.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.SQLVendor;

/**
 * The New Connection wizard (written: in no part; its detail pages NewCW* are left out of 684_ui): one page with
 * the connection's name, database, user, password, JDBC driver class, class location and URL; Finish makes the
 * relational model's connection, which getConnection gives. Only the members callers use.
 */
public class NewConnectionWizard extends Wizard implements INewWizard {

	private static final String[] FIELDS = { "name", "dbName", "userid", "password", "driver", "classLocation", "url" };
	private static final String[] LABELS = { "Connection name:", "Database:", "User ID:", "Password:", "JDBC driver class:", "Class location:", "Database URL:" };

	private final SQLVendor vendor;
	private final boolean connectNow;
	private final int style;
	private boolean loadMetadata = true;
	private RDBConnection connection;
	private final Text[] texts = new Text[FIELDS.length];

	public NewConnectionWizard(SQLVendor vendor, boolean connectNow, int style) {
		this.vendor = vendor;
		this.connectNow = connectNow;
		this.style = style;
		setWindowTitle("New Connection");
	}

	public void setLoadMetadata(boolean load) {
		loadMetadata = load;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public void addPages() {
		addPage(new WizardPage("connection", "Connection", null) {
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(2, false));
				for (int i = 0; i < FIELDS.length; i++) {
					new Label(c, SWT.NONE).setText(LABELS[i]);
					texts[i] = new Text(c, SWT.BORDER | ("password".equals(FIELDS[i]) ? SWT.PASSWORD : 0));
					texts[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
					texts[i].addModifyListener(e -> setPageComplete(isComplete()));
				}
				setControl(c);
				setPageComplete(false);
			}
		});
	}

	/** A connection needs a name, a driver class and a URL. */
	boolean isComplete() {
		return !texts[0].getText().trim().isEmpty() && !texts[4].getText().trim().isEmpty() && !texts[6].getText().trim().isEmpty();
	}

	public boolean performFinish() {
		RDBConnection con = RDBSchemaPackage.eINSTANCE.getRDBSchemaFactory().createRDBConnection();
		for (int i = 0; i < FIELDS.length; i++)
			con.eSet(con.eClass().getEStructuralFeature(FIELDS[i]), texts[i].getText().trim());
		connection = con;
		return true;
	}

	/** The connection made by Finish; null before it (or after Cancel). */
	public RDBConnection getConnection() {
		return connection;
	}
}
