/*
 * Declares an iteration statement that holds a RADExpression and a Sequence. Each of the two has
 * its own get, set, unset and isSet accessors, alongside the package and metaclass lookups that
 * every model type here provides.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.Sequence;
import com.ibm.etools.rad.model.core.Statement;

public interface IterationGen extends Statement
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassIteration();

	public RADExpression getRADExpression();

	public void setRADExpression(RADExpression value);
		
	public void unsetRADExpression();
	
	public boolean isSetRADExpression();

	public Sequence getSequence();

	public void setSequence(Sequence value);
		
	public void unsetSequence();
	
	public boolean isSetSequence();

}
