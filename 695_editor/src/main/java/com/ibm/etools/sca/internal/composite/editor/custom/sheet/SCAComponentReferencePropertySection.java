/*
 * Property sheet section for a reference or component reference that edits its name and
 * multiplicity and manages its list of target URIs. setInput points the target add/remove table
 * and its actions at the selected element. refresh copies name and multiplicity into the widgets
 * while the name listeners are detached. The combo order, the two literal mappings and the
 * Add-button rule must agree: single multiplicities allow adding a target only while none exists,
 * and many-valued ones always allow it. Three protected hooks for extra controls are left empty
 * here.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Multiplicity;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddTargetAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemoveTargetAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAEditReferenceMultiplicityAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAEditReferenceNameAction;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.AddRemoveTableControls;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.PromoteLabelProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.TargetContentProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SCAComponentReferencePropertySection extends SCACoreBasePropertySection {
	private Section section;
    private Text nameText;
    private CCombo multiplicityCombo;
    private AddRemoveTableControls targetAddRemoveControls;
    private ComponentSelectionListener selectionListener = new ComponentSelectionListener();
    private ComponentTextListener textListener = new ComponentTextListener();
    
    
    /**
     * targetAddRemoveControls is created in createControls, so createControls must run before the
     * first setInput.
     */
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
        
        if (inputObjects.get(0) instanceof EObject) {
        	EObject theObject = (EObject) inputObjects.get(0);
        	// setup the target add/remove buttons
    		targetAddRemoveControls.setTarget(theObject);
    		
    		targetAddRemoveControls.setAddButtonAction(new AddTargetAction(getPart(), theObject));
    		targetAddRemoveControls.setRemoveButtonAction(new RemoveTargetAction(getPart(), theObject));
        }
    }	
	
	/**
	 * Handles both model types; any other type yields the empty string.
	 */
	private String getName() {
		EObject o = (EObject) inputObjects.get(0);
		
		if (o instanceof Reference) {
			return ((Reference)o).getName();
		}
		else if (o instanceof ComponentReference) {
			return ((ComponentReference)o).getName();
		}
		return "";
	}
	
	/**
	 * Null for other types, in which case refresh leaves the combo at index 0.
	 */
	private Multiplicity getMultiplicity() {
		EObject o = (EObject) inputObjects.get(0);
		
		if (o instanceof Reference) {
			return ((Reference)o).getMultiplicity();
		}
		else if (o instanceof ComponentReference) {
			return ((ComponentReference)o).getMultiplicity();
		}
		return null;
	}    
	
	/**
	 * Returns the number of targets of a reference
	 */
	private int getTargetSize() {
		EObject reference = (EObject) inputObjects.get(0);
		List targets = null;

		if (reference instanceof Reference) {
			targets = ((Reference)reference).getTargetURIs();
		}
		else if (reference instanceof ComponentReference) {
			targets = ((ComponentReference)reference).getTargetURIs();
		}
		
		// A null list, as for an element of another type, counts as zero targets.
		return targets == null ? 0 : targets.size();
	}
	
	/**
	 * super.refresh also runs while the name listeners are detached, before they are added back.
	 */
	public void refresh() {
        removeListeners();  
		
        nameText.setText("");
        multiplicityCombo.select(0);
        
        nameText.setText(getName());
        
        Multiplicity multiplicity = getMultiplicity();
        if (multiplicity != null) {
            // For example, ONE_N maps to index 3, the fourth item added in createControls.
            int index = getComboIndex(multiplicity.getLiteral());
            multiplicityCombo.select(index);
        }
        
        super.refresh();
        
		addListeners();		
	}
	
    /**
     * The indexes must follow the order of the items added to multiplicityCombo; an unknown
     * literal falls back to index 0.
     */
    private int getComboIndex(String literal) {
        if (literal.equals(Multiplicity.ZERO_ONE.getLiteral())) {
            return 0;
        } 
        else if (literal.equals(Multiplicity.ONE_ONE.getLiteral())) {
            return 1;
        }
        else if (literal.equals(Multiplicity.ZERO_N.getLiteral())) {
            return 2;
        }
        else if (literal.equals(Multiplicity.ONE_N.getLiteral())) {
            return 3;
        }
        else {
            return 0;
        }        
    }
        
    /**
     * Inverse of getComboIndex, turning item text back into the enum; unknown text becomes
     * ZERO_ONE.
     */
    private Multiplicity getMultiplicity(String literal) {
        if (literal.equals(Multiplicity.ZERO_ONE.getLiteral())) {
            return Multiplicity.ZERO_ONE;
        } 
        else if (literal.equals(Multiplicity.ONE_ONE.getLiteral())) {
            return Multiplicity.ONE_ONE;
        }
        else if (literal.equals(Multiplicity.ZERO_N.getLiteral())) {
            return Multiplicity.ZERO_N;
        }
        else if (literal.equals(Multiplicity.ONE_N.getLiteral())) {
            return Multiplicity.ONE_N;
        }
        else {
            return Multiplicity.ZERO_ONE;
        }        
    }    
	
	/**
	 * Builds the name field, the multiplicity combo and the add/remove area, with the extension
	 * hooks called at fixed points between them, inside one titled two-column section.
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		Composite topComposite = prepareControls(parent);
		
		section = toolkit.createSection(topComposite, ExpandableComposite.TITLE_BAR);
	    section.setLayoutData(new GridData(GridData.FILL_BOTH));
	    section.setLayout(new GridLayout());
	    section.setText(CustomSheetMessages.SCAReferencePropertySection_0);
        Composite composite = toolkit.createComposite(section);
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        composite.setLayout(gl);

		toolkit.createLabel(composite, CustomSheetMessages.SCAComponentPropertySection_1);
		nameText = createTextField(composite);
		
		this.createExtendedArea1(composite);
				
		toolkit.createLabel(composite, CustomSheetMessages.SCA_CORE_PROPERTIES_MULTIPLICITY);
        multiplicityCombo = createCCombo(composite);
        // Read-only, so only the four literals can be chosen and the selection listener always
        // maps a known value.
        multiplicityCombo.setEditable(false);
        multiplicityCombo.add(Multiplicity.ZERO_ONE.getLiteral());
        multiplicityCombo.add(Multiplicity.ONE_ONE.getLiteral());
        multiplicityCombo.add(Multiplicity.ZERO_N.getLiteral());
        multiplicityCombo.add(Multiplicity.ONE_N.getLiteral());
        multiplicityCombo.addSelectionListener(selectionListener);
        
		this.createExtendedArea2(composite);
        
        // The target table goes into the composite returned by the base class, after any extended
        // add/remove controls.
        Composite addRemoveSection = createAddRemoveSections(composite);
        
        createExtendedAddRemove(addRemoveSection);

        createTargetSection(addRemoveSection);
        
        createExtendedAreaControls(topComposite);
        
        section.setClient(composite);
		toolkit.paintBordersFor(composite);
    }
	
	private void createTargetSection(Composite parent) {
		Composite targetComp = toolkit.createComposite(parent);
    	GridLayout gl = new GridLayout();
    	gl.marginHeight = 0;
    	gl.marginWidth = 0;
    	targetComp.setLayout(gl);
    	
    	// Uses the subclass below so that the Add button follows the multiplicity.
    	targetAddRemoveControls = new TargetAddRemoveTableControls(toolkit, targetComp, CustomSheetMessages.SCAReferencePropertySection_3);
    	targetAddRemoveControls.setContentProvider(new TargetContentProvider());
    	targetAddRemoveControls.setLabelProvider(new PromoteLabelProvider(true));
	}

	/**
	 * Specialized class for add/remove targets of reference since it depends upon the
	 * multiplicity of the reference
	 */
	private class TargetAddRemoveTableControls extends AddRemoveTableControls {
		public TargetAddRemoveTableControls(FormToolkit toolkit, Composite client, String title) {
			super(toolkit, client, title);
		}
		
		/**
		 * Example: ONE_ONE with one target gives targetSize 1, so Add is disabled; ZERO_N with
		 * three targets keeps it enabled.
		 */
		protected boolean enableAddButton() {
			boolean result = false;
			Multiplicity multiplicity = getMultiplicity();
			int targetSize = getTargetSize();
			
			switch(multiplicity) {
				case ZERO_ONE: 
				case ONE_ONE:
					result = targetSize == 0; break;
				case ZERO_N:
				case ONE_N:
					result = true; break;
			}
			
			return result;
		}
	}
	
	
	/**
	 * Hook called between the name field and the multiplicity combo; empty here.
	 */
	protected void createExtendedArea1(Composite composite) {
		// Do nothing in Component Reference
	}
	
	/**
	 * Hook called right after the multiplicity combo; empty here.
	 */
	protected void createExtendedArea2(Composite composite) {
		// Do nothing in Component Reference
	}
	
	/**
	 * Hook called before the target table is created; empty here.
	 */
	protected void createExtendedAddRemove(Composite composite) {
		// Do nothing in Component Reference
	}
	
	private void addListeners() {
        nameText.addListener(SWT.FocusOut, textListener);
        nameText.addListener(SWT.KeyUp, textListener);
	}
	
    private void removeListeners() {
        nameText.removeListener(SWT.FocusOut, textListener);
        nameText.removeListener(SWT.KeyUp, textListener);
    }    
    
    // --------------------------------------------------------------------------
    // Listener for multiplicity combo selection changes
    // --------------------------------------------------------------------------
    private class ComponentSelectionListener implements SelectionListener {
        /**
         * After the multiplicity action runs, the target buttons are re-evaluated, because
         * enableAddButton reads the new multiplicity.
         */
        public void widgetSelected(SelectionEvent e) {
            if (e.widget == multiplicityCombo) {
                String item = multiplicityCombo.getItem(multiplicityCombo.getSelectionIndex());
                
                Multiplicity multiplicity = getMultiplicity(item);
                
                // Invoke the action to change the multiplicity
                SCAEditReferenceMultiplicityAction action = new SCAEditReferenceMultiplicityAction(getPart(), (EObject) inputObjects.get(0), multiplicity);
                action.run();
                
                targetAddRemoveControls.updateButtons();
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
         * getName returns the empty string for unknown types, so the null check only skips a
         * reference whose stored name is null. An unchanged name runs no action.
         */
        protected void executeHandleEvent(Event event) {
            if (event.widget == nameText && !nameText.isDisposed()) {
                String text = nameText.getText();
            	String existingName = getName();
            	
            	if (existingName != null && !existingName.equals(text)) {
            		SCAEditReferenceNameAction action = new SCAEditReferenceNameAction(getPart(), (EObject) inputObjects.get(0), text);
            		action.run();
            	}            	
            }
        }
    }	
}
