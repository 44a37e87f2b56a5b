/*
 * Takes the first element of a workbench selection and uses it to preset a connection combo and a
 * QSYS name prompt. fillWidgets turns the element into a host when it is a host, a subsystem, a
 * filter pool reference, a filter reference or a remote object with an adapter. For filter
 * references and QSYS resources it also copies library, file and member names into the prompt,
 * depending on the prompt's class and file type. The selection, combo and prompt are held in
 * fields set by the constructors or setters, and nothing is filled until fillWidgets is called,
 * after which hasSelectedConnection reports whether a connection was picked.
 */
package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDataFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDataMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSPhysicalFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.core.filters.SystemFilterPoolReference;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;

/**
 * Fills widgets with the appropriate selection, if any.
 *
 */
public class QSYSWidgetFillerFromSelection {

	/**
	 * Source of the element to fill from; only a non-empty StructuredSelection is used, and only
	 * its first element.
	 */
	private ISelection selection;
	/**
	 * When null, fillWidgets fills nothing at all, prompt included, because all filling sits
	 * inside the combo check.
	 */
	private IBMiConnectionCombo connCombo;
	/**
	 * May be null, in which case only the connection combo is filled.
	 */
	private QSYSBasePrompt basePrompt;
	
	/**
	 * Stays false until fillWidgets finds an iseries host; an early return in fillWidgets keeps
	 * whatever value the previous call left.
	 */
	private boolean hasSelectedConnection = false;

	/**
	 * Constructor using the current active workbench window
	 * @param connCombo the connection combo widget to fill
	 * @param basePrompt the prompt widget to fill
	 */
	public QSYSWidgetFillerFromSelection(IBMiConnectionCombo connCombo,
			QSYSBasePrompt basePrompt) {
		// The selection is read once, here; later workbench selection changes are not seen unless
		// setSelection is called.
		this(RSEUIPlugin.getActiveWorkbenchWindow().getSelectionService()
				.getSelection(), connCombo, basePrompt);
	}

	/**
	 * Constructor
	 * @param selection the selection
	 * @param connCombo the connection combo to fill
	 * @param basePrompt the prompt widget to fill
	 */
	public QSYSWidgetFillerFromSelection(ISelection selection,
			IBMiConnectionCombo connCombo, QSYSBasePrompt basePrompt) {

		// Only stores the arguments; the widgets are touched later by fillWidgets, so the order of
		// these calls does not matter.
		setSelection(selection);
		setConnectionCombo(connCombo);
		setBasePrompt(basePrompt);
	}

	/**
	 * Sets the selection
	 * @param selection
	 */
	public void setSelection(ISelection selection) {
		this.selection = selection;
	}

	/**
	 * Sets the connection combo to fill
	 * @param connCombo
	 */
	public void setConnectionCombo(IBMiConnectionCombo connCombo) {
		this.connCombo = connCombo;
	}
	
	/**
	 * Sets the base prompt widget to fill
	 * @param basePrompt
	 */
	public void setBasePrompt(QSYSBasePrompt basePrompt) {
		this.basePrompt = basePrompt;
	}

