/*
 * JFace action that carries an integer command id beside its label and optional image; run does
 * nothing.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.siteedit.style.editor.StyleEditorPart;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class StyleAction extends Action {

  private int cmdID;
  private StyleDesignerContributor contributor;
  private StyleEditorPart siteEditor;

  protected StyleAction() {
    super();
  }

  protected StyleAction(String text) {
    super(text);
  }

  public StyleAction(String text, int cmdid) {
    super(text);
    this.cmdID = cmdid;
  }

  protected StyleAction(String text, ImageDescriptor image, int cmdid) {
    super(text, image);
    this.cmdID = cmdid;
  }

  /**
   * Gives 0 when a constructor without cmdid was used, the int field's default.
   */
  public int getCmdID() {
    return cmdID;
  }

  public void run() {
  }

  /**
   * @param contributor 
   */
  public void setContributor(StyleDesignerContributor contributor) {
    this.contributor = contributor;
  }

  /**
   * @param siteEditor 
   */
  public void setEditor(StyleEditorPart siteEditor) {
    this.siteEditor = siteEditor;
  }

}
