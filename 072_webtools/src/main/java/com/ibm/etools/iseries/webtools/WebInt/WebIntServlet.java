/*
 * Builds, as one string, the Java source of an HTTP servlet from the region data of a
 * web-interaction wizard. generate reads the program type, the input and output parameters, field
 * mappings, pages, selected bean methods, flow-control and error-page settings, and interleaves
 * generated statements with the fixed fragments held in the TEXT_ constants. The generated servlet
 * copies request inputs into session attributes prefixed Affinity_I_, handles next/previous
 * navigation, sets bean properties, calls the selected methods, clears old Affinity_ attributes,
 * stores results as Affinity_O_ attributes, then picks a page and forwards to it. Fragments must
 * be appended in order because many of them open or close blocks of the generated code.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethodParameter;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.util.Iterator;
import java.util.Vector;

/**
* Description - WebIntServlet template
*/

public class WebIntServlet implements IWebRegionTemplate
{
	public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved.";

	/**
	 * Emitted only when a package prefix exists, so the generated class lands in the default
	 * package otherwise.
	 */
	private static final String TEXT_1 = "\r\npackage ";
	private static final String TEXT_2 = ";";
	private static final String TEXT_3 = "\r\n/**\r\n*Description - Populates the data bean\r\n*/ \r\n\r\n// Imports\r\nimport java.util.*;\r\nimport java.io.*;\r\nimport javax.servlet.*;\r\nimport javax.servlet.http.*;\r\nimport com.ibm.connector.*;\r\nimport com.ibm.connector.as400.*;\r\nimport com.ibm.as400.access.*;";
	private static final String TEXT_3P1 = "\r\n\r\npublic class ";
	/**
	 * Follows the class name, so a prefix of "Order" yields class OrderServlet; doGet and doPost
	 * both delegate to performTask, which marks a new session with an AffinityBindingListener
	 * attribute and opens the try block that TEXT_27 or TEXT_27a closes.
	 */
	private static final String TEXT_4 = "Servlet extends HttpServlet implements Serializable\r\n{\r\n  /*****************************************************************************\r\n  * Process incoming requests for information form a GET\r\n  */\r\n  public void doGet(HttpServletRequest request, HttpServletResponse response)\r\n  {\r\n     performTask(request, response);\r\n  }\r\n  \r\n  /*****************************************************************************\r\n  * Process incoming requests for information form a POST\r\n  */\r\n  public void doPost(HttpServletRequest request, HttpServletResponse response)\r\n  {\r\n     performTask(request, response);\r\n  }\r\n\r\n  public void performTask(HttpServletRequest request, HttpServletResponse response)\r\n  {\r\n     HttpSession session = request.getSession(true);\r\n     try \r\n     {\r\n       \tif(session.isNew()){\r\n           session.setAttribute(\"Affinity_SessionListener\", new AffinityBindingListener());\r\n        }\r\n\r\n";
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
	/**
	 * Ends performTask by forwarding to the computed nextPage, routes any Throwable to
	 * handleError, then opens handleError up to the point where TEXT_28 or TEXT_30 decides how the
	 * error is reported.
	 */
	private static final String TEXT_27 = "\r\n        \r\n       //Forward the request to the next page\r\n       RequestDispatcher dispatch = request.getRequestDispatcher(nextPage);\r\n       dispatch.forward(request, response);\r\n    }\r\n    catch (Throwable theException)\r\n    {\r\n         handleError(request, response, theException);\r\n    }\r\n  }\r\n\r\n\r\n  public void handleError(HttpServletRequest request, \r\n                           HttpServletResponse response, \r\n                           Throwable e)\r\n  {\r\n     try\r\n     {\r\n        String message = e.getLocalizedMessage();\r\n      \tString stackTrace = printStackToString(e);";
	/**
	 * Same as TEXT_27 but also invalidates the session after the forward and after error handling;
	 * chosen when the region data asks for session invalidation.
	 */
	private static final String TEXT_27a = "\r\n        \r\n       //Forward the request to the next page\r\n       RequestDispatcher dispatch = request.getRequestDispatcher(nextPage);\r\n       dispatch.forward(request, response);\r\n       session.invalidate();\r\n    }\r\n    catch (Throwable theException)\r\n    {\r\n         handleError(request, response, theException);\r\n         session.invalidate();\r\n    }\r\n  }\r\n\r\n\r\n  public void handleError(HttpServletRequest request, \r\n                           HttpServletResponse response, \r\n                           Throwable e)\r\n  {\r\n     try\r\n     {\r\n        String message = e.getLocalizedMessage();\r\n      \tString stackTrace = printStackToString(e);";
	/**
	 * Together with TEXT_29 this wraps the configured error page name in a forward; used instead
	 * of TEXT_30 when an error page is set.
	 */
	private static final String TEXT_28 = "\r\n        //Forward the request to the next page\r\n        e.printStackTrace();\r\n        RequestDispatcher dispatch = request.getRequestDispatcher(\"";
	private static final String TEXT_29 = "\");\r\n        dispatch.forward(request, response);";
	/**
	 * Fallback error report: a 500 response whose body is the exception message followed by the
	 * stack trace inside a PRE block.
	 */
	private static final String TEXT_30 = "\r\n      \tresponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, message + \r\n      \t                                 \"<BR><BR><PRE>\\n\" + stackTrace + \"</PRE>\");";
	/**
	 * Closes handleError and appends printStackToString, which renders a stack trace into a string
	 * and falls back to the throwable's toString if that rendering throws.
	 */
	private static final String TEXT_31 = "\r\n     }\r\n     catch(Throwable ex)\r\n     {\r\n        ex.printStackTrace();\r\n     } \r\n  }\r\n\r\n    \r\n   /**\r\n   * This will return an exception's stack trace as a String.\r\n   */\r\n   public static synchronized String printStackToString(Throwable aThrowable) \r\n   {\r\n      try\r\n      {\r\n         ByteArrayOutputStream stream = new ByteArrayOutputStream();\r\n         PrintWriter aPrintWriter = new PrintWriter(stream, true);\r\n         aThrowable.printStackTrace(aPrintWriter);\r\n         aPrintWriter.flush();\r\n         aPrintWriter.close();\r\n         stream.flush();\r\n         stream.close();\r\n         return stream.toString();\r\n      }\r\n      catch(Throwable ex) \r\n      { \r\n         return aThrowable.toString();\r\n      }\r\n  }\r\n\r\n  \r\n";
	private static final String TEXT_32P0 = "\r\n}\r\n";
	private static final String TEXT_32 = "\r\n";

/**
* Generate method.
*/
public String generate(IWTRegionData rdata)
{
	// The generated source is accumulated here and returned whole; rdata must be a
	// WTWebIntRegionData or the cast throws ClassCastException.
	StringBuffer sb = new StringBuffer();
	WTWebIntRegionData regionData = (WTWebIntRegionData) rdata;

	regionData.getJBInputData();
	regionData.getJBResultsData();
	WTWebIntRegionData wdata = (WTWebIntRegionData) rdata;
	// set to true if code to get browser info is needed in this servlet
	boolean bBrowserInfo = false;

	// A null or empty prefix skips the package statement entirely.
	String packageName = regionData.getJavaPackagePrefix();
	if(packageName != null && !"".equals(packageName))
	{
		sb.append(TEXT_1);
		sb.append(packageName);
		sb.append(TEXT_2);
	}

	sb.append(TEXT_3);
	// Program type 1 uses a bean class, so its class name is imported here and a bean instance is
	// created later.
	if (wdata.getProgramType() == 1)
	{
		sb.append("\r\nimport ");
		sb.append(regionData.getJavaClassName());
		sb.append(";");
	}
	sb.append(TEXT_3P1);
	sb.append(wdata.getWitPrefix());
	sb.append(TEXT_4);
	sb.append(TEXT_5);
	// Program type 2 adds a job-number local to the generated method.
	if (wdata.getProgramType() == 2)
	{
		sb.append("\r\n      String sJobNumber = \"\";");
	}
	// The generated code drops any error field and message left by an earlier request before
	// reading new inputs; _inputs is a shared scratch array reused for each mapped property.
	sb.append("\r\n       session.removeAttribute(\"Affinity_ErrorField\");");
	sb.append("\r\n       session.removeAttribute(\"Affinity_ErrorMessageText\");");
	sb.append("\r\n       //Getting inputs from page");
	sb.append("\r\n       String[] _inputs = null;");

	// Copy the request inputs into the session
	if(regionData.isInputFormToBeMade())
	{
		// With a generated input form, each selected parameter is read from the request under its
		// id and stored as a String[] in the session under Affinity_I_ plus that id.
		Iterator iElements = wdata.getInputParmsData().getParms();
		while(iElements.hasNext())
		{
			WTParm field = (WTParm) iElements.next();
			if(field.isSelected())
			{
				// The request parameter name is chosen by precedence: bean property id, then
				// method parameter id, then display id for a PCML parameter, else the parameter's
				// own id.
				String id = field.getId();
				if(field.getJBProperty() != null)
					id = field.getJBProperty().getId();
				else if(field.getJBMethodParm() != null)
					id = field.getJBMethodParm().getId();
				else if(field.getWebIntPCMLParam() != null)
					id = field.getDisplayId();

				sb.append("\r\n       session.setAttribute(\"Affinity_I_" + id
						+ "\", (String[])request.getParameterValues(\"" + id + "\"));");
				// Parameters flagged for session saving are stored a second time under their own
				// session name so later requests can restore them.
				if(field.saveToSession())
				{
					sb.append("\r\n       session.setAttribute(\"" + field.nameInSession()
							+ "\", (String[])request.getParameterValues(\"" + id + "\"));");
				}
			}
		}
	}
	else
	{
		// Without a generated form, each field inside a form on each input page is copied, keyed
		// by display id, but only when the request actually carries that parameter.
		Iterator iElements = wdata.getInputPagesData().getPageFields();
		while(iElements.hasNext())
		{
			WTPage page = (WTPage) iElements.next();
			for(int i = 0; i < page.getFieldsInsideForm().length; i++)
			{
				WTField field = page.getFieldsInsideForm()[i];
				sb.append("\r\n       if (request.getParameter(\"" + field.getFieldName() + "\") != null ) {");
				sb.append("\r\n          session.setAttribute(\"Affinity_I_" + field.getDisplayId()
						+ "\", (String[])request.getParameterValues(\"" + field.getFieldName() + "\"));");
				if(field.saveToSession())
				{
					sb.append("\r\n          session.setAttribute(\"" + field.nameInSession()
							+ "\", (String[])request.getParameterValues(\"" + field.getFieldName() + "\"));");
				}
				sb.append("\r\n       }");
			}
		}
	}

	// Generated navigation: affinity_next, or affinity_previous if next is blank, short-circuits
	// the bean work. A missing leading slash is added, so "step2.jsp" becomes "/step2.jsp";
	// backslashes become slashes and the path is upper-cased before the check, so "\WEB-INF\x"
	// becomes "/WEB-INF/X", matches the pattern and gets a 404, as does any path containing "..".
	sb.append("\r\n\r\n       //handle net/prev navigation\r\n       String nextPage = request.getParameter(\"affinity_next\");\r\n       if(nextPage == null || nextPage.trim().length() == 0)\r\n           nextPage = request.getParameter(\"affinity_previous\");\r\n       if(nextPage != null && nextPage.trim().length() > 0) {\r\n           if(nextPage.charAt(0)!='/')\r\n               nextPage = \"/\" + nextPage;\r\n           String checkPage = nextPage.replace('\\\\', '/').toUpperCase();\r\n           if(checkPage.indexOf(\"..\") >= 0 || checkPage.matches(\"[/.]*(WEB-INF|META-INF)([/;?].*)?\")) {\r\n               response.sendError(HttpServletResponse.SC_NOT_FOUND);\r\n               return;\r\n           }\r\n           getServletContext().getRequestDispatcher(nextPage).forward(request,response);\r\n           return;\r\n       }");

	// Declares and constructs the bean variable that the property setters and method calls below
	// refer to as bean.
	if (wdata.getProgramType() == 1)
	{
		sb.append("\r\n\r\n       //Create Bean\r\n       ");
		sb.append(regionData.getJavaClassName());
		sb.append(TEXT_6);
		sb.append(regionData.getJavaClassName());
		sb.append(TEXT_7);
	}
	WTMappingsData mappings;
	
	// Input mappings are used for setters and method arguments; the same variable is switched to
	// output mappings further down.
	mappings = wdata.getInputMappingsData();

	// Generate set code for inputs
	Iterator elements = wdata.getInputParmsData().getParms();
	while(elements.hasNext())
	{
		WTParm field = (WTParm) elements.next();

		// There are two standard situations:
		// 1. Input form is being made and this field is selected
		// 2. Input form is not being made and this field is mapped to a field on the form
		// In both of these situations the value gotten from the request should be passed into the bean
		if((regionData.isInputFormToBeMade() && field.isSelected()) ||
				(!regionData.isInputFormToBeMade() && mappings.isParmMapped(field)))
		{
			// Only bean properties produce setter calls here; parameters without a property are
			// handled as method arguments later.
			if(field.getJBProperty() != null)
			{
				// For a mapped property, each mapped field resets _inputs and then reads its
				// session value, so the last mapped field decides what _inputs holds.
				if(!regionData.isInputFormToBeMade() && mappings.isParmMapped(field))
				{
					WTField[] f = mappings.parmMappedFields(field);
					for(int i = 0; i < f.length; i++)
					{
						String id = f[i].getFieldName();
						sb.append("\r\n       _inputs = null;");
						sb.append("\r\n       if(session.getAttribute(\"Affinity_I_" + id + "\") != null)");
						sb.append("\r\n          _inputs = (String[])session.getAttribute(\"Affinity_I_" + id + "\");");
					}
				}
 
				IWTJBMethod method = field.getJBProperty().getSetterMethod();
				// /////////////////////////////
				// Generate input property. //
				// //////////////////////////
				sb.append(TEXT_8);
				sb.append(method.getMethodName());
				sb.append(TEXT_9);
				// The setter argument is the first session value for the property id when a form
				// is generated, otherwise the first element of _inputs, each passed through the
				// parameter's primitive conversion.
				if(regionData.isInputFormToBeMade())
				{
					sb.append(field.getPrimitiveConversionString("(String)((String[])session.getAttribute(\"Affinity_I_"
							+ field.getJBProperty().getId() + "\"))[0]"));
				}
				else if(mappings.isParmMapped(field))
				{
					sb.append(field.getPrimitiveConversionString("(String)_inputs[0]"));
				}
				else
				{
					sb.append(field.getJBProperty().defaultValue());
				}
				sb.append(TEXT_10);
			}
		}
		else if (field.restoreFromSession()||field.browserInfo())
		{
			if(field.getJBProperty() != null)
			{
				IWTJBMethod method = field.getJBProperty().getSetterMethod();
				// /////////////////////////////
				// Generate input property. //
				// /////////////////////////
				sb.append(TEXT_8);
				sb.append(method.getMethodName());
				sb.append(TEXT_9);
				if (field.browserInfo())
				{
					// Recording the use of getBrowserInfo makes generate append that helper and
					// getFilledString at the end of the class.
					bBrowserInfo = true;
					sb.append("getBrowserInfo(request)");
				}
				else
				{
					sb.append(field.getPrimitiveConversionString("(String)((String[])session.getAttribute(\""
							+ field.nameInSession() + "\"))[0]"));
				}
				sb.append(TEXT_10);
			}
		}
	}

	sb.append(TEXT_11);
	
	// Generate the bean method calls.
	IWTJBMethod methods[] = regionData.getMethods();
	for(int i=0; i < methods.length; i++)
	{
		// /////////////////////////////////////////////////
		// Generate function call. Fields selected only. //
		// ////////////////////////////////////////////
		if(methods[i].isSelected())
		{
			IWTJBMethodParameter[] params = methods[i].getMethodParameters();
			int j;

			for(j = 0; j < params.length; j++)
			{
				WTParm p = wdata.getCorrespondingParm(
						(WTJBMethodParameter)params[j]);

				// For each mapped parameter a dedicated array named _inputs plus the parameter id
				// is declared; it starts null and each mapped field with a non-null session value
				// overwrites it, so the last non-null one wins.
				if (!regionData.isInputFormToBeMade() && mappings.isParmMapped(p))
				{
					sb.append("\r\n       String[] _inputs" + params[j].getId() + " = null;");
					WTField[] f = mappings.parmMappedFields(p);
					for (int k = 0; k < f.length; k++)
					{
						String id = f[k].getFieldName();
						sb.append("\r\n       if(session.getAttribute(\"Affinity_I_" + id + "\") != null)");
						sb.append("\r\n          _inputs" + params[j].getId()
								+ " = (String[])session.getAttribute(\"Affinity_I_" + id + "\");");
					}
				}
			}
			
			// A non-void method gets a local named by its return-result id, e.g. "int total =
			// bean.calc(", so its value can be stored in the session later; otherwise the call is
			// a bare statement.
			if (methods[i].getTypeSignature() != null && methods[i].getTypeSignature()  != "void")
			{
				sb.append(TEXT_12);
				sb.append(methods[i].getTypeSignature() );
				sb.append(TEXT_13);
				sb.append(methods[i].getReturnResult().getId());
				sb.append(TEXT_14);
				sb.append(methods[i].getMethodName());
				sb.append(TEXT_15);
			}
			else
			{
				sb.append(TEXT_16);
				sb.append(methods[i].getMethodName());
				sb.append(TEXT_17);
			}

			for(j = 0; j < params.length; j++)
			{
				WTParm p = wdata.getCorrespondingParm((WTJBMethodParameter)params[j]);
				// Argument precedence: saved session value, then form input for a selected
				// parameter, then the mapped array, then browser info, else the parameter's
				// default value.
				if(p.restoreFromSession())
				{
					sb.append(params[j].getPrimitiveConversionString("((String[])session.getAttribute(\""
							+ p.nameInSession() + "\"))[0]"));
				}
				else
				if(regionData.isInputFormToBeMade() && p.isSelected())
				{
					sb.append(params[j].getPrimitiveConversionString("((String[])session.getAttribute(\"Affinity_I_"
							+ params[j].getId() + "\"))[0]"));
				}
				else
				if(!regionData.isInputFormToBeMade() && mappings.isParmMapped(p))
				{
					sb.append(params[j].getPrimitiveConversionString("_inputs" + params[j].getId() + "[0]"));
				}
				else
				if (p.browserInfo())
				{
					bBrowserInfo = true;
					sb.append("getBrowserInfo(request)");
				}
				else
				{
					sb.append(params[j].defaultValue());
				}
				
				// Separators go between arguments only, so three parameters produce two ", "
				// separators and an empty list produces "()".
				if(j < params.length - 1)
				{
					sb.append(TEXT_18);
				}
			}

			sb.append(TEXT_19);
		}
	}

	// Clears every Affinity_I_ and Affinity_O_ attribute after the bean calls have consumed the
	// inputs and before this request's results are written, so only fresh outputs reach the next
	// page.
	sb.append("\r\n\r\n       //Clean session variables\r\n       Enumeration en = session.getAttributeNames();\r\n       if(en != null)\r\n           while(en.hasMoreElements()){\r\n             String affinityName = (String)en.nextElement();\r\n             if(affinityName != null && (affinityName.indexOf(\"Affinity_I_\") == 0 || affinityName.indexOf(\"Affinity_O_\") == 0))\r\n                session.removeAttribute(affinityName);\r\n        }");

	// Build the table that maps flow control values to pages (if existed)
	boolean needFlowCtrl = false;
	// Flow control is needed only when the region data names a flow-control parameter.
	if (wdata.getFlowCtrlParm() != null)
	{
		needFlowCtrl = true;
	}

	if (needFlowCtrl)
	{
		sb.append("\r\n\r\n       //Setup flow control");
		sb.append("\r\n       String sFlowCtrl;");
		WTParm p = wdata.getFlowCtrlParm();
		Vector v = p.getFlowCtrlSpec();
		// Each flow-control item maps a result value to a page name, e.g. value "1" to page
		// "ok.jsp" becomes htFlowControlTable.put("1", "ok.jsp").
		sb.append("\r\n       Hashtable htFlowControlTable = new Hashtable();");
		for (int i = 0; i < v.size(); i++)
		{
			sb.append("\r\n       htFlowControlTable.put(\"" + ((FlowControlItem) v.elementAt(i)).getValue()
					+ "\", \"" + ((FlowControlItem) v.elementAt(i)).getPageName() + "\");");
		}
	}

	// Completes the generated comment line "Place method results in the session".
	sb.append(TEXT_20);
	sb.append("session");

	// From here on mappings refers to output mappings, which the result and output-property
	// sections both rely on.
	mappings = wdata.getOutputMappingsData();
	// Generate set code for method results
	for(int i=0; i < methods.length; i++)
	{
		// Only selected non-void methods have a result local to publish.
		if(methods[i].isSelected() && 
				methods[i].getTypeSignature() != null && 
				methods[i].getTypeSignature()  != "void")
		{

			WTParm p = wdata.getCorrespondingOutParm(methods[i]);

			// A displayed or mapped result is stored as a one-element String[] under Affinity_O_
			// plus the parameter id; failing that, a flow-control result is converted to a string
			// into sFlowCtrl.
			if((regionData.isResultFormToBeMade() && p.isSelected()) ||
					(!regionData.isResultFormToBeMade() && mappings.isParmMapped(p)))
			{
				sb.append("\r\n       session.setAttribute(\"Affinity_O_");
				sb.append(p.getId());
				sb.append(TEXT_22);
				sb.append("new String[]{");
				sb.append(methods[i].getObjectConversionString(
				   methods[i].getReturnResult().getId()));
				sb.append(".toString()}");
				sb.append(TEXT_23);
			}
			else if (p.flowCtrl())
			{
				sb.append("\r\n       sFlowCtrl = ");
				sb.append(methods[i].getObjectConversionString(
				    methods[i].getReturnResult().getId()));
				sb.append(".toString();");
			}

			// A result flagged for saving is also stored as a plain String, not an array, under
			// its session name.
			if (p.saveToSession())
			{
				sb.append("\r\n       session.setAttribute(\"" + p.nameInSession());
				sb.append(TEXT_22);
				sb.append(methods[i].getObjectConversionString(
				   methods[i].getReturnResult().getId()));
				sb.append(".toString()");
				sb.append(TEXT_23);
			}
		}
	}
	sb.append("\r\n");
			
	// Output bean properties are published the same way as method results, by calling the
	// property's getter on bean.
	Iterator oElements = wdata.getOutputParmsData().getParms();
	while(oElements.hasNext())
	{
		WTParm field = (WTParm) oElements.next();
		if((regionData.isResultFormToBeMade() && field.isSelected()) ||
				(!regionData.isResultFormToBeMade() && mappings.isParmMapped(field)))
		{
			if(field.getJBProperty() != null)
			{
				String id = field.getJBProperty().getId();

				IWTJBMethod method = field.getJBProperty().getGetterMethod();
				// /////////////////////////////////
				// Generate output property. ////
				// ////////////////////////////////
				sb.append(TEXT_25);
				sb.append("session.setAttribute(\"Affinity_O_" + id + "\"," +
						"new String[]{" +
						method.getObjectConversionString("bean." +
						method.getMethodName() + "()") +
						".toString()});");
			}
		}
		else if (field.flowCtrl())
		{
			// A getter on a flow-control property supplies sFlowCtrl when the property is not
			// displayed or mapped.
			if(field.getJBProperty() != null)
			{
				IWTJBMethod method = field.getJBProperty().getGetterMethod();
				sb.append("\r\n       ");
				sb.append("sFlowCtrl = ");
				sb.append(method.getObjectConversionString(
				"bean." + method.getMethodName() + "()") + ".toString();");
			}
		}

		// Independently of display, a property flagged for saving is stored as a plain String
		// under its session name.
		if (field.saveToSession())
		{
			if(field.getJBProperty() != null)
			{
				IWTJBMethod method = field.getJBProperty().getGetterMethod();
				sb.append("\r\n       ");
				sb.append("session.setAttribute(\"" + field.nameInSession() + "\"," +
						method.getObjectConversionString(
						"bean." + method.getMethodName() + "()") + ".toString());");
			}
		}
	}

	// The default next page is the name of the first output page in iteration order.
	String nextPage =null;	
	oElements = wdata.getOutputPagesData().getPageFields();
	while(oElements.hasNext())
	{
		WTPage page = (WTPage) oElements.next();
		if(nextPage == null)
			nextPage = page.getPageName();
		
		// Fields on output pages flagged for restoring get their saved session value copied into
		// Affinity_O_ plus the field name, both outside and inside forms.
		WTField[] f = page.getFieldsOutsideForm();
		for(int i = 0; i < f.length; i++)
		{
			if(f[i].restoreFromSession())
			{
				sb.append(TEXT_25);
				sb.append("session.setAttribute(\"Affinity_O_" + f[i].getFieldName() + "\"," +
						"session.getAttribute(\"" + f[i].nameInSession() + "\"));");
			}
		}
 
		f = page.getFieldsInsideForm();
		for(int i = 0; i < f.length; i++)
		{
			if(f[i].restoreFromSession())
			{
				sb.append(TEXT_25);
				sb.append("session.setAttribute(\"Affinity_O_" + f[i].getFieldName() + "\"," +
						"session.getAttribute(\"" + f[i].nameInSession() + "\"));");
			}
		}
	}
	if(regionData.isResultFormToBeMade())
	{
		// A generated results page takes precedence over the output pages, e.g. prefix "Order"
		// yields "/OrderResults.jsp".
		sb.append("\r\n       nextPage = \"/" + wdata.getWitPrefix() + "Results.jsp\";");
	}
	else
	{
		// Adds the leading slash the request dispatcher path expects, so "confirm.jsp" becomes
		// "/confirm.jsp".
		if(nextPage != null && nextPage.charAt(0) != '/')
			nextPage = "/"+nextPage;
		 
		sb.append("\r\n       nextPage =\"" + nextPage + "\";");
	}

	//>>>Start of result flow control mapping (if existed)
	if (needFlowCtrl)
	{
		// In the generated code a flow value found in the table picks its page; otherwise a value
		// such as "/other.jsp", longer than one character and starting with a slash, is used
		// directly as the page path.
		sb.append("\r\n       if(htFlowControlTable.containsKey(sFlowCtrl))");
		sb.append("\r\n          nextPage = (String)htFlowControlTable.get(sFlowCtrl);");
		sb.append("\r\n       else if(sFlowCtrl.length() > 1 && sFlowCtrl.charAt(0) == '/')");
		sb.append("\r\n          nextPage = sFlowCtrl;");
	}
	//>>>End of result flow control mapping (if existed)

	if(wdata.isInvalidateSession())
	{
		//Start of Session.invalidate()
		sb.append(TEXT_27a);
	}
	else
		sb.append(TEXT_27);
	//End of Session.invalidate() related code
	if(regionData.isHaveErrorPage())
	{
		// With an error page configured, handleError forwards to it instead of sending a 500
		// response.
		sb.append(TEXT_28);
		sb.append(regionData.getErrorPage());
		sb.append(TEXT_29);
	}
	else
		sb.append(TEXT_30);

	// Appended in every case, since it closes the try block opened by TEXT_28 or TEXT_30 and ends
	// handleError.
	sb.append(TEXT_31);

	// The helpers are emitted only when some setter or argument referenced getBrowserInfo, which
	// keeps unused methods out of the servlet.
	if (bBrowserInfo) {
	//generate code for getting the browser info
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
	// Null becomes empty, longer values are truncated and shorter ones are padded with spaces, so
	// "GET" with length 5 becomes "GET" plus two spaces.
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
	
	// Closes the generated servlet class after all methods, including the optional helpers, have
	// been appended.
	sb.append(TEXT_32P0);
	sb.append(TEXT_32);

	return sb.toString();
	}
}
