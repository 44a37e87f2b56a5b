package com.ibm.etools.msg.wsdl.helpers;

import com.ibm.etools.msg.wsdl.util.WsdlDefinitionMessages;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Address;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Port;
import javax.wsdl.extensions.soap.SOAPAddress;

import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Service;

/**
 * This class contains common utilities to work with the SOAP JMS binding of
 * WSDL.
 */
public class SOAPJMSHelper {
	private static SOAPJMSHelper fInstance = new SOAPJMSHelper();

	protected SOAPJMSHelper() {
	}

	/**
	 * Obtains a reference to the singleton instance of the
	 * <code>SOAPJMSHelper</code> class.
	 * 
	 * @return Returns the singleton instance.
	 */
	public static SOAPJMSHelper getInstance() {
		return fInstance;
	}

	/**
	 * Property name for the "Lookup Variant" property of the JMS URI in a SOAP
	 * JMS binding.
	 */
	public static final String PROPERTY_LOOKUP_VARIANT = "lookupVariant";

	/**
	 * Property name for the "Destination Name" property of the JMS URI in a
	 * SOAP JMS binding.
	 */
	public static final String PROPERTY_DESTINATION_NAME = "destinationName";

	/**
	 * Property name for the "JNDI Connection Factory Name" property of the JMS
	 * URI in a SOAP JMS binding.
	 */
	public static final String PROPERTY_CONNECTION_FACTORY = "jndiConnectionFactoryName";

	/**
	 * Property name for the "JNDI Initial Context Factory" property of the JMS
	 * URI in a SOAP JMS binding.
	 */
	public static final String PROPERTY_CONTEXT_FACTORY = "jndiInitialContextFactory";

	/**
	 * Property name for the "JNDI URL" property of the JMS URI in a SOAP JMS
	 * binding.
	 */
	public static final String PROPERTY_JNDI_URL = "jndiURL";

	/**
	 * Property name for the "JNDI Context Parameter" property of the JMS URI in
	 * a SOAP JMS binding.
	 */
	public static final String PROPERTY_CONTEXT_PARAMETER = "jndiContextParameter";

	/**
	 * Property name for the "Time To Live" property of the JMS URI in a SOAP
	 * JMS binding.
	 */
	public static final String PROPERTY_TIME_TO_LIVE = "timeToLive";

	/**
	 * Property name for the "Priority" property of the JMS URI in a SOAP JMS
	 * binding.
	 */
	public static final String PROPERTY_PRIORITY = "priority";

	/**
	 * Property name for the "Reply To Name" property of the JMS URI in a SOAP
	 * JMS binding.
	 */
	public static final String PROPERTY_REPLY_TO_NAME = "replyToName";

	public static final String PROPERTY_TOPIC_REPLY_TO_NAME = "topicReplyToName";
	/**
	 * Property name for the "Target Service" property of the JMS URI in a SOAP
	 * JMS binding.
	 */
	public static final String PROPERTY_TARGET_SERVICE = "targetService";

	/**
	 * Property name for the "Delivery Mode" property of the JMS URI in a SOAP
	 * JMS binding. This indicates if the message is persistent or not.
	 */
	public static final String PROPERTY_DELIVERY_MODE = "deliveryMode";

	/**
	 * Property name for the "Binding Version" property of the JMS URI in a SOAP
	 * JMS binding.
	 */
	public static final String PROPERTY_BINDING_VERSION = "bindingVersion";

	/**
	 * Property name for the "Content Type" property of the JMS URI in a SOAP
	 * JMS binding.
	 */
	public static final String PROPERTY_CONTENT_TYPE = "contentType";

	/**
	 * Property name for the "SOAP Action" property of the JMS URI in a SOAP JMS
	 * binding.
	 */
	public static final String PROPERTY_SOAP_ACTION = "soapAction";

	/**
	 * Property name for the "Is Fault" property of the JMS URI in a SOAP JMS
	 * binding.
	 */
	public static final String PROPERTY_IS_FAULT = "isFault";

	/**
	 * Property name for the "Request URI" property of the JMS URI in a SOAP JMS
	 * binding.
	 */
	public static final String PROPERTY_REQUEST_URI = "requestURI";

	/**
	 * Supported value for the "Lookup Variant" property used for JNDI lookups.
	 */
	public static final String LOOKUP_VARIANT_JNDI = "jndi";

	/**
	 * Supported value for the "Lookup Variant" property used to directly send
	 * to a queue.
	 */
	public static final String LOOKUP_VARIANT_QUEUE = "queue";

	/**
	 * Supported value for the "Lookup Variant" property used to directly send
	 * to a topic.
	 */
	public static final String LOOKUP_VARIANT_TOPIC = "topic";

	/**
	 * Constant that represents the persistence == persistent for JMS. This
	 * indicates that unsuccessfully treated messages are remembered in the JMS
	 * provider on recovery/restart. The messages remain available and processed
	 * again in case of failures.
	 */
	public static final String DELIVERY_MODE_PERSISTENT = "PERSISTENT";

