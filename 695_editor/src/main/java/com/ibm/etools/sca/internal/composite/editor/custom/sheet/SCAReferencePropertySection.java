package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddPromoteAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemovePromoteAction;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.AddRemoveTableControls;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.PromoteContentProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.providers.PromoteLabelProvider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class draws the Property section for a Reference EMF object
 *
 */
public class SCAReferencePropertySection extends SCAComponentReferencePropertySection {

	private AddRemoveTableControls promoteAddRemoveControls;
	
	/**
	 * Notifies this tab that the selection has changed
	 * @param part The current IWorkbenchPart
	 * @param selection The current selection
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// Only the first selected object drives the promote controls; a non-EObject selection
		// leaves their earlier target and actions in place.
		if (inputObjects.get(0) instanceof EObject) {
			EObject theObject = (EObject)inputObjects.get(0);
			promoteAddRemoveControls.setTarget(theObject);
			promoteAddRemoveControls.setAddButtonAction(new AddPromoteAction(getPart(), theObject, false));
			promoteAddRemoveControls.setRemoveButtonAction(new RemovePromoteAction(getPart(), theObject));
		}
	}
	
	/**
	 * Creates the Add/Remove UI controls for the promote list.
	 * @param parent
	 */
	@Override
	protected void createExtendedAddRemove(Composite parent) {
		Composite promoteComp = toolkit.createComposite(parent);
		GridLayout gl = new GridLayout();
		// Zero margins keep the promote table aligned with the surrounding controls.
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		promoteComp.setLayout(gl);
		// The promote table is built here during control creation, before setInput can use
		// promoteAddRemoveControls.
		promoteAddRemoveControls = new AddRemoveTableControls(toolkit, promoteComp, CustomSheetMessages.SCAServicePropertySection_2);
		promoteAddRemoveControls.setContentProvider(new PromoteContentProvider());
		promoteAddRemoveControls.setLabelProvider(new PromoteLabelProvider(false));
	}
}
