/*
 * Runs a publisher window that sends simulated surf reports through WebSphere MQ and shows each
 * one in a text area. configureShell builds the widgets and attaches the listeners that call
 * startPublishing, stopPublishing and clearText, or open a SurfSubscriber. startPublishing starts
 * a thread on run, which opens an MQConnection and a PublicationAgent and publishes a new
 * PublishMessage every waitTime milliseconds while the running flag stays set. The UI thread and
 * the publishing thread share running and mqConn. Both run's finally block and the shell's dispose
 * listener release the connection through disconnect.
 */
package com.ibm.etools.mft.samples.pager;

import com.ibm.etools.mft.samples.pager.messaging.MQConnection;
import com.ibm.etools.mft.samples.pager.messaging.PublicationAgent;
import com.ibm.etools.mft.samples.pager.messaging.PublishMessage;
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
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 *
 * The <code>SurfPublisher</code> is a simulation of a SurfPublisher.  It allows the user to
 * publish a surf situation on several different beaches - Pipeline, South Shore, Waimea,
 * Sunset Beach, Kawaihae, Laniakea, Kahaluu, Rockpile, Backdoor Pipe.
 * 
 * 
 */
public class SurfPublisher extends AbstractPagerApplication implements Runnable
{
	public final static String copyright = "Licensed Material - Property of Acme Inc. "
		+ "5724-E11, 5724-E26 "
		+ "(c)Copyright Acme Inc. 2002, 2005 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Inc.";

	/**
	 * Self-reference that SubscribeSelectionListener reads to hand this publisher to the new
	 * SurfSubscriber.
	 */
	public final SurfPublisher publisher = this;

	/**
	 * Set by SubscribeSelectionListener when a subscriber window opens, and read by the dispose
	 * listener so its subscriptions can be cancelled.
	 */
	public static SurfSubscriber subscriber = null;
	/**
	 * Instance held by createInstance; the dispose listener resets it to null, so the next
	 * createInstance call builds a fresh window.
	 */
	public static SurfPublisher ourselves = null;

	/**
	 * Resolved once when the class loads; getResourceString returns the key itself when the bundle
	 * or entry is missing.
	 */
	private static String labelText = getResourceString("surfPublisher.labelText");
	private static String title = getResourceString("surfPublisher.title");
	private static String clearButtonText = getResourceString("surfPublisher.clearButtonText");
	private static String stopButtonText = getResourceString("surfPublisher.stopButtonText");
	private static String startButtonText = getResourceString("surfPublisher.startButtonText");
	private static String subButtonText = getResourceString("surfPublisher.subButtonText");
	private String qmName = getResourceString("pager.queuemanagername");

	private MQQueueManager qm = null;
	private PublicationAgent agent = null;

	// user interface references
	Shell _shell;
	private Button sendButton;
	private Button clearButton;
	private Button cancelButton;
	private Label bannerLabel;
	private Text text;
	private static Image bannerImage;

	// publishing thread
	private Thread t;
	/**
	 * Set under the lock in startPublishing, cleared by stopPublishing and by run's finally block;
	 * the publishing loop tests it before each message.
	 */
	boolean running = false;
	private String newLine = "\n";
	/**
	 * Pause in milliseconds after each publication, so with a responsive broker about one report
	 * appears every three seconds.
	 */
	private int waitTime = 3000;
	static final int waitInterval = 4;
	private static String queueName = getResourceString("surfPublisher.queue");

	// message domain set on the publication agent
	private static String domain = "mrm";

	// publish subscribe flag
	private boolean seenSubscriber = false;

	// sources (left) and destinations (right)
	private Object[] left = topics;
	/**
	 * Destination topics start empty, while the source topics start as the shared beach list.
	 */
	private Object[] right = new Object[0];

	/**
	 * @param args command line arguments (unused)
	 */
	public static void main(String[] args)
	{
		// A null parent makes the window top level.
		SurfPublisher example = new SurfPublisher(null);

		Shell shell;
		Display display;

		example.open();

		shell = example.getShell();
		display = Display.getDefault();

		// Standard SWT event loop: dispatch pending events, otherwise sleep until one arrives, and
		// stop once the shell is disposed.
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}