	/**
	 * Constant that represents the persistence == non persistent for JMS. This
	 * indicates that unsuccessfully treated messages are not remembered in the
	 * JMS provider on recovery/restart. The messages are not available and not
	 * processed again in case of failures.
	 */
	public static final String DELIVERY_MODE_NON_PERSISTENT = "NON_PERSISTENT";

	/**
	 * Constant that represents the deprecated value for PROPERTY_DELIVERY_MODE
	 * to indicate persistent.
	 */
	public static final String DEPRECATED_DELIVERY_MODE_PERSISTENT = "2";

	/**
	 * Constant that represents the deprecated value for PROPERTY_DELIVERY_MODE
	 * to indicate non-persistent.
	 */
	public static final String DEPRECATED_DELIVERY_MODE_NON_PERSISTENT = "1";

	/**
	 * Property name that represents the deprecated (aka old) name for
	 * PROPERTY_DESTINATION_NAME.
	 */
	public static final String PROPERTY_DEPRECATED_DESTINATION_NAME = "destination";

	/**
	 * Property name that represents the deprecated (aka old) name for
	 * PROPERTY_CONNECTION_FACTORY.
	 */
	public static final String PROPERTY_DEPRECATED_CONNECTION_FACTORY = "connectionFactory";

	/**
	 * Property name that represents the deprecated (aka old) name for
	 * PROPERTY_CONTEXT_FACTORY.
	 */
	public static final String PROPERTY_DEPRECATED_CONTEXT_FACTORY = "initialContextFactory";

	/**
	 * Property name that represents the deprecated (aka old) name for
	 * PROPERTY_JNDI_URL.
	 */
	public static final String PROPERTY_DEPRECATED_JNDI_URL = "jndiProviderURL";

	/**
	 * Property name that represents the deprecated (aka old) name for
	 * PROPERTY_DELIVERY_MODE.
	 */
	public static final String PROPERTY_DEPRECATED_DELIVERY_MODE = "persistence";

	/**
	 * Property name that represents the deprecated (aka old) name for
	 * PROPERTY_PRIORITY.
	 */
	public static final String PROPERTY_DEPRECATED_PRIORITY = "Priority";

	/**
	 * Property name that represents the deprecated (aka old) name for
	 * PROPERTY_REPLY_TO_NAME.
	 */
	public static final String PROPERTY_DEPRECATED_REPLY_TO_NAME = "replyTo";

	/**
	 * Prefix of the deprecated IBM style JMS URI. <br>
	 * A JMS URI format that has an opening path separator "/" after the "jms:"
	 * prefix. <br>
	 * For example: <br>
	 * "jms:" does not match <br>
	 * "jms:/" matches <br>
	 */
	public static final String JMS_URI_FORMAT_IBM_STYLE_PREFIX = "jms:/";

	/**
	 * Prefix of the W3C style JMS URI. A URI is of this style when it starts
	 * with "jms:" but not with "jms:/". For example: <br>
	 * "jms:" matches<br>
	 * "jms:/" does not match <br>
	 */
	public static final String JMS_URI_FORMAT_W3C_STYLE_PREFIX = "jms:";

	/**
	 * Alternative property name for the reply destination, read from IBM style
	 * URIs when no reply to name is set.
	 */
	public static final String PROPERTY_REPLY_TO_DESTINATION = "replyToDestination";

	public static final String PROPERTY_REPLY_DESTINATION = "replyDestination";

