/*
 * Validates the key, property and value attributes of a set-property element in a Struts config
 * file, adding wildcard token checks on Struts 1.3 projects and deferring to the superclass
 * otherwise. Callers must supply the enclosing action mapping and the wildcard helper through the
 * setters before validating, because the Struts 1.3 branches dereference both. Each problem found
 * is tagged with the validated file and added to the shared collector.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * 
 * The subclass of SetPropertyvalidator that adds extra 
 * wildcard specific validation for Struts 1.3
 *
 */
public class WildcardSetPropertyValidator extends SetPropertyValidator {

	/**
	 * Enclosing action mapping; its path and module locate the references used to resolve property
	 * tokens.
	 */
	private ActionMapping action;
	/**
	 * Tells whether the action has wildcards, whether an attribute uses tokens and whether that
	 * use is valid; it must be set before any Struts 1.3 validation runs.
	 */
	private ActionMappingWildcardUtil wildcardUtil;

	/**
	 * Constructor.
	 * @param aFile  The Struts config file to be validated.
	 * @param reader The ModelReaderForStrutsConfigValidation being used
	 * @param cache  The cache to use for reducing the number of model hits when retrieving paths
	 *               information.
	 */
	public WildcardSetPropertyValidator(
			IFile aFile,
			ModelReaderForStrutsConfigValidation reader,
			SubClassLookupCache cache) {
		super(aFile, reader, cache);
		
	}
	
	/**
	 * Stores the validated file under the TargetResource attribute before collecting the message,
	 * so every problem from this class points at that file.
	 */
	private void addProblems(ValidateMessageCollector problemCollector, ValidateMessageItem msg){
		msg.setAttribute("TargetResource", getFile()); //$NON-NLS-1$
		problemCollector.addItem(msg);
	}

	/**
	 * Gets the action.
	 * @return Returns a ActionMapping
	 */
	public ActionMapping getAction() {
		return action;
	}
	/**
	 * Gets the wildcardUtil.
	 * @return Returns a ActionMappingWildcardUtil
	 */
	public ActionMappingWildcardUtil getWildcardUtil() {
		return wildcardUtil;
	}
	/**
	 * Sets the action.
	 * @param action The action to set
	 */
	public void setAction(ActionMapping action) {
		this.action = action;
	}

	/**
	 * Sets the wildcardUtil.
	 * @param wildcardUtil The wildcardUtil to set
	 */
	public void setWildcardUtil(ActionMappingWildcardUtil wildcardUtil) {
		this.wildcardUtil = wildcardUtil;
	}
	
	/**
	 * On Struts 1.3 the superclass check is replaced rather than extended. Tokens in the key of an
	 * action without wildcards are an error, and on an action with wildcards the tokens must be
	 * valid for those wildcards; otherwise nothing is reported.
	 */
	protected void validateKeyAttribute(SetProperty setProperty, ValidateMessageCollector problemCollector) {
		String rawValue = setProperty.getKey();
		if (StrutsProjectCoreUtil.isStruts1_3(project)) {
			if (!wildcardUtil.actionHasWildcards() && wildcardUtil.attributeHasTokens(rawValue)) {
				addProblems(problemCollector,ValidateMessageItem.getAttributeTokenUseInAMWithNoWildcardsMessageItem(setProperty, "key", rawValue)); //$NON-NLS-1$
			} else if (wildcardUtil.actionHasWildcards() && !wildcardUtil.isAttributeTokenUseValid(rawValue)) {
				// The message carries the helper's wildcard count as a string, for example "2"
				// when it counts two wildcards.
				addProblems(problemCollector,ValidateMessageItem.getInvalidParameterTokenInSetPropertyAttributeMessageItem(setProperty, "key", rawValue, Integer.toString(wildcardUtil.getNumberWildcards()))); //$NON-NLS-1$
			}
		} else {
			super.validateKeyAttribute(setProperty, problemCollector);
		}
	
	}
	
	/**
	 * Runs the same two token checks as the key. When neither one fires, which includes a plain
	 * property on an action without wildcards, the value is resolved for each referring path and
	 * checked as a Java identifier.
	 */
	protected void validatePropertyAttribute(SetProperty setProperty, ValidateMessageCollector problemCollector) {
		String rawValue = setProperty.getProperty();
		if (StrutsProjectCoreUtil.isStruts1_3(project)) {
			if (!wildcardUtil.actionHasWildcards() && wildcardUtil.attributeHasTokens(rawValue)) {
				addProblems(problemCollector,ValidateMessageItem.getAttributeTokenUseInAMWithNoWildcardsMessageItem(setProperty, "property", rawValue)); //$NON-NLS-1$
			} else if (wildcardUtil.actionHasWildcards() && !wildcardUtil.isAttributeTokenUseValid(rawValue)) {
				addProblems(problemCollector,ValidateMessageItem.getInvalidParameterTokenInSetPropertyAttributeMessageItem(setProperty, "property", rawValue, Integer.toString(wildcardUtil.getNumberWildcards()))); //$NON-NLS-1$
			} else {
				// Make sure the property is a valid Java identifier.
				try {
					// Collects the paths that refer to this action mapping within its module; the
					// helper resolves the raw property against each one.
					Set<String> referencesToAction = StrutsLinksSearchUtil.getActionMappingIncomingReferences(this.project, this.action.getPath(), StrutsLinksSearchUtil.getStrutsModule(this.action, null), new NullProgressMonitor());
					for (String refToAction : referencesToAction) {
						// A null result is skipped, and each referring path is checked separately,
						// so three paths can report up to three problems.
						String concreteProperty = wildcardUtil.getConcreteAttributeValue(rawValue, refToAction);
						if (concreteProperty != null){
							if (!ValidateUtil.isValidJavaIdentifier(concreteProperty)) {
								addProblems(problemCollector,ValidateMessageItem.getInvalidJavaIdentifierUsedMessageItem(setProperty, "property", concreteProperty)); //$NON-NLS-1$
							}
						}
					}
				} catch (ReferenceException e) {
					// A failed reference lookup is only logged, so no identifier problem is
					// reported for this set-property.
					StrutsPlugin.getLogger().log(e);
				}
			}
		} else {
			super.validatePropertyAttribute(setProperty, problemCollector);
		}
	
	}

	/**
	 * On Struts 1.3 the value gets only the two token checks, with no per-reference resolution.
	 */
	protected void validateValueAttribute(SetProperty setProperty, ValidateMessageCollector problemCollector) {
		String rawValue = setProperty.getValue();
		if (StrutsProjectCoreUtil.isStruts1_3(project)) {
			if (!wildcardUtil.actionHasWildcards() && wildcardUtil.attributeHasTokens(rawValue)) {
				addProblems(problemCollector,ValidateMessageItem.getAttributeTokenUseInAMWithNoWildcardsMessageItem(setProperty, "value", rawValue)); //$NON-NLS-1$
			} else if (wildcardUtil.actionHasWildcards() && !wildcardUtil.isAttributeTokenUseValid(rawValue)) {
				addProblems(problemCollector,ValidateMessageItem.getInvalidParameterTokenInSetPropertyAttributeMessageItem(setProperty, "value", rawValue, Integer.toString(wildcardUtil.getNumberWildcards()))); //$NON-NLS-1$
			}
		} else {
			super.validateValueAttribute(setProperty, problemCollector);
		}
	
	}

}
