package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Limits the schemas of the connection's database that the wizards show: a SQL LIKE pattern
 * ('%' any characters, '_' one character); empty keeps them all.
 */
public class ConfigureSchemaFilterWizardPage extends WizardPage {
	private Text fPatternText;

	public ConfigureSchemaFilterWizardPage(String pageName) {
		super(pageName);
		setTitle(ResourceHandler.ConnectionPage_new_title);
		setDescription(ResourceHandler.DevConnectionPage_Choose_the_database_to_connect_1);
	}

	public void createControl(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 2);
		DialogUtil.createLabel(composite, ResourceHandler.DevConnectionPage_Database___11);
		fPatternText = new Text(composite, SWT.BORDER);
		fPatternText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		setControl(composite);
	}

	/** The schema pattern entered (empty: none). */
	public String getPattern() {
		return fPatternText == null ? "" : fPatternText.getText().trim(); //$NON-NLS-1$
	}

	/** Drops the schemas that do not match the pattern from the wizard's connection's database. */
	public void applyFilter() {
		String pattern = getPattern();
		IConnectionData data = getWizard() instanceof JDBCConnectionWizard ? ((JDBCConnectionWizard) getWizard()).getConnectionData() : null;
		Database database = data != null ? data.getRDBDatabase() : null;
		if (pattern.length() == 0 || database == null) {
			return;
		}
		Pattern regex = toRegex(pattern);
		for (Iterator iter = database.getSchemas().iterator(); iter.hasNext();) {
			Schema schema = (Schema) iter.next();
			if (schema.getName() == null || !regex.matcher(schema.getName()).matches()) {
				iter.remove();
			}
		}
	}

	/** A SQL LIKE pattern as a case-insensitive regular expression. */
	static Pattern toRegex(String like) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < like.length(); i++) {
			char c = like.charAt(i);
			if (c == '%')
				buf.append(".*"); //$NON-NLS-1$
			else if (c == '_')
				buf.append('.');
			else
				buf.append(Pattern.quote(String.valueOf(c)));
		}
		return Pattern.compile(buf.toString(), Pattern.CASE_INSENSITIVE);
	}
}
