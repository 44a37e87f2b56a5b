package com.ibm.etools.jsf.internal.databind;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;

/**
 * The compound command of a data binding or template insertion: the commands that bind the nodes,
 * insert the generated markup and add the taglibs, scripts and stylesheets it needs are appended to
 * it and run as one edit (the callers hand it to JsfCommandUtil's taglib, script and stylesheet
 * helpers, which take a JsfCompoundCommand).
 */
public class BindingCompoundCommand extends JsfCompoundCommand {

	public BindingCompoundCommand(String label) {
		super(label);
	}
}
