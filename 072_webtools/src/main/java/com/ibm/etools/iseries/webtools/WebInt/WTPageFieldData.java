/*
 * Holds the page-level settings of a page or field on top of the inherited form-field data:
 * session names and flags, the parent link, data type, value set, link count and the form bean
 * names taken from the page name. The constructor derives the label, session name and bean names
 * from the Id and page name. Other methods turn the input-type setting, which holds one of the
 * resource display strings below, into an HTML tag name, an image key or the list of allowed
 * types. Given a data type, they produce Java source text that converts a request string, and they
 * check a user-typed value.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.wizards.regiondata.impl.WTFormFieldData;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Web Tools Page (JSP) Field
 */

public class WTPageFieldData extends WTFormFieldData{
   public static final String Copyright="(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved.";
  /**
   * Set together with _strPageFormBeanVarName by setPageFormBeanName; the var name is this name
   * with an "f" prefix.
   */
  protected String _strPageFormBeanName   = "";
  protected String _strPageFormBeanVarName   = "";
  protected String wtNameInSession = "";
  protected String wtErrorCode = "";
  protected boolean wtSaveToSession = false;
  protected boolean wtRestoreFromSession = false;
  boolean wtInputable = false;
  boolean wtOutputable = false;
  /**
   * Set by WTPage.addForm and addFieldOutsideForm to the page that owns this form or field.
   */
  protected WTPageFieldData parent = null;
    protected String pageName = null;
    protected String fullPathPageName = null;
    protected String dataType = null;
    protected Vector valueSet = new Vector();
    /**
     * Count of links rather than a flag: setLinked and setUnlinked step it, and isLinked reports
     * any positive count.
     */
    protected int links = 0;
    protected boolean isMsgCtrl = false;
    protected String componentName = "";
    



// use the resource strings
public static final String COMBOBOX = WebIntResources.Input_Style_Combobox;
/**
 * These constants are localized display strings, not HTML names; getInputTag, canEditValueSet and
 * getValidInputTypes compare getInputType() against them.
 */
public static final String LISTBOX = WebIntResources.Input_Style_List;
public static final String TEXT = WebIntResources.Input_Style_Text;
public static final String PASSWORD = WebIntResources.Input_Style_Password;
public static final String CHECKBOX = WebIntResources.Input_Style_Checkbox;
public static final String RADIO = WebIntResources.Input_Style_Radiobutton;
public static final String HIDDEN = WebIntResources.Input_Style_Hidden;
public static final String TEXTAREA = WebIntResources.Input_Style_Textarea;
public static final String LABEL = WebIntResources.Label_UI_;
public static final String[] INPUT_TYPES = {TEXT, PASSWORD, CHECKBOX, RADIO, HIDDEN, TEXTAREA, COMBOBOX, LISTBOX};
/**
 * Same list as INPUT_TYPES with LABEL appended, offered only for output pages.
 */
public static final String[] INPUT_TYPES_OUTPUTPAGE = {TEXT, PASSWORD, CHECKBOX, RADIO, HIDDEN, TEXTAREA, COMBOBOX, LISTBOX, LABEL};



  /**
   * constructor method
   */
  public WTPageFieldData(String Id, String page) {
      super(Id);
      // StringTokenizer splits on whitespace by default, so an Id such as "FIELD custName" gives
      // two tokens and custName becomes both the label and the session name.
      StringTokenizer st = new StringTokenizer(Id);
		if (st.countTokens() > 1) {
			st.nextToken(); //ignore the first token
			String name = st.nextToken();
			setLabel(name);
			setNameInSession(name);
		}
		else {
			// A single-token Id is used whole for both the session name and the label.
			setNameInSession(Id);
			setLabel(Id);
		}
      pageName = page;
      // A null page name leaves both form bean names as empty strings.
      if (pageName != null) {
          setPageFormBeanName(pageName);
      }
  }

  public boolean isMsgCtrl() { return isMsgCtrl; }
  public void setIsMsgCtrl(boolean b) { isMsgCtrl = b; }


  public String getImageKey() {
    // A linked field gets "_l" and a message-control field gets "_msg"; when both hold, only "_l"
    // is added.
    String key = super.getImageKey();
    if (isLinked()) {
     key += "_l";
    }
    else if (isMsgCtrl()) {
      key += "_msg";
    }
    return key;
  }
  
