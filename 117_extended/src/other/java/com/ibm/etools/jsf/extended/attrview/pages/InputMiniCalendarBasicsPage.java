/*
 * Provides the Basics property page for the extended inputMiniCalendar tag. The left column edits
 * the tag's id, value binding, style and class, and those changes go straight to the tag through
 * launchCommand. The middle column edits date-time type, date style and pattern, which live on a
 * convertDateTime child element that fireDateTimeValueChange creates, edits or strips. updateData
 * finds the calendar element above the selection, loads the converter's attributes into
 * dateTimeConverter and the pair data, and rebuilds the pattern choices. It also sets
 * customDateTime, which updateEnabledControls later reads to enable either the pattern controls or
 * the date style drop-down.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVComboPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class InputMiniCalendarBasicsPage extends JsfPage {

	protected Composite container = null;
	protected IdPair idPair = null;
	protected BindToPair bindTo = null;
	protected ClassPair classPair = null;
	protected StylePair stylePair = null;
	protected DropDownPair dateTimeTypePair;
	protected DropDownPair dateStylePair;	
	private EditableComboPair dateTimePatternComboPair = null;
	private ConverterPatternButtonPair dateTimePatternButtonPair = null;
	protected ConfigConverterButtonPair dateTimeOptionsButtonPair;
	/**
	 * Converter model shared with the options button. Its name is used both to find an existing
	 * child and, with EXTENDED_PREFIX, to create one, and updateDateTime overwrites its attribute
	 * values from the current converter node.
	 */
	protected JsfConverter dateTimeConverter = new JsfConverter("convertDateTime","",JsfTagAttributes.dateConverterAttrs,new String[]{});
	/**
	 * True while the type is treated as custom. It decides which middle-column controls are
	 * enabled, and while it is false any pattern attribute left on the converter is removed after
	 * a change.
	 */
	private boolean customDateTime; 
	
	public InputMiniCalendarBasicsPage() {
		super(""); //$NON-NLS-1$
		// Every pair and every launchCommand call on this page uses this prefixed tag name.
		tagName = EXTENDED_PREFIX+"inputMiniCalendar"; //$NON-NLS-1$
	}

	protected void create() {
		// Only two of the three container columns are filled below.
		container = createPageContainer(3);
		
		//left column
		Composite column = createAreaComposite(container, 7);
		createIdColumn(column);
		
		//mid column with styling option
		column = createAreaComposite(container, 7);
		createDateTimeMidColumn(column);
		//alignment
		alignWidth(new HTMLPair[] { idPair, bindTo });
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}

	protected void createIdColumn(Composite parent){
		if(parent == null) return;
		idPair = new IdPair(this, new String[]{tagName}, parent);
		bindTo = new BindToPair(this, new String[]{tagName}, parent);
		((BindToPart) (bindTo.getPart())).setCategories(bindToCategories);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite style = createAreaComposite(parent, 2, 7, false);
		String styleTxt = Messages.InputMiniCalendarBasicsPage_Style_3;
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), style, styleTxt);
		stylePair = new StylePair(this, new String[]{tagName}, style);
		// Empty label takes the cell under the Style label, so classPair lines up with stylePair
		// in the two-column grid.
		new Label(style, SWT.NONE);
		classPair = new ClassPair(this, new String[]{tagName}, style);
		addPairComponent(idPair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
	}

	protected void createDateTimeMidColumn(Composite midDateTimeParent){
		Composite dateTimeComp = createAreaComposite(midDateTimeParent, 2, 7, 10,false);
		
		// Only two type choices are offered: entries 0 and 3 of ATTR_DATE_TIME_TYPES, shown as the
		// localized Date text and DATE_TIME_TYPES[3].
		String[] types = new String[2];
		types[0] = IInputOutputFormatConstants.ATTR_DATE_TIME_TYPES[0];
		types[1] = IInputOutputFormatConstants.ATTR_DATE_TIME_TYPES[3];
		String[] displayTypes = new String[2];
		displayTypes[0] = Messages.IInputOutputFormatConstants_Date_0;
		displayTypes[1] = IInputOutputFormatConstants.DATE_TIME_TYPES[3];
		dateTimeTypePair = new DropDownPair(this,new String[]{tagName},"type", dateTimeComp,Messages.InputMiniCalendarBasicsPage_16,types,displayTypes, true); //$NON-NLS-1$
		// Gives the combo a GridData if it has none; otherwise the casts below would yield null
		// and the field assignments would throw.
		if( ((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData() == null )
				((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().setLayoutData(new GridData());
		// Width hint is the widest DATE_TIME_TYPES string plus 10 pixels, and with
		// grabExcessHorizontalSpace off the combo keeps that width instead of stretching.
		int maxWidth = JsfWidgetUtil.getTextExtentMax(dateTimeComp, IInputOutputFormatConstants.DATE_TIME_TYPES).x+10;
		((GridData)((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = 32;
		((GridData)((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl().getLayoutData()).widthHint = maxWidth;
		// The button gets the same dateTimeConverter object, and updateDateTime later points it at
		// the live converter node.
		dateTimeOptionsButtonPair = new ConfigConverterButtonPair(this,dateTimeComp,dateTimeConverter);
		
		WidgetUtil.createSeparator(getWidgetFactory(), midDateTimeParent);
		
		dateStylePair = new DropDownPair(this,new String[]{tagName},"dateStyle", midDateTimeParent,Messages.InputMiniCalendarBasicsPage_17, IInputOutputFormatConstants.DATE_STYLES,InputOutputBasicsPageBase.getDateDisplay(IInputOutputFormatConstants.DATE_STYLES, IInputOutputFormatConstants.STYLES_TITLES), true); //$NON-NLS-1$
		
		Composite c = createAreaComposite(midDateTimeParent, 2, 7,2, false);		
		dateTimePatternComboPair = new EditableComboPair(this, new String[]{tagName}, "pattern", c,Messages.InputMiniCalendarBasicsPage_19, IInputOutputFormatConstants.DATE_PATTERNS, IInputOutputFormatConstants.DATE_PATTERNS, true); //$NON-NLS-1$
		dateTimePatternButtonPair = new ConverterPatternButtonPair(this, new String[]{tagName}, "pattern", c, 1, (AVEditableComboPart) dateTimePatternComboPair.getPart());//$NON-NLS-1$		
		
		dateTimeTypePair.removeValidators();
		// The pattern combo and button start disabled, and updateEnabledControls turns them on
		// only while customDateTime is true.
		dateStylePair.removeValidators();

		((AVComboPart)dateTimePatternComboPair.getPart()).getComboControl().setEnabled(false);
		((ConverterPatternButtonPart)dateTimePatternButtonPair.getPart()).getButtonControl().setEnabled(false);
		resetPairContainer(dateTimeTypePair, 0, 1);
		resetPairContainer(dateTimePatternComboPair, 1, 1);
		resetPairContainer(dateStylePair, 1, 1);
		alignWidth(new HTMLPair[] { dateTimeTypePair, dateStylePair, dateTimePatternComboPair });
		addPairComponent(dateTimeTypePair);
		addPairComponent(dateStylePair);
		addPairComponent(dateTimeOptionsButtonPair);
		addPairComponent(dateTimePatternComboPair);
		addPairComponent(dateTimePatternButtonPair);
	}
	
	/**
	 * Disposes and nulls every pair this page created before the superclass disposes the rest.
	 */
	public void dispose(){
		dispose(idPair);idPair = null;
		dispose(bindTo);bindTo = null;
		dispose(classPair); classPair = null;
		dispose(stylePair); stylePair = null;
		dispose(dateTimeTypePair);dateTimeTypePair = null;
		dispose(dateStylePair);dateStylePair = null;
		dispose(dateTimePatternComboPair);dateTimePatternComboPair = null;
		dispose(dateTimePatternButtonPair); dateTimePatternButtonPair = null;
		dispose(dateTimeOptionsButtonPair);dateTimeOptionsButtonPair = null;
		super.dispose();
	}
	
	/**
	 * Only the pair data is refreshed here; enabling is left to updateControl, which reads the
	 * customDateTime value computed at the end of updateDateTime.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		Node targetNode = getSelectedNode();
		// Looks for the inputMiniCalendar element at or above the selection, passing
		// scriptCollector, view, subview and viewFragment as the second name list.
		targetNode = FindNodeUtil.findAncestor(targetNode,new String[]{"inputMiniCalendar"},new String[]{"scriptCollector","view","subview","viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Selections outside a mini calendar leave every pair unchanged.
		if(targetNode == null)return;
		
		if (bindTo != null && targetNode != null) {
			bindTo.setTargetNode(targetNode);
		}

		// The converter is null when the calendar has no convertDateTime child, and updateDateTime
		// then resets the type, style and pattern data.
		Node converter =  getChildNodes(targetNode, new String[]{dateTimeConverter.getConverterName()});
		updateDateTime(targetNode,converter,getDataList());
	}
	/**
	 * Tries each name in order and returns the first child that findValidatorNode finds, or null
	 * when no name matches or the array is empty.
	 */
	private Node getChildNodes(Node currentNode, String[] names){
		int len = names.length;
		Node helperNode = null;
		for(int i=0;i<len;i++){
			helperNode = FindNodeUtil.findValidatorNode(currentNode, names[i]);
			if(helperNode != null){
				break;
			}
		}
		return helperNode;
	}
	
	public void fireValueChange(AVData data) {
		Node targetNode = getSelectedNode();
		targetNode = FindNodeUtil.findAncestor(targetNode,new String[]{"inputMiniCalendar"},new String[]{"scriptCollector","view","subview","viewFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if(targetNode == null)return;
		
		// These four pairs edit attributes of the calendar tag itself; every other data, including
		// the options button, is treated as a converter change.
		if (data == idPair.getData() || data == bindTo.getData() || data == classPair.getData() || data == stylePair.getData()) {
			launchCommand(tagName, data);
		}
		else{
			fireDateTimeValueChange(targetNode,data);
		}
	}
	
	/**
	 * When a type, style or pattern value changes, its attribute is written to the converter
	 * child, and the child is created if needed. Choosing custom stores type "date" with an empty
	 * pattern and drops dateStyle. A converter that ends up non-custom has its pattern removed.
	 */
	protected void fireDateTimeValueChange(Node targetNode, AVData data){
		Node converter =  FindNodeUtil.findValidatorNode(targetNode, dateTimeConverter.getConverterName());
		if( data == dateTimeTypePair.getData() || data == dateStylePair.getData() || data == dateTimePatternComboPair.getData() || data == dateTimePatternButtonPair.getData()){
			// Choosing custom also clears the date style data, so the style drop-down does not
			// keep showing a value that was just removed from the converter.
			if(data == dateTimeTypePair.getData()) {
				customDateTime = false;
				if(data.getValue().equals(IInputOutputFormatConstants.STYLE_CUSTOM)){
					customDateTime = true;
					if(converter != null){
						removeAttr(converter, "dateStyle", false); //$NON-NLS-1$
					}
					dateStylePair.getData().reset();
				}
			}
			String attrValue = data.getValue();
			// The attribute name comes from the pair's constructor: "type", "dateStyle" or
			// "pattern"; both the pattern combo and its button use "pattern".
			String attrName = ((AttributeData)data).getAttributeName();
			// If custom
			if (data == dateTimeTypePair.getData()) {
				// With no converter yet, the child is created with type set to the custom value
				// and an empty pattern. The edit further down then rewrites type to "date", since
				// converter is no longer null.
				if(dateTimeTypePair.getPart().getValue().equals(IInputOutputFormatConstants.STYLE_CUSTOM)){ //if custom, the date style is dropped and an empty pattern is set
					customDateTime = true;
					if(converter != null) {
						removeAttr(converter, "dateStyle", false);//$NON-NLS-1$
						HashMap<String,String> attrs = new HashMap<String,String>();
						attrs.put("pattern", ""); //$NON-NLS-1$ //$NON-NLS-2$
						editTag(converter,attrs);
					}else{
						HashMap<String,String> attrs = new HashMap<String,String>();
						attrs.put(attrName, attrValue);
						attrs.put("pattern", ""); //$NON-NLS-1$ //$NON-NLS-2$
						converter = addSubTag(EXTENDED_PREFIX+dateTimeConverter.getConverterName(),attrs, targetNode);
					}
					// Custom is stored as type "date" plus a pattern attribute; updateDateTime
					// maps that pair back to the custom choice.
					attrValue = "date"; //$NON-NLS-1$
				}
				else customDateTime = false;
			}
			// A missing converter is created only for a non-null value, an existing one gets the
			// value written, and a null value removes the attribute.
			if (converter == null) {
				if (attrValue != null) {
					HashMap<String,String> attrs = new HashMap<String,String>();
					attrs.put(attrName, attrValue);
					converter = addSubTag(EXTENDED_PREFIX+dateTimeConverter.getConverterName(),attrs, targetNode);
				} 
			} else if (attrValue != null) {
				editTag(converter, attrName, attrValue);
			} else {
				removeAttr(converter, attrName, false);
			}		
		}
		// Runs for every converter-side change, not only the three drop-downs. For example,
		// changing the options button while the type is not custom still strips a leftover
		// pattern.
		if(converter != null && ! customDateTime){
			NamedNodeMap map = converter.getAttributes();
			Node pattern = map.getNamedItem("pattern"); //$NON-NLS-1$
			if(pattern != null) {
				Element element = (Element)converter;
				element.removeAttribute("pattern"); //$NON-NLS-1$
			}			
		}
	}
	
	/**
	 * Copies the converter's known attributes into dateTimeConverter and the type, style and
	 * pattern data. It then rebuilds the pattern list and decides customDateTime from the type and
	 * pattern read back.
	 */
	private void updateDateTime(Node targetNode, Node converter, ArrayList dataList){
		String[] attrs = dateTimeConverter.getConverterAttributes();
		// With no attribute list, nothing is refreshed: not the data, not the pattern list and not
		// customDateTime.
		if(attrs == null)return;
		HashMap<String,String> attrsMap = new HashMap<String,String>();
		if(converter != null){
			// The name and value arrays run parallel to attrs, and values stay null for attributes
			// the converter lacks.
			String[] tmpAttrsNames = new String[dateTimeConverter.getConverterAttributes().length];
			String[] tmpAttrsValues = new String[dateTimeConverter.getConverterAttributes().length];
			NamedNodeMap nnm = converter.getAttributes();
			for(int i=0; i<attrs.length;i++){
				tmpAttrsNames[i] = attrs[i];
					Node node = nnm.getNamedItem(attrs[i]);
					if(node != null){
						String attrVal = node.getNodeValue();
						if(attrVal != null){
							tmpAttrsValues[i] = attrVal;
							attrsMap.put(attrs[i], attrVal);
						}
					}
			}
			dateTimeConverter.setAllAttr(tmpAttrsNames, tmpAttrsValues);
			dateTimeOptionsButtonPair.setConverter(dateTimeConverter);
			dateTimeOptionsButtonPair.setCurrentConverterNode(converter);
		}
	
		// A pair whose attribute is absent from the converter is reset, so a missing converter
		// resets all three.
		for(int i=0; i < dataList.size(); i++) {
			AVData data = (AVData)dataList.get(i);
			if( data == dateTimeTypePair.getData() || data == dateStylePair.getData()|| data == dateTimePatternComboPair.getData()){
				if(attrsMap.get(((AttributeData)data).getAttributeName()) != null){
					data.setValue(attrsMap.get(((AttributeData)data).getAttributeName()));
					data.setValueSpecified(true);
				}
				else{
					data.reset();
				}
			}
		}
		
		//update the Pattern combo if we have patterns...
		List<String> values = new ArrayList<String>();
		// Choices start with one empty entry, then one per named pattern from PatternBeanManager.
		// When the type is "date", DATE_PATTERNS follow from index 1 on.
		List<String> displayStrings = new ArrayList<String>();
		PatternBeanManager mgr = new PatternBeanManager(JsfProjectUtil.getCurrentPageResource());
		Iterator it = mgr.getDateTimePatterns().keySet().iterator();			    
	    values.add("");  //$NON-NLS-1$
	    displayStrings.add("");  //$NON-NLS-1$
	    while(it.hasNext()){
	    	String patternName = it.next().toString();
	    	values.add(mgr.generateAttrValue(1, patternName));
	    	// Label is the pattern name followed by the first string of its array in parentheses.
	    	// For example, a pattern named short whose array starts with MM/dd shows as "short
	    	// (MM/dd)".
	    	displayStrings.add(NLS.bind("{0} ({1})", new String[] {patternName, ((String[])mgr.getDateTimePatterns().get(patternName))[0]})); //$NON-NLS-1$
	    }
		String[]defaultValues = (String[])null;
		String[]defaultDisplayStrings = (String[])null;
		// At this point the type value is the converter's raw type attribute, before any mapping
		// to custom.
		if (dateTimeTypePair.getData().getValue() != null && dateTimeTypePair.getData().getValue().equals("date")){ //$NON-NLS-1$
			defaultValues = IInputOutputFormatConstants.DATE_PATTERNS;
			defaultDisplayStrings = IInputOutputFormatConstants.DATE_PATTERNS;			
		}
		if(defaultValues != null){
			for(int i=1;i<defaultValues.length;i++){
				values.add(defaultValues[i]);
				displayStrings.add(defaultDisplayStrings[i]);	
			}
		}
		if (values.size() > 0){
			ValueItem vi[] = new ValueItem[values.size()];
			for (int i=0; i<values.size(); i++)
				vi[i] = new ValueItem(displayStrings.get(i).toString(), values.get(i).toString(), true);
			((SelectData)dateTimePatternComboPair.getData()).setItems(vi);
			dateTimePatternComboPair.getPart().updateContents();						
		}
		
		// Reverses the mapping made on write. For example, type="date" with pattern="" reads back
		// a non-null pattern value, so the type shows the custom choice and customDateTime becomes
		// true.
		if (dateTimeTypePair.getData().getValue() != null && dateTimeTypePair.getData().getValue().equals("date") && dateTimePatternComboPair.getData().getValue() != null) //$NON-NLS-1$
		{
			this.customDateTime = true;

			dateTimeTypePair.getData().setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
			dateTimeTypePair.getData().setValueSpecified(true);
			
		}
		else this.customDateTime = false;
	}
	/**
	 * Enabling has to follow super.updateControl, which refreshes the controls from the pair data.
	 */
	public void updateControl(){
		super.updateControl();
		updateEnabledControls();
	}
	/**
	 * Pattern controls and the date style are enabled in opposite states, because a custom pattern
	 * and a date style are never both kept on the converter.
	 */
	protected void updateEnabledControls() {
        if (this.customDateTime == true)
        {
			dateTimePatternComboPair.setEnabled(true);
			dateTimePatternButtonPair.setEnabled(true);
			dateStylePair.setEnabled(false);
        }
        else
        {
		    dateTimePatternComboPair.setEnabled(false);
		    dateTimePatternButtonPair.setEnabled(false);
		    dateStylePair.setEnabled(true);
        }      
	}
	public String getHelpId() {
		return "inputMiniCalendar"; //$NON-NLS-1$
	}
}
