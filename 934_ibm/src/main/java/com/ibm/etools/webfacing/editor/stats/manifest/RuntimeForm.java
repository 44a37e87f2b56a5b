package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.editor.stats.forms.FormWidgetFactory;
import com.ibm.etools.webfacing.editor.stats.forms.ScrollableForm;
import com.ibm.etools.webfacing.editor.stats.model.RuntimeInfo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The runtime page's form: the project's runtime level next to the installed one, and the action
 * the project needs (update it to the installed runtime when that is a newer fixpack).
 */
public class RuntimeForm extends ScrollableForm {

	public static final String TITLE = "Project Runtime"; //$NON-NLS-1$

	private final ManifestRuntimePage page;

	private Label action, prjVersion, prjFixpack, prjDate, pcVersion, pcFixpack, pcDate;

	private Button updateButton;

	public RuntimeForm(ManifestRuntimePage page) {
		this.page = page;
		setTitle(TITLE);
	}

	protected void createFormClient(Composite parent) {
		FormWidgetFactory f = getFactory();
		parent.setLayout(new GridLayout(3, false));
		action = f.createLabel(parent, ""); //$NON-NLS-1$
		action.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		updateButton = f.createButton(parent, "Update Project...", SWT.PUSH); //$NON-NLS-1$
		updateButton.setToolTipText("Replace the project runtime with the installed runtime."); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		updateButton.setLayoutData(gd);
		updateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				RuntimeInfo info = getInfo();
				info.setPrjDateStamp(info.getPcDateStamp());
				info.setPrjFixpack(RuntimeInfo.getPcFixpack());
				info.setPrjVersion(RuntimeInfo.getPcVersion());
				initialize(info);
			}
		});
		f.createLabel(parent, ""); //$NON-NLS-1$
		f.createLabel(parent, "Project"); //$NON-NLS-1$
		f.createLabel(parent, "Installed"); //$NON-NLS-1$
		f.createLabel(parent, "Version:"); //$NON-NLS-1$
		prjVersion = f.createLabel(parent, ""); //$NON-NLS-1$
		pcVersion = f.createLabel(parent, ""); //$NON-NLS-1$
		f.createLabel(parent, "Fixpack:"); //$NON-NLS-1$
		prjFixpack = f.createLabel(parent, ""); //$NON-NLS-1$
		pcFixpack = f.createLabel(parent, ""); //$NON-NLS-1$
		f.createLabel(parent, "Date:"); //$NON-NLS-1$
		prjDate = f.createLabel(parent, ""); //$NON-NLS-1$
		pcDate = f.createLabel(parent, ""); //$NON-NLS-1$
	}

	private RuntimeInfo getInfo() {
		return page.getEditor().getStats().getRuntimeInfo();
	}

	/** The installed runtime is newer when its version is not lower and its fixpack is higher. */
	static boolean isUpdateNeeded(RuntimeInfo info) {
		return RuntimeInfo.getPcVersion().compareTo(s(info.getPrjVersion())) >= 0
			&& RuntimeInfo.getPcFixpack().compareTo(s(info.getPrjFixpack())) > 0;
	}

	private static String s(String value) {
		return value == null ? "" : value; //$NON-NLS-1$
	}

	/** Shows the given RuntimeInfo, or the editor's when the model is something else. */
	public void initialize(Object model) {
		if (action == null || action.isDisposed())
			return;
		RuntimeInfo info = model instanceof RuntimeInfo ? (RuntimeInfo) model : getInfo();
		boolean needed = isUpdateNeeded(info);
		action.setText(needed ? "Newer version found." : "No action required."); //$NON-NLS-1$ //$NON-NLS-2$
		updateButton.setEnabled(needed);
		prjVersion.setText(s(info.getPrjVersion()));
		prjFixpack.setText(s(info.getPrjFixpack()));
		prjDate.setText(s(info.getPrjDateStamp()));
		pcVersion.setText(RuntimeInfo.getPcVersion());
		pcFixpack.setText(RuntimeInfo.getPcFixpack());
		pcDate.setText(s(info.getPcDateStamp()));
		update();
	}
}
