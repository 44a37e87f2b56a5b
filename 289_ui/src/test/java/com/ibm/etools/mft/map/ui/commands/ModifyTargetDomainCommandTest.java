/*
 * Runs ModifyTargetDomainCommand on proxy designators whose setX calls store the value under key X
 * in a plain map, so the test reads the command's effects straight from those maps. The chain is
 * d, whose parent is mid, whose parent is top. After execute, d's RefName is "JSON", its Parent is
 * top, and top holds the variable name the root's path resolver produced. Undo restores "XMLNSC",
 * and a null domain makes the command refuse to execute.
 */
package com.ibm.etools.mft.map.ui.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.resolvers.IPathResolver;

public class ModifyTargetDomainCommandTest {
	/** A designator proxy keeping what is set on it (setX / getX). */
	private static MappingDesignator designator(final Map<String, Object> state) {
		return (MappingDesignator) Proxy.newProxyInstance(MappingDesignator.class.getClassLoader(),
				new Class<?>[] { MappingDesignator.class }, (p, m, a) -> {
					String n = m.getName();
					if (n.equals("hashCode")) return System.identityHashCode(p);
					if (n.equals("equals")) return p == a[0];
					// Setters drop the "set" prefix, so setParent stores under "Parent".
					if (n.startsWith("set")) { state.put(n.substring(3), a[0]); return null; }
					// Any other method is read as a getter with its first three letters dropped,
					// so getRefName reads "RefName"; a key never stored gives null.
					return state.get(n.substring(3));
				});
	}

	/** Execute renames the designator, hangs it under its root and gives the root a fresh variable; undo restores the name. */
	@Test
	public void changesDomainAndUndoes() {
		Map<String, Object> rootState = new HashMap<String, Object>(), state = new HashMap<String, Object>(), midState = new HashMap<String, Object>();
		MappingDesignator top = designator(rootState);
		midState.put("Parent", top);
		MappingDesignator mid = designator(midState);
		state.put("Parent", mid);
		state.put("RefName", "XMLNSC");
		MappingDesignator d = designator(state);
		// The resolver names a variable from the size of the used-names set. The root reports one
		// used name, "var0", so the resolver returns "var1", which is what top must hold after
		// execute.
		final IPathResolver resolver = (des, used, reuse) -> "var" + used.size();
		MappingRoot root = (MappingRoot) Proxy.newProxyInstance(MappingRoot.class.getClassLoader(), new Class<?>[] { MappingRoot.class },
				(p, m, a) -> m.getName().equals("getPathResolver") ? resolver
						: m.getName().equals("getUsedGlobalVariableNames") ? Collections.singleton("var0") : null);

		ModifyTargetDomainCommand cmd = new ModifyTargetDomainCommand(root, d, "JSON");
		cmd.execute();
		assertEquals("JSON", state.get("RefName"));
		// The parent moves from mid to top, two levels up the chain.
		assertSame(top, state.get("Parent"));
		assertEquals("var1", rootState.get("Variable"));
		cmd.undo();
		assertEquals("XMLNSC", state.get("RefName"));
		assertFalse(new ModifyTargetDomainCommand(root, d, null).canExecute());
	}
}
