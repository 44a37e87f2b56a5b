/*
 * Lets the user attach a JSF converter to the selected tag and edit that converter's attributes
 * inside an attribute-view page. createFormatColumn builds a format dropdown above a stack of five
 * composites (string, number, date/time, mask, custom), stored at the positions given by the page
 * constants. updateData finds the converter child of the selection, shows the matching composite
 * and refreshes its pairs, and updateControl then enables fields according to the chosen type.
 * Edits arrive at fireValueChange, which either swaps the converter tag through changeConverter or
 * turns a pair edit into attribute values written to, or inserted as, the converter element,
 * mostly via wrapped range commands. The formatPairs set records which pairs belong to this area
 * so that their events and their disposal are handled here.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.IInputOutputFormatConstants;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ConfigConverterButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ConverterPatternButtonPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.EditableDropDownPair;
import com.ibm.etools.jsf.attrview.pairs.JsfPair;
import com.ibm.etools.jsf.attrview.parts.ConfigConverterButtonPart;
import com.ibm.etools.jsf.client.attrview.pickers.ChildNodeListPicker;
import com.ibm.etools.jsf.client.attrview.utils.PairUtils;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.MaskConverterProperties;
import com.ibm.etools.jsf.support.PatternBeanManager;
import com.ibm.etools.jsf.support.dialogs.ConfigureCustomConverterDialog;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfTagAttributes;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.DefaultNodeListPicker;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * create is empty, so the format area and compositeStack exist only after createFormatColumn has
 * run on a parent composite; getPageType, updateData and updateControl all rely on compositeStack
 * being set.
 */
public abstract class FormatColumnPage extends JsfPage {

	/**
	 * Holds the format dropdown value captured at the end of each updateData, after the format
	 * area has been refreshed from the document.
	 */
	protected String lastValue;
	/**
	 * Extends JsfConverter with a taglib URI and a default prefix, so the page can build the
	 * qualified tag name it inserts and looks for, such as f:convertNumber.
	 */
	static class JsfConverterNS extends JsfConverter{
		private String _taglibURI;
		private String _defaultPrefix;

		/**
		 * Passes null for the tag name, URI and prefix, so getDefaultFullName returns null; the
		 * string entry uses this to mean that no converter tag is written.
		 */
		public JsfConverterNS(String displayName){
			this(null,null,null,displayName,null,null);
		}
		public JsfConverterNS(String taglibURI,String defaultPrefix,String name,String displayName){
			this(taglibURI,defaultPrefix,name,displayName,null,null);
		}
		public JsfConverterNS(String taglibURI,String defaultPrefix,String name,String displayName,String[] attrs){
			this(taglibURI,defaultPrefix,name,displayName,attrs,null);
		}
		public JsfConverterNS(String taglibURI,String defaultPrefix,String name,String displayName,String[] attrs,String[] values){
			super(name,displayName,attrs,values);
			this._taglibURI = taglibURI;
			this._defaultPrefix = defaultPrefix;
		}
		
		public String getTaglibURI(){
			return _taglibURI;
		}
		public String getDefaultPrefix(){
			return _defaultPrefix;
		}
		/**
		 * Builds prefix:name, falls back to the bare name when there is no prefix, and returns
		 * null without a name; for numberConverter this gives f:convertNumber, and for
		 * maskConverter hx:convertMask.
		 */
		public String getDefaultFullName(){
			String name = getConverterName();
			if(name == null) return null;

			String prefix = getDefaultPrefix();
			if(prefix == null) return name;

			return prefix + ":" + name;
		}
	}
	
	/**
	 * Keeps one composite per page index and shows one of them by setting topControl on the
	 * parent's StackLayout; the parent passed in must already carry a StackLayout, or
	 * showComposite fails.
	 */
	static class CompositeStack{
		private int _showCompositeIndex;
		private Vector<Composite> _composites;
		private Composite _stackComposite;
		public CompositeStack(Composite stackComposite){
			// -1 marks that nothing has been shown yet, and getShowComposite then returns null.
			this._showCompositeIndex = -1;
			_composites = new Vector();
			_stackComposite = stackComposite;
		}
		public void add(Composite composite){
			_composites.add(composite);
		}
		public void add(int index,Composite composite){
			_composites.add(index,composite);
		}
		public void set(int index,Composite composite){
			// Grows the vector with null slots so that indices can be filled in any order; set(4,
			// c) on an empty stack resizes it to five entries before storing c.
			if(_composites.size() <= index) _composites.setSize(index + 1);
			_composites.set(index,composite);
		}
		public Composite getComposite(int index){
			// An out-of-range index, including -1, yields null instead of an exception.
			if(index >= 0 && _composites.size() > index){
				Composite composite = (Composite)_composites.get(index);
				return composite;
			}
			return null;				
		}
		public int getShowCompositeIndex(){
			return _showCompositeIndex;
		}
		public Composite getShowComposite(){
			int index = getShowCompositeIndex();
			return getComposite(index);
		}
		/**
		 * The index is stored even when no composite sits there, in which case topControl becomes
		 * null; layout() is needed for the new top control to appear.
		 */
		public void showComposite(int index){
			this._showCompositeIndex = index;
			Composite composite = getComposite(index);
			StackLayout layout = (StackLayout)_stackComposite.getLayout();
			layout.topControl = composite;
			_stackComposite.layout();
		}
	}

	/**
	 * Used as both the values and the labels of the mask combo in createMaskColumn.
	 */
	public static final String[] MASK_PATTERNS = {
			"", //$NON-NLS-1$
			"###-##-####", //$NON-NLS-1$
			"###-###-####", //$NON-NLS-1$
			"??? ?????", //$NON-NLS-1$
			"??-??-????", //$NON-NLS-1$
	};

	protected Composite formatColumnStackParent;

	/**
	 * These indices are the positions in compositeStack and the cases of every page switch below,
	 * and they follow the order of converterArray.
	 */
	protected final int STRINGPAGE = 0;
	protected final int NUMBERPAGE = 1;
	protected final int DATETIMEPAGE = 2;
	protected final int MASKPAGE = 3;
	protected final int CONVERTERPAGE = 4;

	/**
	 * Has no tag, so it stands for "no converter"; getPageTypeFromNode also falls back to
	 * STRINGPAGE for a missing or unknown node.
	 */
	protected JsfConverterNS stringConverter = new JsfConverterNS(Messages.FormatColumnPage_String);

	protected JsfConverterNS numberConverter = new JsfConverterNS(
			"http://java.sun.com/jsf/core", //$NON-NLS-1$
			"f", //$NON-NLS-1$
			"convertNumber", //$NON-NLS-1$
			Messages.FormatColumnPage_Number,
			JsfTagAttributes.NUMBERCONVERTERATTRS,
			new String[0]);

	protected JsfConverterNS dateTimeConverter = new JsfConverterNS(
			"http://java.sun.com/jsf/core", //$NON-NLS-1$
			"f", //$NON-NLS-1$
			"convertDateTime", //$NON-NLS-1$
			Messages.FormatColumnPage_DateTime,
			JsfTagAttributes.dateTimeConverterAttrs,
			new String[0]);

	protected JsfConverterNS maskConverter = new JsfConverterNS(
			"http://www.ibm.com/jsf/html_extended", //$NON-NLS-1$
			"hx", //$NON-NLS-1$
			"convertMask",  //$NON-NLS-1$
			Messages.FormatColumnPage_Mask,
			JsfTagAttributes.MASKCONVERTERATTRS,
			null);

	protected JsfConverterNS customConverter = new JsfConverterNS(
			"http://java.sun.com/jsf/core",  //$NON-NLS-1$
			"f",  //$NON-NLS-1$
			"converter",  //$NON-NLS-1$
			Messages.FormatColumnPage_CustomMask,
			new String[]{"converterId"}, //$NON-NLS-1$
			null
	);

	/**
	 * The order of this array sets the order of the built-in labels in the format dropdown and of
	 * the names returned by getConverterNames.
	 */
	protected JsfConverterNS[] converterArray = {
		stringConverter,
		numberConverter,
		dateTimeConverter,
		maskConverter,
		customConverter
	};

