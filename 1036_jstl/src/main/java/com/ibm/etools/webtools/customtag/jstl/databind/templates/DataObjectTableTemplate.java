/*
 * Builds a JSP fragment that edits or shows one data object as a two-column table of labels and
 * controls. In create mode it emits a choose block: when the submit parameter is present, each
 * input column is copied from the request into the object, which is then created with commit. In
 * update mode the block commits on submit and removes on delete. When the action type is
 * ACTION_NONE, an otherwise branch or a plain find prepares the object. In create and update modes
 * the table is wrapped in a POST form whose buttons supply the very parameters that the choose
 * tests read.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class DataObjectTableTemplate implements IGenerationTemplate
{
  /**
   * This is the line ending taken from the JSP file preference. The instance initializer evaluates
   * it once per template, so every TEXT constant built from it uses the same ending.
   */
  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<";
  protected final String TEXT_2 = ":choose>" + NL + "\t<";
  protected final String TEXT_3 = ":when test=\"${param.";
  protected final String TEXT_4 = " != null}\">" + NL + "\t";
  protected final String TEXT_5 = NL + "\t<";
  protected final String TEXT_6 = ":set property=\"";
  protected final String TEXT_7 = "\" target=\"${";
  protected final String TEXT_8 = "}\" value=\"${param.";
  protected final String TEXT_9 = "}\"></c:set>" + NL + "\t";
  protected final String TEXT_10 = NL + "\t<";
  protected final String TEXT_11 = ":create dataObject=\"${";
  /**
   * The generated page contains a jsp:forward to index.jsp inside a JSP comment. It stays inert
   * until a user removes the comment markers by hand.
   */
  protected final String TEXT_12 = "}\" commit=\"true\" />" + NL + "\t<%--Forward off to a new page when the action is complete" + NL + "\t<jsp:forward page=\"index.jsp\"></jsp:forward>" + NL + "\t--%>" + NL + "\t</";
  protected final String TEXT_13 = ":when>" + NL + "\t";
  protected final String TEXT_14 = NL + "\t<";
  protected final String TEXT_15 = ":otherwise>" + NL + "\t\t<";
  protected final String TEXT_16 = ":emptyDataGraph dataObject=\"${";
  protected final String TEXT_17 = "}\" />" + NL + "\t</";
  protected final String TEXT_18 = ":otherwise>" + NL + "\t";
  protected final String TEXT_19 = NL + "</";
  protected final String TEXT_20 = ":choose>";
  protected final String TEXT_21 = NL + "<";
  protected final String TEXT_22 = ":choose>" + NL + "\t<";
  protected final String TEXT_23 = ":when test=\"${param.";
  protected final String TEXT_24 = " != null}\">" + NL + "\t";
  protected final String TEXT_25 = NL + "\t<";
  protected final String TEXT_26 = ":set property=\"";
  protected final String TEXT_27 = "\" target=\"${";
  protected final String TEXT_28 = "}\" value=\"${param.";
  protected final String TEXT_29 = "}\"></c:set>" + NL + "\t";
  protected final String TEXT_30 = NL + "\t<";
  protected final String TEXT_31 = ":commit dataObject=\"${";
  protected final String TEXT_32 = "}\" />" + NL + "\t<%--Forward off to a new page when the action is complete" + NL + "\t<jsp:forward page=\"index.jsp\"></jsp:forward>" + NL + "\t--%>" + NL + "\t</";
  protected final String TEXT_33 = ":when>" + NL + "\t<";
  protected final String TEXT_34 = ":when test=\"${param.";
  protected final String TEXT_35 = " != null}\">" + NL + "\t<";
  protected final String TEXT_36 = ":remove dataObject=\"${";
  protected final String TEXT_37 = "}\" commit=\"true\" />" + NL + "\t<%--Forward off to a new page when the action is complete" + NL + "\t<jsp:forward page=\"index.jsp\"></jsp:forward>" + NL + "\t--%>" + NL + "\t</";
  protected final String TEXT_38 = ":when>" + NL + "\t";
  protected final String TEXT_39 = NL + "\t<";
  protected final String TEXT_40 = ":otherwise>" + NL + "\t\t<";
  protected final String TEXT_41 = ":find dataObject=\"${";
  protected final String TEXT_42 = "}\" />" + NL + "\t</";
  protected final String TEXT_43 = ":otherwise>" + NL + "\t";
  protected final String TEXT_44 = NL + "</";
  protected final String TEXT_45 = ":choose>";
  protected final String TEXT_46 = NL + "<";
  protected final String TEXT_47 = ":find dataObject=\"${";
  protected final String TEXT_48 = "}\" />";
  protected final String TEXT_49 = NL + "<FORM action=\"";
  protected final String TEXT_50 = "\" method=\"post\">";
  protected final String TEXT_51 = "<TABLE>" + NL + "\t<TBODY>" + NL + "\t\t";
  protected final String TEXT_52 = NL + "\t\t<TR>" + NL + "\t\t\t<TD ";
  protected final String TEXT_53 = ">";
  protected final String TEXT_54 = "</TD>" + NL + "\t\t\t<TD >";
  protected final String TEXT_55 = "</TD>" + NL + "\t\t</TR>" + NL + "\t\t";
  protected final String TEXT_56 = NL + "\t\t<TR><TD colspan=\"2\" ";
  protected final String TEXT_57 = ">" + NL + "\t\t";
  protected final String TEXT_58 = NL + "\t\t\t<INPUT type=\"submit\" name=\"";
  protected final String TEXT_59 = "\" value=\"";
  protected final String TEXT_60 = "\">" + NL + "\t\t";
  protected final String TEXT_61 = NL + "\t\t\t<INPUT type=\"submit\" name=\"";
  protected final String TEXT_62 = "\" value=\"";
  protected final String TEXT_63 = "\">" + NL + "\t\t";
  protected final String TEXT_64 = NL + "\t\t</TD></TR>" + NL + "\t\t";
  protected final String TEXT_65 = NL + "\t</TBODY>" + NL + "</TABLE>";
  protected final String TEXT_66 = NL + "</FORM>";

  public String generate(Interface element)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // The element must also implement JSTLInterface, because of the casts below. Without it, a
    // ClassCastException is thrown.
    DataObjectTableInterface cInterface = (DataObjectTableInterface) element;

	
	String wdoPrefix = ((JSTLInterface) cInterface).getTaglibPrefix("http://www.ibm.com/websphere/wdo/core", "wdo");
	String cPrefix = ((JSTLInterface) cInterface).getTaglibPrefix("http://java.sun.com/jstl/core", "c");
	// oCnt is the number of display rows and iCnt is the number of request values copied into the
	// object. When either is zero, its loop emits nothing.
	int oCnt = ((JSTLInterface) cInterface).getChildCount();
	
	int iCnt = cInterface.getInputColumnCount();
	
	// Example of the create branch. Submit id "submit1", id "customer", one input child "name" and
	// prefixes "c" and "wdo" give <c:when test="${param.submit1 != null}">. That is followed by a
	// set of property "name" on target ${customer} from ${param.name}, and then <wdo:create
	// dataObject="${customer}" commit="true" />.
	if (cInterface.isCreateDataObject()) {
		stringBuffer.append(TEXT_1);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_3);
		stringBuffer.append(cInterface.getSubmitId());
		stringBuffer.append(TEXT_4);
		int i = 0;
		// Each input child id serves as both the property name and the request parameter name. A
		// form field must therefore carry its property's name. Valid positions are 0 to iCnt-1.
		while (i < iCnt) {
			stringBuffer.append(TEXT_5);
			stringBuffer.append(cPrefix);
			stringBuffer.append(TEXT_6);
			stringBuffer.append(cInterface.getInputChildId(i));
			stringBuffer.append(TEXT_7);
			stringBuffer.append(cInterface.getId());
			stringBuffer.append(TEXT_8);
			stringBuffer.append(cInterface.getInputChildId(i));
			stringBuffer.append(TEXT_9);
			i++;
		}
		stringBuffer.append(TEXT_10);
		stringBuffer.append(wdoPrefix);
		stringBuffer.append(TEXT_11);
		stringBuffer.append(cInterface.getId());
		stringBuffer.append(TEXT_12);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_13);
