/*
 * Validates Struts configuration action mappings and their local forwards, local exceptions and
 * set-properties, reporting each problem into a ValidateMessageCollector. validateField must run
 * first for each mapping: it builds the per-mapping wildcard helper from the mapping's path and
 * hands it to the set-property validator. The attribute checks then read raw values from the
 * mapping's DOM node and rely on that helper. The duplicate, reference and requirement phases run
 * the superclass logic and then pass the local forward and exception lists to their own
 * validators, and which checks run depends on the project's Struts version.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Validates the action mappings of a Struts configuration file, including
 * their local forwards and local exceptions.
 */
public class ActionMappingValidator extends DisplayableSetPropertyValidator {
	/**
	 * XML attribute names of the action element, used both to look up attribute nodes in the DOM
	 * map and to label the reported problem.
	 */
	private static final String ATTRIBUTE = "attribute"; //$NON-NLS-1$
	private static final String CATALOG = "catalog"; //$NON-NLS-1$
	private static final String CLASS_NAME = "className"; //$NON-NLS-1$
	private static final String COMMAND = "command"; //$NON-NLS-1$
	private static final String FORWARD = "forward"; //$NON-NLS-1$
	private static final String INCLUDE = "include"; //$NON-NLS-1$
	private static final String INPUT = "input"; //$NON-NLS-1$
	/**
	 * Class that a mapping's className must extend, checked through the subclass lookup cache in
	 * validateClassName.
	 */
	public static String DFT_AM_CLSNAME = "org.apache.struts.action.ActionMapping"; //$NON-NLS-1$
	/**
	 * Class that a mapping's type must extend, checked in validateType both for plain values and
	 * for each concrete value resolved from a tokenized type.
	 */
	private static String DFT_AM_TYPE = "org.apache.struts.action.Action"; //$NON-NLS-1$

	private static final String NAME = "name"; //$NON-NLS-1$
	private static final String PARAMETER = "parameter"; //$NON-NLS-1$
	private static final String PATH = "path"; //$NON-NLS-1$
	private static final String PREFIX = "prefix"; //$NON-NLS-1$
	private static final String ROLES = "roles"; //$NON-NLS-1$
	private static final String SCOPE = "scope"; //$NON-NLS-1$
	private static final String SUFFIX = "suffix"; //$NON-NLS-1$
	private static final String TYPE = "type"; //$NON-NLS-1$
	/**
	 * Checks the mapping's local exception list, in the field pass and in the duplicate pass for
	 * Struts 1.1 and higher.
	 */
	private ExceptionValidator localExceptionValidator;

	/**
	 * Checks the mapping's local forward list in the field, duplicate, reference and requirement
	 * passes.
	 */
	private ForwardValidator localForwardValidator;
	/**
	 * Given the current mapping and wildcard helper in validateField, and used by
	 * validateProperties for Struts 1.3 projects.
	 */
	private WildcardSetPropertyValidator wcSetPropertyValidator;
	/**
	 * Null until validateField runs, then replaced for each mapping. validateAttribute,
	 * validateName, validatePath, validateType and validateAttributeTokens dereference it without
	 * a null check, so they are only reached through validateField.
	 */
	private ActionMappingWildcardUtil wildCardValidatorUtil = null;

	/**
	 * All three nested validators are built with the same file, model reader and subclass cache as
	 * this validator, so their problems refer to the same resource.
	 */
	public ActionMappingValidator(IFile file, ModelReaderForStrutsConfigValidation reader,
			SubClassLookupCache cache) {
		super(file, reader, cache);
		this.localForwardValidator = new ForwardValidator(file, reader, cache);
		this.localExceptionValidator = createExceptionValidator(file, reader, cache);
		this.wcSetPropertyValidator = new WildcardSetPropertyValidator(file, reader, cache);
	}

	/**
	 * Tags every message with the validated file as its TargetResource before adding it, so
	 * callers can locate the problem.
	 */
	private void addProblems(ValidateMessageCollector problemCollector, ValidateMessageItem msg) {
		msg.setAttribute("TargetResource", getFile()); //$NON-NLS-1$
		problemCollector.addItem(msg);
	}

