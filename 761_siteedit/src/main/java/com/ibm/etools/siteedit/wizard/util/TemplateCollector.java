package com.ibm.etools.siteedit.wizard.util;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.PartModel;
import com.ibm.etools.siteedit.site.model.SiteMaker;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteTemplateModel;
import com.ibm.etools.siteedit.site.util.SiteFolderUtil;
import com.ibm.etools.siteedit.util.SiteParseUtil;
import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardSitePart;
import com.ibm.etools.siteedit.wizard.model.SiteWizardTemplate;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Scans the installed template and part folders and maps part references to the parts found there.
 */
public class TemplateCollector {
	
	/**
	 * Scans template files.
	 * @return A list of template files.
	 */
	public static ArrayList collectTemplateFiles() {
		File dir = new File(SiteTemplateUtil.getSiteTemplFolderPath().toString());
		
		ArrayList templateList = new ArrayList();
		
		// listFiles returns null if the folder is missing or unreadable, and the loop below would
		// then throw.
		File[] files = dir.listFiles();
		
		SiteTemplateModel model = null;
		SiteWizardTemplate lastTemplate = null;
		SiteWizardTemplate nextTemplate = null;

		for (int index=0; index<files.length; index++) {
			if (files[index].isFile()) {

				IPath path = new Path(files[index].toString());
				
				if (SiteTemplateUtil.isSiteTemplateFile(path)) {
					model = null;
					// Files that fail to parse are skipped silently.
					try {
						model = new SiteTemplateModel(path.toString());
					} catch (Exception e) {
						continue;
					}
					if (model == null) continue;
					
					nextTemplate = new SiteWizardTemplate(path, model);
					// Ordering rule: "Blank" goes first, "Commerce" goes last, and the others keep
					// listing order. Title matching ignores case. If several templates are titled
					// "Commerce", only the last one seen is kept.
					if (nextTemplate.getTitle().equalsIgnoreCase("Blank")) {
						// move to top
						templateList.add(0, nextTemplate);
					}
					else if (nextTemplate.getTitle().equalsIgnoreCase("Commerce")) {
						// move to last later
						lastTemplate = nextTemplate;
					}
					else {
						templateList.add(nextTemplate);
					}
				}				
			}
		}
		
		if (lastTemplate != null) {
			templateList.add(lastTemplate);
		}
		
		return templateList;
	}
	
