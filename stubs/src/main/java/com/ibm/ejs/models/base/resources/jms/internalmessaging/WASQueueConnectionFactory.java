/*
 * Stand-in for the application server's internal messaging model (com.ibm.ejs.models.base.resources.jms.internalmessaging), the maker's: a queue connection factory of the internal JMS server, on a node.
 */
package com.ibm.ejs.models.base.resources.jms.internalmessaging;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;

public interface WASQueueConnectionFactory extends JMSConnectionFactory {
	String getNode();
	void setNode(String node);
}
