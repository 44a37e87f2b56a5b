package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.webtools.pagedataview.javabean.FieldDefinition;
import com.ibm.etools.webtools.pagedataview.javabean.FieldFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for the fields under a formbean object. It selects the fields that
 * match Object's public methods and form bean internals, which do not make
 * sense for a formbean.
 */
public class FormBeanFieldFilter implements FieldFilter {
	/**
	 * @see com.ibm.etools.webtools.pagedataview.javabean.FieldFilter#filter(List)
	 */
	public List<FieldDefinition> filter(List<FieldDefinition> fields) {
		// Despite the class comment, this keeps only the fields whose names are in the list below;
		// all other fields are dropped.
		List<FieldDefinition> fieldList = new ArrayList<FieldDefinition>();
		List<String> toBeFiltered = new ArrayList<String>(15);
		toBeFiltered.add("class"); 
		toBeFiltered.add("clone()"); 
		toBeFiltered.add("finalize()"); 
		toBeFiltered.add("hashCode()"); 
		toBeFiltered.add("notify()"); 
		toBeFiltered.add("notifyAll()"); 
		toBeFiltered.add("wait()"); 
		toBeFiltered.add("wait(long)"); 
		toBeFiltered.add("wait(long,int)"); 
		toBeFiltered.add("servlet"); 
		toBeFiltered.add("servletWrapper"); 
		toBeFiltered.add("multipartRequestHandler"); 
		toBeFiltered.add("validatorResults"); 
		toBeFiltered.add("dynaClass"); 
		toBeFiltered.add("map"); 

	
		for (int i = 0; i < fields.size(); i++) {
			FieldDefinition fd = (FieldDefinition) fields.get(i);
			String type = fd.name; 
			// Fields with a null name are always left out.
			if (type != null) {
				if (toBeFiltered.contains(type))
					fieldList.add(fd);
			}
		}
		return fieldList;
	}
}
