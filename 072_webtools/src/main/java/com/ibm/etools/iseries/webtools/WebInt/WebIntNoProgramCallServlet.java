/*
 * Builds the Java source text of a servlet as one string, from the page and field data held in the
 * region data passed in. The generated servlet sets up a host connection spec when a session
 * starts. It copies submitted form values into the session, forwards straight on when a next or
 * previous page is requested, and otherwise clears earlier Affinity_ attributes and restores saved
 * output fields. It then forwards to a fixed next page, with error handling and helper methods
 * appended at the end. Fixed text comes from the TEXT_ constants, and the variable parts are
 * appended between them in a fixed order.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.util.Iterator;

/**
 * Region template whose only work is generate; each call builds a new string and keeps no state
 * between calls.
 */
public class WebIntNoProgramCallServlet implements IWebRegionTemplate {
   public final static String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved.";

  /**
   * Appends fragments to one StringBuffer in the order the generated class must read (package,
   * imports, class header, performTask body, handleError, helpers, closing brace) and returns its
   * text, so reordering appends reorders the emitted source.
   */
  public String generate(IWTRegionData rdata)
  {
       // Every emitted line uses CRLF endings, matching the line breaks embedded in the TEXT_
       // constants.
       final String NL="\r\n";
       final String TEXT_1 = "\r\npackage ";
       final String TEXT_2 = ";";
       // Javadoc and import block of the generated class; the connector and host access imports
       // supply ProgramCallCommand, AS400ConnectionSpec and AS400 used in the emitted body.
       final String TEXT_3 = "\r\n/**\r\n*Description - Use PCML to call iSeries ILE program\r\n*/ \r\n\r\n// Imports\r\nimport java.util.*;\r\nimport java.io.*;\r\nimport javax.servlet.*;\r\nimport javax.servlet.http.*;\r\nimport com.ibm.connector.*;\r\nimport com.ibm.connector.as400.*;\r\nimport com.ibm.as400.access.*;";
       final String TEXT_3P1 = "\r\n\r\npublic class ";
       // Appended right after the prefix, so the generated class is named prefix + "Servlet". Both
       // doGet and doPost delegate to performTask, and the text ends inside an open try block that
       // the later appends continue and TEXT_27 or TEXT_27a closes.
       final String TEXT_4 = "Servlet extends HttpServlet implements Serializable\r\n{\r\n  /*****************************************************************************\r\n  * Process incoming requests for information form a GET\r\n  */\r\n  public void doGet(HttpServletRequest request, HttpServletResponse response)\r\n  {\r\n     performTask(request, response);\r\n  }\r\n  \r\n  /*****************************************************************************\r\n  * Process incoming requests for information form a POST\r\n  */\r\n  public void doPost(HttpServletRequest request, HttpServletResponse response)\r\n  {\r\n     performTask(request, response);\r\n  }\r\n\r\n  public void performTask(HttpServletRequest request, HttpServletResponse response)\r\n  {\r\n       HttpSession session = request.getSession(true);\r\n     try {\r\n";
       final String TEXT_5 = "\r\n       ";
       final String TEXT_6 = " bean = new ";
       final String TEXT_7 = "();\r\n       \r\n       //Set Properties";
       final String TEXT_8 = " \r\n       bean.";
       final String TEXT_9 = "(";
       final String TEXT_10 = "); ";
       final String TEXT_11 = "\r\n       \r\n       //Execute Bean Methods";
       final String TEXT_12 = "\r\n       ";
       final String TEXT_13 = " ";
       final String TEXT_14 = " = bean.";
       final String TEXT_15 = "(";
       final String TEXT_16 = "\r\n       bean.";
       final String TEXT_17 = "(";
       final String TEXT_18 = ", ";
       final String TEXT_19 = ");";
       final String TEXT_20 = "\r\n\r\n       //Place method results in the ";
       final String TEXT_21 = " \r\n       request.setAttribute(\"";
       final String TEXT_22 = "\",";
       final String TEXT_23 = "); ";
       final String TEXT_24 = "\r\n   \r\n       //Place Bean results in the ";
       final String TEXT_25 = "\r\n       ";
       final String TEXT_26 = ".setAttribute(\"";
       // Closes performTask by forwarding to the local nextPage, which the emitted body must
       // declare before this point, and routes any Throwable to handleError. It then opens
       // handleError and computes message and stackTrace for the fragments that follow.
       final String TEXT_27 = "\r\n        \r\n       //Forward the request to the next page\r\n       RequestDispatcher dispatch = request.getRequestDispatcher(nextPage);\r\n       dispatch.forward(request, response);\r\n    }\r\n    catch (Throwable theException)\r\n    {\r\n         handleError(request, response, theException);\r\n    }\r\n  }\r\n\r\n\r\n  public void handleError(HttpServletRequest request, \r\n                           HttpServletResponse response, \r\n                           Throwable e)\r\n  {\r\n     try\r\n     {\r\n        String message = e.getLocalizedMessage();\r\n      \tString stackTrace = printStackToString(e);";
       // Same as TEXT_27, but the forward is followed by session.invalidate(), and handleError
       // declares its own session so the invalidating variants TEXT_29a, TEXT_30a and TEXT_31a can
       // use it.
       final String TEXT_27a = "\r\n        \r\n       //Forward the request to the next page\r\n       RequestDispatcher dispatch = request.getRequestDispatcher(nextPage);\r\n       dispatch.forward(request, response);\r\n       session.invalidate();\r\n    }\r\n    catch (Throwable theException)\r\n    {\r\n         handleError(request, response, theException);\r\n    }\r\n  }\r\n\r\n\r\n  public void handleError(HttpServletRequest request, \r\n                           HttpServletResponse response, \r\n                           Throwable e)\r\n  {\r\n     HttpSession session = request.getSession(true);\r\n     try\r\n     {\r\n        String message = e.getLocalizedMessage();\r\n      \tString stackTrace = printStackToString(e);";
       // Forwards errors to a configured page; the page path is appended between this text and
       // TEXT_29 or TEXT_29a, so it lands inside a Java string literal.
       final String TEXT_28 = "\r\n        //Forward the request to the next page\r\n        e.printStackTrace();\r\n        RequestDispatcher dispatch = request.getRequestDispatcher(\"";
       final String TEXT_29 = "\");\r\n        dispatch.forward(request, response);";
       final String TEXT_29a = "\");\r\n        dispatch.forward(request, response);\r\n        session.invalidate();";
       // Used when no error page is configured: the client gets a 500 response whose body is the
       // message followed by the stack trace inside PRE tags.
       final String TEXT_30 = "\r\n      \tresponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, message + \r\n      \t                                 \"<BR><BR><PRE>\\n\" + stackTrace + \"</PRE>\");";
       final String TEXT_30a = "\r\n      \tsession.invalidate();\r\n      \tresponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, message + \r\n      \t                                 \"<BR><BR><PRE>\\n\" + stackTrace + \"</PRE>\");";
       // Closes handleError, whose own failures are only printed, and emits printStackToString,
       // which captures printStackTrace output through a PrintWriter over a ByteArrayOutputStream
       // and falls back to the throwable's toString if that fails.
       final String TEXT_31 = "\r\n     }\r\n     catch(Throwable ex)\r\n     {\r\n        ex.printStackTrace();\r\n     } \r\n  }\r\n\r\n    \r\n   /**\r\n   * This will return an exception's stack trace as a String.\r\n   */\r\n   public static synchronized String printStackToString(Throwable aThrowable) \r\n   {\r\n      try\r\n      {\r\n         ByteArrayOutputStream stream = new ByteArrayOutputStream();\r\n         PrintWriter aPrintWriter = new PrintWriter(stream, true);\r\n         aThrowable.printStackTrace(aPrintWriter);\r\n         aPrintWriter.flush();\r\n         aPrintWriter.close();\r\n         stream.flush();\r\n         stream.close();\r\n         return stream.toString();\r\n      }\r\n      catch(Throwable ex) \r\n      { \r\n         return aThrowable.toString();\r\n      }\r\n  }\r\n\r\n  \r\n";
       final String TEXT_31a = "\r\n     }\r\n     catch(Throwable ex)\r\n     {\r\n        session.invalidate();\r\n        ex.printStackTrace();\r\n     } \r\n  }\r\n\r\n    \r\n   /**\r\n   * This will return an exception's stack trace as a String.\r\n   */\r\n   public static synchronized String printStackToString(Throwable aThrowable) \r\n   {\r\n      try\r\n      {\r\n         ByteArrayOutputStream stream = new ByteArrayOutputStream();\r\n         PrintWriter aPrintWriter = new PrintWriter(stream, true);\r\n         aThrowable.printStackTrace(aPrintWriter);\r\n         aPrintWriter.flush();\r\n         aPrintWriter.close();\r\n         stream.flush();\r\n         stream.close();\r\n         return stream.toString();\r\n      }\r\n      catch(Throwable ex) \r\n      { \r\n         return aThrowable.toString();\r\n      }\r\n  }\r\n\r\n  \r\n";
       final String TEXT_32P0 = "\r\n}\r\n";

       final String TEXT_32 = "\r\n";
		// bNeedStripCRLF turns true when any input field has type code 10, so that the
		// stripCRLFAndTrailingBlanks helper the emitted code calls is written out exactly once at
		// the end.
		boolean bNeedStripCRLF = false;
		boolean bNeedStripNonNumeric = false;
		boolean needFlowCtrl = false;

       StringBuffer sb = new StringBuffer();
     // rdata must be a WTWebIntRegionData or this cast throws ClassCastException; wdata below is
     // the same object under a second name.
     WTWebIntRegionData regionData = (WTWebIntRegionData)rdata;
 
     regionData.getJBInputData();
     regionData.getJBResultsData();
        WTWebIntRegionData wdata = (WTWebIntRegionData)rdata;
        boolean bBrowserInfo = false;
     
     String packageName = regionData.getJavaPackagePrefix();
             // A package statement is emitted only for a non-null, non-empty prefix; otherwise the
             // generated class sits in the default package.
             if (packageName != null && !"".equals(packageName))
               {	
                 sb.append(TEXT_1);
                 sb.append(packageName);
                 sb.append(TEXT_2);
               }
               sb.append(TEXT_3);
               sb.append(TEXT_3P1);
               // The prefix becomes the start of the generated class name, and it is reused later
               // for the Results.jsp path.
               sb.append(wdata.getWitPrefix());
               sb.append(TEXT_4);
               sb.append(NL);
               // These appends emit the start of the performTask try block, declaring locals the
               // rest of the generated body relies on.
               sb.append("       String sJobNumber = \"\";");
               sb.append("\r\n       String projectName = \"").append(wdata.getProjectName()).append("\";");
               // errorPage stays empty when no error page is configured; either way the value is
               // placed between quotes as-is, so it must be valid inside a Java string literal.
               String errorPage = "";
               if (wdata.isHaveErrorPage())
               {
                  errorPage = wdata.getErrorPage();
               }
               sb.append("\r\n       String errorPage = \"").append(errorPage).append("\";");
               sb.append("\r\n       boolean bTraceToErrorPage = false;");
               sb.append("\r\n       ProgramCallCommand aProgramCallCommand = null;");
               sb.append("\r\n       String tracePrefix = \"WDT400:\";");
               sb.append("\r\n       System.out.println( tracePrefix + \" Servlet starts\");");
               // tracePrefix grows in steps: "WDT400:" plus the session id and ":", then later the
               // job number and ";". Session ABC with job 123456 gives "WDT400:ABC:123456;".
               sb.append("\r\n       tracePrefix += session.getId() + \":\";");
               sb.append("\r\n       aProgramCallCommand = new ProgramCallCommand( session, request, response, this, errorPage);");
               // The emitted setup runs when the session is new or lacks the "connctionSpec"
               // attribute. It fills the connection spec from servlet context init parameters for
               // host, user, password and library list, and it registers AffinityBindingListener
               // in the session.
               sb.append("\r\n       if (session.isNew() || session.getAttribute(\"connctionSpec\") == null) {");
               sb.append("\r\n          System.out.println( tracePrefix + \" setting up for new session\");");
               sb.append("\r\n          AS400ConnectionSpec connSpec = (AS400ConnectionSpec)aProgramCallCommand.getConnectionSpec();");
               sb.append("\r\n          connSpec.setProjectName(projectName);");
               sb.append("\r\n          connSpec.setServer(getServletContext().getInitParameter(\"WDT_HOSTNAME\"));");
               sb.append("\r\n          connSpec.setLogonID(getServletContext().getInitParameter(\"WDT_USERID\"));");
               sb.append("\r\n          connSpec.setLogonPassword(getServletContext().getInitParameter(\"WDT_PASSWORD\"));");
               sb.append("\r\n          connSpec.setHostProgramCall(false);");
               // The emitted code splits the library list on StringTokenizer's default whitespace
               // delimiters, so "LIBA  LIBB" becomes {"LIBA","LIBB"}; an empty or missing
               // parameter leaves the library list unset.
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
               // The trace flag is stored only when FLGERRORDETAILS equals "true" ignoring case;
               // any other value or a missing value leaves the session attribute absent.
               sb.append("\r\n          String traceFlag = getServletContext().getInitParameter(\"FLGERRORDETAILS\");");
               sb.append("\r\n          if (traceFlag != null && traceFlag.equalsIgnoreCase(\"true\"))");
               sb.append("\r\n             session.setAttribute(\"Affinity_TraceToErrorPage\", new Boolean(true));");
               sb.append("\r\n          session.setAttribute(\"Affinity_SessionListener\", new AffinityBindingListener());");
               sb.append("\r\n       }");
               sb.append("\r\n");
               // Runs on every request, not only on new sessions, so the trace setting and
               // job-based prefix are rebuilt each time from the session and the AS400 object.
               sb.append("\r\n       if (session.getAttribute(\"Affinity_TraceToErrorPage\") != null && ((Boolean)session.getAttribute(\"Affinity_TraceToErrorPage\")).booleanValue())");
               sb.append("\r\n          bTraceToErrorPage = true;");
               sb.append("\r\n       AS400 as400 = aProgramCallCommand.getAS400Object();");
               sb.append("\r\n       sJobNumber = com.ibm.webtools.as400.GenericDebugSupport.getJobNumber(as400);");
               sb.append("\r\n       tracePrefix += sJobNumber + \";\";"); 
               sb.append("\r\n       aProgramCallCommand.setTraceToErrorPage(bTraceToErrorPage, tracePrefix);"); 
               sb.append("\r\n       //Clear error");
               // Error field and message attributes from an earlier request are removed before the
               // new request's inputs are processed.
               sb.append("\r\n       session.removeAttribute(\"Affinity_ErrorField\");");
               sb.append("\r\n       session.removeAttribute(\"Affinity_ErrorMessageText\");");
        
        //save form inputs into session
        Iterator iElements = wdata.getInputPagesData().getPageFields();
        while(iElements.hasNext()){
			WTPage page = (WTPage)iElements.next();
            for(int i = 0; i<page.getFieldsInsideForm().length; ++i) {
               WTField field = page.getFieldsInsideForm()[i];
    			if (field.getFieldType() != 3) {
                  sb.append("\r\n       ").append("if (request.getParameter(\"").append(field.getFieldName()).append("\") != null ) {");
                  sb.append("\r\n          ").append("String[] inputs = request.getParameterValues(\"").
     	  	     append(field.getFieldName()).append("\");");
                  // Type code 10 fields get each submitted value passed through
                  // stripCRLFAndTrailingBlanks before storage, and the flag ensures that helper is
                  // emitted.
                  if (field.getFieldType() == 10) {
							bNeedStripCRLF = true;
                     sb.append("\r\n          for (int i=0; i<inputs.length; i++)");
                     sb.append("\r\n             inputs[i] = stripCRLFAndTrailingBlanks(inputs[i]);");
                  }
                  sb.append("\r\n          ").append("session.setAttribute(\"Affinity_I_").
     	  	     append(field.getDisplayId()).append("\", inputs);");

                  // Fields marked saveToSession also store the same array under their
                  // nameInSession key, which the output restore code below reads back.
                  if (field.saveToSession()) {
                     sb.append("\r\n          ").append("session.setAttribute(\"").append(field.nameInSession()).
        	         append("\", inputs);");
                  }
                  sb.append("\r\n       }");
                }
            }
        }
        //handle next/prev navigation

        sb.append(NL);
        sb.append(NL);
        sb.append("       //handle next/prev navigation");
        sb.append(NL);
        // The emitted navigation prefers affinity_next and falls back to affinity_previous when it
        // is missing or blank. A non-blank value gets a leading slash ("page2.jsp" becomes
        // "/page2.jsp"), is checked by isForwardablePath and is forwarded, and the method returns
        // before any cleanup or result handling.
        sb.append("       String nextPage = request.getParameter(\"affinity_next\");");
        sb.append(NL);
        sb.append("       if(nextPage == null || nextPage.trim().length() == 0)");
        sb.append(NL);
        sb.append("           nextPage = request.getParameter(\"affinity_previous\");");
        sb.append(NL);
        sb.append("       if(nextPage != null && nextPage.trim().length() > 0) {");
        sb.append(NL);
        sb.append("           ");
	        sb.append("if(nextPage.charAt(0)!='/')");
        sb.append(NL);
        sb.append("               nextPage = \"/\" + nextPage;");
        sb.append(NL);
        // A path rejected by isForwardablePath gets a 403 response and ends the request without
        // forwarding.
        sb.append("           if(!isForwardablePath(nextPage)) {");
        sb.append(NL);
        sb.append("               response.sendError(HttpServletResponse.SC_FORBIDDEN);");
        sb.append(NL);
        sb.append("               return;");
        sb.append(NL);
        sb.append("           }");
        sb.append(NL);
        sb.append("           getServletContext().getRequestDispatcher(nextPage).forward(request,response);");
        sb.append(NL);
        sb.append("           return;");
        sb.append(NL);
        sb.append("       }");
        sb.append(NL);

    sb.append(NL);
    sb.append("       //Clean session variables");
    sb.append(NL);
    // Removes every session attribute whose name begins with Affinity_I_ or Affinity_O_. Because
    // this follows the input copy, Affinity_I_ values survive only on the navigation path, which
    // has already returned; nameInSession keys without those prefixes are kept.
    sb.append("       Enumeration en = session.getAttributeNames();");
    sb.append(NL);
    sb.append("       if(en != null)");
    sb.append(NL);
    sb.append("           while(en.hasMoreElements()){");
    sb.append(NL);
    sb.append("             String affinityName = (String)en.nextElement();");
    sb.append(NL);
    sb.append("             if(affinityName != null && (affinityName.indexOf(\"Affinity_I_\") == 0 || affinityName.indexOf(\"Affinity_O_\") == 0))");
    sb.append(NL);
    sb.append("                session.removeAttribute(affinityName);");
    sb.append(NL);
    sb.append("       }");

        //save form outputs into session

        String nextPage = null;
        Iterator oElements = wdata.getOutputPagesData().getPageFields();
        while(oElements.hasNext()){
			WTPage page = (WTPage)oElements.next();
            if(nextPage == null)
                nextPage = page.getPageName();

            // For each output page, fields outside and then inside the form that are marked
            // restoreFromSession emit a copy from their nameInSession attribute into "Affinity_O_"
            // plus the field name.
            WTField[] f = page.getFieldsOutsideForm();
            for(int i = 0; i<f.length; ++i)
                if(f[i].restoreFromSession()) {
                     sb.append(TEXT_5);
                     sb.append("session.setAttribute(\"Affinity_O_").append(f[i].getFieldName()).append("\",").
     	  	        append("session.getAttribute(\"").append(f[i].nameInSession()).append("\"));");
                }

        	f = page.getFieldsInsideForm();
            for(int i = 0; i<f.length; ++i)
                if(f[i].restoreFromSession()) {
                     sb.append(TEXT_5);
                     sb.append("session.setAttribute(\"Affinity_O_").append(f[i].getFieldName()).append("\",").
     	  	        append("session.getAttribute(\"").append(f[i].nameInSession()).append("\"));");
                }

        }

        //make transition to next page
        if(regionData.isResultFormToBeMade())
        {
           // With a results form, the target is the prefix plus "Results.jsp" at the context root,
           // for example prefix Order gives "/OrderResults.jsp".
           sb.append("\r\n       nextPage = \"/").append(wdata.getWitPrefix()).append("Results.jsp\";");
        }
        else
          {
                // A relative page name is made root-relative, so "Summary.jsp" is emitted as
                // "/Summary.jsp"; a name already starting with "/" is kept.
                if(nextPage != null && nextPage.charAt(0) != '/')
                   nextPage = new StringBuffer("/").append(nextPage).toString();
                sb.append("\r\n       nextPage =\"").append(nextPage).append("\";");
          }
        if (needFlowCtrl) {
           sb.append("\r\n       if(htFlowControlTable.containsKey(sFlowCtrl))");
           sb.append("\r\n          nextPage = (String)htFlowControlTable.get(sFlowCtrl);");
           sb.append("\r\n       else if(sFlowCtrl.length() > 1 && sFlowCtrl.charAt(0) == '/')");
           sb.append("\r\n          nextPage = sFlowCtrl;");
        }

        // The invalidate-session setting selects the "a" variants, which invalidate the session
        // after a forward, an error forward or an error response. Otherwise the plain variants are
        // used, and the session survives the request.
        if (wdata.isInvalidateSession())
        {
           sb.append(TEXT_27a);
        // Within either branch, a configured error page means errors are forwarded to it; without
        // one, the client receives the 500 response built from TEXT_30 or TEXT_30a.
        if (regionData.isHaveErrorPage())
        {
           sb.append(TEXT_28);
           sb.append(regionData.getErrorPage());
           sb.append(TEXT_29a);
        }
        else
        {
           sb.append(TEXT_30a);
        }
           sb.append(TEXT_31a);
        }

        else
        {
           sb.append(TEXT_27);
        if (regionData.isHaveErrorPage())
        {
           sb.append(TEXT_28);
           sb.append(regionData.getErrorPage());
           sb.append(TEXT_29);
        }
        else
        {
           sb.append(TEXT_30);
        }
           sb.append(TEXT_31);
        }
        if (bBrowserInfo) 
        {
           sb.append(NL);
           sb.append("  private String getBrowserInfo(HttpServletRequest request) {");
           sb.append(NL);
           sb.append("     String outString = \"\";");
           sb.append(NL);
           sb.append("     outString += getFilledString(request.getAuthType(), 12);");
           sb.append(NL);
           sb.append("     outString += getFilledString(request.getRemoteUser(), 20);");
           sb.append(NL);
           sb.append("     outString += getFilledString(request.getMethod(), 5);");
           sb.append(NL);
           sb.append("     outString += getFilledString(request.getProtocol(), 10);");
           sb.append(NL);
           sb.append("     outString += getFilledString(request.getCharacterEncoding(), 15);");
           sb.append(NL);
           sb.append("     outString += getFilledString(request.getScheme(), 5);");
           sb.append(NL);
           sb.append("     outString += getFilledString(request.getRemoteAddr(), 15);");
           sb.append(NL);
           sb.append("     outString += getFilledString(request.getLocale().toString(), 18);");
           sb.append(NL);
           sb.append("     return outString;");
           sb.append(NL);
           sb.append("  }");
           sb.append(NL);
           sb.append(NL);
           sb.append("  private String getFilledString(String in, int len) {");
           sb.append(NL);
           sb.append("     String out = in;");
           sb.append(NL);
           sb.append("     if (out == null)");
           sb.append(NL);
           sb.append("        out = \"\";");
           sb.append(NL);
           sb.append("     if (out.length() >len)");
           sb.append(NL);
           sb.append("        out = out.substring(0, len);");
           sb.append(NL);
           sb.append("     while (out.length() < len)");
           sb.append(NL);
           sb.append("        out += \" \";");
           sb.append(NL);
           sb.append("     return out;");
           sb.append(NL);
           sb.append("  }");
           sb.append(NL);
        }
        // Emitted helper that replaces each CRLF with one space, unless the next character is
        // already a space, and then trims trailing blanks. "ab\r\ncd  " gives "ab cd", an empty
        // input comes back empty, and an all-blank input such as "   " becomes a single " ".
        if (bNeedStripCRLF)
        {
           sb.append(NL);
           sb.append("  private String stripCRLFAndTrailingBlanks(String input) {");
           sb.append(NL);
           sb.append("     int len = input.length();");
           sb.append(NL);
           sb.append("     if ( len == 0)");
           sb.append(NL);
           sb.append("        return input;");
           sb.append(NL);
           sb.append("     else {");
           sb.append(NL);
           sb.append("        int s = 0;");
           sb.append(NL);
           sb.append("        int e = 0;");
           sb.append(NL);
           sb.append("        StringBuffer strippedCRLF = new StringBuffer();");
           sb.append(NL);
           sb.append("        while (s < len && (e = input.indexOf(\"\\r\\n\", s)) >= 0) {");
           sb.append(NL);
           sb.append("            strippedCRLF.append(input.substring(s, e));");
           sb.append(NL);
           sb.append("            if (e+2 < len && input.charAt(e+2) != ' ')");
           sb.append(NL);
           sb.append("               strippedCRLF.append(\" \");");
           sb.append(NL);
           sb.append("            s = e + 2;");
           sb.append(NL);
           sb.append("        }");
           sb.append(NL);
           sb.append("        strippedCRLF.append(input.substring(s));");
           sb.append(NL);
           sb.append("        String result = strippedCRLF.toString();");
           sb.append(NL);
           sb.append("        e = result.length();");
           sb.append(NL);
           sb.append("        while ( e >= 1 && result.charAt(e-1) == ' ')");
           sb.append(NL);
           sb.append("           --e;");
           sb.append(NL);
           sb.append("        if (e == 0)");
           sb.append(NL);
           sb.append("           return new String(\" \");");
           sb.append(NL);
           sb.append("        else");
           sb.append(NL);
           sb.append("           return result.substring(0, e);");
           sb.append(NL);
           sb.append("     }");
           sb.append(NL);
           sb.append("  }");
           sb.append(NL);
        }
        if (bNeedStripNonNumeric)
        {
           sb.append(NL);
           sb.append("  private String stripNonNumeric(String input, int digits, int precision) {");
           sb.append(NL);
           sb.append("     if (input.length() == 0)");
           sb.append(NL);
           sb.append("        return new String(\"0\");");
           sb.append(NL);
           sb.append("     else {");
           sb.append(NL);
           sb.append("        DecimalFormatSymbols dfs = new DecimalFormatSymbols();");
           sb.append(NL);
           sb.append("        char decSep = dfs.getDecimalSeparator();");
           sb.append(NL);
           sb.append("        char minusSign = dfs.getMinusSign();");
           sb.append(NL);
           sb.append("        String s = input;");
           sb.append(NL);
           sb.append("        int idx = input.length();");
           sb.append(NL);
           sb.append("        char c;");
           sb.append(NL);
           sb.append("        while (--idx >= 0) {");
           sb.append(NL);
           sb.append("           c = s.charAt(idx);");
           sb.append(NL);
           sb.append("           if (!Character.isDigit(c) && c != decSep && c != minusSign)");
           sb.append(NL);
           sb.append("              s = s.substring(0, idx) + s.substring(idx+1);");
           sb.append(NL);
           sb.append("        }");
           sb.append(NL);
           sb.append("        String intPart = \"\";");
           sb.append(NL);
           sb.append("        String decPart = \"\";");
           sb.append(NL);
           sb.append("        int dec = s.indexOf(decSep);");
           sb.append(NL);
           sb.append("        if (dec > -1) {");
           sb.append(NL);
           sb.append("           intPart = s.substring(0,dec);");
           sb.append(NL);
           sb.append("           if (dec < s.length()-1)");
           sb.append(NL);
           sb.append("              decPart = s.substring(dec+1);");
           sb.append(NL);
           sb.append("           if (decPart.length() > 0) {");
           sb.append(NL);
           sb.append("              if (decpart.length() > precision)");
           sb.append(NL);
           sb.append("                 decPart = decPart.substring(0, precision);");
           sb.append(NL);
           sb.append("           }");
           sb.append(NL);
           sb.append("           return intPart + decSep + decPart;");
           sb.append(NL);
           sb.append("        }");
           sb.append(NL);
           sb.append("        else");
           sb.append(NL);
           sb.append("          return s;");
           sb.append(NL);
           sb.append("     }");
           sb.append(NL);
           sb.append("  }");
           sb.append(NL);
        }
        // Emitted check used by navigation: it drops any query, splits the path on "/", cuts ";"
        // parameters from each segment and ignores empty and "." segments. It rejects any ".." and
        // rejects WEB-INF or META-INF, ignoring case, only as the first real segment, so
        // "/./web-inf/x" fails while "/app/WEB-INF/x" passes.
        sb.append(NL);
        sb.append("  private boolean isForwardablePath(String path) {");
        sb.append(NL);
        sb.append("     int q = path.indexOf('?');");
        sb.append(NL);
        sb.append("     if (q >= 0)");
        sb.append(NL);
        sb.append("        path = path.substring(0, q);");
        sb.append(NL);
        sb.append("     StringTokenizer segments = new StringTokenizer(path, \"/\");");
        sb.append(NL);
        sb.append("     boolean first = true;");
        sb.append(NL);
        sb.append("     while (segments.hasMoreTokens()) {");
        sb.append(NL);
        sb.append("        String segment = segments.nextToken();");
        sb.append(NL);
        sb.append("        int p = segment.indexOf(';');");
        sb.append(NL);
        sb.append("        if (p >= 0)");
        sb.append(NL);
        sb.append("           segment = segment.substring(0, p);");
        sb.append(NL);
        sb.append("        if (segment.length() == 0 || segment.equals(\".\"))");
        sb.append(NL);
        sb.append("           continue;");
        sb.append(NL);
        sb.append("        if (segment.equals(\"..\"))");
        sb.append(NL);
        sb.append("           return false;");
        sb.append(NL);
        sb.append("        if (first && (segment.equalsIgnoreCase(\"WEB-INF\") || segment.equalsIgnoreCase(\"META-INF\")))");
        sb.append(NL);
        sb.append("           return false;");
        sb.append(NL);
        sb.append("        first = false;");
        sb.append(NL);
        sb.append("     }");
        sb.append(NL);
        sb.append("     return true;");
        sb.append(NL);
        sb.append("  }");
        sb.append(NL);
        // Closes the generated class body, then adds a final CRLF so the emitted source ends with
        // a line break.
        sb.append(TEXT_32P0);
        sb.append(TEXT_32);
    // The returned string is the complete source; nothing is written to disk or compiled here.
    return sb.toString();
  }
}
