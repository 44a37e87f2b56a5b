/*
 * Exercises the logger from Logger.getLogger() by hand: it toggles UML settings, logs ten
 * identical Create events, then sets create and XML options just before finish().
 */
package com.ibm.etools.umlx.udp.log.test;

import com.ibm.etools.umlx.udp.log.Logger;
import com.ibm.etools.umlx.udp.log.data.Create;

public class TestCase {
	public static void main(String[] args) {
		Logger l = Logger.getLogger();
		// Each output call passes null, and the final generation call leaves UML generation false.
		l.setUmlOutput(null);
		l.setUmlGeneration(true);
		l.setUmlOutput(null);
		l.setUmlGeneration(false);
		l.setUmlOutput(null);
		l.setUmlGeneration(false);
		System.out.println("exit");
		l.log(new Create("al","alice","altyp"));
		l.log(new Create("al","alice","altyp"));
		l.log(new Create("al","alice","altyp"));
		l.log(new Create("al","alice","altyp"));
		l.log(new Create("al","alice","altyp"));
		l.log(new Create("al","alice","altyp"));
		l.log(new Create("al","alice","altyp"));
		l.log(new Create("al","alice","altyp"));
		l.log(new Create("al","alice","altyp"));
		l.log(new Create("al","alice","altyp"));
		
		// These options are set after all ten log calls and right before finish().
		l.setCreate(true);
		l.setXmlGeneration(true);
		l.setXmlOutput("c:\\loglog.xml");
		l.finish();
	}
}
