package com.ibm.etools.image;

/**
 * The kind of a handle. A type is also of every type it specializes.
 */
public interface IHandleType {
	boolean isType(IHandleType type);
}
