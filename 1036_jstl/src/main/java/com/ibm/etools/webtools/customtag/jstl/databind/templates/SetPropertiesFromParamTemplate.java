/*
 * Generates one JSTL set tag per bean property, each assigning a request parameter to a property
 * of the object that owns it. The model must implement both SetPropertiesFromParamInterface and
 * JSTLInterface. For each index it gives the property name, the owning object's name and the
 * parameter name.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class SetPropertiesFromParamTemplate implements IGenerationTemplate {

	protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
	protected final String TEXT_1 = "<";
	protected final String TEXT_2 = ":set property=\"";
	protected final String TEXT_3 = "\" target=\"${";
	protected final String TEXT_4 = "}\" value=\"${param.";
	protected final String TEXT_5 = "}\"></c:set>";
	protected final String TEXT_6 = NL;

	public String generate(Interface anInterface) {
		StringBuffer stringBuffer = new StringBuffer();
		SetPropertiesFromParamInterface setCallInterface = (SetPropertiesFromParamInterface) anInterface;
		JSTLInterface jstlInterface = (JSTLInterface) setCallInterface;
		String tagPrefix = jstlInterface.getTaglibPrefix(
				"http://java.sun.com/jstl/core", "c");

		int propertiesCount = setCallInterface.propertiesCount();

		// Tags are appended back to back, with a single line break after the loop, so zero
		// properties yield only that line break. For property age, owner bean and param age, one
		// pass yields <c:set property="age" target="${bean}" value="${param.age}"></c:set>.
		for (int i = 0; i < propertiesCount; i++) {
			stringBuffer.append(TEXT_1);
			stringBuffer.append(tagPrefix);
			stringBuffer.append(TEXT_2);
			stringBuffer.append(setCallInterface.propertyName(i));
			stringBuffer.append(TEXT_3);
			stringBuffer.append(setCallInterface.parentNameOfProperty(i));
			stringBuffer.append(TEXT_4);
			stringBuffer.append(setCallInterface.paramNameOfProperty(i));
			stringBuffer.append(TEXT_5);

		}

		stringBuffer.append(TEXT_6);

		return stringBuffer.toString();
	}
}
