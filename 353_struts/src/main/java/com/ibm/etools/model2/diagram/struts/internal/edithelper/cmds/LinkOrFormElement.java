package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds;

/**
 * Target path and module of a link or form element.
 */
public class LinkOrFormElement {
	 /**
	  * Public fields without checks; either may be null.
	  */
	 public String targetPath;
	 public String targetModule;
}
