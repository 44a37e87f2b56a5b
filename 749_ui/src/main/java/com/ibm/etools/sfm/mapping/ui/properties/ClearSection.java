/*
 * Shows a pair of radio buttons, spaces and low values, for a mapping's function transform, and
 * keeps them in step with the transform's "isSpaces" property, stored as the text "true" or
 * "false". refresh reads the property into the buttons, and a missing value selects spaces. When
 * the user picks a button, the change helper runs selectionChanged, which writes the new value
 * through an UpdateFunctionPropertyCommand on the command stack. createControls must run before
 * refresh or a selection event, because it creates the buttons and attaches the helper to them.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.ui.commands.UpdateFunctionPropertyCommand;
import com.ibm.ccl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper;
import com.ibm.ccl.mapping.ui.utils.Transform;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ClearSection extends AbstractMappingSection {
	
	public static final String copyright =
			"Licensed Materials - Property of IBM " + 
			"AIMCSFM00 5724T07 " +
			"(C) Copyright IBM Corp. 2008 " + 
			"All Rights Reserved. " +
			
			"US Government Users Restricted Rights - " + 
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule " +
			"Contract with IBM Corp.";
	
	/*------------------------------------------------------------------*\
	 *                                Fields
	\*------------------------------------------------------------------*/

	protected final static String PROPERTY_ISSPACES = "isSpaces";
	/*------------------------------------------------------------------*\
	 *                            Default Values
	\*------------------------------------------------------------------*/	
	protected final static boolean isSpacesDefault = true;

	/*------------------------------------------------------------------*\
	 *                                Widgets
	\*------------------------------------------------------------------*/

	protected Button spaces;
	/**
	 * Both buttons sit in one composite, so SWT keeps them as one radio group: selecting one
	 * clears the other, and the state of spaces alone tells which is chosen.
	 */
	protected Button lowValues;

	/*------------------------------------------------------------------*\
	 *                           Change Helpers
	\*------------------------------------------------------------------*/

	protected ChangeHelper changeHelper = new ChangeHelper() {
		// A single click can fire this twice, once for the button being cleared and once for the
		// button being set. Both calls read the same final state of spaces, so the second call
		// finds the value already stored and returns.
		public void selectionChanged(Control control) {
			if (control == spaces || control == lowValues) {
				boolean isSpaces = ClearSection.this.spaces.getSelection();
				Transform transform = new Transform(getDomainUI(), getMapping());
				String label = getDomainUI().getUIMessages()
						.getString("command.update.sfclear.isSpaces");
					// The function is rebuilt from the mapping on every call, so the comparison
					// below is always against the current model value.
					FunctionRefinement func = (FunctionRefinement)transform.create();
					String oldIsSpaces = (String) func.getProperties().get(PROPERTY_ISSPACES);
					// When no value is stored yet, the command always runs, even if spaces is
					// chosen, so the default is then written out explicitly.
					if (oldIsSpaces != null && ((Boolean.valueOf(oldIsSpaces)).booleanValue() == isSpaces)) {
						// No change, don't do anything
						return;
					}
				
				// The value is stored as text, e.g. choosing low values writes "false".
				Command command = new UpdateFunctionPropertyCommand(label, func, PROPERTY_ISSPACES, Boolean.toString(isSpaces));
				// Going through the command stack makes the change undoable as one step labelled
				// with the message above.
				getCommandStack().execute(command);
			}
		}
		
		public void textChanged(Control control) {
		}
		public boolean validateChange(Event event) {
			return true;
		}
	};
		
	public void enableControls(boolean enable) {
	}
	
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		// Create form and layout		
		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		Composite composite = factory.createFlatFormComposite(parent);
			
		// A default GridLayout has one column, so the two radio buttons stack vertically.
		composite.setLayout(new GridLayout ());
		IDomainMessages messages = getDomainUI().getUIMessages();

		spaces = factory.createButton(composite, messages.getString("section.sfclear.spaces"), SWT.RADIO);
		lowValues = factory.createButton(composite, messages.getString("section.sfclear.lowValues"), SWT.RADIO);

		// Setup change helpers
		changeHelper.startListeningTo(spaces);
		changeHelper.startListeningTo(lowValues);
	}

	protected String getContextHelpId() {
		return "com.ibm.etools.sfm.fmap0020"; //$NON-NLS-1$
	}	
	
	/**
	 * Each button is detached only while it still exists. Model listeners are removed before the
	 * superclass tears down the rest of the section.
	 */
	public void dispose() {
		// Stop change helpers from listening
		if (!isDisposed(spaces))
			changeHelper.stopListeningTo(spaces);
		if (!isDisposed(lowValues))
			changeHelper.stopListeningTo(lowValues);
		removeModelListeners();
		super.dispose();
	}
	
	public void refresh() {
		super.refresh();
		// A refresh that arrives after the widgets are gone does nothing.
		if (isDisposed(spaces) || isDisposed(lowValues))
			return;
		
		// The finally block closes this non-user change even when the kind check returns early or
		// the property read throws.
		changeHelper.startNonUserChange();
		try {
			Transform transform = new Transform(getDomainUI(), getMapping());
			// Only function transforms carry the isSpaces property
			if (transform.getKind() != 0){
				return;
			}
			else {
				FunctionRefinement function = (FunctionRefinement) transform.create(); 
				EMap map = function.getProperties();
				String isSpaces = (String) map.get(PROPERTY_ISSPACES);
				// A missing property shows as spaces, the same choice selectionChanged treats as
				// unchanged only once a value exists.
				if (isSpaces == null) {
					spaces.setSelection(true);
					lowValues.setSelection(false);
				}
				else {
					// Boolean.valueOf is true only for "true" in any letter case, so a stored
					// value such as "yes" selects low values.
					spaces.setSelection((Boolean.valueOf(isSpaces)).booleanValue());
					lowValues.setSelection(!(Boolean.valueOf(isSpaces)).booleanValue());
				}
			}
		} finally {
			changeHelper.finishNonUserChange();
		}
	}

	/**
	 * Returns null when the selected model is not a Mapping.
	 */
	protected Mapping getMapping() {
		Object model = getModel();
		if (model instanceof Mapping)
			return (Mapping) model;
		return null;
	}
	
	
	
}
