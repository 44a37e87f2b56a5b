/*
 * Builds the Behavior property page for an input text tag in a JSF attributes view and keeps the
 * tag's helper child tags in step with it. create lays out three columns: the first holds
 * disabled, read-only, auto-advance, typeahead and IME controls, the second holds a
 * validate-in-browser checkbox and two tabs of success and failure class and action fields, and
 * the third stays empty. updateData finds the enclosing input tag, classifies it by its converter
 * child through updatePageType, and copies the inputHelperAssist child's attributes into the
 * pairs. It also computes whether the character-count field is enabled, and updateControl applies
 * that result afterwards. fireValueChange sends disabled, read-only and character-count edits to
 * the input tag itself and routes every other edit into an inputHelperAssist or
 * inputHelperTypeahead child, creating or trimming that child and resetting the QuickEdit view's
 * event model when needed.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.EditableComboPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.BasicTags;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Page whose pairs all edit the tag named by tagName, though most of their values are stored on
 * helper child tags rather than on that tag.
 */
public class InputTextBehaviorPage extends JsfPage
{
    /**
     * The outer container is created with three columns, and each of the three column composites
     * below fills one of them.
     */
    protected Composite container;
    protected Composite firstColumn;
    protected Composite secondColumn;
    protected Composite thirdColumn;

    /**
     * Separates the disabled and read-only checkboxes from the auto-advance controls.
     */
    protected Label separator1 = null;
    protected TrueFalsePair disabledPair;
    protected TrueFalsePair readOnlyPair;
    /**
     * Bound to the "validation" attribute, which fireValueChange writes to the inputHelperAssist
     * child rather than to the input tag.
     */
    protected CheckButtonPair validateInClientPair;

    /**
     * autoAdvancePair holds "autoTab", which is stored on the assist child; the character-count
     * pair below edits "maxlength" on the input tag itself.
     */
    protected CheckButtonPair autoAdvancePair;
    protected NumberSuffixPair autoAdvanceCharsPair;
    
    /**
     * Offered only under Korean, Chinese or Japanese default locales, and its value is kept on the
     * assist child as "imeMode".
     */
    protected DropDownPair imeModePair;

    /**
     * Bound to successClass, errorClass, onfocusSuccessClass and onfocusErrorClass, in that order,
     * all of them attributes of the assist child.
     */
    protected ClassPair successClassPair;
    protected ClassPair failureClassPair;
    protected ClassPair onFocusSuccessClassPair;
    protected ClassPair onFocusFailureClassPair;
    
    /**
     * Bound to successAction, errorAction, onfocusSuccessAction and onfocusErrorAction on the
     * assist child, each edited through a combo of fixed action values.
     */
    protected EditableComboPair successActionPair;
    protected EditableComboPair failureActionPair;
    protected EditableComboPair onFocusSuccessActionPair;
    protected EditableComboPair onFocusFailureActionPair;
    
    /**
     * Hidden together with typeaheadPair whenever the page type is not string or mask.
     */
    protected Label typeaheadSeparator = null;
    /**
     * Has no attribute name; its checked state means an inputHelperTypeahead child exists.
     */
    protected CheckButtonPair typeaheadPair;

    /**
     * Set by updateData from the page type and the helper tags, then applied to the
     * character-count pair by updateControl; it is true until the first updateData.
     */
    private boolean bAutoAdvanceCharsPairEnabled = true; 
 
    /**
     * Page kinds chosen by updatePageType from the input tag's converter child: none gives
     * STRINGPAGE, and convertNumber, convertDateTime or convertMask give the other three.
     */
    protected final int STRINGPAGE = 0;
    protected final int NUMBERPAGE = 1;
    protected final int DATETIMEPAGE = 2;
    protected final int MASKPAGE = 3;
    /**
     * Recomputed from the selection on every updateData and fireValueChange, so it is only as
     * current as the last of those calls.
     */
    protected int pageType = STRINGPAGE;
    /**
     * Constructor for InputTextBehaviorPage.
     */
    public InputTextBehaviorPage() {
        // The title comes from the message bundle, and tagName is the prefixed inputText name
        // handed to every pair as the tag they edit.
        super(Messages.InputTextBehaviorPage_Behavior_1);
        tagName = HTML_PREFIX + "inputText"; //$NON-NLS-1$
    }

