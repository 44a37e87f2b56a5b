/*
 * Renders the tag as an HTML input whose value comes from the value attribute, falling back to
 * placeHolder and then to empty text. Expression values are shown as a guessed display string in
 * grey, and forceCase and trim then reshape the text. In PageDesigner the background icon is
 * chosen from the tag's local name. disabled and readOnly are carried over only when they are
 * exactly "true".
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoPlugin;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The custom tag viszualizer is used to generate the design time visual
 * representation of a text box (see corresponding JSF component file for
 * details and output HTML).
 */

public class TextBoxVisualizer extends CustomTagVisualizer {

	public VisualizerReturnCode doStart(Context context) {
	  
	
		Node self = context.getSelf();
		Document doc = self.getOwnerDocument(); 
	
		boolean bFromModel = false;	
		String value = VisualizerUtil.getAttribute( self, "value" );
		// placeHolder is consulted only when value is absent and is never treated as an
		// expression, so it is never greyed.
		if( value == null ) {
		  value = VisualizerUtil.getAttribute( self, "placeHolder" );
      if( value == null ) {
        value = "";
      }
		} else if( (value.startsWith("#{")) && (value.endsWith("}")) ) {
			bFromModel = true;
			value = VisualizerUtil.guessBestVisualizationForExpression( value );
		}
		
		String style = VisualizerUtil.getAttribute( self, "style" );
		
		if( context.getAttribute( "ClientName" ).equals("PageDesigner") ) {
			String image    = "icons/VCT-Input-Text.gif";
			
			// Local names are matched ignoring case; any other tag keeps the generic text icon.
			if( self.getLocalName().equalsIgnoreCase( "dateTextBox") ){
			  image = "icons/VCT-Input-Date.gif";
			}
			else if( self.getLocalName().equalsIgnoreCase( "timeTextBox") ){
        image = "icons/VCT-Input-Time.gif"; 
			}
			else if( self.getLocalName().equalsIgnoreCase( "numberTextBox") ){
        image = "icons/VCT-Input-Number.gif";
      }
			else if( self.getLocalName().equalsIgnoreCase( "numberSpinner") ){
        image = "icons/VCT-Input-Number-Spinner.gif";
      }
			
      String path      = VisualizerUtil.getFullFilePath( JsfDojoPlugin.getDefault().getBundle(), image ); 
      String ourStyle  = "background-image: url\u0028\"" + path + "\"\u0029; background-position: right bottom; background-repeat: no-repeat; ";
      style            = ( style == null ? ourStyle : ourStyle+style ); 
		}

		Element inputNode = doc.createElement("INPUT");
		
		String forceCase = VisualizerUtil.getAttribute( self, "forceCase" );
		// Unrecognised forceCase values leave the text unchanged; casing runs after expression
		// substitution and before trim.
		if( forceCase != null ) {
			if( forceCase.equalsIgnoreCase( "upper" ) ) {
			  value = value.toUpperCase();
			} else if( forceCase.equalsIgnoreCase( "lower" ) ) {
			  value = value.toLowerCase();
			} else if( forceCase.equalsIgnoreCase( "proper" ) ) {
			  value = toProperCase(value);
			}
		}

    String trim = VisualizerUtil.getAttribute( self, "trim" );
    if( (trim != null) && (Boolean.parseBoolean( trim )) ) {
      value = value.trim();
    }
		inputNode.setAttribute( "value", value );
		
		if( bFromModel ) {
			style = ( style == null ? "color: #808080" : "color: #808080;"+style ); 
		}
		inputNode.setAttribute( "style", style );
		
		String className = VisualizerUtil.getAttribute( self, "styleClass" );
		if( className != null ) {
		  inputNode.setAttribute( "class", className );
		}
		
		String disabled = VisualizerUtil.getAttribute( self, "disabled" );
		// The comparison is case-sensitive against "true", so "True" or "TRUE" leaves the input
		// enabled.
		if( disabled != null && disabled.equals(Boolean.TRUE.toString()) ) {
			inputNode.setAttribute( "disabled", "true" );
		}

		String readonly = VisualizerUtil.getAttribute( self, "readOnly" );
		// The tag's readOnly attribute is read, while the input receives readonly.
		if( readonly != null && readonly.equals(Boolean.TRUE.toString()) ) {
		  inputNode.setAttribute( "readonly", "true" );
		}
		
		context.putVisual(inputNode); 

		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		// render as an editable visual
		return false;
	}
	
	//------------------------------------------------------------------------------------------
	
	private String toProperCase(String value) {
		
		if(value == null) {
			return null;
		}
		
		// StringTokenizer splits on space, tab, newline, carriage return and form feed, so runs of
		// whitespace collapse: "  hELLO   wORLD " becomes "Hello World".
		StringTokenizer st = new StringTokenizer(value);
		StringBuffer sb    = new StringBuffer();

		while( st.hasMoreElements() ) {

			// The separator goes before every token but the first, so no leading or trailing space
			// is added.
			if( sb.length() > 0 ) {
				sb.append(" ");
			}
			
			String token = st.nextToken();
			
			// Tokens are never empty, so the checks matter only for one-character tokens, where
			// "a" becomes "A" with no remaining characters.
			String firstUpperChar  = (token.length() > 0 ? token.substring(0,1).toUpperCase() : new String());
			String remainingLowerChars = (token.length() > 1 ? token.substring(1).toLowerCase() : new String());
				
			sb.append(firstUpperChar).append(remainingLowerChars);
		}
			
		return sb.toString();
	}
}
