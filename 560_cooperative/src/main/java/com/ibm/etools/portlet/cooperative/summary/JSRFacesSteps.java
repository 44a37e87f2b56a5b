/*
 * Builds an HTML help page that walks the user through wiring a Faces portlet page as either the
 * target or the source of a cooperative action. `create` temporarily sets the static `nl` so that
 * the instance field `NL`, and every `TEXT_` fragment built from it, uses the requested line
 * separator. `generate` reads the action, parameter, property and location from an `IDataModel`
 * and stitches them between the fixed fragments and localized `CooperativeUI` messages. The
 * `isTarget` flag picks the target or source layout. The integer location then picks which scope
 * appears in the sample markup and code.
 */
package com.ibm.etools.portlet.cooperative.summary;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JSRFacesSteps implements ISteps {
	/**
	 * Shared by all threads and non-null only while `create` is constructing an instance; the `NL`
	 * initializer reads it during construction.
	 */
	protected static String nl;

	/**
	 * Synchronized because `nl` is static: the separator is set, the constructor runs and reads
	 * it, then it is cleared. Clearing it means a later plain `new JSRFacesSteps()` falls back to
	 * the system line separator instead of inheriting a stale value.
	 */
	public static synchronized JSRFacesSteps create(String lineSeparator) {
		nl = lineSeparator;
		JSRFacesSteps result = new JSRFacesSteps();
		nl = null;
		return result;
	}

	/**
	 * Resolved once per instance at construction. The `TEXT_` fields below are declared after it,
	 * so their initializers run after it and see its value; moving any of them above this line
	 * would embed the text "null" in place of line breaks.
	 */
	public final String NL = nl == null ? (java.lang.System
			.getProperties().getProperty("line.separator"))
			: nl;

	/**
	 * Fragments are appended in numeric order by `generate`. JSF tags are escaped as `&lt;`/`&gt;`
	 * so they display as text inside `<pre>`, while `<B>` bolds the user-supplied names.
	 */
	protected final String TEXT_1 = "";
	protected final String TEXT_2 = NL + "\t<h2>";
	protected final String TEXT_3 = "</h2>" + NL + "\t<p>";
	protected final String TEXT_4 = "</p>" + NL + "\t<p>";
	protected final String TEXT_5 = "</p>" + NL
			+ "<pre>";
	protected final String TEXT_6 = NL
			+ "&lt;h:outputText id=\"text1\" styleClass=\"outputText\" value=\"#{<B>requestScope.";
	protected final String TEXT_7 = "</B>}\"&gt;&lt;/h:outputText&gt;";
	protected final String TEXT_8 = NL
			+ "&lt;h:outputText id=\"text1\" styleClass=\"outputText\" value=\"#{<B>sessionScope.";
	protected final String TEXT_9 = "</B>}\"&gt;&lt;/h:outputText&gt;";
	protected final String TEXT_10 = NL
			+ "&lt;h:outputText id=\"text1\" styleClass=\"outputText\" value=\"#{<B>param.";
	protected final String TEXT_11 = "</B>}\"&gt;&lt;/h:outputText&gt;";
	protected final String TEXT_12 = NL + "</pre>" + NL
			+ NL + "<p>";
	protected final String TEXT_13 = "</p>" + NL + "<pre>"
			+ NL + "public String doButton1Action() {" + NL
			+ "&nbsp;// Type Java code that runs when the component is clicked" + NL
			+ "&nbsp;if(\"";
	/**
	 * Together with `TEXT_13` and `TEXT_15`, wraps the action value and action parameter name into
	 * a sample `if` test that compares the action value with the request parameter.
	 */
	protected final String TEXT_14 = "\".equals(getRequestParamScope.get(\"";
	protected final String TEXT_15 = "\"))){";
	protected final String TEXT_16 = NL
			+ "&nbsp;&nbsp;String input = getRequestScope().get(\"";
	protected final String TEXT_17 = "\")";
	protected final String TEXT_18 = NL
			+ "&nbsp;&nbsp;String input = getSessionScope().get(\"";
	protected final String TEXT_19 = "\")";
	protected final String TEXT_20 = NL
			+ "&nbsp;&nbsp;String input = getRequestParamScope().get(\"";
	protected final String TEXT_21 = "\")";
	protected final String TEXT_22 = NL + "&nbsp;}" + NL
			+ "&nbsp;return \"\";" + NL + "}" + NL
			+ "</pre>";
	protected final String TEXT_23 = NL + "\t<h2>";
	protected final String TEXT_24 = "</h2>" + NL + "\t<p>";
	protected final String TEXT_25 = "</p>" + NL
			+ NL + "<h2>";
	protected final String TEXT_26 = "</h2>" + NL
			+ "<p>";
	protected final String TEXT_27 = "</p>";
	protected final String TEXT_28 = NL + "<p>";
	protected final String TEXT_29 = "</p>" + NL
			+ "<pre>" + NL
			+ "&lt;h:form id=\"form1\" styleClass=\"form\"&gt;";
	protected final String TEXT_30 = NL
			+ "&nbsp;&lt;h:inputText id=\"text1\" styleClass=\"inputText\" value=\"#{<B>requestScope.";
	protected final String TEXT_31 = "</B>}\"&gt;&lt;/h:inputText&gt;";
	protected final String TEXT_32 = NL
			+ "&nbsp;&lt;h:inputText id=\"text1\" styleClass=\"inputText\" value=\"#{<B>sessionScope.";
	protected final String TEXT_33 = "</B>}\"&gt;&lt;/h:inputText&gt;";
	protected final String TEXT_34 = NL + "&nbsp;&lt;f:param name=\"<B>";
	protected final String TEXT_35 = "</B>\" id=\"param1\" value=\"<B>";
	protected final String TEXT_36 = "</B>\"&gt;&lt;/f:param&gt;"
			+ NL + "&nbsp;&lt;h:commandButton type=\"submit\" value=\"Submit\" id=\"button1\""
			+ NL + "&nbsp;styleClass=\"commandButton\">&lt;/h:commandButton&gt;"
			+ NL + "&lt;/h:form&gt;" + NL
			+ "</pre>" + NL + NL
			+ "<p>";
	protected final String TEXT_37 = "</p>" + NL + "<pre>"
			+ NL + "&lt;h:commandLink id=\"link1\" styleClass=\"commandLink\"&gt;"
			+ NL
			+ "&nbsp;&lt;h:outputText id=\"text2\" styleClass=\"outputText\" value=\"Send Data\"&gt;&lt;/h:outputText&gt;"
			+ NL
			+ "&nbsp;&lt;f:param name=\"id\" id=\"param1\" value=\"DataToSend\"&gt;&lt;/f:param&gt;"
			+ NL + "&nbsp;&lt;f:param name=\"<B>";
	protected final String TEXT_38 = "</B>\" id=\"param1\" value=\"<B>";
	protected final String TEXT_39 = "</B>\"&gt;&lt;/f:param&gt;"
			+ NL + "&lt;/h:commandLink&gt;" + NL + NL
			+ NL + "public String doButton1Action() {" + NL
			+ "&nbsp;// Type Java code that runs when the component is clicked" + NL
			+ "&nbsp;String data = getRequestParam.get(\"id\");";
	protected final String TEXT_40 = NL
			+ "&nbsp;getRequestScope().put(";
	protected final String TEXT_41 = ", data);";
	protected final String TEXT_42 = NL
			+ "&nbsp;getSessionScope().put(";
	protected final String TEXT_43 = ", data)";
	protected final String TEXT_44 = NL + "&nbsp;return \"\";" + NL
			+ "}" + NL + "</pre>" + NL;
	protected final String TEXT_45 = NL + "<p>";
	protected final String TEXT_46 = "</p>" + NL + "<pre>"
			+ NL + "&lt;h:form id=\"form1\" styleClass=\"form\"&gt;" + NL
			+ "&nbsp;&lt;h:inputText id=\"text1\" styleClass=\"inputText\" value=\"#{<B>param.";
	protected final String TEXT_47 = "</B>}\"&gt;&lt;/h:inputText&gt;"
			+ NL + "&nbsp;&lt;h:commandButton type=\"submit\" value=\"Submit\" id=\"button1\""
			+ NL + "&nbsp;styleClass=\"commandButton\">&lt;/h:commandButton&gt;"
			+ NL + "&lt;/h:form&gt;" + NL
			+ "</pre>" + NL + "<p>";
	protected final String TEXT_48 = "</p>" + NL + "<pre>"
			+ NL + "&lt;h:commandLink id=\"link1\" styleClass=\"commandLink\"&gt;"
			+ NL
			+ "&nbsp;&lt;h:outputText id=\"text2\" styleClass=\"outputText\" value=\"Send Data\"&gt;&lt;/h:outputText&gt;"
			+ NL + "&nbsp;&lt;f:param name=\"<B>";
	protected final String TEXT_49 = "</B>\" id=\"param1\" value=\"DataToSend\"&gt;&lt;/f:param&gt;"
			+ NL + "&lt;/h:commandLink&gt;" + NL
			+ "</pre>";

	@Override
	public String generate(IDataModel model) {
		final StringBuffer stringBuffer = new StringBuffer();
		// The property keys are passed as literal strings, so they must match the names registered
		// in the data model exactly.
		boolean isTarget = model
				.getBooleanProperty("ICooperativeDataModelProperties.isTarget");

		String action = model
				.getStringProperty("ICooperativeDataModelProperties.actionValue");
		String actionParam = model
				.getStringProperty("ICooperativeDataModelProperties.actionName");
		String propertyName = model
				.getStringProperty("ICooperativeDataModelProperties.propertyParam");
		// Assumes the property holds an `Integer`; an unset value makes `intValue` throw a
		// `NullPointerException`, and a value of another type throws a `ClassCastException`.
		int propLocationInt = ((Integer) model
				.getProperty("ICooperativeDataModelProperties.PropLocation"))
				.intValue();
		// The label returned for the location number is only used in the step 2 source text.
		String propLocation = C2AMessageInfo.getBoundTo(propLocationInt);
		String step1 = null;
		String step2 = null;

		// `NLS.bind` substitutes the array entries into the message placeholders in order, so
		// `{0}` receives the action name and `{1}` the action value.
		step1 = NLS.bind(CooperativeUI._HTML_Step_1_Source_JSRFaces,new Object[]{actionParam,action});

		step2 = NLS.bind(CooperativeUI._HTML_Basic_Source_Step_2,new Object[]{propertyName,propLocation});


		stringBuffer.append(TEXT_1);
		// Target layout: one sample shows how to display the received property, and a second shows
		// an action method that reads it.
		if (isTarget) {
			stringBuffer.append(TEXT_2);
			stringBuffer.append(CooperativeUI._HTML_Step_1_Target);
			stringBuffer.append(TEXT_3);
			stringBuffer
					.append(CooperativeUI._HTML_Basic_Target_Step_1);
			stringBuffer.append(TEXT_4);
			stringBuffer
					.append(CooperativeUI._HTML_Faces_Target_Example1);
			stringBuffer.append(TEXT_5);
			// 2 selects `requestScope`, 3 `sessionScope` and 1 `param`. For example, 3 with
			// property `city` yields `#{<B>sessionScope.city</B>}`. Any other value emits no
			// sample line, but `TEXT_12` still closes the `<pre>` block.
			if (propLocationInt == 2) {
				stringBuffer.append(TEXT_6);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_7);
			} else if (propLocationInt == 3) {
				stringBuffer.append(TEXT_8);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_9);
			} else if (propLocationInt == 1) {
				stringBuffer.append(TEXT_10);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_11);
			}
			stringBuffer.append(TEXT_12);
			stringBuffer
					.append(CooperativeUI._HTML_Faces_Target_Example2);
			stringBuffer.append(TEXT_13);
			stringBuffer.append(action);
			stringBuffer.append(TEXT_14);
			stringBuffer.append(actionParam);
			stringBuffer.append(TEXT_15);
			// Uses the same number-to-scope mapping as the display sample so that both samples
			// refer to the same scope.
			if (propLocationInt == 2) {
				stringBuffer.append(TEXT_16);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_17);
			} else if (propLocationInt == 3) {
				stringBuffer.append(TEXT_18);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_19);
			} else if (propLocationInt == 1) {
				stringBuffer.append(TEXT_20);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_21);
			}
			// Closes the sample `if` block and the method, and ends the `<pre>` element.
			stringBuffer.append(TEXT_22);
		} else {
			// Source layout: two headed steps using the bound `step1` and `step2` texts, followed
			// by Faces samples.
			stringBuffer.append(TEXT_23);
			stringBuffer
					.append(CooperativeUI._HTML_Step_1_Source);
			stringBuffer.append(TEXT_24);
			stringBuffer.append(step1);
			stringBuffer.append(TEXT_25);
			stringBuffer
					.append(CooperativeUI._HTML_Step_2_Source);
			stringBuffer.append(TEXT_26);
			stringBuffer.append(step2);
			stringBuffer.append(TEXT_27);
			// A request parameter (1) needs only an input bound to `param` and a command link.
			// Every other value, including unknown ones, takes the longer sample that has a form
			// with an `f:param`, a command link and an action method.
			if (propLocationInt != 1) {

				stringBuffer.append(TEXT_28);
				stringBuffer
						.append(CooperativeUI._HTML_Faces_Source_Example1);
				stringBuffer.append(TEXT_29);
				// If the value is neither 2 nor 3, the form sample has no input line but still
				// includes the `f:param` and the submit button.
				if (propLocationInt == 2) {
					stringBuffer.append(TEXT_30);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_31);
				} else if (propLocationInt == 3) {
					stringBuffer.append(TEXT_32);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_33);
				}
				stringBuffer.append(TEXT_34);
				stringBuffer.append(actionParam);
				stringBuffer.append(TEXT_35);
				stringBuffer.append(action);
				stringBuffer.append(TEXT_36);
				stringBuffer
						.append(CooperativeUI._HTML_Faces_Source_Example3);
				stringBuffer.append(TEXT_37);
				stringBuffer.append(actionParam);
				stringBuffer.append(TEXT_38);
				stringBuffer.append(action);
				stringBuffer.append(TEXT_39);
				// Emits the action-method line that stores the link's `data` value under the
				// property name in the request scope (2) or session scope (3). For any other value
				// this line is omitted.
				if (propLocationInt == 2) {
					stringBuffer.append(TEXT_40);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_41);
				} else if (propLocationInt == 3) {
					stringBuffer.append(TEXT_42);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_43);
				}
				// Ends the sample method with `return ""` and closes the `<pre>`.
				stringBuffer.append(TEXT_44);
			} else {

				stringBuffer.append(TEXT_45);
				stringBuffer
						.append(CooperativeUI._HTML_Faces_Source_Example1);
				stringBuffer.append(TEXT_46);
				// The property name serves as the input's `param` binding here and, below, as the
				// `f:param` name on the link, so both samples carry the value under the same key.
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_47);
				stringBuffer
						.append(CooperativeUI._HTML_Faces_Source_Example2);
				stringBuffer.append(TEXT_48);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_49);
			}
		}

		// The page is rebuilt on every call; nothing is cached between calls.
		return stringBuffer.toString();
	}
}
