// Stand-in for outside code: the J2C wizard framework's inbound/outbound choice page (com.ibm.j2c.ui, no registry).
package com.ibm.j2c.ui.internal.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

/**
 * Page on which the user chooses inbound or outbound use of the selected resource adapter: two radio buttons,
 * labelled with the bundle's J2C_UI_WIZARD_IBOB_SELECTION_PAGE_INBOUND_DESC / _OUTBOUND_DESC texts. The page is
 * complete once one of them is chosen.
 */
public class J2CWizard_InboundOutboundSelectionPage extends WizardPage {

	protected PropertyUIMessageBundle messageBundle_;
	protected IResourceAdapterDescriptor resourceAdapterDescriptor_;
	protected Button inboundButton_;
	protected Button outboundButton_;

	public J2CWizard_InboundOutboundSelectionPage(String pageName, PropertyUIMessageBundle messageBundle) {
		super(pageName);
		messageBundle_ = messageBundle;
	}

	/** Takes the resource adapter whose use is chosen. */
	public void initPage(IResourceAdapterDescriptor resourceAdapterDescriptor) {
		resourceAdapterDescriptor_ = resourceAdapterDescriptor;
	}

	public void createControl(Composite parent) {
		setControl(createContents(null, parent));
	}

	public Composite createContents(IPropertyUIWidgetFactory uiWidgetFactory, Composite parent) {
		Composite root = new Composite(parent, SWT.NONE);
		root.setLayout(new GridLayout());
		SelectionAdapter choice = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setPageComplete(inboundButton_.getSelection() || outboundButton_.getSelection());
			}
		};
		inboundButton_ = new Button(root, SWT.RADIO);
		inboundButton_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_IBOB_SELECTION_PAGE_INBOUND_DESC")); //$NON-NLS-1$
		inboundButton_.addSelectionListener(choice);
		outboundButton_ = new Button(root, SWT.RADIO);
		outboundButton_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_IBOB_SELECTION_PAGE_OUTBOUND_DESC")); //$NON-NLS-1$
		outboundButton_.addSelectionListener(choice);
		setPageComplete(false);
		return root;
	}
}
