package com.ibm.etools.iseries.examples.toolboxdemo;

import com.ibm.as400.access.AS400;
import com.ibm.as400.vaccess.AS400DetailsPane;
import com.ibm.as400.vaccess.AS400ExplorerPane;
import com.ibm.as400.vaccess.AS400ListPane;
import com.ibm.as400.vaccess.AS400TreePane;
import com.ibm.as400.vaccess.ErrorDialogAdapter;
import com.ibm.as400.vaccess.VUserList;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tab that loads the system's user list into four kinds of Toolbox panes (list, tree, details and
 * explorer) to compare them.
 */
public class UserExample 
	extends 
	   JPanel 
	implements 
	   ActionListener 
	{
	 private ToolboxDemo parentFrame;
	 private JLabel l1;
	 private JLabel l1A;
	 private JLabel l2;
	 private JTextField t2;
	 
	private JButton populatePB = new JButton("Get users");
	private JButton endPB      = new JButton("Exit");
	private AS400ListPane listPane = new AS400ListPane();
	private AS400DetailsPane detailsPane = new AS400DetailsPane();
	private AS400TreePane treePane = new AS400TreePane();
	private AS400ExplorerPane explorerPane = new AS400ExplorerPane();
	private VUserList userList;
	/**
	 * This starts as an unconfigured AS400 object and is replaced on each "Get users" press with
	 * one for the name typed in t2.
	 */
	public AS400 AS400Connection = new AS400();
	/**
	 * The field is static, so every UserExample created replaces the handler, and all instances
	 * share the last one.
	 */
	private static ErrorDialogAdapter errorHandler;
	

	public UserExample(ToolboxDemo pframe)
	{
         parentFrame = pframe;
         // The field is prefilled with the default name chosen at startup and is 9 columns wide.
         t2 = new JTextField(parentFrame.AS400Name,9);
		 
		 //
		 // Show the labels
		 //
		 l1 = new JLabel("This page demonstrates the different types of panes supported by the Toolbox.  All are populated with user list.");
         l1A = new JLabel(" ");
         
		 l2 = new JLabel("AS400:"); 
		
		 // Set up the buttons.  One forces population and the other ends the program.
		 populatePB.setToolTipText("Populate panes with AS/400 User List");
		 populatePB.addActionListener(this);
		 endPB.addActionListener(this);
		 
		 // Add an error handler. This will cause things like popup messages to be thrown to the screen
		 // when Toolbox-specific errors occur.
		 errorHandler = new ErrorDialogAdapter(parentFrame);
		 
		 // Add listener to the list pane so that error dialogs will work.
		 
		 listPane.addErrorListener(errorHandler);
			
		
		 // Setup AS400 panes.
		 ((JComponent)listPane).setPreferredSize(new Dimension(200,140));
		 ((JComponent)listPane).setMinimumSize(new Dimension(200,120));
		 ((JComponent)treePane).setPreferredSize(new Dimension(200,140));
		 ((JComponent)treePane).setMinimumSize(new Dimension(200,120));
		 ((JComponent)detailsPane).setPreferredSize(new Dimension(600,140));
		 ((JComponent)detailsPane).setMinimumSize(new Dimension(400,120));
		 ((JComponent)explorerPane).setPreferredSize(new Dimension(700,140));
		 ((JComponent)explorerPane).setMinimumSize(new Dimension(400,120));
		
		 
	 	// Set up constraints and define our grid layout.
         setLayout(new GridBagLayout());
         // Row 2 is left unused. l1A in row 1 is a blank spacer with a large vertical weight.
         addit1(l1,          0,0,10,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 10.0,1.0, 1,1,1,1);
         addit1(l1A,         0,1,10,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 10.0,10.0, 1,1,1,1);
                 
         addit1(l2,          0,3,1,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0,1.0, 1,1,1,1);
         addit1(t2,          2,3,1,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0,1.0, 1,1,1,1);
         addit1(populatePB,  5,3,1,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0,1.0, 1,1,1,1);
         
		 addit1(new JLabel("AS400ListPane:"), 0,5,1,1, GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 10.0,10.0, 1,1,1,1);
		 addit1(listPane, 0,6,3,2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10.0,10.0, 1,1,1,1);

		 addit1(new JLabel("AS400TreePane:"), 5,5,1,1, GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 10.0,10.0, 1,1,1,1);
		 addit1(treePane, 5,6,3,2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10.0,10.0, 1,1,1,1);

		 addit1(new JLabel("AS400DetailsPane:"), 0,11,2,1, GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 10.0,10.0, 1,1,1,1);
		 addit1(detailsPane, 0,12,10,2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10.0,10.0, 1,1,1,1);
		 
         addit1(new JLabel("AS400ExplorerPane:"), 0,14,2,1, GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 10.0,10.0, 1,1,1,1);
         addit1(explorerPane, 0,15,10,2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10.0,10.0, 1,1,1,1);
	}

	//
	// Action Performed.  Called when buttons are pressed.
	//
	public void actionPerformed(ActionEvent e)
	{
     	 try 
     	 {
     		 // The panes load in turn on the event thread, so the interface does not respond until
     		 // all four have finished.
     		 if (e.getSource() == populatePB) 
     		 {
     			// First the status bar at the bottom of the screen is updated to reflect the start of retrieval.
     			// It uses getText() to retrieve the contents of the AS/400 name entry field.
     			
     			parentFrame.status.setText("Retrieving user list from " + t2.getText() + " ....");
     			
     			// A connection to the AS/400 is then made and the user list is created from it.
     			// After that the user list is used to populate each of the panes defined in this panel.
     			
     		      AS400Connection = new AS400(t2.getText().trim());
     		      // The connection to the FILE service is opened before any pane loads. This makes
     		      // a bad system name or failed sign-on show up here, once, instead of in each
     		      // pane.
     		      AS400Connection.connectService(AS400.FILE);
     			  // All four panes share this one VUserList as their root.
     			  userList = new VUserList(AS400Connection);
     			  
     			  parentFrame.status.setText("Updating panes ....");
     			  
     			  listPane.setRoot(userList);
     			  listPane.setAllowActions(true);
     			  listPane.load();
     			  
     			  treePane.setRoot(userList);
     			  treePane.setAllowActions(true);
     			 
     			  treePane.load();
     			  
     			  detailsPane.setRoot(userList);
     			  detailsPane.setAllowActions(true);
     			  detailsPane.load();
     			  
                  explorerPane.setRoot(userList);
                  explorerPane.setAllowActions(true);
                  explorerPane.load();
     			  
     			  // If any step throws, the status line keeps showing its last progress text
     			  // instead of returning to "Idle".
     			  parentFrame.status.setText("Idle");
     		}

     		
     		if (e.getSource()==endPB) System.exit(0);
     	 } 
     	 catch (Exception excp) 
     	 {
     		// Exceptions only go to the console, apart from what the list pane reports through the
     		// error dialog.
     		System.out.println("Exception:" + excp.getMessage());
     	 }
	}

	/**
	 * Same as ToolboxDemo.addit1 but applied to this panel. The panel's layout must be a
	 * GridBagLayout, which the constructor sets first.
	 */
	private void addit1(Component component,
						int x, int y, int width, int height, int fill, int anchor, 
						double weightx, double weighty,
						int t, int b, int l, int r) 
	{
	   GridBagConstraints gc = new GridBagConstraints();
	   GridBagLayout     gl  = (GridBagLayout)this.getLayout();
	   gc.gridx      = x;
	   gc.gridy      = y;
	   gc.gridwidth  = width;
	   gc.gridheight = height;
 
	   gc.fill       = fill;
	   gc.anchor     = anchor;

	   gc.weightx    = weightx;
	   gc.weighty    = weighty;

	   if ((t+b+l+r) > 0) {
		  gc.insets     = new Insets(t,b,l,r);
	   }
	   gl.setConstraints(component, gc);
	   add(component);
	}
 }
