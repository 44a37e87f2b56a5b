package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ecore.ENamedElement;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.AddCommandFactory;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.CopyCommandHelper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.DeleteCommandFactory;
import com.ibm.etools.msg.editor.command.PasteCommandFactory;
import com.ibm.etools.msg.editor.command.RemoveAndInsertCommand;
import com.ibm.etools.msg.editor.command.ReorderCommand;
import com.ibm.etools.msg.editor.command.SeparatorCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.MXSDPhysicalFormatRepCollectionPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for MMXSD nodes
 *  
 */
public class MXSDElementImpl extends MSGElementImpl {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-2$//$NON-NLS-1$
            "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved." + //$NON-NLS-2$//$NON-NLS-1$
            " US Government Users Restricted Rights - Use," + //$NON-NLS-2$//$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP" + //$NON-NLS-2$//$NON-NLS-1$
            " Schedule Contract with Example Corp.";//$NON-NLS-2$//$NON-NLS-1$

    protected MXSDElementFactory fMSDElementFactory;

    private AddCommandFactory fAddCommandHelper;

    private DeleteCommandFactory fDeleteCommandHelper;

    private CopyCommandHelper fCopyCommandHelper;

    private PasteCommandFactory fPasteCommandHelper;

    private XSDSchema fRootSchema;

    private MRMsgCollection fRootMsgCollection;

