/*
 * Builds a properties page that edits the validation settings of a JSF input text tag by adding,
 * editing and removing validator child tags, a sibling message tag and the tag's own attributes.
 * The page keeps three stacked panels (string length and pattern, number range, date-time), and
 * shows one of them depending on whether the input has a convertNumber or convertDateTime child.
 * updateData resolves the selected input node into inputTextNode, sets pageType and the visible
 * panel, and then reloads each pair from the document. fireValueChange writes pair edits back to
 * that same node, so updateData must have run first. Controls for bean validation and regex
 * constraints are built only for projects with the JSF 2.0 facet; otherwise their pairs stay null.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.DecimalNumberPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.ri.attrview.data.IHasAdditionalValidators;
import com.ibm.etools.jsf.ri.attrview.internal.validator.JsfMinMaxValidator;
import com.ibm.etools.jsf.ri.attrview.pairs.ValidatorTablePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.BasicTags;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class InputTextValidationPage_NOHX extends JsfPage implements IHasAdditionalValidators {
	
	/**
	 * The page container is three grid columns wide. secondColumn is given a horizontal span of 2
	 * in create, so it takes two of those columns.
	 */
	private Composite container;
	private Composite firstColumn;
	private Composite secondColumn;
	
	/**
	 * Stack composite that holds the string, number and date-time panels. Only
	 * stackLayout.topControl is visible, and updateUI switches it.
	 */
	private Composite minMaxArea;
	private StackLayout stackLayout;
	private Composite stringValidatorParent;
	
	/**
	 * Panel holding the minimum/maximum range pairs. updateUI shows it when pageType is
	 * NUMBERPAGE.
	 */
	private Composite rootNumber;
	
	/**
	 * Panel that stays empty. It gives the stack a control to show when pageType is DATETIMEPAGE.
	 */
	private Composite rootDateTime;
	
	//hold (reference) the input node used in case Editor changes selection
	private Node inputTextNode = null;
	/**
	 * Validator node last found by updateStringData (validateLength) or updateNumberData (the
	 * range validator). It is null when none exists, and it is exposed through
	 * getCurrentValidator.
	 */
	private Node currentValidator = null;
	
	/**
	 * The three values pageType can take. Each one selects one stacked panel in updateUI and one
	 * handler in fireValueChange and updateData.
	 */
	protected final int STRINGPAGE = 0; //String validators
	protected final int NUMBERPAGE = 1; //rootNumber => the simple number UI
	protected final int DATETIMEPAGE = 2; //DateTime type
	
	/**
	 * Bound to the input tag's required attribute. In JSF 2.0 projects fireRequiredValueChange
	 * stores the choice as a validateRequired child instead.
	 */
	private TrueFalsePair requiredPair;
	private TrueFalsePair messagePair;
	private ValidatorTablePair validatorPair; //in Second Column

	/**
	 * The length pairs edit the minimum/maximum attributes of validateLength. The range pairs edit
	 * the same attributes on validateDoubleRange or validateLongRange.
	 */
	private NumberSuffixPair minLengthPair;
	private NumberSuffixPair maxLengthPair;
	private DecimalNumberPair minRangePair;
	private DecimalNumberPair maxRangePair;
	
	// part of the first column
	protected EditableComboPair constraintPair;
	
	//For JSF 2.0 panels
	private TrueFalsePair beanValidationPair = null;
	/**
	 * Created together with beanValidationPair and only for JSF 2.0 projects, so the two pairs are
	 * both null or both non-null.
	 */
	protected StringPair validationGroupsPair = null;
	
	/**
	 * Starts as STRINGPAGE to match the string panel that createFirstColumn puts on top.
	 */
	private int pageType = STRINGPAGE;
		
	/**
	 * Fixed at "date" and only read through getDateTimeType.
	 */
	private String dateTimeType  = "date"; //$NON-NLS-1$
	
	Label minMaxHelperLabel;
		
    /**
     * The page title comes from the message bundle. tagName is the prefixed inputText tag that
     * every pair bound to {tagName} targets.
     */
    public InputTextValidationPage_NOHX() {
        super(Messages.InputTextValidationPage_Validate_1);
        tagName = HTML_PREFIX+"inputText"; //$NON-NLS-1$
    }
    
	/**
	 * Lays out the two columns and fills them. Column contents must be created here, before
	 * updateData can refresh any pair.
	 */
	protected void create() {
		container = createPageContainer(3, false);
		firstColumn = createAreaComposite(container, 3);
		secondColumn = createAreaComposite(container, 7);
		// Assumes createAreaComposite gave the column GridData. The span of 2 makes the second
		// column cover the remaining grid columns.
		GridData gd = (GridData) secondColumn.getLayoutData();
		gd.horizontalSpan = 2;
		secondColumn.setLayoutData(gd);		
		createFirstColumn(firstColumn);
		createSecondColumn(secondColumn);
	}
    
	/**
	 * Fills the first column in this order: the required checkbox, the stacked validator panels,
	 * the JSF 2.0 bean validation controls, then the custom validation button.
	 */
	protected void createFirstColumn(Composite parent)	{		
		requiredPair = new TrueFalsePair(this, new String [] {tagName}, "required", parent, Messages.InputTextValidationPage_Value_is__required_2, false, false); //$NON-NLS-1$
		
		// The layout of the stack composite is cast to StackLayout so that topControl can later be
		// swapped by updateUI.
		minMaxArea = createStackComposite(parent);		
		stackLayout = (StackLayout) minMaxArea.getLayout();
		
		// All three panels are created up front. Which one is visible depends only on topControl,
		// not on the order they were created in.
		createStringValidatorArea(minMaxArea);
		createNumberValidatorArea(minMaxArea);
		createDateTimeValidatorArea(minMaxArea);
		
		stackLayout.topControl = stringValidatorParent;
		minMaxArea.layout();
		
		resetPairContainer(requiredPair, 0, 0);		
		addPairComponent(requiredPair);
		
		//Bean validation controls for JSF 2.0 projects
		IProject project = JsfProjectUtil.getProject();
		// Bean validation controls exist only for projects with the JSF 2.0 facet. Everywhere else
		// the code null-checks these pairs before using them.
		if (JsfProjectUtil.hasJsf20Facet(project)) {
			// No attribute name is given, so this pair is not written straight to an attribute.
			// fireValueChange and updateData map it to the presence and disabled state of a
			// validateBean child.
			beanValidationPair = new TrueFalsePair(this, new String [] {tagName}, null, parent, Messages.InputTextValidationPage__BeanValidation__15, false, false);

			// "groups" attribute
			validationGroupsPair = new StringPair(this, new String[]{CORE_PREFIX+"validateBean"}, "validationGroups", parent, Messages.InputTextValidationPage__ValidationGroups__14); //$NON-NLS-1$ //$NON-NLS-2$
			// Gives the groups text field a fixed width hint of 200 pixels.
			GridData gridData = new GridData();
			gridData.widthHint = 200;
			((AVStringPart) validationGroupsPair.getPart()).getControl().setLayoutData(gridData);
			
			resetPairContainer(beanValidationPair, 0, 3);
			resetPairContainer(validationGroupsPair, 10, 3);
			
			addPairComponent(beanValidationPair);
			addPairComponent(validationGroupsPair);
		}
		
		// Adds a button labeled for creating or editing custom validation code. It is then
		// centered vertically and given no horizontal margin.
		Composite qevButton =  JsfWidgetUtil.createQEVButton(
				getWidgetFactory(), parent,
				Messages.InputTextValidationPage_Click_to_create_edit_custom_validation_code_14,
				55, "jsf.validate" //$NON-NLS-1$
				);
		((GridData)qevButton.getLayoutData()).verticalAlignment = GridData.CENTER;
		((GridLayout)qevButton.getLayout()).marginWidth = 0;
	}
	
	/**
	 * Builds the string panel: minimum/maximum length pairs on validateLength, plus a regex
	 * pattern combo for JSF 2.0 projects.
	 */
	protected void createStringValidatorArea(Composite parent) {
		//minMax UI for String
		stringValidatorParent = createAreaComposite(parent, 7);
		
		minLengthPair = new NumberSuffixPair(this, new String [] {CORE_PREFIX+"validateLength"}, "minimum", stringValidatorParent, Messages.InputTextValidationPage_Mi_nimum_length__4, Messages.InputTextValidationPage__characters__5); //$NON-NLS-1$
		maxLengthPair = new NumberSuffixPair(this, new String [] {CORE_PREFIX+"validateLength"}, "maximum", stringValidatorParent, Messages.InputTextValidationPage_Ma_ximum_length__7, Messages.InputTextValidationPage__characters__8); //$NON-NLS-1$
		
		// Drops the pairs' default data validators and installs a JsfMinMaxValidator that receives
		// this page.
		JsfPage.removeDataValidators(minLengthPair);
		JsfPage.removeDataValidators(maxLengthPair);
		minLengthPair.getData().setValidator(new JsfMinMaxValidator(this));
		maxLengthPair.getData().setValidator(new JsfMinMaxValidator(this));
		
		resetPairContainer(minLengthPair, 0, 3);
		resetPairContainer(maxLengthPair, 0, 3);
		
		// Gives the two length pairs matching widths so they line up.
		alignWidth(new HTMLPair [] {minLengthPair, maxLengthPair});
		
		addPairComponent(minLengthPair);
		addPairComponent(maxLengthPair);

		//JSF 2.0 only
		IProject project = JsfProjectUtil.getProject();
		// Regex constraints (validateRegex) are offered only in JSF 2.0 projects.
		if (JsfProjectUtil.hasJsf20Facet(project)) {
			// Patterns paired by index with ptDisplayItems; both arrays hold ten entries. The
			// leading null is the "no constraint" choice, and a null value reaching
			// fireStringValidatorValueChange removes the validateRegex tag.
			String[] ptValues = {
					null,
					"^[0-9]+\u0024",  //$NON-NLS-1$
					"^[A-Za-z]+\u0024", //$NON-NLS-1$
					"^[A-Za-z\\u00C0-\\u00D6\\u00D8-\\u00F6\\u00F8-\\u00FF]+\u0024", //$NON-NLS-1$
					"^[A-Za-z0-9]+\u0024", //$NON-NLS-1$
					"^[A-Za-z0-9\\u00C0-\\u00D6\\u00D8-\\u00F6\\u00F8-\\u00FF]+\u0024", //$NON-NLS-1$
					"^[A-Z]+\u0024", //$NON-NLS-1$
					"^[A-Z\\u00C0-\\u00D6\\u00D8-\\u00DE]+\u0024", //$NON-NLS-1$
					"^[a-z]+\u0024", //$NON-NLS-1$
					"^[a-z\\u00DF-\\u00F6\\u00F8-\\u00FF]+\u0024"  //$NON-NLS-1$
			};
			String[] ptDisplayItems = {
					Messages.InputTextValidatorPage__No_Constraint__2,
					Messages.InputTextValidatorPage_Digit_Only_4,
					Messages.InputTextValidatorPage_asciialphaonly,
					Messages.InputTextValidatorPage_latin1alphaonly,
					Messages.InputTextValidatorPage_asciialphanumericonly,
					Messages.InputTextValidatorPage_latic1alphanumbericonly,
					Messages.InputTextValidatorPage_uppercaseasciionly,
					Messages.InputTextValidatorPage_uppercaselatin1only,
					Messages.InputTextValidatorPage_lowercaseasciionly,
					Messages.InputTextValidatorPage_lowercaselatin1only
			};
			constraintPair = new EditableComboPair(this, new String [] {CORE_PREFIX+"validateRegex"}, "pattern", stringValidatorParent, Messages.InputTextValidationPage__Constraint__13, ptValues, ptDisplayItems); //$NON-NLS-1$
			// If the combo already has GridData, only its width hint is set to 150. Otherwise new
			// GridData is created that fills horizontally with the same hint.
			if (((AVEditableComboPart) constraintPair.getPart()).getComboControl().getLayoutData() != null) { 
				((GridData) ((AVEditableComboPart) constraintPair.getPart()).getComboControl().getLayoutData()).widthHint = 150;
			} else {
				GridData comboData = new GridData();
				comboData.grabExcessHorizontalSpace = true;
				comboData.horizontalAlignment = SWT.FILL;
				comboData.widthHint = 150;
				((AVEditableComboPart) constraintPair.getPart()).getComboControl().setLayoutData(comboData);
			}
			
			// The default validators are removed and none is installed, so any pattern text
			// entered is accepted as typed.
			JsfPage.removeDataValidators(constraintPair);
			resetPairContainer(constraintPair, 0, 3);
			addPairComponent(constraintPair);
		}
	}
	
	/**
	 * Creates an empty panel so DATETIMEPAGE has a stack entry to show.
	 */
	protected void createDateTimeValidatorArea(Composite parent) {
		
		rootDateTime = createAreaComposite(parent, 7);
	}
	
	/**
	 * Number panel. Its range pairs are built in createSimpleNumberUI.
	 */
	protected void createNumberValidatorArea(Composite parent) {
		//validator panel for Number
		rootNumber = createAreaComposite(parent, 7);
		createSimpleNumberUI();
	}
	
	private void createSimpleNumberUI() {
		// Bound to both validateDoubleRange and validateLongRange. fireNumberValidatorValueChange
		// decides which of the two tags actually gets written.
		minRangePair = new DecimalNumberPair(this, new String [] {CORE_PREFIX+"validateDoubleRange", CORE_PREFIX+"validateLongRange"}, "minimum", rootNumber, Messages.InputTextValidationPage_10); //$NON-NLS-1$
		maxRangePair = new DecimalNumberPair(this, new String [] {CORE_PREFIX+"validateDoubleRange", CORE_PREFIX+"validateLongRange"}, "maximum", rootNumber, Messages.InputTextValidationPage_12); //$NON-NLS-1$

		// spacer
		new Label(rootNumber, SWT.NONE); 
		((GridData) minRangePair.getContainer().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) minRangePair.getContainer().getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData) ((AVNumberPart) minRangePair.getPart()).getTextControl().getLayoutData()).widthHint = -1;
		((GridData) ((AVNumberPart) minRangePair.getPart()).getTextControl().getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData) ((AVNumberPart) minRangePair.getPart()).getTextControl().getLayoutData()).horizontalAlignment = GridData.FILL;
		
		((GridData) maxRangePair.getContainer().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) ((AVNumberPart) maxRangePair.getPart()).getTextControl().getLayoutData()).widthHint = -1;
		((GridData) ((AVNumberPart) maxRangePair.getPart()).getTextControl().getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData) ((AVNumberPart) maxRangePair.getPart()).getTextControl().getLayoutData()).horizontalAlignment = GridData.FILL;
	
		resetPairContainer(maxRangePair, 1, 3);
		resetPairContainer(minRangePair, 1, 3);

		// Installs JsfMinMaxValidator in place of the default validators, the same way as the
		// length pairs.
		JsfPage.removeDataValidators(minRangePair);
		JsfPage.removeDataValidators(maxRangePair);
		minRangePair.getData().setValidator(new JsfMinMaxValidator(this));
		maxRangePair.getData().setValidator(new JsfMinMaxValidator(this));
		
		alignWidth(new HTMLPair [] {minRangePair, maxRangePair});
		addPairComponent(minRangePair);
		addPairComponent(maxRangePair);
	}

	/**
	 * Second column: the error message checkbox with an indented description, then the table of
	 * validators.
	 */
	protected void createSecondColumn(Composite parent) {
		//validation error: display error message control
		messagePair = new TrueFalsePair(this, new String [] {tagName}, null, parent, Messages.InputTextValidationPage_Display_validation__error_messages_in_an_error_message_control_15);						
		// Description text shown under the checkbox. It is indented 20 pixels so it reads as
		// belonging to the checkbox.
		CLabel errorMsgCtrlDescription = WidgetUtil.createCLabel(getWidgetFactory(), parent, Messages.InputTextValidationPage_When_value_is_invalid__redisplay_page_with_error_messages_in_an_error_message_control_16);
		resetPairContainer(messagePair, 0, 0);
		
		setHorizontalIndent(new Control[]{ errorMsgCtrlDescription }, 20);
		addPairComponent(messagePair);
		
		// Validator table bound to the input tag. It is built after the message pair so it appears
		// below it.
		validatorPair = new ValidatorTablePair(this, parent, new String[] {tagName});
		addPairComponent(validatorPair);
	}

	/**
	 * Called when a pair's value changes. It identifies the pair by AVData identity and edits the
	 * document around inputTextNode, which the most recent updateData set.
	 */
	public void fireValueChange(AVData data) {
		// Without the JSF 2.0 facet, launchCommand writes the required attribute on the input tag.
		// With it, fireRequiredValueChange uses a validateRequired child instead.
		if (data == requiredPair.getData()) {
			
			IProject project = JsfProjectUtil.getProject();
			if (!JsfProjectUtil.hasJsf20Facet(project)) {
				launchCommand(tagName, data);
			} else {
				fireRequiredValueChange(data);
			}
		} else if (data == messagePair.getData() && data.getValue() != null) {			
			if (data.getValue().equals("true")) { //$NON-NLS-1$
				// Adds a message tag only if none is bound yet, and only if the input has an id.
				// For example, id="name1" adds a sibling message tag with for="name1". Without an
				// id nothing is added.
				if (findNodeBoundToMe(inputTextNode,"message") == null){ //$NON-NLS-1$
					NamedNodeMap nodeMap = inputTextNode.getAttributes();
					if (nodeMap != null) {
						Node id = nodeMap.getNamedItem("id"); //$NON-NLS-1$
						if (id != null) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("for",id.getNodeValue());	 //$NON-NLS-1$
							addSiblingTag(HTML_PREFIX+"message", map, inputTextNode);	 //$NON-NLS-1$
						}
					}
				} 
			} else {
				// Unchecking removes the bound message tag if one exists.
				Node message = findNodeBoundToMe(inputTextNode,"message"); //$NON-NLS-1$
	            if (message != null){
	            	removeSubTag(message);
	            }
			}
		} else if (beanValidationPair != null && data == beanValidationPair.getData()) {
			// Checked: re-enable an existing validateBean by removing disabled, or add an empty
			// one, and show the groups field. Unchecked: remove the tag and hide the field. A null
			// value does nothing.
			Node beanValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateBean"); //$NON-NLS-1$
			if (data.getValue() != null) {
				if (data.getValue().equals("true")) { //$NON-NLS-1$
					if (beanValidator != null){
						removeAttr(beanValidator, "disabled", false); //$NON-NLS-1$
					} else {			
						final HashMap<String,String> map = new HashMap<String,String>();
						addSubTag(CORE_PREFIX+"validateBean", map, inputTextNode); //$NON-NLS-1$
					}
					// validationGroupsPair is non-null here because it is created under the same
					// condition as beanValidationPair.
					validationGroupsPair.getContainer().setVisible(true);
				} else {
					if (beanValidator != null) {
						removeSubTag(beanValidator);
					}
					validationGroupsPair.getContainer().setVisible(false);
				} 
			}
		} else if (validationGroupsPair != null && data == validationGroupsPair.getData()) {
				// Writes the attribute named by the pair (validationGroups) onto validateBean,
				// creating the tag if needed. A null value leaves the document unchanged.
				Node validateBeanNode = FindNodeUtil.findValidatorNode(inputTextNode, "validateBean"); //$NON-NLS-1$
				if (data.getValue() != null) {
					final HashMap<String,String> map = new HashMap<String,String>();
					map.put((((AttributeData)data).getAttributeName()), data.getValue());
					
					if (validateBeanNode == null) {
						// add new entry
						addSubTag(CORE_PREFIX+"validateBean", map, inputTextNode); //$NON-NLS-1$
					} else {
						editTag(validateBeanNode, map);
					}
				}
		} else {
			// The remaining pairs belong to the stacked panels, so they go to the handler for the
			// current pageType.
			if (pageType == STRINGPAGE){
				fireStringValidatorValueChange(data);	
			} else if (pageType == DATETIMEPAGE) {
				fireDateTimeValidatorValueChange(data);
			} else if (pageType == NUMBERPAGE) {
				fireNumberValidatorValueChange(data);			
			} 	
		} 	
		

	}
	
	/**
	 * Handles the required checkbox in JSF 2.0 projects. It first clears the required attribute
	 * from the input so that only validateRequired carries the setting.
	 */
	protected void fireRequiredValueChange(AVData data) {
		if (data == requiredPair.getData()) {
			Node requiredValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateRequired"); //$NON-NLS-1$
			if (data.getValue() != null) {				
				removeAttr(inputTextNode, "required"); //remove from inputtext tag //$NON-NLS-1$
				// "true" re-enables an existing validateRequired by removing disabled, or adds a
				// new empty one. Any other value removes the validator. A null value changes
				// nothing.
				if (data.getValue().equals("true")){ //add the validateRequired or clear its disabled attribute //$NON-NLS-1$
					if (requiredValidator != null){
						removeAttr(requiredValidator, "disabled", false);					 //$NON-NLS-1$
					} else {
						final HashMap<String,String> map = new HashMap<String,String>();
						addSubTag(CORE_PREFIX+"validateRequired", map, inputTextNode); //$NON-NLS-1$
					}
				} else {
					if (requiredValidator != null) {
						removeSubTag(requiredValidator);	//remove the validatorNode
					}
				} 
			}
		}
	}
	
	/**
	 * Handles the length and regex pairs on the string panel.
	 */
	protected void fireStringValidatorValueChange(AVData data) {
		if (data == minLengthPair.getData() || data == maxLengthPair.getData()){
			Node lenValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateLength");			 //$NON-NLS-1$
			
			if (data.getValue() != null) {
				if (data == maxLengthPair.getData()) {
					if (lenValidator != null) {
						NamedNodeMap nnm = lenValidator.getAttributes();
						if (nnm != null) {
							nnm.getNamedItem("minimum"); //$NON-NLS-1$
						}
					}
				} else {
					if (lenValidator != null) {
						NamedNodeMap nnm = lenValidator.getAttributes();
						if (nnm != null) {
							nnm.getNamedItem("maximum"); //$NON-NLS-1$
						}
					}	
				}

				// Sets the attribute on an existing validateLength, or creates one holding only
				// this attribute. For example, maximum 20 with no validator adds validateLength
				// with maximum="20".
				if (lenValidator != null) {
					editTag(lenValidator, 
							(((AttributeData)data).getAttributeName()), 
							data.getValue());
				} else {
					final HashMap<String,String> map = new HashMap<String,String>();
					map.put((((AttributeData)data).getAttributeName()), data.getValue());
					addSubTag(CORE_PREFIX+"validateLength", map, inputTextNode); //$NON-NLS-1$
				}
			} else {
				// Clearing a length value removes only that attribute. The validateLength tag
				// stays, even if it is left empty.
				if (lenValidator != null) {
					removeAttr(lenValidator, (((AttributeData)data).getAttributeName()));
				}
			}
		} else if (constraintPair != null && data == constraintPair.getData()) {
			//Constraint, under First Column
			Node constraint = FindNodeUtil.findValidatorNode(inputTextNode, "validateRegex"); //$NON-NLS-1$
			// Clearing the pattern removes the whole validateRegex tag. A value updates the
			// existing tag or creates a new one holding the pattern.
			if (data.getValue() == null) {
				if (constraint != null) {
					removeSubTag(constraint);
				}
			} else {
				final HashMap<String,String> map = new HashMap<String,String>();
				map.put((((AttributeData)data).getAttributeName()), data.getValue());
				if (constraint == null) {
					addSubTag(CORE_PREFIX + "validateRegex", map, inputTextNode); //$NON-NLS-1$
				} else { 
					editTag(constraint, map);
				}
			}
		}
	}
	
	protected void fireDateTimeValidatorValueChange(AVData data) {

	}
	
	/**
	 * Handles the range pairs on the number panel. The convertNumber child's integerOnly attribute
	 * decides whether validateLongRange or validateDoubleRange is edited.
	 */
	protected void fireNumberValidatorValueChange(AVData data) {
		Node rangeValidator = null;
		
		//get convertNumber node to check if integerOnly is set
		Node converter = FindNodeUtil.findValidatorNode(inputTextNode, "convertNumber"); //$NON-NLS-1$
		boolean intOnly = false;
		if (converter != null) {
			NamedNodeMap nnm = converter.getAttributes();
			if (nnm != null) {
				Node integerOnlyNode = nnm.getNamedItem("integerOnly"); //$NON-NLS-1$
				if (integerOnlyNode != null){
					// Only the exact string "true" counts. For example, integerOnly="TRUE" leaves
					// intOnly false, so validateDoubleRange is used.
					if (integerOnlyNode.getNodeValue().equals(Boolean.toString(true))){
						intOnly = true;
					}
				}
			}
		}
		
		if (intOnly) {
			rangeValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateLongRange"); //$NON-NLS-1$
		} else {
			rangeValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateDoubleRange"); //$NON-NLS-1$
		}
		
		// Other pairs reaching this handler are ignored, even though the converter and validator
		// lookups above already ran.
		if (data == minRangePair.getData() || data == maxRangePair.getData()){		
			if (data.getValue() != null) {				
				// The value is passed through getNonNullValidNumber with the intOnly flag before
				// it is stored. A new tag is created with just this attribute.
				if (rangeValidator != null) {
					editTag(rangeValidator, 
							(((AttributeData)data).getAttributeName()), 
							getNonNullValidNumber(data.getValue(), intOnly));
				} else {
					final HashMap<String,String> map = new HashMap<String,String>();
					map.put((((AttributeData)data).getAttributeName()), getNonNullValidNumber(data.getValue(), intOnly));
					if (intOnly) {
						addSubTag(CORE_PREFIX+"validateLongRange", map, inputTextNode); //$NON-NLS-1$
					} else {
						addSubTag(CORE_PREFIX+"validateDoubleRange", map, inputTextNode); //$NON-NLS-1$
					}
				}
			} else {
				// Clearing a bound only removes its attribute from the range validator.
				if (rangeValidator != null) {
					removeAttr(rangeValidator, (((AttributeData)data).getAttributeName()));
				}
			}
		} 
	}
	
	/**
	 * Update the node if there is selection change in begin of validators
	 */
	@Override
	public void updateData (AVEditorContextProvider editorContext) {
		// The data list is fetched first. If no input ancestor is found, the method returns with
		// inputTextNode left null and the pairs not refreshed.
		ArrayList dataList = getDataList();
		inputTextNode = getSelectedNode();		
		
		// Resolves the current selection to its enclosing input tag, passing view, subview and
		// viewFragment to findAncestor. The result is the node that every fire method edits.
		inputTextNode = FindNodeUtil.findAncestor(inputTextNode, BasicTags.INPUT_TAGS, new String [] {"view", "subview", "viewFragment"}); //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-1$
		if (inputTextNode == null){
			return;
		}
		// Runs before super.updateData so the right panel is visible and pageType is current for
		// the dispatch in the loop below.
		updatePageType(inputTextNode);
		super.updateData(editorContext);
		
		//After UI updated the Pair, the updateData() on each pair will be automatically called
		//but still need to update validators
		for (int i = 0 ; i < dataList.size(); i++) { 
			AVData data = (AVData) dataList.get(i);
			// Checked exactly when a message tag bound to the input exists.
			if (data == messagePair.getData()){
				if (findNodeBoundToMe(inputTextNode,"message") != null) { //$NON-NLS-1$
					data.setValue(Boolean.toString(true));
					data.setValueSpecified(true);
				} else { 
					data.reset();
				}
			} else if (data == requiredPair.getData()){
				Node requiredValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateRequired"); //$NON-NLS-1$
				if (requiredValidator != null){
					Node disableAttribute = null;
					NamedNodeMap attrs = requiredValidator.getAttributes();
					if (attrs != null){
						disableAttribute = attrs.getNamedItem("disabled"); //$NON-NLS-1$
					}

					if (disableAttribute != null && disableAttribute.getNodeValue().equals("true")){ //$NON-NLS-1$
						data.reset();
					} else {
						data.setValue(Boolean.toString(true));
						data.setValueSpecified(true);
					}
					
				} else {		
					Node requiredAttribute = null;
					NamedNodeMap attrs = inputTextNode.getAttributes();
					if (attrs != null) {
						requiredAttribute = attrs.getNamedItem("required"); //$NON-NLS-1$
					}
					if (requiredAttribute != null && requiredAttribute.getNodeValue().equals("true")){ //$NON-NLS-1$
						data.setValue(Boolean.toString(true));
						data.setValueSpecified(true);
					} else { 
						data.reset();
					}
				} 
			}  
			else if (beanValidationPair != null && data == beanValidationPair.getData()) {
				Node beanValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateBean"); //$NON-NLS-1$
				if (beanValidator != null) {
					Node disableAttribute = null;
					NamedNodeMap attrs = beanValidator.getAttributes();
					if (attrs != null) {
						disableAttribute = attrs.getNamedItem("disabled"); //$NON-NLS-1$
					}
					
					if (disableAttribute != null && disableAttribute.getNodeValue().equals("true")) { //$NON-NLS-1$
						data.reset();
						validationGroupsPair.getContainer().setVisible(false);
					} else {
						data.setValue(Boolean.toString(true));
						data.setValueSpecified(true);
						validationGroupsPair.getContainer().setVisible(true);
					}
				} else {
					data.reset();
					validationGroupsPair.getContainer().setVisible(false);
				}
			} else if (validationGroupsPair != null && data == validationGroupsPair.getData()) {
				Node validateBeanNode = FindNodeUtil.findValidatorNode(inputTextNode, "validateBean"); //$NON-NLS-1$
				// Reset comes first so a groups value left from a previous selection does not
				// remain when the tag or attribute is missing.
				data.reset();
				if (null == validateBeanNode) {
					continue;
				} else {
					NamedNodeMap nnm = validateBeanNode.getAttributes();
					Node attr = null;
					if (nnm != null) {
						attr = nnm.getNamedItem("validationGroups"); //$NON-NLS-1$
						if (attr != null) {
							data.setValue(attr.getNodeValue());
							data.setValueSpecified(true);
						}
					}
				}
			}  else { 
				//dispatch on the current page type
				if (pageType == STRINGPAGE){
					updateStringData(data);
					
				} else if (pageType == NUMBERPAGE){
					updateNumberData(data);
					
				} else if (pageType == DATETIMEPAGE){		
					updateDateTimeData(data);
				}
			} 
			
		}  
		
	}
	
	/**
	 * Loads the string-panel pairs from the document and returns whether data was one of them. As
	 * a side effect it always sets currentValidator to the validateLength node, or to null if
	 * there is none.
	 */
	protected boolean updateStringData(AVData data){
		boolean found = false;
		Node lenValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateLength"); //$NON-NLS-1$
		if (data == messagePair.getData()) {
			found = true;
			if (findNodeBoundToMe(inputTextNode,"message") != null) { //$NON-NLS-1$
				data.setValue(Boolean.toString(true));
				data.setValueSpecified(true);
			} else { 
				data.reset();
			}		
		} else if (data == minLengthPair.getData()) {
			found = true;
			// Reset first, so a missing validator or attribute leaves the field empty instead of
			// showing the previous value.
			data.reset();
			if (lenValidator != null) {
				NamedNodeMap nnm = lenValidator.getAttributes();
				Node min = null;
				if (nnm != null) {
					min = nnm.getNamedItem("minimum"); //$NON-NLS-1$
					if (min != null) {
						data.setValue(min.getNodeValue());
						data.setValueSpecified(true);						
					}
				}
			}
		} else if (data == maxLengthPair.getData()) {
			found = true;
			data.reset();
			if (lenValidator != null) {
				NamedNodeMap nnm = lenValidator.getAttributes();
				Node max = null;
				if (nnm != null) {
					max = nnm.getNamedItem("maximum"); //$NON-NLS-1$
					if (max != null) {
						data.setValue(max.getNodeValue());
						data.setValueSpecified(true);						
					}
				}
			}	
		} else if (constraintPair != null && data == constraintPair.getData()) {
			// The pattern is read from validateRegex, and the combo is cleared when that tag or
			// its pattern attribute is absent.
			found = true;
			Node constraint = FindNodeUtil.findValidatorNode(inputTextNode, "validateRegex"); //$NON-NLS-1$
			data.reset();
			if (constraint != null) {
				NamedNodeMap nnm = constraint.getAttributes();
				Node attr = null;
				if (nnm != null) {
					attr = nnm.getNamedItem("pattern"); //$NON-NLS-1$
					if (attr != null) {
						data.setValue(attr.getNodeValue());
						data.setValueSpecified(true);
					}
				}
			}
		}
		currentValidator = lenValidator;
		return found;
	}
	
	/**
	 * Loads the range pairs, but only when a convertNumber child exists. Without one it returns
	 * false and leaves both data and currentValidator unchanged.
	 */
	protected boolean updateNumberData(AVData data){
		boolean found = false;
		boolean integerOnly = false;
		
		//integerOnly setting decides which range validator the min/max operate on
		Node converter = FindNodeUtil.findValidatorNode(inputTextNode, "convertNumber"); //$NON-NLS-1$
		if (converter != null) {
			NamedNodeMap nnm = converter.getAttributes();			
			if (nnm != null) {
				Node integerOnlyNode = nnm.getNamedItem("integerOnly"); //$NON-NLS-1$
				if (integerOnlyNode != null){
					if (integerOnlyNode.getNodeValue() != null && integerOnlyNode.getNodeValue().equals(Boolean.toString(true))){
						integerOnly = true;
					}
				}
			}
			Node rangeValidator = null;
			// Reads the same range validator that fireNumberValidatorValueChange would write, so
			// loading and saving stay consistent.
			if (integerOnly){
				rangeValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateLongRange"); //$NON-NLS-1$
			} else {
				rangeValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateDoubleRange");	 //$NON-NLS-1$
			}
		
			if (data == minRangePair.getData()){
				found = true;
				data.reset();
				if (rangeValidator != null) {
					NamedNodeMap rangeAttrs = rangeValidator.getAttributes();
					Node min = null;
					if (rangeAttrs != null) {
						min = rangeAttrs.getNamedItem("minimum"); //$NON-NLS-1$ 
						if (min != null) {
							// Stored values go through getNonNullValidNumber with the integerOnly
							// flag, the same way they do on write.
							data.setValue(getNonNullValidNumber(min.getNodeValue(), integerOnly) );
							data.setValueSpecified(true);
						}
					}					
				}	
			} else if (data == maxRangePair.getData()) {
				found = true;
				data.reset();
				if (rangeValidator != null) {
					NamedNodeMap rangeAttrs = rangeValidator.getAttributes();
					Node max = null;
					if (rangeAttrs != null) {
						max = rangeAttrs.getNamedItem("maximum"); //$NON-NLS-1$
						if (max != null) {
							data.setValue(getNonNullValidNumber(max.getNodeValue(), integerOnly));
							data.setValueSpecified(true);						
						}
					}
				}
			}
			// Set even when data matched neither pair, so currentValidator tracks the range
			// validator found on this call.
			currentValidator = rangeValidator;
			return found;
		}
		return false;
		
	}
	
	/**
	 * Date-time pairs have nothing to load; this always returns false.
	 */
	protected boolean updateDateTimeData(AVData data) {
		return false;
	}
	
	/**
	 * The parameter shadows the field. The method swaps the visible panel and re-lays out the
	 * stack; any other value keeps the current panel but still re-lays out.
	 */
	private void updateUI(int pageType) { 
		if (pageType == STRINGPAGE) {
			stackLayout.topControl = stringValidatorParent;	
		} else if (pageType == NUMBERPAGE) {
			stackLayout.topControl = rootNumber;	
		} else if (pageType == DATETIMEPAGE) {
			stackLayout.topControl = rootDateTime;
		}
		minMaxArea.layout();
	}
	
	/**
	 * Disposes each pair and clears its reference. The JSF 2.0-only pairs are disposed only if
	 * they were created, and the superclass is disposed last.
	 */
	@Override
	public void dispose() {
		dispose(minRangePair);
		minRangePair = null;
		dispose(maxRangePair);
		maxRangePair = null;
		dispose(requiredPair);
		requiredPair =  null;
		dispose(minLengthPair);
		minLengthPair = null;
		dispose(maxLengthPair);
		maxLengthPair = null;
		if (constraintPair != null) {
			dispose(constraintPair);
			constraintPair = null;
		}
		if (beanValidationPair != null){
			dispose(beanValidationPair);
			beanValidationPair = null;
		}
		if (validationGroupsPair != null) {
			dispose(validationGroupsPair);
			validationGroupsPair = null;
		}
		dispose(messagePair);
		messagePair = null;		
		dispose(validatorPair);
		validatorPair = null;
		
		super.dispose();
	}
	
	/**
	 * Returns the trimmed text as a normalized int string, or null. For example, " 042 " gives
	 * "42". "-5" and "1.5" give null because of a non-digit. "" and "99999999999" give null
	 * because parseInt throws.
	 */
	protected String getValidInt(String expression) {
		if (expression != null) {
			expression = expression.trim();
			String number = ""; //$NON-NLS-1$
			char[] chars = expression.toCharArray();
			
			//test string if has any non-digit chars
			for(int index2 = 0; index2 < chars.length; index2++) {
				if (!Character.isDigit(chars[index2])){
					return null;
				} else {
					number = number + chars[index2];	//add all the digits
				}
			}
			
			//test string is a valid int number
			try {
				int i = Integer.parseInt(number);
				return String.valueOf(i);
			} catch(NumberFormatException e) {
				return null;
			}
		}
		return null;		
	}
	
	/**
	 * Chooses pageType from the input's converter child. getChildNodes checks convertNumber first,
	 * so it wins when both converters exist.
	 */
	protected void updatePageType(Node targetNode) {
		
		if (targetNode == null){
			return;
		}
		
		Node converter = null;		
		converter = getChildNodes(targetNode, new String [] {"convertNumber", "convertDateTime"}); //$NON-NLS-1$ //$NON-NLS-2$
		
		if (converter != null){	
			// On entering the number page, validateLength is removed while both range validators
			// are kept. The pageType check means this cleanup runs only on the transition, not on
			// every refresh.
			if (converter.getLocalName().equals("convertNumber") && pageType != NUMBERPAGE) { //$NON-NLS-1$
				removeOldValidators(new String [] {"validateDoubleRange", "validateLongRange"}); //$NON-NLS-1$/$NON-NLS-2$							
				pageType = NUMBERPAGE;			
				updateUI(pageType);				
			} else if (converter.getLocalName().equals("convertDateTime") && pageType != DATETIMEPAGE) {//$NON-NLS-1$
				pageType = DATETIMEPAGE;
				updateUI(pageType);
			}
		} else {
			// With no converter the string panel is shown, and updateUI runs on every call rather
			// than only on a change.
			pageType = STRINGPAGE;			
			updateUI(pageType);
		}
		
	}
	
	/**
	 * Removes each of validateDoubleRange, validateLength and validateLongRange found under the
	 * selected input, unless its local name is in newValidatorNames. The input is found again from
	 * the current selection rather than from inputTextNode.
	 */
	private void removeOldValidators(String[] newValidatorNames) {
		Node targetNode = getSelectedNode();
		if (targetNode == null){
			return;
		}
		targetNode = FindNodeUtil.findAncestor(targetNode, BasicTags.INPUT_TAGS, new String [] {"view", "subview", "viewFragment"});   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// Reset for each candidate. For example, with names {validateDoubleRange,
		// validateLongRange}, only a validateLength child gets removed.
		boolean remove = true; //validators not in newValidatorNames are removed
		String [] allValidatorNames = new String [] {"validateDoubleRange", "validateLength", "validateLongRange"}; //$NON-NLS-1$ //$NON-NLS-2$
		for (int ii = 0; ii<allValidatorNames.length; ii++) {
			Node validator = FindNodeUtil.findValidatorNode(targetNode, allValidatorNames[ii]);
			remove = true;
			if (validator != null) {
				for (int z = 0; z < newValidatorNames.length; z++) {
					if (validator.getLocalName().equals(newValidatorNames[z])) {
						remove = false;
					}
				}
				if (remove) {
					removeSubTag(validator);	
				}
			}
			
		}
		
	}
	
	/**
	 * Returns the first child found, checking names in array order, or null when none match.
	 */
	private Node getChildNodes(Node currentNode, String [] names) {
		int len = names.length;
		Node helperNode = null; 
		for (int i = 0; i < len; i++){
			helperNode = FindNodeUtil.findValidatorNode(currentNode, names[i]);
			if (helperNode != null){
				break;
			} 
		}
		return helperNode;
	}
	
	/**
	 * These getters expose the length and range pairs as HTMLPair.
	 */
	public HTMLPair getMaxLengthPair() {
		return maxLengthPair;
	}
	public HTMLPair getMaxRangePair() {
		return maxRangePair;
	}
	public HTMLPair getMinLengthPair() {
		return minLengthPair;
	}
	public HTMLPair getMinRangePair() {
		return minRangePair;
	}
	
	public Node getCurrentValidator(){
		return currentValidator;
	}
	
	public String getDateTimeType() {
		return dateTimeType;
	}

	/**
	 * Help context id for this page.
	 */
	public String getHelpId() {
		return "inputText_nohx"; //$NON-NLS-1$
	}
	
	//implements the interface IHasAdditionalValidators
	@Override
	public String[] getTagNamesForAdditionalValidators() {
		// Tag names this page reports through IHasAdditionalValidators. The number and date-time
		// pages report the input tag and the core validator tag. The string page also reports both
		// range validators, which the string panel does not edit.
		if (pageType == NUMBERPAGE) {
			return new String[] {tagName, CORE_PREFIX+"validator"}; //$NON-NLS-1$
		} else if (pageType == DATETIMEPAGE) {
			return new String[] {tagName, CORE_PREFIX+"validator"}; //$NON-NLS-1$
		} else {//STRINGPAGE 
			return new String[] {tagName, CORE_PREFIX+"validator",  //$NON-NLS-1$
					CORE_PREFIX+"validateDoubleRange", //$NON-NLS-1$
					CORE_PREFIX+"validateLongRange", //$NON-NLS-1$
			};
		}
	}
}