	/*
	 * Creates the validator used for the local exceptions of an action mapping.
	 */
	private ExceptionValidator createExceptionValidator(IFile file,
			ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		return new ExceptionValidator(file, reader, cache);
	}

	/**
	 * Cross checks the validate and cancellable values and reports a problem
	 * when validate is true but cancellable is false.
	 * 
	 * @param actionMapping
	 * @param collector
	 */
	private void crossCheckCancelAndValidate(ActionMapping actionMapping,
			ValidateMessageCollector collector) {
		// Of the four combinations, only validate=true with cancellable=false is reported.
		boolean isCancellable = actionMapping.isCancellable();
		boolean validate = actionMapping.isValidate();
		if (validate && !isCancellable) {
			addProblems(collector, (ValidateMessageItem.getInvalidCancellableMessageItem(
					actionMapping)));
		}
	}

	/**
	 * Each attribute that needs a form bean gets its own problem when name is unset, so a mapping
	 * with input and scope set but no name yields two problems. Nothing is reported when name is
	 * set.
	 */
	private void crossFieldNameChecking(ActionMapping action, ValidateMessageCollector problemCollector) {
		if (!action.isSetName()) {
			if (action.isSetAttribute()) {
				addProblems(problemCollector, (getNameInvalidedAttributes(action,
						ATTRIBUTE)));
			}
			if (action.isSetInput()) {
				addProblems(problemCollector, (getNameInvalidedAttributes(action, INPUT)));
			}
			if (action.isSetPrefix()) {
				addProblems(problemCollector, (getNameInvalidedAttributes(action, PREFIX)));
			}
			if (action.isSetScope()) {
				addProblems(problemCollector, (getNameInvalidedAttributes(action, SCOPE)));
			}
			if (action.isSetSuffix()) {
				addProblems(problemCollector, (getNameInvalidedAttributes(action, SUFFIX)));
			}
		}

	}

	/**
	 * Builds the missing-name message for the given part, naming the offending attribute and
	 * passing an empty string as the final value.
	 */
	private ValidateMessageItem getNameInvalidedAttributes(EObject part, String attrib) {
		return new ValidateMessageItem(ValidateMessage.INVALID_AM_MISSING_NAME, part, attrib, ""); //$NON-NLS-1$
	}

	/**
	 * Supplies the key under which the superclass compares action mappings for duplicates.
	 */
	@Override
	protected String getUniqueKeyString(EObject strutsMofPart) {
		return StrutsConfigPartsUtil.getUniqueNameForActionMapping((ActionMapping) strutsMofPart);
	}

	/**
	 * Duplicate detection across the loaded configuration is answered by the model reader rather
	 * than by this file's list.
	 */
	@Override
	public boolean hasDuplicateInImage(EObject strutsMofPart) {
		return getReader().hasDuplicateActionMapping(strutsMofPart);
	}

