/*
 * A Swing panel that connects through the Toolbox JDBC driver to the system named in its field. It
 * lists each stored procedure whose schema matches the library field, using the connection's
 * database metadata. Each click opens its own connection and prints one schema.name line per
 * procedure, with any remarks, then a count. The finally block closes the connection, and errors
 * from the query or from the close go to the output area. The parent frame supplies the starting
 * system name and the status field.
 */
package com.ibm.etools.iseries.examples.toolboxdemo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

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
 * Lists the stored procedure catalog of a library through JDBC database metadata.
 */
public class SPCExample extends JPanel implements ActionListener
{
	private ToolboxDemo parentFrame;

	private JTextField systemField;
	/**
	 * The default % is the SQL pattern wildcard, so every library matches until the user narrows
	 * it.
	 */
	private JTextField libraryField = new JTextField("%", 11);
	private JButton runPB = new JButton("List procedures");
	private JTextArea output = new JTextArea();

	public SPCExample(ToolboxDemo frame)
	{
		parentFrame = frame;
		systemField = new JTextField(parentFrame.AS400Name, 9);
		runPB.addActionListener(this);
		output.setEditable(false);
		JScrollPane scrollpane = new JScrollPane(output);
		scrollpane.setPreferredSize(new Dimension(700, 300));
		scrollpane.setMinimumSize(new Dimension(400, 150));

		setLayout(new GridBagLayout());
		addit1(new JLabel("This panel demonstrates reading the AS/400 Stored Procedure Catalog through JDBC."), 0, 0, 10, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10, 1);
		addit1(new JLabel("AS400:"), 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(systemField, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(new JLabel("Library:"), 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(libraryField, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(runPB, 5, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 1);
		addit1(scrollpane, 0, 5, 10, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10, 10);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() != runPB)
			return;
		// Stays null until the connection is made, so the finally block closes only a connection
		// that was actually opened.
		Connection connection = null;
		try
		{
			parentFrame.status.setText("Connecting ....");
			Class.forName("com.ibm.as400.access.AS400JDBCDriver");
			connection = DriverManager.getConnection("jdbc:as400://" + systemField.getText().trim());
			parentFrame.status.setText("Retrieving procedures ....");
			// A null catalog means no catalog filter. The library text, upper-cased with
			// Locale.ROOT, is the schema pattern, and % matches every procedure name.
			ResultSet procedures = connection.getMetaData().getProcedures(null, libraryField.getText().trim().toUpperCase(Locale.ROOT), "%");
			int count = 0;
			while (procedures.next())
			{
				String remarks = procedures.getString("REMARKS");
				// A null REMARKS adds nothing, so the line is just SCHEMA.NAME; otherwise two
				// spaces and the remarks follow.
				output.append(procedures.getString("PROCEDURE_SCHEM") + "." + procedures.getString("PROCEDURE_NAME")
					+ (remarks == null ? "" : "  " + remarks) + "\n");
				count++;
			}
			output.append("=> " + count + " procedures\n");
		}
		catch (Exception ex)
		{
			output.append("ERROR: " + ex.getMessage() + "\n");
		}
		finally
		{
			try
			{
				if (connection != null)
					connection.close();
			}
			catch (SQLException ex)
			{
				output.append("ERROR: " + ex.getMessage() + "\n");
			}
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
