/*
 * Checks that EarlyIndexRuntime asks its provider again while the runtime's VM is not ready, and
 * stops after a fixed number of retries. It uses a fake provider that counts calls and hands out
 * its VM only from a chosen call onward.
 */
package com.ibm.etools.performance.runtime.index.core.internal;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.wst.server.core.IRuntime;
import org.junit.Test;

import com.ibm.etools.performance.runtime.index.core.IRuntimeJARProvider;

public class EarlyIndexRuntimeTest {

	/** A provider whose runtime has no VM ready for its first calls, and no JAR list. */
	private static final class SlowProvider implements IRuntimeJARProvider {
		int calls;
		final int readyAt;
		final IVMInstall vm = (IVMInstall) Proxy.newProxyInstance(IVMInstall.class.getClassLoader(),
				new Class<?>[] { IVMInstall.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "toString".equals(method.getName()) ? "vm" : null; //$NON-NLS-1$ //$NON-NLS-2$
					}
				});

		SlowProvider(int readyAt) {
			this.readyAt = readyAt;
		}

		public List<File> getRuntimeFiles(IRuntime runtime) {
			return null;
		}

		public IVMInstall getVMInstall(IRuntime runtime) {
			// Counts every call, and the VM comes back from call number readyAt onward; so readyAt
			// 3 gives null, null, then vm.
			return ++calls >= readyAt ? vm : null;
		}
	}

	@Test
	public void waitsForTheRuntimesVMAndGivesUpAfterFiveRetries() {
		SlowProvider late = new SlowProvider(3);
		EarlyIndexRuntime runtime = new EarlyIndexRuntime("com.example.runtime.*", late); //$NON-NLS-1$
		assertSame(late.vm, runtime.getRuntimeVMInstall(null));
		// Three calls: two misses and the hit.
		assertEquals(3, late.calls);

		SlowProvider never = new SlowProvider(Integer.MAX_VALUE);
		assertNull(new EarlyIndexRuntime("com.example.runtime.*", never).getRuntimeVMInstall(null)); //$NON-NLS-1$
		// Never ready: one first call plus five retries, then null.
		assertEquals(6, never.calls);
		// no JAR list from the provider: nothing to index
		assertTrue(runtime.getRuntimeJARFiles(null).isEmpty());
	}
}
