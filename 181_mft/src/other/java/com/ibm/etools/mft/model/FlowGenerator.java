/*
 * Builds and saves the EMF model that defines a flow node type. `generate(ResourceSet,
 * OutputStream)` creates a resource, an EPackage and an FCMComposite class that extends FCMBlock
 * and carries a composition and a property organizer. It then calls the subclass hook
 * `createFlowContent` and saves the resource to the stream. Inside that hook, subclasses use the
 * add*Attribute helpers for typed properties, addDescriptor for property sheet entries,
 * addNestedFlow/addSource/addSink for nodes and connect for wiring. All helpers read fields that
 * generate sets first, so they must only run after generate has prepared them.
 */
package com.ibm.etools.mft.model;

import com.ibm.etools.eflow.ColumnDescriptor;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.MessageDirectionKind;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.OutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public abstract class FlowGenerator implements WMQIConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Readable names for the boolean arguments of the helpers below; for example, REQUIRED passed
     * as `required` makes addMultiplicity set lower bound 1.
     */
    public static final boolean REQUIRED = true;
    public static final boolean OPTIONAL = false;
    public static final boolean HIDDEN = true;
    public static final boolean NOT_HIDDEN = false;
    public static final boolean READ_ONLY = true;
    public static final boolean NOT_READ_ONLY = false;
    public static final String API_PLUGIN_ID = "com.ibm.etools.mft.api";
    /**
     * Used as the translation key of the generated class and, in createFlowNode, as its EClass
     * name.
     */
    protected String flowName;
    /**
     * File name of the icon; addIcons places it under both the obj16 and obj30 icon folders of the
     * plugin.
     */
    protected String flowIconName;
    /**
     * Project-relative folder of the source file, set by generate and used as the prefix of the
     * resource URI.
     */
    private String namespace;
    /**
     * Assigned only in generate(ResourceSet, OutputStream), from the project name; it goes into
     * every translatable string and icon path.
     */
    protected String pluginId;
    protected FCMComposite flowNode;
    protected EPackage flowNodePackage;
    protected Resource flowResource;
    protected PropertyOrganizer propertyOrganizer;
    /**
     * Tail of the descriptor chain that attachDescriptor builds from propertyOrganizer; null means
     * no descriptor has been attached yet.
     */
    protected PropertyDescriptor lastDescriptor;
    protected Composition composition;
    /**
     * Layout cursor that getNextPoint advances before each use, so the first point handed out is
     * (100,20), not (0,0).
     */
    int xLoc = 0;
    int yLoc = 0;
    /**
     * setRotation never writes this value, so nodes that use it keep the model's own default
     * rotation.
     */
    protected final FCMRotationKind defRotation = FCMRotationKind.LEFT_TO_RIGHT_LITERAL;

    /**
     * Being private, it forces subclasses through a constructor that supplies the flow name.
     */
    private FlowGenerator() {
        super();
    }

    /**
     * The icon name is derived from the flow name; for example, "Compute" gives "Compute.gif".
     */
    protected FlowGenerator(String flowName) {
        super();
        this.flowName = flowName;
        this.flowIconName = flowName + ".gif"; //$NON-NLS-1$
    }

    /**
     * Calls the one-argument constructor first, then replaces the derived icon name with the given
     * file.
     */
    protected FlowGenerator(String flowName, String iconFilename) {
        this(flowName);
        this.flowIconName = iconFilename;
    }

    /**
     * Creates only a named attribute whose ID in flowResource comes from MOF.makeEAttributeID.
     * Callers must still set its type and multiplicity and add it to a class. flowResource must
     * already be set by generate.
     */
    protected EAttribute addAttribute(String name) {
        EAttribute attribute = MOF.ecoreFactory.createEAttribute();
        attribute.setName(name);
        MOF.setID(flowResource, attribute, MOF.makeEAttributeID(name));
        return attribute;
    }

    /**
     * Shorthand for a required boolean attribute on the generated class.
     */
    protected EAttribute addBooleanAttribute(String name, boolean dflt) {
        return this.addBooleanAttribute(name, dflt, REQUIRED);
    }

    /**
     * Boxes the primitive default so it can be stored as the EMF default value, then adds the
     * single-valued attribute to flowNode.
     */
    protected EAttribute addBooleanAttribute(String name, boolean dflt, boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEBoolean());
        attribute.setDefaultValue(new Boolean(dflt));
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * Same as the boolean overload above, but the attribute is added to the given class instead of
     * flowNode, for example a class returned by contributeAdditionalClassifiers.
     */
    protected EAttribute addBooleanAttribute(String name, boolean dflt, boolean required, EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEBoolean());
        attribute.setDefaultValue(new Boolean(dflt));
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * Each typed add*Attribute helper follows the same steps: name and ID, then type, then an
     * optional default, then multiplicity, then adding the attribute to flowNode. A null dateValue
     * leaves the default unset rather than setting it to null.
     */
    protected EAttribute addDateAttribute(String name, Date dateValue, boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getEsqlDate());
        if (dateValue != null) {
            attribute.setDefaultValue(dateValue);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * The EClass variants of each helper differ from the flowNode variants only in which class
     * receives the attribute.
     */
    protected EAttribute addDateAttribute(
        String name,
        Date dateValue,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getEsqlDate());
        if (dateValue != null) {
            attribute.setDefaultValue(dateValue);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * Clones an existing descriptor for a promoted attribute. Only features explicitly set on
     * existingDev (eIsSet) are copied, so unset features keep the new descriptor's defaults
     * instead of becoming explicit values. The label gets a new TranslatableString with the same
     * bundle, plugin and key, so the promoted property shows the same text as the inner one.
     * existingDev must be non-null and its name must be a TranslatableString, or the calls and the
     * cast below throw.
     */
    private PropertyDescriptor addDescriptor(EAttribute attribute, PropertyDescriptor existingDev) {
        PropertyDescriptor desc = MOF.eflowFactory.createPropertyDescriptor();
        if (existingDev.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler()))
            desc.setCompiler(existingDev.getCompiler());
        if (existingDev.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Configurable()))
            desc.setConfigurable(existingDev.isConfigurable());
        if (existingDev.eIsSet(MOF.eflowPackage.getPropertyDescriptor_GroupName()))
            desc.setGroupName(existingDev.getGroupName());
        if (existingDev.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Hidden()))
            desc.setHidden(existingDev.isHidden());
        if (existingDev.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor()))
            desc.setPropertyEditor(existingDev.getPropertyEditor());
        if (existingDev.eIsSet(MOF.eflowPackage.getPropertyDescriptor_ReadOnly()))
            desc.setReadOnly(existingDev.isReadOnly());
        desc.setDescribedAttribute(attribute);
        TranslatableString oldName = (TranslatableString) existingDev.getPropertyName();
        TranslatableString messageName = MOF.utilityFactory.createTranslatableString();
        messageName.setBundleName(oldName.getBundleName());
        messageName.setPluginId(oldName.getPluginId());
        messageName.setKey(oldName.getKey());
        desc.setPropertyName(messageName);
        attachDescriptor(desc);
        return desc;
    }

    /**
     * Builds a descriptor and appends it to the chain under propertyOrganizer. A feature that is
     * an EAttribute is recorded as the described attribute; an EReference is recorded as the
     * described reference. The label key comes from propText, and the bundle is the resource URI
     * without its extension.
     */
    protected PropertyDescriptor addDescriptor(
        EStructuralFeature feature,
        String propText,
        String groupName,
        String propEditor,
        String compiler,
        boolean hidden,
        boolean readOnly) {

        PropertyDescriptor descriptor = MOF.eflowFactory.createPropertyDescriptor();
        if (feature instanceof EAttribute) {
            descriptor.setDescribedAttribute((EAttribute) feature);
        }
        if (feature instanceof EReference)
            descriptor.setDescribedReference((EReference) feature);

        TranslatableString messageName = MOF.utilityFactory.createTranslatableString();
        messageName.setKey(MOF.makeEAttributeID(propText));
        // For example, a resource URI "flows/Calc.x" gives bundle name "flows/Calc".
        messageName.setBundleName(flowResource.getURI().trimFileExtension().toString());
        messageName.setPluginId(pluginId);
        descriptor.setPropertyName(messageName);
        // Each setter runs only when the value differs from the fresh descriptor's current value,
        // so default values stay unset; this matters because the copying addDescriptor above only
        // copies set features.
        if (groupName != null && !groupName.equals(descriptor.getGroupName())) {
            // The comparison uses the raw groupName, but the stored value is converted through
            // MOF.makeGroupID.
            descriptor.setGroupName(MOF.makeGroupID(groupName));
        }
        if (propEditor != null && !propEditor.equals(descriptor.getPropertyEditor())) {
            descriptor.setPropertyEditor(propEditor);
        }
        if (compiler != null && !compiler.equals(descriptor.getCompiler())) {
            descriptor.setCompiler(compiler);
        }
        if (hidden != descriptor.isHidden()) {
            descriptor.setHidden(hidden);
        }
        if (readOnly != descriptor.isReadOnly()) {
            descriptor.setReadOnly(readOnly);
        }
        attachDescriptor(descriptor);
        return descriptor;
    }

    /**
     * Uses the feature's own name as the label key.
     */
    protected PropertyDescriptor addDescriptor(
        EStructuralFeature feature,
        String groupName,
        String propEditor,
        String compiler,
        boolean hidden,
        boolean readOnly) {
        return addDescriptor(
            feature,
            feature.getName(),
            groupName,
            propEditor,
            compiler,
            hidden,
            readOnly);
    }

    /**
     * Unlike the chaining overloads, this one neither calls attachDescriptor nor moves
     * lastDescriptor. Instead configureDescriptor links the result under the given owner.
     */
    protected PropertyDescriptor addDescriptor(
        EStructuralFeature feature,
        String propEditor,
        String compiler,
        boolean hidden,
        boolean readOnly,
        Object owner) {

        PropertyDescriptor descriptor = MOF.eflowFactory.createPropertyDescriptor();
        configureDescriptor(descriptor, feature, propEditor, compiler, hidden, readOnly, owner);

        return descriptor;
    }

    /**
     * Same as the owner-based addDescriptor, but creates a ColumnDescriptor, which
     * configureDescriptor accepts because it is passed where a PropertyDescriptor is expected.
     */
    protected ColumnDescriptor addColumnDescriptor(
        EStructuralFeature feature,
        String propEditor,
        String compiler,
        boolean hidden,
        boolean readOnly,
        Object owner) {

        ColumnDescriptor descriptor = MOF.eflowFactory.createColumnDescriptor();
        configureDescriptor(descriptor, feature, propEditor, compiler, hidden, readOnly, owner);

        return descriptor;
    }

    /**
     * Fills a descriptor the same way as the chaining addDescriptor, with the label key taken from
     * the feature name, and then hangs it under owner. An owner that is neither a
     * PropertyOrganizer nor a PropertyDescriptor, including null, leaves the descriptor unlinked.
     */
    private void configureDescriptor(
        PropertyDescriptor descriptor,
        EStructuralFeature feature,
        String propEditor,
        String compiler,
        boolean hidden,
        boolean readOnly,
        Object owner) {

        if (feature instanceof EAttribute) {
            descriptor.setDescribedAttribute((EAttribute) feature);
        }
        if (feature instanceof EReference)
            descriptor.setDescribedReference((EReference) feature);

        TranslatableString messageName = MOF.utilityFactory.createTranslatableString();
        messageName.setKey(MOF.makeEAttributeID(feature.getName()));
        messageName.setBundleName(flowResource.getURI().trimFileExtension().toString());
        messageName.setPluginId(pluginId);
        descriptor.setPropertyName(messageName);
        if (propEditor != null && !propEditor.equals(descriptor.getPropertyEditor())) {
            descriptor.setPropertyEditor(propEditor);
        }
        if (compiler != null && !compiler.equals(descriptor.getCompiler())) {
            descriptor.setCompiler(compiler);
        }
        if (hidden != descriptor.isHidden()) {
            descriptor.setHidden(hidden);
        }
        if (readOnly != descriptor.isReadOnly()) {
            descriptor.setReadOnly(readOnly);
        }
        if (owner instanceof PropertyOrganizer)
            ((PropertyOrganizer) owner).setPropertyDescriptor(descriptor);
        else if (owner instanceof PropertyDescriptor)
            ((PropertyDescriptor) owner).setPropertyDescriptor(descriptor);
    }

    protected EAttribute addDoubleAttribute(String name, Double dflt, boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEDouble());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addDoubleAttribute(
        String name,
        Double dflt,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEDouble());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * Creates an unnamed EEnum in flowNodePackage and makes it the attribute's type. Literal
     * values follow array order from 0, and literal IDs are "attribute.literal". For example,
     * attribute "mode" with {"A","B"} gives IDs "mode.A" and "mode.B" with values 0 and 1.
     */
    private EEnum addEnum(EAttribute attribute, String[] values, int dfltIndex) {
        EEnum eenum = MOF.ecoreFactory.createEEnum();
        flowNodePackage.getEClassifiers().add(eenum);

        EEnumLiteral dlit = null;
        for (int i = 0; i < values.length; i++) {
            EEnumLiteral enumLiteral = MOF.ecoreFactory.createEEnumLiteral();
            enumLiteral.setValue(i);
            enumLiteral.setName(values[i]);
            MOF.setID(
                flowResource,
                enumLiteral,
                attribute.getName() + "." + values[i]); //$NON-NLS-1$
            eenum.getELiterals().add(enumLiteral);
            if (i == dfltIndex)
                dlit = enumLiteral;
        }
        // A dfltIndex outside 0..length-1, such as -1 or 5 for three values, falls back to the
        // first literal. An empty values array makes get(0) throw IndexOutOfBoundsException.
        if (dlit == null) {
            dlit = (EEnumLiteral) eenum.getELiterals().get(0);
        }
        attribute.setEType(eenum);
        attribute.setDefaultValue(dlit);
        return eenum;
    }

    /**
     * Shorthand for a required enum attribute on flowNode.
     */
    protected EAttribute addEnumAttribute(
        String name,
        String[] values,
        int dfltIndex) {
        return addEnumAttribute(name, values, dfltIndex, REQUIRED);
    }

    protected EAttribute addEnumAttribute(
        String name,
        String[] values,
        int dfltIndex,
        boolean required) {
        EAttribute attribute = addAttribute(name);
        addEnum(attribute, values, dfltIndex);
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addEnumAttribute(
        String name,
        String[] values,
        int dfltIndex,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        addEnum(attribute, values, dfltIndex);
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * The same steps as the other typed helpers, typed with the eflow EsqlModule data type.
     */
    protected EAttribute addEsqlModuleAttribute(String name, String dflt, boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getEsqlModule());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addEsqlModuleAttribute(
        String name,
        String dflt,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getEsqlModule());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * The same steps as the other typed helpers, typed with the eflow JavaClass data type.
     */
    protected EAttribute addJavaClassAttribute(
        String name,
        String dflt,
        boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getJavaClass());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addJavaClassAttribute(
        String name,
        String dflt,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getJavaClass());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * The same steps as the other typed helpers, typed with the eflow MappingRoot data type.
     */
    protected EAttribute addMappingRootAttribute(
        String name,
        String dflt,
        boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getMappingRoot());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addMappingRootAttribute(
        String name,
        String dflt,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getMappingRoot());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addFloatAttribute(String name, Float dflt, boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEFloat());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addFloatAttribute(
        String name,
        Float dflt,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEFloat());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * Sets the 16-pixel and 32-pixel graphics as platform:/plugin URIs built from pluginId and
     * flowIconName, so pluginId must already be assigned. The parameter hides the field of the
     * same name.
     */
    protected void addIcons(FCMComposite flowNode) {
        GIFFileGraphic icon = MOF.utilityFactory.createGIFFileGraphic();
        icon.setResourceName(
            "platform:/plugin/" //$NON-NLS-1$
                + pluginId
                + "/icons/full/obj16/" //$NON-NLS-1$
                + flowIconName);
        flowNode.setColorGraphic16(icon);
        icon = MOF.utilityFactory.createGIFFileGraphic();
        icon.setResourceName(
            "platform:/plugin/" //$NON-NLS-1$
                + pluginId
                + "/icons/full/obj30/" //$NON-NLS-1$
                + flowIconName);
        flowNode.setColorGraphic32(icon);
    }

    protected EAttribute addIntegerAttribute(String name, Integer dflt, boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEInt());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addIntegerAttribute(
        String name,
        Integer dflt,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEInt());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addLongAttribute(String name, Long dflt, boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getELong());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addLongAttribute(
        String name,
        Long dflt,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getELong());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * Every feature passed through here is single-valued: upper bound 1, and lower bound 1 if
     * required or 0 if optional.
     */
    protected void addMultiplicity(EStructuralFeature feature, boolean required) {
        feature.setUpperBound(1);
        feature.setLowerBound((required) ? 1 : 0);
    }

    /**
     * Places a nested flow node in the composition. Its label key is the given label, and a
     * left-to-right rotation is left unwritten by setRotation.
     */
    protected FCMBlock addNestedFlow(
        String label,
        String flowName,
        Point loc,
        FCMRotationKind rotation) {
        FCMBlock node = createNestedFlow(flowName);
        composition.getNodes().add(node);
        node.setTranslation(createTranslatableString(label));
        node.setLocation(loc);
        setRotation(node, rotation);
        return node;
    }

    /**
     * Subclasses can override this to change how the nested block is created; addNestedFlow above
     * goes through it.
     */
    protected FCMBlock createNestedFlow(String flowName) {
        return MOF.createNestedFlow(flowName, composition);
    }

    /**
     * Loads the flow named by flowName as a URI into the composition's resource set, so the
     * composition must already belong to a resource. The block is then created from the loaded
     * package's factory as an instance of parent.
     */
    protected FCMBlock addNestedFlow(
        FCMComposite parent,
        String label,
        String flowName,
        Point loc,
        FCMRotationKind rotation) {
        ResourceSet resourceSet = composition.eResource().getResourceSet();

        Resource resource = null;
        EPackage flowPkg = null;

        try {
            resource = resourceSet.getResource(URI.createURI(flowName), true);
            //find the ecore package
            flowPkg = MOF.getEPackage(resource);
        } catch (Exception e) {
            Object[] args1 = new Object[] { e.getClass().getName()};
            Object[] args2 =
                new Object[] {
                    e.getClass().getName(),
                    e.getMessage()
            };
            UtilityPlugin.getInstance().logError(
                800,
                args1,
                args2,
                e);
        }

        FCMBlock node =
            (FCMBlock) flowPkg.getEFactoryInstance().create(parent);
        composition.getNodes().add(node);
        node.setTranslation(createTranslatableString(label));
        node.setLocation(loc);
        setRotation(node, rotation);
        return node;
    }

    // overrides the super type's property descriptor
    protected PropertyDescriptor addOverriddenAttribute(
        EAttribute promotedAttr,
        String superAttrName,
        FCMBlock superNode) {
        FCMPromotedAttributeLink link = MOF.eflowFactory.createFCMPromotedAttributeLink();
        FCMComposite nodeEClass = (FCMComposite) superNode.eClass();
        EAttribute superAttr = null;
        for (Iterator iter = nodeEClass.getEAttributes().iterator(); iter.hasNext();) {
            EAttribute candidate = (EAttribute) iter.next();
            if (candidate.getName().equals(superAttrName)) {
                superAttr = candidate;
                break;
            }
        }

        PropertyDescriptor descriptor = null;

        if (superAttr != null) {
            PropertyDescriptor pd = nodeEClass.getPropertyOrganizer().getPropertyDescriptor();
            // Follows the singly linked descriptors from the organizer until one describes the
            // wanted attribute.
            while (pd != null) {
                if (pd.getDescribedAttribute().getName().equals(superAttrName))
                    break;
                pd = pd.getPropertyDescriptor();
            }
            descriptor = addDescriptor(promotedAttr, pd.getGroupName(), pd.getPropertyEditor(),
            pd.getCompiler(), pd.isHidden(), pd.isReadOnly());
            link.setOverriddenAttribute(superAttr);
            link.setPromotedAttribute(promotedAttr);
            link.getOverriddenNodes().add(superNode);

            flowNode.getAttributeLinks().add(link);
        }
        return descriptor;
    }

    /**
     * Like addOverriddenAttribute, but matches the inner attribute by promotedAttr's own name,
     * accepts descriptors that describe either an attribute or a reference, and copies the inner
     * descriptor through the private addDescriptor so the label keeps the inner node's bundle and
     * key.
     */
    protected PropertyDescriptor addPromotedAttributeLink(
        EAttribute promotedAttr,
        FCMBlock superNode) {
        FCMPromotedAttributeLink link = MOF.eflowFactory.createFCMPromotedAttributeLink();
        FCMComposite nodeEClass = (FCMComposite) superNode.eClass();
        EAttribute superAttr = null;
        for (Iterator iter = nodeEClass.getEAttributes().iterator(); iter.hasNext();) {
            EAttribute candidate = (EAttribute) iter.next();
            if (candidate.getName().equals(promotedAttr.getName())) {
                superAttr = candidate;
                break;
            }
        }

        PropertyDescriptor descriptor = null;

        if (superAttr != null) {
            PropertyDescriptor pd = nodeEClass.getPropertyOrganizer().getPropertyDescriptor();
            while (pd != null) {
                EStructuralFeature stra = pd.getDescribedAttribute();
                if(stra == null)
                stra = pd.getDescribedReference();
                if (stra!= null && (stra.getName()!=null && stra.getName().equals(promotedAttr.getName())))break;
                pd = pd.getPropertyDescriptor();
            }
            descriptor = addDescriptor(promotedAttr, pd);
            link.setOverriddenAttribute(superAttr);
            link.setPromotedAttribute(promotedAttr);
            link.getOverriddenNodes().add(superNode);

            flowNode.getAttributeLinks().add(link);
        }
        return descriptor;
    }

    /**
     * Adds a sink that stands for an out terminal of the composite. Both its model ID and its
     * label key are the out-terminal ID made from connectionFrom.
     */
    protected FCMSink addSink(
        String connectionFrom,
        Point loc,
        FCMRotationKind rotation) {
        FCMSink sink = MOF.eflowFactory.createFCMSink();
        String outTermId = FCBUtils.makeOutTerminalID(connectionFrom);
        MOF.setID(flowResource, sink, outTermId);
        composition.getNodes().add(sink);
        sink.setTranslation(createTranslatableString(outTermId));
        sink.setLocation(loc);
        setRotation(sink, rotation);
        return sink;
    }

    /**
     * Adds a source that stands for an in terminal of the composite. Both its ID and its label key
     * are the in-terminal ID made from connectionTo.
     */
    protected FCMSource addSource(
        String connectionTo,
        Point loc,
        FCMRotationKind rotation) {
        FCMSource source = MOF.eflowFactory.createFCMSource();
        String inTermId = FCBUtils.makeInTerminalID(connectionTo);
        MOF.setID(flowResource, source, inTermId);
        composition.getNodes().add(source);
        source.setTranslation(createTranslatableString(inTermId));
        source.setLocation(loc);
        setRotation(source, rotation);
        return source;
    }

    protected EAttribute addStringAttribute(String name, String dflt, boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEString());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addStringAttribute(
        String name,
        String dflt,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.ecorePackage.getEString());
        if (dflt != null) {
            attribute.setDefaultValue(dflt);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addTimeAttribute(String name, MFTEsqlTime timeValue, boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getEsqlTime());
        if (timeValue != null) {
            attribute.setDefaultValue(timeValue);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addTimeAttribute(
        String name,
        MFTEsqlTime timeValue,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getEsqlTime());
        if (timeValue != null) {
            attribute.setDefaultValue(timeValue);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addTimestampAttribute(
        String name,
        Timestamp timestampValue,
        boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getEsqlTimestamp());
        if (timestampValue != null) {
            attribute.setDefaultValue(timestampValue);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addTimestampAttribute(
        String name,
        Timestamp timestampValue,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(MOF.eflowPackage.getEsqlTimestamp());
        if (timestampValue != null) {
            attribute.setDefaultValue(timestampValue);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * The default is stored as the given string without conversion to the data type.
     */
    protected EAttribute addTypedAttribute(
        String name,
        EDataType type,
        String defaultValue,
        boolean required) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(type);
        if (defaultValue != null) {
            attribute.setDefaultValue(defaultValue);
        }
        addMultiplicity(attribute, required);
        flowNode.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute addTypedAttribute(
        String name,
        EDataType type,
        String defaultValue,
        boolean required,
        EClass eClass) {
        EAttribute attribute = addAttribute(name);
        attribute.setEType(type);
        if (defaultValue != null) {
            attribute.setDefaultValue(defaultValue);
        }
        addMultiplicity(attribute, required);
        eClass.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * Adds a single-valued containment reference typed as EClassifier to the given class, using
     * addMultiplicity for its bounds.
     */
    protected EReference addStructuredAttribute(
        String name,
        boolean required,
        EClass eClass) {
        EReference reference = addStructuredAttribute(name);
        reference.setEType(MOF.ecorePackage.getEClassifier());
        reference.setContainment(true);
        addMultiplicity(reference, required);
        eClass.getEStructuralFeatures().add(reference);
        return reference;
    }

    /**
     * Creates only a named reference with its ID; type, containment and bounds are left to the
     * caller.
     */
    protected EReference addStructuredAttribute(String name) {
        EReference reference = MOF.ecoreFactory.createEReference();
        reference.setName(name);
        MOF.setID(flowResource, reference, MOF.makeEAttributeID(name));
        return reference;
    }

    /**
     * Adds a containment reference with upper bound -1, so any number of values are allowed, to
     * flowNode. Its type is looked up by name in flowNodePackage, so that classifier must already
     * be there, for example from contributeAdditionalClassifiers; if it is not, getEClassifier
     * yields no type.
     */
    protected EReference addComplexReference(String name, String typeName, boolean require) {
        EReference reference = MOF.ecoreFactory.createEReference();
        reference.setName(name);
        reference.setContainment(true);
        MOF.setID(flowResource, reference, MOF.makeEAttributeID(name));
        reference.setEType(flowNodePackage.getEClassifier(typeName));
        reference.setUpperBound(-1);
        if (require) {
            reference.setLowerBound(1);
        } else {
            reference.setLowerBound(0);
        }
        flowNode.getEStructuralFeatures().add(reference);
        return reference;
    }

    protected EReference addComplexReference(String name, String typeName) {
        return addComplexReference(name, typeName, OPTIONAL);
    }

    /**
     * Appends a descriptor so descriptors keep their call order. The first goes directly under
     * propertyOrganizer, and each later one is linked from the previous tail. For example, three
     * calls give organizer→d1→d2→d3.
     */
    private void attachDescriptor(PropertyDescriptor descriptor) {
        if (lastDescriptor == null) {
            propertyOrganizer.setPropertyDescriptor(descriptor);
            lastDescriptor = descriptor;
        } else {
            lastDescriptor.setPropertyDescriptor(descriptor);
            lastDescriptor = descriptor;
        }
    }

    /**
     * Looks up both terminals by IDs built from the terminal names. If either is missing, nothing
     * is added and null is returned; otherwise the connection is added to the composition.
     */
    protected final FCMConnection connect(
        FCMBlock sourceNode,
        String sourceTerminal,
        FCMBlock targetNode,
        String targetTerminal) {
        OutTerminal oterm =
            sourceNode.getOutTerminal(FCBUtils.makeOutTerminalID(sourceTerminal));
        InTerminal iterm = targetNode.getInTerminal(FCBUtils.makeInTerminalID(targetTerminal));
        FCMConnection conn = null;
        if (oterm != null && iterm != null) {
            conn = MOF.eflowFactory.createFCMConnection();
            conn.setSourceNode(sourceNode);
            conn.setSourceTerminal(oterm);
            conn.setTargetTerminal(iterm);
            conn.setTargetNode(targetNode);
            composition.getConnections().add(conn);
        }
        return conn;
    }

    /**
     * The sink's first in terminal is the target; a sink with no in terminals makes get(0) throw.
     */
    protected FCMConnection connect(FCMBlock sourceNode, String sourceTerminal, FCMSink sink) {
        OutTerminal oterm =
            sourceNode.getOutTerminal(FCBUtils.makeOutTerminalID(sourceTerminal));
        InTerminal iterm = (InTerminal) sink.getInTerminals().get(0);
        FCMConnection conn = null;
        if (oterm != null && iterm != null) {
            conn = MOF.eflowFactory.createFCMConnection();
            conn.setSourceNode(sourceNode);
            conn.setSourceTerminal(oterm);
            conn.setTargetNode(sink);
            conn.setTargetTerminal(iterm);
            composition.getConnections().add(conn);
        }
        return conn;
    }

    /**
     * The source's first out terminal is the connection start, and the target terminal is found by
     * name.
     */
    protected FCMConnection connect(FCMSource source, FCMBlock targetNode, String targetTerminal) {
        OutTerminal oterm = (OutTerminal) source.getOutTerminals().get(0);
        InTerminal iterm = targetNode.getInTerminal(FCBUtils.makeInTerminalID(targetTerminal));
        FCMConnection conn = null;
        if (oterm != null && iterm != null) {
            conn = MOF.eflowFactory.createFCMConnection();
            conn.setSourceNode(source);
            conn.setSourceTerminal(oterm);
            conn.setTargetNode(targetNode);
            conn.setTargetTerminal(iterm);
            composition.getConnections().add(conn);
        }
        return conn;
    }

    /**
     * Joins a source's first out terminal directly to a sink's first in terminal.
     */
    protected FCMConnection connect(FCMSource source, FCMSink sink) {
        OutTerminal oterm = (OutTerminal) source.getOutTerminals().get(0);
        InTerminal iterm = (InTerminal) sink.getInTerminals().get(0);
        FCMConnection conn = null;
        if (oterm != null && iterm != null) {
            conn = MOF.eflowFactory.createFCMConnection();
            conn.setSourceNode(source);
            conn.setSourceTerminal(oterm);
            conn.setTargetNode(sink);
            conn.setTargetTerminal(iterm);
            composition.getConnections().add(conn);
        }
        return conn;
    }

    /**
     * Builds the generated class for generate(FCMComposite), reusing an existing composition if
     * one is set. The translation needs flowResource, which that caller assigns first.
     * generate(ResourceSet, OutputStream) builds its class inline without calling this.
     */
    protected FCMComposite createFlowNode() {
        FCMComposite flowNode = MOF.eflowFactory.createFCMComposite();
        flowNode.setName(flowName);
        flowNode.getESuperTypes().add(MOF.eflowPackage.getFCMBlock());
        if (getComposition() == null)
            composition = MOF.eflowFactory.createComposition();
        flowNode.setComposition(getComposition());
        flowNode.setTranslation(createTranslatableString(getFlowName()));
        return flowNode;
    }

    /**
     * Subclass hook called once the class, organizer and icons exist, and before saving; all add*
     * and connect calls belong here.
     */
    protected abstract void createFlowContent();

    /**
     * Keys refer to a bundle named after the resource URI minus its extension; for example,
     * "flows/Calc.x" gives bundle "flows/Calc".
     */
    protected TranslatableString createTranslatableString(String key) {
        TranslatableString name = MOF.utilityFactory.createTranslatableString();
        name.setKey(key);
        name.setBundleName(flowResource.getURI().trimFileExtension().toString());
        name.setPluginId(pluginId);
        return name;
    }

    /**
     * The order matters: flowResource and pluginId must exist before any translatable string or
     * icon is made, and composition and propertyOrganizer must exist before createFlowContent
     * runs.
     */
    public Resource generate(ResourceSet rs, OutputStream out) {
        IFile source = getResource();
        String filename = source.getFullPath().lastSegment();
        namespace = getNamespace(source);
        pluginId = getPluginID(source);

        String uri = null;
        // A file at project path "lib/F.x" gives namespace "lib" and URI "lib/F.x"; a file at the
        // project root gives namespace "" and URI "F.x".
        if (namespace == null || namespace.length() == 0) {
            uri = filename;
        } else {
            uri = namespace + "/" + filename;
        }
        URI uriObj = URI.createURI(uri);
        flowResource = Resource.Factory.Registry.INSTANCE.getFactory(uriObj).createResource(uriObj);
        rs.getResources().add(flowResource);

        composition = MOF.eflowFactory.createComposition();

        flowNodePackage = MOF.ecoreFactory.createEPackage();

        flowNodePackage.setNsPrefix(FCBUtils.getNamespaceName(uri));
        flowNodePackage.setNsURI(uri);

        flowResource.getContents().add(flowNodePackage);
        // Contributed classifiers are added before the flow class; null entries are skipped, and
        // entries that are not EClass objects fail the cast.
        List additionalList = contributeAdditionalClassifiers();

        if (additionalList != null) {
            for (int i = 0; i < additionalList.size(); i++) {
                EClass edt = (EClass) additionalList.get(i);
                if (edt != null)
                    flowNodePackage.getEClassifiers().add(edt);
            }
        }

        flowNode = MOF.eflowFactory.createFCMComposite();
        flowNode.getESuperTypes().add(MOF.eflowPackage.getFCMBlock());
        flowNode.setComposition(composition);
        flowNode.setTranslation(createTranslatableString(flowName));
        flowNodePackage.getEClassifiers().add(flowNode);

        propertyOrganizer = MOF.eflowFactory.createPropertyOrganizer();
        flowNode.setPropertyOrganizer(propertyOrganizer);
        addIcons(flowNode);

        createFlowContent();
        try {
            // Save errors are logged under code 800 and the resource is still returned.
            flowResource.save(out, null);
        } catch (Exception e) {
            Object[] args1 = new Object[] { e.getClass().getName()};
            Object[] args2 =
                new Object[] {
                    e.getClass().getName(),
                    e.getMessage()
            };
            UtilityPlugin.getInstance().logError(
                800,
                args1,
                args2,
                e);
        }
        return flowResource;
    }

    /**
     * Adds a new flow class to an existing composite's package, at index 0 so it becomes the first
     * classifier, and fills it. The resource is not saved here, and pluginId is not assigned.
     */
    public FCMComposite generate(FCMComposite composite) {
        flowNodePackage = composite.getEPackage();
        flowResource = flowNodePackage.eResource();
        flowNode = createFlowNode();
        flowNodePackage.getEClassifiers().add(0, flowNode);
        propertyOrganizer = MOF.eflowFactory.createPropertyOrganizer();
        flowNode.setPropertyOrganizer(propertyOrganizer);
        addIcons(flowNode);
        createFlowContent();
        return flowNode;
    }

    /**
     * Returns the attribute with the given name declared on the node's class. If no name matches,
     * attr still holds the last attribute examined and that is returned; with no attributes the
     * result is null.
     */
    protected EAttribute getAttribute(FCMBlock node, String attrName) {
        FCMComposite nodeEClass = (FCMComposite) node.eClass();
        EAttribute attr = null;
        for (Iterator iter = nodeEClass.getEAttributes().iterator(); iter.hasNext();) {
            attr = (EAttribute) iter.next();
            if (attr.getName().equals(attrName))
                break;
        }
        return attr;
    }

    protected final FCMComposite getComposite() {
        return flowNode;
    }

    protected Composition getComposition() {
        return composition;
    }

    protected final String getFlowName() {
        return flowName;
    }

    /**
     * Each call moves the cursor by (100,20); for example, the second call returns (200,40).
     */
    protected Point getNextPoint() {
        xLoc += 100;
        yLoc += 20;
        return new Point(xLoc, yLoc);
    }

    /**
     * The plugin ID used in strings and icon paths is the name of the project that holds the
     * source file.
     */
    protected String getPluginID(IFile source) {
        return source.getProject().getName();
    }

    protected abstract IFile getResource();

    protected abstract boolean isPrimitive();

    /**
     * Marks the generated node as an input node through its message direction.
     */
    protected void setInputNode() {
        flowNode.setMessage(MessageDirectionKind.IN_LITERAL);
    }

    /**
     * Marks the generated node as an output node through its message direction.
     */
    protected void setOutputNode() {
        flowNode.setMessage(MessageDirectionKind.OUT_LITERAL);
    }

    /**
     * A null or empty description is ignored, so any earlier value stays in place.
     */
    protected void setLongDescription(String desc) {
        if (desc != null && desc.length() > 0) {
            flowNode.setLongDescription(MOF.createConstantString(desc));
        }
    }

    /**
     * Left-to-right is not written, so the default stays unset in the saved model.
     */
    protected void setRotation(FCMNode node, FCMRotationKind rk) {
        if (rk != FCMRotationKind.LEFT_TO_RIGHT_LITERAL) {
            node.setRotation(rk);
        }
    }

    /**
     * Same rule as setLongDescription: null or empty text is ignored.
     */
    protected void setShortDescription(String desc) {
        if (desc != null)
            if (desc.length() > 0)
                flowNode.setShortDescription(MOF.createConstantString(desc));
    }

    protected void setUsingDefaults() {
        flowNode.setUseDefaults(true);
    }

    /**
     * A folder yields its own project-relative path, and a file yields its parent folder's path,
     * for example "a/b/F.x" gives "a/b". Any other resource type yields "".
     */
    public static String getNamespace(IResource resource) {
        String namespace = "";
        switch (resource.getType()) {
            case IResource.FOLDER :
                namespace = resource.getProjectRelativePath().toString();
                break;
            case IResource.FILE :
                //omit the file name segment
                namespace = resource.getProjectRelativePath().removeLastSegments(1).toString();
                break;
        }
        return namespace;
    }

    /**
     * Sets the generated node's udpSupport flag to true.
     */
    protected void setUDPSupport() {
        flowNode.setUdpSupport(true);
    }
    /**
     * Sets the generated node's dynamicOutputTerminals flag to true.
     */
    protected void setDynamicOutputTerminalSupport(){
        flowNode.setDynamicOutputTerminals(true);
    }
    /**
     * Sets the generated node's dynamicInputTerminals flag to true.
     */
    protected void setDynamicInputTerminalSupport(){
        flowNode.setDynamicInputTerminals(true);
    }

    //for contributing additional EClassifiers
    //default returns null
    protected List contributeAdditionalClassifiers() {
        return null;
    }

}
