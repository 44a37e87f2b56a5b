package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;

/**
 * Given an input of the Command Line Options, 
 * transform this into an output of a ArrayList of CommandLineOptionModel.
 */
public interface ICommandLineOptionsProcessor {
	/**
	 * Takes untyped raw options and returns one model per parsed option.
	 */
	public ArrayList<ICommandLineOptionModel> parseOptions (Object [] options);
}
