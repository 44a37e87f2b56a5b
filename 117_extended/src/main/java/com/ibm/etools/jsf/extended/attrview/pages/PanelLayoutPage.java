/*
 * Attribute page for the extended panelLayout tag, laid out in three columns of which only the
 * first two get controls. create() fills the left column with the id, style, class, width and
 * height pairs, and the middle column with the align drop-down and the bgcolor color pair. Each
 * pair is built for this one tag and registered with addPairComponent, and value changes reaching
 * fireValueChange go to launchCommand with the same tag name. The pair fields are filled during
 * create() and are read again by alignLeftCol and dispose().
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class PanelLayoutPage extends JsfPage {

 Composite container = null;

 private IdPair idPair = null;

 private ClassPair classPair = null;

 private StylePair stylePair = null;

 private PixelPercentPair heightPair = null;

 private PixelPercentPair widthPair = null;

 private ColorPair coloringPair = null;

 private DropDownPair alignmentPair = null;

 public PanelLayoutPage() {
  super("panelLayout"); //$NON-NLS-1$
  tagName = EXTENDED_PREFIX + "panelLayout"; //$NON-NLS-1$
 }

 protected void create() {
  container = createPageContainer(3);
  Composite leftColumn = createAreaComposite(container, 7);
  Composite midColumn = createAreaComposite(container, 7);
  // third column stays empty
  createAreaComposite(container, 7);
  createLeftColumn(leftColumn);
  createMidColumn(midColumn);
 }

 protected void createLeftColumn(Composite parent) {

  idPair = new IdPair(this, new String[] { tagName }, parent);

  JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
  Composite twoCols = createAreaComposite(parent, 2, 7, false);


  JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Style__3);
  stylePair = new StylePair(this, new String[] { tagName }, twoCols);
  // This empty Label takes the place the section label has in the row above, keeping classPair in
  // line with stylePair; the same is done before heightPair.
  new Label(twoCols, SWT.NONE);
  classPair = new ClassPair(this, new String[] { tagName }, twoCols);
  // Layout data is created only when the separator has none, so the GridData cast below never sees
  // null, and a span of 2 stretches the separator across the two-column grid.
  Label sep = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
  if (sep.getLayoutData() == null)
   sep.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  ((GridData) sep.getLayoutData()).horizontalSpan = 2;
  JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Size__4);
  widthPair = new PixelPercentPair(this, new String[] { tagName }, "width", twoCols, Messages.PanelBoxPage__Width__6); //$NON-NLS-1$
  new Label(twoCols, SWT.NONE);
  heightPair = new PixelPercentPair(this, new String[] { tagName }, "height", twoCols, //$NON-NLS-1$
    Messages.PanelBoxPage__Height__8);
  // alignLeftCol has to run after all five left-column pairs exist, because it reshapes each of
  // them and dereferences widthPair and heightPair directly.
  alignLeftCol(parent);

  addPairComponent(idPair);
  addPairComponent(classPair);
  addPairComponent(stylePair);
  addPairComponent(heightPair);
  addPairComponent(widthPair);
 }

 protected void createMidColumn(Composite parent) {
  JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelLayoutPage_0);
  String[] tagNames = new String[] { tagName };
  String attrName = "align"; //$NON-NLS-1$
  String uri = "http://www.ibm.com/jsf/html_extended"; //$NON-NLS-1$
  // alignmentPair is built right after this call from the inherited attrValues and displayValues
  // fields, using the align attribute of this tag under the extended tag-library namespace.
  retrieveMetaData(tagName, attrName, uri);
  alignmentPair = new DropDownPair(this, tagNames, attrName, parent, Messages.PanelLayoutPage_Hori_zontal_alignment, attrValues, displayValues, false);
  AVColorProvider colorProvider = new HTMLColorProvider();
  coloringPair = new ColorPair(this, new String[] { tagName }, "bgcolor", parent, Messages.PanelLayoutPage_2, colorProvider); //$NON-NLS-1$
  resetPairContainer(coloringPair, 0, 0);
  resetPairContainer(alignmentPair, 0, 1);

  // Both middle-column pairs share one alignWidth call and the same label indent of 6, so a pair
  // added to this column should join both arrays.
  alignWidth(new HTMLPair[] { coloringPair, alignmentPair });
  setHorizontalIndent(new Control[] { coloringPair.getLabel(), alignmentPair.getLabel() }, 6);
  addPairComponent(alignmentPair);
  addPairComponent(coloringPair);
 }

 /**
  * Runs once the left-column pairs are built: it resets each pair's container, then tunes the text
  * and combo controls of the width and height pairs. Where a control has no layout data, a
  * GridData is created first so the casts that follow never see null. getPart() of both
  * PixelPercentPairs is cast to AVNumberSuffixesPart, so a pair with any other part type would
  * throw ClassCastException here.
  */
 private void alignLeftCol(Composite parent) {
  resetPairContainer(idPair, 1, 3);
  resetPairContainer(stylePair, 0, 1);
  resetPairContainer(classPair, 0, 1);
  resetPairContainer(widthPair, 0, 3);
  resetPairContainer(heightPair, 0, 3);

  if (((AVNumberSuffixesPart) widthPair.getPart()).getTextControl().getLayoutData() == null)
   ((AVNumberSuffixesPart) widthPair.getPart()).getTextControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
  ((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getTextControl().getLayoutData()).heightHint = 13;
  if (((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData() == null)
   ((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
  ((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
  ((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
  if (((AVNumberSuffixesPart) heightPair.getPart()).getComboControl().getLayoutData() == null)
   ((AVNumberSuffixesPart) heightPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
  ((GridData) ((AVNumberSuffixesPart) heightPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
  ((GridData) ((AVNumberSuffixesPart) heightPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
  // All four pairs of the two-column grid share this alignWidth call; idPair is left out.
  alignWidth(new HTMLPair[] { classPair, stylePair, widthPair, heightPair });
 }

	public void updateData(AVEditorContextProvider infoprovider) {
		super.updateData(infoprovider);
	}

 public void fireValueChange(AVData data) {
  // Every value change reaching this method is launched against this page's tag name, so each
  // attribute edited here lands on the panelLayout element.
  launchCommand(tagName, data);
 }

 /**
  * Each of the seven pairs is disposed and its field cleared, so the page keeps no reference to
  * them.
  */
 public void dispose() {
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
  dispose(coloringPair);
  coloringPair = null;
  dispose(alignmentPair);
  alignmentPair = null;
 }

 public String getHelpId() {
  return "panelLayout"; //$NON-NLS-1$
 }
}
