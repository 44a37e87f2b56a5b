/*
 * Bundles the compiler version text, compiler path, compile options and compilation unit name for
 * one unit, so a single object can serve all four provider interfaces. Each getter returns exactly
 * what the constructor received, with no checks or defaults, so null arguments come back as null.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompileOptionsProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilerPathProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilerVersionStringProvider;

import java.util.ArrayList;

public class CompilerVersionAndOptionsProvider implements ICompilerVersionStringProvider, ICompilerPathProvider,
		ICompileOptionsProvider, ICompilationUnitNameProvider {
	String compilationUnitName;
	String compilerVersionString;
	String compilerPath;
	/**
	 * The caller's list is kept by reference and returned by the getter, so changes made through
	 * either side show up in the other.
	 */
	ArrayList<String> compileOptions;

	public CompilerVersionAndOptionsProvider(String compilationUnitName, String compilerVersionString,
			String compilerPath, ArrayList<String> compileOptions) {
		this.compilationUnitName = compilationUnitName;
		this.compilerVersionString = compilerVersionString;
		this.compilerPath = compilerPath;
		this.compileOptions = compileOptions;
	}

	@Override
	public String getCompilerVersionString() {
		return compilerVersionString;
	}

	@Override
	public String getCompilerPath() {
		return compilerPath;
	}

	@Override
	public ArrayList<String> getCompileOptions() {
		return compileOptions;
	}

	@Override
	public String getCompilationUnitName() {
		return compilationUnitName;
	}

}
