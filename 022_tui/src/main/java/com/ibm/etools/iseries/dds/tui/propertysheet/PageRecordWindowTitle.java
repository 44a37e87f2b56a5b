/*
 * Edits the WDWTITLE keywords of a display-file record. The title, alignment and position widgets,
 * plus the shared color and attribute sections, build one candidate keyword string, and the list
 * section holds the keywords already entered. initializeContent loads the element's existing
 * WDWTITLE keywords into the list, and selecting a row (setChecks) loads that keyword's properties
 * back into the widgets. The Add, Modify, Remove, move and indicator buttons change the list.
 * After each change, updateModel rewrites every WDWTITLE keyword on the statement from the list
 * rows.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;
import com.ibm.etools.iseries.dds.tui.util.WindowTitleProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowUtil;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * The page listens to its own widgets and to the list section's buttons, and widgetSelected
 * dispatches by comparing the event's widget with each field.
 */
public class PageRecordWindowTitle extends PageAbstract implements SelectionListener, ModifyListener {

    public final static String  copyright     = "\u00A9 Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

    protected Group             _grpTitle       = null;
    protected Button            _chkDefined     = null;
    protected Text              _textDefined    = null;
    protected Button            _chkFieldReference = null;
    protected Combo             _comboFieldReference = null;
    protected Group             _grpAlignment   = null;
    protected Button            _chkAlignLeft   = null;
    protected Button            _chkAlignCenter = null;
    protected Button            _chkAlignRight  = null;
    protected Group             _grpPosition    = null;
    protected Button            _chkPositionTop = null;
    protected Button            _chkPositionBottom = null;

    /**
     * Keyword text of each list row without its indicator prefix, kept alongside the list so that
     * checkAddModifyEnabled can refuse a duplicate Add.
     */
    protected BasicEList        _listEnteredItems = new BasicEList();
    /**
     * Candidate keyword built by checkAddModifyEnabled. Add and Modify insert exactly this string,
     * so it must be rebuilt after every widget change.
     */
    protected String            _strItemToAdd   = ""; //$NON-NLS-1$

    /*
     * Shared property sections
     */
    protected TemplateAttributes _taAttributes  = null;
    protected TemplateColors     _tcColors      = null;
    protected TemplateList       _tlList        = null;

    /**
     * Cleared while setChecks refills the widgets, because setText on the text field fires
     * modifyText and would otherwise rebuild the candidate from half-set widgets.
     */
    protected boolean           _bContentCreated = true;

    /**
     * Set in initializeContent. setChecks reads it, so initializeContent must have run first.
     */
    protected KeywordContainer 	_keywordContainer = null;


    /**
     * Constructor for PageRecordWindowTitle.
     */
    public PageRecordWindowTitle(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element) {
        super(compositeParent, viewer, element);
        super.doContentCreation(5);
        _id = 19;
        DdsTuiHelp.setHelp(this, this.getHelpID());
    }


    /**
     * Appends the candidate to both the list and the mirror, then selects the new last row. Add
     * and Modify are disabled because the candidate is now a duplicate, and the whole list is
     * written to the model.
     */
    protected void addAttribute() {

        _tlList._list.add(_strItemToAdd);
        _listEnteredItems.add(_strItemToAdd);

        _tlList._btnAdd.setEnabled(false);
        _tlList._btnModify.setEnabled(false);
        _tlList._list.setSelection(_tlList._list.getItemCount()-1);
        _tlList.checkListBounds();

        updateModel();
    }

    /**
     * Rebuilds the mirror from the current rows, keeping only element 1 of parseToIndAndAtr, the
     * keyword part without indicators. It is needed after any edit that changes or removes rows.
     */
    protected void buildEnteredItemsList() {

        _listEnteredItems.clear();
        for (int idx=0; idx<_tlList._list.getItemCount(); idx++) {
            String[] parsed = IndicatorUtil.parseToIndAndAtr(_tlList._list.getItem(idx), 'W');
            _listEnteredItems.add(parsed[1]);
        }
    }

