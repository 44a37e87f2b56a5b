/*
 * Opens a window that runs a Java class on an IBMi system through the Toolbox JavaApplicationCall
 * and relays its standard streams. The constructor splits the program path into directory and
 * class name and fills in the fields. It then starts a background thread (run) that polls the
 * call's standard output into the output area until the window closes. Pressing Call copies the
 * class name and classpath into the shared call object and starts a RunCmd with it. Pressing Enter
 * in the input field sends that line as standard input, and Clear empties the output area.
 */
package com.ibm.etools.iseries.examples.toolboxdemo;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.JavaApplicationCall;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

///////////////////////////////////////////////////////////////////////////
//
// The following JavaExecutionPanel shows how to remotely execute a JAVA
// program call with input and output stream.
//
///////////////////////////////////////////////////////////////////////////

public class JavaExecutionPanel extends JFrame implements Runnable, ActionListener {

    private JLabel l0 = new JLabel(
            "This panel allows remote execution of the specified class.  It uses ");
    private JLabel l0A = new JLabel("JavaApplicationCall class to make the call.  Standard Input / Output");
    private JLabel l0B = new JLabel("is redirected to the JTextArea's below.");
    private JLabel l0C = new JLabel(" ");
    private JLabel l1 = new JLabel("IBMi");
    private JLabel l2 = new JLabel("Program:");
    private JLabel l3 = new JLabel("In dir.:");
    private JLabel l4 = new JLabel("stdout:");
    private JLabel l5 = new JLabel("stdin:");

    private JTextField t1 = new JTextField(9);
    private JTextField t2 = new JTextField(25);
    private JTextField t3 = new JTextField(".:", 6);

    private JTextField stdin = new JTextField();

    /**
     * One call object, created in the constructor, is used by the Call button, the stdin field and
     * the polling thread for the window's whole lifetime.
     */
    private JavaApplicationCall jCall = null;

    private JPanel mainP = new JPanel();
    private TextField status = new TextField("Idle");

    private JTable table;
    private JScrollPane sp = new JScrollPane();
    private JScrollPane sp1 = new JScrollPane();
    private JTextArea out = new JTextArea();
    private JButton callPB = new JButton("Call");
    private JButton endPB = new JButton("Clear");

    public AS400 AS400Connection;
    public String pgm;
    public String javaDir;
    public String javaFile;

    public String cinLine = "";

    private RunCmd runThread;
    /**
     * Loop flag read by run(); the window-closing handler clears it to end the output thread.
     */
    public boolean alive = true;
    public boolean firstTime = true;

