/*
 * Renders TUI forms as JSF page markup by overriding the HTML generator's form, form-element and
 * static-text steps. generateForm opens a scriptCollector and a form tag, then calls the inherited
 * generateFormContents, which lays the children out in a table and calls generate for each one;
 * generate in turn reaches generateFormElement or generateStaticTextFormElement here. Tag
 * prefixes, ids and the data bean name all come from the GenerationContext. Bi-Di handling reads
 * Boolean flags from the context rather than from the inherited setters. The context must hold a
 * Boolean under "bidiEnabled", because it is unboxed directly.
 */
package com.ibm.etools.tui.gen;

import com.ibm.etools.tui.gen.bidi.BidiGenerationTools;
import com.ibm.etools.tui.gen.html.HTMLElement;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiForm;
import com.ibm.etools.tui.models.ITuiFormElement;

/**
 * Generates HTML that's tailored to the JSF framework usage.
 */
public class JsfSourceGenerator extends HtmlSourceGenerator {
	
	/**
	 * Context keys. buildTagPrefix turns the value stored under a prefix key into "value:" before
	 * each tag name.
	 */
	public static final String ATTR_JSF_TAG_PREFIX = "jsfTagPrefix";
	public static final String ATTR_HTML_TAG_PREFIX = "htmlTagPrefix";
	public static final String ATTR_HTML_EXTENDED_TAG_PREFIX = "htmlExtendedTagPrefix";
	/**
	 * Key for the bean name that buildBoundedElementValue puts in front of each lowercased element
	 * name.
	 */
	public static final String ATTR_DATA_BEAN_NAME = "dataBeanName";
	public static final String ATTR_DATA_BEAN_SCOPE = "dataBeanScope";
	/**
	 * Optional ids for the form and the scriptCollector; when a key has no value, that tag gets no
	 * id attribute.
	 */
	public static final String ATTR_JSF_FORM_NAME = "jsfFormName";
	public static final String ATTR_JSF_SCRIPT_NAME = "jsfScriptName";

	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.gen.HtmlSourceGenerator#generateFormElement(com.ibm.etools.tui.models.ITuiFormElement, com.ibm.etools.tui.gen.GenerationContext)
	 */
	protected String generateFormElement(ITuiFormElement element, GenerationContext context) {
		String ret = null;
		
		// If this is a field, extract the color; otherwise leave it as null
		String fieldColor = element instanceof ITuiField ? getFieldColor((ITuiField) element) : null;
/* ******************************************
 * Start BiDi bits
 ****************************************** */		
		boolean isVisual = false;
		// These locals hide the inherited fields, so only the context flags matter in this method.
		// Both stay false while Bi-Di is disabled.
		boolean isRTL = false;

		if ((Boolean)context.get("bidiEnabled")){
				// When Bi-Di is enabled, "bidiVisual" and "bidiRTL" must also be present as
				// Booleans.
				isVisual = ((Boolean)context.get("bidiVisual")).booleanValue();
				isRTL = ((Boolean)context.get("bidiRTL")).booleanValue();
		}

/* ******************************************
 * End BiDi bits
 ****************************************** */		
		// Use an <input/> element if the field is a named input...
		if (element.isInput() && (element.getName()!=null) && (! element.getName().equals(""))) {
			// Picks the tag: a password gives inputSecret, visual Bi-Di gives inputTextarea,
			// anything else gives inputText. For example, an html prefix of "h" yields
			// "h:inputText".
			HTMLElement e = new HTMLElement(new StringBuilder()
					.append(buildTagPrefix(ATTR_HTML_TAG_PREFIX, context))
					.append ( element.isPassword() ? "inputSecret" : ( isVisual ? "inputTextarea" : "inputText") ).toString());
			if (element.getName() != null && !element.getName().trim().equals("")) {
			  // The enclosing condition already rules out a null or empty name; this extra trim
			  // check also skips names made only of blanks. The id is lowercased so that it
			  // matches the binding expression.
			  e.setAttribute("id", element.getName().toLowerCase());
			}
			
			if (element.getInitialValue() != null) {
			        // The value is a binding to the bean property, not the initial text. The
			        // initial value only decides whether the attribute is written at all.
			        e.setAttribute("value", buildBoundedElementValue(element.getName().toLowerCase(), context));
			}
			
			if (isVisual && !element.isPassword()) {
			        // A visual text area is sized as one row whose cols equal the maximum length.
			        // It also carries the keyboard and mouse handler attributes listed below.
			        e.setAttribute("rows", "1");
				e.setAttribute("cols", new StringBuilder().append(element.getMaximumLength()).toString());
				e.setAttribute("onkeypress","keyPress(event)");
				e.setAttribute("onfocus","setFocus(this)");
				e.setAttribute("onkeydown","keyDown(event)");
				e.setAttribute("onkeyup","keyUp(event)");
				e.setAttribute("onmouseout","mouseLeave(this)");
				e.setAttribute("onmouseup","mouseUp(event,this)");
				e.setAttribute("onmousedown","mouseDown(event)");
				e.setAttribute("ondblclick","mouseDblClick()");
				e.setAttribute("onblur","killFocus(this,event)");
			}
			else {
				// Inputs that are not text areas use size for their width instead.
				e.setAttribute("size", new StringBuilder().append(element.getMaximumLength()).toString());
			}
			// Written as the string "true" or "false".
			e.setAttribute("required", new StringBuilder().append(element.isRequired()).toString());
			if (element.getMaximumLength() == -1) {
				element.getMaximumLength();
			}
			
			// A null style is passed when the field has no color. The Bi-Di styles below are
			// appended after this one.
			e.setAttribute("style", fieldColor != null ? new StringBuilder().append("color: ").append(fieldColor).toString() : null);
/* ******************************************
 * Start BiDi bits
 ****************************************** */		
			if (isVisual) {
				// bidi-override makes the browser show the characters in stored order, which
				// visual mode relies on.
				e.appendStyle("overflow: hidden; unicode-bidi: bidi-override; position: relative");				
			}
			if ((Boolean)context.get("bidiEnabled")) {
				// direction gets "rtl" or "ltr". dir is then reassigned, so text-align and setDir
				// both receive "right" or "left".
				String dir = isRTL ? "rtl" : "ltr";
				e.appendStyle("direction: " + dir);
				dir = isRTL ? "right" : "left";
				e.appendStyle("text-align: " + dir);
				e.setDir(dir);
			}
/* ******************************************
 * End BiDi bits
 ****************************************** */		
			ret = new StringBuilder().append(e.render()).append(e.renderEndTag()).toString();

		}
		
		// Otherwise, a named element is rendered as output text bound to the data bean.
		else if (element.getName() != null) {
		        // Covers non-input elements that have a name, and also inputs whose name is empty.
		        // Both become outputText tags.
		        HTMLElement e = new HTMLElement(new StringBuilder()
				.append(buildTagPrefix(ATTR_HTML_TAG_PREFIX, context))
				.append ("outputText").toString());
		        if (element.getName() != null && !element.getName().trim().equals("")) {
		           // An empty or blank name leaves the tag with no id, value or style.
		           e.setAttribute("id", element.getName().toLowerCase());		        	
		           e.setAttribute("value", buildBoundedElementValue(element.getName().toLowerCase(), context));
        	   e.setAttribute("style", fieldColor != null ? new StringBuilder().append("color: ").append(fieldColor).toString() : null);
/* ******************************************
 * Start BiDi bits
 ****************************************** */		
           if (isVisual)
           {
             e.appendStyle("unicode-bidi: bidi-override");			
           }          
/* ******************************************
 * End BiDi bits
 ****************************************** */		
           
           }
		   // Rendered as a start tag and an end tag, as for inputs.
		   ret = new StringBuilder().append(e.render()).append(e.renderEndTag()).toString();
		}
		// If there's no name, treat the element as static text.
		else {
			// Reached only when the name is null.
			ret = generateStaticTextFormElement(element, context);
		}
		
		return ret;
	}

/**
  * Creates the hidden hint element listing the keyboard shortcuts for visual Bi-Di input.
  */
 protected String generateHintElement() {

    // The buffer starts with a line separator, so the div begins on a new line.
    StringBuffer buffer = new StringBuffer(System.getProperty("line.separator"));
    
    HTMLElement hint = new HTMLElement("div");
	hint.setId("hint");
	hint.setAttribute("style", "FONT-SIZE: x-small");
	// The box is absolutely positioned and hidden. appendStyle adds these rules to the font-size
	// style set above.
	hint.appendStyle("Z-INDEX: 1; LEFT: 1px; VISIBILITY: hidden; WIDTH: 219px; BORDER-TOP-STYLE: groove; FONT-FAMILY: serif; BORDER-RIGHT-STYLE: groove; BORDER-LEFT-STYLE: groove; POSITION: absolute; TOP: 1px; HEIGHT: 107px; BACKGROUND-COLOR: #ffff80; BORDER-BOTTOM-STYLE: groove; DIRECTION: ltr");
	hint.render(buffer);
				
	buffer.append("Field reverse - \"Alt+Numpad Numlock\"<BR>" 
		+ "Auto field reverse - \"Alt+Numpad 5\"<BR>" 
		+ "Auto push - \"Alt+Numpad /\"<BR>"
		+ "Push on - \"Shift+Numpad Numlock\"<BR>"
		+ "Push off - \"Shift+Numpad /");	
	
	hint.renderEndTag(buffer);

   return buffer.toString();
 }
 
