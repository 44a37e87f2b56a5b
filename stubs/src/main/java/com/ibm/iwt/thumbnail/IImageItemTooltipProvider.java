// Stand-in for com.ibm.iwt.thumbnail.IImageItemTooltipProvider, the tooltip side of a label provider
// given to a thumbnail ImageItem (IBM web tooling library, not served).
package com.ibm.iwt.thumbnail;

public interface IImageItemTooltipProvider {

	String getTooltip(Object element);
}
