/*
 * Edits the keywords of one DDS statement through two lists. The left list offers the keywords
 * that may still be added for the element's statement type, and the right list mirrors the
 * statement's keyword container in order. List and button events go to addKeyword and
 * removeKeyword, which change the model between propertyChangeStarting and propertyChangeEnded and
 * then rebuild the lists. Two index pairings tie widgets to the model: available row i is
 * _keywordIdList entry i, and specified row i is the container's keyword i. A single specified
 * keyword with no page of its own gets an embedded PageKeywordHelp on a stack layout, while
 * keywords that have a page id enable a button that switches the viewer to that tab.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabItem;

/**
 * Keywords page of the DDS tabbed property sheet.
 */

 public class PageKeywords extends PageWithIndicatorDialog implements SelectionListener {
    public static final String copyright = "\u00a9 Copyright Sample Works 2006, 2008.";
    /**
     * Names checked by setHelpContent. A selected item whose text exactly matches one of these
     * gets the page-level help id instead of a keyword-specific one.
     */
    public static final String[] KEYWORDS_WITH_NO_HELP = {"ERRMSGID", "GRDATR", "GRDBOX", "GRDCLR", "GRDLIN", "GRDRCD",
            "IGCALTTYP", "IGCCNV", "RETCMDKEY", "SFLMSGID", "INVALID", "CA01", "CA02", "CA03", "CA04", "CA05", "CA06",
            "CA07", "CA08", "CA09", "CA10", "CA11", "CA12", "CA13", "CA14", "CA15", "CA16", "CA17", "CA18", "CA19",
            "CA20", "CA21", "CA22", "CA23", "CA24", "CF01", "CF02", "CF03", "CF04", "CF05", "CF06", "CF07", "CF08",
            "CF09", "CF10", "CF11", "CF12", "CF13", "CF14", "CF15", "CF16", "CF17", "CF18", "CF19", "CF20", "CF21",
            "CF22", "CF23", "CF24", "HLPSHELF", "UNKNOWN", "WDWTOOL", "MAX_TOKEN", "ABSVAL", "ALWNULL", "CCSID",
            "COLHDG", "DESCEND", "DIGIT", "FCFO", "FIFO", "FORMAT", "LIFO", "NOALTSEQ", "REFSHIFT", "SIGNED", "UNIQUE",
            "UNSIGNED", "VARLEN", "ZONE", "ALL", "CONCAT", "DYNSLT", "JDFTVAL", "JDUPSEQ", "JFILE", "JFLD", "JOIN",
            "JREF", "PFILE", "REFACCPTH", "RENAME", "SST", "TRNTBL", "BARCODE", "BOX", "CDEFNT", "CHRSIZ", "CPI",
            "CVTDTA", "DFNCHR", "DFNLIN", "DRAWER", "ENDPAGE", "FNTCHRSET", "FONT", "GDF", "HIGHLIGHT", "IGCANKCNV",
            "IGCCDEFNT", "IGCCHRRTT", "LINE", "LPI", "PAGNBR", "PAGSEG", "POSITION", "PRTQLTY", "SKIPA", "SKIPB",
            "SPACEA", "SPACEB", "TRNSPY", "TXTRTT", "UNDERLINE", "ALWWRT", "CANCEL", "CNLINVITE", "CONFIRM", "DETACH",
            "ENGGRP", "EOS", "EVOKE", "FAIL", "FMH", "FMTNAME", "NEGRSP", "RCVCANCEL", "RCVCONFIRM", "RCVDETACH",
            "RCVENDGRP", "RCVFAIL", "RCVFMH", "RCVNEGRSP", "RCVTRNRND", "RECID", "RQSWRT", "RSPCONFIRM", "SECURITY",
            "SUBDEV", "SYNLVL", "TIMER"};
    /**
     * Add and Remove change the model, the two Go to buttons switch to a keyword's own tab, and
     * Indicators opens the indicator dialog. selectKeyword and initializeContent set their enabled
     * state.
     */
    protected Button    _btnAdd = null;
    protected Button    _btnGoToAdd = null;
    protected Button    _btnGoToAdded = null;
    protected Button    _btnIndicators = null;
    protected Button    _btnRemove = null;
    /**
     * Composite created most recently by createKeywordPropertyPage to host the embedded keyword
     * page. It becomes the stack's top control.
     */
    protected Composite _compCurrentKeywordPage = null;
    /**
     * Parent of every per-keyword composite. Its StackLayout shows only the top control, so
     * earlier composites stay created but hidden.
     */
    protected Composite _compKeywordPageBase = null;
    /**
     * Outer holder of the embedded keyword page. widgetSelected hides it at the end of each event
     * unless exactly one specified keyword is selected.
     */
    protected Composite _groupProperties = null;
    /**
     * The element's keywords, fetched in initializeContent by casting _element to DdsStatement.
     * Every add and remove goes through it, and its iteration order sets the order of the
     * specified list.
     */
    protected KeywordContainer   _keywordContainer = null;
    /**
     * KeywordId for each row of the available list at the same index. addKeywordToList fills it in
     * step with the list, and addKeyword removes ids by object as their rows leave the list, so
     * the two stay aligned.
     */
    protected ArrayList _keywordIdList = null;
    /**
     * Map from KeywordId to page id, taken from KeywordUtil. getPageId starts from this lookup,
     * goToKeywordPage casts the result to Integer, and addKeywordToList treats a non-null entry as
     * a keyword with its own page.
     */
    protected HashMap   _keywordPages = null;
    /**
     * Layout of _compKeywordPageBase. Setting topControl and then calling layout() on the base is
     * what switches the visible keyword page.
     */
    protected StackLayout _layoutStack = null;
    /**
     * Multi-select list of addable keyword names. The duplicate flag of each name is stored on
     * this widget with setData(name, Boolean) and read back in addKeyword.
     */
    protected org.eclipse.swt.widgets.List _ListAvailableKeywords = null;   
    /**
     * Multi-select list of the statement's keywords. initializeKeywordAddedList rebuilds it in
     * container order, so its row numbers are container indices.
     */
    protected org.eclipse.swt.widgets.List _ListSpecifiedKeywords = null; 
    
	protected PageKeywords(Composite parent, DdsPropertySheetPage viewer, IDdsElement element){
		super(parent, viewer, element);	
		super.doContentCreation(4); 
		_id = 10;
		DdsTuiHelp.setHelp(this,getHelpID()); 
	}

	/**
	 * Adds the currently selected keyword
	 */
	protected void addKeyword() {
		// pulldownChanged is recorded inside the try block but acted on only after
		// propertyChangeEnded, so the border tab is built once the model change is closed.
		boolean pulldownChanged = false;
		propertyChangeStarting();
	try{
		// get selected keywords - we could have a multiSelect list 
		int[] iIndex = _ListAvailableKeywords.getSelectionIndices(); 
		
		// Sort the indices --important for deleting keywords
		java.util.Arrays.sort(iIndex);
		// Per-selection results: whether the row leaves the available list, and the keyword
		// created for it, which is later used to find its new row in the specified list.
		boolean[] removeKeyword = new boolean[iIndex.length];
		Keyword[] keywords = new Keyword[iIndex.length]; 
		// This snapshot of _keywordIdList is taken before the loop. The loop removes ids from the
		// list, but lookups must keep using the original positions that match iIndex. Example:
		// with rows [A,B,C], B and C selected and both single-use, removing B from the list would
		// make index 2 invalid, while the snapshot still maps 1 to B and 2 to C.
		KeywordId[] keywordArray = (KeywordId[])_keywordIdList.toArray(new KeywordId[_keywordIdList.size()]); 
		KeywordId  keywordId;
		
		//Process the keywords
		for (int i = 0; i < iIndex.length; i++ ){
			// find the keyword id by using the array and index to use.
			int iUseIndex = iIndex[i];
			keywordId = keywordArray[iUseIndex];  

			// if keyword added to DDS statement duplicates are not allowed, remove it from the list.
			// We set data on the list item or determine if an item has been added
			if ("PULLDOWN".equals(keywordId.getName()))
				pulldownChanged = true;
			
			// The stored flag is the duplicatesAllowed value that addKeywordToList set under this
			// name. A false value means the keyword may appear only once, so its row is queued for
			// removal and its id leaves _keywordIdList right away. The cast expects a flag to
			// exist under this name.
			if (!((Boolean)_ListAvailableKeywords.getData(keywordId.getName())).booleanValue()) {
				removeKeyword[i] = true;
				_keywordIdList.remove(keywordId);
 				}	 			
		// update DDS model with new keyword
			keywords[i] = _keywordContainer.createKeyword (keywordId, com.ibm.etools.iseries.dds.dom.DdsType.DSPF_LITERAL);
		}
		
		// Remove all deleted keywords --
		for (int i = iIndex.length -1; i >= 0; i--) { 
			// Rows are removed from the highest index down because the indices were sorted
			// ascending, and deleting a lower row first would shift the higher ones. Example: with
			// rows 2 and 5 selected, removing 5 and then 2 hits both, while removing 2 first would
			// move the target at 5 to 4.
			if (removeKeyword[i] == true)
			   _ListAvailableKeywords.remove(iIndex[i]);	 
		}
		
		// Clearing the selection and disabling Add leaves no stale selection pointing at rows that
		// have just moved.
		_ListAvailableKeywords.deselectAll(); // unselect current
		_btnAdd.setEnabled(false);

		// Refresh the specified list and select the new keywords in it
		initializeKeywordAddedList();

		// We can get the indexes by finding the data index for the keyword ids 
		for (int i = 0; i < iIndex.length; i++) { 
			// The specified list is rebuilt in container order, so a keyword's index in
			// getKeywords() is also its row, and the new keywords can be reselected by position.
			// iIndex is reused here to hold these new rows.
			iIndex[i] = _keywordContainer.getKeywords().indexOf (keywords[i]);	 
		}

		_ListSpecifiedKeywords.deselectAll();
		_ListSpecifiedKeywords.select(iIndex);
		// Updates Remove, Go to and Indicators for the new selection. createKeywordPropertyPage
		// then shows the embedded page only when exactly one keyword ends up selected.
		selectKeyword(_ListSpecifiedKeywords,_btnRemove,_btnGoToAdded,true);
		createKeywordPropertyPage();
	} finally {
		propertyChangeEnded();
	}
	
	// A PULLDOWN keyword was added, so the record window border tab is needed.
	if (pulldownChanged) {
		// Dynamically add the RecordWindowBorder Tab
		_viewer._tabItemRecordBorder = new TabItem(_viewer._tabFolder, SWT.NULL, 
		1);
		// The new tab is inserted at index 1 of the viewer's tab folder, right after the first
		// tab. Its control is a PageRecordWindowBorder for the same element. This runs on every
		// add whose selection includes PULLDOWN.
		_viewer._tabItemRecordBorder.setText(Messages.NL_Border);
		_viewer._tabItemRecordBorder.setControl (new PageRecordWindowBorder(_viewer._tabFolder, _viewer, _element));
	}
  }
  
	 /*
	  * Adds a keyword Id to the ArrayList and then adds keyword to the addedList
	  * 
	  * Parameters:  duplicatesAllowed - flag defining whether duplicate keywords
	  *                                  in list is allowed
	  *              keywordId - keyword to add
	  */
	 protected void addKeywordToList (boolean duplicatesAllowed,  KeywordId keywordId ){
		//Check if this keyword should be added
		boolean addKeyword = com.ibm.etools.iseries.dds.tui.util.KeywordProperties.addToList (keywordId,_element); 
		 
		// If keyword should not be added return else process keyword to list
		if (!addKeyword)
			return;
			
		else if (keywordId.getValue() == 14) {
			// This id is listed under the combined label CAnn/CFnn rather than under its own name.
			// The duplicate flag is still stored under the id's name, which is what addKeyword
			// reads. This branch is tested before the page-map branch, so the id always keeps its
			// flag.
			_ListAvailableKeywords.add("CAnn/CFnn");
			_keywordIdList.add(keywordId);
			_ListAvailableKeywords.setData(keywordId.getName(), Boolean.valueOf(duplicatesAllowed)); 				
		}
		
		else if ((keywordId.getValue() == 84) && (_element instanceof com.ibm.etools.iseries.dds.dom.dev.DspfConstant)) {
			// On a constant, the id with value 84 is listed as DFT. Like the other value-based
			// cases, it is listed whether or not the container already holds it.
			_ListAvailableKeywords.add  ("DFT");  
			_keywordIdList.add (keywordId);
			_ListAvailableKeywords.setData(keywordId.getName(), Boolean.valueOf(duplicatesAllowed));
		}
		
		else if (((((keywordId.getValue() == 84) || 
		           (keywordId.getValue() == 112))  || 
		           (keywordId.getValue() == 116))   || 
		           (keywordId.getValue() == 117)) && (_element instanceof com.ibm.etools.iseries.dds.dom.dev.HelpSpecification)) {
			// On a help specification, these four ids are listed with their flag and skip the
			// custom-page and already-present checks below.
			_ListAvailableKeywords.add  (keywordId.getName());  
			_keywordIdList.add (keywordId);
			_ListAvailableKeywords.setData(keywordId.getName(), Boolean.valueOf(duplicatesAllowed));
		}
		
		// Keywords with custom property pages carry no duplicate flag
		else if (_keywordPages.get (keywordId) != null) {
			// No flag is stored for these names. getPageId never returns null for an id that has a
			// map entry, because its special cases only replace the value with another page id. So
			// selectKeyword keeps Add disabled for these rows, and addKeyword is not reached for
			// them through the Add button.
			_ListAvailableKeywords.add  (keywordId.getName());  
			_keywordIdList.add (keywordId);
		}
		else if (duplicatesAllowed) {
			// Keywords that may repeat stay listed even when the container already holds them.
			_ListAvailableKeywords.add  (keywordId.getName());  
			_keywordIdList.add (keywordId);
			_ListAvailableKeywords.setData(keywordId.getName(), Boolean.valueOf(duplicatesAllowed));	
		}
		else if (_keywordContainer.findKeyword (keywordId) == null) {
			// A single-use keyword is listed only while the container lacks it. initializeContent
			// reruns this check after removeKeyword, which is how a removed keyword reappears in
			// the available list.
			_ListAvailableKeywords.add  (keywordId.getName());  
			_keywordIdList.add (keywordId);
			_ListAvailableKeywords.setData(keywordId.getName(), Boolean.valueOf(duplicatesAllowed)); 
		}
	}

	/*
	  * Create  widgets for page.
	  *
	  *  Parameters:
	  *     Composite composite - containing composite widget
	  */
	 protected void createContent(Composite composite) {
		
		// _composite is kept so that createKeywordPropertyPage can lay out the whole page after
		// swapping the embedded page.
		_composite = composite;
		
		// Upper group that holds both lists and their buttons.
		Group groupList = new org.eclipse.swt.widgets.Group (composite,SWT.NULL); 
		GridLayout layout =  com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridLayout (4,5,5);
		groupList.setLayout (layout); 
		groupList.setText(Messages.NL_Keywords);
		
		
		Label label = new org.eclipse.swt.widgets.Label (groupList,SWT.CENTER);
		label.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,2)); 
		label.setText  (Messages.NL_Available);
		
		label = new org.eclipse.swt.widgets.Label (groupList,SWT.CENTER);
		label.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,2)); 
		label.setText(Messages.NL_Specified); 
		
		label = new org.eclipse.swt.widgets.Label (groupList,SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,2));
		
		label = new org.eclipse.swt.widgets.Label (groupList,SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,2)); 
		
		// Each list spans four grid rows through verticalSpan, so the widgets created after it
		// fill the cells beside the lists row by row. The order is Add and Remove first, then the
		// two Go to buttons, then a blank label and Indicators, then two fillers.
		_ListAvailableKeywords = new org.eclipse.swt.widgets.List (groupList,SWT.V_SCROLL | SWT.MULTI | SWT.BORDER); 
		_ListAvailableKeywords.setToolTipText (Tooltips.NL_Select_a_keyword_to_add); 
		GridData gridDataAvail = new GridData();
		gridDataAvail.widthHint = 100;
		gridDataAvail.heightHint = 175;
		gridDataAvail.verticalSpan = 4;
		_ListAvailableKeywords.setLayoutData (gridDataAvail);		
		_ListAvailableKeywords.addSelectionListener(this);

		_btnAdd = new Button(groupList, SWT.PUSH);
		_btnAdd.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,1)); 
		_btnAdd.addSelectionListener(this);
		_btnAdd.setText(Messages.NL_Add ); 
		_btnAdd.setToolTipText (Tooltips.NL_Add_the_keyword); 		
		// Every action button starts disabled. selectKeyword enables them once something is
		// selected.
		_btnAdd.setEnabled(false);

		_ListSpecifiedKeywords = new org.eclipse.swt.widgets.List (groupList,SWT.V_SCROLL | SWT.MULTI | SWT.BORDER); 
		_ListSpecifiedKeywords.setToolTipText (Tooltips.NL_Select_a_keyword_to_configure_or_remove); 
		GridData gridDataSpec = new GridData();
		gridDataSpec.widthHint = 100;
		gridDataSpec.heightHint = 175;
		gridDataSpec.verticalSpan  = 4;
		_ListSpecifiedKeywords.setLayoutData (gridDataSpec);
		_ListSpecifiedKeywords.addSelectionListener(this);

		_btnRemove = new Button(groupList, SWT.PUSH);
		_btnRemove.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,1)); 
		_btnRemove.addSelectionListener(this);
		_btnRemove.setText(Messages.NL_Remove);
		_btnRemove.setToolTipText (Tooltips.NL_Remove_the_keyword); 
		_btnRemove.setEnabled(false);

		_btnGoToAdd = new org.eclipse.swt.widgets.Button(groupList, SWT.PUSH);
		_btnGoToAdd.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,1)); 
		_btnGoToAdd.addSelectionListener (this); 
		_btnGoToAdd.setText (Messages.NL_Go_to_page); 
		_btnGoToAdd.setToolTipText (Tooltips.NL_Go_to_a_property_page_to_add_the_keyword); 
		_btnGoToAdd.setEnabled(false);

		_btnGoToAdded = new org.eclipse.swt.widgets.Button(groupList, SWT.PUSH);
		_btnGoToAdded.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,1)); 
		_btnGoToAdded.addSelectionListener (this); 
		_btnGoToAdded.setText (Messages.NL_Go_to_page); 
		_btnGoToAdded.setToolTipText(Tooltips.NL_Go_to_a_property_page_to_configure_or_remove_the_keyword); 
		_btnGoToAdded.setEnabled(false);	
		
		// Line up with label
		label = new org.eclipse.swt.widgets.Label(groupList, SWT.NULL);
		label.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,1)); 
		
		_btnIndicators = new org.eclipse.swt.widgets.Button(groupList,SWT.PUSH);
		_btnIndicators.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,false,1)); 
		_btnIndicators.setText(Messages.NL_IndicatorsXellipsisX);
		_btnIndicators.setToolTipText (Tooltips.NL_Configure_keyword_indicators);
		_btnIndicators.setEnabled(false);
		_btnIndicators.addSelectionListener(this);
	
		label = new org.eclipse.swt.widgets.Label(groupList, SWT.NULL);
		label.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,true,1)); 
		
		label = new org.eclipse.swt.widgets.Label(groupList, SWT.NULL);
		label.setLayoutData ( com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil.gridData (true,true,1)); 

		// Lower area for the embedded keyword page. _groupProperties holds composProperties, which
		// holds _compKeywordPageBase, whose StackLayout swaps the per-keyword composites.
		_groupProperties = new org.eclipse.swt.widgets.Composite(composite,SWT.NULL);
		layout = new org.eclipse.swt.layout.GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 0;
		layout.marginHeight = -5;
		layout.marginTop = 0;
		layout.marginBottom = 5;
		_groupProperties.setLayout(layout);

		GridData gridDataProp = new GridData(GridData.FILL_BOTH);
		gridDataProp.widthHint = 450;
		_groupProperties.setLayoutData(gridDataProp);
		Composite composProperties = new org.eclipse.swt.widgets.Composite(_groupProperties,SWT.NULL);
		composProperties.setLayout(SWTHelperUtil.gridLayout (1,0,0)); 
		composProperties.setLayoutData (gridDataProp); 
		_compKeywordPageBase = new org.eclipse.swt.widgets.Composite(composProperties,SWT.NULL);
		_layoutStack = new org.eclipse.swt.custom.StackLayout();
		_layoutStack.marginHeight = 0;
		_layoutStack.marginWidth = 0;
		_compKeywordPageBase.setLayout(_layoutStack);
		_compKeywordPageBase.setLayoutData(SWTHelperUtil.gridData(true,true,1)); 

		// Stays hidden until createKeywordPropertyPage puts a keyword page on the stack.
		_groupProperties.setVisible(false);
	}

	 protected void createKeywordPropertyPage() {

		// Works from the specified list. Its row number is the container index because of how
		// initializeKeywordAddedList fills it.
		int[] iIndex = _ListSpecifiedKeywords.getSelectionIndices(); 
		
		//Creation of property tab page only allowed for single selection
		if (iIndex.length != 1) 
			return;
		
		int iUseIndex = iIndex[0];

		// A null keyword leaves the current stack and visibility unchanged.
		Keyword keyword = _keywordContainer.getKeywordAt(iUseIndex);
		if (keyword != null) {	
			// Host the keyword page in its own composite on top of the stack
			_compCurrentKeywordPage = new org.eclipse.swt.widgets.Composite(_compKeywordPageBase,SWT.NULL);
			 GridData gridData = new GridData();
			gridData.widthHint = 100;
			gridData.heightHint = 175;
			gridData.verticalSpan = 4;
			_compCurrentKeywordPage.setLayout(SWTHelperUtil.gridLayout (1,0,0));
			_compCurrentKeywordPage.setLayoutData(gridData);
						
			// Builds and initializes a PageKeywordHelp for this keyword inside the new composite.
			// A new composite is created on each call that reaches this point.
			PageKeywordHelp keywordPage =
				new PageKeywordHelp(_compCurrentKeywordPage, _viewer, keyword, false);
			 keywordPage.initializeContent();	
			
			// StackLayout shows a new top control only after the base is laid out again. The group
			// is then made visible and the outer composite is laid out so the page gets its size.
			_layoutStack.topControl = _compCurrentKeywordPage;
			_compKeywordPageBase.layout();
			_groupProperties.setVisible(true);  
			_composite.layout(); 
		}
	}				
	
	protected String getHelpID()
	{ return com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp.PROPERTY_PAGE_KEYWORDS; } 
	 /*
	  * Goes to the keyword contextual page for the specified keyword
	  *
	  *  Parameters:  List list - _ListAvailableKeywords or _ListSpecifiedKeywords
	  *              boolean bContained if keyword is contained in statement
	  */
		protected void goToKeywordPage (org.eclipse.swt.widgets.List list, boolean bContained){
		
		KeywordId keywordId = null; 
		
		// Rows of the available list are resolved through a snapshot of _keywordIdList, and rows
		// of the specified list through the container. Both rely on the row pairings.
		// getSelectionIndex gives -1 when nothing is selected, so callers check for a selection
		// first.
		if (bContained == false ){
			KeywordId[] keywordArray = (KeywordId[])_keywordIdList.toArray(new KeywordId[_keywordIdList.size()]); 
			keywordId = keywordArray[list.getSelectionIndex()];
		}			
		else // for View specified
			keywordId = _keywordContainer.getKeywordAt (list.getSelectionIndex()).getId(); 
			
		// A null page id means there is no tab to show, and the call does nothing. The Integer
		// cast matches the values that getPageId builds.
		Object key = getPageId ( keywordId);
		if (key != null) {
			_viewer.showTab(_element, ((Integer)key).intValue());
		}
		
}

