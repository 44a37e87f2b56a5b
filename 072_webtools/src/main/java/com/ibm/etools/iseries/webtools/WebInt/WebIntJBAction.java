/*
 * Generates the Java source text of a Struts action class that drives a Java bean, building every
 * piece by appending to a StringBuffer. genConstructor emits subfile registrations. genInput emits
 * code that casts the incoming form, reads its values, copies some of them into the session,
 * creates the bean, calls its setters and selected methods, and saves the form. genOutput1 emits
 * code that fills a results form and session attributes from the bean's return values and
 * properties, and genReturnForward emits the final forward. generate_xxx runs the same input and
 * output steps in one pass, adds the package line, imports, postprocessing and a catch clause,
 * then formats the text; all of these read the shared _regionData.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethodParameter;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Each gen method appends generated Java text to the buffer it is given and returns nothing.
 * getClassName and getPackageName report the name and package of the class being generated. The
 * text from genInput must come before the text from genOutput1 in the generated method, because
 * the output code refers to inputForm, bean and the return-value locals that the input code
 * declares.
 */
public class WebIntJBAction extends WebIntWebRegionTemplate
{
  public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003, 2004  All Rights Reserved.";

  private static final String TEXT_6 = " bean = new ";
  private static final String TEXT_7 = "();\r\n";

  private static final String TEXT_12 = "\r\n       ";
  private static final String TEXT_13 = " ";
  private static final String TEXT_14 = " = bean.";
  private static final String TEXT_15 = "(";
  private static final String TEXT_16 = "\r\n       bean.";
  private static final String TEXT_17 = "(";
  private static final String TEXT_18 = ", ";
  private static final String TEXT_19 = ");";
  private static final String TEXT_22 = "\",";
  private static final String TEXT_23 = "); ";

  /**
   * Describes the pages, parameters, field mappings and bean methods. The constructor sets it, and
   * generate_xxx replaces it with the region it receives, so every later call reads the last
   * region passed in.
   */
  private WTWebIntRegionData _regionData = null;
  /**
   * When true, the emitted return passes sFlowCtrl to getForward. The generated code declares
   * sFlowCtrl only for a method result flagged as flow control. The field starts false.
   */
  private boolean _needFlowCtrl = false;
  /**
   * Gates the message-control block in genOutput1 and generate_xxx: that block is emitted only
   * while this count is above zero. It starts at 0.
   */
  private int _numMsgCtrlMappings = 0;
  private WTPage _wtDefaultNextPage = null;
  /**
   * Operation whose setupStrutsConfig is invoked near the end of generate_xxx.
   */
  private CreateWebIntOperation _createOp = null;
  /**
   * Name of the generated class, as used in the emitted constructor header. The constructor sets
   * it from actionClassName, not from the region data.
   */
  private String _strClassname;
  
  private static final String actionClassName = "ISeriesJBAction"; 

  /**
   * Keeps the operation and the region data for the gen methods, and fixes the generated class
   * name to the constant, whatever the region data holds.
   */
  public WebIntJBAction( CreateWebIntOperation createOp, WTWebIntRegionData regionData)
  {
    super(2);
    _createOp = createOp;
    _regionData = regionData;    
    _strClassname = actionClassName;
  }      
  

  public String getClassName()
  {
	  return _strClassname;
  }
  
  /**
   * Appends nothing. The only import that generate_xxx adds is the bean class, and only for
   * program type 1.
   */
  public void genImport(StringBuffer sb)
  {   
  }
  
  /**
   * Emits only a blank line and the constructor header, e.g. public ISeriesJBAction(String
   * xmlPath). No braces or body are appended here.
   */
  protected void processDefineConstructor(StringBuffer sb)
  {
	  sb.append("\r\n");
	  sb.append("public " + _strClassname + "(String xmlPath)\r\n");
  }
  
  /**
   * Emits one registration call per subfile field: output subfiles first, then input subfiles. For
   * an output subfile field named ORDERS the line is addSubfileControl("<page>", "_tORDERS"). Here
   * <page> is the field's page name passed through stripLeadingSlashAndExt, and the "_t" prefix is
   * joined directly to the field name.
   */
  public void genConstructor(StringBuffer sb)
  {
     Vector subfileList = _regionData.getOutputPagesData().getSubFiles();
     for (int i = 0; i < subfileList.size(); i++)
     {
      WTField field = (WTField)subfileList.get(i);
      sb.append("    addSubfileControl(\"" + 
                WebIntUtils.stripLeadingSlashAndExt(field.getPageName()) + "\", \"" + 
                "_t" + 
                field.getFieldName() + "\");\r\n");
     }
     
     // Same line format for the input subfiles, but calling addInputSubfileControl so the
     // generated constructor keeps the two lists apart. Empty vectors emit nothing.
     Vector inputSubfileList = _regionData.getInputPagesData().getSubFiles();
     for (int i = 0; i < inputSubfileList.size(); i++)
     {
      WTField field = (WTField)inputSubfileList.get(i);
      sb.append("    addInputSubfileControl(\"" + 
                WebIntUtils.stripLeadingSlashAndExt(field.getPageName()) + "\", \"" + 
                "_t" + 
                field.getFieldName() + "\");\r\n");
     }
  }
  
  /**
   * Emits the name of the action's entry method: execute when the Struts facet check with argument
   * 1 succeeds for the project, perform otherwise. Each name is followed by a line break.
   */
  protected void genExecuteMethodName(StringBuffer sb)
  {
	  if ( WebIntUtils.isStrutsFacetVersionDefinedOnProject( _regionData.getProject(), 1 ))
	  {
		  sb.append("  execute\r\n");
	  } else {
		  sb.append("  perform\r\n");
	  }
	  	  	  	  
  }
  
  protected String getPackageName()
  {
	  // generated actions go into the "actions" subpackage
	  String packageName = _regionData.getJavaPackagePrefix();
	  // A null or empty prefix yields just "actions". A prefix such as app.web yields
	  // app.web.actions.
	  if ( packageName == null || "".equals( packageName )){
		  packageName =  "actions";	             
	  } else {
		  packageName =  (_regionData.getJavaPackagePrefix() + '.' + "actions");
	  }
	  
	  return packageName;
  }
  
