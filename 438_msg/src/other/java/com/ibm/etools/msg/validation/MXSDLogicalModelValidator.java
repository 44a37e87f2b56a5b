/*
 * Extends the logical model walker's per-construct callbacks with message set checks and physical
 * format validation. Most handlers first run the superclass's logical checks and inspect that
 * result for errors. Only if there are none do they ask the MSD physical format validator to check
 * the same construct. The new diagnostics then go to addDiagnostics, whose return value becomes
 * the callback result. handleSchema adds namespace, file location and global name checks. Local
 * elements of an embedded MRM simple type, and local elements with an MRM base type, get a
 * deprecation diagnostic.
 */
package com.ibm.etools.msg.validation;
import com.ibm.etools.msg.validation.logical.mxsd.XSDLogicalModelValidator;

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
import com.ibm.etools.msg.utilities.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.utilities.namespace.NamespaceURIHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.utilities.resource.MSGResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.physical.MSDPhysicalFormatValidator;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

public class MXSDLogicalModelValidator
	extends XSDLogicalModelValidator {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private MSDPhysicalFormatValidator fMSDPhysicalFormatValidator;
	private GlobalMSETNameValidator fGlobalMSETNameValidator;
	private MessageSetHelper fMessageSetHelper;

	public MXSDLogicalModelValidator(MRMsgCollection aMsgCollection, IFolder aContainingFolder) {
		this(aMsgCollection, aContainingFolder, null);
	}

	public MXSDLogicalModelValidator(
		MRMsgCollection aMsgCollection,
		IFolder aContainingFolder,
		IProgressMonitor aProgressMonitor) {
		super(aMsgCollection, aProgressMonitor);
		// The resource set helper comes from the root collection's resource set, which the
		// superclass constructor has set up by this point.
		MSGResourceSetHelper msh = MSGResourceSetHelperFactory.getMSGResourceSetHelper(fRootMsgCollection.getResourceSet(), 1);
		// The message set helper is tied to the containing folder; the namespace location check
		// and the physical validator both rely on it.
		this.fMessageSetHelper = new MessageSetHelper(aContainingFolder, msh);
		this.fMSDPhysicalFormatValidator = new MSDPhysicalFormatValidator(this.fMessageSetHelper);
		// The global name validator works over the containing folder and takes no schema argument
		// when called.
		this.fGlobalMSETNameValidator = new GlobalMSETNameValidator(aContainingFolder);
	}

	public Object handleMessage(MRMessage aMessage) {
		List diagnostics = (List) super.handleMessage(aMessage);
		List newDiagnostics = new ArrayList();
		// Only the physical diagnostics are passed to addDiagnostics; the superclass list decides
		// only whether they are computed.
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(fMSDPhysicalFormatValidator.validateMRMessage(aMessage));
		}
		return addDiagnostics(newDiagnostics);
	}

	public Object handleSchema(MRMsgCollection aMsgCollection, XSDSchema aXSDSchema) {
		List diagnostics = new ArrayList();
		// The superclass's result is not merged here; only this method's namespace, location and
		// global name diagnostics are passed on.
		super.handleSchema(aMsgCollection, aXSDSchema);
		String targetNamespace = aXSDSchema.getTargetNamespace();
		// A target namespace is only allowed when namespaces are enabled in the message set
		if (!fMessageSetHelper.isNamespaceEnabled() && null != targetNamespace) {
			// TASK107 is reported on the schema itself, once per schema with a target namespace in
			// a set without namespaces.
			diagnostics.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(aXSDSchema, "TASK107")); //$NON-NLS-1$
		}

		// The schema file must be in the location its target namespace maps to
		IFile schemaFile = MSGResourceHelper.getIFileFromMOFObject(aXSDSchema);
		// A schema with no workspace file skips the location check.
		if (schemaFile != null) {
			// The expected file is derived from the message set folder, the target namespace
			// (possibly null) and the schema file's own name.
			IFile namespaceFileInfo =
				NamespaceURIHelper.getInstance().getFileFromNamespaceURI(
					fMessageSetHelper.getMessageSetFolder(),
					targetNamespace,
					schemaFile.getName());
			// If no expected file is found, equals returns false for the null argument and TASK108
			// is reported.
			if (!schemaFile.equals(namespaceFileInfo)) {
				Object[] params = new Object[1];
				// The single message parameter is the schema file's full workspace path.
				params[0] = schemaFile.getFullPath().toString();
				MSGDiagnostic diagnostic =
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						aXSDSchema,
						"TASK108", //$NON-NLS-1$
						params);
				diagnostics.add(diagnostic);
			}
		}

		// Global name and global physical checks run on every schema handled, not just once per
		// message set.
		diagnostics.addAll(handleGlobalObjectNames());

		return addDiagnostics(diagnostics);
	}

	/**
	 * Combines the message-set-wide name checks with the global physical construct checks into one
	 * list, names first.
	 */
	private List handleGlobalObjectNames() {
		List result = new ArrayList();

		result.addAll(this.fGlobalMSETNameValidator.validateMSETGlobalNames());
		result.addAll(fMSDPhysicalFormatValidator.validateGlobalPhysicalConstructs());
		return result;
	}

	public Object handleGlobalElement(
		XSDElementDeclaration anXSDGlobalElement,
		MRGlobalElement anMRGlobalElement) {
		List diagnostics = (List) super.handleGlobalElement(anXSDGlobalElement, anMRGlobalElement);

		List newDiagnostics = new ArrayList();
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(
				fMSDPhysicalFormatValidator.validateMRGlobalElement(
					anXSDGlobalElement,
					anMRGlobalElement));
		}

		return addDiagnostics(newDiagnostics);
	}

	public Object handleLocalElement(
		XSDElementDeclaration anXSDLocalElement,
		MRLocalElement anMRLocalElement) {
		// This handler has two paths: the embedded simple type path and the normal
		// logical-then-physical path.
		List newDiagnostics = new ArrayList();
			// Local elements of an embedded MRM simple type are flagged as deprecated.
			if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(anXSDLocalElement)) {
				MSGDiagnostic diagnostic =
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						anXSDLocalElement,
						"TASK225W",
						anXSDLocalElement.getName()); 
				// The TASK225W diagnostic is flagged as deprecated after creation by the same
				// factory method used for errors.
				diagnostic.setDeprecated(true);
				newDiagnostics.add(diagnostic);
				// On this path the superclass's logical checks are never run, so the embedded
				// simple type's physical check runs unconditionally.
				newDiagnostics.addAll(fMSDPhysicalFormatValidator.validateMRMEmbeddedSimpleType(anXSDLocalElement,anMRLocalElement));
			} else {

		// Other local elements follow the usual pattern: physical checks only when the logical
		// checks found no errors.
		List diagnostics = (List) super.handleLocalElement(anXSDLocalElement, anMRLocalElement);

		
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(
				fMSDPhysicalFormatValidator.validateMRLocalElement(
					anXSDLocalElement,
					anMRLocalElement));
			}
		}

		return addDiagnostics(newDiagnostics);
	}

	public Object handleWildCardElement(XSDWildcard anXSDWildCard) {
		List diagnostics = (List) super.handleWildCardElement(anXSDWildCard);
		List newDiagnostics = new ArrayList();

		// A wildcard gets a warning unless both minOccurs and maxOccurs are 1
		if ((XSDHelper.getElementDeclarationHelper().getMinOccurs(anXSDWildCard).intValue() != 1)
			|| (XSDHelper.getElementDeclarationHelper().getMaxOccurs(anXSDWildCard).intValue() != 1)) {
			// For example, minOccurs 0 with maxOccurs 1 gives TASK215, while 1 and 1 gives
			// nothing; the superclass result does not affect this.
			newDiagnostics.add(
				DiagnosticFactory.createWarningMOFObjectDiagnostic(anXSDWildCard, "TASK215")); //$NON-NLS-1$
		}

		return addDiagnostics(newDiagnostics);
	}

	public Object handleLocalElementWithMRMBaseType(
		XSDElementDeclaration anXSDLocalElement,
		MRLocalElement anMRLocalElement) {
		List newDiagnostics = new ArrayList();

		// The ordinary local element logical checks are used for elements with an MRM base type
		// too.
		List diagnostics = (List) super.handleLocalElement(anXSDLocalElement, anMRLocalElement);

		// Local elements with an MRM base type are flagged as deprecated.
		//
		MSGDiagnostic diagnostic =
			DiagnosticFactory.createErrorMOFObjectDiagnostic(
				anXSDLocalElement,
				"TASK224W",
				anXSDLocalElement.getName()); 
		// The TASK224W deprecation diagnostic is added every time, whether or not the logical
		// checks found errors.
		diagnostic.setDeprecated(true);
		newDiagnostics.add(diagnostic);

		// Only the physical checks for the MRM base type are skipped when logical errors exist.
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(
				fMSDPhysicalFormatValidator.validateLocalElementWithMRMBaseType(
					anXSDLocalElement,
					anMRLocalElement));
		}

		return addDiagnostics(newDiagnostics);
	}

	public Object handleElementRef(
		XSDElementDeclaration anXSDElementReference,
		MRElementRef anMRElementReference) {
			anXSDElementReference.getResolvedElementDeclaration();
		List diagnostics = (List) super.handleElementRef(anXSDElementReference, anMRElementReference);

		List newDiagnostics = new ArrayList();
		// As with the other handlers, element references get physical checks only when the logical
		// checks found no errors.
		if (!hasErrorDiagnostics(diagnostics))
			newDiagnostics.addAll(
				fMSDPhysicalFormatValidator.validateMRElementRef(
					anXSDElementReference,
					anMRElementReference));
		return addDiagnostics(newDiagnostics);
	}

	public Object handleGlobalAttribute(
		XSDAttributeDeclaration anXSDAttribute,
		MRGlobalAttribute anMRAttribute) {
		List diagnostics = (List) super.handleGlobalAttribute(anXSDAttribute, anMRAttribute);

		List newDiagnostics = new ArrayList();
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(fMSDPhysicalFormatValidator.validateMRGlobalAttribute(anXSDAttribute, anMRAttribute));
		}

		return addDiagnostics(newDiagnostics);
	}

	public Object handleLocalAttribute(
		XSDAttributeDeclaration anXSDAttribute,
		MRLocalAttribute anMRAttribute) {
		List diagnostics = (List) super.handleLocalAttribute(anXSDAttribute, anMRAttribute);

		List newDiagnostics = new ArrayList();
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(fMSDPhysicalFormatValidator.validateMRLocalAttribute(anXSDAttribute, anMRAttribute));
		}

		return addDiagnostics(newDiagnostics);
	}

	public Object handleAttributeRef(
		XSDAttributeDeclaration anXSDAttributeReference,
		MRAttributeRef anMRAttributeReference) {
		List list = (List) super.handleAttributeRef(anXSDAttributeReference, anMRAttributeReference);

		List newDiagnostics = new ArrayList();
		// Attribute references follow the same rule: physical checks only when the logical checks
		// raised no errors.
		if (!hasErrorDiagnostics(list)) {
			newDiagnostics.addAll(
				fMSDPhysicalFormatValidator.validateMRAttributeRef(
					anXSDAttributeReference,
					anMRAttributeReference));
		}

		return addDiagnostics(newDiagnostics);
	}

	protected List handleSimpleType(XSDSimpleTypeDefinition aXSDSimpleType, MRSimpleType anMRSimpleType) {
		// Simple types get only the superclass's logical checks; no physical validation is added.
		List diagnostics = super.handleSimpleType(aXSDSimpleType, anMRSimpleType);
		return diagnostics;
	}

	protected List handleComplexType(
		XSDComplexTypeDefinition anXSDComplexType,
		MRComplexType anMRComplexType) {
		List diagnostics = super.handleComplexType(anXSDComplexType, anMRComplexType);
		// Unlike the Object-returning handlers, this appends the physical diagnostics to the
		// superclass's list and returns that list directly, without calling addDiagnostics.
		if (!hasErrorDiagnostics(diagnostics)) {
			List newDiagnostics =
				fMSDPhysicalFormatValidator.validateMRComplexType(anXSDComplexType, anMRComplexType);
			diagnostics.addAll(newDiagnostics);
		}
		return diagnostics;
	}

	public Object handleGlobalAttributeGroup(
		XSDAttributeGroupDefinition anXSDGlobalAttributeGroup,
		MRAttributeGroup anMRAttributeGroup) {
		List diagnostics =
			(List) super.handleGlobalAttributeGroup(anXSDGlobalAttributeGroup, anMRAttributeGroup);
		List newDiagnostics = new ArrayList();
		// Global attribute groups get physical checks only when their logical checks raised no
		// errors.
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(
				fMSDPhysicalFormatValidator.validateMRAttributeGroup(
					anXSDGlobalAttributeGroup,
					anMRAttributeGroup));
		}
		return addDiagnostics(newDiagnostics);
	}

	public Object handleGlobalGroup(
		XSDModelGroupDefinition anXSDGlobalGroup,
		MRGlobalGroup anMRGlobalGroup) {
		List diagnostics = (List) super.handleGlobalGroup(anXSDGlobalGroup, anMRGlobalGroup);
		List newDiagnostics = new ArrayList();
		// Global groups follow the same rule as the other handlers.
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(
				fMSDPhysicalFormatValidator.validateMRGlobalGroup(anXSDGlobalGroup, anMRGlobalGroup));
		}
		return addDiagnostics(newDiagnostics);
	}

	public Object handleGroupRef(
		XSDModelGroupDefinition anXSDGroupReference,
		MRGroupRef anMRGroupReference) {
		List diagnostics = (List) super.handleGroupRef(anXSDGroupReference, anMRGroupReference);
		List newDiagnostics = new ArrayList();
		// Group references follow the same rule as the other handlers.
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(
				fMSDPhysicalFormatValidator.validateMRGroupRef(anXSDGroupReference, anMRGroupReference));
		}
		return addDiagnostics(newDiagnostics);
	}

	public Object handleLocalGroup(XSDModelGroup anXSDLocalGroup, MRLocalGroup anMRLocalGroup) {
		List diagnostics = (List) super.handleLocalGroup(anXSDLocalGroup, anMRLocalGroup);
		List newDiagnostics = new ArrayList();
		// Local groups follow the same rule as the other handlers.
		if (!hasErrorDiagnostics(diagnostics)) {
			newDiagnostics.addAll(fMSDPhysicalFormatValidator.validateMRLocalGroup(anXSDLocalGroup, anMRLocalGroup));
		}
		return addDiagnostics(newDiagnostics);
	}

	public Object handleRecursion(RecursionAnalysis rec) {
		// The superclass's recursion result is not consulted, so the physical recursion check
		// always runs.
		super.handleRecursion(rec);
		List diagnostics = new ArrayList();

		// Only the physical recursion diagnostics are passed to addDiagnostics.
		diagnostics.addAll(fMSDPhysicalFormatValidator.validateRecursion(rec));
		return addDiagnostics(diagnostics);
	}

}
