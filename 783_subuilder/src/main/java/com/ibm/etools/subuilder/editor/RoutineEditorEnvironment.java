/*
 * Shares one color provider and code scanner among routine editors and counts connects. The pair
 * is created on the first connect and released on the last disconnect.
 */
package com.ibm.etools.subuilder.editor;

import org.eclipse.jface.text.rules.RuleBasedScanner;

public class RoutineEditorEnvironment {

    private static RoutineColorProvider fgColorProvider; 
    private static RoutineCodeScanner fgCodeScanner; 
    private static int fgRefCount= 0;
    
    public static void connect(Object editor) {
 		// The scanner takes the provider in its constructor, so the provider must be built first.
 		if (++fgRefCount == 1) {
 			// The following ordering of statements is important!!
 			fgColorProvider= new RoutineColorProvider(); 
			fgCodeScanner= new RoutineCodeScanner(fgColorProvider); 
		}
    }
	
    public static void disconnect(Object editor) {
		if (--fgRefCount == 0) {
			fgCodeScanner= null;
			fgColorProvider.dispose();	
			fgColorProvider= null; 
		}
    }
    
    public static RuleBasedScanner getRoutineCodeScanner() {
    	return fgCodeScanner;
    }
	
	public static RoutineColorProvider getRoutineColorProvider() {
		return fgColorProvider;	
	}
}
