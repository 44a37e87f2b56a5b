/*
 * Edits the conditioned WDWBORDER keywords of a DDS record statement through a property page.
 * Eight one-character fields, a colour template and an attribute template are composed into a
 * WDWBORDER string, and the list template holds one entry per keyword, optionally prefixed by
 * indicators. Any add, modify, remove, move or indicator change in the list rewrites every
 * WDWBORDER keyword of the statement from the list, in list order. Selecting a list entry loads it
 * back into the fields by finding the keyword at the same position in the container, so list order
 * and container order must stay the same.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;
import com.ibm.etools.iseries.dds.tui.util.WindowBorderProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowUtil;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/*
 * Property page for defining window borders (WDWBORDER).
 */
public class PageRecordWindowBorder extends PageAbstract implements
		FocusListener, MouseListener, SelectionListener,
		ModifyListener {

	public static final String copyright = "© Copyright Northwind Labs 2006, 2008."; //$NON-NLS-1$

	/**
	 * When unchecked, the eight border fields are disabled and no *CHAR part is written.
	 */
	protected Button _chkBorderCharacters = null;

	protected Text _textTopMiddle = null;
	protected Text _textTopLeft = null;
	protected Text _textTopRight = null;

	protected Text _textBottomMiddle = null;
	protected Text _textBottomLeft = null;
	protected Text _textBottomRight = null;

	protected Text _textLeft = null;
	protected Text _textRight = null;

	protected TemplateAttributes _taAttributes = null;
	protected TemplateColors _tcColors = null;
	protected TemplateList _tlList = null;

	/**
	 * Guard flag: while false, modifyText does nothing, so filling fields in code neither
	 * recomputes the buttons nor moves focus.
	 */
	protected boolean _bContentCreated = true;

	/**
	 * Keyword texts with indicators stripped, used to disable Add when the composed keyword is
	 * already listed.
	 */
	protected BasicEList _listEnteredItems = new BasicEList();
	/**
	 * Keyword text last composed by checkAddModifyEnabled; Add and Modify insert exactly this
	 * string.
	 */
	protected String _strItemToAdd = ""; //$NON-NLS-1$
	/**
	 * Set in initializeContent and read by setChecks, so setChecks must not run before the page
	 * has been initialized.
	 */
	protected KeywordContainer _keywordContainer = null;

	public PageRecordWindowBorder(Composite compositeParent,
			DdsPropertySheetPage viewer, IDdsElement element) {
		super(compositeParent, viewer, element);
		super.doContentCreation(5);
		_id = 15;
		// set help context id for Window Border page
		DdsTuiHelp.setHelp(this, DdsTuiHelp.PROPERTY_PAGE_WINDOW_BORDER);
	}

	/**
	 * Appends the composed keyword unconditioned, then updates the model before moving the
	 * selection. Add and Modify are disabled because the new entry is now a duplicate. The entry
	 * fields are reset to their defaults afterwards.
	 */
	protected void addAttribute() {
		_tlList._list.add(_strItemToAdd);
		_listEnteredItems.add(_strItemToAdd);
		updateModel();
		_tlList._btnAdd.setEnabled(false);
		_tlList._btnModify.setEnabled(false);

		// Selects the new last entry so the list shows what was added.
		_tlList._list.setSelection(_tlList._list.getItemCount() - 1);
		_tlList.checkListBounds();

		// Reset the entry fields
		clearBorder();
		_taAttributes.clear();
		_tcColors.clear();
	}

	/**
	 * Enables or disables all eight border fields together to match the checkbox.
	 */
	protected void borderCharToggle() {
		boolean check = _chkBorderCharacters.getSelection();
		_textTopLeft.setEnabled(check);
		_textTopMiddle.setEnabled(check);
		_textTopRight.setEnabled(check);
		_textLeft.setEnabled(check);
		_textRight.setEnabled(check);
		_textBottomLeft.setEnabled(check);
		_textBottomMiddle.setEnabled(check);
		_textBottomRight.setEnabled(check);
	}

	/**
	 * Rebuilds the duplicate-check list from the visible entries. Element 1 of the parsed result
	 * is the keyword text without its indicator prefix.
	 */
	protected void buildEnteredItemsList() {
		String[] parsed;
		_listEnteredItems.clear();
		for (int i = 0; i < _tlList._list.getItemCount(); i++) {
			parsed = IndicatorUtil.parseToIndAndAtr(_tlList._list.getItem(i),
					'W');
			_listEnteredItems.add(parsed[1]);
		}
	}

	/**
	 * Recomposes the keyword from the current inputs and derives the button states from it. For
	 * example, with the box checked, empty colour and attribute parts and the default fields, it
	 * yields WDWBORDER((*CHAR '...:::.:')).
	 */
	protected void checkAddModifyEnabled() {
		StringBuffer strbf1 = new StringBuffer(); 
		StringBuffer strbf = new StringBuffer(); 

		strbf1.append("WDWBORDER("); //$NON-NLS-1$

		strbf.append(_tcColors.getExpString());
		strbf.append(_taAttributes.getString());

		// Fields are written top-left, top-middle, top-right, left, right, bottom-left,
		// bottom-middle, bottom-right; setChecks reads them back in this same order.
		if (_chkBorderCharacters.getSelection()) {
			strbf.append("(*CHAR '"); //$NON-NLS-1$
			String temp = KeywordUtil.escapeText(_textTopLeft.getText());
			// An empty field is written as a blank, so its position in the string is not lost.
			if (temp.length() == 0)
				strbf.append(" "); //$NON-NLS-1$
			else
				strbf.append(temp);
			temp = KeywordUtil.escapeText(_textTopMiddle.getText());
			if (temp.length() == 0)
				strbf.append(" "); //$NON-NLS-1$
			else
				strbf.append(temp);
			temp = KeywordUtil.escapeText(_textTopRight.getText());
			if (temp.length() == 0)
				strbf.append(" "); //$NON-NLS-1$
			else
				strbf.append(temp);
			temp = KeywordUtil.escapeText(_textLeft.getText());
			if (temp.length() == 0)
				strbf.append(" "); //$NON-NLS-1$
			else
				strbf.append(temp);
			temp = KeywordUtil.escapeText(_textRight.getText());
			if (temp.length() == 0)
				strbf.append(" "); //$NON-NLS-1$
			else
				strbf.append(temp);
			temp = KeywordUtil.escapeText(_textBottomLeft.getText());
			if (temp.length() == 0)
				strbf.append(" "); //$NON-NLS-1$
			else
				strbf.append(temp);
			temp = KeywordUtil.escapeText(_textBottomMiddle.getText());
			if (temp.length() == 0)
				strbf.append(" "); //$NON-NLS-1$
			else
				strbf.append(temp);
			temp = KeywordUtil.escapeText(_textBottomRight.getText());
			if (temp.length() == 0)
				strbf.append(" "); //$NON-NLS-1$
			else
				strbf.append(temp);
			strbf.append("') "); //$NON-NLS-1$
		}

		// Drops the final character, such as the blank after the closing quote and parenthesis,
		// before the keyword is closed.
		if (strbf.length() > 0)
			strbf.deleteCharAt(strbf.length() - 1);
		strbf1.append(strbf);

		strbf1.append(")"); //$NON-NLS-1$

		_strItemToAdd = strbf1.toString();

		// An empty WDWBORDER() is never offered for adding.
		_tlList._btnAdd.setEnabled(
				(!_listEnteredItems.contains(_strItemToAdd))
						&& (!_strItemToAdd.equals("WDWBORDER()"))); //$NON-NLS-1$
		// Modify needs a selected entry and follows the same rule as Add.
		if (_tlList._list.getSelectionIndex() != -1) {
			_tlList._btnModify.setEnabled(_tlList._btnAdd.getEnabled());
		} else
			_tlList._btnModify.setEnabled(false);
	}

	/**
	 * Restores the unchecked, disabled state and the default characters. The guard is lowered so
	 * that these setText calls do not trigger modifyText's recalculation or focus move.
	 */
	protected void clearBorder() {
		_bContentCreated = false;
		_chkBorderCharacters.setSelection(false);
		borderCharToggle();
		_textTopLeft.setText("."); //$NON-NLS-1$
		_textTopMiddle.setText("."); //$NON-NLS-1$
		_textTopRight.setText("."); //$NON-NLS-1$
		_textLeft.setText(":"); //$NON-NLS-1$
		_textRight.setText(":"); //$NON-NLS-1$
		_textBottomLeft.setText(":"); //$NON-NLS-1$
		_textBottomMiddle.setText("."); //$NON-NLS-1$
		_textBottomRight.setText(":"); //$NON-NLS-1$
		_bContentCreated = true;
	}

	@Override
	protected void createContent(Composite composite) {
		createSectionBorder(composite);
		_taAttributes = new TemplateAttributes(composite, this, false);
		_tcColors = new TemplateColors(composite, this);
		_tlList = new TemplateList(composite, this);
	}

	/**
	 * A four-column grid: the checkbox followed by the three top fields, then a blank label, the
	 * left field, a blank label and the right field, then a blank label and the three bottom
	 * fields. This lays the fields out as a frame around an empty centre.
	 */
	protected void createSectionBorder(Composite composite) {
		Group borderGroup = new Group(composite, SWT.NONE);
		borderGroup.setText(Messages.NL_Border_characters);
		borderGroup.setLayout(SWTHelperUtil.gridLayout(4, 5, 5));
		borderGroup.setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		_chkBorderCharacters = new Button(borderGroup, SWT.CHECK);
		_chkBorderCharacters.addSelectionListener(this);

		// One GridData instance is shared by all eight fields, so a change to it affects them all.
		GridData gridData = new GridData();
		gridData.widthHint = 10;

		_textTopLeft = new Text(borderGroup, SWT.BORDER);
		_textTopLeft.setLayoutData(gridData);
		// Each field holds one character. focusGained and mouseUp select that character so that
		// typing replaces it.
		_textTopLeft.setTextLimit(1);
		_textTopLeft.addModifyListener(this);
		_textTopLeft.addFocusListener(this);
		_textTopLeft.addMouseListener(this);

		_textTopMiddle = new Text(borderGroup, SWT.BORDER);
		_textTopMiddle.setLayoutData(gridData);
		_textTopMiddle.setTextLimit(1);
		_textTopMiddle.addModifyListener(this);
		_textTopMiddle.addFocusListener(this);
		_textTopMiddle.addMouseListener(this);

		_textTopRight = new Text(borderGroup, SWT.BORDER);
		_textTopRight.setLayoutData(gridData);
		_textTopRight.setTextLimit(1);
		_textTopRight.addModifyListener(this);
		_textTopRight.addFocusListener(this);
		_textTopRight.addMouseListener(this);

		Label label = new Label(borderGroup, SWT.NONE);
		label.setText(""); //$NON-NLS-1$

		_textLeft = new Text(borderGroup, SWT.BORDER);
		_textLeft.setLayoutData(gridData);
		_textLeft.setTextLimit(1);
		_textLeft.addModifyListener(this);
		_textLeft.addFocusListener(this);
		_textLeft.addMouseListener(this);

		label = new Label(borderGroup, SWT.NONE);

		_textRight = new Text(borderGroup, SWT.BORDER);
		_textRight.setLayoutData(gridData);
		_textRight.setTextLimit(1);
		_textRight.addModifyListener(this);
		_textRight.addFocusListener(this);
		_textRight.addMouseListener(this);

		label = new Label(borderGroup, SWT.NONE);

		_textBottomLeft = new Text(borderGroup, SWT.BORDER);
		_textBottomLeft.setLayoutData(gridData);
		_textBottomLeft.setTextLimit(1);
		_textBottomLeft.addModifyListener(this);
		_textBottomLeft.addFocusListener(this);
		_textBottomLeft.addMouseListener(this);

		_textBottomMiddle = new Text(borderGroup, SWT.BORDER);
		_textBottomMiddle.setLayoutData(gridData);
		_textBottomMiddle.setTextLimit(1);
		_textBottomMiddle.addModifyListener(this);
		_textBottomMiddle.addFocusListener(this);
		_textBottomMiddle.addMouseListener(this);

		_textBottomRight = new Text(borderGroup, SWT.BORDER);
		_textBottomRight.setLayoutData(gridData);
		_textBottomRight.setTextLimit(1);
		_textBottomRight.addModifyListener(this);
		_textBottomRight.addFocusListener(this);
		_textBottomRight.addMouseListener(this);
	}

	/**
	 * Selects the existing character so the next keystroke overwrites it despite the one-character
	 * limit.
	 */
	public void focusGained(FocusEvent event) {
		Text text = (Text) event.getSource();
		if (text.getText().length() > 0)
			text.setSelection(0, 1);
	}

	public void focusLost(FocusEvent event) {
	}

	@Override
	protected String getHelpID() {
		return DdsTuiHelp.PROPERTY_PAGE_WINDOW_BORDER;
	}  

	/**
	 * Reloads the list from the statement's WDWBORDER keywords in container order, prefixing an
	 * entry with its indicator string when it has one. It then resets the fields and recomputes
	 * the buttons.
	 */
	@Override
	protected void initializeContent() {
		_keywordContainer = ((DdsStatement) _element).getKeywordContainer();
		_taAttributes.clear();
		_tcColors.clear();
		_tlList.clearList();

		String keyword;
		String condition;
		Iterator iter = _keywordContainer
				.findKeywords(KeywordId.WDWBORDER_LITERAL);
		while (iter.hasNext()) {
			ConditionableKeyword temp = (ConditionableKeyword) iter.next();
			condition = IndicatorUtil.getIndicatorString(temp);
			keyword = temp.getDdsString();
			_listEnteredItems.add(keyword);
			if (condition == null)
				_tlList._list.add(keyword);
			else
				_tlList._list.add(new StringBuilder(condition).append(" ").append(keyword).toString()); //$NON-NLS-1$
		}

		clearBorder();
		checkAddModifyEnabled();
	}

	/**
	 * Replaces the selected entry with the composed keyword, at the same index. Any indicator
	 * prefix of the old entry is kept in front of the new text.
	 */
	protected void modifyAttribute() {
		int index = _tlList._list.getSelectionIndex();

		String[] parsed = IndicatorUtil.parseToIndAndAtr(_tlList._list
				.getItem(index), 'W');

		_tlList._list.remove(index);
		if (parsed[0].length() > 0) {
			_tlList._list
					.add(new StringBuilder(parsed[0]).append(" ").append(_strItemToAdd)
							.toString(), index);
		} else
			_tlList._list.add(_strItemToAdd, index);
		// The old text must leave the duplicate-check list and the new text must enter it, so the
		// list is rebuilt from all entries.
		buildEnteredItemsList();
		updateModel();
		_tlList._list.setSelection(index);
		_tlList.checkListBounds();
	}

	/**
	 * Runs only for user edits. Once a character is entered, focus moves to the next control, so
	 * the border can be typed as a run of characters.
	 */
	public void modifyText(ModifyEvent e) {
		if (_bContentCreated) {
			checkAddModifyEnabled();
			Control w = (Control) e.widget;
			// Move on to the next field once a character has been entered
			if (((Text) w).getText().length() != 0)
				w.traverse(SWT.TRAVERSE_TAB_NEXT);
		}
	}

	public void mouseDoubleClick(MouseEvent event) {
	}

	public void mouseDown(MouseEvent event) {
	}

	/**
	 * Same as focusGained: a click selects the character so it can be typed over.
	 */
	public void mouseUp(MouseEvent event) {
		Text text = (Text) event.getSource();
		if (text.getText().length() > 0)
			text.setSelection(0, 1);
	}

	/**
	 * Loads the selected entry into the fields. The matching keyword is found by counting through
	 * the container's WDWBORDER keywords up to the list's selection index.
	 */
	protected void setChecks() {
		// set the fields for the keyword selected in the list
		Keyword temp = null;
		int count = 0;
		clearBorder();
		_taAttributes.clear();
		_tcColors.clear();
		// clearBorder sets the guard back to true, so it is lowered again here before the fields
		// are filled.
		_bContentCreated = false; // Prevent cascading checks
		int selectionIndex = _tlList._list.getSelectionIndex();
		if (selectionIndex != -1) {
			Iterator iterator = _keywordContainer
					.findKeywords(KeywordId.WDWBORDER_LITERAL);
			WindowBorderProperties properties;

			while (iterator.hasNext()) {
				if (count == selectionIndex) {
					temp = (Keyword) iterator.next();
					break;
				}
				iterator.next();
				count++;
			}
			if (temp != null) {
				properties = WindowUtil.getWindowBorderProperties(temp);
				// The colour template is left cleared when the keyword has no colour.
				if (properties.color != null)
					_tcColors.setSelectionsFromWindowsProperties(properties);
				_taAttributes.setSelectionsFromWindowsProperties(properties);
				_chkBorderCharacters
						.setSelection(properties.borderCharacters != null);
				borderCharToggle();
				// The character string is split into eight single characters in the order
				// checkAddModifyEnabled writes them.
				if (properties.borderCharacters != null) {
					_textTopLeft.setText(properties.borderCharacters
							.substring(0, 1));
					_textTopMiddle.setText(properties.borderCharacters
							.substring(1, 2));
					_textTopRight.setText(properties.borderCharacters
							.substring(2, 3));
					_textLeft.setText(properties.borderCharacters.substring(3,
							4));
					_textRight.setText(properties.borderCharacters.substring(4,
							5));
					_textBottomLeft.setText(properties.borderCharacters
							.substring(5, 6));
					_textBottomMiddle.setText(properties.borderCharacters
							.substring(6, 7));
					_textBottomRight.setText(properties.borderCharacters
							.substring(7, 8));
				}
			}
		}
		_bContentCreated = true;
	}

	/*
	 * Rewrites the WDWBORDER keywords of the statement from the list entries.
	 */
	protected void updateModel() {
		// propertyChangeEnded sits in finally, so it runs even if removing or re-adding a keyword
		// throws.
		try {
			propertyChangeStarting();

			// Remove all WDWBORDER keywords
			KeywordUtil.clearKeywordContainer((DdsStatement) _element,
					KeywordId.WDWBORDER_LITERAL);

			// Now re-add all WDWBORDER keywords
			String[] parsed;
			// Each entry is split into its indicator part (element 0) and keyword text (element
			// 1), and the keyword is added back with that conditioning.
			for (int i = 0; i < _tlList._list.getItemCount(); i++) {
				parsed = IndicatorUtil.parseToIndAndAtr(_tlList._list.getItem(i), 'W');
				KeywordUtil.addKeyword((DdsStatement) _element, parsed[1], parsed[0]);
			}
		} finally {
			propertyChangeEnded();
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Dispatches on the widget that raised the event. Any list change that alters entries is
	 * followed by updateModel so the statement matches the list.
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.widget == _chkBorderCharacters)
		{
			borderCharToggle();
			checkAddModifyEnabled();
		} else if (e.widget == _tlList._btnAdd) {
			addAttribute();
		} else if (e.widget == _tlList._btnModify) {
			modifyAttribute();
			checkAddModifyEnabled();
		} else if (e.widget == _tlList._btnRemove) {
			// After a removal the duplicate list and the model are rebuilt, and the fields are
			// reloaded only if an entry is still selected.
			_tlList.removeSelection();
			buildEnteredItemsList();
			updateModel();
			if (_tlList._list.getSelectionIndex() != -1)
				setChecks();
		} else if (e.widget == _tlList._btnMoveUp) {
			_tlList.moveSelectionUp();
			updateModel();
		} else if (e.widget == _tlList._btnMoveDown) {
			_tlList.moveSelectionDown();
			updateModel();
		} else if (e.widget == _tlList._btnIndicators) {
			// The dialog edits the indicator prefixes of list entries in place, so the model is
			// rewritten afterwards.
			IndicatorUtil
					.openIndicatorDialog(_tlList._list, _composite, 'W');
			updateModel();

		} else if (e.widget == _tlList._list) {
			setChecks();
			_tlList.checkListBounds();
			checkAddModifyEnabled();
		} else if (e.widget instanceof Button) {
			checkAddModifyEnabled();
		
		}

	}
}
