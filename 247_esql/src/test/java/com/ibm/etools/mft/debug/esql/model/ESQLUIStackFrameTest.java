package com.ibm.etools.mft.debug.esql.model;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.integration.EngineESQLStackFrame;
import com.ibm.etools.mft.debug.message.Message;
import com.ibm.etools.mft.debug.message.NameNode;
import com.ibm.etools.mft.debug.message.NameValueNode;
import com.ibm.etools.mft.debug.message.Node;
import com.ibm.etools.mft.uri.URIPlugin;

import java.lang.reflect.Proxy;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IVariable;
import org.junit.BeforeClass;
import org.junit.Test;

/** The ESQL stack frame of the debug view: its line and the variables it shows from the engine's data. */
public class ESQLUIStackFrameTest {

	@BeforeClass
	public static void uriPlugin() {
		if (URIPlugin.getInstance() == null)
			new URIPlugin(); // the frame reads the dependency graph's symbol table when its class loads
	}

	/** A debug target whose launch finds no source for the frame. */
	private static IDebugElement parentWithoutSource() {
		final ISourceLocator locator = frame -> null;
		final ILaunch launch = (ILaunch) Proxy.newProxyInstance(ILaunch.class.getClassLoader(), new Class[] { ILaunch.class },
				(p, m, a) -> m.getName().equals("getSourceLocator") ? locator : null);
		final IDebugTarget target = (IDebugTarget) Proxy.newProxyInstance(IDebugTarget.class.getClassLoader(),
				new Class[] { IDebugTarget.class }, (p, m, a) -> m.getName().equals("getLaunch") ? launch : null);
		return (IDebugElement) Proxy.newProxyInstance(IDebugElement.class.getClassLoader(), new Class[] { IDebugElement.class },
				(p, m, a) -> m.getName().equals("getDebugTarget") ? target : null);
	}

	private static Node section(Node root, String name, NameValueNode value) {
		NameNode section = new NameNode(name);
		root.addChildNode(section);
		section.addChildNode(value);
		return section;
	}

	@Test
	public void showsTheDebugMessageWholeModuleVariablesGroupedAndRoutineVariablesDirectly() throws Exception {
		Node variables = new NameNode("Variables");
		section(variables, "ModuleScalarVariables", new NameValueNode("count", "INTEGER", Integer.valueOf(5)));
		section(variables, "RoutineScalarVariables", new NameValueNode("x", "CHARACTER", "a"));
		Object[] data = { new Message(new NameNode("WMQI_DebugMessage")), new Message(variables) };
		EngineESQLStackFrame engineFrame = new EngineESQLStackFrame(new FlowInstance(new String[] { "Main" }, "1"),
				"SCHEMA1", "Module1", "Main", "Compute", 3, 0, 10, data, 0, null);
		engineFrame.setStackFrameType("WMQI_ESQL");

		ESQLUIStackFrame frame = new ESQLUIStackFrame(parentWithoutSource(), engineFrame);

		// no local source: the frame keeps the engine's line
		assertEquals(3, frame.getLineNumber());
		IVariable[] shown = frame.getVariables();
		assertEquals(3, shown.length);
		assertEquals("WMQI_DebugMessage", shown[0].getName());
		// the schema group stays out (no schema entries); the module group is named after the module
		assertEquals("Module1", shown[1].getName());
		assertEquals(1, shown[1].getValue().getVariables().length);
		assertEquals("x", shown[2].getName());
		assertEquals(true, shown[2].supportsValueModification());
	}
}
