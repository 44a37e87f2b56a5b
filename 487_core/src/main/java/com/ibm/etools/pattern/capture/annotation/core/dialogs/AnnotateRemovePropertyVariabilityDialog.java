/*
 * Dialog that lists the annotations on a message-flow file and, on OK, removes the chosen one and
 * writes the flow back to the file. setSelectedFile must be called before open, because the list
 * input, the labels and the save all depend on it. The rows come from the shared manager's
 * getAnnotations, with the loaded flow composite as owner, and that call also fills in each
 * property annotation's target objects, which the labels need. Every button closes the dialog.
 */
package com.ibm.etools.pattern.capture.annotation.core.dialogs;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.pattern.capture.annotation.core.WorkspaceAnnotationManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class AnnotateRemovePropertyVariabilityDialog extends MessageDialog {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	IFile selectedFile;
	
	/**
	 * The FCMComposite loaded from the file. It is null until first requested, and it remains null
	 * after a failed load.
	 */
	Object selectedModel;
	
	ListViewer listViewer;
	
	IStructuredContentProvider contentProvider;
	
	LabelProvider labelProvider;
	
	List annotations;
	
	public AnnotateRemovePropertyVariabilityDialog(
			Shell parentShell, String dialogTitle, Image dialogTitleImage,
			String dialogMessage, int dialogImageType,
			String[] dialogButtonLabels, int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
				dialogImageType, dialogButtonLabels, defaultIndex);
	}

	/**
	 * Setting the input makes the viewer call getElements at once, so the file must already be set
	 * when the dialog opens.
	 */
	protected Control createCustomArea(Composite parent){
		Composite container = new Composite(parent,SWT.NONE);
		GridLayout gLayout = new GridLayout(2,false);
		container.setLayout(gLayout);
		container.setLayoutData(new GridData());
		
		listViewer = new ListViewer(container);
		listViewer.setContentProvider(getContentProvider());
		listViewer.setLabelProvider(getLabelProvider());
		listViewer.setInput(getSelectedModel());
		
		return container;
	}
	
	/**
	 * Only a PropertyPatternAnnotation row chosen with OK (index 0) triggers removal and save.
	 * With nothing selected, nothing is saved.
	 */
	protected void buttonPressed(int buttonId){
		if (buttonId == 0){
			IStructuredSelection selection = (IStructuredSelection) listViewer.getSelection();
			Object selected = selection.getFirstElement();
			if (selected != null && selected instanceof PropertyPatternAnnotation){
				
				// The owner is the flow composite, the same owner the add dialog uses, so add and
				// remove address the same annotation set.
				WorkspaceAnnotationManager.getInstance().removeAnnotation(getSelectedFile(), getSelectedModel(), (PropertyPatternAnnotation)selected);
				
				save(((FCMComposite)getSelectedModel()).eResource());
			}
			
		}
		close();
	}

	/**
	 * Loads once through a fresh resource set using a URI relative to the file. An exception
	 * returns null without caching, so a later call retries.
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
	
	protected LabelProvider getLabelProvider(){
		if (labelProvider == null)
			labelProvider = new LabelProvider() {
				// The label is the target object's text and the property's text joined by an
				// arrow. For example, a node labelled Compute with property text timeout shows
				// Compute->timeout. Rows that are not property annotations get an empty label.
				public String getText(Object element){
					if (element instanceof PropertyPatternAnnotation){
						PropertyPatternAnnotation annotation = (PropertyPatternAnnotation) element;
						String text = WorkspaceAnnotationManager.getInstance().getAnnotationModelProvider(getSelectedFile()).getText(annotation.getTargetObject());
						String propertyText = WorkspaceAnnotationManager.getInstance().getAnnotationModelProvider(getSelectedFile()).getText(annotation.getTargetPropertyObject());
						return text + "->" + propertyText;
					} else
						return "";
				}
				
				public Image getImage(Object element){
					return null;
				}
			};
		return labelProvider;
	}
	
	protected IStructuredContentProvider getContentProvider(){
		if (contentProvider == null)
			contentProvider = new IStructuredContentProvider(){
				
				public void dispose() {}
				
				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
				
				// Delegates to getAnnotations, which resolves missing target ids and property
				// objects before the rows are labelled. A null or empty result gives an empty
				// array.
				public Object[] getElements(Object inputElement) {
					List annotations = WorkspaceAnnotationManager.getInstance().getAnnotations(getSelectedFile(), inputElement);
					if (annotations != null && !annotations.isEmpty())
						return annotations.toArray();
					return new Object[0];
				}
			};
		return contentProvider;
	}

	/**
	 * Uses the same memory-buffer save as the add dialog: serialise at line width 500, then
	 * setContents with history kept. Failures are only printed.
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
}
