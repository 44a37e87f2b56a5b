package com.ibm.etools.sca.internal.server.websphere.ui.tester;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.server.websphere.util.WASUtil;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.wst.server.core.IServer;

/**
 * Testers for determining if the composite is deployed or not
 */
public class DeployTester extends PropertyTester {

	// Property is deployed
	private static final String PROPERTY_IS_DEPLOYED = "isDeployed"; //$NON-NLS-1$

	/**
	 * Test to evaluate properties
	 * 
	 * @param receiver
	 * @param property
	 * @param args
	 * @param expectedValue
	 */
	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		// Only the "isDeployed" property on a graphical edit part whose model is a View is
		// evaluated; anything else tests false.
		if (PROPERTY_IS_DEPLOYED.equals(property)
				&& receiver instanceof GraphicalEditPart) {
			GraphicalEditPart editPart = (GraphicalEditPart) receiver;
			if (editPart.getModel() instanceof View) {
				Object element = ((View) editPart.getModel()).getElement();
				// Walks up from the diagram element to its enclosing composite, so any element
				// inside a composite can be tested.
				Composite composite = getComposite(element);
				if (composite != null) {
					// expectedValue must be a Boolean; any other type throws ClassCastException,
					// and a null value throws NullPointerException when unboxed below.
					Boolean value = (Boolean) expectedValue;
					Boolean isCompositeDeployed = isCompositeDeployed(composite);
					// XOR then negate is true exactly when the deployment state equals the
					// expected value, so both "deployed" and "not deployed" can be tested.
					return !(isCompositeDeployed ^ value);
				}
			}
		}
		return false;
	}

	/**
	 * @param composite
	 *            The composite to check to see if it has been deployed or not
	 * @return True is the composite is deployed and False otherwise
	 */
	private boolean isCompositeDeployed(Composite composite) {

		// The composite must belong to a resource backed by a workspace file, or this lookup can
		// yield null and fail.
		IProject project = WorkspaceSynchronizer
				.getFile(composite.eResource()).getProject();
		Hashtable<IServer, List<ISCAComposite>> deployedCompositesHash = WASUtil.getDeployedComposites();

		for (IServer server : deployedCompositesHash.keySet()) {
			for (ISCAComposite deployedComposite : deployedCompositesHash
					.get(server)) {
				// Uses the same project-name and composite-local-name match as the WSDL URL
				// provider; the first match on any server returns true.
				if (deployedComposite.getParent().getName()
						.equals(project.getName())
						&& deployedComposite.getName().getLocalPart()
								.equals(composite.getName()))
					return true;
			}
		}

		return false;
	}

	/**
	 * @param element
	 *            The element to get the containing composite from
	 * @return The containing composite, and null otherwise
	 */
	private Composite getComposite(Object element) {
		// Returns null once the walk passes the root container without finding a composite, or
		// when the element is not an EObject.
		if (element == null) {
			return null;
		} else if (element instanceof Composite) {
			return (Composite) element;
		} else if (element instanceof EObject) {
			EObject eObject = (EObject) element;
			return getComposite(eObject.eContainer());
		} else {
			return null;
		}
	}
}
