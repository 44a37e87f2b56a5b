/*
 * Edits a string property with a combo and a browse button, where subclasses create the button and
 * handle browsing. The constructor adds an optional label and builds either a read-only drop-down
 * or an editable combo. Only the editable combo also listens to focus, keys, modification and
 * mouse. Changes are committed through fireValueChange, which lifts ambiguity and sends validation
 * and then the combo text to the listeners. update records the page data model, tag name and
 * attribute name of the first DOM node behind the data, so browse implementations can use them.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.EventObject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ComboButtonPart extends PropertyPart
		implements IStringData {
	protected Combo combo;
	protected Button button;
	/**
	 * Set by update from the first DOM node of the attribute data; null otherwise.
	 */
	protected String tagName;
	protected String attrName;
	
	// Track the old value of the combo, and if the
	//user has explicitly changed the combo (IE, clicked on a new entry)
	protected String oldValue = null;
	/**
	 * Array passed to the combo at construction; a later setComboItems only replaces this array,
	 * not the combo's entries.
	 */
	private String[] comboItems = null;
	/**
	 * Set true by each combo selection that changes the text; cleared only through
	 * setSelectionChanged.
	 */
	private boolean selectionChanged = false;
	
	
	/**
	 * Page data model of the document that owns the first DOM node; reset to null on every update.
	 */
	protected IPageDataModel model;

	public ComboButtonPart(Composite parent, String labelStr, String[] items,
			boolean isReadOnly) {
		super(parent);

		// Columns are label, combo and button with a label, or combo and button without one.
		if (labelStr != null) {
			createRoot(3, SWT.FILL, 1);
			createTitleLabel(labelStr);
		} else {
			createRoot(2, SWT.FILL, 1);
		}

        // Without items the combo gets a single empty entry
        if( items != null)
        	setComboItems(items);
        else
        	setComboItems(new String[] { "" }); //$NON-NLS-1$
		

		// A read-only combo reports only selections; typing, focus and mouse events come only from
		// the editable form.
		if (isReadOnly) {
			GridData gd = new GridData();
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalAlignment = GridData.FILL;
			combo = PartsUtil.createCombo(getRoot(), comboItems, SWT.DROP_DOWN | SWT.READ_ONLY, gd);
		} else {
			combo = PartsUtil.createEditableCombo(getRoot(), comboItems, true);
			combo.addFocusListener(this);
			combo.addKeyListener(this);
			combo.addModifyListener(this);
			combo.addMouseListener(this);
		}
		combo.addSelectionListener(this);

		button = createBrowseButton(getRoot());
		button.addFocusListener(this);
		button.addSelectionListener(this);

		setControls(new Control[]{combo});
	}

	protected abstract void browse(TypedEvent e);

	public boolean compare(IAttributeData data) {
		return PropertyDataUtil.compare(this, data);
	}

	protected abstract Button createBrowseButton(Composite parent);

	public void dispose() {
		super.dispose();

		PropertyPart.dispose(combo);
		combo = null;
		PropertyPart.dispose(button);
		button = null;
	}

	/**
	 * Ambiguity is cleared first, so the value sent below is taken as definite.
	 */
	public void fireValueChange(EventObject e) {
		if (isAmbiguous()) {
			setAmbiguous(false);
		}
		if (validationListener != null) {
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
		if (valueListener != null) {
			valueListener.valueChanged(new PropertyValueStringEvent(e, this, getString()));
		}
	}

	public Button getBrowseButton() {
		return button;
	}

	public Control getFocusControl() {
		if (combo.isFocusControl()) {
			return combo;
		}
		if (button.isFocusControl()) {
			return button;
		}
		return super.getFocusControl();
	}

	/*
	 * @see IStringData
	 */
	public String getString() {
		// Empty text is reported as null, which is also how isSpecified tells an unset value.
		String s = combo.getText();
		if (s != null && s.length() > 0) {
			return s;
		}
		return null;
	}

	public Combo getCombo() {
		return combo;
	}
	
	/*
	 * Same as getString().
	 */
	public String getValue() {
		return getString();
	}

	public boolean isSpecified() {
		return getString() != null;
	}

	public void keyPressed(KeyEvent e) {
		// Enter commits the value; every key, Enter included, also reports the combo's text
		// selection.
		if (e.character == SWT.CR) {
			fireValueChange(e);
		}
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, combo.getSelection()));
		}
	}

	public void mouseDoubleClick(MouseEvent e) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, combo.getSelection()));
		}
	}

	public void mouseUp(MouseEvent e) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, combo.getSelection()));
		}
	}

	public void reset() {
		// Sets empty text, which getString then reports as null.
		setString(""); //$NON-NLS-1$
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		combo.setEnabled(enabled);
		button.setEnabled(enabled);
	}
	
	/*
	 * @see IStringData
	 */
	public void setString(String text) {
		combo.setText(text != null ? text : ""); //$NON-NLS-1$
		
	}

	public void setValue(String text) {
		setString(text);
	}

	public void update(IStringData data) {
		// Cleared first so values from an earlier selection never survive when the data is not
		// AttributeData or holds no DOM node.
		model = null;
		tagName = null;
		attrName = null;
		if (data instanceof AttributeData) {
			NodeList nl = ((AttributeData) data).getNodeList();
			Node node = null;
			if (nl != null) {
				// Only the first IDOMNode in the list is used; later nodes are ignored.
				for (int i = 0; i < nl.getLength(); i++) {
					if (nl.item(i) instanceof IDOMNode) {
						node = nl.item(i);
						break;
					}
				}
			}
			if (node != null) {
				// Goes from the node to its model's document and takes the page data model from
				// the adapter registered under ADAPTER_KEY.
				model = ((PageDataModelAdapter) ((INodeNotifier) ((IDOMNode) node).getModel().getDocument()).getAdapterFor(PageDataModelAdapter.ADAPTER_KEY)).getPageDataModel();
				tagName = node.getNodeName();
				
				if (data instanceof AttributeData) {
					attrName = ((AttributeData) data).getAttributeName();
				}
			}
		}

		setValue(data);
		super.update();
	}
	
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == button) {
			browse(e);
		} else if (e.widget == combo) {
			// Fires only when the text differs from the last recorded selection, so picking the
			// same entry again sends nothing. The first selection always fires, because oldValue
			// starts null.
			if (!((Combo)e.widget).getText().equals(oldValue)) {
				oldValue = ((Combo)e.widget).getText();
				selectionChanged = true;
				fireValueChange(e);
			}
		}
	}
	
	public void setComboItems(String[] items) {
		comboItems = items;
	}
	
	public String[] getComboItems() {
		return comboItems;
	}
	
	public boolean hasSelectionChanged() {
		return selectionChanged;
	}
	
	public void setSelectionChanged(boolean state) {
		selectionChanged = state;
	}
	
}
