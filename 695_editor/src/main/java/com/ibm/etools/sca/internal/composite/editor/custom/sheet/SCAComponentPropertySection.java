/*
 * Property sheet section that shows and edits a component's name and autowire flag. refresh copies
 * the model values into a text field and a false/true combo while the name listeners are detached,
 * so filling the field does not start an edit. User edits then run rename or autowire actions
 * against the first input object. refresh uses widgets that only createControls creates, so
 * createControls must run first.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAEditAutowireAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAEditComponentNameAction;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SCAComponentPropertySection extends SCACoreBasePropertySection {
	private Section section;
    private Text nameText;
    private CCombo autowireCombo;
    private ComponentSelectionListener selectionListener = new ComponentSelectionListener();
    private ComponentTextListener textListener = new ComponentTextListener();
    
	/**
	 * Assumes the first input object is a Component; any other type makes the cast fail.
	 */
	private Component getComponent() {
		return (Component) inputObjects.get(0);
	}
	
	/**
	 * The combo is reset to index 0 (false) and moved to index 1 (true) only when autowire is set,
	 * matching the order in which createControls adds the items.
	 */
	public void refresh() {
        removeListeners();  
		
        nameText.setText("");
        autowireCombo.select(0);
        
        nameText.setText(getComponent().getName());
        
        if (getComponent().isAutowire()) {
            autowireCombo.select(1);
        }
        
		addListeners();		
	}
	
	/**
	 * Lays out a two-column grid of label and widget pairs inside a titled section, then adds the
	 * base class's add/remove and extended areas.
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		Composite topComposite = prepareControls(parent);
		
		section = toolkit.createSection(topComposite, ExpandableComposite.TITLE_BAR);
	    section.setLayoutData(new GridData(GridData.FILL_BOTH));
	    section.setLayout(new GridLayout());
	    section.setText(CustomSheetMessages.SCAComponentPropertySection_0);
        Composite composite = toolkit.createComposite(section);
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        composite.setLayout(gl);

		toolkit.createLabel(composite, CustomSheetMessages.SCAComponentPropertySection_1);
		nameText = createTextField(composite);

		toolkit.createLabel(composite, CustomSheetMessages.SCAComponentPropertySection_3);
		autowireCombo = createCCombo(composite);
        // Item order matters: index 0 is false and index 1 is true, which refresh relies on.
        autowireCombo.add(CustomSheetMessages.SCA_FALSE);
        autowireCombo.add(CustomSheetMessages.SCA_TRUE);
        autowireCombo.addSelectionListener(selectionListener);
        
        createAddRemoveSections(composite);
        
        createExtendedAreaControls(topComposite);
        
        section.setClient(composite);
		toolkit.paintBordersFor(composite);
    }
	
	private void addListeners() {
        // Name edits are picked up both on key release and on focus loss.
        nameText.addListener(SWT.FocusOut, textListener);
        nameText.addListener(SWT.KeyUp, textListener);
	}
	
    private void removeListeners() {
        nameText.removeListener(SWT.FocusOut, textListener);
        nameText.removeListener(SWT.KeyUp, textListener);
    }    
    
    // --------------------------------------------------------------------------
    // Listener for autowire combo selection changes
    // --------------------------------------------------------------------------
    private class ComponentSelectionListener implements SelectionListener {
        public void widgetSelected(SelectionEvent e) {
            // The action receives true only when the chosen item's text equals the true label; any
            // other item means false.
            if (e.widget == autowireCombo) {
                String item = autowireCombo.getItem(autowireCombo.getSelectionIndex());
                
                // Invoke the action to change the autowire setting
                SCAEditAutowireAction action = new SCAEditAutowireAction(getPart(), getComponent(), item.equals(CustomSheetMessages.SCA_TRUE));
                action.run();
            }
        }

        public void widgetDefaultSelected(SelectionEvent e) {
            // Do nothing
        }
    }
    
    // --------------------------------------------------------------------------
    // Listener for text changes
    // --------------------------------------------------------------------------
    private class ComponentTextListener extends DelayedTextModifyListener {
        /**
         * A rename runs only when the field differs from the stored name. A null stored name skips
         * renaming, and an unchanged name, as when focus leaves without edits, runs nothing. The
         * disposed check ignores events that arrive after the widget is gone.
         */
        protected void executeHandleEvent(Event event) {
            if (event.widget == nameText && !nameText.isDisposed()) {
                String text = nameText.getText();
            	String existingName = getComponent().getName();
            	
            	if (existingName != null && !existingName.equals(text)) {
            		SCAEditComponentNameAction action = new SCAEditComponentNameAction(getPart(), getComponent(), text);
            		action.run();
            	}            	
            }
        }
    }
}
