package com.ibm.etools.portlet.persontagging.visualizer;

/**
 * Ids must match those registered for the visualizer extension; ICON_VALUE is a string because it
 * is written straight into the img attributes.
 */
public interface PersonVisualizerConstants {
	// the visualizer enabler id
	String VISUALIZER_ENABLER = "visualizer.person.icon.enabler";

	// the visualizer provider id
	String VISUALIZER_PROVIDER = "visualizer.person.icon.provider";
	
	// the visualizer binding id
	String VISUALIZER_BINDING = "visualizer.person.icon.binding";
	
//  the image tag name
	String IMAGE = "img";	
	// the image attribute: "src"
	String ICON_SRC = "src";
	
	// the image attribute: "height"
	String ICON_HEIGHT = "height";
	
	// the image attribute: "width"
	String ICON_WIDTH = "width";
	
	// the value of height and width
	String ICON_VALUE = "16";
	
	//the Person Menu icon path
	String PERSON_ICON_PATH = "/icons/obj16/person_menu_obj.gif";
	
	//the Person Menu Extension icon path
	String PERSON_EXTENSION_ICON_PATH = "/icons/pal/person_menu_ext_pal16.gif";
}
