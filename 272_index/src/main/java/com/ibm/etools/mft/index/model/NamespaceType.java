/*
 * A fixed set of namespace kinds, each an int code with a display label; write stores the code,
 * and read maps it back to the matching shared instance.
 */
package com.ibm.etools.mft.index.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NamespaceType {
	public static NamespaceType REFERENCE = new NamespaceType(3, "Referenced NS"); //$NON-NLS-1$
	public static NamespaceType INLINE = new NamespaceType(2, "Inline NS");  //$NON-NLS-1$
	public static NamespaceType TARGET = new NamespaceType(1, "Target NS"); //$NON-NLS-1$
	public static NamespaceType UNKNOWN = new NamespaceType(0, "Target NS"); //$NON-NLS-1$
	
	private final int value;
	private final String name;
	
	private NamespaceType(int value, String name){
		this.value = value;
		this.name = name;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		return name;
	}
	
	
	/**
	 * Any code other than 1, 2 or 3 yields UNKNOWN; for example 3 gives REFERENCE and 7 gives
	 * UNKNOWN.
	 */
	public static NamespaceType read(DataInputStream dis) throws IOException{
		int value = dis.readInt();
		
		if (value == REFERENCE.value){
			return REFERENCE;
		}else if (value == INLINE.value){
			return INLINE;
		}else if (value == TARGET.value){
			return TARGET;
		}
	
		return UNKNOWN;
	}
	
	public void write(DataOutputStream dos) throws IOException{
		dos.writeInt(value);
	}
	
	/**
	 * Two instances are equal exactly when their int codes match; the label is ignored.
	 */
	public boolean equals(Object otherObj){
		if (otherObj instanceof NamespaceType){
			if (((NamespaceType) otherObj).value == value){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

}
