/*
 * A Swing panel that runs one CL command per button click on the system named in its field. It
 * lists the outcome and the returned messages in a read-only text area. The constructor builds the
 * widgets and their grid, actionPerformed makes the call, and addit1 places each component. The
 * parent frame supplies the starting system name and the status field that is updated around each
 * run.
 */
package com.ibm.etools.iseries.examples.toolboxdemo;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Runs a CL command on the system with the Toolbox's CommandCall and lists the messages it returns.
 */
public class CallExample extends JPanel implements ActionListener
{
	private ToolboxDemo parentFrame;

	private JTextField systemField;
	private JTextField commandField = new JTextField(30);
	private JButton runPB = new JButton("Run command");
	private JTextArea output = new JTextArea();

	public CallExample(ToolboxDemo frame)
	{
		parentFrame = frame;
		// The system field starts with the parent frame's system name and can be edited before
		// each run.
		systemField = new JTextField(parentFrame.AS400Name, 9);
		runPB.addActionListener(this);
		output.setEditable(false);
		JScrollPane scrollpane = new JScrollPane(output);
		scrollpane.setPreferredSize(new Dimension(700, 300));
		scrollpane.setMinimumSize(new Dimension(400, 150));

		setLayout(new GridBagLayout());
		addit1(new JLabel("This panel demonstrates calling a command on the AS/400 with the Toolbox CommandCall class."), 0, 0, 10, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10, 1);
		addit1(new JLabel("AS400:"), 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(systemField, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(new JLabel("Command:"), 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(commandField, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(runPB, 5, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		// The output pane spans all ten columns and has weight 10 in both directions, so it takes
		// most of the extra space when the panel grows.
		addit1(scrollpane, 0, 5, 10, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10, 10);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Only the run button is handled; it is the only component this panel registers itself on.
		if (e.getSource() != runPB)
			return;
		String command = commandField.getText().trim();
		try
		{
			parentFrame.status.setText("Running " + command + " ....");
			// A new AS400 object is built from the field on each click, so a changed system name
			// takes effect on the next run.
			CommandCall call = new CommandCall(new AS400(systemField.getText().trim()));
			boolean ok = call.run(command);
			// run returns false when the command fails, and the returned messages are still listed
			// below.
			output.append("=> " + command + (ok ? " completed" : " failed") + "\n");
			AS400Message[] messages = call.getMessageList();
			for (int i = 0; i < messages.length; i++)
				output.append(messages[i].getID() + ": " + messages[i].getText() + "\n");
		}
		catch (Exception ex)
		{
			output.append("ERROR: " + ex.getMessage() + "\n");
		}
		// Reached after both success and a caught exception, so the status goes back to Idle in
		// either case.
		parentFrame.status.setText("Idle.");
	}

	private void addit1(Component c, int x, int y, int w, int h, int fill, int anchor, double weightx, double weighty)
	{
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = x;
		gc.gridy = y;
		gc.gridwidth = w;
		gc.gridheight = h;
		gc.fill = fill;
		gc.anchor = anchor;
		gc.weightx = weightx;
		gc.weighty = weighty;
		gc.insets = new Insets(1, 1, 1, 1);
		((GridBagLayout) getLayout()).setConstraints(c, gc);
		add(c);
	}
}
