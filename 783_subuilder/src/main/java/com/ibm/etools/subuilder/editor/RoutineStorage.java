/*
 * Read-only storage over an in-memory routine source whose bytes, in the platform default charset,
 * are wrapped once at construction; getContents returns that same stream on every call.
 */
package com.ibm.etools.subuilder.editor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;

public class RoutineStorage implements IStorage {
	
	InputStream contents; 
	String thisSource;
	
	public RoutineStorage(String source){
		thisSource = source;
		contents = new ByteArrayInputStream(thisSource.getBytes());
	}
	
	public InputStream getContents() { return contents; }
	
	public IPath getFullPath(){ return null; }
	
	public String getName() { return null; }

	public Object getAdapter(Class adapter) { 
		
		return null;
	}
	
	public boolean isReadOnly() { return true; }
}
