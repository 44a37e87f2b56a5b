/*
 * Plugs the MB mapping behaviour into the XML mapping domain framework. It supplies a domain
 * handler, a resolver handle whose resolvers are MBMapPathResolver instances, and a type handler,
 * while getMBExtensionDomain assembles a complete domain around the proxy node factory.
 */
package com.ibm.etools.mft.map.api;

import com.ibm.etools.mft.map.MBMapPathResolver;
import com.ibm.etools.mft.map.node.MBProxyNodeFactory;
import com.ibm.msl.mapping.api.domain.MappingDomain;
import com.ibm.msl.mapping.api.xml.XMLMapDomainExtensionHelper;
import com.ibm.msl.mapping.api.xml.XMLMapResolverHandle;
import com.ibm.msl.mapping.domain.BaseDomain;
import com.ibm.msl.mapping.domain.DomainHandler;
import com.ibm.msl.mapping.domain.DomainTypeHandler;
import com.ibm.msl.mapping.domain.IResolverHandle;
import com.ibm.msl.mapping.resolvers.IPathResolver;
import com.ibm.msl.mapping.util.StatusException;
import com.ibm.msl.mapping.xml.resources.MappingTypeHandler;

public class MBMapDomainExtensionHelper extends XMLMapDomainExtensionHelper {

	/**
	 * Adds no members to DomainHandler.
	 */
	public class MBRuntimeMapDomainHandler extends DomainHandler {
		
	}
	
	public static final String MB_PATH_RESOLVER_ID = "com.ibm.etools.mft.map.MB";

	public class MBMapResolverHandle extends XMLMapResolverHandle {
		
		public MBMapResolverHandle(String id) {
			super(id);
		}
		
		/**
		 * Each call returns a new resolver, so no resolver instance is shared between callers of
		 * the handle.
		 */
		public IPathResolver createResolver() throws StatusException {
			return new MBMapPathResolver();
		}
	}
	
	public DomainHandler createDomainHandler() {
		return new MBRuntimeMapDomainHandler();
	}

	public IResolverHandle createResolverHandle() {
		return new MBMapResolverHandle(MB_PATH_RESOLVER_ID);
	}
	
	public DomainTypeHandler createDomainTypeHandler() {
		return new DomainTypeHandler(new MappingTypeHandler());
	}

	/**
	 * Builds a new domain on every call. The source and target sides each get their own resolver
	 * instance.
	 */
	public static MappingDomain getMBExtensionDomain() {
		BaseDomain domain = new BaseDomain(new MBMapDomainExtensionHelper());
		
		domain.setNodeFactory(new MBProxyNodeFactory());
		domain.setSourcePathResolver(new MBMapPathResolver());
		domain.setTargetPathResolver(new MBMapPathResolver());
		
		return domain;
}
}