/**
	 * Determines if a property page should be displayed for a keyword. If one exists for
	 * the keyword, the page id is returned. If one does not exist, a null is returned.
	 */
	protected java.lang.Object getPageId(KeywordId keywordId){
		Object  pageId;

		// The map value is the default. The switch replaces it for certain ids according to the
		// element type or, for 226, the presence of WINDOW. Example: id 212 on a Field yields 1
		// whatever the map holds, on a DspfRecord it yields 14, and on any other element the map
		// value stands.
		pageId = _keywordPages.get(keywordId);
		switch(keywordId.getValue()) {
			case 84 :
				// special case, DFT on a constant goes to page 1
				if (_element instanceof com.ibm.etools.iseries.dds.dom.dev.DspfConstant)
					pageId = new Integer(1);
				break;
			case 112:
			case 116:
			case 117:
				// special case: on a HelpSpecification these go to page 12
				if (_element instanceof HelpSpecification) 
					pageId = new Integer (12); 
				break;
			case 212:
				if (_element instanceof Field) {
				  pageId = new Integer(1);
				}
				else if (_element instanceof DspfRecord)
					 pageId = new Integer(14);
				break;
			// When WINDOW is present, the map value is returned unchanged. If that value is null,
			// selectKeyword enables the model button for this id instead of Go to.
			case 226:
				// goes to page 14 only while no WINDOW keyword is present
				if (_keywordContainer.findKeyword(KeywordId.WINDOW_LITERAL) == null)
				 pageId = new Integer (14); 
				break;
		}

		// If no entry for this keyword, return null 
		return pageId;
	}
	
	 /*
	  * Initialize content
	  */
	 protected void initializeContent(){
		// The cast requires _element to be a DdsStatement. This method must run before any event
		// handler, since all of them read _keywordContainer, _keywordPages and _keywordIdList.
		_keywordContainer = ((DdsStatement)_element).getKeywordContainer(); 
		_keywordPages = com.ibm.etools.iseries.dds.tui.util.KeywordUtil.getKeywordHashMap();  
		// A fresh id list together with removeAll on the available list restarts the row pairing
		// from zero.
		_keywordIdList = new ArrayList ();
		// Redraw stays off during the bulk adds and is turned back on after the common keywords
		// are added.
		_ListAvailableKeywords.setRedraw(false);
		_ListAvailableKeywords.removeAll();
		// Rebuilds the specified list from the container before the available candidates are
		// considered.
		initializeKeywordAddedList();
		
		//Based on DdsStatement determine what items to add
		if (_element instanceof com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel){
			
			// add all keywords that can be used on a file level
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ALTHELP_LITERAL);
			// The boolean is the duplicatesAllowed flag. True keeps the keyword listed after it is
			// added. False lists it only while the container lacks it and drops its row once it is
			// added. The call order here is the display order.
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ALTPAGEDWN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ALTPAGEUP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ALWGPH_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CA01_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHECK_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CHGINPDFT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CLEAR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CSRINPONLY_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DSPRL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DSPSIZ_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ENTFLDATR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ERRSFL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.GRDATR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HELP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPDOC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPFULL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPPNLGRP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPRCD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPRTN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPSCHIDX_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPTITLE_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HOME_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.IGCCNV_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.INDARA_LITERAL);
      		addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.INDTXT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.INVITE_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MNUBARSW_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MNUCNL_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.MOUBTN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MSGALARM_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.MSGLOC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.OPENPRT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PAGEDOWN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PAGEUP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PASSRCD_LITERAL);			
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PRINT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.REF_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ROLLDOWN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ROLLUP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.USRDSPMGT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.VALNUM_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.VLDCMDKEY_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.WDWBORDER_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.WRDWRAP_LITERAL);

		} else if (_element instanceof com.ibm.etools.iseries.dds.dom.dev.DspfRecord){
			// subfile record
			if (((com.ibm.etools.iseries.dds.dom.dev.DspfRecord)_element).isSFL()){
				// A subfile record gets its own shorter set, and the general record set below is
				// skipped.
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CHANGE_LITERAL);
				addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHECK_LITERAL);
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CHGINPDFT_LITERAL);
				addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.INDTXT_LITERAL);
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.KEEP_LITERAL);
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.LOGINP_LITERAL);
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.LOGOUT_LITERAL);
				addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.MOUBTN_LITERAL);
				addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.SETOF_LITERAL);
				addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.SFLMSGKEY_LITERAL);
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLMSGRCD_LITERAL);
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLNXTCHG_LITERAL);
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.VALNUM_LITERAL);
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.WRDWRAP_LITERAL);
				addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.TEXT_LITERAL);
			} else{
			
			// Records that are not subfiles get the full record set. PULLDOWN in this set is the
			// keyword whose addition inserts the border tab and whose removal disposes that tab.
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ALARM_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ALTNAME_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ALWGPH_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ALWROL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ASSUME_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.BLINK_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CA01_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CHANGE_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHCAVAIL_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHCSLT_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHCUNAVAIL_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHECK_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CHGINPDFT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CLEAR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CLRL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CSRINPONLY_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CSRLOC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DSPMOD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ENTFLDATR_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.ERASE_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.ERASEINP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.FRCDTA_LITERAL);
		    addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.GETRETAIN_LITERAL);			
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.GRDATR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.GRDBOX_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.GRDCLR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.GRDLIN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.GRDRCD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HELP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPCLR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPCMDKEY_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPRTN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPSEQ_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.HLPTITLE_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HOME_LITERAL);
      		addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.INDTXT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.INVITE_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.INZINP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.INZRCD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.KEEP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.LOCK_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.LOGINP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.LOGOUT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MDTOFF_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MNUBAR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MNUBARDSP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MNUBARSW_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MNUCNL_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.MOUBTN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MSGALARM_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.OVERLAY_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.OVRATR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.OVRDTA_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PAGEDOWN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PAGEUP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PRINT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PROTECT_LITERAL);
      		addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PULLDOWN_LITERAL);		
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PUTOVR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PUTRETAIN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.RETCMDKEY_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.RETKEY_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.RETLCKSTS_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.RMVWDW_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ROLLDOWN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ROLLUP_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.RTNCSRLOC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.RTNDTA_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.SETOF_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLCLR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLCSRRRN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLCTL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLDLT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLDROP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLDSP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLDSPCTL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLEND_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLENTER_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLFOLD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLINZ_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLLIN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLMLTCHC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLMODE_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.SFLMSG_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.SFLMSGID_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLMSGRCD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLNXTCHG_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLPAG_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLRNA_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLROLVAL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLRTNSEL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLSIZ_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLSNGCHC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SLNO_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.TEXT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.UNLOCK_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.USRDFN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.USRRSTDSP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.VALNUM_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.VLDCMDKEY_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.WDWBORDER_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.WDWTITLE_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.WRDWRAP_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.WINDOW_LITERAL);
			}
		}
		
		else if (_element instanceof com.ibm.etools.iseries.dds.dom.dev.DspfField){
			// Field-level candidates. Each call still passes through KeywordProperties.addToList,
			// so the list shown can be shorter than this sequence.
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ALIAS_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.BLANKS_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.BLKFOLD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CHANGE_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHCACCEL_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHCAVAIL_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHCCTL_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHCSLT_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHCUNAVAIL_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHECK_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CHGINPDFT_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHKMSGID_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.CHOICE_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CHRID_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CNTFLD_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.COLOR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.COMP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DATFMT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DATSEP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DFT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DFTVAL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DLTCHK_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DLTEDT_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.DSPATR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DUP_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.EDTCDE_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.EDTMSK_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.EDTWRD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.ENTFLDATR_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.ERRMSG_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.ERRMSGID_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.FLDCSRPRG_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.FLTFIXDEC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.FLTPCN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.IGCALTTYP_LITERAL);
      		addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.INDTXT_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.MAPVAL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MLTCHCFLD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MNUBARCHC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MNUBARSEP_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.MSGID_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.NOCCSID_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.OVRATR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.OVRDTA_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.PSHBTNCHC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PSHBTNFLD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.PUTRETAIN_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.RANGE_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.REFFLD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLCHCCTL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLCSRPRG_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLMSGKEY_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLPGMQ_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLRCDNBR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SFLSCROLL_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SNGCHCFLD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.SYSNAME_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.TEXT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.TIME_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.TIMFMT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.TIMSEP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.VALNUM_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.VALUES_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.WRDWRAP_LITERAL);
			
		} else if (_element instanceof com.ibm.etools.iseries.dds.dom.dev.DspfConstant){
            // Constant-level candidates. On a constant, addKeywordToList matches the id with value
            // 84 by value and labels it DFT.
            addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.COLOR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.DFT_LITERAL);
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.DSPATR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPID_LITERAL);
      		addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.INDTXT_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.MSGCON_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.NOCCSID_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.OVRATR_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.USER_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.WRDWRAP_LITERAL);
		}
		
		else if (_element instanceof com.ibm.etools.iseries.dds.dom.dev.HelpSpecification){
			// Help specification candidates. Any id here with one of the four special values is
			// listed by the dedicated branch in addKeywordToList, regardless of duplicates.
			addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.HLPARA_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPBDY_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPDOC_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPEXCLD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPPNLGRP_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HLPRCD_LITERAL);
			addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.HTML_LITERAL);
		}

					
		// Keywords available for every statement type
    	addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.UNKNOWN_LITERAL);
		// These three are tried for every element after the type-specific calls, so when accepted
		// they come last. They are the only candidates for an element that matches none of the
		// types above.
		addKeywordToList(true, com.ibm.etools.iseries.dds.dom.KeywordId.AUTO_LITERAL);    	
    	addKeywordToList(false, com.ibm.etools.iseries.dds.dom.KeywordId.CMP_LITERAL);
		
		_ListAvailableKeywords.setRedraw(true); 	// turn redraw back on
		
		// initialize buttons if there are no keywords to select
		if (_ListSpecifiedKeywords.getSelectionIndices().length == 0)
		{
			// With nothing selected in the specified list, the property area and its buttons are
			// reset, since there is no keyword to act on.
			_groupProperties.setVisible(false);
			_btnGoToAdded.setEnabled(false);
			_btnIndicators.setEnabled(false);
			_btnRemove.setEnabled(false);
		}
		if (_ListAvailableKeywords.getSelectionIndices().length == 0)
		{
			_btnAdd.   setEnabled(false);
			// The same reset applies to the available side when it has no selection.
			_btnGoToAdd.setEnabled(false);
		}
	}	
	 /*
	  * Initialize Added Keywords List
	  */
	 protected void initializeKeywordAddedList(){
		
		// Rebuilding from the container in iteration order is what makes row i here match
		// getKeywordAt(i) in every other method.
		_ListSpecifiedKeywords.setRedraw (false); // turn redraw off
		_ListSpecifiedKeywords.removeAll(); 
		
		// display added keywords
      Iterator iter = _keywordContainer.getKeywords().iterator(); 
      while (iter.hasNext())
		{
            Keyword keyword = (Keyword)iter.next();
            _ListSpecifiedKeywords.add (keyword.getName()); 
          }
		
		// Turn on REDRAW - 
		_ListSpecifiedKeywords.setRedraw (true);
	}

	protected void removeKeyword() {
		// Get array of current selections
		//It is possible for selection list to have
		// a multiselect
	boolean pulldownChanged = false;
	try {
		propertyChangeStarting();
		// The selected rows are container indices, because the specified list mirrors the
		// container.
		int[] iUseIndex = _ListSpecifiedKeywords.getSelectionIndices(); 

		// Sort the indices -- important for deleting selections
		java.util.Arrays.sort(iUseIndex);

		// Traverse backwards in array to properly
		// remove each selected from list
		// remove keyword from statement as well
		for (int i = iUseIndex.length - 1; i >= 0; i--) {
			// Walking from the highest sorted index down keeps the remaining indices valid, since
			// removing a keyword shifts only the ones after it. Example: with rows 1 and 3
			// selected, removing 3 first leaves 1 pointing at the same keyword.
			Keyword keyword = _keywordContainer.getKeywordAt (iUseIndex[i]);
			if ("PULLDOWN".equals(keyword.getId().getName()))
				pulldownChanged = true;
					
			// Need to get keyword to be remove
			_keywordContainer.removeKeyword(keyword);
		}

		// Removing PULLDOWN disposes the border tab that addKeyword inserted and also strips
		// WDWBORDER from the container, inside the same property change.
		if ( pulldownChanged) {
			_viewer._tabItemRecordBorder.dispose();
			_keywordContainer.removeKeyword(KeywordId.WDWBORDER_LITERAL); 
		}
		
	}  finally {
		propertyChangeEnded();
	}
		
		// Refresh dialog contents 
		initializeContent();
	
	}

	/*
	  * Processes selection change for either keyword list
	  *
	  *  Parameters:  List
	  */
	protected void selectKeyword (org.eclipse.swt.widgets.List list, Button add, Button goTo, boolean bSpecified){
		
		//Get set of selected keywords
		int[] iUseIndex = list.getSelectionIndices(); 
		// Serves both lists. For the available list, add and goTo are _btnAdd and _btnGoToAdd. For
		// the specified list they are _btnRemove and _btnGoToAdded. With no selection the method
		// changes nothing.
		Object key = null;

		// Can multi-select one or many from list		
		if (iUseIndex.length == 1){
			// Enable only if no custom property page available
			int iUseIndexOne = iUseIndex[0]; 
			KeywordId keywordId = null;
			
			if (bSpecified == false) {
				KeywordId[] keywordArray = (KeywordId[])_keywordIdList.toArray(new KeywordId[_keywordIdList.size()]); 
				keywordId = keywordArray[iUseIndexOne];
			}
			else
			 keywordId = _keywordContainer.getKeywordAt (iUseIndexOne).getId();
			
			key = getPageId (keywordId);
			// For a single selection exactly one of the two buttons is enabled: the model button
			// when the keyword has no page of its own, and the go-to button when it has one.
			add.setEnabled (key == null);
			goTo.setEnabled (key != null);
			
			// A specified keyword with its own page gets neither the stack base nor Indicators.
			// Otherwise Indicators is enabled only for a specified keyword without a page that
			// KeywordUtil reports as taking indicators.
			if ((key != null) && (bSpecified == true)) {
				_compKeywordPageBase.setEnabled (false);
				_btnIndicators.setEnabled(false);
			}
			else{
				// enable only for keywords that take indicators
				if (( bSpecified == true)&&(key == null))
					_btnIndicators.setEnabled(KeywordUtil.keywordHasIndicators(keywordId));
				else
					_btnIndicators.setEnabled(false);
				// The stack base is enabled in every single-selection case except a specified
				// keyword that has its own page.
				_compKeywordPageBase.setEnabled (true);
			}				
		
		} else if (iUseIndex.length > 1){

			// In a multi-selection the model button is enabled only when no selected keyword has a
			// page id. Example: if three available keywords are selected and the second has a page
			// id, Add stays disabled.
			boolean removeAllowed = true; 
			
			// We must check each selection 
			int[] iIndex = iUseIndex; 
			for (int i = 0, n = iIndex.length; i < n; i++){
			
				int iUseElement = iIndex[i]; 
				KeywordId keywordId = null;
				if (bSpecified == false) {
					KeywordId[] keywordArray = (KeywordId[])_keywordIdList.toArray(new KeywordId[_keywordIdList.size()]); 	
					keywordId = keywordArray[iUseElement]; 
				} else
					keywordId = _keywordContainer.getKeywordAt (iUseElement).getId();

				key = getPageId(keywordId); 
				removeAllowed = removeAllowed & (key == null);
				}				
				add.setEnabled (removeAllowed); 
				// Go to is always disabled for a multi-selection, since a tab shows only one
				// keyword.
				goTo.setEnabled (false); 
				
				// no keyword page for a multiple selection
				if (bSpecified == true) {
					// A multi-selection on the specified side also disables the stack base and
					// Indicators, because no single keyword page applies.
					_compKeywordPageBase.setEnabled (false);
					_btnIndicators.setEnabled (false);
				}
			}			
	}		
	
	protected void setHelpContent (org.eclipse.swt.widgets.List listbox){	
		// Uses the index from getSelectionIndex. With no selection, the list's help id is left as
		// it was.
		int iSelected = listbox.getSelectionIndex(); 
		if (iSelected >= 0) {
			String strItem = listbox.getItem(iSelected);
			// The combined label maps to CAnn, so its help id is the prefix followed by CAnn, and
			// the no-help names are not checked for it.
			if (strItem.equals("CAnn/CFnn")){
				strItem = "CAnn"; 
			} else {
				for (int i = 0; i < KEYWORDS_WITH_NO_HELP.length; i++){
					if (strItem.equals (KEYWORDS_WITH_NO_HELP[i])){
						// Returns early so the prefix-based id below is never set for these names.
						DdsTuiHelp.setHelp (listbox, DdsTuiHelp.PROPERTY_PAGE_KEYWORDS);
						return; 
					}
				}
			}
			// Example: selecting CHECK sets the help id to KEYWORD_HELP_PREFIX followed by CHECK.
			DdsTuiHelp.setHelp (listbox, DdsTuiHelp.KEYWORD_HELP_PREFIX + strItem );
		}
	}
	
	/**
	 * Handles default selection on a list, such as a double-click or Enter. It acts through
	 * whichever button state the preceding selection event set, then recomputes the button state.
	 */
	public  void widgetDefaultSelected( SelectionEvent e ){
	
		// Check which event occurred and then act on it
		if (e.widget == _ListAvailableKeywords) {
			if (_ListAvailableKeywords.getSelectionIndices().length > 0)
			{
				if (_btnAdd.getEnabled()) { 
					// Add is checked before Go to. For a single selection selectKeyword enables
					// only one of them, so only one path applies there.
					addKeyword();
				} else if (_btnGoToAdd.getEnabled()) {
					goToKeywordPage (_ListAvailableKeywords, false);
				}
				// After addKeyword the available selection is cleared, so this recomputation finds
				// nothing selected and leaves the buttons as addKeyword set them.
				selectKeyword (_ListAvailableKeywords,_btnAdd,_btnGoToAdd,false);
			}
		} else if (e.widget == _ListSpecifiedKeywords) {
			if (_ListSpecifiedKeywords.getSelectionIndices().length > 0) { 
				// A default selection in the specified list never removes anything. It only
				// navigates when the keyword has a page.
				if (_btnGoToAdded.getEnabled()) {
					goToKeywordPage (_ListSpecifiedKeywords,true); 
				}
				selectKeyword(_ListSpecifiedKeywords,_btnRemove,_btnGoToAdded,true);
			}
		}
	}

