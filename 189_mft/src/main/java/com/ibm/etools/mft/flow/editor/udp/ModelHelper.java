/*
 * Adds, retypes, renames and removes user-defined properties on the composite flow node held in an
 * EMF resource, keeping each attribute and its property descriptor in step. The constructor
 * resolves the resource's package, the composite inside it and the composite's property organizer
 * once, and every method then works on that shared state. The typed add methods create an
 * attribute, give it an ID in the resource, set its type, default value and bounds, and append it
 * to the node's structural features. The addDescriptor methods pair an attribute with a descriptor
 * and a translatable label, then append the descriptor to the organizer's linked chain, which
 * removeAttribute later unlinks.
 */
package com.ibm.etools.mft.flow.editor.udp;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.flow.promotion.GroupSpec;
import com.ibm.etools.mft.flow.promotion.PropertySpec;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;

public class ModelHelper {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Passed as the multiplicity flag of the add methods; addMultiplicity turns true into a lower
	 * bound of 1 and false into 0.
	 */
	public final static boolean REQUIRED = true;
	public final static boolean OPTIONAL = false;

	private Resource fResource = null;
	private FCMComposite flowNode = null;
	private PropertyOrganizer fPropertyOrganizer = null;
	private EPackage flowNodePackage = null;

	/**
	 * The lookups run in this order because each one needs the result of the one before: package
	 * from resource, composite from package, organizer from composite.
	 */
	public ModelHelper(Resource resource) {
		fResource = resource;
		flowNodePackage = MOF.getEPackage(fResource);
		flowNode = MOF.getFCMComposite(flowNodePackage);
		fPropertyOrganizer = flowNode.getPropertyOrganizer();
	}

	/**
	 * Creates an optional string attribute named after the spec's label and files its descriptor
	 * under the group's label, with no editor or compiler and neither hidden nor read-only. The
	 * descriptor is marked configurable and user-defined, and both new objects are stored back on
	 * the spec.
	 */
	public void createDefaultProperty(GroupSpec group, PropertySpec spec) {
		String groupName = group.getLabel(null);
		EAttribute anAttribute = addStringAttribute(spec
				.getLabel(null), null, OPTIONAL);
		if (anAttribute != null) {
			PropertyDescriptor aDescriptor = addDescriptor(anAttribute,
					groupName, null, null, false, false);
			
			aDescriptor.setConfigurable(true);
			aDescriptor.setUserDefined(true);
			spec.setAttribute(anAttribute);
			spec.setDescriptor(aDescriptor);
		}
	}

	/**
	 * Index 0 gives boolean, 1 ESQL date, 2 double, 3 float, 4 int, 5 long, 6 string, 7 ESQL time
	 * and 8 ESQL timestamp, so index 4 gives an int attribute. Any other index leaves the existing
	 * type in place but still resets the bounds and clears the default value.
	 */
	public void createDefaultAttributeType(EAttribute attribute,
			int selectionIndex, boolean defaultRequiredValue) {
		switch (selectionIndex) {
		case 0:
			attribute.setEType(MOF.ecorePackage.getEBoolean());
			break;
		case 1:
			attribute.setEType(MOF.eflowPackage.getEsqlDate());
			break;
		case 2:
			attribute.setEType(MOF.ecorePackage.getEDouble());
			break;
		case 3:
			attribute.setEType(MOF.ecorePackage.getEFloat());
			break;
		case 4:
			attribute.setEType(MOF.ecorePackage.getEInt());
			break;
		case 5:
			attribute.setEType(MOF.ecorePackage.getELong());
			break;
		case 6:
			attribute.setEType(MOF.ecorePackage.getEString());
			break;
		case 7:
			attribute.setEType(MOF.eflowPackage.getEsqlTime());
			break;
		case 8:
			attribute.setEType(MOF.eflowPackage.getEsqlTimestamp());
			break;
		default:
			break;
		}
		addMultiplicity(attribute, defaultRequiredValue);
		attribute.setDefaultValue(null);
	}

