package com.ibm.etools.msg.validation;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import com.ibm.etools.msg.builder.MSetProtocolResolver;
import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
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
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.cache.MSetProtocol;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.utilities.modelwalker.MXSDDeepModelWalker;
import com.ibm.etools.msg.utilities.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Performs validation for MRM MSD and XSD files
 */
public class BaseXSDLogicalModelValidator implements IMXSDModelListener {

    public static final String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Diagnostics to report
     */
    protected List fDiagnostics = new ArrayList();

    /**
     * The progress monitor
     */
    protected IProgressMonitor fProgressMonitor;

    /**
     * The deep model walker for navigating an entire MR model
     */
    protected MXSDDeepModelWalker fMSDModelWalker;

    /**
     * Recursive objects already reported
     */
    protected HashSet fRecursiveObjects =

        new HashSet();

    /**
     * The root MSD model
     */
    protected MRMsgCollection fRootMsgCollection;

    /**
     * Cache root schema element for quick reference
     */
    protected XSDSchema fRootSchema;

    /**
     * Constructor for BaseXSDLogicalModelValidator
     * 
     * @param msgCollection - the root msg collection
     */
    public BaseXSDLogicalModelValidator(MRMsgCollection msgCollection) {
        this(msgCollection, null);
    }

    /**
     * Constructor for BaseXSDLogicalModelValidator
     * 
     * @param msd - the root msg collection
     * @param progressMonitor - the progress monitor
     */
    public BaseXSDLogicalModelValidator(
        MRMsgCollection msd,
        IProgressMonitor progressMonitor) {

        // A null monitor is replaced so later code can report progress without null checks; every
        // constructor ends with a non-null monitor.
        fProgressMonitor = progressMonitor;

        if (fProgressMonitor == null) {
            fProgressMonitor = new NullProgressMonitor();
        }

        this.fRootMsgCollection = msd;

        // The root schema is cached once here, so a later setXSDSchema on the collection does not
        // change which schema the wildcard checks and public symbols use.
        fRootSchema = fRootMsgCollection.getXSDSchema();

        // The walker calls back into this listener for each model object, so registration must
        // follow setting the fields those callbacks read.
        fMSDModelWalker = new MXSDDeepModelWalker(fRootMsgCollection);
        fMSDModelWalker.register(this);
    }

    /**
     * Constructor for BaseXSDLogicalModelValidator. This assumes an XSDSchema
     * only and no msd file support.
     * 
     * @param xsdSchema - the XSD schema
     */
    public BaseXSDLogicalModelValidator(XSDSchema xsdSchema) {
        this(xsdSchema, null);
    }

    /**
     * Constructor for BaseXSDLogicalModelValidator. This assumes an XSDSchema
     * only and no msd file support.
     * 
     * @param xsdSchema - the XSD schema
     * @param progressMonitor - the progress monitor
     */
    public BaseXSDLogicalModelValidator(
        XSDSchema xsdSchema,
        IProgressMonitor progressMonitor) {

        fProgressMonitor = progressMonitor;

        if (fProgressMonitor == null) {
            fProgressMonitor = new NullProgressMonitor();
        }

        // A schema on its own has no message collection, so an empty one is made to wrap it and
        // let the same walker run over it.
        fRootMsgCollection =
            MSGUtilitiesPlugin
                .getPlugin()
                .getMSGModelFactory()
                .createMRMsgCollection();

        fRootMsgCollection.setXSDSchema(xsdSchema);

        fRootSchema = fRootMsgCollection.getXSDSchema();

        fMSDModelWalker = new MXSDDeepModelWalker(fRootMsgCollection);
        fMSDModelWalker.register(this);
    }

    /**
     * Walks the model and returns the accumulated diagnostics.
     */
    public List validateModel() {
        // Each walk starts from a fresh list, so calling validateModel twice does not report the
        // same diagnostics twice; lists returned earlier stay as they were.
        fDiagnostics = new ArrayList();
        fMSDModelWalker.walk();
        return getDiagnostics();
    }

