/*
 * Renders the tag as an HTML textarea whose text is the tag's value. A #{...} expression is shown
 * as a best-guess display string, greyed to mark model-bound text. In the PageDesigner client an
 * input icon is drawn in the bottom-right corner as a background image placed ahead of any user
 * style.
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoPlugin;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The custom tag viszualizer is used to generate the design time visual
 * representation of a text area (see corresponding JSF component file for
 * details and output HTML).
 */

public class TextAreaVisualizer extends CustomTagVisualizer {

	public VisualizerReturnCode doStart(Context context) {
	   
		Node self = context.getSelf();
		Document doc = self.getOwnerDocument(); 
	
		boolean bFromModel = false;	
		String value = VisualizerUtil.getAttribute( self, "value" );
		// A missing value shows an empty textarea; only a value that both starts with "#{" and
		// ends with "}" counts as model-bound.
		if( value == null ) {
			value = "";
		} else if( (value.startsWith("#{")) && (value.endsWith("}")) ) {
			bFromModel = true;
			value = VisualizerUtil.guessBestVisualizationForExpression( value );
		}
		
		String style = VisualizerUtil.getAttribute( self, "style" );
		
		if( context.getAttribute( "ClientName" ).equals("PageDesigner") ) {
			String image    = "icons/VCT-Input-Text.gif";
		  String path      = VisualizerUtil.getFullFilePath( JsfDojoPlugin.getDefault().getBundle(), image ); 
		  String ourStyle  = "background-image: url\u0028\"" + path + "\"\u0029; background-position: right bottom; background-repeat: no-repeat; ";
		  style            = ( style == null ? ourStyle : ourStyle+style ); 
		}
		
		Element textareaNode = doc.createElement( "TEXTAREA" );

	  String trim = VisualizerUtil.getAttribute( self, "trim" );
	  // Trim runs after any expression substitution, so the guessed display text is trimmed too;
	  // any trim value other than true, ignoring case, leaves the text untouched.
	  if( (trim != null) && (Boolean.parseBoolean( trim )) ) {
	    value = value.trim();
	  }
	    
		textareaNode.appendChild( doc.createTextNode( value ) );
		if( bFromModel ) {
			// The grey colour goes first, so in PageDesigner the style reads "color:
			// #808080;background-image: ..." followed by the tag's own style.
			style = ( style == null ? "color: #808080" : "color: #808080;"+style ); 
		}
		textareaNode.setAttribute( "style", style );
		
		String className = VisualizerUtil.getAttribute( self, "styleClass" );
		if( className != null ) {
			textareaNode.setAttribute( "class", className );
		}
		
	    VisualizerUtil.appendAttributes( textareaNode, 
	      new String[] { "disabled", "readonly", "size", 
	                     "cols", "rows", "maxlength", 
	                     "dir" }, 
		                 self.getAttributes() );

		context.putVisual(textareaNode);

		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		// render as an editable visual
		return false;
	}

}
