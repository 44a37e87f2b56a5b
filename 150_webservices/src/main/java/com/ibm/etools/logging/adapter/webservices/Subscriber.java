package com.ibm.etools.logging.adapter.webservices;

import com.ibm.etools.logging.adapter.outputters.IPublisher;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.axis.AxisFault;
import org.apache.axis.components.logger.LogFactory;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPBody;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPFault;
import org.apache.axis.message.SOAPHeader;
import org.apache.commons.logging.Log;

/**
 * Subscriber implements the ISubscriber interface and handles the incoming calls.
 */
public class Subscriber implements ISubscriber{
	
	private static final String ASSIGN_MANAGER_NAME = "assignManager";
	private static final String CONTROL_NOTIFICATION_NAME = "controlNotification";
	private static final String RESOURCE_REFERENCE_ID_NAME = "ResourceReferenceID";
	private static final String REGISTRY_PORT_STRING = "rmiRegistryPortNo";
	private static final String REGISTRY_HOST_STRING = "rmiRegistryHostName";
	
	private static final String LOG_LEVEL_INFO = "I";
	private static final String LOG_LEVEL_ERROR = "E";
	private static final String LOG_LEVEL_WARNING = "W";
	private static final String LOG_LEVEL_TRACE = "T";
	private static final String LOG_LEVEL_DEBUG = "D";
	private static final String LOG_LEVEL_FATAL = "F";
	/**
	 * Map that stores the resource and the corresponding subscriber reference
	 */
	private static HashMap resourceMap = null;
	
	/**
	 * Properties required by the adapter
	 */
	private static Properties subscriberPorperties = null;
	
	private static Log log = null;
	
	//Port Number where the RMI registry is listening	
	private static String portNo = null;
	
	//The host where the RMI registry is started
	private static String rmiHost = null;
		
	static {
		try{
			resourceMap = new HashMap();
			
			//Loading the properties
			subscriberPorperties = new Properties();
			Class clsss = Subscriber.subscriberClass;
			if(clsss == null){
				try{
					clsss = Class.forName("com.ibm.etools.logging.adapter.webservices.Subscriber");
				}catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				subscriberClass = clsss;
			}
			subscriberPorperties.load(clsss.getClassLoader().getResourceAsStream("subscriber.properties"));
			//Reading the RMI registry port number and hostname from the properties
			portNo = (String) subscriberPorperties.get(REGISTRY_PORT_STRING);
			rmiHost = (String) subscriberPorperties.get(REGISTRY_HOST_STRING);
			
			log(Subscriber.LOG_LEVEL_INFO,"RMI registry initialized : (Host:" + rmiHost + ", Port:" +  portNo +")",null);
		}catch (Exception e) {
			log(Subscriber.LOG_LEVEL_ERROR,"Error initializing",e);
		}
	}
	/**
	 * This method is used to display messages in the trace log file.
	 * @param levelOfLog type of level required to log the message.
	 * @param message  message  that needs to be displayed
	 * @param e  the exception that has occured
	 */
	private static void log(String levelOfLog,String message,Throwable e){
		
		if(log == null){
			Class clsss = subscriberClass;
			if(clsss == null){
				try{
					clsss = Class.forName("com.ibm.etools.logging.adapter.webservices.Subscriber");
				}catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				subscriberClass = clsss;
			}
			log = LogFactory.getLog(clsss.getName());
		}
		
		if (levelOfLog.equals(LOG_LEVEL_INFO)){
			if(log.isInfoEnabled())
				log.info(message,e);
		}else if(levelOfLog.equals(LOG_LEVEL_WARNING)){
			if(log.isWarnEnabled())
				log.warn(message,e);
		}else if(levelOfLog.equals(LOG_LEVEL_ERROR)){
			if(log.isErrorEnabled())
				log.error(message,e);
		}else if(levelOfLog.equals(LOG_LEVEL_TRACE)){
			if(log.isTraceEnabled())
				log.trace(message,e);
		}else if(levelOfLog.equals(LOG_LEVEL_DEBUG)){
			if(log.isDebugEnabled())
				log.debug(message,e);
		}else if(levelOfLog.equals(LOG_LEVEL_FATAL)){
			if(log.isFatalEnabled())
				log.fatal(message,e);
		}
	}

