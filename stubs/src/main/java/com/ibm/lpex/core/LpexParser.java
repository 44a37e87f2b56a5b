// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** The parser of a view's document (syntax colouring, language services). */
public interface LpexParser {
}
