/*
 * Builds the editor section for an interactive MQ dequeue event and runs a single MQ get when the
 * user asks for one. The queue connection fields (queue, queue manager, port, channel, host) write
 * each change straight into the event held in _event, and also mark the editor dirty. setEvent
 * must supply the event before the fields are filled, because setQueueInfo and every text listener
 * read _event. The Get Message button calls invokeTest. It reads the connection values back from
 * the event, can first create the queue, then performs the get. The outcome is added to the
 * client's history trace, either as a monitor event or as an exception event.
 */
package com.ibm.etools.mft.unittest.ui.editor.section;

import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.runtime.CreateQueueCreationFileOperation;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.InteractiveMQDequeueEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQQueueMonitorEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQQueueMonitorExceptionEvent;
import com.ibm.etools.mft.unittest.core.CoreMessages;
import com.ibm.etools.mft.unittest.core.commchannel.mb.MBMonitorSession;
import com.ibm.etools.mft.unittest.core.transport.mq.DequeueMessageOperation;
import com.ibm.etools.mft.unittest.core.transport.mq.MQWrapperException;
import com.ibm.etools.mft.unittest.core.utils.CoreRuntimeUtils;
import com.ibm.etools.mft.unittest.core.utils.CoreScopeUtils;
import com.ibm.etools.mft.unittest.core.utils.PropertyUtils;
import com.ibm.etools.mft.unittest.ui.IContextIds;
import com.ibm.etools.mft.unittest.ui.UnitTestUIMessages;
import com.ibm.etools.mft.unittest.ui.editor.page.TestConfigurationEditorPage;
import com.ibm.etools.mft.unittest.ui.utils.CompTestUtils;
import com.ibm.etools.mft.unittest.ui.utils.TestClientComparator;
import com.ibm.mq.MQException;
import com.ibm.wbit.comptest.common.models.event.EventElement;
import com.ibm.wbit.comptest.common.models.scope.TestScope;
import com.ibm.wbit.comptest.common.utils.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Property section for the interactive MQ Dequeue Event, which just allows you to
 * do a GET on the queue at any point in the test run.
 * 
 */

public class InteractiveMQDequeueEventSection extends MQQueueEventSection implements IComponentTestEventSection,SelectionListener 
{

    
    
    public static final String     copyright             = "Licensed Material - Property of IBM " + " 5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved." + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

    /**
     * The event being edited; it is read by every text listener, by setQueueInfo and by
     * invokeTest, so it must be set through setEvent before those run.
     */
    private InteractiveMQDequeueEvent _event;

    /**
     * Push button that starts invokeTest; it is created in createSendButton and disposed
     * explicitly in dispose.
     */
    private Button                  _getMessage;
    
    /**
     * Host used by setQueueInfo when the event's host is null or blank.
     */
    public static final  String DEFAULT_HOSTNAME = "localhost";
    
    /**
     * Port used by setQueueInfo when the event's port is null or blank; invokeTest later parses it
     * as an int.
     */
    public static final  String DEFAULT_PORT = "2414";
    
    public static final  String CONFIG_LINK_LABEL = "Use this purge or browse queue option";
    

    
    
