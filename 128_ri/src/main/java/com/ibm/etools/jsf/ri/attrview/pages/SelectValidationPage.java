/*
 * Shared Validate page for selectOneMenu and selectOneRadio tags. Subclasses supply the tag name,
 * the help id and the rule that maps the selected node to the real select element. updateData
 * stores that element in selectNode, and fireValueChange then edits the document around it. The
 * check box states come from child validator tags and from a sibling message tag as well as from
 * attributes, so updateData and fireValueChange must agree on which tags they read and write. The
 * bean validation controls exist only in projects with the JSF 2.0 facet.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.ri.attrview.data.IHasAdditionalValidators;
import com.ibm.etools.jsf.ri.attrview.pairs.ValidatorTablePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Abstract superclass for validation pages that apply to either selectOneMenu tags
 * or selectOneRadio tags.
 */
public abstract class SelectValidationPage extends JsfPage implements IHasAdditionalValidators {

	private Composite container;
	private Composite firstColumn;
	private Composite secondColumn;

	/**
	 * With the JSF 2.0 facet this box is backed by a validateRequired child; without the facet it
	 * is backed by the required attribute.
	 */
	private TrueFalsePair requiredPair;
	private TrueFalsePair messagePair;
	
	/**
	 * Created only when the project has the JSF 2.0 facet and null otherwise, which is why every
	 * use checks it for null.
	 */
	private TrueFalsePair beanValidationPair = null;
	/**
	 * Edits validationGroups on the validateBean child. It is created together with
	 * beanValidationPair and shown only while bean validation is on.
	 */
	protected StringPair validationGroupsPair = null;

	private ValidatorTablePair validatorPair;

	/**
	 * The element found by getRealSelectNode during the last updateData. fireValueChange relies on
	 * it, so it stays null until an update has resolved a select element.
	 */
	private Node selectNode = null;

	
	public SelectValidationPage() {
		super(Messages.InputTextValidationPage_Validate_1);
		// getTagName is called from this superclass constructor before any subclass fields are
		// set, so implementations must return a value that needs no instance state; the ones shown
		// return constants.
		tagName = getTagName();
	}

	protected abstract String getTagName();
	
	public abstract String getHelpId();
	
	/**
	 * Answer the tag node where we should put the validation information.
	 * It is possible that the true selectNode may be different than the
	 * node found with getSelectedNode().
	 */
	protected abstract Node getRealSelectNode(Node selectedNode);
	
	
	protected void create() {

		// The three grid columns are split one for the first column and two for the second.
		container = createPageContainer(3, false);

		firstColumn = createAreaComposite(container, 3);
		secondColumn = createAreaComposite(container, 7);
		// The second column's layout data is changed in place so it spans two of the three grid
		// columns.
		GridData gd = (GridData) secondColumn.getLayoutData();
		gd.horizontalSpan = 2;
		secondColumn.setLayoutData(gd);

		createFirstColumn(firstColumn);
		createSecondColumn(secondColumn);
	}

	protected void createFirstColumn(Composite parent) {

		// This is the only pair in the page that maps directly to an attribute of the select tag.
		requiredPair = new TrueFalsePair(this, new String[] { tagName }, "required", parent, Messages.InputTextValidationPage_Value_is__required_2, false, false);
		resetPairContainer(requiredPair, 0, 0);
		addPairComponent(requiredPair);
		
		IProject project = JsfProjectUtil.getProject();
		// The facet is checked once, when the page is built, so the bean validation controls exist
		// only if the facet was present at that time.
		if (JsfProjectUtil.hasJsf20Facet(project)) {
			
			// With a null attribute name this check box is not tied to an attribute; its state is
			// managed by hand through the validateBean child.
			beanValidationPair = new TrueFalsePair(this, new String[] { tagName }, null, parent, Messages.InputTextValidationPage__BeanValidation__15, false, false);
			
			// This pair targets the validateBean core tag, not the select tag, so its value lands
			// on the validator child.
			validationGroupsPair = new StringPair(this, new String[] { CORE_PREFIX+"validateBean" }, "validationGroups", parent, Messages.InputTextValidationPage__ValidationGroups__14);
			// A fixed 200-pixel width hint keeps the text field from sizing itself to its content.
			GridData gridData = new GridData();
			gridData.widthHint= 200;
			((AVStringPart)validationGroupsPair.getPart()).getControl().setLayoutData(gridData);	
			
			resetPairContainer(beanValidationPair, 0, 3);
			resetPairContainer(validationGroupsPair, 10, 0);
			
			addPairComponent(beanValidationPair);
			addPairComponent(validationGroupsPair);
		}
	}

