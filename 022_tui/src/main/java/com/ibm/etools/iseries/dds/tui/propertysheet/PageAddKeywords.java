/*
 * Builds a property-sheet page that lists the keywords a statement may take, and lets the user
 * either add one or jump to that keyword's own page. initializeContent picks a keyword set by the
 * element's runtime type. For each candidate, addKeywordToList appends a label to the SWT list and
 * the KeywordId to a parallel ArrayList, so a list index maps straight to a keyword. Selection
 * events flow through widgetSelected and widgetDefaultSelected into selectKeyword, which fills the
 * read-only detail fields, and into addOrGoToKeyword. addOrGoToKeyword either creates the keyword
 * in the statement's KeywordContainer and rebuilds the list, or asks the viewer to show another
 * tab.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.KeywordProperties;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * Page in the properties sheet that contains all available keywords for a statement.
 * Users can either go to a keyword page if one exists or they can add a keyword to a statement.
 * Keywords that allow duplicates can be added more than once.
 * 
 */
public class PageAddKeywords extends PageAbstract implements SelectionListener {

	@SuppressWarnings("unused")
	public static final String copyright = "\u00a9 Copyright IBM Corporation 2006."; //$NON-NLS-1$

	/**
	 * Visible labels only; the matching KeywordId for item i is element i of _keywordIdList, and
	 * each item's multiple-allowed flag is stored as widget data keyed by the keyword name.
	 */
	protected List _keywordList = null;
	protected Button _btnAdd = null;
	/**
	 * Keywords of the current statement, refreshed on every initializeContent; used to count
	 * existing occurrences and to create new keywords.
	 */
	protected KeywordContainer _keywordContainer = null;
	protected Text _textKeywordName = null;
	protected Text _textKeywordNum = null;
	/**
	 * Shows the Yes/No message taken from the Boolean stored with the keyword name in the list
	 * widget's data.
	 */
	protected Text _textKeywordUnique = null;
	/**
	 * Maps KeywordId to an Integer tab number; a keyword with no entry has no page of its own and
	 * is added directly instead.
	 */
	protected HashMap _keywordPages = null;
	/**
	 * Must be appended in exactly the same order as _keywordList items; selectKeyword and
	 * addOrGoToKeyword index it with the list's selection index.
	 */
	protected ArrayList _keywordIdList = null;

	/**
	 * Constructor
	 * @param parent
	 * @param viewer
	 * @param keyword
	 */
	protected PageAddKeywords(Composite parent, DdsPropertySheetPage viewer,
			IDdsElement keyword) {
		super(parent, viewer, keyword);
		super.doContentCreation(2);
		_id = 10;
	}

	/**
	 * Add keyword to the list, if possible
	 * @param unique True if keyword can occur more than once
	 * @param kw The keyword type
	 */
	protected void addKeywordToList(boolean unique, KeywordId kw) {
		// Only keywords valid for this element are listed
		if(KeywordProperties.addToList(kw, _element)) {
			// Cleared when one of the special cases below has already added the entry, so the
			// generic path does not add a second copy.
			boolean add = true;
			// A few keyword values get a custom label ending in an arrow instead of the generic
			// handling; every case that adds an entry also stores the unique flag, because
			// selectKeyword reads it whenever no page is found.
			switch(kw.getValue()) {
			case 14:
			 	_keywordList.add("CAnn/CFnn -->"); //$NON-NLS-1$
				_keywordIdList.add(kw);
				_keywordList.setData(kw.getName(), unique);
				add = false;
				break;
			case 84:
				// For value 84 the break is inside the if, so on an element that is not a
				// DspfConstant control falls into the 112/116/117 check below.
				if (_element instanceof DspfConstant) {
			 		_keywordList.add("DFT -->"); //$NON-NLS-1$
					_keywordIdList.add(kw);
					_keywordList.setData(kw.getName(), unique);
					add = false;
					break;
				}
				// falls through
			case 112:			
			case 116:			
			case 117:			
				// On a HelpSpecification these values are shown with a spaced arrow; on other
				// element types they drop to the generic path with add still true.
				if (_element instanceof HelpSpecification) {
					_keywordList.add(kw.getName() + " -->"); //$NON-NLS-1$
					_keywordIdList.add(kw);
					_keywordList.setData(kw.getName(), unique);
					add = false;
				}
				break;
			default: 
				break;
			}
			if (add) {	
				// Keywords with their own page are listed once with an arrow, and no unique flag
				// is stored for them; none is needed, because the flag is only read when the page
				// lookup gives null.
				if(_keywordPages.get(kw) != null) {
					_keywordList.add(kw.getName() + "-->"); //$NON-NLS-1$
					_keywordIdList.add(kw);	
				} else if(unique) {
					// Keywords marked as allowing several occurrences are always listed, even when
					// the statement already holds some.
					_keywordList.add(kw.getName());
					_keywordIdList.add(kw);	
					_keywordList.setData(kw.getName(), unique);
				} else {
					// Single-occurrence keywords are hidden once the container already has one,
					// e.g. after it is added, the rebuild leaves it out of the list.
					if(_keywordContainer.findKeyword(kw) == null) {
						_keywordList.add(kw.getName());
						_keywordIdList.add(kw);
						_keywordList.setData(kw.getName(), unique);
					}
				}
			}
		}
	}
	
