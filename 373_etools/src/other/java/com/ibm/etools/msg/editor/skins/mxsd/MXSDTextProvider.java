/*
 * Builds the display labels an editor shows for XML Schema components and message-model objects.
 * getText checks the object's runtime type and hands it to a per-kind method. Each per-kind method
 * uses XSDHelper or WMQI21Helper checks to sort the object into cases such as global, local,
 * reference or anonymous. It then builds a name, often followed by a type name in parentheses.
 * Names that come from references or base types are qualified with getRootSchema(), which this
 * class inherits, so the prefix shown depends on that schema's namespace declarations. Many paths
 * fall back to the localized absent-name label when a name is null.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

/**
 * The 'logic' to return text representations of objects.
 *
 */
public class MXSDTextProvider extends MXSDProvider implements IMXSDTextProvider {

    //Constructors -------------------------------------------------------------

    /**
     * Creates new instance.
     */
    public MXSDTextProvider() {
        super();
    }

    /**
     * Creates new instance around the designated model.
     */
    public MXSDTextProvider(MXSDDomainModel model) {
        // The model goes to the superclass. The qualified names built below are resolved through
        // the inherited getRootSchema().
        super(model);
    }

    //Public methods -----------------------------------------------------------

    @Override
    public String getAttributeGroupDefinitionText(XSDAttributeGroupDefinition definition) {

        // A global group shows its own unqualified name. A reference is resolved first, so it
        // shows the target's name qualified against the root schema. For example, a reference to
        // group "addr" whose namespace is bound to "tns" displays "tns:addr".
        if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(definition)) {
            //text name of attributeGroup
            String name = definition.getName();
            return (name == null) ? MSGEditorPlugin.getMSGString("Messages.AbsentName.Label") : name;
        }
        if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(definition)) {
            //Ref
            String name = definition.getResolvedAttributeGroupDefinition().getQName(getRootSchema());
            return (name == null) ? MSGEditorPlugin.getMSGString("Messages.AbsentName.Label") : name;
        }

        //nothing to display, abnormal state
        return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");
    }

    /**
     * The global, local and reference cases all delegate to the two-argument form with the type
     * included. Only a declaration that matches none of the three checks gets the absent-name
     * label.
     */
    @Override
    public String getAttributeDeclarationText(XSDAttributeDeclaration declaration) {

        //CASE 1 - Global Attribute Declaration
        if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(declaration)) {
            //return global attribute
            return getAttributeDeclarationText(declaration, true);
        }

        //CASE 2 - Local Attribute Declaration
        if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(declaration)) {
            //return Local Declaration
            return getAttributeDeclarationText(declaration, true);
        }

        //CASE 3 - Attribute Ref
        if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(declaration)) {
            //return Attribute Reference
            return getAttributeDeclarationText(declaration, true);
        }

        //nothing to display, abnormal state
        return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");
    }

    /**
     * Builds "name (type)". Both the qualified name and the type come from the resolved
     * declaration, so a reference shows its target's type rather than its own.
     */
    @Override
    public String getAttributeDeclarationText(XSDAttributeDeclaration declaration, boolean withType) {
        //initialize
        XSDAttributeDeclaration resolvedAttributeDeclaration = declaration.getResolvedAttributeDeclaration();
        String nameText = null;

        //CASE 1 An Attribute Reference use qname
        if (declaration.isAttributeDeclarationReference()) {
            // A reference has no name of its own, so the target's qualified name is used, for
            // example "xml:lang".
            nameText = resolvedAttributeDeclaration.getQName(getRootSchema());
        }
        else { //CASE 2 any other case use name
            // For non-references the name is the unqualified local name, which can be null for a
            // malformed declaration; the null case is handled just below.
            nameText = declaration.getName();
        }

        StringBuffer buffer = new StringBuffer();
        if (nameText == null) {
            buffer.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"));
        }
        else {
            buffer.append(nameText);
        }

        //append type representation
        if (withType) {
            // The helper's display name may be empty. In that case nothing is appended, so the
            // result is just the name rather than "name ()". A typical result is "id
            // (xsd:string)".
            String typeDisplayName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(),
                    resolvedAttributeDeclaration.getTypeDefinition(), true);
            if (!typeDisplayName.equals(""))
                buffer.append(" (" + typeDisplayName + ")");
        }

        //retunr text to display
        return buffer.toString();
    }

    /**
     * A global complex type shows its plain name without a prefix. Any other complex type gets the
     * helper's type display name instead.
     */
    @Override
    public String getComplexTypeDefinitionText(XSDComplexTypeDefinition definition) {

        //global complex type
        if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(definition)) {
            return definition.getName();
        }

        //anonyouse complex type
        return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(), definition, true);
    }

    /**
     * Same two cases as the attribute group method. A global group shows its local name, and a
     * group reference shows the resolved definition's qualified name.
     */
    @Override
    public String getModelGroupDefinitionText(XSDModelGroupDefinition definition) {

        //CASE 1 - Global Group
        if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(definition)) {
            //text name of ModelGroup
            String name = definition.getName();
            return (name == null) ? MSGEditorPlugin.getMSGString("Messages.AbsentName.Label") : name;
        }

        //CASE 2 - Group Ref
        if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(definition)) {
            //Ref
            String name = definition.getResolvedModelGroupDefinition().getQName(getRootSchema());
            return (name == null) ? MSGEditorPlugin.getMSGString("Messages.AbsentName.Label") : name;

        }

        //nothing to display, abnormal state
        return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");

    }

    /**
     * Returns text representation of local element with msgmodel MRMBaseType property
     */
    public String getLocalElementWithMRMBaseTypeText(XSDElementDeclaration declaration, boolean withType) {

        //initialize
        String nameText = declaration.getName();

        // The element name comes first. When requested, the type shown is taken from the element
        // that WMQI21Helper finds under this declaration, not from the declaration's own type.
        StringBuffer buffer = new StringBuffer();
        if (nameText == null) {
            buffer.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"));
        }
        else {
            buffer.append(nameText);
        }

        //append type representation
        if (withType) {

            //compute type to display
            XSDElementDeclaration mrmBaseTypeUnder = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(declaration);

            // Check if the stored schema is valid and if valid obtain the name of the simple type mapping.
            if ( null != mrmBaseTypeUnder ) {
                // The element found under this declaration is assumed to carry a simple type, and
                // this cast relies on that.
                XSDSimpleTypeDefinition baseTypeDef = (XSDSimpleTypeDefinition) mrmBaseTypeUnder.getTypeDefinition();
                // An anonymous simple type has no name, so its base type is shown with a trailing
                // " -", for example "price (xsd:decimal -)". A base of anySimpleType or anyType
                // shows no type part at all.
                if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(baseTypeDef)) {
                    XSDTypeDefinition basetypeDef = baseTypeDef.getBaseTypeDefinition();

                    // Do not show if the base type is xsd:anySimpleType or xs:anyType
                    if ((null != basetypeDef) && (!XSDHelper.getSchemaHelper().isAnySimpleType(basetypeDef))
                            && (!XSDHelper.getSchemaHelper().isAnyType(basetypeDef))) {
                        buffer.append(" (" + basetypeDef.getQName(getRootSchema()) + " -)");
                    }
                }
                else {
                    // A named type shows its unqualified name, for example "price (MyDecimal)".
                    buffer.append(" (" + mrmBaseTypeUnder.getTypeDefinition().getName() + ")");
                }
            }
        }

        //retunr text to display
        return buffer.toString();

    }

    @Override
    public String getLocalGroupText(XSDModelGroup group) {
        // The label is the compositor of the MRLocalGroup returned by the message collection's
        // mapper helper for this group, converted to an EMF enum string.
        MRLocalGroup mrLocalGroup = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMapperHelper().getOrCreateAndAddMRLocalGroup(group);
        String emfString = MSGUtilitiesPlugin.getMSGEMFEnumString(XSDHelper.getModelGroupHelper().getCompositor(mrLocalGroup));
        // A missing enum string becomes empty text, so callers never receive null here.
        return (emfString != null) ? emfString : "";
    }

    /**
     * Returns the text to display.
     */
    @Override
    public String getMessageText(MRMessage message) {
        // The single-argument form always includes the type.
        return getMessageText(message, true);
    }

    /**
     * Returns the text to display.
     */
    @Override
    public String getMessageText(MRMessage message, boolean includeType) {
        // A null message name becomes empty text, so the type suffix can still be appended.
        String name = MRMessageHelper.getInstance().getMRMessageName(message);
        if (name == null) {
            name = "";
        }
        XSDComplexTypeDefinition typeComplexTypeDef = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
        // The type is appended only when its complex type sits directly in a schema, meaning it is
        // global. Anonymous types add nothing. Note the spaced form: "Order ( OrderType )".
        if ((typeComplexTypeDef != null) && (typeComplexTypeDef.eContainer() instanceof XSDSchema)) {
            if (includeType) {
                String typeName = getComplexTypeDefinitionText(typeComplexTypeDef);
                name = name + " ( " + typeName + " )";
            }
        }
        return name;
    }

    /**
     * Returns the text to display.
     */
    @Override
    public String getSchemaText(XSDSchema schema) {
        // A schema is labelled by the name of the workspace file it was loaded from, for example
        // "orders.mxsd". When no file can be found, the absent-name label is used.
        IFile iFile = MSGResourceHelper.getIFileFromEMFObject(schema);
        if (iFile != null) {
            return iFile.getName();
        }
        return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");
    }

    @Override
    public String getWildCardAttributeText(XSDWildcard wildcard) {
        // Every attribute wildcard gets the same fixed localized label; the wildcard itself is not
        // inspected.
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyAttribute");
    }

    @Override
    public String getWildCardElementText(XSDWildcard wildcard) {
        // Every element wildcard gets the same fixed localized label.
        return MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement");
    }

    /**
     * The order of cases matters for local elements. An embedded simple type wins first, then the
     * MRMBaseType form, and only then the general form. Global elements, and anything that is
     * neither global nor local, take the general form.
     */
    @Override
    public String getElementDeclarationText(XSDElementDeclaration declaration) {
        //global element
        if (XSDHelper.getElementDeclarationHelper().isGlobalElement(declaration)) {
            return getLocalAndGlobalAndElementRefText(declaration, true);
        }

        //local element
        if (XSDHelper.getElementDeclarationHelper().isLocalElement(declaration)) {
            //embedded simple type
            if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(declaration)) {
                // This returns only the type's name, with no element name in front of it.
                return declaration.getTypeDefinition().getName();
            }
            //with MRMBaseType property
            if (WMQI21Helper.getInstance().hasMRMMBaseType(declaration)) {
                return getLocalElementWithMRMBaseTypeText(declaration, true);
            }

            //ELSE
            return getLocalAndGlobalAndElementRefText(declaration, true);
        }

        //ELSE
        return getLocalAndGlobalAndElementRefText(declaration, true);
    }

    /**
     * Shared by global, local and reference elements. A reference shows the resolved element's
     * qualified name, and any other element shows its own local name. Both the type and the
     * anonymous-type test come from the resolved declaration.
     */
    public String getLocalAndGlobalAndElementRefText(XSDElementDeclaration declaration, boolean withType) {
        //initialize
        XSDElementDeclaration resolvedElementDeclaration = declaration.getResolvedElementDeclaration();
        String nameText = "";

        //CASE 1 An Element Reference use qname
        if (declaration.isElementDeclarationReference()) {
            nameText = resolvedElementDeclaration.getQName(getRootSchema());
        }
        else { //any other case use name
            nameText = declaration.getName();
        }

        StringBuffer buffer = new StringBuffer();
        if (nameText == null) {
            buffer.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"));
        }
        else {
            buffer.append(nameText);
        }

        //append type representation
        if (withType && (resolvedElementDeclaration.getAnonymousTypeDefinition() == null)) {
            String typeDisplayName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(),
                    resolvedElementDeclaration.getTypeDefinition(), true);
            if (!typeDisplayName.equals(""))
                buffer.append(" (" + typeDisplayName + ") ");
        }

        //retunr text to display
        return buffer.toString();
    }

    @Override
    public String getSimpleTypeDefinitionText(XSDSimpleTypeDefinition definition) {
        // local type
        if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(definition)) {

            //compute base type
            XSDTypeDefinition baseTypeDef = null;
            // For an anonymous list type, the item type is preferred as the type to show.
            if (XSDVariety.LIST_LITERAL.equals(definition.getVariety())) {
                baseTypeDef = definition.getItemTypeDefinition();
            }
            //if not defined get base
            if ((baseTypeDef == null) || (baseTypeDef.eContainer() == null)) {
                baseTypeDef = definition.getBaseTypeDefinition();
            }

            //display name
            if ((baseTypeDef != null) && !XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(baseTypeDef)
                    && !XSDHelper.getSchemaHelper().isAnySimpleType(baseTypeDef) && !XSDHelper.getSchemaHelper().isAnyType(baseTypeDef)) {
                // An anonymous type whose chosen type is named, and is not anySimpleType or
                // anyType, shows that type's qualified name with " -". For example, an inline
                // restriction of xsd:string shows "xsd:string -". In every other case it gets the
                // generic local-simple-type label.
                return baseTypeDef.getQName(getRootSchema()) + " -";
            }

            //else 
            return CoreModelUtilitiesPlugin.getMSGString("MSGModel.Name.LocalSimpleType"); //$NON-NLS-1$
        }

        //ATOMIC
        if (XSDVariety.ATOMIC_LITERAL.equals(definition.getVariety())) {
            //local name
            StringBuffer buffer = new StringBuffer();
            // For an atomic named type the base is appended only when getSimpleBaseTypeDisplayName
            // returns non-empty text. For example, type "Code" restricting xsd:string shows "Code
            // ( xsd:string -) ".
            buffer.append(definition.getName());
            //get base type
            String baseTypeDisplayName = getSimpleBaseTypeDisplayName(definition);
            //append base type
            if (!baseTypeDisplayName.equals(""))
                buffer.append(" ( " + baseTypeDisplayName + " -) ");
            //return text
            return buffer.toString();
        }

        //LIST
        if (XSDVariety.LIST_LITERAL.equals(definition.getVariety())) {
            //local name
            StringBuffer buffer = new StringBuffer();
            // A list type shows its item type in parentheses only when the item type is contained
            // in a model object and is not anonymous. For example, "Codes ( xsd:int ) ".
            buffer.append(definition.getName());
            //item type
            XSDTypeDefinition itemTypeName = definition.getItemTypeDefinition();
            //display
            if ((itemTypeName != null) && (itemTypeName.eContainer() != null) && !XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(itemTypeName)) {
                buffer.append(" ( " + itemTypeName.getQName(getRootSchema()) + " ) ");
            }
            //return text
            return buffer.toString();
        }

        //UNION
        if (XSDVariety.UNION_LITERAL.equals(definition.getVariety())) {
            //local name
            StringBuffer buffer = new StringBuffer();
            // A union type shows only its name; its member types are not listed.
            buffer.append(definition.getName());
            //return text
            return buffer.toString();
        }

        //UNKNOWN - Abnormal Case
        return "";
    }

    /**
     * Returns empty text when there is no base, when the base has no name, or when the base is
     * anySimpleType or anyType. Callers test for that with equals(""), so the method must not
     * return null.
     */
    public String getSimpleBaseTypeDisplayName(XSDSimpleTypeDefinition definition) {
        //initialize
        String nameText = "";

        //get base type
        XSDSimpleTypeDefinition baseTypeDef = definition.getBaseTypeDefinition();

        //display name
        if ((baseTypeDef != null) && (baseTypeDef.getName() != null) && !XSDHelper.getSchemaHelper().isAnySimpleTypeOrAnyType(baseTypeDef)) {
            // The base name is qualified against the root schema, so a built-in base appears with
            // the prefix the root schema binds to the XML Schema namespace.
            nameText = baseTypeDef.getQName(getRootSchema());
        }

        //return text for display
        return nameText;
    }

    /**
     * An identity constraint is shown by its bare name, with no prefix or type.
     */
    @Override
    public String getIdentityConstraintDefinitionText(XSDIdentityConstraintDefinition definition) {
        //return name
        return definition.getName();
    }

    /**
     * Entry point for label requests. Each recognized kind goes to its own method, and any other
     * object gets the absent-name label rather than null.
     */
    @Override
    public String getText(Object object) {

        //XSDAttributeDeclaration
        if (object instanceof XSDAttributeDeclaration) {
            return getAttributeDeclarationText((XSDAttributeDeclaration) object);
        }

        //XSDAttributeGroupDefinition
        if (object instanceof XSDAttributeGroupDefinition) {
            return getAttributeGroupDefinitionText((XSDAttributeGroupDefinition) object);
        }

        //XSDComplexTypeDefinition
        if (object instanceof XSDComplexTypeDefinition) {
            return getComplexTypeDefinitionText((XSDComplexTypeDefinition) object);
        }

        //XSDElementDeclaration
        if (object instanceof XSDElementDeclaration) {
            return getElementDeclarationText((XSDElementDeclaration) object);
        }

        //XSDModelGroup
        if (object instanceof XSDModelGroup) {
            return getLocalGroupText((XSDModelGroup) object);
        }

        //MRMessage
        if (object instanceof MRMessage) {
            return getMessageText((MRMessage) object);
        }

        //XSDModelGroupDefinition
        if (object instanceof XSDModelGroupDefinition) {
            return getModelGroupDefinitionText((XSDModelGroupDefinition) object);
        }

        //XSDSchema
        if (object instanceof XSDSchema) {
            return getSchemaText((XSDSchema) object);
        }

        //XSDSimpleTypeDefinition
        if (object instanceof XSDSimpleTypeDefinition) {
            return getSimpleTypeDefinitionText((XSDSimpleTypeDefinition) object);
        }

        //XSDWildcard
        if (object instanceof XSDWildcard) {
            // A wildcard held by a particle is an element wildcard (xsd:any). Any other container
            // is treated as an attribute wildcard (xsd:anyAttribute).
            if (((XSDWildcard) object).eContainer() instanceof XSDParticle) {
                return getWildCardElementText((XSDWildcard) object);
            }
            return getWildCardAttributeText((XSDWildcard) object);
        }

        //XSDIdentityConstraintDefinition
        if (object instanceof XSDIdentityConstraintDefinition) {
            return getIdentityConstraintDefinitionText((XSDIdentityConstraintDefinition) object);
        }

        //OTHERS --------
        return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");
    }

}
