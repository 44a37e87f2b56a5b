/*
 * Stand-in for the application server's internal messaging model (com.ibm.ejs.models.base.resources.jms.internalmessaging), the maker's: creates its queues, topics and connection factories.
 */
package com.ibm.ejs.models.base.resources.jms.internalmessaging;

public interface InternalmessagingFactory {
	WASQueue createWASQueue();
	WASTopic createWASTopic();
	WASQueueConnectionFactory createWASQueueConnectionFactory();
	WASTopicConnectionFactory createWASTopicConnectionFactory();
}
