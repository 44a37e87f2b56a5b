/*
 * Declares what one parameter editor must offer. It is initialised from an XSD attribute or
 * element declaration together with a resource handler for its display texts, and it builds its
 * widget through createEditor. It also exposes its value and default, and takes part in
 * validation, dependencies and events. The attribute overloads receive the parent element's name
 * and an override default. The element overloads receive nodes of the instance document, and
 * further overloads add a list of child adapters.
 */
package com.ibm.etools.patterns.model.edit;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Control;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.NodeList;

import com.ibm.etools.patterns.model.dependency.IPOVAction;
import com.ibm.etools.patterns.model.dependency.IPOVActionHandler;
import com.ibm.etools.patterns.model.dependency.IPOVDependencyHandler;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.validate.IPOVValidator;
import com.ibm.etools.patterns.properties.IPropertyEditor;

/**
 * The editor of one pattern parameter (POV): its schema declaration, value, validators,
 * dependencies and event handlers, and the widget that edits it.
 */
public interface IPOVEditorAdapter extends IPOVAction {

	IPropertyEditor getEditor();

	Object createEditor(Object parentObject);

	Object createEditor(Object parentObject, Object modelObject);

	Object getValue();

	void setValue(Object value);

	IStatus validate(String validatorId);

	String getName();

	void setName(String name);

	String getType();

	String getDisplayName();

	Object getDefaultValue();

	void setDefaultValue(Object defaultValue);

	void enable(boolean enable);

	boolean isEnable();

	String getSectionId();

	void setSection(IPOVSection section);

	boolean isRequired();

	void addListener(IPOVEditorListener listener);

	void addValidator(IPOVValidator validator);

	String getId();

	void setId(String id);

	void update(IPOVEditorEvent event);

	void handleDependency(String handlerId);

	void addDependencyHandler(IPOVDependencyHandler dependencyHandler);

	void setParameters(Map<String, Object> properties);

	Map<String, Object> getParameters();

	/**
	 * POVEditorAdapterInTabular returns false here, because a table column edits one cell of a
	 * row.
	 */
	boolean getSpanEntireRow();

	void addEventListener(IPOVEditorListener povEditorListener, String event);

	void addEventHandler(IPOVActionHandler handler);

	void initDependency();

	void addInitHandler(IPOVActionHandler handler);

	void initActions();

	void setVisible(boolean visible);

	void setLabel(Control control);

	/**
	 * Each overload gets an IPOVEditorResourceHandler. In POVEditorResourceHandler, a text missing
	 * from the bundle falls back to the name or default given.
	 */
	void initialize(XSDAttributeDeclaration xsdAttribute, String parentName, IPOVEditorResourceHandler resourceHandler, NodeList pList, Object overrideDefault);

	void initialize(XSDElementDeclaration xsdAttribute, IPOVEditorResourceHandler resourceHandler, NodeList pList, NodeList povNodes);

	void initialize(XSDAttributeDeclaration xsdAttribute, String parentName, List<IPOVEditorAdapter> children, IPOVEditorResourceHandler resourceHandler, NodeList pList, Object overrideDefault);

	void initialize(XSDElementDeclaration xsdAttribute, List<IPOVEditorAdapter> children, IPOVEditorResourceHandler resourceHandler, NodeList pList, NodeList povNodes);
}
