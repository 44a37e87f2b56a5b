/*
 * Builds a three-column attributes-view page for a JSF inputText or outputText tag. The columns
 * are id, binding and style fields; a format dropdown over a stacked middle panel for string,
 * number, date-time or mask converters; and a right stack that subclasses fill. updateData finds
 * the tag's converter child, sets pageType and the visible panels, and loads the converter's
 * attributes into the pairs. fireValueChange writes edits back as tag attributes or by adding,
 * editing or removing a converter subtag. Both paths set the shared flags customNumber,
 * customDateTime, dateOnly, timeOnly and currencyOnly, and updateEnabledControls reads them to
 * enable or disable widgets.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVComboPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.IInputOutputFormatConstants;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.data.TrueFalseData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.ConfigConverterButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ConverterPatternButtonPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.attrview.parts.ConfigConverterButtonPart;
import com.ibm.etools.jsf.attrview.parts.ConverterPatternButtonPart;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.ri.attrview.internal.validator.JsfNumberPatternValidator;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.MaskConverterProperties;
import com.ibm.etools.jsf.support.PatternBeanManager;
import com.ibm.etools.jsf.support.dialogs.ConfigureCustomConverterDialog;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfTagAttributes;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Subclasses must implement updateNumberData, updateDateTimeData and updateMaskData. They may also
 * override the create*RightColumn hooks and changeRangeValidators, which do nothing here.
 */
public abstract class InputOutputBasicsPageBase extends JsfPage {

	/**
	 * True when the number type is the custom style, or when a pattern is present with no type.
	 * updateEnabledControls then enables the pattern combo and button and disables integerOnly.
	 */
	private boolean customNumber;
	/**
	 * True when the date-time type is custom or a pattern attribute is present. It enables the
	 * date-time pattern widgets, and when false, fireDateTimeValueChange strips any pattern
	 * attribute from the converter.
	 */
	private boolean customDateTime;
	/**
	 * dateOnly and timeOnly together encode the date-time type. Both true means custom, dateOnly
	 * alone means date, timeOnly alone means time, and both false means both.
	 * updateEnabledControls maps each pair to the style dropdowns it enables.
	 */
	private boolean dateOnly = true;
	private boolean timeOnly = false;
	/**
	 * Set when the number type is currency; it chooses the editable currency symbol page over the
	 * disabled one.
	 */
	private boolean currencyOnly = false;
	/**
	 * Recomputed at the start of fireValueChange, updateData and changeConverter from the current
	 * selection, so it always refers to the latest inputText or outputText element.
	 */
	private Node targetNode = null;
	// For indicating which page to show.
	protected int pageType = 0; 
	protected final int STRINGPAGE = 0;
	protected final int NUMBERPAGE = 1;
	protected final int DATETIMEPAGE = 2;
	protected final int MASKPAGE = 3;
	
	/**
	 * Format dropdown value to restore if the custom converter dialog is cancelled.
	 * changeConverter sets it, and so does the end of updateData.
	 */
	protected String lastValue = "String";  // keep track of the last valid converter

	// converters accessed by value only (converters pair dropdown list)
	// names include the string from the Messages and the registered converter name
	protected JsfConverter stringConverter = new JsfConverter("String",Messages.InputOutputFormatPage_String_2, null, null);
	protected JsfConverter numberConverter = new JsfConverter("convertNumber", Messages.InputOutputFormatPage_Number_4, JsfTagAttributes.NUMBERCONVERTERATTRS, new String[0]);
	protected JsfConverter dateTimeConverter = new JsfConverter("convertDateTime", Messages.InputOutputFormatPage_Date_Time_18, JsfTagAttributes.dateTimeConverterAttrs, new String[0]);
	protected JsfConverter maskConverter = new JsfConverter("convertMask",Messages.InputOutputFormatPage_Mask_26, JsfTagAttributes.MASKCONVERTERATTRS, null);
	protected JsfConverter customConverter = new JsfConverter("converter", Messages.InputOutputBasics_CustomConverter, new String[]{"converterId"}, null); 
	/**
	 * Order matters. changeConverter searches this array from the last entry backward, and
	 * getConverterFromName matches display names against it.
	 */
	protected JsfConverter[] converterArray = {stringConverter, numberConverter, dateTimeConverter, maskConverter,customConverter};
										   
	// widgets
	protected Composite container = null;
	//Format column
	protected IdPair idPair = null;
	protected BindToPair bindTo = null;
	protected ClassPair classPair = null;
	protected StylePair stylePair = null;
	protected NumberSuffixPair widthPair = null;
	//Mid Format Column
	protected DropDownPair formatPair = null;
	/**
	 * Holder for the format dropdown and the middle stack beneath it.
	 */
	protected Composite midColumnConcreteParent = null;
	protected Composite midColumnStackParent = null;
	/**
	 * Its topControl selects which middle panel is visible: escape, date-time, number, string or
	 * mask.
	 */
	protected StackLayout  midColumnStack = null;
	protected Composite midDateTimeParent;
	protected Composite midNumberParent;
	protected Composite midStringParent;
	protected Composite midMaskParent;
	protected Composite escapeParent;
	
	//right column
	protected Composite rightColumnStackParent = null;
	/**
	 * Its topControl is null when no converter is present, so the right column then shows nothing.
	 */
	protected StackLayout rightStack = null;
	protected Composite rightDateParent;
	protected Composite rightNumberParent;
	protected Composite rightMaskParent;

	//Date formatting fields
	protected DropDownPair dateTimeTypePair;
	protected DropDownPair dateStylePair;
	protected DropDownPair timeStylePair;
	protected EditableComboPair dateTimePatternComboPair = null;
	private ConverterPatternButtonPair dateTimePatternButtonPair = null;
	protected ConfigConverterButtonPair dateTimeOptionsButtonPair;
	
	//Number formatting fields
	protected DropDownPair numberTypePair = null;
	protected EditableComboPair numberPatternComboPair = null;
	private ConverterPatternButtonPair numberPatternButtonPair = null;
	protected StringPair currencySymbolPair = null;
	/**
	 * A disabled copy of the currency symbol field on the same attribute. It is shown when the
	 * type is not currency, so the row keeps its place without being editable.
	 */
	protected StringPair currencySymbolPair2 = null;
	protected CheckButtonPair integerOnlyPair;
	protected TrueFalsePair escapeHtmlPair = null;
	protected ConfigConverterButtonPair numberOptionsButtonPair;
	
	protected EditableComboPair maskPatternComboPair = null;
	private ConverterPatternButtonPair maskPatternButtonPair = null;	
	protected ConfigConverterButtonPair maskOptionsButtonPair;
	
	
	/**
	 * Reported by hasNumberIntOnlyChanged; fireValueChange and updateData reset it to false on
	 * entry.
	 */
	private boolean numberIntOnlyChanged = false;

	// Converter currently being visualized
	protected Node currentConverter = null;

	/**
	 * Indexes 0 to 3 match pageType values. updateData puts defaultFormats[pageType] into the
	 * format dropdown for built-in converters.
	 */
	protected String[] defaultFormats = null;
	private Composite currencyRealPageParent = null;
	private Composite currencyFakePageParent = null;
	private Composite currencyIncrementArea = null;
	private StackLayout currencyStackLayout = null;
	/**
	 * Appended as the last format dropdown entry. Choosing it in fireValueChange opens the custom
	 * converter dialog instead of switching converters.
	 */
	protected String[] customConverterCreatorStrings = { Messages.InputOutputBasicsPageBase_24 };

	/**
	 * Every pair created in create() is bound to tagName, so a subclass that targets another tag
	 * must replace tagName before create() runs.
	 */
	public InputOutputBasicsPageBase(String name) {
		super(name);
		tagName = HTML_PREFIX + "outputText"; //$NON-NLS-1$
		defaultFormats = new String[] {Messages.InputOutputFormatPage_String_2, Messages.InputOutputFormatPage_Number_4,
				Messages.InputOutputFormatPage_Date_Time_18, Messages.InputOutputFormatPage_Mask_26};
	}

	/**
	 * Builds the three columns in order. formatPair must exist before createEscapeColumn, which
	 * aligns the escape checkbox with the format combo's control.
	 */
	protected void create() {
		container = createPageContainer(3, false);
		createIdColumn(createAreaComposite(container, 7));
		//middle column begins here
		midColumnConcreteParent = createAreaComposite(container, 7);
		
		// Dropdown items are the four built-in format names, then converter names known to the
		// current page's project (only when a page resource exists), then the creator entry. With
		// two project converters the list holds seven items and the creator entry is last.
		List<String> list = new ArrayList<String>();
		list.addAll(Arrays.asList(defaultFormats));
		IResource resource = JsfProjectUtil.getCurrentPageResource();
		if (resource !=null)
			list.addAll(PatternBeanManager.getAllConverterNames(resource.getProject()));
		list.addAll(Arrays.asList(customConverterCreatorStrings));
		// Copies into an array because DropDownPair takes String[].
		String[] formats = new String[list.size()];
		for (int i = 0; i < formats.length; i++)
			formats[i] = list.get(i).toString();
		
		formatPair = new DropDownPair(this,new String[] {tagName}, "converterName", midColumnConcreteParent, Messages.InputOutputBasicsPageBase_6, formats, true); //$NON-NLS-1$
		JsfPage.removeDataValidators(formatPair);
		resetPairContainer(formatPair, 1, 1);
		addPairComponent(formatPair);

		// escapeParent is one of the stack's layers. updateData raises it for an outputText tag
		// with no converter; otherwise a converter panel or the string panel is on top.
		midColumnStackParent = createStackComposite(midColumnConcreteParent);
		midColumnStack = (StackLayout) midColumnStackParent.getLayout();
		escapeParent = createAreaComposite(midColumnStackParent, 2, 7, false);
		midDateTimeParent = createAreaComposite(midColumnStackParent,6);
		midNumberParent = createAreaComposite(midColumnStackParent,7);
		midStringParent = createAreaComposite(midColumnStackParent, 7);
		midMaskParent = createAreaComposite(midColumnStackParent, 7);

		createNumberMidColumn();
		createDateTimeMidColumn();
		createMaskMidColumn();
		createEscapeColumn();
		// The string panel starts on top; updateData replaces it once it sees a converter.
		midColumnStack.topControl = midStringParent;

		//set up the right column stuff
		rightColumnStackParent = createStackComposite(container);
		rightStack = (StackLayout) rightColumnStackParent.getLayout();
		rightDateParent = createAreaComposite(rightColumnStackParent, 7);
		rightNumberParent = createAreaComposite(rightColumnStackParent, 7);
		rightMaskParent = createAreaComposite(rightColumnStackParent, 7);
		createNumberRightColumn();
		createDateTimeRightColumn();
		createMaskRightColumn();
		// The right column stays empty until updateData finds a converter.
		rightStack.topControl = null;
		
		// Each alignWidth call gives one visually stacked group of pairs a common width.
		alignWidth(new HTMLPair[]{idPair,bindTo});
		alignWidth(new HTMLPair[]{classPair,stylePair,widthPair});
		alignWidth(new HTMLPair[]{formatPair,numberTypePair,dateTimeTypePair,numberPatternComboPair,maskPatternComboPair});
		alignWidth(new HTMLPair[]{dateTimePatternComboPair,dateStylePair,timeStylePair});
	}

