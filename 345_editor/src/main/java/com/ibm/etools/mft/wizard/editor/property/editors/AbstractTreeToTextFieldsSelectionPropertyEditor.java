/*
 * Builds a multi-selection editor: a tree on the left (set up by the superclass), a column of one
 * push button per allowed selection plus a Run query button, and on the right one read-only text
 * field with a delete label per selection. Subclasses supply the count, labels and ids. The i-th
 * button id, text field and delete label are tied together by their position in three parallel
 * lists. Pressing a button copies the single tree selection into its field if selectionOccurred
 * accepts it. Clicking a delete label clears the field and calls selectionRemoved. updateButtons
 * enables each button and field pair through shouldEnableButton, then refreshes the delete icons.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorTreeElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * An abstract implementation of a tree selection property editor, allowing for more than one
 * selection.
 *
 */

@SuppressWarnings("restriction")
public abstract class AbstractTreeToTextFieldsSelectionPropertyEditor extends AbstractTreeToControlSelectionPropertyEditor {
	
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	/**
	 * Key under which each button stores its id through setData; the selection listener and
	 * getIdOfButton read it back.
	 */
	protected final String BUTTON_ID = "BUTTON_ID"; //$NON-NLS-1$
	/**
	 * Button ids in creation order; the index of an id here is also the index of its text field in
	 * fTextControls and its delete label in fDeleteControls.
	 */
	private List<String> fButtonIds = new ArrayList<String>();
	/**
	 * Only the per-selection buttons are registered here, so handleButtonPressed can use
	 * membership to tell them apart from the Run query button.
	 */
	private Map<String, Button> fButtonIdToButtonControlMap = new HashMap<String, Button>();
	private List<Text> fTextControls = new ArrayList<Text>();
	private List<Label> fDeleteControls = new ArrayList<Label>();
	
	/**
	 * Loaded once for the class; the enabled image is shown while the paired text field holds
	 * text, the disabled one while it is empty.
	 */
	protected static Image deleteImage = Activator.getDefault().getImageFromRegistry("icons/obj16/delete.gif"); //$NON-NLS-1$
	protected static Image deleteDisabledImage = Activator.getDefault().getImageFromRegistry("icons/obj16/disabled_delete.gif"); //$NON-NLS-1$

	/**
	 * Drives how many buttons, text fields and delete labels are created, so it must return the
	 * same number on every call.
	 */
	protected abstract int getNumberOfSelectionsAllowed();
	
	protected abstract String getLabelOfButton(int buttonIndex);

	protected abstract String getIdOfButton(int buttonIndex);
	
	protected abstract boolean selectionOccurred(String buttonId, Object parentTree);

	protected abstract void selectionRemoved(String buttonId, Object selection);

	protected abstract void populateTextFields();

	protected void initialize() {
		super.initialize();
		// updateButtons looks up text fields by button index, so both createButtonControl and
		// createRightControl must have run before this point.
		updateButtons();
	}

	/**
	 * Each selection gets a button followed by an empty spacer, which gives it two grid rows. This
	 * matches the two rows each text field uses on the right. The Run query button sits in its own
	 * zero-margin composite aligned to the bottom.
	 */
	protected void createButtonControl(Composite parent) {
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		buttonComposite.setBackground(buttonComposite.getParent().getBackground());
		buttonComposite.setLayout(new GridLayout());
		GridData verticalGridData = new GridData();
		verticalGridData.verticalAlignment = SWT.FILL;
		verticalGridData.grabExcessVerticalSpace = true;
		buttonComposite.setLayoutData(verticalGridData);
		
		int numberOfSelectionsAllowed = getNumberOfSelectionsAllowed();
		for (int buttonIndex = 0; buttonIndex < numberOfSelectionsAllowed; buttonIndex++) {
			Button button = new Button(buttonComposite, SWT.PUSH);
			button.setBackground(button.getParent().getBackground());
			button.setText(getLabelOfButton(buttonIndex));
			String idOfButton = getIdOfButton(buttonIndex);
			button.setData(BUTTON_ID, idOfButton);
			// All buttons share one listener; the handler tells them apart by their BUTTON_ID
			// data.
			button.addSelectionListener(getOrCreateButtonSelectionListener());
			fButtonIds.add(idOfButton);
			fButtonIdToButtonControlMap.put(idOfButton, button);
			createEmptyLabel(buttonComposite);
		}
		
		// Wrapper composite holding the "Run query" button
		Composite runQueryComposite = new Composite(buttonComposite, SWT.NONE);
		runQueryComposite.setBackground(buttonComposite.getParent().getBackground());
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.marginBottom = 0;
		layout.marginHeight = 0;
		layout.marginLeft = 0;
		layout.marginWidth = 0;
		runQueryComposite.setLayout(layout);
		GridData runQueryCompositeData = new GridData();
		runQueryCompositeData.grabExcessVerticalSpace = true;
		runQueryCompositeData.verticalAlignment = SWT.FILL;
		runQueryComposite.setLayoutData(runQueryCompositeData);
		
		// The "runQuery" id is neither in fButtonIds nor in the map, so presses of this button go
		// to the superclass handler.
		fRunQueryButton = new Button(runQueryComposite, SWT.PUSH);
		fRunQueryButton.setBackground(buttonComposite.getParent().getBackground());
		fRunQueryButton.setData(BUTTON_ID, "runQuery"); //$NON-NLS-1$
		fRunQueryButton.setText(Messages.CONNECT_QUERY_BUTTON_LABEL);
		fRunQueryButton.addSelectionListener(getOrCreateButtonSelectionListener());
		GridData runButtonData = new GridData();
		runButtonData.verticalAlignment = SWT.BOTTOM;
		runButtonData.grabExcessVerticalSpace = true;
		fRunQueryButton.setLayoutData(runButtonData);
	}
	