	/**
	 * Add a keyword, or change to the keyword page if it exists
	 */
	protected void addOrGoToKeyword() {
		// The whole change is bracketed, and the finally block makes sure the end call runs even
		// if keyword creation throws.
		propertyChangeStarting();
		try {
			// Converted so the selection index can pick the KeywordId at the same position as the
			// selected label.
			KeywordId[] arrKeywords = (KeywordId[]) _keywordIdList.toArray(new KeywordId[_keywordIdList.size()]);
			// Needs a selected item; with index -1 this array access throws.
			KeywordId kw = arrKeywords[_keywordList.getSelectionIndex()]; 
			Object page = _keywordPages.get(kw);
			// The same page overrides appear in selectKeyword; if they differ, the button text
			// would not match what a click does.
			switch(kw.getValue()) {
			case 112:			
			case 116:			
			case 117:			
				if (_element instanceof HelpSpecification) {
					// These help keywords share one page
					page = Integer.valueOf(12);
				}
				break;
			case 84:
				if (_element instanceof DspfConstant) {
					page = Integer.valueOf(1);
				}
				break;
			}
			if(page == null) {
				// Reads the Boolean stored by addKeywordToList; for a single-occurrence keyword
				// the entry is removed from both lists at once so it cannot be picked again.
				if(! ((Boolean) _keywordList.getData(kw.getName())).booleanValue()) {
					_keywordList.remove(_keywordList.getSelectionIndex());
					// Removes by equality, taking out the first matching KeywordId, which is the
					// one just selected.
					_keywordIdList.remove(kw);
				}
				// The new keyword is always created with the DSPF_LITERAL type, whatever the
				// element type.
				_keywordContainer.createKeyword(kw, DdsType.DSPF_LITERAL);
				// Rebuilds the container reference, the page map and both lists, so the list
				// reflects the newly added keyword and the selection is cleared.
				initializeContent();
			} else {
				// Map values and the override values are Integers, so this cast holds for every
				// non-null page.
				_viewer.showTab(_element, ((Integer)page).intValue());
			}
		} finally {
			propertyChangeEnded();
		}
	}
	
	/**
	 * Check what is selected and get everything enabled
	 */
	protected void checkSelection() {
		// Only resets the fields and the button state; the button's text is left as selectKeyword
		// last set it.
		if(_keywordList.getSelectionIndex() == -1) { // nothing in list selected
			_btnAdd.setEnabled(false);
			_textKeywordName.setText(""); //$NON-NLS-1$
			_textKeywordNum.setText(""); //$NON-NLS-1$
			_textKeywordUnique.setText(""); //$NON-NLS-1$
		} else {
			_btnAdd.setEnabled(true);
		}
	}
			
