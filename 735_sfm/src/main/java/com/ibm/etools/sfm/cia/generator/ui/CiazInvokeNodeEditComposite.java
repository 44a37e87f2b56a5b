/*
 * Builds an SWT property editor for an invoke node: a combo chooses the invoke type, and a panel
 * under a StackLayout shows only the fields for that type. initialize lays out the shared fields,
 * then builds the DPL, MQ and terminal panels, plus an optional custom panel from the node's
 * custom properties. It registers each panel in a table keyed by type value and raises the panel
 * matching the combo's current value. Each field is bound to a NodeProperty through create
 * helpers. The MQ program and transaction fields go through createMQText, which drops a
 * one-character suffix from the stored value for display; its listener appends that suffix again
 * on each edit, revalidates and fires a property change event.
 */
package com.ibm.etools.sfm.cia.generator.ui;

import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.sfm.common.HostCompliantNameVerifier;
import com.ibm.etools.sfm.common.MQQueueNameVerifier;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.custominvokes.ICustomProperties;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.ciaz.CiazInvokeNode;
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CiazInvokeNodeEditComposite extends NodeEditComposite {
public static final String copyright = 
    "Licensed Materials - Property of Example Vendor " +
    "AIMCSFM00 " +
    "(C) Copyright Example Vendor Corp. 2005, 2006 " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

private Text activityName;
private Text comment;
private Combo type;
private Composite stacker;
private Composite container;

/**
 * Maps an invoke-type key ("DPL", "MQ", "FEPI", "L3270Bridge" or a custom type) to the panel shown
 * for it. FEPI and L3270Bridge map to the same composite instance.
 */
private Hashtable stackedComposites;

private Button dplSyncOnReturn;
private Text dplProgram;
private Text dplMaxCommareaLen;
private Text dplLinkToName;
private Text dplSysID;
private Text dplLinkToTranID;

private Text mqGetProgram;
private Text mqGetTranID;
private Text mqPutProgram;
private Text mqPutTranID;
private Text mqMaxOutMsgLen;
private Text mqPutReqQ;
private Text mqPutReplyQ;
private Text mqPutReplyQMgr;
private Text mqGetWaitInterval;
private Combo mqPutMsgType;



/*
 * Create a new CiazInvokeNodeEditComposite
 */
public CiazInvokeNodeEditComposite(Node n, Composite parent, int style) {
	super(n, parent, style);
}



/*
 * (non-Javadoc)
 * @see com.ibm.etools.sfm.composites.NodeEditComposite#initialize()
 */
public void initialize() {
	GridLayout l = new GridLayout();
	l.numColumns = 2;
	setLayout(l);

	GridData gdData;

	gdData = new GridData(769);
	gdData.horizontalSpan = 2;
	status = new Label(this, SWT.NONE);
	status.setLayoutData(gdData);
	status.setBackground(getBackground());
	status.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));

	//Type
	NodeProperty p = null;
	p = node.get("invokeType");
	type = createCombo(this, getPropertyDisplayName(p), (EnumerationNodeProperty)p);
	
	// Kept in a field so the anonymous selection listener can repack the whole editor after the
	// stacked panel changes height.
	container = this;
    type.addSelectionListener(new SelectionListener()
    {
        public void widgetSelected(SelectionEvent e)
        {
            Combo combo = (Combo)e.getSource();
            String selected = combo.getText();
            // The combo keeps each display text as a data key whose value is the internal type.
            // That type is the lookup key in stackedComposites, so every type the combo offers
            // relies on a registered panel.
            String key = (String)combo.getData(selected);
            Composite newTop = (Composite)stackedComposites.get(key);
            // The stacker's heightHint is set to the preferred height of the new top panel. This
            // makes its grid cell fit the chosen panel rather than the tallest panel in the stack.
            int height = newTop.computeSize(SWT.DEFAULT,SWT.DEFAULT).y;
            ((StackLayout)stacker.getLayout()).topControl = newTop;
            ((GridData)stacker.getLayoutData()).heightHint = height;
            // The parent is laid out before packing so the new heightHint takes effect before the
            // editor recomputes its own size.
            stacker.getParent().layout();
            container.pack(true);
        }

        public void widgetDefaultSelected(SelectionEvent e)
        {
        }
        
    }); 
    
	//Invoke Activity Name
	p = node.get("invokeActivityName");
	activityName = createText(this,getPropertyDisplayName(p), p, "mappingInvokeActivityName");
	// The activity name is capped at 32 characters; the widthHint below only affects display
	// width.
	activityName.setTextLimit(32);
	((GridData)activityName.getLayoutData()).widthHint = 100;

	//Comment
	p = node.get("invokeComment");
	comment = createText(this, getPropertyDisplayName(p), p);

	//For invocation specific properties -- we'll use a StackLayout
    stacker = new Composite(this, SWT.NONE);
    stacker.setBackground(getBackground());
    StackLayout layout = new StackLayout();
    stacker.setLayout(layout);
    gdData = new GridData(769);
    gdData.horizontalSpan = 3;
    stacker.setLayoutData(gdData);
	stackedComposites= new Hashtable();

	createDPLComposite();
	createMQComposite();
	createTerminalComposite();
	
	// A custom properties provider may add one more panel, created inside stacker and registered
	// under its own invoke type. It is only added when both the provider and its type are
	// non-null.
	ICustomProperties icp = ((CiazInvokeNode)node).getCustomProperties( );
	if(icp != null) {
		String customType = icp.getCustomInvokeType() ;
		if(customType != null) {
			Composite c = icp.createCustomInvokePropertiesComposite(stacker, node, this);
			stackedComposites.put(customType, c);
		}
	}
	
	// Repeats the listener's selection logic for the combo's initial value, because the listener
	// only runs on user selection.
	Composite newTop = (Composite)stackedComposites.get(type.getData(type.getText()));
	int height = newTop.computeSize(SWT.DEFAULT,SWT.DEFAULT).y;
	((StackLayout)stacker.getLayout()).topControl= newTop;
	((GridData)stacker.getLayoutData()).heightHint= height;
	stacker.getParent().layout();
	
	container.pack(true);
	stacker.layout();
	pack(true);
		
	// Runs once after all fields exist so the red status label reflects the values loaded from the
	// node.
	validatePage();
}

