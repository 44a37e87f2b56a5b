// Stand-in for Web Tools' component core resource factory registry (WTPResourceFactoryRegistry of
// org.eclipse.wst.common.modulecore): the served 2.0 bundle needs EMF 2.2/2.3 and cannot run on the
// pinned platform. Tools register the resource factories of their deployment descriptors here by
// the descriptor's file name (e.g. portlet.xml); a URI whose last segment is registered gets that
// factory, any other the default one.
package org.eclipse.wst.common.componentcore.internal.impl;

import org.eclipse.wst.common.internal.emf.resource.FileNameResourceFactoryRegistry;

public class WTPResourceFactoryRegistry extends FileNameResourceFactoryRegistry {

	public static final WTPResourceFactoryRegistry INSTANCE = new WTPResourceFactoryRegistry();

	protected WTPResourceFactoryRegistry() {
	}
}
