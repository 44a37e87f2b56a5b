package com.ibm.etools.links.resolution.test.scenario;

/** A kind of page link that no resolver names: the page link's resolver takes it. */
public class SubPageLink extends PageLink {

	public SubPageLink(String path) {
		super(path);
	}
}
