/*
 * Runs an SWT pager window that connects to an MQ queue, collects incoming messages in a
 * PagerMessageStore and shows them either as a list or as full text. The OK and back buttons call
 * okPressed or backPressed on the current PagerState. Each state's init rearranges the shared
 * status bar, list panel and text panel, and setState chains the message list, message text,
 * options menu and standby states. A background thread started from the message list state
 * executes run(), reading messages while mqConn is set and running is true, and hands every widget
 * update to the UI thread through syncExec. The running flag, the current state, the alert
 * settings and the message store are shared by both threads, and configureShell must build the
 * widgets before any state is set.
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

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.io.IOException;
import java.net.URL;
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

/******************************************************************************
 * Java Pager sample
 * <p>
 * An SWT application that behaves like a pager, showing the messages it
 * reads from an MQ queue.
 * <p>
 * The queue manager and queue names are taken from the pager resource strings.
 */
public class Pager extends AbstractPagerApplication implements Runnable {
  
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Shared instance handed out by createInstance; the dispose listener clears it.
     */
    public static Pager ourselves = null;

  String qmName   = getResourceString("pager.queuemanagername");
  /**
   * These labels are read through the static getResourceString once, when the class initialises.
   */
  private static String alert1      = getResourceString("pager.alert1");
  private static String alert2      = getResourceString("pager.alert2");
  private static String alert3      = getResourceString("pager.alert3");
  private static String alert4      = getResourceString("pager.alert4");
  private static String alertLabel  = getResourceString("pager.alertLabel");
  private static String deleteAllOption = getResourceString("pager.deleteAllOption");
  private static String standbyOption = getResourceString("pager.standbyOption");
  private static String optionsTitle = getResourceString("pager.optionsTitle");
  private static String title = getResourceString("pager.title");
  private static String messageTitle = getResourceString("pager.messageTitle");
  private static String messagesTitle = getResourceString("pager.messagesTitle");
  private static String noService  = getResourceString("pager.noService");
  private static String initLabel = getResourceString("pager.initLabel");
  private static String newLabel = getResourceString("pager.newLabel");
  
  // error codes for messages
  private static final int code_MQ2009 = 931;
  /**
   * code_MQ2085 selects the message texts for MQRC_UNKNOWN_OBJECT_NAME; code_MQ2009 above serves
   * connection-broken and queue-manager-unavailable, and code_MQDEFAULT any other reason code.
   */
  private static final int code_MQ2085 = 932;
  private static final int code_MQDEFAULT = 933;
  private static final int code_IOERROR = 934;

  /**
   * Queue opened by MQConnection when MessageListState connects.
   */
  static final String queueName = getResourceString("pager.queue");
  
  private Shell shell;
  private Composite stackPanel;
  private StackLayout stackLayout;
  private ListPanel listPanel;
  private TextPanel textPanel;
  
  /**
   * Number of list rows the display stack is sized to show; see configureShell.
   */
  public static int LINE_COUNT = 4;
  
  /**
   * The panel the up and down buttons scroll, set by showList and showText.
   */
  public ScrollPanel panel;
  private PagerMenuItem[] mainMenuItems;
  private PagerMenuItem[] messageMenuItems;
  private StatusBar status;
  private PagerMessageStore messageStore;
  
  /**
   * Static, so every Pager and the reading thread see the same state; in this class it is set only
   * through setState.
   */
  public static PagerState current;
  
  static final String pagerSoundFile = "pager.wav";
  
  /**
   * Index order matches the alert cycle in the constructor: 0 sound and vibrate, 1 vibrate only, 2
   * sound only, 3 neither.
   */
  private String[] alertOptions =  {alert1, alert2, alert3, alert4};
  private String alertOption = alertLabel + alertOptions[0];
  
  private String newLine = "\n";
  
  /**
   * Created in configureShell and held statically.
   */
  public static Image upButtonImage;
  public static Image downButtonImage;
  public static Image okButtonImage;
  public static Image backButtonImage;

