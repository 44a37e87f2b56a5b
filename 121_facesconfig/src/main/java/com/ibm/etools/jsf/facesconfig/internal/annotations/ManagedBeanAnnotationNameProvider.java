/*
 * Supplies javax.faces.bean.ManagedBean as the only trigger annotation name, building the static
 * list on the first call and returning that same shared list afterwards.
 */
package com.ibm.etools.jsf.facesconfig.internal.annotations;

import com.ibm.etools.annotations.core.api.TriggerAnnotationNamesListProvider;

import java.util.ArrayList;

public class ManagedBeanAnnotationNameProvider extends TriggerAnnotationNamesListProvider {

	private static ArrayList<String> annotations = null;
	public ArrayList<String> getTriggerAnnotationNames() {
			     if (annotations == null){
			    		annotations = new ArrayList<String>(1);
			    		annotations.add("javax.faces.bean.ManagedBean");
			     }
			   
				return annotations;
	} 
}
