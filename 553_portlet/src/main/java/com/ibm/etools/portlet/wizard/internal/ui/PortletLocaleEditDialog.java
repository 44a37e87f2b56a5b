/*
 * A dialog that adds or edits one locale's title, short title and keywords in the locale-specific
 * info stored in the data model. In edit mode the locale is fixed and its combo is disabled. In
 * add mode locale starts null, createDialogArea sets it to the default locale, and each combo
 * selection replaces it and reloads the fields. okPressed writes the three values under the
 * current locale and stores the info back, and getNewLocale reports which locale was used.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.LocaleUtil;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletLocaleEditDialog extends Dialog {

	private IDataModel dataModel;

	/**
	 * Null until createDialogArea in add mode; afterwards "unspecified" or a Locale.toString form
	 * such as "en" or "en_US".
	 */
	private String locale;

	private Text language;

	private Text title;

	private Text shortTitle;

	private Text keywords;

	public PortletLocaleEditDialog(Shell parent, IDataModel model, String locale, boolean isAdd) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		dataModel = model;
		// In add mode the passed locale is ignored; the null field is what marks add mode for
		// createDialogArea.
		if (!isAdd) {
			this.locale = locale;
		}
	}

	protected void updateFields() {
		if (!locale.equals("unspecified")) { //$NON-NLS-1$
			// Takes two language characters and, if longer, characters 3 to 5 as country, e.g.
			// "en_US" gives "en" and "US"; the display name is in the JVM default locale.
			String langCode = locale.substring(0, 2);
			String countryCode = ""; //$NON-NLS-1$
			if (locale.length() > 2)
				countryCode = locale.substring(3, 5);
			language.setText(new Locale(langCode, countryCode)
					.getDisplayName());
		} else
			language.setText(WizardUI.PortletLocaleGroup_0);
		CommonLocaleSpecificInfo info = (CommonLocaleSpecificInfo) PortletDataModelUtil.getProperty(
				dataModel, "IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
		// Values missing for this locale are shown as empty fields.
		String text = info.getTitle(locale);
		title.setText(text != null ? text : ""); //$NON-NLS-1$
		text = info.getShortTitle(locale);
		shortTitle.setText(text != null ? text : ""); //$NON-NLS-1$
		text = info.getKeywords(locale);
		keywords.setText(text != null ? text : ""); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(3, false));

		boolean isAdd = false;
		if (locale == null) {
			isAdd = true;
			locale = LocaleUtil.getDefaultLocale();
		}
		Label label = new Label(composite, SWT.NONE);
		label.setText(WizardUI.PortletLocaleEditDialog_Locale);
		label.setLayoutData(new GridData());

		final Combo combo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		combo.setLayoutData(new GridData());
		// Items are "unspecified" plus every available JVM locale's toString, sorted as plain
		// strings.
		Locale locales[] = Locale.getAvailableLocales();
		String[] labels = new String[locales.length + 1];
		labels[0] = "unspecified"; //$NON-NLS-1$
		for (int i = 0; i < locales.length; i++) {
			labels[i + 1] = locales[i].toString();
		}
		ArrayList tempList = new ArrayList(labels.length);
		for (int i = 0; i < labels.length; i++) {
			tempList.add(labels[i]);
		}
		Collections.sort(tempList);
		for (int i = 0; i < labels.length; i++) {
			labels[i] = (String) tempList.get(i);
		}
		combo.setItems(labels);
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				locale = combo.getText();
				updateFields();
			}
		});
		// If the locale is not among the items indexOf returns -1, which Combo.select ignores,
		// leaving no selection.
		combo.select(combo.indexOf(locale));
		if (!isAdd)
			combo.setEnabled(false);

		language = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		language.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Group group = new Group(composite, SWT.NONE);
		group.setText(WizardUI.PortletLocaleEditDialog_LocaleGroup);
		group.setLayout(new GridLayout(3, false));
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 3;
		group.setLayoutData(data);

		label = new Label(group, SWT.NONE);
		label.setText(WizardUI.PortletLocaleEditDialog_Title);
		label.setLayoutData(new GridData());
		title = new Text(group, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		title.setLayoutData(data);
		title.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (e.widget == title) {
					// The OK button is null while the dialog area is built, before the button bar
					// exists, so the updateFields call below enables nothing.
					Button okButton = getButton(IDialogConstants.OK_ID);
					if (okButton != null) {
						// OK is enabled only while the title is not empty.
						okButton.setEnabled(!title.getText().equals("")); //$NON-NLS-1$
					}
				}
			}
		});

		label = new Label(group, SWT.NONE);
		label.setText(WizardUI.PortletLocaleEditDialog_ShortTitle);
		label.setLayoutData(new GridData());
		shortTitle = new Text(group, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		shortTitle.setLayoutData(data);

		label = new Label(group, SWT.NONE);
		label.setText(WizardUI.PortletLocaleEditDialog_Keywords);
		label.setLayoutData(new GridData());
		keywords = new Text(group, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		keywords.setLayoutData(data);

		// Runs last because it writes into all four text fields.
		updateFields();

		return composite;
	}

	protected void okPressed() {
		CommonLocaleSpecificInfo info = (CommonLocaleSpecificInfo)PortletDataModelUtil.getProperty(
				dataModel, "IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
		// Values are written under the current locale, so in add mode the last combo choice
		// decides the key.
		info.setKeywords(locale, keywords.getText());
		info.setShortTitle(locale, shortTitle.getText());
		info.setTitle(locale, title.getText());
		// The changed info object is set back so the model records the property as changed.
		PortletDataModelUtil.setProperty(dataModel,
				"IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO", info);
		super.okPressed();
	}

	public String getNewLocale() {
		return locale;
	}

}
