/*
 * Own gap (held by no part): the common part of the MFS editor's wizard pages that make a new device,
 * device page or device field (NewMFSDevicePage, NewMFSDevicePagePage, NewMFSDeviceFieldPage).
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.dynamicgui.CustomPropertiesComposite;
import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.CustomPropertiesList;
import com.ibm.etools.dynamicgui.DynamicControlFactory;
import com.ibm.etools.dynamicgui.DynamicPlaceholderFactory;
import com.ibm.etools.dynamicgui.GeneratorHints;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;

/**
 * Shows the properties of a new MFS element (its adapter's first property list, with the adapter's
 * values), checks what is entered with the adapter's own validation, and gives the element the
 * entered values.
 */
abstract class NewMfsElementPage extends WizardPage {

	/** The new element's adapter, under the parent it is made for. */
	protected final MfsAdapter newAdapter;
	private final ICustomPropertySupplier supplier;
	private CustomPropertiesComposite composite;
	protected boolean isBIDI;

	protected NewMfsElementPage(String pageName, String title, MfsAdapter newAdapter, MfsAdapter parent) {
		super(pageName);
		setTitle(title);
		this.newAdapter = newAdapter;
		this.supplier = (ICustomPropertySupplier) newAdapter;
		if (parent != null)
			newAdapter.setParent(parent);
	}

	public void setBIDI(boolean flag) {
		isBIDI = flag;
	}

	public void createControl(Composite parent) {
		CustomPropertiesContainer container = supplier.getCustomProperties();
		CustomPropertiesList list = container == null || container.getLists().isEmpty() ? new CustomPropertiesList() : container.getList(0);
		composite = new CustomPropertiesComposite(parent, list, new DynamicControlFactory(), new DynamicPlaceholderFactory(), new GeneratorHints());
		composite.setValues(supplier.getPropertyValues());
		ModifyListener check = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		};
		for (Control c : composite.getChildren()) {
			if (c instanceof Text)
				((Text) c).addModifyListener(check);
			else if (c instanceof Combo)
				((Combo) c).addModifyListener(check);
			else if (c instanceof Button)
				((Button) c).addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						validate();
					}
				});
		}
		setControl(composite);
		validate();
	}

	/** The values entered, by property key (the adapter's values before the page is shown). */
	protected Map values() {
		return composite == null || composite.isDisposed() ? supplier.getPropertyValues() : composite.getValues();
	}

	/** The adapter's check of the values entered: the page is complete when it finds nothing wrong. */
	protected void validate() {
		IStatus status;
		try {
			status = supplier.validateValues(values());
		} catch (RuntimeException e) {
			status = null;
		}
		boolean ok = status == null || status.isOK();
		setErrorMessage(ok ? null : status.getMessage());
		setPageComplete(ok);
	}

	/** The new element's adapter with the values entered. */
	protected MfsAdapter createAdapter() {
		supplier.applyPropertyValues(values());
		return newAdapter;
	}
}
