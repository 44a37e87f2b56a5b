/*
 * Lays out one element node of a CL prompt and turns the widgets held in m_guiControls back into
 * CL text. Those widgets can be text fields, combo boxes, button groups and nested parm, qualifier
 * and element list panels. getCLString sends each control through getObjectString, which reads the
 * widget or falls back to the default. For text and combo fields it then quotes, parenthesizes and
 * upper-cases the value, using the expression state shared in m_expression and
 * m_expressionException. getDefaultText builds the same kind of text from the child nodes'
 * defaults without reading any widget. The remaining methods pass blanking, enabling, listener
 * registration and modification checks to each kind of control.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.internal.SWTEventListener;
import org.eclipse.swt.widgets.Control;

/**
 * Element node panel for layout of CL dialogs.
 */
class ClElem extends ClCommonLayout
{

	public static final String		Copyright = "(C) Copyright Example Software 2003  All Rights Reserved."; //$NON-NLS-1$

	
	//
	// ClElem constructor
	//
	ClElem()
	{

	}

	ClElem( ClAttributeList attrs, boolean showDialog)
	{
		super( attrs, showDialog);
		setNodeType( 3);
		setMax( getAttributeValue( "Max")); //$NON-NLS-1$
		// The name joins "elem." with the value of the lowercase "max" attribute, looked up apart
		// from the "Max" key used for setMax.
		setName( "elem." + getAttributeValue( "max")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	
	// 
	// Blank controls. Button groups fall back to the default if there is one.
	//
	void blankControls()
	{
		// Text and combo widgets are refreshed with empty text, and nested list panels blank their
		// own controls in turn.
		for( int i = 0;i < m_guiControls.size();++i)
		{
			Object jc = m_guiControls.elementAt( i);
			if( jc instanceof ClText)
			{
				( (ClText) jc).refresh( ""); //$NON-NLS-1$
			}
			else if( jc instanceof ClComboBox)
			{
				( (ClComboBox) jc).refresh(""); //$NON-NLS-1$
			}
			else if( jc instanceof ClButtonGroup)
			{
				// A button group with a non-empty default has that choice selected; with a null or
				// empty default every button is cleared.
				String dft = getDft();
				if ( dft != null && dft.length() != 0)
				{
					( (ClButtonGroup) jc).setSelection( dft);
				}
				else
				{
					( (ClButtonGroup) jc).deselectButtons();
				}
			}
			else if( jc instanceof ClParmListPanel)
			{
				( (ClParmListPanel) jc).blankControls();
			}
			else if( jc instanceof ClQualListPanel)
			{
				( (ClQualListPanel) jc).blankControls();
			}
			else if( jc instanceof ClElemListPanel)
			{
				( (ClElemListPanel) jc).blankControls();
			}
		}
	}

	
	//
	// Set all widgets to enable or disable.
	//
	void setEnabled( boolean enabled)
	{
		Object jc = null;
		for( int i = 0;i < m_guiControls.size();++i)
		{
			jc = m_guiControls.elementAt( i);
			if( jc instanceof ClButtonGroup)
			{
				// The child buttons are toggled one by one as well as the group itself, so each
				// button's own enabled flag matches the group.
				Control [] buttons = ( ( ClButtonGroup) jc).getChildren();
				( (ClButtonGroup) jc).setEnabled( enabled);
				for( int j = 0; buttons != null && j < buttons.length;++j)
				{
					buttons[j].setEnabled( enabled);
				}
			}
			else if( jc instanceof ClQualListPanel)
			{
				( (ClQualListPanel) jc).setEnabled( enabled);
			}
			else if( jc instanceof ClParmListPanel)
			{
				( (ClParmListPanel) jc).setEnabled( enabled);
			}
			else if( jc instanceof ClElemListPanel)
			{
				( (ClElemListPanel) jc).setEnabled( enabled);
			}
			else if( jc instanceof ClText)
			{
				( (ClText) jc).setEnabled( enabled);
			}
			else if( jc instanceof ClComboBox)
			{
				( (ClComboBox) jc).setEnabled( enabled);
			}
		}
	}

	// 
	// Return the panel as a CL string.
	//
	String getCLString()
	{
		String command = ""; //$NON-NLS-1$
		String value = ""; //$NON-NLS-1$
		boolean bAddSpace = false;

		Object jc = null;
		// Values are joined with single spaces and empty ones are skipped, so no double spaces
		// appear; for example, the values A, empty and B give "A B".
		for( int i = 0;i < m_guiControls.size();++i)
		{
			jc = m_guiControls.elementAt( i);

			// No separator goes before the first non-empty value, because command is still empty
			// at that point.
			if( i == 0 || command.equals( "")) //$NON-NLS-1$
			{
				bAddSpace = false;
			}
			else
			{
				bAddSpace = true;
			}
			value = getObjectString( jc);
			if( !value.equals( "")) //$NON-NLS-1$
			{
				if( jc instanceof ClElemListPanel)
				{
					// A nested element list is wrapped so its values form one grouped element; for
					// example, "X Y" becomes "(X Y)".
					value = "(" + value + ")"; //$NON-NLS-1$ //$NON-NLS-2$
				}

				if( bAddSpace)
				{
					command += " "; //$NON-NLS-1$
				}
				command += value;
			}
		}

		// Empty when every control yields empty text.
		return command;
	}


	//
	// Return the contents of the CL Element Widget as a string.
	// For elements, we must have only one widget.
	//
	String getText()
	{
		String command;

		int i = 0;
		// Only the first control is read. With no controls, or a first control of an unhandled
		// kind such as a parm list panel, the result is empty.
		if( i < m_guiControls.size())
		{
			Object jc = m_guiControls.elementAt( i);
			if( jc instanceof ClText)
			{
				command = ( (ClText) jc).getText();
				return command;
			}
			else if( jc instanceof ClButtonGroup)
			{
				command = ( (ClButtonGroup) jc).getSelectedText();
				return command;
			}
			else if( jc instanceof ClComboBox)
			{
				command = ( (ClComboBox) jc).getText();
				command = ClSyntax.getChoicePgmValue( command, getChoicePgmValues());
				return command;
			}
			else if( jc instanceof ClQualListPanel)
			{
				return ( ( ClQualListPanel) jc).getQualifiedName();
			}
			else if( jc instanceof ClElemListPanel)
			{
				return ( ( ClElemListPanel) jc).getElementText();
			}
		}
		return "";
	}


	//
	// Get the contents of the CL Object Widget as a string.
	//
	private String getObjectString( Object jc)
	{
		// Produces one control's CL text in three stages. It reads the widget, replaces the value
		// with the default when the widget is disabled or empty, and, for text and combo fields
		// only, applies quoting, expression parentheses and upper-casing.
		String command = null;
		String dft = getDft();
		boolean upperCase = false;
		boolean inBrackets = false;
		if( jc instanceof ClText)
		{
			command = ( (ClText) jc).getText();
			// Outer brackets are stripped, and inBrackets records that they were there through the
			// change in length; for example, "(A)" to "A" shortens by 2.
			String tempCommand = ClSyntax.stripOuterBrackets(command);
			if (command.length() != tempCommand.length())
			{
				inBrackets = true;
			}
			command = tempCommand;
			// Only free-form text and combo values are quoted and case-converted below; nested
			// panels return finished CL.
			upperCase = true;
		}
		else if( jc instanceof ClComboBox)
		{
			command = ( (ClComboBox) jc).getText();
			String tempCommand = ClSyntax.stripOuterBrackets(command);
			if (command.length() != tempCommand.length())
			{
				inBrackets = true;
			}
			command = tempCommand;
			command = ClSyntax.getChoicePgmValue( command, getChoicePgmValues());
			upperCase = true;
		} // end If combo box
		else if( jc instanceof ClParmListPanel)
		{
			command = ( (ClParmListPanel) jc).getCLString();
		}
		else if( jc instanceof ClQualListPanel)
		{
			command = ( (ClQualListPanel) jc).getCLString();
		}
		else if( jc instanceof ClElemListPanel)
		{
			command = ( (ClElemListPanel) jc).getCLString();
		}

		// A disabled control of any kind contributes the default rather than what it shows.
		if( jc instanceof ClButtonGroup)
		{
			if( ! ( (ClButtonGroup) jc).isEnabled())
			{
				command = dft;
			}
		}
		else if( jc instanceof ClQualListPanel)
		{
			if( ! ( ( ClQualListPanel) jc).isEnabled())
			{
				command = dft;
			}
		}
		else if( jc instanceof ClElemListPanel)
		{
			if( ! ( ( ClElemListPanel) jc).isEnabled())
			{
				command = dft;
			}
		}
		else if( jc instanceof ClParmListPanel)
		{
			if( ! ( ( ClParmListPanel) jc).isEnabled())
			{
				command = dft;
			}
		}
		else if ( jc instanceof ClText)
		{
			if( ! ( (ClText) jc).isEnabled())
			{
				command = dft;
			}
		}
		else if( jc instanceof ClComboBox)
		{
			if( ! ( ( ClComboBox) jc).isEnabled())
			{
				command = dft;
			}
		}

		// An empty value normally falls back to the default. If the default is one of the single
		// values, "" is returned instead, which leaves the element out of getCLString.
		if( command == null || ( command.equals( ""))) //$NON-NLS-1$
		{
			boolean isSingleValue = false;
			if ( m_sngValues != null )
			{
				Vector sngValues = m_sngValues.getStrings();
				for (int i = 0; i < sngValues.size(); i++)
				{
					if (((String)sngValues.get(i)).equals(dft))
					{
						isSingleValue = true;
						break;
					}
				}
			}			
			if (isSingleValue)
			{
				return ""; //$NON-NLS-1$
			}
			else
			{
				command = dft;
			}
		}

		// dft can itself be null, so a null value becomes empty text here.
		if( command == null)
		{
			return ""; //$NON-NLS-1$
		}

		if ( upperCase )
		{
			try
			{
				// With no parsed expression, the value is quoted for this node's type. When an
				// expression error is pending and shown, the quoted form is also used to test
				// whether quoting removes the error.
				if ( m_expression == null )
				{
					boolean isExpressException = ( m_expressionException != null);
					if (isExpressException && _showError)
					{
						String tempCommand = null;
						tempCommand = ClSyntax.quote( getType(), command);

						// if we are not already in brackets and the quoteing has changed the value of
						// the string, then clear the exception.

						if (! inBrackets && (tempCommand.length() != command.length()))
						{
							m_expressionException = null;
						}
						else if (m_expressionException.isExpressionException() && !(tempCommand.startsWith("(") && tempCommand.endsWith(")"))) //$NON-NLS-1$ //$NON-NLS-2$
						{
							// For an expression error whose quoted text is not already
							// parenthesized, the raw value is wrapped instead of quoted; for
							// example, A*B becomes (A*B).
							tempCommand = "(" + command + ")"; //$NON-NLS-1$ //$NON-NLS-2$
						}

						command = tempCommand;
					}
					else if (!isExpressException)
					{
						command = ClSyntax.quote( getType(), command);
					}
				}
				else if ( m_expression != null )
				{
					// A parsed expression replaces the typed text with its own string form, and a
					// ClExpression result is then wrapped in parentheses.
					command = m_expression.toString();
				}

				if (m_expression instanceof ClExpression )
				{
					command = "(" + command + ")"; //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			catch ( SystemMessageException sme )
			{
				// A quoting failure is shown on the panel and the value so far is kept;
				// upper-casing still follows.
				m_panel.displayException( sme );
			}
			command = ClSyntax.upperCase( getType(), command);
		}

		if( jc instanceof ClParmListPanel)
		{
			// A parameter list value is parenthesized here, while element lists are wrapped by
			// getCLString.
			return "(" + command + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		else
		{
			return command;
		}
	}

	//
	// Get the default value of a tree node rather than the value of the gui.
	//
	String getDefaultText()
	{
		// Builds default CL text from the node tree rather than the widgets. A qualifier child
		// yields its own default, element children's defaults are joined with spaces and wrapped
		// in parentheses, and with no usable children the node's own default is used. Each value
		// goes through the same quoting, parenthesizing and upper-casing as getObjectString.
		Enumeration children = getChildren();
		ClNode child = null;
		String command ="";    //$NON-NLS-1$
		String value = ""; //$NON-NLS-1$
		boolean bAddSpace = false;

		if( children.hasMoreElements())
		{
			while( children.hasMoreElements())
			{
				child = (ClNode)children.nextElement();
				// The first qualifier child ends the walk. A non-null default is returned at once;
				// otherwise the loop stops with whatever element text was collected so far.
				if( child instanceof ClQual)
				{
					String def = ( (ClQual) child).getDft();
					if( def != null && !def.equals( "")) //$NON-NLS-1$
					{
						try
						{
							if ( m_expression == null )
							{
								boolean isExpressException = ( m_expressionException != null);
								if (isExpressException && _showError)
								{
									String tempCommand = null;
									tempCommand = ClSyntax.quote( getType(), command);

									// if the quoting has changed the value of the string, then clear the exception.

									if (tempCommand.length() != command.length())
									{
										m_expressionException = null;
									}
									command = tempCommand;
								}
								else if (!isExpressException)
								{
									def = ClSyntax.quote( ((ClQual) child).getType(), def);
								}
							}
							else if ( m_expression != null )
							{
								def = m_expression.toString();
							}

							if (m_expression instanceof ClExpression )
							{
								def = "(" + def + ")"; //$NON-NLS-1$ //$NON-NLS-2$
							}
						}
						catch ( SystemMessageException sme )
						{
							m_panel.displayException( sme );
						}
						def = ClSyntax.upperCase( ((ClQual) child).getType(), def);
					}
					if( def != null)
					{
					return def;
					}
					else
					{
						break;
					}
				}
				else if( child instanceof ClElem)
				{
					// As in getCLString, no space goes before the first non-empty value.
					if( child == null || command.equals( "")) //$NON-NLS-1$
					{
						bAddSpace = false;
					}
					else
					{
						bAddSpace = true;
					}
					// Recursive call: an element child with children of its own comes back already
					// in parentheses, and a leaf child comes back with its own default.
					value = ( (ClElem) child).getDefaultText();
					if( value != null && !value.equals( "")) //$NON-NLS-1$
					{
						try
						{
							if ( m_expression == null )
							{
								boolean isExpressException = ( m_expressionException != null);
								if (isExpressException && _showError)
								{
									String tempCommand = null;
									tempCommand = ClSyntax.quote( getType(), command);

									// if the quoting has changed the value of the string, then clear the exception.

									if (tempCommand.length() != command.length())
									{
										m_expressionException = null;
									}
									value = tempCommand;
								}
								else if (!isExpressException)
								{
									value = ClSyntax.quote( ((ClElem) child).getType(), value);
								}
							}
							else if ( m_expression != null )
							{
								value = m_expression.toString();
							}
							if (m_expression instanceof ClExpression )
							{
								value = "(" + value + ")"; //$NON-NLS-1$ //$NON-NLS-2$
							}
						}
						catch ( SystemMessageException sme )
						{
							m_panel.displayException( sme );
						}
						value = ClSyntax.upperCase( getType(), value);
						if( bAddSpace)
						{
							command += " "; //$NON-NLS-1$
						}
						command += value;
						value = ""; //$NON-NLS-1$
					}								
				}
			}
			// For example, element children defaulting to A and B give "(A B)".
			if( ! command.equals( "")) //$NON-NLS-1$
			{
				return "(" + command + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				// When no child contributed, this node's own default is processed and returned;
				// null or empty passes through unchanged.
				value = getDft();
				if( value != null && !value.equals( "")) //$NON-NLS-1$
				{
					try
					{
						if ( m_expression == null )
						{
							boolean isExpressException = ( m_expressionException != null);
							if (isExpressException && _showError)
							{
								String tempValue = null;
								tempValue = ClSyntax.quote( getType(), value);
								// if the quoting has changed the value of the string, then clear the exception.
								if (tempValue.length() != value.length())
								{
									m_expressionException = null;
								}
								value = tempValue;
							}
							else if (!isExpressException)
							{
								value = ClSyntax.quote( getType(), value);
							}
						}
						else if ( m_expression != null )
						{
							value = m_expression.toString();
						}
						if (m_expression instanceof ClExpression )
						{
							value = "(" + value + ")"; //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					catch ( SystemMessageException sme )
					{
						m_panel.displayException( sme );
					}
					value = ClSyntax.upperCase( getType(), value);
				}
				return value;
			}
		}
		else
		{
			// A node with no children returns its own default, processed like a field value, or
			// null if it has none.
			value = getDft();
			if( value != null && !value.equals( "")) //$NON-NLS-1$
			{
				try
				{
					if ( m_expression == null )
					{
						boolean isExpressException = ( m_expressionException != null);
						if (isExpressException && _showError)
						{
							String tempValue = null;
							tempValue = ClSyntax.quote( getType(), value);
							// if the quoting has changed the value of the string, then clear the exception.
							if (tempValue.length() != value.length())
							{
								m_expressionException = null;
							}
							value = tempValue;
						}
						else if (!isExpressException)
						{
							value = ClSyntax.quote( getType(), value);
						}
					}
					else if ( m_expression != null )
					{
						value = m_expression.toString();
					}
					if (m_expression instanceof ClExpression )
					{
						value = "(" + value + ")"; //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				catch ( SystemMessageException sme )
				{
					m_panel.displayException( sme );
				}
				value = ClSyntax.upperCase( getType(), value);
			}
			return value;
		}
	}

	
	public void addModifyListener( SWTEventListener listener)
	{
		// The listener must be both kinds because text, combo and nested panels take modify events
		// while button groups take selection events; any other listener is only logged.
		if( listener instanceof ModifyListener && listener instanceof SelectionListener)
		{
			for( int i = 0;i < m_guiControls.size();i++)
			{
				Object jc = m_guiControls.elementAt( i);
				if( jc instanceof ClText)
				{
					((ClText)jc).addModifyListener( (ModifyListener) listener);
				}
				else if( jc instanceof ClButtonGroup)
				{
					( (ClButtonGroup) jc).addSelectionListener( (SelectionListener) listener);
				}
				else if( jc instanceof ClComboBox)
				{
					( (ClComboBox) jc).addModifyListener( (ModifyListener) listener);
				}
				else if( jc instanceof ClQualListPanel)
				{
					( ( ClQualListPanel) jc).addModifyListener( listener);
				}
				else if( jc instanceof ClElemListPanel)
				{
					( ( ClElemListPanel) jc).addModifyListener( listener);
				}
			}
			resetCommandLineListener();
		}
		else
		{
			IBMiRSEPlugin.logError( "ClElem addModifyListener: listener not valid " + listener); //$NON-NLS-1$
		}
	}

	
	/**
	 * Reports the state of the first control of a handled kind only. Button groups are skipped,
	 * and the result is false when no handled control exists.
	 */
	public boolean isUserModified()
	{
		for( int i = 0;i < m_guiControls.size();++i)
		{
			Object jc = m_guiControls.elementAt( i);
			if( jc instanceof ClText)
			{
				return ( ( ClText) jc).isUserModified();
			}
			else if( jc instanceof ClComboBox)
			{
				return ( ( ClComboBox) jc).isUserModified();
			}
			else if( jc instanceof ClParmListPanel)
			{
				return ( ( ClParmListPanel) jc).isUserModified();
			}
			else if( jc instanceof ClQualListPanel)
			{
				return ( ( ClQualListPanel) jc).isUserModified();
			}
			else if( jc instanceof ClElemListPanel)
			{
				return ( ( ClElemListPanel) jc).isUserModified();
			}
		}
		return false;
	}
}
