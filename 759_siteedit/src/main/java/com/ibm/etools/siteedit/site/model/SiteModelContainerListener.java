package com.ibm.etools.siteedit.site.model;

/** Told about a site model container's life: model replaced, saved, disposed. */
public interface SiteModelContainerListener {
	void preModelReplaced(SiteModelContainer container);

	void postModelReplaced(SiteModelContainer container);

	void preSave(SiteModelContainer container);

	void postSave(SiteModelContainer container);

	void preDisposed(SiteModelContainer container);
}
