/*
 * Builds a property page for a display-file record's keywords, from SFLDROP to SFLRNA, and keeps
 * it in step with the record's keyword container. createContent lays out one checkbox per keyword,
 * with companion combos, spinners or indicator push buttons. initializeContent then fills the
 * field-name combos from the record's fields and loads the existing keywords into the widgets.
 * Each user selection goes through widgetSelected to a per-keyword setter, between
 * propertyChangeStarting and propertyChangeEnded. Most setters remove the keyword and re-add it
 * from the current widget state; the others create or remove a parameterless keyword.
 * initializeContent must run before any handler because it sets the keyword container that the
 * setters and loaders read.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * Acts as its own SelectionListener: every widget registers this instance, and the handlers tell
 * the widgets apart by comparing e.widget with the fields below.
 */
public class PageRecordControlKeywords extends PageAbstract implements SelectionListener
{
	public static final String copyright = "© Copyright IBM Corporation 2006.";
	
    /**
     * One checkbox per keyword: a checked box means the keyword is present on the record, and
     * checkEnabled uses each box to enable that keyword's companion widgets.
     */
    protected Button _chkSFLDROP = null;
    protected Button _chkSFLFOLD = null;
    protected Button _chkSFLENTER = null;
    protected Button _chkSFLCSRRRN = null;
    protected Button _chkSFLMODE = null;
    protected Button _chkSFLROLVAL = null;
    protected Button _chkSFLEND = null;
    protected Button _chkSFLRCDNBR = null;
    protected Button _chkSFLCLR = null;
    protected Button _chkSFLDLT = null;
    protected Button _chkSFLINZ = null;
    protected Button _chkSFLRNA= null;
    /**
     * Push buttons that open the indicator dialog for a keyword's condition through setIndicators.
     */
    protected Button _btnSFLEND = null;
    protected Button _btnSFLCLR = null;
    protected Button _btnSFLDLT = null;
    protected Button _btnSFLINZ= null;
    /**
     * Combos holding keyword parameters. Each CA/CF combo pairs with a spinner to form values such
     * as CA05, and the field-name combos are filled in initializeContent.
     */
    protected Combo _comboSFLDROP = null;
    protected Combo _comboSFLFOLD = null;
    protected Combo _comboSFLENTER = null;
    protected Combo _comboSFLCSRRRN = null;
    protected Combo _comboSFLMODE = null;
    protected Combo _comboSFLROLVAL = null;
    protected Combo _combo1SFLRCDNBR = null;
    protected Combo _combo2SFLRCDNBR = null;
    protected Combo _comboSFLEND = null;
    /**
     * Spinners limited to 1..24 in createContent; the setters pad values below 10 to two digits.
     */
    protected Spinner _spinSFLDROP = null;
    protected Spinner _spinSFLFOLD = null;
    protected Spinner _spinSFLENTER = null;

    
    /**
     * The record's keyword container, set only by initializeContent. Every initializeKeyword,
     * createKeyword and setIndicators call reads it, so it must be set before any selection event
     * is handled.
     */
    private KeywordContainer _keywordContainer  = null;

	public PageRecordControlKeywords(Composite compositeParent, DdsPropertySheetPage viewer, IDdsElement element)
	{
		super(compositeParent, viewer, element);
		super.doContentCreation(7);
		_id = 17;
	}

    /**
     * Enables each companion widget only while its checkbox is checked, so indicator buttons and
     * parameter combos cannot act on an absent keyword. It runs at the end of initializeContent
     * and after every widgetSelected call; SFLRNA has no companions and is not listed.
     */
    protected void checkEnabled()
    {
    	_comboSFLDROP.setEnabled(_chkSFLDROP.getSelection());
    	_spinSFLDROP.setEnabled(_chkSFLDROP.getSelection());
    	
    	_comboSFLFOLD.setEnabled(_chkSFLFOLD.getSelection());
    	_spinSFLFOLD.setEnabled(_chkSFLFOLD.getSelection());
    	
    	_comboSFLENTER.setEnabled(_chkSFLENTER.getSelection());
    	_spinSFLENTER.setEnabled(_chkSFLENTER.getSelection());
    	
    	_comboSFLCSRRRN.setEnabled(_chkSFLCSRRRN.getSelection());
    	
    	_comboSFLMODE.setEnabled(_chkSFLMODE.getSelection());
    	
    	_comboSFLROLVAL.setEnabled(_chkSFLROLVAL.getSelection());
    	
    	_comboSFLEND.setEnabled(_chkSFLEND.getSelection());
    	_btnSFLEND.setEnabled(_chkSFLEND.getSelection());
    	
    	_combo1SFLRCDNBR.setEnabled(_chkSFLRCDNBR.getSelection());
    	_combo2SFLRCDNBR.setEnabled(_chkSFLRCDNBR.getSelection());
    	
    	_btnSFLCLR.setEnabled(_chkSFLCLR.getSelection());
    	_btnSFLDLT.setEnabled(_chkSFLDLT.getSelection());
    	_btnSFLINZ.setEnabled(_chkSFLINZ.getSelection());
    }  
 
