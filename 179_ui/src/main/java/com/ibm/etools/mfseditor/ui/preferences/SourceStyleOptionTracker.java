/*
 * Holds one preference page style category: its label, its preference key, and the foreground
 * color and bold flag being edited.
 */
package com.ibm.etools.mfseditor.ui.preferences;

import org.eclipse.swt.graphics.RGB;

public class SourceStyleOptionTracker {

  private String text;

  private String preferenceKey;

  /**
   * Null until setColor is called; the page sets it from the store when it builds each tracker.
   */
  private RGB color;
  
  private boolean bold;
  

  
  public SourceStyleOptionTracker(String text, String preferenceKey) {
    this.text = text;
    this.preferenceKey = preferenceKey;
  }

  public boolean isBold() {
    return bold;
  }

  public void setBold(boolean bold) {
    this.bold = bold;
  }

  public RGB getColor() {
    return color;
  }

  public void setColor(RGB color) {
    this.color = color;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getPreferenceKey() {
    return preferenceKey;
  }

  public void setPreferenceKey(String preferenceKey) {
    this.preferenceKey = preferenceKey;
  }

}