    /**
     * @param diagnostics
     * @return List
     */
    protected List addDiagnostics(List diagnostics) {
        // Every handler sends its results through here, so the returned list is both the callback
        // result and a part of the running total.
        fDiagnostics.addAll(diagnostics);
        return diagnostics;
    }

    /**
     * The list of accumulated diagnostics.
     */
    public List getDiagnostics() {
        return fDiagnostics;
    }

    /**
     * Checks whether the given diagnostics contain an error.
     * 
     * @param diagnostics
     * @return true if any diagnostic has error severity
     */
    public boolean hasErrorDiagnostics(List diagnostics) {
        // This list is never filled; the method returns on the first diagnostic with severity 2
        // and is false for an empty list.
        List errs = new ArrayList();
        for (Iterator iter = diagnostics.iterator(); iter.hasNext();) {
            MSGDiagnostic element = (MSGDiagnostic) iter.next();
            // severity 2 marks an error
            if (2 == element.getSeverity()) {
                return true;
            }
        }
        return false;

    }

    /**
     * @return the diagnostics for unsupported features
     */
    public List getUnsupportedDiagnostics() {
        List unsupportedDiagnostics = new ArrayList();
        List diagnostics = getDiagnostics();
        for (Iterator j = diagnostics.iterator(); j.hasNext();) {
            MSGDiagnostic diag = (MSGDiagnostic) j.next();
            // if we come across a diag that isn't supported, save it and
            // keep going
            if (!diag.isSupportedFeature()) {
                unsupportedDiagnostics.add(diag);
            }
        }
        return unsupportedDiagnostics;
    }

    /**
     * Reports recursive model group and attribute group definitions.
     * 
     * @param analysis the recursion analysis for the recursive object
     * @return an error diagnostic
     */
    public Object handleRecursion(RecursionAnalysis analysis) {
        List diags = new ArrayList();

        boolean reportRecursion = false;

        // only the first occurrence of each recursive object is reported
        Object potentialRecursiveObject = analysis.getRecursiveObject();
        // Set.add returns false for an object already seen, so each recursive object yields at
        // most one diagnostic per validator, even across repeated walks, because this set is never
        // cleared.
        if (fRecursiveObjects.add(analysis.getRecursiveObject())) {

            XSDModelGroupDefinition modelGroupDef = null;
            XSDAttributeGroupDefinition attrGroupDef = null;
            if (analysis.isRecursiveModelGroupDefinition()) {
                // The cast relies on the analysis flag; the resolved definition, not the
                // reference, is reported so every reference points to one target.
                modelGroupDef =
                    ((XSDModelGroupDefinition) potentialRecursiveObject)
                        .getResolvedModelGroupDefinition();
                reportRecursion = true;
            } else if (analysis.isRecursiveAttributeGroupDefinition()) {
                attrGroupDef =
                    ((XSDAttributeGroupDefinition) potentialRecursiveObject)
                        .getResolvedAttributeGroupDefinition();
                reportRecursion = true;
            }
            // Objects that are neither recursive model groups nor attribute groups are recorded in
            // the set yet produce no diagnostic.
            if (reportRecursion) {

                if ((null != modelGroupDef)) {
                    diags.add(
                        DiagnosticFactory.createErrorMOFObjectDiagnostic(
                            modelGroupDef,
                            "TASK223", //$NON-NLS-1$
                            new Object[] { ((XSDNamedComponent) modelGroupDef)
                                .getURI()}));

                }

                if ((null != attrGroupDef)) {
                    diags.add(
                        DiagnosticFactory.createErrorMOFObjectDiagnostic(
                            attrGroupDef,
                            "TASK210", //$NON-NLS-1$
                            new Object[] {
                                ((XSDNamedComponent) attrGroupDef).getURI()}));

                }
            }
        }

        return addDiagnostics(diags);
    }