    public boolean isLinked()
    {
        if (links > 0)
            return true;
        else
            return false;
    }
    public void setLinkedState(boolean flag) {  
        
        // Resets the counter to exactly 1 or 0, discarding any count built up by setLinked.
        if (flag)
            links = 1;
        else
            links = 0;
    }
    
    public void setLinked()
    {
        links++;
    }
    
    public void setUnlinked() 
    {
        links--;
    }

  
  
  public String getInputTag() {
    // "Text" is returned when the input type matches none of the known display strings.
    String ret = "Text";
    String type = this.getInputType();
    if (type.compareTo(TEXT)==0) ret="text";
    else if (type.compareTo(PASSWORD)==0) ret="password";
    else if (type.compareTo(LABEL)==0) ret="label";
    else if (type.compareTo(HIDDEN)==0) ret="hidden";
    else if (type.compareTo(CHECKBOX)==0) ret="checkbox";
    else if (type.compareTo(RADIO)==0) ret="radio";
    else if (type.compareTo(TEXTAREA)==0) ret="textarea";
    else if (type.compareTo(LISTBOX)==0 || type.compareTo(COMBOBOX)==0) ret="SELECT";
    return ret;
  }

    
    public String getPageName() { return pageName; }
    public String getPageFormBeanName() { return _strPageFormBeanName; }
    public String getFormVarname() {return _strPageFormBeanVarName; }
    
	/**
	 * Builds a bean class name from a page name: "login.jsp" becomes "loginForm", then
	 * "LoginForm". A leading slash is dropped, so "/login.jsp" also gives "LoginForm".
	 */
	public static String getFormBeanNameFromPage(String pageName) {
		String beanName = "";
		// strip off jsp if needed
		int idx = pageName.indexOf(".jsp");
		// Only an index above 0 strips the suffix, so ".jsp" at the very start is kept and "Form"
		// is appended after it.
		if (idx > 0) {
		  beanName = pageName.substring(0,idx) + "Form";
		}
		else beanName = pageName + "Form";
		// uppercase the first letter
		if (beanName.charAt(0) == '/') {
			// The whole string is upper-cased just to take one character; the rest is appended
			// unchanged, so "/orders/list.jsp" becomes "Orders/listForm".
			beanName = beanName.toUpperCase().charAt(1) + beanName.substring(2);
		}
		else beanName = beanName.toUpperCase().charAt(0) + beanName.substring(1);
		return beanName;
	}    
	
	public void setPageFormBeanName(String pageName)  {
		pageName.indexOf(".jsp");
		_strPageFormBeanName = getFormBeanNameFromPage(pageName);
		// For "login.jsp" this gives "LoginForm" and "fLoginForm".
		_strPageFormBeanVarName = "f"+_strPageFormBeanName;		
	}

    public String getFullPathPageName() { return fullPathPageName; }
    public void setFullPathPageName(String pageName) { fullPathPageName = pageName; }

  
  /**
  * getter, method returns the name of field in session
  */
  public String nameInSession() {
    return wtNameInSession;
  }

  /**
  * setter, method set the given name to the corresponding attribute
  */
  public void setNameInSession(String newName) {
    wtNameInSession = newName;
  }
    
  /**
  * getter, method returns the save-to-session property
  */
  public boolean saveToSession() {
    return wtSaveToSession;
  }

  /**
  * setter, method set the given property to the corresponding attribute
  */
  public void setSaveToSession(boolean newSaveToSession) {
    wtSaveToSession = newSaveToSession;
  }
    
  /**
  * getter, method returns the restore-from-session property
  */
  public boolean restoreFromSession() {
    return wtRestoreFromSession;
  }

  /**
  * setter, method set the given property to the corresponding attribute
  */
  public void setRestoreFromSession(boolean newRestoreFromSession) {
    wtRestoreFromSession = newRestoreFromSession;
  }

  /**
  * getter, method returns the inputable property
  */
  public boolean inputable() {
    return wtInputable;
  }

  /**
  * setter, method set the given property to the corresponding attribute
  */
  public void setInputable(boolean newInputable) {
    wtInputable = newInputable;
  }

  /**
  * getter, method returns the outputable property
  */
  public boolean outputable() {
    return wtOutputable;
  }

