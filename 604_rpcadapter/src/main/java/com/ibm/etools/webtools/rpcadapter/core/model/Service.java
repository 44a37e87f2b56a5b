package com.ibm.etools.webtools.rpcadapter.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A Java class exposed through the RPC adapter servlet of a web project. Its name is the path
 * segment that follows "httprpc" in the service URLs; its methods are the ServiceMethods published
 * under it.
 */
public class Service {
	private final IProject project;
	private final String name;
	private final List<ServiceMethod> methods = new ArrayList<ServiceMethod>();

	public Service(IProject project, String name) {
		this.project = project;
		this.name = name;
	}

	/** The web project whose RpcAdapterConfig.xml declares this service. */
	public IProject getProject() {
		return project;
	}

	public String getName() {
		return name;
	}

	/** The published methods, in declaration order; the list is live. */
	public List<ServiceMethod> getMethodList() {
		return methods;
	}
}
