// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): the edit domain of an editor's viewers.
// An interface there (the OCM builder's IVCEEditDomain extends "the EditDomain interface"; its class is
// DefaultEditDomain). Callers only name the type (context menu providers receive it), so it holds nothing.
package com.ibm.etools.gef;

public interface EditDomain {
}