    /**
     * Check the schema location of a non-redefine schema directive.
     * 
     * @param schemaDirective the schema directive
     * @return a List of diagnostics
     */
    public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {
        ArrayList diags = new ArrayList();
        // Redefine directives are skipped here; only imports and includes have their schema
        // location checked.
        if (!(schemaDirective instanceof XSDRedefine)) {
            String errorString =
                XMLUtilityValidation.getInstance().isValidSchemaDirective(
                    ((XSDConcreteComponent) schemaDirective).getSchema(),
                    schemaDirective.getSchemaLocation());
            if (null != errorString) {
                // The diagnostic is attached to the containing schema rather than the directive,
                // with severity 2 (error) and priority 2.
                MSGDiagnostic diag =
                    new MOFObjectDiagnostic(
                        ((XSDConcreteComponent) schemaDirective)
                            .getSchema(),
                        errorString,
                        2);
                diag.setPriority(2);
                diags.add(diag);
            }

        }

        return addDiagnostics(diags);
    }

    /**
     * Validates a message.
     * 
     * @param message
     * @return List
     */
    public Object handleMessage(MRMessage message) {
        return addDiagnostics(
            XSDValidatorHelper.getMRMessageValidator().validateMRMessage(message));
    }

    /**
     * Reports a schema that has no schema for schema namespace.
     * 
     * @param schema
     * @return a diagnostic
     */
    public Object handleSchema(MRMsgCollection message, XSDSchema schema) {

        List diags = new ArrayList();
        // A schema with no schema-for-schema namespace is reported as an unsupported feature, so
        // it also shows up in getUnsupportedDiagnostics.
        if (null == schema.getSchemaForSchemaNamespace()) {

            // The URI of the resource being validated is also necessary for the
            // message.
            List args = new ArrayList();

            // The file comes from the root schema, not the schema passed in; if no file resolves,
            // the message gets no arguments.
            IFile file = MSGResourceHelper.getIFileFromMOFObject(fRootSchema);
            if (null != file) {
                args.add(MSGResourceHelper.getURIForResource(file));
            }

            MSGDiagnostic diag =
                DiagnosticFactory.createErrorMOFObjectDiagnostic(
                    schema,
                    "TASK109", //$NON-NLS-1$
                    args.toArray());
            diag.setSupportedFeature(false);
            diags.add(diag);

            return addDiagnostics(diags);
        }

        return addDiagnostics(diags);

    }

    /**
     * 
     * @param element
     * @param msgElement the message form of the element
     * @return a list of diagnostics
     */
    public Object handleGlobalElement(
        XSDElementDeclaration element,
        MRGlobalElement msgElement) {

        return addDiagnostics(handleGlobalAndLocalElement(element));
    }

    /**
     * @param element
     * @param msgElement the message form of the element
     * @return a list of diagnostics
     */
    public Object handleLocalElement(
        XSDElementDeclaration element,
        MRLocalElement msgElement) {

        return addDiagnostics(handleGlobalAndLocalElement(element));
    }

    /**
     * @param element
     * @param msgElement the message form of the element
     * @return a list of diagnostics
     */
    public Object handleElementRef(
        XSDElementDeclaration element,
        MRElementRef msgElement) {
        return addDiagnostics(
            XSDValidatorHelper.getElementDeclarationValidator()
                .validateElementDeclaration(element));
    }

    /**
     * @param element
     * @return a list of diagnostics
     */
    protected List handleGlobalAndLocalElement(XSDElementDeclaration element) {
        return XSDValidatorHelper.getElementDeclarationValidator()
            .validateElementDeclaration(element);
    }

    /**
     * @param xsdAttDecl
     * @param msgAttDecl
     * @return a list of diagnostics
     */
    public Object handleGlobalAttribute(
        XSDAttributeDeclaration xsdAttDecl,
        MRGlobalAttribute msgAttDecl) {
        return addDiagnostics(handleGlobalAndLocalAttributeDeclaration(xsdAttDecl));
    }

    /**
     * @param attribute
     * @param msgAttributeDecl
     * @return a list of diagnostics
     */
    public Object handleLocalAttribute(
        XSDAttributeDeclaration attribute,
        MRLocalAttribute msgAttributeDecl) {
        return addDiagnostics(handleGlobalAndLocalAttributeDeclaration(attribute));
    }