// The otherwise branch with emptyDataGraph is written only for ACTION_NONE. For any other action
// type, the choose holds just the when branch.
if (cInterface.getActionType() == cInterface.ACTION_NONE) {
		
		stringBuffer.append(TEXT_14);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_15);
		stringBuffer.append(wdoPrefix);
		stringBuffer.append(TEXT_16);
		stringBuffer.append(cInterface.getId());
		stringBuffer.append(TEXT_17);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_18);
	}
		stringBuffer.append(TEXT_19);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_20);
	} else if (cInterface.isUpdateDataObject()) {
		stringBuffer.append(TEXT_21);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_22);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_23);
		stringBuffer.append(cInterface.getSubmitId());
		stringBuffer.append(TEXT_24);
		int i = 0;
		while (i < iCnt) {
			stringBuffer.append(TEXT_25);
			stringBuffer.append(cPrefix);
			stringBuffer.append(TEXT_26);
			stringBuffer.append(cInterface.getInputChildId(i));
			stringBuffer.append(TEXT_27);
			stringBuffer.append(cInterface.getId());
			stringBuffer.append(TEXT_28);
			stringBuffer.append(cInterface.getInputChildId(i));
			stringBuffer.append(TEXT_29);
			i++;
		}
		stringBuffer.append(TEXT_30);
		stringBuffer.append(wdoPrefix);
		stringBuffer.append(TEXT_31);
		stringBuffer.append(cInterface.getId());
		stringBuffer.append(TEXT_32);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_33);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_34);
		stringBuffer.append(cInterface.getDeleteId());
		stringBuffer.append(TEXT_35);
		stringBuffer.append(wdoPrefix);
		stringBuffer.append(TEXT_36);
		stringBuffer.append(cInterface.getId());
		stringBuffer.append(TEXT_37);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_38);
