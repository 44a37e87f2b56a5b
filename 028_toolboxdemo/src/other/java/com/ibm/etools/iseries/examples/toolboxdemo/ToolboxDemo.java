package com.ibm.etools.iseries.examples.toolboxdemo;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

// Top-level frame of the toolbox demo. Doesn't do much except install the tab panels that hold each example.
public class ToolboxDemo extends JFrame
{
   /**
    * Default system name typed at startup. Never null once main has run, because a cancelled
    * dialog leaves it as an empty string; each example tab reads it when it is built.
    */
   public String AS400Name = null;
    
   /**
    * Tabs sit on the right edge of the pane instead of along the top.
    */
   private JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.RIGHT);

   // Setting up a status field that we use throughout the demo.
   // Each example will update the text in this field to reflect what the example is doing.
   TextField status = new TextField("Idle.");
   
   //
   // This constructor sets up the top-level frame that contains all of the toolbox demo examples.
   //
   public ToolboxDemo()
   {
      setTitle("AS400 Toolbox Test bed");
      
      // This grabs the system window color for the frame background.
      Color bg1 = new Color(SystemColor.window.getRGB());
      // The color is copied from the SystemColor's RGB value, so the frame gets a plain Color with
      // the current window color.
      setBackground(bg1);
      setResizable(true);
   }
   
   //
   // Function addit1() used to make the controlling of the gridbag panel a little easier.
   //
   private void addit1(JPanel p1, Component component,
               int x, int y, int width, int height, int fill, int anchor, 
               double weightx, double weighty,
               int t, int b, int l, int r) 
   {
      // A fresh constraints object is built for every call, so settings from one component never
      // carry over to the next.
      GridBagConstraints gc = new GridBagConstraints();
      // The panel must already use a GridBagLayout, otherwise this cast throws ClassCastException.
      GridBagLayout     gl  = (GridBagLayout)p1.getLayout();

      // Define component's grid location and size
      gc.gridx      = x;
      gc.gridy      = y;
      gc.gridwidth  = width;
      gc.gridheight = height;
      gc.fill       = fill;
      // Specify component's placement if it is smaller than display area.
      gc.anchor     = anchor;
      // Share of extra horizontal and vertical space.
      gc.weightx    = weightx;
      gc.weighty    = weighty;

      // Insets are only set when some padding is given.
      if ((t+b+l+r) > 0) {
      	  // Insets takes (top, left, bottom, right), but the arguments are passed in the order t,
      	  // b, l, r. With all four at 1, as every caller here passes, the order makes no
      	  // difference.
      	  gc.insets     = new Insets(t,b,l,r);
      }
      // setConstraints() associates the gc constraints with the passed
      // Component instance, which is then added to the panel.
      gl.setConstraints(component, gc);
      p1.add(component);
   }
   
   //
   // Main function - builds the frame and its example tabs.
   //
   public static void main(String args[]) {
   	
      // Override the look and feel colors with the system colors.
      try
      {
      	  // These overrides go into the look-and-feel defaults before any Swing component is
      	  // created, so every component built afterwards picks up the system colors.
      	  UIDefaults defaultsTable = UIManager.getLookAndFeelDefaults();
      	  Color bg1 = new Color(SystemColor.window.getRGB());
		  Color bg2 = new Color(SystemColor.control.getRGB());
		  Color fg2 = new Color(SystemColor.controlShadow.getRGB());
		  Color fg1 = new Color(SystemColor.controlLtHighlight.getRGB());
		
		 
		  defaultsTable.put("Table.background", bg1);
		  defaultsTable.put("Tree.background", bg1);
		  defaultsTable.put("Tree.backgroundNonSelectionColor", bg1);
		  defaultsTable.put("Tree.borderSelectionColor", bg1);
		  defaultsTable.put("ToggleButton.background", bg1);
		  defaultsTable.put("ComboBox.background", bg1);
	      defaultsTable.put("TextField.background", bg1);
	      defaultsTable.put("TextArea.background", bg1);
	      defaultsTable.put("window", bg1);
	      defaultsTable.put("RadioButton.background", bg1);
		  defaultsTable.put("EditorPane.background", bg2);
		  defaultsTable.put("CheckBox.background", bg1);
		  defaultsTable.put("TextField.disabledBackground", bg1);
		  defaultsTable.put("Panel.background", bg2);
		  defaultsTable.put("ScrollBar.foreground", bg2);
          defaultsTable.put("Button.background", bg2);
		  defaultsTable.put("ScrollBar.thumb", bg2);
		  defaultsTable.put("TableHeader.background", bg2);
		  defaultsTable.put("ScrollBar.track", fg1);
      }
      catch (Exception e)
      {
      	 // A failure here only leaves the stock look-and-feel colors in place, and the demo
      	 // continues.
      	 System.out.println(e);
      }	  
      
      ToolboxDemo frame = new ToolboxDemo();

      String strRc = null;
      
      // The name is read before the tabs are built, because each example's constructor reads
      // AS400Name.
      frame.AS400Name = JOptionPane.showInputDialog(frame,
                                                    "Please enter default AS/400:");
      if (frame.AS400Name == null)
      {
         // A cancelled dialog returns null. It is turned into an empty string so the tabs can use
         // the name without null checks.
         frame.AS400Name = "";
      }
   
 
      // The status field is disabled so the user cannot type in it. Examples still change its text
      // through setText.
      frame.status.setEnabled(false);
      JPanel p1 = new JPanel(new GridBagLayout());
      p1.setLayout(new GridBagLayout());
      
      // The tabs fill row 0 and the status field sits in row 2, both spanning 6 columns; row 1
      // stays empty.
      frame.addit1(p1, frame.tabbedPane, 0,0,6,1,  GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0,10.0, 1,1,1,1);
      frame.addit1(p1, frame.status,     0,2,6,1,  GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 10.0,10.0, 1,1,1,1);
      
      frame.getContentPane().add(p1);	
      
      // Inserting toolbox examples in for tab panels.
      frame.tabbedPane.addTab("Logo", new LogoExample(frame));
      frame.tabbedPane.addTab("JDBC Handcoded", new JDBCManualExample(frame));
      frame.tabbedPane.addTab("JDBC Toolbox",   new JDBCExample(frame));
      frame.tabbedPane.addTab("Users & groups", new UserExample(frame));
      frame.tabbedPane.addTab("Jobs",           new JobExample(frame));
      frame.tabbedPane.addTab("Calls",          new CallExample(frame));
      frame.tabbedPane.addTab("Record I/O",     new RI_OExample(frame));
      frame.tabbedPane.addTab("IFS",            new IFSExample(frame));
      frame.tabbedPane.addTab("S.P.C.",         new SPCExample(frame));

      // pack() runs after all tabs are added, so the frame is sized to the largest tab.
      frame.pack();
      frame.addWindowListener(new WindowAdapter() {
         // Closing the window ends the whole process, including the sleeping loop below.
         public void windowClosing(WindowEvent e) {System.exit(0);}
      });

      frame.show();

      // Keep the main thread alive; the application exits when the window is closed.
      while(true)
      { 
         try
         {
            // Interruptions are ignored, so this loop only ends through System.exit.
            Thread.sleep(500);
         }
         catch (Exception e)
         {
         	
         }
      }         
   }
}