    /**
     * Builds "WDWTITLE(...)" from the widgets. For example, the defined text Hello with Top and
     * Center checked, and nothing added by the color or attribute sections, gives "WDWTITLE((*TEXT
     * 'Hello') *TOP *CENTER)".
     */
    protected void checkAddModifyEnabled() {

        StringBuffer strbf1 = new StringBuffer();
        strbf1.append("WDWTITLE("); //$NON-NLS-1$

        StringBuffer strbf = new StringBuffer();
        if (_chkDefined.getSelection()) {
            strbf.append("(*TEXT '"); //$NON-NLS-1$
            strbf.append(KeywordUtil.escapeText(_textDefined.getText()));
            strbf.append("') "); //$NON-NLS-1$
        }
        else if (_chkFieldReference.getSelection()) {
            // The referenced field is written only when the read-only combo has a selection;
            // otherwise the title part is left out.
            if (_comboFieldReference.getSelectionIndex() != -1) {
                strbf.append("(*TEXT &"); //$NON-NLS-1$
                strbf.append(_comboFieldReference.getText());
                strbf.append(") "); //$NON-NLS-1$
            }
        }

        strbf.append(_tcColors.getExpString());
        strbf.append(_taAttributes.getString());

        if (_chkPositionTop.getSelection()) strbf.append("*TOP "); //$NON-NLS-1$
        if (_chkPositionBottom.getSelection()) strbf.append("*BOTTOM "); //$NON-NLS-1$
        if (_chkAlignLeft.getSelection()) strbf.append("*LEFT "); //$NON-NLS-1$
        if (_chkAlignCenter.getSelection()) strbf.append("*CENTER "); //$NON-NLS-1$
        if (_chkAlignRight.getSelection()) strbf.append("*RIGHT "); //$NON-NLS-1$

        // Drops the final character, the space after the last token appended above, so the closing
        // parenthesis follows directly.
        if (strbf.length() > 0) strbf.deleteCharAt(strbf.length()-1);

        strbf1.append(strbf);
        strbf1.append(")"); //$NON-NLS-1$
        _strItemToAdd = strbf1.toString();

        // Add is allowed only for a new, non-empty keyword. Modify follows the same rule, but only
        // while a row is selected.
        _tlList._btnAdd.setEnabled(!_listEnteredItems.contains(_strItemToAdd) && !_strItemToAdd.equals("WDWTITLE()")); //$NON-NLS-1$
        if (_tlList._list.getSelectionIndex() != -1) {
            _tlList._btnModify.setEnabled(_tlList._btnAdd.getEnabled());
        }
        else {
            _tlList._btnModify.setEnabled(false);
        }
    }

    /**
     * The text field and the combo are usable only while their own check box is checked.
     */
    protected void checkEnabledState() {

        _textDefined.setEnabled(_chkDefined.getSelection());
        _comboFieldReference.setEnabled(_chkFieldReference.getSelection());
    }

    /**
     * Resets the title, alignment and position widgets, leaving the combo's items and selection as
     * they are.
     */
    protected void clear() {

        _chkDefined.setSelection(false);
        _textDefined.setText(""); //$NON-NLS-1$
        _chkFieldReference.setSelection(false);
        _chkAlignLeft.setSelection(false);
        _chkAlignCenter.setSelection(false);
        _chkAlignRight.setSelection(false);
        _chkPositionTop.setSelection(false);
        _chkPositionBottom.setSelection(false);
    }

    /**
     * @see PageAbstract#createContent(Composite)
     */
    protected void createContent(final Composite composite) {

        final Composite compositeChild = new Composite(composite, SWT.NONE);
        compositeChild.setLayout(SWTHelperUtil.gridLayout(1, 0, 0));
        compositeChild.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

        createSectionTitle(compositeChild);
        createSectionAlignment(compositeChild);
        createSectionPosition(compositeChild);

        // The attribute, color and list sections go on the outer composite, not on the child
        // holding the three groups, and each receives this page.
        _taAttributes = new TemplateAttributes(composite,this,false);
        _tcColors     = new TemplateColors(composite,this);
        _tlList       = new TemplateList(composite,this);
    }