	/**
	 * Creates the widgets row by row, and the creation order is each widget's position among the
	 * composite's children, so reordering calls moves widgets. The combos are read-only, so their
	 * text can only be one of their items or empty.
	 */
	protected void createContent(Composite composite) 
	{
        Label label;
        
        /*** Row 1 ***/
        _chkSFLDROP = new Button(composite, SWT.CHECK);
        _chkSFLDROP.setText("SFLDROP:");
        _chkSFLDROP.addSelectionListener(this);

        // Item order matters: initializeKeyword selects index 0 for a CA value and index 1 for
        // anything else.
        _comboSFLDROP = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        _comboSFLDROP.add("CA");
        _comboSFLDROP.add("CF");
        _comboSFLDROP.select(0);
        _comboSFLDROP.addSelectionListener(this);
        
        _spinSFLDROP = new Spinner(composite, SWT.BORDER);
        _spinSFLDROP.setMinimum(1);
        _spinSFLDROP.setMaximum(24);
        _spinSFLDROP.addSelectionListener(this);
        
        // Vertical separator between the left keyword group and the SFLEND group.
        label = new Label(composite, SWT.SEPARATOR | SWT.VERTICAL);
        label.setLayoutData(SWTHelperUtil.gridData(6, false, true));
        
        // SFLEND
       _chkSFLEND = new Button(composite, SWT.CHECK);
        _chkSFLEND.setText("SFLEND:");
        _chkSFLEND.addSelectionListener(this);
        
        _comboSFLEND = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        _comboSFLEND.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        // Item order matters: initializeContent maps SFLEND parameters to indices 0-5 in exactly
        // this order, so *SCRBAR with second parameter *MORE selects index 4.
        _comboSFLEND.add("*PLUS");
        _comboSFLEND.add("*MORE");
        _comboSFLEND.add("*SCRBAR");
        _comboSFLEND.add("*SCRBAR(*PLUS)");
        _comboSFLEND.add("*SCRBAR(*MORE)");
        _comboSFLEND.add("*SCRBAR(*SCRBAR)");
        _comboSFLEND.select(0);
        _comboSFLEND.addSelectionListener(this);
        
        _btnSFLEND = new Button(composite, SWT.PUSH);
        _btnSFLEND.setText(Messages.NL_IndicatorsXellipsisX);
        _btnSFLEND.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _btnSFLEND.addSelectionListener(this);
        
        /*** Row 2 ***/
        _chkSFLFOLD = new Button(composite, SWT.CHECK);
        _chkSFLFOLD.setText("SFLFOLD:");
        _chkSFLFOLD.addSelectionListener(this);
        
        _comboSFLFOLD = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        _comboSFLFOLD.add("CA");
        _comboSFLFOLD.add("CF");
        _comboSFLFOLD.select(0);
        _comboSFLFOLD.addSelectionListener(this);

        _spinSFLFOLD = new Spinner(composite, SWT.BORDER);
        _spinSFLFOLD.setMinimum(1);
        _spinSFLFOLD.setMaximum(24);
        _spinSFLFOLD.addSelectionListener(this);
        
        /*** Row 3 ***/
        _chkSFLRCDNBR = new Button(composite, SWT.CHECK);
        _chkSFLRCDNBR.setText("SFLRCDNBR:");
        _chkSFLRCDNBR.addSelectionListener(this);
        
        _combo1SFLRCDNBR = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        _combo1SFLRCDNBR.add("*TOP");
        _combo1SFLRCDNBR.add("*CURSOR");
        _combo1SFLRCDNBR.select(0);
        _combo1SFLRCDNBR.addSelectionListener(this);
        
        _combo2SFLRCDNBR = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        _combo2SFLRCDNBR.addSelectionListener(this);
        
        _combo1SFLRCDNBR.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _combo2SFLRCDNBR.setLayoutData(SWTHelperUtil.gridData(true, false, 1));

        /*** Row 4 ***/
        _chkSFLENTER = new Button(composite, SWT.CHECK);
        _chkSFLENTER.setText("SFLENTER:");

        _chkSFLENTER.addSelectionListener(this);
        
        _comboSFLENTER = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        _comboSFLENTER.add("CA");
        _comboSFLENTER.add("CF");
        _comboSFLENTER.select(0);
        _comboSFLENTER.addSelectionListener(this);
        
        _spinSFLENTER = new Spinner(composite, SWT.BORDER);
        _spinSFLENTER.setMinimum(1);
        _spinSFLENTER.setMaximum(24);
        _spinSFLENTER.addSelectionListener(this);
        
        /*** Row 5 ***/
        _chkSFLCSRRRN = new Button(composite, SWT.CHECK);
        _chkSFLCSRRRN.setText("SFLCSRRRN:");
        _chkSFLCSRRRN.addSelectionListener(this);
              
        // Items are added in initializeContent from the record's fields, not here.
        _comboSFLCSRRRN = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        _comboSFLCSRRRN.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _comboSFLCSRRRN.addSelectionListener(this);
        
        // Empty label used only as a placeholder among the composite's children so the following
        // widgets keep their positions.
        label = new Label(composite, SWT.NONE);
  
        /*** Row 6 ***/
        _chkSFLCLR = new Button(composite, SWT.CHECK);
        _chkSFLCLR.setText("SFLCLR");
        _chkSFLCLR.addSelectionListener(this);
        
        _btnSFLCLR = new Button(composite, SWT.PUSH);
        _btnSFLCLR.setText(Messages.NL_IndicatorsXellipsisX);
        _btnSFLCLR.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
        _btnSFLCLR.addSelectionListener(this);
           
        
        /*** Row 7 ***/
        _chkSFLMODE = new Button(composite, SWT.CHECK);
        _chkSFLMODE.setText("SFLMODE:");
        _chkSFLMODE.addSelectionListener(this);
    
        _comboSFLMODE = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        _comboSFLMODE.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _comboSFLMODE.addSelectionListener(this);
        
        label = new Label(composite, SWT.NONE);
 
        /*** Row 8 ***/
        _chkSFLDLT = new Button(composite, SWT.CHECK);
        _chkSFLDLT.setText("SFLDLT");
        _chkSFLDLT.addSelectionListener(this);
          
        _btnSFLDLT = new Button(composite, SWT.PUSH);
        _btnSFLDLT.setText(Messages.NL_IndicatorsXellipsisX);
        _btnSFLDLT.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
        _btnSFLDLT.addSelectionListener(this);       
        
        /*** Row 9 ***/
        _chkSFLROLVAL = new Button(composite, SWT.CHECK);
        _chkSFLROLVAL.setText("SFLROLVAL:");
        _chkSFLROLVAL.addSelectionListener(this);
       
        _comboSFLROLVAL = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        _comboSFLROLVAL.setLayoutData(SWTHelperUtil.gridData(true, false, 1));
        _comboSFLROLVAL.addSelectionListener(this); 
        
        label = new Label(composite, SWT.NONE);
        
        /*** Row 10 ***/
        _chkSFLINZ = new Button(composite, SWT.CHECK);
        _chkSFLINZ.setText("SFLINZ");
        _chkSFLINZ.addSelectionListener(this);
      
        _btnSFLINZ = new Button(composite, SWT.PUSH);
        _btnSFLINZ.setText(Messages.NL_IndicatorsXellipsisX);
        _btnSFLINZ.setLayoutData(SWTHelperUtil.gridData(true, false, 2));
        _btnSFLINZ.addSelectionListener(this);       

        /*** Row 11 ***/
        _chkSFLRNA = new Button(composite, SWT.CHECK);
        _chkSFLRNA.setText("SFLRNA");
        _chkSFLRNA.addSelectionListener(this);
       
    }
    
