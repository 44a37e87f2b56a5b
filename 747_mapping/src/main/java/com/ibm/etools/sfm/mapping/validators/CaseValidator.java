/*
 * Checks a function refinement whose properties hold an "evaluate" expression, numbered
 * "whenN"/"thenN" pairs and an optional "else" expression. Each expression is parsed by the ESQL
 * expression validator, which is built with the messages of the enclosing mapping declaration.
 * Each parse marker becomes a problem, prefixed with a localized message that names that
 * declaration. When-expressions must match the kind of the evaluate expression, while then- and
 * else-expressions must match the kind of the mapping's first output. That output is found by
 * walking up to the enclosing Mapping and is classified through the domain type handler.
 * isAllowedMapping separately rejects mappings whose first output has a class type.
 */
package com.ibm.etools.sfm.mapping.validators;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Import;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingContainer;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.RefinableComponent;
import com.ibm.ccl.mapping.SemanticRefinement;
import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.validators.IValidationResult;
import com.ibm.ccl.mapping.validators.Validator;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlExpressionValidator;
import com.ibm.etools.sfm.expressions.esql.parser.EsqlExpressionValidator.ValidationMarker;
import com.ibm.etools.sfm.mapping.MappingUtils;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The case validator apply the validation rules to validate if the mapping of "Case"
 */
public class CaseValidator extends Validator
{
	public static final String copyright = "Licensed Materials - Property of Acme "
		+ "AIMCSFM00 5724T07 (C) Copyright Acme Ltd. 2008 "
		+ "All Rights Reserved. US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Acme Ltd.";

	protected static final String PROPERTY_EVALUATE = "evaluate"; //$NON-NLS-1$

	protected static final String PROPERTY_WHEN = "when"; //$NON-NLS-1$

	protected static final String PROPERTY_THEN = "then"; //$NON-NLS-1$

	protected static final String PROPERTY_ELSE = "else"; //$NON-NLS-1$