	/**
	 * The checks run in a fixed order for every Struts version, and then the version-gated groups
	 * follow. The two gates are separate ifs, so a project that passes both gets both groups.
	 */
	private void validateActionMappingField(ActionMapping action, NamedNodeMap map, ValidateMessageCollector problemCollector) {
		validateAttribute(action, map, problemCollector);
		validateClassName(action, map, problemCollector);
		validateName(action, map, problemCollector);
		validatePath(action, map, problemCollector);

		validateType(action, map, problemCollector);

		validateSuffix(action, map, problemCollector);
		validatePrefix(action, map, problemCollector);

		//Struts 1.2
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project)) {
			validateForward(action, map, problemCollector);
			validateInclude(action, map, problemCollector);
			validateInput(action, map, problemCollector);
			validateParameter(action, map, problemCollector);
			validateRoles(action, map, problemCollector);
		}

		//Struts 1.3
		if (StrutsProjectCoreUtil.isStruts1_3(project)) {
			super.validateExtendsAttribute(action, problemCollector);

			validateCatalog(action, map, problemCollector);
			validateCommand(action, map, problemCollector);
		}
	}

	/**
	 * For a tokenized value, the model value is resolved once for each runtime path that reaches
	 * this mapping, and each concrete result is checked as a bean name. Null results are skipped.
	 */
	private void validateAttribute(ActionMapping action, NamedNodeMap attrMap, ValidateMessageCollector problemCollector) {
		Node attribute = attrMap.getNamedItem(ATTRIBUTE);
		if (attribute != null) {
			String value = attribute.getNodeValue();

			// Tokens are only recognised for Struts 1.2 and higher, so older projects always take
			// the plain bean-name check below.
			if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project) && this.wildCardValidatorUtil.attributeHasTokens(value)) {
				Set<String> referencesToAction = StrutsLinksSearchUtil.getActionMappingRuntimePaths(project, action);
				String attributeValue = action.getAttribute();

				for (String refToAction : referencesToAction) {
					String concreteAttributeValue = this.wildCardValidatorUtil.getConcreteAttributeValue(attributeValue, refToAction);
					if (concreteAttributeValue != null && !ValidateUtil.isValidBeanName(concreteAttributeValue)) {
						addProblems(problemCollector, (ValidateMessageItem.getInvalidTokenizedBeanNameMessageItem(action, ATTRIBUTE, concreteAttributeValue)));
					}
				}

				//so we don't get false errors about illegal use of tokens etc.
				validateAttributeTokens(ATTRIBUTE, action, attrMap, problemCollector);

				// Returning here means the literal tokenized text is never checked as a bean name.
				// Only its concrete forms and its token usage were checked.
				return;
			}

			if (!ValidateUtil.isValidBeanName(value)) {
				addProblems(problemCollector, (ValidateMessageItem.getInvalidBeanNameMessageItem(action, ATTRIBUTE, value)));
			}
		}
	}

	/**
	 * Skipped entirely when the path's wildcard count is invalid, because validatePath already
	 * reports that case. Otherwise there are two errors: tokens used in a mapping whose path has
	 * no wildcards, and tokens that do not match one of the path's wildcards. The second message
	 * includes the wildcard count as text.
	 */
	private void validateAttributeTokens(String attributeName, ActionMapping action, NamedNodeMap attrMap, ValidateMessageCollector problemCollector) {

		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project) && this.wildCardValidatorUtil.isNumberOfWildcardsValid()) {
			Node attribute = attrMap.getNamedItem(attributeName);
			if (attribute != null) {
				String value = attribute.getNodeValue();

				//Use of wildcards in a non-wildcard AM
				if (!this.wildCardValidatorUtil.actionHasWildcards() && this.wildCardValidatorUtil.attributeHasTokens(value)) {
					addProblems(problemCollector,
							(ValidateMessageItem.getAttributeTokenUseInAMWithNoWildcardsMessageItem(action, attributeName, value)));
				} 
				//Use of token that does not correspond to valid path wildcard
				else if (this.wildCardValidatorUtil.actionHasWildcards() && !this.wildCardValidatorUtil.isAttributeTokenUseValid(value)) {
					addProblems(problemCollector,
							(ValidateMessageItem.getInvalidParameterTokenInAMAttributeMessageItem(action, attributeName, value, "" + this.wildCardValidatorUtil.getNumberWildcards()))); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Catalog only gets the token-usage check, and it runs only for Struts 1.3 projects.
	 */
	private void validateCatalog(ActionMapping action, NamedNodeMap attrMap, ValidateMessageCollector problemCollector) {
		validateAttributeTokens(CATALOG, action, attrMap, problemCollector);
	}

	/**
	 * Runs only when className is explicitly set. The value comes from getRawData for the
	 * className attribute, with the model value also supplied, and is then checked against
	 * DFT_AM_CLSNAME in the shared cache.
	 */
	private void validateClassName(ActionMapping action, NamedNodeMap attrMap, ValidateMessageCollector problemCollector) {
		if (action.isSetClassName()) {
			String className = getRawData(attrMap, CLASS_NAME, action.getClassName());
			if (!isValidSubclass(getCache(), className, DFT_AM_CLSNAME)) {
				addProblems(problemCollector, (ValidateMessageItem.getInvalidSubClassTypeMessageItem(action, CLASS_NAME, className, DFT_AM_CLSNAME)));
			}
		}
	}

	/**
	 * Command only gets the token-usage check, and it runs only for Struts 1.3 projects.
	 */
	private void validateCommand(ActionMapping action, NamedNodeMap attrMap, ValidateMessageCollector problemCollector) {
		validateAttributeTokens(COMMAND, action, attrMap, problemCollector);
	}

	/**
	 * Runs the document-wide duplicate pass, then reports every default mapping of this file with
	 * INVALID_AM_UNKNOWN when the reader finds more than one. It then checks each mapping's local
	 * forwards, and its local exceptions only for Struts 1.1 and higher.
	 */
	@Override
	public void validateDuplicate(EList actionMappings, ValidateMessageCollector problemCollector) {

		// duplicate document wide phase.
		super.validateDuplicate(actionMappings, problemCollector);
		if (this.getReader().hasDuplicateDefaultActionMapping()) {
			ArrayList<ActionMapping> defaultActionMappingList = this.getReader().getDefaultActionMappingsForFile(getFile());
			if (defaultActionMappingList != null) {
				problemCollector.addItems(buildDuplicateProblemListForParts(defaultActionMappingList, ValidateMessage.INVALID_AM_UNKNOWN));
			}
		}


		ActionMapping current = null;
		// Duplicate check on local forwards in action mapping
		Iterator iter = actionMappings.iterator();
		// The version test is done once, outside the loop, since it depends only on the project.
		boolean is1_1OrHigher = StrutsProjectCoreUtil.isStruts1_1OrHigher(project);

		while (iter.hasNext()) {
			current = (ActionMapping) iter.next();
			this.localForwardValidator.validateDuplicateForLocalForwards(current.getForwards(), problemCollector);

			if (is1_1OrHigher) {
				this.localExceptionValidator.validateDuplicateForLocalExceptionList(current.getExceptions(), problemCollector);
			}
		}
	}

	/**
	 * Single-mapping form of the duplicate pass, with the same default-mapping check and the same
	 * forward and exception steps applied to one mapping.
	 */
	@Override
	public void validateDuplicate(EObject strutsMofPart, ValidateMessageCollector problemCollector) {

		super.validateDuplicate(strutsMofPart, problemCollector);
		if (this.getReader().hasDuplicateDefaultActionMapping()) {
			ArrayList<ActionMapping> defaultActionMappingList = this.getReader().getDefaultActionMappingsForFile(getFile());
			if (defaultActionMappingList != null) {
				problemCollector.addItems(buildDuplicateProblemListForParts(defaultActionMappingList, ValidateMessage.INVALID_AM_UNKNOWN));
			}
		}
		// Duplicate check on local forwards in action mapping
		this.localForwardValidator.validateDuplicateForLocalForwards(((ActionMapping) strutsMofPart).getForwards(), problemCollector);

		if (StrutsProjectCoreUtil.isStruts1_1OrHigher(project)) {
			// Local exceptions exist only from Struts 1.1 on, so older projects skip this check.
			this.localExceptionValidator.validateDuplicateForLocalExceptionList(((ActionMapping) strutsMofPart).getExceptions(), problemCollector);
		}
	}

	/**
	 * Order matters here. The wildcard helper and the set-property validator are configured before
	 * the superclass pass, so the overridden validateProperties sees this mapping's path rather
	 * than the previous mapping's helper.
	 */
	@Override
	public void validateField(EObject strutsMofPart, ValidateMessageCollector problemCollector) {

		this.wildCardValidatorUtil = new ActionMappingWildcardUtil(project, ((ActionMapping) strutsMofPart).getPath());

		this.wcSetPropertyValidator.setAction((ActionMapping) strutsMofPart);
		this.wcSetPropertyValidator.setWildcardUtil(this.wildCardValidatorUtil);

		super.validateField(strutsMofPart, problemCollector);

		ActionMapping action = (ActionMapping) strutsMofPart;
		Node actionNode = getNode(action);
		// A mapping with no DOM node gets a null attribute map.
		NamedNodeMap map = (actionNode == null) ? null : actionNode.getAttributes();
		validateActionMappingField(action, map, problemCollector);
		validateLocalForwards(action, problemCollector);

		// Local exceptions are validated only for Struts 1.1 and higher, matching the duplicate
		// pass.
		if (StrutsProjectCoreUtil.isStruts1_1OrHigher(project)) {
			validateLocalExceptions(action, problemCollector);
		}

	}

	/**
	 * Forward gets only the token-usage check, and only for Struts 1.2 and higher.
	 */
	private void validateForward(ActionMapping action, NamedNodeMap attrMap,
			ValidateMessageCollector problemCollector) {
		validateAttributeTokens(FORWARD, action, attrMap, problemCollector);
	}

	/**
	 * Include gets only the token-usage check, and only for Struts 1.2 and higher.
	 */
	private void validateInclude(ActionMapping action, NamedNodeMap attrMap,
			ValidateMessageCollector problemCollector) {
		validateAttributeTokens(INCLUDE, action, attrMap, problemCollector);
	}

	/**
	 * Input gets only the token-usage check here. Its pairing with name is checked in
	 * crossFieldNameChecking.
	 */
	private void validateInput(ActionMapping action, NamedNodeMap attrMap,
			ValidateMessageCollector problemCollector) {
		validateAttributeTokens(INPUT, action, attrMap, problemCollector);
	}

	/**
	 * Null or empty exception lists are not passed on.
	 */
	private void validateLocalExceptions(ActionMapping action, ValidateMessageCollector problemCollector) {
		EList<Exception0> list = action.getExceptions();
		if ((list != null) && (!list.isEmpty())) {
			this.localExceptionValidator.validateField(list, problemCollector);
		}

	}

	/**
	 * For Struts 1.2 and higher the forward validator also receives the wildcard helper, so
	 * forward values may use the mapping's tokens. Older projects use the plain overload.
	 */
	private void validateLocalForwards(ActionMapping action, ValidateMessageCollector problemCollector) {
		EList<Forward> list = action.getForwards();
		boolean struts1_2OrHigher = StrutsProjectCoreUtil.isStruts1_2OrHigher(project);

		if ((list != null) && (!list.isEmpty())) {
			if (struts1_2OrHigher) {
				this.localForwardValidator.validateField(list, problemCollector, this.wildCardValidatorUtil);
			} else {
				this.localForwardValidator.validateField(list, problemCollector);
			}
		}

	}

	/**
	 * Follows the same steps as validateAttribute: tokenized names are resolved per runtime path
	 * and each concrete result must be a valid bean name. Otherwise the raw value itself must be
	 * one.
	 */
	private void validateName(ActionMapping action, NamedNodeMap attrMap, ValidateMessageCollector problemCollector) {
		Node attribute = attrMap.getNamedItem(NAME);
		if (attribute != null) {
			String value = attribute.getNodeValue();


			if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project) && this.wildCardValidatorUtil.attributeHasTokens(value)) {
				Set<String> referencesToAction = StrutsLinksSearchUtil.getActionMappingRuntimePaths(project, action);
				String name = action.getName();

				for (String refToAction : referencesToAction) {
					String concreteAttributeValue = this.wildCardValidatorUtil.getConcreteAttributeValue(name, refToAction);
					if (concreteAttributeValue != null && !ValidateUtil.isValidBeanName(concreteAttributeValue)) {
						addProblems(problemCollector, (ValidateMessageItem.getInvalidTokenizedBeanNameMessageItem(action, NAME, concreteAttributeValue))); 
					}
				}


				//so we don't get false errors about illegal use of tokens etc.
				validateAttributeTokens(NAME, action, attrMap, problemCollector);

				return;
			}

			if (!ValidateUtil.isValidBeanName(value)) {
				addProblems(problemCollector, (ValidateMessageItem.getInvalidBeanNameMessageItem(action, NAME, value)));
			}
		}
	}

	/**
	 * Parameter gets only the token-usage check, and only for Struts 1.2 and higher.
	 */
	private void validateParameter(ActionMapping action, NamedNodeMap attrMap,
			ValidateMessageCollector problemCollector) {
		validateAttributeTokens(PARAMETER, action, attrMap, problemCollector);
	}

	/**
	 * Before Struts 1.2, a path without a leading slash gets only that one problem. For 1.2 and
	 * higher the slash and mapping-path checks are independent, so "edit" can produce two
	 * problems. The wildcard-count check is also added.
	 */
	private void validatePath(ActionMapping action, NamedNodeMap attrMap, ValidateMessageCollector problemCollector) {
		Node attribute = attrMap.getNamedItem(PATH);
		if (attribute != null) {
			String value = attribute.getNodeValue();

			// Before Struts 1.2
			if (!StrutsProjectCoreUtil.isStruts1_2OrHigher(project)) {
				if (ValidateUtil.isBeginsWithSlash(value)) {
					if (!ValidateUtil.isValidMappingPath(value)) {
						addProblems(problemCollector, (ValidateMessageItem.getInvalidActionPathMessageItem(action, PATH, value)));
					}
				} else {
					addProblems(problemCollector, (ValidateMessageItem.getAMPathDoesNotBeginWithSlashMessageItem(action, PATH, value)));
				}
			} else {
				// Struts 1.2+
				if (!ValidateUtil.isBeginsWithSlash(value)) {
						addProblems(problemCollector, (ValidateMessageItem.getAMPathDoesNotBeginWithSlashMessageItem(action, PATH, value)));
				}
				if (!ValidateUtil.isValidMappingPath(value)) {
					addProblems(problemCollector, (ValidateMessageItem.getInvalidActionPathMessageItem(action, PATH, value)));
				}

				// Reports an invalid wildcard count, which is also the condition under which
				// validateAttributeTokens skips its checks.
				if (!this.wildCardValidatorUtil.isNumberOfWildcardsValid()) {
					addProblems(problemCollector, (ValidateMessageItem.getInvalidActionPathWildcardMessageItem(action, PATH, value)));
				}
			}
		}
	}

	/**
	 * Prefix tokens are checked only when prefix is set and the project is Struts 1.3.
	 */
	private void validatePrefix(ActionMapping action, NamedNodeMap attrMap,
			ValidateMessageCollector problemCollector) {
		// Struts 1.3
		if (action.isSetPrefix() && StrutsProjectCoreUtil.isStruts1_3(project)) {
			validateAttributeTokens(PREFIX, action, attrMap, problemCollector);
		}
	}

	/**
	 * Null or empty lists produce no problems. For Struts 1.3, once validateField has set the
	 * helpers, each property goes through the wildcard-aware validator one by one. In all other
	 * cases the superclass check runs.
	 */
	@Override
	protected void validateProperties(EList<SetProperty> properties, ValidateMessageCollector problemCollector) {
		if((properties != null) && (properties.isEmpty() == false)){
			if(StrutsProjectCoreUtil.isStruts1_3(project) && this.wcSetPropertyValidator != null && this.wildCardValidatorUtil != null){
				for(SetProperty p : properties){
					this.wcSetPropertyValidator.validateField(p, problemCollector);
				}
			}else{
				super.validateProperties(properties, problemCollector);
			}
		}
	}
	
	/**
	 * After the superclass reference checks, the mapping's local forwards are checked for
	 * references.
	 */
	@Override
	public void validateReferences(EObject strutsMofPart, ValidateMessageCollector problemCollector) {

		super.validateReferences(strutsMofPart, problemCollector);
		ActionMapping action = (ActionMapping) strutsMofPart;
		this.localForwardValidator.validateReferences(action.getForwards(), problemCollector);


	}

	/**
	 * After the superclass checks this runs the name cross-check, the 1.3 cancellable rule, the
	 * one-of rule below and the local forward requirements.
	 */
	@Override
	public void validateRequirement(EObject strutsMofPart, ValidateMessageCollector problemCollector) {
		super.validateRequirement(strutsMofPart, problemCollector);
		ActionMapping action = (ActionMapping) strutsMofPart;

		crossFieldNameChecking(action, problemCollector);

		if (StrutsProjectCoreUtil.isStruts1_3(project)) {

			// rule in 1.3 to check the validate and cancellable combination.
			crossCheckCancelAndValidate(action, problemCollector);
		}

		// 1.2 SPEC
		int numSet = 0;
		// Counts how many of forward, include and type are explicitly set.
		if (action.isSetForward()) {
			numSet += 1;
		}
		if (action.isSetInclude()) {
			numSet += 1;
		}
		if (action.isSetType()) {
			numSet += 1;
		}

		// exactly one of the attributes must be set
		// 1.3 Update
		// if 'extends' is found, then we do not need to worry about
		// the three attributes above.
		if (numSet != 1 &&
					(!StrutsProjectCoreUtil.isStruts1_3(project) ||
						 !action.isSetExtends0())) {
			// For example, a mapping with both type and forward set (count 2), or with none set
			// (count 0), is reported. A Struts 1.3 mapping that sets extends is never reported,
			// whatever the count.
			ValidateMessageItem msg = new ValidateMessageItem(ValidateMessage.INVALID_AM_ONE_OF_INC, action);
			addProblems(problemCollector, msg);
		}

		this.localForwardValidator.validateRequirement(action.getForwards(), problemCollector);
	}

	/**
	 * Roles gets only the token-usage check, and only for Struts 1.2 and higher.
	 */
	private void validateRoles(ActionMapping action, NamedNodeMap attrMap,
			ValidateMessageCollector problemCollector) {
		validateAttributeTokens(ROLES, action, attrMap, problemCollector);
	}

	/**
	 * Suffix tokens are checked only when suffix is set and the project is Struts 1.3.
	 */
	private void validateSuffix(ActionMapping action, NamedNodeMap attrMap,
			ValidateMessageCollector problemCollector) {
		// Struts 1.3
		if (action.isSetSuffix() && StrutsProjectCoreUtil.isStruts1_3(project)) {
			validateAttributeTokens(SUFFIX, action, attrMap, problemCollector);
		}
	}

	/**
	 * Runs only when type is set. A tokenized type is resolved per runtime path, and each concrete
	 * value must first be a valid class-name string and then extend DFT_AM_TYPE.
	 */
	private void validateType(ActionMapping action, NamedNodeMap attrMap,
			ValidateMessageCollector problemCollector) {
		if (action.isSetType()) {
			String typeValue = getRawData(attrMap, TYPE, action.getType());

			if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project) && this.wildCardValidatorUtil.attributeHasTokens(typeValue)) {

				Set<String> referencesToAction = StrutsLinksSearchUtil.getActionMappingRuntimePaths(project, action);
				String type = action.getType();

				for (String refToAction : referencesToAction) {
					String concreteAttributeValue = this.wildCardValidatorUtil.getConcreteAttributeValue(type, refToAction);

					if (concreteAttributeValue != null && !ValidateUtil.isValidClassNameString(concreteAttributeValue)) {
						problemCollector.addItem(ValidateMessageItem.getInvalidClassNameMessageItem(action, TYPE, concreteAttributeValue));
						// Skips the subclass lookup for a value that is not even a well-formed
						// class name, so each concrete value yields at most one problem.
						continue;
					}

					if (concreteAttributeValue != null) {
						if (!isValidSubclass(getCache(), concreteAttributeValue, DFT_AM_TYPE)) {
							addProblems(problemCollector, (ValidateMessageItem.getInvalidTokenizedSubClassTypeMessageItem(action, TYPE, concreteAttributeValue, DFT_AM_TYPE)));
						}
					}
				}

				//so we don't get false errors about illegal use of tokens etc.
				validateAttributeTokens(TYPE, action, attrMap, problemCollector);

				return;
			}


			// A malformed name is reported, except when the value is null and extends is set,
			// since the type can then come from the extended mapping. A well-formed name must
			// extend DFT_AM_TYPE.
			if (!ValidateUtil.isValidClassNameString(typeValue)) {
				//Update for Struts 1.3 -- a missing type is not reported
				//when the extends attribute is set.
				if (typeValue != null || !action.isSetExtends0()) {
					addProblems(problemCollector, (ValidateMessageItem.getInvalidClassNameMessageItem(action, TYPE, typeValue)));
				}

			} else {
				if (!isValidSubclass(getCache(), typeValue, DFT_AM_TYPE)) {
					addProblems(problemCollector, (ValidateMessageItem.getInvalidSubClassTypeMessageItem(action, TYPE, typeValue, DFT_AM_TYPE)));
				}
			}
		}
	}

}