  /**
  * setter, method set the given property to the corresponding attribute
  */
  public void setOutputable(boolean newOutputable) {
    wtOutputable = newOutputable;
  }

  public void setParent(WTPageFieldData parent) {
    this.parent = parent;  
  }

  public WTPageFieldData getParent() {
    return parent;
  }
  
  /**
   * The result is one of the shared static arrays, so changes made to it by a caller reach every
   * field.
   */
  public String[] getValidInputTypes(boolean inputPage) {
  	String[] ret = new String[0]; 
	if (inputPage) ret = WTPageFieldData.INPUT_TYPES;
	else ret = WTPageFieldData.INPUT_TYPES_OUTPUTPAGE;
	return ret;
  }
  
  public String getDataType() {
  	return dataType;
  }
  
  public void setDataType(String type) {
  	dataType = type;
  }
  
  /**
   * Returns the field's own Vector, so changes made by the caller change this field's value set.
   */
  public Vector getValueSet() {
  	return valueSet;
  }
  
  public void setValueSet(Vector newValueSet) {
  	// Stores the caller's Vector itself; later addToValueSet and removeValueSet calls act on that
  	// same object.
  	valueSet = newValueSet;
  }  
  
  public void addToValueSet(ValueItem v) {
  	valueSet.add(v);
  }
  
  public void removeValueSet() {
  	valueSet.removeAllElements();
  }
  
  public boolean canEditValueSet() {
  	boolean bRC = false;
  	String inputType = getInputType();
  	// Only combo boxes, list boxes and radio buttons take a list of choices.
  	if (inputType.compareTo(COMBOBOX)==0 || inputType.compareTo(LISTBOX)==0 || inputType.compareTo(RADIO)==0) {
  		bRC = true;
		}
  	return bRC;
  }
  
  /**
  * getter, method returns the error code property
  */
  public String errorCode() {
    return wtErrorCode;
  }

  /**
  * setter, method set the given property to the corresponding attribute
  */
  public void setErrorCode(String newErrorCode) {
    wtErrorCode = newErrorCode;
  }  
  
  /**
  * method to check for String data type
  */
  public boolean isStringDataType() {
  	boolean bRC = false;
  	String sType = getDataType();
  	// Both the short and the fully qualified name count as a String type.
  	if (sType.compareTo("String")==0 || sType.compareTo("java.lang.String")==0) {
  		bRC = true;
  	}
  	return bRC;
  }
  
  /**
  * get the String that converts the "paramStringName' into proper primitive type
  * ie int -> Integer.valueOf(paramStringName).intValue()
  * char becomes (paramStringName).charAt(0)
  * java.lang.Character becomes new Character((paramStringName).charAt(0))
  * all other types use the constructor of the data type:
  * new Datatype(paramStringName)
  */ 
  public String getPrimitiveConversionString(String paramStringName) {
    // Each branch wraps paramStringName in generated Java source text; with "p" the int branch
    // gives Integer.valueOf(p).intValue().
    String ret = paramStringName;
    String datatype = this.getDataType();
    if (datatype == "boolean") {
      ret = "Boolean.valueOf("+paramStringName+").booleanValue()";
    }
    else if (datatype == "char") {
      ret = "("+paramStringName+").charAt(0)";
    }
    else if (datatype == "byte") {
      ret = "Byte.valueOf("+paramStringName+").byteValue()";
    }
    else if (datatype == "short") {
      ret = "Short.valueOf("+paramStringName+").shortValue()";
    }
    else if (datatype == "int") {
      ret = "Integer.valueOf("+paramStringName+").intValue()";
    }
    else if (datatype == "long") {
      ret = "Long.valueOf("+paramStringName+").longValue()";
    }
    else if (datatype == "float") {
      ret = "Float.valueOf("+paramStringName+").floatValue()";
    }
    else if (datatype == "double") {
      ret = "Double.valueOf("+paramStringName+").doubleValue()";
    }
    else if (datatype.compareTo("java.lang.Character")==0) {
      // Wraps the first character in a Character object rather than returning a primitive char.
      ret = "new Character(("+paramStringName+").charAt(0))";
    }
    else {
      // Any other type is emitted as a call to a constructor taking the string, e.g. "new
      // java.math.BigDecimal(p)" when the data type is java.math.BigDecimal.
      ret = "new "+datatype+"("+paramStringName+")"; //assume the return is Object
    }
    return ret;
  }

