package com.ibm.etools.iseries.dds.dom;

/**
 * Looks up the text of a compile message by its id.
 */
public interface IMessageCatalog {

	/**
	 * @param id the message id, such as DDS7401
	 * @param msgData values for the message's substitution variables, or null
	 * @param element the name of the element the message is about, or null
	 */
	IMessage getMessage(String id, Object[] msgData, String element);
}
