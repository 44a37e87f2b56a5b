// Stand-in for the BPM index framework's index writer delegate
// (com.ibm.bpm.index.extension.IIndexWriterDelegate, the maker's library): the writer an index
// handler adds a file's entries through: element definitions (type, name), element references
// (target type and name, source type and name), file references (reference kind, path, namespace),
// referenced, target and inlined namespaces, each with or without properties.
package com.ibm.bpm.index.extension;

import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;

public interface IIndexWriterDelegate {

	void addElementDefinition(QName elementType, QName elementName);

	void addElementDefinition(QName elementType, QName elementName, Properties props);

	void addElementReference(QName targetType, QName targetName, QName sourceType, QName sourceName);

	void addElementReference(QName targetType, QName targetName, QName sourceType, QName sourceName, Properties props);

	void addFileReference(String referenceType, String source, String fileNamespace);

	void addFileReference(String referenceType, String source, String fileNamespace, Properties props);

	void addNamespaceReference(String namespace);

	void addNamespaceReference(String namespace, Properties props);

	void setTargetNamespace(String namespace);

	void setTargetNamespace(String namespace, Properties props);

	void addInlinedTargetNamespace(String namespace);

	void addInlinedTargetNamespace(String namespace, Properties props);
}