  /**
   * Emits the first half of the action body: the form cast, one String local per form value,
   * session saves, the bean creation, setter calls, bean method calls and saveFormToPage calls. As
   * a side effect it registers fresh lists of linked input field names and input page names with
   * the region data.
   */
  public void genInput( StringBuffer sb )
  {
     _regionData.getJBInputData();
     _regionData.getJBResultsData();
     WTWebIntRegionData wdata = (WTWebIntRegionData)_regionData;

     if ( wdata.isHaveErrorPage() )
     {                
      wdata.getErrorPage(); 
     }
    
     // Two strategies. When an input form is to be generated, the parameters themselves decide
     // which form values are read. Otherwise the fields found on the existing input pages decide.
     if ( _regionData.isInputFormToBeMade()){              
       // The default page name is the wit prefix plus Input.jsp. The first generated input page,
       // with its leading slash stripped, replaces it when the list is non-empty.
       String inputPage = (_regionData.getWitPrefix() + "Input.jsp");
       ArrayList pageNames = _regionData.getGenInputPageNames();
       
       if (pageNames != null && pageNames.size() > 0)
       {
         inputPage = WebIntUtils.stripLeadingSlash((String)pageNames.get(0));
       }  
       String strFormBeanName = _regionData.getInputPageFormBeanName();
    
       // The empty lists are handed to the region data first and filled by the loop below.
       ArrayList allPages = new ArrayList();
       ArrayList allFieldNames = new ArrayList();
       allPages.add(inputPage);                                            
       wdata.setAllUniqueLinkedInputFields(allFieldNames);
       wdata.setAllInputPageNames(allPages);
          
       // Emits, for a form bean named OrderForm, the line: OrderForm inputForm = (OrderForm) form;
       sb.append("    ");
       sb.append(strFormBeanName);
       sb.append(" inputForm = (");
       sb.append(strFormBeanName);
       sb.append(") form;\r\n");
      
       
       WTParmsData wtParms = wdata.getInputParmsData();
       // Duplicates are removed from the input parameter data before its iterator is taken.
       wtParms.removeDuplicate();
       Iterator iElements = wtParms.getParms();

      while (iElements.hasNext()) {
        WTParm field = (WTParm)iElements.next();
        // Only selected parameters get a form read. Unselected ones are skipped here, but the
        // setter loop below still handles them.
        if (field.isSelected())
        {
           String id = field.getId();                  

           // The id comes from the bean property if present, else from the method parameter, else
           // the display id for a PCML parameter, else the parameter's own id.
           if (field.getJBProperty() != null)
           {
             id = field.getJBProperty().getId();                     
           }else if ( field.getJBMethodParm() != null ){
             id = field.getJBMethodParm().getId();
           }else if ( field.getWebIntPCMLParam() != null ){
        	 id = field.getDisplayId();
           }

           // Dots become underscores before genValidFieldName, so an id of cust.name is passed on
           // as cust_name. The form field name and its variable name are stored on the parameter.
           field._strFormFieldName = WebIntUtils.genValidFieldName( id.replace( '.', '_' ));               
           String strFieldVarName = WebIntUtils.getVarNameFromField(field._strFormFieldName);                                      
           field._strFormFieldVarName = strFieldVarName;                                                                                     
      
           // Emits: String <var> = (String) inputForm.getValue("<formField>"); where <var> comes
           // from getVarNameFromField.
           sb.append("    ");
           sb.append("String ");
           sb.append(strFieldVarName);
           sb.append(" = (String) inputForm.getValue(\"");
           sb.append(field._strFormFieldName);
           sb.append("\");\r\n");
                 
           allFieldNames.add(field._strFormFieldName);  
           // Saves the freshly read value under the parameter's session name, right after it is
           // read.
           if (field.saveToSession())
           {                                      
             sb.append("session.setAttribute(\"");
             sb.append(field.nameInSession());
             sb.append("\", ");
             sb.append( strFieldVarName );
             sb.append(");\r\n");           
           }  
          }
      }      
     }else
     {        
        // One pass per existing input page. Each page gets new lists registered with the region
        // data and its own inputForm cast.
        Iterator iElements = wdata.getInputPagesData().getPageFields();              
        while ( iElements.hasNext() )
        {
         WTPage page = (WTPage)iElements.next();         
                 
         ArrayList allPages = new ArrayList();
         ArrayList allFieldNames = new ArrayList();
         allPages.add(page.getPageName());           
         wdata.setAllUniqueLinkedInputFields(allFieldNames);
         wdata.setAllInputPageNames(allPages);
                                  
         String strFormBeanName = wdata.getInputPageFormBeanName();            
         sb.append("    ");
         sb.append(strFormBeanName);
         sb.append(" inputForm = (");
         sb.append(strFormBeanName);
         sb.append(") form;\r\n");

         // Fields inside the page's form become the form values to read. getFieldsInsideForm is
         // called again on every iteration.
         for (int i = 0; i < page.getFieldsInsideForm().length; i++)
         {
          WTField field = (WTField)page.getFieldsInsideForm()[i];                                        
          // Fields with type code 3 are skipped outright: they get no variable and no session
          // save.
          if (field.getFieldType() == 3) continue;          
                       
          WTField []fields = (WTField [])null;
          // A type 11 field with subfields is replaced by the flattened list that
          // createSubfieldsVector builds. The Vector is copied into an array so that both cases
          // share the loop below.
          if (field.getFieldType() == 11)
          {
                 if(field.getSubfields() !=null)
                 {                                                  
                    Vector vFields = new Vector();
                    WebIntPCMLAction.createSubfieldsVector(vFields, field);                            
                    fields = new WTField[vFields.size()];
                    for(int jj=0; jj<vFields.size(); jj++)
                    {
                       fields[jj] = (WTField)vFields.get(jj);
                    }                                                                                                
                 }                                                                                    
           }else                      
           {
                 // Any other field becomes a one-element array, so the same loop handles plain
                 // fields.
                 fields = new WTField[1];
                 fields[0] = (WTField)field;                                              
           }                 
                      
                   
          for(int j=0; j<fields.length; j++)
          {                          
                    field = (WTField)fields[j];

               // The first occurrence of a field name declares the String local. A later field
               // with the same name is not declared again, which keeps the generated method free
               // of a repeated local.
               if (!allFieldNames.contains(fields[j].getFieldName()))
               {
                allFieldNames.add(fields[j].getFieldName());                        
                sb.append("    ");
                sb.append("String ");
                // appendVariableName turns custName into strCustName: str, then the first letter
                // upper-cased, then the rest unchanged.
                appendVariableName(sb, field.getFieldName());
                sb.append(" = (String) inputForm.getValue(\"");
                sb.append(field.getFieldName());
                sb.append("\");\r\n");                                  
               }

               // The session save sits outside the duplicate check, so it is emitted for every
               // occurrence. It uses the field's own getFieldVarName.
               if (field.saveToSession())
               {
                    String strFieldVarName = field.getFieldVarName();                
                     sb.append( "session.setAttribute(\"" );
                     sb.append(field.nameInSession());
                     sb.append("\", " );
                     sb.append(strFieldVarName);
                     sb.append( ");\r\n" );
               }  
           }          
         }
        }
     }

     // Only for program type 1 does the code create the bean: <JavaClassName> bean = new
     // <JavaClassName>(); preceded by two line breaks.
     if (wdata.getProgramType() == 1)
     {
      sb.append("\r\n\r\n");  
         sb.append(_regionData.getJavaClassName());         
         sb.append(" bean = new ");
         sb.append(_regionData.getJavaClassName());
         sb.append("();\r\n");
     }
  
     // generate code to set input ...
  
    WTMappingsData mappings = wdata.getInputMappingsData();
        // Emits setter calls for the input parameters. Parameters without a bean property emit
        // nothing in either branch.
        Iterator elements = wdata.getInputParmsData().getParms();
        while (elements.hasNext())
        {
         WTParm field = (WTParm)elements.next();
         // This branch covers an existing input page where the parameter has no field mapping. It
         // emits a setter only when the value comes from the session or from browser info.
         if ( !_regionData.isInputFormToBeMade() && !mappings.isParmMapped(field))
         {
          if ( field.restoreFromSession() || field.browserInfo() )
          {               
           if ( field.getJBProperty() != null )
           {                                              
            IWTJBMethod method = field.getJBProperty().getSetterMethod();            
            sb.append("       bean.");
            sb.append(method.getMethodName());
            sb.append("(");
            // Browser info wins over the session: the argument becomes getBrowserInfo(request).
            if ( field.browserInfo() ){
                sb.append("getBrowserInfo(request)");
            }else {
                // For a session name of custId the emitted local is sessionIn_custId, read with
                // session.getAttribute("custId"). The value is then passed through the parameter's
                // primitive conversion.
                String nameInSession = "sessionIn_" + field.nameInSession(); 
                sb.append("String " + nameInSession + 
                		" = (String)session.getAttribute(\""+field.nameInSession()+"\");\r\n");
                sb.append(field.getPrimitiveConversionString( WebIntUtils.getVarNameFromField( nameInSession, field.isStringDataType()) ));
            }
            sb.append(");\r\n");
           }
          }                
      }else
          {
           // This branch covers a generated input form or a mapped parameter.
           if ( field.getJBProperty() != null)
           {
            IWTJBMethod method = field.getJBProperty().getSetterMethod();            
            sb.append("(");             
            if ( _regionData.isInputFormToBeMade())
            {                                  
                    String strFldVarName = field.getFormFieldVarNameFromID();
                    // For non-string types the emitted guard replaces a null or blank value with
                    // "0" before the primitive conversion runs. A numeric conversion therefore
                    // sees "0" instead of an empty string.
                    if (!field.isStringDataType())
                    {
                         sb.append("if( ( " + strFldVarName + " == null ) || ( " + 
                                    strFldVarName + ".trim().equals(\"\"))\r\b{ \r\n" );
                         sb.append("  " + strFldVarName + " = \"0\";\r\n" );
                         sb.append("}\r\n");  
                    }
                    sb.append("       bean.");
                    sb.append(method.getMethodName());
                    sb.append("(");
                    sb.append(field.getPrimitiveConversionString(strFldVarName));
            }else
            {
             // Only the first mapped field, f[0], feeds the setter, because the loop bound is 1.
             // The mapping must supply at least one field.
             if (mappings.isParmMapped(field))
                    {            
                      WTField f[] = mappings.parmMappedFields(field); 
                      for (int k = 0; k < 1; k++)                        
                    {                                                  
                       String id = f[k].getFieldName();
                           String strFldVarName = WebIntUtils.getVarNameFromField(id);          
                           if (!field.isStringDataType()){                                      
                                    sb.append("if( ( " + strFldVarName + " == null ) || ( " + 
                                    strFldVarName + ".trim().equals(\"\"))\r\b{ \r\n" );
                                    sb.append("  " + strFldVarName + " = \"0\";\r\n" );                   
                                    sb.append("}\r\n");                                     
                           }
                           sb.append("       bean.");
                           sb.append(method.getMethodName());
                           sb.append("(");
                           sb.append(field.getPrimitiveConversionString(strFldVarName));
                   }        
          }else{
           sb.append(field.getJBProperty().defaultValue());
          }      
            }
               sb.append(");\r\n");
           }
          }
        }

        // First pass over the bean methods. It declares a local, named strSessionIn_ plus the
        // session name, for every parameter whose corresponding input parameter is restored from
        // the session.
        IWTJBMethod [] methods = _regionData.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
         // Process paramters to a method which are NOT input fields.
         // If a method argument is input from a session varibale ...
         IWTJBMethodParameter[] params = methods[i].getMethodParameters();
         for (int j = 0; j < params.length; j++)
         {
          WTJBMethodParameter methodParm = (WTJBMethodParameter) params[j];
          WTParm p = wdata.getCorrespondingParm(methodParm);

          // getCorrespondingParm can return null for a method argument with no input parameter.
          // Such arguments emit nothing here.
          if (p != null && p.restoreFromSession())
          {
              String nameInSession = "strSessionIn_" + p.nameInSession();
              sb.append("String " + nameInSession + 
           		   " = (String)session.getAttribute(\""+p.nameInSession()+"\");\r\n");
          }
         }
        }
     
