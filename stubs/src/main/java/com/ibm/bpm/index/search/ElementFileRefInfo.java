// Stand-in for the BPM index framework's element-and-file reference entry (com.ibm.bpm.index.search.
// ElementFileRefInfo, the maker's library, not served): one reference from a source element of a
// source file to a target element, with the properties of the reference.
package com.ibm.bpm.index.search;

import org.eclipse.core.resources.IFile;

import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QNamePair;

public class ElementFileRefInfo {

	private IFile sourceFile;
	private QNamePair sourceElement;
	private QNamePair targetElement;
	private Properties properties;

	public void setSourceFile(IFile sourceFile) {
		this.sourceFile = sourceFile;
	}

	public void setElementReference(QNamePair sourceElement, QNamePair targetElement, Properties properties) {
		this.sourceElement = sourceElement;
		this.targetElement = targetElement;
		this.properties = properties;
	}

	public IFile getSourceFile() {
		return sourceFile;
	}

	public QNamePair getSourceElement() {
		return sourceElement;
	}

	public QNamePair getTargetElement() {
		return targetElement;
	}

	public Properties getProperties() {
		return properties;
	}
}