	/**
	 * Fills all set widgets
	 */
	public void fillWidgets() {
		// Null, empty or non-structured selections leave both widgets and hasSelectedConnection
		// untouched.
		if ((selection == null) || selection.isEmpty() || 
				!(selection instanceof StructuredSelection)) {
			return;
		}

		// With a multi-selection only the first element counts; the rest are ignored.
		Object firstSelection = ((StructuredSelection)selection).getFirstElement();

		// select the connection
		if (connCombo != null) {
			// Stays null when the element matches none of the cases below, which makes the end of
			// the method clear hasSelectedConnection.
			IHost connection = null;
			if (firstSelection instanceof IHost) {
				connection = (IHost)firstSelection;
			}
			else if (firstSelection instanceof SubSystem) {
				connection = ((SubSystem)firstSelection).getHost();
			}
			else if (firstSelection instanceof SystemFilterPoolReference) {
				// The provider of a filter pool reference is cast to SubSystem to reach its host.
				connection = ((SubSystem)((SystemFilterPoolReference)firstSelection).
						getProvider()).getHost();
			}
			else if (firstSelection instanceof SystemFilterReference) {
				connection = ((SubSystem)((SystemFilterReference)firstSelection).
						getProvider()).getHost();
				// A filter reference also presets the prompt, but only if the prompt allows
				// generic names.
				if (basePrompt != null) {
					SystemFilterReference ref = (SystemFilterReference)firstSelection;
					ISystemFilter filter = ref.getReferencedFilter();
					// The filter type picks the parser: Member, Object or Library; any other type
					// leaves the prompt unchanged.
					String filterType = filter.getType();
					
					// The member prompt is tested first, so a prompt that is also one of the other
					// prompt classes is handled here.
					if (basePrompt instanceof QSYSMemberPrompt) {
						
						QSYSMemberPrompt mbrPrompt = (QSYSMemberPrompt)basePrompt;
						if (mbrPrompt.allowsGeneric()) {
							if (filterType.equals("Member")) { //$NON-NLS-1$
								// Only the first filter string of the filter is read; a member
								// filter string is split into library, file and member, and all
								// three go into the prompt.
								String filterString = filter.getFilterStrings()[0];
								ISeriesMemberFilterString mbrString = new ISeriesMemberFilterString(filterString);
								mbrPrompt.setLibraryName(mbrString.getLibrary());
								mbrPrompt.setFileName(mbrString.getFile());
								mbrPrompt.setMemberName(mbrString.getMember());
							}
							else if (filterType.equals("Object")) { //$NON-NLS-1$
								String filterString = filter.getFilterStrings()[0];
								ISeriesObjectFilterString objString = new ISeriesObjectFilterString(filterString);
								mbrPrompt.setLibraryName(objString.getLibrary());
								// For an object filter the object name is used as the file name
								// and no member name is set.
								mbrPrompt.setFileName(objString.getObject());
							}
							else if (filterType.equals("Library")) { //$NON-NLS-1$
								String filterString = filter.getFilterStrings()[0];
								ISeriesLibraryFilterString libString = new ISeriesLibraryFilterString(filterString);
								mbrPrompt.setLibraryName(libString.getLibrary());
							}
						}
					}
					else if (basePrompt instanceof QSYSFilePrompt) {
						// A file prompt takes library and file only; from a member filter the
						// member part is dropped.
						QSYSFilePrompt filePrompt = (QSYSFilePrompt)basePrompt;
						if (filePrompt.allowsGeneric()) {
							if (filterType.equals("Member")) { //$NON-NLS-1$
								String filterString = filter.getFilterStrings()[0];
								ISeriesMemberFilterString mbrString = new ISeriesMemberFilterString(filterString);
								filePrompt.setLibraryName(mbrString.getLibrary());
								filePrompt.setFileName(mbrString.getFile());
							}
							else if (filterType.equals("Object")) { //$NON-NLS-1$
								String filterString = filter.getFilterStrings()[0];
								ISeriesObjectFilterString objString = new ISeriesObjectFilterString(filterString);
								filePrompt.setLibraryName(objString.getLibrary());
								filePrompt.setFileName(objString.getObject());
							}
							else if (filterType.equals("Library")) { //$NON-NLS-1$
								String filterString = filter.getFilterStrings()[0];
								ISeriesLibraryFilterString libString = new ISeriesLibraryFilterString(filterString);
								filePrompt.setLibraryName(libString.getLibrary());
							}
						}
					}
					else if (basePrompt instanceof QSYSLibraryPrompt) {
						// A library prompt takes just the library part, whichever of the three
						// filter types it came from.
						QSYSLibraryPrompt libPrompt = (QSYSLibraryPrompt)basePrompt;
						if (libPrompt.allowsGeneric()) {
							if (filterType.equals("Member")) { //$NON-NLS-1$
								String filterString = filter.getFilterStrings()[0];
								ISeriesMemberFilterString mbrString = new ISeriesMemberFilterString(filterString);
								libPrompt.setLibraryName(mbrString.getLibrary());
							}
							else if (filterType.equals("Object")) { //$NON-NLS-1$
								String filterString = filter.getFilterStrings()[0];
								ISeriesObjectFilterString objString = new ISeriesObjectFilterString(filterString);
								libPrompt.setLibraryName(objString.getLibrary());
							}
							else if (filterType.equals("Library")) { //$NON-NLS-1$
								String filterString = filter.getFilterStrings()[0];
								ISeriesLibraryFilterString libString = new ISeriesLibraryFilterString(filterString);
								libPrompt.setLibraryName(libString.getLibrary());
							}
						}
					}
				}
			}
			else if (SystemAdapterHelpers.getRemoteAdapter(firstSelection) != null) {
				// The adapter is looked up again to get the subsystem; a null subsystem leaves
				// connection null while the prompt can still be filled below.
				ISubSystem ss = SystemAdapterHelpers.getRemoteAdapter(firstSelection).getSubSystem(firstSelection);
				if (ss != null) {
					connection = ss.getHost();
				}

				// if the selection is a remote object, select its connection as well as any
				// other relevant criteria in the prompt.
				if (basePrompt != null && firstSelection instanceof IQSYSResource) {
					
					// Names start null and only those the resource kind supplies are set: a member
					// gives all three, a file gives file and library, a library gives library
					// only.
					String memberName = null;
					String fileName = null;
					String libraryName = null;
					
					// select member stuff
					if (firstSelection instanceof IQSYSMember) {
						IQSYSMember mbr = (IQSYSMember)firstSelection;
						memberName = mbr.getName();
						fileName = mbr.getFile();
						libraryName = mbr.getLibrary();
					}
					else if (firstSelection instanceof IQSYSFile) {
						IQSYSFile file = (IQSYSFile)firstSelection;
						fileName = file.getName();
						libraryName = file.getLibrary();
					}
					else if (firstSelection instanceof IQSYSLibrary) {
						IQSYSLibrary lib = (IQSYSLibrary)firstSelection;
						libraryName = lib.getName();
					}
					
					if (basePrompt instanceof QSYSMemberPrompt) {
						
						QSYSMemberPrompt mbrPrompt = (QSYSMemberPrompt)basePrompt;
						// make sure that member is appropriate for the kind of file we are prompting
						// for
						int promptType = mbrPrompt.getFileType();
						// The prompt's file type decides which resources are accepted: type 2
						// takes source members and source files, type 8 any member and physical
						// files, type 4 data members and data files, and all three take libraries;
						// other resources or other types set nothing.
						if (promptType == 2) {
							// These checks are separate ifs, not else-ifs; a resource matching
							// more than one only sets the same values again.
							if (firstSelection instanceof IQSYSSourceMember) {
								mbrPrompt.setLibraryName(libraryName);
								mbrPrompt.setFileName(fileName);
								mbrPrompt.setMemberName(memberName);
							}
							if (firstSelection instanceof IQSYSSourceFile) {
								mbrPrompt.setLibraryName(libraryName);
								mbrPrompt.setFileName(fileName);
							}
							if (firstSelection instanceof IQSYSLibrary) {
								mbrPrompt.setLibraryName(libraryName);
							}
						}
						else if (promptType == 8) {
							// Here any IQSYSMember is accepted, not only one particular kind of
							// member.
							if (firstSelection instanceof IQSYSMember) {
								mbrPrompt.setLibraryName(libraryName);
								mbrPrompt.setFileName(fileName);
								mbrPrompt.setMemberName(memberName);
							}
							if (firstSelection instanceof IQSYSPhysicalFile) {
								mbrPrompt.setLibraryName(libraryName);
								mbrPrompt.setFileName(fileName);
							}
							if (firstSelection instanceof IQSYSLibrary) {
								mbrPrompt.setLibraryName(libraryName);
							}
						}
						else if (promptType == 4) {
							if (firstSelection instanceof IQSYSDataMember) {
								mbrPrompt.setLibraryName(libraryName);
								mbrPrompt.setFileName(fileName);
								mbrPrompt.setMemberName(memberName);
							}
							if (firstSelection instanceof IQSYSDataFile) {
								mbrPrompt.setLibraryName(libraryName);
								mbrPrompt.setFileName(fileName);
							}
							if (firstSelection instanceof IQSYSLibrary) {
								mbrPrompt.setLibraryName(libraryName);
							}
						}
					}
					else if (basePrompt instanceof QSYSFilePrompt) {
						// Same acceptance rules as the member prompt, but a selected member only
						// yields its library and file, never its member name.
						QSYSFilePrompt filePrompt = (QSYSFilePrompt)basePrompt;
						int promptType = filePrompt.getFileType();
						if (promptType == 2) {
							if (firstSelection instanceof IQSYSSourceMember) {
								filePrompt.setLibraryName(libraryName);
								filePrompt.setFileName(fileName);
							}
							if (firstSelection instanceof IQSYSSourceFile) {
								filePrompt.setLibraryName(libraryName);
								filePrompt.setFileName(fileName);
							}
							if (firstSelection instanceof IQSYSLibrary) {
								filePrompt.setLibraryName(libraryName);
							}
						}
						else if (promptType == 8) {
							if (firstSelection instanceof IQSYSMember) {
								filePrompt.setLibraryName(libraryName);
								filePrompt.setFileName(fileName);
							}
							if (firstSelection instanceof IQSYSPhysicalFile) {
								filePrompt.setLibraryName(libraryName);
								filePrompt.setFileName(fileName);
							}
							if (firstSelection instanceof IQSYSLibrary) {
								filePrompt.setLibraryName(libraryName);
							}
						}
						else if (promptType == 4) {
							if (firstSelection instanceof IQSYSDataMember) {
								filePrompt.setLibraryName(libraryName);
								filePrompt.setFileName(fileName);
							}
							if (firstSelection instanceof IQSYSDataFile) {
								filePrompt.setLibraryName(libraryName);
								filePrompt.setFileName(fileName);
							}
							if (firstSelection instanceof IQSYSLibrary) {
								filePrompt.setLibraryName(libraryName);
							}
						}
					}
					else if (basePrompt instanceof QSYSLibraryPrompt) {
						QSYSLibraryPrompt libPrompt = (QSYSLibraryPrompt)basePrompt;
						// A library prompt ignores file type; the null check skips QSYS resources
						// that are neither member, file nor library and so supplied no library
						// name.
						if (libraryName != null) {
							libPrompt.setLibraryName(libraryName);
						}
					}
				}
			}


			// If connection is not null and connection is an iseries connection
			if ((connection != null) && connection.getSystemType().equals("org.eclipse.rse.systemtype.iseries")) { //$NON-NLS-1$
				// Select the connection in the connection combo
				connCombo.select(connection);
				// Only hosts of the iseries system type reach here; a host of any other type,
				// though found, takes the else branch, leaving the combo as it was and the flag
				// false.
				hasSelectedConnection = true;
			}
			else {
				// If there is no active connection, connection combo won't be filled.
				hasSelectedConnection = false;
			}
		}
	}

	/**
	 * Returns if the connection combo has selected the correct connection
	 * @return if the connection combo has selected the correct connection
	 */
	public boolean hasSelectedConnection() {
		// Reflects the last fillWidgets call that got past its selection and combo checks; false
		// before any such call.
		return hasSelectedConnection;
	}
}
