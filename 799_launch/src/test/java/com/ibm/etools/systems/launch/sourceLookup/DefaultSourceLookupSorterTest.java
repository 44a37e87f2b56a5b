package com.ibm.etools.systems.launch.sourceLookup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The found copies of a source file are ordered: whole-name matches first, nearer the searched
 * folder first, then partial matches, then anything that is no workspace file, in the order found.
 */
public class DefaultSourceLookupSorterTest
{
	private static IFile file(final String fullPath)
	{
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				if (method.getName().equals("getFullPath"))
					return new Path(fullPath);
				if (method.getName().equals("toString"))
					return fullPath;
				return null;
			}
		});
	}

	@Test
	public void wholeNameMatchesNearestFirst()
	{
		Object other = "not a workspace file";
		IFile deep = file("/proj/a/b/fred.c");
		IFile top = file("/proj/fred.c");
		IFile partial = file("/proj/a/xfred.cpp");
		Object[] sorted = new DefaultSourceLookupSorter().sort(new Object[] { other, deep, top, partial }, new Path("/proj"), "fred.c");
		assertArrayEquals(new Object[] { top, deep, partial, other }, sorted);
	}

	@Test
	public void nothingFoundGivesNull()
	{
		assertNull(new DefaultSourceLookupSorter().sort(new Object[0], new Path("/proj"), "fred.c"));
	}
}
