/*
 * Builds and drives the Basics attribute page for an inputMiniCalendar tag. It has two columns:
 * one for id, binding, style and class, and one for date conversion (type, date style, pattern
 * combo with its button, and converter options). updateData finds the enclosing inputMiniCalendar
 * node, copies the attributes of its convertDateTime child into the date pairs and rebuilds the
 * pattern choices. fireValueChange sends edits to the tag's own attributes through launchCommand,
 * and date edits to fireDateTimeValueChange, which creates, edits or strips the converter child.
 * Both paths set customDateTime, which updateEnabledControls reads to enable either the pattern
 * controls or the date-style dropdown. create must run first, since both paths dereference the
 * pairs it builds.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVComboPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.IInputOutputFormatConstants;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.ConfigConverterButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ConverterPatternButtonPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.attrview.parts.ConverterPatternButtonPart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.ri.attrview.pages.InputOutputBasicsPageBase;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.PatternBeanManager;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfTagAttributes;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Page for inputMiniCalendar basic attribute.
 */
public class InputMiniCalendarBasicsPage extends JsfPage { 
	protected Composite container = null;

	protected IdPair idPair = null;
	
	protected BindToPair   bindTo = null;
	

	protected ClassPair classPair = null;
	
	protected StylePair stylePair = null;
	
	protected DropDownPair dateTimeTypePair;
	
	protected DropDownPair dateStylePair;

	/**
	 * True while the type dropdown shows the custom choice. It is written by
	 * fireDateTimeValueChange and updateDateTime, and read by updateEnabledControls and by the
	 * step that strips the pattern attribute.
	 */
	private boolean customDateTime;

	private EditableComboPair dateTimePatternComboPair = null;

	private ConverterPatternButtonPair dateTimePatternButtonPair = null;

	protected ConfigConverterButtonPair dateTimeOptionsButtonPair;

	/**
	 * Describes the convertDateTime converter and its date attribute names. updateDateTime refills
	 * its values from the current converter node and hands it to the options button, so this one
	 * object is shared with that button.
	 */
	protected JsfConverter dateTimeConverter = new JsfConverter("convertDateTime", //$NON-NLS-1$
			"", JsfTagAttributes.dateConverterAttrs, new String[0]); //$NON-NLS-1$

	public InputMiniCalendarBasicsPage() {
		super(""); //$NON-NLS-1$
		// The prefixed tag name is what every pair is registered under and what launchCommand
		// edits.
		this.tagName = EXTENDED_PREFIX + "inputMiniCalendar"; //$NON-NLS-1$
	}

	protected void create() {		
		container = createPageContainer(3);

		Composite idComp = createAreaComposite(container, 7);
		createIdColumn(idComp);			
		
		Composite midComp = createAreaComposite(container, 7);		
		createDateTimeMidColumn(midComp);
				
		
		// Width alignment has to come after both columns are built, because it needs the pair
		// objects created by createIdColumn.
		alignWidth(new HTMLPair[]{idPair, bindTo});		
		alignWidth(new HTMLPair[]{classPair, stylePair});
	}