	/**
	 * Creates a bare attribute and registers its ID in the resource, but does not add it to the
	 * node; each typed add method does that after setting the type.
	 */
	private EAttribute addAttribute(String attributeName) {
		EAttribute attribute = MOF.ecoreFactory.createEAttribute();
		attribute.setName(attributeName);
		MOF.setID(fResource, attribute,
				MOF.makeEAttributeID(attributeName));
		return attribute;
	}

	/**
	 * Unlike the other typed adds, a boolean attribute always gets a default value and is always
	 * required.
	 */
	protected EAttribute addBooleanAttribute(String attributeName,
			boolean defaultValue) {
		EAttribute attribute = addAttribute(attributeName);
		attribute.setEType(MOF.ecorePackage.getEBoolean());
		attribute.setDefaultValue(new Boolean(defaultValue));
		addMultiplicity(attribute, REQUIRED);
		flowNode.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	/**
	 * A null default leaves the attribute without a default value; the same holds for every typed
	 * add method below.
	 */
	protected EAttribute addDateAttribute(String attributeName,
			Date defaultValue, boolean multiplicity) {
		EAttribute attribute = addAttribute(attributeName);
		attribute.setEType(MOF.eflowPackage.getEsqlDate());
		if (defaultValue != null) {
			attribute.setDefaultValue(defaultValue);
		}
		addMultiplicity(attribute, multiplicity);
		flowNode.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	protected EAttribute addDoubleAttribute(String attributeName,
			Double defaultValue, boolean multiplicity) {
		EAttribute attribute = addAttribute(attributeName);
		attribute.setEType(MOF.ecorePackage.getEDouble());
		if (defaultValue != null) {
			attribute.setDefaultValue(defaultValue);
		}
		addMultiplicity(attribute, multiplicity);
		flowNode.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	protected EAttribute addFloatAttribute(String attributeName,
			Float defaultValue, boolean multiplicity) {
		EAttribute attribute = addAttribute(attributeName);
		attribute.setEType(MOF.ecorePackage.getEFloat());
		if (defaultValue != null) {
			attribute.setDefaultValue(defaultValue);
		}
		addMultiplicity(attribute, multiplicity);
		flowNode.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	protected EAttribute addIntegerAttribute(String attributeName,
			Integer defaultValue, boolean multiplicity) {
		EAttribute attribute = addAttribute(attributeName);
		attribute.setEType(MOF.ecorePackage.getEInt());
		if (defaultValue != null) {
			attribute.setDefaultValue(defaultValue);
		}
		addMultiplicity(attribute, multiplicity);
		flowNode.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	protected EAttribute addLongAttribute(String attributeName,
			Long defaultValue, boolean multiplicity) {
		EAttribute attribute = addAttribute(attributeName);
		attribute.setEType(MOF.ecorePackage.getELong());
		if (defaultValue != null) {
			attribute.setDefaultValue(defaultValue);
		}
		addMultiplicity(attribute, multiplicity);
		flowNode.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	/**
	 * Every attribute is single-valued; only the lower bound changes, 1 when required and 0 when
	 * optional.
	 */
	private void addMultiplicity(EAttribute attribute, boolean required) {
		attribute.setUpperBound(1);
		attribute.setLowerBound(required ? 1 : 0);
	}

	protected EAttribute addStringAttribute(String attributeName,
			String defaultValue, boolean multiplicity) {
		EAttribute attribute = addAttribute(attributeName);
		attribute.setEType(MOF.ecorePackage.getEString());
		if (defaultValue != null) {
			attribute.setDefaultValue(defaultValue);
		}
		addMultiplicity(attribute, multiplicity);
		flowNode.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	protected EAttribute addTimeAttribute(String attributeName,
			MFTEsqlTime defaultValue, boolean multiplicity) {
		EAttribute attribute = addAttribute(attributeName);
		attribute.setEType(MOF.eflowPackage.getEsqlTime());
		if (defaultValue != null) {
			attribute.setDefaultValue(defaultValue);
		}
		addMultiplicity(attribute, multiplicity);
		flowNode.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	protected EAttribute addTimestampAttribute(String attributeName,
			Timestamp defaultValue, boolean multiplicity) {
		EAttribute attribute = addAttribute(attributeName);
		attribute.setEType(MOF.eflowPackage.getEsqlTimestamp());
		if (defaultValue != null) {
			attribute.setDefaultValue(defaultValue);
		}
		addMultiplicity(attribute, multiplicity);
		flowNode.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	/**
	 * The label key comes from descriptorLabel and the bundle name from the resource URI without
	 * its file extension. The plugin ID falls back to the name of the node's project when the node
	 * has none.
	 */
	protected PropertyDescriptor addDescriptor(EAttribute attribute,
			String descriptorLabel, String group, String editor, String command,
			boolean setHidden, boolean setReadOnly) {
		PropertyDescriptor propertyDescriptor = MOF.eflowFactory
				.createPropertyDescriptor();
		propertyDescriptor.setDescribedAttribute(attribute);
		TranslatableString label = MOF.utilityFactory
				.createTranslatableString();
		label.setKey(MOF.makeEAttributeID(descriptorLabel));
		label.setBundleName(fResource.getURI().trimFileExtension().toString());
		String pluginId = MOF.getPluginId(flowNode);
		if (pluginId == null) {
			label.setPluginId(MOF.getProject(flowNode.eResource()).getName());
		} else {
			label.setPluginId(pluginId);
		}
		propertyDescriptor.setPropertyName(label);
		// Optional settings are applied only when non-null and different from what the new
		// descriptor already holds, so null leaves the descriptor's default.
		if (group != null && !group.equals(propertyDescriptor.getGroupName())) {
			propertyDescriptor.setGroupName(MOF.makeGroupID(group));
		}
		if (editor != null
				&& !editor.equals(propertyDescriptor.getPropertyEditor())) {
			propertyDescriptor.setPropertyEditor(editor);
		}
		if (command != null
				&& !command.equals(propertyDescriptor.getCompiler())) {
			propertyDescriptor.setCompiler(command);
		}
		if (setHidden != propertyDescriptor.isHidden()) {
			propertyDescriptor.setHidden(setHidden);
		}
		if (setReadOnly != propertyDescriptor.isReadOnly()) {
			propertyDescriptor.setReadOnly(setReadOnly);
		}
		// The descriptor is appended at the tail of the organizer's chain, so descriptors keep the
		// order in which they were added.
		attachDescriptor(propertyDescriptor);
		return propertyDescriptor;
	}

	/**
	 * Uses the attribute's own name as the label key.
	 */
	protected PropertyDescriptor addDescriptor(EAttribute anAttribute,
			String group, String editor, String command, boolean setHidden,
			boolean setReadOnly) {
		String label = anAttribute.getName();
		return addDescriptor(anAttribute, label, group, editor, command,
				setHidden, setReadOnly);
	}

	/**
	 * Descriptors form a singly linked chain, each one pointing to the next. For a chain A then B,
	 * the walk stops at B and the new descriptor is linked after it; with an empty chain it
	 * becomes the organizer's head.
	 */
	private void attachDescriptor(PropertyDescriptor propertyDescriptor) {
		PropertyDescriptor aDescriptor = fPropertyOrganizer
				.getPropertyDescriptor();
		while (aDescriptor != null) {
			PropertyDescriptor subDescriptor = aDescriptor
					.getPropertyDescriptor();
			if (subDescriptor != null) {
				aDescriptor = subDescriptor;
			} else {
				break;
			}
		}
		if (aDescriptor != null) {
			aDescriptor.setPropertyDescriptor(propertyDescriptor);
		} else {
			fPropertyOrganizer.setPropertyDescriptor(propertyDescriptor);
		}
	}

	/**
	 * Linear scan of the node's attribute links; true as soon as one link promotes this exact
	 * attribute.
	 */
	public boolean isPromoted(EAttribute attribute) {
		EList list = flowNode.getAttributeLinks();
		boolean found = false;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			FCMPromotedAttributeLink item = (FCMPromotedAttributeLink) iterator
					.next();
			if (item.getPromotedAttribute().equals(attribute)) {
				found = true;
				break;
			}
		}
		return found;
	}

	public void setDefaultValue(EAttribute attribute, Object defaultValue) {
		// For an enum-typed attribute, defaultValue must be an Integer index into the literals,
		// and the literal's name is stored. For example, index 1 stores the second literal's name;
		// any other type stores the value unchanged.
		if (attribute.getEType().eClass() == MOF.ecorePackage.getEEnum()) {
			EEnum theEEnum = (EEnum) attribute.getEType();
			EEnumLiteral literal = (EEnumLiteral) theEEnum.getELiterals().get(
					((Integer) defaultValue).intValue());
			attribute.setDefaultValue(literal.getName());
		} else {
			attribute.setDefaultValue(defaultValue);
		}
	}

	/**
	 * Removes the described attribute's type from the node's package and the attribute from the
	 * node's features, then unlinks the descriptor from the chain.
	 */
	public void removeAttribute(EAttribute attribute, PropertyDescriptor descriptor) {
		PropertyDescriptor aDescriptor = fPropertyOrganizer.getPropertyDescriptor();
		EAttribute describedAttribute = descriptor.getDescribedAttribute();
		EClassifier type = describedAttribute.getEType();
		if (type != null) {
			EPackage theEPackage = flowNode.getEPackage();
			theEPackage.getEClassifiers().remove(type);
		}
		EList list = flowNode.getEStructuralFeatures();
		list.remove(describedAttribute);
		while (aDescriptor != null) {
			PropertyDescriptor subDescriptor = aDescriptor.getPropertyDescriptor();
			// If the descriptor is the head, the organizer points to its successor and the walk
			// ends; otherwise the predecessor is linked past it, and the walk goes on from the
			// successor to the end of the chain.
			if (aDescriptor == descriptor) {
				fPropertyOrganizer.setPropertyDescriptor(descriptor.getPropertyDescriptor());
				break;
			} else if (subDescriptor == descriptor) {
				subDescriptor = descriptor.getPropertyDescriptor();
				aDescriptor.setPropertyDescriptor(subDescriptor);
			}
			aDescriptor = subDescriptor;
		}
	}

	/**
	 * The attribute's ID and the label key both follow the new name, so lookups by label still
	 * match after a rename.
	 */
	public void renameAttribute(String groupName, String newName, PropertyDescriptor descriptor) {
		EAttribute attribute = descriptor.getDescribedAttribute();
		attribute.setName(newName);
		MOF.setID(fResource, attribute, MOF.makeEAttributeID(newName));
		descriptor.setDescribedAttribute(attribute);
		TranslatableString label = (TranslatableString)descriptor.getPropertyName();
		label.setKey(MOF.makeEAttributeID(newName));
		EClassifier type = attribute.getEType();
		// Enum literal IDs are built as the attribute name, a dot and the literal name, so each
		// literal is re-keyed under the new attribute name.
		if (type.eClass() == MOF.ecorePackage.getEEnum()) {
			EEnum anEnum = ((EEnum)type);
			for (Iterator iterator = anEnum.getELiterals().iterator(); iterator.hasNext();) {
				EEnumLiteral parameter = (EEnumLiteral) iterator.next();			
				String literalName = parameter.getName();
				MOF.setID(fResource, parameter, new StringBuffer(String.valueOf(attribute.getName())).append(".").append(literalName).toString());
			}
		}
		// The group is replaced only when a group name is given and differs from the descriptor's
		// current one.
		if (groupName != null && !groupName.equals(descriptor.getGroupName())) {
			descriptor.setGroupName(MOF.makeGroupID(groupName));
		}
	}
}
