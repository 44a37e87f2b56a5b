package com.ibm.etools.portlet.cooperative.dialogs;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

/**
 * Asks where the resource bundle of the captions goes: the source folder (one of the valid
 * source folders of the wizard's model), the package and the property file name. The callers
 * read the choice after OK (getSource, getPackage, getFileName).
 */
public class WizardCaptionDialog extends Dialog {

	private final DataModelPropertyDescriptor[] allSource;
	private IPackageFragmentRoot source;
	private String pack;
	private String fileName;

	private Combo sourceCombo;
	private Text packageText;
	private Text fileText;

	public WizardCaptionDialog(Shell shell, IPackageFragmentRoot source, DataModelPropertyDescriptor[] allSource, String pack,
			String fileName) {
		super(shell);
		this.source = source;
		this.allSource = allSource != null ? allSource : new DataModelPropertyDescriptor[0];
		this.pack = pack;
		this.fileName = fileName;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(CooperativeUI._UI_Property_Dialog_Title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label explain = new Label(composite, SWT.WRAP);
		explain.setText(CooperativeUI._UI_Property_Dialog_Explain);
		GridData explainData = new GridData(GridData.FILL_HORIZONTAL);
		explainData.horizontalSpan = 2;
		explain.setLayoutData(explainData);

		new Label(composite, SWT.NONE).setText(CooperativeUI._UI_Property_Dialog_Source_fo_lder);
		sourceCombo = new Combo(composite, SWT.READ_ONLY);
		sourceCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (int i = 0; i < allSource.length; i++) {
			sourceCombo.add(allSource[i].getPropertyDescription());
			if (allSource[i].getPropertyValue() == source)
				sourceCombo.select(i);
		}
		if (sourceCombo.getSelectionIndex() < 0 && allSource.length > 0)
			sourceCombo.select(0);

		new Label(composite, SWT.NONE).setText(CooperativeUI._UI_Property_Dialog_P_ackage);
		packageText = new Text(composite, SWT.BORDER);
		packageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		packageText.setText(pack != null ? pack : ""); //$NON-NLS-1$

		new Label(composite, SWT.NONE).setText(CooperativeUI._UI_Property_Dialog_Propert_y_File_Name);
		fileText = new Text(composite, SWT.BORDER);
		fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileText.setText(fileName != null ? fileName : ""); //$NON-NLS-1$
		return area;
	}

	protected void okPressed() {
		int index = sourceCombo.getSelectionIndex();
		if (index >= 0)
			source = (IPackageFragmentRoot) allSource[index].getPropertyValue();
		pack = packageText.getText().trim();
		fileName = fileText.getText().trim();
		super.okPressed();
	}

	public IPackageFragmentRoot getSource() {
		return source;
	}

	public String getPackage() {
		return pack;
	}

	public String getFileName() {
		return fileName;
	}
}
