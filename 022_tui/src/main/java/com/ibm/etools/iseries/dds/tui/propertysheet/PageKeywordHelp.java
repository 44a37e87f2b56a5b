/*
 * Builds a property-sheet tab that edits the parameters of one DDS keyword, choosing a widget
 * layout from the keyword's numeric id. createContent builds that layout. initializeContent casts
 * the element to the keyword, fills the widgets from its parameters and then calls checkEnabled,
 * so it needs the widgets to exist first. Selection, Enter and focus-loss events route by the same
 * id to a setKeyword method. That method either builds source text such as NAME(parms) for
 * addParameters to parse and install, or calls the keyword's typed setters, with model edits
 * bracketed by propertyChangeStarting and propertyChangeEnded. The widget fields are shared by all
 * layouts, so only the ones the chosen layout created are non-null, and every id switch must agree
 * on which of them an id uses.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHECK;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHGINPDFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPPNLGRP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPRCD;
import com.ibm.etools.iseries.dds.parser.DdsParser;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.BasicsUtil;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Property page for editing the parameters of a DDS keyword.
 */
public class PageKeywordHelp extends PageAbstract implements SelectionListener, FocusListener
{
    public static final String copyright = "\u00a9 Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$

    /**
     * The edited keyword. It stays null until initializeContent casts the page element into it,
     * and every initializeType and setKeyword method reads it, so none of them may run before that
     * cast.
     */
    protected Keyword _keyword = null;
    /**
     * When true, createContent renames the viewer's keyword-help tab to the keyword's name. It is
     * set in the constructor before content creation starts.
     */
    protected boolean _bTabFolder = false;
    /**
     * Help context id that initializeContent builds from the help prefix and the keyword name;
     * getHelpID returns it to the superclass.
     */
    protected String _strHelpID = null;
    /**
     * Indicator checkbox and its 1-99 spinner for the optional-indicator layout. The INDTXT layout
     * reuses the spinner but has no checkbox, so _chkIndicators stays null there.
     */
    protected Button _chkIndicators = null;
    protected Spinner _spinIndicator = null;
    /**
     * Gates the text field of the optional-indicator layout. checkEnabled unchecks and disables it
     * whenever the indicator box is off, so text can only be written together with an indicator.
     */
    protected Button _chkTextBox = null;
    protected Text _textBox = null;
    /**
     * The single CA/CF checkbox. Its widget data holds a Boolean that tells setKeywordTypeCACF
     * whether to write a CA or a CF prefix, so the setter does not need the keyword id.
     */
    protected Button _chkCACF = null;
    /**
     * Key number 1-24 paired with the CA/CF checkbox; setKeywordTypeCACF pads it to two digits.
     */
    protected Spinner _spinCA = null;
    protected Combo _comboParms = null;
    /**
     * Validity, keyboard and cursor flags of the CHECK layout. The CHGINPDFT layout reuses the FE,
     * LC, ME and MF fields, so both layouts write through the same fields.
     */
    protected Button _chkAB = null;
    protected Button _chkM10 = null;
    protected Button _chkM10F = null;
    protected Button _chkM11 = null;
    protected Button _chkM11F = null;
    protected Button _chkVN = null;
    protected Button _chkVNE = null;
    protected Button _chkER = null;
    protected Button _chkRB = null;
    protected Button _chkRZ = null;
    protected Button _chkRL = null;
    protected Button _chkRLTB = null;
    /**
     * Display-attribute flags that only the CHGINPDFT layout creates; setKeywordCHGINPDFT writes
     * each one back on every change.
     */
    protected Button _chkBL = null;
    protected Button _chkCS = null;
    protected Button _chkHI = null;
    protected Button _chkRI = null;
    protected Button _chkUL = null;
    protected Button _chkFE = null;
    protected Button _chkLC = null;
    protected Button _chkME = null;
    protected Button _chkMF = null;
    /**
     * Color and attribute templates of the ENTFLDATR layout. initializeTypeENTFLDATR feeds them
     * parameter strings, and setKeywordENTFLDATR reads their strings back to rebuild the keyword.
     */
    protected TemplateColors _tcColors = null;
    protected TemplateAttributes _taAttributes = null;
    /**
     * Three-way radio set used by several layouts: a positive special value, its negative form,
     * and leaving the value out. What the values are depends on the layout that created the
     * buttons.
     */
    protected Button _radioNegKeyword = null;
    protected Button _radioPosKeyword = null;
    protected Button _radioNoKeyword = null;
    /**
     * General-purpose texts, labels, radios, checkboxes, spinners, combos, buttons and lists that
     * many layouts reuse with a different meaning in each. For any id, checkEnabled, the
     * initializeType method and the setKeyword method must touch only the widgets that its
     * createContentType method created.
     */
    protected Text _textbox1 = null;
    protected Text _textbox2 = null;
    protected Text _textbox3 = null;
    protected Button _chkFile = null;
    protected Label _label2 = null;
    protected Label _label3 = null;
    protected Button _radio1 = null;
    protected Button _radio2 = null;
    protected Button _radio3 = null;
    protected Button _radio4 = null;
    protected Button _chk1 = null;
    protected Button _chk2 = null;
    protected Spinner _spin1 = null;
    protected Spinner _spin2 = null;
    protected Combo _combo1 = null;
    protected Combo _combo2 = null;
    protected Combo _combo3 = null;
    protected Button _btnAdd = null;
    protected Button _btnRemove = null;
    /**
     * Available and selected record lists of the ERASE layout. The HLPID layout reuses _list1 to
     * show the help ids already in use.
     */
    protected List _list1 = null;
    protected List _list2 = null;
    /**
     * Read-only text that the blank layout fills with the keyword's DDS source.
     */
    protected Text _text = null;

    /**
     * PageKeywordHelp constructor comment.
     * @param compositeParent Parent Composite
     * @param viewer Property sheet page where this property page is used
     * @param element Element whose properties are to be shown
     * @param bTabFolder Whether the keyword help tab item should be labelled with the keyword name
     */
    public PageKeywordHelp(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element, boolean bTabFolder) 
    {
        super(compositeParent, viewer, element);

        // Set before doContentCreation, so it is already in place if createContent runs during
        // that call and decides whether to rename the tab.
        _bTabFolder = bTabFolder;
        super.doContentCreation(1);
        _id = 13;
    } 
    
    /**
     * Add parameters to a DDS keyword
     *
     * This API will determine the best way to add a parameter to the
     * keyword and set its value. Note: this API does NOT set anything
     * if the string passed in is the current DDS string of the keyword.
     *
     * @param strSource The new keyword
     */
    protected void addParameters(String strSource)
    {
        // Comparing against the keyword's current source skips a no-op edit, so refreshing
        // unchanged widgets causes no change notification. This comparison also needs _keyword to
        // be set already.
        if (strSource.equals(_keyword.getDdsString())) 
            return;
        try
        {
            // Opens a change bracket that the finally block always closes, including on the
            // rebuild branch's return and on a parser exception.
            propertyChangeStarting();
            Keyword source = null;
            DdsParser parser = new DdsParser();
            // The parser can yield several keywords. The loop keeps only the last one, and source
            // stays null when the string parses to none.
            Iterator iter = parser.parseKeywords(strSource);
            while (iter.hasNext())
            {
                source = (Keyword)iter.next();
            }
            EList parms = _keyword.getParms();
            // Fast path: when the old and new keyword each have exactly one parameter, the
            // existing first leaf keeps its identity and only its value is copied, e.g. CLRL(5)
            // edited to CLRL(*END). Any other shape, such as UNLOCK(*ERASE) becoming UNLOCK(*ERASE
            // *MDTOFF), goes to the rebuild branch.
            if (source == null || source.getParms().size() != 1 || parms.size() != 1)
            {
                // Rebuild: the old parameters are dropped first. When nothing parsed, or the
                // source is just the bare keyword name, the keyword ends up with no parameters at
                // all.
                parms.clear();
                if (source != null)
                {
                    // Adding a parm moves it out of the source keyword, so the source list shrinks
                    int i = 0;
                    while (i < source.getParms().size())
                    {
                        parms.add(source.getParmAt(i));
                    }
                }
                return;
            }
            else
            {
                // Both single parameters are handled as ParmLeaf values here; only the value moves
                // across, not the new leaf object.
                EList sourceparms = source.getParms();
                ((ParmLeaf)parms.get(0)).setValue(((ParmLeaf)sourceparms.get(0)).getValue());
            }
        }
        finally
        {
            propertyChangeEnded();
        }
    }

    /**
     * Update controls based on the current selection as
     * appropriate for the keyword
     */
    protected void checkEnabled()
    {
        /* Update controls based on current selection */
        switch (_keyword.getId().getValue())
        {
        // Ids that use the CA/CF layout: the key spinner can be edited only while its checkbox is
        // on.
        case 3:
        case 5:
        case 6:
        case 143:
            _spinCA.setEnabled(_chkCACF.getSelection());
            break;
        // Accelerator layout: the free text is editable when the text radio is chosen, and
        // otherwise the field combo is. With neither radio selected, the combo is the one enabled.
        case 63:
            if (_radio1.getSelection())
            {
                _textbox1.setEnabled(true);
                _combo1.setEnabled(false);
            }
            else
            {
                _textbox1.setEnabled(false);
                _combo1.setEnabled(true);
            }
            break;
        case 73:
        case 107:
        case 118:
        case 123:
        case 155:
        case 156:
            // Optional-indicator ids: turning the indicator off also unchecks and disables the
            // text box. setKeywordType1, which runs after this in widgetSelected, then sees both
            // boxes off and writes the bare keyword name.
            if (_chkIndicators.getSelection())
            {
                _spinIndicator.setEnabled(true);
                _chkTextBox.setEnabled(true);
                if (_chkTextBox.getSelection())
                {
                    _textBox.setEnabled(true);
                }
                else
                {
                    _textBox.setEnabled(false);
                }
            }
            else
            {
                _spinIndicator.setEnabled(false);
                _chkTextBox.setSelection(false);
                _chkTextBox.setEnabled(false);
                _textBox.setEnabled(false);
            }
            break;
        // Clear-lines layout: the count spinner applies only to the numeric radio, and the special
        // values need no input.
        case 74:
            if (_radio1.getSelection())
            {
                _spin1.setEnabled(true);
            }
            else
            {
                _spin1.setEnabled(false);
            }
            break;
        // The File checkbox gates both the library and file inputs and their labels. This matches
        // setKeywordHLPRCD, which clears library and file in the model when the box is off.
        case 117:
            if (_chkFile.getSelection())
            {
                _textbox2.setEnabled(true);
                _textbox3.setEnabled(true);
                _label2.setEnabled(true);
                _label3.setEnabled(true);
            }
            else
            {
                _textbox2.setEnabled(false);
                _textbox3.setEnabled(false);
                _label2.setEnabled(false);
                _label3.setEnabled(false);
            }
            break;
        // The bookshelf name can be edited only with the bookshelf radio; setKeywordHLPSHELF
        // writes *LIST in every other case.
        case 121:
            if (_radio1.getSelection())
            {
                _textbox1.setEnabled(true);
            }
            else
            {
                _textbox1.setEnabled(false);
            }
            break;
        case 144:
            
            // The response-indicator pair depends on the CA pair. Turning CA off also unchecks and
            // disables the indicator checkbox, so setKeywordMNUCNL cannot write an indicator
            // without a key.
            if (_chk1.getSelection()) 
            {
            	_spin1.setEnabled(true);
            	_chk2.setEnabled(true);
         
            } else {

        		_spin1.setEnabled(false);            	
        		_chk2.setSelection(false);
            	_chk2.setEnabled(false);
            	_spin2.setEnabled(false);
            }

            // Runs after the block above, so a CA uncheck that cleared _chk2 also leaves the
            // indicator spinner disabled. While CA is on, the spinner follows _chk2.
            if (_chk2.getSelection())
            {
                _spin2.setEnabled(true);
            }
            else
            {
                _spin2.setEnabled(false);
            }
            break;
        case 145:
            // The trailing-event combo can be used only while its checkbox is on, which is also
            // the condition under which setKeywordMOUBTN writes it.
            _combo2.setEnabled(_chk1.getSelection());
            break;
        default:
            break;
        }
    }

    /**
     * Creates the content
     *
     * @param composite Parent composite
     */
    @Override
    protected void createContent(Composite composite) 
    {
        // Only when requested, the keyword-help tab is relabelled with the keyword's name, e.g.
        // CHECK.
        if (_bTabFolder)
        {
            _viewer._tabItemKeywordHelp.setText(((Keyword)_element).getName());
        }
        // Any exception while building widgets is caught below and ignored, so the page keeps
        // whatever widgets were created before it.
        try
        {
        /* The guts of this class, create a bunch of composites to layout and create the
         * controls to be displayed on this page of the property sheet
         */
            switch (((Keyword)_element).getId().getValue())
            {
            // Id 0 gets no widgets, and initializeContent also does nothing for it.
            case 0:
                break;
            case 1:
            case 7:
            case 12:
            case 79:
            case 105:
            case 109:
            case 110:
            case 113:
            case 128:
            case 129:
            case 132:
            case 134:
            case 146:
            case 151:
            case 152:
            case 153:
            case 154:
            case 159:
            case 163:
            case 164:
            case 170:
            case 171:
            case 180:
            case 220:
                // These ids only show their source text read-only; the page offers no editable
                // parameters for them.
                createContentTypeBlank(composite);
                break;
            case 2:
                createContentTypeSingleTextParm(composite, Messages.NL_AliasXcolonX);
                break;
            case 3:
            case 143:
                // true selects the CA label and tooltip; the ids below pass false and get the CF
                // variant of the same layout.
                createContentTypeCACF(composite, true);
                break;
            case 4:
                createContentTypeSingleTextParm(composite, Messages.NL_Alternative_nameXcolonX);
                break;
            case 5:
            case 6:
                createContentTypeCACF(composite, false);
                break;
            case 8:
            case 9:
            case 13:
            case 72:
            case 90:
            case 101:
            case 103:
            case 106:
            case 111:
            case 114:
            case 124:
            case 126:
            case 130:
            case 131:
            case 133:
            case 150:
            case 168:
            case 169:
            case 175:
            case 178:
            case 179:
            case 181:
            case 197:
            case 205:
            case 206:
            case 211:
            case 213:
            case 217:
            case 218:
            case 219:
            case 221:
            case 227:
            case 234:
                createContentTypeBlank(composite);
                break;
            case 11:
            case 62:
            case 127:
            case 176:
            case 223:
                // Indicator spinner plus text with no gating checkboxes; setKeywordTypeINDTXT
                // always writes the indicator.
                createContentTypeINDTXT(composite);
                break;
            case 63:
                createContentTypeCHCACCEL(composite);
                break;
            case 68:
                createContentTypeCHECK(composite);
                break;
            case 69:
                createContentTypeCHGINPDFT(composite);
                break;
            case 73:
            case 107:
            case 118:
            case 123:
            case 155:
            case 156:
                // Optional indicator and optional text, each behind its own checkbox.
                createContentType1(composite);
                break;
            case 74:
                createContentTypeCLRL(composite);
                break;
            case 89:
                // This id and 157 both get a single read-only combo. They differ only in the label
                // here and in how initializeContent fills the combo, by initializeTypeDSPMOD or
                // initializeTypePASSRCD.
                createContentTypeSingleComboParm(composite, Messages.NL_Condition_nameXcolonX);
                break;
            case 96:
                createContentTypeENTFLDATR(composite);
                break;
            case 97:
                createContentTypeERASE(composite);
                break;
            case 98:
                createContentTypeERASEINP(composite);
                break;
            case 112:
                createContentTypeHLPDOC(composite);
                break;
            case 115:
                createContentTypeHLPID(composite);
                break;
            case 116:
                createContentTypeHLPPNLGRP(composite);
                break;
            case 117:
                createContentTypeHLPRCD(composite);
                break;
            case 119:
                createContentTypeHLPSCHIDX(composite);
                break;
            case 120:
                createContentTypeHLPSEQ(composite);
                break;
            case 121:
                createContentTypeHLPSHELF(composite);
                break;
            case 122:
                createContentTypeSingleTextParm(composite, Messages.NL_TitleXcolonX);
                break;
            case 125:
                createContentTypeIGCCNV(composite);
                break;
            case 137:
                createContentTypeMDTOFF(composite);
                break;
            case 139:
                createContentTypeMNUBAR(composite);
                break;
            case 144:
                createContentTypeMNUCNL(composite);
                break;
            case 145:
                createContentTypeMOUBTN(composite);
                break;
            case 149:
                createContentTypeMSGLOC(composite);
                break;
            case 157:
                createContentTypeSingleComboParm(composite, Messages.NL_RecordXcolonX);
                break;
            case 162:
                createContentTypePULLDOWN(composite);
                break;
            case 209:
                createContentTypeSLNO(composite);
                break;
            case 216:
                createContentTypeUNLOCK(composite);
                break;
            case 228:
                // Editor for an unrecognized keyword: the user types a name and parameters and
                // presses a button that replaces this keyword with the new one.
                createContentTypeUNKNOWN(composite);
                break;
            default:
                // Fallback for every unlisted id: the whole parameter list is edited as one line
                // of text.
                createContentTypeGeneric(composite);
                break;
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentType1(Composite composite)
    {
        // Two-column grid. Each checkbox sits to the left of the input it gates, giving one row
        // for the indicator and one for the text.
        Group grpParameters = new Group(composite, SWT.NULL);
        grpParameters.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        grpParameters.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
        grpParameters.setText(Messages.NL_Parameters);
        // Indicators
        _chkIndicators = new Button(grpParameters, SWT.CHECK);
        _chkIndicators.setText(Messages.NL_IndicatorXcolonX);
        _chkIndicators.addSelectionListener(this);
        //
        _spinIndicator = new Spinner(grpParameters, SWT.BORDER);
        // Indicators run from 1 to 99; setKeywordType1 pads values below 10, so 5 is written as
        // 05.
        _spinIndicator.setMinimum(1);
        _spinIndicator.setMaximum(99);
        _spinIndicator.addSelectionListener(this);
        // Text Box
        _chkTextBox = new Button(grpParameters, SWT.CHECK);
        _chkTextBox.setText(Messages.NL_TextXcolonX);
        _chkTextBox.addSelectionListener(this);
        //
        _textBox = new Text(grpParameters, SWT.BORDER);
        _textBox.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
        // The selection listener reacts to Enter through widgetDefaultSelected, and the focus
        // listener writes the text when focus leaves the field.
        _textBox.addSelectionListener(this);
        _textBox.addFocusListener(this);
    }

    /**
     * Create a content area that only shows the keyword source, read-only.
     * @param composite Parent composite
     */
    protected void createContentTypeBlank(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(1, 20, 5));
        // No listeners are attached, so this layout never writes to the keyword; initializeContent
        // only fills it with the source.
        _text = new Text(group, SWT.READ_ONLY);
        _text.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 200));
    }

