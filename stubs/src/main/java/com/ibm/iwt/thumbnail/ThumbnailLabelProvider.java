// Stand-in for com.ibm.iwt.thumbnail.ThumbnailLabelProvider, the label provider of the maker's
// thumbnail grid widget (IBM web tooling library, not served): the plain JFace label provider
// (text from toString, no image), which subclasses override.
package com.ibm.iwt.thumbnail;

import org.eclipse.jface.viewers.LabelProvider;

public class ThumbnailLabelProvider extends LabelProvider {
}
