/*
 * Answers wizard questions about content types and markups by delegating to the markup registry
 * and facet-description registry singletons. The registry-wide lists come back read-only.
 * getCommonContentTypes narrows the per-facet lists from getSupportedContentTypesForFacet down to
 * the entries that every facet shares. Facets that have no description, or no markups for the
 * runtime, are skipped.
 */
package com.ibm.etools.portlet.wizard.internal;

import com.ibm.etools.portlet.facets.description.FacetsDescriptionRegistryReader;
import com.ibm.etools.portlet.facets.description.PortletFacetDescription;
import com.ibm.etools.portlet.facets.markupinfo.MarkupInfoRegistryReader;
import com.ibm.etools.portlet.facets.markupinfo.MarkupInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class SupportedMimeTypes {

	public static List getAllSupportedContentTypes() {
		MarkupInfoRegistryReader manager = MarkupInfoRegistryReader.getInstance();
		String[] contentTypes = manager.getContentTypes();
		// Arrays.asList gives a fixed-size view over the array, and the unmodifiable wrapper also
		// blocks set, so callers get a read-only list.
		return Collections.unmodifiableList( Arrays.asList( contentTypes ) );
	}

	public static List getAllSupportedMarkupTypes() {
		MarkupInfoRegistryReader manager = MarkupInfoRegistryReader.getInstance();
		String[] markupTypes = manager.getMarkupTypes();
		return Collections.unmodifiableList( Arrays.asList( markupTypes ) );
	}
	
	public static String getDefaultContentType() {
		return "text/html"; //$NON-NLS-1$
	}
	
	public static String getPrimaryMarkupForContentType( String contentType )
	{
		MarkupInfoRegistryReader manager = MarkupInfoRegistryReader.getInstance();
		MarkupInformation markup = manager.getPrimaryMarkupDefinitionForContentType( contentType );
		// Only the name of the primary markup is returned; getMarkupsForContentType gives every
		// markup definition for the type.
		return markup.getName();
	}
	
	public static MarkupInformation[] getMarkupsForContentType( String contentType )
	{
		MarkupInfoRegistryReader manager = MarkupInfoRegistryReader.getInstance();
		return manager.getMarkupDefinitionsForContentType( contentType );
	}
	
	/**
	 * Returns an unmodifiable list of the markups supported by the given facet
	 * on the given runtime, or null if none are found.
	 */
	public static List getSupportedContentTypesForFacet( IProjectFacetVersion facet, IRuntime targetRuntime )
	{
		PortletFacetDescription desc =
			FacetsDescriptionRegistryReader.getInstance().getPortletFacetDescription( facet );
		
		if( desc != null ) {
			String[] markups = desc.getSupportedMarkupsForRuntime( targetRuntime );
			if(markups != null) {
				return Collections.unmodifiableList( Arrays.asList( markups ) );
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the markups supported by all of the given facets on the given
	 * runtime, or null if none are found.
	 */
	public static List getCommonContentTypes( IProjectFacetVersion facets[], IRuntime targetRuntime )
	{
		List least = null;

		// Zero facets also take this branch: the loop does nothing and null is returned.
		if(facets.length != 1) {
			for (int i = 0; i < facets.length; i++)
			{
				List types =
					getSupportedContentTypesForFacet( facets[i], targetRuntime );

				if( types != null) {
					// Intersection in place: drop every type in the running list that this facet
					// lacks, e.g. {text/html, text/vnd.wap.wml} followed by a facet offering
					// {text/html} leaves {text/html}.
					if (least != null) {
						Iterator itr = least.iterator();
						while(itr.hasNext()) {
							if(!types.contains( itr.next() )) {
								itr.remove();
							}
						}
					}else {
						/* create the list when types is not null
						   and when the list is not created */
						least = new ArrayList(types);
					}	
				}
			}
			
			return least;
		}
		else
		{
			// A single facet's list is returned as is, so unlike the multi-facet result it stays
			// unmodifiable and may be null.
			least =  getSupportedContentTypesForFacet( facets[0], targetRuntime );
		}
				
		return least;
	}

}
