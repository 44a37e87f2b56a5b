package com.ibm.etools.siteedit.site.model;

/** Whether a shared page takes its label from the page it shares (a Boolean). */
public class SPageSyncLabelProperty extends NodeProperty {
	public SPageSyncLabelProperty() {
		super(SharedPageModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return Boolean.valueOf(((SharedPageModel) widget).getSyncLabel());
	}

	public void setProperty(SiteComponent widget, Object value) {
		((SharedPageModel) widget).setSyncLabel(((Boolean) value).booleanValue());
	}
}
