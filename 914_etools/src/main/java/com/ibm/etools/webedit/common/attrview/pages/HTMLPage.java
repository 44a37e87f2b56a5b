/*
 * Base for attribute-view pages that edit HTML nodes: subclasses register pairs, data and parts,
 * and the page keeps them in three lists that drive refresh and teardown. updateData installs a
 * new editor context and then refreshes every registered data item, while updateControl refreshes
 * every registered part. When a subclass enables the style button through canUseStyleButton, style
 * data and a style menu provider are built lazily from an editor context that is a
 * StylePageManager. Commands run through launchCommand against the current node selection, and
 * dispose releases the lists, the nested style pairs and the style data.
 */
package com.ibm.etools.webedit.common.attrview.pages;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.navigable.AbstractNavigableAttributesView;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.DefaultNodeListPicker;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.common.internal.attrview.StyleMenuProvider;
import com.ibm.etools.webedit.common.internal.attrview.StylePageManager;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Control;

public abstract class HTMLPage extends AVPage {
  /**
   * dataList <- AVData list
   * partList <- AVPart list
   * pairList <- HTMLPair list
   */
  private ArrayList dataList = new ArrayList();
  private ArrayList partList = new ArrayList();
  private ArrayList pairList = new ArrayList();
  /**
   * Set by setEditorContext or updateData and cleared by reset and dispose; getSelection,
   * getStyleData, getStyleMenuProvider and launchCommand all read it.
   */
  private AVEditorContextProvider editorContext;
  private HTMLPageDescriptor pageDescriptor;
  
  /**
   * Created lazily by getStyleData and, once created, also held in dataList.
   */
  private AttributeData styleData;
  private StyleMenuProvider styleMenuProvider;
  
  /**
   * Copied onto the style data when getStyleData creates it, so a subclass must assign it before
   * that first call, which postCreate makes.
   */
  protected String[] tagNames;