	protected void createSecondColumn(Composite parent) {

		// A null attribute name here as well: the box is checked when an error message tag is
		// bound to the select.
		messagePair = new TrueFalsePair(this, new String[] { tagName }, null, parent, Messages.InputTextValidationPage_Display_validation__error_messages_in_an_error_message_control_15);
		CLabel label = WidgetUtil.createCLabel(getWidgetFactory(), parent, Messages.InputTextValidationPage_When_value_is_invalid__redisplay_page_with_error_messages_in_an_error_message_control_16);
		
		resetPairContainer(messagePair, 0, 0);
		// Indents the explanatory label by 20 pixels so it sits under the check box.
		setHorizontalIndent(new Control[] { label }, 20);
		addPairComponent(messagePair);

		validatorPair = new ValidatorTablePair(this, parent, new String[] { tagName });
		addPairComponent(validatorPair);
	}

	/**
	 * Decides which control changed by comparing data with each pair's data object by identity.
	 * Only one branch runs for each change.
	 */
	public void fireValueChange(AVData data) {
		
		// Without the JSF 2.0 facet the required value is written as an attribute by a normal
		// command; with the facet it is turned into a validateRequired child instead.
		if (data == requiredPair.getData()) {
			IProject project = JsfProjectUtil.getProject();
			if (!JsfProjectUtil.hasJsf20Facet(project)) {
				launchCommand(tagName, data);
			}
			else {
				fireRequiredValueChange(data);
			}
			return;
		}
		else if (beanValidationPair != null && data == beanValidationPair.getData()) {
			// A value of "true" turns on bean validation: an existing validateBean has its
			// disabled attribute removed, otherwise an empty validateBean child is added. Any
			// other non-null value removes the child entirely. A null value changes nothing. For
			// example, checking the box over a validateBean with disabled="true" leaves that tag
			// enabled.
			Node beanValidator = FindNodeUtil.findValidatorNode(selectNode, "validateBean");
			if (data.getValue() != null) {
				if (data.getValue().equals("true")) {
					//Add the bean validator or remove disabled attribute
					if (beanValidator != null)
						removeAttr(beanValidator, "disabled", false);
					else {
						HashMap<String, String> map = new HashMap<String, String>();
						addSubTag(CORE_PREFIX+"validateBean", map, selectNode);
					}
					validationGroupsPair.getContainer().setVisible(true);
				}
				else {
					if (beanValidator != null)
						removeSubTag(beanValidator);
					validationGroupsPair.getContainer().setVisible(false);
				}
			}
		}
		else if (validationGroupsPair != null && data == validationGroupsPair.getData()) {
			// A non-null groups value is stored under the pair's attribute name, validationGroups.
			// If no validateBean child exists, one is created carrying that value, so the next
			// updateData also shows bean validation as on.
			Node validateBeanNode = FindNodeUtil.findValidatorNode(selectNode, "validateBean");
			if (data.getValue() != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(((AttributeData)data).getAttributeName(), data.getValue());
				if (validateBeanNode == null) {
					addSubTag(CORE_PREFIX+"validateBean", map, selectNode);
				}
				else {
					editTag(validateBeanNode, map);
				}
			}
		}		
		else if (data == messagePair.getData()) {
			// Only "true" adds a message; any other value, including null, falls to the removal
			// branch.
			if (data.getValue() != null && data.getValue().equals("true")) {
				Node node = findNodeBoundToMe(selectNode, "message");
				// A message is added only when none is bound yet and the select has an id. For
				// example, id="color" produces a sibling message tag with for="color", while a
				// select without an id gets nothing.
				if (node == null) {
					NamedNodeMap nodeMap = selectNode.getAttributes();
					if (nodeMap != null) {
						Node id = nodeMap.getNamedItem("id");
						if (id != null) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("for", id.getNodeValue());
							addSiblingTag(HTML_PREFIX+"message", map, selectNode);
						}
					}
				}
			}
			else {
				Node node = findNodeBoundToMe(selectNode, "message");
				if (node != null)
					removeSubTag(node);
			}
		}
	}

	/**
	 * Each non-null value first removes the required attribute from the select, so the
	 * validateRequired child becomes the only place the setting lives. "true" then re-enables or
	 * adds the validator, and any other value removes it.
	 */
	protected void fireRequiredValueChange(AVData data) {
		if (data == requiredPair.getData()) {
			// Check if we already have a f:validateRequired validator
			Node requiredValidator = FindNodeUtil.findValidatorNode(selectNode, "validateRequired");

			if (data.getValue() != null) {
				//We need to remove the required attribute from the page tag
				removeAttr(selectNode, "required");

				if (data.getValue().equals("true")) {
					//Add the required validator or remove disabled attribute
					if (requiredValidator != null)
						removeAttr(requiredValidator, "disabled", false);
					else {
						HashMap<String, String> map = new HashMap<String, String>();
						addSubTag(CORE_PREFIX+"validateRequired", map, selectNode);
					}
				}
				else {
					if (requiredValidator != null)
						removeSubTag(requiredValidator);
				}
			}
		}
	}

	/**
	 * The superclass refresh runs first. Then each pair's data is recomputed from the document
	 * around the resolved select element.
	 */
	public void updateData(AVEditorContextProvider editorContext) {

		super.updateData(editorContext);

		ArrayList dataList = getDataList();
		selectNode = getSelectedNode();
		// If no node or no select element is found, the method returns early and every data object
		// keeps its previous value.
		if (selectNode == null)
			return;
		
		selectNode = getRealSelectNode(selectNode);
		if (selectNode == null)
			return;	
		
		for (int i = 0; i < dataList.size(); i++) {
			AVData data = (AVData) dataList.get(i);
			// The message box is checked exactly when a message tag bound to this select exists.
			if (data == messagePair.getData()) {

				Node node = findNodeBoundToMe(selectNode, "message");
				if (node != null) {
					data.setValue(Boolean.toString(true));
					data.setValueSpecified(true);
				}
				else {
					data.reset();
				}
			}
			else if (data == requiredPair.getData()) {

				// Check if we already have a f:validateRequired validator
				Node requiredValidator = FindNodeUtil.findValidatorNode(selectNode, "validateRequired");

				// A validateRequired child counts as on unless its disabled attribute is exactly
				// "true". For example, disabled="false" or disabled="TRUE" leaves the box checked.
				if (requiredValidator != null) {
					Node disableAttribute = null;
					NamedNodeMap attrs = requiredValidator.getAttributes();
					if (attrs != null)
						disableAttribute = attrs.getNamedItem("disabled");
					if (disableAttribute != null && disableAttribute.getNodeValue().equals("true")){
						data.reset();
					}
					else {
						data.setValue(Boolean.toString(true));
						data.setValueSpecified(true);
					}
				}
				else {
					// Check the old REQUIRED attribute
					Node requiredAttribute = null;
					// With no validator child, the select's own required attribute is the
					// fallback. For example, required="true" shows the box checked, and the next
					// change under the JSF 2.0 facet replaces that attribute with a validator
					// child.
					NamedNodeMap attrs = selectNode.getAttributes();
					if (attrs != null)
						requiredAttribute = attrs.getNamedItem("required");
					
					if (requiredAttribute != null && requiredAttribute.getNodeValue().equals("true")){
						data.setValue(Boolean.toString(true));
						data.setValueSpecified(true);
					}
					else {
						data.reset();
					}
				}
			}
			else if (beanValidationPair != null && data == beanValidationPair.getData()) {
				// Follows the same disabled rule as required, and also shows or hides the
				// validationGroups field to match the box.
				Node beanValidator = FindNodeUtil.findValidatorNode(selectNode, "validateBean");

				if (beanValidator != null) {
					Node disableAttribute = null;
					NamedNodeMap attrs = beanValidator.getAttributes();
					if (attrs != null)
						disableAttribute = attrs.getNamedItem("disabled");
					if (disableAttribute != null && disableAttribute.getNodeValue().equals("true")){
						data.reset();
						validationGroupsPair.getContainer().setVisible(false);
					}
					else {
						data.setValue(Boolean.toString(true));
						data.setValueSpecified(true);
						validationGroupsPair.getContainer().setVisible(true);
					}
				}
				else {
					data.reset();
					validationGroupsPair.getContainer().setVisible(false);
				}
			}
			else if (validationGroupsPair != null && data == validationGroupsPair.getData()) {
				Node validateBeanNode = FindNodeUtil.findValidatorNode(selectNode, "validateBean");
				// The data is reset before it is filled, so a value from an earlier selection is
				// cleared when the validator or its attribute is missing.
				data.reset();
				if (validateBeanNode != null) {
					NamedNodeMap nnm = validateBeanNode.getAttributes();
					if (nnm != null) {
						Node attr = nnm.getNamedItem("validationGroups");
						if (attr != null) {
							data.setValue(attr.getNodeValue());
							data.setValueSpecified(true);
						}
					}
				}
			}
		}
	}
	
	/**
	 * The pairs are set to null after they are released; the optional bean pairs are released only
	 * if they were created.
	 */
	public void dispose() {

		dispose(requiredPair);
		requiredPair = null;

		dispose(messagePair);
		messagePair = null;

		dispose(validatorPair);
		validatorPair = null;

		if (beanValidationPair != null) {
			dispose(beanValidationPair);
			beanValidationPair = null;
		}

		if (validationGroupsPair != null) {
			dispose(validationGroupsPair);
			validationGroupsPair = null;
		}
		
		super.dispose();
	}

	
	/**
	 * The select tag and the core validator tag are the tag names offered for additional
	 * validators.
	 */
	public String[] getTagNamesForAdditionalValidators() {
		return new String[]{tagName, CORE_PREFIX+"validator"};
	}
	
}