    public JavaExecutionPanel(AS400 conn, String programPath) {

        AS400Connection = conn;
        pgm = programPath;

        this.setTitle("Calling an IBMi Java program");

        // programPath needs a '/' with a '.' after it, or substring throws; /home/demo/Hello.class
        // gives javaDir /home/demo and javaFile Hello.
        javaDir = pgm.substring(0, pgm.lastIndexOf("/"));
        javaFile = pgm.substring(pgm.lastIndexOf("/") + 1, pgm.lastIndexOf("."));

        // register callback methods

        callPB.addActionListener(this);
        endPB.addActionListener(this);
        stdin.addActionListener(this);

        jCall = new JavaApplicationCall(AS400Connection);
        // The system name is shown but not editable; the AS400 object passed in decides the
        // system.
        t1.setEnabled(false);
        t1.setText(conn.getSystemName());
        t2.setText(javaFile);
        // Replaces the ".:" default with the program's directory, which Call later uses as the
        // classpath.
        t3.setText(javaDir);
        out.setEnabled(false);
        status.setEnabled(false);

        sp.getViewport().add(out);
        sp.setMinimumSize(new Dimension(300, 280));
        sp.setPreferredSize(new Dimension(300, 280));

        mainP.setLayout(new GridBagLayout());

        t3.setToolTipText("Enter class path here.  Use ':' as delimeter");
        callPB.setToolTipText("Call java program using classpath");
        endPB.setToolTipText("Clear contents of stdout text area");
        out.setToolTipText("JTextArea displays all output from program.");
        stdin.setToolTipText("Contents are fed to called program as input stream.");
        
        // addit(Component,x,y,xw,yw,fill,anchor,weightx,weighty,top,left,bottom,right)
        
        addit1(l0,  0,  0,  10,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 1.0, 0,1,1,1);
        addit1(l0A, 0,  1,  10,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 1.0, 0,1,1,1);
        addit1(l0B, 0,  2,  10,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 1.0, 0,1,1,1);
        addit1(l0C, 0,  3,  10,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 1.0, 0,1,1,1);
        addit1(l1,  0,  10,  1,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0,1,1,1,1);
        addit1(l2,  0,  11,  1,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0,1,1,1,1);
        addit1(l3,  0,  12,  1,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 10.0,1,1,1,1);
        addit1(t1,  1,  10,  2,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 10.0,1,1,1,1);
        addit1(t2,  1,  11,  2,  1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0,1,1,1,1);
        addit1(t3,  1,  12,  2,  1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0,1,1,1,1);
        addit1(l4,  0,  15,  1,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 10.0,1,1,1,1);
        addit1(l5,  0,  20,  1,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 10.0,1,1,1,1);
        addit1(callPB, 5, 12,  1,  1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0,1,1,1,1);
        addit1(endPB, 6, 12, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0,1,1,1,1);
        addit1(sp,   0,  16,10,  1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10.0, 10.0,1,1,1,1);
        addit1(stdin,0,  21, 10,  1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 10.0, 10.0,1,1,1,1);
        addit1(status, 0,23,10,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 10.0, 10.0,1,1,1,1);

        getContentPane().add(mainP);

        // pack sizes the frame from its components' preferred sizes; nothing here makes it
        // visible.
        this.pack();

        // start up thread for stdout
        Thread outputThread = new Thread(this);
        outputThread.setName("I/O Handler");
        // Polling starts before any call is made; run() handles a null line by sleeping, so the
        // thread idles until output appears.
        outputThread.start();

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                // Ends the polling loop in run() at its next check of alive.
                alive = false;
            }
        });

    }

    /**
     * Handle Button presses
     */

    public void actionPerformed(ActionEvent e) {

        // call
        if (e.getSource() == callPB) {
            try {
                javaFile = t2.getText().trim();
                javaDir = t3.getText().trim();
                // pgm now holds the class name from the field rather than the original path.
                pgm = t2.getText().trim();

                status.setText("=> calling " + javaFile + " in dir:" + "\"" + javaDir + "\"");
                out.append("=> calling " + javaFile + " in dir:" + "\"" + javaDir + "\"\n");

                // The classpath and class name go onto the shared call object before RunCmd
                // starts, since RunCmd receives that same object.
                jCall.setClassPath(t3.getText().trim());
                jCall.setJavaApplication(t2.getText().trim());

                // Run as a runnable thread ...
                runThread = new RunCmd(jCall, out, status);
                // Each click creates and starts a new RunCmd, handing it the same output area and
                // status field.
                runThread.start();

                // set focus to input
                stdin.requestFocus();

            } catch (Exception ee) {
                out.append("Exception: " + ee.toString() + "\n");
            }

        }
        // reset
        if (e.getSource() == endPB) {
            out.setText("");

        }

        // read input
        if (e.getSource() == stdin) {
            // Each Enter sends the trimmed line to the called program as standard input, then
            // empties the field for the next line.
            jCall.sendStandardInString(stdin.getText().trim());
            stdin.setText("");
            
        }

    }

    private void addit1(Component c, int x, int y,
			  int xw, int yw, int fill,
			   int anchor,  double weightx, double weighty,
			   int top, int left, 
			   int bottom, int right) {
		
	  GridBagConstraints gbc = new GridBagConstraints();
	  	  gbc.gridx = x;
	  	  gbc.gridy = y;
	  	  gbc.gridwidth = xw;
	  	  gbc.gridheight = yw;
	  	  gbc.fill = fill;
	  	  gbc.anchor = anchor;
	  	  gbc.weightx = weightx;
  		  gbc.weighty = weighty;
	  	  // Insets are set only when some margin is positive; otherwise the default zero insets
	  	  // stay.
	  	  if (top+bottom+left+right>0) {
	  		  gbc.insets = new Insets(top, left, bottom, right);
		  }
	  	  ((GridBagLayout)mainP.getLayout()).setConstraints(c, gbc);
	  	  mainP.add(c);
		}										

    public void run() {
        String line;

        while (alive == true) {

            // Each non-null result is appended as its own line in the output area.
            line = jCall.getStandardOutString();

            if (line != null) {
                out.append(line + "\n");
            }

            else {
                // give the processor some slack ...
                try {
                    // A 5 ms pause when no line is returned keeps the loop from spinning at full
                    // speed.
                    Thread.sleep(5L);
                } catch (Exception e) {
                }
            }

        }
    }

}
