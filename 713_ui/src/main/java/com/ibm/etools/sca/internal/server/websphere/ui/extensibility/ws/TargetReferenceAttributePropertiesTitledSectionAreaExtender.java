/*
 * Adds a WebSphere section with one labeled text field to a binding's properties area, for editing
 * the binding's target attribute in the WebSphere namespace. setInput records the binding, and
 * createExtendedControls builds the field and attaches listeners. refresh reloads the field from
 * the model, and edits on focus loss or key release are written back through a modify action on
 * the active editor. createExtendedControls must run before refresh or dispose, because the
 * listener helpers dereference the text field.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.action.WASModifyEMFAttributeAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TargetReferenceAttributePropertiesTitledSectionAreaExtender implements
		IPropertiesTitledSectionAreaExtender {
	private Text targetText;
	private DetailsCustomListener customListener = new DetailsCustomListener();
	/**
	 * Set only by setInput when the input is a Binding; any other input leaves the previous
	 * binding in place.
	 */
	private Binding binding;

	public void setInput(Object input) {
		if (input instanceof Binding){
			binding = (Binding) input;
		}
	}
	
	public void refresh() {
		// Listeners are detached before reloading and attached again afterwards, so repeated
		// refreshes never stack a second registration of the same listener.
		removeListeners();
		
		if (targetText != null){
			// Cleared first, so an unset attribute (null) shows as empty instead of keeping the
			// previous binding's value.
			targetText.setText("");
			String name = WASAnyAttributeUtil.getAttributeValue(binding,Messages.TARGET_RECOGNIZED_ATTRIBUTE, WASAnyAttributeContentProvider.WAS_NAMESPACE);
			if (name != null){
				targetText.setText(name);
			}
		}
		
		applyListeners();
	}

	public void dispose() {
		removeListeners();
	}
	
	public String getControlTitle() {
		return Messages.WAS_UI_EXTENSION_TITLE;
	}
	
	public void createExtendedControls(FormToolkit toolkit, Composite composite) {
		Composite inner = toolkit.createComposite(composite);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		inner.setLayout(layout);
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		inner.setLayoutData(gd);
		
		createTarget(toolkit, inner);
		
		toolkit.paintBordersFor(inner);
		
		applyListeners();
	}
	
	private void createTarget(FormToolkit toolkit, Composite composite) {
		toolkit.createLabel(composite, Messages.TARGET_LABEL);
		targetText = toolkit.createText(composite, "", SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		// A small width hint keeps the field's preferred size from growing with long text, while
		// FILL_HORIZONTAL still stretches it across its column.
		gd.widthHint = 10;
		targetText.setLayoutData(gd);
	}
	
	private void applyListeners() {
		targetText.addListener(SWT.FocusOut, customListener);
		targetText.addListener(SWT.KeyUp, customListener);
	}
	
	private void removeListeners() {
		if (!targetText.isDisposed()){
			targetText.removeListener(SWT.FocusOut, customListener);
			targetText.removeListener(SWT.KeyUp, customListener);
		}
	}
	
	private class DetailsCustomListener extends DelayedTextModifyListener {
		protected void executeHandleEvent(Event event) {
			// Ignores events from other widgets and events that arrive after the field is
			// disposed.
			if (event.widget == targetText && !targetText.isDisposed()) {
				String newValue = targetText.getText();
				String originalValue = "";
				if (!newValue.equals(originalValue)) {
					IWorkbenchPart part = ScaUtil.getActiveEditor();
					WASModifyEMFAttributeAction action = new WASModifyEMFAttributeAction(
							part, binding, Messages.TARGET_RECOGNIZED_ATTRIBUTE, WASAnyAttributeContentProvider.WAS_NAMESPACE, newValue);
					action.run();
				}
			}
		}
	}

}
