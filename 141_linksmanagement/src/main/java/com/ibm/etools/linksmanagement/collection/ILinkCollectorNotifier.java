package com.ibm.etools.linksmanagement.collection;

/** Tells the collectors' listeners that a build has ended. */
public interface ILinkCollectorNotifier {

	void addListener(ILinkCollectorListener listener);

	void removeListener(ILinkCollectorListener listener);
}
