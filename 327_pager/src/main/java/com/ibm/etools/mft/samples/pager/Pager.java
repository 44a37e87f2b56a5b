/*
 * Builds an SWT pager window that reads messages from a WebSphere MQ queue on a background thread
 * and lets the user browse them. The screen is run by a small state machine: setState stores a
 * PagerState in the static current field and calls its init, and the Cancel and OK buttons pass
 * presses to that state's backPressed and okPressed. MessageListState, MessageTextState,
 * MessageMenuState and StandbyState switch between one another through these calls.
 * MessageListState.init opens an MQConnection and starts run() on a new thread when running is
 * false. run() adds each fetched message to the shared PagerMessageStore and uses syncExec to
 * update the list, status bar and alerts on the display thread. The running flag and the inherited
 * mqConn link the two threads: StandbyState clears running to stop fetching, and disconnect or the
 * end of run() clears mqConn.
 */
package com.ibm.etools.mft.samples.pager;

import com.ibm.etools.mft.samples.pager.messaging.MQConnection;
import com.ibm.etools.mft.samples.pager.messaging.PagerMessage;
import com.ibm.etools.mft.samples.pager.messaging.PagerMessageStore;
import com.ibm.etools.mft.samples.pager.swt.ImageButton;
import com.ibm.etools.mft.samples.pager.swt.ImageComposite;
import com.ibm.etools.mft.samples.pager.swt.ImageLabel;
import com.ibm.etools.mft.samples.pager.swt.ListPanel;
import com.ibm.etools.mft.samples.pager.swt.PagerMenuItem;
import com.ibm.etools.mft.samples.pager.swt.PagerState;
import com.ibm.etools.mft.samples.pager.swt.PagerStatusBar;
import com.ibm.etools.mft.samples.pager.swt.RoundRectComposite;
import com.ibm.etools.mft.samples.pager.swt.ScrollPanel;
import com.ibm.etools.mft.samples.pager.swt.StatusBar;
import com.ibm.etools.mft.samples.pager.swt.TextPanel;
import com.ibm.etools.mft.util.Messages;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;

