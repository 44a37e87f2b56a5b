/*
 * Holds the exact text the scenario returns, line by line. The core part is produced without a
 * display, and the dialog part is appended only when DISPLAY is set. EmsScenarioTest compares the
 * concatenation with assertEquals, so any change to the scenario's wording, order or set of
 * registered classes has to be made here too.
 */
package com.ibm.etools.websphere.ems.test;

/** What the scenario answers; the dialogs' part only where there is a display. */
class Expected {
	/**
	 * Names are sorted and kept once per extension point. Both generation runs report no exception
	 * and no message. The descriptor counts stay at one, which shows that the repeated output port
	 * added no second resource reference.
	 */
	static final String CORE = ""
			+ "org.eclipse.core.resources.natures: [EJBNatureRuntime (nature)]\n"
			+ "org.eclipse.ui.newWizards: [CMMGetDaySampleWizard (wizard), SBMDBDialog (wizard), SBRBDialog (wizard), UpdateMDBDialog (wizard)]\n"
			+ "org.eclipse.ui.actionSets: [SBMDBAction (window action), SBRBAction (window action), UpdateMDBAction (window action), UpdateReceiverAction (window action), UpdateSenderAction (window action)]\n"
			+ "org.eclipse.ui.popupMenus: [CreateMDBPopupMenu (popup action), CreateReceiverPopupMenu (popup action), CreateSBMDBPopupMenu (popup action), CreateSBRBPopupMenu (popup action), CreateSenderPopupMenu (popup action), SBMDBPopupMenu (popup action), SBRBPopupMenu (popup action), UpdateMDBPopupMenu (popup action), UpdateReceiverPopupMenu (popup action), UpdateSenderPopupMenu (popup action)]\n"
			+ "nature descriptor: EJB 2.0 Project\n"
			+ "nature: true, not an EJB project: null\n"
			+ "beans: OrderSender (session) OrderListener (message-driven)\n"
			+ "remote method: void placeOrder(java.lang.String, int)\n"
			+ "sender generation 1: exception false, message null\n"
			+ "sender generation 2: exception false, message null\n"
			+ "bean class has sendOrder: true, sendOrderAgain: true, imports CMMSender: true\n"
			+ "ejb-ref binding: ejb/ejbs/OrderSenderHome\n"
			+ "descriptor: resource-refs 1, ejb-refs 1, ejb-ref before security-identity true\n"
			+ "read again: 1 resource-ref, 1 ejb-ref\n";

	/**
	 * The name with a space gets the validation message and cannot finish. The example wizard's
	 * "true" means its page message contains the phrase "was not found".
	 */
	static final String UI = ""
			+ "creation wizard: Create a Sender Bean, project Orders, package root ejbModule\n"
			+ "  'Order Audit': The bean name is not valid: The type name 'Order Audit' is not a valid identifier, can finish false\n"
			+ "  'OrderAudit': null, finish true, new bean OrderAudit in Orders\n"
			+ "  descriptor has OrderAudit: true, bean class true, home true\n"
			+ "cmm page: Enterprise Messaging, policy added true, listed 1, written true, read back OrderReplies\n"
			+ "example wizard: finish false, true\n";
}
