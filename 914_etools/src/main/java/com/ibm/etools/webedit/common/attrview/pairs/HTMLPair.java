/*
 * Holds one AVData model and the AVPart that shows it. Subclasses build both in create(), which
 * createContents wraps between the preCreate and postCreate hooks. The accessors for enablement,
 * container, control and label all delegate to the part and return false or null while no part
 * exists.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public abstract class HTMLPair {
  protected AVData data;
  protected AVPart part;
  protected HTMLPair(){
  }
  protected void create(){
  }
  /**
   * Every subclass shown calls this at the end of its own constructor, after its fields are set,
   * because create() reads those fields.
   */
  protected void createContents(){
    preCreate();
    create();
    postCreate();
  }
  public boolean isEnabled(){
    if(part != null)
      return part.isEnabled();
    return false;
  }
  /**
   * @return Returns the container.
   */
  public Composite getContainer() {
    if(part != null)
      return part.getContainer();
    return null;
  }
  public Control getControl() {
    if(part != null)
      return part.getControl();
    return null;
  }
  /**
   * @return Returns the data.
   */
  public AVData getData() {
    return data;
  }
  public Label getLabel() {
    if(part != null)
      return part.getAccLabel();
    return null;
  }
  /**
   * @return Returns the part.
   */
  public AVPart getPart() {
    return part;
  }
  protected void postCreate(){
  }
  protected void preCreate(){
  }
  /**
   * @param data The data to set.
   */
  public void setData(AVData data) {
    this.data = data;
  }
  public void setEnabled(boolean enabled){
    if(part != null)
      part.setEnabled(enabled);
  }
  /**
   * @param part -> The part to set.
   */
  public void setPart(AVPart part) {
    this.part = part;
  }
}
