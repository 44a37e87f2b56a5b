/*
 * Builds the edit panel for an invoke node, where an invoke-type combo chooses which of three
 * property groups (channel, DPL or MQ) is shown in a stacked area. Each group's text fields are
 * bound to node properties, capped in length and filtered by verifiers as the user types. MQ
 * fields use their own modify listener, which stores the text plus a suffix, revalidates the page
 * and fires a property change event. The groups are registered in a table under the keys CHANNEL,
 * DPL and MQ, and the combo's selection listener and initialize look them up through the data the
 * combo holds for its current item text.
 */
package com.ibm.etools.sfm.csfr.generator.ui;

import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.sfm.cia.generator.ui.UpfrontCiazInvokeNodeEditComposite;
import com.ibm.etools.sfm.common.CICSResourceVerifier;
import com.ibm.etools.sfm.common.ChannelNameVerifier;
import com.ibm.etools.sfm.common.HostCompliantNameVerifier;
import com.ibm.etools.sfm.common.MQQueueNameVerifier;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.ciaz.CiazPlugin;
import com.ibm.etools.sfm.runtime.csfr.CSFRPlugin;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import java.util.Hashtable;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class UpfrontCSFRInvokeNodeEditComposite extends UpfrontCiazInvokeNodeEditComposite {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Text activityName;
	private Text comment;
	
	private Combo type;
	private Composite stacker;
	private Hashtable stackedComposites;
	
	private Button dplSyncOnReturn;
	private Button channelSyncOnReturn;

	private Text	dplMaxCommareaLen,
	dplLinkToName,
	dplSysID,
	dplLinkToTranID,
	dplProgram,
	dplTranid;

	private Text	mqGetProgram,
	mqGetTranID,
	mqPutProgram,
	mqPutTranID,
	mqMaxOutMsgLen,
	mqPutReqQ,
	mqPutReplyQ,
	mqPutReplyQMgr,
	mqGetWaitInterval;
	
	private Combo mqPutMsgType;
	
	private Text	channelName,
	channelLinkToName,
	channelSysID,
	channelLinkToTranID,
	channelProgram,
	channelTranID;

	public UpfrontCSFRInvokeNodeEditComposite(Node node, Composite parent, int style) {
		super (node, parent, style);
	}

	public void initialize() {
		final Composite container = this;
		// With this false, createMQText leaves each text field's own background instead of copying
		// the parent's.
		preserveBackground = false;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		setLayout(gridLayout);
		GridData data = new GridData(769);
		data.horizontalSpan = 2;
		// The status label spans both grid columns and draws its text in red.
		status = new Label(this, SWT.NULL);
		status.setLayoutData(data);
		status.setBackground(getBackground());
		status.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
		
		NodeProperty prop = null;
		
		prop = node.get("invokeType");
		type = createCombo(this, getPropertyDisplayName(prop), (EnumerationNodeProperty) prop);
		// On each selection the key stored on the combo under the chosen item's text picks the
		// group to show; if no group is registered for that key, topControl becomes null and the
		// stacked area shows nothing. Packing the container afterwards resizes it to the newly
		// shown group.
		type.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e){
				Combo c = (Combo) e.getSource();
				String key = (String) c.getData(c.getText());
				((StackLayout) stacker.getLayout()).topControl = (Composite) stackedComposites.get(key);
				stacker.layout();
				container.pack(true);
			}
			public void widgetDefaultSelected(SelectionEvent e){}
		});

		stacker = new Composite(this, SWT.NONE);
		stacker.setBackground(getBackground());
		StackLayout layout = new StackLayout();
		stacker.setLayout(layout);
		GridData compositeData = new GridData(769);
		compositeData.horizontalSpan = 3;
		stacker.setLayoutData(compositeData);
		
		// The table must exist before the three create methods run, since each one puts its group
		// into it.
		stackedComposites = new Hashtable();
		
		createChannelComposite();
		createDPLComposite();
		createMQComposite();
		
		// The first group shown is picked by the same lookup the selection listener uses, based on
		// the combo's current text.
		String typeText = type.getText();
		((StackLayout) stacker.getLayout()).topControl = (Composite) stackedComposites.get(type.getData(typeText));
		stacker.layout();
		
		pack(true);
		// The error message is cleared first so validatePage starts from an empty state.
		node.setErrorMessage("");
		validatePage();
	}
	
	/**
	 * Builds the channel group; the local is named dplComposite but holds the channel group, which
	 * is stored under the key CHANNEL.
	 */
	private void createChannelComposite() {
		NodeProperty prop = null;
		
		Group dplComposite = new Group(stacker, SWT.NONE);
		
		dplComposite.setText(CSFRPlugin.getString("CHANNEL_INVOKE_PROPS"));
		dplComposite.setBackground(getBackground());

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		dplComposite.setLayout(gridLayout);

		prop = node.get("channelAdapter");
		channelProgram = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplProgram");  //$NON-NLS-1$
		
		channelProgram.setTextLimit(8);
		channelProgram.addVerifyListener(new HostCompliantNameVerifier());
		
		prop = node.get("channelTranid");
		channelTranID = createText(dplComposite, getPropertyDisplayName(prop), prop);
		channelTranID.setTextLimit(4);
		channelTranID.addVerifyListener(new HostCompliantNameVerifier());
		
		prop = node.get("channelLinkToName");
		channelLinkToName = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplProgram");
		channelLinkToName.setTextLimit(8);
		// ProgramNameVerifier applies the CICS resource checks and then uppercases the typed text.
		channelLinkToName.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("channelLinkToTranid");
		channelLinkToTranID = createText(dplComposite, getPropertyDisplayName(prop), prop);
		channelLinkToTranID.setTextLimit(4);
		((GridData)channelLinkToTranID.getLayoutData()).widthHint = Math.max(channelLinkToTranID.computeSize(-1, -1).x, 40);
		channelLinkToTranID.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("channelSysid");
		channelSysID = createText(dplComposite, getPropertyDisplayName(prop), prop);
		channelSysID.setTextLimit(4);
		((GridData)channelSysID.getLayoutData()).widthHint = Math.max(channelSysID.computeSize(-1,-1).x, 40);
		channelSysID.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("channelSyncOnReturn");
		channelSyncOnReturn = createCheck(dplComposite, getPropertyDisplayName(prop), prop, "Y", "N");
		
		prop = node.get("channelName");
		channelName = createText(dplComposite, getPropertyDisplayName(prop), prop);
		// Channel names may be up to 16 characters and are checked by ChannelNameVerifier.
		channelName.setTextLimit(16);
		channelName.addVerifyListener(new ChannelNameVerifier());
		
		stackedComposites.put("CHANNEL", dplComposite);
	
	}
	
	/**
	 * Builds the DPL group, stored under the key DPL, with program and link names capped at 8
	 * characters, transaction and system IDs at 4, and the commarea length as a numeric field.
	 */
	private void createDPLComposite() {
		NodeProperty prop = null;
		
		Group dplComposite = new Group(stacker, SWT.NONE);
		
		dplComposite.setText(CiazPlugin.getString("DPL_INVOKE_PROPS"));
		dplComposite.setBackground(getBackground());

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		dplComposite.setLayout(gridLayout);

		prop = node.get("dplProgram");
		dplProgram = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplProgram");  //$NON-NLS-1$
		
		dplProgram.setTextLimit(8);
		dplProgram.addVerifyListener(new HostCompliantNameVerifier());
		
		prop = node.get("dplTranid");
		dplTranid = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplTranid");
		dplTranid.addVerifyListener(new HostCompliantNameVerifier());
		dplTranid.setTextLimit(4);
		
		prop = node.get("dplLinkToName");
		dplLinkToName = createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplProgram");
		dplLinkToName.setTextLimit(8);
		dplLinkToName.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("dplLinkToTranid");
		dplLinkToTranID = createText(dplComposite, getPropertyDisplayName(prop), prop);
		dplLinkToTranID.setTextLimit(4);
		((GridData)dplLinkToTranID.getLayoutData()).widthHint = Math.max(dplLinkToTranID.computeSize(-1, -1).x, 40);
		dplLinkToTranID.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("dplMaxCommareaLen");
		dplMaxCommareaLen = createNumericText(dplComposite, getPropertyDisplayName(prop), prop);
		// A limit of 5 characters caps the commarea length at 99999.
		dplMaxCommareaLen.setTextLimit(5);
		((GridData)dplMaxCommareaLen.getLayoutData()).widthHint = Math.max(dplMaxCommareaLen.computeSize(-1, -1).x, 40);

		prop = node.get("dplSysid");
		dplSysID = createText(dplComposite, getPropertyDisplayName(prop), prop);
		dplSysID.setTextLimit(4);
		((GridData)dplSysID.getLayoutData()).widthHint = Math.max(dplSysID.computeSize(-1,-1).x, 40);
		dplSysID.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("dplSyncOnReturn");
		dplSyncOnReturn = createCheck(dplComposite, getPropertyDisplayName(prop), prop, "Y", "N");
		
		stackedComposites.put("DPL", dplComposite);
	}

	/**
	 * Builds the MQ group, stored under the key MQ; the program and transaction fields go through
	 * createMQText with an empty suffix, so the stored value equals the typed text.
	 */
	private void createMQComposite() {
		NodeProperty prop = null;
		
		Group mqComposite = new Group(stacker, SWT.NONE);

		mqComposite.setText(CiazPlugin.getString("MQ_INVOKE_PROPS"));
		mqComposite.setBackground(getBackground());

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		mqComposite.setLayout(gridLayout);

		prop = node.get("mqGetProgram");
		mqGetProgram = createMQText(mqComposite, getPropertyDisplayName(prop), prop, "","mappingMqGetProgram");		 //$NON-NLS-1$
		mqGetProgram.setTextLimit(8);
		mqGetProgram.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("mqGetTranid");
		mqGetTranID = createMQText(mqComposite, getPropertyDisplayName(prop), prop, "");		 //$NON-NLS-1$
		mqGetTranID.setTextLimit(4);
		mqGetTranID.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("mqPutProgram");
		mqPutProgram = createMQText(mqComposite, getPropertyDisplayName(prop), prop, "","mappingMqPutProgram"); //$NON-NLS-1$
		mqPutProgram.setTextLimit(8);
		mqPutProgram.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("mqPutTranid");
		mqPutTranID = createMQText(mqComposite, getPropertyDisplayName(prop), prop, "");		 //$NON-NLS-1$
		mqPutTranID.setTextLimit(4);
		mqPutTranID.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("mqMaxOutMsgLen");
		mqMaxOutMsgLen = createNumericText(mqComposite, getPropertyDisplayName(prop), prop);

		prop = node.get("mqPutMsgType");
		mqPutMsgType = createCombo(mqComposite, getPropertyDisplayName(prop), (EnumerationNodeProperty) prop);

		prop = node.get("mqPutReqQueue");
		mqPutReqQ = createText(mqComposite, getPropertyDisplayName(prop), prop);
		// Queue and queue-manager names are capped at 48 characters and filtered by
		// MQQueueNameVerifier.
		mqPutReqQ.setTextLimit(48);
		mqPutReqQ.addVerifyListener(new MQQueueNameVerifier());

		prop = node.get("mqPutReplyQueue");
		mqPutReplyQ = createText(mqComposite, getPropertyDisplayName(prop), prop);
		mqPutReplyQ.setTextLimit(48);
		mqPutReplyQ.addVerifyListener(new MQQueueNameVerifier());

		prop = node.get("mqPutReplyQMgr");
		mqPutReplyQMgr = createText(mqComposite, getPropertyDisplayName(prop), prop);
		mqPutReplyQMgr.setTextLimit(48);
		mqPutReplyQMgr.addVerifyListener(new MQQueueNameVerifier());

		prop = node.get("mqGetWaitInterval");
		mqGetWaitInterval = createNumericText(mqComposite, getPropertyDisplayName(prop), prop);

		stackedComposites.put("MQ", mqComposite);		
	}

	/**
	 * Falls back to the resource string keyed by the property's name whenever the display name is
	 * null or empty.
	 */
	protected String getPropertyDisplayName(NodeProperty np) {
		String name = np.getDisplayName();
		if (name == null || name.equals("")) name = CiaCommonPlugin.getResourceString(np.getName());
		return name;
	}	


	/**
	 * Passing a null mapping type skips the DBCS name mapping in the full overload.
	 */
	protected Text createMQText(Composite parent, String label, NodeProperty prop, String appendChar) {
		return createMQText(parent, label, prop, appendChar, null);
	}
	
	/**
	 * The label is at least 75 pixels wide, or its preferred width plus 8 if that is larger: a
	 * 60-pixel label gets 75 and a 90-pixel one gets 98. The initial value goes through
	 * getPreferenceMappingName only when it holds DBCS characters, the platform is DBCS, DBCS
	 * settings are on and a mapping type is given. Label and field are disabled while the property
	 * uses its default, and both are passed to createDefaultCheckbox with the property.
	 */
	protected Text createMQText(Composite parent, String label, NodeProperty prop, String appendChar, String mappingType) {
		Label name = new Label(parent, SWT.NONE);
		name.setText (label);
		name.setLayoutData(new GridData(1));
		name.setBackground(parent.getBackground());
		((GridData) name.getLayoutData()).widthHint = Math.max(name.computeSize(-1,-1).x + 8, 75);

		Text t = new Text(parent, SWT.BORDER);
		String txt = prop.getValue();
		if ( DBCSUtil.containDBCSChar(txt) && DBCSUtil.isDBCSPlatform ) {
			if ( DBCSUtil.isDbcsSettings() && mappingType != null )
				txt = getPreferenceMappingName(DbcsLiteralsMapping.getInstance(), txt, mappingType);
		}
		t.setText(txt);
		t.setLayoutData(new GridData(1));
		if (preserveBackground)	t.setBackground(parent.getBackground());
		((GridData)t.getLayoutData()).widthHint = 150;
		t.addModifyListener(new MQPropertyModifyListener(prop, appendChar));

		name.setEnabled (!prop.isUseDefault());
		t.setEnabled (!prop.isUseDefault());
		createDefaultCheckbox (parent, prop, new Control [] { name, t});

		return t;
	}

	/**
	 * Writes the field's text plus appendChar into the property on every change; with text "ABC"
	 * and an empty suffix the stored value is "ABC".
	 */
	protected class MQPropertyModifyListener implements ModifyListener {
		private NodeProperty p;
		private String appendChar;
		public MQPropertyModifyListener(NodeProperty p, String appendChar) {
			this.p = p;
			this.appendChar = appendChar;
		}

		public void modifyText(ModifyEvent e) {
			// The old value is read before setValue so the change event carries both the previous
			// and the new value.
			String orig = p.getValue();
			p.setValue(new StringBuilder(((Text)e.getSource()).getText()).append(appendChar).toString());
			// Validation runs before the change event is fired, after the new value is stored.
			validatePage();
			firePropertyChangeEvent(new PropertyChangeEvent(me, p.getName(), orig, p.getValue()));
		}		
	}	

	/**
	 * Uppercases only the text being inserted, after the parent verifier has handled it, so typing
	 * "abc" inserts "ABC"; text already in the field is left as it is.
	 */
	public class ProgramNameVerifier extends CICSResourceVerifier {
		public void verifyText(VerifyEvent e) {
			super.verifyText(e);
			e.text = e.text.toUpperCase();
		}
	}
}
