package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

/** Any other braced scope (a statement block, an initializer, an enum body); getText() is its heading. */
public interface IBlockScope extends IScopeElement {
}
