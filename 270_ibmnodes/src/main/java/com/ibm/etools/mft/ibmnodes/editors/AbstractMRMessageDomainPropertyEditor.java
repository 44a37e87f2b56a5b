/*
 * Edits a flow node's message domain, either as a standalone Combo, as a read-only Text, or as a
 * table-cell CCombo supplied through setCellControls. Entries are shown as "name : description"
 * from the parser table, and getInternalValue strips them back to the bare name kept in
 * currentValue. Selection and modify listeners on either combo copy changes into currentValue and
 * notify observers. The domains offered depend on the node passed to setNode at the moment the
 * items are built, because getParsers filters by that node's type.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.ICellPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.properties.IPropertyLevelHelpEnabledEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractMRMessageDomainPropertyEditor extends
		InFieldHelpTextEditor implements SelectionListener, ModifyListener,
		ICellPropertyEditor, IPropertyEditorNodeDecorator,
		IPropertyLevelHelpEnabledEditor {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Corp."; //$NON-NLS-1$

	protected Label label;
	protected Combo combo;
	protected ComboBoxCellEditor cellEditor;
	protected CCombo cellCCombo;
	protected Text readOnlyText;
	/**
	 * Made a String by setCurrentValue; it is reduced to the bare domain name only when a live
	 * widget exists, otherwise it keeps whatever was passed in.
	 */
	protected Object currentValue;

	// The key is the MRParser name, and the value is the associated description
	// or an empty string
	protected final Hashtable mrParsers = MRParserExtensions.getInstance()
			.getMRParsersWithDescription();
	
	/**
	 * Set by setNode and read by getParsers to decide which domains this node may offer.
	 */
	protected FCMNode enclosingNode;

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setBackground(parent.getBackground());

		if (required) {
			label.setText(displayName + "*"); //$NON-NLS-1$
		} else {
			label.setText(displayName);
		}

		int style = SWT.NONE;

		// In read-only mode no combo is created, so combo stays null and the help control and
		// setEnabled have no combo to act on.
		if (readOnly) {
			style = SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER;
			readOnlyText = new Text(parent, style);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.widthHint = 50;
			readOnlyText.setLayoutData(gridData);
			readOnlyText.setText(getComboValue(currentValue));
		} else
			createCombo(parent, style);
	}
	
	protected void createCombo(Composite parent, int style) {
		combo = new Combo(parent, style);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 50;
		combo.setLayoutData(gridData);
		String[] comboItems = getParsersWithDescriptions();
		combo.setItems(comboItems);
		if (comboItems != null)
			combo.setVisibleItemCount(comboItems.length);
		if (currentValue != null) {
			String text = getComboValue(currentValue);
			// A stored value missing from the offered list (for example a domain filtered out for
			// this node) is inserted raw at the top so it can still be shown; the cast needs
			// currentValue to be a String.
			if (combo.indexOf(text) < 0) {
				combo.add((String) currentValue, 0);
			}
			combo.setText(text);
		}
		// Listeners are attached only after the initial setText, so showing the stored value does
		// not notify observers.
		combo.addSelectionListener(this);
		combo.addModifyListener(this);
		combo.clearSelection();
		combo.redraw();
	}

	@Override
	public Object getValue() {
		// Widgets are tried in the order combo, cell combo, read-only text, then the stored value,
		// and each result has any description stripped.
		if (combo != null && !combo.isDisposed())
			return getInternalValue(combo.getText());
		else if (cellCCombo != null && !cellCCombo.isDisposed())
			return getInternalValue(cellCCombo.getText());
		else if (readOnlyText != null && !readOnlyText.isDisposed())
			return getInternalValue(readOnlyText.getText());
		return getInternalValue(currentValue);
	}

	/**
	 * Returns an error message when a required field is empty and null otherwise; the cell combo
	 * is checked by isValid(Object) instead.
	 */
	public String isValid() {
		if (combo != null && !combo.isDisposed()) {
			if (combo.getText().equals("") && required) { //$NON-NLS-1$
				// The message domain value must be selected.
				return IBMNodesResources.MRMessageDomainPropertyEditor_errorOnRequired;
			}
		} else if (readOnlyText != null && !readOnlyText.isDisposed()) {
			if (readOnlyText.getText().equals("") && required) { //$NON-NLS-1$
				// The message domain value must be selected.
				return IBMNodesResources.MRMessageDomainPropertyEditor_errorOnRequired;
			}
		}
		return null;
	}

	public void setCurrentValue(Object value) {
		if (value != null) {
			value = value.toString();
		}
		currentValue = value;

		// Example: passing "MRM : Message Repository" while the combo is live stores "MRM" and
		// redisplays it via getComboValue with its table description.
		if (currentValue != null && combo != null && !combo.isDisposed()) {
			currentValue = getInternalValue(currentValue);
			String newValue = getComboValue(currentValue);
			combo.setText(newValue);
		} else if (currentValue != null && cellCCombo != null
				&& !cellCCombo.isDisposed()) {
			currentValue = getInternalValue(currentValue);
			String text = getComboValue(currentValue);
			cellCCombo.setText(text);
		} else if (currentValue != null && readOnlyText != null
				&& !readOnlyText.isDisposed()) {
			currentValue = getInternalValue(currentValue);
			String text = getComboValue(currentValue);
			readOnlyText.setText(text);
		}

	}

	public void widgetDefaultSelected(SelectionEvent e) {
	};

	/**
	 * Observers are notified only when the bare name differs from currentValue, so reselecting the
	 * current domain is silent; clearing the text yields "" and does notify.
	 */
	public void widgetSelected(SelectionEvent e) {	
		if (e.getSource() != null) {
			Object newValue = null;
			if (e.getSource() instanceof Combo)
				newValue = getInternalValue(((Combo) e.getSource()).getText());
			else if (e.getSource() instanceof CCombo)
				newValue = getInternalValue(((CCombo) e.getSource()).getText());
			if (newValue != null && !newValue.equals(currentValue)) {
				currentValue = newValue;
				setChanged();
				notifyObservers();
			}
		}
	}

	/**
	 * Same logic as widgetSelected, applied to every keystroke or programmatic text change.
	 */
	public void modifyText(ModifyEvent e) {	
		if (e.getSource() != null) {
			Object newValue = null;
			if (e.getSource() instanceof Combo)
				newValue = getInternalValue(((Combo) e.getSource()).getText());
			else if (e.getSource() instanceof CCombo)
				newValue = getInternalValue(((CCombo) e.getSource()).getText());
			if (newValue != null && !newValue.equals(currentValue)) {
				currentValue = newValue;
				setChanged();
				notifyObservers();
			}
		}
	}
	
	protected String[] getParsers() {
		// The ArrayList constructor copies the returned domains, so the removals below change only
		// this local list.
		List mrDomains = new java.util.ArrayList(MRParserExtensions.getInstance().getMRDomains());
		// Keeps only the message domains valid for this node.
		if (mrDomains != null && mrDomains.size() > 0) {
			if (!EditorUtilities.isNodeOfExpectedType(
					"ComIbmSOAPInput", enclosingNode) //$NON-NLS-1$
					&& !EditorUtilities.isNodeOfExpectedType(
							"ComIbmSOAPAsyncRequest", enclosingNode) //$NON-NLS-1$
					&& !EditorUtilities.isNodeOfExpectedType(
							"ComIbmSOAPRequest", enclosingNode) //$NON-NLS-1$
					&& !EditorUtilities.isNodeOfExpectedType(
							"ComIbmValidate", enclosingNode)) //$NON-NLS-1$
				mrDomains.remove("SOAP"); //$NON-NLS-1$
			// The SOAP message domain is only offered for the SOAPInput,
			// SOAPAsyncRequest, SOAPRequest and Validate nodes.
			
			// If a node is an XSLTransform, add a new value for message domain
			if (EditorUtilities.isXSLTNode(enclosingNode))
				mrDomains.add(IBMNodesResources.MessageDomainInherit);

			// XML and IDOC are not offered as domains for a node
			mrDomains.remove("XML"); //$NON-NLS-1$
			mrDomains.remove("IDOC"); //$NON-NLS-1$
		}		
		return (String[]) mrDomains.toArray(new String[0]);
	}
	
	protected String[] getParsersWithDescriptions() {
		String parsers[] = getParsers();
		// Entries keep the order of getParsers, so getEnumChoices and getEnumValues line up index
		// by index while the domain list stays the same.
		String parsersWithDescriptions[] = new String[parsers.length];
		for (int i = 0; i < parsers.length; i++) {
			parsersWithDescriptions[i] = getComboValue(parsers[i]);
		}
		return parsersWithDescriptions;
	}
		
	public boolean canModify() {
		return true;
	}

	public int getCellEditorType() {
		return 3;
	}
	
	/**
	 * Unlike getValue, widget text is returned with its description; only the stored-value
	 * fallback is stripped.
	 */
	public Object getDisplayValue() {
		if (combo != null && !combo.isDisposed())
			return combo.getText();
		else if (cellCCombo != null && !cellCCombo.isDisposed())
			return cellCCombo.getText();
		else if (readOnlyText != null && !readOnlyText.isDisposed())
			return readOnlyText.getText();
		return getInternalValue(currentValue);
	}

	// Display on the UI is a pair of name and description. For example:
	// MRM : Message Repository
	protected Object getInternalValue(Object value) {
		// Text before the first colon, trimmed, is taken as the name; a value with no colon is
		// checked against the inherit label and otherwise returned unchanged.
		if (value != null && value.toString().indexOf(":") != -1) { //$NON-NLS-1$
			// extract out the name from the pair of name and description: "MRM"
			// from "MRM : Message Repository"
			int index = value.toString().indexOf(":"); //$NON-NLS-1$
			return value.toString().substring(0, index).trim();
		}
		// If message domain is INHERIT
		if (value != null && value.equals(IBMNodesResources.MessageDomainInherit))
			return "inherit"; //$NON-NLS-1$
		return value;
	}

	/**
	 * Reverse of getInternalValue; value must be a String. A parser whose description is empty is
	 * shown as its bare name, and "inherit" becomes the localized inherit label.
	 */
	protected String getComboValue(Object value) {
		if (value != null) {
			String displayName = (String) value;
			if (mrParsers.containsKey(value)) {
				Object val = mrParsers.get(value);
				if (val != null && !val.equals("")) 
					displayName = (String) value + " : " + val; //$NON-NLS-1$ //$NON-NLS-2$
			}
			else if (displayName.equals("inherit")) //$NON-NLS-1$
				displayName = IBMNodesResources.MessageDomainInherit;
			return displayName;
		} else {
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Only the stored value is cleared; any widget keeps its text.
	 */
	public void resetValue() {
		currentValue = null;
	}

	/**
	 * Checks only the cell combo: an empty required cell yields an ERROR status for the ibmnodes
	 * plug-in, otherwise null.
	 */
	public IStatus isValid(Object value) {
		if (cellCCombo != null && !cellCCombo.isDisposed()) {
			if (cellCCombo.getText().equals("") && required) { //$NON-NLS-1$
				// The message domain value must be selected.
				return new Status(
						IStatus.ERROR, 
						"com.ibm.etools.mft.ibmnodes", //$NON-NLS-1$
						0,
						IBMNodesResources.MRMessageDomainPropertyEditor_errorOnRequired,
						null);
			}
		} 
		return null;
	}

	public String[] getEnumChoices() {
		return getParsersWithDescriptions();
	}

	public String[] getEnumValues() {
		return getParsers();
	}

	/**
	 * Mirrors createCombo for a table cell, and does nothing unless the editor is a
	 * ComboBoxCellEditor.
	 */
	public void setCellControls(CellEditor editor) {
		if (editor instanceof ComboBoxCellEditor)
		{
			cellEditor = (ComboBoxCellEditor) editor;
			cellCCombo = (CCombo) editor.getControl();
			String comboItems[] = getParsersWithDescriptions();
			cellCCombo.setItems(comboItems);
			if (comboItems != null)
				cellCCombo.setVisibleItemCount(comboItems.length);
			if (currentValue != null) {
				String text = getComboValue(currentValue);
				if (cellCCombo.indexOf(text) < 0) {
					cellCCombo.add((String) currentValue, 0);
				}
				cellCCombo.setText(text);
			}
			// In a cell, read-only is shown by disabling the CCombo rather than swapping in a
			// Text.
			if (readOnly) {
				cellCCombo.setEnabled(false);
			}
			cellCCombo.addSelectionListener(this);
			cellCCombo.addModifyListener(this);
			cellCCombo.clearSelection();
			cellCCombo.redraw();
		}
	}

	public void updateEnumChoices() {
	}

//	 Implement the IPropertyEditorNodeDecorator method
	public void setNode(FCMNode node) {
		this.enclosingNode = node;
	}

	/**
	 * Null in read-only mode or before createControls has built the combo.
	 */
	public Control getControlForPropertyLevelHelp() {
		return combo;
	}

	@Override
	public void setEnabled(boolean enable) {
		// Only the standalone combo is toggled here; the cell CCombo and read-only text are left
		// as they are.
		super.setEnabled(enable);

		if (combo != null && !combo.isDisposed())
			combo.setEnabled(enable);
	}	

}
