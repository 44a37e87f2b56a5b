/*
 * Creates, retypes, renames and removes user-defined properties on the composite node model held
 * in an EMF resource. The constructor finds the package, composite and property organizer once,
 * and every later call works on those shared objects. Each attribute gets an id in the resource, a
 * type and a multiplicity of 0..1 or 1..1, and is added to the composite's features. A matching
 * descriptor gives the attribute a translatable name and is appended to a singly linked chain that
 * starts at the organizer. Removal and rename update both the attribute and its descriptor so the
 * two stay in step.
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
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

public class ModelHelper {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2016 - All Rights Reserved. US Government Users "   //$NON-NLS-1$
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Passed as the required flag: REQUIRED gives a lower bound of 1, OPTIONAL gives 0.
	 */
	public static final boolean REQUIRED = true;
	public static final boolean OPTIONAL = false;

	private Resource fResource = null;

	private FCMComposite flowNode = null;

	private PropertyOrganizer fPropertyOrganizer = null;	

	private EPackage flowNodePackage = null;
	
	/**
	 * Expects the resource to hold a package that contains a composite, because the property
	 * organizer is read from it straight away.
	 */
	public ModelHelper(Resource fResource) {
		this.fResource = fResource;
		flowNodePackage = MOF.getEPackage(fResource);
		flowNode = MOF.getFCMComposite(flowNodePackage);
		fPropertyOrganizer = flowNode.getPropertyOrganizer();
	}
	
	/**
	 * Creates an optional string attribute named by the property label, with no default. Its
	 * descriptor is placed in the group named by the group label, has no editor or compiler, and
	 * is visible and writable. The descriptor is marked configurable and user-defined, and both
	 * objects are stored back on the property spec.
	 */
	public void createDefaultProperty(GroupSpec g, PropertySpec p) {
		String groupName = g.getLabel(null);
		EAttribute attr = addStringAttribute(p.getLabel(null), null, false);
		if (attr != null) {
            PropertyDescriptor descriptor = addDescriptor(attr, groupName, null, null, false, false);
            descriptor.setConfigurable(true);
            descriptor.setUserDefined(true);
            p.setAttribute(attr);
            p.setDescriptor(descriptor);				
		}
	}
	
	/**
	 * Maps a selection index to a type: 0 boolean, 1 ESQL date, 2 double, 3 float, 4 int, 5 long,
	 * 6 string, 7 ESQL time, 8 ESQL timestamp. For example, selection 4 with isMandatory true
	 * gives an int with bounds 1..1. Any other index keeps the current type but still resets the
	 * multiplicity and the default.
	 */
	public void createDefaultAttributeType(EStructuralFeature attr, int selectionValue, boolean isMandatory) {
		switch (selectionValue) {
		case 0:
			attr.setEType(MOF.ecorePackage.getEBoolean());
			break;
		case 1:
			attr.setEType(MOF.eflowPackage.getEsqlDate());	// esql
			break;
		case 2:
			attr.setEType(MOF.ecorePackage.getEDouble());
			break;
		case 3:
			attr.setEType(MOF.ecorePackage.getEFloat());
			break;
		case 4:
			attr.setEType(MOF.ecorePackage.getEInt());
			break;
		case 5:
			attr.setEType(MOF.ecorePackage.getELong());
			break;
		case 6:
			attr.setEType(MOF.ecorePackage.getEString());
			break;
		case 7:
			attr.setEType(MOF.eflowPackage.getEsqlTime());	// esql
			break;
		case 8:
			attr.setEType(MOF.eflowPackage.getEsqlTimestamp());	// esql
			break;
		}
		addMultiplicity(attr, isMandatory);
		// Clears the default so that a value of the previous type is not left on the retyped
		// attribute.
		attr.setDefaultValue(null);
	}
	
    /**
     * Makes a bare attribute and registers its id in the resource from the name. It does not add
     * the attribute to the composite; the typed add methods do that after setting the type.
     */
    private EAttribute addAttribute(String name) {
        EAttribute attribute = MOF.ecoreFactory.createEAttribute();
        attribute.setName(name);
        MOF.setID(fResource, attribute, MOF.makeEAttributeID(name));
        return attribute;
    }

    /**
     * The boolean form always takes a primitive default and is always required. The other typed
     * forms leave the default unset when given null.
     */
    protected EAttribute addBooleanAttribute(String name, boolean value) {
        EAttribute attr = addAttribute(name);
        attr.setEType(MOF.ecorePackage.getEBoolean());
        attr.setDefaultValue(new Boolean(value));
        addMultiplicity(attr, REQUIRED);
        flowNode.getEStructuralFeatures().add(attr);
        return attr;
    }    
	
    /**
     * Every typed add method follows the same order: create and register the attribute, set its
     * type, set the default if one is given, set the multiplicity, then append it to the
     * composite's features.
     */
    protected EAttribute addDateAttribute(String name, Date defaultValue, boolean required) {
        EAttribute attr = addAttribute(name);
        attr.setEType(MOF.eflowPackage.getEsqlDate());
        if (defaultValue != null) attr.setDefaultValue(defaultValue);
        addMultiplicity(attr, required);
        flowNode.getEStructuralFeatures().add(attr);
        return attr;
    }    	

    protected EAttribute addDoubleAttribute(String name, Double defaultValue, boolean required) {
        EAttribute attr = addAttribute(name);
        attr.setEType(MOF.ecorePackage.getEDouble());
        if (defaultValue != null) attr.setDefaultValue(defaultValue);
        addMultiplicity(attr, required);
        flowNode.getEStructuralFeatures().add(attr);
        return attr;
    }    	

    protected EAttribute addFloatAttribute(String name, Float defaultValue, boolean required) {
        EAttribute attr = addAttribute(name);
        attr.setEType(MOF.ecorePackage.getEFloat());
        if (defaultValue != null) attr.setDefaultValue(defaultValue);
        addMultiplicity(attr, required);
        flowNode.getEStructuralFeatures().add(attr);
        return attr;
    }    	

    protected EAttribute addIntegerAttribute(String name, Integer defaultValue, boolean required) {
        EAttribute attr = addAttribute(name);
        attr.setEType(MOF.ecorePackage.getEInt());
        if (defaultValue != null) attr.setDefaultValue(defaultValue);
        addMultiplicity(attr, required);
        flowNode.getEStructuralFeatures().add(attr);
        return attr;
    }    	

    protected EAttribute addLongAttribute(String name, Long defaultValue, boolean required) {
        EAttribute attr = addAttribute(name);
        attr.setEType(MOF.ecorePackage.getELong());
        if (defaultValue != null) attr.setDefaultValue(defaultValue);
        addMultiplicity(attr, required);
        flowNode.getEStructuralFeatures().add(attr);
        return attr;
    }    	

    /**
     * The upper bound is fixed at 1, so required=false gives 0..1 and required=true gives 1..1.
     */
    private void addMultiplicity(EStructuralFeature attribute, boolean required) {
        attribute.setUpperBound(1);
        int minValue = required ? 1 : 0;
        attribute.setLowerBound(minValue);
    }

    protected EAttribute addStringAttribute(String name, String defaultValue, boolean required) {
        EAttribute attr = addAttribute(name);
        attr.setEType(MOF.ecorePackage.getEString());
        if (defaultValue != null) attr.setDefaultValue(defaultValue);
        addMultiplicity(attr, required);
        flowNode.getEStructuralFeatures().add(attr);
        return attr;
    }

    protected EAttribute addTimeAttribute(String name, MFTEsqlTime defaultValue, boolean required) {
        EAttribute attr = addAttribute(name);
        attr.setEType(MOF.eflowPackage.getEsqlTime());
        if (defaultValue != null) attr.setDefaultValue(defaultValue);
        addMultiplicity(attr, required);
        flowNode.getEStructuralFeatures().add(attr);
        return attr;
    }

    protected EAttribute addTimestampAttribute(String name, Timestamp defaultValue, boolean required) {
        EAttribute attr = addAttribute(name);
        attr.setEType(MOF.eflowPackage.getEsqlTimestamp());
        if (defaultValue != null) attr.setDefaultValue(defaultValue);
        addMultiplicity(attr, required);
        flowNode.getEStructuralFeatures().add(attr);
        return attr;
    }    	
    
    /**
     * The name's key is the attribute id built from the name. The bundle is the resource URI
     * without its extension, so ".../Flow.msgflow" becomes ".../Flow". The plugin id comes from
     * the composite, or from its project name when the composite has none. The new descriptor is
     * appended to the end of the organizer's chain.
     */
    protected PropertyDescriptor addDescriptor(EAttribute attr, String name, String group, String editorType, String compiler, boolean hidden, boolean readOnly) {
        PropertyDescriptor descriptor = MOF.eflowFactory.createPropertyDescriptor();
        descriptor.setDescribedAttribute(attr);
        TranslatableString tname = MOF.utilityFactory.createTranslatableString();
        tname.setKey(MOF.makeEAttributeID(name));
        String bundle = fResource.getURI().trimFileExtension().toString();
        tname.setBundleName(bundle);
        String pluginId = MOF.getPluginId(flowNode);
        if (pluginId == null) {
            // no plugin id: fall back to the project name
            tname.setPluginId(MOF.getProject(flowNode.eResource()).getName());
        } else {
            tname.setPluginId(pluginId);
        }
        descriptor.setPropertyName(tname);
        String oldGroup = descriptor.getGroupName();
        // A null group, editor or compiler leaves the fresh descriptor's own value in place. A
        // group that is given is stored as a group id, not as the raw label.
        if (group != null && !group.equals(oldGroup)) descriptor.setGroupName(MOF.makeGroupID(group));
        String oldEditor = descriptor.getPropertyEditor();
        if (editorType != null && !editorType.equals(oldEditor)) descriptor.setPropertyEditor(editorType);
        String oldCompiler = descriptor.getCompiler();
        if (compiler != null && !compiler.equals(oldCompiler)) descriptor.setCompiler(compiler);
        boolean oldHidden = descriptor.isHidden();
        if (hidden != oldHidden) descriptor.setHidden(hidden);
        boolean oldReadOnly = descriptor.isReadOnly();
        if (readOnly != oldReadOnly) descriptor.setReadOnly(readOnly);
        attachDescriptor(descriptor);
        return descriptor;
    }
    
	/**
	 * Uses the attribute's own name as the source of the translatable key.
	 */
	protected PropertyDescriptor addDescriptor(EAttribute attr, String group, String editorType, String compiler, boolean hidden, boolean readOnly) {
		return addDescriptor(attr, attr.getName(), group, editorType, compiler, hidden, readOnly);
	}
	
	/**
	 * The organizer holds the head of the chain, and each descriptor links to the next through
	 * getPropertyDescriptor. An empty chain takes the descriptor as its head; otherwise the loop
	 * walks to the tail and links the descriptor there, which costs time linear in the chain
	 * length.
	 */
	private void attachDescriptor(PropertyDescriptor descriptor) {
		PropertyDescriptor pd = fPropertyOrganizer.getPropertyDescriptor();
		if (pd == null) {
			fPropertyOrganizer.setPropertyDescriptor(descriptor);
		} else {
			PropertyDescriptor prev;
			while ((prev = pd.getPropertyDescriptor()) != null) {
				pd = prev;
			}
			pd.setPropertyDescriptor(descriptor);
		}
	}

	/**
	 * Scans the composite's attribute links in order and stops at the first link whose promoted
	 * attribute equals attr. An empty list gives false. Each link is cast to a promoted-attribute
	 * link.
	 */
	public boolean isPromoted(EAttribute attr) {
		// checks if a UDP has been promoted previously
		EList<?> links = flowNode.getAttributeLinks();
		Iterator<?> j = links.iterator();
		boolean isPromoted = false;
		while (j.hasNext()) {
			FCMPromotedAttributeLink link = (FCMPromotedAttributeLink)j.next();
			EAttribute promotedAttr = link.getPromotedAttribute();
			if (promotedAttr.equals(attr)) {
				isPromoted = true;
				break;
			}
		}		
		return isPromoted;
	}
	
	/**
	 * For an enum type, defaultValue must be an Integer index into the literals, and the literal's
	 * name is stored. For example, literals [A, B, C] with index 1 store "B". An index out of
	 * range throws from the list lookup.
	 */
	public void setDefaultValue(EStructuralFeature attr, Object defaultValue) {
		EClassifier eType = attr.getEType();
		if (eType.eClass() == MOF.ecorePackage.getEEnum()) {
			EEnum e = (EEnum)eType;
			EList<?> els = e.getELiterals();
			Integer intdefaultValue = (Integer)defaultValue;
			defaultValue = ((EEnumLiteral)els.get(intdefaultValue.intValue())).getName();
		} else {
			// An empty string is turned into null so that the attribute has no default. Any other
			// value is stored unchanged.
			if (defaultValue instanceof String) {
				String str = (String) defaultValue;
				if (str.isEmpty()) {
					defaultValue = null;
				}
			}					
		}
		attr.setDefaultValue(defaultValue);
	}	
	
	/**
	 * Works on the attribute named by the descriptor. First it removes that attribute's type from
	 * the composite package's classifiers, which has no effect if the type is not listed there.
	 * Then it removes the attribute from the composite and unlinks the descriptor from the chain.
	 */
	public void removeAttribute(EStructuralFeature attr, PropertyDescriptor descriptor) {
		PropertyOrganizer org = fPropertyOrganizer;
	    PropertyDescriptor firstPd = org.getPropertyDescriptor();
	    EAttribute describedAttribute = descriptor.getDescribedAttribute();
	    EClassifier eType = describedAttribute.getEType();
		if (eType != null) {
			EPackage ep = flowNode.getEPackage();
			EList<EClassifier> eClassifiers = ep.getEClassifiers();
			eClassifiers.remove(eType);
		}
		flowNode.getEStructuralFeatures().remove(describedAttribute);
		
	    // If the descriptor is the head, the organizer's head moves to its successor. Otherwise
	    // the predecessor is linked past it. For A→B→C with B removed, A is linked to C and the
	    // walk goes on from C to the end. A descriptor that is not in the chain leaves the chain
	    // unchanged.
	    while (firstPd != null) {
			PropertyDescriptor nextPd = firstPd.getPropertyDescriptor();
			if (firstPd == descriptor) {
				org.setPropertyDescriptor(descriptor.getPropertyDescriptor());
				break;
			} else {
				if (nextPd == descriptor) {
					nextPd = descriptor.getPropertyDescriptor();
					firstPd.setPropertyDescriptor(nextPd);
				}
			}
            firstPd = nextPd;
		}
	}

	/**
	 * The attribute's name and resource id and the descriptor's translatable key are all rebuilt
	 * from the new name. The bundle and plugin id of the name stay as they were.
	 */
	public void renameAttribute(String group, String newname, PropertyDescriptor pd) {
		EAttribute attr = pd.getDescribedAttribute();
		attr.setName(newname);
		MOF.setID(fResource, attr, MOF.makeEAttributeID(newname));		
		pd.setDescribedAttribute(attr);		
		TranslatableString tname = (TranslatableString) pd.getPropertyName();
		tname.setKey(MOF.makeEAttributeID(newname));
		
		EClassifier eType = attr.getEType();
		if (eType.eClass() == MOF.ecorePackage.getEEnum()) {
			EEnum e = (EEnum)eType;
			EList<?> els = e.getELiterals();
			// Each enum literal's id is re-registered as "<new name>.<literal>", so renaming to
			// "color" gives "color.RED".
			for (Iterator<?> j = els.iterator(); j.hasNext(); ) {
				EEnumLiteral el = (EEnumLiteral)j.next();
				String elname = el.getName();
				String elnewname = attr.getName() + "." + elname; //$NON-NLS-1$
				MOF.setID(fResource, el, elnewname);
			}								
		}		
		
		// The group is changed only when one is given and it differs from the current value.
		if (group != null && !group.equals(pd.getGroupName())) pd.setGroupName(MOF.makeGroupID(group));				
	}
}
