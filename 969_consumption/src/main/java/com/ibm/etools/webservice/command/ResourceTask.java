package com.ibm.etools.webservice.command;

import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

/**
 * A task that writes workspace resources under a resource context (whether files may be
 * overwritten, folders created, files checked out). Until one is set, the tools' preferred context
 * applies.
 */
public abstract class ResourceTask extends Task {

	private ResourceContext resourceContext_;

	protected ResourceTask() {
		super();
	}

	protected ResourceTask(String label, String description) {
		super(label, description);
	}

	public void setResourceContext(ResourceContext context) {
		resourceContext_ = context;
	}

	public ResourceContext getResourceContext() {
		if (resourceContext_ == null)
			resourceContext_ = WebServicePlugin.getInstance().getResourceContext();
		return resourceContext_;
	}
}
