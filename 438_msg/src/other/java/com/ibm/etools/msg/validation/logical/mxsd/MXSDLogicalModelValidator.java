/*
 * Extends the XSD logical-model validator so that, for each kind of schema component the model
 * walk reports, the superclass's logical checks run first and then every validator in
 * fMXSDPhysicalModelValidators receives the same component. In most handlers the physical
 * validators run only when the superclass result holds no error diagnostics. The schema, recursion
 * and embedded-simple-type paths run them unconditionally. Most handlers hand their collected list
 * to addDiagnostics and return what it gives back. The constructor builds the message-set helper
 * before looking up the physical validators, because the lookup takes that helper, and
 * handleSchema adds namespace, folder and schema-for-schema checks of its own.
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
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.IMXSDPhysicalModelValidator;
import com.ibm.etools.msg.validation.ITaskListMessages;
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

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	/**
	 * Set once in the constructor and shared by every handler; each handler walks it in list order
	 * and appends every entry of each validator's returned list, so output keeps validator order
	 * and each validator's own order.
	 */
	private List fMXSDPhysicalModelValidators;

	/**
	 * Supplies the namespace-enabled setting and the message set folder that handleSchema checks
	 * each schema against, and is the argument used to look up the physical validators.
	 */
	private MSGMessageSetHelper fMessageSetHelper;

	/**
	 * <p>
	 * Creates an instance of MXSDLogicalModelValidator.
	 * </p>
	 * 
	 * @param msgCollection
	 * @param msgSetRootFolder
	 * @param brokerMode
	 */
	public MXSDLogicalModelValidator(MRMsgCollection msgCollection, IFolder msgSetRootFolder, boolean brokerMode) {
		// Delegates to the four-argument constructor with a null progress monitor; the broker flag
		// is passed through unchanged.
		this(msgCollection, msgSetRootFolder, null, brokerMode);

	}

	/**
	 * <p>
	 * Creates an instance of MXSDLogicalModelValidator.
	 * </p>
	 * 
	 * @param rootMsgCollection
	 * @param msgSetFolder
	 * @param progressMonitor
	 * @param isForBroker
	 */
	public MXSDLogicalModelValidator(MRMsgCollection rootMsgCollection, IFolder msgSetFolder, IProgressMonitor progressMonitor, boolean isForBroker) {
		super(rootMsgCollection, msgSetFolder, isForBroker, progressMonitor);

		// Reads the inherited fRootMsgCollection, so it relies on the superclass constructor
		// having stored the collection; a collection with no resource would fail here with a
		// NullPointerException.
		ResourceSetHelper managedResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fRootMsgCollection.eResource().getResourceSet(), 1);
		fMessageSetHelper = new MSGMessageSetHelper(msgSetFolder, managedResourceSetHelper);

		// Must come after fMessageSetHelper is assigned, since the lookup receives it; the
		// returned list fixes which physical validators every later handler calls.
		fMXSDPhysicalModelValidators = MSGModelPhysicalValidationExtensions.getInstance().getMXSDPhysicalValidationExtension(fMessageSetHelper);
	}

	public Object handleMessage(MRMessage msg) {

		// The superclass list here only decides whether the physical checks run; the value
		// returned comes from addDiagnostics applied to the physical diagnostics alone.
		List diagnostics = (List) super.handleMessage(msg);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(diagnostics)) {
			Iterator mxsdPhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mxsdPhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mxsdPhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRMessage(msg));
			}
		}

		diagnostics = addDiagnostics(mxsdPhysicalDiagnostics);
		return diagnostics;
	}

	public Object handleSchema(MRMsgCollection MRMsgCollection, XSDSchema schema) {

		List diagnostics = new ArrayList();
		List MRMsgCollectionValidatorPhysicalRuleDiagnostics = null;

		// The superclass result is not kept; only the diagnostics built in this method reach
		// addDiagnostics.
		super.handleSchema(MRMsgCollection, schema);

		// Null when the schema declares no target namespace; the namespace-enablement check then
		// adds nothing, and the null is still passed on to the folder lookup.
		String tns = schema.getTargetNamespace();

		// Namespace enablement
		// -- Targetnamespace should only be specified if Namespace is enabled.
		// -- Do this check only if target namespace was actually specified
		if (!fMessageSetHelper.isNamespaceEnabled() && tns != null) {
			diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(schema, ITaskListMessages.MXSD_TNS_IN_MSET_NO_TNS));
		}

		IFile eFile = MSGResourceHelper.getIFileFromEMFObject(schema);
		// Computes the file a schema with this namespace and file name is expected to be under the
		// message set folder; when the schema has no backing file no lookup is made and the folder
		// check is skipped.
		IFile nsGeneratedFile = (eFile != null) ? MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(fMessageSetHelper.getMessageSetFolder(), tns, eFile.getName()) : null;

		// Check to see if the namespace matchs the directory
		if ((eFile != null) && (!eFile.equals(nsGeneratedFile))) {
			Object[] args = { eFile.getFullPath().toString() };
			diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(schema, ITaskListMessages.MXSD_TNS_DOES_NOT_MATCH_DIR, args));
		}

		// Check that the schema for schema namespace is the spec compliant one

		final String SCHEMA_SCHEMA_URI = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
		// The constant is the receiver of equals, so a null schema-for-schema namespace also
		// produces the error instead of an exception; both the actual and expected URIs go into
		// the message.
		if (!SCHEMA_SCHEMA_URI.equals(schema.getSchemaForSchemaNamespace())) {
			Object[] args = { schema.getSchemaForSchemaNamespace(), SCHEMA_SCHEMA_URI };
			diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(schema, ITaskListMessages.MXSD_SCHEMA_NS_FOR_SCHEMA_DOES_NOT_MATCH_SPEC, args));
		}

		// MRMsgCollection physical level validation
		Iterator mfxMsgCollectionPhysicalValidatorsIter = fMXSDPhysicalModelValidators.iterator();
		// Runs for every schema with no error gate, so collection-level physical rules are
		// reported even when the namespace or folder checks above failed.
		while (mfxMsgCollectionPhysicalValidatorsIter.hasNext()) {
			IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mfxMsgCollectionPhysicalValidatorsIter.next();
			// The parameter named MRMsgCollection shadows the type name; here it is the collection
			// passed to this handler, not the class.
			MRMsgCollectionValidatorPhysicalRuleDiagnostics = mxsdPhysicalValidator.validateMRMsgCollection(MRMsgCollection);
			diagnostics.addAll(MRMsgCollectionValidatorPhysicalRuleDiagnostics);
		}

		diagnostics = addDiagnostics(diagnostics);

		return diagnostics;
	}

	public Object handleGlobalElement(XSDElementDeclaration globalElementDecl, MRGlobalElement mrGlobalElement) {

		List diagnostics = (List) super.handleGlobalElement(globalElementDecl, mrGlobalElement);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(diagnostics)) {
			Iterator mrGlobalElementPhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mrGlobalElementPhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mrGlobalElementPhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRGlobalElement(globalElementDecl, mrGlobalElement));
			}
		}

		diagnostics = addDiagnostics(mxsdPhysicalDiagnostics);

		return diagnostics;
	}

	public Object handleLocalElement(XSDElementDeclaration localElementDecl, MRLocalElement mrLocalElement) {

		List diagnostics = new ArrayList();
		
		// Embedded simple types take their own path: the superclass local-element checks are not
		// called at all, and the embedded-simple-type physical validation runs regardless of any
		// errors.
		if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(localElementDecl)) {
			MSGDiagnostic diag = DiagnosticFactory.createErrorEMFObjectDiagnostic(localElementDecl, ITaskListMessages.MRM_EMBEDDED_SIMPLE_TYPE_WARNING, localElementDecl.getName());
			// Created through the error factory and then marked deprecated; the element's name is
			// the message argument.
			diag.setDeprecated(true);
			diagnostics.add(diag);
			
			Iterator mxsdMRMEmbeddedSimpleTypePhysicalModelValidatorIter = fMXSDPhysicalModelValidators.iterator();
			while (mxsdMRMEmbeddedSimpleTypePhysicalModelValidatorIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mxsdMRMEmbeddedSimpleTypePhysicalModelValidatorIter.next();
				diagnostics.addAll(mxsdPhysicalValidator.validateMRMEmbeddedSimpleType(localElementDecl, mrLocalElement));
			}
		} else {
			// For ordinary local elements the superclass list only gates the physical checks and
			// is not merged into the list returned.
			List mxsdDiagnostics = (List) super.handleLocalElement(localElementDecl, mrLocalElement);
			if (!hasErrorDiagnostics(mxsdDiagnostics)) {
				Iterator mxsdLocalElementPhysicalModelValidatorIter = fMXSDPhysicalModelValidators.iterator();
				while (mxsdLocalElementPhysicalModelValidatorIter.hasNext()) {
					IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mxsdLocalElementPhysicalModelValidatorIter.next();
					diagnostics.addAll(mxsdPhysicalValidator.validateMRLocalElement(localElementDecl, mrLocalElement));
				}
			}
		}

		diagnostics = addDiagnostics(diagnostics);
		return diagnostics;
	}

	@Override
	public Object handleWildCardElement(XSDWildcard xsdWildcard) {
		// The superclass checks still run, but their list is then replaced by a new empty one, so
		// addDiagnostics receives no entries from this handler.
		List diagnostics = (List) super.handleWildCardElement(xsdWildcard);
		
		diagnostics = new ArrayList();
		
		diagnostics = addDiagnostics(diagnostics);
		return diagnostics;
	}

	@Override
	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration localElementDecl, MRLocalElement mrLocalElement) {

		List diagnostics = new ArrayList();
		
		// Calls the superclass's plain local-element handler rather than a base-type-specific one;
		// its result only decides whether the physical validators run.
		List mxsdDiagnostics = (List) super.handleLocalElement(localElementDecl, mrLocalElement);

		// Added on every call, independent of the error gate, so a clean element with an MRM base
		// type still yields one deprecated diagnostic plus whatever the physical validators
		// return.
		MSGDiagnostic diag = DiagnosticFactory.createErrorEMFObjectDiagnostic(localElementDecl, ITaskListMessages.MRM_BASE_TYPE_WARNING, localElementDecl.getName());
		diag.setDeprecated(true);
		diagnostics.add(diag);
		
		if (!hasErrorDiagnostics(mxsdDiagnostics)) {
			Iterator mxsdPhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mxsdPhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mxsdPhysicalModelValidatorsIter.next();
				diagnostics.addAll(mxsdPhysicalValidator.validateLocalElementWithMRMBaseType(localElementDecl, mrLocalElement));
			}
		}
		
		diagnostics = addDiagnostics(diagnostics);
		return diagnostics;
	}

	public Object handleElementRef(XSDElementDeclaration elementDecl, MRElementRef mrElementRef) {
		XSDElementDeclaration referencedElement = elementDecl.getResolvedElementDeclaration();
		
		// Same gate as the other handlers: any error from the superclass element-reference checks
		// suppresses every physical element-reference check.
		List mxsdDiagnostics = (List) super.handleElementRef(elementDecl, mrElementRef);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(mxsdDiagnostics)) {
			Iterator mxsdElementRefPhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mxsdElementRefPhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mxsdElementRefPhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRElementRef(elementDecl, mrElementRef));
			}
		}

		mxsdPhysicalDiagnostics = addDiagnostics(mxsdPhysicalDiagnostics);
		return mxsdPhysicalDiagnostics;
	}

	public Object handleGlobalAttribute(XSDAttributeDeclaration globalAttributeDecl, MRGlobalAttribute mrGlobalAttribute) {

		// The superclass attribute checks gate the physical ones and are not part of the list
		// handed to addDiagnostics.
		List diagnostics = (List) super.handleGlobalAttribute(globalAttributeDecl, mrGlobalAttribute);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(diagnostics)) {
			Iterator mrGlobalAttributePhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mrGlobalAttributePhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mrGlobalAttributePhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRGlobalAttribute(globalAttributeDecl, mrGlobalAttribute));
			}
		}

		diagnostics = addDiagnostics(mxsdPhysicalDiagnostics);

		return diagnostics;
	}

	public Object handleLocalAttribute(XSDAttributeDeclaration localAttributeDecl, MRLocalAttribute mrLocalAttribute) {

		List diagnostics = (List) super.handleLocalAttribute(localAttributeDecl, mrLocalAttribute);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(diagnostics)) {
			Iterator mrLocalAttributePhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mrLocalAttributePhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mrLocalAttributePhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRLocalAttribute(localAttributeDecl, mrLocalAttribute));
			}
		}

		diagnostics = addDiagnostics(mxsdPhysicalDiagnostics);
		return diagnostics;
	}

	public Object handleAttributeRef(XSDAttributeDeclaration attributeDecl, MRAttributeRef mrAttributeRef) {
		
		// The superclass attribute-reference result is used only for the error gate; the physical
		// list is what passes through addDiagnostics and is returned.
		List mxsdDiagnostics = (List) super.handleAttributeRef(attributeDecl, mrAttributeRef);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(mxsdDiagnostics)) {
			Iterator mxsdAttributeRefPhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mxsdAttributeRefPhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mxsdAttributeRefPhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRAttributeRef(attributeDecl, mrAttributeRef));
			}
		}

		mxsdPhysicalDiagnostics = addDiagnostics(mxsdPhysicalDiagnostics);
		return mxsdPhysicalDiagnostics;
	}

	protected List handleSimpleType(XSDSimpleTypeDefinition simpleTypeDef, MRSimpleType mrSimpleType) {
		// Adds no physical checks, and the superclass list is returned without passing through
		// addDiagnostics.
		List diagnostics = super.handleSimpleType(simpleTypeDef, mrSimpleType);

		return diagnostics;
	}

	protected List handleComplexType(XSDComplexTypeDefinition complexTypeDef, MRComplexType mrComplexType) {
		// Unlike the other handlers, physical diagnostics are appended to the superclass list
		// itself, and that combined list is returned without addDiagnostics. For example, a
		// superclass list with one warning and no errors, plus two physical diagnostics, returns
		// three entries. The list super returns must therefore accept addAll.
		List diagnostics = super.handleComplexType(complexTypeDef, mrComplexType);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(diagnostics)) {
			Iterator mrComplexTypePhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mrComplexTypePhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mrComplexTypePhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRComplexType(complexTypeDef, mrComplexType));
			}
			diagnostics.addAll(mxsdPhysicalDiagnostics);
		}
		return diagnostics;
	}

	@Override
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition attrGrpDef, MRAttributeGroup mrAttributeGroup) {

		// Superclass errors on the attribute group suppress all physical attribute-group checks;
		// only the physical diagnostics reach addDiagnostics.
		List diagnostics = (List) super.handleGlobalAttributeGroup(attrGrpDef, mrAttributeGroup);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(diagnostics)) {
			Iterator mrAttributeGroupPhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mrAttributeGroupPhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mrAttributeGroupPhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRAttributeGroup(attrGrpDef, mrAttributeGroup));
			}
		}

		diagnostics = addDiagnostics(mxsdPhysicalDiagnostics);
		return diagnostics;
	}

	@Override
	public Object handleGlobalGroup(XSDModelGroupDefinition globalGroupDef, MRGlobalGroup mrGlobalGroup) {

		// Same gate for global groups: the superclass list decides whether validateMRGlobalGroup
		// runs on each validator.
		List diagnostics = (List) super.handleGlobalGroup(globalGroupDef, mrGlobalGroup);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(diagnostics)) {
			Iterator mrGlobalGroupPhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mrGlobalGroupPhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mrGlobalGroupPhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRGlobalGroup(globalGroupDef, mrGlobalGroup));
			}
		}

		diagnostics = addDiagnostics(mxsdPhysicalDiagnostics);
		return diagnostics;
	}

	@Override
	public Object handleGroupRef(XSDModelGroupDefinition groupRefDef, MRGroupRef mrGroupRef) {

		// Same gate for group references; an error from the superclass reference checks means no
		// physical group-reference diagnostics are produced.
		List diagnostics = (List) super.handleGroupRef(groupRefDef, mrGroupRef);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(diagnostics)) {
			Iterator mrGroupRefPhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mrGroupRefPhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mrGroupRefPhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRGroupRef(groupRefDef, mrGroupRef));
			}
		}

		diagnostics = addDiagnostics(mxsdPhysicalDiagnostics);
		return diagnostics;
	}

	@Override
	public Object handleLocalGroup(XSDModelGroup localModelGroupDef, MRLocalGroup mrLocalGroup) {

		// Same gate for local model groups, with the local XSDModelGroup rather than a group
		// definition passed to each validator.
		List diagnostics = (List) super.handleLocalGroup(localModelGroupDef, mrLocalGroup);
		List mxsdPhysicalDiagnostics = new ArrayList();

		// If super class found no errors, then run mxsd physical level validation
		if (!hasErrorDiagnostics(diagnostics)) {
			Iterator mrLocalGroupPhysicalModelValidatorsIter = fMXSDPhysicalModelValidators.iterator();
			while (mrLocalGroupPhysicalModelValidatorsIter.hasNext()) {
				IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) mrLocalGroupPhysicalModelValidatorsIter.next();
				mxsdPhysicalDiagnostics.addAll(mxsdPhysicalValidator.validateMRLocalGroup(localModelGroupDef, mrLocalGroup));
			}
		}

		diagnostics = addDiagnostics(mxsdPhysicalDiagnostics);
		return diagnostics;
	}

	public Object handleRecursion(RecursionAnalysis recursAnalysis) {

		// The superclass recursion result is discarded, and the physical recursion checks then run
		// for every validator without any error gate.
		super.handleRecursion(recursAnalysis);

		List diagnostics = new ArrayList();
		List recursionDiagnostics = null;

		Iterator recursionValidatorsIter = fMXSDPhysicalModelValidators.iterator();
		while (recursionValidatorsIter.hasNext()) {
			IMXSDPhysicalModelValidator mxsdPhysicalValidator = (IMXSDPhysicalModelValidator) recursionValidatorsIter.next();
			recursionDiagnostics = mxsdPhysicalValidator.validateRecursion(recursAnalysis);
			diagnostics.addAll(recursionDiagnostics);
		}
		diagnostics = addDiagnostics(diagnostics);

		return diagnostics;
	}

	public List validateModel() {
		// Runs the superclass walk for its effect and returns getDiagnostics() instead of whatever
		// the superclass call returns.
		super.validateModel();
		return getDiagnostics();
	}

}