    /**
     * Appends the sorted names returned by getFieldsAsStrings for this page's record. Existing
     * items are kept, so calling it again adds the same names again.
     */
    protected void fillComboWithFieldNames(Combo combo, Usage usage, FieldType fieldType, int iFieldLength)
    {
    	String[] straFieldNames = getFieldsAsStrings((DspfRecord)_element, usage, fieldType, iFieldLength);
    	for (int i = 0; i < straFieldNames.length; i++)
    		combo.add(straFieldNames[i]);
    }
    
    /*
     * Loads the combo with the names of input or both fields that are numeric,
     * at most 4 digits long and without decimal positions.
     */
    protected void fillComboWithFieldNamesForSFLROLVAL(Combo combo)
    {
    	// The TreeSet keeps the names sorted and drops duplicates before they reach the combo.
    	TreeSet setCompatible = new TreeSet();
    	DspfRecord record = (DspfRecord) _element;
    	EList listFields = record.getFields();
  		Iterator iterFields = listFields.iterator();
  		while(iterFields.hasNext())
  		{
  			Object objField = iterFields.next();
  			// Only DspfField entries qualify; any other object in the field list is skipped.
  			if ( !(objField instanceof DspfField) ) {continue;}
  			DspfField field = (DspfField) objField;
  			if ( field.getUsage() != Usage.INPUT_LITERAL && field.getUsage() != Usage.BOTH_LITERAL)
  				{continue;}
  			if (  field.getType() != FieldType.FT_NUMERIC_LITERAL)
				{continue;}
  			
  			// A field of length 4 with 0 decimals passes; a field of length 5, or of length 3 with
  			// 1 decimal, is skipped.
  			if (field.getDataLengthAsInt() > 4 || field.getDecimalPositionAsInt() != 0)
  				{continue;}
  			
  			setCompatible.add(field.getName());
  		}

  		// We've got what we want.  Load the combo.
  		Iterator iterCompatible = setCompatible.iterator();
  		while(iterCompatible.hasNext())
  		{
  			combo.add((String) iterCompatible.next());
  		}
    }
    
