/*
 * Registers a pattern library tied to the plug-in activator's default instance, whose only pattern
 * definition is a ProgramPattern.
 */
package com.ibm.etools.umlx.udp.cobol.patterns.lib;

import com.ibm.etools.umlx.udp.cobol.patterns.Activator;
import com.ibm.etools.umlx.udp.cobol.patterns.programpattern.ProgramPattern;
import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;

public final class PatternLibrary
	extends AbstractPatternLibrary
{
	
	public PatternLibrary()
	{
		super(Activator.getDefault());
	}
	
	protected AbstractPatternDefinition[] getAvailablePatternDefinitions()
	{
		// Builds a new array and a new ProgramPattern owned by this library on each call.
		return new AbstractPatternDefinition[] {
			new ProgramPattern(this), //$H-NLS$
		};
	}

}
