/*
 * Keeps a diagram checkbox figure and the "add.welcome.node" preference in step, with the box
 * checked when the preference is false. On activation the figure gets its label and initial state,
 * a store listener mirrors preference changes into the box, and a checkbox listener flips the
 * preference when the selection changes. Open requests flip the preference too.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.editparts;

import com.ibm.etools.model2.diagram.web.ui.editparts.CheckboxEditPart;
import com.ibm.etools.model2.diagram.web.ui.figures.GMFCheckBox;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Checkbox that sets "do not show the welcome node" preference.
 */
public class NoShowCheckboxEditPart extends CheckboxEditPart {

	private PreferenceListener preferenceListener;
	private CheckboxListener checkboxListener;

	public NoShowCheckboxEditPart(View view) {
		super(view);
	}
	
	public void activate() {
		super.activate();
		GMFCheckBox doNotShow = (GMFCheckBox)getFigure();
		doNotShow.setText(Messages.wde_welcome_DoNotShowThisWelcomeNodeAnymore);
		
		IPreferenceStore store = (IPreferenceStore)getDiagramPreferencesHint().getPreferenceStore();
		preferenceListener = new PreferenceListener(doNotShow, store);
		checkboxListener = new CheckboxListener();
		// Set before either listener is registered, so this initial sync cannot trigger a toggle;
		// for example, a stored true shows an unchecked box.
		doNotShow.setSelected(!store.getBoolean("add.welcome.node")); //$NON-NLS-1$

		store.addPropertyChangeListener(preferenceListener);
		doNotShow.addChangeListener(checkboxListener);
	}

	public void deactivate() {
		IPreferenceStore store = (IPreferenceStore)getDiagramPreferencesHint().getPreferenceStore();
		store.removePropertyChangeListener(preferenceListener);
		super.deactivate();
	}

	/**
	 * Detaches the checkbox listener while writing, so that if the store's notification reselects
	 * the box, the selection change does not start another toggle.
	 */
	protected void doTogglePref() {
		GMFCheckBox doNotShow = (GMFCheckBox)getFigure();
		doNotShow.removeChangeListener(checkboxListener);
		IPreferenceStore store = (IPreferenceStore)getDiagramPreferencesHint().getPreferenceStore();
		// Inverts the stored value rather than reading the box, so each call flips the preference
		// exactly once.
		store.setValue("add.welcome.node", !store.getBoolean("add.welcome.node")); //$NON-NLS-1$ //$NON-NLS-2$
		doNotShow.addChangeListener(checkboxListener);
	}

	public void performRequest(Request request) {
		super.performRequest(request);
		// Open requests, such as a double-click, toggle the preference even when the click did not
		// change the box.
		if (RequestConstants.REQ_OPEN.equals(request.getType())) {
			doTogglePref();
		}
	}

	private class CheckboxListener implements ChangeListener {
		public void handleStateChanged(ChangeEvent changeEvent) {
			if (changeEvent.getPropertyName().equals(ButtonModel.SELECTED_PROPERTY)) {
				doTogglePref();
			}
		}
	}

	private static final class PreferenceListener implements IPropertyChangeListener {
		private final GMFCheckBox show;
		private final IPreferenceStore store;

		private PreferenceListener(GMFCheckBox show,
				IPreferenceStore store) {
			this.show = show;
			this.store = store;
		}

		public void propertyChange(PropertyChangeEvent event) {
			if ("add.welcome.node".equals(event.getProperty())) { //$NON-NLS-1$
				// Inverted because a checked box means the welcome node should not be added.
				show.setSelected(!store.getBoolean("add.welcome.node")); //$NON-NLS-1$
			}
		}
	}

}
