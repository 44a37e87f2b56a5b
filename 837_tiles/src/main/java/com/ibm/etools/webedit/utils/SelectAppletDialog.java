package com.ibm.etools.webedit.utils;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user pick one of the applet classes of a jar file. The applets come as
 * JavaUtil.getAppletsInJar gives them: fully qualified class names separated by commas.
 * getBeanClass answers the class picked (the first one until the user picks another), or null
 * when the dialog was cancelled.
 */
public class SelectAppletDialog extends Dialog {

	private final String[] applets;
	private List list;
	private String beanClass;

	public SelectAppletDialog(Shell parent, String applets) {
		super(parent);
		StringTokenizer st = new StringTokenizer(applets != null ? applets : "", ","); //$NON-NLS-1$ //$NON-NLS-2$
		this.applets = new String[st.countTokens()];
		for (int i = 0; i < this.applets.length; i++) {
			this.applets[i] = st.nextToken().trim();
		}
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceHandler.UI_INSDLG_SelectApplet_Select_Applet);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(1, false));
		Label label = new Label(composite, SWT.NONE);
		label.setText(ResourceHandler.UI_INSDLG_SelectApplet__Applet_in_jar_file);
		list = new List(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		list.setItems(applets);
		if (applets.length > 0) {
			list.select(0);
		}
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = list.getItemHeight() * 10;
		list.setLayoutData(data);
		list.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				okPressed();
			}
		});
		return composite;
	}

	protected void okPressed() {
		int index = list.getSelectionIndex();
		beanClass = index >= 0 ? applets[index] : null;
		super.okPressed();
	}

	/**
	 * The fully qualified name of the applet class picked; null when cancelled or nothing was
	 * picked.
	 */
	public String getBeanClass() {
		return beanClass;
	}
}