	/**
	 * Created lazily by assignFormatPairs on the first addFormatPairComponent, so every reader
	 * must accept null before that.
	 */
	private Set<HTMLPair> formatPairs;

	private Set<HTMLPair> getFormatPairs(){
		return formatPairs;
	}

	private Set<HTMLPair> assignFormatPairs(){
		if(formatPairs == null) formatPairs = new HashSet<HTMLPair>();
		return formatPairs;
	}

	protected DropDownPair formatPair;

	protected CompositeStack compositeStack;

	protected DropDownPair numberTypePair;
	protected EditableDropDownPair numberPatternPair;
	protected StringPair currencySymbolPair;
	protected CheckButtonPair integerOnlyPair;
	protected ConfigConverterButtonPair numberOptionsButtonPair;

	protected DropDownPair dateTimeTypePair;
	protected DropDownPair dateStylePair;
	protected DropDownPair timeStylePair;
	protected EditableDropDownPair dateTimePatternPair;
	protected ConfigConverterButtonPair dateTimeOptionsButtonPair;

	protected EditableComboPair maskPatternComboPair = null;

	private ConverterPatternButtonPair maskPatternButtonPair = null;
	protected ConfigConverterButtonPair maskOptionsButtonPair;

	protected ConfigConverterButtonPair customConverterButtonPair;

	public FormatColumnPage(String tagName) {
		super(tagName);
	}

	protected void create(){
	}
	
	/**
	 * The dropdown lists the five built-in display names followed by converter names that
	 * PatternBeanManager reports for the current project, if a page resource is known.
	 */
	protected void createFormatColumn(Composite parent) {
		Composite formatColumnComposite = createAreaComposite(parent, 7);
		
		String[] formatLabels = getConverterDisplayNames();
		List<String> list = new ArrayList<String>();
		list.addAll(Arrays.asList(formatLabels));
		
		IResource resource = JsfProjectUtil.getCurrentPageResource();
		if(resource != null){
			List<String> lst = PatternBeanManager.getAllConverterNames(resource.getProject());
			if(lst != null){
				list.addAll(lst);
			}
		}	
		
		formatPair = new DropDownPair(this,
			new String[]{tagName}, "converterName", formatColumnComposite, //$NON-NLS-1$
			Messages.FormatColumnPage_Format,
			list.toArray(new String[]{""}), //$NON-NLS-1$
			true
		);

		// Validators are removed from the format dropdown, and the pair is registered in
		// formatPairs so that fireValueChange routes its changes to changeConverter.
		removeDataValidators(formatPair);
		resetPairContainer(formatPair, 1, 1);
		addFormatPairComponent(formatPair);


		// Each converter composite is stored at its page constant so showComposite(pageType)
		// brings up the right one; the string page is shown until updateData picks another.
		formatColumnStackParent = createStackComposite(formatColumnComposite);
		
		//one composite per converter page, shown through a stack layout
		compositeStack =  new CompositeStack(formatColumnStackParent);
		
		Composite stringComposite = createAreaComposite(formatColumnStackParent, 7);
		compositeStack.set(STRINGPAGE, stringComposite);
		createStringColumn(stringComposite);

		Composite numberComposite = createAreaComposite(formatColumnStackParent, 7);
		compositeStack.set(NUMBERPAGE, numberComposite);
		createNumberColumn(numberComposite);

		Composite dateTimeComposite = createAreaComposite(formatColumnStackParent, 6);
		compositeStack.set(DATETIMEPAGE, dateTimeComposite);
		createDateTimeColumn(dateTimeComposite);

		Composite maskComposite = createAreaComposite(formatColumnStackParent, 7);
		compositeStack.set(MASKPAGE, maskComposite);
		createMaskColumn(maskComposite);
		
		Composite converterComposite = createAreaComposite(formatColumnStackParent, 7);
		compositeStack.set(CONVERTERPAGE, converterComposite);
		createConverterColumn(converterComposite);

		compositeStack.showComposite(STRINGPAGE);
		
		//XXX align interesting components
		HTMLPair[] pairArray = new HTMLPair[]{
			formatPair,
			numberTypePair,
			dateTimeTypePair,
			numberPatternPair,
			maskPatternComboPair,
		};
		// Widths are aligned in two groups: the first-row controls of each page with the format
		// dropdown, and the three date/time combos that sit under one another.
		alignWidth(pairArray);
		
		pairArray = new HTMLPair[]{
			dateTimePatternPair,
			dateStylePair,
			timeStylePair,
		};
		alignWidth(pairArray);
	}


	protected void createStringColumn(Composite parent) {		
	}

	/**
	 * Every pair on this page names the tag f:convertNumber, so its attribute data resolves to the
	 * converter child and not to the selected tag itself.
	 */
	protected void createNumberColumn(Composite parent) {
		final String[] converterName = new String[]{numberConverter.getDefaultFullName()};

		Composite twoCols = createAreaComposite(parent, 2, 7, 8, false);
		numberTypePair = new DropDownPair(this,
			converterName, "type", twoCols, //$NON-NLS-1$
			Messages.FormatColumnPage_Type,
			IInputOutputFormatConstants.NUMBER_FORMATS,
			IInputOutputFormatConstants.NUMBER_FORMATS_TEXT
		);

		CCombo numberTypeCombo = ((AVDropdownListPart)numberTypePair.getPart()).getComboControl();
		numberTypeCombo.setLayoutData(new GridData());
		//XXX set width hint and the combo will become a little longer
		int maxWidth = JsfWidgetUtil.getTextExtentMax(twoCols,IInputOutputFormatConstants.NUMBER_FORMATS_TEXT).x + 25;


		GridData numberTypeComboLayoutData = (GridData)numberTypeCombo.getLayoutData();
		numberTypeComboLayoutData.grabExcessHorizontalSpace = false;
		numberTypeComboLayoutData.horizontalAlignment = GridData.BEGINNING;
		numberTypeComboLayoutData.widthHint = maxWidth;
		numberOptionsButtonPair = new ConfigConverterButtonPair(this, twoCols, numberConverter);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		numberPatternPair = new EditableDropDownPair(this,
			converterName, "pattern", parent, //$NON-NLS-1$
			Messages.FormatColumnPage_Pattern,
			IInputOutputFormatConstants.NUMBER_PATTERNS,
			IInputOutputFormatConstants.NUMBER_PATTERNS_TEXT
			);

		((AVEditableComboPart)numberPatternPair.getPart()).getComboControl().setEnabled(true);
		// Currency symbol and integer-only share one two-column row; the check button takes the
		// spare space and aligns to the end, so it sits at the right edge.
		Composite twoNumCols = createAreaComposite(parent, 2, 7, 8, false);

		currencySymbolPair = new StringPair(this,
			converterName,
			"currencySymbol", twoNumCols, //$NON-NLS-1$
			Messages.FormatColumnPage_CurrencySymbol
		);


		integerOnlyPair = new CheckButtonPair(this,
			converterName,
			"integerOnly", twoNumCols, //$NON-NLS-1$
			Messages.FormatColumnPage_IntOnly
			);

		Button integerOnlyButton = ((AVCheckButtonPart)integerOnlyPair.getPart()).getButtonControl();
		if(integerOnlyButton.getLayoutData() == null){
			integerOnlyButton.setLayoutData(new GridData());
		}
		GridData integerOnlyButtonLayoutData = (GridData)integerOnlyButton.getLayoutData();
		integerOnlyButtonLayoutData.grabExcessHorizontalSpace = true;
		integerOnlyButtonLayoutData.horizontalAlignment = GridData.END;

		//remove validator, because fill this field depend on attribute 'type'
		numberTypePair.removeValidators();
		removeDataValidators(numberPatternPair);
		removeDataValidators(currencySymbolPair);
		removeDataValidators(integerOnlyPair);

		// Registering these in formatPairs is what sends their edits to fireNumberValueChange
		// through fireFormatComponentValueChange.
		addFormatPairComponent(numberTypePair);
		addFormatPairComponent(numberPatternPair);
		addFormatPairComponent(currencySymbolPair);
		addFormatPairComponent(integerOnlyPair);

		addFormatPairComponent(numberOptionsButtonPair);

		resetPairContainer(numberTypePair, 0, 1);
		resetPairContainer(numberPatternPair, 1, 1);
		resetPairContainer(integerOnlyPair, 0, 0);
		resetPairContainer(currencySymbolPair, 1, 2);

	}

