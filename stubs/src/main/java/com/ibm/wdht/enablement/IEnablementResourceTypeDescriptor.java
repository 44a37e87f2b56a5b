// Stand-in for the maker's runtime enablement (licence) framework, not served: a kind of resource that a product enables.
package com.ibm.wdht.enablement;

public interface IEnablementResourceTypeDescriptor {
	int getType();
}