    /**
     * @param composite Parent composite
     * @param bCA True for a CA key, false for a CF key
     */
    protected void createContentTypeCACF(Composite composite, boolean bCA)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        // CA/CF:
        _chkCACF = new Button(group, SWT.CHECK);
        if (bCA)
        {
            _chkCACF.setText("CA:");//$NON-NLS-1$
            _chkCACF.setToolTipText(Tooltips.NL_Command_attention_key);
        }
        else
        {
            _chkCACF.setText("CF:");//$NON-NLS-1$
            _chkCACF.setToolTipText(Tooltips.NL_Command_function_key);
        }
        // Stored so the shared setter can choose the CA or CF prefix without looking at the
        // keyword id again.
        _chkCACF.setData(Boolean.valueOf(bCA));
        _chkCACF.addSelectionListener(this);
        // Spinner
        _spinCA = new Spinner(group, SWT.BORDER);
        // Keys run from 1 to 24; a CA key of 3 is written as CA03.
        _spinCA.setMinimum(1);
        _spinCA.setMaximum(24);
        _spinCA.addSelectionListener(this);
    }

    /**
     * 
     * @param composite Parent composite
     */
    protected void createContentTypeCHCACCEL(Composite composite)
    {
        // Lays out directly on the given composite rather than in a group, in two columns: the
        // label and choice-number spinner first, then the accelerator group spanning both columns.
        composite.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        Label label = new Label(composite, SWT.NULL);
        label.setText(Messages.NL_Choice_numberXcolonX);
        label.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        // Only the maximum of 99 is set, so the lower bound is the spinner's default minimum.
        _spin1 = new Spinner(composite, SWT.BORDER);
        _spin1.setMaximum(99);
        _spin1.addSelectionListener(this);
        Group accelGroup = new Group(composite, SWT.NONE);
        accelGroup.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        accelGroup.setText(Messages.NL_Accelerator_text);
        accelGroup.setLayoutData(SWTHelperUtil.gridData(true, true, 2));
        // The two radios choose between quoted accelerator text and a field reference, and
        // checkEnabled enables only the matching input.
        _radio1 = new Button(accelGroup, SWT.RADIO);
        _radio1.addSelectionListener(this);
        _radio1.setText(Messages.NL_TextXcolonX);
        _textbox1 = new Text(accelGroup, SWT.BORDER);
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _textbox1.addSelectionListener(this);
        _textbox1.addFocusListener(this);
        _radio2 = new Button(accelGroup, SWT.RADIO);
        _radio2.addSelectionListener(this);
        _radio2.setText(Messages.NL_FieldXcolonX);
        // Filled with field names by initializeTypeCHCACCEL; the selected item is written after an
        // ampersand, e.g. &CUST.
        _combo1 = new Combo(accelGroup, SWT.DROP_DOWN);
        _combo1.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _combo1.addSelectionListener(this);
    }

    /**
     * 
     * @param composite Parent composite
     */
    protected void createContentTypeCHECK(Composite composite)
    {
        // Five-column grid. The nine validity boxes fill row one and four cells of row two, and a
        // blank label closes row two. Keyboard control plus four blanks make row three, the five
        // keyboard boxes row four, Cursor plus four blanks row five, and the two cursor boxes row
        // six.
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(5, 5, 5));
        group.setText(Messages.NL_Validity_checking);
        //
        _chkAB = new Button(group, SWT.CHECK);
        _chkAB.setText("AB");
        _chkAB.setToolTipText(Tooltips.NL_Allow_blanks);
        _chkAB.addSelectionListener(this);
        //
        _chkME = new Button(group, SWT.CHECK);
        _chkME.setText("ME");
        _chkME.setToolTipText(Tooltips.NL_Mandatory_enter);
        _chkME.addSelectionListener(this);
        //
        _chkMF = new Button(group, SWT.CHECK);
        _chkMF.setText("MF");
        _chkMF.setToolTipText(Tooltips.NL_Mandatory_fill);
        _chkMF.addSelectionListener(this);
        //
        _chkM10 = new Button(group, SWT.CHECK);
        _chkM10.setText("M10");
        _chkM10.setToolTipText(Tooltips.NL_IBM_Modulus_10_self_check_algorithm);
        _chkM10.addSelectionListener(this);
        //
        _chkM10F = new Button(group, SWT.CHECK);
        _chkM10F.setText("M10F");
        _chkM10F.setToolTipText(Tooltips.NL_IBM_Modulus_10F_self_check_algorithm);
        _chkM10F.addSelectionListener(this);
        //
        _chkM11 = new Button(group, SWT.CHECK);
        _chkM11.setText("M11");
        _chkM11.setToolTipText(Tooltips.NL_IBM_Modulus_11_self_check_algorithm);
        _chkM11.addSelectionListener(this);
        //
        _chkM11F = new Button(group, SWT.CHECK);
        _chkM11F.setText("M11F");
        _chkM11F.setToolTipText(Tooltips.NL_IBM_Modulus_11F_self_check_algorithm);
        _chkM11F.addSelectionListener(this);
        //
        _chkVN = new Button(group, SWT.CHECK);
        _chkVN.setText("VN");
        _chkVN.setToolTipText(Tooltips.NL_Validate_name);
        _chkVN.addSelectionListener(this);
        //
        _chkVNE = new Button(group, SWT.CHECK);
        _chkVNE.setText("VNE");
        _chkVNE.setToolTipText(Tooltips.NL_Validate_name_extended);
        _chkVNE.addSelectionListener(this);
        // Some labeling and grouping
        Label label = new Label(group, SWT.NULL);
        label.setText("  ");
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_Keyboard_control);
        // i++ < 4 tests before incrementing, so the loop runs for i = 0, 1, 2, 3 and adds exactly
        // four blank cells to finish the heading row.
        int i = 0;
        while (i++ < 4)
        {
            label = new Label(group, SWT.NULL);
            label.setText("  ");
        }
        //
        _chkER = new Button(group, SWT.CHECK);
        _chkER.setText("ER");
        _chkER.setToolTipText(Tooltips.NL_End_of_record);
        _chkER.addSelectionListener(this);
        //
        _chkFE = new Button(group, SWT.CHECK);
        _chkFE.setText("FE");
        _chkFE.setToolTipText(Tooltips.NL_Field_exit_check);
        _chkFE.addSelectionListener(this);
        //
        _chkLC = new Button(group, SWT.CHECK);
        _chkLC.setText("LC");
        _chkLC.setToolTipText(Tooltips.NL_Lowercase);
        _chkLC.addSelectionListener(this);
        //
        _chkRB = new Button(group, SWT.CHECK);
        _chkRB.setText("RB");
        _chkRB.setToolTipText(Tooltips.NL_Right_justified_with_blank_fill);
        _chkRB.addSelectionListener(this);
        //
        _chkRZ = new Button(group, SWT.CHECK);
        _chkRZ.setText("RZ");
        _chkRZ.setToolTipText(Tooltips.NL_Right_justified_with_zero_fill);
        _chkRZ.addSelectionListener(this);
        //
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_Cursor);
        // The same four blank cells finish the Cursor heading row, so RL and RLTB start a fresh
        // row.
        i = 0;
        while (i++ < 4)
        {
            label = new Label(group, SWT.NULL);
            label.setText("  ");
        }
        //
        _chkRL = new Button(group, SWT.CHECK);
        _chkRL.setText("RL");
        _chkRL.setToolTipText(Tooltips.NL_Right_to_left_cursor_movement_within_fields);
        _chkRL.addSelectionListener(this);
        _chkRLTB = new Button(group, SWT.CHECK);
        _chkRLTB.setText("RLTB");
        _chkRLTB.setToolTipText(Tooltips.NL_Right_to_left_top_to_bottom_cursor_movement_from_field);
        _chkRLTB.addSelectionListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeCHGINPDFT(Composite composite)
    {
        // Five-column grid in which blank labels take columns two and four. Columns one, three and
        // five then read BL, LC, RI / FE, HI, MF / CS, ME, UL.
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(5, 5, 5));
        //
        _chkBL = new Button(group, SWT.CHECK);
        _chkBL.setText(Messages.NL_Blinking_field + " (BL)"); //$NON-NLS-1$
        _chkBL.addSelectionListener(this);
        Label label = new Label(group, SWT.NULL);
        label.setText("  ");
        //
        _chkFE = new Button(group, SWT.CHECK);
        _chkFE.setText(Messages.NL_Field_exit + " (FE)"); //$NON-NLS-1$
        _chkFE.addSelectionListener(this);
        label = new Label(group, SWT.NULL);
        label.setText("  ");
        //
        _chkCS = new Button(group, SWT.CHECK);
        _chkCS.setText(Messages.NL_Column_separator + " (CS)"); //$NON-NLS-1$
        _chkCS.addSelectionListener(this);
        //
        _chkLC = new Button(group, SWT.CHECK);
        _chkLC.setText(Messages.NL_Lowercase + " (LC)"); //$NON-NLS-1$
        _chkLC.addSelectionListener(this);
        //
        label = new Label(group, SWT.NULL);
        //
        _chkHI = new Button(group, SWT.CHECK);
        _chkHI.setText(Messages.NL_High_intensity + " (HI)"); //$NON-NLS-1$
        _chkHI.addSelectionListener(this);
        //
        label = new Label(group, SWT.NULL);
        //
        _chkME = new Button(group, SWT.CHECK);
        _chkME.setText(Messages.NL_Mandatory_enter + " (ME)"); //$NON-NLS-1$
        _chkME.addSelectionListener(this);
        //
        _chkRI = new Button(group, SWT.CHECK);
        _chkRI.setText(Messages.NL_Reverse_image + " (RI)"); //$NON-NLS-1$
        _chkRI.addSelectionListener(this);
        //
        label = new Label(group, SWT.NULL);
        //
        _chkMF = new Button(group, SWT.CHECK);
        _chkMF.setText(Messages.NL_Mandatory_fill + " (MF)"); //$NON-NLS-1$
        _chkMF.addSelectionListener(this);
        //
        label = new Label(group, SWT.NULL);
        //
        _chkUL = new Button(group, SWT.CHECK);
        _chkUL.setText(Messages.NL_Underline + " (UL)"); //$NON-NLS-1$
        _chkUL.addSelectionListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeCLRL(Composite composite)
    {
        // Two columns: each radio has a partner cell, which is the spinner for the numeric choice
        // and a label naming the special value for the others.
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        _radio1 = new Button(group, SWT.RADIO);
        _radio1.setText(Messages.NL_Number_of_lines_clearedXcolonX);
        _radio1.setToolTipText(Tooltips.NL_Clear_a_specific_number_of_lines);
        _radio1.addSelectionListener(this);
        _spin1 = new Spinner(group, SWT.BORDER);
        // Line counts run from 1 to 27 and are written unpadded by setKeywordCLRL.
        _spin1.setMinimum(1);
        _spin1.setMaximum(27);
        _spin1.addSelectionListener(this);
        //
        _radio2 = new Button(group, SWT.RADIO);
        _radio2.setText(Messages.NL_Clear_to_end_of_display);
        _radio2.setToolTipText(Tooltips.NL_Clear_all_lines_until_the_end_of_the_display);
        _radio2.addSelectionListener(this);
        Label label = new Label(group, SWT.NULL);
        label.setText("(*END)"); //$NON-NLS-1$
        //
        _radio3 = new Button(group, SWT.RADIO);
        _radio3.setText(Messages.NL_Clear_no_lines);
        _radio3.setToolTipText(Tooltips.NL_Clear_no_lines);
        _radio3.addSelectionListener(this);
        label = new Label(group, SWT.NULL);
        label.setText("(*NO)"); //$NON-NLS-1$
        //
        _radio4 = new Button(group, SWT.RADIO);
        _radio4.setText(Messages.NL_Clear_all_lines);
        _radio4.setToolTipText(Tooltips.NL_Clear_all_of_the_lines);
        _radio4.addSelectionListener(this);
        label = new Label(group, SWT.NULL);
        label.setText("(*ALL)"); //$NON-NLS-1$
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeENTFLDATR(Composite composite)
    {
        // A three-column child composite places the color template, the attribute template and the
        // cursor group side by side; both templates are given this page.
        Composite child = new Composite(composite, SWT.NULL);
        child.setLayout(SWTHelperUtil.gridLayout(3, 0, 0));
        _tcColors = new TemplateColors(child,this);
        _taAttributes = new TemplateAttributes(child,this,false);
        Group group = null;
        group = new Group(child, SWT.NULL);
        group.setText(Messages.NL_Cursor);
        group.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
        group.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
        // Cursor choice: *CURSOR, *NOCURSOR, or no cursor value at all. setKeywordENTFLDATR writes
        // nothing for the last one.
        _radioPosKeyword = new Button(group, SWT.RADIO);
        _radioPosKeyword.setText("*CURSOR"); //$NON-NLS-1$
        _radioPosKeyword.setToolTipText(Tooltips.NL_Cursor_will_stay_visible);
        _radioPosKeyword.addSelectionListener(this);
        _radioNegKeyword = new Button(group, SWT.RADIO);
        _radioNegKeyword.setText("*NOCURSOR"); //$NON-NLS-1$
        _radioNegKeyword.setToolTipText(Tooltips.NL_Cursor_will_become_invisible_when_it_enters_the_field);
        _radioNegKeyword.addSelectionListener(this);
        _radioNoKeyword = new Button(group, SWT.RADIO);
        _radioNoKeyword.setText(Messages.NL_No_cursor_keyword);
        _radioNoKeyword.addSelectionListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeERASE(Composite composite)
    {
    	// Three-column grid. The first row holds the two list headings around an empty middle
    	// cell; the second holds the available list, a column with the move buttons, and the
    	// selected list.
    	Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_Records_available);
        label = new Label(group, SWT.NULL);
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_Records_selected);
        _list1 = new List(group, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
        GridData gridData = new GridData();
        gridData.widthHint = 100;
        gridData.heightHint = 100;
        // Each list spans two rows so the button column sits between them.
        gridData.verticalSpan = 2;
        _list1.setLayoutData(gridData);
        Composite child = new Composite(group,SWT.NULL);
        child.setLayout(SWTHelperUtil.gridLayout(1,5,5));
        // The >> and << buttons are handled in widgetSelected, which moves the selected records
        // between the lists, re-sorts both lists and then rewrites the keyword.
        _btnAdd = new Button(child,SWT.PUSH);
        _btnAdd.addSelectionListener(this);
        _btnAdd.setText(" >> ");
        _btnRemove = new Button(child,SWT.PUSH);
        _btnRemove.addSelectionListener(this);
        _btnRemove.setText(" << ");
        _list2 = new List(group, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);  
        gridData = new GridData();
        gridData.widthHint = 100;
        gridData.heightHint = 100;
        gridData.verticalSpan = 2;
        _list2.setLayoutData(gridData);
        
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeERASEINP(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
        //
        _radio1 = new Button(group, SWT.RADIO);
        _radio1.setText(Messages.NL_Input_fields_with_MDT_on + " (*MDTON)"); //$NON-NLS-1$
        _radio1.setToolTipText(Tooltips.NL_Erase_all_input_capable_fields_already_on_the_display);
        _radio1.addSelectionListener(this);
        //
        _radio2 = new Button(group, SWT.RADIO);
        _radio2.setText(Messages.NL_All_input_fields + " (*ALL)"); //$NON-NLS-1$
        _radio2.setToolTipText(Tooltips.NL_Erase_only_input_capable_fields_that_have_their_MDTs_on);
        _radio2.addSelectionListener(this);
        //
        _radioNoKeyword = new Button(group, SWT.RADIO);
        _radioNoKeyword.setText(Messages.NL_No_keyword);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeGeneric(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_ParametersXcolonX);
        // Holds the whole parameter text, e.g. A B C, which setKeywordTypeGeneric wraps as NAME(A
        // B C) on focus loss or Enter.
        _textbox1 = new Text(group, SWT.BORDER);
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 150));
        _textbox1.addSelectionListener(this);
        _textbox1.addFocusListener(this);
    }

    /**
     * 
     * @param composite Parent composite
     */
    protected void createContentTypeHLPDOC(Composite composite)
    {
        // Two-column label and text rows for label, document and folder; setKeywordHLPDOC writes
        // each non-empty field through its own typed setter.
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_LabelXcolonX);
        _textbox1 = new Text(group, SWT.BORDER);
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
        _textbox1.addSelectionListener(this);
        _textbox1.addFocusListener(this);
        //
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_DocumentXcolonX);
        _textbox2 = new Text(group, SWT.BORDER);
        _textbox2.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _textbox2.addSelectionListener(this);
        _textbox2.addFocusListener(this);
        //
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_FolderXcolonX);
        _textbox3 = new Text(group, SWT.BORDER);
        _textbox3.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _textbox3.addSelectionListener(this);
        _textbox3.addFocusListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeHLPID(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        Label label = new Label(group, SWT.NULL);
        label.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        label.setText(Messages.NL_Help_identifierXcolonX);
        // Help ids run from 1 to 999. setKeywordHLPID moves the chosen value away from any id
        // already in use.
        _spin1 = new Spinner(group, SWT.BORDER);
        _spin1.setMinimum(1);
        _spin1.setMaximum(999);
        _spin1.addSelectionListener(this);
        //
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_Currently_used_help_identifiers);
        label.setLayoutData(SWTHelperUtil.gridData(2));
        // Lists the ids already used in the record; NO_FOCUS keeps keyboard focus out of it, and
        // it has no listener.
        _list1 = new List(group, SWT.BORDER | SWT.V_SCROLL | SWT.NO_FOCUS);
        // Spans both columns and grows with the group, with a 75-pixel height hint so a few ids
        // stay visible.
        GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1);
        gridData.heightHint = 75;
        _list1.setLayoutData(gridData);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeHLPPNLGRP(Composite composite)
    {
        // Rows for module, library and panel; initializeTypeHLPPNLGRP shows ? for any part that is
        // missing.
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_ModuleXcolonX);
        _textbox1 = new Text(group, SWT.BORDER);
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
        _textbox1.addSelectionListener(this);
        _textbox1.addFocusListener(this);
        //
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_LibraryXcolonX);
        _textbox2 = new Text(group, SWT.BORDER);
        _textbox2.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _textbox2.addSelectionListener(this);
        _textbox2.addFocusListener(this);
        //
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_PanelXcolonX);
        _textbox3 = new Text(group, SWT.BORDER);
        _textbox3.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _textbox3.addSelectionListener(this);
        _textbox3.addFocusListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeHLPRCD(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_RecordXcolonX);
        _textbox1 = new Text(group, SWT.BORDER);
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
        _textbox1.addSelectionListener(this);
        _textbox1.addFocusListener(this);
        //
        _chkFile = new Button(group, SWT.CHECK);
        _chkFile.setText(Messages.NL_File);
        _chkFile.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
        _chkFile.addSelectionListener(this);
        //
        _label2 = new Label(group, SWT.NULL);
        _label2.setText(Messages.NL_LibraryXcolonX);
        _textbox2 = new Text(group, SWT.BORDER);
        _textbox2.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _textbox2.addSelectionListener(this);
        _textbox2.addFocusListener(this);
        //
        _label3 = new Label(group, SWT.NULL);
        _label3.setText(Messages.NL_FileXcolonX);
        _textbox3 = new Text(group, SWT.BORDER);
        _textbox3.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _textbox3.addSelectionListener(this);
        _textbox3.addFocusListener(this);
    }

    /**
     * 
     * @param composite Parent composite
     */
    protected void createContentTypeHLPSCHIDX(Composite composite)
    {
        // Library and search-index object are edited in separate fields and joined as LIB/OBJ by
        // setKeywordHLPSCHIDX.
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_LibraryXcolonX);
        _textbox1 = new Text(group, SWT.BORDER);
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
        _textbox1.addSelectionListener(this);
        _textbox1.addFocusListener(this);
        //
        _label2 = new Label(group, SWT.NULL);
        _label2.setText(Messages.NL_Search_index_objectXcolonX);
        _textbox2 = new Text(group, SWT.BORDER);
        _textbox2.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _textbox2.addSelectionListener(this);
        _textbox2.addFocusListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeHLPSEQ(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_GroupXcolonX);
        _textbox1 = new Text(group, SWT.BORDER);
        // Shows ? until initializeTypeHLPSEQ replaces it with the first parameter; a keyword with
        // no parameters keeps it.
        _textbox1.setText("?");//$NON-NLS-1$
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 125));
        _textbox1.addSelectionListener(this);
        _textbox1.addFocusListener(this);
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_Sequence_numberXcolonX);
        _spin1 = new Spinner(group, SWT.BORDER);
        // Sequence numbers run from 0 to 99 and are written unpadded.
        _spin1.setMinimum(0);
        _spin1.setMaximum(99);
        _spin1.addSelectionListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeHLPSHELF(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        _radio1 = new Button(group, SWT.RADIO);
        _radio1.setText(Messages.NL_Bookshelf);
        _radio1.addSelectionListener(this);
        _textbox1 = new Text(group, SWT.BORDER);
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
        _textbox1.addSelectionListener(this);
        _textbox1.addFocusListener(this);
        _textbox1.setText("?");//$NON-NLS-1$
        //
        _radio2 = new Button(group, SWT.RADIO);
        _radio2.setText(Messages.NL_List_of_bookshelves + " (*LIST)");//$NON-NLS-1$
        _radio2.addSelectionListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeIGCCNV(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_Function_keyXcolonX);
        // Function key 1 to 24, written as CFnn with a leading zero below 10, followed by a line
        // number from 1 to 24 written as it is.
        _spin1 = new Spinner(group, SWT.BORDER);
        _spin1.addSelectionListener(this);
        _spin1.setMaximum(24);
        _spin1.setMinimum(1);
        //
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_Line_numberXcolonX);
        _spin2 = new Spinner(group, SWT.BORDER);
        _spin2.addSelectionListener(this);
        _spin2.setMaximum(24);
        _spin2.setMinimum(1);
    }

    /**
     * 
     * @param composite Parent composite
     */
    protected void createContentTypeINDTXT(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        // indicator
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_IndicatorXcolonX);
        // No gating checkboxes here: the indicator is always part of the keyword, and the text is
        // added only when it is non-empty.
        _spinIndicator = new Spinner(group, SWT.BORDER);
        _spinIndicator.setMinimum(1);
        _spinIndicator.setMaximum(99);
        _spinIndicator.addSelectionListener(this);
        // text
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_TextXcolonX);
        _textBox = new Text(group, SWT.BORDER);
        _textBox.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 125));
        _textBox.addSelectionListener(this);
        _textBox.addFocusListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeMDTOFF(Composite composite)
    {
        // Radios for *UNPR, *ALL, or no value; initializeTypeMDTOFF selects the last one whenever
        // no recognized value is stored.
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
        _radio1 = new Button(group, SWT.RADIO);
        _radio1.setText(Messages.NL_Unprotected_fields + " (*UNPR)"); //$NON-NLS-1$
        _radio1.addSelectionListener(this);
        _radio2 = new Button(group, SWT.RADIO);
        _radio2.setText(Messages.NL_All_input_fields + " (*ALL)"); //$NON-NLS-1$
        _radio2.addSelectionListener(this);
        _radioNoKeyword = new Button(group, SWT.RADIO);
        _radioNoKeyword.setText(Messages.NL_No_keyword);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeMNUBAR(Composite composite)
    {
        // Radios for *SEPARATOR, *NOSEPARATOR, or no value, following the same pattern as the
        // MDTOFF layout.
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
        _radio1 = new Button(group, SWT.RADIO);
        _radio1.setText(Messages.NL_Display_menuXdashXbar_separator + " (*SEPARATOR)"); //$NON-NLS-1$
        _radio1.addSelectionListener(this);
        _radio2 = new Button(group, SWT.RADIO);
        _radio2.setText(Messages.NL_Do_not_display_menuXdashXbar_separator + " (*NOSEPARATOR)"); //$NON-NLS-1$
        _radio2.addSelectionListener(this);
        _radioNoKeyword = new Button(group, SWT.RADIO);
        _radioNoKeyword.setText(Messages.NL_No_keyword);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeMNUCNL(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        _chk1 = new Button(group, SWT.CHECK);
        _chk1.setText("CA:"); //$NON-NLS-1$
        _chk1.setToolTipText(Tooltips.NL_Command_attention_key);
        _chk1.addSelectionListener(this);
        _spin1 = new Spinner(group, SWT.BORDER);
        _spin1.addSelectionListener(this);
        _spin1.setMaximum(24);
        _spin1.setMinimum(1);
        //
        _chk2 = new Button(group, SWT.CHECK);
        _chk2.setText(Messages.NL_Response_indicatorXcolonX);
        _chk2.addSelectionListener(this);
        _spin2 = new Spinner(group, SWT.BORDER);
        _spin2.addSelectionListener(this);
        // The response indicator shares the 1-24 range and is also padded to two digits when
        // written.
        _spin2.setMaximum(24);
        _spin2.setMinimum(1);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeMOUBTN(Composite composite)
    {
    	// Two-column child composite: the event group on the left and the queue group on the
    	// right.
    	Composite child = new Composite(composite, SWT.NULL);
        child.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));

    	Group group1 = new Group(child, SWT.NULL);
        group1.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
        
        // An invisible checkbox that only fills the first column, so the Event label and combo
        // line up under the trailing-event row below, where _chk1 spans two columns.
        Button dummy = new Button(group1, SWT.CHECK);
        dummy.setVisible(false);
        Label label = new Label(group1, SWT.NULL);
        label.setText(Messages.NL_EventXcolonX);
        // All three combos are read-only. initializeTypeMOUBTN fills them with the event and
        // command-key lists and selects the first item of each.
        _combo1 = new Combo(group1, SWT.DROP_DOWN | SWT.READ_ONLY);
        _combo1.addSelectionListener(this);
        _chk1 = new Button(group1, SWT.CHECK);
        _chk1.addSelectionListener(this);
        _chk1.setText(Messages.NL_Trailing_eventXcolonX);
        _chk1.setLayoutData(SWTHelperUtil.gridData(2));
        _combo2 = new Combo(group1, SWT.DROP_DOWN | SWT.READ_ONLY);
        _combo2.addSelectionListener(this);
        dummy = new Button(group1, SWT.CHECK);
        dummy.setVisible(false);
        label = new Label(group1, SWT.NULL);
        label.setText(Messages.NL_Command_keyXcolonX);
        _combo3 = new Combo(group1, SWT.DROP_DOWN | SWT.READ_ONLY);
        _combo3.addSelectionListener(this);

        Group group2 = new Group(child, SWT.NULL);
        group2.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
        group2.setLayoutData(SWTHelperUtil.gridData(true, true, 1));
        group2.setText(Messages.NL_Queue_events_if_keyboard_locked);
        
        // *QUEUE, *NOQUEUE, or neither; setKeywordMOUBTN appends only a chosen special value.
        _radioPosKeyword = new Button(group2, SWT.RADIO);
        _radioPosKeyword.setText("*QUEUE"); //$NON-NLS-1$
        _radioPosKeyword.addSelectionListener(this);
        _radioNegKeyword = new Button(group2, SWT.RADIO);
        _radioNegKeyword.setText("*NOQUEUE"); //$NON-NLS-1$
        _radioNegKeyword.addSelectionListener(this);
        _radioNoKeyword = new Button(group2, SWT.RADIO);
        _radioNoKeyword.setText(Messages.NL_No_keyword);
        _radioNoKeyword.addSelectionListener(this);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeMSGLOC(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_Line_numberXcolonX);
        _spin1 = new Spinner(group, SWT.BORDER);
        _spin1.addSelectionListener(this);
        // Message line numbers run from 1 to 28.
        _spin1.setMaximum(28);
        _spin1.setMinimum(1);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypePULLDOWN(Composite composite)
    {
        Composite child = new Composite(composite, SWT.NULL);
        child.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        Group group1 = new Group(child, SWT.NULL);
        group1.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
        group1.setText(Messages.NL_Selection_indicators);
        
        // The selection-indicator choice uses the shared positive, negative and no-keyword radios.
        // The function-key choice uses _radio1 to _radio3, where _radio3 stands for no value.
        _radioPosKeyword = new Button(group1, SWT.RADIO);
        _radioPosKeyword.setText(Messages.NL_Display_selection_indicators + " (*SLTIND)"); //$NON-NLS-1$
        _radioPosKeyword.addSelectionListener(this);
        
        _radioNegKeyword = new Button(group1, SWT.RADIO);
        _radioNegKeyword.setText(Messages.NL_Do_not_display_selection_indicators + " (*NOSLTIND)"); //$NON-NLS-1$
        _radioNegKeyword.addSelectionListener(this);
        _radioNoKeyword = new Button(group1, SWT.RADIO);
        _radioNoKeyword.setText(Messages.NL_No_keyword);
        _radioNoKeyword.addSelectionListener(this);
        Group group2 = new Group(child, SWT.NULL);
        group2.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
        group2.setText(Messages.NL_Function_keys_outside_pulldown);
        _radio1 = new Button(group2, SWT.RADIO);
        _radio1.setText(Messages.NL_No_function_keys_outside_pulldown + " (*RSTCSR)"); //$NON-NLS-1$
        _radio1.addSelectionListener(this);
        _radio2 = new Button(group2, SWT.RADIO);
        _radio2.setText(Messages.NL_Allow_function_keys_outside_pulldown + " (*NORSTCSR)"); //$NON-NLS-1$
        _radio2.addSelectionListener(this);
        _radio3 = new Button(group2, SWT.RADIO);
        _radio3.setText(Messages.NL_No_keyword);
        _radio3.addSelectionListener(this);
    }

    /**
     * 
     * @param composite Parent composite
     * @param title Display text
     */
    protected void createContentTypeSingleComboParm(Composite composite, String title)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        Label label = new Label(group, SWT.NULL);
        label.setText(title);
        // Read-only, so only listed items can be chosen; the items come from initializeTypeDSPMOD
        // or initializeTypePASSRCD, depending on the id.
        _combo1 = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
        _combo1.addSelectionListener(this);
    }

    /**
     * 
     * @param composite Parent composite
     * @param title Display text
     */
    protected void createContentTypeSingleTextParm(Composite composite, String title)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        Label label = new Label(group, SWT.NULL);
        label.setText(title);
        _textbox1 = new Text(group, SWT.BORDER);
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
        _textbox1.addSelectionListener(this);
        _textbox1.addFocusListener(this);
        // Shows ? until initialization puts the stored value in; the placeholder stays when the
        // keyword has no value to show.
        _textbox1.setText("?"); //$NON-NLS-1$
    }

    /**
     * 
     * @param composite Parent composite
     */
    protected void createContentTypeSLNO(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        //
        _radio1 = new Button(group, SWT.RADIO);
        _radio1.setText(Messages.NL_Run_time_variable + " (*VAR)"); //$NON-NLS-1$
        _radio1.setToolTipText(Tooltips.NL_Set_the_starting_line_number_at_run_time);
        // Spans both columns so the line-number radio and its spinner share the next row.
        _radio1.setLayoutData(SWTHelperUtil.gridData(2));
        _radio1.addSelectionListener(this);
        _radio2 = new Button(group, SWT.RADIO);
        _radio2.setText(Messages.NL_Line_numberXcolonX);
        _radio2.setToolTipText(Tooltips.NL_Starting_line_number_for_the_record_format);
        _radio2.addSelectionListener(this);
        _spin1 = new Spinner(group, SWT.BORDER);
        _spin1.addSelectionListener(this);
        // Only a lower bound of 1 is set, so the upper bound is the spinner's default maximum.
        _spin1.setMinimum(1);
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeUNKNOWN(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
        //
        Label label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_KeywordXcolonX);
        // Keyword name field. Neither text here has a focus or selection listener, so nothing is
        // written until the Create keyword button is pressed.
        _textbox1 = new Text(group, SWT.BORDER);
        _textbox1.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 150));
        _btnAdd = new Button(group,SWT.PUSH);
        _btnAdd.setText(Messages.NL_Create_keyword);
        _btnAdd.addSelectionListener(this);
        label = new Label(group, SWT.NULL);
        label.setText(Messages.NL_ParametersXcolonX);
        _textbox2 = new Text(group, SWT.BORDER);
        _textbox2.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
    }

    /**
     * @param composite Parent composite
     */
    protected void createContentTypeUNLOCK(Composite composite)
    {
        Group group = new Group(composite, SWT.NULL);
        group.setLayout(SWTHelperUtil.gridLayout(1, 5, 5));
        // Two independent checkboxes, each adding its own special value, so both or neither may be
        // on.
        _chk1 = new Button(group, SWT.CHECK);
        _chk1.setText(Messages.NL_Erase_inputXdashXcapable_fields + " (*ERASE)"); //$NON-NLS-1$
        _chk1.addSelectionListener(this);
        _chk2 = new Button(group, SWT.CHECK);
        _chk2.setText(Messages.NL_Set_modified_data_tags_off + " (*MDTOFF)"); //$NON-NLS-1$
        _chk2.addSelectionListener(this);
    }

    /**
     * 
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     */
    public void focusGained(FocusEvent e)
    {
    	// nothing to do
    }

    /**
     * When focus leaves one of the free-form text fields update keyword
     *
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent e)
    {
        // Routes focus loss from the text-bearing layouts to the setter for the same id, with the
        // same routing as widgetDefaultSelected, so leaving a field and pressing Enter have the
        // same effect. Unlisted ids fall to the generic setter, which reads _textbox1.
        switch (((Keyword)_element).getId().getValue())
        {
        case 2:
            setKeywordALIAS();
            break;
        case 4:
        case 122:
            setKeywordTypeSingleTextParm();
            break;
        case 11:
        case 62:
        case 127:
        case 176:
        case 223:
            setKeywordTypeINDTXT();
            break;
        case 63:
            setKeywordCHCACCEL();
            break;
        case 73:
        case 107:
        case 118:
        case 123:
        case 155:
        case 156:
            setKeywordType1();
            break;
        case 112:
            setKeywordHLPDOC();
            break;
        case 116:
            setKeywordHLPPNLGRP();
            break;
        case 117:
            setKeywordHLPRCD();
            break;
        case 119:
            setKeywordHLPSCHIDX();
            break;
        case 120:
            setKeywordHLPSEQ();
            break;
        case 121:
            setKeywordHLPSHELF();
            break;
        default:
            setKeywordTypeGeneric();
            break;
        }
    }

    /**
     * Return help ID
     * 
     * @return Help ID
     */
    @Override
    protected String getHelpID()
    {
        return _strHelpID;
    }

    /**
     * Updates the page with the currently selected element.
     */
    @Override
    protected void initializeContent()
    {
        // Casts the page element once; every later method reads the keyword through this field.
        _keyword = (Keyword)_element;
        // Help context follows the keyword name, e.g. the prefix followed by CHECK, and is
        // registered on the page right away.
        _strHelpID = DdsTuiHelp.KEYWORD_HELP_PREFIX + _keyword.getName();
        DdsTuiHelp.setHelp(this, getHelpID());
        try
        {
            // Must mirror createContent: each id fills only the widgets its layout created, and
            // the blank-layout ids copy the DDS source into the read-only text.
            switch (_keyword.getId().getValue())
            {
            // Nothing to fill: id 0 built no widgets, and the unknown-keyword editor starts empty.
            case 0:
            case 228:
                break;
            case 1:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 72:
            case 79:
            case 90:
            case 101:
            case 103:
            case 105:
            case 106:
            case 110:
            case 111:
            case 114:
            case 124:
            case 126:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case 133:
            case 134:
            case 146:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 159:
            case 163:
            case 164:
            case 168:
            case 169:
            case 170:
            case 171:
            case 175:
            case 178:
            case 181:
            case 197:
            case 205:
            case 206:
            case 211:
            case 213:
            case 217:
            case 218:
            case 219:
            case 220:
            case 221:
            case 227:
            case 234:
                _text.setText(_keyword.getDdsString());
                break;
            case 2:
                initializeTypeALIAS();
                break;
            case 3:
            case 5:
            case 6:
            case 143:
                initializeTypeCACF();
                break;
            case 4:
            case 122:
                initializeTypeSingleTextParm();
                break;
            case 11:
            case 62:
            case 127:
            case 176:
            case 223:
                initializeTypeINDTXT();
                break;
            case 63:
                initializeTypeCHCACCEL();
                break;
            case 68:
                initializeTypeCHECK();
                break;
            case 69:
                initializeTypeCHGINPDFT();
                break;
            case 73:
            case 107:
            case 118:
            case 123:
            case 155:
            case 156:
                initializeType1();
                break;
            case 74:
                initializeTypeCLRL();
                break;
            case 89:
                initializeTypeDSPMOD();
                break;
            case 96:
                initializeTypeENTFLDATR();
                break;
            case 97:
                initializeTypeERASE();
                break;
            case 98:
                initializeTypeERASEINP();
                break;
            case 112:
                initializeTypeHLPDOC();
                break;
            case 115:
                initializeTypeHLPID();
                break;
            case 116:
                initializeTypeHLPPNLGRP();
                break;
            case 117:
                initializeTypeHLPRCD();
                break;
            case 119:
                initializeTypeHLPSCHIDX();
                break;
            case 120:
                initializeTypeHLPSEQ();
                break;
            case 121:
                initializeTypeHLPSHELF();
                break;
            case 125:
                initializeTypeIGCCNV();
                break;
            case 137:
                initializeTypeMDTOFF();
                break;
            case 139:
                initializeTypeMNUBAR();
                break;
            case 144:
                initializeTypeMNUCNL();
                break;
            case 145:
                initializeTypeMOUBTN();
                break;
            case 149:
                initializeTypeMSGLOC();
                break;
            case 157:
                initializeTypePASSRCD();
                break;
            case 162:
                initializeTypePULLDOWN();
                break;
            case 209:
                initializeTypeSLNO();
                break;
            case 216:
                initializeTypeUNLOCK();
                break;
            default:
                initializeTypeGeneric();
                break;
            }
        } catch (Exception e) {
        }
        // Runs even after a swallowed initializer exception, so enabled states always follow what
        // the widgets now hold, e.g. an unchecked indicator box disables its spinner.
        checkEnabled();
    }

    /**
     * 
     */
    protected void initializeType1()
    {
        // Each parameter position that is present checks its matching box: one parameter means
        // indicator only, two mean indicator and text.
        int numParms = _keyword.getParms().size();
        // Go through the parameters and find out which ones are set.
        for (int i = 0; i < numParms; i++)
        {
            if (i == 0)
            {
                _chkIndicators.setSelection(true);
                try
                {
                    // A non-numeric indicator leaves the spinner as it was, while the checkbox
                    // still shows as selected.
                    _spinIndicator.setSelection(Integer.parseInt(_keyword.getParmAt(0).getDecoratedValue()));
                } catch (NumberFormatException e) {
                }
            }
            if (i == 1)
            // Text Parameter
            {
                _chkTextBox.setSelection(true);
                String temp = _keyword.getParmAt(1).getDecoratedValue();
                // The decorated value includes its quotes, so the first and last characters are
                // cut before unescaping; 'Press Enter' shows as Press Enter.
                _textBox.setText(KeywordUtil.unescapeText(temp.substring(1, temp.length() - 1)));
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeALIAS()
    {
    	String alias = ((ALIAS)_keyword).getAlternativeName();
        // Nothing is filled when no alternative name is stored or the text widget was not created.
        if (alias != null && _textbox1 != null)
        {
            _textbox1.setText(alias);
        }
    }

    /**
     * 
     */
    protected void initializeTypeCACF()
    {
        // A stored key turns the checkbox on; no parameter leaves it off and the spinner disabled.
        if (!_keyword.getParms().isEmpty())
        {
            _chkCACF.setSelection(true);
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            try
            {
                // Characters 2 and 3 hold the key number, so CF07 gives 7. A value shorter than
                // four characters raises an index exception, which initializeContent catches.
                _spinCA.setSelection(Integer.parseInt(parm.substring(2, 4)));
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeCHCACCEL()
    {
        // Set up the combo box
        IDdsElement field = _keyword.getParent().getParent();
        // The keyword's grandparent is used as the field when it is a DspfField; otherwise both
        // names stay null for the field lookup.
        String fieldName = null;
        String recordName = null;
        if (field instanceof DspfField)
        {
        	fieldName = ((DspfField)field).getName();
        	recordName = ((DspfField)field).getRecord().getName();
        }
        _combo1.setItems(ElementUtil.getFieldsAsStrings(_keyword,recordName, fieldName));
        // With no fields to offer, the field radio is disabled; otherwise the first field is
        // preselected so the radio always has a valid item.
        if (_combo1.getItemCount() == 0)
        {
            _radio2.setEnabled(false);
        }
        else
        {
            _combo1.select(0);
        }
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            try
            {
                // The first parameter is the choice number, e.g. 3.
                _spin1.setSelection(Integer.parseInt(parm));
            } catch (NumberFormatException e) {
            }
            // A second parameter is either an &FIELD reference or quoted text; with only one
            // parameter, neither radio gets selected.
            if (_keyword.getParms().size() == 2)
            {
                parm = _keyword.getParmAt(1).getDecoratedValue();
                if (parm.length() > 1)
                {
                    // An ampersand marks a field reference: &CUST selects CUST in the combo.
                    if (parm.charAt(0) == '&')
                    {
                        _radio2.setSelection(true);
                        _combo1.select(SWTHelperUtil.findComboItemIndex(_combo1,parm.substring(1,parm.length())));
                    }
                    else
                    {
                        _radio1.setSelection(true);
                        // Only text with content between the quotes is copied; two quotes alone
                        // leave the box unchanged.
                        if (parm.length() > 2)
                        {
                            _textbox1.setText(KeywordUtil.unescapeText(parm.substring(1, parm.length() - 1)));
                        }
                    }
                }
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeCHECK()
    {
        // Each flag stored in the keyword checks its box; flags that are not stored leave their
        // box unchecked.
        if (((CHECK)_keyword).isABSpecified())
            _chkAB.setSelection(true);
        if (((CHECK)_keyword).isMESpecified())
            _chkME.setSelection(true);
        if (((CHECK)_keyword).isMFSpecified())
            _chkMF.setSelection(true);
        if (((CHECK)_keyword).isM10Specified())
            _chkM10.setSelection(true);
        if (((CHECK)_keyword).isM10FSpecified())
            _chkM10F.setSelection(true);
        if (((CHECK)_keyword).isM11Specified())
            _chkM11.setSelection(true);
        if (((CHECK)_keyword).isM11FSpecified())
            _chkM11F.setSelection(true);
        if (((CHECK)_keyword).isVNSpecified())
            _chkVN.setSelection(true);
        if (((CHECK)_keyword).isVNESpecified())
            _chkVNE.setSelection(true);
        if (((CHECK)_keyword).isERSpecified())
            _chkER.setSelection(true);
        if (((CHECK)_keyword).isFESpecified())
            _chkFE.setSelection(true);
        if (((CHECK)_keyword).isLCSpecified())
            _chkLC.setSelection(true);
        if (((CHECK)_keyword).isRBSpecified())
            _chkRB.setSelection(true);
        if (((CHECK)_keyword).isRZSpecified())
            _chkRZ.setSelection(true);
        if (((CHECK)_keyword).isRLSpecified())
            _chkRL.setSelection(true);
        if (((CHECK)_keyword).isRLTBSpecified())
            _chkRLTB.setSelection(true);
        // Which flags apply depends on the statement level. At file level only AB, RL and RLTB
        // stay enabled, at record level only AB and RL, and on any other statement only RLTB is
        // disabled.
        DdsStatement level = _keyword.getClosestDdsStatement();
        if (level instanceof DspfFileLevel)
        {
            _chkME.setEnabled(false);
            _chkMF.setEnabled(false);
            _chkM10.setEnabled(false);
            _chkM10F.setEnabled(false);
            _chkM11.setEnabled(false);
            _chkM11F.setEnabled(false);
            _chkVN.setEnabled(false);
            _chkVNE.setEnabled(false);
            _chkER.setEnabled(false);
            _chkFE.setEnabled(false);
            _chkLC.setEnabled(false);
            _chkRB.setEnabled(false);
            _chkRZ.setEnabled(false);
        }
        else if (level instanceof DspfRecord)
        {
            _chkME.setEnabled(false);
            _chkMF.setEnabled(false);
            _chkM10.setEnabled(false);
            _chkM10F.setEnabled(false);
            _chkM11.setEnabled(false);
            _chkM11F.setEnabled(false);
            _chkVN.setEnabled(false);
            _chkVNE.setEnabled(false);
            _chkER.setEnabled(false);
            _chkFE.setEnabled(false);
            _chkLC.setEnabled(false);
            _chkRB.setEnabled(false);
            _chkRZ.setEnabled(false);
            _chkRLTB.setEnabled(false);
        }
        else
        {
            _chkRLTB.setEnabled(false);
        }
    }

    /**
     * 
     */
    protected void initializeTypeCHGINPDFT()
    {
        // Each specified attribute checks its box; the rest stay unchecked.
        if (((CHGINPDFT)_keyword).isBLSpecified())
        {
            _chkBL.setSelection(true);
        }
        if (((CHGINPDFT)_keyword).isCSSpecified())
        {
            _chkCS.setSelection(true);
        }
        if (((CHGINPDFT)_keyword).isHISpecified())
        {
            _chkHI.setSelection(true);
        }
        if (((CHGINPDFT)_keyword).isRISpecified())
        {
            _chkRI.setSelection(true);
        }
        if (((CHGINPDFT)_keyword).isULSpecified())
        {
            _chkUL.setSelection(true);
        }
        if (((CHGINPDFT)_keyword).isFESpecified())
        {
            _chkFE.setSelection(true);
        }
        if (((CHGINPDFT)_keyword).isLCSpecified())
        {
            _chkLC.setSelection(true);
        }
        if (((CHGINPDFT)_keyword).isMESpecified())
        {
            _chkME.setSelection(true);
        }
        if (((CHGINPDFT)_keyword).isMFSpecified())
        {
            _chkMF.setSelection(true);
        }
    }

    /**
     * 
     */
    protected void initializeTypeCLRL()
    {
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            // Special values select their radio; anything else is read as a line count.
            if (parm.equals("*END")) //$NON-NLS-1$
            {
                _radio2.setSelection(true);
            }
            else if (parm.equals("*NO")) //$NON-NLS-1$
            {
                _radio3.setSelection(true);
            }
            else if (parm.equals("*ALL")) //$NON-NLS-1$
            {
                _radio4.setSelection(true);
            }
            else
            {
                try
                {
                    // The count radio is selected before parsing, so a non-numeric value still
                    // selects it, with the spinner unchanged.
                    _radio1.setSelection(true);
                    _spin1.setSelection(Integer.parseInt(parm));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeDSPMOD()
    {
        // Set up the combo box
        _combo1.add("*DS3");//$NON-NLS-1$
        _combo1.add("*DS4");//$NON-NLS-1$
        // Any stored value other than *DS3 selects *DS4, and no parameter defaults to *DS3.
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            if (parm.equals("*DS3"))//$NON-NLS-1$
            {
                _combo1.select(0);
            }
            else
            {
            	_combo1.select(1);
            }
        }
        else
        {
            _combo1.select(0);
        }
    }

    /**
     * 
     */
    protected void initializeTypeENTFLDATR()
    {
        int parms = _keyword.getParms().size();
        for (int i = 0; i < parms; i++)
        {
            // A parameter with sub-parts is an expression named by its first part, such as *COLOR
            // or *DSPATR; a parameter without sub-parts is a cursor value.
            Iterator iter = _keyword.getParmAt(i).iterator();
            if (iter.hasNext())
            {
                String parm = ((KeywordParmComposite)iter.next()).getDecoratedValue();
                if (parm.equals("*COLOR"))//$NON-NLS-1$
                {
                    _tcColors.setSelectionFromString(_keyword.getParmAt(i).getDecoratedValue());
                }
                else if (parm.equals("*DSPATR"))//$NON-NLS-1$
                {
                    // The attribute template gets the decorated value with a closing parenthesis
                    // appended, while the color template gets it unchanged.
                    _taAttributes.setSelectionFromString(_keyword.getParmAt(i).getDecoratedValue() + ")");//$NON-NLS-1$
                }
            }
            else
            {
                String parm = _keyword.getParmAt(i).getDecoratedValue();
                if (parm.equals("*CURSOR"))//$NON-NLS-1$
                {
                    _radioPosKeyword.setSelection(true);
                }
                else if (parm.equals("*NOCURSOR"))//$NON-NLS-1$
                {
                    _radioNegKeyword.setSelection(true);
                }
            }
        }
        // When no cursor value was found among the parameters, the no-keyword radio is selected.
        if ((!_radioPosKeyword.getSelection()) && (!_radioNegKeyword.getSelection()))
        {
            _radioNoKeyword.setSelection(true);
        }
    }

    /**
     * 
     */
    protected void initializeTypeERASE()
    {
    	ArrayList parmList = new ArrayList();
        for (int i = 0; i < _keyword.getParms().size(); i++)
        {
            // The current parameters are the record names already selected.
            parmList.add(_keyword.getParmAt(i).getDecoratedValue());
        }
       	// Every record name that is not already selected goes to the available list, so a selected
       	// name is not offered twice.
       	String[] recordList = ElementUtil.getRecordsAsStrings(_element,null);
        for (int i = 0; i < recordList.length; i++)
        {
            if (!parmList.contains(recordList[i]))
            {
                _list1.add(recordList[i]);
            }
        }
        // The selected list keeps the keyword's parameter order until a move re-sorts it.
        _list2.setItems((String[])parmList.toArray(new String[parmList.size()]));       
    }

    /**
     * 
     */
    protected void initializeTypeERASEINP()
    {
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            // *MDTON and *ALL select their radio; an unrecognized value or no parameter selects
            // the no-keyword radio.
            if (parm.equals("*MDTON"))//$NON-NLS-1$
            {
                _radio1.setSelection(true);
            }
            else if (parm.equals("*ALL"))//$NON-NLS-1$
            {
                _radio2.setSelection(true);
            }
            else
            {
                _radioNoKeyword.setSelection(true);
            }
        }
        else
        {
            _radioNoKeyword.setSelection(true);
        }
    }

    /**
     * 
     */
    protected void initializeTypeGeneric()
    {
        // The keyword's decorated value is shown whole, with all parameters in one string.
        String parms = _keyword.getDecoratedValue();
        if (parms != null && _textbox1 != null)
        {
            _textbox1.setText(parms);
        }
    }

    /**
     * 
     */
    protected void initializeTypeHLPDOC()
    {
        // Missing parts show as ?, the placeholder this page also uses for new text parameters.
        String temp = ((HLPDOC)_keyword).getLabel();
        if (temp == null)
        {
            temp = "?";//$NON-NLS-1$
        }
        _textbox1.setText(temp);
        temp = ((HLPDOC)_keyword).getDocument();
        if (temp == null)
        {
            temp = "?";//$NON-NLS-1$
        }
        _textbox2.setText(temp);
        temp = ((HLPDOC)_keyword).getPath();
        if (temp == null)
        {
            temp = "?";//$NON-NLS-1$
        }
        _textbox3.setText(temp);
    }

    /**
     * 
     */
    protected void initializeTypeHLPID()
    {
        // Climbs the parent chain to the enclosing record so the ids already used there can be
        // collected.
        IDdsElement record = _element;
        
        // Seek out the containing record 
        while (record != null && !(record instanceof DspfRecord))
        {
            record = record.getParent();
        }
        
        // Fills _list1 with used ids. The code below reads the list's data stored under an id
        // string as that id's list index.
        ElementUtil.getHelpIdsFromRecord((DspfRecord)record, _list1);
        
        int currentHlpId = -1;
        try
        {
            // The keyword's own id is removed from the displayed list and loaded into the spinner;
            // a non-numeric id skips both steps.
            if (!((Keyword)_element).getParms().isEmpty())
            {
                currentHlpId = Integer.parseInt(((Keyword)_element).getParmAt(0).getDecoratedValue());
            }
            if (currentHlpId != -1 )
            {
            	String hlpIdIndex = (String)_list1.getData(Integer.toString(currentHlpId));
            	if (hlpIdIndex != null) 
            	{
                    _list1.remove(Integer.parseInt(hlpIdIndex));
            	}
                _spin1.setSelection(currentHlpId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 
     */
    protected void initializeTypeHLPPNLGRP()
    {
        // The same ? placeholder is used for each missing part as in initializeTypeHLPDOC.
        String temp = ((HLPPNLGRP)_keyword).getHelpModuleName();
        if (temp == null)
        {
            temp = "?";//$NON-NLS-1$
        }
        _textbox1.setText(temp);
        temp = ((HLPPNLGRP)_keyword).getLibrary();
        if (temp == null)
        {
            temp = "?";//$NON-NLS-1$
        }
        _textbox2.setText(temp);
        temp = ((HLPPNLGRP)_keyword).getUnqualifiedPanelGroupFileName();
        if (temp == null)
        {
            temp = "?";//$NON-NLS-1$
        }
        _textbox3.setText(temp);
    }

    /**
     * 
     */
    protected void initializeTypeHLPRCD()
    {
        String temp = ((HLPRCD)_keyword).getRecordFormatName();
        if (temp == null)
        {
            temp = "?";//$NON-NLS-1$
        }
        _textbox1.setText(temp);
        // The File box shows whether a file is stored. Library and file are filled even when it is
        // off, and checkEnabled then disables them.
        _chkFile.setSelection(((HLPRCD)_keyword).getFile() != null);
        temp = ((HLPRCD)_keyword).getLibrary();
        if (temp == null)
        {
            temp = "?";//$NON-NLS-1$
        }
        _textbox2.setText(temp);	
        temp = ((HLPRCD)_keyword).getUnqualifiedFileName();
        if (temp == null)
        {
            temp = "?";//$NON-NLS-1$
        }
        _textbox3.setText(temp);
    }

    /**
     * 
     */
    protected void initializeTypeHLPSCHIDX()
    {
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            int i;
            // Splits at the first slash. LIB/OBJ fills library LIB and object OBJ, a value without
            // a slash fills only the object, and LIB/ fills only the library.
            for (i = 0; i < parm.length(); i++)
            {
                if (parm.charAt(i) == '/')
                {
                    break;
                }
            }
            if (i == parm.length())
            {
                _textbox2.setText(parm);
            }
            else
            {
                _textbox1.setText(parm.substring(0, i));
                if (i + 1 < parm.length())
                {
                    _textbox2.setText(parm.substring(i + 1, parm.length()));
                }
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeHLPSEQ()
    {
        int i = 0;
        // Position 0 is the group name and position 1 the sequence number; any further parameters
        // are ignored.
        while (i < _keyword.getParms().size())
        {
            if (i == 0)
            {
                _textbox1.setText(_keyword.getParmAt(i).getDecoratedValue());
            }
            if (i == 1)
            {
                try
                {
                    _spin1.setSelection(Integer.parseInt(_keyword.getParmAt(i).getDecoratedValue()));
                } catch (Exception e) {
                }
            }
            i++;
        }
    }

    /**
     * 
     */
    protected void initializeTypeHLPSHELF()
    {
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            // *LIST selects the list radio; any other value is a bookshelf name.
            if (parm.equals("*LIST"))//$NON-NLS-1$
            {
                _radio2.setSelection(true);
            }
            else
            {
                _radio1.setSelection(true);
                _textbox1.setText(parm);
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeIGCCNV()
    {
        for (int i = 0 ; i < _keyword.getParms().size(); i ++)
        {
            String parm = _keyword.getParmAt(i).getDecoratedValue();
            // Values longer than two characters are read as function keys only when they start
            // with CF, so CF05 gives 5. Shorter values such as 3 are line numbers.
            if (parm.length() > 2)
            {
                if (parm.startsWith("CF"))//$NON-NLS-1$
                {
                    try
                    {
                        int functionNum = Integer.parseInt(parm.substring(2,parm.length()));
                        _spin1.setSelection(functionNum);
                    } catch (Exception e) { 
                    }
                }
            }
            else
            {
                try
                {
                    int lineNum = Integer.parseInt(parm);
                    _spin2.setSelection(lineNum);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeINDTXT()
    {
        int i = 0;
        // Same parsing as initializeType1 without checkboxes: position 0 is the indicator and
        // position 1 the quoted text.
        while (i < _keyword.getParms().size())
        {
            if (i == 0)
            {
                try
                {
                    _spinIndicator.setSelection(Integer.parseInt(_keyword.getParmAt(0).getDecoratedValue()));
                } catch (NumberFormatException e) {
                }
            }
            if (i == 1)
            // Text Parameter
            {
                String temp = _keyword.getParmAt(1).getDecoratedValue();
                _textBox.setText(KeywordUtil.unescapeText(temp.substring(1, temp.length() - 1)));
            }
            i++;
        }
    }

    /**
     * 
     */
    protected void initializeTypeMDTOFF()
    {
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            // *UNPR and *ALL select their radio; anything else, or no parameter, selects the
            // no-keyword radio.
            if (parm.equals("*UNPR"))//$NON-NLS-1$
            {
                _radio1.setSelection(true);
            }
            else if (parm.equals("*ALL"))//$NON-NLS-1$
            {
                _radio2.setSelection(true);
            }
            else
            {
                _radioNoKeyword.setSelection(true);
            }
        }
        else
        {
            _radioNoKeyword.setSelection(true);
        }
    }

    /**
     * 
     */
    protected void initializeTypeMNUBAR()
    {
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            // *SEPARATOR and *NOSEPARATOR select their radio; anything else, or no parameter,
            // selects the no-keyword radio.
            if (parm.equals("*SEPARATOR"))//$NON-NLS-1$
            {
                _radio1.setSelection(true);
            }
            else if (parm.equals("*NOSEPARATOR"))//$NON-NLS-1$
            {
                _radio2.setSelection(true);
            }
            else
            {
                _radioNoKeyword.setSelection(true);
            }
        }
        else
        {
            _radioNoKeyword.setSelection(true);
        }
    }

    /**
     * 
     */
    protected void initializeTypeMNUCNL()
    {
        for (int i = 0 ; i < _keyword.getParms().size(); i ++)
        {
            String parm = _keyword.getParmAt(i).getDecoratedValue();
            // A value longer than two characters that starts with CA sets the key, e.g. CA12
            // checks the CA box with 12. A short value counts as the response indicator only once
            // a CA value has been read, so the order of parameters matters.
            if (parm.length() > 2)
            {
                if (parm.startsWith("CA"))//$NON-NLS-1$
                {
                    try
                    {
                        int functionNum = Integer.parseInt(parm.substring(2,parm.length()));
                        _spin1.setSelection(functionNum);
                        _chk1.setSelection(true);
                    } catch (Exception e) {
                    }
                }
            }
            else
            {
                if (_chk1.getSelection()) 
                {
                    try
                    {
                        int lineNum = Integer.parseInt(parm);
                        _spin2.setSelection(lineNum);
                        _chk2.setSelection(true);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeMOUBTN()
    {
        // Event names offered in both event combos.
        String[] events = new String[]
                { "*ULP", "*ULR", "*ULD", "*UMP", "*UMR", "*UMD", "*URP", "*URR", //$NON-NLS-6$
          "*URD", "*SLP", "*SLR", "*SLD", "*SMP", "*SMR", "*SMD", "*SRP", "*SRR", "*SRD", //$NON-NLS-8$	//$NON-NLS-7$ //$NON-NLS-1$
          "*ULP" };//$NON-NLS-1$
        // Command keys offered in the third combo: CA and CF keys 01 to 24, E00 to E15, and the
        // named keys.
        String[] commandKeys = new String[]
        { "CA01", "CA02", "CA03", "CA04", "CA05", "CA06", "CA07", "CA08",//$NON-NLS-8$	//$NON-NLS-7$
          "CA09", "CA10", "CA11", "CA12", "CA13", "CA14", "CA15", "CA16",//$NON-NLS-8$	//$NON-NLS-7$
          "CA17", "CA18", "CA19", "CA20", "CA21", "CA22", "CA23", "CA24",//$NON-NLS-7$	//$NON-NLS-1$
          "CF01", "CF02", "CF03", "CF04", "CF05", "CF06", "CF07", "CF08",//$NON-NLS-8$	//$NON-NLS-7$
          "CF09", "CF10", "CF11", "CF12", "CF13", "CF14", "CF15", "CF16",//$NON-NLS-8$ //$NON-NLS-7$
          "CF17", "CF18", "CF19", "CF20", "CF21", "CF22", "CF23", "CF24",//$NON-NLS-8$ //$NON-NLS-7$
          "E00", "E01", "E02", "E03", "E04", "E05", "E06", "E07", "E08",//$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-1$
          "E09", "E10", "E11", "E12", "E13", "E14", "E15",//$NON-NLS-7$ //$NON-NLS-1$
          "ENTER", "HELP", "HOME", "PRIN", "ROLLDOWN", "ROLLUP" };//$NON-NLS-6$//$NON-NLS-4$ //$NON-NLS-3$
        _combo1.setItems(events);
        _combo2.setItems(events);
        _combo3.setItems(commandKeys);
        // Each combo starts on its first item, which stays selected when no stored value matches.
        _combo1.select(0);
        _combo2.select(0);
        _combo3.select(0);
        boolean bCheckForTrailing = false;
        // Queue values set the radios wherever they appear, position 0 is the event, and the first
        // later value is tried as a trailing event before the command key. For MOUBTN(*ULP *ULR
        // CA03 *QUEUE): *ULP event, *ULR trailing, CA03 command key, *QUEUE radio. For MOUBTN(*ULD
        // CF12), CF12 is no event, so it becomes the command key.
        for (int parmIdx = 0; parmIdx < _keyword.getParms().size(); parmIdx ++)
        {
            String parm = _keyword.getParmAt(parmIdx).getDecoratedValue();
            if (parm.equals("*QUEUE"))//$NON-NLS-1$
            {
                _radioPosKeyword.setSelection(true);
            }
            else if (parm.equals("*NOQUEUE"))//$NON-NLS-1$
            {
                _radioNegKeyword.setSelection(true);
            }
            else if (parmIdx == 0)
            {
                int index = SWTHelperUtil.findComboItemIndex(_combo1, parm);
                if (index != -1)
                {
                    _combo1.select(index);
                }
            }
            else
            {
                // The second event parameter may be a trailing event; otherwise it is the command key
                if (!bCheckForTrailing)
                {
                    // Set on the first attempt, so at most one later parameter is tried as a
                    // trailing event.
                    bCheckForTrailing = true;
                    int index = SWTHelperUtil.findComboItemIndex(_combo2, parm);
                    if (index != -1)
                    {
                        _chk1.setSelection(true);
                        _combo2.select(index);
                        // A matched trailing event is consumed here and not also tried as a
                        // command key.
                        continue;
                    }
                }
                int index = SWTHelperUtil.findComboItemIndex(_combo3, parm);
                if (index != -1)
                {
                    _combo3.select(index);
                }
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeMSGLOC()
    {
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            try
            {
                // Non-numeric values are ignored, and the spinner keeps its prior value.
                _spin1.setSelection(Integer.parseInt(parm));
            } catch (Exception e) { // Consume
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypePASSRCD()
    {
        // The current record parameter, if any, is passed to the record lookup and then inserted
        // at index 0, so it becomes the default selection.
        String record = null;
        if (!_keyword.getParms().isEmpty())
        {
            record = _keyword.getParmAt(0).getDecoratedValue();
        }
        String[] strings = ElementUtil.getRecordsAsStrings(_element,record);
        if (strings.length > 0)
        {
            _combo1.setItems(strings);
        }
        if (record != null)
        {
            _combo1.add(record, 0);
        }
        // With no current record and no records to list, the combo is disabled, which makes
        // setKeywordTypeSingleComboParm write the bare keyword name.
        if ((record == null) && (strings.length == 0))
        {
            _combo1.setEnabled(false);
        }
        else
        {
            _combo1.select(0);
        }
    }

    /**
     * 
     */
    protected void initializeTypePULLDOWN()
    {
        // Parameters may come in any order; each recognized value selects its radio, and
        // unrecognized ones are ignored.
        for (int i = 0; i < _keyword.getParms().size(); i++)
        {
            String parm = _keyword.getParmAt(i).getDecoratedValue();
            if (parm.equals("*SLTIND"))//$NON-NLS-1$
            {
                _radioPosKeyword.setSelection(true);
            }
            else if (parm.equals("*NOSLTIND"))//$NON-NLS-1$
            {
                _radioNegKeyword.setSelection(true);
            }
            else if (parm.equals("*RSTCSR"))//$NON-NLS-1$
            {
                _radio1.setSelection(true);
            }
            else if (parm.equals("*NORSTCSR"))//$NON-NLS-1$
            {
                _radio2.setSelection(true);
            }
        }
        // A group left unset falls back to its no-keyword radio.
        if (!_radioPosKeyword.getSelection() && !_radioNegKeyword.getSelection())
        {
            _radioNoKeyword.setSelection(true);
        }
        if (!_radio1.getSelection() && !_radio2.getSelection())
        {
            _radio3.setSelection(true);
        }
    }

    /**
     * 
     */
    protected void initializeTypeSingleTextParm()
    {
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            // Strips the surrounding quotes before unescaping; a value of a single character is
            // not copied.
            if (parm.length() > 1 && _textbox1 != null)
            {
                _textbox1.setText(KeywordUtil.unescapeText(parm.substring(1, parm.length() - 1)));
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeSLNO()
    {
        if (!_keyword.getParms().isEmpty())
        {
            String parm = _keyword.getParmAt(0).getDecoratedValue();
            if (parm.equals("*VAR"))//$NON-NLS-1$
            {
                _radio1.setSelection(true);
            }
            else
            {
                // The line radio is selected only after the start line parses, so a bad value
                // selects neither radio.
                try
                {
                    _spin1.setSelection(Integer.parseInt(parm));
                    _radio2.setSelection(true);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 
     */
    protected void initializeTypeUNLOCK()
    {
        // Both checks are tested for every parameter, so the order of *ERASE and *MDTOFF does not
        // matter.
        for (int i = 0; i < _keyword.getParms().size(); i++)
        {
            String parm = _keyword.getParmAt(i).getDecoratedValue();
            if (parm.equals("*ERASE"))//$NON-NLS-1$
            {
                _chk1.setSelection(true);
            }
            if (parm.equals("*MDTOFF"))//$NON-NLS-1$
            {
                _chk2.setSelection(true);
            }
        }
    }

    /**
     * Writes the values of the widgets into the keyword, as appropriate
     * for the given keyword type.
     *
     * @param keywordIdValue Keyword ID integer value
     */
    protected void setDefaultKeywordData(int keywordIdValue)
    {
        // Same routing as the event handlers, but covering every id. Blank-layout ids write
        // nothing, and CHECK gets a null source, so no exclusive group is enforced before its
        // flags are synced.
        switch (keywordIdValue)
        {
        case 0:
        case 1:
        case 7:
        case 8:
        case 9:
        case 12:
        case 13:
        case 72:
        case 79:
        case 90:
        case 101:
        case 103:
        case 105:
        case 106:
        case 109:
        case 110:
        case 111:
        case 113:
        case 114:
        case 124:
        case 126:
        case 128:
        case 129:
        case 130:
        case 131:
        case 132:
        case 133:
        case 134:
        case 146:
        case 150:
        case 151:
        case 152:
        case 153:
        case 154:
        case 159:
        case 163:
        case 164:
        case 168:
        case 169:
        case 170:
        case 171:
        case 175:
        case 178:
        case 179:
        case 180:
        case 181:
        case 197:
        case 205:
        case 206:
        case 211:
        case 213:
        case 217:
        case 218:
        case 219:
        case 220:
        case 221:
        case 227:
        case 234:
            break;
        case 2:
            setKeywordALIAS();
            break;
        case 3:
        case 143:
            setKeywordTypeCACF();
            break;
        case 4:
            setKeywordTypeSingleTextParm();
            break;
        case 5:
        case 6:
            setKeywordTypeCACF();
            break;
        case 11:
        case 62:
        case 127:
        case 176:
        case 223:
            setKeywordTypeINDTXT();
            break;
        case 63:
            setKeywordCHCACCEL();
            break;
        case 68:
            setKeywordCHECK(null);
            break;
        case 69:
            setKeywordCHGINPDFT();
            break;
        case 73:
        case 107:
        case 118:
        case 123:
        case 155:
        case 156:
            setKeywordType1();
            break;
        case 74:
            setKeywordCLRL();
            break;
        case 89:
            setKeywordTypeSingleComboParm();
            break;
        case 96:
            setKeywordENTFLDATR();
            break;
        case 97:
            setKeywordERASE();
            break;
        case 98:
            setKeywordERASEINP();
            break;
        case 112:
            setKeywordHLPDOC();
            break;
        case 115:
            setKeywordHLPID();
            break;
        case 116:
            setKeywordHLPPNLGRP();
            break;
        case 117:
            setKeywordHLPRCD();
            break;
        case 119:
            setKeywordHLPSCHIDX();
            break;
        case 120:
            setKeywordHLPSEQ();
            break;
        case 121:
            setKeywordHLPSHELF();
            break;
        case 122:
            setKeywordTypeSingleTextParm();
            break;
        case 125:
            setKeywordIGCCNV();
            break;
        case 137:
            setKeywordMDTOFF();
            break;
        case 139:
            setKeywordMNUBAR();
            break;
        case 144:
            setKeywordMNUCNL();
            break;
        case 145:
            setKeywordMOUBTN();
            break;
        case 149:
            setKeywordMSGLOC();
            break;
        case 157:
            setKeywordTypeSingleComboParm();
            break;
        case 162:
            setKeywordPULLDOWN();
            break;
        case 209:
            setKeywordSLNO();
            break;
        case 216:
            setKeywordUNLOCK();
            break;
        case 228:
            setKeywordTypeUNKNOWN();
            break;
        default:
            setKeywordTypeGeneric();
            break;
        }
    }

    /**
     * Sets the keyword ALIAS
     */
    protected void setKeywordALIAS()
    {
        String alias = _textbox1.getText();
        if ( alias != null )
        {
            // Force to uppercase
            alias = alias.toUpperCase();
            // The uppercased text is shown back in the field before it is validated.
            _textbox1.setText(alias);
            String oldAlias = ((ALIAS)_keyword).getAlternativeName();
            // Writes only when the name passes verifyAliasName, an alternative name is already
            // stored, and the new name differs from it; an ALIAS with no stored name is not given
            // one here.
            if (BasicsUtil.verifyAliasName(_textbox1) && oldAlias != null && !alias.equals(oldAlias))
            {
                try
                {
                    propertyChangeStarting();
                    ((ALIAS)_keyword).setAlternativeName(alias);
                } finally {
                    propertyChangeEnded();
                }
            }
        }
    }

    /**
     * Builds CHCACCEL(n 'text') or CHCACCEL(n &field)
     */
    protected void setKeywordCHCACCEL()
    {
        // Builds e.g. CHCACCEL(3 'Save') or CHCACCEL(3 &CUST). With neither radio selected the
        // result is CHCACCEL(3 ).
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        strbf.append(_spin1.getSelection());
        strbf.append(" ");//$NON-NLS-1$
        if (_radio1.getSelection())
        {
            strbf.append("'"); //$NON-NLS-1$
            strbf.append(KeywordUtil.escapeText(_textbox1.getText()));
            strbf.append("'"); //$NON-NLS-1$
        }
        else if (_radio2.getSelection())
        {
            strbf.append("&");//$NON-NLS-1$
            strbf.append(_combo1.getItem(_combo1.getSelectionIndex()));
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Handle CHECK clicks
     *
     * @param source Widget that fired the swt selection event
     */
    protected void setKeywordCHECK(Object source)
    {
        // Handle associated checkboxes
        if (source != null)
        {
            // First exclusive group: checking one of the self-check or name-validation boxes
            // clears the other five, e.g. checking M11 clears M10, M10F, M11F, VN and VNE. The
            // clicked box keeps its state either way.
            if ((source == _chkM10)
                    || (source == _chkM10F)
                    || (source == _chkM11)
                    || (source == _chkM11F)
                    || (source == _chkVN)
                    || (source == _chkVNE))
            {
                if (source != _chkM10)
                {
                	_chkM10.setSelection(false);
                }
                if (source != _chkM10F)
                {
                	_chkM10F.setSelection(false);
                }
                if (source != _chkM11)
                {
                	_chkM11.setSelection(false);
                }
                if (source != _chkM11F)
                {
                	_chkM11F.setSelection(false);
                }
                if (source != _chkVN)
                {
                	_chkVN.setSelection(false);
                }
                if (source != _chkVNE)
                {
                	_chkVNE.setSelection(false);
                }
            }
            else if ((source == _chkMF)
                   || (source == _chkRB)
                   || (source == _chkRZ))
            {
                // MF, RB and RZ form a second exclusive group that is handled the same way; other
                // boxes, such as AB, do not affect anything else.
                if (source != _chkMF)
                {
                	_chkMF.setSelection(false);
                }
                if (source != _chkRB)
                {
                	_chkRB.setSelection(false);
                }
                if (source != _chkRZ)
                {
                	_chkRZ.setSelection(false);
                }
            }
        }
        //
        // Handle both adding and removing values
        CHECK keyword = (CHECK)_keyword;
        // Syncs every flag inside one change bracket, calling set or unset only where the box and
        // the model differ, so unchanged flags cause no model edits.
        try
        {
            propertyChangeStarting();
            if (_chkAB.getSelection() && !keyword.isABSpecified())
            {
                keyword.setAB();
            }
            else if (!_chkAB.getSelection() && keyword.isABSpecified())
            {
                keyword.unsetAB();
            }
    
            if (_chkME.getSelection() && !keyword.isMESpecified())
            {
                keyword.setME();
            }
            else if (!_chkME.getSelection() && keyword.isMESpecified())
            {
                keyword.unsetME();
            }
            if (_chkMF.getSelection() && !keyword.isMFSpecified())
            {
                keyword.setMF();
            }
            else if (!_chkMF.getSelection() && keyword.isMFSpecified())
            {
                keyword.unsetMF();
            }
            if (_chkM10.getSelection() && !keyword.isM10Specified())
            {
                keyword.setM10();
            }
            else if (!_chkM10.getSelection() && keyword.isM10Specified())
            {
                keyword.unsetM10();
            }
            if (_chkM10F.getSelection() && !keyword.isM10FSpecified())
            {
                keyword.setM10F();
            }
            else if (!_chkM10F.getSelection() && keyword.isM10FSpecified())
            {
                keyword.unsetM10F();
            }
            if (_chkM11.getSelection() && !keyword.isM11Specified())
            {
                keyword.setM11();
            }
            else if (!_chkM11.getSelection() && keyword.isM11Specified())
            {
                keyword.unsetM11();
            }
            if (_chkM11F.getSelection() && !keyword.isM11FSpecified())
            {
                keyword.setM11F();
            }
            else if (!_chkM11F.getSelection() && keyword.isM11FSpecified())
            {
                keyword.unsetM11F();
            }
            if (_chkVN.getSelection() && !keyword.isVNSpecified())
            {
                keyword.setVN();
            }
            else if (!_chkVN.getSelection() && keyword.isVNSpecified())
            {
                keyword.unsetVN();
            }
            if (_chkVNE.getSelection() && !keyword.isVNESpecified())
            {
                keyword.setVNE();
            }
            else if (!_chkVNE.getSelection() && keyword.isVNESpecified())
            {
                keyword.unsetVNE();
            }
            if (_chkER.getSelection() && !keyword.isERSpecified())
            {
                keyword.setER();
            }
            else if (!_chkER.getSelection() && keyword.isERSpecified())
            {
                keyword.unsetER();
            }
    
            if (_chkFE.getSelection() && !keyword.isFESpecified())
            {
                keyword.setFE();
            }
            else if (!_chkFE.getSelection() && keyword.isFESpecified())
            {
                keyword.unsetFE();
            }
    
            if (_chkLC.getSelection() && !keyword.isLCSpecified())
            {
                keyword.setLC();
            }
            else if (!_chkLC.getSelection() && keyword.isLCSpecified())
            {
                keyword.unsetLC();
            }
    
            if (_chkRB.getSelection() && !keyword.isRBSpecified())
            {
                keyword.setRB();
            }
            else if (!_chkRB.getSelection() && keyword.isRBSpecified())
            {
                keyword.unsetRB();
            }
            if (_chkRZ.getSelection() && !keyword.isRZSpecified())
            {
                keyword.setRZ();
            }
            else if (!_chkRZ.getSelection() && keyword.isRZSpecified())
            {
                keyword.unsetRZ();
            }

            if (_chkRL.getSelection() && !keyword.isRLSpecified())
            {
                keyword.setRL();
            }
            else if (!_chkRL.getSelection() && keyword.isRLSpecified())
            {
                keyword.unsetRL();
            }

            if (_chkRLTB.getSelection() && !keyword.isRLTBSpecified())
            {
                keyword.setRLTB();
            }
            else if (!_chkRLTB.getSelection() && keyword.isRLTBSpecified())
            {
                keyword.unsetRLTB();
            }
        }
        finally
        {
            propertyChangeEnded();
        }
    }

    /**
     * Update CHGINPDFT keyword from the check boxes
     */
    protected void setKeywordCHGINPDFT()
    {
        CHGINPDFT keyword = (CHGINPDFT)_keyword;
        // Unlike the CHECK sync, every attribute is set or unset on each call, whatever the model
        // already holds.
        try
        {
            propertyChangeStarting();
            if (_chkBL.getSelection())
            {
                keyword.setBL();
            }
            else
            {
                keyword.unsetBL();
            }
            if (_chkCS.getSelection())
            {
                keyword.setCS();
            }
            else
            {
                keyword.unsetCS();
            }
            if (_chkHI.getSelection())
            {
                keyword.setHI();
            }
            else
            {
                keyword.unsetHI();
            }
            if (_chkRI.getSelection())
            {
                keyword.setRI();
            }
            else
            {
                keyword.unsetRI();
            }
            if (_chkUL.getSelection())
            {
                keyword.setUL();
            }
            else
            {
                keyword.unsetUL();
            }
            if (_chkFE.getSelection())
            {
                keyword.setFE();
            }
            else
            {
                keyword.unsetFE();
            }
            if (_chkLC.getSelection())
            {
                keyword.setLC();
            }
            else
            {
                keyword.unsetLC();
            }
            if (_chkME.getSelection())
            {
                keyword.setME();
            }
            else
            {
                keyword.unsetME();
            }
            if (_chkMF.getSelection())
            {
                keyword.setMF();
            }
            else
            {
                keyword.unsetMF();
            }
        }
        finally
        {
            propertyChangeEnded();
        }
    }

    /**
     * Update CLRL keyword
     */
    protected void setKeywordCLRL()
    {
        // Builds CLRL(5), CLRL(*END), CLRL(*NO) or CLRL(*ALL); with no radio selected it is
        // CLRL().
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        if (_radio1.getSelection())
        {
            strbf.append(_spin1.getSelection());
        }
        else if (_radio2.getSelection())
        {
            strbf.append("*END");//$NON-NLS-1$
        }
        else if (_radio3.getSelection())
        {
            strbf.append("*NO");//$NON-NLS-1$
        }
        else if (_radio4.getSelection())
        {
            strbf.append("*ALL");//$NON-NLS-1$
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Formats ENTFLDATR
     * 
     * Can contain up to 3 parameters:
     * *CURSOR or *NOCURSOR;
     * TemplateColors;
     * TemplateAttributes;
     */
    protected void setKeywordENTFLDATR()
    {
        // The keyword name is the literal ENTFLDATR here, while the other builders take the name
        // from the keyword.
        StringBuffer strbf = new StringBuffer();
	    strbf.append("ENTFLDATR");//$NON-NLS-1$
	    boolean attributes = false;
	    String colors = _tcColors.getExpString();
	    // The first part present opens the outer parenthesis. Each template part then adds its own
	    // opening parenthesis followed by the template string without its first character, and one
	    // closing parenthesis at the end closes the outer list.
	    if (colors.length() > 0)
	    {
	        if (!attributes)
	        {
	            strbf.append("(");//$NON-NLS-1$
	        }
	        attributes = true;
	        strbf.append("(");//$NON-NLS-1$
	        strbf.append(colors.substring(1,colors.length()));
	    }
	    String dspatr = _taAttributes.getString();
        if (dspatr.length() > 0)
        {
            if (!attributes)
            {
                strbf.append("(");//$NON-NLS-1$
                attributes = true;
            }
            strbf.append("(");//$NON-NLS-1$
            strbf.append(dspatr.substring(1,dspatr.length()));
        }
        // The cursor value is added only when a cursor radio other than no keyword is selected.
        if (!_radioNoKeyword.getSelection())
        {
            if (!attributes)
            {
                strbf.append("(");//$NON-NLS-1$
                attributes = true;
            }
            if (_radioPosKeyword.getSelection())
            {
                strbf.append("*CURSOR");//$NON-NLS-1$
            }
            else
            {
                strbf.append("*NOCURSOR");//$NON-NLS-1$
            }            
        }
        // With no colors, attributes or cursor value, the result is the bare name, and
        // addParameters then removes every parameter.
        if (attributes)
        {
            strbf.append(")");//$NON-NLS-1$
        }

        addParameters(strbf.toString());
    }

    /**
     * 
     * ERASE Keyword Specification
     * 
     * A list of Record Names.
     * 
     */
    protected void setKeywordERASE()
    {
    	StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // Selected records are joined by single spaces, e.g. ERASE(REC1 REC2). The trailing space
        // is removed, and an empty list gives ERASE().
        String[] records = _list2.getItems();
        boolean bRecord = false;
        for (int i = 0; i < records.length; i++)
        {
        	strbf.append(records[i]);
            strbf.append(" ");//$NON-NLS-1$
            bRecord = true;
        }
        if (bRecord)
        {
        	strbf.deleteCharAt(strbf.length() - 1);
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    	
    }
    
    /**
     * 
     * ERASEINP Keyword Specification
     * 
     * ERASEINP(*MDTON) or ERASEINP(*ALL)
     */
    protected void setKeywordERASEINP()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // *MDTON or *ALL; with the no-keyword radio selected the result is ERASEINP().
        if (_radio1.getSelection())
        {
            strbf.append("*MDTON");//$NON-NLS-1$
        }
        else if (_radio2.getSelection())
        {
            strbf.append("*ALL");//$NON-NLS-1$
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Update HLPDOC Keyword
     *
     */
    protected void setKeywordHLPDOC()
    {
        // Each non-empty field is written in its own change bracket; a field that was emptied
        // leaves the stored part unchanged.
        String temp = _textbox1.getText();
        if (temp != null && !temp.equals("")) //$NON-NLS-1$
        {
            try
            {
                propertyChangeStarting();
                ((HLPDOC)_keyword).setLabel(temp);
            } finally {
                propertyChangeEnded();
            }
        }
        temp = _textbox2.getText();
        if (temp != null && !temp.equals("")) //$NON-NLS-1$
        {
            try
            {
                propertyChangeStarting();
                ((HLPDOC)_keyword).setObject(temp);
            } finally {
                propertyChangeEnded();
            }
        }
        temp = _textbox3.getText();
        if (temp != null && !temp.equals("")) //$NON-NLS-1$
        {
            try
            {
                propertyChangeStarting();
                ((HLPDOC)_keyword).setFolder(temp);
            } finally {
                propertyChangeEnded();
            }
        }
    }

    /**
     * Update Helpid
     *
     */
    protected void setKeywordHLPID()
    {
        int hlpId = _spin1.getSelection();
        // The chosen id is already in use, so the value moves away from it, upward when the
        // spinner moved up from the current id and downward otherwise.
        if (_list1.getData(Integer.toString(hlpId)) != null)
        {
            // Id is already used: search for a free one in the direction of the change
            int direction = 1;
            int currentHlpId = 0;
            try
            {
                if (!((Keyword)_element).getParms().isEmpty())
                {
                    currentHlpId = Integer.parseInt(((Keyword)_element).getParmAt(0).getDecoratedValue());
                }
            } catch (Exception e) {
            }			
            if (hlpId >= currentHlpId)
            {
                direction = 1;
            }
            else
            {
                direction = -1;
            }

            // Steps by one until an unused id turns up, wrapping from 999 to 0 going up and from 0
            // to 999 going down. Example: current id 5, ids 6 and 7 in use, user spins to 6; the
            // direction is +1 and the result is 8.
            while (_list1.getData(Integer.toString(hlpId)) != null)
            {
                hlpId += direction;
                if ((direction == 1) && (hlpId == 999))
                {
                    hlpId = 0;
                }
                else if ((direction == -1) && (hlpId == 0))
                {
                    hlpId = 999;
                }
            }
            // Shows the adjusted id so the spinner matches what is written.
            _spin1.setSelection(hlpId);
        }
        // The existing first parameter is detached and reused; a keyword without parameters gets a
        // new leaf.
        ParmLeaf parm = null;
        if (!((Keyword)_element).getParms().isEmpty())
        {
            parm = (ParmLeaf)((Keyword)_element).getParmAt(0);
            ((Keyword)_element).getParms().remove(0);
        }
        else
        {
            parm = KeywordUtil.createParmLeaf();
        }

        try
        {
            // Setting the value and re-adding the leaf happen inside the change bracket; the
            // detach above happens before it opens.
            propertyChangeStarting();
            parm.setDecoratedValue(Integer.toString(hlpId));
            ((Keyword)_element).getParms().add(parm);
        } finally {
            propertyChangeEnded();
        }
    }

    /**
     * 
     */
    protected void setKeywordHLPPNLGRP()
    {
        // Module, then panel-group file, then library are written in that order, each only when
        // non-empty and each in its own bracket.
        String temp = _textbox1.getText();
        if (temp != null && !temp.equals("")) //$NON-NLS-1$
        {
            try
            {
                propertyChangeStarting();
                ((HLPPNLGRP)_keyword).setHelpModuleName(temp);
            } finally {
                propertyChangeEnded();
            }
        }		
        temp = _textbox3.getText();
        if (temp != null && !temp.equals("")) //$NON-NLS-1$
        {
            try
            {
                propertyChangeStarting();
                ((HLPPNLGRP)_keyword).setUnqualifiedPanelGroupFileName(temp);
            } finally {
                propertyChangeEnded();
            }
        }		
        temp = _textbox2.getText();
        if (temp != null && !temp.equals("")) //$NON-NLS-1$
        {
            try
            {
                propertyChangeStarting();
                ((HLPPNLGRP)_keyword).setLibrary(temp);
            } finally {
                propertyChangeEnded();
            }
        }
    }

    /**
     * 
     */
    protected void setKeywordHLPRCD()
    {
        String temp = _textbox1.getText();
        // The record name is written even when it is empty; only the file parts are skipped when
        // blank.
        if (temp != null)
        {
            try
            {
                propertyChangeStarting();
                ((HLPRCD)_keyword).setRecordFormatName(temp);
            } finally {
                propertyChangeEnded();
            }
        }		
        // With File checked, a non-empty file name and library are written; with it unchecked,
        // both are cleared to null in one bracket.
        if (_chkFile.getSelection())
        {
            temp = _textbox3.getText();
            if (temp != null && !temp.equals("")) //$NON-NLS-1$
            {
                try
                {
                    propertyChangeStarting();
                    ((HLPRCD)_keyword).setUnqualifiedFileName(temp);
                } finally {
                    propertyChangeEnded();
                }
            }
            temp = _textbox2.getText();
            if (temp != null && !temp.equals("")) //$NON-NLS-1$
            {
                try
                {
                    propertyChangeStarting();
                    ((HLPRCD)_keyword).setLibrary(temp);
                } finally {
                    propertyChangeEnded();
                }
            }
        }
        else
        {
            try
            {
                propertyChangeStarting();
                ((HLPRCD)_keyword).setLibrary(null);
                ((HLPRCD)_keyword).setUnqualifiedFileName(null);
            } finally {
                propertyChangeEnded();
            }
        }
        return;
    }

    /**
     * Update HLPSCHIDX Keyword
     *
     */
    protected void setKeywordHLPSCHIDX()
    {
	    // Joins the parts: LIB and OBJ give HLPSCHIDX(LIB/OBJ), one part alone gives
	    // HLPSCHIDX(LIB) or HLPSCHIDX(OBJ), and neither gives the bare name.
	    StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        boolean attributes = false;
        String temp = _textbox1.getText();
        if (temp != null && !temp.equals("")) //$NON-NLS-1$
        {
            attributes = true;
            strbf.append("("); //$NON-NLS-1$
            strbf.append(temp);
        }
        temp = _textbox2.getText();
        if (temp != null && !temp.equals("")) //$NON-NLS-1$
        {
            if (!attributes)
            {
                strbf.append("("); //$NON-NLS-1$
            }
            else
            {
                strbf.append("/"); //$NON-NLS-1$
            }
            attributes = true;
            strbf.append(temp);
        }
        if (attributes)
        {
            strbf.append(")"); //$NON-NLS-1$
        }
        addParameters(strbf.toString());
    }

    /**
     *
     */
    protected void setKeywordHLPSEQ()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("("); //$NON-NLS-1$
        // The group text is uppercased in both the field and the source: grp with 5 gives
        // HLPSEQ(GRP 5), and an empty group gives HLPSEQ(5).
        String text = _textbox1.getText();
        if (text != null && text.length() != 0)
        {
            // Force to uppercase
            _textbox1.setText(text.toUpperCase());
            strbf.append(text.toUpperCase());
        strbf.append(" "); //$NON-NLS-1$
        }
        strbf.append(_spin1.getSelection());
        strbf.append(")"); //$NON-NLS-1$
        addParameters(strbf.toString());	}

    /**
     * Update HLPSHELF keyword
     */
    protected void setKeywordHLPSHELF()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("("); //$NON-NLS-1$
        // Uppercases and writes the bookshelf name when its radio is on. In every other case,
        // including when no radio is selected, it writes *LIST.
        if (_radio1.getSelection() && _textbox1.getText() != null)
        {
            _textbox1.setText(_textbox1.getText().toUpperCase());
            strbf.append(_textbox1.getText());
        }
        else
        {
            strbf.append("*LIST"); //$NON-NLS-1$
        }
        strbf.append(")"); //$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * 
     */
    protected void setKeywordIGCCNV()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        // Builds e.g. IGCCNV(CF05 3): the key is padded to two digits, but the line number is not.
        strbf.append("(CF"); //$NON-NLS-1$
        int spinVal = _spin1.getSelection();
        if (spinVal < 10)
        {
            strbf.append("0");//$NON-NLS-1$
        }
        strbf.append(spinVal);
        strbf.append(" ");//$NON-NLS-1$
        strbf.append(_spin2.getSelection());
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Update Keywords Slightly different behaviour from some of the others
     *
     */
    protected void setKeywordSLNO()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("("); //$NON-NLS-1$
        // *VAR when the first radio is on; otherwise the spinner value, e.g. SLNO(4), even when no
        // radio is selected.
        if (_radio1.getSelection())
        {
            strbf.append("*VAR"); //$NON-NLS-1$
        }
        else
        {
            strbf.append(_spin1.getSelection());
        }
        strbf.append(")"); //$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Update MDTOFF keyword
     */
    protected void setKeywordMDTOFF()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // *UNPR or *ALL; with the no-keyword radio selected the result is MDTOFF().
        if (_radio1.getSelection())
        {
            strbf.append("*UNPR");//$NON-NLS-1$
        }
        else if (_radio2.getSelection())
        {
            strbf.append("*ALL");//$NON-NLS-1$
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Update MNUBAR keyword
     */
    protected void setKeywordMNUBAR()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // *SEPARATOR or *NOSEPARATOR; with the no-keyword radio selected the result is MNUBAR().
        if (_radio1.getSelection())
        {
            strbf.append("*SEPARATOR");//$NON-NLS-1$
        }
        else if (_radio2.getSelection())
        {
            strbf.append("*NOSEPARATOR");//$NON-NLS-1$
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Update MNUCNL keyword
     */
    protected void setKeywordMNUCNL()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // Builds e.g. MNUCNL(CA03 07), padding both the key and the response indicator to two
        // digits. The indicator is added only while both boxes are on; without CA the result is
        // MNUCNL().
        if (_chk1.getSelection())
        {
            strbf.append("CA");//$NON-NLS-1$
            int spinVal = _spin1.getSelection();
            if (spinVal < 10)
            {
                strbf.append("0");//$NON-NLS-1$
            }
            strbf.append(spinVal);
            if (_chk2.getSelection())
            {
                strbf.append(" ");//$NON-NLS-1$
                spinVal = _spin2.getSelection();
                if (spinVal < 10)
                {
                    strbf.append("0");//$NON-NLS-1$
                }
                strbf.append(spinVal);
            }
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Update MOUBTN keyword
     */
    protected void setKeywordMOUBTN()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // Each selected part is followed by a space: the event, the trailing event if its box is
        // on, the command key, then *QUEUE or *NOQUEUE.
        if (_combo1.getSelectionIndex() != -1)
        {
            strbf.append(_combo1.getItem(_combo1.getSelectionIndex()));
            strbf.append(" ");//$NON-NLS-1$
        }
        if (_chk1.getSelection() && _combo2.getSelectionIndex() != -1)
        {
            strbf.append(_combo2.getItem(_combo2.getSelectionIndex()));
            strbf.append(" ");//$NON-NLS-1$
        }
        if (_combo3.getSelectionIndex() != -1)
        {
            strbf.append(_combo3.getItem(_combo3.getSelectionIndex()));
            strbf.append(" ");//$NON-NLS-1$
        }
        if (_radioPosKeyword.getSelection())
        {
            strbf.append("*QUEUE ");//$NON-NLS-1$
        }
        else if (_radioNegKeyword.getSelection())
        {
            strbf.append("*NOQUEUE ");//$NON-NLS-1$
        }
        
        // Drops the final space before closing, e.g. MOUBTN(*ULP CA03 *QUEUE).
        strbf.deleteCharAt(strbf.length() - 1);
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Update MSGLOC keyword
     */
    protected void setKeywordMSGLOC()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // Writes the line number unpadded, e.g. MSGLOC(24).
        strbf.append(_spin1.getSelection());
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Update PULLDOWN keyword
     */
    protected void setKeywordPULLDOWN()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // Each chosen value is followed by a space, which is kept before the closing parenthesis,
        // e.g. PULLDOWN(*SLTIND *RSTCSR ). The no-keyword radios add nothing.
        if (_radioPosKeyword.getSelection())
        {
            strbf.append("*SLTIND ");//$NON-NLS-1$
        }
        else if (_radioNegKeyword.getSelection())
        {
            strbf.append("*NOSLTIND ");//$NON-NLS-1$
        }
        if (_radio1.getSelection())
        {
            strbf.append("*RSTCSR ");//$NON-NLS-1$
        }
        else if (_radio2.getSelection())
        {
            strbf.append("*NORSTCSR ");//$NON-NLS-1$
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Format the keyword with the parameters from the widgets
     */
    protected void setKeywordType1()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        boolean attributes = false;
        // Builds NAME(05 'text'), NAME(05), NAME('text') or the bare name, depending on which of
        // the two boxes are on; the indicator is padded to two digits.
        if (_chkIndicators.getSelection())
		{
			attributes = true;
			strbf.append("(");//$NON-NLS-1$
			int indicator = _spinIndicator.getSelection();
			if (indicator < 10)
			{
				strbf.append("0");//$NON-NLS-1$
        	}
        	strbf.append(indicator);
        }
		if (_chkTextBox.getSelection())
        {
			// The text opens the parentheses when the indicator did not; otherwise it follows the
			// indicator after a space.
			if (!attributes)
			{
				strbf.append("(");//$NON-NLS-1$
			}
			else
			{
				strbf.append(" ");//$NON-NLS-1$
			}
		attributes = true;
		strbf.append("'");//$NON-NLS-1$
		strbf.append(KeywordUtil.escapeText(_textBox.getText()));
		strbf.append("'");//$NON-NLS-1$
		}
        if (attributes)
        {
        	strbf.append(")");//$NON-NLS-1$
        }
        addParameters(strbf.toString());
    }

    /**
     *
     * Both CA and CF have to be maintained together
     * for *CF these need to be written out CF01,CF02,...,CF24
     *
     */
    protected void setKeywordTypeCACF()
    {
        StringBuffer strbf = new StringBuffer();
	    strbf.append(_keyword.getName());
	    boolean attributes = false;
	    // Builds e.g. NAME(CA03) or NAME(CF12). With the box off, the bare name is passed, which
	    // clears all parameters.
	    if (_chkCACF.getSelection())
        {
	        attributes = true;
	        // The prefix comes from the widget data that createContentTypeCACF stored.
	        boolean bCA = ((Boolean)_chkCACF.getData()).booleanValue();
	        if (bCA)
	        {
                strbf.append("(CA");//$NON-NLS-1$
	        }
	        else
	        {
	            strbf.append("(CF");//$NON-NLS-1$
	        }
	        int number =_spinCA.getSelection();	        
	        if (number < 10)
	        {
		        strbf.append("0");//$NON-NLS-1$
	        }
	        strbf.append(number);
	    }
	    if (attributes)
	    {
	        strbf.append(")");//$NON-NLS-1$
	    }
        addParameters(strbf.toString());
    }

    /**
     * Format the keyword with the parameters from the widgets
     */
    protected void setKeywordTypeGeneric()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // The text goes in raw, with no escaping or quoting, and addParameters parses it as DDS
        // source.
        strbf.append(_textbox1.getText());
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * 
     */
    protected void setKeywordTypeINDTXT()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // The indicator is always written and padded, so 5 and Help give NAME(05 'Help'); with
        // empty text the result is NAME(05 ).
        int indicator = _spinIndicator.getSelection();
        if (indicator < 10)
        {
            strbf.append("0");//$NON-NLS-1$
        }
        strbf.append(indicator);
        strbf.append(" ");//$NON-NLS-1$
        String text = _textBox.getText();
        if (text.length() > 0)
        {
        	strbf.append("'");//$NON-NLS-1$
	        strbf.append(KeywordUtil.escapeText(text));
	        strbf.append("'");//$NON-NLS-1$
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * Update keyword from the single combo box
     */
    protected void setKeywordTypeSingleComboParm()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        String comboItem = null;
        // A disabled combo, as when there are no records, writes the bare keyword name; otherwise
        // the selected item goes in parentheses.
        if (_combo1.getEnabled())
        {
            comboItem = _combo1.getItem(_combo1.getSelectionIndex());
        }
        if (comboItem != null)
        {
            strbf.append("(");//$NON-NLS-1$
            strbf.append(comboItem);
            strbf.append(")");//$NON-NLS-1$
        }
        addParameters(strbf.toString());
    }

    /**
     * Update keyword from the single text box
     */
    protected void setKeywordTypeSingleTextParm()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        // Wraps the escaped text in quotes, e.g. NAME('Title').
        if (_textbox1.getText() != null)
        {
        	strbf.append("('");//$NON-NLS-1$
        	strbf.append(KeywordUtil.escapeText(_textbox1.getText()));
        	strbf.append("')");//$NON-NLS-1$
        }
        addParameters(strbf.toString());
    }

    /**
     * Replaces this unknown keyword with one built from the typed name and parameters, both
     * uppercased in the fields and the source; abc and x y give ABC(X Y). An empty name does
     * nothing.
     */
    protected void setKeywordTypeUNKNOWN()
    {
        StringBuffer strbf = new StringBuffer();
        // Keyword name
        String text = _textbox1.getText();
        if (text != null && text.length() != 0)
        {
        	// Force to uppercase
        	_textbox1.setText(text.toUpperCase());
			strbf.append(text.toUpperCase());
			strbf.append("(");//$NON-NLS-1$
			// Keyword parms
			text = _textbox2.getText();
			if (text != null && text.length() != 0)
	        {
			    // Force to uppercase
	        	_textbox2.setText(text.toUpperCase());
	            strbf.append(text.toUpperCase());
	        }
			strbf.append(")");//$NON-NLS-1$
	        try
	        {
	            propertyChangeStarting();
	    		// Adds the new keyword to the statement two levels above this keyword and removes
	    		// this keyword from its container, both inside one change bracket.
	    		KeywordUtil.addKeyword((DdsStatement)_element.getParent().getParent(), strbf.toString(), null);
	    		((KeywordContainer)_element.getParent()).removeKeyword((Keyword)_element);
	        } finally {
	            propertyChangeEnded();
	        }
        }
    }

    /**
     * Update UNLOCK keyword
     */
    protected void setKeywordUNLOCK()
    {
        StringBuffer strbf = new StringBuffer();
        strbf.append(_keyword.getName());
        strbf.append("(");//$NON-NLS-1$
        // Builds UNLOCK(*ERASE *MDTOFF ), keeping a trailing space before the closing parenthesis;
        // with neither box on it is UNLOCK().
        if (_chk1.getSelection())
        {
            strbf.append("*ERASE ");//$NON-NLS-1$
        }
        if (_chk2.getSelection())
        {
            strbf.append("*MDTOFF ");//$NON-NLS-1$
        }
        strbf.append(")");//$NON-NLS-1$
        addParameters(strbf.toString());
    }

    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
        // Enter in a single-line text field arrives here, and the routing matches focusLost.
        switch (((Keyword)_element).getId().getValue())
        {
        case 2:
            setKeywordALIAS();
            break;
        case 4:
        case 122:
            setKeywordTypeSingleTextParm();
            break;
        case 11:
        case 62:
        case 127:
        case 176:
        case 223:
            setKeywordTypeINDTXT();
            break;
        case 63:
            setKeywordCHCACCEL();
            break;
        case 73:
        case 107:
        case 118:
        case 123:
        case 155:
        case 156:
            setKeywordType1();
            break;
        case 112:
            setKeywordHLPDOC();
            break;
        case 116:
            setKeywordHLPPNLGRP();
            break;
        case 117:
            setKeywordHLPRCD();
            break;
        case 119:
            setKeywordHLPSCHIDX();
            break;
        case 120:
            setKeywordHLPSEQ();
            break;
        case 121:
            setKeywordHLPSHELF();
            break;
        default:
            setKeywordTypeGeneric();
            break;
        }
    }

    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e)
    {
        // Check enabled states
        checkEnabled();
        
        // checkEnabled has already run, so gating changes, such as a cleared text or
        // response-indicator checkbox, are visible to the setter chosen here.
        switch (((Keyword)_element).getId().getValue())
        {
        case 3:
        case 5:
        case 6:
        case 143:
            setKeywordTypeCACF();
            break;
        case 11:
        case 62:
        case 127:
        case 176:
        case 223:
            setKeywordTypeINDTXT();
            break;
        case 63:
            setKeywordCHCACCEL();
            break;
        case 68:
            setKeywordCHECK(e.widget);
            break;
        case 69:
            setKeywordCHGINPDFT();
            break;
        case 73:
        case 107:
        case 118:
        case 123:
        case 155:
        case 156:
            setKeywordType1();
            break;
        case 74:
            setKeywordCLRL();
            break;
        case 89:
        case 157:
            setKeywordTypeSingleComboParm();
            break;
        case 96:
            setKeywordENTFLDATR();
            break;
        case 97:
        {
        	// In this layout only the move buttons have listeners. Each press moves every selected
        	// record to the other list.
        	if (e.widget == _btnAdd)
        	{
        		String[] records = _list1.getSelection();
        		for (int i = 0; i < records.length; i++)
        		{
        			_list2.add(records[i]);
        			_list1.remove(records[i]);
        		}
        	}
        	else if (e.widget == _btnRemove)
        	{
                String[] records = _list2.getSelection();
                for (int i = 0; i < records.length; i++)
                {
                    _list1.add(records[i]);
                    _list2.remove(records[i]);
                }        	    
        	}
            // Both lists are re-sorted alphabetically after each move, so the ERASE parameters
            // come out in sorted order.
            String [] temp = _list1.getItems();
            Arrays.sort(temp);
            _list1.setItems(temp );
            temp = _list2.getItems();
            Arrays.sort(temp);
            _list2.setItems(temp);
            setKeywordERASE();
        	break;
        }
        case 98:
            setKeywordERASEINP();
            break;
        case 112:
            setKeywordHLPDOC();
            break;
        case 115:
            setKeywordHLPID();
            break;
        case 116:
            setKeywordHLPPNLGRP();
            break;
        case 117:
            setKeywordHLPRCD();
            break;
        case 119:
            setKeywordHLPSCHIDX();
            break;
        case 120:
            setKeywordHLPSEQ();
            break;
        case 121:
            setKeywordHLPSHELF();
            break;
        case 125:
            setKeywordIGCCNV();
            break;
        case 137:
            setKeywordMDTOFF();
            break;
        case 139:
            setKeywordMNUBAR();
            break;
        case 144:
            setKeywordMNUCNL();
            break;
        case 145:
            setKeywordMOUBTN();
            break;
        case 149:
            setKeywordMSGLOC();
            break;
        case 162:
            setKeywordPULLDOWN();
            break;
        case 209:
            setKeywordSLNO();
            break;
        case 216:
            setKeywordUNLOCK();
            break;
        case 228:
            setKeywordTypeUNKNOWN();
            break;
        // Ids whose layouts hold only text are written by focusLost and widgetDefaultSelected
        // instead.
        default:
            break;
        }
    }
}
