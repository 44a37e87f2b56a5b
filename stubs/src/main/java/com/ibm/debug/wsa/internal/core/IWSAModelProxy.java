// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. Marks a debug element that stands in the adapter's debug view
// for an element of another debug model.
package com.ibm.debug.wsa.internal.core;

public interface IWSAModelProxy {
}