	public void validate(EObject componentToValidate, IValidationResult validationResult,
		IDomainMessages messages)
	{
		// Any other component is ignored and yields no problems.
		if (componentToValidate instanceof FunctionRefinement)
		{
			FunctionRefinement fr = (FunctionRefinement)componentToValidate;
			IDomain domain = MappingUtils.getDomain();

			MappingDeclaration md = MappingUtils.getMappingDeclarationFromDescendant(fr);

			EsqlExpressionValidator vfact = new EsqlExpressionValidator(getMessages(fr));

			String pname;
			String expr;
			String evaluate;
			String when;
			String then;
			List<ValidationMarker> results = null;
			// verify the evaluate expression
			evaluate = (String)fr.getProperties().get(PROPERTY_EVALUATE);
			// A missing evaluate property is validated as an empty expression, so whatever the
			// parser reports for empty text is reported here too.
			if (evaluate == null) evaluate = new String();
			results = vfact.validate(evaluate);
			if (!results.isEmpty())
			{
				String msg = MessageFormat.format(messages.getString("CaseValidator.evaluate.parse"),
					new Object[] { md.getName() });
				for (ValidationMarker vm : results)
				{
					validationResult.addProblem(2, msg + " " + vm.getMessage(),
						fr);
				}
			}
			// verify all when expressions and then expressions
			for (int i = 1;; ++i)
			{
				when = (String)fr.getProperties().get(PROPERTY_WHEN + i);
				then = (String)fr.getProperties().get(PROPERTY_THEN + i);
				if ((when == null) && (then == null)) break;
				if (when == null) when = new String(); // skip to check
				// verify the when expression
				results = vfact.validate(when);
				if (!results.isEmpty())
				{
					String msg = MessageFormat.format(messages.getString("CaseValidator.case.parse"),
						new Object[] { md.getName() });
					for (ValidationMarker vm : results)
					{
						validationResult.addProblem(2, msg + " " + vm.getMessage(),
							fr);
					}
				}
				else if (vfact.isBooleanExpression(evaluate) && !vfact.isBooleanExpression(when))
				{
					String msg = MessageFormat.format(
						messages.getString("CaseValidator.case.boolean"),
						new Object[] { md.getName() });
					validationResult.addProblem(2, msg, fr);
				}
				else if (vfact.isStringExpression(evaluate) && !vfact.isStringExpression(when))
				{
					String msg = MessageFormat.format(messages.getString("CaseValidator.case.stirng"),
						new Object[] { md.getName() });
					validationResult.addProblem(2, msg, fr);
				}
				else if (vfact.isNumericExpression(evaluate) && !vfact.isNumericExpression(when))
				{
					String msg = MessageFormat.format(
						messages.getString("CaseValidator.case.numeric"),
						new Object[] { md.getName() });
					validationResult.addProblem(2, msg, fr);
				}
				if (then == null) then = new String(); // skip to check
				// verify the then expression
				results = vfact.validate(then);
				if (!results.isEmpty())
				{
					String msg = MessageFormat.format(messages.getString("CaseValidator.value.parse"),
						new Object[] { md.getName() });
					for (ValidationMarker vm : results)
					{
						validationResult.addProblem(2, msg + " " + vm.getMessage(),
							fr);
					}
				}
				else
				{
					MappingDesignator target = getTarget(getMapping(fr));
					if (target != null)
					{
						Object obj = target.getObject();
						if (obj instanceof ETypedElement)
						{
							// The target type is passed as the source and the sample classifier as
							// the destination, so the type handler answers whether the target's
							// type is in the sample's family. For example, a target typed int
							// fails the string test and passes the numeric one. A target outside
							// all three families gets no kind check.
							if (domain.getTypeHandler().isAssignable(((ETypedElement)obj).getEType(),
								createSampleStringClassifier()))
							{
								if (!vfact.isStringExpression(then))
								{
									String msg = MessageFormat.format(messages
										.getString("CaseValidator.value.string"), new Object[] {
										md.getName() });
									validationResult.addProblem(2, msg, fr);
								}
							} 
							else if (domain.getTypeHandler().isAssignable(((ETypedElement)obj).getEType(),
								createSampleBooleanClassifier()))
							{
								if (!vfact.isBooleanExpression(then))
								{
									String msg = MessageFormat.format(messages
										.getString("CaseValidator.value.boolean"), new Object[] {
										md.getName() });
									validationResult.addProblem(2, msg, fr);
								}
							} 
							else if (domain.getTypeHandler().isAssignable(((ETypedElement)obj).getEType(),
								createSampleNumericClassifier()))
							{
								if (!vfact.isNumericExpression(then))
								{
									String msg = MessageFormat.format(messages
										.getString("CaseValidator.value.numeric"), new Object[] {
										md.getName() });
									validationResult.addProblem(2, msg, fr);
								}
							}
						}
					}
				}
			}
			// verify the else expression (optional expression)
			pname = PROPERTY_ELSE;
			expr = (String)fr.getProperties().get(pname);
			// An absent or empty else-expression is skipped, since it is optional.
			if ((expr != null) && (expr.length() != 0))
			{
				results = vfact.validate(expr);
				if (!results.isEmpty())
				{
					String msg = MessageFormat.format(messages.getString("CaseValidator.value.parse"),
						new Object[] { md.getName() });
					for (ValidationMarker vm : results)
					{
						validationResult.addProblem(2, msg + " " + vm.getMessage(),
							fr);
					}
					// A parse failure ends validation, so an else-expression that didn't parse
					// gets no kind check.
					return;
				}
				// check type compatibility of "result" of mapping and the "value-expression"
				MappingDesignator target = getTarget(getMapping(fr));
				if (target != null)
				{
					Object obj = target.getObject();
					if (obj instanceof ETypedElement)
					{
						if (domain.getTypeHandler().isAssignable(((ETypedElement)obj).getEType(),
							createSampleStringClassifier()))
						{
							if (!vfact.isStringExpression(expr))
							{
								String msg = MessageFormat.format(messages
									.getString("CaseValidator.value.string"), new Object[] {
									md.getName() });
								validationResult.addProblem(2, msg, fr);
							}
							return;
						}
						if (domain.getTypeHandler().isAssignable(((ETypedElement)obj).getEType(),
							createSampleBooleanClassifier()))
						{
							if (!vfact.isBooleanExpression(expr))
							{
								String msg = MessageFormat.format(messages
									.getString("CaseValidator.value.boolean"), new Object[] {
									md.getName() });
								validationResult.addProblem(2, msg, fr);
							}
							return;
						}
						if (domain.getTypeHandler().isAssignable(((ETypedElement)obj).getEType(),
							createSampleNumericClassifier()))
						{
							if (!vfact.isNumericExpression(expr))
							{
								String msg = MessageFormat.format(messages
									.getString("CaseValidator.value.numeric"), new Object[] {
									md.getName() });
								validationResult.addProblem(2, msg, fr);
							}
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * The walk starts from the refinement's container, so fr itself is never returned; the first
	 * Mapping ancestor wins, and null means there is none.
	 */
	protected Mapping getMapping(SemanticRefinement fr)
	{
		EObject obj = fr;
		while (obj.eContainer() != null)
		{
			if (obj.eContainer() instanceof Mapping) 
				return (Mapping)obj.eContainer();
			obj = obj.eContainer();
		}
		return null;
	}

	/**
	 * Unlike getMapping, this walk includes fr itself; null is returned when no MappingDeclaration
	 * encloses it.
	 */
	protected List<MRMessage> getMessages(SemanticRefinement fr)
	{
		EObject obj = fr;
		while (obj != null && !(obj instanceof MappingDeclaration))
			obj = obj.eContainer();
		if (obj instanceof MappingDeclaration)
		{
			return MappingUtils.getMessagesInMappingDeclaration((MappingDeclaration)obj);
		}
		return null;
	}

	/**
	 * Only the first output counts as the target; a null mapping or one with no outputs gives
	 * null.
	 */
	protected MappingDesignator getTarget(Mapping mapping)
	{
		if (mapping != null)
		{
			if (mapping.getOutputs().size() > 0)
				return (MappingDesignator)mapping.getOutputs().get(0);
		}
		return null;
	}

	/**
	 * @return a sample instance of "EInt" <code>EClassifier</code> for "Numeric" type check.
	 */
	protected EClassifier createSampleNumericClassifier()
	{
		return EcorePackage.eINSTANCE.getEClassifier("EInt");
	}

	/**
	 * @return a sample instance of "EBoolean" <code>EClassifier</code> for "Boolean" type check.
	 */
	protected EClassifier createSampleBooleanClassifier()
	{
		return EcorePackage.eINSTANCE.getEClassifier("EBoolean");
	}

	/**
	 * @return a sample instance of "EString" <code>EClassifier</code> for "String" type check.
	 */
	protected EClassifier createSampleStringClassifier()
	{
		return EcorePackage.eINSTANCE.getEClassifier("EString");
	}

	public boolean isAllowedMapping(MappingDesignator[] inputs, 
										MappingDesignator[] outputs, 
										SemanticRefinement[] refinements, 
										RefinableComponent[] components,
										Import[] imports, 
										Mapping inputRefinedBy, 
										MappingContainer container) {
		// The base validator's verdict comes first, and this only narrows it: it looks at the
		// first output alone and rejects it when it is a structural feature whose type is an
		// EClass.
		boolean rc = super.isAllowedMapping(inputs, outputs, refinements, components, imports, inputRefinedBy, container);
		if (rc) {
			if (outputs.length > 0) {
				MappingDesignator output = outputs[0];
				if (output.getObject() instanceof EStructuralFeature) {
					EClassifier type = ((EStructuralFeature)output.getObject()).getEType();
					if (type instanceof EClass)
						return false; // Output must be a literal type
				}
			}
		}
		return rc;
	}
}
