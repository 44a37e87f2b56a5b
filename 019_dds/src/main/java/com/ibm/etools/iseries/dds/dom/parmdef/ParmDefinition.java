package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ParmName;

/**
 * The abstract base class for all Parm Definitions.
 */
public abstract class ParmDefinition
{
	 // assume not optional by default
	boolean _optional = false;
	private ParmName _name = null;
	
	/**
	 * No code shown here reads this constant.
	 */
	private static final int UNDEFINED = -1;
	
	public ParmDefinition()
	{
	}
	public ParmDefinition(ParmName name)
	{
		_name = name;
	}	  
	/**
	* Matches a single parm by wrapping it in a parm assembly.
	*/  
	public int match(KeywordParmComposite parm) 
	{
		// Containers are wrapped so that their child parms become the items being matched.
		return match(createParmAssembly(parm));
	}
	public abstract int match(ParmAssembly parms);
    
	/**
	 * A convenience mechanism for matching and at the same time executing operations on
	 * each of the matches within the set of matched ParmDefinitions.
	 * Use this when you have a "prepared" parm assembly and you want to match it, visit
	 * each of the matching parm definitions, and be able to do something with them
	 * at the same time.
	 *
	 */
	public abstract boolean matchAndVisit(ParmAssembly parms, IParmDefinitionVisitor visitor);
	
	/**
	 * Finds the first ParmDefinition that has the name given in the parameter.
	 * Matches the first in the list of parms that match this parm def with 
	 * the equivalent name.
	 */
	protected class FindParmVisitor implements IParmDefinitionVisitor
	{
		private Object _result;
		private ParmName _targetName;
		private boolean _isFinished = false;
		
		public FindParmVisitor(ParmName targetName)
		{
			_targetName = targetName;
		}
		public boolean visit(ParmDefinition parmdef, ParmAssembly parms, int numMatches)
		{
			// Records only the first named match; later matches with the same name are ignored.
			if (parmdef.isNamed() && parmdef.getName().equals(_targetName) && _result == null)
			{
				_result = new ParmAssemblyAssembly(parms, numMatches);
				_isFinished = true;
				return true;
			}
			else
				return false;
		}
		public Object getResult() {
			return _result;
		}
		/**
		 * @see com.ibm.etools.iseries.dds.dom.parmdef.IParmDefinitionVisitor#isFinished()
		 */
		public boolean isFinished() { return _isFinished; }

		/**
		 * @see com.ibm.etools.iseries.dds.dom.parmdef.IParmDefinitionVisitor#visitNoMatch(com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition, com.ibm.etools.iseries.dds.dom.parmdef.ParmAssembly)
		 */
		public int visitNoMatch(ParmDefinition definition, ParmAssembly parms) {
			return 0;
		}
	}

	/**
	 * Returns the first parm matched by the definition with the given name,
	 * or null if there is none.
	 */
	public KeywordParmComposite findNamedParm(ParmName name, KeywordParmComposite parm)
	{
		if (parm == null)
			return null;

		ParmAssembly result = findNamedParmAssembly(name, parm);
		if (result == null) return null;
	    // The found assembly may hold a cursor past its start, so it is rewound before peek.
	    result.resetToBeginning();
		KeywordParmComposite firstParmCreated = result.peek();
	
	    return firstParmCreated;
	}
	public ParmAssembly findNamedParmAssembly(ParmName name, KeywordParmComposite parmCnr)
	{
		if (parmCnr == null)
			return null;
		return (findNamedParmAssembly(name, createParmAssembly(parmCnr)));
	}
	
