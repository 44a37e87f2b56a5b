/*
 * Edits the COLOR keywords of a DDS statement on a property sheet page. Seven radio buttons, each
 * beside a colored swatch, pick a color code, and a template list holds one entry per keyword,
 * which may be prefixed by indicators. initializeContent loads the list from the element, the list
 * buttons change it, and after each change updateModel rewrites the COLOR keywords from the list
 * in list order. The boolean array _baColorsAdded, indexed by the BLU to YLW constants, records
 * which colors are in the list, and checkAddModifyEnabled reads it to disable Add and Modify for a
 * color already listed.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class PageFieldColor extends PageAbstract implements SelectionListener {

	public static final String copyright = "\u00a9 Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	/**
	 * These constants index _baColorsAdded, and checkAddModifyEnabled uses the literals 0 to 6 in
	 * the same order.
	 */
	private static final int BLU = 0;
	private static final int TRQ = 1;
	private static final int GRN = 2;
	private static final int PNK = 3;
	private static final int RED = 4;
	private static final int WHT = 5;
	private static final int YLW = 6;
	protected Group _colors = null;
	protected Button _radioBlue = null;
	protected Button _radioTurquoise = null;
	protected Button _radioGreen = null;
	protected Button _radioPink = null;
	protected Button _radioRed = null;
	protected Button _radioWhite = null;
	protected Button _radioYellow = null;
	protected TemplateList _tlList = null;
	/**
	 * Holds one flag per color code, set when an entry with that color is in the list and cleared
	 * when it is removed; the seven slots match BLU through YLW.
	 */
	boolean[] _baColorsAdded = new boolean[7];
	/**
	 * initializeContent fills this with the COLOR keyword objects, one per string it reads and in
	 * the same order.
	 */
	protected BasicEList _keywordList = null;
	protected EList _keywords = null;
	
	/**
	 * PageFieldColor constructor.
	 * @param compositeParent
	 * @param viewer
	 * @param element
	 */
	public PageFieldColor(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element) {
		super(compositeParent, viewer, element);
		super.doContentCreation(4);
		_id = 2;
		DdsTuiHelp.setHelp(this, getHelpID());
	}
	
	
	/**
	 * Enables Add only when the checked radio's color is not yet listed, then ties Modify to Add
	 * so an entry can only be changed to a color not yet present. Example: the list holds a
	 * selected COLOR(RED) and Red is checked, so flag 4 is true and both buttons are disabled;
	 * checking Blue enables both.
	 */
	protected void checkAddModifyEnabled() {
			
		// check which radio is selected, disable add button if it has already been added.
		if (_radioBlue.getSelection()) {
			_tlList._btnAdd.setEnabled(!_baColorsAdded[0]);
		}
		else
		if (_radioTurquoise.getSelection()) {
			_tlList._btnAdd.setEnabled(!_baColorsAdded[1]);
		}
		else
		if (_radioGreen.getSelection()) {
			_tlList._btnAdd.setEnabled(!_baColorsAdded[2]);
		}
		else
		if (_radioPink.getSelection()) {
			_tlList._btnAdd.setEnabled(!_baColorsAdded[3]);
		}
		else
		if (_radioRed.getSelection()) {
			_tlList._btnAdd.setEnabled(!_baColorsAdded[4]);
		}
		else
		if (_radioWhite.getSelection()) {
			_tlList._btnAdd.setEnabled(!_baColorsAdded[5]);
		}
		else
		if (_radioYellow.getSelection()) {
			_tlList._btnAdd.setEnabled(!_baColorsAdded[6]);
		}
		
		// if there is a selection in the list, enable modify button only if add button is enabled (color isn't already there)
		if (_tlList._list.getSelectionIndex() != -1)
			_tlList._btnModify.setEnabled(_tlList._btnAdd.getEnabled());
		else
			_tlList._btnModify.setEnabled(false);

	}


	/**
	 * The color group is created first, so it comes before the template list in the composite's
	 * layout order.
	 */
	protected void createContent(Composite composite) {
		createSectionColors(composite);
		_tlList = new TemplateList(composite, this);
	}

	protected void createSectionColors(Composite composite) {
		_colors = new Group(composite, SWT.NULL);
		// Two columns make each row a swatch label followed by its radio button.
		_colors.setLayout(SWTHelperUtil.gridLayout(2, 5, 5));
		_colors.setLayoutData(SWTHelperUtil.gridData(false, true, 1));
		_colors.setText(Messages.NL_Colors);
		
		// The five spaces give the bordered label a width, so its background color shows as a
		// swatch.
		String strColorText = "     "; //$NON-NLS-1$
		Label label = new Label(_colors, SWT.BORDER); 
		label.setText(strColorText);
		Color color = ColorUtil.getColorFromString("GRN"); //$NON-NLS-1$
		label.setBackground(color); 
		_radioGreen = new Button(_colors, SWT.RADIO);
		_radioGreen.setText(Messages.NL_Green);
		_radioGreen.addSelectionListener(this);
		// Green starts checked so that a radio is selected when the page first opens.
		_radioGreen.setSelection(true);
		
		label = new Label(_colors, SWT.BORDER); 
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("WHT"); //$NON-NLS-1$
		label.setBackground(color); 
		_radioWhite = new Button(_colors, SWT.RADIO);
		_radioWhite.setText(Messages.NL_White);
		_radioWhite.addSelectionListener(this);
		
		label = new Label(_colors, SWT.BORDER); 
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("RED"); //$NON-NLS-1$
		label.setBackground(color); 
		_radioRed = new Button(_colors, SWT.RADIO);
		_radioRed.setText(Messages.NL_Red);
		_radioRed.addSelectionListener(this);

		label = new Label(_colors, SWT.BORDER); 
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("TRQ"); //$NON-NLS-1$
		label.setBackground(color); 
		_radioTurquoise = new Button(_colors, SWT.RADIO);
		_radioTurquoise.setText(Messages.NL_Turquoise);
		_radioTurquoise.addSelectionListener(this);
		
		label = new Label(_colors, SWT.BORDER); 
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("YLW"); //$NON-NLS-1$
		label.setBackground(color); 
		_radioYellow = new Button(_colors, SWT.RADIO);
		_radioYellow.setText(Messages.NL_Yellow);
		_radioYellow.addSelectionListener(this);

		label = new Label(_colors, SWT.BORDER); 
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("PNK"); //$NON-NLS-1$
		label.setBackground(color); 
		_radioPink = new Button(_colors, SWT.RADIO);
		_radioPink.setText(Messages.NL_Pink);
		_radioPink.addSelectionListener(this);

		label = new Label(_colors, SWT.BORDER); 
		label.setText(strColorText);
		color = ColorUtil.getColorFromString("BLU"); //$NON-NLS-1$
		label.setBackground(color); 
		_radioBlue = new Button(_colors, SWT.RADIO);
		_radioBlue.setText(Messages.NL_Blue);
		_radioBlue.addSelectionListener(this);
		
	}

	/**
	 * Returns the context Help ID used to identify this PropertySheet's Help documentation.
	 * 
	 * @return the Help ID string.
	 */
	protected String getHelpID() {
		return DdsTuiHelp.PROPERTY_PAGE_COLOR;
	}


	/** Fills the list from the COLOR keywords of the element.
	 */
	protected void initializeContent() {
		
		// The list is emptied before it is reloaded, so repeated calls do not add the same entries
		// again.
		_tlList.clearList();
			
		if (_element instanceof DdsStatement)
	 	{	
			_keywordList = new BasicEList(); // keep a list in sync with the _list box
			_keywords = ((DdsStatement)_element).getKeywordContainer().getKeywords();		
			// The iterator and the string array are read in step below, so they must yield the
			// COLOR keywords in the same order and number.
			Iterator iter = ((DdsStatement)_element).getKeywordContainer().findKeywords(KeywordId.COLOR_LITERAL);
	
			String[] s = KeywordUtil.getStrings((DdsStatement)_element, KeywordId.COLOR_LITERAL, "COLOR"); //$NON-NLS-1$

			for (int i=0; i<s.length; i++) {

				_keywordList.add(i, iter.next());
				// Takes the three letters before the closing parenthesis, counting from the end,
				// so any indicator prefix is skipped. For example COLOR(PNK) has length 10, which
				// gives characters 6 to 8, PNK.
				String temp = s[i].substring(s[i].length()-4, s[i].length()-1);
				boolean validColor = true;
				if (temp.equals("BLU")) //$NON-NLS-1$
					_baColorsAdded[BLU] = true;
				else
				if (temp.equals("TRQ")) //$NON-NLS-1$
					_baColorsAdded[TRQ] = true;
				else 
				if (temp.equals("GRN")) //$NON-NLS-1$
					_baColorsAdded[GRN] = true;
				else
				if (temp.equals("PNK")) //$NON-NLS-1$
					_baColorsAdded[PNK] = true;
				else 
				if (temp.equals("RED")) //$NON-NLS-1$
					_baColorsAdded[RED] = true;	
				else 
				if (temp.equals("WHT")) //$NON-NLS-1$
					_baColorsAdded[WHT] = true;	
				else 
				if (temp.equals("YLW")) //$NON-NLS-1$
					_baColorsAdded[YLW] = true;		
				else 
					validColor = false;
					
				// An unrecognized code still has its keyword in _keywordList but gets no list
				// entry.
				if (validColor) 
					// use original string since it may have indicators
					_tlList._list.add(s[i]);						
				
			}
		}
		
		checkAddModifyEnabled();
	
	}
	
	/**
	 * Replaces the selected entry with the checked color at the same position and keeps its
	 * indicator part. removeSelection clears the old color's flag and selectionString sets the new
	 * one, so changing RED to BLU leaves flag 4 false and flag 0 true.
	 */
	protected void modifyAttribute() {
		// remove the selection string and add the new one
		String output = ""; //$NON-NLS-1$
		int index = _tlList._list.getSelectionIndex();
		String temp = _tlList._list.getItem(index);
		
		// Element 0 holds the indicator text and element 1 the keyword text; only the indicators
		// are reused here.
		String[] retVals = IndicatorUtil.parseToIndAndAtr(temp, 'C');
		removeSelection();
		
		// restore indicators
		if (retVals[0].length() > 0) {
			// A space separates the kept indicators from the new keyword text.
			output = retVals[0] + " " + selectionString(); //$NON-NLS-1$
			_tlList._list.add(output, index);
		}
		else 
			_tlList._list.add(selectionString(), index);
			
		// Reselecting the index keeps the edited entry highlighted after the remove and insert.
		_tlList._list.setSelection(index);
	}
	
	/**
	 * Removes the selected entry and clears its color flag, so Add becomes available again for
	 * that color.
	 */
	protected void removeSelection() {		
		
		String temp = ""; //$NON-NLS-1$
		int index = _tlList._list.getSelectionIndex();
		temp = _tlList._list.getItem(index);

		String[] retVals = IndicatorUtil.parseToIndAndAtr(temp, 'C');
		// The indicators are stripped so that the fixed offsets below land on the color code.
		temp = retVals[1];

		_tlList.removeSelection();	
		
		// update the correct array location
		temp = temp.substring(6, 9);
		if (temp.equals("BLU")) //$NON-NLS-1$
			_baColorsAdded[BLU] = false;
		else
		if (temp.equals("TRQ")) //$NON-NLS-1$
			_baColorsAdded[TRQ] = false;
		else 
		if (temp.equals("GRN")) //$NON-NLS-1$
			_baColorsAdded[GRN] = false;
		else
		if (temp.equals("PNK")) //$NON-NLS-1$
			_baColorsAdded[PNK] = false;
		else 
		if (temp.equals("RED")) //$NON-NLS-1$
			_baColorsAdded[RED] = false;	
		else 
		if (temp.equals("WHT")) //$NON-NLS-1$
			_baColorsAdded[WHT] = false;	
		else 
		if (temp.equals("YLW")) //$NON-NLS-1$
			_baColorsAdded[YLW] = false;	
		

	}
	
	/**
	 * Builds the keyword text for the checked radio and marks that color as listed, so the caller
	 * must put the returned text into the list. Both buttons are disabled here, and the Add and
	 * Modify paths in widgetSelected recompute them afterwards through checkAddModifyEnabled.
	 */
	protected String selectionString() {
		String output = null;
		
		_tlList._btnAdd.setEnabled(false);
		_tlList._btnModify.setEnabled(false);
		
		if (_radioBlue.getSelection()) {
			output="COLOR(BLU)"; //$NON-NLS-1$
			_baColorsAdded[BLU] = true;
		}
		else
			if (_radioTurquoise.getSelection()) {
				output="COLOR(TRQ)"; //$NON-NLS-1$
				_baColorsAdded[TRQ] = true;
			}
			else
				if (_radioGreen.getSelection()) {
					output="COLOR(GRN)"; //$NON-NLS-1$
					_baColorsAdded[GRN] = true;
				}	
				else
					if (_radioPink.getSelection()) {
						output="COLOR(PNK)"; //$NON-NLS-1$
						_baColorsAdded[PNK] = true;
					}
					else
						if (_radioRed.getSelection()) {
							output="COLOR(RED)"; //$NON-NLS-1$
							_baColorsAdded[RED] = true;
						}
						else
							if (_radioWhite.getSelection()) {
								output="COLOR(WHT)"; //$NON-NLS-1$
								_baColorsAdded[WHT] = true;
							}
							else
								if (_radioYellow.getSelection()) {
									output="COLOR(YLW)"; //$NON-NLS-1$
									_baColorsAdded[YLW] = true;
								}

		return output;
	}

	/**
	 * Control all changes to the model.
	 */
	protected void updateModel() {
		
		propertyChangeStarting();	// tell model to hold off broadcast of change notification.
		// The finally block makes sure the end of the change is signalled even if a keyword update
		// throws.
		try{

			// All COLOR keywords are cleared first and then rebuilt one per list entry, so the
			// keyword order follows the list order; this is why moving an entry also calls
			// updateModel.
			KeywordUtil.clearKeywordContainer((DdsStatement)_element, KeywordId.COLOR_LITERAL);
			String temp = ""; //$NON-NLS-1$
			String[] retVals;
			for (int index = 0; index < _tlList._list.getItemCount(); index++) {
				temp = _tlList._list.getItem(index);

				retVals = IndicatorUtil.parseToIndAndAtr(temp, 'C');

				// The keyword text and its indicator text from the parse are passed separately.
				KeywordUtil.addKeyword((DdsStatement)_element, retVals[1], retVals[0]);
			}
			
		} finally {
			propertyChangeEnded();	// tell model to send notification of change.
		}		
	}

	/**
	 * Default selection is ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		; // Do nothing
	}


	/**
	 * Dispatches on the source widget. Any source that is not one of the _tlList controls, such as
	 * a radio button registered in createSectionColors, only recomputes the Add and Modify
	 * buttons.
	 */
	public void widgetSelected(SelectionEvent e) {
		
		if (e.widget == _tlList._btnAdd) {
			_tlList._list.add(selectionString());
			
			// Selecting the new last entry lets checkAddModifyEnabled disable both Add and Modify,
			// because that color is now flagged.
			_tlList._list.setSelection(_tlList._list.getItemCount()-1);
			checkAddModifyEnabled();
			_tlList.checkListBounds();
			updateModel();
		}
		else if (e.widget == _tlList._btnModify) {
			modifyAttribute();
			checkAddModifyEnabled();
			_tlList.checkListBounds();
			updateModel();
		}
		else if (e.widget == _tlList._list) {
			// Selecting a list entry only updates the button states and leaves the model
			// untouched.
			_tlList.checkListBounds();			
			checkAddModifyEnabled();	
		}
		else if (e.widget == _tlList._btnMoveUp) {
			_tlList.moveSelectionUp();
			updateModel();
		}
		else if (e.widget == _tlList._btnMoveDown) {
			_tlList.moveSelectionDown();
			updateModel();
		}
		else if (e.widget == _tlList._btnRemove) {
			// The button states are recomputed before the model is rewritten without the removed
			// entry.
			removeSelection();
			checkAddModifyEnabled();
			updateModel();
		}
		else if (e.widget == _tlList._btnIndicators) {
			// The indicator dialog works on the list itself, so the model is rewritten from the
			// list afterwards.
			IndicatorUtil.openIndicatorDialog(_tlList._list, _composite, 'C');
			updateModel();
		}
		else {
			checkAddModifyEnabled();	
		}
	}
	
}
