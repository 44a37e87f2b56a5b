/*
 * Indexes OptionMappingModel members by their CommandLineOptionModel key, under the Dictionary
 * optionMapping entry.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;

public class OptionsMappingModelCollection extends HashMapModelCollection<CommandLineOptionModel,OptionMappingModel>{

	public OptionsMappingModelCollection() {
		super(CommandLineOptionModel.class,OptionMappingModel.class,Dictionary.optionMapping);
	}

}
