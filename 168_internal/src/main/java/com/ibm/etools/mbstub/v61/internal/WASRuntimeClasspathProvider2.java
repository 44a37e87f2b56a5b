/*
 * Adapter-based classpath provider for project facets. Factory adapts a runtime component to
 * IClasspathProvider by wrapping it in a new provider. getClasspathEntries returns a single
 * classpath container entry only for the jst.connector facet, and only when the component has both
 * type-id and id properties and a runtime classpath provider is registered for that type id. In
 * every other case it returns null, so nothing is contributed.
 */
package com.ibm.etools.mbstub.v61.internal;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.IClasspathProvider;
import org.eclipse.jst.server.core.internal.JavaServerPlugin;
import org.eclipse.jst.server.core.internal.RuntimeClasspathProviderWrapper;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public class WASRuntimeClasspathProvider2 implements IClasspathProvider {
    public static final class Factory implements IAdapterFactory {
        public Object getAdapter(final Object adaptable, final Class adapterType)
        {
            // The cast requires the adaptable to be a runtime component.
            final IRuntimeComponent rc = (IRuntimeComponent) adaptable;
            return new WASRuntimeClasspathProvider2( rc );
        }

        public Class[] getAdapterList() {
            return ADAPTER_TYPES;
        }

        private static final Class[] ADAPTER_TYPES = new Class[] { IClasspathProvider.class };

    }

    /**
     * Resolved once when the class loads and compared by equals against each facet.
     */
    private static final IProjectFacet CONNECTOR_FACET
        = ProjectFacetsManager.getProjectFacet( "jst.connector" );  //$NON-NLS-1$

    private final IRuntimeComponent rc;

    public WASRuntimeClasspathProvider2( final IRuntimeComponent rc )
    {
        this.rc = rc;
    }

    public List getClasspathEntries( final IProjectFacetVersion fv )
    {
        final IProjectFacet f = fv.getProjectFacet();

        if( f == null )
        {
            return null;
        }

        if( f.equals( CONNECTOR_FACET ) )
        {
        	
            final String typeId = this.rc.getProperty( "type-id" );      //$NON-NLS-1$
            final String allowedComponents = this.rc.getProperty( "id" ); //$NON-NLS-1$

            // Both properties are needed to build the container path; without either one, no entry
            // is returned.
            if( typeId == null || allowedComponents == null )
            {
                return null;
            }

            final RuntimeClasspathProviderWrapper w =
                JavaServerPlugin.findRuntimeClasspathProviderBySupport( typeId );

            if( w != null )
            {
                // type is registered, so use a classpath container
                // org.eclipse.jst.server.core.container/<rcpId>/<id>

                final IPath containerPath = new Path( "org.eclipse.jst.server.core.container" )
                        .append( w.getId() ).append( allowedComponents );

                return Collections.singletonList( JavaCore.newContainerEntry( containerPath ) );
            }

        }

        // Reached for any other facet, or for the connector facet when no provider is registered
        // for the type id.
        return null;
    }

}