	/**
	 * Obtains the target service for a port.
	 * 
	 * @param port
	 *            The port we want to get the target service for.
	 * @return Returns the value of the specified property or null if it could
	 *         not be resolved. Note that the method returns null if the
	 *         property is not set.
	 */
	public String getTargetService(Port port) {
		String ret = null;
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			// Parse failures are swallowed here and end in a null result, the same as an absent
			// property. The same pattern repeats in the getters below.
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				// IBM style and W3C style are tested separately, so a URI that is neither, such as
				// a plain SOAP address, returns null even if the property parsed.
				if (isJMSFormatURI_IBM_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_TARGET_SERVICE)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_TARGET_SERVICE);
					}
				} else if (isJMSFormatURI_W3C_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_TARGET_SERVICE)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_TARGET_SERVICE);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Obtains the destination name for a port.
	 * 
	 * @param port
	 *            The port we want to get the destination name for.
	 * @return Returns the value of the specified property or null if it could
	 *         not be resolved. Note that the method returns null if the
	 *         property is not set.
	 */
	public String getDestinationName(Port port) {
		String ret = null;
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				// IBM style URIs are read only under the deprecated "destination" name, because
				// the parser never fills "destinationName" for that style.
				if (isJMSFormatURI_IBM_Style(port)) {
					if (properties
							.containsKey(PROPERTY_DEPRECATED_DESTINATION_NAME)) {
						ret = (String) properties
								.get(PROPERTY_DEPRECATED_DESTINATION_NAME);
					}
				} else if (isJMSFormatURI_W3C_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_DESTINATION_NAME)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_DESTINATION_NAME);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Obtains the time to live property value for a port.
	 * 
	 * @param port
	 *            The port we want to get the time to live property value for.
	 * @return Returns the value of the specified property or null if it could
	 *         not be resolved. Note that the method returns null if the
	 *         property is not set.
	 */
	public String getTimeToLive(Port port) {
		String ret = null;
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				if (isJMSFormatURI_IBM_Style(port)) {
					if (properties.containsKey(SOAPJMSHelper.PROPERTY_TIME_TO_LIVE)) {
						ret = (String) properties.get(SOAPJMSHelper.PROPERTY_TIME_TO_LIVE);
					}
				} else if (isJMSFormatURI_W3C_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_TIME_TO_LIVE)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_TIME_TO_LIVE);
					}
				}
			}
		}
		return ret;

	}

	/**
	 * Obtains the delivery mode property value for a port.
	 * 
	 * @param port
	 *            The port we want to get the delivery mode property value for.
	 * @return Returns the value of the specified property or null if it could
	 *         not be resolved. Note that the method returns null if the
	 *         property is not set.
	 */
	public String getDeliveryMode(Port port) {
		String ret = null;
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				// The current name is preferred and the deprecated "persistence" name is read only
				// when it is absent; the value is returned as written, so it may be either the
				// named or the numeric deprecated form.
				if (isJMSFormatURI_IBM_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_DELIVERY_MODE)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_DELIVERY_MODE);
					} else if (properties
							.containsKey(PROPERTY_DEPRECATED_DELIVERY_MODE)) {
						ret = (String) properties.get(PROPERTY_DEPRECATED_DELIVERY_MODE);
					}
				} else if (isJMSFormatURI_W3C_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_DELIVERY_MODE)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_DELIVERY_MODE);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Obtains the priority property value for a port.
	 * 
	 * @param port
	 *            The port we want to get the priority property value for.
	 * @return Returns the value of the specified property or null if it could
	 *         not be resolved. Note that the method returns null if the
	 *         property is not set.
	 */
	public String getPriority(Port port) {
		String ret = null;
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				if (isJMSFormatURI_IBM_Style(port)) {
					if (properties.containsKey(SOAPJMSHelper.PROPERTY_PRIORITY)) {
						ret = (String) properties.get(SOAPJMSHelper.PROPERTY_PRIORITY);
					} else if (properties
							.containsKey(PROPERTY_DEPRECATED_PRIORITY)) {
						ret = (String) properties.get(PROPERTY_DEPRECATED_PRIORITY);
					}
				} else if (isJMSFormatURI_W3C_Style(port)) {
					if (properties.containsKey(SOAPJMSHelper.PROPERTY_PRIORITY)) {
						ret = (String) properties.get(SOAPJMSHelper.PROPERTY_PRIORITY);
					}
				}
			}
		}
		return ret;

	}

	/**
	 * Obtains the reply to name property value for a port.
	 * 
	 * @param port
	 *            The port we want to get the reply to name property value for.
	 * @return Returns the value of the specified property or null if it could
	 *         not be resolved. Note that the method returns null if the
	 *         property is not set.
	 */
	public String getReplyToName(Port port) {
		String ret = null;
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				if (isJMSFormatURI_IBM_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_REPLY_TO_NAME)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_REPLY_TO_NAME);
					} else if (properties
							.containsKey(PROPERTY_DEPRECATED_REPLY_TO_NAME)) {
						ret = (String) properties
								.get(PROPERTY_DEPRECATED_REPLY_TO_NAME);
					}
					// For reading reply destination/reply to destination if
					// reply to name is absent
					else if (properties.containsKey(PROPERTY_REPLY_TO_DESTINATION)) {
						ret = (String) properties
								.get(PROPERTY_REPLY_TO_DESTINATION);
					} else if (properties.containsKey(PROPERTY_REPLY_DESTINATION)) {
						ret = (String) properties
								.get(PROPERTY_REPLY_DESTINATION);
					}
				} else if (isJMSFormatURI_W3C_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_REPLY_TO_NAME)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_REPLY_TO_NAME);
					}
				}
			}
		}
		return ret;

	}

	/**
	 * Obtains the JNDI connection factory name property value for a port.
	 * 
	 * @param port
	 *            The port we want to get the JNDI connection factory name
	 *            property value for.
	 * @return Returns the value of the specified property or null if it could
	 *         not be resolved. Note that the method returns null if the
	 *         property is not set.
	 */
	public String getJNDIConnectionFactoryName(Port port) {
		String ret = null;
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				if (isJMSFormatURI_IBM_Style(port)) {
					if (properties
							.containsKey(PROPERTY_DEPRECATED_CONNECTION_FACTORY)) {
						ret = (String) properties
								.get(PROPERTY_DEPRECATED_CONNECTION_FACTORY);
					}
				} else if (isJMSFormatURI_W3C_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_CONNECTION_FACTORY)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_CONNECTION_FACTORY);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Obtains the JNDI URL property value for a port.
	 * 
	 * @param port
	 *            The port we want to get the JNDI URL property value for.
	 * @return Returns the value of the specified property or null if it could
	 *         not be resolved. Note that the method returns null if the
	 *         property is not set.
	 */
	public String getJNDIURL(Port port) {
		String ret = null;
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				if (isJMSFormatURI_IBM_Style(port)) {
					if (properties
							.containsKey(PROPERTY_DEPRECATED_JNDI_URL)) {
						ret = (String) properties
								.get(PROPERTY_DEPRECATED_JNDI_URL);
					}
				} else if (isJMSFormatURI_W3C_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_JNDI_URL)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_JNDI_URL);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Obtains the JNDI Context Parameters for the jndi url. These are the
	 * properties whose names start with "jndi-".
	 * 
	 * @param port
	 *            The port for which we want to obtain the context parameters.
	 * @return Returns the List of JNDIContextParameters as key value pairs.
	 */
	@SuppressWarnings("unchecked")
	public List<JNDIContextParameter> getJNDIContextParameters(Port port) {
		final List<JNDIContextParameter> contextParameters = new ArrayList<JNDIContextParameter>();
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				String name = null;
				Object key = null;
				Object value = null;
				final Enumeration propertyNames = properties.keys();
				while (propertyNames.hasMoreElements()) {
					key = propertyNames.nextElement();
					name = (String) key;
					// A key that is just "jndi-" is skipped, so no parameter is ever made with an
					// empty name.
					if (name.startsWith("jndi-")
							&& name.length() > "jndi-".length()) {
						value = properties.get(key);
						final String strName = name.substring("jndi-".length());
						contextParameters.add(new JNDIContextParameter(
								strName, (String) value));
					}
				}
				// Hashtable enumeration order is unspecified, so the list is sorted to give
				// callers a stable order.
				if (contextParameters.size() > 1) {
					Collections.sort(contextParameters,
							new JNDIContextParameterComparator());
				}
			}
		}
		return contextParameters;
	}

	/**
	 * Obtains the User Context Parameters for the jndi url. User context
	 * parameters are extended properties beyond the ones defined by WSDL or
	 * standardly used by JMS. Properties whose names are in the given list are
	 * excluded. Properties starting with "jndi-" are only included for IBM
	 * style URIs.
	 * 
	 * @param port
	 *            The port for which we want to obtain the user context
	 *            parameters.
	 * @param dontAddWhenPropertyAlreadyInList
	 *            The list of property names that we don't want to be included
	 *            in the list of user context parameters for the port.
	 * @return Returns the List of UserContextParameters as key value pairs
	 */
	@SuppressWarnings("unchecked")
	public List<UserContextParameter> getUserContextParameters(Port port,
			Hashtable<String, String> dontAddWhenPropertyAlreadyInList) {
		final List<UserContextParameter> contextParameters = new ArrayList<UserContextParameter>();
		// A null exclusion table returns an empty list rather than skipping the filter.
		if (port != null && dontAddWhenPropertyAlreadyInList != null) {
			final boolean isIBMStyle = getInstance().isJMSFormatURI_IBM_Style(
					port);
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				String name = null;
				Object key = null;
				Object value = null;
				final Enumeration propertyNames = properties.keys();
				while (propertyNames.hasMoreElements()) {
					key = propertyNames.nextElement();
					name = (String) key;
					if (!dontAddWhenPropertyAlreadyInList.containsKey(name)) {
						// For W3C URIs the "jndi-" keys are left out here because
						// getJNDIContextParameters already returns them; IBM style URIs keep them
						// as user parameters.
						if (!name.startsWith("jndi-")) {
							value = properties.get(key);
							contextParameters.add(new UserContextParameter(
									name, (String) value));
						} else if (isIBMStyle) {
							value = properties.get(key);
							contextParameters.add(new UserContextParameter(
									name, (String) value));
						}
					}
				}
				if (contextParameters.size() > 1) {
					Collections.sort(contextParameters,
							new UserContextParameterComparator());
				}
			}
		}
		return contextParameters;
	}

	/**
	 * Obtains the JNDI initial context factory property value for a port.
	 * 
	 * @param port
	 *            The port we want to get the JNDI initial context factory
	 *            property value for.
	 * @return Returns the value of the specified property or null if it could
	 *         not be resolved. Note that the method returns null if the
	 *         property is not set.
	 */
	public String getJNDIInitialContextFactory(Port port) {
		String ret = null;
		if (port != null) {
			final String jmsURI = getInstance().getSOAPJMSURI(port);
			Hashtable properties = null;
			try {
				properties = getInstance().parsePropertiesFromJMSURI(jmsURI,
						null);
			} catch (Exception e) {
			}
			if (properties != null) {
				if (isJMSFormatURI_IBM_Style(port)) {
					if (properties
							.containsKey(PROPERTY_DEPRECATED_CONTEXT_FACTORY)) {
						ret = (String) properties
								.get(PROPERTY_DEPRECATED_CONTEXT_FACTORY);
					}
				} else if (isJMSFormatURI_W3C_Style(port)) {
					if (properties
							.containsKey(SOAPJMSHelper.PROPERTY_CONTEXT_FACTORY)) {
						ret = (String) properties
								.get(SOAPJMSHelper.PROPERTY_CONTEXT_FACTORY);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Obtains the SOAP Address element without requiring the port binding to
	 * be a SOAP-JMS binding.
	 * 
	 * @param port
	 *            The port to search for the SOAP Address.
	 * @return Returns the SOAP Address if found otherwise null is returned.
	 */
	public ExtensibilityElement getSOAPAddressElement(Port port) {
		return getSOAPJMSAddressElement(port, false);
	}

	/**
	 * Obtains the SOAP-JMS Address element. This API assumes that the fallback
	 * to SOAP Address is not desired. However, if you do want the fallback
	 * behavior, call getSOAPAddressElement instead.
	 * 
	 * @param port
	 *            The port to search for the SOAP-JMS Address.
	 * @return Returns the SOAP-JMS Address if found otherwise null is returned.
	 */
	public ExtensibilityElement getSOAPJMSAddressElement(Port port) {
		return getSOAPJMSAddressElement(port, true);
	}

	public ExtensibilityElement getSOAPJMSAddressElement(Port port,
			boolean preferSoapJMS) {
		ExtensibilityElement ret = null;

		if (port != null) {
			boolean bindingIsSOAPJMS = false;
			// When SOAP-JMS is required, a port whose binding is not SOAP-JMS gives null before
			// its elements are looked at. After that check both branches of the loop pick the
			// first SOAP 1.1 or SOAP 1.2 address in the same way.
			if (preferSoapJMS) {
				bindingIsSOAPJMS = WSDLBindingsHelper.getInstance()
						.isSOAPJMSBinding(port.getBinding());
				if (!bindingIsSOAPJMS) {
					return null;
				}
			}
			for (Object o : port.getExtensibilityElements()) {
				ExtensibilityElement element = (ExtensibilityElement) o;
				if (preferSoapJMS) {
					if (element instanceof SOAPAddress) {
						ret = element;
						break;
					} else if (element instanceof SOAP12Address) {
						ret = element;
						break;
					}
				} else if (element instanceof SOAPAddress) {
					ret = element;
					break;
				} else if (element instanceof SOAP12Address) {
					ret = element;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * The URI for the JMS bindings functionality is specified in the address
	 * extension.
	 * 
	 * @param port
	 *            The port to get the SOAP JMS URI for.
	 * @return - Returns the SOAP JMS URI for the port. If the port does not
	 *         have a SOAP JMS URI than it returns null.
	 */
	public String getSOAPJMSURI(Port port) {
		return getSOAPJMSURI(port, true);
	}

	/**
	 * The URI for the SOAPAddress functionality is specified in the address
	 * extension.
	 * 
	 * @param port
	 *            The port to get the SOAP Address URI for.
	 * @return Returns the SOAP URI for the port. If the port does not have a
	 *         SOAP URI than it returns null.
	 */
	public String getSOAPAddressURI(Port port) {
		ExtensibilityElement element = getSOAPAddressElement(port);
		if (element == null) {
			return null;
		}
		if (element instanceof SOAPAddress) {
			final SOAPAddress soapAddress = (SOAPAddress) element;
			return soapAddress.getLocationURI();
		} else if (element instanceof SOAP12Address) {
			final SOAP12Address soap12Address = (SOAP12Address) element;
			return soap12Address.getLocationURI();
		}
		return null;
	}

	/**
	 * The URI for the JMS bindings functionality is specified in the address
	 * extension. Depending on the boolean value passed in, the SOAP JMS URI may
	 * or may not be allowed to fall back to a SOAP Address URI for
	 * compatibility with dynamic ports.
	 * 
	 * @param port
	 *            The port to get the jms uri for.
	 * @param preferSoapJMS
	 *            Whether SOAP-JMS is preferred over SOAP, if SOAP-JMS is
	 *            requested and not available, this method will return null,
	 *            allowing for usage in contexts where fall back is not allowed.
	 * @return Returns the SOAP JMS uri for the port or null if none exists.
	 */
	public String getSOAPJMSURI(Port port, boolean preferSoapJMS) {
		ExtensibilityElement element = getSOAPJMSAddressElement(port,
				preferSoapJMS);
		if (element == null) {
			return null;
		}
		if (element instanceof SOAPAddress) {
			final SOAPAddress soapAddress = (SOAPAddress) element;
			return soapAddress.getLocationURI();
		} else if (element instanceof SOAP12Address) {
			final SOAP12Address soap12Address = (SOAP12Address) element;
			return soap12Address.getLocationURI();
		}
		return null;
	}

	/**
	 * Checks whether the format of the JMS URI is a deprecated IBM style. The
	 * test is done by checking whether the URI starts with jms:/.
	 * 
	 * @param port
	 *            The port to check.
	 * @param requireSOAPJMSURI
	 *            whether we require the probed URI to be a SOAP-JMS URI or not,
	 *            if set to true we won't fall back to a SOAP Address URI.
	 * @return TRUE if the URI is of IBM style. FALSE otherwise. FALSE also if
	 *         it is not a valid JMS URI.
	 */
	public boolean isJMSFormatURI_IBM_Style(Port port, boolean requireSOAPJMSURI) {
		boolean ret = false;
		if (port != null) {
			final String uri = getSOAPJMSURI(port, requireSOAPJMSURI);
			// A blank URI counts as neither style.
			if (uri != null && uri.trim().length() > 0) {
				ret = isJMSFormatURI_IBM_Style(uri);
			}
		}
		return ret;
	}

	/**
	 * Checks whether the format of the JMS URI is a deprecated IBM style. The
	 * test is done by checking whether the URI starts with jms:/.
	 * 
	 * @param port
	 *            The port to check.
	 * @return TRUE if the URI is of IBM style. FALSE otherwise. FALSE also if
	 *         it is not a valid JMS URI. This method does not fall back to
	 *         dynamic port behavior. Therefore jms prefixes could be further
	 *         validated.
	 */
	public boolean isJMSFormatURI_IBM_Style(Port port) {
		return isJMSFormatURI_IBM_Style(port, true);
	}

	/**
	 * Checks whether the format of the JMS URI is a supported W3C style. The
	 * test is done by checking whether the URI starts with jms: but not with
	 * jms:/.
	 * 
	 * @param port
	 *            The port to use to access the URI. The port could be a
	 *            dynamic port and in that case, we need to make sure that we
	 *            follow the fallback behavior to deal with dynamic ports.
	 * @param requireSOAPJMSURI
	 *            whether we require the probed URI to be a SOAP-JMS URI or not,
	 *            if set to true we won't fall back to a SOAP Address URI.
	 * @return TRUE if the URI is of W3C style. FALSE otherwise. FALSE also
	 *         if it is not a valid JMS URI.
	 */
	public boolean isJMSFormatURI_W3C_Style(Port port, boolean requireSOAPJMSURI) {
		boolean ret = false;
		if (port != null) {
			// A URI that is IBM style returns false at once, so the two style checks never both
			// return true for the same port and flag.
			if (isJMSFormatURI_IBM_Style(port, requireSOAPJMSURI)) {
				// IBM and W3C styles are mutually exclusive
				return false;
			}
			final String uri = getSOAPJMSURI(port, requireSOAPJMSURI);
			if (uri != null && uri.trim().length() > 0) {
				ret = isJMSFormatURI_W3C_Style(uri);
			}
		}
		return ret;
	}

	/**
	 * Checks whether the format of the JMS URI is a supported W3C style. The
	 * test is done by checking whether the URI starts with jms: but not with
	 * jms:/.
	 * 
	 * @param port
	 *            The port to check.
	 * @return TRUE if the URI is of W3C style. FALSE otherwise. FALSE also
	 *         if it is not a valid JMS URI. This method does not fall back to
	 *         dynamic port behavior. Therefore jms prefixes could be further
	 *         validated.
	 */
	public boolean isJMSFormatURI_W3C_Style(Port port) {
		return isJMSFormatURI_W3C_Style(port, true);
	}

	/**
	 * Returns a hashtable that contains key value pairs corresponding to the
	 * SOAP JMS properties. If no properties are found then an empty hashtable
	 * is returned.
	 * 
	 * @param port
	 *            The port to check for SOAP JMS properties.
	 * @return - returns a hashtable that contains key value pairs corresponding
	 *         to the SOAP JMS properties. If no properties are found then an
	 *         empty hashtable is returned.
	 * @throws SOAPJMSParseException
	 *             if there's not a valid SOAP-JMS property and value.
	 */
	public Hashtable<String, String> parseJMSProperties(Port port)
			throws SOAPJMSParseException {
		// Properties gathered later overwrite earlier ones with the same name: binding elements
		// first, then service elements, then values parsed from the URI.
		Hashtable<String, String> properties = new Hashtable<String, String>();
		final List<ExtensibilityElement> bindingExtElements = ((Binding) port
				.getBinding()).getExtensibilityElements();
		for (ExtensibilityElement element : bindingExtElements) {
			if (isNamespaceSOAPJMSNamespace(element.getElement()
					.getNamespaceURI())) {
				final String propertyName = element.getElement().getLocalName();
				final String value = element.getElement().getNodeValue();
				if (propertyName != null && value != null
						&& !("".equals(value))) {
					properties.put(propertyName, value);
				}
			}
		}

		// This assumes the port has an owning service; a null service would fail on the next line.
		final Service service = (Service) WSDLServiceHelper.getInstance().getServiceOfPort(port);
		final List<ExtensibilityElement> serviceExtElements = service.getExtensibilityElements();
		for (ExtensibilityElement element : serviceExtElements) {
			if (isNamespaceSOAPJMSNamespace(element.getElement()
					.getNamespaceURI())) {
				final String propertyName = element.getElement().getLocalName();
				final String value = element.getElement().getNodeValue();
				if (propertyName != null && value != null
						&& !("".equals(value))) {
					properties.put(propertyName, value);
				}
			}
		}

		for (ExtensibilityElement element : serviceExtElements) {
			if (isNamespaceSOAPJMSNamespace(element.getElement()
					.getNamespaceURI())) {
				final String propertyName = element.getElement().getLocalName();
				final String value = element.getElement().getNodeValue();
				if ((propertyName != null) && (value != null)
						&& (!(("".equals(value))))) {
					properties.put(propertyName, value);
				}
			}
		}

		// The target service is removed from binding and service properties, so in the result it
		// can only come from the URI.
		if (properties.containsKey(PROPERTY_TARGET_SERVICE)) {
			properties.remove(PROPERTY_TARGET_SERVICE);
		}

		final String uri = getInstance().getSOAPJMSURI(port);
		if (uri != null) {
			properties = getInstance()
					.parsePropertiesFromJMSURI(uri, properties);
		}

		// The URI parse already drops the topic reply-to name when both are present; this repeats
		// that rule for a pair that came from the binding or service elements when no URI was
		// found.
		if ((properties.containsKey(SOAPJMSHelper.PROPERTY_REPLY_TO_NAME))
				&& (properties
						.containsKey(PROPERTY_TOPIC_REPLY_TO_NAME))) {
			properties.remove(PROPERTY_TOPIC_REPLY_TO_NAME);
		}

		return properties;
	}

	/**
	 * Parses the content from the JMS URI and retrieves the property names and
	 * values.
	 * 
	 * @param uri
	 *            The URI to get the properties from.
	 * @param properties
	 *            If the list of properties are provided then the specified ones
	 *            are merged. A new hashtable is created if none is provided.
	 * @return Returns the provided properties hashtable with the parsed
	 *         properties merged in, or a new hashtable if none was provided.
	 * @throws SOAPJMSParseException
	 *             if there's not a valid SOAP-JMS property and value.
	 */
	public Hashtable<String, String> parsePropertiesFromJMSURI(String uri,
			Hashtable<String, String> properties) throws SOAPJMSParseException {
		if (properties == null) {
			properties = new Hashtable<String, String>();
		}
		// The style is decided before the prefix check, so a null or empty URI still yields a
		// non-IBM result and the method returns the given or new table with nothing added.
		final boolean isIBMStyle = isJMSFormatURI_IBM_Style(uri);

		if (uri != null && !("".equals((uri)))) {

			String afterPrefix = null;
			// The IBM prefix is tested first because every "jms:/" URI also starts with "jms:".
			// Both tests are case-sensitive while isJMSFormatURI_IBM_Style lowercases, so "JMS:/q"
			// counts as IBM style yet is rejected here as an invalid protocol.
			if (uri.startsWith(JMS_URI_FORMAT_IBM_STYLE_PREFIX)) {
				// replaceFirst treats the prefix as a regular expression; neither "jms:/" nor
				// "jms:" holds a special character, so only the leading prefix is removed.
				afterPrefix = uri.replaceFirst(JMS_URI_FORMAT_IBM_STYLE_PREFIX,
						"");
			} else if (uri.startsWith(JMS_URI_FORMAT_W3C_STYLE_PREFIX)) {
				afterPrefix = uri.replaceFirst(JMS_URI_FORMAT_W3C_STYLE_PREFIX,
						"");
			} else {
				throw new SOAPJMSParseException(
						WsdlDefinitionMessages.WSDLJMSParse_invalid_protocol,
						uri);
			}
			// For W3C style the first colon splits the lookup variant from the destination, as in
			// "queue:orders?priority=4" giving variant "queue" and destination "orders".
			final int lookupVariantIndex = afterPrefix.indexOf(":");
			int parameterDelimiterIndex = afterPrefix.indexOf("?");
			/**
			 * In the case that the destination name is omitted or there are no
			 * properties specified, the question mark might not exist.
			 */
			if (parameterDelimiterIndex < 0) {
				parameterDelimiterIndex = afterPrefix.length();
			}
			// A colon found only after the "?" lies inside a parameter value, so a W3C URI like
			// "queue?x=a:b" has no lookup variant and is rejected. A URI with no colon at all
			// gives -1 here, which passes this check and falls to the else branch.
			if (!isIBMStyle && lookupVariantIndex > parameterDelimiterIndex) {
				throw new SOAPJMSParseException(
						WsdlDefinitionMessages.WSDLJMSParse_no_lookup_variant,
						afterPrefix);
			}
			if (!isIBMStyle && lookupVariantIndex > -1) {
				final String lookupVariant = afterPrefix.substring(0,
						lookupVariantIndex);
				if (lookupVariant.length() > 0) {
					properties.put(SOAPJMSHelper.PROPERTY_LOOKUP_VARIANT,
							lookupVariant);
				}
				final String destinationName = afterPrefix.substring(
						lookupVariantIndex + 1,
						parameterDelimiterIndex);
				if (destinationName.length() > 0) {
					properties.put(SOAPJMSHelper.PROPERTY_DESTINATION_NAME,
							destinationName);
				}
			} else {
				final String lookupVariant = afterPrefix.substring(
						0, parameterDelimiterIndex);
				if (lookupVariant.length() > 0) {
					properties.put(SOAPJMSHelper.PROPERTY_LOOKUP_VARIANT,
							lookupVariant);
				}
			}
			final String remainingString = parameterDelimiterIndex < afterPrefix
					.length() ? afterPrefix
					.substring(parameterDelimiterIndex + 1) : "";
			// "&amp;" is used as the separator only when it occurs after position 0, so URIs taken
			// from escaped XML split correctly; a plain "&" is used otherwise.
			final String delimiter = remainingString.indexOf("&amp;") > 0 ? "&amp;"
					: "&";
			// An empty parameter string yields one empty token, which splits to a single element
			// and is skipped below, so no empty property is added.
			final String[] tokens = remainingString.split(delimiter);
			for (String name : tokens) {
				final String[] nameValuePair = name.split("=");
				// Tokens with no "=" are ignored. A token such as "a=" splits to one element
				// because split drops trailing empty strings, so it is ignored too.
				if (nameValuePair.length == 2) {
					properties.put(nameValuePair[0],
							URLDecoder.decode(nameValuePair[1]));
				} else if (nameValuePair.length > 2) {
					final StringBuffer valueStrBuf = new StringBuffer();
					for (int i = 1; i < nameValuePair.length; i++) {
						if (i != 1) {
							valueStrBuf.append("=");
						}
						valueStrBuf.append(nameValuePair[i]);
					}
					properties.put(nameValuePair[0],
							URLDecoder.decode(valueStrBuf.toString()));
				}
			}
			// When both reply names are present the plain reply-to name wins and the topic
			// reply-to name is dropped.
			if ((properties.containsKey(SOAPJMSHelper.PROPERTY_REPLY_TO_NAME))
					&& (properties
							.containsKey(PROPERTY_TOPIC_REPLY_TO_NAME))) {
				properties.remove(PROPERTY_TOPIC_REPLY_TO_NAME);
			}
		}
		return properties;
	}

	/**
	 * Evaluates whether the uri is in IBM style or not.
	 * 
	 * @param uri
	 *            The JMS uri
	 * @return TRUE if it's in IBM format. FALSE otherwise.
	 */
	public boolean isJMSFormatURI_IBM_Style(String uri) {
		// The prefix match ignores case, so "JMS:/" also counts as IBM style.
		if (uri != null && uri.toLowerCase().startsWith(
				JMS_URI_FORMAT_IBM_STYLE_PREFIX)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks the supported W3C Style URI pattern.
	 * 
	 * @param uri
	 *            The uri to check.
	 * @return TRUE if the URI is in supported W3C style, FALSE otherwise.
	 */
	public boolean isJMSFormatURI_W3C_Style(String uri) {
		if (uri != null
				&& uri.toLowerCase().startsWith(JMS_URI_FORMAT_W3C_STYLE_PREFIX)
				&& !uri.toLowerCase().startsWith(
						JMS_URI_FORMAT_IBM_STYLE_PREFIX)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks whether the namespace is one of the supported SOAP-JMS namespace
	 * URIs.
	 * 
	 * @param namespace
	 *            The namespace to check
	 * @return TRUE if it is the namespace. FALSE otherwise.
	 */
	public boolean isNamespaceSOAPJMSNamespace(String namespace) {
		if (namespace == null) {
			return false;
		}

		// The namespace is matched against a fixed set, ignoring case; the trailing slashes must
		// match exactly.
		if ("http://www.w3.org/2008/07/soap/bindings/JMS/".equalsIgnoreCase(namespace) || 
				"http://schemas.xmlsoap.org/soap/jms".equalsIgnoreCase(namespace) ||
		        "http://www.w3.org/2010/soapjms/".equalsIgnoreCase(namespace)) {
			return true;
		}
		return false;
	}

	/**
	 * This is the namespace string that the W3C spec supports for the
	 * SOAP-JMS binding.
	 * 
	 * @return the namespace that the W3C spec refers to.
	 */
	public String getSOAPJMSW3CNamespace() {
		return "http://www.w3.org/2010/soapjms/";
	}
}
