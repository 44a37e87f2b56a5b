/*
 * Edits a space-separated list of IBM i object types (stored as "TYPE:ATTR") or member types
 * (stored as bare "TYPE"). createContents builds the list, type and attribute history combos,
 * select buttons, Add/Change/Remove buttons and a hidden text field. setDomain switches between
 * object mode (0) and member mode (1), and shows or hides the attribute widgets. User events
 * arrive through widgetSelected and modifyText, which validate input, edit the list, rewrite the
 * hidden text with setTypesText and notify registered ModifyListeners. The flags changesMade,
 * errorsPending and ignoreChanges are shared across these handlers and decide button states in
 * enableButtons, and setDomain needs the widgets createContents builds.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectMemberTypeAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAttrAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectTypeAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMemberType;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectAttr;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectType;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.internal.useractions.UserActionsResources;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDAResources;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDSimpleTypesListEditor;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * The editor is its own selection and modify listener for every widget it creates, and each
 * handler dispatches on the event source.
 */
public class NFSUDTypesEditor extends SystemUDSimpleTypesListEditor implements SelectionListener, ModifyListener
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

	// SWT WIDGETS
	private org.eclipse.swt.widgets.List typesList;
	/**
	 * ibmSuppliedVerbage spans all columns and is shown only when setEditable(false) puts the
	 * vendor text in it.
	 */
	private Label typesListLabel, typeLabel, attrLabel, ibmSuppliedVerbage;
	private Button addButton, rmvButton, chgButton, selectTypeButton, selectAttrButton;
	/**
	 * composite is the root that carries the help id set per domain; rightComposite holds all the
	 * editing widgets and is hidden as a whole by setEditable(false).
	 */
	private Composite composite, rightComposite;

	/**
	 * The visibility of attrCombo is the test for object mode in enableButtons, widgetSelected and
	 * validateNewType, because it is visible only in domain 0.
	 */
	private SystemHistoryCombo typeCombo, attrCombo;

	// OTHER VARIABLES
	private boolean changesMade;
	/**
	 * True while the code itself writes combo text, so that modifyText does not mark edits or
	 * validate.
	 */
	private boolean ignoreChanges;
	/**
	 * True when the last combo edit failed validation; it blocks Add and Change until a later edit
	 * validates.
	 */
	private boolean errorsPending = false;
	private ResourceBundle rb;
	/**
	 * Holds ModifyListeners registered through addModifyListener, with duplicates refused.
	 */
	private Vector listeners = new Vector();
	private ValidatorQSYSObjectAttr attrValidator = new ValidatorQSYSObjectAttr(false, true);
	private ValidatorQSYSObjectType objTypeValidator = new ValidatorQSYSObjectType();
	private ValidatorIBMiMemberType mbrTypeValidator = new ValidatorIBMiMemberType(true);
	/**
	 * The select dialogs are created on first use, bound to the shell, and reused on later clicks.
	 */
	private QSYSSelectObjectTypeAction selectObjectTypeAction = null;
	private QSYSSelectObjectAttrAction selectObjectAttrAction = null;
	private QSYSSelectMemberTypeAction selectMemberTypeAction = null;

	/**
	 * Constructor
	 */
	public NFSUDTypesEditor(Composite parent, int nbrColumns) {
		super(parent, nbrColumns);
	}

	/**
	 * Set the domain (e.g., object-level or member-level action)
	 */
	public void setDomain(int domain) {
		super.setDomain(domain);
		// Suppresses modifyText while setItems and setText below rewrite the combos, so
		// programmatic updates are not counted as user edits.
		ignoreChanges = true;
		// Only 0 and 1 change the widgets; any other domain leaves the labels as they are but
		// still resets the flags below.
		if (domain == 0) // object action
		{
			typesListLabel.setText(IBMiUIResources.RESID_UDT_TYPES_LIST_OBJECT_ROOT_LABEL);
			typesList.setToolTipText(IBMiUIResources.RESID_UDT_TYPES_LIST_OBJECT_ROOT_TOOLTIP);
			typeLabel.setText(IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_OBJ_ROOT_LABEL);
			typeCombo.setToolTipText(IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_OBJ_ROOT_TOOLTIP);
			// Items and history key are replaced per domain, so object types and member types keep
			// separate histories.
			typeCombo.setItems(IBMiWidgetHelpers.objTypes);
			typeCombo.setHistoryKey("com.ibm.etools.iseries.rse.ui.generic.objtype"); //$NON-NLS-1$
			selectTypeButton.setToolTipText(IBMiUIResources.ACTION_SELECT_OBJTYPE_TOOLTIP);
			selectAttrButton.setVisible(true);
			attrLabel.setVisible(true);
			attrCombo.setVisible(true);
			SystemWidgetHelpers.setHelp(composite, "com.ibm.etools.iseries.rse.ui.ftoa0000"); //$NON-NLS-1$
		} else if (domain == 1) // member action
		{
			typesListLabel.setText(IBMiUIResources.RESID_UDT_TYPES_LIST_MEMBER_ROOT_LABEL);
			typesList.setToolTipText(IBMiUIResources.RESID_UDT_TYPES_LIST_MEMBER_ROOT_TOOLTIP);
			typeLabel.setText(IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_MBR_ROOT_LABEL);
			typeCombo.setToolTipText(IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_MBR_ROOT_TOOLTIP);
			typeCombo.setItems(IBMiWidgetHelpers.mbrTypes);
			typeCombo.setHistoryKey("com.ibm.etools.iseries.rse.ui.generic.mbrtype"); //$NON-NLS-1$
			selectTypeButton.setToolTipText(IBMiUIResources.ACTION_SELECT_MBRTYPE_TOOLTIP);
			selectAttrButton.setVisible(false);
			attrLabel.setVisible(false);
			attrCombo.setVisible(false);
			// Members have no attribute, so the hidden combo is emptied and no stale object
			// attribute stays in it.
			attrCombo.setText(""); //$NON-NLS-1$
			SystemWidgetHelpers.setHelp(composite, "com.ibm.etools.iseries.rse.ui.ftmt0000"); //$NON-NLS-1$
		}
		ignoreChanges = false;
		// Switching domain counts as a fresh start, so Change stays disabled until the user edits.
		changesMade = false;
		enableButtons();
	}

	/**
	 * Create the list of types
	 */
	protected void createContents(Composite parent, int nbrColumns) {
		ibmSuppliedVerbage = SystemWidgetHelpers.createLabel(parent, ""); //$NON-NLS-1$
		((GridData) ibmSuppliedVerbage.getLayoutData()).horizontalSpan = nbrColumns;

		// root composite
		composite = SystemWidgetHelpers.createFlushComposite(parent, 2);
		((GridData) composite.getLayoutData()).horizontalSpan = nbrColumns;

		// list composite
		typesList = SystemWidgetHelpers.createListBox(
				composite,
				null,
				false,
				IBMiUIResources.RESID_UDT_TYPES_LIST_OBJECT_ROOT_LABEL,
				IBMiUIResources.RESID_UDT_TYPES_LIST_OBJECT_ROOT_TOOLTIP);
		((GridData) typesList.getLayoutData()).widthHint = TYPE_WIDTH;
		// Fetches the label createListBox made for the list, so setDomain can relabel it later.
		typesListLabel = SystemWidgetHelpers.getLastLabel();

		// right composite
		rightComposite = SystemWidgetHelpers.createFlushComposite(composite, 1);

		Composite topRightComposite = SystemWidgetHelpers.createFlushComposite(rightComposite, 1);
		((GridData) composite.getLayoutData()).grabExcessVerticalSpace = false;
		// An empty label fills the top of the right column, which puts the type label below it.
		SystemWidgetHelpers.createLabel(topRightComposite, ""); //$NON-NLS-1$

		// create buttons label
		Composite buttonsComposite = SystemWidgetHelpers.createFlushComposite(rightComposite, 1);
		typeLabel =
			SystemWidgetHelpers.createLabel(
					buttonsComposite,
					IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_OBJ_ROOT_LABEL);

		// Object type widgets
		Composite typeComboComposite = SystemWidgetHelpers.createTightComposite(buttonsComposite, 2);
		// setDomain replaces this history key with a domain-specific one.
		typeCombo =
			SystemWidgetHelpers.createHistoryCombo(
					typeComboComposite,
					null,
					"com.ibm.etools.iseries.rse.ui.objtype", //$NON-NLS-1$
					false,
					IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_OBJ_ROOT_TOOLTIP);
		// Typed text is shown in upper case, matching the upper-casing done on Add and Change.
		typeCombo.setAutoUpperCase(true);
		((GridData) typeCombo.getLayoutData()).widthHint = TYPE_WIDTH;

		// select type button
		selectTypeButton =
			SystemWidgetHelpers.createPushButton(
					typeComboComposite,
					null,
					IBMiUIResources.ACTION_SELECT_OBJTYPE_ROOT_LABEL,
					IBMiUIResources.ACTION_SELECT_OBJTYPE_ROOT_TOOLTIP);

		// Attribute widgets
		attrLabel =
			SystemWidgetHelpers.createLabel(
					buttonsComposite,
					IBMiUIResources.RESID_UDT_TYPES_COMBO_ATTR_ROOT_LABEL);

		Composite attrComboComposite = SystemWidgetHelpers.createTightComposite(buttonsComposite, 2);
		attrCombo =
			SystemWidgetHelpers.createHistoryCombo(
					attrComboComposite,
					null,
					"com.ibm.etools.iseries.rse.ui.generic.objattr", //$NON-NLS-1$
					false,
					IBMiUIResources.RESID_UDT_TYPES_COMBO_ATTR_ROOT_TOOLTIP);
		attrCombo.setAutoUpperCase(true);
		((GridData) attrCombo.getLayoutData()).widthHint = TYPE_WIDTH;

		// select attribute button
		selectAttrButton =
			SystemWidgetHelpers.createPushButton(
					attrComboComposite,
					null,
					IBMiUIResources.ACTION_SELECT_OBJATTR_ROOT_LABEL,
					IBMiUIResources.ACTION_SELECT_OBJATTR_ROOT_TOOLTIP);
		// Starts disabled; enableDisableAttrSelectButton later turns it on only for object types
		// whose attributes are known.
		selectAttrButton.setEnabled(false);

		// Prime the object attribute combo with a default and display it
		attrCombo.setDefaultHistory(new String[] { "*" }); //$NON-NLS-1$
		// "*" is the all-attributes default, so a new object entry needs no attribute typed.
		attrCombo.setText("*"); //$NON-NLS-1$

		// limit allowable input size to 10 characters
		typeCombo.setTextLimit(10);
		// Both entries are capped at 10 characters.
		attrCombo.setTextLimit(10);

		// add push button
		addButton =
			SystemWidgetHelpers.createPushButton(
					buttonsComposite,
					null,
					IBMiUIResources.RESID_UDT_TYPES_BUTTON_ADD_ROOT_LABEL,
					IBMiUIResources.RESID_UDT_TYPES_BUTTON_ADD_ROOT_TOOLTIP);

		// change push button
		chgButton =
			SystemWidgetHelpers.createPushButton(
					buttonsComposite,
					null,
					IBMiUIResources.RESID_UDT_TYPES_BUTTON_CHG_ROOT_LABEL,
					IBMiUIResources.RESID_UDT_TYPES_BUTTON_CHG_ROOT_TOOLTIP);

		// remove push button
		rmvButton =
			SystemWidgetHelpers.createPushButton(
					buttonsComposite,
					null,
					IBMiUIResources.RESID_UDT_TYPES_BUTTON_RMV_ROOT_LABEL,
					IBMiUIResources.RESID_UDT_TYPES_BUTTON_RMV_ROOT_TOOLTIP);

		// text box of types (hidden)
		textTypes = SystemWidgetHelpers.createReadonlyTextField(buttonsComposite);
		// textTypes holds the list joined by spaces; setTypesText keeps it current, and it is
		// never shown.
		textTypes.setVisible(false);
		// Add starts disabled here because the type combo is still empty.
		enableButtons();

		// add some selection listeners
		typesList.addSelectionListener(this);
		typeCombo.addModifyListener(this);
		attrCombo.addModifyListener(this);
		addButton.addSelectionListener(this);
		chgButton.addSelectionListener(this);
		rmvButton.addSelectionListener(this);
		selectTypeButton.addSelectionListener(this);
		selectAttrButton.addSelectionListener(this);
	}

	/**
	 * Callback when property value changes
	 */
	public void setTypes(String types)
	{
		// The list is split on whitespace, so "PGM:* FILE:PF" gives two entries and an empty
		// string gives an empty list. Errors and edits are then reset.
		super.setTypes(types);
		typesList.removeAll();
		StringTokenizer tokens = new StringTokenizer(types);
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			typesList.add(token);
		}
		errorsPending = false;
		changesMade = false;
		enableButtons();
	}

	public void clearTypes() {
		// Empties both the inherited value and the visible list, then resets flags so only a fresh
		// edit enables buttons.
		super.clearTypes();
		typesList.removeAll();
		errorsPending = false;
		changesMade = false;
		enableButtons();
	}

	/**
	 * Return primary control widget in this editor
	 */
	public Control getControl() {
		// This list is also the widget reported in events from fireModifyEvent.
		return typesList;
	}

	/**
	 * Enable or disable all fields
	 */
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		typesList.setEnabled(enable);
		typeCombo.setEnabled(enable);
		attrCombo.setEnabled(enable);
		selectTypeButton.setEnabled(enable);

		// Disabling forces every action button off. Enabling instead recomputes them from the
		// current text and selection, so Add or Change never comes back on wrongly.
		if (!enable) {
			addButton.setEnabled(false);
			chgButton.setEnabled(false);
			rmvButton.setEnabled(false);
			selectAttrButton.setEnabled(enable);
		}

		else {
			enableButtons();
			enableDisableAttrSelectButton(typeCombo.getText().trim());
		}
	}

	/**
	 * Enable or disable the widget for added types. Usually disabled for IBM suppied types
	 */
	public void setEditable(boolean editable, String vendor)
	{
		// The whole edit column is hidden when the entry is read-only, and the list is disabled
		// too. vendor is dereferenced when editable is false, so a null vendor would throw
		// NullPointerException there.
		rightComposite.setVisible(editable);
		Label verbageLabel = ibmSuppliedVerbage;
		if (!editable) {
			typesList.setEnabled(false);
			verbageLabel.setVisible(true);
			// "IBM" gets fixed wording; any other vendor name is put in place of %1 in the vendor
			// text.
			if (vendor.equals("IBM")) //$NON-NLS-1$
				verbageLabel.setText(SystemUDAResources.RESID_UDT_IBM_VERBAGE);
			else {
				String verbage = SystemUDAResources.RESID_UDT_VENDOR_VERBAGE;
				verbage = SystemMessage.sub(verbage, "%1", vendor); //$NON-NLS-1$
				verbageLabel.setText(verbage);
			}
		} else {
			typesList.setEnabled(true);
			verbageLabel.setVisible(false);
		}
	}

	/**
	 * Helper method to enable buttons
	 */
	private void enableButtons()
	{
		// Add needs no pending error and a non-blank type, and in object mode a non-blank
		// attribute as well. Remove needs only a selection. Change also needs an edit since the
		// selection and no pending error.
		boolean enableAdd = (!errorsPending) && (typeCombo.getText().trim().length() > 0);

		if (enableAdd && attrCombo.isVisible())
			enableAdd = attrCombo.getText().trim().length() > 0;
		addButton.setEnabled(enableAdd);
		boolean selected = (typesList.getSelectionCount() > 0);
		rmvButton.setEnabled(selected);
		chgButton.setEnabled(selected && changesMade && !errorsPending);
	}

	private void enableDisableAttrSelectButton(String objType) {
		// The select-attribute button follows whether the helper reports known attributes for the
		// typed object type.
		boolean enable = IBMiWidgetHelpers.AttrsKnownForThisType(objType);
		selectAttrButton.setEnabled(enable);
	}

	/**
	 * Recompute list of selected types and update the textTypes widget value.
	 */
	private String setTypesText()
	{
		// Entries are joined with single spaces and no trailing space, so ["PGM:*","FILE:PF"]
		// becomes "PGM:* FILE:PF". This is the format setTypes splits, and an empty list gives "".
		String[] items = typesList.getItems();
		StringBuffer buffer = new StringBuffer();
		if (items != null && items.length > 0)
		{
			for (int idx = 0; idx < items.length; idx++)
			{
				buffer.append(items[idx]);
				if (idx != (items.length - 1))
					buffer.append(" "); //$NON-NLS-1$
			}
		}
		String allTypes = buffer.toString();
		textTypes.setText(allTypes);
		return allTypes;
	}

	/**
	 * Validate whatever the user has entered
	 */
	public SystemMessage validate()
	{
		// make sure the list is non-empty
		if (typesList.getItemCount() == 0)
			return new SimpleSystemMessage(
					"com.ibm.etools.iseries.rse.ui", //$NON-NLS-1$
					"RSEG1190", //$NON-NLS-1$
					IStatus.ERROR,
					UserActionsResources.MSG_VALIDATE_UDTTYPES_EMPTY,
					UserActionsResources.MSG_VALIDATE_UDTTYPES_EMPTY_DETAILS);
		else
			return null;
	}

	/**
	 * Since this class is not a widget, we have to support the notion of firing modify events
	 */
	public void addModifyListener(ModifyListener listener) {
		// Registering the same listener twice has no effect, so it is notified once per event.
		if (listeners.indexOf(listener) == -1)
			listeners.add(listener);
	}

	public void removeModifyListener(ModifyListener listener) {
		listeners.remove(listener);
	}

	/**
	 * A synthetic Modify event is built with the list as widget and this editor as data, then sent
	 * to listeners in registration order. It is fired only after Add, Change or Remove, not for
	 * combo typing.
	 */
	private void fireModifyEvent() {
		Event event = new Event();
		event.widget = getControl();
		event.type = SWT.Modify;
		event.data = this;
		ModifyEvent mEvent = new ModifyEvent(event);
		for (int idx = 0; idx < listeners.size(); idx++)
			((ModifyListener) listeners.elementAt(idx)).modifyText(mEvent);
	}

	// -----------------------------------
	// SelectionListener METHOD...
	// -----------------------------------
	/**
	 * Receive notice that a selection occured
	 */
	public void widgetSelected(SelectionEvent event)
	{
		// Each branch handles one widget; all paths that do not return early end in enableButtons.
		Object src = event.getSource();
		if (src == selectTypeButton) {
			// In object mode the chosen type resets the attribute to "*", since the old attribute
			// may not belong to the new type, and refreshes the attribute button.
			if (getDomain() == 0) {
				if (selectObjectTypeAction == null)
					selectObjectTypeAction = new QSYSSelectObjectTypeAction(shell);
				selectObjectTypeAction.run();
				if (!selectObjectTypeAction.wasCancelled()) {
					String objType = selectObjectTypeAction.getObjectType();
					typeCombo.setText(objType);
					attrCombo.setText("*"); //$NON-NLS-1$
					changesMade = true;
					enableDisableAttrSelectButton(objType);
				}
			} else {
				if (selectMemberTypeAction == null)
					selectMemberTypeAction = new QSYSSelectMemberTypeAction(shell);
				selectMemberTypeAction.run();
				if (!selectMemberTypeAction.wasCancelled()) {
					typeCombo.setText(selectMemberTypeAction.getMemberType());
					changesMade = true;
				}
			}
		} else if (src == selectAttrButton) {
			if (selectObjectAttrAction == null)
				selectObjectAttrAction = new QSYSSelectObjectAttrAction(shell);

			// A blank type is passed to the attribute dialog as null rather than as an empty
			// string.
			String objType = typeCombo.getText().trim();
			if (objType.length() > 0)
				selectObjectAttrAction.setObjectType(objType);
			else
				selectObjectAttrAction.setObjectType(null);
			selectObjectAttrAction.run();
			if (!selectObjectAttrAction.wasCancelled()) {
				attrCombo.setText(selectObjectAttrAction.getObjectAttr());
				changesMade = true;
			}
		} else if (src == typesList) {
			// The selected entry is split at its first ':' into the combos, so "FILE:PF" gives
			// FILE and PF; a bare member entry gets "*" as attribute.
			if (typesList.getSelectionCount() > 0) {
				String selected = (typesList.getSelection())[0];
				int idx = selected.indexOf(':');
				// The combo writes are shielded from modifyText, and changesMade is cleared
				// afterwards, so Change stays off until the user really edits.
				ignoreChanges = true;
				if (idx >= 0) // type and attrib specified
				{
					typeCombo.setText(selected.substring(0, idx));
					attrCombo.setText(selected.substring(idx + 1));
				} else {
					typeCombo.setText(selected);
					attrCombo.setText("*"); //$NON-NLS-1$
				}
				ignoreChanges = false;
			}
			changesMade = false;
		} else if (src == addButton) {
			// Both values are upper-cased before validation, so the duplicate checks compare
			// against the upper-case list entries.
			String newType = typeCombo.getText().trim().toUpperCase();
			String attr = attrCombo.getText().trim().toUpperCase();
			// Rejection returns before enableButtons runs; the error is already on the message
			// line.
			if (!validateNewType(newType, attr, false))
				return;

			if (attrCombo.isVisible()) {
				// In object mode a blank attribute is stored as "*", so type "pgm" with no
				// attribute is added as "PGM:*".
				if (attr.length() > 0) // valid (existing) attr for an object action...
					newType = newType + ":" + attr; //$NON-NLS-1$
				else
					// no attribute given, default to all attributes
					newType = newType + ":*"; //$NON-NLS-1$
			}
			typesList.add(newType);
			setTypesText();
			typeCombo.updateHistory(true);
			if (attrCombo.isVisible())
				attrCombo.updateHistory(true);
			fireModifyEvent();
		} else if (src == rmvButton) {
			// Remove is enabled only with a selection (see enableButtons), so the index here is a
			// real one.
			typesList.remove(typesList.getSelectionIndex());
			setTypesText();
			fireModifyEvent();
		} else if (src == chgButton) {
			// Change overwrites the selected entry in place, keeping its position in the list.
			int currIdx = typesList.getSelectionIndex(); // use same index
			if (currIdx == -1) // nothing selected, just return
				return;
			String newType = typeCombo.getText().trim().toUpperCase();
			String attr = attrCombo.getText().trim().toUpperCase();

			if (!validateNewType(newType, attr, true))
				return;

			// Unlike Add, Change appends the attribute exactly as typed, so FILE and PF become
			// "FILE:PF".
			if (attrCombo.isVisible())
				newType = newType + ":" + attr; //$NON-NLS-1$
			typesList.setItem(currIdx, newType);
			setTypesText();
			typeCombo.updateHistory(true);
			if (attrCombo.isVisible())
				attrCombo.updateHistory(true);
			fireModifyEvent();
		}
		enableButtons();
	}

	/**
	 * Validate the new type (and attribute) being added.
	 * Checks for non-uniqueness involving the special "*" type.
	 *  ie "*" dominates everything and if any other type exists already, or is added, error out
	 */
	private boolean validateNewType(String newType, String newAttr, boolean changeMode)
	{
		// Returns true when the entry may be added or replaced; it sets or clears the message line
		// as a side effect.
		SystemMessage msg = null;
		boolean ok = true;
		// The all-types entry is "*" in member mode and "*:*" in object mode.
		String all = "*"; //$NON-NLS-1$
		if (attrCombo.isVisible())
			all = "*:*"; //$NON-NLS-1$

		// Step 1: add onto an existing type?...
		String type = null;
		// The lookup key is built the same way list entries are, so type PGM with attribute *
		// matches an existing "PGM:*" and is refused.
		if (attrCombo.isVisible() && (newAttr.length() > 0)) //then append attr exists.
			type = newType + ":" + newAttr; //$NON-NLS-1$
		else
			type = newType;

		if (typesList.indexOf(type) >= 0)
			ok = false;

		// Step 2: add onto where "*" exists (when adding a new type)?
		if (ok && !changeMode && newType.equals(all) && (typesList.getItemCount() > 0)) {
			// Adding the all-types entry is refused while any entry exists; the first entry is
			// named in the message.
			type = typesList.getItem(0); // report only first one
			ok = false;
		}

		// Step 3: change to where "*" exists?
		if (ok && changeMode && newType.equals(all) && (typesList.getItemCount() > 1)) {
			// When changing, more than one entry must exist to conflict, because the selected
			// entry is being replaced.
			type = typesList.getItem(0); // report only first one
			ok = false;
		}

		// Step 4: if object action, then if using "*" as the object attribute,
		//         does that type exist in some combination already?
		//         or when adding instead, add a combination where that type exists???
		if (ok && attrCombo.isVisible()) {
			// A specific attribute is refused when the same type already has "*" as attribute, so
			// adding FILE:PF fails if FILE:* is present. In change mode the selected entry is
			// skipped.
			if (ok && !newAttr.endsWith("*")) //$NON-NLS-1$
			{
				type = newType + ":*"; // check where this dominant case has been used... //$NON-NLS-1$
				if (listContains(type, changeMode))
					ok = false;
			}
			// does this newType exist? If so, report first one
			if (ok && newAttr.equals("*")) //$NON-NLS-1$
			{
				// With attribute "*", any entry of the same type (case-insensitive), with any
				// attribute, is a conflict, so FILE:* fails if FILE:PF exists. The selected entry
				// is skipped in change mode, and the first match is reported.
				String[] existingTypes = typesList.getItems();
				if (existingTypes != null) {
					String match = null;
					int selIdx = typesList.getSelectionIndex();
					for (int idx = 0; (match == null) && (idx < existingTypes.length); idx++) {
						if (changeMode && (selIdx == idx))
							continue;
						String typeattr = existingTypes[idx];
						int attridx = typeattr.indexOf(':');
						String thisType = typeattr;
						if (attridx != -1) {
							thisType = typeattr.substring(0, attridx);
							String thisAttr = typeattr.substring(attridx + 1);
						}
						if (thisType.equalsIgnoreCase(newType)) match = existingTypes[idx];
					}
					if (match != null) {
						ok = false;
						type = match;
					}
				}
			}
		}

		// And lastly, validate the values themselves from the perspective of IBM naming scheme
		if (ok) {
			// The name checks run on the trimmed combo text; for objects the type is checked first
			// and the attribute only if the type passes.
			if (getDomain() == 0) // object action
			{
				msg = objTypeValidator.validate(typeCombo.getText().trim());
				if (msg == null)
					msg = attrValidator.validate(attrCombo.getText().trim());
			} else
				// member action
			{
				msg = mbrTypeValidator.validate(typeCombo.getText().trim());
			}

			if (msg != null) ok = false;
		}

		if (!ok) {
			// The conflict message names the clashing entry; in object mode a bare type is shown
			// with ":*". A validator message, if there is one, is shown instead.
			if (attrCombo.isVisible() && (type.indexOf(":") == -1)) //$NON-NLS-1$
				type += ":*"; //$NON-NLS-1$
			if (msg == null) {
				if (getDomain() == 0) // object action
					msg =
						new SimpleSystemMessage(
								"com.ibm.etools.iseries.rse.ui", //$NON-NLS-1$
								"EVFF1008", //$NON-NLS-1$
								IStatus.ERROR,
								NLS.bind(IBMiUIResources.MSG_OBJTYPE_NOTUNIQUE, type),
								IBMiUIResources.MSG_OBJTYPE_NOTUNIQUE_DETAILS);
				else
					// member action
					msg =
						new SimpleSystemMessage(
								"com.ibm.etools.iseries.rse.ui", //$NON-NLS-1$
								"EVFF1019", //$NON-NLS-1$
								IStatus.ERROR,
								NLS.bind(IBMiUIResources.MSG_MBRTYPE_NOTUNIQUE, type),
								NLS.bind(IBMiUIResources.MSG_MBRTYPE_NOTUNIQUE_DETAILS, type));
			}
			msgLine.setErrorMessage(msg);
		} else
			msgLine.clearErrorMessage();

		// FINALLY, if we are adding the new type, remove any occurance of the * type if present
		if (ok && !changeMode) {
			// After a successful add, the all-types entry is removed before the caller adds the
			// new entry, so the two never coexist.
			int allIndex = typesList.indexOf(all);
			if (allIndex != -1)
				typesList.remove(allIndex);
		}

		return ok;
	}

	private boolean listContains(String search, boolean changeMode)
	{
		// Adding uses an exact lookup. Changing skips the selected index, so the entry being
		// edited never conflicts with itself.
		if (!changeMode) {
			if (typesList.indexOf(search) >= 0) return true;
			else
				return false;
		} else {
			int selIdx = typesList.getSelectionIndex();
			String[] contents = typesList.getItems();
			if (contents == null || contents.length == 0) return false;
			for (int idx = 0; idx < contents.length; idx++)
				if (idx != selIdx) {
					if (search.equals(contents[idx])) return true;
				}
			return false;
		}
	}

	/**
	 * Receive notice that a default selection occured
	 */
	public void widgetDefaultSelected(SelectionEvent event)
	{}

	// -----------------------------------
	// ModifyListener METHOD...
	// -----------------------------------
	/**
	 * Event listener method for when the type or attribute combo text changes.
	 */
	public void modifyText(ModifyEvent event) {
		// Programmatic combo writes are ignored here, so only user typing marks changes or
		// validates.
		if (ignoreChanges) return;
		Object src = event.getSource();
		SystemMessage msg = null;
		if (src == typeCombo.getCombo()) {
			changesMade = true;
			if (getDomain() == 0) {
				msg = validateType();
				enableDisableAttrSelectButton(typeCombo.getText().trim());
			} else
				msg = mbrTypeValidator.validate(typeCombo.getText().trim());
		} else if (src == attrCombo.getCombo()) {
			msg = attrValidator.validate(attrCombo.getText().trim());
			changesMade = true;
		}

		// Only the combo just edited is validated, so its result alone decides errorsPending and
		// the message line.
		if (msg != null) {
			errorsPending = true;
			msgLine.setErrorMessage(msg);
		} else {
			errorsPending = false;
			msgLine.clearErrorMessage();
		}
		enableButtons();
	}

	/**
	 * Helper method to validate a type
	 */
	private SystemMessage validateType() {
		SystemMessage errorMessage = null;
		String objType = typeCombo.getText().trim();
		// A type of "*" passes without the type validator only while the attribute is also "*";
		// "*" with attribute PF goes through it.
		if (objType.equals("*")) //$NON-NLS-1$
		{
			String objAttr = attrCombo.getText().trim();
			if (!objAttr.equals("*")) //$NON-NLS-1$
				errorMessage = objTypeValidator.validate(objType);

		} else
			errorMessage = objTypeValidator.validate(objType);

		// now - based on objectType, enable disable the select attribute button
		enableDisableAttrSelectButton(objType);

		return errorMessage;
	}

	/**
	 * Width hint in pixels shared by the types list and both combos.
	 */
	private static final int TYPE_WIDTH = 110;

}
