// Stand-in for the BPM index framework's messages (com.ibm.bpm.index.internal.BPMIndexPluginMessages,
// the maker's library, not served): the message keys its callers use. Their texts live in the
// maker's properties file, which is not available, so each key is declared with no text.
package com.ibm.bpm.index.internal;

public class BPMIndexPluginMessages {

	public static String wbit_index_indexHandler_EXC_ = ""; //$NON-NLS-1$
}