  /**
  * Create any hidden elements. For now only the AUTOPUSH and textareaHeight fields
  */
 protected String generateHiddenElements() {

    // Starts with a line separator, like the hint; a second separator goes between the two hidden
    // inputs.
    StringBuffer buffer = new StringBuffer(System.getProperty("line.separator"));
    
    HTMLElement autoPush = new HTMLElement("input");
    autoPush.setId("AUTOPUSH");
    autoPush.setAttribute("type", "hidden");
    // The value is the literal four-character text "null", not an absent value.
    autoPush.setAttribute("value", "null");
    autoPush.render(buffer);
    buffer.append(System.getProperty("line.separator"));
    
    HTMLElement textareaHeight = new HTMLElement("input");
    textareaHeight.setId("textareaHeight");
    textareaHeight.setAttribute("type", "hidden");
    // Fixed value "20" for the field with the id textareaHeight.
    textareaHeight.setAttribute("value", "20");
    textareaHeight.render(buffer);

   return buffer.toString();
 }
  /**
   * @see com.ibm.etools.tui.gen.HtmlSourceGenerator#generateStaticTextFormElement(com.ibm.etools.tui.models.ITuiFormElement, com.ibm.etools.tui.gen.GenerationContext)
   */
  protected String generateStaticTextFormElement(ITuiFormElement element, GenerationContext context){
    StringBuffer buffer = new StringBuffer();
    String fieldColor = element instanceof ITuiField ?  getFieldColor((ITuiField) element) : null;
    HTMLElement fontElement = null;
    if (fieldColor != null) {      
        fontElement = new HTMLElement("font");
        fontElement.setAttribute("color", fieldColor);
        fontElement.render(buffer);
    }
/* ******************************************
 * Start BiDi bits
 ****************************************** */		
	String value = element.getInitialValue();
	// Visual Bi-Di text is reordered first. Then a Unicode override mark is placed in front:
	// U+202E (right-to-left override) for RTL, U+202D (left-to-right override) otherwise.
	if ((Boolean)context.get("bidiEnabled") && ((Boolean)context.get("bidiVisual"))){
		value = BidiGenerationTools.bidiReorder(value,1,16);
		if ((Boolean)context.get("bidiRTL")){
			value = "\u202e"+value;
			// Symmetric swapping runs when "bidiSymSwap" is false, and numeric swapping when
			// "bidiNumSwap" is true. Both apply only in RTL mode, and both keys must then be
			// present.
			if (!(Boolean)context.get("bidiSymSwap")){
				value = BidiGenerationTools.doSymSwap(value);
			}
			if ((Boolean)context.get("bidiNumSwap")){
				value = BidiGenerationTools.doNumSwap(value);
			}
		} else{
			value = "\u202d"+value;
		}		
	}
	// When Bi-Di is off, the initial value goes in unchanged and without the overrides.
	buffer.append(value);
/* ******************************************
 * End BiDi bits
 ****************************************** */		
    if (fontElement != null) {
        fontElement.renderEndTag(buffer);
    }
    return buffer.toString();         
  }
  
