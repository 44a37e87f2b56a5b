/*
 * Adds two single-line text fields to a JMS binding's property section and keeps them in step with
 * two attributes stored on the bound Binding under the namespace from
 * WASAnyAttributeContentProvider. refresh reads each attribute back into its field. Focus-out and
 * key-up events on either field go to one shared listener, which writes the field's text back
 * through a modify action on the active editor. The binding comes from setInput, and
 * createExtendedControls must run before refresh or dispose because listener handling dereferences
 * both text fields.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.WASAnyAttributeContentProvider;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.WASAnyAttributeUtil;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.action.WASModifyEMFAttributeAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class JMSAttributePropertiesTitledSectionAreaExtender implements IPropertiesTitledSectionAreaExtender {
    
	/**
	 * Both text fields stay null until createExtendedControls builds them.
	 */
	private Text activationSpecText;
	private Text responseConnectionFactoryText;
	
	/**
	 * One listener instance serves both fields, so it can be removed by identity, and it tells the
	 * two fields apart through event.widget.
	 */
	private DetailsCustomListener customListener = new DetailsCustomListener();
	private Binding binding;

	/**
	 * Input that is not a Binding is ignored and the previous binding is kept, so a later refresh
	 * still shows that binding's values.
	 */
	public void setInput(Object input) {
	    if(input instanceof Binding) {
	        binding = (Binding) input;
	    }
	}
	
    /**
     * Listeners are detached while both fields are reloaded and reattached at the end, which keeps
     * the pair balanced so each field holds the listener only once.
     */
    public void refresh() {
    	removeListeners();
    	
    	refreshText(activationSpecText, 
	             Messages.ACTIVATION_SPEC_RECOGNIZED_ATTRIBUTE, 
	             WASAnyAttributeContentProvider.WAS_NAMESPACE);
    	
    	refreshText(responseConnectionFactoryText, 
               Messages.RESPONSE_CONNECTION_FACTORY_RECOGNIZED_ATTRIBUTE, 
               WASAnyAttributeContentProvider.WAS_NAMESPACE);
    					
		applyListeners();
    }
        
    /**
     * The field is cleared first, so when the attribute is absent (a null value) the field shows
     * an empty string rather than the previous binding's value.
     */
    private void refreshText(Text text, String attributeName, String attributeNamespace) {
    	if(text != null) {
    		text.setText("");
    		String name = WASAnyAttributeUtil.getAttributeValue(binding, 
                                                                   attributeName, 
                                                                   attributeNamespace);
    		if(name != null) {
            	text.setText(name);
    		}
    	}
    }
    
	public void dispose() {
		removeListeners();
	}
	
	/**
	 * Builds a two-column grid so each label sits to the left of its text field. Listeners are
	 * attached here once and are afterwards toggled by refresh.
	 */
	public void createExtendedControls(FormToolkit toolkit, Composite composite) {
        Composite inner = toolkit.createComposite(composite);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        inner.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_BOTH);
        inner.setLayoutData(gd);

        activationSpecText = createTextElement(Messages.ACTIVATION_SPEC_LABEL, toolkit, inner);		

        responseConnectionFactoryText = createTextElement(Messages.RESPONSE_CONNECTION_FACTORY_LABEL, toolkit, inner);
        
        toolkit.paintBordersFor(inner);
        
        applyListeners();
	}

	private void applyListeners() {
		applyListeners(activationSpecText);
		applyListeners(responseConnectionFactoryText);
	}
	
	private void removeListeners() {
		removeListeners(activationSpecText);
		removeListeners(responseConnectionFactoryText);
	}

	
    private Text createTextElement(String attributeName, FormToolkit toolkit, Composite composite) {
    	toolkit.createLabel(composite, attributeName);
        Text text = toolkit.createText(composite, "", SWT.SINGLE); //$NON-NLS-1$
        GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        // The width hint of 10 keeps the text's preferred width small, so a long value does not
        // widen the layout; FILL_HORIZONTAL then stretches the field across its column.
        gd.widthHint = 10;
        text.setLayoutData(gd);
        return text;
    }

    public String getControlTitle() {
         return com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.Messages.WAS_UI_EXTENSION_TITLE;
    }
      
    private void applyListeners(Text text) {
    	text.addListener(SWT.FocusOut, customListener);
		text.addListener(SWT.KeyUp, customListener);
    }
    
    private void removeListeners(Text text) {
		// A disposed widget is skipped, so dispose can run after the controls are gone without SWT
		// raising a widget-disposed error.
		if (!text.isDisposed()) {
        	text.removeListener(SWT.FocusOut, customListener);
			text.removeListener(SWT.KeyUp, customListener);
		}
    }
    
    /**
     * Class for changes in the element details page
     */
    private class DetailsCustomListener extends DelayedTextModifyListener {
        /**
         * Only non-empty field text is written; an empty field leaves the stored attribute as it
         * is. The disposed check ignores events that arrive after the widget is gone.
         */
        protected void executeHandleEvent(Event event) {
        	if ((event.widget == activationSpecText) && !activationSpecText.isDisposed()) {
        		String newValue = activationSpecText.getText();
        		String originalValue = "";
        		
                if (!newValue.equals(originalValue)) {
                	
                	// The active editor, the binding, the attribute name, the namespace and the
                	// new text go to an action, and running that action applies the change.
                	IWorkbenchPart part = ScaUtil.getActiveEditor();
        			WASModifyEMFAttributeAction action = new WASModifyEMFAttributeAction(part,
        					                                                              binding,
        					                                                              Messages.ACTIVATION_SPEC_RECOGNIZED_ATTRIBUTE,
        					                                                              WASAnyAttributeContentProvider.WAS_NAMESPACE,
        					                                                              newValue);
                	action.run();
                }
        	} else if ((event.widget == responseConnectionFactoryText) && !responseConnectionFactoryText.isDisposed()) {
        		String newValue = responseConnectionFactoryText.getText();
        		String originalValue = "";
        		
                if (!newValue.equals(originalValue)) {
                	IWorkbenchPart part = ScaUtil.getActiveEditor();
        			WASModifyEMFAttributeAction action = new WASModifyEMFAttributeAction(part,
        					                                                              binding,
        					                                                              Messages.RESPONSE_CONNECTION_FACTORY_RECOGNIZED_ATTRIBUTE,
        					                                                              WASAnyAttributeContentProvider.WAS_NAMESPACE,
        					                                                              newValue);
                	action.run();
                }
        	}
        }
    }
    
}
