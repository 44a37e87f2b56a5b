package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.services.providers.ISearchParticipant;

import java.util.ArrayList;
import java.util.List;

/**
 * The search participants (extension <code>searchParticipantProvider</code>): providers that add
 * matches of their own to searches for the link types they declare.
 */
@SuppressWarnings("deprecation")
public class SearchParticipantService extends Service<ISearchParticipant> {

	private static final String E_TYPE = "linkTypeRef"; //$NON-NLS-1$

	private static SearchParticipantService service;

	public static final synchronized SearchParticipantService getInstance() {
		if (service == null) {
			service = new SearchParticipantService();
			service.configureProviders("com.ibm.etools.references", ReferencePluginConstants.EXT_PT_SEARCHPARTICIPANT); //$NON-NLS-1$
		}
		return service;
	}

	/**
	 * @param linkTypeId the link type searched for, or <code>null</code> for a search not limited
	 *            to one type
	 * @return the participants for the type: those declaring it, and those declaring no type
	 */
	public List<ISearchParticipant> getSearchParticipants(String linkTypeId) {
		List<ISearchParticipant> result = new ArrayList<ISearchParticipant>();
		for (ProviderDescriptor<ISearchParticipant> d : getAllProviders()) {
			List<String> types = new ArrayList<String>();
			for (org.eclipse.core.runtime.IConfigurationElement e : d.getChildren(d.configurationElement, E_TYPE)) {
				types.add(e.getAttribute(ReferencePluginConstants.A_REF));
			}
			if (types.isEmpty() || (linkTypeId != null && types.contains(linkTypeId))) {
				ISearchParticipant p = d.getProvider();
				if (p != null) {
					result.add(p);
				}
			}
		}
		return result;
	}
}