	/**
	 * Built like the number page but targeting f:convertDateTime, with a narrower width margin of
	 * 10 pixels over the widest type label.
	 */
	protected void createDateTimeColumn(Composite parent) {
		final String[] converterName = new String[]{dateTimeConverter.getDefaultFullName()};

		Composite twoCols = createAreaComposite(parent, 2, 7, 10, false);
		
		dateTimeTypePair = new DropDownPair(this,
			converterName,
			"type", twoCols, //$NON-NLS-1$
			Messages.FormatColumnPage_Type2,
			IInputOutputFormatConstants.ATTR_DATE_TIME_TYPES,
			IInputOutputFormatConstants.DATE_TIME_TYPES, true
		);

		CCombo dateTimeTypeCombo = ((AVDropdownListPart)dateTimeTypePair.getPart()).getComboControl();
		if(dateTimeTypeCombo.getLayoutData() == null) dateTimeTypeCombo.setLayoutData(new GridData());
		//XXX reduce width hint and then combo becomes a little shorter
		int maxWidth = JsfWidgetUtil.getTextExtentMax(twoCols,IInputOutputFormatConstants.DATE_TIME_TYPES).x + 10;

		GridData dateTimeTypeComboLayoutData = (GridData)dateTimeTypeCombo.getLayoutData();
		dateTimeTypeComboLayoutData.grabExcessHorizontalSpace = false;
		dateTimeTypeComboLayoutData.horizontalAlignment = 32;
		dateTimeTypeComboLayoutData.widthHint= maxWidth;
		// The options button shares the type row; the style and pattern combos below it are laid
		// out directly on the page composite.
		dateTimeOptionsButtonPair = new ConfigConverterButtonPair(this, twoCols, dateTimeConverter);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		dateStylePair = new DropDownPair(this,
			converterName,
			"dateStyle", parent, //$NON-NLS-1$
			Messages.FormatColumnPage_DateStyle,
			IInputOutputFormatConstants.DATE_STYLES,
			getDateDisplay(IInputOutputFormatConstants.DATE_STYLES, IInputOutputFormatConstants.STYLES_TITLES),true);
		
		// Both style combos show each style title followed by a sample of the current time or date
		// in that style, built by getTimeDisplay and getDateDisplay.
		String timeDisplays[]=getTimeDisplay(IInputOutputFormatConstants.TIME_STYLES, IInputOutputFormatConstants.STYLES_TITLES);
		timeStylePair = new DropDownPair(this,
			converterName,
			"timeStyle", //$NON-NLS-1$
			parent,
			Messages.FormatColumnPage_TimeStyle,
			IInputOutputFormatConstants.TIME_STYLES,
			timeDisplays,true);

		dateTimePatternPair = new EditableDropDownPair(this,
			converterName,
			"pattern",  //$NON-NLS-1$
			parent,
			Messages.FormatColumnPage_Pattern,
			IInputOutputFormatConstants.DATE_PATTERNS,
			IInputOutputFormatConstants.DATE_PATTERNS,true
		);

		dateTimeTypePair.removeValidators();
		dateStylePair.removeValidators();
		timeStylePair.removeValidators();
		dateTimePatternPair.removeValidators();

		//XXX first select "date", so disable time style combo
		//and pattern combo
		((AVDropdownListPart)timeStylePair.getPart()).getComboControl().setEnabled(false);
		((AVEditableComboPart)dateTimePatternPair.getPart()).getComboControl().setEnabled(false);

		dateTimePatternPair.removeValidators();

		// Containers are reset before the widths of the three lower combos are aligned.
		resetPairContainer(dateTimeTypePair, 0, 1);
		resetPairContainer(dateTimePatternPair, 1, 1);
		resetPairContainer(dateStylePair, 1, 1);
		resetPairContainer(timeStylePair, 1, 1);

		HTMLPair[] pairArray = new HTMLPair[]{
			dateStylePair,
			timeStylePair,
			dateTimePatternPair
		};
		alignWidth(pairArray);

		// All date/time pairs, the options button included, go into formatPairs so their changes
		// reach fireDateTimeValueChange.
		addFormatPairComponent(dateTimeTypePair);
		addFormatPairComponent(timeStylePair);
		addFormatPairComponent(dateStylePair);
		addFormatPairComponent(dateTimePatternPair);
		addFormatPairComponent(dateTimeOptionsButtonPair);

	}

	/**
	 * Builds the options button, then a row holding the editable mask combo and a pattern button;
	 * the button is given the combo's part so it can work with that combo.
	 */
	protected void createMaskColumn(Composite parent){
		final String[] converterName = new String[]{maskConverter.getDefaultFullName()};

		maskOptionsButtonPair = new ConfigConverterButtonPair(this, parent, maskConverter);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		Composite twoNumCols = createAreaComposite(parent, 2, 7, 8, false);

		maskPatternComboPair = new EditableComboPair(this,
			converterName, "mask",  //$NON-NLS-1$
			twoNumCols,
			Messages.FormatColumnPage_Mask2,
			MASK_PATTERNS,
			MASK_PATTERNS,true
		);

		maskPatternButtonPair = new ConverterPatternButtonPair(this,converterName, "mask", twoNumCols , 2,(AVEditableComboPart)maskPatternComboPair.getPart()); //$NON-NLS-1$

		resetPairContainer(maskPatternComboPair, 1, 1);

		// These pairs are added to the page directly, not through addFormatPairComponent, so they
		// are not in formatPairs and neither containsFormatComponent nor disposeFormatComponent
		// covers them.
		addPairComponent(maskPatternComboPair);
		addPairComponent(maskPatternButtonPair);
		
		addPairComponent(maskOptionsButtonPair);

	}

	/**
	 * The custom page holds only the configure button, relabelled Edit; redraw and update make the
	 * new label show at once.
	 */
	protected void createConverterColumn(Composite parent){
		customConverterButtonPair = new ConfigConverterButtonPair(this, parent, customConverter);
		((ConfigConverterButtonPart)customConverterButtonPair.getPart()).getButtonControl().setText(Messages.FormatColumnPage_Edit);
		((ConfigConverterButtonPart)customConverterButtonPair.getPart()).getButtonControl().redraw();
		((ConfigConverterButtonPart)customConverterButtonPair.getPart()).getButtonControl().update();
	}

	/**
	 * The page's own cleanup runs first, then every pair recorded in formatPairs is disposed.
	 */
	public void dispose(){
		super.dispose();
		//XXX when dispose, remove HTMLPair from Page
		disposeFormatComponent();
	}

	/**
	 * Does nothing if no format pair was ever added.
	 */
	protected void disposeFormatComponent(){
		Set<HTMLPair> pairs = getFormatPairs();
		if(pairs == null) return;

		Iterator<HTMLPair> it = pairs.iterator();
		while(it.hasNext()){
			HTMLPair pair = it.next();
			dispose(pair);
		}
	}


	/**
	 * Only data belonging to a pair in formatPairs is handled; any other change is dropped here,
	 * since this method does not pass it on to the superclass.
	 */
	public void fireValueChange(AVData data){
		if(containsFormatComponent(data)){
			fireFormatComponentValueChange(data);
			return;
		}
	}

	protected void fireFormatComponentValueChange(AVData data){

		// A change in the format dropdown replaces the converter tag under the converter's parent
		// with the one whose display name was picked.
		if(PairUtils.comparePairData(formatPair,data)){

			AVPart part = formatPair.getPart();
			
			Node parentNode = getConverterParentNode();
			changeConverter(parentNode, (String)part.getValue());
			return;
		}

		// The page is taken from the node the pair's tag names resolve to, not from the visible
		// composite; getTargetNode returns null unless exactly one node matches, and null leads to
		// STRINGPAGE, whose handler does nothing.
		Node targetNode= getTargetNode(data);
		int pageType = getPageTypeFromNode(targetNode);

		switch(pageType){
			case STRINGPAGE:
				fireStringValueChange(targetNode,data);
				break;
			case NUMBERPAGE:
				fireNumberValueChange(targetNode,data);
				break;
			case DATETIMEPAGE:
				fireDateTimeValueChange(targetNode,data);
				break;
			case MASKPAGE:
				fireMaskValueChange(targetNode,data);
				break;
			case CONVERTERPAGE:
				fireConverterValueChange(targetNode,data);
				break;
		}
	}

