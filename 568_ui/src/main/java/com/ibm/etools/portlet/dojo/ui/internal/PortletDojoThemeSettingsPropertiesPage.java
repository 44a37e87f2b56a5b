/*
 * Builds a project property page that shows the project's Dojo loader, Dojo CSS and Dijit CSS
 * settings in disabled text fields and lets the user choose a theme CSS from a combo. Values are
 * read through DojoSettings when the page is created or defaults are restored. The theme choices
 * are the valid values that a Dojo facet install data model reports for the current Dojo root. On
 * OK the combo text is stored as the project's "dojo-theme-css" setting, and a change to the
 * theme's valid values refills the combo on the UI thread.
 */
package com.ibm.etools.portlet.dojo.ui.internal;

import com.ibm.etools.portlet.dojo.core.facet.PortletDojoFacetInstallModelProvider;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;
import com.ibm.etools.webtools.dojo.core.internal.refactoring.DojoRootPropertyChangeDescriptor;

import java.net.MalformedURLException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/**
 * 
 * Portlet-specific version of DojoSettingsPropertiesPage.
 * 
 *
 */
public class PortletDojoThemeSettingsPropertiesPage extends PropertyPage implements Listener, IDataModelListener {
	private IProject project;

	private Text dojorootText;
	private Text bsText;
	private Text dojoCssText;
	private Text dijitCssText;
	Combo themeCssCombo;

	/**
	 * Computes the theme list: populateThemeCSS sets its source property to a Dojo root and then
	 * asks it for the valid theme values.
	 */
	private IDataModel _model = DataModelFactory.createDataModel(new PortletDojoFacetInstallModelProvider());

	/**
	 * Starts true; handleEvent runs validation only while it is true.
	 */
	private boolean validRoot = true;

	/**
	 * Built in initializeContents with the stored root as both old and new root, and read by
	 * propertyChanged to refill the themes; it stays null if no project is found or reading the
	 * root fails.
	 */
	DojoRootPropertyChangeDescriptor rootChangeDescriptor;

	/*
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns, so each row holds a label and its field, and each field grabs the spare
		// width.
		GridLayout compositeLayout = new GridLayout(2, false);
		composite.setLayout(compositeLayout);

		// Bootstrap
		final Label bsLabel = new Label(composite, SWT.NONE);
		GridData gd4 = new GridData();
		gd4.horizontalAlignment = SWT.BEGINNING;
		bsLabel.setLayoutData(gd4);
		bsLabel.setText(DojoUIMessages.DojoSettingsPropertiesPage_LoaderJS);
		bsText = new Text(composite, SWT.BORDER);
		GridData gd5 = new GridData();
		gd5.horizontalAlignment = SWT.FILL;
		gd5.horizontalSpan = 1;
		gd5.grabExcessHorizontalSpace = true;
		bsText.setLayoutData(gd5);
		// Shown for reference only; the theme combo is the one editable value on the page.
		bsText.setEnabled(false);

		// Dojo css
		final Label dojoCssLabel = new Label(composite, SWT.NONE);
		GridData gd6 = new GridData();
		gd6.horizontalAlignment = SWT.BEGINNING;
		dojoCssLabel.setLayoutData(gd6);
		dojoCssLabel.setText(DojoUIMessages.DojoSettingsPropertiesPage_DojoCSS);
		dojoCssText = new Text(composite, SWT.BORDER);
		GridData gd7 = new GridData();
		gd7.horizontalAlignment = SWT.FILL;
		gd7.horizontalSpan = 1;
		gd7.grabExcessHorizontalSpace = true;
		dojoCssText.setLayoutData(gd7);
		dojoCssText.setEnabled(false);

		// Dijit css
		final Label dijitCssLabel = new Label(composite, SWT.NONE);
		GridData gd8 = new GridData();
		gd8.horizontalAlignment = SWT.BEGINNING;
		dijitCssLabel.setLayoutData(gd8);
		dijitCssLabel.setText(DojoUIMessages.DojoSettingsPropertiesPage_DijitCSS);
		dijitCssText = new Text(composite, SWT.BORDER);
		GridData gd9 = new GridData();
		gd9.horizontalAlignment = SWT.FILL;
		gd9.horizontalSpan = 1;
		gd9.grabExcessHorizontalSpace = true;
		dijitCssText.setLayoutData(gd9);
		dijitCssText.setEnabled(false);

		// Theme css
		final Label themeCssLabel = new Label(composite, SWT.NONE);
		GridData gd10 = new GridData();
		gd10.horizontalAlignment = SWT.BEGINNING;
		themeCssLabel.setLayoutData(gd10);
		themeCssLabel.setText(DojoUIMessages.DojoSettingsPropertiesPage_ThemeCSS);
		themeCssCombo = new Combo(composite, SWT.BORDER);
		GridData gd11 = new GridData();
		gd11.horizontalAlignment = SWT.FILL;
		gd11.horizontalSpan = 1;
		gd11.grabExcessHorizontalSpace = true;
		themeCssCombo.setLayoutData(gd11);
		// The combo is the only widget registered here, so its edits reach handleEvent.
		themeCssCombo.addListener(SWT.Modify, this);

		// Must run after every widget exists, because it writes into all four fields.
		initializeContents();
		return composite;

	}

	/*
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		// Reloads the stored settings, discarding any unsaved combo text.
		initializeContents();
		super.performDefaults();
	}

	private void initializeContents() {

		if (getProject() != null) {
			// Try to get the dojo root from the global dojo settings
			try {
				// If reading the settings throws MalformedURLException, the remaining steps are
				// skipped and only a log entry is made, so the fields keep their previous text.
				String oldDojoRoot = DojoSettings.getDojoRoot(getProject()).toString();
				rootChangeDescriptor = new DojoRootPropertyChangeDescriptor(getProject(), oldDojoRoot, oldDojoRoot);
				this.bsText.setText(DojoSettings.getDojoLoaderJS(getProject()));
				this.dojoCssText.setText(DojoSettings.getDojoCSS(getProject()));
				this.dijitCssText.setText(DojoSettings.getDijitCSS(getProject()));
				// The list is rebuilt first so that the stored theme text is the last thing set on
				// the combo.
				populateThemeCSS(oldDojoRoot);
				this.themeCssCombo.setText((DojoSettings.getThemeCSS(getProject())));
				
			} catch (MalformedURLException e) {
				Logger.logException(e);
			}

		}
	}

	void populateThemeCSS(String root) {
		this.themeCssCombo.removeAll();
		// The source property decides which values theme.css offers, so it must be set before the
		// descriptors are requested.
		this._model.setStringProperty("IDojoFacetInstallDataModelProperties.source", root);

		DataModelPropertyDescriptor[] themeCSS = this._model.getValidPropertyDescriptors("IDojoFacetInstallDataModelProperties.theme.css");
		// With no valid values the combo is left empty, since its items were already removed.
		if ((themeCSS==null) || (themeCSS.length<=0)) {
			return;
		}
		
		for (DataModelPropertyDescriptor desc : themeCSS) {
			this.themeCssCombo.add((String)desc.getPropertyValue());
		}
	}
	
	/**
	 * Resolves the project from the page element and caches it only when the element is itself an
	 * IProject; an adapted project is looked up again on every call.
	 */
	private IProject getProject() {
		if (project == null) {
			Object element = getElement();
			if (element == null) {
				return null;
			}
			if (element instanceof IProject) {
				this.project = (IProject) element;
				return project;
			}
			if (element instanceof IAdaptable) {
				Object p = ((IAdaptable) element).getAdapter(IProject.class);
				if (p != null) {
					return (IProject) p;
				}
			}
			return null;
		} else {
			return project;
		}
	}

