/*
 * Hands a FileUploadVisualizer to JsfVct and answers INPUT whenever getTagForStyle is called.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.FileUploadVisualizer;

public class FileUploadVct extends JsfVct implements IJsfRadHelpIds {
	public FileUploadVct() {
		super(new FileUploadVisualizer());
	}
	
	public String getTagForStyle() {
		return "INPUT";
	}
}
