package com.ibm.etools.pushable.zide;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;

/** A workspace file outside a running workspace: its name, contents and charset only. */
public class Files {
	public static IFile file(final String name, final String text) {
		return (IFile) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[] { IFile.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName":
				return name;
			case "getContents":
				// Each call returns a fresh stream, so the contents can be read more than once.
				return new ByteArrayInputStream(text.getBytes("UTF-8"));
			case "getCharset":
				return "UTF-8";
			case "toString":
				return name;
			// Hashing and equality go by proxy identity, so two files with the same name stay
			// distinct.
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			default:
				return null;
			}
		});
	}
}
