/*
 * Renders a bean's properties as an HTML table with two cells per row: the label first, then the
 * control. generate reads the row count from the model once. It then asks the model for each row's
 * label and control markup by index and places them between fixed text pieces. Those pieces take
 * their line breaks from the JSP end-of-line preference.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class JavaBeanPropertiesTableTemplate implements IGenerationTemplate {

	protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
	protected final String TEXT_1 = "<TABLE>"
			+ NL
			+ "	<TBODY>"
			+ NL
			+ "	";
	protected final String TEXT_2 = NL
			+ "		<TR><TD>"
			+ NL
			+ "			";
	protected final String TEXT_3 = "</TD>"
			+ NL
			+ "			<TD>"
			+ NL
			+ "			";
	protected final String TEXT_4 = "</TD>"
			+ NL
			+ "		</TR>"
			+ NL
			+ "	";
	protected final String TEXT_5 = NL
			+ "	</TBODY>"
			+ NL
			+ "</TABLE>";
	protected final String TEXT_6 = NL;

	public String generate(Interface model) {
		StringBuffer stringBuffer = new StringBuffer();
		JavaBeanPropertiesTableInterface tableInterface = (JavaBeanPropertiesTableInterface) model;
		int rowCount = tableInterface.rowCount();

		stringBuffer.append(TEXT_1);
		// With a row count of zero, the output is only the empty TABLE and TBODY wrapper followed
		// by a line break.
		for (int i = 0; i < rowCount; i++) {
			stringBuffer.append(TEXT_2);
			stringBuffer.append(tableInterface.rowLabel(i));
			stringBuffer.append(TEXT_3);
			stringBuffer.append(tableInterface.rowControl(i));
			stringBuffer.append(TEXT_4);
		}
		stringBuffer.append(TEXT_5);
		stringBuffer.append(TEXT_6);

		return stringBuffer.toString();
	}
}
