// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.alef;

import org.eclipse.jface.text.source.SourceViewerConfiguration;

/** The configuration of an LPEX source viewer (hovers, content assist, annotations). */
public class LpexSourceViewerConfiguration extends SourceViewerConfiguration {
}
