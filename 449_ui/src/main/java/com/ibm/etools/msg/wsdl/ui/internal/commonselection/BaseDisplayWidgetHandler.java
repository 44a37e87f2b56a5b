package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.wbit.model.utils.NamespaceUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Base for widgets that list selectable objects, decorating each name with namespace and resource
 * qualifiers chosen by a bit mask.
 */
public abstract class BaseDisplayWidgetHandler implements IDisplayWidgetHandler
{

	public static final String copyright = "Licensed Material - Property of Northwind  5724-I66 (C) Copyright Northwind 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind."
			.intern();

	protected int fQualifier;

	protected LabelProvider fImageProvider = new WBILogicalLabelProvider();

	private static final String NULL_NAMESPACE = IEMessages.LOGICAL_VIEW_CATEGORY_NULL_NAMESPACE;

	/**
	 * Top level constructor
	 */
	public BaseDisplayWidgetHandler()
	{
		// default to show all qualifiers (namespace and resource)
		fQualifier = 0;
		// Bit 1 adds the namespace qualifier and bit 2 the resource one, so the default mask is 3.
		fQualifier |= 1;
		fQualifier |= 2;
	}

	/**
	 * Top level constructor
	 */
	public BaseDisplayWidgetHandler(Composite parent, int style)
	{
		this();
		// createControl is called from this constructor, before any subclass fields are set.
		createControl(parent, style);
	}

	/**
	 * Check to see if we are in the right state to set layout data or dispose resources.
	 * 
	 * @return
	 */
	protected boolean isOkToUse()
	{
		Control control = getControl();
		if (control != null && (!control.isDisposed()))
			return true;
		else
			return false;
	}

	/**
	 * Sets the layout data for the control component for this handler.
	 * 
	 * @see IDisplayWidgetHandler#setLayoutData(java.lang.Object)
	 */
	public void setLayoutData(Object data)
	{
		if (isOkToUse())
		{
			getControl().setLayoutData(data);
		}
	}

	/**
	 * Return the layout data for the control.
	 * 
	 * @see IDisplayWidgetHandler#getLayoutData()
	 */
	public Object getLayoutData()
	{
		if (isOkToUse())
		{
			return getControl().getLayoutData();
		}
		else
			return null;
	}

	/**
	 * Dispose of the underlying control, if required.
	 * 
	 * @see IDisplayWidgetHandler#dispose()
	 */
	public void dispose()
	{
		if (isOkToUse())
			getControl().dispose();
		// The label provider is disposed even when the control is already gone.
		fImageProvider.dispose();
	}

	/**
	 * Display widgets use this to get the text to show for a selection. Included here is support for DisplayObject's and
	 * Strings, IResource and IProject.
	 * 
	 * @param object
	 * @return String
	 */
	protected String getSelectionText(Object object)
	{
		String returnText = null;

		if (object instanceof DisplayObject)
		{
			returnText = ((DisplayObject) object).getDisplayName();
		}
		else if (object instanceof IResource)
		{
			returnText = ((IResource) object).getName();
		}
		else if (object instanceof String)
		{
			// must be a string
			returnText = (String) object;
		}

		return returnText;
	}

	/**
	 * Determine what values are to be shown when the actual selection name is shown. For example, this method can be used to
	 * specify that a namespace or a resource should be shown in addition to the actual name being shown. Multiple qualifiers
	 * can be chosen so the selection text can be decorated in many ways.
	 * 
	 * @param qualifier
	 */
	public void setQualifier(int qualifier)
	{
		this.fQualifier = qualifier;
	}

	/**
	 * This method builds a list of DisplayObject instances based on the object's found in the given list. Try to not automatically
	 * remove duplicates here unless there is clear evidence that this would always be apropriate.
	 * 
	 * @param allObjects
	 */
	protected List<DisplayObject> createDisplayObjectList(Object[] allObjects)
	{

		List<DisplayObject> list;

		// A null or empty array gives an empty, modifiable list rather than null.
		if (allObjects == null || allObjects.length < 1)
		{
			list = new ArrayList<DisplayObject>();
		}
		else
		{
			list = new ArrayList<DisplayObject>(allObjects.length);

			DisplayObject dobject = null;

			for (int i = 0; i < allObjects.length; i++)
			{
				Object object = allObjects[i];
				// Every object gets its own wrapper carrying the handler's current qualifier mask;
				// duplicates are kept.
				dobject = new DisplayObject(object, getQualifier(),fImageProvider);
				list.add(dobject);
			}
		}

		return list;
	}

