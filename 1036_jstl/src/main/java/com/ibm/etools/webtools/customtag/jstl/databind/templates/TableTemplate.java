/*
 * Renders an HTML table of label and control cells, one row per child of the model. The model must
 * implement both TableInterface and JSTLInterface. TableInterface supplies each row's label and
 * control markup by index, and JSTLInterface gives the row count.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class TableTemplate implements IGenerationTemplate {

	protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
	protected final String TEXT_1 = "<TABLE>"
			+ NL
			+ "	<TBODY>"
			+ NL
			+ "		";
	protected final String TEXT_2 = NL
			+ "		<TR>"
			+ NL
			+ "			<TD>";
	protected final String TEXT_3 = "</TD>"
			+ NL
			+ "			<TD>";
	protected final String TEXT_4 = "</TD>"
			+ NL
			+ "		</TR>"
			+ NL
			+ "		";
	protected final String TEXT_5 = NL
			+ "	</TBODY>"
			+ NL
			+ "</TABLE>";
	protected final String TEXT_6 = NL;

	public String generate(Interface anInterface) {
		StringBuffer stringBuffer = new StringBuffer();
		TableInterface tableInterface = (TableInterface) anInterface;
		stringBuffer.append(TEXT_1);
		// The child count is read again on every pass rather than cached, and zero children leave
		// an empty TBODY.
		for (int i = 0; i < ((JSTLInterface) tableInterface).getChildCount(); i++) {
			stringBuffer.append(TEXT_2);
			stringBuffer.append(tableInterface.getLabel(i));
			stringBuffer.append(TEXT_3);
			stringBuffer.append(tableInterface.getControl(i));
			stringBuffer.append(TEXT_4);
		}
		stringBuffer.append(TEXT_5);
		stringBuffer.append(TEXT_6);

		return stringBuffer.toString();
	}
}
