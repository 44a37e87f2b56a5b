package com.ibm.etools.websphere.runtime.core;

import org.eclipse.jdt.launching.IVMInstall;

import com.ibm.wtp.server.core.model.IRuntimeDelegate;

/**
 * The delegate of a WebSphere server runtime: the Java runtime the server runs on, whose
 * classpath the projects targeted to the server launch with.
 */
public interface IWASRuntime extends IRuntimeDelegate {

	IVMInstall getVMInstall();
}
