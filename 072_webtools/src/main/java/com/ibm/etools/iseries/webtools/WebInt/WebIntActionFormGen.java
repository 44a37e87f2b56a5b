/*
 * Generates the Java source text of a form bean class into a StringBuffer, using settings from
 * WTWebIntRegionData. genFormBean writes the package line, the class header, a getter/setter pair
 * per field name, a reset and a validate method, then the closing brace, all with CRLF line
 * endings. Accessor generation first runs the setAllUniqueLinkedFields hook and then walks
 * _allFieldNames. Keys listed in _alImageButtons get ImageButtonData accessors and all others get
 * String[] accessors. The protected overrides getClassName, getPackageName,
 * internalBeginProcessing and genAccessors route the template's entry points into the same
 * helpers.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class WebIntActionFormGen extends WebIntWebRegionTemplate
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved.";

    //////////////////////////////////////////////////////////////////////////
    // Instance variables                                                   //
    //////////////////////////////////////////////////////////////////////////
    protected WTWebIntRegionData _regionData = null;
    /**
     * Keys are page names held as Strings, and getAllPageNames_old reads only the keys.
     */
    protected Hashtable _htPage_FieldParam = new Hashtable();
    protected String _beanClassName =  "";
    /**
     * List of FieldParamPair entries read by the _old generators.
     */
    protected ArrayList _currFldParmList = null;
    /**
     * Always overwritten in the constructor from the program type, so this initial value never
     * survives construction.
     */
    protected boolean _bPgmCall = true;
    /**
     * String field keys that genMethods turns into accessor pairs.
     */
    protected ArrayList _allFieldNames = null;
    /**
     * Field keys found in this list get ImageButtonData accessors instead of String[] ones.
     */
    protected ArrayList _alImageButtons = new ArrayList();

    /**
     * Constructor
     */
    public WebIntActionFormGen(WTWebIntRegionData wdata)
    {
        super(1);
        _regionData = wdata;

        // program type 2 is a program call
        if(_regionData.getProgramType() == 2)
            _bPgmCall = true;
        else
            _bPgmCall = false;
    }
  
    