		display.dispose();
	}

	/**
	 * Constructor for SurfPublisher.
	 * @param shell the parent shell
	 */
	public SurfPublisher(Shell shell)
	{
		super(shell);
	}

	/**
	 * Called by the JFace window when it creates the shell, so every widget and listener is in
	 * place before open returns.
	 */
	public void configureShell(final Shell shell)
	{
		this._shell = shell;
		_shell.setText(title);
		_shell.setLayout(new FormLayout());

		// now set up the main composite widget
		Composite mainComposite = new SquareComposite(this, _shell, SWT.NONE);
		GridLayout gl;
		mainComposite.setLayout(gl = new GridLayout());
		gl.numColumns = 1;
		gl.marginWidth = 0;
		gl.marginHeight = 0;

		// Loaded from a file next to this class; the static field is overwritten each time a shell
		// is configured.
		bannerImage =
			ImageDescriptor
				.createFromFile(this.getClass(), "surfwatch-banner-2.gif")
				.createImage();
		bannerLabel = new Label(mainComposite, SWT.NONE);
		bannerLabel.setBackground(_shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		bannerLabel.setImage(bannerImage);
		bannerLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));

		// configure the operation gadget with label and subscribe button.
		Composite gadgetComposite = new Composite(mainComposite, SWT.NONE);
		gadgetComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		gadgetComposite.setLayout(gl = new GridLayout());
		gl.numColumns = 2;
		gl.marginHeight = 0;

		// decorative label
		Label l = new Label(gadgetComposite, SWT.NONE);
		l.setText(labelText);
		l.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));

		Button subscribeButton = new Button(gadgetComposite, SWT.PUSH);
		subscribeButton.setText(subButtonText);
		GridData gd =
			new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = 90;
		gd.heightHint = 20;
		subscribeButton.setLayoutData(gd);

		subscribeButton.addSelectionListener(new SubscribeSelectionListener(this));

		// allow expansion of this output area by default
		Composite outputComposite = new Composite(mainComposite, SWT.NONE);
		outputComposite.setLayoutData(
			new GridData(GridData.FILL_BOTH));
		outputComposite.setLayout(gl = new GridLayout());
		gl.numColumns = 1;
		gl.marginHeight = 0;

		text = new Text(outputComposite, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		text.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite buttonComposite = new Composite(mainComposite, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		buttonComposite.setLayout(gl = new GridLayout());
		gl.numColumns = 3;

		Button startButton = new Button(buttonComposite, SWT.PUSH);
		startButton.setText(startButtonText);
		GridData buttonGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		buttonGD.widthHint=75;
		buttonGD.heightHint = 20;
		startButton.setLayoutData(buttonGD);

		startButton.addSelectionListener(new StartSelectionListener(this));

		Button stopButton = new Button(buttonComposite, SWT.PUSH);
		stopButton.setText(stopButtonText);
		GridData buttonGD1 = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		buttonGD1.widthHint=75 ;
		buttonGD1.heightHint = 20;
		stopButton.setLayoutData(buttonGD1);

		stopButton.addSelectionListener(new StopSelectionListener(this));

		Button clearButton = new Button(buttonComposite, SWT.PUSH);
		clearButton.setText(clearButtonText);
		// GRAB_HORIZONTAL with END alignment takes the spare width of the three-column row and
		// pushes the clear button to the right edge.
		GridData b2gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		b2gd.widthHint=75 ;
		b2gd.heightHint = 20;		
		clearButton.setLayoutData(b2gd);

		clearButton.addSelectionListener(new ClearSelectionListener(this));

		// On close, cancels any open subscriber's topics, releases the MQ connection and clears
		// the instance so createInstance will build a new window.
		_shell.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				if (subscriber != null)
				{
					subscriber.cancelSubscribedTopics();
				}
				disconnect();
				ourselves = null;
			}
		});

		_shell.setLocation(100, 100);
		_shell.layout(true);

	}

	/**
	 * Changes the widget from stopped state to started state.
	 * This method does not have any effect if the widget is
	 * already in started state.
	 */
	public synchronized void startPublishing()
	{
		// The check and set happen under the lock, so repeated presses of start while running
		// create no second publishing thread.
		if (!running)
		{
			running = true;
			new Thread(this).start();
		}
	}

	/**
	 * Changes the widget from started state to stopped state.
	 * This method does not have any effect if the widget is
	 * already in stopped state.
	 */
	public void stopPublishing()
	{
		// Only clears the flag; the thread notices after its current publish and sleep, up to
		// waitTime later, and then runs the cleanup in run's finally block.
		running = false;
	}

	/**
	 * Clears any currently displayed text in the widget.
	 */
	public void clearText()
	{
		text.setText("");
	}

	public void run()
	{
		try
		{
			// Stored in the inherited field so that disconnect can later hand it to a
			// DisconnectOperation.
			mqConn = new MQConnection(queueName);
			qm = mqConn.getQMgr();

			// instantiate a publication agent object to enable publications
			// on the configured queue.
			agent = new PublicationAgent(qm, queueName);
			// set the message domain of the published messages explicitly.
			agent.setContentDescriptor(domain);
			agent.setWaitInterval(waitInterval);

			while (running)
			{

				// obtain the publication message to be transported to interested subscribers.
				final PublishMessage msg = new PublishMessage();
				// publish the message with no message flags ('0').
				agent.publish(msg.getBeach(), msg.getPublishMessage(), 0);

				// Text widgets may only be touched on the UI thread; syncExec also blocks this
				// thread until the line is appended.
				text.getDisplay().syncExec(new Runnable()
				{
					public void run()
					{
						text.append(msg.toString() + newLine);
					}
				});
				try
				{
					// An interruption just ends the pause early; the loop then rechecks running.
					Thread.sleep(waitTime);
				}
				catch (InterruptedException e1)
				{
				}
			}
		}
		catch (IOException e)
		{
			// I/O failures are not reported
		}
		catch (MQException e)
		{
			// Final copies let the anonymous dialog runnables below capture the exception and its
			// reason code.
			final MQException mqe = e;
			final int mqrc = e.reasonCode;
			// Reason codes 2009 and 2059 share one dialog built from code_PMQ2009, 2085 uses
			// code_PMQ2085, and any other code uses code_PMQDEFAULT; each dialog carries the MQ
			// reason code and exception in a nested Status.
			switch (e.reasonCode)
			{
				// connection broken, queue manager not available
				case 2009 :
				case 2059 :
					{
						// The dialog is opened on the UI thread, and this thread waits until the
						// user dismisses it.
						_shell.getDisplay().syncExec(new Runnable()
						{
							public void run()
							{
								ErrorDialog.openError(
									_shell,
									title,
									(Messages.getInstance().getSituation(code_PMQ2009, new String[] {
										getResourceString("pager.queuemanagername") })),
									new MultiStatus(
										"com.ibm.etools.mft.samples.pager",
										IStatus.ERROR,
										new IStatus[]
										{
											new Status(
											IStatus.ERROR,
											"com.ibm.etools.mft.samples.pager",
											mqrc,
											mqe.getMessage(),
											mqe)
									}, Messages.getInstance().getReason(code_PMQ2009, null), null));
							}
						});
					}
					break;
				// unknown object name
				case 2085 :
					{
						_shell.getDisplay().syncExec(new Runnable()
						{
							public void run()
							{
								ErrorDialog.openError(
									_shell,
									title,
									(Messages.getInstance().getSituation(code_PMQ2085, new String[] {
										getResourceString("pager.queuemanagername") })),
									new MultiStatus(
										"com.ibm.etools.mft.samples.pager",
										IStatus.ERROR,
										new IStatus[] { new Status(
											IStatus.ERROR,
											"com.ibm.etools.mft.samples.pager",
											mqrc,
											mqe.getMessage(),
											mqe) },
										Messages.getInstance().getReason(code_PMQ2085, null), null));
							}
						});
					}
					break;
				default :
					{
						_shell.getDisplay().syncExec(new Runnable()
						{
							public void run()
							{
								ErrorDialog.openError(
									_shell,
									title,
									(Messages.getInstance().getSituation(code_PMQDEFAULT, new String[] {
										getResourceString("pager.queuemanagername") })),
									new MultiStatus(
										"com.ibm.etools.mft.samples.pager",
										IStatus.ERROR,
										new IStatus[]
										{
											new Status(
											IStatus.ERROR,
											"com.ibm.etools.mft.samples.pager",
											mqrc,
											mqe.getMessage(),
											mqe)
									}, 	Messages.getInstance().getReason(code_PMQDEFAULT, null), null));
							}
						});
					}
					break;
			}

		}
		finally
		{
			// Runs after a normal stop, an IOException or an MQException; resetting running lets a
			// later startPublishing launch a new thread.
			running = false;

			// The agent is released before the connection it publishes through.
			if (agent != null)
			{
				agent.disconnect();
				agent = null;
			}

			disconnect();

			_shell.setVisible(false);
			_shell.close();
		}
	}

	public int open()
	{
		return super.open();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.samples.pager.AbstractPagerApplication#disconnect()
	 */
	public synchronized void disconnect()
	{
		// The null check and the reset below make repeat calls do nothing, since both run's
		// finally block and the dispose listener call this method.
		if (mqConn != null)
		{
			// The close runs on its own thread, which ignores any exception from the connection,
			// so the caller does not wait on the broker.
			DisconnectOperation op = new DisconnectOperation(this, mqConn);
			op.start();
			mqConn = null;
		}
	}

	/**
	 * @return the source topics
	 */
	public Object[] getLeft()
	{
		return left;
	}

	/**
	 * @param objects the source topics
	 */
	public void setLeft(Object[] objects)
	{
		left = objects;
	}

	/**
	 * @return the destination topics
	 */
	public Object[] getRight()
	{
		return right;
	}

	/**
	 * @param objects the destination topics
	 */
	public void setRight(Object[] objects)
	{
		right = objects;
	}

	// errors
	private static final int code_IOERROR = 923;
	private static final int code_MQ2009 = 924;
	private static final int code_MQ2085 = 925;
	private static final int code_MQDEFAULT = 926;
	private static final int code_PIOERROR = 927;
	/**
	 * Message identifiers passed to Messages.getSituation and getReason for the text of the MQ
	 * error dialogs in run.
	 */
	private static final int code_PMQ2009 = 928;
	private static final int code_PMQ2085 = 929;
	private static final int code_PMQDEFAULT = 930;

	/**
	 * @param shell the parent shell
	 * @return the single publisher instance
	 */
	public static SurfPublisher createInstance(Shell shell)
	{
		// Returns the existing instance when there is one, ignoring the shell argument; otherwise
		// constructs one with that shell.
		if (ourselves == null)
			ourselves = new SurfPublisher(shell);
		return ourselves;
	}

}
