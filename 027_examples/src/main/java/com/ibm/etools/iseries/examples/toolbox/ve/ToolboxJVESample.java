/*
 * Shows a Swing frame that, on each button press, opens a fresh Toolbox connection to the system
 * named in the text field, then fills two read-only fields: the OS level from getVRM in
 * hexadecimal, and the time returned by the PCML program "time". Components are built lazily by
 * getter methods, and getJPanel calls the getters for the fields, button and scroll pane, so the
 * constructor's initialize call builds the whole tree once. The button handler clears as400 so
 * getAS400 makes a new object, and getProgramCallDocument rebinds the single PCML document to it
 * on every call. Each step's failure is printed or shown in its own field, and the later steps
 * still run.
 */
package com.ibm.etools.iseries.examples.toolbox.ve;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyVetoException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * ToolboxJVESample is an example of a Swing GUI built using the Java Visual Editor.
 *
 */
public class ToolboxJVESample extends JFrame
{
  private JPanel jContentPane = null;
  private JPanel jPanel = null;
  private JLabel jLabel = null;
  private JTextField jTextField = null;
  private JLabel jLabel1 = null;
  private JLabel jLabel2 = null;
  private JTextField jTextField1 = null;
  private JTextField jTextField2 = null;
  private JPanel jPanel1 = null;
  private JButton jButton = null;
  /**
   * Replaced on every button press; getAS400 creates it on demand, and getProgramCallDocument
   * binds it to the PCML document.
   */
  private AS400 as400 = null;
  /**
   * Built once on first use and then kept; only its system is reassigned on later calls.
   */
  private ProgramCallDocument programCallDocument = null;
  private JScrollPane jScrollPane = null;
  private JTextArea jTextArea = null;

  /**
   * Lays out a two-column grid. Row 0 holds the scroll pane across both columns, rows 1 to 3 pair
   * a label in column 0 with a field in column 1, row 4 holds the empty box panel, and row 5 holds
   * the button across both columns. Later calls return the same panel.
   */
  private JPanel getJPanel()
  {
    if (jPanel == null)
    {
      GridBagConstraints constraints = new GridBagConstraints ();
      GridBagConstraints constraints1 = new GridBagConstraints ();
      jLabel2 = new JLabel ();
      jLabel1 = new JLabel ();
      jLabel = new JLabel ();
      GridBagConstraints constraints10 = new GridBagConstraints ();
      GridBagConstraints constraints8 = new GridBagConstraints ();
      GridBagConstraints constraints5 = new GridBagConstraints ();
      GridBagConstraints constraints11 = new GridBagConstraints ();
      GridBagConstraints constraints4 = new GridBagConstraints ();
      GridBagConstraints constraints9 = new GridBagConstraints ();
      GridBagConstraints constraints6 = new GridBagConstraints ();
      jPanel = new JPanel();
      jPanel.setLayout(new GridBagLayout());      
      constraints10.gridx = 0;
      constraints10.gridy = 1;
      constraints10.anchor = GridBagConstraints.WEST;
     
      jLabel.setText("System Name:");
      jLabel.setVerticalAlignment(SwingConstants.CENTER);
      jLabel.setVerticalTextPosition(SwingConstants.CENTER);
      jLabel.setHorizontalTextPosition(SwingConstants.LEFT);
      constraints8.gridx = 1;
      constraints8.gridy = 1;
      // Weight 1.0 on the column-1 fields gives them any extra width, while the labels keep their
      // preferred size.
      constraints8.weightx = 1.0;
      constraints8.fill = GridBagConstraints.HORIZONTAL;
      constraints5.gridx = 0;
      constraints5.gridy = 2;
      constraints5.fill = GridBagConstraints.HORIZONTAL;
      constraints5.anchor = GridBagConstraints.WEST;
      jLabel1.setText("System Time:");
      jLabel1.setHorizontalTextPosition(SwingConstants.LEFT);
      constraints11.gridx = 0;
      constraints11.gridy = 3;
      constraints11.fill = GridBagConstraints.HORIZONTAL;
      constraints11.anchor = GridBagConstraints.WEST;
      jLabel2.setText("System OS Level:");
      jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel2.setHorizontalTextPosition(SwingConstants.LEFT);
      constraints4.gridx = 1;
      constraints4.gridy = 2;
      constraints4.weightx = 1.0;
      constraints4.fill = GridBagConstraints.HORIZONTAL;
      constraints9.gridx = 1;
      constraints9.gridy = 3;
      constraints9.weightx = 1.0;
      constraints9.fill = GridBagConstraints.HORIZONTAL;
      constraints6.gridx = 0;
      constraints6.gridy = 4;
      jPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      constraints1.gridx = 0;
      constraints1.gridy = 5;
      constraints1.gridwidth = 2;
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 1.0;
      // Only the scroll pane has a vertical weight, so extra frame height goes to row 0 and the
      // rows below keep their natural height.
      constraints.weighty = 1.0;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridwidth = 2;
      // Adding through the getters is what creates the fields, button and scroll pane, so all of
      // them exist once this panel has been built.
      jPanel.add(jLabel, constraints10);
      jPanel.add(getJTextField(), constraints8);
      jPanel.add(jLabel1, constraints5);
      jPanel.add(jLabel2, constraints11);
      jPanel.add(getJTextField1(), constraints4);
      jPanel.add(getJTextField2(), constraints9);
      jPanel.add(getJPanel1(), constraints6);
      jPanel.add(getJButton(), constraints1);
      jPanel.add(getJScrollPane(), constraints);
    }
    return jPanel;
  }

