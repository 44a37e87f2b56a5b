/*
 * Stand-in for the application server's internal messaging model (com.ibm.ejs.models.base.resources.jms.internalmessaging), the maker's: a topic connection factory of the internal JMS server, on a node.
 */
package com.ibm.ejs.models.base.resources.jms.internalmessaging;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;

public interface WASTopicConnectionFactory extends JMSConnectionFactory {
	String getNode();
	void setNode(String node);
}