    /**
     * Lays out a two-column composite. The settings hyperlink and the button row each span both
     * columns, and the queue fields sit between them.
     */
    @Override
    protected Control createSection(Composite parent) 
    {
    	
    	
    	final  Composite composite = getFactory().createComposite(parent);
        GridLayout layout = new GridLayout(2, false);
        composite.setLayout(layout);
        
        
        Composite linkComposite = getFactory().createComposite(composite);
        GridLayout layout2 = new GridLayout();
        layout2.numColumns = 1;
        layout2.marginWidth = 0;
        layout2.marginHeight = 0;
        linkComposite.setLayout(layout2);
        GridData dataLinkComposite = new GridData(GridData.FILL_HORIZONTAL);
        dataLinkComposite.horizontalSpan = 2;
        linkComposite.setLayoutData( dataLinkComposite);
        Hyperlink  hyperlink = getFactory().createHyperlink(linkComposite, "", SWT.WRAP);
        hyperlink.setText(UnitTestUIMessages.mqSettings);

        hyperlink.addHyperlinkListener(new HyperlinkAdapter() {
            public void linkActivated(HyperlinkEvent e) {
            	// Switches the editor to the configuration page and selects the MQ settings of the
            	// client's first scope, so that first scope must be a FlowTestScope for the cast
            	// to succeed.
            	TestConfigurationEditorPage testConfigPage = (TestConfigurationEditorPage)getParentPage().getParentEditor().setActivePage(TestConfigurationEditorPage.PAGE_ID);
            	testConfigPage.setSelection(new StructuredSelection(CoreScopeUtils.getMQSettings((FlowTestScope)getClient().getScopes().get(0))));
            	
            }
        });	
        
        
        // The fields must exist before listeners can be attached to them, hence this order.
        createMQInfo(composite);    // creates the section detailing the queue information
        createQueueInfoListeners();
        
        
        
    	// Zero-margin four-column row spanning both parent columns, used to hold the Get Message
    	// button.
    	final  Composite sendComposite = getFactory().createComposite(composite);
        GridLayout layout3 = new GridLayout();
        layout3.numColumns = 4;
        layout3.marginWidth = 0;
        layout3.marginHeight = 0;
        sendComposite.setLayout(layout3);
        GridData dataLinkComposite3 = new GridData(GridData.FILL_HORIZONTAL);
        dataLinkComposite3.horizontalSpan = 2;
        sendComposite.setLayoutData( dataLinkComposite3);
    	   
        
        createSendButton(sendComposite);
        

        getFactory().paintBordersFor(composite);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
                IContextIds.EVENTS_DEQUEUE);
        return composite;
    }
    
    
    
    /**
     * Always editable, so the text fields accept input.
     */
    @Override
    public boolean isEditable()
    {
    	return true;
    }
    
    /**
     * One shared instance, so setQueueInfo can remove and re-add exactly this listener around its
     * programmatic updates.
     */
    ModifyListener  listenerToMarkDirty = new ModifyListener() {
		public void modifyText(ModifyEvent e) 
		{
			_parentPage.getParentEditor().markDirty();
		}
	};
    
	/**
	 * Each field gets two listeners: one copies the text into the matching event attribute, and
	 * the shared one marks the editor dirty.
	 */
	protected void createQueueInfoListeners()
	{
		// text listeners
        queueText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
               _event.setQueue(queueText.getText());
            }
        });
        
		
		queueText.addModifyListener(listenerToMarkDirty);
		

        // text listeners
        queueManagerText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                 _event.setQueueManager(queueManagerText.getText());
            }
        });
        
		
		queueManagerText.addModifyListener(listenerToMarkDirty);
		

        // text listeners
		// port
        portText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                 _event.setPort(portText.getText());
            }
        });
        

		portText.addModifyListener(listenerToMarkDirty);
		

		// channel
        channelText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
            	// Channel has no setter on the event, so it is stored as the SERVER_CHANNEL
            	// property and read back through PropertyUtils.getServerChannel.
            	PropertyUtils.setPropertyValue(_event, "SERVER_CHANNEL", channelText.getText());
            }
        });
        
		channelText.addModifyListener(listenerToMarkDirty);

		
		
		// host
        hostText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                 _event.setHost(hostText.getText());
            }
        });
        
		hostText.addModifyListener(listenerToMarkDirty);

		
	}
	
	
	protected void createSendButton(Composite parent) 
	{
    	final Composite composite = parent;
    	 _getMessage =
                getFactory().createButton(composite, UnitTestUIMessages._UI_GetMessageButtonLabel, SWT.PUSH);
        
        _getMessage.addSelectionListener(this);
        _getMessage.setEnabled(true);
        // Aligns the button to the end (right) of its cell and lets the cell grab spare horizontal
        // space.
        GridData data = new GridData(GridData.END, GridData.BEGINNING, true, false);
        _getMessage.setLayoutData(data);
        
        
	}
	
	// no message details for this section
    protected void createMessageDetails(Composite composite) 
    {
     
    }
    
	
	
    /**
     * An element of any other type leaves _event unchanged, and the fields are then refilled from
     * the previously set event.
     */
    @Override
    public void setEvent(EventElement element) 
     {
        if (element instanceof InteractiveMQDequeueEvent) 
        {
            _event = (InteractiveMQDequeueEvent) element;
        }
        setQueueInfo();
    } 
	
	
	
	 /**
	  * Default selection (for example pressing Enter on the button) is handled exactly like a
	  * click.
	  */
	 public void widgetDefaultSelected(SelectionEvent event) 
	 {
	        widgetSelected( event);
	    }
	
	 /**
	  * Only the Get Message button triggers a test; selections from any other widget are ignored.
	  */
	 public void widgetSelected(SelectionEvent event) {
	        if (event.widget.equals(_getMessage)) {
	        	invokeTest();
	            return;
	        }
	    }  
	

		
	 

	    /**
	     * Fill in the fields from the event, using defaults for an empty port or host
	     */
	    protected void setQueueInfo() 
	    {
	    	
	        // The dirty marker is detached so that loading values into the fields does not flag
	        // the editor as changed. The listeners that copy text into _event stay attached and
	        // simply write the same values back.
	        portText.removeModifyListener(listenerToMarkDirty);
	        channelText.removeModifyListener(listenerToMarkDirty);
	        hostText.removeModifyListener(listenerToMarkDirty);
	        queueManagerText.removeModifyListener(listenerToMarkDirty);
	        queueText.removeModifyListener(listenerToMarkDirty);
	    	
	    	
	    	String portString = _event.getPort();
	        
	        // A null or blank port is replaced by 2414 and stored in the event, so the model holds
	        // the default as well as the field.
	        if (portString == null || portString.trim().length() == 0)
	        {
	        		portString = DEFAULT_PORT;
	        		_event.setPort(portString);
	        	
	        }
	        
	        	String host = _event.getHost();
	        	if (host == null || host.trim().length() == 0)
		        {
		        		host = DEFAULT_HOSTNAME;
		        		_event.setHost(host);
		        	
		        }
	        
	        // CompTestUtils.getText is applied to every value before it goes into a field,
	        // including queue manager and queue, which get no defaults here.
	        portText.setText(CompTestUtils.getText(_event.getPort()));
	        channelText.setText(CompTestUtils.getText(PropertyUtils.getServerChannel(_event)));
	        hostText.setText(CompTestUtils.getText(_event.getHost()));
	        queueManagerText.setText(CompTestUtils.getText(_event.getQueueManager()));
	        queueText.setText(CompTestUtils.getText(_event.getQueue()));

	        
	        // Re-attached only after all five fields are set, so later user edits mark the editor
	        // dirty again.
	        portText.addModifyListener(listenerToMarkDirty);
	        channelText.addModifyListener(listenerToMarkDirty);
	        hostText.addModifyListener(listenerToMarkDirty);
	        queueManagerText.addModifyListener(listenerToMarkDirty);
	        queueText.addModifyListener(listenerToMarkDirty);
	          
	        
	    }
	    
	    /**
	     * The button is disposed before the inherited controls are released.
	     */
	    @Override
	    public void dispose()
	    {
	    	if (_getMessage != null)
	    	{
		    	_getMessage.dispose();
		    	
	    	}
	    
	    	super.dispose();
	    }    
	   

	
	
	 /**
	  * Reads the connection settings from the event, optionally creates the target queue, then
	  * performs one MQ get. The result is recorded in the client's history trace.
	  */
	 protected void invokeTest()  
	 {
		 
		 MBMonitorSession session = new MBMonitorSession();
        
		 
		 
		 try
	        {
	            // First try and do the mq get
	             DequeueMessageOperation mq;
	             
	             
	             String host = _event.getHost();
	             String port = _event.getPort();
	             String queueManager = _event.getQueueManager();
	             String target = _event.getQueue();
	             String channel = PropertyUtils.getServerChannel(_event);
             	String stringPortNumber = port;
             	// Stays 0 when the port text is empty; only the queue creation step uses this
             	// number.
             	int nPortNumber =0;
             	
             	// An empty port skips parsing. Anything else must be a plain integer: "2414" gives
             	// 2414, while "24x4" or " 2414" makes parseInt throw, which shows an error dialog
             	// and aborts the test.
             	if (!stringPortNumber.equals(""))
             	{
	             	try
	             	{
	             		nPortNumber = Integer.parseInt(stringPortNumber);
	             	
	             		
	             	}
	             	catch(Exception e)
	             	{
	             		MessageDialog.openError(  Display.getDefault().getActiveShell(),UnitTestUIMessages.errorDialogTitle, NLS.bind(UnitTestUIMessages.errorMessageNumberError, stringPortNumber));
		            	return;
	             	}
             	}
             	
	             // Queue creation happens only when the runtime setting asks for it, and only for
	             // the one target queue.
	             if (CoreRuntimeUtils.isCreateQueues()) 
	             {
	                 Set  queueCreateList = new HashSet ();

	                 queueCreateList.add(target);


	                 // The workspace file handle is named from the queue manager and queue; for
	                 // example QM1 and IN.Q give QM1_IN.Q in the TestClientBarFiles project.
	                 IFile dummyFile = ResourcesPlugin.getWorkspace().getRoot().getProject("TestClientBarFiles").getFile(queueManager+"_"+ target );  //$NON-NLS-1$ //$NON-NLS-2$
	                 CreateQueueCreationFileOperation createOperation = new CreateQueueCreationFileOperation(WorkbenchUtil.getABCFileFromXYZFile(dummyFile,"tst"), queueCreateList, 0); //$NON-NLS-1$

	                 createOperation.setHostName(host);
	                 createOperation.setServerChannel(channel);
	                 createOperation.setIsCreateQueue(true);
	                 createOperation.setQmgrName(queueManager);
	                 createOperation.setPort(nPortNumber);
	                 
	                 createOperation.execute();
	                
	             }
	             
	             // The dequeue operation is given the port as the original string, not the parsed
	             // number.
	             mq = DequeueMessageOperation.createOperation(host, port, queueManager, target, channel);
	            
	            
	            String ccsid = null;
	            
	            boolean browseMQMessage = false;
	            
					// Defaults apply when no FlowTestScope exists: getting without browsing and a
					// null CCSID.
					EList scopes = getClient().getScopes();
		             // take the settings from the FlowTestScopes, the last one in sorted order wins
		 			List list = new Vector(scopes);
		             Collections.sort(list, new TestClientComparator());
		             
		             
		             int count = list.size() > 0 ? list.size() : 0;
		 			// Every FlowTestScope overwrites both settings, so the last one in comparator
		 			// order wins. For example, if the first has purge on and the last has purge
		 			// off, browse ends up true.
		 			for (int i = 0; i < count; i++) 
		 			{
		 				TestScope s = (TestScope) list.get(i);
		 				if (s instanceof FlowTestScope)
		 				{
		 					FlowTestScope flowScope = (FlowTestScope)s;
		 					 browseMQMessage = ! CoreScopeUtils.getMQSettings(flowScope).isPurgeMQMessage();
		 					
		 					 ccsid = CoreScopeUtils.getQueueConnectionCCSid(flowScope);
		 					
		 				}
		 			}

		 			// Browsing leaves the message on the queue; purge mode removes it.
		 			mq.setBrowseQueue(browseMQMessage);
		 			
		 			mq.setCCSid(ccsid); 
		 			
					// This inner block handles only MQWrapperException; any other exception
					// reaches the outer handler.
					try
					{
						// The returned text is not kept here; the operation object itself is
						// passed to createMQQueueMonitorEvent.
						mq.getStringMessage();
				        // Store the event
				        MQQueueMonitorEvent event = MBMonitorSession.createMQQueueMonitorEvent(getClient().getID(),_event.getID(),null, mq);
			           
				        mq.disconnect();
				        
			            // The parent ID links the trace entry to this interactive event.
			            event.setParentID(_event.getID());
				        getClient().addEventToHistoryTrace(event);
					}
					catch(MQWrapperException e)
					{
					     // if the queue is empty, we get an exception with a reason code of MQRC_NO_MSG_AVAILABLE = 2033
				        String error= e.getMessage();
				        if (e.getCause() instanceof MQException)
				        {
				        	if (((MQException)e.getCause()).reasonCode == 2033)
				        	{
				        		error = CoreMessages.noMQMessageAvailable;
				        	}
				        }
				        // Builds a failure entry holding the queue name, the readable error (the
				        // exception message unless reason code 2033 replaced it) and the
				        // connection details.
				        MQQueueMonitorExceptionEvent event = session.createMQQueueMonitorExceptionEvent(NLS.bind(
		                		CoreMessages.MQQueueMonitorExceptionEvent_unableToGetMessage, _event.getQueue()),
		                		error,
		                		e, host, port,queueManager, target);
		                event.setClientID(getClient().getID());
			            event.setParentID(_event.getID());
		                getClient().addEventToHistoryTrace(event);
		                // The connection is closed on the failure path too, after the exception
		                // event is in the trace.
		                mq.disconnect();
		                return;
					}
					
	        }
		 catch(Exception e)
		  {
		  	// Any other failure, including one from queue creation or from opening the dequeue
		  	// operation, is only logged, and nothing is added to the history trace.
		  	Log.logException(e);
		  }
		 
		 
		
	 }
	
}
