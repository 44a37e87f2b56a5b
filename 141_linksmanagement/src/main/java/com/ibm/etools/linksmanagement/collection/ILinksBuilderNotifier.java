package com.ibm.etools.linksmanagement.collection;

/** The links builder as seen by its listeners. */
public interface ILinksBuilderNotifier {

	/** Adds a listener for the kinds of work in the mask. */
	void addListener(ILinksBuilderListener listener, int maptype);

	void removeListener(ILinksBuilderListener listener);
}