private void createDPLComposite ()
{
	//For DPL properties -- we'll use a Group
	Group dplComposite= new Group(stacker, SWT.NONE);
	dplComposite.setText(CiazPlugin.getString("DPL_INVOKE_PROPS"));
	dplComposite.setBackground(getBackground());
	GridLayout gl = new GridLayout();
	gl.numColumns = 2;
	dplComposite.setLayout(gl);
	//Program
	NodeProperty p = node.get("dplProgram");
	dplProgram= createText(dplComposite, getPropertyDisplayName(p), p, "mappingDplProgram");
	// The verifier is attached to the text widget, so it acts on each edit rather than on the
	// stored value.
	dplProgram.addVerifyListener(new HostCompliantNameVerifier());

	//Max Commarea Len
	p = node.get("dplMaxCommareaLen");
	dplMaxCommareaLen= createNumericText(dplComposite, getPropertyDisplayName(p), p);

	//Link To Name
	p= node.get("dplLinkToName");
	dplLinkToName= createText(dplComposite, getPropertyDisplayName(p), p,"mappingDplLinkToName");
	dplLinkToName.addVerifyListener(new HostCompliantNameVerifier());

	
	//SysID
	p = node.get("dplSysid");
	dplSysID= createText(dplComposite, getPropertyDisplayName(p), p);
	// The system ID field is limited to 4 characters.
	dplSysID.setTextLimit(4);
	dplSysID.addVerifyListener(new HostCompliantNameVerifier());

	//Link To Trans ID
	p= node.get("dplLinkToTranid");
	dplLinkToTranID= createText(dplComposite, getPropertyDisplayName(p), p, "mappingDplLinkToTranid");
	dplLinkToTranID.addVerifyListener(new HostCompliantNameVerifier());

	//SyncOnReturn
	p= node.get("dplSyncOnReturn");
	// The checkbox stores "Y" when checked and "N" when unchecked in the property.
	dplSyncOnReturn= createCheck(dplComposite, getPropertyDisplayName(p), p,"Y","N");

	// The "DPL" key has to match the type value the combo yields, or selection cannot find this
	// panel.
	stackedComposites.put("DPL", dplComposite);
}

