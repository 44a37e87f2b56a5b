/*
 * Works out which model elements should appear as child nodes of a diagram view and which links
 * attach to it, choosing the method by the view's visual ID from AssemblyVisualIDRegistry. Child
 * lookups read the semantic element of the view itself (for the composite) or of its parent view
 * (for compartments). A child is kept only when the registry gives it the one node ID expected in
 * that container. Links come from three features: component reference targets (4006), a service's
 * promoted service (4007) and a reference's promoted references (4008). Outgoing links read the
 * feature from the source element directly, while incoming links search a cross-reference map
 * built over the view's resource set.
 */
package com.ibm.etools.sca.internal.composite.editor.part;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyElementTypes;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Computes the semantic children and links of diagram views, keyed by visual ID
 * (1000 composite, 2xxx top-level nodes, 3xxx component children, 4xxx links,
 * 7xxx component compartments).
 */
public class AssemblyDiagramUpdater {

	/**
	 * Only the composite and the four component compartments have semantic children. Any other ID
	 * gets Collections.emptyList(), which is immutable, so callers must not add to the result.
	 */
	public static List<AssemblyNodeDescriptor> getSemanticChildren(View view) {
		switch (AssemblyVisualIDRegistry.getVisualID(view)) {
		case 1000:
			return getComposite_1000SemanticChildren(view);
		case 7001:
			return getComponentComponentServicesCompartment_7001SemanticChildren(view);
		case 7002:
			return getComponentComponentReferencesCompartment_7002SemanticChildren(view);
		case 7003:
			return getComponentComponentPropertiesCompartment_7003SemanticChildren(view);
		case 7004:
			return getComponentComponentImplementationCompartment_7004SemanticChildren(view);
		}
		return Collections.emptyList();
	}

