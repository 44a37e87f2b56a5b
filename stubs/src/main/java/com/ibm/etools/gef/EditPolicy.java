// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): an edit policy, a pluggable piece of
// an edit part's editing behaviour. Callers so far only name the type (the OCM builder's tree edit
// policy interface extends it), so it has no members yet.
package com.ibm.etools.gef;

public interface EditPolicy {
}
