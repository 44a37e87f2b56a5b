/*
 * Shows and edits a composite's name, target namespace, autowire flag and list of includes in a
 * tabbed property sheet, adding these to the requires, policy set and extension areas built by
 * SCACoreBasePropertySection. createControls builds every widget, setInput binds the include table
 * and its add and remove actions to the first selected object, and refresh copies the model values
 * into the fields. Typed changes go through one text listener and autowire choices through one
 * selection listener, each running an edit action against the model composite. The model type is
 * also named Composite, so SWT composites are written with their full package name.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddIncludeAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemoveIncludeAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAEditAutowireAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAEditCompositeNameAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAEditCompositeTNSAction;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.AddRemoveTableControls;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.IncludeContentProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.IncludeQNameLabelProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SCACompositePropertySection extends SCACoreBasePropertySection {
	private Section section;
	private Text nameText, tnsText;
	private CCombo autowireCombo;
	private AddRemoveTableControls includeAddRemoveControls;  


	private ComponentSelectionListener selectionListener = new ComponentSelectionListener();
	private ComponentTextListener textListener = new ComponentTextListener();

	private Composite getComposite() {
		// Casts the first selected object with no type check, so a selection that is not a model
		// composite raises ClassCastException in refresh and in both listeners.
		return (Composite) inputObjects.get(0);
	}
	
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// The base call binds the requires and policy set tables and the extension areas first;
		// the include table is then bound to the same first selected object.
		super.setInput(part, selection);
		if (inputObjects.get(0) instanceof EObject) {
			EObject theObject = (EObject) inputObjects.get(0);
			includeAddRemoveControls.setTarget(theObject);
			includeAddRemoveControls.setAddButtonAction(new AddIncludeAction(getPart(), theObject));
			includeAddRemoveControls.setRemoveButtonAction(new RemoveIncludeAction(getPart(), theObject));
		}
	}
	
	public void dispose() {
		// Null checks keep dispose from failing when createControls never built these widgets; the
		// base call afterwards disposes the form, the shared tables and the extenders.
		if (section != null) {
			section.dispose();
		}
		if (includeAddRemoveControls != null) {
			includeAddRemoveControls.dispose();
		}
		
		super.dispose();
	}

	public void refresh() {
		// Listeners come off while the fields are reset and go back on at the end, so repeated
		// refreshes never register the text listener twice. Each field is cleared first so a null
		// name or namespace shows blank instead of the previous composite's value.
		removeListeners();
		nameText.setText("");
		tnsText.setText("");
		// Index 0 is the false entry and index 1 the true entry, matching the order the items are
		// added in createControls.
		autowireCombo.select(0);
		
		if (getComposite().getName() != null) {
		    nameText.setText(getComposite().getName());
		}
		
		if (getComposite().getTargetNamespace() != null) {
		    tnsText.setText(getComposite().getTargetNamespace());
		}		
		
	    if (getComposite().isAutowire()) {
	    	autowireCombo.select(1);
	    }
		
		addListeners();	
	}

	public void createControls(org.eclipse.swt.widgets.Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		org.eclipse.swt.widgets.Composite topComposite = prepareControls(parent);
		
		section = toolkit.createSection(topComposite, Section.TITLE_BAR);
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL));
		section.setLayout(new GridLayout());
		section.setText(CustomSheetMessages.SCACompositePropertySection_0);

		org.eclipse.swt.widgets.Composite composite = toolkit.createComposite(section);

		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		composite.setLayout(gl);

		toolkit.createLabel(composite, CustomSheetMessages.SCAComponentPropertySection_1);
		nameText = createTextField(composite);
		
		toolkit.createLabel(composite, CustomSheetMessages.SCA_CORE_PROPERTIES_TARGETNAMESPACE);
		tnsText = createTextField(composite);	
				
		toolkit.createLabel(composite, 	CustomSheetMessages.SCA_CORE_PROPERTIES_AUTOWIRE);
		// The combo is read-only; its items are added false then true, and the selection listener
		// maps the chosen text back to a boolean.
		autowireCombo = createCCombo(composite);
		autowireCombo.add(CustomSheetMessages.SCA_FALSE);
		autowireCombo.add(CustomSheetMessages.SCA_TRUE);
		autowireCombo.addSelectionListener(selectionListener);
	
		// The returned composite already holds the requires and policy set tables, so the include
		// table is placed in the same grid beside them.
		org.eclipse.swt.widgets.Composite addRemoveComp = createAddRemoveSections(composite);
		createIncludeListSection(addRemoveComp);
		createExtendedAreaControls(topComposite);
		
		section.setClient(composite);
		toolkit.paintBordersFor(composite);

	}

	protected void createIncludeListSection(org.eclipse.swt.widgets.Composite parent) {
		org.eclipse.swt.widgets.Composite includeComp = toolkit.createComposite(parent);
		GridLayout gl = new GridLayout();
		// Zero margins keep the include table from gaining an extra inset inside its grid cell.
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		includeComp.setLayout(gl);
		includeAddRemoveControls = new AddRemoveTableControls(toolkit, includeComp, CustomSheetMessages.SCACoreBasePropertySection_0); 
		includeAddRemoveControls.setContentProvider(new IncludeContentProvider());
		includeAddRemoveControls.setLabelProvider(new IncludeQNameLabelProvider());
	}
	
	private void addListeners() {
		nameText.addListener(16, textListener); //this means, add a FocusOut listener to the text widget
		nameText.addListener(2, textListener); //this means, add a KeyUp listener

		tnsText.addListener(16, textListener);
		tnsText.addListener(2, textListener); //this means, add a KeyUp listener
		
	}
	
	private void removeListeners() {
		nameText.removeListener(16, textListener); //this means, remove a FocusOut listener from the text widget
		nameText.removeListener(2, textListener); //this means, remove a KeyUp listener
		
		tnsText.removeListener(16, textListener);
		tnsText.removeListener(2, textListener); //this means, remove a KeyUp listener
		
	}

	private class ComponentSelectionListener implements SelectionListener {
		public void widgetSelected(SelectionEvent e) {
			if (e.widget == autowireCombo) {
				// Autowire becomes true only when the chosen item's text equals SCA_TRUE: picking
				// index 1 passes true, index 0 passes false.
				String item = autowireCombo.getItem(autowireCombo
						.getSelectionIndex());
				
				SCAEditAutowireAction action = new SCAEditAutowireAction (getPart(), getComposite(), item.equals(CustomSheetMessages.SCA_TRUE)); 					
				action.run();		
			}
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			// NO OP

		}

	}
	
	
	private class ComponentTextListener extends DelayedTextModifyListener {

		@Override
		protected void executeHandleEvent(Event event) {
			if ((event.widget == nameText)) { //name value modified
				if (!(nameText.isDisposed())) {
					final String text = nameText.getText();
					final String existingName = getComposite().getName();
					// An edit runs only when the model already has a name and the text differs
					// from it, for example "c1" changed to "c2"; a null model name makes this
					// branch do nothing.
					if ((existingName != null) && (!existingName.equals(text))) {
					
						SCAEditCompositeNameAction  action = new SCAEditCompositeNameAction (getPart(), getComposite(),text); 										
						action.run(); 																			
					}
				}

		    } else if (event.widget == tnsText) { //target name space value modified
				if (!(tnsText.isDisposed())) {
					final String text = tnsText.getText();
					final String existingTNS = getComposite().getTargetNamespace();

					// The same rule holds for the namespace: a composite with no target namespace
					// gets no edit from this field, and unchanged text runs no action.
					if ((existingTNS != null) && (!existingTNS.equals(text))) {					
						SCAEditCompositeTNSAction  action = new SCAEditCompositeTNSAction (getPart(), getComposite(),text); 										
						action.run(); 																			
					}
				}	
		    }
		   	
		}
	}
	
}
