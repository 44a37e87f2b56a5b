/*
 * Exposes one EMF attribute of the object held by an EMFReferenceContainer as a string-valued
 * DataObject. Reads go through the container and turn the stored value into text. Writes turn text
 * back into a value through the attribute type's EFactory and store it inside a GMF
 * EditElementCommand built from the container's editing domain. Every registered ModifyListener is
 * then notified. A conversion failure becomes null, which the container treats as a request to
 * unset the attribute.
 */
package com.ibm.etools.sca.internal.ui.controls.common.emf.data;

import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.swt.events.ModifyListener;

/**
 * Class that represents an EMF model attribute as an @link DataObject. The
 * attribute is retrieved using an EMFReferenceContainer. Some algorithms for
 * conversion differ from standard attribute sets.
 */
public class EMFAttributeDataObject implements DataObject {

	/**
	 * QNames in this namespace are shown by their local part alone; QNames in any other namespace
	 * use QName.toString.
	 */
	private static final Object OASIS_NAMESPACE = "http://docs.oasis-open.org/ns/opencsa/sca/200912";
	protected EMFReferenceContainer container;
	protected EAttribute attribute;
	private EDataType dataType;
	private EFactory factory;
	private List<ModifyListener> listeners;
	/**
	 * Passed to the container as removeDefault: when true, writing the attribute's default literal
	 * unsets the attribute instead of storing it.
	 */
	private boolean deleteSetAttr;

	public EMFAttributeDataObject(EMFReferenceContainer container,
			EAttribute attribute) {
		this(container, attribute, true);
	}	
	
	public EMFAttributeDataObject(EMFReferenceContainer container,
			EAttribute attribute, boolean deleteSetAttr) {
		super();
		this.container = container;
		this.attribute = attribute;
		this.dataType = attribute.getEAttributeType();
		this.factory = dataType.getEPackage().getEFactoryInstance();
		this.deleteSetAttr = deleteSetAttr;
	}

	/**
	 * QNames bypass the EFactory. For example, a QName in the namespace above with local part
	 * "binding" yields "binding", while any other namespace gives the {namespace}local form from
	 * QName.toString.
	 */
	protected String convertObjectToString(Object object) {
		String result = null;
		if (object instanceof QName) {
			QName qname = (QName) object;
			if (OASIS_NAMESPACE.equals(qname.getNamespaceURI())) {
				result = qname.getLocalPart();
			} else {
				result = qname.toString();
			}
		} else {
			result = factory.convertToString(dataType, object);
		}
		return result;
	}

	protected Object convertStringToObject(String val) {
		Object value = null;
		try {
			// Any parse failure, such as text that is not a valid literal for the data type,
			// yields null, so the attribute is unset rather than given a bad value.
			value = factory.createFromString(dataType, val);						
		} catch (Exception ex) {
			value = null;
		}
		return value;
	}

	public String getData() {
		Object object = container.getAttribute(attribute);
		// The container supplies the attribute default when no object is bound; only a null value
		// becomes the empty string, never null.
		String result = "";
		if (object != null) {
			result = convertObjectToString(object);
		}
		return result;
	}

	protected void setDataValue(String val) {
		Object value = convertStringToObject(val);
		container.setAttribute(attribute, value, deleteSetAttr);
		if (listeners != null) {
			for (ModifyListener listener : listeners) {
				// Listeners receive null instead of a ModifyEvent, so they must not read the
				// event.
				listener.modifyText(null);
			}
		}
	}

	public void setData(String val) {
		try {
			// The command is executed directly with no monitor or info, and its body only calls
			// setDataValue; exceptions are swallowed and traced only when debug tracing is on.
			getSetDataCommand(val).execute(null, null);
		} catch (Exception ex) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, ex.getMessage(), ex);
			}
		}
	}

    public boolean isValueSet() {
		return container.isValueSet(attribute);
	}
    
	private EditElementCommand getSetDataCommand(final String val) {

		EditElementCommand command = new EditElementCommand("",
				null, EMFUtil.createRequest(container)) {

			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				setDataValue(val);
				return CommandResult.newOKCommandResult();
			}
		};
		return command;
	}

	public void addModifyListener(ModifyListener listener) {

		if (listeners == null) {
			listeners = new ArrayList<ModifyListener>();
		}
		listeners.add(listener);
	}

}
