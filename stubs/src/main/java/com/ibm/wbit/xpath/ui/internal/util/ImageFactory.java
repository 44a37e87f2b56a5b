/*
 * Stand-in for the XPath expression builder UI's image factory (com.ibm.wbit.xpath.ui, the maker's
 * XPath framework, which no part holds and no registry serves): the broker XPath plug-in only
 * creates one and hands it out, so only the constructor is here.
 */
package com.ibm.wbit.xpath.ui.internal.util;

public class ImageFactory {
	public ImageFactory() {
	}
}