    /**
     * Returns the names of the record's fields whose usage and type equal the arguments and whose
     * data length equals iFieldLength exactly, sorted and without duplicates, or an empty array
     * when none match. For example, HIDDEN, numeric and 5 accept a 5-digit hidden numeric field
     * but not a 4-digit one.
     */
    public static String[] getFieldsAsStrings(DspfRecord record, Usage usage, FieldType fieldType, int iFieldLength)
    {
      	TreeSet setCompatible = new TreeSet();

      	EList listFields = record.getFields();
  		Iterator iterFields = listFields.iterator();
  		while(iterFields.hasNext())
  		{
  			Object objField = iterFields.next();
  			if ( !(objField instanceof DspfField) ) {continue;}
  			DspfField field = (DspfField) objField;
  			if ( field.getUsage() != usage )
  				{continue;}
  			if ( field.getType() != fieldType)
				{continue;}
  			if ( field.getDataLengthAsInt() != iFieldLength)
				{continue;}
  			
  			setCompatible.add(field.getName());
  		}
  		
  		return (String[]) setCompatible.toArray(new String[setCompatible.size()]);
    	
    }

    /**
     * Field-name combos are filled before their initializeKeyword call, so a referenced field
     * already in the list is selected instead of being inserted at the top. checkEnabled runs last
     * so that enablement reflects the checkbox states just loaded.
     */
    protected void initializeContent()
    {
    	// Must come first: every initializeKeyword call below reads _keywordContainer.
    	_keywordContainer = ((DdsStatement) _element).getKeywordContainer();
    	
    	initializeKeyword(KeywordId.SFLDROP_LITERAL, _chkSFLDROP, _comboSFLDROP, _spinSFLDROP);
    	initializeKeyword(KeywordId.SFLFOLD_LITERAL, _chkSFLFOLD, _comboSFLFOLD, _spinSFLFOLD);
    	initializeKeyword(KeywordId.SFLCLR_LITERAL, _chkSFLCLR);
    	initializeKeyword(KeywordId.SFLDLT_LITERAL, _chkSFLDLT);
    	initializeKeyword(KeywordId.SFLINZ_LITERAL, _chkSFLINZ);
    	
    	// SFLEND
		Keyword keyword = (Keyword) _keywordContainer.findKeyword(KeywordId.SFLEND_LITERAL);
		if (keyword != null)
		{
			_chkSFLEND.setSelection(true);
			// An SFLEND without parameters keeps the current combo selection, which is index 0
			// (*PLUS) after createContent.
			if (!keyword.getParms().isEmpty())
			{
				String parm = ((Keyword) keyword).getParmAt(0).getDecoratedValue();
				// *PLUS maps to index 0 and *MORE to index 1; for *SCRBAR the index depends on a
				// second parameter. Any other value leaves the selection unchanged.
				if (parm.equals("*PLUS"))
					_comboSFLEND.select(0);
				else if (parm.equals("*MORE"))
					_comboSFLEND.select(1);
				else if (parm.equals("*SCRBAR"))
				{
					// A second parameter of *PLUS, *MORE or *SCRBAR selects 3, 4 or 5. If reading
					// it throws, the catch selects index 2, plain *SCRBAR. An unrecognised second
					// value leaves the selection unchanged.
					try
					{
						String parmSecond = ((Keyword) keyword).getParmAt(1).getDecoratedValue();
						if (parmSecond.equals("*PLUS"))
							_comboSFLEND.select(3);
						else if (parmSecond.equals("*MORE"))
							_comboSFLEND.select(4);
						else if (parmSecond.equals("*SCRBAR"))	
							_comboSFLEND.select(5);
					}
					catch (Exception exc)
					{
						_comboSFLEND.select(2);
					}
				}
			}
		}
		else
		{
			_chkSFLEND.setSelection(false);
		}
		       
    	initializeKeyword(KeywordId.SFLENTER_LITERAL, _chkSFLENTER, _comboSFLENTER, _spinSFLENTER);
       initializeKeyword(KeywordId.SFLRNA_LITERAL, _chkSFLRNA);
    	
          
       // SFLCSRRRN offers only hidden numeric fields exactly 5 long.
       fillComboWithFieldNames(_comboSFLCSRRRN, Usage.HIDDEN_LITERAL, FieldType.FT_NUMERIC_LITERAL, 5);
       
       initializeKeyword(KeywordId.SFLCSRRRN_LITERAL, _chkSFLCSRRRN, _comboSFLCSRRRN);
    	
        // SFLMODE offers only hidden alphanumeric fields exactly 1 long.
        fillComboWithFieldNames(_comboSFLMODE, Usage.HIDDEN_LITERAL, 
    		FieldType.FT_ALPHA_LITERAL, 1);
        
        // GET INITIAL VALUE FOR SFLMODE
    	initializeKeyword(KeywordId.SFLMODE_LITERAL, _chkSFLMODE, _comboSFLMODE);
    	
    	// Only numeric input or both fields are offered.
        fillComboWithFieldNamesForSFLROLVAL(_comboSFLROLVAL);
        // GET INITIAL VALUE FOR SFLROLVAL
    	initializeKeyword(KeywordId.SFLROLVAL_LITERAL, _chkSFLROLVAL, _comboSFLROLVAL);
    	

    	checkEnabled();    
    }

