package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.ConditionsPage;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.SDODataListData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page wrapping a ConditionsPage
 */
public class WrapConditionsPage extends WizardPage implements Listener {
	
	/**
	 * The wrapped conditions page
	 */
	private ConditionsPage fConditionsPage;
	/**
	 * Routes tag data lookup to the outer page; that method returns null here, so subclasses must
	 * override it to supply data.
	 */
	class WrapAttrConditionsPage extends ConditionsPage
	{
		public WrapAttrConditionsPage() {
			super(new SDODataListData());
		}
	
		public IRelationalTagData getRelationalTagData() {
			return WrapConditionsPage.this.getRelationalTagData();
		}
	}

	/**
	 * Constructor for WrapConditionsPage.
	 * @param pageName
	 */
	public WrapConditionsPage(String pageName) {
		super(pageName);
		setTitle(pageName);
		setDescription(ResourceHandler.WrapConditionsPage_add_filter_orderbys);
		fConditionsPage = new WrapAttrConditionsPage();
	}

	/**
	 * Constructor for WrapConditionsPage.
	 * @param pageName
	 * @param title
	 * @param desc
	 * @param titleImage
	 */
	public WrapConditionsPage(String pageName, String title, String desc, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		setDescription(desc);
		fConditionsPage = new WrapAttrConditionsPage();
	}

	//@see IDialogPage#createControl(Composite)
	public void createControl(Composite composite) {
		
		// Create content to the ConditionsPage
		fConditionsPage.createControl(composite);
		// The hosted page's control becomes this page's control, as the wizard requires once
		// createControl has run.
		setControl(fConditionsPage.getControl());
	}

	/**
	 * @see IWizardPage#dispose()
	 */
	public void dispose() {
		
		// Disposes this page first and then the hosted page, clearing the field so a later dispose
		// does nothing.
		super.dispose();
		
		//dispose of the ConditionsPage
		if (fConditionsPage != null) {
			fConditionsPage.dispose();
			fConditionsPage = null;
		}
	}

	/**
	 * @see Listener#handleEvent(Event)
	 */
	public void handleEvent(Event event) {
	}

	/**
	 * Returns this WrapConditionsPage's IRelationalTagData instance
	 */
	public IRelationalTagData getRelationalTagData() {
		// Always null here; the hosted page gets its data only through an override of this method.
		return null;
	}

	/**
	 * @see IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		// The custom attribute view is refreshed each time the page is shown, so it reflects
		// changes made on earlier pages.
		if (visible) {
			// Refresh the wrapped page's view
			fConditionsPage.updateCustomAttributeView();
		}
	}
}
