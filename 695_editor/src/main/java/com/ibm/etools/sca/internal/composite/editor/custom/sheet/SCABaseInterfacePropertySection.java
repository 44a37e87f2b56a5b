/*
 * Shows and edits the interface of a selected SCA service, reference, component service or
 * component reference in a tabbed property sheet. createControls builds a form with a type combo
 * filled from the registered interface UI providers, plus an interface field and a callback
 * interface field, each with an add button. setInput attaches one EMF adapter to the selected
 * object and to its interface, so that model changes call refresh, which fills the widgets from
 * the provider matching the interface. Edits go the other way: the combo runs a provider's add
 * action or a remove action, the text fields run edit actions, and the buttons run add-and-set
 * actions.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCARemoveInterfaceAction;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.reader.SCAInterfaceUIExtensibilityElementDescriptor;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.reader.SCAInterfaceUIExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUiUtil;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SCABaseInterfacePropertySection extends SCANonAdvancedBasePropertySection {

	/**
	 * One instance serves both text fields for KeyUp and FocusOut; executeHandleEvent tells them
	 * apart by event.widget, and the same instance must be passed to removeListener for detaching
	 * to work.
	 */
	private SCABaseTextListener textListener = new SCABaseTextListener();
	
	private FormToolkit toolkit;
	private ManagedForm form;
	private Section section;
	private CCombo interfaceTypeCombo;
	private Text interfaceText;
	private Text callBackInterfaceText;
	private Button addInterfaceButton;
	private Button addCallbackInterfaceButton;
	
	/**
	 * Shared by both add buttons; widgetSelected picks the interface kind from which button fired.
	 */
	private InterfaceButtonSelectionListener buttonListener = new InterfaceButtonSelectionListener();
	private InterfaceComboListener comboListener = new InterfaceComboListener();
	
	/**
	 * The single adapter attached to both the selected object and its interface; setInput, dispose
	 * and notifyChanged look it up by this instance, so it must not be replaced.
	 */
	private AdapterImplNotifier modelNotifier = new AdapterImplNotifier();	
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.ISection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// The previous input is captured before super.setInput replaces inputObjects, so the
		// adapter can be moved off the old object afterwards.
		Object oldObject = null;
		if (inputObjects.size() > 0) {
			oldObject = (Object)inputObjects.get(0);
		}			
		
		super.setInput(part, selection);
		// Assumes the selection yields at least one element and that it is an EObject; otherwise
		// the cast or get fails.
		EObject newEObject = (EObject)inputObjects.get(0);

		// Reselecting the same object skips this block, so the adapter is not added a second time.
		if (!newEObject.equals(oldObject)) {
			//If the object has changed remove the listener from the old one and add to the new one.
			if (oldObject instanceof EObject) {
				if (((EObject)oldObject).eAdapters().contains(modelNotifier)) {
					((EObject)oldObject).eAdapters().remove(modelNotifier);					
				}
			}
			
			// Null on the first selection, since oldObject is null and getInterface returns null
			// for it.
			Interface oldInterface = getInterface(oldObject);
			if (oldInterface!=null) {
	    		if (oldInterface.eAdapters().contains(modelNotifier)) {
	    			oldInterface.eAdapters().remove(modelNotifier);
	    		}	
			}
			
			newEObject.eAdapters().add(modelNotifier);
			
			// A selection may have no interface yet; if one is added later, notifyChanged attaches
			// the adapter to it then.
			Interface newInterface = getInterface(newEObject);
			if (newInterface != null) {
				newInterface.eAdapters().add(modelNotifier);				
			}
		}
	}
	
	
    /*
     * @see org.eclipse.ui.views.properties.tabbed.ISection#dispose()
     */
    @Override
    public void dispose() {
    	// Without an input object no adapter was attached, and the method returns here.
    	if (inputObjects.size() == 0) return;
    	Object o = inputObjects.get(0);
    	if (o != null) {
    		// The interface's adapter is only removed when the object still carries it.
    		if (((EObject)o).eAdapters().contains(modelNotifier)) {
    			((EObject)o).eAdapters().remove(modelNotifier); 	
    			Interface theInterface = getInterface(o);
    			if (theInterface != null) {
    				theInterface.eAdapters().remove(modelNotifier);
    			}
    		}
    	}
    	// form and section are created in createControls, so dispose needs createControls to have
    	// run first.
    	form.dispose();
    	section.dispose();
    	super.dispose();
    }
    
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.ISection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
	    
	    // The parent grabs space in both directions so the form fills the property tab.
	    GridData gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL |
        GridData.VERTICAL_ALIGN_FILL |
        GridData.GRAB_HORIZONTAL |
        GridData.GRAB_VERTICAL
                );
        parent.setLayoutData(gd);
		
		// The ManagedForm supplies both the toolkit and the body composite used below.
		form = new ManagedForm(parent);
		
        GridLayout layout = new GridLayout();
        
        // create top composite
        Composite topComposite = form.getForm().getBody();            
        topComposite.setLayout(layout);
		
        toolkit = form.getToolkit();

        // create interface info section
        section = toolkit.createSection(topComposite, Section.TITLE_BAR);
        section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL  ));
        section.setLayout(new GridLayout());
        section.setText(CustomSheetMessages.SCABaseInterfacePropertySection_2);
        
        Composite composite = toolkit.createComposite(section);
        composite.setLayout(new GridLayout());
        createInterfaceControls(composite);
        
		section.setClient(composite);

		// Lets the form toolkit draw its flat borders around the text fields and combo inside this
		// composite.
		toolkit.paintBordersFor(composite);
	}
		
	/**
	 * Builds a three-column grid: type label, combo and filler; interface label, text and add
	 * button; callback label, text and add button; then filler labels starting a fourth row.
	 */
	private void createInterfaceControls(Composite interfaceComp) {
    	GridLayout gl = new GridLayout();
    	
    	gl.numColumns = 3;
    	gl.marginWidth = 0;
    	gl.marginRight = 1;
    	interfaceComp.setLayout(gl);
    	interfaceComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));		

    	toolkit.createLabel(interfaceComp, CustomSheetMessages.TEXT_INTERFACE_TYPE); // add interface type here.
		interfaceTypeCombo = ScaUiUtil.createCCombo(toolkit, interfaceComp, SWT.FLAT);
		interfaceTypeCombo.setEditable(false);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 1;
		interfaceTypeCombo.setLayoutData(gd);
		// The blank first item stands for no interface: refresh selects it to clear the display,
		// and the combo listener treats choosing it as a request to remove the interface.
		interfaceTypeCombo.add(""); //$NON-NLS-1$
		
		// Get the UI providers 
        SCAInterfaceUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCAInterfaceUIExtensibilityElementProviderRegistry();
		
		// Providers whose getUIProvider is null get no item, so combo indices need not match
		// registry positions; the listeners therefore match providers by label, not by index.
		for (SCAInterfaceUIExtensibilityElementDescriptor descriptor : registry.getExtensibilityElementUIProviders()) {
		    IInterfaceUIProvider provider = descriptor.getUIProvider();
		    if (provider != null) {
		    	interfaceTypeCombo.add(provider.getTypeLabel());	    
		    }
		}
		
		// unused label to take up one column.
		toolkit.createLabel(interfaceComp, ""); //$NON-NLS-1$
		
		toolkit.createLabel(interfaceComp, CustomSheetMessages.SCABaseInterfacePropertySection_9); // add interface here
		interfaceText = toolkit.createText(interfaceComp, "", SWT.SINGLE); //$NON-NLS-1$
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.verticalAlignment = GridData.CENTER;
		interfaceText.setLayoutData(gd);
	
		// Both add buttons use the same label text.
		addInterfaceButton = toolkit.createButton(interfaceComp, CustomSheetMessages.SCAServicePropertySection_1, SWT.PUSH);
		addInterfaceButton.addSelectionListener(buttonListener);
		
		toolkit.createLabel(interfaceComp, CustomSheetMessages.SCABaseInterfacePropertySection_11); // add callback interface here
		callBackInterfaceText = toolkit.createText(interfaceComp, "", SWT.SINGLE); //$NON-NLS-1$
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.verticalAlignment = GridData.CENTER;
		callBackInterfaceText.setLayoutData(gd);
		
		addCallbackInterfaceButton = toolkit.createButton(interfaceComp, CustomSheetMessages.SCAServicePropertySection_1, SWT.PUSH);
		addCallbackInterfaceButton.addSelectionListener(buttonListener);
		
		// unused labels to take up space.
		toolkit.createLabel(interfaceComp, ""); //$NON-NLS-1$
		toolkit.createLabel(interfaceComp, ""); //$NON-NLS-1$		
		
		toolkit.paintBordersFor(interfaceComp);		
	}
	
	/**
	 * Returns null for any other object, null included; callers treat null as no interface and
	 * skip or disable accordingly.
	 */
	private Interface getInterface(Object object) {
		if (object instanceof Service) {
			return ((Service)object).getInterface();
		} else if (object instanceof Reference) {
			return ((Reference)object).getInterface();
		} else if (object instanceof ComponentService) {
			return ((ComponentService)object).getInterface();
		} else if (object instanceof ComponentReference) {
			return ((ComponentReference)object).getInterface();
		} else {
			return null;
		}		
	}
	
    /**
     * Selects the first item equal to the string and leaves the selection unchanged when none
     * matches; for example "" always selects index 0, the blank item added first.
     */
    private void selectComboItem(CCombo combo, String string) {
    	String[] items = combo.getItems();
    	for (int i=0; i<items.length; i++) {
    		if (items[i].equals(string)) {
    			combo.select(i);
    			break;
    		}
    	}    	
    }
    
    /**
     * The combo is left out, so a type can still be chosen while the fields and buttons are
     * disabled.
     */
    private void enableControls(boolean enabled) {
    	addInterfaceButton.setEnabled(enabled);
    	addCallbackInterfaceButton.setEnabled(enabled);
    	interfaceText.setEnabled(enabled);
    	callBackInterfaceText.setEnabled(enabled);    	
    }


	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.ISection#refresh()
	 */
	@Override
	public void refresh() {
		
		// Listeners come off first so the setText and select calls below are not taken as user
		// edits and written back to the model; they are put back at the end.
		removeTextListeners();
		removeComboListeners();		
		
		interfaceText.setText(""); //$NON-NLS-1$
		callBackInterfaceText.setText(""); //$NON-NLS-1$
		// Clearing first keeps values of the previous input from showing when the new interface
		// has no provider or no values.
		selectComboItem(interfaceTypeCombo, ""); //$NON-NLS-1$
	
		// A null interface disables the fields and buttons; the combo stays on the blank item.
		Interface intf = getInterface(inputObjects.get(0));
		if (intf == null) { // disable controls
			enableControls(false);
		} else {	// otherwise display the controls
			// Get the UI providers 
	        SCAInterfaceUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCAInterfaceUIExtensibilityElementProviderRegistry();
	        
	        // When no descriptor matches the interface, enableControls is not called and the
	        // fields keep their previous enabled state.
	        SCAInterfaceUIExtensibilityElementDescriptor descriptor = registry.getExtensibilityElementUIProviders(intf);
	        if (descriptor != null) {
	        	IInterfaceUIProvider provider = descriptor.getUIProvider();      	
	        
	        	// set type in combobox
	        	String label = provider.getTypeLabel();
	        	selectComboItem(interfaceTypeCombo, label);

	        	// A provider with an empty type label leaves the fields and buttons disabled.
	        	enableControls(!label.equals("")); //$NON-NLS-1$
	        	
	        	// set interface and callback interface values if any.
	        	// query the provider to find the interface name and callback interface name (from above)
        		String interfaceString = provider.getInterfaceValue(IInterfaceUIProvider.InterfaceKind.INTERFACE, intf);
        		String callbackString = provider.getInterfaceValue(IInterfaceUIProvider.InterfaceKind.CALLBACK, intf);						
				
        		// if there is a value, set the value.
        		if (interfaceString != null) {
					interfaceText.setText(interfaceString);
        		}
        		
        		if (callbackString != null) {
					callBackInterfaceText.setText(callbackString);
					
        		}
        	}
		}
		addComboListeners();		
		addTextListeners();	
				
	}
	
	/**
	 * Both fields report key release and focus loss to the same listener instance that
	 * removeTextListeners detaches.
	 */
	private void addTextListeners() {
		interfaceText.addListener(SWT.KeyUp, textListener);
        interfaceText.addListener(SWT.FocusOut, textListener);
        callBackInterfaceText.addListener(SWT.KeyUp, textListener);
        callBackInterfaceText.addListener(SWT.FocusOut, textListener);		
	}
	
	private void removeTextListeners() {
		interfaceText.removeListener(SWT.KeyUp, textListener);
        interfaceText.removeListener(SWT.FocusOut, textListener);
        callBackInterfaceText.removeListener(SWT.KeyUp, textListener);
        callBackInterfaceText.removeListener(SWT.FocusOut, textListener);		
	}
	
	private void addComboListeners() {
		interfaceTypeCombo.addSelectionListener(comboListener);
	}
	
	private void removeComboListeners() {
		interfaceTypeCombo.removeSelectionListener(comboListener);
	}
	
    /**
     * The listener interface used to listen to delayed text modification.
     */
    private class SCABaseTextListener extends DelayedTextModifyListener {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener#executeHandleEvent(org.eclipse.swt.widgets.Event)
         */
        @Override
        protected void executeHandleEvent(Event event) {
        	
        	// The isDisposed checks keep the handler from reading a text field whose widget is
        	// already gone.
        	if (event.widget == interfaceText && !interfaceText.isDisposed()) {
        		String text = interfaceText.getText();
        		
        		// The provider is looked up from the current interface; if none matches, the typed
        		// text is not applied.
        		Interface intf = getInterface(inputObjects.get(0));
        		SCAInterfaceUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCAInterfaceUIExtensibilityElementProviderRegistry();
                SCAInterfaceUIExtensibilityElementDescriptor descriptor = registry.getExtensibilityElementUIProviders(intf);
            	
                // now apply the text as the interface name
                if (descriptor != null) {
                	IInterfaceUIProvider provider = descriptor.getUIProvider();
                	
    				// The full field text is passed to the provider's edit action, which is run at
    				// once.
    				Action action = provider.getEditInterfaceAction(IInterfaceUIProvider.InterfaceKind.INTERFACE, inputObjects.get(0), text);
    				action.run();
                }
        	} else if (event.widget == callBackInterfaceText && !callBackInterfaceText.isDisposed()) {
        		String text = callBackInterfaceText.getText();
        		
        		Interface intf = getInterface(inputObjects.get(0));
        		SCAInterfaceUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCAInterfaceUIExtensibilityElementProviderRegistry();
                SCAInterfaceUIExtensibilityElementDescriptor descriptor = registry.getExtensibilityElementUIProviders(intf);
            	
                // now apply the text as the callback interface name
                if (descriptor != null) {
                	IInterfaceUIProvider provider = descriptor.getUIProvider();
                	
    				Action action = provider.getEditInterfaceAction(IInterfaceUIProvider.InterfaceKind.CALLBACK, inputObjects.get(0), text);
    				// Same path as the interface field, but with the CALLBACK kind so the provider
    				// edits the callback interface.
    				action.run();
                }        		
        	}
        }
    }

    private class AdapterImplNotifier extends AdapterImpl {
    	public void notifyChanged(Notification msg) {
    		// Any change to the object or its interface re-reads the interface and attaches the
    		// adapter if it was added after setInput, so later changes to the new interface also
    		// refresh the section.
    		Interface theInterface = getInterface(inputObjects.get(0));
    		if (theInterface != null) {
    			if (!theInterface.eAdapters().contains(modelNotifier)) {
    				theInterface.eAdapters().add(modelNotifier);
    			}
    		}			
    		// Skips refresh once the widgets are disposed, since refresh writes to them.
    		if (!interfaceText.isDisposed()) {
    			refresh();    		
    		}
    	}
    }
    
    private class InterfaceComboListener extends SelectionAdapter {
    	@Override
    	public void widgetSelected(SelectionEvent e) {
    		if (e.widget == interfaceTypeCombo) {
    			// The chosen label decides between adding a type and removing the interface.
    			String sel = interfaceTypeCombo.getItem(interfaceTypeCombo.getSelectionIndex());

    			// add interface type
    			if (!sel.equals("")) { //$NON-NLS-1$
    				
	        		SCAInterfaceUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCAInterfaceUIExtensibilityElementProviderRegistry();
	                
	                // Find the matching UI provider
	        		for (SCAInterfaceUIExtensibilityElementDescriptor descriptor : registry.getExtensibilityElementUIProviders()) {
	        		    IInterfaceUIProvider provider = descriptor.getUIProvider();
	        		    if (provider.getTypeLabel().equals(sel)) {	 
	        		    	Action addAction = provider.getAddInterfaceAction(inputObjects.get(0));
	        		    	addAction.run();        		    	
	        		    }
	        		}    				
	                // The interface field is cleared with listeners detached so the clearing is
	                // not sent as an edit; the callback field is not cleared on this path.
	                removeTextListeners();
	                interfaceText.setText(""); //$NON-NLS-1$
	                addTextListeners();
	                
    	    		// Enables the fields directly rather than waiting for a refresh.
    	    		addInterfaceButton.setEnabled(true);
    	    		addCallbackInterfaceButton.setEnabled(true);    	
    	    		
    	    		interfaceText.setEnabled(true);
    	    		callBackInterfaceText.setEnabled(true);    	
    			} else { // remove interface type
    				// The blank item removes the current interface, using the active editor as the
    				// workbench part.
    				SCARemoveInterfaceAction action = new SCARemoveInterfaceAction(getWorkbenchPart(), getInterface(inputObjects.get(0)));
    				action.run();
    				
    	    		addInterfaceButton.setEnabled(false);
    	    		addCallbackInterfaceButton.setEnabled(false);
    	    		// Both fields are cleared with listeners detached, then disabled along with
    	    		// the buttons.
    	    		removeTextListeners();
    				interfaceText.setText(""); //$NON-NLS-1$
    				callBackInterfaceText.setText(""); //$NON-NLS-1$    				
    				
    				addTextListeners();
    				
    	    		interfaceText.setEnabled(false);
    	    		callBackInterfaceText.setEnabled(false);    	    				
    			}
    		}
    	}
    }
    
    private class InterfaceButtonSelectionListener extends SelectionAdapter {
    	
    	@Override
    	public void widgetSelected(SelectionEvent e) {
    		SCAInterfaceUIExtensibilityElementFactoryRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getSCAInterfaceUIExtensibilityElementProviderRegistry();
            // The provider is chosen by the type label currently shown in the combo, so each
            // button acts for that type.
            String sel = interfaceTypeCombo.getItem(interfaceTypeCombo.getSelectionIndex());
            
            // Find the matching UI provider
    		for (SCAInterfaceUIExtensibilityElementDescriptor descriptor : registry.getExtensibilityElementUIProviders()) {
    		    IInterfaceUIProvider provider = descriptor.getUIProvider();
    		    if (provider.getTypeLabel().equals(sel)) {	 
    		    	if (e.widget == addInterfaceButton) { // add the interface definition
                		Action action = provider.getAddAndSetInterfaceAction(IInterfaceUIProvider.InterfaceKind.INTERFACE, inputObjects.get(0));
                		// After the provider's add-and-set action runs, the interface is read
                		// again from the model so the field shows the value the action stored.
                		action.runWithEvent(null);
                		
                		Interface intf = getInterface(inputObjects.get(0)); // get interface name
                		String textString = provider.getInterfaceValue(IInterfaceUIProvider.InterfaceKind.INTERFACE, intf);
                		if (textString != null) {
                			// The field is only updated when the provider reports a value.
                			interfaceText.setText(textString);
                		}
    		    	} else if (e.widget == addCallbackInterfaceButton) { // add the callback interface definition
                		Action action = provider.getAddAndSetInterfaceAction(IInterfaceUIProvider.InterfaceKind.CALLBACK, inputObjects.get(0));
                		action.runWithEvent(null);
    					
                		Interface intf = getInterface(inputObjects.get(0)); // get callback interface name
    					// Same as the interface button, but with the CALLBACK kind and the
    					// callback field.
    					String textString = provider.getInterfaceValue(IInterfaceUIProvider.InterfaceKind.CALLBACK, intf);
    					if (textString != null) {
    						callBackInterfaceText.setText(textString);
    					}    					
    		    	}
    		    }
    		}              
    	}  // end widgetSelected
    } //end InterfaceButtonSelectionListener
    
    /*
     * Get the workbench part from the active editor.
     */
    private IWorkbenchPart getWorkbenchPart() {
        // Supplies the part passed to SCARemoveInterfaceAction in the combo listener.
        return ScaUtil.getActiveEditor();
    }		
	
}
