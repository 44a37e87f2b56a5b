// Stand-in for outside code: the discovery wizard framework's connection page (com.ibm.ccl.discovery.ui, no registry).
package com.ibm.ccl.discovery.ui.wizards;

import java.util.ArrayList;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import com.ibm.ccl.discovery.ui.internal.datastore.DiscConnectionStore;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;

/**
 * Wizard page that shows the connection properties of the selected configuration as UI widgets and keeps the
 * saved connections in a dynamic property store.
 */
public class DiscWizard_InitializePage extends WizardPage {

	protected DiscUIMessageBundle messageBundle_;
	/** Keys of the selected configuration; the first one names its saved connections. */
	protected String[] configuration_;
	protected String key_;
	protected String subKey_;

	private final ArrayList uiWidgets_ = new ArrayList();
	private DiscConnectionStore propStore_;

	public DiscWizard_InitializePage(String pageName, DiscUIMessageBundle messageBundle) {
		super(pageName);
		this.messageBundle_ = messageBundle;
	}

	public void createControl(Composite parent) {
		setControl(new Composite(parent, SWT.NONE));
	}

	/** The property widgets shown on the page. */
	public ArrayList getUIWidgets() {
		return uiWidgets_;
	}

	/** The store of saved connections, created on first use when create is true. */
	public Object getDynamicPropStore(boolean create) {
		if (propStore_ == null && create) {
			propStore_ = new DiscConnectionStore();
		}
		return propStore_;
	}
}
