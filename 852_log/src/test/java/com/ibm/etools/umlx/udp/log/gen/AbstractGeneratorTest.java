/*
 * Checks that AbstractGenerator calls before, then the generate overload matching each entry's
 * class, then after, and calls nothing at all without a target.
 */
package com.ibm.etools.umlx.udp.log.gen;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.umlx.udp.log.data.Create;
import com.ibm.etools.umlx.udp.log.data.Info;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A generator gets each entry at the generate method of the entry's kind, between before and after. */
public class AbstractGeneratorTest {

	static class Recorder extends AbstractGenerator {
		final List<String> calls = new ArrayList<String>();

		Recorder(Object target) {
			super(target);
		}

		protected void before() {
			calls.add("before");
		}

		protected void after() {
			calls.add("after");
		}

		/**
		 * The overloads are public; GenericDispatcher in this package looks methods up with
		 * getMethod, which finds only public ones.
		 */
		public void generate(Create c) {
			calls.add("create " + c.getMessage());
		}

		public void generate(Info i) {
			calls.add("info " + i.getMessage());
		}
	}

	@Test
	public void dispatchesEachEntryByKind() {
		Recorder r = new Recorder("out.xml");
		r.generate(Arrays.asList(new Create("Account", "Class", "Bank"), new Info("done")));
		// Create("Account", "Class", "Bank") renders as the message "the Class Account has been
		// created in Bank.", recorded after its "create " prefix.
		assertEquals(Arrays.asList("before", "create the Class Account has been created in Bank.", "info done", "after"), r.calls);
	}

	@Test
	public void withoutTargetNothingIsGenerated() {
		// A null target skips even before and after, so the list stays empty.
		Recorder r = new Recorder(null);
		r.generate(Arrays.asList(new Info("x")));
		assertEquals(0, r.calls.size());
	}
}