    /**
     * @param wildcard
     * @return a list of diagnostics
     */
    public Object handleWildCardAttribute(XSDWildcard wildcard) {

        List diags = new ArrayList();

        String namespace = wildcard.getStringLexicalNamespaceConstraint();
        String targetNamespace = fRootSchema.getTargetNamespace();

        // Only a namespace constraint that is non-null, non-empty and different from the root
        // target namespace gives a severity 1 warning; a null target namespace never equals a
        // non-null constraint, so it warns.
        if ((namespace != null)
            && !namespace.equals("") //$NON-NLS-1$
            && !(namespace.equals(targetNamespace))) {

            diags.add(
                DiagnosticFactory
                    .createMOFObjectDiagnostic(
                        wildcard,
                        1,
                        "TASK241W", //$NON-NLS-1$
                        null));

        }
        return addDiagnostics(diags);
    }

    /**
     * @param wildcard
     * @return a list of diagnostics
     */
    public Object handleWildCardElement(XSDWildcard wildcard) {
        List diags = new ArrayList();

        String namespace = wildcard.getStringLexicalNamespaceConstraint();
        String targetNamespace = fRootSchema.getTargetNamespace();

        // Same rule as for attribute wildcards, with the element message key.
        if ((namespace != null)
            && !namespace.equals("") //$NON-NLS-1$
            && !(namespace.equals(targetNamespace))) {

            diags.add(
                DiagnosticFactory
                    .createMOFObjectDiagnostic(
                        wildcard,
                        1,
                        "TASK240W", //$NON-NLS-1$
                        null));

        }

        return addDiagnostics(diags);
    }

    /**
     * @param attribute
     * @return a list of diagnostics
     */
    protected List handleGlobalAndLocalAttributeDeclaration(XSDAttributeDeclaration attribute) {
        return XSDValidatorHelper.getAttributeDeclarationValidator()
            .validateAttributeDeclaration(attribute);
    }

    /**
     * @param attribute
     * @param msgAttDecl
     * @return a list of diagnostics
     */
    public Object handleAttributeRef(
        XSDAttributeDeclaration attribute,
        MRAttributeRef msgAttDecl) {
        return addDiagnostics(
            XSDValidatorHelper.getAttributeDeclarationValidator()
                .validateAttributeDeclaration(attribute));
    }

    /**
     * @param xsdSimpleType
     * @param msgSimpleType
     * @return a list of diagnostics
     */
    public Object handleGlobalSimpleType(
        XSDSimpleTypeDefinition xsdSimpleType,
        MRSimpleType msgSimpleType) {
        return addDiagnostics(handleSimpleType(xsdSimpleType, msgSimpleType));
    }

    /**
     * @param xsdSimpleType
     * @param msgSimpleType
     * @return a list of diagnostics
     */
    public Object handleAnonymousSimpleType(
        XSDSimpleTypeDefinition xsdSimpleType,
        MRSimpleType msgSimpleType) {
        return addDiagnostics(handleSimpleType(xsdSimpleType, msgSimpleType));
    }

    /**
     * @param xsdSimpleType
     * @param msgSimpleType
     * @return a list of diagnostics
     */
    protected List handleSimpleType(
        XSDSimpleTypeDefinition xsdSimpleType,
        MRSimpleType msgSimpleType) {
        return XSDValidatorHelper.getSimpleTypeDefinitionValidator()
            .validateSimpleTypeDefinition(xsdSimpleType);
    }

    /**
     * @param xsdComplexType
     * @param msgComplexType
     * @return a list of diagnostics
     */
    public Object handleGlobalComplexType(
        XSDComplexTypeDefinition xsdComplexType,
        MRComplexType msgComplexType) {
        return addDiagnostics(handleComplexType(xsdComplexType, msgComplexType));
    }

    /**
     * @param xsdComplexType
     * @param msgComplexType
     * @return a list of diagnostics
     */
    protected List handleComplexType(
        XSDComplexTypeDefinition xsdComplexType,
        MRComplexType msgComplexType) {
        return XSDValidatorHelper.getComplexTypeDefinitionValidator()
            .validateComplexTypeDefinition(
                xsdComplexType,
                msgComplexType);
    }