  /**
   * Wraps the form in a scriptCollector and handles the JSF script id, tag prefixes and
   * the direction of the form.
   * 
   */
  protected String generateForm(ITuiForm form, GenerationContext context) {
	    StringBuffer buffer = new StringBuffer();
	    
/* ******************************************
 * Start BiDi bits
 ****************************************** */		
	boolean isVisual = false;
	boolean isRTL = false;

	// Same flag lookup as in generateFormElement. The form's dir is still set when Bi-Di is
	// disabled, falling back to "ltr".
	if ((Boolean)context.get("bidiEnabled")){
		isVisual = ((Boolean)context.get("bidiVisual")).booleanValue();
		isRTL = ((Boolean)context.get("bidiRTL")).booleanValue();
	}
/* ******************************************
 * End BiDi bits
 ****************************************** */	    
	    
       HTMLElement scriptCollectorElement = new HTMLElement(new StringBuilder()
       .append(buildTagPrefix(ATTR_HTML_EXTENDED_TAG_PREFIX, context))
       .append(   "scriptCollector" ).toString());
       
       String scriptCollectorName = (String)context.get(ATTR_JSF_SCRIPT_NAME);
       // Without a script name, the scriptCollector is rendered with no id.
       if (scriptCollectorName != null) {
           scriptCollectorElement.setAttribute("id", scriptCollectorName);
       }
       
       scriptCollectorElement.render(buffer);
	    
	    HTMLElement formElement = new HTMLElement(new StringBuilder()
	    .append(buildTagPrefix(ATTR_HTML_TAG_PREFIX, context))
	    .append( "form" ).toString());
	      
	    String formName =   (String)context.get(ATTR_JSF_FORM_NAME);
	    if (formName != null) {
		    formElement.setAttribute("id", formName);
	    }	
	    // Every generated form gets the style class "form".
	    formElement.setAttribute("styleClass","form");
/* ******************************************
 * Start BiDi bits
 ****************************************** */		
		String dir = isRTL ? "rtl" : "ltr";
	    formElement.setDir(dir);
/* ******************************************
 * End BiDi bits
 ****************************************** */	    

	    formElement.render(buffer);
	    
	    // Returns null for forms that are not maps, and then the form is left empty.
	    String contents = generateFormContents(form, context);
	    if (contents != null) {
	       buffer.append(contents);
	    }
/* ******************************************
 * Start BiDi bits
 ****************************************** */	    
		if (isVisual) {
		  // The hidden inputs and the hint div go inside the form, after the table, and only in
		  // visual mode.
		  buffer.append(generateHiddenElements());
		  buffer.append(generateHintElement());		  
		}		
/* ******************************************
 * End BiDi bits
 ****************************************** */	    
	    formElement.renderEndTag(buffer);

        // The form is closed before the scriptCollector, so the form stays nested inside it.
        scriptCollectorElement.renderEndTag(buffer);
	        
	    return buffer.toString();
	  }

   /**
    * Build tag prefix from context
    * @return tag prefix string, or empty string if no prefix info in context
    */
   protected String buildTagPrefix(String prefixKey, GenerationContext context) {
       // A null context is tolerated here. A prefix of "h" gives "h:", while a missing or empty
       // prefix gives "" and leaves the tag name bare.
       String prefix = context != null ? (String)context.get(prefixKey) : null;
       return prefix != null && !prefix.equals("") ? new StringBuilder()
       .append(prefix)
       .append( ":" ).toString() : "";
   }
  
  /**
   * Build value binding from context
   * @return the value binding expression for the element
   */
  protected String buildBoundedElementValue(String elementName, GenerationContext context) {
      // For example, bean "data" and element "acct" give "#{data.acct}".
      return new StringBuilder()
          .append("#{")
          .append(context.get(ATTR_DATA_BEAN_NAME))
          .append(".")
          .append(elementName)
          .append("}")
          .toString();
  }
  
  		
}
