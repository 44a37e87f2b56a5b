/*
 * Builds, as one string, the Java source of a servlet that calls a host program through a
 * generated data bean and then forwards to a result page. generate walks the region data in the
 * same order the emitted performTask runs: set up the session connection, copy request parameters
 * into session attributes, handle next/previous navigation, fill the data bean, call the program,
 * copy results into the session, choose the next page and forward. Session keys prefixed
 * Affinity_I_ and Affinity_O_ carry inputs and outputs between these steps. Helper methods are
 * appended at the end only when flags set earlier show that the emitted code calls them.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.pcmlmodel.PcmlElement;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.util.Iterator;
import java.util.Vector;

/**
 * Region template whose only member with behaviour is generate. It keeps no state between calls,
 * so each call builds a fresh servlet source from the region data it is given.
 */
public class WebIntPCMLServlet implements IWebRegionTemplate
{
  public static final String Copyright =
    "(C) Copyright Example Corp. 2002  All Rights Reserved.";

  /**
   * Fixed source fragments that generate appends verbatim. Line breaks inside them are CR-LF,
   * matching the CR-LF breaks in the text built inline below.
   */
  private static final String TEXT_1 = "\r\npackage ";
  private static final String TEXT_2 = ";";
  /**
   * Javadoc header and import block of the emitted servlet. generate appends the data bean record
   * import right after it, so all imports stay together.
   */
  private static final String TEXT_3 = "\r\n/**\r\n*Description - Use PCML to call iSeries ILE program\r\n*/ \r\n\r\n// Imports\r\nimport java.util.*;\r\nimport java.io.*;\r\nimport java.math.*;\r\nimport java.text.*;\r\nimport javax.servlet.*;\r\nimport javax.servlet.http.*;\r\nimport com.ibm.connector.*;\r\nimport com.ibm.connector.as400.*;\r\nimport com.ibm.as400.access.*;";
  private static final String TEXT_3P1 = "\r\n\r\npublic class ";
  /**
   * Completes the class declaration begun by the prefix and makes doGet and doPost both delegate
   * to performTask. It leaves performTask's body open for the statements generate appends next.
   */
  private static final String TEXT_4 = "Servlet extends HttpServlet implements Serializable\r\n{\r\n  /*****************************************************************************\r\n  * Process incoming requests for information form a GET\r\n  */\r\n  public void doGet(HttpServletRequest request, HttpServletResponse response)\r\nthrows ServletException, IOException\r\n  {\r\n     performTask(request, response);\r\n  }\r\n  \r\n  /*****************************************************************************\r\n  * Process incoming requests for information form a POST\r\n  */\r\n  public void doPost(HttpServletRequest request, HttpServletResponse response)\r\nthrows ServletException, IOException\r\n  {\r\n     performTask(request, response);\r\n  }\r\n\r\n  public void performTask(HttpServletRequest request, HttpServletResponse response)\r\nthrows ServletException, IOException\r\n  {\r\n";
  private static final String TEXT_5 = "\r\n       ";
  private static final String TEXT_6 = " bean = new ";
  private static final String TEXT_7 = "();\r\n       \r\n       //Set Properties";
  private static final String TEXT_8 = " \r\n       bean.";
  private static final String TEXT_9 = "(";
  private static final String TEXT_10 = "); ";
  private static final String TEXT_11 = "\r\n       \r\n       //Execute Bean Methods";
  private static final String TEXT_12 = "\r\n       ";
  private static final String TEXT_13 = " ";
  private static final String TEXT_14 = " = bean.";
  private static final String TEXT_15 = "(";
  private static final String TEXT_16 = "\r\n       bean.";
  private static final String TEXT_17 = "(";
  private static final String TEXT_18 = ", ";
  private static final String TEXT_19 = ");";
  private static final String TEXT_20 = "\r\n\r\n       //Place method results in the ";
  private static final String TEXT_21 = " \r\n       request.setAttribute(\"";
  private static final String TEXT_22 = "\",";
  private static final String TEXT_23 = "); ";
  private static final String TEXT_24 = "\r\n   \r\n       //Place Bean results in the ";
  private static final String TEXT_25 = "\r\n       ";
  private static final String TEXT_26 = ".setAttribute(\"";
  private static final String TEXT_27 = "\r\n\r\n       //Forward the request to the next page\r\n RequestDispatcher dispatch = request.getRequestDispatcher(nextPage);\r\n dispatch.forward(request, response);\r\n }\r\n catch (Throwable theException)\r\n {\r\n       handleError(request, response, theException);\r\n       session.invalidate();\r\n }\r\n }\r\n\r\n\r\n public void handleError(HttpServletRequest request, \r\n HttpServletResponse response, \r\n Throwable e)\r\n {\r\n try\r\n {\r\n String message = e.getLocalizedMessage();\r\n \tString stackTrace = printStackToString(e);";
  private static final String TEXT_32P0 = "\r\n}\r\n";
  private static final String TEXT_32 = "\r\n";

