/*
 * Shows a project's taglib URI, tag prefix and package prefix in a property page, and on OK
 * rewrites the files that depend on any changed value. The three values are read from and written
 * to the virtual component's meta properties. createContents fills the text fields,
 * performDefaults replaces their text with values derived from the project name, and performOk
 * compares old and new values and calls fixTaglibs, fixTestPages and fixPackages. Those helpers
 * edit taglib.tld and faces-config.xml under componentsrc/META-INF and WEB-INF, rename Java
 * packages and patch test pages in the web root. Each helper logs and swallows its own exceptions.
 */
package com.ibm.etools.jsf.composite.internal.facet;

import com.ibm.etools.jsf.composite.CompositePlugin;
import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.jsf.composite.internal.util.FacesConfigUtil;
import com.ibm.etools.jsf.composite.internal.util.FileUtil;
import com.ibm.etools.jsf.composite.internal.util.TaglibUtil;
import com.ibm.etools.jsf.util.FacesConfigEntityResolver;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfFacesConfigUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.internal.TldEntityResolver;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompositePropertyPage extends PropertyPage
{
    /**
     * The three fields are created in createContents and read by performDefaults and performOk, so
     * those two depend on createContents having run first.
     */
    private Text        	taglibUriText;
    private Text 			tagPrefixText;
    private Text 			packagePrefixText;

    
	protected Control createContents(Composite parent) 
    {
	    IProject project = getProject();
		IVirtualComponent component = ComponentCore.createComponent(project);
		
		Composite group = new Composite(parent, SWT.NONE);
		// Two columns place each label and its text field on one row.
		GridLayout layout = new GridLayout(2, false);
		GridData gridData = new GridData(SWT.FILL, GridData.VERTICAL_ALIGN_BEGINNING, true, true);
		group.setLayout(layout);
		group.setLayoutData(gridData);
		
		Label taglibUriLabel = new Label(group, SWT.NONE);
		taglibUriLabel.setText(Messages.CompositePropertyPage_Uri);
		taglibUriText = new Text(group, SWT.BORDER);
		// This one GridData object is also set on the prefix and package fields, so all three fill
		// horizontally without growing vertically.
		gridData = new GridData(SWT.FILL,
				                GridData.VERTICAL_ALIGN_CENTER, true, false);
		taglibUriText.setLayoutData(gridData);
		taglibUriText.setText(component.getMetaProperties().getProperty(ICompositeProjectDataModelProperties.TAGLIB_URI));
				
		Label tagPrefixLabel = new Label(group, SWT.NONE);
		tagPrefixLabel.setText(Messages.CompositePropertyPage_Prefix);
		tagPrefixText = new Text(group, SWT.BORDER);
		tagPrefixText.setLayoutData(gridData);
		tagPrefixText.setText(component.getMetaProperties().getProperty(ICompositeProjectDataModelProperties.TAG_PREFIX));

		Label packagePrefixLabel = new Label(group, SWT.NONE);
		packagePrefixLabel.setText(Messages.CompositePropertyPage_Package);
		packagePrefixText = new Text(group, SWT.BORDER);
		packagePrefixText.setLayoutData(gridData);
		packagePrefixText.setText(component.getMetaProperties().getProperty(ICompositeProjectDataModelProperties.PACKAGE_PREFIX));
		
		return group;
	}

	@Override
	protected void performDefaults() 
	{
	    IProject project = getProject();
			
			// Defaults come only from the project name and stay in the fields; nothing is stored
			// until performOk.
			String defaultTaglibUri = CompositeUtil.getDefaultTaglibURI(project.getName());
			taglibUriText.setText(defaultTaglibUri);
			
			String defaultTagPrefix = CompositeUtil.getDefaultTaglibShortName(project.getName());
			tagPrefixText.setText(defaultTagPrefix);
	
			String defaultPackagePrefix = CompositeUtil.getDefaultPackagePrefix(project.getName());
			packagePrefixText.setText(defaultPackagePrefix);
		
		super.performDefaults();
	}

	@Override
	public boolean performOk() 
	{
		IProject project = getProject();
		IVirtualComponent component = ComponentCore.createComponent(project);
		String oldTaglib = component.getMetaProperties().getProperty(ICompositeProjectDataModelProperties.TAGLIB_URI);
		String newTaglib = taglibUriText.getText();
		String oldPrefix = component.getMetaProperties().getProperty(ICompositeProjectDataModelProperties.TAG_PREFIX);
		String newPrefix = tagPrefixText.getText();
		String oldPackage = component.getMetaProperties().getProperty(ICompositeProjectDataModelProperties.PACKAGE_PREFIX);
		String newPackage = packagePrefixText.getText();
		boolean bTaglibChanged = false;
		boolean bPrefixChanged = false;
		boolean bPackageChanged = false;

		// Null-safe change test, where a missing old value counts as changed. For example, old
		// null and new "" is a change, while old "a" and new "a" is not. Text.getText does not
		// return null, so the new value is always non-null.
		if ((oldTaglib != null && !oldTaglib.equals(newTaglib)) || (oldTaglib == null && newTaglib != null)) {
			bTaglibChanged = true;
			component.setMetaProperty(ICompositeProjectDataModelProperties.TAGLIB_URI, taglibUriText.getText());
		}
		
		if ((oldPrefix != null && !oldPrefix.equals(newPrefix)) || (oldPrefix == null && newPrefix != null)) {
			bPrefixChanged = true;
			component.setMetaProperty(ICompositeProjectDataModelProperties.TAG_PREFIX, tagPrefixText.getText());
		}
		
		if ((oldPackage != null && !oldPackage.equals(newPackage)) || (oldPackage == null && newPackage != null)) {
			bPackageChanged = true;
			component.setMetaProperty(ICompositeProjectDataModelProperties.PACKAGE_PREFIX, packagePrefixText.getText());
		}
		
		// fixTaglibs applies both the prefix and the URI update in one pass. Because of that, a
		// combined URI and prefix change is covered here, and the check below skips a second call.
		if (bTaglibChanged) { 
			fixTaglibs(oldTaglib, newTaglib, oldPrefix, newPrefix);
			fixTestPages(oldTaglib, newTaglib, oldPrefix, newPrefix);
		}
		
		if (bPrefixChanged && !bTaglibChanged) {
			fixTaglibs(oldTaglib, newTaglib, oldPrefix, newPrefix);
		}
		
		// The package fix runs after the taglib fix, so it works on taglib.tld already carrying
		// the new URI and prefix.
		if (bPackageChanged) {
			fixPackages(oldPackage, newPackage);
		}
		
		return super.performOk();
	}

	private void fixPackages(String oldPackage, String newPackage) {
		IProject project = getProject();
		// The whole package fix is skipped when the project has no componentsrc folder.
		IFolder rootFolder = project.getFolder("componentsrc");
		
		if (!rootFolder.exists()) {
			return;
		}
		
		try {
			// tld file
			IFolder metainfFolder = rootFolder.getFolder("META-INF");
			if (metainfFolder.exists()) {
				IFile file = metainfFolder.getFile("taglib.tld");  //$NON-NLS-1$
				if (file.exists()) {
					Document doc = FileUtil.getDocumentFromFile(file, new TldEntityResolver());
					// Replaces the old package string with the new one in the text nodes under the
					// document's first child, which moves the class names listed in the tld.
					FileUtil.replaceTextInTextNodes(doc.getFirstChild(), oldPackage, newPackage);
					FileUtil.serializeDocumentIntoFile(doc, file);	
					
					// Also copy updated file to the WEB-INF folder
					IFolder webinfFolder = (IFolder)JsfProjectUtil.getWebInfFolder(project);
					IFile webInfTaglib = webinfFolder.getFile("taglib.tld");
					FileUtil.serializeDocumentIntoFile(doc, webInfTaglib);
					
				}
			
				// faces-config.xml file 
				file = metainfFolder.getFile("faces-config.xml"); //$NON-NLS-1$
				if (file.exists()) {
					Document doc = FileUtil.getDocumentFromFile(file, new FacesConfigEntityResolver());
					FileUtil.replaceTextInTextNodes(FacesConfigUtil.getFacesConfigNode(doc), oldPackage, newPackage);
					FileUtil.serializeDocumentIntoFile(doc, file);
					
					// Reparse the updated file
					JsfFacesConfigUtil.parseTransientFile(file, true);
				}
			}
			
			// faces-config.xml file in WEB-INF
			IFolder webinfFolder = (IFolder)JsfProjectUtil.getWebInfFolder(project);
			// The WEB-INF faces-config.xml gets the same text replacement. Unlike the META-INF
			// copy, it is not reparsed afterwards.
			IFile file = webinfFolder.getFile("faces-config.xml"); //$NON-NLS-1$
			if (file.exists()) {
				Document doc = FileUtil.getDocumentFromFile(file, new FacesConfigEntityResolver());
				FileUtil.replaceTextInTextNodes(FacesConfigUtil.getFacesConfigNode(doc), oldPackage, newPackage);
				FileUtil.serializeDocumentIntoFile(doc, file);
			}
			
			// Delete the old taglib and util packages, rename the component package
			IJavaProject javaProject = JavaCore.create(project);
			IPackageFragmentRoot rootPackage = javaProject.getPackageFragmentRoot(rootFolder);
			// With an old prefix of "a.b", this deletes a.b.taglib and a.b.util and renames
			// a.b.component to the new prefix plus ".component".
			IPackageFragment taglibPackage = rootPackage.getPackageFragment(oldPackage + "." + "taglib");
			if (taglibPackage.exists()) {
				taglibPackage.delete(true, new NullProgressMonitor());
			}
			IPackageFragment utilPackage = rootPackage.getPackageFragment(oldPackage + "." + "util");
			if (utilPackage.exists()) {
				utilPackage.delete(true, new NullProgressMonitor());
			}
			IPackageFragment componentPackage = rootPackage.getPackageFragment(oldPackage + "." + "component");
			if (componentPackage.exists()) {
				componentPackage.rename(newPackage + "." + "component", true, new NullProgressMonitor());
			}

			// Touch files
			IFolder webContentFolder = (IFolder) ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
			FileUtil.touchFilesInFolder(webContentFolder);

			IFolder componentFolder = (IFolder) rootPackage.getPackageFragment(newPackage + "." + "component").getUnderlyingResource();
			FileUtil.touchFilesInFolder(componentFolder);
			
		} catch (Exception e) {
			CompositePlugin.log(e);
		}
	}
	
	
	
	/**
	 * Only direct members of the web root whose names start with "test" are edited, and composite
	 * pages are excluded.
	 */
	private void fixTestPages(String oldTaglib, String newTaglib, String oldPrefix, String newPrefix) {

		IProject project = getProject();
		IStructuredModel model   = null;
        IModelManager manager = StructuredModelManager.getModelManager();

		try {
            IContainer webFolder = ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
			
            if (webFolder != null) {
				IResource[] members = webFolder.members();
				
				for (int i=0; i<members.length; i++) {
					IResource member = members[i];
					
					// The cast expects each matching member to be a file. Any exception ends the
					// whole loop through the catch below.
					if (member.getName().startsWith("test") && !JsfComponentUtil.isCompositePage((IFile)member)) {
						// Get the document for the input file.
						model = manager.getModelForEdit((IFile)member);
						
						// Make sure we have a model for DOM manipulation
						if (model instanceof IDOMModel) {
							model.aboutToChangeModel();
							
							// Get a document reference to the JSP file
							Document document = ((IDOMModel)model).getDocument();
							
							// Loop over ".taglib" elements until we find the one with the old URI
							NodeList taglibNodes = document.getElementsByTagName("jsp:directive.taglib");
							for (int j=0; j<taglibNodes.getLength(); j++) {
								Node taglibNode = taglibNodes.item(j);
								String uri = ((Element)taglibNode).getAttribute("uri");
								// Only the first taglib directive whose uri equals the old URI is
								// changed.
								if (uri.equals(oldTaglib)) {
									((Element)taglibNode).setAttribute("uri", newTaglib);
									break;
								}
							}
						}
						
						// changedModel pairs with aboutToChangeModel and lets the model send its
						// change notifications. Setting model to null after releaseFromEdit keeps
						// the finally block from releasing it a second time.
						if (model != null) {
                            model.changedModel();
                            
                            // Force the changes out to disk
                            model.save();
                            model.releaseFromEdit();
                            model = null;
                        }
					}
				}				
            }
		} catch (Exception e) {
			CompositePlugin.log(e);
		}
		finally {
            // Reached with a model only when an exception interrupted a page before its release.
            if (model != null) {
                model.releaseFromRead();
                model = null;
            }
        }	
	}
	
	private void fixTaglibs(String oldTaglib, String newTaglib, String oldPrefix, String newPrefix) {
		
		IProject project = getProject();

		// tld file
		IFolder rootFolder = project.getFolder("componentsrc");
		
		// Returns silently if componentsrc, its META-INF folder or taglib.tld is missing.
		if (!rootFolder.exists()) {
			return;
		}
		
		IFolder metainfFolder = rootFolder.getFolder("META-INF");
		
		if (!metainfFolder.exists()) {
			return;
		}
		
		IFile file = metainfFolder.getFile("taglib.tld");
		if (!file.exists()) {
			return;
		}

		try {
			Document doc = FileUtil.getDocumentFromFile(file, new TldEntityResolver());
			// Short name and URI are updated in one document, which is then written to both the
			// META-INF and WEB-INF copies.
			TaglibUtil.updateShortName(doc, oldPrefix, newPrefix);
			TaglibUtil.updateURI(doc, oldTaglib, newTaglib);
			FileUtil.serializeDocumentIntoFile(doc, file);
			// Also copy updated file to the WEB-INF folder
			IFolder webinfFolder = (IFolder)JsfProjectUtil.getWebInfFolder(project);
			IFile webInfTaglib = webinfFolder.getFile("taglib.tld");
			FileUtil.serializeDocumentIntoFile(doc, webInfTaglib);
		} catch (Exception e) {
			CompositePlugin.log(e);
		}
    }
	
	/**
	 * Returns null when the page's element is not an IProject. Every caller dereferences the
	 * result without a check.
	 */
	private IProject getProject() {
		IProject project = null;
		IAdaptable element = getElement();

		if (element instanceof IProject) {
			project = (IProject)element;
		}
		
		return project;
	}
}