  public static Image textureImage;
  public static Image logoImage;
  
  /**
   * LCD_OFF_COLOR greys the display in standby; LCD_ON_COLOR is the lit colour restored when
   * leaving it.
   */
  private RGB LCD_OFF_COLOR = new RGB(192,192,192);
  public static RGB LCD_ON_COLOR = new RGB(192,220,192);
  
  /**
   * Gates the inner read loop of run and tells MessageListState whether to connect; cleared by
   * StandbyState, by fatal read errors and when run ends.
   */
  private boolean running = false;
  /**
   * Alert settings changed by the options menu and read for each new message by the reading
   * thread.
   */
  private boolean soundOn = true;
  private boolean vibrateOn = true;
  
  /**
   * Standalone entry point: builds a pager with no parent shell, opens it, then dispatches events,
   * sleeping when none are queued, until the shell is disposed; only then is the default display
   * released.
   */
  public static void main(String[] args) {
    Pager form = new Pager(null);
    form.open();
    Shell shell = form.getShell();
    Display display = Display.getDefault();
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch())
        display.sleep();
    }
    display.dispose();
  }
  
  /**
   * Builds the options menu shown by MessageMenuState and an empty message store; the widgets are
   * made later in configureShell, so the menu items only touch listPanel when they run.
   */
  public Pager(Shell parent) {
    super(parent);
    mainMenuItems = new PagerMenuItem[] { new PagerMenuItem(alertOption) {
      
      // Counts presses of the alert item; it is incremented before the switch, so successive
      // presses give 1, 2, 3, then 4, which the default case resets to 0.
      int index = 0;
      public PagerState run() {
        index++;
      
        // cycle through the sound / vibrate combinations
        switch (index) {
        	case 0 :
          {
          	listPanel.refresh();
          	soundOn = true;
          	break;
          }
        	// Worked cycle from both on: the first press gives index 1, sound off and vibrate on;
        	// the second gives 2, sound on and vibrate off; the third gives 3, both off; the
        	// fourth reaches the default and returns to index 0 with both on.
        	case 1 :
          {
          	soundOn = false;
          	vibrateOn = true;
          	break;
          }
        	case 2 :
          {
          	soundOn = true;
          	vibrateOn = false;
          	listPanel.refresh();
          	break;
          }
        	case 3 :
          {
          	soundOn = false;
          	vibrateOn = false;
          	break;
          }
          // Any index past 3 lands here and wraps to 0, which keeps alertOptions[index] below
          // within its four entries.
          default: {
          	index = 0;
          	soundOn = true;
          	vibrateOn = true;
          }
        }
        listPanel.setInput(mainMenuItems);
        
        // The label follows the same index, so alertOptions[0] always pairs with sound and vibrate
        // both on, matching the initial alertOption and the defaults of soundOn and vibrateOn.
        text = alertLabel + alertOptions[index]; 
        // Staying in the options menu lets the user press OK again to step to the next
        // combination.
        return new MessageMenuState();
      }
    }, 
      new PagerMenuItem(deleteAllOption) {
        // Empties the store and returns to the message list, whose init recounts the now empty
        // store.
        public PagerState run() {
          deleteAll();
          return new MessageListState();
        }
      }, new PagerMenuItem(standbyOption) {
        // StandbyState pauses reading by clearing running in its init.
        public PagerState run() {
          return new StandbyState();
        }
      } };
    messageStore = new PagerMessageStore();
  }
  
  public int open(){
    return super.open();
  }
  
  /**
   * Synchronized so two callers cannot both hand the same connection to a DisconnectOperation; the
   * started operation takes over the disconnect, and mqConn is cleared at once because the outer
   * loop of run repeats only while mqConn is set.
   */
  public synchronized void disconnect() {
    if (mqConn != null) {
      DisconnectOperation op = new DisconnectOperation(mqConn);
      op.start();
      mqConn = null;
    }
  }
  
  /**
   * Builds the whole window: loads the images, places the back and OK buttons at the bottom
   * corners of the textured case, hangs the rounded display panel between the top label and the
   * back button, puts the up and down buttons on the panel's right edge, and sets the status bar
   * above a stack that flips between the list and text panels. The first state is set only at the
   * end, because every state's init uses status, listPanel and textPanel.
   */
  public void configureShell(final Shell shell) {
  
    this.shell = shell;
    
    this.shell.setText(title);
    this.shell.setLayout(new FormLayout());
    
    // Each image is resolved as a resource next to the runtime class through getClass().
    logoImage = ImageDescriptor.createFromFile(getClass(), "pager-logo.gif").createImage();
    textureImage = ImageDescriptor.createFromFile(getClass(), "blue-satin-no-tile.bmp").createImage();
    upButtonImage = ImageDescriptor.createFromFile(getClass(), "up-button.gif").createImage();
    downButtonImage = ImageDescriptor.createFromFile(getClass(), "down-button.gif").createImage();
    okButtonImage = ImageDescriptor.createFromFile(getClass(), "select-button.gif").createImage();
    backButtonImage = ImageDescriptor.createFromFile(getClass(), "cancel-button.gif").createImage();

    Composite composite = new ImageComposite(shell, 268435458, textureImage);

    composite.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
    composite.setForeground(this.shell.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
    composite.setLayout(new FormLayout());
    
    ImageLabel lbl = new ImageLabel(composite, 262144);
    lbl.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
    FormData lblData;
    lbl.setLayoutData(lblData = new FormData());
    lblData.left = new FormAttachment(0, 16);
    lblData.top = new FormAttachment(0, 8);
    
    ImageButton backButton = new ImageButton(composite, 8388616);
    FormData backData = null;
    backButton.setLayoutData(backData = new FormData());
    backData.left = new FormAttachment(0, 16);
    backData.bottom = new FormAttachment(100, -12);
    
    backButton.setImage(backButtonImage);
    
    backButton.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
    backButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        getState().backPressed();
      }
    });
    
    ImageButton okButton = new ImageButton(composite, 8388616);
    FormData okData = null;
    okButton.setLayoutData(okData = new FormData());
    okData.right = new FormAttachment(100, -16);
    okData.bottom = new FormAttachment(100, -12);
    okButton.setImage(okButtonImage);
    okButton.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
    okButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        getState().okPressed();
      }
    });
    
    Composite panel = new RoundRectComposite(composite, SWT.NONE, 7);
    
    FormData panelData = null;
    panel.setLayoutData(panelData = new FormData());
    panelData.left = new FormAttachment(0, 16);
    panelData.right = new FormAttachment(100, -16);
    // The display panel is attached to the top label and to the back button, so it grows or
    // shrinks with the case height.
    panelData.top = new FormAttachment(lbl, 2);
    panelData.bottom = new FormAttachment(backButton, -4);
    
    panel.setLayout(new FormLayout());
    
    
    ImageButton upButton = new ImageButton(panel, 8388616);
    FormData upData = null;
    upButton.setLayoutData(upData = new FormData());
    upData.right = new FormAttachment(100, -4);
    // The up button's bottom sits 2 pixels above the panel's vertical middle and the down button's
    // top 2 pixels below it, keeping the pair centred on the right edge.
    upData.bottom = new FormAttachment(50, -2);
    
    upButton.setImage(upButtonImage);
    upButton.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
    upButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // Scrolls whichever panel showList or showText last made current.
        getPanel().scrollUp();
      }
    });
    
    ImageButton downButton = new ImageButton(panel, 8388616);
    FormData downData = null;
    downButton.setLayoutData(downData = new FormData());
    downData.right = new FormAttachment(100, -4);
    downData.top = new FormAttachment(50, 2);
    
    downButton.setImage(downButtonImage);
    downButton.setBackground(this.shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
    downButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        getPanel().scrollDown();
      }
    });
    
    status = new PagerStatusBar(panel);
    FormData statusData = null;
    status.getControl().setLayoutData(statusData = new FormData());
    statusData.top = new FormAttachment(0, 8);
    statusData.left = new FormAttachment(0, 8);
    statusData.right = new FormAttachment(upButton, -4);
   
    // The status bar starts in the lit colour; StandbyState swaps it for LCD_OFF_COLOR.
    status.getControl().setBackground(new Color(this.shell.getDisplay(), LCD_ON_COLOR));
    
    // Remembers the size passed to setSize and reports it from computeSize, so FormLayout keeps
    // the stack at the fixed pager size rather than the children's preferred size; until setSize
    // is called the normally computed size is returned.
    stackPanel = new Composite(panel, SWT.NONE) {
      
      Point size;
      
      public void setSize(Point size) {
        super.setSize(size);
        this.size = size;
      }
      
      public Point computeSize(int wHint, int hHint, boolean changed) {
        Point size = super.computeSize(wHint, hHint, changed);
        return this.size != null ? this.size : size;
      }
    };
    
    FormData stackData = null;
    stackPanel.setLayoutData(stackData = new FormData());
    stackData.top = new FormAttachment(status.getControl(), 1);
    stackData.left = new FormAttachment(0, 8);
    stackData.right = new FormAttachment(upButton, -4);
    stackData.bottom = new FormAttachment(100, -8);
    
    stackPanel.setLayout(stackLayout = new StackLayout());
    
    listPanel = new ListPanel(stackPanel, status);
    textPanel = new TextPanel(stackPanel, status);
    
    // size the panels to show LINE_COUNT list lines
    int pagerHeight = ((List)listPanel.getControl()).getItemHeight();
    // Width is 3.5 times the height of LINE_COUNT rows: with a 16-pixel item height and four lines
    // the stack becomes 224 by 64 pixels.
    int pagerWidth = (int)((float)(pagerHeight * LINE_COUNT) *3.5);
        
    stackPanel.setSize(new Point(pagerWidth, pagerHeight * LINE_COUNT));
        
    ImageLabel imageLabel = new ImageLabel(composite, SWT.NONE);
    FormData imageData = null;
    imageLabel.setLayoutData(imageData = new FormData());
    // The logo fills the gap between the two bottom buttons, below the display panel.
    imageData.left = new FormAttachment(backButton, 0);
    imageData.right = new FormAttachment(okButton, 0);
    imageData.bottom = new FormAttachment(100, -12);
    imageData.top = new FormAttachment(panel, 4);
    imageLabel.setImage(logoImage);
    
    // The list starts on the message store; states later switch its input between the store and
    // the menu items.
    listPanel.setInput(messageStore);
    
    // On close the connection is released and the shared instance is dropped, so a later
    // createInstance builds a fresh pager.
    this.shell.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        disconnect();
        ourselves = null;
      }
    });
    
    // Starting in the message list state makes the first connection attempt, because running is
    // still false.
    setState(new MessageListState());
    
  }
  
  public void deleteAll() {
    messageStore.clear();
  }
  
  /**
   * Shakes the window to imitate vibration over 30 passes before restoring the start position:
   * even passes move 5 pixels right and up, then left and up; odd passes move left and down, then
   * right and down. From (100, 100), pass 0 visits (105, 95) then (95, 95), and pass 1 visits (95,
   * 105) then (105, 105).
   */
  private void buzzing() {
    // defining the shake variable 
    int shake = 5;
    int direction;
    Point startPt = shell.getLocation();
    for(int x = 0; x < 30; x++) {
      direction = (x % 2 == 0) ? 1 : -1;
      shell.setLocation (shake * direction + startPt.x,
        shake * (-direction) + startPt.y);
      shell.setLocation (-shake * direction + startPt.x,
      shake * (-direction) + startPt.y);
    }
    shell.setLocation(startPt);
  }
  
  /**
   * Looks up the clip through a file path formed from the runtime class name followed by
   * pagerSoundFile, resolved against the working directory; any IOException, including a malformed
   * URL from toURL, is ignored so the alert carries on without sound.
   */
  public void playSound() {
    try {
      String fileName = getClass().getName() + pagerSoundFile;
      URL url = new File(fileName).toURL();
      AudioClip clip = Applet.newAudioClip(url);
      clip.play();
    } catch (IOException e) {}
  }
  
  /**
   * Returns the scroll target; it is null until the first showList or showText, which the state
   * set at the end of configureShell always reaches.
   */
  ScrollPanel getPanel() {
  	return panel;
  }
  
  /**
   * The state is stored before init runs, so when an init chains to another state through
   * setState, as MessageListState does on failure, the inner state is the one left current.
   */
  void setState(PagerState current) {
    this.current = current;
    current.init();
  }
  
  PagerState getState() {
  	return current;
  }
  
  void showMessage(PagerMessage message) {
  	textPanel.setText(message.getText());
  	showText();
  }
  
  /**
   * Brings the list to the top of the stack, makes it the scroll target and refreshes it;
   * layout(false) repositions without flushing cached sizes.
   */
  void showList() {
  	panel = listPanel;
  	stackLayout.topControl = listPanel.getControl();
  	stackPanel.layout(false);
  	listPanel.refresh();
  }
  
  /**
   * Like showList but for the text panel and without a refresh, so the text shown is whatever
   * setText last gave.
   */
  void showText() {
  	panel = textPanel;
  	stackLayout.topControl = textPanel.getControl();
  	stackPanel.layout(false);
  }
  
  /**
   * Display-off state: reading is paused and the LCD is greyed. Either button relights the
   * display, sets running and goes to MessageListState, which skips connecting because running is
   * true, then shows the list if the existing connection is still up or returns here otherwise.
   */
  public class StandbyState implements PagerState {
    
    public static final String copyright =
      "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
      
    public void init() {
      // Clearing running makes the inner loop of run stop calling getMessage.
      running = false;
      status.showTimeDate();
      showText();
      textPanel.setText("");
      status.showConnected(false);
      status.showUnreadMessages(false);

      status.getControl().setBackground(new Color(shell.getDisplay(), LCD_OFF_COLOR));
      textPanel.setBackgroundtext(shell.getDisplay(), LCD_OFF_COLOR);
    }
    
    public void okPressed() {
      textPanel.setBackgroundtext(shell.getDisplay(), LCD_ON_COLOR);
      running = true;
      setState(new MessageListState());
    }
    
    /**
     * Behaves as okPressed and also clears the static running flag of PagerStatusBar.
     */
    public void backPressed() {
    	textPanel.setBackgroundtext(shell.getDisplay(), LCD_ON_COLOR);
    	PagerStatusBar.running = false;
    	running = true;
      setState(new MessageListState());
    }
  }
  
  /**
   * Main state listing the stored messages; on entry it connects if not yet running, then shows
   * the counts or falls back to standby.
   */
  public class MessageListState implements PagerState {
    
    public static final String copyright =
      "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
      
    public void init() {
      // if not running/connected
      if (!running) {
        // try to get a connection
        try { 
          // display initLabel 
          status.showText(initLabel);
          // Only after a successful connect is the MQ classes' own exception log switched off,
          // running set and the reading thread started with this pager as its Runnable.
          mqConn = new MQConnection(queueName);
          MQException.log = null;
          running = true;
          new Thread(Pager.this).start();
        }
        // if unable to get a connection, the reason code selects
        // the message shown to the user
        catch (MQException e) {
          
          // On failure the connection stays null, so the check below sends the pager to
          // StandbyState once the modal dialog closes. The reason code picks the message pair:
          // connection broken or queue manager unavailable use code_MQ2009, an unknown object name
          // code_MQ2085, anything else code_MQDEFAULT, each with the queue manager name as insert.
          mqConn = null;
          switch (e.reasonCode) {
            case MQException.MQRC_CONNECTION_BROKEN:
            case MQException.MQRC_Q_MGR_NOT_AVAILABLE :
            {
              // Severity 4 is IStatus.ERROR; the child Status carries the exception so its details
              // can be expanded in the dialog.
              ErrorDialog.openError(
              	shell, 
              	title, 
              	Messages.getInstance().getSituation(code_MQ2009,new String[]{getResourceString("pager.queuemanagername")}), 
              	new MultiStatus("com.ibm.etools.mft.samples.pager", 4, 
              		new IStatus[]{
              			new Status(4, "com.ibm.etools.mft.samples.pager", e.hashCode(), e.getMessage(), e)
              		}, Messages.getInstance().getReason(code_MQ2009,null), null));
              break;
            }
            case MQException.MQRC_UNKNOWN_OBJECT_NAME:{
              
              ErrorDialog.openError(
              	shell, 
              	title, 
              	Messages.getInstance().getSituation(code_MQ2085,new String[]{getResourceString("pager.queuemanagername")}), 
              	new MultiStatus("com.ibm.etools.mft.samples.pager", 4, 
              		new IStatus[]{
              			new Status(4, "com.ibm.etools.mft.samples.pager", e.hashCode(), e.getMessage(), e)
              		}, Messages.getInstance().getReason(code_MQ2085,null), null));
              break;
            }
            default: {
              
              ErrorDialog.openError(
              	shell, 
              	title, 
              	Messages.getInstance().getSituation(code_MQDEFAULT,new String[]{getResourceString("pager.queuemanagername")}), 
              	new MultiStatus("com.ibm.etools.mft.samples.pager", 4, 
              		new IStatus[]{
              			new Status(4, "com.ibm.etools.mft.samples.pager", e.hashCode(), e.getMessage(), e)
              		}, Messages.getInstance().getReason(code_MQDEFAULT,null), null));
              break;
            }
          }
        }
      }
      // if connected show full state
      if (mqConn != null && mqConn.isConnected()) {
        // With a live connection the status bar is lit and filled in; otherwise the else branch
        // below moves to StandbyState.
        status.showConnected(true);
        status.showUnreadMessages(true);     
        status.getControl().setBackground(new Color(shell.getDisplay(), LCD_ON_COLOR));
        // The singular title is used for exactly one message, the plural otherwise, zero included:
        // 3 messages with 2 unread show 3, messagesTitle, then ( 2 newLabel ).
        if (messageStore.getMessageCount() == 1) {
          status.showText(messageStore.getMessageCount() + " " + messageTitle +
            " ( " + " " + messageStore.getUnreadMessageCount() + " " + newLabel + " )");
        } else {
          status.showText(messageStore.getMessageCount() + " " + messagesTitle +
            " ( " + messageStore.getUnreadMessageCount() + " " + newLabel + " )");
        }
        // This replaces the unconditional true set above, so the indicator shows only while unread
        // messages remain.
        if(messageStore.getUnreadMessageCount() > 0) {
          status.showUnreadMessages(true);
        } else {
          status.showUnreadMessages(false);
        }
        // showList refreshes before the store is set as input again, which matters when the menu
        // state left the menu items as input.
        showList();
        listPanel.setInput(messageStore);
        
      } else {
      // if not connected show standby state
      setState(new StandbyState());
      }
    }
    
    /**
     * OK opens the selected message; back opens the options menu.
     */
    public void okPressed() {
      setState(new MessageTextState());
    }
    
    public void backPressed() {
      setState(new MessageMenuState());
    }
  }
  
  public class MessageTextState implements PagerState {
    
    public static final String copyright =
      "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
      
    public void init() {
      Object obj = listPanel.getSelection();
      if (obj instanceof PagerMessage) {
        PagerMessage message = (PagerMessage) obj;
        
        Date timestamp = message.getTimeStamp();
        // dd.MM.yy gives a two-digit day, month and year; kk counts hours 1 to 24, so midnight
        // prints as 24 rather than 00.
        String dateString = new SimpleDateFormat("dd.MM.yy").format(timestamp);
        String timeString = new SimpleDateFormat("kk:mm:ss").format(timestamp);
        
        status.showText(dateString + " " + timeString);
        showMessage(message);
        // Marking read happens before the unread check below, so opening the last unread message
        // turns the indicator off.
        message.markRead();
      } else {
        // If the selection is not a message, such as when nothing is selected, the text panel is
        // shown with whatever text it last held.
        showText();
      }
      if (messageStore.getUnreadMessageCount() > 0) {
        status.showUnreadMessages(true);
      } else {
        status.showUnreadMessages(false);
      }
    }
    
    /**
     * OK keeps the text shown; back returns to the list, whose init recounts the messages.
     */
    public void okPressed() {
      showText();
    }
    
    public void backPressed() {
      setState(new MessageListState());
    }
  }
  
  /**
   * Options menu: the list shows mainMenuItems, and OK runs the selected item and moves to the
   * state it returns.
   */
  public class MessageMenuState implements PagerState {
    
    public static final String copyright =
      "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
      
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
      // The cast relies on init having made mainMenuItems the list input, so a selection is a
      // PagerMenuItem.
      PagerMenuItem 
      item = (PagerMenuItem) listPanel.getSelection();
      setState(item.run());
    }
    
    public void backPressed() {
      setState(new MessageListState());
    }
  }
  
  /**
   * Milliseconds the UI thread sleeps after starting the clip, before any buzzing begins.
   */
  private static final int SOUND_TIMEOUT = 1250;
  
  /**
   * Reading loop on the thread started by MessageListState: while mqConn is set it repeats the
   * inner loop, which while running fetches one message, stores it and asks the UI thread to alert
   * and refresh. Errors that stop service clear running and show a dialog, while an empty queue
   * just loops again. On any exit the finally block clears running and disconnects.
   */
  public void run() {
    try {
    while (mqConn != null) {
      while (running) {
        try {
        	
          // The message is added to the store on this thread; only widget work goes to the UI
          // thread, and syncExec waits for it, so alerts for consecutive messages do not overlap.
          PagerMessage msg = new PagerMessage(mqConn.getMessage());
          messageStore.add(msg);
          
          // No alert in standby; soundOn and vibrateOn come from the options menu.
          if (!(current instanceof StandbyState)) {
            shell.getDisplay().syncExec(new Runnable() {
              public void run() {
                status.showUnreadMessages(true);
                if (soundOn) {
                  playSound();
                  try {
                    // give the sound clip time to play
                    Thread.sleep(SOUND_TIMEOUT);
                  } catch (InterruptedException e) { }
                }
                if (vibrateOn)
                  buzzing();
              }
            });
          }
          
          // Counts are refreshed here only while the list state is current; otherwise the list
          // state recounts when it is next entered.
          if (current instanceof MessageListState) {
            shell.getDisplay().syncExec(new Runnable() {
              public void run() {
                listPanel.setInput(messageStore);
                if (messageStore.getMessageCount() == 1) {
                  status.showText(messageStore.getMessageCount() + " " + messageTitle +
                      " ( " + messageStore.getUnreadMessageCount() + " " + newLabel + " )");
                } else {
                  status.showText(messageStore.getMessageCount() + " " + messagesTitle +
                      " ( " + messageStore.getUnreadMessageCount() + " " + newLabel + " )");
                }
              }
            });
          } 
          
        } catch (IOException ioException) {
          // An IOException leaves running unchanged, so after the dialog closes the loop tries to
          // read again.
          shell.getDisplay().syncExec(new Runnable() {
            public void run() {
              listPanel.setInput(messageStore);
              status.showConnected(false); 
              status.showText(noService + "(" + ioException + ")");
              
              ErrorDialog.openError(
              	shell, 
              	title, 
              	Messages.getInstance().getSituation(code_IOERROR,new String[]{getResourceString("pager.queuemanagername")}), 
              	new MultiStatus("com.ibm.etools.mft.samples.pager", 4, 
              		new IStatus[]{
              			new Status(4, "com.ibm.etools.mft.samples.pager", ioException.hashCode(), ioException.getMessage(), ioException)
              		}, Messages.getInstance().getReason(code_IOERROR,null), null));
            }
          });
        } catch (MQException mqException) {
          
          // Copied into a final local so the Runnables below can use it.
          final int mqrc = mqException.reasonCode;
          
          switch(mqException.reasonCode) {
          case MQException.MQRC_CONNECTION_BROKEN:
          case MQException.MQRC_Q_MGR_NOT_AVAILABLE :
          {
            // Connection lost: stop reading and report with the code_MQ2009 texts, showing the
            // reason code in the status line.
            running = false;
        		  shell.getDisplay().syncExec(new Runnable() {
                public void run() {
                listPanel.setInput(messageStore);
                status.showConnected(false); 
                status.showText(noService + "(" + mqrc + ")");
                
                ErrorDialog.openError(
                	shell, 
                	title, 
                	Messages.getInstance().getSituation(code_MQ2009,new String[]{getResourceString("pager.queuemanagername")}), 
                	new MultiStatus("com.ibm.etools.mft.samples.pager", 4, 
                		new IStatus[]{
                			new Status(4, "com.ibm.etools.mft.samples.pager", mqrc, mqException.getMessage(), mqException)
                		}, Messages.getInstance().getReason(code_MQ2009,null), null));
        		  }});
            break;
          }
          // No message on the queue is not an error; the inner loop simply calls getMessage again.
          case MQException.MQRC_NO_MSG_AVAILABLE:
        	  {
            // no message waiting, keep polling
            break;
          }
          case MQException.MQRC_UNKNOWN_OBJECT_NAME : {
            // Unknown object name stops reading and uses the code_MQ2085 texts.
            running = false;
            shell.getDisplay().syncExec(new Runnable() {
              public void run() {
                listPanel.setInput(messageStore);
                status.showConnected(false);
                status.showText(noService + "(" + mqrc + ")");
                
                ErrorDialog.openError(
                	shell, 
                	title, 
                	Messages.getInstance().getSituation(code_MQ2085,new String[]{getResourceString("pager.queuemanagername")}), 
                	new MultiStatus("com.ibm.etools.mft.samples.pager", 4, 
                		new IStatus[]{
                			new Status(4, "com.ibm.etools.mft.samples.pager", mqrc, mqException.getMessage(), mqException)
                		}, Messages.getInstance().getReason(code_MQ2085,null), null));
              }
            });
            break;
          }
          
          default: 
        	  {
        		  // Any other reason code also stops reading and uses the code_MQDEFAULT texts.
        		  running = false;
        		  shell.getDisplay().syncExec(new Runnable() {
                public void run() {
                listPanel.setInput(messageStore);
                status.showConnected(false);
                status.showText(noService + "(" + mqrc + ")");
                
                ErrorDialog.openError(
                	shell, 
                	title, 
                	Messages.getInstance().getSituation(code_MQDEFAULT,new String[]{getResourceString("pager.queuemanagername")}), 
                	new MultiStatus("com.ibm.etools.mft.samples.pager", 4, 
                		new IStatus[]{
                			new Status(4, "com.ibm.etools.mft.samples.pager", mqrc, mqException.getMessage(), mqException)
                		}, Messages.getInstance().getReason(code_MQDEFAULT,null), null));
        		  }});
            break;   
          }
          }
        }
        }
    }
    } finally {
      // make sure on way out, disconnect
      running = false;
      // Disconnect failures are ignored and mqConn is cleared either way, so with running false a
      // later MessageListState builds a new connection.
      try {
        if (mqConn != null) {
          mqConn.disconnect();
          mqConn = null;
        }
      } catch (MQException mqException2){}
      
      mqConn = null;
    }
  }
  
  /**
   * Returns the shared pager, creating it with this parent only on first use; later calls ignore
   * parent until the dispose listener clears ourselves.
   */
  public static Pager createInstance(Shell parent) {
  	if (ourselves == null) {
  		ourselves = new Pager(parent);
  	}
  	return ourselves;
  }
}
