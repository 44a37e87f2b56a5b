package com.ibm.etools.mft.ibmnodes.editors.jms;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Property editor for the transaction mode enum that migrates an old single "local"/"global" value
 * onto a two-entry choice list and warns the user once about it.
 */
public class TransactionModePropertyEditor  extends EnumPropertyEditor 
implements ILastMessageDetailsPropertyEditor, IPropertyEditorNodeDecorator {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected int messageSeverity = 0;

	protected Object fPreviousValueBeforeDisable = null;

	/**
	 * The node that contains this property editor.
	 */
	protected FCMNode node = null;

	/**
	 * Display information message to notify the user that values changed.
	 */
	protected boolean displayInfo = false;

	/** 
	 * Whether to migrate current Transaction mode value 
	 * to individual Transaction mode values from a single transaction value.
	 */
	private boolean migrateTransactionProperty = false;
	
	/**
	 * Full choice list from setEnumChoices; setCurrentValue and setItems index it up to 4, so it
	 * must hold at least five entries and be set before either runs.
	 */
	private String[] transChoices = null; 

	/**
	 * Gives the node which contains this property editor.
	 * 
	 * @param node the node which contains this property editor.
	 */
	public void setNode(FCMNode node) {

		this.node = node;

	}
	/**
	 * @return textual description of the invalid error, null if
	 *         there is no error
	 */
	public String isValid() {
		String invalidStr = null;

		// The warning is reported only once: displayInfo is cleared here, so a second call returns
		// null while messageSeverity stays at 1.
		if (displayInfo) {
			invalidStr = IBMNodesResources.Warning_transactionModeHelpText;
			messageSeverity = 1;
			displayInfo = false;
		}
		return invalidStr;
	}
	
	/**
	 * The severity of the last message description.
	 * 
	 * @return The severity of the message description.
	 */
	public int getLastMessageSeverity() {
		return messageSeverity;
	}
	
	/**
	 * Notification from an Editor that the Object has changed.
	 * 
	 * Global and local are mapped to the value 'yes'.
	 * @param propertyEditor the property editor that is notifying this observer
	 */
	public void notifyChanged(IPropertyEditor propertyEditor) {
		boolean renameLiteral = false;
		if (propertyEditor instanceof EnumPropertyEditor) {

			EnumPropertyEditor enumPropertyEditor = (EnumPropertyEditor) propertyEditor;
			EAttribute attr = (EAttribute) enumPropertyEditor.getProperty();

			if (attr != null
					&& attr.getName().equals("transactionMode")) {
				Object value = enumPropertyEditor.getValue();
				if (value != null) {
					if (attr.getEType().eClass() == MOF.ecorePackage
							.getEEnum()) {
						EEnum eEnum = (EEnum) attr.getEType();
						// The enum value is used as a list index, so it must be an Integer within
						// the literal range or get throws.
						EEnumLiteral enl = (EEnumLiteral) eEnum.getELiterals()
						.get(((Integer) value).intValue());
						String enlLiteral = enl.getName();
						
						// Outside a migration a "local" literal is renamed to "yes" with value 1.
						if (!migrateTransactionProperty && enlLiteral.equalsIgnoreCase("local")) {
							renameLiteral = true;
						}
						
						// While migrating, both "local" and "global" collapse to "yes", the combo
						// drops back to two items and selection 1, and the migration ends.
						if (migrateTransactionProperty && (enlLiteral.equalsIgnoreCase("global") || enlLiteral.equalsIgnoreCase("local"))) {
							renameLiteral = true;
							this.setItems(transChoices);
							this.setCurrentValue(1);
							migrateTransactionProperty = false;
						}
						
						// While migrating, "none" keeps its literal but the combo is reset to
						// selection 0.
						if (migrateTransactionProperty && enlLiteral.equalsIgnoreCase("none")) {								
							this.setItems(transChoices);
							this.setCurrentValue(0);
							migrateTransactionProperty = false;
						}
						
						if (renameLiteral) {
							// This mutates the shared EEnumLiteral of the model's enum, not just
							// this editor's view.
							enl.setName("yes");
							enl.setValue(1);
						}				
					}
				}
			}

		}
	}
	
	/**
	 * Null is treated as index 0. Any non-Integer value throws ClassCastException.
	 */
	public void setCurrentValue(Object value) {
		if (value == null) {
			currentValue = new Integer(0);
		} else {
			currentValue = (Integer)value;
		}
		
		// A stored "local" (index 1) switches to a three-item list whose last entry is
		// transChoices[1], and the index moves to 2 so it points at that entry. For example, 1
		// becomes 2.
		if (!migrateTransactionProperty
				&& currentValue.intValue() == 1 && getLiteral().equals("local")) {
			migrateTransactionProperty = true;
			userChoices = new String[] {
					transChoices[3],
					transChoices[4],
					transChoices[1] };
			currentValue = currentValue.intValue() + 1;
			displayInfo = true;
		}
		
		// A stored "global" already sits at index 2, so only the list changes, with
		// transChoices[2] as the third entry.
		if (!migrateTransactionProperty
				&& currentValue.intValue() == 2 && getLiteral().equals("global")) {
			migrateTransactionProperty = true;
			userChoices = new String[] {
					transChoices[3],
					transChoices[4],
					transChoices[2] };
			displayInfo = true;
		}

		// Index 4 with literal "yes" maps back to 1, the second of the two user items.
		if (currentValue.intValue() == 4 && getLiteral().equals("yes")) {
			currentValue = 1;
		}
		
		// Only one live widget is updated, the combo before the cCombo, and disposed widgets are
		// skipped.
		if (combo != null && !combo.isDisposed()) {
			combo.select(((Integer) currentValue).intValue());
		}  else if (cCombo != null && !cCombo.isDisposed()) {
			cCombo.select(((Integer) currentValue).intValue());
		}
	}
	
	/**
	 * choices must have at least five entries; only entries 3 and 4 are offered to the user.
	 */
	public void setEnumChoices(String[] choices) {
		transChoices = choices;
		userChoices = new String[] {
				transChoices[3],
				transChoices[4]} ;
		
	}
	
	String getLiteral() {
		// Assumes node was set through setNode and is an FCMBlock whose transactionMode value is
		// an EEnumLiteral; otherwise it throws.
		EStructuralFeature sf = MOF.getEStructuralFeature((FCMBlock) node, "transactionMode");
		String txMode = ((EEnumLiteral)node.eGet(sf)).getName();
		return txMode;
		
	}
	
	void setItems(String[] choices) {

		// Shows only the two user entries, choices[3] and choices[4], whatever list is passed.
		String[] userItems = new String[] { choices[3], choices[4]};

		if (combo != null && !combo.isDisposed()) {
			combo.setItems(userItems);
		}  else if (cCombo != null && !cCombo.isDisposed()) {
			cCombo.setItems(userItems);
		}
		
		Object oldVal = null;
		
	}
	
}