	protected void fireStringValueChange(Node converterNode,AVData data){
		
	}

	/**
	 * Turns one number-field edit into an attribute map for the converter node, adding a paired
	 * pattern entry when the type changes.
	 */
	protected void fireNumberValueChange(Node converterNode,AVData data){
		if(PairUtils.comparePairData(numberTypePair, data)||
			PairUtils.comparePairData(currencySymbolPair, data)||
			PairUtils.comparePairData(numberPatternPair, data)||
			PairUtils.comparePairData(integerOnlyPair, data)){


			String attrValue = data.getValue();
			String attrName = ((AttributeData)data).getAttributeName();

			Map<String, String> attrs = new HashMap<String, String>();
			// Choosing the custom type maps type to null and pattern to an empty string so the
			// pattern attribute appears for the user to fill; any other type maps pattern to null,
			// so a change to currency gives {type=currency, pattern=null}.
			if(PairUtils.comparePairData(numberTypePair, data)){
				boolean numberStyleCustom = IInputOutputFormatConstants.NUMBER_STYLE_CUS.equals(attrValue);
				if(numberStyleCustom){
					attrValue = null;
					attrs.put("pattern", ""); //$NON-NLS-1$ //$NON-NLS-2$
				}else{
					attrs.put("pattern", null); //$NON-NLS-1$
				}
			}else if(PairUtils.comparePairData(numberPatternPair, data)){
				// An empty pattern is kept as an empty attribute value rather than passed on as
				// null.
				if(attrValue == null) attrValue = ""; //$NON-NLS-1$
			}else if(PairUtils.comparePairData(integerOnlyPair, data)){
				// Any non-null check value is written as the string true and switches range
				// validators on through changeRangeValidators; null switches them off and leaves
				// the attribute value null.
				if(attrValue != null){
					changeRangeValidators(true);
					attrValue = Boolean.TRUE.toString();
				}else{
					changeRangeValidators(false);
				}
			}
			attrs.put(attrName, attrValue);

			fireConverterValueChange(converterNode,attrs);
		}
	}

