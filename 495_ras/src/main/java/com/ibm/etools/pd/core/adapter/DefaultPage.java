package com.ibm.etools.pd.core.adapter;

import org.eclipse.ui.part.MessagePage;

/**
 * The page a trace view shows when it has nothing to show: a message (set with setMessage).
 */
public class DefaultPage extends MessagePage {
}