    /**
     * @param xsdComplexType
     * @param msgComplexType
     * @return a list of diagnostics
     */
    public Object handleAnonymousComplexType(
        XSDComplexTypeDefinition xsdComplexType,
        MRComplexType msgComplexType) {
        return addDiagnostics(handleComplexType(xsdComplexType, msgComplexType));
    }

    /**
     * @param xsdAttrGroup
     * @param msgAttrGroup
     * @return a list of diagnostics
     */
    public Object handleGlobalAttributeGroup(
        XSDAttributeGroupDefinition xsdAttrGroup,
        MRAttributeGroup msgAttrGroup) {
        return addDiagnostics(
            XSDValidatorHelper.getAttributeGroupDefinitionValidator()
                .validateAttributeGroup(xsdAttrGroup));
    }

    /**
     * @param xsdAttrGroup
     * @param msgAttrGroupRef
     * @return a list of diagnostics
     */
    public Object handleAttributeGroupRef(
        XSDAttributeGroupDefinition xsdAttrGroup,
        MRAttributeGroupRef msgAttrGroupRef) {
        return addDiagnostics(
            XSDValidatorHelper.getAttributeGroupDefinitionValidator()
                .validateAttributeGroup(xsdAttrGroup));
    }

    /**
     * @param xsdMgd
     * @param msgGlobalGroup
     * @return a list of diagnostics
     */
    public Object handleGlobalGroup(
        XSDModelGroupDefinition xsdMgd,
        MRGlobalGroup msgGlobalGroup) {
        return addDiagnostics(
            XSDValidatorHelper.getModelGroupDefinitionValidator()
                .validateGlobalModelGroup(xsdMgd, msgGlobalGroup));
    }

    /**
     * @param xsdMgd
     * @param msgGroup
     * @return a list of diagnostics
     */
    public Object handleGroupRef(
        XSDModelGroupDefinition xsdMgd,
        MRGroupRef msgGroup) {
        return addDiagnostics(
            XSDValidatorHelper.getModelGroupDefinitionValidator()
                .validateGroupRef(xsdMgd));
    }

    /**
     * @param group
     * @param localGroup
     * @return a list of diagnostics
     */
    public Object handleLocalGroup(XSDModelGroup group, MRLocalGroup localGroup) {

        return addDiagnostics(
            XSDValidatorHelper.getModelGroupValidator()
                .validateLocalGroup(group, localGroup));
    }

    /**
     * @param element
     * @param localElement
     */
    public Object handleLocalElementWithMRMBaseType(
        XSDElementDeclaration element,
        MRLocalElement localElement) {
        // An empty list is added on purpose, so this callback reports nothing but still returns a
        // list as the others do.
        return addDiagnostics(new ArrayList());
    }

    /**
     * Determine what files are referenced by this MSD file: the message set
     * file and the schema locations of the root schema.
     * 
     * @param folder - the message set folder
     * @return a set of String URIs
     */
    public Set getReferencedSymbols(IFolder folder) {
        Set urisWithSymbols = new HashSet();
        // The message set file is always counted as referenced, even when the collection has no
        // schema.
        urisWithSymbols
            .add(
                MSGResourceHelper.getURIForResource(
                    MessageSetUtils.getMessageSetIFile(folder)));

        // Without a schema only the message set file URI is returned.
        if (null != fRootMsgCollection.getXSDSchema()) {

            XSDSchema xsdSchema = fRootMsgCollection.getXSDSchema();

            List schemaLocations =
                XSDHelper.getSchemaHelper().getSchemaLocations(xsdSchema);
            for (Iterator iter = schemaLocations.iterator(); iter.hasNext();) {
                IFile file = (IFile) iter.next();
                urisWithSymbols.add(MSGResourceHelper.getURIForResource(file));
            }

        }

        return urisWithSymbols;
    }

