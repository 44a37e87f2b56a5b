/*
 * Stand-in for the application server's internal messaging model (com.ibm.ejs.models.base.resources.jms.internalmessaging), the maker's: the factory of plain in-memory queues, topics and connection factories.
 */
package com.ibm.ejs.models.base.resources.jms.internalmessaging.impl;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.InternalmessagingFactory;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueueConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopic;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopicConnectionFactory;

public class InternalmessagingFactoryImpl implements InternalmessagingFactory {

	static class Resource {
		private String name, jndiName, description, authDataAlias, node, topic;
		public String getName() { return name; }
		public void setName(String s) { name = s; }
		public String getJndiName() { return jndiName; }
		public void setJndiName(String s) { jndiName = s; }
		public String getDescription() { return description; }
		public void setDescription(String s) { description = s; }
		public String getAuthDataAlias() { return authDataAlias; }
		public void setAuthDataAlias(String s) { authDataAlias = s; }
		public String getNode() { return node; }
		public void setNode(String s) { node = s; }
		public String getTopic() { return topic; }
		public void setTopic(String s) { topic = s; }
	}

	static class Queue extends Resource implements WASQueue { }
	static class Topic extends Resource implements WASTopic { }
	static class QueueFactory extends Resource implements WASQueueConnectionFactory { }
	static class TopicFactory extends Resource implements WASTopicConnectionFactory { }

	public WASQueue createWASQueue() { return new Queue(); }
	public WASTopic createWASTopic() { return new Topic(); }
	public WASQueueConnectionFactory createWASQueueConnectionFactory() { return new QueueFactory(); }
	public WASTopicConnectionFactory createWASTopicConnectionFactory() { return new TopicFactory(); }
}
