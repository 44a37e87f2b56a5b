// Stand-in for outside code: the visual editor utilities' breadcrumb item event (com.ibm.wbit.visual.utils.breadcrumb, served by no registry and held by no part). Only the members callers use.
package com.ibm.wbit.visual.utils.breadcrumb;

import java.util.EventObject;

/** An event about one breadcrumb item; the source is the {@link BreadcrumbItem}. */
public class BreadcrumbItemEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public BreadcrumbItemEvent(BreadcrumbItem item) {
		super(item);
	}
}
