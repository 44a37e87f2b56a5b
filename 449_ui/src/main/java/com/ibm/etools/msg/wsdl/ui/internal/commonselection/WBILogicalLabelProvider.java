package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;
import com.ibm.wbit.model.utils.NamespaceUtils;

import org.eclipse.jdt.ui.ProblemsLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Label provider for artifacts.
 * Either shows the namespace and location or only the display name.
 */

public class WBILogicalLabelProvider extends LabelProvider {
	
	private static final String copyright =
		"Licensed Material - Property of Examplesoft " //$NON-NLS-1$
			+ " 5724-I66 (C) Copyright Examplesoft 2005, 2012 - All Rights Reserved. " //$NON-NLS-1$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
	
	private final Image IMAGE_XSD_ELEMENT = WSDLUiPlugin.getDefault()
			.getIEGraphicsProvider().getImage(
					"com.ibm.etools.msg.wsdl.ui.element"); //$NON-NLS-1$

	private final Image IMAGE_XSD_TYPE = WSDLUiPlugin.getDefault()
			.getIEGraphicsProvider().getImage(
					"com.ibm.etools.msg.wsdl.ui.xsdtypedefinition"); //$NON-NLS-1$

	/**
	 * The internal implementation
	 */
	protected WorkbenchLabelProvider fWorkbenchLabelProvider;
	protected ProblemsLabelDecorator fProblemsDecorator;
	
	/**
	 * Whether to show Location info
	 */
	protected boolean fShowLocationInfo = false;
	
	/**
	 * whether to annotate labels or not.
	 */
	protected boolean fAnnotateLabels = false;
	
	/**
	 * Whether to show the quick filter text entry (true if showing)
	 */
	protected boolean fShowQuickFilterText = false;
	
	protected boolean fShowDecorator = true;
	
	public static final String XSD = "xsd"; //$NON-NLS-1$
	/**
	 * Evaluates to "xsd:", prepended to primitive local names, e.g. "xsd:string".
	 */
	public static final String XSD_PREFIX = XSD + ":"; //$NON-NLS-1$
	
	public static final String LOCATION_DIVIDER = " - "; //$NON-NLS-1$
	
	// view category that does not have a namespace
	private static final String NULL_NAMESPACE = IEMessages.LOGICAL_VIEW_CATEGORY_NULL_NAMESPACE;
	
	private boolean fIsDisposed = false;
	
	/**
	 * Default Constructor
	 */
	public WBILogicalLabelProvider() {
		super();
		fWorkbenchLabelProvider = new WorkbenchLabelProvider();
		fProblemsDecorator = new ProblemsLabelDecorator();
	}
	
	/**
	 * @param showLocationInfo - whether to show location info
	 */
	public WBILogicalLabelProvider(boolean showLocationInfo) {
		// Chains to the default constructor first so the wrapped providers exist before the flag
		// is set.
		this();
		this.fShowLocationInfo = showLocationInfo;
	}
	
	/**
	 * @param showLocationInfo
	 * @param annotateLabels
	 */
	public WBILogicalLabelProvider(boolean showLocationInfo,  boolean annotateLabels) {
		this();
		this.fShowLocationInfo = showLocationInfo;
		this.fAnnotateLabels = annotateLabels;
	}
	
	public void dispose() {
		// Guarded so a second dispose call does not dispose the wrapped providers twice.
		if(!fIsDisposed) {
			fWorkbenchLabelProvider.dispose();
			fProblemsDecorator.dispose();
			fIsDisposed = true;
		}
	}
	
	public Image getImage(Object element) {
		Image theImage = null;
		// Artifact elements get a fixed XSD icon, element versus type; every other element falls
		// back to the workbench label provider.
		if (element instanceof ArtifactElement){
			if (((ArtifactElement) element).isElement()){
				theImage = IMAGE_XSD_ELEMENT;
			}
			else{
				theImage = IMAGE_XSD_TYPE;
			}
		}
		
		if (theImage == null){
			theImage = fWorkbenchLabelProvider.getImage(element);
		}
		
		// The problem decorator overlays markers on the base icon; a null result from it keeps the
		// undecorated image instead of losing the icon.
		if (fShowDecorator && theImage != null) {
			
			Image decoratedImage = fProblemsDecorator.decorateImage(theImage, element);
			if (decoratedImage != null) {
				theImage = decoratedImage;
			}
		}
		return theImage;
	}
	
	public String getText(Object element) {
		
		if (element instanceof INamedElement) {
			String name = ((INamedElement)element).getDisplayName();
					
			// absolute location information
			if (this.fShowLocationInfo) {
				// Primitive business objects are checked before the general artifact case, so they
				// always show "namespace - xsd:localName" and never a file path.
				if(element instanceof PrimitiveBusinessObjectArtifact) {
					StringBuffer sb = new StringBuffer();
					PrimitiveBusinessObjectArtifact pboModel = (PrimitiveBusinessObjectArtifact) element;
					// used the name space and the local name with xsd: as prefix
					sb.append(pboModel.getQName().getNamespace());
					sb.append(LOCATION_DIVIDER);
					sb.append(XSD_PREFIX +  pboModel.getQName().getLocalName());
					return sb.toString();
				}
				else if (element instanceof ArtifactElement) {
					StringBuffer sb = new StringBuffer();
					String ns = ((ArtifactElement) element).getQName().getNamespace();
					String theTextToAppend;
					// The literal "[null]" is treated like a missing namespace and shown as the
					// localized null-namespace category label.
					if( (ns == null) || ns.equals("[null]")) { //$NON-NLS-1$
						theTextToAppend = NULL_NAMESPACE;
					} else {
						theTextToAppend = NamespaceUtils.convertUriToNamespace(ns);
					}
					// TextProcessor keeps ':' and '/' as separators so the namespace reads
					// correctly in bidirectional locales.
					theTextToAppend = TextProcessor.process(theTextToAppend, ":/"); //$NON-NLS-1$
					
					
					sb.append(theTextToAppend);
					// The divider and path are added only when a primary file exists; otherwise
					// the label is the namespace alone.
					if (((ArtifactElement) element).getPrimaryFile() != null) {
						sb.append(LOCATION_DIVIDER);
						String path = ((ArtifactElement) element).getPrimaryFile().getFullPath()
								.makeRelative().toString();
						theTextToAppend = TextProcessor.process(path);
						sb.append(theTextToAppend);
					}
					
					return sb.toString();
				}
			}
			// return just the name
			return name;
		} else {
			// Non-named elements are labelled entirely by the workbench provider, whatever the
			// location setting is.
			return this.fWorkbenchLabelProvider.getText(element);
		}
	}
	
	/**
	 * Sets whether images are decorated with problem markers
	 */
	public void setShowDecorator(boolean showDecorator) {
		this.fShowDecorator = showDecorator;
	}
	
}
