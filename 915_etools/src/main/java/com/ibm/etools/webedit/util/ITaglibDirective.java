package com.ibm.etools.webedit.util;

/** A tag library declaration of a page: the prefix its tags use and the library's URI. */
public interface ITaglibDirective {

	String getPrefix();

	String getURI();
}
