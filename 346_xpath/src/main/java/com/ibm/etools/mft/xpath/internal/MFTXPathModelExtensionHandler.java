/*
 * Adapts the generic XPath model to message-flow property editors, based on the editor class name
 * stored in the model's property options. `initialize` copies the editor options and then picks a
 * language reference file and a set of variable roots for that editor kind. `validateStartRules`
 * and `isXPathOpaqueParsingSupport` later read the same stored editor class to apply mode-specific
 * start rules. Variable tokens are checked against the registered variable references, and some
 * variables are resolved to global schema elements. The `create*Severity` methods build validation
 * statuses whose severity comes from user preferences. `setRootEObjects` adds global element
 * declarations as root search objects and then re-parses the expression.
 */
package com.ibm.etools.mft.xpath.internal;

import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.etools.mft.xpath.internal.preferences.MFTXPathPreferenceInitializer;
import com.ibm.etools.mft.xpath.internal.util.MFTXPathHelper;
import com.ibm.etools.mft.xpath.plugin.IMFTXPathConstants;
import com.ibm.etools.mft.xpath.plugin.MFTXPathMessages;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.wbit.xpath.model.IXPathModel;
import com.ibm.wbit.xpath.model.IXPathModelConstants;
import com.ibm.wbit.xpath.model.IXPathValidationStatus;
import com.ibm.wbit.xpath.model.XPathModelExtensionHandler;
import com.ibm.wbit.xpath.model.XPathModelOptions;
import com.ibm.wbit.xpath.model.internal.XPathModel;
import com.ibm.wbit.xpath.model.internal.XPathTokenNode;
import com.ibm.wbit.xpath.model.internal.XSDFeatureIterator;
import com.ibm.wbit.xpath.model.internal.utils.XPathStatusUtil;
import com.ibm.wbit.xpath.model.internal.utils.XPathUtils;
import com.ibm.wbit.xpath.model.internal.validator.XPathSchemaNodeValidator;
import com.ibm.wbit.xpath.model.lang.VariableDefinition;
import com.ibm.wbit.xpath.model.plugin.XPathMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class MFTXPathModelExtensionHandler extends XPathModelExtensionHandler
		implements IMFTXPathConstants, IXPathModelConstants {

	/**
	 * Handler identifier; the UI extension handler declares the same value.
	 */
	public static final String HANDLER_ID = "mft"; //$NON-NLS-1$

	/**
	 * Property-options key whose value is the fully qualified property editor class name, which
	 * drives the mode chosen in `initialize` and the checks in `isXPathOpaqueParsingSupport`.
	 */
	public static final String PROPERTY_EDITOR_CLASS = "PROPERTY_EDITOR_CLASS"; //$NON-NLS-1$

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.model.XPathModelExtensionHandler#createXPathSchemaNodeValidator()

	 */
	public XPathSchemaNodeValidator createXPathSchemaNodeValidator(
			IXPathModel model) {
		return new MFTXPathSchemaNodeValidator(model);
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.model.XPathModelExtensionHandler#createNodeIterator(com.ibm.wbit.xpath.model.IXPathModel, org.eclipse.xsd.XSDConcreteComponent, com.ibm.wbit.xpath.model.internal.XPathTokenNode)

	 */
	public List createNodeIterator(IXPathModel model, XSDConcreteComponent xsdc,
			XPathTokenNode xpathNode) {

		// Returns a list with no iterator when there is no schema component, and a list with
		// exactly one iterator otherwise.
		List nodeIterators = new ArrayList();
		if (xsdc == null) {
			return nodeIterators;
		}

		// Both branches build the same iterator, and the node's attribute flag decides
		// `withAttributes`. The flag is false for element steps and true for attribute steps.
		// `xpathNode` must not be null here once `xsdc` is present.
		if (!xpathNode.isAttributeNode()) {
			nodeIterators.add(createXSDFeatureIterator(model, xsdc, xpathNode,
					false));
		} else {
			nodeIterators.add(createXSDFeatureIterator(model, xsdc, xpathNode,
					true));
		}

		return nodeIterators;
	}

	protected XSDFeatureIterator createXSDFeatureIterator(
			final IXPathModel model, final XSDConcreteComponent startComponent,
			final XPathTokenNode xpathNode, final boolean withAttributes) {
		
		// Iteration starts from the original version of the component's schema, not from the
		// schema object itself, so `startComponent` must belong to a schema.
		final XSDSchema start = startComponent.getSchema().getOriginalVersion();
		
		MFTXSDFeatureIterator iterator = new MFTXSDFeatureIterator(model, start,
				startComponent, xpathNode, false, withAttributes);

		return iterator;
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.model.XPathModelExtensionHandler#validateStartRules()

	 */
	public IStatus validateStartRules(final IXPathModel model)
			throws CoreException {
		// A null expression skips every MFT-specific rule and goes straight to the inherited
		// checks.
		String expr = model.getXPathExpression();
		if (expr == null) {
			return super.validateStartRules(model);
		}

		// In mixed ESQL mode validation stops at once, because a CoreException carrying an OK
		// status is thrown instead of a status being returned.
		if (MFTXPathBuilderFactory.isXPathMixedESQLSupport(model)) {
			IStatus status = XPathStatusUtil.createOkStatus(null);
			throw new CoreException(status);
		} else if (isXPathOpaqueParsingSupport(model)) {

			// In opaque parsing mode the expression must begin with "//". For example, "InputRoot"
			// fails and "//a:Order" passes.
			if (!expr.startsWith("//")) { //$NON-NLS-1$

				// Builds the usage hint shown in the error, in the shape "//<prefix text>:<name
				// text>", where both words come from localised messages.
				String prefix = new StringBuilder()
						.append("//").append("<") //$NON-NLS-1$ //$NON-NLS-2$
						.append(MFTXPathMessages.CWZXP201E_Prefix).append(">") //$NON-NLS-1$
						.append(":").append("<") //$NON-NLS-1$ //$NON-NLS-2$
						.append(MFTXPathMessages.CWZXP201E_Name).append(">") //$NON-NLS-1$
						.toString();

				String msg = XPathMessages.bind(MFTXPathMessages.CWZXP201E,
						new Object[] { expr, prefix });

				return createGrammarSeverity(model, msg, 201,
						"CWZXP201E", null); //$NON-NLS-1$
			} else {
				IStatus okStatus = XPathStatusUtil.createOkStatus(XPathMessages
						.bind(XPathMessages.XPATH_VALIDATOR_IS_VALID, model
								.getXPathExpression()), IStatus.INFO);
				CoreException coreException = XPathStatusUtil
						.createCoreException(XPathStatusUtil
								.createXPathValidationStatus("", //$NON-NLS-1$
										model.getXPathExpression(),
										"", okStatus)); //$NON-NLS-1$

			}

		} else if (!MFTXPathBuilderFactory.isXPath1Support(model)) {

			// Outside XPath 1 mode, a leading "/" is rejected. For example, "/Order" gives
			// CWZXP200E.
			if (expr.startsWith("/")) { //$NON-NLS-1$
				String message = XPathMessages.bind(MFTXPathMessages.CWZXP200E,
						new Object[] { expr });
				return createGrammarSeverity(model, message, 200,
						"CWZXP200E", null); //$NON-NLS-1$
			} else if (!expr.equals("")) { //$NON-NLS-1$
				if (!expr.startsWith("$")) { //$NON-NLS-1$
					String message = XPathMessages.bind(
							MFTXPathMessages.CWZXP200E, new Object[] { expr });
					return createGrammarSeverity(model, message, 200,
							"CWZXP200E", null); //$NON-NLS-1$
				}
			}
		}

		// Expressions that pass the MFT rules still have to pass the inherited start rules.
		return super.validateStartRules(model);
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.model.XPathModelExtensionHandler#initialize(com.ibm.wbit.xpath.model.XPathModelOptions, java.util.Map)

	 */
	public void initialize(XPathModelOptions options, Map propertyOptions) {
		// Property options are copied into the model only when they name an editor class. Without
		// that key, only the XPath 1 language reference is added and no variables are registered.
		if (propertyOptions != null
				&& propertyOptions.containsKey(PROPERTY_EDITOR_CLASS)) {
			options.getPropertyOptionsManager().getPropertyOptions().putAll(
					propertyOptions);
			Object retVal = propertyOptions.get(PROPERTY_EDITOR_CLASS);
			if (retVal instanceof String) {
				String className = (String) retVal;
				// The order of these tests decides the mode when a class name matches more than
				// one check: XPath 1 first, then read-only, read-write and opaque. The named combo
				// editor is treated as read-only.
				if (MFTXPathBuilderFactory.isXPath1Support(className)) {
					handleXPathPropertyEditorSupport(className, options,
							propertyOptions);
					return;
				} else if (MFTXPathBuilderFactory
						.isXPathReadOnlySupport(className)) {
					handleXPathReadOnlyPropertyEditorSupport(className,
							options, propertyOptions);
					return;
				} else if (MFTXPathBuilderFactory
						.isXPathReadWriteSupport(className)) {
					handleXPathReadWritePropertyEditorSupport(className,
							options, propertyOptions);
					return;
				} else if (MFTXPathBuilderFactory
						.isXPathOpaqueParsingSupport(className)) {
					handleXPathOpaqueParsingPropertyEditorSupport(
							options, propertyOptions);
					return;
				} else if ("com.ibm.etools.mft.ibmnodes.editors.xpath.XPathComboPropertyEditor" //$NON-NLS-1$
						.equals(className)) {
					handleXPathReadOnlyPropertyEditorSupport(className,
							options, propertyOptions);
					return;
				}
			}
		}

		// This fallback is also reached when the editor class value is not a String or matches no
		// mode, even though the options were already copied.
		options.addXPath1LanguageReference();
	}

	private void handleXPathOpaqueParsingPropertyEditorSupport(
			XPathModelOptions options, Map propertyOptions) {

		// The opaque mode registers only its own language reference file and no variable
		// references.
		String uri = "platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-opaque-xpath-reference.xml"; //$NON-NLS-1$

		options.addLanguageReference(uri, null);
	}

	private void handleXPathPropertyEditorSupport(String className,
			XPathModelOptions options, Map propertyOptions) {
		options.addXPath1LanguageReference();

		// Variables named by the editor class take priority. Each one is bound to the path "/".
		// The fixed Input/Output set below is used only when the class yields none.
		Set variableNames = MFTXPathBuilderFactory
				.extractVariables(className);
		if (!variableNames.isEmpty()) {
			for (Iterator iter = variableNames.iterator(); iter.hasNext();) {
				String variableName = (String) iter.next();
				options.addVariableReference(variableName, "/"); //$NON-NLS-1$
			}
		} else {
			options.addVariableReference("$Environment", "/"); //$NON-NLS-1$ //$NON-NLS-2$

			options.addVariableReference("$InputRoot", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$InputBody", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			// The second argument is the path each variable is bound to. For example,
			// $InputProperties starts at "/Properties" rather than at the root.
			options.addVariableReference("$InputProperties", "/Properties"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$InputDestinationList", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$InputExceptionList", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$InputLocalEnvironment", //$NON-NLS-1$
					"/LocalEnvironment"); //$NON-NLS-1$ //$NON-NLS-2$

			options.addVariableReference("$OutputRoot", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$OutputDestinationList", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$OutputExceptionList", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$OutputLocalEnvironment", "/"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private void handleXPathReadOnlyPropertyEditorSupport(String className,
			XPathModelOptions options, Map propertyOptions) {
		// The preference chooses between the restricted (ESQL-equivalent) and the unrestricted
		// read-only language reference.
		if (MFTXPathPreferenceInitializer.useXPathESQLEquivalent()) {
			options
					.addLanguageReference(
							"platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-readonly-xpath-reference.xml", //$NON-NLS-1$
							null);
		} else {
			options
					.addLanguageReference(
							"platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-unrestricted-readonly-xpath-reference.xml", //$NON-NLS-1$
							null);
		}

		Set variableNames = MFTXPathBuilderFactory.extractVariables(className);
		if (!variableNames.isEmpty()) {
			for (Iterator iter = variableNames.iterator(); iter.hasNext();) {
				String variableName = (String) iter.next();
				options.addVariableReference(variableName, "/"); //$NON-NLS-1$
			}
		} else {
			// The default read-only variables have no Input/Output prefix, because a read-only
			// editor sees a single message tree.
			options.addVariableReference("$Root", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$Body", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$Properties", "/Properties"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$LocalEnvironment", //$NON-NLS-1$
					"/LocalEnvironment"); //$NON-NLS-1$
			options.addVariableReference("$DestinationList", "/"); //$NON-NLS-1$ //$NON-NLS-2$

			options.addVariableReference("$ExceptionList", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$Environment", "/"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private void handleXPathReadWritePropertyEditorSupport(String className,
			XPathModelOptions options, Map propertyOptions) {
		// The same preference switch as the read-only mode, but it picks read-write reference
		// files.
		if (MFTXPathPreferenceInitializer.useXPathESQLEquivalent()) {
			options
					.addLanguageReference(
							"platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-readwrite-xpath-reference.xml", //$NON-NLS-1$
							null);
		} else {
			options
					.addLanguageReference(
							"platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-unrestricted-readwrite-xpath-reference.xml", //$NON-NLS-1$
							null);
		}

		Set variableNames = MFTXPathBuilderFactory.extractVariables(className);
		if (!variableNames.isEmpty()) {
			for (Iterator iter = variableNames.iterator(); iter.hasNext();) {
				String variableName = (String) iter.next();
				options.addVariableReference(variableName, "/"); //$NON-NLS-1$
			}
		} else {
			// The default read-write set has both Input and Output variables. Here
			// $OutputLocalEnvironment is bound to "/LocalEnvironment".
			options.addVariableReference("$Environment", "/"); //$NON-NLS-1$ //$NON-NLS-2$

			options.addVariableReference("$InputRoot", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$InputBody", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$InputProperties", "/Properties"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$InputDestinationList", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$InputExceptionList", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$InputLocalEnvironment", //$NON-NLS-1$
					"/LocalEnvironment"); //$NON-NLS-1$ //$NON-NLS-2$

			options.addVariableReference("$OutputRoot", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$OutputDestinationList", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$OutputExceptionList", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			options.addVariableReference("$OutputLocalEnvironment", //$NON-NLS-1$
					"/LocalEnvironment"); //$NON-NLS-1$
		}
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.model.XPathModelExtensionHandler#validateXPathVariableToken(com.ibm.wbit.xpath.model.IXPathModel, com.ibm.wbit.xpath.model.internal.XPathTokenNode)

	 */
	public IStatus validateXPathVariableToken(IXPathModel model,
			XPathTokenNode node) {
		// The token's string form is compared with each registered variable name exactly, so it
		// must match the form used when the names were added.
		String vName = node.toString();

		boolean isUserVariable = false;
		boolean isUserVariableWellDefined = false;

		List variableReferences = model.getXPathModelOptions()
				.getVariableReferences();
		// The loop stops at the first registered variable whose name matches. An empty reference
		// list leaves both flags false.
		for (Iterator iter = variableReferences.iterator(); iter.hasNext();) {
			VariableDefinition vd = (VariableDefinition) iter.next();
			isUserVariable = vName.equals(vd.getName());
			if (isUserVariable) {
				isUserVariableWellDefined = true;
				break;
			}
		}

		if (isUserVariableWellDefined) {
			return XPathStatusUtil.createOkStatus(null);
		}

		// An unregistered name is an error only if the helper recognises it as an MFT variable,
		// for example a built-in root that this editor mode did not register. Any other unknown
		// name is accepted here.
		if (MFTXPathHelper.isMFTVariable(vName)) {
			String msg = XPathMessages.bind(XPathMessages.CWZXP113E,
					new Object[] { node.toString(), model.getXPathExpression() });
			return createGrammarSeverity(model, msg, 17,
					"CWZXP113E", null); //$NON-NLS-1$
		}
		return XPathStatusUtil.createOkStatus(null);
	}

	/**
	 * Maps local-environment, properties and root variables to their global schema elements in the
	 * model's resource set. These checks run in order, so the first matching category wins. Any
	 * other variable resolves to null.
	 */
	public XSDConcreteComponent resolveVariableDefinition(IXPathModel model,
			VariableDefinition definition) {
		String vName = definition.getName();
		if (MFTXPathHelper.isLocalEnvironmentVariable(vName)) {
			return MFTXPathHelper.resolveLocalEnvironmentGlobalElement(MFTXPathHelper
					.getResourceSet(model));
		} else if (MFTXPathHelper.isPropertiesVariable(vName)) {
			return MFTXPathHelper.resolvePropertiesGlobalElement(MFTXPathHelper
					.getResourceSet(model));
		} else if (MFTXPathHelper.isRootVariable(vName)) {
			return MFTXPathHelper
					.resolveRootGlobalElementWithWrapper(MFTXPathHelper
							.getResourceSet(model));
		}
		return null;
	}

	/**
	 * Set root XSD type
	 */
	public void setRootEObjects(IXPathModel model) {

		// Root objects are added only once. If the root search list already has entries, the model
		// is left unchanged and is not re-parsed.
		if (model == null) {
			return;
		}

		if (!model
				.getXPathModelOptions().getRootSearchObjectManager()
				.getRootSchemaSearchObjects().isEmpty()) {
			return;
		}

		XPathTokenNode firstNonVariableToken = XPathUtils
				.getFirstNameTestKind((XPathModel) model);

		Map globalDecls = MFTXPathHelper.getGlobalElementDeclarations(model);

		// With no name test in the expression, the token name stays empty, so no cached
		// declaration is loaded by name below.
		String tokenName = ""; //$NON-NLS-1$
		if (firstNonVariableToken != null) {
			tokenName = firstNonVariableToken.getLocalName();
		}
		
		ResourceSet resourceSet = MFTXPathHelper.getResourceSet(model);

		for (Iterator iter = globalDecls.keySet().iterator(); iter.hasNext();) {
			String qName = (String) iter.next();
			Object decl = globalDecls.get(qName);

			// Only the cached declaration whose name equals the first name test is loaded into an
			// EMF object. For example, with token "Order", a cache entry "Order" is loaded and
			// added, while a cache entry "Customer" stays unloaded and fails the
			// element-declaration check below.
			if (decl instanceof ElementDeclarationCache) {
				ElementDeclarationCache edc = (ElementDeclarationCache) decl;
				if (tokenName.equals(edc.getName())) {
					decl = edc.getEMFObject(resourceSet);
				}
			}

			if (decl instanceof XSDElementDeclaration) {
				XSDElementDeclaration xsde = (XSDElementDeclaration) decl;

				String name = xsde.getResolvedFeature().getName();

				// Built-in global elements are never added as roots; only user schema elements
				// are.
				if (!MFTXPathHelper.isMFTXPathBuiltInGlobalElement(resourceSet, name)) {
					model.getXPathModelOptions().addRootEObject(xsde);
				}
			}
		}

		((XPathModel) model).reParseXPath(model.getXPathExpression(), null);
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.model.XPathModelExtensionHandler#createAnyValidationSeverity(com.ibm.wbit.xpath.model.IXPathModel, java.lang.String, int, java.lang.String, java.lang.Throwable)

	 */
	public IXPathValidationStatus createAnyValidationSeverity(
			IXPathModel model, String msg, int code, String ruleID,
			Throwable throwable) {
		// Severity comes from the user's "any" validation preference. The status is tagged with
		// the ANY_VALIDATION_TYPE category.
		int severity = MFTXPathPreferenceInitializer
				.getValidationAnySeverity();
		return XPathStatusUtil.createXPathValidationStatus("ANY_VALIDATION_TYPE", //$NON-NLS-1$
				model.getXPathExpression(), msg, severity, code, throwable,
				ruleID);
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.model.XPathModelExtensionHandler#createGrammarSeverity(com.ibm.wbit.xpath.model.IXPathModel, java.lang.String, int, java.lang.String, java.lang.Throwable)

	 */
	public IXPathValidationStatus createGrammarSeverity(IXPathModel model,
			String msg, int code, String ruleID, Throwable throwable) {

		// Every grammar error in this handler, such as CWZXP200E, CWZXP201E and CWZXP113E, gets
		// its severity from this preference.
		int severity = MFTXPathPreferenceInitializer
				.getValidationGrammarSeverity();
		return XPathStatusUtil.createXPathValidationStatus(
				"GRAMMAR_TYPE", model.getXPathExpression(), msg, //$NON-NLS-1$
				severity, code, throwable, ruleID);
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.model.XPathModelExtensionHandler#createUnresolvedFeatureValidationSeverity(com.ibm.wbit.xpath.model.IXPathModel, java.lang.String, int, java.lang.String, java.lang.Throwable)

	 */
	public IXPathValidationStatus createUnresolvedFeatureValidationSeverity(
			IXPathModel model, String msg, int code, String ruleID,
			Throwable throwable) {
		// The severity comes from the unresolved-feature preference.
		int severity = MFTXPathPreferenceInitializer
				.getValidationUnresolvedFeature();
		return XPathStatusUtil.createXPathValidationStatus(
				"UNRESOLVED_FEATURE_TYPE", //$NON-NLS-1$
				model.getXPathExpression(), msg, severity, code, throwable,
				ruleID);
	}

	/* (non-Javadoc)

	 * @see com.ibm.wbit.xpath.model.XPathModelExtensionHandler#createFeatureOccurrenceValidationSeverity(com.ibm.wbit.xpath.model.IXPathModel, java.lang.String, int, java.lang.String, java.lang.Throwable)

	 */
	public IXPathValidationStatus createFeatureOccurrenceValidationSeverity(
			IXPathModel model, String msg, int code, String ruleID,
			Throwable throwable) {
		// This category reads the same unresolved-feature preference as
		// `createUnresolvedFeatureValidationSeverity`, so the two severities always match.
		int severity = MFTXPathPreferenceInitializer
				.getValidationUnresolvedFeature();
		return XPathStatusUtil.createXPathValidationStatus(
				"FEATURE_OCCURRENCE_TYPE", model.getXPathExpression(), //$NON-NLS-1$
				msg, severity, code, throwable, ruleID);
	}

	public boolean isXPathOpaqueParsingSupport(IXPathModel model) {
		// Reads the editor class that `initialize` stored. If no editor class was stored, null is
		// passed to the factory check.
		String propertyEditorClass = model.getXPathModelOptions()
				.getPropertyOptionsManager().getStringValue(
						MFTXPathModelExtensionHandler.PROPERTY_EDITOR_CLASS, null);

		return MFTXPathBuilderFactory
				.isXPathOpaqueParsingSupport(propertyEditorClass);
	}
}
