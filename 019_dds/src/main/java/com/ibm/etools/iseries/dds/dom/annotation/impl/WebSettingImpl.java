package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSUserExtension;
import com.ibm.etools.iseries.dds.dom.annotation.WebSetting;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingPersister;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.util.NlsUtil;

import java.util.StringTokenizer;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Implementation for WebSetting declarations.
 */
public abstract class WebSettingImpl extends AnnotationImpl implements WebSetting   
{		
  static Logger _logger = Logger.getLogger(WebSettingImpl.class.getName());
  static { 
    LoggingHelper.initLogManager(); 
  }
	
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

  protected static final String KEY_EDEFAULT = null;
  protected static final String VALUE_EDEFAULT = null; 	
	
  protected static final int OFFSET_WB_NUM_BEGIN = 12;  

  protected boolean migrated = false;
	
	/**
	 * Constructor required by EMF framework.
	 */
	protected WebSettingImpl() {
		super();
		type = AnnotationType.WEB_SETTING_LITERAL;
	}		
	
  protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWebSetting();
	}
  /**
   * This gets the key value for the WebSetting.
   * 
   * @see WebSetting#getKey()
   */
  public String getKey() {
     // The key is never stored; it is always the numeric value of the web setting type, so
     // subclasses fix the key through getWebSettingType().
     return Integer.toString(getWebSettingType().getValue());
  }
  
  /** key cannot be set directly, value is set off the web setting type
   * 
   * @see WebSetting#setKey(String)
   */
  public void setKey(String newKey) {
    // Setting the key is rejected because it is derived from the type; eSet and eUnset on feature
    // 5 therefore throw as well.
    throw new UnsupportedOperationException();
  }
    
  /**
   * This gets the value assigned to the WebSetting.
   * 
   * @see WebSetting#getValue()
   */
  abstract public String getValue();
  /**
   * This sets the value for the key for this WebSetting.
   * 
   * @see WebSetting#setValue(String)
   */
  abstract public void setValue(String newValue);

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        // Feature 3 is the annotation container; any existing container is detached first so the
        // object never sits in two containers.
        case 3:
          if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 3, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 3:
          return eBasicSetContainer(null, 3, msgs);
        case 2:
          return basicSetPersister(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
        case 3:
          // Feature 2 on the container side is the list holding this annotation, so removal goes
          // through that inverse reference.
          return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // A negative container feature ID encodes a non-navigable containment as -1 - featureID.
    return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getType();
      case 1:
        return getShortForm();
      case 2:
        return getPersister();
      case 3:
        return getAnnotationContainer();
      case 4:
        return getErrorLevel();
      case 5:
        return getKey();
      case 6:
        return getValue();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setType((AnnotationType)newValue);
        return;
      case 1:
        setShortForm((String)newValue);
        return;
      case 2:
        setPersister((AnnotationPersister)newValue);
        return;
      case 3:
        setAnnotationContainer((AnnotationContainer)newValue);
        return;
      case 4:
        setErrorLevel((AnnotationErrorLevel)newValue);
        return;
      case 5:
        setKey((String)newValue);
        return;
      case 6:
        setValue((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setType(TYPE_EDEFAULT);
        return;
      case 1:
        setShortForm(SHORT_FORM_EDEFAULT);
        return;
      case 2:
        setPersister((AnnotationPersister)null);
        return;
      case 3:
        setAnnotationContainer((AnnotationContainer)null);
        return;
      case 4:
        setErrorLevel(ERROR_LEVEL_EDEFAULT);
        return;
      case 5:
        setKey(KEY_EDEFAULT);
        return;
      case 6:
        setValue(VALUE_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return type != TYPE_EDEFAULT;
      case 1:
        return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
      case 2:
        return persister != null;
      case 3:
        return getAnnotationContainer() != null;
      case 4:
        return errorLevel != ERROR_LEVEL_EDEFAULT;
      case 5:
        // Because KEY_EDEFAULT is null and getKey() never returns null, the key always reports as
        // set.
        return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
      case 6:
        return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * This gets the DDS level associated with the annotation.
   * 
   * @see WebSetting#getDdsLevel()
   */
  public DdsLevel getDdsLevel(){
    // The level is filled in lazily from the persister on first use and then cached, so a later
    // persister change is not seen once a level is set.
    if(ddsLevel == null && getPersister() != null){
      setDdsLevel(((WebSettingPersister)getPersister()).getLevel());
    }
    return ddsLevel;
  }
    
  /**
   * This sets the DDS level for the key.
   * 
   * @see WebSetting#setDdsLevel(String)
   */
  public boolean setDdsLevel(String s){
    if(s != null){
      if(s.equals("REC")){
        ddsLevel = DdsLevel.RECORD_LITERAL;
        return true;
      }  
      else if( s.equals("FLD") ){
        ddsLevel = DdsLevel.FIELD_LITERAL;
        return true;
      }  
      else if( s.equals("FIL") ){
        ddsLevel = DdsLevel.FILE_LITERAL;
        return true;
      }  
    }
    return false;
  }  
  
  public boolean levelEqualToString(String s){
    if(s == null) return false;
    
    // This dereferences getDdsLevel() without a null check, so callers need a level already set or
    // a persister that supplies one.
    switch(getDdsLevel().getValue()){
    case 0:
      return s.equals("FIL");
    case 1:
      return s.equals("REC");
    case 2:
      return s.equals("FLD");
    default:
      return false;
    }  
  }  
  
  /**
	 * This determines if the WebSetting can be processed at the top of the field.
	 * If ddsLevel is field level, then true is returned. Otherwise a false value is returned. 
	 * 
	 * @see WebSetting#generateAtTop()
	 */
	public boolean generateAtTop(){
		// Only field-level settings are generated at the top; a null level gives false.
		if ( getDdsLevel()!= null && getDdsLevel() == DdsLevel.FIELD_LITERAL ) {
			return true;
		} else {
			return false;
		}
	}

  /**
   * This sets the ddsLevel, key and value for the shortForm value of WebSetting.
   * 
   * @see WebSetting#parseShortForm(String)
   */
  public void parseShortForm(String shortForm) {
    // Requires: shortform looks like "key(*REVERSE)" "DFT (*REVERSE)", "DFT ATTRID(*REVERSE)" or "DFT (123)"
    
    if( !(this instanceof WSUserExtension)){
      // User extensions keep whatever error level they already have; all other settings start out
      // valid before parsing.
      setErrorLevelGen(AnnotationErrorLevel.VALID_LITERAL);
    }
 
    // With only a blank delimiter, runs of blanks collapse between the key and level tokens, but
    // the value tail is read with an empty delimiter so its inner blanks survive.
    StringTokenizer st = new StringTokenizer(shortForm ," ");
    if( st.hasMoreTokens() ){
      st.nextToken(); // Skip key token - It was set before
      String valueFirstToken = parseDdsLevel(st);

      if( valueFirstToken!= null){
        if( st.hasMoreTokens() ){
          
          // nextToken("") returns the whole remainder, including its leading blank, so "DFT *A B"
          // yields the value "*A B".
          String s = valueFirstToken + st.nextToken(""); // Keep blanks in the rest of the value
          setValue( s );     
        }
        else{
          setValue(valueFirstToken);
        }
      }
      else{
        // process String for the value, checking for the validity of blanks
        if( st.hasMoreTokens() ){
          // substring(1) drops exactly one separating blank; for "DFT FLD  x" the value becomes "
          // x", keeping any further blanks.
          setValue( st.nextToken("").substring(1) ); // Remove the first blank 
        }
        else{
          setValue(""); // there an empty value
        }
      }
    }
    else{
      // error 
      errorLevel = (AnnotationErrorLevel.ERROR_LITERAL);
      // An empty short form is an error; the level falls back to file level with an empty value.
      ddsLevel = DdsLevel.FILE_LITERAL;
      setValue("");
    }
  }

  private String parseDdsLevel(StringTokenizer st) {
    String nextToken = getNextTokenOfShortForm(st, null);
    // When the location already fixed the level, the next token must name that same level, and it
    // is consumed either way, never kept as part of the value.
    if (getDdsLevel() != null) {
      // Level is defined in the location, it must be equal to next token if ddsLevel already defined
      if( !levelEqualToString(nextToken)){
        _logger.log(createErrorLog("DDW0003", null, null, this, null, null, false, AnnotationErrorLevel.ERROR_LITERAL));
      }
      return null;
    } else if (!setDdsLevel(nextToken)) {
      // Unknown value, it should be the value of the WebSetting
      return nextToken;
    }
    return null;
  }

  private String getNextTokenOfShortForm(StringTokenizer st, String defaultToken) {
    return st.hasMoreTokens() ?  st.nextToken() : defaultToken;
  }
  
  /**
   * This gets the shortForm for this WebSetting.
   */
  public String getShortForm(){
    String levelString = "";
    if ( getDdsLevel()!= null ) {
      switch ( getDdsLevel().getValue()) {
        case 0:
          levelString = "FIL ";
          break;
        case 1:
          levelString = "REC ";
          break;
        case 2:
          levelString = "FLD ";
          break;
        default:
          break;
      }
    }
    // Produces "key LEVEL value", or "key value" when no level is known, which parseShortForm can
    // read back.
    return getKey() + " " +  levelString + getValue();
  }
	
	/**
	 * Each "&{...}" variable gets ".INITIALVALUE" inserted before its closing brace; an opening
	 * marker with no closing brace stops the scan.
	 */
	public static String convertFromOldFormat(String toConvert){
	  // First occurrence of "&{" indicates start of variable to be converted
	  // Convert replaceable vars of the form &{H.HPASSWORD} =>  &{H.HPASSWORD.INITIALVALUE}
	  // Else do NOT convert
	  
	  StringBuffer buf = new StringBuffer(toConvert);
	  int start = 0, openCurly = 0, closeCurly = 0;
	  
	  start = buf.indexOf("&{");
	  while(start > -1){
	    // If processing Replaceable Variables
	    openCurly = start;
	    if(openCurly != -1)	closeCurly = buf.indexOf("}", start);
	    else closeCurly = -1;
	    if(closeCurly > -1){
	      buf.insert(closeCurly,".INITIALVALUE");
	      // The search resumes past the inserted text; the 13-character insertion starts at
	      // closeCurly, so closeCurly + 7 still falls within it and never skips a later "&{".
	      start = buf.indexOf("&{", closeCurly + 7);
	      
	      continue;
	    }// end of variable
	    start = -1;
      
	  }// end of while loop
	  
	  return buf.toString();
	}
	
	public abstract WebSettingType getWebSettingType();
	
	/**
	 * -1 stands for "no number" and renders as an empty string.
	 */
	public String getIntegerAsString(int num) {
		if ( num == -1 ) {
			return "";
		} else {
			return Integer.toString(num);
		}
	}
	public boolean isMigrated() {
		// If this method is called before the attributes are initializated
		// force initialize. Otherwise the migrated flag has never been set.
		initialize();
	   return migrated;
	}
	
	protected String processNlsChars(String returnedData){
    if (getDdsStatement() == null) {
    	return returnedData;
    }
	  // Reaching here means getDdsStatement() is non-null, so the container is present.
	  return processNlsChars(getAnnotationContainer().getDdsStatement(), returnedData);
	}
	
  public DdsStatement getDdsStatement() {
    if (getAnnotationContainer() == null) {
    	return null;
    }
    return getAnnotationContainer().getDdsStatement();
  }
  
  protected static String processNlsChars(DdsStatement statement, String returnedData){
    DdsModel model = statement.getModel();
    int ccsid = model.getCcsid();
    // Only shaped bidirectional CCSIDs are converted; other data is returned unchanged.
    if (NlsUtil.isShapedBidiCcsid(ccsid)) { // Only process for appropriate CCSID's
      // Have to massage data, substituting values and mapping between Host and JAVA
      returnedData = NlsUtil.massageLamAlefs(returnedData, ccsid);
      returnedData = model.convertToJavaFromHostBidiString(returnedData, true);
      returnedData = model.convertToJavaFromHostBidiString(returnedData, true);
    }
    return returnedData;
  }



} // WebSettingImpl
