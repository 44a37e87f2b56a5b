/*
 * Builds and drives the attribute page for the extended playerFlash tag. create splits the page
 * into three columns: id, source file, MIME type, style and class on the left; width, height and
 * alignment in the middle; quality and autoplay on the right. Each control is a pair bound to one
 * attribute and registered with addPairComponent. Edits come back through fireValueChange as
 * commands for this tag, updateData points the file and type pairs at the selected node, and
 * dispose releases every pair before the base page.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class FlashRealPlayerPage extends JsfPage {
  private Composite container = null;

  private IdPair idPair = null;

  private ClassPair classPair = null;

  private StylePair stylePair = null;

  private PixelPercentPair heightPair = null;

  private PixelPercentPair widthPair = null;

  private DropDownPair alignmentPair = null;

  private DropDownPair qualityPair = null;

  protected BindBrowseImportPair filePair = null;

  private TrueFalsePair autoPlayPair = null;

  private BindToPair typePair = null;

  public FlashRealPlayerPage(String name) {
    super(name);
    tagName = EXTENDED_PREFIX + "playerFlash"; //$NON-NLS-1$
  }

  protected void create() {
    // Three-column page container with one area composite per column; the order of the three
    // createAreaComposite calls decides which area is left, middle and right.
    container = createPageContainer(3);
    Composite container_left = createAreaComposite(container, 7);
    Composite container_center = createAreaComposite(container, 7);
    Composite container_right = createAreaComposite(container, 7);

    createLeftColumn(container_left);
    createMidColumn(container_center);
    createRightColumn(container_right);

  }

  protected void createLeftColumn(Composite parent) {
    idPair = new IdPair(this, new String[]{tagName}, parent);
    filePair = new BindBrowseImportPair(this, new String[]{tagName}, parent, Messages.FlashRealPlayerPage_File__2, "src", 6); //$NON-NLS-1$
    typePair = new BindToPair(this, new String[]{tagName}, "mimeType", parent, Messages.FlashRealPlayerPage__Type__3); //$NON-NLS-1$
    WidgetUtil.createSeparator(getWidgetFactory(), parent);
    // Two-column grid headed by a Style label; the blank Label made before the class pair takes a
    // grid cell of its own, so the class pair does not follow the style pair directly in grid
    // order.
    Composite twoCols = createAreaComposite(parent, 2, 7, false);
    JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.FlashRealPlayerPage_Style__4);
    stylePair = new StylePair(this, new String[]{tagName}, twoCols);
    new Label(twoCols, SWT.NONE);
    classPair = new ClassPair(this, new String[]{tagName}, twoCols);

    resetPairContainer(idPair, 1, 3);
    resetPairContainer(filePair, 0, 0);
    resetPairContainer(typePair, 0, 1);
    resetPairContainer(stylePair, 0, 1);
    resetPairContainer(classPair, 0, 1);

    // Widths are aligned in two separate groups, so style and class are evened out only with each
    // other, and id, file and type only among themselves.
    alignWidth(new HTMLPair[]{classPair, stylePair});
    alignWidth(new HTMLPair[]{idPair, filePair, typePair});

    addPairComponent(idPair);
    addPairComponent(filePair);
    addPairComponent(typePair);
    addPairComponent(classPair);
    addPairComponent(stylePair);
  }

  private void createMidColumn(Composite parent) {
    Composite twoCols = createAreaComposite(parent, 2, 7, false);
    JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.FlashRealPlayerPage_Size__5);
    widthPair = new PixelPercentPair(this, new String[]{tagName}, "width", twoCols, Messages.FlashRealPlayerPage__Width__7); //$NON-NLS-1$
    new Label(twoCols, SWT.NONE);
    heightPair = new PixelPercentPair(this, new String[]{tagName}, "height", twoCols, Messages.FlashRealPlayerPage__Height__9); //$NON-NLS-1$
    WidgetUtil.createSeparator(getWidgetFactory(), parent);
    // The DropDownPair on the next line takes the inherited attrValues and displayValues, so the
    // lookup for align must come first; the right column repeats this order for quality.
    retrieveMetaData(tagName, "align", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
    alignmentPair = new DropDownPair(this, new String[]{tagName}, "align", parent, Messages.FlashRealPlayerPage__Alignment__10, attrValues, displayValues, false); //$NON-NLS-1$
    resetPairContainer(widthPair, 0, 1);
    resetPairContainer(heightPair, 0, 1);
    resetPairContainer(alignmentPair, 0, 1);

    alignWidth(new HTMLPair[]{widthPair, heightPair});

    addPairComponent(alignmentPair);
    addPairComponent(widthPair);
    addPairComponent(heightPair);

  }

  protected void createRightColumn(Composite parent) {
    Composite twoCols = createAreaComposite(parent, 2, 7, false);

    Label options = WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.FlashRealPlayerPage_Options__11);
    // Layout data is created only when the label has none, so the cast below never meets null; any
    // existing layout data must already be a GridData.
    if (options.getLayoutData() == null) {
      options.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
    }
    ((GridData) options.getLayoutData()).widthHint = stringLengthInPixels(parent, options.getText()) + 2;
    retrieveMetaData(tagName, "quality", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
    qualityPair = new DropDownPair(this, new String[]{tagName}, "quality", twoCols, Messages.FlashRealPlayerPage__Quality__12, attrValues, displayValues, false); //$NON-NLS-1$
    // Blank label holds a grid cell so the autoplay pair is not placed straight after the quality
    // pair.
    WidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
    autoPlayPair = new TrueFalsePair(this, new String[]{tagName}, "autoStart", twoCols, Messages.FlashRealPlayerPage_A_utoplay_14, false, false); //$NON-NLS-1$
    addPairComponent(qualityPair);
    addPairComponent(autoPlayPair);
  }

  public void fireValueChange(AVData data) {
    // Every value change is sent as a command for playerFlash, whichever pair raised it.
    launchCommand(tagName, data);
  }

  public void updateData(AVEditorContextProvider editorContext) {
    // Base update runs first; when no node is selected the early return leaves the type and file
    // pairs untouched.
    super.updateData(editorContext);
    Node targetNode = getSelectedNode();
    if (targetNode == null)
      return;

    // Only the type and file pairs are handed the node here; no other pair is retargeted in this
    // method.
    typePair.setTargetNode(targetNode);
    filePair.setTargetNode(targetNode);
  }

  public void dispose() {
    // Each pair is disposed and its field cleared, and the base page is disposed last, after all
    // of its pairs.
    dispose(idPair);
    idPair = null;
    dispose(classPair);
    classPair = null;
    dispose(stylePair);
    stylePair = null;
    dispose(heightPair);
    heightPair = null;
    dispose(widthPair);
    widthPair = null;
    dispose(alignmentPair);
    alignmentPair = null;
    dispose(filePair);
    filePair = null;
    dispose(typePair);
    typePair = null;
    dispose(qualityPair);
    qualityPair = null;
    dispose(autoPlayPair);
    autoPlayPair = null;

    super.dispose();
  }
}
