/*
 * Builds the attribute page for a WML do element and the go, prev, refresh or noop task inside it:
 * a task-type selector, an href field on those task tags and a name/value table. fireValueChange
 * turns each edit into a command. A type change rewrites or inserts the task, and a URL change
 * sets href. hrefValue caches the last href seen so that choosing the first type again can pass it
 * back. updateControl keeps that cache fresh and disables the controls the chosen type leaves out.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeWmlAllTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertWmlTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLEventTaskData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLDoEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLEventTaskPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLLinkPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLDoNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

/**
 * The page which edits the do tag and its noop/prev/go/refresh task
 */
public class WMLDoTaskPage extends WMLPage {
  // type
  private WMLEventTaskPair urlTypePair;
  // url
  private WMLLinkPair urlPair;
  // table
  private WMLDoEditorPair tablePair;
  // URI value
  private String hrefValue = "";

  public WMLDoTaskPage() {
    super(ResourceHandler._UI_WDTP_0);
  }

  protected void create() {
    tagNames = new String[] { "do" };
    String[] hrefTagNames = new String[] { "go", "prev", "refresh", "noop" };
    String[] attrNames = new String[] { "name", "value" };
    // do Type
    urlTypePair = new WMLEventTaskPair(this, tagNames, null, getPageContainer(), null);
    // URL
    Composite urlComposite = createCompositeLong(getPageContainer(), 1);
    urlPair =
      new WMLLinkPair(this, hrefTagNames, "href", urlComposite, ResourceHandler._UI_WDTP_1);
    // Table
    tablePair = new WMLDoEditorPair(this, tagNames, attrNames, getPageContainer());
    addPairComponent(urlTypePair);
    addPairComponent(urlPair);
    addPairComponent(tablePair);
  }

  public void dispose() {
    super.dispose();
    dispose(urlTypePair);
    urlTypePair = null;
    dispose(urlPair);
    urlPair = null;
    dispose(tablePair);
    tablePair = null;
  }

  public void fireValueChange(AVData data) {
    if (data == urlTypePair.getData()) {
      // An existing task inside the do is replaced through ChangeWmlAllTaskCommand. With none, a
      // new task of the chosen type is inserted with a null attribute list.
      if (((WMLEventTaskData) data).existTask) {
        List attrs = null;
        if (((AVSelectComponent) data).getSelectionIndex() == 0) {
          attrs = new Vector();
          // hrefValue starts as an empty string, so the flag is true unless the URL field last
          // reported null. Any index other than 0 sends a null list.
          attrs.add(new NamedValue("href", hrefValue, hrefValue != null ? true : false));
        }
        launchCommand(
          new ChangeWmlAllTaskCommand(
            data,
            getNodeListPicker(data),
            (String) data.getValue(),
            attrs,
            "do"));
      } else {
        launchCommand(new InsertWmlTaskCommand(data, getNodeListPicker(data), (String) data.getValue(), null));
      }
    } else if (data == urlPair.getData()) {
      hrefValue = ((WMLLinkPair) urlPair).getData().getValue();
      launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
    } else {
      super.fireValueChange(data);
    }
  }

  public NodeListPicker getNodeListPicker(String tagNames[]) {
    return new WMLDoNodeListPicker(tagNames);
  }

  public void updateControl() {
    super.updateControl();
    // Index -1, with nothing selected, counts as index 0: the href field stays active. The cache
    // is refreshed only from a non-null value.
    if (((AVSelectComponent) urlTypePair.getData()).getSelectionIndex() <= 0) {
      if (urlPair.getData().getValue() != null) {
        hrefValue = (String) urlPair.getData().getValue();
      }
    } else {
      urlPair.setEnabled(false);
    }
    // Checked apart from the branch above, so index 3 disables both the href field and the table.
    if (((AVSelectComponent) urlTypePair.getData()).getSelectionIndex() == 3) {
      tablePair.setEnabled(false);
    }
  }
}
