/*
 * Declares a model object that collects compile errors. Each error is added by message id,
 * substitution data, element and an optional source location. The errors are listed per file or
 * per record through a filter, listeners are told of additions, and a catalog supplies the message
 * text.
 */
package com.ibm.etools.iseries.dds.dom;

import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The 'ErrorContainer' model object of the DDS model; ErrorContainerImpl is its implementation.
 */
public interface ErrorContainer extends EObject {

	EList getErrors();

	CompileError addError(String messageId, String[] messageData, SourceLocation location, IDdsElement element);

	CompileError addError(String messageId, String[] messageData, IDdsElement element);

	List getErrorsForFile(IMessageFilter filter);

	List getErrorsForRecord(Record record, IMessageFilter filter);

	void addErrorAddRemoveListener(IObjectAddRemoveListener newListener);

	void setMessageCatalog(IMessageCatalog catalog);

	IMessageCatalog getMessageCatalog();

}
