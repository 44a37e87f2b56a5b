/*
 * Shows a flow composition as a tree entry whose children are its nodes. While active, it attaches
 * a listener adapter to the composition and rebuilds its children whenever the nodes feature
 * changes. Other changes are ignored. The adapter is created lazily, so the same instance is added
 * on activate and found again for removal on deactivate. The label is the display name of the
 * composition's composite.
 */
package com.ibm.etools.fcb.outline.editparts;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.editpolicies.FCBCompositionEditPolicy;
import com.ibm.etools.fcb.outline.FCBDecorationHelper;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;
import org.eclipse.swt.graphics.Image;

public class FCBCompositionTreeEditPart extends FCBVisibleTreeEditPart {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private ModelAdapter modelAdapter;

	static private class ModelAdapter extends AdapterImpl {
		final FCBCompositionTreeEditPart editPart;

		ModelAdapter(FCBCompositionTreeEditPart part) {
			editPart = part;
		}

		public void notifyChanged(Notification notification) {
			// The feature is compared by identity against the package's nodes feature.
			EObject feature = (EObject) notification.getFeature();

			if (feature == MOF.eflowPackage.getComposition_Nodes())
				editPart.refreshChildren();
		}
	}

	public FCBCompositionTreeEditPart(Composition model) {
		super(model);
	}

	private ModelAdapter getModelAdapter() {
		if (modelAdapter == null)
			modelAdapter = new ModelAdapter(this);
		return modelAdapter;
	}

	public void activate() {
		super.activate();
		((Composition) getModel()).eAdapters().add(getModelAdapter());
	}

	public void deactivate() {
		((Composition) getModel()).eAdapters().remove(getModelAdapter());
		// The adapter is detached before the superclass deactivates, so no change notice reaches a
		// part that is being torn down.
		super.deactivate();
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONTAINER_ROLE,
				new FCBCompositionEditPolicy());
		// GEF's root component policy is installed here, which refuses delete requests for this
		// part.
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new RootComponentEditPolicy());
	}

	protected List primGetModelChildren() {
		// The nodes are copied into a new list, so the child list handed back is separate from the
		// live model list.
		return new ArrayList(((Composition) getModel()).getNodes());
	}

	protected Image getImage() {
		return FCBDecorationHelper
				.getDecoratedImage(
						FCBUtils
								.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/msgflow_obj.gif"),
						getModel());
	}

	protected String getText() {
		return MOF
				.getFlowDisplayName(((Composition) getModel()).getComposite());
	}
}