private void createMQComposite ()
{
	//For MQ properties -- we'll use a Group
	Group mqComposite= new Group(stacker, SWT.NONE);
	mqComposite.setText(CiazPlugin.getString("MQ_INVOKE_PROPS"));
	mqComposite.setBackground(getBackground());
	GridLayout gl = new GridLayout();
	gl.numColumns = 2;
	mqComposite.setLayout(gl);

	NodeProperty p= node.get("mqGetProgram");
	mqGetProgram= createMQText(mqComposite, getPropertyDisplayName(p), p,"G");
	// The limit applies to the displayed text only. The stored value carries the extra "G" suffix,
	// so a 7-character "ABCDEFG" is stored as "ABCDEFGG".
	mqGetProgram.setTextLimit(7);
	mqGetProgram.addVerifyListener(new HostCompliantNameVerifier());
	//TransID
	p = node.get("mqGetTranid");
	mqGetTranID= createMQText(mqComposite, getPropertyDisplayName(p), p,"G");
	// Three typed characters plus the suffix give a stored value of four characters, for example
	// "XYZ" stored as "XYZG".
	mqGetTranID.setTextLimit(3);
	mqGetTranID.addVerifyListener(new HostCompliantNameVerifier());
	//Put Program
	p= node.get("mqPutProgram");
	mqPutProgram= createMQText(mqComposite, getPropertyDisplayName(p), p,"P");
	mqPutProgram.setTextLimit(7);
	mqPutProgram.addVerifyListener(new HostCompliantNameVerifier());
	//TransId
	p = node.get("mqPutTranid");
	mqPutTranID= createMQText(mqComposite, getPropertyDisplayName(p), p,"P");
	mqPutTranID.setTextLimit(3);
	mqPutTranID.addVerifyListener(new HostCompliantNameVerifier());
	p= node.get("mqMaxOutMsgLen");
	mqMaxOutMsgLen= createNumericText(mqComposite, getPropertyDisplayName(p), p);
	p= node.get("mqPutMsgType");
	// The message type is an enumeration, so it uses a combo filled from the property's allowed
	// values.
	mqPutMsgType = createCombo(mqComposite, getPropertyDisplayName(p), (EnumerationNodeProperty)p);
	
	
	p= node.get("mqPutReqQueue");
	mqPutReqQ= createText(mqComposite, getPropertyDisplayName(p), p,"mappingMqPutReqQueue");
	//Request queue name may be up to 48 characters
	mqPutReqQ.setTextLimit(48);
	// The request and reply queues and the reply queue manager use the MQ name verifier instead of
	// the host name verifier.
	mqPutReqQ.addVerifyListener(new MQQueueNameVerifier());
	p = node.get("mqPutReplyQueue");
	mqPutReplyQ= createText(mqComposite, getPropertyDisplayName(p), p,"mappingMqPutReplyQueue");
	mqPutReplyQ.addVerifyListener(new MQQueueNameVerifier());
	p= node.get("mqPutReplyQMgr");
	mqPutReplyQMgr= createText(mqComposite, getPropertyDisplayName(p), p);
	//Reply queue manager name may be up to 48 characters
	mqPutReplyQMgr.setTextLimit(48);
	mqPutReplyQMgr.addVerifyListener(new MQQueueNameVerifier());
	p= node.get("mqGetWaitInterval");
	mqGetWaitInterval= createNumericText(mqComposite, getPropertyDisplayName(p), p);
	

	stackedComposites.put("MQ", mqComposite);
}

/*
 * FEPI and L3270Bridge have no additional properties
 */
