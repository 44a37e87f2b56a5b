/*
 * Attribute page for FONT elements: below the inherited id field it shows face and size fields in
 * one separated section and a color field in a second section. create builds the pairs and
 * registers them in face, size, color order, and dispose releases them after the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.FontFacePair;
import com.ibm.etools.webedit.common.attrview.pairs.FontSizePair;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class FontPage
  extends HTMLElementPage {
  
  private AVSeparatedContainer fontContainer;
  private AVContainer colorContainer;
  
  private FontSizePair sizePair;
  private ColorPair colorPair;
  private FontFacePair facePair;
  
  public FontPage() {
    super(ResourceHandler._UI_FonP_0); 
    // Set in the constructor because the inherited preCreate builds the id pair from tagNames.
    tagNames = new String[]{"FONT"}; 
  }
  
  protected void create() {
    
    fontContainer = new AVSeparatedContainer(this, getPageContainer(), null, false); 
        
    Composite fontComposite = createComposite(fontContainer.getContainer(), 1, false); 
    
    facePair = new FontFacePair(this, tagNames, "face", fontComposite, ResourceHandler._UI_FonP_1, false);  
    sizePair = new FontSizePair(this, tagNames, "size", fontComposite, ResourceHandler._UI_FonP_2, false);  
        
    colorContainer = new AVContainer(this, getPageContainer(), null, false);   
    
    // The color provider is handed only to the color pair and is not kept in a field, so dispose
    // has nothing of its own to release for it.
    AVColorProvider colorProvider = new HTMLColorProvider(); 
    Composite colorComposite = createComposite(colorContainer.getContainer(), 1, false); 
    
    colorPair = new ColorPair(this, tagNames, "color", colorComposite, ResourceHandler._UI_FonP_3, colorProvider, false);  
    
    addPairComponent(facePair);
    addPairComponent(sizePair); 
    addPairComponent(colorPair); 
        
  }
  
  public void dispose() {
    
    // The superclass is disposed first, then each pair and container, and every field is set to
    // null so the page keeps no widget references.
    super.dispose();
    
    dispose(sizePair);
    sizePair = null;
    
    dispose(colorPair);
    colorPair = null;
    
    dispose(facePair);
    facePair = null;
    
    dispose(fontContainer);
    fontContainer = null;
    
    dispose(colorContainer);
    colorContainer = null;
    
  }
  
}