	/**
	 * Returns back an outbound proxy object for the resource.
	 * @param resourceReferenceId the resource reference Id of the resource object
	 * @return the obj of the resource
	 * @throws MalformedURLException
	 * @throws RemoteException
	 * @throws NotBoundException
	 */
	private Object getResourceObj(String resourceReferenceId) 
									throws MalformedURLException,
										   RemoteException,
										   NotBoundException {
		String URI = "//" + rmiHost + ":" + portNo + "/" + resourceReferenceId;
		log(Subscriber.LOG_LEVEL_TRACE,"Performing RMI lookup for: " + URI,null);
		return Naming.lookup(URI);
	}
	
	/**
	 * Converts the notification state string to a boolean value indicating whether the logging is ON or OFF.
	 * @param notificationState the status of the logging specified in String.
	 * @return the status of the logging in boolean value
	 */
	private boolean getState(String notificationState) throws Exception{
		if("ON".equals(notificationState))
			return ON;
		else if("OFF".equals(notificationState))
			return OFF;
		else
			throw new Exception("The SOAPBody contains an invalid string.");
	}
	
	/**
	 * Method that extracts the tag require from the given SOAP message
	 * 
	 * @param mainIter the main iterator that points to the head of the SOAP message
	 * @param tagName the tag whose value needs to be extracted from the SOAP message
	 * @return the content of the tag specified by tagName
	 */
	private String extractData(Iterator mainIter, String tagName) {
		boolean contentFound = false;
		String content = null;
		
		while(!contentFound && mainIter.hasNext()){
			MessageElement value = (MessageElement) mainIter.next();
			if(tagName.equals(value.getName())){
				try {
					content = value.getValue().trim();							
				} catch (Exception e) {
					Iterator ite = value.getChildElements();
					if(ite.hasNext())
						content = ite.next().toString().trim();
				}
				contentFound = true;
			}
		}
		log(Subscriber.LOG_LEVEL_TRACE,content + " extracted for tag " + tagName, null);
		return content;
	}
	
	/**
	 * Method that extracts the tag require from the SOAPBody of the incoming SOAP message
	 * 
	 * @param request the incoming SOAP message
	 * @param tagName the tag whose value needs to be extracted from the SOAP message
	 * @return the content of the tag specified by tagName
	 */
	private String getBodyContent(SOAPEnvelope request, String tagName) throws Exception{
		String content = null;
		SOAPBody bodyElements = (SOAPBody) request.getBody();
		if(bodyElements != null){
			content = extractData(bodyElements.getChildElements(),tagName);		
		}
		return content;
	}
	
	/**
	 * Method that extracts the tag require from the SOAPHeader of the incoming SOAP message
	 * 
	 * @param request the incoming SOAP message
	 * @param tagName the tag whose value needs to be extracted from the SOAP message
	 * @return the content of the tag specified by tagName
	 */
	private String getHeaderContent(SOAPEnvelope request, String tagName) throws Exception{
		String content = null;
		SOAPHeader headerElements = (SOAPHeader) request.getHeader();
		if(headerElements != null){
			content = extractData(headerElements.getChildElements(),tagName);
		}
		return content;
	}
	
