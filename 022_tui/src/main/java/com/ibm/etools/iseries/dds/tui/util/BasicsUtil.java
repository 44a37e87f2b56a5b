package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATFMT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATSEP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DateFormat;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMFMT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMSEP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TimeFormat;
import com.ibm.etools.iseries.dds.tui.nls.Messages;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class BasicsUtil {

    public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

    public static final int PAGE_FIELD_REFERENCE = 1;
    public static final int PAGE_FIELD_NAMED = 2;
    public static final int PAGE_FIELD_TIMESTAMP = 3;
    public static final int PAGE_FIELD_DATE = 4;
    public static final int PAGE_FIELD_TIME = 5;
    public static final int PAGE_CONSTANT_DATE = 6;
    public static final int PAGE_CONSTANT_SYSTEM_NAME = 7;
    public static final int PAGE_CONSTANT_TEXT = 8;
    public static final int PAGE_CONSTANT_TIME = 9;
    public static final int PAGE_CONSTANT_USER = 10;
    public static final int PAGE_CONSTANT_MESSAGE = 11; 
    public static final int PAGE_FILE = 12;
    
    /**
     * Maps an element to a PAGE_* constant. Named fields are checked for reference first, then by
     * literal type. Constants are checked by keyword in a fixed order, so a constant that has both
     * DATE and TIME resolves to the date page. Any other element yields 0.
     */
    public static int determineFieldType(IDdsElement _element)
    {
        // 0 matches no PAGE_* constant and is what unrecognised elements return.
        int nDialogType = 0;
        
        if (_element instanceof NamedField)
        {
            if ( ((NamedField)_element).isReferenceField() )
            {
                nDialogType = PAGE_FIELD_REFERENCE;
            }
            else if ( ((NamedField)_element).getType() == FieldType.FT_TIMESTAMP_LITERAL )
            {
                nDialogType = PAGE_FIELD_TIMESTAMP; 
            }
            else if ( ((NamedField)_element).getType() == FieldType.FT_DATE_LITERAL )
            {
                nDialogType = PAGE_FIELD_DATE;                     
            } 
            else if ( ((NamedField)_element).getType() == FieldType.FT_TIME_LITERAL )
            {
                nDialogType = PAGE_FIELD_TIME;                     
            }
            else
            {
                nDialogType = PAGE_FIELD_NAMED;
            }
            
        }
        else if (_element instanceof DspfConstant)
        {
            if (KeywordUtil.contains((DdsStatement)_element, KeywordId.DATE_LITERAL))
            {
                nDialogType = PAGE_CONSTANT_DATE;
            } 
            else if (KeywordUtil.contains((DdsStatement)_element, KeywordId.SYSNAME_LITERAL))
            {
                nDialogType = PAGE_CONSTANT_SYSTEM_NAME;
            } 
            else if (KeywordUtil.contains((DdsStatement)_element, KeywordId.TIME_LITERAL))
            {
                nDialogType = PAGE_CONSTANT_TIME;
            }
            else if (KeywordUtil.contains((DdsStatement)_element, KeywordId.USER_LITERAL))
            {
                nDialogType = PAGE_CONSTANT_USER;
            }    
            else if (KeywordUtil.contains((DdsStatement)_element, KeywordId.MSGCON_LITERAL))
            {
                nDialogType = PAGE_CONSTANT_MESSAGE;
            }            
            else
            {
                nDialogType = PAGE_CONSTANT_TEXT;
            }
        }
        else if (_element instanceof DspfFileLevel)
        {
            nDialogType = PAGE_FILE;
        }
        return nDialogType;
    }
     
    /**
     * This method appropriately sets the chkFormat and comboFormat controls associated
     * with the associated DATFMT keyword found in the specified KeywordContainer...
     * and if further applicable, also sets the chkSeparator and comboSeparator controls
     * associated with the associated DATSEP keyword found in the specified KeywordContainer.
     * @param keywordContainer
     *              the keyword container expected to contain at most zero or one DATFMT keyword,
     *              and if the DATFMT represents a type DATE-related format, 
     *              the keyword container can also contain at most zero or one DATSEP keyword.
     * @param comboFormat
     *              the format combo to appropriately set
     * @param chkFormat
     *              the format checkbox to appropriately set
     * @param comboSeparator
     *              the separator combo to appropriately set
     * @param chkSeparator
     *              the separator checkbox to appropriately set
     */
    public static void getDATFMTDATSEP(KeywordContainer keywordContainer,
                                       Combo comboFormat, Button chkFormat,
                                       Combo comboSeparator, Button chkSeparator)
    {
        DATFMT DATFMTKeyword = (DATFMT)keywordContainer.findKeyword(KeywordId.DATFMT_LITERAL);
        if (DATFMTKeyword != null)
        {
            // The checkbox is only turned on for a keyword with source. Otherwise the controls
            // keep whatever state they already had, while the combo still shows the keyword's
            // format.
            if (DATFMTKeyword.hasSource())
            {
                chkFormat.setSelection(true);
                comboFormat.setEnabled(true);
            }
            String format = DATFMTKeyword.getDateFormatAsString();
            // Combo items carry a leading '*', so the format string gets one before the lookup.
            comboFormat.select(SWTHelperUtil.findComboItemIndex(comboFormat, "*"+format));
            
            DATSEP DATSEPKeyword = (DATSEP)keywordContainer.findKeyword(KeywordId.DATSEP_LITERAL);
            if (DATSEPKeyword != null)
            {
                if (DATSEPKeyword.hasSource())
                {
                    chkSeparator.setSelection(true);
                    comboSeparator.setEnabled(true);
                }
                
                String separator = null;
                // Separator chars outside these six leave separator null, so the combo selection
                // is not changed unless the keyword takes its value from the job.
                switch (DATSEPKeyword.getSeparatorChar())
                {
                case ' ': separator = Messages.NL_Separator_Blank;
                    break;
                case ',': separator = Messages.NL_Separator_Comma;
                    break;
                case '-': separator = Messages.NL_Separator_Dash;
                    break;
                case '.': separator = Messages.NL_Separator_Period;
                    break;
                case '/': separator = Messages.NL_Separator_Slash;
                    break;
                case ':': separator = Messages.NL_Separator_Colon;
                    break;
                }
                // The job setting takes precedence over a mapped separator char.
                if (DATSEPKeyword.isFromJob())
                    comboSeparator.select(SWTHelperUtil.findComboItemIndex(comboSeparator, "*JOB"));
                else if (separator != null)
                    comboSeparator.select(SWTHelperUtil.findComboItemIndex(comboSeparator, separator));
            }
            else
            {
                chkSeparator.setSelection(false);
                comboSeparator.setEnabled(false);
            }
        }
        else
        {
            chkFormat.setSelection(false);
            comboFormat.setEnabled(false);
            // With no DATFMT the separator checkbox is also disabled, not only cleared, so a
            // separator cannot be chosen without a format.
            chkSeparator.setEnabled(false);
            chkSeparator.setSelection(false);
            comboSeparator.setEnabled(false);
        }
    }
    
    /**
     * Returns the associated DFT keyword default literal (if
     * exists), without its enclosing quotes and with doubled quotes reduced to one.
     * If there is no associated DFT keyword or its decorated value is shorter
     * than two characters, this method returns null.
     * @param ddsStatement
     *              the dds statement possibly containing a DFT keyword
     * @return the default literal (if exists)
     */
    public static String getDFTName(DdsStatement ddsStatement)
    {
        KeywordContainer keywordContainer = ddsStatement.getKeywordContainer();
        DFT keyword = (DFT)keywordContainer.findKeyword(KeywordId.DFT_LITERAL);
        if (keyword != null)
        {
            String text = keyword.getDecoratedValue();
            // The decorated value carries its enclosing quotes. For example, 'AB''C' becomes AB'C:
            // the outer quotes are stripped and the doubled quote is reduced to one. A value of
            // length 0 or 1 gives null.
            if (text.length() > 1)
            {
                // replaceAll treats "''" as a regex, but it holds no metacharacters, so it matches
                // two literal quotes.
                return text.substring(1, text.length() - 1).replaceAll("''", "\'");
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        } 
    }
    
    /**
     * This method appropriately sets the chkFormat and comboFormat controls associated
     * with the associated TIMFMT keyword found in the specified KeywordContainer...
     * and if further applicable, also sets the chkSeparator and comboSeparator controls
     * associated with the associated TIMSEP keyword found in the specified KeywordContainer.
     * @param keywordContainer
     *              the keyword container expected to contain at most zero or one TIMFMT keyword,
     *              and if the TIMFMT represents a type TIME-related format, 
     *              the keyword container can also contain at most zero or one TIMSEP keyword.
     * @param comboFormat
     *              the format combo to appropriately set
     * @param chkFormat
     *              the format checkbox to appropriately set
     * @param comboSeparator
     *              the separator combo to appropriately set
     * @param chkSeparator
     *              the separator checkbox to appropriately set
     */
    public static void getTIMFMTTIMSEP(KeywordContainer keywordContainer,
                                       Combo comboFormat, Button chkFormat,
                                       Combo comboSeparator, Button chkSeparator)
    {
        TIMFMT TIMFMTKeyword = (TIMFMT)keywordContainer.findKeyword(KeywordId.TIMFMT_LITERAL);
        if (TIMFMTKeyword != null)
        {
            if (TIMFMTKeyword.hasSource())
            {
                chkFormat.setSelection(true);
                comboFormat.setEnabled(true);
            }
            String format = TIMFMTKeyword.getTimeFormatAsString();
            comboFormat.select(SWTHelperUtil.findComboItemIndex(comboFormat, "*"+format));
            
            TIMSEP TIMSEPKeyword = (TIMSEP)keywordContainer.findKeyword(KeywordId.TIMSEP_LITERAL);
            if (TIMSEPKeyword != null)
            {
                if (TIMSEPKeyword.hasSource())
                {
                    chkSeparator.setSelection(true);
                    comboSeparator.setEnabled(true);
                }
                
                String separator = null;
                // This is the same char-to-label mapping as for DATSEP; both lists must stay in
                // step with setDATSEPTIMSEP.
                switch (TIMSEPKeyword.getSeparatorChar())
                {
                case ' ': separator = Messages.NL_Separator_Blank;
                    break;
                case ',': separator = Messages.NL_Separator_Comma;
                    break;
                case '-': separator = Messages.NL_Separator_Dash;
                    break;
                case '.': separator = Messages.NL_Separator_Period;
                    break;
                case '/': separator = Messages.NL_Separator_Slash;
                    break;
                case ':': separator = Messages.NL_Separator_Colon;
                    break;
                }
                if (TIMSEPKeyword.isFromJob())
                    comboSeparator.select(SWTHelperUtil.findComboItemIndex(comboSeparator, "*JOB"));
                else if (separator != null)
                    comboSeparator.select(SWTHelperUtil.findComboItemIndex(comboSeparator, separator));
            }
            else
            {
                chkSeparator.setSelection(false);
                comboSeparator.setEnabled(false);
            }
        }
        else
        {
            chkFormat.setSelection(false);
            comboFormat.setEnabled(false);
            // With no TIMFMT the separator checkbox is disabled as well, mirroring the date case.
            chkSeparator.setEnabled(false);
            chkSeparator.setSelection(false);
            comboSeparator.setEnabled(false);
        }
    }
    
    public static void setDATE(DdsStatement ddsStatement, String strSource, String strLength)
    {
      KeywordContainer keywordContainer = ddsStatement.getKeywordContainer();
      
      DATE keyword = (DATE)keywordContainer.findKeyword(KeywordId.DATE_LITERAL); 
      // A DATE keyword is created on demand, so after this call the statement always has one.
      if (keyword == null) 
        keyword = (DATE)keywordContainer.createKeyword(KeywordId.DATE_LITERAL, DdsType.DSPF_LITERAL);
      if (strSource != null)
      {
          if (keyword.findNamedParm(DATE.PRM_SOURCE) == null)
              keyword.createNamedParm(DATE.PRM_SOURCE);
          // Only the exact string "*JOB" selects the job date; any other non-null source clears
          // it.
          if (strSource.equals("*JOB"))
              keyword.setDateFromJob(true);
          else
              keyword.setDateFromJob(false);
      }
      else keyword.removeNamedParm(DATE.PRM_SOURCE);
      
      if (strLength != null)
      {
          keyword.removeNamedParm(DATE.PRM_CENTURY_DIGITS);
          if (keyword.findNamedParm(DATE.PRM_CENTURY_DIGITS) == null)
              keyword.createNamedParm(DATE.PRM_CENTURY_DIGITS);
          // Only the exact string "4 digits" turns century on; any other non-null length turns it
          // off.
          if (strLength.equals("4 digits"))
              keyword.setCenturySpecified(true);
          else
              keyword.setCenturySpecified(false);
      }
      else keyword.removeNamedParm(DATE.PRM_CENTURY_DIGITS);
    }
    
    /**
     * For the specified KeywordContainer, based on the specified 
     * controls, this method determines if a DATFMT keyword has to be added to the 
     * specified KeywordContainer, be deleted from the specified KeywordContainer, 
     * or modified somehow in the specified KeywordContainer; 
     * this method may also manipulate (if needed) the other 
     * SWT controls (different from the specified controls) 
     * that are recognized as conditional to the 
     * control(s) being updated.
     * @param keywordContainer
     *              the keyword container expected to contain at most zero or one DATFMT keyword,
     *              and if the DATFMT represents a type DATE-related format, 
     *              the keyword container can also contain at most zero or one DATSEP keyword.
     * @param comboFormat
     *              the format combo whose value should influence/determine any actions/decisions
     * @param chkFormat
     *              the format checkbox whose value should influence/determine any actions/decisions
     * @param comboSeparator
     *              the separator combo whose value should influence/determine any actions/decisions
     * @param chkSeparator
     *              the separator checkbox whose value should influence/determine any actions/decisions
     */
    public static void setDATFMT(KeywordContainer keywordContainer,
                                 Combo comboFormat, Button chkFormat,
                                 Combo comboSeparator, Button chkSeparator)
    {
        DATFMT keyword = null;
        Iterator iter = keywordContainer.findKeywords(KeywordId.DATFMT_LITERAL);
        while (iter.hasNext())
        {
            Keyword temp = (Keyword)iter.next();
            // When several DATFMT keywords exist, the last one with source wins; keywords without
            // source are never picked here, so with the box unchecked only a sourced keyword is
            // ever removed.
            if (temp.hasSource()) keyword = (DATFMT)temp;
        }
        
        // A new DATFMT is created only when the box is checked, so an unchecked box with no
        // sourced keyword leaves the container untouched.
        if ((keyword == null) && (chkFormat.getSelection()))
            keyword = (DATFMT)keywordContainer.createKeyword(KeywordId.DATFMT_LITERAL, DdsType.DSPF_LITERAL);
        
        
        if ( (keyword != null) && (chkFormat.getSelection())  )
        {
            // A combo text that DateFormat.get does not recognise returns null, and then the
            // keyword is kept (or newly created) without a format being set.
            DateFormat dateFormat = DateFormat.get(comboFormat.getText());
            if (dateFormat != null)
            {
                keyword.setDateFormat(dateFormat);
                // Check if separator is relevant to date format
                switch (dateFormat.getValue())
                {
                // These four format values turn the separator off: the checkbox is cleared and
                // disabled, and any DATSEP is removed so no stale separator outlives the format
                // change.
                case 5:
                case 6:
                case 7:
                case 8:
                    chkSeparator.setSelection(false);
                    chkSeparator.setEnabled(false);
                    comboSeparator.setEnabled(false);
                    keywordContainer.removeKeyword(KeywordId.DATSEP_LITERAL);
                    break;
                default:
                    // Any other format only enables the separator checkbox; its selection and
                    // combo state are left as the user last set them.
                    chkSeparator.setEnabled(true);
                    break;
                }
            }
        }
        else if (keyword != null)
        {
            // Removing the format also removes DATSEP and disables the separator controls, keeping
            // the rule that a separator exists only alongside a format.
            keywordContainer.removeKeyword(keyword);
            
            chkSeparator.setSelection(false);
            chkSeparator.setEnabled(false);
            comboSeparator.setEnabled(false);
            // Without a date format there shouldn't be a date separator
            keywordContainer.removeKeyword(KeywordId.DATSEP_LITERAL);
        }
    }
    
    /**
     * For the specified KeywordContainer, based on the specified 
     * controls, this method determines if a DATSEP or TIMSEP keyword (depending on which passed-in keywordId) 
     * has to be added to the 
     * specified KeywordContainer, be deleted from the specified KeywordContainer, 
     * or modified somehow in the specified KeywordContainer; 
     * this method may also manipulate (if needed) the other 
     * SWT controls (different from the specified controls) 
     * that are recognized as conditional to the 
     * control(s) being updated.
     * @param keywordId
     *              the id of the DATSEP or TIMSEP Keyword within the passed-in Keyword Container to update.
     * @param keywordContainer
     *              the keyword container expected to contain at most zero or one DATSEP or TIMSEP keyword (depending on which passed-in keywordId).
     * @param chkSeparator
     *              the separator checkbox whose value should influence/determine any actions/decisions
     * @param comboSeparator
     *              the separator combo whose value should influence/determine any actions/decisions
     */
    public static void setDATSEPTIMSEP(KeywordId keywordId, KeywordContainer keywordContainer, 
                                       Button chkSeparator, Combo comboSeparator)
    {
        Keyword keyword = null;
        Iterator iter = keywordContainer.findKeywords(keywordId);
        while (iter.hasNext())
        {
            Keyword temp = (Keyword)iter.next();
            // As in setDATFMT, the last keyword with source is the one updated or removed.
            if (temp.hasSource()) keyword = temp;
        }
        
        if ((keyword == null) && (chkSeparator.getSelection()))
            keyword = keywordContainer.createKeyword(keywordId, DdsType.DSPF_LITERAL);
        
        if (chkSeparator.getSelection())
        {
            // 'x' marks "no explicit separator chosen", so the separator char is only written when
            // one of the six known labels matched.
            char separator = 'x'; // 'x' is bogus default
            String combo = comboSeparator.getText();
            if(combo.equals(Messages.NL_Separator_Blank))
                separator = ' ';
            else if(combo.equals(Messages.NL_Separator_Comma))
                separator = ',';
            else if(combo.equals(Messages.NL_Separator_Dash))
                separator = '-';
            else if(combo.equals(Messages.NL_Separator_Period))
                separator = '.';
            else if(combo.equals(Messages.NL_Separator_Slash))
                separator = '/';
            else if(combo.equals(Messages.NL_Separator_Colon))
                separator = ':';
            else if (keyword instanceof DATSEP)
                ((DATSEP)keyword).setFromJob();
            else if (keyword instanceof TIMSEP)
                ((TIMSEP)keyword).setFromJob();
            
            // Each keyword type has its own setter, so the instanceof checks pick the right one; a
            // keyword of any other type is left unchanged.
            if (separator != 'x')
                if (keyword instanceof DATSEP)
                    ((DATSEP)keyword).setSeparatorChar(separator);
                else if (keyword instanceof TIMSEP)
                    ((TIMSEP)keyword).setSeparatorChar(separator);
        }
        else if (keyword != null)
        {
            keywordContainer.removeKeyword(keyword);
        }
    }
    
    /**
     * For the specified KeywordContainer, based on the specified 
     * controls, this method determines if a TIMFMT keyword has to be added to the 
     * specified KeywordContainer, be deleted from the specified KeywordContainer, 
     * or modified somehow in the specified KeywordContainer; 
     * this method may also manipulate (if needed) the other 
     * SWT controls (different from the specified controls) 
     * that are recognized as conditional to the 
     * control(s) being updated.
     * @param keywordContainer
     *              the keyword container expected to contain at most zero or one TIMFMT keyword,
     *              and if the TIMFMT represents a type TIME-related format, 
     *              the keyword container can also contain at most zero or one TIMSEP keyword.
     * @param comboFormat
     *              the format combo whose value should influence/determine any actions/decisions
     * @param chkFormat
     *              the format checkbox whose value should influence/determine any actions/decisions
     * @param comboSeparator
     *              the separator combo whose value should influence/determine any actions/decisions
     * @param chkSeparator
     *              the separator checkbox whose value should influence/determine any actions/decisions
     */
    public static void setTIMFMT(KeywordContainer keywordContainer,
                                 Combo comboFormat, Button chkFormat,
                                 Combo comboSeparator, Button chkSeparator)
    {
        TIMFMT keyword = null;
        Iterator iter = keywordContainer.findKeywords(KeywordId.TIMFMT_LITERAL);
        while (iter.hasNext())
        {
            Keyword temp = (Keyword)iter.next();
            // The last TIMFMT keyword with source is used, matching setDATFMT.
            if (temp.hasSource()) keyword = (TIMFMT)temp;
        }
        
        if ((keyword == null) && (chkFormat.getSelection()))
            keyword = (TIMFMT)keywordContainer.createKeyword(KeywordId.TIMFMT_LITERAL, DdsType.DSPF_LITERAL);
        
        // When the box is checked, keyword cannot be null here, because it was found or created
        // just above.
        if ( chkFormat.getSelection() )
        {
            TimeFormat timeFormat = TimeFormat.get(comboFormat.getText());
            if (timeFormat != null)
            {
                keyword.setTimeFormat(timeFormat);
                // Check if separator is relevant to time format
                switch (timeFormat.getValue())
                {
                // These four time format values take no separator, so TIMSEP is removed and the
                // separator controls are cleared and disabled.
                case 1:
                case 3:
                case 4:
                case 5:
                    chkSeparator.setSelection(false);
                    chkSeparator.setEnabled(false);
                    comboSeparator.setEnabled(false);
                    keywordContainer.removeKeyword(KeywordId.TIMSEP_LITERAL);
                    break;
                default:
                    chkSeparator.setEnabled(true);
                    break;
                }
            }
        }
        else if (keyword != null)
        {
            // Removing the time format also drops TIMSEP and disables its controls, so a separator
            // never stays without a format.
            keywordContainer.removeKeyword(keyword);
            
            chkSeparator.setSelection(false);
            chkSeparator.setEnabled(false);
            comboSeparator.setEnabled(false);
            // Without a time format there shouldn't be a time separator
            keywordContainer.removeKeyword(KeywordId.TIMSEP_LITERAL);
        }
    }
    
    /**
     * Update the specifed Field Type and Shift Options comboboxes 
     * based on the data in the specified FieldProperties object.
     * 
     * @param fpField The FieldProperties to use when updating the specified comboboxes.
     * @param comboType The Field Type combobox to update
     * @param comboShift The Field Shift combobox to update
     */
    public static void updateFieldTypeAndShiftOptions(FieldProperties fpField, Combo comboType, Combo comboShift)
    {
      // The shift combo is always cleared first, so date, time, timestamp and unrecognised types
      // end with an empty shift list.
      comboShift.removeAll();

      // A null type leaves the type combo untouched and the shift combo empty.
      if (fpField.getType() != null)
      {
        comboType.select(SWTHelperUtil.findComboItemIndex(comboType, fpField.getType()));
        if(fpField.getType().equals(Messages.NL_Type_Character))
        {
          // Each type sets its own shift items before selecting, so the selection index is looked
          // up in the list just installed.
          comboShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_CHARACTER);
          comboShift.select(SWTHelperUtil.findComboItemIndex(comboShift, fpField.getShift()));
        }
        else if(fpField.getType().equals(Messages.NL_Type_Zoned))
        {
          comboShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_ZONED);
          comboShift.select(SWTHelperUtil.findComboItemIndex(comboShift, fpField.getShift()));
        }
        else if(fpField.getType().equals(Messages.NL_Type_FloatingXdashXpoint))
        {
          comboShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_FLOATING_POINT);
          comboShift.select(SWTHelperUtil.findComboItemIndex(comboShift, fpField.getShift()));
        }
        else if(fpField.getType().equals(Messages.NL_Type_DoubleXdashXbyte))
        {
          comboShift.setItems(FieldProperties.COMBO_CONTENTS_TYPE_DOUBLID_BYTE);
          comboShift.select(SWTHelperUtil.findComboItemIndex(comboShift, fpField.getShift()));
        }
        else if(fpField.getType().equals(Messages.NL_Type_Date))
        {
          comboShift.removeAll();
        }
        else if(fpField.getType().equals(Messages.NL_Type_Time))
        {
          comboShift.removeAll();
        }
        else if(fpField.getType().equals(Messages.NL_Type_Timestamp))
        {
          comboShift.removeAll();
        }
      }
    }

    /** 
     * Upper-cases the alias name in the text box and checks its characters,
     * colouring the box red when the name is invalid.
     * @param textbox the text box holding the alias name
     * @return true if the name is valid
     */
    public static boolean verifyAliasName(Text textbox)
    {
        String strAlias = textbox.getText();
        // The text is written back only when upper-casing changed it, which avoids a needless
        // setText on an unchanged value.
        strAlias = strAlias.toUpperCase();
        if (!textbox.getText().equals(strAlias))
        {
            textbox.setText(strAlias);
        }
        
        // An empty name is not flagged: it falls through to the white background and returns true.
        if (strAlias != null && strAlias.length() > 0)
        {
            char cur = strAlias.charAt(0);
            // First character: [A-Z]
            if (cur < 'A' || cur > 'Z')
            {
                textbox.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
                return false;
            }
            // Rest characters: [A-Z0-9_]
            if (strAlias.length() > 1)
            { 
                for (int i = 1; i < strAlias.length(); i++)
                {
                    cur = strAlias.charAt(i);
                    if ((cur < 'A' || cur > 'Z') 
                            && (cur < '0' || cur > '9') && cur != '_')
                    {
                        textbox.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
                        return false;
                    }
                }
            }
        }
        textbox.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        return true;
    }

    /**
     * Upper-cases the record or field name in the text box and checks its characters,
     * colouring the box red when the name is invalid.
     * @param textbox the text box holding the record or field name
     * @return true if the name is valid
     */
    public static boolean verifyRecordOrFieldName(Text textbox)
    {
        // This uses the same upper-case-then-check flow as verifyAliasName, but the allowed set
        // here adds '@', '$' and '#', including as the first character.
        String strName = textbox.getText();
        strName = strName.toUpperCase();
        if (!textbox.getText().equals(strName))
        {
            textbox.setText(strName);
        }
        // As with alias names, empty text counts as valid and is shown white.
        if (strName != null && strName.length() > 0)
        {
            char cur = strName.charAt(0);
            // First character: [A-Z@$#]
            if ( (cur < 'A' || cur > 'Z')
                    && (cur != '@') && (cur != '$') && (cur != '#')  )
            {
                textbox.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
                return false;
            }
            // Rest characters: [A-Z0-9@$#_]
            if (strName.length() > 1)
            { 
                for (int i = 1; i < strName.length(); i++)
                {
                    cur = strName.charAt(i);
                    if ((cur < 'A' || cur > 'Z')
                            && (cur < '0' || cur > '9') && (cur != '@')
                            && (cur != '$') && (cur != '#') && cur != '_')
                    {
                        textbox.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
                        return false;
                    }
                }
            }
        }
        textbox.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        return true;
    }

}