  private JTextField getJTextField()
  {
    if (jTextField == null)
    {
      jTextField = new JTextField();
      // Default system name, used by the button handler when the new AS400 object has no name yet.
      jTextField.setText("MyiSeries");
      jTextField.setToolTipText("Please enter system name");
      // Pressing Enter here only prints a line to standard output; it does not connect or refresh
      // anything.
      jTextField.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          System.out.println("actionPerformed()");
        }
      });
    }
    return jTextField;
  }

  private JTextField getJTextField1()
  {
    if (jTextField1 == null)
    {
      jTextField1 = new JTextField();
      // Display-only; the button handler writes the system time or an exception text here.
      jTextField1.setEditable(false);
      jTextField1.setEnabled(false);
    }
    return jTextField1;
  }

  private JTextField getJTextField2()
  {
    if (jTextField2 == null)
    {
      jTextField2 = new JTextField();
      // Display-only; the button handler writes the hexadecimal OS level or an exception text
      // here.
      jTextField2.setEditable(false);
      jTextField2.setEnabled(false);
    }
    return jTextField2;
  }

  private JPanel getJPanel1()
  {
    if (jPanel1 == null)
    {
      jPanel1 = new JPanel();
      // Empty vertical box in row 4; nothing is ever added to it.
      jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
    }
    return jPanel1;
  }

  private JButton getJButton()
  {
    if (jButton == null)
    {
      jButton = new JButton();
      jButton.setText("Connect, and update");
      jButton.setToolTipText("Click to have values refreshed");
      jButton.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          // Discard any previous AS400 object, so a new one is created.
          ToolboxJVESample.this.as400 = null;
          // if the system name was not set, take it from the text field.
          try
          {
            // Because as400 was just cleared, this getAS400 call builds a new default object. The
            // field's text is applied only while that object reports an empty system name, for
            // example "SYS1" leads to setSystemName("SYS1").
            if (ToolboxJVESample.this.getAS400().getSystemName().length() == 0) // property not set yet
            {
              ToolboxJVESample.this.getAS400().setSystemName(ToolboxJVESample.this.getJTextField().getText());
            }
          }
          catch (PropertyVetoException e1)
          {
            // A vetoed name is only printed, and the handler still goes on to connect with
            // whatever name the object holds.
            e1.printStackTrace();
          }
          // connect to the service before retrieving values.
          try
          {
            // A connection failure is printed but not shown in the window; the OS-level and time
            // steps below still run and put their own exceptions in the fields.
            ToolboxJVESample.this.getAS400().connectService(2);
          }
          catch (AS400SecurityException ee)
          {
            ee.printStackTrace();
          }
          catch (IOException ee)
          {
            ee.printStackTrace();
          }
          // get the os level of the system, show it
          try
          {
            // Integer.toHexString drops leading zeros, so a VRM value of 0x00050400 would display
            // as 50400.
            ToolboxJVESample.this.getJTextField2().setText(Integer.toHexString(ToolboxJVESample.this.getAS400().getVRM()));
          }
          catch (AS400SecurityException ee)
          {
            ToolboxJVESample.this.getJTextField2().setText("Exception: " + ee);
            ee.printStackTrace();
          }
          catch (IOException ee)
          {
            ToolboxJVESample.this.getJTextField2().setText("Exception: " + ee);
            ee.printStackTrace();
          }
          // call the time program, show the results
          try
          {
            // The getter rebinds the document to the AS400 object created on this press.
            ProgramCallDocument pcml = ToolboxJVESample.this.getProgramCallDocument();
            boolean rc = pcml.callProgram("time"); // invoke the time program
            
            // A false return writes "-- call failed --" without reading the output; true casts the
            // value at "time.time" to String. jTextField1 is read directly because getJPanel has
            // already created it through getJTextField1 before the button can be clicked.
            ToolboxJVESample.this.jTextField1.setText ( !rc ? "-- call failed --" : (String)pcml.getValue("time.time") ); // set the text to the time return
          }
          catch(PcmlException pcmle)
          {
            System.out.println(pcmle.getLocalizedMessage());
            ToolboxJVESample.this.jTextField1.setText("Exception: " + pcmle);
            pcmle.printStackTrace();
            System.out.println("*** Call to time failed. ***");
          }
          catch(Exception exc)
          {
            System.out.println(exc.getLocalizedMessage());
            ToolboxJVESample.this.jTextField1.setText("Exception: " + exc);
            exc.printStackTrace();
          }
        }
      });
    }
    return jButton;
  }

  /**
   * getAS400 lazily constructs a default AS400 object.
   * @return AS400 of default constructor.
   */
  private AS400 getAS400()
  {
    if (as400 == null)
    {
      // Uses the default constructor; the button handler sets the system name afterwards.
      as400 = new AS400();
    }
    return as400;
  } 

  /**
   * getProgramCallDocument lazily constructs a default ProgramCallDocument.
   * This version uses PCML.
   * @return ProgramCallDocument
   */
  private ProgramCallDocument getProgramCallDocument()
  {
    if (programCallDocument == null)
    {
      try
      {
        programCallDocument = new ProgramCallDocument();
        // Names the PCML definition that declares the program "time" and the output value
        // "time.time" that the button handler reads.
        programCallDocument.setDocument("com.ibm.etools.iseries.examples.toolbox.ve.time.pcml");
      }
      catch(PcmlException pcmle)
      {
        pcmle.printStackTrace();
      }
    }
    // Runs on every call, not only on creation, because the button replaces as400 on each press
    // and the document must use the new object.
    programCallDocument.setSystem(getAS400());
    return programCallDocument;
  } 

  /**
   * This method initializes jScrollPane
   * 
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getJScrollPane()
  {
    if (jScrollPane == null)
    {
      jScrollPane = new JScrollPane();
      // The text area sits in the viewport, so its fixed description can scroll when it outgrows
      // row 0.
      jScrollPane.setViewportView(getJTextArea());
      jScrollPane.setEnabled(false);
    }
    return jScrollPane;
  }

  /**
   * This method initializes jTextArea
   * 
   * @return javax.swing.JTextArea
   */
  private JTextArea getJTextArea()
  {
    if (jTextArea == null)
    {
      jTextArea = new JTextArea();
      jTextArea.setEditable(false);
      jTextArea.setEnabled(false);
      jTextArea.setText("This sample was built using the Java Visual Editor.\n\nIt makes use of the Toolbox to call an iSeries program to retrieve\nthe system time, and a Toolbox API to retrieve the OS level.");
    }
    return jTextArea;
  }

  /**
   * ToolboxJVESample is a sample using Java Visual Editor built Swing classes.
   * This sample has a button to update system time and os level.
   * @param args Command line arguments (not used).
   */
  public static void main(String[] args)
  {
    ToolboxJVESample toolboxJVESample = new ToolboxJVESample();
    // Closing the window ends the JVM with System.exit(0).
    toolboxJVESample.addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent e)
      {
        System.exit(0);
      }
    });
    toolboxJVESample.setVisible(true);
  }

  /**
   * ToolboxJVESample constructor.
   */
  public ToolboxJVESample()
  {
    super();
    initialize();
  }

  /**
   * initialize GUI.
   */
  private void initialize()
  {
    // Initial size is 371 by 203 pixels; the grid weights decide how extra space is shared when
    // the frame is resized.
    this.setSize(371, 203);
    this.setContentPane(getJContentPane());
    this.setTitle("Toolbox Example created in JVE");
  }

  /**
   * getJContenPane() lazily obtains a content pane for this frame.
   */
  private JPanel getJContentPane()
  {
    if (jContentPane == null)
    {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      // The form panel is the only component and sits in the center, so it fills the whole frame.
      jContentPane.add(getJPanel(), BorderLayout.CENTER);
    }
    return jContentPane;
  }
  }
