/*
 * Holds a converter's name, a display name and two parallel arrays of attribute names and values,
 * and gives the set values back as an AttributeValue vector or a name-to-value map. A value is
 * found at the index of its case-insensitively matching name, so the two arrays must stay aligned.
 * _hasValue records that at least one value was set or seen.
 */
package com.ibm.etools.jsf.support;

import com.ibm.etools.jsf.util.AttributeValue;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class JsfConverter {
	private String _converterName = null;
	private String _displayName = null;
	private String[] _converterAttributes = null;
	private String[] _converterAttrValues = null;
	private boolean _hasValue = false;
	
	public JsfConverter (String converterName, String[] converterAttrs, String[] converterAttrValues) {
		this(converterName, converterName, converterAttrs, converterAttrValues);
	}

	public JsfConverter (String converterName, String _displayName, String[] converterAttrs, String[] converterAttrValues) {
		_converterName = converterName;
		this._displayName = _displayName;
		if (converterAttrs != null){
			_converterAttributes = new String[converterAttrs.length];
			// The caller's array is stored as is, not copied, so later changes by either side are
			// shared.
			_converterAttributes = converterAttrs;
		}
		
		if (converterAttrValues != null){
		 // A non-empty values array sets _hasValue even if every entry in it is null.
		 if (converterAttrValues.length >0 ){
		 	_converterAttrValues = new String[converterAttrValues.length];
			_hasValue = true;
		 }
		 else{
		 	_converterAttrValues = new String[converterAttrs.length];
		 }									
			_converterAttrValues = converterAttrValues;
		}
		else if (converterAttrs!= null){
			// With no values given, a values array of the same length is made, with every entry
			// null, so lookups by index stay in range.
			_converterAttrValues = new String[converterAttrs.length];	
		}
	}
	
	public String getDisplayName(){
		return _displayName;
	}
	
	public void setDisplayName(String displayN){
		_displayName = displayN;
	}
	
	public String[] getConverterAttributes(){
		return _converterAttributes;	
	}
	
	public String[] getConverterAttrValues(){
		return _converterAttrValues;	
	}
	
	public String getConverterName(){
		return _converterName;
	}
	
	public void setConverterAttributes(String[] convertersNames){
		_converterAttributes = convertersNames;
	}
	
	public void setConverterAttrValues(String[] convertersNames){
		_converterAttrValues = convertersNames;
	}
	
	public void setConverterName(String _converterName){
		this._converterName = _converterName;
	}
	
	/**
	 * Only the first name matching attr, ignoring case, gets the value; an unknown name changes
	 * nothing. For example, with names {"pattern","type"}, ("TYPE","date") sets index 1.
	 */
	public void setSpecificAttr(String attr, String val){
		for (int i=0; i<_converterAttributes.length; i++){
			if(_converterAttributes[i].equalsIgnoreCase(attr)){
				_converterAttrValues[i] = val;
				_hasValue = true;
				break;	
			}
		}
	}
	
	public String getSpecficAttr(String attr){
		
		for (int i=0; i<_converterAttributes.length; i++){
			if(_converterAttributes[i].equalsIgnoreCase(attr)){ 
				return	_converterAttrValues[i];
			}
		}
		return null;
	}
	
	/**
	 * Both arrays are rebuilt at the length of names, so values must be at least that long.
	 * _hasValue is only ever turned on here, never off.
	 */
	public void setAllAttr(String[] names, String[] values){
		_converterAttributes = new String[names.length];
		_converterAttrValues = new String[names.length];
		for (int i=0; i<names.length; i++){
			_converterAttributes[i] = names[i];
			_converterAttrValues[i] = values[i];
			if (values[i] != null && !_hasValue)
				_hasValue = true;
		}
	}
	
	/**
	 * Only non-null values are added, each paired with its name by index.
	 */
	public Vector getAttributes(){
		AttributeValue At;
		Vector Times  = new Vector();
		for (int i=0; i<_converterAttributes.length; i++){
			if(_converterAttrValues.length > 0){
				String v = _converterAttrValues[i];
				if(v!=null) {
					At = new AttributeValue(_converterAttributes[i], v, false);
					Times.add(At);								
					_hasValue = true;
				}
			}
		}
		return Times;
	}
	
	/**
	 * Unlike getAttributes, empty strings are skipped: values {"", "date"} give a map with only
	 * "type".
	 */
	public Map getAttributesMap(){
		Map m = new HashMap();
		if(_converterAttrValues.length > 0){
			String v = null;
			for (int i=0; i<_converterAttributes.length; i++){
				v = _converterAttrValues[i];
				if(v!=null && v.length() > 0){
					_hasValue = true;										
					m.put(_converterAttributes[i],v);
				}
			}
			return m;
		}
		return m;
	} 
	
	/*
	 * Cleans up the structure at the end of the JsfConverter object's use
	 */
	public void dispose(){
		_converterAttributes = null;
		_converterAttrValues = null;
		_converterName = null;
		_displayName = null;
		_hasValue = false;
	}
	
	/*
	 * To seee if the JSFConverter object has been used to save at least one attr-value
	 * pair.
	 */
	public boolean hasValue(){
		// Once true, this stays true until dispose resets it.
		return _hasValue;
	}
	
}