        // Second pass: emits one call per bean method, in the order getMethods returns them.
        for (int i = 0; i < methods.length; i++)
        {
            IWTJBMethodParameter[] params = methods[i].getMethodParameters();
            String strTypeSig = methods[i].getTypeSignature();
      
         // A non-void method stores its result in a local named after its return result. With
         // return id total and type int, the emitted text is: int total = bean.calc( . A null or
         // void type signature emits a bare bean.calc( call instead.
         if (strTypeSig != null && !strTypeSig.equals("void"))
         {
         sb.append("\r\n       ");
         sb.append(methods[i].getTypeSignature());
         sb.append( " " );
         sb.append( methods[i].getReturnResult().getId() );
         sb.append( " = bean.");
         sb.append(methods[i].getMethodName());
         sb.append("(");
            }else
            {
         sb.append("\r\n       bean.");
         sb.append(methods[i].getMethodName());
         sb.append("(");
            }

            // Argument sources are tried in this order: a session value, the generated form field
            // of a selected parameter, the first mapped field, browser info, and finally a type
            // default.
            for (int j = 0; j < params.length; j++)
         {
             WTJBMethodParameter methodParm = (WTJBMethodParameter)params[j];          
             WTParm p = wdata.getCorrespondingParm(methodParm);
             if ( p != null && ( p.restoreFromSession()))
          {           
          String nameInSession = "sessionIn_" + p.nameInSession();                          
          sb.append(params[j].getPrimitiveConversionString(WebIntUtils.getVarNameFromField(nameInSession, p.isStringDataType())));
             }else if ( _regionData.isInputFormToBeMade() && p.isSelected())
          {
                // The generated form's variable is derived from the parameter's form field name.
                // For string parameters no conversion guard is emitted before it.
                String id = p.getFormFieldNameFromID();
                sb.append(params[j].getPrimitiveConversionString( WebIntUtils.getVarNameFromField(id, p.isStringDataType())));
             }else if (!_regionData.isInputFormToBeMade() && mappings.isParmMapped(p)) 
          {
                WTField f[] = mappings.parmMappedFields(p);                                    
                      for (int k = 0; k < 1; k++)                
              {            
                          String id = f[k].getFieldName();
                          sb.append(params[j].getPrimitiveConversionString( WebIntUtils.getVarNameFromField(id, p.isStringDataType()))); 
                       }
             }else if ( p != null && p.browserInfo() ){
               sb.append("getBrowserInfo(request)");                  
             }else 
          {
             // BigDecimal arguments default to new java.math.BigDecimal(0). Every other type uses
             // the parameter's own defaultValue.
             sb.append(getDefaultValue(params[j]));
             }
             // ", " goes between arguments only. Two parameters give bean.find(a, b); and zero
             // parameters give bean.find();
             if (j < (params.length - 1))
                sb.append(", ");
         }
         // No line break follows the call. The next call's text begins with its own line break.
         sb.append(");");
        }
        sb.append("\r\n\r\n");

