package com.ibm.etools.linksmanagement.collection;

/** A collector's callback at the end of a build, to release what it kept. */
public interface ILinkCollectorListener {

	void end();
}
