/*
 * Static holder of the shared GeneratorCenter, also set from NTLTGenerator.setGeneratorCenter. It
 * gives service classes the name service, which needs a center already set.
 */
package com.ibm.etools.rad.codegen.struts;

public abstract class NTLTService {

	private static GeneratorCenter _generatorCenter;

	public NTLTService() {
	}
   
	public static void setGeneratorCenter(GeneratorCenter generatorCenter) {
		_generatorCenter = generatorCenter;
	}

	public static GeneratorCenter getGeneratorCenter() {
		return _generatorCenter;
	}

	/*
	 * access to the name service
	 */
	public static NameService getNameService() {
		return _generatorCenter.getNameService();
	}
}