	/*******************************************************************************************
	 * Format Column
	 *******************************************************************************************/
	
	protected void createIdColumn(Composite parent) {
		if (parent == null)
			return;
		idPair = new IdPair(this,new String[] {tagName}, parent);
	
		bindTo = new BindToPair(this,new String[] {tagName}, parent);
		((BindToPart)bindTo.getPart()).setCategories(bindToCategories);
		WidgetUtil.createSeparator(getWidgetFactory(),parent);

		// Two columns: a label sits beside the style pair, and an empty spacer label sits beside
		// the class pair so class lines up under style.
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(),twoCols, Messages.InputOutputBasicsPageBase_7);
		stylePair = new StylePair(this,new String[] {tagName}, twoCols);
		new Label(twoCols,0); // spacer
		classPair = new ClassPair(this,new String[] {tagName}, twoCols);
		
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
		GridData gd = (GridData)sep.getLayoutData();
		// The separator's layout data is widened to span both columns of twoCols.
		gd.horizontalSpan=2;
		sep.setLayoutData(gd);	
		
		Label size = WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.InputOutputBasicsPageBase_8);
		widthPair = new NumberSuffixPair(this,new String[] {tagName}, "size", twoCols, Messages.InputOutputBasicsPageBase_9, Messages.InputOutputBasicsPageBase_10); //$NON-NLS-1$
		widthPair.getData().setValidator(new JsfNumberValidator());
		// outputText tags get no size field. The width pair, its label and the separator above it
		// are all hidden so no empty row shows.
		if (tagName.endsWith("outputText")) {
			widthPair.getContainer().setVisible(false);
			size.setVisible(false);
			sep.setVisible(false);
		}

		addPairComponent(idPair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(stylePair);
		addPairComponent(widthPair);
		
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(widthPair, 0, 3);
	}

	/*******************************************************************************************
	 * Mid Number Page
	 *******************************************************************************************/
	
	protected void  createNumberMidColumn() {
		if (midNumberParent == null)
			return;

		// Type dropdown and options button share one row.
		Composite twoCols = createAreaComposite(midNumberParent, 2, 7, 8, false);
		
		numberTypePair = new DropDownPair(this,new String[] {tagName}, "type", twoCols, //$NON-NLS-1$
				Messages.InputOutputBasicsPageBase_12, IInputOutputFormatConstants.NUMBER_FORMATS,
				IInputOutputFormatConstants.NUMBER_FORMATS_TEXT);

		
		// Set minimum width of dropdown
		if (((AVDropdownListPart)numberTypePair.getPart()).getComboControl().getLayoutData()==null)
			((AVDropdownListPart)numberTypePair.getPart()).getComboControl().setLayoutData(new GridData());
		
		// The width hint is the widest type label's text extent plus 25 pixels. For example, a
		// widest label of 90 pixels gives a hint of 115, so the dropdown does not stretch with the
		// column.
		int maxWidth = JsfWidgetUtil.getTextExtentMax(twoCols, IInputOutputFormatConstants.NUMBER_FORMATS_TEXT).x+25;
		
		((GridData)((AVDropdownListPart)numberTypePair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)((AVDropdownListPart)numberTypePair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = 32;
		((GridData)((AVDropdownListPart)numberTypePair.getPart()).getComboControl().getLayoutData()).widthHint = maxWidth;
		
		// The options button starts on the shared numberConverter object; updateNumber later
		// attaches the actual converter node to it.
		numberOptionsButtonPair = new ConfigConverterButtonPair(this,twoCols,numberConverter);
		
		WidgetUtil.createSeparator(getWidgetFactory(), midNumberParent);
		
		Composite twoCols2 = createAreaComposite(midNumberParent, 2, 7, 2, false);
		numberPatternComboPair = new EditableComboPair(this,
				new String[] {tagName},
				"pattern", //$NON-NLS-1$
				twoCols2,
				Messages.InputOutputBasicsPageBase_13,
				IInputOutputFormatConstants.NUMBER_PATTERNS,
				IInputOutputFormatConstants.NUMBER_PATTERNS_TEXT,
				true);
		// The pattern button edits the combo's part directly. It is given index 0, the same index
		// updateNumber passes to generateAttrValue for number patterns. The combo and button start
		// disabled until the type is custom.
		numberPatternButtonPair = new ConverterPatternButtonPair(this, new String[] {tagName}, "pattern", twoCols2,0, (AVEditableComboPart)numberPatternComboPair.getPart()); //$NON-NLS-1$
		
		((AVComboPart)numberPatternComboPair.getPart()).getComboControl().setEnabled(false);
		((ConverterPatternButtonPart)numberPatternButtonPair.getPart()).getButtonControl().setEnabled(false);
		 
		// Holds the currency symbol stack and the integerOnly check box side by side.
		Composite twoNumCols = createAreaComposite(midNumberParent, 2, 7, 8, false);
		//Carefully stack the page
		currencyIncrementArea = createStackComposite(twoNumCols);
		currencyStackLayout = (StackLayout)currencyIncrementArea.getLayout();
		currencyRealPageParent = createAreaComposite(currencyIncrementArea, 0);
		currencySymbolPair = new StringPair(this,new String[] {tagName}, "currencySymbol", currencyRealPageParent, Messages.InputOutputBasicsPageBase_14); //$NON-NLS-1$
		currencyFakePageParent = createAreaComposite(currencyIncrementArea,0);
		currencySymbolPair2 =  new StringPair(this, new String[] {tagName}, "currencySymbol", currencyFakePageParent, Messages.InputOutputBasicsPageBase_14); //$NON-NLS-1$
		currencySymbolPair2.setEnabled(false);
		// The editable page is shown first, and the layout is refreshed so the stack takes effect.
		currencyStackLayout.topControl = currencyRealPageParent;
		currencyIncrementArea.layout();
		
		// integerOnly is a check box, and fireNumberValueChange writes it as the string "true"
		// when checked.
		integerOnlyPair = new CheckButtonPair(this,new String[] {tagName}, "integerOnly", twoNumCols, Messages.InputOutputBasicsPageBase_15); //$NON-NLS-1$
		if (((AVCheckButtonPart)integerOnlyPair.getPart()).getButtonControl().getLayoutData()==null)
			((AVCheckButtonPart)integerOnlyPair.getPart()).getButtonControl().setLayoutData(new GridData());
		
					
		((GridData)((AVCheckButtonPart)integerOnlyPair.getPart()).getButtonControl().getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)((AVCheckButtonPart)integerOnlyPair.getPart()).getButtonControl().getLayoutData()).horizontalAlignment = 3;
		
		// Default validators are stripped from these pairs, and the pattern combo gets
		// JsfNumberPatternValidator in their place.
		numberTypePair.removeValidators();
		JsfPage.removeDataValidators(numberPatternComboPair);				
		JsfPage.removeDataValidators(currencySymbolPair);							
		JsfPage.removeDataValidators(integerOnlyPair);		
		numberPatternComboPair.getData().setValidator(new JsfNumberPatternValidator());		
			
		// Only the editable currency pair is registered here; currencySymbolPair2 is not passed to
		// addPairComponent.
		addPairComponent(numberTypePair);
		addPairComponent(numberPatternComboPair);
		addPairComponent(numberPatternButtonPair);
		addPairComponent(currencySymbolPair);
		addPairComponent(integerOnlyPair);
		addPairComponent(numberOptionsButtonPair);
				
		resetPairContainer(numberTypePair, 0, 1);
		resetPairContainer(numberPatternComboPair, 1, 1);
		resetPairContainer(integerOnlyPair, 0, 0);
		resetPairContainer(currencySymbolPair, 1, 2);
		resetPairContainer(currencySymbolPair2, 1, 2);
	}

	/*******************************************************************************************
	 * Mid DateTime Page
	 *******************************************************************************************/
	protected void createDateTimeMidColumn() {
		if (midDateTimeParent == null)
			return;
		
		
		// Type dropdown and options button share one row, sized the same way as the number page.
		Composite twoCols = createAreaComposite(midDateTimeParent, 2, 7, 10, false);
		
		dateTimeTypePair = new DropDownPair(this,new String[] {tagName}, "type", twoCols, //$NON-NLS-1$
				Messages.InputOutputBasicsPageBase_16, IInputOutputFormatConstants.ATTR_DATE_TIME_TYPES,
				IInputOutputFormatConstants.DATE_TIME_TYPES,true);
		
		// Set minimum width of dropdown 
		if (((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()==null)
			((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().setLayoutData(new GridData());
	
		// Same sizing rule as the number type dropdown: widest label text extent plus 25 pixels.
		int maxWidth = JsfWidgetUtil.getTextExtentMax(twoCols, IInputOutputFormatConstants.DATE_TIME_TYPES).x+25;
		
		((GridData)((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = 32;
		((GridData)((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()).widthHint = maxWidth;

		
		dateTimeOptionsButtonPair = new ConfigConverterButtonPair(this,twoCols,dateTimeConverter);
	
		WidgetUtil.createSeparator(getWidgetFactory(), midDateTimeParent);

		// The dropdown labels are built by getDateDisplay, with each style title followed by a
		// sample of the current date in that style. timeStylePair uses getTimeDisplay the same
		// way.
		dateStylePair = new DropDownPair(this,new String[] {tagName}, "dateStyle", midDateTimeParent,   //$NON-NLS-1$
				Messages.InputOutputBasicsPageBase_17, IInputOutputFormatConstants.DATE_STYLES, getDateDisplay(IInputOutputFormatConstants.DATE_STYLES,IInputOutputFormatConstants.STYLES_TITLES),true);

		timeStylePair = new DropDownPair(this,new String[] {tagName}, "timeStyle", midDateTimeParent,   //$NON-NLS-1$
				Messages.InputOutputBasicsPageBase_18, IInputOutputFormatConstants.TIME_STYLES, getTimeDisplay(IInputOutputFormatConstants.TIME_STYLES,IInputOutputFormatConstants.STYLES_TITLES),true);
		
		Composite twoCols2 = createAreaComposite(midDateTimeParent, 2, 7, 2, false);
		
		dateTimePatternComboPair = new EditableComboPair(this,
				new String[] {tagName},
				"pattern", //$NON-NLS-1$
				twoCols2,
				Messages.InputOutputBasicsPageBase_19,
				IInputOutputFormatConstants.DATE_PATTERNS,
				IInputOutputFormatConstants.DATE_PATTERNS,
				true);
		
		// Index 1 matches the generateAttrValue(1, ...) call used for date-time patterns in
		// updateDateTime.
		dateTimePatternButtonPair = new ConverterPatternButtonPair(this,new String[] {tagName}, "pattern",twoCols2,1, (AVEditableComboPart)dateTimePatternComboPair.getPart()); //$NON-NLS-1$
		
		// After validators are removed, the time style dropdown, pattern combo and pattern button
		// start disabled. This matches the initial dateOnly true and customDateTime false;
		// updateEnabledControls adjusts them later.
		dateTimeTypePair.removeValidators();
		dateStylePair.removeValidators();
		timeStylePair.removeValidators();

		((AVDropdownListPart)timeStylePair.getPart()).getComboControl().setEnabled(false);
		((AVComboPart)dateTimePatternComboPair.getPart()).getComboControl().setEnabled(false);
		((ConverterPatternButtonPart)dateTimePatternButtonPair.getPart()).getButtonControl().setEnabled(false);
		
		resetPairContainer(dateTimeTypePair, 0, 1);
		resetPairContainer(dateTimePatternComboPair, 1, 1);
		resetPairContainer(dateStylePair, 1, 1);
		resetPairContainer(timeStylePair, 1, 1);
		
		alignWidth(new HTMLPair[]{dateStylePair,timeStylePair,dateTimePatternComboPair});
		
		addPairComponent(dateTimeTypePair);
		addPairComponent(timeStylePair);
		addPairComponent(dateStylePair);
		addPairComponent(dateTimePatternComboPair);
		addPairComponent(dateTimePatternButtonPair);
		addPairComponent(dateTimeOptionsButtonPair);

		
	}
	
	
	/*******************************************************************************************
	 * Mid Mask Page
	 *******************************************************************************************/
	 	
	String [] MASKS = {
			"", "###-##-####", "###-###-####", "??? ?????", "??-??-????" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	/**
	 * The separator above the mask pattern row. updateData hides it together with the pattern
	 * combo for custom mask converters and shows it again for convertMask.
	 */
	Label maskMidColumnLabel = null;
		
	/**
	 * Unlike the other builders, this one has no null check on its parent composite. The options
	 * button goes above the separator, and the pattern row below it.
	 */
	protected void createMaskMidColumn() {


		
		maskOptionsButtonPair = new ConfigConverterButtonPair(this,midMaskParent,maskConverter); 
		maskMidColumnLabel = WidgetUtil.createSeparator(getWidgetFactory(),midMaskParent);

		Composite twoCols2 = createAreaComposite(midMaskParent, 2, 7, 2, false);
		
		// Offers the MASKS literals as both values and labels for the mask attribute. updateMask
		// later replaces the items with project mask patterns plus MASKS from index 1.
		maskPatternComboPair = new EditableComboPair(this,
				new String[] {tagName},
				"mask", //$NON-NLS-1$
				twoCols2,
				Messages.InputOutputBasicsPageBase_20,
				MASKS,
				MASKS,
				true);
			
		// Index 2 matches the generateAttrValue(2, ...) call used for mask patterns in updateMask.
		maskPatternButtonPair = new ConverterPatternButtonPair(this,new String[] {tagName}, "mask", twoCols2,2,  //$NON-NLS-1$
			(AVEditableComboPart)maskPatternComboPair.getPart());
		
		resetPairContainer(maskPatternComboPair, 1, 1);
		addPairComponent(maskPatternComboPair);
		addPairComponent(maskPatternButtonPair);
		addPairComponent(maskOptionsButtonPair);

	}
	
	protected void createEscapeColumn() {
		
		// Empty spacer label that aligns the escape checkbox with the format dropdown
		Label l = JsfWidgetUtil.createLabel(getWidgetFactory(), escapeParent, "") ; //$NON-NLS-1$
		// Layout data is created if missing, so the GridData cast below cannot hit null.
		if (l.getLayoutData()==null)
			l.setLayoutData(new GridData());
		
		/* Setting width to match length of Select label less 2 pixels */
		((GridData)l.getLayoutData()).widthHint = JsfWidgetUtil.getLenInPixels(escapeParent, 
				Messages.InputOutputBasicsPageBase_6)-2;
		
		// Writes the escape attribute; fireValueChange removes it when checked instead of writing
		// true.
		escapeHtmlPair = new TrueFalsePair(this,new String[] {tagName}, "escape", escapeParent, Messages.InputOutputBasicsPageBase_21,true,true); //$NON-NLS-1$
		addPairComponent(escapeHtmlPair);
		resetPairContainer(escapeHtmlPair,0,0);
		
		// Gives the format combo and the escape checkbox one width so they line up in the column.
		alignWidth(new Control[] {((AVDropdownListPart)formatPair.getPart()).getComboControl(),
				((AVCheckButtonPart)escapeHtmlPair.getPart()).getButtonControl()});
		
	}
	
	
	 
	/**
	 * Disposes every pair this class created and nulls each field, then lets JsfPage release its
	 * own resources.
	 */
	public void dispose() {
		dispose(idPair);				idPair=null;
		dispose(bindTo);				bindTo=null;
		dispose(classPair);			classPair=null;
		dispose(stylePair);			stylePair=null;
		dispose(widthPair);			widthPair=null;
		
		dispose(formatPair);       formatPair=null;
		
		dispose(dateTimeTypePair);	   dateTimeTypePair=null;
		dispose(dateStylePair);	   dateStylePair=null;
		dispose(timeStylePair);	   timeStylePair=null;
		dispose(dateTimePatternComboPair);	dateTimePatternComboPair=null;
		dispose(dateTimePatternButtonPair);		dateTimePatternButtonPair=null;
		dispose(dateTimeOptionsButtonPair);		dateTimeOptionsButtonPair=null;
		
		dispose(numberTypePair);		 numberTypePair=null;
		dispose(numberPatternComboPair);	 numberPatternComboPair=null;
		dispose(numberPatternButtonPair);		numberPatternButtonPair=null;
		dispose(currencySymbolPair);		currencySymbolPair=null;
		dispose(currencySymbolPair2);		currencySymbolPair2=null;
		dispose(integerOnlyPair);		integerOnlyPair=null;  
		dispose(numberOptionsButtonPair); numberOptionsButtonPair = null;
		
		dispose(escapeHtmlPair);	escapeHtmlPair = null;
		
		dispose(maskOptionsButtonPair);		       maskOptionsButtonPair=null;
		dispose(maskPatternComboPair);		maskPatternComboPair=null;
		dispose(maskPatternButtonPair);		maskPatternButtonPair=null;
		
		super.dispose();

	}

	/**
	 * Dispatches one edited data item. Tag-level fields are written straight to the tag. The
	 * format dropdown switches converters, and everything else goes to the handler for the current
	 * pageType. Finally updateEnabledControls reapplies enablement from the flags those handlers
	 * set.
	 */
	public void fireValueChange(AVData data) {
		numberIntOnlyChanged = false;
		targetNode = getSelectedNode();
		// Resolves the selection to its inputText or outputText element through
		// FindNodeUtil.findAncestor; if none is found, nothing is written.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String [] {"inputText", "outputText"}, new String [] {"scriptCollector", "view", "subview", "viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$

		if (targetNode == null)
			return;
		// update non-converter specific fields
		if (data == idPair.getData() || data == bindTo.getData()
				|| data == classPair.getData() || data == stylePair.getData()
				|| data == widthPair.getData()
				|| data == escapeHtmlPair.getData()) {
			
			// Checking the box removes the escape attribute; unchecking writes it through
			// launchCommand.
			if (data == escapeHtmlPair.getData()) {
				/* Special handling for escape="true", since this is the default */
				if (((TrueFalseData) data).getBoolean())
					removeAttr(targetNode, "escape"); //$NON-NLS-1$
				else
					launchCommand(tagName, data);
			} else
				launchCommand(tagName, data);
			// Tag-level attributes do not involve the converter, so the converter dispatch and
			// enablement update are skipped.
			return;

		} else if (data == formatPair.getData()) {
			// format handling
			String converterName = formatPair.getPart().getValue();
			// The creator entry opens the configuration dialog. An empty result means the dialog
			// was not confirmed, and the dropdown is put back to lastValue.
			if (converterName.equals(Messages.InputOutputBasicsPageBase_24)) {
				converterName = createNewMaskConverter(targetNode);
				if (!converterName.equals("")) { //$NON-NLS-1$
					// changeConverter also sets lastValue to the new name, so the dropdown data
					// set just after shows the newly created converter.
					changeConverter(converterName);
					SelectData selectData = (SelectData) formatPair.getData();
					selectData.setValue(lastValue);
					selectData.setValueSpecified(true);
					selectData.updateContents();
					// Looks up the new name among the items that updateFormatPair refreshed inside
					// createNewMaskConverter. If it is absent, index 0 is selected.
					Object[] items = ((AVDropdownListPart) formatPair.getPart()).getItems();
					int selectionIndex=0;
					for (int i=0; i<items.length;i++){
						ValueItem vi = (ValueItem)items[i];
						if (vi.getValue().equals(converterName)){
							selectionIndex = i;
							break;
						}
					}
					((AVDropdownListPart) formatPair.getPart()).getComboControl().select(selectionIndex);
				} else {
					// reset the value back to what it originally was
					SelectData selectData = (SelectData) formatPair.getData();
					selectData.setValue(lastValue);
					selectData.setValueSpecified(true);
					selectData.updateContents();
					// findIndexOfItem returns -1 when lastValue is not among the items.
					int selectionIndex = findIndexOfItem(lastValue);
					((AVDropdownListPart) formatPair.getPart()).getComboControl().select(selectionIndex);
				}
			} else {
				// A built-in or project converter name: changeConverter swaps the subtag and sets
				// pageType for the dispatch below.
				changeConverter(converterName);
			}
		}
		// everything else is converter-specific
		if (pageType != 0) {
			if (pageType == 1)
				fireNumberValueChange(targetNode, data);
			else if (pageType == 2)
				fireDateTimeValueChange(targetNode, data);
			else if (pageType == 3)
				fireMaskValueChange(targetNode, data);
		}
		updateEnabledControls();
	}

	/**
	 * Applies a number-page edit to the convertNumber child of targetNode, creating that child on
	 * the first non-null value. Afterward it removes any inputHelperTypeahead subtag, except on
	 * the early return for the custom type.
	 */
	protected void fireNumberValueChange(Node targetNode, AVData data) {
		Node converter = FindNodeUtil.findValidatorNode(targetNode,
				numberConverter.getConverterName());
		if (data == numberTypePair.getData()
				|| data == currencySymbolPair.getData()
				|| data == numberPatternComboPair.getData()
				|| data == numberPatternButtonPair.getData()
				|| data == integerOnlyPair.getData()) {
			String attrValue = data.getValue();
			String attrName = ((AttributeData) data).getAttributeName();
			
			// A checked box arrives as a non-null value and is always written as "true". Unchecked
			// arrives as null, so the attribute is removed below. Each state also calls the
			// changeRangeValidators hook.
			if ( data == integerOnlyPair.getData() ){
				if (attrValue != null) {
					changeRangeValidators(true);
					attrValue = Boolean.TRUE.toString();
				} else
					changeRangeValidators(false);
			}
				
			// Cleared on every number edit and set again only when the type is custom, so choosing
			// another type turns pattern editing off.
			customNumber = false;
			// For the custom type, the exposed attributes are stripped and pattern is set to "",
			// so the converter stays and the pattern field drives it. The method returns here, so
			// the type value itself is never written.
			if (data == numberTypePair.getData() && numberTypePair.getData().getValue()!=null && numberTypePair.getData().getValue().equals(IInputOutputFormatConstants.STYLE_CUSTOM)) {
				customNumber = true;
				if (converter != null) {
					// Never clear everything.  Instead, just clear the attrs we expose on our UI
					Element e = (Element)converter;
					e.removeAttribute("integerOnly"); //$NON-NLS-1$
					e.removeAttribute("currencySymbol"); //$NON-NLS-1$
					e.removeAttribute("type"); //$NON-NLS-1$
					HashMap<String, String> attrs = new HashMap<String, String>();
					attrs.put("pattern",""); //$NON-NLS-1$ //$NON-NLS-2$
					editTag(converter,attrs);
					currentConverter = converter;
				}
				return;
			} else if (data == numberTypePair.getData()) {
				// Any non-custom type drops the pattern. A currency type sets currencyOnly; other
				// types also drop currencySymbol and reset its field.
				removeAttr(converter,"pattern", false); //$NON-NLS-1$
				if (data.getValue() != null
						&& data.getValue().equals("currency")) //$NON-NLS-1$
					currencyOnly = true;
				else {
					currencyOnly = false;
					removeAttr(converter, "currencySymbol", //$NON-NLS-1$
							false);
					if(currencySymbolPair.getData() != null)
						currencySymbolPair.getData().reset();
				}
			}
			// No converter with a value adds a new subtag. An existing converter with a value is
			// edited. An existing converter with a null value loses that attribute, except
			// pattern, which is kept as an empty string. No converter with a null value writes
			// nothing.
			if (converter == null && attrValue != null) {
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put(attrName, attrValue);
				//Always add a new converter tag if one does not exist.
				String prefix=isHxSupported()?EXTENDED_PREFIX:CORE_PREFIX;
				converter = addSubTag(prefix+numberConverter.getConverterName(), attrs,
						targetNode);
			} else if (converter != null && attrValue != null)
				editTag(converter, attrName, attrValue);
			else if (converter != null && attrValue == null) {
				if (attrName.equals("pattern")) //$NON-NLS-1$
					launchCommand(new EditNodeAttributesCommand(converter, attrName, "", true)); //$NON-NLS-1$
				else
					removeAttr(converter, attrName, false);
			}
			currentConverter = converter;
		} else if (data == formatPair.getData()) {
			// When the format changes to Number while a validateLongRange validator exists, the
			// converter is marked integerOnly="true".
			Node longRangeValidator = FindNodeUtil.findValidatorNode(targetNode,"validateLongRange"); //$NON-NLS-1$
			if (converter != null && longRangeValidator != null)  // number converter and long range present
				editTag(converter, "integerOnly", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Any number edit that reaches this point removes a typeahead helper from the tag.
		Node typeaheadTag = FindNodeUtil.findValidatorNode(targetNode, "inputHelperTypeahead");//$NON-NLS-1$
		if(typeaheadTag!=null){
			removeSubTag(typeaheadTag);
		}
	}
	
	/**
	 * True when the current project uses IBM tags according to JsfTagModeUtil; it decides which
	 * prefix new converter subtags get.
	 */
	protected boolean isHxSupported() {
		IProject proj = JsfProjectUtil.getProject();
		return JsfTagModeUtil.isUsingIbmTags(proj);
	}

	/**
	 * Applies a date-time edit to the convertDateTime child. It sets the dateOnly, timeOnly and
	 * customDateTime flags from the chosen type, writes the attribute, strips pattern when not
	 * custom, and removes any typeahead helper.
	 */
	protected void fireDateTimeValueChange(Node targetNode, AVData data) {

		Node converter = FindNodeUtil.findValidatorNode(targetNode,
				dateTimeConverter.getConverterName());
		if (data == dateTimeTypePair.getData()
				|| data == dateStylePair.getData()
				|| data == timeStylePair.getData()
				|| data == dateTimePatternComboPair.getData()
				|| data == dateTimePatternButtonPair.getData()){
			
			// Type changes set the flags and drop the style that no longer applies. Time drops
			// dateStyle, date drops timeStyle, custom drops both, and both keeps both. The node
			// visualization is then refreshed.
			if ( data == dateTimeTypePair.getData()){
				customDateTime = false;
				if (data.getValue().equals("both")) { //$NON-NLS-1$
					dateOnly = false;
					timeOnly = false;
				} else if (data.getValue().equals("time")) { //$NON-NLS-1$
					dateOnly = false;
					timeOnly = true;
					removeAttr(converter, "dateStyle", false); //$NON-NLS-1$
					dateStylePair.getData().reset();
				}
				else if (data.getValue().equals("date")) { //$NON-NLS-1$
					dateOnly = true;
					timeOnly = false;
					removeAttr(converter, "timeStyle", false); //$NON-NLS-1$
					timeStylePair.getData().reset();
				}  else if(data.getValue().equals(IInputOutputFormatConstants.STYLE_CUSTOM)) {
					customDateTime = true;
					timeOnly = true;
					dateOnly = true;
					removeAttr(converter, "timeStyle", false); //$NON-NLS-1$
					removeAttr(converter, "dateStyle", false); //$NON-NLS-1$
					dateStylePair.getData().reset();
					timeStylePair.getData().reset();
				} 
				
				VisualizerUtil.refreshNodeVisualization(targetNode);
			}
			

			
			// update date/time fields
			String attrValue = data.getValue();
			String attrName = ((AttributeData) data).getAttributeName();
			// For the custom type, pattern is set to "" and attrValue is nulled. On an existing
			// converter this removes both styles and the type attribute and leaves pattern="".
			// When no converter exists yet, nothing is added.
			if ( data == dateTimeTypePair.getData()){
				 if (dateTimeTypePair.getPart().getValue().equals(IInputOutputFormatConstants.STYLE_CUSTOM)) {
					customDateTime = true;
					removeAttr(converter, "dateStyle", false); //$NON-NLS-1$
					removeAttr(converter, "timeStyle", false); //$NON-NLS-1$
					HashMap<String, String> attrs = new HashMap<String, String>();
					attrs.put("pattern",""); //$NON-NLS-1$ //$NON-NLS-2$
					editTag(converter,attrs);
					attrValue = null;
				} else {
					customDateTime = false;
				}
			}
			// The same add, edit or remove rule as the number page, except that a null pattern is
			// removed rather than kept empty.
			if (converter == null && attrValue != null) {
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put(attrName, attrValue);
				//Always add a new converter tag if one does not exist.
				String prefix=isHxSupported()?EXTENDED_PREFIX:CORE_PREFIX;
				converter = addSubTag(prefix+dateTimeConverter.getConverterName(), attrs,
						targetNode);
			} else if (converter != null && attrValue != null)
				editTag(converter, attrName, attrValue);
			else if (converter != null && attrValue == null){
				removeAttr(converter, attrName, false);
			}
			currentConverter = converter;

		}

		// Runs for every date-time event, including format changes. Whenever the type is not
		// custom, any pattern attribute is removed directly from the DOM element.
		if (converter != null && customDateTime == false) {
			NamedNodeMap map = converter.getAttributes();
			Node pattern= map.getNamedItem("pattern"); //$NON-NLS-1$
			if (pattern != null){
				Element element = (Element)converter;
				element.removeAttribute("pattern"); //$NON-NLS-1$
			}
		}
		
		Node typeaheadTag = FindNodeUtil.findValidatorNode(targetNode, "inputHelperTypeahead");//$NON-NLS-1$
		if(typeaheadTag!=null){
			removeSubTag(typeaheadTag);
		}
	}
	

	

	/**
	 * Only the mask pattern combo and button write to the converter. New convertMask subtags
	 * always use EXTENDED_PREFIX, whatever the tag mode.
	 */
	protected void fireMaskValueChange(Node targetNode, AVData data) {
		
		Node converter = FindNodeUtil.findValidatorNode(targetNode,
				maskConverter.getConverterName());
		if (data == maskPatternComboPair.getData() || data == maskPatternButtonPair.getData()) {
			String attrValue = data.getValue();
			String attrName = ((AttributeData) data).getAttributeName();
			if (converter == null && attrValue != null) {
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put(attrName, attrValue);
				//Always add a new converter tag if one does not exist.
				converter = addSubTag(EXTENDED_PREFIX+maskConverter.getConverterName(), attrs,
						targetNode);
			} else if (converter != null && attrValue != null)
				editTag(converter, attrName, attrValue);
			else if (converter != null && attrValue == null)
				removeAttr(converter, attrName, false);
			currentConverter = converter;
		}
	}
	
	 
	 
	/**
	 * Refreshes the page from the document. It finds the tag's converter, chooses the middle and
	 * right panels and pageType, loads the converter's attributes through updateNumber,
	 * updateDateTime or updateMask, sets the format dropdown value, records it as lastValue and
	 * rebuilds the dropdown's items.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		numberIntOnlyChanged = false;
		super.updateData(editorContext);
		
		// Locates the format dropdown's data in the page's data list and marks it specified, so
		// the value set below is shown.
		ArrayList dataList = getDataList();
		AVData formatData = null;
		for (int i = 0; i < dataList.size(); i++) {
			formatData = (AVData) dataList.get(i);
			if (formatData == formatPair.getData()) {
				formatData.setValueSpecified(true);
				break;
			}

		}
		targetNode = getSelectedNode();
		targetNode = FindNodeUtil.findAncestor(targetNode, new String [] {"inputText", "outputText"}, new String [] {"scriptCollector", "view", "subview", "viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$
 		if (targetNode == null)
			return;
		// Tells the binding pair which tag it edits.
		if (bindTo != null && targetNode != null)
			bindTo.setTargetNode(targetNode);
		Node converter = null;
		// Returns the first converter child found, checking convertNumber, convertDateTime,
		// convertMask and converter in that order.
		converter = getChildNodes(targetNode,new String[] {numberConverter.getConverterName(), dateTimeConverter.getConverterName(), maskConverter.getConverterName(), customConverter.getConverterName()});

		// Panels and pageType are reset on every refresh, so a tag without a converter falls back
		// to the string page.
		midColumnStack.topControl = midStringParent;
		rightStack.topControl = null;
		pageType = 0;
		

		if (converter != null) {
			if (converter.getLocalName().equals(numberConverter.getConverterName())) {
				midColumnStack.topControl = midNumberParent;
				rightStack.topControl = rightNumberParent;
				pageType = 1;
			}
			else if (converter.getLocalName().equals(dateTimeConverter.getConverterName())) {
				midColumnStack.topControl = midDateTimeParent;
				rightStack.topControl = rightDateParent;
				pageType = 2;
			}
			else if (converter.getLocalName().equals(maskConverter.getConverterName())) {
				midColumnStack.topControl = midMaskParent;
				rightStack.topControl = rightMaskParent;
				pageType = 3;
				// Restores the widgets that the custom-mask branch below may have hidden. The
				// options button width is the wider of its two possible labels plus 10 pixels. For
				// example, labels of 60 and 75 pixels give 85, so the button keeps one size
				// whichever text it shows.
				maskPatternComboPair.getContainer().setVisible(true);
				maskMidColumnLabel.setVisible(true);
				((ConfigConverterButtonPart)maskOptionsButtonPair.getPart()).getButtonControl().setVisible(true);
				((ConverterPatternButtonPart)maskPatternButtonPair.getPart()).getButtonControl().setVisible(true);
				((ConfigConverterButtonPart)maskOptionsButtonPair.getPart()).getButtonControl().setText(Messages.InputOutputBasicsPageBase_22);
				int size1= JsfWidgetUtil.getLenInPixels(getPageContainer(), Messages.InputOutputBasicsPageBase_22);
				int size2= JsfWidgetUtil.getLenInPixels(getPageContainer(),Messages.InputOutputBasicsPageBase_23);
				((GridData)((ConfigConverterButtonPart)maskOptionsButtonPair.getPart()).getButtonControl().getLayoutData()).widthHint = Math.max(size1, size2)+10;
				((ConfigConverterButtonPart)maskOptionsButtonPair.getPart()).getButtonControl().redraw();
				((ConfigConverterButtonPart)maskOptionsButtonPair.getPart()).getButtonControl().update();
				
			} else if (converter.getLocalName().equals(customConverter.getConverterName())) {
				// A custom converter is classified by its converterId through PatternBeanManager:
				// code 3 uses the mask panels, 2 the date-time right column and 1 the number right
				// column. Without a converterId attribute the page stays at pageType 0.
				NamedNodeMap map = converter.getAttributes();
				Node valueAttr = map.getNamedItem("converterId"); //$NON-NLS-1$
				if (valueAttr != null) {

					String convId = valueAttr.getNodeValue();
					PatternBeanManager pbr = getPatternBeanManager();
					IProject currProj = JsfProjectUtil.getProjectForPage((IDOMDocument)targetNode.getOwnerDocument()).getProject();
					
					// For a mask-type custom converter, the pattern row, separator and pattern
					// button are hidden, and the format dropdown shows the converterId. The
					// options button appears, with the second label, only when the id is a key of
					// getEditableCustomConverters.
					if (PatternBeanManager.getConverterTypeFromConverterId(convId,currProj) == 3) {
						pageType = 3;
						midColumnStack.topControl = midMaskParent;
						rightStack.topControl = rightMaskParent;
						maskPatternComboPair.getContainer().setVisible(false);
						maskMidColumnLabel.setVisible(false);
						((ConfigConverterButtonPart)maskOptionsButtonPair.getPart()).getButtonControl().setVisible(false);
						HashMap mappy = pbr.getEditableCustomConverters();
						formatData.setValue(convId);
						formatData.setValueSpecified(true);
						ConfigConverterButtonPart part = (ConfigConverterButtonPart)maskOptionsButtonPair.getPart();
						((ConverterPatternButtonPart)maskPatternButtonPair.getPart()).getButtonControl().setVisible(false);
						
						if (mappy != null && mappy.containsKey(convId)) {
							part.getButtonControl().setText(Messages.InputOutputBasicsPageBase_23);
							int size1 = JsfWidgetUtil.getLenInPixels(getPageContainer(), Messages.InputOutputBasicsPageBase_22);
							int size2 = JsfWidgetUtil.getLenInPixels(getPageContainer(),Messages.InputOutputBasicsPageBase_23);
							((GridData)part.getButtonControl().getLayoutData()).widthHint = Math.max(size1, size2)+10;
							part.getButtonControl().setVisible(true);
							part.getButtonControl().redraw();
							part.setValue(convId);
						} else {
							part.getButtonControl().setText(""); //$NON-NLS-1$
							part.getButtonControl().setVisible(false);
							part.getButtonControl().redraw();
						}
					} 
					else if (PatternBeanManager.getConverterTypeFromConverterId(convId,JsfProjectUtil.getProjectForPage((IDOMDocument)targetNode.getOwnerDocument()).getProject()) == 2) {
						pageType = 2;
						rightStack.topControl = rightDateParent;
					} else if (PatternBeanManager.getConverterTypeFromConverterId(convId,JsfProjectUtil.getProjectForPage((IDOMDocument)targetNode.getOwnerDocument()).getProject()) == 1) {
						pageType = 1;
						rightStack.topControl = rightNumberParent;
					} 
				}
			}
		} else {
			// An outputText with no converter shows the escape checkbox panel instead of the
			// string panel.
			if (tagName.equals(HTML_PREFIX+"outputText")) //$NON-NLS-1$
				midColumnStack.topControl = escapeParent;
		}
		// Both stacks need a layout pass for a new topControl to appear.
		midColumnStackParent.layout();
		rightColumnStackParent.layout();
		// The format dropdown value is set by pageType from defaultFormats. A custom converter
		// keeps the converterId already set above, because the built-in name is only written when
		// the converter is not a converter tag.
		if (pageType == 0 && converter == null) {
			//This should only be done when there is no converter
			if (formatData != null) {
				formatData.setValue(defaultFormats[0]);
				formatData.setValueSpecified(true);
			}
		} else if (pageType == 1) {
			updateNumber(targetNode,converter,dataList);
			if (formatData != null && !converter.getLocalName().equals(customConverter.getConverterName())) {
				formatData.setValue(defaultFormats[1]);
				formatData.setValueSpecified(true);
			}
		} else if (pageType == 2) {
			updateDateTime(targetNode,converter,dataList);
			if (formatData != null && !converter.getLocalName().equals(customConverter.getConverterName())) {
				formatData.setValue(defaultFormats[2]);
				formatData.setValueSpecified(true);
			}
		} else if (pageType == 3) {
			updateMask(targetNode,converter,dataList);
			if (formatData != null && !converter.getLocalName().equals(customConverter.getConverterName())) {
				formatData.setValue(defaultFormats[3]);
				formatData.setValueSpecified(true);
			}
		}
		
		// The value just shown becomes the one restored if a later custom-converter dialog is
		// cancelled.
		lastValue = ((SelectData)formatPair.getData()).getValue();
		updateFormatPair(targetNode);
	}
	
	/**
	 * Loads number converter attributes into the page. Attribute names come from numberConverter;
	 * each value read from the node goes into parallel arrays and a map. The pattern combo's items
	 * are rebuilt, each pair's data is filled or reset, and customNumber is inferred.
	 */
	private void updateNumber(Node targetNode, Node converter, ArrayList dataList) {
		AVData data;
		String[] attrs = numberConverter.getConverterAttributes();
		
		// With no attribute list, nothing is loaded.
		if (attrs == null)
			return;
		
		HashMap<String,String> attrsMap = new HashMap<String,String>();
		if (converter != null) {
			String[] tmpAttrsNames = new String[numberConverter
			                                    .getConverterAttributes().length];
			String[] tmpAttrsValues = new String[numberConverter
			                                     .getConverterAttributes().length];
			NamedNodeMap nnm = converter.getAttributes();
			for (int i = 0; i < attrs.length; i++) {
				tmpAttrsNames[i] = attrs[i];
				Node node = nnm.getNamedItem(attrs[i]);
				if (node != null) {
					String attrVal = node.getNodeValue();
					if (attrVal != null){
						tmpAttrsValues[i] = attrVal;
						attrsMap.put(attrs[i], attrVal);
					}
				}
			}
			// Names whose attribute is absent keep a null value in tmpAttrsValues. The options
			// button gets the filled converter and the node it edits.
			numberConverter.setAllAttr(tmpAttrsNames, tmpAttrsValues);
			numberOptionsButtonPair.setConverter(numberConverter);
			numberOptionsButtonPair.setCurrentConverterNode(converter);
		}
		
		List<String> values = new ArrayList<String>();
		List<String> displayStrings = new ArrayList<String>();
		PatternBeanManager mgr = getPatternBeanManager();
		Iterator it = mgr.getNumberPatterns().keySet().iterator();
		// The item list starts with an empty entry, then project number patterns, then built-in
		// patterns appended from index 1.
		values.add("");
		displayStrings.add("");
		while (it.hasNext()) {
			String patternName = it.next().toString();
			values.add(mgr.generateAttrValue(0,patternName));
			// Each project pattern is shown as its name followed by the first element of its
			// stored array in parentheses. A pattern "Price" whose array starts with "#,##0.00" is
			// shown as "Price (#,##0.00)".
			displayStrings.add(NLS.bind("{0} ({1})", new String[]{patternName,((String[])mgr.getNumberPatterns().get(patternName))[0]})); //$NON-NLS-1$
		}

		for (int i=1; i < IInputOutputFormatConstants.NUMBER_PATTERNS.length; i++){
			values.add(IInputOutputFormatConstants.NUMBER_PATTERNS[i]);
			displayStrings.add(IInputOutputFormatConstants.NUMBER_PATTERNS_TEXT[i]);
		}
		
		if (values.size() > 0) {
			ValueItem[] vi = new ValueItem[values.size()];
			for (int i = 0; i < values.size(); i++)
				vi[i] = new ValueItem(displayStrings.get(i).toString(), values.get(i).toString(), true);
			((SelectData) numberPatternComboPair.getData()).setItems(vi);
			numberPatternComboPair.getPart().updateContents();
		}
		
		for (int i = 0; i < dataList.size(); i++) {
			data = (AVData) dataList.get(i);
			if (data == numberTypePair.getData()
					|| data == currencySymbolPair.getData()
					|| data == numberPatternComboPair.getData()	) {
				
				// Data whose attribute is present takes its value; any other is reset, so values
				// from a previously selected tag do not carry over.
				if (attrsMap.get(((AttributeData) data).getAttributeName()) != null) {
					data.setValue(attrsMap.get(((AttributeData) data)
							.getAttributeName()));
					data.setValueSpecified(true);
				} else {
					data.reset();
				}
				// currencyOnly is recomputed from the loaded type, so the currency field matches
				// the document.
				if (data == numberTypePair.getData()) {
					currencyOnly = false;
					if (data.getValue() != null
							&& data.getValue().equals("currency")) { //$NON-NLS-1$
						currencyOnly = true;
					}
				}
			} else if (data == integerOnlyPair.getData()) {
				if (attrsMap.get(((AttributeData)data).getAttributeName()) != null) {
					data.setValue(Boolean.TRUE.toString());
					data.setValueSpecified(true);					
				} else {
					data.reset();					
				}
			} else {
				// Data items not handled here go to the subclass.
				updateNumberData(targetNode,data);
			}
		} // end for
		// A pattern with no type is shown as the custom type. So is a page where customNumber is
		// still true from an edit that chose custom. For example, a converter with only
		// pattern="0.00" gets type STYLE_CUSTOM and customNumber true.
		if ((numberTypePair.getData().getValue() == null && numberPatternComboPair.getData().getValue() != null) || customNumber) {
			customNumber = true;
			numberTypePair.getData().setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
			numberTypePair.getData().setValueSpecified(true);
		} else {
			customNumber = false;
		}
	}

	/**
	 * Loads date-time converter attributes. The data values are filled first because the pattern
	 * list offered depends on the loaded type; customDateTime is then inferred from whether a
	 * pattern is present.
	 */
	private void updateDateTime(Node targetNode, Node converter, ArrayList dataList) {
		AVData data;
		String[] attrs = dateTimeConverter.getConverterAttributes();
		
		if (attrs == null)
			return;
		
		HashMap<String,String> attrsMap = new HashMap<String,String>();
		if (converter != null) {
			String[] tmpAttrsNames = new String[dateTimeConverter.getConverterAttributes().length];
			String[] tmpAttrsValues = new String[dateTimeConverter.getConverterAttributes().length];
			NamedNodeMap nnm = converter.getAttributes();
			for (int i = 0; i < attrs.length; i++) {
				tmpAttrsNames[i] = attrs[i];
				Node node = nnm.getNamedItem(attrs[i]);
				if (node != null) {
					String attrVal = node.getNodeValue();
					if (attrVal != null){
						tmpAttrsValues[i] = attrVal;
						attrsMap.put(attrs[i],attrVal);
					}
				}
			}
			dateTimeConverter.setAllAttr(tmpAttrsNames, tmpAttrsValues);
			dateTimeOptionsButtonPair.setConverter(dateTimeConverter);
			dateTimeOptionsButtonPair.setCurrentConverterNode(converter);
		}
		
		for (int i = 0; i < dataList.size(); i++) {
			data = (AVData) dataList.get(i);
			if (data == dateTimeTypePair.getData()
					|| data == dateStylePair.getData()
					|| data == timeStylePair.getData()
					|| data == dateTimePatternComboPair.getData()
					) {
				if (attrsMap.get(((AttributeData)data).getAttributeName()) != null) {
					data.setValue(attrsMap.get(((AttributeData)data).getAttributeName()));
					data.setValueSpecified(true);
				} else
					data.reset();
				// The type data is both loaded here and passed to the subclass, unlike the other
				// handled items.
				if ( data == dateTimeTypePair.getData())
					updateDateTimeData(targetNode,data);
			} else
				updateDateTimeData(targetNode,data);
		}

	
		List<String> values = new ArrayList<String>();
		List<String> displayStrings = new ArrayList<String>();
		PatternBeanManager mgr = getPatternBeanManager();
		Iterator it = mgr.getDateTimePatterns().keySet().iterator();
		values.add("");
		displayStrings.add("");
		while (it.hasNext()) {
			String patternName = it.next().toString();
			values.add(mgr.generateAttrValue(1,patternName));

			displayStrings.add(NLS.bind("{0} ({1})", new String[]{patternName,((String[])mgr.getDateTimePatterns().get(patternName))[0]})); //$NON-NLS-1$
		}
		String[] defaultValues = null;
		String[] defaultDisplayStrings = null;
		// Both and no type add the built-in DATETIME_PATTERNS from index 1. Time or date alone
		// offer only the empty entry and project patterns. A type of custom matches no branch and
		// leaves the flags unchanged.
		if (dateTimeTypePair.getData().getValue() != null
				&& dateTimeTypePair.getData().getValue().equals("both")) { //$NON-NLS-1$
			dateOnly = false;
			timeOnly = false;
			defaultValues = IInputOutputFormatConstants.DATETIME_PATTERNS;
			defaultDisplayStrings = IInputOutputFormatConstants.DATETIME_PATTERNS;
		} else if (dateTimeTypePair.getData().getValue() != null
				&& dateTimeTypePair.getData().getValue().equals("time")) { //$NON-NLS-1$
			dateOnly = false;
			timeOnly = true;
		} else if (dateTimeTypePair.getData().getValue() != null
				&& dateTimeTypePair.getData().getValue().equals("date")) { //$NON-NLS-1$
			timeOnly = false;
			dateOnly = true;
		} else if (dateTimeTypePair.getData().getValue() == null) {
			timeOnly = false;
			dateOnly = true;
			defaultValues = IInputOutputFormatConstants.DATETIME_PATTERNS;
			defaultDisplayStrings = IInputOutputFormatConstants.DATETIME_PATTERNS;
		}
		
		if ( defaultValues != null){
			for (int i=1; i < defaultValues.length; i++){
				values.add(defaultValues[i]);
				displayStrings.add(defaultDisplayStrings[i]);
			}
		}

		if (values.size() > 0) {
			ValueItem[] vi = new ValueItem[values.size()];
			for (int i = 0; i < values.size(); i++)
				vi[i] = new ValueItem(displayStrings.get(i).toString(), values.get(i).toString(), true);
			((SelectData) dateTimePatternComboPair.getData()).setItems(vi);
			dateTimePatternComboPair.getPart().updateContents();
		}
		
		
		// Any pattern makes the page custom. Both flags are set true, which disables the style
		// dropdowns, and the type is shown as STYLE_CUSTOM.
		if (dateTimePatternComboPair.getData().getValue() != null) {
			timeOnly = true;
			dateOnly = true;
			customDateTime = true;
			dateTimeTypePair.getData().setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
			dateTimeTypePair.getData().setValueSpecified(true);
		} else {
			customDateTime = false;
		}
	}
	
	/**
	 * Loads mask converter attributes, rebuilds the mask pattern list from project patterns and
	 * MASKS from index 1, and fills or resets the mask pattern data. Other data items go to
	 * updateMaskData.
	 */
	private void updateMask(Node targetNode, Node converter, ArrayList dataList) {
		AVData data;
		String[] attrs = maskConverter.getConverterAttributes();
		
		if (attrs == null)
			return;
		
		HashMap<String,String> attrsMap = new HashMap<String,String>();
		if (converter != null) {
			String[] tmpAttrsNames = new String[maskConverter.getConverterAttributes().length];
			String[] tmpAttrsValues = new String[maskConverter.getConverterAttributes().length];
			NamedNodeMap nnm = converter.getAttributes();
			for (int i = 0; i < attrs.length; i++) {
				tmpAttrsNames[i] = attrs[i];
				tmpAttrsValues[i] = null;
				Node node = nnm.getNamedItem(attrs[i]);
				if (node != null) {
					String attrVal = node.getNodeValue();
					if (attrVal != null){
						tmpAttrsValues[i] = attrVal;
						attrsMap.put(attrs[i], attrVal);
					}
				}
			}
			maskConverter.setAllAttr(tmpAttrsNames, tmpAttrsValues);
			maskOptionsButtonPair.setConverter(maskConverter);
			maskOptionsButtonPair.setCurrentConverterNode(converter);
		}
		
		List<String> values = new ArrayList<String>();
		List<String> displayStrings = new ArrayList<String>();
		PatternBeanManager mgr = getPatternBeanManager();
		Iterator it = mgr.getMaskPatterns().keySet().iterator();
		values.add("");
		displayStrings.add("");
		while (it.hasNext()) {
			String patternName = it.next().toString();
			values.add(mgr.generateAttrValue(2,patternName));
			displayStrings.add(NLS.bind("{0} ({1})", new String[]{patternName,((String[])mgr.getMaskPatterns().get(patternName))[0]})); //$NON-NLS-1$
		}

		for (int i=1; i < MASKS.length; i++){
			values.add(MASKS[i]);
			displayStrings.add(MASKS[i]);
		}
		
		if (values.size() > 0) {
			ValueItem[] vi = new ValueItem[values.size()];
			for (int i = 0; i < values.size(); i++)
				vi[i] = new ValueItem(displayStrings.get(i).toString(), values.get(i).toString(), true);
			((SelectData) maskPatternComboPair.getData()).setItems(vi);
			maskPatternComboPair.getPart().updateContents();
		}
		
		for (int i = 0; i < dataList.size(); i++) {
			data = (AVData) dataList.get(i);
			if (data == maskPatternComboPair.getData()) {

				if (attrsMap.get(((AttributeData) data).getAttributeName()) != null) {
					data.setValue(attrsMap.get(((AttributeData) data)
							.getAttributeName()));
					data.setValueSpecified(true);
				} else {
					data.reset();
				}
			} else {
				updateMaskData(targetNode,data);
			}
		} // end for


	}


	
	/**
	 * Enablement is reapplied after every control refresh, because the base update may re-enable
	 * pairs.
	 */
	public void updateControl() {
		super.updateControl();
		updateEnabledControls();
	}

	/**
	 * Turns the shared flags into widget state. Custom number enables the pattern combo and button
	 * and forces the type to NUMBER_STYLE_CUS. The currency flag picks the stacked currency page,
	 * and the date-time flags enable the pattern and style dropdowns.
	 */
	protected void updateEnabledControls() {
		
		if (customNumber) {
			enablePair(numberPatternComboPair,true);
			enablePair(numberPatternButtonPair,true);
			enablePair(integerOnlyPair,false);
			// if its a custom, CUS must be set
			numberTypePair.getData().setValue(IInputOutputFormatConstants.NUMBER_STYLE_CUS);
			numberTypePair.getData().setValueSpecified(true);
			numberTypePair.getPart().updateContents();
		} else {
			enablePair(numberPatternComboPair,false);
			enablePair(numberPatternButtonPair,false);
			enablePair(integerOnlyPair,true);
		}
		
		// When the type is not currency, the disabled copy of the symbol field is shown.
		if (!currencyOnly) {
			currencyStackLayout.topControl = currencyFakePageParent;
			currencyIncrementArea.layout();
		} else {
			currencyStackLayout.topControl = currencyRealPageParent;
			currencyIncrementArea.layout();
		} 
		
		if (customDateTime) {
			enablePair(dateTimePatternComboPair,true);
			enablePair(dateTimePatternButtonPair,true);

		} else {
			enablePair(dateTimePatternComboPair,false);
			enablePair(dateTimePatternButtonPair,false);

		}
		
		// enable the date style and time style according to the selected type
		if (dateOnly && timeOnly) {
			// Both flags true is the custom state, where a pattern replaces the styles, so both
			// style dropdowns are off.
			enablePair(timeStylePair,false);
			enablePair(dateStylePair,false);

		} else if (dateOnly) {
			enablePair(timeStylePair,false);
			enablePair(dateStylePair,true);
		} else if (timeOnly) {
			//time only
			enablePair(timeStylePair,true);
			enablePair(dateStylePair,false);
		} else {
			// Both flags false means the type is both, so date and time styles are each editable.
			enablePair(timeStylePair,true);
			enablePair(dateStylePair,true);
		}
	}

	/**
	 * A single point through which every enable or disable passes, so subclasses can override it.
	 */
	protected void enablePair(HTMLPair pair, boolean enabled) {
		pair.setEnabled(enabled);
	}

	/**
	 * @return Returns the pageType.
	 */
	public int getPageType() {
		return pageType;
	}

	/**
	 * @param pageType
	 *            The pageType to set.
	 */
	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	/**
	 * @return Returns the numberIntOnlyChanged.
	 */
	public boolean hasNumberIntOnlyChanged() {
		return numberIntOnlyChanged;
	}

	protected void createNumberRightColumn() {
		// By default, nothing to do; subclasses can override 
	}

	protected void createDateTimeRightColumn() {
		// By default, nothing to do; subclasses can override 
	}
	
	protected void createMaskRightColumn() {
		// By default, nothing to do; subclasses can override 
	}
	
	/**
	 * Called by fireNumberValueChange with true when integerOnly is checked and false when it is
	 * cleared.
	 */
	public void changeRangeValidators(boolean intOnly) {
		// By default, nothing to do; subclasses should override 
	}

	//------------- Abstract methods ---------------
	public abstract void updateNumberData(Node targetNode, AVData data);
	/**
	 * Called by updateDateTime for each data item other than the style and pattern pairs, and also
	 * for the type pair.
	 */
	public abstract void updateDateTimeData(Node targetNode, AVData data);
	public abstract void updateMaskData(Node targetNode, AVData data);
	

	// Used by the Select/Basics format dropdown list
	public void changeConverter(String converterName) {
		
		// Switches the tag's converter to the one named by a format dropdown entry. It first
		// removes any spinner, slider or date picker helper, even when the converter stays the
		// same. lastValue is set before the target lookup, so it changes even if no tag is found.
		lastValue = converterName;
		Node existingConverter = null;
		targetNode = getSelectedNode();
		targetNode = FindNodeUtil.findAncestor(targetNode, new String [] {"inputText", "outputText"}, new String [] {"scriptCollector", "view", "subview", "viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$

		if (targetNode == null) 
			return;
		
		int size = converterArray.length;
		
		// Also remove any input helper
		Node helper = getChildNodes(targetNode, new String[]{"inputHelperSpinner","inputHelperSlider","inputHelperDatePicker"});	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (helper != null)
			removeSubTag(helper);
		
		// Walks converterArray from the end and keeps the first existing subtag found. For
		// example, a tag with both a converter child and a convertNumber child reports the
		// converter child.
		while (existingConverter == null && size >= 1) {
			size = size - 1;
			existingConverter = FindNodeUtil.findValidatorNode(targetNode,
					converterArray[size].getConverterName());
		}

		// Null for project converter names, which are not built-in display names.
		JsfConverter tmpConverter = getConverterFromName(converterName);

		// Selecting the type already present changes nothing.
		if (existingConverter != null
			&& tmpConverter != null
			&& existingConverter.getLocalName().equals(
					tmpConverter.getConverterName())) {
				// Do not need to do anything
				return;
			}
			// Now the tricky part - need to know what type of prefix was on
			// existingConverter - remove this and add the different type (based
			// on selected converter);
			if (converterName.equals(Messages.InputOutputFormatPage_String_2)) {
				// need to remove the converter
				if (existingConverter != null)
					removeSubTag(existingConverter);
				// String means no converter, so the existing subtag, if any, is removed.
				pageType = 0;
			} else {
				// Mask always uses EXTENDED_PREFIX; number and date-time follow isHxSupported.
				String prefix = isHxSupported() ? EXTENDED_PREFIX
						: CORE_PREFIX;
				if (tmpConverter == maskConverter) {
					prefix = EXTENDED_PREFIX;
					pageType = 3;
				} else if(tmpConverter == numberConverter){
					pageType = 1;
				} else if (tmpConverter == dateTimeConverter){
					pageType = 2;
				} else if (tmpConverter == null) {					
						pageType = 0;
						
						// This should be a converter the user has created
						// find out which converter it is first - should be the child node
						Node converterNode = getChildNodes(targetNode, new String[] {numberConverter.getConverterName(), dateTimeConverter.getConverterName(), maskConverter.getConverterName(), customConverter.getConverterName()});
				
						if (converterNode != null){
							// clean up before adding a new one
							Node next = converterNode.getNextSibling();
							String str = next != null ? next.getNodeValue() : null;
							// The whitespace-only text node after the removed converter is removed
							// too, so no blank text is left behind.
							if (next != null && next.getNodeType() == Node.TEXT_NODE && str != null && str.trim().equals(""))
								targetNode.removeChild(next);
							targetNode.removeChild(converterNode);
							
						}
						
						// create the custom converter and a converter ID
						HashMap<String, String> attrs = new HashMap<String, String>();
						attrs.put("converterId", converterName);  //$NON-NLS-1$
						addSubTag(CORE_PREFIX+customConverter.getConverterName(), attrs, targetNode);		
						
						IProject currProj = JsfProjectUtil.getProjectForPage((IDOMDocument) targetNode
								.getOwnerDocument()).getProject();

						if (PatternBeanManager.getConverterTypeFromConverterId(
										converterName, currProj) == 3)
							pageType = 3;
						if (PatternBeanManager.getConverterTypeFromConverterId(
								converterName, currProj) == 2)
							pageType = 2;
						return;						
				
				}
				
				// Replaces existingConverter, which may be null, with a new subtag named by the
				// prefix plus the built-in converter name.
				removeAndAddSubTag(existingConverter, (prefix + tmpConverter.getConverterName()),targetNode);

			}
		}
		
	/**
	 * Matches a display name against converterArray from the last entry backward and returns null
	 * when nothing matches. For example, Messages.InputOutputFormatPage_Number_4 returns
	 * numberConverter.
	 */
	protected JsfConverter getConverterFromName(String name) {
		int size = converterArray.length;
		while (size >= 1) {
			size = size - 1;
			if (name
					.equals(converterArray[size]
							.getDisplayName()))
				return converterArray[size];
		}
		return null;
	}
	
	/**
	 * Returns the first child found for the names in the given order, or null if none exists.
	 */
	private Node getChildNodes(Node currentNode,String [] names) { 
		int len = names.length;
		Node helperNode = null;
		for (int i=0; i < len; i++) {
			helperNode =  FindNodeUtil.findValidatorNode(currentNode, names[i]);
			if (helperNode != null)
				break;
		}
		return helperNode;
	}	
	
	/**
	 * Splits on delim, which String.split treats as a regular expression, and rejoins the parts
	 * with delim followed by the 0x200F character. For example, "a/b/c" becomes "a/" + 0x200F +
	 * "b/" + 0x200F + "c". Trailing empty parts are dropped by split.
	 */
	private static String formatBidiDate(String date, String delim) {
		String[] parts = date.split(delim); 
		String LRSeparator = delim+String.valueOf((char)0x200F);
		String rValue = parts[0];
		for(int i=1; i<parts.length; i++) 
			rValue = rValue+LRSeparator+parts[i];
		return rValue;
	}
	
	/**
	 * Returns the date displays to be used in the basic format page
	 * @param patterns the date styles or patterns to format
	 * @param titles the titles shown for each pattern
	 * @return the display strings with a sample of the current date
	 */
	public static String[] getDateDisplay(String [] patterns, String[] titles) {
		Date rightNow = null;
		DateFormat df = null;
		String [] displaySample = new String[patterns.length];
 
		if (rightNow == null)
			rightNow = new Date();

		for (int i = 0; i < patterns.length; i++) {
			int format = getStyleCode(patterns[i]);
			if (format < 0){
				df = DateFormat.getDateInstance();
				if (df instanceof SimpleDateFormat) 
					((SimpleDateFormat)df).applyPattern(patterns[i]);
			}
			else{
				df = DateFormat.getDateInstance(format);
			}
			String date = df.format(rightNow);
			// For Arabic or Hebrew default locales, the sample is prefixed with the 0x200F
			// character, and each "/" is followed by it through formatBidiDate.
			if (Locale.getDefault().getLanguage().equals("ar") || Locale.getDefault().getLanguage().equals("he") || //$NON-NLS-1$  //$NON-NLS-2$
				Locale.getDefault().getLanguage().equals("iw")) { //$NON-NLS-1$
				date = String.valueOf((char)0x200F)+date;
				date = formatBidiDate(date, "/"); //$NON-NLS-1$
			}
			if (!date.equals("")) {
				displaySample[i] = titles[i];
				displaySample[i] += " ("+date+")";  //$NON-NLS-1$//$NON-NLS-2$
			}
		}
		return displaySample;
	}


	/**
	 * Returns the time display array for this locale using the patterns
	 * themselves as titles
	 */
	
	public String[] getTimeDisplay(String[] patterns) {
		return getTimeDisplay(patterns,patterns);
	}
	
	/**
	 * Returns the time display array for this locale using the defined
	 * STYLES and user titles for display
	 */
	public String[] getTimeDisplay(String [] patterns,String[] titles) {
		Date rightNow = null;
		DateFormat df = null;
		String [] displaySample = new String[patterns.length]; 

		if (rightNow == null)
			rightNow = new Date();

		for (int i = 0; i < patterns.length; i++) {
			int format = getStyleCode(patterns[i]);
			if (format < 0){
				df = DateFormat.getTimeInstance();
				if (df instanceof SimpleDateFormat) 
					((SimpleDateFormat)df).applyPattern(patterns[i]);
			}
			else{
				df = DateFormat.getTimeInstance(format);
			}
			String time = df.format(rightNow);
			if (!time.equals("")) { //$NON-NLS-1$
				displaySample[i] = titles[i];
				displaySample[i] += " ("+df.format(rightNow)+")";  //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return displaySample;
	}
	
	/**
	 * Maps a style name, ignoring case, to a DateFormat code, with "" treated as MEDIUM. Any other
	 * text returns -1, which callers treat as a pattern to apply.
	 */
	private static int getStyleCode(String style) {
		if ("short".equalsIgnoreCase(style))
			return DateFormat.SHORT;
		if ("medium".equalsIgnoreCase(style))
			return DateFormat.MEDIUM;
		if ("long".equalsIgnoreCase(style))
			return DateFormat.LONG;
		if ("full".equalsIgnoreCase(style))
			return DateFormat.FULL;
		if ("".equalsIgnoreCase(style))
			return DateFormat.MEDIUM;
		return -1;
	}
	
	/**
	 * Builds a new manager from the current page resource on every call, so pattern lists reflect
	 * the project at the time of the call.
	 */
	protected PatternBeanManager getPatternBeanManager() {
		return new PatternBeanManager(JsfProjectUtil.getCurrentPageResource());
	}
	
	/**
	 * Rebuilds the format dropdown items: built-ins, then the project's converter names (skipped
	 * when the list is null), then the creator entry. Each value equals its display text. The
	 * project is taken from targetNode's owner document.
	 */
	protected void updateFormatPair(Node targetNode){
		List<String> list = new ArrayList<String>();
		list.addAll(Arrays.asList(defaultFormats));
		IProject currProj = JsfProjectUtil.getProjectForPage((IDOMDocument) targetNode
				.getOwnerDocument()).getProject();

		List<String> lst = PatternBeanManager.getAllConverterNames(currProj);

		if (lst != null)
			list.addAll(lst);
		
		list.addAll(Arrays.asList(customConverterCreatorStrings));
		ValueItem[] vi = new ValueItem[list.size()];
 
			for (int i = 0; i < list.size(); i++)
				vi[i] = new ValueItem(list.get(i).toString(),
						list.get(i).toString(), true);
		((SelectData) formatPair.getData()).setItems(vi);
		formatPair.getPart().updateContents();		
		
	}
	
		
	/**
	 * Opens the custom converter dialog. A return code of 0 refreshes the format dropdown and
	 * returns the configured mask name; any other code returns "", which fireValueChange treats as
	 * cancel.
	 */
	private String createNewMaskConverter(Node targetNode){
		ConfigureCustomConverterDialog dlg = new ConfigureCustomConverterDialog(container.getShell());
		if (dlg.open() == 0){
			MaskConverterProperties properties = dlg.getConverter();
			updateFormatPair(targetNode);
			return properties.getMaskName();
		}
		return "";	 //$NON-NLS-1$
	}
	
	/**
	 * Returns the index of the format item whose value equals itemName, or -1 if none matches.
	 */
	private int findIndexOfItem(String itemName){
		Object[] items = ((AVDropdownListPart) formatPair
				.getPart()).getItems();
		for (int i=0; i<items.length;i++){
			ValueItem vi = (ValueItem)items[i];
			if (vi.getValue().equals(itemName))
				return i;
		}
		return -1;
	}
	
}
