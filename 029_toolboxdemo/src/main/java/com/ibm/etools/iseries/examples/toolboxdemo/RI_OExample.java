/*
 * A Swing panel that reads every record of a physical file through record-level access and prints
 * each record, then a count, in its output area. The library and file fields are turned into an
 * IFS path. A SequentialFile on the system from the system field is opened read-only and readNext
 * is called until it returns null. Errors go to the output area, and the finally block closes the
 * file whether the read succeeds or fails. The parent frame gives the starting system name and the
 * status field.
 */
package com.ibm.etools.iseries.examples.toolboxdemo;

import java.util.Locale;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400File;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.SequentialFile;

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
 * Reads the records of a physical file through record-level access (the Toolbox's SequentialFile) and lists them.
 */
public class RI_OExample extends JPanel implements ActionListener
{
	private ToolboxDemo parentFrame;

	private JTextField systemField;
	private JTextField libraryField = new JTextField("ADTSLAB", 11);
	private JTextField fileField = new JTextField("PRODDTL", 11);
	private JButton runPB = new JButton("Read records");
	private JTextArea output = new JTextArea();

	public RI_OExample(ToolboxDemo frame)
	{
		parentFrame = frame;
		systemField = new JTextField(parentFrame.AS400Name, 9);
		runPB.addActionListener(this);
		output.setEditable(false);
		JScrollPane scrollpane = new JScrollPane(output);
		scrollpane.setPreferredSize(new Dimension(700, 300));
		scrollpane.setMinimumSize(new Dimension(400, 150));

		setLayout(new GridBagLayout());
		addit1(new JLabel("This panel demonstrates reading an AS/400 file record by record with the Toolbox record-level access classes."), 0, 0, 10, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10, 1);
		addit1(new JLabel("AS400:"), 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(systemField, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(new JLabel("Library:"), 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(libraryField, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(new JLabel("Physical File:"), 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(fileField, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(runPB, 5, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(scrollpane, 0, 5, 10, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10, 10);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() != runPB)
			return;
		// Names are trimmed and upper-cased with Locale.ROOT so that a locale's case rules cannot
		// change the letters. For example, library mylib and file orders give
		// /QSYS.LIB/MYLIB.LIB/ORDERS.FILE.
		String path = "/QSYS.LIB/" + libraryField.getText().trim().toUpperCase(Locale.ROOT) + ".LIB/"
			+ fileField.getText().trim().toUpperCase(Locale.ROOT) + ".FILE";
		// Created before the try block so that the finally block can close it.
		SequentialFile file = new SequentialFile(new AS400(systemField.getText().trim()), path);
		try
		{
			parentFrame.status.setText("Reading " + path + " ....");
			// The record format has to be set before open. This form of the call retrieves the
			// format from the file on the system.
			file.setRecordFormat();
			// Opens read-only, with a blocking factor of 100 records per request and no commitment
			// control locking.
			file.open(AS400File.READ_ONLY, 100, AS400File.COMMIT_LOCK_LEVEL_NONE);
			int count = 0;
			Record record;
			// readNext returns null after the last record, which ends the loop; an empty file
			// gives a count of 0.
			while ((record = file.readNext()) != null)
			{
				output.append(record + "\n");
				count++;
			}
			output.append("=> " + count + " records read from " + path + "\n");
		}
		catch (Exception ex)
		{
			output.append("ERROR: " + ex.getMessage() + "\n");
		}
		finally
		{
			file.close();
		}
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
