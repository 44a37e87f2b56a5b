/*
 * Shows a window where the user moves topic names between the two lists of a TwinBox, and on OK
 * turns the right-hand list into the set of MQ subscriptions on one queue. The SurfPublisher
 * passed in holds the current left and right topic lists. configureShell loads them into the
 * static twinBox. apply unsubscribes the publisher's old right list, subscribes the box's new
 * right list, then writes both lists back. cancelSubscribedTopics unsubscribes the publisher's
 * right list and empties it. Each operation opens its own MQConnection and SubscriptionAgent and
 * releases them in a finally block, and MQ failures appear in an ErrorDialog run through the
 * display's syncExec.
 */
package com.ibm.etools.mft.samples.pager;

import com.ibm.etools.mft.samples.pager.messaging.MQConnection;
import com.ibm.etools.mft.samples.pager.messaging.SubscriptionAgent;
import com.ibm.etools.mft.samples.pager.swt.TwinBox;
import com.ibm.etools.mft.util.Messages;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/** 
 * This is the managed subscription class for SurfPublisher
 */

public class SurfSubscriber extends AbstractPagerApplication {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26" + //$NON-NLS-1$ 
			" (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users" + //$NON-NLS-1$
			" Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$
			" Contract with Example Corp."; //$NON-NLS-1$

	public SurfSubscriber ourselves;

	/**
	 * Source and store of the left and right topic lists. apply, configureShell and
	 * cancelSubscribedTopics all dereference it, so they need an instance built with the
	 * two-argument constructor.
	 */
	public SurfPublisher publisher;

	/**
	 * Read once when the class loads. The same name is passed to MQConnection and used as the
	 * destination queue for every subscribe and unsubscribe call.
	 */
	public static final String queueName = getResourceString("pager.queue");//$NON-NLS-1$
	private MQQueueManager qm = null;
	private SubscriptionAgent agent = null;

	private static final String title = getResourceString ("surfSubscriber.title");
	private static final String okButtonText = getResourceString ("surfSubscriber.okButtonText");
	private static final String cancelButtonText = getResourceString ("surfSubscriber.cancelButtonText");	

	/**
	 * Message identifiers passed to Messages.getSituation and getReason to look up dialog text.
	 * code_MQ2009 serves both reason codes 2009 and 2059.
	 */
	private static final int code_IOERROR = 923;
	private static final int code_MQ2009 = 924;
	private static final int code_MQ2085 = 925;
	private static final int code_MQDEFAULT = 926;

	private static String situation = "";    //$NON-NLS-1$
	private static String reason = "";    //$NON-NLS-1$

	private static IStatus child;
	private static IStatus parent;

	/**
	 * Static, so it is shared by all instances and set only when configureShell runs. apply reads
	 * it, so apply must follow configureShell.
	 */
	public static TwinBox twinBox;

	private static final int DEFAULT_XPOS = 80;
	private static final int DEFAULT_YPOS = 120;

	private static String newLine ="\n"; //$NON-NLS-1$

	private static Image bannerImage;
	private Shell shell;
	private Button sendButton;
	private Button clearButton;
	private Button cancelButton;
	private Label BannerLabel;	

	//--------------------------------------------------------------
	//               Constructor
	//--------------------------------------------------------------
	
	public SurfSubscriber(Shell shell) {
		super(shell);
	}
   
	public SurfSubscriber(Shell shell, SurfPublisher publisher) {
		super(shell);
		this.publisher = publisher;
	}


