/*
 * Keeps one shared list of compile contributors and lets each contributor that applies to an
 * element add its compile command to a profile. The first getInstance call builds the instance.
 * Its constructor has a reader call registerContributor back on it to fill the list, and later
 * calls reuse that instance. contributeCompileCommands then walks the list in registration order.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import java.util.Vector;

import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileContributor;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileProfile;

public class SystemCompileContributorManagerIBM {

	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	/**
	 * Created lazily by getInstance and never replaced, so the contributor list is read only once.
	 */
	private static SystemCompileContributorManagerIBM inst = null;
	private Vector contributors = new Vector();

	private SystemCompileContributorManagerIBM()
	{
		loadContributors();
	}

	public static SystemCompileContributorManagerIBM getInstance()
	{
		if (inst==null)
		  inst = new SystemCompileContributorManagerIBM();
		return inst;
	}

	private void loadContributors()
	{
		SystemCompileContributorReaderIBM reader = new SystemCompileContributorReaderIBM();
		reader.readCompileContributors(this);
	}

	public void registerContributor(SystemCompileContributor contributor)
	{
		contributors.add(contributor);
	}

	/**
	 * Every applicable contributor is asked, not just the first. The result is true if at least
	 * one applied, so a caller can tell when nothing was contributed.
	 */
	public boolean contributeCompileCommands(SystemCompileProfile prf, Object element)
	{
		boolean isContributions = false;
		for (int idx=0; idx<contributors.size(); idx++)
		{
			SystemCompileContributor contributor = (SystemCompileContributor)contributors.elementAt(idx);
			if (contributor.isApplicableTo(element))
			{
				contributor.contributeCompileCommand(prf, element);
				isContributions = true;
			}

		}
		return isContributions; // were any contributed
	}

}