	/**
	 * Create content controls
	 */
	protected void createContent(Composite parent) {
		Composite pane = null;
		Group grp = null;
		Label lbl = null;
		GridData data = null;
		
		// Three columns: the list on the left, then label and read-only text pairs filling the
		// other two columns on each row.
		grp = new Group(parent, SWT.NONE);
		grp.setLayout(SWTHelperUtil.gridLayout(3, 5, 5));
		grp.setText(Messages.NL_Keyword);

		// A single-selection list, since no SWT.MULTI style is given, so getSelectionIndex
		// identifies the one chosen keyword.
		_keywordList = new List(grp, SWT.BORDER | SWT.V_SCROLL);
		data = new GridData();
		data.widthHint = 125;
		data.heightHint = 175;
		// Spans the three label rows plus the filler row below them, so the list runs the full
		// height of the group.
		data.verticalSpan = 4;
		_keywordList.setLayoutData(data);
		_keywordList.addSelectionListener(this);
		
		lbl = new Label(grp, SWT.NONE);
		lbl.setText(Messages.NL_NameXcolonX); 

		// Read-only fields are filled only by selectKeyword and cleared by checkSelection.
		_textKeywordName = new Text(grp, SWT.BORDER | SWT.READ_ONLY);
		_textKeywordName.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 75));
		
		lbl = new Label(grp, SWT.NONE);
		lbl.setText(Messages.NL_Multiple_allowedXcolonX); 

		_textKeywordUnique = new Text(grp, SWT.BORDER| SWT.READ_ONLY);
		_textKeywordUnique.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 75));

		lbl = new Label(grp, SWT.NONE);
		lbl.setText(Messages.NL_Number_presentXcolonX); 

		_textKeywordNum = new Text(grp, SWT.BORDER | SWT.READ_ONLY);
		_textKeywordNum.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 75));
		
		// Empty filler spanning the two detail columns; it grabs the spare vertical space so the
		// three rows stay at the top.
		lbl = new Label(grp, SWT.NONE);
		lbl.setLayoutData(SWTHelperUtil.gridData(true, true, 2));
		
		// Second column of the parent, holding the action button above a filler label that takes
		// the remaining height.
		pane = new Composite(parent, SWT.NONE);
		pane.setLayout(SWTHelperUtil.gridLayout(1, 0, 10));
		pane.setLayoutData(SWTHelperUtil.gridData(false, true, 1));

		// No text is set here; selectKeyword gives it either the Add or the Go to page text,
		// depending on the chosen keyword.
		_btnAdd = new Button(pane, SWT.PUSH);
		_btnAdd.setLayoutData(SWTHelperUtil.gridData(true, false, 1, 100));
		_btnAdd.addSelectionListener(this);

		lbl = new Label(pane, SWT.NONE);
		lbl.setLayoutData(SWTHelperUtil.gridData(false, true, 1));
	}

	/**
	 * Initialize content controls
	 */
	protected void initializeContent() {
		// The element must be a DdsStatement, or this cast throws.
		_keywordContainer = ((DdsStatement)_element).getKeywordContainer();

		// Both the page map and the id list are replaced rather than cleared, so each rebuild
		// starts from a fresh, empty parallel list.
		_keywordPages = KeywordUtil.getKeywordHashMap();
		_keywordIdList = new ArrayList();
		// Redraw is held off while many items are added, and turned back on at the end of this
		// method.
		_keywordList.setRedraw(false);
		_keywordList.removeAll();
		// Each branch lists candidates in a fixed order, and that order is the order shown to the
		// user; the boolean marks keywords that may appear more than once.
		if(_element instanceof DspfFileLevel) {
			addKeywordToList(false, KeywordId.ALTHELP_LITERAL);
			addKeywordToList(false, KeywordId.ALTPAGEDWN_LITERAL);
			addKeywordToList(false, KeywordId.ALTPAGEUP_LITERAL);
			addKeywordToList(false, KeywordId.ALWGPH_LITERAL);
			addKeywordToList(true, KeywordId.CA01_LITERAL);
			addKeywordToList(true, KeywordId.CHECK_LITERAL);
			addKeywordToList(false, KeywordId.CHGINPDFT_LITERAL);
			addKeywordToList(false, KeywordId.CLEAR_LITERAL);
			addKeywordToList(false, KeywordId.CSRINPONLY_LITERAL);
			addKeywordToList(false, KeywordId.DSPRL_LITERAL);
			addKeywordToList(false, KeywordId.DSPSIZ_LITERAL);
			addKeywordToList(false, KeywordId.ENTFLDATR_LITERAL);
			addKeywordToList(false, KeywordId.ERRSFL_LITERAL);
			addKeywordToList(false, KeywordId.GRDATR_LITERAL);
			addKeywordToList(false, KeywordId.HELP_LITERAL);
			addKeywordToList(false, KeywordId.HLPDOC_LITERAL);
			addKeywordToList(false, KeywordId.HLPFULL_LITERAL);
			addKeywordToList(false, KeywordId.HLPPNLGRP_LITERAL);
			addKeywordToList(false, KeywordId.HLPRCD_LITERAL);
			addKeywordToList(false, KeywordId.HLPRTN_LITERAL);
			addKeywordToList(false, KeywordId.HLPSCHIDX_LITERAL);
			addKeywordToList(false, KeywordId.HLPTITLE_LITERAL);
			addKeywordToList(false, KeywordId.HOME_LITERAL);
			addKeywordToList(false, KeywordId.IGCCNV_LITERAL);
			addKeywordToList(false, KeywordId.INDARA_LITERAL);
			addKeywordToList(true, KeywordId.INDTXT_LITERAL);
			addKeywordToList(false, KeywordId.INVITE_LITERAL);
			addKeywordToList(false, KeywordId.MNUBARSW_LITERAL);
			addKeywordToList(false, KeywordId.MNUCNL_LITERAL);
			addKeywordToList(true, KeywordId.MOUBTN_LITERAL);
			addKeywordToList(false, KeywordId.MSGALARM_LITERAL);
			addKeywordToList(true, KeywordId.MSGLOC_LITERAL);
			addKeywordToList(false, KeywordId.OPENPRT_LITERAL);
			addKeywordToList(false, KeywordId.PAGEDOWN_LITERAL);
			addKeywordToList(false, KeywordId.PAGEUP_LITERAL);
			addKeywordToList(false, KeywordId.PASSRCD_LITERAL);
			addKeywordToList(false, KeywordId.PRINT_LITERAL);
			addKeywordToList(false, KeywordId.REF_LITERAL);
			addKeywordToList(false, KeywordId.ROLLDOWN_LITERAL);
			addKeywordToList(false, KeywordId.ROLLUP_LITERAL);
			addKeywordToList(false, KeywordId.USRDSPMGT_LITERAL);
			addKeywordToList(false, KeywordId.VALNUM_LITERAL);
			addKeywordToList(false, KeywordId.VLDCMDKEY_LITERAL);
			addKeywordToList(false, KeywordId.WDWBORDER_LITERAL);
			addKeywordToList(false, KeywordId.WRDWRAP_LITERAL);
		} else if(_element instanceof DspfRecord) {
			// Subfile records get a much shorter candidate set than other records.
			if (((DspfRecord)_element).isSFL()) {
				addKeywordToList(false, KeywordId.CHANGE_LITERAL);
				addKeywordToList(true, KeywordId.CHECK_LITERAL);
				addKeywordToList(false, KeywordId.CHGINPDFT_LITERAL);
				addKeywordToList(true, KeywordId.INDTXT_LITERAL);
				addKeywordToList(false, KeywordId.KEEP_LITERAL);
				addKeywordToList(false, KeywordId.LOGINP_LITERAL);
				addKeywordToList(false, KeywordId.LOGOUT_LITERAL);
				addKeywordToList(true, KeywordId.MOUBTN_LITERAL);
				addKeywordToList(true, KeywordId.SETOF_LITERAL);
				addKeywordToList(true, KeywordId.SFLMSGKEY_LITERAL);
				addKeywordToList(false, KeywordId.SFLMSGRCD_LITERAL);
				addKeywordToList(false, KeywordId.SFLNXTCHG_LITERAL);
				addKeywordToList(false, KeywordId.VALNUM_LITERAL);
				addKeywordToList(false, KeywordId.WRDWRAP_LITERAL);
				addKeywordToList(false, KeywordId.TEXT_LITERAL);
			} else {
				addKeywordToList(false, KeywordId.ALARM_LITERAL);
				addKeywordToList(false, KeywordId.ALTNAME_LITERAL);
				addKeywordToList(false, KeywordId.ALWGPH_LITERAL);
				addKeywordToList(false, KeywordId.ALWROL_LITERAL);
				addKeywordToList(false, KeywordId.ASSUME_LITERAL);
				addKeywordToList(false, KeywordId.BLINK_LITERAL);
				addKeywordToList(true, KeywordId.CA01_LITERAL);
				addKeywordToList(false, KeywordId.CHANGE_LITERAL);
				addKeywordToList(true, KeywordId.CHCAVAIL_LITERAL);
				addKeywordToList(true, KeywordId.CHCSLT_LITERAL);
				addKeywordToList(true, KeywordId.CHCUNAVAIL_LITERAL);
				addKeywordToList(true, KeywordId.CHECK_LITERAL);
				addKeywordToList(false, KeywordId.CHGINPDFT_LITERAL);
				addKeywordToList(false, KeywordId.CLEAR_LITERAL);
				addKeywordToList(false, KeywordId.CLRL_LITERAL);
				addKeywordToList(false, KeywordId.CSRINPONLY_LITERAL);
				addKeywordToList(false, KeywordId.CSRLOC_LITERAL);
				addKeywordToList(false, KeywordId.DSPMOD_LITERAL);
				addKeywordToList(false, KeywordId.ENTFLDATR_LITERAL);
				addKeywordToList(true, KeywordId.ERASE_LITERAL);
				addKeywordToList(true, KeywordId.ERASEINP_LITERAL);
				addKeywordToList(false, KeywordId.FRCDTA_LITERAL);
				addKeywordToList(false, KeywordId.GETRETAIN_LITERAL);
				addKeywordToList(false, KeywordId.GRDATR_LITERAL);
				addKeywordToList(false, KeywordId.GRDBOX_LITERAL);
				addKeywordToList(false, KeywordId.GRDCLR_LITERAL);
				addKeywordToList(false, KeywordId.GRDLIN_LITERAL);
				addKeywordToList(false, KeywordId.GRDRCD_LITERAL);
				addKeywordToList(false, KeywordId.HELP_LITERAL);
				addKeywordToList(false, KeywordId.HLPCLR_LITERAL);
				addKeywordToList(false, KeywordId.HLPCMDKEY_LITERAL);
				addKeywordToList(false, KeywordId.HLPRTN_LITERAL);
				addKeywordToList(false, KeywordId.HLPSEQ_LITERAL);
				addKeywordToList(true, KeywordId.HLPTITLE_LITERAL);
				addKeywordToList(false, KeywordId.HOME_LITERAL);
				addKeywordToList(true, KeywordId.INDTXT_LITERAL);
				addKeywordToList(false, KeywordId.INVITE_LITERAL);
				addKeywordToList(false, KeywordId.INZINP_LITERAL);
				addKeywordToList(false, KeywordId.INZRCD_LITERAL);
				addKeywordToList(false, KeywordId.KEEP_LITERAL);
				addKeywordToList(false, KeywordId.LOCK_LITERAL);
				addKeywordToList(false, KeywordId.LOGINP_LITERAL);
				addKeywordToList(false, KeywordId.LOGOUT_LITERAL);
				addKeywordToList(false, KeywordId.MDTOFF_LITERAL);
				addKeywordToList(false, KeywordId.MNUBAR_LITERAL);
				addKeywordToList(false, KeywordId.MNUBARDSP_LITERAL);
				addKeywordToList(false, KeywordId.MNUBARSW_LITERAL);
				addKeywordToList(false, KeywordId.MNUCNL_LITERAL);
				addKeywordToList(true, KeywordId.MOUBTN_LITERAL);
				addKeywordToList(false, KeywordId.MSGALARM_LITERAL);
				addKeywordToList(false, KeywordId.OVERLAY_LITERAL);
				addKeywordToList(false, KeywordId.OVRATR_LITERAL);
				addKeywordToList(false, KeywordId.OVRDTA_LITERAL);
				addKeywordToList(false, KeywordId.PAGEDOWN_LITERAL);
				addKeywordToList(false, KeywordId.PAGEUP_LITERAL);
				addKeywordToList(false, KeywordId.PRINT_LITERAL);
				addKeywordToList(false, KeywordId.PROTECT_LITERAL);
				addKeywordToList(false, KeywordId.PULLDOWN_LITERAL);
				addKeywordToList(false, KeywordId.PUTOVR_LITERAL);
				addKeywordToList(false, KeywordId.PUTRETAIN_LITERAL);
				addKeywordToList(false, KeywordId.RETCMDKEY_LITERAL);
				addKeywordToList(false, KeywordId.RETKEY_LITERAL);
				addKeywordToList(false, KeywordId.RETLCKSTS_LITERAL);
				addKeywordToList(false, KeywordId.RMVWDW_LITERAL);
				addKeywordToList(false, KeywordId.ROLLDOWN_LITERAL);
				addKeywordToList(false, KeywordId.ROLLUP_LITERAL);
				addKeywordToList(true, KeywordId.RTNCSRLOC_LITERAL);
				addKeywordToList(false, KeywordId.RTNDTA_LITERAL);
				addKeywordToList(true, KeywordId.SETOF_LITERAL);
				addKeywordToList(false, KeywordId.SFLCLR_LITERAL);
				addKeywordToList(false, KeywordId.SFLCSRRRN_LITERAL);
				addKeywordToList(false, KeywordId.SFLCTL_LITERAL);
				addKeywordToList(false, KeywordId.SFLDLT_LITERAL);
				addKeywordToList(false, KeywordId.SFLDROP_LITERAL);
				addKeywordToList(false, KeywordId.SFLDSP_LITERAL);
				addKeywordToList(false, KeywordId.SFLDSPCTL_LITERAL);
				addKeywordToList(false, KeywordId.SFLEND_LITERAL);
				addKeywordToList(false, KeywordId.SFLENTER_LITERAL);
				addKeywordToList(false, KeywordId.SFLFOLD_LITERAL);
				addKeywordToList(false, KeywordId.SFLINZ_LITERAL);
				addKeywordToList(false, KeywordId.SFLLIN_LITERAL);
				addKeywordToList(false, KeywordId.SFLMLTCHC_LITERAL);
				addKeywordToList(false, KeywordId.SFLMODE_LITERAL);
				addKeywordToList(true, KeywordId.SFLMSG_LITERAL);
				addKeywordToList(true, KeywordId.SFLMSGID_LITERAL);
				addKeywordToList(false, KeywordId.SFLMSGRCD_LITERAL);
				addKeywordToList(false, KeywordId.SFLNXTCHG_LITERAL);
				addKeywordToList(false, KeywordId.SFLPAG_LITERAL);
				addKeywordToList(false, KeywordId.SFLRNA_LITERAL);
				addKeywordToList(false, KeywordId.SFLROLVAL_LITERAL);
				addKeywordToList(false, KeywordId.SFLRTNSEL_LITERAL);
				addKeywordToList(false, KeywordId.SFLSIZ_LITERAL);
				addKeywordToList(false, KeywordId.SFLSNGCHC_LITERAL);
				addKeywordToList(false, KeywordId.SLNO_LITERAL);
				addKeywordToList(false, KeywordId.TEXT_LITERAL);
				addKeywordToList(false, KeywordId.UNLOCK_LITERAL);
				addKeywordToList(false, KeywordId.USRDFN_LITERAL);
				addKeywordToList(false, KeywordId.USRRSTDSP_LITERAL);
				addKeywordToList(false, KeywordId.VALNUM_LITERAL);
				addKeywordToList(false, KeywordId.VLDCMDKEY_LITERAL);
				addKeywordToList(true, KeywordId.WDWBORDER_LITERAL);
				addKeywordToList(true, KeywordId.WDWTITLE_LITERAL);
				addKeywordToList(false, KeywordId.WRDWRAP_LITERAL);
				addKeywordToList(true, KeywordId.WINDOW_LITERAL);
			}
		} else if(_element instanceof DspfField) {
			addKeywordToList(false, KeywordId.ALIAS_LITERAL);
			addKeywordToList(false, KeywordId.BLANKS_LITERAL);
			addKeywordToList(false, KeywordId.BLKFOLD_LITERAL);
			addKeywordToList(false, KeywordId.CHANGE_LITERAL);
			addKeywordToList(true, KeywordId.CHCACCEL_LITERAL);
			addKeywordToList(true, KeywordId.CHCAVAIL_LITERAL);
			addKeywordToList(true, KeywordId.CHCCTL_LITERAL);
			addKeywordToList(true, KeywordId.CHCSLT_LITERAL);
			addKeywordToList(true, KeywordId.CHCUNAVAIL_LITERAL);
			addKeywordToList(true, KeywordId.CHECK_LITERAL);
			addKeywordToList(false, KeywordId.CHGINPDFT_LITERAL);
			addKeywordToList(true, KeywordId.CHKMSGID_LITERAL);
			addKeywordToList(true, KeywordId.CHOICE_LITERAL);
			addKeywordToList(false, KeywordId.CHRID_LITERAL);
			addKeywordToList(false, KeywordId.CNTFLD_LITERAL);
			addKeywordToList(true, KeywordId.COLOR_LITERAL);
			addKeywordToList(false, KeywordId.COMP_LITERAL);
			addKeywordToList(false, KeywordId.DATFMT_LITERAL);
			addKeywordToList(false, KeywordId.DATSEP_LITERAL);
			addKeywordToList(false, KeywordId.DFT_LITERAL);
			addKeywordToList(false, KeywordId.DFTVAL_LITERAL);
			addKeywordToList(false, KeywordId.DLTCHK_LITERAL);
			addKeywordToList(false, KeywordId.DLTEDT_LITERAL);
			addKeywordToList(true, KeywordId.DSPATR_LITERAL);
			addKeywordToList(false, KeywordId.DUP_LITERAL);
			addKeywordToList(true, KeywordId.EDTCDE_LITERAL);
			addKeywordToList(true, KeywordId.EDTMSK_LITERAL);
			addKeywordToList(true, KeywordId.EDTWRD_LITERAL);
			addKeywordToList(false, KeywordId.ENTFLDATR_LITERAL);
			addKeywordToList(true, KeywordId.ERRMSG_LITERAL);
			addKeywordToList(true, KeywordId.ERRMSGID_LITERAL);
			addKeywordToList(false, KeywordId.FLDCSRPRG_LITERAL);
			addKeywordToList(false, KeywordId.FLTFIXDEC_LITERAL);
			addKeywordToList(false, KeywordId.FLTPCN_LITERAL);			
			addKeywordToList(false, KeywordId.IGCALTTYP_LITERAL);			
			addKeywordToList(true, KeywordId.INDTXT_LITERAL);
			addKeywordToList(true, KeywordId.MAPVAL_LITERAL);
			addKeywordToList(false, KeywordId.MLTCHCFLD_LITERAL);
			addKeywordToList(false, KeywordId.MNUBARCHC_LITERAL);
			addKeywordToList(false, KeywordId.MNUBARSEP_LITERAL);
			addKeywordToList(true, KeywordId.MSGID_LITERAL);
			addKeywordToList(false, KeywordId.NOCCSID_LITERAL);
			addKeywordToList(false, KeywordId.OVRATR_LITERAL);
			addKeywordToList(false, KeywordId.OVRDTA_LITERAL);
			addKeywordToList(true, KeywordId.PSHBTNCHC_LITERAL);
			addKeywordToList(false, KeywordId.PSHBTNFLD_LITERAL);
			addKeywordToList(false, KeywordId.PUTRETAIN_LITERAL);
			addKeywordToList(false, KeywordId.RANGE_LITERAL);
			addKeywordToList(false, KeywordId.REFFLD_LITERAL);
			addKeywordToList(false, KeywordId.SFLCHCCTL_LITERAL);
			addKeywordToList(false, KeywordId.SFLCSRPRG_LITERAL);
			addKeywordToList(false, KeywordId.SFLMSGKEY_LITERAL);
			addKeywordToList(false, KeywordId.SFLPGMQ_LITERAL);
			addKeywordToList(false, KeywordId.SFLRCDNBR_LITERAL);
			addKeywordToList(false, KeywordId.SFLSCROLL_LITERAL);
			addKeywordToList(false, KeywordId.SNGCHCFLD_LITERAL);
			addKeywordToList(false, KeywordId.SYSNAME_LITERAL);
			addKeywordToList(false, KeywordId.TEXT_LITERAL);
			addKeywordToList(false, KeywordId.TIME_LITERAL);
			addKeywordToList(false, KeywordId.TIMFMT_LITERAL);
			addKeywordToList(false, KeywordId.TIMSEP_LITERAL);
			addKeywordToList(false, KeywordId.VALNUM_LITERAL);
			addKeywordToList(false, KeywordId.VALUES_LITERAL);
			addKeywordToList(false, KeywordId.WRDWRAP_LITERAL);
		} else if(_element instanceof DspfConstant) {
			addKeywordToList(true, KeywordId.COLOR_LITERAL);
			addKeywordToList(false, KeywordId.DFT_LITERAL);
			addKeywordToList(true, KeywordId.DSPATR_LITERAL);
			addKeywordToList(false, KeywordId.HLPID_LITERAL);
			addKeywordToList(true, KeywordId.INDTXT_LITERAL);
			addKeywordToList(false, KeywordId.MSGCON_LITERAL);
			addKeywordToList(false, KeywordId.NOCCSID_LITERAL);
			addKeywordToList(false, KeywordId.OVRATR_LITERAL);
			addKeywordToList(false, KeywordId.USER_LITERAL);
			addKeywordToList(false, KeywordId.WRDWRAP_LITERAL);
		} else if(_element instanceof HelpSpecification) {
			addKeywordToList(true, KeywordId.HLPARA_LITERAL);
			addKeywordToList(false, KeywordId.HLPBDY_LITERAL);
			addKeywordToList(false, KeywordId.HLPDOC_LITERAL);
			addKeywordToList(false, KeywordId.HLPEXCLD_LITERAL);
			addKeywordToList(false, KeywordId.HLPPNLGRP_LITERAL);
			addKeywordToList(false, KeywordId.HLPRCD_LITERAL);
			addKeywordToList(false, KeywordId.HTML_LITERAL);
		}	
		// These three candidates are offered for every element type, still subject to the
		// addToList filter and the duplicate check.
		addKeywordToList(true, KeywordId.UNKNOWN_LITERAL);
		addKeywordToList(true, KeywordId.AUTO_LITERAL);
		addKeywordToList(false, KeywordId.CMP_LITERAL);

		// removeAll cleared any selection, so this disables the button and blanks the detail
		// fields after each rebuild.
		checkSelection();
		
		_keywordList.setRedraw(true);
	}

	/**
	 * Select a keyword in the list.  Display keyword info
	 */
	protected void selectKeyword() {
		int index = _keywordList.getSelectionIndex();
		if (index != -1) {
			// Same index mapping as addOrGoToKeyword: the selected label's position selects the
			// KeywordId.
			KeywordId[] arrKeyword = (KeywordId[]) _keywordIdList.toArray(new KeywordId[_keywordIdList.size()]);
			KeywordId kw = arrKeyword[index];
			Object page = _keywordPages.get(kw);
			// Mirrors the page overrides in addOrGoToKeyword, so the button text shown here
			// matches the action a click will take.
			switch(kw.getValue()) {
			case 112:			
			case 116:			
			case 117:			
				if (_element instanceof HelpSpecification) {
					// These help keywords share one page
					page = Integer.valueOf(12);
				}
				break;
			case 84:
				if (_element instanceof DspfConstant) {
					page = Integer.valueOf(1);
				}
				break;
			}			
			if(page == null) {
				_btnAdd.setText(Messages.NL_Add);
				// Shows the list label itself, so special entries display their arrow text, e.g.
				// CAnn/CFnn -->.
				_textKeywordName.setText(_keywordList.getItem(index));
				
				// Counts occurrences by walking the iterator; a statement holding two of this
				// keyword shows 2, and one with none shows 0.
				Iterator iter = _keywordContainer.findKeywords(kw);
				int numKeywords = 0;
				while(iter.hasNext()) {
					numKeywords ++;
					iter.next();
				}
				_textKeywordNum.setText(Integer.toString(numKeywords));
				// True means more than one occurrence is allowed, so the field shows Yes; false
				// shows No.
				if(! ((Boolean) _keywordList.getData(kw.getName())).booleanValue()) {
					_textKeywordUnique.setText(Messages.NL_No);
				} else {
					_textKeywordUnique.setText(Messages.NL_Yes);
				}	
			} else {
				// Keywords with a page show no details here, only the Go to page action.
				_btnAdd.setText(Messages.NL_Go_to_page);
				_textKeywordName.setText(""); //$NON-NLS-1$
				_textKeywordNum.setText(""); //$NON-NLS-1$
				_textKeywordUnique.setText(""); //$NON-NLS-1$
			}
		}
	}
	public void widgetDefaultSelected(SelectionEvent e) {
		// A default selection on the list, such as a double-click, acts like pressing the button.
		if(e.widget == _keywordList) {
			addOrGoToKeyword();
		}
		// Always runs afterwards, so the detail fields and button follow the current selection;
		// after an add, the rebuild leaves no selection and the button ends up disabled.
		selectKeyword();
		checkSelection();
	}
	
	public void widgetSelected(SelectionEvent e) {
		// Only a button press with an item selected triggers the action; a plain list selection
		// just refreshes the details below.
		if(e.widget == _btnAdd) {
			if(_keywordList.getSelectionIndex() != -1) {
				addOrGoToKeyword();
			}
		}
		selectKeyword();
		checkSelection();
	}
}
