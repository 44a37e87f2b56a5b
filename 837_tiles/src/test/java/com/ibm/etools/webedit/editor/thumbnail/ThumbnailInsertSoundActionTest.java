package com.ibm.etools.webedit.editor.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.iwt.thumbnail.FileInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/** The thumbnail view's "insert sound" action hands the file and the sound type to the page. */
public class ThumbnailInsertSoundActionTest {

	private final List calls = new ArrayList();

	private Object proxy(Class type, final Object answer) {
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				calls.add(m.getName() + (args == null ? "" : Arrays.asList(args).toString()));
				return m.getReturnType() == IPath.class ? answer : null;
			}
		});
	}

	@Test
	public void runInsertsTheFileAsSoundOfItsType() {
		IPath location = new Path("/tmp/web/sounds/bell.wav");
		FileInfo file = (FileInfo) proxy(FileInfo.class, location);
		IFileActionTarget target = (IFileActionTarget) proxy(IFileActionTarget.class, null);

		// without a file the action stays disabled and asks the page nothing
		ThumbnailInsertSoundAction action = new ThumbnailInsertSoundAction("Sound", null, target, 2);
		assertFalse(action.isEnabled());
		assertEquals(0, calls.size());

		action.setFile(file);
		action.run();
		assertEquals(Arrays.asList("getLocation", "insertSound[" + location.toOSString() + ", 2]"), calls);
	}
}