	/**
	 * Checks the box exactly when the keyword is present; used for keywords that take no
	 * parameters.
	 */
	protected void initializeKeyword(KeywordId keywordId, Button checkbox)
	{
       	Keyword keyword = (Keyword) _keywordContainer.findKeyword(keywordId);
    	if (keyword != null)
    		checkbox.setSelection(true);
    	else
    		checkbox.setSelection(false);
	}

	/**
	 * Checks the box when the keyword exists and selects the field named by its first parameter
	 * with the first character dropped, so &MODE selects MODE. A name missing from the combo is
	 * inserted at index 0 and selected, so the read-only combo can still show it. With no
	 * parameters, or a parameter of one character or fewer, the combo is left as it is.
	 */
	protected void initializeKeyword(KeywordId keywordId, Button checkbox, Combo combo)
	{
       	Keyword keyword = (Keyword) _keywordContainer.findKeyword(keywordId);
    	if (keyword != null)
    	{
    		checkbox.setSelection(true);
    		if (!keyword.getParms().isEmpty())
    		{
    			String parm = ((Keyword) keyword).getParmAt(0).getDecoratedValue();
    			if (parm.length() > 1)
    			{

    				String strText  = parm.substring(1, parm.length());  // strip off &

					int iIndex = combo.indexOf(strText);
					if (iIndex == -1)
					{
						// not found
						combo.add(parm.substring(1, parm.length()), 0);
						combo.select(0);
					}
					else
					{
						// we found it
						combo.select(iIndex);
					}
    			}
    		}
    	}
    	else
    		checkbox.setSelection(false);
	}

