/*
 * Declares the "registries" relation name for the model's top element and adds nothing else to
 * BasicElement.
 */
package com.ibm.etools.webservice.uddiexplorer.datamodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

public class RootElement extends BasicElement 
{
	public static String REL_REGISTRIES = "registries";
	

	public RootElement(String name, Model model)
	{
		super(name, model);

	}
}
