/*
 * At the end of a tag, puts a borderless LABEL as the visual, holding an icon image and the tag's
 * id. The icon path comes from the constructor or is lazily fetched from the plugin.
 */
package com.ibm.etools.webtools.wdotags.core;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;
import com.ibm.etools.webtools.wdotags.util.internal.WdoTag;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RecordVisualizer extends VisualizerBase {
	/**
	 * Public and reassignable; setting it back to null makes getIconPath fetch the default icon
	 * again.
	 */
	public String fIconPath ;

   public RecordVisualizer(){}
   public RecordVisualizer(String path) {
   	super();
   	fIconPath = path;
   }


   /**
    * Throwables, including the one raised for a null context, are printed and OK is returned, so
    * the visual may be missing.
    */
   public VisualizerReturnCode doEnd(Context ctx) throws IOException {
	   try {
		  if( ctx == null ) {
			 throw new NullPointerException();
		  }
		  WdoTag tag = getTag(ctx);

		  Document doc = ctx.getDocument();
		  Element element = doc.createElement("LABEL"); 
		  element.setAttribute("STYLE", "border: 0px");
	
		  Element img = doc.createElement("IMG");
		  img.setAttribute("src", getIconPath());
	
		  element.appendChild(img);
		  // For an id of "r1", the label text is " r1", with the space after the icon.
		  element.appendChild(doc.createTextNode(" " + tag.getAttribute("id")));
	
		  ctx.putVisual(element);
	  }
	  catch(Throwable e) {
		e.printStackTrace();
	  }
	  return VisualizerReturnCode.OK;
   }
   /**
    * Caches the default image URL on first use, when no path was given.
    */
   public String getIconPath() {
   		if(fIconPath == null) {
   			return fIconPath = WdoTagsPlugin.getImageURL("clcl16/dtaobj"); //$NON-NLS-1$
   		}
   		else {
   			return fIconPath;
   		}
   }
}