	/**
	 * Loads a parameter made of two letters and two digits, such as CF12: CA selects combo index
	 * 0, anything else selects index 1, and characters 2-4 are parsed into the spinner, giving 12.
	 * The parameter needs at least four characters, with digits in positions 2 and 3, for
	 * substring and parseInt to succeed.
	 */
	protected void initializeKeyword(KeywordId keywordId, Button checkbox, Combo combo, Spinner spinner)
	{
       	Keyword keyword = (Keyword) _keywordContainer.findKeyword(keywordId);
    	if (keyword != null)
    	{
    		checkbox.setSelection(true);
    		if (!keyword.getParms().isEmpty())
    		{
    			String parm = ((Keyword) keyword).getParmAt(0).getDecoratedValue();
    			if (parm.substring(0, 2).equals("CA"))
    				combo.select(0);
    			else
    				combo.select(1);
    			spinner.setSelection(Integer.parseInt(parm.substring(2, 4)));
    		}
    	}
    	else
    		checkbox.setSelection(false);
	}

	/**
	* Open dialog and set indicators for the keyword
	*/
	protected void setIndicators(KeywordId keywordId)
	{
		// Reads the keyword's current indicator expression, shows it in the dialog and writes the
		// result back; a null result leaves the keyword unchanged. The keyword is looked up on
		// each call because the rebuilding setters replace keyword objects, and the calling
		// buttons are enabled only while the matching checkbox is checked.
		ConditionableKeyword keyword = (ConditionableKeyword) _keywordContainer.findKeyword(keywordId);

		// Get elements current indicator expression
		String strIndicator = IndicatorUtil.getIndicatorExpression(keyword);  // element to retrieve from
		strIndicator = IndicatorUtil.openIndicatorDialog(_composite, strIndicator);
		if (strIndicator != null)
		{
			IndicatorUtil.setIndicatorExpression(keyword, strIndicator);
		}
	}

