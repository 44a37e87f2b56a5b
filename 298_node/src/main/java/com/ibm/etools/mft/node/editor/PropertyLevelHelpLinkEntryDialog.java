package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpInfoCenterTopic;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the label and the href of one related help link of a property's progressive-disclosure
 * help: empty for a new link, filled from the given topic when a link is edited. The values are
 * read with getLinkLabelValue/getLinkHrefValue after the dialog returned OK.
 */
public class PropertyLevelHelpLinkEntryDialog extends Dialog {

	private final PDHelpInfoCenterTopic topic;

	private Text labelText;
	private Text hrefText;

	private String linkLabelValue;
	private String linkHrefValue;

	/** A dialog for a new link. */
	public PropertyLevelHelpLinkEntryDialog(Shell parentShell) {
		this(parentShell, null);
	}

	/** A dialog editing the given link. */
	public PropertyLevelHelpLinkEntryDialog(Shell parentShell, PDHelpInfoCenterTopic topic) {
		super(parentShell);
		this.topic = topic;
		if (topic != null) {
			linkLabelValue = topic.getLabel();
			linkHrefValue = topic.getHref();
		}
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(topic == null ? NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksAddDialogName
				: NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksEditDialogName);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, false));

		new Label(composite, SWT.NONE).setText(NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksDialogLabelPrompt);
		labelText = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(250);
		labelText.setLayoutData(data);
		if (linkLabelValue != null) {
			labelText.setText(linkLabelValue);
		}

		new Label(composite, SWT.NONE).setText(NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksDialogHrefPrompt);
		hrefText = new Text(composite, SWT.BORDER);
		hrefText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (linkHrefValue != null) {
			hrefText.setText(linkHrefValue);
		}

		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE).setText(NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksDialogExample);

		return composite;
	}

	protected void okPressed() {
		linkLabelValue = labelText.getText().trim();
		linkHrefValue = hrefText.getText().trim();
		super.okPressed();
	}

	/** The link's label as entered. */
	public String getLinkLabelValue() {
		return linkLabelValue;
	}

	/** The link's href as entered. */
	public String getLinkHrefValue() {
		return linkHrefValue;
	}
}
