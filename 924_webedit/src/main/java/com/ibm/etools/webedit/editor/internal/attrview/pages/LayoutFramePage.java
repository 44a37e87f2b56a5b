/*
 * Attribute-view page for a DIV used as a layout frame. It edits the id attribute and six CSS
 * properties held in the element's style attribute: left, top, width, height, background-image and
 * background-color. The controls sit in two containers, an unlabeled one for id and position and a
 * separated one for background, and their labels are width-aligned in three groups. Edits arrive
 * in fireValueChange, which finds the pair that owns the data and turns the value into either a
 * change or a removal of the matching CSS property.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeCSSPropertyCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.RemoveCSSPropertyCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CSSColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CSSImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CSSNumberSuffixPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class LayoutFramePage extends HTMLPage {
   
  private AVSeparatedContainer backgroundContainer;

  private AVContainer         idContainer; 
  private StringPair          idPair;
  private CSSNumberSuffixPair leftPair, topPair, widthPair, heightPair;
  private CSSColorPair        bgcolorPair;
  private CSSImageFilePair    backgroundPair;

public LayoutFramePage() {
  super(ResourceHandler.getString("_UI_LFP_0")); //$NON-NLS-1$
}

protected void create() {
    String[] tagName = new String[]{"DIV"}; //$NON-NLS-1$
    // The color provider is created on each call to create and handed only to the background-color
    // pair.
    HTMLColorProvider colorProvider = new HTMLColorProvider();

		idContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
    Composite comp0 = createComposite(idContainer.getContainer(), 2, true);
		idPair = new StringPair(this, tagName, "id", comp0, ResourceHandler.getString("_UI_LFP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		
		Composite comp1 = createComposite(idContainer.getContainer(), 2);		
		// All four position and size pairs bind the style attribute. The last argument names the
		// CSS property each one reads, and fireValueChange must use the same name when writing it.
		leftPair = new CSSNumberSuffixPair(this, tagName, "style", comp1, ResourceHandler.getString("_UI_LFP_2"), ResourceHandler.getString("_UI_LFP_3"), "left"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		topPair = new CSSNumberSuffixPair(this, tagName, "style", comp1, ResourceHandler.getString("_UI_LFP_4"), ResourceHandler.getString("_UI_LFP_5"), "top");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		widthPair = new CSSNumberSuffixPair(this, tagName, "style", comp1, ResourceHandler.getString("_UI_LFP_6"), ResourceHandler.getString("_UI_LFP_7"), "width"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		heightPair = new CSSNumberSuffixPair(this, tagName, "style", comp1, ResourceHandler.getString("_UI_LFP_8"), ResourceHandler.getString("_UI_LFP_9"), "height"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
    backgroundContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_LFP_10"), true); //$NON-NLS-1$
    Composite comp2 = createComposite(backgroundContainer.getContainer(), 2, true);
		// Both background pairs also bind style, one for background-image and one for
		// background-color.
		backgroundPair = new CSSImageFilePair(this, tagName, "style", comp2, ResourceHandler.getString("_UI_LFP_11")); //$NON-NLS-1$ //$NON-NLS-2$
		bgcolorPair = new CSSColorPair(this, tagName, "style", comp2, ResourceHandler.getString("_UI_LFP_12"), colorProvider); //$NON-NLS-1$ //$NON-NLS-2$
	 		
		addPairComponent(idPair);
		addPairComponent(leftPair);
		addPairComponent(topPair);
    addPairComponent(widthPair);
    addPairComponent(heightPair);
		addPairComponent(backgroundPair);
    addPairComponent(bgcolorPair);
			
		// The two container labels are aligned together; then the id, left, width and
		// background-image labels share one width, and the top and height labels share another.
		alignWidth(new Control[]{idContainer.getLabel(), backgroundContainer.getLabel()});
		alignWidth(new Control[]{idPair.getLabel(), leftPair.getLabel(), widthPair.getLabel(),
								 backgroundPair.getLabel()});
 		alignWidth(new Control[]{topPair.getLabel(), heightPair.getLabel()});

}

public void dispose() {
  super.dispose();

  // Containers are disposed before the pairs they hold, and each field is nulled after disposal.
  AVPage.dispose(idContainer);
  idContainer = null;
  AVPage.dispose(backgroundContainer);
  backgroundContainer = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(idPair);
	idPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(leftPair);
	leftPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(topPair);
	topPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
	widthPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair);
	heightPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bgcolorPair);
	bgcolorPair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(backgroundPair);
	backgroundPair = null;
}

/**
 * Each CSS branch passes its property name explicitly, so the names here must match the ones given
 * to the pairs in create.
 */
public void fireValueChange(AVData data) {
	// Branches are checked in order with equals, and the first match wins; data from no known pair
	// launches nothing.
	if(data.equals(idPair.getData())) { // id
		// id is a plain attribute, so it is written directly rather than as a CSS property.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	} else if(data.equals(leftPair.getData())) {
    // A null or blank value removes the property from the style; otherwise the untrimmed value is
    // set. For example, "  " trims to empty and removes left, while "10px" sets left to 10px.
    if(data.getValue() == null || data.getValue().trim().equals("")) { //$NON-NLS-1$
      launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "left")); //$NON-NLS-1$
    } else {
		launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "left", data.getValue())); //$NON-NLS-1$
    }
	} else if(data.equals(topPair.getData())) {
    if(data.getValue() == null || data.getValue().trim().equals("")) { //$NON-NLS-1$
      launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "top")); //$NON-NLS-1$
    } else {
		launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "top", data.getValue())); //$NON-NLS-1$
    }
	} else if(data.equals(widthPair.getData())) {
    if(data.getValue() == null || data.getValue().trim().equals("")) { //$NON-NLS-1$
      launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "width")); //$NON-NLS-1$
    } else {
		launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "width", data.getValue())); //$NON-NLS-1$
    }
	} else if(data.equals(heightPair.getData())) {
    if(data.getValue() == null || data.getValue().trim().equals("")) { //$NON-NLS-1$
      launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "height")); //$NON-NLS-1$
    } else {
		launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "height", data.getValue())); //$NON-NLS-1$
    }
	} else if(data.equals(bgcolorPair.getData())) {
    // bgcolorPair maps to background-color and backgroundPair to background-image, with the same
    // blank-means-remove rule as the position pairs.
    if(data.getValue() == null || data.getValue().trim().equals("")) { //$NON-NLS-1$
      launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "background-color")); //$NON-NLS-1$
    } else {
		launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "background-color", data.getValue())); //$NON-NLS-1$
    }
	} else if(data.equals(backgroundPair.getData())) {
    if(data.getValue() == null || data.getValue().trim().equals("")) { //$NON-NLS-1$
      launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "background-image")); //$NON-NLS-1$
    } else {
		launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "background-image", data.getValue())); //$NON-NLS-1$
    }
  }
}
}