    protected void createSectionAlignment(Composite composite) {

        // Three equal columns, one per alignment check box. widgetSelected keeps at most one of
        // them checked.
        _grpAlignment = new Group(composite, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);
        _grpAlignment.setLayoutData(gridData);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.makeColumnsEqualWidth = true;
        _grpAlignment.setLayout(layout);
        _grpAlignment.setText(Messages.NL_Alignment);

        _chkAlignLeft = new Button(_grpAlignment, SWT.CHECK);
        _chkAlignLeft.setText(Messages.NL_Left);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        _chkAlignLeft.setLayoutData(gridData);
        _chkAlignLeft.addSelectionListener(this);

        _chkAlignCenter = new Button(_grpAlignment, SWT.CHECK);
        _chkAlignCenter.setText(Messages.NL_Center);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        _chkAlignCenter.setLayoutData(gridData);
        _chkAlignCenter.addSelectionListener(this);

        _chkAlignRight = new Button(_grpAlignment, SWT.CHECK);
        _chkAlignRight.setText(Messages.NL_Right);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        _chkAlignRight.setLayoutData(gridData);
        _chkAlignRight.addSelectionListener(this);
    }

    protected void createSectionPosition(Composite composite) {

        // Two equal columns for Top and Bottom, which widgetSelected makes mutually exclusive.
        _grpPosition = new Group(composite, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);
        _grpPosition.setLayoutData(gridData);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = true;
        _grpPosition.setLayout(layout);
        _grpPosition.setText(Messages.NL_Position);

        _chkPositionTop = new Button(_grpPosition, SWT.CHECK);
        _chkPositionTop.setText(Messages.NL_Top);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        _chkPositionTop.setLayoutData(gridData);
        _chkPositionTop.addSelectionListener(this);

        _chkPositionBottom = new Button(_grpPosition, SWT.CHECK);
        _chkPositionBottom.setText(Messages.NL_Bottom);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        _chkPositionBottom.setLayoutData(gridData);
        _chkPositionBottom.addSelectionListener(this);
    }

