/*
 * Tab page that edits the label attribute name of the graph's label child through an editable
 * combo. update loads the choices and the current name from the model, and the updater in setup
 * writes user edits back to the model and the document. The attribute-name list is cached and
 * rebuilt only when the graph's value changes.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDraw;
import com.ibm.etools.jsf.client.vct.model.ODCGraphDrawLabel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class ODCGraphDrawLabelsAttrPage extends ODCAttrPage {
	
	public static final String 
		DEFAULT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawLabelsAttrPage.Data_Labels_1"); //$NON-NLS-1$
	
	/**
	 * Placeholder shown in parentheses whenever the label has no attribute name set.
	 */
	private static final String
		DEFAULT_ATTRIBUTE_SELECTION = "("+ResourceHandler.getString("_UI_ODC_TOOLS_ODCGraphDrawLabelsAttrPage_Specify_attribute_name_1")+")";  //$NON-NLS-1$ //$NON-NLS-2$
	ODCGraphDraw fParentModel;
	ODCGraphDrawLabel fModel;
	Combo fLabelAttNamesCombo;
	Combo fTypeCombo;
	/**
	 * Caches the choices for the combo. fValue starts as "", so an update whose graph value is
	 * also empty keeps the empty list without collecting names.
	 */
	String[] fAttributeNames = new String[0];
	String fValue = ""; //$NON-NLS-1$

	public ODCGraphDrawLabelsAttrPage(Composite parent){
		super(parent);
		
		Composite mainComposite = baseComposite;
		GridLayout layout = new GridLayout();
		// Three columns, matching the combo created below with a span of 3.
		layout.numColumns = 3;
		mainComposite.setLayout(layout);

		fLabelAttNamesCombo = 
			createComboBox(mainComposite, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Attribute_name__0"), 3,SWT.NONE, SWT.DROP_DOWN); //$NON-NLS-1$
		fLabelAttNamesCombo.setText(DEFAULT_ATTRIBUTE_SELECTION);
		
		setupScrolledComposite();
		// Runs after the combo exists, because setup attaches its listener to fLabelAttNamesCombo.
		setup();
	}

	String getPageHelpId(){
		return "com.ibm.etools.jsf.client.extended.odct0051"; //$NON-NLS-1$
	}
	
	private void setup(){
		// Does nothing when the combo text equals the stored name, which avoids a redundant model
		// change and document update. Otherwise it writes the text, then calls updateDocument.
		class LabelAttributeNameUpdater implements ODCUpdateCommand {
			public void execute() {
				if(fLabelAttNamesCombo.getText().equals(fModel.getLabelAttributeName()))
					return;
				fModel.setLabelAttributeName(fLabelAttNamesCombo.getText());
				fModel.updateDocument();
			}
		}
		setupListenerForEditCombo(fLabelAttNamesCombo, new LabelAttributeNameUpdater());		
	}
	
	public void update(ODCControl aModel) {
		// The updating flag stays true while the widgets are refilled from the model and is
		// cleared at the end of the method.
		updating = true;
		fParentModel = (ODCGraphDraw) aModel;
		ODCControl converterModel = null;
		// Uses the first ODCGraphDrawLabel child. The code below calls fModel directly, so it
		// relies on such a child being present.
		for(int i=0; i<fParentModel.getNumberOfChildren(); i++){
			if(fParentModel.getChild(i) instanceof ODCGraphDrawLabel){
				converterModel = aModel.getChild(i);
				break;
			}
		}
		
		fModel = (ODCGraphDrawLabel) converterModel;
		
		// Attribute names are collected again only when the value differs from the cached one. For
		// example, two updates with the same value reuse one array.
		if (!fParentModel.getValue().equals(fValue)){
			fValue = fParentModel.getValue();
			fAttributeNames = collectAttributeNames(fValue, null, fParentModel.getNode());
		}
		// Items are reset on every update, even when the cached array is reused.
		fLabelAttNamesCombo.setItems(fAttributeNames);
		
		// An empty attribute name shows the placeholder instead of blank text.
		if("".equals(fModel.getLabelAttributeName())) { //$NON-NLS-1$
			fLabelAttNamesCombo.setText(DEFAULT_ATTRIBUTE_SELECTION);
		} else {
			fLabelAttNamesCombo.setText(fModel.getLabelAttributeName());
		}
    	updating = false;
	}

}
