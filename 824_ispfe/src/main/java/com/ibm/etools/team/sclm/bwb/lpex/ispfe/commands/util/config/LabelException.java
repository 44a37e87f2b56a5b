package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config;

/**
 * An exception when converting a label to a line number cannot be
 * done.  A custom label cannot be converted because it is missing
 * or exists more than one time, or the label is not valid.
 */
public class LabelException extends Exception {
	/**
	 * Thrown when a label cannot be resolved to a line: it is invalid, missing, or used more than
	 * once.
	 */
	public LabelException(){
		super();
	}
	
	public LabelException(String s){
		super(s);
	}
}
