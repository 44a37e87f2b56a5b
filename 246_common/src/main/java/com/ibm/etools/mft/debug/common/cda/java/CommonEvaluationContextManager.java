package com.ibm.etools.mft.debug.common.cda.java;

import com.ibm.debug.wsa.internal.core.WSADebugElement;
import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.cda.CDAUtils;
import com.ibm.etools.mft.debug.common.cda.core.CDADebugElement;
import com.ibm.etools.mft.debug.common.cda.core.CDADebugTarget;
import com.ibm.etools.mft.debug.common.cda.core.CDAStackFrame;
import com.ibm.etools.mft.debug.common.cda.core.CDAThread;
import com.ibm.etools.mft.debug.common.sim.SimDebugTarget;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.jdt.internal.debug.ui.JDIDebugUIPlugin;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class CommonEvaluationContextManager implements IWindowListener,IPageListener, ISelectionListener,IPartListener2 {
	/**
	 * @generated
	 */
	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$ //$NON-NLS-2$
	"5724-I66\n" + "(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n" + // $NON-NLS-2$ //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp.\n" + //$NON-NLS-1$
	"\n".intern(); //$NON-NLS-1$
	
		
	//Logger
	private static Logger logger = new Logger(CommonEvaluationContextManager.class);
	
	private static CommonEvaluationContextManager fgManager;

	private Map fContextsByPage= null;
	public static final String DEBUGGER_ACTIVE= WBIDebugPlugin.getPluginId() + ".debuggerActive"; //$NON-NLS-1$
	public static final String SCRAPBOOK_ACTIVE= WBIDebugPlugin.getPluginId() + ".scrapbookActive"; //$NON-NLS-1$

	
	

	private CommonEvaluationContextManager() {
	}

	public static void startup() {
		Runnable r= new Runnable() {
			public void run() {
				if (fgManager != null) {
					return;
				}
				fgManager= new CommonEvaluationContextManager();
				IWorkbench wb= PlatformUI.getWorkbench(); 
				IWorkbenchWindow[] windows = wb.getWorkbenchWindows();
				for (int i = 0; i < windows.length; i++) {
					fgManager.windowOpened(windows[i]);
				}
				wb.addWindowListener(fgManager);
			}
		};
		// Before the workbench runs there is no display to add to (and making one would be a
		// second display): CommonDebugStartup calls this again once the workbench is up.
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		// add using the display directly
		Display display = JDIDebugUIPlugin.getStandardDisplay();
    	display.asyncExec(r);
	}

	// IWindowListener

	public void windowActivated(IWorkbenchWindow window) {
		windowOpened(window);
	}

	public void windowClosed(IWorkbenchWindow window) {
		window.removePageListener(this);
	}

	public void windowDeactivated(IWorkbenchWindow window) {
	}

	public void windowOpened(IWorkbenchWindow window) {
		IWorkbenchPage[] pages= window.getPages();
		for (int i = 0; i < pages.length; i++) {
			window.addPageListener(this);
			pageOpened(pages[i]);
		}
	}

	// IPageListener

	public void pageActivated(IWorkbenchPage page) {
		pageOpened(page);
	}

	public void pageClosed(IWorkbenchPage page) {
		// remove the selection listener from the debug view
		page.removeSelectionListener(IDebugUIConstants.ID_DEBUG_VIEW, this);
		page.removePartListener(this);
	}

	public void pageOpened(IWorkbenchPage page) {
		// Add a selection listener to the debug view
		page.addSelectionListener(IDebugUIConstants.ID_DEBUG_VIEW, this);
		page.addPartListener(this);
	
		 IWorkbenchPartReference activePart = page.getActivePartReference();
		 if (activePart != null) {
		 	partActivated(activePart);
		 }
	}

	// ISelectionListener
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		IWorkbenchPage activePage = part.getSite().getPage();
		StructuredSelection sel = null;
		Object element = null;
		if (selection instanceof StructuredSelection) {
			sel= (StructuredSelection) selection;
	    } else {
	    	return;
	    }
		element = sel.getFirstElement();
		if(element == null) return;
         
	    if (element instanceof WSADebugElement){
	    	element = ((WSADebugElement)element).getSubElement();
	    	if (!(element instanceof CDADebugElement)){    // stop if the element is WSA non-CDA debug element
	    	  return;
	    	}
	    }
	    if (element instanceof SimDebugTarget){
	    	element = ((SimDebugTarget)element).getSubElement(); 
	    }
		if(!(element instanceof CDAStackFrame) && !(element instanceof CDADebugTarget) 
				&& !(element instanceof CDAThread)){ 
			return;
		}		  
		
		// only set context for one element
		if(sel.size()>1) return;
			
		CDADebugElement cdaDebugElement= (CDADebugElement)element;
		if (cdaDebugElement instanceof CDADebugTarget) {
			// debugging WSA
			if (CDAUtils.isRunningWSA()) { 
				return;
			}
			if (CDAUtils.isRunningSimulator()) {
				return;
			}
			IDebugElement debugElemnt = cdaDebugElement.getCDADebugObject();
			((CDADebugTarget)cdaDebugElement).getSubAdapterID((IDebugTarget)debugElemnt);
		}else{
			IDebugElement debugElemnt = cdaDebugElement.getCDADebugObject();
			String subAdapterID= cdaDebugElement.getSubAdapterID();
		    setContext(activePage,debugElemnt);	
		}
		
	}
	
	/**
	 * Sets the evaluation context for the given page to be the
	 * given debug element.
	 * @param page Workbench page on which to set the context
	 * @param context Debug element to associate with the page
	 */
	private void setContext(IWorkbenchPage page, IDebugElement context) {
		if (fgManager.fContextsByPage == null) {
			fgManager.fContextsByPage= new HashMap();
		}
		fgManager.fContextsByPage.put(page, context);
		System.setProperty(DEBUGGER_ACTIVE, "true"); //$NON-NLS-1$
	}	
	
	/**
	 * Removes the context associated with the given page.
	 * Sets the system properties as appropriate when the context is removed.
	 * @param page page being closed
	 */
	private void removeContext(IWorkbenchPage page) {
		if (fgManager.fContextsByPage != null) {
			fgManager.fContextsByPage.remove(page);
			if (fgManager.fContextsByPage.isEmpty()) {
				System.setProperty(DEBUGGER_ACTIVE, "false"); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Returns the debug element to use as the context for evaluations.
	 * Returns <code>null</code> if there is no evaluation context available
	 * @param page workbench page
	 * @return debug element or <code>null</code>
	 */
	private static IDebugElement getContext(IWorkbenchPage page) {
		if (fgManager == null || fgManager.fContextsByPage == null) {
			return null;
		}
		return (IDebugElement) fgManager.fContextsByPage.get(page);
	}
	
	public static IDebugElement getEvaluationContext(IWorkbenchPart part) {
		IWorkbenchPage page = part.getSite().getPage();
		IDebugElement de = getContext(page);
		if (de == null) {
			return getEvaluationContext(page.getWorkbenchWindow());
		}
		return de;
	}
	
	public static IDebugElement getEvaluationContext(IWorkbenchWindow window) {
		return getEvaluationContext(window, new ArrayList());
	}
	
	private static IDebugElement getEvaluationContext(IWorkbenchWindow window, List alreadyChecked) {
		IWorkbenchPage activePage = window.getActivePage();
		IDebugElement context = null;
		if (activePage != null) {
			context = getContext(activePage);
		} 
		if (context != null) {
			return context;
		}
		IWorkbenchPage[] pages = window.getPages();
		for (int i = 0; i < pages.length; i++) {
			// already checked active page
			if (activePage != pages[i]) {
				context = getContext(pages[i]);
				if (context != null) {
					return context;
				}
			}
		}
		alreadyChecked.add(window);
		// Checks the rest of the windows
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			if (!alreadyChecked.contains(windows[i])) {
				context = getEvaluationContext(windows[i], alreadyChecked);
				if (context != null) {
					return context;
				}
			}
		}
		return null;
	}

	public void partActivated(IWorkbenchPartReference partRef) {		
		String id = partRef.getId();
		
		if ("com.ibm.etools.ctc.jsnippet.ui.JavaSnippetEditor".equals(id)) { //$NON-NLS-1$
			System.setProperty(SCRAPBOOK_ACTIVE, "true"); //$NON-NLS-1$
		} else {
			System.setProperty(SCRAPBOOK_ACTIVE, "false"); //$NON-NLS-1$
		}
	}

	public void partBroughtToTop(IWorkbenchPartReference partRef) {
	}

	public void partClosed(IWorkbenchPartReference partRef) {
		String id = partRef.getId();
		// if this is the debug view - need to clean up
		if (id.equals(IDebugUIConstants.ID_DEBUG_VIEW)) {
		   IWorkbenchPage page = partRef.getPage();
		   removeContext(page);
		}
	}

	public void partDeactivated(IWorkbenchPartReference partRef) {
	}

	public void partOpened(IWorkbenchPartReference partRef) {		
	}

	public void partHidden(IWorkbenchPartReference partRef) {
	}

	public void partVisible(IWorkbenchPartReference partRef) {
	}

	public void partInputChanged(IWorkbenchPartReference partRef) {
	}
	
}
