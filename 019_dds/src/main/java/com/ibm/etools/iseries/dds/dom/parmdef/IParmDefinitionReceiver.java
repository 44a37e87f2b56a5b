package com.ibm.etools.iseries.dds.dom.parmdef;

/**
 * Receives the named definitions found in a definition tree.
 */
public interface IParmDefinitionReceiver {

	void add(ParmDefinition parmDef);
}
