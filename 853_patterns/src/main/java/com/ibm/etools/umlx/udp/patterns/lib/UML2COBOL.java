/*
 * Registers a pattern library offering the one type-to-stereotype pattern, handing the plugin
 * activator to the framework base.
 */
package com.ibm.etools.umlx.udp.patterns.lib;

import com.ibm.etools.umlx.udp.patterns.Activator;
import com.ibm.etools.umlx.udp.patterns.typetostereotype.TypeToStereotype;
import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;

public final class UML2COBOL extends AbstractPatternLibrary {

	public UML2COBOL()
	{
		super(Activator.getDefault());
	}
	
	/**
	 * Builds a new pattern instance on each call, with this library as its owner.
	 */
	protected AbstractPatternDefinition[] getAvailablePatternDefinitions() {
		return new com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition[] {new TypeToStereotype(this)};
	}
}
