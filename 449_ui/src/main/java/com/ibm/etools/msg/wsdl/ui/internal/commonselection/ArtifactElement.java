/*
 * Represents a named schema artifact found in a workspace file, keeping the file, its QName and a
 * display name taken from the QName's local name. The editor registry supplies an image for the
 * file on first request. getSchema and getDataType resolve the namespace against a resource set,
 * then find the type by local name in that schema.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.xsd.XSDUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class ArtifactElement implements INamedElement
{
	/**
	 * a flag to record if the element is an element or type
	 */
	protected boolean isElement=false;
	
	protected String fDisplayName;

	protected QName fQName;

	protected ImageDescriptor fImageDescriptor;
	
	protected IFile fPrimaryFile;

	public ArtifactElement(IFile file, QName qName)
	{
		fPrimaryFile = file;
		fQName = qName;
		// A null QName, a null local name or an empty local name gets the unnamed label instead,
		// so a QName with local name "" still shows readable text.
		if (qName == null || qName.getLocalName() == null || "".equals(qName.getLocalName())) {
			this.setDisplayName(IEMessages.LOGICAL_VIEW_ARTIFACT_UNNAMED);
		} else {
			this.setDisplayName(fQName.getLocalName());
		}
	}

	
	public String getDisplayName()
	{
		return fDisplayName;
	}

	public ImageDescriptor getImageDescriptor()
	{
		// initialize the image descriptor lazily, only when the image is requested.
		if (fImageDescriptor == null)
		{
			// With no primary file the descriptor stays null and the lookup is tried again on the
			// next call.
			if (getPrimaryFile() != null)
			{
				fImageDescriptor = PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(getPrimaryFile().getName());
			}
		}
		return fImageDescriptor;
	}

	/**
	 * Delegates to getSourceFile, so a subclass overriding getSourceFile changes both results.
	 */
	public IFile getPrimaryFile()
	{
		return getSourceFile();
	}

	public IFile getSourceFile()
	{
		return fPrimaryFile;
	}

	public QName getQName()
	{
		return fQName;
	}

	public void setDisplayName(String name)
	{
		fDisplayName = name;
	}

	public void setImageDescriptor(ImageDescriptor imageDescriptor)
	{
		fImageDescriptor = imageDescriptor;
	}

	public XSDSchema getSchema(ResourceSet resourceSet)
	{
		// A null resource set returns null with no schema lookup, and getDataType passes that null
		// on.
		if(resourceSet==null)
		{
			return null;
		}
		String namespace = getQName().getNamespace();
		// The literal "[null]" namespace is turned into a real null before the lookup, so it
		// matches schemas with no target namespace.
		if (namespace != null && namespace.equals("[null]"))
		{
			namespace = null;
		}

		return IEUtil.getSchemaFromFile(getPrimaryFile(), resourceSet, namespace);
	}

	public XSDTypeDefinition getDataType(ResourceSet resourceSet)
	{
		String localName = getQName().getLocalName();
		return XSDUtils.getDataType(getSchema(resourceSet), localName);
	}
	
	public boolean isElement()
	{
		return isElement;
	}
	
	public void setIsElement(boolean isElement)
	{
		this.isElement=isElement;
	}
}
