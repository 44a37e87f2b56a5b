/*
 * Shows and edits the name of a selected service in a tabbed property sheet, with the requires,
 * policy set and extension areas supplied by SCACoreBasePropertySection. createControls builds the
 * widgets, refresh copies the model name into the text field, and a listener on that field turns a
 * changed name into an SCAEditServiceNameAction run against the first selected object.
 * createControls has to run before refresh, since refresh and the listener methods use nameText.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAEditServiceNameAction;
import com.ibm.etools.sca.internal.composite.editor.custom.ui.DelayedTextModifyListener;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SCAComponentServicePropertySection extends
		SCACoreBasePropertySection {

	private Section section;
	private Text nameText;
	
	private ComponentTextListener textListener = new ComponentTextListener();
	
	public void refresh() {
		// Handlers come off while the field is rewritten and the base areas refresh, then go back
		// on, so repeated refreshes never register the same listener instance twice on the widget.
		removeListeners();
		nameText.setText("");
		nameText.setText(getName());		
		
		super.refresh();
		addListeners();	
	} 

	
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		// prepareControls has to come first: it creates the form and sets the toolkit that every
		// later call here uses.
		Composite topComposite = prepareControls(parent);
		section = toolkit.createSection(topComposite, Section.TITLE_BAR);
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		section.setLayout(new GridLayout());
		section.setText(CustomSheetMessages.SCAServicePropertySection_0);
		
		Composite composite = toolkit.createComposite(section);

		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		composite.setLayout(gl);
		
		toolkit.createLabel(composite, CustomSheetMessages.SCAComponentPropertySection_1);
		nameText = createTextField(composite);

		createExtendedArea(composite);
		
		// Builds the requires and policy set tables that the base setInput binds to the selection,
		// so it must run before any setInput call.
		createAddRemoveSections(composite);

		createExtendedAreaControls(topComposite);
		
		section.setClient(composite);
		toolkit.paintBordersFor(composite);
		
	}
	


	/**
	 *  Provides a hook for extension by subclasses
	 *  @param composite - the parent composite
	 */
	protected void createExtendedArea(Composite composite) {
		//NO OP	    
	}

	
	
	private void addListeners() {
		nameText.addListener(16, textListener); //this means, add a FocusOut listener to the text widget
		nameText.addListener(2, textListener); //this means, add a KeyUp listener

	}
	
	private void removeListeners() {
		nameText.removeListener(16, textListener); //this means, remove a FocusOut listener from the text widget
		nameText.removeListener(2, textListener); //this means, remove a KeyUp listener

		
	}
	
	private class ComponentTextListener extends DelayedTextModifyListener {

		@Override
		protected void executeHandleEvent(Event event) {
			if ((event.widget == nameText)) { //name value modified
				if (!(nameText.isDisposed())) {
					final String text = nameText.getText();
					final String existingName = getName();
					// Only a real change runs the action: with a model name "Svc", typing "Svc2"
					// edits the model, while leaving "Svc" unchanged or having a null model name
					// does nothing.
					if ((existingName != null) && (!existingName.equals(text))) {
						// the new name is different
						
						SCAEditServiceNameAction  action = new SCAEditServiceNameAction (getPart(),(EObject) inputObjects.get(0),text); 										
						action.run(); 																			
					}
				}

		    }
		
		}
		
	}
	
	protected String getName() {
		// Only the first selected object is read; a Service is checked before a ComponentService,
		// and any other type yields an empty string.
		EObject o = (EObject) inputObjects.get(0);
		if (o instanceof Service) {
			return((Service)o).getName();			
		}
		if (o instanceof ComponentService) {
			return((ComponentService)o).getName();
		}
		return "";
	}
	

}