	/**
	 * Replaces the publisher's subscriptions with the right-hand contents of the box, then always
	 * releases the connection and closes the window, whether the MQ calls succeed or fail.
	 */
	public void apply() {
		//Get the value of the user's queue manager name.
		String qmName = getResourceString("pager.queuemanagername");//$NON-NLS-1$

		try {
			
			
			// A fresh connection is made on each call. The disconnect in the finally block hands
			// it off and clears mqConn.
			mqConn = new MQConnection(queueName);
			qm = mqConn.getQMgr();

			agent = new SubscriptionAgent(qm);
			
			{ // Unsubscribe from the previous values from the right hand side 
			  // of the TwinBox
				if (publisher.getRight().length > 0) 
				{
					// Unsubscribing runs before subscribing, so a topic in both the old and new
					// right lists stays subscribed after both calls. An empty old list skips the
					// agent call entirely.
					String[] topics = new String[publisher.getRight().length ];
					System.arraycopy(publisher.getRight(), 0, topics, 0, topics.length);

					// Unsubscribe from everything on the right hand side
					agent.unsubscribe(topics, queueName, null, 0);
				}
			}

		{	// now subscribe to the new ones
			// The box's right list is the new subscription set. If it is empty, nothing is
			// subscribed and the old topics simply stay removed.
			if (twinBox.getRightContents().length > 0) 
			{
				String[] topics = new String[twinBox.getRightContents().length];
				System.arraycopy(twinBox.getRightContents(), 0, topics, 0, topics.length);

				// subscribe to selected topics
				//
				agent.subscribe(topics, queueName, null, 0);
			}
		}



			// Update the publisher with the latest set of subscribed topics.
		{
				// Reached only when both agent calls succeed. From here the publisher's lists
				// mirror the box.
				publisher.setRight(twinBox.getRightContents());

				// Remaining left hand side topics.
				publisher.setLeft(twinBox.getLeftContents());

		}
		} catch (IOException e) {
			
			// Update the publisher with the latest set of subscribed topics.
		{
				// On an IOException the lists are still written back, with no dialog. The
				// publisher then reflects the box even though the subscription calls may not have
				// finished.
				publisher.setRight(twinBox.getRightContents());

				// Remaining left hand side topics.
				publisher.setLeft(twinBox.getLeftContents());

		}
		} catch (MQException e) {

			// Final copies so the anonymous Runnable below can read them.
			final int mqrc = e.reasonCode;
			final MQException mqe = e;

			// Chooses the message text by reason code. For example, 2059 falls through to the 2009
			// case and uses code_MQ2009, 2085 uses code_MQ2085, and any other code uses
			// code_MQDEFAULT. Each dialog wraps one Status holding mqrc and the exception, so its
			// details show the MQ message.
			switch(e.reasonCode)
			{

			case 2009 :
			case 2059 : {
				// syncExec runs the dialog on the UI thread and waits for it, so the dialog is
				// dismissed before the finally block hides and closes the shell.
				shell.getDisplay().syncExec (
						new Runnable () {
							public void run () {

								ErrorDialog.openError (
										shell,
										title,
										Messages.getInstance().getSituation(code_MQ2009, new String[] { getResourceString("pager.queuemanagername") }),
										new MultiStatus (
												"com.ibm.etools.mft.samples.pager",
												IStatus.ERROR,
												new IStatus[] {
														new Status (
																IStatus.ERROR,
																"com.ibm.etools.mft.samples.pager",
																mqrc,
																(mqe).getMessage(),
																mqe)
												},
												Messages.getInstance().getReason(code_MQ2009, null),
												null
										)
								);
							}
						}
				);
			}
			break ;
			case 2085: {
				shell.getDisplay().syncExec (
						new Runnable () {
							public void run () {
								ErrorDialog.openError (
										shell,
										title,
										Messages.getInstance().getSituation(code_MQ2085, new String[] { getResourceString("pager.queuemanagername") }),
										new MultiStatus (
												"com.ibm.etools.mft.samples.pager",
												IStatus.ERROR,
												new IStatus[] {
														new Status (
																IStatus.ERROR,
																"com.ibm.etools.mft.samples.pager",
																mqrc,
																(mqe).getMessage(),
																mqe)
												},
												Messages.getInstance().getReason(code_MQ2085, null),
												null
										)
								);
							}
						}
				);
			}

			break;
			default:
			{

				shell.getDisplay().syncExec (
						new Runnable () {
							public void run () {
								ErrorDialog.openError (
										shell,
										title,
										Messages.getInstance().getSituation(code_MQDEFAULT, new String[] { getResourceString("pager.queuemanagername") }),
										new MultiStatus (
												"com.ibm.etools.mft.samples.pager",
												IStatus.ERROR,
												new IStatus[] {
														new Status (
																IStatus.ERROR,
																"com.ibm.etools.mft.samples.pager",
																mqrc,
																(mqe).getMessage(),
																mqe)
												},
												Messages.getInstance().getReason(code_MQDEFAULT, null),
												null
										)
								);
							}
						}
				);

			}
			}
		} finally {

			// Runs on success and on every caught failure, so the window closes after each apply.
			if (agent != null) {
				agent.disconnect();
				agent = null;
			}

			// disconnect sets mqConn to null. The later shell.close disposes the shell and fires
			// the dispose listener, whose disconnect call then finds null and does nothing.
			disconnect();
			shell.setVisible(false);
			shell.close();

		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.samples.pager.AbstractPagerApplication#open()
	 */
	public int open() {

		// Adds nothing to the superclass open and returns its result unchanged.
		int result = super.open();
		
		return result;

	}

	/**
	 * Synchronized and null-guarded, so the repeated calls from apply and the dispose listener
	 * hand a connection to DisconnectOperation only once.
	 */
	public synchronized void disconnect() {
		if (mqConn != null) {
			DisconnectOperation disconnectOperation = new DisconnectOperation(this, mqConn);
			disconnectOperation.start();
			mqConn = null;
		}
	}




	//-----------------------------------------------------------------
	//                   configureShell
	//-----------------------------------------------------------------

	public void configureShell(Shell shell) {

		this.shell = shell;
		// Loaded from a resource beside this class through getClass, and kept in a static field.
		bannerImage = ImageDescriptor.createFromFile(getClass(),"surfwatch-banner-2-narrow.gif").createImage(); 

		this.shell.setText(title);
		this.shell.setLayout(new FormLayout());	
		// Banner Label.
		{
			// Attached at offset 0 to the left, top and right edges, so the banner spans the full
			// width at the top of the shell.
			BannerLabel = new Label(this.shell, SWT.NONE);
			BannerLabel.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			BannerLabel.setImage(bannerImage);
			FormData data = new FormData();
			data.left   =   new   FormAttachment(0,   0); 
			data.top   =   new   FormAttachment(0,   0); 
			data.right   =   new   FormAttachment(100,   0); 
			BannerLabel.setLayoutData(data);
		}
		// Create panel for OK and Cancel buttons
		Composite composite = new Composite(this.shell, SWT.NONE);
		// FormAttachment(100, -5) puts the panel's right edge 5 pixels in from the shell's right
		// side, and the bottom attachment lifts it 10 pixels off the bottom.
		FormData data = new FormData();
		composite.setLayoutData(data);
		data.right   =   new   FormAttachment(100,   -5);   
		data.bottom =   new   FormAttachment(100,   -10);    
		data.left = new FormAttachment(0,5);

		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		layout.numColumns = 3;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		{
			// OK calls apply and then close. apply has already closed the shell in its finally
			// block.
			Button button = new Button(composite, SWT.PUSH);
			button.setText(okButtonText);
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					apply();
					close();
				}
			});

			// GRAB_HORIZONTAL with HORIZONTAL_ALIGN_END lets the OK cell take the spare width and
			// pushes both buttons to the right. Each button is hinted at 75 by 20 pixels.
			GridData   data2 =  new GridData(GridData.GRAB_HORIZONTAL   |   GridData.HORIZONTAL_ALIGN_END   |   GridData.VERTICAL_ALIGN_CENTER);
			data2.widthHint   =   75;
			data2.heightHint   =   20;       
			button.setLayoutData(data2);                  
		}
		{
			Button button = new Button(composite, SWT.PUSH);
			button.setText(cancelButtonText);
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Cancel closes without any MQ work. The dispose listener still runs
					// disconnect.
					close();
				}
			});

			GridData   data3 =  new GridData(GridData.HORIZONTAL_ALIGN_END  |   GridData.VERTICAL_ALIGN_CENTER);
			data3.widthHint   =   75;
			data3.heightHint   =   20;       
			button.setLayoutData(data3);                  
		}

		// The box fills the space between the banner and the button panel: 5 pixels below the
		// banner, 10 above the panel, with 5-pixel side margins.
		twinBox = new TwinBox( this.shell , SWT.NONE);
		data = new FormData();
		data.top = new FormAttachment(BannerLabel, 5);
		data.left = new FormAttachment(0, 5);
		data.right = new FormAttachment(100, -5);
		data.bottom = new FormAttachment(composite, -10);
		twinBox.setLayoutData(data);

		// Initialize TwinBox with the left and right 
		        // topics that the user can manage.
		        //------------------------------------------------
		

		twinBox.setLeftContents(publisher.getLeft());

  	{



  			// Loaded from the publisher, so the box opens showing the topics currently subscribed.
  			twinBox.setRightContents(publisher.getRight());



  	}
		// Releases the connection however the shell is disposed, including through the window's
		// own close control.
		this.shell.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
				disconnect();
			}

		});
	}

	/**
	 * Unsubscribes every topic on the publisher's right list and resets the publisher's lists,
	 * with the same error dialogs as apply. It never closes the window.
	 */
	public void cancelSubscribedTopics()
	{
		// Local variable that shadows the agent field, so the field is left untouched.
		SubscriptionAgent agent = null;

		//Get the value of the user's queue manager name.
		String qmName = getResourceString("pager.queuemanagername");//$NON-NLS-1$
		// An empty array that becomes the publisher's new right list.
		Object[] noTopics = new Object[0];

		try {

			
			mqConn = new MQConnection(queueName);
			qm = mqConn.getQMgr();

			agent = new SubscriptionAgent(qm);

			// Unsubscribe from the previous values from the right hand side
			// of the TwinBox.
			//------------------------------------------------------------------
			if (publisher.getRight().length > 0) 
			{
				String[] oldTopics = new String[publisher.getRight().length ];
				System.arraycopy(publisher.getRight(), 0, oldTopics, 0, oldTopics.length);
				// The publisher is updated before unsubscribe runs, so an MQException thrown by
				// unsubscribe still leaves the publisher with an empty right list.
				publisher.setRight(noTopics);
				publisher.setLeft(topics);
				// Unsubscribe from everything on the right hand side
				agent.unsubscribe(oldTopics, queueName, null, 0);
			}

		} catch (IOException e) {
		

		} catch (MQException e) {

			final int mqrc = e.reasonCode;
			final MQException mqe = e;

			switch(e.reasonCode)
			{

			case 2009 :
			case 2059 : {
				shell.getDisplay().syncExec (
						new Runnable () {
							public void run () {

								ErrorDialog.openError (
										shell,
										title,
										Messages.getInstance().getSituation(code_MQ2009, new String[] { getResourceString("pager.queuemanagername") }),
										new MultiStatus (
												"com.ibm.etools.mft.samples.pager",
												IStatus.ERROR,
												new IStatus[] {
														new Status (
																IStatus.ERROR,
																"com.ibm.etools.mft.samples.pager",
																mqrc,
																(mqe).getMessage(),
																mqe)
												},
												Messages.getInstance().getReason(code_MQ2009, null),
												null
										)
								);
							}
						}
				);
			}
			break ;
			case 2085: {
				shell.getDisplay().syncExec (
						new Runnable () {
							public void run () {
								ErrorDialog.openError (
										shell,
										title,
										Messages.getInstance().getSituation(code_MQ2085, new String[] { getResourceString("pager.queuemanagername") }),
										new MultiStatus (
												"com.ibm.etools.mft.samples.pager",
												IStatus.ERROR,
												new IStatus[] {
														new Status (
																IStatus.ERROR,
																"com.ibm.etools.mft.samples.pager",
																mqrc,
																(mqe).getMessage(),
																mqe)
												},
												Messages.getInstance().getReason(code_MQ2085, null),
												null
										)
								);
							}
						}
				);
			}

			break;
			default:
			{

				shell.getDisplay().syncExec (
						new Runnable () {
							public void run () {
								ErrorDialog.openError (
										shell,
										title,
										Messages.getInstance().getSituation(code_MQDEFAULT, new String[] { getResourceString("pager.queuemanagername") }),
										new MultiStatus (
												"com.ibm.etools.mft.samples.pager",
												IStatus.ERROR,
												new IStatus[] {
														new Status (
																IStatus.ERROR,
																"com.ibm.etools.mft.samples.pager",
																mqrc,
																(mqe).getMessage(),
																mqe)
												},
												Messages.getInstance().getReason(code_MQDEFAULT, null),
												null
										)
								);
							}
						}
				);

			}
			}
		} finally {
			// Releases the agent and the queue manager directly rather than through disconnect().
			// An MQException from qm.disconnect is swallowed, so cleanup never raises an error.
			if (agent != null) {
				agent.disconnect();
			}

			try {
				if (qm != null) {
					qm.disconnect();
				}
			} catch (MQException e) {
			}

		}
	}

	
		
}
