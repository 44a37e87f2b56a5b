/*
 * Starts the toolbox demo. main first copies system colours into the Swing look-and-feel defaults,
 * then asks for a default server name and stores it on the frame. It builds a GridBagLayout panel
 * holding a tabbed pane and a disabled status field, and adds one tab per example panel, each
 * constructed with the frame. Finally it packs and shows the frame, exits the JVM when the window
 * closes, and keeps the main thread sleeping in an endless loop.
 */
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
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class ToolboxDemo extends JFrame
{
  /**
   * Holds the server name typed at startup, or an empty string if the prompt was cancelled.
   */
  public String AS400Name = null;
  /**
   * RIGHT places the tab headers down the right-hand edge.
   */
  private JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.RIGHT);	
  /**
   * An AWT field rather than a Swing one; it starts as "Idle." and main disables it, so the user
   * cannot type into it.
   */
  TextField status = new TextField("Idle.");
  
  public ToolboxDemo() {
    setTitle("AS400 Toolbox Test bed");
    // Building a new Color from getRGB turns the system window colour into a plain Color with that
    // RGB value.
    setBackground( new Color(SystemColor.window.getRGB()) );
    setResizable(true);
  }
  
  /**
   * Does the same as LogoExample's helper, but places the component in the given panel jcc, whose
   * layout must already be a GridBagLayout.
   */
  private void addit1(JPanel jcc,
                     Component component,
                     int x,
                     int y,
                     int width,
                     int height,
                     int fill,
                     int anchor,
                     double weightx,
                     double weighty,
                     int top,
                     int left,
                     int bottom,
                     int right) {
    GridBagConstraints gbc= new GridBagConstraints();
    gbc.gridx=x;
    gbc.gridy=y;
    gbc.gridwidth=width;
    gbc.gridheight=height;
    gbc.fill=fill;
    gbc.anchor=anchor;
    gbc.weightx=weightx;
    gbc.weighty=weighty;
    if( top+bottom+left+right>0) {
      gbc.insets=new Insets(top, left, bottom, right);
    }
    ((GridBagLayout)jcc.getLayout()).setConstraints (component, gbc);
    jcc.add(component);
  }

  public static void main(String[] args)
  {
    try
    {
      UIDefaults defaults = UIManager.getLookAndFeelDefaults() ;
      
      Color windowColor = new Color(SystemColor.window.getRGB());
      Color controlColor = new Color(SystemColor.control.getRGB());
      Color controlShadowColor = new Color(SystemColor.controlShadow.getRGB());
      Color controlHighlightColor = new Color(SystemColor.controlLtHighlight.getRGB());
     
      defaults.put("Table.background", windowColor);
      defaults.put("Tree.background", windowColor);
      defaults.put("Tree.backgroundNonSelectionColor", windowColor);
      defaults.put("Tree.borderSelectionColor", windowColor);
      defaults.put("ToggleButton.background", windowColor);
      defaults.put("ComboBox.background", windowColor);
      defaults.put("TextField.background", windowColor);
      defaults.put("TextArea.background", windowColor);
      defaults.put("window", windowColor);
      defaults.put("RadioButton.background", windowColor);
      defaults.put("EditorPane.background", controlColor);
      defaults.put("CheckBox.background", windowColor);
      defaults.put("TextField.disabledBackground", windowColor);

      defaults.put("Panel.background", controlColor );
      defaults.put("ScrollBar.foreground", controlColor );
      defaults.put("Button.background", controlColor );
      defaults.put("ScrollBar.thumb", controlColor );
      defaults.put("TableHeader.background", controlColor );

      // The scroll bar track uses the light highlight colour, so it stands out against thumbs
      // drawn in the control colour.
      defaults.put("ScrollBar.track", controlHighlightColor);
      
      
      
      
    }
    catch (Exception e)
    {
      System.out.println(e);
    }
	Object tmpObject = null;
    ToolboxDemo l = new ToolboxDemo();
    // showInputDialog returns null on cancel; the next line maps that to an empty string.
    String tmpString = JOptionPane.showInputDialog(l, "Please enter default iSeries server:");
    if (tmpString == null) tmpString = "";
    l.AS400Name = tmpString;
    l.status.setEnabled(false);
    JPanel jcc = new JPanel(new GridBagLayout());
    jcc.setLayout(new GridBagLayout());
    // The tabbed pane uses fill 0 (NONE) and anchor 18 (NORTHWEST); the status field on row 2 uses
    // fill 2 (HORIZONTAL), so it stretches across all 6 columns.
    l.addit1(jcc, l.tabbedPane, 0, 0, 6, 1, 0, 18,10.0,10.0,1,1,1,1);
    l.addit1(jcc, l.status, 0, 2, 6, 1, 2, 18,10.0,10.0,1,1,1,1);
    l.getContentPane().add(jcc);
	// Tabs appear in the order of these addTab calls, and each panel receives this frame.
	l.tabbedPane.addTab("Logo", new LogoExample(l));	
	l.tabbedPane.addTab("JDBC Handcoded", new JDBCManualExample(l));	
	l.tabbedPane.addTab("JDBC Toolbox", new JDBCExample(l));	
	l.tabbedPane.addTab("Users & groups", new UserExample(l));	
	l.tabbedPane.addTab("Jobs", new JobExample(l));	
	l.tabbedPane.addTab("Calls", new CallExample(l));
	l.tabbedPane.addTab("Record I/O", new RI_OExample(l));	
	l.tabbedPane.addTab("IFS", new IFSExample(l));	
	l.tabbedPane.addTab("S.P.C.", new SPCExample(l));	
    // pack runs after every tab has been added, so the frame is sized to fit the largest preferred
    // size among them.
    l.pack();
    l.addWindowListener(new WindowAdapter() 
    {
      // Closing the window is the only shown way to end the program, since main never returns from
      // its sleep loop.
      public void windowClosing(WindowEvent e) {
      System.exit(0);
      }
    });
    l.show();
    // The loop never ends by itself; the JVM stops only through the System.exit call above.
    while (true) {
      try {
        Thread.currentThread().sleep(500);
      }
      catch (Exception e) {};
    }
  }

}
