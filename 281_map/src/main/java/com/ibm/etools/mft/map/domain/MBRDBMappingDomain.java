/*
 * Configures the relational mapping domain with this plug-in's domain handler, type handler, path
 * resolvers, node factory and XPath helper, all under the extension ID "mb". Most of these objects
 * are built once per domain instance and handed out on every call.
 */
package com.ibm.etools.mft.map.domain;

import com.ibm.etools.mft.map.MBMapPathResolver;
import com.ibm.etools.mft.map.node.MBNodeFactory;
import com.ibm.etools.mft.map.resources.MBMapTypeHandler;
import com.ibm.etools.mft.map.xpath.MBXPathHelperImpl;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.domain.DomainHandler;
import com.ibm.msl.mapping.domain.DomainTypeHandler;
import com.ibm.msl.mapping.domain.ITypeHandler;
import com.ibm.msl.mapping.node.INodeFactory;
import com.ibm.msl.mapping.rdb.domain.RDBMappingDomain;
import com.ibm.msl.mapping.resolvers.IPathResolver;
import com.ibm.msl.mapping.util.StatusException;
import com.ibm.msl.mapping.xml.codegen.XPathHelper;

public class MBRDBMappingDomain extends RDBMappingDomain {
	
	public static final String MB_RDB_DOMAIN_EXTENSION_ID = "mb"; //$NON-NLS-1$
	public static final String ANNOTATION_MSGMAP_CONVERSION = "msgmap"; //$NON-NLS-1$

	/**
	 * Built when the domain is constructed, so each getter below returns the same object every
	 * time.
	 */
	private MBMapDomainHandler mbDomainHandler = new MBMapDomainHandler();
	ITypeHandler mbTypeHandler = new DomainTypeHandler(new MBMapTypeHandler());
	IPathResolver mbSourcePathResolver = new MBMapPathResolver();
	IPathResolver mbTargetPathResolver = new MBMapPathResolver();
	INodeFactory mbNodeFactory = new MBNodeFactory();

	public String getDomainExtensionID() {
        return MB_RDB_DOMAIN_EXTENSION_ID;
    }
	
	public DomainHandler getDomainHandler() {
		return mbDomainHandler;
	}

	public ITypeHandler getTypeHandler() {
		return mbTypeHandler;
	}
	
	/**
	 * Returns the same shared source resolver on every call rather than a new one; the target side
	 * uses a separate instance.
	 */
	public IPathResolver createSourceResolver() throws StatusException{
		return mbSourcePathResolver;
	}

	public IPathResolver createTargetResolver() throws StatusException{
		return mbTargetPathResolver;
	}

	/**
	 * Builds a new helper on every call and ignores the mapping root passed in.
	 */
	public XPathHelper getXPathHelper(MappingRoot mappingRoot) {
		return new MBXPathHelperImpl();
	}
	
	public INodeFactory getNodeFactory() {
		return mbNodeFactory;
	}
}
