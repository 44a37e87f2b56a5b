// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): the edit domain of an editor's viewers.
// Callers only name the type (context menu providers receive it), so it holds nothing.
package com.ibm.etools.gef;

public class EditDomain {
}
