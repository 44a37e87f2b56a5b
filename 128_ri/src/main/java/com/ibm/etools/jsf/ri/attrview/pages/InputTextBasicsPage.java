/*
 * Builds the inputText attribute page's three input-assistance columns (number, date/time and
 * mask) and keeps their controls in step with child tags of the selected inputText node. Edits
 * arrive in fireValueChange, which resolves the enclosing inputText, looks up its
 * inputHelperAssist child and hands the data to the number, date/time or mask handler chosen by
 * pageType; a handler that returns false leaves the data to the base class. The update*Data
 * methods read the child tags back into each pair's AVData. Both the handlers and the update
 * methods set boolean fields that updateEnabledHelperControls reads, after the base updateControl,
 * to enable pairs and to flip each StackLayout between an editable and a disabled increment field.
 * changeRangeValidators swaps a double range validator for a long one or back, carrying over the
 * bounds.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.ri.attrview.pairs.DecimalPair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class InputTextBasicsPage extends InputOutputBasicsPageBase {
	/*Date*/
	private CheckButtonPair addDateTimeHelperPair;
	/**
	 * Bound to the "addHelper" attribute, but its handler writes an empty promptCharacter on
	 * inputHelperAssist rather than that attribute.
	 */
	private CheckButtonPair showDatePromptCharPair;
	private EditableComboPair datePromptCharPair = null;
	/**
	 * Editable time step, mapped to the date picker's "delta"; it is shown only while timeOnly is
	 * true.
	 */
	private NumberPair timeHelperIncrementPair;
	/**
	 * Disabled twin on the other stack page, shown in place of timeHelperIncrementPair when the
	 * type is not time-only; it is never registered with addPairComponent.
	 */
	private NumberPair timeHelperIncrementPair2; //not editable
	
	/*Numbers*/
	private DecimalPair helperIncrementPair;
	/**
	 * Disabled twin of helperIncrementPair, placed on fakePageParent and shown while no number
	 * helper is enabled.
	 */
	private DecimalPair helperIncrementPair2; //not editable (shown when type is slider)
	
	/**
	 * Checked when a slider or spinner child exists; checking it adds a spinner.
	 */
	private CheckButtonPair addNumberHelperPair;
	private CheckButtonPair showNumPromptCharPair;
	/**
	 * Its values are the helper tags' local names, so a selection can be compared directly with an
	 * existing helper's getLocalName().
	 */
	private DropDownPair numberHelperTypePair = null;
	private EditableComboPair numberPromptCharPair = null;
	
	/*Mask*/
	private CheckButtonPair showMaskPromptCharPair = null;
	/**
	 * Prompt-character combo for the mask column; enabled only while maskPromptCharEnabled is
	 * true.
	 */
	private EditableComboPair maskPromptCharPair = null;
	
	/**
	 * Page of incrementArea holding the editable step field; it is on top while
	 * numberHelperEnabled is true.
	 */
	private Composite realPageParent = null;
	/**
	 * Page of incrementArea holding the disabled step field; it is on top while
	 * numberHelperEnabled is false.
	 */
	private Composite fakePageParent = null;
	private Composite incrementArea = null;
	/**
	 * Layout of incrementArea; switching its topControl needs a following layout() call to take
	 * effect.
	 */
	private StackLayout stackLayout = null;
	
	
	/**
	 * Page of timeIncrementArea with the editable time step; shown only when timeOnly is true.
	 */
	private Composite timeRealPageParent = null;
	/**
	 * Page of timeIncrementArea with the disabled time step, shown in every other case.
	 */
	private Composite timeFakePageParent = null;
	
	private Composite timeIncrementArea = null;
	private StackLayout timeStackLayout = null;
	
	/**
	 * Set by the number handler and by updateNumberData; picks the step page and enables the
	 * helper type drop-down.
	 */
	private boolean numberHelperEnabled;
	/**
	 * True once the date column's inputHelperAssist carries a promptCharacter; enables
	 * datePromptCharPair.
	 */
	private boolean datePromptCharEnabled;
	/**
	 * Set only by fireNumberValueChange when the show-prompt box is checked; enables
	 * numberPromptCharPair.
	 */
	private boolean numberPromptCharEnabled;
	/**
	 * timeOnly follows a converter type of "time" and shows the editable time step; dateTimeSet
	 * follows a type of "both" and disables the helper check box.
	 */
	private boolean timeOnly, dateTimeSet;
	/**
	 * Enables maskPromptCharPair; set when a promptCharacter attribute is found or written.
	 */
	private boolean maskPromptCharEnabled;
	
	/**
	 * Shared as both the values and the labels of the three prompt-character combos.
	 */
	private String[] promptValues = new String[] {
		"*","_","#","-","X","x","?"
	};

	public InputTextBasicsPage() {
		super(Messages.InputTextBasicsPage_Basics_1);
		// Every pair built by the create methods is bound to tagName, so they all target the
		// inputText tag.
		tagName = HTML_PREFIX + "inputText";

	}

	/**
	 * Builds the mask column: a heading, the show-prompt check box and the prompt-character combo
	 * beneath it.
	 */
	protected void createMaskRightColumn() {
		// input assist section
		WidgetUtil.createLabel(getWidgetFactory(), rightMaskParent, 
				Messages.InputTextBasicsPage_Input_assistance__20);
		
		// Checking this writes promptCharacter on inputHelperAssist (see fireMaskValueChange); the
		// "addHelper" name is only the pair's binding.
		showMaskPromptCharPair = new CheckButtonPair(this, new String[] { tagName },
				"addHelper", rightMaskParent,
				Messages.InputTextBasicsPage_S_how_prompt_character_22);
		
		maskPromptCharPair = new EditableComboPair(this, new String[] { tagName },
				"promptCharacter", rightMaskParent, //$NON-NLS-1$
				Messages.InputTextBasicsPage_P_rompt_character__19, promptValues, promptValues);
		
		// Check boxes are indented by 10 and the labels below them by 29, so each combo reads as a
		// child of its check box; the number and date columns use the same values.
		setHorizontalIndent(new Control[]{((AVCheckButtonPart)showMaskPromptCharPair.getPart()).getButtonControl()}, 10);
		setHorizontalIndent(new Control[]{maskPromptCharPair.getLabel()}, 29);
		// Validation of these values is left to the handlers below rather than the pairs.
		removeDataValidators(showMaskPromptCharPair);
		removeDataValidators(maskPromptCharPair);
		
		((GridData)((AVEditableComboPart)maskPromptCharPair.getPart()).getComboControl().getLayoutData()).widthHint = JsfWidgetUtil.getTextExtent(rightMaskParent, "X").x + 25; //$NON-NLS-1$
		((GridData)((AVEditableComboPart)maskPromptCharPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = SWT.BEGINNING;
		
		// Only registered pairs take part in the page's data updates; the combo's width is fixed
		// just above at one "X" wide plus 25 pixels.
		addPairComponent(showMaskPromptCharPair);
		addPairComponent(maskPromptCharPair);
		
		resetPairContainer(showMaskPromptCharPair, 0, 0);	
		resetPairContainer(maskPromptCharPair, 1, 3);
	}

	/**
	 * Builds the number column: helper check box, a two-column row with the helper type and a
	 * stacked step field, then the prompt-character controls.
	 */
	protected void createNumberRightColumn() {
		
		// -------
		// input assist section
		WidgetUtil.createLabel(getWidgetFactory(), rightNumberParent, 
				Messages.InputTextBasicsPage_Input_assistance__5);
		
		
		// Checked state reflects whether a slider or spinner child exists, not an "addHelper"
		// attribute.
		addNumberHelperPair = new CheckButtonPair(this, new String[] { tagName },
				"addHelper", rightNumberParent,
				Messages.InputTextBasicsPage__Show_helper_button_7);
		
		//composite for spinner and step
		Composite twoCols = createAreaComposite(rightNumberParent, 2,7,8,false);
		
		// The trailing false is passed through to DropDownPair as is.
		numberHelperTypePair = new DropDownPair(this, new String[] { tagName },
				"helperType", twoCols, Messages.InputTextBasicsPage_Typ_e__9,  //$NON-NLS-1$
				new String [] {"inputHelperSpinner","inputHelperSlider"},  //$NON-NLS-1$ //$NON-NLS-2$
				new String [] {Messages.InputTextBasicsPage_Spinner_10, Messages.InputTextBasicsPage_Slider_11},
				  false);
		
		//inner composite for incrementing area
		incrementArea = createStackComposite(twoCols);
		// createStackComposite returns a composite laid out with a StackLayout, which this cast
		// depends on.
		stackLayout = (StackLayout) incrementArea.getLayout();
		// Both stack pages hold a DecimalPair bound to "delta"; only the one on top is visible.
		realPageParent = createAreaComposite(incrementArea, 0);
		helperIncrementPair = new DecimalPair(this, new String[] { tagName }, "delta", realPageParent, //$NON-NLS-1$
				Messages.InputTextBasicsPage_0);
		
		fakePageParent = createAreaComposite(incrementArea, 0);
		helperIncrementPair2 = new DecimalPair(this, new String[] { tagName }, "delta", fakePageParent, //$NON-NLS-1$
				Messages.InputTextBasicsPage_0);
		// The twin shows the step value read-only while no helper is present.
		helperIncrementPair2.setEnabled(false);
		// The editable page starts on top; updateEnabledHelperControls replaces it once the flags
		// are known.
		stackLayout.topControl = realPageParent;
		incrementArea.layout();
		
		// -------
		
		showNumPromptCharPair = new CheckButtonPair(this, new String[] { tagName },
				"addHelper", rightNumberParent,
				Messages.InputTextBasicsPage_S_how_prompt_character_13);
		//show number functionality
		numberPromptCharPair = new EditableComboPair(this, new String[] { tagName },
				"promptCharacter", rightNumberParent, //$NON-NLS-1$
				Messages.InputTextBasicsPage_P_rompt_character__19, promptValues, promptValues);
		
		// Containers may have no layout data yet; without a GridData the cast below would give
		// null and the field assignment would throw.
		if (helperIncrementPair.getContainer().getLayoutData() == null) {
			helperIncrementPair.getContainer().setLayoutData(new GridData());
		}
		((GridData) helperIncrementPair.getContainer().getLayoutData()).horizontalAlignment = SWT.BEGINNING;
		if (helperIncrementPair2.getContainer().getLayoutData() == null) {
			helperIncrementPair2.getContainer().setLayoutData(new GridData());
		}
		((GridData) helperIncrementPair2.getContainer().getLayoutData()).horizontalAlignment = SWT.BEGINNING;
		
		// Keeps the type drop-down at its natural width instead of stretching across the row.
		if (numberHelperTypePair.getContainer().getLayoutData() == null) {
			numberHelperTypePair.getContainer().setLayoutData(new GridData());
		}
		((GridData) numberHelperTypePair.getContainer().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) numberHelperTypePair.getContainer().getLayoutData()).horizontalAlignment = SWT.BEGINNING;
		
		// The drop-down's values are fixed tag names, so its own validators are dropped.
		numberHelperTypePair.removeValidators();
		removeDataValidators(addNumberHelperPair);
		removeDataValidators(showNumPromptCharPair);
		removeDataValidators(helperIncrementPair);
		removeDataValidators(numberPromptCharPair);
		
		((GridData)((AVEditableComboPart)numberPromptCharPair.getPart()).getComboControl().getLayoutData()).widthHint = JsfWidgetUtil.getTextExtent(rightDateParent, "X").x + 25; //$NON-NLS-1$
		((GridData)((AVEditableComboPart)numberPromptCharPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = SWT.BEGINNING;
		

		// Check boxes get the first pair of arguments and the dependent fields the second.
		resetPairContainer(addNumberHelperPair, 0, 0);
		resetPairContainer(numberHelperTypePair, 1, 1);
		resetPairContainer(showNumPromptCharPair, 0, 0);
		resetPairContainer(numberPromptCharPair, 1, 3);
		resetPairContainer(helperIncrementPair, 1, 3);
		resetPairContainer(helperIncrementPair2, 1, 3);
		
		// Indents both check boxes by 10 pixels.
		setHorizontalIndent(new Control[]{
				((AVCheckButtonPart)addNumberHelperPair.getPart()).getButtonControl(),
				((AVCheckButtonPart)showNumPromptCharPair.getPart()).getButtonControl(),
							}, 10);
		
		// Indents the dependent labels by 29 so they sit beneath their check boxes.
		setHorizontalIndent(new Control[]{
							numberHelperTypePair.getLabel(),
							numberPromptCharPair.getLabel(),
							}, 29);

		
		// helperIncrementPair2 is not registered; it only mirrors the step while disabled.
		addPairComponent(addNumberHelperPair);
		addPairComponent(numberHelperTypePair);
		addPairComponent(helperIncrementPair);
		addPairComponent(numberPromptCharPair);
		addPairComponent(showNumPromptCharPair);
	}

	/**
	 * Builds the date/time column: helper check box, stacked time-step fields, then the
	 * prompt-character controls.
	 */
	protected void createDateTimeRightColumn() {
		// input assist section
		WidgetUtil.createLabel(getWidgetFactory(), rightDateParent, 
				Messages.InputTextBasicsPage_Input_assistance__14);
		
		addDateTimeHelperPair = new CheckButtonPair(this, new String[] { tagName },
				"addHelper", rightDateParent, Messages.InputTextBasicsPage__Show_helper_button_16);
		
		//inner composite for incrementing area
		timeIncrementArea = createStackComposite(rightDateParent);
		// Same stack arrangement as the number column, but with NumberPair fields instead of
		// DecimalPair.
		timeStackLayout = (StackLayout) timeIncrementArea.getLayout();
		timeRealPageParent = createAreaComposite(timeIncrementArea, 0);
		timeHelperIncrementPair = new NumberPair(this, new String[] { tagName }, "delta", timeRealPageParent, //$NON-NLS-1$
				Messages.InputTextBasicsPage_0);
		
		timeFakePageParent = createAreaComposite(timeIncrementArea, 0);
		timeHelperIncrementPair2 = new NumberPair(this, new String[] { tagName }, "delta", timeFakePageParent, //$NON-NLS-1$
				Messages.InputTextBasicsPage_0);
		// The disabled copy shows when the converter type is anything but "time".
		timeHelperIncrementPair2.setEnabled(false);
		// Editable page on top initially; updateEnabledHelperControls switches it from timeOnly.
		timeStackLayout.topControl = timeRealPageParent;
		timeIncrementArea.layout();
		
		showDatePromptCharPair = new CheckButtonPair(this, new String[] { tagName },
				"addHelper", rightDateParent,
				Messages.InputTextBasicsPage_S_how_prompt_character_18);
		// Same values and labels as the number and mask combos.
		datePromptCharPair = new EditableComboPair(this, new String[] { tagName },
				"promptCharacter", rightDateParent, //$NON-NLS-1$
				Messages.InputTextBasicsPage_P_rompt_character__19, promptValues, promptValues);
		
		// As in the other columns, values are checked in the handlers rather than by pair
		// validators.
		removeDataValidators(addDateTimeHelperPair);
		removeDataValidators(showDatePromptCharPair);
		removeDataValidators(datePromptCharPair);
		removeDataValidators(timeHelperIncrementPair);
		((GridData)((AVEditableComboPart)datePromptCharPair.getPart()).getComboControl().getLayoutData()).widthHint = JsfWidgetUtil.getTextExtent(rightDateParent, "X").x + 25; //$NON-NLS-1$
		((GridData)((AVEditableComboPart)datePromptCharPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = SWT.BEGINNING;
		
		// The time step pairs are left in their original containers.
		resetPairContainer(addDateTimeHelperPair, 0, 0);	
		resetPairContainer(showDatePromptCharPair, 0, 0);	
		resetPairContainer(datePromptCharPair, 1, 3);
		
		setHorizontalIndent(new Control[]{
				((AVCheckButtonPart)addDateTimeHelperPair.getPart()).getButtonControl(),
			((AVCheckButtonPart)showDatePromptCharPair.getPart()).getButtonControl(),
				}, 10);
		
		// Both time step labels get the same 29-pixel indent so the field lines up on whichever
		// stack page is shown.
		setHorizontalIndent(new Control[]{
				datePromptCharPair.getLabel(),
				timeHelperIncrementPair.getLabel(),
			}, 29);
		
		setHorizontalIndent(new Control[]{
				datePromptCharPair.getLabel(),
					timeHelperIncrementPair2.getLabel(),
				}, 29);
		
		// timeHelperIncrementPair2 stays unregistered.
		addPairComponent(addDateTimeHelperPair);
		addPairComponent(showDatePromptCharPair);
		addPairComponent(datePromptCharPair);
		addPairComponent(timeHelperIncrementPair);
		
	}

	/**
	 * Entry point for every edited value on this page; the three column handlers see the data
	 * first and the base class gets whatever they do not claim.
	 */
	public void fireValueChange(AVData data) {	
		Node targetNode = getSelectedNode();
		// Climbs from the selection to an inputText or outputText, passing scriptCollector, view,
		// subview and viewFragment as the second name list; with no match nothing is written.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[]{"inputText", "outputText"}, //$NON-NLS-1$ //$NON-NLS-2$
				new String[]{"scriptCollector", "view", "subview", "viewFragment"});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (targetNode == null) return;

		// Existing inputHelperAssist under the tag, or null; each handler either edits it or
		// creates it.
		Node helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
	
		// page types: 1 = numbers, 2 = date/time, 3 = mask
		if (pageType == 1) {
			// A true return means the handler consumed the data, so the base class must not write
			// it again.
			if (fireNumberValueChange(targetNode, helper, data)) return;
		}
		else if (pageType == 2) {
			if (fireDateTimeValueChange(targetNode, helper, data)) return;
		}
		else if (pageType == 3) {
			if (fireMaskValueChange(targetNode, helper, data)) return;
		}
		
		// Reached for data no handler claimed, such as pairs owned by the base class or a handler
		// that could not find an inputText.
		super.fireValueChange(data);
		
	}
/**
 * Overload taking only the node: it adjusts the step field before the base class handles the
 * integer-only change.
 */
protected void fireNumberValueChange(Node targetNode, AVData data) {
	if (data == integerOnlyPair.getData()) {
		// A checked integer-only box has a non-null value, and then the step field accepts only
		// integers; clearing it switches back to decimals.
		if (data.getValue() != null) {
			helperIncrementPair.setInteger(true);
		}
		else {			
			helperIncrementPair.setInteger(false);
		}
	}
	super.fireNumberValueChange(targetNode, data);
}

	/**
	 * Handles the number column's pairs and returns true when data belonged to one of them.
	 * Checking a box adds a helper tag, unchecking removes it; the type drop-down replaces one
	 * helper tag with the other, and the step is written to "delta".
	 */
	protected boolean fireNumberValueChange(Node targetNode, Node helper, AVData data) {
		
		// Looked up on the node as passed in, before it is narrowed to an inputText below.
		Node helperButton = getChildNode(targetNode, new String[] {"inputHelperSlider", "inputHelperSpinner"});
		
		boolean dataFound = false;
		boolean ignoreAdapter = false;
		// The adapter, if any, belongs to the passed node; its presence alone decides whether the
		// event view is refreshed later.
		EventsNodeAdapter adapter
				= (EventsNodeAdapter) ((IDOMNode) targetNode).getExistingAdapter(EventsNodeAdapter.class);
		
		// Narrows to an inputText only, so for an outputText this returns false and the base class
		// handles the data.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[]{"inputText"}, //$NON-NLS-1$
				new String[]{"scriptCollector", "view", "subview", "viewFragment"});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (targetNode == null) return dataFound;

		// Without an adapter no refresh is requested anywhere in this method.
		ignoreAdapter = adapter == null;
		boolean qevNeedsRefresh = false;
		
		//show prompt character
		if (data == showNumPromptCharPair.getData()) {
			// Checked here means promptCharacter exists on inputHelperAssist, which is how
			// updateNumberData reads it back.
			dataFound = true;
			// Cleared first so unchecking leaves the prompt combo disabled.
			numberPromptCharEnabled = false;
			if (data.getValue() != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				// Writes an empty value just so the attribute exists; the combo fills in the
				// character later.
				map.put("promptCharacter", ""); //$NON-NLS-1$ //$NON-NLS-2$
				if (helper == null) {
					// A newly created inputHelperAssist gets errorClass "inputText_Error" and a
					// generated id; an existing one only gets promptCharacter.
					map.put("errorClass", "inputText_Error"); //$NON-NLS-1$ //$NON-NLS-2$
					map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperAssist"));																			 //$NON-NLS-1$ //$NON-NLS-2$
					addSubTag(EXTENDED_PREFIX + "inputHelperAssist", map, targetNode); //$NON-NLS-1$
					if (!ignoreAdapter) {
						// Adding the subtag changes the events model, so the adapter and the view
						// are told to refresh.
						if (adapter != null) adapter.setRequiresRefresh(true);
						qevNeedsRefresh = true;
					}
				}
				else
					editTag(helper, map);
				numberPromptCharEnabled = true;
			}
			else {
				// Besides dropping promptCharacter, this strips errorClass "inputText_Error" when
				// it is the last attribute left.
				if (helper != null) removeInputAsstAttr(helper, "promptCharacter"); //$NON-NLS-1$
			}
		}
		
		//prompt character
		else if (data == numberPromptCharPair.getData()) {
			// A null value leaves the tag untouched in this branch.
			dataFound = true;
			if (data.getValue() != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("promptCharacter", data.getValue()); //$NON-NLS-1$
				if (helper == null) {
					map.put("errorClass", "inputText_Error"); //$NON-NLS-1$ //$NON-NLS-2$
					// The assist tag created here gets errorClass but no id.
					addSubTag(EXTENDED_PREFIX + "inputHelperAssist", map, targetNode); //$NON-NLS-1$
					if (!ignoreAdapter) {
						if (adapter != null) adapter.setRequiresRefresh(true);
						qevNeedsRefresh = true;
					}
				}
				else
					editTag(helper, map);
			}
		}
		
		//add helper
		else if (data == addNumberHelperPair.getData()) {
			dataFound = true;
			// Checking adds a spinner only when neither a slider nor a spinner exists; an existing
			// helper of either type is kept.
			if (data.getValue() != null) {
				//check
				
				if (helperButton == null) {
				HashMap<String, String> attr = new HashMap<String,String>();
				attr.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperSpinner")); //$NON-NLS-1$ //$NON-NLS-2$
				addSubTag(EXTENDED_PREFIX + "inputHelperSpinner" , attr, targetNode); //$NON-NLS-1$
				}
				numberHelperEnabled = true;
			}
			else {
				//uncheck
				if (helperButton != null) {
					// Unchecking removes whichever helper tag exists.
					removeSubTag(helperButton);
				}
				numberHelperEnabled = false;	
			}
		}
		
		else if (data == numberHelperTypePair.getData()) {
			dataFound = true;
			// Nothing happens unless a value is chosen and a helper tag already exists.
			if (data.getValue() != null) {
				String selectedHelper = data.getValue();
				if (helperButton != null) {
					//if already there modify
					String tagName = helperButton.getLocalName();
					// Switching type replaces the tag and carries over "delta". Example: a spinner
					// with delta="0.5" switched to slider becomes a slider with delta "0.5" and a
					// new id.
					if (!selectedHelper.equals(tagName)) {
						HashMap<String, String> map = null;
						
						//get map, in case of step there (edit first)
						NamedNodeMap deltaAttr = helperButton.getAttributes();
						if (deltaAttr != null) {
							Node delta = deltaAttr.getNamedItem("delta"); //$NON-NLS-1$
							if (delta != null) {
								map = new HashMap<String,String>();
								map.put("delta", delta.getNodeValue()); //$NON-NLS-1$
							}
						}
						String subTag;
						// Anything other than "inputHelperSpinner" is taken as the slider.
						if (selectedHelper.equals("inputHelperSpinner")) { //$NON-NLS-1$
							if (map == null) map = new HashMap<String,String>();
							map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperSpinner")); //$NON-NLS-1$ //$NON-NLS-2$
							subTag = EXTENDED_PREFIX + "inputHelperSpinner"; //$NON-NLS-1$
						}
						else {
							if (map == null) map = new HashMap<String,String>();
							map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperSlider")); //$NON-NLS-1$ //$NON-NLS-2$
							subTag = EXTENDED_PREFIX + "inputHelperSlider"; //$NON-NLS-1$
						}
						removeAndAddSubTag(helperButton, subTag, map, targetNode);
					}
					else {
						//add map, since id is needed then edit and add into it
						HashMap<String, String> map = new HashMap<String,String>();
						// Reached when the selection equals the existing tag's local name; it
						// calls addSubTag with only a fresh id.
						if (selectedHelper.equals("inputHelperSpinner")) { //$NON-NLS-1$
							map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperSpinner")); //$NON-NLS-1$ //$NON-NLS-2$
							addSubTag(EXTENDED_PREFIX + "inputHelperSpinner", map, targetNode); //$NON-NLS-1$
						}
						else {
							map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperSlider")); //$NON-NLS-1$ //$NON-NLS-2$
							addSubTag(EXTENDED_PREFIX + "inputHelperSlider", map, targetNode); //$NON-NLS-1$
						}
					}
				}
			}	
		}
		
		//delta (step)
		else if (data == helperIncrementPair.getData()) {
			dataFound = true;
			// With no helper yet, setting a step creates a spinner that carries it.
			if (helperButton != null) {
				editTag(helperButton, "delta", data.getValue()); //$NON-NLS-1$
			} else {
				HashMap<String, String> map = new HashMap<String,String>();
				map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperSpinner")); //$NON-NLS-1$ //$NON-NLS-2$
				map.put("delta", data.getValue()); //$NON-NLS-1$
				addSubTag(EXTENDED_PREFIX + "inputHelperSpinner", map, targetNode); //$NON-NLS-1$
			}
		}
		
		// Looked up again because the branches above may have created the assist tag.
		helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
		// With no assist tag present after the edit, the events model is still flagged for
		// refresh.
		if (helper == null) {
		    if (!ignoreAdapter) {
			    if (adapter != null) adapter.setRequiresRefresh(true);
			    qevNeedsRefresh = true;
		    }
		}
		// Resets the QEVView event model when one is returned and a refresh was flagged.
		if (qevNeedsRefresh && !ignoreAdapter) {
			QEVView view = QEVView.getViewInstance();
			if (view != null) view.eventModelReset();
		}
		// False when the data matched none of this column's pairs.
		return dataFound;
	}
	
	/**
	 * Handles the date/time column's pairs and returns true for those it consumes. The time step
	 * and the type change leave the result false, so the base class also receives them.
	 */
	protected boolean fireDateTimeValueChange(Node targetNode, Node helper,
			AVData data) {
		
		boolean dataFound = false;
		// The converter name comes from the base class's dateTimeConverter; the converter is read
		// only when the helper box is checked.
		Node converter = FindNodeUtil.findValidatorNode(targetNode, dateTimeConverter.getConverterName());
		Node helperButton = getChildNode(targetNode, new String[] {"inputHelperDatePicker"});
		EventsNodeAdapter adapter
		= (EventsNodeAdapter) ((IDOMNode) targetNode).getExistingAdapter(EventsNodeAdapter.class);

		// As in the number handler, only an inputText qualifies; an outputText leaves the data to
		// the base class.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[]{"inputText"}, //$NON-NLS-1$
				new String[]{"scriptCollector", "view", "subview", "viewFragment"});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (targetNode == null) return dataFound;
		
		boolean ignoreAdapter = adapter == null;
		boolean qevNeedsRefresh = false;
		
		//show prompt character
		if (data == showDatePromptCharPair.getData()) {
			dataFound = true;
			// Reset first; set true only when a prompt character is written.
			datePromptCharEnabled = false;
			if (data.getValue() != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("promptCharacter", ""); //$NON-NLS-1$ //$NON-NLS-2$
				if (helper == null) {
					// A new assist tag gets errorClass and a generated id, as in the number
					// column.
					map.put("errorClass", "inputText_Error"); //$NON-NLS-1$ //$NON-NLS-2$
					map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperAssist"));																			 //$NON-NLS-1$ //$NON-NLS-2$
					addSubTag(EXTENDED_PREFIX + "inputHelperAssist", map, targetNode); //$NON-NLS-1$
					if (!ignoreAdapter) {
						if (adapter != null) adapter.setRequiresRefresh(true);
						qevNeedsRefresh = true;
					}	
				}
				else
					editTag(helper, map);
				datePromptCharEnabled = true;
			}
			else {
				// Unchecking here removes only promptCharacter with removeAttr, so errorClass is
				// not stripped.
				if (helper != null) removeAttr(helper, "promptCharacter"); //$NON-NLS-1$
			}
		}
		
		//prompt character
		else if (data == datePromptCharPair.getData()) {
			dataFound = true;
			if (data.getValue() != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("promptCharacter", data.getValue()); //$NON-NLS-1$
				if (helper == null) {
					// The assist tag created from the combo gets an id but no errorClass.
					map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperAssist"));																			 //$NON-NLS-1$ //$NON-NLS-2$
					addSubTag(EXTENDED_PREFIX + "inputHelperAssist", map, targetNode); //$NON-NLS-1$
					if (!ignoreAdapter) {
						if (adapter != null) adapter.setRequiresRefresh(true);
						qevNeedsRefresh = true;
					}
				}
				else
					editTag(helper, map);
			}
			else {
				// A cleared combo removes promptCharacter and, if errorClass "inputText_Error" is
				// then the only attribute left, removes it too.
				if (helper != null) removeInputAsstAttr(helper, "promptCharacter"); //$NON-NLS-1$
			}
		}
				
		//add helper
		else if (data == addDateTimeHelperPair.getData()) {
			dataFound = true;
			// Only the branch that adds a date picker can set this back to true.
			timeOnly = false;
			if (data.getValue() != null) {
				//check				
				if (helperButton == null) {
					HashMap<String, String> attr = new HashMap<String,String>();
					attr.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperDatePicker")); //$NON-NLS-1$ //$NON-NLS-2$
					addSubTag(EXTENDED_PREFIX + "inputHelperDatePicker" , attr, targetNode); //$NON-NLS-1$
					// A converter type of "time" makes the editable time step visible.
					NamedNodeMap nnm = converter.getAttributes();
					if (nnm != null) {
						Node type = nnm.getNamedItem("type"); //$NON-NLS-1$
						if (type != null){
							timeOnly = type.getNodeValue().equals("time"); //$NON-NLS-1$
						}
					}
				}
			}
			else {
				//uncheck
				if (helperButton != null) {
					// Unchecking removes the date picker and with it any delta.
					removeSubTag(helperButton);
				}
			}
		}
		
		//time increment (delta)
		else if (data == timeHelperIncrementPair.getData()) {
			// No dataFound here, so fireValueChange also passes this value on to the base class.
			HashMap<String, String> attr = new HashMap<String,String>();
			String val = data.getValue();
			if (val != null) {
				try {
					// Normalises a numeric entry: "007" becomes "7" and "-05" becomes "-5"; text
					// that does not parse is written unchanged.
					int nSeconds = Integer.parseInt(val);
					val = String.valueOf(nSeconds);
				}catch (Exception e) {} 
			}
			attr.put("delta", val); //$NON-NLS-1$
			// With no date picker yet, setting a step creates one that carries it.
			if (helperButton == null) {
				attr.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperDatePicker")); //$NON-NLS-1$ //$NON-NLS-2$
				addSubTag(EXTENDED_PREFIX + "inputHelperDatePicker", attr, targetNode); //$NON-NLS-1$
			} else {
				editTag(helperButton, attr);
			}
			
		}  
		
		//Change of type of date time
		else if (data == dateTimeTypePair.getData()) {
			// Type "both" removes the date picker and, via dateTimeSet, disables the helper check
			// box.
			if (data.getValue() != null && data.getValue().equals("both")) { //$NON-NLS-1$
				dateTimeSet = true;
				if (helperButton != null) {
					removeSubTag(helperButton);
				}
			}
			else {
				dateTimeSet = false;
				// Any type but "time" drops delta from an existing picker. Example: switching to
				// "date" removes delta, while "time" keeps it.
				if ( (data.getValue() == null || !data.getValue().equals("time")) //$NON-NLS-1$
						&& helperButton != null) {
					removeAttr(helperButton, "delta", false); //$NON-NLS-1$
				}
			}
		}
		
		// Same post-edit refresh check as in the number handler.
		helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
		if (helper == null) {
		    if (!ignoreAdapter) {
			    if (adapter != null) adapter.setRequiresRefresh(true);
			    qevNeedsRefresh = true;
		    }
		}
		if (qevNeedsRefresh && !ignoreAdapter) {
			QEVView view = QEVView.getViewInstance();
			if (view != null) view.eventModelReset();
		}
		// Stays false for the time step and type branches even though they changed the tag.
		return dataFound;
		
		
	}

	/**
	 * Handles the mask column's two prompt-character pairs with the same add, edit and remove
	 * rules as the other columns.
	 */
	protected boolean fireMaskValueChange(Node targetNode, Node helper,
			AVData data) {
		
		EventsNodeAdapter adapter
		= (EventsNodeAdapter) ((IDOMNode) targetNode).getExistingAdapter(EventsNodeAdapter.class);

		boolean ignoreAdapter = adapter == null;
		boolean qevNeedsRefresh = false;
		
		boolean dataFound = false;
		// A non-inputText target returns false, leaving the data to the base class.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[]{"inputText"}, //$NON-NLS-1$
				new String[]{"scriptCollector", "view", "subview", "viewFragment"});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (targetNode == null) return dataFound;
		
		//show prompt character
		if (data == showMaskPromptCharPair.getData()) {
			dataFound = true;
			// Cleared first; set true only when a prompt character is written.
			maskPromptCharEnabled = false;
			if (data.getValue() != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("promptCharacter", ""); //$NON-NLS-1$ //$NON-NLS-2$
				if (helper == null) {
					// New assist tags get errorClass "inputText_Error" and a generated id.
					map.put("errorClass", "inputText_Error"); //$NON-NLS-1$ //$NON-NLS-2$
					map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperAssist"));																			 //$NON-NLS-1$ //$NON-NLS-2$
					addSubTag(EXTENDED_PREFIX + "inputHelperAssist", map, targetNode); //$NON-NLS-1$
					if (!ignoreAdapter) {
						if (adapter != null) adapter.setRequiresRefresh(true);
						qevNeedsRefresh = true;
					}
				}
				else
					editTag(helper, map);
				maskPromptCharEnabled = true;
			}
			else {
				// Removes promptCharacter and then any errorClass "inputText_Error" left on its
				// own.
				if (helper != null) removeInputAsstAttr(helper, "promptCharacter"); //$NON-NLS-1$
			}
		}
		
		//prompt character
		else if (data == maskPromptCharPair.getData()) {
			dataFound = true;
			if (data.getValue() != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("promptCharacter", data.getValue()); //$NON-NLS-1$
				if (helper == null) {
					// The assist tag created from the combo gets an id but no errorClass.
					map.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperAssist"));																			 //$NON-NLS-1$ //$NON-NLS-2$
					addSubTag(EXTENDED_PREFIX + "inputHelperAssist", map, targetNode); //$NON-NLS-1$
					if (!ignoreAdapter) {
						if (adapter != null) adapter.setRequiresRefresh(true);
						qevNeedsRefresh = true;
					}
				}
				else
					editTag(helper, map);
			}
			else {
				if (helper != null) removeInputAsstAttr(helper, "promptCharacter"); //$NON-NLS-1$
			}
		}
		
		// Same post-edit refresh check as in the other handlers.
		helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
		if (helper == null) {
		    if (!ignoreAdapter) {
			    if (adapter != null) adapter.setRequiresRefresh(true);
			    qevNeedsRefresh = true;
		    }
		}
		if (qevNeedsRefresh && !ignoreAdapter) {
			QEVView view = QEVView.getViewInstance();
			if (view != null) view.eventModelReset();
		}
		return dataFound;
	}
	
	
	/**
	 * Reads the number column's state back from the inputText's child tags into the given pair's
	 * data.
	 */
	public void updateNumberData(Node targetNode, AVData data) {
		//showNumPromptCharPair
		if (data == showNumPromptCharPair.getData()) {
			Node helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
			// Reset first, so the box shows unchecked unless promptCharacter is found.
			data.reset();
			if (helper != null) {
				NamedNodeMap nnm = helper.getAttributes();
				if (nnm != null) {
					Node promptChar = nnm.getNamedItem("promptCharacter"); //$NON-NLS-1$
					if (promptChar != null) {
						// The attribute's presence is enough; the empty value written by the
						// show-prompt box still counts as checked.
						data.setValue(Boolean.TRUE.toString());
						data.setValueSpecified(true);
					}
				}
			}
		}
		//promptCharacterPair
		else if (data == numberPromptCharPair.getData()) {
			Node helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
			data.reset();
			if (helper != null) {
				NamedNodeMap nnm = helper.getAttributes();
				if (nnm != null) {
					Node promptChar = nnm.getNamedItem("promptCharacter"); //$NON-NLS-1$
					if (promptChar != null) {
						String val = promptChar.getNodeValue(); 
						// A null attribute value is shown as an empty string.
						if (val == null) val = ""; //$NON-NLS-1$
						data.setValue(val);
						data.setValueSpecified(true);
					}
				}
			}
		}
		//addNumberHelperPair
		else if (data == addNumberHelperPair.getData()) {
			// Either helper type counts as checked; this also drives the step page and drop-down
			// enablement.
			Node helper = getChildNode(targetNode, new String[] {"inputHelperSlider", "inputHelperSpinner"});
			if (helper != null) {
				data.setValue(Boolean.TRUE.toString());
				data.setValueSpecified(true);
				numberHelperEnabled = true;
			}
			else {
				data.reset();
				numberHelperEnabled = false;
			}
		}
		//numberHelperType
		else if (data == numberHelperTypePair.getData()) {
			Node helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperSlider"); //$NON-NLS-1$
			// Marked specified before the lookup; reset below when neither helper exists.
			data.setValueSpecified(true);
			// If both a slider and a spinner are present, the slider is reported.
			if (helper != null) {
				data.setValue("inputHelperSlider"); //$NON-NLS-1$
				
			}
			else {
				helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperSpinner"); //$NON-NLS-1$
				if (helper != null) {
					data.setValue("inputHelperSpinner"); //$NON-NLS-1$
					
				}
				else {
					data.reset();
				}
			}	
		}
		//helperIncrementPair
		else if (data == helperIncrementPair.getData()) {
			// Reads "delta" from the slider or spinner; a helper without that attribute resets the
			// data.
			Node helper = getChildNode(targetNode, new String[] {"inputHelperSlider", "inputHelperSpinner"});
			if (helper != null) {
				NamedNodeMap increment = helper.getAttributes();
				if (increment != null && increment.getLength() > 0) {
					Node attr;
					attr = increment.getNamedItem("delta"); //$NON-NLS-1$
					if (attr != null) {
						data.setValue(attr.getNodeValue());
						data.setValueSpecified(true);
					}
					else data.reset();
				}
			}
		}
	}
	
	/**
	 * Reads the date/time column's state back from the child tags and recomputes the flags that
	 * updateEnabledHelperControls uses.
	 */
	public void updateDateTimeData(Node targetNode, AVData data) {
		
		
		//showDatePromptCharPair
		if (data == showDatePromptCharPair.getData()) {
			Node helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
			data.reset();
			// Reset first; set true only when promptCharacter is found.
			datePromptCharEnabled = false;
			if (helper != null) {
				NamedNodeMap nnm = helper.getAttributes();
				if (nnm != null) {
					Node promptChar = nnm.getNamedItem("promptCharacter"); //$NON-NLS-1$
					if (promptChar != null) {
						data.setValue(Boolean.TRUE.toString());
						data.setValueSpecified(true);
						datePromptCharEnabled = true;
					}
				}
			}
		}
		//datePromptCharPair
		else if (data == datePromptCharPair.getData()) {
			Node helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
			data.reset();
			if (helper != null) {
				NamedNodeMap nnm = helper.getAttributes();
				if (nnm != null) {
					Node promptChar = nnm.getNamedItem("promptCharacter"); //$NON-NLS-1$
					if (promptChar != null) {
						data.setValue(promptChar.getNodeValue());
						data.setValueSpecified(true);
					}
				}
			}
		}
		//addDateTimeHelperPair
		else if (data == addDateTimeHelperPair.getData()) {
			Node helper = getChildNode(targetNode, new String[] {"inputHelperDatePicker"});
			Node converter = getChildNode(targetNode, new String[] {"convertDateTime"});
			// Reset first; set true only when a date picker exists and the convertDateTime child's
			// type is "time".
			timeOnly = false;
			if (helper != null) {
				data.setValue(Boolean.TRUE.toString());
				data.setValueSpecified(true);
				// The convertDateTime child is read only when a date picker exists.
				NamedNodeMap nnm = converter.getAttributes();
				if (nnm != null) {
					Node type = nnm.getNamedItem("type"); //$NON-NLS-1$
					if (type != null) {
						timeOnly = type.getNodeValue().equals("time"); //$NON-NLS-1$
					}
				}
			}
			else {
				data.reset();
			}
		}
		//timeHelperIncrementPair
		else if (data == timeHelperIncrementPair.getData()) {
			Node helper = getChildNode(targetNode, new String[] {"inputHelperDatePicker"});
			data.reset();
			if (helper != null) {
				NamedNodeMap nnm = helper.getAttributes();
				if (nnm != null) {
					Node inc = nnm.getNamedItem("delta"); //$NON-NLS-1$
					if (inc != null) {
						String val = inc.getNodeValue();
						if (val != null) {
							try {
								// Normalises a numeric delta as the handler does, e.g. "015" shows
								// as "15"; a non-numeric value is shown as is.
								int nMinutes = Integer.parseInt(val);
								val = String.valueOf(nMinutes);
							}catch (Exception e) {} 
						}
						data.setValue(val);
						data.setValueSpecified(true);
					}
				}
			}
		}
		else if (data == dateTimeTypePair.getData()) {
			timeOnly = false;
			if (data.getValue() != null && data.getValue().equals("both")) { //$NON-NLS-1$
				dateTimeSet = true;
			}
			else {
				dateTimeSet = false;
				if (data.getValue() != null && data.getValue().equals("time")) { //$NON-NLS-1$
					timeOnly = true;
				}
			}
		}
		
	}
	
	
	/**
	 * Reads the mask column's prompt-character state back from inputHelperAssist.
	 */
	public void updateMaskData(Node targetNode, AVData data) {
		//showMaskPromptCharPair
		if (data == showMaskPromptCharPair.getData()) {
			Node helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
			data.reset();
			// Reset first; set true only when promptCharacter is present.
			maskPromptCharEnabled = false;
			if (helper != null) {
				NamedNodeMap nnm = helper.getAttributes();
				if (nnm != null) {
					Node promptChar = nnm.getNamedItem("promptCharacter"); //$NON-NLS-1$
					if (promptChar != null) {
						data.setValue(Boolean.TRUE.toString());
						data.setValueSpecified(true);
						maskPromptCharEnabled = true;
					}
				}
			}
		}
		//maskPromptCharPair
		else if (data == maskPromptCharPair.getData()) {
			Node helper = FindNodeUtil.findValidatorNode(targetNode, "inputHelperAssist"); //$NON-NLS-1$
			data.reset();
			if (helper != null) {
				NamedNodeMap nnm = helper.getAttributes();
				if (nnm != null) {
					Node promptChar = nnm.getNamedItem("promptCharacter"); //$NON-NLS-1$
					if (promptChar != null) {
						data.setValue(promptChar.getNodeValue());
						data.setValueSpecified(true);
					}
				}
			}
		}
	}
	
	
	/**
	 * Swaps the range validator for the integer-only setting: intOnly replaces validateDoubleRange
	 * with validateLongRange, otherwise the reverse, carrying minimum and maximum across.
	 */
	public void changeRangeValidators(boolean intOnly) {
		Node inputTextNode = getSelectedNode();
		inputTextNode =  FindNodeUtil.findAncestor(inputTextNode, new String[]{"inputText"},  //$NON-NLS-1$
				new String[]{"scriptCollector", "view", "subview","viewFragment"});	 //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ 
		// Nothing changes without an enclosing inputText.
		if (inputTextNode == null) return;
		
		Node oldValidator = null;
		
		String minVal = null;
		String maxVal = null;
		

		if (intOnly) oldValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateDoubleRange");			 //$NON-NLS-1$
		else  oldValidator = FindNodeUtil.findValidatorNode(inputTextNode, "validateLongRange");
		
		// Without a validator of the old kind there is nothing to convert, and no new one is
		// added.
		if (oldValidator == null) return;

		HashMap<String, String> map = null;
		NamedNodeMap attrs = oldValidator.getAttributes();
		if (attrs != null) {
			Node minMax = attrs.getNamedItem("minimum"); //$NON-NLS-1$
			// Each bound goes through getNonNullValidNumber for the target kind; a missing bound
			// stays null and is left out of the new tag.
			if (minMax != null) minVal = getNonNullValidNumber(minMax.getNodeValue(), intOnly);
			minMax = attrs.getNamedItem("maximum"); //$NON-NLS-1$
			if (minMax != null) maxVal = getNonNullValidNumber(minMax.getNodeValue(), intOnly);
		}
		
		map = new HashMap<String,String>();
		if (minVal != null) map.put("minimum", minVal); //$NON-NLS-1$
		if (maxVal != null) map.put("maximum", maxVal); //$NON-NLS-1$
		
		// The null list removes every validator of the six kinds changeValidator knows, not only
		// the old range validator.
		changeValidator(null, inputTextNode);
		//change validator
		if (intOnly) addSubTag(CORE_PREFIX + "validateLongRange", map, inputTextNode); //$NON-NLS-1$
		else addSubTag(CORE_PREFIX + "validateDoubleRange", map, inputTextNode); //$NON-NLS-1$
		
	}
	
	
	/**
	 * With a null name list, removes each of the listed validator kinds found under the inputText
	 * node.
	 */
	protected void changeValidator(String[] newValidatorName, Node inputTextNode) {
		String[] validatorNames = new String[] {
				"validateDoubleRange", "validateLength", "validateLongRange", "validator", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"validateDateTimeRange", "validateConstraint" //$NON-NLS-1$ //$NON-NLS-2$
		};
		for (int i = 0; i < validatorNames.length; i++) {
			Node validator = FindNodeUtil.findValidatorNode(inputTextNode, validatorNames[i]);
			if (validator != null && newValidatorName != null) {
				for (int j = 0; j < newValidatorName.length; j++) {
					if (newValidatorName[j] == null || !validator.getLocalName().equals(newValidatorName[j])) 
						removeSubTag(validator);
				}
			}
			else if (newValidatorName == null)
				removeSubTag(validator);
		}
	}
	

	/**
	 * Base controls are updated first; then the helper controls are enabled from the flags the
	 * fire and update methods left behind.
	 */
	public void updateControl() {
		super.updateControl();
		updateEnabledHelperControls();
	}
	
	/**
	 * Applies the boolean flags to the UI; each stack switch is followed by layout() so the new
	 * top page is drawn.
	 */
	private void updateEnabledHelperControls() {
		// With a number helper, the editable step and the type drop-down are usable; otherwise the
		// disabled step is shown and the drop-down is disabled.
		if (numberHelperEnabled) {
			stackLayout.topControl = realPageParent;
			incrementArea.layout();
			enablePair(numberHelperTypePair, true);
		}
		else {
			stackLayout.topControl = fakePageParent;
			incrementArea.layout();
			enablePair(numberHelperTypePair, false);
		} 
		if (datePromptCharEnabled) {
			enablePair(datePromptCharPair, true);
		}
		else {
			enablePair(datePromptCharPair, false);
		}
		
		//if type is both (date/time), the helper check can't be changed
		if (dateTimeSet) {
			// dateTimeSet comes from a type of "both".
			enablePair(addDateTimeHelperPair, false);
		}
		else {
			enablePair(addDateTimeHelperPair, true);
		}
		if (numberPromptCharEnabled) {
			enablePair(numberPromptCharPair, true);
		}
		else {
			enablePair(numberPromptCharPair, false);
		}
		
		// Only a time-only type shows the editable time step; any other type shows the disabled
		// copy.
		if (timeOnly) {
			timeStackLayout.topControl = timeRealPageParent;
			timeIncrementArea.layout();
		} else {
			timeStackLayout.topControl = timeFakePageParent;
			timeIncrementArea.layout();
		}
		if (maskPromptCharEnabled) {
			enablePair(maskPromptCharPair, true);
		}
		else {
			enablePair(maskPromptCharPair, false);
		}
	}
	
	/**
	 * Disposes every pair, including the two unregistered twins, and clears each field before the
	 * base class disposes.
	 */
	public void dispose() {
		
		dispose(addDateTimeHelperPair);
		addDateTimeHelperPair = null;
		
		dispose(showDatePromptCharPair);
		showDatePromptCharPair = null;
		dispose(datePromptCharPair);
		datePromptCharPair = null;
		
		dispose(timeHelperIncrementPair);
		timeHelperIncrementPair = null;
		dispose(timeHelperIncrementPair2);
		timeHelperIncrementPair2 = null;
		
		dispose(helperIncrementPair);
		helperIncrementPair = null;
		dispose(helperIncrementPair2);
		helperIncrementPair2 = null;

		dispose(addNumberHelperPair);
		addNumberHelperPair = null;
		dispose(showNumPromptCharPair);
		showNumPromptCharPair = null;
		dispose(numberHelperTypePair);
		numberHelperTypePair = null;
		dispose(numberPromptCharPair);
		numberPromptCharPair = null;
				
		dispose(showMaskPromptCharPair);
		showMaskPromptCharPair = null;
		dispose(maskPromptCharPair);
		maskPromptCharPair = null;
		
		super.dispose();
	}
	
	/**
	 * The help id is the tag name "inputText".
	 */
	public String getHelpId() {		
		return "inputText"; //$NON-NLS-1$
	}
	/**
	 * Removes an attribute from the assist tag, then also removes errorClass when it is the only
	 * attribute left and equals "inputText_Error". Example: {promptCharacter, errorClass} is
	 * emptied, but {promptCharacter, errorClass, id} keeps errorClass and id.
	 */
	public void removeInputAsstAttr(Node nodeToBeEdited, String attrName) {
			removeAttr(nodeToBeEdited, attrName);
			NamedNodeMap attrs = nodeToBeEdited.getAttributes();
			if(attrs!=null){
				// A count of one is checked first, so errorClass is dropped only when nothing else
				// remains.
				if(attrs.getLength()==1){
					Node attr = attrs.getNamedItem("errorClass"); //$NON-NLS-1$
					if(attr!=null && attr.getNodeValue().equals("inputText_Error")){ //$NON-NLS-1$
						removeAttr(nodeToBeEdited, "errorClass"); //$NON-NLS-1$
					}
				}
			}
	}


}