    /**
     * Constructor
     */
    public MXSDElementImpl(DomainModel model, XSDSchema xsdSchema) {
        super(model);
        fRootSchema = xsdSchema;
        // The message collection is looked up once here from the root schema's adapter and cached,
        // so later changes to the adapter's collection are not picked up by this node.
        fRootMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootSchema).getMRMsgCollection();
    }

    /**
     * Create an appropriate physical page for this element.
     */
    protected PropertiesPage createMXSDPhysicalPropertiesPage() {
        // Subclasses may override this to supply a different physical page.
        return new MXSDPhysicalFormatRepCollectionPage(getDomainModel());
    }

    /**
     * MNodeImpl classes rarely override this method. This method is for overriding in 
     * factories and provides a no-argument creation of the appropriate MNodeImpl based
     * on the instance of the passed in EObject.
     * 
     * @param childObject is an EObject to you can define a child MNodeImpl for.
     * 
     * @return an MNodeImpl or a subclass of MNodeImpl depending upon the instance of the passed EObject.
     */
    protected MSGElementImpl createChildMSGElement(Object childObject) {
        // Child nodes are always built by the shared factory.
        return getMXSDElementFactory().createMXSDElement(childObject);
    }

    protected MXSDElementFactory getMXSDElementFactory() {
        // The factory is created on first use and bound to the root schema, so child nodes share
        // this node's notion of what is external.
        if (fMSDElementFactory == null) {
            fMSDElementFactory = new MXSDElementFactory(getDomainModel(), getRootSchema());
        }
        return fMSDElementFactory;
    }

    public boolean isExternalXSD(XSDSchema xsdSchema) {
        return XSDHelper.getSchemaHelper().isExternalXSD(getRootSchema(), xsdSchema);
    }

    public boolean isExternalXSD() {
        return XSDHelper.getSchemaHelper().isExternalXSD(getRootSchema(), getData());
    }

    public MRMsgCollection getRootMsgCollection() {
        return fRootMsgCollection;
    }

    public XSDSchema getRootSchema() {
        return fRootSchema;
    }

    /**
     * Dragging and every drop position are refused for nodes whose data lives in an external
     * schema, so only the root schema's own content is changed by drag and drop.
     */
    public boolean canDragElement() {
        return !isExternalXSD();
    }

    public boolean canDropBeforeTarget() {
        return !isExternalXSD();
    }

    public boolean canDropAfterTarget() {
        return !isExternalXSD();
    }

    public boolean canDropOnTarget() {
        return !isExternalXSD();
    }

    public AddCommandFactory getAddCommandHelper() {
        // This code just lazily loads the hepler for children
        if (fAddCommandHelper == null) {
            // The helper is created on first use and then reused for every later add.
            fAddCommandHelper = new AddCommandFactory(getDomainModel());
        }
        // either already did, or just did, load the helper we need to return it
        return fAddCommandHelper;
    }

    public DeleteCommandFactory getDeleteCommandHelper() {
        // This code just lazily loads the hepler
        if (fDeleteCommandHelper == null) {
            fDeleteCommandHelper = new DeleteCommandFactory(getDomainModel());
        }
        // either already did, or just did, load the helper we need to return it
        return fDeleteCommandHelper;
    }

    public CopyCommandHelper getCopyCommandHelper() {
        // This code just lazily loads the hepler
        if (fCopyCommandHelper == null) {
            fCopyCommandHelper = new CopyCommandHelper(getDomainModel());
        }
        // either already did, or just did, load the helper we need to return it
        return fCopyCommandHelper;
    }

    public PasteCommandFactory getPasteCommandHelper() {
        // This code just lazily loads the hepler
        if (fPasteCommandHelper == null) {
            fPasteCommandHelper = new PasteCommandFactory(getDomainModel());
        }
        // either already did, or just did, load the helper we need to return it
        return fPasteCommandHelper;
    }

    /**
     * Creates the add commands for a complex type: the element commands of its model group
     * (directly or through a group reference), then a separator and the attribute commands.
     * Nothing is offered for a complex type from an external schema.
     * @param complexType
     */
    protected Collection createAddCommands(XSDComplexTypeDefinition complexType) {
        // A null type gives an empty collection, not null.
        Collection addCommands = new ArrayList();
        if (null == complexType) {
            return addCommands;
        }

        // Content of a complex type declared in an external schema is not offered any add
        // commands, and the same rule blocks drag and drop below.
        if (isExternalXSD(((XSDConcreteComponent) complexType).getSchema())) {
            return addCommands;
        }

        // Element commands come from the model group, either directly or through a group reference
        // that is not in an external schema.
        XSDComplexTypeContent complexTypeContent = complexType.getContent();
        if (complexTypeContent instanceof XSDParticle) {
            XSDParticle particle = (XSDParticle) complexTypeContent;
            if (particle.getContent() instanceof XSDModelGroupDefinition) {
                // A group reference is followed to its resolved definition. The external-schema
                // check is made on the resolved definition's schema, because a local reference may
                // point into an external schema that must not be edited.
                XSDModelGroupDefinition modelGroupDef = ((XSDModelGroupDefinition) particle.getContent()).getResolvedModelGroupDefinition();
                if (!isExternalXSD(((XSDConcreteComponent) modelGroupDef).getSchema())) {
                    XSDModelGroup modelGroup = modelGroupDef.getModelGroup();
                    addCommands.addAll(createAddCommands(modelGroup));
                }
            } else if (particle.getContent() instanceof XSDModelGroup) {
                addCommands.addAll(createAddCommands((XSDModelGroup) particle.getContent()));
            }
        }

        // Local Attributes and ref'd attr group refs
        addCommands.add(new SeparatorCommandWrapper(getDomainModel()));
        addCommands.add(getAddCommandHelper().createLocalAttributeCommand(complexType));
        addCommands.add(getAddCommandHelper().createAttributeRefCommand(complexType));
        addCommands.add(getAddCommandHelper().createAnyAttributeCommand(complexType));
        addCommands.add(getAddCommandHelper().createAttributeGroupRefCommand(complexType));
        return addCommands;
    }

    /**
     * This create a Drop command specifically on compositors where a particle node is passed in to be dropped.
     * To be used as a specialized command for dropping on complex data types.
     */
    protected DNDCommandWrapper createDropOnCommand(ParticleNode data, XSDTypeDefinition parent) {
        // When no command can be built, an empty wrapper is returned rather than null, so callers
        // can always inspect the result.
        DNDCommandWrapper selfCmd = new DNDCommandWrapper(getDomainModel());
        if (data == null || parent == null) {
            return selfCmd;
        }
        if (parent instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition) parent;
            // Only a complex type with a model group can take a particle. The work is delegated to
            // the model-group overload so the reorder and move rules live in one place.
            XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(ct);
            if (modelGroup != null) {
                return createDropOnCommand(data, modelGroup);
            }
        }
        return selfCmd;
    }

    /**
     * This create a Drop command on an attribute group where an attribute group content node is passed in to be dropped.
     */
    public DNDCommandWrapper createDropOnCommand(AttributeGroupContentNode data, XSDAttributeGroupDefinition parent) {
        DNDCommandWrapper selfCmd = new DNDCommandWrapper(getDomainModel());
        // The parent is resolved first, so dropping on a reference to an attribute group moves the
        // content into the referenced group's definition.
        EList dataList = data.getParentEList();
        EList parentList = parent.getResolvedAttributeGroupDefinition().getContents();
        // The lists are compared by identity. The same list means the content stays with its owner
        // and is only reordered. Any other list means it is removed from its old owner and
        // inserted into the attribute group. Neither argument is null-checked here, so both must
        // be supplied.
        if (dataList == parentList) {
            // Reordering
            selfCmd.setCommand(new ReorderCommand(getEditingDomain(), dataList, data.getAttributeGroupContent()));
        } else {
            // Moving to diff parent
            selfCmd.setCommand(new RemoveAndInsertCommand(getEditingDomain(), dataList, data.getAttributeGroupContent(), parentList));
        }
        return selfCmd;
    }

    /**
     * This create a Drop command on a complex type where an attribute group content node is passed in to be dropped.
     */
    protected DNDCommandWrapper createDropOnCommand(AttributeGroupContentNode data, XSDTypeDefinition parentTypeDef) {
        DNDCommandWrapper selfCmd = new DNDCommandWrapper(getDomainModel());
        if (data == null || parentTypeDef == null) {
            return selfCmd;
        }
        if (parentTypeDef instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition parent = (XSDComplexTypeDefinition) parentTypeDef;

            EList dataList = data.getParentEList();
            EList parentList = parent.getAttributeContents();
            XSDAttributeGroupContent attrGroupContent = data.getAttributeGroupContent();
            // As with attribute groups, the same attribute contents list means a reorder and any
            // other list means a move. A simple type as the parent gets an empty wrapper.
            if (dataList == parentList) {
                // Reordering
                selfCmd.setCommand(new ReorderCommand(getEditingDomain(), dataList, attrGroupContent));
            } else {
                // Moving to diff parent
                selfCmd.setCommand(new RemoveAndInsertCommand(getEditingDomain(), dataList, attrGroupContent, parentList));
            }
        }
        return selfCmd;
    }

    /**
     * This create a Drop command specifically on compositors where a particle node is passed in to be dropped.
     */
    protected DNDCommandWrapper createDropOnCommand(ParticleNode data, XSDModelGroup parentModelGroup) {
        DNDCommandWrapper selfCmd = new DNDCommandWrapper(getDomainModel());
        if (data == null || parentModelGroup == null) {
            return selfCmd;
        }

        XSDParticle dataParticle = data.getParticle();
        XSDModelGroup dataModelGroup = data.getParentModelGroup();
        // A particle node without a parent model group gets no command, and the wrapper is
        // returned empty.
        if (dataModelGroup != null && parentModelGroup != null) {
            EList dataList = dataModelGroup.getContents();
            EList parentList = parentModelGroup.getContents();
            // Moving within the same model group is a reorder. Moving between groups removes the
            // particle from its current group's contents and inserts it into the target's, so the
            // particle keeps one owner.
            if (dataModelGroup == parentModelGroup) {
                // Reordering
                selfCmd.setCommand(new ReorderCommand(getEditingDomain(), dataList, dataParticle));
            } else {
                // Moving to diff parent
                selfCmd.setCommand(new RemoveAndInsertCommand(getEditingDomain(), dataList, dataParticle, parentList));
            }

        }
        return selfCmd;
    }

    /**
     * Creates the attribute add commands for the resolved attribute group.
     * @param xsdAttrGroupDefn
     */
    protected Collection createAddCommands(XSDAttributeGroupDefinition xsdAttrGroupDefn) {
        Collection addCommands = new ArrayList();

        // An attribute group resolved into an external schema must not be modified from here,
        // so no add commands are offered for it.
        XSDConcreteComponent resolvedXSDAttrGroupDef = xsdAttrGroupDefn.getResolvedAttributeGroupDefinition();
        // The check uses the resolved definition, so a reference into an external schema yields an
        // empty list. The commands below also target the resolved definition, not the reference.
        if (isExternalXSD(resolvedXSDAttrGroupDef.getSchema())) {
            return addCommands;
        }

        addCommands.add(getAddCommandHelper().createLocalAttributeCommand(resolvedXSDAttrGroupDef));
        addCommands.add(getAddCommandHelper().createAttributeRefCommand(resolvedXSDAttrGroupDef));
        addCommands.add(getAddCommandHelper().createAnyAttributeCommand(resolvedXSDAttrGroupDef));
        addCommands.add(getAddCommandHelper().createAttributeGroupRefCommand(resolvedXSDAttrGroupDef));

        return addCommands;
    }

    /**
     * Creates the element and group add commands for a model group.
     * 
     * @param modelGroup
     */
    protected Collection createAddCommands(XSDModelGroup modelGroup) {
        Collection addCommands = new ArrayList();
        // A null group gives an empty collection, so callers may always add it in with addAll.
        if (null == modelGroup) {
            return addCommands;
        }
        addCommands.add(getAddCommandHelper().createLocalElementCommand(modelGroup));
        addCommands.add(getAddCommandHelper().createElementRefCommand(modelGroup));
        addCommands.add(getAddCommandHelper().createAnyElementCommand(modelGroup));
        // The separator splits the element commands above from the group commands below, and the
        // menu follows this order.
        addCommands.add(new SeparatorCommandWrapper(getDomainModel()));
        addCommands.add(getAddCommandHelper().createLocalGroupCommand(modelGroup));
        addCommands.add(getAddCommandHelper().createGroupRefCommand(modelGroup));
        return addCommands;
    }

    /**
     * Renames the component when the given value is a string that differs from its current name.
     */
    protected final void modifyXSDNamedComponent(XSDNamedComponent namedElementParam, Object value) {
        if (namedElementParam == null) {
            return;
        }

        // If the name changed
        if (value instanceof String && !value.toString().equals(namedElementParam.getName())) {
            Command modCmd = SetCommand.create(getEditingDomain(), namedElementParam, fXSDPackage.getXSDNamedComponent_Name(), ((String) value).trim());
            getEditingDomain().getCommandStack().execute(modCmd);
        }
    }

    /**
     * This is the default case for MNodeImpl subclasses that have children nodes. 
     * IF you need a different subset of children then just override this method in
     * the subclass.  getChildren() will call this to determine the children
     */
    protected List getMOFChildren(XSDModelGroup modelGroup) {
        List children = new ArrayList();
        // A null group gives an empty list.
        if (null == modelGroup) {
            return children;
        }
        for (java.util.Iterator iter = modelGroup.getContents().iterator(); iter.hasNext();) {
            Object obj = iter.next();
            // Every entry of a model group's contents is cast to a particle. Particles without
            // content are skipped, so the list holds the particle contents, not the particles.
            if (((XSDParticle) obj).getContent() != null) {
                children.add(((XSDParticle) obj).getContent());
            }
        }
        return children;
    }

    /**
     * This is the default case for MNodeImpl subclasses that have children nodes. 
     * IF you need a different subset of children then just override this method in
     * the subclass.  getChildren() will call this to determine the children
     */
    protected List getMOFChildren(XSDComplexTypeDefinition xsdComplexTypeDefn, boolean showInheritedAttrGroups) {
        List children = new ArrayList();
        // A null type gives an empty list.
        if (null == xsdComplexTypeDefn) {
            return children;
        }

        // ret all xsd attributes (local, ref or attr group ref)
        for (java.util.Iterator iter = xsdComplexTypeDefn.getAttributeContents().iterator(); iter.hasNext();) {
            Object obj = iter.next();
            // Attribute uses are replaced by their attribute declarations. Attribute group
            // references are added as they are.
            if (obj instanceof XSDAttributeUse) {
                children.add(((XSDAttributeUse) obj).getContent());
            } else {
                // obj must be an XSDAttributeGroupDefinition
                children.add(obj);
            }
        }

        // ret any any attribute if there
        XSDWildcard anyAttrWildCard = xsdComplexTypeDefn.getAttributeWildcardContent();
        // The attribute wildcard always comes after the listed attributes.
        if (anyAttrWildCard != null) {
            children.add(anyAttrWildCard);
        }

        // ret a base complex type if has one
        XSDComplexTypeDefinition baseCmplx = getBaseComplexTypeByExtension(xsdComplexTypeDefn);
        if (baseCmplx != null) {
            // The base type is wrapped in its own node type so the viewer can show it apart from
            // the type's own children.
            BaseComplexTypeByExtensionNode btcNode = new BaseComplexTypeByExtensionNode(getDomainModel(), getRootSchema());
            btcNode.setData(baseCmplx);
            children.add(btcNode);
        }

        // return any model group info (elements or element refs)
        XSDComplexTypeContent cmplxTypeCnt = xsdComplexTypeDefn.getContent();
        // Any non-simple content is cast to a particle here.
        if (cmplxTypeCnt != null && !(cmplxTypeCnt instanceof XSDSimpleTypeDefinition)) {
            XSDParticleContent xsdParticleCnt = ((XSDParticle) cmplxTypeCnt).getContent();
            if (xsdParticleCnt instanceof XSDModelGroup) {
                List mofChildren = getMOFChildren((XSDModelGroup) xsdParticleCnt);
                children.addAll(mofChildren);
            } else if (xsdParticleCnt instanceof XSDModelGroupDefinition && showInheritedAttrGroups) {
                XSDModelGroupDefinition modelGroupDefn = (XSDModelGroupDefinition) xsdParticleCnt;
                modelGroupDefn = modelGroupDefn.getResolvedModelGroupDefinition();
                List mofChildren2 = getMOFChildren(modelGroupDefn.getModelGroup());
                children.addAll(mofChildren2);
            } else {
                children.add(cmplxTypeCnt);
            }
        }
        return children;
    }

    /**
     * Returns a complex type if this complex type is derived by extension
     * @param xsdComplexTypeDefn
     */
    private XSDComplexTypeDefinition getBaseComplexTypeByExtension(XSDComplexTypeDefinition xsdComplexTypeDefn) {
        if (xsdComplexTypeDefn != null && xsdComplexTypeDefn.getBaseTypeDefinition() instanceof XSDComplexTypeDefinition) {
            // Only derivation by extension counts; a restriction base is not shown. A base that is
            // anyType is left out as well.
            if ("extension".equals(xsdComplexTypeDefn.getStringDerivationMethod())) { //$NON-NLS-1$
                XSDComplexTypeDefinition baseTypeCmplx = (XSDComplexTypeDefinition) xsdComplexTypeDefn.getBaseTypeDefinition();
                if (!XSDHelper.getSchemaHelper().isAnyType(baseTypeCmplx))
                    return baseTypeCmplx;
            }
        }
        return null;
    }

    /**
     * default case for MNodeImpl subclasses that have children nodes. 
     * IF you need a different subset of children then just override this method in
     * the subclass.  getChildren() will call this to determine the children
     */
    protected List getMOFChildren(XSDAttributeGroupDefinition xsdAttrGroupDefn) {
        List children = new ArrayList();
        if (null == xsdAttrGroupDefn) {
            return children;
        }

        // A reference is resolved, so the children are those of the referenced group's definition.
        XSDAttributeGroupDefinition resolvedXSDAttrGroupDef = xsdAttrGroupDefn.getResolvedAttributeGroupDefinition();

        for (java.util.Iterator iter = resolvedXSDAttrGroupDef.getContents().iterator(); iter.hasNext();) {
            Object obj = iter.next();
            if (obj instanceof XSDAttributeUse) {
                children.add(((XSDAttributeUse) obj).getContent());
            } else {
                // obj must be an XSDAttributeGroupDefinition
                children.add(obj);
            }
        }

        XSDWildcard anyAttrWildCard = resolvedXSDAttrGroupDef.getAttributeWildcardContent();
        if (anyAttrWildCard != null) {
            children.add(anyAttrWildCard);
        }

        return children;
    }

    /**
     * default case for MNodeImpl subclasses that have children nodes. 
     * IF you need a different subset of children then just override this method in
     * the subclass.  getChildren() will call this to determine the children
     * @param xsdElemDecl
     * @param showInheritedAttrGroups
     */
    protected List getMOFChildren(XSDElementDeclaration xsdElemDecl, boolean showInheritedAttrGroups) {
        List children = new ArrayList();
        // A null element gives an empty list.
        if (null == xsdElemDecl) {
            return children;
        }

        // Child that's an anonymous type definition goes first (if thereis one)
        XSDTypeDefinition baseEmbedded = xsdElemDecl.getAnonymousTypeDefinition();
        if (baseEmbedded != null) {
            children.add(baseEmbedded);
        }
        // if no embedded type def maybe there is one out there someplace (or not -- Simpletypes, etc.)
        else if (baseEmbedded == null && showInheritedAttrGroups) {
            XSDTypeDefinition baseType = xsdElemDecl.getTypeDefinition();
            if (baseType instanceof XSDComplexTypeDefinition) {
                XSDComplexTypeDefinition typeDefn = (XSDComplexTypeDefinition) baseType;
                List mofChildren2 = getMOFChildren(typeDefn, showInheritedAttrGroups);
                children.addAll(mofChildren2);
            } else if (baseType instanceof XSDSimpleTypeDefinition && !XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(baseType)) {
                XSDSimpleTypeDefinition simpleTypeDefn = (XSDSimpleTypeDefinition) baseType;
                children.addAll(simpleTypeDefn.getContents());
            }
        }
        // ret All Identity Constraint Defns
        for (java.util.Iterator iter = xsdElemDecl.getIdentityConstraintDefinitions().iterator(); iter.hasNext();) {
            children.add(iter.next());
        }
        return children;
    }

    //This method creates strings for 'columns' in a viewer cell element.  
    //We presume that 4 columns or less is what we always have to deal with.
    public final String getColumnText(int columnIndex) {
        // Columns 0 to 3 are name, type, min occurs and max occurs. Any other index gives an empty
        // string, while the min and max defaults below give null.
        switch (columnIndex) {
            case 0 :
                return getTableNameText();
            case 1 :
                return getTableTypeText();
            case 2 :
                return getTableMinOccursText();
            case 3 :
                return getTableMaxOccursText();
            default :
                return ""; //$NON-NLS
        }
    }

    //default case
    protected String getTableNameText() {
        return getText();
    }

    protected String getTableTypeText() {
        return ""; //$NON-NLS-1$
    }

    protected String getTableMaxOccursText() {
        return null;
    }

    protected String getTableMinOccursText() {
        return null;
    }

    public BaseCommandWrapper createDeleteCommand() {
        // An identity constraint owned by an element is deleted by removing it from that element's
        // identity constraint feature. Any other owner, and any other data, falls back to the
        // inherited delete.
        if (getData() instanceof XSDIdentityConstraintDefinition) {
            XSDIdentityConstraintDefinition identConstraint = (XSDIdentityConstraintDefinition) getData();
            XSDConcreteComponent parent = identConstraint.getContainer();
            BaseCommandWrapper deleteCmd = new BaseCommandWrapper(getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Action.Delete"));//delete //$NON-NLS-1$
            if (parent instanceof XSDElementDeclaration) {
                XSDElementDeclaration elem = (XSDElementDeclaration) parent;
                deleteCmd.setCommand(new RemoveCommand(getEditingDomain(), elem, elem.ePackageXSD().getXSDElementDeclaration_IdentityConstraintDefinitions(), identConstraint));
            } else {
                return super.createDeleteCommand();
            }
            return deleteCmd;
        } else {
            return super.createDeleteCommand();
        }
    }

    /**
     * Create the properties pages for a XSDIdentityConstraintDefinition
     * Override point  
     * 
     * @param rootPage
     */
    public void createPropertiesPages(PropertiesPage rootPage) {

        // Only identity constraint definitions get their pages here; every page just
        // reports the kind of constraint as not available.
        if (getData() instanceof XSDIdentityConstraintDefinition) {
            String identConstraintKind = ""; //$NON-NLS-1$
            XSDIdentityConstraintDefinition identConstraintDef = (XSDIdentityConstraintDefinition) getData();
            // Any category other than key or keyref is shown as unique.
            if ("key".equals(identConstraintDef.getStringIdentityConstraintCategory())) //$NON-NLS-1$
                identConstraintKind = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Key"); //$NON-NLS-1$
            else if ("keyref".equals(identConstraintDef.getStringIdentityConstraintCategory())) //$NON-NLS-1$
                identConstraintKind = MSGEditorPlugin.getMSGString("Messages.Prop.Node.KeyRef"); //$NON-NLS-1$
            else
                identConstraintKind = MSGEditorPlugin.getMSGString("Messages.Prop.Node.Unique"); //$NON-NLS-1$

            // Create the logical pages
            PropertiesPage logicalRootPage = createLogicalPage();
            logicalRootPage.addChild(createNotAvailableCollectionPage(identConstraintKind));
            rootPage.addChild(logicalRootPage);

            // Create the physical pages
            PropertiesPage physicalRootPage = createMXSDPhysicalPropertiesPage();
            // One not-applicable page is added per message set representation of each kind, named
            // after that representation. This assumes each entry is an ENamedElement.
            for (MRCWFMessageSetRep msgSet : (List<MRCWFMessageSetRep>) getMRCWFMessageSetRep()) {
                PropertiesPage collectionPage = createNotApplicableCollectionPage(((ENamedElement) msgSet).getName());
                collectionPage.addChild(createNotAvailableCollectionPage(identConstraintKind));
                physicalRootPage.addChild(collectionPage);
            }
            for (MRXMLMessageSetRep msgSet : (List<MRXMLMessageSetRep>) getMRXMLMessageSetRep()) {
                PropertiesPage collectionPage = createNotApplicableCollectionPage(((ENamedElement) msgSet).getName());
                collectionPage.addChild(createNotAvailableCollectionPage(identConstraintKind));
                physicalRootPage.addChild(collectionPage);
            }
            for (MRTDSMessageSetRep msgSet : (List<MRTDSMessageSetRep>) getMRTDSMessageSetRep()) {
                PropertiesPage collectionPage = createNotApplicableCollectionPage(((ENamedElement) msgSet).getName());
                collectionPage.addChild(createNotAvailableCollectionPage(identConstraintKind));
                physicalRootPage.addChild(collectionPage);
            }
            rootPage.addChild(physicalRootPage);

            // Create the documentation pages
            PropertiesPage docRootPage = createDocumentationPage();
            docRootPage.addChild(createNotAvailableCollectionPage(identConstraintKind));
            rootPage.addChild(docRootPage);

        }

    }
}
