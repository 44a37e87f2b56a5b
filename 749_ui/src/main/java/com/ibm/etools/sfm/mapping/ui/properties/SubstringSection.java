/*
 * Shows two editable text fields, index and length, for the substring function behind the selected
 * mapping, and keeps them in step with that function's property map. Typing in either field goes
 * through textChangeHelper, which rebuilds the function from the mapping with a Transform and runs
 * an UpdateFunctionPropertyCommand on the command stack. refresh writes the stored values back
 * into the fields, wrapped in a non-user change so the helper does not treat it as an edit.
 * validateSection sets the status markers that createControls stores against each text widget.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.ui.commands.UpdateFunctionPropertyCommand;
import com.ibm.ccl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.ccl.mapping.ui.properties.utils.ChangeHelper;
import com.ibm.ccl.mapping.ui.properties.utils.StatusMarker;
import com.ibm.ccl.mapping.ui.utils.Transform;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class SubstringSection extends AbstractMappingSection {

	public static final String copyright = "Licensed Materials - Property of Acme Software AIMCSFM00 5724T07 (C) Copyright Acme Software 2008" + " All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Property-map keys for the two values. textChanged writes them and refresh reads them, so
	 * both must use the same keys.
	 */
	protected static final String PROPERTY_INDEX = "index"; //$NON-NLS-1$
	protected static final String PROPERTY_LENGTH = "length"; //$NON-NLS-1$

	protected Text indexText, lengthText;

	/**
	 * Turns edits in the two text fields into undoable commands. The same instance is attached in
	 * createControls, told to ignore programmatic changes in refresh, and detached in dispose.
	 */
	protected ChangeHelper textChangeHelper = new ChangeHelper() {
		public void selectionChanged(Control control) {
		}

		/**
		 * On text change, a command is created and passed to the command stack
		 * 
		 * @param control
		 *            widget
		 */
		public void textChanged(Control control) {
			// Both branches rebuild the function from the current mapping on each edit instead of
			// caching it, so they always compare against the stored property as it is now.
			if (control == indexText) {
				Transform t = new Transform(getDomainUI(), getMapping());
				String label = getDomainUI().getUIMessages().getString("command.update.sfsubstring.index"); //$NON-NLS-1$
				String newValue = indexText.getText();

				FunctionRefinement function = (FunctionRefinement) t.create();
				String defaultValue = new String();
				String oldValue = (String) function.getProperties().get(PROPERTY_INDEX);
				// A missing property counts as an empty string, so an empty field over an unset
				// property gives no command.
				oldValue = (oldValue == null) ? defaultValue : oldValue;
				if (newValue.equals(oldValue)) {
					// then nothing has changed.
					return;
				}
				// Clearing the field passes null as the new value. For example, if the stored
				// index is "3" and the field is emptied, a command runs with a null value.
				if (newValue.equals(defaultValue))
					newValue = null;
				Command command = new UpdateFunctionPropertyCommand(label, function, PROPERTY_INDEX, newValue);
				// Going through the command stack makes the change undoable. Identical text never
				// reaches here because of the equality check above.
				getCommandStack().execute(command);
			} else if (control == lengthText) {
				Transform t = new Transform(getDomainUI(), getMapping());
				String label = getDomainUI().getUIMessages().getString("command.update.sfsubstring.length"); //$NON-NLS-1$
				String newValue = lengthText.getText();

				FunctionRefinement function = (FunctionRefinement) t.create();
				String defaultValue = new String();
				String oldValue = (String) function.getProperties().get(PROPERTY_LENGTH);
				oldValue = (oldValue == null) ? defaultValue : oldValue;
				if (newValue.equals(oldValue)) {
					// then nothing has changed.
					return;
				}
				if (newValue.equals(defaultValue))
					newValue = null;
				Command command = new UpdateFunctionPropertyCommand(label, function, PROPERTY_LENGTH, newValue);
				getCommandStack().execute(command);
			}
		}

		// Updates the markers but always returns true, so an invalid value such as "-2" is still
		// handed on while its marker shows the error.
		public boolean validateChange(Event event) {
			validateSection();
			return true;
		}
	};

	public void enableControls(boolean enabled) {
		// Nothing to enable or disable in this section.
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		Composite composite = factory.createFlatFormComposite(parent);
		// Three columns hold, for each row, the label, a status marker, and a text field that
		// grabs the extra width.
		GridLayout layout = new GridLayout(3, false);

		composite.setLayout(layout);
		IDomainMessages msgs = getDomainUI().getUIMessages();
		String labelName = msgs.getString("section.sfsubstring.index"); //$NON-NLS-1$
		factory.createCLabel(composite, labelName);
		StatusMarker statusMarker = new StatusMarker(composite, SWT.NULL);

		indexText = factory.createText(composite, ""); //$NON-NLS-1$

		GridData gd = new GridData(GridData.FILL, GridData.CENTER, true, false);
		indexText.setLayoutData(gd);
		// validateSection finds each field's marker through this map, keyed by the text widget.
		fWidgetToStatusMarkerMap.put(indexText, statusMarker);

		labelName = msgs.getString("section.sfsubstring.length"); //$NON-NLS-1$
		factory.createCLabel(composite, labelName);
		statusMarker = new StatusMarker(composite, SWT.NULL);

		lengthText = factory.createText(composite, ""); //$NON-NLS-1$

		gd = new GridData(GridData.FILL, GridData.CENTER, true, false);
		lengthText.setLayoutData(gd);
		fWidgetToStatusMarkerMap.put(lengthText, statusMarker);

		// Listening starts only after both fields exist, because textChanged compares the control
		// against these fields.
		textChangeHelper.startListeningTo(indexText);
		textChangeHelper.startListeningForEnter(indexText);
		textChangeHelper.startListeningTo(lengthText);
		textChangeHelper.startListeningForEnter(lengthText);
	}

	protected String getContextHelpId() {
		return "com.ibm.etools.sfm.fmap0009";
	}

	@Override
	protected boolean validateSection() {
		// Once either field is gone there is nothing to mark, so validation reports a pass.
		if (isDisposed(indexText)) {
			return true;
		}
		if (isDisposed(lengthText)) {
			return true;
		}
		boolean pass = true;
		IStatus status = null;
		String uiString = indexText.getText().trim();
		// first make sure its ok
		StatusMarker statusMarker = (StatusMarker) fWidgetToStatusMarkerMap.get(indexText);
		// The index is required. Empty text takes its own message path through the AssertionError.
		try {
			if (uiString == null || uiString.length() == 0)
				throw new AssertionError("empty"); //$NON-NLS-1$
			// Zero, negative values and text outside int range all end in NumberFormatException.
			// For example, "0", "x" and "99999999999" each give the index error message.
			int iValue = Integer.parseInt(uiString);
			// must be positive
			if (iValue <= 0)
				throw new NumberFormatException();

		} catch (NumberFormatException nfe) {
			String message = getDomainUI().getUIMessages().getString("section.sfsubstring.index.error"); //$NON-NLS-1$
			status = createErrorStatus(message);
			pass = false;
		} catch (AssertionError ae) {
			String message = getDomainUI().getUIMessages().getString("section.sfsubstring.index.empty"); //$NON-NLS-1$
			status = createErrorStatus(message);
			pass = false;
		}
		statusMarker.setStatus(status);

		uiString = lengthText.getText().trim();
		statusMarker = (StatusMarker) fWidgetToStatusMarkerMap.get(lengthText);
		status = null;
		// The length is optional. Blank text leaves the status null, so only a non-blank value
		// that is not a positive int fails.
		if (uiString != null && uiString.length() > 0) {
			try {
				int iValue = Integer.parseInt(uiString);
				// must be positive
				if (iValue <= 0)
					throw new NumberFormatException();

			} catch (NumberFormatException nfe) {
				String message = getDomainUI().getUIMessages().getString("section.sfsubstring.length.error"); //$NON-NLS-1$
				status = createErrorStatus(message);
				pass = false;
			}
		}
		statusMarker.setStatus(status);

		// Either field failing makes the result false. Both markers are updated before returning.
		return pass;
	}

	@Override
	public void dispose() {
		// Listeners are removed only from widgets that still exist, and before the superclass
		// disposes the section.
		if (!isDisposed(indexText)) {
			textChangeHelper.stopListeningTo(indexText);
		}
		if (!isDisposed(lengthText)) {
			textChangeHelper.stopListeningTo(lengthText);
		}
		removeModelListeners();
		super.dispose();
	}

	@Override
	public void refresh() {
		super.refresh();
		if (!(isDisposed(indexText)) && !(isDisposed(lengthText))) {
			// Marks the setText calls below as programmatic so textChanged does not issue commands
			// for them. The finally clause resets the mark even on the early return.
			textChangeHelper.startNonUserChange();

			try {
				Transform t = new Transform(getDomainUI(), getMapping());
				// The fields are filled only when the Transform reports kind 0. Otherwise the
				// method leaves them as they were.
				if (!(t.getKind() == 0))
					return;
				String defaultValue = new String();
				FunctionRefinement function = (FunctionRefinement) t.create();

				EMap map = function.getProperties();
				String value = (String) map.get(PROPERTY_INDEX);
				value = (value == null) ? defaultValue : value;
				indexText.setText(value);

				value = (String) map.get(PROPERTY_LENGTH);
				value = (value == null) ? defaultValue : value;
				lengthText.setText(value);

				// Re-checks the loaded values so the markers match what is now shown.
				validateSection();
			} finally {
				textChangeHelper.finishNonUserChange();
			}
		}
	}

	/**
	 * Returns null when the section's model is not a Mapping.
	 */
	protected Mapping getMapping() {
		Object object = getModel();
		if (object instanceof Mapping) {
			return (Mapping) object;
		}
		return null;
	}
}
