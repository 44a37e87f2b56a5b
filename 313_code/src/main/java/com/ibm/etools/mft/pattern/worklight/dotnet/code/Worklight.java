/*
 * Builds text fragments for a mobile adapter and its user interface from a .NET assembly model
 * that is loaded from the pattern instance parameter "ppModel". The fragments are dojox.mobile
 * HTML list items and views, JavaScript adapter functions, XML procedure elements, and a map of
 * request and response parameter names. Each public generator reloads the model, walks enabled
 * classes and their enabled methods in model order, and concatenates the fragment that a private
 * helper builds for each method. Port, host and path are taken from the pattern's server address.
 * No state is kept between calls, and every generated line ends with CRLF and is indented in
 * four-space steps.
 */
package com.ibm.etools.mft.pattern.worklight.dotnet.code;

import com.ibm.broker.config.appdev.patterns.GeneratePatternInstanceTransform;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;
import com.ibm.etools.mft.dotnet.utility.ModelUtility;
import com.ibm.etools.mft.dotnet.utility.TypeUtility;
import com.ibm.etools.mft.pattern.dotnet.code.pattern.PatternNames;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.MethodType;
import com.ibm.patterns.dotnet.ParameterType;
import com.ibm.patterns.dotnet.Parameters;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Worklight implements GeneratePatternInstanceTransform {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2012 - All Rights Reserved.";
	
	/**
	 * Line terminator appended after each generated line, so the output uses CRLF line endings.
	 */
	private static final String SEPARATOR = "\r\n";
	
	/**
	 * Returned by getServerPort when the address has no explicit port or is not a valid URL.
	 */
	private static final String DEFAULT_SERVICE_PORT = "7800";
	/**
	 * Returned by getServerDomain only when the address is not a valid URL.
	 */
	private static final String DEFAULT_HOST_NAME = "localhost";
	
	private static final String SPACE = " "; //$NON-NLS-1$
	/**
	 * One indentation level; addIndentation repeats it, so level 3 gives twelve spaces.
	 */
	private static final String INDENT = "    "; //$NON-NLS-1$
	
	/**
	 * Counts passed to addIndentation by the addNIndentation helpers below.
	 */
	private static final int ONE_INDENTATION = 1;
	private static final int TWO_INDENTATIONS = 2;
	private static final int THREE_INDENTATIONS = 3;
	private static final int FOUR_INDENTATIONS = 4;
	private static final int FIVE_INDENTATIONS = 5;

	/**
	 * Empty: all generation happens through the static methods, which the pattern calls
	 * separately.
	 */
	public void onGeneratePatternInstance(PatternInstanceManager patternInstanceManager) {
	}
	
	public static String getTargetNamespace(PatternInstanceManager pi) {
		return PatternNames.getTargetNamespace(pi);
	}
	
	public static String getServerPort(PatternInstanceManager pi) {
		String serverAddress = PatternNames.getServerAddress(pi);
		try {
			URL url = new URL(serverAddress);
			int port = url.getPort();
			// No explicit port in the address
			if (port == -1) {
				return DEFAULT_SERVICE_PORT;
			}
			return Integer.toString(port);
		} catch (MalformedURLException e) {
			return DEFAULT_SERVICE_PORT;
		}
	}
	
	public static String getServerDomain(PatternInstanceManager pi) {
		String serverAddress = PatternNames.getServerAddress(pi);
		try {
			URL url = new URL(serverAddress);
			return url.getHost();
		} catch (MalformedURLException e) {
			return DEFAULT_HOST_NAME;
		}
	}
	
	public static String getServicePath(PatternInstanceManager pi) {
		String serverAddress = PatternNames.getServerAddress(pi);
		return serverAddress.substring(serverAddress.lastIndexOf('/'));
	}
	
	/**
	 * Emits a two-line ListItem whose moveTo targets the view id "<method>Request". That id is the
	 * one generateViewDefinition creates, so the two naming schemes must stay in step.
	 */
	private static String generateMenuItem(PatternInstanceManager pi, Assembly assemblyModel, ClassType classModel, MethodType methodModel) {
		StringBuilder menuItems = new StringBuilder();
		
		String methodName = methodModel.getName();
		
		addFourIndentations(menuItems);
		menuItems.append("<li data-dojo-type=\"dojox.mobile.ListItem\" label=\"" + methodName + "\"");
		
		menuItems.append(SEPARATOR);
		
		addFiveIndentations(menuItems);
		menuItems.append("moveTo=\"" + methodName + "Request\" urlTarget=\"mainContainer\"></li>");
		
		menuItems.append(SEPARATOR);
		
		return menuItems.toString();
	}
	
	/**
	 * Concatenates one menu item per enabled method of each enabled class; the result is an empty
	 * string when there are none.
	 */
	public static String generateMenuItems(PatternInstanceManager pi) {
		Assembly assemblyModel = ModelUtility.loadAssemblyModel(pi.getParameterValue("ppModel")).getAssembly(); //$NON-NLS-1$
		
		StringBuilder menuItems = new StringBuilder();
		
		for (Iterator<ClassType> iter1 = assemblyModel.getClasses().getClass_().iterator(); iter1.hasNext(); ) {
			// --- Get Class type model
			ClassType classModel = iter1.next();
			
			// A disabled class hides all of its methods, whatever their own enabled flags are.
			if (!classModel.isEnabled())
				continue;
			
			for (Iterator<MethodType> iter2 = classModel.getMethods().getMethod().iterator(); iter2.hasNext(); ) {
				// --- Get Method type model
				MethodType methodModel = iter2.next();
				
				if (!methodModel.isEnabled())
					continue;
				
				String menuItem = generateMenuItem(pi, assemblyModel, classModel, methodModel);
				
				if (menuItem != null) {
					menuItems.append(menuItem);
				}
			}
		}
		return menuItems.toString();
	}
	
	/**
	 * Builds two ScrollableView divs for one method. The "<m>Request" view has a heading with an
	 * Invoke button that moves to "<m>Results", plus one TextBox per input or reference parameter.
	 * The "<m>Results" view holds the empty lists "<m>ResultsList" and "<m>GeneralResultsList".
	 * For example, Add(a, b) yields the inputs "Add_a" and "Add_b".
	 */
	private static String generateViewDefinition(PatternInstanceManager pi, Assembly assemblyModel, ClassType classModel, MethodType methodModel) {
		String methodName = methodModel.getName();
		
		StringBuilder view = new StringBuilder();
		
		addTwoIndentations(view);
		view.append("<div id=\"" + methodName + "Request\" data-dojo-type=\"dojox.mobile.ScrollableView\">");
		view.append(SEPARATOR);
		
		addThreeIndentations(view);
		view.append("<h1 data-dojo-type=\"dojox.mobile.Heading\" label=\"Parameters\" back=\"Menu\" moveTo=\"mainMenuView\">");
		view.append(SEPARATOR);
		
		addFourIndentations(view);
		view.append("<div data-dojo-type=\"dojox.mobile.ToolBarButton\" label=\"Invoke\"");
		view.append(SEPARATOR);
		
		addFiveIndentations(view);
		view.append("class=\"mblColorBlue\" moveTo=\"" + methodName + "Results\" style=\"float:right;\"></div>");
		view.append(SEPARATOR);
		
		addThreeIndentations(view);
		view.append("</h1>");
		view.append(SEPARATOR);
		
		addThreeIndentations(view);
		// No separator follows this heading: each parameter block starts with its own separator,
		// and the one after the loop ends the last line.
		view.append("<h2 data-dojo-type=\"dojox.mobile.EdgeToEdgeCategory\">" + methodName + "</h2>");
		
		Parameters parametersModel = methodModel.getParameters();
		
		for (Iterator<ParameterType> iter2 = parametersModel.getParameter().iterator(); iter2.hasNext(); ) {
			ParameterType parameterModel = iter2.next();
			
			String parameterName = parameterModel.getName();
			
			// Output-only parameters get no input field, because only the caller supplies input
			// and reference values.
			if (parameterModel.isInput() || parameterModel.isReference()) {
				view.append(SEPARATOR);
				
				addThreeIndentations(view);
				view.append("<div class=\"mblSimpleDialogText\">" + parameterName + ":");
				view.append(SEPARATOR);
				
				addFourIndentations(view);
				view.append("<input data-dojo-type=\"dojox.mobile.TextBox\" id=\"" + methodName + "_" + parameterName + "\"/>");
				view.append(SEPARATOR);
				
				addThreeIndentations(view);
				view.append("</div>");
			}
		}
		// Closes the request view. This also runs when the method has no input parameters, so the
		// heading line is still terminated.
		view.append(SEPARATOR);
		addTwoIndentations(view);
		view.append("</div>");
		view.append(SEPARATOR);
		
		addTwoIndentations(view);
		view.append("<div id=\"" + methodName + "Results\" data-dojo-type=\"dojox.mobile.ScrollableView\">");
		view.append(SEPARATOR);
		
		addThreeIndentations(view);
		view.append("<h1 data-dojo-type=\"dojox.mobile.Heading\" back=\"Parameters\" moveTo=\"" + methodName + "Request\">" + methodName + "</h1>");
		view.append(SEPARATOR);
		
		addThreeIndentations(view);
		view.append("<h2 data-dojo-type=\"dojox.mobile.EdgeToEdgeCategory\">Results</h2>");
		view.append(SEPARATOR);
		
		addThreeIndentations(view);
		view.append("<div id=\"" + methodName + "ResultsList\" data-dojo-type=\"dojox.mobile.EdgeToEdgeList\"></div>");
		view.append(SEPARATOR);
		
		addThreeIndentations(view);
		view.append("<h2 data-dojo-type=\"dojox.mobile.EdgeToEdgeCategory\">General</h2>");
		view.append(SEPARATOR);
		
		addThreeIndentations(view);
		view.append("<div id=\"" + methodName + "GeneralResultsList\" data-dojo-type=\"dojox.mobile.EdgeToEdgeList\"></div>");
		view.append(SEPARATOR);
		
		addTwoIndentations(view);
		view.append("</div>");
		view.append(SEPARATOR);
		
		return view.toString();
	}
	
	/**
	 * Concatenates both views of each enabled method in the same order as generateMenuItems, so
	 * each menu item's target view exists.
	 */
	public static String generateViewDefinitions(PatternInstanceManager pi) {
		Assembly assemblyModel = ModelUtility.loadAssemblyModel(pi.getParameterValue("ppModel")).getAssembly(); //$NON-NLS-1$
		
		StringBuilder body = new StringBuilder();
		
		for (Iterator<ClassType> iter1 = assemblyModel.getClasses().getClass_().iterator(); iter1.hasNext(); ) {
			// --- Get Class type model
			ClassType classModel = iter1.next();
			
			if (!classModel.isEnabled())
				continue;
			
			for (Iterator<MethodType> iter2 = classModel.getMethods().getMethod().iterator(); iter2.hasNext(); ) {
				// --- Get Method type model
				MethodType methodModel = iter2.next();
				
				if (!methodModel.isEnabled())
					continue;
				
				String properties = generateViewDefinition(pi, assemblyModel, classModel, methodModel);
				
				if (properties != null) {
					body.append(properties);
				}
			}
		}
		return body.toString();
	}
	
	/**
	 * Maps each enabled method name to a map holding ">" (request parameter names) and "<"
	 * (response parameter names). For example, int Add(int a, out int sum) gives {">":[a],
	 * "<":[returnValue, sum]}. Keys are method names only, so a later enabled method with the same
	 * name in any class replaces the earlier entry. HashMap iteration order is unspecified.
	 */
	public static Map<String, Map<String, List<String>>> getServiceMethods(PatternInstanceManager pi) {
		
		Assembly assemblyModel = ModelUtility.loadAssemblyModel(pi.getParameterValue("ppModel")).getAssembly(); //$NON-NLS-1$

		Map<String, Map<String, List<String>>> methods = new HashMap<String, Map<String,List<String>>>();
		
		for (Iterator<ClassType> iter1 = assemblyModel.getClasses().getClass_().iterator(); iter1.hasNext(); ) {
			// --- Get Class type model
			ClassType classModel = iter1.next();
			
			if (!classModel.isEnabled())
				continue;
			
			for (Iterator<MethodType> iter2 = classModel.getMethods().getMethod().iterator(); iter2.hasNext(); ) {
				// --- Get Method type model
				MethodType methodModel = iter2.next();
				
				String methodName = methodModel.getName();

				if (!methodModel.isEnabled())
					continue;
				
				Map<String, List<String>> parameters = new HashMap<String, List<String>>();
				methods.put(methodName, parameters);
				
				List<String> requestParameters = new ArrayList<String>();
				parameters.put(">", requestParameters);
				
				List<String> responseParameters = new ArrayList<String>();
				parameters.put("<", responseParameters);

				// A non-void result is listed first under the name "returnValue", ahead of any
				// output parameters.
				if (!TypeUtility.isVoidReturnType(methodModel.getBaseType())) {
					responseParameters.add("returnValue");
				}
				
				Parameters parametersModel = methodModel.getParameters();
				for (Iterator<ParameterType> iter3 = parametersModel.getParameter().iterator(); iter3.hasNext(); ) {
					ParameterType parameterModel = iter3.next();
					
					String parameterName = parameterModel.getName();
					
					if (parameterModel.isInput() || parameterModel.isReference()) {
						requestParameters.add(parameterName);
					}
					
					// Reference parameters are added to both lists, because they are sent and also
					// returned.
					if (parameterModel.isOutput() || parameterModel.isReference()) {
						responseParameters.add(parameterName);
					}
				}
			}
		}
		return methods;
	}
	
	// Generates a JavaScript adapter function that collects the input parameters and sends the SOAP request
	private static String generateMethod(PatternInstanceManager pi, Assembly assemblyModel, ClassType classModel, MethodType methodModel) {
		
		// Builds a JavaScript function named after the method. Its arguments are the input and
		// reference parameters in model order, and its body copies them into a "parameters"
		// object.
		String methodName = methodModel.getName();
		
		StringBuilder method = new StringBuilder();
		method.append("function ");
		method.append(methodName);
		method.append("(");
		
		// Counts emitted arguments so that ", " is written before each one except the first,
		// giving "function Add(a, b) {".
		int parameterNumber = 0;
		Parameters parametersModel = methodModel.getParameters();
		for (Iterator<ParameterType> iter2 = parametersModel.getParameter().iterator(); iter2.hasNext(); ) {
			ParameterType parameterModel = iter2.next();
			
			String parameterName = parameterModel.getName();
			
			if (parameterModel.isInput() || parameterModel.isReference()) {
				if(parameterNumber++>0) {
					method.append(",");
					method.append(" ");
				}
				method.append(parameterName);
			}
		}
		method.append(") {");
		method.append(SEPARATOR);
		addOneIndentation(method);
		method.append("var parameters = new Object();");
		
		// Second pass over the same list with the same filter, so each object key matches an
		// argument name, for example parameters['a'] = a;.
		for (Iterator<ParameterType> iter2 = parametersModel.getParameter().iterator(); iter2.hasNext(); ) {
			ParameterType parameterModel = iter2.next();
			
			String parameterName = parameterModel.getName();
			
			if (parameterModel.isInput() || parameterModel.isReference()) {
				method.append(SEPARATOR);
				addOneIndentation(method);
				method.append("parameters['" + parameterName + "'] = " + parameterName + ";");
			}
		}
		
		// The function is still open here; addServiceInvocation writes the remaining body and the
		// closing brace, then returns the full text.
		return addServiceInvocation(pi, methodModel, method);
	}
	
	/**
	 * Appends calls to PrepareWebService, WL.Logger.debug and sendRequest with "<method>Response".
	 * These names and "targetPath" are referenced as free identifiers in the generated script and
	 * must be defined in the script's context. A blank line after the closing brace separates
	 * successive functions.
	 */
	private static String addServiceInvocation(PatternInstanceManager pi, MethodType methodModel, StringBuilder method) {
		String methodName = methodModel.getName();
		
		method.append(SEPARATOR);
		addOneIndentation(method);
		method.append("var input = PrepareWebService('");
		method.append(methodName);
		method.append("', parameters, targetPath);");
		method.append(SEPARATOR);
		
		addOneIndentation(method);
		method.append("WL.Logger.debug('SOAP request: ' + input.body.content);");
		method.append(SEPARATOR);
		
		addOneIndentation(method);
		method.append("return sendRequest('" + methodName + "Response', input);");
		method.append(SEPARATOR);
		method.append("}");
		method.append(SEPARATOR);
		method.append(SEPARATOR);
		
		return method.toString();
	}
	
	/**
	 * Concatenates one adapter function per enabled method of each enabled class, in model order.
	 */
	public static String generateMethods(PatternInstanceManager pi) {
		Assembly assemblyModel = ModelUtility.loadAssemblyModel(pi.getParameterValue("ppModel")).getAssembly(); //$NON-NLS-1$
		
		StringBuilder methods = new StringBuilder();
		
		for (Iterator<ClassType> iter1 = assemblyModel.getClasses().getClass_().iterator(); iter1.hasNext(); ) {
			// --- Get Class type model
			ClassType classModel = iter1.next();
			
			if (!classModel.isEnabled())
				continue;
			
			for (Iterator<MethodType> iter2 = classModel.getMethods().getMethod().iterator(); iter2.hasNext(); ) {
				// --- Get Method type model
				MethodType methodModel = iter2.next();
				
				if (!methodModel.isEnabled())
					continue;
				
				String method = generateMethod(pi, assemblyModel, classModel, methodModel);
				
				if (method != null) {
					methods.append(method);
				}
			}
		}

		
		return methods.toString();
	}
	
	/**
	 * Emits one self-closing procedure element. Its audit attribute is the "ppAdapterAudit"
	 * parameter inserted as is, so a null value appears as the text "null".
	 */
	private static String generateProcedure(PatternInstanceManager pi, Assembly assemblyModel, ClassType classModel, MethodType methodModel) {

		String ppAdapterAudit = pi.getParameterValue("ppAdapterAudit"); //$NON-NLS-1$
		String methodName = methodModel.getName();
		
		StringBuilder procedure = new StringBuilder();
		
		addOneIndentation(procedure);
		procedure.append("<procedure name=\"" + methodName + "\" audit=\"" + ppAdapterAudit + "\"/>");
		procedure.append(SEPARATOR);
		
		return procedure.toString();
	}	
	
	/**
	 * Lists a procedure for the same enabled methods as generateMethods, so each procedure name
	 * matches a generated function name.
	 */
	public static String generateProcedures(PatternInstanceManager pi) {
		Assembly assemblyModel = ModelUtility.loadAssemblyModel(pi.getParameterValue("ppModel")).getAssembly(); //$NON-NLS-1$
		
		StringBuilder procedures = new StringBuilder();
		
		for (Iterator<ClassType> iter1 = assemblyModel.getClasses().getClass_().iterator(); iter1.hasNext(); ) {
			// --- Get Class type model
			ClassType classModel = iter1.next();
			
			if (!classModel.isEnabled())
				continue;
			
			for (Iterator<MethodType> iter2 = classModel.getMethods().getMethod().iterator(); iter2.hasNext(); ) {
				// --- Get Method type model
				MethodType methodModel = iter2.next();
				
				if (!methodModel.isEnabled())
					continue;
				
				String procedure = generateProcedure(pi, assemblyModel, classModel, methodModel);
				
				if (procedure != null) {
					procedures.append(procedure);
				}
			}
		}
		
		return procedures.toString();
	}
	
	/**
	 * Appends INDENT the given number of times; zero or a negative count appends nothing.
	 */
	private static void addIndentation(StringBuilder builder, int indents) {
		for (int i = 0; i < indents; i ++) {
			builder.append(INDENT);
		}
	}
	
	private static void addOneIndentation(StringBuilder builder) {
		addIndentation(builder, ONE_INDENTATION);
	}
	
	private static void addTwoIndentations(StringBuilder builder) {
		addIndentation(builder, TWO_INDENTATIONS);
	}
	
	private static void addThreeIndentations(StringBuilder builder) {
		addIndentation(builder, THREE_INDENTATIONS);
	}
	
	private static void addFourIndentations(StringBuilder builder) {
		addIndentation(builder, FOUR_INDENTATIONS);
	}
	
	private static void addFiveIndentations(StringBuilder builder) {
		addIndentation(builder, FIVE_INDENTATIONS);
	}
}
