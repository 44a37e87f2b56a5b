package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.ISPFStringTokenizer;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Allows ISPF commands like FIND CHANGE EXCLUDE to behave normally (executed sequentially)
 *
 */
public class ISPFCommandSplitter implements LpexCommand 
{

	/**
	 * Only the first character is used when a token merely ends with the separator, so this must
	 * stay a single character.
	 */
	private final String delimeter = ";";
	
	//Command we decorate
	private final LpexCommand command;


	public ISPFCommandSplitter(LpexCommand cmd)
	{
		//Save our command
		command = cmd;
	}

	/**
	 * Splits the arguments on ";" tokens, or on tokens ending in ";", and runs each piece in
	 * order, stopping at the first command that returns false.
	 */
	@Override
	public boolean doCommand(LpexView v, String args) 
	{

		try 
		{
			
			//Grab arguments
			ISPFStringTokenizer st = new ISPFStringTokenizer(args);
			List<String> arguments = new ArrayList<String> ();
			while (st.hasMoreTokens())
			{
				arguments.add(st.next());
			}
		
			
			
			//Now seperate them into command strings (we check for the END as if we end in the middle of a command we treat it as one
			List<String> completeCommands = new ArrayList<String> ();
			int startCommandIndex = 0;
			for (int i = 0; i < arguments.size(); i++)
			{			
				String token = arguments.get(i);
								
				// A standalone ";" closes the command built from the tokens since the previous
				// separator; two ";" in a row yield an empty command.
				if (token.compareTo(delimeter) == 0 )
				{
					String newArgs = "";
					for (int j = startCommandIndex ; j < i; j++)
					{
						newArgs = newArgs + arguments.get(j) + " ";
					}
					
					completeCommands.add(newArgs);
					
					startCommandIndex = i+1;				
				}
				else if (token.charAt(token.length() - 1) == delimeter.charAt(0))
				{
					String newArgs = "";
					for (int j = startCommandIndex ; j < i; j++)
					{
						newArgs = newArgs + arguments.get(j) + " ";
					}
					
					String partial = token.substring(0,token.length()-1);
					newArgs = newArgs + " " + partial;				
				
					completeCommands.add(newArgs);
					
					startCommandIndex = i+1;									
				}
			}		
			
			//If we actually have a ; we separate commands
			if (completeCommands.size() > 0)
			{
			
				String newArgs = "";
						
				// Whatever follows the last separator becomes the final command, or an empty
				// string when the input ends with ";".
				if (startCommandIndex < arguments.size())
				{
					newArgs = arguments.get(startCommandIndex);
				}
				
				for (int i = startCommandIndex+1 ; i < arguments.size(); i++)
				{
					newArgs = newArgs + " " + arguments.get(i);
				}
				
				completeCommands.add(newArgs);
				
				
				Iterator<String> iter = completeCommands.iterator();
				
				// Only the first piece goes straight to the decorated command; later pieces go
				// through the view's command line, where each is parsed again with its own command
				// name.
				if ( iter.hasNext())
				{					
					if (command.doCommand(v, iter.next()) == false)
					{
						return false;
					}
				}
								
				while ( iter.hasNext())
				{
					String cmd = iter.next();
					// Blank pieces, such as those from ";;" or a trailing ";", are skipped rather
					// than sent to the view.
					if (cmd.trim().length() > 0)
					{
						if (v.doCommand(cmd) == false)
						{
							return false;
						}
					}
				}
				
				
			}
			else
			{
				//Else we handle and send the entire thing
				String cmdLine = "";
				Iterator<String> iter = arguments.iterator();
				while (iter.hasNext())
				{
					cmdLine = cmdLine + iter.next() + " ";
				}
							
				if (command.doCommand(v, cmdLine) == false)
				{
					return false;
				}
			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}		
	
	
	return true;
	}


}
