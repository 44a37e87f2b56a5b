/*
 * Validates the connection properties of queue-manager nodes and reports each problem as a marker
 * on the resource, returning null. validateNodeProperties first warns when an output, get or reply
 * node has an input terminal with no inbound connection. It then reads the binding type,
 * destination queue manager name, channel, host name and listener port from the selected features.
 * When a binding type was read and PolicyUtils.useMQConnectionValues returns true, the binding
 * type decides which values are mandatory, and each present value is checked for length and
 * characters. Host name lists are checked as a whole by a cached comma pattern and then name by
 * name through validateHostName.
 */
package com.ibm.etools.mft.ibmnodes.validators.mq;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.editors.policy.PolicyUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.icu.util.StringTokenizer;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class ConnectionPropertiesValidator implements INodePropertiesValidator {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp.2013, 2014 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted" //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String BINDING_TYPE_PROPERTY = "connection"; //$NON-NLS-1$
	public static final String DESTINATION_QUEUE_MANAGER_NAME_PROPERTY = "destinationQueueManagerName"; //$NON-NLS-1$
	public static final String CHANNEL_PROPERTY = "channelName"; //$NON-NLS-1$
	public static final String QM_HOST_NAME_PROPERTY = "queueManagerHostname"; //$NON-NLS-1$
	public static final String LISTENER_PROPERTY = "listenerPortNumber"; //$NON-NLS-1$
	/**
	 * Referred to by index in the checks below: 0 DEFAULT, 1 SERVER, 2 CLIENT, 3 CCDT.
	 */
	public static final String choices[] = { "DEFAULT", "SERVER", "CLIENT", "CCDT" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	// Comma separated host names.
	private Pattern commaSeperatedHostNamePattern;

	/**
	 * Compiles the pattern on first use and keeps it in the field, so later validations by the
	 * same instance reuse it. It accepts one or more non-empty segments joined by single commas:
	 * a,b matches, while a,,b and ,a and a, do not.
	 */
	private Pattern getOrCreateCommaSeperatedHostNamePattern() {
		if (commaSeperatedHostNamePattern == null) {
			commaSeperatedHostNamePattern = Pattern.compile("([^,])+(,([^,])+)*"); //$NON-NLS-1$
		}

		return commaSeperatedHostNamePattern;
	}

	/**
	 * Validates the input node properties.
	 */
	@Override
	public String validateNodeProperties(FCMNode fcmNode,
			List<EStructuralFeature> selectedFeatures, IResource iResource,
			String sElementUri) {

		final String nodeName = fcmNode.getDisplayName();
		// The flow name identifies the node type by its prefix in the terminal check below.
		final String nodeType = MOF.getFlowName(((FCMBlock) fcmNode));
		EList inbound = fcmNode.getInbound();

		// Warn when the input terminal of an MQ output, get or reply node is
		// not connected.
		if ((nodeType.startsWith("ComIbmMQOutput") //$NON-NLS-1$
		|| nodeType.startsWith("ComIbmMQGet") //$NON-NLS-1$
		|| nodeType.startsWith("ComIbmMQReply") //$NON-NLS-1$
		)
				&& fcmNode.getInTerminals().size() > 0 && inbound.size() == 0) {
			MessageFlowMarkers
					.addNodeMarker(
							iResource,
							IMarker.SEVERITY_WARNING,
							NLS.bind(
									IBMNodesResources.Warning_inputTerminalNotConnected,
									nodeName), sElementUri);
		}

		String bindingType = null;
		String destinationQueueManagerName = null;
		String channelName = null;
		String queueManagerHostName = null;
		String listenerPort = null;

		Iterator itr = selectedFeatures.iterator();
		FCMBlock eNode = ((FCMBlock) fcmNode);
		while (itr.hasNext()) {
			EStructuralFeature feature = (EStructuralFeature) itr.next();
			if (null == feature) {
				// should not be null at all
			} else if (feature.getName().equals(BINDING_TYPE_PROPERTY)) {
				// The binding value is turned into a string so it can be compared with the choices
				// by literal name.
				bindingType = eNode.eGet(feature).toString();
			} else if (feature.getName().equals(
					DESTINATION_QUEUE_MANAGER_NAME_PROPERTY)) {
				destinationQueueManagerName = (String) eNode.eGet(feature);
			} else if (feature.getName().equals(CHANNEL_PROPERTY)) {
				channelName = (String) eNode.eGet(feature);
			} else if (feature.getName().equals(QM_HOST_NAME_PROPERTY)) {
				queueManagerHostName = (String) eNode.eGet(feature);
			} else if (feature.getName().equals(LISTENER_PROPERTY)) {
				// The port is read through toString and stays null when unset, which later counts
				// as missing.
				if (eNode.eGet(feature) != null) {
					listenerPort = eNode.eGet(feature).toString();
				}
			}
		}

		// The checks below run only when this returns true and a binding type was read; otherwise
		// no connection marker is added.
		boolean isCompleteMQQM = PolicyUtils.useMQConnectionValues(fcmNode);

		// Handle conditional mandatory check for MQ nodes.
		if ((bindingType != null)
				&& isCompleteMQQM) {
			// Neither SERVER nor CCDT: only CLIENT is checked inside, so DEFAULT gets no further
			// checks.
			if ((!bindingType.equals(choices[1]))
					&& (!bindingType.equals(choices[3]))) {
				if (bindingType.equals(choices[2])) {
					// For CLIENT every connection value is mandatory. A missing value gets its own
					// error, and a present one is checked further.
					if (destinationQueueManagerName == null
							|| destinationQueueManagerName.isEmpty()) {
						MessageFlowMarkers
								.addNodeMarker(
										iResource,
										IMarker.SEVERITY_ERROR,
										NLS.bind(
												IBMNodesResources.Error_DestinationQueueManagerNameMissing,
												nodeName), sElementUri);
					}
					if (destinationQueueManagerName != null
							&& !destinationQueueManagerName.isEmpty()) {
						// A name longer than 48 characters is an error, but the character check
						// still runs, so one value can raise two markers.
						if (destinationQueueManagerName.length() > 48) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											IBMNodesResources.Error_QMNamePropertyEditor_exceeds48Chars,
											sElementUri);
						}
						if (!destinationQueueManagerName.isEmpty()) {
							// Because matches() is used, the optional leading asterisk and the
							// character class must cover the whole name.
							java.util.regex.Pattern queueManagerNameRegEx = java.util.regex.Pattern
									.compile("^\\*?([A-Z,a-z,0-9,%,_,.,/])+"); //$NON-NLS-1$
							Matcher matcher = queueManagerNameRegEx
									.matcher(destinationQueueManagerName);
							if (!matcher.matches()) {
								MessageFlowMarkers
										.addNodeMarker(
												iResource,
												IMarker.SEVERITY_ERROR,
												IBMNodesResources.Error_QMNamePropertyEditor_invalidCharacter,
												sElementUri);
							}
						}
					}
					if (listenerPort != null && !listenerPort.isEmpty()) {
						try {
							Integer.valueOf(listenerPort);
							// Valid ports are 1 to 65535: 0 and 70000 raise the invalid-value
							// error, and a non-numeric value such as abc raises the same error
							// through the NumberFormatException handler.
							int portVal = Integer.parseInt(listenerPort);
							if (portVal > 65535 || portVal < 1) {
								MessageFlowMarkers
										.addNodeMarker(
												iResource,
												IMarker.SEVERITY_ERROR,
												IBMNodesResources.Error_PortPropertyEditor_invalidValue,
												sElementUri);
							}
						} catch (NumberFormatException e) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											IBMNodesResources.Error_PortPropertyEditor_invalidValue,
											sElementUri);
						}
					} else {
						MessageFlowMarkers
								.addNodeMarker(
										iResource,
										IMarker.SEVERITY_ERROR,
										NLS.bind(
												IBMNodesResources.Error_PortMissing,
												nodeName), sElementUri);
					}
					if (channelName != null && !channelName.isEmpty()) {
						// Names over 20 characters are flagged, and the character pattern is still
						// applied.
						if (channelName.length() > 20) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											IBMNodesResources.Error_ChannelPropertyEditor_exceeds20Chars,
											sElementUri);
						}
						java.util.regex.Pattern channelNameRegEx = java.util.regex.Pattern
								.compile("([A-Z,a-z,0-9,%,_,.,/])+"); //$NON-NLS-1$
						Matcher matcher = channelNameRegEx.matcher(channelName);
						if (!matcher.matches()) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											IBMNodesResources.Error_ChannelPropertyEditor_invalidCharacter,
											sElementUri);
						}
					} else {
						MessageFlowMarkers
								.addNodeMarker(
										iResource,
										IMarker.SEVERITY_ERROR,
										NLS.bind(
												IBMNodesResources.Error_ChannelNameMissing,
												nodeName), sElementUri);
					}
					if (queueManagerHostName != null
							&& !queueManagerHostName.isEmpty()) {
						// A length over 255 is flagged before the format check, which still runs.
						if (queueManagerHostName.length() > 255) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											IBMNodesResources.Error_HostnamePropertyEditor_exceeds255Chars,
											sElementUri);
						}

						// Check that the value is a list of non-empty,
						// comma separated host names.
						Matcher matcher = getOrCreateCommaSeperatedHostNamePattern()
								.matcher(queueManagerHostName);
						// A malformed list stops here with one error, so validateHostName never
						// sees an empty name.
						if (!matcher.matches()) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											IBMNodesResources.Error_HostnamePropertyEditor_doesNotMatchMultipleHostnameFormat,
											sElementUri);
						} else {
							// Only break the string up and check validity if
							// the comma format is correct.
							StringTokenizer st = new StringTokenizer(
									queueManagerHostName, ","); //$NON-NLS-1$

							// The pattern ensures non-empty segments and the tokenizer skips
							// delimiters, so each token has at least one character.
							// validateHostName relies on this when it reads the first and last
							// characters.
							while (st.hasMoreTokens()) {
								String eachHostName = st.nextToken();

								// Stop at the first invalid host name so the
								// error is reported only once.
								boolean result = validateHostName(eachHostName,
										iResource, sElementUri);
								if (!result) {
									break;
								}
							}
						}
					} else {
						MessageFlowMarkers
								.addNodeMarker(
										iResource,
										IMarker.SEVERITY_ERROR,
										NLS.bind(
												IBMNodesResources.Error_HostnameMissing,
												nodeName), sElementUri);
					}
				}
			} else {
				// Reached for SERVER or CCDT. Only CCDT requires a destination queue manager name,
				// but a name given with either binding is still checked.
				if ((!bindingType.equals(choices[1]))
						&& (destinationQueueManagerName == null || destinationQueueManagerName
								.isEmpty())) {
					MessageFlowMarkers
							.addNodeMarker(
									iResource,
									IMarker.SEVERITY_ERROR,
									NLS.bind(
											IBMNodesResources.Error_DestinationQueueManagerNameMissing,
											nodeName), sElementUri);
				}
				if (destinationQueueManagerName != null
						&& !destinationQueueManagerName.isEmpty()) {
					if (destinationQueueManagerName.length() > 48) {
						MessageFlowMarkers
								.addNodeMarker(
										iResource,
										IMarker.SEVERITY_ERROR,
										IBMNodesResources.Error_QMNamePropertyEditor_exceeds48Chars,
										sElementUri);
					}
					if (!destinationQueueManagerName.isEmpty()) {
						java.util.regex.Pattern queueManagerNameRegEx = java.util.regex.Pattern
								.compile("^\\*?([A-Z,a-z,0-9,%,_,.,/])+"); //$NON-NLS-1$
						Matcher matcher = queueManagerNameRegEx
								.matcher(destinationQueueManagerName);
						if (!matcher.matches()) {
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											IBMNodesResources.Error_QMNamePropertyEditor_invalidCharacter,
											sElementUri);
						}
					}
				}
			}
		}

		// Problems are reported only as markers, so null is returned.
		return null;

	}

	/**
	 * Validates the input hostname.
	 */
	private boolean validateHostName(String value, IResource iResource,
			String sElementUri) {
		// Expects a non-empty value. The result becomes false on the first failed check, and each
		// failure adds its own marker.
		boolean isValidHostname = true;

		final int hostnameLength = value.length();

		// A leading or trailing dot or hyphen is an error, but the scan below still runs. A value
		// like -a_b therefore adds a second marker for its underscore.
		if (('.' == value.charAt(0)) || ('-' == value.charAt(0))
				|| ('.' == value.charAt(hostnameLength - 1))
				|| ('-' == value.charAt(hostnameLength - 1))) {
			MessageFlowMarkers
					.addNodeMarker(
							iResource,
							IMarker.SEVERITY_ERROR,
							IBMNodesResources.Error_HostnamePropertyEditor_firstLastCharacter,
							sElementUri);
			isValidHostname = false;
		}

		String validHostChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-."; //$NON-NLS-1$
		// Index of the most recent dot, or -1 before the first one; label lengths are measured
		// from it.
		int lastHostLablePos = -1; // points to the position of the last '.'

		for (int i = 0; i < hostnameLength; i++) {
			if (!(validHostChars.indexOf(value.charAt(i)) < 0)) {
				if (value.charAt(i) == '.') {
					if (lastHostLablePos == -1) // this is the first host label
					{
						// For the first label its length equals i: a dot at index 64 has 64
						// characters before it, which is over the limit.
						if (i > 63) // Host name labels can be up to 63 characters long
						{
							MessageFlowMarkers
									.addNodeMarker(
											iResource,
											IMarker.SEVERITY_ERROR,
											IBMNodesResources.Error_HostnamePropertyEditor_labelExceeds63Chars,
											sElementUri);
							return false;
						}
					} else if (((i - lastHostLablePos - 1) > 63)
							|| i - 1 == lastHostLablePos) {
						MessageFlowMarkers
								.addNodeMarker(
										iResource,
										IMarker.SEVERITY_ERROR,
										IBMNodesResources.Error_HostnamePropertyEditor_labelExceeds63Chars,
										sElementUri);
						return false;
					}

					lastHostLablePos = i;
				}
			} else {
				// Any character outside letters, digits, hyphen and dot stops the scan after one
				// marker naming that character.
				MessageFlowMarkers
						.addNodeMarker(
								iResource,
								IMarker.SEVERITY_ERROR,
								NLS.bind(
										IBMNodesResources.Error_HostnamePropertyEditor_invalidCharacter,
										new Object[] { Character.valueOf(value.charAt(i)) }), sElementUri);
				isValidHostname = false;
				break;
			}
		}

		return isValidHostname;
	}
}
