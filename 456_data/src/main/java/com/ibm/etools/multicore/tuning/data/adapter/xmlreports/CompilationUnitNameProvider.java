/*
 * Holds a compilation unit name given at construction and hands it back unchanged through the
 * provider interface; a null name is returned as null.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitNameProvider;

/*****
 * Provides the compilation unit name.
 *
 */
public class CompilationUnitNameProvider implements ICompilationUnitNameProvider {

	String compilationUnitName;

	public CompilationUnitNameProvider(String compilationUnitName) {
		this.compilationUnitName = compilationUnitName;
	}

	@Override
	public String getCompilationUnitName() {
		return compilationUnitName;
	}

}
