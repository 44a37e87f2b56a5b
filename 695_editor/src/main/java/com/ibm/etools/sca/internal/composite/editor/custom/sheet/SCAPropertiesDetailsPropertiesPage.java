/*
 * Adds a "must supply" checkbox to the property details page and answers the page's value queries
 * from the selected PropertyWrapper. createExtendedArea builds the checkbox, refresh copies the
 * wrapper's mustSupply flag into it and then always shows the value page, and toggling the box
 * runs an SCAEditPropertyMustSupplyAction with the new state. Every accessor here casts theInput
 * to PropertyWrapper.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.properties.SCAEditPropertyMustSupplyAction;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PropertyWrapper;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormPart;

public class SCAPropertiesDetailsPropertiesPage extends SCABasePropertiesDetailsPropertiesPage {

	private Button mustSupply;
	/*
	 * The listener that takes action on Properties changes to the mustSupply field
	 */

	private PropertyButtonSelectionListener selectionListener = new PropertyButtonSelectionListener();
	
	protected void doCreateContents(Composite parent) {
		super.doCreateContents(parent);
	}
	
	public void dispose() {
		super.dispose();
	}
	
	public void refresh() {
		super.refresh();
		
		// The listener is detached while the checkbox is set from the model and reattached after,
		// so refresh never adds a second copy of the one registered by createExtendedArea.
		mustSupply.removeSelectionListener(selectionListener);	

		// If the input is not a PropertyWrapper, null included, the checkbox keeps its previous
		// state.
		if (getPropertyWrapper() instanceof PropertyWrapper) {
			boolean mustSupplyValue = getPropertyWrapper().getMustSupply();
			mustSupply.setSelection(mustSupplyValue);	
		}
		mustSupply.addSelectionListener(selectionListener);
		
		// Always show the value page
		String selectionKey = "";
	
	
		// selectionKey starts empty, so this branch always runs and the value page key is always
		// chosen.
		if (selectionKey.equals("")) {
			selectionKey = PAGE_BOOK_KEY_VALUE;
		}
		
		refreshValuePagebook();

		// The pagebook is rebuilt from the wrapper's mixed content before its selection is updated
		// from the complex flag.
		updateValuePagebookSelection(isComplex());

		propertyValueCobmo.select(getItemIndex(propertyValueCobmo, selectionKey));
		mainPageBook.showPage(selectionKey);
		
	}
	
	
	/**
	 *  Provides a hook for extension by subclasses
	 */
	protected void createExtendedArea() {
		// The checkbox spans three columns of mainSectionComposite's grid; this must run before
		// refresh, which dereferences mustSupply.
		mustSupply = toolkit.createButton(mainSectionComposite, CustomSheetMessages.SCAPropertiesDetailsPropertiesPage_0, SWT.CHECK);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		mustSupply.setLayoutData(gd);
		
		mustSupply.addSelectionListener(selectionListener);
			
	}

	public void selectionChanged(IFormPart part, ISelection selection) {
		super.selectionChanged(part, selection);
	}
		
	private PropertyWrapper getPropertyWrapper() {
		return (PropertyWrapper) theInput;
	}
	
	protected QName getPropertyElementValue() {
		return getPropertyWrapper().getElement();
	}

	protected String getPropertyNameValue() {
		return getPropertyWrapper().getName();
	}

		
	protected QName getPropertyTypeValue() {
		return getPropertyWrapper().getType();
	}

	protected boolean isManyValue() {
		return getPropertyWrapper().isMany();
	}
	

	protected boolean isComplex() {
		return isComplex(getPropertyWrapper().getMixed());
	}
	
	protected boolean isMultiValue() {
		// An explicit many setting wins; otherwise more than one property object means
		// multi-valued, so many unset with two objects returns true, and only with one or none is
		// the mixed content inspected.
		if (getPropertyWrapper().isSetMany()) {
			return getPropertyWrapper().isMany();
		}
		// if there are multiple instance data values
		BasePropertyWrapper wrapper = getPropertyWrapper();
		 if (wrapper.getPropertyObjects().size() > 1) {
			return true;
		}
		return isMultiValue(getPropertyWrapper().getMixed());
	}

	protected void refreshValuePagebook() {
		refreshValuePagebook(getPropertyWrapper().getMixed(), isComplex());	
	}

	private class  PropertyButtonSelectionListener implements SelectionListener {

		public void widgetSelected(SelectionEvent e) {
			if (e.widget == mustSupply) {
				// getSelection reads the state after the toggle, so the action receives the new
				// value.
				boolean mustSupplyBoolean = mustSupply.getSelection();
				SCAEditPropertyMustSupplyAction action = new SCAEditPropertyMustSupplyAction (getWorkbenchPart(), getPropertyWrapper(), mustSupplyBoolean);
				action.run();
				
			}
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			// NO OP
		}
	}
	
}