import java.applet.Applet;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/* This test application displays messages fetched from a WebSphere MQ queue.
*/
public class Pager extends AbstractPagerApplication
        implements Runnable {
  public static final String copyright =
          "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  /**
   * Holds the pager returned by createInstance. The shell's dispose listener resets it to null, so
   * a later call builds a new pager rather than returning one whose shell is gone.
   */
  public static Pager ourselves = null;

  String qmName = AbstractPagerApplication.getResourceString("pager.queuemanagername"); //$NON-NLS-1$

  /* Menu options for the message options menu
  */
  private static String alert1 = getResourceString("pager.alert1"); //$NON-NLS-1$
  private static String alert2 = getResourceString("pager.alert2"); //$NON-NLS-1$
  private static String alert3 = getResourceString("pager.alert3"); //$NON-NLS-1$
  private static String alert4 = getResourceString("pager.alert4"); //$NON-NLS-1$
  /**
   * Prefix for the first options menu item, joined to one of the four alert strings to form its
   * label, for example alertLabel + alert2.
   */
  private static String alertLabel = getResourceString("pager.alertLabel"); //$NON-NLS-1$

  private static String deleteAllOption = getResourceString("pager.deleteAllOption"); //$NON-NLS-1$
  private static String standbyOption = getResourceString("pager.standbyOption"); //$NON-NLS-1$
  private static String optionsTitle = getResourceString("pager.optionsTitle"); //$NON-NLS-1$

  /* Constants that represent key 'messages' such as titles, error, etc. */
  private static String title = getResourceString("pager.title"); //$NON-NLS-1$
  private static String messageTitle = getResourceString("pager.messageTitle"); //$NON-NLS-1$
  private static String messagesTitle = getResourceString("pager.messagesTitle"); //$NON-NLS-1$
  private static String noService = getResourceString("pager.noService"); //$NON-NLS-1$
  private static String initLabel = getResourceString("pager.initLabel"); //$NON-NLS-1$
  private static String newLabel = getResourceString("pager.newLabel"); //$NON-NLS-1$

  /**
   * Message ids for the error dialogs built with Messages.getSituation and getReason. 931 covers a
   * broken connection or an unavailable queue manager (reasons 2009 and 2059), 932 an unknown
   * object name (2085), 933 any other MQ reason and 934 an I/O failure. The handlers below write
   * the same numbers as literals.
   */
  private static final int code_MQ2009 = 931;
  private static final int code_MQ2085 = 932;
  private static final int code_MQDEFAULT = 933;
  private static final int code_IOERROR = 934;

  /* Name of the queue the pager reads its messages from
  */
  final static String queueName = getResourceString("pager.queue"); // QUEUE Name //$NON-NLS-1$

  /* GUI variables
  */
  private Shell shell;
  /**
   * Message area whose StackLayout shows either the list panel or the text panel. showList and
   * showText swap topControl and lay the area out again.
   */
  private Composite stackPanel;
  private StackLayout stackLayout;

  private ListPanel listPanel;
  private TextPanel textPanel;

  /**
   * Number of list rows the message area is sized for. configureShell multiplies it by the list's
   * item height.
   */
  public static int LINE_COUNT = 4;

  /**
   * Panel currently on top of the stack, set by showList and showText. The up and down buttons
   * scroll whichever panel it holds.
   */
  public ScrollPanel panel;
  /**
   * Items of the options menu, built in the constructor. MessageMenuState makes them the list
   * input.
   */
  private PagerMenuItem[] mainMenuItems;
  private PagerMenuItem[] messageMenuItems;
  private StatusBar status;
  /**
   * Written by the reader thread in run() and read by the states on the display thread.
   */
  private PagerMessageStore messageStore;
  /**
   * Static, so every Pager instance shares one current state. setState writes it, and the buttons
   * and the reader thread read it to decide what to do.
   */
  public static PagerState current;

  static final String pagerSoundFile = "pager.wav"; //$NON-NLS-1$
  /**
   * The four alert mode labels, indexed 0 to 3 by the first options menu item.
   */
  private String[] alertOptions = {alert1, alert2, alert3, alert4};

  /**
   * Starting label of the alert item, which matches the starting mode of sound and vibrate both
   * on.
   */
  private String alertOption = alertLabel + alertOptions[0];

  private String newLine = "\n"; //$NON-NLS-1$

  public static Image upButtonImage;
  public static Image downButtonImage;
  public static Image okButtonImage;
  public static Image backButtonImage;
  public static Image textureImage;
  public static Image logoImage;

  /* Screen colour seting for the pager
  */
  private RGB LCD_OFF_COLOR = new RGB(192, 192, 192);
  /**
   * Greenish colour for the lit screen. The grey LCD_OFF_COLOR above is used while in standby.
   */
  public static RGB LCD_ON_COLOR = new RGB(192, 220, 192);

  /* Whether the thread reading messages from the queue is running.
  */
  private boolean running = false;

  /**
   * Alert flags that run() checks when a message arrives. The first options menu item cycles them.
   */
  private boolean soundOn = true;
  private boolean vibrateOn = true;

  /*
  * Run the pager as a standalone SWT application
  */
  public static void main(String[] args) {
    // Standalone start with no parent shell. The shell is fetched only after open() has run.
    Pager pager = new Pager(null);
    pager.open();
    Shell shell = pager.getShell();

    /* Event loop for this Pager */
    Display display = Display.getDefault();
    // Standard SWT event loop: it dispatches pending events and sleeps when there are none, until
    // the pager's shell is disposed.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }

    /* Clean up resources used by this Pager */
    display.dispose();
  }

  /* Creates the pager with its options menu and an empty message store.
  */
  public Pager(Shell parentShell) {
    super(parentShell);

    /* Initialize options menu which offers three options:
       cycling the alert mode, emptying the store, or going to standby.
    */
    mainMenuItems =
            new PagerMenuItem[]{
              new PagerMenuItem(alertOption) {
                // Position in the alert cycle. It is incremented before the switch, so successive
                // selections move through 1, 2, 3 and then 4, which falls to default and wraps to
                // 0.
                int index = 0;

                // Each selection moves to the next alert mode and rebuilds the label from the new
                // index. Trace from 0: the first press gives 1 (sound off, vibrate on, label
                // alertOptions[1]), the second gives 2 (sound on, vibrate off), the third gives 3
                // (both off), and the fourth reaches 4, resets to 0 with both on and shows label
                // alertOptions[0].
                public PagerState run() {
                  index++;
                  switch (index) {
                    case (0) :
                      listPanel.refresh();
                      soundOn = true;
                      break;
                    case (1) :
                      soundOn = false;
                      vibrateOn = true;
                      break;
                    case (2) :
                      soundOn = true;
                      vibrateOn = false;
                      listPanel.refresh();
                      break;
                    case (3) :
                      soundOn = false;
                      vibrateOn = false;
                      break;
                    default :
                      index = 0;
                      soundOn = true;
                      vibrateOn = true;
                      break;
                  }
                  // text is the label field inherited from PagerMenuItem. Returning a new
                  // MessageMenuState runs its init, which sets the menu as the list input again,
                  // so the changed label appears.
                  listPanel.setInput(mainMenuItems);
                  text = alertLabel + alertOptions[index];
                  return new MessageMenuState();
                }
              }
              ,
              new PagerMenuItem(deleteAllOption) {
                // After the store is emptied, MessageListState redraws the list and the status
                // counts, which are now zero.
                public PagerState run() {
                  deleteAll();
                  return new MessageListState();
                }
              }
              ,
              new PagerMenuItem(standbyOption) {
                // Standby stops message fetching but keeps the connection open.
                public PagerState run() {
                  return new StandbyState();
                }
              }
              ,
            };

    /* Initialize the PagerMessageStore such that it is able
       to display a number of messages.
    */
    messageStore = new PagerMessageStore();
  }

  /**
   * Only delegates to the inherited open and passes its result through.
   */
  public int open() {
    int result = super.open();
    return result;
  }

  /* Disconnect from the queue manager
  */
  public synchronized void disconnect() {
    // Synchronized, so of several concurrent callers only the first finds a connection to hand to
    // a DisconnectOperation. The others find null and do nothing. Clearing mqConn at once also
    // lets the outer loop in run() end.
    if (mqConn != null) {
      // Disconnect on a separate thread
      new DisconnectOperation(this, mqConn).start();
      mqConn = null;
    }
  }

  /*  Called when the shell is created
  */
  public void configureShell(Shell shell) {
    // Stores the shell, loads the images into the static fields and builds the widget tree with
    // FormLayout attachments. Every widget the states use (status, listPanel, textPanel,
    // stackLayout) is created here, which is why the first setState comes last.
    this.shell = shell;
    this.shell.setText(title);

    this.shell.setLayout(new FormLayout());

    // The images are static, so all Pager instances share the most recently loaded set.
    logoImage =
            ImageDescriptor.createFromFile(getClass(), "pager-logo.gif").createImage(); // logo //$NON-NLS-1$
    textureImage =
            ImageDescriptor.createFromFile(getClass(), "blue-satin-no-tile.bmp").createImage(); // background //$NON-NLS-1$
    upButtonImage =
            ImageDescriptor.createFromFile(getClass(), "up-button.gif").createImage(); // list up //$NON-NLS-1$
    downButtonImage =
            ImageDescriptor.createFromFile(getClass(), "down-button.gif").createImage(); // list down //$NON-NLS-1$
    okButtonImage =
            ImageDescriptor.createFromFile(getClass(), "select-button.gif").createImage(); // select //$NON-NLS-1$
    backButtonImage =
            ImageDescriptor.createFromFile(getClass(), "cancel-button.gif").createImage(); // cancel //$NON-NLS-1$

    // Outer background composite painted with the texture image. Every other control is placed
    // inside it.
    Composite composite = new ImageComposite(this.shell, SWT.VIRTUAL | SWT.MULTI, textureImage);
    composite.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
    composite.setForeground(this.shell.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
    composite.setLayout(new FormLayout());

    ImageLabel label = new ImageLabel(composite, SWT.NO_BACKGROUND);
    label.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
    FormData labelData = new FormData();
    // Title label placed 16 pixels from the left and 8 from the top. The screen area below is
    // attached to it.
    labelData.left = new FormAttachment(0, 16);
    labelData.top = new FormAttachment(0, 8);
    label.setLayoutData(labelData);

    /* The "Cancel" button
    ---------------------*/
    ImageButton button = new ImageButton(composite, SWT.FLAT | SWT.PUSH);
    FormData backData = new FormData();
    button.setLayoutData(backData);
    backData.left = new FormAttachment(0, 16);
    backData.bottom = new FormAttachment(100, -12);
    button.setImage(backButtonImage);
    button.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));

    // Cancel calls the current state's backPressed, so what it does depends on which state is
    // active.
    button.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        getState().backPressed();
      }
    });

    /* The "Ok" button
    -----------------*/
    ImageButton button1 = new ImageButton(composite, SWT.FLAT | SWT.PUSH);
    FormData okData = new FormData();
    button1.setLayoutData(okData);
    okData.right = new FormAttachment(100, -16);
    okData.bottom = new FormAttachment(100, -12);
    button1.setImage(okButtonImage);
    button1.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));

    // OK calls the current state's okPressed, so its effect depends on which state is active.
    button1.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        getState().okPressed();
      }
    });

    /* The main panel of the pager that displays messages, etc
    ---------------------------------------------------------*/
    Composite composite1 = new RoundRectComposite(composite, SWT.NULL, 7);
    FormData panelData = new FormData();
    composite1.setLayoutData(panelData);
    // The screen spans the width between 16-pixel margins, and vertically the space between the
    // title label and the Cancel button.
    panelData.left = new FormAttachment(0, 16);
    panelData.right = new FormAttachment(100, -16);
    panelData.top = new FormAttachment(label, 2);
    panelData.bottom = new FormAttachment(button, -4);
    composite1.setLayout(new FormLayout());

    /* The button to allow the list panel to be scrolled up
    -----------------------------------------------------*/
    ImageButton button2 = new ImageButton(composite1, SWT.FLAT | SWT.PUSH);
    FormData upData = new FormData();
    button2.setLayoutData(upData);
    // Up sits just above the vertical midpoint at the right edge of the screen, and Down sits just
    // below it. Both are attached to the 50 percent line with a 2-pixel gap.
    upData.right = new FormAttachment(100, -4);
    upData.bottom = new FormAttachment(50, -2);
    button2.setImage(upButtonImage);
    button2.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));

    button2.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // Scrolls whichever panel is on top, the message list or the message text.
        getPanel().scrollUp();
      }
    });

    /* The button to allow the list panel to be scrolled down
      -------------------------------------------------------*/
    ImageButton button3 = new ImageButton(composite1, SWT.FLAT | SWT.PUSH);
    FormData downData = new FormData();
    button3.setLayoutData(downData);
    downData.right = new FormAttachment(100, -4);
    downData.top = new FormAttachment(50, 2);
    button3.setImage(downButtonImage);
    button3.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));

    button3.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        getPanel().scrollDown();
      }
    });

    /* The status bar
    ---------------*/
    status = new PagerStatusBar(composite1);
    FormData statusData = new FormData();
    status.getControl().setLayoutData(statusData);
    statusData.top = new FormAttachment(0, 8);
    statusData.left = new FormAttachment(0, 8);
    statusData.right = new FormAttachment(button2, -4);
    // The status bar starts in the lit colour. StandbyState later switches it to grey.
    status.getControl().setBackground(new Color(this.shell.getDisplay(), LCD_ON_COLOR));

    /* The message area; once a size has been set it is reported as the preferred size
    -----------------*/
    stackPanel = new Composite(composite1, 0) {
      // Remembers the last size passed to setSize. computeSize then reports that size in place of
      // the natural one, so FormLayout keeps the message area at the size chosen from the list's
      // item height.
      Point size;

      public void setSize(Point size) {
        super.setSize(size);
        this.size = size;
      }

      // Until setSize has been called, size is null and the normal computed size is used.
      public Point computeSize(int wHint, int hHint, boolean changed) {
        Point computed = super.computeSize(wHint, hHint, changed);
        return size != null ? size : computed;
      }
    };

    FormData stackData = new FormData();
    stackPanel.setLayoutData(stackData);
    // The message area fills the space under the status bar, left of the scroll buttons, with an
    // 8-pixel margin at the left and bottom.
    stackData.top = new FormAttachment(status.getControl(), 1);
    stackData.left = new FormAttachment(0, 8);
    stackData.right = new FormAttachment(button2, -4);
    stackData.bottom = new FormAttachment(100, -8);
    stackPanel.setLayout(stackLayout = new StackLayout());

    /* Message list panel
    -------------------*/
    listPanel = new ListPanel(stackPanel, this.status);

    /* Text panel that holds the actual message
    -----------------------------------------*/
    textPanel = new TextPanel(stackPanel, this.status);

    /* Set the size of the list viewer.
    */
    int itemHeight = ((List) listPanel.getControl()).getItemHeight();
    // Sized for LINE_COUNT rows and 3.5 times as wide as it is tall. For example, an item height
    // of 15 pixels gives 15*4*3.5 = 210 by 15*4 = 60. The list must already exist because its item
    // height is the unit.
    stackPanel.setSize(new Point((int) (itemHeight * LINE_COUNT * 3.5), itemHeight * LINE_COUNT));

    /* The logo at the base of the panel
    --------------------------------------*/
    ImageLabel label1 = new ImageLabel(composite, SWT.NULL);
    FormData logoData = new FormData();
    label1.setLayoutData(logoData);
    logoData.left = new FormAttachment(button, 0);
    logoData.right = new FormAttachment(button1, 0);
    logoData.bottom = new FormAttachment(100, -12);
    logoData.top = new FormAttachment(composite1, 4);
    label1.setImage(logoImage);

    // The list starts on the message store. The states later switch its input between the store
    // and the menu items.
    listPanel.setInput(messageStore);

    // On shell disposal the connection is released and the shared instance is cleared.
    this.shell.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent event) {
        // Hands the connection to a disconnect thread and clears mqConn, which lets the reader
        // loop in run() finish.
        disconnect();
        Pager.ourselves = null;
      }
    });

    // Initialize the pager into the message list state
    setState(new MessageListState());
  }

  /* Delete all of the messages in the store */
  public void deleteAll() {
    // delete all messages from the MessageStore
    messageStore.clear();
  }

  /* Buzz the pager to notify the user that a new message has arrived */
  private void buzzing() {
    // Shakes the shell 30 times and then puts it back at the saved location. For even i the two
    // moves go to (x+5, y-5) and then (x-5, y-5); for odd i they go to (x-5, y+5) and then (x+5,
    // y+5). It is called inside syncExec, so it runs on the display thread.
    Point location = shell.getLocation();
    for (int i = 0; i < 30; i++) {
      shell.setLocation(
              5 * (((i % 2) == 0) ? 1 : -1) + location.x,
              5 * (((i % 2) == 0) ? -1 : 1) + location.y);
      shell.setLocation(
              -5 * (((i % 2) == 0) ? 1 : -1) + location.x,
              5 * (((i % 2) == 0) ? -1 : 1) + location.y);
    }
    shell.setLocation(location);
  }

  /* Play a sound to notify the user that a new message has arrived */
  public void playSound() {
    // Builds the sound path from the class name followed by pagerSoundFile and plays it with
    // Applet.newAudioClip. An IOException, including a malformed URL, is ignored, so a failed
    // sound does not stop message handling.
    try {
      String s = getClass().getName() + pagerSoundFile; //$NON-NLS-1$
      Applet.newAudioClip(new File(s).toURL()).play();
    } catch (IOException e) {
      // Sound play failed
    }
  }

  /* Return the current panel */
  ScrollPanel getPanel() {
    // Null until showList or showText has run at least once. The first setState in configureShell
    // always reaches one of them.
    return panel;
  }

  /* Set the current state of the pager */
  void setState(PagerState current) {
    // this.current names the static field. The state is stored before init runs, so an init that
    // calls setState itself (MessageListState falling back to StandbyState) leaves the inner state
    // as current.
    this.current = current;
    current.init();
  }

  /* Return the current state */
  PagerState getState() {
    return current;
  }

  /* Show the text of the given message in the text panel */
  void showMessage(PagerMessage message) {
    // Loads the message body into the text panel before bringing the panel to the top.
    textPanel.setText(message.getText());
    showText();
  }

  void showList() {
    // layout(false) lays the stack out again without flushing cached sizes. refresh then redraws
    // whatever input the list currently holds.
    panel = listPanel;
    stackLayout.topControl = listPanel.getControl();
    stackPanel.layout(false);
    listPanel.refresh();
  }

  void showText() {
    // Only brings the text panel to the top. Its content is whatever showMessage or StandbyState
    // last set.
    panel = textPanel;
    stackLayout.topControl = textPanel.getControl();
    stackPanel.layout(false);
  }

  /* Reads messages from the queue while connected and running. */
  public void run() {

    // Reader loop on the thread that MessageListState.init starts. The inner loop fetches while
    // running is true. If running is false but mqConn is still set, the outer loop keeps checking
    // running, and it exits only once mqConn is null. UI work goes to the display thread through
    // syncExec, which blocks this thread until that work is done.
    try {
      while (mqConn != null) {
        while (running) {
          try {

            // Fetch the next available message from MQ
            final MQMessage s = mqConn.getMessage();
            // The message is stored before any UI update, so the counts shown below already
            // include it.
            messageStore.add(new PagerMessage(s));

            // Visual/Sound indication of the new message
            if (!(current instanceof StandbyState)) {
              // The sound wait and the shake run on the display thread. With sound on, the reader
              // therefore waits about 1.25 seconds plus the shake before its next fetch.
              shell.getDisplay().syncExec(new Runnable() {
                public void run() {
                  status.showUnreadMessages(true);
                  if (soundOn) {
                    playSound();
                    try {
                      //sleep while sound is playing then buzz
                      Thread.sleep(1250);
                    } catch (InterruptedException e) {
                    }
                  }
                  if (vibrateOn) {
                    buzzing();
                  }
                }
              });
            }

            // The list and counts are refreshed only while the list is showing. Example: with 3
            // messages and 1 unread, the status reads "3 " + messagesTitle + " ( 1 " + newLabel +
            // " )". The singular title is used only when the count is exactly 1.
            if (current instanceof MessageListState) {
              shell.getDisplay().syncExec(new Runnable() {
                public void run() {
                  listPanel.setInput(messageStore);
                  if (messageStore.getMessageCount() == 1) {
                    status.showText(
                            messageStore.getMessageCount()
                                    + " " //$NON-NLS-1$
                                    + messageTitle
                                    + " ( " //$NON-NLS-1$
                                    + messageStore.getUnreadMessageCount()
                                    + " " //$NON-NLS-1$
                                    + newLabel
                                    + " )"); //$NON-NLS-1$
                  } else {
                    status.showText(
                            messageStore.getMessageCount()
                                    + " " //$NON-NLS-1$
                                    + messagesTitle
                                    + " ( " //$NON-NLS-1$
                                    + messageStore.getUnreadMessageCount()
                                    + " " //$NON-NLS-1$
                                    + newLabel
                                    + " )"); //$NON-NLS-1$
                  }
                }
              });
            }
          } catch (final IOException iox) {
            // running stays true on this path, so after the error dialog is closed the inner loop
            // goes straight to the next get.
            shell.getDisplay().syncExec(new Runnable() {
              public void run() {
                listPanel.setInput(messageStore);
                status.showConnected(false);
                status.showText(noService + "(" + iox + ")"); //$NON-NLS-2$ //$NON-NLS-1$
                ErrorDialog.openError(shell, title,
                  Messages.getInstance().getSituation(934,
                    new String[] {
                      AbstractPagerApplication.getResourceString("pager.queuemanagername") //$NON-NLS-1$
                    }),
                  new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                    new IStatus[] {
                      new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                        iox.hashCode(), iox.getMessage(), iox)
                    }, Messages.getInstance().getReason(934, null), null));
              }
            });
          } catch (final MQException e) {
            // Reason 2033 (no message available) counts as an empty poll and the loop simply
            // continues. Every other reason clears running, which ends the inner loop, and reports
            // the reason in a dialog using message id 931, 932 or 933.
            switch (e.reasonCode) {
              case 2009 : // Connection broken
              case 2059 : // Queue manager not available
                running = false;
                shell.getDisplay().syncExec(new Runnable() {
                  public void run() {
                    listPanel.setInput(messageStore);
                    status.showConnected(false);
                    status.showText(noService + "(" + e.reasonCode + ")"); //$NON-NLS-2$ //$NON-NLS-1$
                    ErrorDialog.openError(shell, title,
                      Messages.getInstance().getSituation(931,
                      	new String[] {
                          AbstractPagerApplication.getResourceString("pager.queuemanagername") //$NON-NLS-1$
                          }),
                      new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                        new IStatus[] {
                          new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                            e.reasonCode, e.getMessage(), e)
                          }, Messages.getInstance().getReason(931, null), null));
                  }
                });
                break;
              case 2033 : // No message available
                // Expected - keep waiting
                break;
              case 2085 : // Unknown object name
                running = false;
                shell.getDisplay().syncExec(new Runnable() {
                  public void run() {
                    listPanel.setInput(messageStore);
                    status.showConnected(false);
                    status.showText(noService + "(" + e.reasonCode + ")"); //$NON-NLS-2$ //$NON-NLS-1$
                    ErrorDialog.openError(shell, title,
                      Messages.getInstance().getSituation(932,
                      	new String[] {
                          AbstractPagerApplication.getResourceString("pager.queuemanagername") //$NON-NLS-1$
                          }),
                      new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                        new IStatus[] {
                          new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                            e.reasonCode, e.getMessage(), e)
                          }, Messages.getInstance().getReason(932, null), null));
                  }
                });
                break;
              default :
                running = false;
                shell.getDisplay().syncExec(new Runnable() {
                  public void run() {
                    listPanel.setInput(messageStore);
                    status.showConnected(false);
                    status.showText(noService + "(" + e.reasonCode + ")"); //$NON-NLS-2$ //$NON-NLS-1$
                    ErrorDialog.openError(shell, title,
                      Messages.getInstance().getSituation(933,
                      	new String[] {
                          AbstractPagerApplication.getResourceString("pager.queuemanagername") //$NON-NLS-1$
                          }),
                      new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                        new IStatus[] {
                          new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                            e.reasonCode, e.getMessage(), e)
                          }, Messages.getInstance().getReason(933, null), null));
                  }
                });
                break;
            }
          }
        }
      }
    } finally {
      // Runs on any exit from the loops, including an unchecked exception. It disconnects any
      // connection still held, ignores an MQException from that disconnect, and leaves mqConn null
      // in every case.
      running = false;
      try {
        if (mqConn != null) {
          mqConn.disconnect();
          mqConn = null;
        }
      } catch (MQException e) {
      }
      mqConn = null;
    }
  }

  /* This method allows us to provide the impression that this is a singleton
     object.
     In fact, the application has to be careful to ensure that some consistent
     state is maintained.
  */
  public static Pager createInstance(Shell shell) {
    // Created lazily on the first call. Later calls ignore their shell argument and return the
    // same pager until its shell is disposed.
    if (Pager.ourselves == null) {
      Pager.ourselves = new Pager(shell);
    }

    return Pager.ourselves;
  }

  /* --------------------------------------------------------------*/
  /* This class represents the options menu of the application */
  /* --------------------------------------------------------------*/

  public class MessageMenuState implements PagerState {
    public static final String copyright =
            "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Shows the options menu in the list panel and sets the unread indicator from the store's
     * unread count.
     */
    public void init() {
      listPanel.setInput(mainMenuItems);
      status.showText(optionsTitle);
      showList();

      if (messageStore.getUnreadMessageCount() > 0) {
        status.showUnreadMessages(true);
      } else {
        status.showUnreadMessages(false);
      }
    }

    public void okPressed() {
      // The selection is cast to PagerMenuItem, which holds while the menu items are the list
      // input. The item's run both applies the option and returns the next state.
      PagerMenuItem selection = (PagerMenuItem) listPanel.getSelection();
      setState(selection.run());
    }

    public void backPressed() {
      // Cancel leaves the menu and goes back to the message list.
      setState(new MessageListState());
    }
  };

  /* --------------------------------------------------------------*/
  /* This class represents the operation of displaying text messages */
  /* in the application.  Once the pager displays a message, the user */
  /* can go back to the previous display by pressing the back/cancel button */
  /* --------------------------------------------------------------*/

  public class MessageTextState implements PagerState {
    public static final String copyright =
            "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Shows the selected message with its timestamp in the status bar and marks it read.
     */
    public void init() {
      Object selection = listPanel.getSelection();
      if (selection instanceof PagerMessage) {
        PagerMessage message = (PagerMessage) selection;

        SimpleDateFormat dateFormatter;
        Date timeStamp = message.getTimeStamp();
        // kk is the hour of the day from 1 to 24. A timestamp of 5 March 2005 at 14:07:09 is shown
        // as "05.03.05 14:07:09".
        dateFormatter = new SimpleDateFormat("dd.MM.yy"); //$NON-NLS-1$
        String s1 = (dateFormatter.format(timeStamp));
        dateFormatter = new SimpleDateFormat("kk:mm:ss"); //$NON-NLS-1$
        String s3 = (dateFormatter.format(timeStamp));
        status.showText(s1 + " " + s3); //$NON-NLS-1$
        showMessage(message);

        // The message is marked read after it is displayed, so the unread check below already
        // treats it as read.
        message.markRead();
      } else {
        // With no message selected, for example when the list is empty, the text panel is shown
        // with whatever text it already holds.
        showText();
      }

      if (messageStore.getUnreadMessageCount() > 0) {
        status.showUnreadMessages(true);
      } else {
        status.showUnreadMessages(false);
      }
    }

    public void okPressed() {
      // OK keeps the text panel on top and stays in this state.
      showText();;
    }

    public void backPressed() {
      // Cancel goes back to the list, which redraws the counts with the changed unread number.
      setState(new MessageListState());
    }
  };

  /* --------------------------------------------------------------*/
  /* This class represents the list of messages in the application. */
  /* On entry it connects to the queue if not already running. */
  /* --------------------------------------------------------------*/
  public class MessageListState implements PagerState {
    public static final String copyright =
            "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Starts a reader when none is running, then shows the list if connected or falls back to
     * standby if not.
     */
    public void init() {

      /* Attempt to establish a connection with MQ. If it is unable to
         to establish a connection, a presentation is made to the user
         with the details of the error.
      */
      if (!running) {
        try {
          status.showText(initLabel);
          // On success, running is set before the thread starts, so the reader enters its inner
          // loop at once.
          mqConn = new MQConnection(queueName);
          // Clears the static MQException.log stream before reading begins.
          MQException.log = null;
          running = true;
          new Thread(Pager.this).start();
        } catch (MQException e) {
          // On failure mqConn is left null, so after the dialog the check below moves the pager to
          // StandbyState.
          mqConn = null;
          switch (e.reasonCode) {
            case 2009 : // Connection broken
            case 2059 : // Queue manager not available
              ErrorDialog.openError(shell, title,
                Messages.getInstance().getSituation(931,
                	new String[] {
                    AbstractPagerApplication.getResourceString("pager.queuemanagername") //$NON-NLS-1$
                    }),
                new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                  new IStatus[] {
                    new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                      e.hashCode(), e.getMessage(), e)
                    }, Messages.getInstance().getReason(931, null), null));
              break;
            case 2085 : // Unknown object name
              ErrorDialog.openError(shell, title,
                Messages.getInstance().getSituation(932,
                	new String[] {
                    AbstractPagerApplication.getResourceString("pager.queuemanagername") //$NON-NLS-1$
                    }),
                new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                  new IStatus[] {
                    new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                      e.hashCode(), e.getMessage(), e)
                    }, Messages.getInstance().getReason(932, null), null));
              break;
            default :
              ErrorDialog.openError(shell, title,
                Messages.getInstance().getSituation(933,
                	new String[] {
                    AbstractPagerApplication.getResourceString("pager.queuemanagername") //$NON-NLS-1$
                    }),
                new MultiStatus("com.ibm.etools.mft.samples.pager", IStatus.ERROR, //$NON-NLS-1$
                  new IStatus[] {
                    new Status(IStatus.ERROR, "com.ibm.etools.mft.samples.pager", //$NON-NLS-1$
                      e.hashCode(), e.getMessage(), e)
                    }, Messages.getInstance().getReason(933, null), null));
          }
        }
      }

      // Connected: lights the status bar and shows the message counts. Not connected, for example
      // after a failed connect: switches to standby.
      if (mqConn != null && mqConn.isConnected()) {
        status.showConnected(true);
        status.showUnreadMessages(true);
        status.getControl().setBackground(new Color(shell.getDisplay(), LCD_ON_COLOR));

        if (messageStore.getMessageCount() == 1) {
          status.showText(
                  messageStore.getMessageCount()
                          + " " //$NON-NLS-1$
                          + messageTitle
                          + " ( " //$NON-NLS-1$
                          + " " //$NON-NLS-1$
                          + messageStore.getUnreadMessageCount()
                          + " " //$NON-NLS-1$
                          + newLabel
                          + " )"); //$NON-NLS-1$
        } else {
          status.showText(
                  messageStore.getMessageCount()
                          + " " //$NON-NLS-1$
                          + messagesTitle
                          + " ( " //$NON-NLS-1$
                          + messageStore.getUnreadMessageCount()
                          + " " //$NON-NLS-1$
                          + newLabel
                          + " )"); //$NON-NLS-1$
        }

        // The unread indicator ends up following the store's unread count; the earlier call that
        // set it to true is overridden here.
        if (messageStore.getUnreadMessageCount() > 0) {
          status.showUnreadMessages(true);
        } else {
          status.showUnreadMessages(false);
        }

        // Brings the list to the top and makes the message store its input again, replacing the
        // menu items if they were showing.
        showList();
        listPanel.setInput(messageStore);
      } else {
        setState(new StandbyState());
      }
    }

    public void okPressed() {
      // OK opens the selected message. Cancel goes to the options menu.
      setState(new MessageTextState());
    }

    public void backPressed() {
      setState(new MessageMenuState());
    }
  }

  /* ----------------------------------------------------------*/
  /* This class represents the standby state of the interface, */
  /* in which the pager shows the time and date and is not */
  /* reading messages. */
  /* ----------------------------------------------------------*/

  public class StandbyState implements PagerState {
    public static final String copyright =
            "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Clearing running stops the reader's inner loop after its current get returns, but the
     * connection stays open. The status bar switches to the time and date, the text panel is
     * blanked, and both take the grey LCD_OFF_COLOR.
     */
    public void init() {

      //stop reading from the queue
      running = false;
      status.showTimeDate();
      showText();
      textPanel.setText(""); //$NON-NLS-1$

      status.showConnected(false);
      status.showUnreadMessages(false);
      status.getControl().setBackground(new Color(shell.getDisplay(), LCD_OFF_COLOR));
      textPanel.setBackgroundtext(shell.getDisplay(), LCD_OFF_COLOR);
    }

    public void okPressed() {
      // Both buttons restore the lit text colour and go back through MessageListState. Because
      // running is false, that state opens a new connection and starts a reader.
      textPanel.setBackgroundtext(shell.getDisplay(), LCD_ON_COLOR);
      setState(new MessageListState());
    }

    public void backPressed() {
      textPanel.setBackgroundtext(shell.getDisplay(), LCD_ON_COLOR);
      // Cancel also clears PagerStatusBar's static running flag, which OK leaves unchanged.
      PagerStatusBar.running = false;
      setState(new MessageListState());
    }
  };
}
