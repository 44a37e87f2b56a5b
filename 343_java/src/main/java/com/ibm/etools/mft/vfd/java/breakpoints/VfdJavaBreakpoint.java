/*
 * Defines a Java method breakpoint, built on the JDT method breakpoint, that has a readable name,
 * an entry or exit kind and a set of thread names. The full constructor fixes the name and kind
 * once. addThreadName and removeThreadName then change the set, which contains and isEmpty query.
 */
package com.ibm.etools.mft.vfd.java.breakpoints;

import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.internal.debug.core.breakpoints.JavaMethodBreakpoint;

public class VfdJavaBreakpoint extends JavaMethodBreakpoint {
	
	/* Static Data */
	public static final String copyright = "Licensed Material - Property of Acme " +
	    "5724-E11, 5724-E26 " +
	    "(c)Copyright Acme Ltd. 2002, 2006" + 
	    " - All Rights Reserved. " +
	    "US Government Users Restricted Rights - " +
	    "Use,duplication or disclosure restricted by GSA" +
	    " ADP Schedule Contract with Acme Ltd.";
	public static final String EXIT = "exit";
	public static final String ENTRY = "entry";
	
	/* Instance Data */
	protected String name = null;
	protected String type = null;
	protected HashSet threadNames = null;

	/* Public Methods */
	public VfdJavaBreakpoint(){
		super();
	}
	
	public VfdJavaBreakpoint(IResource resource, String typeName, 
			String methodName, String signature, boolean entry,
			boolean exit, boolean nativeMethod) throws CoreException {
		
		super(resource, typeName, methodName, signature, entry, exit, 
				nativeMethod, -1, -1, -1, 0, false, new HashMap(10));
		
		// Marks the breakpoint as not persisted, so it is not saved with the workspace
		// breakpoints.
		setPersisted(false);
		
		// An entry breakpoint is tagged ENTRY; any other, even one with both entry and exit false,
		// is tagged EXIT.
		if(entry){
			type = ENTRY;
		}
		else{
			type = EXIT;
		}

		// The name is type:method:kind. For example, typeName a.B, methodName run and entry true
		// give a.B:run:entry, and a null typeName becomes the text null.
		name = new StringBuffer(String.valueOf(typeName)).append(":").append(
				methodName).append(":").append(type).toString();
		
		threadNames = new HashSet();
	}
	
	public String getName(){
		return name;
	}
	
	public String getType(){
		return type;
	}
	
	public boolean contains(String threadName){
		return threadNames.contains(threadName);
	}
	
	public synchronized void addThreadName(String threadName){
		threadNames.add(threadName);
	}
	
	public synchronized void removeThreadName(String threadName){
		threadNames.remove(threadName);
	}
		
	public boolean isEmpty(){
		return threadNames.isEmpty();
	}
}
