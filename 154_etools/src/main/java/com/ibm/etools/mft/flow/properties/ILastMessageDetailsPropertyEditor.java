package com.ibm.etools.mft.flow.properties;

/**
 * A property editor that reports the severity of its last validation message (an
 * org.eclipse.jface.dialogs.IMessageProvider constant), so the page can show the worst one.
 */
public interface ILastMessageDetailsPropertyEditor {

	int getLastMessageSeverity();
}