    /**
     * Determine what protocol specific global symbols are exposed publically:
     * the schema file, the messages and the global types, groups, attribute
     * groups, elements and attributes.
     * 
     * @return a set of String URIs
     */
    public Set getPublicSymbols() {
        // The result is a set, so symbols with the same composed URI are counted once.
        Set urisWithSymbols = new HashSet();
        // the absolute schema location should be in the URI set
        IFile file = MSGResourceHelper.getIFileFromMOFObject(fRootSchema);
        // A schema not backed by a workspace file adds no file URI, but its global symbols are
        // still listed.
        if (null != file) {
            urisWithSymbols.add(MSGResourceHelper.getURIForResource(file));
        }

        // add the protocol specific symbols as well
        MSetProtocol msgSetProtocol = new MSetProtocolResolver();

        // lets do the messages
        Iterator iterMessages = ((List)fRootMsgCollection.getMRMessage()).iterator();
        while (iterMessages.hasNext()) {
            MRMessage msg = (MRMessage) iterMessages.next();
            String msgName = MRMessageHelper.getInstance().getMRMessageName(msg);
            // Messages whose resolved name is empty are left out, as they have no URI to compose.
            if (!"".equals(msgName)) { //$NON-NLS-1$
                urisWithSymbols.add(
                    msgSetProtocol
                        .composeUriForMessage(msgName));

            }
        }
        // now top level types
        List globalComplexTypes =
            XSDHelper.getSchemaHelper().getGlobalComplexTypes(fRootSchema);
        // Global symbols are taken from the cached root schema, not from the collection's current
        // schema.
        for (Iterator iter = globalComplexTypes.iterator(); iter.hasNext();) {
            XSDComplexTypeDefinition cType =
                (XSDComplexTypeDefinition) iter.next();
            urisWithSymbols.add(
                msgSetProtocol
                    .composeUriForGlobalComplexType(
                        cType.getTargetNamespace(),
                        cType.getName()));

        }
        // now top level simpletypes
        List globalSimpleTypes =
            XSDHelper.getSchemaHelper().getGlobalSimpleTypes(fRootSchema);
        for (Iterator iter = globalSimpleTypes.iterator(); iter.hasNext();) {
            XSDSimpleTypeDefinition sType =
                (XSDSimpleTypeDefinition) iter.next();
            urisWithSymbols.add(
                msgSetProtocol
                    .composeUriForGlobalSimpleType(
                        sType.getTargetNamespace(),
                        sType.getName()));

        }

        // groups
        List globalGroups =
            XSDHelper.getSchemaHelper().getGlobalGroups(fRootSchema);
        for (Iterator iter = globalGroups.iterator(); iter.hasNext();) {
            XSDModelGroupDefinition groupDef =
                (XSDModelGroupDefinition) iter.next();
            urisWithSymbols.add(
                msgSetProtocol
                    .composeUriForGlobalGroup(
                        groupDef.getTargetNamespace(),
                        groupDef.getName()));

        }

        // attr groups
        List globalAttrGroups =
            XSDHelper.getSchemaHelper().getGlobalAttributeGroups(fRootSchema);
        for (Iterator iter = globalAttrGroups.iterator(); iter.hasNext();) {
            XSDAttributeGroupDefinition attrGroup =
                (XSDAttributeGroupDefinition) iter.next();
            urisWithSymbols.add(
                msgSetProtocol
                    .composeUriForGlobalAttributeGroup(
                        attrGroup.getTargetNamespace(),
                        attrGroup.getName()));

        }

        // elements
        List globalElements =
            XSDHelper.getSchemaHelper().getGlobalElements(fRootSchema);
        for (Iterator iter = globalElements.iterator(); iter.hasNext();) {
            XSDElementDeclaration elementDef =
                (XSDElementDeclaration) iter.next();
            urisWithSymbols.add(
                msgSetProtocol
                    .composeUriForGlobalElement(
                        elementDef.getTargetNamespace(),
                        elementDef.getName()));

        }

        // attributes
        List globalAttributes =
            XSDHelper.getSchemaHelper().getGlobalAttributes(fRootSchema);
        for (Iterator iter = globalAttributes.iterator(); iter.hasNext();) {
            XSDAttributeDeclaration attrDef =
                (XSDAttributeDeclaration) iter.next();
            urisWithSymbols.add(
                msgSetProtocol
                    .composeUriForGlobalAttribute(
                        attrDef.getTargetNamespace(),
                        attrDef.getName()));

        }

        return urisWithSymbols;
    }

}
