/*
 * Lets table cells edit the publish, subscribe and persistent access settings of the policies on
 * one topic, which setTopic supplies and which canModify, getValue and modify all consult.
 * getValue turns the stored strings into the Integer constants the cell editors use. modify
 * converts an edited Integer back through getInternalValue and rejects a change that would leave
 * all three settings as INHERIT. Otherwise it passes the change to the topics model. A rejected
 * edit shows an error dialog queued on the display thread.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.wizards.IWizardsConstants;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell modifier for TopicACL table
 * 
 */
public class TopicACLCellModifier implements ICellModifier, ITopicsConstants,
		ICMPModelConstants, IAdminConsoleConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	private TopicsModel topicsModel;
	private Topic topic;

	/**
	 * Constructor
	 */
	public TopicACLCellModifier(TopicsModel aTopicsModel) {
		super();
		topicsModel = aTopicsModel;
	}

	/*
	 * @see ICellModifier#canModify(Object, String).
	 */
	public boolean canModify(Object element, String property) {
		// The principal column and any other property are never editable; the three access columns
		// are editable only when the topic allows a CMP change.
		if (MbdaModelUtil.canInitiateCMPChangeOn(topic)
			&& (
				"publish".equals(property)
			||	"subscribe".equals(property)
			||	"persistent".equals(property)
			)
		)
			return true;

		return false;
	}

	/*
	 * @see ICellModifier#getValue(Object, String)
	 */
	public Object getValue(final Object element, final String property) {
		if (element instanceof MBDAPolicy) {
			MBDAPolicy selPolicy = (MBDAPolicy) element;

			if (selPolicy != null && (getTopic() != null)) {
				// The row is looked up in the topic, so values come from the topic's own policy;
				// if the topic lacks it, null is returned.
				MBDAPolicy policy = getTopic().getPolicy(selPolicy);
				String value = "";

				if (policy != null) {
					if ("principal".equals(property)) {
						return policy.getPrincipal().getName();
					} else if ("publish".equals(property)) {
						value = policy.getTopicAccessControl().getPublish();
					} else if ("subscribe".equals(property)) {
						value = policy.getTopicAccessControl().getSubscribe();
					} else if ("persistent".equals(property)) {
						value = policy.getTopicAccessControl().getPersistent();
						// Persistent uses YES/NO/INHERIT; an unmatched value falls through to the
						// ALLOW/DENY checks below and ends as null.
						if (value.equals("YES"))
							return PERSISTENT_INTERNAL_TRUE;
						else if (value.equals("NO"))
							return PERSISTENT_INTERNAL_FALSE;
						else if (value.equals("INHERIT"))
							return PERSISTENT_INTERNAL_INHERIT;
					}
					// Publish and subscribe share one mapping, e.g. a subscribe value of DENY
					// returns PUBLISH_INTERNAL_FALSE.
					if (value.equals("ALLOW"))
						return PUBLISH_INTERNAL_TRUE;
					else if (value.equals("DENY"))
						return PUBLISH_INTERNAL_FALSE;
					else if (value.equals("INHERIT"))
						return PUBLISH_INTERNAL_INHERIT;
				}
			}

		}
		return null;
	}

	/*
	 * @see ICellModifier#modify(Object, String, Object)
	 */
	public void modify(final Object element, final String property,
			final Object value) {
		// Unlike getValue, modify receives the TableItem, so the policy is taken from its data.
		if (element instanceof TableItem) {
			Object data = ((TableItem) element).getData();
			Topic topic = getTopic();

			if (topic != null) {
				if (data instanceof MBDAPolicy) {
					MBDAPolicy policy = (MBDAPolicy) data;

					// Unchanged values are ignored, so reselecting the current entry triggers
					// neither validation nor an update.
					if (policy != null
						&& policy.hasBeenModified(property, value)) {

						if (isUpdateValid(policy, property, value))
							topicsModel.updateSinglePolicy(topic, policy,
									property, value);
						else {
							// The error dialog is queued with asyncExec rather than opened
							// directly inside the editing callback.
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
									MessageDialog.openError(Display.getDefault().getActiveShell(), DIALOG_ERROR, IWizardsConstants.ALL_INHERIT_ERROR);
								}
							});
						}
					}

				}
			}
		}
	}

	/**
	 * @return Returns the topic.
	 */
	private Topic getTopic() {
		return topic;
	}

	/**
	 * @param topic
	 *            The topic to set.
	 */
	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	protected boolean isUpdateValid(MBDAPolicy policy, String property,
			Object value) {
		boolean isValid = true;

		String internalNewValue = getInternalValue(property, value);

		// A change to INHERIT is refused only when the other two settings are both already
		// INHERIT; e.g. publish to INHERIT with subscribe INHERIT and persistent YES is allowed.
		if ("publish".equals(property)
				&& internalNewValue.equals("INHERIT")
				&& "INHERIT".equals(policy.getTopicAccessControl()
						.getSubscribe())
				&& "INHERIT".equals(policy.getTopicAccessControl()
						.getPersistent())) {
			isValid = false;
		} else if ("subscribe".equals(property)
				&& internalNewValue.equals("INHERIT")
				&& "INHERIT".equals(policy.getTopicAccessControl()
						.getPublish())
				&& "INHERIT".equals(policy.getTopicAccessControl()
						.getPersistent())) {
			isValid = false;
		} else if ("persistent".equals(property)
				&& internalNewValue.equals("INHERIT")
				&& "INHERIT"
						.equals(policy.getTopicAccessControl().getPublish())
				&& "INHERIT".equals(policy.getTopicAccessControl()
						.getSubscribe())) {
			isValid = false;
		}

		return isValid;
	}

	protected String getInternalValue(String key, Object value) {
		// Starts empty, so an unknown key or number yields an empty string, which never equals
		// INHERIT in the validity check.
		String result = new String();

		// The editors must hand back Integer values; any other type throws ClassCastException, and
		// null fails at the first equals call.
		Integer intValue = (Integer) value;

		if ("publish".equals(key) || "subscribe".equals(key)) {
			if (intValue.equals(PUBLISH_INTERNAL_TRUE)) {
				result = "ALLOW";
			} else if (intValue.equals(PUBLISH_INTERNAL_FALSE)) {
				result = "DENY";
			} else if (intValue.equals(PUBLISH_INTERNAL_INHERIT)) {
				result = "INHERIT";
			}
		} else if ("persistent".equals(key)) {
			if (intValue.equals(PERSISTENT_INTERNAL_TRUE)) {
				result = "YES";
			} else if (intValue.equals(PERSISTENT_INTERNAL_FALSE)) {
				result = "NO";
			} else if (intValue.equals(PERSISTENT_INTERNAL_INHERIT)) {
				result = "INHERIT";
			}
		}

		return result;
	}
}
