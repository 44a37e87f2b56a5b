/*
 * Preference page where the user picks the package that binding classes are generated into, and
 * static access to that package and to class names derived from it. The text field is validated as
 * a Java package name on each key release, and a warning appears when a valid value differs from
 * the one loaded. performOk saves the value under BINDING_STORE_PACKAGE and updates a static
 * cache. getBindingPackageName reads that cache, filling it from the preference or the default on
 * first use.
 */
package com.ibm.etools.jve.internal.datasources.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the package into which the binding classes are generated.
 */
public class JVEBindingPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	IWorkbench workbench;
	Image packageImage = null;
	Text pkgField = null;
	Composite warningLabel = null;
	/**
	 * The package shown when the page opened, used to decide whether the regeneration warning
	 * should appear.
	 */
	String originalPkg = null;

	
	/**
	 * Static cache shared by every caller of getBindingPackageName. Only performOk changes it
	 * after it is first filled.
	 */
	private static String bindingPackageName = null;
	
	public static final String BINDING_DEFAULT_PACKAGE = "jve.generated"; //$NON-NLS-1$

	
	public static final String BINDING_STORE_PACKAGE = "JVE_BINDINGS_PACKAGE"; //$NON-NLS-1$

	protected Text createLabelText(Composite parent, String labelStr, Image aLabelImage, int noCharacters){
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 10;
		// The grid has a column for the optional image, one for the label and one for the text
		// field.
		gridLayout.numColumns = aLabelImage == null ? 2 : 3;
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		c.setLayout(gridLayout);

		// If the caller wants an image, put it first
		if (aLabelImage != null) {
			Label label = new Label(c, SWT.NULL);
			label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
			label.setImage(aLabelImage);
		}

		// Now the label
		Label label = new Label(c, SWT.LEFT);
		if (labelStr != null) {
			label.setText(labelStr);
		}
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		Text text = new Text(c, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		// The width hint turns the character count into pixels using the page's font;
		// createContents asks for 30 characters.
		data.widthHint = convertWidthInCharsToPixels(noCharacters);
		text.setLayoutData(data);	
		return text;
	}
	protected Composite createLabel(Composite parent, String labelStr, Image aLabelImage){
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 10;
		gridLayout.numColumns = aLabelImage == null ? 1 : 2;
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		c.setLayout(gridLayout);

		// If the caller wants an image, put it first
		if (aLabelImage != null) {
			Label label = new Label(c, SWT.NULL);
			label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
			label.setImage(aLabelImage);
		}

		// Now the label
		Label label = new Label(c, SWT.LEFT);
		if (labelStr != null) {
			label.setText(labelStr);
		}
		return c;	
	}
	protected void validatePackage(String pkg) {
		IStatus status = null;		
		// A null or empty name skips validation, so status stays null. The page then becomes
		// invalid without an error message.
		if (pkg != null && pkg.length() > 0)		
			status = JavaConventions.validatePackageName(pkg);		
		if (status != null && status.isOK()) {
			setErrorMessage(null);
			setValid(true);
			// The warning shows only for a valid name that differs from the original. With
			// original "jve.generated", typing "my.pkg" shows it, and typing "jve.generated" again
			// hides it.
			if (pkg.equals(originalPkg))
				warningLabel.setVisible(false);
			else
				warningLabel.setVisible(true);
		} else {
			setValid(false);
			warningLabel.setVisible(false);
			if (status != null)
				setErrorMessage(status.getMessage());
		}
	}
	protected Control createContents(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		c.setLayout(gridLayout);
		pkgField = createLabelText(c, Messages.getString("JVEBindingPreferencePage.BindingPackageName0"), packageImage, 30); //$NON-NLS-1$
		originalPkg = DataSourcesPlugin.getPlugin().getPluginPreferences().getString(BINDING_STORE_PACKAGE);
		// An empty stored preference falls back to the default package, the same rule
		// getBindingPackageName applies.
		if (originalPkg.length() == 0)
			originalPkg = BINDING_DEFAULT_PACKAGE;
		pkgField.setText(originalPkg);
		pkgField.addKeyListener(new KeyListener(){

			public void keyPressed(KeyEvent e){}

			public void keyReleased(KeyEvent e){
				// Validation runs on key release, so each typed character updates the page's
				// validity and messages.
				validatePackage(pkgField.getText());
			}});
		warningLabel = createLabel(c, Messages.getString("JVEBindingPreferencePage.RegenerateWarning0"), JFaceResources.getImage("dialog_messasge_info_image")); //$NON-NLS-1$ //$NON-NLS-2$
		warningLabel.setVisible(false);
		applyDialogFont(c);		
		return c;
	}
	/**
	 * Stores the workbench and loads the package image.
	 * 
	 * @param workbench -
	 *            the current workbench
	 */
	public void init(IWorkbench workbench) {
		this.workbench = workbench;
		packageImage = JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.logical_package_obj.gif"); //$NON-NLS-1$
	}
	public void dispose() {
		super.dispose();
		packageImage = null;		
	}
	protected void performDefaults() {
		super.performDefaults();
		if (pkgField != null) {
			pkgField.setText(BINDING_DEFAULT_PACKAGE);
			// Resetting the field does not trigger the key listener, so validation is called
			// directly to refresh the warning and the valid state.
			validatePackage(pkgField.getText());
		}
	}
	public boolean performOk() {
		boolean ok = super.performOk();
		if (ok) {
			// Updating the static cache here lets later lookups use the new package right away,
			// without reading the preferences again.
			bindingPackageName = pkgField.getText();
			DataSourcesPlugin.getPlugin().getPluginPreferences().setValue(BINDING_STORE_PACKAGE, bindingPackageName);
			DataSourcesPlugin.getPlugin().savePluginPreferences();
		}
		return ok;
	}
	public static String getBindingPackageName() {
		if (bindingPackageName != null)
			return bindingPackageName;
		// Filled lazily on first call. Every derived class name below is built from this package
		// plus a fixed simple name.
		bindingPackageName = DataSourcesPlugin.getPlugin().getPluginPreferences().getString(BINDING_STORE_PACKAGE);
		if (bindingPackageName == null || bindingPackageName.length() == 0)
			bindingPackageName = BINDING_DEFAULT_PACKAGE;
		return bindingPackageName;
	}
	public static String getDataSourceObjectName() {
		// With the default package this returns "jve.generated.DataSourceDataObject".
		return getBindingPackageName() + ".DataSourceDataObject"; //$NON-NLS-1$
	}
	public static String getSwingFieldBinderName() {
		return getBindingPackageName() + ".SwingTextComponentBinder"; //$NON-NLS-1$
	}
	public static String getSwingActionBinderName() {
		return getBindingPackageName() + ".SwingDataServiceAction"; //$NON-NLS-1$
	}

	public static String getSwingRowTableBinderName() {
		return getBindingPackageName() + ".JRowTableBinder"; //$NON-NLS-1$
	}
	public static String getSwingObjectTableBinderName() {
		return getBindingPackageName() + ".JObjectTableBinder"; //$NON-NLS-1$
	}
	public static String getDataSourceDataRowsName() {
		return getBindingPackageName() + ".DataSourceDataRows"; //$NON-NLS-1$
	}	
	public static String getDataSourceInterfaceName() {
		return getBindingPackageName() + ".IDataSource"; //$NON-NLS-1$
	}	
	public static String getDataObjectInterfaceName() {
		return getBindingPackageName() + ".IDataObject"; //$NON-NLS-1$
	}	
	public static String getObjectReferenceName() {
		return getBindingPackageName() + ".ObjectReference"; //$NON-NLS-1$
	}
}
