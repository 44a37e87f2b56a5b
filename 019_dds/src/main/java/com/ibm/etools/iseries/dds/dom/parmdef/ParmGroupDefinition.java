package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmName;

import java.util.Iterator;

/**
  A Parm Group is a ParmContainer
 child that also IS a proxy for a container definition - since
 that's a pretty common thing to model, we do it in one base implementation.

 */
public abstract class ParmGroupDefinition extends TerminalParmDefinition
{
	/**
	 * Throws in createParm unless setSubDefinitions has been called first.
	 */
	ParmDefCollection _subDefinitions;
	public ParmGroupDefinition(ParmName parmName) {
		super(parmName);
	}
	public ParmDefCollection getSubDefinitions() {
		return _subDefinitions;
	}
	
	public void setSubDefinitions(ParmDefCollection definitions) {
		_subDefinitions = definitions;
	}
	protected ParmAssembly createParm(boolean createIfOptional) {
		ParmContainer parmGroup = createThisParm();
		Iterator subDefinitions = getSubDefinitions().getSubDefinitions().iterator();
		while (subDefinitions.hasNext())
		{
		    ParmDefinition parmDef = (ParmDefinition) subDefinitions.next();
		    ParmAssembly createdAssembly = parmDef.createParm(createIfOptional);
		    // Takes just the first created parm from each sub-definition. An optional definition
		    // that returns null here would throw on next().
		    KeywordParmComposite createdParm = createdAssembly.next();
            if (createdParm != null)
			    parmGroup.addParmAt(parmGroup.size(), createdParm);
		}
		// Wraps the new container as a ParmContainerAssembly, so callers see its children.
		return createParmAssembly(parmGroup);
	}
	
	/**
	* Creates the correct "flavor" of parm container for the 
	* subtype instance being asked.
	*/	
	protected abstract ParmContainer createThisParm();

}
