package com.ibm.etools.portlet.wizard.internal.util;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

/**
 * The JSF portlet bridge location field (a jar chosen by the user) that the portlet wizards and
 * the bridge property page share, and the rule of when it applies: a faces portlet type
 * ("jsr168.faces", "jsr286.faces") on a Portal 7.0 target runtime.
 */
public class PortletBridgeGroupUtil {

	private static final String SELECTED_PORTLET_TYPE = "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"; //$NON-NLS-1$

	/** The location field of the last group made. */
	public static Text locName;

	/** Whether the data model's portlet is a JSF (faces) portlet aimed at a Portal 7.0 runtime. */
	public static boolean isJSFTargetting70(IDataModel model) {
		if (model == null || !model.isProperty(SELECTED_PORTLET_TYPE)) {
			return false;
		}
		String type = model.getStringProperty(SELECTED_PORTLET_TYPE);
		return type != null && type.endsWith("faces") //$NON-NLS-1$
				&& PortalversionUtil.isPortal70Project(PortletDataModelUtil.getTargetRuntime(model));
	}

	/** Makes the label, the location field and its Browse button (a .jar) in a new composite of the parent. */
	public static Control createJSFBridgePlaceHolder(Composite parent) {
		Composite group = new Composite(parent, SWT.NONE);
		Label label = new Label(group, SWT.NONE);
		label.setText(WizardUI.PortletBridgeJarDialog_Label);
		final Text text = new Text(group, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button browse = new Button(group, SWT.PUSH);
		browse.setText(WizardUI.PortletBridgePreferencePage_Location);
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(text.getShell(), SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*.jar" }); //$NON-NLS-1$
				String path = dialog.open();
				if (path != null) {
					text.setText(path);
				}
			}
		});
		locName = text;
		return group;
	}

	/** Enables the location field when the bridge applies to the data model's portlet. */
	public static void setBridgeControls(IDataModel model) {
		if (locName != null && !locName.isDisposed()) {
			locName.setEnabled(isJSFTargetting70(model));
		}
	}

	/** An empty (or absent or disabled) field is valid; else it must name an existing .jar file. */
	public static boolean validate() {
		if (locName == null || locName.isDisposed() || !locName.isEnabled()) {
			return true;
		}
		String path = locName.getText().trim();
		return path.length() == 0 || (path.toLowerCase().endsWith(".jar") && new File(path).isFile()); //$NON-NLS-1$
	}
}
