/*
 * Checks one group directory: announces it, builds a GroupResourceLoader over it, then checks the
 * first .nst file found, every .dad file and every .dadx file in turn. All checks append to the
 * shared allResults list. Each DAD check is handed the NST checker, which is null when the group
 * has no .nst file.
 */
package com.ibm.etools.webservice.util;

import com.ibm.tools.BasicCheckerResult;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ListIterator;

public class GroupChecker
{
	private String groupDirectory;
	
	public GroupChecker(String groupDirectory)
	{
		this.groupDirectory = groupDirectory;
	}

	public void checkGroupFiles(ArrayList allResults)
	{
		try {
			Object[] arg = {groupDirectory};
			String checkingGroup = MessageFormat.format(DADXEnvChecker.msgResources.getString("checkingGroup"), arg);
			
			Check_install.printOutput("\n\n\n"+checkingGroup);
			
			GroupResourceLoader groupResourceLoader = new GroupResourceLoader(groupDirectory, allResults);
			
			String nstFile = groupResourceLoader.getNSTResource();
			
			NSTContentChecker checker = null;
			
			// With no .nst file, checker stays null, and that null is still passed to every
			// DADContentChecker below.
			if (nstFile == null)
			{
				String noNSTFileFound = DADXEnvChecker.msgResources.getString("noNSTFileFound");
				
				Check_install.printOutput("\n"+noNSTFileFound);
				
				allResults.add(new BasicCheckerResult(groupDirectory, 0, 1, -1, -1, noNSTFileFound));
			}
			else
			{
				checker = new NSTContentChecker(groupResourceLoader, nstFile);
				
				// Passing true makes the NST checker verify every mapped DTDID right after
				// parsing.
				checker.check(allResults, true);
			}

			ListIterator iterator = groupResourceLoader.getDadFilesList().listIterator();
			
			String dadFile;
			
			DADContentChecker dadChecker;
			
			while (iterator.hasNext())
			{
				dadFile = (String)iterator.next();
				
				dadChecker = new DADContentChecker(groupResourceLoader, checker, dadFile);
				
				dadChecker.check(allResults);
			}
			
			iterator = groupResourceLoader.getDadxFilesList().listIterator();
			
			String dadxFile;
			
			DADXContentChecker dadxChecker;
			
			while (iterator.hasNext())
			{
				dadxFile = (String)iterator.next();
				
				dadxChecker = new DADXContentChecker(groupResourceLoader, dadxFile);
				
				dadxChecker.check(allResults);
			}
		}
		catch (Exception exp) {
			// Any exception stops the remaining checks for this group and becomes one result
			// against the directory. This includes the unreadable-directory error thrown by the
			// GroupResourceLoader constructor.
			allResults.add(new BasicCheckerResult(groupDirectory, 8, 3, -1, -1, exp.toString()));
			Check_install.printOutput(exp.toString());
		}
	}
}
