/*
 * Attribute page for the extended panelRowCategory tag, laid out as three columns: id and styling,
 * then the collapsed and expanded images with the collapsed flag, then the text shown for the
 * category. The create methods build each pair and register it with addPairComponent so the base
 * page can route its edits. fireValueChange sends most edits to launchCommand against the tag. The
 * output text is the exception: it is stored in an outputText child element rather than in an
 * attribute. updateData refreshes the page from the selected node and copies that child's value
 * attribute back into the output text pair. dispose releases every pair field before the
 * superclass runs.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class RowCategoryPage extends JsfPage
{
  protected Composite container = null;

  protected IdPair idPair = null;

  protected BindToPair bindTo = null;

  protected ClassPair classPair = null;

  protected StylePair stylePair = null;

  private FileBrowseImportPair collapsedImagePair = null;

  private FileBrowseImportPair expandedImagePair = null;

  private TrueFalsePair initialExpandedPair = null;

  /**
   * Edits the value attribute of an outputText child, not an attribute of the row category tag;
   * fireValueChange compares against this pair's data object to recognise such edits.
   */
  protected BindToPair outputValuePair = null;

  public RowCategoryPage()
  {
    super("");
    // The tag name is the extended prefix followed by panelRowCategory, and every pair on the page
    // is bound to this single tag.
    tagName = new StringBuffer().append(EXTENDED_PREFIX).append("panelRowCategory").toString();
  }

  protected void create()
  {
    // Three areas, each built with the same setting of 7, are filled left to right by the id,
    // display and text column builders.
    container = createPageContainer(3);
    createIdColumn(createAreaComposite(container, 7));
    createDisplayColumn(createAreaComposite(container, 7));
    createTextColumn(createAreaComposite(container, 7));
  }

  protected void createIdColumn(Composite idArea)
  {
    // Each column builder returns at once when given a null area, leaving that column's pair
    // fields null.
    if (idArea == null)
      return;

    idPair = new IdPair(this, new String[] { tagName }, idArea);
    bindTo = new BindToPair(this, new String[] { tagName }, idArea);
    ((BindToPart) bindTo.getPart()).setCategories(clientServerConstants);

    WidgetUtil.createLabel(getWidgetFactory(), idArea, ResourceHandler
      .getString("RowCategoryPage.Label_1")); //$NON-NLS-1$

    WidgetUtil.createSeparator(getWidgetFactory(), idArea);

    // This nested area holds, in order, the style label, the style pair, a layout filler and the
    // class pair.
    Composite buttonArea = createAreaComposite(idArea, 2, 7, false);
    String label = ResourceHandler.getString("RowCategoryPage.Style_2"); //$NON-NLS-1$
    JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), buttonArea, label);

    stylePair = new StylePair(this, new String[] { tagName }, buttonArea);

    // Dummy label needed for page layout
    new Label(buttonArea, SWT.NONE);

    classPair = new ClassPair(this, new String[] { tagName }, buttonArea);

    addPairComponent(idPair);
    addPairComponent(bindTo);
    addPairComponent(classPair);
    addPairComponent(stylePair);
    addPairComponent(stylePair);
    // Only the id pair gets non-zero container settings (1, 3); every other pair on the page uses
    // 0, 0.
    resetPairContainer(idPair, 1, 3);
    resetPairContainer(bindTo, 0, 0);
    resetPairContainer(stylePair, 0, 0);
    resetPairContainer(classPair, 0, 0);
    // Widths are aligned in two groups, id with bind-to and class with style, so the fields in
    // each group line up.
    alignWidth(new HTMLPair[] { idPair, bindTo });
    alignWidth(new HTMLPair[] { classPair, stylePair });
  }

  protected void createDisplayColumn(Composite displayArea)
  {
    if (displayArea == null)
      return;

    WidgetUtil.createLabel(getWidgetFactory(), displayArea, ResourceHandler
      .getString("RowCategoryPage.Label_3")); //$NON-NLS-1$

    // Both image pairs write to attributes of the tag itself, collapsedImage and expandedImage,
    // and pass 2 as their last argument.
    collapsedImagePair = new FileBrowseImportPair(this, new String[] { tagName }, displayArea,
      ResourceHandler.getString("RowCategoryPage.CollapsedImage_4"), //$NON-NLS-1$
      "collapsedImage", //$NON-NLS-1$
      2);

    expandedImagePair = new FileBrowseImportPair(this, new String[] { tagName }, displayArea,
      ResourceHandler.getString("RowCategoryPage.ExpandedImage_5"), //$NON-NLS-1$
      "expandedImage", //$NON-NLS-1$
      2);

    WidgetUtil.createSeparator(getWidgetFactory(), displayArea);

    // This pair edits the collapsed attribute of the tag; the trailing false and true are passed
    // through to TrueFalsePair unchanged.
    initialExpandedPair = new TrueFalsePair(this, new String[] { tagName }, "collapsed", //$NON-NLS-1$
      displayArea, ResourceHandler.getString("RowCategoryPage.InitialExpanded_6"), false, //$NON-NLS-1$
      true);

    addPairComponent(collapsedImagePair);
    addPairComponent(expandedImagePair);
    addPairComponent(initialExpandedPair);
    resetPairContainer(collapsedImagePair, 0, 0);
    resetPairContainer(expandedImagePair, 0, 0);
    resetPairContainer(initialExpandedPair, 0, 0);
    alignWidth(new HTMLPair[] { collapsedImagePair, expandedImagePair });
  }

  protected void createTextColumn(Composite textArea)
  {
    if (textArea == null)
      return;

    WidgetUtil.createLabel(getWidgetFactory(), textArea, ResourceHandler
      .getString("RowCategoryPage.TextDisplay_7")); //$NON-NLS-1$

    // Built with null in the third argument; because it edits child content, fireValueChange
    // treats it apart from the other pairs.
    outputValuePair = new BindToPair(this, new String[] { tagName }, null, textArea,
      ResourceHandler.getString("RowCategoryPage.OutputText_8")); //$NON-NLS-1$

    addPairComponent(outputValuePair);
    resetPairContainer(outputValuePair, 0, 0);
  }

  public void dispose()
  {
    // Each pair is disposed and its field nulled, and super.dispose runs only after all eight
    // pairs.
    dispose(idPair);
    idPair = null;

    dispose(bindTo);
    bindTo = null;

    dispose(classPair);
    classPair = null;

    dispose(stylePair);
    stylePair = null;

    dispose(collapsedImagePair);
    collapsedImagePair = null;

    dispose(expandedImagePair);
    expandedImagePair = null;

    dispose(initialExpandedPair);
    initialExpandedPair = null;

    dispose(outputValuePair);
    outputValuePair = null;

    super.dispose();
  }

  public void fireValueChange(AVData data)
  {
    Node parentNode = getSelectedNode();
    // With no selected node there is nothing to edit, so the change is dropped.
    if (parentNode == null) {
      return;
    }

    // This is an identity check, so only the output text pair's own data object takes the
    // child-element path.
    if (data == outputValuePair.getData()) {
      // This changes or creates a child of the Item being displayed - not an
      // attribute
      String value = outputValuePair.getPart().getValue();
      Node child = FindNodeUtil.findChildNode(parentNode, "outputText"); //$NON-NLS-1$
      // A non-empty value edits the existing outputText child or, when there is none, adds one
      // named HTML_PREFIX plus outputText under the row category. A null or empty value removes
      // any existing child. For example, typing Totals with no child adds a child whose value is
      // Totals; clearing the field later removes that child.
      if ((value != null) && !value.equals("")) { //$NON-NLS-1$
        HashMap attributes = new HashMap();
        attributes.put("value", value); //$NON-NLS-1$
        if (child != null) {
          editTag(child, attributes);
        }
        else {
          addSubTag(new StringBuffer().append(HTML_PREFIX).append("outputText").toString(), //$NON-NLS-1$
            attributes, parentNode);
        }
      }
      else if (child != null) {
        // remove outputText child.
        removeSubTag(child);
      }
    }
    else {
      // Every other pair writes an attribute of the tag, so the base command path applies it.
      launchCommand(tagName, data);
    }
  }

  public void updateData(AVEditorContextProvider ceProvider)
  {
    // The superclass refresh runs first; the steps below only set the bind-to target and load the
    // output text child's value.
    super.updateData(ceProvider);

    Node node = getSelectedNode();
    if ((node == null))
      return;

    bindTo.setTargetNode(node);

    // outputtext child...
    Node child = FindNodeUtil.findChildNode(node, "outputText"); //$NON-NLS-1$
    if (child != null) {
      // The data is reset before reading so that a value from a previously selected node does not
      // remain when this child has no usable value attribute.
      outputValuePair.getData().reset();

      // value...
      NamedNodeMap attrMap = child.getAttributes();
      if (attrMap != null) {
        Node valueNode = attrMap.getNamedItem("value"); //$NON-NLS-1$
        if (valueNode != null) {
          String value = valueNode.getNodeValue();
          // Only a non-empty value marks the field as specified; an empty value attribute leaves
          // the data in its reset state.
          if ((value != null) && (value.length() > 0)) {
            outputValuePair.getData().setValue(value);
            outputValuePair.getData().setValueSpecified(true);
          }
        }
      }
    }
  }

}
