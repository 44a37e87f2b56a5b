package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.commands.AddMappablesCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.OperationKind;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.wizards.MapProjectReferenceHelper;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard used by EditDomain to add mappables to a map file
 */
public final class AddMappablesWizard extends Wizard implements IMappableWizard {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private final ResourceBundle fBundle;

	// Wizard Pages
	private AddMappablesWizardMapKindPage mapKindPage;
	private AddMappablesWizardOperationKindPage mappableTypePage;
	private AddMappablesWizardMappablePage mappablesPage;
	private AddMappablesWizardSummaryPage summaryPage;

	private IWizardPage startingPage;
	// Wizard Data specific to files
	private IFile fFile;
	private EditDomain fEditDomain;
	// Wizard Data shared by the pages
	private MapKind fMapKind;
	private OperationKind fOpKind;
	private int fRdbOpKind;
	private List fSourceMappables = Collections.EMPTY_LIST;
	private List fTargetMappables = Collections.EMPTY_LIST;
	private Set fSourceMappableProjectContainers = Collections.EMPTY_SET;
	private Set fTargetMappableProjectContainers = Collections.EMPTY_SET;
	private List fWizardListeners;

	/**
	 * Constructor for mapping
	 * @param file The file for the map operation.
	 * @param editDomain The EditDomain calling the wizard.
	 */
	public AddMappablesWizard(IFile file, EditDomain editDomain) {
		super();

		MappingPlugin plugin = MappingPlugin.getInstance();
		fBundle = plugin.getResourceBundle();

		setWindowTitle(fBundle.getString("AddMappablesWizard.title")); //$NON-NLS-1$

		// Set the default image to be displayed in the upper right corner of the wizard
		String iconName = "wizban/addmappables_wiz.gif"; //$NON-NLS-1$
		setDefaultPageImageDescriptor(plugin.getImageDescriptor(iconName));
		
		setNeedsProgressMonitor(true);

		// Listeners are pages that register in createContent, so the list stays empty until page
		// controls exist.
		fWizardListeners = new ArrayList(1);

		fFile = file;
		fEditDomain = editDomain;
		
		MapOperation mapOperation = fEditDomain.getMapOperation();
		initializeMapKind(mapOperation.getMapRoots());
		initializeMapOperation(mapOperation.getSourceMapRoots(), mapOperation.getTargetMapRoots());
		
		// Form pages
		mapKindPage = new AddMappablesWizardMapKindPage("mapKindPage", fMapKind); //$NON-NLS-1$
		// Pages are built with the kinds derived from the existing map, so they open preselected.
		mappableTypePage = new AddMappablesWizardOperationKindPage(
			"mappableTypePage", fOpKind, fRdbOpKind); //$NON-NLS-1$
		mappablesPage = new AddMappablesWizardMappablePage("mappablePage", fEditDomain); //$NON-NLS-1$
		summaryPage = new AddMappablesWizardSummaryPage("summaryPage", fFile, fEditDomain); //$NON-NLS-1$

		// The map-kind page is shown first only when the existing roots left the kind undecided;
		// an even kind value (unknown or unknown assembly) counts as uncertain.
		if (fMapKind == null || fMapKind.isMapKindUncertain()) {
			startingPage = mapKindPage;
		} else {
			startingPage = mappableTypePage;
		}
		
	}

