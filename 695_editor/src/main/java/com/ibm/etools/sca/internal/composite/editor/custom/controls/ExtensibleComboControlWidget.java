/*
 * Extends the element combo so that each definition also owns a detail section, and picking an
 * entry switches a switch section to show that definition's section. The section array is built in
 * the constructor in the same order as the definitions, so a combo index also indexes sectionList.
 * The combo spans two columns.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSwitchSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import java.util.List;

import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Element combo that switches the shown section to the one belonging to
 * the selected element definition.
 */
public abstract class ExtensibleComboControlWidget extends ElementComboControlWidget {
	private EMFSwitchSection opSelectSection;
	private EMFSection[] sectionList;
	
	
	public ExtensibleComboControlWidget(EMFReferenceContainer container, String name, List<IAbstractElementDefinition> allAbstractElementDefinitions, EMFSwitchSection opSelectSection, IDetailsPage parentPage, EventTimer timer, FormToolkit toolkit) {
		super(name, container,allAbstractElementDefinitions, parentPage);
		
		
		this.opSelectSection = opSelectSection;
		setColspan(2);
		// setup the section list
		this.sectionList = new EMFSection[allAbstractElementDefinitions.size()];
		for (int i=0;i < allAbstractElementDefinitions.size();i++){
			IAbstractElementDefinition def = allAbstractElementDefinitions.get(i);
			if(def == null){
				sectionList[i] = null;
			}
			else {
				this.sectionList[i] = def.getEMFSection(container, toolkit, timer, this.parentPage);
			}
		}
	}
	
	/**
	 * Returns the list of sections associated with this widget
	 * @return the sections, one per element definition
	 */
	public EMFSection[] getSectionList(){
		
		return sectionList;
	}
	
	public void populateControl() {
		
		super.populateControl();
		
		// Reads the index the combo reports after the parent has set its text from the model. A
		// negative index means no entry is selected, and the shown section is left as it was.
		int index = getSelectionIndex();
		
		if (index >= 0)
			this.opSelectSection.setSection(sectionList[index]);
	}
	
	public abstract void updateModel(EMFSection section,int i);
}
