package com.ibm.etools.mft.rad.execgroup.editor;

import com.ibm.etools.mft.rad.RADMessagesUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.w3c.dom.Document;

/**
 * Editor for the configuration of an execution group server: the XML document
 * whose execGrpServer element holds the broker, execution group, host,
 * listener port, queue manager and security exit attributes. Its single page is
 * an {@link ExecGroupEditorPageOne}; the values live in an {@link ExecGroupModel}.
 */
public class ExecGroupEditor extends EditorPart {

	/** the title key the page uses for its error dialogs */
	private static final String EXCEPTION_TITLE = "ExecutionGroupEditor.name"; //$NON-NLS-1$

	private IFile fileHandle;
	private ExecGroupModel model;
	private ExecGroupEditorPageOne page;
	private boolean dirty;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof IFileEditorInput))
			throw new PartInitException("Invalid input: " + input); //$NON-NLS-1$
		fileHandle = ((IFileEditorInput) input).getFile();
		try {
			InputStream in = fileHandle.getContents();
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				model = new ExecGroupModel(doc);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new PartInitException(e.getMessage() == null ? e.toString() : e.getMessage());
		}
		setSite(site);
		setInput(input);
		setPartName(fileHandle.getName());
	}

	public void createPartControl(Composite parent) {
		page = new ExecGroupEditorPageOne(parent, SWT.NONE, this);
	}

	public void setFocus() {
		if (page != null)
			page.setFocus();
	}

	/** Writes the execution group document back to the file. */
	public void doSave(IProgressMonitor monitor) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			TransformerFactory.newInstance().newTransformer().transform(
					new DOMSource(model.getExecutionGroupDocument()), new StreamResult(out));
			fileHandle.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, monitor);
			dirty = false;
			firePropertyChange(PROP_DIRTY);
		} catch (CoreException e) {
			RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE, e.getStatus());
		} catch (Exception e) {
			RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE);
		}
	}

	public void doSaveAs() {
		doSave(null);
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isDirty() {
		return dirty;
	}

	/** @return the file the configuration is read from and saved to */
	public IFile getFileHandle() {
		return fileHandle;
	}

	/** @return the model over the execution group document */
	public ExecGroupModel getModel() {
		return model;
	}

	/**
	 * Stores a value under the XML attribute that the model maps the property
	 * editor's display name to.
	 *
	 * @return true if the document now holds a different value than before
	 */
	public boolean updateExecutionGroupDocument(String propertyName, String value) {
		String attribute = model.lookup(propertyName);
		if (attribute == null || value.equals(model.getValue(attribute)))
			return false;
		return model.setValue(attribute, value);
	}

	/** Marks the editor dirty after a page changed the document. */
	public void editorContentsChanged() {
		dirty = true;
		firePropertyChange(PROP_DIRTY);
	}
}
