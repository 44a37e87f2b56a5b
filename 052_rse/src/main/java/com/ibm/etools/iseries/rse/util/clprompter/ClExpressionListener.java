package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Listener for purpose of parsing out expressions from text fields 
 */
public class ClExpressionListener implements ModifyListener {
	// saved kwd name for seu syntax processing
	String m_kwd;
	
	// instance of cl panel
	ClCommonLayout m_cl;

	public static final String Copyright = "(C) Copyright Example Software 2004  All Rights Reserved."; //$NON-NLS-1$
	
	public ClExpressionListener( ClCommonLayout cl, String kwd )
	{
		this.m_kwd = kwd;
		this.m_cl = cl;
	}
	
	public void modifyText( ModifyEvent e )
	{
		Object expression = null;
		ClSyntaxException exception = null;
		
			try
			{
				String value = ""; //$NON-NLS-1$
				
				if ( e.widget instanceof Text )
				{
					// Text values are trimmed so surrounding blanks never count as an expression.
					value = ((Text)e.widget).getText().trim();
				}
				else if ( e.widget instanceof Combo )
				{
					value = ((Combo)e.widget).getText();
					value = value.trim();
				}	
				
				// check if startling value contains more text than the field has
				if ( ! (e.widget instanceof Combo) && m_cl != null && m_cl.getSettingStartingValue() && m_cl.getStartingValue() != null && m_cl.getStartingValue().trim().length() > value.length() && value.length() > 0 )
				{
					value = m_cl.getStartingValue();
				}
				
				if ( value != null && value.length() > 0 )
				{
					// During setup the expression the panel already parsed is reused rather than
					// parsed again.
					if (m_cl.getSettingStartingValue() && (m_cl.getExpression() !=null || m_cl.getExpressionException() != null))
					{
						// after setting the staring value, the panel's expression must have already been set during processing
						expression = m_cl.getExpression();
						exception = m_cl.getExpressionException();
					}
					else
					{
						// the listener is hear after the panel is displayed.. getr the expression from the value text
						expression = new ClExpression(value, m_kwd, !m_cl.getSettingStartingValue()).getParsedObject();
						// Only expressions, variables and built-in functions are kept; any other
						// parsed result counts as a plain value.
						if ( !(expression instanceof ClExpression) &&
								!(expression instanceof ClVariable) &&
								!(expression instanceof ClBuiltInFunction)
						)
						{
							expression = null;
						}
					}					
				}
			}
			catch ( ClParseException cpe )
			{
				//	no action here
			}
			catch ( ClSyntaxException se)
			{
				exception = se;
			}
		
		
		// set expression
		m_cl.setExpression( expression, exception );
	}
}
