/*
 * Adapts a single text string to the validation framework's IMessage interface. Only the text is
 * kept: every getText overload returns it unchanged, while the other getters report null or zero
 * and every setter discards its argument.
 */
package com.ibm.etools.webaccessibility.message;

import java.util.HashMap;
import java.util.Locale;

import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * A ValidationMessage is returned by a WebAccessibilityValidator when it detects a problem
 */
public class ValidationMessage implements IMessage {

  /**
   * Set once by the constructor; if the constructor was given null, every getText overload returns
   * null.
   */
  private String message = null;
  
  public ValidationMessage(String message) {
    this.message = message;
  }
  
  public Object getAttribute(String attributeName) {
    return null;
  }

  public HashMap getAttributes() {
    return null;
  }

  public String getBundleName() {
    return null;
  }

  public String getGroupName() {
    return null;
  }

  public String getId() {
    return null;
  }

  public int getLength() {
    return 0;
  }

  public int getLineNumber() {
    return 0;
  }

  public int getOffset() {
    return 0;
  }

  public String[] getParams() {
    return null;
  }

  /**
   * Returns 0 whatever was passed to setSeverity.
   */
  public int getSeverity() {
    return 0;
  }

  public Object getTargetObject() {
    return null;
  }

  public String getText() {
    return message;
  }

  public String getText(ClassLoader classLoader) {
    return message;
  }

  /**
   * No lookup by locale takes place; the stored string is returned as it is.
   */
  public String getText(Locale locale) {
    return message;
  }

  public String getText(Locale locale, ClassLoader classLoader) {
    return message;
  }

  /**
   * The value is discarded, so getAttribute still returns null afterwards.
   */
  public void setAttribute(String attributeName, Object value) {
    
  }

  public void setBundleName(String bundleName) {
    
  }

  public void setGroupName(String name) {
    
  }

  public void setId(String newId) {
    
  }

  public void setLength(int length) {
    
  }

  public void setLineNo(int lineNumber) {
    
  }

  public void setOffset(int offset) {
    
  }

  public void setParams(String[] newParams) {
    
  }

  public void setSeverity(int newSeverity) {
    
  }

  public void setTargetObject(Object obj) {
    
  }

  public String getMarkerId() {
    return null;
  }
  
  public void setMarkerId(String markerId) {
  }
}
