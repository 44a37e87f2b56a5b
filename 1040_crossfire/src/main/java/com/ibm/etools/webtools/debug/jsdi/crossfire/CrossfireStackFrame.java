/*
 * Builds a JSDI stack frame from one remote Frame. It records the function name and line, resolves
 * the script by href through the thread's registry, and converts the frame's locals into variables
 * paired with values. Locals arrive as a map whose value entry maps variable names to raw value
 * maps and whose this entry describes the receiver. getValue answers from these pairs, returning
 * the separate this value for the this variable.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import com.ibm.etools.webtools.debug.remote.objects.Frame;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.jsdt.debug.core.jsdi.Location;
import org.eclipse.wst.jsdt.debug.core.jsdi.StackFrame;
import org.eclipse.wst.jsdt.debug.core.jsdi.Value;
import org.eclipse.wst.jsdt.debug.core.jsdi.Variable;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;

public class CrossfireStackFrame implements StackFrame {

	private String name;
	private int line;
	private Map<CrossfireVariable, CrossfireValue> vars;
	private CrossfireThread thread;
	private CrossfireVariable thisObj;
	private CrossfireValue thisValue;
	private CrossfireLocation location;

	public CrossfireStackFrame(Frame frame, CrossfireThread thread) {
		this.thread = thread;
		CrossfireVirtualMachine machine = (CrossfireVirtualMachine) thread
				.virtualMachine();
		this.name = frame.getFunc();
		this.line = (int) frame.getLine();
		String href = frame.getScript();
		CrossfireScript script = thread.findScript(href);
		// When the thread has no script for this href, a new one is built for the plugin's debug
		// target but not registered in the thread; a null href first becomes the placeholder (?).
		if (script == null) {
			if (href == null)
				href = "(?)";
			try {
				script = new CrossfireScript(CrossfireJSDIPlugin.getDefault().getDebugTarget(), thread, href);
			} catch (URISyntaxException e) {
				// On a URISyntaxException script stays null, and the location then carries a null
				// script reference.
				if(CrossfireJSDIPlugin.debug())
					e.printStackTrace();
			}
		}
		location = new CrossfireLocation(name, line, script);
		vars = new HashMap<CrossfireVariable, CrossfireValue>();
		Map locals = frame.getLocals();
		// A failure while reading locals, such as a missing or mistyped entry, is printed and
		// leaves the frame with whichever variables were added before it.
		try {
			Map localValues = (Map) locals.get("value");
			Map thisMap = (Map) locals.get("this");
			addVars(localValues);
			// Without a this entry thisObj stays null, so thisObject() returns null and getValue
			// never matches it.
			if (thisMap != null) {
				thisObj = new CrossfireVariable("this", this,
						(CrossfireVirtualMachine) virtualMachine());
				thisValue = CrossfireValue.createValue(thisMap, this, "this");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addVars(Map vars) {
		CrossfireVirtualMachine machine = (CrossfireVirtualMachine) virtualMachine();
		for (Object var : vars.keySet()) {
			String varName = var.toString();
			HashMap val = (HashMap) vars.get(var);
			addVar(varName, val);
		}
	}

	private void addVar(String varName, Map var) {
		CrossfireVariable variable = new CrossfireVariable(varName, this,
				(CrossfireVirtualMachine) virtualMachine());
		CrossfireValue value = CrossfireValue.createValue(var, this, varName);
		// vars is keyed by the variable object, so lookups in getValue depend on
		// CrossfireVariable's equals and hashCode.
		vars.put(variable, value);
	}

	public Value evaluate(String expression) {
		return null;
	}

	public Value getValue(Variable variable) {
		if (variable.equals(thisObj))
			return thisValue;
		return vars.get(variable);
	}

	public Location location() {
		return location;
	}

	public Variable thisObject() {
		return thisObj;
	}

	public List variables() {
		// A copy of the keys is returned, so a caller changing the list does not alter the frame.
		return new ArrayList(vars.keySet());
	}

	public VirtualMachine virtualMachine() {
		return thread.virtualMachine();
	}

	public CrossfireThread getThread() {
		return this.thread;
	}
}