  public HTMLPage(String identifier) {
    super(null, identifier);
  }
  protected void addDataComponent(AVData data){
    if (data != null)
      dataList.add(data);
  }
  protected void addPairComponent(HTMLPair pair){
    if (pair == null)
      return;
    pairList.add(pair);
    // For a style pair, the nested style pair's data and part are registered before the pair's
    // own, so they come first in dataList and partList and are refreshed first.
    if(pair instanceof HTMLStylePair){
      HTMLPair stylePair = ((HTMLStylePair) pair).getStylePair();
      if(stylePair != null){
        addDataComponent(stylePair.getData());
        addPartComponent(stylePair.getPart());
      }
    }
    // Null data or parts are dropped by the add methods, so the lists never hold null.
    addDataComponent(pair.getData());
    addPartComponent(pair.getPart());
  }
  protected void addPartComponent(AVPart part){
    if (part != null)
      partList.add(part);
  }
  protected void alignWidth(AVContainer[] containers){
    if(containers != null && 0 < containers.length){
      // Parallel arrays: a null container leaves null in both slots at its index.
      Control[] labels = new Control[containers.length];
      Control[] composites = new Control[containers.length];
      for(int i=0; i<containers.length; i++){
        if(containers[i] != null){
          labels[i] = containers[i].getLabel();
          composites[i] = containers[i].getBaseContainer();
        }
      }
      // Labels and base containers are aligned as two separate groups by the Control[] overload.
      alignWidth(labels);
      alignWidth(composites);
    }
  }
  protected void alignWidth(HTMLPair[] pairs){
    if(pairs != null && 0 < pairs.length){
      Control[] labels = new Control[pairs.length];
      Control[] containers = new Control[pairs.length];
      // Same scheme as the container overload, using each pair's label and the container of its
      // part.
      for(int i=0; i<pairs.length; i++){
        if(pairs[i] != null){
          containers[i] = pairs[i].getContainer();
          labels[i] = pairs[i].getLabel();
        }
      }
      alignWidth(labels);
      alignWidth(containers);
    }
  }
  /**
   * can use StyleButton
   * */
  public boolean canUseStyleButton(){
    // Returns false here, so getStyleData and getStyleMenuProvider return null unless a subclass
    // overrides this to return true.
    return false;
  }
  public void dispose() {
    dataList.clear();
    partList.clear();
    // Only the nested style pair of each HTMLStylePair is disposed here; the pairs' own data and
    // parts are just dropped from the lists.
    for (int pIndex = 0, pSize = pairList.size(); pIndex < pSize; pIndex++) {
      HTMLPair pair = (HTMLPair) pairList.get(pIndex);
      if(pair instanceof HTMLStylePair){
        HTMLPair stylePair = ((HTMLStylePair) pair).getStylePair();
        dispose(stylePair);
      }
    }
    pairList.clear();
    editorContext = null;
    // styleData was also in dataList, which was cleared above, so this is where it is released.
    dispose(styleData);
    styleData = null;
    styleMenuProvider = null;
    // The base dispose runs last, after the page has released its own references.
    super.dispose();
  }
  protected static void dispose(HTMLPair pair){
    if(pair != null){
      // Each piece is disposed and then the pair's reference to it is nulled, so the pair no
      // longer points at disposed objects.
      dispose(pair.getData());
      pair.setData(null);
      dispose(pair.getPart());
      pair.setPart(null);
    }
  }
  public ArrayList getDataList() {
    return dataList;
  }
  /**
   * @return AVEditorContext
   * for page 
   */
  public final AVEditorContextProvider getEditorContext() {
    return editorContext;
  }
  public NodeListPicker getNodeListPicker(AVData data){
    // Only AttributeData carries tag names; any other data, or null, yields no picker.
    if(data != null && data instanceof AttributeData){
      return getNodeListPicker(((AttributeData) data).getTagNames());
    }
    return null;
  }
  public NodeListPicker getNodeListPicker(String[] tagNames){
    return new DefaultNodeListPicker(tagNames);
  }
  public HTMLPageDescriptor getPageDescriptor() {
    return pageDescriptor;
  }
  protected ArrayList getPairList() {
    return pairList;
  }
  public ArrayList getPartList() {
    return partList;
  }
  public AVSelection getSelection() {
    // A NodeSelection from a navigable attributes view wins over the editor context's selection; a
    // selection of any other type from either source is ignored, and null is returned when neither
    // qualifies.
    if(getAttributesView() instanceof AbstractNavigableAttributesView) {
      AVSelection selection = ((AbstractNavigableAttributesView)getAttributesView()).getSelection();
      if (selection instanceof NodeSelection){
        return selection;
      }
    }
    if (editorContext != null) {
      AVSelection selection = editorContext.getSelection();
      if (selection instanceof NodeSelection){
        return selection;
      }
    }   
    return null;
  }
  /**
   * @return Returns the styleData.
   */
  public AttributeData getStyleData() {
    // Built once and cached; while the context is not a StylePageManager, styleData stays null and
    // creation is tried again on the next call.
    if(canUseStyleButton()){
      if(styleData == null){
        AVEditorContextProvider editorContext = getEditorContext();
        if(editorContext instanceof StylePageManager){
          styleData = ((StylePageManager) editorContext).getStyleDataFactory().createStyleData(this);
          styleData.setTagNames(tagNames);
          // Registering it in dataList makes updateData refresh it along with the page's other
          // data.
          addDataComponent(styleData);
        }
      }
    }
    return styleData;
  }
  public StyleMenuProvider getStyleMenuProvider() {
    if(canUseStyleButton()){
      if(styleMenuProvider == null){
        AVEditorContextProvider editorContext = getEditorContext();
        if(editorContext instanceof StylePageManager){
          // Built around the page's style data, creating that first if it does not exist yet.
          styleMenuProvider = ((StylePageManager) editorContext).getStyleMenuProviderFactory().createStyleMenuProvider(getStyleData());
        }
      }
    }
    return styleMenuProvider;
  }
  public final void launchCommand(RangeCommand command) {
    // editorContext is used without a null check, so setEditorContext or updateData must have run
    // first.
    AVCommandLauncher launcher = editorContext.getCommandLauncher();
    if(launcher != null){
      AVSelection selection = getSelection();
      // A command runs only for an HTMLNodeSelection, whose selection mediator is handed to the
      // command; any other selection skips the launch without notice.
      if(selection instanceof HTMLNodeSelection){
        command.setSelectionMediator(((HTMLNodeSelection) selection).getSelectionMediator());
        launcher.launch(command);
        AttributesView attrview = getAttributesView();
        // After the command runs, an AbstractAttributesView is refreshed so the page shows the
        // changed values.
        if (attrview instanceof AbstractAttributesView)
          ((AbstractAttributesView)attrview).refreshContents(false);
      }
    }
  }
  protected void postCreate() {
    // Creates the style data, when enabled, before the base postCreate, so it is already in
    // dataList at that point.
    getStyleData();
    super.postCreate();
  }
  public void reset() {
    // Drops only the editor context; the registered data, parts and pairs are kept.
    editorContext = null;
  }
  /**
   * @param editorContext
   * for page
   */
  public void setEditorContext(AVEditorContextProvider editorContext) {
    this.editorContext = editorContext;
  }
  /**
   * @param pageDescriptor
   */
  public void setPageDescriptor(HTMLPageDescriptor pageDescriptor) {
    this.pageDescriptor = pageDescriptor;
  }
  public void updateControl() {
    // The list holds no nulls because addPartComponent filters them.
    for (int i = 0; i < partList.size(); i++){
      AVPart part = (AVPart) partList.get(i);
      part.updateContents();
    }
  }
  public void updateData(AVEditorContextProvider editorContext) {
    // The context is replaced before the loop, so the new one is in place while each data item
    // refreshes, in registration order.
    reset();
    setEditorContext(editorContext);
    for (int i = 0; i < dataList.size(); i++) {
      AVData data = (AVData) dataList.get(i);
      data.updateContents();
    }
  }
}
