package com.ibm.etools.linksmanagement.collection;

/** Told when the links builder starts and ends a kind of work (the types are bit masks). */
public interface ILinksBuilderListener {

	void start(int type);

	void end(int type);
}
