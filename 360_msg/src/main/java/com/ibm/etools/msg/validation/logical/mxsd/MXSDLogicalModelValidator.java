/*
 * Extends the inherited XSD logical model walker so that each model component is also passed to
 * every MXSD physical model validator registered for the message set. The constructor builds a
 * message set helper from the message set folder and the root collection's resource set. That
 * helper is used to look up the physical validator extensions and, in handleSchema, to apply the
 * namespace rules. Most handlers run the inherited logical check first and call the physical
 * validators only when that check gave no error diagnostics, while handleSchema and
 * handleRecursion call them unconditionally. Most handlers gather their own diagnostics into a
 * fresh list and pass it to addDiagnostics, and validateModel returns getDiagnostics once the
 * inherited walk has finished.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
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
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.IMXSDPhysicalModelValidator;
import com.ibm.etools.msg.validation.MSGModelPhysicalValidationExtensions;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MXSDLogicalModelValidator extends XSDLogicalModelValidator {

    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

    /**
     * Physical validators obtained from the extension registry for this message set; each entry is
     * cast to IMXSDPhysicalModelValidator when iterated, and the list is fixed once the
     * constructor finishes.
     */
    private List fMXSDPhysicalModelValidators;
    /**
     * Gives access to the message set folder and its namespace-enabled setting, both read in
     * handleSchema.
     */
    private MSGMessageSetHelper fMessageSetHelper;

    /**
     * Convenience form with no progress monitor; it passes null for the monitor to the full
     * constructor.
     */
    public MXSDLogicalModelValidator(MRMsgCollection mrMsgCollection, IFolder msetFolder, boolean validateIntegrity) {
        this(mrMsgCollection, msetFolder, null,validateIntegrity);
    }

    /**
     * The superclass constructor must run first, because the next step reads fRootMsgCollection to
     * reach its resource set.
     */
    public MXSDLogicalModelValidator(MRMsgCollection mrMsgCollection, IFolder msetFolder, IProgressMonitor monitor, boolean validateIntegrity) {
        super(mrMsgCollection, validateIntegrity, monitor);

        // The resource set helper is built over the same resource set that holds the root
        // collection, so the message set helper resolves files against the model being validated.
        ResourceSetHelper resourceSetHelper =
            MSGResourceSetHelperFactory.getResourceSetHelper(fRootMsgCollection.eResource().getResourceSet(), 1);
        fMessageSetHelper = new MSGMessageSetHelper(msetFolder, resourceSetHelper);
        // The helper is created before this lookup because the registry receives it when choosing
        // which physical validators apply.
        fMXSDPhysicalModelValidators = MSGModelPhysicalValidationExtensions.getInstance().getMXSDPhysicalValidationExtension(fMessageSetHelper);
    }

    @Override
    public Object handleMessage(MRMessage message) {
        // The superclass list is used only as a gate here; it is not copied into result, so only
        // the physical validators' diagnostics are passed to addDiagnostics below.
        List superList = (List) super.handleMessage(message);
        List result = new ArrayList();

        // If the logical check reported any error, the physical validators are skipped entirely
        // and an empty list is passed to addDiagnostics.
        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRMessage(message));
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleSchema(MRMsgCollection msgCollection, XSDSchema schema) {
        /*
         *  TASK107: a target namespace is only allowed when the message set is namespace enabled.
         *  TASK108: the MXSD file must be located where its target namespace says it should be.
         */
        List result = new ArrayList();
        // The inherited schema checks run for their own effect; their returned value is not kept
        // or merged into result.
        super.handleSchema(msgCollection, schema);

        String targetNamespace = schema.getTargetNamespace();
        // A schema with any non-null target namespace is rejected when the message set is not
        // namespace enabled; a schema with no target namespace passes this check whatever the
        // setting.
        if (!fMessageSetHelper.isNamespaceEnabled()) {

            if (targetNamespace != null) {
                result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(schema, "TASK107")); //$NON-NLS-1$
            }
        }

        // When the schema has no backing workspace file (null), the location check is skipped.
        IFile mxsdFile = MSGResourceHelper.getIFileFromEMFObject(schema);
        if (mxsdFile != null) {
            // Computes the file where a schema with this target namespace and the same file name
            // should sit under the message set folder; the target namespace may be null here.
            IFile tnsFile =
                MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(
                    fMessageSetHelper.getMessageSetFolder(),
                    targetNamespace,
                    mxsdFile.getName());
            // Any difference between the actual file and the expected one, for example the same
            // name in another folder, produces an error that carries the file's full workspace
            // path.
            if (!mxsdFile.equals(tnsFile)) {
                Object[] parms = { mxsdFile.getFullPath().toString()};
                result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(schema, "TASK108", parms)); //$NON-NLS-1$
            }
        }

        // These collection-level physical checks run even when the namespace or location checks
        // above have already failed.
        Iterator iter = fMXSDPhysicalModelValidators.iterator();
        while (iter.hasNext()) {
            IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
            result.addAll(physicalValidator.validateMRMsgCollection(msgCollection));
        }
        return addDiagnostics(result);
    }

    /**
     * Global elements follow the same gate as messages: physical validation runs only when the
     * inherited check returned no error diagnostics.
     */
    @Override
    public Object handleGlobalElement(XSDElementDeclaration element, MRGlobalElement mrGlobalElement) {
        List superList = (List) super.handleGlobalElement(element, mrGlobalElement);
        List result = new ArrayList();

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRGlobalElement(element, mrGlobalElement));
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
        List result = new ArrayList();
        // An element with an MRM embedded simple type takes a separate path that never calls the
        // inherited local element check.
        if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(element)) {
            MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK225W", element.getName()); //$NON-NLS-1$
            // The diagnostic is created as an error but is then flagged as deprecated; it is
            // always added on this path before any physical check runs.
            diagnostic.setDeprecated(true);
            result.add(diagnostic);
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                // On this path the physical validators run without any gate, and they use the
                // embedded simple type entry point rather than validateMRLocalElement.
                result.addAll(physicalValidator.validateMRMEmbeddedSimpleType(element, mrLocalElement));
            }
        }
        else {
            // Ordinary local elements use the common pattern, with the inherited check gating
            // validateMRLocalElement.
            List superList = (List) super.handleLocalElement(element, mrLocalElement);
            if (!hasErrorDiagnostics(superList)) {
                Iterator iter = fMXSDPhysicalModelValidators.iterator();
                while (iter.hasNext()) {
                    IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                    result.addAll(physicalValidator.validateMRLocalElement(element, mrLocalElement));
                }
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleWildCardElement(XSDWildcard wildCardElement) {
        // The inherited result is not copied into result, and no physical validators are called
        // for wildcards.
        List list = (List) super.handleWildCardElement(wildCardElement);
        ArrayList result = new ArrayList();
        // Any occurrence range other than exactly one gives a warning; for example minOccurs 0 and
        // maxOccurs 1 fails the first test, and minOccurs 1 with maxOccurs 5 fails the second.
        if ((XSDHelper.getElementDeclarationHelper().getMinOccurs(wildCardElement) != 1) || (XSDHelper.getElementDeclarationHelper().getMaxOccurs(wildCardElement) != 1)) {
            MSGDiagnostic diagnotic = DiagnosticFactory.createWarningEMFObjectDiagnostic(wildCardElement, "TASK215"); //$NON-NLS-1$
            result.add(diagnotic);

        }
        return addDiagnostics(result);

    }

    @Override
    public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
        ArrayList result = new ArrayList();
        // The gate here is the inherited local element check, the same one handleLocalElement uses
        // for ordinary elements.
        List superList = (List) super.handleLocalElement(element, mrLocalElement);
        // The deprecation diagnostic is added whether or not the inherited check found errors, so
        // this handler always reports at least one diagnostic.
        MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK224W", element.getName()); //$NON-NLS-1$
        diagnostic.setDeprecated(true);
        result.add(diagnostic);

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateLocalElementWithMRMBaseType(element, mrLocalElement));
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleElementRef(XSDElementDeclaration element, MRElementRef mrElementRef) {
        element.getResolvedElementDeclaration();
        // Element references follow the common gate: validateMRElementRef runs only when the
        // inherited check found no errors.
        List superList = (List) super.handleElementRef(element, mrElementRef);
        ArrayList result = new ArrayList();

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRElementRef(element, mrElementRef));
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleGlobalAttribute(XSDAttributeDeclaration attribute, MRGlobalAttribute mrGlobalAttribute) {
        // Global attributes follow the common gate: validateMRGlobalAttribute runs only when the
        // inherited check found no errors.
        List superList = (List) super.handleGlobalAttribute(attribute, mrGlobalAttribute);
        List result = new ArrayList();

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRGlobalAttribute(attribute, mrGlobalAttribute));
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleLocalAttribute(XSDAttributeDeclaration attribute, MRLocalAttribute mrLocalAttribute) {
        // Local attributes follow the common gate: validateMRLocalAttribute runs only when the
        // inherited check found no errors.
        List superList = (List) super.handleLocalAttribute(attribute, mrLocalAttribute);
        List result = new ArrayList();

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRLocalAttribute(attribute, mrLocalAttribute));
            }
        }
        return addDiagnostics(result);
    }



    @Override
    public Object handleAttributeRef(XSDAttributeDeclaration attribute, MRAttributeRef mrAttributeRef) {
        // Attribute references follow the common gate: validateMRAttributeRef runs only when the
        // inherited check found no errors.
        List superList = (List) super.handleAttributeRef(attribute, mrAttributeRef);
        ArrayList result = new ArrayList();

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRAttributeRef(attribute, mrAttributeRef));
            }
        }
        return addDiagnostics(result);
    }

    /**
     * Simple types get only the inherited checks; no physical validator has a simple type entry
     * point called here.
     */
    @Override
    protected List handleSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
        List superList = super.handleSimpleType(simpleType, mrSimpleType);
        return superList;
    }

    /**
     * Unlike the other handlers, this one returns the inherited list itself, extended in place,
     * rather than a new list passed through addDiagnostics.
     */
    @Override
    protected List handleComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
        List superList = super.handleComplexType(complexType, mrComplexType);
        
		if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                // Physical diagnostics are appended to the list returned by the superclass, so
                // that list must be modifiable.
                superList.addAll(physicalValidator.validateMRComplexType(complexType, mrComplexType));
            }
            return (superList);
        }
       
        return superList;
    }

    @Override
    public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition attrGroup, MRAttributeGroup mrAttributeGroup) {
        // Global attribute groups follow the common gate: validateMRAttributeGroup runs only when
        // the inherited check found no errors.
        List superList = (List) super.handleGlobalAttributeGroup(attrGroup, mrAttributeGroup);
        ArrayList result = new ArrayList();

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRAttributeGroup(attrGroup, mrAttributeGroup));
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleGlobalGroup(XSDModelGroupDefinition group, MRGlobalGroup mrGlobalGroup) {
        // Global groups follow the common gate: validateMRGlobalGroup runs only when the inherited
        // check found no errors.
        List superList = (List) super.handleGlobalGroup(group, mrGlobalGroup);
        ArrayList result = new ArrayList();

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRGlobalGroup(group, mrGlobalGroup));
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleGroupRef(XSDModelGroupDefinition group, MRGroupRef mrGroupRef) {
        // Group references follow the common gate: validateMRGroupRef runs only when the inherited
        // check found no errors.
        List superList = (List) super.handleGroupRef(group, mrGroupRef);
        ArrayList result = new ArrayList();

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRGroupRef(group, mrGroupRef));
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleLocalGroup(XSDModelGroup group, MRLocalGroup mrLocalGroup) {
        // Local groups follow the common gate: validateMRLocalGroup runs only when the inherited
        // check found no errors.
        List superList = (List) super.handleLocalGroup(group, mrLocalGroup);
        ArrayList result = new ArrayList();

        if (!hasErrorDiagnostics(superList)) {
            Iterator iter = fMXSDPhysicalModelValidators.iterator();
            while (iter.hasNext()) {
                IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
                result.addAll(physicalValidator.validateMRLocalGroup(group, mrLocalGroup));
            }
        }
        return addDiagnostics(result);
    }

    @Override
    public Object handleRecursion(RecursionAnalysis analysis) {
        // The inherited recursion result is ignored, and the physical validators below run whether
        // or not it reported errors.
        super.handleRecursion(analysis);
        List errors = new ArrayList();

        Iterator iter = fMXSDPhysicalModelValidators.iterator();
        while (iter.hasNext()) {
            IMXSDPhysicalModelValidator physicalValidator = (IMXSDPhysicalModelValidator) iter.next();
            errors.addAll(physicalValidator.validateRecursion(analysis));
        }
        return addDiagnostics(errors);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.validation.logical.XSDLogicalModelValidator#validateModel()
     */
    @Override
    public List validateModel() {
        // perform the walker validation first
        super.validateModel();

        // Returns getDiagnostics after the inherited walk has finished, so it includes whatever
        // the handlers above passed to addDiagnostics during that walk.
        return getDiagnostics();
    }
}