	/**
	 * With a null parent nothing is built, and all four pairs of this column stay null.
	 */
	protected void createIdColumn(Composite parent) {
		if(parent == null)
			return;
		
		idPair = new IdPair(this, new String[] {tagName}, parent);	
		
		// Restricts the binding part to the categories in clientServerConstants.
		bindTo = new BindToPair(this, new String[] {tagName}, parent);
		((BindToPart) bindTo.getPart()).setCategories(clientServerConstants);
        
        
		WidgetUtil.createSeparator(getWidgetFactory(),parent);

        Composite comp = createAreaComposite(parent, 2, 7, false);
		
		String styleTxt = Messages.InputMiniCalendarBasicsPage_Style_3;
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), comp,styleTxt);
        stylePair = new StylePair(this, new String[] { tagName }, comp);		
		new Label(comp, 0);
        classPair = new ClassPair(this, new String[] { tagName }, comp);
        
		// Registering the pairs ties them into the page's data list, which updateData and
		// fireValueChange later match by identity.
		addPairComponent(idPair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);		
		
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);		
	}
	

	/**
	 * Builds the type dropdown with its converter options button, the date-style dropdown, and the
	 * pattern combo with its pattern button.
	 */
	protected void createDateTimeMidColumn(Composite midDateTimeParent) {
		
		Composite comp0 = createAreaComposite(midDateTimeParent, 2, 7, 10, false);
		
		// Only entries 0 and 3 of the shared type list are offered. The label for entry 0 comes
		// from Messages, and the label for entry 3 comes from DATE_TIME_TYPES.
		String[] types = new String[2];
		types[0] = IInputOutputFormatConstants.ATTR_DATE_TIME_TYPES[0];
		types[1] = IInputOutputFormatConstants.ATTR_DATE_TIME_TYPES[3];
		
		String[] displayTypes = new String[2];
		displayTypes[0] = Messages.IInputOutputFormatConstants_Date_0;
		displayTypes[1] = IInputOutputFormatConstants.DATE_TIME_TYPES[3];
		dateTimeTypePair = new DropDownPair(this, new String[] { tagName }, "type", //$NON-NLS-1$
				comp0, Messages.InputMiniCalendarBasicsPage_16, 
				types, displayTypes, true);
		
		// The combo may have no layout data yet. A GridData is installed first so the casts to
		// GridData below succeed.
		if (((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData() == null) {
			((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().setLayoutData(new GridData());
		}
		
		// The width hint is the extent of the widest string in the full DATE_TIME_TYPES list plus
		// 10 pixels, even though only two entries are shown.
		int maxWidth = JsfWidgetUtil.getTextExtentMax(comp0, IInputOutputFormatConstants.DATE_TIME_TYPES).x + 10;		
		((GridData)((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = 32;
		((GridData)((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()).widthHint = maxWidth;
			
		// The options button works on the shared dateTimeConverter object, which updateDateTime
		// later points at the current converter node.
		dateTimeOptionsButtonPair = new ConfigConverterButtonPair(this, comp0, dateTimeConverter);
		
		WidgetUtil.createSeparator(getWidgetFactory(),midDateTimeParent);
		
		dateStylePair = new DropDownPair(this, new String[] { tagName }, "dateStyle", //$NON-NLS-1$
				midDateTimeParent, Messages.InputMiniCalendarBasicsPage_17, 
				IInputOutputFormatConstants.DATE_STYLES, InputOutputBasicsPageBase.getDateDisplay(IInputOutputFormatConstants.DATE_STYLES, IInputOutputFormatConstants.STYLES_TITLES), true);
		
		
		Composite comp0_1 = createAreaComposite(midDateTimeParent, 2, 7, 2, false);
		
		dateTimePatternComboPair = new EditableComboPair(this, new String[] { tagName }, 
				"pattern", comp0_1, Messages.InputMiniCalendarBasicsPage_19, IInputOutputFormatConstants.DATE_PATTERNS, IInputOutputFormatConstants.DATE_PATTERNS, true); //$NON-NLS-1$
		
		// The pattern button is bound to the same pattern attribute and is handed the editable
		// combo part, so it works together with the combo.
		dateTimePatternButtonPair = new ConverterPatternButtonPair(this, new String[] { tagName }, "pattern", comp0_1, 1, (AVEditableComboPart) dateTimePatternComboPair.getPart()); //$NON-NLS-1$
		
		
		// Both pattern controls start disabled. They are enabled only when updateEnabledControls
		// sees customDateTime set.
		dateTimeTypePair.removeValidators();
		dateStylePair.removeValidators();

		((AVComboPart)dateTimePatternComboPair.getPart()).getComboControl().setEnabled(false);
		((ConverterPatternButtonPart)dateTimePatternButtonPair.getPart()).getButtonControl().setEnabled(false);
		
		resetPairContainer(dateTimeTypePair, 0, 1);
		resetPairContainer(dateTimePatternComboPair, 1, 1);
		resetPairContainer(dateStylePair, 1, 1);
		
		alignWidth(new HTMLPair[]{dateTimeTypePair, dateStylePair, dateTimePatternComboPair});

		addPairComponent(dateTimeTypePair);
		addPairComponent(dateStylePair);
		addPairComponent(dateTimeOptionsButtonPair);		
		addPairComponent(dateTimePatternComboPair);
		addPairComponent(dateTimePatternButtonPair);
		
	
	}

	/**
	 * Disposes each pair and nulls its field, then lets the superclass finish.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		
		dispose(bindTo);
		bindTo = null;


		dispose(classPair);
		classPair = null;
		
		dispose(stylePair);
		stylePair = null;
		
		dispose(dateTimeTypePair);
		dateTimeTypePair = null;

		dispose(dateStylePair);
		dateStylePair = null;
		
		dispose(dateTimePatternComboPair);
		dateTimePatternComboPair = null;
		
		dispose(dateTimePatternButtonPair);
		dateTimePatternButtonPair = null;
		
		dispose(dateTimeOptionsButtonPair);
		dateTimeOptionsButtonPair = null;

		
		
		super.dispose();
	}

	/**
	 * The superclass runs first. The converter is then located under the resolved calendar node,
	 * not under the raw selection.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		
		Node targetNode = getSelectedNode();
		// The selection can be a node inside the calendar, so it is resolved to an
		// inputMiniCalendar ancestor. The second name list is passed as the boundary set for that
		// search.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[] {"inputMiniCalendar"}, new String[] {"scriptCollector", "view", "subview", "viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		// If no calendar node is found, the date pairs and pattern list are left untouched.
		if (targetNode == null) {
			return;
		}
		
		if (bindTo != null && targetNode != null)           
			bindTo.setTargetNode(targetNode);
		
		// The single-name array makes getChildNodes return the convertDateTime child, or null if
		// there is none.
		Node converter = getChildNodes(targetNode, new String[] {dateTimeConverter.getConverterName()});
		updateDateTime(targetNode, converter, getDataList());
		
	}

	/**
	 * Tries each name in order and returns the first node found. An empty array or no match gives
	 * null.
	 */
	private Node getChildNodes(Node currentNode, String[] names) {
        int len = names.length;
        Node helperNode = null;
        for (int i=0; i<len; i++) {
            helperNode = FindNodeUtil.findValidatorNode(currentNode, names[i]);
            if (helperNode != null) {
                break;
            }
        }
        return helperNode;
    } 


	/**
	 * Routes a change by checking which pair owns the given data object, compared by identity.
	 */
	public void fireValueChange(AVData data) {
		Node targetNode = getSelectedNode();
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[] {"inputMiniCalendar"}, new String[] {"scriptCollector", "view", "subview", "viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		if (targetNode == null) {
			return;
		}
		

		// The four tag-level pairs are edited directly on the tag. Everything else, including the
		// options button's data, goes through the converter logic.
		if (data == idPair.getData() || data == bindTo.getData() 
				|| data == classPair.getData()
				|| data == stylePair.getData())
			launchCommand(tagName, data);
		else {
			fireDateTimeValueChange(targetNode, data);
			
		}		

	}

	/**
	 * The converter is looked up before any branch. Once created, the same reference is used for
	 * the later edits and for the pattern stripping.
	 */
	protected void fireDateTimeValueChange(Node targetNode, AVData data) {

		Node converter = FindNodeUtil.findValidatorNode(targetNode, dateTimeConverter.getConverterName());

		if (data == dateTimeTypePair.getData()
				|| data == dateStylePair.getData()
				|| data == dateTimePatternComboPair.getData()
				|| data == dateTimePatternButtonPair.getData()) {
			// A new type clears customDateTime first. Choosing the custom value drops dateStyle
			// from any existing converter and resets the style data, since the two are mutually
			// exclusive.
			if (data == dateTimeTypePair.getData()) {
				customDateTime = false;
				if (data.getValue().equals(IInputOutputFormatConstants.STYLE_CUSTOM)) {
					customDateTime = true;
					if (converter != null)
						removeAttr(converter, "dateStyle", false); //$NON-NLS-1$
					dateStylePair.getData().reset();
				}
			}
			// For date-style and pattern edits, the attribute name and value are written exactly
			// as received.
			String attrValue = data.getValue();
			String attrName = ((AttributeData) data).getAttributeName();			

			// For a custom type, an existing converter gets an empty pattern. Otherwise, a
			// converter is created with the type value and an empty pattern. attrValue then
			// becomes "date", so the step below rewrites the type attribute; for example, a new
			// converter first gets the custom value and is then edited to "date".
			if(data == dateTimeTypePair.getData()) {
				if(dateTimeTypePair.getPart().getValue().equals(IInputOutputFormatConstants.STYLE_CUSTOM)) {
					customDateTime = true;
					if (converter != null) {
						removeAttr(converter, "dateStyle", false); //$NON-NLS-1$
						HashMap attrs = new HashMap();
						attrs.put("pattern", ""); //$NON-NLS-1$ //$NON-NLS-2$
						editTag(converter, attrs);
					} else {
						HashMap attrs = new HashMap();
						attrs.put(attrName, attrValue);
						attrs.put("pattern", ""); //$NON-NLS-1$ //$NON-NLS-2$
						converter = addSubTag(EXTENDED_PREFIX + dateTimeConverter.getConverterName(), attrs, targetNode);
					}
					// a custom pattern is stored as a date converter
					attrValue = "date"; //$NON-NLS-1$
				} else {
					customDateTime = false;
				}
			}

			// There are three cases. With no converter and a value, a converter is created holding
			// just that attribute; with a converter and a value, the attribute is edited; with a
			// converter and a null value, the attribute is removed. With no converter and a null
			// value, nothing happens.
			if (converter == null && attrValue != null) {
				HashMap attrs = new HashMap();
				attrs.put(attrName, attrValue);
				converter = addSubTag(EXTENDED_PREFIX + dateTimeConverter.getConverterName(), attrs, targetNode);
			} else if (converter != null && attrValue != null)
				editTag(converter, attrName, attrValue);
			else if (converter != null && attrValue == null) {            			
				removeAttr(converter, attrName, false);
			} 
		}

		// Whenever the type is not custom, any pattern attribute is removed directly on the DOM
		// element. This runs for every date change, including options-button data.
		if (converter != null && !customDateTime) {
			NamedNodeMap map = converter.getAttributes();
			Node pattern = map.getNamedItem("pattern"); //$NON-NLS-1$
			if (pattern != null) {
				Element element = (Element)converter;
				element.removeAttribute("pattern"); //$NON-NLS-1$
			}
		}
		
	}
	
    
	/**
	 * Syncs the date pairs and the pattern choices from the converter node, then decides
	 * customDateTime.
	 */
	private void updateDateTime(Node targetNode, Node converter, ArrayList dataList) {
		String[] attrs = dateTimeConverter.getConverterAttributes();
		// A null attribute list stops the whole update, including the pattern list rebuild.
		if (attrs == null)
			return;

		HashMap attrsMap = new HashMap();

		// Names are filled for every position. Values stay null where the converter lacks an
		// attribute, and setAllAttr receives both arrays in the same order.
		if (converter != null) {
			String[] tmpAttrsNames = new String[dateTimeConverter.getConverterAttributes().length];
			String[] tmpAttrsValues = new String[dateTimeConverter.getConverterAttributes().length];

			NamedNodeMap nnm = converter.getAttributes();
			for (int i = 0; i < attrs.length; i++) {
				tmpAttrsNames[i] = attrs[i];

				Node node = nnm.getNamedItem(attrs[i]);
				if (node != null) {
					String attrVal = node.getNodeValue();
					if (attrVal != null) {
						tmpAttrsValues[i] = attrVal;
						attrsMap.put(attrs[i], attrVal);
					}
				}
			}

			dateTimeConverter.setAllAttr(tmpAttrsNames, tmpAttrsValues);
			dateTimeOptionsButtonPair.setConverter(dateTimeConverter);
			dateTimeOptionsButtonPair.setCurrentConverterNode(converter);
		}

		// Only the type, date-style and pattern data are synced. Each one takes the converter's
		// value and is marked specified, or is reset when that attribute is absent.
		for (int i = 0; i < dataList.size(); i++) {
			AVData data = (AVData) dataList.get(i);
			if (data == dateTimeTypePair.getData()
					|| data == dateStylePair.getData()
					|| data == dateTimePatternComboPair.getData()) {

				if ((String) attrsMap.get(((AttributeData) data).getAttributeName()) != null) {
					data.setValue((String) attrsMap.get(((AttributeData) data).getAttributeName()));
					data.setValueSpecified(true);
				} else {
					data.reset();
				}
			}
		}

		// The pattern list always starts with an empty entry. Each pattern bean then adds the
		// value from generateAttrValue(1, name), displayed as the name followed by its first
		// pattern in parentheses, for example "X (yyyy-MM-dd)".
		List values = new ArrayList();
		List displayStrings = new ArrayList();

		PatternBeanManager mgr = new PatternBeanManager(JsfProjectUtil.getCurrentPageResource());

		Iterator it = mgr.getDateTimePatterns().keySet().iterator();
		values.add(""); //$NON-NLS-1$
		displayStrings.add(""); //$NON-NLS-1$
		while (it.hasNext()) {
			String patternName = it.next().toString();

			values.add(mgr.generateAttrValue(1, patternName));
			displayStrings.add(NLS.bind("{0} ({1})", new String[] { patternName, ((String[]) mgr.getDateTimePatterns().get(patternName))[0] })); //$NON-NLS-1$
		}

		// The built-in DATE_PATTERNS are appended only when the type is "date". The loop starts at
		// index 1, skipping entry 0.
		String[] defaultValues = null;
		String[] defaultDisplayStrings = null;
		if (dateTimeTypePair.getData().getValue() != null && dateTimeTypePair.getData().getValue().equals("date")) { //$NON-NLS-1$
			defaultValues = IInputOutputFormatConstants.DATE_PATTERNS;
			defaultDisplayStrings = IInputOutputFormatConstants.DATE_PATTERNS;
		}
		if (defaultValues != null) {
			for (int i = 1; i < defaultValues.length; i++) {
				values.add(defaultValues[i]);
				displayStrings.add(defaultDisplayStrings[i]);
			}
		}
		// values always holds at least the leading empty entry, so the combo items are always
		// replaced and refreshed here.
		if (values.size() > 0) {


			ValueItem[] vi = new ValueItem[values.size()];
			for (int i = 0; i < values.size(); i++) {

				vi[i] = new ValueItem(displayStrings.get(i).toString(), values.get(i).toString(), true);				
			}
			((SelectData)dateTimePatternComboPair.getData()).setItems((AVValueItem[])vi);

			dateTimePatternComboPair.getPart().updateContents();
		}

		// a date converter with a pattern is shown as the custom type
		if (dateTimeTypePair.getData().getValue() != null && dateTimeTypePair.getData().getValue().equals("date") && dateTimePatternComboPair.getData().getValue() != null) { //$NON-NLS-1$
			customDateTime = true;
			dateTimeTypePair.getData().setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
			dateTimeTypePair.getData().setValueSpecified(true);
		} else {
			// Any other case, including no converter at all, leaves the date-style dropdown
			// enabled.
			customDateTime = false;
		}
	}

	/**
	 * The superclass refresh runs before the enabled state is applied, so the enabled state
	 * reflects customDateTime as set by updateDateTime.
	 */
	public void updateControl() {
		super.updateControl();
		updateEnabledControls();
	}

	/**
	 * The pattern combo and button are enabled together, always opposite to the date-style
	 * dropdown.
	 */
	protected void updateEnabledControls() {
		if (customDateTime) {
			dateTimePatternComboPair.setEnabled(true);
			dateTimePatternButtonPair.setEnabled(true);

			dateStylePair.setEnabled(false);
		} else {
			dateTimePatternComboPair.setEnabled(false);
			dateTimePatternButtonPair.setEnabled(false);
			dateStylePair.setEnabled(true);
		}
	}

	public String getHelpId() {
    	return "inputMiniCalendar"; //$NON-NLS-1$
	}
}