	/**
	 * Scans parts files.
	 * @return A list of parts files.
	 */
	public static ArrayList collectSitePartFiles() {
		File dir = new File(SiteTemplateUtil.getSitePartFolderPath().toString());
		
		ArrayList list = new ArrayList();
		
		File[] files = dir.listFiles();
		
		for (int index=0; index<files.length; index++) {
			if (files[index].isFile()) {

				IPath path = new Path(files[index].toString());
				
				if (SiteTemplateUtil.isSitePartFile(path)) {
					
					SiteModel model = null; 
					try {
						// Only ParsingException is skipped here; other exceptions propagate to the
						// caller.
						model = SiteMaker.createSite(path.makeAbsolute().toString());
					} catch (ParsingException e) {
						continue;
					}
					if (model == null) continue;
				
					list.add(new SiteWizardSitePart(path, model));
				}				
			}
		}
		return list;
	}
	
	
	/**
	 * Queries part files referenced from the template header.
	 * @param collectedParts
	 * @param template
	 * @return A list of part files referenced from the templates.
	 */
	public static ArrayList querySitePartsFromTemplate(ArrayList collectedParts, SiteWizardTemplate template) {
		
		// Returns null for a null template but an empty list when nothing matches.
		if (template == null) return null;
		
		ArrayList templateParts = new ArrayList();

		ArrayList pList = template.getModel().getPartList();
		
		// filter parts referred in header
		PartModel nextPartRef = null;
		Object obj = null;
		
		IPath partPath = SiteTemplateUtil.getSitePartFolderPath();
		
		for (int i=0; i<pList.size(); i++) {
			// This copies the list into an array on every iteration, so the loop is quadratic in
			// the list size.
			nextPartRef = (PartModel)pList.toArray()[i];
			
			obj = findSitePartIn(collectedParts, partPath.append(nextPartRef.getSRC()));
			if (obj != null && obj instanceof SiteWizardSitePart) {
				SiteWizardSitePart part = (SiteWizardSitePart)obj;
				
				// The shared part objects from collectedParts are modified in place, so selection
				// flags from one template stay on them for later queries.
				part.setSelected(nextPartRef.isSelected());
				part.setDisabled(nextPartRef.isDisabled());
				part.setFolderName(nextPartRef.getFolder());
				
				templateParts.add(part);
			}
		}
		
		return templateParts;
	}
	
	
	/**
	 * Tries to find a parts from given list.
	 * 
	 * @param partsList site parts list
	 * @param absPath
	 * @return found part, null if not found
	 */
	public static Object findSitePartIn(ArrayList partsList, IPath absPath) {
		
		int size = partsList.size();
		PartModel model = null;

		String keyPath = absPath.makeAbsolute().toString();
		IPath partFolderPath = SiteTemplateUtil.getSitePartFolderPath(); 
		
		IPath keyIPath = null;
		
		Object obj = null;
		
		// List items of other types are skipped. For a PartModel, the key is the part folder
		// followed by its src joined as plain strings with no separator.
		for (int i=0; i<size; i++) {
			obj = null;
			
			obj = partsList.toArray()[i];
			
			if (obj instanceof SiteWizardSitePart) {
				keyIPath = ((SiteWizardSitePart)partsList.toArray()[i]).getPath();
			} else if (obj instanceof PartModel) {
				model = (PartModel)partsList.toArray()[i];
				keyIPath = new Path(new StringBuffer().append(partFolderPath).append(model.getSRC()).toString());
			}
			else continue;
						
			// Paths are compared ignoring case, so parts whose paths differ only in letter case
			// are treated as the same part.
			if (keyPath.equalsIgnoreCase(keyIPath.makeAbsolute().toString())) {
				return obj;
			}	
		}
		
		return null;
	}
	
	/**
	 * Reads the text of the first element with the given name from a file.
	 * @param path
	 * @param nodeName
	 * @return the element text, or the last path segment if no such element exists
	 */
	public static String getDescriptionText(IPath path, String nodeName) {
		
		String text = "";
		
		if (path == null) return text;
		
		SiteParseUtil parseUtil = new SiteParseUtil(path.toString());
		
		Document document = null;
		
		try {
			document = parseUtil.getDocument();
		} catch (Exception e) {
			// A parse failure returns an empty string, but a missing element returns the file
			// name. Callers cannot tell these apart from a real empty description.
			return text;
		}
		
		NodeList nodes = document.getElementsByTagName(nodeName);
		if (nodes.getLength() > 0) {
			text = getText((Node)nodes.item(0));
		}
		else {
			text = path.lastSegment();
		}
		return text;
	}
	
	/**
	 * Returns the value of the last direct text child, not all of the text joined together. For
	 * example, "a<b/>c" gives "c".
	 */
	private static String getText(Node node) {
		String text = "";
		NodeList list = node.getChildNodes();
		
		Node child = null;
		
		if (list != null) {
			for (int i=0; i<list.getLength(); i++) {
				child = list.item(i);
				if (child.getNodeType() == Node.TEXT_NODE) {
					text = child.getNodeValue();
				}
			}
		}
		else {
			return text;
		}
		return text;
	}

	public static boolean isPartInstalled(IProject project, SiteWizardSitePart part) {
		// false if the part has no folder name
		String path = part.getFolderName();
		// A part counts as installed only if it has a folder name and that folder exists under the
		// project's site parts path.
		if (path == null || path.length() == 0)  return false;
		
		// false if the folder does not exist
		SiteFolderUtil utils = new SiteFolderUtil(project);
		IPath fullPath = utils.getSitePartsPath().append(path);
		if (!fullPath.toFile().exists())  return false;
		
		return true;
	}
}