        String pageName = null;
          // After the calls, the emitted code saves inputForm once per generated input page, using
          // the page name with its slash and extension stripped.
          if (_regionData.isInputFormToBeMade()){          
           ArrayList pageNames = _regionData.getGenInputPageNames();
           for (int i = 0; i < pageNames.size(); i++)
           {
            String pageName2 = (String)pageNames.get(i);
           pageName2 = WebIntUtils.stripLeadingSlashAndExt(pageName2);
  
           sb.append("    saveFormToPage(session, inputForm, " + "\"" + pageName2 + "\");\r\n");
           }          
          }else{
           // Without a generated form, inputForm is saved once per existing input page.
           Iterator it = _regionData.getInputPagesData().getPageFields();
           while ( it.hasNext() )
           {
            WTPage page = (WTPage)it.next();
            pageName = page.getPageName();
              pageName = WebIntUtils.stripLeadingSlashAndExt(pageName);
              sb.append("    saveFormToPage(session, inputForm, \"" + pageName + "\");\r\n");
           }
          }    
     
  }

  /**
   * Emits the second half of the action body. It creates the results form, handles the
   * message-control result, copies bean results into the form and the session, restores
   * session-held values, saves the results form per page, and may flag the session for
   * invalidation.
   */
  public void genOutput1( StringBuffer sb )
  {
   WTWebIntRegionData wdata = (WTWebIntRegionData)_regionData;
   IWTJBMethod [] methods = null;
   WTMappingsData mappings = null;
   String strFormBeanName = null;
  
   strFormBeanName = _regionData.getOutputPageFormBeanName();
   // A results form is declared only when an output form bean name exists. Later emitted lines
   // still refer to resultsForm.
   if ( strFormBeanName != null )
   {
    sb.append("    ");
    sb.append(strFormBeanName);
    sb.append(" resultsForm  = new ");
    sb.append(strFormBeanName);
    sb.append("();\r\n");
   }
  
   // Handle message control parameter here ...
   if (wdata.getOutputParmsData().getParmCount() > 0)
   {
    // The message block needs at least one output parameter, a message-control parameter, and a
    // positive _numMsgCtrlMappings.
    if (_regionData.getMessageCtrlParm() != null && _numMsgCtrlMappings > 0)
       {        
          WTParm errorParm = (WTParm) _regionData.getMessageCtrlParm(); 
          sb.append("    Object msgCodeObj = ");
           // msgCodeObj comes from one of three sources, tried in order: the local holding the
           // method's return, a call to the bean property's getter, or the return local of the
           // method whose result is the same object as the parameter's method result.
           if (errorParm.getMethod() !=  null)
          {
           IWTJBMethod method = (IWTJBMethod)errorParm.getMethod();
           sb.append(getObjectConversionString(
              method.getReturnResult().getId(),
              (WTJBMethod)method));
              sb.append(";\r\n");      
       }else if (errorParm.getJBProperty() != null)
          { 
           IWTJBMethod method = (IWTJBMethod)errorParm.getJBProperty().getGetterMethod();           
           sb.append(getObjectConversionString(
                      ("bean." + method.getMethodName() + "()"), 
                         (WTJBMethod)method));         
              sb.append(";");
     }else if (errorParm.getJBMethodRes() !=  null)
          { 
           methods = _regionData.getMethods();
            for (int i = 0; i < methods.length; i++)
            {
             // Matching is by reference (==), not equals. Setting i to methods.length ends the
             // loop after the first match.
             if (methods[i].getReturnResult() == errorParm.getJBMethodRes())
                 {                     
             sb.append(getObjectConversionString(
                  methods[i].getReturnResult().getId(),
                  (WTJBMethod)methods[i]));
                sb.append(";");
              i = methods.length;         
                 }
            }
     } 
              
          // The emitted check maps the message code to a page. When that page differs from
          // getOutputPage(), the generated code runs postprocessing and forwards there
          // immediately, skipping the rest of the results handling.
          sb.append("    String msgPage = checkAndMapMessages( msgCodeObj, request, form, resultsForm );\r\n");                
          sb.append("    if ( msgPage != null && msgPage.compareTo(getOutputPage()) != 0)\r\n");
          sb.append("    {\r\n");
          sb.append("      postprocessing( request, form, resultsForm );\r\n");
          sb.append("      return mapping.findForward(msgPage);\r\n");
          sb.append("    }\r\n");                    
       }        
   }
          
   // collect the output page names and the linked output field names
   String pageName = null;
  
     // Fresh lists of linked output field names and output page names are registered with the
     // region data, then filled below.
     ArrayList allOutputPages = new ArrayList();
     ArrayList allOutputFieldNames = new ArrayList();
     _regionData.setAllUniqueLinkedOutputFields(allOutputFieldNames);
     _regionData.setAllOutputPageNames(allOutputPages);
                   
     // With a generated results form, every generated output page name, with its leading slash
     // stripped, is recorded as an output page.
     if (_regionData.isResultFormToBeMade()){      
      ArrayList pageNames = _regionData.getGenOutputPageNames();  
      if (pageNames != null && pageNames.size() > 0)
      {
        Iterator it = pageNames.iterator();
        while (it.hasNext())
        {
          String strPage = (String) it.next();
          pageName = WebIntUtils.stripLeadingSlash(strPage);                       
          allOutputPages.add(pageName);
        }        
      }
      allOutputPages.add(pageName);      
    }

      // Generate Output code manually ..
                    
   sb.append("    String[] strOut = null;\r\n");
                             
      // Output mappings replace the input mappings from here on, and the method list is fetched
      // again.
      mappings = wdata.getOutputMappingsData();
      methods = _regionData.getMethods();
      for (int i = 0; i < methods.length; i++)
      {             
         WTParm p = null;
         // Only selected methods with a non-void, non-null type signature have a result to copy.
         if (methods[i].isSelected() &&  methods[i].getTypeSignature() != null && // void methods have null
                methods[i].getTypeSignature().equals("void") == false)            // type signatures
         {
          // The output parameter that corresponds to this method's result decides where the value
          // goes.
          p = wdata.getCorrespondingOutParm(methods[i]);  
                
                    if (_regionData.isResultFormToBeMade())
                    {
                  boolean fieldSelected = false;
              if (p.isSelected())
                     {
                       fieldSelected = true;
                     }                   
                         
                         // With several generated results pages, a result counts as selected if
                         // the parameter or any of its counterparts on pages 2..n is selected.
                         if (_regionData.isMultipleResultFormToBeMade())
                         {                    
                        WTParm otherField;
                        ArrayList pageNames = _regionData.getGenOutputPageNames();  
                     for (int idx1 = 1; idx1 < pageNames.size(); idx1++)
                     {                                                           
                      // Counterpart for page idx1 is stored at idx1 - 1. With three generated
                      // pages, indexes 0 and 1 are checked.
                      otherField = (WTParm)p.getOtherParms().get(idx1 - 1);
              if (otherField.isSelected())
                      {
                        fieldSelected = true;
                      }                      
                        }
                   }
                        
              if ( fieldSelected )
                    {
                  sb.append("resultsForm.setValue(\"");
                        sb.append(p.getFormFieldNameFromID());
                        sb.append("\", ");
                        // Primitive results are wrapped first, e.g. int total becomes new
                        // Integer(total), so the emitted .toString() call compiles for any result
                        // type.
                        sb.append(getObjectConversionString(
                                        methods[i].getReturnResult().getId(),
                                        (WTJBMethod)methods[i]));
                        sb.append(".toString() );\r\n");                    
              }
                        // The form field name goes into the linked output list whether or not the
                        // field was selected.
                        allOutputFieldNames.add(WebIntUtils.genValidFieldName(p.getFormFieldNameFromID()));  
             }else if (!_regionData.isResultFormToBeMade() && mappings.isParmMapped(p))
             {
                  WTField f[] = mappings.parmMappedFields(p);            
                  // Unlike the input side, every mapped field receives the value here. Each field
                  // name and page name is recorded once.
                  for (int k = 0; k < f.length; k++)
                  {                                                                    
                    String id = f[k].getFieldName();       
                      sb.append("resultsForm.setValue(\"");
                      sb.append(id);
                      sb.append("\", ");
                      sb.append(getObjectConversionString(
                                methods[i].getReturnResult().getId(),
                                (WTJBMethod)methods[i]));
                      sb.append(".toString() );\r\n");
           
                      if (!allOutputFieldNames.contains(id))
                      {
                       allOutputFieldNames.add(id);                                                       
                      }
                                    
                   pageName = f[k].getPageName();
                                    if (!allOutputPages.contains(pageName)) allOutputPages.add(pageName);                     
                    }
                 
             }

              // A flow-control result declares the sFlowCtrl local that the forward call emitted
              // by genReturnForward reads.
              if (p.flowCtrl())
                 { 
             sb.append("String sFlowCtrl = ");            
             sb.append(getObjectConversionString(
                             methods[i].getReturnResult().getId(),
                             (WTJBMethod)methods[i]));
             sb.append(".toString();\r\n");
               }

              // Also stores the result's string form in the session under the parameter's session
              // name.
              if (p.saveToSession())
             {        
               sb.append("\r\n");
                  sb.append("       session.setAttribute(\"");
                  sb.append(p.nameInSession());
             sb.append("\",");
             sb.append(getObjectConversionString(
                        methods[i].getReturnResult().getId(),
                        (WTJBMethod)methods[i]));
                  sb.append(".toString()");                  
               sb.append("); ");
             }                                                       
          }           
       }
       
        // Generate Output code manually ..
        sb.append("\r\n");
      // Second pass over the output parameters, for values that come from bean property getters
      // rather than method results.
      Iterator oElements = wdata.getOutputParmsData().getParms();
      while (oElements.hasNext())
        {
          WTParm field = (WTParm)oElements.next();                  
                        
          if (_regionData.isResultFormToBeMade())
             {
             boolean fieldSelected = false;
             if (field.isSelected())
                  {
              fieldSelected = true;
                  }                   
                    
                   // Uses the same any-page selection rule as the method pass above.
                   if (_regionData.isMultipleResultFormToBeMade())
                   {                    
                WTParm otherField;
                    ArrayList pageNames = _regionData.getGenOutputPageNames();  
              for (int idx1 = 1; idx1 < pageNames.size(); idx1++)
              {                               
                otherField = (WTParm)field.getOtherParms().get(idx1 - 1);
                if (otherField.isSelected())
                {
                  fieldSelected = true;
                }          
              }
                   }
                   
                   if ( fieldSelected )
             {                     
           if (field.getJBProperty() != null){
               String id = field.getJBProperty().getId();                          
                     IWTJBMethod method = (IWTJBMethod)field.getJBProperty().getGetterMethod();
               sb.append("\r\n       ");  
               // For property id total the emitted code stores new String[]{...toString()} under
               // the session key Affinity_O_total.
               sb.append("session.setAttribute(\"Affinity_O_"+ id + "\"," + 
                           "new String[]{");
               sb.append(getObjectConversionString(
                         ("bean." + method.getMethodName() + "()"), 
                               (WTJBMethod)method));                
               sb.append(".toString()});");
           }
           
           // Assigns to sFlowCtrl without declaring it. The declaration comes from the
           // method-result pass.
           if ( field.flowCtrl() )
           {            
             if ( field.getJBProperty() != null )
                     {
                   IWTJBMethod method = (IWTJBMethod)field.getJBProperty().getGetterMethod();           
                   sb.append("\r\n       ");
                   sb.append("sFlowCtrl = ");
                   sb.append(getObjectConversionString(
                                  ("bean." + method.getMethodName() + "()"), 
                                    (WTJBMethod)method));        
                   sb.append(".toString();");
                     }        
           }
             }
        }                                    
           else if (!_regionData.isResultFormToBeMade() && mappings.isParmMapped(field))
           {                        
             if (field.getJBProperty() != null)
                {                                    
            WTField f[] = mappings.parmMappedFields(field);            
            for (int i = 0; i < 1; i++)
            {                                           
            String id = f[i].getFieldName();                          
                    sb.append("resultsForm.setValue(\"");
                    sb.append(id);
                    sb.append("\", ");
                    sb.append(getObjectConversionString(
                               methods[i].getReturnResult().getId(),
                               (WTJBMethod)methods[i]));
                    sb.append(".toString() );\r\n");                               
            }
          }
          }else if (field.flowCtrl())
          {
             // Flow control through a property getter also applies when neither a generated form
             // nor a mapping handles the field.
             if (  field.getJBProperty() != null )
               {
               IWTJBMethod method = (IWTJBMethod)field.getJBProperty().getGetterMethod();           
               sb.append("\r\n       ");
               sb.append("sFlowCtrl = ");
               sb.append(getObjectConversionString(
                              ("bean." + method.getMethodName() + "()"), 
                                 (WTJBMethod)method));        
               sb.append(".toString();");
               }
          }
          
          // Session saves of property values happen independently of the branches above.
          if (field.saveToSession() )
          {
            if (  field.getJBProperty() != null )
            {
              IWTJBMethod method = (IWTJBMethod)field.getJBProperty().getGetterMethod();           
              sb.append("\r\n       ");
              sb.append("session.setAttribute(\"");
              sb.append(field.nameInSession());
              sb.append("\",");
              sb.append(getObjectConversionString(
                          ("bean." + method.getMethodName() + "()"), 
                            (WTJBMethod)method));
              sb.append(".toString());");
            }
          }
        }  
                     
     // Must follow the output passes: it appends to the linked output field list they registered
     // and writes into strOut, which was declared above.
     genRestoreFromSessionForResults(wdata, sb);
     // Saves resultsForm once per generated results page, or once per existing output page.
     if (_regionData.isResultFormToBeMade())
     { 
      ArrayList pageNames = _regionData.getGenOutputPageNames();  
      for (int i = 0; i < pageNames.size(); i++)
      {
           pageName  = (String)pageNames.get(i);   
           pageName = WebIntUtils.stripLeadingSlashAndExt(pageName);  
           sb.append("    saveFormToPage(session, resultsForm, \"" + pageName + "\");\r\n");
      }
     } else{                 
           Iterator it = _regionData.getOutputPagesData().getPageFields();
           while( it.hasNext() )
           {
            WTPage page = (WTPage)it.next();
              pageName = page.getPageName();
              pageName = WebIntUtils.stripLeadingSlashAndExt(pageName);  
              sb.append("    saveFormToPage(session, resultsForm, \"" + pageName + "\");\r\n");
           }
     }
  
     // Emits only a session attribute, wdt400.invalidateSession set to "true"; this method emits
     // no session.invalidate() call.
     if (wdata.isInvalidateSession())
     {
       sb.append("       session.setAttribute( \"" + "wdt400.invalidateSession" + "\", \"true\");\r\n");
     }                          
  }

  protected void genPostprocessing( StringBuffer sb )
  {    
  }
  
  protected void genReturnForward( StringBuffer sb )
  {
    // The flow-control variant passes sFlowCtrl as well, so it depends on that local being
    // declared in the generated method.
    if (_needFlowCtrl)
    {
       sb.append("    return getForward( sFlowCtrl, mapping, session);\r\n"); 
     }else
    {
       sb.append("    return getForward( mapping, session );\r\n");
    }
  }
  
  
  protected void internalPostProcessing()
  {
  }
  
  /**
   * Builds a complete action text in one pass. It follows the steps of genInput and genOutput1,
   * then appends postprocessing, the forward, closing braces and a catch clause.
   */
  public String generate_xxx(IWTRegionData rdata) 
  {
   StringBuffer sb = new StringBuffer();
   // The region passed in replaces the one given to the constructor, for this and all later calls.
   _regionData = (WTWebIntRegionData) rdata;
   _regionData.getJBInputData();      
   _regionData.getJBResultsData(); 
   WTWebIntRegionData wdata = (WTWebIntRegionData)rdata;
  
      sb.append("\r\npackage "); 
      // generated actions go into the "actions" subpackage
      String packageName = _regionData.getJavaPackagePrefix();
      // Same package rule as getPackageName: app.web becomes app.web.actions, and null or empty
      // becomes actions.
      if ( packageName == null || "".equals( packageName )){
          packageName =  "actions";                    
      } else {
          packageName =  (_regionData.getJavaPackagePrefix() + '.' + "actions");
      }                    
      sb.append( packageName );      
      sb.append(";\r\n");
      genImport(sb);

     // Program type 1 adds an import of the bean class, matching the bean creation emitted further
     // down.
     if (wdata.getProgramType() == 1 )
     {
      sb.append("\r\nimport "); 
       sb.append( _regionData.getJavaClassName() );         
      sb.append(";");  
     }
  
     if ( wdata.isHaveErrorPage() )
     {                
      wdata.getErrorPage(); 
     }
     
     
     if ( _regionData.isInputFormToBeMade() ){      
      // Unlike genInput, the recorded input page is always the wit prefix plus Input.jsp; the
      // generated page names are not consulted.
      String inputPage = (_regionData.getWitPrefix() + "Input.jsp");      
      String strFormBeanName = _regionData.getInputPageFormBeanName();
    
      ArrayList allPages = new ArrayList();
      ArrayList allFieldNames = new ArrayList();
      allPages.add(inputPage);                                            
      wdata.setAllUniqueLinkedInputFields(allFieldNames);
      wdata.setAllInputPageNames(allPages);
          
      sb.append("    ");
      sb.append(strFormBeanName);
      sb.append(" inputForm = (");
      sb.append(strFormBeanName);
      sb.append(") form;\r\n");
      
      WTParmsData wtParms = wdata.getInputParmsData();
      wtParms.removeDuplicate();
      Iterator iElements = wtParms.getParms();
      
      while (iElements.hasNext()) {
        WTParm field = (WTParm)iElements.next();
              if (field.isSelected())
        {
           String id = field.getId();          

           if (field.getJBProperty() != null)
           {
             id = field.getJBProperty().getId();                     
           }else if ( field.getJBMethodParm() != null )
           {
             id = field.getJBMethodParm().getId();
           }else if ( field.getWebIntPCMLParam() != null ){
             id = field.getDisplayId();
           }

           field._strFormFieldName = WebIntUtils.genValidFieldName( id.replace( '.', '_' ));                      
           String strFieldVarName = WebIntUtils.getVarNameFromField(field._strFormFieldName);    
           field._strFormFieldVarName = strFieldVarName;
           sb.append("    ");
           sb.append("String ");
           sb.append(strFieldVarName);
           sb.append(" = (String) inputForm.getValue(\"");
           sb.append(field._strFormFieldName);
           sb.append("\");\r\n");
                 
           allFieldNames.add(field._strFormFieldName);
           
           if (field.saveToSession())
           {
               sb.append("session.setAttribute(\"");
                      sb.append(field.nameInSession());
                      sb.append("\", ");
                      sb.append( strFieldVarName );
                      sb.append( ");\r\n" );
           }              
          }
      }      
     }else
     {      
       // Existing-page branch, the same as in genInput: type 3 fields are skipped and type 11
       // fields are expanded into subfields.
       Iterator iElements = wdata.getInputPagesData().getPageFields();              
       while ( iElements.hasNext() ){
           WTPage page = (WTPage)iElements.next();
                
           ArrayList allPages = new ArrayList();
           ArrayList allFieldNames = new ArrayList();
           allPages.add(page.getPageName());           
           wdata.setAllUniqueLinkedInputFields(allFieldNames);
           wdata.setAllInputPageNames(allPages);
                                  
           String strFormBeanName = wdata.getInputPageFormBeanName();            
           sb.append("    ");
           sb.append(strFormBeanName);
           sb.append(" inputForm = (");
           sb.append(strFormBeanName);
           sb.append(") form;\r\n");

           for (int i = 0; i < page.getFieldsInsideForm().length; i++){                       
                       WTField field = (WTField)page.getFieldsInsideForm()[i];
                       
               if (field.getFieldType() == 3) continue;

               WTField []fields = (WTField [])null;
                                                                           
                 if (field.getFieldType() == 11)
                 {
                        if(field.getSubfields() !=null)
                        {                                                  
                           Vector vFields = new Vector();
                           WebIntPCMLAction.createSubfieldsVector(vFields, field);                            
                           fields = new WTField[vFields.size()];
                           for(int jj=0; jj<vFields.size(); jj++)
                           {
                              fields[jj] = (WTField)vFields.get(jj);
                           }                                                                                                
                        }                                                                                    
                }else                      
                {
                        fields = new WTField[1];
                        fields[0] = (WTField)field;                                              
                } 
                 
                    for(int j=0; j<fields.length; j++){                                                   
                        field = (WTField)fields[j];
                    if (!allFieldNames.contains(fields[j].getFieldName())){
                        allFieldNames.add(fields[j].getFieldName());                        
                        sb.append("    ");
                        sb.append("String ");
                        appendVariableName(sb, field.getFieldName());
                        sb.append(" = (String) inputForm.getValue(\"");
                        sb.append(field.getFieldName());                                                               
                        sb.append("\");\r\n");                                  
                    }
                    
                    if (field.saveToSession()){
                                  String strFieldVarName = field.getFieldVarName();
                                  sb.append( "session.setAttribute(\"" ); 
                                  sb.append( field.nameInSession() );
                                  sb.append("\", " );
                                  sb.append(strFieldVarName);
                                  sb.append( ");\r\n" );
                    }        
                }

            }
         }
       }

     /*
      * Generate the bean instantiation
     */
     if (wdata.getProgramType() == 1 )
     {
       // The bean is created only for program type 1.
       sb.append("\r\n\r\n");  
       sb.append(_regionData.getJavaClassName());         
       sb.append(" bean = new ");
       sb.append(_regionData.getJavaClassName());
       sb.append("();\r\n");
    }      
  
     
     /*
      * Generate code which assigns input field values to the parameters of the program
      */  
    WTMappingsData mappings = wdata.getInputMappingsData();
    // The setter loop here follows the same cases and the same "0" guard for non-string types as
    // in genInput.
    Iterator elements = wdata.getInputParmsData().getParms();
    while (elements.hasNext())
    {
     WTParm field = (WTParm)elements.next();
     if ( !_regionData.isInputFormToBeMade() && !mappings.isParmMapped(field)){
             if ( field.restoreFromSession() || field.browserInfo() ){             
                    if ( field.getJBProperty() != null ){
                            IWTJBMethod method = field.getJBProperty().getSetterMethod();            
                            sb.append("       bean.");
                            sb.append(method.getMethodName());
                            sb.append("(");
                            if ( field.browserInfo() ){
                                sb.append("getBrowserInfo(request)");
                            }else {
                             	String nameInSession = "sessionIn_" + field.nameInSession(); 
                             	sb.append("String " + nameInSession + 
                             			" = (String)session.getAttribute(\""+field.nameInSession()+"\");\r\n");
                             	sb.append( field.getPrimitiveConversionString( WebIntUtils.getVarNameFromField( nameInSession, field.isStringDataType())) );
                             }
                            sb.append(");\r\n");
                   }		 
             }                
      }else{
            if ( field.getJBProperty() != null){
                IWTJBMethod method = field.getJBProperty().getSetterMethod();            
                sb.append("(");             
                if ( _regionData.isInputFormToBeMade()){                              
                            String strFldVarName = field.getFormFieldVarNameFromID();
                            if (!field.isStringDataType()){
                                    sb.append("if( ( " + strFldVarName + " == null ) || ( " + 
                                    	strFldVarName + ".trim().equals(\"\"))\r\b{ \r\n" );
                                    sb.append("  " + strFldVarName + " = \"0\";\r\n" );
                                    sb.append("}\r\n");  
                            }
                            sb.append("       bean.");
                            sb.append(method.getMethodName());
                            sb.append("(");
                            sb.append(field.getPrimitiveConversionString(strFldVarName));
                    }else{
                        if (mappings.isParmMapped(field)){            
                                WTField f[] = mappings.parmMappedFields(field);
                                for (int k = 0; k < 1; k++){                                                 
                                    String id = f[k].getFieldName();
                                    String strFldVarName = WebIntUtils.getVarNameFromField(id);          
                                    if (!field.isStringDataType()){                                      
                                        sb.append("if( ( " + strFldVarName + " == null ) || ( " + 
                                             strFldVarName + ".trim().equals(\"\"))\r\b{ \r\n" );
                                        sb.append("  " + strFldVarName + " = \"0\";\r\n" );
                                        sb.append("}\r\n");                                     
                                    }
                                    sb.append("       bean.");
                                    sb.append(method.getMethodName());
                                    sb.append("(");
                                    sb.append( field.getPrimitiveConversionString(strFldVarName) );                     
                                }        
                      }else{
                            sb.append(field.getJBProperty().defaultValue());
                      }      
                } 
                   sb.append(");\r\n");
            }
        }
    }
    

    /*
     * Generate the calls to the bean methods defined by the user.
     */

    IWTJBMethod [] methods = _regionData.getMethods();
    // The same two method passes as genInput: session locals first, then the calls with arguments
    // in the same order of precedence.
    for (int i = 0; i < methods.length; i++)
    {
     // Process parameters to a method which are NOT input fields.
     // If a method argument is input from a session varibale ...
     IWTJBMethodParameter[] params = methods[i].getMethodParameters();
     for (int j = 0; j < params.length; j++)
     {
      WTJBMethodParameter methodParm = (WTJBMethodParameter) params[j];
      WTParm p = wdata.getCorrespondingParm(methodParm);

      if (p != null && p.restoreFromSession())
      {
          String nameInSession = "strSessionIn_" + p.nameInSession();
          sb.append("String " + nameInSession + 
       		   " = (String)session.getAttribute(\""+p.nameInSession()+"\");\r\n");
      }
     }
    }
     
    for (int i = 0; i < methods.length; i++)
    {
     IWTJBMethodParameter[] params = methods[i].getMethodParameters();
     String strTypeSig = methods[i].getTypeSignature();
      
     if (strTypeSig != null && !strTypeSig.equals("void"))
     {
     sb.append("\r\n       ");
     sb.append(methods[i].getTypeSignature());
     sb.append( " " );
     sb.append( methods[i].getReturnResult().getId() );
     sb.append( " = bean.");
     sb.append(methods[i].getMethodName());
     sb.append("(");
        }else
        {
     sb.append("\r\n       bean.");
     sb.append(methods[i].getMethodName());
     sb.append("(");
        }

        for (int j = 0; j < params.length; j++)
     {
         WTJBMethodParameter methodParm = (WTJBMethodParameter)params[j];          
         WTParm p = wdata.getCorrespondingParm(methodParm);
         if ( p != null && ( p.restoreFromSession()) ){           
            String nameInSession = "sessionIn_" + p.nameInSession();                          
            sb.append(params[j].getPrimitiveConversionString(WebIntUtils.getVarNameFromField(nameInSession, p.isStringDataType())));
         }else if ( _regionData.isInputFormToBeMade() && p.isSelected() )
         {
            String id = p.getFormFieldNameFromID();
            sb.append(params[j].getPrimitiveConversionString( WebIntUtils.getVarNameFromField(id, p.isStringDataType())));
         }else if (!_regionData.isInputFormToBeMade() && mappings.isParmMapped(p)){ 
            WTField f[] = mappings.parmMappedFields(p);
            for (int k = 0; k < 1; k++)
            {            
                String id = f[k].getFieldName();
                sb.append(params[j].getPrimitiveConversionString( WebIntUtils.getVarNameFromField(id, p.isStringDataType()))); 
            }
         }else if ( p != null && p.browserInfo() ){ 
               sb.append("getBrowserInfo(request)"); 
         }else{
             sb.append(getDefaultValue(params[j]));
         }
         if (j < (params.length - 1))
            sb.append(", ");
     }
     sb.append(");");
    }
    sb.append("\r\n\r\n");
     
 
    /*
     * Generate code which assigns the program's parameter values to 
     *  output fields
    */
    String pageName = null;
    String strFormBeanName = null;
  
    // The results form is declared after the method calls, so message handling and result copying
    // can use it.
    strFormBeanName = _regionData.getOutputPageFormBeanName();
    if ( strFormBeanName != null )
    {
     sb.append("    ");
     sb.append(strFormBeanName);
     sb.append(" resultsForm  = new ");
     sb.append(strFormBeanName);
     sb.append("();\r\n");
    }
  
    // Handle message control parameter here ...
    if (wdata.getOutputParmsData().getParmCount() > 0)
    {
     // The message-control block is emitted under the same three conditions as in genOutput1.
     if (_regionData.getMessageCtrlParm() != null && _numMsgCtrlMappings > 0)
        {        
           WTParm errorParm = (WTParm) _regionData.getMessageCtrlParm(); 
           sb.append("    Object msgCodeObj = ");
            if (errorParm.getMethod() !=  null)
           {
            IWTJBMethod method = (IWTJBMethod)errorParm.getMethod();
            sb.append(getObjectConversionString(
               method.getReturnResult().getId(),
               (WTJBMethod)method));
               sb.append(";\r\n");      
        }else if (errorParm.getJBProperty() != null)
           { 
            IWTJBMethod method = (IWTJBMethod)errorParm.getJBProperty().getGetterMethod();           
            sb.append(getObjectConversionString(
                       ("bean." + method.getMethodName() + "()"), 
                          (WTJBMethod)method));         
               sb.append(";");
      }else if (errorParm.getJBMethodRes() !=  null)
           { 
            methods = _regionData.getMethods();
             for (int i = 0; i < methods.length; i++)
             {
              if (methods[i].getReturnResult() == errorParm.getJBMethodRes())
                  {         
                       sb.append(getObjectConversionString(
                                 methods[i].getReturnResult().getId(),
                                 (WTJBMethod)methods[i])); 
                   sb.append(";");
                          i = methods.length;                       
                  }
             }
      } 
           
           sb.append("    String msgPage = checkAndMapMessages( msgCodeObj, request, form, resultsForm );\r\n");                
           sb.append("    if ( msgPage != null && msgPage.compareTo(getOutputPage()) != 0)\r\n");
           sb.append("    {\r\n");
           sb.append("      postprocessing( request, form, resultsForm );\r\n");
           sb.append("      return mapping.findForward(msgPage);\r\n");
           sb.append("    }\r\n");                    
        }        
    }
          
    // collect the output page names and the linked output field names
  
    ArrayList allOutputPages = new ArrayList();
    // Output lists are registered with the region data before they are filled, as in genOutput1.
    ArrayList allOutputFieldNames = new ArrayList();
    _regionData.setAllUniqueLinkedOutputFields(allOutputFieldNames);
    _regionData.setAllOutputPageNames(allOutputPages);
                   
    if (_regionData.isResultFormToBeMade())
    {
     // With a generated results form, only the wit prefix plus Results.jsp is recorded as an
     // output page.
     pageName = (_regionData.getWitPrefix() + "Results.jsp");
     allOutputPages.add(pageName);
    }

    // Generate Output code manually ..
                    
    sb.append("    String[] strOut = null;\r\n");
                             
    mappings = wdata.getOutputMappingsData();
    for (int i = 0; i < methods.length; i++)
    {             
     WTParm p = null;
     if ( methods[i].isSelected() &&  methods[i].getTypeSignature() != null && // void methods have null
      methods[i].getTypeSignature().equals("void") == false)                   // type signatures
     {
      p = wdata.getCorrespondingOutParm(methods[i]);  
                
            // Unlike genOutput1, only the parameter's own selection counts, and the field name is
            // recorded only when it is selected.
            if (_regionData.isResultFormToBeMade() && p.isSelected()){ 
                  sb.append("resultsForm.setValue(\"");
                  sb.append(p.getFormFieldNameFromID());
                  sb.append("\", "); 
                       sb.append(getObjectConversionString(
                             methods[i].getReturnResult().getId(),
                             (WTJBMethod)methods[i]));
                  
                  sb.append(".toString() );\r\n");                
                allOutputFieldNames.add(WebIntUtils.genValidFieldName(p.getFormFieldNameFromID()));  
       }else if (!_regionData.isResultFormToBeMade() && mappings.isParmMapped(p))
       { 
                     WTField f[] = mappings.parmMappedFields(p);
                     // Only the first mapped field receives the result here, whereas genOutput1
                     // writes every mapped field.
                     for (int k = 0; k < 1; k++)
                     {                                                                    
                         String id = f[k].getFieldName(); 
                         sb.append("resultsForm.setValue(\"");
                         sb.append(id);
                         sb.append("\", ");
                          sb.append(getObjectConversionString(
                                methods[i].getReturnResult().getId(),
                                (WTJBMethod)methods[i]));
                          sb.append(".toString() );\r\n");
                       
                          if (!allOutputFieldNames.contains(id))
                          {
                           allOutputFieldNames.add(id);                                                       
                          }
                        
                       pageName = f[k].getPageName();
                                        if (!allOutputPages.contains(pageName)) allOutputPages.add(pageName);                     
                     }
      }else if (p.flowCtrl())
       { 
      // Here flow control is part of the else-if chain, so a result handled by the form or a
      // mapping declares no sFlowCtrl.
      sb.append("String sFlowCtrl = ");            
         sb.append(getObjectConversionString(
                       methods[i].getReturnResult().getId(),
                       (WTJBMethod)methods[i]));
         sb.append(".toString();\r\n");
      }

      if (p.saveToSession())
      {        
        sb.append("\r\n");
             sb.append("       session.setAttribute(\"");
             sb.append(p.nameInSession());
        sb.append("\",");
        sb.append(getObjectConversionString(
                         methods[i].getReturnResult().getId(),
                         (WTJBMethod)methods[i]));
             sb.append(".toString()");                  
          sb.append("); ");
      }                                                       
     }           
    }
       
    // Generate Output code manually ..
    sb.append("\r\n");
    Iterator oElements = wdata.getOutputParmsData().getParms();
    while (oElements.hasNext())
    {
     WTParm field = (WTParm)oElements.next();                 
                        
     // A selected property on a generated form is stored in the session under Affinity_O_ plus the
     // property id.
     if (_regionData.isResultFormToBeMade() && field.isSelected())
     { 
                if (field.getJBProperty() != null){
                        String id = field.getJBProperty().getId();                          
                        IWTJBMethod method = (IWTJBMethod)field.getJBProperty().getGetterMethod();
                        sb.append("\r\n       ");  
                        sb.append("session.setAttribute(\"Affinity_O_"+ id + "\"," + 
                                        "new String[]{");
                        sb.append(getObjectConversionString(
                                ("bean." + method.getMethodName() + "()"), 
                                    (WTJBMethod)method));                
                        sb.append(".toString()});");
                }
    }else if (!_regionData.isResultFormToBeMade() && mappings.isParmMapped(field)){                        
        if (field.getJBProperty() != null){                                    
            WTField f[] = mappings.parmMappedFields(field);            
            for (int i = 0; i < 1; i++){                                           
                String id = f[i].getFieldName();                          
                sb.append("resultsForm.setValue(\"");
                sb.append(id);
                sb.append("\", ");
                sb.append(getObjectConversionString(
                               methods[i].getReturnResult().getId(),
                               (WTJBMethod)methods[i]));
                sb.append(".toString() );\r\n");                               
           }
        }
    } else if (field.flowCtrl()){
             if (  field.getJBProperty() != null ){
                        IWTJBMethod method = (IWTJBMethod)field.getJBProperty().getGetterMethod();           
                        sb.append("\r\n       ");
                        sb.append("sFlowCtrl = ");
                        
                        sb.append(getObjectConversionString(
                              ("bean." + method.getMethodName() + "()"), 
                                (WTJBMethod)method));        
                        sb.append(".toString();");
             }
    }
          
    if (field.saveToSession() ){
            if (  field.getJBProperty() != null ){
                    IWTJBMethod method = (IWTJBMethod)field.getJBProperty().getGetterMethod();           
                    sb.append("\r\n       ");
                    sb.append("session.setAttribute(\"");
                    sb.append(field.nameInSession());
                    sb.append("\",");
                    sb.append(getObjectConversionString(
                            ("bean." + method.getMethodName() + "()"), 
                                (WTJBMethod)method));
                    sb.append(".toString());");
            }
    }
    }  
                     
    // Restores session-held values after all results are copied, and extends the linked output
    // field list.
    genRestoreFromSessionForResults(wdata, sb);
  
    if (wdata.isInvalidateSession())
    {
       sb.append("       session.setAttribute( \"" + "wdt400.invalidateSession" + "\", \"true\");\r\n");
    }
  
    // Postprocessing runs after the invalidate flag is set and before the session is invalidated.
    // A session invalidated first would make servlet session access throw IllegalStateException.
    sb.append("   postprocessing( request, form, resultsForm );\r\n");
  
    if (wdata.isInvalidateSession())
    {
       sb.append("       session.invalidate();\r\n");
    }

    if (_needFlowCtrl)
    {
       sb.append("    return getForward( sFlowCtrl, mapping, session );\r\n"); 
     }else
    {
       sb.append("    return getForward( mapping, session );\r\n");
    }
          
    // Closes two open blocks and appends a catch for Exception that calls handleError and forwards
    // to wdt_error.
    sb.append("        }\r\n");                
    sb.append("     }\r\n");
    sb.append("     catch ( Exception ex) \r\n" +     
            "     { \r\n" +
            "       handleError(request, response, ex);\r\n" +
            "       return mapping.findForward(\"wdt_error\");\r\n" +
            "     } \r\n" +      
            "   }\r\n" +      
            " }\r\n\r\n\r\n"
    );
                        
    // Updates the Struts configuration through the operation on every call, before the formatted
    // text is returned.
    _createOp.setupStrutsConfig();
    // The assembled text goes through codeFormat, and that result is returned.
    return codeFormat(sb.toString());
  }
  
  /**
   * Builds a local variable name: custName gives strCustName. An empty field name makes charAt(0)
   * throw StringIndexOutOfBoundsException.
   */
  private void appendVariableName(StringBuffer sb,String fieldName)
  {
    sb.append("str");
    sb.append(fieldName.toUpperCase().charAt(0));
    sb.append(fieldName.substring(1));
  }

  /**
   * Emits code that fills resultsForm from values kept in the session. It covers the fields
   * outside each output page's form, and the fields inside the form with type 11 fields expanded.
   * Each restored name is added once to the linked output field list.
   */
  private void genRestoreFromSessionForResults(WTWebIntRegionData wdata, StringBuffer sb)
  {
   String nextPage = null;
  
   Iterator oElements = wdata.getOutputPagesData().getPageFields();
   while (oElements.hasNext())
   {
    WTPage page = (WTPage)oElements.next();

    if (nextPage == null)
       nextPage = page.getPageName();
    
    // Fields outside the form come straight from the page; no subfield expansion is done for them.
    WTField []f = page.getFieldsOutsideForm();
    for (int i = 0; i < f.length; i++)
    {
     if ( f[i].restoreFromSession() ){
      String strFieldName = f[i].getFieldName();
      // For field total with session name sumTotal the emitted lines are strOut =
      // getValuesFromSession("total", "sumTotal", session); then resultsForm.setValues("total",
      // strOut);
      sb.append("  strOut = getValuesFromSession( \"" + f[i].getFieldName() +
                   "\", \"" + f[i].nameInSession() + "\", session );\r\n");
      sb.append("resultsForm.setValues(\"");
      sb.append(f[i].getFieldName());
         sb.append("\", strOut );\r\n");
      // The list is fetched from the region data and extended in place, so the names reach the
      // list that the output passes registered.
      ArrayList allOutputFieldNames = wdata.getAllUniqueLinkedOutputFields();
      if (!allOutputFieldNames.contains(strFieldName))
        allOutputFieldNames.add(strFieldName);
    }
   }

   // Fields inside the form go through the same restore step, after type 11 fields are expanded.
   for (int i = 0; i < page.getFieldsInsideForm().length; i++)
   {
          WTField field = (WTField)page.getFieldsInsideForm()[i];           
             WTField []fields = (WTField [])null;
             if (field.getFieldType() == 11)
             {
                 if(field.getSubfields() !=null)
                 {                                                  
                    Vector vFields = new Vector();
                    WebIntPCMLAction.createSubfieldsVector(vFields, field);                            
                    fields = new WTField[vFields.size()];
                    for(int jj=0; jj<vFields.size(); jj++)
                    {
                       fields[jj] = (WTField)vFields.get(jj);
                       // Each expanded subfield is marked as inside a table before the restore
                       // check.
                       fields[jj].setInsideTable(true);
                    }                                                                                                
                 }                                          
              }else{
                  fields = new WTField[1];
                  fields[0] = field;
              }
               
               for (int ii = 0; ii < fields.length; ii++){
                  if ( fields[ii].restoreFromSession() ){
                        String strFieldName = fields[ii].getFieldName();
                        sb.append("  strOut = getValuesFromSession( \"" + fields[ii].getFieldName() +
                               "\", \"" + fields[ii].nameInSession() + "\", session );\r\n");
                        sb.append("resultsForm.setValues(\"");
                        sb.append(fields[ii].getFieldName());
                        sb.append("\", strOut );\r\n");
                        ArrayList allOutputFieldNames = wdata.getAllUniqueLinkedOutputFields();
                        if (!allOutputFieldNames.contains(strFieldName))
                          allOutputFieldNames.add(strFieldName);
                  }       
               }          
   }
   }  
  }

   /**
    * Wraps a primitive result so the generated code can call toString on it: with type int and
    * name total it returns new Integer(total). The method's type signature must not be null, since
    * equals is called on it.
    */
   public String getObjectConversionString(String paramStringName, WTJBMethod method)
   {      
         String ret = paramStringName;
         String strType = method.getTypeSignature();      
         
         // Each of the eight primitive type names maps to its wrapper class. A simple type name of
         // BigDecimal is wrapped with new BigDecimal too.
         if (strType.equals("boolean"))     
         {
             ret = ("new " + "Boolean" + "(" + paramStringName + ")");
         }else if (strType.equals("char"))
         {
                ret = ("new " + "Character" + "(" + paramStringName + ")");                
         }else if (strType.equals( "byte" ))
      {     
             ret = ("new " + "Byte" + "(" + paramStringName + ")");     
      }else if (strType.equals("short"))
         {
             ret = ("new " + "Short" + "(" + paramStringName + ")");
         }else if (strType.equals("int"))
      {
             ret = ("new " + "Integer" + "(" + paramStringName + ")");                  
      }else if (strType.equals("long"))
      { 
             ret = ("new " + "Long" + "(" + paramStringName + ")");              
      }else if (strType.equals("float"))
      {
             ret = ("new " + "Float" + "(" + paramStringName + ")");              
      }else if (strType.equals("double"))
      { 
             ret = ("new " + "Double" + "(" + paramStringName + ")");              
      }else if (strType.equals("BigDecimal"))
      { 
             ret = ("new " + "BigDecimal" + "(" + paramStringName + ")");                     
      }else
      {
       // Object types, such as String, come back unchanged; they already support toString.
       ret = paramStringName;
      }
      
      return ret;
   } 
   
   /**
    * Returns the source text of a default argument for a method parameter that no input supplies.
    */
   private String getDefaultValue(IWTJBMethodParameter param){
        String strRet = null;
        String strType = param.getTypeSignature();

         // Both the qualified and the simple BigDecimal spelling give new java.math.BigDecimal(0).
         // Every other type falls back to the parameter's defaultValue.
         if (strType.compareTo("java.math.BigDecimal") == 0 || strType.compareTo("BigDecimal")== 0)
         {
          strRet = "new java.math.BigDecimal(0)";
         }else
         {
          strRet = param.defaultValue();
         }
      return strRet;
   }

      /**
       * Emits the addStrutsMsg helper in one of two forms, chosen by the Struts facet check with
       * argument 0 for the project.
       */
      protected void genHelperMethods(StringBuffer sb)
      {
            if ( WebIntUtils.isStrutsFacetVersionDefinedOnProject( _regionData.getProject(), 0 ))  {
                  // ActionErrors based message handling
                sb.append("    private Object addStrutsMsg(String msgText, Object msgs, HttpServletRequest request)\r\n");
                sb.append("    {\r\n");
                sb.append("       ActionErrors msgHolder = (ActionErrors)msgs;\r\n");
                sb.append("       if(msgHolder == null)\r\n");
                sb.append("       {\r\n");
                sb.append("          msgHolder = new ActionErrors();\r\n");
                sb.append("       }\r\n");
                // The message is created under the IWDT_DFT_KEY key with msgText as its argument
                // and added under the global error key.
                sb.append("       ActionError strutsMsg = new ActionError(IWDT_DFT_KEY, msgText);\r\n");
                sb.append("       msgHolder.add(ActionErrors.GLOBAL_ERROR, strutsMsg);\r\n");
                // saveErrors stores the holder in the request. Returning the holder lets callers
                // pass it back in, so later messages accumulate in it.
                sb.append("       saveErrors(request, msgHolder);\r\n");
                sb.append("       return msgHolder;\r\n");                    
                sb.append("    }\r\n");                                          
            } else {                
                  // ActionMessages based message handling
                 sb.append("    private Object addStrutsMsg(String msgText, Object msgs, HttpServletRequest request)\r\n");
                 sb.append("    {\r\n");
                 sb.append("       ActionMessages msgHolder = (ActionMessages)msgs;\r\n");
                 sb.append("       if(msgHolder == null)\r\n");
                 sb.append("       {\r\n");
                 sb.append("          msgHolder = new ActionMessages();\r\n");
                 sb.append("       }\r\n");
                 // The ActionMessages form builds the message the same way, but adds it under the
                 // global message key.
                 sb.append("       ActionMessage strutsMsg = new ActionMessage(IWDT_DFT_KEY, msgText);\r\n");
                 sb.append("       msgHolder.add(ActionMessages.GLOBAL_MESSAGE, strutsMsg);\r\n");
                 // saveMessages stores the holder in the request, and it is returned for reuse, as
                 // in the ActionErrors form.
                 sb.append("       saveMessages(request, msgHolder);\r\n");
                 sb.append("       return msgHolder;\r\n");            
                 sb.append("    }\r\n");
            }
      }
}
