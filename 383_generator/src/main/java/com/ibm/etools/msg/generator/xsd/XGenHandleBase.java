package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ModelGroupHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDProcessContents;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.impl.XSDIncludeImpl;

/**
 * This class is the super class for the handle functions of the schema
 * generator. These handle functions are invoked while the message model
 * is walked.
 */

public abstract class XGenHandleBase extends AbstractMXSDShallowModelListener {

    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    protected MSGModelFactory msgFactory = null;

    protected MRXMLMessageSetRep xmlRep = null;

    protected MRXMLPhysicalRepHelper xmlPhysRepHelper = null;

    protected MRMapperHelper mrMapperHelper = null;

    protected final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();

    protected final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();

    protected IFolder fGenFolder = null;

    protected IFolder msetFolder = null;

    protected IFile fSourceFile = null;

    protected XGenMessageFile xGenMsgFile = null;

    private IMSGReport fReport = null;

    // Determines if we need to generate report contents or not.
    private boolean generateReportContent = true;

    public static final boolean debug_enable = false;

    protected void debug(String str) {
    }

    /**
     * Takes the message set folder and source file from the generator file. The report is taken
     * from the shared file list, so all handlers write into one generation report.
     */
    public XGenHandleBase(XGenMessageFile xGenMsgFile, MRMsgCollection msgCollection, MRXMLMessageSetRep xmlRep) {
        super(msgCollection);
        this.xGenMsgFile = xGenMsgFile;
        this.msetFolder = xGenMsgFile.msetFolder;
        this.fSourceFile = xGenMsgFile.getMSDFile();
        this.xmlRep = xmlRep;
        xmlPhysRepHelper = new MRXMLPhysicalRepHelper(msgCollection);
        msgFactory = EMFUtil.getMSGModelFactory();
        mrMapperHelper = new MRMapperHelper(msgCollection);
        fReport = XGenMessageFileList.getInstance().getGenerationReport();
    }

    public XGenHandleBase(XGenMessageFile xGenMsgFile, MRMsgCollection msgCollection, MRXMLMessageSetRep xmlRep,
            boolean generateReportContent) {
        this(xGenMsgFile, msgCollection, xmlRep);
        this.generateReportContent = generateReportContent;
    }

    public Object handleSchema(MRMsgCollection msgCol, XSDSchema xsdSchema) {
        return null;
    }

    public Object handleMessage(MRMessage msgBody) {
        debug("MRMessage   : " + msgBody);
        return null;
    }

    public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {
        debug("Schema Directive  : " + schemaDirective);
        return null;
    }

    public Object handleGlobalElement(XSDElementDeclaration globalElemDecl, MRGlobalElement globalElement) {
        debug("Global Element  : " + globalElemDecl + " tns =" + globalElemDecl.getTargetNamespace());
        return null;
    }

    public Object handleLocalElement(XSDElementDeclaration localElementDecl, MRLocalElement localElement) {
        debug("Local Element  : " + localElementDecl + " tns =" + localElementDecl.getTargetNamespace());
        // Local elements are the only callbacks that change the model: reserved types are swapped
        // for their base types before the element is used as an attribute.
        changeComIbm21TypeToSchemaSimpleType(localElementDecl);
        return null;
    }

    public Object handleElementRef(XSDElementDeclaration elementRef, MRElementRef mrElementRef) {
        debug("Element Reference : " + elementRef + " tns =" + elementRef.getTargetNamespace());
        return null;
    }

    public Object handleGlobalAttribute(XSDAttributeDeclaration globalAttrDecl, MRGlobalAttribute globalAttribute) {
        debug("Global Attribute   : " + globalAttrDecl + " tns =" + globalAttrDecl.getTargetNamespace());
        return null;
    }

    public Object handleLocalAttribute(XSDAttributeDeclaration localAttrDecl, MRLocalAttribute localAttribute) {
        debug("Local Attribute   : " + localAttrDecl + " tns =" + localAttrDecl.getTargetNamespace());
        return null;
    }

    public Object handleAttributeRef(XSDAttributeDeclaration attributeDeclRef, MRAttributeRef mrAttributeRef) {
        debug("Attribute Ref   : " + attributeDeclRef + " tns =" + attributeDeclRef.getTargetNamespace());
        return null;
    }

    public Object handleGlobalSimpleType(XSDSimpleTypeDefinition globalSimpleTypeDef, MRSimpleType globalSimpleType) {
        debug("Global Simple Type   : " + globalSimpleTypeDef + " tns =" + globalSimpleTypeDef.getTargetNamespace());
        return null;
    }

