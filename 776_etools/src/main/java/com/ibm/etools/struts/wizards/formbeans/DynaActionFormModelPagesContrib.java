/*
 * Gives the wizard one page, the new-accessors page. It is built on the first call and then reused
 * from the inherited cached array.
 */
package com.ibm.etools.struts.wizards.formbeans;

import org.eclipse.jface.wizard.IWizardPage;

public class DynaActionFormModelPagesContrib
	extends FormBeanModelWizardPagesContrib
{

	protected static final int N_PAGES = 1;
	
	public IWizardPage[] getPages()
	{
		if( fbmPages == null )
		{
			fbmPages = new IWizardPage[ N_PAGES ];
			fbmPages[ 0 ] = getNewAccessorsPage();
		}
		return fbmPages;
	}
}