	/*
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	public boolean performOk() {

		rootChangeDescriptor.hasRootChanged();

			try {
				// Stores the combo text exactly as typed, including an empty string.
				DojoSettingsWriter.persistDojoSetting(getProject(),
						"dojo-theme-css",
						themeCssCombo.getText());
			} catch (CoreException e) {
				setErrorMessage(NLS.bind("", e.getMessage()));
				// Returning false keeps the dialog open with the error message shown.
				return false;
			}

		return super.performOk();
	}

	public void handleEvent(Event event) {

		if (event.widget == dojorootText) {
			return;
		} else if (event.widget == bsText) {
			if (validRoot) {
				validateOptionalValues();
			}
		} else if (event.widget == dijitCssText) {
			if (validRoot) {
				validateOptionalValues();
			}
		} else if (event.widget == dojoCssText) {
			if (validRoot) {
				validateOptionalValues();
			}
		}
		else if (event.widget == this.themeCssCombo) {
			if (validRoot) {
				validateOptionalValues();
			}
		}

	}

	private boolean validateOptionalValues() {
		return true;
	}

	public boolean okToLeave() {
		// Leaving is blocked while an error message is set, for example after a failed save in
		// performOk.
		if (getErrorMessage() == null) {
			return true;
		}
		return false;
	}

	public void propertyChanged(DataModelEvent event) {
		// Reacts only when the valid values of the theme property change, not when its value
		// changes.
		if ((event.getPropertyName()!=null) && (event.getPropertyName().equals("IDojoFacetInstallDataModelProperties.theme.css")) && (event.getFlag()==IDataModel.VALID_VALUES_CHG)) {
			// Defers the refill to the display thread, since SWT widgets may only be touched
			// there, whatever thread raised the event.
			Display.getDefault().asyncExec(new Runnable() {
			
				public void run() {
					// The current text is saved first because the refill clears the combo.
					String theme = themeCssCombo.getText();
					populateThemeCSS(rootChangeDescriptor.getNewRoot());
					
					// Keeps the previous theme if the new list still offers it; for example,
					// "a.css" stays selected when the new items are "a.css" and "b.css".
					for (String item : themeCssCombo.getItems()) {
						if (item.equals(theme)) {
							themeCssCombo.setText(item);
							break;
						}
					}
					// If no text remains and items exist, the first item is chosen; for example,
					// with items "x.css" and "y.css" and empty text, "x.css" is set.
					if (themeCssCombo.getText().equals("") && themeCssCombo.getItemCount() > 0) {
						themeCssCombo.setText(themeCssCombo.getItem(0));
					}
				}
				});
		}
		
		
	}

}
