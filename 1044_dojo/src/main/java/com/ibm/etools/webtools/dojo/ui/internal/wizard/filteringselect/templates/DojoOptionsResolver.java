/*
 * Template variable resolver that turns the wizard's OPTIONS and OPTIONLENGTHS properties back
 * into HTML option tags. It splits the lengths at semicolons. For each row, it then cuts the name,
 * value and selected texts off the front of the remaining values string, in that order.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.model.FilteringSelectWizardProperties;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoOptionsResolver extends TemplateVariableResolver {

	protected String resolve(TemplateContext context) {
		CommonTemplateContext wizardContext = (CommonTemplateContext) context;
		String values = (String) wizardContext.getDataModel().getProperty(FilteringSelectWizardProperties.OPTIONS);
		String lengths = (String) wizardContext.getDataModel().getProperty(FilteringSelectWizardProperties.OPTIONLENGTHS);
		// Null or empty options yield an empty string, and in that case the lengths are never
		// read.
		if(values==null||values.isEmpty())
			return "";
		
		StringBuffer optionTag = new StringBuffer();
		
		StringTokenizer st = new StringTokenizer(lengths,";");
		ArrayList<String> rowEntries = new ArrayList<String>();
		while(st.hasMoreTokens()){
			rowEntries.add(st.nextToken()); //[20,20,5];[1,90,3]
		}
		
		String temp = values;
		
		//1 iteration of option tags
		for(String entry:rowEntries){
			// Each entry has the form "n,v,s": n comes before the first comma, v between the first
			// and last comma, and s after the last. With values "A1trueBee22" and entry "1,1,4",
			// this gives name "A", value "1" and selected "true".
			String name = temp.substring(0, Integer.parseInt(entry.substring(0, entry.indexOf(",")))); //1
			String value = temp.substring(name.length() , name.length()+ Integer.parseInt(entry.substring(entry.indexOf(",")+1, entry.lastIndexOf(",")))); //90
			String selected = temp.substring(name.length()+value.length(), name.length()+value.length()+Integer.parseInt(entry.substring(entry.lastIndexOf(",")+1))); //true
			// Dropping the consumed prefix leaves "Bee22" for the next entry, "3,2,0", which gives
			// name "Bee", value "22" and an empty selected text.
			temp = temp.substring(name.length()+value.length()+selected.length()); //--rest of the option values set, minus the current iteration
			
			optionTag.append("<option value=\""+value+"\"");
			// Only a selected text equal to true, ignoring case, marks the option as selected. The
			// first row above becomes <option value="1" selected="selected">A</option>.
			if(selected.equalsIgnoreCase("true")){
				optionTag.append(" selected=\"selected\">");
			}else{
				optionTag.append(">");
			}
			optionTag.append(name);
			optionTag.append("</option>");
		}
		
		return optionTag.toString();
	}

	public String getType() {
		return FilteringSelectTemplateConstants.MARKUP_OPTIONS_VALUE;
	}

}
