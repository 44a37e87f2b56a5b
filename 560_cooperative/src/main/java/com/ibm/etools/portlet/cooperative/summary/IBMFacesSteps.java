/*
 * Builds an HTML summary of the steps for wiring a JSF page as the source or target of a
 * cooperative property exchange. A static factory sets a shared line separator before
 * construction, so NL and every TEXT fragment built from it pick that separator up. generate
 * stitches these fixed HTML fragments together with localized message strings and the chosen
 * property name. The data model supplies three inputs that choose among the branches: whether the
 * page is a target, the property name and a numeric location code.
 */
package com.ibm.etools.portlet.cooperative.summary;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class IBMFacesSteps implements ISteps {

    /**
     * Static hand-off slot that is read only while instance fields initialize; create resets it to
     * null right after construction, so later plain constructions fall back to the system
     * separator.
     */
    protected static String nl;

    /**
     * Synchronized because the separator travels through the shared static nl, and two concurrent
     * calls without the lock could each build an instance with the other's separator. Passing null
     * gives the system default.
     */
    public static synchronized IBMFacesSteps create(String lineSeparator) {
        nl = lineSeparator;
        IBMFacesSteps result = new IBMFacesSteps();
        nl = null;
        return result;
    }

    /**
     * Resolved once per instance while fields initialize in declaration order, so it must stay
     * declared above the TEXT fields that use it; for example, create("\r\n") gives CRLF line
     * breaks throughout the output.
     */
    public final String NL = nl == null ? System
            .getProperties().getProperty("line.separator") : nl;

    protected final String TEXT_1 = "";

    /**
     * The fragments hold ready-escaped markup: JSF tags are written with &lt; and &gt; so they
     * show as literal text inside pre blocks, and B tags bold the inserted scope and property
     * name.
     */
    protected final String TEXT_2 = NL + "	<h2>";

    protected final String TEXT_3 = "</h2>" + NL + "	<p>";

    protected final String TEXT_4 = "</p>" + NL + "	<p>";

    protected final String TEXT_5 = "</p>" + NL + "<pre>";

    /**
     * Opens an outputText sample whose EL value is completed by the property name and closed by
     * TEXT_7; TEXT_8 and TEXT_10 are the session and parameter variants.
     */
    protected final String TEXT_6 = NL
            + "&lt;h:outputText id=\"text1\" styleClass=\"outputText\" value=\"#{"
            + "<B>" + "requestScope." + "";

    protected final String TEXT_7 = "</B>}\"&gt;&lt;/h:outputText&gt;";

    protected final String TEXT_8 = NL
            + "&lt;h:outputText id=\"text1\" styleClass=\"outputText\" value=\"#{"
            + "<B>" + "sessionScope." + "";

    protected final String TEXT_9 = "</B>}\"&gt;&lt;/h:outputText&gt;";

    protected final String TEXT_10 = NL
            + "&lt;h:outputText id=\"text1\" styleClass=\"outputText\" value=\"#{"
            + "<B>" + "param." + "";

    protected final String TEXT_11 = "</B>}\"&gt;&lt;/h:outputText&gt;";

    protected final String TEXT_12 = NL + "</pre>" + NL + NL + "<p>";

    protected final String TEXT_13 = "</p>" + NL + "<pre>" + NL
            + "public String doButton1Action() {" + NL
            + "&nbsp;// Type Java code that runs when the component is clicked";

    /**
     * Fragments 14 to 19 write the action-method line that reads the property back, one pair per
     * location code.
     */
    protected final String TEXT_14 = NL + "&nbsp;String input = getRequestScope().get(\"" + "";

    protected final String TEXT_15 = "\")";

    protected final String TEXT_16 = NL + "&nbsp;String input = getSessionScope().get(\"" + "";

    protected final String TEXT_17 = "\")";

    protected final String TEXT_18 = NL + "&nbsp;String input = getRequestParamScope().get(\"" + "";

    protected final String TEXT_19 = "\")";

    protected final String TEXT_20 = NL + "&nbsp;return \"\";" + NL + "}" + NL
            + "</pre>";

    protected final String TEXT_21 = NL + "	<h2>";

    protected final String TEXT_22 = "</h2>" + NL + "	<p>";

    protected final String TEXT_23 = "</p>" + NL + NL + "<h2>";

    protected final String TEXT_24 = "</h2>" + NL + "<p>";

    protected final String TEXT_25 = "</p>";

    protected final String TEXT_26 = NL + "<p>";

    protected final String TEXT_27 = "</p>" + NL + "<pre>" + NL
            + "&lt;h:form id=\"form1\" styleClass=\"form\"&gt;";

    protected final String TEXT_28 = NL
            + "&nbsp;&lt;h:inputText id=\"text1\" styleClass=\"inputText\" value=\"#{"
            + "<B>" + "requestScope." + "";

    protected final String TEXT_29 = "</B>}\"&gt;&lt;/h:inputText&gt;";

    protected final String TEXT_30 = NL
            + "&nbsp;&lt;h:inputText id=\"text1\" styleClass=\"inputText\" value=\"#{"
            + "<B>" + "sessionScope." + "";

    protected final String TEXT_31 = "</B>}\"&gt;&lt;/h:inputText&gt;";

    /**
     * Closes the form sample opened in TEXT_27 with a submit button, then opens the paragraph for
     * the third example message.
     */
    protected final String TEXT_32 = NL
            + "&nbsp;&lt;h:commandButton type=\"submit\" value=\"Submit\" id=\"button1\""
            + NL
            + "&nbsp;styleClass=\"commandButton\">&lt;/h:commandButton&gt;"
            + NL + "&lt;/h:form&gt;" + NL + "</pre>" + NL + NL + "<p>";

    protected final String TEXT_33 = "</p>"
            + NL
            + "<pre>"
            + NL
            + "&lt;h:commandLink id=\"link1\" styleClass=\"commandLink\"&gt;"
            + NL
            + "&nbsp;&lt;h:outputText id=\"text2\" styleClass=\"outputText\" value=\"Send Data\"&gt;&lt;/h:outputText&gt;"
            + NL
            + "&nbsp;&lt;f:param name=\"id\" id=\"param1\" value=\"DataToSend\"&gt;&lt;/f:param&gt;"
            + NL + "&lt;/h:commandLink&gt;" + NL + NL + NL
            + "public String doButton1Action() {" + NL
            + "&nbsp;// Type Java code that runs when the component is clicked" + NL
            + "&nbsp;String data = getRequestParam.get(\"id\");";

    protected final String TEXT_34 = NL + "&nbsp;getRequestScope().put(\"" + "";

    protected final String TEXT_35 = "\", data);";

    protected final String TEXT_36 = NL + "&nbsp;getSessionScope().put(\"" + "";

    protected final String TEXT_37 = "\", data)";

    protected final String TEXT_38 = NL + "&nbsp;return \"\";" + NL + "}" + NL
            + "</pre>" + NL;

    protected final String TEXT_39 = NL + "<p>";

    /**
     * Parameter-location form sample: the input field binds to param plus the property name, and
     * TEXT_41 closes it together with the button and form.
     */
    protected final String TEXT_40 = "</p>"
            + NL
            + "<pre>"
            + NL
            + "&lt;h:form id=\"form1\" styleClass=\"form\"&gt;"
            + NL
            + "&nbsp;&lt;h:inputText id=\"text1\" styleClass=\"inputText\" value=\"#{"
            + "<B>" + "param." + "";

    protected final String TEXT_41 = "</B>}\"&gt;&lt;/h:inputText&gt;" + NL
            + "&nbsp;&lt;h:commandButton type=\"submit\" value=\"Submit\" id=\"button1\""
            + NL
            + "&nbsp;styleClass=\"commandButton\">&lt;/h:commandButton&gt;"
            + NL + "&lt;/h:form&gt;" + NL + "</pre>" + NL + "<p>";

    protected final String TEXT_42 = "</p>"
            + NL
            + "<pre>"
            + NL
            + "&lt;h:commandLink id=\"link1\" styleClass=\"commandLink\"&gt;"
            + NL
            + "&nbsp;&lt;h:outputText id=\"text2\" styleClass=\"outputText\" value=\"Send Data\"&gt;&lt;/h:outputText&gt;"
            + NL + "&nbsp;&lt;f:param name=\"" + "<B>" + "";

    protected final String TEXT_43 = "</B>\" id=\"param1\" value=\"DataToSend\"&gt;&lt;/f:param&gt;"
            + NL + "&lt;/h:commandLink&gt;" + NL + "</pre>";

    protected final String TEXT_44 = NL;

    /**
     * Appends fragments to one buffer in a fixed order, so the same model always yields the same
     * text. Location values outside 1 to 3 are not rejected: the matching snippet lines are left
     * out while the surrounding pre blocks are still written.
     */
    public String generate(IDataModel model) {
        StringBuffer stringBuffer = new StringBuffer();

        boolean isTarget = model
                .getBooleanProperty("ICooperativeDataModelProperties.isTarget");
        String propertyName = model
                .getStringProperty("ICooperativeDataModelProperties.propertyParam");
        // The property must hold an Integer: a missing value fails with NullPointerException at
        // intValue, and any other type fails with ClassCastException.
        int propLocationInt = ((Integer) model
                .getProperty("ICooperativeDataModelProperties.PropLocation"))
                .intValue();
        // Turned into display text only for the step-2 message; every branch below tests the raw
        // integer.
        String propLocation = C2AMessageInfo.getBoundTo(propLocationInt);

        String step1 = CooperativeUI._HTML_Step_1_Source_IBMFaces;
        String step2 = null;
        // NLS.bind fills placeholders {0} and {1} with the property name and location text; it
        // runs for both roles, but only the source branch appends the result.
        step2 = NLS.bind(CooperativeUI._HTML_Basic_Source_Step_2, new Object[] {
                propertyName, propLocation });

        stringBuffer.append(TEXT_1);

        // location codes: 1 = request parameter, 2 = request scope, 3 = session scope
        if (isTarget) {
            stringBuffer.append(TEXT_2);
            stringBuffer.append(CooperativeUI._HTML_Step_1_Target);
            stringBuffer.append(TEXT_3);
            stringBuffer.append(CooperativeUI._HTML_Basic_Target_Step_1);
            stringBuffer.append(TEXT_4);
            stringBuffer.append(CooperativeUI._HTML_Faces_Target_Example1);
            stringBuffer.append(TEXT_5);

            // For example, propertyName orderId with code 3 yields a value of
            // #{sessionScope.orderId} with sessionScope.orderId in bold, and later an action line
            // calling getSessionScope().get("orderId").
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
            stringBuffer.append(CooperativeUI._HTML_Faces_Target_Example2);
            stringBuffer.append(TEXT_13);

            // Repeats the choice above, so the display sample and the action method always name
            // the same scope.
            if (propLocationInt == 2) {
                stringBuffer.append(TEXT_14);
                stringBuffer.append(propertyName);
                stringBuffer.append(TEXT_15);
            } else if (propLocationInt == 3) {
                stringBuffer.append(TEXT_16);
                stringBuffer.append(propertyName);
                stringBuffer.append(TEXT_17);
            } else if (propLocationInt == 1) {
                stringBuffer.append(TEXT_18);
                stringBuffer.append(propertyName);
                stringBuffer.append(TEXT_19);
            }
            stringBuffer.append(TEXT_20);
        } else {
            stringBuffer.append(TEXT_21);
            stringBuffer.append(CooperativeUI._HTML_Step_1_Source);
            stringBuffer.append(TEXT_22);
            stringBuffer.append(step1);
            stringBuffer.append(TEXT_23);
            stringBuffer.append(CooperativeUI._HTML_Step_2_Source);
            stringBuffer.append(TEXT_24);
            stringBuffer.append(step2);
            stringBuffer.append(TEXT_25);

            // Request and session locations share one layout: an input form bound to that scope,
            // then a link whose action copies the id parameter into the scope under the property
            // name.
            if (propLocationInt != 1) {
                stringBuffer.append(TEXT_26);
                stringBuffer.append(CooperativeUI._HTML_Faces_Source_Example1);
                stringBuffer.append(TEXT_27);

                if (propLocationInt == 2) {
                    stringBuffer.append(TEXT_28);
                    stringBuffer.append(propertyName);
                    stringBuffer.append(TEXT_29);
                } else if (propLocationInt == 3) {
                    stringBuffer.append(TEXT_30);
                    stringBuffer.append(propertyName);
                    stringBuffer.append(TEXT_31);
                }
                stringBuffer.append(TEXT_32);
                stringBuffer.append(CooperativeUI._HTML_Faces_Source_Example3);
                stringBuffer.append(TEXT_33);

                if (propLocationInt == 2) {
                    stringBuffer.append(TEXT_34);
                    stringBuffer.append(propertyName);
                    stringBuffer.append(TEXT_35);
                } else if (propLocationInt == 3) {
                    stringBuffer.append(TEXT_36);
                    stringBuffer.append(propertyName);
                    stringBuffer.append(TEXT_37);
                }
                stringBuffer.append(TEXT_38);
            } else {
                stringBuffer.append(TEXT_39);
                stringBuffer.append(CooperativeUI._HTML_Faces_Source_Example1);
                stringBuffer.append(TEXT_40);
                stringBuffer.append(propertyName);
                stringBuffer.append(TEXT_41);
                stringBuffer.append(CooperativeUI._HTML_Faces_Source_Example2);
                stringBuffer.append(TEXT_42);
                stringBuffer.append(propertyName);
                stringBuffer.append(TEXT_43);
            }
        }
        // Ends the output with one line separator, whichever branch ran.
        stringBuffer.append(TEXT_44);
        return stringBuffer.toString();
    }
}