	/**
	 * Method that assigns the ConnectivityContextreferenceid as the SubscriberReference for the resource.
	 * The SubscriberReference is the one used for the publishes to identify the subscriber.
	 * This ConnectivityContext references id also becomes the manager.
	 */
	public void assignManager(SOAPEnvelope request,SOAPEnvelope response) {
		String subscriberReference = null;
		String resourceId = null;
		try{			
			resourceId = getHeaderContent(request, Subscriber.RESOURCE_REFERENCE_ID_NAME);	
			subscriberReference = getBodyContent(request,Subscriber.ASSIGN_MANAGER_NAME);
			log(Subscriber.LOG_LEVEL_INFO,"Assign Manager Invoked with: " +
						"(ResourceId:" + resourceId + ", Subscriber:" + subscriberReference + ")",null);
			//Checks if the tag ResourceReferenceID exists, and it contains the resource name
			if(resourceId==null){			
				AxisFault af = new AxisFault();
				af.addFaultDetailString("SOAPHeader should contain the " + RESOURCE_REFERENCE_ID_NAME + 
											" tag specifying the resource.");
				af.setFaultCodeAsString("Fault");
				response.addBodyElement(new SOAPFault(af));
				log(Subscriber.LOG_LEVEL_ERROR,
						RESOURCE_REFERENCE_ID_NAME + " tag specifying the resource not found.",af);
				return;
			}
			
		}catch (Exception e) {
			log(Subscriber.LOG_LEVEL_ERROR,
					"Error occured while parsing the SOAP message.",e);
		}
		
		synchronized (resourceMap) {
			//If the request is to assignManager
			if (subscriberReference != null && !subscriberReference.equals("")){
				//Checks if the manager has not been assigned for this resource already
				if (resourceMap.containsKey(resourceId)) {
					AxisFault af = new AxisFault("Manager is Already Set for " + resourceId);
					af.setFaultCodeAsString("ManagerAlreadySetFault");
					response.addBodyElement(new SOAPFault(af));
					log(Subscriber.LOG_LEVEL_ERROR,
							"Manager is Already Set for " + resourceId,af);
				}else {
					//stores the resource->subscriberReference mapping
					try{
						if(getResourceObj(resourceId)!=null){
							resourceMap.put(resourceId, subscriberReference);
						}else{
							throw new Exception("Resource is currently not available.");
						}
					}catch (Exception e) {
						AxisFault af = new AxisFault("Resource is currently not available. Resource:" + resourceId);
						af.setFaultCodeAsString("Fault");
						response.addBodyElement(new SOAPFault(af));
						log(Subscriber.LOG_LEVEL_ERROR, 
								"Resource is currently not available. Resource:" + resourceId ,e);
					}
				}
			}
			//If the request is to unassignManager/deregisterManager
			else if(resourceMap.containsKey(resourceId)){
				String subcRef = (String)resourceMap.get(resourceId);
				try{
					IPublisher publish = (IPublisher) getResourceObj(resourceId);
					publish.unsubscribeEvents(subcRef);
				}catch (Exception e) {
					log(Subscriber.LOG_LEVEL_WARNING,
							"Error occured during unassignManager for " + resourceId,null);
				}
				resourceMap.remove(resourceId);
			}
		}
	}
	
	/**
	 * Method that helps in subscribing and unsubscribing for the subscription events.
	 */
	public void controlNotification(SOAPEnvelope request,SOAPEnvelope response) {
		boolean state = OFF;
		String notificationState = null;
		String resourceId=null;
		
		try{
			resourceId = getHeaderContent(request, Subscriber.RESOURCE_REFERENCE_ID_NAME);			
			notificationState = getBodyContent(request,Subscriber.CONTROL_NOTIFICATION_NAME);
			state = getState(notificationState);
			log(Subscriber.LOG_LEVEL_INFO,"Control Notification Invoked with: " +
						"(ResourceId:" + resourceId + ", Notification State:" + notificationState + ")",null);
		}catch (Exception e) {
			AxisFault af = new AxisFault();
			if(resourceId==null){
				af.addFaultDetailString("SOAPHeader should contain the " + RESOURCE_REFERENCE_ID_NAME + 
										" tag specifying the resource.");
			}else{
				af.addFaultDetailString("SOAPBody for the request should contain a string value of 'ON' or 'OFF'.");
			}
			af.setFaultCodeAsString("NotificationStateChangeFault");
			response.addBodyElement(new SOAPFault(af));
			log(Subscriber.LOG_LEVEL_ERROR,
					"Error occured while parsing the SOAP message.",e);
			return;
		}
		
		synchronized (resourceMap) {
			//Checks if the manager had been assigned for the resource
			if(!resourceMap.containsKey(resourceId)){
				AxisFault af = new AxisFault("Manager has not been assigned for " + resourceId);
				af.setFaultCodeAsString("Fault");
				response.addBodyElement(new SOAPFault(af));
				log(Subscriber.LOG_LEVEL_ERROR,
						"Manager has not been assigned for " + resourceId,af);
			}else{
				try{
					String subscriberReference = (String)resourceMap.get(resourceId);
					IPublisher publish = (IPublisher) getResourceObj(resourceId);
					
					if(state)
						publish.subscribeEvents(subscriberReference);
					else
						publish.unsubscribeEvents(subscriberReference);
				}catch (Exception e) {
					if(!state && (e instanceof NotBoundException || e instanceof RemoteException)){
						//Ignore the exception
						log(Subscriber.LOG_LEVEL_WARNING,
								"Cannot change state for resource " + resourceId + " to " + state +  
								".Resource seems to have gone down.",null);
					}else{
						AxisFault af = new AxisFault("Unable to change control notification status: RMI Exception");
						af.setFaultCodeAsString("NotificationStateChangeFault");
						response.addBodyElement(new SOAPFault(af));
						log(Subscriber.LOG_LEVEL_ERROR,
								"Cannot change state for resource " + resourceId + " to " + state,e);
					}
				}
			}
		}
	}
	static Class subscriberClass;
}
