/*
 * A combo widget for wire formats. When an entry is chosen, it creates the matching extension and
 * stores it as the wire format of the parent page's selected object.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSwitchSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import java.util.List;

import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class WireFormatExtensibleComboControlWidget extends ExtensibleComboControlWidget  {

	public WireFormatExtensibleComboControlWidget(EMFReferenceContainer container,
			String name,
			List<IAbstractElementDefinition> allAbstractElementDefinitions,
			EMFSwitchSection opSelectSection,
			IDetailsPage parentPage,
			EventTimer timer,
			FormToolkit toolkit) {
		super(container, name, allAbstractElementDefinitions,
				opSelectSection, parentPage, timer, toolkit);
	}
	
	/**
	 * The combo index picks the element definition; a null definition at that slot clears the wire
	 * format instead. The cast requires createExtension to return a WireFormat.
	 */
	public void updateModel(EMFSection section, int index){
        IAbstractElementDefinition def = (IAbstractElementDefinition) allAbstractElementDefinitions.get(index);
        if (def != null){
        	parentPage.getSelection().setWireFormat((WireFormat) def.createExtension());
        } else {
        	parentPage.getSelection().setWireFormat(null);
        }
    }

}
