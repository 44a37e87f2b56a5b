package com.ibm.etools.mft.ibmnodes.editors.mq;

import java.util.List;

/**
 * Bean storing information on an MQ service entered on the UI.
 */
public class MQService {

    /** Descriptive name of the service. */
    private String name = ""; //$NON-NLS-1$
    /** Domain of the request (incoming). */
    private String req_domain = ""; //$NON-NLS-1$
    /** Domain of the reply (outgoing). */
    private String resp_domain = ""; //$NON-NLS-1$
    /** Name of the QueueManager. */
    private String queueManager = ""; //$NON-NLS-1$
    /** Message (structure) describing the request.  If DFDL, will be in "{namespace_url}:object_name" format. */
    private String req_message = ""; //$NON-NLS-1$
    /** Message (structure) describing the response.  If DFDL, will be in "{namespace_url}:object_name" format. */
    private String res_message = ""; //$NON-NLS-1$
    /** List of queues underneath this service. */
    private List<MQQueue> queues;
    
    /**
     * Empty by default, like the other string fields; queues has no default and stays null until
     * set.
     */
    private String serviceLocation = ""; //$NON-NLS-1$
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the domain
     */
    public String getRequestDomain() {
        return req_domain;
    }

    /**
     * @param domain the domain to set
     */
    public void setRequestDomain(String domain) {
        this.req_domain = domain;
    }
    
    /**
     * @return the domain
     */
    public String getResponseDomain() {
        return resp_domain;
    }

    /**
     * @param domain the domain to set
     */
    public void setResponseDomain(String domain) {
        this.resp_domain = domain;
    }

    /**
     * @return the queueManager
     */
    public String getQueueManager() {
        return queueManager;
    }

    /**
     * @param queueManager the queueManager to set
     */
    public void setQueueManager(String queueManager) {
        this.queueManager = queueManager;
    }
    
    /**
     * @return the queues
     */
    public List<MQQueue> getQueues() {
        return queues;
    }

    /**
     * @param queues the queues to set
     */
    public void setQueues(List<MQQueue> queues) {
        this.queues = queues;
    }

	/**
	 * With a DFDL domain, holds "{namespace}:name", the form the selection dialog builds and
	 * shows.
	 */
	public void setRequestMessage(String message) {
		this.req_message = message;
	}
	
	public String getRequestMessage() {
		return this.req_message;
	}
	
	/**
	 * Same format as the request message; used when the picked queue is a reply queue.
	 */
	public void setResponseMessage(String message) {
		this.res_message = message;
	}
	
	public String getResponseMessage() {
		return this.res_message;
	}
	
	public String getServiceLocation() {
		return this.serviceLocation;
	}
	
	public void setServiceLocation(String serviceLocation) {
		this.serviceLocation = serviceLocation;
	}

}
