/*
 * Represents a web-setting special comment in DDS source. Its type and level are read from the
 * blank-separated tokens after the first 12 characters of the line. EMF feature ids 0 to 4 map
 * onto the accessors for reflective get, set, unset and isSet. The overridden hooks tell the
 * special-comment base class how to frame an annotation split across lines: each piece starts with
 * '+', and every piece but the last also ends with '+'. A later line continues this comment only
 * when it is flagged as a continued web setting and carries the same id.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingSpecialComment;
import com.ibm.etools.iseries.dds.dom.impl.SpecialCommentImpl;
import com.ibm.etools.iseries.util.StringNL;

import java.util.Collection;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class WebSettingSpecialCommentImpl extends SpecialCommentImpl implements WebSettingSpecialComment {
  public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

  /**
   * Constructor required by EMF framework.
   */
  protected WebSettingSpecialCommentImpl() {
		super();
	}		

	/**
	 * Parsing constructor.
	 */
	protected WebSettingSpecialCommentImpl(String _id, DdsLine _line) {
		super(_id,_line);
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWebSettingSpecialComment();
	}
	
	/**
	 * Lines of 12 characters or fewer, or with only blanks after column 12, give "". For example,
	 * 12 characters followed by "DFT FLD x" gives "DFT".
	 */
	public String getType() {
		String sourceLine= line.getSourceLine();
		if ( sourceLine.length() > 12 ) {
			sourceLine = sourceLine.substring(12);
		} else {
			return "";
		}	  

		StringTokenizer st = new StringTokenizer(sourceLine, " ");	

		if ( st.hasMoreTokens()) {
			return st.nextToken();
		}	else {
			return "";
		}
	}
	
	/**
	 * Returns the second blank-separated token after the first 12 characters, for example "FLD"
	 * from "DFT FLD x", or null when there is no second token.
	 */
	public String getLevel() {
		String sourceLine= line.getSourceLine();
		if ( sourceLine.length() > 13 ) {
		}
		sourceLine = sourceLine.substring(12);

		StringTokenizer st = new StringTokenizer(sourceLine, " ");	

		if ( st.hasMoreTokens()) {
			st.nextToken();
			if ( st.hasMoreTokens()) {
				return st.nextToken();
			}	
		}
		return null;
	}
	
  /**
   * Feature ids are 0 error flag, 1 line, 2 continuation lines, 3 id and 4 annotation; any other
   * id goes to dynamic handling.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return isInError() ? Boolean.TRUE : Boolean.FALSE;
      case 1:
        return getLine();
      case 2:
        return getContinuationLines();
      case 3:
        return getId();
      case 4:
        return getAnnotation();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setInError(((Boolean)newValue).booleanValue());
        return;
      case 1:
        setLine((DdsLine)newValue);
        return;
      case 2:
        // Replaces the whole continuation list with the given collection rather than appending to
        // it.
        getContinuationLines().clear();
        getContinuationLines().addAll((Collection)newValue);
        return;
      case 3:
        setId((String)newValue);
        return;
      case 4:
        setAnnotation((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setInError(false);
        return;
      case 1:
        setLine((DdsLine)null);
        return;
      case 2:
        getContinuationLines().clear();
        return;
      case 3:
        setId(ID_EDEFAULT);
        return;
      case 4:
        setAnnotation(ANNOTATION_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return inError;
      case 1:
        return line != null;
      case 2:
        return continuationLines != null && !continuationLines.isEmpty();
      case 3:
        return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
      case 4:
        return ANNOTATION_EDEFAULT == null ? getAnnotation() != null : !ANNOTATION_EDEFAULT.equals(getAnnotation());
    }
    return eDynamicIsSet(eFeature);
  }
  
  @Override
  protected String getTrimmedLine(String line){
    // Drops everything up to and including the first '+'; with no '+', indexOf gives -1 and the
    // whole line is kept. For example, "xx+abc+" becomes "abc" after the trailing '+' is removed.
    line = line.substring(line.indexOf('+')+1);
    if(line.endsWith("+"))
      return line.substring(0, line.length()-1); // remove ending '+'
    return line;
  }
  
  @Override
  protected int getAnnotationLength(String constantOverhead){
    // For example, a 20-character overhead leaves 80 - 20 - 1 = 59 characters for annotation text.
    int len = 80 - constantOverhead.length() - 1; // minus one so an extra + can be added
    return len;
  }
  
  @Override  
  protected boolean hasEndingContinuationChar(){
    // Always true, so every continued piece is framed with an ending '+'.
    return true;
  }
  
  
  @Override
  protected String getSubstitutionValue(StringNL dbcsString, boolean lastLine, int bytesAllowedPerLine){
    // The last piece takes the string's full byte length with only a leading '+'. Earlier pieces
    // take bytesAllowedPerLine - 2 bytes so both '+' characters fit: with 60 bytes allowed, 58
    // bytes are taken.
    if( lastLine){
      return "+" + dbcsString.substring(0, dbcsString.getByteLength());
    }  
    else{
      return "+" + dbcsString.substring(0, (bytesAllowedPerLine - 2)) + "+";
    }  
  }
  
  @Override  
  protected int getSpecialAnnotationLength(int originalValue){
    // Returns the length unchanged.
    return originalValue;
  }
  
  /**
   * Checks if the next line is continuation of this new line
   * 
   * @param followingLine
   * @return boolean
   */
  @Override
  public boolean isContinuation(DdsLine followingLine){
    if (followingLine.isWebSettingContinued() && getId().equals(followingLine.getSpecialCommentId()) ){        
      return true;
    }  
    return false;
  }
  
  /**
   * Checks if this new line is continuation of the previous line
   * 
   * @param newLine
   * @param previousLine  The previous line
   * @return boolean
   */
  @Override
  public boolean isContinuation(DdsLine newLine, DdsLine previousLine){        
    // previousLine is not consulted; the test is the same flag-and-id check as the one-argument
    // form.
    if ( newLine.isWebSettingContinued() && getId().equals(newLine.getSpecialCommentId()) ){
      return true;
    }    
    return false;
  }  
} // WebSettingSpecialCommentImpl
