/*
 * Builds the attribute page for a WML anchor element and the go, prev or refresh task inside it: a
 * task-type selector, an href field on the task tags and a name/value table. fireValueChange turns
 * each edit into an editor command. The href field's latest value is cached in hrefValue, so when
 * the selector goes back to its first choice the href can be handed to the rewritten task.
 * updateControl refreshes that cache and disables the href field for any other choice.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeWmlAllTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertWmlTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLAnchorTypeData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLAnchorEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLAnchorTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLLinkPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLAnchorNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

/**
 * The page which edits the anchor tag and its go/prev/refresh task
 */
public class WMLAnchorTypePage extends WMLPage {
  // url container
  private AVContainer urlContainer;
  // type
  private WMLAnchorTypePair anchorTypePair;
  // url
  private WMLLinkPair urlPair;
  // table
  private WMLAnchorEditorPair tablePair;
  // URI value
  private String hrefValue;

  public WMLAnchorTypePage() {
    super(ResourceHandler._UI_WATP_0);
  }

  protected void create() {
    tagNames = new String[] {"anchor"};
    // The href field is bound to these task tags, not to the anchor, so the URL is written on
    // whichever task the anchor holds.
    String[] hrefTagNames = new String[] {"go", "prev", "refresh"};
    String[] attrNames = new String[] {"name", "value"};
    // Anchor Type
    anchorTypePair =
      new WMLAnchorTypePair(this, tagNames, null, getPageContainer(), null);
    // URL container
    urlContainer = new AVContainer(this, getPageContainer(), null, true);
    Composite urlComposite =
      createCompositeLong(urlContainer.getContainer(), 1, true);
    urlPair =
      new WMLLinkPair(this, hrefTagNames, "href", urlComposite, ResourceHandler._UI_WATP_1);
    // Table
    tablePair =
      new WMLAnchorEditorPair(this, tagNames, attrNames, getPageContainer());
    addPairComponent(anchorTypePair);
    addPairComponent(urlPair);
    addPairComponent(tablePair);
  }

  public void dispose() {
    super.dispose();
    dispose(urlContainer);
    urlContainer = null;
    dispose(anchorTypePair);
    anchorTypePair = null;
    dispose(urlPair);
    urlPair = null;
    dispose(tablePair);
    tablePair = null;
  }

  public void fireValueChange(AVData data) {
    // Reference comparison: each pair owns its data object, so matching it identifies which
    // control changed.
    if (data == urlPair.getData()) {
      hrefValue = ((WMLLinkPair) urlPair).getData().getValue();
      launchCommand(
        new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
    } else if (data == anchorTypePair.getData()) {
      // When existTask is set, the existing task is changed in place; otherwise a new task of the
      // chosen type is inserted with no attributes.
      if (((WMLAnchorTypeData) data).existTask) {
        List attrs = null;
        // Only the first choice carries an href across. The third NamedValue argument is true when
        // a value is cached: "next.wml" gives true and null gives false. Any other choice passes a
        // null list.
        if (((AVSelectComponent) data).getSelectionIndex() == 0) {
          attrs = new Vector();
          attrs.add(
            new NamedValue(
              "href",
              hrefValue,
              hrefValue != null
                ? true
                : false));
        }
        launchCommand(
          new ChangeWmlAllTaskCommand(
            data,
            getNodeListPicker(data),
            data.getValue(),
            attrs,
            "anchor"));
      } else {
        launchCommand(
          new InsertWmlTaskCommand(
            data,
            getNodeListPicker(data),
            (String) data.getValue(),
            null));
      }
    } else {
      super.fireValueChange(data);
    }
  }

  /**
   * Overrides the picker factory, so pickers built by tag name on this page are
   * WMLAnchorNodeListPicker instances.
   */
  public NodeListPicker getNodeListPicker(String tagNames[]) {
    return new WMLAnchorNodeListPicker(tagNames);
  }

  public void updateControl() {
    super.updateControl();
    // Index -1, when nothing is selected, is handled like index 0: the href field stays active. A
    // null field value leaves the earlier cached href in place.
    if (((AVSelectComponent) anchorTypePair.getData()).getSelectionIndex()
      <= 0) {
      if (urlPair.getData().getValue() != null) {
        hrefValue = (String) urlPair.getData().getValue();
      }
    } else {
      urlPair.setEnabled(false);
    }
  }
}