  /**
   * Returns the complete servlet source. rdata must be a WTWebIntRegionData, or the cast throws
   * ClassCastException. The text is built strictly in emission order, so moving a block here moves
   * the matching statements in the generated performTask.
   */
  public String generate(IWTRegionData rdata)
  {
      // Flags set when a call to a helper is written into the output. Each helper is appended at
      // the end only if its flag is true, that is, only if some emitted code calls it.
      boolean bNeedStripCRLF = false;
      boolean bNeedStripNonNumeric = false;
      StringBuffer sb = new StringBuffer();
      WTWebIntRegionData regionData = (WTWebIntRegionData)rdata;
      regionData.getJBInputData();
      regionData.getJBResultsData();
      // Second reference to the same region data object. It and regionData are used
      // interchangeably below.
      WTWebIntRegionData wdata = (WTWebIntRegionData)rdata;
      WTMappingsData mappings;
      boolean bBrowserInfo = false;

        // The generated servlet goes into the prefix's beans subpackage, or into a bare beans
        // package when no prefix is set. For example, prefix app.web yields package app.web.beans.
        String packageName = regionData.getJavaPackagePrefix();
    sb.append(TEXT_1);
            if (packageName != null && !"".equals(packageName))
            {
               sb.append(packageName + "." + "beans");
            }
            else
            {
               sb.append("beans");
            }
    sb.append(TEXT_2);
    sb.append(TEXT_3);
    String strPkgName = regionData.getJavaPackagePrefix();
    // The bean record class ProgramRecord_ plus the program name is imported from the package
    // prefix itself, not from its beans subpackage. With no prefix it is imported unqualified.
    if (strPkgName != null && strPkgName.trim().compareTo("") != 0)
    {
    sb.append("\r\nimport ");
    sb.append(strPkgName);
    sb.append(".ProgramRecord_");
    sb.append(wdata.getPCMLProgramName());
    sb.append(";");
    }
    else
    {
    sb.append("\r\nimport ProgramRecord_");
    sb.append(wdata.getPCMLProgramName());
    sb.append(";");
    }
    sb.append(TEXT_3P1);
    // The class name is the region prefix followed by Servlet, because TEXT_4 begins with that
    // suffix. Prefix Order gives class OrderServlet.
    sb.append(wdata.getWitPrefix());
    sb.append(TEXT_4);

        // An empty string means no error page is configured. The emitted catch clauses test
        // errorPage.length() to choose between forwarding to the page and calling sendError.
        String errorPage = "";
        if(wdata.isHaveErrorPage())
            errorPage = wdata.getErrorPage();
    sb.append("\r\n       String errorPage = \"");
    sb.append(errorPage);
    sb.append("\";");
    // tracePrefix starts as a constant. It is later extended with the session id and the host job
    // number, so every trace line names the request's session and job.
    sb.append("\r\n       String tracePrefix = \"WDT400:\";");
    sb.append("\r\n       boolean bTraceToErrorPage = false;");
    // Declared before the try so the InvalidTransactionException handler can read the host
    // messages from it.
    sb.append("\r\n       ProgramCallCommand aProgramCallCommand = null;");
    sb.append("\r\n       HttpSession session = request.getSession(true);");
    // Opens the try whose catch clauses are appended after the final forward. Everything emitted
    // between here and those clauses runs under them.
    sb.append("\r\n       try {\r\n\r\n");
    sb.append("\r\n       String sJobNumber = \"\";");
    sb.append("\r\n       String projectName = \"");
    sb.append(wdata.getProjectName());
    sb.append("\";");
    sb.append("\r\n       System.out.println( tracePrefix + \" Servlet starts\");");
    sb.append("\r\n       tracePrefix += session.getId() + \":\";");
    sb.append("\r\n       aProgramCallCommand = new ProgramCallCommand( session, request, response, this, errorPage);");
    // Connection settings come from servlet context init parameters. They are applied only when
    // the session is new or lacks the checked attribute; every other request skips this block.
    sb.append("\r\n       if (session.isNew() || session.getAttribute(\"connctionSpec\") == null) {");
    sb.append("\r\n          System.out.println( tracePrefix + \" setting up for new session\");");
    sb.append("\r\n          AS400ConnectionSpec connSpec = (AS400ConnectionSpec)aProgramCallCommand.getConnectionSpec();");
    sb.append("\r\n          connSpec.setProjectName(projectName);");
    sb.append("\r\n          connSpec.setServer(getServletContext().getInitParameter(\"WDT_HOSTNAME\"));");
    sb.append("\r\n          connSpec.setLogonID(getServletContext().getInitParameter(\"WDT_USERID\"));");
    sb.append("\r\n          connSpec.setLogonPassword(getServletContext().getInitParameter(\"WDT_PASSWORD\"));");
    // WDT_RUNTIMELIB is split on whitespace into the library list. For example, "LIBA LIBB"
    // becomes {"LIBA", "LIBB"}. A missing or empty value leaves the list unset.
    sb.append("\r\n          String llist = getServletContext().getInitParameter(\"WDT_RUNTIMELIB\");");
    sb.append("\r\n          if (llist != null && llist.length()>0) {");
    sb.append("\r\n             StringTokenizer token = new StringTokenizer(llist);");
    sb.append("\r\n             int i = 0;");
    sb.append("\r\n             Vector lib = new Vector();");
    sb.append("\r\n             while (token.hasMoreElements()) {");
    sb.append("\r\n                lib.addElement(token.nextToken());");
    sb.append("\r\n                i++;");
    sb.append("\r\n             }");
    sb.append("\r\n             if (lib.size()>0) {");
    sb.append("\r\n                String[] libl = new String[lib.size()];");
    sb.append("\r\n                for (int j=0; j<lib.size(); j++)");
    sb.append("\r\n                   libl[j] = (String)lib.elementAt(j);");
    sb.append("\r\n                connSpec.setAS400LibList(libl);");
    sb.append("\r\n             }");
    sb.append("\r\n          }");
    // Only the value true, in any letter case, stores the trace flag in the session. The check
    // just below reads the flag back on every request, not only on the first.
    sb.append("\r\n          String traceFlag = getServletContext().getInitParameter(\"WDT_FLGERRORDETAILS\");");
    sb.append("\r\n          if (traceFlag != null && traceFlag.equalsIgnoreCase(\"true\"))");
    sb.append("\r\n             session.setAttribute(\"Affinity_TraceToErrorPage\", new Boolean(true));");
    sb.append("\r\n          session.setAttribute(\"Affinity_SessionListener\", new AffinityBindingListener());");
    sb.append("\r\n       }");
    sb.append("\r\n");
    // Reads the flag back on each request, because the setup block above runs only for a new or
    // unconfigured session.
    sb.append("\r\n       if (session.getAttribute(\"Affinity_TraceToErrorPage\") != null && ((Boolean)session.getAttribute(\"Affinity_TraceToErrorPage\")).booleanValue())");
    sb.append("\r\n          bTraceToErrorPage = true;");
    // The connection object is fetched after setup, so the job number lookup and the debug call
    // below both use the command's connection.
    sb.append("\r\n       AS400 as400 = aProgramCallCommand.getAS400Object();");
    // The job number is appended to the trace prefix and reused later by the debug block to build
    // its job parameter.
    sb.append("\r\n       sJobNumber = com.ibm.webtools.as400.GenericDebugSupport.getJobNumber(as400);");
    sb.append("\r\n       tracePrefix += sJobNumber + \";\";");
    sb.append("\r\n       aProgramCallCommand.setTraceToErrorPage(bTraceToErrorPage, tracePrefix);");
    sb.append("\r\n       //Clear error");
    // Previous error attributes are cleared at the start of each request, so an error from one
    // submission does not reappear on the next page.
    sb.append("\r\n       session.removeAttribute(\"Affinity_ErrorField\");");
    sb.append("\r\n       session.removeAttribute(\"Affinity_ErrorMessageText\");");
    sb.append("\r\n       //Getting inputs from page");
    // _inputs is a scratch array shared by every parameter block below. Each block overwrites it
    // before its data bean setter runs.
    sb.append("\r\n       String[] _inputs = null;");
    // Inputs are collected in one of two modes. With a generated input form, parameters are named
    // after bean properties; otherwise fields come from the mapped input pages. In both modes the
    // emitted code only copies request values into Affinity_I_ session attributes, and the data
    // bean is filled from the session later.
    if(regionData.isInputFormToBeMade())
    {
    // generate java to get inputs from page   
    Iterator iElements = wdata.getInputParmsData().getParms();
    while(iElements.hasNext())
    {
        WTParm field = (WTParm)iElements.next(); 
        if(field.isSelected())
        {
            // The request parameter name is chosen by precedence: bean property id, then bean
            // method parameter id, then the display id when a PCML parameter is attached, and
            // otherwise the field's own id.
            String id = field.getId();
            if (field.getJBProperty() != null)
               id = field.getJBProperty().getId();
            else if (field.getJBMethodParm() != null)
               id = field.getJBMethodParm().getId();
            else if (field.getWebIntPCMLParam() != null)
               id = field.getDisplayId();
    // An absent parameter leaves the earlier session value untouched, so a value submitted on a
    // previous request is still used for the call.
    sb.append("\r\n       if (request.getParameter(\"");
    sb.append(id);
    sb.append("\") != null) {");
    sb.append("\r\n          String[] inputs = request.getParameterValues(\"");
    sb.append(id);
    sb.append("\");");
    // Text areas may submit CR-LF breaks. Each value is flattened by stripCRLFAndTrailingBlanks,
    // and setting the flag makes sure that helper is emitted.
    if(field.getInputType().compareTo(WTPageFieldData.TEXTAREA) == 0)
    {
        bNeedStripCRLF = true;
    sb.append("\r\n          for (int i=0; i<inputs.length; i++)");
    sb.append("\r\n             inputs[i] = stripCRLFAndTrailingBlanks(inputs[i]);");
    }
    // All values submitted under the name are stored as an array, so repeated parameters such as
    // table rows keep their order.
    sb.append("\r\n          session.setAttribute(\"Affinity_I_");
    sb.append(id);
    sb.append("\", inputs);");
		// Fields marked for saving are also stored under their own session name. A later request
		// can restore them through the restoreFromSession branch of the data bean section.
		if (field.saveToSession())
		{
    sb.append("\r\n          session.setAttribute(\"");
    sb.append(field.nameInSession());
    sb.append("\", inputs);");
		}
    sb.append("\r\n       }");
        } // end if field.isSelected
    } // end while     
    } // end gen java to get inputs
    else
    {
        // get parm values from pcml program
        Iterator iElements = wdata.getInputPagesData().getPageFields();
        while (iElements.hasNext())
        {
          WTPage page = (WTPage)iElements.next();
          // Only fields inside each input page's form are considered. Subfile control fields are
          // skipped here and are handled in the data bean section instead.
          for(int i=0; i<page.getFieldsInsideForm().length; i++)
          {
              WTField field = page.getFieldsInsideForm()[i];
              // field type 3: subfile control
              if(field.getFieldType() != 3)
              {
                  WTField[] fields = null;                 
                  // field type 11: table
                  if(field.getFieldType() == 11)
                  {
                      // A table contributes one entry per subfield. Marking each subfield as
                      // inside a table is what the checkbox branch in the data bean section tests
                      // later. A table with no subfields leaves fields null, and nothing is
                      // emitted for it.
                      if(field.getSubfields() != null)
                      {
                          fields = new WTField[field.getSubfields().length];
                          for(int j=0; j < field.getSubfields().length; j++)
                          {
                              fields[j] = field.getSubfields()[j];
                              fields[j].setInsideTable(true);
                          }
                      }
                  }
                  else
                  {
                      fields = new WTField[1];
                      fields[0] = field;
                  }
                  
                  // The fields != null test covers the table-without-subfields case. Every other
                  // field type yields a one-element array.
                  for(int j=0; fields!=null && j<fields.length; j++)
                  {
                      field = fields[j];
    // In this mode the request parameter is read by field name, but the values are stored under
    // the field's display id.
    sb.append("\r\n       if (request.getParameter(\"");
    sb.append(field.getFieldName());
    sb.append("\") != null ) {");
    sb.append("\r\n          String[] inputs = request.getParameterValues(\"");
    sb.append(field.getFieldName());
    sb.append("\");");
                     // field type 10: text area
                     if(field.getFieldType() == 10)
                      {
                    bNeedStripCRLF = true;
    sb.append("\r\n          for (int i=0; i<inputs.length; i++)");
    sb.append("\r\n             inputs[i] = stripCRLFAndTrailingBlanks(inputs[i]);");
                      }
    sb.append("\r\n          session.setAttribute(\"Affinity_I_");
    sb.append(field.getDisplayId());
    sb.append("\", inputs);");
                      if(field.saveToSession())
                      {
    sb.append("\r\n          session.setAttribute(\"");
    sb.append(field.nameInSession());
    sb.append("\", inputs);");
                      }
    sb.append("\r\n       }");
                  } // end for
              } // end field != subfile control
          } // end for each field
        } // end while
        // end of getting parm values from pcml program 
    }
    // handle PREV/NEXT navigation
    sb.append("\r\n\r\n       //handle next/prev navigation");
    // Navigation runs after inputs are saved and before the host call. Pressing next or previous
    // therefore keeps the entered values in the session without calling the program. affinity_next
    // takes priority over affinity_previous.
    sb.append("\r\n       String nextPage = request.getParameter(\"affinity_next\");");
    sb.append("\r\n       if(nextPage == null || nextPage.trim().length() == 0)");
    sb.append("\r\n           nextPage = request.getParameter(\"affinity_previous\");");
    sb.append("\r\n       if(nextPage != null && nextPage.trim().length() > 0) {"); 
    // A missing leading slash is added, so "page2.jsp" becomes "/page2.jsp". A path rejected by
    // isForwardablePath gets a 404 response instead of being forwarded.
    sb.append("\r\n           if(nextPage.charAt(0)!='/')");
    sb.append("\r\n               nextPage = \"/\" + nextPage;");
    sb.append("\r\n           if(!isForwardablePath(nextPage)) {");
    sb.append("\r\n               response.sendError(HttpServletResponse.SC_NOT_FOUND);");
    sb.append("\r\n               return;");
    sb.append("\r\n           }");
    sb.append("\r\n           getServletContext().getRequestDispatcher(nextPage).forward(request,response);");
    sb.append("\r\n           return;");
    sb.append("\r\n       }");
    // End of handle PREV/NEXT navigation
    
    sb.append("\r\n       ((AS400InteractionSpec)aProgramCallCommand.getInteractionSpec()).setProgramName(\"");
    sb.append(wdata.getPCMLProgramName());
    sb.append("\");");

    // One data bean serves as both the input and the output of the call. It is set on the command
    // further down.
    sb.append("\r\n       ProgramRecord_");
    sb.append(wdata.getPCMLProgramName());
    sb.append(" dataBean = new ProgramRecord_");
    sb.append(wdata.getPCMLProgramName());
    sb.append("();");
    mappings = wdata.getInputMappingsData();
    // generate java to set inputs in data bean
    Iterator elements = wdata.getInputParmsData().getParms();
    while(elements.hasNext())
    {
            // bGenDatabeanSetter records that a source filled _inputs. bLinkedToSubfile records
            // that a subfile setter already handled the parameter; together they decide whether
            // the general setter block is emitted.
            boolean bLinkedToSubfile = false;
            boolean bGenDatabeanSetter = false;
            WTParm field = (WTParm)elements.next(); 
            // Every input parameter must carry a PCML parameter, because it is dereferenced here
            // without a check.
            String init = field.getWebIntPCMLParam().getPCMLParam().getInit();
            // Without an init value, each element up to the parameter's count is first set with
            // getDataBeanSetter("i", true, init). A submitted value may then overwrite it.
            if (init == null || init.length() == 0)
            {
    sb.append("\r\n       for (int i=0; i<");
    sb.append(field.getCount());
    sb.append("; i++)");
    sb.append("\r\n         ");
    sb.append(field.getDataBeanSetter("i", true, init));
    sb.append(";");
            }
            // A session value may be a String array, as the input blocks store it, or a single
            // String, which is wrapped in a one-element array. Any other type leaves _inputs
            // unchanged.
            if(field.restoreFromSession())
            {
                // The local variable name is built from the session name, so each restored
                // parameter gets its own declaration in performTask.
                String nameInSession = "session"+field.nameInSession();
    sb.append("\r\n       Object ");
    sb.append(nameInSession);
    sb.append(" = session.getAttribute(\"");
    sb.append(field.nameInSession());
    sb.append("\");");
    sb.append("\r\n      if (");
    sb.append(nameInSession);
    sb.append(" instanceof String[])");
    sb.append("\r\n          _inputs = (String[])");
    sb.append(nameInSession);
    sb.append(";");
    sb.append("\r\n       else if (");
    sb.append(nameInSession);
    sb.append(" instanceof String) {");
    sb.append("\r\n          _inputs = new String[1];");
    sb.append("\r\n          _inputs[0] = (String)");
    sb.append(nameInSession);
    sb.append(";");
    sb.append("\r\n       }");
                bGenDatabeanSetter = true;
    }
    // Browser information
            else if(field.browserInfo())
            {
    sb.append("\r\n       _inputs = new String[1];");
    sb.append("\r\n       _inputs[0] = getBrowserInfo(request);");
            	bBrowserInfo = true;
            	bGenDatabeanSetter = true;
            }
    // Input from Web page
            else if(regionData.isInputFormToBeMade())
            {
                    if (field.isSelected())
                    {
    sb.append("\r\n       _inputs = (String[])session.getAttribute(\"Affinity_I_");
    sb.append(field.getDisplayId());
    sb.append("\");");
                       	bGenDatabeanSetter = true;
                }
            }
    // Input value not from Web page
            else if (!regionData.isInputFormToBeMade() && mappings.isParmMapped(field))
            {
                    WTField[] f = mappings.parmMappedFields(field);
                    for(int i=0; i<f.length; i++)
                    {
                        String id = f[i].getFieldName();
                        // field type 3: subfile control
                        if (f[i].getFieldType() != 3)
                        {
                        	// Handling for field inside table (field type 6: checkbox)
                			if (f[i].isInsideTable() && f[i].getFieldType() == 6)
                			{
                       			// The row count defaults to 1 and is replaced by the PCML
                       			// element's count when both the param wrapper and its element
                       			// exist.
                       			int iRows = 1;
                       			WebIntPCMLParam wtpcmlParam = field.getWebIntPCMLParam();
                       			if ( wtpcmlParam != null)
                       			{
                      		 		PcmlElement pcmlParam = wtpcmlParam.getPCMLParam();
                       				if (pcmlParam != null)
                         				iRows = pcmlParam.getCountAsInt();	
                       			}
                    sb.append("\r\n       // Handling the input of the array of checkboxes in table");
                    sb.append("\r\n       _inputs = new String[");
                    sb.append(iRows);
                    sb.append("];");
                    sb.append("\r\n       for(int i=0; i<");
                    sb.append(iRows);
                    sb.append("; i++)");
                    sb.append("\r\n         _inputs[i] = \"0\";");
                    sb.append("\r\n       String[] straTemp = (String[])session.getAttribute(\"Affinity_I_");
                    sb.append(id);
                    sb.append("\");");
                    sb.append("\r\n       if( straTemp != null)");
                    sb.append("\r\n       {");
                    sb.append("\r\n         for(int i=0; i<straTemp.length; i++)");
                    sb.append("\r\n         {");
                    sb.append("\r\n           if( straTemp[i] != null )");
                    sb.append("\r\n           {");
                    sb.append("\r\n             try {");
                    sb.append("\r\n               _inputs[Integer.parseInt(straTemp[i])] = \"1\";");
                    sb.append("\r\n             }");
                    sb.append("\r\n             catch ( NumberFormatException ex ) {}");
                    sb.append("\r\n           }");
                    sb.append("\r\n         }");
                    sb.append("\r\n       }");
                			} // end of checkbox inside table
                			else
                			{
                    // _inputs is reset first so that a value left by the previous parameter does
                    // not carry into this one when the session holds nothing.
                    sb.append("\r\n       _inputs = null;");
                    sb.append("\r\n       if(session.getAttribute(\"Affinity_I_");
                    sb.append(id);
                    sb.append("\") != null)");
                    sb.append("\r\n          _inputs = (String[])session.getAttribute(\"Affinity_I_");
                    sb.append(id);
                    sb.append("\");");
                			}
                        } // end field != subfile control
                        else
                        {
    // Subfile control fields are passed to SubFileControl.handleSubmit, and the parameter is set
    // through its subfile setter instead. bLinkedToSubfile then suppresses the general setter
    // block for this parameter.
    sb.append("\r\n       com.ibm.webtools.as400.SubFileControl.handleSubmit(request, response, this, errorPage);");
    sb.append("\r\n      ");
    sb.append(field.getDataBeanSubfileSetter(id));
    sb.append(";");
                            bLinkedToSubfile = true;
                        }
                    } // end for
                    bGenDatabeanSetter = true;
                } // end else if
                if (!bLinkedToSubfile && bGenDatabeanSetter)   
                {   // form inputs has been processed, now call setter method of bean
    // A parameter with nothing stored is sent as a single "0", so the setter still receives a
    // value.
    sb.append("\r\n       if (_inputs == null) {");
    sb.append("\r\n          _inputs = new String[1];");
    sb.append("\r\n          _inputs[0] = \"0\";");
    sb.append("\r\n       }");
    sb.append("\r\n       if (_inputs != null) {");
                    
                    int count = field.getCount();
    // At most count elements are set, and empty strings are skipped, which keeps the value from
    // the init loop. For example, count 2 with three submitted values sets only elements 0 and 1.
    sb.append("\r\n          for (int i=0; i<_inputs.length && i<");
    sb.append(count);
    sb.append("; i++) {");
    sb.append("\r\n             if (_inputs[i].length() >0) {");
	   		// Character data from a generated form is cut to the field's maximum length. With a
	   		// maximum of 10, a 12-character value keeps its first 10 characters.
	   		if (regionData.isInputFormToBeMade() && 
	   		    (field.getDataType().compareTo("char") == 0 || field.getDataType().compareTo("byte") == 0))
	   		{
    sb.append("\r\n                if (_inputs[i].length() >");
    sb.append(field.getMaxLength());
    sb.append(")");
    sb.append("\r\n                   _inputs[i] = _inputs[i].substring(0, ");
    sb.append(field.getMaxLength());
    sb.append(");");
			}
                    //if data type is ZONED, PACKED, or INT, need to remove non numeric characters
		else if (field.getDataType().compareTo("zoned") == 0 ||
		    	 field.getDataType().compareTo("packed") == 0 ||
		    	 field.getDataType().compareTo("int") == 0)
		{
    sb.append("\r\n                 _inputs[i] = stripNonNumeric( _inputs[i], ");
    sb.append(field.getWebIntPCMLParam().getPCMLParam().getElementAttribute("length"));
    sb.append(", ");
    sb.append(field.getWebIntPCMLParam().getPCMLParam().getElementAttribute("precision"));
    sb.append(");");
			bNeedStripNonNumeric = true;
		}
	   		if (count > 1)
    sb.append("\r\n                System.out.println(tracePrefix + \"Input parameter: ");
	else
    sb.append("\r\n                System.out.println(tracePrefix + \"Input parameter: ");
    sb.append(field.getDisplayId());
    // Multi-element parameters log a 1-based element number. For example, the second element of
    // QTY with value 5 logs "Input parameter: QTY:2 Value:5".
    if (count > 1)
	    	{
    sb.append(":\" + String.valueOf(i+1) + \" Value:\" + _inputs[i]);");
	   		}
	else
	    	{
    sb.append(" Value:\" + _inputs[i]);");
	    	}
    sb.append("\r\n       \t       ");
    sb.append(field.getDataBeanSetter("i", false, null));
    sb.append(";");
    sb.append("\r\n             }");
    sb.append("\r\n          }");
    sb.append("\r\n       }");
                }
    } // end of while - generate java to set inputs in data bean
        int parmCount = wdata.getOutputParmsData().getParmCount();   

    sb.append("\r\n       ");
    sb.append("\r\n       //Execute Bean Methods");

    // The same data bean is passed as input and output, so after execute its fields hold the
    // returned values that the output getters read.
    sb.append("\r\n       aProgramCallCommand.setInput(dataBean);");        
    sb.append("\r\n       aProgramCallCommand.setOutput(dataBean);");        

    sb.append("\r\n       // if debug is on");
    // The debug block runs only while the session flag _debugCallsDebugStart is true. A successful
    // call resets the flag, so the procedure is not called again until the flag is set again. The
    // four address and port attributes must already be in the session, because each is read
    // without a null check.
    sb.append("\r\n       if ( session.getAttribute(\"_debugCallsDebugStart\") != null && ((Boolean)session.getAttribute(\"_debugCallsDebugStart\")).booleanValue()) {");
    sb.append("\r\n          ServiceProgramCall svPgm = new ServiceProgramCall( as400);");
    sb.append("\r\n          ProgramParameter[] parmList = new ProgramParameter[5];");
    sb.append("\r\n          String sDebugIPAddr = (String)session.getAttribute(\"_debugIPAddr\");");
    // Each value is passed by reference as null-terminated text, sized one character longer than
    // the string to hold the terminator.
    sb.append("\r\n          AS400Text debugIPAddr = new AS400Text(sDebugIPAddr.length()+1, as400);");
    sb.append("\r\n          parmList[0] = new ProgramParameter();");
    sb.append("\r\n          parmList[0].setInputData( debugIPAddr.toBytes(sDebugIPAddr + \"\\0\"));");
    sb.append("\r\n          parmList[0].setParameterType( ProgramParameter.PASS_BY_REFERENCE);");
    sb.append("\r\n          String sDebugPort = (String)session.getAttribute(\"_debugPort\");");
    sb.append("\r\n          AS400Text debugPort = new AS400Text( sDebugPort.length()+1, as400);");
    sb.append("\r\n          parmList[1] = new ProgramParameter();");
    sb.append("\r\n          parmList[1].setInputData( debugPort.toBytes(sDebugPort + \"\\0\"));");
    sb.append("\r\n          parmList[1].setParameterType(ProgramParameter.PASS_BY_REFERENCE);");
    // Only the last seven characters of the job number are sent, with a slash in front. A job
    // number ending in 1234567 gives "/1234567".
    sb.append("\r\n          int len = sJobNumber.length();");
    sb.append("\r\n          String debugJobNumber = \"/\" + sJobNumber.substring(len-7);");
    sb.append("\r\n          AS400Text jobNumber = new AS400Text(debugJobNumber.length()+1, as400);");
    sb.append("\r\n          parmList[2] = new ProgramParameter();");
    sb.append("\r\n          parmList[2].setInputData( jobNumber.toBytes(debugJobNumber + \"\\0\"));");
    sb.append("\r\n          parmList[2].setParameterType(ProgramParameter.PASS_BY_REFERENCE);");
    sb.append("\r\n          String sDebugListenerIPAddr = (String)session.getAttribute(\"_debugListenerIPAddr\");");
    sb.append("\r\n          AS400Text debugListenerIPAddr = new AS400Text(sDebugListenerIPAddr.length()+1, as400);");
    sb.append("\r\n          parmList[3] = new ProgramParameter();");
    sb.append("\r\n          parmList[3].setInputData(debugListenerIPAddr.toBytes(sDebugListenerIPAddr + \"\\0\"));");
    sb.append("\r\n          parmList[3].setParameterType(ProgramParameter.PASS_BY_REFERENCE);");
    sb.append("\r\n          String sDebugListenerPort = (String)session.getAttribute(\"_debugListenerPort\");");
    sb.append("\r\n          AS400Text debugListenerPort = new AS400Text(sDebugListenerPort.length()+1, as400);");
    sb.append("\r\n          parmList[4] = new ProgramParameter();");
    sb.append("\r\n          parmList[4].setInputData( debugListenerPort.toBytes(sDebugListenerPort + \"\\0\"));");
    sb.append("\r\n          parmList[4].setParameterType(ProgramParameter.PASS_BY_REFERENCE);");
    sb.append("\r\n          svPgm.setProgram(\"/QSYS.LIB/Q5BKICKS.SRVPGM\", parmList);");
    sb.append("\r\n          svPgm.setProcedureName(\"debug_start_affinity\");");
    sb.append("\r\n          svPgm.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);");
    sb.append("\r\n          System.out.println( tracePrefix + \" Calling debug kicker\");");
    // A failed call only prints the host messages and leaves the flag set, so the next request
    // tries again.
    sb.append("\r\n          if ( svPgm.run() != true) {");
    sb.append("\r\n             AS400Message[] messageList = svPgm.getMessageList();");
    sb.append("\r\n             for (int msg = 0; msg < messageList.length; msg++)");
    sb.append("\r\n                 System.out.println( messageList[msg].toString());");
    sb.append("\r\n          }");
    sb.append("\r\n          else {");
    sb.append("\r\n             AS400Bin4 bin4 = new AS400Bin4();");
    sb.append("\r\n             Integer RC = (Integer)bin4.toObject(svPgm.getReturnValue(),0);");
    sb.append("\r\n             System.out.println(\"return code from kicker: \" + RC.toString());");
    sb.append("\r\n             session.setAttribute(\"_debugCallsDebugStart\", new Boolean( false));");
    sb.append("\r\n          }");
    sb.append("\r\n       }");
          
    sb.append("\r\n       // call the host program");
    sb.append("\r\n       System.out.println(tracePrefix + \" Calling host program\");");
    // execute performs the host program call. Any exception it throws goes to the catch clauses
    // appended near the end.
    sb.append("\r\n       aProgramCallCommand.execute();");
    sb.append("\r\n       System.out.println(tracePrefix + \" Host program call completed\");");


    parmCount = wdata.getOutputParmsData().getParmCount();   
            boolean needFlowCtrl = false;        
            // Flow control is emitted only when a flow control parameter exists. Its spec fills a
            // Hashtable that maps each returned value to a page name, for instance "02" to
            // "/next.jsp".
            if(wdata.getFlowCtrlParm() != null)
            {
                needFlowCtrl = true;
            }
            if(needFlowCtrl)
            {
    sb.append("\r\n\r\n       //Setup flow control");
    sb.append("\r\n       String sFlowCtrl;");
                WTParm p = wdata.getFlowCtrlParm();
                Vector v = p.getFlowCtrlSpec();
    sb.append("\r\n       Hashtable htFlowControlTable = new Hashtable();");
                for(int i=0; i< v.size(); i++)
                {
    sb.append("\r\n       htFlowControlTable.put(\"");
    sb.append(		((FlowControlItem) v.elementAt(i)).getValue());
    sb.append("\", \"");
    sb.append(		((FlowControlItem) v.elementAt(i)).getPageName());
    sb.append("\");");
                }
            }
    sb.append("\r\n\r\n       //Place method results in the ");
    sb.append("session");



    sb.append("\r\n");
    // handling of outputs
    parmCount = wdata.getOutputParmsData().getParmCount();    
    // Output handling runs only when output parameters exist. Otherwise no outputs array is
    // declared and nothing is copied.
    if(parmCount > 0)
    {
    sb.append("\r\n       String[] outputs = null;");
    
        // get the mapping data for parameters
        mappings = wdata.getOutputMappingsData();
        Iterator oElements = wdata.getOutputParmsData().getParms();
        while(oElements.hasNext())
        {
            WTParm field = (WTParm)oElements.next(); 
            String id = field.getDisplayId();
            // An output is copied to the session in two cases: when the result form shows it (it
            // is selected), or, without a result form, when a page field is mapped to it and it is
            // not the flow control parameter.
            if ((regionData.isResultFormToBeMade() &&
                 field.isSelected()) ||
                (!regionData.isResultFormToBeMade() &&
                  mappings.isParmMapped(field) && !field.flowCtrl()))
            {
    // The array is sized to the parameter's count and filled element by element from the bean
    // getter. For counts above one the loop is wrapped, so a NullPointerException stops the
    // filling and leaves the remaining elements null.
    sb.append("\r\n       outputs = new String[");
    sb.append(field.getCount());
    sb.append("];");

            	if (field.getCount() > 1)
            	{	
    sb.append("\r\n       try {");
            	}
    sb.append("\r\n          for (int i=0; i<");
    sb.append(field.getCount());
    sb.append("; i++) {");
    sb.append("\r\n             outputs[i] = ");
    sb.append(field.getDataBeanGetter("i", 1));
    sb.append(";");
          
            	if (field.getCount() > 1)
    sb.append("\r\n            System.out.println(tracePrefix + \"Output parameter: ");
            	else
    sb.append("\r\n            System.out.println(tracePrefix + \"Output parameter: ");
    sb.append(id);
                if (field.getCount() > 1)
            	{	
    sb.append(":\" + String.valueOf(i+1) + \" Value:\" + outputs[i]);");
            	}
            	else
    sb.append(" Value:\" + outputs[i]);");
    sb.append("\r\n          }");

            	if (field.getCount() > 1)
            	{	
    sb.append("\r\n       } catch(NullPointerException ex_");
		sb.append(id);
		sb.append(") {}");
            	}

    sb.append("\r\n       ");
    // Outputs are always stored under Affinity_O_ plus the display id. They are stored under the
    // field's own session name as well when it is marked for saving.
    sb.append("session.setAttribute(\"Affinity_O_");
    sb.append(id);
    sb.append("\", outputs);");
                if(field.saveToSession())
                {
    sb.append("\r\n       ");
    sb.append("session.setAttribute(\"");
    sb.append(field.nameInSession());
    sb.append("\", outputs);");
                }
                // handling for captured subfile name
                if (!regionData.isResultFormToBeMade() && mappings.isParmMapped(field))
                {
                    WTField[] f = mappings.parmMappedFields(field);
                    for (int i=0; i < f.length; i++)
                    {
                       id = f[i].getFieldName();
                       // field type 9: subfile
                       if(f[i].getFieldType() == 9)
                       {
    sb.append("\r\n       session.setAttribute(\"");
    sb.append(id);
    sb.append("\", outputs);");
                       }
                    } // end for
                } // end handling for captured subfile name               
            } // end generating java to set parameters in session
            else if (field.flowCtrl())
            {
    sb.append("\r\n       ");
    sb.append("sFlowCtrl = ");
    sb.append(field.getDataBeanGetter("", 1));
    sb.append(";");
            } 
        } // end while
    } // end parmCount>0
        // get page data for non-captured fields
        String nextPage = null;
        Iterator oElements = wdata.getOutputPagesData().getPageFields();
        while (oElements.hasNext())
        {
            WTPage page = (WTPage)oElements.next();
            if(nextPage == null)
                nextPage = page.getPageName();
                WTField[] f = page.getFieldsOutsideForm();
                for (int i = 0; i < f.length; i++)
                {
                    if(f[i].restoreFromSession())
                    {
    sb.append("\r\n       ");
    sb.append("session.setAttribute(\"Affinity_O_");
    sb.append(f[i].getFieldName());
    sb.append("\",");
    sb.append("session.getAttribute(\"");
    sb.append(f[i].nameInSession());
    sb.append("\"));");
                    }
                }
                f = page.getFieldsInsideForm();
                for (int i = 0; i < f.length; i++)
                {
                    if(f[i].restoreFromSession())
                    {    
    sb.append("\r\n       ");
    sb.append("session.setAttribute(\"Affinity_O_");
    sb.append(f[i].getFieldName());
    sb.append("\",");
    sb.append("session.getAttribute(\"");
    sb.append(f[i].nameInSession());
    sb.append("\"));");
                    }
                }
        } // end while
            // A generated result form fixes the default page as a slash, the prefix and
            // Results.jsp, for example /OrderResults.jsp. Otherwise the first output page name is
            // used, with a leading slash added.
            if(regionData.isResultFormToBeMade())
            {
    sb.append("\r\n       nextPage = \"/");
    sb.append(wdata.getWitPrefix());
    sb.append("Results.jsp\";");
            }
            else 
            {
                if (nextPage != null && nextPage.charAt(0) != '/')
                    nextPage = "/" + nextPage;
    sb.append("\r\n       nextPage =\"");
    sb.append(nextPage);
    sb.append("\";");
            }
            // A returned flow control value picks its mapped page. Failing that, a value longer
            // than one character that starts with a slash is used as the page itself. Anything
            // else keeps the default.
            if(needFlowCtrl)
            {
    sb.append("\r\n       if(htFlowControlTable.containsKey(sFlowCtrl))");
    sb.append("\r\n          nextPage = (String)htFlowControlTable.get(sFlowCtrl);");
    sb.append("\r\n       else if(sFlowCtrl.length() > 1 && sFlowCtrl.charAt(0) == '/')");
    sb.append("\r\n          nextPage = sFlowCtrl;");
            }
    sb.append("\r\n       System.out.println(tracePrefix + \"Posting output page:\" + nextPage );");
    sb.append("\r\n        ");
    sb.append("\r\n");
    sb.append("       //Forward the request to the next page\r\n");
    sb.append("       RequestDispatcher dispatch = request.getRequestDispatcher(nextPage);\r\n");
    sb.append("       dispatch.forward(request, response);\r\n");
          
            // When configured, the session is invalidated after the forward and again in each
            // catch clause, so the next request starts with a new session.
            if(wdata.isInvalidateSession())
            {
    sb.append("       session.invalidate();\r\n");
            }
    sb.append("     }\r\n");
    // Catch clauses run from InvalidTransactionException through CommunicationException to
    // Throwable. Each one logs its trace text, stores it as Affinity_ErrorTrace when tracing is
    // on, and then forwards to the error page if one is set; otherwise it sends HTTP 500 with the
    // stack trace in the body.
    sb.append("     catch ( InvalidTransactionException ex) \r\n");
    sb.append("     { \r\n");
    sb.append("        String traceText; \r\n");
    sb.append("        AS400Message[] as400Message = aProgramCallCommand.getAS400Messages(); \r\n");
    sb.append("        traceText = tracePrefix + \"InvalidTransactionException: \" + ex.toString(); \r\n");
    sb.append("        System.out.println( traceText); \r\n");
    sb.append("        String[] traces = new String[1]; \r\n");
    sb.append("        traces[0] = traceText; \r\n");
    sb.append("        if ( bTraceToErrorPage) \r\n");
    sb.append("           session.setAttribute( \"Affinity_ErrorTrace\", traces); \r\n");
    sb.append("        if ( errorPage.length() >0) \r\n");
    sb.append("           getServletContext().getRequestDispatcher( errorPage).forward(request, response); \r\n");
    sb.append("        else \r\n");
    sb.append("          response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, traces[0] + \r\n");
    sb.append("                            \"<BR><BR><PRE>\\r\\n\" + printStackToString(ex) + \"\\r\\n</PRE>\"); \r\n");
            if(wdata.isInvalidateSession())
            {
    sb.append("        session.invalidate();\r\n");
            }
    sb.append("     } \r\n");
    sb.append("     catch ( CommunicationException ex) \r\n");
    sb.append("     { \r\n");
    sb.append("       String[] traces = new String[1]; \r\n");
    sb.append("       String traceText = tracePrefix + \"CommunicationException: \" + ex.toString(); \r\n");
    sb.append("       System.out.println( traceText); \r\n");
    sb.append("       traces[0] = traceText; \r\n");
    sb.append("       if ( bTraceToErrorPage) \r\n");
    sb.append("         session.setAttribute( \"Affinity_ErrorTrace\", traces); \r\n");
    sb.append("       if ( errorPage.length() >0) \r\n");
    sb.append("         getServletContext().getRequestDispatcher( errorPage).forward(request, response); \r\n");
    sb.append("       else \r\n");
    sb.append("         response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, traces[0] + \r\n");
    sb.append("                            \"<BR><BR><PRE>\\r\\n\" + printStackToString(ex) + \"\\r\\n</PRE>\"); \r\n");
            if(wdata.isInvalidateSession())
            {
    sb.append("       session.invalidate();\r\n");
            }
    sb.append("     } \r\n");
    sb.append("     catch (Throwable ex ) \r\n");
    sb.append("     { \r\n");
    sb.append("       ex.printStackTrace(); \r\n");
    sb.append("       String[] traces = new String[1]; \r\n");
    sb.append("       String traceText = tracePrefix + \" : \" + ex.toString(); \r\n");
    sb.append("       System.out.println( traceText); \r\n");
    sb.append("       traces[0] = traceText; \r\n");
    sb.append("       if ( bTraceToErrorPage) \r\n");
    sb.append("         session.setAttribute( \"Affinity_ErrorTrace\", traces); \r\n");
    sb.append("       if ( errorPage.length() >0) \r\n");
    sb.append("         getServletContext().getRequestDispatcher( errorPage).forward(request, response); \r\n");
    sb.append("       else \r\n");
    sb.append("         response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, traces[0] + \r\n");
    sb.append("                            \"<BR><BR><PRE>\\r\\n\" + printStackToString(ex) + \"\\r\\n</PRE>\"); \r\n");
            if (wdata.isInvalidateSession())
            {
    sb.append("       session.invalidate();\r\n");
            }
    sb.append("     } \r\n");
    sb.append("   }\r\n\r\n\r\n");

    sb.append(" \r\n ");

    sb.append("  /**\r\n");
    sb.append("  * This will return an exception's stack trace as a String.\r\n");
    sb.append("  */\r\n");
    // Captures the stack trace through a PrintWriter over a byte stream. If anything fails, it
    // falls back to the throwable's toString.
    sb.append("  public static synchronized String printStackToString(Throwable aThrowable) \r\n");
    sb.append("  {\r\n");
    sb.append("    try\r\n");
    sb.append("    {\r\n");
    sb.append("      ByteArrayOutputStream stream = new ByteArrayOutputStream();\r\n");
    sb.append("      PrintWriter aPrintWriter = new PrintWriter(stream, true);\r\n");
    sb.append("      aThrowable.printStackTrace(aPrintWriter);\r\n");
    sb.append("      aPrintWriter.flush();\r\n");
    sb.append("      aPrintWriter.close();\r\n");
    sb.append("      stream.flush();\r\n");
    sb.append("      stream.close();\r\n");
    sb.append("      return stream.toString();\r\n");
    sb.append("    }\r\n");
    sb.append("    catch(Throwable ex) \r\n");
    sb.append("    { \r\n");
    sb.append("      return aThrowable.toString();\r\n");
    sb.append("    }\r\n");
    sb.append("  }\r\n\r\n");

    sb.append("  /**\r\n");
    sb.append("  * Returns false for paths that resolve outside the context root or into WEB-INF or META-INF.\r\n");
    sb.append("  */\r\n");
    // Resolves the path segment by segment: the query and any ;-parameters are dropped,
    // backslashes count as slashes, "." is ignored and ".." removes the last segment. A ".." with
    // nothing to remove, or a first segment of WEB-INF or META-INF in any case, rejects the path.
    // "/a/../WEB-INF/web.xml" is rejected, while "/" is allowed.
    sb.append("  private boolean isForwardablePath(String path) \r\n");
    sb.append("  {\r\n");
    sb.append("    int q = path.indexOf('?');\r\n");
    sb.append("    String p = (q >= 0) ? path.substring(0, q) : path;\r\n");
    sb.append("    Vector segments = new Vector();\r\n");
    sb.append("    StringTokenizer st = new StringTokenizer(p.replace('\\\\', '/'), \"/\");\r\n");
    sb.append("    while (st.hasMoreTokens())\r\n");
    sb.append("    {\r\n");
    sb.append("      String seg = st.nextToken();\r\n");
    sb.append("      int sc = seg.indexOf(';');\r\n");
    sb.append("      if (sc >= 0)\r\n");
    sb.append("        seg = seg.substring(0, sc);\r\n");
    sb.append("      seg = seg.trim();\r\n");
    sb.append("      if (seg.equals(\"..\"))\r\n");
    sb.append("      {\r\n");
    sb.append("        if (segments.isEmpty())\r\n");
    sb.append("          return false;\r\n");
    sb.append("        segments.removeElementAt(segments.size() - 1);\r\n");
    sb.append("      }\r\n");
    sb.append("      else if (seg.length() > 0 && !seg.equals(\".\"))\r\n");
    sb.append("        segments.addElement(seg);\r\n");
    sb.append("    }\r\n");
    sb.append("    if (segments.isEmpty())\r\n");
    sb.append("      return true;\r\n");
    sb.append("    String first = (String)segments.elementAt(0);\r\n");
    sb.append("    return !(first.equalsIgnoreCase(\"WEB-INF\") || first.equalsIgnoreCase(\"META-INF\"));\r\n");
    sb.append("  }\r\n\r\n");







    sb.append("\r\n");
	// Browser information is a fixed 100-character record: auth type 12, remote user 20, method 5,
	// protocol 10, encoding 15, scheme 5, remote address 15 and locale 18 characters.
	if (bBrowserInfo)
	{
    sb.append("\r\n  private String getBrowserInfo(HttpServletRequest request) {");
    sb.append("\r\n     String outString = \"\";");
    sb.append("\r\n     outString += getFilledString(request.getAuthType(), 12);");
    sb.append("\r\n     outString += getFilledString(request.getRemoteUser(), 20);");
    sb.append("\r\n     outString += getFilledString(request.getMethod(), 5);");
    sb.append("\r\n     outString += getFilledString(request.getProtocol(), 10);");
    sb.append("\r\n     outString += getFilledString(request.getCharacterEncoding(), 15);");
    sb.append("\r\n     outString += getFilledString(request.getScheme(), 5);");
    sb.append("\r\n     outString += getFilledString(request.getRemoteAddr(), 15);");
    sb.append("\r\n     outString += getFilledString(request.getLocale().toString(), 18);");
    sb.append("\r\n     return outString;");
    sb.append("\r\n  }\r\n");

    // getFilledString treats null as empty, truncates long values and pads short ones with blanks.
    // ("GET", 5) gives "GET" followed by two blanks.
    sb.append("\r\n  private String getFilledString(String in, int len) {");
    sb.append("\r\n     String out = in;");    
    sb.append("\r\n     if (out == null)");
    sb.append("\r\n        out = \"\";");
    sb.append("\r\n     if (out.length() >len)");
    sb.append("\r\n        out = out.substring(0, len);");
    sb.append("\r\n     while (out.length() < len)");
    sb.append("\r\n        out += \" \";");
    sb.append("\r\n     return out;");
    sb.append("\r\n  }\r\n");
	}
	
	// Replaces each CR-LF with one blank unless a blank already follows it, then drops trailing
	// blanks. "ab", CR-LF, "cd  " gives "ab cd". An all-blank result becomes a single blank, and
	// an empty input is returned unchanged.
	if (bNeedStripCRLF)
	{
    sb.append("\r\n  private String stripCRLFAndTrailingBlanks(String input) {");
    sb.append("\r\n     int len = input.length();");
    sb.append("\r\n     if ( len == 0)");
    sb.append("\r\n        return input;");
    sb.append("\r\n     else {");
    sb.append("\r\n        int s = 0;");
    sb.append("\r\n        int e = 0;");
    sb.append("\r\n        StringBuffer strippedCRLF = new StringBuffer();");
    sb.append("\r\n        while (s < len && (e = input.indexOf(\"\\r\\n\", s)) >= 0) {");
    sb.append("\r\n            strippedCRLF.append(input.substring(s, e));");
    sb.append("\r\n            if (e+2 < len && input.charAt(e+2) != ' ')");
    sb.append("\r\n               strippedCRLF.append(\" \");");
    sb.append("\r\n            s = e + 2;");
    sb.append("\r\n        }");
    sb.append("\r\n        strippedCRLF.append(input.substring(s));");
    sb.append("\r\n        String result = strippedCRLF.toString();");
    sb.append("\r\n        e = result.length();");
    sb.append("\r\n        while ( e >= 1 && result.charAt(e-1) == ' ')");
    sb.append("\r\n           --e;");
    sb.append("\r\n        if (e == 0)");
    sb.append("\r\n           return new String(\" \");");
    sb.append("\r\n        else");
    sb.append("\r\n           return result.substring(0, e);");
    sb.append("\r\n     }");
    sb.append("\r\n  }\r\n");
	}
	
	// Keeps digits plus the server default locale's decimal separator and minus sign, then cuts
	// the decimals to the given precision. With a period separator and precision 2, "1,234.567"
	// becomes "1234.56". Empty input becomes "0", and input with no separator is returned with
	// only the other characters removed.
	if (bNeedStripNonNumeric)
	{
    sb.append("\r\n  private String stripNonNumeric(String input, int digits, int precision) {");
    sb.append("\r\n     if (input.length() == 0)");
    sb.append("\r\n        return new String(\"0\");");
    sb.append("\r\n     else {");
    sb.append("\r\n        DecimalFormatSymbols dfs = new DecimalFormatSymbols();");
    sb.append("\r\n        char decSep = dfs.getDecimalSeparator();");
    sb.append("\r\n        char minusSign = dfs.getMinusSign();");
    sb.append("\r\n        String s = input;");
    sb.append("\r\n        int idx = input.length();");
    sb.append("\r\n        char c;");
    sb.append("\r\n        while (--idx >= 0) {");
    sb.append("\r\n           c = s.charAt(idx);");
    sb.append("\r\n           if (!Character.isDigit(c) && c != decSep && c != minusSign)");
    sb.append("\r\n              s = s.substring(0, idx) + s.substring(idx+1);");
    sb.append("\r\n        }");
    sb.append("\r\n        String intPart = \"\";");
    sb.append("\r\n        String decPart = \"\";");
    sb.append("\r\n        int dec = s.indexOf(decSep);");
    sb.append("\r\n        if (dec > -1) {");
    sb.append("\r\n           intPart = s.substring(0,dec);");
    sb.append("\r\n           if (dec < s.length()-1)");
    sb.append("\r\n              decPart = s.substring(dec+1);");
    sb.append("\r\n           if (decPart.length() > 0) {");
    sb.append("\r\n              if (decPart.length() > precision)");
    sb.append("\r\n                 decPart = decPart.substring(0, precision);");
    sb.append("\r\n           }");
    sb.append("\r\n           return intPart + decSep + decPart;");
    sb.append("\r\n        }");		
    sb.append("\r\n        else");
    sb.append("\r\n          return s;");
    sb.append("\r\n     }");
    sb.append("\r\n  }\r\n");
	}
	
    // Closes the generated class and ends the source with a final line break.
    sb.append(TEXT_32P0);
    sb.append(TEXT_32);
    return sb.toString();
  }
}
