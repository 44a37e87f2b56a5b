package com.ibm.etools.sca.internal.composite.ui.provider.implementation.actions;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementationFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ReferenceDialogManager;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.ui.provider.implementation.commands.SCAAddAndSetCompositeImplementationCommand;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Contribution action to make an existing component from a reference dialog with a composite <br>
 * Adds a composite implementation prior to setting it
 * 
 * 
 */
public class SCAAddAndSetCompositeImplementationAction extends SCABaseAction {
	
	/** Reference dialog for selecting a composite */
	protected ICompositeSelectionDialog dialog;
	
	/** Select component to make a composite */
	protected Component component;
	
	/** Part containing the component for resource support */
	protected IWorkbenchPart part;
	
	/**
	 * Constructor 
	 * @param part containing the component for resource support
	 * @param title
	 * @param component to make a composite
	 */
	public SCAAddAndSetCompositeImplementationAction(IWorkbenchPart part, String title, Component component) {
		super(part);
		setText(title);
		this.component = component;
		this.part = part;
	}
	
	/**
	 * Set the dialog for selecting a composite
	 * @param dialog selecting a composite
	 */
	public void setDialog(ICompositeSelectionDialog dialog){
		this.dialog = dialog;
	}
	
	/**
	 * Get list of included qnames
	 * @param composite to retrieve included qnames 
	 * @return list of <code>QName</code>s of included composites
	 */
	private List<QName> getIncludedQNames(com.ibm.etools.sca.Composite composite){
		List<QName> names = new ArrayList<QName>();
		for (Include include : composite.getIncludes()){
			QName name = include.getName();
			if (name != null && !names.contains(name)){
				names.add(include.getName());
			}
		}
		return names;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction#run()
	 */
	public void run() {
		// The component's container is cast to Composite, so the component must sit directly in a
		// composite.
		com.ibm.etools.sca.Composite composite = (com.ibm.etools.sca.Composite)this.component.eContainer();
		List<QName> ignoreList = new ArrayList<QName>();
		// The enclosing composite and the composites it includes are hidden from the dialog, so
		// they cannot be chosen.
		ignoreList.add(new QName(composite.getTargetNamespace(), composite.getName()));
		ignoreList.addAll(getIncludedQNames(composite));
		
		// The current resource is set before initialize, and the ignore list after it.
		this.dialog.setCurrentResource(getCompositeFile(this.part));
		this.dialog.initialize();
		this.dialog.setIgnoredQNames(ignoreList);
		int rValue = ReferenceDialogManager.open(this.dialog);
		if (rValue == Window.OK){
			// Nothing is done when the dialog closes with OK but no selection; with several
			// selected, only the first is used.
			if (dialog.getSelectedComposites().size() > 0){
				List<ISCAComposite> list = this.dialog.getSelectedComposites();
				QName name = list.get(0).getName();
				CompositeImplementation impl = CompositeImplementationFactory.eINSTANCE.createCompositeImplementation();
				impl.setName(name);
				if (impl instanceof Implementation) {
					// The implementation is set through a command on the command stack rather than
					// directly on the model.
					EReference eReference = getEReference(this.component,"implementation");
					SetRequest request = new SetRequest(this.component, eReference, impl);
					SCAAddAndSetCompositeImplementationCommand command = new SCAAddAndSetCompositeImplementationCommand(request, this.component, impl);
					ICommandProxy commandProxy = new ICommandProxy(command);
					getCommandStack().execute(commandProxy);
				}
			}
		}
	}
	
    /**
     * Resolve which file this component is located in
     * @param part to resolve the resources
     * @return file containing this part
     */
	private IFile getCompositeFile(IWorkbenchPart part){
		// Null is returned when the part is not an editor, and the dialog then gets no current
		// resource.
		IFile retVal = null;
		if (part instanceof IEditorPart){
			IEditorInput input = ((IEditorPart)part).getEditorInput();
			IFile diagramFile = (IFile)input.getAdapter(IFile.class);
			String filename = diagramFile.getName();
			// strip the 8-character diagram suffix to get the composite file name
			filename = filename.substring(0, filename.length()- 8);
			retVal = diagramFile.getParent().getFile(new Path(filename));
		}
		return retVal;
	}
}
