package com.ibm.etools.iseries.projects.ibuild.ui.diagram.rel.editpolicies;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.BuildSpec;
import com.ibm.etools.systems.app.model.Artifact;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The editpolicy to manage the relations between artifacts. This helps in the visual representation of the relationship between artifacts.
 */
public class BuildSpecCompartmentConnectionEditPolicy extends AbstractCompartmentEditPolicy {
    public static final String copyright = "(c) Copyright IBM Corp 2009."; //$NON-NLS-1$

    /**
     * Default constructor
     */
    public BuildSpecCompartmentConnectionEditPolicy() {
        // Read-only by default, so semantic links are cached after the first computation.
        this(true);
    }

    /**
     * @param readOnly
     */
    public BuildSpecCompartmentConnectionEditPolicy(boolean readOnly) {
        super(readOnly);
    }

    /**
     * @return the List to check for relations to match across. Gets the semantic children to refresh link references
     */
    @Override
    protected List getSemanticChildrenList() {
        // The result is empty when the host element is not a BuildSpec.
        List<EObject> result = new ArrayList<EObject>();
        EObject modelObject = ((View) getHost().getModel()).getElement();

        if (modelObject instanceof BuildSpec) {
            EList<?> directChildren = modelObject.eContents();
            int childrenSize = directChildren.size();
            for (int i = 0; i < childrenSize; i++) {
                EObject modelElement = (EObject) directChildren.get(i);
                // Only direct contents are taken; artifacts nested deeper in the BuildSpec are
                // left out.
                if (applyTo(modelElement) && modelElement instanceof Artifact) {
                    result.add(modelElement);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Delegates to the superclass implementation.
     * 
     * @see org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy#handleNotificationEvent(org.eclipse.emf.common.notify.Notification)
     */
    @Override
    protected void handleNotificationEvent(Notification event) {
        // Passes events straight through; which events arrive here is decided by
        // shouldHandleNotificationEvent.
        super.handleNotificationEvent(event);
    }
}