// As in create mode, the otherwise branch, here a find, is added only for ACTION_NONE.
if (cInterface.getActionType() == cInterface.ACTION_NONE) {
		
		stringBuffer.append(TEXT_39);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_40);
		stringBuffer.append(wdoPrefix);
		stringBuffer.append(TEXT_41);
		stringBuffer.append(cInterface.getId());
		stringBuffer.append(TEXT_42);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_43);
	}
		stringBuffer.append(TEXT_44);
		stringBuffer.append(cPrefix);
		stringBuffer.append(TEXT_45);
} else if (cInterface.getActionType() == cInterface.ACTION_NONE) {

		stringBuffer.append(TEXT_46);
		stringBuffer.append(wdoPrefix);
		stringBuffer.append(TEXT_47);
		stringBuffer.append(cInterface.getId());
		stringBuffer.append(TEXT_48);
}
	
	// This condition must stay identical to the one guarding the closing FORM tag below, or the
	// markup becomes unbalanced. The interface must also answer both mode queries the same way on
	// each call.
	if (cInterface.isCreateDataObject() || cInterface.isUpdateDataObject()) {
		stringBuffer.append(TEXT_49);
		stringBuffer.append(cInterface.getFormAction());
		stringBuffer.append(TEXT_50);
	}
	stringBuffer.append(TEXT_51);
	{
		int pos = 0;
		// Each row holds a label cell and a control cell for one child position, from 0 to oCnt-1.
		// The alignment text goes raw between "<TD " and ">", so it must be valid attribute markup
		// or empty.
		while (pos < oCnt) {
			stringBuffer.append(TEXT_52);
			stringBuffer.append( cInterface.getAlignment() );
			stringBuffer.append(TEXT_53);
			stringBuffer.append( cInterface.getLabel(pos) );
			stringBuffer.append(TEXT_54);
			stringBuffer.append( cInterface.getControl(pos) );
			stringBuffer.append(TEXT_55);
			pos++;
		}
	}
	// The button row is opened here and closed further down under the same condition. It is left
	// out entirely when there are neither submit nor delete buttons.
	if ((cInterface.hasSubmitButton() || cInterface.hasDeleteButton())) {
		stringBuffer.append(TEXT_56);
		stringBuffer.append( cInterface.getAlignment() );
		stringBuffer.append(TEXT_57);
	}
	// The button is named with the submit id, the same parameter the when test checks. Pressing it
	// therefore triggers the create or commit branch.
	if (cInterface.hasSubmitButton()) {
		stringBuffer.append(TEXT_58);
		stringBuffer.append( cInterface.getSubmitId() );
		stringBuffer.append(TEXT_59);
		stringBuffer.append( cInterface.getSubmitLabel() );
		stringBuffer.append(TEXT_60);
	}
	// The delete button's name is the delete id, the parameter the update branch tests before it
	// removes the object.
	if (cInterface.hasDeleteButton()) {
		stringBuffer.append(TEXT_61);
		stringBuffer.append( cInterface.getDeleteId() );
		stringBuffer.append(TEXT_62);
		stringBuffer.append( cInterface.getDeleteLabel() );
		stringBuffer.append(TEXT_63);
	}
	if ((cInterface.hasSubmitButton() || cInterface.hasDeleteButton())) {
		stringBuffer.append(TEXT_64);
	}
	stringBuffer.append(TEXT_65);
	if (cInterface.isCreateDataObject() || cInterface.isUpdateDataObject()) {
		stringBuffer.append(TEXT_66);
	}
    return stringBuffer.toString();
  }
}