	protected String getLabelForLeftControl() {
		return null;
	}


	private void createEmptyLabel(Composite parent) {
		Label theSpacer = new Label(parent, SWT.NONE);
		theSpacer.setText(""); //$NON-NLS-1$
	}

	protected Object createRightControl(Composite parent) {
		Composite rightComposite = new Composite(parent, SWT.NONE);
		rightComposite.setBackground(rightComposite.getParent().getBackground());
		GridLayout layout = new GridLayout();
		// Two columns: text field and delete label on one row, then the two spacers fill the next
		// row.
		layout.numColumns = 2;
		rightComposite.setLayout(layout);
		rightComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

		int numberOfSelectionsAllowed = getNumberOfSelectionsAllowed();
		for (int i = 0; i < numberOfSelectionsAllowed; i++) {
			final Text text = new Text(rightComposite, SWT.BORDER | SWT.READ_ONLY);
			GridData textData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			textData.widthHint = 200;
			text.setLayoutData(textData);
			text.setBackground(text.getParent().getBackground());
			fTextControls.add(text);
			final Label deleteLabel = new Label(rightComposite, SWT.NONE);
			deleteLabel.setToolTipText(Messages.REMOVE_SELECTION_BUTTON_TOOLTIP);
			deleteLabel.setBackground(deleteLabel.getParent().getBackground());
			fDeleteControls.add(deleteLabel);
			// Clears the field and re-evaluates enablement, then reports the removal with the
			// object that handleButtonPressed stored as the field's data.
			deleteLabel.addMouseListener(new MouseListener() {
				
				public void mouseUp(MouseEvent e) {
					text.setText(""); //$NON-NLS-1$
					updateButtons();
					// The field's position in fTextControls gives the button id at the same
					// position in fButtonIds.
					int index = fTextControls.indexOf(text);
					String buttonId = fButtonIds.get(index);
					selectionRemoved(buttonId, text.getData());
				}
				
				public void mouseDown(MouseEvent e) {
				}
				
				public void mouseDoubleClick(MouseEvent e) {
				}
			});
			
			createEmptyLabel(rightComposite);
			createEmptyLabel(rightComposite);
		}
		
		// Called only after every field exists, so subclasses can look fields up by button id.
		populateTextFields();
		
		return rightComposite;
	}

	/**
	 * Handles a press of one of the selection buttons; only a single
	 * tree selection is accepted.
	 */
	protected void handleButtonPressed(String buttonId) {
		// Ids not in the map, such as "runQuery", fall through to the superclass.
		Button associatedButton = fButtonIdToButtonControlMap.get(buttonId);
		if (associatedButton != null) {
			Object[] selections = getLeftTreeSelections();
			// Nothing happens with no selection or with several selected items.
			if (selections != null && selections.length == 1) {
				// If the subclass returns false, the text field is left unchanged.
				if (selectionOccurred(buttonId, selections[0])) {
					Text textControl = getTextControlAssociatedWithButton(buttonId);
					// Uses toString by default and the display name for a ConnectorTreeElement.
					// The element itself is kept as the field's data for selectionRemoved.
					String theText = selections[0].toString();
					if (selections[0] instanceof ConnectorTreeElement) {
						theText = ((ConnectorTreeElement)selections[0]).getDisplayName();
					}
					textControl.setText(theText);
					textControl.setData(selections[0]);
				}
			}
		} else {
			super.handleButtonPressed(buttonId);
		}
		
		// Runs for every press, including presses handled by the superclass.
		updateDeleteLabels();
	}

