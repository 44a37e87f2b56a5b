/*
 * Brings HTML files into the web project as JSPs and prepares them for the site editor. doImport
 * calls convertHTMLtoJSP, which writes a copy with a page directive under a free .jsp name, or
 * passes JSP inputs through unchanged. doImport then opens the result for edit, records its title,
 * inserts style, layout and taglib markup, and formats and saves it. Models are always released
 * after use.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.siteedit.site.editor.ISiteDesignerConstants;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.sed.flatmodel.FlatModel;
import com.ibm.sed.model.EncodingMemento;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Imports files into the project
 */
public class ImportFile {
	private IProject project;
	private IPath docRoot;
	private SiteModelUtil smu;
	
	public ImportFile(IProject proj) {
		WebProject webProject = new WebProject(proj);
		docRoot = webProject.getDocumentRoot();
		smu = new SiteModelUtil(proj);
		project = proj;
	}
	/**
	 * Import files into webproject
	 * 
	 * @param file
	 */
	public FileInfo doImport(IFile file) {
		FileInfo info = convertHTMLtoJSP(file);
		if (info != null) {
			IFile f = info.getIFile();
			if (f != null && f.exists()) {
				XMLModel model = smu.getModelForEdit(f, false);
				if (model != null) {
					info.setTitle(getTitleString(model));
					SiteMigrationUtil.insertStyleTag(model, project);
					SiteMigrationUtil.insertLayoutTag(model);
					SiteMigrationUtil.insertTaglibDirective(model);
					//format and save document
					int refCount = ((StructuredModel)model).getReferenceCountForEdit();
					// It formats and saves only when it holds the sole edit reference; otherwise
					// the inserted markup stays in the shared model unsaved.
					if (refCount == 1) {
						SiteModelUtil.formatDocument(model.getDocument());
						smu.saveModel(f, model);
					}
					((StructuredModel) model).releaseFromEdit();
				}
			}
		}
		return info;
	}
	
	/**
	 * Convert .htm or .html files to JSP format
	 * 
	 * @param file
	 * @return
	 */
	protected FileInfo convertHTMLtoJSP(IFile file) {
		// A JSP input is returned with a null encoding and no doc URL.
		if (isJspFile(file.getLocation())) {
			// Return JSP file
			return new FileInfo(file, null);
		}

		StructuredModel model = smu.getModelForRead(file, false);
		FlatModel flatModel = model.getFlatModel();
		EncodingMemento encodeing = flatModel.getEncodingMemento();
		// The directive declares the IANA encoding that was detected when the source was read.
		String text =
			"<%@ page language=\"java\" "
			+"pageEncoding=\"" + encodeing.getIanaEncodingName() + "\"" + "%>" + ISiteDesignerConstants.LINESEPARATOR + flatModel.getText();
		model.releaseFromRead();
		InputStream in = new ByteArrayInputStream(text.getBytes());
		IFile f = getJspFile(getDocrootRelativeUrl(file));
		if (f != null) {
			try {
				if (f.exists()) {
					f.setContents(in, true, false, null);
				} else {
					f.create(in, true, null);
				}
			} catch (CoreException e) {
				// TODO: deal with exception
			}
			try {
				in.close();
			} catch (IOException e) {
			}
			FileInfo fileInfo = new FileInfo(f, encodeing);
			fileInfo.setDocRelativeUrl(getDocrootRelativeUrl(f));
			return fileInfo;
		}
		return null;
	}
	
	protected String getDocrootRelativeUrl(IFile f) {
		IPath fullPath = f.getLocation();
		int offset = fullPath.matchingFirstSegments(docRoot);
		String url = fullPath.removeFirstSegments(offset).setDevice("").toString();
		// docRoot /ws/p/Web and /ws/p/Web/a/b.jsp give "a/b.jsp"; setDevice("") can leave a
		// leading slash, which is removed here.
		if (url.length() > 0 && url.charAt(0) == '/') {
			url = url.substring(1);
		}
		return url;
	}
	
	protected boolean isJspFile(IPath path) {
		String baseName = path.lastSegment();
		// The extension starts at the first dot, so "a.jsp" matches but "a.b.jsp" yields "b.jsp"
		// and does not.
		int dotIndex = baseName.indexOf('.');
		String ext = "";
		if (dotIndex >= 0) {
			ext = baseName.substring(dotIndex + 1);
		}
		if (ext.equalsIgnoreCase("jsp")) {
			return true;
		}
		return false;
	}
	
	protected IFile getJspFile(String origName) {
		
		int count = 0;
		String extName =""; //original name without its extension
		int index = 0;

		String filename = origName;
		// origName must contain a dot, because -1 from lastIndexOf makes substring throw.
		// "p/index.html" becomes "p/index.jsp"; if that exists, it tries "p/index-0.jsp", then
		// "-1", and so on.
		index = origName.lastIndexOf(".");
		extName = origName.substring(0,index);
		filename = extName + ".jsp";

		FileUtil fileUtil = new FileUtil(project);
		IFile tmp = fileUtil.getIFile(filename);
		if (tmp.exists()) {
			
			while(tmp.exists()){
				filename = extName + "-" + count + ".jsp";
				tmp = fileUtil.getIFile(filename);
				count = count + 1;
			}
			
		}

		return tmp;

	}
	
	

	protected String getTitleString(XMLModel model) {
		String retStr = "";	//return string, default is ""
		if (model == null) return retStr;
		Document doc = model.getDocument();
		if (doc == null) return retStr;
		// Returns the first text child of the first title element, or "" when there is none.
		NodeList titles = doc.getElementsByTagName("title");
		if (titles == null) return retStr;
		if (titles.getLength() <= 0) return retStr;
		Node titleNode = titles.item(0);
		if (titleNode == null) return retStr;
		NodeList children = titleNode.getChildNodes();

		int length = children == null? 0 : children.getLength();
		for (int k = 0; k < length; k++){
			Node child = children.item(k);
			if (child.getNodeType() == Node.TEXT_NODE) {
				return ((Text)child).getNodeValue();
			}			
		}
		return retStr;
	}
}
