/*
 * Passes a FileUploadVisualizer to JsfVct and declares nothing else.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.FileUploadVisualizer;

public class FileUploadVct extends JsfVct implements IJsfRadHelpIds{
	public FileUploadVct(){
		super(new FileUploadVisualizer());
	}
	

}
