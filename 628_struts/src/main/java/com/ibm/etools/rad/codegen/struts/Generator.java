/*
 * Contract for generators: visit one model element, possibly throwing JefException, and expose the
 * shared GeneratorCenter.
 */
package com.ibm.etools.rad.codegen.struts;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.codegen.struts.jef.JefException;

public interface Generator {
	public GeneratorCenter getGeneratorCenter();
    public Object visit(RefObject element) throws JefException;
}