////////////////////////////////////////////////////////////////////////////
//
// Internal methods
//
////////////////////////////////////////////////////////////////////////////

    //
    // This method should be implemented to return the class name of the class
    // that is being created using the template entry point.
    //
    protected String getClassName()
    {
        // Caches the name in _beanClassName as well as returning it, because genClassBegin reads
        // the field rather than calling this method.
        _beanClassName = getFormBeanClassName();

        return _beanClassName;
    }

    //
    // This method should be implemented to return the package name of the class
    // that is being created using the template entry point.
    //
    protected String getPackageName()
    {
        String packageName = _regionData.getJavaPackagePrefix();
        
        // Example: a prefix of "com.example.app" gives "com.example.app.forms", while a null or
        // empty prefix gives just "forms".
        if( (packageName != null) && (!"".equals(packageName)) )  
        {
          packageName = _regionData.getJavaPackagePrefix() + "." + "forms";
        }
        else 
        {
          packageName = "forms";
        }
        
        return packageName;
    }

    //
    // This method should be implemented to do any extra initializing that may
    // need to occur before generating the classes 
    //
    protected void internalBeginProcessing()
    {
        // Runs the same initialize hook that genFormBean calls; it is empty in this class.
        initialize();
    }

    //
    // This method should be implemented to return the string containing the code
    // for the accessor methods to be generated 
    //
    protected void genAccessors(StringBuffer sb)
    {
        // Accessors come from genMethods, which also runs the setAllUniqueLinkedFields hook before
        // it reads the field list.
        genMethods(sb);
    }
  
  
   /**
    * Returns the page names needed for this form; the list is always empty here.
    */
    public ArrayList getAllPageNames()
    {
        // A fresh empty list is returned on each call, so a caller may modify it freely.
        ArrayList names = new ArrayList();
        return names;
    }

  
  
   /**
    * Returns the page names from the page/field map, without leading slash and extension.
    */
    public ArrayList getAllPageNames_old()
    {
	    ArrayList names = new ArrayList();

	    String name = null;
	    for ( Enumeration e1=_htPage_FieldParam.keys(); e1.hasMoreElements(); )
	    {
	      name = (String)e1.nextElement();
	      // Each key passes through WebIntUtils.stripLeadingSlashAndExt before it is added, and
	      // the order follows the Hashtable enumeration, which is unspecified.
	      names.add( WebIntUtils.stripLeadingSlashAndExt( name ) );
	    }
	    return names;
    }


   /**
    * Returns the name of the 'form bean' class; always null here.
    */
    public String getFormBeanClassName()
    {
        return null;
    }

    
    protected void genFormBean(StringBuffer sb)
    {
        // Initialize variables for use by generating methods
        initialize();

        // Output starts with a blank CRLF line before the package statement.
        sb.append("\r\n");
        sb.append("package ");
        String packageName = _regionData.getJavaPackagePrefix();
        
        // Same package rule as getPackageName, recomputed here from the prefix, so both places
        // must be kept in step if the rule changes.
        if( (packageName != null) && (!"".equals(packageName)) )  
        {
          packageName = _regionData.getJavaPackagePrefix()+".forms";
        }
        else 
        {
          packageName = "forms";
        }
        
        sb.append(packageName);

        sb.append(";\r\n");
        sb.append("\r\n");

        // Set before genClassBegin, which writes this field into the class header.
        _beanClassName = getFormBeanClassName();

        // Each helper appends to the same buffer, so reordering these calls reorders the generated
        // source.
        genImport(sb);
        genClassBegin(sb);
        genMethods(sb);
        genReset(sb);
        genValidator(sb);
        genClassEnd(sb);
    }
    
    private void genImport_xxx(StringBuffer sb)
    {
        sb.append("import javax.servlet.http.HttpServletRequest;\r\n");
        sb.append("import org.apache.struts.action.ActionErrors;\r\n");
        sb.append("import org.apache.struts.action.ActionMapping;\r\n");
        sb.append("import com.ibm.iseries.webint.*;\r\n\r\n");
    }
    
    private void genConstructor_xxx(StringBuffer sb)
    {
        // Emits a statement that passes _beanClassName to setFormName as a quoted string literal.
        sb.append("setFormName(\"" + _beanClassName + "\");\r\n");
    }
    
    

    private void genClassBegin(StringBuffer sb)
    {
        // The generated accessors, reset and validate methods are appended inside this final class
        // body until genClassEnd closes it.
        sb.append("public final class "+_beanClassName+" extends ISeriesActionForm\r\n");
        sb.append("{\r\n\r\n");
    }
    
    // Generate instance variables
    private void genInstanceVars(StringBuffer sb)
    {
        String fName =  null;
        Iterator i = _allFieldNames.iterator();

        while ( i.hasNext() )
        {
            fName = (String) i.next();

            // Example: "custNo" becomes "fCustNo", declared as a private String set to "". Each
            // name must be non-empty, because charAt(0) is read without a length check.
            fName = "f"+fName.toUpperCase().charAt(0) + fName.substring( 1 );

            sb.append("  private String ");
            sb.append(fName);
            sb.append(" = \"\";\r\n");
        }

        sb.append("\r\n");
    }
    

    // Generate instance variables
    private void genInstanceVars_old(StringBuffer sb)
    {
        String fName =  null;
        FieldParamPair fldParm = null;
        Iterator i = _currFldParmList.iterator();

        while ( i.hasNext() )
        {
            fldParm = (FieldParamPair) i.next();
            fName = fldParm._field.getFieldName();

            // Same naming as genInstanceVars, but the names come from each FieldParamPair's field.
            fName = "f"+fName.toUpperCase().charAt(0) + fName.substring( 1 );

            sb.append("  private String ");
            sb.append(fName);
            sb.append(" = \"\";\r\n");
        }

        sb.append("\r\n");
    }

    
    
    //
    // Generate the getter and setter methods for all the variables
    // referenced in the xform.
    //
    private void genMethods(StringBuffer sb)
    {
        // The hook runs before _allFieldNames is read, so an override that builds the field list
        // takes effect in this same pass.
        setAllUniqueLinkedFields();
        String fKey =  null;
        String fName = null;
        Iterator i = _allFieldNames.iterator();

        while ( i.hasNext() )
        {
            fKey =  (String) i.next();
            // Example: key "custNo" yields getCustNo and setCustNo, which pass "custNo" as the key
            // to getValues and setValues.
            fName = genPropertyName(fKey);

            // Keys are matched by equals against _alImageButtons, and a match switches to the
            // ImageButtonData-typed accessors in the else branch.
            if ( !_alImageButtons.contains(fKey) )
            {
              sb.append("  public String[] get");
              sb.append(fName);
              sb.append("()\r\n");
              sb.append("  {\r\n");
              sb.append("    return getValues(\"");
              sb.append(fKey);
              sb.append("\");\r\n");
              sb.append("  }\r\n\r\n");

            sb.append("  public void set");
            sb.append(fName);
            sb.append("( String[] value )\r\n");
            sb.append("  {\r\n");
            sb.append("    setValues(\"");
            sb.append(fKey);
            sb.append("\", value);\r\n");
            sb.append("  }\r\n");

            sb.append("\r\n\r\n");
            }

            else
            {
            sb.append("  public ImageButtonData get");
            sb.append(fName);
            sb.append("()\r\n");
            sb.append("  {\r\n");
            sb.append("    return getImageButtonData(\"");
            sb.append(fKey);
            sb.append("\");\r\n");
            sb.append("  }\r\n\r\n");

            sb.append("  public void set");
            sb.append(fName);
            sb.append("( ImageButtonData value )\r\n");
            sb.append("  {\r\n");
            sb.append("    setImageButtonData(\"");
            sb.append(fKey);
            sb.append("\", value);\r\n");
            sb.append("  }\r\n");

            sb.append("\r\n\r\n");
           }
       }
    }

    
    
    private void genMethods_old(StringBuffer sb)
    {
        String fKey =  null;
        String fName = null;
        FieldParamPair fldParm = null;
        Iterator i = _currFldParmList.iterator();

        while ( i.hasNext() )
        {
            fldParm = (FieldParamPair) i.next();
            fKey = fldParm._field.getFieldName();

            // Field names must be non-empty here because charAt(0) is read without the length
            // checks that genPropertyName makes.
            fName = fKey.toUpperCase().charAt(0) + fKey.substring( 1 );
            String fVar = "f"+fName;

            sb.append("  public String[] get");
            sb.append(fName);
            sb.append("()\r\n");
            sb.append("  {\r\n");
            sb.append("    return getValues(\"");
            sb.append(fKey);
            sb.append("\");\r\n");
            sb.append("  }\r\n\r\n");

            sb.append("  public void set");
            sb.append(fName);
            sb.append("( String[] value )\r\n");
            sb.append("  {\r\n");
            sb.append("    setValues(\"");
            sb.append(fKey);
            sb.append("\", value);\r\n");
            sb.append("  }\r\n");

            sb.append("\r\n\r\n");
       }
    }

    //
    // Generate the reset method
    //
    private void genReset(StringBuffer sb)
    {
        sb.append("public void reset(ActionMapping mapping, HttpServletRequest request)\r\n");
        sb.append("{\r\n");
        // The generated reset ignores its arguments and delegates to resetValues.
        sb.append("  resetValues();\r\n");
        sb.append("}\r\n\r\n");
    }


    //
    // Generate the validate method
    //
    private void genValidator(StringBuffer sb)
    {
        sb.append("public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)\r\n");
        sb.append("{\r\n");
        // The generated validate always returns null, reporting no errors.
        sb.append("  return null;\r\n");
        sb.append("}\r\n\r\n");
    }

    private void genClassEnd(StringBuffer sb)
    {
        // Closes the class body opened by genClassBegin.
        sb.append("}\r\n");
    }

    /**
     * Empty hook, called by both genFormBean and internalBeginProcessing before generation.
     */
    protected void initialize()
    {
    }

    /**
     * Empty hook, run at the start of genMethods.
     */
    protected void setAllUniqueLinkedFields()
    {
    }

    //
    // Method to do code formatting.
    protected String formatCode(String contents)
    {
        // Formatting is delegated entirely to WebIntPCMLAction.codeFormat.
        return WebIntPCMLAction.codeFormat(contents);
    }
    
    // helper method for converting the first character to uppercase
    private String genPropertyName(String name)
    {
        // Example: "x" becomes "X", "custNo" becomes "CustNo", and an empty name is returned
        // unchanged.
        String strReturn = name;
        if (name.length() > 1)
            strReturn = name.toUpperCase().charAt(0) + name.substring( 1 );
        else if (name.length() == 1)
            strReturn = name.toUpperCase();
        return strReturn;
    }


}
