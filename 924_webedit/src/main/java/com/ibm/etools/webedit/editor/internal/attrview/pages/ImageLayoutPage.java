/*
 * Builds an attribute-view page for IMG elements that edits alignment, text flow, width, height,
 * border and horizontal and vertical spacing. create() lays out three containers of widgets bound
 * to IMG attributes and registers them with the page. fireValueChange turns each edit into a
 * command, and dispose releases every component and clears its field. The size-reset selector is
 * handled apart from the others: choice 0 reads the image file named by src and writes its pixel
 * width and height, while any other choice sends width and height with no value.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignAllPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CheckButtonsPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ImageSizeResetPair;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webedit.imagetool.ImageAgent;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Composite;

public class ImageLayoutPage extends HTMLPage {

  /**
   * Has no widget of its own; fireValueChange reads its value and selection to find the image file
   * for a size reset.
   */
  private StringData srcData;
 
  private AVSeparatedContainer alignContainer;
  private AlignAllPair alignPair;
  private CheckButtonsPair textFlowPair;

  private AVSeparatedContainer layoutContainer;
  private NumberSuffixPair widthPair;
  private NumberSuffixPair heightPair;
  private ImageSizeResetPair sizePair;
  private NumberSuffixPair borderPair;

  private AVContainer spacingContainer;
  private NumberSuffixPair horizontalPair;
  private NumberSuffixPair verticalPair;

  public ImageLayoutPage() {
    super(ResourceHandler.getString("_UI_ILP_0")); //$NON-NLS-1$
  }

  protected void create() {
    String[] nodenames = new String[] { "IMG" }; //$NON-NLS-1$

    // Tracks the src attribute of the selected IMG nodes so the reset path can locate the image.
    srcData = new StringData(this, nodenames, "src");
    
    alignContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
    
    Composite composite = createComposite(alignContainer.getContainer(), 2);
    alignPair = new AlignAllPair(this, nodenames, "align", composite, ResourceHandler.getString("_UI_ILP_1")); //$NON-NLS-1$
    // Both alignPair and textFlowPair edit the same align attribute through different controls.
    textFlowPair = new CheckButtonsPair(this, nodenames, "align", composite, ResourceHandler.getString("_UI_ILP_2"), true); //$NON-NLS-1$

    layoutContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$

    composite = createComposite(layoutContainer.getContainer(), 3);
    widthPair = new NumberSuffixPair(this, nodenames, "width", composite, ResourceHandler.getString("_UI_ILP_3"), ResourceHandler.getString("_UI_ILP_4")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
    heightPair = new NumberSuffixPair(this, nodenames, "height", composite, ResourceHandler.getString("_UI_ILP_5"), ResourceHandler.getString("_UI_ILP_6")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
    // Passes a null attribute name, so its changes are not plain attribute writes; fireValueChange
    // handles them as a combined width and height change.
    sizePair = new ImageSizeResetPair(this, nodenames, null, composite, ""); //$NON-NLS-1$
    borderPair = new NumberSuffixPair(this, nodenames, "border", composite, ResourceHandler.getString("_UI_ILP_7"), ResourceHandler.getString("_UI_ILP_8")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$

    spacingContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_ILP_9")); //$NON-NLS-1$

    composite = createComposite(spacingContainer.getContainer(), 2);
    horizontalPair = new NumberSuffixPair(this, nodenames, "hspace", composite, ResourceHandler.getString("_UI_ILP_10"), ResourceHandler.getString("_UI_ILP_11")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
    verticalPair = new NumberSuffixPair(this, nodenames, "vspace", composite, ResourceHandler.getString("_UI_ILP_12"), ResourceHandler.getString("_UI_ILP_13")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
	
	// srcData is registered as a data component rather than a pair because it has no widget.
	addDataComponent(srcData);
    addPairComponent(alignPair);
    addPairComponent(textFlowPair);
    addPairComponent(widthPair);
    addPairComponent(heightPair);
    addPairComponent(borderPair);
    addPairComponent(sizePair);
    addPairComponent(horizontalPair);
    addPairComponent(verticalPair);

    alignWidth(new AVContainer[] {alignContainer, layoutContainer, spacingContainer});
    // Widths are aligned in separate groups, so verticalPair and heightPair line up with each
    // other and not with this larger group.
    alignWidth(new HTMLPair[] {alignPair, textFlowPair, widthPair, borderPair, horizontalPair});
    alignWidth(new HTMLPair[] {verticalPair, heightPair});
  }
  
  /**
   * The parent is disposed first. Each component is then disposed and its field set to null, so
   * the page keeps no references afterwards.
   */
  public void dispose() {
  	super.dispose();

	AVPage.dispose(srcData);
	srcData = null;
	AVPage.dispose(alignContainer);
  	alignContainer = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair);
  	alignPair = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(textFlowPair);
  	textFlowPair = null;
  	
	AVPage.dispose(layoutContainer);
  	layoutContainer = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
  	widthPair = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair);
  	heightPair = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(sizePair);
  	sizePair = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(borderPair);
  	borderPair = null;
  	
  	AVPage.dispose(spacingContainer);
  	spacingContainer = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(horizontalPair);
  	horizontalPair = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(verticalPair);
  	verticalPair = null;
  }

  public void fireValueChange(AVData source) {
    // Compares by identity, so only an event from the reset selector's own data object takes this
    // branch.
    if(source == sizePair.getData()){
      // Assumes the reset selector's data is an AVSelectComponent; the chosen index picks reset or
      // clear.
      int index = ((AVSelectComponent)source).getSelectionIndex();
      if(index == 0){	// reset to the image's own size
        // Any exception while resolving the path or reading the image is caught and dropped, which
        // leaves width and height unchanged.
        try{
          String value = srcData.getValue();
          // Falls back to the raw src text when no file path can be resolved.
          String path = value;
          AVSelection selection = srcData.getSelection();
          // A file path is resolved only for a NodeSelection; if getFilePath returns null, the raw
          // src value is used.
          if (selection != null && selection instanceof NodeSelection) {
            IPath filePath = LinkUtilBase.getFilePath(new URLContextMediator(SubModelContextUtil.getSubModelContext(source)), value, "IMG", "src");	//$NON-NLS-1$ //$NON-NLS-2$
            if(filePath != null){
              path = filePath.toFile().getAbsolutePath();
            }
          }
          // Reads the image's pixel size from the resolved path.
          ImageAgent agent = new ImageAgent(path, true);
          // Joining with "" makes both strings non-null, so each value's flag is always true. For
          // example, a 120 by 80 image gives "120" and "80".
          String widthString = "" + agent.getWidth(); //$NON-NLS-1$
          String heightString = "" + agent.getHeight(); //$NON-NLS-1$
          List values = new Vector();
          values.add(new NamedValue("width", widthString, (widthString != null))); //$NON-NLS-1$
          values.add(new NamedValue("height", heightString, (heightString != null))); //$NON-NLS-1$
          // Writes both attributes in one command on the nodes chosen by the picker.
          launchCommand(new ChangeMultiAttributesCommand(source, getNodeListPicker(source), values));
        }catch(Exception e){
        }
      }else{
        // For any index other than 0, both attributes are sent with a null value and a false flag
        // in a single command.
        List values = new Vector();
        values.add(new NamedValue("width", null, false)); //$NON-NLS-1$
        values.add(new NamedValue("height", null, false)); //$NON-NLS-1$
        launchCommand(new ChangeMultiAttributesCommand(source, getNodeListPicker(source), values));
      }
    }else{
      // Every other widget's change goes through a simple single-attribute command.
      launchCommand(new HTMLSimpleAttributeCommand(source, getNodeListPicker(source)));
    }
  }
}