	/**
	 * Returns the qualifier options for this instance.
	 * 
	 * @return
	 */
	protected int getQualifier()
	{
		return fQualifier;
	}

	/**
	 * Wraps a base object and computes the name and qualifiers used to display it.
	 * 
	 */
	public class DisplayObject
	{

		private Object fBaseObject;

		private String fBaseName;

		private String fNamespaceQualifier;

		private String fResourceQualifier;

		private LabelProvider labelProvider;

		private int fQualifier = -1;

		private List<String> fNameAnnotations;

		private static final String QUALIFIER_SEPARATOR = "   ";

		private static final String QUALIFIER_DASH = " - ";

		private static final String QUALIFIER_START = " { ";

		private static final String QUALIFIER_END = " }";

		/**
		 * This is the main constructor. Use the base constructor to specify a default set of qualifiers.
		 * 
		 * @param baseObject
		 * @param qualifier
		 * @param labelProvider provider for the image and fallback text, may be null
		 */
		public DisplayObject(Object baseObject, int qualifier, LabelProvider labelProvider)
		{
			// Every display attribute is taken from the base object, so null is rejected at once.
			if (baseObject == null)
			{
				throw new IllegalArgumentException("base object cannot be null");
			}
			this.fBaseObject = baseObject;
			this.fQualifier = qualifier;
			this.labelProvider = labelProvider;
			calculateDisplayAttributes();
		}

		/**
		 * This is a simpler constructor that takes only the base object and uses the qualifier setting from the BaseDisplayHandler
		 * instance.
		 * 
		 * @param baseObject
		 */
		public DisplayObject(Object baseObject)
		{
			// Built without a label provider, so there is no image and no fallback text.
			this(baseObject, getQualifier(),null);
		}

		public Image getImage(){
			if(labelProvider!=null){
				return labelProvider.getImage(fBaseObject);
			}
			return null;
		}
		
		/**
		 * Calculates the various attributes of the base object for display purposes. Each object type supported should add special
		 * processing code if necessary.
		 * 
		 */
		protected void calculateDisplayAttributes()
		{
			fNameAnnotations = new ArrayList<String>();

			if (fBaseObject instanceof ArtifactElement)
			{
				ArtifactElement wsdlElement = (ArtifactElement) fBaseObject;

				fBaseName = wsdlElement.getDisplayName();

				if (wsdlElement.getQName() != null && (wsdlElement.getQName().getNamespace() != null && wsdlElement.getQName().getNamespace().length() > 0))
				{
					fNamespaceQualifier = wsdlElement.getQName().getNamespace();
				}

				IFile definitionFile = wsdlElement.getPrimaryFile();
				if (definitionFile != null)
				{
					fResourceQualifier = definitionFile.getFullPath().makeRelative().toString();
				}
			}
			else if (fBaseObject instanceof String)
			{
				fBaseName = (String) fBaseObject;

			}
			else if (fBaseObject instanceof IProject)
			{
				fBaseName = ((IProject) fBaseObject).getName();
			}
			else if (fBaseObject instanceof IAdaptable)
			{
				// An adaptable is named only through its String adapter; otherwise the label
				// provider is tried.
				String name = (String) ((IAdaptable) fBaseObject).getAdapter(String.class);
				if (name != null)
				{
					fBaseName = name;
				}
			}

			// The base name may stay null when no label provider is given.
			if (fBaseName == null)
			{
				// fall back to the label provider's text, if there is one
				if (labelProvider != null) {	
					fBaseName = (labelProvider.getText(fBaseObject));
				}
			}
		}

