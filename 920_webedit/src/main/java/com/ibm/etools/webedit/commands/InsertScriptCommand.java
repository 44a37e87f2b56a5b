/*
 * Inserts a script block as a solid element. The source text goes to a JavaScriptFactory, or, when
 * a document type is given, to a JspFactory built for that type.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.factories.JavaScriptFactory;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;

/**
 * Insert Script command
 */
public class InsertScriptCommand extends InsertSolidCommand {

	/**
	 * Constructor for InsertScriptCommand
	 * @param srcBlock
	 */
	public InsertScriptCommand(String srcBlock) {
		super(null);
		JavaScriptFactory sef = new JavaScriptFactory();
		sef.setTextSourceAsChild(srcBlock, true);
		setNodeFactory(sef);
	}

	/**
	 * Constructor for InsertScriptCommand
	 * @param srcBlock
	 * @param docType
	 */
	public InsertScriptCommand(String srcBlock, short docType) {
		// Null is passed to the parent first, and the factory set here replaces it.
		super(null);
		JspFactory jf = new JspFactory(docType);
		jf.setTextSourceAsChild(srcBlock, true);
		setNodeFactory(jf);
	}
}