	/**
	 * @return the EditDomain that called the AddMappablesWizard
	 */
	public EditDomain getEditDomain() {
		return fEditDomain;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Set the mappable project references from the data on the mappable page
		MapProjectReferenceHelper projRefHelper = new MapProjectReferenceHelper();
		// Project references are set before proxies load, and stay set even when loading fails or
		// is canceled.
		projRefHelper.setProjectReference(fFile.getProject(), getMappableProjectContainers());

		boolean error = true;

		// Resolve Mappable Proxies
		try {
			// Loading runs through the wizard container, which is why the constructor asks for a
			// progress monitor.
			fEditDomain.loadMappableProxies(getContainer(), fSourceMappables, fTargetMappables);
			error = false;
		} catch (InvocationTargetException e) {
			postReadError(e.getTargetException());
		} catch (InterruptedException e) {
		} catch (Exception e) {
			postReadError(e);
		}

		// Return false if operation canceled or error occurred
		if (error) {
			return false;
		}

		// Compute the rdb target operation kind for a Message to Rdb map type
		int rdbOpKind = 0;
		if (OperationKind.EMPTY_TO_RDB_LITERAL.equals(fOpKind)
			|| OperationKind.MSG_TO_RDB_LITERAL.equals(fOpKind)) {
			rdbOpKind = fRdbOpKind;
		}

		AddMappablesCommand addCommand =
			new AddMappablesCommand(
				fEditDomain,
				fSourceMappables,
				fTargetMappables,
				rdbOpKind,
				getContainer());
		// Running through the command stack makes the add undoable as one step.
		fEditDomain.getCommandStack().execute(addCommand);

		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#createPageControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createPageControls(Composite pageContainer) {

		WorkbenchHelp.setHelp(pageContainer, "com.ibm.etools.mft.mapping.AddMappablesWizard"); //$NON-NLS-1$
		super.createPageControls(pageContainer);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {

		addPage(mapKindPage);
		addPage(mappableTypePage);
		addPage(mappablesPage);
		addPage(summaryPage);
	}

	/**
	 * Sets the selected source mappables
	 * @param sourceMappables The list of currently selected source mappables
	 * @param sourceMappableProjectContainers The project containers of the currently selected
	 * source mappables 
	 */
	public void setSelectedSourceMappables(
		List sourceMappables,
		Set sourceMappableProjectContainers) {
		fSourceMappables = sourceMappables;
		fSourceMappableProjectContainers = sourceMappableProjectContainers;
		notifyWizardListeners(new MappableWizardEvent(this, MappableWizardEvent.MAPPABLE_CHANGED));
	}

	/**
	 * Sets the selected target mappables
	 * @param targetMappables The list of currently selected target mappables
	 * @param targetMappableProjectContainers The project containers of the currently selected
	 * target mappables 
	 */
	public void setSelectedTargetMappables(
		List targetMappables,
		Set targetMappableProjectContainers) {
		fTargetMappables = targetMappables;
		fTargetMappableProjectContainers = targetMappableProjectContainers;
		notifyWizardListeners(new MappableWizardEvent(this, MappableWizardEvent.MAPPABLE_CHANGED));
	}

	/**
	 * @return the currently selected IFile
	 */
	public IFile getMapFile() {
		return fFile;
	}

	/**
	 * @return the currently selected source mappables
	 */
	public List getSourceProxies() {
		return fSourceMappables;
	}

	/**
	 * Returns the currently selected target mappables
	 */
	public List getTargetProxies() {
		return fTargetMappables;
	}

	/**
	 * @return the currently selected mappable project containers
	 */
	public Set getMappableProjectContainers() {
		// Sized for the sum of both sets; a project used by both sides appears once in the result.
		Set projectSet =
			new HashSet(
				fSourceMappableProjectContainers.size() + fTargetMappableProjectContainers.size());
		projectSet.addAll(fSourceMappableProjectContainers);
		projectSet.addAll(fTargetMappableProjectContainers);
		return projectSet;
	}	
	/**
	 * Registers a listener to be notified of wizard data changes
	 */
	public void addMappableWizardListener(IMappableWizardListener listener) {
		fWizardListeners.add(listener);
	}

	/**
	 * Notifies all registered listeners of the given event
	 */
	public void notifyWizardListeners(MappableWizardEvent event) {
		// Entries that are not IMappableWizardListener are skipped rather than failing the loop.
		Iterator iter = fWizardListeners.iterator();
		Object thisObject;

		while (iter.hasNext()) {
			thisObject = iter.next();

			if (thisObject instanceof IMappableWizardListener) {
				((IMappableWizardListener) thisObject).updatePageContent(event);
			}
		}
	}
	/**
	 * Returns the currently selected MapKind
	 */
	public MapKind getMapKind() {
		return fMapKind;
	}

	/**
	 * Returns the currently selected operation kind
	 */
	public OperationKind getOperationKind() {
		return fOpKind;
	}

	/**
	 * @return the currently selected rdb operation kind
	 */
	public int getRdbOperationKind() {
		return fRdbOpKind;
	}	
	/**
	 * Sets the data associated with the MapKind
	 */
	public void setMapKind(MapKind kind) {
		// Notifies only on a real change; setting null when a kind exists counts as a change.
		if ((fMapKind == null && kind != null)||(fMapKind != null && !fMapKind.equals(kind))) {
			fMapKind = kind;
			notifyWizardListeners(new MappableWizardEvent(this, MappableWizardEvent.MAPKIND_CHANGED));
		}
	}

	/**
	 * Sets the data associated with the OperationKind
	 */
	public void setOperationKind(OperationKind kind) {
		// Compares by identity, so only a different literal triggers notification.
		if (kind != fOpKind) {
			fOpKind = kind;
			notifyWizardListeners(new MappableWizardEvent(this, MappableWizardEvent.OPERATIONKIND_CHANGED));
		}
	}

	/**
	 * Sets the data associated with the RdbOperationKind
	 */
	public void setRdbOperationKind(int rdbKind) {
		if (rdbKind != fRdbOpKind) {
			fRdbOpKind = rdbKind;
			notifyWizardListeners(new MappableWizardEvent(this, MappableWizardEvent.RDBTARGETKIND_CHANGED));
		}
	}	
	/**
	 * @return the starting page to be displayed
	 */
	public IWizardPage getStartingPage() {
		return startingPage;
	}

	private void initializeMapKind(EList mapRoots) {
		// Starts as unknown; it stays unknown when no root is an IMsgMapRoot.
		fMapKind = MapKind.createUnknownMapKind();
		// An unknown kind is never message parts, so the loop always runs.
		if (!fMapKind.isMapMessageParts()) {
			Iterator iter = mapRoots.iterator();
			IMsgMapRoot root;
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof IMsgMapRoot) {
					root = (IMsgMapRoot) obj;

					MessageKind messageKind = root.getHandle().getMessageKind();
					if (MessageKind.PROPERTY_AND_BODY_LITERAL.equals(messageKind)) {
						fMapKind = MapKind.createPropertyAndBodyMapKind();
					} else if (MessageKind.HEADERS_AND_BODY_LITERAL.equals(messageKind)) {
						fMapKind = MapKind.createHeadersAndBodyMapKind();
					} else {
						fMapKind = MapKind.createMessagePartsMapKind();
					}
					// Only the first message root decides the kind.
					break;
				}
			}
		}
	}

	private void initializeMapOperation(EList sourceMapRoots, EList targetMapRoots) {
		boolean msgSourceMapped = false;
		boolean rdbSourceMapped = false;		

		// Determine if source contains msg map roots
		Iterator iter = sourceMapRoots.iterator();
		// Stops early once both a message and a non-message source have been seen.
		while (iter.hasNext() && (!msgSourceMapped || !rdbSourceMapped)) {
			Object next = iter.next();
			if (next instanceof MsgSourceMapRoot) {
				msgSourceMapped = true;
			} else {
				rdbSourceMapped = true;
			}
		}

		// Determine if there are any map roots in the target
		if(targetMapRoots.size()<1) {
			if (msgSourceMapped && rdbSourceMapped) {
				fOpKind = OperationKind.MSG_RDB_TO_EMPTY_LITERAL;
			} else if (msgSourceMapped) {
				fOpKind = OperationKind.MSG_TO_EMPTY_LITERAL;
			} else if (rdbSourceMapped) {
				fOpKind = OperationKind.RDB_TO_EMPTY_LITERAL;
			} else {
				fOpKind = OperationKind.EMPTY_TO_EMPTY_LITERAL;
			}
		}else {
			// Only the first target root decides between message and rdb targets.
			Object obj = targetMapRoots.get(0);
			// Find the first map root to determine type
			if (obj instanceof MsgTargetMapRoot) {
				if (msgSourceMapped && rdbSourceMapped) {
					fOpKind = OperationKind.MSG_RDB_TO_MSG_LITERAL;
				} else if (msgSourceMapped) {
					fOpKind = OperationKind.MSG_TO_MSG_LITERAL;
				} else if (rdbSourceMapped) {
					fOpKind = OperationKind.RDB_TO_MSG_LITERAL;
				} else {
					fOpKind = OperationKind.EMPTY_TO_MSG_LITERAL;
				}
			} else {
				fOpKind = OperationKind.MSG_TO_RDB_LITERAL;
				// The rdb kinds are separate bits, so OR-ing all roots keeps every one; an insert
				// and a delete root give 1 | 256 = 257.
				fRdbOpKind = IRdbTargetOperationKind.UNKNOWN;
				iter = targetMapRoots.iterator();
				while (iter.hasNext()) {
					EObject eObj = (EObject) iter.next();
					EClass eClass = eObj.eClass();
					
					// Combine the operation kinds of all rdb target roots by classifier id
					if (eClass.getEPackage() == RdbPackage.eINSTANCE) {
						switch (eClass.getClassifierID()) {
							case 0 : {
								fRdbOpKind |= IRdbTargetOperationKind.UPDATE;
								break;
							}
							case 6 : {
								fRdbOpKind |= IRdbTargetOperationKind.DELETE;
								break;
							}
							case 8 : {
								fRdbOpKind |= IRdbTargetOperationKind.INSERT;
								break;
							}
							case 10 : {
								fRdbOpKind |= IRdbTargetOperationKind.CALL;
								break;
							}
						}

					}
				}
			}
		}		
	}

	private void postReadError(Throwable t) {
		ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();

		// A null throwable yields an empty detail; a throwable without message reports its class
		// name.
		String exceptionMessage = ""; //$NON-NLS-1$
		if (t != null) {
			if (t.getMessage() != null) {
				exceptionMessage = t.getMessage();
			} else {
				exceptionMessage = t.getClass().getName();
			}
		}

		String error = bundle.getString("MappableReadOperation.error"); //$NON-NLS-1$
		MessageFormat messageFormat = new MessageFormat(error);
		Object arguments[] = { exceptionMessage };
		String message = messageFormat.format(arguments);
		String title = bundle.getString("MappableReadOperation.error.title"); //$NON-NLS-1$
		MappingPlugin.getInstance().postError(title, message);
	}
}
