/*
 * Provides a property page that edits validation settings of the selected JSF input element by
 * reading and writing its child validator tags, an optional sibling message tag and a "required"
 * attribute. The page type (string, number, date/time or mask) comes from whichever converter
 * child the input has, and it picks one of three validator areas held in a stack. Each area has a
 * simple pane and an advanced expression pane, switched by radio buttons. updateData finds the
 * input node, settles the page type and loads each pair from the document. fireValueChange writes
 * edits back through the handler for the current page type.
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
import com.ibm.etools.jsf.attrview.pairs.TextAreaPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.jsf.ri.attrview.data.IHasAdditionalValidators;
import com.ibm.etools.jsf.ri.attrview.internal.validator.JsfDateTimeFormatValidator;
import com.ibm.etools.jsf.ri.attrview.internal.validator.JsfDateTimeMinMaxValidator;
import com.ibm.etools.jsf.ri.attrview.internal.validator.JsfMinMaxValidator;
import com.ibm.etools.jsf.ri.attrview.pairs.ValidatorTablePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.constants.BasicTags;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Allows for validation to be added onto this inputText element
 * 
 * 
 */
public class InputTextValidationPage extends JsfPage implements
		IHasAdditionalValidators {
	/**
	 * Three-column page composite built by create; firstColumn and secondColumn are its children.
	 */
	private Composite container;

	private Composite firstColumn;

	private Composite secondColumn;

	/**
	 * Outer stack composite holding rootString, rootNumber and rootDateTime;
	 * stackLayout.topControl selects the one matching pageType.
	 */
	private Composite minMaxArea;

	/**
	 * Each validator kind has a root area (radio row plus inner stack) and an inner stackable
	 * composite whose two children are the simple pane and the advanced pane.
	 */
	private Composite numberAdvancedParent, rootNumber, stackableNumber;

	private Composite rootString, stackableString;

	private Composite stringAdvancedParent;

	private StackLayout stackLayout, dateTimeStackLayout, numberStackLayout,
			stringStackLayout;

	/**
	 * The ValidatorParent composites are the simple panes and the AdvancedParent composites the
	 * expression panes, one pair per validator kind.
	 */
	private Composite dateTimeValidatorParent, numberValidatorParent,
			stringValidatorParent, dateTimeAdvancedParent, rootDateTime,
			stackableDateTime;

	/**
	 * Input element found by the latest updateData; every fire and update method looks up
	 * validators under it, so updateData must have run before any value change is handled.
	 */
	private Node inputTextNode = null;
	
	//Stores the last used validator
	private Node currentValidator = null;

	// These variables are used to indicate which page is used
	protected final int STRINGPAGE = 0;

	/**
	 * Values stored in pageType; MASKPAGE shows the string area with the constraint combo hidden,
	 * and its value changes go through the string handler.
	 */
	protected final int NUMBERPAGE = 1;

	protected final int DATETIMEPAGE = 2;

	protected final int MASKPAGE = 3;

	// Widgets
	private TrueFalsePair requiredPair, messagePair;

	/**
	 * Table of additional validators, bound to the input tag and placed in the second column.
	 */
	private ValidatorTablePair validatorPair;

	/**
	 * Both length pairs edit the "minimum" and "maximum" attributes of the core validateLength
	 * tag.
	 */
	private NumberSuffixPair minLengthPair, maxLengthPair;

	/**
	 * Range pairs are bound to both the double and the long range tag names; which tag is written
	 * depends on the converter's integerOnly attribute.
	 */
	private DecimalNumberPair minRangePair, maxRangePair;

	/**
	 * Free-text pairs for the "minimum" and "maximum" attributes of the extended
	 * validateDateTimeRange tag.
	 */
	private StringPair minDateTimePair, maxDateTimePair;

	/**
	 * Editable combo writing the "regex" attribute of the extended validateConstraint tag.
	 */
	protected EditableComboPair constraintPair;

	/**
	 * Starts at 0 (STRINGPAGE); changed by updatePageType from the converter child or by
	 * setPageType, and read by updateUI, fireValueChange and updateData to choose the area and the
	 * handler.
	 */
	private int pageType = 0;

	/**
	 * One of "date", "time" or "both", set by updateMinMaxHelperText from the convertDateTime
	 * type; it keeps its previous value when no convertDateTime child exists.
	 */
	private String dateTimeType = "date";

	/*
	 * Radio buttons switching between the simple and advanced panes
	 */
	private Button simpleDateTimeValidator, advancedDateTimeValidator,
			simpleNumberValidator, advancedNumberValidator,
			simpleStringValidator, advancedStringValidator;

	/**
	 * Each advanced text area pair edits the "expression" attribute of a validateExpression tag
	 * for its own validator kind.
	 */
	private TextAreaPair dateTimeAdvancedTextAreaPair = null;

	private TextAreaPair numberAdvancedTextAreaPair = null;

	private TextAreaPair stringAdvancedTextAreaPair = null;

	// This is the text displaied in the text area of the advanced panes
	private final String numberInstructionalText = Messages.InputTextValidationPage_0;

	/**
	 * The string and number placeholders use the same message constant; a text area shows its
	 * placeholder while empty, and its focus listener clears and restores it.
	 */
	private final String stringInstructionalText = Messages.InputTextValidationPage_0;

	private final String dateTimeInstructionalText = Messages.InputTextValidationPage_1;

	/**
	 * Helper label under the date/time fields whose text is replaced by updateMinMaxHelperText to
	 * match the converter type.
	 */
	Label minMaxHelperLabel;

	/**
	 * Remember the last radio choice per kind; the update data methods show the advanced pane
	 * while the flag is set even if no validateExpression tag exists yet, so a refresh right after
	 * choosing Advanced does not flip back to the simple pane.
	 */
	private boolean	advancedStringButton, advancedDateTimeButton = false, advancedNumberButton;
	
	/**
	 * Passes the page title to JsfPage and targets the inputText tag under HTML_PREFIX, which
	 * every pair bound to tagName uses.
	 */
	public InputTextValidationPage() {
		super(Messages.InputTextValidationPage_Validate_1);
		tagName = HTML_PREFIX + "inputText"; //$NON-NLS-1$
	}

	/**
	 * Builds both columns and then calls updateUI, which with pageType still at its initial 0
	 * shows the string area.
	 */
	protected void create() {
		container = createPageContainer(3, false);

		firstColumn = createAreaComposite(container, 3);
		secondColumn = createAreaComposite(container, 7);
		// The second column spans two of the three grid columns and takes the remaining width.
		GridData gd = (GridData) secondColumn.getLayoutData();
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		secondColumn.setLayoutData(gd);
		createFirstColumn(firstColumn);
		createSecondColumn(secondColumn);

		updateUI();
	}

	/**
	 * Creates the required checkbox, the stacked validator areas and the custom-code button in the
	 * left column.
	 */
	protected void createFirstColumn(Composite parent) {
		requiredPair = new TrueFalsePair(this, new String[] { tagName },
				"required", parent, //$NON-NLS-1$
				Messages.InputTextValidationPage_Value_is__required_2, false,
				false);

		// All three validator areas are built up front in one stack, so switching page type later
		// only changes topControl and lays out again.
		minMaxArea = createStackComposite(parent);
		stackLayout = (StackLayout) minMaxArea.getLayout();
		/**
		 * These methods are used to create the UI, each one is responsible for
		 * a different type of UI
		 */
		createStringValidatorArea(minMaxArea); // create the default string
		// area
		createNumberValidatorArea(minMaxArea); // create the number area
		createDateTimeValidatorArea(minMaxArea);
		// String area is the default until updatePageType finds a converter.
		stackLayout.topControl = rootString; // set the top to the string area
		minMaxArea.layout();

		// Button that opens custom validation code editing, centred vertically with no horizontal
		// margin.
		Composite qevButton = JsfWidgetUtil.createQEVButton(getWidgetFactory(),
				parent,
				Messages.InputTextValidationPage_Click_to_create_edit_custom_validation_code_14,
				55, "jsf.validate");//$NON-NLS-1$
		((GridData) qevButton.getLayoutData()).verticalAlignment = GridData.CENTER;
		((GridLayout) qevButton.getLayout()).marginWidth = 0;
		// The required pair is registered so that its value changes reach fireValueChange.
		resetPairContainer(requiredPair, 0, 0);
		addPairComponent(requiredPair);
	}

	/*
	 * createStringValidatorArea-- creates the Overall composite area for the
	 * String validators. This area will only contain the rules and direct addition
	 * of rules by user. Buttons switch between the simple String composite and the
	 * advanced String composite. They are added to a stack
	 * composite so that we can easily switch between them
	 */
	protected void createStringValidatorArea(Composite parent) {
		// Root area for the string kind: a two-column row of radio buttons above a stack holding
		// the simple and advanced panes.
		rootString = createAreaComposite(parent, 2);

		Composite twoCols = getWidgetFactory().createComposite(
				rootString, SWT.NONE);
		// Equal-width columns keep the Simple and Advanced radio buttons side by side at the same
		// size.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		layout.verticalSpacing = 7;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		GridData data = new GridData();
		data.grabExcessVerticalSpace = false;
		data.verticalAlignment = GridData.FILL;
		twoCols.setLayout(layout);
		// Inner stack; only its topControl is visible, so both panes can exist at once.
		stackableString = createStackComposite(rootString);
		stringStackLayout = (StackLayout) stackableString.getLayout();

		// create the two selection buttons, add a listener to switch between
		// panes
		simpleStringValidator = JsfWidgetUtil.createRadioButton(
				getWidgetFactory(), twoCols, Messages.InputTextValidationPage_2);
		advancedStringValidator = JsfWidgetUtil.createRadioButton(
				getWidgetFactory(), twoCols, Messages.InputTextValidationPage_3);
		// Each listener sets the advanced flag before switching the pane, so a later
		// updateStringData keeps the same pane.
		simpleStringValidator.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				advancedStringButton=false;
				stringStackLayout.topControl = stringValidatorParent;
				stackableString.layout();
			}
		});
		advancedStringValidator.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				advancedStringButton=true;
				stringStackLayout.topControl = stringAdvancedParent;
				stackableString.layout();
			}
		});

		// Both panes are children of the inner stack, and which one shows is decided by
		// stringStackLayout.topControl.
		stringValidatorParent = createAreaComposite(stackableString, 7);
		stringAdvancedParent = createAreaComposite(stackableString, 7);

		// next set of methods are in charge of creating the associated left
		// area of the pains and the validators
		createSimpleStringUI();
		createAdvancedStringUI();

	}

	/*
	 * creates the UI for the advanced String case, adds a listener so that we
	 * can display some instructional text initially as a place holder. oce it
	 * gains focus, it will delete the text, when it loses it puts it back
	 */

	private void createAdvancedStringUI() {
		// Text area for the "expression" attribute, bound to the input tag name and showing
		// stringInstructionalText as its initial content.
		stringAdvancedTextAreaPair = new TextAreaPair(this,
				new String[] { tagName }, stringAdvancedParent,
				"expression", Messages.InputTextValidationPage_AdvancedValidationExpression, //$NON-NLS-1$
				true, false, true, 3, stringInstructionalText);
		// Placeholder handling: the text is cleared on focus only when it exactly equals the
		// placeholder, and restored on blur only when the field is empty, so user text is never
		// replaced.
		stringAdvancedTextAreaPair.getTextArea().addFocusListener(
				new FocusAdapter() {

					public void focusGained(FocusEvent e) {
						String value = stringAdvancedTextAreaPair.getTextArea()
								.getText();

						if (value != null
								&& value.equals(stringInstructionalText)) {
							stringAdvancedTextAreaPair.getTextArea().setText(
									""); //$NON-NLS-1$
						}
					}

					public void focusLost(FocusEvent e) {
						String value = stringAdvancedTextAreaPair.getTextArea()
								.getText();
						if (value == null || value.length() < 1) {
							stringAdvancedTextAreaPair.getTextArea().setText(
									stringInstructionalText);
						}

					}
				});
		addPairComponent(stringAdvancedTextAreaPair);

	}

	/*
	 * This creates the UI for the simple side of the string UI: the minimum and
	 * maximum length pairs and the combo of constraint expressions
	 */
	private void createSimpleStringUI() {
		// The min and max length pairs share the core validateLength tag name and differ only in
		// the attribute they edit.
		minLengthPair = new NumberSuffixPair(this,
				new String[] { CORE_PREFIX + "validateLength" }, //$NON-NLS-1$
				"minimum", stringValidatorParent, Messages.InputTextValidationPage_Mi_nimum_length__4, //$NON-NLS-1$
				Messages.InputTextValidationPage__characters__5);
		maxLengthPair = new NumberSuffixPair(this,
				new String[] { CORE_PREFIX + "validateLength" }, //$NON-NLS-1$
				"maximum", stringValidatorParent, Messages.InputTextValidationPage_Ma_ximum_length__7, //$NON-NLS-1$
				Messages.InputTextValidationPage__characters__8);

		// Empty label that fills the grid cell after the two length pairs.
		new Label(stringValidatorParent, SWT.NONE);

		((GridData) minLengthPair.getContainer().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) minLengthPair.getContainer().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberPart) minLengthPair.getPart()).getTextControl()
				.getLayoutData()).widthHint = 100;
		((GridData) ((AVNumberPart) minLengthPair.getPart()).getTextControl()
				.getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberPart) minLengthPair.getPart()).getTextControl()
				.getLayoutData()).horizontalAlignment = GridData.FILL;

		((GridData) maxLengthPair.getContainer().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) maxLengthPair.getContainer().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberPart) maxLengthPair.getPart()).getTextControl()
				.getLayoutData()).widthHint = 100;
		((GridData) ((AVNumberPart) maxLengthPair.getPart()).getTextControl()
				.getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberPart) maxLengthPair.getPart()).getTextControl()
				.getLayoutData()).horizontalAlignment = GridData.FILL;

		// values and names are parallel arrays: index 0 pairs a null regex with the no-constraint
		// label, index 1 pairs "^[0-9]+$" with digits only, and so on through the ASCII and
		// Latin-1 letter classes; choosing the second entry stores "^[0-9]+$" as the regex
		// attribute.
		final String [] values = new String[] { null, "^[0-9]+$",//$NON-NLS-1$
				"^[A-Za-z]+$",//$NON-NLS-1$
				"^[A-Za-z\\u00C0-\\u00D6\\u00D8-\\u00F6\\u00F8-\\u00FF]+$",//$NON-NLS-1$
				"^[A-Za-z0-9]+$",//$NON-NLS-1$
				"^[A-Za-z0-9\\u00C0-\\u00D6\\u00D8-\\u00F6\\u00F8-\\u00FF]+$",//$NON-NLS-1$
				"^[A-Z]+$",//$NON-NLS-1$
				"^[A-Z\\u00C0-\\u00D6\\u00D8-\\u00DE]+$",//$NON-NLS-1$
				"^[a-z]+$",//$NON-NLS-1$
				"^[a-z\\u00DF-\\u00F6\\u00F8-\\u00FF]+$" };//$NON-NLS-1$

		final String [] names = new String[] {
				Messages.InputTextValidatorPage__No_Constraint__2,
				Messages.InputTextValidatorPage_Digit_Only_4,
				Messages.InputTextValidatorPage_asciialphaonly,
				Messages.InputTextValidatorPage_latin1alphaonly,
				Messages.InputTextValidatorPage_asciialphanumericonly,
				Messages.InputTextValidatorPage_latic1alphanumbericonly,
				Messages.InputTextValidatorPage_uppercaseasciionly,
				Messages.InputTextValidatorPage_uppercaselatin1only,
				Messages.InputTextValidatorPage_lowercaseasciionly,
				Messages.InputTextValidatorPage_lowercaselatin1only };

		// The combo is bound to the extended validateConstraint tag and its "regex" attribute,
		// showing names while storing values.
		constraintPair = new EditableComboPair(this,
				new String[] { EXTENDED_PREFIX + "validateConstraint" }, //$NON-NLS-1$
				"regex", stringValidatorParent, Messages.InputTextValidationPage__Constraint__13, values, names); //$NON-NLS-1$
		// The combo may have no layout data yet, in which case a new GridData with the same 150
		// pixel width hint is created instead of casting null.
		if (((AVEditableComboPart) constraintPair.getPart()).getComboControl()
				.getLayoutData() != null) {
			((GridData) ((AVEditableComboPart) constraintPair.getPart())
					.getComboControl().getLayoutData()).widthHint = 150;
		} else {
			GridData comboData = new GridData();
			comboData.grabExcessHorizontalSpace = true;
			comboData.horizontalAlignment = GridData.FILL;
			comboData.widthHint = 150;
			((AVEditableComboPart) constraintPair.getPart()).getComboControl()
					.setLayoutData(comboData);
		}

		// After removeDataValidators, each length pair gets a JsfMinMaxValidator bound to this
		// page, which also exposes both pairs through its getters.
		resetPairContainer(maxLengthPair, NUMBERPAGE, 3);
		resetPairContainer(minLengthPair, NUMBERPAGE, 3);
		JsfPage.removeDataValidators(minLengthPair);
		JsfPage.removeDataValidators(maxLengthPair);
		JsfPage.removeDataValidators(constraintPair);
		minLengthPair.getData().setValidator(new JsfMinMaxValidator(this));
		maxLengthPair.getData().setValidator(new JsfMinMaxValidator(this));
		// Gives the min and max length pairs matching widths so their fields line up.
		alignWidth(new HTMLPair[] { minLengthPair, maxLengthPair });
		addPairComponent(minLengthPair);
		addPairComponent(maxLengthPair);
		addPairComponent(constraintPair);
		// Puts the simple pane on top as the starting state for the string kind.
		stringStackLayout.topControl = stringValidatorParent;
		stackableString.layout();
	}

	/*
	 * DateTimeValidatorArea -- creates the DateTimeValidatorArea. It has two
	 * radio buttons for the simple and advanced validation panes, which are
	 * kept in a stack composite and switched depending on the selected button
	 */
	protected void createDateTimeValidatorArea(Composite parent) {
		// Root area for the date/time kind, built the same way as the string area: a radio row
		// above a stack of simple and advanced panes.
		rootDateTime = createAreaComposite(parent, 2);

		Composite twoCols = getWidgetFactory().createComposite(
				rootDateTime, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		layout.verticalSpacing = 7;
		layout.marginHeight = 0;
		layout.marginWidth = 0;

		twoCols.setLayout(layout);
		stackableDateTime = createStackComposite(rootDateTime);
		dateTimeStackLayout = (StackLayout) stackableDateTime.getLayout();

		// create the two selection buttons, add a listener to switch between
		// panes
		simpleDateTimeValidator = JsfWidgetUtil.createRadioButton(
				getWidgetFactory(), twoCols, Messages.InputTextValidationPage_2);
		advancedDateTimeValidator = JsfWidgetUtil.createRadioButton(
				getWidgetFactory(), twoCols, Messages.InputTextValidationPage_3);
		// As in the string area, the flag is updated before the pane switch so that
		// updateDateTimeData keeps the chosen pane.
		simpleDateTimeValidator.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				advancedDateTimeButton=false;
				dateTimeStackLayout.topControl = dateTimeValidatorParent;
				stackableDateTime.layout();
			}
		});
		advancedDateTimeValidator.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				advancedDateTimeButton=true;
				dateTimeStackLayout.topControl = dateTimeAdvancedParent;
				stackableDateTime.layout();
			}
		});

		// Both date/time panes live in the inner stack, with dateTimeStackLayout choosing the
		// visible one.
		dateTimeValidatorParent = createAreaComposite(stackableDateTime, 7);
		dateTimeAdvancedParent = createAreaComposite(stackableDateTime, 7);
		// next set of methods are in charge of creating the associated left
		// area of the pains and the validators
		createSimpleDateTimeUI();
		createAdvancedDateTimeUI();
	}

	/*
	 * createAdvancedDateTimeUI-- similar to the advanced String UI, it creates
	 * the UI for advanced DateTime validation. It is very similar to the string
	 * case
	 */

	private void createAdvancedDateTimeUI() {
		// Advanced date/time text area for the "expression" attribute, showing
		// dateTimeInstructionalText while empty.
		dateTimeAdvancedTextAreaPair = new TextAreaPair(this,
				new String[] { tagName }, dateTimeAdvancedParent,
				"expression", Messages.InputTextValidationPage_AdvancedValidationExpression, //$NON-NLS-1$
				true, false, true, 3, dateTimeInstructionalText);
		// Clears the placeholder only on an exact match when focused and restores it when the
		// field is left empty.
		dateTimeAdvancedTextAreaPair.getTextArea().addFocusListener(
				new FocusAdapter() {

					public void focusGained(FocusEvent e) {
						String value = dateTimeAdvancedTextAreaPair
								.getTextArea().getText();

						if (value != null
								&& value.equals(dateTimeInstructionalText)) {
							dateTimeAdvancedTextAreaPair.getTextArea().setText(
									""); //$NON-NLS-1$
						}
					}

					public void focusLost(FocusEvent e) {
						String value = dateTimeAdvancedTextAreaPair
								.getTextArea().getText();
						if (value == null || value.length() < 1) {
							dateTimeAdvancedTextAreaPair.getTextArea().setText(
									dateTimeInstructionalText);
						}

					}
				});
		addPairComponent(dateTimeAdvancedTextAreaPair);

	}

	/*
	 * Creates the UI for the simple option of the datetime directions, it basically
	 * is the same as te string except f simpler fields, namely the min and max dates and times
	 */
	private void createSimpleDateTimeUI() {

		// Both date/time pairs are bound to the extended validateDateTimeRange tag and edit its
		// "minimum" and "maximum" attributes as free text.
		minDateTimePair = new StringPair(this,
				new String[] { EXTENDED_PREFIX + "validateDateTimeRange" }, //$NON-NLS-1$
				"minimum", dateTimeValidatorParent, Messages.InputTextValidationPage_4); //$NON-NLS-1$
		maxDateTimePair = new StringPair(this,
				new String[] { EXTENDED_PREFIX + "validateDateTimeRange" }, //$NON-NLS-1$
				"maximum", dateTimeValidatorParent, Messages.InputTextValidationPage_6); //$NON-NLS-1$

		// Label whose text later follows the converter type; its starting text is the "both"
		// variant.
		minMaxHelperLabel = WidgetUtil.createLabel(getWidgetFactory(),
				dateTimeValidatorParent, Messages.InputTextValidationPage_9);
		// The label may have no layout data, so one is created before its height hint is set to
		// the height of one line of text, measured from "X".
		if (minMaxHelperLabel.getLayoutData() == null)
			minMaxHelperLabel.setLayoutData(new GridData());
		((GridData) minMaxHelperLabel.getLayoutData()).heightHint = JsfWidgetUtil
				.getTextExtent(minMaxHelperLabel, "X").y; //$NON-NLS-1$
		resetPairContainer(maxDateTimePair, 1, 3);
		resetPairContainer(minDateTimePair, 1, 3);
		// After removeDataValidators, each date/time pair gets a JsfDateTimeFormatValidator via
		// addValidatorFirst and a JsfDateTimeMinMaxValidator via addValidator, both bound to this
		// page.
		JsfPage.removeDataValidators(minDateTimePair);
		JsfPage.removeDataValidators(maxDateTimePair);
		((AttributeData) minDateTimePair.getData())
				.addValidatorFirst(new JsfDateTimeFormatValidator(this));
		((AttributeData) maxDateTimePair.getData())
				.addValidatorFirst(new JsfDateTimeFormatValidator(this));
		((AttributeData) minDateTimePair.getData())
				.addValidator(new JsfDateTimeMinMaxValidator(this));
		((AttributeData) maxDateTimePair.getData())
				.addValidator(new JsfDateTimeMinMaxValidator(this));

		((GridData) minDateTimePair.getContainer().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) minDateTimePair.getContainer().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVStringPart) minDateTimePair.getPart()).getTextControl()
				.getLayoutData()).widthHint = 150;
		((GridData) ((AVStringPart) minDateTimePair.getPart()).getTextControl()
				.getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) ((AVStringPart) minDateTimePair.getPart()).getTextControl()
				.getLayoutData()).grabExcessHorizontalSpace = false;

		((GridData) maxDateTimePair.getContainer().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) maxDateTimePair.getContainer().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVStringPart) maxDateTimePair.getPart()).getTextControl()
				.getLayoutData()).widthHint = 150;
		((GridData) ((AVStringPart) maxDateTimePair.getPart()).getTextControl()
				.getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) ((AVStringPart) maxDateTimePair.getPart()).getTextControl()
				.getLayoutData()).grabExcessHorizontalSpace = false;

		// Matches the widths of the two date/time pairs and registers them for value change
		// handling.
		alignWidth(new HTMLPair[] { minDateTimePair, maxDateTimePair });
		addPairComponent(minDateTimePair);
		addPairComponent(maxDateTimePair);
		// Simple pane is the starting state for the date/time kind.
		dateTimeStackLayout.topControl = dateTimeValidatorParent;
		stackableDateTime.layout();
	}

	/*
	 * createNumberValidatorArea: the logic for creating the number validation area
	 * is very similar to the Strings case, it uses a stack composite to create
	 * the two different composites and then flips between them depending on the
	 * value of the radio buttons.Is basically a replica that with simpler text
	 * pairs.
	 */
	protected void createNumberValidatorArea(Composite parent) {
		// Root area for the number kind, built like the string and date/time areas with its own
		// radio row and inner stack.
		rootNumber = createAreaComposite(parent, 2);

		Composite twoCols = getWidgetFactory().createComposite(
				rootNumber, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		layout.verticalSpacing = 7;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		GridData data = new GridData();
		data.grabExcessVerticalSpace = false;
		data.verticalAlignment = GridData.FILL;
		twoCols.setLayout(layout);
		stackableNumber = createStackComposite(rootNumber);
		numberStackLayout = (StackLayout) stackableNumber.getLayout();

		// create the two selection buttons, add a listener to switch between
		// panes
		simpleNumberValidator = JsfWidgetUtil.createRadioButton(
				getWidgetFactory(), twoCols, Messages.InputTextValidationPage_2);
		advancedNumberValidator = JsfWidgetUtil.createRadioButton(
				getWidgetFactory(), twoCols, Messages.InputTextValidationPage_3);
		// Listeners set advancedNumberButton before switching the pane, so updateNumberData keeps
		// the chosen pane.
		simpleNumberValidator.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				advancedNumberButton=false;
				numberStackLayout.topControl = numberValidatorParent;
				stackableNumber.layout();
			}
		});
		advancedNumberValidator.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				advancedNumberButton=true;
				numberStackLayout.topControl = numberAdvancedParent;
				stackableNumber.layout();
			}
		});

		// Both number panes are children of stackableNumber, with numberStackLayout selecting the
		// visible one.
		numberValidatorParent = createAreaComposite(stackableNumber, 7);
		numberAdvancedParent = createAreaComposite(stackableNumber, 7);
		// next set of methods are in charge of creating the associated left
		// area of the pains and the validators
		createSimpleNumberUI();
		createAdvancedNumberUI();
	}

	/*
	 * The same as the String case, creates UI with a  desired instructional text  
	 * for the advanced numbers case
	 */

	private void createAdvancedNumberUI() {
		// Advanced number text area for the "expression" attribute; its placeholder is the same
		// message as the string one.
		numberAdvancedTextAreaPair = new TextAreaPair(this,
				new String[] { tagName }, numberAdvancedParent,
				"expression", Messages.InputTextValidationPage_AdvancedValidationExpression, //$NON-NLS-1$
				true, false, true, 3, numberInstructionalText);
		// Same placeholder handling as the other advanced areas: clear on an exact match when
		// focused, restore when left empty.
		numberAdvancedTextAreaPair.getTextArea().addFocusListener(
				new FocusAdapter() {

					public void focusGained(FocusEvent e) {
						String value = numberAdvancedTextAreaPair
								.getTextArea().getText();

						if (value != null
								&& value.equals(numberInstructionalText)) {
							numberAdvancedTextAreaPair.getTextArea().setText(
									""); //$NON-NLS-1$
						}
					}

					public void focusLost(FocusEvent e) {
						String value = numberAdvancedTextAreaPair
								.getTextArea().getText();
						if (value == null || value.length() < 1) {
							numberAdvancedTextAreaPair.getTextArea().setText(
									numberInstructionalText);
						}

					}
				});
		addPairComponent(numberAdvancedTextAreaPair);

	}

	/*
	 * creates the simple version of the UI for number validation. It consists
	 * of minimum and maximum decimal value pairs
	 */
	private void createSimpleNumberUI() {
		// Range pairs name both validateDoubleRange and validateLongRange, and
		// fireNumberValidatorValueChange writes whichever one the convertNumber integerOnly
		// setting selects.
		minRangePair = new DecimalNumberPair(this, new String[] {
				CORE_PREFIX + "validateDoubleRange", //$NON-NLS-1$
				CORE_PREFIX + "validateLongRange" }, //$NON-NLS-1$
				"minimum", //$NON-NLS-1$
				numberValidatorParent, Messages.InputTextValidationPage_10);
		maxRangePair = new DecimalNumberPair(this, new String[] {
				CORE_PREFIX + "validateDoubleRange", //$NON-NLS-1$
				CORE_PREFIX + "validateLongRange" }, //$NON-NLS-1$
				"maximum", //$NON-NLS-1$
				numberValidatorParent, Messages.InputTextValidationPage_12);
		// Filler label that completes the grid row after the range pairs.
		new Label(numberValidatorParent, SWT.NONE);

		((GridData) minRangePair.getContainer().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) minRangePair.getContainer().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberPart) minRangePair.getPart()).getTextControl()
				.getLayoutData()).widthHint = 150;
		((GridData) ((AVNumberPart) minRangePair.getPart()).getTextControl()
				.getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberPart) minRangePair.getPart()).getTextControl()
				.getLayoutData()).horizontalAlignment = GridData.FILL;

		((GridData) maxRangePair.getContainer().getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) maxRangePair.getContainer().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberPart) maxRangePair.getPart()).getTextControl()
				.getLayoutData()).widthHint = 150;
		((GridData) ((AVNumberPart) maxRangePair.getPart()).getTextControl()
				.getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberPart) maxRangePair.getPart()).getTextControl()
				.getLayoutData()).horizontalAlignment = GridData.FILL;

		// The range pairs get a JsfMinMaxValidator each after removeDataValidators, like the
		// length pairs in the string area.
		resetPairContainer(maxRangePair, NUMBERPAGE, 3);
		resetPairContainer(minRangePair, NUMBERPAGE, 3);
		JsfPage.removeDataValidators(minRangePair);
		JsfPage.removeDataValidators(maxRangePair);
		minRangePair.getData().setValidator(new JsfMinMaxValidator(this));
		maxRangePair.getData().setValidator(new JsfMinMaxValidator(this));
		alignWidth(new HTMLPair[] { minRangePair, maxRangePair });
		addPairComponent(minRangePair);
		addPairComponent(maxRangePair);
		// Simple pane is the starting state for the number kind.
		numberStackLayout.topControl = numberValidatorParent;
		stackableNumber.layout();
	}

	/**
	 * Right column: the error-message checkbox with its indented explanation, then the additional
	 * validator table.
	 */
	protected void createSecondColumn(Composite parent) {
		// The message pair has no attribute name; its value is stored as a sibling message tag,
		// not as an attribute, and is handled in fireValueChange and updateData.
		messagePair = new TrueFalsePair(this, new String[] { tagName }, null,
				parent,
				Messages.InputTextValidationPage_Display_validation__error_messages_in_an_error_message_control_15);
		CLabel label = WidgetUtil.createCLabel(getWidgetFactory(), parent,
				Messages.InputTextValidationPage_When_value_is_invalid__redisplay_page_with_error_messages_in_an_error_message_control_16);
		resetPairContainer(messagePair, 0, 0);
		// Indents the explanation label by 20 pixels so it sits under the checkbox text.
		setHorizontalIndent(new Control[] { label }, 20);
		addPairComponent(messagePair);

		// Table of additional validators bound to the input tag, registered like the other pairs.
		validatorPair = new ValidatorTablePair(this, parent,
				new String[] { tagName });
		addPairComponent(validatorPair);

	}

	/**
	 * Routes a changed pair to the matching write: the required flag goes straight to the input
	 * tag, the message checkbox adds or removes a sibling message tag, and every other pair goes
	 * to the handler for the current pageType.
	 */
	public void fireValueChange(AVData data) {
		if (data == requiredPair.getData()) {
			// Required is an ordinary attribute of the input tag, so the generic command is
			// enough, and the method returns before any page dispatch.
			launchCommand(tagName, data);
			return;
		} else if (data == messagePair.getData() && data.getValue() != null) {
			// "true" adds a message tag only when none is bound to the input yet, so ticking the
			// box twice never adds a second one.
			if (data.getValue().equals("true")) { //$NON-NLS-1$
				if (findNodeBoundToMe(inputTextNode, "message") == null) { //$NON-NLS-1$
					NamedNodeMap nodeMap = inputTextNode.getAttributes();
					if (nodeMap != null) {
						// The new tag's "for" attribute needs the input's id; an input without an
						// id gets no message tag.
						Node id = nodeMap.getNamedItem("id"); //$NON-NLS-1$
						if (id != null) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("for", id.getNodeValue()); //$NON-NLS-1$
							addSiblingTag(HTML_PREFIX + "message", map, //$NON-NLS-1$
									inputTextNode);
						}
					}
				}
			} else {
				// Any other non-null value removes the bound message tag if one exists.
				Node message = findNodeBoundToMe(inputTextNode, "message"); //$NON-NLS-1$
				if (message != null) {
					removeSubTag(message);
				}
			}
			return;
		}

		// MASKPAGE uses the string handler because it shares the string area; only the constraint
		// combo is hidden there.
		if (pageType == STRINGPAGE) {
			fireStringValidatorValueChange(data);
		} else if (pageType == DATETIMEPAGE) {
			fireDateTimeValidatorValueChange(data);
		} else if (pageType == NUMBERPAGE) {
			fireNumberValidatorValueChange(data);
		} else if (pageType == MASKPAGE) {
			fireStringValidatorValueChange(data);
		}
	}

	/**
	 * Has no body; fireValueChange calls the string, date/time and number handlers directly.
	 */
	protected void fireValidatorValueChange(AVData data) {

	}

	/*
	 * Handles value changes of the string page pairs
	 */
	protected void fireStringValidatorValueChange(AVData data) {

		// Both existing validators are looked up first because the simple and advanced branches
		// each work against the other's tag.
		Node lenValidator = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateLength"); //$NON-NLS-1$
		Node validateExpression = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateExpression");//$NON-NLS-1$
		// Min and max length share one validateLength tag: a value edits or creates it, and a null
		// value removes just that attribute, leaving the tag in place.
		if (data == minLengthPair.getData() || data == maxLengthPair.getData()) {
			Node attr = null;
			if (data.getValue() != null) {
				if (data == maxLengthPair.getData()) {
					if (lenValidator != null) {
						NamedNodeMap nnm = lenValidator.getAttributes();
						if (nnm != null)
							attr = nnm.getNamedItem("minimum"); //$NON-NLS-1$
					}
				} else {
					if (lenValidator != null) {
						NamedNodeMap nnm = lenValidator.getAttributes();
						if (nnm != null)
							attr = nnm.getNamedItem("maximum"); //$NON-NLS-1$
					}
				}

				if (lenValidator != null) {
					editTag(lenValidator, ((AttributeData) data)
							.getAttributeName(), data.getValue());
				} else {
					// No validateLength tag yet, so a new one is created under the input with only
					// the edited attribute, for example minimum="3".
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(((AttributeData) data).getAttributeName(), data
							.getValue());
					addSubTag(CORE_PREFIX + "validateLength", map, inputTextNode); //$NON-NLS-1$
				}

			} else if (lenValidator != null) {
				removeAttr(lenValidator, ((AttributeData) data)
						.getAttributeName());
			}
		} else if (data == constraintPair.getData()) {
			// A null constraint, the no-constraint entry, removes the whole validateConstraint tag
			// rather than one attribute.
			Node constraint = FindNodeUtil.findValidatorNode(inputTextNode,
					"validateConstraint"); //$NON-NLS-1$
			if (data.getValue() == null) {
				if (constraint != null) {
					removeSubTag(constraint);
				}
			} else {
				// Otherwise the regex is written to the existing constraint tag or a new extended
				// validateConstraint tag.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(((AttributeData) data).getAttributeName(), data
						.getValue());
				if (constraint == null) {
					addSubTag(EXTENDED_PREFIX + "validateConstraint", map, //$NON-NLS-1$
							inputTextNode);
				} else {
					editTag(constraint, map);
				}
			}
		} else if (data == stringAdvancedTextAreaPair.getData()) {
			// Setting an advanced expression removes the validateLength tag, so the simple length
			// rules and the expression do not stay together.
			if (data.getValue() != null) {
				if (lenValidator != null) {
					removeSubTag(lenValidator);
				}
				// The value is wrapped with BindingHelper.makeVbl unless it already is a
				// value-binding expression, and setValue stores the wrapped form, so the tag below
				// receives it.
				String tmp = data.getValue();
				if (!BindingHelper.isVblExpression(tmp)) {
					data.setValue(BindingHelper.makeVbl(tmp));
				}
				if (validateExpression != null)
					editTag(
							validateExpression,
							((AttributeData) data).getAttributeName(),
							data.getValue());
				else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(((AttributeData) data).getAttributeName(), data
							.getValue());
					addSubTag(EXTENDED_PREFIX + "validateExpression", map, //$NON-NLS-1$
							inputTextNode);
				}
			} else {
				// Clearing the advanced text removes the validateExpression tag entirely.
				if (validateExpression != null)
					removeSubTag(validateExpression);
			}
		}
	}

	/*
	 * This should follow the same logic as the two other pages.
	 */
	protected void fireDateTimeValidatorValueChange(AVData data) {
		// Mirrors the string handler for the date/time range tag and the expression tag.
		Node dateTimeValidator = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateDateTimeRange");//$NON-NLS-1$
		Node validateExpression = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateExpression");//$NON-NLS-1$ 
		if (data == minDateTimePair.getData()
				|| data == maxDateTimePair.getData()) {
			// Entering a min or max date removes any validateExpression tag before the range tag
			// is written.
			if (data.getValue() != null) {
				if (validateExpression != null) {
					removeSubTag(validateExpression);
				}
				// Only values containing "now" are wrapped as value-binding expressions; a fixed
				// date without that substring is stored exactly as typed.
				if (data.getValue().indexOf("now") != -1) { //$NON-NLS-1$
					String tmp = data.getValue();
					if (!BindingHelper.isVblExpression(tmp)) {
						data.setValue(BindingHelper.makeVbl(tmp));
					}
				}
				// Edits the attribute on the existing range tag or creates an extended
				// validateDateTimeRange tag holding only that attribute; a null value later
				// removes just the attribute.
				if (dateTimeValidator != null) {
					editTag(dateTimeValidator, ((AttributeData) data)
							.getAttributeName(), data.getValue());
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(((AttributeData) data).getAttributeName(), data
							.getValue());
					addSubTag(EXTENDED_PREFIX + "validateDateTimeRange", map, //$NON-NLS-1$
							inputTextNode);
				}
			} else if (dateTimeValidator != null) {
				removeAttr(dateTimeValidator, ((AttributeData) data)
						.getAttributeName());
			}
		} else if (data == dateTimeAdvancedTextAreaPair.getData()) {
			// The advanced expression is wrapped if needed, then replaces the range tag and is
			// written to a new or existing validateExpression tag.
			if (data.getValue() != null) {
				String tmp = data.getValue();
				if (!BindingHelper.isVblExpression(tmp)) {
					data.setValue(BindingHelper.makeVbl(tmp));
				}
				if (dateTimeValidator != null) {
					removeSubTag(dateTimeValidator);
				}
				if (validateExpression != null)
					editTag(
							validateExpression,
							((AttributeData) data).getAttributeName(),
							data.getValue());
				else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(((AttributeData) data).getAttributeName(), data
							.getValue());
					addSubTag(EXTENDED_PREFIX + "validateExpression", map, //$NON-NLS-1$
							inputTextNode);
				}
			} else {
				if (validateExpression != null)
					removeSubTag(validateExpression);
			}
		}
	}

	/**
	 * Writes number range or expression validators; the range tag kind depends on the number
	 * converter, so it is worked out before any branch runs.
	 */
	protected void fireNumberValidatorValueChange(AVData data) {
		Node rangeValidator = null;
		Node converter = FindNodeUtil.findValidatorNode(inputTextNode,
				"convertNumber");//$NON-NLS-1$
		Node validateExpression = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateExpression");//$NON-NLS-1$
		// intOnly is true only when convertNumber has integerOnly exactly equal to "true"; a
		// missing converter or attribute means double range.
		boolean intOnly = false;
		if (converter != null) {
			NamedNodeMap nnm = converter.getAttributes();
			if (nnm != null) {
				Node type = nnm.getNamedItem("integerOnly");//$NON-NLS-1$
				if (type != null) {
					if (type.getNodeValue().equals(Boolean.toString(true))) {
						intOnly = true;
					}
				}
			}
		}

		// With integerOnly="true" the long range tag is used, otherwise the double range tag, so
		// only one kind is edited at a time.
		if (intOnly)
			rangeValidator = FindNodeUtil.findValidatorNode(inputTextNode,
					"validateLongRange");//$NON-NLS-1$
		else
			rangeValidator = FindNodeUtil.findValidatorNode(inputTextNode,
					"validateDoubleRange");//$NON-NLS-1$

		if (data == minRangePair.getData() || data == maxRangePair.getData()) {
			// A range value first removes any validateExpression, then is passed through
			// getNonNullValidNumber with the intOnly flag before being stored.
			if (data.getValue() != null) {
				if (validateExpression != null) {
					removeSubTag(validateExpression);
				}

				if (rangeValidator != null) {
					editTag(rangeValidator, ((AttributeData) data)
							.getAttributeName(), getNonNullValidNumber(data
							.getValue(), intOnly));
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(((AttributeData) data).getAttributeName(),
							getNonNullValidNumber(data.getValue(), intOnly));
					// A new range tag is created as a core validateLongRange or
					// validateDoubleRange, to match the converter.
					if (intOnly) {
						addSubTag(CORE_PREFIX + "validateLongRange", map, //$NON-NLS-1$
								inputTextNode);
					} else {
						addSubTag(CORE_PREFIX + "validateDoubleRange", map, //$NON-NLS-1$
								inputTextNode);
					}
				}

			} else if (rangeValidator != null) {
				// A cleared min or max removes only that attribute from the range tag.
				removeAttr(rangeValidator, ((AttributeData) data)
						.getAttributeName());
			}
		} else if (data == numberAdvancedTextAreaPair.getData()) {
			// The advanced expression replaces the current range tag and is wrapped as a value
			// binding before it is written.
			if (data.getValue() != null) {
				if (rangeValidator != null) {
					removeSubTag(rangeValidator);
				}
				String tmp = data.getValue();
				if (!BindingHelper.isVblExpression(tmp)) {
					data.setValue(BindingHelper.makeVbl(tmp));
				}
				if (validateExpression != null)
					editTag(
							validateExpression,
							((AttributeData) data).getAttributeName(),
							data.getValue());
				else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(((AttributeData) data).getAttributeName(), data
							.getValue());
					addSubTag(EXTENDED_PREFIX + "validateExpression", map, //$NON-NLS-1$
							inputTextNode);
				}
			} else {
				if (validateExpression != null)
					removeSubTag(validateExpression);
			}
		}
	}

	/**
	 * Reloads the page from the document: finds the input node, settles the page type, lets the
	 * base class refresh, updates the helper label, then loads each pair from the validator tags.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		ArrayList dataList = getDataList();
		// When no input ancestor is found the method returns early, leaving inputTextNode null and
		// every pair as it was.
		inputTextNode = findInputTextNode();
		if (inputTextNode == null)
			return;

		// Runs before the base refresh and the pair loop because it may remove validators and
		// change pageType, which the loop below dispatches on.
		updatePageType(inputTextNode);
		super.updateData(editorContext);
		updateMinMaxHelperText();

		for (int i = 0; i < dataList.size(); i++) {
			AVData data = (AVData) dataList.get(i);
			// The message checkbox is true only when a message tag is bound to the input;
			// otherwise its data is reset.
			if (data == messagePair.getData()) {
				if (findNodeBoundToMe(inputTextNode, "message") != null) { //$NON-NLS-1$
					data.setValue(Boolean.toString(true));
					data.setValueSpecified(true);
				} else
					data.reset();
			} else {
				// Each other pair is offered to the loader for the current page type, which
				// ignores pairs that belong to another kind.
				if (pageType == STRINGPAGE) {
					updateStringData(data);
				} else if (pageType == NUMBERPAGE) {
					updateNumberData(data);
				} else if (pageType == DATETIMEPAGE)
					updateDateTimeData(data);
				else if (pageType == MASKPAGE) {
					updateStringData(data);
				}
			}
		}
	}

	/**
	 * Searches from the selected node for an ancestor among BasicTags.INPUT_TAGS, passing the four
	 * view-level tag names as the second list.
	 */
	protected Node findInputTextNode() {
		Node node = getSelectedNode();
		return FindNodeUtil
				.findAncestor(node, BasicTags.INPUT_TAGS, new String[] {
						"scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
	}

	/**
	 * Loads one pair from the string-kind tags and returns whether it belonged to this kind; each
	 * call also re-chooses the simple or advanced pane.
	 */
	protected boolean updateStringData(AVData data) {
		Node attr = null;
		Node lenValidator = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateLength"); //$NON-NLS-1$
		Node validateExpression = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateExpression");//$NON-NLS-1$
		boolean found = false;
		if (data == messagePair.getData()) {
			found = true;
			if (findNodeBoundToMe(inputTextNode, "message") != null) { //$NON-NLS-1$
				data.setValue(Boolean.toString(true));
				data.setValueSpecified(true);
			} else
				data.reset();
		} else if (data == minLengthPair.getData()) {
			// The pair is reset first so that a missing tag or attribute shows as unset rather
			// than a stale value.
			found = true;
			data.reset();
			if (lenValidator != null) {
				NamedNodeMap nnm = lenValidator.getAttributes();
				if (nnm != null)
					attr = nnm.getNamedItem("minimum"); //$NON-NLS-1$
				if (attr != null) {
					data.setValue(attr.getNodeValue());
					data.setValueSpecified(true);
				}
			}
		} else if (data == maxLengthPair.getData()) {
			found = true;
			data.reset();
			if (lenValidator != null) {
				NamedNodeMap nnm = lenValidator.getAttributes();
				if (nnm != null)
					attr = nnm.getNamedItem("maximum"); //$NON-NLS-1$
				if (attr != null) {
					data.setValue(attr.getNodeValue());
					data.setValueSpecified(true);
				}
			}
		} else if (data == constraintPair.getData()) {
			// The constraint combo shows the stored regex, which the combo maps back to its label
			// when it matches one of the values.
			found = true;
			Node constraint = FindNodeUtil.findValidatorNode(inputTextNode,
					"validateConstraint"); //$NON-NLS-1$
			data.reset();
			if (constraint != null) {
				NamedNodeMap nnm = constraint.getAttributes();
				if (nnm != null)
					attr = nnm.getNamedItem("regex"); //$NON-NLS-1$
				if (attr != null) {
					data.setValue(attr.getNodeValue());
					data.setValueSpecified(true);
				}
			}
		} else if (data == stringAdvancedTextAreaPair.getData()) {
			// Unlike the other pairs this data is not reset first, so without an expression
			// attribute it keeps its current value.
			found = true;
			if (validateExpression != null) {
				NamedNodeMap nnm = validateExpression.getAttributes();
				if (nnm != null) {
					attr = nnm.getNamedItem("expression");//$NON-NLS-1$
					if (attr != null) {
						data.setValue(attr.getNodeValue());
						data.setValueSpecified(true);
					}
				}
			}
		}
		// The advanced pane is shown only when there is no validateLength tag and either a
		// validateExpression tag exists or Advanced was last chosen; in every other case the
		// simple pane is selected, so any length validator makes the simple pane win.
		if (lenValidator == null && (validateExpression != null
				|| lenValidator != null || advancedStringButton)) {
			if (validateExpression != null
					|| advancedStringButton) {
				advancedStringValidator.setSelection(true);
				simpleStringValidator.setSelection(false);
				stringStackLayout.topControl = stringAdvancedParent;
			}
		} else {
			simpleStringValidator.setSelection(true);
			advancedStringValidator.setSelection(false);
			stringStackLayout.topControl = stringValidatorParent;
		}
		stackableString.layout();
		// Records the length validator, possibly null, as the current one, which
		// getCurrentValidator exposes.
		currentValidator = lenValidator;
		return found;
	}

	/**
	 * Loads one number-kind pair; every step runs only when a convertNumber child exists,
	 * otherwise it returns false without touching the data or the panes.
	 */
	protected boolean updateNumberData(AVData data) {
		Node attr = null;
		Node rangeValidator = null, converter = null, validateExpression = null;
		boolean found = false;
		boolean intOnly = false;
		converter = FindNodeUtil.findValidatorNode(inputTextNode,
				"convertNumber");//$NON-NLS-1$
		validateExpression = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateExpression");//$NON-NLS-1$
		// integerOnly="true" selects the long range tag and anything else the double range tag,
		// matching the choice made when writing.
		if (converter != null) {
			NamedNodeMap nnm = converter.getAttributes();
			if (nnm != null) {
				Node type = nnm.getNamedItem("integerOnly");//$NON-NLS-1$
				if (type != null && type.getNodeValue() != null) {
					if (type.getNodeValue().equals(Boolean.toString(true))) {
						intOnly = true;
					}
				}

			}
			if (intOnly) {
				rangeValidator = FindNodeUtil.findValidatorNode(inputTextNode,
						"validateLongRange");//$NON-NLS-1$
			} else {
				rangeValidator = FindNodeUtil.findValidatorNode(inputTextNode,
						"validateDoubleRange");//$NON-NLS-1$
			}
			// Min and max are reset, then filled through getNonNullValidNumber with the same
			// intOnly flag used on writing.
			if (data == minRangePair.getData()) {
				found = true;
				data.reset();
				if (rangeValidator != null) {
					NamedNodeMap nnm2 = rangeValidator.getAttributes();
					if (nnm2 != null) {
						if (nnm2 != null)
							attr = nnm2.getNamedItem("minimum"); //$NON-NLS-1$
						if (attr != null && attr != null) {
							data.setValue(getNonNullValidNumber(attr
									.getNodeValue(), intOnly));
							data.setValueSpecified(true);
						}
					}
				}
			} else if (data == maxRangePair.getData()) {
				found = true;
				data.reset();
				if (rangeValidator != null) {
					NamedNodeMap nnm2 = rangeValidator.getAttributes();
					if (nnm2 != null) {
						if (nnm2 != null) {
							attr = nnm2.getNamedItem("maximum");//$NON-NLS-1$
							if (attr != null) {
								data.setValue(getNonNullValidNumber(attr
										.getNodeValue(), intOnly));
								data.setValueSpecified(true);
							}
						}
					}
				}
			} else if (data == numberAdvancedTextAreaPair.getData()) {
				// As with the string advanced area, the expression pair is not reset before
				// loading.
				found = true;
				if (validateExpression != null) {
					nnm = validateExpression.getAttributes();
					if (nnm != null) {
						attr = nnm.getNamedItem("expression");//$NON-NLS-1$
						if (attr != null) {
							data.setValue(attr.getNodeValue());
							data.setValueSpecified(true);
						}
					}
				}
			}
			// Same pane rule as for strings: advanced only without a range tag and with an
			// expression tag or the Advanced flag set; otherwise simple.
			if (rangeValidator == null && (validateExpression != null
					|| rangeValidator != null
					|| advancedNumberButton)) {
				if (validateExpression != null
						|| advancedNumberButton) {
					advancedNumberValidator.setSelection(true);
					simpleNumberValidator.setSelection(false);
					numberStackLayout.topControl = numberAdvancedParent;
				}
			} else {
				simpleNumberValidator.setSelection(true);
				advancedNumberValidator.setSelection(false);
				numberStackLayout.topControl = numberValidatorParent;
			}
			stackableNumber.layout();
			// The range tag of the chosen kind, possibly null, becomes the current validator.
			currentValidator = rangeValidator;
			return found;
		}
		// Reached only when the input has no convertNumber child.
		return false;
	}

	/**
	 * Loads one date/time pair from the validateDateTimeRange and validateExpression tags and
	 * re-chooses the pane with the same rule as the other kinds.
	 */
	protected boolean updateDateTimeData(AVData data) {
		Node attr = null;
		boolean found = false;
		Node dateTimeValidator = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateDateTimeRange");//$NON-NLS-1$
		Node validateExpression = FindNodeUtil.findValidatorNode(inputTextNode,
				"validateExpression");//$NON-NLS-1$
		// Min and max are reset and then take the raw attribute value, including any value-binding
		// wrapper added on writing.
		if (data == minDateTimePair.getData()) {
			found = true;
			data.reset();
			if (dateTimeValidator != null) {
				NamedNodeMap nnm = dateTimeValidator.getAttributes();
				if (nnm != null)
					attr = nnm.getNamedItem("minimum"); //$NON-NLS-1$
				if (attr != null) {
					data.setValue(attr.getNodeValue());
					data.setValueSpecified(true);
				}
			}
		} else if (data == maxDateTimePair.getData()) {
			found = true;
			data.reset();
			if (dateTimeValidator != null) {
				NamedNodeMap nnm = dateTimeValidator.getAttributes();
				if (nnm != null)
					attr = nnm.getNamedItem("maximum"); //$NON-NLS-1$
				if (attr != null) {
					data.setValue(attr.getNodeValue());
					data.setValueSpecified(true);
				}
			}
		} else if (data == dateTimeAdvancedTextAreaPair.getData()) {
			found = true;
			if (validateExpression != null) {
				NamedNodeMap nnm = validateExpression.getAttributes();
				if (nnm != null) {
					attr = nnm.getNamedItem("expression");//$NON-NLS-1$
					if (attr != null) {
						data.setValue(attr.getNodeValue());
						data.setValueSpecified(true);
					}
				}
			}
		}
		// Advanced is shown only without a range tag and with an expression tag or the Advanced
		// flag; otherwise the simple pane is selected.
		if (dateTimeValidator == null && (validateExpression != null
				|| dateTimeValidator != null || advancedDateTimeButton)) {
			if (validateExpression != null
					|| advancedDateTimeButton) {
				advancedDateTimeValidator.setSelection(true);
				simpleDateTimeValidator.setSelection(false);
				dateTimeStackLayout.topControl = dateTimeAdvancedParent;
			}
		} else {
			simpleDateTimeValidator.setSelection(true);
			advancedDateTimeValidator.setSelection(false);
			dateTimeStackLayout.topControl = dateTimeValidatorParent;
		}
		stackableDateTime.layout();
		// The date/time range tag, possibly null, becomes the current validator.
		currentValidator = dateTimeValidator;
		return found;
	}

	/**
	 * Updates the helper label and dateTimeType from the convertDateTime type; nothing changes
	 * when no such converter exists.
	 */
	protected void updateMinMaxHelperText() {
		Node convertDateTimeNode = FindNodeUtil.findValidatorNode(inputTextNode,
				"convertDateTime");//$NON-NLS-1$
		if (convertDateTimeNode != null) {
			String minMaxHelperText = Messages.InputTextValidationPage_7;
			// Defaults to "date" with its message; a missing type attribute or any value other
			// than "time" or "both" keeps that default.
			dateTimeType = "date"; //$NON-NLS-1$
			NamedNodeMap nnm = convertDateTimeNode.getAttributes();
			if (nnm != null) {
				Node typeAttr = nnm.getNamedItem("type"); //$NON-NLS-1$
				if (typeAttr != null) {
					// For example type="time" selects the time message and sets dateTimeType to
					// "time"; type="both" selects the third message.
					if (typeAttr.getNodeValue().equals("time")) //$NON-NLS-1$
					{
						minMaxHelperText = Messages.InputTextValidationPage_8;
						dateTimeType = "time"; //$NON-NLS-1$
					} else if (typeAttr.getNodeValue().equals("both")) { //$NON-NLS-1$
						minMaxHelperText = Messages.InputTextValidationPage_9;
						dateTimeType = "both"; //$NON-NLS-1$
					}
				}
			}
			// The label is redrawn so the new text shows at once.
			minMaxHelperLabel.setText(minMaxHelperText);
			minMaxHelperLabel.redraw();
		}
	}

	/**
	 * Shows the validator area for pageType; STRINGPAGE and MASKPAGE share the string area and
	 * differ only in whether the constraint combo is visible.
	 */
	protected void updateUI() {
		if (pageType == STRINGPAGE) {
			stackLayout.topControl = rootString;
			constraintPair.getContainer().setVisible(true);

		} else if (pageType == NUMBERPAGE) {
			stackLayout.topControl = rootNumber;
		} else if (pageType == DATETIMEPAGE) {
			stackLayout.topControl = rootDateTime;
		} else if (pageType == MASKPAGE) {
			// Mask inputs hide the regex constraint combo and keep the length and expression
			// controls.
			stackLayout.topControl = rootString;
			constraintPair.getContainer().setVisible(false);
		}
		minMaxArea.layout();
	}

	/**
	 * Only stores the value; updateUI is not called, so the visible area changes on the next
	 * updateUI call.
	 */
	protected void setPageType(int pageType) {
		this.pageType = pageType;
	}

	/**
	 * Disposes the pairs listed here and clears each field before the base class disposal.
	 */
	public void dispose() {
		dispose(minRangePair);
		minRangePair = null;
		dispose(maxRangePair);
		maxRangePair = null;
		dispose(minDateTimePair);
		minDateTimePair = null;
		dispose(maxDateTimePair);
		maxDateTimePair = null;
		dispose(requiredPair);
		requiredPair = null;
		dispose(minLengthPair);
		minLengthPair = null;
		dispose(maxLengthPair);
		maxLengthPair = null;
		dispose(constraintPair);
		constraintPair = null;
		dispose(messagePair);
		messagePair = null;
		dispose(validatorPair);
		validatorPair = null;
		super.dispose();
	}

	/**
	 * Returns the trimmed text as a canonical int string, or null: any non-digit, including a
	 * minus sign, rejects it.
	 */
	protected String getValidInt(String expression) {
		if (expression != null) {
			char[] chars;
			char cur;
			int index;

			expression = expression.trim();
			String number = ""; //$NON-NLS-1$
			chars = expression.toCharArray();
			for (index = 0; index < chars.length; index++) {
				cur = chars[index];

				// For example " 0042 " is trimmed to "0042" and gives "42"; "-5" or "4.2" return
				// null on the first non-digit.
				if (!Character.isDigit(cur)) {
					return null;
				}

				number += cur;
			}

			// An empty string or a value beyond Integer.MAX_VALUE such as "2147483648" throws
			// NumberFormatException, which falls through to return null.
			try {
				int i = Integer.parseInt(number);
				return String.valueOf(i);
			} catch (NumberFormatException e) {
			}
		}
		return null;
	}

	/**
	 * Chooses pageType from the first converter child found; on a change to number, date/time or
	 * mask, validators that do not belong to the new kind are removed before updateUI switches the
	 * area.
	 */
	protected void updatePageType(Node targetNode) {
		if (targetNode == null)
			return;
		Node converter = null;
		// Converters are tried in the order convertNumber, convertDateTime, convertMask, so an
		// input holding several is treated by the first one found.
		converter = getChildNodes(targetNode, new String[] { "convertNumber",
				"convertDateTime", "convertMask" });//$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$	
		if (converter != null) {
			if (converter.getLocalName().equals("convertNumber")
					&& pageType != NUMBERPAGE) {

				// Moving to the number type keeps the double range, long range and expression tags
				// and removes the length, constraint and date/time range tags.
				removeOldValidators(new String[] { "validateDoubleRange",
						"validateLongRange", "validateExpression" });
				pageType = NUMBERPAGE;
				updateUI();
			} else if (converter.getLocalName().equals("convertDateTime")
					&& pageType != DATETIMEPAGE) {
				removeOldValidators(new String[] { "validateDateTimeRange",
						"validateExpression" });
				pageType = DATETIMEPAGE;
				updateUI();
			} else if (converter.getLocalName().equals("convertMask")
					&& pageType != MASKPAGE) {
				removeOldValidators(new String[] { "validateLength",
						"validateConstraint", "validateExpression" });
				pageType = MASKPAGE;
				updateUI();
			}
		} else {
			// Without a converter the page falls back to the string type; no validators are
			// removed on this path.
			if (pageType != STRINGPAGE) {
				pageType = STRINGPAGE;
				updateUI();
			}
		}
	}

	/**
	 * Removes from the selected input each of six known validator tags whose local name is not in
	 * newValidatorNames.
	 */
	private void removeOldValidators(String[] newValidatorNames) {
		Node targetNode = getSelectedNode();
		if (targetNode == null)
			return;
		// The input is found again from the selected node, with the same search as
		// findInputTextNode.
		Node textNode = FindNodeUtil.findAncestor(targetNode,
				BasicTags.INPUT_TAGS, new String[] { "scriptCollector", "view",
						"subview", "viewFragment" });
		final String[] allValidatorNames = new String[] { "validateDoubleRange",
				"validateLength", "validateLongRange", "validateConstraint",
				"validateDateTimeRange", "validateExpression" };
		// Each of the six names is looked up; a tag is kept only if its local name matches one of
		// the names passed in.
		for (int i = 0; i < allValidatorNames.length; i++) {
			Node validator = FindNodeUtil.findValidatorNode(textNode,
					allValidatorNames[i]);
			boolean remove = true;
			if (validator != null) {
				for (int j = 0; j < newValidatorNames.length; j++) {
					if (validator.getLocalName().equals(newValidatorNames[j]))
						remove = false;
				}
				if (remove) {
					removeSubTag(validator);
				}
			}
		}
	}

	/**
	 * Returns the first node found for names in array order, or null when none is found.
	 */
	private Node getChildNodes(Node currentNode, String[] names) {
		int len = names.length;
		Node helperNode = null;
		for (int i = 0; i < len; i++) {
			helperNode = FindNodeUtil.findValidatorNode(currentNode, names[i]);
			if (helperNode != null)
				return helperNode;
		}
		return helperNode;
	}

	/**
	 * These accessors expose the min and max pairs as HTMLPair values.
	 */
	public HTMLPair getMaxDateTimePair() {
		return maxDateTimePair;
	}

	public HTMLPair getMaxLengthPair() {
		return maxLengthPair;
	}

	public HTMLPair getMaxRangePair() {
		return maxRangePair;
	}

	public HTMLPair getMinDateTimePair() {
		return minDateTimePair;
	}

	public HTMLPair getMinLengthPair() {
		return minLengthPair;
	}

	public HTMLPair getMinRangePair() {
		return minRangePair;
	}

	/**
	 * Validator node recorded by the most recent string, number or date/time data load; it may be
	 * null.
	 */
	public Node getCurrentValidator() {
		return currentValidator;
	}

	/**
	 * Last date/time kind set by updateMinMaxHelperText; "date" until a convertDateTime type says
	 * otherwise.
	 */
	public String getDateTimeType() {
		return dateTimeType;
	}

	/**
	 * Fixed help identifier for this page.
	 */
	public String getHelpId() {
		return "inputText"; //$NON-NLS-1$
	}

	/**
	 * Returns the input tag name and the core validator tag name as the tags for additional
	 * validators.
	 */
	public String[] getTagNamesForAdditionalValidators() {
		return new String[] {tagName, CORE_PREFIX + "validator"}; //$NON-NLS-1$
	}
}
