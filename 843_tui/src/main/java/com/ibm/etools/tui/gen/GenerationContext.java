package com.ibm.etools.tui.gen;

import java.util.Hashtable;

/**
 * <p>
 * This may hold the "state" of the generation process, allowing extra information to be passed around as attributes.
 * 
 */
public class GenerationContext extends Hashtable {}