/**
	 * Event handler for keyword page events
	 * @param e event received
	 */
	public void widgetSelected( SelectionEvent e ){
	
		// Check which event occurred and then act on it
		if (e.widget == _btnAdd) {
			// The selection checks guard against a button still enabled from an earlier state.
			// addKeyword and removeKeyword read the current selection indices themselves.
			if (_ListAvailableKeywords.getSelectionIndices().length > 0) { 
				addKeyword();
			}				
		} else if (e.widget == _btnRemove) {
			if (_ListSpecifiedKeywords.getSelectionIndices().length > 0) {
				removeKeyword();
			}	
		} else if (e.widget == _btnGoToAdd) {
			if (_ListAvailableKeywords.getSelectionIndices().length == 1) {
				goToKeywordPage (_ListAvailableKeywords, false);
			}
		} else if (e.widget == _btnGoToAdded) {
			if (_ListSpecifiedKeywords.getSelectionIndices().length == 1) {
				goToKeywordPage (_ListSpecifiedKeywords, true);
			}
		} else if (e.widget == _btnIndicators) {
			// Indicators works on one specified keyword through the inherited
			// handleIndicatorDialog.
			if (_ListSpecifiedKeywords.getSelectionIndices().length == 1) {
			    int index = _ListSpecifiedKeywords.getSelectionIndex();
				Keyword keyword = _keywordContainer.getKeywordAt(index);  
				handleIndicatorDialog(keyword);
				// set selection back to selected item
				_ListSpecifiedKeywords.deselectAll();
				_ListSpecifiedKeywords.select(index);
				selectKeyword(_ListSpecifiedKeywords,_btnRemove,_btnGoToAdded,true);
				createKeywordPropertyPage();
			}
		} else if (e.widget == _ListAvailableKeywords) { 
			// Selecting in the available list updates the buttons and the list's help id but
			// builds no embedded page, which is reserved for specified keywords.
			selectKeyword(_ListAvailableKeywords,_btnAdd,_btnGoToAdd,false);
			setHelpContent (_ListAvailableKeywords); 
			
		} else if (e.widget ==  _ListSpecifiedKeywords) {
			selectKeyword(_ListSpecifiedKeywords,_btnRemove,_btnGoToAdded,true);
			createKeywordPropertyPage(); 
			setHelpContent (_ListSpecifiedKeywords);
		}
			// Runs after every widgetSelected event, including button clicks. It hides the
			// embedded page whenever the specified list has no selection or more than one.
			if (_ListSpecifiedKeywords.getSelectionIndices().length != 1){
				_groupProperties.setVisible(false);
			}	
	}

}
