/*
 * Keeps a list of content decorators with no duplicates, and on request calls hide on each one
 * that is not equal to the requester. Adding and notifying both lock the list, so a notification
 * never walks the list while another thread is adding to it.
 */
package com.ibm.etools.mft.integration.perspective.internal.decoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContentDecoratorManager {

	List<IContentDecorator> list = null;

	public ContentDecoratorManager() {
		list = new ArrayList<IContentDecorator>();
	}

	public void add(IContentDecorator decorator) {

		synchronized (list) {
			// Duplicates are detected with equals, so adding the same decorator twice leaves a
			// single entry and it is hidden only once per notification.
			if (!list.contains(decorator))
				list.add(decorator);
		}

	}

	public void clear() {
		list.clear();
	}

	public void notifyOthersToHide(IContentDecorator except) {
		synchronized (list) {
			IContentDecorator decorator = null;
			for (Iterator<IContentDecorator> iterator = list.iterator(); iterator
					.hasNext();) {
				decorator = iterator.next();
				// Decorators equal to except are skipped, and a null except hides every decorator,
				// because equals(null) returns false.
				if (!decorator.equals(except))
					decorator.hide();
			}
		}
	}

}
