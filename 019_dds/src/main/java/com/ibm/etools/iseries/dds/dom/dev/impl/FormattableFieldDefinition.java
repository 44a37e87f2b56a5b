/*
 * Adapts a device field to the formatting interface by reading its DDS keywords: edit code and
 * edit code parameter, edit word, edit mask, check value, default value, and date and time formats
 * and separators. The date and time values are resolved once, when the object is built, by
 * initFmtSep, and are then cached. The other keyword values are looked up again in the field's
 * keyword container on every call. A non-zero edit code given to the two-argument constructor
 * takes precedence over any EDTCDE keyword, both in getEditCode and in hasEditCodeEditWord.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.DeviceField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE;
import com.ibm.etools.iseries.dds.dom.fldformat.IFormattableFieldDefinition;
import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;

class FormattableFieldDefinition
    implements IFormattableFieldDefinition {

	DeviceField _deviceField;
	/**
	 * Taken from the device field in the constructor; every keyword lookup in this class goes
	 * through it.
	 */
	KeywordContainer _kwdContainer;
	/**
	 * Only stored and handed back here. As a transient field, Java serialization leaves it out.
	 */
	private transient EditcodeEditwordFormatter _editFormatter = null;
	/**
	 * These four are filled by initFmtSep. If DATFMT, DATSEP, TIMFMT or TIMSEP change later,
	 * initFmtSep must run again before the getters reflect the change.
	 */
	private String _timeFmt = null;
	private String _dateFmt = null;
	private String _timeSep = null;
	private String _dateSep = null;
	
	
	
	public FormattableFieldDefinition(DeviceField impl, char editcodeOverride) {
		// Delegates to the one-argument constructor first, so the keyword-derived formats are
		// loaded before the override is stored.
		this(impl);
		_editcodeOverride = editcodeOverride;
	}
	
	/**
	 * The char default '\0' means no override; isEditcodeOverridden tests for exactly that value.
	 */
	private char _editcodeOverride;

    public FormattableFieldDefinition(DeviceField impl) {
    	_deviceField=impl;
    	_kwdContainer =_deviceField.getKeywordContainer();
    	
    	initFmtSep();
    }
    
    /**
     * Each value starts at its default and is replaced by the first parameter of its keyword when
     * that keyword and parameter exist. Everything up to and including the first '*' is then
     * dropped, so a parameter "*ABC" is stored as "ABC" and "ABC" is kept unchanged.
     */
    public void initFmtSep() {
        // Obtain the date/time formats and separators from DATFMT/TIMFMT/etc keywords
        _dateFmt = "ISO";       // Default, used when DATFMT is not specified.
        Object dateKwd = _kwdContainer.findKeyword(KeywordId.DATFMT_LITERAL);
        if (dateKwd != null) {
	        Object dateParm = ((Keyword)dateKwd).getParmAt(0);
	        if (dateParm != null) {
	            _dateFmt = ((ParmLeaf) dateParm).getValue();
	            
	            int indd = _dateFmt.indexOf("*");
	            if (indd >= 0) {
	            	_dateFmt = _dateFmt.substring(indd+1);
	            }
	        }
        }
        _dateSep = "/";         // Default, used when DATSEP is not specified.
        Object dateSepKwd = _kwdContainer.findKeyword(KeywordId.DATSEP_LITERAL);
        if (dateSepKwd != null) {
	        Object dateSepParm = ((Keyword)dateSepKwd).getParmAt(0);
	        if (dateSepParm != null) {
	            _dateSep = ((ParmLeaf) dateSepParm).getValue();
	            
	            int indd = _dateSep.indexOf("*");
	            if (indd >= 0) {
	            	_dateSep = _dateSep.substring(indd+1);
	            }
	        }
        }
        

        _timeFmt = "ISO";       // Default, used when TIMFMT is not specified.
        Object timeKwd = _kwdContainer.findKeyword(KeywordId.TIMFMT_LITERAL);
        if (timeKwd != null) {
	        Object timeParm = ((Keyword)timeKwd).getParmAt(0);
	        if (timeParm != null) {
	            _timeFmt = ((ParmLeaf) timeParm).getValue();
	            
	            int indd = _timeFmt.indexOf("*");
	            if (indd >= 0) {
	            	_timeFmt = _timeFmt.substring(indd+1);
	            }
	        }
        }
        // The time separator default depends on the time format already resolved above: ":" for
        // JIS, HMS and USA, "." for any other format. Because it is set before the TIMSEP lookup,
        // an explicit TIMSEP still overrides it.
        _timeSep = ".";         
        if (   (_timeFmt.equals("JIS"))
        	|| (_timeFmt.equals("HMS"))
        	|| (_timeFmt.equals("USA")) ) {
        	_timeSep = ":";
        }
        Object timeSepKwd = _kwdContainer.findKeyword(KeywordId.TIMSEP_LITERAL);
        if (timeSepKwd != null) {
	        Object timeSepParm = ((Keyword)timeSepKwd).getParmAt(0);
	        if (timeSepParm != null) {
	            _timeSep = ((ParmLeaf) timeSepParm).getValue();
	            int indd = _timeSep.indexOf("*");
	            if (indd >= 0) {
	            	_timeSep = _timeSep.substring(indd+1);
	            }
	        }             
        }
    }
    
	public int getDecimalPrecision() {

		return _deviceField.getDecimalPositionAsInt();

	}
	/**
	 * Uses the override when one is set. Otherwise returns the first character of EDTCDE's first
	 * parameter, or '0' when the field has no EDTCDE keyword.
	 */
	public char getEditCode() {
		// Get "normal" edit code

		if(isEditcodeOverridden()) {
			return _editcodeOverride;
		}
		else {
			Object edtcdeKwd = _kwdContainer.findKeyword(KeywordId.EDTCDE_LITERAL);
	        if (edtcdeKwd != null) {
		        Object edtcdeParm = ((Keyword)edtcdeKwd).getParmAt(0);
		        return ((ParmLeaf) edtcdeParm).getValue().charAt(0);
	        }
	        else {
	        	return '0';
	        }		
		}		
	}

	private boolean isEditcodeOverridden() {
		if(_editcodeOverride != '\0') {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Returns the first character of EDTCDE's second parameter. It returns '0' when there is no
	 * EDTCDE keyword, when the keyword has at most one parameter, or when the second parameter is
	 * null.
	 */
	public char getEditCodeParm() {

		Object edtcdeKwd = _kwdContainer.findKeyword(KeywordId.EDTCDE_LITERAL);
        if (edtcdeKwd != null) {
            if (((Keyword)edtcdeKwd).getParms().size() > 1) {
		        Object edtcdeParm = ((Keyword)edtcdeKwd).getParmAt(1);
		        if (edtcdeParm == null) return '0';
		        return ((ParmLeaf) edtcdeParm).getValue().charAt(0);
            } else {
            	return '0';
            }
        }
        else {
        	return '0';
        }		
	}

	public String getEditWord() {

		// The first EDTWRD parameter is returned as stored; the result is null when the field has
		// no EDTWRD keyword.
		Object ddsKwd = _kwdContainer.findKeyword(KeywordId.EDTWRD_LITERAL);
        if (ddsKwd != null) {
	        Object ddsParm = ((Keyword)ddsKwd).getParmAt(0);
	        return ((ParmLeaf)ddsParm).getValue();
        }
        else {
        	return null;
        }		
		
	}
	public int getFieldLength() {
		// Falls back to a length of 1 when the field has no data length.
		if(_deviceField.getDataLength() != null) {
			return _deviceField.getDataLength().getValue();
		}
		else return 1;
	}
	

	
	public boolean hasDefaultValue() {
		boolean haskwd = false;
			
	    // DFT is consulted only when DFTVAL is absent. The result is true only if the keyword
	    // found has a first parameter.
	    Object defvalueKwd = _kwdContainer.findKeyword(KeywordId.DFTVAL_LITERAL);
		if (defvalueKwd == null) defvalueKwd = _kwdContainer.findKeyword(KeywordId.DFT_LITERAL);
        if (defvalueKwd != null) {
	        ParmLeaf defvalueParm = (ParmLeaf)((Keyword)defvalueKwd).getParmAt(0);
	        if (defvalueParm != null) {
	            haskwd = true;
	        } 
        } 
		
		return haskwd;
	}

	/**
	 * An override always counts as editing. Otherwise editing must be specified on the field, and
	 * an EDTCDE keyword, if present, must be neither user-defined nor code 'X'. When editing is
	 * specified and there is no EDTCDE keyword, the result is true.
	 */
	public boolean hasEditCodeEditWord() {
	
		if(isEditcodeOverridden()) {
			return true;
		}
		
		if (_deviceField.isEditingSpecified()) {
	        EDTCDE edtcde = (EDTCDE)_deviceField.getKeywordContainer().findKeyword(KeywordId.EDTCDE_LITERAL);
	        if (edtcde != null) {
	        	if (edtcde.isUserDefined() ||
	        		(edtcde.getCode() == 'X')) return false;
	        }
	        return true;
	    }
		else { 
			return false;
		}
	}
	
	
	public boolean isNumeric() {  

		return _deviceField.getType().isNumeric();
		
	}
	public EditcodeEditwordFormatter getEditFormatter() {
		return _editFormatter;
	}

	public boolean isOutputOnly() {
		return _deviceField.isOutputOnly();
	}
	
	public boolean isInputOnly() {
		return _deviceField.isInputOnly();
	}
	
	public String getFieldName() {
		return _deviceField.getName();
	}
	public char getKeyboardShift() {
		return _deviceField.getDataTypeShiftChar();
	}
	public void setEditFormatter(EditcodeEditwordFormatter formatter) {
		_editFormatter = formatter;

	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.fldformat.IFormattableFieldDefinition#getCheckAttr()
	 */
	public String getCheckAttr() {
	    // Returns CHECK's first parameter unchanged; the result is null when the keyword or its
	    // first parameter is missing.
	    Object chkKwd = _kwdContainer.findKeyword(KeywordId.CHECK_LITERAL);
	    if (chkKwd != null) {
	         Object chkParm = ((Keyword)chkKwd).getParmAt(0);
	         if (chkParm != null) { 
	         	return ((ParmLeaf) chkParm).getValue();
	         } else {
	            return null;     // Don't know what to return for bad check value
	         }
	    } else {
	        return null;
	    }
	}
	public boolean isDataTypeAlpha() {
		// Each data-type test compares the field type with one FieldType literal. For example,
		// isDataTypeZoned is true only for FT_NUMERIC_LITERAL.
		FieldType ft = _deviceField.getType();
		if(ft ==FieldType.FT_ALPHA_LITERAL) 
			return true;
		else return false;
	}
	public boolean isDataTypeZoned() {
		DeviceField df = _deviceField;
		FieldType ft = df.getType();
		if(ft == FieldType.FT_NUMERIC_LITERAL) 
			return true;
		else return false;
	
	}
	public boolean isDataTypeFloatSingle() {
		FieldType ft = _deviceField.getType();
		if(ft ==  FieldType.FT_FLOAT_SINGLE_LITERAL) 
			return true;
		else return false;
	
	}
	
	public boolean isDataTypeFloatDouble() {
		FieldType ft = _deviceField.getType();
		if(ft == FieldType.FT_FLOAT_DOUBLE_LITERAL) 
			return true;
		else return false;
	
	}
	
	/**
	 * @return Returns the _dateFmt.
	 */
	public String getDatFmt() {
		return _dateFmt;
	}
	/**
	 * @return Returns the _dateSep.
	 */
	public String getDatSep() {
		return _dateSep;
	}
	
	/**
	 * Returns the edit mask of the field.
	 * @return the EDTMSK value, or null if the field has none
	 */
	public String getEditMask() {
		Object edtmskKwd = _kwdContainer.findKeyword(KeywordId.EDTMSK_LITERAL);
		if(edtmskKwd != null) {
			Object edtmskParm = ((Keyword)edtmskKwd).getParmAt(0);
			// Unlike the date and time values, the mask is returned without stripping anything
			// through a '*'.
			return ((ParmLeaf) edtmskParm).getValue();
		} else {
			return null;
		}
	}
	
	/**
	 * @return Returns the _timeFmt.
	 */
	public String getTimFmt() {
		return _timeFmt;
	}
	/**
	 * @return Returns the _timeSep.
	 */
	public String getTimSep() {
		return _timeSep;
	}
	
	/**
	 * @return whether the field's usage allows input
	 */
	public boolean isInputCapable() {
		// Determine if it's a prohibit field
		Usage usage = _deviceField.getUsage();
		// Usage code 1 and usage code 3 fall through to return true; any other code returns false.
		if (usage.getValue() == 1) {
			//it's INPUT only
		} else if (usage.getValue() == 3) {
			//either
		} else {
			return false;
		}		
		
		return true;
	}
	
	
}
