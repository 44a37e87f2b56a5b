package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.templates;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.model.ComboBoxWizardProperties;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * Turns the stored option text and lengths into a sequence of HTML option elements.
 */
public class DojoOptionsResolver extends TemplateVariableResolver {


	@Override
	protected String resolve(TemplateContext context) {
		CommonTemplateContext wizardContext = (CommonTemplateContext)context;	
		//get the string from datamodel
		String values = (String)wizardContext.getDataModel().getProperty(ComboBoxWizardProperties.OPTIONS);
		String lengths = (String)wizardContext.getDataModel().getProperty(ComboBoxWizardProperties.OPTIONLENGTHS);
		
		// With no options the result is empty and the lengths property is never read.
		if(values!=null &&!values.isEmpty()){	
			// the lengths tokens tell where each name and selected value starts and ends
			StringBuffer optionTag = new StringBuffer();
			// Empty tokens are skipped by StringTokenizer, so a trailing ";" yields no extra row.
			StringTokenizer st = new StringTokenizer(lengths,";");	
			ArrayList<String> rowEntries = new ArrayList<String>();
			
			while(st.hasMoreTokens()){
				rowEntries.add(st.nextToken());
			}
			//strip on each token
			String temp = values;
			String name = null;
			String selected = null;
			// Rows are consumed in order from the front of the joined text; each row's two lengths
			// must match its text exactly or later rows are cut at the wrong places.
			for(String entry : rowEntries){
				//get the length of the name and get the name
				name = temp.substring(0, Integer.parseInt(entry.substring(0, entry.indexOf(","))));
				//get the selected value that follows the name, using the length after the comma
				selected = temp.substring(name.length(), name.length()+ Integer.parseInt(entry.substring(entry.lastIndexOf(",")+1)));
				
				//strip off each discovered value
				temp = temp.substring(name.length()+selected.length());
				//append the resolution
				optionTag.append("<option ");
				// Only a selected text equal to "true", in any case, marks the option selected;
				// anything else is left unselected.
				if(selected.equalsIgnoreCase("true")){
					optionTag.append(" selected=\"selected\">");
				}else{
					optionTag.append(">");
				}
				// The name is inserted without escaping, so markup characters in it reach the page
				// as typed.
				optionTag.append(name);
				optionTag.append("</option>");	
			}
			return optionTag.toString();
		}
		return "";
	}

	public String getType(){
		return ComboBoxTemplateConstants.MARKUP_OPTIONS_VALUE;
	}
}
