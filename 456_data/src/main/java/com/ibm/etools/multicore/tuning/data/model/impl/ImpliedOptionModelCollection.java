/*
 * Hash-map collection of implied-option models with String keys, registered against the
 * compilerOption dictionary entry that each member's getKey returns.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;

public class ImpliedOptionModelCollection extends HashMapModelCollection<String, ImpliedCommandLineOptionModel> {
	public ImpliedOptionModelCollection() {
		super(String.class, ImpliedCommandLineOptionModel.class, Dictionary.compilerOption);
	}
}