	/**
	 * Parameterless keyword: checking the box creates it in the container and clearing the box
	 * removes it; no parameter string is built.
	 */
	protected void setSFLCLR()
	{
		if ( _chkSFLCLR.getSelection() )
		{
			_keywordContainer.createKeyword(KeywordId.SFLCLR_LITERAL, DdsType.DSPF_LITERAL);
		}
		else
		{
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLCLR_LITERAL);
		}
	}

	/**
	 * Removes any existing SFLCSRRRN first so the keyword is replaced rather than duplicated, then
	 * rebuilds it from the combo, so field RRN gives SFLCSRRRN(&RRN). When the box is clear only
	 * the removal happens, and any condition on the old keyword is not carried over.
	 */
	protected void setSFLCSRRRN()
	{
		KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLCSRRRN_LITERAL);

		if ( _chkSFLCSRRRN.getSelection() )
		{
			StringBuffer strbf = new StringBuffer();
			strbf.append("SFLCSRRRN(&");
			strbf.append(_comboSFLCSRRRN.getText());
			strbf.append(")");
			KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
		}
	}


	protected void setSFLDLT()
	{
		if ( _chkSFLDLT.getSelection() )
		{
			_keywordContainer.createKeyword(KeywordId.SFLDLT_LITERAL, DdsType.DSPF_LITERAL);
		}
		else
		{
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLDLT_LITERAL);
		}
	}

	/**
	 * Same remove-then-rebuild scheme, combining the combo and the spinner: CA with 5 gives
	 * SFLDROP(CA05) and CF with 12 gives SFLDROP(CF12), the form that initializeKeyword parses
	 * back.
	 */
	protected void setSFLDROP()
	{
		KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLDROP_LITERAL);

		if ( _chkSFLDROP.getSelection() )
		{
			StringBuffer strbf = new StringBuffer();
			strbf.append("SFLDROP(");
			strbf.append(_comboSFLDROP.getText());

			// Zero-pads to two digits because initializeKeyword reads exactly characters 2-4 back
			// into the spinner.
			if ( _spinSFLDROP.getSelection() < 10)
				strbf.append("0");

			strbf.append(_spinSFLDROP.getSelection());
			strbf.append(")");
			KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
		}
	}

	/**
	 * Keeps SFLEND's indicator condition across the rebuild. The expression is read before
	 * removal, the keyword is re-added from the combo (for example SFLEND(*SCRBAR(*MORE))), then
	 * looked up again and given the saved expression. With no prior keyword or no condition, an
	 * empty expression is applied.
	 */
	protected void setSFLEND()
	{
		ConditionableKeyword keyword=(ConditionableKeyword)_keywordContainer.findKeyword(KeywordId.SFLEND_LITERAL);
		String condition="";
		if (keyword!=null)
		{
			Condition cond=keyword.getCondition();
			
			// Any condition on this keyword is cast to IndicatorCondition to get its expression.
			if (cond!=null) 
				condition=((IndicatorCondition)cond).getIndicatorExpression();
		}
		
		KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLEND_LITERAL);
		
		if( _chkSFLEND.getSelection() )
		{
			StringBuffer strbf = new StringBuffer();
			
			strbf.append("SFLEND(");
			strbf.append(_comboSFLEND.getText());
			strbf.append(")");
			KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
        
			// Now that we have set the value, restore any indicator that existed on prior
			// existence of the keyword.
			keyword=(ConditionableKeyword)_keywordContainer.findKeyword(KeywordId.SFLEND_LITERAL);
			IndicatorUtil.setIndicatorExpression(keyword, condition);
		}
	}

	/**
	 * Same scheme as setSFLDROP, so CF with 3 gives SFLENTER(CF03).
	 */
	protected void setSFLENTER()
	{
		KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLENTER_LITERAL);
  	
		if ( _chkSFLENTER.getSelection() )
		{
			StringBuffer strbf = new StringBuffer();
			strbf.append("SFLENTER(");
			strbf.append(_comboSFLENTER.getText());

			if ( _spinSFLENTER.getSelection() < 10)
				strbf.append("0");

			strbf.append(_spinSFLENTER.getSelection());
			strbf.append(")");
			KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
		}
	}

	/**
	 * Same scheme as setSFLDROP, so CA with 24 gives SFLFOLD(CA24).
	 */
	protected void setSFLFOLD()
	{
		KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLFOLD_LITERAL);
		
		if ( _chkSFLFOLD.getSelection() )
		{
			StringBuffer strbf = new StringBuffer();
			strbf.append("SFLFOLD(");
			strbf.append(_comboSFLFOLD.getText());

			if ( _spinSFLFOLD.getSelection() < 10)
				strbf.append("0");

			strbf.append(_spinSFLFOLD.getSelection());
			strbf.append(")");
			KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
		}
	}

	/**
	 * Parameterless keyword, created or removed according to the checkbox as in setSFLCLR.
	 */
	protected void setSFLINZ()
	{
		if ( _chkSFLINZ.getSelection() )
		{
			_keywordContainer.createKeyword(KeywordId.SFLINZ_LITERAL, DdsType.DSPF_LITERAL);
		}
		else
		{
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLINZ_LITERAL);
		}
	}

	/**
	 * After the old keyword is removed, SFLMODE is rebuilt from the field-name combo with an &
	 * prefix, so field MODE gives SFLMODE(&MODE).
	 */
	protected void setSFLMODE()
	{
		KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLMODE_LITERAL);
  		
		if ( _chkSFLMODE.getSelection() )
		{
			StringBuffer strbf = new StringBuffer();
			strbf.append("SFLMODE(&");
			strbf.append(_comboSFLMODE.getText());
			strbf.append(")");
			KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
		}
	}

	protected void setSFLRCDNBR()
	{
	}

	/**
	 * Parameterless keyword, created or removed according to the checkbox as in setSFLCLR.
	 */
	protected void setSFLRNA()
	{
		if ( _chkSFLRNA.getSelection() )
		{
			_keywordContainer.createKeyword(KeywordId.SFLRNA_LITERAL, DdsType.DSPF_LITERAL);
		}
		else
		{
			KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLRNA_LITERAL);
		}
	}

	/**
	 * After the old keyword is removed, SFLROLVAL is rebuilt as SFLROLVAL(&name) from the combo of
	 * numeric input or both fields.
	 */
	protected void setSFLROLVAL()
	{
		KeywordUtil.removeKeyword((DdsStatement) _element, KeywordId.SFLROLVAL_LITERAL);

		if ( _chkSFLROLVAL.getSelection() )
		{
			StringBuffer strbf = new StringBuffer();
			strbf.append("SFLROLVAL(&");
			strbf.append(_comboSFLROLVAL.getText());
			strbf.append(")");
			KeywordUtil.addKeyword((DdsStatement) _element, strbf.toString(), null);
		}
	}
  	
	
	
  	/**
  	 * Handles default selection only on the three field-name combos. Unlike widgetSelected, it
  	 * calls neither propertyChangeStarting/propertyChangeEnded nor checkEnabled.
  	 */
  	public void widgetDefaultSelected(SelectionEvent e)
	{
		if (e.widget == _comboSFLCSRRRN)
		{
			setSFLCSRRRN();
		}
		else if (e.widget == _comboSFLMODE)
		{
			setSFLMODE();
		}
		else if (e.widget == _comboSFLROLVAL)			
		{
			setSFLROLVAL();
		}
	}

	
	public void widgetSelected(SelectionEvent e)
	{
		// Every change runs between propertyChangeStarting and propertyChangeEnded; the finally
		// makes sure the end call runs even when a setter throws.
		propertyChangeStarting();
		
		try {	
			// A checkbox and its companion combo or spinner call the same setter, because each
			// setter rebuilds the keyword from the whole current widget state.
			if (e.widget == _chkSFLDROP)		       
			{
				setSFLDROP();
			}
			else if (e.widget == _chkSFLFOLD)	       
			{
				setSFLFOLD();
			}
			else if (e.widget == _chkSFLENTER)		  
			{
				setSFLENTER();
			}
			else if (e.widget == _chkSFLCLR)		       
			{
				setSFLCLR();
			}
			else if (e.widget == _chkSFLDLT)		       
			{
				setSFLDLT();
			}
			else if (e.widget == _chkSFLINZ)		       
			{
				setSFLINZ();
			}
			else if (e.widget == _chkSFLEND)		       
			{
				setSFLEND();
			}
			else if (e.widget == _chkSFLRCDNBR)		  
			{
				setSFLRCDNBR();
			}
			else if (e.widget == _chkSFLCSRRRN)  		       
			{
				setSFLCSRRRN();
			}
			else if (e.widget == _chkSFLMODE)  		       
			{
				setSFLMODE();
			}
			else if (e.widget == _chkSFLROLVAL)  		       
			{
				setSFLROLVAL();
			}
			else if (e.widget == _chkSFLRNA)		       
			{
				setSFLRNA();
			}
			else if (e.widget == _btnSFLCLR)		       
			{
				// Indicator buttons edit the condition of the existing keyword instead of
				// rebuilding it.
				setIndicators(KeywordId.SFLCLR_LITERAL);
			}
			else if (e.widget == _btnSFLDLT)		       
			{
				setIndicators(KeywordId.SFLDLT_LITERAL);
			}
			else if (e.widget == _btnSFLEND)	   
			{
				setIndicators(KeywordId.SFLEND_LITERAL);
			}
			else if (e.widget == _btnSFLINZ)
			{
				setIndicators(KeywordId.SFLINZ_LITERAL);			    
			}
			else if (e.widget == _comboSFLDROP || e.widget == _spinSFLDROP)
			{
				setSFLDROP();
			}
			else if (e.widget == _comboSFLFOLD || e.widget == _spinSFLFOLD)
			{
				setSFLFOLD();
			}
			else if (e.widget == _comboSFLENTER || e.widget == _spinSFLENTER)
			{
				setSFLENTER();
			}
			else if (e.widget == _comboSFLEND)
			{
				setSFLEND();
			}
			else if (e.widget == _comboSFLMODE)
			{
				setSFLMODE();
			}
			else if (e.widget == _comboSFLROLVAL)			
			{
				setSFLROLVAL();
			}
			else if (e.widget == _comboSFLCSRRRN)			
			{
				setSFLCSRRRN();
			}
		} finally {
			 propertyChangeEnded();
		}		
		
		// Runs after the change so enablement follows the new checkbox state. It sits outside the
		// finally, so it is skipped when a setter throws.
		checkEnabled();	// Set the enable/disable state and or values.
	}
	
}
