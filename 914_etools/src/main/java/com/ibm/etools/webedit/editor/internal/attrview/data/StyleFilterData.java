/*
 * Base for drop-down filters on the style page whose choices and current value are read from, and
 * written back to, the folder's style selector. The constructor builds the items through
 * getInitItems, and update rebuilds them. fireValueChange stores a new choice, lets the subclass
 * push it into the selector through updateStyleSelector, then refreshes the whole attributes view.
 * The selector getters and setters act only when the folder's selector is a StyleTableSelector;
 * otherwise the getters return null and the setters do nothing.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.internal.attrview.StyleSelector;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleTableSelector;

/**
 * 
 * Superclass for the implementation of specific filtering style selection used by its subsclasses.
 * For example, the "Nodes:" dropdown list(combobox) style
 * in "Style" tab of the Attributes view is filtered.
 *
 */
public abstract class StyleFilterData extends SelectData {
  /**
   * StyleFilterData constructor comment.
   * @param page com.ibm.etools.attrview.sdk.AVPage
   */
  public StyleFilterData(AVPage page)  {
  	// No tag or attribute names are passed because the items do not come from attributes;
  	// getInitItems runs inside this constructor, so a subclass override cannot rely on the
  	// subclass's own instance fields, which are not yet set.
  	super(page, null, null, null);
  	setItems(getInitItems());
  }
  public void fireValueChange(AVPart part) {
  	// An unchanged value is ignored, so a repeated choice neither writes the selector nor
  	// refreshes the view.
  	if (part != null && !compareValue(part)) {
      setValue(part);
    	// Must follow setValue, since subclasses read getValue to update the selector before the
    	// refresh redraws from it.
    	updateStyleSelector();
        page.getFolder().getAttributesView().refreshContents();
  	}
  }
  protected abstract AVValueItem[] getInitItems();
  /**
   * @return java.lang.String[]
   */
  protected String[] getPropGroupNames() {
    StyleSelector selector = getStyleSelector();
    return (selector instanceof StyleTableSelector)? ((StyleTableSelector)selector).getPropGroupNames(): null;
  }
  /**
   * @return java.lang.String
   */
  protected String getPropGroupValue() {
    StyleSelector selector = getStyleSelector();
    return (selector instanceof StyleTableSelector)? ((StyleTableSelector)selector).getPropGroupValue(): null;
  }
  /**
   * @return com.ibm.etools.webedit.common.internal.attrview.StyleSelector
   */
  protected StyleSelector getStyleSelector() {
    // The cast is unchecked, so the page's folder must be an HTMLFolder.
    HTMLFolder folder = (HTMLFolder)this.page.getFolder();
    return folder.getStyleSelector();
  }
  /**
   * @return java.lang.String
   */
  protected String getTableTagNameValue() {
    StyleSelector selector = getStyleSelector();
    return (selector instanceof StyleTableSelector)? ((StyleTableSelector)selector).getTagNameValue(): null;
  }
  /**
   * @return java.lang.String[]
   */
  protected String[] getTableTagNames() {
    StyleSelector selector = getStyleSelector();
    return (selector instanceof StyleTableSelector)? ((StyleTableSelector)selector).getTagNames(): null;
  }
  /**
   * @param value java.lang.String
   */
  protected void setPropGroupValue(String value) {
    StyleSelector selector = getStyleSelector();
    if (selector instanceof StyleTableSelector)
    	((StyleTableSelector)selector).setPropGroupValue(value);
  }
  /**
   * @param value java.lang.String
   */
  protected void setTableTagNameValue(String value) {
    StyleSelector selector = getStyleSelector();
    if (selector instanceof StyleTableSelector)
    	((StyleTableSelector)selector).setTagNameValue(value);
  }
  /**
   * @param selection com.ibm.etools.attrview.AVSelection
   */
  protected void update(AVSelection selection) {
  	setItems(getInitItems());
  }
  protected abstract void updateStyleSelector();
}
