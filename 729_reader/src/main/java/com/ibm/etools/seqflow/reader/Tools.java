package com.ibm.etools.seqflow.reader;

import java.util.Hashtable;

/**
 * Base of the language-specific helper classes of the sequence flow reader (CobolTools extends it).
 * nodeTable maps a flow node id to its vector element; FlowController fills it while reading a
 * flow and clears it on every run.
 */
public class Tools
{
	public static Hashtable nodeTable = new Hashtable<>();
}
