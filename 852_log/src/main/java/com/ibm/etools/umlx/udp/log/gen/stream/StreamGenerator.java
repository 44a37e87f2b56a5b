/*
 * Accepts any object as its target yet produces no output: before(), after() and all seven
 * generate overloads have empty bodies, so running it over a log visits each entry without effect.
 */
package com.ibm.etools.umlx.udp.log.gen.stream;

import com.ibm.etools.umlx.udp.log.data.Create;
import com.ibm.etools.umlx.udp.log.data.Delete;
import com.ibm.etools.umlx.udp.log.data.Info;
import com.ibm.etools.umlx.udp.log.data.Read;
import com.ibm.etools.umlx.udp.log.data.Update;
import com.ibm.etools.umlx.udp.log.data.Warning;
import com.ibm.etools.umlx.udp.log.gen.AbstractGenerator;

public class StreamGenerator extends AbstractGenerator {

	/**
	 * The target is only handed to the superclass.
	 */
	public StreamGenerator(Object o) {
		super(o);
	}

	protected void after() {
	}

	protected void before() {
	}

	public void generate(Create c) {
	}

	public void generate(Read r) {
	}

	public void generate(Update u) {
	}

	public void generate(Delete d) {
	}

	public void generate(Info i) {
	}

	public void generate(Warning w) {
	}

	public void generate(com.ibm.etools.umlx.udp.log.data.Error e) {
	}

}