	/**
	 * Update buttons based on current state of property editor.
	 */
	protected void updateButtons() {
		// Stays false unless exactly one ConnectorTreeElement is selected and it reports itself
		// selectable.
		boolean treeSelectionIsSelectable = false;
		Object[] selection = getLeftTreeSelections();
		if (selection != null && selection.length ==1 && selection[0] instanceof ConnectorTreeElement) {
			treeSelectionIsSelectable = ((ConnectorTreeElement)selection[0]).isSelectable();
		}

		for (Button button : fButtonIdToButtonControlMap.values()) {
			// Map values come in no fixed order, so the button's stored id is used to recover its
			// index and the paired text field.
			int idIndex = fButtonIds.indexOf((String)button.getData(BUTTON_ID));
			Text associatedText = fTextControls.get(idIndex);
			
			boolean enableButton = shouldEnableButton(idIndex, associatedText, treeSelectionIsSelectable);
			
			button.setEnabled(enableButton);
			// The text field is enabled or disabled together with its button.
			associatedText.setEnabled(enableButton);
		}

		updateDeleteLabels();
	}
	
	/*
	 * Need to update the delete labels, since
	 * the image changes based on whether a
	 * selection exists for the associated 
	 * button control.
	 */
	protected void updateDeleteLabels() {
		// Only the buttons with these two fixed ids get their icon refreshed. An id not among the
		// buttons gives a null field and is skipped.
		Text textControl = getTextControlAssociatedWithButton("DEFAULT_INPUT_ID"); //$NON-NLS-1$
		if (textControl != null) {
			Label deleteLabel = getDeleteControlAssociatedWithButton("DEFAULT_INPUT_ID"); //$NON-NLS-1$
			// For example, a field showing "Orders" gets deleteImage, while an empty field gets
			// deleteDisabledImage.
			if (textControl.getText() != null && textControl.getText().length() > 0) {
				deleteLabel.setImage(deleteImage);
			} else {
				deleteLabel.setImage(deleteDisabledImage);
			}
		}
		
		Text textControl2 = getTextControlAssociatedWithButton("DEFAULT_OUTPUT_ID"); //$NON-NLS-1$
		if (textControl2 != null) {
			Label deleteLabel = getDeleteControlAssociatedWithButton("DEFAULT_OUTPUT_ID"); //$NON-NLS-1$
			if (textControl2.getText() != null && textControl2.getText().length() > 0) {
				deleteLabel.setImage(deleteImage);
			} else {
				deleteLabel.setImage(deleteDisabledImage);
			}
		}
	}
	
	protected abstract boolean shouldEnableButton(int buttonIndex, Text associatedText, boolean treeSelectionIsSelectable);
	
	/**
	 * Returns null for a null button or for data under BUTTON_ID that is not a String.
	 */
	protected String getIdOfButton(Button button) {
		String id = null;
		if (button != null) {
			Object buttonId = button.getData(BUTTON_ID);
			if (buttonId instanceof String) {
				id = (String) buttonId;
			}
		}
		return id;
	}
	
	protected Button getButton(String id) {
		Button button = null;
		if (id != null) {
			button = fButtonIdToButtonControlMap.get(id);
		}
		return button;
	}

	/**
	 * Reverse lookup by position; a field not created here gives index -1 and a null result.
	 */
	protected Button getButtonAssociatedWithTextControl(Text textControl) {
		Button button = null;
		if (textControl != null) {
			int index = fTextControls.indexOf(textControl);
			if (index != -1) {
				String id = fButtonIds.get(index);
				button = getButton(id);
			}
		}
		return button;
	}

	protected Text getTextControlAssociatedWithButton(String id) {
		Text textControl = null;
		if (id != null) {
			int idIndex = fButtonIds.indexOf(id);
			if (idIndex != -1) {
				textControl = fTextControls.get(idIndex);
			}
		}
		return textControl;
	}
	
	protected Label getDeleteControlAssociatedWithButton(String id) {
		Label deleteLabel = null;
		if (id != null) {
			int idIndex = fButtonIds.indexOf(id);
			if (idIndex != -1) {
				deleteLabel = fDeleteControls.get(idIndex);
			}
		}
		return deleteLabel;
	}

	/**
	 * A null button or an id it lacks resolves to a null text field.
	 */
	protected Text getTextControlAssociatedWithButton(Button button) {
		return getTextControlAssociatedWithButton(getIdOfButton(button));
	}

}
