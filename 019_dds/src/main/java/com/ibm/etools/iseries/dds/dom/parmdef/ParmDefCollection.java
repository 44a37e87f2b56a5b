/*
 * Holds an ordered list of sub-definitions and gives sequences, bags, alternations and repetitions
 * their shared machinery. Each subclass implements match. matchAndVisit attaches a visitor to the
 * assembly so that visitMatch, visitNoMatch and isFinishedVisiting can reach it during that match.
 * Named-parm insertion runs a full match with a ParmInsertionVisitor, and creation concatenates
 * what each sub-definition creates.
 */
package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmName;

import java.util.Iterator;
import java.util.Vector;

/**
 * Base class for parm definitions made up of sub-definitions.
 */
public abstract class ParmDefCollection extends ParmDefinition
{
	/**
	 * Order matters here: sequences match and create in this order, and alternations treat element
	 * 0 as their default.
	 */
	public Vector _subDefinitions;

	public ParmDefCollection()
	{
	    super();
		_subDefinitions = new Vector();
	}

	public ParmDefCollection(ParmName name)
	{
	    super(name);
		_subDefinitions = new Vector();
	}
	
	public Vector getSubDefinitions()
	{
		return _subDefinitions;
	}
		
	public void add(ParmDefinition parmDef)
	{
		_subDefinitions.add(parmDef);
	}

    /**
     * A visitor that a ParmDefCollection instance could use when visiting
     * a collection of sub-definitions, so we can perform specific operations
     * on their matches - who they are, where they match, etc.
     */
    protected IParmDefinitionVisitor _parmDefVisitor = null;

    /**
     * @see com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition#matchAndVisit(com.ibm.etools.iseries.dds.dom.parmdef.ParmAssembly, com.ibm.etools.iseries.dds.dom.parmdef.IParmDefinitionVisitor)
     */
    public boolean matchAndVisit(ParmAssembly parms, IParmDefinitionVisitor visitor)
    {
        // The visitor is stored on the assembly rather than passed down, so every nested
        // definition matching against this same assembly reports to it.
        parms.setVisitor(visitor);
        int matched = match(parms);
        if (matched > 0)
            return true;
        else
            return false;
    }
    
	public boolean isSubDefinition(ParmName name) {
		// Compares against the factory's registered definition for the name, so only that
		// definition, by equals, counts as a direct child.
		return getSubDefinitions().contains(ParmDefinitionFactory.getDefinition(name));
	}

    void insertNamedParm(ParmName name, KeywordParmComposite createdParm,
            KeywordParmComposite parm)
    {
        insertNamedParm(name, createParmAssembly(createdParm), createParmAssembly(parm));
    }

    void insertNamedParm(ParmName name, ParmAssembly createdParm,
            ParmAssembly assembly)
    {
        matchAndVisit(assembly, new ParmInsertionVisitor(name, createdParm));
    }

    void insertNamedParmAt(ParmName name, ParmAssembly createdParm,
            ParmAssembly assembly, int posToInsertAt, boolean replace)
    {
        // This base version inserts exactly as insertNamedParm does; ParmDefRepetition overrides
        // it to pass the position and replace flag on to its visitor.
        matchAndVisit(assembly, new ParmInsertionVisitor(name, createdParm));
    }

	protected ParmAssembly createParm(boolean createIfOptional) {
		Iterator subDefinitions = getSubDefinitions().iterator();
		ParmAssembly createdParms = new ParmAssembly();
 		while (subDefinitions.hasNext())
		{
		    ParmDefinition parmDef = ((ParmDefinition)subDefinitions.next());
		    // Each sub-definition's created parms are appended in definition order by draining
		    // that assembly's unread parms.
		    createdParms.addParms(parmDef.createParm(createIfOptional));
		}
		return createdParms;
	}

	/**
	 * Create a string version of this
	 */
	public String toString()
	{
	    StringBuffer result = new StringBuffer(super.toString());
	    
	    result.append("(\n");
	    Iterator iter = _subDefinitions.iterator();
	    while(iter.hasNext())
	    {
	        ParmDefinition def = (ParmDefinition)iter.next();
	        result.append("\t"); // add a tab to show indent
	        result.append(def.toString());
	        result.append("\n"); // add newline so we see each on its own line
	    }
	    result.append(")");
	    
	    return result.toString();
	}
	
	protected void visitMatch(ParmDefinition parmDef, ParmAssembly parms, int numMatches)
    {
		// With no visitor attached, matching still runs: matches go unreported, visitNoMatch
		// yields 0 and visiting never finishes.
		if (parms.getVisitor() != null)
        parms.getVisitor().visit(parmDef, parms, numMatches);
    }

	protected int visitNoMatch(ParmDefinition currentDefinition, ParmAssembly parms)
    {
	    if (parms.getVisitor() != null)
	        return parms.getVisitor().visitNoMatch(currentDefinition, parms);
	    else
	        return 0;
    }

    protected boolean isFinishedVisiting(ParmAssembly parms)
    {
        if (parms.getVisitor() != null)
            return parms.getVisitor().isFinished();
        else
            return false;
    }
	
}
