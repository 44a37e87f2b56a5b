package com.ibm.etools.trace.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCProcessProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.junit.Test;

/** The method invocation viewer picks what it shows: a process's one profiler agent, else the process. */
public class SinglePatternViewerTest {

	private static Object model(Class type, final String agentType, final EList agents) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("getType")) return agentType;
				if (name.equals("getAgents")) return agents;
				if (name.equals("eIsProxy")) return Boolean.FALSE;
				if (name.equals("equals")) return Boolean.valueOf(proxy == args[0]);
				if (name.equals("hashCode")) return Integer.valueOf(System.identityHashCode(proxy));
				return null;
			}
		});
	}

	@Test
	public void processWithOneProfilerIsViewedAsItsAgent() {
		SinglePatternViewer viewer = new SinglePatternViewer();
		EList agents = new BasicEList();
		TRCAgent logger = (TRCAgent) model(TRCAgent.class, "Logging", null);
		TRCAgent profiler = (TRCAgent) model(TRCAgent.class, "Profiler", null);
		agents.add(logger);
		agents.add(profiler);
		TRCProcessProxy process = (TRCProcessProxy) model(TRCProcessProxy.class, null, agents);

		assertTrue(viewer.isValidObject(process));
		assertFalse(viewer.isValidObject(logger));
		assertSame(profiler, viewer.getObjectToView((EObject) process));

		agents.add(model(TRCAgent.class, "Profiler", null));
		assertSame(process, viewer.getObjectToView((EObject) process));
	}
}
