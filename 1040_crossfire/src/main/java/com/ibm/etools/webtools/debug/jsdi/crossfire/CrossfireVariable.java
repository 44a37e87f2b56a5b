/*
 * Represents a named variable or property of a stack frame, either carrying its value from
 * creation or resolving it on demand from the frame.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.wst.jsdt.debug.core.jsdi.Property;
import org.eclipse.wst.jsdt.debug.core.jsdi.StackFrame;
import org.eclipse.wst.jsdt.debug.core.jsdi.Value;
import org.eclipse.wst.jsdt.debug.core.jsdi.Variable;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;

public class CrossfireVariable implements Variable,
        Property {
    
    private String name;
    private CrossfireVirtualMachine vm;
    private CrossfireStackFrame frame;
    private CrossfireValue value;
    
    public CrossfireVariable(String name, CrossfireStackFrame frame, CrossfireVirtualMachine vm) {
        this.vm = vm;
        this.name = name;
        this.frame = frame;
    }

    public CrossfireVariable(String name, CrossfireStackFrame frame, CrossfireValue value, CrossfireVirtualMachine vm) {
        this(name, frame, vm);
        this.value = value;
    }
    
    /**
     * Reports not visible for every frame; isArgument likewise always answers false.
     */
    public boolean isVisible(StackFrame frame) {
        return false;
    }

    public String name() {
        return this.name;
    }

    public VirtualMachine virtualMachine() {
        return vm;
    }

    public Value value() {
        // Variables built without a value ask the frame on every call, and the result is not
        // stored, so repeated calls repeat the lookup.
        if(value != null) {
        	return value;
        } else {
            return frame.getValue(this);
        }
    }

    public boolean isArgument() {
        return false;
    }

}
