package com.ibm.etools.eflow.model;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.mft.model.EFlowConstants;

/**
 * Tells inner flows apart: an inner flow is a composite whose flow type property (the default value
 * of its "flowType" feature, as EFlowModelUtils reads it on a block) is "innerFlow". It lives inside
 * the flow that uses it, so it is neither a separate flow file nor a self reference of that flow.
 */
public final class InnerFlowUtils {

	private InnerFlowUtils() {
	}

	public static boolean isInnerFlowComposite(FCMComposite composite) {
		if (composite == null)
			return false;
		EStructuralFeature flowType = composite.getEStructuralFeature(EFlowConstants.PROPERTY_FLOW_TYPE);
		return flowType != null && EFlowConstants.MEDIATION_PRIMITIVE_INNER_FLOW.equals(flowType.getDefaultValueLiteral());
	}

	/**
	 * Whether the flow of a node's composite type can be shown in the editor: it is not a proxy
	 * and has a composition to show (the inner flow the editor opens for the node).
	 */
	public static boolean isVisibleInnerFlowComposite(FCMComposite composite) {
		return composite != null && !composite.isProxy() && composite.getComposition() != null;
	}

	/**
	 * Promotes the properties of innerNode (the attributes its composite type declares) to the
	 * composite type of outerNode, the flow that holds innerNode: for each, the outer type gets an
	 * attribute of the same name, type and default, a promoted attribute link that overrides the
	 * inner attribute on innerNode, and a property descriptor like the inner one. When valuesFrom
	 * is given, its values of the inner attributes become outerNode's values of the promoted ones.
	 */
	public static void promoteProperties(FCMBlock outerNode, FCMBlock innerNode, FCMBlock valuesFrom) {
		FCMComposite outerType = (FCMComposite) outerNode.eClass();
		FCMComposite innerType = (FCMComposite) innerNode.eClass();
		for (Iterator it = new ArrayList(innerType.getEStructuralFeatures()).iterator(); it.hasNext();) {
			Object feature = it.next();
			if (!(feature instanceof EAttribute))
				continue;
			EAttribute inner = (EAttribute) feature;
			EAttribute promoted = promoteProperty(outerType, innerNode, inner).getPromotedAttribute();
			if (valuesFrom != null && valuesFrom.eIsSet(inner))
				outerNode.eSet(promoted, valuesFrom.eGet(inner));
		}
	}

	/**
	 * Promotes one property of a node to the flow that holds it: the flow gets an attribute of the
	 * same type and default, named as the node's one (with a number appended when the flow already
	 * has a feature of that name), a promoted attribute link that overrides the node's attribute on
	 * that node, and a property descriptor like the node's one. Returns the link.
	 */
	public static FCMPromotedAttributeLink promoteProperty(FCMComposite flow, FCMBlock node, EAttribute attribute) {
		EAttribute promoted = MOF.ecoreFactory.createEAttribute();
		String name = attribute.getName();
		for (int counter = 1; flow.getEStructuralFeature(name) != null; counter++)
			name = attribute.getName() + counter;
		promoted.setName(name);
		promoted.setEType(attribute.getEType());
		promoted.setLowerBound(attribute.getLowerBound());
		promoted.setUpperBound(attribute.getUpperBound());
		promoted.setDefaultValueLiteral(attribute.getDefaultValueLiteral());
		flow.getEStructuralFeatures().add(promoted);

		FCMPromotedAttributeLink link = MOF.eflowFactory.createFCMPromotedAttributeLink();
		link.setOverriddenAttribute(attribute);
		link.setPromotedAttribute(promoted);
		link.getOverriddenNodes().add(node);
		flow.getAttributeLinks().add(link);

		PropertyDescriptor descriptor = findDescriptor((FCMComposite) node.eClass(), attribute);
		if (descriptor != null && flow.getPropertyOrganizer() != null)
			appendDescriptor(flow.getPropertyOrganizer(), copyDescriptor(descriptor, promoted));
		return link;
	}

	/** Undoes promoteProperty: removes the link, the promoted attribute and its descriptor. */
	public static void unpromoteProperty(FCMComposite flow, FCMPromotedAttributeLink link) {
		EAttribute promoted = link.getPromotedAttribute();
		flow.getAttributeLinks().remove(link);
		flow.getEStructuralFeatures().remove(promoted);
		PropertyOrganizer organizer = flow.getPropertyOrganizer();
		if (organizer == null)
			return;
		PropertyDescriptor previous = null;
		for (PropertyDescriptor d = organizer.getPropertyDescriptor(); d != null; previous = d, d = d.getPropertyDescriptor()) {
			if (d.getDescribedAttribute() == promoted) {
				PropertyDescriptor next = d.getPropertyDescriptor();
				d.setPropertyDescriptor(null);
				if (previous == null)
					organizer.setPropertyDescriptor(next);
				else
					previous.setPropertyDescriptor(next);
				return;
			}
		}
	}

	private static PropertyDescriptor findDescriptor(FCMComposite type, EAttribute attribute) {
		if (type.getPropertyOrganizer() == null)
			return null;
		for (PropertyDescriptor d = type.getPropertyOrganizer().getPropertyDescriptor(); d != null; d = d.getPropertyDescriptor()) {
			if (d.getDescribedAttribute() == attribute)
				return d;
		}
		return null;
	}

	private static PropertyDescriptor copyDescriptor(PropertyDescriptor from, EAttribute attribute) {
		PropertyDescriptor d = MOF.eflowFactory.createPropertyDescriptor();
		d.setDescribedAttribute(attribute);
		if (from.getPropertyName() != null)
			d.setPropertyName((AbstractString) EcoreUtil.copy(from.getPropertyName()));
		d.setGroupName(from.getGroupName());
		d.setPropertyEditor(from.getPropertyEditor());
		d.setCompiler(from.getCompiler());
		d.setHidden(from.isHidden());
		d.setReadOnly(from.isReadOnly());
		return d;
	}

	private static void appendDescriptor(PropertyOrganizer organizer, PropertyDescriptor descriptor) {
		PropertyDescriptor last = organizer.getPropertyDescriptor();
		if (last == null) {
			organizer.setPropertyDescriptor(descriptor);
			return;
		}
		while (last.getPropertyDescriptor() != null)
			last = last.getPropertyDescriptor();
		last.setPropertyDescriptor(descriptor);
	}
}
