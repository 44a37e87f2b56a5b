package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.services.providers.AbstractResourceApprover;

import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * The resource approvers (extension <code>resourceApprover</code>): checks a user can turn on per
 * project to keep resources out of the links index.
 */
public class ResourceApproverService extends Service<AbstractResourceApprover> {

	private static ResourceApproverService service;

	public static final synchronized ResourceApproverService getInstance() {
		if (service == null) {
			service = new ResourceApproverService();
			service.configureProviders("com.ibm.etools.references", ReferencePluginConstants.EXP_PT_RESOURCEAPPROVERSERVICE); //$NON-NLS-1$
		}
		return service;
	}

	@Override
	protected boolean hasUniqueIds() {
		return true;
	}

	/**
	 * @param enabledApprovers the ids (qualifier:name) of the approvers turned on
	 * @return <code>false</code> when one of them rejects the resource as a link target
	 */
	public boolean isTargettable(final IResource resource, List<String> enabledApprovers) {
		for (String id : enabledApprovers) {
			final AbstractResourceApprover approver = approver(id, resource);
			if (approver != null) {
				Boolean ok = SafeRun.run(approver, new SafeRun.IRunnableWithResult<Boolean>() {
					@Override
					public Boolean run() throws Exception {
						return approver.isTargettable(resource);
					}
				});
				if (Boolean.FALSE.equals(ok)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @return <code>false</code> when one of the enabled approvers says the resource holds no links
	 */
	public boolean containsLinks(final IResource resource, List<String> enabledApprovers) {
		for (String id : enabledApprovers) {
			final AbstractResourceApprover approver = approver(id, resource);
			if (approver != null) {
				Boolean ok = SafeRun.run(approver, new SafeRun.IRunnableWithResult<Boolean>() {
					@Override
					public Boolean run() throws Exception {
						return approver.containsLinks(resource);
					}
				});
				if (Boolean.FALSE.equals(ok)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @return the approver, when its projectEnablement (if it declares one) accepts the project of
	 *         the resource
	 */
	private AbstractResourceApprover approver(String id, IResource resource) {
		if (id == null || id.indexOf(':') < 0) {
			return null;
		}
		ProviderDescriptor<AbstractResourceApprover> d = getProvider(id);
		if (d == null || !d.projectEnabled(resource.getProject(), d.configurationElement)) {
			return null;
		}
		return d.getProvider();
	}

	/**
	 * @return the name the approver declares, or its id
	 */
	public String getName(String id) {
		ProviderDescriptor<AbstractResourceApprover> d = id == null || id.indexOf(':') < 0 ? null : getProvider(id);
		if (d == null) {
			return id;
		}
		String name = d.configurationElement.getAttribute(ReferencePluginConstants.A_NAME);
		return name == null ? id : name;
	}

	/**
	 * @return the description the approver declares, or <code>null</code>
	 */
	public String getDescription(String id) {
		ProviderDescriptor<AbstractResourceApprover> d = id == null || id.indexOf(':') < 0 ? null : getProvider(id);
		return d == null ? null : d.configurationElement.getAttribute(ReferencePluginConstants.A_DESCRIPTION);
	}
}
