/*
 * Checks that AddTargetEnvironmentCommand puts the environment designator at the head of the
 * root's outputs list, both after execute and after undo then redo. The root and the designator
 * are JDK dynamic proxies over one plain EList, so the command runs without a real EMF model.
 */
package com.ibm.etools.mft.map.ui.commands;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.junit.Test;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;

public class AddTargetEnvironmentCommandTest {
	/**
	 * The proxy returns the shared outputs list for getOutputs and null for any other call.
	 * hashCode and equals are answered by identity, because a null result for them could not be
	 * unboxed and the list comparison below calls equals on the designator.
	 */
	private static Object proxy(Class<?> type, final EList outputs) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getName().equals("getOutputs")) return outputs;
			if (m.getName().equals("hashCode")) return System.identityHashCode(p);
			if (m.getName().equals("equals")) return p == a[0];
			return null;
		});
	}

	/** The added environment target is moved in front of the map's other outputs, also on redo. */
	@Test
	@SuppressWarnings("unchecked")
	public void environmentTargetComesFirst() {
		EList outputs = new BasicEList(Arrays.asList("out1", "out2"));
		MappingRoot root = (MappingRoot) proxy(MappingRoot.class, outputs);
		MappingDesignator env = (MappingDesignator) proxy(MappingDesignator.class, null);
		AddTargetEnvironmentCommand cmd = new AddTargetEnvironmentCommand(root, null, env, null, null);
		cmd.execute();
		assertEquals(Arrays.asList(env, "out1", "out2"), outputs);
		// After undo, redo must again leave the designator at index 0, not appended after "out2",
		// for the second assertion to hold.
		cmd.undo();
		cmd.redo();
		assertEquals(Arrays.asList(env, "out1", "out2"), outputs);
	}
}