    protected void create() {
        // Three columns, one for each area composite created next; the column builders must run
        // after the columns exist because they use them as parents.
        container = createPageContainer(3);
        firstColumn = createAreaComposite(container, 7);
        secondColumn = createAreaComposite(container, 7);
        thirdColumn = createAreaComposite(container, 7);

        createFirstColumn(firstColumn);
        createSecondColumn(secondColumn);
        createThirdColumn(thirdColumn);

    }
    /**
     * Method createFirstColumn.
     * @param parent
     */
    protected void createFirstColumn(Composite parent) 
    {
        // Heading label above the browser-behavior checkboxes.
        WidgetUtil.createLabel(
            getWidgetFactory(),
            parent, 
            Messages.InputTextBehaviorPage_Input_behavior_in_browser__2); 

        // Disabled, read-only and maxlength edits bypass the helper-tag logic in fireValueChange
        // and are sent to launchCommand against the input tag.
        disabledPair = new TrueFalsePair(this, new String[] { tagName }, "disabled", parent, Messages.InputTextBehaviorPage_Control_is__disabled_3); //$NON-NLS-1$

        readOnlyPair = new TrueFalsePair(this, new String[] { tagName }, "readonly", parent, Messages.InputTextBehaviorPage_Control_is__read_only_4); //$NON-NLS-1$

        separator1 = WidgetUtil.createSeparator(getWidgetFactory(), parent);

        // The checkbox label changes in updateData to a "when complete" wording on date/time
        // pages, where no character count applies.
        autoAdvancePair = new CheckButtonPair(this, new String[] { tagName }, "autoTab", parent, Messages.InputTextBehaviorPage__Auto_advance_to_next_field_5); //$NON-NLS-1$
        // Edits "maxlength" on the input tag, shown with a leading and a trailing caption around
        // the number field.
        autoAdvanceCharsPair = new NumberSuffixPair(this, new String[] { tagName }, "maxlength", parent, Messages.InputTextBehaviorPage_After_user__types_6, Messages.InputTextBehaviorPage_characters_7); //$NON-NLS-1$
        // Only numeric text is accepted for the character count.
        autoAdvanceCharsPair.getData().setValidator(new JsfNumberValidator());

        // Indents the count label by 19 pixels so it reads as a sub-option of the auto-advance
        // checkbox.
        setHorizontalIndent(
            new Control[] { autoAdvanceCharsPair.getLabel() },
            19);

        typeaheadSeparator = WidgetUtil.createSeparator(getWidgetFactory(), parent);
               
        // The null attribute name means the checkbox does not write an attribute of its own;
        // fireValueChange adds or removes the typeahead child tag instead.
        typeaheadPair = new CheckButtonPair(this, new String[] { tagName }, null, parent
        		, Messages.InputTextBehaviorPage_InputHelperTypeahead__28);
        
        Label  separator = WidgetUtil.createSeparator(getWidgetFactory(), parent);
        
        // imeChoices and imeValues are parallel arrays: the label at index i stands for the value
        // at index i, so the default entry maps to the empty string and the auto entry maps to
        // "auto".
        String[] imeChoices = new String[] { 
                       	               		   Messages.InputTextBehaviorPage__default__8,
                       	               		   Messages.InputTextBehaviorPage_auto_9, 
                       	               		   Messages.InputTextBehaviorPage_active_10, 
                       	               		   Messages.InputTextBehaviorPage_inactive_11, 
                       	               		   Messages.InputTextBehaviorPage_disabled_12 
       	                        	     };
        
        String[] imeValues = new String[] { 
       	               					    "", //$NON-NLS-1$
       	               					    "auto", //$NON-NLS-1$
       	               					    "active", //$NON-NLS-1$
       	               					   "inactive", //$NON-NLS-1$
       	               					   "disabled" //$NON-NLS-1$
       	                        	      };
        
        // The two arrays must stay the same length and in the same order, or a shown label would
        // write the wrong imeMode value.
        imeModePair = new DropDownPair(this, new String[] { tagName }, "imeMode", parent, Messages.InputTextBehaviorPage__IME_Mode__18, imeValues, imeChoices, false);
        // Any value in the list, including the empty default, is accepted without validation.
        imeModePair.removeValidators();
 

        // The checkbox carries no data validators, so checking or unchecking it always reaches
        // fireValueChange.
        removeDataValidators(autoAdvancePair);
        
        resetPairContainer(disabledPair, 0, 0);
        resetPairContainer(readOnlyPair, 0, 0);
        resetPairContainer(autoAdvancePair, 0, 0);
        resetPairContainer(autoAdvanceCharsPair, 0, 3);
        resetPairContainer(typeaheadPair, 0, 0);
        resetPairContainer(imeModePair, 1, 1);

        // The pairs are registered with the page; updateData later matches entries of the page's
        // data list against these pairs' data objects.
        addPairComponent(disabledPair);
        addPairComponent(readOnlyPair);

        addPairComponent(autoAdvancePair);
        addPairComponent(autoAdvanceCharsPair);
        addPairComponent(typeaheadPair);
        addPairComponent(imeModePair);

        // The IME mode is only offered for Korean, Chinese and Japanese locales.
        imeModePair.getContainer().setVisible(false);
        // The separator above the IME field is hidden with it so no stray line shows for other
        // locales.
        separator.setVisible(false);
        // Compares only the language of the JVM default locale: ko_KR, ja_JP and zh_TW all match,
        // while en_US does not; the three Chinese constants share the language "zh".
        Locale l = Locale.getDefault(); 
        if (l.getLanguage().equals(Locale.KOREA.getLanguage()) || 
      		   l.getLanguage().equals(Locale.CHINESE.getLanguage()) ||
      		   l.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) ||
      		   l.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) ||
      		   l.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
      		   imeModePair.getContainer().setVisible(true);
      		   separator.setVisible(true);
        }
        
    }
    /**
     * Method createSecondColumn.
     * @param parent
     */
    protected void createSecondColumn(Composite parent) {
        // Placed above the tab folder so the checkbox applies to both the blur and the focus tabs.
        validateInClientPair = new CheckButtonPair(this, new String[] { tagName }, "validation", parent, Messages.InputTextBehaviorPage__Validate_field_value_in_the_browser_19); //$NON-NLS-1$

        // Each tab's body is built by its own method and set as that tab's control; the blur tab
        // must be built first because the focus tab measures a combo created there.
        CTabFolder tabFolder = getWidgetFactory().createCTabFolder(parent,SWT.NONE);
        CTabItem onBlurTab = getWidgetFactory().createCTabItem(tabFolder, SWT.NONE);
        CTabItem onFocusTab = getWidgetFactory().createCTabItem(tabFolder, SWT.NONE);

        onBlurTab.setText(Messages.InputTextBehaviorPage_onBlurActions); 
        onFocusTab.setText(Messages.InputTextBehaviorPage_onFocusActions); 
        onBlurTab.setControl(createOnBlurTab(tabFolder));
        onFocusTab.setControl(createOnFocusTab(tabFolder));
        
        // The blur tab is shown first.
        tabFolder.setSelection(onBlurTab);

        String caption = Messages.InputTextBehaviorPage_Additional_behaviors_can_be_supplied_in_the_onsuccess_and_onerror_events__in_the_QuickEdit_view__29;
        // Button that opens the QuickEdit view, captioned with the hint that more behaviors can be
        // added there.
        Composite qevButton = JsfWidgetUtil.createQEVButton(
            getWidgetFactory(),
            parent,
            caption,
            60);
        
        // Make sure an input assist tag exists before the QuickEdit view is opened.
        Control[] children = qevButton.getChildren();
        // Only the first Button child found gets the listener; the break stops a second listener
        // from being added if the composite holds more buttons.
        int idx = 0;
        for (idx=0; idx < children.length; idx++) {
            if (children[idx] instanceof Button) {
                SelectionAdapter buttonHandler =
                    new SelectionAdapter() {
                        public void widgetSelected(SelectionEvent e) {
                        	// Runs before the view opens, so the view can find an
                        	// inputHelperAssist tag to show events for.
                        	addInputAssistTag();
                        }
                    };
                ((Button)children[idx]).addSelectionListener(buttonHandler);
                break;
            }
        }
    }

    /**
     * Adds an inputHelperAssist child to the enclosing input tag when it has none, and resets the
     * QuickEdit event model when an existing events adapter had to be flagged; it does nothing
     * when nothing is selected.
     */
    private void addInputAssistTag() {
    	boolean qevNeedsRefresh = false;
    	Node inputTextNode = getSelectedNode();
    	if (inputTextNode == null) {
            return;
        }
        // The selection may be inside the input tag, so the search walks from it to the enclosing
        // input tag; the listed view-level tag names are passed to the search as well.
        inputTextNode = FindNodeUtil.findAncestor(
            inputTextNode,
            BasicTags.INPUT_TAGS,
            new String[] {"scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        
        // An events adapter is flagged only when one is already attached; when none exists the
        // QuickEdit view is left alone.
        EventsNodeAdapter adapter = (EventsNodeAdapter)((IDOMNode)inputTextNode).getExistingAdapter(EventsNodeAdapter.class);
        boolean ignoreAdapter = adapter == null;
		// The assist tag is looked up among the input tag's helper children by its local name.
		Node assistTag = FindNodeUtil.findValidatorNode(
		    inputTextNode,
		    "inputHelperAssist"); //$NON-NLS-1$
		if (assistTag == null) {
		    HashMap attrs = new HashMap();
		    // New assist tags always start with the default inputText_Error class, which
		    // removeInputAsstAttr later drops when it becomes the only attribute left.
		    attrs.put("errorClass", "inputText_Error"); //$NON-NLS-1$ //$NON-NLS-2$
		    // The id is generated for the extended-namespace inputHelperAssist tag, so each new
		    // assist tag gets its own id.
		    attrs.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperAssist")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    assistTag = addSubTag(EXTENDED_PREFIX + "inputHelperAssist", attrs, inputTextNode); //$NON-NLS-1$
		    if (!ignoreAdapter) {
	            adapter.setRequiresRefresh(true);
	            qevNeedsRefresh = true;
	    	}
	    }
		// The view is reset only when an adapter was flagged, and only if a QuickEdit view
		// instance is open.
		if (qevNeedsRefresh) {
			QEVView view = QEVView.getViewInstance();
			if (view != null) 
			{
				view.eventModelReset();
			}
		}
	}
	/**
     * Method createThirdColumn.
     * @param parent
     */
    protected void createThirdColumn(Composite parent) 
    {
    }
    

    /**
     * Builds the blur tab: success and failure rows, each with a CSS-class pair and an action
     * combo, laid out in a two-column grid with 4-pixel margins.
     */
    private Composite createOnBlurTab(Composite tabFolder) {
        Composite tab1 = createAreaComposite(tabFolder, 7);

        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 4;
        gridLayout.marginWidth = 4;
        tab1.setLayout(gridLayout);

        // Two-column area that holds the success and failure rows.
        Composite twoCols = createAreaComposite(tab1, 2, 7, false);

        // Each row starts with a caption label; the blank label after the class pair takes one
        // grid cell before the action pair.
        Label label1 = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.InputTextBehaviorPage_On_success__20); 
        successClassPair = new ClassPair(this, new String[] { tagName }, "successClass", twoCols, Messages.InputTextBehaviorPage_A_pply_CSS_classes__21); //$NON-NLS-1$
        WidgetUtil.createLabel(getWidgetFactory(), twoCols, "");  //$NON-NLS-1$
        
        // actionValues and actionNames are parallel: the null value has an empty label and means
        // no action, and "locked", "unlocked", "selected" and "focus" are shown as disable,
        // enable, select and focus control.
        String[] actionValues = new String[]{null, "locked", "unlocked", "selected", "focus"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	String[] actionNames = new String[]{"", 
				Messages.InputActionPage_Disable_Control_8, 
				Messages.InputActionPage_Enable_Control_9, 
				Messages.InputActionPage_Select_Control_101, 
				Messages.InputActionPage_Focus_To_Control}; 
    	// Choosing the blank entry yields a null or empty value, which fireValueChange treats as
    	// removing successAction from the assist tag.
    	successActionPair = new EditableComboPair(this, new String[] { tagName }, "successAction", twoCols, Messages.InputTextBehaviorPage_R_un_action__23, actionValues, actionNames); //$NON-NLS-1$
    	
        Label label2 = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.InputTextBehaviorPage_On_failure__24); 
        // Writes errorClass, the same attribute that holds the default inputText_Error class on
        // new assist tags.
        failureClassPair = new ClassPair(this, new String[] { tagName }, "errorClass", twoCols, Messages.InputTextBehaviorPage_App_ly_CSS_classes__25); //$NON-NLS-1$
        WidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
    	failureActionPair = new EditableComboPair(this, new String[] { tagName }, "errorAction", twoCols, Messages.InputTextBehaviorPage_Ru_n_action__27, actionValues, actionNames); //$NON-NLS-1$

        // Set widths of combos.
        int maxLen = 1; 
        String longestStr = ""; //$NON-NLS-1$
        // Picks the longest label by character count; the strict comparison keeps the first of
        // equal lengths, and starting from 1 means the empty entry is never chosen.
        for(int i = 0; i < actionNames.length; i++) {
        	if( maxLen < actionNames[i].length()) {
        		maxLen = actionNames[i].length();
        		longestStr = actionNames[i];
        	}
        }
        // The variable is reused for a pixel width: if the longest label measures 120 pixels, both
        // combos get a width hint of 155.
        maxLen = JsfWidgetUtil.getLenInPixels(successActionPair.getContainer(), longestStr) + 35;
    	
        
        // The validate checkbox container is also reset here, though it sits above the tab folder.
        resetPairContainer(validateInClientPair, 0, 0);
        resetPairContainer(successClassPair, 0, 1);
        resetPairContainer(failureClassPair, 0, 1);
        resetPairContainer(successActionPair, 1, 1);
        resetPairContainer(failureActionPair, 1, 1);

        // Give the combo widgets a common width within their Pairs.	
        if(((AVEditableComboPart)successActionPair.getPart()).getComboControl().getLayoutData() == null) {
        	((AVEditableComboPart)successActionPair.getPart()).getComboControl().setLayoutData(new GridData());	
        }
        ((GridData)((AVEditableComboPart)successActionPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.FILL;
        ((GridData)((AVEditableComboPart)successActionPair.getPart()).getComboControl().getLayoutData()).widthHint = maxLen;

        // The failure combo gets the same fill alignment and width hint as the success combo,
        // creating GridData first when it has none.
        if(((AVEditableComboPart)failureActionPair.getPart()).getComboControl().getLayoutData() == null) {
        	((AVEditableComboPart)failureActionPair.getPart()).getComboControl().setLayoutData(new GridData());	
        }
        ((GridData)((AVEditableComboPart)failureActionPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.FILL;
        ((GridData)((AVEditableComboPart)failureActionPair.getPart()).getComboControl().getLayoutData()).widthHint = maxLen;

        // The success class container gets GridData if it has none before its alignment is set.
        if(successClassPair.getContainer().getLayoutData() == null) {
        	successClassPair.getContainer().setLayoutData(new GridData());	
        }
        ((GridData)successClassPair.getContainer().getLayoutData()).horizontalAlignment = 32;
        ((GridData)failureClassPair.getContainer().getLayoutData()).horizontalAlignment = 32;

        // Class names are free text, so both class pairs accept any value without validation.
        successClassPair.removeValidators();
        failureClassPair.removeValidators();
        // With no data validators, toggling the validate checkbox always reaches fireValueChange.
        removeDataValidators(validateInClientPair);
        
        // Registering the pairs lets updateData find their data objects in the page's data list.
        addPairComponent(successClassPair);
        addPairComponent(successActionPair);
        addPairComponent(failureClassPair);
        addPairComponent(failureActionPair);
        addPairComponent(validateInClientPair);

        // Gives the four class and action pairs one common width so the rows line up.
        alignWidth(
                new HTMLPair[] {
                    successClassPair,
                    successActionPair,
                    failureClassPair,
                    failureActionPair });

        // Indents the success and failure captions by 19 pixels under the tab edge.
        setHorizontalIndent(
                new Control[] { label1, label2, 
                     },
                19);

        // The returned composite becomes the blur tab's control.
        return tab1;
    }

    
    /**
     * Builds the focus tab in the same way as the blur tab, but binds its pairs to the onfocus
     * attributes of the assist tag.
     */
    private Composite createOnFocusTab(Composite tabFolder) {
        Composite tab2 = createAreaComposite(tabFolder, 7);

        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 4;
        gridLayout.marginWidth = 4;
        tab2.setLayout(gridLayout);

        Composite twoCols = createAreaComposite(tab2, 2, 7, false);

        Label label1 = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.InputTextBehaviorPage_On_success__20); 
        // Writes onfocusSuccessClass, which updateData reads back from the assist tag along with
        // the other onfocus attributes.
        onFocusSuccessClassPair = new ClassPair(this, new String[] { tagName }, "onfocusSuccessClass", twoCols, Messages.InputTextBehaviorPage_A_pply_CSS_classes__21);  //$NON-NLS-1$
        WidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
        
        // Same value and label arrays as the blur tab, so both tabs offer identical actions.
        String[] actionValues = new String[]{null, "locked", "unlocked", "selected", "focus"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	String[] actionNames = new String[]{"", 
				Messages.InputActionPage_Disable_Control_8, 
				Messages.InputActionPage_Enable_Control_9, 
				Messages.InputActionPage_Select_Control_101, 
				Messages.InputActionPage_Focus_To_Control}; 
    	onFocusSuccessActionPair = new EditableComboPair(this, new String[] { tagName }, "onfocusSuccessAction", twoCols, Messages.InputTextBehaviorPage_R_un_action__23, actionValues, actionNames); //$NON-NLS-1$
    	
        Label label2 = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.InputTextBehaviorPage_On_failure__24);
        onFocusFailureClassPair = new ClassPair(this, new String[] { tagName }, "onfocusErrorClass", twoCols, Messages.InputTextBehaviorPage_App_ly_CSS_classes__25);  //$NON-NLS-1$
        WidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
    	// Writes onfocusErrorAction, which has no default value, unlike errorClass.
    	onFocusFailureActionPair = new EditableComboPair(this, new String[] { tagName }, "onfocusErrorAction", twoCols, Messages.InputTextBehaviorPage_Ru_n_action__27, actionValues, actionNames); //$NON-NLS-1$

        // Set widths of combos.
        int maxLen = 1; 
        String longestStr = ""; //$NON-NLS-1$
        for(int i = 0; i < actionNames.length; i++) {
        	if( maxLen < actionNames[i].length()) {
        		maxLen = actionNames[i].length();
        		longestStr = actionNames[i];
        	}
        }
        // Measures the longest label against the blur tab's success combo container, which exists
        // because createOnBlurTab runs first.
        maxLen = JsfWidgetUtil.getLenInPixels(successActionPair.getContainer(), longestStr) + 35;
    	
        
        resetPairContainer(validateInClientPair, 0, 0);
        resetPairContainer(onFocusSuccessClassPair, 0, 1);
        resetPairContainer(onFocusFailureClassPair, 0, 1);
        resetPairContainer(onFocusSuccessActionPair, 1, 1);
        resetPairContainer(onFocusFailureActionPair, 1, 1);

        // Give the combo widgets a common width within their Pairs.	
        if(((AVEditableComboPart)onFocusSuccessActionPair.getPart()).getComboControl().getLayoutData() == null) {
        	((AVEditableComboPart)onFocusSuccessActionPair.getPart()).getComboControl().setLayoutData(new GridData());	
        }
        ((GridData)((AVEditableComboPart)onFocusSuccessActionPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.FILL;
        ((GridData)((AVEditableComboPart)onFocusSuccessActionPair.getPart()).getComboControl().getLayoutData()).widthHint = maxLen;

        // The failure combo gets the same fill alignment and width hint, creating GridData first
        // when it has none.
        if(((AVEditableComboPart)onFocusFailureActionPair.getPart()).getComboControl().getLayoutData() == null) {
        	((AVEditableComboPart)onFocusFailureActionPair.getPart()).getComboControl().setLayoutData(new GridData());	
        }
        ((GridData)((AVEditableComboPart)onFocusFailureActionPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.FILL;
        ((GridData)((AVEditableComboPart)onFocusFailureActionPair.getPart()).getComboControl().getLayoutData()).widthHint = maxLen;

        // The success class container gets GridData if it has none before both alignments are set.
        if(onFocusSuccessClassPair.getContainer().getLayoutData() == null) {
        	onFocusSuccessClassPair.getContainer().setLayoutData(new GridData());	
        }
        ((GridData)onFocusSuccessClassPair.getContainer().getLayoutData()).horizontalAlignment = 32;
        ((GridData)onFocusFailureClassPair.getContainer().getLayoutData()).horizontalAlignment = 32;

        // Both onfocus class pairs accept any text without validation.
        onFocusSuccessClassPair.removeValidators();
        onFocusFailureClassPair.removeValidators();
        removeDataValidators(validateInClientPair);
        
        // The validate checkbox is registered again here as well as on the blur tab.
        addPairComponent(onFocusSuccessClassPair);
        addPairComponent(onFocusSuccessActionPair);
        addPairComponent(onFocusFailureClassPair);
        addPairComponent(onFocusFailureActionPair);
        addPairComponent(validateInClientPair);

        // Gives the four onfocus class and action pairs one common width.
        alignWidth(
	            new HTMLPair[] {
	                onFocusSuccessClassPair,
	                onFocusSuccessActionPair,
	                onFocusFailureClassPair,
	                onFocusFailureActionPair });

        // Indents the success and failure captions by 19 pixels.
        setHorizontalIndent(
	            new Control[] { label1, label2, 
	                 },
	            19);
        
        // The returned composite becomes the focus tab's control.
        return tab2;
    }
    
    /**
     * Applies one changed value: input-tag attributes go through launchCommand, the typeahead
     * checkbox adds or removes its child tag, and all other values are set on, added to or removed
     * from the inputHelperAssist child.
     */
    public void fireValueChange(AVData data) {
        // Refreshes pageType from the current selection before the edit is applied.
        updatePageType();
    	// Read-only, disabled and character-count values belong to the input tag itself, so they
    	// skip the helper-tag handling and go to launchCommand.
    	if (
    	    data != readOnlyPair.getData()
    	    && data != disabledPair.getData()
    	    && data != autoAdvanceCharsPair.getData()
    	) 
    	{
    		// With no selection there is nothing to edit, and the change is dropped.
    		Node inputTextNode = getSelectedNode();
            if (inputTextNode == null) {
                return;
            }
            
            // The edit targets the enclosing input tag even when the selection is one of its
            // children.
            inputTextNode = FindNodeUtil.findAncestor(
                    inputTextNode,
                    BasicTags.INPUT_TAGS,
                    new String[] {"scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

            // Without an attached events adapter, ignoreAdapter stays true and no QuickEdit
            // refresh is requested for this edit.
            EventsNodeAdapter adapter = (EventsNodeAdapter)((IDOMNode)inputTextNode).getExistingAdapter(EventsNodeAdapter.class);
            boolean ignoreAdapter = adapter == null;
            boolean qevNeedsRefresh = false;
            Node assistTag = FindNodeUtil.findValidatorNode(
                inputTextNode,
                "inputHelperAssist"); //$NON-NLS-1$
            
            // The auto-advance and validate checkboxes are boolean attributes of the assist tag:
            // checked stores "true", and unchecked removes the attribute.
            if (data == autoAdvancePair.getData()
            	|| data == validateInClientPair.getData())
            {
            	if (data.getValue() != null) {
                	// With no assist tag yet, one is created carrying the default error class, the
                	// checked attribute set to "true" and a generated id; for example, checking
                	// auto-advance yields errorClass, autoTab and id.
                	if (assistTag == null) {
	        		    HashMap attrs = new HashMap();
	        		    attrs.put("errorClass", "inputText_Error"); //$NON-NLS-1$ //$NON-NLS-2$
	                    attrs.put(((AttributeData)data).getAttributeName(), Boolean.TRUE.toString());
	                    attrs.put("id", getIdForJsfTag("http://www.ibm.com/jsf/html_extended", "inputHelperAssist")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	        		    assistTag = addSubTag(
	                        EXTENDED_PREFIX + "inputHelperAssist", //$NON-NLS-1$
					        attrs,
					        inputTextNode);
	                    if (!ignoreAdapter) {
	                        adapter.setRequiresRefresh(true);
	                        qevNeedsRefresh = true;
	                	} 
	                }
	                else {
			        	// Inside this branch the value is non-null, so the attribute is written as
			        	// "true" on the existing assist tag.
			        	editTag(assistTag, ((AttributeData)data).getAttributeName(), data.getValue() != null ? Boolean.TRUE.toString() : null);
	                }
            	}
                else if(assistTag != null) {
                    // Unchecking removes the attribute, and may also drop the default error class
                    // through removeInputAsstAttr.
                    removeInputAsstAttr(assistTag, ((AttributeData)data).getAttributeName());
                }
            }
            else if (data == typeaheadPair.getData()) {
            	// Checking typeahead adds an inputHelperTypeahead child styled
            	// inputText_Typeahead; nothing is added when there is no active HTML edit domain
            	// to take the document from.
            	if(data.getValue() != null) {
                    HashMap attrs = new HashMap();
                    attrs.put("styleClass", "inputText_Typeahead"); //$NON-NLS-1$ //$NON-NLS-2$
            	    HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
            	    if(actionTarget != null) {
	                    IDOMDocument doc = 
	                        actionTarget.getActiveModel().getDocument();
	                    // The id prefix depends on the tag and the page's project, and
	                    // generateUniqueId makes an id that is unique in the active document.
	                    String idPrefix =
	                        JsfComponentUtil.getIdPrefix(                    
	                            "http://www.ibm.com/jsf/html_extended", //$NON-NLS-1$
	                            "inputHelperTypeahead", //$NON-NLS-1$
	                            JsfProjectUtil.getProjectForPage(doc));
	                    String id = JsfComponentUtil.generateUniqueId(doc, idPrefix);
	                    attrs.put("id", id); //$NON-NLS-1$
	                    
            	        Node typeaheadNode = addSubTag(
	                        EXTENDED_PREFIX + "inputHelperTypeahead", //$NON-NLS-1$
	                        attrs,
	                        inputTextNode);
					    JsfCommandUtil.setRangeToNode(typeaheadNode, 0);
            	    }
            	}
            	else {
                	// Unchecking removes the typeahead child if one is present; otherwise nothing
                	// changes.
                	Node typeaheadTag = FindNodeUtil.findValidatorNode(
                        inputTextNode, "inputHelperTypeahead"); //$NON-NLS-1$
                	if(typeaheadTag != null) {
                    	removeSubTag(typeaheadTag);
                	}
            	}
            }
            else if (data.getValue() != null && data.getValue().length() > 0) {
                if (assistTag == null) {
        		    HashMap attrs = new HashMap();
        		    // When the edited pair is the failure class, its own value becomes errorClass,
        		    // so the default inputText_Error is not added.
        		    if (data != failureClassPair.getData()) {
        		        attrs.put("errorClass", "inputText_Error"); //$NON-NLS-1$ //$NON-NLS-2$
        		    }
                    attrs.put(((AttributeData)data).getAttributeName(), data.getValue());
        		    // Unlike the other creation paths, no id attribute is put into the map for
        		    // this new assist tag.
        		    assistTag = addSubTag(
                        EXTENDED_PREFIX + "inputHelperAssist", //$NON-NLS-1$
				        attrs,
				        inputTextNode);
                    if (!ignoreAdapter) {
                        adapter.setRequiresRefresh(true);
                        qevNeedsRefresh = true;
                	} 
                }
                else {
		        	// An existing assist tag has the attribute overwritten with the new text, for
		        	// example successAction set to "focus".
		        	editTag(assistTag, ((AttributeData)data).getAttributeName(), data.getValue());
                }
            }            
        	else if(assistTag != null) {
                // Clearing a field, such as emptying the success class, removes that attribute
                // from the existing assist tag.
                removeInputAsstAttr(assistTag, ((AttributeData)data).getAttributeName());
            }
            // Looks the assist tag up again after the edit; when none is present, the adapter is
            // flagged and the view reset, just as when a tag is added.
            assistTag = FindNodeUtil.findValidatorNode(
                inputTextNode,
                "inputHelperAssist"); //$NON-NLS-1$
            if (assistTag == null) {
                if (!ignoreAdapter) {
                    adapter.setRequiresRefresh(true);
                    qevNeedsRefresh = true;
                }                
                
            }
            // At most one reset is made per edit, and only if a QuickEdit view instance exists.
            if (qevNeedsRefresh) {
            	QEVView view = QEVView.getViewInstance();
            	if (view != null) 
            	{
                    view.eventModelReset();
            	}
            }
    	}
    	else {
        	// The page's own command path applies the value to the input tag named by tagName.
        	launchCommand(tagName, data);
    	}
    }
    
    /**
     * Removes one attribute from an assist tag; for example, removing autoTab from a tag holding
     * only errorClass="inputText_Error" and autoTab leaves a lone default class, so that class is
     * removed too.
     */
    public void removeInputAsstAttr(Node nodeToBeEdited, String attrName) {
        removeAttr(nodeToBeEdited, attrName);
        // Drop the default error class once it is the only attribute left.
        NamedNodeMap attrs = nodeToBeEdited.getAttributes();
        // A custom errorClass value, or any second attribute such as an id, leaves the attribute
        // count above one and keeps the class.
        if(attrs != null && attrs.getLength() == 1) {
        	Node attr = attrs.getNamedItem("errorClass"); //$NON-NLS-1$
        	if(attr != null) {
        		if(attr.getNodeValue().equals("inputText_Error")) { //$NON-NLS-1$
        			removeAttr(nodeToBeEdited, "errorClass"); //$NON-NLS-1$
        		}
        	}
        }
    }
    
    
    
    /**
     * Refreshes the page from the selected input tag: it sets the page type and control
     * visibility, loads assist-tag attributes into the pairs, sets the typeahead state and
     * computes the character-count enablement that updateControl applies.
     */
    public void updateData(AVEditorContextProvider editorContext) {
        super.updateData(editorContext);
        updatePageType();

        // The data list from the superclass holds the pairs' data objects, which are matched below
        // by identity against each pair's getData.
        ArrayList dataList = super.getDataList();
        
		Node targetNode = getSelectedNode();
        if (targetNode == null) {
            return;
        }
        // Works on the enclosing input tag and returns early when there is none, leaving the pairs
        // as the superclass update set them.
        targetNode = FindNodeUtil.findAncestor(
                targetNode,
                BasicTags.INPUT_TAGS,
                new String[] {"scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        
        if(targetNode == null) {
        	return;
        }

        // Date/time inputs have no character count, so maxlength is removed directly from the
        // input element, and the count and typeahead controls are hidden.
        if (pageType == DATETIMEPAGE) {
            Element e = (Element) targetNode;
        	if( targetNode.getAttributes().getNamedItem("maxlength") != null) { //$NON-NLS-1$
        		e.removeAttribute("maxlength"); //$NON-NLS-1$
        	}
        	((AVCheckButtonPart)autoAdvancePair.getPart()).getButtonControl().setText(Messages.InputTextBehaviorPage__Auto_advance_to_next_field_when_complete); 
        	autoAdvanceCharsPair.getContainer().setVisible(false);
        	typeaheadPair.getContainer().setVisible(false);
        	typeaheadSeparator.setVisible(false);
        	
        }
        else {
        	((AVCheckButtonPart)autoAdvancePair.getPart()).getButtonControl().setText(Messages.InputTextBehaviorPage__Auto_advance_to_next_field_5); 
        	autoAdvanceCharsPair.getContainer().setVisible(true);
        	// Typeahead is offered only for string and mask inputs and is hidden for number
        	// inputs.
        	if(pageType == STRINGPAGE || pageType == MASKPAGE) {
            	typeaheadPair.getContainer().setVisible(true);
            	typeaheadSeparator.setVisible(true);
        	}
        	else {
            	typeaheadPair.getContainer().setVisible(false);
            	typeaheadSeparator.setVisible(false);
        	}
        }
        
        // Copies the listed attributes of the assist tag into attrsMap, skipping absent or null
        // ones; with no assist tag the map stays empty, so every pair below is reset.
        Node assistTag = FindNodeUtil.findValidatorNode(
                targetNode,
                "inputHelperAssist"); //$NON-NLS-1$
        HashMap<String, String> attrsMap = new HashMap<String, String>();
        if (assistTag != null) {
            String[] assistAttrs = new String[] {"promptCharacter", "autoTab", //$NON-NLS-1$ //$NON-NLS-2$
                    "errorAction", "errorClass", //$NON-NLS-1$ //$NON-NLS-2$
                    "successAction", "successClass", //$NON-NLS-1$ //$NON-NLS-2$
                    "onfocusErrorAction", "onfocusSuccessAction", //$NON-NLS-1$ //$NON-NLS-2$
                    "onfocusErrorClass", "onfocusSuccessClass",  //$NON-NLS-1$//$NON-NLS-2$
                    "imeMode", //$NON-NLS-1$
                    "inputAssist", //$NON-NLS-1$
                    "validation" //$NON-NLS-1$
                    };
            NamedNodeMap nnm = assistTag.getAttributes();
	        if (nnm != null) {
	            for (int i = 0; i < assistAttrs.length; i++) {
	                Node attr = nnm.getNamedItem(assistAttrs[i]);
	                if (attr != null && attr.getNodeValue() != null) { 
	                    attrsMap.put(assistAttrs[i], attr.getNodeValue());    
	                }
	            }
	        }
	    }

        // Only pairs stored on the assist tag are set here; the other pairs keep the values that
        // the superclass update gave them.
        for (int i = 0; i < dataList.size(); i++) {
            AVData data = (AVData) dataList.get(i);
            // For the boolean checkboxes, any value of the attribute counts as checked; for
            // example, autoTab="false" still shows the box checked as "true".
            if (data == autoAdvancePair.getData()
              	|| data == validateInClientPair.getData()) {
              if((String)attrsMap.get(((AttributeData)data).getAttributeName()) != null) {
                  data.setValue(Boolean.toString(true));
                  data.setValueSpecified(true);
              }
              else {
                  data.reset();
              }   
            }
            else if(
            		data == failureActionPair.getData() ||
                    data == failureClassPair.getData() ||
                    data == successActionPair.getData() ||
                    data == successClassPair.getData() ||
                    data == onFocusFailureActionPair.getData() ||
                    data == onFocusSuccessActionPair.getData() ||
                    data == onFocusFailureClassPair.getData() ||
                    data == onFocusSuccessClassPair.getData() ||
                    data == imeModePair.getData()
            ){
            	 // Text pairs take the attribute's value verbatim and are marked specified; a pair
            	 // whose attribute is missing is reset.
            	 if((String)attrsMap.get(((AttributeData)data).getAttributeName()) != null) {
                     data.setValue(attrsMap.get(((AttributeData)data).getAttributeName()));
                     data.setValueSpecified(true);
	             }
	             else {
	                 data.reset();
	             }
            }
        }

        // The typeahead checkbox reflects only whether an inputHelperTypeahead child exists, not
        // any of its attributes.
        Node typeaheadTag = FindNodeUtil.findValidatorNode(
                targetNode,
                "inputHelperTypeahead"); //$NON-NLS-1$
            
    	if(typeaheadTag != null) {
			typeaheadPair.getData().setValue(Boolean.toString(true));
			typeaheadPair.getData().setValueSpecified(true);
	    }
	    else {
			typeaheadPair.getData().setValue(null);
			typeaheadPair.getData().setValueSpecified(false);
	    }
    	
		// Worked cases: auto-advance unchecked gives false; a number page with a promptCharacter
		// gives false and without one gives true; a mask page whose convertMask has a mask
		// attribute gives false; all other cases give true.
		if (autoAdvancePair.getData().getValue() == null) {
			bAutoAdvanceCharsPairEnabled = false;
		}
		else if (pageType == NUMBERPAGE) {
		    if (attrsMap.get("promptCharacter") != null ) { //$NON-NLS-1$
				bAutoAdvanceCharsPairEnabled = false;
			}
		    else {
		        bAutoAdvanceCharsPairEnabled = true;
		    }
		}
		else if (pageType == MASKPAGE) {
			// On mask pages the flag starts true and turns false once the convertMask tag carries
			// a non-null mask attribute.
			Node convertMaskTag = FindNodeUtil.findValidatorNode(
	                targetNode,
	                "convertMask"); //$NON-NLS-1$
		    bAutoAdvanceCharsPairEnabled = true;
            NamedNodeMap nnm = convertMaskTag.getAttributes();
	        if (nnm != null) {
	            Node attr = nnm.getNamedItem("mask"); //$NON-NLS-1$
	            if (attr != null && attr.getNodeValue() != null) { 
	            	bAutoAdvanceCharsPairEnabled= false;
	            }
	        }
		}
		else {
		    bAutoAdvanceCharsPairEnabled = true;
		}
    }


    
    /**
     * Disposes each pair through the page and clears its field before the superclass disposes the
     * rest.
     */
    public void dispose() {
        dispose(disabledPair);
        disabledPair = null;
        dispose(readOnlyPair);
        readOnlyPair = null;
        dispose(autoAdvancePair);
        autoAdvancePair = null;
        dispose(autoAdvanceCharsPair);
        autoAdvanceCharsPair = null;
        dispose(validateInClientPair);
        validateInClientPair = null;
        dispose(imeModePair);
        imeModePair= null;
        dispose(successClassPair);
        successClassPair = null;
        dispose(successActionPair);
        successActionPair = null;
        dispose(failureClassPair);
        failureClassPair = null;
        dispose(failureActionPair);
        failureActionPair = null;
        dispose(typeaheadPair);
        typeaheadPair = null;
        super.dispose();
    }
    /**
     * Sets pageType from the first converter child found on the enclosing input tag; with no
     * selection it returns early and keeps the previous value.
     */
    protected void updatePageType() 
    {
    	Node converter = null;
    	
		Node targetNode = getSelectedNode();
        if (targetNode == null) {
            return;
        }
        targetNode = FindNodeUtil.findAncestor(
                targetNode,
                BasicTags.INPUT_TAGS,
                new String[] {"scriptCollector", "view", "subview", "viewFragment" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // Names are tried in order, so a tag with both convertDateTime and convertMask children
        // gives DATETIMEPAGE.
        converter = getChildNodes(targetNode, new String[] {"convertNumber", "convertDateTime", "convertMask"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    	
    	// Defaults to STRINGPAGE, which also covers an input tag with no converter child.
    	pageType = STRINGPAGE;
    	if(converter != null) {
        		if(converter.getLocalName().equals("convertNumber")) { //$NON-NLS-1$
        			pageType = NUMBERPAGE;
        		}
        		else if(converter.getLocalName().equals("convertDateTime")) { //$NON-NLS-1$
        			pageType = DATETIMEPAGE;
        		}
        		else if(converter.getLocalName().equals("convertMask")) { //$NON-NLS-1$
        			pageType = MASKPAGE;
        		}
    	}
    }
    /**
     * Returns the first helper child whose name matches, trying the names in array order, or null
     * when none matches or the array is empty.
     */
    private Node getChildNodes(Node currentNode, String[] names) {
			
		int len = names.length;
		Node helperNode = null;
		for(int i = 0; i < len; i++) {
	        helperNode = FindNodeUtil.findValidatorNode(currentNode, names[i]);
	        if(helperNode != null) {
	        	break;
	        }
		}
		return helperNode;
		
	}

    /**
     * Applies the enablement that updateData computed, so the character-count field reflects the
     * selection only after updateData has run.
     */
    public void updateControl() {
        super.updateControl();
    	autoAdvanceCharsPair.setEnabled(bAutoAdvanceCharsPairEnabled);
	}
	
	/**
	 * Help context id for this page.
	 */
	public String getHelpId() {
	    return "inputText"; //$NON-NLS-1$
	}
}
