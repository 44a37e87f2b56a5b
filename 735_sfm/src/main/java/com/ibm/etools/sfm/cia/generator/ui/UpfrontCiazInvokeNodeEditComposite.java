/*
 * Builds an SWT editor panel for a node's invoke properties, where a combo picks the invoke type
 * and a stack layout shows the matching group of fields, DPL or MQ. initialize creates the status
 * label and the combo, builds both groups into the stacker under the keys "DPL" and "MQ", shows
 * the group for the combo's current entry, then validates. Choosing another combo entry swaps the
 * top group and repacks the panel. MQ program and tranid values are stored with a one-character
 * suffix that is hidden when shown and added back by a modify listener on each edit, which then
 * validates and fires a property change event.
 */
package com.ibm.etools.sfm.cia.generator.ui;

import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.sfm.common.DBCSFileNameVerifier;
import com.ibm.etools.sfm.common.MQQueueNameVerifier;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.ciaz.CiazPlugin;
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

public class UpfrontCiazInvokeNodeEditComposite extends NodeEditComposite{

	public static final String copyright=
		"Licensed Materials - Property of IBM "
		+"AIMCSFM00 "
		+"(C) Copyright IBM Corp. 2005, 2006 All Rights Reserved. "
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	private Text activityName, comment;
	private Combo type;
	private Composite stacker;
	/**
	 * Maps "DPL" and "MQ" to their groups; lookups use the data the combo holds under its selected
	 * item's text.
	 */
	private Hashtable stackedComposites;
	private Button dplSyncOnReturn;
	private Text dplMaxCommareaLen, dplLinkToName, dplSysID, dplLinkToTranID;
	private Text mqGetProgram, mqGetTranID, mqPutProgram, mqPutTranID, mqMaxOutMsgLen, mqPutReqQ, mqPutReplyQ, mqPutReplyQMgr, mqGetWaitInterval;
	private Combo mqPutMsgType;


	public UpfrontCiazInvokeNodeEditComposite(Node n, Composite parent, int style) {
		super(n, parent, style);
	}

