package com.ibm.etools.iseries.rse.ui.compile;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.junit.Test;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

/**
 * The compile manager adapter factory: QSYS resources get the QSYS compile manager adapter, remote
 * (IFS) files the IFS one, anything else none.
 */
public class IBMiCompileManagerAdapterFactoryTest {

	private static Object proxy(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> null);
	}

	@Test
	public void adapterByKindOfElement() {
		IBMiCompileManagerAdapterFactory f = new IBMiCompileManagerAdapterFactory();
		assertTrue(f.getAdapter(proxy(IQSYSMember.class), Object.class) instanceof QSYSCompileManagerAdapter);
		assertTrue(f.getAdapter(proxy(IRemoteFile.class), Object.class) instanceof IFSCompileManagerAdapter);
		assertNull(f.getAdapter("QRPGLESRC", Object.class));
	}
}
