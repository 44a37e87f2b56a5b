/*
 * Finds the model object that the persistence section edits for the entity bean selected in the
 * viewer. It walks from the single selected WeblogicEnterpriseBean to its bean descriptor, and
 * from that EntityDescriptor to its persistence and then its persistence-use. It returns that
 * persistence-use only if it is a RefObject; a failed step anywhere gives null.
 */
package com.ibm.etools.weblogic.ejb.editor;

import com.ibm.etools.common.ui.presentation.SectionModifierOwnerProvider;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.EntityDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceGen;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;

public class PersistenceUseOwnerProvider extends SectionModifierOwnerProvider {
	/**
	 * Constructor for PersistenceUseOwnerProvider
	 */
	public PersistenceUseOwnerProvider(Viewer viewer) {
		super(viewer);
	}
	
	/**
	 * Returns the persistence use of the selected entity bean, or null.
	 */
	public RefObject getOwner() {
		Viewer viewer = getStructuredViewer();
		RefObject result = null;
		if (viewer != null) {
  		ISelection sel = viewer.getSelection();
  		// Only the concrete StructuredSelection class is accepted, so other IStructuredSelection
  		// implementations produce null.
  		if (sel != null && sel instanceof StructuredSelection) {
  			IStructuredSelection ssel = (IStructuredSelection) sel;
  			// An empty selection or a selection of two or more beans gives no owner.
  			if (ssel.size() == 1) {
  				if ((ssel.getFirstElement() instanceof RefObject) && (ssel.getFirstElement() instanceof WeblogicEnterpriseBean)) {
  		  		Descriptor desc = ((WeblogicEnterpriseBean) ssel.getFirstElement()).getBeanDescriptor();
  		  		// Session and other non-entity descriptors have no persistence, so they yield null
  		  		// here.
  		  		if (desc != null && desc instanceof EntityDescriptor) {
  		  			PersistenceGen persis = ((EntityDescriptor)desc).getPersistence();
					if (persis.getPersistenceUse() != null) {
						if (persis.getPersistenceUse() instanceof RefObject) {
							result = (RefObject) persis.getPersistenceUse();
						}
					}
  		  		}
  				}
  			}
  		}
	  }
		return result;
	}
}