	/**
	 * Works like fireNumberValueChange, but a change in either style combo also decides what
	 * happens to the pattern attribute.
	 */
	protected void fireDateTimeValueChange(Node converterNode,AVData data){
		if(PairUtils.comparePairData(dateTimeTypePair, data)||
			PairUtils.comparePairData(dateStylePair, data)||
			PairUtils.comparePairData(timeStylePair, data)||
			PairUtils.comparePairData(dateTimePatternPair, data)){
			String attrValue = data.getValue();

			String attrName = ((AttributeData)data).getAttributeName();

			Map<String, String> attrs = new HashMap<String, String>();
			if(PairUtils.comparePairData(dateTimeTypePair, data)){
				boolean datetimeStyleCustom = IInputOutputFormatConstants.STYLE_CUSTOM.equals(attrValue);
				if(datetimeStyleCustom){
					attrValue = null;
					attrs.put("pattern", ""); //$NON-NLS-1$ //$NON-NLS-2$
				}else{
					attrs.put("pattern", null); //$NON-NLS-1$
				}
			}else if(PairUtils.comparePairData(dateStylePair, data)||
					PairUtils.comparePairData(timeStylePair, data)){
				// A custom style maps the style to null and adds an empty pattern only when the
				// pattern combo has no value, so an existing pattern is kept; a named style maps
				// pattern to null, and an empty style becomes null too.
				boolean styleCustom = IInputOutputFormatConstants.STYLE_CUSTOM.equals(attrValue);
				if(styleCustom){		
					attrValue = null;
					String pattern = PairUtils.getPairValue(dateTimePatternPair, null);
					if(pattern == null){
						attrs.put("pattern", ""); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}else{
					attrs.put("pattern", null); //$NON-NLS-1$
					if(attrValue != null && attrValue.length() == 0){
						attrValue = null;
					}
				}

			}else if(PairUtils.comparePairData(dateTimePatternPair, data)){
				if(attrValue == null) attrValue = ""; //$NON-NLS-1$
			}
			attrs.put(attrName, attrValue);
			
			fireConverterValueChange(converterNode,attrs);
		}
	}

	/**
	 * Only the mask combo's own data is handled, as a single attribute write through the
	 * three-argument overload.
	 */
	protected void fireMaskValueChange(Node converterNode,AVData data){
		if(data == maskPatternComboPair.getData()){
			String attrValue = data.getValue();
			String attrName = ((AttributeData)data).getAttributeName();
			fireConverterValueChange(converterNode,attrName, attrValue);
		}
	}

	/**
	 * For the custom Edit button, the returned converter id is looked up among the built-in
	 * display names and that index is selected in the format combo; indexOf gives -1 when the id
	 * is not one of them.
	 */
	protected void fireConverterValueChange(Node converterNode, AVData data){
		if(data == customConverterButtonPair.getData()){
			String attrId = data.getValue();
			
			String[] formatLabels = getConverterDisplayNames();
			List<String> list = new ArrayList<String>();
			list.addAll(Arrays.asList(formatLabels));
			
			int selectionIndex = list.indexOf(attrId);
	

			IResource resource = JsfProjectUtil.getCurrentPageResource();
			if(resource != null){
				list.addAll(PatternBeanManager.getAllConverterNames(resource.getProject()));
			}	
		
			((AVDropdownListPart)formatPair.getPart()).getComboControl().select(selectionIndex);
		}
	}

	/**
	 * With no converter node, a non-null value inserts a new converter holding just this attribute
	 * under the converter parent; with a node, a non-null value edits the attribute and null
	 * removes it.
	 */
	protected void fireConverterValueChange(Node converterNode,String attrName,String attrValue){
		
		JsfConverterNS converter = getConverterFromNode(converterNode);


		if(converterNode == null){
			if(attrValue != null){
				Node parentNode = getConverterParentNode();

				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put(attrName, attrValue);
				appendNewConverter(parentNode, converter, attrs);
			}
		}else{
			if(attrValue != null){
				editTag(converterNode, attrName, attrValue);
			}else{
				removeAttr(converterNode, attrName, false);
			}
		}
	}


	/**
	 * Unlike the single-attribute overload, the map is passed on whole, null entries included,
	 * either to a new converter or to editTag on the existing node.
	 */
	protected void fireConverterValueChange(Node converterNode,Map<String, String> attrs){
		
		JsfConverterNS converter = getConverterFromNode(converterNode);
		
		if(converterNode == null){
			Node parentNode = getConverterParentNode();
			appendNewConverter(parentNode, converter, attrs);
		}else{
			editTag(converterNode, attrs);
		}

	}
	/**
	 * The superclass refresh comes first so pair data reflect the new selection before the format
	 * area reads them.
	 */
	public void updateData(AVEditorContextProvider editorContext){
		super.updateData(editorContext);
		updateFormatColumnDatas();
		lastValue = ((SelectData)formatPair.getData()).getValue();
	}

	/**
	 * The composite is shown before the per-page refresh, so getPageType, which
	 * updateFormatColumnControls uses later, matches the converter found in the document.
	 */
	protected void updateFormatColumnDatas(){
		
		Node converterNode = getConverterNode();
		int pageType = getPageTypeFromNode(converterNode);
		
		compositeStack.showComposite(pageType);

		// The dropdown shows the converter's display name; with no converter node this is the
		// string label.
		JsfConverterNS converter = getConverterFromNode(converterNode);
		if(converter != null){
			String displayName = converter.getDisplayName();
			PairUtils.setPairValue(formatPair, displayName);
		}

		//recalc
		switch(pageType){
			case STRINGPAGE:
				updateStringDatass();
				break;
			case NUMBERPAGE:
				updateNumberDatas();
				break;
			case DATETIMEPAGE:
				updateDateTimeDatas();
				break;
			case MASKPAGE:
				updateMaskDatas();
				break;
			case CONVERTERPAGE:
				updateCustomConverterDatas();
				break;
		}
	}

	protected void updateStringDatass(){
	}


	/**
	 * Loads the node's current attribute values into the options button pair, and selects the
	 * custom type when a pattern attribute exists, since a pattern and a named type are treated as
	 * exclusive in fireNumberValueChange.
	 */
	protected void updateNumberDatas(){
		Node converterNode = getConverterNode();

		updateConfigConverterButtonPair(
			numberOptionsButtonPair, 
			converterNode,
			numberConverter);


		//first select custom item in type combo
		String pattern = getAttribute(converterNode, "pattern"); //$NON-NLS-1$
		if(pattern != null){
			PairUtils.setPairValue(numberTypePair, IInputOutputFormatConstants.NUMBER_STYLE_CUS);
		}

	}

	protected void updateDateTimeDatas(){
		Node converterNode = getConverterNode();

		//options button
		updateConfigConverterButtonPair(
			dateTimeOptionsButtonPair, 
			converterNode,
			dateTimeConverter);

		//update pattern combo items by 'type' attribute
		AVData typeData = dateTimeTypePair.getData();
		String type = typeData.getValue();
		AVValueItem[] items = getDateTimePatternItems(type);

		SelectData data = (SelectData)dateTimePatternPair.getData();
		data.setItems(items);
		
		//a pattern is set, so show "custom" in the matching style combos
		String pattern = getAttribute(converterNode, "pattern"); //$NON-NLS-1$
		if(pattern != null){
			// both marks both style combos custom, time only the time combo, and anything else
			// only the date combo; a combo is switched to custom only when it has no value of its
			// own.
			boolean dateStyleCustom = false;
			boolean timeStyleCustom = false;
			if("both".equals(type)){ //$NON-NLS-1$
				dateStyleCustom = true;
				timeStyleCustom = true;
			}else if ("time".equals(type)){ //$NON-NLS-1$
				timeStyleCustom = true;
			}else{
				dateStyleCustom = true;
			}
			
			if(dateStyleCustom){
				//select dataItem == "custom" by attribute 'dateStyle'
				String dateStyle = PairUtils.getPairValue(dateStylePair, null);
				if(dateStyle == null){
					PairUtils.setPairValue(dateStylePair,IInputOutputFormatConstants.STYLE_CUSTOM);
				}
			}

			if(timeStyleCustom){
				//select dataItem == "custom" by attribute 'timeStyle'
				String timeStyle = PairUtils.getPairValue(timeStylePair, null);
				if(timeStyle == null){
					PairUtils.setPairValue(timeStylePair,IInputOutputFormatConstants.STYLE_CUSTOM);
				}
			}
		}
	}

	protected void updateMaskDatas(){
		Node converterNode = getConverterNode();
		updateConfigConverterButtonPair(
			maskOptionsButtonPair, 
			converterNode,
			maskConverter);
	}

	/**
	 * The cast assumes a converter element exists, which holds when the page type came from a
	 * converter node; Element.getAttribute returns an empty value for a missing attribute, so only
	 * a non-empty id updates the controls.
	 */
	protected void updateCustomConverterDatas(){

		Node converterNode = getConverterNode();
		Element converterElement = (Element) converterNode;
		String convId = converterElement.getAttribute("converterId"); //$NON-NLS-1$
		
		if(convId != null && !"".equals(convId)){ //$NON-NLS-1$
			// Shows the Edit button with the id as its value, selects the matching item in the
			// format combo, and writes the id into the format data as a specified value.
			AVData formatData = formatPair.getData();
			(((ConfigConverterButtonPart)customConverterButtonPair.getPart())).getButtonControl().setVisible(true);
			(((ConfigConverterButtonPart)customConverterButtonPair.getPart())).getButtonControl().redraw();
			(((ConfigConverterButtonPart)customConverterButtonPair.getPart())).setValue(convId);
			((AVDropdownListPart)formatPair.getPart()).getComboControl().select(findIndexOfItem(convId));
			formatData.setValue(convId);
			formatData.setValueSpecified(true);
		}
	}
	
	/**
	 * The superclass updates its controls first, then the visible converter page enables or
	 * disables its fields.
	 */
	public void updateControl(){
		super.updateControl();
		updateFormatColumnControls();
	}

	/**
	 * Uses the composite index set by the last updateData, not the document, to pick which
	 * controls to recalculate.
	 */
	protected void updateFormatColumnControls(){
		int pageType = getPageType();
		
		//recalc
		switch(pageType){
			case STRINGPAGE:
				updateStringControls();
				break;
			case NUMBERPAGE:
				updateNumberControls();
				break;
			case DATETIMEPAGE:
				updateDateTimeControls();
				break;
			case MASKPAGE:
				updateMaskControls();
				break;
			case CONVERTERPAGE:
				updateConverterControls();
				break;
		}
	}

	protected void updateStringControls(){
	}

	/**
	 * The type defaults to number when the pair has no value; custom enables only the pattern,
	 * while any other type disables the pattern and enables the currency symbol only for currency,
	 * so currency gives pattern off, symbol on and integer-only on.
	 */
	protected void updateNumberControls(){
		boolean numberPattern = true;
		boolean currencySymbol = true;
		boolean integerOnly = true;

		String numberType = PairUtils.getPairValue(numberTypePair, "number"); //$NON-NLS-1$

		if(IInputOutputFormatConstants.NUMBER_STYLE_CUS.equals(numberType)){

			integerOnly = false;
			currencySymbol = false;
		}else{
			numberPattern = false;
			if("currency".equals(numberType)){ //$NON-NLS-1$
				currencySymbol = true;
			}else{
				currencySymbol = false;
			}
		}

		PairUtils.setPairEnabled(numberPatternPair, numberPattern);
		PairUtils.setPairEnabled(currencySymbolPair, currencySymbol);
		PairUtils.setPairEnabled(integerOnlyPair, integerOnly);
	}

	/**
	 * The type defaults to date; date disables the time style and time disables the date style;
	 * the pattern combo is enabled only when a style combo that is still enabled is set to custom,
	 * so both with a custom date style enables all three.
	 */
	protected void updateDateTimeControls(){
		boolean dateStyle = true;
		boolean timeStyle = true;
		boolean dateTimePattern = false;
		String dateTimeType = PairUtils.getPairValue(dateTimeTypePair, "date"); //$NON-NLS-1$

		//recalc timeStyle
		if("date".equals(dateTimeType)){ //$NON-NLS-1$
			timeStyle = false;
		}
		if(timeStyle){
			String timeStyleValue = PairUtils.getPairValue(timeStylePair, ""); //$NON-NLS-1$
			dateTimePattern |= IInputOutputFormatConstants.STYLE_CUSTOM.equals(timeStyleValue);
		}
		//recalc dateStyle
		if("time".equals(dateTimeType)){ //$NON-NLS-1$
			dateStyle = false;
		}
		if(dateStyle){
			String dateStyleValue = PairUtils.getPairValue(dateStylePair, ""); //$NON-NLS-1$
			dateTimePattern |= IInputOutputFormatConstants.STYLE_CUSTOM.equals(dateStyleValue);
		}
		PairUtils.setPairEnabled(dateStylePair, dateStyle);
		PairUtils.setPairEnabled(timeStylePair, timeStyle);
		PairUtils.setPairEnabled(dateTimePatternPair, dateTimePattern);
	}

	protected void updateMaskControls(){
	}

	protected void updateConverterControls(){
	}

	/**
	 * Tag lists naming a converter get a ChildNodeListPicker, which resolves to the converter
	 * child under the selection; other lists use the default picker.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames){
		if(containsConverterName(tagNames)){
			return new ChildNodeListPicker(tagNames);
		}
		return new DefaultNodeListPicker(tagNames);
	}

	/**
	 * Reads the index last passed to showComposite, STRINGPAGE right after createFormatColumn.
	 */
	public int getPageType(){
		return compositeStack.getShowCompositeIndex();
	}
	
	public void setPageType(int pageType){
		compositeStack.showComposite(pageType);
	}

	/**
	 * Empty hook, called with true when integer-only is set and with false when it is cleared.
	 */
	public void changeRangeValidators(boolean intOnly){
	}

	/**
	 * Null pairs are ignored; each pair is recorded in formatPairs before it is registered, and
	 * the cast to JsfPair picks the JSF overload of addPairComponent.
	 */
	protected void addFormatPairComponent(HTMLPair pair){
		if(pair == null) return;

		Set<HTMLPair> pairs = assignFormatPairs();
		
		pairs.add(pair);

		if(pair instanceof JsfPair){
			addPairComponent((JsfPair)pair);
		}else{
			addPairComponent(pair);
		}
	}

	/**
	 * Matches by identity against each recorded pair's part, and is false before any pair has been
	 * recorded.
	 */
	protected boolean containsFormatComponent(AVPart part){
		if(part == null) return false;
		
		Set<HTMLPair> pairs = getFormatPairs();
		if(pairs == null) return false;

		Iterator<HTMLPair> it = pairs.iterator();
		while(it.hasNext()){
			HTMLPair pair = it.next();
			AVPart avPart = pair.getPart();
			if(part == avPart) return true;
		}

		return false;
	}

	/**
	 * Matches by identity against each recorded pair's data, which is how fireValueChange tells
	 * format edits from the rest.
	 */
	protected boolean containsFormatComponent(AVData data){
		if(data == null) return false;
		
		Set<HTMLPair> pairs = getFormatPairs();
		if(pairs == null) return false;

		Iterator<HTMLPair> it = pairs.iterator();
		while(it.hasNext()){
			HTMLPair pair = it.next();
			AVData avData = pair.getData();
			if(data == avData) return true;
		}

		return false;
	}

	protected boolean containsFormatComponent(HTMLPair pair){
		if(pair == null) return false;
		
		Set<HTMLPair> pairs = getFormatPairs();
		if(pairs == null) return false;

		return pairs.contains(pair);
	}
	/**
	 * Because converter names are passed in, the child picker path is taken and its parent picker
	 * gives the node that holds the converter; when that finds nothing, the selection's own nodes
	 * are used and the first one is returned.
	 */
	protected Node getConverterParentNode(){
		String[] converterNames = getConverterNames();
		NodeListPicker picker = getNodeListPicker(converterNames);
		NodeList parentList = null;

		NodeSelection selection = (NodeSelection)getSelection();
		if(picker instanceof ChildNodeListPicker){

			ChildNodeListPicker childPicker = (ChildNodeListPicker)picker;


			NodeListPicker parentPicker = childPicker.getParentNodeListPicker();
			parentList = parentPicker.pickup(selection);

			if(parentList == null || parentList.getLength() <= 0){
				parentList = selection.getNodeList();
			}
		}else{
			parentList = selection.getNodeList();
		}

		return parentList.item(0);
	}


	/**
	 * Returns the first converter node the picker finds under the selection, or null when there is
	 * none.
	 */
	protected Node getConverterNode(){
		String[] converterNames = getConverterNames();
		NodeListPicker picker = getNodeListPicker(converterNames);
		NodeList converterNodes = picker.pickup((NodeSelection)getSelection());
		if(converterNodes != null && converterNodes.getLength() > 0){
			return converterNodes.item(0);
		}
		return null;
	}

	/**
	 * Compares the node's local name with each converter name, so f:convertDateTime gives
	 * DATETIMEPAGE; a null node or any other name gives STRINGPAGE.
	 */
	protected int getPageTypeFromNode(Node converterNode){
		if(converterNode == null) return STRINGPAGE;

		int pageType = STRINGPAGE;

		String localName = converterNode.getLocalName();

		if(localName.equals(numberConverter.getConverterName())){
			pageType = NUMBERPAGE;
		}else if(localName.equals(dateTimeConverter.getConverterName())){
			pageType = DATETIMEPAGE;
		}else if(localName.equals(maskConverter.getConverterName())){
			pageType = MASKPAGE;
		}else if(localName.equals(customConverter.getConverterName())){
			pageType = CONVERTERPAGE;
		}

		return pageType;
	}

	/**
	 * Every page type maps to one of the five converter fields, so the result is never null.
	 */
	protected JsfConverterNS getConverterFromNode(Node converterNode){
		int pageType = getPageTypeFromNode(converterNode);
		JsfConverterNS converter = null;
		switch(pageType){
			case STRINGPAGE:
				converter = stringConverter;
				break;
			case NUMBERPAGE:
				converter = numberConverter;
				break;
			case DATETIMEPAGE:
				converter = dateTimeConverter;
				break;
			case MASKPAGE:
				converter = maskConverter;
				break;
			case CONVERTERPAGE:
				converter = customConverter;
				break;
		}

		return converter;
	}

	/**
	 * Compares each converter's full name with the given tag names, ignoring case.
	 */
	protected boolean containsConverterName(String[] tagNames){
		if(tagNames == null) return false;

		String[] converterNames = getConverterNames();

		for(int i = converterNames.length - 1;i >= 0;i--){
			String converterName = converterNames[i];
			if(StringUtil.containsIgnoreCase(converterName,tagNames)) return true;
		}
		return false;
	}

	/**
	 * Finds the current converter child by full tag name and returns early when it already has the
	 * chosen name; otherwise it queues removal of the old tag and insertion of the new one, so
	 * both run as one compound command.
	 */
	public void changeConverter(Node parentNode, String converterDisplayName){
		
		if(parentNode == null) parentNode = getConverterParentNode();
		List<RangeCommand> commands = new Vector<RangeCommand>();

		Node existingConverter = getConverterNodeFromChildren(parentNode, converterArray);
		JsfConverterNS newConverter = getConverterFromDisplayName(converterDisplayName);

		if(existingConverter != null && newConverter != null){
			String existingConverterName = existingConverter.getNodeName();
			
			String newConverterName = newConverter.getDefaultFullName();
			//nothing to do
			if(StringUtil.compareIgnoreCase(existingConverterName, newConverterName)){
				return;
			}
			RemoveNodeCommand removeCommand = new RemoveNodeCommand(Messages.FormatColumnPage_RemoveChildTag, existingConverter);
			commands.add(removeCommand);
		}
			

		if(newConverter != null){
			RangeCommand addCommand = createNewConverterCommand(parentNode,newConverter);
			commands.add(addCommand);
		}else{
			IResource resource = JsfProjectUtil.getCurrentPageResource();
			if(resource !=null 
					&& PatternBeanManager.getAllConverterNames(resource.getProject()).contains(converterDisplayName)){
				
				addNewCustomConverterTag(parentNode, converterDisplayName);

				SelectData selectData = (SelectData)formatPair.getData();
				selectData.setValue(converterDisplayName);
				selectData.setValueSpecified(true);
				selectData.updateContents();
				((AVDropdownListPart)formatPair.getPart()).getComboControl().select(findIndexOfItem(converterDisplayName));
			}	
		}
		
		RangeCommand compoundCommand = wrapCommands(commands);
		if(compoundCommand == null) return;
		launchCommand(compoundCommand);
		
	}
	
	
	/**
	 * Looks for an existing converter child in the order number, date/time, mask and custom,
	 * removes a whitespace-only text node right after it so no blank line stays, removes the
	 * converter, and then adds f:converter carrying the converterId.
	 */
	private void addNewCustomConverterTag(Node parentNode, String converterId) {
			//remove the existing converter child
			Node converterNode = getChildNodes(parentNode, new String[] { numberConverter.getConverterName(),
					dateTimeConverter.getConverterName(), maskConverter.getConverterName(),
					customConverter.getConverterName() });
			if (converterNode != null) {
				Node next =converterNode.getNextSibling();
				if (next != null) {
					String str = next.getNodeValue();
					if (next.getNodeType() == Node.TEXT_NODE && str!=null && str.trim().equals("")) { //$NON-NLS-1$
						parentNode.removeChild(next); 
					}
				}
 				parentNode.removeChild(converterNode);
			}
		HashMap<String, String> attrs = new HashMap<String, String>();
		attrs.put("converterId", converterId); //$NON-NLS-1$
		addSubTag(new StringBuilder(String.valueOf(customConverter.getDefaultPrefix())).append(":").append(customConverter.getConverterName()).toString(), attrs, parentNode);  //$NON-NLS-1$
	}


	/**
	 * The custom converter opens the configure dialog; on OK its mask name becomes converterId and
	 * the format list is rebuilt before the command is made, while cancelling returns null.
	 */
	protected RangeCommand createNewConverterCommand(Node parent, JsfConverterNS converter){
		if(converter.getConverterName().equalsIgnoreCase(customConverter.getConverterName())){
			//open the custom converter dialog
			ConfigureCustomConverterDialog dlg = new ConfigureCustomConverterDialog(formatColumnStackParent.getShell());

			if(dlg.open() == Dialog.OK){
				MaskConverterProperties properties = dlg.getConverter();
				String convId = properties.getMaskName();
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put("converterId", convId); //$NON-NLS-1$
				updateFormatPair(parent);
				return createNewConverterCommand(parent, converter,attrs);
				
			}else{
				return null;
			}
		}else{
			return createNewConverterCommand(parent, converter,null);
		}
	}
	/**
	 * Returns null for a converter without a full name, such as the string entry, and resolves a
	 * missing parent through getConverterParentNode.
	 */
	protected RangeCommand createNewConverterCommand(Node parent, JsfConverterNS converter,Map attrs){

		String fullName = converter.getDefaultFullName();
		
		if(fullName == null) return null;

		if(parent == null) parent = getConverterParentNode();

		return (createNewChildCommand(parent,fullName,attrs));
	}

	protected void appendNewConverter(Node parent, JsfConverterNS converter){
		appendNewConverter(parent, converter, null);
	}
	/**
	 * Inserts at once through a wrapped command; nothing happens for a converter without a full
	 * name.
	 */
	protected void appendNewConverter(Node parent, JsfConverterNS converter, Map attrs){
		String fullName = converter.getDefaultFullName();
		if(fullName == null) return;
		if(parent == null) parent = getConverterParentNode();
		 appendNewChild(parent,fullName,attrs);
	}
//XXX maybe there is converter already... so, before append converter, we must remove....
	private static Node getConverterNodeFromChildren(Node parant, JsfConverterNS[] converters){
		String[] converterNames = new String[converters.length];

		for(int i = converterNames.length - 1;i >= 0;i--){
			JsfConverterNS converter = (JsfConverterNS)converters[i];
			String fullName = converter.getDefaultFullName();
			converterNames[i] = fullName;
		}
		return (getChildNodeFromTagName(parant, converterNames));
	}
	/**
	 * Null full names are skipped, so the string entry adds nothing and the result holds
	 * f:convertNumber, f:convertDateTime, hx:convertMask and f:converter.
	 */
	protected String[] getConverterNames(){
		Vector<String> labelList = new Vector<String>();
		for(int i = 0;i < converterArray.length;i++){
			JsfConverterNS converter = (JsfConverterNS)converterArray[i];
			String name = converter.getDefaultFullName();
			if(name != null) labelList.add(name);
		}

		String[] labels = new String[labelList.size()];
		labelList.toArray(labels);

		return labels;
	}
	/**
	 * Returns one label per converterArray entry, in the same order.
	 */
	protected String[] getConverterDisplayNames(){
		String[] labels = new String[converterArray.length];

		for(int i = converterArray.length - 1;i >= 0;i--){
			JsfConverterNS converter =  (JsfConverterNS)converterArray[i];
			String displayName = converter.getDisplayName();
			labels[i] = displayName;
		}

		return labels;
	}

	/**
	 * Exact match on display names; project converter names return null, which changeConverter
	 * handles separately.
	 */
	protected JsfConverterNS getConverterFromDisplayName(String name){
		for(int i = converterArray.length - 1;i >= 0;i--){
			JsfConverterNS converter =  (JsfConverterNS)converterArray[i];
			String displayName = converter.getDisplayName();
			if(StringUtil.compare(name,displayName)) return converter;
		}
		return null;
	}

	/**
	 * Values and shown labels come from the same pattern array, so the combo shows the raw
	 * patterns.
	 */
	protected static AVValueItem[] getDateTimePatternItems(String type){

		String[] values = (String[])null;
		String[] displayStrings = (String[])null;

		//1.date
		//2.time
		//3.both
		if("both".equals(type)){ //$NON-NLS-1$
			values = IInputOutputFormatConstants.DATETIME_PATTERNS;
			displayStrings = IInputOutputFormatConstants.DATETIME_PATTERNS;
		}else if ("time".equals(type)){ //$NON-NLS-1$
			values = IInputOutputFormatConstants.TIME_PATTERNS;
			displayStrings = IInputOutputFormatConstants.TIME_PATTERNS;
		}else{
			values = IInputOutputFormatConstants.DATE_PATTERNS;
			displayStrings = IInputOutputFormatConstants.DATE_PATTERNS;
		}

		return PairUtils.createValueItems(displayStrings, values);
	}
	
	   
	  /**
	   * Each label is the title plus a sample of today's date in brackets; a custom entry stays as
	   * it is, a style name uses that DateFormat style, and anything else is applied as a pattern
	   * to the default date format. titles must be at least as long as patterns, and an entry
	   * stays null when the sample comes out empty.
	   */
	  public String[] getDateDisplay(String[] patterns,String[] titles) {
	   Date rightNow = new Date();
	   DateFormat df = null;
	   int format;
	   String[] displaySample = new String[patterns.length];
	   for (int i=0;i<patterns.length;i++) {
	    String date;
	    if(patterns[i].equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM)) {
	    displaySample[i] = IInputOutputFormatConstants.STYLE_CUSTOM;
	    continue;
	    } else {
	    format=getStyleCode(patterns[i]);
	    if (format<0) {
	    df = DateFormat.getDateInstance();
	    if (df instanceof SimpleDateFormat){
	     ((SimpleDateFormat)df).applyPattern(patterns[i]);
	    }
	    } else {
	     df = DateFormat.getDateInstance(format);
	    }
	    date = df.format(rightNow);
	    if (!date.equals("")) { //$NON-NLS-1$
	    displaySample[i] = titles[i];displaySample[i]+=" (" + df.format(rightNow) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	    }
	   }
	  }
	  return displaySample;
	}
	  