	public void initialize(){
		// Read by createMQText: while false, MQ text fields keep their own default background
		// instead of the parent's.
		preserveBackground = false;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		setLayout(gridLayout);

		GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		// Spans both grid columns so the red status message gets a full row.
		data.horizontalSpan = 2;

		status = new Label(this, SWT.NONE);
		status.setLayoutData(data);
		status.setBackground(getBackground());
		status.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));

		NodeProperty prop = null;
		prop = node.get("invokeType");
		type=createCombo(this, getPropertyDisplayName(prop),(EnumerationNodeProperty)prop);
		// The anonymous listener below needs a final reference to this panel in order to repack
		// it.
		final Composite container=this;
		type.addSelectionListener(
				new SelectionListener(){
					public void widgetDefaultSelected(SelectionEvent e) {
							}        			

					// Reads the stacker and stackedComposites fields when the event fires; both
					// are set further down in initialize, before the user can make any selection.
					public void widgetSelected(SelectionEvent e){
						Combo c=(Combo)e.getSource();
						String key=(String)c.getData(c.getText());
						((StackLayout)stacker.getLayout()).topControl = (Composite)stackedComposites.get(key);
						stacker.layout();
						container.pack(true);
						}
						}
				);

		stacker = new Composite(this, SWT.NONE);
		stacker .setBackground(this.getBackground());
		StackLayout layout = new StackLayout();
		stacker.setLayout(layout);

		GridData compositeData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		compositeData.horizontalSpan = 3;
		stacker.setLayoutData(compositeData);

		stackedComposites = new Hashtable();

		// Both groups must be registered before the initial top control is looked up below, or
		// that lookup finds nothing.
		createDPLComposite();

		createMQComposite();

		// Picks the first visible group the same way the selection listener does, from the combo
		// data of the current text.
		String typeText = type.getText();
		((StackLayout)stacker.getLayout()).topControl = (Composite)stackedComposites.get(type.getData(typeText));
		stacker.layout();

		pack(true);

		// Clears any earlier error so validatePage starts from an empty message.
		node.setErrorMessage("");
		validatePage();
	}

	/**
	 * Builds the DPL group: the program name is limited to 8 characters, the tranid and sysid to
	 * 4, and the commarea length to 5 digits.
	 */
	private void createDPLComposite(){
		Group dplComposite = new Group(stacker, SWT.NONE);
		dplComposite.setText(CiazPlugin.getString("DPL_INVOKE_PROPS"));
		dplComposite.setBackground(getBackground());
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		dplComposite .setLayout(gridLayout);

		NodeProperty prop = null;
		prop = node.get("dplLinkToName");
		dplLinkToName=createText(dplComposite, getPropertyDisplayName(prop), prop, "mappingDplProgram");
		dplLinkToName.setTextLimit(8);
		dplLinkToName.addVerifyListener(new ProgramNameVerifier());



		prop = node.get("dplLinkToTranid");
		dplLinkToTranID= createText(dplComposite, getPropertyDisplayName(prop), prop);
		dplLinkToTranID.setTextLimit(4);
		((GridData)dplLinkToTranID.getLayoutData()).widthHint = Math.max(dplLinkToTranID.computeSize(SWT.DEFAULT,SWT.DEFAULT).x, 40);
		// The tranid and sysid also get program-name checks and forced upper case.
		dplLinkToTranID.addVerifyListener(new ProgramNameVerifier());



		prop = node.get("dplMaxCommareaLen");
		dplMaxCommareaLen= createNumericText(dplComposite, getPropertyDisplayName(prop), prop);
		dplMaxCommareaLen.setTextLimit(5);
		((GridData)dplMaxCommareaLen.getLayoutData()).widthHint = Math.max(dplMaxCommareaLen.computeSize(SWT.DEFAULT,SWT.DEFAULT).x, 40);

		prop = node.get("dplSysid");
		dplSysID = createText(dplComposite, getPropertyDisplayName(prop), prop);
		dplSysID.setTextLimit(4);
		((GridData)dplSysID.getLayoutData()).widthHint = Math.max(dplSysID.computeSize(SWT.DEFAULT,SWT.DEFAULT).x, 40);
		dplSysID.addVerifyListener(new ProgramNameVerifier());

		stackedComposites.put("DPL", dplComposite);
	}

	/**
	 * Builds the MQ group and registers it under "MQ".
	 */
	private void createMQComposite(){
		Group mqComposite = new Group(stacker, SWT.NONE);
		mqComposite.setText(CiazPlugin.getString("MQ_INVOKE_PROPS"));
		mqComposite.setBackground(getBackground());
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		mqComposite .setLayout(gridLayout);
		
		

		NodeProperty prop = null;
		prop = node.get("mqGetProgram");
		// Get fields use the suffix "G" and put fields "P"; only the two program fields pass a
		// mapping type, so only they can get DBCS name translation.
		mqGetProgram=createMQText(mqComposite, getPropertyDisplayName(prop), prop, "G", "mappingMqGetProgram");
		// Programs are limited to 7 and tranids to 3 shown characters, so a stored value with its
		// suffix is at most 8 or 4, the same as the DPL program and tranid limits.
		mqGetProgram.setTextLimit(7);
		mqGetProgram.addVerifyListener(new ProgramNameVerifier());



		prop = node.get("mqGetTranid");
		mqGetTranID=createMQText(mqComposite, getPropertyDisplayName(prop), prop, "G");
		mqGetTranID.setTextLimit(3);
		mqGetTranID.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("mqPutProgram");
		mqPutProgram=createMQText(mqComposite, getPropertyDisplayName(prop), prop, "P", "mappingMqPutProgram");
		mqPutProgram.setTextLimit(7);
		mqPutProgram.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("mqPutTranid");
		mqPutTranID=createMQText(mqComposite, getPropertyDisplayName(prop), prop, "P");
		mqPutTranID.setTextLimit(3);
		mqPutTranID.addVerifyListener(new ProgramNameVerifier());

		prop = node.get("mqMaxOutMsgLen");
		mqMaxOutMsgLen=createNumericText(mqComposite, getPropertyDisplayName(prop), prop);

		prop = node.get("mqPutMsgType");
		mqPutMsgType = createCombo(mqComposite, getPropertyDisplayName(prop), (EnumerationNodeProperty)prop);

		prop = node.get("mqPutReqQueue");
		mqPutReqQ=createText(mqComposite, getPropertyDisplayName(prop), prop);
		// Queue and queue manager names allow up to 48 characters and use the queue-name verifier,
		// not the program-name one.
		mqPutReqQ.setTextLimit(48);
		mqPutReqQ.addVerifyListener(new MQQueueNameVerifier());

		prop = node.get("mqPutReplyQueue");
		mqPutReplyQ=createText(mqComposite, getPropertyDisplayName(prop), prop);
		mqPutReplyQ.setTextLimit(48);
		mqPutReplyQ.addVerifyListener(new MQQueueNameVerifier());

		prop = node.get("mqPutReplyQMgr");
		mqPutReplyQMgr=createText(mqComposite, getPropertyDisplayName(prop), prop);
		mqPutReplyQMgr.setTextLimit(48);
		mqPutReplyQMgr.addVerifyListener(new MQQueueNameVerifier());

		prop = node.get("mqGetWaitInterval");
		mqGetWaitInterval=createNumericText(mqComposite, getPropertyDisplayName(prop), prop);

		stackedComposites.put("MQ", mqComposite);
	}

	/**
	 * Returns the display name of a property, falling back to the resource string for its name.
	 *
	 * @param np
	 * @return The display name
	 */
	protected String getPropertyDisplayName(NodeProperty np) {
		String name = np.getDisplayName();
		// Falls back to the resource string keyed by the property's name when the display name is
		// null or empty.
		if (name == null || name.equals(""))
			name = CiaCommonPlugin.getResourceString(np.getName());
		return name;
	}

	/**
	 * Create a Text widget used as a property for a Node
	 *
	 *
	 * @param fWidget
	 * @param label
	 * @param prop
	 * @param appendChar
	 * @return the Text widget
	 */
	protected Text createMQText(Composite fWidget, String label, NodeProperty prop, String appendChar) {
		// Passing null as the mapping type means the shown text is never translated to a local
		// DBCS name.
		return createMQText( fWidget,  label,  prop,  appendChar, null /* no mapping */);
	}

	
	/**
	 * Create a Text widget used as a property for a Node
	 *
	 * @param fWidget
	 * @param label
	 * @param prop
	 * @param appendChar
	 * @param mappingType
	 * @return the Text widget
	 */
	protected Text createMQText(Composite fWidget, String label, NodeProperty prop, String appendChar, String mappingType) {
		Label name = new Label(fWidget, SWT.NONE);
		name.setText(label);
		GridData labelData=new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		name.setLayoutData(labelData);
		name.setBackground(fWidget.getBackground());
		((GridData)name.getLayoutData()).widthHint = Math.max(name.computeSize(SWT.DEFAULT,SWT.DEFAULT).x+8, 75);

		// A stored value of one character or fewer is shown as is; a longer one loses its last
		// character, so a stored "PROG1G" shows as "PROG1".
		Text t = new Text(fWidget, SWT.BORDER);
		// the stored value ends with the append character, which is not shown
		String txt = prop.getValue().length()>1?prop.getValue().substring(0, prop.getValue().length() - 1) : prop.getValue();
		
		//check if need to translate to local DBCS name
		if (DBCSUtil.containDBCSChar(txt) && DBCSUtil.isDBCSPlatform && DBCSUtil.isDbcsSettings() && (mappingType!=null)) {
			// Translation needs all four conditions: DBCS characters in the text, a DBCS platform,
			// DBCS settings and a mapping type.
			txt = getPreferenceMappingName(DbcsLiteralsMapping.getInstance(), txt, mappingType);
		}
		
		t.setText(txt);
		
		t.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		if(preserveBackground)
			t.setBackground(fWidget.getBackground());
		((GridData)t.getLayoutData()).widthHint = 150;

		// Added after setText, so filling in the initial text does not write the property back or
		// fire an event.
		t.addModifyListener(new MQPropertyModifyListener(prop, appendChar));
		// Both the label and the field are disabled while the property uses its default, and both
		// are passed to the checkbox helper.
		name.setEnabled(!prop.isUseDefault());
		t.setEnabled(!prop.isUseDefault());
		// Add a "Use Default" checkbox
		createDefaultCheckbox(fWidget, prop, new Control[] { name, t });

		return t;
	}

	
	/**
	 * Runs the parent's verification first, then forces the inserted text to upper case, so
	 * lower-case input is stored in capitals.
	 */
	public class ProgramNameVerifier extends DBCSFileNameVerifier{
		public void verifyText(VerifyEvent e) {
			super.verifyText(e);
			e.text=e.text.toUpperCase(); //force upper case
		}

	}
	/**
	 * Listener for modify events on the MQ Program or Tranid. Stores the text
	 * followed by the append character as the property value.
	 *
	 */
	protected class MQPropertyModifyListener implements ModifyListener{
		private NodeProperty p;
		private String appendChar;
		
		public MQPropertyModifyListener(NodeProperty p, String appendChar){
			this.p =p;
			this.appendChar=appendChar;
		}

		public void modifyText(ModifyEvent e) {
			// The old value is kept so the event carries both values; typing "PROGX" into a put
			// field stores "PROGXP".
			String orig = p.getValue();
			p.setValue(((Text)e.getSource()).getText() + appendChar);
			// Validation runs before the event fires, so listeners see the page after it has been
			// checked.
			validatePage();
			firePropertyChangeEvent( new PropertyChangeEvent( me, p.getName(), orig, p.getValue()));
		}
	}

}
