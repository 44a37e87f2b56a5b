/*
 * Gives the JSF link-fixup code a DocumentUtil view of one DOM model. The model and link context
 * are fixed at construction, while the project and a JsfFileUtilImpl are built on first request
 * and cached. Building the file helper calls getProject, so the first getFileUtil call also
 * performs the project lookup. Apart from the model and link context, every query here answers
 * null or false.
 */
package com.ibm.etools.jsf.internal.fixup;

import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.utils.BeanUtil;
import com.ibm.etools.webedit.utils.DocumentCollector;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.TaglibUtil;
import com.ibm.etools.webedit.utils.XMLGeneratorUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JsfDocumentUtilImpl implements DocumentUtil {	
	IDOMModel model;
	IProject project;
	FileUtil fileUtil;
	HTMLURLContext context;

    public JsfDocumentUtilImpl(IDOMModel model, HTMLURLContext context) {
        super();
        this.model = model;
        this.context = context;
    }

	private FileUtil createFileUtil() {
		// With no model there is nothing to resolve. The null result is also what gets cached, so
		// this check runs again on every later getFileUtil call.
		if (model == null)
			return null;

		return new JsfFileUtilImpl(
			model,
			getProject(),
			getLinkContext());
	}

	private IProject createProject() {
		// The project is found from the path of the model's base location, so the model must be
		// non-null here.
		String baseLocation = ModelManagerUtil.getBaseLocation(model);
		return ProjectUtil.getProjectForIPath(new Path(baseLocation));
	}

	public BeanUtil getBeanUtil() {
		return null;
	}

	public DocumentCollector getDocumentCollector() {
		return null;
	}

	public FileUtil getFileUtil() {
		// Created once and reused. A null result is not remembered as a final answer, so creation
		// is retried on the next call.
		if (fileUtil == null)
			fileUtil = createFileUtil();
		return fileUtil;
	}

	
	public IProject getProject() {
		// Lazy lookup, as with fileUtil. If createProject returns null, the lookup repeats on the
		// next call.
		if (project == null)
			project = createProject();
		return project;
	}

	public IVirtualComponent getComponent() {
		return null;
	}

	public TaglibUtil getTaglibUtil() {
		return null;
	}

	public XMLGeneratorUtil getXMLGeneratorUtil() {
		return null;
	}

	public IDOMModel getModel() {
		return model;
	}

	public boolean isJ2EEProject() {
		return false;
	}

	public boolean isJSP12Project() {
		return false;
	}

	public boolean isWMLDocument() {
		return false;
	}
	
	
	public boolean isAttributeAvailable(String tagName, String attrName) {
		return false;
	}

	public HTMLURLContext getLinkContext() {
		return context;
	}

}
