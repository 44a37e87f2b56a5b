/*
 * Builds a CCombo wrapped in a ComboViewer that lists a property's enumeration values, shows their
 * translated display names, and reports changes through handleSelectionChanged. Non-configurable
 * properties get a read-only combo that reports the selected element; configurable ones get
 * editable text, reported as the raw string on every modification. Gaining focus records the value
 * before editing, losing focus resets an invalid value, and isValid keeps an error decoration in
 * step with the validation result.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.mb.common.model.Enum.EnumValues.EnumValue;
import com.ibm.mb.common.model.Parameters;

import java.util.List;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Property editor widget for properties where the property has enumeration
 * values. This is a list of string values representing possible values for the
 * property value.This provides the UI and the logic necessary to display and
 * set the value in a property of type enunm in the properties tree editor.
 */
public class ComboBoxPropertyEditor extends AbstractEnumPropertyEditor {

	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	CCombo combo = null;
	public ComboViewer comboViewer = null;
	ControlDecoration comboControlDecorator = null;

	/**
	 * Combo-box based property editor for an enumeration; the text is editable
	 * only for configurable properties.
	 */
	public void createControls(final Composite parent) {
		Parameters.Parameter prop = (Parameters.Parameter) getProperty();
		boolean isConfigurable = prop.isConfigurable();
		combo = new CCombo(parent, SWT.BORDER);
		// Free text can be typed only when the property is configurable; otherwise a value can
		// only be picked from the list.
		combo.setEditable(isConfigurable);
		combo.setBackground(parent.getBackground());
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(gridData);
		if (!enable) {
			combo.setEnabled(enable);
		}
		if (toolTipText != null) {
			combo.setToolTipText(toolTipText);
		}

		comboViewer = new ComboViewer(combo);
		comboViewer.setContentProvider(new IStructuredContentProvider() {
				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}

				public void dispose() {
				}

				// Only a List input yields entries; any other input returns null.
				public Object[] getElements(Object inputElement) {

					if (inputElement instanceof List) {
						List list = (List) inputElement;
						return list.toArray(new Object[list.size()]);
					}
					return null;
				}
			});

		comboViewer.setLabelProvider(new ILabelProvider() {
				public void addListener(ILabelProviderListener listener) {
				}

				public void removeListener(ILabelProviderListener listener) {
				}

				public boolean isLabelProperty(Object element, String property) {
					return false;
				}

				public void dispose() {
				}

				public String getText(Object element) {
					if (element instanceof EnumValue) {
						EnumValue enumVal = (EnumValue) element;
						// An enumeration value is shown as the controller's translation of its
						// display name. Any other element, such as a typed string, gets null text.
						return ComboBoxPropertyEditor.this.getPropertyEditorHelper().getController()
								.getTranslatedValue(enumVal.getDisplayName());
					} else {
						return null;
					}
				}

				public Image getImage(Object element) {
					return null;
				}
			});

		combo.addFocusListener(new FocusAdapter() {

				@Override
				public void focusGained(FocusEvent e) {
					// Prefers the selected enumeration element and falls back to the typed text,
					// so the recorded value has the same form that handleSelectionChanged
					// receives.
					Object valueToSet = null;
					ISelection selection = ComboBoxPropertyEditor.this.comboViewer.getSelection();
					if (selection instanceof IStructuredSelection) {
						IStructuredSelection structSelection = (IStructuredSelection) selection;
						if (structSelection.getFirstElement() != null) {
							valueToSet = structSelection.getFirstElement();
						}
					}
					if (valueToSet == null) {
						valueToSet = combo.getText();
					}

					setValueBeforeEditingStarted(valueToSet);
				}

				@Override
				public void focusLost(FocusEvent e) {
					// A non-null result from isValid is an error message, so the value is reset
					// whenever validation fails.
					if (isValid() != null) {
						resetValue();
					}
					if (comboControlDecorator != null) {
						comboControlDecorator.hide();
					}
				}

			});

		List listValues = getPossibleValues();
		comboViewer.setInput(listValues);

		// A String value means free text and goes into the text field; any other value is selected
		// as an element of the list.
		Object currentValue = getValue();
		if (currentValue != null) {
			if (currentValue instanceof String) {
				combo.setText((String) currentValue);
			} else {
				StructuredSelection selection = new StructuredSelection(currentValue);
				comboViewer.setSelection(selection);
			}
		}

		// A read-only combo reports the chosen element, while an editable one reports the raw text
		// after every keystroke.
		if (!isConfigurable) {
			comboViewer.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						IStructuredSelection selection = (IStructuredSelection) event.getSelection();
						handleSelectionChanged(selection.getFirstElement());
					}

				});
		} else {
			comboViewer.getCCombo().addModifyListener(new ModifyListener() {

					public void modifyText(ModifyEvent e) {

						String newValue = combo.getText();
						handleSelectionChanged(newValue);

					}
				});
		}
		// The decorator is created last, so isValid and focusLost must handle it being null until
		// this has run.
		comboControlDecorator = createControlDecoratorForControl(combo);
	}

	@Override
	public String isValid() {
		String error = super.isValid();
		// Each call hides or shows the decoration to match the latest result, so a corrected value
		// clears the error mark.
		if (comboControlDecorator != null) {
			if (error == null) {
				comboControlDecorator.hide();
			} else {
				setErrorDecorationOnField(comboControlDecorator, error);
			}
		}
		return error;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
		if (combo != null) {
			combo.setEnabled(enable);
			if (!enable) {
				// A disabled combo gets a fixed grey, and re-enabling it restores the parent's
				// background.
				combo.setBackground(new Color(Display.getCurrent(), 224, 223, 227));
			} else {
				combo.setBackground(combo.getParent().getBackground());
			}
		}
	}

	public void setTooltip(String tip) {
		// Only stored; it reaches the widget when createControls runs later.
		this.toolTipText = tip;
	}

	/**
	 * Listeners are told of the new value first, then the widget is updated. Each branch
	 * null-checks the widgets because this can run before createControls.
	 */
	protected void currentValueChanged() {
		Object value = getValue();
		handleSelectionChanged(value);
		// A null value clears the text rather than leaving the previous entry visible.
		if (value == null) {
			if (combo != null) {
				combo.setText(""); //$NON-NLS-1$
			}
		} else if (value instanceof String) {
			if (combo != null) {
				combo.setText((String) value);
			}
		} else {
			StructuredSelection selection = new StructuredSelection(value);

			if (comboViewer != null) {
				comboViewer.setSelection(selection);
			}
		}
	}

}
