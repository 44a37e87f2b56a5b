/*
 * Builds a hidden block of markup that carries a screen ID and a translated screen title, and
 * inserts it into the page being created. doExecute reads the project, page file, portlet type and
 * optional portlet ID from the data model. It finds a resource bundle name through
 * ResourceBundle20Util when the project has the jsr.base 2.0 facet, otherwise from the portlet
 * descriptor or the first bundle in the module. It then composes NLS comment lines, a loadBundle
 * tag and two spans, and insertSource chooses the insertion point by scanning the document's
 * structured regions before applying one InsertEdit.
 */
package com.ibm.etools.portlet.facelet.internal.editor;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.locale.ResourceBundleCollector;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

/**
 * Inserts the ASA screen id and title markup into the page.
 */
public class InsertASACodeCommand extends HTMLCommand {

	/**
	 * Page creation data model; every input doExecute uses besides the open document comes from
	 * its properties.
	 */
	IDataModel model;
	public InsertASACodeCommand(IDataModel model){
		super("");
		this.model = model;
	}
	
	protected void doExecute() {
		
		HTMLEditDomain editDomain = getDomain();
		
		// Each missing piece of the editing context ends the command quietly, with no change to
		// the page.
		if (editDomain == null) {
			return;
		}
		
		IDOMModel domModel = editDomain.getActiveModel();
		if (domModel == null) {
			return;
		}
		IDOMDocument document  = domModel.getDocument();
		if (document == null) {
			return;
		}
		
		// The structured document is read through the command target, not through the edit domain
		// model checked above.
		IStructuredDocument sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
		
		if(sdoc == null){
			return;
		}
		IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		
		// The portlet ID is read only for an initial page; otherwise it stays empty and the bundle
		// comes from the module-wide list below.
		boolean initialPage = model.getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE");
		String portletID = "";
		if(initialPage){
			portletID = model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");
		}
		String bundleName = "";
		// The jsr.base 2.0 facet decides which descriptor reader supplies the bundle of the named
		// portlet.
		boolean status = hasFacetForVersion(project, "jsr.base", "2.0");
		if(!portletID.equals("")){
			if(status){
				bundleName = ResourceBundle20Util.getResourceBundle20(module,portletID);
			}else{
				bundleName = getResourceBundle(module,portletID);
			}
			
		}else{
			List resourceBundles = null;
			try {
				resourceBundles = ResourceBundleCollector.getResourceBundles(module);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			// If the lookup threw or found nothing, bundleName stays empty.
			if(resourceBundles != null && !resourceBundles.isEmpty()){
				bundleName = (String)resourceBundles.get(0);
			}
		}
		String uid = PortletModelUtil.getUID();
		boolean isJSF = true;
		File file = (File)model.getProperty("IWebPageCreationDataModelProperties.FILE");
		String name = null;
		
		name = file.getName();
		// Strips the last extension, so "page.jsp" gives "page"; the file name must contain a dot.
		name = name.substring(0, name.lastIndexOf("."));
		

		// The screen ID is the base name, a dot and the first ten characters of the generated UID:
		// base "page" and a UID beginning "abcdefghij" give "page.abcdefghij". The UID must be at
		// least ten characters long.
		uid = name + "."+uid.substring(0,10);
		String type = model.getStringProperty("IPortletFaceletDataModelProperties.TYPE");
		String key;
		// Simple portlets get a dotted key and are treated as non-JSF. Every other type gets an
		// underscore key, so base "page" gives asa_portlet_screen_page_title.
		if(type.equals("com.ibm.etools.portal.designtime.portlet.simple")){
			isJSF = false;
			key = "asa.portlet.screen."+name+".title";
		}else{
			key = "asa_portlet_screen_"+name+"_title";
		}
		
		
		String encoding = null;
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
		// Falls back to ISO-8859-1 when no preferred JSP charset is set; the three NLS comment
		// lines below are fetched for that encoding.
		if (encoding==null || encoding.length() < 1) {
			encoding = "ISO-8859-1";
		}

		
		
		// The title span refers to the bundle loaded under the variable msg, so key must name an
		// entry in the bundleName bundle.
		String sourceToInsert = "\n\n" + 
		WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment")+"\n" +
		WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment1")+"\n" +
		WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment2")+"\n" +
		"\n" + 
		
		"<f:loadBundle basename=\""+bundleName+"\" "+"var=\"msg\"" +
				"/>\n" +
		"<div style=\"display:none\">\n" + 
		"<span class=\"asa.portlet.screen.id\">"+uid+"</span>\n" + 
		"\n" + 
		"<span class=\"asa.portlet.screen.title\">"+"#{msg."+key+"}</span>\n" +
		"</div>";
		// -1 makes insertSource find the insertion point itself.
		int offset = -1;
		String uri = "http://java.sun.com/portlet";
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil((Document)document);
		String tagLibPrefix = mapper.getPrefixForUri(uri);
		insertSource(sdoc, sourceToInsert, offset, tagLibPrefix, isJSF);
		
	}

	/**
	 * True only when the project is faceted and one of its facet versions belongs to the named
	 * facet and has exactly the given version string. Null arguments, a null faceted project or a
	 * CoreException give false.
	 */
	public static boolean hasFacetForVersion(IProject project,String facet,String facetVersion){
		
		if(project == null  || facet == null || facetVersion == null ){
			return false;
		}
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
			if(facetedProject == null){
				return false;
			}
		} catch (CoreException e) {
			return false;
		}
		
		Set facets = facetedProject.getProjectFacets();
		Iterator it = facets.iterator();
		
		while(it.hasNext()){
			IProjectFacetVersion projectFacet = (IProjectFacetVersion) it.next();
			if(projectFacet.getProjectFacet().equals(ProjectFacetsManager.getProjectFacet(facet)) && 
					(projectFacet.getVersionString().equals(facetVersion))){
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds the project of the file open in the command target by looking up the model's base
	 * location under the workspace root. Returns null when there is no target or no matching
	 * resource.
	 */
	private IProject getTargetProject(){
		HTMLCommandTarget target = getCommandTarget();
		if (target == null) {
			return null;
		}

		String currentFileLoc = target.getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(currentFileLoc);
		return file==null ? null : file.getProject();
	}
	/**
	 * Opens the module's portlet descriptor for reading, finds the portlet with the given ID and
	 * returns its resource-bundle value. Returns null when the edit, app model, portlet or bundle
	 * is missing.
	 */
	public String getResourceBundle(IVirtualComponent module,String portletId){
		
		PortletArtifactEdit portletModel = null;
		try {
			portletModel =
			    PortletArtifactEdit.getPortletArtifactEditForRead(module);
			  if (portletModel == null)
			    return null;


			  PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();
			  if (appType == null)
			    return null;  
			  PortletType portletType = PortletUtil.getPortlet(portletId, appType);
			  if (portletType == null)
				     return null;
			  ResourceBundleType bundleType = portletType.getResourceBundle();

			  if (bundleType == null)
				  return null;
			  
			  return bundleType.getValue();

		}finally {
			 // Disposes the artifact edit on every path, including the early null returns.
			 if (portletModel != null) 
			   portletModel.dispose();
		}

	}
	/**
	 * With offset -1 it scans regions in order. The first div start tag, matched without regard to
	 * case, becomes portletTag; after that, the first end tag named portlet-client-model:init
	 * becomes the insertion point and stops the scan. Any other offset inserts the text there with
	 * a leading newline.
	 */
	public static void insertSource(IStructuredDocument sdoc, 
			String source, int offset, String tagLibPrefix,boolean isJSF) {


		String sourceToInsert = source;
		IStructuredDocumentRegion nodeToInsertAfter = null;		
		IStructuredDocumentRegion firstDivNode = null;
		IStructuredDocumentRegion portletTag = null;
		
		InsertEdit insertEdit;
		if (offset == -1){
			String TAG_NAME = "div";
			IStructuredDocumentRegion[] nodes = sdoc.getStructuredDocumentRegions();
			for (int i = 0; i < nodes.length; i++)		
			{		
				IStructuredDocumentRegion node = nodes[i];					
				if ("XML_TAG_NAME".equals(node.getType()))
				{
					// Until a div start tag is found, only start tags are considered; a name
					// counts once an XML_TAG_OPEN region has appeared earlier in the same region
					// list.
					if (portletTag == null){
						boolean startTag = false;					
						ITextRegionList regions = node.getRegions();
						for (int j=0; j<regions.size(); j++)
						{
							ITextRegion region = regions.get(j);
							if ("XML_TAG_OPEN".equals(region.getType())){
								startTag = true;
							}
							if (startTag && "XML_TAG_NAME".equals(region.getType())){
								String tagName = node.getText(region);

								if (tagName != null && tagName.equalsIgnoreCase(TAG_NAME))
								{
									portletTag = node;
								}
							}
						}
					}else{
						// Once the div is found, only end tags are matched: a name counts after an
						// XML_END_TAG_OPEN region.
						boolean closeTag = false;
						ITextRegionList regions = node.getRegions();

						for (int j=0; j<regions.size(); j++)
						{
							ITextRegion region = regions.get(j);
							if ("XML_END_TAG_OPEN".equals(region.getType())){
								closeTag = true;
							}
							if(closeTag && "XML_TAG_NAME".equals(region.getType())){
								String tagName = node.getText(region);

								if (tagName != null && tagName.equalsIgnoreCase("portlet-client-model:init"))
								{
									nodeToInsertAfter = node;
									break;
								}
							}
						}
					}
				}
				if (nodeToInsertAfter != null){
					break;
				}
			}

			// When no closing init tag is found, the text goes after the div start tag. For JSF
			// pages it goes after the region that follows that tag instead.
			if (nodeToInsertAfter == null && portletTag != null){
				nodeToInsertAfter = portletTag;
				if(isJSF){
					portletTag.getNext().getText().equalsIgnoreCase("<div>");
					nodeToInsertAfter = portletTag.getNext();
				}
			}
			

			if (nodeToInsertAfter != null)
			{					
				insertEdit = new InsertEdit(
						nodeToInsertAfter.getEndOffset(),
						sourceToInsert);						
			}							
			else if  (firstDivNode != null) {
				if(firstDivNode.getNext().getType().equals("XML_CONTENT")){
					firstDivNode = firstDivNode.getNext();
				}
				nodeToInsertAfter = firstDivNode;
				insertEdit = new InsertEdit(
						nodeToInsertAfter.getEndOffset(),
						sourceToInsert);	
				
			}else if(sdoc.getFirstStructuredDocumentRegion()!= null){
				
				
			    // When no div start tag was found, the text goes before the first region of the
			    // document.
			    insertEdit = new InsertEdit(
			    		sdoc.getFirstStructuredDocumentRegion().getStartOffset(),
						sourceToInsert);	
				
			}else{
				// An empty document takes the text at offset 0.
				insertEdit = new InsertEdit(
						0, 
						sourceToInsert);	
			}
		}else{
			insertEdit = new InsertEdit(
					offset, 
					"\n"+sourceToInsert);					
		}


		// Edit failures are printed and swallowed, so the command ends with the page unchanged.
		try {					
			insertEdit.apply(sdoc);					
		} catch (MalformedTreeException e) {				
			e.printStackTrace();
		} catch (BadLocationException e) {
			e.printStackTrace();
		}		

	}
}
