package com.ibm.etools.iseries.application.visual.editor.bininfo.editpolicies;

import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.utils.ArtifactNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public class ServiceProgramCanonicalEditPolicy extends CanonicalEditPolicy {

	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$;
	
	private ArtifactNameComparator comparator = null;
	
    //	Constructor
	public ServiceProgramCanonicalEditPolicy() {
    	super();
		this.comparator = new ArtifactNameComparator();
    }
	
	/**
	 * Collects the artifact children of the service program and sorts them by name.
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy#getSemanticChildrenList()
	 */
	protected List getSemanticChildrenList() {
		//	Create a list of our children
		List result = new ArrayList();
		// The host model is assumed to be a notation View; any other model type fails this cast.
		View viewObject = (View)getHost().getModel();
		EObject modelObject = viewObject.getElement();
		
		// Only a ServiceProgram element contributes children; for any other element the result is
		// empty.
		if (modelObject instanceof ServiceProgram) {
			EList list = modelObject.eContents();
			int n = list.size();
			for (int i=0; i<n; i++) {
				EObject element = (EObject)list.get(i);
				// Children must pass both the applyTo hook and the Artifact check; other contained
				// objects are skipped.
				if (applyTo(element)) {
					if (element instanceof Artifact)
						result.add(element);
				}
			}
		}
		
		//	Sort the list
		if (null != result && result.size() > 1)
			Collections.sort(result, comparator);
		
		return result;
	}
	
	/**
	 * Hook for subclasses to filter children; here every child is accepted.
	 */
	protected boolean applyTo(Object domainObject) {
	    	return true;
	}
	
	/**
	 * Never delete the view of a view with no element, or the view of the host's own element.
	 */
	protected boolean shouldDeleteView(View view) {
		EObject obj = view.getElement();
		// Sanity check
		if (obj == null || obj == ((View)getHost().getModel()).getElement())
		    return false;
		// Otherwise the base policy decides.
		if (super.shouldDeleteView(view)) {
		    return true;			
		}
		return false;
	}
	
    /**
     * A null hint leaves view type selection to the view factory defaults.
     */
    protected String getDefaultFactoryHint() {
		return null;
	}
    
    /**
	 * Treats the policy as enabled when the host is a collapsed
	 * drawer, so that edits on a collapsed drawer are allowed.
	 */
    public boolean isEnabled() {
		// A collapsed drawer still counts as enabled, so children stay in sync while it is hidden.
		boolean enabled = super.isEnabled();
		if (!enabled && isCollapsedHost())
			enabled = true;
		return enabled;
	}
	
	/**
	 * @return boolean true if host is a collapsed drawer
	 */
	protected boolean isCollapsedHost() {
		// A view with no drawer style is treated as not collapsed.
		DrawerStyle dstyle = (DrawerStyle)((View)host().getModel()).getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		return dstyle == null ? false : dstyle.isCollapsed();
	}
}