		/**
		 * Returns the name of this object to be used in selection lists. Includes the selected set of qualifiers.
		 * 
		 * @return
		 */
		public String getDisplayName()
		{
			String baseName = getBaseName();
			String qualifier = getSelectedQualifier();
			if (qualifier != null)
			{
				// For example, base "Order" with qualifier "ns - a/b.xsd" shows as "Order    {  ns
				// - a/b.xsd }".
				baseName += QUALIFIER_SEPARATOR + QUALIFIER_START + qualifier + QUALIFIER_END;
			}
			return baseName;
		}

		/**
		 * Returns a String that represents the selected qualifiers based on the current settings for this object. Will return
		 * null if no qualifiers are present.
		 * 
		 * @return
		 */
		public String getSelectedQualifier()
		{
			switch (fQualifier)
			{
				case 0:
					return null; // no qualifiers, return
				case 1:
					return getNamespaceQualifier(); // just name space
				case 2:
					return getResourceQualifier(); // just resource name
				// Any other mask shows both qualifiers only when bits 1 and 2 are both set; bits
				// other than those are ignored.
				default:
					if ((fQualifier & 1) == 1 && (fQualifier & 2) == 2)
					{
						String nameSpaceQualifier, qualifier;
						nameSpaceQualifier = getNamespaceQualifier();
						qualifier = getResourceQualifier();

						if (nameSpaceQualifier == null && qualifier == null)
							return null;
						else
							if (nameSpaceQualifier == null && qualifier != null)
								return qualifier;
							else
								if (nameSpaceQualifier != null && qualifier == null)
									return nameSpaceQualifier;
								else

									return nameSpaceQualifier + QUALIFIER_DASH + qualifier;
					}
					else
						return null;
			}
		}

		/**
		 * A simple string name for this object that can be used internally. Is used by the final display name as the first part of
		 * the string.
		 * 
		 * @return
		 */
		public String getBaseName()
		{
			return fBaseName;
		}

		/**
		 * Used to annotate the base name of this
		 * 
		 * @return
		 */
		public List<String> getNameAnnotations()
		{
			return fNameAnnotations;
		}

		public String getNamespaceQualifier()
		{
			// Convert the URI into a namespace form that is easier to read and
			// process it for bidirectional display.
			String qualifier = null;

			// The colon and slash are treated as delimiters so that a bidirectional namespace
			// keeps its order.
			return TextProcessor.process(NamespaceUtils.convertUriToNamespace(fNamespaceQualifier), ":/");
		}

		public String getResourceQualifier()
		{
			return TextProcessor.process(fResourceQualifier);
		}

		public Object getBaseObject()
		{
			return fBaseObject;
		}

		/**
		 * Sets the qualifier for this object. A combination of values for specifying namespace, resources and names can be set.
		 * 
		 * @param qualifier
		 */
		public void setQualifier(int qualifier)
		{
			this.fQualifier = qualifier;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object other)
		{
			if (this == other)
				return true;
			// Equality uses the name and the raw qualifiers only; the base object and the
			// qualifier mask are ignored, so different objects can compare equal.
			if (other == null || other.getClass() != this.getClass())
				return false;
			DisplayObject test = (DisplayObject) other;
			return (this.fBaseName == test.fBaseName || (this.fBaseName != null && this.fBaseName.equals(test.fBaseName)))
					&& (this.fNamespaceQualifier == test.fNamespaceQualifier || (this.fNamespaceQualifier != null && this.fNamespaceQualifier
							.equals(test.fNamespaceQualifier)))
					&& (this.fResourceQualifier == test.fResourceQualifier || (this.fResourceQualifier != null && this.fResourceQualifier.equals(test.fResourceQualifier)));
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode()
		{
			// Hashes the same three fields that equals compares, so equal objects hash alike.
			int hash = 7;
			hash = 31 * hash + (null == fBaseName ? 0 : fBaseName.hashCode());
			hash = 31 * hash + (null == fNamespaceQualifier ? 0 : fNamespaceQualifier.hashCode());
			hash = 31 * hash + (null == fResourceQualifier ? 0 : fResourceQualifier.hashCode());
			return hash;
		}

		public String toString()
		{
			return getDisplayName();
		}

	}
}