private void createTerminalComposite ()
{
	// A plain Composite with no group title, since these types have no extra properties to edit.
	Composite terminalComposite= new Composite(stacker, SWT.NONE);
	terminalComposite.setBackground(getBackground());
	GridLayout l = new GridLayout();
	l.numColumns = 2;
	terminalComposite.setLayout(l);

	Label name = new Label(terminalComposite, SWT.NONE);
	name.setText(CiazPlugin.getString("NO_ADDNL_INVOKE_PROPS"));
	GridData gdData = new GridData(GridData.BEGINNING);
	name.setLayoutData(gdData);
	name.setBackground(getBackground());
	
	// Both terminal types share this one panel, so selecting either shows the same message.
	stackedComposites.put("FEPI", terminalComposite);
	stackedComposites.put("L3270Bridge", terminalComposite);
}

/**
 * Uses the property's own display name when set. If it is null or empty, it falls back to a
 * resource string looked up by the property's internal name.
 */
protected String getPropertyDisplayName (NodeProperty prop)
{
	String displayName = prop.getDisplayName();
	if (displayName == null || displayName.equals(""))
		return CiaCommonPlugin.getResourceString(prop.getName());
	
	return displayName;
}

/*
 * @see createText()
 */
protected Text createMQText (Composite parent, String label, NodeProperty p, String appendChar)
{
	//Label
	Label field = new Label(parent, SWT.NONE);
	field.setText(label);
	GridData gd = new GridData(GridData.BEGINNING);
	field.setLayoutData(gd);
	field.setBackground(parent.getBackground());
	GridData ld = (GridData) field.getLayoutData();
    // The label width is its preferred width plus 8 pixels, but never less than 75.
    ld.widthHint = Math.max(field.computeSize(SWT.DEFAULT, SWT.DEFAULT).x + 8,75);
	//PropertyText
	Text text = new Text(parent, SWT.BORDER);
	//Strip the trailing suffix character from the stored value
	String propValue = p.getValue();
	// Stored "PROGG" is shown as "PROG". A value of length 0 or 1 is shown unchanged, so a lone
	// suffix character such as "G" stays visible.
	if (propValue.length() > 1)
		propValue = propValue.substring(0, propValue.length() - 1);

	// Check for DBCS
	if (DBCSUtil.containDBCSChar(p.getValue()) && DBCSUtil.isDBCSPlatform
			&& DBCSUtil.isDbcsSettings()) {
		// Translate the Property text value
		text.setText(getPreferenceMappingName(
				DbcsLiteralsMapping.getInstance(), propValue,
				"mappingMqGetProgram"));
	} else {
		// Set property as normal
		text.setText(propValue);
	}

	gd = new GridData(GridData.BEGINNING);
	text.setLayoutData(gd);
	text.setBackground(parent.getBackground());

	ld = (GridData) text.getLayoutData();
	// Input fields are 150 pixels wide whatever their text limit.
	ld.widthHint = 150;

	//Add the listener
	text.addModifyListener(new MQPropertyModifyListener(p, appendChar));

	//Enabled State
	field.setEnabled(!p.isUseDefault());
	text.setEnabled(!p.isUseDefault());
	//Create the default checkbox
	createDefaultCheckbox(parent, p, new Control[] { field, text });	
	return text; 
}

/*
 * Stores the entered text with the given suffix character appended.
 */
protected class MQPropertyModifyListener implements ModifyListener
{
	private NodeProperty p;
	private String appendChar;
	
	public MQPropertyModifyListener(NodeProperty p, String appendchar)
	
	{
		this.p = p;
		this.appendChar = appendchar;
	}
	
	public void modifyText(ModifyEvent e)
	{
			String orig = p.getValue();
			// This runs on every keystroke: typing "ABC" with suffix "P" stores "ABCP", replacing
			// the previous value in full.
			p.setValue(((Text)e.getSource()).getText() +appendChar);	
			validatePage(); //Ensure errors are still correct
			// The old and new values in the event are both stored forms and include the suffix
			// character.
			firePropertyChangeEvent(new PropertyChangeEvent(me, p.getName(), orig, p.getValue()));	
	}
}

}