  /**
  * get the String that converts the "paramStringName' into a String
  * the primitive type (except char) has :
  		Datatype.valueOf(paramStringName).toString()
	 ie. int -> Integer.valueOf(paramStringName).toString()
  * char becomes (paramStringName).charAt(0)
  * java.lang.Character becomes new Character((paramStringName).charAt(0))
  * all other types use the constructor of the data type:
  * new Datatype(paramStringName)
  */ 
  public String getStringPrimitiveConversion(String paramStringName) {
    String ret = paramStringName;
    String datatype = this.getDataType();
    if (datatype == "boolean") {
      // Parsing through the wrapper and calling toString() yields the value back as a String; with
      // "p" this gives Boolean.valueOf(p).toString().
      ret = "Boolean.valueOf("+paramStringName+").toString()";
    }
    else if (datatype == "char") {
      ret = "("+paramStringName+").charAt(0)";
    }
    else if (datatype == "byte") {
      ret = "Byte.valueOf("+paramStringName+").toString()";
    }
    else if (datatype == "short") {
      ret = "Short.valueOf("+paramStringName+").toString()";
    }
    else if (datatype == "int") {
      ret = "Integer.valueOf("+paramStringName+").toString()";
    }
    else if (datatype == "long") {
      ret = "Long.valueOf("+paramStringName+").toString()";
    }
    else if (datatype == "float") {
      ret = "Float.valueOf("+paramStringName+").toString()";
    }
    else if (datatype == "double") {
      ret = "Double.valueOf("+paramStringName+").toString()";
    }
    else if (datatype.compareTo("java.lang.Character")==0) {
      ret = "new Character(("+paramStringName+").charAt(0))";
    }
    else {
      ret = "new "+datatype+"("+paramStringName+")"; //assume the return is Object
    }
    return ret;
  }
  
  public String validate(String input) {
  	// A null result means the input is valid; any other value is a message to show.
  	String ret = null; //default to success
  	String datatype = this.getDataType();
 	try {	
	  	 if (datatype == "boolean" || datatype == "Boolean" || datatype == "java.lang.Boolean") {
	    	// Only the exact lower-case words true and false pass; "TRUE" or " true" return
	    	// "invalid".
	    	ret = (input.compareTo("true") != 0 && input.compareTo("false") != 0) ? "invalid" : null;
	  	 }
	  	 else if (datatype == "char" || datatype == "Character" || datatype == "java.lang.Character") {
	    	// Exactly one character is required, with no trimming.
	    	ret = (input.length() != 1) ? "Invalid" : null;
	  	 }
	  	 else if (datatype == "byte" || datatype == "Byte" || datatype == "java.lang.Byte") {
	    	// Numeric types are checked by parsing the trimmed input; the parsed value is
	    	// discarded, and out-of-range input such as "300" for byte throws and is caught below.
	    	Byte.parseByte(input.trim());
	  	 }
	  	 else if (datatype == "short" || datatype == "Short" || datatype == "java.lang.Short") {
	    	Short.parseShort(input.trim());
	  	 }
	  	 else if (datatype == "int" || datatype == "Integer" || datatype == "java.lang.Integer") {
	    	Integer.parseInt(input.trim());
	  	 }
	  	 else if (datatype == "long" || datatype == "Long" || datatype == "java.lang.Long") {
	    	Long.parseLong(input.trim());
	  	 }
	  	 else if (datatype == "float" || datatype == "Float" || datatype == "java.lang.Float") {
	    	Float.parseFloat(input.trim());
	  	 }
	  	 else if (datatype == "double" || datatype == "Double" || datatype == "java.lang.Double") {
	    	Double.parseDouble(input.trim());
	  	 }    
 	}
 	catch (Exception e) {
 		// Any exception, including a failed parse or a null input, maps to the resource message.
 		ret = WebIntResources.Data_Invalid_UI_;
 	}
  	
  	return ret;
  }

	public void setComponentName(String newName) {  componentName = newName; 	}
	public String getComponentName() {  
		if (componentName.equals("")) {
			// The name is computed lazily from the Id and cached; setting an empty name makes the
			// next call compute it again.
			componentName = WebUIParser.convertName(getId(), true);
		}
		return componentName;
	}
  
 
}
