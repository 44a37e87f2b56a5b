/*
 * Binds a diagram checkbox to the inverted boolean preference "add.welcome.node", so a ticked box
 * means the welcome node should no longer be added. PreferenceListener copies store changes into
 * the checkbox, CheckboxListener turns user ticks into preference toggles, and an open request
 * toggles the preference as well. activate creates both listeners and sets the initial state, and
 * deactivate unhooks the preference listener from the store.
 */
package com.ibm.etools.model2.diagram.web.ui.editparts;

import com.ibm.etools.model2.diagram.web.ui.figures.GMFCheckBox;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class NoShowCheckboxEditPart extends CheckboxEditPart {

	private PreferenceListener preferenceListener;
	private CheckboxListener checkboxListener;
	private static final class PreferenceListener implements IPropertyChangeListener {

		private final GMFCheckBox show;
		private final IPreferenceStore store;

		private PreferenceListener(GMFCheckBox show, IPreferenceStore store) {
			this.show = show;
			this.store = store;
		}

		public void propertyChange(PropertyChangeEvent event) {
			if ("add.welcome.node".equals(event.getProperty())) { //$NON-NLS-1$
				// Selected is the inverse of the stored value: a stored true, meaning add the
				// node, shows an unticked box.
				show.setSelected(!store.getBoolean("add.welcome.node")); //$NON-NLS-1$
			}
		}
	}
	
	private class CheckboxListener implements ChangeListener {

		public void handleStateChanged(ChangeEvent changeEvent) {
			// Only the selection property triggers a toggle; other checkbox state changes are
			// ignored.
			if (changeEvent.getPropertyName().equals("selected")) //$NON-NLS-1$
				doTogglePref();
		}
	}

	public NoShowCheckboxEditPart(View view) {
		super(view);
	}

	public void activate() {
		super.activate();
		GMFCheckBox doNotShow = (GMFCheckBox) getFigure();
		doNotShow.setText(Messages.wde_welcome_DoNotShowThisWelcomeNodeAnymore);

		IPreferenceStore store = ((IPreferenceStore) getDiagramPreferencesHint().getPreferenceStore());
		preferenceListener = new PreferenceListener(doNotShow, store);
		checkboxListener = new CheckboxListener();
		
		// The initial state is set before the checkbox listener is attached, so this sync does not
		// write back to the store.
		doNotShow.setSelected(
				!store.getBoolean("add.welcome.node")); //$NON-NLS-1$

		store.addPropertyChangeListener(preferenceListener);
		doNotShow.addChangeListener(checkboxListener);
	}

	protected void doTogglePref() {
		GMFCheckBox doNotShow = (GMFCheckBox) getFigure();
		// Detaching the checkbox listener while writing stops a loop: the store notifies
		// PreferenceListener, which sets the checkbox, which would otherwise toggle the preference
		// again.
		doNotShow.removeChangeListener(checkboxListener);
		IPreferenceStore store = ((IPreferenceStore) getDiagramPreferencesHint().getPreferenceStore());
		// Flips the stored value; for example, true becomes false, and PreferenceListener then
		// ticks the box.
		store.setValue("add.welcome.node", !store.getBoolean("add.welcome.node")); //$NON-NLS-1$ //$NON-NLS-2$
		doNotShow.addChangeListener(checkboxListener);
	}

	public void deactivate() {
		IPreferenceStore store = ((IPreferenceStore) getDiagramPreferencesHint().getPreferenceStore());
		store.removePropertyChangeListener(preferenceListener);
		super.deactivate();
	}
	
	public void performRequest(Request request){
		super.performRequest(request);
		if (RequestConstants.REQ_OPEN.equals(request.getType())) {
			doTogglePref();
		}
	}
}
