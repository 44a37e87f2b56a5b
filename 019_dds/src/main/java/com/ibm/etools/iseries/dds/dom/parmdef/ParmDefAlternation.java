package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.ParmName;

import java.util.Iterator;

public class ParmDefAlternation extends ParmDefCollection
{

    public ParmDefAlternation()
    {
        super();
    }

    public ParmDefAlternation(ParmName name)
    {
        super(name);
    }

    public int match(ParmAssembly parms)
    {
        Iterator iter = getSubDefinitions().iterator();
        int matched = 0;

        while (iter.hasNext())
        {
            ParmDefinition alternative = (ParmDefinition) iter.next();
            // Each alternative is tried from wherever the previous attempt left the cursor; the
            // cursor is never rewound between alternatives.
            matched = alternative.match(parms);
            if (isFinishedVisiting(parms))
            {
                break;
            }
            if (matched > 0)
            {
                visitMatch(alternative, parms, matched);
                break; // we've raised the black flag - quit dude.
            }
            // A visitor may report a count for a failed alternative, and that count becomes the
            // result if the loop then ends.
            matched = visitNoMatch(alternative, parms);
            if (isFinishedVisiting(parms))
            {
                break; // we've raised the black flag - quit dude.
            }
        }
        return matched;
    }

    /**
     * overridden so that if one of our children is an empty ParmDefinition,
     * we are marked optional as well.
     */
    public void add(ParmDefinition parmDef)
    {
        // An empty alternative means the whole alternation can match nothing, so it becomes
        // optional.
        if (parmDef instanceof EmptyParmDefinition)
			setOptional();
        super.add(parmDef);
        
    }
    
	protected ParmAssembly createParm(boolean createIfOptional) {
		if (createIfOptional || (!isOptional()))
			return getDefaultDefinition().createParm(createIfOptional);
		else
			return null;
	}
	
	/**
	 * Throws if no alternatives were added; createParm relies on this first alternative.
	 */
	public ParmDefinition getDefaultDefinition()
	{
	    // first parm is default
	    return ((ParmDefinition)getSubDefinitions().elementAt(0));
	}
	
	public void addNamedDefinitions(IParmDefinitionReceiver receiver)
	{
	    if (!isNamed())
	    {
		    Iterator iter = getSubDefinitions().iterator();
		    while (iter.hasNext())
		        ((ParmDefinition)iter.next()).addNamedDefinitions(receiver);
	    }
	    else // if the alternation itself is named, it serves as the locator for any
	         // definitions in its options
	    {
	        receiver.add(this);
	    }

	}
}
