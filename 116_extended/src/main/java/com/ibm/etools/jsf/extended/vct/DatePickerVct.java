/*
 * Binds an EmptyVisualizer to this JsfVct subclass and adds no members of its own.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.support.visualization.EmptyVisualizer;

public class DatePickerVct extends JsfVct implements IJsfRadHelpIds{
	public DatePickerVct(){
		super(new EmptyVisualizer());
	}

	
}