    public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition anonymousSimpleTypeDef,
            MRSimpleType anonymousSimpleType) {
        debug("Anonymous Simple Type   : " + anonymousSimpleTypeDef + " tns =" + anonymousSimpleTypeDef.getTargetNamespace());
        return null;
    }

    public Object handleGlobalComplexType(XSDComplexTypeDefinition gTypeDef, MRComplexType mrComplexType) {
        debug("Global Complex Type : " + gTypeDef + " tns =" + gTypeDef.getTargetNamespace());
        return null;
    }

    public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexTypeDef, MRComplexType mrComplexType) {
        debug("Anonymous Complex Type : " + complexTypeDef + " tns =" + complexTypeDef.getTargetNamespace());
        return null;
    }

    public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition globalAttributeGroupDef, MRAttributeGroup mrGlobalAttributeGroup) {
        debug("Global Atribute Group : " + globalAttributeGroupDef + " tns =" + globalAttributeGroupDef.getTargetNamespace());
        return null;
    }

    public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attributeGroupRef, MRAttributeGroupRef mrAttributeGroupRef) {
        debug("Atribute Group Ref: " + attributeGroupRef + " tns =" + attributeGroupRef.getTargetNamespace());
        return null;
    }

    public Object handleGlobalGroup(XSDModelGroupDefinition modelGroupDef, MRGlobalGroup globalGroup) {
        debug("Global Group : " + modelGroupDef + " tns =" + modelGroupDef.getTargetNamespace());
        return null;
    }

    public Object handleGroupRef(XSDModelGroupDefinition gModelGroupDef, MRGroupRef mrGroupRef) {
        debug("group Ref  : " + gModelGroupDef + " tns =" + gModelGroupDef.getTargetNamespace());
        EObject container = gModelGroupDef.eContainer();
        debug("  container  : " + container);
        return null;
    }

    public Object handleLocalGroup(XSDModelGroup modelGroup, MRLocalGroup localGroup) {
        debug("Local Group : " + modelGroup);
        EObject container = modelGroup.eContainer();
        debug("  container  : " + container);
        return null;
    }

    /**
     * Registers every included schema of the root collection in the shared file list. The same is
     * done for imports below. The resolved file is dereferenced without a null check.
     */
    protected void updateIncludeFilesList() {
        List includes = XSDHelper.getSchemaHelper().getIncludes(fRootMsgCollection.getXSDSchema());
        for (Iterator iter = includes.iterator(); iter.hasNext();) {
            XSDInclude xsdInclude = (XSDInclude) iter.next();
            IFile include = MSGXSDHelper.getMSGSchemaHelper().resolveSchemaLocation(fRootMsgCollection.getXSDSchema(),
                    xsdInclude.getSchemaLocation());
            debug(" >> Include File : " + include.getFullPath());
            XGenMessageFile newIncludeFile = new XGenMessageFile(msetFolder, include);
            XGenMessageFileList.getInstance().add(newIncludeFile);
        }
    }

    protected void updateImportFilesList() {
        List imports = XSDHelper.getSchemaHelper().getImports(fRootMsgCollection.getXSDSchema());
        for (Iterator iter = imports.iterator(); iter.hasNext();) {
            XSDImport xsdi = (XSDImport) iter.next();
            IFile xsdImport = MSGXSDHelper.getMSGSchemaHelper().resolveSchemaLocation(fRootMsgCollection.getXSDSchema(),
                    xsdi.getSchemaLocation());
            debug(" >> Import File : " + xsdImport.getFullPath());
            // Create the XGen message file for the import and
            // add it to the master list
            XGenMessageFile newImportFile = new XGenMessageFile(msetFolder, xsdImport);
            XGenMessageFileList.getInstance().add(newImportFile);
        }
    }

    /**
     * Returns the XML namespace of the specified element declaration.
     * 
     * Note : if the said element declaration is a element declaration reference (ref=""), then the XML
     * namespace of the resolved element declaration is returned.
     * 
     */
    protected String getXMLNamespaceOfElement(XSDElementDeclaration elementDeclaration) {

        if (elementDeclaration.isElementDeclarationReference()) {
            return elementDeclaration.getResolvedElementDeclaration().getTargetNamespace();
        }
        return elementDeclaration.getTargetNamespace();
    }

    /**
     * Returns the XML name of the specified element declaration. The XML name is the value that would be
     * specifed in the XML document that corresponds to this element declaration, as given by the XML
     * inclusion representation of the element.
     * 
     */
    protected String getXMLName(XSDElementDeclaration elementDeclaration) {
        MRMsgCollection mrMsgCol = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
                elementDeclaration.getSchema()).getMRMsgCollection();
        MRMapperHelper mrMapperHelper = new MRMapperHelper(mrMsgCol);
        MRBaseInclude mrInclude = (MRBaseInclude) mrMapperHelper.getMRObject(elementDeclaration);
        MRXMLPhysicalRepHelper physRepHelper = new MRXMLPhysicalRepHelper(mrMsgCol);
        return physRepHelper.getMRXMLInclusionRepHelper(mrInclude, xmlRep).getXmlName(elementDeclaration);
    }

    /**
     * Creates an attribute use (a local attribute declaration with an optional use) and adds it to the
     * specified element's complex type definition's attribute specifications.
     * 
     */
    protected void createAndAddAttributeDefFromElemDef(XSDComplexTypeDefinition complexTypeDef,
            XSDElementDeclaration elementDef) {
        String elementNS = complexTypeDef.getTargetNamespace();
        String elemDefXMLNS = getXMLNamespaceOfElement(elementDef);

        // An empty namespace is normalised to null, so "" and absent are treated the same way.
        if (elemDefXMLNS != null && elemDefXMLNS.equals(""))
            elemDefXMLNS = null;

        String attributeFormDefault = complexTypeDef.getSchema().getAttributeFormDefault().getName();

        if (elemDefXMLNS == null) {
            // The element declaration has no specified XML namespace. If the
            // attribute form default of the schema it is
            // contained in is unqualified (this is the default), then a local
            // attribute will suffice. If the attribute form
            // default is "qualified", then we must help by providing a global
            // attribute declaration for it in the schema that
            // contains the element's complex type definition.
            if (attributeFormDefault.equals("qualified")) {
                XSDAttributeDeclaration globalAttrDecl = getOrCreateGlobalAttributeDefFromElemDef(elementDef);
                createAndAddAttributeUse(globalAttrDecl, complexTypeDef.getSchema(), complexTypeDef.getAttributeContents());
                getReport().addInfo("GENERATOR_SCHEMA_REPORT_ATTR_REF_ADDED_TO_ELEM_COMPLEX_TYPE",
                        globalAttrDecl.getName(), elementDef.getName(), complexTypeDef.getName());
            } else {
                createAndAddLocalAttributeDefFromElemDef(complexTypeDef, elementDef);
            }
        } else {
            // The element declaration has a specified XML namespace. If the
            // namespaces for the element's complex type
            // definition matches that of the element declaration's, then a
            // local attribute will suffice. If they do not match,
            // then we must help by providing a global attribute declaration
            // for it in the schema that contains the element's
            // complex type definition.
            if (elementNS != null && elementNS.equals(elemDefXMLNS)) {
                createAndAddLocalAttributeDefFromElemDef(complexTypeDef, elementDef);
            } else {
                XSDAttributeDeclaration globalAttrDecl = getOrCreateGlobalAttributeDefFromElemDef(elementDef);
                createAndAddAttributeUse(globalAttrDecl, complexTypeDef.getSchema(), complexTypeDef.getAttributeContents());
                getReport().addInfo("GENERATOR_SCHEMA_REPORT_ATTR_REF_ADDED_TO_ELEM_COMPLEX_TYPE",
                        globalAttrDecl.getName(), elementDef.getName(), complexTypeDef.getName());
            }
        }
    }

    /**
     * Creates a local attribute declaration for the specified element declaration and adds the result to the
     * specified complex type definition's attribute specifications.
     * 
     */
    protected void createAndAddLocalAttributeDefFromElemDef(XSDComplexTypeDefinition complexTypeDef,
            XSDElementDeclaration elementDecl) {

        XSDAttributeUse attrUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(complexTypeDef);
        complexTypeDef.getAttributeContents().add(attrUse);
        if (XSDHelper.getElementDeclarationHelper().getMinOccurs(elementDecl) == 0)
            attrUse.setUse(XSDAttributeUseCategory.OPTIONAL_LITERAL);

        attrUse.getContent().setName(getXMLName(elementDecl));

        XSDElementDeclaration actual = elementDecl;
        if (elementDecl.isElementDeclarationReference()) {
            actual = elementDecl.getResolvedElementDeclaration();
        }
        // A named type is shared by reference. An anonymous type is cloned, because a component
        // can have only one containing parent.
        if (actual.getAnonymousTypeDefinition() == null) {
            // The cast assumes the element has a simple type. A complex type throws
            // ClassCastException here.
            attrUse.getContent().setTypeDefinition((XSDSimpleTypeDefinition) actual.getTypeDefinition());
        } else {
            XSDSimpleTypeDefinition simpleTypeDef = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition(
                    (XSDSimpleTypeDefinition) actual.getTypeDefinition());
            attrUse.getContent().setAnonymousTypeDefinition(simpleTypeDef);
        }

        getReport().addInfo("GENERATOR_SCHEMA_REPORT_LOCAL_ATTR_ADDED_TO_ELEM_COMPLEX_TYPE",
                attrUse.getContent().getName(), actual.getName(), complexTypeDef.getName());
    }

    /**
     * Returns the global attribute that corresponds to the specified local element that needs to behave like
     * an attribute.
     * 
     * If no global attribute is found, a new global attribute will be created using the specified element
     * declaration as a template.
     * 
     */
    protected XSDAttributeDeclaration getOrCreateGlobalAttributeDefFromElemDef(XSDElementDeclaration elementDecl) {
        String elementNS = getXMLNamespaceOfElement(elementDecl);

        if (elementNS != null && elementNS.equals(""))
            elementNS = null;

        // Lookups and creation use the XML name from the inclusion representation, not the
        // element's own name.
        XSDAttributeDeclaration globalAttrDecl = getGlobalAttributeDef(elementNS, getXMLName(elementDecl));

        if (globalAttrDecl == null) {
            globalAttrDecl = createGlobalAttributeDef(elementNS, getXMLName(elementDecl));
            XSDElementDeclaration actual = elementDecl;
            if (elementDecl.isElementDeclarationReference()) {
                actual = elementDecl.getResolvedElementDeclaration();
            }
            if (actual.getAnonymousTypeDefinition() == null) {

                globalAttrDecl.setTypeDefinition((XSDSimpleTypeDefinition) actual.getTypeDefinition());

                // Force the adding of an import to the corresponding schema.
                XGenMessageFile messageFile = getFileContainingElementDeclaration(actual);
                IFile schemaFile = messageFile.getMSDFile();
                updateImportOrInclude(globalAttrDecl.getSchema(), actual.getSchema().getOriginalVersion(), schemaFile);

            } else {
                XSDSimpleTypeDefinition globalAttrClone = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition(
                        (XSDSimpleTypeDefinition) actual.getTypeDefinition());
                globalAttrDecl.setAnonymousTypeDefinition(globalAttrClone);
            }
        }
        return globalAttrDecl;
    }

    /**
     * Creates a global attribute declaration with no type specifications.
     * 
     */
    protected XSDAttributeDeclaration createGlobalAttributeDef(String nameSpace, String attributeName) {

        XSDAttributeDeclaration globalAttrDecl = null;
        XGenMessageFile attrGenMsgFile = XGenMessageFileList.getInstance().getAttrFileForNamespace(nameSpace);
        if (attrGenMsgFile == null) {
            // No auxiliary file found corresponding to the namespace, create
            // it.
            attrGenMsgFile = createAttrFileForNamespace(nameSpace);
        }
        // The aux xgen message file exists, add the required global attribute
        // declaration here.
        XSDSchema schema = attrGenMsgFile.getMsgCol().getXSDSchema();
        globalAttrDecl = XSDHelper.getSchemaCreateHelper().createGlobalAttribute(schema);
        schema.getContents().add(globalAttrDecl);
        globalAttrDecl.setName(attributeName);

        getReport().addInfo("GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_ADD_TO_FILE", globalAttrDecl.getName(),
                attrGenMsgFile.getFullName());
        debug("Global Attribute created : " + globalAttrDecl);
        return globalAttrDecl;
    }

    /**
     * Creates a global element declaration with no type specifications.
     * 
     */
    protected XSDElementDeclaration createGlobalElementDecl(String nameSpace, String ElemDeclName) {

        XSDElementDeclaration globalElemDecl = null;
        XGenMessageFile attrGenMsgFile = XGenMessageFileList.getInstance().getAttrFileForNamespace(nameSpace);
        if (attrGenMsgFile == null)
            // No auxiliary file found corresponding to the namespace, create
            // it.
            attrGenMsgFile = createAttrFileForNamespace(nameSpace);
        // The aux xgen message file exists, add the required global element
        // declaration here.
        XSDSchema schema = attrGenMsgFile.getMsgCol().getXSDSchema();
        globalElemDecl = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(schema);
        schema.getContents().add(globalElemDecl);
        globalElemDecl.setName(ElemDeclName);

        getReport().addInfo("GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_ADD_TO_FILE", globalElemDecl.getName(),
                attrGenMsgFile.getFullName());
        debug("Global Element  created : " + globalElemDecl);
        return globalElemDecl;
    }

    /**
     * There is one auxiliary file per namespace. Its path is derived from the namespace under the
     * message set folder. It is registered in the shared file list so that later lookups through
     * getAttrFileForNamespace find it.
     */
    public XGenMessageFile createAttrFileForNamespace(String nameSpace) {
        XGenMessageFile attrGenMsgFile;
        String attrFileName = XGenMessageFileList.getInstance().getAttrFileName();
        IFile auxFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(msetFolder, nameSpace, attrFileName);
        debug("Auiliary File Name : " + auxFile.getFullPath().toString());
        MRMsgCollection mrMsgColAux = XGenMessageFileList.getInstance().getMsgResSetHelper()
                .createMRMsgCollection(auxFile, nameSpace, "auxGen");
        XSDSchema schema = mrMsgColAux.getXSDSchema();
        // The prefix is bound before updateElement() so that the serialised schema declares it.
        addTNSPrefixMap(schema, "auxGen", nameSpace);
        schema.updateElement();
        attrGenMsgFile = new XGenMessageFile(msetFolder, auxFile);
        attrGenMsgFile.setMsgCol(mrMsgColAux);
        XGenMessageFileList.getInstance().add(attrGenMsgFile);
        getReport().addInfo("GENERATOR_SCHEMA_REPORT_AUX_FILE_CREATED", attrGenMsgFile.getFullName());
        return attrGenMsgFile;
    }

    /**
     * Returns the global attribute with the specified nameSpace and attributeName or null if none is found.
     * 
     */
    protected XSDAttributeDeclaration getGlobalAttributeDef(String namespace, String attributeName) {

        XSDAttributeDeclaration globalAttrDecl = null;
        XGenMessageFile attrGenMsgFile = null;

        // Look in the in-memory cache first.
        globalAttrDecl = MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(msetFolder,
                XGenMessageFileList.getInstance().getMsgResSetHelper().getResourceSet()).getGlobalAttributeDeclaration(
                namespace, attributeName);
        if (globalAttrDecl != null) {
            // Found the global attribute in cache, nothing more to do.
            debug("Global attribute found in cache  : " + globalAttrDecl);
            getReport().addInfo("GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_FOUND_IN_CACHE", attributeName, namespace);
            return globalAttrDecl;
        } else {
            // Look in the aux file, if necessary one will be created, later.
            attrGenMsgFile = XGenMessageFileList.getInstance().getAttrFileForNamespace(namespace);
            if (attrGenMsgFile != null) {
                // As this auxiliary file has already been created in this
                // session, this global
                // attribute declaration would also be available in the same
                // auxiliary file, if it
                // exists.
                globalAttrDecl = getGlobalAttributeByName(attrGenMsgFile.getMsgCol().getXSDSchema(), attributeName);
            }
        }
        return globalAttrDecl;
    }

    /**
     * Returns the global element with the specified nameSpace and elementName or null if none is found.
     * 
     */
    protected XSDElementDeclaration getGlobalElementDecl(String namespace, String elementName) {
        XSDElementDeclaration globalElemDecl = null;
        XGenMessageFile elemGenMsgFile = null;

        // Look in the message set cache first.
        globalElemDecl = MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(msetFolder,
                XGenMessageFileList.getInstance().getMsgResSetHelper().getResourceSet()).getGlobalElementDeclaration(
                namespace, elementName);
        if (globalElemDecl != null) {
            // Found the global element in cache, nothing more to do.
            debug("Global Element found in cache  : " + globalElemDecl);
            getReport().addInfo("GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_FOUND_IN_CACHE", elementName, namespace);
            return globalElemDecl;
        } else {
            // Look in the aux file, if necessary one will be created, later.
            elemGenMsgFile = XGenMessageFileList.getInstance().getAttrFileForNamespace(namespace);
            if (elemGenMsgFile != null) {
                // As this auxiliary file has already been created in this
                // session, this global
                // element declaration would also be available in the same
                // auxiliary file, if it
                // exists.
                globalElemDecl = getGlobalElementByName(elemGenMsgFile.getMsgCol().getXSDSchema(), elementName);
            }
        }
        return globalElemDecl;
    }

    /**
     * Returns the Xgenerator message file within which the said attribute declaration would be contained.
     * 
     * Note : The attribute declaration, if not found in any of the physical/logical messages would be created
     * in the auxiliary xgen message set file(1 per namespace).
     * 
     */
    protected XGenMessageFile getFileContainingAttributeDeclaration(XSDAttributeDeclaration globalAttrDecl) {
        XSDAttributeDeclaration mrtGlobalAttribute = null;
        XGenMessageFile aGenMessageFile = null;
        XGenMessageFile attrGenMsgFile = null;
        String namespace = globalAttrDecl.getSchema().getTargetNamespace();
        String attributeName = globalAttrDecl.getName();
        // Lookup the messageset cache to get the file contain the MRT global
        // attribute
        // this MRT global attribute would be corresponding to an existing
        // physical/logical message object.
        mrtGlobalAttribute = MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(msetFolder,
                XGenMessageFileList.getInstance().getMsgResSetHelper().getResourceSet()).getGlobalAttributeDeclaration(
                namespace, attributeName);
        if (mrtGlobalAttribute != null) {
            debug("Global attribute found in cache  : " + mrtGlobalAttribute);
            aGenMessageFile = getFileContainingExisitingGlobalFeature(mrtGlobalAttribute);
            getReport().addInfo("GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_FOUND_IN_FILE", attributeName, namespace,
                    aGenMessageFile.getFullName());
            return aGenMessageFile;
        } else {
            debug("Global attribute declaration not found in cache   AttrName : " + attributeName + "  namespace : "
                    + namespace);
            // We have not found the said global attribute declaration in the
            // message set cache. Look for it in the auxiliary file.
            attrGenMsgFile = XGenMessageFileList.getInstance().getAttrFileForNamespace(namespace);
            if (getGlobalAttributeByName(attrGenMsgFile.getMsgCol().getXSDSchema(), attributeName) == null) {
                getReport().addError(311, attributeName, namespace);
                return null;
            }
            getReport().addInfo("GENERATOR_SCHEMA_REPORT_GLOBAL_ATTR_DEF_FOUND_IN_FILE", attributeName, namespace,
                    attrGenMsgFile.getFullName());
            return attrGenMsgFile;
        }
    }

    /**
     * Returns the Xgenerator message file within which the said element declaration would be contained.
     * 
     * Note : The global element declaration, if not found in any of the physical/logical messages would be
     * created in the auxiliary xgen message set file(1 per namespace).
     * 
     */

    protected XGenMessageFile getFileContainingElementDeclaration(XSDElementDeclaration anElemDecl) {
        // If this element is a global element, then we must check whether it is
        // already available in the MR-Model.
        // The context of the walk is not necessarily relevant in this case and
        // hence will use the shallow walk
        // routines.
        // Else, if this is a local element, then it is certain that the schema
        // within which this is contained
        // would be available in the list of message (the element could not have
        // been defined without reference to said message)

        boolean isGlobal = false;
        EObject container = anElemDecl.getContainer();
        // Only a declaration whose direct container is a schema is treated as global.
        if (container instanceof XSDSchema)
            isGlobal = true;

        if (isGlobal)
            return getFileContainingGlobalElementDeclaration(anElemDecl);
        else
            return getFileContainingSchema(anElemDecl.getSchema().getOriginalVersion());
    }

    protected XGenMessageFile getFileContainingSchema(XSDSchema schema) {
        // The file is located again from the resource's last path segment and the namespace, and
        // then looked up by full path in the file list. Returns null if that file is not
        // registered.
        Path path = new Path(schema.eResource().getURI().toString());
        String schemaFileName = path.lastSegment();
        IFile auxFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(msetFolder,
                schema.getTargetNamespace(), schemaFileName);

        XGenMessageFile xGenMessageFile = XGenMessageFileList.getInstance().getXGenMessageFile(
                auxFile.getFullPath().toString());

        return xGenMessageFile;
    }

    /**
     * Returns the Xgenerator message file within which the said element declaration would be contained.
     * 
     * Note : The global element declaration, if not found in any of the physical/logical messages would be
     * created in the auxiliary xgen message set file(1 per namespace).
     * 
     */
    protected XGenMessageFile getFileContainingGlobalElementDeclaration(XSDElementDeclaration globalElemDecl) {

        // MRT Element that has the same namespace and element name
        XSDElementDeclaration mrtGlobalElement = null;
        XGenMessageFile aGenMessageFile = null;
        XGenMessageFile attrGenMsgFile = null;
        // Xml namespace
        String namespace = globalElemDecl.getSchema().getTargetNamespace();
        // Local name of the global element declaration
        String elementName = globalElemDecl.getName();

        // Lookup the messageset cache to get the file contain the MRT global
        // element
        // this MRT global element would be corresponding to an existing
        // physical/logical message object.
        mrtGlobalElement = MessageSetCacheManager.getInstance().getMessageSetCacheNameHelper(msetFolder,
                XGenMessageFileList.getInstance().getMsgResSetHelper().getResourceSet()).getGlobalElementDeclaration(
                namespace, elementName);
        if (mrtGlobalElement != null) {
            debug("Global element found in message set cache  : " + mrtGlobalElement);
            aGenMessageFile = getFileContainingExisitingGlobalFeature(mrtGlobalElement);
            getReport().addInfo("GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_FOUND_IN_FILE", elementName, namespace,
                    aGenMessageFile.getFullName());
            return aGenMessageFile;
        } else {
            debug("Global element declaration not found in message set cache   ElementName : " + elementName
                    + "  namespace : " + namespace);
            // We have not found the said global element declaration in the
            // message
            // set cache. Look for it in the auxiliary file.
            attrGenMsgFile = XGenMessageFileList.getInstance().getAttrFileForNamespace(namespace);
            // As for attributes, this needs an auxiliary file for the namespace. When it is
            // missing it reports error 312 and returns null.
            if (getGlobalElementByName(attrGenMsgFile.getMsgCol().getXSDSchema(), elementName) == null) {
                debug("XML Name : " + getXMLName(globalElemDecl));
                getReport().addError(312, elementName, namespace);
                return null;
            }
            getReport().addInfo("GENERATOR_SCHEMA_REPORT_GLOBAL_ELEM_DECL_FOUND_IN_FILE", elementName, namespace,
                    attrGenMsgFile.getFullName());
            return attrGenMsgFile;
        }
    }

    /**
     * Maps a cached global feature to its generator file. If the file is not registered yet, a new
     * entry is created for it and tied to the collection that already wraps the feature's schema.
     */
    protected XGenMessageFile getFileContainingExisitingGlobalFeature(XSDFeature feature) {

        Path path = new Path(feature.eResource().getURI().toString());
        String fileName = path.lastSegment();
        IFile fileForExistingGlobalFeature = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(msetFolder,
                feature.getTargetNamespace(), fileName);
        debug("  Global existing feature contained in file name : "
                + fileForExistingGlobalFeature.getFullPath().toString());
        // Find the corresponding Xgen file for this IFile
        XGenMessageFile xGenMessageFile = XGenMessageFileList.getInstance().getXGenMessageFile(
                fileForExistingGlobalFeature.getFullPath().toString());

        if (xGenMessageFile == null) {
            // No Xgen file is known for this IFile yet. Hence we must create
            // the XgenMsgFile and associate it with the IFile
            xGenMessageFile = new XGenMessageFile(msetFolder, fileForExistingGlobalFeature);
            XGenMessageFileList.getInstance().add(xGenMessageFile);
            // Retrieve the already created msg col and associate it with the Xgen msg file
            MRMsgCollection associatedMsgCol = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(feature.getSchema())
                    .getMRMsgCollection();
            xGenMessageFile.setMsgCol(associatedMsgCol);
            debug("New file created and added to list : "
                    + xGenMessageFile.getMSDFile().getFullPath().toString());
            debug("   corresponding message colleciton : " + associatedMsgCol);
        }
        return xGenMessageFile;
    }

    /**
     * If the said local element is either of a compIbm21 reserved type or has one as the base type then
     * the local element(which would behave like an attribute) would be modified to use the base type of
     * that reserved type instead.
     * 
     * @param anElementDecl
     */
    public void changeComIbm21TypeToSchemaSimpleType(XSDElementDeclaration anElementDecl) {
        XSDTypeDefinition xsdTypeDef = anElementDecl.getTypeDefinition();
        if (anElementDecl.getAnonymousTypeDefinition() == null) {
            // Complex-typed elements are skipped because only simple types can carry an
            // attribute's value.
            if (xsdTypeDef instanceof XSDComplexTypeDefinition)
                return;
            String nsTypeName = anElementDecl.getTypeDefinition().getName();
            if (WMQI21Helper.getInstance().isWMQI21ReservedType(nsTypeName)) {
                // Set the simple type to its base type, this would support only
                // one level deep ...
                // recursive restrictions
                anElementDecl.setTypeDefinition(anElementDecl.getTypeDefinition().getBaseType());
                String newTypeName = anElementDecl.getTypeDefinition().getName();
                getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_ATTRIBUTE_BASE_TYPE", anElementDecl.getName(),
                        newTypeName);
            }
        } else {
            // The element's type is anonymous. Check if the base type of this is
            // a compibm21 reserved type or not.
            XSDTypeDefinition baseTypeDef = xsdTypeDef.getBaseType();
            if (baseTypeDef instanceof XSDComplexTypeDefinition)
                return;
            if (WMQI21Helper.getInstance().isWMQI21ReservedType(baseTypeDef.getName())) {
                // Set the base type to the base of the base type this would
                // support only ...
                // one level deep recursive restrictions
                if (xsdTypeDef instanceof XSDComplexTypeDefinition)
                    ((XSDComplexTypeDefinition) xsdTypeDef).setBaseTypeDefinition(baseTypeDef.getBaseType());
                else
                    ((XSDSimpleTypeDefinition) xsdTypeDef).setBaseTypeDefinition((XSDSimpleTypeDefinition) baseTypeDef
                            .getBaseType());
                // For an anonymous type the reported name is the anonymous type's name, which may
                // be null.
                String newTypeName = anElementDecl.getTypeDefinition().getName();
                getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_ATTRIBUTE_BASE_TYPE", anElementDecl.getName(),
                        newTypeName);
            }
        }
    }

    /**
     * If the said local attribute is of a compIbm21 reserved type or has one as the base type then
     * the local attribute would be modified to use the base type of that reserved type instead.
     * 
     * @param anAttributeDecl
     */
    public void changeComIbm21TypeToSchemaSimpleType(XSDAttributeDeclaration anAttributeDecl) {
        XSDTypeDefinition xsdTypeDef = anAttributeDecl.getTypeDefinition();
        if (anAttributeDecl.getAnonymousTypeDefinition() == null) {
            // Do nothing
            if (xsdTypeDef instanceof XSDComplexTypeDefinition)
                return;
            String nsTypeName = anAttributeDecl.getTypeDefinition().getName();
            if (WMQI21Helper.getInstance().isWMQI21ReservedType(nsTypeName)) {
                // Set the simple type to its base type, this would support only
                // one level deep ...
                // recursive restrictions
                anAttributeDecl.setTypeDefinition((XSDSimpleTypeDefinition) anAttributeDecl.getTypeDefinition()
                        .getBaseType());
                String newTypeName = anAttributeDecl.getTypeDefinition().getName();
                getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_ATTRIBUTE_BASE_TYPE", anAttributeDecl.getName(),
                        newTypeName);
            }
        } else {
            // The attribute's type is anonymous. Check if the base type of this is
            // a compibm21 reserved type or not.
            XSDTypeDefinition baseTypeDef = xsdTypeDef.getBaseType();
            if (baseTypeDef instanceof XSDComplexTypeDefinition)
                return;
            if (WMQI21Helper.getInstance().isWMQI21ReservedType(baseTypeDef.getName())) {
                // Set the base type to the base of the base type this would
                // support only ...
                // one level deep recursive restrictions
                if (xsdTypeDef instanceof XSDComplexTypeDefinition)
                    ((XSDComplexTypeDefinition) xsdTypeDef).setBaseTypeDefinition(baseTypeDef.getBaseType());
                else
                    ((XSDSimpleTypeDefinition) xsdTypeDef).setBaseTypeDefinition((XSDSimpleTypeDefinition) baseTypeDef
                            .getBaseType());
                String newTypeName = anAttributeDecl.getTypeDefinition().getName();
                getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_ATTRIBUTE_BASE_TYPE", anAttributeDecl.getName(),
                        newTypeName);
            }
        }
    }

    /**
     * Applies the base-type substitution to an anonymous type without writing a report entry.
     */
    public void modifyAnonTypeHavingComIbm21TypeToSchemaSimpleType(XSDTypeDefinition anXSDTypeDef) {
        XSDTypeDefinition baseTypeDef = anXSDTypeDef.getBaseType();
        if (baseTypeDef instanceof XSDComplexTypeDefinition)
            return;
        if (WMQI21Helper.getInstance().isWMQI21ReservedType(baseTypeDef.getName())) {
            if (anXSDTypeDef instanceof XSDComplexTypeDefinition)
                ((XSDComplexTypeDefinition) anXSDTypeDef).setBaseTypeDefinition(baseTypeDef.getBaseType());
            else
                ((XSDSimpleTypeDefinition) anXSDTypeDef).setBaseTypeDefinition((XSDSimpleTypeDefinition) baseTypeDef
                        .getBaseType());
        }
    }

    /**
     * When several global attributes share a name, the last match wins, since the loop does not
     * stop at the first. A global attribute with a null name throws NullPointerException here.
     */
    public XSDAttributeDeclaration getGlobalAttributeByName(XSDSchema schema, String name) {
        XSDAttributeDeclaration matchingAttr = null;

        List globalAttrList = XSDHelper.getSchemaHelper().getGlobalAttributes(schema);
        for (Iterator iter = globalAttrList.iterator(); iter.hasNext();) {
            XSDAttributeDeclaration globalAttr = (XSDAttributeDeclaration) iter.next();
            if ((globalAttr.getName()).equals(name))
                matchingAttr = globalAttr;
        }
        return matchingAttr;
    }

    /**
     * When several global elements share a name, the last match wins. A null name on an entry
     * throws NullPointerException.
     */
    public XSDElementDeclaration getGlobalElementByName(XSDSchema schema, String name) {
        XSDElementDeclaration matchingElem = null;

        List globalElemList = XSDHelper.getSchemaHelper().getGlobalElements(schema);

        for (Iterator iter = globalElemList.iterator(); iter.hasNext();) {
            XSDElementDeclaration globalElem = (XSDElementDeclaration) iter.next();
            if ((globalElem.getName()).equals(name))
                matchingElem = globalElem;
        }
        return matchingElem;
    }

    /**
     * Always inserts a fresh import at index 0 without checking for duplicates. Exceptions are
     * swallowed, so a failure leaves the schema unchanged.
     */
    void updateImports(XSDSchema sourceSchema, XSDSchema includeSchema, IFile schemaFile) {
        // The list returned here is discarded.
        XSDHelper.getSchemaHelper().getImports(fRootMsgCollection.getXSDSchema());
        try {
            String relSchemaLocation = MSGURIToPackageGeneratorHelper.getSchemaLocation(XGenMessageFileList.getInstance()
                    .getMsetHelper().getMessageSetFolder(), sourceSchema.getTargetNamespace() == null ? "" : sourceSchema
                    .getTargetNamespace(), includeSchema.getTargetNamespace());
            debug("Source tns = " + sourceSchema.getTargetNamespace());
            debug("incl   tns = " + includeSchema.getTargetNamespace());
            debug("Relative path = " + relSchemaLocation);
            XSDImport newImport = EMFUtil.getXSDFactory().createXSDImport();
            newImport.setSchemaLocation(relSchemaLocation);
            IPath ipath = new Path(schemaFile.getName());
            // The location set two lines earlier is overwritten with the relative folder plus the
            // file name.
            newImport.setSchemaLocation(new Path(relSchemaLocation).append(ipath.lastSegment()).toString());
            newImport.setNamespace(includeSchema.getTargetNamespace());
            sourceSchema.getContents().add(0, newImport);
        } catch (Exception e) {
            debug("Unable to update schema location in the imported schema : ");
        }
    }

    /**
     * Adds an xsd:include when the target namespaces match or the included schema has no
     * namespace, and an xsd:import otherwise. An existing directive with the same location (and,
     * for imports, the same namespace) is reused. Returns the directive, or null if creating it
     * threw an exception.
     */
    XSDSchemaDirective updateImportOrInclude(XSDSchema sourceSchema, XSDSchema includeSchema, IFile schemaFile) {
        boolean isInclude = false;
        XSDSchemaDirective newImportOrInclude = null;
        String sourceTNS = sourceSchema.getTargetNamespace();
        String includeTNS = includeSchema.getTargetNamespace();

        // A null includeTNS counts as an include, chameleon-style. A null sourceTNS with a
        // non-null includeTNS leads to an import.
        if (includeTNS == null ||
                (includeTNS != null && sourceTNS != null && sourceTNS.equals(includeTNS)))
            isInclude = true;

        String relSchemaLocation = MSGURIToPackageGeneratorHelper.getSchemaLocation(XGenMessageFileList.getInstance().getMsetHelper().getMessageSetFolder(), 
        		sourceTNS, includeTNS);

        /**
         * Now append the file name to the relative location path.
         */
        IPath ipath = new Path(schemaFile.getName());
        // For example, a relative location "../b" and a file "x.mxsd" give "../b/x.mxsd". This
        // string is the key used for the duplicate checks below.
        String schemaLocation = new Path(relSchemaLocation).append(ipath.lastSegment()).toString();
        debug("Source tns = " + sourceTNS);
        debug("incl   tns = " + includeTNS);
        debug("Relative path = " + relSchemaLocation);
        debug("isInclude  = " + isInclude);
        debug("Schema Location = " + schemaLocation);

        // Makes sure the source schema has a prefix bound to the other namespace before references
        // into it are serialised.
        addTNSPrefixMap(sourceSchema, "schGen", includeTNS);

        try {
            if (isInclude) {
                if (!includeExistsInSchema(sourceSchema, schemaLocation)) {
                    // create an include
                    XSDInclude newInclude = EMFUtil.getXSDFactory().createXSDInclude();
                    newInclude.setSchemaLocation(schemaLocation);
                    // New directives go right after the count of existing includes/imports. This
                    // keeps them ahead of the other content, as long as the directives already
                    // present come first.
                    int incIndex = getLastIndexOfIncludeOrImport(sourceSchema);
                    sourceSchema.getContents().add(incIndex, newInclude);
                    newImportOrInclude = newInclude;
                    getReport().addInfo("GENERATOR_SCHEMA_REPORT_INCLUDE_STMT_ADDED_TO_FILE", schemaLocation,
                            sourceSchema.eResource().getURI().toString());
                } else {
                    newImportOrInclude = getExistingInclude(sourceSchema, schemaLocation);
                }
            } else {
                // create an import
                if (!importExistsInSchema(sourceSchema, includeTNS, schemaLocation)) {
                    XSDImport newImport = EMFUtil.getXSDFactory().createXSDImport();
                    newImport.setSchemaLocation(schemaLocation);
                    newImport.setNamespace(includeSchema.getTargetNamespace());
                    int incIndex = getLastIndexOfIncludeOrImport(sourceSchema);
                    sourceSchema.getContents().add(incIndex, newImport);
                    newImportOrInclude = newImport;
                    getReport().addInfo("GENERATOR_SCHEMA_REPORT_IMPORT_STMT_ADDED_TO_FILE", schemaLocation,
                            includeTNS, sourceSchema.eResource().getURI().toString());
                } else {
                    newImportOrInclude = getExistingImport(sourceSchema, includeTNS, schemaLocation);
                }
            }
        } catch (Exception e) {
            debug("Unable to update schema location in the include/import statement of schema : ");
        }

        // Both schemas are re-synchronised with their DOM so the new directive resolves and the
        // incorporated components become visible.
        sourceSchema.updateElement(true);
        includeSchema.updateElement(true);

        return newImportOrInclude;
    }

    public boolean includeExistsInSchema(XSDSchema sourceSchema, String relSchemaLocation) {

        XSDInclude existingInclude = getExistingInclude(sourceSchema, relSchemaLocation);
        if (existingInclude != null) {
            return true;
        }
        return false;
    }

    public XSDInclude getExistingInclude(XSDSchema sourceSchema, String relSchemaLocation) {
        List includeList = XSDHelper.getSchemaHelper().getIncludes(sourceSchema);
        for (Iterator iter = includeList.iterator(); iter.hasNext();) {
            XSDInclude anInclude = (XSDInclude) iter.next();
            if (anInclude.getSchemaLocation().equals(relSchemaLocation))
                return anInclude;
        }
        return null;
    }

    public boolean importExistsInSchema(XSDSchema sourceSchema, String includeTNS, String relSchemaLocation) {
        XSDImport existingImport = getExistingImport(sourceSchema, includeTNS, relSchemaLocation);
        if (existingImport != null) {
            return true;
        }
        return false;
    }

    public XSDImport getExistingImport(XSDSchema sourceSchema, String includeTNS, String relSchemaLocation) {
        List importList = XSDHelper.getSchemaHelper().getImports(sourceSchema);
        for (Iterator iter = importList.iterator(); iter.hasNext();) {
            XSDImport anImport = (XSDImport) iter.next();
            // The non-short-circuit & evaluates both sides. A directive with a null namespace
            // throws NullPointerException here, and updateImportOrInclude's catch turns that into
            // a null result.
            if (anImport.getNamespace().equals(includeTNS) & anImport.getSchemaLocation().equals(relSchemaLocation))
                return anImport;
        }
        return null;
    }

    /**
     * Counts the include and import entries anywhere in the contents and does not return the
     * position of the last one. The two only agree when all directives come before every other
     * component.
     */
    public int getLastIndexOfIncludeOrImport(XSDSchema sourceSchema) {
        // Find the last index, after which we can insert the ...
        // schema directive(include or import)
        int lastIndex = 0;
        List contents = sourceSchema.getContents();
        for (Iterator iter = contents.iterator(); iter.hasNext();) {
            Object element = iter.next();
            if ((element instanceof XSDInclude) || (element instanceof XSDImport))
                lastIndex++;
        }
        return lastIndex;
    }

    /**
     * Add prefix for namespace in the list of prefixes within the schema's QName to Namespace prefix. The
     * added prefix would be of the form prefix + unique No if there is already a prefix with the same name
     * associated with teh schema.
     */
    public void addTNSPrefixMap( XSDSchema sourceSchema, String prefix, String includeTNS ) {
        if ( includeTNS == null ) {
            return;
        }
        Map prefixToNSMap = sourceSchema.getQNamePrefixToNamespaceMap();
        if ( prefixToNSMap.containsValue( includeTNS ) )
            return;
        int suffix = 0;
        String prefixToUse = prefix;
        if ( prefixToNSMap.containsKey( prefixToUse ) ) {
            while ( prefixToNSMap.containsKey( prefix + suffix ) )
                suffix++;
            prefixToUse = prefix + suffix;
        }
        prefixToNSMap.put( prefixToUse, includeTNS );
    }

    /**
     * For an XSDSchema that is the namespace schema of an included/imported schema, the
     * xsdSchema.getTargetNamespace() may return null (whether it does this depends on whether the
     * includeing/importing schema includes/import it!). In order to make things easier, this function allows
     * you to obtain the includeed/imported schema for a namespace generator schema with the same targetNS
     * value as the issuing schema (more, natural for us).
     * 
     * @param schema
     * @return XSDSchema
     */
    public XSDSchema getResolvedSchema(XSDSchema schema) {

        if (schema == null)
            return null;

        XSDSchema rval = schema;

        for (Iterator iter = schema.getReferencingDirectives().iterator(); iter.hasNext();) {

            XSDSchemaDirective directive = (XSDSchemaDirective) iter.next();
            rval = directive.getResolvedSchema();
        }

        return rval;
    }

    /**
     * Rewrites a "closed" unorderedSet group as sequence(minOccurs=n*min, maxOccurs unbounded) of
     * choice(members), so any order of the members is accepted. For example, three members with
     * minOccurs 1 give a wrapper with minOccurs 3. Returns the new wrapper sequence when the group
     * was replaced, otherwise the original group unchanged.
     */
    protected XSDModelGroup handleUnorderedSet(XSDModelGroup aModelGroup) {
        ModelGroupHelper modelGroupHelper = ModelGroupHelper.getInstance();
        String contentKind = modelGroupHelper.getStringContentKind(aModelGroup);
        if (contentKind.equals("closed")) {
            String compositor = modelGroupHelper.getCompositor(aModelGroup);
            if (compositor.equals("unorderedSet")) {
                int minOccurs = modelGroupHelper.getMinOccurs(aModelGroup);
                // An empty group keeps its own minOccurs, since scaling by zero members would
                // force the wrapper to minOccurs 0.
                if (aModelGroup.getContents().size() != 0)
                    // Scale minOccurs by the number of members of the group
                    minOccurs = minOccurs * aModelGroup.getContents().size();
                XSDFactory schemaFactory = EMFUtil.getXSDFactory();
                // Create a particle to wrap around the sequence(from whose
                // particle's model group the current particle is going to be
                // substituted).
                XSDParticle wrapperSequenceParticle = schemaFactory.createXSDParticle();
                XSDModelGroup wrapperSequenceModelGrp = schemaFactory.createXSDModelGroup();
                wrapperSequenceModelGrp.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
                wrapperSequenceParticle.setContent(wrapperSequenceModelGrp);
                wrapperSequenceParticle.setMinOccurs(minOccurs);
                // -1 is the XSD model's marker for maxOccurs="unbounded".
                wrapperSequenceParticle.setMaxOccurs(-1);

                XSDParticle choiceParticle = schemaFactory.createXSDParticle();
                XSDModelGroup choiceModelGroup = schemaFactory.createXSDModelGroup();
                choiceModelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);

                EList choiceContents = choiceModelGroup.getContents();
                choiceParticle.setContent(choiceModelGroup);

                // Add the particle containing the choice model group inside the
                // parent's wrapper sequence.
                wrapperSequenceModelGrp.getContents().add(choiceParticle);

                // Add content objects of current particle model group's content
                // to the container of the new choice.
                choiceContents.addAll(aModelGroup.getContents());

                // Remove the contents from the current particle's model group.
                aModelGroup.getContents().clear();

                EObject nestedContainer = aModelGroup.eContainer();
                if (nestedContainer instanceof XSDParticle) {
                    XSDParticle enclosingParticle = (XSDParticle) nestedContainer;

                    // The wrapper is appended at the end of the enclosing group, not at the old
                    // particle's position, so sibling order can change.
                    if (enclosingParticle.eContainer() instanceof XSDModelGroup) {
                        XSDModelGroup enclosingModelGroup = (XSDModelGroup) enclosingParticle.eContainer();

                        // Remove the old enclosing particle and replace it
                        // with the new wrapper sequence particle.
                        enclosingModelGroup.getContents().remove(enclosingParticle);
                        enclosingModelGroup.getContents().add(wrapperSequenceParticle);
                        // The top container is looked up from the now-detached group only to
                        // choose which report message to write.
                        EObject topContainer = modelGroupHelper.getModelGroupTopContainer(aModelGroup);
                        if (topContainer instanceof XSDComplexTypeDefinition)
                            getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_COMPLEX_TYPE_CONTENT",
                                    ((XSDComplexTypeDefinition) topContainer).getQName(), contentKind, compositor);
                        else if (topContainer instanceof XSDModelGroupDefinition)
                            getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_GROUP_DEFINITION_CONTENT",
                                    ((XSDModelGroupDefinition) topContainer).getQName(), contentKind, compositor);
                        return wrapperSequenceModelGrp;
                    } else if (enclosingParticle.eContainer() instanceof XSDComplexTypeDefinition) {
                        // Wrapper sequence container is a complex type ...
                        // definition
                        XSDComplexTypeDefinition cTypeDef = (XSDComplexTypeDefinition) enclosingParticle.eContainer();
                        // Set the new wrapper particle as the content of the
                        // complex type
                        cTypeDef.setContent(wrapperSequenceParticle);
                        getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_COMPLEX_TYPE_CONTENT",
                                cTypeDef.getQName(), contentKind, compositor);
                        return wrapperSequenceModelGrp;
                    }
                } else if (nestedContainer instanceof XSDModelGroupDefinition) {
                    // Replace model group with the new sequence which would
                    // encapsulate the
                    // choice model group
                    XSDModelGroupDefinition modelGroupDef = (XSDModelGroupDefinition) nestedContainer;
                    XSDModelGroup modelGroup = schemaFactory.createXSDModelGroup();
                    modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
                    modelGroup.getContents().add(wrapperSequenceParticle);
                    modelGroupDef.setModelGroup(modelGroup);
                    getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_GROUP_DEFINITION_CONTENT",
                            modelGroupDef.getQName(), contentKind, compositor);
                    return wrapperSequenceModelGrp;
                }
            }
        }
        // Also reached when the group's container is neither a particle nor a group definition;
        // its contents have already been moved into the choice by then.
        return aModelGroup;
    }

    /**
     * Only when addLaxWildcard is set, the unordered set is normalised first and the group is then
     * resolved again, because handleUnorderedSet may have replaced the type's content. Open
     * content then replaces the whole content with a lax wildcard sequence.
     */
    public void updateContentToPattern(XSDComplexTypeDefinition aCTypeDef, MRComplexType mrComplexType,
            boolean addLaxWildcard) {
        ComplexTypeDefinitionHelper cTypeDefHelper = ComplexTypeDefinitionHelper.getInstance();
        XSDModelGroup aModelGroup = cTypeDefHelper.resolveXSDModelGroup(aCTypeDef);
        if (aModelGroup == null)
            return;
        if (addLaxWildcard) {
            aModelGroup = handleUnorderedSet(aModelGroup);
            aModelGroup = cTypeDefHelper.resolveXSDModelGroup(aCTypeDef);
            ModelGroupHelper modelGroupHelper = ModelGroupHelper.getInstance();
            String contentKind = modelGroupHelper.getStringContentKind(aModelGroup);
            if (contentKind.equals("open") || contentKind.equals("openDefined"))
            {
                // Create a wild card and add it to the model group
                XSDFactory schemaFactory = EMFUtil.getXSDFactory();
                XSDWildcard wildCard = schemaFactory.createXSDWildcard();
                wildCard.setProcessContents(XSDProcessContents.LAX_LITERAL);
                if (contentKind.equals("openDefined")) {
                    setNamespaces(wildCard);
                }
                // Add the wildcard to the model group using an intermediate
                // model group and particle
                XSDParticle wildCardParticle = schemaFactory.createXSDParticle();
                wildCardParticle.setMinOccurs(0);
                wildCardParticle.setMaxOccurs(-1);
                wildCardParticle.setContent(wildCard);
                XSDModelGroup intermediateModelGroup = schemaFactory.createXSDModelGroup();
                intermediateModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
                intermediateModelGroup.getContents().add(wildCardParticle);
                XSDParticle intermediateParticle = schemaFactory.createXSDParticle();
                intermediateParticle.setContent(intermediateModelGroup);
                // This replaces the complex type's existing content entirely; the earlier
                // particles are not kept next to the wildcard.
                aCTypeDef.setContent(intermediateParticle);
                getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_COMPLEX_TYPE_CONTENT_LAX",
                        aCTypeDef.getQName(), contentKind);
            }
        }
    }

    /**
     * Same as the complex type form, but for a global group. It re-reads the group from the
     * definition after handleUnorderedSet and replaces the definition's model group with the
     * wildcard sequence.
     */
    public void updateContentToPattern(XSDModelGroupDefinition aModelGrpDef, MRGlobalGroup mrGlobalGroup,
            boolean addLaxWildcard) {
        XSDModelGroup aModelGroup = aModelGrpDef.getModelGroup();
        if (addLaxWildcard) {
            aModelGroup = handleUnorderedSet(aModelGroup);
            aModelGroup = aModelGrpDef.getModelGroup();
            ModelGroupHelper modelGroupHelper = ModelGroupHelper.getInstance();
            String contentKind = modelGroupHelper.getStringContentKind(aModelGroup);
            if (contentKind.equals("open") || contentKind.equals("openDefined"))
            {
                // Create a wild card and add it to the model group
                XSDFactory schemaFactory = EMFUtil.getXSDFactory();
                XSDWildcard wildCard = schemaFactory.createXSDWildcard();
                wildCard.setProcessContents(XSDProcessContents.LAX_LITERAL);
                if (contentKind.equals("openDefined")) {
                    setNamespaces(wildCard);
                }
                // Add the wildcard to the model group using an intermediate
                // model group and particle
                XSDParticle wildCardParticle = schemaFactory.createXSDParticle();
                wildCardParticle.setMinOccurs(0);
                wildCardParticle.setMaxOccurs(-1);
                wildCardParticle.setContent(wildCard);
                XSDModelGroup intermediateModelGroup = schemaFactory.createXSDModelGroup();
                intermediateModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
                intermediateModelGroup.getContents().add(wildCardParticle);
                aModelGrpDef.setModelGroup(intermediateModelGroup);
                getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_GROUP_DEFINITION_CONTENT_LAX",
                        aModelGrpDef.getQName(), contentKind);
            }
        }
    }

    /**
     * The local group variant has to splice the wildcard sequence into whatever contains the
     * group. It uses the group returned by handleUnorderedSet directly, because there is no owner
     * to resolve it again from.
     */
    public void updateContentToPattern(XSDModelGroup aModelGroup, MRLocalGroup mrLocalGroup, boolean addLaxWildcard) {

        if (addLaxWildcard) {
            aModelGroup = handleUnorderedSet(aModelGroup);
            ModelGroupHelper modelGroupHelper = ModelGroupHelper.getInstance();
            String contentKind = modelGroupHelper.getStringContentKind(aModelGroup);
            if (contentKind.equals("open") || contentKind.equals("openDefined"))
            {
                // Create a wild card and add it to the model group
                XSDFactory schemaFactory = EMFUtil.getXSDFactory();
                XSDWildcard wildCard = schemaFactory.createXSDWildcard();
                wildCard.setProcessContents(XSDProcessContents.LAX_LITERAL);
                if (contentKind.equals("openDefined")) {
                    setNamespaces(wildCard);
                }
                // Add the wildcard to the model group using an intermediate
                // model group and particle
                XSDParticle wildCardParticle = schemaFactory.createXSDParticle();
                wildCardParticle.setMinOccurs(0);
                wildCardParticle.setMaxOccurs(-1);
                wildCardParticle.setContent(wildCard);
                XSDModelGroup intermediateModelGroup = schemaFactory.createXSDModelGroup();
                intermediateModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
                intermediateModelGroup.getContents().add(wildCardParticle);
                EObject container = aModelGroup.eContainer();

                if (container instanceof XSDParticle) {
                    XSDParticle containingParticle = (XSDParticle) container;
                    XSDParticle intermediateParticle = schemaFactory.createXSDParticle();
                    intermediateParticle.setContent(intermediateModelGroup);
                    if (containingParticle.eContainer() instanceof XSDModelGroup) {
                        XSDModelGroup enclosingModelGroup = (XSDModelGroup) containingParticle.eContainer();
                        enclosingModelGroup.getContents().remove(containingParticle);
                        // As in handleUnorderedSet, the replacement is appended at the end of the
                        // enclosing group and not put back at the old position.
                        enclosingModelGroup.getContents().add(intermediateParticle);
                        EObject topContainer = modelGroupHelper.getModelGroupTopContainer(aModelGroup);
                        if (topContainer instanceof XSDComplexTypeDefinition)
                            getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_COMPLEX_TYPE_CONTENT_LAX",
                                    ((XSDComplexTypeDefinition) topContainer).getQName(), contentKind);
                        else if (topContainer instanceof XSDModelGroupDefinition)
                            getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_GROUP_DEFINITION_CONTENT_LAX",
                                    ((XSDModelGroupDefinition) topContainer).getQName(), contentKind);
                    } else if (containingParticle.eContainer() instanceof XSDComplexTypeDefinition) {
                        XSDComplexTypeDefinition cTypeDef = (XSDComplexTypeDefinition) containingParticle.eContainer();
                        cTypeDef.setContent(intermediateParticle);
                        getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_COMPLEX_TYPE_CONTENT_LAX",
                                cTypeDef.getQName(), contentKind);
                    }
                } else if (container instanceof XSDModelGroupDefinition) {
                    XSDModelGroupDefinition aModelGrpDef = (XSDModelGroupDefinition) container;
                    aModelGrpDef.setModelGroup(intermediateModelGroup);
                    getReport().addInfo("GENERATOR_SCHEMA_REPORT_MODIFIED_GROUP_DEFINITION_CONTENT_LAX",
                            aModelGrpDef.getQName(), contentKind);
                }
            }
        }
    }

    /**
     * Sets the namespace constraint of the wildCard to the space separated list of target namespaces known
     * to the message set cache, leaving out the XML Schema namespace.
     * 
     * @param wildCard
     */
    protected void setNamespaces(XSDWildcard wildCard) {
        // A HashSet removes duplicate namespaces, but it also makes the order of the
        // space-separated constraint list unpredictable.
        Set namespaces = new HashSet();
        // This local folder hides the msetFolder field and is found from the root schema. When it
        // is null, the wildcard is left with its default namespace constraint.
        IFolder msetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(fRootMsgCollection.getXSDSchema());
        if (msetFolder == null)
            return;
        MessageSetCacheManager cacheManager = MessageSetCacheManager.getInstance();
        namespaces.addAll(cacheManager.getMessageSetCache(msetFolder).getTargetNamespaceURIs());
        namespaces.remove("http://www.w3.org/2001/XMLSchema");

        // Each namespace is followed by a space, and trim() drops the trailing one. For example
        // {"a","b"} gives "a b", and an empty set gives "".
        String nsConstraint = new String();
        for (Iterator iter = namespaces.iterator(); iter.hasNext();) {
            nsConstraint += (String) iter.next() + " ";
        }
        wildCard.setStringLexicalNamespaceConstraint(nsConstraint.trim());
    }

    public IMSGReport getReport() {
        return fReport;
    }

    public void setReport(IMSGReport report) {
        fReport = report;
    }

    public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration localElementDecl,
            MRLocalElement mrmElement) {
        return super.handleLocalElementWithMRMBaseType(localElementDecl, mrmElement);
    }

    /**
     * Creates an attribute use for the specified global attribute declaration and adds the result to the
     * specified collection.
     * 
     * The specified schema is used as context to create the attribute use.
     * 
     */
    public void createAndAddAttributeUse(XSDAttributeDeclaration elemDeclAsAttrDecl, XSDSchema currentSchema,
            EList attributeContents) {

        // Throws NullPointerException when the declaration cannot be located, because the lookup
        // then returns null after reporting the error.
        XGenMessageFile messageFile = getFileContainingAttributeDeclaration(elemDeclAsAttrDecl);
        IFile schemaFile = messageFile.getMSDFile();
        XSDAttributeDeclaration resolvedAttrDecl = elemDeclAsAttrDecl;
        // Obtain the resolved attribute declaration from the schema corresponding to the newly created include
        // statement
        XSDSchemaDirective xsdSchemaDirective = updateImportOrInclude(currentSchema, elemDeclAsAttrDecl.getSchema(),
                schemaFile);
        // Through an include, the declaration is resolved again inside the incorporated copy of
        // the schema. The attribute use then points at the component that the current schema
        // actually sees. Through an import, the original declaration is used.
        if (xsdSchemaDirective instanceof XSDIncludeImpl) {
            resolvedAttrDecl = ((XSDIncludeImpl) xsdSchemaDirective).getIncorporatedSchema().resolveAttributeDeclaration(
                    elemDeclAsAttrDecl.getName());
        }

        XSDAttributeUse attributeUse = XSDHelper.getSchemaCreateHelper().createAttributeUse(resolvedAttrDecl,
                true);
        attributeContents.add(attributeUse);
    }
}