	/**
	 * A view with no element set yields an empty list. Otherwise the result lists components, then
	 * composite references, then composite services, in model order. Each child is kept only if
	 * the registry maps it to the matching top-level ID; for example, a Component given any ID
	 * other than 2001 is left out.
	 */
	public static List<AssemblyNodeDescriptor> getComposite_1000SemanticChildren(View view) {
		if (!view.isSetElement()) {
			return Collections.emptyList();
		}
		Composite modelElement = (Composite) view.getElement();
		LinkedList<AssemblyNodeDescriptor> result = new LinkedList<AssemblyNodeDescriptor>();
		for (Iterator<?> it = modelElement.getComponents().iterator(); it.hasNext();) {
			Component childElement = (Component) it.next();
			int visualID = AssemblyVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == 2001) {
				result.add(new AssemblyNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator<?> it = modelElement.getReferences().iterator(); it.hasNext();) {
			Reference childElement = (Reference) it.next();
			int visualID = AssemblyVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == 2002) {
				result.add(new AssemblyNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator<?> it = modelElement.getServices().iterator(); it.hasNext();) {
			Service childElement = (Service) it.next();
			int visualID = AssemblyVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == 2003) {
				result.add(new AssemblyNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	public static List<AssemblyNodeDescriptor> getComponentComponentServicesCompartment_7001SemanticChildren(View view) {
		// A compartment view has no semantic element of its own. The Component is read from the
		// enclosing node view. The result is empty when the container is not a View or has no
		// element set.
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Component modelElement = (Component) containerView.getElement();
		LinkedList<AssemblyNodeDescriptor> result = new LinkedList<AssemblyNodeDescriptor>();
		for (Iterator<?> it = modelElement.getServices().iterator(); it.hasNext();) {
			ComponentService childElement = (ComponentService) it.next();
			// The compartment view, not the component node, is passed as the container. The
			// registry decides the ID relative to the compartment.
			int visualID = AssemblyVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == 3001) {
				result.add(new AssemblyNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	public static List<AssemblyNodeDescriptor> getComponentComponentReferencesCompartment_7002SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Component modelElement = (Component) containerView.getElement();
		LinkedList<AssemblyNodeDescriptor> result = new LinkedList<AssemblyNodeDescriptor>();
		for (Iterator<?> it = modelElement.getReferences().iterator(); it.hasNext();) {
			ComponentReference childElement = (ComponentReference) it.next();
			int visualID = AssemblyVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == 3002) {
				result.add(new AssemblyNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	public static List<AssemblyNodeDescriptor> getComponentComponentPropertiesCompartment_7003SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Component modelElement = (Component) containerView.getElement();
		LinkedList<AssemblyNodeDescriptor> result = new LinkedList<AssemblyNodeDescriptor>();
		// Property values are filtered the same way as services and references, keeping only those
		// the registry maps to 3003.
		for (Iterator<?> it = modelElement.getProperties().iterator(); it.hasNext();) {
			PropertyValue childElement = (PropertyValue) it.next();
			int visualID = AssemblyVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == 3003) {
				result.add(new AssemblyNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	public static List<AssemblyNodeDescriptor> getComponentComponentImplementationCompartment_7004SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Component modelElement = (Component) containerView.getElement();
		LinkedList<AssemblyNodeDescriptor> result = new LinkedList<AssemblyNodeDescriptor>();
		{
			// A component has a single implementation, so this compartment yields at most one
			// descriptor, and only when the registry returns 3004 for it.
			Implementation childElement = modelElement.getImplementation();
			int visualID = AssemblyVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == 3004) {
				result.add(new AssemblyNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * Only the views that are sources of a link feature (2002, 2003 and 3002) report contained
	 * links, and these equal their outgoing links. The remaining IDs, the composite included,
	 * return an empty list.
	 */
	public static List<AssemblyLinkDescriptor> getContainedLinks(View view) {
		switch (AssemblyVisualIDRegistry.getVisualID(view)) {
		case 1000:
			return getComposite_1000ContainedLinks(view);
		case 2001:
			return getComponent_2001ContainedLinks(view);
		case 2002:
			return getReference_2002ContainedLinks(view);
		case 2003:
			return getService_2003ContainedLinks(view);
		case 3001:
			return getComponentService_3001ContainedLinks(view);
		case 3002:
			return getComponentReference_3002ContainedLinks(view);
		case 3003:
			return getPropertyValue_3003ContainedLinks(view);
		case 3004:
			return getImplementation_3004ContainedLinks(view);
		}
		return Collections.emptyList();
	}

	/**
	 * Only component services (3001) and component references (3002) can be link targets, so only
	 * those two IDs produce incoming links. Every other listed ID returns an empty list.
	 */
	public static List<AssemblyLinkDescriptor> getIncomingLinks(View view) {
		switch (AssemblyVisualIDRegistry.getVisualID(view)) {
		case 2001:
			return getComponent_2001IncomingLinks(view);
		case 2002:
			return getReference_2002IncomingLinks(view);
		case 2003:
			return getService_2003IncomingLinks(view);
		case 3001:
			return getComponentService_3001IncomingLinks(view);
		case 3002:
			return getComponentReference_3002IncomingLinks(view);
		case 3003:
			return getPropertyValue_3003IncomingLinks(view);
		case 3004:
			return getImplementation_3004IncomingLinks(view);
		}
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getOutgoingLinks(View view) {
		switch (AssemblyVisualIDRegistry.getVisualID(view)) {
		case 2001:
			return getComponent_2001OutgoingLinks(view);
		case 2002:
			return getReference_2002OutgoingLinks(view);
		case 2003:
			return getService_2003OutgoingLinks(view);
		case 3001:
			return getComponentService_3001OutgoingLinks(view);
		case 3002:
			return getComponentReference_3002OutgoingLinks(view);
		case 3003:
			return getPropertyValue_3003OutgoingLinks(view);
		case 3004:
			return getImplementation_3004OutgoingLinks(view);
		}
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getComposite_1000ContainedLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getComponent_2001ContainedLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getReference_2002ContainedLinks(View view) {
		// The element is cast with no isSetElement check, unlike the child lookups. The view is
		// expected to carry a Reference.
		Reference modelElement = (Reference) view.getElement();
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		result.addAll(getOutgoingFeatureModelFacetLinks_Reference_PromotedReferences_4008(modelElement));
		return result;
	}

	public static List<AssemblyLinkDescriptor> getService_2003ContainedLinks(View view) {
		Service modelElement = (Service) view.getElement();
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		result.addAll(getOutgoingFeatureModelFacetLinks_Service_PromotedService_4007(modelElement));
		return result;
	}

	public static List<AssemblyLinkDescriptor> getComponentService_3001ContainedLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getComponentReference_3002ContainedLinks(View view) {
		ComponentReference modelElement = (ComponentReference) view.getElement();
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		result.addAll(getOutgoingFeatureModelFacetLinks_ComponentReference_Targets_4006(modelElement));
		return result;
	}

	public static List<AssemblyLinkDescriptor> getPropertyValue_3003ContainedLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getImplementation_3004ContainedLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getComponent_2001IncomingLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getReference_2002IncomingLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getService_2003IncomingLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getComponentService_3001IncomingLinks(View view) {
		ComponentService modelElement = (ComponentService) view.getElement();
		// Builds a map from each referenced object to the settings that point at it, scanning
		// every resource in the view's resource set. The map is rebuilt on each call and shared by
		// both lookups below, so the scan runs once per call.
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer.find(view
				.eResource().getResourceSet().getResources());
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		// A component service can be the target of component reference targets and of a service's
		// promotion. Target links are listed first, then promotion links.
		result.addAll(getIncomingFeatureModelFacetLinks_ComponentReference_Targets_4006(modelElement, crossReferences));
		result.addAll(getIncomingFeatureModelFacetLinks_Service_PromotedService_4007(modelElement, crossReferences));
		return result;
	}

	public static List<AssemblyLinkDescriptor> getComponentReference_3002IncomingLinks(View view) {
		ComponentReference modelElement = (ComponentReference) view.getElement();
		// The map is built the same way as for services; a component reference is only reachable
		// through promoted references.
		Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences = EcoreUtil.CrossReferencer.find(view
				.eResource().getResourceSet().getResources());
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		result.addAll(getIncomingFeatureModelFacetLinks_Reference_PromotedReferences_4008(modelElement,
				crossReferences));
		return result;
	}

	public static List<AssemblyLinkDescriptor> getPropertyValue_3003IncomingLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getImplementation_3004IncomingLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getComponent_2001OutgoingLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getReference_2002OutgoingLinks(View view) {
		Reference modelElement = (Reference) view.getElement();
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		result.addAll(getOutgoingFeatureModelFacetLinks_Reference_PromotedReferences_4008(modelElement));
		return result;
	}

	public static List<AssemblyLinkDescriptor> getService_2003OutgoingLinks(View view) {
		Service modelElement = (Service) view.getElement();
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		result.addAll(getOutgoingFeatureModelFacetLinks_Service_PromotedService_4007(modelElement));
		return result;
	}

	public static List<AssemblyLinkDescriptor> getComponentService_3001OutgoingLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getComponentReference_3002OutgoingLinks(View view) {
		ComponentReference modelElement = (ComponentReference) view.getElement();
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		result.addAll(getOutgoingFeatureModelFacetLinks_ComponentReference_Targets_4006(modelElement));
		return result;
	}

	public static List<AssemblyLinkDescriptor> getPropertyValue_3003OutgoingLinks(View view) {
		return Collections.emptyList();
	}

	public static List<AssemblyLinkDescriptor> getImplementation_3004OutgoingLinks(View view) {
		return Collections.emptyList();
	}

	private static Collection<AssemblyLinkDescriptor> getIncomingFeatureModelFacetLinks_ComponentReference_Targets_4006(
			ComponentService target, Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		// A target that nothing refers to has no entry, and gives an empty list. Otherwise each
		// setting whose feature is the targets feature becomes one link. Example: reference r with
		// targets [s] gives the entry s → (r, targets), which yields the descriptor (r → s, 4006).
		Collection<EStructuralFeature.Setting> settings = crossReferences.get(target);
		if (settings == null) {
			return result;
		}
		for (Iterator<?> it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it.next();
			// Features are compared by identity against the ScaPackage singleton, so settings of
			// other features from the same referencing object are skipped.
			if (setting.getEStructuralFeature() == ScaPackage.eINSTANCE.getComponentReference_Targets()) {
				result.add(new AssemblyLinkDescriptor(setting.getEObject(), target,
						AssemblyElementTypes.ComponentReferenceTargets_4006, 4006));
			}
		}
		return result;
	}

	private static Collection<AssemblyLinkDescriptor> getIncomingFeatureModelFacetLinks_Service_PromotedService_4007(
			ComponentService target, Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences.get(target);
		if (settings == null) {
			return result;
		}
		for (Iterator<?> it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it.next();
			if (setting.getEStructuralFeature() == ScaPackage.eINSTANCE.getService_PromotedService()) {
				// The referencing Service, taken from the setting, becomes the link source, and
				// the component service is the target.
				result.add(new AssemblyLinkDescriptor(setting.getEObject(), target,
						AssemblyElementTypes.ServicePromotedService_4007, 4007));
			}
		}
		return result;
	}

	private static Collection<AssemblyLinkDescriptor> getIncomingFeatureModelFacetLinks_Reference_PromotedReferences_4008(
			ComponentReference target, Map<EObject, Collection<EStructuralFeature.Setting>> crossReferences) {
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		Collection<EStructuralFeature.Setting> settings = crossReferences.get(target);
		if (settings == null) {
			return result;
		}
		for (Iterator<?> it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it.next();
			// Each setting from a Reference's promoted references feature becomes one 4008 link,
			// with that Reference as the source.
			if (setting.getEStructuralFeature() == ScaPackage.eINSTANCE.getReference_PromotedReferences()) {
				result.add(new AssemblyLinkDescriptor(setting.getEObject(), target,
						AssemblyElementTypes.ReferencePromotedReferences_4008,
						4008));
			}
		}
		return result;
	}

	private static Collection<AssemblyLinkDescriptor> getOutgoingFeatureModelFacetLinks_ComponentReference_Targets_4006(
			ComponentReference source) {
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		// One descriptor per entry in the targets list, in list order, each from this reference to
		// that service.
		for (Iterator<?> destinations = source.getTargets().iterator(); destinations.hasNext();) {
			ComponentService destination = (ComponentService) destinations.next();
			result.add(new AssemblyLinkDescriptor(source, destination,
					AssemblyElementTypes.ComponentReferenceTargets_4006, 4006));
		}
		return result;
	}

	private static Collection<AssemblyLinkDescriptor> getOutgoingFeatureModelFacetLinks_Service_PromotedService_4007(
			Service source) {
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		// promotedService is single-valued. Null means no link; otherwise exactly one 4007
		// descriptor is returned.
		ComponentService destination = source.getPromotedService();
		if (destination == null) {
			return result;
		}
		result.add(new AssemblyLinkDescriptor(source, destination, AssemblyElementTypes.ServicePromotedService_4007,
				4007));
		return result;
	}

	private static Collection<AssemblyLinkDescriptor> getOutgoingFeatureModelFacetLinks_Reference_PromotedReferences_4008(
			Reference source) {
		LinkedList<AssemblyLinkDescriptor> result = new LinkedList<AssemblyLinkDescriptor>();
		// One 4008 descriptor per promoted component reference, in list order. An empty list gives
		// an empty result.
		for (Iterator<?> destinations = source.getPromotedReferences().iterator(); destinations.hasNext();) {
			ComponentReference destination = (ComponentReference) destinations.next();
			result.add(new AssemblyLinkDescriptor(source, destination,
					AssemblyElementTypes.ReferencePromotedReferences_4008, 4008));
		}
		return result;
	}

}
