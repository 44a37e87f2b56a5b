/*
 * Dialog that shows the annotatable parts of a message-flow file as a tree and, on OK, adds a
 * property annotation for the chosen property, then writes the flow back to the file. The caller
 * must call setSelectedFile before open, since the tree input, the content and label providers and
 * the save all read that file. The flow model is loaded once and cached. The tree's children and
 * labels come from the shared manager's model provider for the file. Every button ends the dialog
 * through close.
 */
package com.ibm.etools.pattern.capture.annotation.core.dialogs;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.pattern.capture.annotation.core.WorkspaceAnnotationManager;
import com.ibm.etools.pattern.capture.annotation.core.model.MFTFlowAnnotationModelConstants;
import com.ibm.etools.pattern.capture.annotation.core.utils.PatternAnnotationUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class AnnotateAddPropertyVariabilityDialog extends MessageDialog {
	
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	
	IFile selectedFile; 
	
	/**
	 * Holds the FCMComposite loaded from the file. It is null until the first getSelectedModel
	 * call and stays null if loading fails.
	 */
	Object selectedModel;
	
	
	TreeViewer treeViewer;
	
	ITreeContentProvider contentProvider;
	
	ILabelProvider labelProvider;
	
	Button povRequired;
	
	List annotatableObjects;
	
	public AnnotateAddPropertyVariabilityDialog(Shell shell, String title,
			Image titleImage, String message, int kind, String[] buttonLabels,
			int defaultButtonIndex){
		super(shell,title,titleImage,message,kind,buttonLabels,defaultButtonIndex);
	}
	
	/**
	 * The two-column grid holds only the tree. expandAll shows every level at once, which asks the
	 * content provider for the children of every node.
	 */
	protected Control createCustomArea(Composite parent){
		Composite container = new Composite(parent,SWT.NONE);
		GridLayout gLayout = new GridLayout(2,false);
		container.setLayout(gLayout);
		container.setLayoutData(new GridData());
		
		treeViewer = new TreeViewer(container);
		treeViewer.setContentProvider(getContentProvier());
		treeViewer.setLabelProvider(getLabelProvider());
		treeViewer.setInput(getSelectedModel());
		treeViewer.expandAll();
		
		return container;
	}
	
	/**
	 * Index 0 is OK, as passed by the actions. Only a PropertyDescriptor selection acts; nodes and
	 * other tree elements just close the dialog.
	 */
	protected void buttonPressed(int buttonId){
		if (buttonId == 0){
			TreeSelection selectedTreeSelection = (TreeSelection) treeViewer.getSelection();
			Object selected = selectedTreeSelection.getFirstElement();
			if (selected != null && selected instanceof PropertyDescriptor){
				PropertyDescriptor descriptor = (PropertyDescriptor) selected;
				EAttribute attribute = descriptor.getDescribedAttribute();
				List nodes = ((FCMComposite)getSelectedModel()).getComposition().getNodes();
				boolean bFound = false;
				FCMNode fcmNode = null;
				// find the node whose type declares the selected property
				for (Iterator iter = nodes.iterator(); iter.hasNext();){
					fcmNode = (FCMNode) iter.next();
					EClass eClazz = fcmNode.eClass();
					// The first node whose EClass lists the attribute among its own EAttributes
					// wins. With two nodes of one type, the annotation goes to the one earlier in
					// the composition.
					if (eClazz.getEAttributes().contains(attribute)){
						bFound = true;
						break;
					}
				}
				
				// If no node matches, nothing is added, but the model is still saved.
				if (bFound){
					PropertyPatternAnnotation propertyAnnotation = PatternAnnotationUtil.createPropertyPatternAnnotation(getSelectedFile(), fcmNode, descriptor, MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE.NODE);
					// The owner passed is the flow composite, not the node; the node travels
					// inside the annotation.
					WorkspaceAnnotationManager.getInstance().addAnnotation(getSelectedFile(), getSelectedModel(), propertyAnnotation);
				}
				save(((FCMComposite)getSelectedModel()).eResource());
			}
			
		}
		close();
	}
	
	/**
	 * Serialises the resource into memory with a line width of 500, then replaces the file's
	 * contents from that buffer. setContents with force false and keepHistory true adds a local
	 * history entry. Errors in either step are printed and not rethrown.
	 */
	protected void save(Resource resource){
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			Map saveOptions = new HashMap();		
			saveOptions.put(XMLResource.OPTION_LINE_WIDTH,
					new Integer(500));
			resource.save(outputStream,saveOptions);
		} catch (Exception e){
			e.printStackTrace();
		}

		ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());

		try {
			getSelectedFile().setContents(inputStream, false, true, null);
		} catch (Exception e){
			e.printStackTrace();
		}		
	}
	
	/**
	 * Loads through a fresh resource set using a URI relative to the file. Any exception returns
	 * null and leaves the field null, so the next call tries to load again.
	 */
	public Object getSelectedModel(){
		if (selectedModel == null){
			IFile file = getSelectedFile();
			if (file != null){
				ResourceSet resourceSet = MOF.createResourceSet(file);
				String uri = FileProtocolResolver.composeRelativeFromResource(file);
				try {
					selectedModel = MOF.getFCMComposite(resourceSet.getResource(URI.createURI(uri),true));
				} catch (Exception e){
					return null;
				}
			}
		}
		return selectedModel;
	}

	public IFile getSelectedFile() {
		return selectedFile;
	}

	public void setSelectedFile(IFile selectedFile) {
		this.selectedFile = selectedFile;
	}
	
	protected ITreeContentProvider getContentProvier(){
		if (contentProvider == null)
			contentProvider = new ITreeContentProvider() {

				public void dispose() {}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

				// Children come from the model provider chosen by the file's extension. A null or
				// empty list becomes an empty array, so the viewer never sees null.
				public Object[] getChildren(Object parentElement) {
					List children = WorkspaceAnnotationManager.getInstance().getAnnotationModelProvider(getSelectedFile()).getAnnotatableObjects(parentElement);
					if (children != null && !children.isEmpty())
						return children.toArray();
					return new Object[0];
				}

				// Returning null means the viewer cannot walk up from an element to its parent.
				public Object getParent(Object element) {
					return null;
				}

				// Builds the full child list just to test whether it is empty.
				public boolean hasChildren(Object element) {
					if (getChildren(element).length > 0)
						return true;
					return false;
				}

				// The input's top-level elements are simply its children.
				public Object[] getElements(Object inputElement) {
					return getChildren(inputElement);
				}
				
			};
		return contentProvider;
	}
	
	protected ILabelProvider getLabelProvider(){
		if (labelProvider == null)
			labelProvider = new ILabelProvider() {
				
				public void removeListener(ILabelProviderListener listener) {}
				
				public boolean isLabelProperty(Object element, String property) {return false;}
				
				public void dispose() {}
				
				public void addListener(ILabelProviderListener listener) {}
				
				// Labels come from the same model provider as the tree structure, so both describe
				// the same objects.
				public String getText(Object element) {
					return WorkspaceAnnotationManager.getInstance().getAnnotationModelProvider(getSelectedFile()).getText(element);
				}
				
				public Image getImage(Object element) {
					return null;
				}
			};
		return labelProvider;
	}
}