	   /**
	    * Uses the patterns as their own titles.
	    */
	   static public String[] getTimeDisplay(String[] patterns) {
	   return getTimeDisplay(patterns,patterns);
	  }

	  /**
	   * Same as getDateDisplay but with time formats, so a short entry titled Short becomes Short
	   * followed by the current time in SHORT style in brackets.
	   */
	  static public String[] getTimeDisplay(String[] patterns,String[] titles) {
	   Date rightNow = new Date();
	   DateFormat df = null;
	   int format;
	   String[] displaySample = new String[patterns.length];
	   for (int i=0;i<patterns.length;i++) {
	    String time;
	    if(patterns[i].equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM)) {
	    displaySample[i] = IInputOutputFormatConstants.STYLE_CUSTOM;
	    continue;
	    } else {
	    format=getStyleCode(patterns[i]);
	    if (format<0) {
	     df = DateFormat.getTimeInstance();
	     if (df instanceof SimpleDateFormat){
	      ((SimpleDateFormat)df).applyPattern(patterns[i]);
	     }
	    } else {
	     df = DateFormat.getTimeInstance(format);
	    }
	    time = df.format(rightNow);
	    if (!time.equals("")) { //$NON-NLS-1$
	    displaySample[i] = titles[i];displaySample[i]+=" (" + df.format(rightNow) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	    }
	   }
	  }
	  return displaySample;
	}
	  /**
	   * Maps style names to DateFormat constants ignoring case, treats an empty style as MEDIUM,
	   * and returns -1 for anything else, which the display methods take as a pattern.
	   */
	  static public int getStyleCode(String style) {
	   if ("short".equalsIgnoreCase(style)) { //$NON-NLS-1$
	       return DateFormat.SHORT;
	   }
	   if ("medium".equalsIgnoreCase(style)) { //$NON-NLS-1$
	       return DateFormat.MEDIUM;
	   }
	   if ("long".equalsIgnoreCase(style)) { //$NON-NLS-1$
	       return DateFormat.LONG;
	   }
	   if ("full".equalsIgnoreCase(style)) { //$NON-NLS-1$
	       return DateFormat.FULL;
	   } 
	   if ("".equalsIgnoreCase(style)) { //$NON-NLS-1$
	    return DateFormat.MEDIUM;
	   }
	   return -1;
	 }

	/**
	 * Only a single match counts; a selection resolving to several nodes gives null.
	 */
	public Node getTargetNode(AVData data){
		NodeList nodeList = getTargetNodeList(data);
		if(nodeList != null && nodeList.getLength() == 1){
			Node node = nodeList.item(0);
			return node;
		}
		return null;
	}

	public Node getTargetNode(String[] tagNames){
		NodeList nodeList = getTargetNodeList(tagNames);
		if(nodeList != null && nodeList.getLength() == 1){
			Node node = nodeList.item(0);

			return node;
		}
		return null;
	}

	/**
	 * Only AttributeData carries tag names, so any other data gives null.
	 */
	public NodeList getTargetNodeList(AVData data){
		
		if(data == null) return null;

		if(!(data instanceof AttributeData)) return null;
		
		
		AttributeData attrData = (AttributeData)data;
		String[] tagNames = attrData.getTagNames();
		return getTargetNodeList(tagNames);
	}

	/**
	 * Returns null when the selection is not a NodeSelection or the picker finds nothing, so
	 * callers never see an empty list.
	 */
	public NodeList getTargetNodeList(String[] tagNames){
		

		if(tagNames == null) return null;
		
		
		NodeListPicker picker = getNodeListPicker(tagNames);
		
		AVSelection avSelection = getSelection();
		
		if(!(avSelection instanceof NodeSelection))
			return null;
		
		NodeSelection selection = (NodeSelection) avSelection;
		

		//get target node from selection
		NodeList nodeList = picker.pickup(selection);
		
		if(nodeList == null || nodeList.getLength() == 0) return null;
		
		
		return nodeList;
	}


	/**
	 * Every map entry becomes an attribute on the tag factory; with no parent, the first selected
	 * node is used, and the returned command inserts the new tag as its child.
	 */
	protected RangeCommand createNewChildCommand(Node parent, String fullName, Map attrs){
		CustomTagFactory factory = new CustomTagFactory(fullName);
		if(attrs != null){
			Set attrSet = attrs.entrySet();
			Iterator it = attrSet.iterator();
			while(it.hasNext()){
				Map.Entry entry = (Map.Entry)it.next();
				String name = (String)entry.getKey();
				String value = (String)entry.getValue();
				factory.pushAttribute(name, value);
			}
		}
		
		if(parent == null){
			NodeSelection selection = (NodeSelection)getSelection();
			NodeList list = selection.getNodeList();
			if(list != null && list.getLength() > 0){
				parent = list.item(0);
			}
		}
		
		return new InsertAsChildCommand(factory,parent);
		
	}
	
	
	protected RangeCommand wrapCommands(List<RangeCommand> commands){
		if(commands == null || commands.size() <= 0) return null;
		RangeCommand[] commandArray = new RangeCommand[commands.size()];
		commands.toArray(commandArray);
		return wrapCommands(commandArray);
	}
	
	/**
	 * Null entries are skipped and null is returned when none are left; with an active edit
	 * domain, a command built from a copy of the current selection range is appended after the
	 * edits.
	 */
	protected RangeCommand wrapCommands(RangeCommand[] commands){
		if(commands == null || commands.length <= 0) return null;
		
		JsfCompoundCommand compoundCommand = new JsfCompoundCommand(Messages.FormatColumnPage_InsertChildTag);

		boolean isAdded = false;
		for (RangeCommand command : commands) {
			if(command != null){
				compoundCommand.append(command);
				isAdded = true;
				
			}
		}
		if(!isAdded) return null;

		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		if(editDomain != null){

			HTMLSelectionMediator selectionMediator = editDomain.getSelectionMediator();
			Range range = selectionMediator.getRange();
			compoundCommand.append(new RestoreRangeCommand(range.cloneRange()));
		}
		
		
		return compoundCommand;
	}
	
	/**
	 * Builds, wraps and runs a single insert command, and does nothing when wrapping yields null.
	 */
	protected void appendNewChild(Node parent,String fullName,Map attrs){
		RangeCommand addCommand = createNewChildCommand(parent, fullName, attrs);
		
		RangeCommand wrappedCommand = wrapCommands(new RangeCommand[]{addCommand});
		
		if(wrappedCommand  == null) return;
		
		launchCommand(wrappedCommand);
	}
	/**
	 * Copies each declared attribute of the converter from the node, leaving absent ones null,
	 * then hands the converter and node, which may be null, to the options pair; with no node the
	 * converter's values are not reset.
	 */
	protected static void updateConfigConverterButtonPair(
			ConfigConverterButtonPair configPair, 
			Node converterNode,
			JsfConverter converter){


		String[] attrNames = converter.getConverterAttributes();

		if(attrNames != null && converterNode != null){
			NamedNodeMap attrs = converterNode.getAttributes();
			String[] attrValues = new String[attrNames.length];
			for(int i = attrNames.length - 1;i >= 0;i--){
				String attrName = attrNames[i];
				Node node = attrs.getNamedItem(attrName);
				if(node == null) continue;

				String attrVal = node.getNodeValue();
				attrValues[i] = attrVal;
			}
			converter.setAllAttr(attrNames,attrValues);
		}

		configPair.setConverter(converter);
		configPair.setCurrentConverterNode(converterNode);
	}

	/**
	 * Matches on the full node name including its prefix, so a converter written with a different
	 * prefix is not found.
	 */
	private static Node getChildNodeFromTagName(Node parent,String[] fullNames){
		if(parent == null) return null;
		NodeList children = parent.getChildNodes();
		if(children == null) return null;
		for(int i = 0;i < children.getLength();i++){
			Node child = children.item(i);
			String childLocalName = child.getNodeName();
			if(StringUtil.containsIgnoreCase(childLocalName, fullNames)) return child;
		}
		
		return null;
		
	}

	/**
	 * Returns null for a null node, a node without attributes, or a missing attribute.
	 */
	private static String getAttribute(Node node, String name){
		if(node == null) return null;
		NamedNodeMap attrs = node.getAttributes();
		if(attrs == null) return null;
		Node attr = attrs.getNamedItem(name);
		if(attr == null) return null;
		return attr.getNodeValue();
	}
	
	/**
	 * Tries the names in order and returns the first node FindNodeUtil finds, or null.
	 */
	private Node getChildNodes(Node currentNode, String[] names) {
		int len= names.length;
		Node helperNode = null;
		
		for (int i=0; i<len; i++) {
			helperNode = FindNodeUtil.findValidatorNode(currentNode,names[i]);
			if(helperNode!=null){
				break;
			}
		}
		return helperNode;
	}
	
	/**
	 * Rebuilds the dropdown items as the built-in names followed by the project's converter names,
	 * each with the same value and label; targetNode must belong to an IDOMDocument for the
	 * project lookup.
	 */
	protected void updateFormatPair(Node targetNode) {
		List<String> list = new ArrayList<String>();
		list.addAll(Arrays.asList(getConverterDisplayNames()));
		IProject currProj = JsfProjectUtil.getProjectForPage((IDOMDocument)targetNode.getOwnerDocument()).getProject();
		List<String> lst = PatternBeanManager.getAllConverterNames(currProj);
		if(lst != null){
			list.addAll(lst);
		}
		ValueItem []vi = new ValueItem[list.size()];
		for(int i=0;i<list.size();i++){
			vi[i]=new ValueItem(list.get(i).toString(), list.get(i).toString(), true);
		}
		((SelectData)formatPair.getData()).setItems(vi);
		formatPair.getPart().updateContents();
	}
	
	/**
	 * Compares each item's value with the name and returns its index, or -1 when none matches.
	 */
	private int findIndexOfItem(String itemName) {
		Object [] items = ((AVDropdownListPart)formatPair.getPart()).getItems();
		for(int i=0;i<items.length;i++) {
			ValueItem vi = (ValueItem)items[i];
			if(vi.getValue().equals(itemName)) {
				return i;
			}
		}
		return -1;
	}

}
