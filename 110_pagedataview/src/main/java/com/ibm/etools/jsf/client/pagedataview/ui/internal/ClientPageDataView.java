/*
 * Page book view that shows client page data for HTML editor parts. A page is created only when
 * the part's project uses IBM tags and the part adapts to IClientPageDataViewPage; any other part
 * gets no page record. Context help is attached to the page book after the superclass builds it.
 * The adapter class is loaded by name once and cached in a static field shared by doCreatePage and
 * getPageDataViewPageAdapter.
 */
package com.ibm.etools.jsf.client.pagedataview.ui.internal;

import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataViewPage;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * The main view
 */
public class ClientPageDataView extends PageDataView {

	public static final String HELP_ID = "com.ibm.etools.jsf.client.pagedataview.odct0410"; //$NON-NLS-1$



/**
	 * Creates a new page to manage the given page part.
	 * A page is only created for HTML edit domains whose project uses the IBM tags.
	 */
	protected PageRec doCreatePage(IWorkbenchPart part) {
		if (part instanceof HTMLEditDomain) {
			HTMLEditDomain domain = (HTMLEditDomain) part;
			IDOMDocument doc = domain.getActiveModel().getDocument();
			try {
				if (!JsfTagModeUtil.isUsingIbmTags(JsfProjectUtil.getProjectForPage(doc))) return null;

				// The class is loaded on first use and then reused from the static cache; the same
				// lookup is repeated in getPageDataViewPageAdapter.
				Object obj = part.getAdapter(clientPageDataViewPageClass == null ? clientPageDataViewPageClass = ClientPageDataView.classForName("com.ibm.etools.jsf.client.pagedataview.ui.IClientPageDataViewPage") : clientPageDataViewPageClass); //$NON-NLS-1$ 
				if (!(obj instanceof IPageDataViewPage)) return null;
				
				IPageDataViewPage page = (IPageDataViewPage)obj;
				// initPage runs before createControl so that the page already has its site when it
				// builds its controls.
				if (page instanceof IPageBookViewPage)
					initPage((IPageBookViewPage) page);
				page.createControl(getPageBook());
				return new PageRec(part, page);
			} catch (Exception ex) {
				// Any failure while checking the tag mode or building the page results in no page
				// instead of an error.
				return null;
			}
		}
		return null;
	}

	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		// 	Context Help on the PageDataViewPage
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();	
		// This comes after super.createPartControl because the page book does not exist until that
		// call has run.
		whs.setHelp(getPageBook(),HELP_ID);
	}	
	
	protected Object getPageDataViewPageAdapter(IWorkbenchPart part)	{
		return part.getAdapter(clientPageDataViewPageClass == null ? clientPageDataViewPageClass = ClientPageDataView.classForName("com.ibm.etools.jsf.client.pagedataview.ui.IClientPageDataViewPage") : clientPageDataViewPageClass); //$NON-NLS-1$		
	}

	static Class clientPageDataViewPageClass;


	/**
	 * Left empty, so a model change never alters the view's toolbar.
	 */
	protected void updateToolbar(IPageDataModel model) {
		
	}
	
	/**
	 * Class.forName hook.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError,
			// so callers need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
