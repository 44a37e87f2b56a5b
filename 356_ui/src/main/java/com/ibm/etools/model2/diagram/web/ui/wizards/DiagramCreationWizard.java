package com.ibm.etools.model2.diagram.web.ui.wizards;

import com.ibm.etools.diagram.model.internal.services.DiagramFacetUtil;
import com.ibm.etools.model2.diagram.web.ui.WebUIConstants;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards.EditorCreationWizard;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard that appends pages contributed by extensions, shown after the GMF pages, according to the
 * facets of the chosen project.
 */
public class DiagramCreationWizard extends EditorCreationWizard {
	public DiagramCreationWizard() {
		// The Next button stays visible because contributed pages may be added after the wizard
		// opens.
		setForcePreviousAndNextButtons(true);
	}

	/**
	 * Maps each configuration element to its page; insertion order gives the page order.
	 */
	private LinkedHashMap dynamicPages = new LinkedHashMap();

	public void addPages() {
		super.addPages();
		setWindowTitle(Messages.WebDiagram);
		if (page == null) {
			page = new DiagramWizardPage(getWorkbench(), getSelection());
		}
		addPage(page);
	}

	public void updateWizardPages(IProject project) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry
				.getExtensionPoint(WebUIConstants.EXT_PT_WEB_DIAGRAM_WIZ_PAGES);
		// The extension point must exist; a null point would throw here.
		IConfigurationElement[] elements = point.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			String reqFacets = element.getAttribute("requiresAnyFacetIds"); //$NON-NLS-1$
			// A missing requiresAnyFacetIds attribute makes reqFacets null and this throws. Ids
			// are not trimmed, so spaces after commas stay in the id.
			String[] facets = reqFacets.split(","); // Split multiple string by a comma
			boolean hasFacet = false;
			for(int j = 0; j < facets.length; j++){
				String facetId = facets[j];
				if(DiagramFacetUtil.hasFacet(project, facetId)){
					hasFacet = true;
					break;
				}
			}
			if (hasFacet) {
				WebWizardPage page = (WebWizardPage) dynamicPages.get(element);
				// A page is created once per element and reused while the project keeps a matching
				// facet.
				if (page == null) {
					try {
						page = (WebWizardPage) element.createExecutableExtension("class"); //$NON-NLS-1$
						page.setWizard(this);
						dynamicPages.put(element, page);
					} catch (CoreException e) {
						WebUIPlugin.getDefault().getLog().log(e.getStatus());
					}
				}
				// If page creation failed, page is still null here and this throws.
				page.setProject(project);
			} else {
				// Dropping the element discards its page; a later match creates a new instance.
				dynamicPages.remove(element);
			}
		}
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		IWizardPage p = super.getPreviousPage(page);
		if (p == null) {
			IWizardPage previousIteration = null;
			// The first contributed page gets null back, so Back cannot return from it to the GMF
			// pages.
			Iterator itr = dynamicPages.values().iterator();
			while(itr.hasNext()){
				IWizardPage aPage = (IWizardPage) itr.next();
				if(aPage.equals(page)){
					return previousIteration;
				}
				previousIteration = aPage;
			}
		} else {
			return p;
		}
		return p;
	}

	public IWizardPage getNextPage(IWizardPage page) {
		//Next one from editor Creation wizard.
		IWizardPage p = super.getNextPage(page);
		//If next one is null, means we either hit end of edit wizard OR page isn't part of edit wizard.
		if (p == null) {
			Iterator itr = dynamicPages.values().iterator();
			while(itr.hasNext()){
				IWizardPage aPage = (IWizardPage) itr.next();
				if(aPage.equals(page)){
					if(itr.hasNext()){
						return (IWizardPage)itr.next();
					}else{
						return null;//We are last page of wizard.
					}
				}
			}
			//If current page is not in dynamicPages, and super getNextPage gives null, it should mean this page is not in the eclipse WizardNode Array
			//therefore it's not in this Wizard and therefore, we should go back to the top of dynamicPages
			itr = dynamicPages.values().iterator();
			if(itr.hasNext()){
				return (IWizardPage)itr.next();
			}
			return p; //No more pages, we "should" stop here.  p equals null here anyways.
		} else {
			return p;
		}
	}

	public void init(IWorkbench workbench, IStructuredSelection sel,
			boolean open) {
		super.init(workbench, sel);
		setWindowTitle(Messages.WebDiagram);
		setNeedsProgressMonitor(true);
		if (page == null) {
			page = new DiagramWizardPage(getWorkbench(), getSelection());
		}
		page.setOpenNewlyCreatedDiagramEditor(open);
	}

	/**
	 * Read-only view in contribution order, handed to the diagram creation.
	 */
	public Collection getWebWizardPages(){
		return Collections.unmodifiableCollection(dynamicPages.values());
	}


}