	public ParmAssembly findNamedParmAssembly(ParmName name, ParmAssembly parms)
	{
		FindParmVisitor visitor = new FindParmVisitor(name);
		if (matchAndVisit(parms, visitor))
			return ((ParmAssembly)visitor.getResult());
		else
			return null;
	}
	/**
	 * Convenience method that simply takes the parameter, and converts
	 * the named target parm to a String, which is much easier to deal with in
	 * Java.
	 */
	public String[] findNamedParmAsStringArray(ParmName name, KeywordParmComposite cnr)
	{
		ParmAssembly parm = findNamedParmAssembly(name, cnr);
		String [] retVal = (String[]) null;
		if (parm == null)
			return null;
	    parm.resetToBeginning();
		retVal = new String[parm.length()];
		for (int i=0; i<parm.length(); i++)
		{
			// Assumes every matched parm is a ParmLeaf; any other type makes the cast throw.
			ParmLeaf aParm = (ParmLeaf)parm.peek();
			retVal[i] = aParm.getValue();
		    parm.next();
		}
		return retVal;
	}
	public KeywordParmComposite[] findNamedParmAsParmArray(ParmName name, KeywordParmComposite cnr)
	{
		ParmAssembly parm = findNamedParmAssembly(name, cnr);
		KeywordParmComposite [] retVal = (KeywordParmComposite[]) null;		
		if (parm == null)
			return null;

	    parm.resetToBeginning();
		retVal = new KeywordParmComposite[parm.length()];
		for (int i=0; i<parm.length(); i++)
		{
			KeywordParmComposite aParm = parm.peek();
			retVal[i] = aParm;
	        parm.next();
		}
		return retVal;
	}
	protected ParmAssembly createParmAssembly(KeywordParmComposite parm)
	{
		ParmAssembly assembly;
		// Leaves and expressions are treated as single parms; every other parm is assumed to be a
		// ParmContainer.
		if (parm instanceof ParmLeaf || parm instanceof ParmExpression)
			assembly = new ParmAssembly(parm);
		else
			assembly = new ParmContainerAssembly((ParmContainer)parm);
		return assembly;
	}
	public KeywordParmComposite createNamedParm(ParmName name, ParmContainer cnr) {
	    ParmAssembly createdParm = findNamedParmAssembly(name, cnr);
	    
		if (createdParm == null)
		{
		    // If the parm already exists it is returned; otherwise one is created and inserted,
		    // but only when this is a collection and cnr is not null.
		    createdParm = getParmDefinition(name).createParm(true);
		    if (this instanceof ParmDefCollection && cnr != null)
			    ((ParmDefCollection)this).insertNamedParm(name, createdParm,
			            createParmAssembly(cnr));
		}
        createdParm.resetToBeginning();
		// Throws if the created assembly is empty.
		KeywordParmComposite firstParmCreated = createdParm.next();

	    return firstParmCreated;
	}

	/**
	 * Create a named parm and insert it at the specified position.
	 * 
	 * Returns the first parm that is created.
	 */
	public KeywordParmComposite createNamedParmAt(ParmName name, ParmContainer cnr, int posToInsert, boolean replace) {
	    // Always creates a new parm, even when one with this name already exists.
	    ParmAssembly createdParm = getParmDefinition(name).createParm(true);

	    if (this instanceof ParmDefCollection && cnr != null)
                ((ParmDefCollection) this).insertNamedParmAt(name, createdParm,
                        createParmAssembly(cnr), posToInsert, replace);

        createdParm.resetToBeginning();
        KeywordParmComposite firstParmCreated = createdParm.next();

        return firstParmCreated;
    }

	/** 
	* Create a parm that corresponds to this definition.
	* This should return, wherever possible,
	* a completely valid parm that can be used as is,
	* or augmented to meet the demands of this definition.
	* 
	* @return A ParmAssembly representing the newly created
	* parm.  
	* 
	*/
	protected abstract ParmAssembly createParm(boolean createIfOptional);

	protected ParmDefinition getParmDefinition(ParmName name) {
		return ParmDefinitionFactory.getDefinition(name);
	}

	/**
	 * Accepts everything unless a subclass overrides it.
	 */
	public boolean validate(KeywordParmComposite cnr, ErrorContainer logger) {
		return true;
	}
	public boolean isOptional()
	{
		return _optional;
	}

   /**
    * Once a definition is marked optional,
    * it is non-negotiable, since you can't be
    * non-optional after you've been optional.
    */
    
	public void setOptional()
	{
		// There is no way to clear this flag.
		_optional = true;
	}
	
	public ParmName getName()
	{
	    return _name;
	}
	
	public boolean isNamed()
	{
	    return _name != null;
	}
	/**
	 * Passes this definition to the receiver if it is named. Subclasses may
	 * override to pass on named sub-definitions instead.
	 */
	public void addNamedDefinitions(IParmDefinitionReceiver receiver)
	{
	    if (isNamed())
	       receiver.add(this);
	}
}
