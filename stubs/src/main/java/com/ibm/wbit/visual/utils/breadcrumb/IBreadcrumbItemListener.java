// Stand-in for outside code: the visual editor utilities' breadcrumb item listener (com.ibm.wbit.visual.utils.breadcrumb, served by no registry and held by no part). Only the members callers use.
package com.ibm.wbit.visual.utils.breadcrumb;

/** Told when a breadcrumb viewer has built its last item and when the user activates an item. */
public interface IBreadcrumbItemListener {

	/** The viewer has built the last item of its chain; the event's source is that item. */
	void lastItemCreated(BreadcrumbItemEvent event);

	/** The user activated (clicked) an item; the event's source is that item. */
	void itemActivated(BreadcrumbItemEvent event);
}
