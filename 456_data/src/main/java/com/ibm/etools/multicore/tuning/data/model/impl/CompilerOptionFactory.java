/*
 * Creates CompilerOption instances for the ICompilerOptionFactory interface, passing name,
 * category and id to the constructor; the new option has no value, levels, aliases or negation
 * pattern yet.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOption;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOptionFactory;

public class CompilerOptionFactory implements ICompilerOptionFactory
{

    public static final String copyright = "(c) Copyright IBM Corp 2011.";

	@Override
	public ICompilerOption createCompilerOption(String name,
			String category, String id) {
		
		return new CompilerOption(name, category, id);
	}

}
