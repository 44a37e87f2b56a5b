/*
 * Shows one CSS property as a toolbar of radio items. The first item stands for "unchanged" with
 * an empty identifier, then comes one item for each string value of the property's content model
 * that is not in toSkip. fIdents holds each item's value at the same index, so getValue and update
 * move between selection and value by position. Icons are loaded as class resources named by
 * resource strings keyed on property and value, and all of them are disposed with the toolbar.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;

public class ToolFieldGroup extends CSSFieldGroup implements SelectionListener {

	ToolBar toolbar;
	/**
	 * Matches toolbar items one to one by index, starting with "" for the unchanged item.
	 */
	protected List fIdents = new ArrayList();
	protected Collection images = new ArrayList();
	/**
	 * Must be filled before createField runs to have any effect.
	 */
	protected Collection toSkip = new ArrayList();

	/**
	 * ToolFieldGroup constructor.
	 * @param cm the property content model
	 */
	public ToolFieldGroup(PropCMProperty cm) {
		super(cm);
	}
	/**
	 * Creates a toolbar with one radio item per property value.
	 */
	public Control createField(Composite parent) {
		toolbar = new ToolBar(parent, SWT.FLAT | SWT.BORDER | SWT.WRAP);
		final Class clazz = ToolFieldGroup.class; // same package as StylePropertiesDialog: same icon paths
		// For any item with no name, screen readers are given its tooltip text as the accessible
		// name.
		toolbar.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				if (e.result == null && e.childID >= 0 && e.childID < toolbar.getItemCount()) {
					e.result = toolbar.getItem(e.childID).getToolTipText();
				}
			}
		});

		ToolItem item = new ToolItem(toolbar, SWT.RADIO);
		String text = ResourceHandler.PropertyValue_unchanged;
		item.setToolTipText(text);
		// For a property named "float", the key looked up here is
		// "PropertyValue_float_unchanged_image".
		text = ResourceHandler.getString("PropertyValue_" + fPropCM.getName() + "_unchanged_image");
		ImageData source = new ImageData(clazz.getResourceAsStream(text));
		ImageData mask = source.getTransparencyMask();
		Image image = new Image(null, source, mask);
		images.add(image);
		item.setImage(image);
		item.addSelectionListener(this);
		fIdents.add("");
		Collection values = fPropCM.getValues();
		Iterator it = values.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			// Values that are not strings get no item and no entry in fIdents, which keeps indices
			// aligned.
			if (obj instanceof String && !toSkip.contains(obj)) {
				item = new ToolItem(toolbar, SWT.RADIO);
				text = ResourceHandler.getString("PropertyValue_" + obj.toString());
				item.setToolTipText(text);
				text = ResourceHandler.getString("PropertyValue_" + fPropCM.getName() + "_" + obj.toString() + "_image");
				source = new ImageData(clazz.getResourceAsStream(text));
				mask = source.getTransparencyMask();
				image = new Image(null, source, mask);
				images.add(image);
				item.setImage(image);
				item.addSelectionListener(this);
				fIdents.add(obj);
			}
		}

		// Images built with a null device are not freed by widget disposal, so every created image
		// is disposed here.
		toolbar.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (images != null) {
					Iterator it = images.iterator();
					while (it.hasNext()) {
						Object item = it.next();
						if (item instanceof Image)
							((Image) item).dispose();
					}
					images.clear();
				}
			}
		});

		return toolbar;
	}

	public Shell getShell() {
		return toolbar.getShell();
	}
	/**
	 * With no item selected, the field's previous value is returned unchanged; otherwise it is the
	 * identifier at the selected item's index.
	 */
	public String getValue() {
		ToolItem[] items = toolbar.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getSelection()) {
				value = fIdents.get(i).toString();
			}
		}
		return value;
	}
	public boolean isValidValue() {
		return true;
	}
	void setFocus() {
		if (toolbar != null && !toolbar.isDisposed())
			toolbar.setFocus();
	}
	/**
	 * Selects the item matching the current value and updates the enabled state.
	 */
	void update() {
		if (toolbar == null || toolbar.isDisposed()) return;
		// Matching trims the value and ignores case, so " LEFT" selects the item for "left". value
		// must be non-null here.
		String strValue = value.trim();
		for (int i = 0; i < fIdents.size(); i++) {
			if (fIdents.get(i).toString().equalsIgnoreCase(strValue)) {
				toolbar.getItem(i).setSelection(true);
			}
		}
		// The edit policy decides enablement first, and read-only mode then forces the toolbar
		// off.
		if (fEditPolicy != null) {
			toolbar.setEnabled(!isDisabled());
		}
		if (fReadOnly) {
			toolbar.setEnabled(false);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Any selection, including "unchanged", notifies listeners through fireValueChanged.
		fireValueChanged();
	}
}
