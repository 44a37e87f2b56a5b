/*
 * Supplies ContributionSelectionControl instances through the ISelectionControlFactory interface.
 */
package com.ibm.etools.sca.internal.contribution.ui.controls.common;

import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControl;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControlFactory;

import org.eclipse.swt.widgets.Composite;

public class ContributionSelectionControlFactory implements ISelectionControlFactory {
	
	public ISelectionControl create(Composite parent, String title, String tooltip){
		// The returned control already has its checked tree group, but that group's root stays
		// null until initializeTreeView sets it.
		return ContributionSelectionControl.createCompositeSelectionControlAsCheckedTree(parent, title, tooltip);
	}

}