    protected void createSectionTitle(Composite composite) {

        _grpTitle = new Group(composite, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING);
        _grpTitle.setLayoutData(gridData);
        _grpTitle.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
        _grpTitle.setText(Messages.NL_Title);

        _chkDefined = new Button(_grpTitle, SWT.CHECK);
        _chkDefined.setText(Messages.NL_Defined_as_textXcolonX);
        _chkDefined.addSelectionListener(this);

        _textDefined = new Text(_grpTitle, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 100;
        _textDefined.setLayoutData(gridData);
        _textDefined.addModifyListener(this);

        _chkFieldReference = new Button(_grpTitle, SWT.CHECK);
        _chkFieldReference.setText(Messages.NL_Referenced_fieldXcolonX);
        _chkFieldReference.addSelectionListener(this);

        // Read-only, so its text can only be one of the field names loaded in initializeContent.
        _comboFieldReference = new Combo(_grpTitle, SWT.DROP_DOWN | SWT.READ_ONLY);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        _comboFieldReference.setLayoutData(gridData);
        _comboFieldReference.addSelectionListener(this);
    }

    /**
     * Returns the corresponding DdsTuiHelp.XXXXXX help ID that relates to
     * this property sheet panel
     * 
     * This help ID is used for displaying context help information
     * for the panel to the user.
     */
    protected String getHelpID() {
        return DdsTuiHelp.PROPERTY_PAGE_WINDOW_TITLE;
    }

    /**
     * Initialize the field values when called from the
     * PageAbstract base class
     */
    protected void initializeContent() {

    	// The element is cast both to DdsStatement here and to DspfRecord below, so it must be
    	// both.
    	_keywordContainer = ((DdsStatement) _element).getKeywordContainer();

        clear();
        _taAttributes.clear();
        _tcColors.clear();

        _tlList.clearList();

        // Each existing keyword appears in the list with its indicator condition and a space in
        // front, while the mirror gets the bare keyword.
        Iterator iter = _keywordContainer.findKeywords(KeywordId.WDWTITLE_LITERAL);
		while (iter.hasNext())
		{
		    ConditionableKeyword temp = (ConditionableKeyword)iter.next();

			String condition = IndicatorUtil.getIndicatorString(temp);
            String keyword = temp.getDdsString();

            _listEnteredItems.add(keyword);
            if (condition == null) _tlList._list.add(keyword);
            else _tlList._list.add(condition+" "+keyword); //$NON-NLS-1$
        }

        _comboFieldReference.setItems( ElementUtil.getFieldsAsStrings(_element,
                                                                      ((DspfRecord)_element).getName(),
                                                                      5) );
        // With no fields, the referenced-field option is disabled. Otherwise the first field is
        // preselected, so the candidate can include a field reference at once.
        if ( _comboFieldReference.getItemCount()==0 ) {
            _chkFieldReference.setEnabled(false);
        }
        else {
            _comboFieldReference.select(0);
        }
        // Builds the first candidate and button states only after the widgets hold their loaded
        // values.
        checkAddModifyEnabled();
        checkEnabledState();
    }

    /**
     * Replaces the selected row with the candidate, keeping the indicator part parsed from the old
     * row. A selected row is required, which holds because Modify is enabled only when one is
     * selected.
     */
    protected void modifyAttribute() {

        int index = _tlList._list.getSelectionIndex();
        String[] parsed = IndicatorUtil.parseToIndAndAtr(_tlList._list.getItem(index), 'W');
        _tlList._list.remove(index);
        if (parsed[0].length()>0) {
            _tlList._list.add(parsed[0]+" "+_strItemToAdd, index); //$NON-NLS-1$
        }
        else {
            _tlList._list.add(_strItemToAdd, index);
        }

        // The mirror is rebuilt from all rows, since the replaced row's old keyword must no longer
        // block an Add.
        buildEnteredItemsList();
        _tlList._list.setSelection(index);
        _tlList.checkListBounds();

        updateModel();
    }

    /**
     * @see ModifyListener#modifyText(ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {

        // Ignored while setChecks is refilling the widgets.
        if (_bContentCreated) checkAddModifyEnabled();
    }

    /**
     * Clears every widget, then loads the keyword matching the selected row. It relies on row
     * index i matching the i-th WDWTITLE keyword in the container, the order that updateModel
     * writes.
     */
    protected void setChecks() {

        _taAttributes.clear();
        _tcColors.clear();

        _chkAlignLeft.setSelection(false);
        _chkAlignRight.setSelection(false);
        _chkAlignCenter.setSelection(false);
        _chkPositionTop.setSelection(false);
        _chkPositionBottom.setSelection(false);

        _chkDefined.setSelection(false);
        _chkFieldReference.setSelection(false);
        _textDefined.setText(""); //$NON-NLS-1$

        _bContentCreated = false;

        int selectionIndex = _tlList._list.getSelectionIndex();
        if (selectionIndex != -1) {
        	Keyword temp = null;
        	int count = 0;

        	// Skips keywords until the count reaches the selected index. For index 2, two keywords
        	// are skipped and the third is taken. If the container holds fewer keywords, temp
        	// stays null and the widgets stay cleared.
        	Iterator iter = _keywordContainer.findKeywords(KeywordId.WDWTITLE_LITERAL);
        	while (iter.hasNext())
        	{
        		if (count == selectionIndex)
        		{
        			temp = (Keyword)iter.next();
        			break;
        		}
        		iter.next();
        		count++;
        	}

            if (temp != null) {
                WindowTitleProperties wtp = WindowUtil.getWindowTitleProperties(temp);

                // Colors are applied only when the keyword has one, but attributes are always
                // applied.
                if (wtp.color != null) {
                    _tcColors.setSelectionsFromWindowsProperties(wtp);
                }
                _taAttributes.setSelectionsFromWindowsProperties(wtp);

                if (wtp.title != null) {
                    // The reference flag decides whether the title goes to the field combo or to
                    // the literal text box.
                    if (wtp.bReference) {
                        _chkFieldReference.setSelection(true);
                        _comboFieldReference.setText(wtp.title);
                    }
                    else {
                        _chkDefined.setSelection(true);
                        _textDefined.setText(wtp.title);
                    }
                }
                if (wtp.alignment != null) {
                    if (wtp.alignment.equals("LEFT")) { //$NON-NLS-1$
                        _chkAlignLeft.setSelection(true);
                    }
                    else if (wtp.alignment.equals("CENTER")) { //$NON-NLS-1$
                        _chkAlignCenter.setSelection(true);
                    }
                    else if (wtp.alignment.equals("RIGHT")) { //$NON-NLS-1$
                        _chkAlignRight.setSelection(true);
                    }
                }
                if (wtp.position != null) {
                    if (wtp.position.equals("TOP")) { //$NON-NLS-1$
                        _chkPositionTop.setSelection(true);
                    }
                    else if (wtp.position.equals("BOTTOM")) { //$NON-NLS-1$
                        _chkPositionBottom.setSelection(true);
                    }
                }
            }
        }
        // Re-syncs enablement with the new check states before modify events are handled again.
        checkEnabledState();
        _bContentCreated = true;
    }

    protected void updateModel() {

        // flag the Model as modified
        this.propertyChangeStarting();

        try {
        	// Removes every WDWTITLE keyword, then adds one per row in list order, each with its
        	// parsed indicator part. The list is therefore the single source of the model's
        	// keywords and their order.
        	KeywordUtil.clearKeywordContainer((DdsStatement) _element, KeywordId.WDWTITLE_LITERAL);
            for (int idx=0; idx<_tlList._list.getItemCount(); idx++) {
                String[] parsed = IndicatorUtil.parseToIndAndAtr(_tlList._list.getItem(idx), 'W');
                KeywordUtil.addKeyword((DdsStatement) _element, parsed[1], parsed[0]);
            }

        } finally {
            // Runs even if a keyword add throws, so the change bracket opened above is always
            // closed.
            this.propertyChangeEnded();
        }
    }

    /**
     * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * @see SelectionListener#widgetSelected(SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {

        // Checking one title source unchecks the other, making defined text and referenced field
        // exclusive. Alignment and position below follow the same pattern.
        if (e.widget == _chkDefined) {

            _chkFieldReference.setSelection(false);
            checkEnabledState();
            checkAddModifyEnabled();

        } else if (e.widget == _chkFieldReference) {

            _chkDefined.setSelection(false);
            checkEnabledState();
            checkAddModifyEnabled();

        } else if (e.widget == _comboFieldReference) {

            checkAddModifyEnabled();

        } else if (e.widget == _chkAlignLeft) {

            _chkAlignCenter.setSelection(false);
            _chkAlignRight.setSelection(false);
            checkAddModifyEnabled();

        } else if (e.widget == _chkAlignCenter) {

            _chkAlignLeft.setSelection(false);
            _chkAlignRight.setSelection(false);
            checkAddModifyEnabled();

        } else if (e.widget == _chkAlignRight) {

            _chkAlignLeft.setSelection(false);
            _chkAlignCenter.setSelection(false);
            checkAddModifyEnabled();

        } else if (e.widget == _chkPositionTop) {

            _chkPositionBottom.setSelection(false);
            checkAddModifyEnabled();

        } else if (e.widget == _chkPositionBottom) {

            _chkPositionTop.setSelection(false);
            checkAddModifyEnabled();

        } else if (e.widget == _tlList._btnAdd) {

            addAttribute();

        } else if (e.widget == _tlList._btnModify) {

            modifyAttribute();
            checkAddModifyEnabled();

        } else if (e.widget == _tlList._btnRemove) {

            // After removal, the mirror is rebuilt from the remaining rows. If a row is still
            // selected, its values are loaded before the model is rewritten.
            _tlList.removeSelection();
            buildEnteredItemsList();
            checkAddModifyEnabled();
            if (_tlList._list.getSelectionIndex() != -1) {
                setChecks();
            }
            updateModel();

        } else if (e.widget == _tlList._btnMoveUp) {

            // Moving a row changes keyword order, so the model is rewritten to match.
            _tlList.moveSelectionUp();
            updateModel();

        } else if (e.widget == _tlList._btnMoveDown) {

            _tlList.moveSelectionDown();
            updateModel();

        } else if (e.widget == _tlList._btnIndicators) {

            // The dialog edits indicators on the list rows, and updateModel then copies them into
            // the keywords.
            IndicatorUtil.openIndicatorDialog(_tlList._list, _composite, 'W');
            updateModel();

        } else if (e.widget == _tlList._list) {

            // Selecting a row loads its keyword into the widgets.
            setChecks();
            _tlList.checkListBounds();

        } else if (e.widget instanceof Button) {

            // Any other button that reaches this listener only rebuilds the candidate and button
            // states.
            checkAddModifyEnabled();
        }
    }
}
