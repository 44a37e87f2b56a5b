package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.operations;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowInfo;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridRowModel;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model.DataGridWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.operations.MobileViewOperation;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Operation of the data grid wizard: inserts a dojox.grid.DataGrid table at the page selection whose header row has a
 * column (th field=property, heading text) per row of the column model, and, when asked, the JavaScript that fills it
 * from a data store on the service URL, in a script element after the grid or appended to the chosen JS file (then
 * linked from the page).
 */
public class DataGridOperation extends AbstractDataModelOperation {

	public DataGridOperation(IDataModel model) {
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		HTMLCommandTarget target = (HTMLCommandTarget) model.getProperty(CommonWizardDataModelProperties.COMMAND_TARGET);
		IDOMModel dom = target.getActiveModel();
		Document doc = dom.getDocument();
		String gridId = uniqueId(doc, "grid"); //$NON-NLS-1$
		Element grid = doc.createElement("table"); //$NON-NLS-1$
		DojoAttributeUtils.setDojoType(dom, grid, "dojox.grid.DataGrid"); //$NON-NLS-1$
		grid.setAttribute("id", gridId); //$NON-NLS-1$
		Element row = doc.createElement("tr"); //$NON-NLS-1$
		grid.appendChild(doc.createElement("thead")).appendChild(row); //$NON-NLS-1$
		DataGridRowModel columns = (DataGridRowModel) model.getProperty(DataGridWizardModelProvider.COLUMN_MODEL);
		if (columns != null && columns.getRows() != null) {
			for (DataGridRowInfo column : columns.getRows()) {
				Element th = doc.createElement("th"); //$NON-NLS-1$
				th.setAttribute("field", column.propertyName); //$NON-NLS-1$
				th.appendChild(doc.createTextNode(column.headingLabel == null ? "" : column.headingLabel)); //$NON-NLS-1$
				row.appendChild(th);
			}
		}
		dom.aboutToChangeModel();
		try {
			MobileViewOperation.insertAtSelection(target, doc, grid);
			if (model.getBooleanProperty(DataGridWizardModelProvider.GENERATE_JS)) {
				String store = model.getStringProperty(DataGridWizardModelProvider.STORE);
				String js = "dojo.require(\"dojox.grid.DataGrid\");\ndojo.require(\"" + store + "\");\ndojo.ready(function() {\n\tvar store = new " + store //$NON-NLS-1$ //$NON-NLS-2$
						+ "({url: \"" + model.getStringProperty(DataGridWizardModelProvider.URL).replace("\"", "\\\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ "\"});\n\tdijit.byId(\"" + gridId + "\").setStore(store);\n});\n"; //$NON-NLS-1$ //$NON-NLS-2$
				Element script = doc.createElement("script"); //$NON-NLS-1$
				script.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
				if (model.getBooleanProperty(DataGridWizardModelProvider.GENERATE_INTO_SCRIPT_ELEM)) {
					script.appendChild(doc.createTextNode("\n" + js)); //$NON-NLS-1$
				} else {
					IPath jsPath = new Path(model.getStringProperty(DataGridWizardModelProvider.JS_FILE_PATH));
					appendToFile(ResourcesPlugin.getWorkspace().getRoot().getFile(jsPath), js, monitor);
					IFile page = (IFile) model.getProperty(CommonWizardDataModelProperties.FILE);
					script.setAttribute("src", jsPath.makeRelativeTo(page.getParent().getFullPath()).toString()); //$NON-NLS-1$
				}
				grid.getParentNode().insertBefore(script, grid.getNextSibling());
			}
		} catch (CoreException e) {
			return e.getStatus();
		} finally {
			dom.changedModel();
		}
		return Status.OK_STATUS;
	}

	private static void appendToFile(IFile file, String js, IProgressMonitor monitor) throws CoreException {
		ByteArrayInputStream in = new ByteArrayInputStream(js.getBytes(StandardCharsets.UTF_8));
		if (file.exists()) file.appendContents(in, true, true, monitor);
		else file.create(in, true, monitor);
	}

	/** base1, base2, …: the first id no element of the page carries. */
	private static String uniqueId(Document doc, String base) {
		int i = 1;
		while (DojoAttributeUtils.findNodeWithNameValuePair(doc, "id", base + i) != null) i++; //$NON-NLS-1$
		return base + i;
	}
}
