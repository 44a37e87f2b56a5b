package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

/**
 * The logical model validator for XSD schemas. It adds warnings for identity constraints on
 * elements to the checks made by the base class.
 */
public class XSDLogicalModelValidator extends BaseXSDLogicalModelValidator {

	/**
	 * The copyright for this class.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Use to perform validations of an XSDSchema instance, which is referred to by the top-level message collection, without a progress
	 * monitor.
	 * 
	 * @param <i>mrRootMsgCollection</i> The top-level message collection.
	 * @param <i>performsIntegrityCheck</i> Whether integrity checking of the objects is performed.
	 */
	public XSDLogicalModelValidator(final MRMsgCollection mrRootMsgCollection, final boolean performsIntegrityCheck) {
		this(mrRootMsgCollection, performsIntegrityCheck, null);
	}

	/**
	 * Use to perform validations of an XSDSchema instance, which is referred to by the top-level message collection, with a progress
	 * monitor.
	 * 
	 * @param <i>mrRootMsgCollection</i> The top-level message collection.
	 * @param <i>performsIntegrityCheck</i> Whether integrity checking of the objects is performed.
	 * @param <i>monitor</i> The progress monitor.
	 */
	public XSDLogicalModelValidator(final MRMsgCollection mrRootMsgCollection, final boolean performsIntegrityCheck,
			final IProgressMonitor monitor) {
		super(mrRootMsgCollection, performsIntegrityCheck, monitor);
	}

	/**
	 * Use to perform validations starting from an XSDSchema instance, without a progress monitor.
	 * 
	 * @param <i>rootSchema</i> The XSDSchema used as the starting point for validation.
	 * @param <i>performsIntegrityCheck</i> Whether integrity checking of the objects is performed.
	 */
	public XSDLogicalModelValidator(final XSDSchema rootSchema, final boolean performsIntegrityCheck) {
		this(rootSchema, performsIntegrityCheck, null);
	}

	/**
	 * Another constructor. Pass in the {@link IProgressMonitor} to monitor the validation.
	 * 
	 * @param rootSchema
	 *            The schema this validation session will focus on.
	 * @param performsIntegrityCheck
	 *            <code>true</code> if model integrity checking should be performed when running the validation.
	 * @param monitor
	 *            The progress monitor.
	 */
	public XSDLogicalModelValidator(final XSDSchema rootSchema, final boolean performsIntegrityCheck, final IProgressMonitor monitor) {
		super(rootSchema, performsIntegrityCheck, monitor);
	}

	/**
	 * Validate the XSDSchemaDirective.
	 */
	@Override
	public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {

		// This list is always empty, so only diagnostics that the base class gathered by itself
		// can be returned through addDiagnostics.
		ArrayList result = new ArrayList();

		// The result of the base call is discarded; the base class must record its diagnostics
		// itself for them to be reported.
		super.handleSchemaDirective(schemaDirective);

		return addDiagnostics(result);
	}

	/**
	 * Validate a global or local XSDElementDeclaration, warning about any identity constraint definitions.
	 */
	@Override
	protected List handleGlobalAndLocalElement(XSDElementDeclaration object) {

		ArrayList result = new ArrayList();

		// Diagnostics from the base class come first; the identity-constraint warnings are
		// appended after them.
		result.addAll(super.handleGlobalAndLocalElement(object));

		/*
		 * TASK304 = All identity constraint definitions, such as a key, are
		 * not supported: $0 ${1} - ${2}
		 */
		String strConstraint = null;
		MSGDiagnostic diagnostic = null;
		// Each key, keyref or unique definition gives one warning, so an element with several
		// constraints gets several warnings. Any other category name is ignored.
		for (Iterator iter = object.getIdentityConstraintDefinitions().iterator(); iter.hasNext();) {
			XSDIdentityConstraintDefinition constraint = (XSDIdentityConstraintDefinition) iter.next();
			strConstraint = constraint.getIdentityConstraintCategory().getName();
			if ("key".equals(strConstraint)) { //$NON-NLS-1$
				// Only two parameters are passed, while the message text refers to three
				// placeholders.
				Object[] parms = { object.getURI(), constraint.getURI() };
				diagnostic = DiagnosticFactory.createWarningEMFObjectDiagnostic(object, "TASK304", parms); //$NON-NLS-1$
				result.add(diagnostic);
			}
			/*
			 * TASK305 = All identity constraint definitions, such as a
			 * keyref, are not supported: $0 ${1} - ${2}
			 */
			else if ("keyref".equals(strConstraint)) { //$NON-NLS-1$
				Object[] parms = { object.getURI(), constraint.getURI() };
				diagnostic = DiagnosticFactory.createWarningEMFObjectDiagnostic(object, "TASK305", parms); //$NON-NLS-1$
				result.add(diagnostic);
			}
			/*
			 * TASK303 = All identity constraint definitions, such as a
			 * unique, are not supported: $0 ${1} - ${2}
			 */
			else if ("unique".equals(strConstraint)) { //$NON-NLS-1$
				Object[] parms = { object.getURI(), constraint.getURI() };
				diagnostic = DiagnosticFactory.createWarningEMFObjectDiagnostic(object, "TASK303", parms); //$NON-NLS-1$
				result.add(diagnostic);
			}
		}

		return result;
	}
}
