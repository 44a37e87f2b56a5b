/*
 * Wraps one contribution to a portlet wizard extension point, reading its label, description,
 * default flag and page group attributes and lazily parsing its requires child. That child lists
 * facets that are always required. It also holds runtime-component entries: each one either maps a
 * runtime component version to extra required facets or, when it has an unsupported child, marks
 * that version as unsupported. Contributions whose id attribute, as named by the subclass, matches
 * are combined through merge. The unsupported list is filled only while runtime facets are parsed,
 * so supportsRuntime answers true until merge or getRequiredFacetsForRuntime has run.
 */
package com.ibm.etools.portlet.wizard.internal.ext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public abstract class AbstractExtensionElement {

	// Shared Extension Point Elements and Attributes
	
	public static final String ATTR_LABEL = "label"; //$NON-NLS-1$
	public static final String ATTR_DESC = "description"; //$NON-NLS-1$
	public static final String ATTR_DEFAULT = "default"; //$NON-NLS-1$
	public static final String ATTR_PAGEGROUP_ID = "pageGroupId"; //$NON-NLS-1$
	public static final String ATTR_PROVIDER_CLASS = "providerClass"; //$NON-NLS-1$

	public static final String REQUIRES = "requires"; //$NON-NLS-1$
	public static final String RUNTIME = "runtime-component"; //$NON-NLS-1$
	public static final String FACET = "facet"; //$NON-NLS-1$

	public static final String ID = "id"; //$NON-NLS-1$
	public static final String VERSION = "version"; //$NON-NLS-1$

	/**
	 * Primary element; merge may swap in a contribution that has a label, so the attribute getters
	 * read whichever element currently holds this role.
	 */
	protected IConfigurationElement configElement;
	private IProjectFacetVersion[] requiredFacets;
	// map will contain an association between RuntimeComponentVersion and 
	// their associated facets to be "required"
	private Map runtimeFacets;
	
	/**
	 * The flags record that parsing happened, so a parse that produced null is cached rather than
	 * repeated.
	 */
	private boolean requiredFacetsParsed = false;
	private boolean runtimeFacetsParsed = false;
	/**
	 * Runtime component versions marked unsupported; null until parsing meets the first one.
	 */
	private List unsupportedRuntimes;
	
	public AbstractExtensionElement( IConfigurationElement element ) {
		configElement = element;
	}

	IConfigurationElement getConfigurationElement(){
		return configElement;
	}

	public boolean isForSameExtension( IConfigurationElement e ){
		String idAttr = getIdAttributeName();
		// The subclass picks the identifying attribute, e.g. apiId, so two elements match when
		// that attribute value is equal.
		if( configElement.getAttribute( idAttr ).equals( e.getAttribute( idAttr ) )){
			return true;
		}
		return false;
	}
	
	protected abstract String getIdAttributeName();

	/**
	 * Merges the given element into this one, keeping the more complete element
	 * as the primary one and combining the runtime specific facets of both.
	 */
	public void merge( IConfigurationElement e ) {
		// Need to evaluate which Element to use for the many cases where there
		// may be two or more elements that are being merged.
		IConfigurationElement temp = e;
		// When the incoming element has a label it becomes primary and the old one is merged in as
		// secondary; otherwise the incoming one is the secondary.
		if( isMoreComplete( e, this.configElement ) ){
			temp = this.configElement;
			configElement = e;
		}
		
		// The primary is parsed first so its runtime facets exist before the secondary's are
		// added. putAll then lets the secondary's facets replace the primary's for any runtime
		// component version both declare.
		if( !runtimeFacetsParsed ){
			runtimeFacets = parseRuntimeSpecificFacets( configElement );
			runtimeFacetsParsed = true;
		}
		
		Map toMerge = parseRuntimeSpecificFacets( temp );
		if( toMerge != null ){
			if( runtimeFacets == null ){
				runtimeFacets = toMerge;
			}else{
				runtimeFacets.putAll( toMerge );
			}
		}
	}
	
	private static boolean isMoreComplete( IConfigurationElement first, IConfigurationElement second ) {
		// An element is considered more complete when it declares a label
		List list1 = Arrays.asList( first.getAttributeNames());
		if( !list1.contains( ATTR_LABEL ) ){
			return false;
		}
		return true;
	}

	public boolean isDefaultChoice(){
		String defaultChoice = configElement.getAttribute( ATTR_DEFAULT );
		if( defaultChoice != null ){
			// Exact, case-sensitive match with "true", so TRUE or a missing attribute both give
			// false.
			return defaultChoice.equals( Boolean.TRUE.toString() );
		}
		return false;
	}

	public String getLabel(){
		return configElement.getAttribute( ATTR_LABEL );
	}

	public String getDescription(){
		return configElement.getAttribute( ATTR_DESC );
	}
	
	public String getWizardPageGroupId(){
		return configElement.getAttribute( ATTR_PAGEGROUP_ID );
	}

	public IProjectFacetVersion[] getRequiredFacets(){
		if( !requiredFacetsParsed ){
			IConfigurationElement[] requires = configElement.getChildren( REQUIRES );
			if( requires != null && requires.length > 0 ){
				// Only the first requires child is read, and only facet elements directly under
				// it; facets nested in runtime-component entries go to the runtime map instead.
				requiredFacets = parseFacets( requires[0] );
			}
			requiredFacetsParsed = true;
		}
		return requiredFacets;
	}
	
	public boolean supportsRuntime( IRuntime runtime ){
		if( unsupportedRuntimes == null ){
			return true;
		}
		Iterator itr = unsupportedRuntimes.iterator();
		while( itr.hasNext() ){
			IRuntimeComponentVersion ver = (IRuntimeComponentVersion) itr.next();
			// A runtime is rejected as soon as it contains any component version listed as
			// unsupported.
			if( isSupportedBy( ver, runtime ) )
				return false;
		}
		return true;
	}

	public IProjectFacetVersion[] getRequiredFacetsForRuntime( IRuntime targetRuntime ){
		if( !runtimeFacetsParsed ){
			runtimeFacets = parseRuntimeSpecificFacets( configElement );
			runtimeFacetsParsed = true;
		}
		if( runtimeFacets != null ){
			Iterator entries = runtimeFacets.entrySet().iterator();
			Map.Entry entry;
			while( entries.hasNext() ){
				entry = (Map.Entry) entries.next();
				// Returns the facets of the first entry, in map iteration order, whose component
				// version the target runtime contains; null means no runtime-specific facets
				// apply.
				if( isSupportedBy( (IRuntimeComponentVersion)entry.getKey(), targetRuntime ))
					return (IProjectFacetVersion[]) entry.getValue();
			}
		}
		return null;
	}
	
	private Map parseRuntimeSpecificFacets( IConfigurationElement e ) {
		IConfigurationElement[] requires = e.getChildren( REQUIRES );
		if( requires != null && requires.length > 0 ){
			IConfigurationElement[] runtimes = requires[0].getChildren( RUNTIME );
			if(runtimes.length > 0){
				Map ret = new HashMap(runtimes.length);
				for(int i=0; i < runtimes.length; i++){
					String serverID = runtimes[i].getAttribute( ID );
					// Undefined component type ids are skipped instead of failing the parse.
					if(RuntimeManager.isRuntimeComponentTypeDefined( serverID )) {
						IRuntimeComponentType type = RuntimeManager.getRuntimeComponentType( serverID );
	
						// an unknown version makes getVersion throw an IllegalArgumentException
						IRuntimeComponentVersion version = null;
						try{
							version = type.getVersion( runtimes[i].getAttribute( VERSION ) );
						}catch(IllegalArgumentException ex){
							version = null;
						}
						
						if(version != null) {
							// Each runtime entry lands either in the unsupported list or in the
							// facet map, never both.
							if( runtimes[i].getChildren( "unsupported" ).length > 0){ //$NON-NLS-1$
								if( unsupportedRuntimes == null ){
									unsupportedRuntimes = new ArrayList(1);
								}
								unsupportedRuntimes.add( version );
							}else{
								IProjectFacetVersion[] facets = parseFacets( runtimes[i] );
								ret.put( version, facets);
							}
						}
					}
				}
				// May be an empty map when no runtime-component entry resolved, unlike the null
				// returned when there is no requires child or it has no runtime-component entries.
				return ret;
			}
		}
		return null;
	}
	
	private static IProjectFacetVersion[] parseFacets( IConfigurationElement parentElement ){
		IConfigurationElement[] facets = parentElement.getChildren( FACET );
		IProjectFacetVersion[] ret = new IProjectFacetVersion[facets.length];
		String id;
		String ver;
		for(int i=0; i<facets.length; i++){
			id = facets[i].getAttribute( ID );
			ver = facets[i].getAttribute( VERSION );
			// Each facet child is resolved through ProjectFacetsManager from its id and version
			// attributes, and the array keeps the children's order.
			ret[i] = ProjectFacetsManager.getProjectFacet( id ).getVersion( ver );
		}
		return ret;
	}
	
	private static boolean isSupportedBy( IRuntimeComponentVersion runtimeComponent, IRuntime targetRuntime ){
		// A null runtime matches nothing, so it is neither rejected by supportsRuntime nor given
		// runtime-specific facets.
		if( targetRuntime != null){ 
			List components = targetRuntime.getRuntimeComponents();
			Iterator itr = components.iterator();
			IRuntimeComponent comp;
			while( itr.hasNext() ){
				comp = (IRuntimeComponent) itr.next();
				if( comp.getRuntimeComponentVersion().equals( runtimeComponent ))
					return true;
			}
		}
		return false;
	}
}
