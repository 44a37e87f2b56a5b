/*
 * Edits an enumerated property whose value is the index of the chosen item, stored as an Integer.
 * setEnumChoices must supply the item strings before either creation method runs, because both
 * fill their combo from userChoices. createControls builds a labelled read-only Combo, and
 * createMessageNodeControls builds a factory-styled CCombo. getValue, setCurrentValue and
 * enableCombo act on whichever combo is live, and the Combo takes precedence. The class also looks
 * up the resource bundle of the edited EAttribute so that keys can be translated, falling back to
 * the key itself.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.admin.ui.EditorWidgetFactory;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class EnumPropertyEditor extends AbstractPropertyEditor implements SelectionListener,INodePropertyEditor {

	public static final String copyright =	"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected Label label;
	protected Combo combo;
	protected CCombo cCombo;
	/**
	 * Index of the chosen item; setCurrentValue turns null into 0, so the field is not null once
	 * that call has run.
	 */
	protected Integer currentValue;
	protected String[] userChoices;
	protected String[] tlUserChoices;

	/**
	 * Cached by getResourceBundle once found; a null result is not cached, so the lookup runs
	 * again on the next call.
	 */
	private ResourceBundle resourceBundle = null;
	
	/**
	 * @see IPropertyEditor#createControls(Composite)
	 */
	public void createControls(Composite parent) {

	    label = new Label( parent, SWT.NULL );
	    label.setText( displayName );
		
		combo = new Combo(parent, SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 50;
		combo.setLayoutData(data);
		combo.setItems(userChoices);
		// The index is selected after setItems, because before that the combo has no items to
		// select.
		if(currentValue != null)
			combo.select(currentValue.intValue());
		if(readOnly)
		    // Force read only to avoid user changing any values.
		    combo.setEnabled(false);
		combo.addSelectionListener(this);
	}
	
	public void createMessageNodeControls(Composite parent) {
		EditorWidgetFactory factory = new EditorWidgetFactory(parent.getDisplay());
		cCombo = factory.createCombo(parent, SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 50;
		cCombo.setLayoutData(data);
		cCombo.setItems(userChoices);
		if(currentValue != null)
			cCombo.select(currentValue.intValue());
		cCombo.addSelectionListener(this);
		factory.paintBordersFor(parent);
	}

	/**
	 * @see IPropertyEditor#getValue()
	 */
	public Object getValue() {
		// A Combo with nothing selected reports -1, e.g. when no value was set before
		// createControls, until the user picks an item.
		if (combo!=null && !combo.isDisposed())
			return new Integer(combo.getSelectionIndex());
		else if (cCombo!=null && !cCombo.isDisposed())
			return new Integer(cCombo.getSelectionIndex());
		else
			return currentValue;
	}
	
	/**
	 * @see IPropertyEditor#isValid()
	 */
	public String isValid() {
		return null;
	}

	/**
	 * @see IPropertyEditor#setCurrentValue(Object)
	 */
	public void setCurrentValue(Object value) {
		// Null maps to the first choice, index 0.
		if(value == null)
			currentValue = new Integer(0);
		else
			currentValue = (Integer) value;
		
		// Only one combo is updated, and the Combo is checked first.
		if (combo!=null && !combo.isDisposed()) {
			combo.select(currentValue.intValue());
		} else if (cCombo!=null && !cCombo.isDisposed()) {
			cCombo.select(currentValue.intValue());
		}
	}

	/** Enables or disables the choice (the combo of whichever layout was made). */
	public void enableCombo(boolean flag) {
		if (combo != null && !combo.isDisposed()) {
			combo.setEnabled(flag);
		} else if (cCombo != null && !cCombo.isDisposed()) {
			cCombo.setEnabled(flag);
		}
	}

	/**
	 * @see IPropertyEditor#setEnumChoices(String[])
	 */
	public void setEnumChoices(String[] choices) {
		// The array is read only when controls are created, so a later call does not change combos
		// that are already built.
		userChoices = choices;
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
        setChanged();
        notifyObservers();
    }
    
	/**
	 * @return the resource bundle of the edited attribute, or null if none is available
	 */
	public ResourceBundle getResourceBundle() {
	    // Only EAttribute properties can have a bundle. When MOF.isAttributeOriginal holds, the
	    // bundle comes from MOF.getAttributeBundle. Otherwise it comes from the descriptor's
	    // property name, if that name is a TranslatableString.
	    if (resourceBundle==null && getProperty() instanceof EAttribute) {
			final EAttribute eAttribute = (EAttribute)getProperty();
			if (MOF.isAttributeOriginal(eAttribute)) {		        
		        resourceBundle =
			        MOF.getAttributeBundle(
				        eAttribute,
				        MOF.getPropertyDescriptor(eAttribute));		        
			}
			else {
				AbstractString label =   
					MOF.getPropertyDescriptor(eAttribute).getPropertyName();
				//  Return immediately if the label is not a translatable string
			    if (!(label instanceof TranslatableString)) return null;
				
			    resourceBundle = ((TranslatableString)label).getBundle();
			}
	    }
	    return resourceBundle;
	}
	
	/**
	 * Looks up a translated string, falling back to the key itself.
	 * @param key the resource key
	 * @return the translated string, or the key if it cannot be found
	 */
	protected final String getResourceString(String key) {
	    // getResourceBundle fills the resourceBundle field, which the next line then reads
	    // directly.
	    if (getResourceBundle()!=null) {
		    try {
		    	return resourceBundle.getString(key);
		    } catch (MissingResourceException e) {
			}
	    }
		// A missing bundle or key returns the key itself, e.g. "choice.a" is shown as "choice.a".
		return key;
	}
	
}
